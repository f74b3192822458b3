/*
 * Defines the columns and the one built-in view of a paged user list that reads from the
 * BOCResponseTable source. Static column specs are created first, then the read-only system view
 * that uses them, then the array that getDefaultViews returns through getViewArray. That order
 * matters because static fields initialize top to bottom. createView and create rebuild a view
 * from stored settings with the same constructor, and createClientTypeColumnSpec builds a
 * per-request client type spec to use in place of the static one.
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
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import javax.servlet.http.HttpServletRequest;

public class UserListView extends View
{
    public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
    
    /**
     * Spec id 1 is left out of columnSpecs; allView only passes it as the third argument of three
     * columns.
     */
    public static final IConstant$ColumnSpec loginNameColumnSpec = new IConstant$ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    
    /**
     * The image map comes from ListUsersView and is fixed once, when the class loads.
     */
    public static final IConstant$ColumnSpec clientTypeColumnSpec = new IConstant$ColumnSpec(2L, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.getClientTypeImageMap());
    
    /**
     * Uses the same id 2 as clientTypeColumnSpec but an inline image map whose logos come from
     * ListUsersView for this request, so each call makes a new spec object instead of sharing one.
     */
    public static IConstant$ColumnSpec createClientTypeColumnSpec(HttpServletRequest request)
    {
    	return new IConstant$ColumnSpec(2L, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.getClientTypeLogoMap(request));
    }
    
    /**
     * Apart from the id, the extra false after the sort orders is the only difference from
     * loginNameColumnSpec.
     */
    public static final IConstant$ColumnSpec loginNameUnsortedColumnSpec = new IConstant$ColumnSpec(3L, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    
    public static final IConstant$ColumnSpec aliasColumnSpec = new IConstant$ColumnSpec(4L, "Owner", "GLOBAL.UserProfile.Alias", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Alias", null));
             
    public static final IConstant$ColumnSpec ownerColumnSpec = new IConstant$ColumnSpec(5L, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null));
    
    /**
     * Returned by getColumnsSpec in id order 0, 2, 3, 4, 5; loginNameColumnSpec (id 1) and any
     * request-built client type spec are not in it.
     */
    public static final IConstant$ColumnSpec columnSpecs[] = {
            idColumnSpec, clientTypeColumnSpec, loginNameUnsortedColumnSpec, aliasColumnSpec, ownerColumnSpec
    };
    
    /**
     * The only default view: its id is a negated SEQ.next() value, with five rows a page, no
     * criteria, public access, read-only and system. The id column passes false, true and the
     * owner column true, false, while the other three columns each pass loginNameColumnSpec as
     * their third argument.
     */
    public static final UserListView allView = new UserListView(-UserListView.SEQ.next(),
            "All",
            5,
            null,
            "PUBLIC_ACCESS",
            true,
            true,
            new IConstant$Column(idColumnSpec, false, true),
            new IConstant$Column(clientTypeColumnSpec, true, loginNameColumnSpec),
            new IConstant$Column(loginNameUnsortedColumnSpec, true, loginNameColumnSpec),
            new IConstant$Column(aliasColumnSpec, true, loginNameColumnSpec),
            new IConstant$Column(ownerColumnSpec, true, false)
    );
    
    /**
     * Must stay below allView; declared above it, the array would capture a null element during
     * static initialization.
     */
    public static final UserListView[] viewArray = {allView};

    public UserListView(long id,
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
	protected UserListView create(long id, String name, String description,
			int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isReadOnly, boolean isSystem,
			IConstant$Criteria headingCriteria, IConstant$Column[] selections) {
		return new UserListView(id, name, itemsPerPage, criteria, accessType, isReadOnly, isSystem, selections);
	}

    public UserListView[] getViewArray()
    {
        return viewArray;
    }

    @Override
    public String getTableName()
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
        return create(id, name, description, itemsPerPage, criteria, accessType, isReadOnly, isSystem, headingCriteria, selections);
    }

    @Override
    public View[] getDefaultViews()
    {
        // Returns the shared static array itself, so every caller gets the single allView.
        return getViewArray();
    }
}
