// Written from its callers (obs.api.json.system.branding.BuildInstaller$BuildOBCJob / $BuildCbsJob / $BuildJob, TaskInfo):
// one branded-installer build of one product version for a system user, queued on the BuildInstaller job queue.
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant.Status;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Locale;

/**
 * One installer build (the branded client of the owner, at one version). The installers are made by the
 * branding build service (ClientBuildService, an outside system that is in no part of this build): run()
 * records the build as not available on this machine instead of pretending an installer was made.
 * The build's state is kept in a TaskInfo (WAITING once queued, FINISHED when the job has run).
 */
public class BuildJob implements Runnable
{
	static final String NOT_AVAILABLE = "The installer build service is not available on this machine";

	/** The locale of the job's messages: the one of the latest status request (GetBuildingStatus sets it). */
	protected volatile Locale locale;
	protected final Admin loginAdmin;
	protected final String loginUser;
	protected final String siteName;
	protected final Admin owner;
	protected final EditClientBuildOptionsBean options;
	protected final String version;
	private final TaskInfo status;

	public BuildJob(Locale locale, Admin loginAdmin, String loginUser, String siteName, Admin owner,
			EditClientBuildOptionsBean options, String version)
	{
		this.locale = locale;
		this.loginAdmin = loginAdmin;
		this.loginUser = loginUser;
		this.siteName = siteName;
		this.owner = owner;
		this.options = options;
		this.version = version;
		this.status = new TaskInfo(siteName + " " + version, Status.WAITING, System.currentTimeMillis(), this);
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	/** The product (site) name and version this job builds. */
	public String getName()
	{
		return status.getName();
	}

	public String getVersion()
	{
		return version;
	}

	public TaskInfo getStatus()
	{
		return status;
	}

	/** The job was put on the build queue: WAITING from now. */
	public void markQueued()
	{
		status.setStatus(Status.WAITING);
		status.setTimestamp(System.currentTimeMillis());
		status.setMessage("");
	}

	@Override
	public void run()
	{
		status.setMessage(NOT_AVAILABLE);
		status.setStatus(Status.FINISHED);
		status.setTimestamp(System.currentTimeMillis());
		ServerConfig.getSystemLogger().logError("[BuildInstaller] " + getName() + ": " + NOT_AVAILABLE, loginUser,
				"", SystemLog.Type.GUIConfigError);
	}
}
