/*
 * Restore command base that reads the project info from the backup set itself, so subclasses pass
 * only profile, set, selection and temp directory.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.Profile;
import com.ixdaria.sharepoint.BaseRestoreCmd;

import java.util.ArrayList;

public abstract class AbstractRestoreCmd extends BaseRestoreCmd {
  protected AbstractRestoreCmd(Profile profile, BackupSet backupSet, ArrayList selectedItems, String tempDir)
  {
    super(backupSet.getProjectInfo(), profile, backupSet, selectedItems, tempDir);
  }
}
