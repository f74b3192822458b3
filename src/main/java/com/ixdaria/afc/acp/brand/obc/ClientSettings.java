/*
 * Holds a branding's client settings as a Key tree: the version is a string value, and each
 * section is a sub-key. The sections are custom properties, application settings, custom files,
 * digital signature, installer versions, build options, build versions, mobile settings and color
 * schemes. Getters look a sub-key up by key name or class; when it is absent or of another type,
 * they hand back a new default that is not stored. The one exception is getInstallerVersions,
 * which stores what it creates. The section setters ignore null, so only
 * setInstallerVersions(null) drops a section. equals, toString and clone work on the version and
 * the stored sub-keys through the inherited Key helpers.
 */
package com.ixdaria.afc.acp.brand.obc;
import java.util.List;

import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.buildVersions.BuildVersions;
import com.ixdaria.afc.cxp.IKey;


import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ClientSettings extends Key
{
	public ClientSettings()
	{
		// The default form writes an empty version and hands a default instance of each of four
		// sections to the setters; the other sections are not set here.
		this("", new CustomProperties(), new ApplicationSettings(), new CustomFiles(), new DigitalSignature());
	}

	public ClientSettings(String version, CustomProperties customProperties, ApplicationSettings applicationSettings, CustomFiles customFiles, DigitalSignature digitalSignature)
	{
		// This key name is the one validate checks, so an instance built by either non-default
		// constructor passes validate.
		super("com.ixdaria.afc.acp.brand.obc.ClientSettings", false, false);

		setVersion(version);
		setCustomProperties(customProperties);
		setApplicationSettings(applicationSettings);
		setCustomFiles(customFiles);
		setDigitalSignature(digitalSignature);
	}

	public String getVersion()
	{
		// A stored version of a non-string type reads as an empty string instead of raising an
		// error.
		try
		{
			return getStringValue("version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setVersion(String version)
	{
		updateValue("version", version);
	}

	/**
	 * The installer versions (007 copy's member). Unlike most getters here, a missing ClientVersions
	 * is created and stored, so edits to the result are kept.
	 */
	public ClientVersions getInstallerVersions()
	{
		// If several ClientVersions sub-keys are stored, only the first is returned.
		java.util.List<ClientVersions> subKeys = getSubKeys(ClientVersions.class);
		if (!subKeys.isEmpty())
			return subKeys.get(0);
		ClientVersions installerVersions = new ClientVersions();
		setInstallerVersions(installerVersions);
		return installerVersions;
	}

	/** A null argument removes the installer versions (007 copy). */
	public void setInstallerVersions(ClientVersions clientVersions)
	{
		if (null == clientVersions)
		{
			removeSubKeys(ClientVersions.class);
			return;
		}
		setSubKey(clientVersions);
	}

	public CustomProperties getCustomProperties()
	{
		Key value = null;

		try
		{
			// The first sub-key with this key name is taken. If the lookup throws
			// ElementNotFoundExpt, value stays null and the instanceof test below yields a new
			// CustomProperties. That default is not stored, so edits to it are lost unless they
			// are passed to setCustomProperties. The application settings, custom files and
			// digital signature getters follow the same pattern.
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof CustomProperties ? (CustomProperties) value : new CustomProperties();
	}

	public void setCustomProperties(CustomProperties value)
	{
		// Null is ignored rather than clearing the section, so any sub-key stored before stays in
		// place.
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	public ApplicationSettings getApplicationSettings()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof ApplicationSettings ? (ApplicationSettings) value : new ApplicationSettings();
	}

	public void setApplicationSettings(ApplicationSettings value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	public CustomFiles getCustomFiles()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof CustomFiles ? (CustomFiles) value : new CustomFiles();
	}

	public void setCustomFiles(CustomFiles value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	public DigitalSignature getDigitalSignature()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof DigitalSignature ? (DigitalSignature) value : new DigitalSignature();
	}

	public void setDigitalSignature(DigitalSignature value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	/** The branded mobile app settings (the console branding pages read and update them). A sub-key as the other sections; a new default one when none is stored. */
	public MobileSettings getMobileSettings()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof MobileSettings ? (MobileSettings) value : new MobileSettings();
	}

	public void setMobileSettings(MobileSettings value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	/** The client color schemes (the console branding pages read and update them). A sub-key as the other sections; a new default one when none is stored. */
	public ColorSchemeSettings getColorSchemeSettings()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof ColorSchemeSettings ? (ColorSchemeSettings) value : new ColorSchemeSettings();
	}

	public void setColorSchemeSettings(ColorSchemeSettings value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.ClientSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.ClientSettings");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ClientSettings))
		{
			return false;
		}

		ClientSettings c = (ClientSettings) o;

		// Only the version and four sections are compared, each read through its getter. A section
		// missing on one side is therefore compared as a freshly built default instance.
		if (!StringUtil.isEqual(getVersion(), c.getVersion()))
		{
			return false;
		}

		if (!isEqual(getCustomProperties(), c.getCustomProperties()))
		{
			return false;
		}

		if (!isEqual(getApplicationSettings(), c.getApplicationSettings()))
		{
			return false;
		}

		if (!isEqual(getCustomFiles(), c.getCustomFiles()))
		{
			return false;
		}

		if (!isEqual(getDigitalSignature(), c.getDigitalSignature()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// Lists the version and the same four sections that equals compares, each section rendered
		// through the inherited toString helper.
		StringBuffer sb = new StringBuffer();

		sb.append("Client Settings: ");
		sb.append("Version = ");
		sb.append(getVersion());
		sb.append(", ");
		sb.append("Custom Properties = ");
		sb.append(toString(getCustomProperties()));
		sb.append(", ");
		sb.append("Application Settings = ");
		sb.append(toString(getApplicationSettings()));
		sb.append(", ");
		sb.append("Custom Files = ");
		sb.append(toString(getCustomFiles()));
		sb.append(", ");
		sb.append("Digital Signature = ");
		sb.append(toString(getDigitalSignature()));

		return sb.toString();
	}

	@Override
	public ClientSettings clone()
	{
		// Creates a fresh ClientSettings and lets clone(ClientSettings) fill it and return it.
		return clone(new ClientSettings());
	}

	public ClientSettings clone(ClientSettings c)
	{
		// A null target falls back to clone(), which calls back here with a fresh instance, so the
		// recursion ends after one step. Otherwise the inherited clone fills the given target,
		// which is then returned.
		if (c == null)
		{
			return clone();
		}

		super.clone(c);

		return c;
	}


	/**
	 * The client build options: the stored sub-key, or a detached default when none is stored
	 * (like getCustomProperties).
	 */
	public BuildOptions getBuildOptions()
	{
		BuildOptions buildOptions = null;
		// Looked up by class rather than by key name, and only the first match is used.
		List<? extends IKey> subKeys = getSubKeys(BuildOptions.class);
		if (!subKeys.isEmpty())
			buildOptions = (BuildOptions)subKeys.get(0);
		else
			buildOptions = new BuildOptions();
		return buildOptions;
	}

	/**
	 * The full form (CbsDB.toBrandingSettings builds a branding's client settings from its row): every sub-key given,
	 * stored in this order (body: the 007 ClientSettings copy's).
	 */
	public ClientSettings(ClientVersions clientVersions, CustomProperties customProperties, ApplicationSettings applicationSettings, CustomFiles customFiles, ColorSchemeSettings colorSchemeSettings, DigitalSignature digitalSignature, BuildOptions buildOptions, BuildVersions buildVersions, MobileSettings mobileSettings)
	{
		super("com.ixdaria.afc.acp.brand.obc.ClientSettings", false, false);

		// The nine arguments go into the list as given, without the null checks the section
		// setters apply, and replaceAllSubKeys takes the whole list at once. No version value is
		// written here, unlike the other non-default constructor.
		List<IKey> subKeys = new java.util.ArrayList<IKey>(9);
		subKeys.add(clientVersions);
		subKeys.add(customProperties);
		subKeys.add(applicationSettings);
		subKeys.add(customFiles);
		subKeys.add(colorSchemeSettings);
		subKeys.add(digitalSignature);
		subKeys.add(buildOptions);
		subKeys.add(buildVersions);
		subKeys.add(mobileSettings);
		replaceAllSubKeys(subKeys);
	}

}
