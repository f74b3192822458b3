package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;

/**
 * Google Workspace item texts and orders for the web console restore explorers (GwsRestoreFileExplorer,
 * GwsRestoreDestination, GetRestorePreview, PathFilter). The client's explorers read the same restore
 * file fields through the built GwsItemHelper, so each member goes through it: the mail-index fields
 * hold every service's columns (subject; from = sender / contact email; to; received date = start;
 * sent date = end / due date), as the client's Office 365 / GWS table renderers read them.
 */
public class ExportMessageBuilder
{
	/** Order of the filter tree entries (Users first, then by name, services in resource-type order). */
	public static final Comparator<FileEntry> CLOUD_FILE_COMPARATOR = GwsItemHelper.FILTER_PATH_ORDER;

	/** Order of listed restore files (Gmail system labels first, then by display name). */
	public static final Comparator<RestoreFile> NAME_COMPARATOR = GwsItemHelper.RESTORE_FILE_ORDER;

	/** The exporting message of each shortcut type set in the selected items. */
	public static List<String> buildExportMsgList(BackupSet$GwsShortcutSettings settings, Locale locale)
	{
		return GwsItemHelper.listExportingMessages(settings, locale);
	}

	/**
	 * The warning shown when chat items are selected: chat and meet cannot be restored to Google
	 * Workspace directly, followed by the numbered exporting messages.
	 */
	public static String buildWarnMessage(List<String> exportMessageList, Locale locale)
	{
		return GwsItemHelper.buildCannotRestoreNotice(exportMessageList == null ? new ArrayList<String>() : new ArrayList<String>(exportMessageList), locale);
	}

	/** The key a service's items are listed (sorted) by; Chat lists unsorted (""). */
	public static String buildTitle(String serviceName, String folderName)
	{
		return GwsItemHelper.getSortKey(serviceName, folderName);
	}

	/** The list key of a service folder (the client's GwsFilterSet sort key for the same place). */
	public static String toExtType(String serviceName, String folderName)
	{
		return GwsItemHelper.getSortKey(serviceName, folderName);
	}

	/** The Gmail folder (label) name of the current node; null outside Gmail. */
	public static String getFolderType(String serviceName, RestoreFile current)
	{
		return GwsItemHelper.getGmailFolderName(serviceName, current);
	}

	/** Item containers (labels, calendars, task lists...) are not shown as tree folders. */
	public static boolean isHidden(RestoreFile rf)
	{
		return GwsItemHelper.isContainer(rf);
	}

	/** A tree folder whose children are folders of its own (not an item container). */
	public static boolean isExpandable(RestoreFile rf)
	{
		return GwsItemHelper.isMetadataFolder(rf);
	}

	/** Metadata folders and files are left out of the item list. */
	public static boolean isExcluded(RestoreFile rf)
	{
		return GwsItemHelper.isMetadataFolder(rf);
	}

	public static String getSubject(RestoreFile rf)
	{
		return GwsItemHelper.getMailSubject(rf);
	}

	public static String getFrom(RestoreFile rf)
	{
		return GwsItemHelper.getMailFrom(rf);
	}

	public static String getTo(RestoreFile rf)
	{
		return GwsItemHelper.getMailTo(rf);
	}

	/** A contact's email is kept in the sender field. */
	public static String getEmail(RestoreFile rf)
	{
		return GwsItemHelper.getSenderName(rf);
	}

	public static String getDisplayName(RestoreFile rf)
	{
		return GwsItemHelper.getDisplayName(rf);
	}

	public static String formatSentTime(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		return GwsItemHelper.formatSentDate(rf, dateTimePattern, locale);
	}

	public static String formatReceivedTime(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		return GwsItemHelper.formatReceivedDate(rf, dateTimePattern, locale);
	}

	/** An event's start (received date); an all-day event (flagged in the CC field) shows the date only. */
	public static String formatStartTime(RestoreFile rf, String datePattern, String dateTimePattern, Locale locale)
	{
		return GwsItemHelper.formatMailDate(rf, datePattern, dateTimePattern, locale);
	}

	/** An event's end (sent date), in the same pattern as its start. */
	public static String formatEndTime(RestoreFile rf, String datePattern, String dateTimePattern, Locale locale)
	{
		return GwsItemHelper.formatMailDateSelected(rf, datePattern, dateTimePattern, locale);
	}

	/** A task's due date is kept in the sent date. */
	public static String formatDueDate(RestoreFile rf, String dateTimePattern, Locale locale)
	{
		return GwsItemHelper.formatSentDate(rf, dateTimePattern, locale);
	}
}
