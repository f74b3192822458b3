package com.ixdaria.autoupdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A service on the XML file channel: it owns the channel files of channelId for serviceId in
 * privateRootDir, answers the requests addressed to channelId through processRequest, and sends
 * its own requests to other channel ids with sendElement.
 */
public abstract class ServiceBase extends ProtocolClient implements ChannelListener
{
	protected String channelId;
	protected String serviceId;
	protected File privateRootDir;

	public ServiceBase(String sChannelId, String sServiceId, File privateRootDir)
	{
		super(sChannelId, sServiceId, privateRootDir);
		this.channelId = sChannelId;
		this.serviceId = sServiceId;
		this.privateRootDir = privateRootDir;
	}

	/**
	 * Time to wait for a reply, and the interval at which the channel is scanned.
	 */
	public void setTimeouts(long timeout, long interval) throws TimeoutException
	{
		setIntervals(timeout, interval);
	}

	/**
	 * Handles one request from the channel id key; the returned element is sent back to it.
	 */
	protected abstract TypedDataElement processRequest(File sourceDir, String key, TypedDataElement protocolElement) throws ProtocolException;

	/**
	 * Creates this service's channel files and starts scanning the channel.
	 */
	public void start()
	{
		try
		{
			connect();
		}
		catch (RequestException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
		addListener(this);
		startListening();
	}

	/**
	 * Stops scanning and removes this service's channel files.
	 */
	public void shutdown()
	{
		stop();
		if (listener != null)
			listener.closeChannel();
	}

	/**
	 * The counterpart of connect(): what the GUI client calls when it leaves.
	 */
	public void disconnect()
	{
		shutdown();
	}

	/**
	 * Sends the element to the channel id key and waits for its reply; null when none came in time.
	 */
	protected ChannelResponse sendElement(String key, TypedDataElement element)
	{
		ChannelRequest request = new ChannelRequest();
		request.setProtocolElement(element);
		return sendRequest(request, key);
	}

	/**
	 * Called by the channel monitor with the new requests of other channel ids.
	 */
	public void onEvent(ValueEvent event)
	{
		ArrayList requests = (ArrayList) event.getValue();
		for (Iterator it = requests.iterator(); it.hasNext(); )
		{
			ChannelRequest request = (ChannelRequest) it.next();
			if (!request.matchesTarget(channelId))
				continue;
			try
			{
				TypedDataElement reply = processRequest(privateRootDir, request.getOwnerId(), request.getProtocolElement());
				if (reply == null)
					continue;
				ChannelResponse response = new ChannelResponse();
				response.setTargetId(request.getOwnerId());
				response.setTimestamp(request.getTimestamp());
				response.setProtocolElement(reply);
				sendResponse(response);
			}
			catch (ProtocolException e)
			{
				System.out.println(channelId + " -> unable to process request from " + request.getOwnerId() + ": " + e.getMessage());
			}
		}
	}
}
