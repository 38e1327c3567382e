/*
 * Stand-in for the Umeng social SDK's share listener, which is not served by any registry.
 */
package com.umeng.socialize;

import com.umeng.socialize.b.c_2;

public interface UMShareListener {
    void onStart(c_2 platform);

    void onResult(c_2 platform);

    void onError(c_2 platform, Throwable t);

    void onCancel(c_2 platform);
}
