/*
 * Holds the server-side branding. It extends the obc CustomFiles class, which owns the file list,
 * and adds four string values (title, product name, iOS link and Android link) plus eight
 * sub-keys. The default constructor takes the links from the two static fields and the files from
 * getDefaultFileList, which gives five logo entries under the CUSTOM_CBS path. Most getters return
 * a new detached instance when their sub-key is missing. getPredefinedDestinations and
 * getServerVersion instead attach the new instance to this key, so even equals or toString can add
 * a sub-key. equals first runs the superclass comparison and then checks every value and sub-key.
 * clone and copy reuse Key's copying.
 */
package com.ixdaria.afc.acp.brand.cbs;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ServerSettings extends CustomFiles implements IConstant
{
	/**
	 * These static fields are not final. The default constructor reads them each time it runs, so
	 * reassigning them changes the links in every ServerSettings built afterward.
	 */
	public static String iosDownloadLink = "https://www.vendor.example/jsp/en/home/index.jsp?pageContentKey=vendor_downloads_mobile_ios";
	public static String androidDownloadLink = "https://www.vendor.example/jsp/en/home/index.jsp?pageContentKey=vendor_downloads_mobile_android";

	public ServerSettings()
	{
		// The cbs customFiles class is written with its full name because the simple name
		// CustomFiles here means the obc superclass.
		this("", "", iosDownloadLink, androidDownloadLink, getDefaultFileList(), new ConnectorSettings(), new PredefinedDestinations(), new ReportSettings(), new HelpSettings(), new CustomProperties(), new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles(), new BuildOptions(), new ServerVersion());
	}

	public ServerSettings(String title, String productName, String iosLink, String androidLink, List<FileBean> fileList, ConnectorSettings connectorSettings, PredefinedDestinations predefinedDestinations, ReportSettings reportSettings, HelpSettings helpSettings, CustomProperties customProperties, com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles, BuildOptions buildOptions, ServerVersion serverVersion)
	{
		// The file list goes to the CustomFiles superclass, and getFileList is inherited from it.
		super("com.ixdaria.afc.acp.brand.cbs.ServerSettings", false, fileList);
		setTitle(title);
		setProductName(productName);
		setIosLink(iosLink);
		setAndroidLink(androidLink);

		List subKeys = new ArrayList();
		subKeys.add(connectorSettings);
		subKeys.add(predefinedDestinations);
		subKeys.add(reportSettings);
		subKeys.add(helpSettings);
		subKeys.add(customProperties);
		subKeys.add(customFiles);
		subKeys.add(buildOptions);
		subKeys.add(serverVersion);
		// replaceAllSubKeys swaps in all eight sub-keys at once.
		replaceAllSubKeys(subKeys);
	}

	public String getTitle()
	{
		try
		{
			return getStringValue("title");
		}
		catch(DefaultSettingException e)
		{
			return "";
		}
	}

	public void setTitle(String title)
	{
		updateValue("title", title);
	}

	public String getProductName()
	{
		try
		{
			return getStringValue("product-name");
		}
		catch(DefaultSettingException e)
		{
			return "";
		}
	}

	public void setProductName(String productName)
	{
		updateValue("product-name", productName);
	}

	public String getIosLink()
	{
		try
		{
			return getStringValue("ios-link");
		}
		catch(DefaultSettingException e)
		{
			return "";
		}
	}

	public void setIosLink(String iosLink)
	{
		updateValue("ios-link", iosLink);
	}

	public String getAndroidLink()
	{
		try
		{
			return getStringValue("android-link");
		}
		catch(DefaultSettingException e)
		{
			return "";
		}
	}

	public void setAndroidLink(String androidLink)
	{
		updateValue("android-link", androidLink);
	}

	public ConnectorSettings getConnectorSettings()
	{
		List<ConnectorSettings> settingList = getSubKeys(ConnectorSettings.class);

		// A missing sub-key yields a new detached ConnectorSettings, so changes to it are lost
		// unless it is passed to the setter.
		return !settingList.isEmpty() ? settingList.get(0) : new ConnectorSettings();
	}

	public void setConnectorSettings(ConnectorSettings connectorSettings)
	{
		if(connectorSettings == null)
		{
			return;
		}
		setSubKey(connectorSettings);
	}

	public PredefinedDestinations getPredefinedDestinations()
	{
		List<PredefinedDestinations> settingList = getSubKeys(PredefinedDestinations.class);

		if(settingList.isEmpty())
		{
			PredefinedDestinations predefinedDestinations = new PredefinedDestinations();
			// Unlike most getters here, this attaches the new instance with addSubKey. Later
			// changes to the returned object therefore persist, and the first call on an empty key
			// adds a sub-key.
			addSubKey(predefinedDestinations);
			return predefinedDestinations;
		}
		else
		{
			return settingList.get(0);
		}
	}

	public void setPredefinedDestinations(PredefinedDestinations predefinedDestinations)
	{
		if(predefinedDestinations == null)
		{
			// A null argument is ignored, so the existing sub-key stays in place.
			return;
		}
		setSubKey(predefinedDestinations);
	}


	public HelpSettings getHelpSettings()
	{
		List<HelpSettings> settingList = getSubKeys(HelpSettings.class);

		// As with ConnectorSettings, the fallback instance is detached.
		return !settingList.isEmpty() ? settingList.get(0) : new HelpSettings();
	}

	public void setHelpSettings(HelpSettings helpSettings)
	{
		if(helpSettings == null)
		{
			return;
		}

		setSubKey(helpSettings);
	}

	public ReportSettings getReportSettings()
	{
		List<ReportSettings> settingList = getSubKeys(ReportSettings.class);

		// As with ConnectorSettings, the fallback instance is detached.
		return !settingList.isEmpty() ? settingList.get(0) : new ReportSettings();
	}

	public void setReportSettings(ReportSettings reportSettings)
	{
		if(reportSettings == null)
		{
			return;
		}

		setSubKey(reportSettings);
	}

	public CustomProperties getCustomProperties()
	{
		List<CustomProperties> settingList = getSubKeys(CustomProperties.class);

		return !settingList.isEmpty() ? settingList.get(0) : new CustomProperties();
	}

	public void setCustomProperties(CustomProperties customProperties)
	{
		if(customProperties == null)
		{
			return;
		}

		setSubKey(customProperties);
	}

	public com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles getCustomFiles()
	{
		List<com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles> settingList = getSubKeys(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.class);

		// The fully qualified cbs class is used because CustomFiles alone means the superclass.
		return !settingList.isEmpty() ? settingList.get(0) : new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles();
	}

	public void setCustomFiles(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles)
	{
		if(customFiles == null)
		{
			return;
		}

		setSubKey(customFiles);
	}

	public BuildOptions getBuildOptions()
	{
		List<BuildOptions> settingList = getSubKeys(BuildOptions.class);

		return !settingList.isEmpty() ? settingList.get(0) : new BuildOptions();
	}

	public void setBuildOptions(BuildOptions buildOptions)
	{
		if(buildOptions == null)
		{
			return;
		}

		setSubKey(buildOptions);
	}

	public ServerVersion getServerVersion()
	{
		List<ServerVersion> settingList = getSubKeys(ServerVersion.class);

		if(!settingList.isEmpty())
		{
			return settingList.get(0);
		}

		ServerVersion serverVersion = new ServerVersion();

		// The new ServerVersion is stored before it is returned, so callers change the stored
		// instance.
		setServerVersion(serverVersion);

		return serverVersion;
	}

	public void setServerVersion(ServerVersion serverVersion)
	{
		// Unlike the other setters, null is not ignored here: it is replaced by a fresh
		// ServerVersion, so a ServerVersion sub-key is always stored.
		setSubKey(serverVersion != null ? serverVersion : new ServerVersion());
	}

	public void setVersion(BuildOptions buildOptions, String version)
	{
		// The call goes through getServerVersion, so a ServerVersion is created and attached if
		// none exists before setVersions runs.
		getServerVersion().setVersions(buildOptions, version);
	}

	public boolean equals(Object obj)
	{
		// The superclass check runs first, and the type check and field comparisons follow.
		if(!super.equals(obj))
		{
			return false;
		}

		if(!(obj instanceof ServerSettings))
		{
			return false;
		}

		if(!StringUtil.isEqual(getTitle(), ((ServerSettings)obj).getTitle()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getProductName(), ((ServerSettings)obj).getProductName()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getIosLink(), ((ServerSettings)obj).getIosLink()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getAndroidLink(), ((ServerSettings)obj).getAndroidLink()))
		{
			return false;
		}

		if(!ListUtil.isEqual(getFileList(), ((ServerSettings)obj).getFileList()))
		{
			return false;
		}

		if(!isEqual(getConnectorSettings(), ((ServerSettings)obj).getConnectorSettings()))
		{
			return false;
		}

		// This getter attaches a new instance when one is missing, so comparing can add sub-keys
		// to either object.
		if(!isEqual(getPredefinedDestinations(), ((ServerSettings)obj).getPredefinedDestinations()))
		{
			return false;
		}

		if(!isEqual(getReportSettings(), ((ServerSettings)obj).getReportSettings()))
		{
			return false;
		}

		if(!isEqual(getHelpSettings(), ((ServerSettings)obj).getHelpSettings()))
		{
			return false;
		}

		if(!isEqual(getCustomProperties(), ((ServerSettings)obj).getCustomProperties()))
		{
			return false;
		}

		if(!isEqual(getCustomFiles(), ((ServerSettings)obj).getCustomFiles()))
		{
			return false;
		}

		if(!isEqual(getBuildOptions(), ((ServerSettings)obj).getBuildOptions()))
		{
			return false;
		}

		// Like getPredefinedDestinations, getServerVersion can attach a new sub-key to either
		// object during this comparison.
		if(!isEqual(getServerVersion(), ((ServerSettings)obj).getServerVersion()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		String s = "Server Settings: " +
				"Title = " + getTitle() +
				", Product Name = " + toString(getProductName()) +
				", iOS Link = " + toString(getIosLink()) +
				", Android Link = " + toString(getAndroidLink()) +
				", File List = " + ListUtil.toString(getFileList()) +
				", Connector Settings = " + toString(getConnectorSettings()) +
				", Predefined Destinations = " + toString(getPredefinedDestinations()) +
				", Report Settings = " + toString(getReportSettings()) +
				", Help Settings = " + toString(getHelpSettings()) +
				", Custom Properties = " + toString(getCustomProperties()) +
				", Custom Files = " + toString(getCustomFiles()) +
				", Build Options = " + toString(getBuildOptions()) +
				", Server Version = " + toString(getServerVersion())
				;
		return s;
	}

	public ServerSettings clone()
	{
		// The result is a fresh default ServerSettings filled by Key's clone.
		return (ServerSettings) clone(new ServerSettings());
	}

	public ServerSettings copy(Copyable key)
	{
		// A null target gives a clone. Any type other than ServerSettings throws. Otherwise Key's
		// copy fills the target.
		if(key == null)
		{
			return clone();
		}

		if(!(key instanceof ServerSettings))
		{
			throw new IllegalArgumentException("[ServerSettings.copy] Incompatible type, ServerSettings object is required.");
		}

		return (ServerSettings) super.copy(key);
	}

	@JsonIgnore
	public static ArrayList<FileBean> getDefaultFileList()
	{
		// A new list is built on each call, so instances made by the default constructor do not
		// share one list. Each entry has a logo type, a null second argument and the CUSTOM_CBS
		// path.
		ArrayList fileList = new ArrayList();
		addFileBean(FileType.CBS_UI_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
		addFileBean(FileType.CBS_REPORT_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
		addFileBean(FileType.CBS_CBS_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
		addFileBean(FileType.CBS_OBM_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
		addFileBean(FileType.CBS_ACB_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
		return fileList;
	}
}
