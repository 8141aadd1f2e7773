/*
 * Shows a grid of live TV channels split into a news list and an entertainment list, with two tabs
 * to switch between them and a search box that filters the current list by name. Both lists are
 * filled once at creation. The grid's adapter always reads the shared field tempChannels, so each
 * tab click or keystroke replaces that list and then calls notifyDataSetChanged. Tapping a cell
 * opens PlayChannelActivity with that channel's stream address, and the field choice ties the
 * search to the selected tab.
 */
package com.cylevo;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity implements
		View.OnClickListener {

	RelativeLayout actionBar;
	TextView headTxt;

	EditText searchEdt;
	TextView newsTxt, entertainmentTxt;
	Animation anim;
	/**
	 * Fixed lists filled by initializeChannelList; after that the code here only reads them.
	 */
	ArrayList<ChannelItem> newsChannelsItems = new ArrayList<ChannelItem>();
	ArrayList<ChannelItem> entertainmentChannelsItems = new ArrayList<ChannelItem>();
	/**
	 * What the grid shows: either one of the two lists above (the same object, not a copy) or a
	 * new filtered list built by the search box. The adapter reads this field on every call, so
	 * replacing it takes effect at the next notifyDataSetChanged.
	 */
	ArrayList<ChannelItem> tempChannels = new ArrayList<ChannelItem>();
	GridView channelsGrid;
	ChannelsAdapter adapter;
	/**
	 * 'N' for the news tab and 'E' for the entertainment tab; it selects which list the search
	 * filters, and starts as 'N' to match the news list shown first.
	 */
	char choice = 'N';

	int[] images = { R.drawable.channel_icon, R.drawable.channel_icon2,
			R.drawable.channel_icon3, R.drawable.channel_icon4,
			R.drawable.channel_icon5, R.drawable.channel_icon6,
			R.drawable.channel_icon7, R.drawable.channel_icon8,
			R.drawable.channel_icon9, R.drawable.channel_icon10,
			R.drawable.channel_icon11, R.drawable.channel_icon12,
			R.drawable.channel_icon13, R.drawable.channel_icon14 };
	int[] images2 = { R.drawable.channel_icon15, R.drawable.channel_icon16,
			R.drawable.channel_icon17, R.drawable.channel_icon18,
			R.drawable.channel_icon19, R.drawable.channel_icon20,
			R.drawable.channel_icon21, R.drawable.channel_icon22,
			R.drawable.channel_icon23, R.drawable.channel_icon24,
			R.drawable.channel_icon25, R.drawable.channel_icon26,
			R.drawable.channel_icon27, R.drawable.channel_icon28 };

	AnimatorSet set;
	InterstitialAd interstitial;
	String[] msg={"Bol News Live, High Quality Online Streaming"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the keyboard closed when the screen opens, even though the search field can take
		// focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_main);
		// Fills the lists before initViews points the grid at the news list.
		initializeChannelList();

		initViews();
	}

	public void initViews() {

		set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.flip);

		actionBar = (RelativeLayout) findViewById(R.id.action);
		headTxt = (TextView) actionBar.findViewById(R.id.head_txt);
		headTxt.setText("Channels");
		newsTxt = (TextView) findViewById(R.id.news_txt);
		entertainmentTxt = (TextView) findViewById(R.id.entertainment_txt);
		channelsGrid = (GridView) findViewById(R.id.home_grid);
		searchEdt = (EditText) findViewById(R.id.search_edt);

		newsTxt.setOnClickListener(this);
		entertainmentTxt.setOnClickListener(this);

		adapter = new ChannelsAdapter();
		// Shows the news list first, matching the initial choice; this shares the list object
		// rather than copying it.
		tempChannels = newsChannelsItems;

		channelsGrid.setAdapter(adapter);

		searchEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Each keystroke builds a new list instead of clearing tempChannels, because
				// tempChannels may be the same object as one of the fixed lists, and clearing it
				// would empty that catalog.
				tempChannels = new ArrayList<ChannelItem>();

				// Matching is a case-insensitive substring test: typing "NEWS" gives "news", which
				// matches "express news" but not "capital tv". An empty string matches every name,
				// so clearing the box restores the full list as a new copy.
				String searchStr = s.toString().toLowerCase();
				Log.e("Search Str", "" + s.toString());
				// Any other value of choice leaves the result empty.
				if (choice == 'N') {
					for (ChannelItem item : newsChannelsItems) {
						String channelName = item.getChannelName()
								.toLowerCase();

						if (channelName.contains(searchStr)) {
							tempChannels.add(item);
						}
					}
				} else if (choice == 'E') {
					for (ChannelItem item : entertainmentChannelsItems) {
						String channelName = item.getChannelName()
								.toLowerCase();

						if (channelName.contains(searchStr)) {
							tempChannels.add(item);
						}
					}
				}

				adapter.notifyDataSetChanged();
			}
		});

		channelsGrid.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent m) {
				// Any touch on the grid hides the keyboard. Returning false leaves the event
				// unconsumed, so scrolling and cell clicks still work.
				hideKeyboard(v);
				return false;
			}
		});

		searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Search, Done, or an Enter key-down only closes the keyboard, since filtering
				// already happened as the text changed. Other actions return false so the editor
				// handles them as usual.
				boolean handled = false;
				// event is null for IME actions that don't come from a key press
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| event != null
						&& event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					hideKeyboard(v);
					handled = true;
				}
				return handled;
			}
		});

	}

	/**
	 * Loads the fixed channel catalog. Each entry pairs a drawable, a display name used by the
	 * filter, and the stream address handed to the player. The order of adds is the order of cells
	 * in the grid.
	 */
	public void initializeChannelList() {
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon2,
				"92 News", "http://cdn.ebound.tv/tv/channel92/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon4,
				"Express News",
				"http://cdn.ebound.tv/tv/express/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon3,
				"Capital Tv",
				"http://cdn.ebound.tv/tv/capitaltv/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon9,
				"Aaj News", "http://cdn.ebound.tv/tv/aajnews/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon11,
				"Waqt News",
				"http://cdn.ebound.tv/tv/waqtnews/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon10,
				"Roze News", "http://cdn.ebound.tv/tv/roze/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon12,
				"Abb Tak News",
				"http://cdn.ebound.tv/tv/abbtakk/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon13,
				"Aghaz Tv", "http://cdn.ebound.tv/tv/aghaz/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon15,
				"Vibe News", "http://cdn.ebound.tv/tv/nvibe/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon16,
				"Mehran Tv", "http://cdn.ebound.tv/tv/mehran/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon17,
				"Metro 1", "http://cdn.ebound.tv/tv/metroone/playlist.m3u8"));
		newsChannelsItems
				.add(new ChannelItem(R.drawable.channel_icon19, "Royal Tv",
						"http://cdn.ebound.tv/tv/royaltv/playlist.m3u8"));
		newsChannelsItems
				.add(new ChannelItem(R.drawable.channel_icon22, "City News",
						"http://cdn.ebound.tv/tv/city42/playlist.m3u8"));
		newsChannelsItems
				.add(new ChannelItem(R.drawable.channel_icon23,
						"Channel Five",
						"http://cdn.ebound.tv/tv/channelfive/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon24,
				"Sindh News",
				"http://cdn.ebound.tv/tv/sindhnews/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon25,
				"Such Tv", "http://cdn.ebound.tv/tv/suchtv/playlist.m3u8"));
		newsChannelsItems.add(new ChannelItem(R.drawable.channel_icon26,
				"Khyber News",
				"http://cdn.ebound.tv/tv/khybernews/playlist.m3u8"));

		entertainmentChannelsItems
				.add(new ChannelItem(R.drawable.channel_icon30,
						"Hum Tv", "http://cdn.ebound.tv/tv/humtv/playlist.m3u8"));
		entertainmentChannelsItems
				.add(new ChannelItem(R.drawable.channel_icon32,
						"Aplus", "http://cdn.ebound.tv/tv/aplus/playlist.m3u8"));
		entertainmentChannelsItems.add(new ChannelItem(
				R.drawable.channel_icon33, "Express Entertainment",
				"http://cdn.ebound.tv/tv/expressentertainment/playlist.m3u8"));
		entertainmentChannelsItems.add(new ChannelItem(
				R.drawable.channel_icon35, "Play Tv",
				"http://cdn.ebound.tv/tv/playtv/playlist.m3u8"));
		entertainmentChannelsItems.add(new ChannelItem(
				R.drawable.channel_icon36, "Style 360",
				"http://cdn.ebound.tv/tv/style360/playlist.m3u8"));
		entertainmentChannelsItems.add(new ChannelItem(
				R.drawable.channel_icon29, "Masala Tv",
				"http://cdn.ebound.tv/tv/masalatv/playlist.m3u8"));
		entertainmentChannelsItems.add(new ChannelItem(
				R.drawable.channel_icon37, "Hum Sitaray",
				"http://cdn.ebound.tv/tv/hum2/playlist.m3u8"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_txt:
			hideKeyboard(newsTxt);
			// The selected tab gets the filled style and the other tab the plain one; the
			// entertainment case mirrors this.
			newsTxt.setBackgroundColor(Color.parseColor("#01AAED"));
			newsTxt.setTextColor(Color.parseColor("#ffffff"));
			entertainmentTxt.setBackgroundColor(Color.parseColor("#F2F2F2"));
			entertainmentTxt.setTextColor(Color.parseColor("#01AAED"));
			// Clearing the field can fire onTextChanged while choice still holds the old tab,
			// which builds a list from the wrong set. The assignment to tempChannels below
			// replaces that list, so these steps must stay in this order.
			searchEdt.setText("");
			choice = 'N';
			tempChannels = newsChannelsItems;
			adapter.notifyDataSetChanged();

			break;

		case R.id.entertainment_txt:
			hideKeyboard(entertainmentTxt);
			entertainmentTxt.setBackgroundColor(Color.parseColor("#01AAED"));
			entertainmentTxt.setTextColor(Color.parseColor("#ffffff"));
			newsTxt.setBackgroundColor(Color.parseColor("#F2F2F2"));
			newsTxt.setTextColor(Color.parseColor("#01AAED"));
			searchEdt.setText("");
			choice = 'E';
			tempChannels = entertainmentChannelsItems;
			adapter.notifyDataSetChanged();
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Asks for focus on the header text so the search field is not focused when the screen
		// comes back.
		headTxt.requestFocus();
	}

	/**
	 * Closes the soft keyboard for the window that the given view is attached to, so any view in
	 * this activity can be passed.
	 */
	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}

	/**
	 * Grid adapter over tempChannels. Count, items and clicks all read the outer field at call
	 * time, and the adapter keeps no list of its own.
	 */
	class ChannelsAdapter extends BaseAdapter {

		class ViewHolder {
			TextView txt;
			ImageView img;
		}

		/**
		 * Scratch reference reused by getView; each cell keeps its own holder in its tag, so this
		 * field only carries the one being bound.
		 */
		ViewHolder holder;

		public ChannelsAdapter() {
		}

		@Override
		public int getCount() {
			return tempChannels.size();
		}

		@Override
		public Object getItem(int pos) {
			return tempChannels.get(pos);
		}

		@Override
		public long getItemId(int arg0) {
			// Every item reports id 0; the click handler relies on the view id instead.
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup groupView) {

			// A new cell is inflated and its child views are looked up once, then cached in its
			// tag. A recycled cell reuses that cached holder instead of calling findViewById
			// again.
			if (convertView == null) {
				convertView = LayoutInflater.from(MainActivity.this).inflate(
						R.layout.item_grid, null);
				holder = new ViewHolder();
				holder.txt = (TextView) convertView.findViewById(R.id.msg_txt);
				holder.img = (ImageView) convertView.findViewById(R.id.image);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ChannelItem item = (ChannelItem) getItem(pos);

			holder.txt.setText("Watch "+item.getChannelName()+" - High Quality Streaming");
			holder.img.setImageResource(item.getChannelImg());
			// the position is kept as the view id for the click handler
			convertView.setId(pos);
			// The listener reads tempChannels at tap time, so after filtering, position 2 means
			// the third channel in the filtered list, not in the full catalog. The address goes to
			// PlayChannelActivity under the key "script".
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent starter = new Intent(MainActivity.this,
							PlayChannelActivity.class);
					starter.putExtra("script", tempChannels.get(view.getId())
							.getScriptURL());
					startActivity(starter);

				}
			});

			// A fresh animation is loaded for each bound cell and given a 500 ms duration.
			// setAnimation attaches it to the view so it runs when the view is next drawn.
			anim = AnimationUtils
					.loadAnimation(getApplicationContext(), R.anim.flip_anim);
			anim.setDuration(500);
			convertView.setAnimation(anim);

			return convertView;
		}
	}

}
