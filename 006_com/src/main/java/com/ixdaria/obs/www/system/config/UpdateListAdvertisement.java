/*
 * Applies the display times from the advertisement list page to the matching advertisement objects
 * held by the advertisement manager. Only when the form allows editing are its entries visited,
 * each looked up by id. Any exception is logged under the operator and forwards to failure.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.Advertisement;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Purpose: to update list Advertisement page.
 */
public class UpdateListAdvertisement extends StrutsAction {

	/* this method is called by struts framework to process form submit. */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		HttpSession session = request.getSession();
	    if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

	    request.getParameter("id");
	    String operator = "";

	    ListAdvertisementForm theForm = (ListAdvertisementForm) form;
	    
	    try {
		    LoginContext loginContext = (LoginContext) session.getAttribute("system");
		    if (! loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
			    ! StringUtil.nullToEmpty(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
		    	operator = loginContext.getUserName();
		    }

		    if(theForm.getCanEditAds()) {
			    Object[] ads = theForm.getAdvertisements();
			    
			    // A null array skips the loop. An entry that is not an EditAdvertisementForm
			    // throws ClassCastException, which is caught below.
			    for (int index = 0; ads != null && index < ads.length; index++) {
                    EditAdvertisementForm adsForm = (EditAdvertisementForm) ads[index]; 
                    Advertisement ada = ServerContext.getAdvertisementManager().getAdvertisement(adsForm.getId());
                    // Ids that the manager does not return are skipped silently.
                    if(ada != null) {
                    	ada.setDisplayTime(adsForm.getDisplayTime());
                    }
			    }

		    }

	        return getActionForward(mapping, "success", request, response);
	        
	    } catch (Exception e) {
	    	// The operator is empty for the configured system user and is the login name for
	    	// anyone else.
	    	ServerContext.getSystemLog().logException(e, "", operator, SystemLog.Type.GUIConfigError);
	        return getActionForward(mapping, "failure", request, response);
	    }
	}

}
