/*
 * Handles the Struts request for the GWS account settings page that is reached from a backup set,
 * along with the Next, Cancel and Help buttons on that page. The form bean holds an editable
 * destination, and the session holds the saved bean under "UpdateGWSSettingsBean" and the backup
 * set under "EditBackupSetBean". execute checks the login, lets EditTabs handle the request first,
 * and only then reloads the form from the session copy and records the parent page. Next takes the
 * verified destination into the backup set's general GWS settings. Next and Cancel both redirect
 * to the recorded parent path with "?id=" and the backup set id.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$GWSBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateGWSSettings extends EditTabs<UpdateGWSSettings> implements IConstant {
   /**
    * Single shared action passed to EditTabs.getActionForward, so triggers are dispatched against
    * one instance rather than per request.
    */
   private static final UpdateGWSSettings instance = new UpdateGWSSettings();

   public UpdateGWSSettings() {
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      // Stays empty when the logged-in system account matches the configured system user and
      // hashed password, so errors are logged without a user name.
      String username = "";
      HttpSession session = request.getSession();
      UpdateGWSSettingsBean bean = (UpdateGWSSettingsBean)form;
      UpdateGWSSettingsBean updateBean = (UpdateGWSSettingsBean)session.getAttribute("UpdateGWSSettingsBean");
      EditBackupSetBean backupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");

      try {
         LoginUser loginUser = (LoginUser)session.getAttribute("system");
         User user = (User)session.getAttribute("user");
         if (loginUser == null && user == null) {
            return getActionForward(mapping, "system-logon", request, response);
         } else {
            if (loginUser == null) {
               username = user.getName();
            } else if (!loginUser.getName().equals(ServerConfig.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(loginUser.getPwd()).equals(ServerConfig.getServerConfig().getSystemPwd())) {
               username = loginUser.getName();
            }

            // If EditTabs returns a forward (for example from a button trigger), it is returned
            // as-is and the reload below is skipped.
            ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
            if (isForward(actionForward)) {
               return actionForward;
            } else {
               // With no backup set in the session, the general GWS bean is null and the proxy
               // flag is not overridden; a missing "UpdateGWSSettingsBean" makes reloadBean throw,
               // which is caught below and leads to "failure".
               reloadBean(bean, updateBean, backupSetBean != null ? backupSetBean.getGeneral().getGws() : null);
                String[] pathSegments = CbsWebUtil.getPathSegments(request);
                // At least two path segments are required; anything shorter throws, is logged as a
                // GUI config error and forwards to "failure".
                if (pathSegments != null && pathSegments.length >= 2) {
                    String lastSegment = pathSegments[pathSegments.length - 1];
                    // The "id" parameter is stored as the parent backup set id and later appended
                    // to the return URL.
                    String bsetId = request.getParameter("id");
                    if ("EditBackupSet.do".equals(lastSegment)) {
                        bean.setParentPath("editBackupSet");
                        bean.setParentBsetID(bsetId);
                        bean.getDestBean().setReferer("editBackupSet");
                    }
                    setButtons(request, bean);
                } else {
                    throw new RuntimeException("[EditBackupSet.execute] Invalid asRefererServletPath: " + StringUtil.merge(pathSegments, "/"));
                }
               return getActionForward(mapping, "success", request, response);
            }
         }
      } catch (Throwable e) {
         // Any Throwable, including runtime errors from reloadBean or path parsing, is printed,
         // logged under the resolved username and sent to "failure".
         e.printStackTrace();
         ServerConfig.getSystemLogger().log(e, username, "", SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      }
   }

    /**
     * Puts the form in add mode with verification cleared, then replaces its destination with a
     * clone of the session copy when that copy has an email.
     */
    private void reloadBean(UpdateGWSSettingsBean bean, UpdateGWSSettingsBean updateBean, EditGeneralBean$GWSBean generalGwsBean) {
        // Any mode other than "add" is switched to "add", and both verification flags are reset,
        // so the account must be verified again before Next will save.
        if (!StringUtil.isEqual("add", bean.getDestBean().getMode())) {
            bean.getDestBean().setMode("add");
            bean.getDestBean().setVerified(false);
            bean.getDestBean().getGws().setVerifyStatus(EditDestinationBean$GWSBean$VerifyStatus.NOT_VERIFIED);
        }

        // An empty session email means no saved settings exist, so the form keeps its own
        // destination bean.
        if (!StringUtil.isEqual(updateBean.getEmail(), "")) {
            bean.setDestBean(updateBean.getDestBean().clone());
            if (generalGwsBean != null) {
                // The proxy flag is taken from the office365 part of the backup set's general
                // destination, not from its GWS part.
                bean.getDestBean().getGws().setProxy(generalGwsBean.getEditDestinationBean().getOffice365().isProxy());
            }
        }
    }

   /**
    * The help button is shown only when HelpManager allows help for this request.
    */
   private void setButtons(HttpServletRequest request, UpdateGWSSettingsBean bean) {
      if (HelpManager.isShowHelp(request)) {
         bean.setRightButtons(UpdateGWSSettingsBean.RIGHT_BUTTONS);
      } else {
         bean.setRightButtons(UpdateGWSSettingsBean.RIGHT_BUTTONS_NO_HELP);
      }
   }

   public static final ITrigger<UpdateGWSSettings> nextTrigger = (action, mapping, form, request, response) -> {
      String username = "";
      HttpSession session = request.getSession();
      EditBackupSetBean backupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
      UpdateGWSSettingsBean bean = (UpdateGWSSettingsBean)form;
      LoginUser loginUser = (LoginUser)session.getAttribute("system");
      User user = (User)session.getAttribute("user");
      if (loginUser == null && user == null) {
         return getActionForward(mapping, "system-logon", request, response);
      } else {
         if (loginUser == null) {
            username = user.getName();
         } else if (!loginUser.getName().equals(ServerConfig.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(loginUser.getPwd()).equals(ServerConfig.getServerConfig().getSystemPwd())) {
            username = loginUser.getName();
         }

         // Unverified settings are rejected; the message is escaped so it can be embedded in
         // JavaScript.
         if (!bean.getDestBean().isVerified()) {
            bean.setErrorMessage(StringUtil.escapeInvalidCharForJavaScript("[UpdateGWSSettings] Cannot update settings because authentication failed!"));
            return getActionForward(mapping, "failure", request, response);
         } else {
             com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean editDestinationBean = backupSetBean.getGeneral().getGws().getEditDestinationBean();

            // Mode and proxy are read from the backup set's current destination before it is
            // replaced, so the saved clone keeps them instead of the form's forced "add" mode.
            String mode = editDestinationBean.getMode();
             boolean proxy = editDestinationBean.getGws().isProxy();
             com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean clonedDestBean = bean.getDestBean().clone();
             EditDestinationBean$GWSBean gws = clonedDestBean.getGws();

             // The clone is attached first; setting the mode and proxy afterwards still applies
             // because the same object is referenced.
             backupSetBean.getGeneral().getGws().setEditDestinationBean(clonedDestBean);

            clonedDestBean.setMode(mode);
            gws.setProxy(proxy);

            bean.setUpdated(true);

            // The source account is flagged as updated only when the page was opened from
            // EditBackupSet.do.
            if ("editBackupSet".equals(bean.getParentPath())) {
               backupSetBean.setSourceAccountUpdated(true);
            }

            String parentPath = bean.getParentPath();
            String parentBsetID = bean.getParentBsetID();
            // A null parent path means the page was not entered through execute's EditBackupSet
            // branch, so the user is sent to the logon page.
            if (parentPath == null) {
               return getActionForward(mapping, "system-logon", request, response);
            } else {
               ActionForward actionForward = getActionForward(mapping, parentPath, request, response);
               // A forward path P with parent id 42 becomes "P?id=42"; a null id gives
               // "P?id=null".
               actionForward.setPath(actionForward.getPath() + "?id=" + parentBsetID);
               return actionForward;
            }
         }
      }
   };

   /**
    * Returns to the parent page exactly as Next does, but without verifying or saving anything.
    */
   public static final ITrigger<UpdateGWSSettings> cancelTrigger = (action, mapping, form, request, response) -> {
      UpdateGWSSettingsBean bean = (UpdateGWSSettingsBean)form;
      String parentPath = bean.getParentPath();
      String parentBsetID = bean.getParentBsetID();
      if (parentPath == null) {
         return getActionForward(mapping, "system-logon", request, response);
      } else {
         ActionForward actionForward = getActionForward(mapping, parentPath, request, response);
         actionForward.setPath(actionForward.getPath() + "?id=" + parentBsetID);
         return actionForward;
      }
   };

   /**
    * Help returns no forward of its own.
    */
   public static final ITrigger<UpdateGWSSettings> helpTrigger = (action, mapping, form, request, response) -> null;
}
