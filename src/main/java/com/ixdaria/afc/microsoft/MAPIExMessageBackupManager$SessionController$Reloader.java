/*
 * Background loop that performs one session reload at a time. It only reads pendingArgs,
 * waitingSession and stopped, so they are set from outside the loop. While pendingArgs is null it
 * sleeps five seconds. While waitingSession is positive it sleeps one second, logging each new
 * count once. When the count reaches zero it creates COM, reloads the session through the
 * controller, always destroys COM, and keeps any failure in lastError. It then clears pendingArgs
 * so a new request can be posted. Setting stopped ends the loop after the current sleep or reload.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.Sleeper;

class MAPIExMessageBackupManager$SessionController$Reloader implements Runnable
{
    int waitingSession;
    boolean stopped;
    MAPIExMessageBackupManager$SessionController$SessionArgu pendingArgs;
    Throwable lastError;
    private Sleeper sleeper;
    final MAPIExMessageBackupManager$SessionController controller;

    MAPIExMessageBackupManager$SessionController$Reloader(MAPIExMessageBackupManager$SessionController controller)
    {
        this.controller = controller;
        waitingSession = 0;
        stopped = false;
        pendingArgs = null;
        lastError = null;
        sleeper = new Sleeper();
    }

    public void run()
    {
        // -1 never equals a positive count, so the first wait after startup is always logged.
        int lastWaiting = -1;
        while (!stopped)
        {
            if (pendingArgs == null)
            {
                sleeper.sleep(5000);
                continue;
            }

            if (waitingSession > 0)
            {
                if (MAPIConstants.debugEnabled)
                    MAPIExMessageBackupManager.logMessage("Reloader.run", "Wait to reload session=" + waitingSession);
                if (lastWaiting != waitingSession)
                {
                    lastWaiting = waitingSession;
                    // Log message
                    if (controller.callback != null)
                        controller.callback.logHideInfo("Wait to reload session=" + waitingSession);
                }
                sleeper.sleep(1000);
                continue;
            }

            // Cleared before each attempt, so lastError only ever describes the latest reload.
            lastError = null;
            try
            {
                if (MAPIConstants.debugEnabled)
                    MAPIExMessageBackupManager.logMessage("SessionController.Reloader.run", "Reload session start");
                // Log message
                if (controller.callback != null)
                    controller.callback.logHideInfo("Reload session start");

                pendingArgs.manager.createCOM();
                try
                {
                    controller.reloadSession(pendingArgs.manager, 
                        pendingArgs.psManager,
                        pendingArgs.profileName, 
                        pendingArgs.localHost, 
                        pendingArgs.server, 
                        pendingArgs.version, 
                        pendingArgs.userName);
                }
                finally
                {
                    // Runs even when reloadSession throws, so a successful createCOM is always
                    // followed by destroyCOM.
                    pendingArgs.manager.destroyCOM();
                }
                if (MAPIConstants.debugEnabled)
                    MAPIExMessageBackupManager.logMessage("SessionController.Reloader.run", "Reload session end");
                // Log message
                if (controller.callback != null)
                    controller.callback.logHideInfo("Reload session end");
            }
            catch (Throwable error)
            {
                lastError = error;
            }
            finally
            {
                // Clearing in finally means a failed reload is not retried. The loop goes back to
                // idle sleeping until new arguments are posted.
                pendingArgs = null;
            }
        }

    }
}
