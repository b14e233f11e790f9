/*
 * Splash screen that reveals a logo with an animation and then moves on to the media player. Two
 * timers start in onCreate: after 0.5 seconds the logo is made visible and animated, and after 6
 * seconds ActivtiPlayMedia is opened and this screen finishes.
 */
package com.selnovia.azb26aa;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class Splachscrine extends AppCompatActivity implements Animation.AnimationListener {
    private TextView imgPoster;
    Animation logoAnimation;
private TextView textView;

    /**
     * Visibility is set before the animation starts so the logo is drawn while anime_xp runs.
     */
    private void startLogoAnimation(){
        imgPoster.setVisibility(View.VISIBLE);
        imgPoster.startAnimation(logoAnimation);
    }




@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);




     imgPoster=findViewById(R.id.imgLogo);

    logoAnimation = AnimationUtils.loadAnimation(getApplicationContext() , R.anim.anime_xp);
    // This activity is the animation's listener, but its callbacks change nothing; moving on
    // relies on the 6 second timer alone.
    logoAnimation.setAnimationListener(this);

    new CountDownTimer(6000,3000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            gotoSoundactivity();
        }
    }.start();

        new CountDownTimer(500,2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            startLogoAnimation();
        }
    }.start();


    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if(animation == logoAnimation) {


        }


    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
    public void gotoSoundactivity(){
        Intent i=new Intent(this,ActivtiPlayMedia.class);
        startActivity(i);
        // finish() keeps back from returning to the splash screen.
        finish();

    }
}
