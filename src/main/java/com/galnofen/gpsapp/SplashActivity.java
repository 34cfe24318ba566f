/*
 * Shows a splash layout for about 2.5 seconds, then opens the category screen as the root of a new
 * task. A background thread counts the wait and posts to a Handler, so the next screen starts on
 * the main thread. The _active flag, cleared by the back key or by next, ends the wait early and
 * stops the handoff.
 */
package com.galnofen.gpsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

public class SplashActivity extends Activity {
    Thread splashThread;
    protected boolean _active = true;
    /**
     * Wait in milliseconds, counted in 100 ms steps, so 25 sleeps.
     */
    protected int _splashTime = 2500;
    int count = 0;
    ImageView imgLoader;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);

        startThread();
    }

    // Waits out the splash time, then moves on unless the user left first
    private void startThread() {
        splashThread = new Thread() {
            public void run() {
                try {
                    int waited = 0;
                    try {
                        while (_active && (waited < _splashTime)) {
                            if (_active) {
                                waited += 100;
                            }
                            sleep(100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    // If back was pressed at, say, 800 ms, the loop exits with _active false and
                    // no message is sent, so the category screen never opens.
                    if (_active) {
                        splashHandler.sendEmptyMessage(0);
                    }
                }
            }
        };

        splashThread.start();

    }

    /**
     * Created on the main thread by the field initializer, so handleMessage runs there.
     */
    private Handler splashHandler = new Handler() {
        public void handleMessage(Message msg) {
            next();
        }
    };

    private void next() {

        Intent i = new Intent(this, ActivityCategory.class);
        // CLEAR_TASK with NEW_TASK empties the task, so pressing back on the category screen does
        // not return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        this._active = false;
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this._active = false;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
