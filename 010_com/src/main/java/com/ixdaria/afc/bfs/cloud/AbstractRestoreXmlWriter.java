package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileConstants;
import com.ixdaria.afc.bfs.BackupFileQueryResult;
import com.ixdaria.afc.bfs.BackupFileSource;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.bfs.RestoreFileSelection;
import com.ixdaria.afc.bfs.RestoreFilter;
import com.ixdaria.afc.bfs.RestoreOptions;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.microsoft.MssqlPartialNames;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BytesEncoder;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class AbstractRestoreXmlWriter
    implements CloudRestoreTarget,IConstant
{
    private final static String debugProperty = System.getProperty("com.ixdaria.afc.bfs.RestoreXML.debug");
    /**
     * The property is read once when the class loads, and debug lines go to standard output.
     */
    private final static boolean debugEnabled = ("true".equalsIgnoreCase(debugProperty))? true: false;

    protected BackupFileSource backupFileSource = null;
    protected String rootPath = null;
    protected String backupRoot = null;
    private String startPath = null;
    private String pathSeparator = null;
    private Writer writer = null;
    private RestoreOptions restoreOptions = null;
    private boolean encryptPaths = false;
    private boolean encryptMailFields = false;
    private boolean encryptFullPaths = false;
    private boolean includeSystemState = false;
    private boolean cancelled = false;
    private File tempDir = null;
    private Collection rootNames = null;
    private boolean encryptLinkTargets = false;
    private static int flushCounter = 0;

    /**
     * Constructor
     *
     * @param	backupFileSource BackupFileSource to be used to get the list of backup files
     * @param	rootPath	Root of the backupset to be restored from
     * @param	backupRoot	Value written as the parent attribute of each file tag
     * @param	startPath	The starting job used to list the backup files
     * @param	pathSeparator	Path separator of the OS
     * @param	writer	Writer object to be used to write to
     * @param	encryptPaths	flag for, if file path should be encrypted
     * @param	encryptMailFields	flag for, if mail fields should be encrypted
     * @param	includeSystemState	flag for, if system state entries are always included
     * @param	tempDir	Temp directory to be used for creating temporary BDB tables
     * @param	encryptLinkTargets	flag for, if file system object target paths should be encrypted
     * @param	encryptFullPaths	flag for, if complete names should be encrypted
     * @param	restoreOptions	options of the restore
     */
    public AbstractRestoreXmlWriter(BackupFileSource backupFileSource, String rootPath, String backupRoot, String startPath, String pathSeparator, Writer writer,
        boolean encryptPaths, boolean encryptMailFields, boolean includeSystemState, File tempDir, boolean encryptLinkTargets, boolean encryptFullPaths,
        RestoreOptions restoreOptions)
    {
        super();

        this.backupFileSource = backupFileSource;
        this.rootPath = rootPath;
        this.backupRoot = backupRoot;
        this.startPath = startPath;
        this.pathSeparator = pathSeparator;
        this.writer = writer;
        this.restoreOptions = restoreOptions;
        this.encryptPaths = encryptPaths;
        this.encryptMailFields = encryptMailFields;
        this.includeSystemState = includeSystemState;
        this.tempDir = tempDir;
        rootNames = null;
        this.encryptLinkTargets = encryptLinkTargets;
        this.encryptFullPaths = encryptFullPaths;
            if (backupFileSource != null) {
                rootNames = backupFileSource.getRootNames();
                // The root names are sorted in place, so getRootNames must return a modifiable
                // List. A null source leaves rootNames null.
                Collections.sort((List)rootNames, BackupFileConstants.NAME_ORDER);
            }
    }

    /******************************************************************************
     *	Procedure:	cancel
     *	Desc:	This procedure allows the RestoreXML writer to be cancelled;
     *			the running writeDocument call then stops listing further files
     *	Params:	none
     *	Returns: n/a
     *	Exceptions:  n/a
     ******************************************************************************/
    public void cancel() {
        cancelled = true;
    }

    /******************************************************************************
     *	Procedure:	writeDocument
     *	Desc:	This procedure loops through all the backup files and writes them to the
     *			Writer object given in the contructor
     *	Params:	none
     *	Returns: n/a
     *	Exceptions:  IOException
     ******************************************************************************/
    public void writeDocument() throws IOException {
        String path = "";
        // ROOT is opened before the try and closed in the finally, so the output ends with a
        // closing tag even after a failure or a cancel.
        writeRootStart(writer);
        try {
            BdbTempTable parents = createParentsTable();
            try {
                // flushCounter is static and shared by all instances. It is reset for each run and
                // only paces the table flushes.
                flushCounter = 0;
                walkBackupTree("", parents, "", startPath);
            } finally {
                // parents is closed before any ERROR tag is written.
                parents.close();
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            if (msg == null)
                msg = ex.getClass().getName();
            // The message serves as both path and reason of the ERROR tag. A missing message falls
            // back to the exception class name.
            writeErrorTag(writer, msg, msg);
            // Rethrowing ex as Exception compiles only because the try can throw nothing but
            // IOException or unchecked exceptions. Adding another checked call inside the try
            // breaks this.
            throw ex;
        } finally {
            writeRootEnd(writer);
        }
    }

    /**
     * writeDeltaChain
     *
     * @param	backupFileSource	BackupFileSource object
     * @param	writer	Writer object to be used to write to
     * @param	parent	parent node of the file
     * @param	bf	BackupFile object for the delta file
     * @param	encryptPath	flag for, if file path should be encrypted
     * @param	encryptMailFields	flag for, if mail fields should be encrypted
     * @param	extra	extra value passed on for each delta file
     * @param	encryptSystemPaths	flag for, if file system object target paths should be encrypted
     * @throws	IOException
     */
    private static void writeDeltaChain(BackupFileSource backupFileSource, Writer writer, String parent, BackupFile bf, boolean encryptPath, boolean encryptMailFields, String extra, boolean encryptSystemPaths)
        throws IOException
    {
        ArrayList bList = new ArrayList(128);
        // collectDeltaChain has already written an ERROR tag when the chain cannot be completed,
        // so nothing more is written for this file.
        if (!collectDeltaChain(backupFileSource, writer, bList, bf)) {
            return;
        }

			// Note: SummaryFile is a dummy entry to wrap up the actual delta chain
			BackupFile sf = new BackupFile((BackupFile)bList.get(0));      // Use to clone the FullPath attribute
			sf.setBackupJob("Dummy");
			sf.setType("F");
			sf.setCrypto("Dummy");
			sf.setFileSize(0);

			// Write out delta df pairs
			BackupFile df = null;
			// Each chain element is written paired with the element after it, and the last element
			// is paired with the summary entry sf. Example: bList [delta3, delta2, full] gives the
			// rows (delta3, delta2), (delta2, full), (full, sf). So n elements always produce n
			// rows, and the loop ends through the return, not through its condition.
			for(Iterator it = bList.iterator();
					df != null || it.hasNext(); )
			{
				if ( df == null )
					df = (BackupFile) it.next();

				BackupFile bf2;
				if ( it.hasNext() )
					bf2 = (BackupFile) it.next();
				else
					bf2 = sf;        // Use the bf2 as the summary entry

				// Write out this delta df row
				writeDeltaFile(backupFileSource, writer, parent, df, bf2, encryptPath, encryptMailFields, extra, true, encryptSystemPaths);

				// It will exit after we write out the sf
				if ( bf2 == sf )
					return;
				df = bf2;

			}
    }

    /**
     * Writes one row of a delta chain. df is the element itself; bf2 is the next older element, or
     * the summary entry for the last one. showJobs only decides whether system object attributes
     * are written.
     */
    public static void writeDeltaFile(BackupFileSource backupFileSource, Writer writer, String parent, BackupFile df, BackupFile bf2, boolean encryptPath, boolean encryptMailFields, String extra, boolean showJobs, boolean encryptSystemPaths)
        throws IOException
    {
        String lastModified = df.getLastModified();
        boolean deleted = df.isDeleted();

        long tVal = Long.parseLong(lastModified);

        // lastModified holds either epoch milliseconds or a 17-digit yyyyMMddHHmmssSSS stamp. Any
        // stamp in that pattern from year 1970 on exceeds this bound, and epoch milliseconds stay
        // far below it, so the bound tells the two apart. A stamp that fails to parse becomes "0".
        // A non-numeric value already fails in Long.parseLong with NumberFormatException.
        if (tVal > 19700000000000000L) {
          TimeZone tz = TimeZone.getDefault();
          Date d = DateParser.parse(lastModified, "yyyyMMddHHmmssSSS", Locale.US, tz);
          if (d != null) {
            lastModified = Long.toString(d.getTime());
          } else {
            lastModified = "0";
          }
        }

		  String inBackupJob = df.getInBackupJob();
        if (df.isFile()) {
            deleted = df.isLogicallyDeleted() || deleted;

        }

        if (debugEnabled) {
          String path = df.getFullPath();
          String msg = "[RestoreXML.writeDeltaFile] FullPath=" + path;
          System.out.println(msg);
        }

        String type = df.getType();
        // FT, R, Z and ENCRYPT_KEY below describe bf2, not df.
        String type2 = bf2.getType();

        // Write bs_FILE table row start tag
        writer.write("<F");

        // Write parent
        writer.write(toStringAttribute("E", parent));

        // Write in backup job
        writer.write(toStringAttribute("J", inBackupJob));

        // Write deleted flag
        writer.write(toFlagAttribute("D", deleted));



        // Write file name
        String path = df.getFullPath();
        // With encryptPath set, ENCODE_ALL forces encoding of every path; otherwise only paths
        // that need encoding are encoded.
        if (encryptPath && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(path))) {
          writer.write(toStringAttribute("ENCRYPT", "Y"));
          writer.write(toStringAttribute("N", encodeValue(path)));
        }
        else {
          writer.write(toStringAttribute("ENCRYPT", "N"));
          writer.write(toStringAttribute("N", path));
        }

        // Write last modified
        writer.write(toStringAttribute("T", lastModified));

        // File size
        if (backupFileSource instanceof FileSizeBackupFileSource) {
	          writer.write(toLongAttribute("S", df.getFileSize()));
         } else {
	          writer.write(toLongAttribute("S", df.getDataSize()));
         }

        // Write original file size
        writer.write(toStringAttribute("O", df.getOriginalFileSize()));

        // Write crypto
        writer.write(toStringAttribute("C", df.getCrypto()));

        // Write type
        writer.write(toStringAttribute("Y", type));

        // Write backup job
          writer.write(toStringAttribute("DJOB", df.getBackupJob()));

        // Write full backup job
        writer.write(toStringAttribute("B", df.getFullBackupJob()));

        // Write "Full type" (only used for delta files)
        writer.write(toStringAttribute("FT", type2));

        // Write crypto
        writer.write(toStringAttribute("R", bf2.getCrypto()));

        // File size
          if (backupFileSource instanceof FileSizeBackupFileSource) {
	          writer.write(toLongAttribute("Z", bf2.getFileSize()));
         } else {
	          writer.write(toLongAttribute("Z", bf2.getDataSize()));
         }

        // MID
        String mid = df.getExMailId();
        writer.write(toStringAttribute("MID", (mid == null? "" : mid)));

        // EMFROM is encrypted?
        String field = df.getExMailFrom();
        if (encryptMailFields && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
          writer.write(toStringAttribute("EMFROM", "Y"));
          writer.write(toStringAttribute("MFROM", (field == null? "" : encodeValue(field))));
        }
        else {
          writer.write(toStringAttribute("EMFROM", "N"));
          writer.write(toStringAttribute("MFROM", (field == null? "" : field)));
        }

        // EMTO is encrypted?
        field = df.getExMailTo();
        if (encryptMailFields && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
          writer.write(toStringAttribute("EMTO", "Y"));
          writer.write(toStringAttribute("MTO", (field == null? "" : encodeValue(field))));
        }
        else {
          writer.write(toStringAttribute("EMTO", "N"));
          writer.write(toStringAttribute("MTO", (field == null? "" : field)));
        }

        // EMSUB is encrypted?
        field = df.getExMailSubject();
        if (field == null)
         field = "";
        if (encryptPath && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
          writer.write(toStringAttribute("EMSUB", "Y"));
          writer.write(toStringAttribute("MSUB", encodeValue(field)));
        }
        else {
          writer.write(toStringAttribute("EMSUB", "N"));
          writer.write(toStringAttribute("MSUB", field));
        }

        // MRDATE
        String dt = df.getExMailRecievedDate();
        writer.write(toStringAttribute("MRDATE", (dt == null? "" : dt)));

        // MSDATE
        dt = df.getExMailSentDate();
        writer.write(toStringAttribute("MSDATE", (dt == null? "" : dt)));

        // Write File Permission
        String filePermission = df.getFilePermission();
        	if (StringUtil.needsEncoding(filePermission)) 
            	filePermission = "";
        	writer.write(toStringAttribute("FPMIT", (filePermission == null ? "" : filePermission)));

        // File Extended Type
        String fileExType = df.getExtType();
        writer.write(toStringAttribute("ETYPE", (fileExType == null ? "" : fileExType)));

        // Write ExDisplayName
        String dn = df.getDisplayName();
        	if (StringUtil.needsEncoding(dn))
            	dn = "";
        writer.write(toStringAttribute("EDN", (dn == null ? "" : encodeValue(dn))));

        // Write Actual Original File Size
        String actualOrgFileSize = df.getActualOrgFileSize();
        writer.write(toStringAttribute("AOSIZE", (actualOrgFileSize == null ? "" : actualOrgFileSize)));

        // Write encrypt key
        String encryptKey = bf2.getEncryptKey();
        writer.write(toStringAttribute("ENCRYPT_KEY", (encryptKey == null ? "" : encryptKey)));

        // Write CompleteName
        writer.write(toStringAttribute("CN", df.getFullPath()));

        // Write System Object Attributes
        if (showJobs) {
          writeSystemObjectAttributes(df, writer, encryptSystemPaths);
        }

        // Write File Tag version
        writer.write(toStringAttribute("FILE_TAG_VERSION", df.getVersion()));

        // Write Raw File Checksum Value
        writer.write(toStringAttribute("RAW_FILE_CHECKSUM_VALUE", df.getRawFileChecksumValue()));

        // Write Delta Block Size
        writer.write(toLongAttribute("FILE_TAG_DELTA_BLOCK_SIZE", df.getDeltaBlockSize()));

        // Write checksum
        writeChecksum(df, writer);

        writer.write("/>");

    }

    /**
     * Public entry point for a single entry, using this writer's restore options. Returns true
     * when a delta chain was written or when link targets were found or already expanded.
     */
    public final boolean writeFile(
            Writer writer,
            String parent,
            BackupFile bf,
            boolean encryptPath,
            boolean encryptMailFields,
            boolean showJobs,
            boolean showDirJobs,
            boolean mergeDelta,
            String extra,
            Collection rootNames,
            String sRightAfterJob,
            boolean encryptSystemPaths,
            boolean encryptCompleteName,
            BdbTempTable parents)
            throws IOException
    {
        return writeFileWithOptions(
                writer,
                parent,
                bf,
                encryptPath,
                encryptMailFields,
                showJobs,
                showDirJobs,
                mergeDelta,
                extra,
                rootNames,
                sRightAfterJob,
                encryptSystemPaths,
                encryptCompleteName,
                parents,
                restoreOptions);
    }

    private boolean writeFileWithOptions(Writer writer, String parent, BackupFile bf, boolean encryptPath,
                                        boolean encryptMailFields, boolean showJobs, boolean showDirJobs,
                                        boolean mergeDelta, String extra, Collection rootNames, String sRightAfterJob,
                                        boolean encryptSystemPaths, boolean encryptCompleteName, BdbTempTable parents,
                                        RestoreOptions options)
            throws IOException
    {
        return writeFileEntry(backupFileSource, writer, parent, bf, encryptPath,
                             encryptMailFields, showJobs, showDirJobs,
                             mergeDelta, extra, rootNames, sRightAfterJob,
                             encryptSystemPaths, encryptCompleteName,
                             parents,
                             options);
    }

    private static boolean writeFileEntry(BackupFileSource backupFileSource, Writer writer, String parent,
                                         BackupFile bf, boolean encryptPath, boolean encryptMailFields,
                                         boolean showJobs, boolean showDirJobs, boolean mergeDelta,
                                         String extra, Collection rootNames, String sRightAfterJob,
                                         boolean encryptSystemPaths, boolean encryptCompleteName,
                                         BdbTempTable parents, RestoreOptions options)
            throws IOException
    {
        String inBackupJob = bf.getInBackupJob();

        boolean deleted = bf.isDeleted();

        String lastModified = bf.getLastModified();

        long tVal = Long.parseLong(lastModified);
        // Same conversion as in writeDeltaFile: a stamp in yyyyMMddHHmmssSSS form becomes epoch
        // milliseconds, with "0" when it cannot be parsed.
        if (tVal > 19700000000000000L) {
          TimeZone tz = TimeZone.getDefault();
          Date d = DateParser.parse(lastModified, "yyyyMMddHHmmssSSS", Locale.US, tz);
          if (d != null) {
            lastModified = "" + d.getTime();
          } else {
            lastModified = "0";
          }
        }

        if (bf.isFile()) {
            // A full ("F") file from which deltas were made is flagged deleted, as is any
            // delta-deleted file.
            boolean booIDeltaMege = bf.getType().equals("F") && bf.getNumOfDeltaMade() > 0;

            deleted = bf.isLogicallyDeleted() || deleted || booIDeltaMege;
            if (bf.isDeltaDeleted()) {
              deleted = true;
            }
        }
        // Directories take only their own deleted flag, which overrides the file rules above.
        if (bf.isDir()) {
            deleted = bf.isDeleted();
        }

        String path = bf.getFullPath();

        if (debugEnabled) {
          String msg = "[RestoreXML.writeFile] FullPath=" + path;
          System.out.println(msg);
        }

        String type = bf.getType();
        // Full files and links to full files are never merged.
        if (bf.isFullBackupFile() || bf.isLink2Full()) {
            mergeDelta = false;
        }

        if (mergeDelta && bf.isFile()) {
          type = "F";
        }

        // Directory keys in parents are plain full paths. A directory already seen writes nothing
        // and returns false.
        if (bf.isDir()) {
          // Each directory is written only once
          IBptree.SimpleKey key = new IBptree.SimpleKey(path);
          if (parents.containsKey(key)) {
            return false;
          }
          IBptree.SimpleValue value = new IBptree.SimpleValue("");
          parents.put(key, value);
          // (++flushCounter & 1023) is 0 once every 1024 insertions, for example at 1024 and 2048,
          // so the table is flushed in batches.
          if ( (++flushCounter & 1023) == 0) {
              parents.flush();
          }
        }

        //Here we start to write File Tag Data.

        if (mergeDelta || (!bf.isDeltaFile() && !bf.isLink2Delta())) {
        // Write bs_FILE table row start tag
        writer.write("<F");

        // Write parent
        writer.write(toStringAttribute("E", parent));

        // Write in backup job
          if (bf.isDir()) {
            // Directories show their in-backup job when showJobs or showDirJobs is set. Otherwise
            // J is "ALL" and the job moves to B.
            if (showJobs) {
              writer.write(toStringAttribute("J", inBackupJob));
            } else if (showDirJobs) {
              writer.write(toStringAttribute("J", inBackupJob));
            } else {
              writer.write(toStringAttribute("J", "ALL"));
              writer.write(toStringAttribute("B", bf.getInBackupJob()));
            }
          } else {
                  writer.write(toStringAttribute("J", inBackupJob));
          }

        // Write deleted flag
        writer.write(toFlagAttribute("D", deleted));

          // Write file name
          String field = bf.getFullPath();
          if (encryptPath && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
              writer.write(toStringAttribute("ENCRYPT", "Y"));
              writer.write(toStringAttribute("N", encodeValue(field)));
          } else {
              writer.write(toStringAttribute("ENCRYPT", "N"));
              writer.write(toStringAttribute("N", field));
          }

        // Write last modified
        writer.write(toStringAttribute("T", lastModified));

        // File size
        if (backupFileSource instanceof FileSizeBackupFileSource) {
	          writer.write(toLongAttribute("S", bf.getFileSize()));
         } else {
	          writer.write(toLongAttribute("S", bf.getDataSize()));
         }
        if (bf.isDir()) {
            if (showJobs) {
              writer.write(toStringAttribute("DJOB", bf.getBackupJob()));
            } else if (showDirJobs){
              writer.write(toStringAttribute("DJOB", bf.getBackupJob()));
            } else if (bf.isFileSystemObjectToDir()) {
              writer.write(toStringAttribute("DJOB", bf.getBackupJob()));
            } else {
              writer.write(toStringAttribute("DJOB", "ALL"));
            }
        } else {
          writer.write(toStringAttribute("DJOB", bf.getBackupJob()));
        }

        // Write original file size
        if (mergeDelta && (bf.isDeltaFile() || bf.isLink2Delta())) {
            writer.write(toStringAttribute("O", bf.getActualOrgFileSize()));
        } else {
            writer.write(toStringAttribute("O", bf.getOriginalFileSize()));
        }

        // Write crypto
        String crypto = bf.getCrypto();
        // When merging, the algorithm is removed from the crypto flags before they are written.
        if (mergeDelta) {
          Crypto c = new Crypto();
          c.setFlags(crypto);
          c.setAlgorithm("");
          if (bf.isDeltaFile() || bf.isLink2Delta()) {
            c.setRaw(false);
          }
          crypto = c.getFlags();
        }
        writer.write(toStringAttribute("C", crypto));

          writer.write(toStringAttribute("Y", type));

        // MID
        String mid = bf.getExMailId();
        writer.write(toStringAttribute("MID", (mid == null? "" : mid)));

        // EMFROM is encrypted?
        field = bf.getExMailFrom();
        if (encryptMailFields && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
          writer.write(toStringAttribute("EMFROM", "Y"));
          writer.write(toStringAttribute("MFROM", (field == null? "" : encodeValue(field))));
        }
        else {
          writer.write(toStringAttribute("EMFROM", "N"));
          writer.write(toStringAttribute("MFROM", (field == null? "" : field)));
        }

        // EMTO is encrypted?
        field = bf.getExMailTo();
        if (encryptMailFields && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
          writer.write(toStringAttribute("EMTO", "Y"));
          writer.write(toStringAttribute("MTO", (field == null? "" : encodeValue(field))));
        }
        else {
          writer.write(toStringAttribute("EMTO", "N"));
          writer.write(toStringAttribute("MTO", (field == null? "" : field)));
        }

        // EMSUB is encrypted?
        field = bf.getExMailSubject();
        if (field == null)
         field = "";
        if (encryptPath && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(field))) {
          writer.write(toStringAttribute("EMSUB", "Y"));
          writer.write(toStringAttribute("MSUB", encodeValue(field)));
        }
        else {
          writer.write(toStringAttribute("EMSUB", "N"));
          writer.write(toStringAttribute("MSUB", field));
        }

        // MRDATE
        String dt = bf.getExMailRecievedDate();
        writer.write(toStringAttribute("MRDATE", (dt == null? "" : dt)));

        // MSDATE
        dt = bf.getExMailSentDate();
        writer.write(toStringAttribute("MSDATE", (dt == null? "" : dt)));

        // Write File Permission
        String filePermission = bf.getFilePermission();
            // A permission string that would need encoding is written as empty.
            if (StringUtil.needsEncoding(filePermission)) 
              filePermission = "";
              writer.write(toStringAttribute("FPMIT", (filePermission == null ? "" : filePermission)));

        // File Extended Type
        String fileExType = bf.getExtType();
        writer.write(toStringAttribute("ETYPE", (fileExType == null ? "" : fileExType)));

        // Write ExDisplayName
        String dn = bf.getDisplayName();
        if (StringUtil.needsEncoding(dn))
            dn = "";
        // A display name that needs encoding is blanked; any other non-null name is written
        // encoded.
        writer.write(toStringAttribute("EDN", (dn == null ? "" : encodeValue(dn))));

        // Write Actual Original File Size
        String actualOrgFileSize = bf.getActualOrgFileSize();
        writer.write(toStringAttribute("AOSIZE", (actualOrgFileSize == null ? "" : actualOrgFileSize)));

        // Write encrypt key
          String encryptKey = bf.getEncryptKey();
          writer.write(toStringAttribute("ENCRYPT_KEY", (encryptKey == null ? "" : encryptKey)));

      // Write System Object Attributes
        writeSystemObjectAttributes(bf, writer, encryptSystemPaths);

        writer.write(toFlagAttribute("MERGE_DELTA", (mergeDelta && (bf.isDeltaFile() || bf.isLink2Delta()))));

        // Write CompleteName
        field = bf.getFullPath();
        // CN is encoded only when encryptCompleteName is set and the path needs encoding.
        // ENCODE_ALL is not consulted here, unlike for N.
        if (encryptCompleteName && StringUtil.needsEncoding(field)) {
            writer.write(toStringAttribute("ENCRYPT_CN", "Y"));
            writer.write(toStringAttribute("CN", encodeValue(field)));
        } else {
            writer.write(toStringAttribute("ENCRYPT_CN", "N"));
            writer.write(toStringAttribute("CN", field));
        }


        // Write File Tag version
        writer.write(toStringAttribute("FILE_TAG_VERSION", bf.getVersion()));

        // Write Raw File Checksum Value
          writer.write(toStringAttribute("RAW_FILE_CHECKSUM_VALUE", bf.getRawFileChecksumValue()));

        // Write Delta Block Size
          writer.write(toLongAttribute("FILE_TAG_DELTA_BLOCK_SIZE", bf.getDeltaBlockSize()));

        writeChecksum(bf, writer);

        writer.write("/>");
            // Targets are expanded only with followLinks, and only for file system objects other
            // than named pipes. The return value is then whether targets were found or the link
            // was already expanded.
            if (options.isFollowLinks()) {
              if (backupFileSource == null)
                  return false;
              if (bf.isFileSystemObject() && !bf.isNamedPipe())
                  return writeSymlinkTargets(backupFileSource, writer, parent, bf, encryptPath, encryptMailFields,
                          showJobs, showDirJobs,
                          mergeDelta, extra, rootNames, sRightAfterJob,
                          encryptSystemPaths, encryptCompleteName,
                          parents, options);
            }
            return false;
        } else {
            // Unless merged, deltas and links to deltas are written as a chain of rows by writeDeltaChain instead
            // of a single F tag. true is returned even when the chain was incomplete and only an
            // ERROR tag was written.
            writeDeltaChain(backupFileSource, writer, parent, bf, encryptPath, encryptMailFields, extra, encryptSystemPaths);
            return true;
        }
    }

    /**
     * Writes the targets of a file system object (e.g. symlink) once per link.
     */
    private static boolean writeSymlinkTargets(
            BackupFileSource backupFileSource,
            Writer writer,
            String parent,
            BackupFile bfFS,
            boolean encryptPath,
            boolean encryptMailFields,
            boolean showJobs,
            boolean showDirJobs,
            boolean mergeDelta,
            String extra,
            Collection rootNames,
            String startRightAfterJob,
            boolean encryptSystemStatePaths,
            boolean encryptCompleteName,
            BdbTempTable parents,
            RestoreOptions options
    )
        throws IOException
    {
        // With no options no target can be listed, so true is returned without writing anything.
        if (options == null) {
            return true;
        }
        IBptree.SimpleKey key = new IBptree.SimpleKey("l\uffff" + bfFS.getFullPath());
        if (parents.containsKey(key)) {
          return true;
        } else {
          IBptree.SimpleValue value = new IBptree.SimpleValue("");
          parents.put(key, value);
          int flush = (++flushCounter & 1023);
          if (flush==0) {
            parents.flush();
          }
        }
        ArrayList bfLinkList = listSymlinkTargets(backupFileSource, bfFS, startRightAfterJob, options);
        // An empty result writes an INFO tag and leads to a false return; the walk itself goes on.
        if (bfLinkList.isEmpty()) {
            String msgErr = "[RestoreXML.getSymlinkTargetFiles] Failed to obtain symlink target for bfSymLink=''{0}'', sRightAfterJob=''{1}'', urs=''{2}''";
            writeInfoTag(writer, MessageFormat.format(msgErr, (backupFileSource instanceof BackupFileDescriber ? bfFS.toString((BackupFileDescriber)backupFileSource) : bfFS.toString()), startRightAfterJob, options));
        }
        Iterator it = bfLinkList.iterator();
        while (it.hasNext()) {
            BackupFile bL = (BackupFile)it.next();

            // Any exception while writing one target, including an IOException from the writer, is
            // swallowed so that the remaining targets are still attempted.
            try {
                writeFileEntry(backupFileSource, writer, parent, bL, encryptPath, encryptMailFields, showJobs, showDirJobs,
                    mergeDelta, "", rootNames, startRightAfterJob, encryptSystemStatePaths, encryptCompleteName, parents, options);
            } catch (Exception e) {
                // a target that cannot be written is skipped
            }
        }
        return ! bfLinkList.isEmpty();
    }

    private static ArrayList listSymlinkTargets(
            BackupFileSource backupFileSource,
            BackupFile bfFS,
            String startRightAfterJob,
            RestoreOptions options
    )
    {
        String linkTarget = bfFS.getFileSystemObjectTargetCanonicalPath();
        ArrayList bfLinkList = new ArrayList(32);

        // The target's parent folder is listed and searched for entries with the target's name.
        String parent = LocalFileUtil.getParent(linkTarget);
        String child = LocalFileUtil.getName(linkTarget);
        ArrayList dirList = new ArrayList(10);
        Iterator it = openFileIterator(backupFileSource, options, parent, startRightAfterJob);

        while (it.hasNext()) {
            BackupFile bfTmp = (BackupFile)it.next();

            // Only entries of the same kind as the link are considered: file to file, directory to
            // directory.
            boolean isMatched =
                ((bfFS.isFile() && bfTmp.isFile()) || (bfFS.isDir() && bfTmp.isDir()));
            if (!isMatched) {
                continue;
            } // end if

            int cmp = child.compareTo(bfTmp.getName());

            // The break assumes the iterator yields names in ascending compareTo order. A name
            // past the target ends the search.
            if (cmp < 0) {
                break;    // break out of the while loop immediately
            } else if (cmp != 0) {
                continue; // continue to next BackupFile object
            } else {
                // A directory may appear once per version. Only the first entry of each path is
                // kept, unless it is itself a file system object.
                if (bfTmp.isDir() && !bfTmp.isFileSystemObject()) {
                    String sourcePath = bfTmp.getFullPath();
                    if (dirList.contains(sourcePath)) {
                        continue;
                    } else {
                        dirList.add(sourcePath);
                    }
                } // end if
            }

            bfLinkList.add(bfTmp);
            // Pick only the first match if PIT
            if (options.getView() == IRestoreConstants.RestoreView.PIT) {
                break;
            } // end if
        } // end while
        return bfLinkList;


    }

    /**
     * collect all delta jobs to bList and returns a boolean value for whether
     * the full file can be found. True means the entire delta file chain is found.
     *
     * In this case, bList contains a full backup followed by its delta jobs
     *
     * @param	backupFileSource	BackupFileSource object
     * @param	writer	Writer object the error tag is written to
     * @param	bList	List for the delta jobs to add to
     * @param	bf	BackupFile object for the delta file
     * @throws	IOException
     * @return	boolean
     */
    private static boolean collectDeltaChain(BackupFileSource backupFileSource, Writer writer, ArrayList bList, BackupFile bf)
      throws IOException
    {
      // bf itself is always the first element, so a full backup file yields a one-element chain.
      bList.add(bf);

      if (bf.isFullBackupFile()) {
        return true;
      }

      String sPath = bf.getFullPath();
      String sRightAfterJob = bf.getInBackupJob();
      String oldJob = bf.getBackupJob();


      int matched = 0;
      BackupFileList bfDeltas =
          backupFileSource.listFileVersions(sRightAfterJob, sPath,
                IConstant.BackupFileType.FILE.getType(), false );



      String oldFullJob = bf.getFullBackupJob();

      // Walk back through the earlier versions until the full backup file is found

      Iterator it = bfDeltas.iterator();

      boolean isFullJobFound = false;
      while (it.hasNext()) {
        BackupFile bfTmp = (BackupFile)it.next();

        if (bfTmp.isChecksumPairFile() ||
            bfTmp.isLinkChecksumFile() ||
            bfTmp.isDeltaConfigFile() ) {
          continue;
        }

      String newJob = bfTmp.getBackupJob();

      // Only versions from jobs earlier than bf's own job qualify. oldJob stays bf's job for the
      // whole loop.
      if (oldJob.compareTo(newJob) <= 0) {
        continue;
      }

      // A version is taken only when its job is the one the previous link names as its full backup
      // job. Example: a delta in J3 pointing to J2, a delta in J2 pointing to J1, and a full file
      // in J1 give [J3, J2, J1]. A link whose job has already been passed before it becomes the
      // target is not revisited, so the result depends on the iteration order of bfDeltas.
      if (newJob.equals(oldFullJob) ) {
        bList.add(bfTmp);
      } else {
          continue;
      }

      // A further delta moves the target to its own full backup job. A full file or a link to a
      // full file ends the chain.
      if (!bfTmp.isFullBackupFile()  && !bfTmp.isLink2Full()) {
          oldFullJob = bfTmp.getFullBackupJob();
          continue;
      }

      isFullJobFound = true;
      matched = 1;
      break;



      }

      // matched and isFullJobFound are always set together, so this runs whenever no full file was
      // reached. v6 migrated files get a second attempt; otherwise an ERROR tag is written for the
      // path and false is returned.
      if ( (matched == 0) && !isFullJobFound ) {
        if (bf.isV6Migrated() && collectV6MigratedChain(backupFileSource, bList, bf)) {
            return true;
        }

        writeErrorTag(writer, sPath,
          "[RestoreXML.getDeltaChain]  Failed to find backup file of sInJob='" + sRightAfterJob + "' sFullPath='" + sPath
                           + "' Job='" + oldFullJob + "'" + " in file chain.");
        return false;
      }

      return isFullJobFound;
    }

    /**
     * Builds the delta chain of a v6 migrated file from the earlier versions of
     * the same path.
     *
     * @param backupFileSource BackupFileSource object
     * @param bList list that receives the chain, starting with bf
     * @param bf BackupFile object for the delta file
     * @return true if the chain reaches a full backup file
     */
    private static boolean collectV6MigratedChain(BackupFileSource backupFileSource, ArrayList bList,
                                                 BackupFile bf) {
      boolean isFullJobFound = false;
      // The parent folder is queried. Only entries with exactly bf's path, that are not checksum
      // files and come from jobs earlier than bf's, are kept as candidates.
      BackupFileQueryResult res = backupFileSource.query(bf.getParent(), new RestoreFilter(),
                                                       0,
                                                       -1,
                                                       bf.getFullPath(),
                                                       false,
                                                       "",
                                                       "",
                                                       true );

      ArrayList results = res.getResults();


      ArrayList deltaList = new ArrayList();

      BackupFile bTmp = null;
      Iterator elements = results.iterator();
      while(elements.hasNext()) {
        Object obj = elements.next();

        if ( !(obj instanceof BackupFile) ) {
            continue;
        }

        bTmp = (BackupFile) obj;

        if ( !bTmp.getFullPath().equals(bf.getFullPath()) ) {
          continue;
        }

        if ( bTmp.isChecksumPairFile() ||
             bTmp.isLinkChecksumFile() ) {
          continue;
        }

        if ( bf.getBackupJob().compareTo(bTmp.getBackupJob( )) <= 0 ) {
          continue;
        }

        deltaList.add(bTmp);

      }

      Collections.sort(deltaList, BackupFile.BACKUP_JOB_ORDER);

      // Now search for the delta and the full back file
      bList.clear();
      bList.add(bf);

      BackupFile last = bf;

      for (Iterator arrayListIterator = deltaList.iterator();
                                           arrayListIterator.hasNext();) {
        BackupFile curNode = (BackupFile) arrayListIterator.next();

        if (curNode.isFullBackupFile() || curNode.isLink2Full()) {
          bList.add(curNode);
            return true;
        }

        // Only follow versions after an incremental delta
        if (last.isIncDeltaFile() || last.isLink2IncDelta()) {
            bList.add(curNode);
        } else {
            continue;
        }

        last = curNode;

      }

      // isFullJobFound is never set here, so reaching this point means no full file was found, and
      // bList keeps the incomplete chain.
      return isFullJobFound;

    }

    /**
     * writeRootStart
     *
     * @param	writer	Writer object to be used to write to
     * @throws	IOException
     */
    private static void writeRootStart(Writer writer)
        throws IOException
    {
        if (debugEnabled) {
            System.out.println("[RestoreXML.writeStartTag] called");
        }
        writer.write("<ROOT>");
    }

    /**
     * writeRootEnd
     *
     * @param	writer	Writer object to be used to write to
     * @throws	IOException
     */
    private static void writeRootEnd(Writer writer)
        throws IOException
    {
        if (debugEnabled) {
            System.out.println("[RestoreXML.writeStartTag] called");
        }
        writer.write("</ROOT>");
    }

    /******************************************************************************
     *	Procedure:	toFlagAttribute
     *	Desc:	This procedure writes out a flag attribute (i.e. String value of "Y"
     *			or "N" based on the boolean parameter)
     *	Params:	name	the attribute name
     *			flag	boolean flag for Y/N
     *	Returns: string in the format of " <name>="<Y/N>" "
     *			(i.e. the space before and after are so this string can be safely
     *			appended to another string)
     *	Exceptions: none
     ******************************************************************************/
    public static String toFlagAttribute(String name, boolean flag) {
        return toStringAttribute(name, (flag? "Y": "N"));
    }

    /**
     * toLongAttribute
     *
     * @param	name	name of the File Tag Attribute
     * @param	l	long value of the File Tag Attribute
     * @return	String	returnes the File Tag string
     */
    public static String toLongAttribute(String name, long l) {
        return toStringAttribute(name, Long.toString(l));
    }

    /**
     * toStringAttribute
     *
     * @param	name	name of the File Tag Attribute
     * @param	value	value of the File Tag Attribute
     * @return	String	returnes the File Tag string
     */
    public static String toStringAttribute(String name, String value) {
        StringBuffer tmp = new StringBuffer(100);

        tmp.append(" ");
        tmp.append(name);
        tmp.append("=");
        tmp.append("\"");
        // Values are XML-escaped here, so callers must pass raw or encoded text; already escaped
        // text would be escaped twice.
        tmp.append(StringUtil.escapeXml(value));
        tmp.append("\"");
        tmp.append(" ");

        return tmp.toString();
    }

    /******************************************************************************
     *	Procedure:  encodeValue
     *	Desc:	This procedure bytes encodes the UTF8 bytes of a String
     *	Params:	source	the String to encode
     *	Returns: the encoded String, "" for null
     *	Exceptions: none declared
     ******************************************************************************/
    public static String encodeValue(String source) {
        try {
          if (source == null)
            return "";

          // Null gives ""; otherwise the UTF-8 bytes are passed to BytesEncoder.
          return BytesEncoder.encode(source.getBytes("UTF8"));
        } catch (Throwable t) {
          // Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
          throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows the given throwable without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /******************************************************************************
     *	Procedure:  writeInfoTag
     *	Desc:	This procedure writes out an INFO tag xml which indicates a non-critical
     *			problem occured, but processing should continue
     *	Params:	Writer writer - the writer to write the INFO tag to
     *			String sReason- the reason for the message
     *	Returns: n/a
     *	Exceptions:  IOException
     ******************************************************************************/
    private static void writeInfoTag(Writer writer, String sReason)
            throws IOException
    {
        writer.write("<INFO");
        writer.write(toStringAttribute("R", sReason));
        writer.write("/>");
        return;
    }

    /******************************************************************************
     *	Procedure:	writeErrorTag
     *	Desc:	This procedure writes out an ERROR tag xml which indicates a non-critical
     *			error occured
     *	Params:	Writer writer - the writer to write the ERROR tag to
     *			String sFullPath - the path of the file causing the error
     *			String sReason- the reason for the error
     *	Returns: n/a
     *	Exceptions:  IOException
     ******************************************************************************/
    private static void writeErrorTag(Writer writer, String sFullPath, String sReason)
            throws IOException
    {
        writer.write("<ERROR");

        //Write file name
        String encryptPath = "";
        // The path is encoded whenever it needs encoding, regardless of the encryptPaths setting.
        if (StringUtil.needsEncoding(sFullPath))
          encryptPath = "Y";
        else
          encryptPath = "N";


        String field = sFullPath;
        if (encryptPath.equals("Y")) {
          writer.write(toStringAttribute("ENCRYPT", "Y"));
          writer.write(toStringAttribute("N", encodeValue(field)));
        }
        else {
          writer.write(toStringAttribute("ENCRYPT", "N"));
          writer.write(toStringAttribute("N", field));
        }

        writer.write(toStringAttribute("R", sReason));
        writer.write("/>");
        return;
    }

    /**
     * writeSystemObjectAttributes 
     * 
     * @param bf
     * @param writer
     * @param encryptSystemPaths
     * @throws IOException
    */
    private static void writeSystemObjectAttributes(BackupFile bf, Writer writer, boolean encryptSystemPaths) throws IOException {

      byte fsoType = bf.getFileSystemObjectType();
      String targetPath = bf.getFileSystemObjectTargetPath();
      byte targetType = bf.getFileSystemObjectTargetType();
      String targetCanonicalPath = bf.getFileSystemObjectTargetCanonicalPath();

      // an incorrect junction is written as undefined type without target
      if ( bf.isIncorrectJunction() ) {
         fsoType = (byte) -1;
         targetPath = null;
         targetType = (byte) -1;
         targetCanonicalPath = null;
      }

      // The byte types are written as numbers, so an incorrect junction shows "-1".
      writer.write(toLongAttribute("FILE_SYSTEM_OBJECT_TYPE", fsoType));
      // With encryptSystemPaths set, ENCODE_ALL encodes a target path even when it does not need
      // encoding. A null path is written as empty.
      if (encryptSystemPaths && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(targetPath))) {
        writer.write(toStringAttribute("ESLTAR", "Y"));
        writer.write(toStringAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", (targetPath==null? "": encodeValue(targetPath))));
      } else {
        writer.write(toStringAttribute("ESLTAR", "N"));
        writer.write(toStringAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", (targetPath==null? "": targetPath)));
      }
      writer.write(toLongAttribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", targetType));
      if (encryptSystemPaths && (BackupFileConstants.ENCODE_ALL || StringUtil.needsEncoding(targetCanonicalPath))) {
        writer.write(toStringAttribute("ESLTARC", "Y"));
        writer.write(toStringAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", (targetCanonicalPath==null? "": encodeValue(targetCanonicalPath))));
      } else {
        writer.write(toStringAttribute("ESLTARC", "N"));
        writer.write(toStringAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", (targetCanonicalPath==null? "": targetCanonicalPath)));
      }

    }

    /**
     * writeChecksum 
     * 
     * @param bf
     * @param writer
     * @throws IOException
    */
    private static void writeChecksum(BackupFile bf, Writer writer)
    throws IOException
    {
      long lCheckSum = bf.getChecksum();
      // -1 means there is no checksum, and it is written as "0".
      if (lCheckSum == -1) {
        writer.write(toStringAttribute("CHKSUM", "0"));
      } else {
        writer.write(toStringAttribute("CHKSUM", Long.toString(lCheckSum)));
      }
    }

    /**
     * openFileIterator
     *
     * @param	backupFileSource	BackupFileSource object
     * @param	options	RestoreOptions object
     * @param	parent	parent node of the file
     * @param	rightAfterJob	String for the starting right after job
     * @return	Iterator	returns an Iterator object
     */
    private static Iterator openFileIterator(BackupFileSource backupFileSource, RestoreOptions options, 
        String parent, String rightAfterJob) {
      RestoreFilter rf = options.getFilter();
      Iterator it;
      // The ALL view iterates every version under parent. Other views list only what follows
      // rightAfterJob. Both apply the restore filter.
      if (options.getView() == IRestoreConstants.RestoreView.ALL) {
        it = backupFileSource.iterateAll(parent, rf, "", "");
      } else {
        it = backupFileSource.iterateAfterJob(
            rightAfterJob,
            parent,
            rf);

      }
      return it;
    }

    /**
     * walkBackupTree 
     *
     * @param parent path whose children are listed
     * @param parents table of the directories already written
     * @param sParent2List link target path when listing through a file system object, else ""
     * @param rightAfterJob String for the starting right after job
    */
    private void walkBackupTree(String parent, BdbTempTable parents, String sParent2List, String rightAfterJob)
            throws IOException
    {
        // cancel() is checked on entry and before each child, so a cancelled walk stops between
        // entries and writeDocument still closes ROOT.
        if (cancelled)
            return;
        // sParent2List is non-empty only below a link to a directory, where it holds the target
        // path. lidParent is then parent, and "" otherwise.
        String sPath2List = sParent2List.length() > 0? sParent2List : parent;
        String lidParent = sParent2List.length() > 0? parent : "";
        RestoreFilter rf = restoreOptions.getFilter();

        Iterator it = openFileIterator(backupFileSource, restoreOptions, sPath2List, rightAfterJob);
        while (it.hasNext()) {
            if (cancelled)
                return;

            BackupFile bfChild = (BackupFile)it.next();

            if ( bfChild.isChecksumPairFile() ||
                 bfChild.isLinkChecksumFile() ||
                 bfChild.isDeltaConfigFile()  ) {
              continue;
            }

            if (debugEnabled) {
              String msg = "[RestoreXML.listBackupFiles]"
                  + " sPath2List='"+sPath2List+"' "
                  + "bfChild='"
                  + (backupFileSource instanceof BackupFileDescriber ? bfChild.toString((BackupFileDescriber)backupFileSource) :bfChild.toString()) + "'";
              System.out.println(msg);
            }

            String branch = bfChild.getFileSeparator(pathSeparator);
            String fn = "";
            // Below a link, fn is the entry's path under the link location, and selection and
            // filters are checked against it. Example: parent "/data/lnk", separator "/" and name
            // "a.txt" give "/data/lnk/a.txt". A parent that already ends in the separator gets
            // none added.
            if (sParent2List.length() > 0) {
            	String p = parent;
            	if (!parent.endsWith(branch))
            		p += branch;
            	fn = p + bfChild.getName();
            }
            RestoreFileSelection urs = restoreOptions.getSelection(bfChild, fn);
            boolean selected = urs.isSelected();
            boolean filtered = restoreOptions.isIncluded(bfChild.getFullPath(), fn);
            if (includeSystemState) {
              // Always restore system state, regardless of files selection or filters.
              if ("components".equals(bfChild.getName()) || "writers".equals(bfChild.getName()))
                selected = true;
            }
            // An entry passes when it is selected or matched by the filters. Below a link, an
            // explicitly excluded entry is dropped even then.
            if ((selected || filtered) && !(sParent2List.length() > 0 && urs.isExcluded())) {
              String oldPath = bfChild.getFullPath();
              if (bfChild.isDir()) {
                // A files-only filter suppresses the directory row but not the descent into the
                // directory.
                if (!rf.isFilesOnly()) {
                  writeFile(writer, backupRoot, bfChild, encryptPaths, encryptMailFields, false, true, restoreOptions.isMergeDelta(), lidParent, rootNames, rightAfterJob, encryptLinkTargets, encryptFullPaths, parents);
                }

                // Ordinary directories are always descended into. A directory that is a file
                // system object is descended into only with followLinks, and its canonical target
                // then becomes the path listed relative to.
                if (restoreOptions.isFollowLinks() || !bfChild.isFileSystemObjectToDir()) {
                  String branchRelToPath = sParent2List;
                  if (bfChild.isFileSystemObjectToDir())
                    branchRelToPath = bfChild.getFileSystemObjectTargetCanonicalPath();
                  else if (sParent2List.length() > 0)
                    branchRelToPath += branch + bfChild.getName();
                  // Below a link, children are addressed by their path under the link location
                  // rather than by their stored full path.
                  if (sParent2List.length() > 0)
                      oldPath = parent + branch + bfChild.getName();

                  walkBackupTree(oldPath, parents, branchRelToPath, rightAfterJob);
                }
              } else if (selected) {
                // A file needs an actual selection; matching the filters alone is enough only for
                // directories.
                writeFile(writer, backupRoot, bfChild, encryptPaths, encryptMailFields, false, true, restoreOptions.isMergeDelta(), lidParent, rootNames, rightAfterJob, encryptLinkTargets, encryptFullPaths, parents);
                  // MSSQL partial files also pull in the other partials that share their base
                  // name.
                  if (bfChild.isMSSQLPartialFile()) {
                      writeMssqlPartialFiles(bfChild, lidParent, rightAfterJob, parents);
                  }
              }
            }
        }

    }

    /**
     * createParentsTable
     *
     * Creates the temporary table holding the directories already written.
     */
    private BdbTempTable createParentsTable()
    {
         int  ps = 64
		     , psIndexBase = 7
                , psIndex = 64
                , m = 20
                , d = 2
                , r = 1
		     , memRows = 20000
		     , memTrees = 500
                , k = 32
                , degTrees = 1;
         return
         BdbTempTable.create(tempDir, "RestoreParents" + new Long(System.currentTimeMillis()).toString()
             , IBptree.SimpleKey.class
             , IBptree.SimpleValue.class
             , true, true
             , "rw"
             , 268435584, ps, (short)psIndex, m, (byte)psIndexBase, d, r, memRows, memTrees, k, degTrees);
    }

    /**
     * getMSSQLPartialFileChain 
     * 
     * @param bList list that receives the partial files of bf
     * @param bf the MSSQL partial file
     * @return true if the chain is found
     * @throws IOException
     */
    private boolean collectMssqlPartialChain(ArrayList bList, BackupFile bf)
        throws IOException
    {

        String name = MssqlPartialNames.getBaseName(bf.getName());

        // A file whose name is its own base name is not a partial. It needs no chain and counts as
        // found.
        if ( name.equals(bf.getName())) {
            return true;
        }

         String       sPath = LocalFileUtil.getParent(bf.getFullPath());
        String sRightAfterJob = bf.getInBackupJob();
        String            oldJob=bf.getBackupJob();
        boolean        isFullJobFound=false;

        // This local list shadows the field and is not sorted. With no source it stays empty, so
        // nothing is found and an ERROR tag follows.
        ArrayList rootNames = new ArrayList();
        if (backupFileSource != null) {
          rootNames = backupFileSource.getRootNames();
        }

        for (Iterator it = rootNames.iterator(); it.hasNext(); ) {
          String sRoot = (String)it.next();
          Iterator bfch = backupFileSource.iterateRoot(sRoot, sPath);
          while ( bfch.hasNext() ) {
           BackupFile bfTmp = (BackupFile)bfch.next();

          if (bf.getFullPath().equals(bfTmp.getFullPath())) {
            continue; // do not do partial of itself.
          }
          String basename = MssqlPartialNames.getBaseName(bfTmp.getName());
           if (!basename.equals(name)) {
            continue; // not a partial of bf
          }

          if (bfTmp.isChecksumPairFile() || bfTmp.isLinkChecksumFile()) {
            continue;
          }

          String newJob = bfTmp.getBackupJob();
          String srcrs  = bfTmp.getInBackupJob();

          // Only partials from jobs before bf's own job and recorded in or after bf's in-backup
          // job are taken. The one carrying the base name itself completes the chain.
          if (newJob.compareTo(oldJob) < 0 && srcrs.compareTo(sRightAfterJob) >= 0) {
            bList.add(bfTmp);
            if (name.equals(bfTmp.getName())) {
              isFullJobFound  = true;
            }
          }

          }

        }

            if ( ! isFullJobFound ) {
                //error message
                String msg ="[RestoreXML.getMSSQLPartialFileChain]  Failed to find backup file of sInJob='" + sRightAfterJob + "' sFullPath='" + name
                                 + " in file chain.";
                // The ERROR tag uses the base name as its path.
                writeErrorTag(writer, name, msg);
            }

        return isFullJobFound;

    }

    /**
     * writeMssqlPartialFiles 
     * 
     * @param bf the MSSQL partial file
     * @param sParentPath parent passed on for each file tag
     * @param sRightAfterJob String for the starting right after job
     * @param parents table of the directories already written
     * @throws IOException
    */
    private void writeMssqlPartialFiles(
            BackupFile bf,
            String sParentPath,
            String sRightAfterJob,
            BdbTempTable parents)
            throws IOException
    {

        ArrayList restoreSetList = new ArrayList(128);
        boolean succ = collectMssqlPartialChain(restoreSetList, bf);

        Collections.sort(restoreSetList, backupFileOrder);
        // Nothing is written when the base file was not found, because the ERROR tag has already
        // been written.
        if (!succ)
            return;
        final int size = restoreSetList.size();
        for (int j=0; j<size; j++) {
            BackupFile bfTmp = (BackupFile)restoreSetList.get(j);
            // Each partial goes through writeFile, so directory deduplication and link following
            // apply as they do for any other entry.
            writeFile(writer, backupRoot, bfTmp, encryptPaths, encryptMailFields, false, true, restoreOptions.isMergeDelta(), sParentPath, rootNames, sRightAfterJob, encryptLinkTargets, encryptFullPaths, parents);
        }

    }

}
