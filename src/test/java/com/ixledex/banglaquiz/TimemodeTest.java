package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TimemodeTest {

	static ActivityController<Timemode> controller() {
		return Robolectric.buildActivity(Timemode.class, Play.modeIntent(R.id.bt_time, "english", "songskrite")).setup();
	}

	@Test
	public void fiveQuickAnswersCostTwentySecondsAndTheRoundEndsWithTheScore() {
		Timemode time = controller().get();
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
		AlertDialog score = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your Score is 5", shadowOf(score).getTitle().toString());

		PointmoodTest.submit(score, ""); // no name: the score is offered again
		assertFalse(time.isFinishing());
		assertNotSame(score, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Your Score is 5", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void thePausedClockGoesOnAfterResume() {
		ActivityController<Timemode> controller = controller();
		Play.advance(60000);
		controller.pause();
		Play.advance(120000);
		controller.resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Play.advance(60001);
		assertEquals("Your Score is 0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
