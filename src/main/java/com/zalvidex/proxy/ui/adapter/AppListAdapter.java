/*
 * Shows one row per app with its icon, name and a switch that is checked when SessionManager
 * reports the app's uid as proxied. Row taps and switch flips both go to the one AppStateListener
 * given through setListener, each carrying the state the user asked for. The adapter never changes
 * SessionManager itself, so a row only shows a new state once the listener acts and the row is
 * bound again. After release() the list is gone and getItemCount() returns 0.
 */
package com.zalvidex.proxy.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.bean.AppInfo;
import com.zalvidex.proxy.core.vpn.session.SessionManager;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<AppInfo> apps;
    private AppStateListener listener;
    /**
     * Extra pixels added at the top of the first row and the bottom of the last row: 4dp times the
     * screen density, so density 2.75 gives (int) 11.0 = 11 px.
     */
    private int padding;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
        padding = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The list passed to the constructor is the same object held here, so clear() also empties the
     * caller's list.
     */
    public void release() {
        context = null;
        apps.clear();
        apps = null;
        inflater = null;
        listener = null;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(inflater.inflate(R.layout.item_per_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        final AppInfo app = apps.get(position);
        if (app != null) {

            // Padding is set in every branch because holders are recycled and would keep the first
            // or last row's padding. With a single item the first branch wins, so it gets only top
            // padding.
            if (position == 0) {//第一个
                holder.itemView.setPadding(0, padding, 0, 0);
            } else if (position == getItemCount() - 1) { //最后一个
                holder.itemView.setPadding(0, 0, 0, padding);
            } else {    //中间的
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            // An app uninstalled since the list was built throws NameNotFoundException; the icon
            // is then the system's default one, not the recycled holder's old image.
            try {
                PackageManager pm = context.getPackageManager();
                holder.icon.setImageDrawable(pm.getApplicationIcon(app.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                holder.icon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.name.setText(app.getAppName());
            // The position is captured at bind time, and the lambda reports that index.
            holder.itemView.setOnClickListener(v -> onItemClick(position, app, v));

            // The listener is removed before setChecked so that setting the state on a recycled
            // holder doesn't fire the previous row's listener with a stale app and position.
            holder.toggle.setOnCheckedChangeListener(null);
            //代理列表 里如果有，则显示 已代理
            if (SessionManager.getInstance().isProxied(app.uid)) {
                holder.toggle.setChecked(true);
            } else {
                holder.toggle.setChecked(false);
            }
            holder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onAppChecked(position, app, buttonView, isChecked);
            });
        }
    }

    private void onItemClick(int position, AppInfo app, View v) {
        //app列表点击：代理列表 里如果有，则是开启状态，则点击后是 关闭状态
        if (listener != null) {
            // The requested state is the opposite of the current proxied state, so a tap asks to
            // toggle the app. The switch itself is not flipped here.
            listener.onAppStateChanged(position, app.getUid(), app.getPackageName(), !SessionManager.getInstance().isProxied(app.uid));
        }
    }

    /**
     * Unlike a row tap, this passes the switch's new checked state as the requested state.
     */
    final void onAppChecked(int position, AppInfo app, CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onAppStateChanged(position, app.getUid(), app.getPackageName(), isChecked);
        }
    }

    @Override
    public int getItemCount() {
        // A null list after release() counts as empty.
        return apps != null ? apps.size() : 0;
    }

    public void setListener(AppStateListener listener) {
        this.listener = listener;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public SwitchCompat toggle;
        public ImageView icon;
        public TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            toggle = itemView.findViewById(R.id.app_state);
        }
    }

    public interface AppStateListener {
        void onAppStateChanged(int position, int uid, String packageName, boolean isSelected);
    }
}
