// Written for this build: the server's handler of com.ixdaria.afc.dedup.DedupChunkRequest (block-level dedup: check block, send block), which ContextListener maps by name for ResponseDispatcher; members taken from RequestHandler and that use.
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.net.ms.Logger2;
import com.ixdaria.afc.net.ms.Message2;
import com.ixdaria.afc.net.ms.ProtocolException;
import com.ixdaria.afc.net.ms.RequestHandler;
import com.ixdaria.afc.net.ms.TrafficController;

/**
 * Answers a client's block check and block upload. Both need the server's dedup store, which
 * DedupContext.getStore() would give; this server holds none (nothing sets it), so the request is
 * refused at its header (the client gets the ProtocolException).
 */
public class DedupChunkRequestHandler extends RequestHandler
{
	public DedupChunkRequestHandler(Logger2 logger, TrafficController session, Object attachment)
	{
		super(logger, session, attachment);
	}

	@Override
	public void parse(byte[] data) throws ProtocolException
	{
		throw new ProtocolException("[DedupChunkRequestHandler.parse] No dedup store on this server");
	}

	@Override
	public Message2 handleData(Message2 frame) throws ProtocolException
	{
		throw new ProtocolException("[DedupChunkRequestHandler.handleData] No dedup store on this server");
	}

	@Override
	public void finish() throws ProtocolException
	{
	}

	@Override
	public void close() throws ProtocolException
	{
	}
}
