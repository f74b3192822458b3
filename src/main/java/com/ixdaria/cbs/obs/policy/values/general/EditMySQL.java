/*
 * Struts edit page for one MySQL entry in a policy's default general values, with
 * AbstractEditMySQL doing the shared work and this class supplying the MySQL list lookup, defaults
 * and buttons. saveTrigger takes the submitted EditGeneralBean and locates the EditPolicyBean held
 * in the session. It descends to the default general values and refuses a name already taken by
 * another MySQL entry. It then adds the form's clone as a new entry or copies the form onto the
 * stored entry with the same id, replying with an ajaxOK header for the edit-policy page.
 */
package com.ixdaria.cbs.obs.policy.values.general;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$AbstractSQLBean;

public class EditMySQL extends AbstractEditMySQL<EditMySQL>
{
	/**
	 * The one instance returned by getSelf; all triggers are static, so it holds no request data.
	 */
	private static final EditMySQL instance = new EditMySQL();
	
	/**
	 * Shared by Add and OK; the lookup by id decides whether the entry is appended or updated.
	 */
	public static final ITrigger<EditMySQL> saveTrigger = new ITrigger<EditMySQL>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			
			EditGeneralBean bean = ((EditGeneralBean)form);

			// The applied module supplies the id and name every later step needs, so without it
			// the save is skipped and null returned.
			if (bean == null || bean.getMySQL().getAppliedModule() == null)
			{
				return null;
			}
			
			// The edited policy comes from the session; if it or any level down to the MySQL
			// server list is missing, null is returned and nothing changes.
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			
			if (editPolicyBean == null)
			{
				return null;
			}
			
			EditDefaultValuesBean defaultValuesBean = editPolicyBean.getDefaultValues();
			
			if (defaultValuesBean == null)
			{
				return null;
			}
			
			EditDefaultValuesBean$GeneralBean generalBean = defaultValuesBean.getGeneral();
			if (generalBean == null || generalBean.getEditMySQLServerList() == null)
			{
				return null;
			}
			
			try
			{
				// Checked before writing, so a rejected name never reaches the list.
				checkDuplicateName(bean, generalBean.getEditMySQLServerList(), request);
				// A null result marks a new entry, whose clone is added; a match gets the form's
				// values copied onto it through clone(target), keeping its place in the list.
				EditGeneralBean editMySQLBean = generalBean.getEditMySQLBean(bean.getMySQL().getAppliedModule().getId());
				if (editMySQLBean == null)
				{
					generalBean.getEditMySQLServerList().add(bean.clone());
				}
				else
				{
					bean.clone(editMySQLBean);
				}
			}
			catch (Exception e)
			{
				// Failures, including the localized duplicate-name message, are logged as GUI
				// config errors and turned into an error forward.
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.fromMessage(e.getMessage());
			}
			
			return executeNAddHeader(request, response
				, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		// Ignores stored entries sharing the submitted id, then throws on any other entry whose
		// name is equal. For example, stored (id 7, "prod") and submitted (id 9, "prod") fails,
		// but submitted (id 7, "prod") passes. Null arguments or an empty list skip the check.
		private void checkDuplicateName(EditGeneralBean generalBean, List<EditGeneralBean> generalBeanList, HttpServletRequest request) throws Exception
		{
			if (generalBean == null || generalBeanList == null || request == null)
			{
				return;
			}

			for (EditGeneralBean addedGeneralBean : generalBeanList)
			{
				// Skip if current added general bean is checking against itself
				if (generalBean.getMySQL().getAppliedModule().getId().equals(addedGeneralBean.getMySQL().getAppliedModule().getId()))
				{
					continue;
				}
				if (generalBean.getMySQL().getAppliedModule().getName().equals(addedGeneralBean.getMySQL().getAppliedModule().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	/**
	 * Cancel writes nothing; it only returns the ajaxCancel header for the edit-policy page.
	 */
	public static final ITrigger<EditMySQL> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response
		, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	public static final ITrigger<EditMySQL> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Add-mode buttons; the NoHelp sets are the same minus Help.
	 */
	private static final ButtonInfo[] addButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
		};

	private static final ButtonInfo[] addNoHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};

	/**
	 * OK replaces Add for existing entries; it runs the same saveTrigger.
	 */
	private static final ButtonInfo[] editButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
	};
	
	private static final ButtonInfo[] editNoHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};
	
	@Override
	protected ButtonInfo[] getAddButtons()
	{
		return addButtons;
	}

	@Override
	protected ButtonInfo[] getAddNoHelpButtons()
	{
		return addNoHelpButtons;
	}

	@Override
	protected ButtonInfo[] getEditButtons()
	{
		return editButtons;
	}

	@Override
	protected ButtonInfo[] getEditNoHelpButtons()
	{
		return editNoHelpButtons;
	}

	@Override
	protected String getAppliedModule()
	{
		return "MySQL";
	}

	@Override
	protected EditGeneralBean getExistingEditGeneralBean(EditDefaultValuesBean$GeneralBean generalBean, String id)
	{
		return generalBean.getEditMySQLBean(id);
	}

	@Override
	protected EditGeneralBean$MySQLBean getMySQLBean(EditGeneralBean bean)
	{
		return bean.getMySQL();
	}

	@Override
	protected EditMySQL getSelf()
	{
		return EditMySQL.instance;
	}

	/**
	 * Puts back the MySQL defaults: the class's host type and dump path, localhost, port 3306,
	 * login root and an empty password.
	 */
	@Override
	protected void resetMySQLBeanToDefault(EditGeneralBean$AbstractSQLBean mySQLBean)
	{
		mySQLBean.setHostType(EditGeneralBean$MySQLBean.DEFAULT_HOST_TYPE);
		mySQLBean.setHost("localhost");
		mySQLBean.setPort("3306");
		mySQLBean.setLoginID("root");
		mySQLBean.setPassword("");
		mySQLBean.setPath(EditGeneralBean$MySQLBean.DEFAULT_MY_SQL_DUMP_PATH);
	}
}
