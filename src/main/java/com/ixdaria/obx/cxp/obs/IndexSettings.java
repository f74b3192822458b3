/*
 * Keeps two boolean index options, "complete" and "contain-all", as named values held by the base
 * class through updateValue and read back with getBooleanValue. Constructors store both values
 * under a fixed key ID. Cloning and copying defer to the base class's clone and copy.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Two flags, both true by default.
 */
public class IndexSettings extends Key
{
	public IndexSettings()
	{
		this(true, true);
	}

	public IndexSettings(boolean complete, boolean containAll)
	{
		super("com.ixdaria.obx.cxp.obs.IndexSettings");

		setComplete(complete);
		setContainAll(containAll);
	}

	public boolean isComplete()
	{
		try
		{
			// A value that cannot be read as boolean falls back to true, the same as the default.
			// isContainAll does likewise.
			return getBooleanValue("complete");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setComplete(boolean complete)
	{
		updateValue("complete", complete);
	}

	public boolean isContainAll()
	{
		try
		{
			return getBooleanValue("contain-all");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setContainAll(boolean containAll)
	{
		updateValue("contain-all", containAll);
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		// Overridden only to attach JsonIgnore, so Jackson leaves the read-only property out of
		// serialized JSON.
		return super.isReadOnly();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Compares only the two flags. The key ID and base state are not consulted.
		if (!(obj instanceof IndexSettings))
			return false;

		IndexSettings indexSettings = (IndexSettings) obj;

		if (isComplete() != indexSettings.isComplete())
			return false;

		if (isContainAll() != indexSettings.isContainAll())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		// Reads through the getters, so an unreadable stored value prints as true.
		return "Index Settings: Complete = " + isComplete() + ", Contain All = " + isContainAll();
	}

	@Override
	public IndexSettings clone()
	{
		// Passes a fresh default instance to the base clone and casts the result back.
		return (IndexSettings) clone(new IndexSettings());
	}

	@Override
	public IndexSettings copy(IKey key)
	{
		// A null key gives a clone of this; any other non-IndexSettings key throws.
		if (key == null)
			return clone();

		if (!(key instanceof IndexSettings))
			throw new IllegalArgumentException("[IndexSettings.copy] Incompatible type, IndexSettings object is required.");

		return copy((IndexSettings) key);
	}

	public IndexSettings copy(IndexSettings indexSettings)
	{
		if (indexSettings == null)
			return clone();

		super.copy(indexSettings);
		// Returns the argument, not this instance.
		return indexSettings;
	}
}
