/*
 * Root setting key for a client brand that holds nine typed sub-keys (client versions, custom
 * properties, application settings, custom files, colour scheme, digital signature, build options,
 * build versions and mobile settings) plus a plain version string. Each getter finds its sub-key
 * by class through getSubKeys and takes the first match. The ClientVersions and MobileSettings
 * getters store a default when none exists, while the others return an unstored default. Setters
 * replace a sub-key through setSubKey, and the build-result overload of setInstallerVersions
 * stamps version and build times on the stored Version entries that the build options enable.
 */
package com.ixdaria.afc.acp.brand.obc;

import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.buildVersions.BuildVersions;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ClientSettings extends Key
{
	public ClientSettings()
	{
		// Each of the nine sub-keys starts as its own no-argument default, so a new ClientSettings
		// already holds a ClientVersions with ten empty platform entries.
		this(new ClientVersions(), new CustomProperties(), new ApplicationSettings(), new CustomFiles(), new ColorSchemeSettings(), new DigitalSignature(), new BuildOptions(), new BuildVersions(),
				new MobileSettings());
	}

	public ClientSettings(ClientVersions clientVersions, CustomProperties customProperties, ApplicationSettings applicationSettings, CustomFiles customFiles, ColorSchemeSettings colorSchemeSettings,
			DigitalSignature digitalSignature, BuildOptions buildOption, BuildVersions buildVersions, MobileSettings mobileSettings)
	{
		super("com.ixdaria.afc.acp.brand.obc.ClientSettings");

		// The nine sub-keys are collected in this order and handed to replaceAllSubKeys in one
		// call.
		List<Key2> subs = new ArrayList<>(8);
		subs.add(clientVersions);
		subs.add(customProperties);
		subs.add(applicationSettings);
		subs.add(customFiles);
		subs.add(colorSchemeSettings);
		subs.add(digitalSignature);
		subs.add(buildOption);
		subs.add(buildVersions);
		subs.add(mobileSettings);

		replaceAllSubKeys(subs);
	}

	public String getVersion()
	{
		// A DefaultSettingException on read is turned into an empty string instead of being thrown
		// to callers.
		try
		{
			return getStringValue("version");
		}
		catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public void setVersion(String version)
	{
		updateValue("version", version);
	}

	@SuppressWarnings("unchecked")
	public ClientVersions getInstallerVersions()
	{
		// Takes the first ClientVersions sub-key; when none is stored, a default with ten empty
		// entries is created and stored before returning, so later edits to the returned object
		// stay attached to these settings.
		List<ClientVersions> list = getSubKeys(ClientVersions.class);
		if (!list.isEmpty())
			return list.get(0);

		ClientVersions inst = new ClientVersions();
		setInstallerVersions(inst);

		return inst;
	}

	public void setInstallerVersions(ClientVersions installerVersions)
	{
		// Null removes every ClientVersions sub-key instead of being ignored, unlike most other
		// setters here.
		if (installerVersions == null)
		{
			removeSubKeys(ClientVersions.class);
			return;
		}

		setSubKey(installerVersions);
	}

	/**
	 * Stamps the outcome of a build onto matching entries: an entry is updated only when its v9
	 * flag equals the given v9 and the build options hold true for its platform name. For example,
	 * with v9 true and options win true, mac false, only the win v9 entry gets the new version and
	 * last-build time, and it also gets the last-successful time when successful is true. Null
	 * build options leave everything unchanged.
	 */
	public void setInstallerVersions(BuildOptions buildOptions, String version, long buildTime, boolean v9, boolean successful)
	{
		if (buildOptions == null)
			return;

		// Update the client versions
		for (Version ver : getInstallerVersions().getVersions())
		{
			// Ignore version that does not have the same v9 value
			if (ver.isV9() != v9)
				continue;

			try
			{
				// Ignore version/platform pair that is not enabled in the build options
				if (!buildOptions.getBooleanValue(ver.getPlatform(), false))
					continue;
			}
			catch (DefaultSettingException e)
			{
				// Value could not be read, treat it as false
				continue;
			}

			// Update version information
			ver.setVersion(version);
			// The last-build time is set whether the build succeeded or failed; only the branch
			// below also moves the last-successful time.
			ver.setLastBuildTime(buildTime);

			if (successful)
				ver.setLastSuccessfulBuildTime(buildTime);
		}
	}

	@SuppressWarnings("unchecked")
	public CustomProperties getCustomProperties()
	{
		// If no CustomProperties sub-key is stored, a new default is returned without being
		// stored, so changes to it are lost unless it is passed to setCustomProperties.
		List<CustomProperties> list = getSubKeys(CustomProperties.class);

		return !list.isEmpty() ? list.get(0) : new CustomProperties();
	}

	public void setCustomProperties(CustomProperties customProperties)
	{
		// Null is ignored here, so a stored CustomProperties can't be removed through this setter.
		if (customProperties == null)
			return;

		setSubKey(customProperties);
	}

	@SuppressWarnings("unchecked")
	public ApplicationSettings getApplicationSettings()
	{
		List<ApplicationSettings> list = getSubKeys(ApplicationSettings.class);

		return !list.isEmpty() ? list.get(0) : new ApplicationSettings();
	}

	public void setApplicationSettings(ApplicationSettings applicationSettings)
	{
		if (applicationSettings == null)
			return;

		setSubKey(applicationSettings);
	}

	@SuppressWarnings("unchecked")
	public CustomFiles getCustomFiles()
	{
		List<CustomFiles> list = getSubKeys(CustomFiles.class);

		return !list.isEmpty() ? list.get(0) : new CustomFiles();
	}

	public void setCustomFiles(CustomFiles customFiles)
	{
		if (customFiles == null)
			return;

		setSubKey(customFiles);
	}

	public void setColorSchemeSettings(ColorSchemeSettings styleSchemeSettings)
	{
		if (styleSchemeSettings == null)
			return;

		setSubKey(styleSchemeSettings);
	}

	@SuppressWarnings("unchecked")
	public ColorSchemeSettings getColorSchemeSettings()
	{
		List<ColorSchemeSettings> list = getSubKeys(ColorSchemeSettings.class);

		return !list.isEmpty() ? list.get(0) : new ColorSchemeSettings();
	}

	@SuppressWarnings("unchecked")
	public DigitalSignature getDigitalSignature()
	{
		List<DigitalSignature> list = getSubKeys(DigitalSignature.class);

		return !list.isEmpty() ? list.get(0) : new DigitalSignature();
	}

	public void setDigitalSignature(DigitalSignature digitalSignature)
	{
		if (digitalSignature == null)
			return;

		setSubKey(digitalSignature);
	}

	@SuppressWarnings("unchecked")
	public BuildOptions getBuildOptions()
	{
		List<BuildOptions> list = getSubKeys(BuildOptions.class);

		return !list.isEmpty() ? list.get(0) : new BuildOptions();
	}

	public void setBuildOptions(BuildOptions buildOptions)
	{
		if (buildOptions == null)
			return;

		setSubKey(buildOptions);
	}

	@SuppressWarnings("unchecked")
	public BuildVersions getBuildVersions()
	{
		List<BuildVersions> list = getSubKeys(BuildVersions.class);

		return !list.isEmpty() ? list.get(0) : new BuildVersions();
	}

	public void setBuildVersions(BuildVersions buildVersions)
	{
		if (buildVersions == null)
			return;

		setSubKey(buildVersions);
	}

	@SuppressWarnings("unchecked")
	public MobileSettings getMobileSettings()
	{
		// Unlike most getters here, a missing MobileSettings is stored before returning, so the
		// returned object is the one held by these settings.
		List<MobileSettings> list = getSubKeys(MobileSettings.class);

		if (!list.isEmpty())
			return list.get(0);

		// List is empty, create and store a new one
		MobileSettings inst = new MobileSettings();
		setSubKey(inst);

		return inst;
	}

	public void setMobileSettings(MobileSettings mobileSettings)
	{
		if (mobileSettings == null)
		{
			removeSubKeys(MobileSettings.class);
			return;
		}

		setSubKey(mobileSettings);
	}

	/**
	 * Compares the version string and then each of the nine sub-keys through isEqual, stopping at
	 * the first difference. Because getInstallerVersions and getMobileSettings store defaults when
	 * missing, a comparison can add those sub-keys to either object.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ClientSettings))
			return false;

		ClientSettings cs = (ClientSettings)obj;

		// Check client version
		if (!StringUtil.isEqual(getVersion(), cs.getVersion()))
			return false;

		// Check installer versions
		if (!isEqual(getInstallerVersions(), cs.getInstallerVersions()))
			return false;

		// Check custom properties
		if (!isEqual(getCustomProperties(), cs.getCustomProperties()))
			return false;

		// Check application settings
		if (!isEqual(getApplicationSettings(), cs.getApplicationSettings()))
			return false;

		// Check custom files
		if (!isEqual(getCustomFiles(), cs.getCustomFiles()))
			return false;

		// Check color scheme settings
		if (!isEqual(getColorSchemeSettings(), cs.getColorSchemeSettings()))
			return false;

		// Check digital signature
		if (!isEqual(getDigitalSignature(), cs.getDigitalSignature()))
			return false;

		// Check build options
		if (!isEqual(getBuildOptions(), cs.getBuildOptions()))
			return false;

		// Check build versions
		if (!isEqual(getBuildVersions(), cs.getBuildVersions()))
			return false;

		// Check mobile settings
		if (!isEqual(getMobileSettings(), cs.getMobileSettings()))
			return false;

		return true;
	}

	public String toString()
	{
		return "Client Settings: Version = " + getVersion() + ", Installer Versions = " + toString(getInstallerVersions()) + ", Custom Properties = " + toString(getCustomProperties())
				+ ", Application Settings = " + toString(getApplicationSettings()) + ", Custom Files = " + toString(getCustomFiles()) + ", Color Scheme Settings = "
				+ toString(getColorSchemeSettings()) + ", Digital Signature = " + toString(getDigitalSignature()) + ", Build Options = " + toString(getBuildOptions()) + ", Build Versions = "
				+ toString(getBuildVersions()) + ", Mobile Settings = " + toString(getMobileSettings());
	}

	public ClientSettings clone()
	{
		return (ClientSettings)super.clone(new ClientSettings());
	}

	public ClientSettings copy(Key2 another)
	{
		if (another == null)
			return clone();

		if (!(another instanceof ClientSettings))
			throw new IllegalArgumentException("[ClientSettings.copy] Incompatible type, ClientSettings object is required.");

		return (ClientSettings)super.copy(another);
	}
}
