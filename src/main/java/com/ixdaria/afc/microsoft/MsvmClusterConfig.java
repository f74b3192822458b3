/*
 * Holds debug switches read from system properties and static utility state.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.WindowsFileOpener;

public class MsvmClusterConfig
{
   public static final boolean msvmDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msvm.debug"));
   public static final boolean clusterDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cluster.debug"));

   private static MsvmClusterConfig instance = null;
   private static boolean loaded = false;
   private static WindowsFileOpener utilities = null;

   /**
    * The WindowsFileOpener is created only when WindowsFileOpener.IS_SUPPORTED is true. On other
    * platforms utilities stays null.
    */
   static
   {
      if (WindowsFileOpener.IS_SUPPORTED == true)
      {
         utilities = new WindowsFileOpener();
      }
   }
}
