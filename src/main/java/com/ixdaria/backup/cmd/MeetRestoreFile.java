package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

/**
 * Handles operations of a Meet file to be restored.
 * 
 */
public class MeetRestoreFile extends CloudFileOutput
{

	/**
	 * Initializes a MeetRestoreFile.
	 * 
	 * @param fileSet     		RestoreContext parent file set.
	 * @param restoreFile 		RestoreFile to be restored.
	 * @param parentFileSet		MeetRestoreFileSet parent file set.
	 * @param tmpDir     		temporary directory.
	 * @param destFile    		contain path information and name.
	 * @param destName    		contain name only.
	 * @param isRename    		true if file contains renaming when overwriting an existing file.
	 */
	public MeetRestoreFile(RestoreContext fileSet, RestoreFile restoreFile, MeetRestoreFileSet parentFileSet, File tmpDir, File destFile, String destName, boolean isRename)
	{
		super(fileSet, restoreFile, parentFileSet, tmpDir, destFile, destName, isRename);
	}

	// isLeaf: no base in any copy of the FileRestorer2 chain (@Override dropped)
	public boolean isLeaf() {
		return true;
	}
	
	@Override
	// isSameAs(Matchable) -> FileRestorer2.dependsOn(Task2) (DriveBinaryRestoreFile isSameTask twin)
	public boolean dependsOn(Task2 obj) 
	{
		// The base match alone is enough; otherwise ext type and display name must both be equal,
		// with null equal to null.
		if (super.dependsOn(obj))
			return true;

		if (!(obj instanceof MeetRestoreFile))
			return false;
		
		MeetRestoreFile that = (MeetRestoreFile) obj;
		
		String thisExtType = restoreFile.getExtType();
		String thatExtType = that.restoreFile.getExtType();
		
		if (!StringUtil.isEqual(thisExtType, thatExtType))
			return false;
		
		String thisName = restoreFile.getDisplayName();
		String thatName = that.restoreFile.getDisplayName();
		
		if (!StringUtil.isEqual(thisName, thatName))
			return false;
		
		// For Meet ext types, the path segment three from the end must also be equal. Paths with
		// fewer than three segments give null, so two short paths match each other.
		if (MeetConstants.isExtType(thisExtType))
		{
			String[] thisSplitPath = PathUtil.splitPath(restoreFile.getFullPath());
			String[] thatSplitPath = PathUtil.splitPath(that.restoreFile.getFullPath());
			String thisResourceName = thisSplitPath.length > 2 ? thisSplitPath[thisSplitPath.length-3] : null;
			String thatResourceName = thatSplitPath.length > 2 ? thatSplitPath[thatSplitPath.length-3] : null;
			
			if (!StringUtil.isEqual(thisResourceName, thatResourceName))
				return false;
		}
		
		return true;
	}
}
