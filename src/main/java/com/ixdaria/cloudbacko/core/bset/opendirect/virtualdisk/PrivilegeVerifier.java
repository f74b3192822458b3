/*
 * Checks at construction whether the current Windows account belongs to the administrators group
 * by scanning the group SIDs that NTSystem reports. The verifier starts valid with status B_OK;
 * any failure, whether a non-Windows platform, a null group list or no matching SID, sets status
 * to that failure's message and valid to false.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.backup.cmd.Verifier;
import com.sun.security.auth.module.NTSystem;

@SuppressWarnings("restriction")
class PrivilegeVerifier extends Verifier
{
	PrivilegeVerifier()
	{
		super(ObcRes.INSTANCE.getMessage("ADMINISTRATOR_PRIVILEGE"));

		description = ObcRes.INSTANCE.getMessage("ADMINISTRATOR_PRIVILEGE");
		status = ObcRes.INSTANCE.getMessage("B_OK");
		valid = true;

		try
		{
			if (!SystemInfo.isWindows)
			{
				throw new Exception(ObcRes.INSTANCE.getMessage("PLATFORM_NOT_SUPPORT"));
			}

			NTSystem loSystem = new NTSystem();
			String[] losAdminSID = loSystem.getGroupIDs();

			if (losAdminSID == null)
			{
				throw new Exception(ObcRes.INSTANCE.getMessage("UNKNOWN"));
			}
			else
			{
				boolean lbHasPermission = false;
				// Administrators Group S-1-5-32-544
				for (String losSID : losAdminSID)
				{
					if ("S-1-5-32-544".equals(losSID))
					{
						lbHasPermission = true;
					}
				}

				if (!lbHasPermission)
				{
					throw new Exception(ObcRes.INSTANCE.getMessage("NO"));
				}
			}
		}
		catch (Throwable e)
		{
			status = e.getMessage();
			valid = false;
		}
	}

	@Override
	protected String getVerifierType()
	{
		return "PrivilegeVerifier";
	}
}
