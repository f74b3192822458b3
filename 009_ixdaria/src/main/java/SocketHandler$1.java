/*
 * Runs one accepted socket's handling as a task by passing the socket to
 * SocketHandler.handleConnection and printing any IOException. cancel() does nothing, so a
 * connection in progress can't be stopped through this task.
 */
import com.ixdaria.afc.util.CancellableRunnable;

import java.io.IOException;
import java.net.Socket;

class SocketHandler$1 implements CancellableRunnable
{
	final Socket socket;

	final SocketHandler handler;

	SocketHandler$1(SocketHandler handler, Socket socket)
	{
		this.handler = handler;

		this.socket = socket;
	}

	@Override
	public void cancel() {}

	@Override
	public void run()
	{
		try
		{
			if (false) {
				throw new IOException();
			}
			this.handler.handleConnection(this.socket);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
