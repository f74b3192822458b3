/*
 * A backup file set tied to one source key, which it hands to the inherited key resolution; its
 * constructors follow the base class's three forms and also store the useSourceType flag.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class KeyedSourceBackup extends BackupFileSetBase {
  private String key;

  boolean flag;

  public KeyedSourceBackup(String sourceKey, boolean useSourceType,
      BackupSet backupSet) {
    super(backupSet);
    this.key = sourceKey;
    this.flag = useSourceType;
  }

  public KeyedSourceBackup(String sourceKey, boolean useSourceType,
      boolean isDeltaMode) {
    super(isDeltaMode);
    this.key = sourceKey;
    this.flag = useSourceType;
  }

  public KeyedSourceBackup(String sourceKey, boolean useSourceType,
      boolean isDeltaMode, boolean sortFile) {
    super(isDeltaMode, sortFile);
    this.key = sourceKey;
    this.flag = useSourceType;
  }

  @Override
  protected String resolveKey(RemoteBDB$Cloud cloud,
      CloudStorage<? extends FileAttribute, ?> cloudMgr) {
    // Uses the key fixed at construction for every cloud and cloud manager.
    return resolveKey(cloud, cloudMgr, key);
  }

  public String getKey() {
    return key;
  }
}
