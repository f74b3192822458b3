/**
 * Gives each constant one fixed name string, set once by the private constructor and returned
 * unchanged by getName(); spelling and case differ per constant, from ads to cinfo.bdb.
 */
public enum ObsSystemHomeFile {
	ADS					("ads"),
	ADVERTISEMENT_LOG	("AdvertisementLog"),
	BACKUP_ERROR_LOG	("BackupErrorLog"),
	BACKUP_JOB			("BackupJob"),
	PENDING_EMAIL		("PendingEmail"),
	REPLICATION_LOG		("ReplicationLog"),
	RESTORE_LOG			("RestoreLog"),
	STORAGE_LOG			("StorageLog"),
	SYSTEM_LOG			("SystemLog"),
	TRAFFIC_LOG			("TrafficLog"),
	CINFO_BDB			("cinfo.bdb");

	private String sName;

	private ObsSystemHomeFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
