package com.ixdaria.cloudbacko;

import java.io.IOException;
import java.io.InputStream;

import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.RdrObc;

/**
 * Asks the configured server (the user profile's host, through the current ObsManager) for the
 * backup server that serves a login, and points the project's ObsManager at it (003 twin
 * sharepoint.LocateOBSCmd, over the built CloudErrorChecker and RdrObc).
 */
public class LocateOBSCmd
{
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.LocateOBSCmd.debug"));

	private LocateOBSCmd()
	{
	}

	/**
	 * Replaces the current manager with one for the located host. The connection is secure only
	 * when the protocol is exactly "https". Null arguments leave the current manager untouched.
	 */
	public static synchronized void setServerInfo2(ProjectInfo pjInfo, RdrObc rdrObc)
	{
		if (pjInfo != null && rdrObc != null)
		{
			pjInfo.resetObsManager();
			pjInfo.getObsManager(rdrObc.getHostname(), (int) rdrObc.getPort(), "https".equals(rdrObc.getProtocol()));
		}
		else if (debug)
		{
			DebugLog.debugLog("LocateOBSCmd", "[setServerInfo2] pjInfo == null || rdrObc == null");
		}
	}

	/**
	 * Locates the login's backup server and points the manager at it. A null login keeps the
	 * current server. On a failure the manager is closed first; RDR_DISABLED (no locating on this
	 * server) returns normally, the other server codes become login errors.
	 */
	public static synchronized void setServerInfoFromLogin(ProjectInfo pjInfo, String sLogin) throws Exception
	{
		if (sLogin == null)
		{
			if (debug) DebugLog.debugLog("LocateOBSCmd", "[setServerInfoFromLogin] sLogin == null");
			return;
		}

		ObsApi handle = pjInfo.getObsManager();
		if (!(handle instanceof CloudErrorChecker))
		{
			throw new RuntimeException("[LocateOBSCmd.setServerInfo] ObsManager is in incorrect type.");
		}
		CloudErrorChecker chunkStore = (CloudErrorChecker) handle;
		InputStream in = null;
		try
		{
			String edition = ProjectInfo.getConstant().getCode();
			in = chunkStore.locateServer(edition, sLogin);
			RdrObc rdrObc = RdrObc.getNewInstance(in);
			setServerInfo2(pjInfo, rdrObc);
		}
		catch (IOException | com.ixdaria.afc.cloud.restclient.RestClientException ce)
		{
			pjInfo.resetObsManager();
			String errMsg = ce.getMessage();
			if ("RDR_DISABLED".equals(errMsg))
			{
				return;
			}
			else if ("RDR_STOPPED".equals(errMsg) || "FAILED_TO_GET_HOST".equals(errMsg))
			{
				throw new LoginException(ObcRes.a.getMessage(errMsg));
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
			pjInfo.resetObsManager();
			throw t;
		}
		finally
		{
			if (in != null)
			{
				try { in.close(); } catch (IOException ign) {}
			}
		}
	}
}
