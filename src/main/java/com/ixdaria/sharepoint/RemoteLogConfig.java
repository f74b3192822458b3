/*
 * Builds remote-log settings from one system property read at class load, split into a host, a
 * path and an enabled flag.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class RemoteLogConfig
{
	private static final String REMOTE_LOG_PROPERTY = System.getProperty("com.ixdaria.obcs.sch.job.proxmox.avm.remotelog");
	
	private final String    host;
    private final String    path;
    private final boolean   enabled;

	private RemoteLogConfig(String host, String path, boolean enabled)
	{
		this.host = host;
		this.path = path;
		this.enabled = enabled;
	}

	public static RemoteLogConfig parse()
    {
    	String property = REMOTE_LOG_PROPERTY;
    	
        if (property != null && !"".equals(property))
        {
            // Split with "[]" as the separator argument. At least three parts are needed and extra
            // parts are ignored. For example, the parts host1, logs and y give enabled true,
            // because the comparison ignores case.
            String[] values = StringUtil.split(property, "[]");

            if (values.length < 3)
            {
                return null;
            }
            else
            {
            	int i = 0;
                String  host    = values[i++];
                String  path    = values[i++];
                boolean enabled = values[i++].equalsIgnoreCase("Y");

				return new RemoteLogConfig(host, path, enabled);
            }
        }
        else
        {
			// An unset or empty property also returns null, so callers must handle a null result.
			return null;
        }
    }
}
