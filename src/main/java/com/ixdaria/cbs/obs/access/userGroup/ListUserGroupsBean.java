package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.ShowAccess;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This bean is the model for the user group list view.
 */

public class ListUserGroupsBean extends ListTableBean implements IConstant
{
    
    /**
     * Built once when the class loads and shared by all instances of this bean.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListUserGroupsBean.class);
    
	/**
	 * 
	 * @return SETTER_METHODS
	 */
	@Override
	protected Method[] getSetterMethods() 
	{
		return SETTER_METHODS;
	}
    
    
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", ShowAccess.createTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png" , ShowAccess.deleteTrigger);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/obs/access/userGroup/EditUserGroup.do";
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * Empty, so DEFAULT_VIEW is the only view the list starts with.
	 */
	private static final List<UserGroupView> views = new ArrayList<UserGroupView>(0);
    private static final String HEADING = null;
    private static final String CREATE_VIEW_PRIVILEGE = "CREATE_VIEW_PRIVILEGE";
    private static final String EDIT_VIEW_PRIVILEGE = "EDIT_VIEW_PRIVILEGE";

	/**
	 * Starts on the default view and page 1 until a caller stores other values.
	 */
	private long prevViewId = UserGroupView.DEFAULT_VIEW.getId();
	private long prevPage = 1;
	
	/**
	 * Default Constructor
	 */
	public ListUserGroupsBean()
	{
		super(
			CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON,
			views, UserGroupView.DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
			EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT,
			HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE
		);
		// Field initializers run after super() returns, so at this point these fields still hold
		// the default view and page 1.
		setSelectViewId(prevViewId);
		// Narrowed to int; this happens only here, where the value is 1.
		setCurrentPage((int)prevPage);
   }

	/**
	 * Get previously selected view ID
	 * 
	 * @return previous view ID
	 */
	public long getPrevViewId()
	{
	    return prevViewId;
	}

	/**
	 * Set previously selected view ID
	 * 
	 * @param prevViewId
	 *        previous view ID
	 */
	public void setPrevViewId( long prevViewId )
	{
	    this.prevViewId = prevViewId;
	}

	/**
	 * Get previous page displayed
	 * 
	 * @return page number
	 */
	public long getPrevPage()
	{
	    return prevPage;
	}

	/**
	 * Set previous page displayed
	 * 
	 * @param prevPage
	 *        previous page displayed
	 */
	public void setPrevPage( long prevPage )
	{
	    // Only stores the value; the table's current page is not changed.
	    this.prevPage = prevPage;
	}

}
