/*
 * Reply message that adds a sequence number and a last flag; both constructors set them to 0 and
 * true, and callers change them with setSequence and setLast. A response built from a request
 * takes that request's command, ID, redirect id and receiver.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;

@XmlType(
		name = "RestoreWsResponse"
)
@XmlRootElement(
		name = "RestoreWsResponse"
)
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreWsResponse extends RestoreWsMessage
{
	@XmlElement(name = "sq")
	private long                    sequence;
	
	@XmlElement(name = "lt")
	private boolean                 last;

	public RestoreWsResponse()
	{
		this(RestoreWsCommand.Undefined, null, -1, -1);
	}

	/**
	 * The request's ID is passed as the int that RestoreWsMessage hands to Message's constructor.
	 * The sender stays at the default and is not taken from the request.
	 */
	public RestoreWsResponse(RestoreWsRequest request, IEntity entity)
	{
		this(request.getRestoreWsCommand(), entity, request.getID(), request.getRedirectID());

		setReceiver(request.getReceiver());
	}
	
	/**
	 * Sequence 0 with last set to true marks a single, final reply until a caller changes them.
	 */
	public RestoreWsResponse(RestoreWsCommand wsCommand, IEntity entity, int replyToID, int redirectID)
	{
		super(wsCommand, entity, replyToID, redirectID);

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
		StringBuilder sb = new StringBuilder();
		
		sb.append("RestoreWsResponse{");
		sb.append("bReplied=").append(bReplied);
		sb.append(", ID=").append(ID);
		sb.append(", replyToID=").append(replyToID);
		sb.append(", abData=").append(Arrays.toString(data));
		sb.append(", entity=").append(entity);
		
		sb.append(", createdTime=").append(getCreatedTime());
		sb.append(", sender=").append(getSender());
		sb.append(", receiver=").append(getReceiver());
		sb.append(", cmd=").append(getRestoreWsCommand());
		sb.append(", sender=").append(getSender());
		sb.append(", sequence=").append(getSequence());
		sb.append(", last=").append(isLast());
		sb.append("}");
		
		return sb.toString();
	}

}
