/*
 * Fault codes that travel as ordinals inside RestoreFault, so the order of these members fixes
 * each numeric code.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

public enum RestoreWsCommand$ErrCode
{
  Undefined,
  GeneralFault,
  TooManyRequestAreProcessing,
  HttpFault;

  private RestoreWsCommand$ErrCode() { /* empty constructor */ }
}
