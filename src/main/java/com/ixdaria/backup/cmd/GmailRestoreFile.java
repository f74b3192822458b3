package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

/**
 * Handles operations of a gmail file to be restored.
 * 
 */
public class GmailRestoreFile extends CloudFileOutput
{

	/**
	 * Initializes a GmailRestoreFile.
	 * 
	 * @param fileSet     		RestoreContext parent file set.
	 * @param restoreFile 		RestoreFile to be restored.
	 * @param parentFileSet		GmailRestoreFileSet parent file set.
	 * @param tmpDir     		temporary directory.
	 * @param destFile    		contain path information and name.
	 * @param destName    		contain name only.
	 * @param isRename    		true if file contains renaming when overwriting an existing file.
	 */
	public GmailRestoreFile(RestoreContext fileSet, RestoreFile restoreFile, GmailRestoreFileSet parentFileSet, File tmpDir, File destFile, String destName, boolean isRename)
	{
		super(fileSet, restoreFile, parentFileSet, tmpDir, destFile, destName, isRename);
	}

	// isLeaf: no base in any copy of the FileRestorer2 chain (@Override dropped)
	public boolean isLeaf() {
		// Messages and labels have no children.
		return true;
	}
	
	@Override
	// isSameAs(Matchable) -> FileRestorer2.dependsOn(Task2) (DriveBinaryRestoreFile isSameTask twin)
	public boolean dependsOn(Task2 obj) {
		// Two entries also match when their thread ids (mail class) are equal, even if the base
		// comparison fails, and two null thread ids count as equal.
		if (super.dependsOn(obj))
			return true;

		if (!(obj instanceof GmailRestoreFile))
			return false;
		
		GmailRestoreFile that = (GmailRestoreFile) obj;
		
		String thisMailClass = restoreFile.getExMailClass();
		String thatMailClass = that.restoreFile.getExMailClass();
		
		if (!StringUtil.isEqual(thisMailClass, thatMailClass))
			return false;
		
		return true;
	}
}
