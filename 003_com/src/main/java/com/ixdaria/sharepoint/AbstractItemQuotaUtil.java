/*
 * Adapts the base quota tracker so that backup entries become items built from three strings by
 * createItemWithIds, which each subclass supplies.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class AbstractItemQuotaUtil
  extends AbstractQuotaUtil
{
  protected AbstractItemQuotaUtil(AbstractCommandInfo argCmdInfo, long argQuota)
  {
    super(argCmdInfo, argQuota);
  }
  
  public abstract QuotaItem createItemWithIds(String paramString1, String paramString2, String paramString3);
  
  @Override
  public QuotaItem createItemFromSource(BackupSet backupSet, BackupFile2 entry, String parentId)
  {
    return createItemWithIds(entry.getDisplayPath(), entry.getEdn(), parentId);
  }
  
  @Override
  protected boolean isContainerItem(BackupSet bset, ParticipantNode node)
  {
    String [] pathParts = StringUtil.tokenize(node.getPath(), "/");
    // A node counts as a container when its path splits on "/" into fewer than three tokens. For
    // example, two tokens gives 2 < 3, so collectItems recurses into that node.
    return pathParts.length < 3;
  }
}
