/*
 * Serves the page that starts a space free-up run on one user's backup set. execute requires a
 * "system" LoginUser or a "user" User in the session and first passes the request to
 * getActionForward with the shared instance and the form bean. If that yields neither a forward
 * nor an ajax result, it sets the buttons, fills the destination choices and forwards to
 * "success". The button arrays pair each trigger with a button: free-up copies the form into the
 * session bean and starts the run, cancel clears the session, and help returns nothing.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.spaceFreeUp;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSpaceFreeUp extends EditTabs<EditSpaceFreeUp> 
implements IConstant {
    /**
     * Shared instance handed to getActionForward; the class keeps all its data in static fields,
     * so sharing it keeps no per-request state.
     */
    private static final EditSpaceFreeUp instance = new EditSpaceFreeUp();
    
    /**
     * Merges the submitted form into the session bean before anything else, so the session keeps
     * the latest values even when the lookup fails. A lookup exception returns an error forward
     * with its message, while a missing user or backup set skips the run yet still replies
     * "ajaxOK".
     */
    public static final ITrigger<EditSpaceFreeUp> spaceFreeUpTrigger = 
        (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditSpaceFreeUpBean bean = (EditSpaceFreeUpBean)form;
        setSession(session, bean);
        
        User user;
        try {
            user = ServerConfig.getUserManager().getUser(bean.getUserName());
        } catch (Exception e) {
            return ErrorForwards.getErrorForward(e.getMessage());
        }
        
        if (user != null) {
            BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
            if (backupSet != null) {
                try {
                    // With a single destination, index 1 follows the leading "ALL" entry
                    String selectedDestination;
                    // Example: options ["ALL", A] give size 1, so A's ID is sent rather than
                    // "ALL"; with ["ALL", A, B] the bean's selection, which may be "ALL", is used.
                    if (bean.getDestinationListSize() == 1) {
                        selectedDestination = bean.getDestinationList().get(1).getValue();
                    } else {
                        selectedDestination = bean.getSelectedDestination();
                    }
                    ServerConfig.getServerRun().runSpaceFreeUp(user, backupSet, selectedDestination);
                } catch (Exception e) {
                    return ErrorForwards.getErrorForward(e.getMessage());
                }
            }
        }
        
        // Answers the ajax call with a header that points back at the edit-user page.
        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
    };
    
    public static final ITrigger<EditSpaceFreeUp> cancelTrigger = 
    (action, mapping, form, request, response) -> {
        // Clears the session before telling the edit-user page the dialog was cancelled.
        SessionManager.clearSession(request.getSession());
        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
    };
	
    
    public static final ITrigger<EditSpaceFreeUp> helpTrigger = 
    (action, mapping, form, request, response) -> null;
    
    public EditSpaceFreeUp() {}
    
    /**
     * Does nothing if either argument is null; on first use it stores a new bean under
     * "editSpaceFreeUp" so the merge below always has a target.
     */
    private static void setSession(HttpSession session, EditSpaceFreeUpBean bean) {
        if (session == null || bean == null) {
            return;
        }

        EditSpaceFreeUpBean origBean = (EditSpaceFreeUpBean) session.getAttribute("editSpaceFreeUp");

        if (origBean == null) {
            origBean = new EditSpaceFreeUpBean();
            session.setAttribute("editSpaceFreeUp", origBean);
        }

        // Import information from new bean to original bean
        bean.clone(origBean);
    }
    
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Stays empty, so the logger always gets an empty message.
        String errMsg = "";
        HttpSession session = request.getSession();
        EditSpaceFreeUpBean bean = (EditSpaceFreeUpBean)form;
        LoginUser user = (LoginUser)session.getAttribute("system");
        User u = (User)session.getAttribute("user");
        
        try {
            // Either login type is enough; with neither, the user is sent to "system-logon".
            if (user != null || u != null) {
                ActionForward af = getActionForward(instance, 
                	bean, mapping, request, response);
                if (isForward(af)) {
                    return af;
                }
                if (isAjax(af)) {
                    return null;
                }
                
                // isSystem is true when an admin LoginUser is present; a policy is loaded only for
                // a User session and is otherwise null.
                setButtons(request, 
                	user != null, 
                	(u == null) ? null : PolicyUtil.getPolicy(u, false), 
                	bean);
                editRunSpaceFreeUp(request, bean);
                
                return getActionForward(mapping, "success", request, response);
            } else {
                return getActionForward(mapping, "system-logon", request, response);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ServerConfig.getSystemLogger().log(e, errMsg, 
                "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    private void editRunSpaceFreeUp(HttpServletRequest request, EditSpaceFreeUpBean bean) {
        // Request parameters replace the bean's values only when non-empty, so a later request
        // without them keeps the earlier user and backup set.
        String sUserName = request.getParameter("username");
        String backupSetID = request.getParameter("backupSetID");
        if (sUserName != null && !"".equals(sUserName)) {
            bean.setUserName(sUserName);
        }
        if (backupSetID != null && !"".equals(backupSetID)) {
            bean.setBackupSet(backupSetID);
        }
        if (bean.getUserName() != null && !"".equals(bean.getUserName()) && 
            bean.getBackupSet() != null && !"".equals(bean.getBackupSet())) {
            User u = null;
            // A lookup exception is ignored and treated like a missing user, leaving the
            // destination list as it was.
            try {
                u = ServerConfig.getUserManager().getUser(bean.getUserName());
            } catch (Exception e) {
            }
            if (u != null) {
                bean.setOwner(u.getOwner());
                // Looks the backup set up by the request's backupSetID parameter; a null result
                // returns with the list unchanged.
                BackupSet backupSet = u.getBackupSet(backupSetID);
                if (backupSet == null) {
                    return;
                } else {
                    // Destination settings are read from a clone of the backup set, not from the
                    // user's own object.
                    backupSet = backupSet.clone();
                }
                // Rebuilding the list also resets the selection to "ALL".
                bean.importDestinationList(request, 
                	backupSet.getDestinationSettings().getDestinationList());
            }
        }
    }
    
    private static final TabInfo[] tabs = new TabInfo[] {
    };
    
    /**
     * Used when help is allowed; every button's trigger is one of the triggers above.
     */
    private static final ButtonInfo[] rightButtonsWithHelp = {
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.SpaceFreeUp", "images/btn_ico_space_free_up_72.png", spaceFreeUpTrigger), 
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), 
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    
    private static final ButtonInfo[] rightButtonsNoHelp = {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.SpaceFreeUp", "images/btn_ico_space_free_up_72.png", spaceFreeUpTrigger), 
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    
    /**
     * Help is shown only when HelpManager allows it for the request and EditBackupSet.isEnableRead
     * grants the Help privilege for this login and policy.
     */
    private void setButtons(HttpServletRequest request, boolean isSystem, Policy policy, EditSpaceFreeUpBean bean) {
        if (bean == null) {
            return;
        }
        bean.setTabs(EditSpaceFreeUpBean.TAB_LABELS);
        boolean showHelp = HelpManager.isShowHelp(request) && 
        	EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());
        if (showHelp) {
        	bean.setRightButtons(rightButtonsWithHelp);
        } else {
        	bean.setRightButtons(rightButtonsNoHelp);
        }
    }
}
