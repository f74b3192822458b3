/*
 * Builds the branding file set for this product and supplies the settings object that holds it,
 * layered on the parent custom-files class. A default list of FileBean entries is assembled once
 * when the class loads, and every default-constructed instance is handed that same list.
 * Validation, equality, display and cloning defer to the parent and add only a check that the
 * object is of this subclass. Cloning copies into a target that must also be of this subclass; a
 * new one is created when none is given.
 */
package com.ixdaria.afc.acp.brand.cbs.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant$FilePath;
import com.ixdaria.afc.acp.brand.IConstant$FileType;
import com.ixdaria.afc.acp.brand.IConstant$SupportedLanguages;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

@JsonTypeInfo( use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomFiles extends com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles implements IConstant
{
	/**
	 * Computed once at class load by getDefaultFileList, so every call to the no-argument
	 * constructor passes this same list instance to the parent.
	 */
	public static final ArrayList<FileBean> defaultFileList3 = getDefaultFileList();
	
	/**
	 * Seeds a new object with the default file list rather than an empty one.
	 */
	public CustomFiles()
	{
		this(defaultFileList3);
	}
	
	public CustomFiles(ArrayList<FileBean> fileList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles", false, fileList);
	}
	
	/**
	 * Fails unless the key name still matches the fixed name the constructors pass to the parent.
	 */
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles");
		}
	}
	
	/**
	 * Equal only to instances of this subclass that the parent also judges equal; no fields of its
	 * own are compared, so a plain parent-class object never matches from this side.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CustomFiles))
			return false;

		if (!super.equals(obj))
			return false;

		CustomFiles that = (CustomFiles)obj;
		return true;
	}
	
	public String toString()
	{
		return "Custom Files: File List = " + ListUtil.toDisplayString(getFileList());
	}

	/**
	 * Builds a default instance as the target and lets clone(target) copy this object's state into
	 * it.
	 */
	public CustomFiles clone()
	{
		return clone(new CustomFiles());
	}

	/**
	 * Argument must be of this subclass: the type check runs before the parent copy, so a wrong
	 * type throws and leaves the target untouched, while null falls back to a new instance.
	 */
	public CustomFiles clone(com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles custFiles)
	{
		// no target given: clone into a new instance
		if (custFiles == null)
			return clone();
		
		if (!(custFiles instanceof CustomFiles))
			throw new IllegalArgumentException("[CustomFiles.clone] Incompatible type, CustomFiles object is required.");
		
		super.clone(custFiles);
		
		return (CustomFiles)custFiles;
	}

	@JsonIgnore
	public static ArrayList<FileBean> getDefaultFileList()
    {
		
		// Order of entries follows the order of the addFileBean calls below: eleven fixed types
		// under the CUSTOM_CBS path, the per-language entries, CBS_DESKTOP, then nine types under
		// CUSTOM_UBS.
		ArrayList<FileBean> fileBeanList = new ArrayList<FileBean>();
		IConstant$FileType cbsFilePathType = IConstant$FileType.ABOUT_BG_BMP;
		
		String cbsfileName = null;
		// Fixed-type entries pass a null file name; only the two language loops pass an explicit
		// one.
		addFileBean(cbsFilePathType, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.DESKTOP_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.INSTALLER_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.CBS_SPLASH_BMP, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.RESTART_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.SMALL_BMP, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.START_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.STOP_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.UNINSTALL_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.WEB_ADMIN_ICO, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		cbsfileName = null;
		addFileBean(IConstant$FileType.CBS_CUSTOM_PARTNER_PROP, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		// One TERMS_OF_USE entry per supported language, named by joining the type name, the
		// language abbreviation and ".txt" with no separator: type name X with abbreviation Y
		// gives XY.txt.
		for (IConstant$SupportedLanguages supportedLang : IConstant$SupportedLanguages.values())
		{
			cbsfileName = IConstant$FileType.TERMS_OF_USE.getName() + supportedLang.getAbbrev() + ".txt";
			addFileBean(IConstant$FileType.TERMS_OF_USE, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		}
		for (IConstant$SupportedLanguages supportedLang : IConstant$SupportedLanguages.values())
		{
			// Same pattern for LANGUAGE_ISL with the ".isl" suffix, so with L languages the list
			// holds 21 + 2L entries, for example 27 for three languages.
			cbsfileName = IConstant$FileType.LANGUAGE_ISL.getName() + supportedLang.getAbbrev() + ".isl";
			addFileBean(IConstant$FileType.LANGUAGE_ISL, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		}
		cbsfileName = null;
		addFileBean(IConstant$FileType.CBS_DESKTOP, cbsfileName, IConstant$FilePath.CUSTOM_CBS.getPath(), fileBeanList);
		
		cbsfileName = null;
		// From here on the entries go under the CUSTOM_UBS path instead of CUSTOM_CBS.
		addFileBean(IConstant$FileType.FAVICON_ICO, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.FOOTER_PNG, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.HEADER_BG_PNG, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.HEADER_LOGO_PNG, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
         cbsfileName = null;
        addFileBean(IConstant$FileType.UBS_LOGIN_BG_PNG, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.UBS_LOGIN_LOGO_PNG, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.SPLASH_320X200_BMP, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.SPLASH_1024X768_BMP, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        cbsfileName = null;
        addFileBean(IConstant$FileType.UBS_CUSTOM_PARTNER_PROP, cbsfileName, IConstant$FilePath.CUSTOM_UBS.getPath(), fileBeanList);
        
        return fileBeanList;
    }
}
