/*
 * Holds the column definitions and ready-made list views for a paged, searchable table of cloud
 * backup items: files, calendar entries, contacts, tasks, mail, notes and posts. The column specs
 * are static constants. Each view is built during class initialization by wrapping some of those
 * specs in IConstant$Column entries, in the order given. Static fields initialize from top to
 * bottom, so each spec must sit above every view that uses it, and each view above its alias. All
 * views read the same "ListCloudFileTable" source, and none has child or default views.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;

/**
 * A view subclass whose behaviour is fixed by its constructor arguments and a few overrides; most
 * of its content is static data shared by every instance.
 */
public class CloudFileListView extends View
{
	/**
	 * Hidden LONG key column at index 0, sortable both ways with the numeric comparator; every
	 * view declared below places it first.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.obs.usr.listFile.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.ID", null));

	/**
	 * Checkbox column of BOOLEAN type with an empty label. It uses the overload that takes an
	 * extra false after the sort orders, as the other STRING and BOOLEAN specs with sort orders
	 * do.
	 */
	public static final IConstant$ColumnSpec selectFolderColumn = new IConstant$ColumnSpec(1, "SelectFolder", "com.ixdaria.atl.jsp.LabelInfo.Empty", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.LabelInfo.Empty", null));

	/**
	 * Plain LONG text column with an empty label. No view uses it as a column of its own; it
	 * appears only as the third argument of the select-folder and file-path entries in the views
	 * that offer selection.
	 */
	public static final IConstant$ColumnSpec quotaColumn = new IConstant$ColumnSpec(2, "Quota", "com.ixdaria.atl.jsp.LabelInfo.Empty", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.LabelInfo.Empty", null));

	/**
	 * Item path rendered as HTML under the generic name label, at index 3, and sortable both ways.
	 */
	public static final IConstant$ColumnSpec filePathColumn = new IConstant$ColumnSpec(3, "FilePath", "jsp.obs.usr.listFile.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Name", null));

	//Definition for file folder
	public static final IConstant$ColumnSpec fileColumn = new IConstant$ColumnSpec(5, "File", "jsp.obs.access.user.restore.listFile.File", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, null, null, null, new LabelInfo("jsp.obs.access.user.restore.listFile.File", null));

	/**
	 * STRING-typed size, so any value shown is the preformatted text. Like fileColumn and
	 * lastModifiedColumn, it passes null for both the sort orders and the comparator.
	 */
	public static final IConstant$ColumnSpec sizeColumn = new IConstant$ColumnSpec(6, "Size", "jsp.obs.access.user.restore.listFile.Size", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.obs.access.user.restore.listFile.Size", null));

	/**
	 * Last-modified text for plain files, with no sort orders; it appears only in fileListView and
	 * fileSizeListView.
	 */
	public static final IConstant$ColumnSpec lastModifiedColumn = new IConstant$ColumnSpec(7, "LastModified", "jsp.obs.access.user.restore.listFile.LastModified", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.obs.access.user.restore.listFile.LastModified", null));

	/**
	 * HTML subject column at index 8, used by the calendar, task and dated-subject views;
	 * subjectTextColumn below shares its name and label.
	 */
	public static final IConstant$ColumnSpec subjectColumn = new IConstant$ColumnSpec(8, "Subject", "jsp.obs.usr.listFile.Subject", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Subject", null));

	/**
	 * Same "Subject" name and label key as subjectColumn, but at index 9 and rendered as TEXT
	 * rather than HTML; the mail, inbox, note and post views use this variant.
	 */
	public static final IConstant$ColumnSpec subjectTextColumn = new IConstant$ColumnSpec(9, "Subject", "jsp.obs.usr.listFile.Subject", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Subject", null));

	/**
	 * Modified-date text used only by subjectDateListView and subjectDateSizeListView. It is not
	 * among the specs returned by getColumnsSpec.
	 */
	public static final IConstant$ColumnSpec dateModifiedColumn = new IConstant$ColumnSpec(10, "DateModified", "jsp.obs.usr.listFile.DateModified", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.DateModified", null));

	/**
	 * Start time for calendar-style items; it is paired with endTimeColumn in both subjectTime
	 * views.
	 */
	public static final IConstant$ColumnSpec startTimeColumn = new IConstant$ColumnSpec(11, "StartTime", "jsp.obs.usr.listFile.StartTime", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.StartTime", null));

	/**
	 * End time, always listed after startTimeColumn and before sizeColumn in the views that use
	 * it.
	 */
	public static final IConstant$ColumnSpec endTimeColumn = new IConstant$ColumnSpec(12, "EndTime", "jsp.obs.usr.listFile.EndTime", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.EndTime", null));

	//Definition for Address folder
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(13, "Name", "jsp.obs.usr.listFile.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Name", null));

	/**
	 * Contact e-mail text shown after nameColumn in the two name/email views.
	 */
	public static final IConstant$ColumnSpec emailColumn = new IConstant$ColumnSpec(14, "Email", "jsp.obs.usr.listFile.Email", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Email", null));

	//Definition for Mail folder
	public static final IConstant$ColumnSpec toColumn = new IConstant$ColumnSpec(15, "To", "jsp.obs.usr.listFile.To", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.To", null));

	/**
	 * Sender column in HTML, used by the inbox and post views, both with and without the selection
	 * columns.
	 */
	public static final IConstant$ColumnSpec fromColumn = new IConstant$ColumnSpec(16, "From", "jsp.obs.usr.listFile.From", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.From", null));

	/**
	 * Sent-date text that appears only in the to/sent mail views, after the subject text.
	 */
	public static final IConstant$ColumnSpec sentColumn = new IConstant$ColumnSpec(17, "Sent", "jsp.obs.usr.listFile.Sent", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Sent", null));

	/**
	 * Received-date text that appears only in the from/received views.
	 */
	public static final IConstant$ColumnSpec receivedColumn = new IConstant$ColumnSpec(18, "Received", "jsp.obs.usr.listFile.Received", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Received", null));

	/**
	 * Index 19 and name "PostDate", but labelled with the Created key. postDateListView uses it
	 * for the date-created column.
	 */
	public static final IConstant$ColumnSpec createdColumn = new IConstant$ColumnSpec(19, "PostDate", "jsp.obs.usr.listFile.Created", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Created", null));

	/**
	 * Also at index 19 with name "PostDate"; it differs from createdColumn only in its label key
	 * and is used by the from/post-date views.
	 */
	public static final IConstant$ColumnSpec postDateColumn = new IConstant$ColumnSpec(19, "PostDate", "jsp.obs.usr.listFile.PostDate", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.PostDate", null));

	/**
	 * Start-date text for tasks, paired with dueDateColumn in startDueListView and
	 * startDueSizeListView.
	 */
	public static final IConstant$ColumnSpec startDateColumn = new IConstant$ColumnSpec(20, "StartDate", "jsp.obs.usr.listFile.StartDate", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.StartDate", null));

	/**
	 * Due-date text, listed after startDateColumn in both task views.
	 */
	public static final IConstant$ColumnSpec dueDateColumn = new IConstant$ColumnSpec(21, "DueDate", "jsp.obs.usr.listFile.DueDate", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.DueDate", null));

	/**
	 * Name "Name" at index 22 with the Title label key. Only fileTitleListView uses it, and it is
	 * not in columnSpecs.
	 */
	public static final IConstant$ColumnSpec titleColumn = new IConstant$ColumnSpec(22, "Name", "jsp.obs.usr.listFile.Title", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Title", null));

	/**
	 * One select option holding the value "Y", raised on the onClick event and shown with the
	 * empty label key; nothing in this class reads it.
	 */
	public static final ArrayList<SelectOption> selectOptions = toArrayList(new SelectOption[] { new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick) });

	/**
	 * The fixed array that getColumnsSpec hands out for every instance. It holds twenty specs in a
	 * different order from the declarations; quotaColumn, dateModifiedColumn and titleColumn are
	 * not among them.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumn, selectFolderColumn, filePathColumn, fileColumn, sizeColumn, lastModifiedColumn, subjectColumn, subjectTextColumn, startTimeColumn, endTimeColumn, nameColumn, emailColumn, toColumn, fromColumn, sentColumn, receivedColumn, createdColumn, postDateColumn, startDateColumn, dueDateColumn };

	// Unsortable column variants drawn in the given style
	public static IConstant$ColumnSpec createSelectFolderColumn(IConstant$Style style)
	{
		// Same index, name, type and checkbox as selectFolderColumn, but with null sort orders.
		// The trailing arguments use the NULL_ constants inherited from the superclass, plus the
		// caller's style and true.
		return new IConstant$ColumnSpec(1, "SelectFolder", "com.ixdaria.atl.jsp.LabelInfo.Empty", IConstant$DataType.BOOLEAN, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.LabelInfo.Empty", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Builds a file-path column with the caller's style.
	 */
	public static IConstant$ColumnSpec createFilePathColumn(IConstant$Style style)
	{
		// Matches filePathColumn except for the null sort orders and the extra style arguments, so
		// each call returns a new spec object.
		return new IConstant$ColumnSpec(3, "FilePath", "jsp.obs.usr.listFile.Name", IConstant$DataType.STRING, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Name", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Builds a subject column with the caller's style.
	 */
	public static IConstant$ColumnSpec createSubjectColumn(IConstant$Style style)
	{
		// The HTML subjectColumn at index 8 without sort orders; for a TEXT subject, the static
		// subjectTextColumn is the only spec shown.
		return new IConstant$ColumnSpec(8, "Subject", "jsp.obs.usr.listFile.Subject", IConstant$DataType.STRING, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Subject", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Builds a name column with the caller's style.
	 */
	public static IConstant$ColumnSpec createNameColumn(IConstant$Style style)
	{
		// Index 8 here is the same index that createSubjectColumn and subjectColumn use, not
		// nameColumn's 13; the name and label match nameColumn.
		return new IConstant$ColumnSpec(8, "Name", "jsp.obs.usr.listFile.Name", IConstant$DataType.STRING, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.Name", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Builds a recipient column with the caller's style.
	 */
	public static IConstant$ColumnSpec createToColumn(IConstant$Style style)
	{
		// Index 15, "To" name and label, HTML rendering, null sort orders, and the given style
		// with true.
		return new IConstant$ColumnSpec(15, "To", "jsp.obs.usr.listFile.To", IConstant$DataType.STRING, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.To", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Builds a sender column with the caller's style.
	 */
	public static IConstant$ColumnSpec createFromColumn(IConstant$Style style)
	{
		// Carries index 15, as createToColumn does, rather than fromColumn's 16; only the name and
		// label key say "From".
		return new IConstant$ColumnSpec(15, "From", "jsp.obs.usr.listFile.From", IConstant$DataType.STRING, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.usr.listFile.From", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Every view from here on gets a negative id from -SEQ.next(), an empty description, the
	 * default page size, null criteria, "PUBLIC_ACCESS" scope, and true for both the listDeletable
	 * and searchable flags. This one lists plain files: hidden id, checkbox, path, then name, size
	 * and last-modified.
	 */
	public static final CloudFileListView fileListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(fileColumn, true, false), new IConstant$Column(sizeColumn, true, false), new IConstant$Column(lastModifiedColumn, true, false));

	/**
	 * Views with selection share the same first three entries: the id Column takes (false, true),
	 * and the checkbox and path Columns each take (true, quotaColumn). Here they are followed by
	 * subject, modified date and size.
	 */
	public static final CloudFileListView subjectDateListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(subjectColumn, true, false), new IConstant$Column(dateModifiedColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Calendar layout with selection: subject, start time, end time, then size. CALENDAR_VIEW and
	 * calendarListView both refer to this object.
	 */
	public static final CloudFileListView subjectTimeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(subjectColumn, true, false), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	//Address folder
	public static final CloudFileListView nameEmailListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(nameColumn, true, false), new IConstant$Column(emailColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	//Mail folder
	public static final CloudFileListView toSentListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(toColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(sentColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Inbox layout: sender, plain-text subject, received date and size after the three selection
	 * entries; INBOX_VIEW aliases it.
	 */
	public static final CloudFileListView fromReceivedListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(fromColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(receivedColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Notes layout: text subject and the Created-labelled createdColumn, then size; NOTES_VIEW
	 * aliases it.
	 */
	public static final CloudFileListView postDateListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(createdColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Task layout: HTML subject, start date, due date and size; TASKS_VIEW aliases it.
	 */
	public static final CloudFileListView startDueListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(subjectColumn, true, false), new IConstant$Column(startDateColumn, true, false), new IConstant$Column(dueDateColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Post layout: sender, text subject, postDateColumn and size; POST_VIEW aliases it.
	 */
	public static final CloudFileListView fromPostDateListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(selectFolderColumn, true, quotaColumn), new IConstant$Column(filePathColumn, true, quotaColumn), new IConstant$Column(fromColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(postDateColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	//Views without the select folder and file path columns
	//Files
	public static final CloudFileListView fileSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(fileColumn, true, false), new IConstant$Column(sizeColumn, true, false), new IConstant$Column(lastModifiedColumn, true, false));

	/**
	 * Same subject, modified-date and size columns as subjectDateListView, but with only the
	 * hidden id ahead of them.
	 */
	public static final CloudFileListView subjectDateSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(subjectColumn, true, false), new IConstant$Column(dateModifiedColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * The calendar columns without the checkbox and path entries.
	 */
	public static final CloudFileListView subjectTimeSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(subjectColumn, true, false), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	//Address folder
	public static final CloudFileListView nameEmailSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(nameColumn, true, false), new IConstant$Column(emailColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	//Mail folder
	public static final CloudFileListView toSentSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(toColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(sentColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * The inbox columns (sender, text subject, received date, size) after the id alone.
	 */
	public static final CloudFileListView fromReceivedSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(fromColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(receivedColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * The post columns without selection.
	 */
	public static final CloudFileListView fromPostDateSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(fromColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(postDateColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * The task columns (subject, start date, due date, size) without selection.
	 */
	public static final CloudFileListView startDueSizeListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(subjectColumn, true, false), new IConstant$Column(startDateColumn, true, false), new IConstant$Column(dueDateColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Its column list is identical to fromPostDateSizeListView's, but it is a separate instance
	 * with its own id from SEQ.
	 */
	public static final CloudFileListView fromPostDateTextListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(fromColumn, true, false), new IConstant$Column(subjectTextColumn, true, false), new IConstant$Column(postDateColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * The only view that uses titleColumn: file name, title and size after the hidden id.
	 */
	public static final CloudFileListView fileTitleListView = new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(fileColumn, true, false), new IConstant$Column(titleColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/*
	 * The views by the folder kind they list (FileViewer, CloudSourceExplorer): the same views the
	 * source explorer's buildCalendarRows / buildContactRows / buildTaskRows / buildSentMailRows /
	 * buildInboxRows / buildNoteRows / buildPostRows set; files use fileListView, or fileSizeListView
	 * (no selection column) when read-only, as ListCloudRestoreSource picks them.
	 */
	public static final CloudFileListView calendarListView = subjectTimeListView;
	/**
	 * Each alias refers to a view object built above and creates no new one, so it shares that
	 * view's id. Had an alias been declared above its view, it would hold null.
	 */
	public static final CloudFileListView CALENDAR_VIEW = subjectTimeListView;
	/**
	 * Contacts use the name/email layout with selection.
	 */
	public static final CloudFileListView CONTACTS_VIEW = nameEmailListView;
	/**
	 * Tasks use the start/due layout with selection.
	 */
	public static final CloudFileListView TASKS_VIEW = startDueListView;
	/**
	 * Sent mail uses the to/subject/sent layout with selection.
	 */
	public static final CloudFileListView MAIL_VIEW = toSentListView;
	/**
	 * The inbox uses the from/subject/received layout with selection.
	 */
	public static final CloudFileListView INBOX_VIEW = fromReceivedListView;
	/**
	 * Notes use the subject/created layout with selection.
	 */
	public static final CloudFileListView NOTES_VIEW = postDateListView;
	/**
	 * Posts use the from/subject/post-date layout with selection.
	 */
	public static final CloudFileListView POST_VIEW = fromPostDateListView;
	/**
	 * Files with selection use fileListView.
	 */
	public static final CloudFileListView FILE_VIEW = fileListView;
	/**
	 * The read-only file view lacks the checkbox and path entries that fileListView has.
	 */
	public static final CloudFileListView READ_ONLY_FILE_VIEW = fileSizeListView;

	/**
	 * A single zero-length array shared by getChildViews and getDefaultViews. Because its length
	 * is zero, callers cannot change any element through it.
	 */
	public static final CloudFileListView[] emptyViews = new CloudFileListView[0];

	/**
	 * Filled through the inherited toArrayList from the zero-length emptyViews, so it holds no
	 * views of its own. Every view above is built before this line runs.
	 */
	public static final ArrayList<CloudFileListView> viewList = toArrayList(emptyViews);

	/**
	 * The varargs columns set the view's column order. Callers here pass the hidden id column
	 * first.
	 */
	public CloudFileListView(long id, String description, int itemsPerPage, IConstant$Criteria configuredCriteria, String scope, boolean listDeletable, boolean searchable, IConstant$Column... columns)
	{
		// The query is always the fixed StringSQL "ListCloudFileTable", the same name getTableName
		// returns, so changing one needs the same change in the other. The superclass takes the
		// columns before scope, which is a different order from this constructor's parameters.
		super(id, description, new StringSQL("ListCloudFileTable"), itemsPerPage, configuredCriteria, columns, scope, listDeletable, searchable);
	}

	/**
	 * Returns the shared emptyViews array on every call, so no view reports children.
	 */
	public CloudFileListView[] getChildViews()
	{
		// No new array is allocated, so every instance returns the same object.
		return emptyViews;
	}

	/**
	 * Reports the table name that matches the query given to the superclass constructor.
	 */
	@Override
	public String getTableName()
	{
		// Must stay equal to the StringSQL name passed in the constructor.
		return "ListCloudFileTable";
	}

	/**
	 * Every instance reports the same class-wide spec list, whatever columns it was built with.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the static array itself rather than a copy, so a change to its elements would be
		// seen by all callers.
		return columnSpecs;
	}

	/**
	 * Lets the superclass make new views of this subclass. The title and the second criteria
	 * argument are not passed to the new instance.
	 */
	@Override
	protected CloudFileListView createView(long id, String description, String title, int itemsPerPage, IConstant$Criteria configuredCriteria, String scope, boolean listDeletable, boolean searchable, IConstant$Criteria dummy, IConstant$Column[] columns)
	{
		// Goes through the public constructor, so the copy also reads "ListCloudFileTable" and
		// keeps the given column order.
		return new CloudFileListView(id, description, itemsPerPage, configuredCriteria, scope, listDeletable, searchable, columns);
	}

	/**
	 * The defaults are the child views, which here are always the empty array.
	 */
	@Override
	public View[] getDefaultViews()
	{
		// Delegates to getChildViews, so overriding that method would change the default views as
		// well.
		return getChildViews();
	}
}
