package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.BackupSetException;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * Enabled Enable/disable LDAP boolean Y DomainName Domain name of Active Directory String Y PDC Primary Active
 * Directory server String Y
 */

public class InitLDAP extends JSONApi
{

	@Override
	protected String getActionName()
	{
		return "InitLDAP";
	}

	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		try
		{
			boolean oldUseLdap = ServerContext.getServerConfigForm().isUseLdap();
			String oldDomainName = ServerContext.getServerConfigForm().getDomainName();
			String oldHost = ServerContext.getServerConfigForm().getHost();

			// cannot init twice
			if (oldUseLdap || 0 < oldDomainName.length() || 0 < oldHost.length())
				throw new BackupSetException("Settings are already initialized.");

			String newDomainName = getReqStr(param, "DomainName");
			String newHost = getReqStr(param, "PDC");
			if (param.getBoolean("Enabled"))
			{
				if (ServerContext.getServerConfigForm().isUseRdr())
				{
					throw new BackupSetException(
							"[Error] Windows Active Directory (AD) Authentication cannot be used when RDR is enabled");
				}
				if ((newDomainName == null) || (newDomainName.length() == 0))
					throw new BackupSetException("[Error] Parameter DomainName is null/empty!");
				if ((newHost == null) || (newHost.length() == 0))
					throw new BackupSetException("[Error] Parameter PDC is null/empty!");

				ServerContext.getServerConfigForm().setUseLdap(true);
				ServerContext.getServerConfigForm().setDomainName(newDomainName);
				ServerContext.getServerConfigForm().setHost(newHost);
			}

			ServerContext.saveObsJson();

			return null;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	// rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
