package com.ixledex.banglaquiz;

import android.app.Activity;
import android.os.Bundle;

/**
 * Says what the app is, in the language sent as "keylanguage".
 */
public class Aboutus extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Howtoplay.ShowText(this, getIntent().getStringExtra("keylanguage"), R.string.aboutus_bangla, R.string.aboutus_english);
	}
}
