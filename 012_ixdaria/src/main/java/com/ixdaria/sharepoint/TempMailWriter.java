/*
 * Mail writer for one backup item that leaves naming and logging to the factory that made it:
 * temporary names come from the factory counter, the .eml base name from the item's full path, and
 * free final names from findFreeFile. Messages go to logInfo, and rejected attachments go to
 * logWarn.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.util.List;
import java.util.Locale;

class TempMailWriter extends MailMessageWriter
{
    final BackupFile item;
    final TempMailWriterFactory owner;

    TempMailWriter(TempMailWriterFactory owner, File outputDir, List allowedNames, Locale locale, BackupFile item)
    {
        super(outputDir, allowedNames, locale);
        this.owner = owner;
        this.item = item;
    }

    @Override
    protected String getTempName()
    {
        return owner.nextTempName();
    }

    @Override
    protected String getFileBaseName()
    {
        return owner.buildRestoredName(owner.buildFileName(item.getFullPath()));
    }

    @Override
    protected File resolveStorageFile(File aFile)
    {
        return owner.findFreeFile(aFile);
    }

    @Override
    protected void onFolderStart(String aMessage)
    {
        owner.logInfo(aMessage);
    }

    @Override
    protected void onFolderEnd(String aMessage)
    {
        owner.logWarn(aMessage);
    }
}
