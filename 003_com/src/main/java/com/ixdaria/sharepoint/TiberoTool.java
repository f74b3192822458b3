/*
 * Base for Tibero command-line tools: the constructor resolves which directory under the given
 * path contains the tool's file name, and getters expose that directory and name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;

public abstract class TiberoTool
{
	protected final String path;
	protected final String fileName;
	
	protected final File dir;

	protected TiberoTool( String path, String fileName )
	{
		this.path = path;
		this.fileName = fileName;
		// Must follow the fileName assignment, since resolveDir reads this.fileName.
		this.dir = resolveDir( path );
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public File getDir()
	{
		return this.dir;
	}
	
	/**
	 * Search order is the primary, secondary, then tertiary directory from TiberoEnvironment; the
	 * first containing the file wins, and if none does, BackupDatabaseException is thrown. In
	 * simulation mode the simulator creates the file under path and that file itself is returned.
	 */
	@SneakyThrows
	private File resolveDir( String path )
	{
		File res = null;

		if ( TiberoEnvironment.simulator != null )
		{
			res = TiberoEnvironment.simulator.resolveFile( path, this.fileName );
		}
		else
		{
			if ( path == null || "".equals( path ) )
			{
				throw new Exception( MessageResources.RESOURCES.getMessage( "TIBERO_HOME_PATH_INCORRECT" ) );
			}

			if ( !FileUtil.exists2( new File( path ) ) )
			{
				throw new IOException( ObxResources.resources.getMessage( "BS_FILE_DOES_NOT_EXIST", path ) );
			}
			
			File dirbin = TiberoEnvironment.getPrimaryDir( path );
			
			if ( FileUtil.exists2( new File( dirbin, this.fileName ) ) )
			{
				res = dirbin;
			}
			else
			{
				File diroracore = TiberoEnvironment.getSecondaryDir( path );
				
				if ( FileUtil.exists2( new File( diroracore, this.fileName ) ) )
				{
					res = diroracore;
				}
				else
				{
					File dirssystem = TiberoEnvironment.getTertiaryDir( path );
					
					if ( FileUtil.exists2( new File( dirssystem, this.fileName ) ) )
					{
						res = dirssystem;
					}
					else
					{
						throw new BackupDatabaseException( MessageResources.RESOURCES.getMessage( "OBJECT_NOT_FOUND", this.fileName ) );
					}
				}
			}
		}
		
		return res;
	}
	
} // EOF TiberoCmdLineTool.TbrTool
