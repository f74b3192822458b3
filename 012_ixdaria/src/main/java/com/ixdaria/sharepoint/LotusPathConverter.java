/*
 * Rewrites a path by resolving its parent folder under a working directory, taking the canonical
 * form so links are followed, stripping the working directory's canonical prefix, and re-attaching
 * the file name. Any failure returns the original path and keeps only the first exception in
 * error, which LotusBackupTagger.throwPendingError rethrows.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

class LotusPathConverter {
	private String workingDir;

	Exception error;

	/**
	 * Rejects a null or empty input, then converts iniPath once and discards the result, so an
	 * ini-path problem is already stored in error.
	 */
	LotusPathConverter(String iniPath, String workDir) {
		if (workDir == null || "".equals(workDir) || iniPath == null || "".equals(iniPath)) { throw new RuntimeException(
				"[LotusUtils.Backup.PathConverter] "
						+ "Invalid working directory or notes ini path to create path converter"); }

		workingDir = workDir;
		convertPath(iniPath);
	}

	/**
	 * Synchronized because the shared error field is written here. When the encoded parent is
	 * null, or the folder neither exists nor is a symbolic link, the original path is returned.
	 * The decoded relative part is then resolved as a File, so getAbsolutePath places it against
	 * the process's current directory.
	 */
	final synchronized String convertPath(String origPath) {
		if (origPath == null)
			return null;

		try {
			String endode = LinkAwareHotUpload.encodePath(FileUtil.getParent(origPath));
			if (endode == null)
				return origPath;

			File f = new File(workingDir, endode);
			if (!FileUtil.exists(f) && !FileUtil.isSymbolicLink(f)) {
				return origPath;
			}
			String canonicalPath = f.getCanonicalPath();
			String relpath = StringUtil.removePrefix(canonicalPath, new File(workingDir).getCanonicalPath());
			relpath = StringUtil.removeLeading(relpath, FileUtil.getSeparator(workingDir));
			relpath = LinkAwareHotUpload.decodePath(relpath);
			f = new File(relpath, FileUtil.getName(origPath));
			return f.getAbsolutePath();
		} catch (Exception ex) {
			if (error == null) {
				error = ex;
			}
			return origPath;
		}
	}

}
