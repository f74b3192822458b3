/*
 * A RemoteBDB$Cloud subclass that reports the index as open by DB whenever the outer instance's
 * lock file reports itself open. Every construction argument passes straight to the superclass,
 * and nothing else is overridden.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

class RemoteBDB$Cloud$5 extends RemoteBDB$Cloud {
   final RemoteBDB$Cloud cloud;

   RemoteBDB$Cloud$5(RemoteBDB$Cloud outer, RemoteBDB$Cloud parent, String name, AbstractCommandInfo commandInfo, BackupSet backupSet, String jobType, String backupJob, BackupSetEventDispatcher dispatcher, String rootPath, String tempPath, String encryptionKey, CloudEvent cloudEvent, ProgressInfo progressInfo, RemoteBDB$Cloud$ValidationLevel level, boolean readOnly, boolean rebuildIndex, boolean validate) throws com.ixdaria.afc.cloud.CloudStorageException, BackupFileException2 {
      this.cloud = outer;
      super(parent, name, commandInfo, backupSet, jobType, backupJob, dispatcher, rootPath, tempPath, encryptionKey, cloudEvent, progressInfo, level, readOnly, rebuildIndex, validate);
   }

   @Override
   protected boolean isOpenByDB() {
      // This reads the outer instance's lock file, not this one's, so a null lock file there
      // throws NullPointerException.
      return this.cloud.lockFile.isOpen();
   }
}
