package com.zalvidex.proxy.config;

/**
 * Base of the screens that carry their own title bar (backView and toolbar_title).
 */
public class SkyBaseToolbarActivity extends BaseActivity {
}
