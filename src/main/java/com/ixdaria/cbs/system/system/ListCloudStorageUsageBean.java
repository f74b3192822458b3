/*
 * Sets up a list table of cloud storage usage views on the ListTableBean base. The constructor
 * passes no create, delete or search buttons, no edit actions and no heading, plus a fixed dialog
 * size and two privilege names; the setter methods are looked up once for the class and shared by
 * all instances.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListCloudStorageUsageBean extends ListTableBean
{
    /**
     * Computed once at class load and returned by getSetterMethods for every instance.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListCloudStorageUsageBean.class);
    
    /**
     * These null buttons, actions and heading are passed unchanged to the super constructor.
     */
    private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String EDIT_ACTION = null;
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = 600;
    private static final int EDIT_DIALOG_HEIGHT = 300;
    /**
     * Static, so one empty list object is handed to the super constructor of every instance.
     */
    private static final List<CloudStorageUsageView> views = new ArrayList<>(0);
    private static final String HEADING = null;
    private static final String CREATE_VIEW_PRIVILEGE = "CloudStorageUsageViewPriv";
    private static final String EDIT_VIEW_PRIVILEGE = "CloudStorageUsageEditPriv";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

    public ListCloudStorageUsageBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, CloudStorageUsageView.CLOUD_STORAGE_USAGE, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH,
                EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
    }
}
