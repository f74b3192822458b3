/*
 * Starts installer builds for a list of system users, given as names or IDs. doAction reads the
 * product, the mode and the user list, and startBuildJobs handles each user in turn. For each one,
 * startBuildJob resolves the owning admin, skips the user if its custom properties fail
 * validation, and submits build tasks to one static JobExecutor shared by all requests. The builds
 * run in the background, and doAction returns null without waiting.
 */
package com.ixdaria.obs.api.json.system.branding;

import com.ixdaria.afc.ProductVersion;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.util.JobExecutor;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.system.config.accounts.ClientBuildTaskBase;
import com.ixdaria.cbs.system.config.accounts.SystemPropertyValidator;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Build installers for the given system users<br>
 * Support command: BuildInstaller
 */
public class BuildInstaller extends JSONApi
{
	/**
	 * Returned by getMandatoryParam as the required request keys.
	 */
	private final static String[] mandatoryParams = { "ProductName", "SystemUsers" };

	private static JobExecutor jobRunner;

	public BuildInstaller()
	{
	} // end of BuildInstaller

	/**
	 * Created once per class load, so every request queues work on the same executor, built with
	 * 8.
	 */
	static
	{
		jobRunner = new JobExecutor(8);
	}

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams cxpParams)
	{
		JSONObject paramJsonObj = cxpParams.getParamJSONObject();

		Admin sysAdmin = AccountManager.findByName("");

		String productName = getString(paramJsonObj, "ProductName", false, IConstant.Product.OBC.name(),
				IConstant.Product.OBC.name(), IConstant.Product.CBS.name());

		// "ID", in any case, looks owners up by ID; any other value, including the default "Name",
		// looks them up by name.
		String mode = paramJsonObj.optString("Mode", "Name");

		List<String> systemUserList = getSysUserList(paramJsonObj);

		startBuildJobs(cxpParams.getRequest(), sysAdmin, systemUserList, productName, mode);

		return null;
	}

	private List<String> getSysUserList(JSONObject paramJsonObj)
	{
		// The checked Exception leaves unchecked through sneakyThrow.
		if (paramJsonObj == null)
			throw sneakyThrow(new Exception("Request not contained JSON request body"));

		JSONArray array = paramJsonObj.getJSONArray("SystemUsers");
		int len = array != null ? array.length() : -1;

		// An empty SystemUsers array is rejected.
		if (len <= 0)
			throw sneakyThrow(new Exception("Request not contained 'SystemUsers'"));

		List<String> userList = new ArrayList<String>(len);
		for (int i = 0; i < len; i++)
			userList.add(array.getString(i));

		return userList;
	}

	public static void startBuildJobs(HttpServletRequest request, Admin sysAdmin, List<String> systemUsers, String product,
			String mode)
	{
		for (String user : systemUsers)
		{
			startBuildJob(request, sysAdmin, user, product, mode);
		}
	}

	private static void startBuildJob(HttpServletRequest request, Admin sysAdmin, String user, String product, String mode)
	{
		ClientBuildTaskBase clientBuildTaskBase;
		Admin owner = null;

		if ("ID".equalsIgnoreCase(mode))
			owner = AccountManager.getAdminByID(user);
		else
			owner = AccountManager.findByName(user);

		ArrayList sysPropList = AdminFinder.loadProperties(owner, "com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties", null);
		SystemPropertyValidator.Result sysPropertyValidateResult =
			SystemPropertyValidator.validateSysProp(new CustomProperties(sysPropList), request);

		// Only an ERROR result skips this user; any other result goes on to build.
		if (sysPropertyValidateResult == SystemPropertyValidator.Result.ERROR)
		{
			ServerContext.getLogger().logInfo( "[BuildInstaller] Contained invalid system properties, skipped building installer", "", sysAdmin.getName(), SystemLog.Type.GUIConfigInfo);
			return;
		}

		// OBC gets an extra task using the current build version, submitted without prepare().
		// Every product, OBC included, then gets the fixed-version task below, which is prepared
		// before it is submitted.
		if (IConstant.Product.OBC.name().equals(product))
		{
			clientBuildTaskBase = new ClientBuildTaskBase(MessageLookup.fromRequest(request), sysAdmin, sysAdmin.getName(), product, owner, null, ProductVersion.BUILD_VERSION);

			try
			{
				// The task label carries the build version, the product and the owner's display
				// name; an interrupt is only logged.
				jobRunner.submit(clientBuildTaskBase, "[BuildInstaller-" + ProductVersion.BUILD_VERSION + product + "][" + owner.getDisplayName() + "]", false);
			}
			catch (InterruptedException e)
			{
				ServerContext.getLogger().logException(e, "", sysAdmin.getName(), SystemLog.Type.GUIConfigError);
			}
		}

		clientBuildTaskBase = new ClientBuildTaskBase(MessageLookup.fromRequest(request), sysAdmin, sysAdmin.getName(), product, owner, null, "10.1.0.0");
		clientBuildTaskBase.prepare();

		try
		{
			// If this submit is interrupted, the error is logged and the method returns normally.
			jobRunner.submit(clientBuildTaskBase, "[BuildInstaller-" + product + "][" + owner.getDisplayName() + "]", false);
		}
		catch (InterruptedException e)
		{
			ServerContext.getLogger().logException(e, "", sysAdmin.getName(), SystemLog.Type.GUIConfigError);
		}
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

	@Override
	protected String getActionName()
	{
		return "BuildInstaller";
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
