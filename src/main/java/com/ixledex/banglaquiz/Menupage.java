/*
 * Main menu where the user picks a language and a quiz category, which then opens the game mode
 * screen with both choices. The language field starts as "bangla" and is switched by two toggle
 * buttons, which also restyle themselves and all the labels. The static value field records the
 * last category chosen, and HighScore reads it. The category buttons start an implicit intent with
 * the GAMEMODE action carrying "keylanguage" and "keyvalue", while about-us sends only the
 * language. An ad banner is requested when the screen is created.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Menupage extends Activity implements OnClickListener {

	/**
	 * This field is static, so HighScore can read it without an extra, and it keeps the last
	 * category for the life of the process. It is "itihas" until a category is pressed.
	 */
	public static String value="itihas";
	Button switchbuttonone, switchbuttontwo, etihas, songskrite,
			aboutus;
	TextView menupage_header;
	Typeface font;
	/**
	 * This is an instance field, so each new instance of the screen starts in Bangla. That matches
	 * the SetDefaultLanguageBangla call in onCreate.
	 */
	String language = "bangla";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menupage);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The views and the font must be found before SetTypeface and the language setup use them.
		Initialization();

		SetTypeface();
		SetDefaultLanguageBangla();

		switchbuttonone.setOnClickListener(this);
		switchbuttontwo.setOnClickListener(this);
		etihas.setOnClickListener(this);
		songskrite.setOnClickListener(this);
		aboutus.setOnClickListener(this);

	}

	/**
	 * This method set the typeface on the buttons and textview all at once
	 */
	private void SetTypeface() {
		
		switchbuttonone.setTypeface(font);
		switchbuttontwo.setTypeface(font);
		etihas.setTypeface(font);
		songskrite.setTypeface(font);
		aboutus.setTypeface(font);
		menupage_header.setTypeface(font);

	}

	/**
	 * This method set the specific text and style on the textview and button for bangla language
	 */
	private void SetDefaultLanguageBangla() {
		switchbuttonone.setText(R.string.menupage_switch_bangla1);
		switchbuttontwo.setText(R.string.menupage_switch_bangla2);
		// The Bangla look gives the left button left padding of 23 and the right button right
		// padding of 23, with backgrounds o and y. SetLanguageEnglisg mirrors the padding at 26
		// and swaps the backgrounds.
		switchbuttonone.setPadding(23, 0, 0, 0);
		switchbuttontwo.setPadding(0, 0, 23, 0);
		switchbuttonone.setBackgroundResource(R.drawable.o);
		switchbuttontwo.setBackgroundResource(R.drawable.y);
		etihas.setText(R.string.menupage_1st_button_bangla);
		songskrite.setText(R.string.menupage_2nd_button_bangla);
		aboutus.setText(R.string.menupage_3rd_button_bangla);
		menupage_header.setText(R.string.menupage_bangla_title);

	}

	/**
	 * This method used to get id's for views combining with codes
	 */
	private void Initialization() {
		
		switchbuttonone = (Button) findViewById(R.id.btn_switch_bangla);
		switchbuttontwo = (Button) findViewById(R.id.btn_switch_english);
		etihas = (Button) findViewById(R.id.btn_etihas);
		songskrite = (Button) findViewById(R.id.btn_songskrite);
		aboutus = (Button) findViewById(R.id.bt_aboutus);
		menupage_header = (TextView) findViewById(R.id.et_menu_header);
		font = Typeface.createFromAsset(getAssets(), "Siyamrupali.ttf");
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_switch_english:
			// The language buttons only change the field and the labels; nothing is started.
			language = "english";
			SetLanguageEnglisg();
			break;
		case R.id.btn_switch_bangla:
			language = "bangla";
			SetDefaultLanguageBangla();
			break;
		case R.id.btn_etihas:
			// The static value is set before the intent, so HighScore later fetches scores for
			// this category.
			value="itihas";
			// This intent is resolved by its action string alone, so the manifest must declare a
			// matching intent filter, or startActivity throws ActivityNotFoundException.
			Intent etihas = new Intent("com.ixledex.banglaquiz.GAMEMODE");
			etihas.putExtra("keylanguage", language);
			etihas.putExtra("keyvalue", value);
			startActivity(etihas);
			
			break;
		case R.id.btn_songskrite:
			value="songskrite";
			Intent songskrite = new Intent("com.ixledex.banglaquiz.GAMEMODE");
			songskrite.putExtra("keylanguage", language);
			songskrite.putExtra("keyvalue", value);
			startActivity(songskrite);

			break;
		case R.id.bt_aboutus:
			// About-us gets only the language, not the category.
			Intent aboutus = new Intent("com.ixledex.banglaquiz.ABOUTUS");
			aboutus.putExtra("keylanguage", language);
			startActivity(aboutus);
			break;
		default:
			break;
		}

	}
	/**
	 * This method set the specific text and style on the textview and button for english language
	 */
	private void SetLanguageEnglisg() {
		switchbuttonone.setText(R.string.menupage_switch_english1);
		switchbuttontwo.setText(R.string.menupage_switch_english2);
		// This mirrors the Bangla padding with 26 on the opposite sides and swaps the o and y
		// backgrounds, so the pair shows English as active.
		switchbuttonone.setPadding(0, 0, 26, 0);
		switchbuttontwo.setPadding(26, 0, 0, 0);
		switchbuttonone.setBackgroundResource(R.drawable.y);
		switchbuttontwo.setBackgroundResource(R.drawable.o);
		etihas.setText(R.string.menupage_1st_button_english);
		songskrite.setText(R.string.menupage_2nd_button_english);
		aboutus.setText(R.string.menupage_3rd_button_english);
		menupage_header.setText(R.string.menupage_english_title);

	}

}
