/*
 * Task group base that carries a file field for subclasses to set and use.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public abstract class FileCleanupTask extends TaskGroup
{
    protected File file;

    protected FileCleanupTask(LvmLogger logger, LogLevel logLevel)
    {
        super(logger, logLevel);
    }
}
