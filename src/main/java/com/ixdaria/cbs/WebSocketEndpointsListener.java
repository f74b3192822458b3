// Written for this build (in no file): registers the web socket endpoints that nothing registered. Tomcat's
// annotation scan finds no @ServerEndpoint here (the classes are on the system class path, not in WEB-INF/classes),
// so this listener of the root web app (webapps/ROOT, path "" as TomcatConfigBuilder builds it) adds them to the
// context's container. They sit at the root because the clients connect there: "/cbsws/proxmoxve/..." (the
// assistant VM's PveWebsocketClient) and "/cbsws/restore/..." (RestoreWebSocketClient); the payment-status
// endpoints of CbkGoWebSocketService and OnIxdariaWebSocketService follow the same "...ws" root naming (no client in the tree names them).
package com.ixdaria.cbs;

import com.ixdaria.cbs.buy.OnIxdariaWebSocketService;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.RestoreWebSocketService;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.obc7.CbkGoWebSocketService;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;
import jakarta.websocket.DeploymentException;
import jakarta.websocket.server.ServerContainer;

public class WebSocketEndpointsListener implements ServletContextListener
{
	@Override
	public void contextInitialized(ServletContextEvent event)
	{
		ServerContainer container = (ServerContainer) event.getServletContext().getAttribute(ServerContainer.class.getName());
		if (container == null)
		{
			throw new IllegalStateException("No web socket container (" + ServerContainer.class.getName() + ") in this context");
		}
		try
		{
			container.addEndpoint(ProxmoxWebSocketService.class);
			container.addEndpoint(RestoreWebSocketService.class);
			container.addEndpoint(CbkGoWebSocketService.class);
			container.addEndpoint(OnIxdariaWebSocketService.class);
		}
		catch (DeploymentException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
