/*
 * Holds five SharePoint restore flags, all false until set, and an ExistingFileAction that starts
 * null. toString lists every field as a name=value pair in declaration order.
 */
package com.ixdaria.sharepoint;

public class SharePointRestoreOption extends RestoreOptionBase{
  
  private boolean bResolveSubsite;

  private boolean bResolveLookup;

  private boolean bPreview;

  private boolean bQuickDownload;

  private boolean bIsRestoreAllVersions;

  private ExistingFileAction operationMode; 
  
  /**
   * Shows operationMode as null while it is unset, since it starts as null.
   */
  @Override
  public String toString(){
    return "bResolveSubsite=" + bResolveSubsite +", bResolveLookup=" + bResolveLookup
    +", bPreview=" + bPreview+", bQuickDownload=" + bQuickDownload
    +", bIsRestoreAllVersions=" + bIsRestoreAllVersions
    +", operationMode=" + (operationMode == null ? null : operationMode.name());
  }
}
