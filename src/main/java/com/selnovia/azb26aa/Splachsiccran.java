/*
 * First screen, with no layout of its own: it checks for an active network and, if one exists,
 * opens Splachscrine after 100 ms and finishes. With no network nothing is posted, so the app
 * stays on this blank activity.
 */
package com.selnovia.azb26aa;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

public class Splachsiccran extends Activity {
  private   Handler splashHandler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable splashRunnable = new Runnable () {
            @Override
            public void run() {
                Intent i = new Intent(Splachsiccran.this , Splachscrine.class);
                startActivity(i);
                finish();
            }
        };


        if (isNetworkAvailable()){
            splashHandler.postDelayed(splashRunnable, 100);}

        }


    public void onResume(Bundle bundle){
        super.onResume();
    }



    /**
     * Any non-null active network info counts as available, whatever its connection state.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager conMgr=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netinfo=conMgr.getActiveNetworkInfo();
        if((netinfo !=null))
            return true;
        else
            return false;
    }
}
