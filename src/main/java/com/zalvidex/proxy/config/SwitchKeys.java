/*
 * Keeps the string keys used for the turbo VPN and notification switches.
 */
package com.zalvidex.proxy.config;

/**
 * 开关列表
 */
public class SwitchKeys {

    public static final String TURBO_VPN_SWITCH_KEY = "turbo_vpn_switch";
    public static final String NOTIFICATION_SWITCH_KEY = "notification_switch";
}
