package com.ixdaria.afc.net.ms;

/**
 * Where a Request sends its frames: the client connection pool and the destination. Every frame
 * is sent synchronously; its reply is acknowledged on the request (so the window moves) and
 * returned. The state (window bits, transfer statistics) is the pool's flow control.
 */
public class TransferContext
{
	private final ClientConnectionManager manager;
	private final ConnectionInfo connectionInfo;

	public TransferContext(ClientConnectionManager manager, ConnectionInfo connectionInfo)
	{
		this.manager = manager;
		this.connectionInfo = connectionInfo;
	}

	public DefaultTrafficController getState()
	{
		return manager.getFlowControl();
	}

	public ClientConnectionManager getManager()
	{
		return manager;
	}

	public ConnectionInfo getConnectionInfo()
	{
		return connectionInfo;
	}

	public Message2 send(Request request, Message2 frame, boolean done) throws ProtocolException, InterruptedException
	{
		Message2 resp;
		try
		{
			resp = manager.send(connectionInfo, frame, true);
		}
		catch (ConnectionException e)
		{
			throw new ProtocolException("[TransferContext.send] Fail to send frame, error=" + ProtocolException.toErrorString(e), e);
		}
		if (resp.getStatus() != (byte) 0)
			request.addError(new ProtocolException("[TransferContext.send] error=" + resp.getErrorMessage()));
		request.acknowledge(resp);
		return resp;
	}
}
