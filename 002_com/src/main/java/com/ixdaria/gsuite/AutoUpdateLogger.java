/*
 * File logger whose debug output is on only when the system property
 * com.ixdaria.autoupdate.Logger.debug equals true, ignoring case.
 */
package com.ixdaria.gsuite;

import java.io.File;

public class AutoUpdateLogger
  extends FileLogger
{
  /**
   * Read once at class load, so changing the property later has no effect.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.autoupdate.Logger.debug"));

  public AutoUpdateLogger(File logFile) { super(logFile); }
  
  @Override
  public void debug(String message)
  {
    super.log(message, debug);
  }
}
