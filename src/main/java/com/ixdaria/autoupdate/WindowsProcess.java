/*
 * Process backed by native Windows handles and run through ConfigStore. The child's output and
 * error streams come from NativePipe objects. waitFor, exitValue and destroy call native code, and
 * release closes the pipes and handles exactly once, also from finalize.
 */
package com.ixdaria.autoupdate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WindowsProcess extends Process
{
    private static ConfigStore windowsUtil = new ConfigStore();

    // Used to track lifetime of child process handle
    private volatile boolean released;

    private long processHandle;

    private NativePipe errorPipe;

    private NativePipe outputPipe;

    private long waitHandle;

    private long jobHandle;

    public OutputStream getOutputStream()
    {
        // Writing to the child's standard input is not supported, so this always throws.
        throw new RuntimeException("[WinProcess.getOutputStream] Not supported");
    }

    public InputStream getInputStream()
    {
        return outputPipe.getStream();
    }

    public InputStream getErrorStream()
    {
        return errorPipe.getStream();
    }

    public int waitFor() throws InterruptedException
    {
        try
        {
            // The native call may raise an undeclared IOException
            if (false)
            {
                // This unreachable throw lets the code compile, because Java rejects a catch of a
                // checked exception that the try block cannot throw.
                throw (IOException) null;
            }
            windowsUtil.waitProcess(processHandle);
            // The exit code is read only after the native wait has returned.
            return exitValue();
        }
        catch (IOException ioe)
        {
            // The IOException is wrapped as the cause, since waitFor may only throw
            // InterruptedException.
            InterruptedException ie = new InterruptedException("[WinProcess.waitFor] Unexpected IOException");
            ie.initCause(ioe);
            throw ie;
        }
    }

    public int exitValue()
    {
        return windowsUtil.exitCode(processHandle);
    }

    public void destroy()
    {
        try
        {
            // The native call may raise an undeclared IOException
            if (false)
            {
                throw (IOException) null;
            }
            windowsUtil.terminateProcess(processHandle);
        }
        catch (IOException ioe)
        {
            // The IOException is wrapped in an unchecked exception, because destroy declares no
            // checked exceptions.
            RuntimeException re = new RuntimeException("[WinProcess.destroy] Unexpected IOException");
            re.initCause(ioe);
            throw re;
        }
    }

    public synchronized void release()
    {
        // The released flag, together with synchronization, makes any later release a no-op, even
        // one from finalize.
        if (released)
        {
            return;
        }

        if (null != errorPipe)
        {
            errorPipe.close();
        }
        if (null != outputPipe)
        {
            outputPipe.close();
        }

        // A handle value of 0 means no handle is held.
        if (0 != processHandle)
        {
            windowsUtil.closeHandle(processHandle);
        }

        // The wait and job handles are released together, and only when both are non-zero.
        if (0 != jobHandle && 0 != waitHandle)
        {
            windowsUtil.releaseHandles(waitHandle, jobHandle);
        }

        released = true;
    }

    protected void finalize()
    {
        // Releases the native resources when the object is garbage collected, if release was never
        // called.
        release();
    }
}
