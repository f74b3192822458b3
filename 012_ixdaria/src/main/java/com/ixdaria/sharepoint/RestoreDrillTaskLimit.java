/*
 * Task type whose getPriority always returns 10.
 */
package com.ixdaria.sharepoint;

public class RestoreDrillTaskLimit extends TaskBase
{
  @Override
  protected int getPriority()
  {
    return 10;
  }
}
