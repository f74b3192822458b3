/*
 * PST writer tied to a PstFileManager: every constructor argument goes to AbstractPstWriter, and
 * messages passed to logMessage are forwarded to the manager's logInfo.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupSet;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;

class PstFileWriter2 extends AbstractPstWriter
{
    final PstFileManager manager;

    PstFileWriter2(PstFileManager m, BackupSet baseFile, File targetBase, File outputPstFile, String jobName, String fId, String dName, Locale locale) throws EntryFullException, IOException, SQLException
    {
        super(baseFile, targetBase, outputPstFile, jobName, fId, dName, locale);
        manager = m;
    }

    @Override
    protected void logMessage(String message)
    {
        manager.logInfo(message);
    }
}
