/*
 * Base for platform disk managers that own a private working folder and a list of cleanup tasks.
 * The constructor claims a fresh _nbmN subfolder of the given temp dir, and cleanup runs every
 * queued task before deleting that folder. create returns a DiskLayoutManager when the platform is
 * supported or simulation is on, and throws otherwise.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.Map;

public abstract class NixBareMetalManager
{
    protected final CompositeLogger loggers;
    protected final File tempDir;
    protected final CleanupTaskList cleanupList = new CleanupTaskList();

    protected NixBareMetalManager(File tempDir)
    {
        if(tempDir == null)
        {
            throw new IllegalArgumentException("Temp dir is not defined");
        }

        // Takes the first free name: if _nbm0 and _nbm1 exist, the folder becomes _nbm2.
        int id = 0;
        File d;

        // find an unused working folder
        do
        {
            d = new File(tempDir, "_nbm" + id++);
        }
        while(FileUtil.exists(d));

        FileUtil.mkdirs(d);

        // From here on, tempDir is the new subfolder, not the folder passed in.
        this.tempDir = d;
        this.loggers = new CompositeLogger();
    }

    public void addLogger(LvmLogger logger)
    {
        loggers.addLoggerTarget(logger);
    }

    public void cleanup()
    {
        try
        {
            cleanupList.runAll(loggers);
        }
        finally
        {
            // Folder deletion is in finally, so it happens even if running the task list throws.
            if(FileUtil.exists(tempDir))
            {
                FileUtil.deleteDirectory(tempDir);
            }
        }
    }

    public abstract void prepare();

    public abstract Map getDisks();

    public abstract Map getPartitions(int diskIndex);

    public abstract void setDisks(Map disks);

    public abstract Map getVolumes(boolean recursive);

    public static NixBareMetalManager create(File tempDir)
    {
        try
        {
            NixBareMetalManager result = null;
            
            if(SystemInfo.supportedPlatform || NixBareMetalSystemProperties.simulated)
            {
                result = new DiskLayoutManager(tempDir);
            }
            else
            {
                // A checked Exception that leaves unchanged through rethrow.
                throw new Exception("Fail to create NixBareMetal manager (Platform not support)");
            }
            
            return result;
        }
        catch(Throwable e)
        {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
