package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Server job runner table of the server configuration page (obs.config.Index): create opens the
 * add-runner page (Index.createServerJobRunnerTrigger), delete removes the checked runners from
 * the form's list (Index.removeServerJobRunnerTrigger). Index fills rows and views
 * (ServerJobRunnerView). Written on the tree's ListTableBean pattern (ListBackupSetTypesBean).
 */
public class ListServerJobRunnerBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListServerJobRunnerBean.class);

    public static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.createServerJobRunnerTrigger);

    public static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.removeServerJobRunnerTrigger);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListServerJobRunnerBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, ServerJobRunnerView.VIEWS, ServerJobRunnerView.DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
            null, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
