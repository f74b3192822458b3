/*
 * Stores one retention run as a settings Key: string values named version and run-time, plus
 * RetainJob sub-keys. Getters read from the Key on every call rather than from fields, so
 * getRetainJobList builds a fresh list each time, and the add, remove and set methods are how the
 * stored jobs change. equals and toString are built from those same getters.
 */
package com.ixdaria.cloudbacko.util.retention;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import unnamed.ColorUtil;

public class RunRecord extends Key
{
  public RunRecord()
  {
    this("", "", new ArrayList());
  }

  public RunRecord(String version, String runTime, ArrayList<RetainJob> jobList)
  {
    super("com.ixdaria.cloudbacko.util.retention.RunRecord");
    setVersion(version);
    setRunTime(runTime);
    setRetainJobList(jobList);
  }

  /**
   * A stored value of the wrong type reads as an empty string instead of throwing; getRunTime
   * follows the same rule.
   */
  public String getVersion()
  {
    try
    {
      return getStringValue("version");
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
    }
    return "";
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
    catch (SettingException$InvalidValueTypeExpt e)
    {
    }
    return "";
  }

  public void setRunTime(String runTime)
  {
    updateValue("run-time", runTime);
  }

  /**
   * Returns an empty list when no RetainJob sub-keys are found, and skips any sub-key under that
   * name that is not a RetainJob instance.
   */
  public ArrayList<RetainJob> getRetainJobList()
  {
    Collection subKeys;
    try
    {
      subKeys = getSubKeys("com.ixdaria.cloudbacko.util.retention.RetainJob");
    }
    catch (SettingRuntimeException.ElementNotFoundExpt e)
    {
      return new ArrayList();
    }
    if (subKeys == null)
    {
      return new ArrayList();
    }
    ArrayList list = new ArrayList();
    Iterator iterator = subKeys.iterator();
    while (iterator.hasNext())
    {
      Key key;
      if ((key = (Key)iterator.next()) instanceof RetainJob)
      {
        list.add((RetainJob)key);
      }
    }
    return list;
  }

  public void setRetainJobList(ArrayList<RetainJob> jobList)
  {
    // A null list is ignored and leaves the current jobs in place.
    if (jobList == null)
    {
      return;
    }
    setSubKeys(jobList);
  }

  public RetainJob getRetainJob(String id)
  {
    // A sub-key with this ID that is not a RetainJob causes a ClassCastException.
    return (RetainJob)getSubKeyByID(id);
  }

  public void addRetainJob(RetainJob job)
  {
    if (job == null)
    {
      return;
    }
    addSubKey(job);
  }

  public void removeRetainJob(RetainJob job)
  {
    if (job == null)
    {
      return;
    }
    removeSubKey(job);
  }

  /**
   * Fails when the key name is not the RunRecord namespace that the constructor passes to Key.
   */
  public void validate() throws SettingException
  {
    String keyName;
    if (!(keyName = getKeyName()).equals("com.ixdaria.cloudbacko.util.retention.RunRecord"))
      throw new SettingException("Namespace must be com.ixdaria.cloudbacko.util.retention.RunRecord");
  }

  public boolean equals(Object obj)
  {
    if ((obj == null) || (!(obj instanceof RunRecord)))
    {
      return false;
    }
    RunRecord record;
    if (!StringUtil.isEqual(getVersion(), (record = (RunRecord)obj).getVersion()))
    {
      return false;
    }
    if (!StringUtil.isEqual(getRunTime(), record.getRunTime()))
    {
      return false;
    }
    if (!ColorUtil.listEquals(getRetainJobList(), record.getRetainJobList()))
    {
      return false;
    }
    return true;
  }

  public String toString()
  {
    return "Run Record: Version = " + getVersion() + ", Run Time = " + getRunTime() + ", Retain Job List = [" + ColorUtil.listToString(getRetainJobList()) + "]";
  }

  public RunRecord clone()
  {
    return (RunRecord)clone(new RunRecord());
  }

  /**
   * A null target falls back to a new blank RunRecord; otherwise Key.clone is given the target and
   * that same instance is returned.
   */
  public RunRecord clone(RunRecord record)
  {
    if (record == null)
    {
      return clone();
    }
    super.clone(record);

    return record;
  }
}
