/*
 * Stand-in for the Umeng social SDK's UMShareAPI, which is not served by any registry. It hands
 * the result of a share's send intent to that share's listener: RESULT_OK is success, anything
 * else a cancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {
    static final int REQUEST_SHARE = 0x5a1;
    private static UMShareAPI instance;
    ShareAction pending;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
            ContextUtil.setContext(context.getApplicationContext());
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) {
            return;
        }
        ShareAction action = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK) {
            action.listener.onResult(action.platform);
        } else {
            action.listener.onCancel(action.platform);
        }
    }

    public void release() {
        pending = null;
    }
}
