package com.ixledex.banglaquiz;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Tells how each game mode is played, in the language sent as "keyquizlan".
 */
public class Howtoplay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShowText(this, getIntent().getStringExtra("keyquizlan"), R.string.howtoplay_bangla, R.string.howtoplay_english);
	}

	/**
	 * This method shows one text page in the Bangla font, in Bangla or English; Aboutus uses it too
	 */
	static void ShowText(Activity activity, String language, int bangla, int english) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.setContentView(R.layout.textpage);
		TextView text = (TextView) activity.findViewById(R.id.tvtext);
		text.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Siyamrupali.ttf"));
		if (language.contentEquals("bangla")) {
			text.setText(bangla);
		} else {
			text.setText(english);
		}
	}
}
