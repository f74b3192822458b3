package com.ixdaria.afc.acp.brand;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ByteUtil;

import java.util.Arrays;
import java.util.Objects;

@SuppressWarnings("serial")
public class FileBean extends Key
{
	/**
	 * The local file path is a plain field, not a stored value. It is not part of the key's saved
	 * values and is carried across only by copy().
	 */
	private String strLocalFilePath = null;
	
	public FileBean()
	{
		this("", "", "");
	}
	
	public FileBean(String strType, String strName, String strPath)
	{
		// The two flags passed to the super constructor are kept as given; the type, name and path
		// start as empty strings in the default constructor.
		super("com.ixdaria.afc.acp.brand.FileBean", false, true);
		setType(strType);
		setName(strName);
		setPath(strPath);
	}
	
	/**
	 * The extra fields are set only after the three basic values are in place, because this
	 * constructor chains to the three-argument one.
	 */
	public FileBean(String strType, String strName, String strPath, long lLastUploaded, byte[] byteSubstance)
	{
		this(strType, strName, strPath);
		setLastUploaded(lLastUploaded);
		setSubstance(byteSubstance);
	}
	
	public void setLocalFilePath(String strLocalFilePath)
	{
		this.strLocalFilePath = strLocalFilePath;
	}
	
	public String getLocalFilePath()
	{
		return strLocalFilePath;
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
	
	public void setType(String value)
	{
		updateValue("type", value);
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
	
	public void setName(String value)
	{
		updateValue("name", value);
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
	
	public void setPath(String value)
	{
		updateValue("path", value);
	}
	
	public long getLastUploaded()
	{
		try
		{
			return getLongValue("last-uploaded");			
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// If the stored value has the wrong type, -1 is returned, so callers can treat -1 as
			// "no upload time" instead of a real timestamp.
			return -1;
		}
	}
	
	public void setLastUploaded(long value)
	{
		updateValue("last-uploaded", value);
	}
	
	public byte[] getSubstance()
	{
		try
		{
			return getBinaryValue("substance");			
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// If the stored value has the wrong type, an empty array is returned rather than null.
			return new byte[0];
		}
	}
	
	public void setSubstance(byte[] value)
	{
		updateValue("substance", value);
	}
	
	/**
	 * Compares one object against this object to determine whether if they are equal or not.
	 * 
	 * @param obj is an object of type Object.
	 * 
	 * @return true if they are equal else false.
	 */
	public boolean equals(Object obj)
	{
		// The type check comes first, so a null argument returns false before the identity test.
		if (!(obj instanceof FileBean))
		{
			return false;
		}
		
		if(this == obj)
		{
			return true;
		}
		
		FileBean objFB = (FileBean) obj;
		
		if (!StringUtil.isEqual(getType(), objFB.getType()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getName(), objFB.getName()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getPath(), objFB.getPath()))
		{
			return false;
		}
		if (getLastUploaded() != objFB.getLastUploaded())
		{
			return false;
		}
		// The local path may be null, so Objects.equals is used here instead of StringUtil.
		if (!Objects.equals(getLocalFilePath(), objFB.getLocalFilePath()))
		{
			return false;
		}
		// The file contents are compared byte by byte, not by array reference.
		if (!Arrays.equals(getSubstance(), objFB.getSubstance()))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Gets a string definition for this object.
	 * 
	 * @returns a string definition for this object.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("File Bean: ");
		sb.append("Type = ").append(getType()).append(", ");
		sb.append("Name = ").append(getName()).append(", ");
		sb.append("Path = ").append(getPath()).append(", ");
		sb.append("Last Uploaded = ").append(getLastUploaded()).append(", ");
		sb.append("Local File Path = ").append(getLocalFilePath()).append(", ");
		// ByteUtil formats the bytes for display instead of printing the array reference.
		sb.append("Substance = ").append(ByteUtil.toDisplayString(getSubstance()));
		
		return sb.toString();
	}
	
	/**
	 * Creates a duplicated copy of this object.
	 * 
	 * @return an instance of this class.
	 */
	public FileBean clone()
	{
		return (FileBean) clone(new FileBean());
	}
	
	/**
	 * Creates a disposable clone of this object.
	 * @param obj is the template to create the clone.
	 *
	 * @return an instance of this class.
	 */	
	public FileBean copy(IKey obj)
	{
		// A null target means the caller wants a new copy, so this falls back to clone().
		if (obj == null)
		{
			return clone();
		}
		
		if (!(obj instanceof FileBean))
		{
			throw new IllegalArgumentException("[FileBean.copy] Incompatible type, FileBean object is required.");
		}
		
		((FileBean) obj).setLocalFilePath(getLocalFilePath());
		return (FileBean) super.copy(obj);
	}

	// Public override of the super class method.
	public String getID()
	{
		return super.getID();
	}
}
