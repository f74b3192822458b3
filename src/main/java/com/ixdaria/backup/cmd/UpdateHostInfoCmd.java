/*
 * Posts this host's information to the server on behalf of the profile's cloud user. The update is
 * a JSON object holding the credentials, the version and the host info. It is sent as UTF-8
 * through the default OBS client, and the response stream is closed unread.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class UpdateHostInfoCmd
{
	/**
	 * Read once when the class loads. Only a system property equal to "true", in any case, enables
	 * logging the request.
	 */
	private static final boolean debugMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.UpdateHostInfoCmd.debug"));

	@SneakyThrows
	public static void updateHostInfo(ProjectInfo pjInfo, HostInfo hInfo, boolean hasAccessToken)
	{
		if(pjInfo == null)
		{
			throw new IllegalArgumentException("[UpdateHostInfoCmd.execute] pjInfo cannot be NULL.");
		}
		
		User user = pjInfo.getUserProfile().getCloudUser(true);
		
		JSONObject jObjUpdate = new JSONObject();
		// Keys sent: FromObc, AuthLoginName, AuthHashedPassword, ObcVersion and HostInfo, plus
		// AuthAccessToken only when hasAccessToken is true.
		jObjUpdate.put("FromObc", "Y");
		jObjUpdate.put("AuthLoginName", user.getName());
		jObjUpdate.put("AuthHashedPassword", user.getPassword());
		if(hasAccessToken)
		{
			jObjUpdate.put("AuthAccessToken", user.getAccessToken());
		}
		jObjUpdate.put("ObcVersion", pjInfo.getProductConstant().getVersion());
        
        // HostInfo is stored as a JSON string value, not a nested object, so its content appears
        // escaped inside the outer JSON.
        jObjUpdate.put("HostInfo", hInfo.toJSONString());
        String sPostJson = jObjUpdate.toString();
        if(debugMode)
        {
        	// keep credentials out of the debug output
        	JSONObject jObjLog = new JSONObject(sPostJson);
        	jObjLog.remove("AuthHashedPassword");
        	jObjLog.remove("AuthAccessToken");
        	DebugLog.printDebug("[UpdateHostInfoCmd.execute] JSON = " + jObjLog.toString());
        }
        
        Object obj = pjInfo.getDefaultObsClient();
        ObsManagerImpl manager;
        if(obj instanceof ObsManagerImpl)
        {
            manager = (ObsManagerImpl) obj;
        }
        else
        {
        	throw new RuntimeException("[UpdateHostInfoCmd.execute] ObsManager is in incorrect type.");
        }
        
        InputStream jsonInputStream = null;
        try
        {            
        	jsonInputStream = new ByteArrayInputStream(sPostJson.getBytes("UTF8"));
            // The variable is replaced by the response stream. If postHostInfo throws, the finally
            // block closes the request stream instead.
            jsonInputStream = manager.postHostInfo(jsonInputStream);
        }
        finally
        {
        	// Whichever stream the variable holds is closed. Nothing is read from the response,
        	// and no server error is mapped.
        	if(jsonInputStream != null)
        	{
        		jsonInputStream.close();
        	}
        }
	}
}
