/*
 * Robolectric tests that drive ActivtiPlayMedia through its song list, play, pause and stop
 * buttons, volume bar, sliding control panel, rate button, back-press dialog and phone-call
 * handling. openPlayer runs before every test and builds the activity. It registers a 60-second
 * source with a 1-second preparation delay for every URL in R.array.URLSound, and makes the shared
 * activity.mp emulate Android's invalid-state errors. Tests read the player's state through its
 * shadow, advance the main looper with StartTest.idle, and count ad log lines with
 * StartTest.adLogs.
 */
package com.selnovia.azb26aa;

import static com.selnovia.azb26aa.StartTest.adLogs;
import static com.selnovia.azb26aa.StartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The player screen's controls, as the manifest starts ActivtiPlayMedia. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Built again before every test; volumeBarFollowsAndSetsMusicStream replaces it with a second
     * instance.
     */
    private ActivtiPlayMedia activity;
    private ListView list;
    /**
     * titles and urls are parallel arrays indexed by list row.
     */
    private String[] titles;
    private String[] urls;

    @Before
    public void openPlayer() {
        activity = Robolectric.buildActivity(ActivtiPlayMedia.class).setup().get();
        list = activity.findViewById(R.id.my_list);
        titles = activity.getResources().getStringArray(R.array.Titles);
        urls = activity.getResources().getStringArray(R.array.URLSound);
        for (String url : urls) {
            // MediaInfo(60000, 1000) means a 60000 ms track that takes 1000 ms to prepare. The
            // registry is static, so registering after setup still covers sources set on a later
            // tap.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(60000, 1000));
        }
        // The player follows Android's state rules: a call in a wrong state puts it in ERROR.
        shadowOf(activity.mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
    }

    private void tap(int row) {
        // Inflates a fresh row view and passes the row as both the position and the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private void tapRow(int row) {
        tap(row);
        // 1000 ms equals the preparation delay, so the asynchronous prepare completes and playback
        // has started when this returns.
        idle(1000);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private State state() {
        return shadowOf(activity.mp).getState();
    }

    @Test
    public void listTapPlaysThatRow() {
        // A second row checks that the already-used player can switch to a new source.
        for (int row = 0; row < 2; row++) {
            long tapped = SystemClock.uptimeMillis();
            tap(row);
            // The second of buffering doesn't hold the main thread.
            assertEquals(tapped, SystemClock.uptimeMillis());
            assertEquals(State.PREPARING, state());
            idle(1000);
            assertEquals(DataSource.toDataSource(urls[row]), shadowOf(activity.mp).getDataSource());
            assertEquals(State.STARTED, state());
            assertEquals(titles[row], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void playPauseStopDriveTheSharedPlayer() {
        tapRow(0);
        click(R.id.btn_pause);
        assertEquals(State.PAUSED, state());
        click(R.id.btn_play);
        assertEquals(State.STARTED, state());
        // Two seconds of playback give a nonzero position, so the zero check after stop shows that
        // stop rewinds.
        idle(2000);
        click(R.id.btn_stop);
        // Runs anything the stop click posted before the position is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.mp.isPlaying());
        assertEquals(0, activity.mp.getCurrentPosition());
        click(R.id.btn_play);
        // STARTED is reached without idling, so play after stop must not wait on an asynchronous
        // prepare; under EMULATE a start from STOPPED would end in ERROR.
        assertEquals(State.STARTED, state());
    }

    @Test
    public void everyThirdTapRequestsAnInterstitial() {
        tapRow(0);
        click(R.id.btn_pause);
        // The list tap and the pause make two taps, so there is no request yet; play is the third
        // tap.
        assertEquals(0, adLogs("interstitial loadAd"));
        click(R.id.btn_play);
        assertEquals(1, adLogs("interstitial loadAd"));
        // The stub's loaded callback runs here, and the app's listener shows the ad.
        ShadowLooper.idleMainLooper();
        assertEquals(1, adLogs("interstitial show"));

        // These are taps four and five; the sixth tap, below, makes the second request, so
        // counting continues after an ad is shown.
        click(R.id.btn_stop);
        click(R.id.btn_stop);
        assertEquals(1, adLogs("interstitial loadAd"));
        click(R.id.btn_stop);
        assertEquals(2, adLogs("interstitial loadAd"));
    }

    @Test
    public void volumeBarFollowsAndSetsMusicStream() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before rebuilding, because the bar reads the stream volume when the
        // activity is created.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity = Robolectric.buildActivity(ActivtiPlayMedia.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.seekBar1);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(5, bar.getProgress());

        // A programmatic setProgress reports fromUser as false, so the activity applies the volume
        // even when the user did not drag the bar.
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Media Volume value = 3", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void controlPanelSlidesInAndOut() {
        View panel = activity.findViewById(R.id.ll);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // null stands in for the clicked view, so the toggle must not use its argument.
        activity.btcontrol(null);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // assertSame requires the animations stored in slide and slide2 themselves to be used, not
        // new copies.
        assertSame(activity.slide, panel.getAnimation());
        activity.btcontrol(null);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertSame(activity.slide2, panel.getAnimation());
    }

    @Test
    public void rateButtonOpensStorePage() {
        click(R.id.revapp);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selnovia.azb26aa", intent.getDataString());
        // Exact equality, so any added or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, intent.getFlags());
    }

    @Test
    public void backOpensExitDialog() {
        tapRow(0);
        // Back does not finish the activity at once; it shows a dialog, read through ShadowDialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(State.STARTED, state());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        // Yes stops the player before the activity finishes.
        assertEquals(State.STOPPED, state());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callsPauseThePlayerUntilPlay() {
        tapRow(0);
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow notifies call-state listeners synchronously, so no looper idle is needed.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.PAUSED, state());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(State.PAUSED, state());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Returning to idle does not resume playback; only the play button does.
        assertEquals(State.PAUSED, state());
        click(R.id.btn_play);
        assertEquals(State.STARTED, state());
        // An outgoing call goes from idle straight to off-hook.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(State.PAUSED, state());
    }
}
