package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import javax.servlet.http.HttpServletRequest;

public class UserListView extends View
{
    /**
     * Spec ids 0 to 5 are unique within this class, but columnSpecs leaves out loginNameColumnSpec
     * (id 1), so id and array index no longer match past the first entry.
     */
    public static final ColumnSpec idColumnSpec = new ColumnSpec(0L, "ID", "GLOBAL.General.ID", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
    
    public static final ColumnSpec loginNameColumnSpec = new ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    
    /**
     * Built once at class load with the image map from ListUsersView; the request-aware variant
     * below is created fresh for each call instead.
     */
    public static final ColumnSpec clientTypeColumnSpec = new ColumnSpec(2L, "Client Type", "jsp.obs.access.user.ClientType", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.getClientTypeImageMap());
    
    /**
     * Keeps the same id 2 and label as clientTypeColumnSpec, but renders as an inline image map
     * whose logos come from the request, so it can stand in for the static spec per request.
     */
    public static ColumnSpec createClientTypeColumnSpec(HttpServletRequest request)
    {
    	return new ColumnSpec(2L, "Client Type", "jsp.obs.access.user.ClientType", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.getClientTypeLogoMap(request));
    }
    
    /**
     * The extra false argument marks this login name column as unsorted, while loginNameColumnSpec
     * stays sortable and is used by the view columns below.
     */
    public static final ColumnSpec loginNameUnsortedColumnSpec = new ColumnSpec(3L, "Login Name", "GLOBAL.UserProfile.LoginName", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, false, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    
    /**
     * Its name is "Owner" like ownerColumnSpec, but its label key is the alias one; the two are
     * told apart by id 4 versus 5.
     */
    public static final ColumnSpec aliasColumnSpec = new ColumnSpec(4L, "Owner", "GLOBAL.UserProfile.Alias", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Alias", null));
             
    public static final ColumnSpec ownerColumnSpec = new ColumnSpec(5L, "Owner", "GLOBAL.UserProfile.Owner", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null));
    
    public static final ColumnSpec columnSpecs[] = {
            idColumnSpec, clientTypeColumnSpec, loginNameUnsortedColumnSpec, aliasColumnSpec, ownerColumnSpec
    };
    
    /**
     * Shows 5 items per page instead of the default page size, and its id is the negated next SEQ
     * value. Client type, login name and alias columns each take loginNameColumnSpec as their
     * third argument, so they are tied to the sortable login name spec.
     */
    public static final UserListView allView = new UserListView(-UserListView.SEQ.next(),
            "All",
            5,
            null,
            "PUBLIC_ACCESS",
            true,
            true,
            new Column(idColumnSpec, false, true),
            new Column(clientTypeColumnSpec, true, loginNameColumnSpec),
            new Column(loginNameUnsortedColumnSpec, true, loginNameColumnSpec),
            new Column(aliasColumnSpec, true, loginNameColumnSpec),
            new Column(ownerColumnSpec, true, false)
    );
    
    /**
     * The only default view; getDefaultViews returns this array itself rather than a copy.
     */
    public static final UserListView[] viewArray = {allView};

    public UserListView(long id,
            String name,
            int itemsPerPage,
            Criteria criteria,
            String accessType,
            boolean isReadOnly,
            boolean isSystem,
            Column... selections)
    {
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, selections, accessType, isReadOnly, isSystem);
    }

	/**
	 * Description and headingCriteria are dropped, as the constructor does not take them.
	 */
	protected UserListView create(long id, String name, String description,
			int itemsPerPage, Criteria criteria, String accessType, boolean isReadOnly, boolean isSystem,
			Criteria headingCriteria, Column[] selections) {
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
    public ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    @Override
    protected View createView(long id, String name, String description,
            int itemsPerPage, Criteria criteria, String accessType, boolean isReadOnly, boolean isSystem,
            Criteria headingCriteria, Column[] selections)
    {
        return create(id, name, description, itemsPerPage, criteria, accessType, isReadOnly, isSystem, headingCriteria, selections);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getViewArray();
    }
}
