/*
 * A request message that adds a response mode telling whether the sender expects no reply, a
 * synchronous one or an asynchronous one. copy transfers the PVE fields and entity to another
 * request.
 */
package com.ixdaria.obx.core.bset.pve.ws;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;

@XmlType(name = "PveWsRequest")
@XmlRootElement(name = "PveWsRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveWsRequest extends PveWsMessage
{
	/**
	 * The checks below test only these three values; any other number counts as needing a response
	 * but as neither sync nor async.
	 */
	public static final int NO_RESPONSE 	= 0;
	public static final int SYNC_RESPONSE 	= 1;
	public static final int ASYNC_RESPONSE 	= 2;

	@XmlElement(name = "rm")
	private int responseMode;

	public PveWsRequest()
	{
		// Defaults to an Undefined command with no entity, and through the next constructor to
		// SYNC_RESPONSE.
		this(PveWsCommand.Undefined, null);
	}

	public PveWsRequest(PveWsCommand cmd, IEntity e)
	{
		this(cmd, e, SYNC_RESPONSE);
	}

	public PveWsRequest(PveWsCommand cmd, IEntity e, int responseMode)
	{
		// Both the message ID and redirect ID start at -1.
		super(cmd, e, -1, -1);
		setResponseMode(responseMode);
	}

	public int getResponseMode()
	{
		return responseMode;
	}

	public void setResponseMode(int responseMode)
	{
		this.responseMode = responseMode;
	}

	public boolean isRequiredResponse()
	{
		return responseMode != NO_RESPONSE;
	}

	public boolean isRequiredSyncResponse()
	{
		return responseMode == SYNC_RESPONSE;
	}

	public boolean isRequiredASyncResponse()
	{
		return responseMode == ASYNC_RESPONSE;
	}

	public void copy(PveWsRequest dst)
	{
		dst.setCreatedTime(getCreatedTime());
		dst.setSender(getSender());
		dst.setReceiver(getReceiver());
		dst.setRedirectID(getRedirectID());
		dst.setPveWsCommand(getPveWsCommand());
		dst.setResponseMode(getResponseMode());

		// The entity is shared by reference, not copied; the base ID, reply-to ID, data and
		// replied flag are not transferred.
		dst.entity = entity;
	}

	@Override
	public String toString()
	{
		return "PveWsRequest{" +
				  "bReplied=" + bReplied +
				  ", ID=" + ID +
				  ", replyToID=" + replyToID +
				  ", abData=" + Arrays.toString(data) +
				  ", entity=" + entity +
				  ", createdTime=" + getCreatedTime() +
				  ", sender=" + getSender() +
				  ", receiver=" + getReceiver() +
				  ", cmd=" + getPveWsCommand() +
				  ", responseMode=" + getResponseMode() +
				  '}';
	}
}
