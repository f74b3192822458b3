/*
 * Models a source identified by a path, kept as the "path" value of the inherited key settings.
 * Subclasses supply toString and clone. Equality compares only paths, so two sources with the same
 * path are equal whatever their other values. A static helper prunes sources without a usable path
 * from a list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the listed inherited key properties out of JSON reading and writing.
 */
@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public abstract class AbstractSource extends Key
{
	public AbstractSource(String key, String _path)
	{
		super(key, false, true);

		// Storing the path in the constructor lets getPath answer on a fresh instance.
		setPath(_path);
	}
	
	@Override
	public String getID()
	{
		// Every source reports the same empty ID.
		return "";
	}

	public String getPath()
	{
		try
		{
			return getStringValue("path");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A non-string stored path reads as empty, so removeEmpty will drop it.
			return "";
		}
	}

	public void setPath(String _path)
	{
		updateValue("path", _path);
	}

	@Override
	public void validate() throws SettingException { super.validate(); }

	@Override
	public boolean equals(Object _o)
	{
		if (!(_o instanceof AbstractSource))
		{
			return false;
		}

		AbstractSource s = (AbstractSource) _o;

		if (!StringUtil.isEqual(getPath(), s.getPath()))
		{
			return false;
		}

		return true;
	}

	@Override
	public abstract String toString();

	@Override
	public abstract AbstractSource clone();

	/**
	 * Copies this source into the given instance, or returns a new clone if it is null.
	 * 
	 * @param _desinationClone instance to copy into
	 * @return the filled instance
	 */
	public AbstractSource clone(AbstractSource _desinationClone)
	{
		if (_desinationClone == null)
		{
			// A null destination falls back to the subclass clone.
			return clone();
		}

		super.clone(_desinationClone);
		return _desinationClone;
	}

	public static void removeEmpty(List<? extends AbstractSource> _sources)
	{
		if (_sources == null || _sources.isEmpty())
		{
			return;
		}

		for (Iterator<? extends AbstractSource> itr = _sources.iterator(); itr.hasNext();)
		{
			AbstractSource source = itr.next();
			String path = source != null ? source.getPath() : null;
			// Null elements are removed too, and a path of "  " trims to "" and is removed.
			if (path == null || "".equals(path.trim()))
			{
				itr.remove();
			}
		}
	}
}
