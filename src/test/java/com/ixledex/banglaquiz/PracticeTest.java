package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	Practice start(String language, String value) {
		return Robolectric.buildActivity(Practice.class, Play.modeIntent(R.id.bt_practice, language, value)).setup().get();
	}

	@Test
	public void answersAreMarkedAndTheNextQuestionFollows() throws Exception {
		Practice practice = start("bangla", "itihas");
		Button right = Play.button(practice, practice.arrcorrectans[practice.position], true);
		Play.tap(right);
		Play.tap(right); // a second tap before the next question counts for nothing
		assertEquals("সঠিক", practice.ansone.getText().toString());
		assertEquals(Color.GREEN, right.getCurrentTextColor());
		assertEquals(1, practice.correct);

		String question = practice.ques.getText().toString();
		Play.waitASecond();
		assertNotEquals(question, practice.ques.getText().toString());
		assertEquals("", practice.ansone.getText().toString());
		assertEquals(Color.BLACK, right.getCurrentTextColor());

		right = Play.button(practice, practice.arrcorrectans[practice.position], true);
		Button wrong = Play.button(practice, practice.arrcorrectans[practice.position], false);
		wrong.performClick();
		assertEquals("ভুল", practice.ansone.getText().toString());
		assertEquals(Color.RED, practice.ansone.getCurrentTextColor());
		assertEquals(Color.RED, wrong.getCurrentTextColor());
		assertEquals(Color.GREEN, right.getCurrentTextColor());
		assertEquals(1, practice.wrong);
	}

	@Test
	public void questionsDoNotRepeatUntilThePoolIsUsed() {
		Practice practice = start("english", "songskrite");
		Set<Integer> drawn = new HashSet<Integer>();
		drawn.add(practice.position);
		for (int i = 1; i < 20; i++) {
			drawn.add(practice.getRandomNumber(practice.availableIndices));
		}
		assertEquals(20, drawn.size());
		assertEquals(0, practice.getRandomNumber(practice.availableIndices));
		assertEquals(19, practice.availableIndices.size());
	}

	@Test
	public void twentyFifthRightAnswerSavesTheBadge() {
		Practice practice = start("english", "itihas");
		SharedPreferences badges = practice.getSharedPreferences("Dundermufflin", 0);
		Button right = Play.button(practice, practice.correctAnswer, true);
		for (int i = 1; i < 25; i++) {
			right.performClick();
		}
		assertFalse(badges.getBoolean("practisebadge", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		right.performClick();
		assertTrue(badges.getBoolean("practisebadge", false));
		AlertDialog badge = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You've earned yourself a brandy.", shadowOf(badge).getMessage().toString());
	}
}
