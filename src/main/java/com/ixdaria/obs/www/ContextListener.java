package com.ixdaria.obs.www;

import com.ixdaria.afc.dedup.DedupContext;
import com.ixdaria.afc.dedup.DedupEventLogger;
import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.DedupChunkRequestHandler;
import com.ixdaria.obs.core.bfs.DedupRequestHandler;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for doing any initialization or cleanup required by
 * the server.
 * <p>
 * 
 * It contains functions that get executed when the servlet initializes and
 * shuts down.
 * <p>
 */
public class ContextListener implements IConstant, ServletContextListener
{
        public static final int STARTUP_ORDER = 0;

	/**
	 * Null until contextInitialized runs. getServletContext exposes it to static callers.
	 */
	private static ServletContext servletContext = null;

	/**
	 * Constructor 
	 */
	public ContextListener()
	{
	}

	/**
	 * Handle the Servlet context initialization event.
	 * <p>
	 * 
	 * This function will be called by an J2EE compliant web-server when the
	 * servlet is going to load. All the initial setup for the Obsr should be
	 * handled here.
	 */
	public void contextInitialized(ServletContextEvent event)
	{
		final ServletContext ctx = event.getServletContext();
		servletContext = event.getServletContext();

		ctx.log("[ContextListener.contextInitialized - OBS] Start");

		// Runs under the shared init lock of the cbs listener, so the two initializations do not
		// interleave.
		synchronized (com.ixdaria.cbs.ContextListener.lock)
		{
			try
			{
				ServerConfig.initialize(new ServerLogger(ctx));
				
				// The flow-control config is fixed to localhost port 80 without SSL.
				String hostname = "localhost";
				String port = "80";
	
				DedupEventLogger dedupListener = new DedupEventLogger();
				DedupContext dedupContext = new DedupContext();
				dedupContext.addListener(dedupListener);
				
				com.ixdaria.afc.net.ms.ServerConfig config = new com.ixdaria.afc.net.ms.ServerConfig(dedupContext);
				config.setHostName(hostname);
				config.setPort(Integer.parseInt(port));
				config.setSsl(false);
	
				// maps the dedup request classes to their handlers
				Map<String, String> map = new HashMap<String, String>();
				map.put("com.ixdaria.afc.dedup.DedupRequest", DedupRequestHandler.class.getName());
				map.put("com.ixdaria.afc.dedup.DedupChunkRequest", DedupChunkRequestHandler.class.getName());
	
				event.getServletContext().setAttribute("FlowControl.Server", config);
				event.getServletContext().setAttribute("HashMap", map);
				
				ctx.log("[ContextListener.contextInitialized - OBS] End");
			}
			catch (SQLException e)
			{
				// An SQLException during startup is reported with a hint to remove
				// conf/replicate.db.
				String msg = "[ContextListener.contextInitialized - OBS] Initializing Error. Please remove conf/replicate.db and try again";
				
				ctx.log(msg, e);
				
				new Exception(msg, e).printStackTrace();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				ctx.log("[ContextListener.contextInitialized - OBS] Initializing Error", t);
			}
			finally
			{
				// The count is raised and waiters are woken even when initialization failed, so
				// threads waiting on the lock are not left blocked.
				com.ixdaria.cbs.ContextListener.initializedCount++;

				com.ixdaria.cbs.ContextListener.lock.notifyAll();
			}
		}
	} // End of the contextInitialized function

	/**
	 * Handle the Servlet context destroying event.
	 * <p>
	 * 
	 * This function will be called by an J2EE compliant web-server when the
	 * servlet is going to be shutdown. All the necessary cleanup will be done
	 * here.
	 * 
	 * @param event -
	 *            The ServletContextEvent passed to this handler
	 */
	public void contextDestroyed(ServletContextEvent event)
	{
		final ServletContext ctx = event.getServletContext();
		final long timeout = 60 * 1000; // millisecond
		final IdleTask guard = new IdleTask();

		// kills the process if the shutdown does not complete within the timeout
		Thread thread = new Thread("ForceStop")
		{
			public void run()
			{
				guard.sleep(timeout);
				if (!guard.isInterrupted())
				{
					System.exit(-1);
				}
			}
		};
		
		ctx.log("[ContextListener.contextDestroyed - OBS] Start");

		// Started before any cleanup, so a hang in any later step is covered by the timeout.
		thread.start();

		try
		{
			ConnectionPool pool = (ConnectionPool)ctx.getAttribute("atl.connectionPool");
			if (pool != null)
				pool.shutdown();
			
			ServerConfig.migrateResellerUserGroups();

			ConsoleEventListener consoleEventListener = (ConsoleEventListener)event.getServletContext()
								.getAttribute("FlowEvent.ConsoleAdapter");
			
			com.ixdaria.afc.net.ms.FlowEvent flowEvent = (com.ixdaria.afc.net.ms.FlowEvent)event.getServletContext()
							.getAttribute("FlowEvent");
			
			// The console listener may be null here. It is only removed when a FlowEvent is
			// stored.
			if (flowEvent != null)
				flowEvent.removeListener(consoleEventListener);
			
			// everything ok, stop the guard thread
			guard.interrupt();
			
			ctx.log("[ContextListener.contextDestroyed - OBS] Completed successfully.");
		}
		catch (Throwable t)
		{
			ctx.log("[ContextListener.contextDestroyed - OBS] Failed", t);
		}
	} // End of the contextDestroyed function
	
	public static ServletContext getServletContext()
	{
	    return servletContext;
	}
} // End of the ContextListener class
