/*
 * Runs a VDDK data source through the inherited delta file generator. The block bitmap comes from
 * the source's getBlockMap and the skip map from its getFallbackBlockMap, and verifyOutput runs a
 * mount verifier on the disk. Each accessor requires this.input to be the matching source type and
 * throws otherwise.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DiskBitMap;
import com.ixdaria.afc.delta.VirtualDiskDataMap;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.DiskConfig;
import com.ixdaria.ani.util.BitMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VMwareVddkDataInputStream extends BaseDeltaFileGenerator
{
	public VMwareVddkDataInputStream( DeltaSettings settings, DeltaEventSource eventSource, String path, long size, String tempDir, File file, InputStream baseInput, VddkV2DataSource dataSource, int blockSize, long startOffset, boolean sparse, boolean fullScan, boolean compress, boolean verify, DeltaUtil deltaUtil, String sourceName, String targetName, String description ) throws IOException
	{
		super( settings, eventSource, path, size, tempDir, file, baseInput, dataSource, blockSize, startOffset, sparse, fullScan, compress, verify, deltaUtil, sourceName, targetName, description );
		// prepare() is called last, after the parent constructor has taken all the arguments.
		prepare();
	}

	@Override
	protected BitMap createBitmap() throws IOException
	{
		if( !( this.input instanceof VddkV2DataSource ) )
			throw new IOException( "VMwareVddkDataInputStream is required" );
		return ( (VddkV2DataSource)this.input ).getBlockMap();
	}

	protected VirtualDiskDataMap generateFromBitmap() throws IOException
	{
		if( !( this.input instanceof VddkV2DataSource ) )
			throw new IOException( "VMwareVddkDataInputStream is required" );
		// VddkV2DataSource itself returns null here.
		return ( (VddkV2DataSource)this.input ).getFallbackBlockMap();
	}

	@Override
	protected void verifyOutput() throws IOException
	{
		if( !( this.input instanceof VddkInputStream ) )
			throw new RuntimeException( "Disk is not V2 VDDK data" );
		VddkInputStream vddkInput = (VddkInputStream)this.input;
		try
		{
			String vmdkPath = vddkInput.getVmdkPath();
			VddkDiskManager diskManager = vddkInput.getDiskManager();
			String fileName = vddkInput.getFileName();
			VddkMountVerifier verifier = new VddkMountVerifier( diskManager, vmdkPath, this.cbtPath, this.basePath, this.tempPath, this.eventSource ); // the generator's event source is its log
			// The verifier gets only the base name of this generator's name, and a DiskConfig that
			// holds just the VDDK file name.
			String name = FileUtil.getName( getName() );
			verifier.verify( new DiskConfig( "", "", fileName, "", "" ), name, VerifyParams.from( this.params ) ); // the delta settings (cbs.DeltaBuilder.params)
		}
		catch( Exception e )
		{
			// A failed verification is only logged
			this.eventSource.fireInfoEvent( "Failed to run virtual disk verifier, error = " + e.getMessage() );
		}
		catch( Throwable t )
		{
			// Errors and other non-Exception throwables still abort, wrapped in an IOException
			// that keeps only the message.
			throw new IOException( t.getMessage() );
		}
	}

	@Override
	protected DiskBitMap createSkipMap() throws IOException
	{
		// The skip map is the fallback block map, not the one createBitmap returns.
		return generateFromBitmap();
	}
}
