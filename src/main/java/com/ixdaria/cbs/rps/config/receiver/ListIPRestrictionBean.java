// Written for this build: list-table bean on the tree's ListTableBean pattern (as cbs.obs.replicate.ListTrafficLimitBean); members taken from its caller EditReceiverBean (field, getter/setter, reset).
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The receiver's IP restriction table. The edit action is the row editor's path; no file names row
 * buttons or view privileges for this table, so they stay null.
 */
public class ListIPRestrictionBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListIPRestrictionBean.class);
    private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    /** The row editor: IConstant$ParentAction.RPS_CONFIG_RECEIVER_EDITIPRESTRICTION without the module prefix /cbs. */
    private static final String EDIT_ACTION = "/rps/config/receiver/EditIPRestriction.do";
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /** No view class of this table is in the tree; the caller sets the views and current view. */
    private static final com.ixdaria.atl.jsp.View DEFAULT_VIEW = null;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * The views are set by the caller (setViews) when it fills the rows.
     */
    public ListIPRestrictionBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
            EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }
}
