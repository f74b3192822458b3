/*
 * Adds no behavior of its own: its single constructor passes every argument unchanged to
 * LocalFileBackupTask, so instances act as that class does.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class LocalBackupFileTask extends LocalFileBackupTask
{
   public LocalBackupFileTask(RequestGenerator context, BackupFileLocal localFile, String finalPath, CloudBasic cloud, com.ixdaria.afc.adt.Filter filter, BackupPathResolver pathResolver)
   {
       super(context, localFile, finalPath, cloud, filter, pathResolver);
   }
}
