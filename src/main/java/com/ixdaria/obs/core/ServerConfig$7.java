/*
 * Starts replication through ServerConfig.startReplication and logs any failure as a
 * ReplicateError entry with its message and stack.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

class ServerConfig$7
  implements Runnable
{
  @Override
  public void run()
  {
    try
    {
      ServerConfig.startReplication();
    }
    catch (Throwable tmpThrowable)
    {
      ServerConfig.getSystemLogger().logError(tmpThrowable.getMessage(), tmpThrowable, "", "", SystemLog.Type.ReplicateError);
    }
  }
}
