package com.ixdaria.autoupdate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.jdom.Element;

/**
 * A PollingService is a service that would 'Poll' a requested Action and bind
 * a subsequent 'Do' to it. (e.g. If the Client 'Polls' to check for a certain
 * criteria, the Server will respond with an approval and set a Bind as awaiting
 * action. The subsequent 'Do' action will be honored unless there is a timeout.)
 * Times are in milliseconds.
 */
public abstract class PollingService extends ServiceBase
{
    protected RequestHandler handler;			// The Request Handler for processing the Polled Command

	protected boolean pollPending;				// Polling is pending
	protected long    pollExpiry;				// Polling will expire at this time
	protected String  pollKey;					// Polling Key
	protected String  lastPollCommand;			// Last Command that was polled

	/**
	 * Constructor
	 */
	public PollingService(String sChannelId, String sServiceId, File privateRootDir)
	{
		super(sChannelId, sServiceId, privateRootDir);
		pollPending = false;
		pollKey = "";
		lastPollCommand = "";

		try
		{
			setTimeouts(3000L, 750L);
		}
		catch(TimeoutException ex)
		{
			System.out.println(ex);
		}
	}

	/**
	 * Set the Handler
	 */
	public void setHandler(RequestHandler handler)
	{
		this.handler = handler;
	}

	/**
	 * Process a ProtocolElement request by a Client/Server instance
	 * @param key A unique key to identify the requester
	 * @param protocolElement The ProtocolElement request
	 */
	@Override
	protected TypedDataElement processRequest(File sourceDir,
											  String key, TypedDataElement protocolElement) throws ProtocolException
	{
		if (!protocolElement.getType().equals(serviceId)) throw new ProtocolException("ProtocolElement Type mismatch the Service ID: <" + serviceId + ">");

		TypedDataElement reply = new TypedDataElement(serviceId);
		HashMap objectMap = protocolElement.getObjectMap();

		if (objectMap == null) throw new ProtocolException("Defined Element <GeneralServiceMessage> not found when processing request");

		GeneralServiceMessage msg = new GeneralServiceMessage("", "");
		ArrayList al = (ArrayList) objectMap.get(msg.getType());
		if (al == null || al.isEmpty()) throw new ProtocolException("Defined Element <GeneralServiceMessage> not found when processing request");
		Element xml = (Element) al.get(0);
		try
		{
			msg.fromElement(xml);
		}
		catch(ConnectionException2 ex)
		{
			System.out.println(ex);
			throw new ProtocolException("Defined Element <GeneralServiceMessage> is not in correct format when processing request");
		}

		GeneralServiceMessage response = null;
		String sCommand = msg.getCommand();

		// Check timeout
		if (System.currentTimeMillis() > pollExpiry)
		{
			// Clear off any pending operation and start afresh
			pollPending = false;
			pollExpiry = System.currentTimeMillis();
		}

		if (handler == null)
		{
			// No Handler installed so Reject
			response = GeneralServiceMessage.rejectRequest(msg);
		}
		else
		{
			// Check 'Poll' or 'Do'
			if (msg.isPoll())
			{
				response = handler.handleRequest(key, msg, pollPending);
				if (response.isApproved() && response.isPolled())
				{
					// Set Pending Poll
					pollPending = true;
					pollKey = key;
					pollExpiry = System.currentTimeMillis() + 4500;
					lastPollCommand = sCommand;
					response.setTimeout(pollExpiry);
				}
			}
			else if (msg.isDo() && pollPending && lastPollCommand.equals(sCommand)
					 && (pollKey == null ? key == null : pollKey.equals(key)))
			{
				response = handler.handleApprovedDo(key, msg);
				pollPending = false;
				pollKey = "";
			}
			else if (!pollPending && msg.isDo())
			{
				response = GeneralServiceMessage.rejectRequest(msg);
				response.setApproved(false);
				response.setReply("Please Poll");
			}
			else
			{
				response = GeneralServiceMessage.rejectRequest(msg);
			}
		}

		reply.addObject(response.getType(), response);
		return reply;
	}

	/**
	 * Send Message to Client using its Key
	 */
	public synchronized ProtocolMessage sendMessage(String key, ProtocolMessage message)
	{
		TypedDataElement element = new TypedDataElement(serviceId);
		element.addObject(message.getType(), message);
		ChannelResponse response = sendElement(key, element);
		if (response == null) return null;
		Element xml = (Element) ((ArrayList) response.getProtocolElement().getObjectMap().get(message.getType())).get(0);
		ProtocolMessage ret = new GeneralServiceMessage("", "");
		try
		{
			ret.fromElement(xml);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return ret;
	}

	/**
	 * Create GeneralServiceMessage
	 */
	protected GeneralServiceMessage requestWithRetry(String sTargetId, String sAction, String sCommand, String sArgs) throws ChannelException
	{
		GeneralServiceMessage request = new GeneralServiceMessage(sAction, sCommand);
		request.setArgument(sArgs);
		GeneralServiceMessage response = null;
		int iRetryCount = 0;

		do
		{
			response = (GeneralServiceMessage) sendMessage(sTargetId, request);
		}
		while ((response == null) && (++iRetryCount < 3));

		if (response == null) throw new ChannelException("Target Channel Id: " + sTargetId + " not found");

		return response;
	}

	/**
	 * Poll the target with command and arguments
	 */
	protected GeneralServiceMessage poll(String sTargetId, String sCommand, String sArgs) throws ChannelException
	{
		return requestWithRetry(sTargetId, "poll", sCommand, sArgs);
	}
	/**
	 * Send an instruction to the target with command and arguments
	 */
	protected GeneralServiceMessage doRequest(String sTargetId, String sCommand, String sArgs) throws ChannelException
	{
		return requestWithRetry(sTargetId, "do", sCommand, sArgs);
	}

	/**
	 * Poll to retrieve boolean
	 */
	protected boolean pollForBoolean(String sTargetId, String sCommand) throws ChannelException
	{
		return pollForBooleanWithArg(sTargetId, sCommand, "");
	}

	/**
	 * Poll to retrieve boolean with arguments
	 */
	protected boolean pollForBooleanWithArg(String sTargetId, String sCommand, String sArgs) throws ChannelException
	{
		GeneralServiceMessage response = poll(sTargetId, sCommand, sArgs);
		if (response.isApproved())
		{
			String reply = response.getReply();
			try
			{
				return Boolean.valueOf(reply).booleanValue();
			}
			catch(Exception e)
			{
				String msg = "Target Channel Id: " + sTargetId + " provided illegal reply: " + reply;
				throw new ChannelException(msg);
			}
		}
		else
		{
			// Not approved
			System.out.println(channelId + " -> AbstractService -> not approved");
			String reply = response.getReply();
			String msg = "Target Channel Id: " + sTargetId + " replied " + reply;
			throw new ChannelException(msg);
		}
	}

	/**
	 * Poll to retrieve String
	 */
	protected String pollForString(String sTargetId, String sCommand) throws ChannelException
	{
		return pollForStringWithArg(sTargetId, sCommand, "");
	}

	/**
	 * Poll to retrieve String with arguments
	 */
	protected String pollForStringWithArg(String sTargetId, String sCommand, String sArgs) throws ChannelException
	{
		GeneralServiceMessage response = poll(sTargetId, sCommand, sArgs);
		if (response.isApproved())
		{
			return response.getReply();
		}
		else
		{
			String reply = response.getReply();
			String msg = "Target Channel Id: " + sTargetId + " replied " + reply;
			throw new ChannelException(msg);
		}
	}

	/**
	 * Issue a 'Do' instruction that is bounded with a Poll
	 */
	protected boolean doForBoolean(String sTargetId, String sCommand) throws ChannelException
	{
		return doForBooleanWithArg(sTargetId, sCommand, "");
	}

	/**
	 * Issue a 'Do' instruction that is bounded with a Poll
	 */
	protected boolean doForBooleanWithArg(String sTargetId, String sCommand, String arg) throws ChannelException
	{
		GeneralServiceMessage response = doRequest(sTargetId, sCommand, arg);
		if (response.isApproved())
		{
			String reply = response.getReply();
			try
			{
				return Boolean.valueOf(reply).booleanValue();
			}
			catch(Exception e)
			{
				String msg = "Target Channel Id: " + sTargetId + " provided illegal reply: " + reply;
				throw new ChannelException(msg);
			}
		}

		return false;
	}
}
