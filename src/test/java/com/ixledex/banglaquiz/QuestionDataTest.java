package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {

	@Test
	public void modifiedCountryBecomesAFavourite() {
		QuestionData data = new QuestionData(RuntimeEnvironment.getApplication());
		Cursor favourites = data.getFavourites();
		assertEquals(0, favourites.getCount());
		favourites.close();
		data.modify("Nepal", "True");
		favourites = data.getFavourites();
		assertEquals(1, favourites.getCount());
		assertEquals("Nepal", favourites.getString(1));
		favourites.close();
	}
}
