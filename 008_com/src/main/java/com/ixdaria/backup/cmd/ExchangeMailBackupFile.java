package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeMailItem;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.renronor.exchange.aA;

public class ExchangeMailBackupFile
    extends ExchangeMailItem
{
    private BackupFileLocal backupFile;

    public ExchangeMailBackupFile(BackupFileLocal backupFile)
    {
        super(backupFile.getFullPath());
        this.backupFile = backupFile;

       setMailId(new aA(backupFile.getExMailId()));
    }

    public BackupFileLocal getBackupFile()
    {
        return backupFile;
    }
}
