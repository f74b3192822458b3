/*
 * Exchange Online change table: the only behaviour it adds is a factory for move-file keys. That
 * factory returns the Exchange-specific key, which identifies mail items by their encoded mail id.
 */
package com.ixdaria.obx.core.backup.office365.exchange;

import com.ixdaria.obx.core.backup.file.BackupFileChangeTable;
import com.ixdaria.obx.core.backup.file.BackupFileChangeTable$CalculateMoveFileKey;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.UnsupportedEncodingException;

public class Office365ExchangeOnlineBackupFileChangeTable
  extends BackupFileChangeTable
{
  @Override
  public BackupFileChangeTable$CalculateMoveFileKey createCalculateMoveFileKey(BackupFileLocal paramBackupFileLocal)
    throws UnsupportedEncodingException
  {
    return new Office365ExchangeOnlineBackupFileChangeTable$CalculateMoveFileKey(paramBackupFileLocal);
  }
}
