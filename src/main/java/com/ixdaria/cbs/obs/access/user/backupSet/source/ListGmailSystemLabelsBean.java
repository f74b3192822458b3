package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of the Gmail system labels of a Google Workspace filter
 * (EditGwsFilterBean.getListGmailSystemLabels): add and remove fire EditGwsFilter's label triggers
 * under the filter write privilege; a label is added or removed, not edited, so rows open no editor.
 * In no file: written from its callers (EditGwsFilter, EditGwsFilterBean, EditUser).
 */
public class ListGmailSystemLabelsBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListGmailSystemLabelsBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditGwsFilter.addLabelTrigger, true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(), null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditGwsFilter.removeLabelsTrigger, true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(), null);

	private static final String EDIT_ACTION = null;

	/** Empty, so GmailSystemLabelView.ALL_VIEW is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListGmailSystemLabelsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, views, GmailSystemLabelView.ALL_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
