/*
 * Resolves, from a RestoreDestinationCmd, whether the restore targets the original or a raw
 * location, and the output directory that follows from that choice.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

class RestoreDestinationFlags {
  boolean originalLocation;
  
  boolean rawLocation;
  
  boolean resolvedOriginal;
  
  String outputDir;
  
  RestoreDestinationFlags(RestoreDestinationCmd paramRestoreDestinationCmd) {
    RestoreLocation restoreLocation = paramRestoreDestinationCmd.restoreJob.getRestoreLocation();
    this.originalLocation = paramRestoreDestinationCmd.isOriginalLocation();
    // The resolved flag starts from the command's original-location setting and may be widened
    // below; the rawLocation field itself is never widened, only its local copy.
    this.resolvedOriginal = this.originalLocation;
    this.rawLocation = paramRestoreDestinationCmd.isRawLocation();
    boolean bool = this.rawLocation;
    String applicationName = paramRestoreDestinationCmd.restoreJob.restoreSet.getAppName();
    // For these application types an alternate location is folded into the original-location flag
    if ("Microsoft Exchange Server".equals(applicationName) || ("Microsoft Exchange Mail (MAPI)".equals(applicationName) && "EWS".equals(paramRestoreDestinationCmd.restoreJob.restoreSet.getConnectionType()))) {
      this.resolvedOriginal |= restoreLocation.isAlternate();
    } else if ("Microsoft SQL Server".equals(applicationName) || "MySQL".equals(applicationName) || "MariaDB".equals(applicationName) || "Microsoft Windows Virtualization".equals(applicationName) || "Office 365 Exchange Online".equals(applicationName) || "PostgreSQL".equals(applicationName) || "ShadowProtect Bare Metal".equals(applicationName) || "Linux Bare Metal".equals(applicationName) || "Google Workspace".equals(applicationName)) {
      this.resolvedOriginal |= restoreLocation.isAlternate();
    } else {
      // For other applications the alternate location is folded into the raw flag instead; with
      // original false, raw false and alternate true, this gives getOutputDir(false, true), but
      // for MySQL it gives getOutputDir(true, false).
      bool |= restoreLocation.isAlternate();
    } 
    this.outputDir = paramRestoreDestinationCmd.getOutputDir(this.resolvedOriginal, bool);
  }
}
