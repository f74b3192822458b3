/*
 * Sets up Windows Active Directory authentication once. It is accepted only while LDAP is off and
 * both the domain name and the host are empty; otherwise it fails with "Settings are already
 * initialized." When "Enabled" is true, it checks the input and stores it. The server config is
 * applied in both cases.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.BackupSetException;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class InitLDAP extends JSONApi
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getActionName()
	{
		return "InitLDAP";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JSONObject doAction(JSONObject reqParam, String sessionId, HttpServletRequest request)
	{
		try
		{
			if ((!ServerContext.getServerConfig().isUseLdap()) && (ServerContext.getServerConfig().getDomainName().length() <= 0) && (ServerContext.getServerConfig().getHost().length() <= 0))
			{
				String domainName = reqParam.optString("DomainName");
				String pdc = reqParam.optString("PDC");
				if (reqParam.optBoolean("Enabled"))
				{
					// The RDR conflict is checked before the parameters, so it is reported even
					// when DomainName or PDC is also empty.
					if (ServerContext.getServerConfig().isUseRdr())
					{
						throw new BackupSetException("[Error] Windows Active Directory (AD) Authentication cannot be used when RDR is enabled");
					}
					if ((domainName == null) || (domainName.length() == 0))
					{
						throw new BackupSetException("[Error] Parameter DomainName is null/empty!");
					}
					if ((pdc == null) || (pdc.length() == 0))
					{
						throw new BackupSetException("[Error] Parameter PDC is null/empty!");
					}
					// The three setters run only after every check has passed, so a rejected
					// request leaves the config unchanged.
					ServerContext.getServerConfig().setUseLdap(true);
					ServerContext.getServerConfig().setDomainName(domainName);
					ServerContext.getServerConfig().setHost(pdc);
				}
				ServerContext.applyServerConfig();
			}
			else
			{
				throw new BackupSetException("Settings are already initialized.");
			}
			return null;
		}
		catch (Throwable thrown)
		{
			// Any failure, including BackupSetException, leaves doAction as it was thrown.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
