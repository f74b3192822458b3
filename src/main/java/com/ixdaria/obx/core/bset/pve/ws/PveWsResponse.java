/*
 * A response message carrying a sequence number and a last flag, which default to 0 and true.
 * Built from a request, it reuses the request's command, ID, redirect ID and receiver.
 */
package com.ixdaria.obx.core.bset.pve.ws;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;

@XmlType(name = "PveWsResponse")
@XmlRootElement(name = "PveWsResponse")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveWsResponse extends PveWsMessage
{
	@XmlElement(name = "sq")
	private long sequence;

	@XmlElement(name = "lt")
	private boolean last;

	public PveWsResponse()
	{
		this(PveWsCommand.Undefined, null, -1, -1);
	}

	public PveWsResponse(PveWsRequest req, IEntity e)
	{
		// The request's ID goes into the base Message constructor as this message's ID argument,
		// and its redirect ID becomes this one's redirect ID.
		this(req.getPveWsCommand(), e, req.getID(), req.getRedirectID());
		// The receiver is taken from the request, while the sender stays the default.
		setReceiver(req.getReceiver());
	}

	public PveWsResponse(PveWsCommand cmd, IEntity e, int replyToID, int toRedirectID)
	{
		super(cmd, e, replyToID, toRedirectID);
		// These defaults mark a single, complete response; a sender replying in several parts has
		// to set sequence and last itself.
		setSequence(0);
		setLast(true);
	}

	public long getSequence()
	{
		return sequence;
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public boolean isLast()
	{
		return last;
	}

	public void setLast(boolean last)
	{
		this.last = last;
	}

	@Override
	public String toString()
	{
		return "PveWsResponse{" +
				  "bReplied=" + bReplied +
				  ", ID=" + ID +
				  ", replyToID=" + replyToID +
				  ", abData=" + Arrays.toString(data) +
				  ", entity=" + entity +
				  ", createdTime=" + getCreatedTime() +
				  ", sender=" + getSender() +
				  ", receiver=" + getReceiver() +
				  ", cmd=" + getPveWsCommand() +
				  ", sender=" + getSender() +
				  ", sequence=" + getSequence() +
				  ", last=" + isLast() +
				  '}';
	}
}
