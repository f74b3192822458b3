package com.ixdaria.obx.cxp.cloud;

/**
 * Holds the enabled flag, migration status and locked flag. Fields have no setters, so the shared
 * presets below cannot be changed through this class.
 */
public class MigrationFlags
{
	/*
	 * MigrationUtil.resolveMigrationFlags (values in no file; the plainest the three flags can hold):
	 * AGENTLESS = an agentless set has no v6 data to migrate (as NONE); MIGRATION_PENDING = a pre-7.0
	 * client's set waits for the migration (enabled, not started, not locked).
	 */
	public static final MigrationFlags AGENTLESS = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.INVALID, false);
	public static final MigrationFlags MIGRATION_PENDING = new MigrationFlags(true, AbstractDestination.DataMigrationStatus.NOT_STARTED, false);

	/**
	 * The flags in corrected form (MigrationUtil.resolveMigrationFlags): a copy, with the lock kept
	 * only on a FINISHED or VERIFIED status (only those presets are locked).
	 */
	public MigrationFlags resolve()
	{
		boolean lock = isLocked() && (getMigrationStatus() == AbstractDestination.DataMigrationStatus.FINISHED || getMigrationStatus() == AbstractDestination.DataMigrationStatus.VERIFIED);
		return new MigrationFlags(isEnabled(), getMigrationStatus(), lock);
	}

	/**
	 * ENABLED is the only preset with enabled set. Its status is still NOT_STARTED.
	 */
	public static final MigrationFlags ENABLED = new MigrationFlags(true, AbstractDestination.DataMigrationStatus.NOT_STARTED, false);
	// Written for this build (009 PreemptedBackupSetValidator): no migration - not enabled, no status (INVALID, stored as ""), not locked.
	public static final MigrationFlags NONE = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.INVALID, false);
	public static final MigrationFlags NOT_STARTED = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.NOT_STARTED, false);
	public static final MigrationFlags RUNNING = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.RUNNING, false);
	public static final MigrationFlags FINISHED = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.FINISHED, false);
	/**
	 * Only FINISHED and VERIFIED presets are locked.
	 */
	public static final MigrationFlags FINISHED_LOCKED = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.FINISHED, true);
	public static final MigrationFlags VERIFIED_LOCKED = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.VERIFIED, true);
	/*
	 * The v6 data migration stages MigrateV6Data / RemoveMigratedV6DataJob set (their values are in
	 * no file; the plainest the three flags can hold): NORMAL_MIGRATION = migration enabled, not
	 * started (the regular migration runs it); HARD_MIGRATION = migration aborted, not enabled, not
	 * started; DATA_STORED_AT_RPS_ONLY = verified, v6 data kept, not locked; CLEAN_UP_COMPLETED =
	 * verified and cleaned up, locked.
	 */
	public static final MigrationFlags NORMAL_MIGRATION = new MigrationFlags(true, AbstractDestination.DataMigrationStatus.NOT_STARTED, false);
	public static final MigrationFlags HARD_MIGRATION = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.NOT_STARTED, false);
	public static final MigrationFlags DATA_STORED_AT_RPS_ONLY = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.VERIFIED, false);
	public static final MigrationFlags CLEAN_UP_COMPLETED = new MigrationFlags(false, AbstractDestination.DataMigrationStatus.VERIFIED, true);
	
	private boolean enabled;
	private AbstractDestination.DataMigrationStatus migrationStatus;
	private boolean locked;
	
	public MigrationFlags(boolean enabled, AbstractDestination.DataMigrationStatus migrationStatus, boolean locked)
	{
		this.enabled = enabled;
		this.migrationStatus = migrationStatus;
		this.locked = locked;
	}
	
	public MigrationFlags copy()
	{
		return new MigrationFlags(this.enabled, this.migrationStatus, this.locked);
	}
	
	public boolean equals(Object obj)
	{
		return obj instanceof MigrationFlags &&
				this.enabled == ((MigrationFlags)obj).enabled && 
				this.migrationStatus == ((MigrationFlags)obj).migrationStatus &&
				this.locked == ((MigrationFlags)obj).locked;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public AbstractDestination.DataMigrationStatus getMigrationStatus()
	{
		return migrationStatus;
	}

	public boolean isLocked()
	{
		return locked;
	}
	
	/**
	 * This delegates to copy() rather than Object.clone(), so the class needs no Cloneable
	 * declaration.
	 */
	public Object clone()
	{
		return this.copy();
	}
}
