/*
 * Abstract base for the restore ws request and response messages, mapped with JAXB field by field
 * under short element names. The constructor stamps the creation time, the default sender and
 * receiver, the redirect id, the command and the entity. Entities are kept in string form:
 * setEntity replaces a RestoreJsonObject with its toJsonString result, and getWsEntity rebuilds a
 * typed object from that string using the stored class name.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreJsonString;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItem;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreRunJob;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.json.JSONObject;

@XmlType(
		name = "RestoreWsMessage"
)
@XmlRootElement(
		name = "RestoreWsMessage"
)
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class RestoreWsMessage extends Message
{
	public final static String DEFAULT_SENDER = "";
	public final static String DEFAULT_RECEIVER = "";
	
	@XmlElement(name = "ct")
	private long                  createdTime;
	
	@XmlElement(name = "sr")
	private String                sender;
	
	@XmlElement(name = "rr")
	private String                receiver;
	
	@XmlElement(name = "rid")
	protected int redirectID;
	
	/**
	 * The command is serialized through RestoreWsCommand$Adapter instead of directly.
	 */
	@XmlElement(name = "cm")
	@XmlJavaTypeAdapter(RestoreWsCommand$Adapter.class)
	private RestoreWsCommand restoreWsCommand;
	
	public RestoreWsMessage()
	{
		this(RestoreWsCommand.Undefined, null, -1, -1);
	}
	
	/**
	 * iID goes to Message's constructor. setEntity runs last and goes through the override below,
	 * so a RestoreJsonObject passed here is already stored as its JSON string.
	 */
	public RestoreWsMessage(RestoreWsCommand wsCommand, IEntity entity, int iID, int iRedirectID)
	{
		super(iID);

		setCreatedTime(System.currentTimeMillis());
		setSender(RestoreWsMessage.DEFAULT_SENDER);
		setReceiver(RestoreWsMessage.DEFAULT_RECEIVER);
		setRedirectID(iRedirectID);
		setRestoreWsCommand(wsCommand);
		setEntity(entity);
		
	}
	
	protected boolean isPersistent()
	{
		return false;
	}

	public long getCreatedTime() {
		return createdTime;
	}
	
	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public String getSender() {
		return sender;
	}
	
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	public String getReceiver() {
		return receiver;
	}
	
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public int getRedirectID()
	{
		return redirectID;
	}
	
	public void setRedirectID(int redirectID)
	{
		this.redirectID = redirectID;
	}

	public RestoreWsCommand getRestoreWsCommand() {
		return restoreWsCommand;
	}
	
	public void setRestoreWsCommand(RestoreWsCommand wsCommand) {
		this.restoreWsCommand = wsCommand;
	}

	/**
	 * When the stored entity is a RestoreJsonString whose class name matches one of the three
	 * names exactly, each call builds and returns a new object. Any other class name returns the
	 * RestoreJsonString itself, and other entities, including null, come back as they are.
	 * Malformed JSON makes the JSONObject constructor throw.
	 */
	public IEntity getWsEntity()
	{
		IEntity iEntity = super.getEntity();
		
		if(iEntity instanceof RestoreJsonString)
		{
			String sClassName = ((RestoreJsonString)iEntity).getClassName();
			String sJson = ((RestoreJsonString)iEntity).getValue();
			
			if("com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject".equals(sClassName))
				return new RestoreJsonObject(new JSONObject(sJson));
			else if("com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItem".equals(sClassName))
				return new RestoreListItem(new JSONObject(sJson));
			else if("com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreRunJob".equals(sClassName))
				return new RestoreRunJob(new JSONObject(sJson));
		}
		
		return iEntity;
	}
	
	/**
	 * Only RestoreJsonObject instances are converted; anything else, including null, is stored
	 * unchanged.
	 */
	@Override
	public void setEntity(IEntity iEntity)
	{	
		if(iEntity instanceof RestoreJsonObject)
			iEntity = ((RestoreJsonObject)iEntity).toJsonString(); 
			
		super.setEntity(iEntity);
	}

}
