/*
 * Stores one retained job's ID as the "job-id" value of a settings key, so it can be kept as a
 * sub-key of a run record. Equality and the string form depend on that ID alone, and clone and
 * copy return typed instances through the base key logic.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class RetainJob extends Key
{
	public RetainJob()
	{
		this("");
	}

	public RetainJob(String sJobID)
	{
		super("com.ixdaria.cloudbacko.util.retention.RetainJob");
		setJobID(sJobID);
	}

	/**
	 * A stored value of the wrong type is reported as an empty ID rather than thrown.
	 */
	public String getJobID()
	{
		try
		{
			return getStringValue("job-id");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setJobID(String sJobID)
	{
		updateValue("job-id", sJobID);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof RetainJob))
		{
			return false;
		}

		RetainJob other = (RetainJob) obj;

		if (!StringUtil.isEqual(getJobID(), other.getJobID()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Retain Job ID = " + getJobID();
	}

	@Override
	public RetainJob clone()
	{
		// Builds a fresh empty instance and lets the base class fill it from this one.
		return (RetainJob) clone(new RetainJob());
	}

	@Override
	public RetainJob copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof RetainJob))
		{
			throw new IllegalArgumentException("[RetainJob.copy] Incompatible type, RetainJob object is required.");
		}

		return (RetainJob) super.copy(key);
	}
}
