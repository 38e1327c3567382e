package com.zalvidex.proxy.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.bean.CollectDelayModel;
import com.zalvidex.proxy.bean.CollectServiceModel;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bean.IPConfigureModel;
import com.zalvidex.proxy.bean.ServerNodeModel;
import com.zalvidex.proxy.bean.WrapData;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.ConfigCache;
import com.zalvidex.proxy.util.DebugLog;
import com.zalvidex.proxy.util.Decoder;
import com.zalvidex.proxy.util.HashUtils;
import com.zalvidex.proxy.util.Preferences;
import com.zalvidex.proxy.util.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.phprpc.util.PHPSerializer;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NodeManager {
    public static volatile NodeManager instance;
    private Gson gson = new Gson();
    public boolean fetchingConfig = false;
    public boolean updatingNodes = false;
    private UpdateListener listener;

    public static NodeManager getInstance() {
        if (instance == null) {
            synchronized (NodeManager.class) {
                if (instance == null) {
                    instance = new NodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the server of the selected area and posts its decoded configuration.
     */
    public Subscription fetchServer(ConfigureOnlineModel model) {
        if (model == null) {
            RxBus.getInstance().post(new BusEvent(120));
            return null;
        }
        String sign = HashUtils.hash(model.getToken() + SystemUtils.getInstallId() + model.getTimestamp()
                + "getServer");
        return ApiClient.getInstance().getService().getServer(model.getUid(), model.getAreaAbbr(), model.getTimestamp(), sign)
                .retryWhen(new RetryWithDelay(3, 50)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapData<ServerNodeModel>>() {
                    @Override
                    public void onCompleted() {
                        HashMap<String,String> values=new HashMap<String,String>();
                        values.put("value","onCompleted");
                        Analytics.logEvent("Dev-GetServer-Error", values);
                        RxBus.getInstance().post(new BusEvent(121));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        RxBus.getInstance().post(new BusEvent(120));
                        try{
                            HashMap<String,String> values=new HashMap<String,String>();
                            values.put("value","onError");
                            values.put("infor",throwable.getMessage()+"");
                            Analytics.logEvent("Dev-GetServer-Error", values);
                        }catch (Throwable throwable1)
                        {
                            throwable1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WrapData<ServerNodeModel> serverNodeWrapData) {
                        if (serverNodeWrapData!=null&&serverNodeWrapData.getData()!=null)
                        {
                            try {
                                String decoded = Decoder.decode(serverNodeWrapData.getData().getServer());
                                String json = (String) new PHPSerializer().unserialize(decoded.getBytes(), String.class);
                                Gson gson = new Gson();
                                IPConfigureModel ipConfig = gson.fromJson(json, IPConfigureModel.class);
                                RxBus.getInstance().post(new BusEvent(122, ipConfig));
                                Preferences.putString("ServerNode", gson.toJson(serverNodeWrapData.getData()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            onError(new Throwable());
                        }
                    }
                });
    }

    /**
     * Measures every node, then stores the best one as the selected area.
     */
    public Subscription refreshNodes(final ConfigureOnlineModel model) {
        // Prevent repeated operations
        if (updatingNodes) {
            return null;
        }
        updatingNodes = true;
        Observable<FreeNodesModel> observable = Observable.from(model.getNodeLists())
                .flatMap(new Func1<FreeNodesModel, Observable<FreeNodesModel>>() {
                    @Override
                    public Observable<FreeNodesModel> call(FreeNodesModel node) {
                        return toNodeObservable(node);
                    }

                    public Observable<FreeNodesModel> toNodeObservable(final FreeNodesModel node) {
                        return Observable.create(new Observable.OnSubscribe<FreeNodesModel>() {
                            @Override
                            public void call(Subscriber<? super FreeNodesModel> sub) {
                                subscribeNode(sub);
                            }

                            public void subscribeNode(Subscriber<? super FreeNodesModel> sub) {
                                if (!sub.isUnsubscribed()) {
                                    sub.onNext(SystemUtils.pingNode(node,1));
                                    sub.onCompleted();
                                }
                            }
                        });
                    }
                });

        return observable.timeout(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        updatingNodes = false;
                        Collections.sort(model.getNodeLists(), nodeComparator);
                        if (model!=null)
                        {
                            model.setAreaName(model.getNodeLists().get(0).getArea());
                            model.setAreaAbbr(model.getNodeLists().get(0).getAbbr());
                            model.setAreaFlagURl(model.getNodeLists().get(0).getFlagUrl());
                            model.setAreaID(model.getNodeLists().get(0).getId());

                            Preferences.putString("UpdateDetailData", gson.toJson(model));
                            RxBus.getInstance().post(new BusEvent(118, model));
                            getInstance().collectDelays();
                        }
                        RxBus.getInstance().post(new BusEvent(119));
                    }

                    @Override
                    public void onError(Throwable e) {
                        updatingNodes = false;
                        Collections.sort(model.getNodeLists(), nodeComparator);
                        if (model!=null) {
                            model.setAreaName(model.getNodeLists().get(0).getArea());
                            model.setAreaAbbr(model.getNodeLists().get(0).getAbbr());
                            model.setAreaFlagURl(model.getNodeLists().get(0).getFlagUrl());
                            model.setAreaID(model.getNodeLists().get(0).getId());

                            Preferences.putString("UpdateDetailData", gson.toJson(model));
                            RxBus.getInstance().post(new BusEvent(118, model));
                            getInstance().collectDelays();
                            RxBus.getInstance().post(new BusEvent(119));
                        }
                    }

                    @Override
                    public void onNext(Object res) {

                    }
                });

    }

    // Orders nodes by packet loss, then by delay
     Comparator<FreeNodesModel> nodeComparator = new Comparator<FreeNodesModel>() {

        @Override
        public int compare(FreeNodesModel lhs, FreeNodesModel rhs) {
            return compareNodes(lhs, rhs);
        }
    };

    static int compareNodes(FreeNodesModel lhs, FreeNodesModel rhs) {
        if (lhs.getPacketLoss() != rhs.getPacketLoss())
            return lhs.getPacketLoss() - rhs.getPacketLoss();
        return lhs.getPacketetDely() - rhs.getPacketetDely();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public Subscription fetchConfig(final boolean forceCached) {
        if (fetchingConfig) {
            return null;
        }

        fetchingConfig = true;

        ConfigureOnlineModel model = getCachedConfig();
        if (forceCached&&model != null) {
            fetchingConfig = false;
            RxBus.getInstance().post(new BusEvent(114, model));
            return null;
        }
        if (model!=null&& LocalVpnService.isRunning())
        {
            fetchingConfig = false;
            RxBus.getInstance().post(new BusEvent(114, model));
            return null;
        }

        String installId = SystemUtils.getInstallId();

        Subscription subscription = ApiClient.getInstance().getService().getConfig(installId)
                .retryWhen(new RetryWithDelay(3, 50)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WrapData<ConfigureOnlineModel>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        fetchingConfig = true;
                    }

                    @Override
                    public void onCompleted() {
                        fetchingConfig = false;
                        HashMap<String,String> values=new HashMap<String,String>();
                        values.put("value","onCompleted");
                        Analytics.logEvent("Dev-GetConf-Error", values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        RxBus.getInstance().post(new BusEvent(115));
                        fetchingConfig = false;
                        try{
                            HashMap<String,String> values=new HashMap<String,String>();
                            values.put("value","onError");
                            values.put("infor",throwable.getMessage()+"");
                            Analytics.logEvent("Dev-GetConf-Error", values);
                        }catch (Throwable throwable1)
                        {
                            throwable1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WrapData<ConfigureOnlineModel> configureOnlineModelWrapData) {
                        if (configureOnlineModelWrapData!=null&&configureOnlineModelWrapData.getData()!=null)
                        {
                            RxBus.getInstance().post(new BusEvent(114, configureOnlineModelWrapData.getData()));

                            int currentVersion=Integer.parseInt(SystemUtils.getAppVersionCode(MyApplication.getApp()));
                            if (configureOnlineModelWrapData.getData().getVersionCode()>currentVersion) {
                                if (configureOnlineModelWrapData.getData().getIsForceUpdate() == 0) {
                                    // optional update
                                    RxBus.getInstance().post(new BusEvent(117));
                                } else if (configureOnlineModelWrapData.getData().getIsForceUpdate()==1) {
                                    // forced update
                                    RxBus.getInstance().post(new BusEvent(116));
                                }
                            }
                            Preferences.putString("UpdateDetailData", gson.toJson(configureOnlineModelWrapData.getData()));
                            Preferences.putLong("UpdateDetailDataCacheTime", Calendar.getInstance().getTimeInMillis());
                        }
                        else
                        {
                            RxBus.getInstance().post(new BusEvent(115));
                        }
                    }
                });

        return subscription;
    }

    /**
     * Reports the selected tunnel server
     */
    public void selectTunnelServer()
    {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                emit(subscriber);
            }

            public void emit(Subscriber<? super Object> subscriber) {
                ConfigureOnlineModel config = ConfigCache.getConfig();
                if (config == null) {
                    subscriber.onError(new Throwable());
                    return;
                }

                //Servers we choose to connect to
                String value = Preferences.getString("tunnelConfig", "");
                if (TextUtils.isEmpty(value)) {
                    subscriber.onError(new Throwable());
                    return;
                }
                //Existing Configuration Information
                CollectServiceModel serviceModel = gson.fromJson(value, CollectServiceModel.class);
                if (serviceModel == null) {
                    subscriber.onError(new Throwable());
                    return;
                }
                String domain=  serviceModel.getDomain();
                String ip = serviceModel.getIp();
                int port = serviceModel.getPort();

                String sign = HashUtils.hash(config.getToken() + SystemUtils.getInstallId() + config.getTimestamp()
                        + "selectServer");
                ApiClient.getInstance().getService().selectServer(config.getUid(),config.getTimestamp(),sign,domain,ip,port)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        });
                subscriber.onNext(null);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Reports the removal of the tunnel server
     */
    public void removeTunnelServer()
    {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                emit(subscriber);
            }

            public void emit(Subscriber<? super Object> subscriber) {
                ConfigureOnlineModel config = ConfigCache.getConfig();
                if (config == null) {
                    subscriber.onError(new Throwable());
                    return;
                }

                //Servers we choose to connect to
                String value = Preferences.getString("tunnelConfig", "");

                if (TextUtils.isEmpty(value)) {
                    subscriber.onError(new Throwable());
                    return;
                }
                //Existing Configuration Information
                CollectServiceModel serviceModel = gson.fromJson(value, CollectServiceModel.class);
                if (serviceModel == null) {
                    subscriber.onError(new Throwable());
                    return;
                }
                String domain=  serviceModel.getDomain();
                String ip = serviceModel.getIp();
                int port = serviceModel.getPort();


                String sign = HashUtils.hash(config.getToken() + SystemUtils.getInstallId() + config.getTimestamp()
                        + "removeServer");
                ApiClient.getInstance().getService().removeServer(config.getUid(),config.getTimestamp(),sign,domain,ip,port)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        });
                subscriber.onNext(null);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Uploads the measured delays of all nodes
     */
    public void collectDelays()
    {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                emit(subscriber);
            }

            public void emit(Subscriber<? super Object> subscriber) {
                ConfigureOnlineModel config = ConfigCache.getConfig();
                if (config == null||config.getNodeLists() == null) {
                    subscriber.onError(new Throwable());
                    return;
                }

                List<CollectDelayModel> collectDelayModels=new ArrayList<>();
                for (FreeNodesModel node:config.getNodeLists())
                {
                    CollectDelayModel collectDelayModel=new CollectDelayModel();
                    collectDelayModel.setDelay(node.getPacketetDely());
                    collectDelayModel.setDomain(node.getServer());
                    collectDelayModel.setIp(node.getIp());
                    collectDelayModels.add(collectDelayModel);
                }

                String param=new Gson().toJson(collectDelayModels);
                DebugLog.logWithTag("NetWork", "call: "+param);
                String sign = HashUtils.hash(config.getToken() + SystemUtils.getInstallId() + config.getTimestamp()
                        + "collectDelayLists");
                ApiClient.getInstance().getService().collectDelayLists(config.getUid(),config.getTimestamp(),sign,param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        });
                subscriber.onNext(null);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Upload User Application List
     */
    public void uploadUserApps(final List<String> packageLists)
    {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                emit(subscriber);
            }

            public void emit(Subscriber<? super Object> subscriber) {
                ConfigureOnlineModel config = ConfigCache.getConfig();
                if (packageLists == null||config==null) {
                    subscriber.onError(new Throwable());
                    return;
                }
                String sign = HashUtils.hash(config.getToken() + SystemUtils.getInstallId() + config.getTimestamp()
                        + "collectUserApps");
                String param=new Gson().toJson(packageLists);
                ApiClient.getInstance().getService().collectUserApps(config.getUid(),config.getTimestamp(),sign,param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {
                                DebugLog.log("上报常用App列表成功,"+o);
                            }
                        });
                subscriber.onNext(null);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });

    }

    public ConfigureOnlineModel getCachedConfig() {
        ConfigureOnlineModel model = ConfigCache.getConfig();
        if (model == null || SystemUtils.isTimeExpired("UpdateDetailDataCacheTime", 30)) {
            return null;
        }
        return model;
    }

    public interface UpdateListener {
        void onReady();
        void onFailed();
    }
}
