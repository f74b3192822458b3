/*
 * Saves a whole schedule set, which is an EditSchedulesBean with its applied module and schedules,
 * into the policy being edited. It takes the EditPolicyBean from the session and picks that
 * policy's default or preempted values according to the applied module's type. A name already used
 * by another set's applied module is rejected, and otherwise a new applied-module id is appended
 * as a copy or an existing entry is overwritten. A missing form, applied module, policy or values
 * bean returns null with nothing saved, a failed check becomes an error forward, and success
 * returns to the edit-policy page with "ajaxOK".
 */
package com.ixdaria.cbs.obs.policy.values.schedule;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditSchedules$1 implements ITrigger<EditSchedules>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditSchedulesBean editBackupScheduleBean = (EditSchedulesBean) form;

		if (editBackupScheduleBean == null)
		{
			return null;
		}

		AppliedModuleBean appliedModuleBean = editBackupScheduleBean.getAppliedModule();
		if (appliedModuleBean == null)
		{
			return null;
		}

		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
		{
			return null;
		}

		// A type equal to the DEFAULT value type name selects default values, and any other type,
		// null included, selects preempted values.
		EditDefaultValuesBean defaultValuesBean = (AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModuleBean.getType())) ? policyBean.getDefaultValues() : policyBean.getPreemptedValues();

		if (defaultValuesBean == null)
		{
			return null;
		}

		try
		{
			// Check duplicated name first
			checkDuplicateName(editBackupScheduleBean, defaultValuesBean.getEditBackupScheduleBeanList(), request);

			// Looked up by applied-module id, which for a set opened through Add is the key
			// generated when that form was built, so it is not found and gets appended.
			EditSchedulesBean schBean = defaultValuesBean.getEditBackupScheduleBean(appliedModuleBean.getId());

			if (schBean == null)
			{
				// Mode becomes "edit" before the copy is taken, so the stored entry is in edit
				// mode while the list holds a copy independent of the form.
				editBackupScheduleBean.setMode("edit");
				defaultValuesBean.getEditBackupScheduleBeanList().add(editBackupScheduleBean.clone());
			}
			else
			{
				// Copies the form's values onto the stored set, keeping its position in the list.
				editBackupScheduleBean.clone(schBean);
			}
		}
		catch (Exception e)
		{
			ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.fromMessage(e.getMessage());
		}

		return EditSchedules.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	}

	/**
	 * Throws the localized DuplicatedName message when a set with a different applied-module id
	 * has the same applied-module name, for example sets "a1" and "b2" both named "Office". The
	 * edited bean and every listed bean need a non-null applied module with a non-null id and
	 * name. If any argument is null, the method returns without checking.
	 */
	private void checkDuplicateName(EditSchedulesBean editBackupScheduleBean,
			ArrayList<EditSchedulesBean> editBackupScheduleBeanArrayList,
			HttpServletRequest request) throws Exception
	{
		if (editBackupScheduleBean == null || editBackupScheduleBeanArrayList == null || request == null)
		{
			return;
		}

		Iterator<EditSchedulesBean> iterator = editBackupScheduleBeanArrayList.iterator();
		while (iterator.hasNext())
		{
			EditSchedulesBean scheduleBean = iterator.next();
			if (!editBackupScheduleBean.getAppliedModule().getId().equals(scheduleBean.getAppliedModule().getId()) && editBackupScheduleBean.getAppliedModule().getName().equals(scheduleBean.getAppliedModule().getName()))
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
			}
		}
	}
}
