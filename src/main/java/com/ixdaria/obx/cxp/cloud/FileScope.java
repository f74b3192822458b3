/*
 * Two scopes, each with a fixed int code: 0 and 1.
 */
package com.ixdaria.obx.cxp.cloud;

public enum FileScope {
  SAME_FILE(0), ALL_FILES(1), ;
  public final int value;

  private FileScope(int aiValue)
  {
    value = aiValue;
  }
}
