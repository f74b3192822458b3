package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeExportItem;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileEntry3;

public class ExchangeMailBackupFile
    extends ExchangeExportItem
{
    private BackupFileLocal backupFile;

    public ExchangeMailBackupFile(BackupFileLocal backupFile)
    {
        super(backupFile.getFullPath());
        this.backupFile = backupFile;

       // The exported item this file stands for, keyed by its mail id (007 twin cbs.ExchangeMailFile:
       // setExchangeItem of the item made from getExMailId).
       ExchangeItem mailItem = new ExchangeItem();
       mailItem.setItemId(new FileEntry3(backupFile.getExMailId()));
       setExchangeItem(mailItem);
    }

    /**
     * The file's item: ExchangeExportItem.setExchangeItem keeps it as getExchangeItem2, so the
     * ExportItem getter would answer null; ExchangeItemBackup and its generator key the batch by it.
     */
    @Override
    public ExchangeItem getExchangeItem()
    {
        return getExchangeItem2();
    }

    public BackupFileLocal getBackupFile()
    {
        return backupFile;
    }
}
