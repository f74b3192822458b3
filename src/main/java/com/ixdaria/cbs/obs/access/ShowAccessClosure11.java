/*
 * Duplicates each checked policy in the submitted list. For every checked row with an edit copy in
 * the session ShowAccessBean, it clones that copy and gives the clone a new ID from the current
 * time and a name suffixed with that time. The clone is added both to the session's edit list and
 * through ShowAccess.addPolicy. If any clone was made, the policy list is written once; write
 * failures go to the system log and are not thrown. A read-only admin changes nothing.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Date;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure11 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
      HttpSession v_ssn = a_req.getSession();
      ListPoliciesBean v_bean = (ListPoliciesBean)a_actionForm;
      ShowAccessBean v_showAccessBean = (ShowAccessBean)v_ssn.getAttribute("ShowAccessBean");
      Admin v_admin = (Admin)v_ssn.getAttribute("system");
      boolean v_bSave = false;
      if (!v_admin.isReadOnly()) {
		if (v_showAccessBean == null)
	  		return null;
		// IDs come from one clock reading and step by one per clone, so clones made in the same
		// request never share an ID: if the start is T, the first clone gets T and the second gets
		// T+1.
		long v_time = System.currentTimeMillis();
		for (ListTableRow v_row : v_bean.getRows()) {
	    	if( v_row.isChecked() ) {  
	    		EditPolicyBean v_target = v_showAccessBean.getEditPolicyBean( Long.toString( v_row.getId() ) );
					// Rows with no edit copy in the session, and rows whose clone has no general
					// section, are skipped and produce no clone.
					if( v_target == null ) {
			    	continue;
			   	}
	      	EditPolicyBean v_targetClone = v_target.clone();
				EditGeneralBean v_general = v_targetClone.getGeneral();
					if( v_general == null ) {
						continue;
					}
					v_general.setId( Long.toString( v_time ) );
					// The suffix formats the same v_time only to whole seconds, so clones T and
					// T+1 get the same suffix text unless they fall on either side of a second
					// boundary.
					v_general.setName(v_general.getName()+" - Cloned at "+DateUtil.format(new Date(v_time), "yyyy-MM-dd HH:mm:ss"));
					v_showAccessBean.getEditPolicyBeanList().add(v_targetClone);  
	      	ShowAccess.addPolicy(a_req, v_targetClone);
					v_bSave = true;
					v_time++;
				}  
	  	}
		if (v_bSave) {
	    	v_showAccessBean.setReloadPolicyList(false);
	    	try {
	      	ShowAccess.printDebug("[ShowAccess.TRIGGER_DUPLICATE] Begin writing policy");
	    	 	com.ixdaria.obs.core.ServerConfig.savePolicyListXml();
      	} catch (Exception e) {
        	ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
      		}
    	}  
		}
    	
    	return null;
  }  
}
