/*
 * Splash screen that waits one second, then opens MainActivity with a scale-in transition and
 * finishes itself. onCreate asks NodeManager to fetch config, passing false, only when
 * LocalVpnService is not running, and starts the timer right after in either case. The timer
 * subscription is kept so onDestroy can cancel it.
 */
package com.zalvidex.proxy.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.api.NodeManager;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.util.Analytics;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SplashActivity extends BaseActivity {
    /**
     * Assigned in onCreate through navigateToMain; onDestroy relies on that and unsubscribes
     * without a null check.
     */
    private Subscription timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (!LocalVpnService.isRunning()){
            NodeManager.getInstance().fetchConfig(false);
        }

        navigateToMain();
    }

    /**
     * Observable.timer emits a single value after the delay and then completes; the navigation
     * happens in onCompleted, so it runs only after that one emission.
     */
    private void navigateToMain() {

        // Open the main screen once the one-second delay completes
        timer = Observable.timer(1000l, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {

                    @Override
                    public void onCompleted() {
                        Intent i = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                        finish();
                    }

                    // On error the failure is only logged, so MainActivity is not opened and the
                    // splash stays on screen.
                    @Override
                    public void onError(Throwable e) {
                        Analytics.logEvent("Dev-SpToMainError");
                    }

                    // The single emitted value is not needed; onCompleted does the work.
                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left within the second does not open the main screen later.
        timer.unsubscribe();
    }
}
