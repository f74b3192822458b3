/*
 * Concrete Tibero database engine that also fulfils BackupSettings, with static helpers for
 * setting it up. getInstance reads the home, SID, login and password from a set's Tibero settings,
 * looks up the port, and builds an instance whose parent constructor validates the installation
 * and connects. findHome and findActiveSid probe the local installation and fall back to an empty
 * string on any failure.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.core.backup.file.BackupSettings;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TiberoDB extends TiberoDBBackupEngine implements BackupSettings
{
	public static final String SET_TYPE = BackupSet.TIBERO_TYPE;

	protected TiberoDB( String host, String port, String sid, String loginID, String pwd, String home, File userWorkingDir )
	{
		super( host, port, sid, loginID, pwd, home, userWorkingDir );
	}

	@Override
	public List transferFiles( String src, String dest, boolean moveFlag )
	{
		return null;
	}

	@Override
	public void cleanup()
	{
		// Cleanup only closes the database connection opened by the parent constructor.
		closeConnection();
	}

	public static final String[] DATA_FILE_EXTENSIONS =
	{
			"dbf",
			"log",
			"arc"
	};
	
	public static final List DATA_FILE_EXTENSION_LIST = Arrays.asList( DATA_FILE_EXTENSIONS );

	private static ApplicationType[] BACKUP_TYPES =
	{
		new ApplicationType( "DATABASE", MessageResources.RESOURCES.getMessage( "BTYPE_ORACLE_DB" ) ),
		new ApplicationType( "LOG", MessageResources.RESOURCES.getMessage( "BTYPE_ORACLE_LOG" ) ),
	};

	public static ApplicationType[] getBackupTypes()
	{
		return BACKUP_TYPES;
	}
	
	/**
	 * Returns the first running SID, in running-list order, that also appears among the configured
	 * SIDs; for example running [b, a] with configured [a, b] gives b. No match, a null running
	 * list or any exception gives an empty string.
	 */
	public static String findActiveSid( String home )
	{
		String res = "";
		try
		{
			TiberoSidFinder finder = TiberoSidFinder.create( home );

			List configured = finder.getAvailableSids();
			List running = finder.getRunningSids();

			if ( running != null )
			{
				for ( Iterator i = running.iterator(); i.hasNext(); )
				{
					String sid = (String)i.next();

					if ( configured.contains( sid ) )
					{
						res = sid;
						break;
					}
				}
			}
		} catch (Exception e) {
		}
		return res;
	}

	public static String findHome( boolean create )
	{
		String res = "";

		try
		{
			res = TiberoHomeFinder.getInstance().getHome( create );
		} catch ( Exception e ) {
		}
		return res;
	}

	/**
	 * Throws RuntimeException unless the set carries TiberoSettings; the host always comes from
	 * getDefaultHost.
	 */
	public static TiberoDB getInstance( BackupSet backupSet )
	{
		String port = null;

		AbstractApplicationSettings o = backupSet.getApplicationSettings();
		
		if ( !( o instanceof TiberoSettings ) )
		{
			throw new RuntimeException( "[TiberoDB.getInstance] TiberoSettings is expected" );
		}
		String tiberoHome = ( (TiberoSettings)o ).getHome();
		String tiberoSID = ( (TiberoSettings)o ).getSID();

		// The port is resolved from the home and SID rather than read from the settings.
		port = getPort( tiberoHome, tiberoSID );

		return create( getDefaultHost(), port,
						tiberoSID,
						( (TiberoSettings)o ).getLoginID(),
						( (TiberoSettings)o ).getPassword(),
						tiberoHome,
						new File( backupSet.getWorkingDir() )
					);
	}

	public static TiberoDB create( String host, String port, String sid, String loginID, String pwd, String home, File userWorkingDir )
	{
		return new TiberoDB( host, port, sid, loginID, pwd, home, userWorkingDir );
	}

} // EOF TiberoCmdLineTool.TiberoDB
