/*
 * Repeatedly sends a marker through a Windows pipe until shutdown is called. The pipe path is
 * built from the command's base directory. The marker is "SCHEDULER" when the scheduler is enabled
 * and "UI" otherwise. Failures during setup in the constructor are swallowed, leaving winUtil null
 * or pipePath empty.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;

class PipeSenderThread extends Thread
{
    public static String threadName = "[Thread][RunByOtherThread]";

    private WinFileUtil winUtil = null;

    private String pipePath = "";

    private volatile boolean stopped = false;

    private Sleeper waiter = new Sleeper();

    public PipeSenderThread(AbstractCommandInfo cmdInfo)
    {
        super(threadName);

        try
        {
            winUtil = AbstractCommandInfo.getWindowsUtil();
            if (winUtil == null)
            {
                throw new Exception("[RunByOtherThread] Cannot create pipe, WindowsUtil = null");
            }
            // The pipe name is the last component of the canonical base directory, placed under
            // the slot path.
            pipePath = winUtil.getPipeSlotPath() + File.separator + cmdInfo.getBaseDir().getCanonicalFile().getName();
        }
        catch (Exception e)
        {
            // The exception is printed only in debug mode; otherwise construction completes
            // without any sign of the failure.
            if (DebugLog.debugEnabled)
            {
                System.out.println(e.getMessage());
            }
        }
    }

    @Override
    public void run()
    {
        // Without a WindowsUtil the thread ends at once and nothing is sent.
        if (winUtil == null)
        {
            return;
        }

        while (!stopped)
        {
            if (CommandBase.schedulerEnabled)
            {
                if ("".equals(pipePath))
                {
                    return;
                }
                winUtil.sendPipe(pipePath, "SCHEDULER");
            }
            else
            {
                winUtil.sendPipe(pipePath, "UI");
            }

            try
            {
                // Sleep errors are ignored, so the loop keeps sending every 10000 until stopped.
                waiter.sleep(10000L);
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }

    public void shutdown()
    {
        stopped = true;
        // Waking the sleeper ends the current wait, so the loop checks stopped and exits without
        // another send.
        waiter.wakeUp();
    }
}
