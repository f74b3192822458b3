/*
 * Adapts a backup set whose application settings are Proxmox VE settings to the BackupSettings
 * contract. The constructor checks the settings type, then captures the settings, the project
 * directory and the working directory from the set. cleanup runs and releases any engine held, and
 * a static getter shares the backup type list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.core.backup.file.BackupSettings;

import java.io.File;
import java.util.List;

public class ProxmoxVEBackupManager implements BackupSettings
{
	private final ProxmoxVESettings settings;
	private final File projectDir;
	private final File workingDir;

	private Executable engine = null;

	/**
	 * Shared list of selectable backup types; the two localized labels are looked up from
	 * resources once, when the class loads.
	 */
	private static final ApplicationType[] BACKUP_TYPES =
	{
		new ApplicationType( "DATABASE", ObxResources.resources.getMessage( "UI_V_BACKUP_DB_FULL_BACKUP" ) ),
		new ApplicationType( "INCREMENTAL", ObxResources.resources.getMessage( "UI_V_BACKUP_DB_INCREMENTAL_BACKUP" ) ),
		new ApplicationType( "NOTDEFINED", "N/A" )
	};

	public ProxmoxVEBackupManager( BackupSet set )
	{
		AbstractApplicationSettings o = set.getApplicationSettings();

		// Any other settings type is refused here, so every instance holds a ProxmoxVESettings.
		if ( !( o instanceof ProxmoxVESettings ) )
		{
			throw new IllegalArgumentException( "[ProxmoxBackupManager] ProxmoxSettings is expected" );
		}
		this.settings = ( ProxmoxVESettings )o;
		this.projectDir = set.getProjectInfo().getProjectDir();
		this.workingDir = new File( set.getWorkingDir() );
	}

	public static ApplicationType[] getBackupTypes()
	{
		return BACKUP_TYPES;
	}

	@Override
	public void cleanup()
	{
		if ( engine != null )
		{
			// The engine is cleared after it runs, so a second cleanup call does nothing.
			engine.execute();
			engine = null;
		}
	}

	@Override
	public List transferFiles( String src, String dest, boolean moveFlag )
	{
		return null;
	}

} // EOF class ProxmoxVEBackupManager
