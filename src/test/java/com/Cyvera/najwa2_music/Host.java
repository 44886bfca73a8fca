package com.Cyvera.najwa2_music;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.SeekBar;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, as a device and the network would play it: Robolectric's shadow media player
 * learns each stream's length here, and the user's actions reach MainActivity through its views.
 */
final class Host {
	/** The media player MainActivity created last. */
	static MediaPlayer player;
	/** The lifecycle of the screen that launch opened. */
	private static ActivityController<MainActivity> screen;

	/**
	 * Launches MainActivity. Track i's stream is lengths[i % lengths.length] ms long; a new player
	 * reports a length of 0, as on a device.
	 */
	static MainActivity launch(int... lengths) {
		DataSource empty = DataSource.toDataSource("empty");
		ShadowMediaPlayer.addMediaInfo(empty, new MediaInfo(0, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> {
			player = created;
			shadow.doSetDataSource(empty);
		});
		String[] urls = new MainActivity().songs_urls;
		for (int i = 0; i < urls.length; i++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(urls[i]),
					new MediaInfo(lengths[i % lengths.length], 0));
		}
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		return screen.get();
	}

	/** The screen is left for good, after back or otherwise, and Android destroys it. */
	static void close() {
		screen.pause().stop().destroy();
	}

	static void tap(MainActivity a, int row) {
		ListView lv = a.findViewById(R.id.lv);
		lv.performItemClick(null, row, row);
		shadowOf(getMainLooper()).idle();
	}

	static void press(MainActivity a, int button) {
		a.findViewById(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Drags the seek bar to ms and lets go. */
	static void seek(MainActivity a, int ms) {
		SeekBar sb = a.findViewById(R.id.seekBar);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(sb).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(sb);
		sb.setProgress(ms);
		listener.onStopTrackingTouch(sb);
	}

	/**
	 * Lets ms of playback pass, a second at a time at the end, with real time after each step for
	 * the position poller (500 ms between reads) to catch up.
	 */
	static void play(long ms) throws InterruptedException {
		long step = Math.max(0, ms - 2000);
		do {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step));
			Thread.sleep(700);
			ms -= step;
			step = Math.min(1000, ms);
		} while (ms > 0);
	}
}
