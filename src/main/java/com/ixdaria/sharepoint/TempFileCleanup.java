/*
 * Runs all queued cleanup tasks with the composite error handler, then deletes the temp file or
 * folder tree, even when running the tasks throws.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public abstract class TempFileCleanup
{
    protected CompositeErrorHandler errorHandler;
    protected File tempFile;
    protected CleanupRunner cleanupRunner;

    public void cleanup()
    {
        try
        {
            cleanupRunner.runAll(errorHandler);
        } finally
        {
            if (FileUtil.exists(tempFile))
                FileUtil.deleteTree(tempFile);
        }
    }
}
