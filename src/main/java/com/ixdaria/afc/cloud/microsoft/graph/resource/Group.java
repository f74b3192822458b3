package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A Microsoft 365 group (a team is one too). Read as a Group wherever a group is expected, with
 * or without its "@odata.type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class Group extends DirectoryObject
{
	protected String displayName;

	protected String mail;

	/** "Unified" for a Microsoft 365 group; empty for a security group. */
	protected List<String> groupTypes = new ArrayList<>();

	protected List<String> resourceProvisioningOptions = new ArrayList<>();

	/** mailNickname, classification, createdDateTime and deletedDateTime: selected by GraphService's Teams group listing. */
	protected String mailNickname;

	protected String classification;

	protected String createdDateTime;

	protected String deletedDateTime;

	/** "Public", "Private" or "HiddenMembership", as GraphService's group listings select it. */
	protected String visibility;

	public String getMailNickname()
	{
		return mailNickname;
	}

	public String getClassification()
	{
		return classification;
	}

	public String getCreatedDateTime()
	{
		return createdDateTime;
	}

	public String getDeletedDateTime()
	{
		return deletedDateTime;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getMail()
	{
		return mail;
	}

	public void setMail(String mail)
	{
		this.mail = mail;
	}

	public List<String> getGroupTypes()
	{
		return groupTypes;
	}

	/** The group's mailbox (its mail address), by which ExchangeOnlineManager opens the group mailbox; empty when it has none. */
	public String getMailboxId()
	{
		return mail;
	}

	/** The group's resourceProvisioningOptions ("Team" for a team), as GraphService's group listing selects it. */
	public List<String> getProvisioningOptions()
	{
		return resourceProvisioningOptions;
	}

	/** Whether the group has a mailbox of its own: a Microsoft 365 (Unified) group does; other groups are opened through a member's mailbox. */
	public boolean isOwnMailbox()
	{
		return groupTypes != null && groupTypes.contains("Unified");
	}

	public void setGroupTypes(List<String> groupTypes)
	{
		this.groupTypes = groupTypes;
	}

	public String getVisibility()
	{
		return visibility;
	}

	/** A public group's mail is open to every member, so it is read without impersonation (007 BackupSetHandler). */
	public boolean isPublic()
	{
		return "Public".equalsIgnoreCase(visibility);
	}
}
