/*
 * Hot upload that lists two fixed entries instead of walking the disk. A full listing yields one
 * directory entry named after the computer. listFiles yields one file entry for the tar archive
 * supplied by the WindowsSystemStateTarget. The tar entry is recorded under the computer name,
 * with its size read from the backup set's tar input stream and its modified time set to the
 * listing time.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.FileList;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.ListRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class MssvrNodeHotUpload extends HotUpload {
	
	/**
	 * Computer name read once at construction. It names the root directory entry and is the parent
	 * of the tar entry.
	 */
	private String rootPath = SystemInfo.getComputerName();
	
	private WindowsSystemStateTarget tarSource;

	public MssvrNodeHotUpload( BackupSet backupSet, BackupTimestamp backupSetting, String backupSetFolderName,
			long timestamp_temp, boolean isOverwriteTempFolder, File tmp_old, WindowsSystemStateTarget tarSource ) {
		super(backupSet.getProjectInfo(), backupSet, backupSetting, backupSetFolderName, timestamp_temp, isOverwriteTempFolder, tmp_old);
		this.tarSource = tarSource;
	}
	
	@Override
	public FileList createFullFileList( ListRequest request ) {
		Iterator tarFileListIter = this.listMachineNode( request );
		return new FileList( "", tarFileListIter, new ArrayList() );
	}
	
	@Override
	protected Iterator listMachineNode( ListRequest request ) {
		ArrayList finalList = new ArrayList();
		File tarMachineName = new File( rootPath );
		
		// Built from a File named after the computer, then forced to type T and attribute 0,
		// whatever the disk holds.
		BackupFileLocal bfl = createFileEntry( tarMachineName, rootPath );
		bfl.setCommInfo( "MSSVR08_NODE_MACHINE" );
		bfl.setType( "T" );
		bfl.setAttribute( (byte) 0 );
		
		finalList.add( bfl );
		
		return finalList.iterator();
	}
	@Override
	protected Iterator listFiles( ListRequest request, String path, String filter,
			String prefixPath, ArrayList statInfoList, String filterPattern ) {
		
		ArrayList finalList = new ArrayList();
		
		String tarFilePath = tarSource.getTarFilePath();
		String tarFileName = tarSource.getTarFileName();
		
		// Created from the real tar path but recorded under rootPath. For example, "HOST" and
		// "state.tar" give "HOST\state.tar" on Windows.
		BackupFileLocal bfl = createFileEntry( new File( tarFilePath ), rootPath + File.separator + tarFileName );
		
		long fileSize = 0;
		try {
			TarFileStream tarInput = ( (BackupSet) backupSet ).getTarInputStream( tarFilePath );
			try {
				// On an IOException the listing fails rather than recording a wrong size.
				fileSize = tarInput.getSize();
			}
			finally {
				tarInput.close();
			}
		} catch ( IOException e ) {
			throw new RuntimeException( e );
		}
	
		bfl.setType( "F" );
		// Set from the current clock, so each listing stamps a new time.
		bfl.setModifiedTime( Long.toString( System.currentTimeMillis() ) );
		bfl.setSize( fileSize );
		bfl.setFullSize( fileSize );
		bfl.setSizeText( Long.toString( fileSize ) );
		bfl.setTarInfo( tarSource.getTarInfo() );
		
		bfl.setCommInfo( "MSSVR08_NODE_TAR_FILE" );
		bfl.setAttribute( (byte) 2 );		
		
		finalList.add( bfl );
		return finalList.iterator();
	}
}
