/*
 * Holds the digital-signing settings (an on/off flag, two option and password pairs and a
 * certificate type) as keyed values in the inherited settings store, together with a list of
 * certificate files. Every getter reads its key and falls back to a fixed default when the stored
 * value has the wrong type. Construction goes from the no-argument constructor through the public
 * one to the protected one, which registers this class's key name before writing each value.
 */
package com.ixdaria.afc.acp.brand.obc.digitalSignature;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class DigitalSignature extends CustomFiles implements IConstant
{
	/**
	 * Key names under which each setting is written and read through updateValue and the
	 * getStringValue or getBooleanValue methods.
	 */
	private final static String PASSWORD    = "password";
	private final static String ENABLE      = "enable";
	private final static String CERTIFICATE = "certificate-type";
	private final static String OPTION      = "option";

	private final static String DEFAULT_OPTION    = "default";
	private final static String DEFAULT_QNAP_PASSWORD  = "";
	private final static String QNAP_PASSWORD  = "qnap-password";
	private final static String QNAP_OPTION    = "qnap-option";

	private final static String SPC_PVK	  = "spc-pvk";

	public DigitalSignature()
	{
		// A new instance is disabled, uses the "default" option for both option keys, empty
		// passwords, the "spc-pvk" certificate type and the six standard signing files.
		this(false, DEFAULT_OPTION, "", SPC_PVK, DEFAULT_OPTION, "", getDefaultFileList());
	}

	public DigitalSignature(boolean enable, String option, String password, String certificate, String qnapOption, String qnapPassword, List<FileBean> fileList)
	{
		// Subclasses use the protected constructor to pass their own key name, while this one
		// always registers under this class's fully qualified name.
		this("com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature", enable, option, password, certificate, qnapOption, qnapPassword, fileList);
	}

	protected DigitalSignature(String keyName, boolean enable, String option, String password, String certificate, String qnapOption, String qnapPassword, List<FileBean> fileList)
	{
		super(keyName, false, fileList);	// No default digital sign certificate file here because they are being set in getDefaultFileList().

		// The setters run after super so that each value goes into the store that the parent
		// constructor has just set up for this key name.
		setEnable(enable);
		setOption(option);
		setPassword(password);
		setCertificateType(certificate);
		setQnapOption(qnapOption);
		setQnapPassword(qnapPassword);
	}

	public boolean isEnable()
	{
		try
		{
			// A wrong value type reads as disabled rather than throwing, so callers never have to
			// handle the setting exception.
			return getBooleanValue(ENABLE);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue(ENABLE, enable);
	}

	public String getOption()
	{
		try
		{
			return getStringValue(OPTION);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return DEFAULT_OPTION;
		}
	}

	public void setOption(String option)
	{
		updateValue(OPTION, option);
	}

	public String getCertificateType()
	{
		try
		{
			return getStringValue(CERTIFICATE);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return SPC_PVK;
		}
	}

	public void setCertificateType(String certificate)
	{
		updateValue(CERTIFICATE, certificate);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue(PASSWORD);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setPassword(String password)
	{
		updateValue(PASSWORD, password);
	}

	public String getQnapOption()
	{
		try
		{
			// Unlike the other getters, this one passes a default to the store, so a missing key
			// also yields "default"; the catch covers only a wrong value type.
			return getStringValue(QNAP_OPTION, DEFAULT_OPTION);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return DEFAULT_OPTION;
	}

	public void setQnapOption(String qnapoption)
	{
		updateValue(QNAP_OPTION, qnapoption);
	}

	public String getQnapPassword()
	{
		try
		{
			return getStringValue(QNAP_PASSWORD, DEFAULT_QNAP_PASSWORD);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return DEFAULT_QNAP_PASSWORD;
	}

	public void setQnapPassword(String qnappassword)
	{
		updateValue(QNAP_PASSWORD, qnappassword);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DigitalSignature))
			return false;

		DigitalSignature other = (DigitalSignature)obj;

		// Equality compares all six settings through their getters, so stored values with the
		// wrong type compare by their fallback defaults, and the file lists are compared with null
		// allowed.
		if (isEnable() != other.isEnable())
			return false;

		if (!StringUtil.isEqual(getOption(), other.getOption()))
			return false;

		if (!StringUtil.isEqual(getPassword(), other.getPassword()))
			return false;

		if (!StringUtil.isEqual(getCertificateType(), other.getCertificateType()))
			return false;

		if (!StringUtil.isEqual(getQnapOption(), other.getQnapOption()))
			return false;

		if (!StringUtil.isEqual(getQnapPassword(), other.getQnapPassword()))
			return false;

		if (!ListUtil.equalsNullable(getFileList(), other.getFileList()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Digital Signature: " +
			"Enable = " + isEnable() + ", " +
			"Option = " + getOption() + ", " +
			"Password = " + getPassword() + ", " +
			"Certificate Type = " + getCertificateType() + ", " +
			"Qnap Option = " + getQnapOption() + ", " +
			"Qnap Password = " + getQnapPassword() + ", " +
			"File List = " + ListUtil.listToString(getFileList());
	}

	public DigitalSignature clone()
	{
		// Starts from a freshly built default instance and lets the inherited clone fill it from
		// this one.
		return (DigitalSignature)clone(new DigitalSignature());
	}

	public DigitalSignature copy(IKey copy)
	{
		// A null source gives a plain clone, and any source that is not a DigitalSignature,
		// subclasses included, is rejected before the parent copy runs.
		if (copy == null)
			return clone();

    	if (!(copy instanceof DigitalSignature))
    		throw new IllegalArgumentException("[DigitalSignature.copy] Incompatible type, DigitalSignature object is required.");

    	return (DigitalSignature)super.copy(copy);
	}

	@JsonIgnore
	public static List<FileBean> getDefaultFileList()
	{
		// Builds a new list on each call, holding three signing files followed by three package
		// certificate files. It is ignored during JSON serialization.
		List<FileBean> fileList = new ArrayList<FileBean>();

		addFileBean(FileType.MYCREDENTIALS_SPC, fileList);
		addFileBean(FileType.MYPRIVATEKEY_PVK, fileList);
		addFileBean(FileType.MYCERT_PFX, fileList);
		addFileBean(FileType.QNAP_PACKAGE_CERT, fileList);
		addFileBean(FileType.QNAP_PACKAGE_KEY, fileList);
		addFileBean(FileType.QNAP_PACKAGE_CA_CERT, fileList);
		return fileList;
	}
}
