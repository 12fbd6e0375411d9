package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointmoodTest {

	static Pointmood start(String language, String value) {
		return Robolectric.buildActivity(Pointmood.class, Play.modeIntent(R.id.bt_point, language, value)).setup().get();
	}

	static void disconnect() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Answers right until the twentieth answer brings the score dialog. */
	static AlertDialog finishRound(Pointmood point) {
		Button right = Play.button(point, point.correctAnswer, true);
		while (point.answerednumber < 20) {
			right.performClick();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		right.performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Says Ok to the score dialog and to the name prompt, with the given name. */
	static void submit(AlertDialog score, String name) {
		score.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(prompt).getView()).setText(name);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rightAnswerScoresTheSecondsLeft() throws Exception {
		Pointmood point = start("english", "itihas");
		Thread.sleep(1500); // the options stay locked for a second before the countdown starts
		Play.advance(2550);
		assertEquals("7.45", point.remaintime.getText().toString());
		Play.button(point, point.correctAnswer, true).performClick();
		assertEquals(7.45, point.correct, 1e-9);
	}

	@Test
	public void timeoutMovesOnAndTheTwentiethAnswerEndsTheRound() throws Exception {
		Pointmood point = start("bangla", "songskrite");
		Thread.sleep(1500);
		Play.advance(10001);
		assertEquals("Question Number 2", point.questionnumber.getText().toString());
		assertEquals("10.00", point.remaintime.getText().toString());

		AlertDialog score = finishRound(point);
		assertTrue(shadowOf(score).getTitle().toString().startsWith("Your Score is "));
		submit(score, "");
		assertEquals("Error: Please input your name.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("Please Wait..."));
		assertTrue(point.isFinishing());
	}

	@Test
	public void withoutConnectionTheScoreIsNotSent() {
		disconnect();
		submit(finishRound(start("english", "songskrite")), "Rahim");
		assertEquals("Error: Please check Internet Connection", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("Please Wait..."));
	}
}
