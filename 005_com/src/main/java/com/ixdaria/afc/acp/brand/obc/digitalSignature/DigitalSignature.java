/*
 * Holds a brand's digital-signing settings as named values on a CustomFiles key: an enable flag,
 * an option, a password, a certificate type, a second option and password pair, and a list of
 * signing files. Every public constructor funnels into the protected one, which hands the file
 * list to the superclass and then writes each value through its setter. When a stored value has
 * the wrong type, the getters fall back to the same defaults the no-argument constructor uses.
 * equals and toString read every value through those getters, while clone and copy build on the
 * superclass's copying into a fresh or given instance.
 */
package com.ixdaria.afc.acp.brand.obc.digitalSignature;

import com.ixdaria.afc.acp.brand.BrandResource;
import com.ixdaria.afc.acp.brand.IBrandSetting;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DigitalSignature
	extends
		CustomFiles
	implements
		IBrandSetting
{
	public DigitalSignature()
	{
		// Defaults are: disabled, option "default", an empty password, certificate type "spc-pvk",
		// second option "default", an empty second password, and a freshly built six-entry file
		// list.
		this(false, "default", "", "spc-pvk", "default", "", getDefaultFileList());
	}

	public DigitalSignature(boolean isEnable, String option, String password, String certificateType, String qnapOption, String qnapPassword, List fileList)
	{
		// Passes this class's name as the product class name; subclasses use the protected
		// constructor to pass their own.
		this(DigitalSignature.class.getName(), isEnable, option, password, certificateType, qnapOption, qnapPassword, fileList);
	}

	protected DigitalSignature(String prodClassName, boolean isEnable, String option, String password, String certificateType, String qnapOption, String qnapPassword, List filesList)
	{
		super(prodClassName, false, filesList);

		setEnable(isEnable);
		setOption(option);
		setPassword(password);
		setCertificateType(certificateType);
		setQnapOption(qnapOption);
		setQnapPassword(qnapPassword);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		// Reached only when the stored value is not a boolean, in which case the flag reads as
		// disabled.
		return false;
    }

	public void setEnable(boolean isEnable)
	{
		updateValue("enable", isEnable);
	}

	public String getOption()
	{
		try
		{
			return getStringValue("option");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		// This fallback matches the constructor default, so a mistyped value reads the same as an
		// untouched setting.
		return "default";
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
		}
		return "spc-pvk";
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
		}
		return "";
	}

	public void setPassword(String password)
	{
		updateValue("password", password);
	}

	public String getQnapOption()
	{
		try
		{
			// Unlike the first option getter, this read uses the two-argument form and passes
			// "default" as its fallback, besides catching a type error.
			return getStringValue("qnap-option", "default");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "default";
	}

	public void setQnapOption(String qnapOption)
	{
		updateValue("qnap-option", qnapOption);
	}

	public String getQnapPassword()
	{
		try
		{
			return getStringValue("qnap-password", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setQnapPassword(String qnapPassword)
	{
		updateValue("qnap-password", qnapPassword);
	}

	public boolean equals(Object o)
	{	
		// instanceof admits subclasses; a null argument fails this test and returns false.
		if (!(o instanceof DigitalSignature))
		{
			return false;
		}
		
		DigitalSignature obj = (DigitalSignature)o;
		
		// Fields are compared in a fixed order and the first mismatch returns false. For example,
		// two instances that differ only in password pass the enable and option checks and stop at
		// the password check. Both passwords take part, so matching toString output, where
		// passwords are masked, does not imply equality.
		if (isEnable() != obj.isEnable())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getOption(), obj.getOption()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getPassword(), obj.getPassword()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getCertificateType(), obj.getCertificateType()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getQnapOption(), obj.getQnapOption()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getQnapPassword(), obj.getQnapPassword()))
		{
			return false;
		}
		
		// File lists are compared last, through ListUtil.isEqual.
		if (!ListUtil.isEqual(getFileList(), obj.getFileList()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("Digital Signature: ");
		builder.append("Enable = ").append(isEnable());
		builder.append(", ");
		builder.append("Option = ").append(getOption());
		builder.append(", ");
		// Both password values pass through StringUtil.mask before being appended.
		builder.append("Password = ").append(StringUtil.mask(getPassword()));	
		builder.append(", ");
		builder.append("Certificate Type = ").append(getCertificateType());
		builder.append(", ");
		builder.append("Qnap Option = ").append(getQnapOption());
		builder.append(", ");
		builder.append("Qnap Password = ").append(StringUtil.mask(getQnapPassword()));	
		builder.append(", ");
		builder.append("File List = ").append(ListUtil.toString(getFileList()));
		
		return builder.toString();
	}
	
	public DigitalSignature clone()
	{
		// Starts from a default instance and lets the inherited clone(target) fill it; the cast
		// expects that call to return a DigitalSignature.
		return (DigitalSignature)this.clone(new DigitalSignature());
	}
	
	public DigitalSignature copy(IKey refKey)
	{
		// A null reference means there is no target, so a fresh clone is returned instead.
		if (refKey == null)
		{
			return clone();
		}
		

		// Any other key type is refused with an IllegalArgumentException whose message reads
		// "[DigitalSignature.copy] Incompatible type, DigitalSignature object is required."
		if (!(refKey instanceof DigitalSignature))
		{
			throw new IllegalArgumentException("[" + DigitalSignature.class.getSimpleName() + ".copy] " + "Incompatible type, " + DigitalSignature.class.getSimpleName() + " object is required.");
		}
		
		return (DigitalSignature)super.copy(refKey);
	}
	
	public static List getDefaultFileList()
	{
		// Each call builds a new list, so a caller that edits the returned list does not change
		// what the next call returns. The six BrandResource entries are added in the order shown,
		// through the inherited addFileBean.
		List defaultFileList = new ArrayList();
		
		addFileBean(BrandResource.MYCREDENTIALS_SPC, defaultFileList);
		addFileBean(BrandResource.MYPRIVATEKEY_PVK, defaultFileList);
		addFileBean(BrandResource.MYCERT_PFX, defaultFileList);
		addFileBean(BrandResource.QNAP_PACKAGE_CERT, defaultFileList);
		addFileBean(BrandResource.QNAP_PACKAGE_KEY, defaultFileList);
		addFileBean(BrandResource.QNAP_PACKAGE_CA_CERT, defaultFileList);
		
		return defaultFileList;
	}
}
