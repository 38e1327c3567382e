/*
 * Links MainActivity's view fields to its layout and routes taps on seven views to the single
 * target.onClick. Those views are llSelectCountry, imgMenu, relHelpUs, perAppProxyRl, relRateUs,
 * relTellFriends and relSettings, so onClick must tell them apart by view id. Plain fields are
 * looked up with findRequiredViewAsType, which throws, naming the field, when the id is absent or
 * the view has another type. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind clears every target field and may run only once.
 */
package com.zalvidex.proxy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvidex.proxy.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * One field for each view wired to onClick. They are held only so unbind can remove the
     * listeners, and they are listed in the order the constructor wires them.
     */
    private View llSelectCountryView;
    private View imgMenuView;
    private View relHelpUsView;
    private View perAppProxyRlView;
    private View relRateUsView;
    private View relTellFriendsView;
    private View relSettingsView;

    /**
     * Uses the window's decor view as the lookup root, so views inside the drawer and the main
     * content are both reachable.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding
            (final MainActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom. If an id is missing, construction stops with an exception and
        // every field after that point stays unassigned.
        target.ivPlane = Utils.findRequiredViewAsType(source, R.id.iv_plane,
                "field 'ivPlane'", ImageView.class);
        target.mResultProgressbg = Utils.findRequiredViewAsType(source, R.id.result_progressbg,
                "field 'mResultProgressbg'", ImageView.class);
        target.imgCountry = Utils.findRequiredViewAsType(source, R.id.img_country,
                "field 'imgCountry'", ImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right,
                "field 'imgRight'", ImageView.class);
        target.cloudBg1 = Utils.findRequiredViewAsType(source, R.id.cloud_bg_1,
                "field 'cloudBg1'", ImageView.class);
        target.cloudBg2 = Utils.findRequiredViewAsType(source, R.id.cloud_bg_2,
                "field 'cloudBg2'", ImageView.class);
        target.cloudTopStatic1 = Utils.findRequiredViewAsType(source, R.id.cloud_top_static_1,
                "field 'cloudTopStatic1'", ImageView.class);
        target.cloudTopStatic2 = Utils.findRequiredViewAsType(source, R.id.cloud_top_static_2,
                "field 'cloudTopStatic2'", ImageView.class);
        target.cloudTopStatic3 = Utils.findRequiredViewAsType(source, R.id.cloud_top_static_3,
                "field 'cloudTopStatic3'", ImageView.class);
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country,
                "field 'txtCountry'", TextView.class);
        // Clickable views are fetched as a plain View and given the listener. castView then
        // converts each to the field's type and throws if the layout's view is of another kind.
        View viewllSelectCountry = Utils.findRequiredView(source, R.id.ll_select_country,
                "field 'llSelectCountry' and method 'onClick'");
        target.llSelectCountry = Utils.castView(viewllSelectCountry, R.id.ll_select_country,
                "field 'llSelectCountry'", LinearLayout.class);
        llSelectCountryView = viewllSelectCountry;
        viewllSelectCountry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linSwitch = Utils.findRequiredViewAsType(source, R.id.lin_switch,
                "field 'linSwitch'", LinearLayout.class);
        target.rlCloudTopStatic = Utils.findRequiredViewAsType(source, R.id.rl_cloud_top_static,
                "field 'rlCloudTopStatic'", RelativeLayout.class);
        // The chronometer field is typed FrameLayout, so the layout must give this id a
        // FrameLayout or a subclass of it.
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer,
                "field 'chronometer'", FrameLayout.class);
        // imgMenu is bound to id iv_open_menu. Likewise, relRateUs uses rel_five_start and
        // perAppProxyRl uses per_app_proxy_panel, so searching the layout by field name will not
        // find these three.
        View viewimgMenu = Utils.findRequiredView(source, R.id.iv_open_menu, "field 'imgMenu' and method 'onClick'");
        target.imgMenu = Utils.castView(viewimgMenu, R.id.iv_open_menu,
                "field 'imgMenu'", ImageView.class);
        imgMenuView = viewimgMenu;
        // Every listener here forwards the tapped view unchanged. Adding a clickable view means
        // adding its id to MainActivity.onClick as well as wiring it here.
        viewimgMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout,
                "field 'drawerLayout'", DrawerLayout.class);
        View viewrelHelpUs = Utils.findRequiredView(source, R.id.rel_help_us, "field 'relHelpUs' and method 'onClick'");
        target.relHelpUs = Utils.castView(viewrelHelpUs, R.id.rel_help_us,
                "field 'relHelpUs'", RelativeLayout.class);
        relHelpUsView = viewrelHelpUs;
        viewrelHelpUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewperAppProxyRl = Utils.findRequiredView(source, R.id.per_app_proxy_panel,
                "field 'perAppProxyRl' and method 'onClick'");
        target.perAppProxyRl = Utils.castView(viewperAppProxyRl, R.id.per_app_proxy_panel,
                "field 'perAppProxyRl'", LinearLayout.class);
        perAppProxyRlView = viewperAppProxyRl;
        viewperAppProxyRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The quoted text only appears in error messages. Renaming a field such as
        // per_app_proxy_state means changing both the assignment and the text.
        target.per_app_proxy_state = Utils.findRequiredViewAsType(source, R.id.per_app_proxy_state,
                "field 'per_app_proxy_state'", TextView.class);
        View viewrelRateUs = Utils.findRequiredView(source, R.id.rel_five_start, "field 'relRateUs' and method 'onClick'");
        target.relRateUs = Utils.castView(viewrelRateUs, R.id.rel_five_start,
                "field 'relRateUs'", RelativeLayout.class);
        relRateUsView = viewrelRateUs;
        viewrelRateUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewrelTellFriends = Utils.findRequiredView(source, R.id.rel_tell_friends, "field 'relTellFriends' and method 'onClick'");
        target.relTellFriends = Utils.castView(viewrelTellFriends, R.id.rel_tell_friends,
                "field 'relTellFriends'", RelativeLayout.class);
        relTellFriendsView = viewrelTellFriends;
        viewrelTellFriends.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewrelSettings = Utils.findRequiredView(source, R.id.rel_settings, "field 'relSettings' and method 'onClick'");
        target.relSettings = Utils.castView(viewrelSettings, R.id.rel_settings,
                "field 'relSettings'", RelativeLayout.class);
        relSettingsView = viewrelSettings;
        viewrelSettings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // per_app_proxy_red_point must be a RelativeLayout and menu_red_point_state an ImageView;
        // replacing either in the layout with another view type fails at bind time.
        target.per_app_proxy_red_point = Utils.findRequiredViewAsType(source, R.id.per_app_proxy_red_point,
                "field 'per_app_proxy_red_point'", RelativeLayout.class);
        target.menu_red_point_state = Utils.findRequiredViewAsType(source, R.id.menu_red_point_state,
                "field 'menu_red_point_state'", ImageView.class);
        target.cbVpn = Utils.findRequiredViewAsType(source, R.id.cb_vpn,
                "field 'cbVpn'", CheckBox.class);
        target.rlMove = Utils.findRequiredViewAsType(source, R.id.rl_move,
                "field 'rlMove'", RelativeLayout.class);
        target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state,
                "field 'tvConnectState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind twice throws; target is cleared first so the binding counts as spent
        // before anything else is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null, dropping the activity's references to the view tree. Code in
        // MainActivity that runs after unbind sees null in every one of these fields.
        target.ivPlane = null;
        target.mResultProgressbg = null;
        target.imgCountry = null;
        target.imgRight = null;
        target.cloudBg1 = null;
        target.cloudBg2 = null;
        target.cloudTopStatic1 = null;
        target.cloudTopStatic2 = null;
        target.cloudTopStatic3 = null;
        target.txtCountry = null;
        target.llSelectCountry = null;
        target.linSwitch = null;
        target.rlCloudTopStatic = null;
        target.chronometer = null;
        target.imgMenu = null;
        target.drawerLayout = null;
        target.relHelpUs = null;
        target.perAppProxyRl = null;
        target.per_app_proxy_state = null;
        target.relRateUs = null;
        target.relTellFriends = null;
        target.relSettings = null;
        target.per_app_proxy_red_point = null;
        target.menu_red_point_state = null;
        target.cbVpn = null;
        target.rlMove = null;
        target.tvConnectState = null;

        // Listeners are removed from the seven clickable views so a late tap on a view still on
        // screen no longer reaches the activity. The held views are then released.
        llSelectCountryView.setOnClickListener(null);
        llSelectCountryView = null;
        imgMenuView.setOnClickListener(null);
        imgMenuView = null;
        relHelpUsView.setOnClickListener(null);
        relHelpUsView = null;
        perAppProxyRlView.setOnClickListener(null);
        perAppProxyRlView = null;
        relRateUsView.setOnClickListener(null);
        relRateUsView = null;
        relTellFriendsView.setOnClickListener(null);
        relTellFriendsView = null;
        relSettingsView.setOnClickListener(null);
        relSettingsView = null;
    }
}
