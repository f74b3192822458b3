/*
 * Tells the server when a mobile authentication device was last used to log in, using the
 * profile's cloud user credentials. The device is sent as TOTP or APP depending on isTotp. An
 * unknown device becomes a LoginException, and other failures are wrapped.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;

/**
 * 
 * <p>
 * This class updates the last login time of a mobile authentication device on the server.
 * </p>
 *
 */

public class UpdateMobileAuthLastLoginCmd implements IConstant
{
	public static void updateLastLogin(ProjectInfo pjInfo, MobileAuthenticationDevice device, long lastLoginTimestamp) throws LoginException, IOException
	{
		if(pjInfo == null)
		{
			throw new IllegalArgumentException("[UpdateMobileAuthLastLogin.execute] pjInfo cannot be NULL.");
		}
		
		// The user lookup and the type check run outside the try, so their failures reach the
		// caller unwrapped.
		User user = pjInfo.getUserProfile().getCloudUser(true);
		
		Object obj = pjInfo.getDefaultObsClient();
		ObsManagerImpl manager;
		if(obj instanceof ObsManagerImpl)
		{
			manager = (ObsManagerImpl)obj;
		}
		else
		{
			throw new RuntimeException("[UpdateMobileAuthLastLogin.execute] ObsManager is in incorrect type.");
		}
		
		try
		{
			// A null device fails with NullPointerException inside the try and so reaches the
			// caller as an IOException.
			manager.updateMobileAuthLogin(user.getName(), user.getPassword(), device.getDeviceID(), device.isTotp() ? DeviceType.TOTP : DeviceType.APP, lastLoginTimestamp);
		}
		catch(RestClientException ex)
		{
			// "DEVICE_NOT_FOUND" gets a fixed message. Every other server code becomes a
			// LoginException carrying the exception detail.
			if("DEVICE_NOT_FOUND".equals(ex.getMessage()))
			{
				throw new LoginException("Device not found");
			}
			else
			{
				throw new LoginException(DebugLog.getExceptionDetail(ex));
			}
		}
		catch(Throwable e)
		{
			if(DebugLog.debugEnabled)
			{
				e.printStackTrace();
			}
			// Non-REST failures become an IOException prefixed with
			// "[UpdateMobileAuthLastLogin.execute] ", with the original kept as cause.
			throw new IOException("[UpdateMobileAuthLastLogin.execute] " + e.getMessage(), e);
		}
	}
}
