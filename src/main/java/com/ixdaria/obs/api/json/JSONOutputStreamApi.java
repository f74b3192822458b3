/*
 * Serves a Struts JSON API action whose subclass writes its reply bytes straight to the response
 * stream. execute reads the parameters from a bridged reqParam attribute or from the request body,
 * then settles how the caller is authenticated: by the session, by the FromObc or FromServlet
 * flags, or by a system password check. It fills LoginName and Owner from the session user when
 * they are absent, builds a CommonParams and hands it with the response stream to doAction.
 * Failures are logged and written as a JSON object with Status, ExptType and Message.
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONOutputStreamApi extends JSONApiCommon {
	protected abstract void doAction(CommonParams params, OutputStream os) throws Exception;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		response.setContentType("application/json");
		
		boolean isFromServlet = false;
		
		try {
            // Check for servlet bridged request
            JSONObject paramJSONObject = null;
            Object reqObj = new Object();
            try {
                paramJSONObject = (JSONObject) request.getAttribute("reqParam");
            } catch (Exception e) {
                /* ignore */
            }

            if (paramJSONObject != null) {
            	// A reqParam attribute marks the request as bridged, but isFromServlet survives
            	// below only if the parameters also carry FromServlet=Y.
            	isFromServlet = true;
            	reqObj = request.getAttribute("reqObj");
            } else {
                try {
                    paramJSONObject = Util.getReqJSONObj(request);
                } catch (JSONException e) {
                    // A body that fails to parse is treated as empty, so the request still goes
                    // through authentication with no parameters.
                    paramJSONObject = null;
                }
            }

            if (paramJSONObject == null) {
            	paramJSONObject = new JSONObject();
            }
			
            boolean isLoggedIn = false;

            HttpSession session = request.getSession();

            LoginUser sessionLogin = (LoginUser) session.getAttribute("system");
            User sessionUser = (User) session.getAttribute("user");


            // Either a system login or a user in the session counts as logged in and skips the
            // system password check.
            if (sessionLogin != null || sessionUser != null) {
            	isLoggedIn = true;
            }

            // isFromObc is set when OBC requests are allowed and the request carries FromObc=Y
            boolean isFromObc = false;
            
            if (paramJSONObject != null) {
    			if (isAllowObc()) {
    				isFromObc = "Y".equals(paramJSONObject.optString("FromObc")) ;
    			}
    			
    			isFromServlet = isFromServlet && "Y".equals(paramJSONObject.optString("FromServlet"));

            	// Only a caller with no session login, no FromObc flag and no confirmed servlet
            	// bridge must pass checkSysPwd; FromObc callers are checked by authClientRequest
            	// instead.
            	if (isLoggedIn || isFromObc || isFromServlet) {
            		if (isFromObc) {
						authClientRequest(paramJSONObject, request.getServerName());	
            		}
            	} else {
                    try {
                        checkSysPwd(paramJSONObject, isFromServlet, request);
                        
                        if (!isFromServlet) {
                        	logInfo("Logon to API from IP address " + Util.getRemoteAddr(request, true) + " successfully");
                        }
                    } catch (Exception e) { // checkSysPwd (ApiStructsAction) fails with DbsException/IOException rethrown undeclared
                        String msg = "Failed login attempt from IP address " + Util.getRemoteAddr(request, true);;
                        logAuthError(new DbsException(msg));
                        // The failed attempt is logged with the remote address and rethrown, so
                        // the outer catch writes it as an error object.
                        throw e;
                    }
            	}
            	
            	// An explicit LoginName in the request wins over the session user, and Owner is
            	// copied only together with LoginName.
            	if (sessionUser != null && !paramJSONObject.has("LoginName")) {
            		paramJSONObject.put("LoginName", sessionUser.getName());
            		paramJSONObject.put("Owner", sessionUser.getOwner());
            	}
            }

            LoginUser loginUser = null;
            
            if (sessionLogin != null) {
            	loginUser = sessionLogin;
            }
            
            if (paramJSONObject != null) {

            	if (!isLoggedIn) {
            		// A Random value equal to RANDOM_UI_STR also counts as logged in, but only
            		// after the password check has been decided.
            		isLoggedIn = RANDOM_UI_STR.equals(paramJSONObject.optString("Random"));
            	}

                if (sessionLogin == null) {
                	String userName = paramJSONObject.optString("SysUser");
                	String password = paramJSONObject.optString("SysPwd");

					// With no system login in the session, loginUser comes from SysUser and
					// SysPwd; optString supplies empty strings when they are missing.
					loginUser = AccountManager.authenticate(userName, password, isFromServlet);
                }
            }
            
            // Check for mandatory parameter
            validateMandatoryParameter(getMandatoryParam(), paramJSONObject);
			
			CommonParams params = new CommonParams(request, paramJSONObject, isFromObc, isLoggedIn, isFromServlet, loginUser, reqObj);
			
			try {
				// Errors from doAction go through the params-aware overload, which writes nothing
				// once the subclass has started its response, so no error object is appended to
				// partial output.
				doAction(params, response.getOutputStream());
			} catch (JSONObjExpt e) {
				logError(e);
				writeErrorToStream(params, response.getOutputStream(), e);
			} catch (Exception e) {
				e.printStackTrace();
				logError(e);
				writeErrorToStream(params, response.getOutputStream(), e);
			}
		} catch (Exception e2) { // JSONObjExpt reaches here undeclared (ApiStructsAction rethrows): no stack trace for it
			if (!(e2 instanceof JSONObjExpt)) {
				e2.printStackTrace();
			}
			logError(e2);
			// Failures before doAction, including authentication, are written as an error object
			// with no started-response check.
			writeErrorToStream(response.getOutputStream(), e2);
		}
		return null;
	}
	
	private void writeErrorToStream(CommonParams params, OutputStream os, Throwable e) {
		if (params == null || !params.isStartedResponse()) {
			writeErrorToStream(os, e);
		}
	}
	
	private void writeErrorToStream(OutputStream os, Throwable e) {
		Writer writer = null;
		try {
			// UTF-8 writer over the response stream; closing it in the finally block also closes
			// the stream.
			writer = new OutputStreamWriter(os, "UTF8");
			
			JSONObject o = new JSONObject();
			
			o.put("Status", "Error");
			o.put("ExptType", e.getClass().getName());
			// Message falls back to the class name, e.g. a NullPointerException without a message
			// gives Message java.lang.NullPointerException.
			o.put("Message", e.getMessage() != null ? e.getMessage() : e.getClass().getName());
			writer.write(o.toString());
			writer.flush();
			
		} catch (Throwable t) {
			// A failure while writing the error object is only logged.
			logError(t);
		} finally {
			if (writer != null)
				try {writer.close();} catch (IOException ioe) {/* Ignore */}
		}
	}
}
