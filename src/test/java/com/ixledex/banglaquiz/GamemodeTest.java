package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamemodeTest {

	static final int[] BUTTONS = {R.id.bt_practice, R.id.bt_point, R.id.bt_time, R.id.bt_highscore, R.id.howtoplay};
	static final Class<?>[] SCREENS = {Practice.class, Pointmood.class, Timemode.class, HighScore.class, Howtoplay.class};

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void labelsFollowTheLanguage() {
		Gamemode gamemode = Play.gamemode("bangla", "itihas");
		assertEquals(gamemode.getString(R.string.gamemode_title_bangla), text(gamemode, R.id.et_gamemode_header));
		assertEquals(gamemode.getString(R.string.gamemode_1st_point_bangla), text(gamemode, R.id.bt_practice));
		assertEquals(gamemode.getString(R.string.gamemode_3rd_point_bangla), text(gamemode, R.id.bt_point));
		assertEquals(gamemode.getString(R.string.gamemode_2nd_point_bangla), text(gamemode, R.id.bt_time));
		assertEquals(gamemode.getString(R.string.gamemode_4th_point_bangla), text(gamemode, R.id.bt_highscore));

		gamemode = Play.gamemode("english", "itihas");
		assertEquals("Game Mode", text(gamemode, R.id.et_gamemode_header));
		assertEquals("Practice", text(gamemode, R.id.bt_practice));
		assertEquals("Point Mode", text(gamemode, R.id.bt_point));
		assertEquals("Time Mode", text(gamemode, R.id.bt_time));
		assertEquals("High Score", text(gamemode, R.id.bt_highscore));
		assertEquals("How to play", text(gamemode, R.id.howtoplay));
	}

	@Test
	public void buttonsOpenTheirScreensWithTheTableOfTheLanguageAndCategory() {
		String[][] choices = {{"bangla", "itihas", Globaldata.banglaetihashtable},
				{"english", "itihas", Globaldata.englishetihashtable}, {"bangla", "songskrite", Globaldata.banglshongtable},
				{"english", "songskrite", Globaldata.englishshongtable}};
		for (String[] choice : choices) {
			Gamemode gamemode = Play.gamemode(choice[0], choice[1]);
			for (int i = 0; i < BUTTONS.length; i++) {
				gamemode.findViewById(BUTTONS[i]).performClick();
				Intent intent = shadowOf(gamemode).getNextStartedActivity();
				assertEquals(SCREENS[i].getName(), intent.getComponent().getClassName());
				assertEquals(choice[0], intent.getStringExtra("keyquizlan"));
				assertEquals(i < 3 ? choice[2] : null, intent.getStringExtra("keyquizdata"));
			}
		}
	}

	@Test
	public void howToPlayShowsTheChosenLanguage() {
		for (String language : new String[] {"bangla", "english"}) {
			Howtoplay howtoplay = Robolectric.buildActivity(Howtoplay.class,
					Play.modeIntent(R.id.howtoplay, language, "songskrite")).setup().get();
			int expected = language.equals("bangla") ? R.string.howtoplay_bangla : R.string.howtoplay_english;
			assertEquals(howtoplay.getString(expected), text(howtoplay, R.id.tvtext));
		}
	}
}
