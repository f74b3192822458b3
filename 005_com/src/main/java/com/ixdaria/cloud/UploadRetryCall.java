/*
 * Call returns null without contacting any service; UploadTask creates this object only to use
 * translate, which it gets from its superclass.
 */
package com.ixdaria.cloud;

class UploadRetryCall extends ServiceCall
{
  UploadRetryCall( UploadTask task)
  {
    this.task = task;
  }

  @Override
  public Object call()
  {
    return null;
  }

  final UploadTask task;
}
