package com.ixdaria.aua;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 * class SummaryLogFile writes the summary log file:
 *
 * [REPORT_ROOT]/
 *  Backup/
 *    <BSetID>+<Timestamp>+<Flag>.log  = an empty file is created, or its modified time is updated
 *
 * </pre>
 *
 */
public class SummaryLogFile
{
    private static File ensureBackupDir(File reportRoot)
    {
        // Prepare summary path
        if (!FileUtil.exists(reportRoot)) {
            FileUtil.mkdirs(reportRoot);
        }

        // Both the root and Backup are created when they are missing.
        File backupDir = new File(reportRoot, "Backup");
        if (!FileUtil.exists(backupDir)
                )

        {
            FileUtil.mkdirs(backupDir);
        }

        return backupDir;
    }

    private static File logFileFor(File backupRoot, String bsetId, String timestamp, String backupFlag)
    {
        // <Report Path>/Backup/<BsetID>+<Timestamp>+<Latest Backup Flag>.log
        String logName = bsetId + "+" + timestamp + "+" + backupFlag + ".log";

        File logFile = new File(backupRoot, logName);

        return logFile;
    }

    /**
     * Create the summary log file, or touch it when it exists
     */
    public static void write(File reportRoot, String bsetId, String timestamp, String backupFlag) throws IOException
    {
        File backupRoot = ensureBackupDir(reportRoot);

        // Prepare summary path
        if (!FileUtil.exists(backupRoot)) {
            FileUtil.mkdirs(backupRoot);
        }

        File logFile = logFileFor(backupRoot, bsetId, timestamp, backupFlag);

        // An existing file is only touched, with its modified time set to now.
        if (FileUtil.exists(logFile)) {
            logFile.setLastModified(System.currentTimeMillis());
        }
        else {
            FileUtil.createNewFile(logFile);
        }
    }
}
