package se.pelvelor.monicasprisapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Lists the four tariffs with their base, km and hour prices.
 */
public class VisaTariffer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visa_tariffer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.visa_tariffer, menu);
		return true;
	}

}
