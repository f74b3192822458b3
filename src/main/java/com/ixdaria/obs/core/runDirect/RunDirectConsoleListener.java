/*
 * Console thread that stops the server when the operator types Q in either case, by setting the
 * shared bTerminate flag that the socket listener also polls.
 */
package com.ixdaria.obs.core.runDirect;

import java.io.BufferedReader;
import java.io.InputStreamReader;

class RunDirectConsoleListener extends Thread
{

	final RunDirectServerBase server;

	RunDirectConsoleListener(RunDirectServerBase server)
	{
		super();
		this.server = server;
	}

	@Override
	public void run()
	{
		BufferedReader br = null;
		while (!server.bTerminate)
		{
			System.out.println("Press 'Q' to terminate...");
			br = new BufferedReader(new InputStreamReader(System.in));
			try
			{
				String s = br.readLine();
				// End of input ends this thread without setting the flag, so the server keeps
				// running.
				if (s == null)
				{
					return;
				}
				if (s.equalsIgnoreCase("Q"))
				{
					break;
				}
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
		server.bTerminate = true;
	}
}
