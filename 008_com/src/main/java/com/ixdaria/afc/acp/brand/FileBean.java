/*
 * Describes one branding file as a Key: its type, name, path, last-uploaded time and raw bytes
 * ("substance") are stored Key values. A local file path is kept only in memory and left out of
 * JSON. Getters return "", -1 or an empty array when a value is missing. equals compares every
 * field, including the local path and the byte contents. copy moves the local path across by hand
 * before delegating to Key.
 */
package com.ixdaria.afc.acp.brand;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.ByteArrayFormatter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Arrays;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class FileBean extends Key
{
	private String localFilePath;

	public FileBean()
	{
		this("", "", "");
	}

	public FileBean(String type, String name, String path)
	{
		super("com.ixdaria.afc.acp.brand.FileBean", false, true);
		setType(type);
		setName(name);
		setPath(path);
	}

	public FileBean(String type, String name, String path, long lastUploaded, byte[] substance)
	{
		this(type, name, path);
		// The three-argument constructor sets neither of these, so until they are set the getters
		// can only return their fallbacks of -1 and an empty array.
		setLastUploaded(lastUploaded);
		setSubstance(substance);
	}

	@JsonIgnore
	public void setLocalFilePath(String path)
	{
		localFilePath = path;
	}

	@JsonIgnore
	public String getLocalFilePath()
	{
		return localFilePath;
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch(DefaultSettingException e)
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
		catch(DefaultSettingException e)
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
		catch(DefaultSettingException e)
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
		catch(DefaultSettingException e)
		{
			// -1 marks that no upload time is recorded.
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
		catch(DefaultSettingException e)
		{
			// A new empty array is built on each call, so callers never share the fallback object.
			return new byte[]{};
		}
	}

	public void setSubstance(byte[] substance)
	{
		updateValue("substance", substance);
	}

	public boolean equals(Object obj)
	{
		// The type check comes before the identity check, so a null argument returns false.
		if(!(obj instanceof FileBean))
		{
			return false;
		}

		if(this == obj)
		{
			return true;
		}

		FileBean other = (FileBean)obj;

		if(!StringUtil.isEqual(getType(), other.getType()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getName(), other.getName()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getPath(), other.getPath()))
		{
			return false;
		}

		if(getLastUploaded() != other.getLastUploaded())
		{
			return false;
		}

		if(!StringUtil.isEqual(getLocalFilePath(), other.getLocalFilePath()))
		{
			return false;
		}

		// Arrays.equals compares the byte contents, not the array references.
		if(!Arrays.equals(getSubstance(), other.getSubstance()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		// The bytes are rendered through ByteArrayFormatter rather than the array's default
		// toString.
		String s = "File Bean: " +
				"Type = " + getType() +
				", Name = " + getName() +
				", Path = " + getPath() +
				", Last Uploaded = " + getLastUploaded() +
				", Local File Path = " + getLocalFilePath() +
				", Substance = " + ByteArrayFormatter.format(getSubstance())
				;

		return s;
	}

	public FileBean clone()
	{
		// The result is a fresh FileBean filled by Key's clone.
		return (FileBean) clone(new FileBean());
	}

	public FileBean copy(Copyable key)
	{
		// A null target gives a clone. Any type other than FileBean throws.
		if(key == null)
		{
			return clone();
		}

		if(!(key instanceof FileBean))
		{
			throw new IllegalArgumentException("[FileBean.copy] Incompatible type, FileBean object is required.");
		}

		// the local file path is not a stored value, so it is carried over by hand
		((FileBean)key).setLocalFilePath(getLocalFilePath());

		return (FileBean)super.copy(key);
	}

	/**
	 * This behaves like Key's getID and is only hidden from JSON.
	 */
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

}
