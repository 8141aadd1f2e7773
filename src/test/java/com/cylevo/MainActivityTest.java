/*
 * Robolectric tests that drive MainActivity through its package-visible fields: the two category
 * tabs, the search box that filters only the current tab, keyboard hiding, and launching the
 * player. Each test gets a fresh activity from setUp, and text is entered through type() so the
 * main looper is idled before the adapter is read.
 */
package com.cylevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can drive later lifecycle steps, as the keyboard test does with pause and
	 * resume.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;
	/**
	 * Shadow of the activity's input method manager; its isSoftInputVisible tells whether the
	 * keyboard is showing.
	 */
	ShadowInputMethodManager keyboard;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so views and the adapter
		// are ready.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		keyboard = shadowOf((InputMethodManager) activity
				.getSystemService(MainActivity.INPUT_METHOD_SERVICE));
	}

	/**
	 * Reads the adapter's current, possibly filtered, list, so pos is a position after filtering.
	 */
	String name(int pos) {
		return ((ChannelItem) activity.adapter.getItem(pos)).getChannelName();
	}

	/**
	 * Assumes the view's background is a plain ColorDrawable; any other drawable fails the cast.
	 */
	int background(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	void type(String text) {
		activity.searchEdt.setText(text);
		// Runs whatever the text change posted to the main thread before the test reads the
		// adapter.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsNewsChannelsWithIcons() {
		assertEquals("Channels", activity.headTxt.getText().toString());
		assertEquals(Color.parseColor("#01AAED"), background(activity.newsTxt));
		assertEquals(Color.parseColor("#F2F2F2"), background(activity.entertainmentTxt));
		assertEquals(17, activity.adapter.getCount());
		assertEquals("92 News", name(0));
		assertEquals("Capital Tv", name(2));
		assertEquals("Khyber News", name(16));
		// Every one of the 17 rows must show its item's own image resource and a message built
		// from its name.
		for (int i = 0; i < 17; i++) {
			View row = activity.adapter.getView(i, null, activity.channelsGrid);
			ImageView img = (ImageView) row.findViewById(R.id.image);
			assertEquals(activity.newsChannelsItems.get(i).getChannelImg(),
					shadowOf(img.getDrawable()).getCreatedFromResId());
			assertEquals("Watch " + name(i) + " - High Quality Streaming",
					((TextView) row.findViewById(R.id.msg_txt)).getText().toString());
		}
	}

	@Test
	public void tabsSwapListsAndColoursAndClearSearch() {
		// Text typed before switching tabs checks that a tab click clears the search and shows the
		// full list, 7 entertainment channels.
		type("news");
		activity.entertainmentTxt.performClick();
		assertEquals("", activity.searchEdt.getText().toString());
		assertEquals(7, activity.adapter.getCount());
		assertEquals("Hum Tv", name(0));
		assertEquals(Color.parseColor("#01AAED"), background(activity.entertainmentTxt));
		// Selected tab: blue background, white text; the other tab: grey background, blue text.
		assertEquals(Color.WHITE, activity.entertainmentTxt.getCurrentTextColor());
		assertEquals(Color.parseColor("#F2F2F2"), background(activity.newsTxt));
		assertEquals(Color.parseColor("#01AAED"), activity.newsTxt.getCurrentTextColor());

		type("hum");
		activity.newsTxt.performClick();
		assertEquals("", activity.searchEdt.getText().toString());
		assertEquals(17, activity.adapter.getCount());
		assertEquals(Color.parseColor("#01AAED"), background(activity.newsTxt));
		assertEquals(Color.parseColor("#F2F2F2"), background(activity.entertainmentTxt));
	}

	@Test
	public void searchFiltersOnlyTheChosenTab() {
		// Matching ignores case: "NEWS" keeps 10 of the 17 news channels, with Khyber News last at
		// index 9.
		type("NEWS");
		assertEquals(10, activity.adapter.getCount());
		assertEquals("Khyber News", name(9));
		type("zzz");
		assertEquals(0, activity.adapter.getCount());
		type("");
		assertEquals(17, activity.adapter.getCount());

		activity.entertainmentTxt.performClick();
		// After switching tabs, "express" is matched only against entertainment channels, giving
		// one hit.
		type("express");
		assertEquals(1, activity.adapter.getCount());
		assertEquals("Express Entertainment", name(0));
	}

	@Test
	public void keyboardActionsAndGridTouchHideKeyboard() {
		TextView.OnEditorActionListener editor = shadowOf(activity.searchEdt)
				.getOnEditorActionListener();
		KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
		// Search, done and an Enter key press are handled (true) and hide the keyboard; GO is not
		// handled and leaves it shown.
		assertTrue(editor.onEditorAction(activity.searchEdt, EditorInfo.IME_ACTION_SEARCH, null));
		assertTrue(editor.onEditorAction(activity.searchEdt, EditorInfo.IME_ACTION_DONE, null));
		showKeyboard();
		assertTrue(editor.onEditorAction(activity.searchEdt, EditorInfo.IME_NULL, enter));
		assertFalse(keyboard.isSoftInputVisible());
		showKeyboard();
		assertFalse(editor.onEditorAction(activity.searchEdt, EditorInfo.IME_ACTION_GO, null));
		assertTrue(keyboard.isSoftInputVisible());

		// Touching the grid hides the keyboard but returns false, so the grid still gets the
		// touch.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		assertFalse(shadowOf(activity.channelsGrid).getOnTouchListener()
				.onTouch(activity.channelsGrid, down));
		assertFalse(keyboard.isSoftInputVisible());

		// Even with the search box focused, pausing and resuming moves focus to the header.
		activity.searchEdt.requestFocus();
		controller.pause().resume();
		assertTrue(activity.headTxt.isFocused());
	}

	void showKeyboard() {
		((InputMethodManager) activity.getSystemService(MainActivity.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.searchEdt, 0);
	}

	@Test
	public void tappingFilteredRowPlaysItsStream() {
		// "tv" filters the news list; clicking its second row must start the player with that
		// row's stream.
		type("tv");
		activity.channelsGrid.getChildAt(1).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayChannelActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://cdn.ebound.tv/tv/aghaz/playlist.m3u8", started.getStringExtra("script"));

		// Builds the player from that very intent to check it loads the same URL and starts
		// playing.
		PlayChannelActivity player = Robolectric.buildActivity(PlayChannelActivity.class, started).setup().get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
		assertEquals("http://cdn.ebound.tv/tv/aghaz/playlist.m3u8", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
