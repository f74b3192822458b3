/*
 * Keeps a group of signature settings: an enable flag, an option, a password, a certificate type,
 * a separate QNAP option and password, and a list of brand files. Every value lives in the store
 * inherited from CustomFiles. Setters write under fixed keys with updateValue, and getters read
 * the values back. When a stored value has the wrong type, a getter falls back to the default the
 * no-arg constructor sets. equals and toString work through these getters, so fallback values take
 * part in comparison and output.
 */
package com.ixdaria.afc.acp.brand.obc.digitalSignature;

import com.ixdaria.afc.acp.brand.BrandFile;
import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DigitalSignature extends CustomFiles implements BrandSettings
{
	//
	// ****** Constructors ******
	//
	
	public DigitalSignature()
	{
		// These are the same values the getters fall back to on a type mismatch. The file list is
		// a fresh one built by getDefaultFileList.
		this(false, "default", "", "spc-pvk", "default", "", getDefaultFileList());
	}
	
	public DigitalSignature(boolean enable, String option, String password, String certificateType, String qnapOption, 
							String qnapPassword, List fileList)
	{
		// Passes this class's fully qualified name as the setting class name; subclasses reach the
		// protected constructor with their own name instead.
		this("com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature", enable, option, password, certificateType,
			 qnapOption, qnapPassword, fileList);
	}
	
	protected DigitalSignature(String classname, boolean enable, String option, String password, String certificateType,
							   String qnapOption, String qnapPassword, List fileList)
	{
		// Java runs the parent constructor first, and only then do the setters below write each
		// value into the inherited store through updateValue.
		super(classname, false, fileList);

		setEnable(enable);
		setOption(option);
		setPassword(password);
		setCertificateType(certificateType);
		setQnapOption(qnapOption);
		setQnapPassword(qnapPassword);
	}
	
	//
	// ****** Public methods ******
	//
	
	//
	// *** setter / getter ***
	//
	
	public boolean isEnable()
	{
		try
		{
			// A stored value of the wrong type reads as disabled instead of throwing.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}
	
	/**
	 * Each string getter catches a type mismatch and returns the default the no-arg constructor
	 * stores: default for the options, spc-pvk for the certificate type, and an empty string for
	 * the passwords.
	 */
	public String getOption()
	{
		try
		{
			return getStringValue("option");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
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
		catch (SettingException$InvalidValueTypeExpt e)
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
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPassword(String password)
	{
		updateValue("password", password);
	}
	
	public String getQnapOption()
	{
		try
		{
			// Unlike the getters above, the QNAP getters also pass their fallback as a second
			// argument to getStringValue, so one value serves both that call and the catch.
			return getStringValue("qnap-option", "default");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "default";
		}
	}
	
	public void setQnapOption(String option)
	{
		updateValue("qnap-option", option);
	}

	public String getQnapPassword()
	{
		try
		{
			return getStringValue("qnap-password", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setQnapPassword(String password)
	{
		updateValue("qnap-password", password);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Subclass instances pass this check too, so a subclass object is judged only on the
		// settings compared below.
		if (obj instanceof DigitalSignature == false)
		{
			return false;
		}

		DigitalSignature that = (DigitalSignature)obj;
		
		// Settings are compared through their getters, so two objects whose stored values both
		// fall back to the same default compare equal.
		if (isEnable() != that.isEnable())
		{
			return false;
		}

		if (!StringUtil.isEqual(getOption(), that.getOption()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPassword(), that.getPassword()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getCertificateType(), that.getCertificateType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getQnapOption(), that.getQnapOption()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getQnapPassword(), that.getQnapPassword()))
		{
			return false;
		}
		
		// File lists are compared last, through ListUtil, and only after every scalar setting has
		// matched.
		if (!ListUtil.isEqual(getFileList(), that.getFileList()))
		{
			return false;
		}
				
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Lists each setting in the same order equals checks them, followed by the file list
		// rendered by ListUtil.
		return "Digital Signature: Enable = " + isEnable() + ", Option = " + getOption() + ", Password = " + 
			   getPassword() + ", Certificate Type = " + getCertificateType() + ", Qnap Option = " + getQnapOption() + 
			   ", Qnap Password = " + getQnapPassword() + ", File List = " + ListUtil.listToString(getFileList());
	}

	public DigitalSignature clone()
	{
		// Starts from a fully defaulted instance and has the inherited clone fill it from this
		// object.
		return (DigitalSignature)clone(new DigitalSignature());
	}
	
	public DigitalSignature copy(IKey copyWhat)
	{
		// A null key is handled as a full clone of this object.
		if (copyWhat == null)
		{
			return clone();
		}
		else if (copyWhat instanceof DigitalSignature == false)
		{
			// Any key that is not a DigitalSignature is refused before the parent copy runs.
			throw new IllegalArgumentException("[DigitalSignature.copy] Incompatible type, DigitalSignature object is required.");
		}

		return (DigitalSignature)super.copy(copyWhat);
	}
	
	public static List getDefaultFileList()
	{
		// Builds a new list on every call, so instances created from the defaults never share one
		// list object.
		List list = new ArrayList();
		// Six entries in fixed order: the SPC credentials, PVK key and PFX certificate, then the
		// QNAP package certificate, key and CA certificate.
		addFileBean(BrandFile.MYCREDENTIALS_SPC, list);
		addFileBean(BrandFile.MYPRIVATEKEY_PVK, list);
		addFileBean(BrandFile.MYCERT_PFX, list);
		addFileBean(BrandFile.QNAP_PACKAGE_CERT, list);
		addFileBean(BrandFile.QNAP_PACKAGE_KEY, list);
		addFileBean(BrandFile.QNAP_PACKAGE_CA_CERT, list);
		
		return list;
	}
	
}
