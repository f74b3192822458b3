package com.ixdaria.cbs.system.config.accounts.broadcast;

import com.ixdaria.afc.mail.MailAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * One recipient of a system broadcast (written for this build: in no file): the admin ticked on
 * the system user list (system config Index.broadcastRecipientsTrigger keeps the list in the
 * session under "to") with the contact addresses the message goes to. The broadcast page lists
 * one row per address (ID, type, name, owner) and mails every address.
 */
public class EditSysBroadcastBean$ToBean
{
	private final String id;
	private final String type;
	private final String name;
	private final String owner;
	private final List<MailAddress> emailList;

	public EditSysBroadcastBean$ToBean(String id, String type, String name, String owner, List<MailAddress> emailList)
	{
		this.id = id;
		this.type = type;
		this.name = name;
		this.owner = owner;
		this.emailList = emailList != null ? emailList : new ArrayList<MailAddress>();
	}

	/** The admin's ID. */
	public String getId()
	{
		return id;
	}

	/** The admin's type name (Admin.getType().name()). */
	public String getType()
	{
		return type;
	}

	/** The admin's login name. */
	public String getName()
	{
		return name;
	}

	/** The admin's owner. */
	public String getOwner()
	{
		return owner;
	}

	/** The contact addresses the broadcast goes to for this admin. */
	public List<MailAddress> getEmailList()
	{
		return emailList;
	}
}
