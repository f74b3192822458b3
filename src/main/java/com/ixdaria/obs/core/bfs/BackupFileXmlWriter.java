/*
 * Serializes backup file metadata as XML attributes under a single ROOT element, either as a
 * recursive tree walked from a backup set or as a flat list. writeTree takes top-level entries
 * from an iterator and hands each one to writeEntry. writeEntry writes a file as an F element or a
 * directory as an open D element, fetches that directory's children from the backup set,
 * optionally through a filtering validator, and recurses. While walking, writeEntry adds each
 * entry it receives to a BackupStats and flushes the writer once the shared lastFlushTime is at
 * least four minutes old. Values that could break the XML are either encoded, with a Y flag
 * attribute beside them, or blanked.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.openbfs.BaseBSetValidator; // FilteredBackupFileIterator: the validator the listing runs through (setSource per folder)
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.bfs.openbfs.PathFilteredBackupFileIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class BackupFileXmlWriter {
	/**
	 * 240000 ms is four minutes; writeEntry flushes when at least this long has passed since
	 * lastFlushTime.
	 */
	private static final long FLUSH_INTERVAL_MS = 240000;

	/**
	 * Set at construction and reset after each periodic flush, so one instance keeps a single
	 * flush clock across all its writeTree calls. Flushes happen only at the checks in writeEntry,
	 * so the interval is a minimum gap between flushes, not a schedule.
	 */
	private long lastFlushTime = System.currentTimeMillis();

	/**
	 * Writes the XML tree of the given backup files.
	 */
	void writeTree(Writer out, Iterator<BackupFile> itBfs, BackupSetBasic bset, String inbjob,
			boolean bEscapePath, boolean bEscapeSubject, boolean bEscapeFrom, boolean bEscapeTo,
			BaseBSetValidator bFilesToBackupOnly, boolean isOneTimePerJobFileSize, String serverTag,
			BackupStats bStat, boolean bRetrieveFileSystemObjectItself) {
		// Any Throwable, including a writer IOException or the one writeEntry raises for a null
		// child, is rethrown unchanged through sneakyThrow even though no checked exception is
		// declared; the closing ROOT tag is then not written.
		try {
			out.write("<ROOT>");

			// Iterate through the iterator of BackupFile objects
			while (itBfs != null && itBfs.hasNext()) {
				// A null iterator yields just an empty ROOT element. The loop itself tracks no
				// nesting; each top-level entry is complete once writeEntry returns.
				BackupFile bfParent = itBfs.next();

				// A non-empty in-backup job on the entry replaces inbjob, and that value carries
				// over to later top-level entries that have none. inbjob selects which job's
				// children getChildBackupFiles returns and is logged with permission problems.
				if (bfParent.getInBackupJob() != null & !"".equals(bfParent.getInBackupJob())) {
					inbjob = bfParent.getInBackupJob();
				}

				// Write out directories
				if (bfParent.isDir()) {
					// A top-level directory first gets a self-closing DR marker here; writeEntry
					// below then writes the same directory again as an open D element holding its
					// contents.
					String path = bfParent.getFullPath();

					out.write("<DR");

					// E is Y only when escaping is requested and the path has unsafe characters; a
					// line break alone does not force encoding here, unlike the child directory
					// check in writeEntry.
					if (bEscapePath && StringUtil.containsUnsafeCharForXML(path)) {
						out.write(attribute("E", "Y"));
						out.write(attribute("N", encodeText(path)));
					} else {
						out.write(attribute("E", "N"));
						out.write(attribute("N", path));
					}

					ServerConfig.getSystemLogger().log(
							"[XmlTree.generate] Rebuilding client path '" + path + "', server path '" + bfParent.getFile(), "", "",
							SystemLog.Type.SystemInfo);

					// An unsafe permission is logged against the backup set and replaced by an
					// empty string, so FPMIT never carries text that needs encoding.
					String permission = safePermission(bset, inbjob, path, bfParent.getFilePermission(), serverTag);
					out.write(attribute("FPMIT", null == permission ? "" : permission));


					String extType = bfParent.getExtType();
					out.write(attribute("ETYPE", null == extType ? "" : extType));

					String mn = bfParent.getDisplayName();

					// An unsafe display name is dropped rather than encoded; otherwise EDN always
					// holds the encoded form, and a null name gives an empty EDN.
					if (StringUtil.containsUnsafeCharForXML(mn)) {
						mn = "";
					}

					out.write(attribute("EDN", mn == null ? "" : encodeText(mn)));

					String actualOrgFileSize = bfParent.getActualOrgFileSize();
					out.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

					out.write(attribute("FILE_SYSTEM_OBJECT_TYPE", bfParent.getFileSystemObjectType()));

					out.write(attribute("Y", bfParent.getType()));
					out.write(attribute("FSIZE", bfParent.getFileSize()));

					out.write(attribute("INBJOB", bfParent.getInBackupJob()));
					out.write(attribute("FULLINBJOB", bfParent.getLongFullBackupJob()));
					out.write(attribute("BJOB", bfParent.getBackupJob()));
					out.write("/>");
				}

				if (bfParent.getInBackupJob() != null & !"".equals(bfParent.getInBackupJob())) {
					inbjob = bfParent.getInBackupJob();
				}

				// Every top-level entry, directory or file, is passed on with the inbjob chosen
				// above.
				writeEntry(out, bfParent, bset, inbjob, bEscapePath, bEscapeSubject,
						bEscapeFrom, bEscapeTo,
						bFilesToBackupOnly, isOneTimePerJobFileSize, serverTag, bStat,
						bRetrieveFileSystemObjectItself);
			}

			// Close tag out
			out.write("</ROOT>");
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}





	// Writes the given files as a flat list of entries with their metadata
	public final void writeFiles(List<BackupFile> files, java.io.Writer out) throws IOException {
		// The same true value is passed for all four escape flags, so unsafe paths and message
		// fields are always encoded in this listing.
		boolean usingFiles = true;

		out.write("<ROOT>");

		for (BackupFile bfParent : files) {
			writeFileEntry(out, bfParent, usingFiles, usingFiles, usingFiles, usingFiles);
		}

		// Close tag
		out.write("</ROOT>");
		// Flushed once at the end; there is no periodic flush and no recursion into children here.
		out.flush();
	}

	// Writes a single file or directory entry including exchange message metadata
	void writeFileEntry(Writer out, BackupFile bf, boolean bEscapePath, boolean bEscapeSubject, boolean bEscapeFrom,
			boolean bEscapeTo) throws IOException {
		// Each entry becomes one self-closing D or F element with no children, and the permission
		// is written as stored, passing only through the XML escaping in attribute.
		if (bf.isDir())
			out.write("<D");
		else
			out.write("<F");

		String fullPath = bf.getFullPath();
		out.write(attribute("Y", bf.getType()));

		// The path is encoded when escaping is requested and it has unsafe characters, a line feed
		// or a carriage return; for example, a path with a newline gets E Y even if
		// containsUnsafeCharForXML finds nothing.
		if (bEscapePath && (StringUtil.containsUnsafeCharForXML(fullPath) || (fullPath.indexOf((int) '\n') != -1)
				|| (fullPath.indexOf((int) '\r') != -1))) {
			out.write(attribute("E", "Y"));
			out.write(attribute("N", encodeText(fullPath)));
		} else {
			out.write(attribute("E", "N"));
			out.write(attribute("N", fullPath));
		}

		out.write(attribute("T", bf.getLastModified()));
		out.write(attribute("R", bf.getChecksum()));
		out.write(attribute("V", bf.getClientVersion()));
		out.write(attribute("C", bf.getCrypto()));
		out.write(attribute("S", bf.getOriginalFileSize()));

		out.write(attribute("B", bf.getDeltaBlockSize()));
		out.write(attribute("D", bf.getNumOfDeltaMade()));

		out.write(attribute("BJ", bf.getFullBackupJob()));
		out.write(attribute("TARGET", bf.getTarget()));
		String exMailId = bf.getExMailId();
		out.write(attribute("MID", exMailId == null ? "" : exMailId));
		String exMailFrom = bf.getExMailFrom();
		// Sender, recipient and subject each carry their own Y or N flag, so a reader decodes only
		// the fields that were encoded; a null sender gives an empty MFROM.
		if (bEscapeFrom && StringUtil.containsUnsafeCharForXML(exMailFrom)) {
			out.write(attribute("EMFROM", "Y"));
			out.write(attribute("MFROM", exMailFrom == null ? "" : encodeText(exMailFrom)));
		} else {
			out.write(attribute("EMFROM", "N"));
			out.write(attribute("MFROM", exMailFrom == null ? "" : exMailFrom));
		}

		String exMailTo = bf.getExMailTo();
		if (bEscapeTo && StringUtil.containsUnsafeCharForXML(exMailTo)) {
			out.write(attribute("EMTO", "Y"));
			out.write(attribute("MTO", exMailTo == null ? "" : encodeText(exMailTo)));
		} else {
			out.write(attribute("EMTO", "N"));
			out.write(attribute("MTO", exMailTo == null ? "" : exMailTo));
		}

		String exMailSubject = bf.getExMailSubject();
		// The subject is normalised to an empty string before the unsafe check, so MSUB is never
		// written from a null.
		if (exMailSubject == null) {
			exMailSubject = "";
		}
		if (bEscapeSubject && StringUtil.containsUnsafeCharForXML(exMailSubject)) {
			out.write(attribute("EMSUB", "Y"));
			out.write(attribute("MSUB", encodeText(exMailSubject)));
		} else {
			out.write(attribute("EMSUB", "N"));
			out.write(attribute("MSUB", exMailSubject));
		}

		String exMailReceivedDate = bf.getExMailReceivedDate();
		out.write(attribute("MRDATE", exMailReceivedDate == null ? "" : exMailReceivedDate));
		String exMailSentDate = bf.getExMailSentDate();
		out.write(attribute("MSDATE", exMailSentDate == null ? "" : exMailSentDate));

		String permission = bf.getFilePermission();
		out.write(attribute("FPMIT", permission == null ? "" : permission));

		String extType = bf.getExtType();
		out.write(attribute("ETYPE", null == extType ? "" : extType));

		String mn = bf.getDisplayName();
		// As elsewhere, an unsafe display name is blanked rather than encoded.
		if (StringUtil.containsUnsafeCharForXML(mn)) {
			mn = "";
		}

		String hashedName = bf.getHashedName();
		out.write(attribute("HM", null == hashedName ? "" : hashedName));
		out.write(attribute("EDN", mn == null ? "" : encodeText(mn)));

		String actualOrgFileSize = bf.getActualOrgFileSize();
		out.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

		out.write(attribute("BJOB", bf.getBackupJob()));

		out.write(attribute("CDP", bf.getCdp() ? "Y" : "N"));

		out.write(attribute("DJOB", bf.getInBackupJob()));

		out.write(attribute("FILE_SYSTEM_OBJECT_TYPE", bf.getFileSystemObjectType()));

		String fileSystemObjectTargetPath = bf.getFileSystemObjectTargetPath();
		out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
				fileSystemObjectTargetPath == null ? "" : fileSystemObjectTargetPath));

		out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", bf.getFileSystemObjectTargetType()));

		String fileSystemObjectTargetCanonicalPath = bf.getFileSystemObjectTargetCanonicalPath();
		out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
				fileSystemObjectTargetCanonicalPath == null ? "" : fileSystemObjectTargetCanonicalPath));

		out.write("/>");
	}

	/**
	 * Recursively print all nodes in tree, starting with parent.
	 */
	private void writeEntry(Writer out, BackupFile bf, BackupSetBasic bset, String inbjob,
			boolean bEscapePath, boolean bEscapeSubject, boolean bEscapeFrom, boolean bEscapeTo,
			BaseBSetValidator bFilesToBackupOnly, boolean isOneTimePerJobFileSize, String serverTag,
			BackupStats bStat, boolean bRetrieveFileSystemObjectItself) throws IOException {
		// This flush check runs on every call before any other work, including the recursive calls
		// for child files and queued subdirectories.
		if (System.currentTimeMillis() >= lastFlushTime + FLUSH_INTERVAL_MS) {
			out.flush();

			lastFlushTime = System.currentTimeMillis();
			ServerConfig.getSystemLogger().log("[XmlTree.generate] Flush to stream before path " + bf.getFullPath(), "", "",
					SystemLog.Type.SystemInfo);
		}

		// Collects this directory's child directories so they are recursed into only after the
		// child loop ends; capacity starts at 10 and grows by 10.
		List<BackupFile> list = new Vector<>(10, 10);

		if (bf == null) {
			return;
		}

		// Stats are added before the completion check, so directories and incomplete files are
		// counted too; the job used is the entry's own in-backup job, not inbjob.
		accumulateStats(bf, bf.getInBackupJob(), bStat);

		if (bf.isFile()) {
			// An incomplete file writes nothing at all.
			if (!bf.isCompleted()) {
				return;
			}

			String nm = bf.getName();

			String fullPath = bf.getFullPath();

			out.write("<F");

			// E becomes Y when escaping is requested and the name has unsafe characters or a line
			// break, or when the full path has unsafe characters regardless of bEscapePath. With
			// Y, both N and FFULLPATH are encoded, so a reader decodes them together.
			if ((bEscapePath && (StringUtil.containsUnsafeCharForXML(nm) || (nm.indexOf((int) '\n') != -1)
					|| (nm.indexOf((int) '\r') != -1)))
					|| StringUtil.containsUnsafeCharForXML(fullPath)) {
				out.write(attribute("E", "Y"));
				out.write(attribute("N", encodeText(nm)));
				out.write(attribute("FFULLPATH", fullPath == null ? "" : encodeText(fullPath)));
			} else {
				out.write(attribute("E", "N"));
				out.write(attribute("N", nm));
				out.write(attribute("FFULLPATH", fullPath == null ? "" : fullPath));
			}
			out.write(attribute("T", bf.getLastModified()));
			out.write(attribute("R", bf.getChecksum()));
			out.write(attribute("V", bf.getClientVersion()));
			out.write(attribute("C", bf.getCrypto()));
			out.write(attribute("S", bf.getOriginalFileSize()));
			out.write(attribute("B", bf.getDeltaBlockSize()));
			out.write(attribute("D", bf.getNumOfDeltaMade()));

			String exMailId = bf.getExMailId();
			out.write(attribute("MID", exMailId == null ? "" : exMailId));
			String exMailFrom = bf.getExMailFrom();
			if (bEscapeFrom && StringUtil.containsUnsafeCharForXML(exMailFrom)) {
				out.write(attribute("EMFROM", "Y"));
				out.write(attribute("MFROM", exMailFrom == null ? "" : encodeText(exMailFrom)));
			} else {
				out.write(attribute("EMFROM", "N"));
				out.write(attribute("MFROM", exMailFrom == null ? "" : exMailFrom));
			}

			String exMailTo = bf.getExMailTo();
			if (bEscapeTo && StringUtil.containsUnsafeCharForXML(exMailTo)) {
				out.write(attribute("EMTO", "Y"));
				out.write(attribute("MTO", exMailTo == null ? "" : encodeText(exMailTo)));
			} else {
				out.write(attribute("EMTO", "N"));
				out.write(attribute("MTO", exMailTo == null ? "" : exMailTo));
			}

			String exMailSubject = bf.getExMailSubject();
			if (exMailSubject == null) {
				exMailSubject = "";
			}
			if (bEscapeSubject && StringUtil.containsUnsafeCharForXML(exMailSubject)) {
				out.write(attribute("EMSUB", "Y"));
				out.write(attribute("MSUB", encodeText(exMailSubject)));
			} else {
				out.write(attribute("EMSUB", "N"));
				out.write(attribute("MSUB", exMailSubject));
			}

			String exMailReceivedDate = bf.getExMailReceivedDate();
			out.write(attribute("MRDATE", exMailReceivedDate == null ? "" : exMailReceivedDate));
			String exMailSentDate = bf.getExMailSentDate();
			out.write(attribute("MSDATE", exMailSentDate == null ? "" : exMailSentDate));

			// The permission check is keyed by the bare file name, which is what the backup set
			// log shows if the permission is unsafe.
			String permission = safePermission(bset, inbjob, nm, bf.getFilePermission(), serverTag);
			out.write(attribute("FPMIT", permission == null ? "" : permission));

			String extType = bf.getExtType();
			out.write(attribute("ETYPE", null == extType ? "" : extType));

			String mn = bf.getDisplayName();
			if (StringUtil.containsUnsafeCharForXML(mn)) {
				mn = "";
			}

			out.write(attribute("EDN", mn == null ? "" : encodeText(mn)));

			String actualOrgFileSize = bf.getActualOrgFileSize();
			out.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

			out.write(attribute("CDP", bf.getCdp() ? "Y" : "N"));

			out.write(attribute("FILE_SYSTEM_OBJECT_TYPE", bf.getFileSystemObjectType()));

			String fileSystemObjectTargetPath = bf.getFileSystemObjectTargetPath();
			// The target path is encoded when BfsConstants.restoreEncodeEnforceDebug is set or the
			// path has unsafe characters, independent of bEscapePath; ESLTAR tells the reader
			// which form follows.
			if (!BfsConstants.restoreEncodeEnforceDebug && !StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetPath)) {
				out.write(attribute("ESLTAR", "N"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
						fileSystemObjectTargetPath == null ? "" : fileSystemObjectTargetPath));
			} else {
				out.write(attribute("ESLTAR", "Y"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
						fileSystemObjectTargetPath == null ? "" : encodeText(fileSystemObjectTargetPath)));
			}

			out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", bf.getFileSystemObjectTargetType()));

			String fileSystemObjectTargetCanonicalPath = bf.getFileSystemObjectTargetCanonicalPath();
			// The canonical target path follows the same rule with its own ESLTARC flag.
			if (!BfsConstants.restoreEncodeEnforceDebug
					&& !StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetCanonicalPath)) {
				out.write(attribute("ESLTARC", "N"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
						fileSystemObjectTargetCanonicalPath == null ? "" : fileSystemObjectTargetCanonicalPath));
			} else {
				out.write(attribute("ESLTARC", "Y"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
						fileSystemObjectTargetCanonicalPath == null ? ""
								: encodeText(fileSystemObjectTargetCanonicalPath)));
			}

			out.write(attribute("Y", bf.getType()));
			out.write(attribute("FSIZE", bf.getFileSize()));

			out.write(attribute("INBJOB", bf.getInBackupJob()));
			out.write(attribute("FULLINBJOB", bf.getLongFullBackupJob()));
			out.write(attribute("BJOB", bf.getBackupJob()));

			out.write(attribute("TARGET", bf.getTarget()));
			out.write(attribute("REVERSELINK", bf.getReverseLink()));

			out.write(attribute("EA", bf.getExistAfter()));
			out.write("/>");
		} else {
			String fullPath = bf.getFullPath();

			// A directory is an open D element whose body holds DR markers for child directories
			// and F elements for its files, then a nested D element for each queued subdirectory,
			// closed by the /D below.
			out.write("<D");

			if (bEscapePath && StringUtil.containsUnsafeCharForXML(fullPath)) {
				out.write(attribute("E", "Y"));
				out.write(attribute("N", encodeText(fullPath)));
			} else {
				out.write(attribute("E", "N"));
				out.write(attribute("N", fullPath));
			}

			out.write(attribute("Y", bf.getType()));
			out.write(attribute("FSIZE", bf.getFileSize()));

			out.write(attribute("INBJOB", bf.getInBackupJob()));
			out.write(attribute("FULLINBJOB", bf.getLongFullBackupJob()));
			out.write(attribute("BJOB", bf.getBackupJob()));

			// safePermission may return null here, and attribute then writes an empty value; the
			// same holds for a null ETYPE.
			out.write(attribute("FPMIT", safePermission(bset, inbjob, fullPath, bf.getFilePermission(), serverTag)));
			out.write(attribute("ETYPE", bf.getExtType()));

			String mn = bf.getDisplayName();
			if (StringUtil.containsUnsafeCharForXML(mn)) {
				mn = "";
			}

			out.write(attribute("EDN", mn == null ? "" : encodeText(mn)));

			String actualOrgFileSize = bf.getActualOrgFileSize();
			out.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

			out.write(attribute("EA", bf.getExistAfter()));

			out.write(attribute("CDP", bf.getCdp() ? "Y" : "N"));

			out.write(attribute("FILE_SYSTEM_OBJECT_TYPE", bf.getFileSystemObjectType()));

			String fileSystemObjectTargetPath = bf.getFileSystemObjectTargetPath();
			if (!BfsConstants.restoreEncodeEnforceDebug && !StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetPath)) {
				out.write(attribute("ESLTAR", "N"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
						fileSystemObjectTargetPath == null ? "" : fileSystemObjectTargetPath));
			} else {
				out.write(attribute("ESLTAR", "Y"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
						fileSystemObjectTargetPath == null ? "" : encodeText(fileSystemObjectTargetPath)));
			}

			out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", bf.getFileSystemObjectTargetType()));

			String fileSystemObjectTargetCanonicalPath = bf.getFileSystemObjectTargetCanonicalPath();
			if (!BfsConstants.restoreEncodeEnforceDebug
					&& !StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetCanonicalPath)) {
				out.write(attribute("ESLTARC", "N"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
						fileSystemObjectTargetCanonicalPath == null ? "" : fileSystemObjectTargetCanonicalPath));
			} else {
				out.write(attribute("ESLTARC", "Y"));
				out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
						fileSystemObjectTargetCanonicalPath == null ? ""
								: encodeText(fileSystemObjectTargetCanonicalPath)));
			}

			out.write(">");

			// Children come from the backup set for the current inbjob and this directory's full
			// path.
			Iterator children = bset.getChildBackupFiles(inbjob, fullPath);
			Iterator ito = children;

			// Unless the file system objects themselves are requested, read the children through the filter
			if (!bRetrieveFileSystemObjectItself) {
				// A PathFilteredBackupFileIterator also receives the parent path; other validators
				// get only the source. The same validator object serves every directory level,
				// which is why subdirectories are queued instead of recursed into inside this
				// loop: a nested call would run setSource on the object this loop is still
				// reading.
				if (bFilesToBackupOnly instanceof PathFilteredBackupFileIterator) {
					bFilesToBackupOnly.setSource(children, fullPath);
				} else {
					bFilesToBackupOnly.setSource(children);
				}
				ito = bFilesToBackupOnly;
			}

			BackupFile bfChild = null;
			while (ito.hasNext()) {
				// The iterators are raw, so the cast is unchecked; an element that is not a
				// BackupFile would throw ClassCastException.
				bfChild = (BackupFile) ito.next();

				// A null child aborts the whole write with an IOException, which writeTree
				// rethrows unchanged.
				if(bfChild == null)
					throw new IOException("[XmlTree.generate] bfChild should never be null");

				if (bfChild.isDir()) {
					String childPath = bfChild.getFullPath();

					// Child directories get their own flush check because their DR marker is
					// written here, well before writeEntry is called for them.
					if (System.currentTimeMillis() >= lastFlushTime + FLUSH_INTERVAL_MS) {
						out.flush();

						lastFlushTime = System.currentTimeMillis();
						ServerConfig.getSystemLogger().log("[XmlTree.generate] Flush to stream before path " + childPath, "", "",
								SystemLog.Type.SystemInfo);
					}

					out.write("<DR");

					// Unlike the top-level DR marker in writeTree, a line feed or carriage return
					// in the child path also forces encoding.
					if (bEscapePath && (StringUtil.containsUnsafeCharForXML(childPath) || childPath.indexOf('\n') != -1 || childPath.indexOf('\r') != -1)) {
						out.write(attribute("E", "Y"));
						out.write(attribute("N", encodeText(childPath)));
					} else {
						out.write(attribute("E", "N"));
						out.write(attribute("N", childPath));
					}

					ServerConfig.getSystemLogger().log("[XmlTree.generate] Rebuilding client path '" + childPath + "', server path '"
							+ bfChild.getFile(), "", "", SystemLog.Type.SystemInfo);

					String permission = safePermission(bset, inbjob, childPath, bfChild.getFilePermission(), serverTag);
					out.write(attribute("FPMIT", null == permission ? "" : permission));

					String extType = bfChild.getExtType();
					out.write(attribute("ETYPE", null == extType ? "" : extType));

					mn = bfChild.getDisplayName();
					if (StringUtil.containsUnsafeCharForXML(mn)) {
						mn = "";
					}

					out.write(attribute("EDN", mn == null ? "" : encodeText(mn)));

					actualOrgFileSize = bfChild.getActualOrgFileSize();
					out.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

					out.write(attribute("EA", bf.getExistAfter()));

					out.write(attribute("FILE_SYSTEM_OBJECT_TYPE", bfChild.getFileSystemObjectType()));

					fileSystemObjectTargetPath = bfChild.getFileSystemObjectTargetPath();
					if (!BfsConstants.restoreEncodeEnforceDebug && !StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetPath)) {
						out.write(attribute("ESLTAR", "N"));
						out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
								fileSystemObjectTargetPath == null ? "" : fileSystemObjectTargetPath));
					} else {
						out.write(attribute("ESLTAR", "Y"));
						out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH",
								fileSystemObjectTargetPath == null ? ""
										: encodeText(fileSystemObjectTargetPath)));
					}

					out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", bfChild.getFileSystemObjectTargetType()));

					fileSystemObjectTargetCanonicalPath = bfChild.getFileSystemObjectTargetCanonicalPath();
					if (!BfsConstants.restoreEncodeEnforceDebug
							&& !StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetCanonicalPath)) {
						out.write(attribute("ESLTARC", "N"));
						out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
								fileSystemObjectTargetCanonicalPath == null ? "" : fileSystemObjectTargetCanonicalPath));
					} else {
						out.write(attribute("ESLTARC", "Y"));
						out.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
								fileSystemObjectTargetCanonicalPath == null ? ""
										: encodeText(fileSystemObjectTargetCanonicalPath)));
					}

					out.write("/>");

					// Skip the entry that denotes the parent directory itself
					if (!(fullPath + FileUtil.getFileSeparator(fullPath)).equals(bfChild.getFullPath())) {
						list.add(bfChild);
					}
				} else if (bfChild.isCompleted() && bfChild.getChecksum() != -2L) {
					writeEntry(out, bfChild, bset, inbjob, bEscapePath, bEscapeSubject,
							bEscapeFrom, bEscapeTo,
							bFilesToBackupOnly, isOneTimePerJobFileSize, serverTag, bStat,
							bRetrieveFileSystemObjectItself);
				}
			} // while

			// Write the collected sub-directories after the files
			for (BackupFile bf2 : list) {
				// Queued subdirectories are walked in the order the children iterator returned
				// them, and each is nested inside this D element before it is closed.
				writeEntry(out, bf2, bset, inbjob, bEscapePath, bEscapeSubject,
						bEscapeFrom, bEscapeTo,
						bFilesToBackupOnly, isOneTimePerJobFileSize, serverTag, bStat,
						bRetrieveFileSystemObjectItself);
			}

			list.clear();
			// Close tag
			out.write("</D>");
		}
	}

	/**
	 * Returns an empty string for null; otherwise the UTF-8 bytes are encoded by Base64Codec. Any
	 * failure, such as an unsupported charset, is rethrown unchecked through sneakyThrow.
	 */
	private static String encodeText(String s) {
		try {
			if (s == null) {
				return "";
			} else {

				return Base64Codec.encode(s.getBytes("UTF8"));
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Make the string with a SPACE prefix and suffix, and also make the value XML substituted.
	 */
	private static final String attribute(String name, long value) {
		// The long goes through Long.toString, so negative values keep their minus sign; for
		// example, attribute("S", 1024) passes "1024" on to the String overload.
		return attribute(name, Long.toString(value));
	}

	/**
	 * Make the string with a SPACE prefix and suffix, and also make the value XML substituted.
	 */
	private static final String attribute(String name, String value) {
		// The leading and trailing spaces let callers concatenate attributes straight after a tag
		// name with no separators of their own; a null value becomes an empty quoted value, as in
		// attribute("MID", null) giving ' MID="" '.
		StringBuffer sb = new StringBuffer(100);
		sb.append(" ").append(name).append("=\"");

		if (value == null) {
			sb.append("");
		} else {
			sb.append(StringUtil.escapeXML(value));
		}
		sb.append("\" ");

		return sb.toString();
	}

	private static final String safePermission(BackupSetBasic set, String inbjob, String cliPath, String permission, String serverTag) {
		// Only a permission with unsafe characters triggers the user lookup and log; otherwise the
		// permission is returned as it is, which may be null.
		if (StringUtil.containsUnsafeCharForXML(permission)) {
			String userId = set.getUserId();
			// The user is looked up by the set's user id so that the message goes to that user's
			// backup set log, together with the set id, job and server tag.
			User u = ServerConfig.getUserManager().getUserByName(userId);
			String bsetId = set.getBackupSetId();
			// MessageFormat fills {0} with the permission and {1} with the client path.
			String errorMessage = MessageFormat.format("File permission (" +
					"{0}" +
					") for path (" +
					"{1}" +
					") contains characters unsafe for XML. Empty string file permission is now being sent to backup client.", permission, cliPath);
			ServerConfig.getSystemLogger().logBackupSet(u.getHomeDir(), u.getName(), bsetId, inbjob, errorMessage, serverTag);

			return "";
		}

		return permission;
	}

	private void accumulateStats(BackupFile obj, String objBackupJobID, BackupStats stats) {
		// Entries whose in-backup job is exactly Current count toward the current totals; any
		// other value, including null, goes to the other totals.
		if ("Current".equals(objBackupJobID)) {
			// Checksum pair files and link checksum files add size but are not counted as files.
			if (!obj.isChecksumPairFile() && !obj.isLinkChecksumFile()) {
				stats.currentFileCount++;
			}

			// Link and link checksum files add the length of their stored file to both size totals
			// instead of their recorded sizes; for example, a link whose stored file is 120 bytes
			// adds 120 to currentFileSize and to currentOriginalFileSize.
			if (!obj.isLinkFile() && !obj.isLinkChecksumFile()) {
				stats.currentFileSize += obj.getFileSize();
				stats.currentOriginalFileSize += obj.getOriginalFileSize();
			} else {
				stats.currentFileSize += obj.getFile().length();
				stats.currentOriginalFileSize += obj.getFile().length();
			}
		} else {
			// Same rules as above, applied to the other totals.
			if (!obj.isChecksumPairFile() && !obj.isLinkChecksumFile()) {
				stats.otherFileCount++;
			}

			if (!obj.isLinkFile() && !obj.isLinkChecksumFile()) {
				stats.otherFileSize += obj.getFileSize();
				stats.otherOriginalFileSize += obj.getOriginalFileSize();
			} else {
				stats.otherFileSize += obj.getFile().length();
				stats.otherOriginalFileSize += obj.getFile().length();
			}
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Type erasure makes the cast a no-op at run time, so the original throwable is thrown as
		// it is. The RuntimeException return type only lets callers write throw sneakyThrow(e) so
		// that the compiler sees the branch end.
		throw (T) thrown;
	}
}
