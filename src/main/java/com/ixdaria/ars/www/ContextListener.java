/*
 * Servlet context listener that starts the ARS ReplicationManager once the counter shared with the
 * cbs ContextListener equals 1, and shuts it down when the context is destroyed. Its static fields
 * expose the servlet context and a shutdown flag to the rest of the application.
 */
package com.ixdaria.ars.www;

import com.ixdaria.afc.util.ThreadSleeper;
import com.ixdaria.ars.ReplicationManager; // ArsServer: the ARS server singleton (init(ServletContext), getInstance, shutdown) is ReplicationManager

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class ContextListener implements ServletContextListener
{
	/**
	 * Set to true at the start of contextDestroyed, before shutdown has finished, and never reset.
	 */
	private static boolean shutdown = false;
    private static ServletContext servletContext;

	@Override
    public void contextInitialized(ServletContextEvent _oServletContextEvent)
	{
        servletContext = _oServletContextEvent.getServletContext();

		ContextListener.servletContext.log("[ContextListener.contextInitialized - ARS] Start");

		try
		{
			synchronized(com.ixdaria.cbs.ContextListener.lock)
			{
				// Wait until the shared counter reaches this context's turn
				while(com.ixdaria.cbs.ContextListener.initializedCount != 1)
				{
					// wait releases the lock while blocked, and the loop rechecks the counter
					// after each notifyAll.
					com.ixdaria.cbs.ContextListener.lock.wait();
				}

                ReplicationManager.init(ContextListener.servletContext);

                ContextListener.servletContext.log("[ContextListener.contextInitialized - ARS] End");
			}
		}
		catch(Throwable _t)
		{
            servletContext.log("[ContextListener.contextInitialized - ARS] Initializing Error", _t);

			_t.printStackTrace();
		}
        finally
		{
			synchronized(com.ixdaria.cbs.ContextListener.lock)
			{
                // Incremented even after a failed init, so listeners waiting for the next count
                // are still released.
                com.ixdaria.cbs.ContextListener.initializedCount++;

				com.ixdaria.cbs.ContextListener.lock.notifyAll();
			}
		}
	}

	@Override
    public void contextDestroyed(ServletContextEvent _oServletContextEvent)
	{
        shutdown = true;

        ServletContext context = _oServletContextEvent.getServletContext();
        final long lMillisecond = 1 * 60 * 1000;
        final ThreadSleeper oSleeper = new ThreadSleeper();
        // The ForceStop thread calls System.exit(-1) unless its sleeper is interrupted within 60
        // seconds.
        Thread oT = new ContextListener$1(this, "ForceStop", oSleeper);

        context.log("[ContextListener.contextDestroyed - ARS] Start");
        oT.start();
        ReplicationManager oServer = ReplicationManager.getInstance();
        try
        {
            oServer.shutdown();
            // Interrupted only after shutdown returns; if shutdown throws, the sleeper runs out
            // and the watchdog ends the process.
            oSleeper.interrupt();
            context.log("[ContextListener.contextDestroyed - ARS] Completed successfully.");
        }
        catch(Throwable _t)
        {
            context.log("[ContextListener.contextDestroyed - ARS] Error=" + _t.getMessage());
        }
	}

    public static boolean isShutdown()
    {
        return shutdown;
    }

    public static ServletContext getServletContext()
    {
        return servletContext;
    }
}
