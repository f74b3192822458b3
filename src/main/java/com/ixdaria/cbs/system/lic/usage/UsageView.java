/*
 * Defines the columns and views for a usage listing over the UsageModule table. Each column spec
 * is a static constant whose id comes from a shared counter, so ids follow declaration order. The
 * specs are grouped into two column arrays and two views, one for storage usage and one for backup
 * servers. The overrides report UsageModule as the table, the backup-server specs as the columns,
 * the backups-server view alone as the default, and new UsageView objects from the factory hook.
 * All of this is built in static initializers, so the textual order of the fields matters.
 */
package com.ixdaria.cbs.system.lic.usage;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IConstant$Style;

public class UsageView extends View
{
	/**
	 * Starts at -1 so the first nextColumnId call returns 0. It must stay above every column
	 * field, because Java runs static initializers in textual order. A column moved above it would
	 * take id 1 from the default 0. The counter would then be reset to -1, and a later column
	 * would also get 1.
	 */
	private static int columnIdCounter = -1;

	// Column ids are handed out in declaration order, starting at 0.
	private static int nextColumnId()
	{
		return ++columnIdCounter;
	}

	/**
	 * Gets id 0. It is the only spec typed LONG and rendered with the HIDDEN component. Its
	 * resource key and its label key are the same string.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(nextColumnId(), "Id", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "Id", ""), true);
	/**
	 * Gets id 1. From here on, every spec is typed STRING, uses the TEXT component and allows both
	 * sort directions. They differ in name, resource key, label and style, and the style's middle
	 * string repeats the column name.
	 */
	public static final IConstant$ColumnSpec userNameColumn = new IConstant$ColumnSpec(nextColumnId(), "userName", "GLOBAL.UserProfile.LoginName", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "userName", ""), true);
	/**
	 * Gets id 2. The label key reuses a key from the user list rather than one under the usage
	 * prefix.
	 */
	public static final IConstant$ColumnSpec registrationDateColumn = new IConstant$ColumnSpec(nextColumnId(), "registrationDate", "jsp.obs.access.user.ListUsers.RegistrationDate", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ListUsers.RegistrationDate", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "registrationDate", ""), true);
	/**
	 * Gets id 3. A resource key is given, but the label text is empty.
	 */
	public static final IConstant$ColumnSpec storageSizeColumn = new IConstant$ColumnSpec(nextColumnId(), "storageSize", "jsp.usage.config.system.StorageSize", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "storageSize", ""),
			true);
	/**
	 * Gets id 4. It uses the six-argument LabelInfo with empty text and the column name as the
	 * last argument, the same pattern as clientHostUsed (id 5).
	 */
	public static final IConstant$ColumnSpec dedupeSavingColumn = new IConstant$ColumnSpec(nextColumnId(), "dedupeSaving", "jsp.system.system.DedupeSaving", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null, null, null, null, "dedupeSaving"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "dedupeSaving", ""), true);
	public static final IConstant$ColumnSpec clientHostUsedColumn = new IConstant$ColumnSpec(nextColumnId(), "clientHostUsed", "jsp.obs.access.user.ListUsers.HostLimit", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null, null, null, null, "clientHostUsed"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "clientHostUsed", ""), true);
	/**
	 * Gets id 6. From here through replicationColumn (id 14), the resource key and label text are
	 * empty. The label's second argument is an image path instead.
	 */
	public static final IConstant$ColumnSpec msExMailColumn = new IConstant$ColumnSpec(nextColumnId(), "msExMail", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_modules_s_exchangemail_on.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "msExMail", ""), true);
	/**
	 * Gets id 7, with its own icon path in the label.
	 */
	public static final IConstant$ColumnSpec vmwarePerGuestColumn = new IConstant$ColumnSpec(nextColumnId(), "vmwarePerGuest", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_vm_guest.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "vmwarePerGuest", ""),
			true);
	/**
	 * Gets id 8.
	 */
	public static final IConstant$ColumnSpec vmwarePerSocketColumn = new IConstant$ColumnSpec(nextColumnId(), "vmwarePerSocket", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_vm_socket.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "vmwarePerSocket", ""),
			true);
	/**
	 * Gets id 9.
	 */
	public static final IConstant$ColumnSpec nasColumn = new IConstant$ColumnSpec(nextColumnId(), "nas", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_nas.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "nas", ""), true);
	/**
	 * Gets id 10.
	 */
	public static final IConstant$ColumnSpec mobileColumn = new IConstant$ColumnSpec(nextColumnId(), "mobile", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_modules_s_mobile_on.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "mobile", ""), true);
	/**
	 * Gets id 11.
	 */
	public static final IConstant$ColumnSpec office365Column = new IConstant$ColumnSpec(nextColumnId(), "office365", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_modules_s_365mail_on.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "office365", ""), true);
	/**
	 * Gets id 12.
	 */
	public static final IConstant$ColumnSpec googleWorkspaceColumn = new IConstant$ColumnSpec(nextColumnId(), "googleWorkspace", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_modules_s_gws_on.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "googleWorkspace", ""), true);
	/**
	 * Gets id 13.
	 */
	public static final IConstant$ColumnSpec openDirectColumn = new IConstant$ColumnSpec(nextColumnId(), "openDirect", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_modules_s_granularrestore_on.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "openDirect", ""), true);
	/**
	 * Gets id 14, the last spec in backupServerColumns.
	 */
	public static final IConstant$ColumnSpec replicationColumn = new IConstant$ColumnSpec(nextColumnId(), "replication", "", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", "images/ico_rps.png"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "replication", ""),
			true);

	/**
	 * Ids 15 to 17 go to the three specs used by storageUsageView. Declaring them after the
	 * backup-server specs leaves ids 0 to 14 unchanged.
	 */
	public static final IConstant$ColumnSpec userBSetNameColumn = new IConstant$ColumnSpec(nextColumnId(), "userBSetName", "jsp.system.lic.usage.ListUsage.UserBSetName", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.lic.usage.ListUsage.UserBSetName", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "userBSetName", ""), true);
	/**
	 * Gets id 16.
	 */
	public static final IConstant$ColumnSpec createDateDestColumn = new IConstant$ColumnSpec(nextColumnId(), "createDateDest", "jsp.system.lic.usage.ListUsage.CreateDateDest", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.lic.usage.ListUsage.CreateDateDest", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "createDateDest", ""), true);
	/**
	 * Gets id 17, the highest id handed out.
	 */
	public static final IConstant$ColumnSpec ms365UsersStorageSizeColumn = new IConstant$ColumnSpec(nextColumnId(), "ms365UsersStorageSize", "jsp.system.lic.usage.ListUsage.MS365UsersStorageSize", IConstant$DataType.STRING, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, View.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.lic.usage.ListUsage.MS365UsersStorageSize", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
			new IConstant$Style("", "ms365UsersStorageSize", ""), true);

	/**
	 * Lists the four specs that storageUsageView uses as its columns, in the same order.
	 */
	public static final IConstant$ColumnSpec[] storageUsageColumns = new IConstant$ColumnSpec[]
	{
		idColumn, userBSetNameColumn, createDateDestColumn, ms365UsersStorageSizeColumn
	};
	/**
	 * The view id is the negation of SEQ.next(). Only the id column uses the five-argument Column
	 * form, with 1 and ASCEND, and its first flag is false where the others pass true. This field
	 * must follow the specs it names, or those references would still be null when the view is
	 * built.
	 */
	public static final UsageView storageUsageView = new UsageView(-SEQ.next(), "Storage Usage View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null, 
			new IConstant$Column(idColumn, false, true, 1, IConstant$SortOrder.ASCEND), 
			new IConstant$Column(userBSetNameColumn, true, false), 
			new IConstant$Column(createDateDestColumn, true, false), 
			new IConstant$Column(ms365UsersStorageSizeColumn, true, false)
		);

	/**
	 * Holds the same fifteen specs, in the same order, as the columns of backupServersView.
	 * getColumnsSpec returns this array for every UsageView instance, including storageUsageView.
	 */
	public static final IConstant$ColumnSpec[] backupServerColumns = new IConstant$ColumnSpec[]
	{
		idColumn, userNameColumn, registrationDateColumn, storageSizeColumn, dedupeSavingColumn, clientHostUsedColumn, msExMailColumn, vmwarePerGuestColumn, vmwarePerSocketColumn, nasColumn, mobileColumn, office365Column, googleWorkspaceColumn, openDirectColumn,
			replicationColumn
	};
	/**
	 * ListUsageModuleBean passes this view as its default view, and it is the only entry in
	 * defaultViews. Like storageUsageView, it must be declared after every spec it references.
	 */
	public static final UsageView backupServersView = new UsageView(-SEQ.next(), "Backup Servers View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null, 
			new IConstant$Column(idColumn, false, true, 1, IConstant$SortOrder.ASCEND),
			new IConstant$Column(userNameColumn, true, false),
			new IConstant$Column(registrationDateColumn, true, false), 
			new IConstant$Column(storageSizeColumn, true, false), 
			new IConstant$Column(dedupeSavingColumn, true, false), 
			new IConstant$Column(clientHostUsedColumn, true, false), 
			new IConstant$Column(msExMailColumn, true, false), 
			new IConstant$Column(vmwarePerGuestColumn, true, false), 
			new IConstant$Column(vmwarePerSocketColumn, true, false), 
			new IConstant$Column(nasColumn, true, false), 
			new IConstant$Column(mobileColumn, true, false), 
			new IConstant$Column(office365Column, true, false), 
			new IConstant$Column(googleWorkspaceColumn, true, false), 
			new IConstant$Column(openDirectColumn, true, false), 
			new IConstant$Column(replicationColumn, true, false)
		);

	/**
	 * Must stay below backupServersView; if moved above it, the array would capture null.
	 * storageUsageView is not included.
	 */
	public static final UsageView[] defaultViews = new UsageView[]
	{
		backupServersView
	};

	private final static StringSQL tableSql = new StringSQL("UsageModule");

	/**
	 * Returns a new empty list on each call and does not read the connection.
	 */
	public static List<UsageView> loadViews(Connection iConn)
	{
		List<UsageView> usageViews = new LinkedList<UsageView>();

		return usageViews;
	}

	/**
	 * Every UsageView is built over a new StringSQL for UsageModule. The varargs columns let the
	 * static views list their columns inline.
	 */
	public UsageView(long viewId, String name, int itemsPerPage, IConstant$Criteria criteria, String accessName, boolean hideCriteriaPanel, boolean expandAll, IConstant$Criteria filter, IConstant$Column... columns)
	{
		super(viewId, name, new StringSQL("UsageModule"), itemsPerPage, criteria, columns, accessName, hideCriteriaPanel, expandAll);
	}

	/**
	 * Returns the shared static array itself, not a copy. A caller that writes into it changes the
	 * defaults seen by every instance.
	 */
	public UsageView[] listDefaultViews()
    {
	    return defaultViews;
    }

	@Override
	public String getTableName()
	{
		// Fixed for every instance and matches the StringSQL the constructor builds.
		return "UsageModule";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the backup-server specs no matter which view this is.
		return backupServerColumns;
	}

	protected UsageView createUsageView(long viewId, String name, String table, int itemsPerPage, IConstant$Criteria criteria, String accessName,
	                               boolean hideCriteriaPanel, boolean expandAll, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		// The table argument is dropped, because the constructor always targets UsageModule. The
		// method is protected so a subclass can return its own UsageView subtype.
		return new UsageView(viewId, name, itemsPerPage, criteria, accessName, hideCriteriaPanel, expandAll, filter, columns);
	}

	@Override
	protected View createView(long viewId, String name, String table, int itemsPerPage, IConstant$Criteria criteria, String accessName,
	                               boolean hideCriteriaPanel, boolean expandAll, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		// Overrides the base factory so that views built through it come back as UsageView, routed
		// through createUsageView.
		return createUsageView(viewId, name, table, itemsPerPage, criteria, accessName, hideCriteriaPanel, expandAll, filter, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Delegates to listDefaultViews, so both methods return the same array.
		return listDefaultViews();
	}

}
