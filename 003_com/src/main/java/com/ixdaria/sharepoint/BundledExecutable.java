/*
 * Pairs a bundled executable name and platform with a version filter, so callers can pick the
 * executable whose filter accepts a database version and find it under an install directory.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.VersionMatcher;

import java.io.File;

public class BundledExecutable
{
   protected String exeName;

   protected String filter;

   protected String platform;

   public BundledExecutable(String exeName, String filter, String platform)
   {
      this.exeName = exeName;
      this.filter = filter;
      this.platform = platform;
   }

   public boolean matches(String filterAgainst)
   {
      // Null or empty versions never match, so VersionMatcher only ever sees text.
      return isNonEmpty(filterAgainst) && VersionMatcher.matches(filterAgainst, filter);
   }

   public static boolean isNonEmpty(String s)
   {
      return s != null && !s.isEmpty();
   }

   /**
    * The relative path of the bundled executable for the respective platform
    */
   public String getRelativePath()
   {
      // The leading separator lets callers append this to an absolute base path; e.g. with "/",
      // platform "linux" and name "dump" this gives "/util/bin/linux/dump", and
      // "/util/bin/linux/dump/bin" when the bin subfolder flag is set.
      String relativePath = File.separator + "util" + File.separator + "bin" + File.separator + platform + File.separator + exeName;
      // Append bin folder
      if (SystemInfo.USE_BIN_SUBFOLDER)
      {
         relativePath += File.separator + "bin";
      }
      return relativePath;
   }

}
