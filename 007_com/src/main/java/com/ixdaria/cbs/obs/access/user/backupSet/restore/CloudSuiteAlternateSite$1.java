/*
 * Turns each restore mapping it is given into an AbstractAlternateBean and appends it to the list
 * passed in at construction. The node dropdown and image URL for each bean come from the enclosing
 * site object, using the backup manager passed in with it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.RestoreMappingCallback;

import java.util.HashSet;
import java.util.List;

class CloudSuiteAlternateSite$1 implements RestoreMappingCallback {
   /**
    * Ids that already have a bean. HashSet.add returns false for an id already present, which is
    * how a repeated mapping is dropped.
    */
   final HashSet seenIds;
   final List beans;
   final AbstractCloudBackupMgr backupFile;
   final CloudSuiteAlternateSite site;

   CloudSuiteAlternateSite$1(
      CloudSuiteAlternateSite site, HashSet seenIds, List beans, AbstractCloudBackupMgr backupMgr
   ) {
      this.site = site;
      this.seenIds = seenIds;
      this.beans = beans;
      this.backupFile = backupMgr;
   }

   @Override
   public void addMapping(String name, String id, String displayName, String path, String node) {
      // Only the first mapping for each id is added
      if (this.seenIds.add(id)) {
         this.beans
            .add(
               new AbstractAlternateBean(
                  name, id, displayName, path, this.site.getNodeDropdown(this.backupFile, node), this.site.getImageUrl(id)
               )
            );
      }
   }
}
