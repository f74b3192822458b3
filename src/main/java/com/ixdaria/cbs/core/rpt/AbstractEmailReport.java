// Written for this build: base of the email report sections; members taken from its subclasses and from the report senders.
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.adt.BackupFileList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.Map;

/**
 * One section of an email report. A section is put into the template variables under its type's
 * name; when the template is expanded the section's HTML is built by buildReport() and written in
 * place of the variable.
 */
public abstract class AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * The sections of the consolidated (periodic) report. getName() is the template variable the
	 * section is put under: the constant's name in lower case with '-' for '_' (own form of this
	 * build, in the style of the other template variables such as "backup-problems-tab").
	 */
	public enum ConsolidatedReportType
	{
		BACKUP_PROBLEM,
		SYSTEM_PROBLEM,
		RESTORE_PROBLEM,
		REPLICATION_PROBLEM,
		REDIRECTION_PROBLEM,
		BACKUP_JOBS_ACTIVITIES,
		RESTORE_JOBS_ACTIVITIES,
		RESTORE_DRILL_ACTIVITIES,
		SETTING_CHANGE_ACTIVITIES,
		USER_STATISTICS,
		BACKUP_JOB_DATA_TRANSFER_STATISTICS,
		RESTORE_JOB_DATA_TRANSFER_STATISTICS,
		DISK_STORAGE_USAGE_STATISTICS,
		USER_QUOTA_STATISTICS,
		GROUP_QUOTA_STATISTICS,
		SYSTEM_SECURITY_ISSUE,
		USER_ISSUE,
		BACKUP_SET_ISSUE,
		BACKUP_JOB_LIST,
		RESTORE_JOB_LIST;

		public String getName()
		{
			return toVariableName(name());
		}
	}

	/**
	 * The single-purpose reports (one email per event). getName() is the template variable, formed
	 * as for ConsolidatedReportType.
	 */
	public enum SinglePurposeReportType
	{
		BACKUP_REPORT,
		RESTORE_REPORT,
		RESTORE_DRILL_REPORT,
		MISSED_SCHEDULE_REPORT,
		INACTIVE_BACKUP_SET_REPORT,
		TRIAL_USER_REMINDER_REPORT,
		TRIAL_USER_ALERT_REPORT,
		USER_SETTINGS_CHANGED_ALERT_REPORT,
		WELCOME_EMAIL_REPORT;

		public String getName()
		{
			return toVariableName(name());
		}
	}

	static String toVariableName(String constantName)
	{
		return constantName.toLowerCase(java.util.Locale.ROOT).replace('_', '-');
	}

	private final String name;
	private final String description;

	protected AbstractEmailReport(String name, String description)
	{
		this.name = name;
		this.description = description == null ? "" : description;
	}

	/** The template variable this section is put under. */
	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Builds the section's HTML, written in ENCODING. The senders read the bytes back from the
	 * returned stream, which is a ByteArrayOutputStream.
	 */
	public abstract OutputStream buildReport() throws IOException;

	/** The built section; the name the v7 substitution stream uses for buildReport(). */
	public OutputStream getOutputStream() throws IOException
	{
		return buildReport();
	}

	/**
	 * The map's values in comparator order. The list keeps one element per comparator value, so
	 * the comparators break ties on the entry key.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected BackupFileList sortValues(Map<?, ?> map, Comparator<?> comparator)
	{
		BackupFileList sorted = new BackupFileList(comparator);
		sorted.addAll(map.values());
		return sorted;
	}

	/** sortValues under the names the other report classes use. */
	protected BackupFileList sortRecords(Map<?, ?> map, Comparator<?> comparator) { return sortValues(map, comparator); }
	protected BackupFileList sortEntries(Map<?, ?> map, Comparator<?> comparator) { return sortValues(map, comparator); }
	protected BackupFileList sortRows(Map<?, ?> map, Comparator<?> comparator) { return sortValues(map, comparator); }
	protected BackupFileList sortItems(Map<?, ?> map, Comparator<?> comparator) { return sortValues(map, comparator); }
	protected BackupFileList toSortedList(Map<?, ?> map, Comparator<?> comparator) { return sortValues(map, comparator); }
	protected BackupFileList getSortedList(Map<?, ?> map, Comparator<?> comparator) { return sortValues(map, comparator); }
}
