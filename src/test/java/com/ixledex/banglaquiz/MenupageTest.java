package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenupageTest {

	@Test
	public void categoryButtonOpensGamemode() {
		Menupage menu = Robolectric.buildActivity(Menupage.class).setup().get();
		menu.findViewById(R.id.btn_songskrite).performClick();

		Intent intent = shadowOf(menu).getNextStartedActivity();
		ResolveInfo info = menu.getPackageManager().resolveActivity(intent, 0);
		assertEquals(Gamemode.class.getName(), info.activityInfo.name);
		assertEquals("bangla", intent.getStringExtra("keylanguage"));
		assertEquals("songskrite", intent.getStringExtra("keyvalue"));
	}
}
