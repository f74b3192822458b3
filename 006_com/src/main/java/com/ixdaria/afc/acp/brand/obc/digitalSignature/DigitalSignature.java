/*
 * Holds the digital-signature settings (enable flag, option, password and certificate type) as
 * named values on a CustomFiles key, next to the file list that CustomFiles keeps. The
 * constructors chain down to the six-argument one. It hands the key name and file list to the
 * superclass, then stores each value through its setter. The getters read those values back and
 * return fixed defaults when a stored value has the wrong type. equals, toString and clone all go
 * through the getters, so those defaults apply there too.
 */
package com.ixdaria.afc.acp.brand.obc.digitalSignature;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

/**
 * Defines the Digital Signature configuration.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class DigitalSignature extends CustomFiles implements IConstant
{
	/**
	 * Built once, when the class loads. The no-argument constructor passes this same list object
	 * every time it runs.
	 */
	public static ArrayList<FileBean> defaultFiles = getDefaultFileList();
	
	public DigitalSignature()
	{
		this(false, "default", "", "spc-pvk", defaultFiles);
	}

	public DigitalSignature(boolean enable, String option, String password, String type, ArrayList<FileBean> fileList)
	{
		this("com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature", enable, option, password, type, fileList);
	}

	public DigitalSignature(String keyName, boolean enable, String option, String password, String type, ArrayList<FileBean> fileList)
	{
		// The superclass is set up first. Only then do the four setters store their values, under
		// enable, option, password and certificate-type.
		super(keyName, false, fileList);

		setEnable(enable);
		setOption(option);
		setPassword(password);
		setCertificateType(type);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A value of the wrong type reads as disabled instead of raising. This matches the
			// no-argument constructor's default.
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	public String getOption()
	{
		try
		{
			return getStringValue("option");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Like the other getters, it falls back to the same value the no-argument constructor
			// writes.
			return "default";
		}
	}

	public void setOption(String option)
	{
		updateValue("option", option);
	}

	public String getCertificateType()
	{
		try
		{
			return getStringValue("certificate-type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "spc-pvk";
		}
	}

	public void setCertificateType(String certificateType)
	{
		updateValue("certificate-type", certificateType);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setPassword(String password)
	{
		updateValue("password", password);
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked. An instance built through the six-argument constructor
		// with any other key name fails here.
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature"))
		{
			throw new SettingException(
					"Namespace must be com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof DigitalSignature))
		{
			return false;
		}

		DigitalSignature digitalSignature = (DigitalSignature)o;

		// Each field is compared through its getter, so a value of the wrong type is compared as
		// its default. The file lists are compared by ListUtil.areEqual.
		if (isEnable() != digitalSignature.isEnable())
		{
			return false;
		}

		if (!StringUtil.isEqual(getOption(), digitalSignature.getOption()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getPassword(), digitalSignature.getPassword()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getCertificateType(), digitalSignature.getCertificateType()))
		{
			return false;
		}

		if (!ListUtil.areEqual(getFileList(), digitalSignature.getFileList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// Lists every value, the password included, followed by the file list as formatted by
		// ListUtil.
		return "Digital Signature: " +
			   "Enable = " + isEnable() + ", " +
			   "Option = " + getOption() + ", " +
			   "Password = " + getPassword() + ", " +
			   "Certificate Type = " + getCertificateType() + ", " +
			   "File List = " + ListUtil.toDisplayString(getFileList());
	}

	@Override
	public DigitalSignature clone()
	{
		// new DigitalSignature() has the static type DigitalSignature, so this call resolves to
		// the more specific clone(DigitalSignature), not clone(CustomFiles).
		return clone(new DigitalSignature());
	}

	@Override
	public DigitalSignature clone(CustomFiles customFiles)
	{
		// A null target falls back to clone(), which creates a fresh instance, so super.clone
		// never receives null.
		if (customFiles == null)
		{
			return clone();
		}
		
		// A CustomFiles that is not a DigitalSignature is rejected before any state is copied.
		if (!(customFiles instanceof DigitalSignature))
		{
			throw new IllegalArgumentException("[DigitalSignature.clone] Incompatible type, DigitalSignature object is required.");
		}

		// Copies into the caller's object, which is then returned; the target is both filled and
		// returned.
		super.clone(customFiles);

		return (DigitalSignature)customFiles;
	}

	public DigitalSignature clone(DigitalSignature digitalSignature)
	{
		if (digitalSignature == null)
		{
			return clone();
		}

		super.clone(digitalSignature);

		return digitalSignature;
	}

    @JsonIgnore
    public static ArrayList<FileBean> getDefaultFileList()
    {
        // Default files are added in a fixed order: spc, then pvk, then pfx.
        ArrayList<FileBean> fileList = new ArrayList<FileBean>();
        addFileBean(IConstant.FileType.MYCREDENTIALS_SPC, fileList);
        addFileBean(IConstant.FileType.MYPRIVATEKEY_PVK, fileList);
        addFileBean(IConstant.FileType.MYCERT_PFX, fileList);
        
        return fileList;
    }    
}
