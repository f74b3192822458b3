/*
 * Saves continuous-backup filter settings straight through the database manager, as a Struts
 * action. After the session check, a non-empty form username is URL-decoded and must match the
 * session user, or the request goes to "multiuser". With write privilege on continuous backup
 * settings, it loads the user and applies the filter, collecting change entries in a list. When
 * the list has entries it writes a change log with the remote address and backup set name. Without
 * the privilege the form is ignored and the action still forwards to "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateAcbCdpFilter extends StrutsAction
{
    public ActionForward execute
    (
        final  ActionMapping anActionMapping,
        final  ActionForm anActionForm,
        final  HttpServletRequest  aReq,
        final  HttpServletResponse aResp
    )
    {
        HttpSession   lSession = aReq.getSession();
        EditAcbFilterForm lForm = null;
        User lUser = (User)lSession.getAttribute("user");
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

        try
        {
            lForm = (EditAcbFilterForm)anActionForm;
            DbsManager lManager = ServerContext.getDbsManager();
            String lUsername = lForm.getUsername();
            // A null or empty form username skips the user check.
            if (lUsername != null && !"".equals(lUsername))
            {
                try
                {
                    // ignore any decoding exception
                    lUsername = UrlCodec.decode(lUsername);
                }
                catch(final Exception lEx) {
                }
                if (!lUser.getName().equals(lUsername))
                {
                    return getActionForward(anActionMapping, "multiuser", aReq, aResp);
                }
            }

            if (Util.isUpdatable(lSession, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
            {
                try
                {
                    User lTmpUser = lManager.getUser(lUsername, true, lUser.getOwner());
                    ArrayList lList = new ArrayList();
                    // updateCdpFilter adds change entries to the list; the change log is written
                    // only when at least one was added.
                    lManager.updateCdpFilter(lForm, lTmpUser, lList);
                    // The backup set name is resolved for the user, for the log entry.
                    String lBsName = BackupSetResolver.getBackupSetNameForUser(lForm.getBackupSetId(), lTmpUser);
                    if (lList.size() > 0)
                    {
                        ServerContext.getSystemLogger().logChanges("UpdateAcbCdpFilter",
                                lUser.getName(),
                                Util.getRemoteAddr(aReq),
                                lBsName,
                                lList,
                                lUser.getOwner(), SystemLog.Type.GUIConfigInfo);
                    }
                }
                finally
                {
                }
            }
        }
        catch (final Exception lEx)
        {
            ServerContext.getUserAccessManager();
            String detailName = UserAccessManager.getDetailName(lUser.getName(), lUser.getOwner());
			ServerContext.getSystemLogger().logError(lEx, detailName, "", SystemLog.Type.GUIConfigError);

            // Failures are only logged; no Struts error message is saved, so the failure page gets
            // no text from here.
            return getActionForward(anActionMapping, "failure", aReq, aResp);
        }

        return getActionForward(anActionMapping, "success", aReq, aResp);
    }
}
