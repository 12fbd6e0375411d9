package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TimemodeTest {

	@Test
	public void fiveQuickAnswersCostTwentySecondsAndTheRoundEndsWithTheScore() {
		Timemode time = Robolectric.buildActivity(Timemode.class, Play.modeIntent(R.id.bt_time, "english", "songskrite")).setup().get();
		Play.advance(10000);
		Button right = Play.button(time, time.correctAnswer, true);
		for (int i = 1; i < 5; i++) {
			right.performClick();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		long left = time.timeremain;
		right.performClick();
		assertEquals("You are Cheating!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Play.advance(left - 20000 - 1);
		assertEquals("You are Cheating!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Play.advance(1);
		assertEquals("Your Score is 5", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
