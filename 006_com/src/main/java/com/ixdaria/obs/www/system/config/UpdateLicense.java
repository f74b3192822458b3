/*
 * Handles the license form submit for a logged-in system admin. It checks the submitted licensee
 * and key with Licence.check, then passes the form to the JSON API "/api/json/UpdateLicense.do".
 * When the check returns code 0, one API call settles the request. Otherwise the license mode can
 * end the request early, the offline mode attaches the uploaded license file, and the download
 * mode streams returned data to the browser. Any exception puts its message into OtherErrMsg and
 * forwards to failure.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.system.lic.obs.EditLicenseForm;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: to update the license.
 */
public class UpdateLicense extends StrutsAction {

	/* this method is called by struts framework to process the form submit. */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
	    // Without a "system" session attribute there is no admin login, so the request goes to
	    // logon before the form is cast.
	    if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

	    EditLicenseForm theForm = (EditLicenseForm) form;

	    LoginContext loginContext = (LoginContext) session.getAttribute("system");
	    String operator = "";
	    // The operator stays empty only when the login matches the configured system user and
	    // password, with a null password compared as empty. Any other login records its user name
	    // as the log operator.
	    if (! loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
		    ! StringUtil.nullToEmpty(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
	    	operator = loginContext.getUserName();
	    }
		
	    String action = request.getParameter(LicenceErrorCode.ACTION_PARAM);
	    boolean isDownload = false;
	    // A null or unmatched action leaves isDownload false. A download only changes the handling
	    // after the second API call.
	    if (action != null && LicenceErrorCode.MODE_DOWNLOAD.equals(action)) {
			isDownload = true;
	    }

		try {
			boolean isOffline = false;
			if (action != null && LicenceErrorCode.MODE_OFFLINE.equals(action)) {
				isOffline = true;
			}
			
			// Checking for existing license
			String licensee = theForm.getLicensee();
			String key = theForm.getKey();
			
			// The error code from this local check picks the path: 0 means a single API call, and
			// any other value goes through the mode and offline steps below.
			Licence licence = Licence.check(licensee, key);
			int code = licence.getErrorCode();

			// The API request is built from the form and login, with the raw action added so the
			// API sees the same mode, plus the session privileges.
			JSONObject obj = Util.getJSONReqParam(theForm,loginContext);
			obj.put(LicenceErrorCode.ACTION_PARAM, action);
			Util.setPrivileges(obj, session);
			// On this path the offline and download steps never run. An API error message goes to
			// ErrMsg, and success clears all six error fields.
			if (code == 0) {
				JSONObject jObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, obj, "/api/json/UpdateLicense.do");
				if (jObj.getString("Status").equals("Error")) {
					theForm.setErrMsg(jObj.getString("Message"));
					return getActionForward(mapping, "failure", request, response);
				}
				theForm.setErrMsg("");
				theForm.setMacErrMsg("");
				theForm.setLicenseErrMsg("");
				theForm.setSupportErrMsg("");
				theForm.setUserQuotaErrMsg("");
				theForm.setOtherErrMsg("");
				return getActionForward(mapping, "success", request, response);
			}
			
			// A nonzero check code with a license mode below 1 ends as success without calling the
			// API.
			if (Licence.getLicenseMode() < 1) {
				return getActionForward(mapping, "success", request, response);
			}

			if (isOffline) {

				// checking for uploaded license file
				ServerContext.getSystemLog().logInfo("Verifying offline license, License Name =  '" 
							+ licensee + "'",  "", operator, SystemLog.Type.LicenseInfo);

				// The upload must be present and named exactly LICENSE_FILE_NAME. Otherwise the
				// localized message becomes an exception, which the outer catch shows in
				// OtherErrMsg.
				if (theForm.getLicenseFile() == null || !theForm.getLicenseFile().getFileName().equals(LicenceErrorCode.LICENSE_FILE_NAME)) {
						throw new Exception(Resource.getMessage(request, LicenceErrorCode.ERR_LICENSE_FILE_MISSING));
				}
				
				InputStream fin = null;
				ByteArrayOutputStream bOut = null;
				try {
					fin = theForm.getLicenseFile().getInputStream();
					
					int readSize = 0;
			        byte[] buf = new byte[8192];
			        bOut = new ByteArrayOutputStream();
			        // The loop stops when read returns 0 or -1. For example, a 20000-byte file is
			        // copied as chunks of 8192, 8192 and 3616.
			        while( (readSize = fin.read(buf)) > 0 ) {
			        	bOut.write(buf, 0, readSize);
			        }
			        
			        // Base64 lets the binary file travel as a JSON string field.
			        obj.put("LicenseFileData", Base64Codec.encode(bOut.toByteArray()));
				} finally {
					// The nested finally closes bOut even if closing fin throws.
					try {
						if (fin != null) fin.close();
					} finally {
						if (bOut != null) bOut.close();
					}
				}
			}
	
			// send an update license request
			JSONObject jObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, obj, "/api/json/UpdateLicense.do");
	        // Each response field is optional: getString or getBoolean throws JSONException for a
	        // missing key, which is swallowed so the form keeps its current value.
	        try {
	            theForm.setLicensee(jObj.getString("Licensee"));
	        } catch (JSONException e) {
	            // do nothing
	        }
	        try {
	            theForm.setKey(jObj.getString("Key"));
	        } catch (JSONException e) {
	            // do nothing
	        }
	        try {
	            theForm.setConnectExpt(jObj.getBoolean("ConnectExpt"));
	        } catch (JSONException e) {
	            // do nothing
	        }
	        try {
	            theForm.setClearConnectExptMsg(jObj.getBoolean("ClearConnectExptMsg"));
	        } catch (JSONException e) {
	            // do nothing
	        }
	        try {
	            theForm.setDeactivated(jObj.getBoolean("Deactivated"));
	        } catch (JSONException e) {
	            // do nothing
	        }
	        try {
	            theForm.setOtherErrMsg(jObj.getString("OtherErrMsg"));
	        } catch (JSONException e) {
	            // do nothing
	        }
	        // A missing "Status" key throws and reaches the outer catch. On an error, OtherErrMsg
	        // is preferred, and Message is used only when OtherErrMsg is absent.
	        if (jObj.getString("Status").equals("Error")) {
	        	try {
	        		theForm.setOtherErrMsg(jObj.getString("OtherErrMsg"));
	        	} catch (JSONException e) {
	        		try {
	            		theForm.setErrMsg(jObj.getString("Message"));
	        		} catch (JSONException ex) {
	        			// do nothing
	        		}
	        	}
				return getActionForward(mapping, "failure", request, response);
			}
	        theForm.setErrMsg("");
	        theForm.setMacErrMsg("");
	        theForm.setLicenseErrMsg("");
	        theForm.setSupportErrMsg("");
	        theForm.setUserQuotaErrMsg("");
	        theForm.setOtherErrMsg("");
	
	        if (isDownload) {
	            // -- send the returned data to the browser as a file download. --
	            String b64Data = "";
	            try {
	            	b64Data = jObj.getString("Data");
	            } catch (JSONException e) {
	            	// do nothing
	            }
	            // An empty or missing "Data" writes nothing, yet the method still returns a null
	            // forward.
	            if (b64Data.length() > 0) {
	            	byte[] data = Base64Codec.decode(b64Data);
	                response.setContentType("application/octet-stream");
	                // The content length is the decoded byte count, not the Base64 string length.
	                response.setContentLength(data.length);
	                response.setHeader("Content-Disposition", "attachment; filename=\"" + LicenceErrorCode.DOWNLOAD_FILE_NAME + "\"");
	    
	                OutputStream outs = new BufferedOutputStream(response.getOutputStream());
	                try {
	                	outs.write(data);
	                } finally {
	                	if (outs != null) outs.close();
	                }
	            }
	            // In Struts, a null forward means the response has already been handled, so no
	            // page is rendered.
	            return((ActionForward) null);
	        }
		} catch (Exception e) {
			theForm.setOtherErrMsg(e.getMessage());
			return getActionForward(mapping, "failure", request, response);
		}
        
        // Reached by non-download requests whose check code was nonzero and whose API call did not
        // report an error.
        return getActionForward(mapping, "success", request, response);
	}

}
