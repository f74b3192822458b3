/*
 * Prepares a ShadowProtect backup from a backup set. Construction fails unless sbrun.exe exists in
 * the set's configured install location; it then keeps that location, the encryption password
 * derived from the set, and the source path, destination path and since-time given by the caller.
 * Static helpers expose the install check, the password rule and the shared list of backup types,
 * each label read from message resources when the class loads.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ObjectLock;
import com.ixdaria.obx.core.backup.file.BackupSettings;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public class ShadowProtectBackupManager implements BackupSettings
{
	public static final String SET_TYPE = BackupSet.SHADOW_PROTECT_TYPE;

	public static final String FORMAT_VERSION = Integer.toString( 3 );
	
	private int status = 0;

	private String installLocation;
	private String encryptionPassword;

	private String sourcePath;
	private String destinationPath;
	protected long sinceTime;

	private ShadowProtectTask task = null;

	private static final String[] REQUIRED_COMMANDS =
	{
		"sbcrypt 600",
		"sbset 601",
	};

	private static ObjectLock lock = new ObjectLock();

	private static Comparator FILE_TIME_COMPARATOR = new LastModifiedComparator();

	/**
	 * Three types, each pairing a key with a localized label; the same array is returned to every
	 * caller of getBackupTypes.
	 */
	private static ApplicationType[] BACKUP_TYPES =
	{
		new ApplicationType( "DATABASE", MessageResources.RESOURCES.getMessage( "BTYPE_SHADOW_PROTECT_FULL" ) ),
		new ApplicationType( "DIFFERENTIAL", MessageResources.RESOURCES.getMessage( "BTYPE_SHADOW_PROTECT_DIFF" ) ),
		new ApplicationType( "LOG", MessageResources.RESOURCES.getMessage( "BTYPE_SHADOW_PROTECT_INCREMENT" ) ),
	};

	/**
	 * Delegates with empty source and destination paths and a since-time of 0, so only the install
	 * check and password lookup take effect.
	 */
	public ShadowProtectBackupManager( BackupSet user )
		throws ShadowProtectNotInstalledException
	{
		this( user, "", "", 0 );
	}

	public ShadowProtectBackupManager( BackupSet user, String sp, String dp,
		long time )
		throws ShadowProtectNotInstalledException
	{
		if ( user == null )
		{
			throw new IllegalArgumentException( "[ShadowProtectBackupMgr.constructor] Backup set cannot be null." );
		}
		String installLocation = user.getShadowProtectInstallLocation();

		// Checked before any field is set, so no instance is built for a location lacking the
		// executable.
		if ( !ShadowProtectBackupManager.isInstalled( installLocation ) )
		{
			throw new ShadowProtectNotInstalledException( MessageResources.RESOURCES.getMessage( "BS_SHADOW_PROTECT_NO_PLATFORM" ) );
		}

		this.installLocation = installLocation;
		this.encryptionPassword = ShadowProtectBackupManager.getEncryptionPassword( user );

		this.sourcePath = sp;
		this.destinationPath = dp;
		this.sinceTime = time;
	}

	public static boolean isInstalled( String location )
	{
		File sbrun = new File( location, "sbrun.exe" );

		return FileUtil.exists2( sbrun );
	}

	public static String getEncryptionPassword( BackupSet user )
	{
		if ( user == null )
		{
			throw new IllegalArgumentException( "[ShadowProtectBackupMgr.getEncryptionPassword] Backup set cannot be null." );
		}

		// An encryption algorithm value of 0 yields an empty password; any other value returns the
		// password stored in the set.
		return user.getShadowProtectEncryptionAlgorithm() != 0
			? user.getShadowProtectEncryptionPassword() : "";
	}

	public static ApplicationType[] getBackupTypes()
	{
		return BACKUP_TYPES;
	}

	@Override
	public List transferFiles( String src, String dest,
		boolean moveFlag )
	{
		return null;
	}

	@Override
	public void cleanup()
	{
	}

} //EOF ShadowProtectBackupManager
