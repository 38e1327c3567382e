package com.zalvidex.proxy.config;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; it tells whether the screen has been destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
