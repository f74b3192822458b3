/*
 * Builds a BlockDb index from a server file-list XML during SAX parsing, turning each F (file) or
 * D (directory) element into a BackupFile2 record and putting it into the table passed in. The
 * constructor chooses between the current and retention index from the table name and stores the
 * table on the migrator, and every put goes through that migrator field. The handler reads the
 * migrator's interrupted flag on each element, and records the last directory and path so the
 * migrator can report where parsing failed. At the first element and at every 1024th after it, it
 * closes the active table and asks for garbage collection. An ERROR element aborts the parse with
 * the server's reason.
 */
package com.ixdaria.sharepoint;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import com.ixdaria.backup.cmd.LogMessage;

/**
 * This class extends the SAX DefaultHandler to parse the FILE LIST and build the block database index
 */
class FileTreeHandler extends DefaultHandler {
    /**
     * Shared with BdbIndexMigrator: the handler reads interrupted and progress from it and writes
     * lastXmlDir, lastXmlFile and one of the index fields.
     */
    final BdbIndexMigrator migrator;
    private boolean isCurrent; // true- current false- retention
    Object lock = new Object();
    boolean started = false;
    private int elementCount = 0;

    /**
     * Example: a table named "r-index" makes this a retention handler stored in retentionIndex;
     * "index" makes it a current handler stored in currentIndex.
     */
    public FileTreeHandler(BdbIndexMigrator migrator, BlockDb db)
    {
        super();
        this.migrator = migrator;
        String sTableName = db.getTableName();
        if (sTableName.startsWith("r-index"))
        {
            isCurrent = false;
            migrator.retentionIndex = db;
        }
        else
        {
            isCurrent = true;
            migrator.currentIndex = db;
        }
    }

    private String getAttribute(Attributes attributes, String strAttributeName)
    {
        return getAttributeOrDefault(attributes, strAttributeName, null);
    }

    /**
     * Returns null when attributes is null or the name is null or empty, even if a default is
     * given; otherwise returns the attribute's value, or the default when the attribute is absent.
     */
    private String getAttributeOrDefault(Attributes attributes, String strAttributeName, String iDefaultValue) {
        String strValue = null;
        if (attributes != null && strAttributeName != null && !"".equals(strAttributeName)) {
            strValue = attributes.getValue(strAttributeName);
            if (strValue != null) {
            } else {
                strValue = iDefaultValue;
            }
        }
        return strValue;
    }

    @Override
    public void startElement(String uri, String lname, String element, Attributes attrs) throws SAXException
    {
        // Thrown outside the try below, so it is not wrapped as a SAXException; it ends the parse
        // and reaches the migrator's rebuild catch.
        if (migrator.interrupted)
        {
            throw new RuntimeException("User Interrupted");
        }
        {
            // every 1024 elements
            if ((elementCount++ & 0x3FF) == 0) {
                try {
                    if (isCurrent) {
                        migrator.currentIndex.close();
                    } else {
                        migrator.retentionIndex.close();
                    }
                } catch (Exception ex) {
                    //ignore
                    if (DebugConfig.ENABLED) {
                        ex.printStackTrace();
                    }
                }
                System.gc();
                System.runFinalization();
            }
        }

        try {
            String name = lname;
            // With a parser that is not namespace-aware the local name is empty, so the qualified
            // name is used instead.
            if ("".equals(name))
            {
                name = element; // not namespace-aware
            }
            //Starting the parse
            if ("ROOT".equals(name))
            {
            }
            else		    //A file element
                if ("F".equals(name)
                        ||  //or a directory element
                        "D".equals(name))
                {
                    long sl, origSize;
                    int encrypted, compressed;

                    String enc = getAttribute(attrs, "E");
                    // Only the exact value "true" marks the path as encoded; any other value or
                    // absence leaves it as given.
                    boolean encoded = ((enc != null) && "true".equals(enc));

                    String path = "";
                    // Directories take their path from N and are the only elements that update
                    // lastXmlDir; files take theirs from FFULLPATH.
                    if ("D".equals(name))
                    {
                        path = getAttribute(attrs, "N");
                        // keep track of directory in case we need to use it in an error message.
                        migrator.lastXmlDir = path;
                    }
                    else
                    {
                        path = getAttribute(attrs, "FFULLPATH");
                    }
                    if (encoded)
                    {
                        path = new String(SftpUtil.decode(path), "UTF8");
                    }

                    String type = getAttribute(attrs, "T");

                    String s = getAttribute(attrs, "R");
                    // Missing or empty numeric attributes use defaults: R gives 0, S gives -1, D
                    // gives 0 and B gives 0. A malformed number throws NumberFormatException,
                    // which ends up wrapped as the "Unknown exception" SAXException below.
                    origSize = ((s != null && !"".equals(s))) ? Long.parseLong(s) : 0;

                    String mv = getAttribute(attrs, "V");

                    String mc = getAttribute(attrs, "C");
                    String sn = getAttribute(attrs, "S");
                    sl = ((sn != null && !"".equals(sn))) ? Long.parseLong(sn) : -1L;
                    String dates = getAttribute(attrs, "D");
                    encrypted = ((dates != null && !"".equals(dates))) ? Integer.parseInt(dates) : 0;
                    dates = getAttribute(attrs, "B");
                    compressed = ((dates != null && !"".equals(dates))) ? Integer.parseInt(dates) : 0;

                    // Message fields default to "" when absent, and each one is decoded only when
                    // its matching E-prefixed flag is exactly "true".
                    String messageID = getAttributeOrDefault(attrs, "MID", "");
                    String msgFrom = getAttributeOrDefault(attrs, "MFROM", "");
                    if ("true".equals(getAttribute(attrs, "EMFROM")))
                    {
                        msgFrom = new String(SftpUtil.decode(msgFrom), "UTF8");
                    }
                    String msgTo = getAttributeOrDefault(attrs, "MTO", "");
                    if ("true".equals(getAttribute(attrs, "EMTO")))
                    {
                        msgTo = new String(SftpUtil.decode(msgTo), "UTF8");
                    }
                    String msgSubject = getAttributeOrDefault(attrs, "MSUB", "");
                    if ("true".equals(getAttribute(attrs, "EMSUB")))
                    {
                        msgSubject = new String(SftpUtil.decode(msgSubject), "UTF8");
                    }
                    String msgReceiveDate = getAttributeOrDefault(attrs, "MRDATE", "");
                    String msgSendDate = getAttributeOrDefault(attrs, "MSDATE", "");
                    String msgCC = getAttributeOrDefault(attrs, "MCC", "");
                    if ("true".equals(getAttribute(attrs, "EMCC")))
                    {
                        msgCC = new String(SftpUtil.decode(msgCC), "UTF8");
                    }
                    String msgBCC = getAttributeOrDefault(attrs, "MBCC", "");
                    if ("true".equals(getAttribute(attrs, "EMBCC")))
                    {
                        msgBCC = new String(SftpUtil.decode(msgBCC), "UTF8");
                    }
                    String msgClass = getAttributeOrDefault(attrs, "MCLASS", "");
                    String FPMIMETYPE = getAttributeOrDefault(attrs, "FPMIT", "");
                    String EXTDB_MANAGED_ITEM_TYPE_ID = getAttributeOrDefault(attrs, "ETYPE", "");
                    String s1 = getAttribute(attrs, "AOSIZE");
                    // AOSIZE is parsed and then converted back to text for the record, so a
                    // missing value is stored as "0".
                    long ATTACHMENT_TOTAL_ORIGINAL_SIZE = ((s1 != null && !"".equals(s1))) ? Long.parseLong(s1) : 0;
                    String BDB_PATH = getAttributeOrDefault(attrs, "BJOB", "");
                    String orig_size = getAttribute(attrs, "FSIZE");
                    long ORIGINAL_SIZE = ((orig_size != null && !"".equals(orig_size))) ? Long.parseLong(orig_size) : 0;
                    String IN_BACKUP_SET = getAttributeOrDefault(attrs, "INBJOB", "");
                    String IN_BACKUP_JOB = getAttributeOrDefault(attrs, "FULLINBJOB", "");
                    String GROUP_NAME = getAttributeOrDefault(attrs, "Y", "");

                    // Store the path to lastXmlFile.
                    migrator.lastXmlFile = path;

                    long iNow = System.currentTimeMillis();
                    String eDisplayname = getAttributeOrDefault(attrs, "EDN", "");
                    // The display name is always decoded, with no flag checked.
                    String displayname = new String(SftpUtil.decode(eDisplayname), "UTF8");

                    // Creation and modification times are both set to the same current time, since
                    // the XML carries none.
                    BackupFile2 bkf = new BackupFile2(
                            null,
                            (short) 10042,
                            GROUP_NAME,
                            BDB_PATH,
                            path,
                            type,
                            origSize,
                            mc,
                            true,
                            ORIGINAL_SIZE,
                            sl,
                            IN_BACKUP_SET,
                            encrypted,
                            compressed,
                            IN_BACKUP_JOB,
                            messageID, msgFrom, msgTo, msgSubject,
                            msgReceiveDate, msgSendDate, msgCC, msgBCC,
                            msgClass, FPMIMETYPE, EXTDB_MANAGED_ITEM_TYPE_ID, "" + ATTACHMENT_TOTAL_ORIGINAL_SIZE,
                            "",
                            iNow,
                            iNow,
                            -1L,
                            false,
                            -1L,
                            displayname
                        );

                    String s2 = getAttribute(attrs, "FILE_SYSTEM_OBJECT_TYPE");
                    // A missing, empty or explicit -1 type is derived from the record: 0 for a
                    // directory, 2 for anything else.
                    byte fso_type = ((s2 != null && !"".equals(s2))) ? Byte.parseByte(s2) : -1;
                    if (fso_type == -1) {
                        // no type given, derive it from the entry
                        fso_type = (bkf.isDir()) ? (byte) 0
                                : (byte) 2;
                    }

                    // A target path is decoded only when its flag is "true"; an absent attribute
                    // stays null and is passed to the setter as null.
                    eDisplayname = getAttribute(attrs, "FILE_SYSTEM_OBJECT_TARGET_PATH");
                    if ("true".equals(getAttribute(attrs, "ESLTAR")))
                    {
                        eDisplayname = new String(SftpUtil.decode(eDisplayname), "UTF8");
                    }
                    String fsoTargetPath = eDisplayname;

                    eDisplayname = getAttribute(attrs, "FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH");
                    if ("true".equals(getAttribute(attrs, "ESLTARC")))
                    {
                        eDisplayname = new String(SftpUtil.decode(eDisplayname), "UTF8");
                    }
                    String fsoCanonicalPath = eDisplayname;

                    String s3 = getAttribute(attrs, "FILE_SYSTEM_OBJECT_TARGET_TYPE");
                    // The target type defaults to 1 when missing or empty.
                    byte fso_target_type = ((s3 != null && !"".equals(s3))) ? Byte.parseByte(s3) : (byte) 1;

                    "true".equals(getAttribute(attrs, "BJOB"));

                    String sequenceHint = getAttribute(attrs, "FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH");

                    String targetPath = "";
                    targetPath = getAttribute(attrs, "TARGET");

                    String reverseLink = "";
                    reverseLink = getAttribute(attrs, "REVERSELINK");

                    // HM defaults to "" so the file name is never null.
                    String fileName = getAttributeOrDefault(attrs, "HM", "");

                    bkf.setFileSystemObjectType(fso_type);
                    bkf.setFsoTargetPath(fsoTargetPath);
                    bkf.setFsoCanonicalPath(fsoCanonicalPath);
                    bkf.setFsoTargetType(fso_target_type);
                    bkf.setSequenceHint(sequenceHint);
                    bkf.setTarget(targetPath);
                    bkf.setReverseLink(reverseLink);
                    bkf.setFileName(fileName);

                    // Per-entry progress display and logging happen only when debug is on, to
                    // avoid one message per file.
                    if (DebugConfig.ENABLED)
                    {
                        String SB = MessageResources.RESOURCES.getMessage("BS_REBUILDING_INDEX_FOR_FILE", bkf.getClientPath(), bkf.getTypeName(), bkf.getInBackupJob(), bkf.getJob());
                        PathInfo pInfo = new PathInfo();
                        pInfo.name = SB;
                        pInfo.description = bkf.getClientPath();
                        pInfo.index = -1;
                        migrator.progress.showPathInfo(pInfo);
                        migrator.progress.log(new LogMessage(SB, true, false));
                    }

                    // Current entries all share the key label "Current", while retention entries
                    // are keyed by their own backup job, so one path can be stored once per job.
                    if (isCurrent)
                    {
                        migrator.currentIndex.put(new IndexKey("Current", bkf), bkf);
                    }
                    else
                    {
                        migrator.retentionIndex.put(new IndexKey(bkf.getInBackupJob(), bkf), bkf);
                    }
                }
                else if ("ERROR".equals(name))
                {
                    // we are handling an error message from the server while the file list is being transferred
                    String failureMessage = getAttribute(attrs, "REASON");
                    // The server reports a failed transfer as an ERROR element in the stream, and
                    // this turns it into a parse failure carrying the REASON text.
                    throw new SAXException("[MigrateV6BDB.FileTreeHandler.startElement] "
                            + "Fail to get Remote File List. Reason=" + failureMessage);
                }
        } catch (SAXException se) {
            // SAXExceptions, including the ERROR case, are rethrown unchanged so their message is
            // kept; any other exception is wrapped with its cause.
            throw se;
        } catch (Exception ex) {
            throw new SAXException("[MigrateV6BDB.FileTreeHandler.startElement] Unknown exception", ex);
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String element)
    {
        String name = localName;
        if ("".equals(name))
        {
            name = element; // not namespace-aware
        }
    }
}
