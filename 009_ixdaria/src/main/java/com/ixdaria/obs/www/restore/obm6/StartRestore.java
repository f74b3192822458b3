/*
 * Handles a restore request from a backup client: it reads the login, backup set, job ids,
 * numbered source and destination paths and optional matching filters from request parameters,
 * then resolves the user and logs the activity. It records the restore job and hands everything to
 * the server's restore manager, which writes through a UTF-8 writer over a gzip-compressed
 * response stream. Any exception is printed and swallowed, and null is returned because the
 * response body has already been written directly.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.bfs.ListingContext;
import com.ixdaria.cbs.ActivityLogger;
import com.ixdaria.cbs.LogKeys;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cop.opn.OpnRestore;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartRestore extends AbstractRestore
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			DbsManager dbs = ServerContext.getDbsManager();

			String logonname = request.getParameter("LOGIN");
			String password = request.getParameter("PWD");
			String bckset = request.getParameter("BSET");
			String bckjob = request.getParameter("BJOB");
			String rstjob = request.getParameter("RJOB");
			String clientIP = Util.getRemoteAddr(request);
			String obmver = request.getParameter("ver");
			boolean useDelta = isMergeDeltaRequired(request);
			boolean followLink = isFollowLinkRequired(request);
			boolean compression = isEncryptRequired(obmver);
			boolean encryption = isEncryptRequired(obmver);
			String obcVersion = getVersion(request);
			boolean hasImageWhaleVersion = ObcRequest.isRunVersionLaterOrEqual(obcVersion, "6.8.0.0");
			boolean hasNTFSVersion = ObcRequest.isRunVersionLaterOrEqual(obcVersion, "6.7.2.9");
			List<String> src = getPaths(request, "S");	// Get source path from request
			List<String> des = getPaths(request, "D");	// Get destination path from request
			String subAdminHostName = Util.getSubAdminHostName(request);
			// The login key comes from the sub-admin host name and the login name, and it is
			// needed both to look up the user and to build the debug log key.
			String loginKey = ServerContext.getLoginKeyResolver().resolve(subAdminHostName, logonname);
			User user = dbs.getUser(logonname, password, loginKey);

			// Matching parameters that are absent default to empty strings, so the later string
			// checks never see null.
			String useMatching = "";
			String matchPattern = "";
			String matchType = "";
			String matchTarget = "";
			Locale locale = getLocale(request);
			ListingContext ctx = null;

			if(request.getParameter("useMatching") != null)
			{
				useMatching = request.getParameter("useMatching");
			}
			if(request.getParameter("matchPattern") != null)
			{
				matchPattern = request.getParameter("matchPattern");
			}
			if(request.getParameter("matchType") != null)
			{
				matchType = request.getParameter("matchType");
			}
			if(request.getParameter("matchTarget") != null)
			{
				matchTarget = request.getParameter("matchTarget");
			}
			// Only the exact value "F" turns on filtered listing, which also needs the backup
			// set's type and application version. Any other value, including empty, gets a default
			// listing context.
			if("F".equals(useMatching))
			{
				BackupSet bs = user.getBackupSet(bckset);

				ctx = new ListingContext(true, matchPattern, matchType, matchTarget, locale, bs.getType(), bs.getApplicationVersion(), null);
			}
			else
			{
				ctx = new ListingContext();
			}

			if (DebugFlags.enabled)
			{
				// The password is masked in the debug text. Paths are numbered from 0 here while
				// the request numbers them from 1, so log entry S0 is request parameter S1.
				String info = "Login name = '" + logonname + "', Password = '******', Backupset = '" + bckset +
										 "', Backup job = '" + bckjob + "', Restore job = '" + rstjob +
										 "', IP = '" + clientIP + "'";
				for (int idx = 0; idx < src.size(); idx++)
				{
					info += ", S" + idx + " = '" + src.get(idx).toString() + "'";
				}
				for (int idx = 0; idx < des.size(); idx++)
				{
					info += ", D" + idx + " = '" + des.get(idx).toString() + "'";
				}
				if(!"".equals(useMatching))
				{
					info += ", Pattern = '" + matchPattern + "', Type = '" + matchType + "', Target = '" + matchTarget + "'";
				}
				String mLogKey = LogKeys.getLogKey(logonname, loginKey);
				ServerContext.getSystemLogger().log("[Debug:StartRestore] " + info, mLogKey, "", Type.V6ServiceInfo);
			}

			BackupSet bs = user.getBackupSet(bckset);

			ActivityLogger.log(user, bckset,
										   null,
										   "Restore",
											 Type.V6ServiceInfo);
			// Work out backupset type
			String bckType = bs.getType();
			boolean needInjection = bs.isMsExchangeVssType();
			// Turn on the streaming feature of response
			response.setContentType("application/octet-stream");
			GZIPOutputStream zipOut = null;
			OutputStreamWriter out = null;

			try
			{
				// All restore output goes through the gzip stream, so the client must decompress
				// the octet-stream body.
				zipOut = new GZIPOutputStream(response.getOutputStream());
				out = new OutputStreamWriter(zipOut, "UTF8");

				ServerContext.getOperationLogger().logOperation(user.getLongLoginName(), bckset, OpnRestore.class.getName(), "Restore Operation");	// Record the "Restore" event

				// The job is recorded before streaming begins, so it stays recorded even if the
				// restore fails partway.
				dbs.addRestoreJob(user, rstjob, clientIP, bckset, obcVersion, false);
				ServerContext.getRestoreManager().restore(user, bckset, bckjob, bckType, out, src, des, ctx, compression, encryption, useDelta, followLink, needInjection,
									   ServerContext.logListener, rstjob, hasImageWhaleVersion, hasNTFSVersion);
			}
			finally
			{
				// Closing the writer first flushes its buffered characters into the gzip stream
				// and closes it, which writes the gzip trailer. The second close covers the case
				// where the writer was never created.
				if(out != null)
				{
					out.close();
				}
				if(zipOut != null)
				{
					zipOut.close();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Collects parameters named by the prefix plus 1, 2, 3 and so on, stopping at the first
	 * missing number; for example, S1, S2 and S4 give only S1 and S2. The result is empty when
	 * number 1 is absent, and 32 is only the starting capacity.
	 */
	private List<String> getPaths(HttpServletRequest request, String pathName)
	{
		ArrayList<String> paths = new ArrayList<String>(32);
		int idx = 1;

		while(true)
		{
			String path = request.getParameter(pathName + Integer.toString(idx));

			if(path == null)
			{
				break;
			}

			paths.add(path);
			idx++;
		}

		return paths;
	}
}
