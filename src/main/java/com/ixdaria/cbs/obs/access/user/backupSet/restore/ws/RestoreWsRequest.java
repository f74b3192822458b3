/*
 * Request message that adds a response mode, which tells whether a reply is expected and whether
 * it is sync or async. Constructors without a mode default to SYNC_RESPONSE, and both the id and
 * the redirect id start at -1.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;

@XmlType(name = "RestoreWsRequest")
@XmlRootElement(name = "RestoreWsRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreWsRequest extends RestoreWsMessage
{
	/**
	 * Any value other than these three still counts as requiring a response, yet it makes neither
	 * isRequiredSyncResponse nor isRequiredASyncResponse true.
	 */
	public final static int NO_RESPONSE = 0;
	public final static int SYNC_RESPONSE = 1;
	public final static int ASYNC_RESPONSE = 2;
	
	@XmlElement(name = "rm")
	private int responseMode;
	
	public RestoreWsRequest()
	{
		this(RestoreWsCommand.Undefined, null);
	}
	
	public RestoreWsRequest(RestoreWsCommand wsCommand, IEntity entity)
	{
		this(wsCommand, entity, RestoreWsRequest.SYNC_RESPONSE);
	}
	
	public RestoreWsRequest(RestoreWsCommand wsCommand, IEntity entity, int responseMode)
	{
		super(wsCommand, entity, -1, -1);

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
		return responseMode != RestoreWsRequest.NO_RESPONSE;
	}
	
	public boolean isRequiredSyncResponse()
	{
		return responseMode == RestoreWsRequest.SYNC_RESPONSE;
	}
	
	public boolean isRequiredASyncResponse()
	{
		return responseMode == RestoreWsRequest.ASYNC_RESPONSE;
	}
	
	/**
	 * Writes this request's fields onto the given request, so the target keeps this request's
	 * created time instead of its own. The entity field is assigned directly, bypassing setEntity,
	 * so both requests share the same stored entity object. ID, replyToID, bReplied and data are
	 * not copied.
	 */
	public void copy(RestoreWsRequest wsRequest)
	{
		wsRequest.setCreatedTime(getCreatedTime());
		wsRequest.setSender(getSender());
		wsRequest.setReceiver(getReceiver());
		wsRequest.setRedirectID(getRedirectID());
		wsRequest.setRestoreWsCommand(getRestoreWsCommand());
		wsRequest.setResponseMode(getResponseMode());
		wsRequest.entity = entity;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("RestoreWsRequest{");
		sb.append("bReplied=").append(bReplied);
		sb.append(", ID=").append(ID);
		sb.append(", replyToID=").append(replyToID);
		sb.append(", abData=").append(Arrays.toString(data));
		sb.append(", entity=").append(entity);
		
		sb.append(", createdTime=").append(getCreatedTime());
		sb.append(", sender=").append(getSender());
		sb.append(", receiver=").append(getReceiver());
		sb.append(", cmd=").append(getRestoreWsCommand());
		sb.append(", responseMode=").append(getResponseMode());
		sb.append("}");
		
		return sb.toString();
	}
}
