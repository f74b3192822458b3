// Written for this build: list-table bean on the tree's ListTableBean pattern; members taken from its callers (EditConfigBean, system.advanced.Index).
package com.ixdaria.cbs.system.advanced.proxy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.advanced.Index;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Create and delete buttons post the triggers of the page's action that handle this table; no
 * file names an edit action or view privileges for it, so those stay null.
 */
public class ListProxyExcludeHostBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListProxyExcludeHostBean.class);
    private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.createExcludeHostTrigger);
    private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.removeProxyExcludeHostTrigger);
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String EDIT_ACTION = null;
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /** No view class of this table is in the tree yet; the caller sets the views and current view. */
    private static final com.ixdaria.atl.jsp.View DEFAULT_VIEW = null;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * The views are set by the caller (setViews) when it fills the rows.
     */
    public ListProxyExcludeHostBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
            EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }
}
