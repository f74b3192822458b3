// Written for this build (in no file): registers the web socket endpoints that nothing registered. Tomcat's
// annotation scan finds no @ServerEndpoint here (the classes are on the system class path, not in WEB-INF/classes),
// so this listener adds the endpoint classes that its web app's web.xml names (context parameter
// "websocketEndpoints", comma separated) to the context's container. The root web app (webapps/ROOT, path "" as
// TomcatConfigBuilder builds it) names the ones the clients connect to at the root: "/cbsws/proxmoxve/..." (the
// assistant VM's PveWebsocketClient) and "/cbsws/restore/..." (RestoreWebSocketClient); the payment-status
// endpoints of CbkGoWebSocketService and OnIxdariaWebSocketService follow the same "...ws" root naming (no client in the
// tree names them). The push-notification app (/pns) names its ClientHandler ("/pnsws/{sessionId}").
package com.ixdaria.cbs;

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
			for (String endpoint : event.getServletContext().getInitParameter("websocketEndpoints").split(","))
			{
				container.addEndpoint(Class.forName(endpoint.trim()));
			}
		}
		catch (DeploymentException | ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
