package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Subclass of Key to store storage size in dedupe size and original size
 */
public class Storage extends Key
{
	
	public Storage()
	{
		super(Storage.class.getName());
	}
	
	/**
	 * Both sizes are stored as long values on this key.
	 */
	public Storage(long dedupeSize, long origSize)
	{
		this();
		setDedupeSize(dedupeSize);
		setOriginalSize(origSize);
	}
	
	/**
	 * @param dedupeSize
	 *            the dedupeSize to set
	 */
	public void setDedupeSize(long dedupeSize)
	{
		updateValue("dedupe-size", dedupeSize);
	}
	
	/**
	 * @return the dedupeSize
	 */
	public long getDedupeSize()
	{
		// A stored value of the wrong type yields 0, and getOriginalSize does the same. The caller
		// cannot tell this apart from a real size of 0.
		long dedupeSize = 0;
		try
		{
			dedupeSize = getLongValue("dedupe-size");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			dedupeSize = 0;
		}
		return dedupeSize;
	}
	
	/**
	 * @param origSize
	 *            the origSize to set
	 */
	public void setOriginalSize(long origSize)
	{
		updateValue("original-size", origSize);
	}
	
	/**
	 * @return the origSize
	 */
	public long getOriginalSize()
	{
		long origSize = 0;
		try
		{
			origSize = getLongValue("original-size");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			origSize = 0;
		}
		return origSize;
	}
	
}
