/*
 * Reads two restore switches once, at class load, from system properties named after this class.
 * Each switch is true only when its value is "true", in any case.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

public class SpoUtils
{
  static final boolean createNewList = "true".equalsIgnoreCase(System.getProperty(SpoUtils.class.getName() + ".list.createnew"));
  static final boolean createSiteList = "true".equalsIgnoreCase(System.getProperty(SpoUtils.class.getName() + ".list.createsite"));
}
