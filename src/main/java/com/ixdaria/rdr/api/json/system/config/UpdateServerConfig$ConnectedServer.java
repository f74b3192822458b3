/*
 * Holds, for one backup server from a submitted list, the first host that answered a version query
 * and the version text it returned, so the later duplicate-user checks can reuse that host.
 */
package com.ixdaria.rdr.api.json.system.config;

import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;

class UpdateServerConfig$ConnectedServer
{
	final EditServerConfigBean$BackupServerBean $BackupServerBean;
	final BackupServerHost $BackupServerHost;
	final String           obsVersion;
	
	UpdateServerConfig$ConnectedServer(EditServerConfigBean$BackupServerBean backupServerBean_, BackupServerHost backupServerHost_, String obsVersion_)
	{
		$BackupServerBean = backupServerBean_;
		$BackupServerHost = backupServerHost_;
		obsVersion        = obsVersion_;
	}
}
