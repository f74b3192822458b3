/*
 * Holds one retention run's version and run time as string values of a settings key, and its
 * retained jobs as RetainJob sub-keys. Getters turn a wrongly typed value into an empty string,
 * null arguments to the list and job setters are ignored, and equality compares version, run time
 * and job list.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class RunRecord extends Key
{
	public RunRecord()
	{
		// The empty job list passes the null check in setRetainJobList, so the new key's sub-keys
		// are replaced with none.
		this("", "", new LinkedList<RetainJob>());
	}

	public RunRecord(String version, String runTime, List<RetainJob> retainJobList)
	{
		super("com.ixdaria.cloudbacko.util.retention.RunRecord");
		setVersion(version);
		setRunTime(runTime);
		setRetainJobList(retainJobList);
	}

	public String getVersion()
	{
		try
		{
			return getStringValue("version");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setVersion(String version)
	{
		updateValue("version", version);
	}

	public String getRunTime()
	{
		try
		{
			return getStringValue("run-time");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setRunTime(String runTime)
	{
		updateValue("run-time", runTime);
	}

	public List<RetainJob> getRetainJobList()
	{
		return getSubKeys(RetainJob.class);
	}

	public void setRetainJobList(List<RetainJob> retainJobList)
	{
		// Null leaves the current jobs in place, whereas an empty list replaces them with none.
		if (retainJobList == null)
		{
			return;
		}

		replaceAllSubKeys(retainJobList);
	}

	public RetainJob getRetainJob(String id)
	{
		// The cast throws ClassCastException if the matching sub-key is not a RetainJob.
		return (RetainJob) getSubKeyByID(id);
	}

	public void addRetainJob(RetainJob retainJob)
	{
		if (retainJob == null)
		{
			return;
		}

		addSubKey(retainJob);
	}

	public void removeRetainJob(RetainJob retainJob)
	{
		if (retainJob == null)
		{
			return;
		}

		removeSubKeys(retainJob);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof RunRecord))
		{
			return false;
		}

		RunRecord other = (RunRecord) obj;

		if (!StringUtil.isEqual(getVersion(), other.getVersion()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getRunTime(), other.getRunTime()))
		{
			return false;
		}

		if (!ListUtil.equalsNullable(getRetainJobList(), other.getRetainJobList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Run Record: Version = " + getVersion() + ", Run Time = " + getRunTime() + ", Retain Job List = [" + ListUtil.listToString(getRetainJobList()) + "]";
	}

	@Override
	public RunRecord clone()
	{
		// Starts from an empty record so the base clone can fill it from this one.
		return (RunRecord) clone(new RunRecord());
	}

	@Override
	public RunRecord copy(IKey key)
	{
		// A null source yields a clone of this record, and a key of any other type throws
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof RunRecord))
		{
			throw new IllegalArgumentException("[RunRecord.copy] Incompatible type, RunRecord object is required.");
		}

		return (RunRecord) super.copy(key);
	}
}
