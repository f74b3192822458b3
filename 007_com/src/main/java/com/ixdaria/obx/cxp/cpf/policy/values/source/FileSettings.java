/*
 * Extends the cloud FileSettings, which holds a version string and the Windows location flags,
 * with an applied-value sub-key. The flags go straight to the superclass constructor together with
 * the class name and a trailing true. The @class property written by Jackson records the concrete
 * class, so deserializing into SourceShortcutSettings can rebuild this subclass. Equality needs
 * both the base equals and matching applied-value settings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class FileSettings extends com.ixdaria.obx.cxp.cloud.FileSettings implements SourceShortcutSettings
{
	public FileSettings()
	{
		// The defaults are an empty version string and all seven Windows flags false.
		this(new AppliedValueSettings(), "", false, false, false, false, false, false, false);
	}

	public FileSettings(AppliedValueSettings appliedValueSettings, String version, boolean windowsDesktop, boolean windowsMyDocuments, boolean windowsFavourites, boolean windowsOutlook, boolean windowsOutlookExpress, boolean windowsMail, boolean windowsLiveMail)
	{
		super(FileSettings.class.getName(), version, windowsDesktop, windowsMyDocuments, windowsFavourites, windowsOutlook, windowsOutlookExpress, windowsMail, windowsLiveMail, true);

		// This runs after super, so the sub-key is attached to the fully built key. A null
		// argument is skipped.
		setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<IKey> keyList = getSubKeys(AppliedValueSettings.class);
		// With no AppliedValueSettings sub-key stored, a detached default comes back, and changes
		// to it are not stored.
		return !keyList.isEmpty() ? (AppliedValueSettings)keyList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		if (appliedValueSettings == null)
		{
			return;
		}

		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return "File Settings: " +
			   "Applied Module Settings = [" + getAppliedValueSettings() + "], " +
			   "Version = " + getVersion() + ", " +
			   "Windows Desktop = " + isWindowsDesktop() + ", " +
			   "Windows My Documents = " + isWindowsMyDocuments() + ", " +
			   "Windows Favourites = " + isWindowsFavourites() + ", " +
			   "Windows Outlook = " + isWindowsOutlook() + ", " +
			   "Windows Outlook Express = " + isWindowsOutlookExpress() + ", " +
			   "Windows Mail = " + isWindowsMail() + ", " +
			   "Windows Live Mail = " + isWindowsLiveMail();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Checking for this subclass first means a plain base-class FileSettings is never equal to
		// one of these, even when super.equals would accept it.
		if (!(obj instanceof FileSettings))
			return false;

		if (!super.equals(obj))
			return false;

		FileSettings anotherSettings = (FileSettings)obj;

		if (!isEqual(getAppliedValueSettings(), anotherSettings.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public FileSettings clone()
	{
		// Clones by filling a new default instance through the base clone(IKey).
		return (FileSettings)clone(new FileSettings());
	}

	@Override
	public FileSettings copy(IKey key)
	{
		// A null key gives a clone, and a key of the wrong type throws IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof FileSettings))
		{
			throw new IllegalArgumentException("[FileSettings.copy] Incompatible type, FileSettings object is required.");
		}

		return (FileSettings)super.copy(key);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		// The JsonIgnore above keeps the ID out of serialization. The same is done for isReadOnly
		// below.
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
