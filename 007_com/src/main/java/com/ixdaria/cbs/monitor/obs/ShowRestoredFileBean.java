/*
 * Form bean that keeps ShowRestoredFile's views, current view, page and rows between requests. Its
 * constructor passes ListTableBean a fixed setup: no row buttons, no edit actions, the first
 * predefined view as the start view, and the privilege names for creating and editing views.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShowRestoredFileBean
    extends ListTableBean
{
    /**
     * Worked out once when the class loads and returned by getSetterMethods for every instance.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ShowRestoredFileBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
    
    
    private final static ButtonInfo CREATE_ROW_BUTTON = null;
    private final static ButtonInfo REMOVE_ROW_BUTTON = null;
    private final static ButtonInfo SEARCH_ROW_BUTTON = null;
    /**
     * Starts empty; ShowRestoredFile.setView replaces the bean's views on each request.
     */
    private final static List<RestoredFileView> views = new ArrayList<RestoredFileView>(0);

    private final static String EDIT_ACTION = null;
    private final static String EDIT_VIEW_ACTION = null;

    private final static int EDIT_DIALOG_WIDTH = 800;
    private final static int EDIT_DIALOG_HEIGHT = 600;
    private final static ButtonInfo[] CUSTOM_BUTTONS = null;
    
    private final static String CREATE_VIEW_PRIV = "RestoreViewCreate";
    private final static String EDIT_VIEW_PRIV = "RestoreViewEdit";

    public ShowRestoredFileBean()
    {
        super(CREATE_ROW_BUTTON, REMOVE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, RestoredFileView.predefinedViews[0], 1, -1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, null, CREATE_VIEW_PRIV, EDIT_VIEW_PRIV, CUSTOM_BUTTONS);
    
    }
}
