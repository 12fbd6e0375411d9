package com.ixledex.banglaquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the mode tests share: the intent that Gamemode sends, the answer buttons, and time.
 */
class Play {

	/** Gamemode, started as Menupage starts it. */
	static Gamemode gamemode(String language, String value) {
		Intent menu = new Intent("com.ixledex.banglaquiz.GAMEMODE");
		menu.putExtra("keylanguage", language);
		menu.putExtra("keyvalue", value);
		return Robolectric.buildActivity(Gamemode.class, menu).setup().get();
	}

	/** The intent that the given button of Gamemode sends. */
	static Intent modeIntent(int button, String language, String value) {
		Gamemode gamemode = gamemode(language, value);
		gamemode.findViewById(button).performClick();
		return shadowOf(gamemode).getNextStartedActivity();
	}

	/** The first answer button whose text is (or, with shows false, is not) the given text. */
	static Button button(Activity activity, String text, boolean shows) {
		for (int id : new int[] {R.id.btna, R.id.btnb, R.id.btnc, R.id.btnd}) {
			Button button = (Button) activity.findViewById(id);
			if (button.getText().toString().equals(text) == shows) {
				return button;
			}
		}
		throw new AssertionError("no button for " + text);
	}

	/** Lets the modes' one-second threads post to the main thread, then runs what they posted. */
	static void waitASecond() throws InterruptedException {
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread's posted work until done holds, for five seconds at most. */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** A finger's tap, a press and a release: unlike performClick, a view that isn't clickable ignores it. */
	static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
