/*
 * Lists the device's launcher apps so the user can choose which ones go through the proxy.
 * onCreate binds views, creates a LogPresenter and starts loadAppList. That builds the list on an
 * io thread in queryAppList and gives it to an AppListAdapter on the main thread, and only then is
 * the selection listener attached. Each toggle updates SessionManager and sets appsChanged. onStop
 * always saves SessionManager; after changes it also logs an analytics event when some app is
 * proxied, posts BusEvent(115) and passes the proxied apps to the presenter. onDestroy tears down
 * the adapter, the load, the views and the presenter in that order.
 */
package com.zalvidex.proxy.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.config.PerAppProxySettings;
import com.zalvidex.proxy.config.SkyBaseToolbarActivity;
import com.zalvidex.proxy.bean.AppInfo;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.core.vpn.session.SessionManager;
import com.zalvidex.proxy.mvp.presenter.LogPresenter;
import com.zalvidex.proxy.callback.LogView;
import com.zalvidex.proxy.ui.adapter.AppListAdapter;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.view.ProgressWheel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerAppProxyActivity extends SkyBaseToolbarActivity implements LogView {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.fragment_radar_load)
    ProgressWheel fragment_radar_load;
    /**
     * Kept so onDestroy can cancel a load that is still running; otherwise onAppsLoaded could run
     * against views that have already been unbound.
     */
    private Subscription loadSubscription;
    private Unbinder unbinder;
    private AppListAdapter adapter;
    private LogPresenter presenter;
    /**
     * Set by any toggle and cleared by onStop. It decides whether onStop reports anything, so a
     * visit without toggles posts no event and uploads nothing.
     */
    private boolean appsChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_app_proxy);
        unbinder = ButterKnife.bind(this);
        presenter = new LogPresenter(this);
        appsChanged = false;
        setupRecycler();
        loadAppList();
    }

    private void setupRecycler() {
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
    }

    private void updateAdapterData() {
        // Only valid once the adapter exists, which is why it is called from onAppsLoaded rather
        // than onCreate.
        adapter.setListener((position, uid, packageName, isSelected) ->
                updateAppSelection(position, uid, packageName, isSelected));
    }

    void updateAppSelection(int position, int uid, String packageName, boolean isSelected) {
        // Marked as changed even when a tap restores the earlier state, so switching an app on and
        // off again still triggers the onStop report.
        appsChanged = true;
        if (isSelected) {
            SessionManager.getInstance().addProxiedApp(packageName, uid);
        } else {
            SessionManager.getInstance().removeProxiedApp(packageName, uid);
        }
        if (adapter != null) {
            // Redraws every row, not only the one at position.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        // Saved on every stop, changed or not, before the reporting below reads the proxied apps.
        SessionManager.getInstance().save();
        if (appsChanged) {
            // Cleared before reporting so a later stop without new toggles does not report again.
            appsChanged = false;
            boolean noAppSelected = PerAppProxySettings.hasNoProxiedApps();
            if (!noAppSelected) {
                HashMap<String, String> map = new HashMap<>();
                map.put("App count", "" + SessionManager.getInstance().getProxiedAppCount());
                Analytics.logEvent("Sidebar-PerApps-Enable", map);
            }
            // Posted after any change, whether or not an app is still proxied. The analytics event
            // above is sent only when at least one remains.
            RxBus.getInstance().post(new BusEvent(115));
            if (presenter != null) {
                presenter.uploadLogs(SessionManager.getInstance().getProxiedApps());
            }
        }
        super.onStop();
    }

    private void loadAppList() {
        // The PackageManager is emitted on the io scheduler and queryAppList runs there. Results
        // and errors come back on the main thread, so the callbacks may touch views.
        loadSubscription = Observable.just(getApplicationContext().getPackageManager())
                .map(packageManager -> queryAppList(packageManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner is hidden and a toast is shown. No adapter is
                        // set, so the list stays empty and no selection listener is attached.
                        fragment_radar_load.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), R.string.get_app_list_fail_msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object apps) {
                        // The raw Subscriber receives Object, so the list is cast back to
                        // List<AppInfo>.
                        onAppsLoaded((List<AppInfo>) apps);
                    }

                    public void onAppsLoaded(List<AppInfo> list) {
                        adapter = new AppListAdapter(PerAppProxyActivity.this, list);
                        recycle_view.setAdapter(adapter);
                        fragment_radar_load.setVisibility(View.GONE);
                        updateAdapterData();
                    }
                });

    }

    List queryAppList(PackageManager packageManager) {
        List<AppInfo> proxyApps = new ArrayList();
        List<String> appInfoList = new ArrayList<>();
        Map<String, AppInfo> appInfoMap = new HashMap<>();
        Map<String, Boolean> selectedApps = new HashMap<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only activities answering MAIN with the LAUNCHER category are counted, so apps without a
        // launcher entry never appear.
        List<ResolveInfo> installedApps = packageManager.queryIntentActivities(intent, 0);
        if (installedApps != null) {
            String ownPackageName = getPackageName();
            for (int i = 0; i < installedApps.size(); i++) {
                ResolveInfo info = installedApps.get(i);
                if (info == null) {
                    continue;
                }
                String packageName = info.activityInfo.packageName;
                // 排除本应用
                if (ownPackageName.equals(packageName)) {
                    continue;
                }
                String appLabel = info.loadLabel(packageManager).toString();
                // Apps with an empty package name or label are skipped.
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appLabel)) {
                    continue;
                }
                // uid stays -1 when the lookup throws, and such an app is left out below.
                // getPackageUid with a package name exists only from API 24, so older devices read
                // the uid from ApplicationInfo.
                int uid = -1;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uid = packageManager.getPackageUid(packageName, 0);
                    } else {
                        uid = packageManager.getApplicationInfo(packageName, 0).uid;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uid != -1) {
                    // The key is label followed by package name, so sorting orders by label and
                    // two apps with the same label still get distinct keys; an app with two
                    // launcher entries of one label is listed once.
                    String key = appLabel + packageName;
                    if (appInfoMap.put(key, new AppInfo(uid, appLabel, packageName)) == null) {
                        appInfoList.add(key);
                    }
                    // Every listed package is recorded as true, including duplicates of a key, and
                    // the whole map goes to SessionManager as the installed set.
                    selectedApps.put(packageName, true);
                }
            }
        }
        SessionManager.getInstance().setInstalledApps(selectedApps);
        // Sorting the label+package keys orders the list by label, comparing by char value, so
        // uppercase labels sort before lowercase ones.
        Collections.sort(appInfoList);
        // proxied apps go to the front, the rest keep sorted order
        int n = 0;
        for (int i = 0; i < appInfoList.size(); i++) {
            AppInfo app = appInfoMap.get(appInfoList.get(i));
            // Proxied apps are inserted at index n, which keeps them in sorted order too. For
            // sorted keys A, B, C, D with B and D proxied, the list grows as [A], [B, A], [B, A,
            // C] and finally [B, D, A, C].
            if (SessionManager.getInstance().isProxied(app.getPackageName())) {
                proxyApps.add(n, app);
                n++;
            } else {
                proxyApps.add(app);
            }
        }
        return proxyApps;
    }


    @OnClick({R.id.backView})
    void onClick(View view) {
        // Guards against a null view before its id is read.
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.backView:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same slide transition as the back view, so both ways out look alike.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The listener is cleared and the adapter released before the recycler lets go of it.
            if (adapter != null) {
                adapter.setListener(null);
                adapter.release();
                adapter = null;
            }
            if (recycle_view != null) {
                recycle_view.setAdapter(null);
            }
            // An unfinished load is cancelled so onNext cannot run against a destroyed screen.
            if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
                loadSubscription.unsubscribe();
                loadSubscription = null;
            }
            if (fragment_radar_load != null) {
                fragment_radar_load.stopSpinning();
            }
            if (unbinder != null) {
                // Unbinding sets recycle_view and fragment_radar_load to null, so it comes after
                // every step that uses them.
                unbinder.unbind();
                unbinder = null;
            }
            if (presenter != null) {
                // The presenter is detached last. Any exception in this teardown is printed rather
                // than thrown.
                presenter.detach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
