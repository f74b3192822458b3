/*
 * Base Struts action for the destination step of a cloud suite restore wizard. execute requires a
 * system or end-user login in the session, lets the triggers handle button actions first, then
 * sets the tab and help buttons and fills the destination bean before forwarding to success. The
 * subclass supplies the form cast, its own instance, a fresh bean, and the per-service lists,
 * alternate location and messages. The session's EditUserBean and restore selection must already
 * be present. Any throwable is logged and ends in the failure forward.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class CloudSuiteRestoreDestination extends RestoreDestination {
  /**
   * Appends prev=Y to the path of the source forward; when no forward is found, null is returned
   * unchanged.
   */
  public final static ITrigger<CloudSuiteRestoreDestination> backToSourceTrigger = (a, m, f, req, res) -> {
    ActionForward af = getActionForward(m, "source", req, res);
    if (af != null) {
      af.setPath(af.getPath() + "?prev=Y");
    }
    return af;
  };

  /**
   * Returns no forward, so the trigger takes no action.
   */
  public final static ITrigger<CloudSuiteRestoreDestination> emptyTrigger = (a, m, f, req, res) -> null;

  /**
   * Clears the chosen destination first and then shuts down the session's restore selection, so
   * the session holds nothing of this restore before the Ajax cancel reply points back to the
   * edit-user page.
   */
  public final static ITrigger<CloudSuiteRestoreDestination> cancelTrigger = (a, m, f, req, res) -> {
    // Clean up this session
    SessionManager.clearRestoreDestination(req.getSession());
    SessionManager.shutdownRestoreSetInSession(req.getSession()); // the restore source = the session's restore selection
    return executeNAddHeader(req, res, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
  };

  /**
   * Casts the Struts form to the restore bean that every step of the wizard shares.
   */
  protected abstract MS365GwsRestoreFileBean getForm(ActionForm f);

  @Override
  public ActionForward execute(ActionMapping m, ActionForm f, HttpServletRequest req, HttpServletResponse res) {
    String errorMsg = "";
    HttpSession webSession = req.getSession();
    MS365GwsRestoreFileBean so = getForm(f);
    LoginUser loginUser = (LoginUser) webSession.getAttribute("system");
    User user = (User) webSession.getAttribute("user");
    try {
      // Either login kind is enough; with neither, the request goes to the logon forward.
      if (loginUser == null && user == null) {
        return getActionForward(m, "system-logon", req, res);
      }

      final CloudSuiteRestoreDestination self = getSelf();
      // Triggers run before any page setup: a normal forward ends the request at once, and an Ajax
      // result makes execute return null to Struts.
      ActionForward af = getActionForward(self, so, m, req, res);
      if (isForward(af)) {
        return af;
      }
      else if (isAjax(af)) {
        return null;
      }
      // A user policy is looked up only for an end-user login; for a system login it stays null.
      Policy policy = user != null ? PolicyUtil.getUserPolicy(user, false) : null;
      setButtons(req, loginUser != null, policy, so);
      EditUserBean ownerBean = (EditUserBean) webSession.getAttribute("EditUserBean");

      // The policy passed on comes from the group list of the profile in the session's
      // EditUserBean; if that bean is missing, the resulting exception lands in the failure
      // forward.
      Policy userPolicy = PolicyUtil.getGroupPolicy(ownerBean.getUserProfile().getUserGroupIDList(), false);
      // The user and backup set are reloaded by the names on the form so the subclass can decide
      // whether an alternate location is allowed for this set.
      User userForRecoverItems = ServerConfig.removeUnsafeUserXmlValues().getUser(so.getUserName());
      BackupSet bs = userForRecoverItems.getBackupSet(so.getBackupSet());
      boolean isRestoreAltLocationSupported = isRestoreAlternateLocationSupported(bs);
      editRestoreDestination(req, userPolicy, so, ownerBean, isRestoreAltLocationSupported);
      return getActionForward(m, "success", req, res);
    } catch (Throwable e) {
      // Every error, runtime ones included, is printed, logged as a GUI configuration error and
      // turned into the failure forward instead of reaching the container.
      e.printStackTrace();
      ServerConfig.getSystemLogger().logError(e, errorMsg, "", SystemLog.Type.GUIConfigError);
      return getActionForward(m, "failure", req, res);
    }
  }

  protected abstract CloudSuiteRestoreDestination getSelf();

  // Abstract method: Child class to return an instance of their derived class
  protected abstract MS365GwsRestoreDestinationBean getNewBean();

  protected abstract void setButtons(boolean independentHelpPage, MS365GwsRestoreFileBean so);

  // Abstract method: To hide the backup scope options
  protected abstract void hideBackupScope(MS365GwsRestoreDestinationBean dstBean);

  // Abstract method: Child class to implement setting of restore method list
  protected abstract void setRestoreMethodList(HttpServletRequest req, MS365GwsRestoreFileBean so);

  protected abstract void setRestoreLocationList(HttpServletRequest req, MS365GwsRestoreFileBean so, com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil restoreSet, boolean isRestoreAltLocationSupported);

  // Abstract method: Child class to implement whether Restore Alternate Location is supported
  protected abstract boolean isRestoreAlternateLocationSupported(BackupSet dstBean);

  // Abstract method: Child class to implement setting of export message list
  protected abstract void setExportMessageList(final MS365GwsRestoreFileBean so, Locale locale);

  protected abstract void setChatSelectedWarnMessage(final MS365GwsRestoreFileBean so, Locale locale);

  // Abstract method: Child class fills the alternate location of its service (the 007 form that
  // editRestoreDestination calls and MS365/GwsRestoreDestination implement; the picked 009
  // RestoreDestination has only the EditUserBean form).
  protected abstract void setAlternateLocation(HttpServletRequest request, Policy policy, User user, BackupSet backupSet, RestoreFileBean<AbstractAlternateBean> bean);

  /**
   * Creates the destination bean on first use and stores it on the form, so later visits reuse the
   * same bean. The session's restore selection for this user, set and destination is cast to
   * WsSeparateProcRestoreSet, so a selection of any other type throws.
   */
  private void editRestoreDestination(HttpServletRequest request, Policy policy, final MS365GwsRestoreFileBean so, final EditUserBean ownerBean, boolean isRestoreAltLocationSupported) {
    MS365GwsRestoreDestinationBean dstBean = so.getRestoreDestination();
    if (dstBean == null) {
      dstBean = getNewBean();
      so.setRestoreDestination(dstBean);
    }

    // The warning is reset on every visit so one left from an earlier pass does not carry over.
    dstBean.setWarnMessage("");

    hideBackupScope(dstBean);

    User currentUser = ServerConfig.removeUnsafeUserXmlValues().getUser(so.getUserName());
    // The owner is copied onto the form from the freshly loaded user.
    so.setOwner(currentUser.getOwner());
    BackupSet bs = currentUser.getBackupSet(so.getBackupSet());

    WsSeparateProcRestoreSet results = (WsSeparateProcRestoreSet) SessionManager.getRestoreSelection(currentUser, bs, so.getDestID(), request); // getRestoreSet -> 009 getRestoreSelection (same args)

    // The form itself is the bean that receives the alternate location.
    setAlternateLocation(request, policy, currentUser, bs, so);
    setRestoreLocationList(request, so, results, isRestoreAltLocationSupported);
    setRestoreMethodList(request, so);
    
    // Both message setters use the request's locale.
    Locale locale = WebResources.getRequestLocale(request);
    setExportMessageList(so, locale);
    setChatSelectedWarnMessage(so, locale);
  }

  /**
   * Builds a two-entry list: the merge-if-exist mode carries the localised overwrite label and
   * skip-if-exist carries the skip label. A null form is ignored, but the form must already hold a
   * destination bean.
   */
  protected static void setRestoreModeList(HttpServletRequest req, RestoreFileBean<AbstractAlternateBean> so) {
    if (so == null) {
      return;
    }
    RestoreDestinationBean dstBean = so.getRestoreDestination();
    ArrayList<SelectOption> restoreModeList = new ArrayList<SelectOption>(2);
    restoreModeList.add(new SelectOption(ObxMessages.MessageBundle.getMessage("OVERWRITE_WHEN_EXIST", WebResources.getRequestLocale(req)), RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST.name()));
    restoreModeList.add(new SelectOption(ObxMessages.MessageBundle.getMessage("SKIP_WHEN_EXIST", WebResources.getRequestLocale(req)), RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST.name()));
    dstBean.setRestoreModeList(restoreModeList);
  }

  /**
   * Shows the shared tab labels and tells the subclass whether to show the external help link:
   * help must be enabled for the request and the Help privilege readable for this login kind and
   * policy.
   */
  private void setButtons(HttpServletRequest req, boolean isLogonPolicy, Policy policy, MS365GwsRestoreFileBean so) {
    if (so == null) {
      return;
    }

    so.setTabs(ListIndexFileBean.TAB_LABELS);
    boolean showExtHelpLink = HelpManager.isShowHelp(req) && EditBackupSet.isEnableRead(isLogonPolicy, policy, PrivilegeConstant$Privilege.Help.getID());
    setButtons(showExtHelpLink, so);
  }
}
