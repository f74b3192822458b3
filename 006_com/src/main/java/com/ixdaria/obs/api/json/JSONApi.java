/*
 * Handles a JSON API request as a Struts action. It reads the parameters either from a request
 * attribute set by a forwarding servlet or from the request payload, works out how the caller is
 * authenticated, then passes the parameters to the subclass's doAction and adds a Status field to
 * what it returns. Any failure along that path becomes a response with Status "Error", the
 * exception class name and a message. The response is written as UTF-8 JSON to the output stream,
 * or stored in the jsonResponse request attribute for servlet calls. Per-request state sits in
 * instance fields that the protected getters expose during doAction, and execute is synchronized
 * so only one call runs at a time on an instance.
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The <b>JSONApi</b> provides the framework for JSON based API.
 */
public abstract class JSONApi extends ApiStructsAction {

  /**
   * Set when the session holds a system login context or a user, which skips the system password
   * check, or later when the Random parameter equals RANDOM_UI_STR.
   */
  private boolean fromOBSApi;  // invoked by OBS

  /**
   * Starts true only when the reqParam attribute is present, and then stays true only if the
   * parameters also carry FromServlet "Y".
   */
  private boolean fromServlet; // invoked by Servlet

  /**
   * Kept so getRemoteAddress can read RemoteAddr from the current parameters.
   */
  private JSONObject reqJson;

  /**
   * Assigned only when the request arrived with a reqParam attribute.
   */
  private Object reqObj;

  private HttpServletRequest request;

  /**
   * Comes from the session's system attribute or, failing that, from authenticating SysUser and
   * SysPwd; it can stay null.
   */
  protected LoginContext sysUser;

  /**
   * True only when isAllowObc is overridden to return true and the parameters carry FromObc "Y".
   */
  private boolean fromObc; // invoked by OBC

  /**
   * The inner catch clauses turn failures into an error response, and the finally block emits
   * whatever resp then holds. A JSONException raised while building that response is only printed,
   * and any other throwable is rethrown unchecked. The method returns null, so Struts forwards
   * nowhere.
   */
  public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    try {
      response.setContentType("application/json");
      try {
        JSONObject resp = new JSONObject();
        Writer writer = null;
        fromServlet = false;
        try {
          JSONObject reqParam = null;
          try {
            // A failed lookup or cast is ignored, which leaves reqParam null so the payload is
            // read instead.
            reqParam = (JSONObject)request.getAttribute("reqParam");
          }
          catch (Exception e) {}

          if (reqParam != null) {
            fromServlet = true;
            reqObj = request.getAttribute("reqObj");
          }
          else {
            try {
              // Check the payload of the request
              reqParam = Util.getReqJSONObj(request);
            }
            catch (JSONException e) {
              reqParam = null;
            }
          }

          // The output destination is fixed here, before FromServlet is checked, so any request
          // that arrived with a reqParam attribute gets its response in the jsonResponse
          // attribute.
          if (!fromServlet) {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
          }

          if (reqParam == null) {
            reqParam = new JSONObject();
          }

          fromOBSApi = false;

          HttpSession session = request.getSession();
          LoginContext loginContext = (LoginContext)session.getAttribute("system");
          User user = (User)session.getAttribute("user");

          if ((loginContext != null) || (user != null)) {
            fromOBSApi = true;
          }

          fromObc = false;

          if (reqParam != null) {
            // A missing FromObc key leaves the flag false.
            if (isAllowObc()) {
              try {
                fromObc = "Y".equals(reqParam.getString("FromObc"));
              }
              catch (JSONException e) {}
            }

            if (fromServlet) {
              try {
                fromServlet = "Y".equals(reqParam.getString("FromServlet"));
              }
              catch (JSONException e) {
                fromServlet = false;
              }
            }
            // Session, OBC and servlet callers skip the system password check. Of these, only OBC
            // callers are checked, against the owner of the server name the request was sent to.
            if ((fromOBSApi) || (fromObc) || (fromServlet)) {
              if (fromObc) {
                checkBkpUserPwd(reqParam, CbsConfig.applySnmpDefaults().getOwnerByServerName(request.getServerName()));
              }
            }
            else {
              try {
                // On failure, an authentication-failed entry naming the remote address is logged
                // and the original exception is rethrown, which ends in an error response.
                checkSysPwd(reqParam, fromServlet, Util.getRemoteAddr(request));

                if (!fromServlet) {
                  logInfo("Logon to API from IP address " + request.getRemoteAddr() + " successfully");
                }
              }
              catch (BackupSetException ae) {
                String msg = "Failed login attempt from IP address " + request.getRemoteAddr();
                BackupSetException ae1 = new BackupSetException(msg);
                logAuthError(ae1);
                throw ae;
              }

            }

            // For a session user, LoginName and Owner are filled in from the session unless the
            // caller already supplied LoginName.
            if ((user != null) && (!reqParam.has("LoginName"))) {
              reqParam.put("LoginName", user.getName());
              reqParam.put("Owner", user.getOwner());
            }
          }
          // This becomes the admin id passed to doAction: the session login's user name, or else
          // the SysUser parameter, or empty when neither exists.
          String user2 = "";
          if (loginContext != null) {
            user2 = loginContext.getUserName();
            sysUser = loginContext;
          }
          if (reqParam != null) {
            if (!fromOBSApi) {
              try {
                String str = reqParam.getString("Random");
                fromOBSApi = str.equals(RANDOM_UI_STR);
              }
              catch (JSONException e) {}
            }
            // Example: for {"SysUser":"a"}, user2 becomes "a", but getString("SysPwd") throws, so
            // sysUser is not assigned.
            if (loginContext == null) {
              try {
                user2 = reqParam.getString("SysUser");
                sysUser = CbsConfig.applySnmpDefaults().authenticate(user2, reqParam.getString("SysPwd"), fromServlet);
              }
              catch (JSONException e) {}
            }
          }
          try {
            reqJson = reqParam;
            this.request = request;
            // Subclasses name their required keys by overriding getMandatoryParam.
            validateMandatoryParameter(getMandatoryParam(), reqParam);
            JSONObject result = doAction(reqParam, user2, request);
            // If doAction returns null, the response is just {"Status":"OK"}.
            if (result != null) {
              resp = result;
            }
            resp.put("Status", "OK");
          }
          catch (JSONObjExpt e) {
            // Both clauses rethrow unchanged so that the outer handlers build the error response.
            throw e;
          }
          catch (Exception e) {
            throw e;
          }
        }
        catch (JSONObjExpt e) {
          logError(e);
          // The response starts from the object carried by JSONObjExpt, and the error fields
          // describe its cause rather than the wrapper.
          resp = e.getObj();
          resp.put("Status", "Error");
          resp.put("ExptType", e.getCause().getClass().getName());
          if (e.getCause().getMessage() == null) {
            resp.put("Message", e.getCause().getClass().getName());
          }
          else {
            resp.put("Message", e.getCause().getMessage());
          }

        }
        catch (Exception e) {
          logError(e);
          resp.put("Status", "Error");
          resp.put("ExptType", e.getClass().getName());
          // When there is no message, the class name is used instead, so Message is always set.
          if (e.getMessage() == null) {
            resp.put("Message", e.getClass().getName());
          }
          else {
            resp.put("Message", e.getMessage());
          }

        }
        finally
        {
          if (writer != null) {
            writer.write(resp.toString());
            writer.close();
          }
          else {
            request.setAttribute("jsonResponse", resp);
          }
        }
      }
      catch (JSONException e1) {
        e1.printStackTrace();
      }
      return null;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected abstract JSONObject doAction(JSONObject paramJSONObject, String paramString, HttpServletRequest paramHttpServletRequest);

  protected abstract String getActionName();

  protected String getRemoteAddress()
  {
    try
    {
      // A RemoteAddr parameter takes precedence over the address of the HTTP request.
      String remoteAddress = reqJson.getString("RemoteAddr");
      return remoteAddress;
    }
    catch (JSONException e) {}

    return Util.getRemoteAddr(request);
  }

  /**
   * Returns defaultVal when the key is missing or its value is not numeric, because org.json's
   * getLong throws JSONException in both cases.
   */
  protected static long getReqLong(JSONObject obj, String key, long defaultVal)
  {
    try {
      return obj.getLong(key);
    }
    catch (JSONException je) {}
    return defaultVal;
  }

  protected static boolean getReqBoolean(JSONObject obj, String key, boolean defaultVal)
  {
    try
    {
      // org.json accepts a boolean or the string "true" or "false" in any case; anything else
      // falls back to defaultVal.
      return obj.getBoolean(key);
    }
    catch (JSONException je) {}
    return defaultVal;
  }

  protected String getUserId()
  {
    // This value is the user field of every log entry, and subclasses override it.
    return "";
  }

  protected boolean isFromOBSApi()
  {
    return fromOBSApi;
  }

  protected LoginContext getSysUser()
  {
    return sysUser;
  }

  protected boolean isFromServlet()
  {
    return fromServlet;
  }

  protected String[] getMandatoryParam()
  {
    return null;
  }

  protected Object getReqObj()
  {
    return reqObj;
  }

  protected boolean isFromObc()
  {
    return fromObc;
  }

  protected boolean isAllowObc()
  {
    // Because this returns false, FromObc is ignored unless a subclass overrides this method.
    return false;
  }

  protected void logError(Throwable expt)
  {
    // Entries are tagged "[Api][" plus the action name plus "]", so they can be traced to the
    // subclass.
    ServerContext.getSystemLog().logException("[Api][" + getActionName() + "]", expt, getUserId(), "", SystemLog.Type.APIServiceError);
  }

  protected void logAuthError(Throwable expt)
  {
    ServerContext.getSystemLog().logException("[Api][" + getActionName() + "]", expt, getUserId(), "", SystemLog.Type.APIAuthFailed);
  }

  protected void logInfo(String msg)
  {
    ServerContext.getSystemLog().logMessage(msg, getUserId(), "", SystemLog.Type.APIAuthOK);
  }

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
