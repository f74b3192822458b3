/*
 * Narrows the JSON API to calls about one backup user. doAction works out the login name and owner
 * from the session, from the OBC fields, or from LoginName, Owner and Hostname. It then loads that
 * user, checks that the calling system admin may modify it, and only after that calls
 * doUserAction. The loaded user, its owner-suffixed id and the session flag stay in fields that
 * the getters expose while doUserAction runs. Any throwable is rethrown unchecked so that
 * JSONApi.execute reports it.
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.BackupSetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONUserApi extends JSONApi {

  private boolean defaultUser;

  private boolean defaultFilterUser;
  /**
   * True when JSONApi passed a non-empty admin id.
   */
  private boolean systemSession;
  protected abstract JSONObject doUserAction(JSONObject jparam, String adminId, HttpServletRequest request);
  private User user;
  private String userId;

  protected JSONObject doAction(JSONObject jparam, String adminId, HttpServletRequest request)
  {
    try {
      defaultUser = false;
      defaultFilterUser = false;
      systemSession = false;
      if ((adminId != null) && (adminId.length() > 0)) {
        systemSession = true;
      }
      userId = "";
      String loginName = "";
      String owner = "";
      // With no parameters, the user comes from the session's user attribute; if there is none,
      // both names stay empty.
      if (jparam == null) {
        HttpSession session = request.getSession();
        User user2 = (User)session.getAttribute("user");
        if (user2 != null) {
          loginName = user2.getName();
          owner = user2.getOwner();
        }
      }
      else if (isFromObc())
      {
        try {
          // OBC calls name the user in AuthLoginName and take the owner from the request's server
          // name.
          loginName = jparam.getString("AuthLoginName");

          owner = CbsConfig.applySnmpDefaults().getOwnerByServerName(request.getServerName());
        }
        catch (JSONException e) {}
      }
      else
      {
        try {
          // A missing LoginName is swallowed by the catch below, which leaves the login name
          // empty.
          loginName = jparam.getString("LoginName");
          owner = jparam.optString("Owner", "");
          String hostname = getReqStr(jparam, "Hostname", null);

          // Giving both a non-empty Owner and a non-empty Hostname is rejected. A hostname that
          // passes validateHostname sets the owner to the login name of that host's admin, or
          // leaves it unchanged when no admin is found.
          if (hostname != null) {
            if ((owner != null) && (!"".equals(owner)) && (hostname != null) && (!"".equals(hostname))) {
              throw new BackupSetException("[Error] Owner and Hostname cannot exist together");
            }
            if (validateHostname(hostname, owner)) {
              Admin admin = CbsConfig.applySnmpDefaults().getAdminByHostname(hostname);
              if (admin != null) {
                owner = admin.getLoginName();
              }
            }
          }
        }
        catch (JSONException e) {}
      }
      // Subclasses can skip this check, or make the name optional, by overriding the two methods
      // below.
      if (isLoginNameChecked()) {
        loginName = getValidLoginName(loginName, isLoginNameMandatory());
      }

      validateOwner(owner);
      user = ServerContext.getUserManager().loadUser(loginName, true, owner);
      // When a system login exists, the admin found for its user name must be allowed to modify
      // the loaded user; otherwise AccessDeniedException is thrown with the login name.
      if (getSysUser() != null) {
        Admin admin = CbsConfig.applySnmpDefaults().disableReceivers(getSysUser().getUserName());
        if ((admin != null) && (!admin.canModifyUser(user))) {
          throw new AccessDeniedException(loginName);
        }
      }
      ServerContext.checkServerStatus();
      // This id feeds log entries through the getUserId override below.
      userId = UserAccessManager.appendOwnerSuffix(loginName, owner);
      validateMandatoryParameter(getMandatoryParam(), jparam);
      return doUserAction(jparam, adminId, request);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public User getUser() {
    return user;
  }

  protected boolean isDefaultUser() {
    return defaultUser;
  }

  protected boolean isDefaultFilterUser() {
    return defaultFilterUser;
  }

  protected abstract String getClientType();

  protected boolean isSystemSession()
  {
    return systemSession;
  }

  protected String getUserId() {
    return userId;
  }

  protected boolean isLoginNameMandatory() {
    return true;
  }

  protected boolean isLoginNameChecked() {
    return true;
  }

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
