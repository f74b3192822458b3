/*
 * Stores the Exchange Online backup options as boolean settings and reads its destination as the
 * first sub-key of the destination class. The long constructor writes each flag through its setter
 * and then attaches the destination, so a constructed instance has every flag key written. Flag
 * getters read without a default and answer false on a type mismatch. equals compares the parent
 * state, the six flags and the destinations, and the copy methods follow the same pattern as the
 * destination class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class Office365ExchangeOnlineSettings extends AbstractApplicationSettings
{

	public Office365ExchangeOnlineSettings()
	{
		// Empty version, all flags false and no destination. clone uses this constructor to build
		// its target.
		this("", null);
	}

	public Office365ExchangeOnlineSettings(String strVersion, Office365ExchangeOnlineDestination destination)
	{
		this(strVersion, false, false, false, false, false, false, destination);
	}

	public Office365ExchangeOnlineSettings(String strVersion, boolean blnIsRunOnServer, boolean blnIsOutlook, boolean blnIsOneDrive, boolean blnIsPersonalSite, boolean blnIsPublicFolder, boolean blnIsSiteCollection, Office365ExchangeOnlineDestination destination)
	{
		this("com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings", strVersion, blnIsRunOnServer, blnIsOutlook, blnIsOneDrive, blnIsPersonalSite, blnIsPublicFolder, blnIsSiteCollection, destination, false);
	}

	protected Office365ExchangeOnlineSettings(String strNodeName, String strVersion, boolean blnIsRunOnServer, boolean blnIsOutlook, boolean blnIsOneDrive, boolean blnIsPersonalSite, boolean blnIsPublicFolder, boolean blnIsSiteCollection, Office365ExchangeOnlineDestination destination, boolean blnDummy)
	{
		// Flags are written after the parent constructor runs. A null destination adds no sub-key,
		// because setDestination ignores null.
		super(strNodeName, blnDummy);
		setVersion(strVersion);
		setRunOnServer(blnIsRunOnServer);
		setOutlook(blnIsOutlook);
		setOneDrive(blnIsOneDrive);
		setPersonalSite(blnIsPersonalSite);
		setPublicFolders(blnIsPublicFolder);
		setSiteCollections(blnIsSiteCollection);
		setDestination(destination);
	}

	public boolean isRunOnServer()
	{
		try
		{
			return getBooleanValue("run-on-server");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setRunOnServer(boolean blnIsRunOnServer)
	{
		updateValue("run-on-server", blnIsRunOnServer);
	}

	public Office365ExchangeOnlineDestination getDestination()
	{
		// getSubKeys returns a raw List, and only its first entry is used, so any further
		// destinations are ignored here. An empty list gives null.
		List dests = getSubKeys(Office365ExchangeOnlineDestination.class);

		return dests.isEmpty() ? null : (Office365ExchangeOnlineDestination) dests.get(0);
	}

	public boolean isOutlook()
	{
		try
		{
			return getBooleanValue("outlook");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setOutlook(boolean blnIsOutlook)
	{
		updateValue("outlook", blnIsOutlook);
	}

	public boolean isOneDrive()
	{
		try
		{
			return getBooleanValue("onedrive");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setOneDrive(boolean blnIsOneDrive)
	{
		updateValue("onedrive", blnIsOneDrive);
	}

	public boolean isPersonalSite()
	{
		try
		{
			return getBooleanValue("personal-site");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setPersonalSite(boolean blnIsPersonalSite)
	{
		updateValue("personal-site", blnIsPersonalSite);
	}

	public boolean isPublicFolders()
	{
		try
		{
			return getBooleanValue("public-folders");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setPublicFolders(boolean blnIsPublicFolders)
	{
		updateValue("public-folders", blnIsPublicFolders);
	}

	public boolean isSiteCollections()
	{
		try
		{
			return getBooleanValue("site-collections");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSiteCollections(boolean blnIsSiteCollections)
	{
		updateValue("site-collections", blnIsSiteCollections);
	}

	public void setDestination(Office365ExchangeOnlineDestination destination)
	{
		// Null is a no-op, so this method cannot remove a destination that is already attached.
		if (destination == null)
		{
			return;
		}

		// Stored under the destination class name, which is the same class that getDestination
		// filters on.
		setSubKey(destination, Office365ExchangeOnlineDestination.class.getName());
	}

	@Override
	public boolean equals(Object obj)
	{
		// The parent state is compared first, then the six flags, then the destinations through
		// isDestinationEqual.
		if (!(obj instanceof Office365ExchangeOnlineSettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) obj;

		if (isRunOnServer() != settings.isRunOnServer())
		{
			return false;
		}

		if (isOutlook() != settings.isOutlook())
		{
			return false;
		}

		if (isOneDrive() != settings.isOneDrive())
		{
			return false;
		}

		if (isPersonalSite() != settings.isPersonalSite())
		{
			return false;
		}

		if (isPublicFolders() != settings.isPublicFolders())
		{
			return false;
		}

		if (isSiteCollections() != settings.isSiteCollections())
		{
			return false;
		}

		if (!isDestinationEqual(getDestination(), settings.getDestination()))
		{
			return false;
		}

		return true;
	}

	public static boolean isDestinationEqual(Office365ExchangeOnlineDestination dest, Office365ExchangeOnlineDestination other)
	{
		// Two nulls count as equal and a null on only one side counts as unequal. Otherwise the
		// destination's own equals decides, and that includes all its credential settings.
		return dest != null ? dest.equals(other) : other == null;
	}

	@Override
	public String toString()
	{
		// The destination is appended through its own toString, which masks the user name and
		// client ID.
		return "Microsoft 365 Exchange Online Settings: Version = " + getVersion() +
				      ", Run on server = " + isRunOnServer() +
				      ", Outlook = " + isOutlook() +
				      ", OneDrive = " + isOneDrive() +
				      ", Personal Site = " + isPersonalSite() +
				      ", Public Folders = " + isPublicFolders() +
				      ", Site Collections = " + isSiteCollections() +
				      ", Destination = " + getDestination();
	}

	@Override
	public Office365ExchangeOnlineSettings clone()
	{
		return (Office365ExchangeOnlineSettings) clone(new Office365ExchangeOnlineSettings());
	}

	@Override
	public Office365ExchangeOnlineSettings copy(IKey ikey)
	{
		// A null key gives a clone and other types throw. Otherwise the typed copy runs the parent
		// copy and returns the argument.
		if (ikey == null)
		{
			return clone();
		}

		if (!(ikey instanceof Office365ExchangeOnlineSettings))
		{
			throw new IllegalArgumentException("[Office365ExchangeOnlineSettings.copy] Incompatible type, Office365ExchangeOnlineSettings object is required.");
		}

		return copy((Office365ExchangeOnlineSettings) ikey);
	}

	public Office365ExchangeOnlineSettings copy(Office365ExchangeOnlineSettings eoset)
	{
		if (eoset == null)
		{
			return clone();
		}

		super.copy(eoset);

		return eoset;
	}
}
