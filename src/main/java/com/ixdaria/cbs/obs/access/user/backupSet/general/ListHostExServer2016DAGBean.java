package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of the Exchange 2016 DAG servers of a Microsoft Exchange backup set
 * (EditGeneralBean$MSExMailBean$SourceBean, listMsExMail2016DAG.jsp): add and remove fire
 * EditBackupSet's host triggers, rows open in EditHostExServer2016DAG. EditBackupSet.listHosts
 * ties the buttons to the Exchange write privilege on a read-only page. In no file: written from
 * its callers.
 */
public class ListHostExServer2016DAGBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListHostExServer2016DAGBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.addHostTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.removeHostExServer2016DAG);

	private static final String EDIT_ACTION = "/obs/access/user/backupSet/general/EditHostExServer2016DAG.do";

	/** Empty, so GeneralConstants.allView is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListHostExServer2016DAGBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, views, GeneralConstants.allView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
