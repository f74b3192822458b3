/*
 * Shared values for the updater: relative log and config file paths built with the platform file
 * separator, a fixed list of browser executable paths, and the system line separator. Subclasses
 * supply an id and an enabled flag.
 */
package com.ixdaria.autoupdate;

import java.io.File;

public abstract class AppConstants
{
  public static final String tag = StringHelper.replaceAll(" o b c ", " ", "");
  public static final String activityLogPath = "log" + File.separator + "activity.log";
  public static final String errorLogPath    = "log" + File.separator + "error.log";
  public static final String configPath      = "config" + File.separator + "config.sys";
  public static final String timetablePath   = "config" + File.separator + "timetable.sys";
  public static final String[] browserPaths = new String[]{"C:\\Program Files\\Plus!\\Microsoft Internet\\Iexplore.exe",
                                                           "C:\\Program Files\\Internet Explorer\\Iexplore.exe",
                                                           "C:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe",
                                                          };
  /**
   * Read once, when the class is initialised.
   */
  public static final String lineSeparator   = System.getProperty("line.separator");

  public abstract String getId();
  public abstract boolean isEnabled();
}
