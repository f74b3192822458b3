/*
 * Resolves the absolute folder where the product keeps its backup data. A set MobileUtils.dataHome
 * is used first. Otherwise it takes the first entry of the platform's list: My Documents shortcuts
 * on Windows, Documents folders on Linux, home folders on other systems. If none of these yields a
 * folder, the project's default folder is used. The product's folder name is appended in every
 * case.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.core.backup.file.HomeFolderShortCuts;
import com.ixdaria.cloudbacko.core.backup.file.UserFolderShortCuts;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class BackupPathResolver {

	public static String getBackupPath(ProjectInfo pi) {
		File pathFolder = null;
		if (MobileUtils.dataHome != null) {
			pathFolder = new File(MobileUtils.dataHome);
		}
		if (pathFolder == null) {
			String path = null;
			Iterator<String> pathIterator;
			ArrayList<String> pathList;
			if (SystemInfo.IS_WINDOWS) { // Windows
				pathList = BackupSrcShortCutManagerWindows.getMyDocShortcutPaths(ProjectInfo.getCurrentUser().getSID());
			} else if (SystemInfo.IS_LINUX) { // Linux
				pathList = UserFolderShortCuts.getDocumentsPaths();
			} else { // default for other OS
				pathList = HomeFolderShortCuts.getHomePaths();
			}
			pathIterator = pathList.iterator();
			// Only the first listed path is used. An empty list leaves pathFolder null, so the
			// project default below applies.
			if (pathIterator.hasNext()) {
				path = pathIterator.next();
				pathFolder = new File(path);
			}
		}
		if (pathFolder == null) {
			pathFolder = pi.getDefaultFolder();
		}
		// For example, a documents folder D and a product folder name P give the absolute path of
		// D/P.
		return new File(pathFolder.getAbsolutePath(), pi.getProductInfo().getFolderName()).getAbsolutePath();
	}
}
