/*
 * A BackupFileLocal that also carries its bare metal node and owning backup, so a child listing
 * can get from a listed file back to its node.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalNode;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.IOException;

class MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode
  extends BackupFileLocal
{
  BareMetalNode node;
  final MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup outer;
  
  MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode(MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup outer, BackupFileLocal localAbstractFile, BareMetalNode node)
  {
    super(localAbstractFile);
    this.outer = outer;
    this.node = node;
  }
  
  @Override
  public BackupFileLocal copy()
  {
    // The copy keeps node and owner, so it still passes the instanceof check in getChildListing.
    return new MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode(outer, this, node);
  }
}
