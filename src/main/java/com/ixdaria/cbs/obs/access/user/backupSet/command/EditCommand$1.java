package com.ixdaria.cbs.obs.access.user.backupSet.command;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Command OK action.
 */
class EditCommand$1 implements ITrigger<EditCommand>
{
	public ActionForward execute(StrutsAction sAction, ActionMapping mapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditCommandBean commandBean = (EditCommandBean) aForm;
		EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		// Without backup set, general or commands state, no forward is returned and nothing is
		// changed.
		if ((backupSetBean == null) || (backupSetBean.getGeneral() == null) || (backupSetBean.getCommands() == null))
		{
			return null;
		}

		try
		{
			EditCommandsBean editCommandsBean = backupSetBean.getCommands();
			ArrayList<EditCommandBean> list = null;
			// The type picks the target list; any value other than "pre" or "post" changes nothing
			// and returns null.
			if ("pre".equals(commandBean.getType()))
			{
				list = editCommandsBean.getEditPreCommandBeanList();
			}
			else if ("post".equals(commandBean.getType()))
			{
				list = editCommandsBean.getEditPostCommandBeanList();
			}
			else
			{
				return null;
			}

			// The duplicate check runs before any change, so a rejected name leaves the list as it
			// was.
			checkDuplicateName(commandBean, list, request);

			// Lookup is by id in the chosen list only; no match means the form holds a new
			// command.
			EditCommandBean b = editCommandsBean.getEditCommandBean(commandBean.getCommandId(), commandBean.getType());
			if (b == null)
			{
				// New commands are always user-editable, whatever the form submitted.
				commandBean.setReadOnly(false);
				// When the list holds read-only entries, the insert position depends on the policy
				// mode; otherwise the command is appended.
				if (hasReadOnlyCommand(list))
				{
					addPreemptedCommand(request, backupSetBean.getGeneral().getType(), commandBean, list);
				}
				else
				{
					// A copy is stored so later form changes do not alias the list entry.
					list.add(commandBean.clone());
				}
			}
			else if (!b.isReadOnly())
			{
				// A writable entry is updated in place by copying the form into it; read-only
				// entries are left unchanged.
				commandBean.setReadOnly(false);
				commandBean.clone(b);
			}

			// Flags unsaved changes for the leave warning and clears reload now that the lists
			// were changed in place.
			EditBackupSet.setLeaveWarning(request, response, true);
			editCommandsBean.setReload(false);
		}
		catch (Exception e)
		{
			ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			// The message from checkDuplicateName becomes the text of the error forward.
			return ErrorForwards.createErrorForward(e.getMessage());
		}
		return EditCommand.executeNAddHeader(request, response, EditCommand.getParentAction(backupSetBean, commandBean), "ajaxOK");
	}// public ActionForward execute(...)


	/**
	 * check duplicate name in pre/post list.
	 *
	 * @param commandBean
	 *            EditCommandBean object
	 * @param list
	 *            pre or post command list
	 * @throws Exception
	 *             raised exception error if duplicated command name exists
	 */
	private void checkDuplicateName(EditCommandBean commandBean, ArrayList<EditCommandBean> list, HttpServletRequest request) throws Exception
	{
		if ((commandBean == null) || (list == null) || (request == null)) return;

		for (EditCommandBean b : list)
		{
			// The entry with the same id is skipped, so saving an existing command under its own
			// name passes. Names compare exactly, and only within the same pre or post list.
			if (!commandBean.getCommandId().equals(b.getCommandId()))
			{
				if (commandBean.getName().equals(b.getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedName"));
				}
			}
		}
	}// private void checkDuplicateName(...)

	/**
	 * find read-only command in pre/post list.
	 *
	 * @param commandList
	 *            pre or post command list
	 * @return true for found otherwise is false
	 */
	private boolean hasReadOnlyCommand(ArrayList<EditCommandBean> commandList)
	{
		if (commandList == null) return false;

		for (EditCommandBean editCommandBean : commandList)
		{
			if (editCommandBean.isReadOnly()) return true;
		}

		return false;
	}// private boolean hasReadOnlyCommand(...)

	/**
	 * add appended or prepended commandBean into commandList
	 *
	 * @param request
	 *            HttpServletRequest object
	 * @param module
	 *            module name of the backup set type
	 * @param commandBean
	 *            EditCommandBean object, save value from request
	 * @param commandList
	 *            pre or post command list
	 */
	private void addPreemptedCommand(HttpServletRequest request, String module, EditCommandBean commandBean, ArrayList<EditCommandBean> commandList)
	{
		if ((request == null) || (module == null) || (commandBean == null) || (commandList == null)) return;

		// Policy comes from the groups of the user held in EditUserBean.
		Policy policy = PolicyLoader.getGroupPolicy(((EditUserBean) request.getSession().getAttribute("EditUserBean")).getUserProfile().getUserGroupIDList(), false);
		if (policy == null) return;

		// With no CommandSettings for this module, or a mode other than APPEND or PREPEND, the new
		// command is not added at all.
		if (!(PolicySettingsLoader.findSettings(policy.getPreemptedValues().getCommandSettingsList(), IConstant$Module.getModule(module), true) instanceof CommandSettings commandSettings)) return;

		// In APPEND mode the new user command goes before the first read-only entry: [u1, P1, P2]
		// gives index 1 and [u1, new, P1, P2]. The caller has already found a read-only entry, so
		// the index 0 default only matters if there is none.
		if (AbstractValueSettings.ValueMode.APPEND.getName().equals(commandSettings.getAppliedValueSettings().getMode()))
		{
			// find first preempted which need to be appended. add commandBean into commandList
			int index = 0;
			for (int i = 0; i < commandList.size(); i++)
			{
				if (commandList.get(i).isReadOnly())
				{
					index = i;
					break;
				}
			}
			commandList.add(index, commandBean.clone());
		}
		else if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(commandSettings.getAppliedValueSettings().getMode()))
		{
			// In PREPEND mode the read-only entries come first, so the new command goes last.
			commandList.add(commandBean.clone());
		}
	}// private void addPreemptedCommand(...)

};
