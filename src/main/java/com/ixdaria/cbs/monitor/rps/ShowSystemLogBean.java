/*
 * A list-table page bean whose constructor hands ListTableBean fixed settings: no row buttons or
 * edit actions, an empty view list, SystemLogView's first default view, an 800 by 600 dialog and
 * the two view privilege names.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShowSystemLogBean extends ListTableBean
{
	/**
	 * Computed once from this class at class load and returned by every getSetterMethods call, so
	 * all instances share it.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowSystemLogBean.class);
	
	@Override
	protected Method[] getSetterMethods() { return SETTER_METHODS; }
	
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo REMOVE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    
	private static final List<SystemLogView> views = new ArrayList<>(0);
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = 800;
	private static final int EDIT_DIALOG_HEIGHT = 600;
	
	private static final String CREATE_VIEW_PRIV = "SysLogViewCreate";
    private static final String EDIT_VIEW_PRIV = "SysLogViewEdit";
	
    public ShowSystemLogBean()
    {
    	// Reading SystemLogView.defaultViews[0] requires that array to have at least one element,
    	// or construction throws ArrayIndexOutOfBoundsException.
    	super(CREATE_ROW_BUTTON, REMOVE_ROW_BUTTON, SEARCH_ROW_BUTTON, 
                views, SystemLogView.defaultViews[0], 
                1, -1, 
                null, EMPTY_CALL_TRIGGER, 
                EDIT_ACTION, EDIT_VIEW_ACTION,
                EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT,
        		null,
                CREATE_VIEW_PRIV, 
                EDIT_VIEW_PRIV);
    }
}
