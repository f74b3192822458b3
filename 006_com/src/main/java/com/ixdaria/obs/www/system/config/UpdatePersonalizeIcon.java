/*
 * Updates the icon size and caption options on the logged-in user's PersonalizeSetting and logs
 * any difference. A copy taken before the update lets logChanges compare the old and new values.
 * The size is stored as the option value, and the caption is stored as the option's enabled flag.
 * Exceptions are printed, logged as GUI config errors and forward to failure.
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
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Purpose: to update the personalize icon options.
 */
public class UpdatePersonalizeIcon extends StrutsAction {
	
	/**
	 * These option keys are used both for setting the values and for comparing them in logChanges.
	 */
	public static final String ICON_SIZE = "IconSize";  
	public static final String ICON_CAPTION = "IconCaption";

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
	      HttpServletRequest request, HttpServletResponse response) {
	    
		HttpSession session = request.getSession();
	    if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

	    EditPersonalizeIconForm theForm = (EditPersonalizeIconForm) form;

	    LoginContext loginContext = (LoginContext) session.getAttribute("system");
	    String operator = "";
	    if (! loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) || 
		    ! StringUtil.nullToEmpty(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
	      operator = loginContext.getUserName();
	    }
	    
	    // A null setting skips the update and the log, and the request still succeeds.
	    PersonalizeSetting personalize = (PersonalizeSetting)loginContext.getSession();
	    try {
	    	if(personalize != null) {	    		
	    		PersonalizeSetting old = personalize.copy();
		    	
	    		// If the setting has no option under this key, getOption's result is dereferenced,
	    		// the call throws, and the request ends in failure.
	    		PersonalizeOption option = personalize.getOption(ICON_SIZE);
	    		option.setValue(theForm.getIconSize());
	    		option = personalize.getOption(ICON_CAPTION);
	    		option.setEnabled(theForm.isCaptionEnabled());
			
	    		logChanges(operator, personalize, old);
	    	}
	    } catch (Exception err) {
	    	err.printStackTrace();
	    	ServerContext.getSystemLog().logError("[Personalize] Error updating personalize Icon Option", err, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
	    }

	    return getActionForward(mapping, "success", request, response);
	}

	private void logChanges(String operator, PersonalizeSetting personalize, PersonalizeSetting old) {
		List<String[]> changes = new ArrayList<String[]>();
		boolean logged = false;
		String desc = "[Personalize] ";
		
		// The size is compared by value and the caption by enabled flag. Both are reported under
		// the single "Icon" heading.
		ChangeLogUtil.addValueChange(changes, "Icon Size", old.getOption(ICON_SIZE).getValue(), personalize.getOption(ICON_SIZE).getValue());
		ChangeLogUtil.addChange(changes, "Icon Caption", old.getOption(ICON_CAPTION).isEnabled(), personalize.getOption(ICON_CAPTION).isEnabled());
		
		if(changes.size() > 0) {
			logged = true;
			desc += ChangeLogUtil.formatChanges("Icon",  changes);
			changes.clear();
		}
		
		// No recorded change means no activity entry.
		if(logged) {
			ServerContext.getSystemLog().logActivity(operator,  desc);
		}
	}
}
