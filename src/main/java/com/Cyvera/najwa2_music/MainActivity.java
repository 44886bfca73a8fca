/*
 * Plays a fixed list of online MP3 streams through one shared MediaPlayer, chosen from a list or
 * stepped with next and previous buttons, while banner and interstitial ads load alongside. Each
 * list tap or next/previous press resets the player, sets the URL at index counter and calls
 * prepareAsync, and the prepared listener then starts playback and sizes the seek bar. A
 * background thread copies the player position every 500 ms into currentPosition and the seek bar,
 * and a self-restarting one-second CountDownTimer writes that value into the elapsed-time label.
 * songs_urls, songs_name and titles are parallel arrays indexed by counter. Teardown runs in
 * onDestroy, which stops both background loops before releasing the player.
 */
package com.Cyvera.najwa2_music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener{
	/**
	 * Each entry up to songs_urls.length is replaced in onCreate before any control can read it;
	 * after that titles[i] is the label text for track i, read by counter or by the tapped row
	 * position.
	 */
	public String titles[] ={
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							""};
	/**
	 * One player serves every track: each list tap and next/previous press calls reset() to bring
	 * it back to idle, then setDataSource and prepareAsync; release() in onDestroy ends its use.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * total holds the prepared track's length in milliseconds. counter is the current index into
	 * songs_urls, songs_name and titles, kept within 0..songs_urls.length-1 by the next and
	 * previous wrap-around. up is 1 until the poller thread has been started and 2 afterwards,
	 * because a Thread can be started only once.
	 */
	private int total ,counter=0,up=1;
	private TextView name;

	/**
	 * Full-screen ad shown after a track change only when one has finished loading; a fresh one is
	 * requested both right after showing and when it is closed.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * Stream addresses. Index i here, in songs_name and in titles refers to the same track, and
	 * songs_urls.length bounds counter.
	 */
	final String[] songs_urls = {
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/0.%D9%8A%D8%AD%D8%B1%D9%82%D9%84%D9%83%20%D9%82%D9%84%D8%A8%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/01.%D8%B9%D9%84%D9%89%20%D9%86%D9%88%D9%85%20%D8%B9%D9%8A%D9%86%D9%8A.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/02.%D9%82%D9%85%D8%B1%20%D8%A7%D9%84%D8%B9%D8%B4%D8%A7%D9%82.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/03.%D8%A7%D9%87%20%D9%85%D9%86%20%D8%A7%D9%84%D8%BA%D8%B1%D8%A7%D9%85.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/04.%D8%A7%D9%84%D8%AF%D9%86%D9%8A%D9%89%20%D8%AA%D8%AD%D8%AF%D9%8A%D8%AA.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/05.%D8%AA%D8%B9%D8%A7%20%D8%A8%D9%88%D8%B1%D8%AF%20%D8%A8%D9%82%D9%84%D8%A8%D9%8A%20.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/1.%D8%AD%D8%A8%D9%8A%D8%A8%D9%8A%20%D9%85%D9%8A%D9%86.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/2.%D9%8A%D8%AE%D8%B1%D8%A8%20%D8%A8%D9%8A%D8%AA%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D8%A8%D9%88%D8%B3%20%D8%B9%D9%86%D9%8A%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%84%D8%AD%D9%84%D9%85%20%D8%A7%D9%84%D8%A7%D8%A8%D9%8A%D8%B6.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%84%D8%AD%D9%86%D9%8A%D9%86.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%84%D8%AF%D9%86%D9%8A%D8%A7%20%D8%A7%D9%85.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%84%D9%84%D9%87%20%D9%8A%D8%B4%D8%BA%D9%84%D9%88%D8%A7%20%D8%A8%D8%A7%D9%84%D9%88.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%85%D9%86%D8%AA%20%D9%82%D9%84%D8%A8%D9%8A.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%86%D8%A7%20%D8%B1%D9%88%D8%AD%20%D9%8A%D8%A7%20%D8%B1%D9%88%D8%AD%D9%8A.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%86%D8%AA%20%D8%A7%D9%84%D8%B4%D9%85%D8%B3.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A7%D9%8A%D8%AF%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A8%D8%A7%D9%84%D8%B3%D9%86%D8%A9%20%D8%A8%D8%B4%D9%88%D9%81%D9%83%20%D9%85%D8%B1%D8%A9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A8%D8%AD%D8%A8%D9%83%20%D9%88%D9%84%D8%B9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A8%D8%AD%D9%83%D9%8A%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A8%D8%AE%D8%A7%D9%81%20%D9%86%20%D8%A7%D9%84%D9%85%D9%8A%D8%A9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A8%D8%AF%D9%83%20%D8%AA%D8%B1%D8%AC%D8%B9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%A8%D9%8A%D8%A7%D8%B9%20%D8%A7%D9%84%D9%8A%D9%86%D8%A7%D8%B3%D8%A8.mp3",
            "http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AA%D8%B9%D8%A7%20%D8%AE%D8%A8%D9%8A%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AB%D8%A7%D9%84%D8%AB%20%D9%85%D8%B1%D8%A9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AD%D8%AA%D9%89%20%D8%A8%D8%A7%D8%AD%D9%84%D8%A7%D9%85%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AD%D8%B1%D8%A7%D9%85%D9%8A.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AE%D9%84%D9%8A%D9%86%D9%8A%20%D8%A7%D8%B4%D9%88%D9%81%D9%83%20%D8%A8%D8%A7%D9%84%D9%84%D9%8A%D9%84.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AE%D9%84%D9%8A%D9%86%D9%8A%20%D8%A7%D8%B4%D9%88%D9%81%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%AF%D9%84%D9%8A%D9%84.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B1%D8%A7%D8%AC%D8%B9%20%D8%AA%D8%B3%D8%A7%D9%84%20%D8%B9%20%D9%85%D9%8A%D9%86.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B1%D8%A7%D8%AD%20%D9%8A%D8%A7%20%D8%A8%D8%A7%20%D8%A7%D9%84%D9%88%D9%83%D9%86.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B4%D9%88%20%D8%AC%D8%A7%D9%86%D9%8A.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B4%D9%88%20%D8%AD%D8%A7%D9%84%D9%8A%D8%A7%D9%84%D9%8A.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B4%D9%88%20%D9%87%D8%A7%D9%84%D9%87%D9%84%D8%A9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B7%D9%85%D8%B9%D8%AA%D9%83.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B9%D8%A7%D9%84%D8%B5%D8%AE%D8%B1%D8%A9.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B9%D8%B7%D8%B1%20%D8%A7%D9%84%D9%85%D8%AC%D8%AF.mp3",
			"http://douniamp3.org/music/test2/%D8%A3%D8%BA%D8%A7%D9%86%D9%8A%20%D8%A7%D9%84%D8%B4%D8%B1%D9%82%D9%8A/%D8%A7%D8%BA%D8%A7%D9%86%D9%8A-%D9%86%D8%AC%D9%88%D9%89-%D9%83%D8%B1%D9%85-2017/%D8%B9%D9%85%20%D8%A8%D9%85%D8%B2%D8%AD%20%D9%85%D8%B9%D9%83.mp3"

	};
	/**
	 * Titles shown in the list. The adapter position is used directly as an index into songs_urls
	 * and titles, so the order must match songs_urls.
	 */
	final String[] songs_name = {

						"يحرقلك قلبك",
						"على نوم عيني",
						"قمر العشاق",
						"آه من الغرام",
						"الدنيا تحديت",
						"تعا بورد بقلبي",
						"حبيبي مين",
						"يخرب بيتك",
						"ابوس عنيك",
						"الحلم الأبيض",
						"الحنين",
						"الدنيا أم",
						"الله يشغلوا بالو",
						"امنت قلبي",
						"انا روح يا روحي",
						"انت الشمس",
						"ايدك",
						"\u0628\u0627\u0644\u0633\u0646\u0629 \u0628\u0634\u0648\ufffd?\u0643 \u0645\u0631\u0629",
						"بحبك ولع",
						"بحكيك",
						"\u0628\u062e\u0627\ufffd? \u0646 \u0627\u0644\u0645\u064a\u0629",
						"بدك ترجع",
						"بياع اليناسب",
						"تعا خبيك",
						"ثالث مرة",
						"حتى باحلامك",
						"حرامي",
						"\u062e\u0644\u064a\u0646\u064a \u0627\u0634\u0648\ufffd?\u0643 \u0628\u0627\u0644\u0644\u064a\u0644",
						"\u062e\u0644\u064a\u0646\u064a \u0627\u0634\u0648\ufffd?\u0643",
						"دليل",
						"راجع تسال ع مين",
						"راح يا با الوكن",
						"شو جاني",
						"شو حاليالي",
						"شو هالهلة",
						"طمعتك",
						"عالصخرة",
						"عطر المجد",
						"عم بمزح معك"
	};
	
	SeekBar sb;
	
	/**
	 * Started at most once, from the first list tap or play press, guarded by up; interrupted and
	 * joined in onDestroy.
	 */
	Thread updateSeekBar;
	/**
	 * Written by the poller thread every 500 ms and read on the main thread by the timer tick;
	 * volatile makes each write visible to the reader without locking. Stays 0 until the poller
	 * has run.
	 */
	public volatile int currentPosition;
	/**
	 * One-second timer that keeps the elapsed-time label in step with currentPosition; cancelled
	 * in onBackPressed and in onDestroy.
	 */
	CountDownTimer timer;
	AudioManager audioManager = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main); 
		ImageButton btn_prev = (ImageButton) findViewById(R.id.imageButton_prev);
		ImageButton btn_next = (ImageButton) findViewById(R.id.imageButton_next);
		ImageButton btn_play = (ImageButton) findViewById(R.id.imageButton_play);
		name = (TextView) findViewById(R.id.name);
		final TextView textViewDuration = (TextView) findViewById(R.id.textViewDuration);
		final TextView textViewCurrentTime = (TextView) findViewById(R.id.textViewCurrentTime);
		// The banner is requested once here and is not reloaded anywhere in this class.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The ad unit id comes from a string resource, and the first load is requested at once so
		// an ad may be ready by the first track change.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
		requestNewInterstitial();
		// After the user closes an ad the next one is loaded, so another may be ready for a later
		// track change.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				requestNewInterstitial();
			}
		});
		
		 // Seek bar max and progress are in milliseconds: max comes from getDuration in
		 // onPrepared, progress from getCurrentPosition, and seekTo reads progress back as
		 // milliseconds.
		 sb = (SeekBar)findViewById(R.id.seekBar);
		 
		 // Polls the player position and moves the seek bar until the activity is destroyed
		 this.updateSeekBar = new Thread() {

				@Override
				public void run() {
					
					// It follows whatever track plays, for as long as the screen is open.
				    currentPosition = 0;
				 
				    // The interrupt from onDestroy cuts the 500 ms sleep short, so this check sees
				    // the destroyed activity sooner and the loop exits.
				    while (!isDestroyed()) {
				        try {
				            sleep(500);
				            // The poll runs in every player state, including paused, so after a
				            // pause the seek bar and time label stay on the paused position.
				            currentPosition = mediaPlayer.getCurrentPosition();			
				            sb.setProgress(currentPosition);
				        } catch (InterruptedException e) {
				            // onDestroy wakes the poller so that it ends.
				        }
				    }
				}
				
			};
           // Created once per activity; the audio stream type is set before any prepare, as
           // MediaPlayer requires.
           mediaPlayer = new MediaPlayer();
	              mediaPlayer.setAudioStreamType(AudioManager. STREAM_MUSIC);
		// Streams are prepared with prepareAsync(), so a slow network never blocks the screen. A
		// stream starts, and its length is shown, only once it is prepared.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Runs on the main thread when any prepareAsync completes, whichever control asked
				// for it, and starts playback at once.
				mediaPlayer.start();
				// Resizing the seek bar to the new track's length keeps the poller's progress in
				// range; for a 3:25 track max becomes 205000.
				sb.setMax(mediaPlayer.getDuration());
				total = mediaPlayer.getDuration();
				textViewDuration.setText(milliSecondsToTimer(total));
			}
		});
		// A stream that can't be reached or played is not started, and the button offers play.
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Puts the play icon back, since the list tap or play press had already switched
				// it to pause.
				btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// an OnCompletionListener.
				return true;
			}
		});
			
		 final ListView lv = (ListView) findViewById(R.id.lv);
		 
		 // This fills titles by index from songs_name. Replacing the whole URL string with the name
		 // leaves titles[i] equal to songs_name[i]. Both titles and songs_name need at least
		 // songs_urls.length entries, or this throws ArrayIndexOutOfBoundsException.
		 for (int i = 0; i < songs_urls.length; i++) {
			titles[i] = songs_urls[i].toString().replace(songs_urls[i], songs_name[i]);
		}
		 
		// Each row uses the text_style layout, whose TextView with id tx receives the string at
		// that position.
		final ArrayAdapter<String> ayoubList=new ArrayAdapter<String>(this, R.layout.text_style, R.id.tx, songs_name);
		lv.setAdapter(ayoubList);
		// No data source is set yet at this point; the real maximum is set in onPrepared once a
		// track is ready.
		sb.setMax(mediaPlayer.getDuration());
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking on release moves playback to where the thumb stopped, and the label is
				// written at once instead of waiting for the next poll and timer tick.
				mediaPlayer.seekTo(seekBar.getProgress());
				
				textViewCurrentTime.setText(milliSecondsToTimer(seekBar.getProgress()));
			
			
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			// Also seeks when the thumb is first touched, to the progress it had at that moment.
			mediaPlayer.seekTo(seekBar.getProgress());
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
		// click list
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {
			    // counter follows the tapped row so next, previous and play continue from this
			    // track.
			    counter=position;
				try {
					// reset() returns the player to idle from any state, and idle is the only
					// state in which setDataSource is accepted; without it a second tap would fail
					// with IllegalStateException.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(songs_urls[position]);
				} 
				catch (IllegalArgumentException e) {e.printStackTrace();} 
				catch (SecurityException e) {e.printStackTrace();} 
				catch (IllegalStateException e) {e.printStackTrace();} 
				catch (IOException e) {e.printStackTrace();}
				// prepareAsync() returns at once; the prepared listener starts the stream and shows
				// its length. Failures from setDataSource or prepareAsync are only printed.
				try {mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				// The icon switches to pause at once, before the stream is prepared; if preparing
				// fails the error listener switches it back.
				btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
				// The first track choice starts the poller; later taps skip this because up is 2.
				if (up == 1) {
					updateSeekBar.start();
					up=2;
				}
				// titles holds the same titles as songs_name by index, so the label matches the
				// tapped row.
				name.setText(titles[position]);
				// When no ad has finished loading, the tap just plays the track with no ad.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// Wraps around: any index below songs_urls.length-1 steps up by one, and the last one
			// goes back to 0 in the else branch; with 39 tracks, 5 becomes 6 and 38 becomes 0.
			if (counter< songs_urls.length-1 ) {
				counter++;
				// Any exception from reset() is dropped so the switch carries on to setDataSource.
				try {mediaPlayer.reset();} catch (Exception e) {}
				try { mediaPlayer.setDataSource(songs_urls[counter]);}
				catch (IllegalArgumentException e) {e.printStackTrace();} 
				catch (SecurityException e) {e.printStackTrace();} 
				catch (IllegalStateException e) {e.printStackTrace();} 
				catch (IOException e) {e.printStackTrace();}
				try {mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {e.printStackTrace();} 
				}
			else {
				counter=0;
				try {mediaPlayer.reset();} catch (Exception e) {}
				try { mediaPlayer.setDataSource(songs_urls[counter]);}
				catch (IllegalArgumentException e) {e.printStackTrace();} 
				catch (SecurityException e) {e.printStackTrace();} 
				catch (IllegalStateException e) {e.printStackTrace();} 
				catch (IOException e) {e.printStackTrace();}
				try {mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {e.printStackTrace();} 
			}
				// The label is set after either branch using the new counter; the play icon is
				// left as it was.
				name.setText(titles[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}
		});

		btn_prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// Mirror of next: any index above 0 steps down by one, and 0 wraps to
			// songs_urls.length-1, so with 39 tracks 0 becomes 38.
			if (counter > 0 ) {
				counter--;
				try {mediaPlayer.reset();} catch (Exception e) {}
				try { mediaPlayer.setDataSource(songs_urls[counter]);}
				catch (IllegalArgumentException e) {e.printStackTrace();} 
				catch (SecurityException e) {e.printStackTrace();} 
				catch (IllegalStateException e) {e.printStackTrace();} 
				catch (IOException e) {e.printStackTrace();}
				try {mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {e.printStackTrace();} 
			}
			else {
				counter = songs_urls.length-1;
				try {mediaPlayer.reset();} catch (Exception e) {}
				try { mediaPlayer.setDataSource(songs_urls[counter]);}
				catch (IllegalArgumentException e) {e.printStackTrace();} 
				catch (SecurityException e) {e.printStackTrace();} 
				catch (IllegalStateException e) {e.printStackTrace();} 
				catch (IOException e) {e.printStackTrace();}
				try {mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {e.printStackTrace();} 
			}
				// Same label and ad handling as the next button, using the decremented or wrapped
				// counter.
				name.setText(titles[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}
		});

		btn_play.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// isPlaying() is false while a stream is still preparing, paused, finished or
				// idle, so each of these takes the play branch.
				if (mediaPlayer.isPlaying()) {
					btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
					mediaPlayer.pause();
				}

		else{
			btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
					
				// This reuses the current player without reset(): on a fresh idle player the data
				// source is set, and in any other state setDataSource throws
				// IllegalStateException, which is only printed.
				try { mediaPlayer.setDataSource(songs_urls[counter]);}
				catch (IllegalArgumentException e) {e.printStackTrace();} 
				catch (SecurityException e) {e.printStackTrace();} 
				catch (IllegalStateException e) {e.printStackTrace();} 
				catch (IOException e) {e.printStackTrace();}
				// A new player is prepared here and started by the prepared listener. A paused or
				// finished track can't be prepared again, so it is started as it is.
				try {mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {mediaPlayer.start();}
               // Play can be the first control used, so it can also be what starts the poller.
               if (up == 1) {
            	   updateSeekBar.start();
            	   up =2;
				}
				}
				// Set on both pause and play, so the label shows titles[counter], which is track 0
				// if nothing was chosen yet.
				name.setText(titles[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}

			}
		});
	
	// Restarts itself every second to refresh the current time label
	timer = new CountDownTimer(1000, 1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
		 	// Shows the value the poller last stored, so the label can trail the player by up to
		 	// the 500 ms poll interval; before the poller starts it reads 0 and shows 0:00.
		 	textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));	
		 		 	
		}
		
		@Override
		public void onFinish() {
			// Restarting on finish makes the one-second timer repeat indefinitely; cancel() in
			// onBackPressed or onDestroy is what stops it.
			timer.start();
						
		}
	};
	timer.start();
}
	
	/**
	 * Formats a millisecond count as [h:]m:ss, with hours only when nonzero, seconds padded to two
	 * digits and minutes not padded. For 3,725,000 ms, hours is 1, the remainder 125,000 gives
	 * minutes 2 and seconds 5, so the result is 1:2:05; 65,000 ms gives 1:05 and 0 gives 0:00.
	 */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";
 
		// Convert total duration into time
		   int hours = (int)( milliseconds / (1000*60*60));
		   // Taking the remainder by one hour first keeps minutes within 0..59, and the further
		   // remainder by one minute keeps seconds within 0..59.
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}
 
		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){ 
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}
 
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
 
		// return timer string
		return finalTimerString;
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Stops playback before the back press finishes the screen; the timer is cancelled here
		// and again in onDestroy.
		mediaPlayer.stop();
		timer.cancel();
		super.onBackPressed();
	}
	/**
	 * The screen is gone, after back or otherwise. The timer stops, and the poller is woken to end
	 * before the player it reads is released.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		updateSeekBar.interrupt();
		// join() waits for the poller's loop to exit so it cannot call getCurrentPosition on a
		// released player; if the poller was never started, the interrupt has no effect and join
		// returns at once.
		try {updateSeekBar.join();} catch (InterruptedException e) {e.printStackTrace();}
		mediaPlayer.release();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
	}
	/**
	 * Builds a fresh request each time, marked with a test device id, and loads it into the single
	 * mInterstitialAd; called at startup, after each show and after each close.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
}
