/*
 * Web application lifecycle listener. On startup it initializes ServerContext with a logger bound
 * to the servlet context and starts a FlowControlServer backed by a DedupService. It then stores
 * that server, and a map from dedup request class names to handler class names, as context
 * attributes. On shutdown it reads attributes back to close the connection pool, shut down
 * ServerContext, stop the server and remove a console adapter listener. Meanwhile a watchdog
 * thread ends the process if this does not finish within a minute. The static context reference
 * lets other code reach the servlet context through getServletContext.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.dedup.DedupProcessor;
import com.ixdaria.afc.dedup.DedupService;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.obs.core.bfs.DedupChunkRequestHandler;
import com.ixdaria.obs.core.bfs.DedupRequestHandler;

import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextListener
	implements IConstant, ServletContextListener
{
	/**
	 * Set in contextInitialized; null until the container calls it.
	 */
	private static ServletContext appContext = null;

	public void contextInitialized(ServletContextEvent event)
	{
		ServletContext context = event.getServletContext();
		appContext = event.getServletContext();
		
		String connectionPoolClassName = System.getProperty("atl.jdbc.driver");
		String jdbcUrl = System.getProperty("atl.jdbc.url");
		String userName = System.getProperty("atl.jdbc.user");
		String password = System.getProperty("atl.jdbc.password");

		context.log("[ContextListener.contextInitialized] Start");

		try
		{
			ServerContext.init(new SystemLogger(context));

			// start chunk server
			String host = "localhost";
			String port = "80";
			
			DedupProcessor dpr = new DedupProcessor();
			DedupService drs = new DedupService();
			drs.setProcessor(dpr);
			com.ixdaria.afc.net.ms.FlowControlServer drserver = new com.ixdaria.afc.net.ms.FlowControlServer(drs);
			drserver.setHost(host);
			// The fixed string "80" parses to 80, so the server binds port 80 on localhost.
			drserver.setPort(Integer.parseInt(port));
			drserver.start(false);
			
			// Keys are fully qualified request class names and values are handler class names,
			// held as strings. The map is published under the attribute name "HashMap".
			HashMap h = new HashMap();
			h.put("com.ixdaria.afc.dedup.DedupRequest", DedupRequestHandler.class.getName());
			h.put("com.ixdaria.afc.dedup.DedupChunkRequest", DedupChunkRequestHandler.class.getName());

			event.getServletContext().setAttribute("FlowControl.Server", drserver);
			event.getServletContext().setAttribute("HashMap", h);
		}
		catch (Exception e)
		{
			e.printStackTrace();

			context.log("[ContextListener.contextInitialized] Initializing Error", e);
			// On any startup failure neither attribute is set, so contextDestroyed later finds a
			// null server and skips stopping it.
			return;
		}
		finally
		{
			context.log("[ContextListener.contextInitialized] End");
		}
	}

	public void contextDestroyed(ServletContextEvent event)
	{
		ServletContext context = event.getServletContext();
		// 60 * 1000 = 60000 ms, a one-minute grace period for shutdown.
		final long ftLifeTime = 60 * 1000;

		final Sleeper sleeper = new Sleeper();
		// Watchdog thread: it sleeps for the grace period and returns quietly if the sleeper was
		// interrupted meanwhile. Otherwise it calls System.exit(-1).
		Thread ft =
				new Thread("ForceStop")
				{
					public void run()
					{
						sleeper.sleep(ftLifeTime);
						if (sleeper.isInterrupted())
							return;

						// Force the servlet container to end the server process.
						System.exit(-1);
					}
				};

		context.log("[ContextListener.contextDestroyed] Start");

		// Started before any cleanup, so the one-minute limit covers every shutdown step below.
		ft.start();

		try
		{
			ConnectionPool connectionPool = (ConnectionPool)context.getAttribute("atl.connectionPool");
			if (connectionPool != null)
				connectionPool.close();

			ServerContext.shutdown();
			
			// stop the chunk server
			com.ixdaria.afc.net.ms.FlowControlServer drserver = (com.ixdaria.afc.net.ms.FlowControlServer)
				event.getServletContext().getAttribute("FlowControl.Server");
			if (drserver != null)
				drserver.stop();
			
			// detach the console adapter from the flow event handler
			com.ixdaria.afc.net.ms.FlowEventConsoleAdapter ch = (com.ixdaria.afc.net.ms.FlowEventConsoleAdapter)
				event.getServletContext().getAttribute("FlowEvent.ConsoleAdapter");
			com.ixdaria.afc.net.ms.FlowEventManager fce = (com.ixdaria.afc.net.ms.FlowEventManager)
				event.getServletContext().getAttribute("FlowEvent");
			
			if(fce != null)
				fce.removeListener(ch);
			
			// Reached only after all earlier steps succeed. If any step throws, the catch returns
			// without interrupting, and the watchdog ends the process once the minute is up.
			sleeper.interrupt();
		}
		catch (Exception e)
		{
			context.log("[ContextListener.contextDestroyed] Failed", e);
			return;
		}
		finally
		{
			context.log("[ContextListener.contextDestroyed] Completed successfully.");
		}
	}
	
	/**
	 * Returns the context captured at startup, or null before contextInitialized has run.
	 */
	public static ServletContext getServletContext()
	{
		return appContext;
	}
}
