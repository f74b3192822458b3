/*
 * Reports Run Direct sessions that belong to the calling user. Without an ID it lists the VM path,
 * id and validity of each finished session the user owns. With an ID it returns that session's
 * backup set, start and finish flags and pending messages, then clears the messages so each is
 * returned only once. A JSONException is thrown when Run Direct is disabled or the requested
 * session is not among the user's own.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.RunDirectSession;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectVmInfo;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRunDirectStatus extends JSONUserApi
{
	
	public GetRunDirectStatus()
	{

	}

	@Override
	protected JSONObject doUserAction(JSONObject reqJson, String reqText, HttpServletRequest request)
	{
		JSONObject resJson = null;
		JSONArray resDataJson = null;
		
		if (!ServerContext.getRunDirectManager().isEnabled()) {
			throw new JSONException("Run Direct is not enabled");
		}
		
		resJson = new JSONObject();
		JSONObject sessionJson = null;
		resDataJson = new JSONArray();
		
		String runDirectId = reqJson.optString("ID");
		for(RunDirectSession session: ServerContext.getRunDirectManager().getSessions()) {
			// A session is skipped if an ID was given and differs, or if its login name differs
			// from the user's long login name, so users only ever see their own sessions.
			if (runDirectId.length() > 0 && !(runDirectId.equals(session.getId()))) {
				continue;
			} else if (!getUser().getLongLoginName().equals(session.getLoginName())) { 
				continue;
			}

			if (runDirectId.length() == 0) {
				// in this case we will list all the running sessions
				for(RunDirectVmInfo runDirectVMInfo: ServerContext.getRunDirectManager().getVmInfos()) {
					if (runDirectVMInfo.getId().equals(session.getId())) {
						if (session.isFinished()) {
							JSONObject rowJson = new JSONObject();
							// Makes the path relative to the user's home by cutting the home
							// length plus one for the separator; for example, home "/h/u" and file
							// "/h/u/set/vm.vmx" give "set/vm.vmx". This relies on the VM file
							// lying under the home directory.
							rowJson.put("Path", runDirectVMInfo.getVmFile().getPath().substring(getUser().getHomeDir().length()+1, runDirectVMInfo.getVmFile().getPath().length()));
							rowJson.put("ID", runDirectVMInfo.getId());
							rowJson.put("Valid", runDirectVMInfo.isValid());
							resDataJson.put(rowJson);
							break;
						}
					}
				}
			} else if (runDirectId.equals(session.getId())) {
				// response status of the required ID
				sessionJson = new JSONObject();
				sessionJson.put("BackupSetID", session.getBackupSetId());
				sessionJson.put("ID",  session.getId());
				sessionJson.put("Message", getMsgJSONArray(session.getMessages()));
				// Messages are cleared right after being copied, so the next poll returns only
				// newer ones.
				session.clearMessages();
				sessionJson.put("Start", session.isStarted());
				sessionJson.put("Finish", session.isFinished());				
				break;
			}
		}
		
		if (runDirectId.length() == 0) {
			// in this case we will list all the running sessions
			resJson.put("Data", resDataJson);
		} else {
			// A session that exists but belongs to another user also ends here as not found.
			if (sessionJson == null) {
				throw new JSONException("Session " + runDirectId + " not found");
			}
			resJson.put("Data", sessionJson);
		}
			
		return resJson;
	}

	private static JSONArray getMsgJSONArray(ArrayList<String> man)
	{
		JSONArray ja = new JSONArray();
		for(String jo : man) {
			ja.put(jo);
		}
		return ja;
	}

	@Override
	protected String getActionName()
	{
		return "GetRunDirectStatus";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected boolean isAllowObc() {
		return true;
	}
}
