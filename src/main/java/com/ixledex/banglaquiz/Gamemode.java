/*
 * Shows the game mode menu for the quiz category picked on the main menu, labels its header and
 * five buttons in Bangla or English, and starts the chosen activity when a button is tapped.
 * onCreate finds the views and loads the font, applies the font, and then reads the "keylanguage"
 * and "keyvalue" extras into the textlanguage and value fields that onClick depends on. The
 * practice, time and point buttons choose one of four Globaldata table names by the language and
 * category pair and send it as "keyquizdata", with the language as "keyquizlan". High score and
 * how-to-play send only the language.
 */
package com.ixledex.banglaquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Gamemode extends Activity implements OnClickListener {

	TextView header;
	Button practice, point, time,highscore,howtoplay;
	Typeface font;
	String textlanguage,value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws,
		// so these calls stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gamemode);

		// Initialization has to run first because the typeface and language steps call methods on
		// the view and font fields it fills, and those fields are null until then.
		Initialization();
		settypefaceforview();
		SetLanguage();

		practice.setOnClickListener(this);
		point.setOnClickListener(this);
		time.setOnClickListener(this);
		highscore.setOnClickListener(this);
		howtoplay.setOnClickListener(this);
	}
	/**
	 * This method set the specific language based on the value of language variable
	 */
	private void SetLanguage() {

		// Both extras must be present, because contentEquals is called on them here and again in
		// onClick, and a null string throws NullPointerException. Any language other than
		// "bangla", not only "english", falls through to the English labels.
		textlanguage = getIntent().getStringExtra("keylanguage");
		value=getIntent().getStringExtra("keyvalue");
		if (textlanguage.contentEquals("bangla")) {
			
			Setbangla();
			
		} else {
			
			SetEnglish();
		}

	}
	/**
	 * This method set the specific text on the textview and button for english language
	 */
	private void SetEnglish() {

		// The point button takes the "3rd point" string and the time button takes the "2nd point"
		// string, so the resource names do not follow the order of the buttons.
		header.setText(R.string.gamemode_title_english);
		practice.setText(R.string.gamemode_1st_point_english);
		point.setText(R.string.gamemode_3rd_point_english);
		time.setText(R.string.gamemode_2nd_point_english);
		highscore.setText(R.string.gamemode_4th_point_english);
		// This label is a literal rather than a string resource, so a change to it goes here and
		// not in the resources.
		howtoplay.setText("How to play");
		

	}
	/**
	 * This method set the specific text on the textview and button for bangla language
	 */
	private void Setbangla() {
		

		header.setText(R.string.gamemode_title_bangla);
		practice.setText(R.string.gamemode_1st_point_bangla);
		point.setText(R.string.gamemode_3rd_point_bangla);
		time.setText(R.string.gamemode_2nd_point_bangla);
		highscore.setText(R.string.gamemode_4th_point_bangla);
		// Like the English branch, this label is set from an escaped literal rather than from a
		// string resource.
		howtoplay.setText("\u09a8\u09bf\u09df\u09ae\u09be\u09ac\u09b2\u09c0");

	}
	/**
	 * This method set the typeface on the buttons and textview all at once
	 */
	private void settypefaceforview() {
		
		practice.setTypeface(font);
		point.setTypeface(font);
		time.setTypeface(font);
		header.setTypeface(font);
		highscore.setTypeface(font);
		howtoplay.setTypeface(font);

	}
	/**
	 * This method used to get id's for views combining with codes
	 */
	private void Initialization() {
		
		practice = (Button) findViewById(R.id.bt_practice);
		point = (Button) findViewById(R.id.bt_point);
		time = (Button) findViewById(R.id.bt_time);
		header = (TextView) findViewById(R.id.et_gamemode_header);
		highscore=(Button)findViewById(R.id.bt_highscore);
		howtoplay=(Button)findViewById(R.id.howtoplay);

		// The file name must match an asset bundled with the app. The same font is applied to
		// every view in settypefaceforview.
		font = Typeface.createFromAsset(getAssets(), "Siyamrupali.ttf");

	}
	/**
	 * This method set actions to the buttons
	 */
	@Override
	public void onClick(View v) {
		
	 switch (v.getId()) {
	case R.id.bt_practice:
		/**
		 * Send specific language value, quizlevel value based on user choice 
		 * and pass it on different activities
		 */
			
			if(textlanguage.contentEquals("bangla") && value.contentEquals("itihas") ){
			
			// The four ifs are independent checks rather than an else-if chain. Each pair is
			// distinct, so at most one fires, and a pair outside these four starts nothing. For
			// example, "bangla" with "itihas" sends Globaldata.banglaetihashtable to Practice.
			Intent prac = new Intent(this, Practice.class);
			prac.putExtra("keyquizdata", Globaldata.banglaetihashtable);
			// The language goes through unchanged, so the target activity can choose its own
			// labels.
			prac.putExtra("keyquizlan", textlanguage);
			startActivity(prac);
			}
			
			if(textlanguage.contentEquals("english") && value.contentEquals("itihas")){
			
			Intent prac = new Intent(this, Practice.class);
			prac.putExtra("keyquizdata", Globaldata.englishetihashtable);
			prac.putExtra("keyquizlan", textlanguage);
			startActivity(prac);
			
			}
			
			if(textlanguage.contentEquals("bangla") && value.contentEquals("songskrite") ){
				
				Intent prac = new Intent(this, Practice.class);
				prac.putExtra("keyquizdata", Globaldata.banglshongtable);
				prac.putExtra("keyquizlan", textlanguage);
				startActivity(prac);
			}
			
if(textlanguage.contentEquals("english") && value.contentEquals("songskrite") ){
				
				Intent prac = new Intent(this, Practice.class);
				prac.putExtra("keyquizdata", Globaldata.englishshongtable);
				prac.putExtra("keyquizlan", textlanguage);
			startActivity(prac);
			}

		break;
	case R.id.bt_time:
		/**
		 * Send specific language value, quizlevel value based on user choice 
		 * and pass it on different activities
		 */
			
			if(textlanguage.contentEquals("bangla") && value.contentEquals("itihas") ){
			
			// This uses the same four-way table choice as practice, but the target is Timemode.
			Intent time = new Intent(this, Timemode.class);
			time.putExtra("keyquizdata", Globaldata.banglaetihashtable);
			time.putExtra("keyquizlan", textlanguage);
			startActivity(time);
			}
			
			if(textlanguage.contentEquals("english") && value.contentEquals("itihas")){
			
			Intent time = new Intent(this, Timemode.class);
			time.putExtra("keyquizdata", Globaldata.englishetihashtable);
			time.putExtra("keyquizlan", textlanguage);
			startActivity(time);
			
			}
			
			if(textlanguage.contentEquals("bangla") && value.contentEquals("songskrite") ){
				
				Intent time = new Intent(this, Timemode.class);
				time.putExtra("keyquizdata", Globaldata.banglshongtable);
				time.putExtra("keyquizlan", textlanguage);
			startActivity(time);
			}
			
if(textlanguage.contentEquals("english") && value.contentEquals("songskrite") ){
				
				Intent time = new Intent(this, Timemode.class);
				time.putExtra("keyquizdata", Globaldata.englishshongtable);
				time.putExtra("keyquizlan", textlanguage);
			startActivity(time);
			}

		break;
	case R.id.bt_point:
		/**
		 * Send specific language value, quizlevel value based on user choice 
		 * and pass it on different activities
		 */
			
			if(textlanguage.contentEquals("bangla") && value.contentEquals("itihas") ){
			
			// This uses the same four-way table choice again, with Pointmood as the target.
			Intent point = new Intent(this, Pointmood.class);
			point.putExtra("keyquizdata", Globaldata.banglaetihashtable);
			point.putExtra("keyquizlan", textlanguage);
			startActivity(point);
			}
			
			if(textlanguage.contentEquals("english") && value.contentEquals("itihas")){
			
			Intent point = new Intent(this, Pointmood.class);
			point.putExtra("keyquizdata", Globaldata.englishetihashtable);
			point.putExtra("keyquizlan", textlanguage);
			startActivity(point);
			
			}
			
			if(textlanguage.contentEquals("bangla") && value.contentEquals("songskrite") ){
				
				Intent point = new Intent(this, Pointmood.class);
				point.putExtra("keyquizdata", Globaldata.banglshongtable);
				point.putExtra("keyquizlan", textlanguage);
			startActivity(point);
			}
			
        if(textlanguage.contentEquals("english") && value.contentEquals("songskrite") ){
				
				Intent point = new Intent(this, Pointmood.class);
				point.putExtra("keyquizdata", Globaldata.englishshongtable);
				point.putExtra("keyquizlan", textlanguage);
			startActivity(point);
			}
		

		break;
	case R.id.bt_highscore:
		/**
		 *	Send the language value to other intents.
		 */
		

			Intent high = new Intent(this, HighScore.class);
			// Only the language is sent. HighScore reads the category from the static
			// Menupage.value instead of from an extra.
			high.putExtra("keyquizlan", textlanguage);
			startActivity(high);

		break;
	case R.id.howtoplay:
		/**
		 *	Send the language value to other intents.
		 */
		

			Intent howtoplay = new Intent(this, Howtoplay.class);
			howtoplay.putExtra("keyquizlan", textlanguage);
			startActivity(howtoplay);

		break;
	default:
		// A click from any other view does nothing.
		break;
	}
	 
	}

}
