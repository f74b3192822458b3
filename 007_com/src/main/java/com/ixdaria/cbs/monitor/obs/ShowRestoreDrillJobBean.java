/*
 * Form bean that ShowRestoreDrillJob casts its form to, set up entirely through the ListTableBean
 * constructor. It has no create, remove, search or custom buttons and no edit actions. It starts
 * with an empty view list and uses the first predefined RestoredFileView as its default view. View
 * creation and editing are gated on the RestoreViewCreate and RestoreViewEdit privileges. The
 * setter methods are resolved once by reflection and shared by every instance.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShowRestoreDrillJobBean extends ListTableBean
{
    private static final Method[] SETTER_METHODS = initSetterMethods( ShowRestoreDrillJobBean.class );

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo REMOVE_ROW_BUTTON = null;
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final List<RestoredFileView> views = new ArrayList<RestoredFileView>( 0 );
    private static final String EDIT_ACTION = null;
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = 800;
    private static final int EDIT_DIALOG_HEIGHT = 600;
    private static final ButtonInfo[] CUSTOM_BUTTONS = null;
    private static final String CREATE_VIEW_PRIV = "RestoreViewCreate";
    private static final String EDIT_VIEW_PRIV = "RestoreViewEdit";

    public ShowRestoreDrillJobBean()
    {
        super( CREATE_ROW_BUTTON, REMOVE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, RestoredFileView.predefinedViews[ 0 ], 1, -1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, null, CREATE_VIEW_PRIV, EDIT_VIEW_PRIV, CUSTOM_BUTTONS );
    }
}
