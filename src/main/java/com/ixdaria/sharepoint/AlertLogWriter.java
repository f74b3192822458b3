package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;

/**
 * This class is responsible to write log to a folder.
 */
public class AlertLogWriter
{
    /**
     * This method writes the log.
     * @param logFolder where to write the log.
     * @param prefix the log file prefix.
     * @param fileType the log file type.
     * @param logLevel the log level.
     * @throws IOException if the log file cannot be written.
     */
    public static void writeLog(File logFolder, String prefix, String fileType, String logLevel) throws IOException
    {
        // Only delegates. The target file is created empty or has its modification time updated;
        // nothing is written into it.
        AlertLogFiles.writeLogFile(logFolder, prefix, fileType, logLevel);
    }
}
