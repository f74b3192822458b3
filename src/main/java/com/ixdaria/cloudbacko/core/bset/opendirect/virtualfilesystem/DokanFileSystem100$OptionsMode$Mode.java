/*
 * Named single-bit flags for the Dokan mount options, meant to be ORed into one options int. For
 * example, NETWORK | REMOVABLE gives 0x30.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem;

enum DokanFileSystem100$OptionsMode$Mode {

	DEBUG(0x00000001),
	STDERR(0x00000002),
	ALT_STREAM(0x00000004),
	WRITE_PROTECT(0x00000008),
	NETWORK(0x00000010),
	REMOVABLE(0x00000020),
	MOUNT_MANAGER(0x00000040),
	CURRENT_SESSION(0x00000080),
	FILELOCK_USER_MODE(0x00000100),
	ENABLE_NOTIFICATION_API(0x00000200),
	ENABLE_FCB_GARBAGE_COLLECTION(0x00000800),
	CASE_SENSITIVE(0x00001000),
	ENABLE_UNMOUNT_NETWORK_DRIVE(0x00002000),
	DISPATCH_DRIVER_LOGS(0x00004000);

	private int value = 0;
	
	private DokanFileSystem100$OptionsMode$Mode(int v)
	{
		value = v;
	}

	public int getValue()
	{
		return value;
	}
}
