/*
 * Background thread that, every ten seconds until stopped, sends a pipe message naming who started
 * the job: "SCHEDULER" when BackupSetCmd2.isScheduled is set, otherwise "UI". The pipe path is
 * built once in the constructor, and any setup failure is swallowed; without a WindowsUtil, run
 * returns at once.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.WindowsUtil;

import java.io.File;
import com.ixdaria.obx.core.AbstractCommandInfo;

class PipeNotifierThread
    extends Thread
{
    public static String threadName = "[Thread][RunByOtherThread]";

    private WindowsUtil windowsUtil = null;

    private String pipePath = "";

    private volatile boolean stopped = false;

    private Sleeper sleeper = new Sleeper();

    public PipeNotifierThread(AbstractCommandInfo context)
    {
        super(threadName);

        try
        {
            windowsUtil = AbstractCommandInfo.getWindowsUtil();

            if (windowsUtil != null)
            {
                // The pipe path is the slot directory plus the name of the canonical backup
                // directory, so each backup location gets its own pipe.
                pipePath = windowsUtil.getPipeSlotPath() + File.separator + context.getBackupDir().getCanonicalFile().getName();
            }
            else
            {
                throw new Exception("[RunByOtherThread] Cannot create pipe, WindowsUtil = null");
            }
        }
        catch (Exception e)
        {
            if (DebugConfig2.enabled)
            {
                System.out.println(e.getMessage());
            }
        }
    }

    @Override
    public void run()
    {
        if (windowsUtil == null)
        {
            return;
        }

        while (!stopped)
        {
            if (BackupSetCmd2.isScheduled)
            {
                if ("".equals(pipePath))
                {
                    return;
                }
                windowsUtil.sendPipe(pipePath, "SCHEDULER");
            }
            else
            {
                windowsUtil.sendPipe(pipePath, "UI");
            }

            try
            {
                // Exceptions from the sleep are ignored; the loop then rechecks stopped.
                sleeper.sleep(10000L);
            }
            catch (Exception e)
            {}
        }
    }

    public void requestStop()
    {
        // The volatile flag is set before the sleeper is interrupted, so a wait cut short finds
        // the flag already set and the loop ends.
        stopped = true;
        sleeper.interrupt();
    }
}
