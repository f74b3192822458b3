package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.v6.HashedPathHelper;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.bfs.v6.ReverseLinkHelper;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.util.ArrayList;

public class BackupFileRemapper
{
	private ProjectInfo profile = null;
	private BackupSet backupSet = null;
	private String jobName = "";	
	private PathMapper pathMapper;
	
	public BackupFileRemapper(ProjectInfo profile, BackupSet backupSet, String jobName, PathMapper pathMapper)
	{
		this.profile 	= profile;
		this.backupSet 	= backupSet;
		this.jobName 	= jobName;
		this.pathMapper = pathMapper;
	}
	
	/**
	 * Returns null when the path has no mapping, as defined by PathMapper.
	 */
	private String mapPath(String sPath) throws Exception
	{ 
		return pathMapper.map(sPath);
	}
	
	/**
	 * Map source path to destination path
	 * @param file
	 * @return true if file can be mapped
	 * @throws Exception
	 */
	private boolean remapFile(BackupFile file) throws Exception
	{
		String fullPath = file.getFullPath();
		String mappedPath = mapPath(fullPath);
		
		// An unmappable file is left untouched and reported as not mapped.
		if (mappedPath == null)
		{
			return false;
		}
		
		// Hashed path and name derive from the full path, so they must be recomputed whenever it
		// changes.
		if (!fullPath.equals(mappedPath))
		{
			// Keep the original path of the V6 data that is not in the hashed directory
			if (file.isFile())
			{
				// Only data files record the pre-mapping path, and it must be recorded before
				// setFullPath overwrites it.
				file.setPathOfV6DataNotInHashedDir(fullPath, file.getInBackupJob());
			}
			file.setFullPath(mappedPath);
			File dataFileInHashedDir = HashedPathHelper.getHashedDir((File) null, file.getInBackupJob(), FileUtil.getParent(mappedPath));
			String hashedPath = dataFileInHashedDir.getPath();
			String hashedName = HashedPathHelper.getHashedName(mappedPath, file.getType(), file.getBackupJob());
			file.setHashedPath(hashedPath);
			file.setHashedName(hashedName);
		}
		
		LinkTarget obj = null;
		String target = file.getTarget();
		// Only link and link-checksum files carry a parseable link target; parse failures are
		// ignored and the target is kept unchanged.
		if (target != null && !"".equals(target) && (file.isLinkFile() || file.isLinkChecksumFile()))
		{ 
			try
			{
				obj = LinkTarget.parse(target);
			}
			catch (Throwable e)
			{
				obj = null;
			}
		}
		if (obj != null)
		{ 
			String linkName = obj.getLinkName();
			String newLinkName = mapPath(linkName);
			// If the link name maps to null, the original link name is kept.
			if (newLinkName != null && !linkName.equals(newLinkName))
			{
				obj.setLinkName(newLinkName);
				file.setTarget(obj); // this will update the target in BackupFile as well
			}
		}
		
		
		String reverseLink = file.getReverseLink();
		if (reverseLink != null && !"".equals(reverseLink))
		{ 
			ArrayList<LinkTarget> list = ReverseLinkHelper.parse(reverseLink);
			for (LinkTarget loop_obj : list)
			{ 
				String linkName = loop_obj.getLinkName();
				String newLinkName = mapPath(linkName);
				if (newLinkName != null && !linkName.equals(newLinkName))
				{
					loop_obj.setLinkName(newLinkName);
				}
			}		
			// The whole list is written back even if no entry changed.
			file.setReverseLink(list);
		}		
		return true;
	}

}
