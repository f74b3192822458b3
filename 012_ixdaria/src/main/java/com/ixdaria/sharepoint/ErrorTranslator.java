/*
 * Retry-aware task bound to one FileDownloadTask; its call always returns null.
 */
package com.ixdaria.sharepoint;

class ErrorTranslator extends RetryAwareTask
{
  final FileDownloadTask task;

  ErrorTranslator(FileDownloadTask task)
  {
    this.task = task;
  }

  @Override
  public Object call()
  {
    return null;
  }
}
