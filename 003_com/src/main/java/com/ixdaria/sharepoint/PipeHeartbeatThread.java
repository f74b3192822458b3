/*
 * Background thread that, until it is stopped, sends a SCHEDULER or UI message about every ten
 * seconds through a pipe. The pipe path is the pipe slot folder joined with the base directory's
 * name. A null pipe makes run return at once, and an empty path ends it only in scheduler mode.
 * stopHeartbeat sets the stop flag and wakes the wait early.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RegistryAccess;

import java.io.File;

class PipeHeartbeatThread extends Thread {
    public static String tag = "[Thread][RunByOtherThread]";
    private RegistryAccess pipe;
    private String pipePath;
    /**
     * Volatile so that a stop requested from another thread is seen by the loop.
     */
    private volatile boolean stopped;
    private Idle idle;

    public PipeHeartbeatThread(AbstractCommandInfo cmdInfo) {
        super(tag);
        this.pipe = null;
        this.pipePath = "";
        this.stopped = false;
        this.idle = new Idle();

        // Any failure here is printed only when debug logging is on, and the thread is still
        // created with whatever pipe and path were set.
        try {
            this.pipe = AbstractCommandInfo.getWindowsUtil();
            if (this.pipe == null) {
                throw new Exception("[RunByOtherThread] Cannot create pipe, WindowsUtil = null");
            }

            this.pipePath = this.pipe.getPipeSlotPath() + File.separator + cmdInfo.getBaseDir().getCanonicalFile().getName();
        } catch (Exception e) {
            if (DebugLog.debugEnabled) {
                System.out.println(e.getMessage());
            }
        }

    }

    public void run() {
        if (this.pipe != null) {
            while(!this.stopped) {
                if (AbstractBackupSetCmd.schedulerEnabled) {
                    // In scheduler mode an empty path ends the thread.
                    if ("".equals(this.pipePath)) {
                        return;
                    }

                    this.pipe.sendPipe(this.pipePath, "SCHEDULER");
                } else {
                    this.pipe.sendPipe(this.pipePath, "UI");
                }

                try {
                    // Waits up to 10000 ms. The wakeUp call in stopHeartbeat cuts this short so
                    // the loop re-checks the flag promptly.
                    this.idle.waitFor(10000L);
                } catch (Exception e) {
                }
            }

        }
    }

    public void stopHeartbeat() {
        this.stopped = true;
        // Waking the idle wait lets run see the flag without sleeping out the interval.
        this.idle.wakeUp();
    }
}
