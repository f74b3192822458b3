package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LocaleStrings;
import java.util.Locale;

// Turns stored backup setting values into localised display labels.
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	
	/**
	 * Maps a stored backup set type name to its localised label. Matching is exact and
	 * case-sensitive, so "file" or "Cloud file" falls through and is shown as stored; null or
	 * empty yields "", never null.
	 */
	public static String getBackupTypeName(String s, Locale cLocale)
	{
		// Null and empty are tested before any lookup, so callers can pass a missing setting
		// straight through and get "" back.
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("FILE".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.File");
		} 
		else if ("Lotus Domino".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.Domino");
		} 
		else if ("Lotus Notes".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.Notes");
		} 
		else if ("Microsoft Exchange Server".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MsExServer");
		} 
		else if ("Microsoft Exchange Mail (MAPI)".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MsExMail");
		} 
		else if ("Microsoft SQL Server".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MSSQL");
		} 
		else if ("Microsoft Windows Virtualization".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MSVM");
		} 
        else if ("Microsoft Windows System Backup".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.WinSys");
		}
        else if ("MySQL".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MySQL");
		}
        else if ("Oracle Database Server".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.Oracle");
		}
		else if ("ShadowProtect Bare Metal".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.ShadowProtect");
		}
		else if ("System State".equals(s))
		{
            return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.WinSysState");
		}
		else if ("VMware Virtualization".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.VMWare");
		} 
		else if ("Cloud File".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.CloudFileBackup");
		}
		else if ("Office 365 Exchange Online".equals(s))
		{
			// This type reads its label from a GLOBAL key rather than the backupSets.general.type
			// keys the other types use.
			return LocaleStrings.getText(cLocale, "GLOBAL.Software.Office365Mail");
		}
		else
		{
			// Unknown types are returned unchanged, so a new type still shows its stored name
			// until a label key is added above.
			return s;
		}
	}

	/**
	 * Maps a schedule occurrence name such as "Third" or "Last" to its localised label. Only the
	 * five listed names are translated; any other non-empty value is returned as given.
	 */
	public static String getOccurrenceTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("First".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.First");
		} 
		else if ("Second".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Second");
		} 
		else if ("Third".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Third");
		}
		else if ("Fourth".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Fourth");
		}
		else if ("Last".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Last");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps a schedule day value to its localised label. "Weekday" and "Weekend" are matched
	 * alongside the seven single days; other values pass through unchanged.
	 */
	public static String getCriteriaTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("Sunday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Sunday");
		} 
		else if ("Monday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Monday");
		} 
		else if ("Tuesday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday");
		} 
		else if ("Wednesday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday");
		} 
		else if ("Thursday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Thursday");
		} 
		else if ("Friday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Friday");
		} 
		else if ("Saturday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Saturday");
		} 
		else if ("Weekday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Weekday");
		} 
		else if ("Weekend".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Weekend");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps a stored compression setting to its localised label. "GzipDefaultCompression" shows as
	 * Normal and "GzipBestSpeedCompression" as Fast; null or empty yields "", and other names are
	 * returned as stored.
	 */
	public static String getCompressionTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.others.compressions.type.No");
		} 
		else if ("GzipDefaultCompression".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.others.compressions.type.Normal");
		} 
		else if ("GzipBestSpeedCompression".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.others.compressions.type.Fast");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps an upper-case retention policy period such as "MONTHLY" to its localised label.
	 * Matching is case-sensitive, so "Monthly" is returned unchanged.
	 */
	public static String getAdvancedRetentionPolicyTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("DAILY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Daily");
		} 
		else if ("WEEKLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Weekly");
		} 
		else if ("MONTHLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Monthly");
		} 
		else if ("QUARTERLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Quarterly");
		} 
		else if ("YEARLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Yearly");
		} 
		else if ("CUSTOM".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Custom");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps a simple filter match type to its localised label. The stored names are "START_WITH",
	 * "END_WITH", "CONTAIN" and "CUSTOM"; anything else passes through.
	 */
	public static String getFilterTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("START_WITH".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.source.filter.simple.StartsWith");
		} 
		else if ("END_WITH".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.source.filter.simple.EndsWith");
		} 
		else if ("CONTAIN".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.source.filter.simple.Contain");
		} 
		else if ("CUSTOM".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Custom");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Renders a boolean setting as the localised Yes or No text, so every flag on the page uses
	 * the same two labels.
	 */
	public static String getValue(boolean b, Locale cLocale)
	{
		if (b)
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.General.Yes");
		} 
		else
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.General.No");
		}
	}
}
