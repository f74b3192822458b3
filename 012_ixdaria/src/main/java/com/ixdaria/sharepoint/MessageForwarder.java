/*
 * Sends each message that MessageHandler logs to the logger of the archive job given at
 * construction.
 */
package com.ixdaria.sharepoint;

class MessageForwarder
  extends MessageHandler
{
  final ArchiveJob job;
  
  MessageForwarder(ArchiveJob paramArchiveJob) { this.job = paramArchiveJob; }
  
  @Override
  protected void log(String paramString)
  {
    this.job.logger.log(paramString);
  }
}
