/*
 * Sets up a list table of advanced retention policies by passing fixed settings to ListTableBean.
 * These are create and delete buttons tied to the write privilege of retention policy settings, no
 * search button, an edit action path and no edit-view action. Every setting is a static constant,
 * so all instances get the same buttons, paths and dialog sizes.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListAdvancedPoliciesBean extends ListTableBean implements IConstant {

    /**
     * Built once when the class loads, from this class's own methods via the inherited helper;
     * getSetterMethods returns this same array on every call.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListAdvancedPoliciesBean.class);

    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }

    private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.CREATE_ROW_ID, true, PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName(), null);
    private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.DELETE_ROW_ID, true, PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName(), null);
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String EDIT_ACTION = "/obs/access/user/backupSet/retentionPolicy/EditAdvancedPolicy.do";
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /**
     * Created empty and never filled in this class; the constructor names ListView.DEFAULT_VIEW as
     * the current view alongside it.
     */
    private static final List<ListView> views = new ArrayList<>(0);

    /**
     * Takes no arguments and hands the shared constants to the parent in the order the parent
     * constructor expects.
     */
    public ListAdvancedPoliciesBean() {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, ListView.DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }
}
