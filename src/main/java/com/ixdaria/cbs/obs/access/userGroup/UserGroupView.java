/*
 * Sets up the columns and the built-in views for a paged list of user groups that reads from the
 * BOCResponseTable source. Numeric columns 0 to 3 make up the spec array that getColumnsSpec
 * returns, while two HTML text columns appear only in the all-groups view, which three more
 * constants name. Several constants point to the same spec or view object, so an identity
 * comparison treats them as one. getDefaultViews, getViewArray and getViewList all draw on the
 * empty noViews array, so none of the static views is returned through them. Static fields
 * initialize top to bottom, so each field must be declared after the fields it reads.
 */
package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.util.ArrayList;

public class UserGroupView extends View
{
    /**
     * The id column is numeric but HIDDEN, so rows can be sorted on it without it being shown.
     */
    public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.userGroup.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.ID", null));
    
    public static final IConstant$ColumnSpec nameColumnSpec = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.userGroup.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.Name", null));
    
    public static final IConstant$ColumnSpec ownerColumnSpec = new IConstant$ColumnSpec(2L, "Owner", "jsp.obs.access.userGroup.Owner", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.Owner", null));
    
    public static final IConstant$ColumnSpec noOfUsersColumnSpec = new IConstant$ColumnSpec(3L, "NoOfUsers", "jsp.obs.access.userGroup.NoOfUsers", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.NoOfUsers", null));
    
    /**
     * Holds only ids 0 to 3; destinationColumnSpec and usedQuotaColumnSpec are declared later and
     * are not in this array that getColumnsSpec returns.
     */
    public static final IConstant$ColumnSpec columnSpecs[] = {
            idColumnSpec, nameColumnSpec, ownerColumnSpec, noOfUsersColumnSpec
    };
    
    /*
     * Backup user and system user views
     */
    
    public static final UserGroupView backupUserView = new UserGroupView(-UserGroupView.SEQ.next(),
            "Backup User",
            UserGroupView.DEFAULT_ITEMS_PER_PAGE,
            null,
            "PUBLIC_ACCESS",
            true,
            true,
            new IConstant$Column(idColumnSpec, false, true, 0, IConstant$SortOrder.ASCEND),
            new IConstant$Column(nameColumnSpec, true, false),
            new IConstant$Column(ownerColumnSpec, true, false),
            new IConstant$Column(noOfUsersColumnSpec, true, false)
    );
    
    /**
     * Has the same public, read-only and system settings and the same four columns as
     * backupUserView. The two differ only in name and in the id drawn from SEQ, and the draws
     * follow declaration order: backup, then system, then all groups. Reordering these fields
     * therefore changes which id each view gets.
     */
    public static final UserGroupView systemUserView = new UserGroupView(-UserGroupView.SEQ.next(),
            "System User",
            UserGroupView.DEFAULT_ITEMS_PER_PAGE,
            null,
            "PUBLIC_ACCESS",
            true,
            true,
            new IConstant$Column(idColumnSpec, false, true, 0, IConstant$SortOrder.ASCEND),
            new IConstant$Column(nameColumnSpec, true, false),
            new IConstant$Column(ownerColumnSpec, true, false),
            new IConstant$Column(noOfUsersColumnSpec, true, false)
    );
    
    // The 007 group list's names (ShowAccess) for the columns and views above.
    public static final IConstant$ColumnSpec GROUP_ID_COLUMN = idColumnSpec;
    public static final IConstant$ColumnSpec NAME_COLUMN = nameColumnSpec;
    public static final IConstant$ColumnSpec OWNER_COLUMN = ownerColumnSpec;
    public static final IConstant$ColumnSpec USER_COUNT_COLUMN = noOfUsersColumnSpec;
    public static final UserGroupView BACKUP_USER_VIEW = backupUserView;
    public static final UserGroupView SYSTEM_USER_VIEW = systemUserView;

    /*
     * The 007 group list (ShowAccess.addUserGroupRow) adds the group's destinations and used
     * quota, each an HTML cell grouped under its own heading, and lists all groups in a view
     * that filters on no user type (ShowAccess.isFilterUserGroup); that view is the page's
     * first (quick) and default view (ShowAccess.getUserGroupCurrentView maps it back).
     */
    public static final IConstant$ColumnSpec destinationColumnSpec = new IConstant$ColumnSpec(4L, "Destination", "jsp.obs.access.userGroup.Destination", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.Destination", null));
    /**
     * Like destinationColumnSpec, this column is text rendered as HTML and compared as strings,
     * unlike the numeric columns 0 to 3.
     */
    public static final IConstant$ColumnSpec usedQuotaColumnSpec = new IConstant$ColumnSpec(5L, "UsedQuota", "jsp.obs.access.userGroup.UsedQuota", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.UsedQuota", null));
    public static final IConstant$ColumnSpec DESTINATION_COLUMN = destinationColumnSpec;
    public static final IConstant$ColumnSpec USED_QUOTA_COLUMN = usedQuotaColumnSpec;

    /**
     * Extends the four shared columns with destination and used quota, each passing its own spec
     * as the third argument where the other columns pass false.
     */
    public static final UserGroupView allGroupsView = new UserGroupView(-UserGroupView.SEQ.next(),
            "All",
            UserGroupView.DEFAULT_ITEMS_PER_PAGE,
            null,
            "PUBLIC_ACCESS",
            true,
            true,
            new IConstant$Column(idColumnSpec, false, true, 0, IConstant$SortOrder.ASCEND),
            new IConstant$Column(nameColumnSpec, true, false),
            new IConstant$Column(ownerColumnSpec, true, false),
            new IConstant$Column(noOfUsersColumnSpec, true, false),
            new IConstant$Column(destinationColumnSpec, true, destinationColumnSpec),
            new IConstant$Column(usedQuotaColumnSpec, true, usedQuotaColumnSpec)
    );
    /**
     * ALL_GROUPS_VIEW, QUICK_VIEW and DEFAULT_VIEW are three names for one object, so a view
     * picked under any of them is the same reference.
     */
    public static final UserGroupView ALL_GROUPS_VIEW = allGroupsView;
    public static final UserGroupView QUICK_VIEW = allGroupsView;
    public static final UserGroupView DEFAULT_VIEW = allGroupsView;

    /**
     * An empty array shared by getViewArray, getDefaultViews and viewList.
     */
    public static final UserGroupView[] noViews = new UserGroupView[0];

    public UserGroupView(long id,
            String name,
            int itemsPerPage,
            IConstant$Criteria criteria,
            String accessType,
            boolean isReadOnly,
            boolean isSystem,
            IConstant$Column... selections)
    {
        // Every view reads the same BOCResponseTable source that getTableName reports.
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, selections, accessType, isReadOnly, isSystem);
    }

	/**
	 * description and headingCriteria are accepted but dropped, since the constructor has no
	 * parameters for them.
	 */
	protected UserGroupView create(long id, String name, String description,
			int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isReadOnly, boolean isSystem,
			IConstant$Criteria headingCriteria, IConstant$Column[] selections) {
		return new UserGroupView(id, name, itemsPerPage, criteria, accessType, isReadOnly, isSystem, selections);
	}

    public UserGroupView[] getViewArray()
    {
        // Returns the empty array rather than the static views, so getDefaultViews yields zero
        // views.
        return noViews;
    }

    /**
     * Must be declared after noViews; declared earlier, toArrayList would read noViews while it is
     * still null during static initialization.
     */
    public static final ArrayList<UserGroupView> viewList = toArrayList(noViews);

    /**
     * conn is not used. Every call returns the same static list object, so a change made through
     * one caller is seen by all.
     */
    public static ArrayList<UserGroupView> getViewList(Connection  conn)
    {
        return viewList;
    }

    @Override
    public  String getTableName()
    {
    	return "BOCResponseTable";
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    @Override
    protected View createView(long id, String name, String description,
            int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isReadOnly, boolean isSystem,
            IConstant$Criteria headingCriteria, IConstant$Column[] selections)
    {
        // Routes through create so the rebuilt view is a UserGroupView on the same source table.
        return create(id, name, description, itemsPerPage, criteria, accessType, isReadOnly, isSystem, headingCriteria, selections);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getViewArray();
    }
}
