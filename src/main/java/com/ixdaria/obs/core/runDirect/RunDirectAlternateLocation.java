// Written for this build: in no file. From its callers: RunDirectManager builds it (the VMware server
// the run-direct VM goes to and where it is placed), RunDirectJobInfo carries it to the run-direct
// restore process, and RunVMwareRunDirectRestoreJob reads it back into VmHostOptions(host, port, ssh
// port, user, password, version, VmPlacement(VM name, folder, host or cluster, resource pool and
// datastore, each a managed object type and value)). The fifteen values are kept in that order and
// as given (the process uses them without decryption); the getter names are the ones the restore
// job reads them by, in the same slot order as RunDirectVmServerInfo's and RunDirectJobInfo's.
package com.ixdaria.obs.core.runDirect;

import java.io.Serializable;

/**
 * The alternate location of a VMware run-direct restore: the target server and the VM's placement.
 */
public class RunDirectAlternateLocation implements Serializable
{
	private final String hostname;          // server host
	private final String username;          // server port
	private final String password;          // server SSH port
	private final String sshPassword;       // server user name
	private final String version;           // server password
	private final String secret;            // server (vSphere) version
	private final String backupSetInfo;     // VM name at the location
	private final String restoreSetId;      // inventory folder: managed object type
	private final String backupJob;         // inventory folder: value
	private final String encryptionKey;     // host or cluster: type
	private final String workingDir;        // host or cluster: value
	private final String preferredHost;     // resource pool: type
	private final String datastore;         // resource pool: value
	private final String home;              // datastore: type
	private final String inventory;         // datastore: value

	public RunDirectAlternateLocation(String hostname, String username, String password, String sshPassword, String version, String secret,
			String backupSetInfo, String restoreSetId, String backupJob, String encryptionKey, String workingDir, String preferredHost,
			String datastore, String home, String inventory)
	{
		this.hostname = hostname;
		this.username = username;
		this.password = password;
		this.sshPassword = sshPassword;
		this.version = version;
		this.secret = secret;
		this.backupSetInfo = backupSetInfo;
		this.restoreSetId = restoreSetId;
		this.backupJob = backupJob;
		this.encryptionKey = encryptionKey;
		this.workingDir = workingDir;
		this.preferredHost = preferredHost;
		this.datastore = datastore;
		this.home = home;
		this.inventory = inventory;
	}

	public String getHostname()
	{
		return hostname;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public String getSshPassword()
	{
		return sshPassword;
	}

	public String getVersion()
	{
		return version;
	}

	public String getSecret()
	{
		return secret;
	}

	public String getBackupSetInfo()
	{
		return backupSetInfo;
	}

	public String getRestoreSetId()
	{
		return restoreSetId;
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public String getEncryptionKey()
	{
		return encryptionKey;
	}

	public String getWorkingDir()
	{
		return workingDir;
	}

	public String getPreferredHost()
	{
		return preferredHost;
	}

	public String getDatastore()
	{
		return datastore;
	}

	public String getHome()
	{
		return home;
	}

	public String getInventory()
	{
		return inventory;
	}
}
