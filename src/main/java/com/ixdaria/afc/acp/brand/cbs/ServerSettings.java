/*
 * Holds a server's branding settings as a tree of keys: four string values (title, product name
 * and two mobile-app links) and one child key each for connector, destination, report, help,
 * custom-property, custom-file, build-option and server-version settings, on top of a file list
 * kept by the superclass. The constructors push every value through the setters, and the getters
 * read them back from the key store, substituting an empty string or a fresh default object when a
 * value is missing or has the wrong type. equals and toString read through the string and sub-key
 * getters except getServerVersion, so missing parts compare and print as their defaults.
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
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class ServerSettings extends CustomFiles implements IConstant
{
    /**
     * Built once at class initialization by getDefaultFileList; the no-argument constructor hands
     * this same list instance to every object it creates.
     */
    public static ArrayList<FileBean> defaultFileList = getDefaultFileList();
    /**
     * Default iOS link used by the no-argument constructor; as a non-final static, reassigning it
     * changes the default only for objects created afterwards.
     */
    public static String iosLinkUrl = "https://www.vendor.example/jsp/en/home/index.jsp?pageContentKey=vendor_downloads_mobileapp_ios";
    public static String androidLinkUrl = "https://www.vendor.example/jsp/en/home/index.jsp?pageContentKey=vendor_downloads_mobileapp_android";


    /* Begin of constructor(s) definition *************************************************************************************************************************************/
    public ServerSettings()
    {
        // Title and product name start empty, and each sub-key gets a newly built default object,
        // so default instances share no child keys (the file list excepted); the cbs CustomFiles
        // is written in full because the superclass CustomFiles from the obc package has the same
        // simple name.
        this("",
             "",
             iosLinkUrl, 
             androidLinkUrl,
             defaultFileList,
             new ConnectorSettings(),
             new PredefinedDestinations(),
             new ReportSettings(),
             new HelpSettings(),
             new CustomProperties(),
             new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles(),
             new BuildOptions());
    }
    
    /**
     * Null sub-key arguments are skipped by their setters, leaving that child absent, and its
     * getter then returns a default object instead.
     */
    public ServerSettings(
        String title, 
        String productName, 
        String iosLink, 
        String androidLink,
        ArrayList<FileBean> fileBeanList,
        ConnectorSettings connectorSettings,
        PredefinedDestinations predefinedDestinations,
        ReportSettings reportSettings,
        HelpSettings helpSettings,
        CustomProperties customProperties,
        com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles,
        BuildOptions buildOptions)
    {
        // The key name passed here is the exact string validate compares against, so the two must
        // change together.
        super("com.ixdaria.afc.acp.brand.cbs.ServerSettings", false, fileBeanList);
        setTitle(title);
        setProductName(productName);
        setIosLink(iosLink);
        setAndroidLink(androidLink);
        setConnectorSettings(connectorSettings);
        setPredefinedDestinations(predefinedDestinations);
        setReportSettings(reportSettings);
        setHelpSettings(helpSettings);
        setCustomProperties(customProperties);
        setCustomFiles(customFiles);
        setBuildOptions(buildOptions);
    }
    /* End of constructor(s) definition ***************************************************************************************************************************************/


    /* Begin of public getter(s)/setter(s) method(s) definition ***************************************************************************************************************/
    public String getTitle()
    {
        // A stored value of another type yields an empty string instead of an exception; the other
        // three string getters follow the same rule for their own keys.
        try
        {
            return getStringValue("title");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }
    
    public void setTitle(String title)
    {
        // Stored under "title", the key getTitle reads; each setter and getter pair must use the
        // same key string or the getter reads a different entry.
        updateValue("title", title);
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
        catch (SettingException$InvalidValueTypeExpt e)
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
        catch (SettingException$InvalidValueTypeExpt e)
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
        // key stays null when the lookup throws, and null fails the instanceof test below, so a
        // missing child yields a fresh ConnectorSettings that is not stored; edits to it are lost
        // unless it is passed to setConnectorSettings.
        Key key = null;
        try
        {
            // Only the first child found under this class name is used.
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {}
        return (key instanceof ConnectorSettings) ? (ConnectorSettings) key : new ConnectorSettings();
    }
    
    public void setConnectorSettings(ConnectorSettings connectorSettings)
    {
        // A null argument is ignored, so the current child is kept rather than cleared.
        if (connectorSettings == null)
        {
            return;
        }
        setSubKey(connectorSettings);
    }
    
    public PredefinedDestinations getPredefinedDestinations()
    {
        Key key = null;
        try
        {
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            // Unlike the other sub-key getters, a missing PredefinedDestinations is created and
            // added here, so later edits to the returned object stay in the tree.
            key = new PredefinedDestinations();
            addSubKey(key);
        }
        // A key that is found but has another type still produces a new object that is not stored.
        return (key instanceof PredefinedDestinations) ? (PredefinedDestinations) key : new PredefinedDestinations();
    }

    public void setPredefinedDestinations(PredefinedDestinations predefinedDestinations)
    {
        if (predefinedDestinations == null)
        {
            return;
        }
        setSubKey(predefinedDestinations);
    }
    
    public HelpSettings getHelpSettings()
    {
        Key key = null;
        try
        {
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {}
        return (key instanceof HelpSettings) ? (HelpSettings) key : new HelpSettings();
    }
    
    public void setHelpSettings(HelpSettings helpSettings)
    {
        if (helpSettings == null)
        {
            return;
        }
        setSubKey(helpSettings);
    }
    
    public ReportSettings getReportSettings()
    {
        Key key = null;
        try
        {
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {}
        return (key instanceof ReportSettings) ? (ReportSettings) key : new ReportSettings();
    }
    
    public void setReportSettings(ReportSettings reportSettings)
    {
        if (reportSettings == null)
        {
            return;
        }
        setSubKey(reportSettings);
    }
    
    public CustomProperties getCustomProperties()
    {
        Key key = null;
        try
        {
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {}
        return (key instanceof CustomProperties) ? (CustomProperties) key : new CustomProperties();
    }
    
    public void setCustomProperties(CustomProperties customProperties)
    {
        if (customProperties == null)
        {
            return;
        }
        setSubKey(customProperties);
    }
    
    /**
     * Same lookup and unstored-default fallback as getConnectorSettings, typed with the cbs
     * CustomFiles rather than the inherited obc one.
     */
    public com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles getCustomFiles()
    {
        Key key = null;
        try
        {
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {}
        return (key instanceof com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles) ? (com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles) key : new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles();
    }
    
    public void setCustomFiles(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles)
    {
        if (customFiles == null)
        {
            return;
        }
        setSubKey(customFiles);
    }
    
    public BuildOptions getBuildOptions()
    {
        Key key = null;
        try
        {
            key = getSubKeys("com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions").get(0);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {}
        return (key instanceof BuildOptions) ? (BuildOptions) key : new BuildOptions();
    }
    
    public void setBuildOptions(BuildOptions buildOptions)
    {
        if (buildOptions == null)
        {
            return;
        }
        setSubKey(buildOptions);
    }

    /**
     * The server's installer versions (the 008 copy's member, which cbs Admin and BrandingManager
     * call): a missing ServerVersion is created and stored, so edits to the result are kept.
     */
    public ServerVersion getServerVersion()
    {
        // Looks up by class instead of by name string, so the list is already typed and needs no
        // instanceof check.
        java.util.List<ServerVersion> settingList = getSubKeys(ServerVersion.class);
        if (!settingList.isEmpty())
        {
            return settingList.get(0);
        }
        ServerVersion serverVersion = new ServerVersion();
        // Stored through setServerVersion, so a second call finds and returns this same object.
        setServerVersion(serverVersion);
        return serverVersion;
    }

    public void setServerVersion(ServerVersion serverVersion)
    {
        // Unlike the other setters, null is not ignored: it is replaced by an empty ServerVersion.
        setSubKey(serverVersion != null ? serverVersion : new ServerVersion());
    }

    @Override
    public void validate() throws SettingException
    {
        // The key name set in the constructor must match this literal exactly, or validation fails
        // with a SettingException.
        if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.ServerSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.ServerSettings");
        }
    }
    /* End of public getter(s)/setter(s) method(s) definition *****************************************************************************************************************/

    /* Begin of public override method(s) ************************************************************************************************************************************/
    @Override
    public boolean equals(Object o)
    {
        // The superclass comparison runs first, before the type check and the field-by-field
        // checks below.
        if (!super.equals(o))
        {
            return false;
        }
        
        if (!(o instanceof ServerSettings))
        {
            return false;
        }
        
        ServerSettings settings = (ServerSettings) o;
        
        // Strings come from the lenient getters, so a value of the wrong type compares as an empty
        // string.
        if (!StringUtil.isEqual(getTitle(), settings.getTitle()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getProductName(), settings.getProductName()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getIosLink(), settings.getIosLink()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getAndroidLink(), settings.getAndroidLink()))
        {
            return false;
        }
        
        if (!ListUtil.isEqual(getFileList(), settings.getFileList()))
        {
            return false;
        }
        
        // A missing child on either side is read as a new default, so an object with no
        // BuildOptions key equals one holding BuildOptions with win and unix true and the other
        // four flags false; the server version is not compared.
        if (!isEqual(getConnectorSettings(), settings.getConnectorSettings()))
        {
            return false;
        }
        
        if (!isEqual(getPredefinedDestinations(), settings.getPredefinedDestinations()))
        {
            return false;
        }
        
        if (!isEqual(getReportSettings(), settings.getReportSettings()))
        {
            return false;
        }
        
        if (!isEqual(getHelpSettings(), settings.getHelpSettings()))
        {
            return false;
        }
        
        if (!isEqual(getCustomProperties(), settings.getCustomProperties()))
        {
            return false;
        }
        
        if (!isEqual(getCustomFiles(), settings.getCustomFiles()))
        {
            return false;
        }
        
        if (!isEqual(getBuildOptions(), settings.getBuildOptions()))
        {
            return false;
        }
        
        return true;
    }

    @Override
    public String toString()
    {
        // Builds one line in fixed field order; children that are missing print as the defaults
        // their getters supply.
        StringBuffer buf = new StringBuffer();
        
        buf.append("Server Settings: ");
        buf.append("Title = " + getTitle() + ", ");
        buf.append("Product Name = " + toString(getProductName()) + ", ");
        buf.append("iOS Link = " + toString(getIosLink()) + ", ");
        buf.append("Android Link = " + toString(getAndroidLink()) + ", ");
        buf.append("File List = " + ListUtil.toString(getFileList()) + ", ");
        buf.append("Connector Settings = " + toString(getConnectorSettings()) + ", ");
        buf.append("Predefined Destinations = " + toString(getPredefinedDestinations()) + ", ");
        buf.append("Report Settings = " + toString(getReportSettings()) + ", ");
        buf.append("Help Settings = " + toString(getHelpSettings()) + ", ");
        buf.append("Custom Properties = " + toString(getCustomProperties()) + ", ");
        buf.append("Custom Files = " + toString(getCustomFiles()) + ", ");
        buf.append("Build Options = " + toString(getBuildOptions()));
        
        return buf.toString();
    }

    @Override
    public ServerSettings clone()
    {
        // A fresh default instance is the target, and the two-argument clone then fills it from
        // this object.
        return clone(new ServerSettings());
    }

    @Override
    public ServerSettings clone(CustomFiles object)
    {
        // A null target falls back to the no-argument clone, which supplies a new ServerSettings.
        if (object == null)
        {
            return clone();
        }
        else if (!(object instanceof ServerSettings))
        {
            // The parameter is typed as the superclass, so any other CustomFiles type is rejected
            // here at run time.
            throw new IllegalArgumentException("[ServerSettings.clone] Incompatible type, ServerSettings object is required.");
        }
        
        // The superclass clone is given the target; its return value is not used, and the target
        // itself is returned, cast to ServerSettings.
        super.clone(object);
        
        ServerSettings settings = (ServerSettings) object;
        
        return settings;
    }
    /* End of public override method(s) **************************************************************************************************************************************/


    /* Begin of static public method(s) definition ****************************************************************************************************************************/
    @JsonIgnore
    public static ArrayList<FileBean> getDefaultFileList()
    {
        // Builds a new list on each call with five logo entries, each with a null second argument
        // and the custom CBS path; defaultFileList keeps the list from class initialization, and
        // later calls build separate lists.
        ArrayList<FileBean> fileList = new ArrayList<FileBean>();
        
        addFileBean(IConstant.FileType.CBS_UI_LOGO,     null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(IConstant.FileType.CBS_REPORT_LOGO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(IConstant.FileType.CBS_CBS_LOGO,    null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(IConstant.FileType.CBS_OBM_LOGO,    null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(IConstant.FileType.CBS_ACB_LOGO,    null, FilePath.CUSTOM_CBS.getPath(), fileList);
        
        return fileList;
    }
    /* End of static public method(s) definition ******************************************************************************************************************************/
}
