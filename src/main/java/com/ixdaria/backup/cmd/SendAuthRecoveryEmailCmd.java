/*
 * Asks the server to send an authentication recovery email for the profile's cloud user and
 * returns the prefix, passcode and expiry time from the reply. The result is wrapped in an
 * AuthRecoveryInfo.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;

import org.json.JSONObject;

public class SendAuthRecoveryEmailCmd implements IConstant
{
	public static AuthRecoveryInfo sendAuthRecoveryEmail(ProjectInfo pjInfo, String sExpiryDate) throws IOException
	{
		if(pjInfo == null)
		{
			throw new IllegalArgumentException("[SendAuthRecoveryEmail.execute] pjInfo cannot be NULL.");
		}
		
		// The user lookup and the client type check run before the try, so failures there reach
		// the caller unwrapped.
		User user = pjInfo.getUserProfile().getCloudUser(true);
		
		Object obj = pjInfo.getDefaultObsClient();
		ObsManagerImpl manager;
		if(obj instanceof ObsManagerImpl)
		{
		    manager = (ObsManagerImpl) obj;
		}
		else
		{
			throw new RuntimeException("[SendAuthRecoveryEmail.execute] ObsManager is in incorrect type.");
		}
		
		AuthRecoveryInfo authRecoveryInfo = null;
		// Any failure inside, including a missing Prefix, Passcode or ExpiryTime key, becomes an
		// IOException. A normal return therefore always carries a non-null AuthRecoveryInfo.
		try
		{
			String sResult = manager.requestAuthRecoveryEmail(user.getName(), user.getPassword(), sExpiryDate);
			JSONObject jObj = new JSONObject(sResult);
			String sPrefix = jObj.getString("Prefix");
			String sPasscode = jObj.getString("Passcode");
			long longExpiryTime = jObj.getLong("ExpiryTime");
			authRecoveryInfo = new AuthRecoveryInfo(sPrefix, sPasscode, longExpiryTime);
		}
		catch(Throwable e)
		{
			if(DebugLog.debugEnabled)
			{
			    e.printStackTrace();
			}
			// The message is prefixed with "[SendAuthRecoveryEmail.execute] ", and the original
			// exception is kept as cause.
			throw new IOException("[SendAuthRecoveryEmail.execute] " + e.getMessage(), e);
		}
		return authRecoveryInfo;
	}
}
