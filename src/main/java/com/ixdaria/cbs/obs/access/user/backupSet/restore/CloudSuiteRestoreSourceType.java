/*
 * Base Struts action for the source step of a cloud suite restore wizard. execute uses the same
 * login check and trigger handling as the destination step, then sets the buttons and returns
 * whatever forward the subclass's editRestoreSourceType produces. Helpers pick the backup
 * destination to read from, tell whether exactly one source type has items, and build one tab for
 * each source type that has items. Errors are copied to the form, logged and sent to the failure
 * forward.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class CloudSuiteRestoreSourceType extends EditTabs<CloudSuiteRestoreSourceType> implements IConstant, com.ixdaria.cbs.IConstant {
  /**
   * Returns to the source page with the URL-encoded user name, the backup set ID as is and new=Y
   * appended to the forward's path.
   */
  public final static ITrigger<CloudSuiteRestoreSourceType> backToSourceTrigger = (a, m, f, req, res) -> {
    MS365GwsRestoreFileBean so = (MS365GwsRestoreFileBean) f;
    ActionForward af = getActionForward(m, "source", req, res);
    if (af != null) {
      af.setPath(af.getPath() + "?username=" + UrlEncoder.encode(so.getUserName()) + "&backupSetID=" + so.getBackupSet() + "&new=Y");
    }
    return af;
  };

  public final static ITrigger<CloudSuiteRestoreSourceType> emptyTrigger = (a, m, f, req, res) -> null;

  /**
   * Only the restore selection is shut down here; no restore destination is cleared at this step.
   */
  public final static ITrigger<CloudSuiteRestoreSourceType> cancelTrigger = (a, m, f, req, res) -> {
    // Clean up this session
    SessionManager.shutdownRestoreSetInSession(req.getSession()); // the restore source = the session's restore selection
    return executeNAddHeader(req, res, com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
  };

  @Override
  public ActionForward execute(ActionMapping m, ActionForm f, HttpServletRequest req, HttpServletResponse res) {
    String errorMsg = "";
    HttpSession webSession = req.getSession();
    MS365GwsRestoreFileBean so = getForm(f);
    LoginUser loginUser = (LoginUser) webSession.getAttribute("system");
    User user = (User) webSession.getAttribute("user");
    try {
      if (loginUser == null && user == null) {
        return getActionForward(m, "system-logon", req, res);
      }

      final CloudSuiteRestoreSourceType self = getSelf();
      ActionForward af = getActionForward(self, so, m, req, res);
      if (isForward(af)) {
        return af;
      }
      else if (isAjax(af)) {
        return null;
      }
      Policy policy = user != null ? PolicyUtil.getUserPolicy(user, false) : null;
      setButtons(req, loginUser != null, policy, so);
      return editRestoreSourceType(m, req, so, res);
    } catch (Throwable e) {
      // The exception message is stored on the form before the failure forward; the form must not
      // be null, or this line throws again.
      so.setErrorMessage(e.getMessage());
      e.printStackTrace();
      ServerConfig.getSystemLogger().logError(e, errorMsg, "", SystemLog.Type.GUIConfigError);
      return getActionForward(m, "failure", req, res);
    }
  }

  protected abstract MS365GwsRestoreFileBean getForm(ActionForm f);

  protected abstract ActionForward editRestoreSourceType(ActionMapping m, HttpServletRequest request, MS365GwsRestoreFileBean so, HttpServletResponse res) ;

  protected abstract void setButtons(HttpServletRequest request, boolean isLogonPolicy, Policy policy, final MS365GwsRestoreFileBean so);

  protected abstract void initialize(HttpServletRequest request, MS365GwsRestoreFileBean so);

  /**
   * @return boolean - true if the restore is for read only
   */
  protected boolean isReadOnly() {
    return false;
  }

  protected String getOperation() {
    return "restore";
  }

  /** Override in child class if there're source(s) that do NOT have destination */
  protected String getDestinationID(BackupSet dstBS, final MS365GwsRestoreFileBean so) {
    // Returns the set's ROS destination ID whenever at least one destination is configured; a null
    // or empty list throws, so sources without a destination need an override.
    List destList = dstBS.getDestinationSettings().getDestinationList();
    if (destList != null && destList.isEmpty() == false) {
      return dstBS.getROSDestination().getID();
    }
    else {
      throw new RuntimeException("[CloudSuiteRestoreSourceType.getDestinationID] No destination defined.");
    }
  }

  // Abstract method: To create an instance of the derived class.
  protected abstract CloudSuiteRestoreSourceType getSelf();

  /**
   * Counts the source types flagged as having items and gives true only for exactly one; none or
   * several give false.
   */
  protected boolean isOneSourceType(MS365GwsRestoreFileBean so) {
    int count = 0;
    for (MS365GwsRestoreFileBean.SourceType st : so.getSourceTypes()) {
      if (st.getHasItems()) {
        count++;
      }
    }
    return count == 1;
  }

  /**
   * Keeps the order of getSourceTypes and skips types without items; each tab path is the restore
   * type with a leading slash, so a restore type of Mail gives /Mail.
   */
  protected void setTabList(final MS365GwsRestoreFileBean so, HttpServletRequest req) {
    ArrayList st = so.getSourceTypes();
    ArrayList<MS365GwsRestoreFileBean.TabInfo> tabList = new ArrayList<MS365GwsRestoreFileBean.TabInfo>();
    for (Object o : st) {
      MS365GwsRestoreFileBean.SourceType sourceType = (MS365GwsRestoreFileBean.SourceType) o;
      if (!sourceType.getHasItems()) {
        continue;
      }
      MS365GwsRestoreFileBean.TabInfo ti = new MS365GwsRestoreFileBean.TabInfo(sourceType.getLabel(), sourceType.getIcon(), "/" + sourceType.getRestoreType(), -1, true);
      tabList.add(ti);
    }
    // The form always receives an array, which is empty when no source type has items.
    so.setTabList(tabList.toArray(new MS365GwsRestoreFileBean.TabInfo[0]));
  }
}
