/*
 * Background timer that raises an upload-pending flag after each sleep interval until shut down.
 * The flag is read and cleared through isUploadPending and setUploadPending.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.Sleeper;

class LogUploadThread extends Thread
{
    private volatile boolean stopped = false;

    private volatile boolean uploadPending = false;

    private Sleeper waiter = new Sleeper();

    public LogUploadThread(BackupSetCmd cmd)
    {
        super("[Thread][LogUploadProgressToServerThread]");
    }

    public boolean isUploadPending()
    {
        return uploadPending;
    }

    public void setUploadPending(boolean status)
    {
        uploadPending = status;
    }

    @Override
    public void run()
    {
        while (!stopped)
        {
            // The interval passed to the Sleeper is 300000 * 3 = 900000.
            waiter.sleep(300000 * 3);

            // Mark an upload as due after each interval
            setUploadPending(true);
        }
    }

    public void shutdown()
    {
        stopped = true;
        // Waking the sleeper ends the current wait early, but the loop still sets the flag once
        // more before it sees stopped.
        waiter.wakeUp();
    }
}
