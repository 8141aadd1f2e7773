/*
 * Plays the stream whose URL arrives in the launching intent's "script" extra: the URL is parsed
 * into a Uri, handed to the layout's video view, and playback starts during creation.
 */
package com.cylevo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.VideoView;

public class PlayChannelActivity extends ActionBarActivity {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_channel);

		// MainActivity passes the chosen channel's stream URL as "script"
		String scriptURL = getIntent().getStringExtra("script");
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setVideoURI(Uri.parse(scriptURL));
		videoView.start();
	}

}
