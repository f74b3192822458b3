package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.NetworkException;
import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.net.ms.ServerConfig;
import com.ixdaria.afc.net.ms.IConstants;
import com.ixdaria.afc.net.ms.ServerConnectionManager;
import com.ixdaria.afc.util.DateUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Accepts replication connections on one listening socket and serves one Connection2 at a time. It
 * also runs the log-redo thread and, only when IConstants.debugEnabled, the commit thread and a
 * connection manager.
 */
public class ReceiveHandler extends RpsHandler implements Runnable
	{
	/**
	 * Every worker thread started here joins this group.
	 */
	private ThreadGroup threadGroup = new ThreadGroup("[TrdGrp][RecvHdlr]");
	private boolean running = false;
	private boolean stopRequested = false;
	private ReplicationSettings config;
	private RedoEventSource logger;
	private Thread mainThread;
	private String threadName;
	private ServerSocket serverSocket;
	private Connection2 activeHandler = null;
	private LogFileRedoThread logRedoTask;
	private Thread logRedoThread;
	private Connection2 pendingHandler = null;
	private String sessionId = null;

	private FlowEvent connectionListeners; // Listener from main app
	private CommitJournalTask commitTask;
	private Thread commitThread;
	private ConsoleEventListener connectionListener;

	/**
	 * <p>
	 * Construction routine for a <code>ReceiveHandler</code> instance.
	 * </p>
	 * 
	 * @param config    RPS configuration properties
	 * @param logger    Event handler for log messages
	 */
	public ReceiveHandler(ReplicationSettings config, RedoEventSource logger, FlowEvent listener, ConsoleEventListener connectionListener)
		{
		this.config = config;
		this.logger = logger;
		this.connectionListeners = listener;
		this.connectionListener = connectionListener;
		}

	/**
	 * <p>
	 * Main routine for the receive-thread. When started as a thread, it performs the following actions:
	 * 
	 * <ul>
	 * <li>Setting up a listening TCP/IP socket that listens on the specified port.</li>
	 * <li>Waiting for a TCP/IP connection request.</li>
	 * <li>Processing an incoming TCP/IP connection by starting a worker thread.</li>
	 * </ul>
	 * </p>
	 * <p>
	 * When the host name for the listener is specified, the receiver will listen on the specified IP address. Otherwise,
	 * it will listen on all available interfaces.
	 * </p>
	 * <p>
	 * The maximum backlog (waiting queue) length of the listening socket may be specified.
	 * </p>
	 */
	public void run()
		{
		// stop() does nothing until this flag is set.
		running = true;
		stopRequested = false;
		mainThread = Thread.currentThread();
		threadName = mainThread.getName();

		try
			{
			if (debugEnabled)
				{
				logger.fireError(threadName + " starting ...");
				}
			openServerSocket();

			try
				{
				// Start the log-redo thread
				String logRedoThreadName = "[" + config.getDisplayName() + "][RecvHdlr.LogRedo]" + DateUtil.getLogTime();
				logRedoTask = new LogFileRedoThread(config, logger);
				logRedoThread = new Thread(threadGroup, logRedoTask, logRedoThreadName);
				logRedoThread.start();
				
				// This is IConstants.debugEnabled, not the inherited debugEnabled. stop() removes
				// the listener under the same flag.
				if(IConstants.debugEnabled)
					{
					// Start the commit-journal thread
					String commitThreadName = "[" + config.getDisplayName() + "][RecvHdlr.CommitJournal]" + DateUtil.getLogTime();
					commitTask = new CommitJournalTask(config, logger);
					commitThread = new Thread(threadGroup, commitTask, commitThreadName);
					commitThread.start();
					
					if (debugEnabled)
						{
						logger.fireError(threadName + " starting multiple connections with host '" + config.getHost()
								+ "' and port '" + config.getThreadCount() + "'");
						}
					
					ServerConfig serverConfig = new ServerConfig(connectionListeners);
					serverConfig.setHost(config.getHost());
					// The thread-count setting serves as the connection manager's port and also
					// appears in its thread name.
					serverConfig.setPort(config.getThreadCount());
					serverConfig.setSsl(false);
					serverConfig.setTrafficLimit(config.getTrafficLimit());
					connectionListeners.addListener(connectionListener);
					
					// request class -> response class
					HashMap<String, String> commandPatternsMap = new HashMap<String, String>();
					commandPatternsMap.put("com.ixdaria.afc.bfs.rps.SendFileRequest", "com.ixdaria.afc.net.rps.SendFileResponse");
					commandPatternsMap.put("com.ixdaria.afc.net.ms.TestSendFileRequest", "com.ixdaria.afc.net.rps.SendFileResponse");
					
					ServerConnectionManager connectionManager = new ServerConnectionManager(serverConfig,
							connectionListeners, commandPatternsMap, this);
					String connectionManagerThreadName = "[" + config.getHost() + ":" + config.getThreadCount()
							+ "][MS]";
					// Start the connection manager
					new Thread(threadGroup, connectionManager, connectionManagerThreadName).start();
					if (debugEnabled)
						{
						logger.fireError(threadName + " started multiple connections");
						}
					}

				// Wait for incoming replication requests:
				while (true)
					{
					final boolean IS_DEBUG = debugEnabled;
					if (IS_DEBUG)
						{
						logger.fireError("[ReceiveHandler.run]Loop Begins");
						}
					
					if (IS_DEBUG && activeHandler != null)
						{
						logger.fireInfo("[ReceiveHandler.run]Wait for socket + ReconnectStatus:  Resume Status: " + activeHandler.getResumeType() + " IsReconnect: " + activeHandler.isResumeNeeded());
						}

					// Check if we have to stop:
					if (stopRequested)
						{
						if (IS_DEBUG)
							{
							logger.fireInfo("[ReceiveHandler.run]Interrupted");
							}
						break;
						}

					// Wait for connection (blocking):
					Socket socket = serverSocket.accept();
					if (socket == null) 
						{
						if (IS_DEBUG)
							{
							logger.fireInfo("[ReceiveHandler.run]Interrupted");
							}
						break;
						}
					
					/**
					 * Time out in 10 minutes. Inactive connections can then be disconnected.
					 */
					socket.setSoTimeout(600 * 1000);

					if (IS_DEBUG)
						{
						String remoteClient = "unconnected client";
						if (socket.getInetAddress() != null)
							{
							remoteClient = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
							}
						logger.fireInfo("[ReceiveHandler.run]accept socket. Remote client = " + remoteClient);
						}

					/**
					 * As long as the previous connection is still in process, new connections are dropped.
					 */
					if (activeHandler != null && !activeHandler.isStopped())							
						{
						// We are in the middle of a connection
						if (socket.getInetAddress() != null && socket.getPort() > 0)
							{
							final String host = socket.getInetAddress().getHostAddress();
							final int port = socket.getPort();
							if (activeHandler != null &&
									!activeHandler.getRemoteIp().equals("") && 
									activeHandler.getRemotePort() > 0)
								{
								if (!activeHandler.getRemoteIp().equals(host) || activeHandler.getRemotePort() != port)
									{
									String messagePattern = "Getting new request from ip={0} remote-port={1} when old request from ip={2} remote-port={3} last-access={4} has not terminated.";
									Object[] arguments = new Object[] {host, port, activeHandler.getRemoteIp(), activeHandler.getRemotePort(), new Date(activeHandler.getLastActivityTime())};
									String message = MessageFormat.format(messagePattern, arguments);
									logger.fireInfo(message);
									String errormessage = MessageFormat.format("Dropping connection from ip={0} remote-port={1}", arguments);
									logger.fireInfo(errormessage);
									socket.close();
									continue;
									}
								}
							}
						
						if (IS_DEBUG)
							{
							logger.fireInfo("[ReceiveHandler.run]Thread not ended. Close new connection." + activeHandler.getSocket().toString());
							}
						/* If the previous handler is reading and needs no resume, 
						 * its connection is closed as well
						 */
						if (!activeHandler.isResumeNeeded() && activeHandler.isReading())
							{
							logger.fireInfo("[ReceiveHandler.run]Close the previous handler");
							
							// Closes the previous open socket
							activeHandler.getSocket().close(); 
							activeHandler.stopConnection();
							}
						
						if (IS_DEBUG)
							{
							logger.fireInfo("[ReceiveHandler.run]Drop new Connection.");
							}
						socket.close();
						continue;
						}

					// Processing connection:
					try
						{
						// A handler that needs to resume continues on the new socket instead of a
						// new handler being made.
						if (activeHandler != null && activeHandler.isResumeNeeded())
							{
							if (IS_DEBUG)
								{
								logger.fireInfo("[ReceiveHandler.run]Using old requestHandler");
								}
							activeHandler.reconnect(socket);
							}
						else
							{
							String host = "";
							int port = -1;
							if (socket.getInetAddress() != null && socket.getPort() > 0)
								{
								host = socket.getInetAddress().getHostAddress();
								port = socket.getPort();
								}
							// The new handler stays pending. activeHandler keeps pointing at the
							// previous one until activatePendingHandler is called.
							pendingHandler = new Connection2(config, socket, threadGroup, logger, logRedoTask, host, port, this);
							}

						String requestHandlerThreadName = "[" + config.getDisplayName() + "][RecvHdlr.PMode.MTH]"
								+ DateUtil.getLogTime();
						// Start client-request-handler in a separate thread:
						Thread requestHandlerThread = new Thread(threadGroup, pendingHandler, requestHandlerThreadName);
						requestHandlerThread.setPriority(Thread.NORM_PRIORITY);
						requestHandlerThread.start();

						}
					catch (IOException ioExp)
						{
						// An IOException after a stop request ends the loop without a warning.
						if (stopRequested) break;
						RedoException redoExp = new RedoException(threadName + ' ' + ioExp.getMessage());
						logger.fireWarning(redoExp);
						}
					}
				}
			finally
				{
				// Stop main socket for client
				stop();
				}
			}
		catch (Exception exp)
			{
			exp.printStackTrace();
			// A failure after a stop request, such as from the closed socket, is not logged as a
			// warning.
			if (stopRequested) return;
			logger.fireWarning(new RedoException(threadName + ' ' + exp.getMessage()));
			}
		finally
			{
			if (debugEnabled)
				{
				logger.fireError(threadName + " stopped");
				}
			}
		}

	/**
	 * <p>
	 * Stops the receiver by closing the listening socket and stopping its worker threads.
	 * </p>
	 */
	public ReplicationSettings getConfig()
	{
		return config;
	}

	public void stop()
		{
		// Only running is checked and it is never cleared, so a second call repeats the shutdown
		// steps.
		if (!running) return;
		stopRequested = true;

		if (activeHandler != null)
			{
			activeHandler.stopConnection();
			}
		
		if (debugEnabled)
			{
			logger.fireInfo("Interrupting logFileRedoThread...");
			}

		if (logRedoTask != null) logRedoTask.stop();
		
		if (commitTask != null) commitTask.stop();
		
		try
			{
			// Closing the server socket makes a blocked accept() throw, which ends the run loop.
			mainThread.interrupt();
			
			if (serverSocket != null)
				{
				serverSocket.close();
				}
			}
		catch (IOException ioExp)
			{
			logger.fireWarning(new NetworkException(ioExp.getMessage()));
			}

		if(IConstants.debugEnabled)
			{
			connectionListeners.removeListener(connectionListener);
			}
		}

	private void openServerSocket() throws IOException
		{
		// Create listening socket:
		String host;
		int port, backlog;
		if (config.useProtocolServerSocket())
			{
			serverSocket = IXProtocol.createServerSocket(config);
			}
		else
			{
			host = config.getHost();
			port = config.getPort();
			backlog = config.getBacklog();
			// With no host it listens on all interfaces; otherwise it binds only to that address.
			if (host == null || "".equals(host))
				{
				serverSocket = new ServerSocket(port, backlog);
				}
			else
				{
				InetAddress bindAddress = InetAddress.getByName(host);
				serverSocket = new ServerSocket(port, backlog, bindAddress);
				}
			}
		}

	/**
	 * Makes the most recently created handler the active one, so later connections are checked
	 * against it.
	 */
	public void activatePendingHandler()
		{
		activeHandler = pendingHandler;
		}

	public void setSessionId(String sessionId)
		{
		this.sessionId = sessionId;
		}

	public String getSessionId()
		{
		return sessionId;
		}
	}
