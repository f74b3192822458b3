/*
 * File selector bound to an Office 365 command that rejects every file node in accept, leaving
 * other selection to the inherited DropboxBusinessFileSelector behavior.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.RestoreContext;

public class SourceSkipHandler extends DropboxBusinessFileSelector
{
  
  final AbstractOffice365Cmd owner3;

  protected SourceSkipHandler(AbstractOffice365Cmd owner, RestoreContext jobContext)
  {
    super(owner, jobContext);
    owner3 = owner;
  }
  
  @Override
  public boolean accept(FileNode node)
  {
    return false;
  }

  
}
