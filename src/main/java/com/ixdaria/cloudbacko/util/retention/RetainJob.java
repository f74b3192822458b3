/*
 * Wraps one retention job ID as a settings Key with a single job-id value; two RetainJob objects
 * are equal when their IDs, read through getJobID, match.
 */
package com.ixdaria.cloudbacko.util.retention;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class RetainJob extends Key
{
  public RetainJob()
  {
    this("");
  }

  public RetainJob(String jobId)
  {
    super("com.ixdaria.cloudbacko.util.retention.RetainJob");
    setJobID(jobId);
  }

  /**
   * A wrong-typed stored value makes this return an empty string instead of throwing.
   */
  public String getJobID()
  {
    try
    {
      return getStringValue("job-id");
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
    }
    return "";
  }

  public void setJobID(String jobId)
  {
    updateValue("job-id", jobId);
  }

  public void validate()
    throws SettingException
  {
    String keyName;
    // Rejects a key whose name differs from the RetainJob namespace set by the constructor.
    if (!(keyName = getKeyName()).equals("com.ixdaria.cloudbacko.util.retention.RetainJob"))
      throw new SettingException("Namespace must be com.ixdaria.cloudbacko.util.retention.RetainJob");
  }

  public boolean equals(Object obj)
  {
    if ((obj == null) || (!(obj instanceof RetainJob)))
    {
      return false;
    }
    RetainJob job;
    if (!StringUtil.isEqual(getJobID(), (job = (RetainJob)obj).getJobID()))
    {
      return false;
    }
    return true;
  }

  public String toString()
  {
    return "Retain Job ID = " + getJobID();
  }

  public RetainJob clone()
  {
    return clone(new RetainJob());
  }

  /**
   * A null target falls back to clone(), which supplies a fresh RetainJob; otherwise the given job
   * is passed to Key.clone and returned.
   */
  public RetainJob clone(RetainJob job)
  {
    if (job == null)
    {
      return clone();
    }
    super.clone(job);

    return job;
  }
}
