/*
 * Marks the TooManyRequestAreProcessing fault, so getInstance and getFault can map it in both
 * directions.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

public class RestoreWsException$TooManyRequestAreProcessing extends RestoreWsException
{
  public RestoreWsException$TooManyRequestAreProcessing(final String s)
  {
    super(s);
  }
}
