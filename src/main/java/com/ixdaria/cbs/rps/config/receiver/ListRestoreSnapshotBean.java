// Written for this build: list-table bean on the tree's ListTableBean pattern (as cbs.obs.replicate.ListTrafficLimitBean); members taken from its caller EditReceiverBean (field, getter/setter, reset).
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The receiver's restore snapshot table, shown with RestoreSnapshotView (its one Snapshot column).
 * Rows are not edited in place (the RestoreSnapshot page restores a chosen snapshot), so no edit
 * action; no file names row buttons or view privileges for this table, so they stay null.
 */
public class ListRestoreSnapshotBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListRestoreSnapshotBean.class);
    private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String EDIT_ACTION = null;
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListRestoreSnapshotBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, RestoreSnapshotView.viewList, RestoreSnapshotView.snapshotView, 1, 1, null, EMPTY_CALL_TRIGGER,
            EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }
}
