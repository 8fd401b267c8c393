package se.pelvelor.monicasprisapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

/**
 * Shows the tariff chosen on the main screen. MainActivity.sendMessage sends the checked radio
 * button's child index under EXTRA_MESSAGE: 0, 1, 2, 3 for tariff 1, 2, 4, 5, or -1 for none.
 */
public class DisplayResult extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_result);

		Intent intent = getIntent();
		int idx = intent.getIntExtra(MainActivity.EXTRA_MESSAGE, -1);
		String text = getResources().getString(R.string.vald_tariff_text);
		// Any other index shows vald_tariff_text alone.
		switch(idx) {
		case 0: text += " " + getResources().getString(R.string.result_text1); break;
		case 1: text += " " + getResources().getString(R.string.result_text2); break;
		case 2: text += " " + getResources().getString(R.string.result_text3); break;
		case 3: text += " " + getResources().getString(R.string.result_text4); break;
		}
		TextView textView = (TextView) findViewById(android.R.id.text1);
		textView.setText(text);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.display_result, menu);
		return true;
	}

}
