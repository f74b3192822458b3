/*
 * Forwards info, warning and error messages unchanged to the command's backup set event. Per-file
 * errors become localized warnings, but only for paths within the backup selection.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.UtilListenerAdapter;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.obx.core.ObxResources;

/**
 * Listener for logging file permission messages to the backup set event.
 */
public class FilePermissionLogListener extends UtilListenerAdapter
{
    final BackupSetCmd cmd;

    public FilePermissionLogListener(BackupSetCmd cmd)
    {
        this.cmd = cmd;
    }

    @Override
    public void onInfo(LogMessage2 message)
    {
        cmd.backupEvent.fireLogInfoEvent(message);
    }

    @Override
    public void onWarn(LogMessage2 message)
    {
        cmd.backupEvent.fireLogWarnEvent(message);
    }

    @Override
    public void onError(LogMessage2 message)
    {
        cmd.backupEvent.fireLogErrorEvent(message);
    }

    /**
     * Errors on paths that are neither selected nor partial are dropped silently, so permission
     * problems outside the backup set produce no warning.
     */
    @Override
    public void onFileError(String fullPath, String message)
    {
        // Only log the permission error if the path is selected or partially selected
        if (cmd.backupSet.isSelected(new FilePathWrapper(fullPath))
                || cmd.backupSet.isPartial(fullPath))
        {
            // The localized text receives the full path and the original error message as its two
            // arguments.
            cmd.backupEvent.fireLogWarnEvent(ObxResources.resources.getMessage("BS_FILE_PERMISSION_ERROR", cmd.cmdInfo.getLocale(), new Object[] {fullPath, message}));
        }
    }
}
