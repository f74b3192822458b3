package com.ixdaria.obs.avm;

import com.ixdaria.afc.net.ws.HeaderConfigurator;

import lombok.SneakyThrows;

/**
 * Configurator of the assistant-VM endpoint (twin of RestoreWebSocketService$Configurator): the
 * handshake headers become session user properties (HeaderConfigurator), which createEntity reads
 * the PVE config from, and every connection is served by ProxmoxWebSocketService.SINGLETON, whose
 * PEERS map the lookups by user name and host name use.
 */
public final class ProxmoxWebSocketService$Configurator extends HeaderConfigurator
{
	public ProxmoxWebSocketService$Configurator() { /* empty constructor */ }

	/**
	 * Hands out SINGLETON for every connection; any other class gets InstantiationException.
	 */
	@SneakyThrows
	@Override
	public <T> T getEndpointInstance(Class<T> endpointClass)
	{
		if (!endpointClass.isInstance(ProxmoxWebSocketService.SINGLETON)) throw new InstantiationException();
		return endpointClass.cast(ProxmoxWebSocketService.SINGLETON);
	}
}
