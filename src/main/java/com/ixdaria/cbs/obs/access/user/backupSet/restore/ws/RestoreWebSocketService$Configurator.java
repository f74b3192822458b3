/*
 * Hands the container the shared RestoreWebSocketService.SINGLETON as the endpoint for every
 * connection, so all sessions reach one instance and its peerWaiters map. A requested class the
 * singleton is not an instance of raises InstantiationException.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.net.ws.HeaderConfigurator;

import lombok.SneakyThrows;

public final class RestoreWebSocketService$Configurator extends HeaderConfigurator implements IEntity
{
  public RestoreWebSocketService$Configurator() { /* empty constructor */ }

  @SneakyThrows
  public <T> T getEndpointInstance(Class<T> endpointClass)
  {
    if (!endpointClass.isInstance(RestoreWebSocketService.SINGLETON)) throw new InstantiationException();
    return endpointClass.cast(RestoreWebSocketService.SINGLETON);
  }
}
