/*
 * Saves the source filter of a backup set through a JSON call to "/api/json/UpdateAcbFilter.do",
 * as a Struts action. After the session check, a user without write privilege on source filter
 * settings goes straight to "success" and nothing is sent. Otherwise the form is stored in the
 * session and turned into a JSON request, with DefaultUser and DefaultFilterUser flags from the
 * session and the session's privileges. An "Error" status in the response is rethrown and logged
 * as an API service error, giving "failure". On success the form is marked to refresh its parent.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateAcbFilter extends StrutsAction
{
    public ActionForward execute
    (
    ActionMapping    anActionMapping,
    ActionForm       anActionForm,
    HttpServletRequest  aReq,
    HttpServletResponse aResp
    )
    {
        HttpSession   lSession = aReq.getSession();
        String defaultuser = (String)lSession.getAttribute("defaultUser");
        // Like "defaultUser", the "defaultFilterUser" attribute adds its flag only when it equals
        // "true".
        String defaultfilteruser = (String)lSession.getAttribute("defaultFilterUser");
        LoginContext client = (LoginContext) lSession.getAttribute("system");
        User lUser = null;  
        String refresh = "";
       
        try
        {  
            lUser = (User)lSession.getAttribute("user");
            if (ServerContext.getSystemSessionId().equals(lSession.getId()))
            {
                if (lUser == null || lSession.getAttribute("system") == null)
                {
                    // session is not valid or system object is not found
                    return getActionForward(anActionMapping, "system-logon", aReq, aResp);
                }
            }
            else
            {
                if (lUser == null)
                {
                    // session is not valid
                    return getActionForward(anActionMapping, "user-logon", aReq, aResp);
                }
            }
                
        // Without write privilege the form is neither stored in the session nor sent, yet the
        // result is "success".
        if (!Util.isUpdatable(lSession, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE))
            return getActionForward(anActionMapping, "success", aReq, aResp);
       
       EditAcbFilterForm lForm = (EditAcbFilterForm)anActionForm;
       // The form is stored under "menuform" before the API call, so it stays in the session even
       // when the call fails.
       lSession.setAttribute("menuform",lForm);
       JSONObject jsonrequest = Util.getJSONReqParam(lForm,client,lUser, aReq);
            if(defaultuser!=null &&"true".equals(defaultuser))
                jsonrequest.put("DefaultUser","true");
            if(defaultfilteruser!=null &&"true".equals(defaultfilteruser))
                jsonrequest.put("DefaultFilterUser","true");
           Util.setPrivileges(jsonrequest,lSession);
       JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(),aReq,aResp,jsonrequest,"/api/json/UpdateAcbFilter.do");
           if (jsonResponse.getString("Status").equals("Error")) {
                throw new Exception(jsonResponse.getString("Message"));
            }
       	
       // The refresh-parent flag is set only after a non-error response; any exception skips it.
       lForm.setRefreshParent(true);
        }
        catch(final Exception lEx)
        {
            ServerContext.getUserAccessManager();
            String detailName = UserAccessManager.getDetailName(lUser.getName(), lUser.getOwner());
            // Failures here are logged with the API service error type, and no Struts message is
            // saved.
            ServerContext.getSystemLogger().logError(lEx, detailName, "", SystemLog.Type.APIServiceError);
            
                return getActionForward(anActionMapping, "failure", aReq, aResp);
        }

        return getActionForward(anActionMapping, "success", aReq, aResp);
    }

    
}
