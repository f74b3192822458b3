/*
 * Models a source stored as a settings key whose only own value is its "path" entry, which the
 * constructor writes. Equality and the removeEmpty list filter both depend only on that path.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractSource extends Key
{
	// Constructors
	public AbstractSource(String sKeyName, String sPath)
	{
		super(sKeyName, false, true);
		
		setPath(sPath);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		return "";
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	public String getPath()
	{
		String sValue = "";
		
		// If reading "path" throws DefaultSettingException, the error is swallowed and "" is
		// returned.
		try
		{
			sValue = getStringValue("path");
		}
		catch (DefaultSettingException e)
		{
		}
		
		return sValue;
	}
	
	public void setPath(String sValue)
	{
		updateValue("path", sValue);
	}
	
	@Override
	public boolean equals(Object oObject)
	{
		if (!(oObject instanceof AbstractSource))
		{
			return false;
		}
		
		AbstractSource oSource = (AbstractSource)oObject;
		
		// Only the path is compared, so two different subclasses holding the same path are equal.
		if (!StringUtil.isEqual(getPath(), oSource.getPath()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public abstract String toString();
	
	@Override
	public abstract AbstractSource clone();
	
	public static void removeEmpty(List<? extends AbstractSource> oList)
	{
		if (oList == null || oList.isEmpty())
		{
			return;
		}
		
		// Removal goes through the iterator so the list can be changed during the loop; the list
		// must support remove.
		Iterator<? extends AbstractSource> oIterator = oList.iterator();
		while (oIterator.hasNext())
		{
			AbstractSource oSource = oIterator.next();
			String sPath = oSource != null ? oSource.getPath() : null;
			// Null entries and paths that are empty after trimming are dropped, e.g. a path of "
			// " is removed.
			if (sPath == null || "".equals(sPath.trim()))
			{
				oIterator.remove();
			}
		}
		
		return;
	}
}
