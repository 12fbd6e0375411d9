package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.Config;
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
	@Config(qualifiers = "bn") // a phone set to Bangla
	public void rightAnswerScoresTheSecondsLeft() throws Exception {
		Pointmood point = start("english", "itihas");
		Thread.sleep(1500); // the options stay locked for a second before the countdown starts
		Play.advance(2550);
		assertEquals("7.45", point.remaintime.getText().toString());
		Button right = Play.button(point, point.correctAnswer, true);
		Play.tap(right);
		Play.tap(right); // a second tap before the next question counts for nothing
		assertEquals(7.45, point.correct, 1e-9);
		assertEquals(2, point.answerednumber);
	}

	@Test
	public void timeoutMovesOnAndTheTwentiethAnswerEndsTheRound() throws Exception {
		Pointmood point = start("bangla", "songskrite");
		Thread.sleep(1500);
		Play.advance(10001);
		assertEquals("Question Number 2", point.questionnumber.getText().toString());
		assertEquals("10.00", point.remaintime.getText().toString());

		AlertDialog score = finishRound(point);
		assertEquals("Your Score is 190.0", shadowOf(score).getTitle().toString()); // answers 2 to 20
		submit(score, "");
		assertEquals("Error: Please input your name.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("Please Wait..."));
		assertFalse(point.isFinishing());
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(score, again);
		assertEquals("Your Score is 190.0", shadowOf(again).getTitle().toString());
	}

	@Test
	public void withoutConnectionTheScoreIsNotSent() {
		disconnect();
		Pointmood point = start("english", "songskrite");
		submit(finishRound(point), "Rahim");
		assertEquals("Error: Please check Internet Connection", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("Please Wait..."));
		assertFalse(point.isFinishing());
	}
}
