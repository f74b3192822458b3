/*
 * Handles a web request that removes a deselected source from a backup set by forwarding the work
 * to the internal JSON endpoint "/api/json/RemoveDeselectSrc.do". execute checks the session kind,
 * requires write on SourceSettingsBackupSource and rejects a username parameter naming another
 * user. It then builds a JSON request from the session user, the BackupSetID and Src parameters,
 * an optional DefaultUser flag and the session privileges. A response whose Status is "Error" is
 * logged with its Message and leads to "failure". Exceptions take the same logging path.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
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

public class RemoveDeselectSrc extends StrutsAction
{

    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {

        HttpSession session     = request.getSession();
        String defaultUser = (String) session.getAttribute("defaultUser"); 
        User user = null;
        try
        {
            // check session
            user = (User)session.getAttribute( "user" );
            // The system session, identified by ServerContext.getSystemSessionId(), needs both
            // "user" and "system" attributes; any other session needs only "user".
            if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
            {
                if (user == null)
                {
                    return getActionForward( mapping, "user-logon", request, response );
                }
            }
            else
            {
                if(user == null || session.getAttribute("system") == null){
                    return getActionForward(mapping, "system-logon", request, response);
                }
            }

            // This check comes before the username check, so a session without the privilege gets
            // "systemCannotAccess" even when the username differs.
            if( !Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE) )
                return getActionForward(mapping, "systemCannotAccess", request, response);

            String username = request.getParameter("username");
            // A non-empty username is URL-decoded, keeping the raw value if decoding throws. It
            // must equal the session user's name, otherwise the request forwards to "multiuser".
            if(username != null && !"".equals(username)){
                try
                {
                    username = UrlCodec.decode(username);
                } catch(Exception ue) {}
                if(!user.getName().equals(username))
                    return getActionForward(mapping, "multiuser", request, response);
            }
            
            ((EditBackupSetForm)form).setDiv("src");

            JSONObject jsonReq = Util.getJSONReqParam(null, null, user, request);

            // Both parameters are copied as given. A missing parameter is passed as null, which
            // org.json's put treats as removing the key.
            jsonReq.put("BackupSetID", request.getParameter("BackupSetID"));
            jsonReq.put("Src", request.getParameter("Src"));
            // Only the exact string "true" adds the flag; a value such as "TRUE" or "yes" leaves
            // it out.
            if (defaultUser != null && "true".equals(defaultUser)) 
                jsonReq.put("DefaultUser", "true");
            
            // Privileges from the session are added to the request so the endpoint can apply them
            // itself.
            Util.setPrivileges(jsonReq, session);

            JSONObject jsonRes = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq,  "/api/json/RemoveDeselectSrc.do");

            // getString throws a JSONException if Status is missing. That exception is a
            // RuntimeException and so ends in the catch below with "failure".
            if (jsonRes.getString("Status").equals("Error"))
            {
                ServerContext.releaseResources();
                String loginName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
                // The endpoint's Message is wrapped in an Exception so the error entry has the
                // same form as the catch path below.
                ServerContext.getSystemLog().logError(new Exception(jsonRes.getString("Message")), loginName, "", SystemLog.Type.GUIConfigError );
                return getActionForward( mapping, "failure", request, response );
            }

            return getActionForward( mapping, "success", request, response );

        } catch ( Exception e ) {
            ServerContext.releaseResources();
            String loginName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLog().logError( e, loginName, "", SystemLog.Type.GUIConfigError );
            return getActionForward( mapping, "failure", request, response );
        } 
    }

    private boolean canAccessDeselectSrc(HttpServletRequest request, com.ixdaria.afc.cpf.User user) {
        return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
                Util.canAccess(request, user, "OBS-BS-10013", "read") &&
                Util.canAccess(request, user, "OBS-BS-10013", "write");
    }
}
