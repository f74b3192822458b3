/*
 * Servlet lifecycle listener that opens the database connections when the web app starts and
 * closes them when it stops. It keeps the ServletContext in a static field so that getContext can
 * return it.
 */
package com.ixdaria.pns.service;

import com.ixdaria.pns.repository.DbConnection;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class ContextListener extends GenericContextListener implements ServletContextListener {

	/**
	 * Because the field is static, getContext returns the same context from any instance; it is
	 * null until contextInitialized runs.
	 */
	private static ServletContext context = null;

    @Override
    public ServletContext getContext() {
        return context;
    }

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
    	context = servletContextEvent.getServletContext();
    	
        String contextPath = context.getContextPath();
        
        context.log(String.format("[%s][ContextListener.contextInitialized] Start", contextPath));

        // A database start-up failure is only logged and not rethrown, so deployment continues,
        // and the End line is logged either way.
        try {
        	DbConnection.init();
        }
        catch (Exception e) {
        	context.log(String.format("[%s][ContextListener.contextInitialized] Initializing Error", contextPath), e);
        }
        finally {
        	context.log(String.format("[%s][ContextListener.contextInitialized] End", contextPath));
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        ServletContext servletContext  = servletContextEvent.getServletContext();
        String contextPath = servletContext.getContextPath();

        servletContext.log(String.format("[%s][ContextListener.contextDestroyed] Start", contextPath));

        try {
        	// A close failure is logged rather than thrown, and the End message is written in
        	// every case.
        	DbConnection.closeAllDbConnection();
        }
        catch (Exception e)  {
        	servletContext.log(String.format("[%s][ContextListener.contextDestroyed] Failed", contextPath), e);
        }
        finally {
        	servletContext.log(String.format("[%s][ContextListener.contextDestroyed] End", contextPath));
        }
    }
}
