package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * A helper class to provide method to write log files to the folder responsible to keep alert log files.
 */
public class AlertLogFiles
{
    /**
     * Creates logFolder and then its Backup subfolder when either one is absent.
     */
    private static File getBackupDir(File logFolder)
    {
        if (!FileUtil.exists2(logFolder))
        {
            FileUtil.mkdirs(logFolder);
        }

        File dir = new File(logFolder, "Backup");
        if (!FileUtil.exists2(dir))
        {
            FileUtil.mkdirs(dir);
        }

        return dir;
    }

    private static File buildLogFile(File baseDir, String prefix, String fileType, String logLevel)
    {
        // Fields are joined with "+". For example, prefix "p", type "t" and level "WARN" give
        // "p+t+WARN.log".
        String logFileName = prefix + "+" + fileType + "+" + logLevel + ".log";
        File logFile = new File(baseDir, logFileName);

        return logFile;
    }

    /**
     * This method write a log file.
     * @param logFolder where the log file goes.
     * @param prefix the log file prefix.
     * @param fileType the log file type.
     * @param logLevel the log level.
     * @throws IOException if the log file cannot be created.
     */
    public static void writeLogFile(File logFolder, String prefix, String fileType, String logLevel) throws IOException
    {
        File backupDir = getBackupDir(logFolder);

        if (!FileUtil.exists2(backupDir))
        {
            FileUtil.mkdirs(backupDir);
        }

        File logFile = buildLogFile(backupDir, prefix, fileType, logLevel);

        // The file's existence and modification time are the record. An existing file is only
        // touched, and a missing one is created empty.
        if (FileUtil.exists2(logFile))
        {
            logFile.setLastModified(System.currentTimeMillis());
        }
        else
        {
            FileUtil.createNewFile(logFile);
        }
    }
}
