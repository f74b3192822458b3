/*
 * Ties the WebSocket test service to the servlet lifecycle. On startup it hands the servlet
 * context to the shared WsServiceEndpoint and runs a BacklogMonitor over it on its own thread, and
 * on shutdown it stops that monitor.
 */
package com.ixdaria.afc.net.ws.test;

import com.ixdaria.afc.net.ws.BacklogMonitor;
import com.ixdaria.afc.net.ws.PeerInfo;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class ContextListener implements ServletContextListener {
    private BacklogMonitor<WsMessage, String, PeerInfo<WsMessage, String>> dispatcher;

    @Override
    public void contextInitialized(ServletContextEvent evt) {
        ServletContext context = evt.getServletContext();
        WsServiceEndpoint.SINGLETON.setServletContext(context);
        dispatcher = new BacklogMonitor<>(WsServiceEndpoint.SINGLETON);
        new Thread(dispatcher).start();
    }

    @Override
    public void contextDestroyed(ServletContextEvent evt) {
        dispatcher.stop();
    }
}
