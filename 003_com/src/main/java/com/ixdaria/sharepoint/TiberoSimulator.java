/*
 * Supplies fixed responses for Tibero simulation mode, used wherever TiberoEnvironment.simulator
 * is non-null: license text lines, two configured SIDs of which one runs, a null connection, no-op
 * archive-log and role checks, and a scratch directory under the current directory that serves as
 * the home and in which tool files are created on demand.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.LinkedList;
import java.util.List;

public class TiberoSimulator
{
	private final File simulateDir;

	private String connectionURL = "";
	private int level = 2;

	protected TiberoSimulator()
	{
		try
		{
			// Any existing scratch directory is deleted and recreated, so each construction starts
			// empty; failures are rethrown as RuntimeException.
			this.simulateDir = new File( ".", "_tiberoSimulate" );
			if ( FileUtil.exists2( this.simulateDir ) )
			{
				FileUtil.deleteTree( this.simulateDir );
			}
			FileUtil.mkdirs( this.simulateDir );
		}
		catch ( Throwable t )
		{
			throw new RuntimeException( t );
		}
	}

	/**
	 * Laid out like license tool output so TiberoManager's label parsing applies; the product
	 * version line yields 6, which passes the engine's minimum-version check.
	 */
	protected static List getSimulatedLicense()
	{
		List lics = new LinkedList();

		lics.add( "\t\t############################" );
		lics.add( "\t\t     License Information    " );
		lics.add( "\t\t############################" );
		lics.add( "" );
		lics.add( "          License Version:\t1.0" );
		lics.add( "                 Licensee:\ttibero" );
		lics.add( "             License Type:\tdemo" );
		lics.add( "             Product Name:\tTibero" );
		lics.add( "          Product Version:\t6" );
		lics.add( "                  Edition:\tenterprise" );
		lics.add( "                   Module:\t" );
		lics.add( "               Issue Time:\t2023/09/06" );
		lics.add( "               Start Time:\t   0/00/00" );
		lics.add( "          Expiration Time:\t2024/03/05" );
		lics.add( "               Limit User:\tUNLIMITED" );
		lics.add( "                Limit CPU:\tUNLIMITED" );
		lics.add( "    Identification Method:\tHostname=tibero" );

		return lics;
	}

	protected static List getSimulatedSids()
	{
		List sids = new LinkedList();

		if ( !sids.contains( "tibero_simulate1" ) )
		{
			sids.add( "tibero_simulate1" );
		}

		if ( !sids.contains( "tibero_simulate2" ) )
		{
			sids.add( "tibero_simulate2" );
		}

		return sids;
	}

	/**
	 * Only tibero_simulate2 runs, so findActiveSid returns it and isSidRunning is false for
	 * tibero_simulate1.
	 */
	protected List getSimulatedRunningSids()
	{
		List sids = new LinkedList();

		if ( !sids.contains( "tibero_simulate2" ) )
		{
			sids.add( "tibero_simulate2" );
		}

		return sids;
	}

	/**
	 * Stores the SID in connectionURL and returns null, so the engine's connection field stays
	 * null in simulation mode.
	 */
	protected Connection connect( String sid, ProgressReporter logger )
	{
		logger.setStatus( "[TIBERO DEBUG SIMULATE] Enabled" );

		this.connectionURL = sid;

		return null;
	}

	protected File resolveFile( String path, String fileName )
	{
		File res = new File( path, fileName );
		
		ensureFile( res );
		
		return res;
	}

	protected String getCanonicalPath()
		throws IOException
	{
		return simulateDir.getCanonicalPath();
	}

	protected void checkArchiveLog()
	{
	}

	protected void checkUserRole( Connection conn, String userID )
	{
	}

	/**
	 * An existing file is left untouched; otherwise parent directories are created and the file is
	 * written with its own canonical path. Any failure is rethrown as RuntimeException.
	 */
	private String ensureFile( File file )
	{
		try
		{
			String res = file.getCanonicalPath();

			if ( FileUtil.exists2( file ) )
			{
				return res;
			}

			FileUtil.mkdirs( file.getParentFile() );

			PrintWriter pw = new PrintWriter( new FileWriter( file ) );
			
			try
			{
				pw.write( res );
			}
			finally
			{
				pw.close();
			}

			return res;
		}
		catch ( Throwable t )
		{
			throw new RuntimeException( t );
		}
	}

} // EOF TiberoCommand.TbrSimulator
