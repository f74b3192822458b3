/*
 * Adds a backup set for a user on behalf of a logged-in system administrator and replies with the
 * new set's ID. Parameters come from one of three places: a JSONObject in the "reqParam" request
 * attribute, a JSON body read by Util.getReqJSONObj, or plain form parameters with the session's
 * user. The mode found first decides where the user, type and name are read from and whether the
 * reply is JSON or XML. execute does the login and privilege checks, then calls addBackupSet,
 * which builds the set with default settings and may write a user change log entry.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.LinkedList;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBackupSet extends ApiStructsAction
{
    @SneakyThrows
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // The session's "system" attribute marks an administrator login, and its "user" attribute
        // supplies the target user in form mode.
        HttpSession session = request.getSession();
        String defaultUser = (String)session.getAttribute("defaultUser");
        User addedBackupSetUser = null;
        response.setContentType("text/xml");
        Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        boolean bApplyToGroup = false;
        JSONObject lJSONObj = null;
        JSONObject lJSONObjRetn = new JSONObject();
        boolean isJSON = false;

        try {
            try {
                // BEGIN -- check what is in request attribute
                try {
                    // A failing cast is swallowed and leaves lJSONObj null, so the code falls
                    // through to reading a JSON body.
                    lJSONObj = (JSONObject) request.getAttribute("reqParam");
                } catch (Exception e2) {
                    
                }

                if (lJSONObj != null) {
                    isJSON = true;
                } else {
                    try {
    	                // A body that does not parse as JSON leaves lJSONObj null, which selects
    	                // form mode with the user taken from the session.
    	                lJSONObj = Util.getReqJSONObj(request);
                    } catch (JSONException e1) {
    	                lJSONObj = null;
                    }
                }
                // END

                // BEGIN -- login check
                if (session.getAttribute("system") == null) {
                	// Without an administrator session, form mode fails at once. A JSON request is
                	// handed to the inherited checkSysPwd together with whether it came from the
                	// request attribute.
                	if (lJSONObj == null) {
    		            // check admin (system) login
    		            throw new Exception("Invalid session");
                	} else {
                		checkSysPwd(lJSONObj, isJSON, request);;
                	}
                }
                // END
                
                // BEGIN -- check login user with supplied LoginName
                User lUser = null;
                if (lJSONObj != null) {
                    // In JSON mode the target user is looked up by LoginName and Owner. org.json's
                    // getString throws when either key is missing, and the outer catch turns that
                    // into an error reply.
                    lUser = ServerConfig.removeUnsafeUserXmlValues().getUser(lJSONObj.getString("LoginName"), true, lJSONObj.getString("Owner"));
                } else lUser = (User) session.getAttribute("user");
                // END

                // BEGIN -- check if operation is allowed
                if (lUser == null || !Util.isUpdatable(session, PrivilegeConstant$Privilege.AddAndRemove, PrivilegeConstant$Mode.READ)) {
		            // The same message is used both when no user was found and when the session
		            // lacks the AddAndRemove privilege.
		            throw new Exception("Invalid session");
                }
                // END

                String newBackupSetId = addBackupSet(request, lJSONObj, lUser, bApplyToGroup);
                // The name is read back from the user by the returned ID and appears only in the
                // XML reply.
                String name = lUser.getBackupSet(newBackupSetId).getName();
                // The reply format follows the input mode. For ID "12" and name "Daily", JSON
                // gives {"Status":"OK","BackupSetID":"12"} and XML gives <OK msg="12,Daily"/>.
                if (lJSONObj != null) {
                	lJSONObjRetn.put("Status", "OK");
                	lJSONObjRetn.put("BackupSetID", newBackupSetId);
                	lJSONObjRetn.write(writer);
                } else {
                	// Return the New Backup Set ID
	                writer.write("<OK msg=\"" + newBackupSetId + "," + name + "\"/>");
                }
            } catch(Exception e) {
                // Errors use the same mode, so a lookup failure reads
                // {"Status":"Error","Message":...} in JSON and <err>message</err> in XML.
                if (lJSONObj != null) {
                	try {
                    	lJSONObjRetn.put("Status", "Error");
                    	lJSONObjRetn.put("Message", e.getMessage());
                    	writer.write(lJSONObjRetn.toString());
                    } catch(JSONException je) {
                    	writer.write("");
                    }
                } else writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));

                // Returning null tells Struts the response is already written, so no forward
                // follows.
                return null;
            }

            return null;
        } finally {
            // Closing the writer in finally flushes the reply on both the success path and the
            // error path.
            writer.close();
        }

    } // end execute

    // ---------------------------------------------------------------------------------------------------------------------
    //   Private Methods
    // ---------------------------------------------------------------------------------------------------------------------

    private String addBackupSet( HttpServletRequest req, JSONObject pJSONObj, User user, boolean bApplyToGroup) {
        String newBackupSetId;
        // Stays empty in form mode and when the JSON lacks NewBackupSetOS, because that
        // JSONException is swallowed.
        String newBackupSetOS = "";

        try {
            if (pJSONObj != null) {
                newBackupSetOS = pJSONObj.getString("NewBackupSetOS");
            }
        } catch (JSONException e) {
            
        }
        if (null == newBackupSetOS) {
        	newBackupSetOS = "";
        }
        
        // Version and secID are always passed as empty strings.
        String newBackupSetVersion = "";
        String secID = "";

        // The list is handed to ServerConfig's addBackupSet, and afterwards decides whether a user
        // change log entry is written.
        LinkedList assignedSessions = new LinkedList<>();

        String apiType = "";
        if (pJSONObj == null) {
        	// The backup set type comes from the "Type" form parameter, or from "BackupSetType" in
        	// JSON, where a missing key throws.
        	apiType = req.getParameter("Type");
        } else {
        	apiType = pJSONObj.getString("BackupSetType");
        }
        // The resolved version is derived from the type, using the same source (request or JSON)
        // the type came from.
        String Clienttype = (pJSONObj == null) ?  Util.getResolvedVersion(apiType, req) : Util.getResolvedVersion(apiType, pJSONObj);
        // Form mode has no name parameter and passes an empty name.
        String newBackupSetName = (pJSONObj == null) ? "" : pJSONObj.getString("BackupSetName");

        // The set starts with new default encryption and destination settings and the application
        // settings for apiType. The client type comes from getClientType.
        newBackupSetId = ServerConfig.removeUnsafeUserXmlValues().addBackupSet(user, newBackupSetName, assignedSessions, newBackupSetOS, apiType,
					getClientType() , newBackupSetVersion, Clienttype, secID, new EncryptionSettings(), new DestinationSettings(), BackupSet.getApplicationSettingsInstance(apiType), "", null);

        if (assignedSessions.size() > 0) {
            // The log action is AddObmBackupSet for a user whose client type is "OBM", otherwise
            // AddAcbBackupSet. The entry records the caller's remote address and the assigned
            // sessions.
            ServerConfig.getSystemLogger().logUserChange("OBM".equals(user.getClientType()) ? "AddObmBackupSet" : "AddAcbBackupSet"
                 , user.getName(), Util.getRemoteAddr(req), assignedSessions, user.getOwner(), Type.UserChangeLog);
        }
        return newBackupSetId;
    }

	/**
	 * Protected, so a subclass can override it to pass a different client type into the new backup
	 * set.
	 */
	protected String getClientType() {
		return "OBM";
	}

} // end AddBackupSet
