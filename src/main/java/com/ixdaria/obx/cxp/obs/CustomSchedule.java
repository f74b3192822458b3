/*
 * Extends the cloud custom schedule, a run on a set date and time, with a skip-backup flag, a last
 * update time and a v6 backup type stored as named values. The string constructors parse hour,
 * minute and extra hours with Integer.parseInt before the int form passes them to the base, so
 * non-numeric text throws NumberFormatException. Constructors without an ID use the current time
 * for both ID and update time. getNextStart turns the date and time into a delay from a given
 * moment, and equals, isUpdate and clone add the three extra values to the base logic.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomSchedule extends com.ixdaria.obx.cxp.cloud.CustomSchedule implements ISchedule
{
	public CustomSchedule()
	{
		// Two separate clock reads give the ID and the last update time, so they can differ by a
		// few milliseconds.
		this(Long.toString(System.currentTimeMillis()), "Custom-Schedule", "15", "8", "0", "-1", "", false, false, System.currentTimeMillis(), "");
	}

	public CustomSchedule(String pName, String pDate, String pHour, String pMinute, String pExtraHours, boolean pEnable, boolean pSkipBackupEnable)
	{
		this(pName, pDate, pHour, pMinute, pExtraHours, "", pEnable, pSkipBackupEnable, "");
	}

	public CustomSchedule(String pName, String pDate, String pHour, String pMinute, String pExtraHours, String pBackupType, boolean pEnable, boolean pSkipBackupEnable, String pV6BackupType)
	{
		this(Long.toString(System.currentTimeMillis()), pName, pDate, pHour, pMinute, pExtraHours, pBackupType, pEnable, pSkipBackupEnable, System.currentTimeMillis(), pV6BackupType);
	}

	public CustomSchedule(String pId, String pName, String pDate, String pHour, String pMinute, String pExtraHours, String pBackupType, boolean pEnable, boolean pSkipBackupEnabled, long pLastUpdateTime, String pV6BackupType)
	{
		this(pId, pName, pDate, Integer.parseInt(pHour), Integer.parseInt(pMinute), Integer.parseInt(pExtraHours), pBackupType, pEnable, pSkipBackupEnabled, pLastUpdateTime, pV6BackupType);
	}

	public CustomSchedule(String pId, String pName, String pDate, int pHour, int pMinute, int pExtraHours, String pBackupType, boolean pEnable, boolean pSkipBackupEnabled, long pLastUpdateTime, String pV6BackupType)
	{
		// The v10 base also takes the stop minute (0, as its default form).
		super("com.ixdaria.obx.cxp.obs.CustomSchedule", pId, pName, pDate, pHour, pMinute, pExtraHours, 0, pBackupType, pEnable);

		setSkipBackupEnabled(pSkipBackupEnabled);
		setLastUpdateTime(pLastUpdateTime);
		setV6BackupType(pV6BackupType);
	}

	@Override
	public String getV6BackupType()
	{
		try
		{
			return getStringValue("v6-backup-type");
		}
		catch (SettingException$InvalidValueTypeExpt SettingException$InvalidValueTypeExpt)
		{
			return "";
		}
	}

	public void setV6BackupType(String pV6BackupType)
	{
		updateValue("v6-backup-type", pV6BackupType);
	}

	public long getNextStart(long pNow, TimeZone pTimeZone)
	{
		try
		{
			int lHour = getHour();
			int lMinute = getMinute();

			// Appending midnight lets the date be parsed in the given zone as the start of that
			// day.
			Date lDateTime = DateUtil.stringToDate(getDate() + " 000000", "yyyy-MM-dd HHmmss", Locale.US, pTimeZone);
			if (lDateTime == null)
			{
				throw new Exception("[CustomSchedule.getNextStart] Converting '" + getDate() + "' by DateUtil.StringToDate is null");
			}

			// Hour and minute become milliseconds after that midnight in long arithmetic; for
			// example 08:30 adds (480 + 30) * 60000 = 30,600,000 ms.
			long lNextStart = lDateTime.getTime() + ((lHour * 60L) + lMinute) * 60L * 1000L;
			// A start already past gives -1, as does any parse failure or exception below;
			// otherwise the result is a delay in milliseconds from pNow, not an absolute time.
			if (lNextStart < pNow) { return -1; }
			return lNextStart - pNow;
		}
		catch (Exception lExpt)
		{
			return -1;
		}
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof CustomSchedule)) { return false; }
		if (!super.equals(pObj)) { return false; }

		CustomSchedule lSchedule = (CustomSchedule) pObj;
		if (isSkipBackupEnabled() != lSchedule.isSkipBackupEnabled()) { return false; }
		if (getLastUpdateTime() != lSchedule.getLastUpdateTime()) { return false; }
		if (!StringUtil.isEqual(getV6BackupType(), lSchedule.getV6BackupType())) { return false; }

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder lStrBuf = new StringBuilder();
		lStrBuf.append("Custom Schedule: ");
		lStrBuf.append("ID = " + getID() + ", ");
		lStrBuf.append("Name = " + getName() + ", ");
		lStrBuf.append("Start = [" + toString(getTime()) + "], ");
		lStrBuf.append("Backup Type = " + getBackupType() + ", ");
		lStrBuf.append("Space Free Up Enabled = " + isSpaceFreeUpEnabled() + ", ");
		lStrBuf.append("Skip Backup Enabled = " + isSkipBackupEnabled() + ", ");
		lStrBuf.append("Last Update Time = " + getLastUpdateTime() + ", ");
		lStrBuf.append("Date = " + getDate() + ", ");
		lStrBuf.append("V6 Backup Type = " + getV6BackupType());
		return lStrBuf.toString();
	}

	@Override
	public CustomSchedule clone()
	{
		CustomSchedule lSchedule = new CustomSchedule();

		return clone(lSchedule);
	}

	public CustomSchedule clone(AbstractSchedule pSchedule)
	{
		if (pSchedule == null) { return clone(); }

		// A target of another schedule type is rejected before any copying.
		if (!(pSchedule instanceof CustomSchedule)) { throw new RuntimeException("Incompatible type for cloning, " + CustomSchedule.class.getSimpleName() + " object is required."); }

		// The base clone is run with the given target, which is then returned as the copy.
		super.clone(pSchedule);

		return (CustomSchedule) pSchedule;
	}

	@Override
	public boolean isUpdate(AbstractSchedule pSchedule)
	{
		// Any change the base reports wins first; only after that does a schedule of another type
		// give false.
		if (super.isUpdate(pSchedule))
		{
			return true;
		}

		if (!(pSchedule instanceof CustomSchedule))
		{
			return false;
		}

		CustomSchedule lSchedule = (CustomSchedule) pSchedule;
		if (isSkipBackupEnabled() != lSchedule.isSkipBackupEnabled())
		{
			return true;
		}

		if (getLastUpdateTime() != lSchedule.getLastUpdateTime())
		{
			return true;
		}

		// The date is compared here too, so moving a custom run to another day counts as an
		// update.
		if (!StringUtil.isEqual(getDate(), lSchedule.getDate()))
		{
			return true;
		}

		if (!StringUtil.isEqual(getV6BackupType(), lSchedule.getV6BackupType()))
		{
			return true;
		}

		return false;
	}
}
