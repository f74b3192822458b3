package com.ixdaria.sharepoint;

/**
 * Accepts no file node.
 */
public class SourceSkipHandler extends DropboxBusinessFileSelector
{
  
  final AbstractOffice365Cmd owner3;

  protected SourceSkipHandler(AbstractOffice365Cmd owner, RestoreContext2 jobContext)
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
