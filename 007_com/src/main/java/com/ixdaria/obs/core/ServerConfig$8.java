/*
 * Generates DSM installers into the "download" folder under ServerConfig.homeDir. Any failure is
 * logged with its message and stack as a SystemError instead of ending the thread.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;

class ServerConfig$8
  implements Runnable
{
  @Override
  public void run()
  {
    try
    {
      File tmpFileDir = new File(ServerConfig.homeDir, "download");
      ServerConfig.generateDsmInstallers(tmpFileDir);
    }
    catch (Throwable tmpThrowable)
    {
      ServerConfig.getSystemLogger().logError(tmpThrowable.getMessage(), tmpThrowable, "", "", SystemLog.Type.SystemError);
    }
  }
}
