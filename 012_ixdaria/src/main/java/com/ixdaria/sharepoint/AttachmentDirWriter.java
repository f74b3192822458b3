/*
 * Connects RawAttachmentWriter to an AttachmentSource. Output file names come from the owner's
 * findFreeFile, and messages, errors and exceptions go to the owner's info, warning and error logs
 * respectively.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.List;
import java.util.Locale;

class AttachmentDirWriter extends RawAttachmentWriter {
  final AttachmentSource owner;
  
  AttachmentDirWriter(AttachmentSource owner, File file, List tags, Locale loc) {
    super(file, tags, loc);
    this.owner = owner;
  }
  
  @Override
  protected File resolveFile(File file) {
      return this.owner.findFreeFile(file);
  }

  @Override
  protected void logMessage(String msg) {
    this.owner.logInfo(msg);
  }

  @Override
  protected void logError(String msg) {
    this.owner.logWarn(msg);
  }
  
  @Override
  protected void logException(String msg, Throwable t) {
    this.owner.logError(msg, t);
  }

  
}
