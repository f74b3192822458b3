// Written for this build: list-table bean on the tree's ListTableBean pattern; members taken from its callers (EditServerConfigForm, obs.config.Index, UpdateReplicationConfig).
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * No file names row buttons, an edit action or view privileges for this table, so they stay null.
 */
public class ListRepBSetBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListRepBSetBean.class);
    private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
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
    public ListRepBSetBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
            EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }
}
