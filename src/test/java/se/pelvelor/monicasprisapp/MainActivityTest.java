/*
 * Robolectric tests that drive the app from its manifest launcher activity and check the fare
 * screen, the saved preferences and the two screens it opens. Each test starts the activity
 * through launch or start, types into the kilometre and minute fields, clicks buttons or picks
 * spinner items, and compares the shown labels with values recomputed by assertFare from the same
 * string resources. The parallel arrays are indexed by tariff position 0 to 3, which stands for
 * tariff 1, 2, 4 and 5. Preferences are read back under the keys "akt_tariff" and "akt_extra".
 */
package se.pelvelor.monicasprisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The four arrays are parallel, so index i always names one tariff; tariff 3 has no entry, so
	 * position 2 is tariff 4.
	 */
	private static final int[] BUTTONS = {R.id.tariff1, R.id.tariff2, R.id.tariff4, R.id.tariff5};
	private static final int[] TARIFFS = {1, 2, 4, 5};
	private static final int[] KMPRIS = {R.string.kmpris1, R.string.kmpris2, R.string.kmpris4, R.string.kmpris5};
	private static final int[] TIDPRIS = {R.string.tidpris1, R.string.tidpris2, R.string.tidpris4, R.string.tidpris5};
	private static final int[] GRUNDPRIS = {R.string.grundpris1, R.string.grundpris2, R.string.grundpris4, R.string.grundpris5};
	/**
	 * A position in the arrays above, not a tariff number: position 1 is tariff 2.
	 */
	private static final int TARIFF2 = 1;

	/** Starts the app as Android does: the manifest's launcher activity, from its launch intent. */
	private static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Taking the launcher from the package manager means the test fails if the manifest stops
		// launching the expected activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException when the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs the activity through create, start and resume, and visible attaches its
		// window so clicks and lookups reach real views.
		return Robolectric.buildActivity(launcher, launch).setup().visible();
	}

	private static MainActivity start() throws Exception {
		// The cast fails the test if the launcher is not MainActivity.
		return (MainActivity) launch().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, String km, String min) {
		((TextView) activity.findViewById(R.id.kilometer)).setText(km);
		((TextView) activity.findViewById(R.id.minuter)).setText(min);
	}

	/** The first view under view whose text is text, as a user finds a button by its label. */
	private static View withText(View view, String text) {
		// A depth-first search that checks the view itself before its children, so the first match
		// in that order wins; null means no view has the text.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The instanceof test in the loop condition makes leaf views skip the loop.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Checks the price labels and results against the tariff's strings: km times the km price,
	 * minutes times the hour price over 60, and the total of both, the extra and the base price. */
	private static void assertFare(Activity activity, int tariff, int km, int min, int extra) {
		// The resource uses a decimal comma, which BigDecimal cannot parse, so it is swapped for a
		// dot.
		BigDecimal kmKr = new BigDecimal(activity.getString(KMPRIS[tariff]).replace(',', '.')).multiply(BigDecimal.valueOf(km));
		// The hour price is turned into a per-minute cost kept to 10 places; for example 25
		// minutes at an hour price of 300 gives 7500 / 60 = 125.
		BigDecimal tidKr = BigDecimal.valueOf(min * Integer.parseInt(activity.getString(TIDPRIS[tariff]))).divide(BigDecimal.valueOf(60), 10, RoundingMode.HALF_UP);
		BigDecimal sum = kmKr.add(tidKr).add(BigDecimal.valueOf(extra + Integer.parseInt(activity.getString(GRUNDPRIS[tariff]))));
		assertEquals(activity.getString(KMPRIS[tariff]), text(activity, R.id.kmpris));
		assertEquals(activity.getString(TIDPRIS[tariff]), text(activity, R.id.tidpris));
		assertEquals(activity.getString(GRUNDPRIS[tariff]), text(activity, R.id.grundpris));
		assertEquals(new DecimalFormat("##0.00").format(kmKr), text(activity, R.id.km_kr));
		assertEquals(new DecimalFormat("##0.00").format(tidKr), text(activity, R.id.tid_kr));
		// The total is shown with no decimals, so "##0" rounds it before comparing.
		assertEquals(new DecimalFormat("##0").format(sum), text(activity, R.id.sum_kr));
	}

	@Test
	public void startsFromLauncherWithTariff2AndNoExtra() throws Exception {
		MainActivity activity = start();

		// The stored value is the tariff number 2, while the arrays use position 1 for it.
		assertEquals(2, activity.getPreferences(Context.MODE_PRIVATE).getInt("akt_tariff", 0));
		assertEquals("0", text(activity, R.id.extrapris));
		assertFare(activity, TARIFF2, 0, 0, 0);
	}

	@Test
	public void typingKilometresAndMinutesRecomputesTheFare() throws Exception {
		MainActivity activity = start();

		type(activity, "7", "25");

		assertFare(activity, TARIFF2, 7, 25, 0);
	}

	@Test
	public void emptyOrNonNumericInputCountsAsZero() throws Exception {
		MainActivity activity = start();

		// Neither "abc" nor an empty string is a number, so both must count as zero.
		type(activity, "abc", "");
		assertFare(activity, TARIFF2, 0, 0, 0);

		activity.findViewById(R.id.tariff5).performClick();
		// Position 3 is tariff 5.
		assertFare(activity, 3, 0, 0, 0);
	}

	@Test
	public void eachTariffButtonStoresItsTariffAndLaterEditsKeepIt() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity activity = controller.get();
		type(activity, "10", "30");

		for (int i = 0; i < BUTTONS.length; i++) {
			activity.findViewById(BUTTONS[i]).performClick();
			assertEquals(TARIFFS[i], activity.getPreferences(Context.MODE_PRIVATE).getInt("akt_tariff", 0));
			assertFare(activity, i, 10, 30, 0);

			// Editing after each click checks the new tariff stays in use; the reset to 10 km
			// keeps the next click's expected fare the same as before.
			type(activity, "3", "30");
			assertFare(activity, i, 3, 30, 0);
			type(activity, "10", "30");
		}

		// Turning the device recreates the screen: the checked button and the fare stay on tariff 5.
		Activity turned = controller.recreate().get();
		// Only the controller kept from launch can recreate the same activity, which is why this
		// test does not use start.
		assertEquals(R.id.tariff5, ((RadioGroup) turned.findViewById(R.id.tariffval)).getCheckedRadioButtonId());
		assertFare(turned, 3, 10, 30, 0);
	}

	@Test
	public void eachSpinnerExtraIsShownStoredAndAddedToTheTotal() throws Exception {
		MainActivity activity = start();
		type(activity, "10", "30");
		Spinner spinner = (Spinner) activity.findViewById(R.id.extra_spinner);
		int[] extras = {0, Integer.parseInt(activity.getString(R.string.centralenpris)), Integer.parseInt(activity.getString(R.string.lvpris))};

		int tariff = TARIFF2;

		// Position 0 comes last so each selection differs from the previous one, since a spinner
		// reports only changes.
		for (int pos : new int[] {1, 2, 0}) {
			spinner.setSelection(pos);
			// The spinner posts its selection callback, so the main looper is run before the
			// labels are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(String.valueOf(extras[pos]), text(activity, R.id.extrapris));
			assertEquals(extras[pos], activity.getPreferences(Context.MODE_PRIVATE).getInt("akt_extra", -1));
			assertFare(activity, tariff, 10, 30, extras[pos]);

			// A tariff chosen afterwards keeps the extra in its total.
			tariff = (tariff + 1) % BUTTONS.length;
			// tariff moves from position 1 through 2, 3 and 0, so every extra is checked with a
			// different tariff.
			activity.findViewById(BUTTONS[tariff]).performClick();
			assertFare(activity, tariff, 10, 30, extras[pos]);
		}
	}

	@Test
	public void optionsMenuHoldsActionSettings() throws Exception {
		MainActivity activity = start();
		Menu menu = new RoboMenu(activity);

		// What the window does when the options menu is opened.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void chosenTariffButtonOpensDisplayResultNamingIt() throws Exception {
		MainActivity activity = start();
		activity.findViewById(R.id.tariff4).performClick();

		// The send button is found by its label, so this fails if no view shows that text.
		withText(activity.getWindow().getDecorView(), activity.getString(R.string.button_send)).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayResult.class.getName(), started.getComponent().getClassName());
		// The default -9 tells a missing extra apart from the -1 sent when no button is checked;
		// tariff4 is child 2 of the group.
		assertEquals(2, started.getIntExtra(MainActivity.EXTRA_MESSAGE, -9));
		Activity result = Robolectric.buildActivity(DisplayResult.class, started).setup().get();
		assertEquals(activity.getString(R.string.vald_tariff_text) + " " + activity.getString(R.string.result_text3),
				text(result, android.R.id.text1));
	}

	@Test
	public void chosenTariffButtonWithNoneCheckedShowsTheHeadingAlone() throws Exception {
		MainActivity activity = start();
		((RadioGroup) activity.findViewById(R.id.tariffval)).clearCheck();

		withText(activity.getWindow().getDecorView(), activity.getString(R.string.button_send)).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		// A cleared group sends -1, which DisplayResult matches with no case.
		assertEquals(-1, started.getIntExtra(MainActivity.EXTRA_MESSAGE, -9));
		Activity result = Robolectric.buildActivity(DisplayResult.class, started).setup().get();
		assertEquals(activity.getString(R.string.vald_tariff_text), text(result, android.R.id.text1));
	}

	@Test
	public void showTariffsButtonOpensTheTariffTable() throws Exception {
		MainActivity activity = start();

		withText(activity.getWindow().getDecorView(), activity.getString(R.string.button_send2)).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VisaTariffer.class.getName(), started.getComponent().getClassName());
		Activity table = Robolectric.buildActivity(VisaTariffer.class, started).setup().get();
		for (int id : new int[] {R.string.rubriktext, R.string.tabtext1, R.string.tabtext2, R.string.tabtext4, R.string.tabtext5}) {
			// The label string is the failure message, so a failing run names the missing text.
			assertNotNull(activity.getString(id), withText(table.getWindow().getDecorView(), activity.getString(id)));
		}
	}
}
