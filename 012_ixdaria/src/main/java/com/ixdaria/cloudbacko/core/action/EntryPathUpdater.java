package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.FilePathUtil;
import com.ixdaria.sharepoint.StringCodec;
import com.ixdaria.sharepoint.StringCodecList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.microsoft.SqlServerException;

import java.io.File;
import java.util.ArrayList;

/**
 * Rewrites the paths stored in a BackupFile through a PathTransformer, including link and
 * identical-file references.
 */
public class EntryPathUpdater
{	
	private ProjectInfo basePath = null;
	private BackupSet backupSet = null;
	private String rootPath = "";
	private PathTransformer pathTransformer;
	
	/**
	 * EntryPathUpdater constructor. Creates an instance of EntryPathUpdater with specified parameters.
	 * <p>
	 * @param basePath Base path information.
	 * @param backupSet BackupSet object.
	 * @param rootPath Root path.
	 * @param pathTransformer PathTransformer object.
	 */ 
	public EntryPathUpdater(ProjectInfo basePath, BackupSet backupSet, String rootPath, PathTransformer pathTransformer)
	{
		this.basePath = basePath;
		this.backupSet = backupSet;
		this.rootPath = rootPath;
		this.pathTransformer = pathTransformer;
	}
	
	/**
	 * Transforms a path with the path transformer.
	 * <p>
	 * @param src Source path to transform.
	 * <p>
	 * @return The transformed path.
	 */
	private String transformPath(String src) throws SqlServerException
	{
		return pathTransformer.transform(src);
	}

	/**
	 * Updates a BackupFile's full path and linked paths.
	 * <p>
	 * @return True if update was successful, false otherwise.
	 * @throws SqlServerException Exception caused by SqlServer.
	 */
	private boolean updateEntryPaths(BackupFile entry) throws SqlServerException, BackupFileException
	{
		// transform the full path
		String oldFullPath = entry.getFullPath();
		String fullPath = transformPath(oldFullPath);
		
		if (fullPath == null) {
			// no transformed path available
			return false;
		}
		
		if (!oldFullPath.equals(fullPath))
		{
			// The original path is recorded only when the entry asks for it, before setFullPath
			// overwrites it.
			if (entry.shouldKeepOriginalPath())
			{				
				//to keep track of original full path
				entry.keepOriginalPath(oldFullPath, entry.getFileSystemType());
			}
			
			entry.setFullPath(fullPath);
			
			// update the local file name
			File newLocalFile = FilePathUtil.toLocalFile((File) null, entry.getFileSystemType(), FileUtil.toLocalPath(fullPath));
			String newLocalFileName = newLocalFile.getPath();
		
			// update the raw path
			String newRawPath = FilePathUtil.toRawPath(fullPath, entry.getFileName(), entry.getRawPathFormat());
			
			entry.setLocalFileName(newLocalFileName);
			entry.setRawPath(newRawPath);			
		}
		
		StringCodec codec = null;
		String aclStr = entry.getLinkInfo();
		if (aclStr != null && !"".equals(aclStr))
		{
			if (entry.isSymbolicLink() || entry.isHardLink())
			{
				// Link info that cannot be parsed is ignored, and the link path is left unchanged.
				try 
				{
					codec = StringCodec.parse(aclStr);
				}
				catch (Throwable t)
				{}
			}
		}
		
		if (codec != null)
		{
			String filePath = codec.getPath();
			// update the linked path
			String newFilePath = transformPath(filePath);
			
			// setLinkInfo is called only when the link path actually changed.
			if (newFilePath != null && !filePath.equals(newFilePath))
			{
				codec.setPath(newFilePath);
				
				entry.setLinkInfo(codec);
			}
		}
		
		ArrayList<StringCodec> identicalFiles = null;
		aclStr = entry.getIdenticalFileInfo();
		if (aclStr != null && !"".equals(aclStr))
		{
			identicalFiles = StringCodecList.parse(aclStr);
			for (StringCodec identicalCodec : identicalFiles)
			{
				String filePath = identicalCodec.getPath();
				// update the identical file's path
				String newFilePath = transformPath(filePath);
				
				if (!filePath.equals(newFilePath))
				{
					identicalCodec.setPath(newFilePath);
				}
			}

			// The list is written back even when no path changed.
			entry.setIdenticalFiles(identicalFiles);
		}
		
		return true;
	}
}
