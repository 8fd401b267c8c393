/*
 * Computes a trip price on one screen from kilometres and minutes typed by the user, a tariff
 * chosen with radio buttons and an extra fee chosen in a spinner. The chosen tariff and extra are
 * kept in the activity's private SharedPreferences under "akt_tariff" and "akt_extra", which are
 * the shared state between callbacks: the radio and spinner handlers write them, and update reads
 * them back to recompute. Each change to either text field, and each spinner selection, runs
 * update, which shows the tariff's price labels, the distance cost, the time cost and a rounded
 * total. Two buttons open other activities, one of them carrying the checked tariff's position.
 */
package se.pelvelor.monicasprisapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Acts as the spinner's listener, so selections in the extra-fee spinner arrive at onItemSelected
 * and onNothingSelected.
 */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener{
	/**
	 * Intent extra key under which sendMessage passes the checked radio button's child index to
	 * DisplayResult.
	 */
	public final static String EXTRA_MESSAGE = "se.pelvelor.monicasprisapp.MESSAGE";
	private TextView kmpris;
	private TextView tidpris;
	private TextView grundpris;
	private TextView extrapris;
	private TextView km_kr;
	private TextView tid_kr;
	private TextView sum_kr;
	private TextView kilometer;
	private TextView minuter;
	/**
	 * Whole kilometres and minutes parsed from the text fields; any text that does not parse,
	 * including an empty field, becomes 0.
	 */
	private int antal_km;
	private int antal_min;
	/**
	 * Last computed distance and time costs, kept as floats because the hundredths part of the km
	 * price and the per-minute share of the time rate are fractional.
	 */
	private float fl_km_kr;
	private float fl_tid_kr;
	/**
	 * Two decimals for the part costs; df2 rounds the total to a whole number with DecimalFormat's
	 * default half-even rounding, so 124.5 shows as 124 and 125.5 as 126.
	 */
	private DecimalFormat df = new DecimalFormat("##0.00");
	private DecimalFormat df2 = new DecimalFormat("##0");
	/**
	 * Tariff number (only 1, 2, 4 and 5 are handled) and extra fee amount, reloaded from
	 * preferences before each recompute in update.
	 */
	private int aktTariff;
	private int aktExtra;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Resource defaults that seed the preferences on a fresh start; aktTariff is replaced by
        // the stored value further down.
        aktTariff = getResources().getInteger(R.integer.sparad_tariff);
    	aktExtra = getResources().getInteger(R.integer.extrapris0);
    	// getPreferences gives a preferences file private to this activity, so these keys are
    	// shared only among this class's callbacks.
    	SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
    	
        
        kmpris		= (TextView) findViewById(R.id.kmpris);
        tidpris 	= (TextView) findViewById(R.id.tidpris);
        grundpris	= (TextView) findViewById(R.id.grundpris);
        km_kr		= (TextView) findViewById(R.id.km_kr);
        tid_kr		= (TextView) findViewById(R.id.tid_kr);
        sum_kr		= (TextView) findViewById(R.id.sum_kr);
        kilometer	= (EditText) findViewById(R.id.kilometer);
        minuter		= (EditText) findViewById(R.id.minuter);
        extrapris	= (TextView) findViewById(R.id.extrapris);
        // The extra label starts at zero, matching spinner position 0.
        extrapris.setText("0");
        
        /*
         * Spinner listview ------------
         */
        Spinner spinnare = (Spinner) findViewById(R.id.extra_spinner);
        // Once the listener is set, spinner selections reach onItemSelected, which stores the
        // extra and recomputes.
        spinnare.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.extra_array, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnare.setAdapter(adapter);
     
        // A fresh start replaces the stored tariff and extra with the resource defaults, to match
        // the layout's checked button. A recreated screen (e.g. after rotation) restores its
        // checked button, so it keeps the stored values. commit() writes synchronously, so the
        // read just below sees the new value.
        if (savedInstanceState == null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("akt_tariff", aktTariff);
            editor.commit();
            editor.putInt("akt_extra",aktExtra);
            editor.commit();
        }
        // On a recreated screen this is the tariff saved before the restart; update does not rely
        // on this field but rereads the preference itself, with a default of 2.
        aktTariff = sharedPref.getInt("akt_tariff",0);
        Log.d("akttariff", String.valueOf(aktTariff));
        
        /*
         * skriv ut bokstavstexten mm.
         */
        
        kmpris.setText(getResources().getString(R.string.kmpris2));
        // Labels start with tariff 2's strings; the update call at the end replaces them with the
        // stored tariff's strings.
        tidpris.setText(getResources().getString(R.string.tidpris2));
        grundpris.setText(getResources().getString(R.string.grundpris2));
        
        /*
         * lyssnare för edittext i kilometer och tid
         */
        TextWatcher inputTextWatcher = new TextWatcher() {
            // Each edit of either field recomputes everything, so totals follow typing without a
            // button press; update ignores its View argument, so null is passed.
            public void  afterTextChanged(Editable s) {
            	update(null);
            }
            // Required by TextWatcher but not needed here.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            };

	    // One watcher serves both fields because update reads both fields on every call anyway.
	    kilometer.addTextChangedListener(inputTextWatcher);
	    minuter.addTextChangedListener(inputTextWatcher);
	    extrapris.setText("0");
	    
	    
	    // First calculation, so the sums are filled in before any input.
	    update(null);
    }

	
	/**
	 * Recomputes and shows the prices for the stored tariff and extra from the current field
	 * contents; the View parameter matches the click-handler signature and is not read.
	 */
	public void  update(View view)
	{
		// Views are looked up again on each call; they are the same views found in onCreate.
		kmpris		= (TextView) findViewById(R.id.kmpris);
		tidpris		= (TextView) findViewById(R.id.tidpris);
		km_kr		= (TextView) findViewById(R.id.km_kr);
		tid_kr		= (TextView) findViewById(R.id.tid_kr);
		sum_kr		= (TextView) findViewById(R.id.sum_kr);
		
		kilometer	= (EditText) findViewById(R.id.kilometer);
		minuter		= (EditText) findViewById(R.id.minuter);
	    
		// parseInt throws on empty text, a lone minus sign or a value beyond int range, and each
		// of those counts as 0.
		try {
		antal_km =  Integer.parseInt(kilometer.getText().toString());
		}
		catch (NumberFormatException e) 
			{antal_km = 0;}
		
		try {
			antal_min =  Integer.parseInt(minuter.getText().toString());
			}
			catch (NumberFormatException e) 
				{antal_min = 0;}
		Log.d("antalkm",""+antal_km);
		Log.d("antalkm",""+antal_min);
		
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		
	    // Read fresh each time so a value just committed by onRadioButtonClicked or onItemSelected
	    // takes effect; 2 is used when nothing is stored.
	    aktTariff = sharedPref.getInt("akt_tariff",2);
	    aktExtra = sharedPref.getInt("akt_extra",0);
	    Log.d("update", String.valueOf(aktTariff));

		// A tariff value other than 1, 2, 4 or 5 matches no case and leaves every label and sum as
		// it was.
		switch(aktTariff){
		case 1:
        {
        	Log.d("update", "case1");
        	kmpris.setText(getResources().getString(R.string.kmpris1));
            tidpris.setText(getResources().getString(R.string.tidpris1));
            grundpris.setText(getResources().getString(R.string.grundpris1));
            // The km price string is read as two numbers: characters 0-1 as a whole amount and
            // characters 3-4 as hundredths, with character 2 skipped. For a hypothetical "12,50"
            // and 10 km: 10*12 + 10*50/100.0 = 125.0. The string needs at least five characters
            // with digits in those places, or an uncaught exception is thrown.
            fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris1).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris1).substring(3,5))/100.00f;
            // The time price is a rate per 60 minutes: with a hypothetical rate of 600, 30 minutes
            // gives 30*600/60 = 300.00.
            fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris1))/60.00f;
            km_kr.setText(df.format(fl_km_kr));
            tid_kr.setText(df.format(fl_tid_kr));
            // The total adds distance cost, time cost, the stored extra and the tariff's base
            // price, which must parse as a plain integer.
            sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
        				+ Integer.valueOf(getResources().getString(R.string.grundpris1))));
            
        }
        break;
    case 2: 
        {
        	Log.d("update", "case2");
        	kmpris.setText(getResources().getString(R.string.kmpris2));
            tidpris.setText(getResources().getString(R.string.tidpris2));
            grundpris.setText(getResources().getString(R.string.grundpris2));
            // Same calculation as case 1, using tariff 2's strings.
            fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris2).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris2).substring(3,5))/100.00f;
            fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris2))/60.00f;
            km_kr.setText(df.format(fl_km_kr));
            tid_kr.setText(df.format(fl_tid_kr));
            sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
        				+ Integer.valueOf(getResources().getString(R.string.grundpris2))));
        }
        break;
    case 4:
        {
        	Log.d("onradiobutton", "case4");
        	kmpris.setText(getResources().getString(R.string.kmpris4));
            tidpris.setText(getResources().getString(R.string.tidpris4));
            grundpris.setText(getResources().getString(R.string.grundpris4));
            fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris4).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris4).substring(3,5))/100.00f;
            fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris4))/60.00f;
            km_kr.setText(df.format(fl_km_kr));
            tid_kr.setText(df.format(fl_tid_kr));
            sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
        				+ Integer.valueOf(getResources().getString(R.string.grundpris4))));
            
        }
        break;
    case 5:
        {
        	Log.d("update", "case5");
        	kmpris.setText(getResources().getString(R.string.kmpris5));
            tidpris.setText(getResources().getString(R.string.tidpris5));
            grundpris.setText(getResources().getString(R.string.grundpris5));
            fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris5).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris5).substring(3,5))/100.00f;
            fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris5))/60.00f;
            km_kr.setText(df.format(fl_km_kr));
            tid_kr.setText(df.format(fl_tid_kr));
            sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
        				+ Integer.valueOf(getResources().getString(R.string.grundpris5))));
        }
        break;
    }
		
		
	}
	
	/**
	 * Stores the clicked tariff and recomputes the display for it directly instead of calling
	 * update, so the extra added is whatever aktExtra held after the last update.
	 */
	public void onRadioButtonClicked(View view) {
        kmpris		= (TextView) findViewById(R.id.kmpris);
        tidpris		= (TextView) findViewById(R.id.tidpris);
        km_kr		= (TextView) findViewById(R.id.km_kr);
        tid_kr		= (TextView) findViewById(R.id.tid_kr);
        sum_kr		= (TextView) findViewById(R.id.sum_kr);
        
        kilometer	= (EditText) findViewById(R.id.kilometer);
        minuter		= (EditText) findViewById(R.id.minuter);

        try {
		antal_km =  Integer.parseInt(kilometer.getText().toString());
		}
		catch (NumberFormatException e) 
			{antal_km = 0;}
		
		try {
			antal_min =  Integer.parseInt(minuter.getText().toString());
			}
			catch (NumberFormatException e) 
				{antal_min = 0;}
	    
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        
     
        SharedPreferences.Editor editor = sharedPref.edit();
        // A view id other than the four tariff buttons writes nothing and leaves the display
        // unchanged.
        switch(view.getId()) {
        case R.id.tariff1:
            {
            	Log.d("onradiobutton", "case1");
            	editor.putInt("akt_tariff", 1);
            	kmpris.setText(getResources().getString(R.string.kmpris1));
                tidpris.setText(getResources().getString(R.string.tidpris1));
                grundpris.setText(getResources().getString(R.string.grundpris1));
                Log.d("kmpris substring 0,1", getResources().getString(R.string.kmpris1).substring(0,2));
                Log.d("kmpris substring 3,4", getResources().getString(R.string.kmpris1).substring(3,5));
                Log.d("antal_km", String.valueOf(antal_km));
                // Same split of the price string as in update: characters 0-1 whole, 3-4
                // hundredths.
                fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris1).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris1).substring(3,5))/100.00f;
                fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris1))/60.00f;
                km_kr.setText(df.format(fl_km_kr));
                tid_kr.setText(df.format(fl_tid_kr));
                sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
            				+ Integer.valueOf(getResources().getString(R.string.grundpris1))));
                
            }
            break;
        case R.id.tariff2: 
            {
            	Log.d("onradiobutton", "case2");
            	editor.putInt("akt_tariff", 2);
            	kmpris.setText(getResources().getString(R.string.kmpris2));
                tidpris.setText(getResources().getString(R.string.tidpris2));
                grundpris.setText(getResources().getString(R.string.grundpris2));
                fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris2).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris2).substring(3,5))/100.00f;
                fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris2))/60.00f;
                km_kr.setText(df.format(fl_km_kr));
                tid_kr.setText(df.format(fl_tid_kr));
                sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
            				+ Integer.valueOf(getResources().getString(R.string.grundpris2))));
            }
            break;
        case R.id.tariff4:
            {
            	Log.d("onradiobutton", "case4");
            	editor.putInt("akt_tariff", 4);
            	kmpris.setText(getResources().getString(R.string.kmpris4));
                tidpris.setText(getResources().getString(R.string.tidpris4));
                grundpris.setText(getResources().getString(R.string.grundpris4));
                fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris4).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris4).substring(3,5))/100.00f;
                fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris4))/60.00f;
                km_kr.setText(df.format(fl_km_kr));
                tid_kr.setText(df.format(fl_tid_kr));
                sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
            				+ Integer.valueOf(getResources().getString(R.string.grundpris4))));
                
            }
            break;
        case R.id.tariff5:
            {
            	Log.d("onradiobutton", "case5");
            	editor.putInt("akt_tariff", 5);
            	kmpris.setText(getResources().getString(R.string.kmpris5));
                tidpris.setText(getResources().getString(R.string.tidpris5));
                grundpris.setText(getResources().getString(R.string.grundpris5));
                fl_km_kr = (float) antal_km*Integer.valueOf(getResources().getString(R.string.kmpris5).substring(0,2)) + antal_km*Integer.valueOf(getResources().getString(R.string.kmpris5).substring(3,5))/100.00f;
                fl_tid_kr = antal_min*Integer.valueOf(getResources().getString(R.string.tidpris5))/60.00f;
                km_kr.setText(df.format(fl_km_kr));
                tid_kr.setText(df.format(fl_tid_kr));
                sum_kr.setText(df2.format(fl_km_kr + fl_tid_kr + aktExtra
            				+ Integer.valueOf(getResources().getString(R.string.grundpris5))));
            }
            break;
        }
        // commit writes synchronously, so the next update, from a text edit or a spinner choice,
        // reads the new tariff.
        editor.commit();
        // Rereads the stored tariff so the field matches what was just written.
        aktTariff = sharedPref.getInt("akt_tariff", 0);
        Log.d("onradiobutton", String.valueOf(aktTariff));
        
    }
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	/**
	 * Maps spinner position to an extra fee: 0 means none, while 1 and 2 take their amounts from
	 * the centralenpris and lvpris strings, which must parse as integers. The amount is both
	 * stored and shown in the extrapris label.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, 
            int pos, long id) {
		
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
	    // Positions past 2 match no case, so the stored extra is kept.
	    switch(pos)
	    {	  
		  	 	case 0: 
		    	{
		        	editor.putInt("akt_extra", 0);	
		        	extrapris.setText("0");
		        	
		        }	
		        break;
		    case 1:
		        {
		        	editor.putInt("akt_extra", Integer.valueOf(getResources().getString(R.string.centralenpris)));	
		        	extrapris.setText(getResources().getString(R.string.centralenpris));
		        	
		        }
		        break;
		    case 2:
		        {
		        	editor.putInt("akt_extra", Integer.valueOf(getResources().getString(R.string.lvpris)));	
		        	extrapris.setText(getResources().getString(R.string.lvpris));
		        }
		        break;
	 
	    }
	    // The commit must come before update, because update reads akt_extra back from preferences
	    // rather than taking it from this method.
	    editor.commit();
	    update(null);
	}

	/**
	 * With nothing selected, the stored extra is left as it was.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	  // Another interface callback
	}
	
	/**
	 * Opens DisplayResult with the position of the checked radio button among the group's
	 * children.
	 */
	public void sendMessage(View view) {
    	Intent intent = new Intent(this, DisplayResult.class);
    	
    	RadioGroup radiogroup1 = (RadioGroup) findViewById(R.id.tariffval);
		int valdtariff = radiogroup1.getCheckedRadioButtonId(); // Läser upp det markerade radio-elementet 
    	View radioButton = radiogroup1.findViewById(valdtariff);
    	// The index follows the children's order in the layout, not the tariff number that
    	// onRadioButtonClicked stores in preferences.
    	int idx = radiogroup1.indexOfChild(radioButton);        //gör om id:t till ett index
    	    
    	
    	intent.putExtra(EXTRA_MESSAGE, idx); //vald tariff
    	
    	startActivity(intent);
    
		
    }
    
    /**
     * Opens VisaTariffer with no extras.
     */
    public void visaTariffer(View view) {
    	Intent intent = new Intent(this, VisaTariffer.class);
        startActivity(intent);
    }
	
}
