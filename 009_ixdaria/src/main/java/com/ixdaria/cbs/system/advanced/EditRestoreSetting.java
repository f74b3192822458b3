/*
 * Struts action behind the restore-settings page. execute sends users without a "system" session
 * attribute to logon and picks the right-hand buttons by help visibility. It then asks the base
 * class's getActionForward with this action and the bean, returning any non-null forward directly.
 * Otherwise it refills the bean with archival dates and cleared restore choices, then forwards to
 * success. restoreTrigger applies a restore through RestoreSettingApplier and turns failures into
 * error forwards.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LocaleSortComparator;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditRestoreSetting extends StrutsAction<EditRestoreSetting> implements IConstant {

	/**
	 * Returns null after a successful apply. Any exception is logged; a "download" restore type
	 * gets the raw exception message, while every other type gets the localized restart-failure
	 * message.
	 */
	public static final ITrigger<EditRestoreSetting> restoreTrigger = (action, mapping, form, request, response) -> {
		EditRestoreSettingBean bean = (EditRestoreSettingBean) form;
		RestoreSettingApplier applier = new RestoreSettingApplier();

		try {
			applier.apply(bean, request, response);
		} catch (Exception e) {
			DestinationManager.getSystemLogger().logError("", e, SystemLog.Type.SystemConfigError);

			// failed to download the file
			if ("download".equals(bean.getRestoreType())) {
				return ErrorForwards.error(e.getMessage());
			}

			// failed to restart
			return ErrorForwards.error(MessageLookup.getMessage(request, "jsb.cbs.system.autosave.FailedToRestart", e.getMessage()));
		}

		return null;
	};

	/**
	 * Both outcome triggers do nothing and return null.
	 */
	public static final ITrigger<EditRestoreSetting> onSuccessTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	public static final ITrigger<EditRestoreSetting> onFailureTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {

		HttpSession session = request.getSession();

		// The session check comes first, so no bean work happens for a user who is not logged on.
		if (session.getAttribute("system") == null) {
			return getActionForward(mapping,"system-logon", request, response);
		}

		String alert = "";
		EditRestoreSettingBean bean = (EditRestoreSettingBean)form;
		boolean restore = false;

		// Only the exact value "Y" turns on restore mode; a missing or lowercase value leaves it
		// off.
		if ("Y".equals(request.getParameter("restore"))) {
			restore = true;
		}

		setRightButtons(request, bean);

		try {
			IndexBean indexBean = (IndexBean)session.getAttribute("ShowAdvancedIndexBean");

			// A non-null forward from the base class ends the request before the bean is refilled.
			ActionForward forward = getActionForward(this, bean, mapping, request, response);

			if (forward != null) {
				return forward;
			}

			// In restore mode, only "overwrite" continues to the refill. For example, restore=Y
			// with type "download" returns null and leaves the bean as submitted.
			if (restore && !"overwrite".equals(bean.getRestoreType())) {
				return null;
			}

			SystemSession systemSession = (SystemSession)session.getAttribute("system");

			editRestore(bean, request);

			return getActionForward(mapping,"success", request, response);
		}
		catch (Exception e) {
			DestinationManager.getSystemLogger().logError("", e, SystemLog.Type.SystemConfigError);
		}

		// After an exception, restore requests stay on the page and others take the failure
		// forward.
		if (restore) {
			// Failed to restore, stay on the current page
			return null;
		}

		return getActionForward(mapping,"failure", request, response);
	}

	private void setRightButtons(HttpServletRequest request, EditRestoreSettingBean bean) {
		// Help being shown selects RIGHT_BUTTONS; otherwise the no-help button set is used.
		if (HelpManager.isShowHelp(request)) {
			bean.setRightButtons(EditRestoreSettingBean.RIGHT_BUTTONS);
		}
		else {
			bean.setRightButtons(EditRestoreSettingBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	private void editRestore(EditRestoreSettingBean bean, HttpServletRequest request) {
		Locale locale = MessageLookup.getLocale(request);
		String formatedDate = DateUtil.toDisplayFormat(MessageLookup.getDateFormat(locale));

		ArrayList<SelectOption> options = new ArrayList<SelectOption>();

		// Stored dates are parsed as yyyy-MM-dd and reformatted for the locale, with the same
		// string used as the option's label and value. The list is re-sorted after every add, so
		// it is always in comparator order.
		for (String date : DestinationManager.getSystemSettings().getArchivalDatesCol()) {
			String actualdate = DateUtil.format(DateUtil.parse(date, "yyyy-MM-dd"),
					formatedDate,
					locale);

			options.add(new SelectOption(actualdate, actualdate));
			options.sort(new LocaleSortComparator(formatedDate));
		}

		bean.setArchivalDates(options);
		// Clears the recovery date and all eight restore flags, then defaults the restore type to
		// "download".
		bean.setRecoveryDate("");

		bean.setRestoreServerCfg(false);
		bean.setRestoreObsCfg(false);
		bean.setRestoreRpsCfg(false);
		bean.setRestoreRdrCfg(false);
		bean.setRestoreObsUsr(false);
		bean.setRestorePolicy(false);
		bean.setRestoreBranding(false);
		bean.setRestoreCerts(false);

		bean.setRestoreType("download");
		bean.setDisplayDateFormat(formatedDate);
	}

}
