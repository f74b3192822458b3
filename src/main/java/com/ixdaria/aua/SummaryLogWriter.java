/*
 * Forwards to SummaryLogFile.write, so the file is named '<backupSet>+<jobName>+<type>.log' under
 * the Backup folder.
 */
package com.ixdaria.aua;

import java.io.File;
import java.io.IOException;

public class SummaryLogWriter
{
    public static void write(File reportDir, String backupSet, String jobName, String type) throws IOException
    {
        SummaryLogFile.write(reportDir, backupSet, jobName, type);
    }
}
