/*
 * Lists the two outcomes an abnormal item can carry: skipped or failed.
 */
package com.ixdaria.sharepoint;

public enum AbnormalStatus
{
  SKIPPED,

  FAILED,
  ;
}
