package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * An in-memory representation of the file backup settings.
 */
public class FileSettings extends AbstractApplicationSettings
{
	/**
	 * Create an empty {@link FileSettings} object.
	 */
	public FileSettings()
	{
		// The empty form has an empty version and every folder option off.
		this("", false, false, false, false, false, false, false);
	}

	/**
	 * Create a new {@link FileSettings} object.
	 * @param version the version
	 * @param isWindowsDesktop a <code>boolean</code> value indicating if 
	 * 	"Windows Desktop" folder is to be backed up
	 * @param isWindowsMyDocuments a <code>boolean</code> value indicating if 
	 * 	"Windows My Documents" is to be backed up
	 * @param isWindowsFavourites a <code>boolean</code> value indicating if 
	 * 	"Windows Favorites" is to be backed up
	 * @param isWindowsOutlook a <code>boolean</code> value indicating if 
	 * 	"Windows Outlook" is to be backed up
	 * @param isWindowsOutlookExpress a <code>boolean</code> value indicating if 
	 * 	"Windows Outlook Express" is to be backed up
	 * @param isWindowsMail a <code>boolean</code> value indicating if 
	 * 	"Windows Mail" is to be backed up
	 * @param isWindowsLiveMail a <code>boolean</code> value indicating if 
	 * 	"Windows Live Mail" is to be backed up
	 */
	public FileSettings(String version, boolean isWindowsDesktop, boolean isWindowsMyDocuments, boolean isWindowsFavourites, boolean isWindowsOutlook, boolean isWindowsOutlookExpress, boolean isWindowsMail, boolean isWindowsLiveMail)
	{
		// Public construction always uses this class's namespace and is never locked; subclasses
		// can pass their own through the protected constructor.
		this("com.ixdaria.obx.cxp.cloud.FileSettings", version, isWindowsDesktop, isWindowsMyDocuments, isWindowsFavourites, isWindowsOutlook, isWindowsOutlookExpress, isWindowsMail, isWindowsLiveMail, false);
	}

	protected FileSettings(String namespace, String version, boolean isWindowsDesktop, boolean isWindowsMyDocuments, boolean isWindowsFavourites, boolean isWindowsOutlook, boolean isWindowsOutlookExpress, boolean isWindowsMail, boolean isWindowsLiveMail, boolean locked)
	{
		// The base is built first so the setters below have a key to write into.
		super(namespace, locked);
		setVersion(version);
		setWindowsDesktop(isWindowsDesktop);
		setWindowsMyDocuments(isWindowsMyDocuments);
		setWindowsFavourites(isWindowsFavourites);
		setWindowsOutlook(isWindowsOutlook);
		setWindowsOutlookExpress(isWindowsOutlookExpress);
		setWindowsMail(isWindowsMail);
		setWindowsLiveMail(isWindowsLiveMail);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows Desktop" folder is to be backed up.
	 * @return <code>true</code> if "Windows Desktop" folder is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsDesktop()
	{
		try
		{
			return getBooleanValue("windows-desktop");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// This and the other getters read a stored value of the wrong type as false, so a
			// damaged entry turns that folder option off instead of throwing.
			return false;
		}
	}
	
	/**
	 * Sets the "Windows Desktop" folder backup option.
	 * @param isWindowsDesktop a <code>boolean</code> value indicating if
	 * 	the "Windows Desktop" folder should be backed up.
	 */
	public void setWindowsDesktop(boolean isWindowsDesktop)
	{
		updateValue("windows-desktop", isWindowsDesktop);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows My Documents" is to be backed up.
	 * @return <code>true</code> if "Windows My Documents" is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsMyDocuments()
	{
		try
		{
			return getBooleanValue("windows-my-documents");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	/**
	 * Sets the "Windows My Documents" folder backup option.
	 * @param isWindowsMyDocuments a <code>boolean</code> value indicating if
	 * 	the "Windows My Documents" folder should be backed up.
	 */
	public void setWindowsMyDocuments(boolean isWindowsMyDocuments)
	{
		updateValue("windows-my-documents", isWindowsMyDocuments);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows Favorites" is to be backed up.
	 * @return <code>true</code> if "Windows Favorites" is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsFavourites()
	{
		try
		{
			return getBooleanValue("windows-favourites");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	/**
	 * Sets the "Windows Favourites" folder backup option.
	 * @param isWindowsFavourites a <code>boolean</code> value indicating if
	 * 	the "Windows Favourites" folder should be backed up.
	 */
	public void setWindowsFavourites(boolean isWindowsFavourites)
	{
		updateValue("windows-favourites", isWindowsFavourites);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows Outlook" is to be backed up.
	 * @return <code>true</code> if "Windows Outlook" is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsOutlook()
	{
		try
		{
			return getBooleanValue("windows-outlook");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	/**
	 * Sets the "Windows Outlook" folder backup option.
	 * @param isWindowsOutlook a <code>boolean</code> value indicating if
	 * 	the "Windows Outlook" folder should be backed up.
	 */
	public void setWindowsOutlook(boolean isWindowsOutlook)
	{
		updateValue("windows-outlook", isWindowsOutlook);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows Outlook Express" is to be backed up.
	 * @return <code>true</code> if "Windows Outlook Express" is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsOutlookExpress()
	{
		try
		{
			return getBooleanValue("windows-outlook-express");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	/**
	 * Sets the "Windows Outlook Express" folder backup option.
	 * @param isWindowsOutlookExpress a <code>boolean</code> value indicating if
	 * 	the "Windows Outlook Express" folder should be backed up.
	 */
	public void setWindowsOutlookExpress(boolean isWindowsOutlookExpress)
	{
		updateValue("windows-outlook-express", isWindowsOutlookExpress);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows Mail" is to be backed up.
	 * @return <code>true</code> if "Windows Mail" is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsMail()
	{
		try
		{
			return getBooleanValue("windows-mail");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	/**
	 * Sets the "Windows Mail" folder backup option.
	 * @param isWindowsMail a <code>boolean</code> value indicating if
	 * 	the "Windows Mail" folder should be backed up.
	 */
	public void setWindowsMail(boolean isWindowsMail)
	{
		updateValue("windows-mail", isWindowsMail);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether 
	 * "Windows Live Mail" is to be backed up.
	 * @return <code>true</code> if "Windows Live Mail" is to be backed up,
	 * 	otherwise returns <code>false</code>.
	 */
	public boolean isWindowsLiveMail()
	{
		try
		{
			return getBooleanValue("windows-live-mail");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	/**
	 * Sets the "Windows Live Mail" folder backup option.
	 * @param isWindowsLiveMail a <code>boolean</code> value indicating if
	 * 	the "Windows Live Mail" folder should be backed up.
	 */
	public void setWindowsLiveMail(boolean isWindowsLiveMail)
	{
		updateValue("windows-live-mail", isWindowsLiveMail);
	}
	
	public void validate() throws SettingException
	{
		// A subclass built with another namespace through the protected constructor fails this
		// check unless it overrides validate.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.FileSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.FileSettings");
		}
	}

	public boolean equals(Object o) 
	{
		if (!(o instanceof FileSettings))
			return false;
		// The version is not compared here, so it counts only if the base equals compares it.
		if (!super.equals(o))
			return false;
		
		FileSettings settings = (FileSettings) o;
		// Each folder option is compared through its getter, so a mistyped value and a stored
		// false compare equal.
		if (isWindowsDesktop() != settings.isWindowsDesktop())
			return false;
		if (isWindowsMyDocuments() != settings.isWindowsMyDocuments())
			return false;
		if (isWindowsFavourites() != settings.isWindowsFavourites())
			return false;
		if (isWindowsOutlook() != settings.isWindowsOutlook())
			return false;
		if (isWindowsOutlookExpress() != settings.isWindowsOutlookExpress())
			return false;
		if (isWindowsMail() != settings.isWindowsMail())
			return false;
		if (isWindowsLiveMail() != settings.isWindowsLiveMail())
			return false;
		
		return true;
	}

	public String toString()
	{
		return "File Settings: " +
			"Version = " + getVersion() +
			", Windows Desktop = " + isWindowsDesktop() +
			", Windows My Documents = " + isWindowsMyDocuments() +
			", Windows Favourites = " + isWindowsFavourites() +
			", Windows Outlook = " + isWindowsOutlook() +
			", Windows Outlook Express = " + isWindowsOutlookExpress() +
			", Windows Mail = " + isWindowsMail() +
			", Windows Live Mail = " + isWindowsLiveMail();
	}
	
	public FileSettings clone()
	{
		// Cloning copies this object's state into a new empty FileSettings.
		return clone(new FileSettings());
	}
	
	public FileSettings clone(AbstractApplicationSettings settings)
	{
		// A null target falls back to cloning into a new empty FileSettings.
		if (settings == null)
			return clone();
		// Targets of another AbstractApplicationSettings subclass are rejected with an unchecked
		// exception, but a subclass of FileSettings is accepted.
		if (!(settings instanceof FileSettings))
			throw new RuntimeException("Incompatible type for cloning, " +
					"FileSettings object is required.");
		
		FileSettings cloneFileSettings = (FileSettings) settings;
		// The base clone does the copy, and the target passed in is filled and returned rather
		// than a new object.
		super.clone(cloneFileSettings);
		return cloneFileSettings;
	}
}
