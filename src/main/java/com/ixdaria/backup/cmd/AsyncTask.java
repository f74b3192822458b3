/*
 * Base for tasks run as Task2. run clears the last error and returns early when shouldSkip is
 * true. Otherwise it calls prepare and then execute, and keeps any Throwable in error instead of
 * throwing it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;

public abstract class AsyncTask
    implements Task2
{
    private Throwable error;

    public abstract boolean shouldSkip();

    public Throwable getError()
    {
        return error;
    }

    protected void prepare()
    	throws Throwable
    {
    }

    protected abstract void execute()
        throws Exception;

    @Override
    public void run()
    {
        // Reset on each run, so getError reflects only the latest run, and a skipped run leaves it
        // null.
        error = null;
        done = false;

        if (shouldSkip())
        {
            return;
        }

        try
        {
            prepare();
            execute();
        }
        catch (Throwable t)
        {
            error = t;
        }

        done = true;
    }

    // implements Task2

    private boolean done;

    public boolean onCancelRequest(Task2 t2)
    {
        return false;
    }

    public boolean isRecoverable()
    {
        return true;
    }

    public abstract String getTaskName();

    public void onFinished()
    {
    }
}
