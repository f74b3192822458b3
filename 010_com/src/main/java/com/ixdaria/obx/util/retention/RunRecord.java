package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RunRecord extends Key
{
	public RunRecord()
	{
		this("", "", new ArrayList<RetainJob>());
	}

	public RunRecord(String sVersion, String sRunTime, ArrayList<RetainJob> alRetainJob)
	{
		super(RUNRECORD);

		setVersion(sVersion);
		setRunTime(sRunTime);
		setRetainJobList(alRetainJob);
	}

	/**
	 * Gets the version stored in this RunRecord
	 * @return The version stored in this RunRecord, or an empty string if the value is invalid
	 */
	public String getVersion()
	{
		String sVersion;
		try
		{
			sVersion = super.getStringValue(VERSION);
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			sVersion = "";
		}
		return sVersion;
	}

	public void setVersion(String s)
	{
		super.updateValue(VERSION, s);
	}

	/**
	 * Gets the run time stored in this RunRecord
	 * @return the run time stored in this RunRecord, or an empty string if the value is invalid
	 */
	public String getRunTime()
	{
		String sRunTime;
		try
		{
			sRunTime = super.getStringValue(RUN_TIME);
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			sRunTime = "";
		}
		return sRunTime;
	}

	public void setRunTime(String s)
	{
		super.updateValue(RUN_TIME, s);
	}

	/**
	 * Gets the list of retain jobs
	 */
	public ArrayList<RetainJob> getRetainJobList()
	{
		Collection sks = null;
		try
		{
			// Only sub keys named as retain jobs are read. The result is a new list, so adding to
			// or removing from it leaves this record's sub keys unchanged.
			sks = getSubKeys(RetainJob.RETAIN_JOB);
		}
		catch (com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Absent or null sub keys give an empty list, never null.
			return new ArrayList<RetainJob>();
		}

		if (sks == null)
			return new ArrayList<RetainJob>();

		ArrayList<RetainJob> al = new ArrayList();
		for (Iterator it = sks.iterator(); it.hasNext(); )
		{
			Key k = (Key)it.next();
			// Sub keys that are not RetainJob instances are skipped rather than failing the cast.
			if (!(k instanceof RetainJob))
				continue;

			al.add((RetainJob)k);
		}

		return al;
	}

	public void setRetainJobList(ArrayList<RetainJob> alRetainJob)
	{
		// A null list is ignored and leaves the current sub keys in place.
		if (alRetainJob == null)
			return;

		super.setSubKeys(alRetainJob);
	}

	/**
	 * Gets a retain job by its ID
	 * @param s The ID of the retain job
	 * @return The retain job with the given ID
	 */
	public RetainJob getRetainJob(String s)
	{
		// Throws ClassCastException if the sub key found is not a RetainJob.
		return (RetainJob)getSubKeyByID(s);
	}

	public void addRetainJob(RetainJob kRJ)
	{
		// Null jobs are ignored here and in removeRetainJob.
		if (kRJ == null)
			return;

		addSubKey(kRJ);
	}

	public void removeRetainJob(RetainJob kRJ)
	{
		if (kRJ == null)
			return;

		removeSubKey(kRJ);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(RUNRECORD))
			throw new SettingException("Namespace must be " + RUNRECORD);
	}

	@Override
	public boolean equals(Object o)
	{
		// Records are equal when version, run time and retain job list all match.
		if ((o != null) && (o instanceof RunRecord))
		{
			RunRecord rr = (RunRecord)o;
			if (!StringUtil.isEqual(getVersion(), rr.getVersion()))
				return false;		
			if (!StringUtil.isEqual(getRunTime(), rr.getRunTime()))
				return false;
			if (!CollectionUtil.isEqual(getRetainJobList(), rr.getRetainJobList()))
				return false;		
			return true;
		}
		else
			return false;
	}

	@Override
	public String toString()
	{
		return "Run Record: Version = " + getVersion() +
				", Run Time = " + getRunTime() +
				", Retain Job List = [" + CollectionUtil.toString(getRetainJobList()) + "]";
	}

	@Override
	public RunRecord clone()
	{
		return clone(new RunRecord());
	}

	public RunRecord clone(RunRecord kTarget)
	{
		// A null target falls back to cloning into a fresh RunRecord.
		if (kTarget == null)
			return clone();

		super.clone(kTarget);

		return kTarget;
	}

	public static final String RUNRECORD = "com.ixdaria.cloudbacko.util.retention.RunRecord";

	public static final String VERSION = "version";

	public static final String RUN_TIME = "run-time";
}
