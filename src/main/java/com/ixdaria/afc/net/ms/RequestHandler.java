package com.ixdaria.afc.net.ms;

import com.ixdaria.cbs.KeyValueMessage;

/**
 * Receiving side of one Request, created by ResponseDispatcher from the command of the header
 * frame with (Logger2, TrafficController, Object attachment). It parses the header data, answers
 * each data frame, takes the footer data and then finishes (op 2) or closes (op 3).
 */
public abstract class RequestHandler implements IConstants
{
	private static long lastId = 0;

	private final Logger2 logger;
	private final TrafficController session;
	private final Object attachment;
	private final String handleId;

	protected RequestHandler(Logger2 logger, TrafficController session, Object attachment)
	{
		this.logger = logger;
		this.session = session;
		this.attachment = attachment;
		synchronized (RequestHandler.class)
		{
			lastId = Math.max(lastId + 1, System.currentTimeMillis());
			this.handleId = getClass().getName() + "@" + lastId;
		}
	}

	public String getHandleId() { return handleId; }
	public Logger2 getLogger() { return logger; }
	public TrafficController getSession() { return session; }
	public Object getAttachment() { return attachment; }

	/** header data of the request */
	public abstract void parse(byte[] data) throws ProtocolException;

	/** reply to the header frame */
	public Message2 createResponse() throws ProtocolException
	{
		return new Message2();
	}

	/** reply to one data frame */
	public abstract Message2 handleData(Message2 frame) throws ProtocolException;

	/** footer data of the request */
	public void add(KeyValueMessage footer) throws ProtocolException
	{
	}

	public abstract void finish() throws ProtocolException;

	public abstract void close() throws ProtocolException;
}
