/*
 * Serves a Struts JSON API action whose subclass writes its reply fields through a Jackson
 * JsonGenerator inside one JSON object. execute opens the generator on the bridged jsonStream
 * attribute or on the response stream and writes the opening brace. It then parses parameters and
 * authenticates the caller by session, FromObc or FromServlet flags, or system password, and calls
 * doAction. After doAction returns it appends Status OK; on failure it appends Status Error,
 * ExptType and Message to the same object. The closing brace and the generator release sit in
 * finally blocks.
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONStreamApi extends JSONApiCommon {
	protected abstract void doAction(CommonParams params, JsonGenerator jg) throws Exception;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.setContentType("application/json");

		try {
			// One factory per request; the generator is made from it once the output target is
			// known.
			JsonFactory f = new JsonFactory();
			JsonGenerator g = null;
			
			try {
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
		            	isFromServlet = true;
		            	// A bridged reply goes to the OutputStream stored in the jsonStream
		            	// attribute, not to the HTTP response.
		            	g = f.createGenerator((OutputStream) request.getAttribute("jsonStream"), JsonEncoding.UTF8);
		    			g.writeStartObject();
		            	reqObj = request.getAttribute("reqObj");
		            } else {
		                try {
		        			g = f.createGenerator(response.getOutputStream(), JsonEncoding.UTF8);
		        			// The opening brace comes before parsing, so every later field, from
		        			// doAction or the Status handling, lands inside this one object.
		        			g.writeStartObject();
		                    paramJSONObject = Util.getReqJSONObj(request);
		                } catch (JSONException e) {
		                    // A body that fails to parse counts as empty, and the generator
		                    // already opened stays in use.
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

		                // Only a caller with no session login, no FromObc flag and no confirmed
		                // servlet bridge must pass checkSysPwd; FromObc callers go through
		                // authClientRequest instead.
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
		                        // Rethrown to the catch below, so a failed login ends as Status
		                        // Error inside the open object.
		                        throw e;
		                    }
		                }
		                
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
		                    // A Random value equal to RANDOM_UI_STR also counts as logged in, but
		                    // only after the password check has been decided.
		                    isLoggedIn = RANDOM_UI_STR.equals(paramJSONObject.optString("Random"));
		                }

		                if (sessionLogin == null) {
							String userName = paramJSONObject.optString("SysUser");
							String password = paramJSONObject.optString("SysPwd");

							// With no system login in the session, loginUser comes from SysUser
							// and SysPwd; optString supplies empty strings when they are missing.
							loginUser = AccountManager.authenticate(userName, password, isFromServlet);
		                }
		            }
		            
		            // Check for mandatory parameter
		            validateMandatoryParameter(getMandatoryParam(), paramJSONObject);

		            doAction(new CommonParams(request, paramJSONObject, isFromObc, isLoggedIn, isFromServlet, loginUser, reqObj), g);
		            // Status OK follows whatever fields doAction wrote, e.g.
		            // {"Name":"x","Status":"OK"}.
		            g.writeFieldName("Status");
		            g.writeString("OK");
		        } catch (JSONObjExpt e) {
		            // For JSONObjExpt the cause is reported: ExptType and Message come from
		            // getCause(), not from the wrapper.
		            logError(e);

		            g.writeFieldName("Status");
			        g.writeString("Error");
		            g.writeFieldName("ExptType");
		            g.writeString(e.getCause().getClass().getName());
		            if (e.getCause().getMessage() == null) {
			            g.writeFieldName("Message");
			            g.writeString(e.getCause().getClass().getName());
		            } else {
			            g.writeFieldName("Message");
			            g.writeString(e.getCause().getMessage());
		            }
		        } catch (Exception e) {
		        	e.printStackTrace();
		            logError(e);

		            // Error fields are appended after any fields doAction had already written, in
		            // the same object.
		            g.writeFieldName("Status");
			        g.writeString("Error");
		            g.writeFieldName("ExptType");
		            g.writeString(e.getClass().getName());
		            if (e.getMessage() == null) {
			            g.writeFieldName("Message");
			            g.writeString(e.getClass().getName());
		            } else {
		            	String m = e.getMessage();
			            g.writeFieldName("Message");
			            g.writeString(m);
			        }
		        } finally {
					// The closing brace is written on success and failure alike, so the reply
					// stays one object.
					g.writeEndObject();
				}
			} finally {
				if (g != null) {
					// Closing the generator flushes it and, by Jackson's default, closes the
					// target stream too.
					g.close();
				}
			}
		} catch (JSONException e) {
			// Only a JSONException escaping the generator handling is caught here, and it is just
			// printed.
			e.printStackTrace();
		}
		
		
		return null;
	}
}
