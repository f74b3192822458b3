/*
 * Adds PVE routing data to the base web-socket Message: creation time, sender, receiver, a
 * redirect ID and the command, bound to short XML element names. Entities given as PveJsonObject
 * are stored as a PveJsonString, and getPveWsEntity turns such a string back into the typed JSON
 * entity named by its class name. Request and response subclasses fill these fields through the
 * shared constructor.
 */
package com.ixdaria.obx.core.bset.pve.ws;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveJsonString;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveBinary;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveJsonObject;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveNetShareConfig;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveProtectedMap;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDataIntegrityCheckJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDeleteBSetDataJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunRestoreJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunSpaceFreeUpJob;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.json.JSONObject;

@XmlType(name = "PveWsMessage")
@XmlRootElement(name = "PveWsMessage")
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class PveWsMessage extends Message
{
	/**
	 * The constructor sets both defaults; other senders and receivers come only through the
	 * setters.
	 */
	public static final String DEFAULT_SENDER 	= "";
	public static final String DEFAULT_RECEIVER = "";

	/**
	 * The names ct, sr, rr, rid and cm are what appear in the XML, so renaming one breaks reading
	 * messages from a side that uses the old name.
	 */
	@XmlElement(name = "ct")
	private long createdTime;

	@XmlElement(name = "sr")
	private String sender;

	@XmlElement(name = "rr")
	private String receiver;

	@XmlElement(name = "rid")
	protected int redirectID;

	/**
	 * Written as the command's ordinal through PveWsCommand.Adapter rather than as its name.
	 */
	@XmlElement(name = "cm")
	@XmlJavaTypeAdapter(PveWsCommand.Adapter.class)
	private PveWsCommand pveCmd;

	public PveWsMessage()
	{
		// XML binding needs a no-argument constructor; it starts with an Undefined command, no
		// entity and -1 for both IDs, and the fields are then filled from the parsed elements.
		this(PveWsCommand.Undefined, null, -1, -1);
	}

	public PveWsMessage(PveWsCommand cmd, IEntity e, int ID, int redirectID)
	{
		// The ID goes to the base Message first; setEntity runs last so its PveJsonObject
		// conversion also applies to the entity passed here.
		super(ID);
		setCreatedTime(System.currentTimeMillis());
		setSender(DEFAULT_SENDER);
		setReceiver(DEFAULT_RECEIVER);
		setRedirectID(redirectID);
		setPveWsCommand(cmd);
		setEntity(e);
	}

	@Override
	protected boolean isUnwrapped()
	{
		// Reports false to the base class for every PVE message.
		return false;
	}

	public long getCreatedTime()
	{
		return createdTime;
	}

	public void setCreatedTime(long ts)
	{
		createdTime = ts;
	}

	public String getSender()
	{
		return sender;
	}

	public void setSender(String sender)
	{
		this.sender = sender;
	}

	public String getReceiver()
	{
		return receiver;
	}

	public void setReceiver(String receiver)
	{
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

	public PveWsCommand getPveWsCommand()
	{
		return pveCmd;
	}

	public void setPveWsCommand(PveWsCommand cmd)
	{
		pveCmd = cmd;
	}

	public IEntity getPveWsEntity()
	{
		// The raw stored entity, which for JSON entities is the PveJsonString form written by
		// setEntity.
		IEntity entity = super.getEntity();

		if (entity instanceof PveJsonString)
		{
			String className = ((PveJsonString) entity).getClassName();
			String json = ((PveJsonString) entity).getValue();

			// Matches the full class name exactly; each branch parses the JSON text into a
			// JSONObject and wraps it in that type, and a name not listed leaves the PveJsonString
			// itself as the result.
			if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveJsonObject"))
				entity = new PveJsonObject(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd"))
				entity = new PveExecuteSysCmd(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput"))
				entity = new PveExecuteSysCmdOutput(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem"))
				entity = new PveListItem(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveProtectedMap"))
				entity = new PveProtectedMap(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob"))
				entity = new PveRunBackupJob(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunRestoreJob"))
				entity = new PveRunRestoreJob(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDataIntegrityCheckJob"))
				entity = new PveRunDataIntegrityCheckJob(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunSpaceFreeUpJob"))
				entity = new PveRunSpaceFreeUpJob(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDeleteBSetDataJob"))
				entity = new PveRunDeleteBSetDataJob(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveBinary"))
				entity = new PveBinary(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd"))
				entity = new PveExecuteSshSysCmd(new JSONObject(json));
			else if (className.equals("com.ixdaria.obx.core.bset.pve.ws.entity.json.PveNetShareConfig"))
				entity = new PveNetShareConfig(new JSONObject(json));
		}

		// Matched names give a new object on each call, so changes to it reach the message only if
		// it is passed to setEntity again.
		return entity;
	}

	@Override
	public void setEntity(IEntity entity)
	{
		if (entity instanceof PveJsonObject)
		{
			// Converting here means the message holds only the string form of a PveJsonObject,
			// which getPveWsEntity reverses.
			entity = ((PveJsonObject) entity).toPveJsonString();
		}

		super.setEntity(entity);
	}
}
