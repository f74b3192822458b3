/*
 * Abstract base for running HypervTools.exe against virtual machines. It locates the executable
 * once, runs it through ProcessRunner, and joins the stderr and stdout lines into single strings
 * that subclasses check and parse. exePath is static state shared by all subclasses and set when
 * the class loads. If the lookup fails, the error is only printed and exePath stays null, so later
 * calls that check it throw IOException. Subclasses supply the per-platform verbs, while saveVM
 * and turnOffVM route through the abstract stopVM.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.ProcessResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class HypervTools
{
    /**
     * Absolute path of the tool, shared by every subclass and static helper; it stays null when
     * the lookup fails.
     */
    protected static String exePath = null;

    /**
     * Runs once on class load; catching Throwable means a missing tool does not stop the class
     * from initialising.
     */
    static
    {
        try
        {
            exePath = findExecutablePath();
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Joins stderr lines with no separator and returns null when there are none. Callers treat
     * null or whitespace-only text as success, so any stderr text, even a warning, makes them
     * throw.
     */
    public static String getErrorMessage(ProcessResult result)
    {
        Collection errors = result.getErrors();
        if (errors != null && !errors.isEmpty())
        {
            String sError = "";
            for (Iterator it = errors.iterator(); it.hasNext(); )
            {
                sError += (String)it.next();
            }
            return sError;
        }
        return null;
    }

    /**
     * Joins the combined output lines the same way; null when there are none.
     */
    public static String getCombineMessage(ProcessResult result)
    {
        Collection outputs = result.getCombinedOutputs();
        if (outputs != null && !outputs.isEmpty())
        {
            String sOutput = "";
            for (Iterator it = outputs.iterator(); it.hasNext(); )
            {
                sOutput += (String)it.next();
            }
            return sOutput;
        }
        return null;
    }

    /**
     * Joins stdout lines; null when there are none, and importVM passes that null back to its
     * caller.
     */
    public static String getOutputMessages(ProcessResult result)
    {
        Collection outputs = result.getOutputs();
        if (outputs != null && !outputs.isEmpty())
        {
            String sOutput = "";
            for (Iterator it = outputs.iterator(); it.hasNext(); )
            {
                sOutput += (String)it.next();
            }
            return sOutput;
        }
        return null;
    }

    /**
     * Searches the semicolon-separated application paths in order and returns the first directory
     * holding HypervTools.exe; for "C:\a;C:\b" with the tool in both, C:\a wins. Throws when no
     * directory holds it.
     */
    protected static String findExecutablePath() throws IOException
    {
        final String appPaths = AppConfig.getAppPaths();
        final String[] paths = StringUtil.split(appPaths, ";");

        for (String absPath : paths)
        {
            File f = new File(absPath, "HypervTools.exe");
            if (f.exists())
                return f.getAbsolutePath();
        }

        throw new IOException("HypervTools.exe does not exist");
    }

    /**
     * Saves state through stopVM(true); turnOffVM below passes false.
     */
    public void saveVM(String vmHost, String vmId) throws IOException, InterruptedException
    {
        stopVM(vmHost, vmId, true);
    }

    public void turnOffVM(String vmHost, String vmId) throws IOException, InterruptedException
    {
        stopVM(vmHost, vmId, false);
    }

    public abstract void stopVM(String vmHost, String vmId, boolean isSaveState)
            throws IOException, InterruptedException;

    public abstract Snapshot snapshotVM(String vmHost, String vmId, String snapshotName)
            throws IOException, InterruptedException;

    public abstract void removeSnapshot(String vmId, String snapshotName)
            throws IOException, InterruptedException;

    public abstract void startVM(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract void removeVM(String vmId) throws IOException, InterruptedException;

    public abstract String importVM(String vmName, String vmPath, String vmConfigFolder, String vmSnapshotFolder, String vmVirtualHdFolder);

    public abstract String getVMState(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract void reconnectDifferencingDisk(String vmHost, String vmId, String diskPath) throws IOException, InterruptedException;

    public abstract void removeBackupSnapshot(String vmId) throws IOException, InterruptedException;

    /**
     * Optional operations with empty default bodies; they act only where a subclass overrides
     * them.
     */
    public void convertToReferencePoint(String vmId) throws IOException, InterruptedException {};

    public void removeReferencePoints(String vmId) throws IOException, InterruptedException {};

    public abstract void validateVMDisk(String vmId) throws IOException, InterruptedException;

    public abstract boolean isVMExist(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract ArrayList listVMDisk(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract ArrayList listVMSnapshot(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract boolean isVMContainPassThroughDisk(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract int getReplicationMode(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract int getReplicationState(String vmHost, String vmId) throws IOException, InterruptedException;

    public abstract void addLatestSnapshotDisk(String vmHost, Snapshot snapshot) throws IOException, InterruptedException;

    public abstract int getOperationalState(String vmHost) throws IOException, InterruptedException;

    // Runs HypervTools.exe with UTF-8 output encoding
    protected static ProcessResult runCommand(String[] args)
            throws IOException, InterruptedException
    {
        // Every subclass command goes through here, with args[0] as the executable path and
        // args[1] as the tool verb.
        return ProcessRunner.execute(args, null, null, null, null, null, true, null, "UTF8");
    }
}
