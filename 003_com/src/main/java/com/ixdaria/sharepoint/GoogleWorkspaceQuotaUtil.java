/*
 * Tracks Google Workspace quota as one UserQuotaItem per user. Selected items come from the users
 * that a GwsBackupMgr includes in the set. Stored items are parsed from JSON by createItem. In the
 * backup tree, nodes of type USER are counted, while GWS and USERS nodes are descended.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.directory.model.User;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;

public class GoogleWorkspaceQuotaUtil
  extends AbstractQuotaUtil
  implements SubCmdMarker
{
  /**
   * Takes the quota limit from the command's user.
   */
  public GoogleWorkspaceQuotaUtil(AbstractCommandInfo cmdInfo)
  {
    this(cmdInfo, cmdInfo.getUser().getGoogleWorkspaceQuota());
  }
  
  public GoogleWorkspaceQuotaUtil(AbstractCommandInfo cmdInfo, long quota)
  {
    super(cmdInfo, quota);
  }
  
  @Override
  protected QuotaItem createItem(String itemJsonString)
  {
    return new UserQuotaItem(itemJsonString);
  }
  
  @Override
  public QuotaItem createItemFromSource(BackupSet bset, BackupFile2 entry, String parentId)
  {
    return createItemWithIds(entry.getDisplayPath(), entry.getEdn(), parentId);
  }
  
  /**
   * The three strings are stored as ID, display name and last-modified value, in that order.
   */
  public QuotaItem createItemWithIds(String sId, String sDisplayName, String sLastModified)
  {
    return new UserQuotaItem(sId, sDisplayName, sLastModified);
  }
  
  /**
   * The user's ID becomes the item key, so putLatestItem collapses the same user seen in several
   * sets or destinations. parentId fills the last-modified slot.
   */
  public QuotaItem createItemFromUser(User user, String parentId)
  {
    return createItemWithIds(user.getId(), CloudSession2.getUserDisplayName(user), parentId);
  }
  
  @Override
  protected boolean isContainerItem(BackupSet bset, ParticipantNode node)
  {
    String type = node.getExtType();
    return ("GWS".equals(type)) || ("USERS".equals(type));
  }
  
  @Override
  public String getTypeName()
  {
    return ObxResources.resources.getMessage("USER", this.cmdInfo.getLocale());
  }
  
  @Override
  protected boolean isUserItem(BackupSet bset, ParticipantNode node)
  {
    return "USER".equals(node.getExtType());
  }
  
  @Override
  protected boolean isSetTypeSupported(BackupSet backupSet)
  {
    return isGoogleWorkspaceType(backupSet.getType());
  }
  
  /**
   * Makes every USER node that is not a keyed directory count in collectItems.
   */
  @Override
  protected boolean shouldCountItem(RestoreListUtil listUtil, BackupSet bset, ParticipantNode node)
  {
    return isUserItem(bset, node);
  }
  
  /**
   * Throws IllegalArgumentException for a null set or for settings that are not a GwsBackupMgr.
   * backupPath is passed to each item as its third string.
   */
  @Override
  protected List getQuotaItemsFromSource(BackupSet backupSet, BackupSettings settings, String backupPath)
    throws CloudException2
  {
    if (backupSet == null) {
      throw new IllegalArgumentException("[QuotaUtil.GWS.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
    }
    if (!(settings instanceof GwsBackupMgr)) {
      throw new IllegalArgumentException("[QuotaUtil.GWS.getQuotaItemFromSelectedSource] GwsBackupMgr is required.");
    }
    List<QuotaItem> items = new LinkedList();
    List<User> users = ((GwsBackupMgr)settings).getIncludedUsers(backupSet);
    Iterator<User> it = users.iterator();
    while (it.hasNext())
    {
      User user = (User)it.next();
      items.add(createItemFromUser(user, backupPath));
    }
    return items;
  }
  
  /**
   * Exact, case-sensitive match; a null type gives false.
   */
  public static boolean isGoogleWorkspaceType(String strType)
  {
    return "Google Workspace".equals(strType);
  }
}
