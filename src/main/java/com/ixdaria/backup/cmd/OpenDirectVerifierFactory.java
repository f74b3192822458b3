package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks an Open Direct restore of a backup set type needs before it starts (the restore
 * wizard's checkOpenDirectSupport: a failed check that is no ActionableVerifier stops the restore,
 * a DriverVerifier that needs an install is offered for install).
 * <p>
 * The platform check: Open Direct mounts the backed-up disks through the Windows virtual file
 * system and disk drivers (DriverManager2 runs Windows scripts only), so it is supported on
 * Windows (the 007 twin OpenDirectUtils.getVirtualization: DefaultVirtualization(name, IS_WINDOWS))
 * for the set types BackupSet.isApplicationSupportOpenDirect names (VMware only from the
 * versions VMHost.isOpenDirectSupported accepts). No file names the driver check/install scripts,
 * so no DriverVerifier is made here and testReboot (which only a DriverVerifier uses) changes
 * nothing.
 */
public final class OpenDirectVerifierFactory
{
	private OpenDirectVerifierFactory()
	{
	}

	public static List<Verifier> getVerifiers(String appType, String appVersion, boolean testReboot)
	{
		List<Verifier> verifiers = new ArrayList<Verifier>();
		boolean supported = SystemInfo.IS_WINDOWS && BackupSet.isApplicationSupportOpenDirect(appType, appVersion);
		verifiers.add(new PlatformVerifier(appType, supported));
		return verifiers;
	}

	/** The check a backup of a set in Open Direct mode runs first (FileBackupCmd.preprocess): the platform check. */
	public static Verifier getVerifier(String appType)
	{
		return getVerifiers(appType, null, false).get(0);
	}
}
