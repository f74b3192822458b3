/*
 * Restores VM configuration files into the config attributes instead of writing them to a
 * datastore. restoreFiles records a ConfigFileEntry for each restore file, keyed by canonical
 * path, then queues each file through openFile. openFile moves the local temp file into the
 * entry's target dir and returns a restore file set whose output stream, at both the set and the
 * task level, feeds the downloaded bytes through a memory- or file-buffered stream into
 * applyConfigStream. applyConfigStream reads the text line by line and stores it under the entry's
 * target name.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.action.ActionInterruptedException;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreItem;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Restores VM configuration files and stores their content in the config attributes.
 */
public class VMwareConfigRestoreSet extends BaseConfigRestoreSet
{
	/**
	 * Shared with the output streams built in openFile, which look the entry up again by canonical
	 * path when the stream is opened.
	 */
	Map<String, ConfigFileEntry> entries = new LinkedHashMap<String, ConfigFileEntry>();
	
	private com.ixdaria.afc.vmware.attrib.ConfigAttributes attributes;
	
	public VMwareConfigRestoreSet(com.ixdaria.obx.core.restore.file.RestoreManager rm, com.ixdaria.afc.vmware.VMwareConnection conn, com.ixdaria.afc.vmware.attrib.ConfigAttributes attr,
	    String srcPath)
	{
		super(rm, conn, srcPath);
		attributes = attr;
	}
	
	/**
	 * For restoring a set of config files.
	 */
	public void restoreFiles(List<com.ixdaria.obx.core.restore.vmware.VMwareRestoreEntry> restoreFileList) throws Exception
	{
		// Entries are stored first because openFile and the stream factories return null for a
		// file that has none.
		for(com.ixdaria.obx.core.restore.vmware.VMwareRestoreEntry vmwareRestoreCfg : restoreFileList)
		{
			entries.put(vmwareRestoreCfg.getRestoreFile().getCanonicalPath(),
			    new ConfigFileEntry(this, vmwareRestoreCfg.getTargetFileName(), vmwareRestoreCfg.getTargetDir(baseDir)));
		}
		
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		for(com.ixdaria.obx.core.restore.vmware.VMwareRestoreEntry vmwareRestoreCfg : restoreFileList)
		{
			// Checked before each file, so an interrupt leaves the remaining config files
			// unqueued.
			if(rc.isInterrupted())
			{
				throw new ActionInterruptedException(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("USER_INTERRUPTED"));
			}
			
			restoreManager.addRestoreItem(new RestoreItem(vmwareRestoreCfg.getRestoreFile(), openFile(vmwareRestoreCfg.getRestoreFile())));
		}
	}
	
	/**
	 * Reads the config text from the stream and saves it to the config attributes.
	 * 
	 * @throws IOException
	 */
	final void applyConfigStream(ConfigFileEntry entry, InputStream is) throws IOException
	{
		// Each line is stored followed by a line break. For example, "a=1" and "b=2" are stored
		// as "a=1\nb=2\n".
		String vmxString = "";
		// Closing the BufferedReader in the finally block also closes the wrapped streams; the
		// data stream is closed directly only when the reader was never created.
		DataInputStream data = new DataInputStream(is);
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new InputStreamReader(data));
			String strLine;
			// readLine drops each line terminator, so a line ending in CRLF is stored with a lone
			// LF.
			while((strLine = br.readLine()) != null)
			{
				vmxString += strLine + "\n";
			}
			// An empty stream leaves vmxString empty, and nothing is stored for that entry.
			if(vmxString != null && !"".equals(vmxString))
			{
				attributes.putConfig(entry.targetName, vmxString);
			}
		}
		finally
		{
			if(br != null)
			{
				br.close();
			}
			else
			{
				data.close();
			}
		}
	}
	
	@Override
	protected com.ixdaria.obx.core.restore.file.RestoreFileSet openFile(final RestoreFile rf) throws IOException
	{
		final ConfigFileEntry entry = entries.get(rf.getCanonicalPath());
		if(entry == null)
		{
			return null;
		}
		
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		// The temp file is moved before the file set is built, so the set works on the moved file
		// and takes its parent dir as the target path.
		final File tempFile = placeRestoredFile(rc, rf, entry);
		
		DownloadFileSet fileSet = DownloadFileSet.getInstance(rc.session.getSettings().getFileSetSource(), rf);
		
		final String targetPath = tempFile.getParentFile().getAbsolutePath();
		
		return new BaseRestoreFileSet(rc, fileSet, tempFile, targetPath, null, (BlockDB) null)
		{
			private final RestoreFile restoreFile = rf;
			
			private final VMwareConfigRestoreSet owner = VMwareConfigRestoreSet.this;
			
			@Override
			public OutputStream openOutputStream()
			{
				/* find associated entry according to the restore file */
				final ConfigFileEntry entry = owner.entries.get(restoreFile.getCanonicalPath());
				
				if(entry == null)
				{
					return null;
				}
				
				// Files larger than MEMORY_BUFFER_LIMIT are buffered in the temp file; a file at
				// or under it, such as one exactly at the limit, is buffered in memory sized to
				// its original file size.
				if(restoreFile.getOriginalFileSize() > IRestoreManagerConstants.MEMORY_BUFFER_LIMIT)
				{
					return new LargeConfigFileStream(owner, entry, getTempFile());
				}
				else
				{
					return new SmallConfigFileStream(owner, entry, restoreFile.getOriginalFileSize());
				}
			}
			
			@Override
			public RestoreFileTask createRestoreFile(RestoreFile rf, File tempDir, File destDir, String localPath, boolean isDecrypt)
			{
				// createOutputStream makes the same size choice as openOutputStream above, so both
				// output routes end in applyConfigStream for the same entry.
				return new RestoreFileTask(restoreManager, rf, this, tempDir,
				    destDir, localPath, isDecrypt)
				{
					@Override
					protected OutputStream createOutputStream()
					{
						/* find associated entry according to the restore file */
						final ConfigFileEntry entry = owner.entries.get(restoreFile.getCanonicalPath());
						
						if(entry == null)
						{
							return null;
						}
						
						if(restoreFile.getOriginalFileSize() > IRestoreManagerConstants.MEMORY_BUFFER_LIMIT)
						{
							return new LargeConfigFileStream(owner, entry, getTempFile());
						}
						else
						{
							return new SmallConfigFileStream(owner, entry, restoreFile.getOriginalFileSize());
						}
					}
				};
			}
		};
	}
	
	/**
	 * Moves the downloaded temp file into the target dir of the entry.
	 */
	private File placeRestoredFile(com.ixdaria.obx.core.restore.file.RestoreContext restoreContext, RestoreFile rf, ConfigFileEntry entry)
	{
		// Resolves where the download for this canonical path sits locally under baseDir,
		// according to the restore option.
		File tempFile = com.ixdaria.obx.core.restore.file.RestoreFileSet.getLocalFile(rf.getCanonicalPath(),
		    restoreContext.restoreOption, baseDir);
		
		String filename = entry.targetName;
		// Without a target name the local file keeps its own name.
		if(filename == null) filename = tempFile.getName();
		
		String file = null;
		
		File datastoreDir = new File(entry.targetDir, file == null ? "" : file);
		File destFile = new File(datastoreDir, filename);
		
		// The target dir is created before the rename so the moved file has a parent to land in.
		com.ixdaria.afc.util.FileUtil.mkdirs(datastoreDir);
		com.ixdaria.afc.util.FileUtil.renameTo(tempFile, destFile);
		
		return destFile;
	}
}
