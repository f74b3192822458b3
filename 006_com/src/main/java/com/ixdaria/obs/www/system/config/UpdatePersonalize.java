/*
 * Saves the personalize options submitted by the logged-in admin into that user's
 * PersonalizeSetting and records changed enabled flags in the activity log. A copy of the setting
 * is taken first. The four option collections are then applied, and the setting is saved under the
 * user name. Finally logChanges compares each category against the copy. Any exception is printed,
 * logged as a GUI config error and forwards to failure.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.PersonalizeSetting;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.core.key.PersonalizeOption;
import com.ixdaria.obs.www.StrutsAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Purpose: to update the personalize options.
 */
public class UpdatePersonalize extends StrutsAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) {
			return getActionForward(mapping, "system-logon", request, response);
		}
		EditPersonalizeForm theForm = (EditPersonalizeForm) form;
		LoginContext loginContext = (LoginContext) session.getAttribute("system");
		String operator = "";
		if (!loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) || 
		    !StringUtil.nullToEmpty(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
			operator = loginContext.getUserName();
		}
		// This is set before the try, so the form reports updated even when the save fails.
		theForm.setUpdated(true);
		try {
			// A null setting skips the update, save and log, and the request still succeeds.
			PersonalizeSetting personalize = loginContext.getSession();
			if (personalize != null) {
				// The snapshot must come before any setOption call, or logChanges would compare
				// the new values with themselves.
				PersonalizeSetting old = personalize.copy();
				updateLogOption(personalize, theForm.getLogOptBean());
				updateUserOption(personalize, theForm.getUserOptBean());
				updatePgOption(personalize, theForm.getPolicyGroupOptBean());
				updateSysOption(personalize, theForm.getSysOptBean());
				// The save comes before logChanges, so an exception while logging forwards to
				// failure after the setting is already saved.
				ServerContext.savePersonalizeSetting(loginContext.getUserName(), personalize);
				
				logChanges(operator, personalize, old);
			}
		} catch (Exception err) {
			err.printStackTrace();
			ServerContext.getSystemLog().logError("[Personalize] Error updating personalize Option", err, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure",	request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * The four update methods share this body: each bean's ID, value and enabled flag are passed
	 * to setOption, so the form's grouping only decides the order. A null collection throws and
	 * ends in failure.
	 */
	private void updateLogOption(PersonalizeSetting personalize, Collection<EditPersonalizeForm.OptionBean> options) {
		Iterator<EditPersonalizeForm.OptionBean> optIter = options.iterator();
		while (optIter.hasNext()) {
			EditPersonalizeForm.OptionBean optBean = (EditPersonalizeForm.OptionBean) optIter.next();
			personalize.setOption(optBean.getID(), optBean.getValue(), optBean.isEnabled());
		}
	}

	private void updateUserOption(PersonalizeSetting personalize, Collection<EditPersonalizeForm.OptionBean> options) {
		Iterator<EditPersonalizeForm.OptionBean> optIter = options.iterator();
		while (optIter.hasNext()) {
			EditPersonalizeForm.OptionBean optBean = (EditPersonalizeForm.OptionBean) optIter.next();
			personalize.setOption(optBean.getID(), optBean.getValue(), optBean.isEnabled());
		}
	}

	private void updatePgOption(PersonalizeSetting personalize, Collection<EditPersonalizeForm.OptionBean> options) {
		Iterator<EditPersonalizeForm.OptionBean> optIter = options.iterator();
		while (optIter.hasNext()) {
			EditPersonalizeForm.OptionBean optBean = (EditPersonalizeForm.OptionBean) optIter.next();
			personalize.setOption(optBean.getID(), optBean.getValue(), optBean.isEnabled());
		}
	}

	private void updateSysOption(PersonalizeSetting personalize, Collection<EditPersonalizeForm.OptionBean> ops) {
		Iterator<EditPersonalizeForm.OptionBean> opsIter = ops.iterator();
		while (opsIter.hasNext()) {
			EditPersonalizeForm.OptionBean optBean = (EditPersonalizeForm.OptionBean) opsIter.next();
			personalize.setOption(optBean.getID(), optBean.getValue(), optBean.isEnabled());
		}
	}
	
	/**
	 * Builds one activity line covering four categories in a fixed order: Log, User, Group Policy,
	 * System. Only enabled flags are compared; value changes are not logged here.
	 */
	private void logChanges(String operator, PersonalizeSetting personalize, PersonalizeSetting old) {
		List<String[]> changes = new ArrayList<String[]>();
		boolean logged = false;
		String desc = "[Personalize] ";
		
		Iterator<PersonalizeOption> optIter = personalize.getOptions("Manage Log").iterator();
		while(optIter.hasNext()) {
			PersonalizeOption option = (PersonalizeOption)optIter.next(); 
			// The old value is looked up by the same option name, so every option of the new
			// setting must also exist in the copy.
			ChangeLogUtil.addChange(changes, option.getOptionName(), old.getOption(option.getOptionName()).isEnabled(), option.isEnabled());
		}
		// One changes list is reused, so it is cleared after each category is formatted.
		if(changes.size() > 0) {
			logged = true;
			desc += ChangeLogUtil.formatChanges("Log Options",  changes);
			changes.clear();
		}
		
		optIter = personalize.getOptions("Manage User").iterator();
		while(optIter.hasNext()) {
			PersonalizeOption option = (PersonalizeOption)optIter.next(); 
			ChangeLogUtil.addChange(changes, option.getOptionName(), old.getOption(option.getOptionName()).isEnabled(), option.isEnabled());
		}
		if(changes.size() > 0) {
			// The ", " separator goes only between categories that recorded changes. For example,
			// with only User and System changed, desc is "[Personalize] " + the user part + ", " +
			// the system part.
			if(logged) {
				desc += ", ";
			} else {
				logged = true;
			}
			desc += ChangeLogUtil.formatChanges("User Options",  changes);
			changes.clear();
		}

		optIter = personalize.getOptions("Manage Group Policy").iterator();
		while(optIter.hasNext()) {
			PersonalizeOption option = (PersonalizeOption)optIter.next(); 
			ChangeLogUtil.addChange(changes, option.getOptionName(), old.getOption(option.getOptionName()).isEnabled(), option.isEnabled());
		}
		if(changes.size() > 0) {
			if(logged) {
				desc += ", ";
			} else {
				logged = true;
			}
			desc += ChangeLogUtil.formatChanges("Group Policy Options",  changes);
			changes.clear();
		}

		optIter = personalize.getOptions("Manage System").iterator();
		while(optIter.hasNext()) {
			PersonalizeOption option = (PersonalizeOption)optIter.next(); 
			ChangeLogUtil.addChange(changes, option.getOptionName(), old.getOption(option.getOptionName()).isEnabled(), option.isEnabled());
		}
		if(changes.size() > 0) {
			if(logged) {
				desc += ", ";
			} else {
				logged = true;
			}
			desc += ChangeLogUtil.formatChanges("System Options",  changes);
		}
		
		// When no category recorded a change, nothing is written to the activity log.
		if(logged) {
			ServerContext.getSystemLog().logActivity(operator,  desc);
		}
	}
}
