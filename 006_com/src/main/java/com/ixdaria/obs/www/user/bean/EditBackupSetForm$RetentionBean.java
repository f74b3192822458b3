/*
 * Form bean for one backup set's retention choice: a unit, a period and an option, plus a list of
 * retention sets searched and pruned by retention id. The two-argument constructor files its input
 * under either the customize unit or the option unit. Retention and setting ids default to the
 * clock time in milliseconds at construction, so beans made in the same millisecond share ids.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$RetentionBean
                                            extends SerializableActionForm
{
	private String unit = "";

	private String period = "";

	private String option = "";

	public final static String DAYS = "DAYS";

	public final static String JOBS = "JOBS";

	public final static String CUSTOMIZE = "CUSTOMIZE";

	public final static String OPTION = "OPTION";

	public final static String DEFAULT_PERIOD = "7";

	private ArrayList crSetList = new ArrayList(1);

	/**
	 * A single set held apart from crSetList; getRetentionSet() returns this one, while
	 * getRetentionSet(long) searches the list.
	 */
	private EditBackupSetForm$RetentionSet retentionSet = new EditBackupSetForm$RetentionSet();

	private String backupSetId = "0";

	private long retentionId = System.currentTimeMillis();

	private String retentionName = "";

	private boolean overLapSensitive = false;

	private long settingId = System.currentTimeMillis();

	private String settingName = "";

	public EditBackupSetForm$RetentionBean()
	{
	}

	public EditBackupSetForm$RetentionBean(String unit_in, String period_in)
	{
		// Example: ("CUSTOMIZE", "7") keeps unit CUSTOMIZE with an empty option, while ("DAYS",
		// "7") stores unit OPTION, option DAYS and period 7.
		if(EditBackupSetForm$RetentionBean.CUSTOMIZE.equals(unit_in))
		{
			unit = unit_in;
			period = period_in;
		}
		else
		{
			unit = EditBackupSetForm$RetentionBean.OPTION;
			option = unit_in;
			period = period_in;
		}
	}

	public void setOption(String option_in)
	{
		option = option_in;
	}

	public String getOption()
	{
		return option;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit_in)
	{
		unit = unit_in;
	}

	public String getPeriod()
	{
		return period;
	}

	public void setPeriod(String period_in)
	{
		period = period_in;
	}

	public void setRetentionSet(EditBackupSetForm$RetentionSet o)
	{
		retentionSet = o;
	}

	public EditBackupSetForm$RetentionSet getRetentionSet()
	{
		return retentionSet;
	}

	public void setBackupSetId(String str)
	{
		backupSetId = str;
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public void addRetentionSet(EditBackupSetForm$RetentionSet ob_in)
	{
		crSetList.add(ob_in);
	}

	/**
	 * Linear scan that returns the first set whose retention id matches, or null when none does.
	 */
	public EditBackupSetForm$RetentionSet getRetentionSet(long id_in)
	{
		Iterator iter = crSetList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$RetentionSet crs = (EditBackupSetForm$RetentionSet)iter.next();

			if(id_in == crs.getRetentionId())
			{
				return crs;
			}
		}

		return null;
	}

	/**
	 * Unlike the lookup, this keeps scanning after a match, so every set with that id is removed;
	 * removing through the iterator avoids ConcurrentModificationException.
	 */
	public void removeRetentionSet(long id_in)
	{
		Iterator iter = crSetList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$RetentionSet crs = (EditBackupSetForm$RetentionSet)iter.next();

			if(id_in == crs.getRetentionId())
			{
				iter.remove();
			}
		}
	}

	public void setRetentionName(String str)
	{
		retentionName = str;
	}

	public String getRetentionName()
	{
		return retentionName;
	}

	public void setSettingName(String str)
	{
		settingName = str;
	}

	public String getSettingName()
	{
		return settingName;
	}

	public long getSettingId()
	{
		return settingId;
	}

	public void setSettingId(long l)
	{
		settingId = l;
	}

	public long getRetentionId()
	{
		return retentionId;
	}

	public void setRetentionId(long l)
	{
		retentionId = l;
	}

	public void setOverLapSensitive(boolean b)
	{
		overLapSensitive = b;
	}

	public boolean getOverLapSensitive()
	{
		return overLapSensitive;
	}

	public void setCrSetList(ArrayList o)
	{
		crSetList = o;
	}

	/**
	 * Returns the live list, so changes made by the caller show up in later lookups and removals.
	 */
	public ArrayList getCrSetList()
	{
		return crSetList;
	}

	@Override
	public void reset(ActionMapping actionmapping, HttpServletRequest httpservletrequest)
	{
		// Struts runs reset before populating the form, and an unticked checkbox sends no
		// parameter, so clearing the flag here is what lets it turn false.
		overLapSensitive = false;
	}
}
