/*
 * Backup action for an Exchange MAPI mail quota profile: it passes that profile up through
 * ProfileAction and builds UserItem state from backup files or MAPI user nodes by delegating to
 * the profile together with the inherited actionContext.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPINodes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ExchangeMapiMailQuota;
import com.ixdaria.obx.core.profile.QuotaManager;
import com.ixdaria.obx.core.profile.UserItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public class UserProfileAction
  extends ProfileAction
{
  public ExchangeMapiMailQuota getProfile()
  {
    // The constructor only accepts an ExchangeMapiMailQuota, which is the profile this cast
    // expects.
    return (ExchangeMapiMailQuota)profile;
  }
  
  public UserProfileAction(ExchangeMapiMailQuota userProfile, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String snapshotFolderName)
  {
    super(userProfile, backupSet, destinations, snapshotFolderName);
  }
  
  public UserItem getFileState(BackupFile backupFile, MAPIExMessageBackupManager manager)
  {
    return getProfile().createUserItemFromFile(backupFile, manager, actionContext);
  }
  
  public UserItem getNodeState(MAPINodes.MAPIUserNode userNode, MAPIExMessageBackupManager manager)
  {
    return getProfile().createUserItemFromNode(userNode, manager, actionContext);
  }

  @Override
  public QuotaManager getProfileBase()
  {
    // Exposes the same mail quota profile through the generic QuotaManager view.
    return getProfile();
  }
}
