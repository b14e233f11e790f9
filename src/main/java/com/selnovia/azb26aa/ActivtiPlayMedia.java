/*
 * Plays a list of streamed sounds whose titles and URLs come from two string arrays, with play,
 * pause and stop buttons, a music-volume seek bar, a banner ad and interstitial ads. One
 * MediaPlayer is shared by every control: tapping a list row resets it and prepares the chosen URL
 * asynchronously, while the buttons and a call-state listener pause, resume or rewind it. A single
 * tap counter shared by the buttons and list rows requests an interstitial on every third tap.
 * Back press asks through a dialog before stopping playback and closing, and onDestroy unregisters
 * the phone listener and releases the player.
 */
package com.selnovia.azb26aa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class ActivtiPlayMedia extends AppCompatActivity {
/**
 * Single player for the whole activity; it is reset for each new source and released in onDestroy,
 * after which no control may touch it.
 */
MediaPlayer mp = new MediaPlayer();
    ListView listsound;
    Button playbutton;
    Button pausebutton;
    Button stopbutton;
    Button starbutton;
TextView txttitle;
TextView currenttimeonline;
TextView totaltimeonline;
    ArrayList<arrayitem> items = new ArrayList<>();
    Boolean panelHidden =true;
HorizontalScrollView ll;
    Animation slide;
    Animation slide2;
    /**
     * Counts taps across the play, pause and stop buttons and list rows together; on reaching 3 it
     * returns to 0 and an interstitial is requested, so play, pause, play gives one ad on the
     * third tap.
     */
    int tapCount =0;
TextView volumeText;
    SeekBar volumeSeekBar;
    private AudioManager audioManager = null;
    public Context context;
    /**
     * Kept as a field so onDestroy can unregister the same listener instance that onCreate
     * registered.
     */
    PhoneStateListener MyPhoneListener;

    /**
     * Sizes the seek bar to the music stream's own range and sets it to the current level, so each
     * progress step maps one to one onto a volume step. It must run after volumeSeekBar is looked
     * up; any exception is only printed.
     */
    private void initControls()
    {
        try
        {
            audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Builds a VIEW intent for url?id=<package name>, so the store details URL passed in by star
     * gets this app's package appended as its id.
     */
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the opened page out of the back stack once left; together with
        // MULTIPLE_TASK, NEW_DOCUMENT on Lollipop and later opens it as a separate task, while
        // older releases get the deprecated CLEAR_WHEN_TASK_RESET flag instead.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }
/**
 * While panelHidden is true a tap shows the panel with slide. The next tap hides it
 * with slide2. The flag flips on every call.
 */
public void btcontrol(View view)
{
    if (panelHidden){

        panelHidden=false;
        ll.startAnimation(slide);

        ll.setVisibility(View.VISIBLE);
    }
    else {


        panelHidden=true;
        ll.startAnimation(slide2);
        ll.setVisibility(View.INVISIBLE);

    }
}

    /**
     * Back does not close the screen directly: it shows a dialog whose yes button stops playback
     * and finishes the activity and whose no button only dismisses it.
     */
    @Override
    public void onBackPressed(){

        final Dialog dialog=new Dialog(ActivtiPlayMedia.this);
        dialog.setContentView(R.layout.dialog);
        // A transparent window background means only the custom dialog layout itself is drawn, not
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button dialogButton=dialog.findViewById(R.id.dialog_no);
        Button dialogButton2=dialog.findViewById(R.id.dialog_yes);
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping before finish() silences audio at once rather than waiting for
                // onDestroy to release the player.
                mp.stop();
                ActivtiPlayMedia.this.finish();
            }
        });



        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        dialog.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mediaonlive);
        // Consent is configured with the privacy policy and publisher id before any ad request,
        // since the banner and interstitial requests below are built through
        // ConsentSDK.getAdRequest.
        new ConsentSDK.Builder(ActivtiPlayMedia.this)
                .addPrivacyPolicy(getString(R.string.privacy)) // Add your privacy policy url
                .addPublisherId(getString(R.string.idAdmob)) // Add your admob publisher id
                .build();

        listsound = findViewById(R.id.my_list);
        playbutton = findViewById(R.id.btn_play);
        pausebutton = findViewById(R.id.btn_pause);
        stopbutton = findViewById(R.id.btn_stop);




        txttitle=findViewById(R.id.tvTitle);
        currenttimeonline=findViewById(R.id.tvCurrentTime);
        totaltimeonline=findViewById(R.id.tvTotalTime);
        volumeText     = findViewById(R.id.textView);
        volumeSeekBar  = findViewById(R.id.seekBar1);
        starbutton=findViewById(R.id.revapp);
        ll=findViewById(R.id.ll);
        slide=AnimationUtils.loadAnimation(this, R.anim.slide);
        slide2=AnimationUtils.loadAnimation(this, R.anim.slide2);

  initControls();

// Requests one interstitial 7 seconds after creation; the 2.5 second tick does nothing. It passes
// the application context, unlike the tap-triggered requests.
CountDownTimer timer = new CountDownTimer(7000,2500) {
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        interst.interstInterstitialAd(getApplicationContext(),getString(R.string.inters1));

    }
};
timer.start();
        AdView mAdView = findViewById(R.id.adViewbanner);
        AdRequest adRequest = ConsentSDK. getAdRequest(ActivtiPlayMedia.this);
        mAdView.loadAd(adRequest);


        // Attached after initControls, so the initial setProgress there neither writes the volume
        // back nor sets volumeText. Progress is used directly as the volume index, which holds
        // because the bar's max equals the stream max; flag 0 shows no system volume UI.
        volumeSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar)
                    {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser)
                    {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                progress, 0);

                        volumeText
                                .setText("Media Volume value = "  +  progress);
                    }
                });
        // Titles and URLSound are paired by index, so Titles needs at least as many entries as
        // URLSound; list position i then plays sound[i] under title[i].
        String title[] = getResources().getStringArray(R.array.Titles);
        String sound[] = getResources().getStringArray(R.array.URLSound);
        for (int i = 0; i <sound.length; i++) {
            items.add(new arrayitem(title[i], sound[i]));
        }
        // The adapter receives this same list, so a tapped row's position indexes items directly.
        listAdapterOnline adapter = new listAdapterOnline(items);
        listsound.setAdapter(adapter);
        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                tapCount++;
                if (tapCount>=3)
                {
                    tapCount=0;
                    interst.interstInterstitialAd(ActivtiPlayMedia.this,getString(R.string.inters1));

                }
                // Resumes from the current position, which is the start after the stop button's
                // rewind.
                mp.start();
            }
        });
        stopbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapCount++;
                if (tapCount>=3)
                {
                    tapCount=0;
                    interst.interstInterstitialAd(ActivtiPlayMedia.this,getString(R.string.inters1));

                }
                // Pause and rewind rather than stop(): start() is invalid in the Stopped state, so
                // play would put the player in its error state.
                mp.pause();
                mp.seekTo(0);

            }
        });

        // phone listener
        MyPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // A ringing or off-hook call pauses playback, so play resumes it after the call. An
                // idle state leaves the player as it is.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // Incoming call is ringing
mp.pause();
                } else {
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        //No call activity

                    }
                    else if
                    (state == TelephonyManager.CALL_STATE_OFFHOOK) {    // a call is dialing, active or on hold
                        mp.pause();
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Register the above listener
        TelephonyManager TelephonyMgr;
        TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // If no telephony manager is returned, no listener is registered and calls never pause
        // playback.
        if (TelephonyMgr != null) {

            TelephonyMgr.listen(MyPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        pausebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tapCount++;
                if (tapCount>=3)
                {
                    tapCount=0;
                    interst.interstInterstitialAd(ActivtiPlayMedia.this,getString(R.string.inters1));

                }
                mp.pause();

            }
        });
        listsound.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tapCount++;
                if (tapCount>=3)
                {
                    tapCount=0;
                    interst.interstInterstitialAd(ActivtiPlayMedia.this,getString(R.string.inters1));

                }
                // stop() then reset() brings the player back to the Idle state, which
                // setDataSource requires.
                mp.stop();
                mp.reset();
                // Marks the tapped row as selected so the list can show it as current.
                view.setSelected(true);



                try {
                    mp.setDataSource(items.get(position).getSound());
                    // prepareAsync() buffers off the main thread; start() and the title update run
                    // once the source is ready. Only IOException is caught here.
                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                            // position is the tapped row captured by this listener, so the title
                            // shown matches the source just prepared.
                            txttitle.setText(items.get(position).getTitle());
                        }
                    });
                    mp.prepareAsync();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (TelephonyMgr != null) {
            // LISTEN_NONE unregisters the listener given in onCreate, so no call events reach the
            // player after it is released.
            TelephonyMgr.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Frees the player's resources; mp cannot be used afterwards.
        mp.release();
    }
    /**
     * Opens the store details page for this package through rateIntentForUrl.
     */
    public void star(View view)
    {


        startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
    }
    /**
     * Adapter over the activity's list; each row shows only the item's title, and getItemId
     * returns the position itself.
     */
    class listAdapterOnline extends BaseAdapter{
        ArrayList<arrayitem> items = new ArrayList<>();

        public listAdapterOnline(ArrayList<arrayitem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new item_onli row is inflated on each call and the passed-in view is not reused.
            View viewDay=getLayoutInflater().inflate(R.layout.item_onli,null);
            TextView textdaytitle = viewDay.findViewById(R.id.textView_title);
            textdaytitle.setText(items.get(i).getTitle());
            return viewDay;
        }
    }
}
