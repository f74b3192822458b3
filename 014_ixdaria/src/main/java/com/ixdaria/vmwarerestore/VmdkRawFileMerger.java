/*
 * Turns restored raw disk data into the final disk file next to its config. A single raw file is
 * renamed to the destination name. Several raw files are combined into one output by
 * RawDiskMerger, following the disk property's extents. The config is then renamed to its original
 * name when it differs, and each target path is registered with the RestoreJob before it is
 * written or renamed. Errors end as error events, not exceptions.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.Task;
import com.ixdaria.afc.vmware.DiskNameOptions;
import com.ixdaria.afc.vmware.attrib.DiskNameUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.restore.file.RestoreJob;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VmdkRawFileMerger implements PathTask
{
    /**
     * Read once at class load; when set to "true", the raw source files are kept after a
     * successful merge.
     */
    private static final boolean keepRawFile = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.action.RestoreVMwareCmd.keep.raw.vddkfile" ) );
    
    /**
     * Read once at class load; when set to "true", this is passed to merge as its skip-output
     * flag.
     */
    private static final boolean skipMergeOutput = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.action.RestoreVMwareCmd.skip.raw.vmdkmerge.output" ) );
    
	private final RestoreJob task;
	
    private VddkDiskConfig diskConfig;
    
    private boolean debug;
	
	public VmdkRawFileMerger( RestoreJob task, VddkDiskConfig diskConfig, boolean debug )
	{
		this.task = task;
		this.diskConfig = diskConfig;
		this.debug = debug;
	}
	
	@Override
	public boolean isRelatedTo( Task task )
	{
		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public String getPath()
	{
		// Besides returning the config path, getPath fires an error event and returns "" when the
		// disk config, its property or its config file is missing.
		RestoreContext context = task.getContext();
		if ( diskConfig == null )
		{
			context.getEventHandler().fireErrorEvent( ObcRes.bundle.getMessage( "VMWARE_VDDK_DISK_IS_MISSING" ) );
			return "";
		}
		
		if ( diskConfig.getDiskProperty() == null || diskConfig.getConfigFile() == null )
		{
			context.getEventHandler().fireErrorEvent( ObcRes.bundle.getMessage( "VMWARE_VIRTUAL_DISK_CONFIG_FILE_IS_MISSING" ) );
			return "";
		}
		
		return diskConfig.getConfigFile().getPath();
	}

	@Override
	public void onCancel()
	{
		task.getContext().isInterrupted();
	}

	@Override
	public void run()
	{
		try
		{
			RestoreContext context = task.getContext();
			
			if ( diskConfig == null )
			{
				context.getEventHandler().fireErrorEvent( ObcRes.bundle.getMessage( "VMWARE_MERGING_VIRTUAL_DISK_RAW_FILE_FAILED", ( ObcRes.bundle.getMessage( "VMWARE_VDDK_DISK_IS_MISSING" ) ) ) );
				return;
			}
			
			if ( diskConfig.getDiskProperty() == null || diskConfig.getConfigFile() == null )
			{
				context.getEventHandler().fireErrorEvent( ObcRes.bundle.getMessage( "VMWARE_MERGING_VIRTUAL_DISK_RAW_FILE_FAILED", ( ObcRes.bundle.getMessage( "VMWARE_VIRTUAL_DISK_CONFIG_FILE_IS_MISSING" ) ) ) );
				return;
			}
			
			File config = diskConfig.getConfigFile();
	        // The destination name is derived from the config path, and the original name from the
	        // destination name. If either is null, a RuntimeException is thrown and then reported
	        // by the catch below.
	        String dstPropertyName = DiskNameUtil.getDestinationName( config.getAbsolutePath(), "VmdkRawFileMerger.run", new DiskNameOptions(), true );
	        String origPropertyName = DiskNameUtil.getOriginalName( dstPropertyName );
	        
	        if ( dstPropertyName == null || origPropertyName == null )
	        {
	        	throw new RuntimeException( "Invalid disk file name" );
	        }
	        
	        if ( diskConfig instanceof SingleRawDiskConfig )
	        {
	        	File src = ( ( SingleRawDiskConfig ) diskConfig ).getRawFile();
	        	File dst = new File( src.getParent(), dstPropertyName );
	        	// An existing file at the destination is deleted first so the rename can take its
	        	// place.
	        	if ( FileUtil.exists( dst ) )
	        	{
	        		FileUtil.delete( dst );
	        	}
	        	
	        	// register the target path with the restore job
	        	task.register( new RenameTarget( dst.getPath() ) );
	        	
	        	FileUtil.renameTo( src, dst );
	        }
	        else if ( diskConfig instanceof MultiRawDiskConfig )
	        {
		        // The merge output goes in the config's folder under the destination name.
		        RawDiskMerger rawFileMerger = new RawDiskMerger( task, new File( config.getParentFile(), dstPropertyName ).getAbsolutePath() );
		        
		        // register the merge output with the restore job
	        	task.register( new RawMergeOutput( rawFileMerger.getOutputPath() ) );
	        	
	        	boolean success = false;
	        	List<File> sources = ( ( MultiRawDiskConfig ) diskConfig ).getRawFiles();
	        	Map<String, RawFileSource> fileMap = new HashMap<String, RawFileSource>();
	        	try
	        	{
			        // With a null source list, no sources are added, but the output file is still
			        // opened and merge still runs.
			        if ( sources != null )
			        {
			        	for ( File source : sources )
			        	{
			        		String key = source.getAbsolutePath();
			        		
			        		// Each raw file is wrapped as a cached local source and keyed by its
			        		// absolute path; this map is what addSources receives together with
			        		// the extents.
			        		RawFileSource remoteFile = new CachedRawFileSource( task, new LocalRawFileSource( task, key, source.length() ) );
			        		fileMap.put( key, remoteFile );
			        	}
		
			        	rawFileMerger.addSources( ( ( MultiRawDiskConfig ) diskConfig ).getDiskProperty().getExtents(), fileMap );
			        }
			        
			        // register the target path with the restore job
		        	task.register( new RenameTarget( rawFileMerger.getOutputPath() ) );
		        	OutputStream out = StreamUtil.openOutputStream( rawFileMerger.getOutputPath() );
		        	try
		        	{
		        		rawFileMerger.merge( out, "RawLocal", skipMergeOutput );
		        	}
		        	finally
		        	{
		        		out.close();
		        	}
		        	
		        	success = true;
	        	}
	        	finally
	        	{
	        		// The merger and every source are closed even when the merge fails. Raw files
	        		// are deleted only after a successful merge, and only when keepRawFile is off.
	        		rawFileMerger.close();
	        		for ( RawFileSource remoteFile : fileMap.values() )
	        		{
	        			remoteFile.close();
	        		}
	        		
	        		if ( success && sources != null && !keepRawFile )
	        		{
	        			for ( File source : sources )
	        			{
	        				FileUtil.delete( source );
	        			}
	        		}
	        	}
	        }
	        
	        // The config is renamed only when its current file name differs from the original
	        // name; an existing file with that name is deleted first.
	        if ( !origPropertyName.equals( FileUtil.getFileName( config.getAbsolutePath() ) ) )
	        {
	        	File propFile = new File( config.getParentFile(), origPropertyName );
	        	if ( FileUtil.exists( propFile ) )
	        	{
	        		FileUtil.delete( propFile );
	        	}
	        	
	        	// register the target path with the restore job
	        	task.register( new RenameTarget( propFile.getPath() ) );
	        	
	        	FileUtil.renameTo( config, propFile );
	        }	
		}
		catch ( Throwable t )
		{
			// Any failure, including a null diskConfig subtype mismatch or an I/O error, becomes
			// one error event; the stack trace is printed only when debug is set.
			if ( debug )
			{
				t.printStackTrace();
			}
			task.getContext().getEventHandler().fireErrorEvent( ObcRes.bundle.getMessage( "VMWARE_MERGING_VIRTUAL_DISK_RAW_FILE_FAILED", LogUtil.formatThrowable( t, true ) ) );
		}
	}
}
