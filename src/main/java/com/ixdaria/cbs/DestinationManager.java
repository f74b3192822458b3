package com.ixdaria.cbs;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;

/**
 * The hub of the v10.1 web console (the part that CbsConfig plays in v10.3): the server's
 * directories, the handler that the cbs ContextListener hands over once the obs, ars and rdr
 * contexts have started, and the started and stopped state that the periodic jobs and the
 * redirector services wait on. The members are static; getInstance() gives the one instance for
 * callers that reach them through it.
 */
public class DestinationManager
{
	private static final DestinationManager instance = new DestinationManager();

	/**
	 * Where the SSL certificates, keys and requests of the console sit:
	 * ${catalina.base}/conf/cert, the folder that SslManager's "${catalina.base}/conf/cert/..."
	 * paths name.
	 */
	public static final File CERT_DIR = new File(ServerConfig.confDir, "cert");

	private static volatile ContextHandler handler;

	private static volatile boolean started = false;

	private static volatile boolean stopped = false;

	/** The console's job threads (JobManager's status monitor and jobs); shut down with the cbs context. */
	private static final ExecutorService threadPool = Executors.newCachedThreadPool();

	public static ExecutorService getThreadPool()
	{
		return threadPool;
	}

	protected DestinationManager()
	{
	}

	public static DestinationManager getInstance()
	{
		return instance;
	}

	/**
	 * Called by the cbs ContextListener when the other three contexts have started: from here on
	 * the console counts as started.
	 */
	public static void setHandler(ContextHandler contextHandler)
	{
		handler = contextHandler;
		stopped = false;
		started = true;
	}

	public static boolean isStarted()
	{
		return started && !stopped;
	}

	public static boolean isStopped()
	{
		return stopped;
	}

	/** Whether the console is stopping (set when its context is destroyed); the name ServerConfig.getServerStatus() callers use. */
	public boolean isStopping() { return stopped; }

	/**
	 * Called when the cbs context is destroyed, before the thread pool is shut down: the console
	 * counts as stopped and the threads registered with the server are interrupted.
	 */
	public static void stopAllThreads()
	{
		stopped = true;
		ServerConfig.interruptManagedThreads();
	}

	public static File getSystemDir()
	{
		return ServerContext.getSystemDir();
	}

	public static String getSystemHome()
	{
		return ServerContext.getSystemDir().getAbsolutePath();
	}

	public static File getWorkDir()
	{
		return ServerContext.getTempDir();
	}

	public static File getBaseDir()
	{
		return ServerContext.getBaseTempDir();
	}
}
