/*
 * Holds one retention job, identified by a job ID string stored as a value under the RETAIN_JOB
 * key name; RunRecord gathers these as sub-keys.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.StringUtil;

public class RetainJob extends Key
{
	public RetainJob()
	{
		this("");
	}

	public RetainJob(String sJobID)
	{
		super(RETAIN_JOB);

		setJobID(sJobID);
	}

	public String getJobID()
	{
		try
		{
			return super.getStringValue(JOB_ID);
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			// An invalid value type reads as an empty ID rather than failing, so equals and
			// toString still work.
			return "";
		}
	}

	public void setJobID(String s)
	{
		super.updateValue(JOB_ID, s);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(RETAIN_JOB))
			throw new SettingException("Namespace must be " + RETAIN_JOB);
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality rests only on the job ID, so two jobs whose IDs are both "a" are equal.
		if ((o != null) && (o instanceof RetainJob))
		{
			RetainJob rj = (RetainJob)o;
			if (!StringUtil.isEqual(getJobID(), rj.getJobID()))
				return false;
			return true;
		}
		return false;
	}

	@Override
	public String toString()
	{
		return "Retain Job ID = " + getJobID();
	}

	@Override
	public RetainJob clone()
	{
		return clone(new RetainJob());
	}

	public RetainJob clone(RetainJob kTarget)
	{
		// A null target falls back to cloning into a fresh RetainJob, so the result is never null.
		if (kTarget == null)
			return clone();

		super.clone(kTarget);

		return kTarget;
	}

	public static final String RETAIN_JOB = "com.ixdaria.cloudbacko.util.retention.RetainJob";

	public static final String JOB_ID = "job-id";
}
