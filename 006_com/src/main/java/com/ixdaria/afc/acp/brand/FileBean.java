package com.ixdaria.afc.acp.brand;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileUtil2;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Arrays;

/**
 * Specifies a file.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS,
              include=JsonTypeInfo.As.PROPERTY,
              property="@class")
@JsonIgnoreProperties({"Values","Id"})
public class FileBean extends Key
{
	public FileBean()
	{
		this("", "", "", -1, new byte[1]);
	}
	
	public FileBean(String sType, String sName, String sPath, long iLastUploaded, byte[] abSubstance)
	{
		super("com.ixdaria.afc.acp.brand.FileBean", false, true);
		
		setType(sType);
		setName(sName);
		setPath(sPath);
		setLastUploaded(iLastUploaded);
		setSubstance(abSubstance);
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setType(String type)
	{
		updateValue("type", type);
	}

	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	public String getPath()
	{
		try
		{
			return getStringValue("path");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPath(String path)
	{
		updateValue("path", path);
	}

	public long getLastUploaded()
	{
		try
		{
			return getLongValue("last-uploaded");
		}
		catch (SettingException$InvalidValueTypeExpt e)			
		{
			return -1;
		}
	}

	public void setLastUploaded(long lastUploaded)
	{
		updateValue("last-uploaded", lastUploaded);
	}

	public byte[] getSubstance()
	{
		try
		{
			return getBinaryValue("substance");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return new byte[1];
		}
	}

	public void setSubstance(byte[] substance)
	{
		updateValue("substance", substance);
	}
	
	/**
	 * Validates this {@link FileBean}. Any problem in the contents will be reflected by the {@link SettingException} thrown.
	 * 
	 * @throws SettingException
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.FileBean")) throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.FileBean");
	}
	
	/**
	 * Returns true is specified {@link Object} is equivalent to this {@link FileBean}.
	 * 
	 * @param obj {@link Object} to be compared for equality.
	 * @return True is specified {@link Object} is equivalent to this {@link FileBean}, false otherwise.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FileBean)) return false;
		else
		{
			FileBean target = (FileBean)obj;
			if (!StringUtil.isEqual(getType(), target.getType())) return false;
			if (!StringUtil.isEqual(getName(), target.getName())) return false;
			if (!StringUtil.isEqual(getPath(), target.getPath())) return false;
			if (getLastUploaded() != target.getLastUploaded()) return false;
			if (!Arrays.equals(getSubstance(), target.getSubstance())) return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		return "File Bean: Type = " + getType() + ", Name = " + getName() + ", Path = " + getPath() + ", Last Uploaded = " + getLastUploaded() + ", Substance = " + FileUtil2.toHexString(getSubstance());
	}
	
	/**
	 * Creates and returns a copy of this {@link FileBean}.
	 * 
	 * @return Copy of this {@link FileBean}.
	 */
	public FileBean clone()
	{
		return clone(new FileBean());
	}
	
	/**
	 * Creates and copies the values of this {@link FileBean} into a target {@link FileBean}.
	 * 
	 * @param clone Target {@link FileBean} for copying the values into.
	 * 
	 * @return Target {@link FileBean}.
	 */
	public FileBean clone(FileBean clone)
	{
		if (clone == null) return clone();
		else
		{
			super.clone(clone);
		}

		return clone;
	}
}
