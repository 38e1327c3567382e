/*
 * Counts bytes moved over the TCP, proxy, DNS and VPN paths and logs running totals in megabytes.
 * It also logs the cumulative traffic of this app's own uid at the start and end of a session. One
 * shared, lazily made instance holds the counters, and every method returns at once without effect
 * unless logEnabled is true. logStartTraffic zeroes the counters before reading usage, so it has
 * to run before the add methods for their totals to cover a single session. logEndTraffic reads
 * usage again without resetting anything.
 */
package com.zalvidex.proxy.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class TrafficMonitor {

    /**
     * Gate for every counter and log method; while false, the add methods neither count nor log,
     * and the start and end methods skip the package scan.
     */
    private boolean logEnabled = false;

    /**
     * Marked volatile so that once the unlocked check in getInstance sees a non-null value, other
     * threads also see the fully built object.
     */
    private static volatile TrafficMonitor instance;

    /**
     * This uses double-checked locking on the volatile instance field.
     */
    public static TrafficMonitor getInstance() {
        // The first check lets later calls skip the lock; the second check, made under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Byte totals are kept as floats and divided by 1024 twice when logged, so 3,145,728 received
     * bytes print as 3.0. Above 16,777,216 bytes, a float can no longer add single bytes exactly.
     */
    private float tcpReceived;
    private float tcpSent;
    private float proxyReceived;
    private float proxySent;
    private float dnsReceived;
    private float dnsSent;
    private float vpnReceived;

    /**
     * Adds to the TCP received total and then logs both TCP totals, so each call produces one log
     * line.
     */
    public void addTcpReceived(int received) {
        if (logEnabled) {
            tcpReceived += received;
            LogUtil.log("TcpReceived:" + tcpReceived / 1024 / 1024 + ",TcpSent:" + tcpSent / 1024 / 1024);
        }
    }

    public void addTcpSent(int sent) {
        if (logEnabled) {
            tcpSent += sent;
            LogUtil.log("TcpReceived:" + tcpReceived / 1024 / 1024 + ",TcpSent:" + tcpSent / 1024 / 1024);
        }
    }

    public void addDnsReceived(int received) {
        if (logEnabled) {
            dnsReceived += received;
            LogUtil.log("DnsReceived:" + dnsReceived / 1024 / 1024 + ",DnsSent:" + dnsSent / 1024 / 1024);
        }
    }

    public void addDnsSent(int sent) {
        if (logEnabled) {
            dnsSent += sent;
            LogUtil.log("DnsReceived:" + dnsReceived / 1024 / 1024 + ",DnsSent:" + dnsSent / 1024 / 1024);
        }
    }

    public void addProxyReceived(int received) {
        if (logEnabled) {
            proxyReceived += received;
            LogUtil.log("ProxyReceived:" + proxyReceived / 1024 / 1024 + ",ProxySent:" + proxySent / 1024 / 1024);
        }
    }

    public void addProxySent(int sent) {
        if (logEnabled) {
            proxySent += sent;
            LogUtil.log("ProxyReceived:" + proxyReceived / 1024 / 1024 + ",ProxySent:" + proxySent / 1024 / 1024);
        }
    }

    /**
     * Only a received total exists for the VPN path, so this logs that figure alone.
     */
    public void addVpnReceived(int received) {
        if (logEnabled) {
            vpnReceived += received;
            LogUtil.log("VPNReceived:" + vpnReceived / 1024 / 1024);
        }
    }

    /**
     * Resets all seven counters, then finds this app's package among the installed packages and
     * logs its traffic so far as a baseline.
     */
    public void logStartTraffic() {
        if (logEnabled) {
            tcpReceived = 0;
            tcpSent = 0;
            proxyReceived = 0;
            proxySent = 0;
            dnsReceived = 0;
            dnsSent = 0;
            vpnReceived = 0;
            float total = 0f;
            PackageManager pm = MyApplication.getApp().getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (PackageInfo info : packageInfos) {
                // A package is measured only when it has neither the system flag nor the
                // updated-system flag and its name equals this app's package name; every other
                // installed package is passed over.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                        if (info.applicationInfo.packageName.equals(MyApplication.getApp().getPackageName())) {
                            int uid = info.applicationInfo.uid;
                            // TrafficStats gives total bytes for the uid, and their sum in KB is
                            // the default result; for example, rx 2048 and tx 1024 give a flow of
                            // 3.0.
                            long rx = TrafficStats.getUidRxBytes(uid);
                            long tx = TrafficStats.getUidTxBytes(uid);
                            float flow = rx / 1024f + tx / 1024f;
                            // Records whether both TrafficStats counts were zero, before the
                            // fallbacks below can change rx or tx.
                            boolean bothZero = false;
                            if (rx == 0 && tx == 0) {
                                bothZero = true;
                            }
                            // When TrafficStats reports zero received bytes, this reads the first
                            // line of the kernel's per-uid tcp_rcv file through a shell cat and
                            // parses it as a long. A missing file, empty output or non-numeric
                            // text leaves rx at zero and only prints a stack trace.
                            if (rx == 0) {//只能通过系统命令获取了
                                Process process = null;
                                try {
                                    process = Runtime.getRuntime().exec("cat /proc/uid_stat/" + uid + "/tcp_rcv");
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                    String line = reader.readLine();
                                    reader.close();
                                    if (line != null) {
                                        try {
                                            rx = Long.parseLong(line);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Same fallback for sent bytes, read through tcp_snd; any failure
                            // leaves tx at zero.
                            if (tx == 0) {
                                Process process = null;
                                try {
                                    process = Runtime.getRuntime().exec("cat /proc/uid_stat/" + uid + "/tcp_snd");
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                    String line = reader.readLine();
                                    reader.close();
                                    if (line != null) {
                                        try {
                                            tx = Long.parseLong(line);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // flow is recomputed from the fallback values only when both counts
                            // began at zero and at least one was then recovered. If just one began
                            // at zero, flow keeps the TrafficStats sum; for example, rx 0 and tx
                            // 1024 with tcp_rcv giving 4096 still leaves flow at 1.0.
                            if (bothZero) {
                                if (rx != 0 || tx != 0) {
                                    flow = rx / 1024f + tx / 1024f;
                                }
                            }
                            total += flow / 1024f;
                            // flow is in KB, so one more division by 1024 gives megabytes: a flow
                            // of 3.0 logs about 0.0029 M.
                            LogUtil.log("开始使用的流量总量为：" + flow / 1024f + " M");
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats the package scan and fallbacks of logStartTraffic but leaves the counters as they
     * are, so the add-method totals still cover the whole session when this logs.
     */
    public void logEndTraffic() {
        if (logEnabled) {
            float total = 0f;
            PackageManager pm = MyApplication.getApp().getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (PackageInfo info : packageInfos) {
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                        if (info.applicationInfo.packageName.equals(MyApplication.getApp().getPackageName())) {
                            int uid = info.applicationInfo.uid;
                            long rx = TrafficStats.getUidRxBytes(uid);
                            long tx = TrafficStats.getUidTxBytes(uid);
                            float flow = rx / 1024f + tx / 1024f;
                            boolean bothZero = false;
                            if (rx == 0 && tx == 0) {
                                bothZero = true;
                            }
                            // Same tcp_rcv fallback as in logStartTraffic, used only when
                            // TrafficStats reports zero received bytes.
                            if (rx == 0) {//只能通过系统命令获取了
                                Process process = null;
                                try {
                                    process = Runtime.getRuntime().exec("cat /proc/uid_stat/" + uid + "/tcp_rcv");
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                    String line = reader.readLine();
                                    reader.close();
                                    if (line != null) {
                                        try {
                                            rx = Long.parseLong(line);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (tx == 0) {
                                Process process = null;
                                try {
                                    process = Runtime.getRuntime().exec("cat /proc/uid_stat/" + uid + "/tcp_snd");
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                    String line = reader.readLine();
                                    reader.close();
                                    if (line != null) {
                                        try {
                                            tx = Long.parseLong(line);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // As at the start, the fallback values replace flow only when both
                            // TrafficStats counts were zero.
                            if (bothZero) {
                                if (rx != 0 || tx != 0) {
                                    flow = rx / 1024f + tx / 1024f;
                                }
                            }
                            total += flow / 1024f;
                            LogUtil.log("结束使用的流量总量为：" + flow / 1024f + " M");
                        }
                    }
                }
            }
        }
    }
}
