/*
 * Debug logger gated by DebugFlags.uploadThreadDebug that writes its messages to standard output.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.util.DebugLogger;
import com.ixdaria.obs.core.DebugFlags;

class FileService$1 implements DebugLogger {
    @Override
    public boolean isDebug() {
        return DebugFlags.uploadThreadDebug;
    }

    @Override
    public void logInfo(String message) {
        System.out.println(message);
    }
}
