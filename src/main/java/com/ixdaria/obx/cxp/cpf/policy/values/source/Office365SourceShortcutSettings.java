/*
 * Holds the Microsoft 365 source shortcut settings as a key. It keeps the inherited Exchange
 * Online flags plus five more boolean values, each stored under a string name: Outlook archive,
 * Teams chat, group mail, group site and Teams channel. One AppliedValueSettings is kept as a
 * subkey. Getters read each stored boolean and fall back to true when the stored value has the
 * wrong type. The class also supplies equality over the inherited state and its own values,
 * cloning, and type-checked copying. Its Jackson hints record the concrete class under "@class"
 * and leave the ID and read-only flag out of JSON.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.List;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class Office365SourceShortcutSettings extends Office365ExchangeOnlineSettings implements SourceShortcutSettings
{
	/**
	 * Key ID handed to the superclass by the constructor; it matches this class's fully qualified
	 * name.
	 */
	static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings";

	/**
	 * Name under which the Teams chat flag is stored; the next four constants name the other added
	 * flags the same way.
	 */
	private static final String TEAMS_CHAT = "teams-chat";

	private static final String GROUP_MAIL = "group-mail";

	private static final String GROUP_SITE = "group-site";

	private static final String TEAMS_CHANNEL = "teams-channel";

	private static final String OUTLOOK_ARCHIVE = "outlook-archive";

	public Office365SourceShortcutSettings()
	{
		// Default state: empty applied settings, empty version, every flag false, and a new
		// destination. clone() copies into an instance built this way.
		this(new AppliedValueSettings(), "", false, false, false, false, false, false, false, false, false, false, false, new Office365ExchangeOnlineDestination());
	}

	public Office365SourceShortcutSettings(AppliedValueSettings appliedValueSettings, String version, boolean outlook, boolean oneDrive, boolean outlookArchive, boolean personalSite, boolean publicFolders, boolean teamsChat, boolean groupMail, boolean groupSite, boolean teamsChannel, boolean siteCollections, boolean contactGroup, Office365ExchangeOnlineDestination destination)
	{
		// The five flags this class adds are not passed to the superclass constructor and are set
		// below instead.
		super(ID, version, outlook, oneDrive, personalSite, publicFolders, siteCollections, contactGroup, destination, true);
		setAppliedValueSettings(appliedValueSettings);
		// Constructor writes pass false for the refresh argument, whereas the public setters pass
		// true.
		setOutlookArchive(outlookArchive, false);
		setTeamsChat(teamsChat, false);
		setGroupMail(groupMail, false);
		setGroupSite(groupSite, false);
		setTeamsChannel(teamsChannel, false);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first AppliedValueSettings subkey is used. If none exists, a new empty one is
		// returned without being stored, so edits to it are kept only if it is passed to
		// setAppliedValueSettings.
		List<AppliedValueSettings> subkeys = getSubKeys(AppliedValueSettings.class);
		return !subkeys.isEmpty() ? subkeys.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings key)
	{
		// A null argument is ignored and leaves any existing subkey in place.
		if (key == null)
			return;

		setSubKey(key);
	}

	public boolean isTeamsChat()
	{
		try
		{
			return getBooleanValue(TEAMS_CHAT, true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type makes the getter report true instead of throwing;
			// the four getters below follow the same pattern.
			return true;
		}
	}

	public void setTeamsChat(boolean teamsChat)
	{
		setTeamsChat(teamsChat, true);
	}

	/**
	 * Shared by the constructor, which passes no refresh, and the public setter, which asks for
	 * one.
	 */
	private void setTeamsChat(boolean teamsChat, boolean isRefreshSubKeyMap)
	{
		updateValue(TEAMS_CHAT, teamsChat, isRefreshSubKeyMap);
	}

	public boolean isGroupMail()
	{
		try
		{
			return getBooleanValue(GROUP_MAIL, true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setGroupMail(boolean groupMail)
	{
		setGroupMail(groupMail, true);
	}

	private void setGroupMail(boolean groupMail, boolean isRefreshSubKeyMap)
	{
		updateValue(GROUP_MAIL, groupMail, isRefreshSubKeyMap);
	}

	public boolean isGroupSite()
	{
		try
		{
			return getBooleanValue(GROUP_SITE, true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setGroupSite(boolean groupSite)
	{
		setGroupSite(groupSite, true);
	}

	private void setGroupSite(boolean groupSite, boolean isRefreshSubKeyMap)
	{
		updateValue(GROUP_SITE, groupSite, isRefreshSubKeyMap);
	}

	public boolean isTeamsChannel()
	{
		try
		{
			return getBooleanValue(TEAMS_CHANNEL, true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setTeamsChannel(boolean teamsChannel)
	{
		setTeamsChannel(teamsChannel, true);
	}

	private void setTeamsChannel(boolean teamsChannel, boolean isRefreshSubKeyMap)
	{
		updateValue(TEAMS_CHANNEL, teamsChannel, isRefreshSubKeyMap);
	}

	public boolean isOutlookArchive()
	{
		try
		{
			return getBooleanValue(OUTLOOK_ARCHIVE, true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setOutlookArchive(boolean outlookArchive)
	{
		setOutlookArchive(outlookArchive, true);
	}

	private void setOutlookArchive(boolean outlookArchive, boolean isRefreshSubKeyMap)
	{
		updateValue(OUTLOOK_ARCHIVE, outlookArchive, isRefreshSubKeyMap);
	}

	@Override
	public Key convert2Key()
	{
		// The settings object is itself a Key, so it is returned as is.
		return this;
	}

	@Override
	public String toString()
	{
		return "Office365SourceShortcutSettings: Applied Module Settings = [" + getAppliedValueSettings() + "], Version = " + getVersion() +
				", Microsoft 365 Outlook = " + isOutlook() + ", Microsoft 365 Outlook Archive = " + isOutlookArchive() + ", Microsoft 365 OneDrive = " + isOneDrive() +
				", Microsoft 365 Personal Site = " + isPersonalSite() + ", Microsoft 365 Teams Chat = " + isTeamsChat() +
				", Microsoft 365 Group Mail = " + isGroupMail() + ", Microsoft 365 Group Site = " + isGroupSite() + ", Microsoft 365 Teams Channel = " + isTeamsChannel() +
				", Microsoft 365 Public Folders = " + isPublicFolders() + ", Microsoft 365 Site Collections = " + isSiteCollections();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Office365SourceShortcutSettings))
			return false;

		// Inherited values are compared first; the checks below cover only the applied settings
		// and the five flags this class adds.
		if (!super.equals(obj))
			return false;

		Office365SourceShortcutSettings osss = (Office365SourceShortcutSettings) obj;
		if (!isEqual(getAppliedValueSettings(), osss.getAppliedValueSettings()))
			return false;

		if (isOutlookArchive() != osss.isOutlookArchive())
			return false;

		if (isTeamsChat() != osss.isTeamsChat())
			return false;

		if (isGroupMail() != osss.isGroupMail())
			return false;

		if (isGroupSite() != osss.isGroupSite())
			return false;

		if (isTeamsChannel() != osss.isTeamsChannel())
			return false;

		return true;
	}

	@Override
	public Office365SourceShortcutSettings clone()
	{
		// Copies this object's state into a freshly built default instance.
		return (Office365SourceShortcutSettings) this.clone(new Office365SourceShortcutSettings());
	}

	@Override
	public Office365SourceShortcutSettings copy(IKey key)
	{
		// A null source yields a clone of this object, and a key of any other type is rejected
		// with IllegalArgumentException.
		if (key == null)
			return clone();

		if (!(key instanceof Office365SourceShortcutSettings))
			throw new IllegalArgumentException("[Office365SourceShortcutSettings.copy] Incompatible type, Office365SourceShortcutSettings object is required.");

		return (Office365SourceShortcutSettings) super.copy(key);
	}

	/**
	 * Excluded from JSON output; isReadOnly below is excluded the same way.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
