/*
 * Struts action that checks the quota values on a user edit form against the policies of the
 * user's groups. It returns no forward when the check passes and an error forward chosen by the
 * exception message when it fails.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckUserQuotaRange extends StrutsAction
{
	@Override
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{
	        // read the user policies
	        EditUserBean editUserBean = (EditUserBean) form;
	        
	        try {
	            // Any exception here, including a missing user profile, is logged as a system
	            // configuration error before its message selects the error forward.
	            EditUser.checkUserQuotaRange(editUserBean, PolicyLoader.getPolicies(editUserBean.getUserProfile().getUserGroupIDList(), false), request);
	        }
	        catch (Exception e)
	        {
	        	//// Error on input field
	        	DestinationManager.getInstance().logException("", e, SystemLog.Type.SystemConfigError);
        		return ErrorForwards.getErrorForward(e.getMessage());
	        }        
    	
    	//// No error on input field
    	return null;
	}
}
