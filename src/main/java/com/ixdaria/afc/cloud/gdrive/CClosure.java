/*
 * Debug logger whose debug flag follows GDriveManager.debug and whose info messages print to
 * standard output.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.util.DebugLogger;

class CClosure implements DebugLogger {
   CClosure(GDriveManager manager) {
   }

   @Override
   public boolean isDebug() {
      return GDriveManager.debug;
   }

   @Override
   public void logInfo(String message) {
      System.out.println(message);
   }
}
