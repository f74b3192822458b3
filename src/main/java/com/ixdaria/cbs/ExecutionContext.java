package com.ixdaria.cbs;

import java.io.File;

/**
 * Exposes one execution's name, path, id and type, its work directory and temp file, its timeout
 * and the thread group its threads run in.
 */
public interface ExecutionContext
{
    /**
     * Get the name.
     */
    public String getName();

    /**
     * Get the path.
     */
    public String getPath();

    /**
     * Get the id.
     */
    public String getId();

    /**
     * Get the type.
     */
    public String getType();

    /**
     * Get the information dispatcher.
     */
    public MigrateEventDispatcher getExecutionInfo();

    /**
     * Get the path of the work directory.
     */
    public File getWorkDir();

    /**
     * Get the path of the temp file.
     */
    public File getTempFile();

    /**
     * Set the temp file path for the temp file.
     */
    public void setTempFile(File file);

    /**
     * Get the current setting for timeout.
     */
    public long getTimeout();

    /**
     * Get the thread group for the thread.
     */
    public ThreadGroup getThreadGroup();
}
