/*
 * Prepares the Struts edit page for an ACB backup set by filling the form bean for the user in the
 * session. execute first gates the session: an ordinary session needs a logged-on user, and the
 * system session needs both a user and a system login context. It then checks group-policy read
 * rights, works out the user name and backup set ID, and loads that set into the form. It forwards
 * to "success", or to a logon or access-denied page. Any exception is logged to the system log and
 * forwards to "failure" with the exception text as an error.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class EditAcbBackupSet extends StrutsAction implements IConstant
{
    public static final String NEW_BSET_ID = "NewBsetID";

    /**
     * Returns the forward chosen by the gating checks. The form bean is also stored in the session
     * as "menuform", so the page works from the same object that execute filled.
     */
    public ActionForward execute(
        final ActionMapping mapping,
        final ActionForm form,
        final HttpServletRequest request,
        final HttpServletResponse response)
    {
        final HttpSession session = request.getSession();
        final String _category = request.getParameter("category");
        final boolean isNewBackupSet = false;
        // A defaultUser request parameter is copied into the session, so later requests without it
        // still follow the default-user path.
        if (request.getParameter("defaultUser") != null)
        {
            session.setAttribute("defaultUser", request.getParameter("defaultUser"));
            session.setAttribute("acbClientType", "ACB");
        }

        final String _defaultUser = (String)session.getAttribute("defaultUser");
        User user = null;
        User subUser = null;
        boolean isAllowChangeKey = false;
        boolean isEnforcementBSet = false;
        boolean isKeypairAlgsAllowChangeKey = false;
        EditAcbBackupSetForm formBean = null;
        try
        {
            ((EditAcbBackupSetForm)form).setIsDefaultBSet(false);

            user =(User)session.getAttribute("user");
            if (DebugFlags2.userCacheManagerDebug)
            {
                String msg = "[Debug:UserCacheManager] [obs.www.user.EditAcbBackupSet] : " + user.hashCode();
                ServerContext.init();
                String ownerName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());

                ServerContext.getSystemLog().log(msg, ownerName, "", Type.GUIConfigInfo);
            }

            // The session ID is compared with the server's system session ID. A different session
            // counts as an end-user session, and the matching one counts as the administrative
            // system session.
            if (!ServerContext.getSystemSessionId().equals(session.getId()))
            {
                if (user == null)
                {
                    // no user logged on in this session
                    return getActionForward(mapping, "user-logon", request, response);
                }
            }
            else if ((user == null) ||
                     ((session.getAttribute("system") == null)))
            {
                // system session without a logged-on user or system account
                return getActionForward(mapping, "system-logon", request, response);
            }

            final DbsManager dbsManager = ServerContext.getDbsManager();
            // Without a default user, the user is reloaded from the DBS manager by name and owner.
            // The reloaded object replaces the session user for every later step, including the
            // name fallback and the backup set lookup.
            if (null == _defaultUser) {
                subUser = dbsManager.loadUser(user.getName(), true, user.getOwner());
                user = subUser;
            } else {
                subUser = user;
            }

            final GroupPolicyManager groupPolicyManager = ServerContext.getGroupPolicyManager();
            String groupPolicyBelongTo = "";
            if (subUser != null)
            {
                groupPolicyBelongTo = subUser.getLongLoginName();
            }

            // End-user sessions need read rights on OBS-BS-10001 for the sub-user's group policy.
            // The system session needs read rights on both OBS-MM-10003 and OBS-BS-10001 for the
            // system login user, and failing either one denies access.
            if (!ServerContext.getSystemSessionId().equals(session.getId()))
            {
                final com.ixdaria.afc.cpf.User groupPolicyUser = groupPolicyManager.getUserForGroupPolicy(subUser.getLongLoginName());

                if (!Util.canAccess(request, groupPolicyUser, "OBS-BS-10001", "read"))
                {
                    return getActionForward(mapping, "userCannotAccess", request, response);
                }
            }
            else if (session.getAttribute("system") != null)
            {
                // get the user object of the logon user
                final LoginContext systemCtx = (LoginContext)session.getAttribute("system");
                final String systemUserLoginName = systemCtx.getUserName();
                final com.ixdaria.afc.cpf.User groupPolicyUser = groupPolicyManager.getUserForGroupPolicy(systemUserLoginName);

                if (!Util.canAccess(request, groupPolicyUser, "OBS-MM-10003", "read") ||
                    !Util.canAccess(request, groupPolicyUser, "OBS-BS-10001", "read"))
                {
                    return getActionForward(mapping, "systemCannotAccess", request, response);
                }

                groupPolicyBelongTo = systemCtx.getUserName();
            }

            final EditAcbBackupSetForm editAcbBackupSetForm = (EditAcbBackupSetForm)form;

            // check whether this setting is updatable or not
            editAcbBackupSetForm.setUpdateable(Util.canUpdatePage(session));

            session.setAttribute("menuform", editAcbBackupSetForm);

            // The user name is taken from the request attribute first, then from the form, then
            // from the user's own name. A form value such as "a%20b" is URL-decoded to "a b", and
            // if decoding throws, the raw form value is kept.
            String username = (String)request.getAttribute("username");
            if (username == null || username.length() <= 0)
            {
                username = editAcbBackupSetForm.getUserName();
                if (username != null && username.length() > 0)
                {
                    try {
                        username = UrlCodec.decode(username);
                    } catch (Exception e) {
                    }
                }
                else
                {
                    username = user.getName();
                }
            }

            // The attribute is removed once it has been read, so the forwarded page does not see
            // the "username" attribute.
            request.removeAttribute("username");

            if (isNewBackupSet && _category != null && !"".equals(_category))
            {
                editAcbBackupSetForm.setFormCategory(_category);
            }

            editAcbBackupSetForm.setNameUnencoded(username);
            editAcbBackupSetForm.reset(mapping, request);
            // Fills the form's choice lists for the page's options, which are independent of the
            // backup set being edited.
            setListOptions(editAcbBackupSetForm, request);

            String backupSetID = null;

            // A non-empty BackupSetID parameter wins and is written back into the form. Otherwise
            // the ID already held by the form is reused, so a reload without the parameter edits
            // the same set.
            backupSetID = request.getParameter("BackupSetID");
            if (backupSetID == null || backupSetID.length() == 0)
            {
                backupSetID = editAcbBackupSetForm.getBackupSetID();
            }
            else
            {
                editAcbBackupSetForm.setBackupSetID(backupSetID);
            }

            // load the requested backup set, or the one kept in the form
            final BackupSet backupSet = user.getBackupSet(BackupSetResolver.getBasePart(backupSetID),
                                                          BackupSetResolver.getSuffixPart(backupSetID));

            // If the user has no backup set with that ID, the form keeps its current values and
            // the action still forwards to "success".
            if (backupSet != null)
            {
                // populate the backup set information into the editAcbBackupSetForm variable
                new EditAcbBackupSetHelper().populateForm(backupSet, editAcbBackupSetForm);
            }

            // The default flag was forced to false at the start of execute, so unless populateForm
            // sets it again, this equals the form's enforcement flag.
            isEnforcementBSet = (editAcbBackupSetForm.getIsEnforcementBSet() && !editAcbBackupSetForm.getIsDefaultBSet());

            isKeypairAlgsAllowChangeKey = editAcbBackupSetForm.getEncryptingKey().isAllowChangeKey();

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // The server context is initialised before logging, and a missing user is logged with
            // an empty owner name. The exception message itself becomes the key of the Struts
            // error message saved for the failure page.
            ServerContext.init();
            final String ownerName = (user == null) ? "" : UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLog().log(e, ownerName, "", Type.GUIConfigError);
            final ActionMessages messages = new ActionMessages();
            messages.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
            saveErrors(request, messages);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Copies the shared option lists from EditBackupSet and Util into the form. These are the CDP
     * idle CPU thresholds, backup interval hours, notification days, and encryption algorithms,
     * modes and key lengths. The encryption lists are built from the request.
     */
    private void setListOptions(final EditAcbBackupSetForm formBean, final HttpServletRequest request)
    {
        formBean.setCdpIdleBkpCpuTshs(EditBackupSet.getCdpIdleBkpCpuTshsList());
        formBean.setBkpIntervalHours(Util.getHoursList(false));
        formBean.setNotifyDays(EditBackupSet.getNotifyDaysList());
        formBean.setEncryptAlgos(EditBackupSet.getEncryptAlgosList(request));
        formBean.setEncryptModes(EditBackupSet.getEncryptModesList(request));
        formBean.setEncryptKeyLengths(EditBackupSet.getEncryptKeyLengthsList(request));
    }

}
