/*
 * Form bean for the backup set monitor table, with all its list-table settings passed in one
 * constructor call. Its setter methods are looked up once by reflection and handed to the base
 * class. The constructor gives no create, remove, search or custom buttons and no edit actions. It
 * starts from an empty view list with the backup set logs today view, and it names the privileges
 * for creating and editing views.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShowBackupSetBean extends ListTableBean
{
	private final static Method[] SETTER_METHODS = initSetterMethods(ShowBackupSetBean.class);
	
	private final static ButtonInfo CREATE_ROW_BUTTON = null;
	private final static ButtonInfo REMOVE_ROW_BUTTON = null;
	private final static ButtonInfo SEARCH_ROW_BUTTON = null;
	private final static List<BackupSetLogsView> views = new ArrayList<BackupSetLogsView>(0);
	private final static String EDIT_ACTION = null;
	private final static String EDIT_VIEW_ACTION = null;
	private final static int EDIT_DIALOG_WIDTH = 800;
	private final static int EDIT_DIALOG_HEIGHT = 600;
	private final static ButtonInfo[] CUSTOM_BUTTONS = null;
	
	private final static String CREATE_VIEW_PRIV = "BSetViewCreate";
	private final static String EDIT_VIEW_PRIV = "BSetViewEdit";
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	public ShowBackupSetBean()
	{
		super(CREATE_ROW_BUTTON, REMOVE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, BackupSetLogsView.todayView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, null, CREATE_VIEW_PRIV, EDIT_VIEW_PRIV, CUSTOM_BUTTONS);
	}
	
}
