/*
 * Logger2 implementation that writes each message to standard output, prefixed with
 * DateUtil.now(), and takes its debug flag from TemporaryTableManager.debug.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.DateUtil;

public class DefaultLogger implements Logger2 {
  @Override
  public boolean isDebug() {
    return TemporaryTableManager.debug;
  }

  @Override
  public boolean isEnabled() {
    // ENABLED is not declared here, so it comes from Logger2.
    return ENABLED;
  }

  @Override
  public void log(String s) {
    System.out.println(DateUtil.now() + " " + s);
  }
}
