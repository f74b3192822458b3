/*
 * Holds the server's branding values and eight nested setting groups inside one key. The string
 * values (title, product name, iOS and Android links) are written through updateValue and read
 * back through getStringValue. Each group is found by class among the sub-keys, and the first
 * match is used. When a group is absent, most getters return a detached default, while the
 * predefined-destinations and version getters create one and store it. equals, toString and copy
 * all walk the same values and groups, so any new group has to be added to each of them.
 */
package com.ixdaria.afc.acp.brand.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Server brand settings: title, product name, mobile app links and file list, plus the connector settings,
 * predefined destinations, report settings, help settings, custom properties, custom files, build options and
 * server version as sub-keys.
 */
public class ServerSettings extends CustomFiles implements IConstant
{
	/**
	 * Public and not final, like the Android link below, so a change here reaches every later
	 * no-argument construction but not objects already built.
	 */
	public static String iosDownloadUrl = "https://www.vendor.example/jsp/en/home/index.jsp?pageContentKey=vendor_downloads_mobile_ios";

	public static String androidDownloadUrl = "https://www.vendor.example/jsp/en/home/index.jsp?pageContentKey=vendor_downloads_mobile_android";

	/**
	 * Defaults are an empty title and product name, the two static store links, the five-logo file
	 * list and a fresh default of every group.
	 */
	public ServerSettings()
	{
		this("", "", iosDownloadUrl, androidDownloadUrl, getDefaultFileList(), new ConnectorSettings(), new PredefinedDestinations(), new ReportSettings(), new HelpSettings(), new CustomProperties(), new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles(), new BuildOptions(), new ServerVersion());
	}

	public ServerSettings(String aTitle, String aProductName, String ios, String android, List aFileList, ConnectorSettings connSettings, PredefinedDestinations aPredefinedDestinations, ReportSettings aReportSettings, HelpSettings aHelpSettings, CustomProperties aCustomProperties, com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles aCustomFiles, BuildOptions aBuildOptions, ServerVersion aServerVersion)
	{
		// The file list goes to the superclass first, then the string values are set, and the
		// groups are installed last.
		super("com.ixdaria.afc.acp.brand.cbs.ServerSettings", false, aFileList);
		setTitle(aTitle);
		setProductName(aProductName);
		setIosLink(ios);
		setAndroidLink(android);

		// All eight groups are installed in one replaceAllSubKeys call, in this fixed order; each
		// getter below later takes the first sub-key of its class.
		ArrayList lSubKeyList = new ArrayList();
		lSubKeyList.add(connSettings);
		lSubKeyList.add(aPredefinedDestinations);
		lSubKeyList.add(aReportSettings);
		lSubKeyList.add(aHelpSettings);
		lSubKeyList.add(aCustomProperties);
		lSubKeyList.add(aCustomFiles);
		lSubKeyList.add(aBuildOptions);
		lSubKeyList.add(aServerVersion);
		replaceAllSubKeys(lSubKeyList);
	}

	public String getTitle()
	{
		// A stored value of the wrong type raises InvalidValueTypeExpt, which is caught and
		// returned as "", so callers never see that exception; the other three string getters
		// follow the same pattern.
		try
		{
			return getStringValue("title");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setTitle(String aVal)
	{
		updateValue("title", aVal);
	}

	public String getProductName()
	{
		try
		{
			return getStringValue("product-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setProductName(String aVal)
	{
		updateValue("product-name", aVal);
	}

	public String getIosLink()
	{
		try
		{
			return getStringValue("ios-link");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setIosLink(String aVal)
	{
		updateValue("ios-link", aVal);
	}

	public String getAndroidLink()
	{
		try
		{
			return getStringValue("android-link");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAndroidLink(String aVal)
	{
		updateValue("android-link", aVal);
	}

	/**
	 * With no ConnectorSettings sub-key, a new default is returned but never stored, so edits to
	 * it are kept only if passed back through setConnectorSettings; the help, report,
	 * custom-property, custom-file and build-option getters behave the same way.
	 */
	public ConnectorSettings getConnectorSettings()
	{
		List lSubKeyList = getSubKeys(ConnectorSettings.class);

		if (!lSubKeyList.isEmpty())
		{
			return (ConnectorSettings)lSubKeyList.get(0);
		}

		return new ConnectorSettings();
	}

	public void setConnectorSettings(ConnectorSettings aSettings)
	{
		// A null argument is ignored and the current group stays; every group setter except
		// setServerVersion does the same.
		if (aSettings == null)
		{
			return;
		}

		setSubKey(aSettings);
	}

	public PredefinedDestinations getPredefinedDestinations()
	{
		List lSubKeyList = getSubKeys(PredefinedDestinations.class);

		// Unlike most getters here, a missing group is created and added, so even a read can
		// change this key.
		if (lSubKeyList.isEmpty())
		{
			PredefinedDestinations lDestinations = new PredefinedDestinations();
			addSubKey(lDestinations);

			return lDestinations;
		}

		return (PredefinedDestinations)lSubKeyList.get(0);
	}

	public void setPredefinedDestinations(PredefinedDestinations aPredefinedDestinations)
	{
		if (aPredefinedDestinations == null)
		{
			return;
		}

		setSubKey(aPredefinedDestinations);
	}

	public HelpSettings getHelpSettings()
	{
		List lSubKeyList = getSubKeys(HelpSettings.class);

		if (!lSubKeyList.isEmpty())
		{
			return (HelpSettings)lSubKeyList.get(0);
		}

		return new HelpSettings();
	}

	public void setHelpSettings(HelpSettings aHelpSettings)
	{
		if (aHelpSettings == null)
		{
			return;
		}

		setSubKey(aHelpSettings);
	}

	public ReportSettings getReportSettings()
	{
		List lSubKeyList = getSubKeys(ReportSettings.class);

		if (!lSubKeyList.isEmpty())
		{
			return (ReportSettings)lSubKeyList.get(0);
		}

		return new ReportSettings();
	}

	public void setReportSettings(ReportSettings aReportSettings)
	{
		if (aReportSettings == null)
		{
			return;
		}

		setSubKey(aReportSettings);
	}

	public CustomProperties getCustomProperties()
	{
		List lSubKeyList = getSubKeys(CustomProperties.class);

		if (!lSubKeyList.isEmpty())
		{
			return (CustomProperties)lSubKeyList.get(0);
		}

		return new CustomProperties();
	}

	public void setCustomProperties(CustomProperties aCustomProperties)
	{
		if (aCustomProperties == null)
		{
			return;
		}

		setSubKey(aCustomProperties);
	}

	/**
	 * The sub-key class here is the cbs.customFiles CustomFiles, a different type from the obc
	 * CustomFiles that this class extends.
	 */
	public com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles getCustomFiles()
	{
		List lSubKeyList = getSubKeys(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.class);

		if (!lSubKeyList.isEmpty())
		{
			return (com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles)lSubKeyList.get(0);
		}

		return new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles();
	}

	public void setCustomFiles(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles aCustomFiles)
	{
		if (aCustomFiles == null)
		{
			return;
		}

		setSubKey(aCustomFiles);
	}

	public BuildOptions getBuildOptions()
	{
		List lSubKeyList = getSubKeys(BuildOptions.class);

		if (!lSubKeyList.isEmpty())
		{
			return (BuildOptions)lSubKeyList.get(0);
		}

		return new BuildOptions();
	}

	public void setBuildOptions(BuildOptions aBuildOptions)
	{
		if (aBuildOptions == null)
		{
			return;
		}

		setSubKey(aBuildOptions);
	}

	public ServerVersion getServerVersion()
	{
		List lKeyList = getSubKeys(ServerVersion.class);

		if (!lKeyList.isEmpty())
		{
			return (ServerVersion)lKeyList.get(0);
		}

		// A missing version is created and stored through setServerVersion, so the object returned
		// is the one now held.
		ServerVersion lVer = new ServerVersion();
		setServerVersion(lVer);
		return lVer;
	}

	public void setServerVersion(ServerVersion aVer)
	{
		// Null is replaced by a new ServerVersion instead of being ignored, so a version sub-key
		// is present after any call.
		setSubKey(aVer != null ? aVer : new ServerVersion());
	}

	public void setVersion(BuildOptions aBuild, String aVersion)
	{
		// Goes through getServerVersion, so a version sub-key is created first if none exists.
		getServerVersion().setVersions(aBuild, aVersion);
	}

	/**
	 * Checks inherited state first, then each string value, the file list and every group in turn,
	 * and returns false at the first difference. Because getPredefinedDestinations and
	 * getServerVersion add a group when it is absent, a comparison may add sub-keys to either
	 * object.
	 */
	public boolean equals(Object aObj)
	{
		if (!super.equals(aObj))
			return false;

		if (!(aObj instanceof ServerSettings))
			return false;

		ServerSettings lCstSettings = (ServerSettings)aObj;

		if (!StringUtil.isEqual(getTitle(), lCstSettings.getTitle()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getProductName(), lCstSettings.getProductName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getIosLink(), lCstSettings.getIosLink()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getAndroidLink(), lCstSettings.getAndroidLink()))
		{
			return false;
		}

		if (!ListUtil.isEqual(getFileList(), lCstSettings.getFileList()))
		{
			return false;
		}

		if (!isEqual(getConnectorSettings(), lCstSettings.getConnectorSettings()))
		{
			return false;
		}

		if (!isEqual(getPredefinedDestinations(), lCstSettings.getPredefinedDestinations()))
		{
			return false;
		}

		if (!isEqual(getReportSettings(), lCstSettings.getReportSettings()))
		{
			return false;
		}

		if (!isEqual(getHelpSettings(), lCstSettings.getHelpSettings()))
		{
			return false;
		}

		if (!isEqual(getCustomProperties(), lCstSettings.getCustomProperties()))
		{
			return false;
		}

		if (!isEqual(getCustomFiles(), lCstSettings.getCustomFiles()))
		{
			return false;
		}

		if (!isEqual(getBuildOptions(), lCstSettings.getBuildOptions()))
		{
			return false;
		}

		if (!isEqual(getServerVersion(), lCstSettings.getServerVersion()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		// This also reads through the adding getters, so printing can add a
		// predefined-destinations or version sub-key.
		return "Server Settings: Title = " + getTitle() + ", Product Name = " + toString(getProductName()) + ", iOS Link = " + toString(getIosLink()) + ", Android Link = " + toString(getAndroidLink()) + ", File List = " + ListUtil.listToString(getFileList()) + ", Connector Settings = " + toString(getConnectorSettings()) + ", Predefined Destinations = " + toString(getPredefinedDestinations()) + ", Report Settings = " + toString(getReportSettings()) + ", Help Settings = " + toString(getHelpSettings()) + ", Custom Properties = " + toString(getCustomProperties()) + ", Custom Files = " + toString(getCustomFiles()) + ", Build Options = " + toString(getBuildOptions()) + ", Server Version = " + toString(getServerVersion());
	}

	public ServerSettings copy(IKey aKey)
	{
		// A null key yields a clone; any key that is not a ServerSettings throws
		// IllegalArgumentException; otherwise the inherited copy result is cast back.
		if (aKey == null)
		{
			return (ServerSettings)clone();
		}

		if (!(aKey instanceof ServerSettings))
		{
			throw new IllegalArgumentException("[ServerSettings.copy] Incompatible type, ServerSettings object is required.");
		}

		return (ServerSettings)super.copy(aKey);
	}

	public ServerSettings clone()
	{
		// A default-constructed ServerSettings is the target handed to the inherited clone.
		return (ServerSettings)clone(new ServerSettings());
	}

	/**
	 * Builds a new list on each call, so callers may change it freely. It holds one entry for each
	 * of CBS_UI_LOGO, CBS_REPORT_LOGO, CBS_CBS_LOGO, CBS_OBM_LOGO and CBS_ACB_LOGO, all under
	 * FilePath.CUSTOM_CBS with a null second argument.
	 */
	public static ArrayList getDefaultFileList()
	{
		ArrayList lFileList = new ArrayList();

		addFileBean(FileType.CBS_UI_LOGO, null, FilePath.CUSTOM_CBS.getPath(), lFileList);
		addFileBean(FileType.CBS_REPORT_LOGO, null, FilePath.CUSTOM_CBS.getPath(), lFileList);
		addFileBean(FileType.CBS_CBS_LOGO, null, FilePath.CUSTOM_CBS.getPath(), lFileList);
		addFileBean(FileType.CBS_OBM_LOGO, null, FilePath.CUSTOM_CBS.getPath(), lFileList);
		addFileBean(FileType.CBS_ACB_LOGO, null, FilePath.CUSTOM_CBS.getPath(), lFileList);

		return lFileList;
	}
}
