package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

	ScoreServer server;

	@Before
	public void startServer() throws Exception {
		server = new ScoreServer(0);
		Globaldata.scoreserver = "http://127.0.0.1:" + server.port() + "/Banglaquizapplication/";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void assertRow(ListView list, int position, String rank, String name, String score) {
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(rank, ((TextView) row.findViewById(R.id.tvrank)).getText().toString());
		assertEquals(name, ((TextView) row.findViewById(R.id.tvname)).getText().toString());
		assertEquals(score, ((TextView) row.findViewById(R.id.tvscore)).getText().toString());
	}

	@Test
	public void sentScoresShowRankedInTheirTabs() throws Exception {
		for (String score : new String[] {"name=Karim&score=200.5&mode=points&catagory=songskrite",
				"name=Karim&score=5&mode=timed&catagory=songskrite", "name=Mita&score=9&mode=timed&catagory=itihas"}) {
			InputStream reply = new URL(Globaldata.scoreserver + "savescore.php?" + score).openStream();
			reply.close();
		}
		Menupage menu = Robolectric.buildActivity(Menupage.class).setup().get();
		menu.findViewById(R.id.btn_songskrite).performClick();
		Gamemode gamemode = Robolectric.buildActivity(Gamemode.class, shadowOf(menu).getNextStartedActivity()).setup().get();

		gamemode.findViewById(R.id.bt_point).performClick();
		Pointmood point = Robolectric.buildActivity(Pointmood.class, shadowOf(gamemode).getNextStartedActivity()).setup().get();
		PointmoodTest.submit(PointmoodTest.finishRound(point), "Rahim");
		assertTrue(Play.await(() -> ShadowToast.showedToast("Score saved for Rahim")));

		gamemode.findViewById(R.id.bt_time).performClick();
		Timemode time = Robolectric.buildActivity(Timemode.class, shadowOf(gamemode).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 3; i++) {
			Play.button(time, time.correctAnswer, true).performClick();
		}
		Play.advance(120000);
		PointmoodTest.submit((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "Rina");
		assertTrue(Play.await(() -> ShadowToast.showedToast("Score saved for Rina")));

		gamemode.findViewById(R.id.bt_highscore).performClick();
		HighScore high = Robolectric.buildActivity(HighScore.class, shadowOf(gamemode).getNextStartedActivity()).setup().get();
		assertTrue(Play.await(() -> high.time.getAdapter() != null));
		assertEquals(2, high.point.getAdapter().getCount());
		assertRow(high.point, 0, "1", "Karim", "200.5");
		assertRow(high.point, 1, "2", "Rahim", String.valueOf(point.correct));
		assertEquals(2, high.time.getAdapter().getCount());
		assertRow(high.time, 0, "1", "Karim", "5");
		assertRow(high.time, 1, "2", "Rina", "3");
	}

	@Test
	public void aFailedReplyLeavesTheListsEmpty() throws Exception {
		Globaldata.scoreserver = "http://127.0.0.1:" + server.port() + "/nowhere/"; // answers 404
		HighScore high = Robolectric.buildActivity(HighScore.class, new Intent()).setup().get();
		assertTrue(Play.await(() -> high.time.getAdapter() != null));
		assertEquals(0, high.point.getAdapter().getCount());
	}

	@Test
	public void withoutConnectionNothingIsFetched() {
		PointmoodTest.disconnect();
		HighScore high = Robolectric.buildActivity(HighScore.class, new Intent()).setup().get();
		assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(high.point.getAdapter());
		assertNull(high.time.getAdapter());
	}
}
