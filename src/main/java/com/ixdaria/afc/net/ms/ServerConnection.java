/*
 * Serves one accepted socket on its own thread. It reads a request, dispatches it with the
 * manager's attachment, writes the reply, and repeats until the request limit, a failure or the
 * end of the stream. Then it deregisters itself and closes.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.afc.util.IdleTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ServerConnection implements IConstants, Runnable
{
	/**
	 * Zero or less means no limit on requests per connection.
	 */
	private final int maxRequests;

	private int requestCount = 0;

	private Socket socket;

	private DataInputStream in;

	private DataOutputStream out;

	private ServerConnectionManager server;

	private String connectionId;

	private FlowEvent flowEvent;

	public ServerConnection(String connectionId, ServerConnectionManager server, Socket socket, int maxRequests, FlowEvent flowEvent)
		throws ConnectionException
	{
		this.connectionId = connectionId;

		this.server = server;

		this.flowEvent = flowEvent;
		try
		{
			this.socket = socket;

			this.maxRequests = maxRequests;

			InputStream sIs = socket.getInputStream();

			OutputStream sOs = socket.getOutputStream();

			this.in = new DataInputStream(new BufferedInputStream(sIs, 8192));

			this.out = new DataOutputStream(new BufferedOutputStream(sOs, 8192));
		}
		catch (IOException e)
		{
			String errMsg = "[OpenServer.init] Fail to initialize open socket, error=" + ConnectionException.format(e);

			throw new ConnectionException(errMsg, e);
		}
	}

	public void run()
	{
		try
		{
			while (true)
			{
				boolean stop = false;

				Message2 reqMsg = Message2.read(this.in, this.connectionId, this.server.getFlowControl());
				try
				{
					Message2 respMsg = this.server.getResponseDispatcher().dispatch(reqMsg, this.server.getObject());

					// stop is true while the connection stays open. With maxRequests 5000,
					// requests 0 to 4998 get keep-alive. At requestCount 4999, 5000 > 5000 fails,
					// so that reply says keep-alive false and the loop ends.
					stop = (this.maxRequests <= 0) || (this.maxRequests > this.requestCount + 1);

					if (!stop)
					{
						respMsg.setKeepAlive(false);

						sendResponse(respMsg);

						break;
					}
					else
					{
						respMsg.setKeepAlive(true);

						sendResponse(respMsg);
					}
				}
				catch (Throwable t)
				{
					// A dispatch or write failure is reported and ends the connection with no
					// reply.
					this.flowEvent.fireErrorEvent(t);

					break;
				}
				finally
				{
					if (ClientConnectionManager.debugEnabled)
					{
						this.flowEvent.fireDebugEvent("[OpenServer.run] Send / receive file used bandwidth '"
							+ this.server.getFlowControl().isInterrupted() * 1.0E+003F + "' bps");
					}
				}
				this.requestCount++;
			}
		}
		catch (Throwable t)
		{
			// Read failures, including timeouts, end the loop; an EOFException from the stream
			// ending is not reported.
			if ((ClientConnectionManager.debugEnabled) && (!(t instanceof EOFException)))
			{
				this.flowEvent.fireDebugEvent("[OpenServer.run] Throwable = '" + t.getMessage() + "'");
			}
			if (!this.server.isInterrupted());
		}
		finally
		{
			this.server.deregister(this);

			close();
		}
	}

	private void sendResponse(Message2 m) throws IOException
	{
		m.write(this.out, getConnectionId(), this.server.getFlowControl());

		this.out.flush();
	}

	public void close()
	{
		try
		{
			// Waits 10 seconds before closing. Because run calls close in finally, the serving
			// thread holds for that time, and a close failure is reported and rethrown out of run.
			new IdleTask().sleep(10000L);

			this.in.close();

			this.out.close();

			this.socket.close();
		}
		catch (Throwable t)
		{
			RuntimeException ex = new RuntimeException("[OpenServer.close] Unexpected IOException", t);

			this.flowEvent.fireErrorEvent(ex);

			throw ex;
		}
	}

	public String getConnectionId()
	{
		return this.connectionId;
	}
}
