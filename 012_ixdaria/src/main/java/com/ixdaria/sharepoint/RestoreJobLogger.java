/*
 * Builds a restore job's log locations from the command's log folder, a "<jobId>.restore" file and
 * a "Restore" entry in a per-job subfolder, and hands both to JobLogger.create; log lines carry a
 * fixed prefix.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class RestoreJobLogger extends JobLogger
{
    public static void createLogFiles(AbstractCommandInfo backupFolder, String sJobId)
    {
        File jobLogFolder = backupFolder.getLogFolder();
        File jobHomeFolder = new File(backupFolder.getLogFolder(), sJobId);

        create(new File(jobLogFolder, sJobId + ".restore"), new File(jobHomeFolder, "Restore"));
    }

    @Override
    protected String getLogPrefix()
    {
        return "[Thread-RestoreJobLogger] ";
    }
}
