/*
 * Holds the prefixes and separators that the run-direct classes use to build and split argument
 * strings; all are mutable statics.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

public class RunDirectParams extends RestoreLocation
  {
  public static String runDirectPrefix = "--pRunDirect=";
  public static String optVmPrefix = "--pOptVm=";
  public static String listSeparator = ",";
  public static String itemSeparator = "@";
  public static String emptyValue = "";
  }
