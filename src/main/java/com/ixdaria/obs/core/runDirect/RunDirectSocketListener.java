/*
 * Server thread that accepts loopback connections, reads one encoded request per connection,
 * passes it to the server's handleRequest and writes back the encoded reply. Before it listens, it
 * posts a JSON body to DoRemoteAction.do on the constructor's port and only logs a non-200 answer.
 * The loop runs until RunDirectServerBase sets bTerminate.
 */
package com.ixdaria.obs.core.runDirect;

import com.ixdaria.obs.core.DebugFlags;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;

class RunDirectSocketListener extends Thread 
{
	private final ServerSocket serverSocket;
	private final int port;
	final RunDirectServerBase server;

	RunDirectSocketListener(RunDirectServerBase server, int port) throws IOException
	{
		super();
		this.server = server;

		// The listening port is derived the same way as the client's, so both agree; the
		// constructor's port argument is kept only for the HTTP URL in run.
		int serverPort = RunDirectClient.findPort(DebugFlags.serverRunVrdPortCtrl, 64000);
		// Allows a backlog of 50 pending connections and binds to the loopback address only.
		serverSocket = new ServerSocket(serverPort, 50, InetAddress.getByName("127.0.0.1"));
		// 60 * 1000 * 2 = 120000 ms: accept throws after two idle minutes, the exception is caught
		// below, and the loop then rechecks bTerminate.
		serverSocket.setSoTimeout(60 * 1000 * 2);
		this.port = port;
	}

	@Override
	public void run()
	{
		try
		{
			URL u = new URI("http://127.0.0.1:" + port + "/obs/api/json/DoRemoteAction.do").toURL();
			HttpURLConnection hc = (HttpURLConnection)u.openConnection();
			hc.setRequestMethod("POST");
			String content = "{\"SysUser\":\"\",\"SysPwd\":\"\"}";
			// The character count equals the byte count here because the body is ASCII.
			hc.setRequestProperty("Content-length", String.valueOf(content.length()));
			hc.setRequestProperty("Content-Type", "application/json");
			hc.setDoOutput(true);
			hc.setDoInput(true);
			DataOutputStream dw = new DataOutputStream(hc.getOutputStream());
			try
			{
				dw.writeBytes(content);
			}
			finally
			{
				dw.close();
			}
			int code = hc.getResponseCode();
			if( code != HttpURLConnection.HTTP_OK )
			{
				System.out.println("[ClientManager.run] Cannot connect to backup server.");
			}
		}
		catch(Throwable t)
		{
			// Any failure in this call is printed, and listening starts anyway.
			t.printStackTrace();
		}
		
		while (!server.bTerminate)
		{
			DataInputStream is = null;
			try
			{
				System.out.println("[ClientManager] before accept...");
				Socket s = serverSocket.accept();
				System.out.println("[ClientManager] get socket...");
				try
				{
					is = new DataInputStream(new BufferedInputStream(s.getInputStream()));
					DataOutputStream os = new DataOutputStream(s.getOutputStream());
					try
					{
						VMwareRunDirectRequest request = null;
						try
						{
							request = VMwareRunDirectRequest.decode(is.readUTF());
							System.out.println("[ClientManager] request type = " + request.getType());
						}
						catch(Throwable t)
						{
							System.out.println("[ClientManager] invalid request...");
							t.printStackTrace();
						}
						// A request that fails to decode gets no reply; the connection is simply
						// closed, so the client's readUTF fails.
						if(request != null)
						{
							System.out.println("[ClientManager] Before process request ");
							// handleRequest runs on this thread, so connections are served one at
							// a time.
							VMwareRunDirectReply reply = server.handleRequest(request);
							System.out.println("[ClientManager] reply type = " + reply.getType());
							os.writeUTF(reply.encode());
						}
					}
					finally
					{
						os.close();
					}
				}
				finally
				{
					s.close();
					if( is != null )
					{
						is.close();
					}
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}

	public void close()
	{
		if (serverSocket != null)
		{
			try
			{
				serverSocket.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
