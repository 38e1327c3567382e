/*
 * Adds one operation to BaseContract: uploading a list of log strings.
 */
package com.zalvidex.proxy.mvp;

import java.util.List;

public interface LogContract extends BaseContract {
    void uploadLogs(List<String> logs);
}
