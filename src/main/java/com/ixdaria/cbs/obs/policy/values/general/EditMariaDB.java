/*
 * Struts edit page for one MariaDB entry in a policy's default general values, built on
 * AbstractEditMySQL with MariaDB-specific lookups, defaults and buttons. On Add or OK, saveTrigger
 * reads the submitted EditGeneralBean and finds the EditPolicyBean kept in the session under
 * "EditPolicyBean". It walks down to the default general values and rejects a name already used by
 * another MariaDB entry. It then appends the form's clone or writes the form onto the stored entry
 * with the same id, and answers with an ajaxOK header aimed at the edit-policy page.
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
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MariaDBBean;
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

public class EditMariaDB extends AbstractEditMySQL<EditMariaDB>
{
	/**
	 * Single shared instance handed to the base class through getSelf; the triggers are static and
	 * keep no per-request state.
	 */
	private static final EditMariaDB instance = new EditMariaDB();
	
	/**
	 * Bound to both the Add and the OK buttons; the id lookup below, not the button pressed,
	 * decides between appending and updating.
	 */
	public static final ITrigger<EditMariaDB> saveTrigger = new ITrigger<EditMariaDB>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			
			EditGeneralBean bean = ((EditGeneralBean)form);

			// With no applied module there is no id or name to look up or compare, so nothing is
			// saved and null is returned instead of a forward.
			if (bean == null || bean.getMariaDB().getAppliedModule() == null)
			{
				return null;
			}
			
			// The policy being edited lives in the session, not the form; a missing policy,
			// default values, general values or MariaDB list each end the save with null.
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
			if (generalBean == null || generalBean.getEditMariaDBServerList() == null)
			{
				return null;
			}
			
			try
			{
				// The name check runs before any write, so a clash leaves the list untouched.
				checkDuplicateName(bean, generalBean.getEditMariaDBServerList(), request);
				// No stored entry with this id means a new row, so its clone is appended;
				// otherwise clone(target) writes the form onto the stored entry in place.
				EditGeneralBean editMySQLBean = generalBean.getEditMariaDBBean(bean.getMariaDB().getAppliedModule().getId());
				if (editMySQLBean == null)
				{
					generalBean.getEditMariaDBServerList().add(bean.clone());
				}
				else
				{
					bean.clone(editMySQLBean);
				}
			}
			catch (Exception e)
			{
				// Also catches the duplicate-name exception, whose message is already localized;
				// it is logged as a GUI config error and shown through an error forward.
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.fromMessage(e.getMessage());
			}
			
			return executeNAddHeader(request, response
				, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		// Skips stored entries with the submitted id so an edit never clashes with itself. For
		// example, stored (id A, "db1") with submitted (id B, "db1") throws, while submitted (id
		// A, "db1") passes. String.equals makes case count; null arguments or an empty list mean
		// no check.
		private void checkDuplicateName(EditGeneralBean generalBean, List<EditGeneralBean> generalBeanList, HttpServletRequest request) throws Exception
		{
			if (generalBean == null || generalBeanList == null || request == null)
			{
				return;
			}

			for (EditGeneralBean addedGeneralBean : generalBeanList)
			{
				// Skip if current added general bean is checking against itself
				if (generalBean.getMariaDB().getAppliedModule().getId().equals(addedGeneralBean.getMariaDB().getAppliedModule().getId()))
				{
					continue;
				}
				if (generalBean.getMariaDB().getAppliedModule().getName().equals(addedGeneralBean.getMariaDB().getAppliedModule().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	/**
	 * Saves nothing; only sends the ajaxCancel header back toward the edit-policy page.
	 */
	public static final ITrigger<EditMariaDB> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response
		, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	public static final ITrigger<EditMariaDB> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Add-mode buttons; each NoHelp variant drops only the Help entry.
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
	 * Edit mode differs only in the OK label and fires the same saveTrigger.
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
		return "MariaDB";
	}

	@Override
	protected EditGeneralBean getExistingEditGeneralBean(EditDefaultValuesBean$GeneralBean generalBean, String id)
	{
		return generalBean.getEditMariaDBBean(id);
	}

	@Override
	protected EditGeneralBean$AbstractSQLBean getMySQLBean(EditGeneralBean bean)
	{
		return bean.getMariaDB();
	}

	@Override
	protected EditMariaDB getSelf()
	{
		return EditMariaDB.instance;
	}

	/**
	 * Restores the MariaDB defaults: the class's host type and dump path, localhost on port 3306,
	 * login root and a blank password.
	 */
	@Override
	protected void resetMySQLBeanToDefault(EditGeneralBean$AbstractSQLBean mySQLBean)
	{
		mySQLBean.setHostType(EditGeneralBean$MariaDBBean.DEFAULT_HOST_TYPE);
		mySQLBean.setHost("localhost");
		mySQLBean.setPort("3306");
		mySQLBean.setLoginID("root");
		mySQLBean.setPassword("");
		mySQLBean.setPath(EditGeneralBean$MariaDBBean.DEFAULT_MY_SQL_DUMP_PATH);
	}
}
