package com.ixdaria.sharepoint;

/**
 * A utility to build the version string from the VM information for <b>VmConfig</b>.
 *
 */
class VmInfoFormatter
{
	/**
	 * Null or empty parts are left out. For example, ("1.0", null, "vm-7", "u1") gives
	 * "version=1.0|iid=vm-7|id=u1".
	 */
	static String buildVersionString( String ui_version, String vmversion, String vmid, String vmuuid )
	{
		String verStr = "version=" + ui_version;

		if ( vmversion != null && ! "".equals( vmversion ) )
		{
			verStr += "|vmver=" + vmversion;
		}
		if ( vmid != null && ! "".equals( vmid ) )
		{
			verStr += "|iid=" + vmid;
		}
		if ( vmuuid != null && ! "".equals( vmuuid ) )
		{
			verStr += "|id=" + vmuuid;
		}

		return verStr;
	}
}
