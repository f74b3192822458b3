/*
 * Groups a branded client's configuration as nine typed sub-keys of one Key, plus a top-level
 * "version" value. Each sub-key type has a getter that takes the first sub-key of that class, and
 * a setter that hands a non-null value to setSubKey. Installer versions and mobile settings differ
 * from the rest: their getters store a default when none exists, and their setters remove the
 * sub-key on null. The build-result overload of setInstallerVersions links BuildOptions to
 * ClientVersions by using each Version's platform as a boolean option name. equals and toString
 * walk the same getters in constructor order.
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
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ClientSettings extends Key
{
	
	public ClientSettings()
	{
		// Passes a default for each of the nine sub-key types to the full constructor.
		this(new ClientVersions(), new CustomProperties(), new ApplicationSettings(), new CustomFiles(), new ColorSchemeSettings(), new DigitalSignature(), new BuildOptions(), new BuildVersions(), new MobileSettings());
	}

	public ClientSettings(ClientVersions clientVersions, CustomProperties customProperties, ApplicationSettings applicationSettings, CustomFiles customFiles, ColorSchemeSettings colorSchemeSettings, DigitalSignature digitalSignature, BuildOptions buildOptions, BuildVersions buildVersions, MobileSettings mobileSettings)
	{
		super("com.ixdaria.afc.acp.brand.obc.ClientSettings");

		// Collects all nine sub-keys and hands them to replaceAllSubKeys in one call; arguments
		// are added unchecked, so a null argument goes into the list as it is.
		List<IKey> subKeys = new ArrayList<IKey>(8);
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

	public String getVersion()
	{
		String version = "";
		try {
			// A stored value of the wrong type yields "" rather than an exception, so equals and
			// toString do not see SettingException$InvalidValueTypeExpt from this read.
			version = getStringValue("version");
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to empty version
		}
		return version;
	}
	
	public void setVersion(String version)
	{
		updateValue("version", version);
	}

	public ClientVersions getInstallerVersions()
	{
		// Only the first ClientVersions sub-key is used if several exist. When none exists, a
		// default set of ten empty versions is built and stored through setInstallerVersions, so
		// this getter can change the object it is called on.
		List<? extends IKey> subKeys = getSubKeys(ClientVersions.class);
		if (!subKeys.isEmpty())
			return (ClientVersions)subKeys.get(0);
		ClientVersions installerVersions = new ClientVersions();
		setInstallerVersions(installerVersions);
		return installerVersions;
	}

	public void setInstallerVersions(ClientVersions clientVersions)
	{
		// Null removes every ClientVersions sub-key; the next getInstallerVersions call then
		// stores a fresh default set.
		if (null == clientVersions)
		{
			removeSubKeys(ClientVersions.class);
			return;
		}
		setSubKey(clientVersions);
	}

	/**
	 * Records a build outcome on each installer Version whose v9 flag matches v9 and whose
	 * platform is switched on in buildOptions. Example: with v9 false, option win true, mac false
	 * and isSuccessful false, the non-v9 win entry gets the new version and last build time and
	 * keeps its old successful time; mac and all v9 entries are untouched.
	 */
	public void setInstallerVersions(BuildOptions buildOptions, String version, long buildTime, boolean v9, boolean isSuccessful)
	{
		// With null BuildOptions nothing changes, not even the default installer versions that
		// getInstallerVersions would otherwise store.
		if (null == buildOptions) return;
		ClientVersions clientVersions = getInstallerVersions();
		List<Version> versions = clientVersions.getVersions();
		for (Version _version : versions)
		{
			if (_version.isV9() != v9) continue;

			// only update platforms enabled in the build options
			boolean isSet;
			try {
				// The platform string, such as "win" or "qnap", doubles as the option name; a
				// missing option reads as false.
				isSet = buildOptions.getBooleanValue(_version.getPlatform(), false);
			} catch(SettingException$InvalidValueTypeExpt e) {
				// option is not a valid boolean, skip this platform
				continue;
			}

			if(!isSet)
				continue;
			
			_version.setVersion(version);
			_version.setLastBuildTime(buildTime);
			// Overwritten only on success, so after a failed build it keeps its earlier value
			// while the last build time moves on.
			if (isSuccessful) _version.setLastSuccessfulBuildTime(buildTime);
		}
	}

	public CustomProperties getCustomProperties()
	{
		CustomProperties customProperties = null;
		// When no sub-key exists, this returns a new CustomProperties that is not stored, unlike
		// the installer-version and mobile getters; changes to it are kept only after passing it
		// to setCustomProperties.
		List<? extends IKey> subKeys = getSubKeys(CustomProperties.class);
		if (!subKeys.isEmpty())
			customProperties = (CustomProperties)subKeys.get(0);
		else
			customProperties = new CustomProperties();
		return customProperties;
	}

	public void setCustomProperties(CustomProperties customProperties)
	{
		// Null is ignored, so this setter cannot remove the sub-key.
		if (null == customProperties) return;
		setSubKey(customProperties);
	}

	public ApplicationSettings getApplicationSettings()
	{
		ApplicationSettings applicationSettings = null;
		// Same unstored default as getCustomProperties when no sub-key exists.
		List<? extends IKey> subKeys = getSubKeys(ApplicationSettings.class);
		if (!subKeys.isEmpty())
			applicationSettings = (ApplicationSettings)subKeys.get(0);
		else
			applicationSettings = new ApplicationSettings();
		return applicationSettings;
	}

	public void setApplicationSettings(ApplicationSettings applicationSettings)
	{
		if (null == applicationSettings) return;
		setSubKey(applicationSettings);
	}

	public CustomFiles getCustomFiles()
	{
		CustomFiles customFiles = null;
		// Same unstored default as getCustomProperties when no sub-key exists.
		List<? extends IKey> subKeys = getSubKeys(CustomFiles.class);
		if (!subKeys.isEmpty())
			customFiles = (CustomFiles)subKeys.get(0);
		else
			customFiles = new CustomFiles();
		return customFiles;
	}

	public void setCustomFiles(CustomFiles customFiles)
	{
		if (null == customFiles) return;
		setSubKey(customFiles);
	}
	
	public void setColorSchemeSettings(ColorSchemeSettings colorSchemeSettings)
	{
		if (null == colorSchemeSettings) return;
		setSubKey(colorSchemeSettings);
	}

	public ColorSchemeSettings getColorSchemeSettings()
	{
		ColorSchemeSettings colorSchemeSettings = null;
		// Same unstored default as getCustomProperties when no sub-key exists.
		List<? extends IKey> subKeys = getSubKeys(ColorSchemeSettings.class);
		if (!subKeys.isEmpty())
			colorSchemeSettings = (ColorSchemeSettings)subKeys.get(0);
		else
			colorSchemeSettings = new ColorSchemeSettings();
		return colorSchemeSettings;
	}

	public DigitalSignature getDigitalSignature()
	{
		DigitalSignature digitalSignature = null;
		List<? extends IKey> subKeys = getSubKeys(DigitalSignature.class);
		if (!subKeys.isEmpty())
			digitalSignature = (DigitalSignature)subKeys.get(0);
		else
			digitalSignature = new DigitalSignature();
		return digitalSignature;
	}

	public void setDigitalSignature(DigitalSignature digitalSignature)
	{
		if (null == digitalSignature) return;
		setSubKey(digitalSignature);
	}

	public BuildOptions getBuildOptions()
	{
		BuildOptions buildOptions = null;
		// Same unstored default as getCustomProperties when no sub-key exists.
		List<? extends IKey> subKeys = getSubKeys(BuildOptions.class);
		if (!subKeys.isEmpty())
			buildOptions = (BuildOptions)subKeys.get(0);
		else
			buildOptions = new BuildOptions();
		return buildOptions;
	}

	public void setBuildOptions(BuildOptions buildOptions)
	{
		if (null == buildOptions) return;
		setSubKey(buildOptions);
	}

	public BuildVersions getBuildVersions()
	{
		BuildVersions buildVersions = null;
		// Same unstored default as getCustomProperties when no sub-key exists.
		List<? extends IKey> subKeys = getSubKeys(BuildVersions.class);
		if (!subKeys.isEmpty())
			buildVersions = (BuildVersions)subKeys.get(0);
		else
			buildVersions = new BuildVersions();
		return buildVersions;
	}

	public void setBuildVersions(BuildVersions buildVersions)
	{
		if (null == buildVersions) return;
		setSubKey(buildVersions);
	}

	public MobileSettings getMobileSettings()
	{
		MobileSettings applicationSettings = null;
		List<? extends IKey> subKeys = getSubKeys(MobileSettings.class);
		if (!subKeys.isEmpty())
			applicationSettings = (MobileSettings)subKeys.get(0);
		else
		{
			applicationSettings = new MobileSettings();
			// Stores the new default, as getInstallerVersions does, so a later call finds it
			// through getSubKeys instead of building another.
			setSubKey(applicationSettings);
		}
		return applicationSettings;
	}

	public void setMobileSettings(MobileSettings mobileSettings)
	{
		if (null == mobileSettings)
		{
			// Null removes all MobileSettings sub-keys, after which getMobileSettings stores a
			// fresh default.
			removeSubKeys(MobileSettings.class);
			return;
		}
		setSubKey(mobileSettings);
	}

	@Override
	public boolean equals(Object o)
	{
		// Null or any other type fails here. Parts are compared through the getters, so an absent
		// sub-key compares equal to that type's default, and getInstallerVersions and
		// getMobileSettings may store defaults on this object and on o while comparing.
		if (!(o instanceof ClientSettings)) return false;
		ClientSettings cs = (ClientSettings)o;
		if (!StringUtil.isEqual(getVersion(), cs.getVersion())) return false;
		if (!isEqual(getInstallerVersions(), cs.getInstallerVersions())) return false;
		if (!isEqual(getCustomProperties(), cs.getCustomProperties())) return false;
		if (!isEqual(getApplicationSettings(), cs.getApplicationSettings())) return false;
		if (!isEqual(getCustomFiles(), cs.getCustomFiles())) return false;
		if (!isEqual(getColorSchemeSettings(), cs.getColorSchemeSettings())) return false;
		if (!isEqual(getDigitalSignature(), cs.getDigitalSignature())) return false;
		if (!isEqual(getBuildOptions(), cs.getBuildOptions())) return false;
		if (!isEqual(getBuildVersions(), cs.getBuildVersions())) return false;
		if (!isEqual(getMobileSettings(), cs.getMobileSettings())) return false;
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Lists the parts in constructor order; like equals, it can store default installer
		// versions and mobile settings along the way.
		sb.append("Client Settings: ");
		sb.append("Version = ");
		sb.append(getVersion());
		sb.append(", Installer Versions = ");
		sb.append(toString(getInstallerVersions()));
		sb.append(", Custom Properties = ");
		sb.append(toString(getCustomProperties()));
		sb.append(", Application Settings = ");
		sb.append(toString(getApplicationSettings()));
		sb.append(", Custom Files = ");
		sb.append(toString(getCustomFiles()));
		sb.append(", Color Scheme Settings = ");
		sb.append(toString(getColorSchemeSettings()));
		sb.append(", Digital Signature = ");
		sb.append(toString(getDigitalSignature()));
		sb.append(", Build Options = ");
		sb.append(toString(getBuildOptions()));
		sb.append(", Build Versions = ");
		sb.append(toString(getBuildVersions()));
		sb.append(", Mobile Settings = ");
		sb.append(toString(getMobileSettings()));
		return sb.toString();
	}

	@Override
	public ClientSettings clone()
	{
		// A fresh default ClientSettings is the target passed to the inherited clone(IKey), whose
		// result is cast back.
		return (ClientSettings)clone(new ClientSettings());
	}

	@Override
	public ClientSettings copy(IKey src)
	{
		// A null source falls back to a clone of this object; a source of another type is refused
		// with IllegalArgumentException before super.copy runs.
		if (null == src) return clone();
		if (!(src instanceof ClientSettings))
			throw new java.lang.IllegalArgumentException("[ClientSettings.copy] Incompatible type, ClientSettings object is required.");
		return (ClientSettings)super.copy(src);
	} // copy
}
