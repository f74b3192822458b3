/*
 * Sends a JSON description of this host to the server through the storage handle, authenticated
 * with the cloud user's login name and hashed password and, when asked, an access token.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONObject;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class UpdateHostInfoCommand
{

	static private final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.UpdateHostInfoCmd.debug"));

	public static void execute(ProjectInfo pjInfo, HostInfo info, boolean sendAuthToken)
	{
		try
		{
			if (pjInfo == null)
			{
				throw new IllegalArgumentException("[UpdateHostInfoCmd.execute] pjInfo cannot be NULL.");
			}

			User cloudUser = pjInfo.getProfile().getCloudUser(true);

			JSONObject obj = new JSONObject();
			obj.put("FromObc", "Y");
			obj.put("AuthLoginName", cloudUser.getName());
			obj.put("AuthHashedPassword", cloudUser.getPassword());
			if (sendAuthToken)
			{
				obj.put("AuthAccessToken", cloudUser.getAccessToken());
			}
			obj.put("ObcVersion", pjInfo.getConfigManager().getVersion());
			// HostInfo is stored as a string holding its JSON, not as a nested object.
			obj.put("HostInfo", info.toJSONString());

			String jsonStr = obj.toString();

			if (debug)
			{
				// Leave the credentials out of the debug output.
				JSONObject logObj = new JSONObject(jsonStr);
				logObj.remove("AuthHashedPassword");
				logObj.remove("AuthAccessToken");
				DebugLog.printLine("[UpdateHostInfoCmd.execute] JSON = " + logObj);
			}

			if (! (pjInfo.getStorageHandle() instanceof ObsManagerImpl mgr))
			{
				throw new RuntimeException("[UpdateHostInfoCmd.execute] ObsManager is in incorrect type.");
			}

			InputStream responsStream = mgr.sendHostInfo(new ByteArrayInputStream(jsonStr.getBytes("UTF8")));
			// The response is only closed, never read; a null response is ignored.
			if(responsStream != null)
			{
				responsStream.close();
			}
		}
		catch (Throwable t)
		{
			// Checked exceptions, such as an encoding or I/O failure, leave execute without being
			// declared.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the original throwable is thrown as is; the return type only
		// lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

}
