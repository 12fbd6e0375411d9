package com.ixledex.banglaquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenupageTest {

	static final int[] LABELS = {R.id.btn_switch_bangla, R.id.btn_switch_english, R.id.btn_etihas, R.id.btn_songskrite,
			R.id.bt_aboutus, R.id.et_menu_header};

	static void assertLabels(Menupage menu, int[] texts, int banglaBackground, int englishBackground) {
		for (int i = 0; i < LABELS.length; i++) {
			assertEquals(menu.getString(texts[i]), ((TextView) menu.findViewById(LABELS[i])).getText().toString());
		}
		assertEquals(banglaBackground, shadowOf(menu.switchbuttonone.getBackground()).getCreatedFromResId());
		assertEquals(englishBackground, shadowOf(menu.switchbuttontwo.getBackground()).getCreatedFromResId());
	}

	/** The activity that the intent, sent implicitly, resolves to through the manifest. */
	static String target(Menupage menu, Intent intent) {
		return menu.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void switchChangesEveryLabelAndTheActiveHalf() {
		Menupage menu = Robolectric.buildActivity(Menupage.class).setup().get();
		int[] bangla = {R.string.menupage_switch_bangla1, R.string.menupage_switch_bangla2, R.string.menupage_1st_button_bangla,
				R.string.menupage_2nd_button_bangla, R.string.menupage_3rd_button_bangla, R.string.menupage_bangla_title};
		assertLabels(menu, bangla, R.drawable.o, R.drawable.y);

		menu.switchbuttontwo.performClick();
		assertLabels(menu, new int[] {R.string.menupage_switch_english1, R.string.menupage_switch_english2,
				R.string.menupage_1st_button_english, R.string.menupage_2nd_button_english,
				R.string.menupage_3rd_button_english, R.string.menupage_english_title}, R.drawable.y, R.drawable.o);

		menu.switchbuttonone.performClick();
		assertLabels(menu, bangla, R.drawable.o, R.drawable.y);
	}

	@Test
	public void categoryButtonsOpenGamemode() {
		Menupage menu = Robolectric.buildActivity(Menupage.class).setup().get();
		menu.songskrite.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Gamemode.class.getName(), target(menu, intent));
		assertEquals("bangla", intent.getStringExtra("keylanguage"));
		assertEquals("songskrite", intent.getStringExtra("keyvalue"));

		menu.switchbuttontwo.performClick();
		menu.etihas.performClick();
		intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Gamemode.class.getName(), target(menu, intent));
		assertEquals("english", intent.getStringExtra("keylanguage"));
		assertEquals("itihas", intent.getStringExtra("keyvalue"));
		assertEquals("itihas", Menupage.value);
	}

	@Test
	public void aboutUsShowsTheChosenLanguage() {
		Menupage menu = Robolectric.buildActivity(Menupage.class).setup().get();
		menu.switchbuttontwo.performClick();
		menu.aboutus.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Aboutus.class.getName(), target(menu, intent));
		Aboutus about = Robolectric.buildActivity(Aboutus.class, intent).setup().get();
		assertEquals(about.getString(R.string.aboutus_english), ((TextView) about.findViewById(R.id.tvtext)).getText().toString());
	}
}
