/*
 * Handshake configurator named by OnIxdariaWebSocketService's endpoint annotation; it only hands
 * each handshake to the inherited Configurator.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.obs.obc7.AbstractWebSocketService; // its nested Configurator, as the 007 twin CbkGoWebSocketService reaches it

import java.util.List;
import java.util.Map;

public class OnIxdariaWebSocketService$Configurator extends AbstractWebSocketService.Configurator implements IEntity
{
	@Override
	protected void modifyHandshake(Map<String, List<String>> requestHeaders, Map<String, Object> userProperties)
	{
		super.modifyHandshake(requestHeaders, userProperties);
	}
}
