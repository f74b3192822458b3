/*
 * Base for platform-specific Tibero managers, created for Windows or Linux and holding the working
 * directory, home and SID. Subclasses build command tools on demand through getTool, which caches
 * one per tool type, and supply raw license output that getLicenseInfo parses into a LicenseInfo.
 * In simulation mode the license lines come from the simulator instead.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public abstract class TiberoManager
{
	protected final File workingDir;

	protected final String home;
	protected final String sid;

	protected TiberoSidFinder sidFinder = null;

	/**
	 * One slot per TiberoToolType before COUNT; COUNT's ordinal of 6 gives six slots, indices 0 to
	 * 5.
	 */
	protected TiberoTool[] tools = new TiberoTool[ TiberoToolType.COUNT.ordinal() ];

	public static TiberoManager create( File workingDir, String home, String sid )
	{
		if ( SystemInfo.isWindows )
		{
			return new WinTbrManager( workingDir, home, sid );
		}
		else if ( SystemInfo.isLinux )
		{
			return new LinuxTbrManager( workingDir, home, sid );
		}
		else
		{
			throw new RuntimeException( "[TiberoCmdLineTool.TbrManager.getInstance] Un-supported platform" );
		}
	}

	protected TiberoManager( File workingDir, String home, String sid )
	{
		this.workingDir = workingDir;
		this.home = home;
		this.sid = sid;
	}

	public void close()
	{
	}

	protected abstract TiberoTool createTool( TiberoToolType type );

	protected TiberoTool getTool( TiberoToolType type )
	{
		TiberoTool res = null;
		
		int i = type.ordinal();
		
		// COUNT itself has ordinal 6, falls outside the array and throws.
		if ( i >= 0 && i < this.tools.length )
		{
			if ( this.tools[ i ] == null )
			{
				this.tools[ i ] = createTool( type );
			}
			
			res = this.tools[ i ];
		}
		else
		{
			throw new RuntimeException( "[TiberoCmdLineTool.TbrManager.getTool] Invalid tool" );
		}
		
		return res;
	}

	protected abstract Collection fetchLicenseOutput()
		throws IOException, InterruptedException;
	
	@SneakyThrows
	public LicenseInfo getLicenseInfo()
	{
		Collection output = null;

		if ( TiberoEnvironment.simulator != null )
		{
			output = TiberoEnvironment.simulator.getSimulatedLicense();
		}
		else
		{
			output = fetchLicenseOutput();
		}

		ApplicationType[] array = new ApplicationType[] { new ApplicationType( "", "Product Name:" ), new ApplicationType( "", "Product Version:" ), new ApplicationType( "", "License Type:" ), new ApplicationType( "", "Edition:" ), new ApplicationType( "", "Expiration Time:" )

		};

		String licenseInfoTokenValue = "";
		String licenseInfoToken = "";

		boolean tokenFound = false;
		for ( Iterator it = output.iterator(); it.hasNext(); )
		{
			String infoLine = (String)it.next();

			for ( int i = 0; i < array.length; i++ )
			{
				ApplicationType o = array[ i ];
				// A slot is filled only while its value is empty, so the first matching line wins,
				// and the break lets each line fill at most one slot.
				if ( "".equals( o.getValue() ) )
				{
					licenseInfoToken = o.getLabel().toUpperCase();

					if ( ( infoLine.toUpperCase().indexOf( licenseInfoToken ) >= 0 ) )
					{
						licenseInfoTokenValue = infoLine.trim();

						tokenFound = true;

						// Takes the text after the label in the trimmed line; for a line of
						// Product Version: followed by a tab and 6, the text after the
						// 16-character label trims to 6.
						String licenseVal = licenseInfoTokenValue.substring( licenseInfoTokenValue.toUpperCase().indexOf( licenseInfoToken ) + licenseInfoToken.length() );
						o.setValue( licenseVal.trim() );

						break;
					}
				}
			}

		}

		// One matched label is enough to succeed; labels never matched come back as empty strings.
		if ( !tokenFound )
		{
			throw new Exception( "Fail get license information. Please check your installation." );
		}

		return new LicenseInfo(
			array[ 0 ].getValue(),
			array[ 1 ].getValue(),
			array[ 2 ].getValue(),
			array[ 3 ].getValue(),
			array[ 4 ].getValue()
		);
	}

} // EOF TiberoCmdLineTool.TbrManager
