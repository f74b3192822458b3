/*
 * Serializes backup-set file entries into an XML stream of ROOT, D, DR and F elements whose
 * attributes carry paths, checksums, sizes, mail fields, permissions and link targets. writeAll
 * emits a flat list through writeFile. writeTree walks top-level entries and hands each to
 * writeNode, which recursively expands directories by loading each directory's file list from the
 * BackupSetSystem into one shared BackupFileIterator. All attribute text passes through
 * attribute(), which XML-escapes it, and values that may still be unsafe are Base64-encoded by
 * encodeText, with a Y/N flag telling the reader to decode. The writeCount field persists across
 * calls and drives periodic flushing, and checked exceptions escape unwrapped through rethrow.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.BfsSettings;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.bfs.basic.PathFileIterator;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds only a write counter, so an instance can be reused for several trees, but its flush
 * cadence carries over from one call to the next.
 */
class BackupFileXmlWriter {
    /**
     * Counts writeNode calls over the life of the instance; every 512th call flushes the writer.
     */
    private int writeCount = 0;

    /**
     * Writes one self-closing D or F element for a single entry, with the full path in N rather
     * than a separate name and path, and the same attribute set for both kinds. Each encode flag
     * enables Base64 for its field only when that value is XML-unsafe; passing false always writes
     * the escaped raw text.
     */
    void writeFile(final Writer pwOut, final BackupFile backupFile, boolean encodeName, boolean encodeSubject, boolean encodeFrom, boolean encodeTo) throws IOException {
        if (backupFile.isDir())
            pwOut.write("<D"); // DIR Tag
        else
            pwOut.write("<F"); // FILE Tag
        String fullPath = backupFile.getFullPath();
        pwOut.write(attribute("Y", backupFile.getType()));
        // The name is Base64-encoded only when encoding is enabled and the path is XML-unsafe or
        // contains a line feed or carriage return; E tells the reader which form N holds.
        if (encodeName && (StringUtil.isXmlUnsafe(fullPath) || fullPath.indexOf('\n') != -1 || fullPath.indexOf('\r') != -1)) {
            pwOut.write(attribute("E", "Y"));
            pwOut.write(attribute("N", encodeText(fullPath)));
        } else {
            pwOut.write(attribute("E", "N"));
            pwOut.write(attribute("N", fullPath));
        }
        pwOut.write(attribute("T", backupFile.getLastModified()));
        pwOut.write(attribute("R", backupFile.getChecksum()));
        pwOut.write(attribute("V", backupFile.getClientVersion()));
        pwOut.write(attribute("C", backupFile.getCrypto()));
        pwOut.write(attribute("S", backupFile.getOriginalFileSize()));
        pwOut.write(attribute("B", backupFile.getDeltaBlockSize()));
        pwOut.write(attribute("D", backupFile.getNumOfDeltaMade()));
        pwOut.write(attribute("BJ", backupFile.getFullBackupJob()));
        pwOut.write(attribute("TARGET", backupFile.getTarget()));
        // Null mail and string fields become empty attributes, so every element carries the same
        // attribute names.
        String mailId = backupFile.getExMailId();
        pwOut.write(attribute("MID", mailId == null ? "" : mailId));
        String mailFrom = backupFile.getExMailFrom();
        // A null sender yields an empty MFROM in either branch; EMFROM reports whether MFROM is
        // Base64.
        if (encodeFrom && StringUtil.isXmlUnsafe(mailFrom)) {
            pwOut.write(attribute("EMFROM", "Y"));
            pwOut.write(attribute("MFROM", mailFrom == null ? "" : encodeText(mailFrom)));
        } else {
            pwOut.write(attribute("EMFROM", "N"));
            pwOut.write(attribute("MFROM", mailFrom == null ? "" : mailFrom));
        }
        String mailTo = backupFile.getExMailTo();
        if (encodeTo && StringUtil.isXmlUnsafe(mailTo)) {
            pwOut.write(attribute("EMTO", "Y"));
            pwOut.write(attribute("MTO", mailTo == null ? "" : encodeText(mailTo)));
        } else {
            pwOut.write(attribute("EMTO", "N"));
            pwOut.write(attribute("MTO", mailTo == null ? "" : mailTo));
        }
        String mailSubject = backupFile.getExMailSubject();
        // The subject is normalized to empty before the safety test, so the encode branch never
        // sees null.
        if (mailSubject == null) {
            mailSubject = "";
        }
        if (encodeSubject && StringUtil.isXmlUnsafe(mailSubject)) {
            pwOut.write(attribute("EMSUB", "Y"));
            pwOut.write(attribute("MSUB", encodeText(mailSubject)));
        } else {
            pwOut.write(attribute("EMSUB", "N"));
            pwOut.write(attribute("MSUB", mailSubject));
        }
        String receivedDate = backupFile.getExMailRecievedDate();
        pwOut.write(attribute("MRDATE", receivedDate == null ? "" : receivedDate));
        String sentDate = backupFile.getExMailSentDate();
        pwOut.write(attribute("MSDATE", sentDate == null ? "" : sentDate));
        String filePermission = backupFile.getFilePermission();
        pwOut.write(attribute("FPMIT", filePermission == null ? "" : filePermission));
        String extType = backupFile.getExtType();
        pwOut.write(attribute("ETYPE", null == extType ? "" : extType));
        String displayName = backupFile.getDisplayName();
        // Unsafe display names are dropped rather than encoded; any non-null remainder is then
        // always Base64-encoded, so EDN has no companion flag.
        if (StringUtil.isXmlUnsafe(displayName)) {
            displayName = "";
        }
        pwOut.write(attribute("EDN", displayName == null ? "" : encodeText(displayName)));
        String actualOrgFileSize = backupFile.getActualOrgFileSize();
        pwOut.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));
        pwOut.write(attribute("BJOB", backupFile.getBackupJob()));
        pwOut.write(attribute("CDP", backupFile.getCdp() ? "Y" : "N"));
        pwOut.write(attribute("DJOB", backupFile.getInBackupJob()));
        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TYPE", backupFile.getFileSystemObjectType()));

        // Unlike writeNode, this method never Base64-encodes link targets and writes no ESLTAR or
        // ESLTARC flags.
        String targetPath = backupFile.getFileSystemObjectTargetPath();
        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : targetPath));

        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", backupFile.getFileSystemObjectTargetType()));

        String canonicalPath = backupFile.getFileSystemObjectTargetCanonicalPath();
        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : canonicalPath));
        pwOut.write("/>"); // Tag closing for both DIR and FILE
    }

    /**
     * Wraps a walk of the given top-level entries in a ROOT element, and a null iterator yields an
     * empty ROOT. Any exception, including an IOException from the writer, propagates unwrapped
     * through rethrow even though the method declares none, so callers must catch Exception or
     * Throwable to see it.
     */
    void writeTree(final Writer pwOut, final Iterator backupFileIter, final BackupSetSystem bs, final String jobType,
                   boolean encodeName, boolean encodeSubject, boolean encodeFrom, boolean encodeTo,
                   final BackupFileIterator fileIterator, boolean paramHSR, String logContext) {
        try {
            pwOut.write("<ROOT>");

            while (backupFileIter != null && backupFileIter.hasNext()) {
                BackupFile iterBF = (BackupFile) backupFileIter.next();

                // A top-level directory first gets a self-closing DR summary, then writeNode
                // writes it again as an open D element with its contents; a top-level file goes
                // straight to writeNode.
                if (iterBF.isDir()) {
                    String fullPath = iterBF.getFullPath();
                    pwOut.write("<DR");
                    // Here only XML-unsafe paths trigger encoding; line breaks alone do not.
                    if (encodeName && StringUtil.isXmlUnsafe(fullPath)) {
                        pwOut.write(attribute("E", "Y"));
                        pwOut.write(attribute("N", encodeText(fullPath)));
                    } else {
                        pwOut.write(attribute("E", "N"));
                        pwOut.write(attribute("N", fullPath));

                    }

                    // Unsafe permissions are logged against the backup set owner and replaced by
                    // an empty string.
                    String filePermission = sanitizeFilePermission(bs, jobType, fullPath, iterBF.getFilePermission(), logContext);

                    pwOut.write(attribute("FPMIT", null == filePermission ? "" : filePermission));
                    String extType = iterBF.getExtType();
                    pwOut.write(attribute("ETYPE", null == extType ? "" : extType));
                    String displayName = iterBF.getDisplayName();
                    // Display names unsafe for XML are sent as empty
                    if (StringUtil.isXmlUnsafe(displayName)) {
                        displayName = "";
                    }
                    pwOut.write(attribute("EDN", displayName == null ? "" : encodeText(displayName)));
                    String actualOrgFileSize = iterBF.getActualOrgFileSize();
                    pwOut.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));
                    pwOut.write("/>");
                }

                writeNode(pwOut, iterBF, bs, jobType, encodeName, encodeSubject,
                                encodeFrom, encodeTo, fileIterator, paramHSR, logContext);
            }
            pwOut.write("</ROOT>");
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes one entry. A directory becomes an open D element containing its children, and a
     * completed file becomes a self-closing F element. Incomplete files and null entries write
     * nothing. Directory contents are read by pointing the shared fileIterator at the directory's
     * list from bs.
     */
    private void writeNode(final Writer pwOut, final BackupFile backupFile, final BackupSetSystem bs, final String jobType,
                           boolean encodeName, boolean encodeSubject, boolean encodeFrom, boolean encodeTo,
                           final BackupFileIterator fileIterator, boolean paramHSR, String logContext) throws IOException {
        // Code segment takes every 512 writes before flushing output stream
        if ((++writeCount & 0x1ff) == 0) {
            pwOut.flush();
        }

        // Collects child directories whose expansion waits until this directory's children have
        // all been read; it is created before the null check and is simply discarded on the early
        // return.
        List dirExtList = new Vector(10, 10);

        if (backupFile == null) {
            return;
        }

        // Anything that is not a plain file takes this branch, so it is written as a D element and
        // expanded through a file list from bs.
        if (!backupFile.isFile()) {
            String fullPath = backupFile.getFullPath();
            pwOut.write("<D");
            if (encodeName && StringUtil.isXmlUnsafe(fullPath)) {
                pwOut.write(attribute("E", "Y"));
                pwOut.write(attribute("N", encodeText(fullPath)));
            } else {
                pwOut.write(attribute("E", "N"));
                pwOut.write(attribute("N", fullPath));
            }

            String filePermission = sanitizeFilePermission(bs, jobType, fullPath, backupFile.getFilePermission(), logContext);
            // attribute writes a null value as empty, so permission and type need no explicit null
            // check here.
            pwOut.write(attribute("FPMIT", filePermission));

            String extType = backupFile.getExtType();
            pwOut.write(attribute("ETYPE", extType));
            String displayName = backupFile.getDisplayName();

            if (StringUtil.isXmlUnsafe(displayName)) {
                displayName = "";
            }
            pwOut.write(attribute("EDN", displayName == null ? "" : encodeText(displayName)));

            String actualOrgFileSize = backupFile.getActualOrgFileSize();
            pwOut.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

            pwOut.write(attribute("CDP", backupFile.getCdp() ? "Y" : "N"));
            pwOut.write(attribute("FILE_SYSTEM_OBJECT_TYPE", backupFile.getFileSystemObjectType()));

            String targetPath = backupFile.getFileSystemObjectTargetPath();
            // Target paths are encoded when always required or when unsafe for XML
            if (BfsSettings.ALWAYS_ENCODE_LINK_TARGET || StringUtil.isXmlUnsafe(targetPath)) {
                pwOut.write(attribute("ESLTAR", "Y"));
                pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : encodeText(targetPath)));
            } else {
                pwOut.write(attribute("ESLTAR", "N"));
                pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : targetPath));
            }

            pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", backupFile.getFileSystemObjectTargetType()));

            String canonicalPath = backupFile.getFileSystemObjectTargetCanonicalPath();
            if (BfsSettings.ALWAYS_ENCODE_LINK_TARGET || StringUtil.isXmlUnsafe(canonicalPath)) {
                pwOut.write(attribute("ESLTARC", "Y"));
                pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : encodeText(canonicalPath)));
            } else {
                pwOut.write(attribute("ESLTARC", "N"));
                pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : canonicalPath));
            }
            // Unlike DR and F, this element is left open; the closing tag is written after all
            // children and nested directories.
            pwOut.write(">");

            Object pending = null;
            // PathFileIterator takes the directory path along with the list; other iterators take
            // the list alone.
            BackupFileList fileList = bs.getFileList(jobType, fullPath);
            if (fileIterator instanceof PathFileIterator) {
                fileIterator.setSourceWithPath(fileList, fullPath);
            } else {
                fileIterator.setSource(fileList);
            }

            // The iterator is shared with recursive calls, which repoint it at another list. Files
            // are written inline because the file branch never touches the iterator, while
            // directories wait in dirExtList until this loop ends.
            while (fileIterator.hasNext()) {
                BackupFile bfChild = (BackupFile) fileIterator.next();
                if (bfChild == null) {
                    throw new IOException("[XmlTree.generate] bfChild should never be null");
                }
                // Only completed files with a checksum other than -2 are written; skipped files
                // leave no trace in the output.
                if (!bfChild.isDir()) {
                    if (bfChild.isCompleted()) {
                        if (bfChild.getChecksum() != -2L) {
                            writeNode(pwOut, bfChild, bs, jobType, encodeName, encodeSubject, encodeFrom, encodeTo, fileIterator, paramHSR, logContext);
                        }
                    }
                } else {
                    String childPath = bfChild.getFullPath();
                    // Each child directory is first listed here as a self-closing DR entry within
                    // this D element.
                    pwOut.write("<DR");
                    // Like writeFile, this test also encodes names that contain line feeds or
                    // carriage returns.
                    if (encodeName && (StringUtil.isXmlUnsafe(childPath) || childPath.indexOf('\n') != -1 || childPath.indexOf('\r') != -1)) {
                        pwOut.write(attribute("E", "Y"));
                        pwOut.write(attribute("N", encodeText(childPath)));
                    } else {
                        pwOut.write(attribute("E", "N"));
                        pwOut.write(attribute("N", childPath));
                    }

                    String childPermission = sanitizeFilePermission(bs, jobType, childPath, bfChild.getFilePermission(), logContext);
                    pwOut.write(attribute("FPMIT", null == childPermission ? "" : childPermission));

                    String childExtType = bfChild.getExtType();
                    pwOut.write(attribute("ETYPE", null == childExtType ? "" : childExtType));

                    String childDisplayName = bfChild.getDisplayName();
                    if (StringUtil.isXmlUnsafe(childDisplayName)) {
                        childDisplayName = "";
                    }

                    pwOut.write(attribute("EDN", childDisplayName == null ? "" : encodeText(childDisplayName)));

                    String childActualOrgFileSize = bfChild.getActualOrgFileSize();
                    pwOut.write(attribute("AOSIZE", null == childActualOrgFileSize ? "" : childActualOrgFileSize));

                    // These link attributes are read from the child directory itself.
                    pwOut.write(attribute("FILE_SYSTEM_OBJECT_TYPE", bfChild.getFileSystemObjectType()));

                    String parentTargetPath = bfChild.getFileSystemObjectTargetPath();
                    if (BfsSettings.ALWAYS_ENCODE_LINK_TARGET || StringUtil.isXmlUnsafe(parentTargetPath)) {
                        pwOut.write(attribute("ESLTAR", "Y"));
                        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", parentTargetPath == null ? "" : encodeText(parentTargetPath)));
                    } else {
                        pwOut.write(attribute("ESLTAR", "N"));
                        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", parentTargetPath == null ? "" : parentTargetPath));
                    }

                    pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", bfChild.getFileSystemObjectTargetType()));

                    String parentCanonicalPath = bfChild.getFileSystemObjectTargetCanonicalPath();
                    if (BfsSettings.ALWAYS_ENCODE_LINK_TARGET || StringUtil.isXmlUnsafe(parentCanonicalPath)) {
                        pwOut.write(attribute("ESLTARC", "Y"));
                        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
                                            parentCanonicalPath == null ? "" : encodeText(parentCanonicalPath)));
                    } else {
                        pwOut.write(attribute("ESLTARC", "N"));
                        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH",
                                            parentCanonicalPath == null ? "" : parentCanonicalPath));
                    }
                    pwOut.write("/>");

                    // A child whose path equals this directory's path plus its separator, such as
                    // /data/ under /data, is listed but not queued, so the directory is not
                    // expanded inside itself.
                    String separator = PlatformFileUtil.getSeparator(fullPath);
                    if (!(fullPath + separator).equals(bfChild.getFullPath()))
                        dirExtList.add(bfChild);
                }
            }

            // Each queued child directory is now expanded as a nested D element, which may repoint
            // fileIterator now that this directory's loop is finished.
            Iterator itDirs = dirExtList.iterator();
            while (itDirs.hasNext()) {
                BackupFile bfExt = (BackupFile) itDirs.next();
                writeNode(pwOut, bfExt, bs, jobType, encodeName, encodeSubject,
                                encodeFrom, encodeTo, fileIterator, paramHSR, logContext);
            }
            dirExtList.clear();

            // Closes the D element opened above, so nested directories appear inside their parent.
            pwOut.write("</D>");
            return;
        }

        // Incomplete files write nothing, which matches the filter applied to children in the
        // directory loop.
        if (!backupFile.isCompleted()) {
            return;
        }

        String name = backupFile.getName();
        String fullPath = backupFile.getFullPath();
        pwOut.write("<F");
        // Raw text is used only when the full path is XML-safe and either encoding is off or the
        // name is safe and free of line breaks. An unsafe full path forces Base64 for both N and
        // FFULLPATH even when encodeName is false. For example, with encodeName false, a safe name
        // under an unsafe directory path still gets E set to Y.
        if ((!encodeName
                    || (!StringUtil.isXmlUnsafe(name) && name.indexOf('\n') == -1 && name.indexOf('\r') == -1))
                    && (!StringUtil.isXmlUnsafe(fullPath))) {
            pwOut.write(attribute("E", "N"));
            pwOut.write(attribute("N", name));
            pwOut.write(attribute("FFULLPATH", fullPath == null ? "" : fullPath));
        } else {
            pwOut.write(attribute("E", "Y"));
            pwOut.write(attribute("N", encodeText(name)));
            pwOut.write(attribute("FFULLPATH", fullPath == null ? "" : encodeText(fullPath)));
        }
        pwOut.write(attribute("T", backupFile.getLastModified()));
        pwOut.write(attribute("R", backupFile.getChecksum()));
        pwOut.write(attribute("V", backupFile.getClientVersion()));
        pwOut.write(attribute("C", backupFile.getCrypto()));
        pwOut.write(attribute("S", backupFile.getOriginalFileSize()));
        pwOut.write(attribute("B", backupFile.getDeltaBlockSize()));
        pwOut.write(attribute("D", backupFile.getNumOfDeltaMade()));

        String mailId = backupFile.getExMailId();
        pwOut.write(attribute("MID", mailId == null ? "" : mailId));
        String mailFrom = backupFile.getExMailFrom();
        if (encodeFrom && StringUtil.isXmlUnsafe(mailFrom)) {
            pwOut.write(attribute("EMFROM", "Y"));
            pwOut.write(attribute("MFROM", mailFrom == null ? "" : encodeText(mailFrom)));
        } else {
            pwOut.write(attribute("EMFROM", "N"));
            pwOut.write(attribute("MFROM", mailFrom == null ? "" : mailFrom));
        }

        String mailTo = backupFile.getExMailTo();
        if (encodeTo && StringUtil.isXmlUnsafe(mailTo)) {
            pwOut.write(attribute("EMTO", "Y"));
            pwOut.write(attribute("MTO", mailTo == null ? "" : encodeText(mailTo)));
        } else {
            pwOut.write(attribute("EMTO", "N"));
            pwOut.write(attribute("MTO", mailTo == null ? "" : mailTo));
        }

        String mailSubject = backupFile.getExMailSubject();
        if (mailSubject == null) {
            mailSubject = "";
        }
        if (encodeSubject && StringUtil.isXmlUnsafe(mailSubject)) {
            pwOut.write(attribute("EMSUB", "Y"));
            pwOut.write(attribute("MSUB", encodeText(mailSubject)));
        } else {
            pwOut.write(attribute("EMSUB", "N"));
            pwOut.write(attribute("MSUB", mailSubject));
        }

        String receivedDate = backupFile.getExMailRecievedDate();
        pwOut.write(attribute("MRDATE", receivedDate == null ? "" : receivedDate));

        String sentDate = backupFile.getExMailSentDate();
        pwOut.write(attribute("MSDATE", sentDate == null ? "" : sentDate));

        // The permission warning for a file is logged with its bare name, not its full path.
        String filePermission = sanitizeFilePermission(bs, jobType, name, backupFile.getFilePermission(), logContext);
        pwOut.write(attribute("FPMIT", filePermission == null ? "" : filePermission));

        String extType = backupFile.getExtType();
        pwOut.write(attribute("ETYPE", null == extType ? "" : extType));

        String displayName = backupFile.getDisplayName();
        if (StringUtil.isXmlUnsafe(displayName)) {
            displayName = "";
        }
        pwOut.write(attribute("EDN", displayName == null ? "" : encodeText(displayName)));

        String actualOrgFileSize = backupFile.getActualOrgFileSize();
        pwOut.write(attribute("AOSIZE", null == actualOrgFileSize ? "" : actualOrgFileSize));

        pwOut.write(attribute("CDP", backupFile.getCdp() ? "Y" : "N"));

        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TYPE", backupFile.getFileSystemObjectType()));

        String targetPath = backupFile.getFileSystemObjectTargetPath();
        if (BfsSettings.ALWAYS_ENCODE_LINK_TARGET || StringUtil.isXmlUnsafe(targetPath)) {
            pwOut.write(attribute("ESLTAR", "Y"));
            pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : encodeText(targetPath)));
        } else {
            pwOut.write(attribute("ESLTAR", "N"));
            pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : targetPath));
        }

        pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", backupFile.getFileSystemObjectTargetType()));

        String canonicalPath = backupFile.getFileSystemObjectTargetCanonicalPath();
        if (BfsSettings.ALWAYS_ENCODE_LINK_TARGET || StringUtil.isXmlUnsafe(canonicalPath)) {
            pwOut.write(attribute("ESLTARC", "Y"));
            pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : encodeText(canonicalPath)));
        } else {
            pwOut.write(attribute("ESLTARC", "N"));
            pwOut.write(attribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : canonicalPath));
        }


        // F elements written here carry FSIZE, INBJOB, FULLINBJOB and REVERSELINK, which writeFile
        // does not write, and keep the name and full path in separate attributes.
        pwOut.write(attribute("Y", backupFile.getType()));

        pwOut.write(attribute("FSIZE", backupFile.getFileSize()));
        pwOut.write(attribute("INBJOB", backupFile.getInBackupJob()));
        pwOut.write(attribute("FULLINBJOB", backupFile.getLongFullBackupJob()));
        pwOut.write(attribute("BJOB", backupFile.getBackupJob()));
        pwOut.write(attribute("TARGET", backupFile.getTarget()));
        pwOut.write(attribute("REVERSELINK", backupFile.getReverseLink()));
        pwOut.write("/>");
    }

    /**
     * Writes a flat, non-recursive list inside ROOT with every encode flag on, then flushes once
     * at the end. Every element of the list must be a BackupFile, or the cast throws
     * ClassCastException.
     */
    public final void writeAll(ArrayList backupFiles, final Writer pwOut) throws IOException {
        pwOut.write("<ROOT>");

        Iterator iterator = backupFiles.iterator();

        while (iterator.hasNext()) {
            BackupFile backupFile = (BackupFile) iterator.next();
            writeFile(pwOut, backupFile, true, true, true, true);
        }

        pwOut.write("</ROOT>");
        pwOut.flush();
    }

    /**
     * Returns the Base64 form of the text's UTF-8 bytes, or an empty string for null. Readers
     * learn to decode it from the accompanying Y flag, except for EDN, which is always encoded.
     */
    private static String encodeText(String text) {
        try {
            if (text == null) {
                return "";
            }
            byte bytes[] = text.getBytes("UTF8");
            return Base64Codec.encode(bytes);
        } catch (Throwable thrown) {
            // Any failure from the charset lookup or the codec escapes unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Formats the number in decimal; for example, key R with value 12345 gives R="12345" with
     * spaces on both sides.
     */
    private static final String attribute(String key, long value) {
        return attribute(key, Long.toString(value));
    }

    /**
     * Builds one attribute with a leading and a trailing space; for example, key E with value N
     * gives a space, E="N", then a space. The value is XML-escaped and a null value is written as
     * empty. Adjacent attributes are therefore separated by two spaces, which XML allows.
     */
    private static final String attribute(String key, String value) {
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=\"");
        if (value == null) {
            buffer.append("");
        } else {
            buffer.append(StringUtil.escapeXml(value));
        }
        buffer.append("\" ");
        return buffer.toString();
    }

    /**
     * Returns the permission unchanged when it is XML-safe. Otherwise it logs a backup warning and
     * returns an empty string. The warning is tagged with the owner's home directory and name,
     * looked up through the server's user manager, plus the set id and job type.
     */
    private static final String sanitizeFilePermission(BackupSetSystem bs, String jobType,
                                                       String path, String permission, String logContext) {
        // Permissions unsafe for XML are logged and replaced by an empty string
        if (StringUtil.isXmlUnsafe(permission)) {
            String ownerName = bs.getOwnerName();
            User user = ServerContext.getUserManager().getUser(ownerName, false);
            String backupSetId = bs.getBackupSetId();
            String message = MessageFormat.format("File permission ({0}) for path ({1}) contains characters unsafe for XML. Empty string file permission is now being sent to backup client.",
                                                permission, path);

            ServerContext.getLogger().logBackupWarning(user.getHomeDir(), user.getName(), backupSetId, jobType, message, logContext);

            return "";
        } else {
            return permission;
        }
    }

    /**
     * Casts any throwable to an inferred unchecked type parameter, letting checked exceptions pass
     * through callers that do not declare them. It always throws; its return type exists only so
     * callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
