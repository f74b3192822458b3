/*
 * Background loop that reloads a session once its params are set and waitCount reaches zero. While
 * session is null it sleeps 5 s; while waitCount is positive it sleeps 1 s and logs each new count
 * to the controller's listener. A reload calls manager.f(), then controller.reloadSession with the
 * stored params, then manager.g() in finally. Any failure is kept in error instead of ending the
 * thread, and session is cleared either way, so each assignment triggers one reload attempt.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.IdleTask;

class SessionReloader implements Runnable {
    int waitCount;
    private boolean stopped;
    SessionParams session;
    Throwable error;
    private IdleTask sleeper;
    SessionContext controller;

    @Override
    public void run() {
        // Starts at -1 so the first positive count is reported; after that a count is reported
        // only when it changes, so 3, 3, 2 logs 3 and 2.
        int lastWaitCount = -1;
        while (!stopped) {
            if (session == null) {
                sleeper.sleep(5000L);
            }
            else if (waitCount > 0) {
                if (MapiConfig.mapiDebug) {
                    MapiExMessageBackupManager.logMessage("Reloader.run", "Wait to reload session=" + waitCount);
                }
                if (lastWaitCount != waitCount) {
                    lastWaitCount = waitCount;
                    if (controller.listener != null) {
                        controller.listener.onLog("Wait to reload session=" + waitCount);
                    }
                }
                sleeper.sleep(1000L);
            }
            else {
                // Cleared first so error reflects only the latest attempt.
                error = null;
                try {
                    if (MapiConfig.mapiDebug) {
                        MapiExMessageBackupManager.logMessage("SessionController.Reloader.run", "Reload session start");
                    }
                    if (controller.listener != null) {
                        controller.listener.onLog("Reload session start");
                    }
                    session.manager.f();
                    try {
                        controller.reloadSession(
                                session.manager,
                                session.helper,
                                session.serverDN,
                                session.userDN,
                                session.path,
                                session.destPath,
                                session.localHostName);
                    }
                    finally {
                        // g() runs even if reloadSession throws, pairing with the f() above.
                        session.manager.g();
                    }
                    if (MapiConfig.mapiDebug) {
                        MapiExMessageBackupManager.logMessage("SessionController.Reloader.run", "Reload session end");
                    }
                    if (controller.listener != null) {
                        controller.listener.onLog("Reload session end");
                    }
                }
                catch (Throwable t) {
                    error = t;
                }
                finally {
                    session = null;
                }
            }
        }
    }
}
