/*
 * Tests MainActivity under Robolectric: Host launches it with three stream lengths, and each test
 * drives it through taps, button presses, seek-bar drags and clock advances, then checks the
 * shadow player's source and state, the labels, the seek bar and the "Ads" log. Every test starts
 * from a fresh screen made in open, and close tears it down unless the test already destroyed it.
 * Tests that call Host.play also sleep in real time, so the position poller thread can publish its
 * reads.
 */
package com.Cyvera.najwa2_music;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Track i's length is LENGTHS[i % 3], so each neighbour's duration label differs. */
	private static final int[] LENGTHS = {185000, 240000, 3725000};
	/**
	 * Index of the last track; theLastRowPlaysItsOwnStream ties it to the list's row count minus
	 * one.
	 */
	private static final int LAST = 38;
	private MainActivity a;

	@Before
	public void open() {
		a = Host.launch(LENGTHS);
	}

	@After
	public void close() {
		// Tests that call Host.close themselves leave a destroyed activity, so its lifecycle is
		// not driven a second time.
		if (!a.isDestroyed()) {
			Host.close();
		}
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private SeekBar seekBar() {
		return a.findViewById(R.id.seekBar);
	}

	/** The current-time label a few timer ticks after the poller has read position ms. */
	private String timeShownAfterThePollerReads(int position) {
		// Setting the field the poller fills stands in for playback; for example 65000 shows as
		// "1:05" once the timer has ticked during the 3 s of looper time.
		a.currentPosition = position;
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		return text(R.id.textViewCurrentTime);
	}

	private int playIcon() {
		return shadowOf(a.findViewById(R.id.imageButton_play).getBackground()).getCreatedFromResId();
	}

	/** Track i's stream plays and the screen shows its title and length. */
	private void assertPlays(int i) {
		assertEquals(DataSource.toDataSource(a.songs_urls[i]), shadowOf(Host.player).getDataSource());
		assertEquals(State.STARTED, shadowOf(Host.player).getState());
		assertEquals(a.songs_name[i], text(R.id.name));
		// Lengths repeat every three tracks, so track 4 expects LENGTHS[1], 240000 ms.
		assertEquals(a.milliSecondsToTimer(LENGTHS[i % 3]), text(R.id.textViewDuration));
		assertEquals(LENGTHS[i % 3], seekBar().getMax());
	}

	@Test
	public void openShowsTheListControlsAndAds() {
		ListView lv = a.findViewById(R.id.lv);
		assertEquals(a.songs_urls.length, lv.getCount());
		assertEquals(a.songs_name[0], lv.getItemAtPosition(0));
		assertEquals(0, seekBar().getMax());
		assertEquals("0:00", text(R.id.textViewCurrentTime));
		assertEquals(List.of("banner requested", "interstitial requested"), adLog());
		assertEquals("1:05", timeShownAfterThePollerReads(65000));
	}

	@Test
	public void pickingARowPlaysItsStreamAndStartsThePollerOnce() {
		Host.tap(a, 2);
		assertPlays(2);
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		// The poller thread is started by the first pick; the later picks below rely on it still
		// running.
		assertTrue(a.updateSeekBar.isAlive());
		Host.tap(a, 4);
		assertPlays(4);
		// A slow stream is prepared while the screen goes on, and plays once it is ready.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.songs_urls[5]), new MediaInfo(LENGTHS[2], 5000));
		// The uptime clock is read before the tap so the next check proves the tap returned
		// without the 5000 ms preparation passing.
		long now = SystemClock.uptimeMillis();
		Host.tap(a, 5);
		assertEquals(now, SystemClock.uptimeMillis());
		assertEquals(State.PREPARING, shadowOf(Host.player).getState());
		// Five seconds of looper time covers the 5000 ms preparation delay, after which the track
		// must be started.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertPlays(5);
	}

	@Test
	public void aStreamThatFailsIsNotStartedAndThePlayIconComesBack() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.songs_urls[2]), new MediaInfo(LENGTHS[2], -1));
		Host.tap(a, 2);
		// The stream is never prepared: the player reports it can't be reached, as on a device.
		shadowOf(Host.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(State.ERROR, shadowOf(Host.player).getState());
		// After the error the play icon returns and the seek bar keeps its max of 0, as no length
		// was ever learned.
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		assertEquals(0, seekBar().getMax());
	}

	@Test
	public void theLastRowPlaysItsOwnStream() {
		Host.tap(a, ((ListView) a.findViewById(R.id.lv)).getCount() - 1);
		assertPlays(LAST);
	}

	@Test
	public void nextPlaysTheFollowingTrack() {
		Host.tap(a, 2);
		Host.press(a, R.id.imageButton_next);
		assertPlays(3);
	}

	@Test
	public void previousPlaysThePrecedingTrack() {
		Host.tap(a, 2);
		Host.press(a, R.id.imageButton_prev);
		assertPlays(1);
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() {
		// From the last track next wraps to 0, and previous from 0 wraps back to LAST.
		Host.tap(a, LAST);
		Host.press(a, R.id.imageButton_next);
		assertPlays(0);
		Host.press(a, R.id.imageButton_prev);
		assertPlays(LAST);
	}

	@Test
	public void playStartsTheFirstTrackThenPausesAndResumesIt() {
		Host.press(a, R.id.imageButton_play);
		assertPlays(0);
		// Five seconds of looper time advance the position, so resuming can be checked against a
		// nonzero value.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		Host.press(a, R.id.imageButton_play);
		assertEquals(State.PAUSED, shadowOf(Host.player).getState());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		int at = Host.player.getCurrentPosition();
		// As on a device, the paused player refuses a new source and preparation.
		shadowOf(Host.player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		Host.press(a, R.id.imageButton_play);
		assertPlays(0);
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		// The position is unchanged, so the player was started again from where it paused rather
		// than reloaded.
		assertEquals(at, Host.player.getCurrentPosition());
	}

	@Test
	public void lettingGoOfTheSeekBarMovesPlaybackAndShowsTheTime() {
		Host.tap(a, 2);
		Host.seek(a, 60000);
		// The label is read before idling, so it must change as soon as the bar is let go.
		assertEquals("1:00", text(R.id.textViewCurrentTime));
		// Idling lets the seek reach the player, which then reports 60000.
		shadowOf(getMainLooper()).idle();
		assertEquals(60000, Host.player.getCurrentPosition());
	}

	@Test
	public void progressMovesTheSeekBarAndTheTime() throws InterruptedException {
		Host.tap(a, 2);
		// Host.play(3000) runs three 1000 ms steps, each followed by 700 ms of real sleep for the
		// poller.
		Host.play(3000);
		assertEquals(Host.player.getCurrentPosition(), seekBar().getProgress());
		assertTrue(seekBar().getProgress() >= 3000);
		// The label is expected one second behind the position the poller last stored.
		assertEquals(a.milliSecondsToTimer(a.currentPosition - 1000), text(R.id.textViewCurrentTime));
	}

	@Test
	public void thePollerFollowsATrackPickedAfterTheFirstHasEnded() throws InterruptedException {
		// Relaunches with every track 1500 ms long, so two seconds of play runs track 0 to
		// completion.
		Host.close();
		a = Host.launch(1500);
		Host.tap(a, 0);
		Host.play(2000);
		assertEquals(State.PLAYBACK_COMPLETED, shadowOf(Host.player).getState());
		Host.tap(a, 1);
		Host.play(1000);
		// Progress matching the new player shows the poller reads the player picked after
		// completion.
		assertEquals(Host.player.getCurrentPosition(), seekBar().getProgress());
		assertTrue(seekBar().getProgress() >= 1000);
	}

	@Test
	public void backStopsPlaybackAndTheTimerAndCloses() {
		Host.tap(a, 2);
		a.onBackPressed();
		assertEquals(State.STOPPED, shadowOf(Host.player).getState());
		assertTrue(a.isFinishing());
		// Once back has been pressed the label stays at "0:00" even though the position field says
		// 65000.
		assertEquals("0:00", timeShownAfterThePollerReads(65000));
	}

	@Test
	public void leavingTheScreenReleasesThePlayerAndEndsTheTimerAndThePoller() {
		Host.tap(a, 2);
		Host.close();
		assertEquals(State.END, shadowOf(Host.player).getState());
		assertFalse(a.updateSeekBar.isAlive());
		assertEquals("0:00", timeShownAfterThePollerReads(65000));
	}

	@Test
	public void aTrackChangeShowsTheReadyInterstitialAndRequestsMore() {
		// Clearing the log leaves only the lines the tap produces.
		ShadowLog.clear();
		Host.tap(a, 2);
		// The interstitial loaded at launch is shown on the change, and two new requests follow
		// it.
		assertEquals(List.of("interstitial shown", "interstitial requested", "interstitial requested"), adLog());
	}

	@Test
	public void timeFormatShowsHoursOnlyWhenThereAndPadsSeconds() {
		// 185000 ms is 3 min 5 s; 3725000 ms is 1 h 2 min 5 s; 59999 ms drops its fraction and
		// shows 59 s.
		assertEquals("3:05", a.milliSecondsToTimer(185000));
		assertEquals("1:2:05", a.milliSecondsToTimer(3725000));
		assertEquals("0:59", a.milliSecondsToTimer(59999));
	}

	private static List<String> adLog() {
		// Messages logged under the "Ads" tag, in the order they were logged.
		return ShadowLog.getLogsForTag("Ads").stream().map(l -> l.msg).collect(Collectors.toList());
	}
}
