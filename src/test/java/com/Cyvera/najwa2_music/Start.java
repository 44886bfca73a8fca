/*
 * Runs MainActivity as a scripted session: track lengths and a whitespace-separated action list
 * come from system properties, Host launches the screen and performs each action, and a status
 * line is printed after launch and after each action. Finally the window's decor view is drawn to
 * target/screen.png and the screen is closed.
 */
package com.Cyvera.najwa2_music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start here: MainActivity launched under Robolectric, the host, and driven by the
 * user's actions. Run with mvn test -Dtest=Start [-Dlengths=MS,MS,...] [-Dactions="..."].
 * Actions: tap:N, next, prev, play, seek:MS, wait:MS, back. Writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		// The default lengths match the tests; each comma-separated value is trimmed, and a
		// non-number throws NumberFormatException.
		int[] lengths = Arrays.stream(System.getProperty("lengths", "185000,240000,3725000").split(","))
				.mapToInt(s -> Integer.parseInt(s.trim())).toArray();
		MainActivity a = Host.launch(lengths);
		show(a, "open");
		for (String action : System.getProperty("actions", "tap:2 next prev play play seek:60000 wait:3000 back")
				.trim().split("\\s+")) {
			// "seek:60000" splits into "seek" and "60000"; a tap or seek with no number after the
			// colon throws when words[1] is read.
			String[] words = action.split(":");
			switch (words[0]) {
				case "tap": Host.tap(a, Integer.parseInt(words[1])); break;
				case "next": Host.press(a, R.id.imageButton_next); break;
				case "prev": Host.press(a, R.id.imageButton_prev); break;
				case "play": Host.press(a, R.id.imageButton_play); break;
				case "seek": Host.seek(a, Integer.parseInt(words[1])); break;
				// Waiting advances looper time and also sleeps in real time, 700 ms per step.
				case "wait": Host.play(Long.parseLong(words[1])); break;
				// Back only finishes the screen; Host.close at the end still runs pause, stop and
				// destroy.
				case "back": a.onBackPressed(); break;
				default: throw new IllegalArgumentException("unknown action " + action);
			}
			show(a, action);
		}
		View screen = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Under the class's native graphics mode this draw renders real pixels into the bitmap.
		screen.draw(new Canvas(bitmap));
		// The stream is closed by try-with-resources; the target directory must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Host.close();
	}

	private static void show(MainActivity a, String action) {
		SeekBar sb = a.findViewById(R.id.seekBar);
		System.out.printf("%-12s rows=%d name=%s time=%s duration=%s seek=%d/%d playing=%b"
				+ " interstitials shown=%d requested=%d%s%n", action,
				((ListView) a.findViewById(R.id.lv)).getCount(), text(a, R.id.name), text(a, R.id.textViewCurrentTime),
				text(a, R.id.textViewDuration), sb.getProgress(), sb.getMax(), Host.player.isPlaying(),
				count("interstitial shown"), count("interstitial requested"), a.isFinishing() ? " closed" : "");
	}

	private static long count(String adLogLine) {
		// Counts exact matches over the whole run, since the log is never cleared here, so the
		// numbers printed only grow.
		return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals(adLogLine)).count();
	}

	private static CharSequence text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText();
	}
}
