/*
 * Checked exception whose localized message names the database version and the expected executable
 * and includes the cause's stack trace text.
 */
package com.ixdaria.sharepoint;

public class NoSuitableBundledExecutableException extends Exception
{
   public NoSuitableBundledExecutableException(String dbVersion, String expectedExecutable, Throwable t)
   {
      super(MessageResources.RESOURCES.getMessage("NO_SUITABLE_BUNDLED_EXECUTABLES_FOUND_MSG", dbVersion, expectedExecutable, DebugLog.getStackTraceText(t)));
   }
}
