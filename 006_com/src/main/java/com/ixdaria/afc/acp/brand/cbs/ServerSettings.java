/*
 * Keeps server settings as a keyed settings tree. The title and product name are stored as string
 * values, and six nested settings objects are stored as sub-keys looked up by their class name.
 * Getters never return null: when a value has the wrong type they return an empty string, and when
 * a sub-key is missing they return a fresh default object. Setters ignore null, so the constructor
 * can take nulls and still leave the defaults in place. Equality, display text and cloning all
 * read state through these getters.
 */
package com.ixdaria.afc.acp.brand.cbs;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.ArrayList;

/**
 * To define the properties for server settings
 * 
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ServerSettings extends CustomFiles implements IConstant
{
	/**
	 * Built once when the class loads; the no-arg constructor hands this one list object to every
	 * instance it creates.
	 */
	public static ArrayList<FileBean> defaultFileList2 = getDefaultFileList();

	/**
	 * Initialize ServerSetting with default values
	 */
	public ServerSettings()
	{
		// Defaults are an empty title and product name plus a new, empty object for each nested
		// setting.
		this("", "", defaultFileList2, new ConnectorSettings(), new ReportSettings(), new HelpSettings(), new CustomProperties(), new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles(), new BuildOptions());
	}

	/**
	 * Initialize ServerSettings with values for every parameter
	 */
	public ServerSettings(String sTitle, String sProductName, ArrayList<FileBean> fileList, ConnectorSettings connectorSettings, ReportSettings reportSettings, HelpSettings helpSettings, CustomProperties customProperties, com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles, BuildOptions buildOptions)
	{
		// The key name is this class's fully qualified name, which is exactly what validate
		// requires.
		super("com.ixdaria.afc.acp.brand.cbs.ServerSettings", false, fileList);
		setTitle(sTitle);
		setProductName(sProductName);
		// Each of these setters returns early on null, so a null argument leaves that sub-key
		// unset and its getter then builds a default.
		setConnectorSettings(connectorSettings);
		setReportSettings(reportSettings);
		setHelpSettings(helpSettings);
		setCustomProperties(customProperties);
		setCustomFiles(customFiles);
		setBuildOptions(buildOptions);
	}

	public String getTitle()
	{
		try
		{
			// If the stored value is not a string, an empty string is returned instead of the
			// error being passed to the caller.
			return getStringValue("title");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setTitle(String sTitle)
	{
		updateValue("title", sTitle);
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

	public void setProductName(String sProductName)
	{
		updateValue("product-name", sProductName);
	}

	public ConnectorSettings getConnectorSettings()
	{
		Key key = null;
		try
		{
			// Only the first sub-key registered under this class name is used; an absent entry
			// raises ElementNotFoundExpt.
			key = (Key) getSubKeys(ConnectorSettings.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			key = null;
		}

		// A null key fails instanceof, so a new default is returned; that default is not stored,
		// so changes to it are lost unless it is passed back through the setter.
		return (key instanceof ConnectorSettings) ? (ConnectorSettings) key : new ConnectorSettings();
	}

	public void setConnectorSettings(ConnectorSettings connectorSettings)
	{
		// Ignoring null keeps any sub-key already present instead of removing it.
		if (connectorSettings == null)
			return;

		setSubKey(connectorSettings);
	}

	public HelpSettings getHelpSettings()
	{
		Key key = null;
		try
		{
			key = (Key) getSubKeys(HelpSettings.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			key = null;
		}

		return (key instanceof HelpSettings) ? (HelpSettings) key : new HelpSettings();
	}

	public void setHelpSettings(HelpSettings helpSettings)
	{
		if (helpSettings == null)
			return;

		setSubKey(helpSettings);
	}

	public ReportSettings getReportSettings()
	{
		Key key = null;
		try
		{
			key = (Key) getSubKeys(ReportSettings.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			key = null;
		}

		return (key instanceof ReportSettings) ? (ReportSettings) key : new ReportSettings();
	}

	public void setReportSettings(ReportSettings reportSettings)
	{
		if (reportSettings == null)
			return;

		setSubKey(reportSettings);
	}

	public CustomProperties getCustomProperties()
	{

		Key key = null;
		try
		{
			key = (Key) getSubKeys(CustomProperties.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			key = null;
		}

		return (key instanceof CustomProperties) ? (CustomProperties) key : new CustomProperties();
	}

	public void setCustomProperties(CustomProperties customProperties)
	{
		if (customProperties == null)
			return;

		setSubKey(customProperties);
	}

	public com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles getCustomFiles()
	{

		Key key = null;
		try
		{
			key = (Key) getSubKeys(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			key = null;
		}

		return (key instanceof com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles) ? (com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles) key : new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles();
	}

	public void setCustomFiles(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles)
	{
		if (customFiles == null)
			return;

		setSubKey(customFiles);
	}

	public BuildOptions getBuildOptions()
	{

		Key key = null;
		try
		{
			key = (Key) getSubKeys(BuildOptions.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			key = null;
		}

		return (key instanceof BuildOptions) ? (BuildOptions) key : new BuildOptions();
	}

	public void setBuildOptions(BuildOptions buildOptions)
	{
		if (buildOptions == null)
			return;

		setSubKey(buildOptions);
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked; the nested settings objects are not validated here.
		if (!getKeyName().equals(ServerSettings.class.getName()))
			throw new SettingException("Namespace must be " + ServerSettings.class.getName());
	}

	@Override
	public boolean equals(Object obj)
	{
		// The superclass comparison runs first, then each property is compared in turn through its
		// getter, so missing sub-keys are compared as fresh defaults.
		if (!super.equals(obj))
			return false;

		if (!(obj instanceof ServerSettings))
			return false;

		ServerSettings ss = (ServerSettings) obj;

		if (!StringUtil.isEqual(getTitle(), ss.getTitle()))
			return false;
		
		if (!StringUtil.isEqual(getProductName(), ss.getProductName()))
			return false;
		
		// The file list is compared here too, even though it belongs to the superclass state.
		if (!ListUtil.areEqual(getFileList(), ss.getFileList()))
			return false;

		if (!isEqual(getConnectorSettings(), ss.getConnectorSettings()))
			return false;

		if (!isEqual(getReportSettings(), ss.getReportSettings()))
			return false;

		if (!isEqual(getHelpSettings(), ss.getHelpSettings()))
			return false;

		if (!isEqual(getCustomProperties(), ss.getCustomProperties()))
			return false;

		if (!isEqual(getCustomFiles(), ss.getCustomFiles()))
			return false;

		if (!isEqual(getBuildOptions(), ss.getBuildOptions()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		// The title is concatenated directly, while the other values go through the inherited
		// toString helper.
		return "Server Settings: Title = " + getTitle() + ", Product Name = " + toString(getProductName()) + ", File List = " + ListUtil.toDisplayString(getFileList()) + ", Connector Settings = " + toString(getConnectorSettings()) + ", Report Settings = " + toString(getReportSettings()) + ", Help Settings = " + toString(getHelpSettings())
				+ ", Custom Properties = " + toString(getCustomProperties()) + ", Custom Files = " + toString(getCustomFiles()) + ", Build Options = " + toString(getBuildOptions());
	}

	@Override
	public ServerSettings clone()
	{
		// Builds a new default instance and copies this object's state into it through the
		// overload below.
		return clone(new ServerSettings());
	}

	@Override
	public ServerSettings clone(CustomFiles customFiles)
	{
		// A null target falls back to clone(), which creates its own new instance.
		if (customFiles == null)
			return clone();

		// Only a ServerSettings target can receive the copy; any other CustomFiles subtype is
		// rejected.
		if (!(customFiles instanceof ServerSettings))
			throw new IllegalArgumentException("[ServerSettings.clone] Incompatible type, ServerSettings object is required.");

		// The superclass copies the state into the given object, and that same object is returned
		// instead of a new one.
		super.clone(customFiles);

		return (ServerSettings) customFiles;
	}
	
	@JsonIgnore
	public static ArrayList<FileBean> getDefaultFileList()
	{
		// Produces five entries, one for each logo file type, all with a null second argument and
		// the CUSTOM_CBS path.
		ArrayList<FileBean> fileBeanlist = new ArrayList<>();		
		
		addFileBean(FileType.CBS_UI_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileBeanlist);
		addFileBean(FileType.CBS_REPORT_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileBeanlist);
		addFileBean(FileType.CBS_CBS_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileBeanlist);
		addFileBean(FileType.CBS_OBM_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileBeanlist);
		addFileBean(FileType.CBS_ACB_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileBeanlist);
		
		return fileBeanlist;		
	}
}
