/*
 * Handles a request to create a backup set for a user and replies in one of two formats. execute
 * uses JSON mode when a JSON object comes from the reqParam request attribute or from the request
 * body, and form mode otherwise. The mode decides how the caller is authenticated, how the owner
 * is found, and whether the reply is JSON or an XML element. addBackupSet reads the set's type,
 * name and OS from the matching source, asks the server context to create the set, and logs any
 * recorded changes. getClientType supplies the client type that addBackupSet passes along.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBackupSet extends ApiStructsAction
{
	public AddBackupSet()
	{
	}
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		HttpSession session = request.getSession();
		String defaultUser = (String) session.getAttribute("defaultUser");
		User defaultOwner = null;
        
		response.setContentType("text/xml");
		
		Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		
		JSONObject jsonObj = null;
		JSONObject jsonRet = new JSONObject();
		try {
		
			try
			{
				boolean isPasswd = false;
				try {
					// A JSON object placed in the reqParam attribute sets isPasswd to true, which
					// is later passed to checkSysPwd. A body that fails to parse leaves jsonObj
					// null, which selects form mode.
					jsonObj = (JSONObject)request.getAttribute("reqParam");
				} catch (Exception e){}
				if(jsonObj != null){
					isPasswd = true;
				}else{
					try{
						jsonObj = Util.getReqJSONObj(request);
					}catch(JSONException je){
						jsonObj = null;
					}
				}
	            
				// Without a system login in the session, JSON callers must pass checkSysPwd and
				// form callers are refused. Any exception thrown here ends in the error reply
				// below.
				if (session.getAttribute("system") == null)
				{	
					if(jsonObj != null){
						checkSysPwd(jsonObj, isPasswd, Util.getRemoteAddr(request));
					}else{
		    			throw new Exception("Invalid session");
					}
				}
			    
	    		User owner = null;
		    	if(jsonObj != null){
		    		owner = ServerContext
						.getInstance()
						.getUser(jsonObj.getString("LoginName"), true, jsonObj.getString("Owner"));
		    	}else{
		    		owner = (User)session.getAttribute("user");
		    	}

				// A null owner, or a session lacking the AddAndRemove privilege, is reported as an
				// invalid session.
				if (owner != null && 
						Util.isUpdatable(session,
						PrivilegeConstant$Privilege.AddAndRemove, PrivilegeConstant$Mode.READ))
				{
					String backupSetId = addBackupSet(request, jsonObj, owner, false);

					// The name is looked up on the owner by the new ID so that the XML reply can
					// carry both, as in <OK msg="id,name"/>.
					String backupSetName = owner.getBackupSet(backupSetId).getName();
                    if(jsonObj != null){
                    	jsonRet.put("Status", "OK");
                    	jsonRet.put("BackupSetID", backupSetId);
						out.write(jsonRet.toString());
                    }else{
						out.write("<OK msg=\"" + backupSetId + "," + backupSetName + "\"/>");
                    }
				}
				else
				{
					throw new Exception("Invalid session");
				}
			}
			catch (Exception e)
			{
				String errMsg = "";
	    		// The error reply keeps the request's mode: JSON callers get Status Error with the
	    		// exception message, and form callers get an err element.
	    		if(jsonObj != null){
	    			try {
						jsonRet.put("Status", "Error");
						jsonRet.put("Message", e.getMessage());
						errMsg = jsonRet.toString();
					} catch (JSONException e1) {
					}
	    		}else{
	    			errMsg = MessageFormat.format("<err>{0}</err>", new Object[]{e.getMessage()});
	    		}
				out.write(errMsg);
			}
		} finally
		{
			out.close();
		}
		return null;
	}
	
	private String addBackupSet(HttpServletRequest request, JSONObject jsonObj, User owner, boolean isWord)
	{
    	String destOS = "";
    	try{
    		if(jsonObj != null){
    			// NewBackupSetOS is optional, and a missing key or null value becomes an empty
    			// string. BackupSetType and BackupSetName are read below with getString and are
    			// required in JSON mode. A missing one throws into execute's error reply.
    			destOS = jsonObj.getString("NewBackupSetOS");
    		}
    	}catch(JSONException je){
    		destOS = "";
    	}
		
		if(destOS == null){
			destOS = "";
		}
		String uuid = "";
		
		String defaultDecodePwd = "";

		ArrayList changeLog = new ArrayList();
		String bsName = "";
		String bsType = "";
		String resolvedBSType = "";
		
		ServerContext sc = ServerContext.getInstance();

		bsType = jsonObj==null? request.getParameter("Type"):jsonObj.getString("BackupSetType");
		resolvedBSType = jsonObj==null? 
				Util.getResolvedVersion(bsType, request):
				Util.getResolvedVersion(bsType, jsonObj);
		
		// Form mode has no source for the name, so the set is created with an empty name.
		bsName = jsonObj==null ? "":jsonObj.getString("BackupSetName");
		
		String backupSetId = sc.addBackupSet(owner, bsName, changeLog, destOS, bsType, getClientType(), uuid, resolvedBSType, defaultDecodePwd);
		// The change list passed to addBackupSet is logged only if that call recorded entries. The
		// event name depends on the owner's client type: OBM gives AddObmBackupSet, and anything
		// else gives AddAcbBackupSet.
		if (changeLog.size() > 0)
		{
			ServerContext.getSystemLogger().logChange("OBM".equals(owner.getClientType()) ? "AddObmBackupSet" : "AddAcbBackupSet", owner.getName(), Util.getRemoteAddr(request), changeLog, owner.getOwner(), SystemLog.Type.UserChangeLog);
		}

        return backupSetId;
	}
	
	/**
	 * Client type passed to the server context when the set is created; overriding this method
	 * changes that value for new sets.
	 */
	protected String getClientType()
	{
		return "OBM";
	}
}
