/*
 * Finds the storage server for a login through the RDR lookup and points the project's OBS manager
 * at it. setServerInfoFromLogin asks the current ObsManagerImpl to locate the server for the
 * edition code and login, parses the reply into an RdrObc and hands it to setServerInfo2, which
 * resets the manager and creates one for the returned host, port and protocol. Both methods are
 * static and synchronized on the class, so lookups and resets do not interleave.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.RdrObc;
import com.ixdaria.obx.cxp.RdrObc.FailedToGetHostException;
import com.ixdaria.obx.cxp.RdrObc.DisabledException;
import com.ixdaria.obx.cxp.RdrObc.NoSuchUserException;

import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * This is used to call RDR to get to server instance and port number for backup client to work on.
 */
public class LocateOBSCmd implements StorageApi2
{
	/**
	 * True only when the system property of this name equals "true" in any letter case; it adds
	 * debug output only.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.LocateOBSCmd.debug"));

	public static synchronized void setServerInfo2(ProjectInfo pjInfo, RdrObc rdrObc)
	{
		// With either argument null nothing changes, not even the reset; the port is cast to int,
		// and a secure connection is chosen only for the exact lower-case protocol "https".
		if (pjInfo != null && rdrObc != null)
		{
		    pjInfo.resetObsManager();
			pjInfo.getObsManager(rdrObc.getHostname(), (int)rdrObc.getPort(), "https".equals(rdrObc.getProtocol()));
		}
		else
		{
			if (debug) DebugLog.printLine("[LocateOBSCmd][setServerInfo(ProjectInfo, RdrObc)] pjInfo == null || rdrObc == null");
		}
	}

	public static synchronized void setServerInfoFromLogin(ProjectInfo pjInfo, String sLogin)
	throws CloudException, LoginException, FailedToGetHostException, DisabledException, NoSuchUserException, IOException
	{
		// A null login leaves the current manager untouched.
		if (sLogin == null)
		{
			if (debug) DebugLog.printLine("[LocateOBSCmd][setServerInfo(ProjectInfo, String)] sLogin == null");
			return;
		}

        ObsApi handle = pjInfo.getObsManager();
        // The lookup needs the existing manager to be an ObsManagerImpl; otherwise an unchecked
        // exception is thrown before any reset.
        if (!(handle instanceof ObsManagerImpl))
        {
            throw new RuntimeException("[LocateOBSCmd.setServerInfo] ObsManager is in incorrect type.");
        }
        ObsManagerImpl chunkStore = (ObsManagerImpl)handle;
        InputStream in = null;
		try
		{
			String edition = ProjectInfo.getConstant().getCode();
			in = chunkStore.locateServer(edition, sLogin);
			RdrObc rdrObc = RdrObc.getNewInstance(in);
			setServerInfo2(pjInfo, rdrObc);
		}
    	catch (CloudException ce)
		{
    	    // Every CloudException resets the manager first; RDR_DISABLED then returns normally,
    	    // RDR_STOPPED and FAILED_TO_GET_HOST become LoginExceptions with the localized text,
    	    // NO_SUCH_USER becomes IncorrectUsernameOrPasswordException, and other codes are
    	    // rethrown unchanged.
    	    pjInfo.resetObsManager();
            String errMsg = ce.getMessage();
            if ("RDR_DISABLED".equals(errMsg))
            {
                return;
            }
            else if ("RDR_STOPPED".equals(errMsg))
            {
                throw new LoginException(Messages.MESSAGES.getMessage(errMsg));
            }
            else if ("FAILED_TO_GET_HOST".equals(errMsg))
            {
                throw new LoginException(Messages.MESSAGES.getMessage(errMsg));
            }
            else if ("NO_SUCH_USER".equals(errMsg))
            {
                throw new IncorrectUsernameOrPasswordException(pjInfo);
            }
			if (debug) ce.printStackTrace();
			throw ce;
		}
		catch (Throwable t)
		{
			if (debug) t.printStackTrace();
			// Any other failure also resets the manager before it is rethrown.
			pjInfo.resetObsManager();
			throw t;
		}
		finally
		{
			// Close failures are ignored, including when no stream was returned.
			try {in.close();} catch (Throwable ign) {}
		}
	}
}
