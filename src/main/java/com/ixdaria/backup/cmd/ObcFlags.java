package com.ixdaria.backup.cmd;

/**
 * Switches of the backup client read once from the system properties.
 */
public final class ObcFlags
{
	/**
	 * When set, files are read and written with java.io only and the native Windows backup
	 * streams are not used ("-Dcom.ixdaria.backup.cmd.ObcFlags.javaIoOnly=true").
	 */
	public static final boolean javaIoOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.backup.cmd.ObcFlags.javaIoOnly"));

	/**
	 * When set, the client leaves its server-side work alone: the profile and encryption settings are
	 * not uploaded and no schedule is run on the client ("-Dcom.ixdaria.backup.cmd.ObcFlags.disabled=true";
	 * callers SetUserProfileCmd, SetEncryptionSettingsCmd, BackupSetHandler).
	 */
	public static final boolean disabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.backup.cmd.ObcFlags.disabled"));

	/**
	 * The argument checks of the CBF commands (AbstractCbfCmd: code base and session key must be
	 * given); on unless "-Dcom.ixdaria.backup.cmd.ObcFlags.ENABLE_CHECKS=false".
	 */
	public static final boolean ENABLE_CHECKS = !"false".equalsIgnoreCase(System.getProperty("com.ixdaria.backup.cmd.ObcFlags.ENABLE_CHECKS"));

	/**
	 * When set, Volume Shadow Copy counts as unsupported on this computer
	 * (DefaultBackupSets.isVssSupported; "-Dcom.ixdaria.backup.cmd.ObcFlags.isVssDisabled=true").
	 */
	public static final boolean isVssDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.backup.cmd.ObcFlags.isVssDisabled"));

	/**
	 * When set, image restores (VMware, Hyper-V, Proxmox VE) offer only the raw restore of the
	 * backed-up files to a path, not the original/alternate host (RestoreSelectLocationPanel;
	 * "-Dcom.ixdaria.backup.cmd.ObcFlags.rawRestoreOnly=true"). Off: every location is offered.
	 */
	public static final boolean rawRestoreOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.backup.cmd.ObcFlags.rawRestoreOnly"));

	private ObcFlags() {}
}
