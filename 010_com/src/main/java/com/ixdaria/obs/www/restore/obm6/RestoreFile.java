/*
 * Streams one file from a user's backup set to an HTTP client as an octet stream, led by a
 * two-character status: "00" before the data, or "01" followed by an XML error reply. restoreFile
 * checks the request parameters and authenticates the user. It then records the restore job and
 * finds the stored file, falling back by type when it is missing. It either reads that file's
 * stream directly or, when a delta merge is asked for, rebuilds the file on a background thread
 * that merges a full file with its delta files into a pipe, which the request thread reads. Keys
 * from KEY and from KEY0, KEY1 and so on are tried on each encrypted file, and failures raise the
 * key exceptions that execute reports. The merger thread and the error listener report failures
 * through the shared errorMessage field, which the copy loop polls.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileQueryResult;
import com.ixdaria.afc.bfs.RestoreFilter;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.io.EncryptedRandomAccessFile;
import com.ixdaria.afc.io.GzipCheckedInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.cbs.ComparatorGuard;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.DeltaMerger;
import com.ixdaria.cbs.ErrorListener;
import com.ixdaria.cbs.ErrorListenerAdapter;
import com.ixdaria.cbs.ErrorNotifier;
import com.ixdaria.cbs.ReplyConstants;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.PipeBufferOutputStream;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * A Struts action whose per-request state sits in instance fields. restoreFile fills these fields,
 * and the inner merger runnable and the error listener read or write them.
 */
public class RestoreFile extends AbstractRestore {

    /**
     * Set by restoreFile after authentication. It is passed as the user on every system log entry
     * made here, including those from the merger thread and the error listener.
     */
    String longLoginName = "";

    /**
     * Set by restoreFile to the session entry name resolved for the login name and sub-admin host.
     */
    private String loginSessionKey = "";

    /**
     * An empty string means no error. The merger thread and errorHandler store a failure message
     * here, and the copy loop in restoreFile stops and throws an IOException with it once it is
     * non-empty.
     */
    String errorMessage = "";

    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse) */
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
    {
        // The body is always binary. Errors also go out in this same stream, as "01" followed by
        // XML text.
        resp.setContentType("application/octet-stream");
        OutputStream os = null;
        try
        {
            // buffer the output stream
            os = new SizedBufferedStream(resp.getOutputStream(), 65536);
            // restoreFile writes the "00" status and the file data itself; anything it throws
            // lands in the catch below.
            restoreFile(req, os);
        }
        catch(Throwable e)
        {
            // ignore client abort error
            if(e instanceof ClientAbortException)
            {
                // A disconnected client cannot receive a reply, so nothing is logged or written;
                // the finally block still closes the stream.
                return null;
            }

            // report system log
            ServerContext.getSystemLog().logException(e, longLoginName, "", SystemLog.Type.V6ServiceError);

            // The message is also saved as a Struts error on the request, although no forward is
            // returned.
            ActionMessages errors = new ActionMessages();
            errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
            saveErrors(req, errors);

            // return an error code
            os.write("01".getBytes());
            // The reply has the form "01" then <Reply><Err type="...">message</Err></Reply>. The
            // type attribute is "NotInGZipFormat" for key failures and the exception's class name
            // otherwise.
            os.write(("<Reply><Err " + ReplyConstants.ATTR_TYPE + "=\"").getBytes());

            // Exception Name
            if(e instanceof RestoreFile.IncorrectKeyException)
            {
                // IncorrectNewKeyException extends IncorrectKeyException, so both reach this
                // branch; key-status and delta-job attributes are then added.
                os.write("NotInGZipFormat".getBytes());
                os.write(("\" " + ReplyConstants.ATTR_KEY_STATUS + "=\"").getBytes());

                // The subclass is checked first: it gives NEW_KEY_INCORRECT (KEY was given but
                // opened no file), and any other key failure gives KEY_INCORRECT.
                if(e instanceof RestoreFile.IncorrectNewKeyException)
                {
                    os.write(ReplyConstants.NEW_KEY_INCORRECT.getBytes());
                }
                else
                {
                    os.write(ReplyConstants.KEY_INCORRECT.getBytes());
                }

                // deltaBackupJob holds the backup job of the delta file on which the key trials in
                // restoreFile last failed.
                os.write(("\" " + ReplyConstants.ATTR_DELTA_JOB + "=\"" + deltaBackupJob).getBytes());

            }
            else {
                // This is the fully qualified class name, e.g. "java.io.IOException" for an empty
                // required parameter.
                os.write(e.getClass().getName().getBytes());
            }
            os.write("\">".getBytes());

            // Exception Message
            if(e.getMessage() != null)
            {
                // A null message leaves the Err element empty while keeping the closing tags.
                os.write(e.getMessage().getBytes());
            }
            os.write("</Err></Reply>".getBytes());

            // do not throw any servlet exception
            return null;
        } finally
        {
            // The stream is closed on every path that opened it, including client aborts and error
            // replies.
            if(os != null)
            {
                os.close();
            }
        }
        // Returning null means Struts forwards nowhere; the whole response body has been written
        // here.
        return null;
    }

    /**
     * Opens a random-access view of a stored file using crypto c. A file in encrypted-RAF format
     * gets an EncryptedRandomAccessFile built with c. A plain, uncompressed file gets a
     * RandomAccessSource with a 1536-byte header length. Any other combination gives null. Callers
     * test a candidate key by calling readHeader and treat an IOException with message
     * "NotInGZipFormat" as a wrong key.
     */
    private RandomAccessSource getBufferedRandomAccessFile(BackupFile backupFile, Crypto c) throws java.io.IOException
    {
        if(backupFile.isEncryptedRaf())
        {
            // Only this branch passes c, and so the key, to the view; the plain branch opens the
            // file without it.
            return new EncryptedRandomAccessFile(backupFile.getFile().getPath(), 1536, c);
        }
        else if(c.isPlain() && c.isNoCompression())
        {
            RandomAccessSource raf = new RandomAccessSource(backupFile.getFile(), "rw", 16, 33554432, 1536);
            raf.setHeaderLength(1536L);
            return raf;
        }
        // Null is returned for compressed or encrypted files that are not in encrypted-RAF format;
        // the delta loop in restoreFile skips such files.
        return null;
    }

    /**
     * Thrown when some file in a merge could not be opened with any supplied key. execute reports
     * it with type "NotInGZipFormat" and KEY_INCORRECT.
     */
    private class IncorrectKeyException extends BackupFileException
    {
        public IncorrectKeyException()
        {
        }
    }

    /**
     * Thrown instead when a KEY parameter was given but opened no file; execute reports it with
     * NEW_KEY_INCORRECT.
     */
    private class IncorrectNewKeyException extends RestoreFile.IncorrectKeyException
    {
        public IncorrectNewKeyException()
        {
        }
    }

    /**
     * The backup job of the delta file at which the key trials failed. restoreFile writes it and
     * execute reads it to fill the delta-job attribute of a key error reply.
     */
    private String deltaBackupJob = "";

    /**
     * Runs DeltaMerger.mergeTo on its own thread so the merged data flows into the pipe while the
     * request thread reads the other end. It cannot throw into the request thread, so it reports
     * failure only through errorMessage.
     */
    class DeltaMergerToOS implements Runnable {
        private DeltaMerger merger;
        private OutputStream os;

        public DeltaMergerToOS(DeltaMerger merger, OutputStream os)
        {
            this.merger = merger;
            this.os = os;
        }

        public void run()
        {
            try
            {
                // Writes the merged file into the PipeBufferOutputStream whose PipeBuffer input
                // side restoreFile copies to the client.
                merger.mergeTo(os);
            }
            catch(Throwable e)
            {
                e.printStackTrace();
                // Falls back to toString when there is no message, so a failure never leaves
                // errorMessage empty, since emptiness is the only thing the copy loop checks.
                errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
                if(DebugConfig.DEBUG_DELTA_MERGE)
                {
                    ServerContext.getSystemLog().logError("[Debug:DeltaMerge] Error merging file. ", e, longLoginName, "", SystemLog.Type.V6ServiceError);
                }
            }
        }
    }

    /**
     * Registered with the ErrorNotifier handed to DeltaMerger. Each error event's data is cast to
     * Exception, its message is recorded in errorMessage the same way as in DeltaMergerToOS, and
     * it is logged.
     */
    private ErrorListener errorHandler = new ErrorListenerAdapter()
    {
        public void doError(BackupEvent e)
        {
            Exception ex = (Exception)e.getData();
            ex.printStackTrace();
            errorMessage = ex.getMessage() != null ? ex.getMessage() : ex.toString();
            ServerContext.getSystemLog().logError("[RestoreFile]", ex, longLoginName, "", SystemLog.Type.V6ServiceError);
        }
    };

    /**
     * Handles one restore request: validation, authentication, restore-job records, locating the
     * file, choosing a direct or merged stream, key trials, and the copy after "00". Once the
     * input stream is chosen, the inner finally closes every stream and view and logs the restored
     * file and job totals. Failures before that point, such as a missing file, skip that logging
     * and propagate to execute.
     */
    private void restoreFile(HttpServletRequest req, OutputStream os) throws Exception
    {
        // Cleared first so a message left by an earlier request on this instance does not stop the
        // copy loop at once.
        errorMessage = "";
        String acName = "";
        // Start time later passed to logRestoredFile along with the end time.
        long nStart = System.currentTimeMillis();
        String ipAddress = Util.getRemoteAddr(req);
        String loginName = req.getParameter("LOGIN");
        String password = req.getParameter("PWD");
        String restoreJob = req.getParameter("RJOB");
        String backupSetID = req.getParameter("BSET");
        String backupJob = req.getParameter("BJOB");
        String fullPath = req.getParameter("PATH");
        String deltaJob = req.getParameter("DJOB");
        String key = req.getParameter("KEY");

        // Collects KEY0, KEY1 and so on in order until the first missing index. For example, KEY0
        // and KEY1 present with KEY2 absent gives two keys, and KEY3 is ignored. KEY itself is
        // kept apart and tried on its own.
        ArrayList keys = new ArrayList();
        int i = 0;
        String k = req.getParameter("KEY" + i);
        while (k != null)
        {
            keys.add(k);
            k = req.getParameter("KEY" + (++i));
        }

        String type = req.getParameter("TYPE");
        String mergeDelta = req.getParameter("MERGE_DELTA");

        // Required parameters are checked in this order, and the first empty one aborts with an
        // IOException naming it. DJOB, KEY, the numbered keys and MERGE_DELTA are optional.
        if(loginName == null || loginName.equals(""))
        {
            throw new IOException("Login name is empty");
        }
        else if(password == null || password.equals(""))
        {
            throw new IOException("Password is empty");
        }
        else if(restoreJob == null || restoreJob.equals(""))
        {
            throw new IOException("Restore Job is empty");
        }
        else if(backupSetID == null || backupSetID.equals(""))
        {
            throw new IOException("Backup Set ID is empty");
        }
        else if(backupJob == null || backupJob.equals(""))
        {
            throw new IOException("Backup Job ID is empty");
        }
        else if(fullPath == null || fullPath.equals(""))
        {
            throw new IOException("Full path is empty");
        }
        else if(type == null || type.equals(""))
        {
            throw new IOException("File type is empty");
        }
        else
        {
            // type is non-empty at this point, so this step only turns a missing DJOB into "".
            if((deltaJob == null) || (type.equals("")))
            {
                deltaJob = "";
            }
            String subadminName = Util.getSubAdminHostName(req);
            String sessionEntryName = ServerContext.getSessionManager().getSessionEntryName(subadminName, loginName);
            DbsManager dbsManager = ServerContext.getDbsManager();
            // Authentication comes before any job record is written; if it throws, the exception
            // goes straight to execute.
            User user = dbsManager.authenticateUser(loginName, password, sessionEntryName);
            longLoginName = user.getLongLoginName();
            loginSessionKey = sessionEntryName;

            // The remote address is checked against the user's restriction for this backup set
            // before any job is started.
            checkIPRestriction(user, backupSetID, Util.getRemoteAddr(req));

            BackupSet bset = user.getBackupSet(backupSetID);
            // The set name and destination fields stay "" when the set or its OBS destination is
            // missing; they are only passed to the job records.
            String backupSetName = "", destID = "", destName = "";
            if(bset != null)
            {
                backupSetName = bset.getName();
                AbstractDestination dest = bset.getDestinationSettings().getObsDestination();
                if(dest != null)
                {
                    destID = dest.getID();
                    destName = dest.getName();
                }
            }
            acName = getVersion(req);
            // The job and the activity are recorded before the file lookup, so they exist even
            // when the lookup fails.
            dbsManager.startRestoreJob(loginName, restoreJob, ipAddress, sessionEntryName, backupSetID, backupSetName, destID, destName, acName, false);
            ServerContext.getActivityMonitor().startActivity(longLoginName, backupSetID, "Restore Operation");

            BackupFileManager bfm = ServerContext.getBackupFileManager();
            BackupFile backupFile = null;
            BackupFile fullBackupFile = null;
            ArrayList backupDeltaFiles = null;

            // Merging is only kept for TYPE=F, which is then looked up as type "I"; MERGE_DELTA=Y
            // with any other type turns merging off. For example, TYPE=F with MERGE_DELTA=Y gives
            // type "I" with merging on, and TYPE=C with MERGE_DELTA=Y gives merging off.
            boolean mergeDeltaFiles = (mergeDelta != null && "Y".equals(mergeDelta)) ? true : false;
            if(mergeDeltaFiles)
            {
                if("F".equals(type))
                {
                    type = "I";
                }
                else
                {
                    mergeDeltaFiles = false;
                }
            }

            String encryptionKey = null;

            // read in file info + data
            try
            {
                // first, try the requested type
                backupFile = bfm.getBackupFile(user.getHomeDir(), backupSetID, backupJob, fullPath, type, deltaJob);
            }
            catch(BackupFileNotFoundException e)
            {
                // When the requested type is missing, C or CD falls back to LC, F to the linked
                // full file, and anything else to LD, after first trying D when merging with type
                // I. Any miss in these fallbacks becomes one exception naming the path, the
                // already rewritten type and both jobs.
                try
                {
                    if("C".equals(type) || "CD".equals(type))
                    {
                        backupFile = bfm.getBackupFile(user.getHomeDir(), backupSetID, backupJob, fullPath, "LC", deltaJob);
                    }
                    else if("F".equals(type))
                    {
                        // Restore a Full Backup file
                        backupFile = bfm.getLinkedFullFile(user.getHomeDir(), backupSetID, fullPath, backupJob);
                    }
                    else
                    {
                        // A miss on the D lookup is swallowed so that backupFile stays null and LD
                        // is tried next.
                        if(mergeDeltaFiles && "I".equals(type))
                        {
                            try
                            {
                                // first try to get a delta file
                                backupFile = bfm.getBackupFile(user.getHomeDir(), backupSetID, backupJob, fullPath, "D", deltaJob);
                            }
                            catch(BackupFileNotFoundException ex)
                            {
                            }
                        }

                        if(backupFile == null)
                        {
                            // The previous fail, so try to get link delta file
                            backupFile = bfm.getBackupFile(user.getHomeDir(), backupSetID, backupJob, fullPath, "LD", deltaJob);
                        }
                    }
                }
                catch(BackupFileNotFoundException ex1)
                {
                    throw new BackupFileNotFoundException("Cannot find backup file " + fullPath + ", type = " + type + ", backup job = " + backupJob + ", delta job = " + deltaJob, ex1);
                }
            }
            // The date and data size come from the file found, before a link is replaced by its
            // target.
            String backupDate = backupFile.getLastModified();
            long fileLength = backupFile.getDataSize();
            long nTotalLength = 0;
            // A link file is replaced by its target, looked up by path, so everything below works
            // on the target, whose path may differ from the request.
            if(backupFile.isLinkFile())
            {
                backupFile = bfm.getBackupFileByPath(user.getHomeDir(), backupSetID, backupFile.getTarget());
            }
            InputStream fileInputStream = null;

            if(DebugConfig.DEBUG_DELTA_MERGE && key != null)
            {
                ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] " + "Merge delta = " + mergeDeltaFiles + ", have key = " + (key != null) + ", file = " + backupFile.getFullPath() + ", type = " + backupFile.getType() + ", crypto = " + backupFile.getCrypto() + ", new format = "
                    + backupFile.isEncryptedRaf(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
            }
            // The pipe is created up front but only used if a merge goes ahead. Its input side
            // becomes fileInputStream, and DeltaMergerToOS feeds its output side.
            PipeBuffer pb = new PipeBuffer();
            // Only encrypted-RAF files that are not full files can take the merge path; everything
            // else reaches the direct stream further down.
            if(backupFile.isEncryptedRaf() && !backupFile.isFullBackupFile())
            {
                if(DebugConfig.DEBUG_DELTA_MERGE)
                {
                    ServerContext.getSystemLog().logInfo("[RestoreFile] Writing new format file '" + backupFile.getFullPath() + "', type = " + backupFile.getType(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                }
                if(mergeDeltaFiles && backupFile.isDeltaFile())
                {
                    // Get all the delta files of the file, including links.
                    BackupFileQueryResult bfqr = bfm.queryFilesWithOptionsChecked(user.getHomeDir(), backupSetID, backupFile.getParent(), new RestoreFilter(), 0, -1, backupFile.getFullPath(), false, "", "", true);
                    backupDeltaFiles = new ArrayList();

                    boolean fileChanges = false;
                    // When a link resolved to a target with another path, the job cutoff below
                    // uses the target's backup job instead of DJOB.
                    if(!backupFile.getFullPath().equals(fullPath))
                    {
                        // file path differs from the requested path
                        fileChanges = true;
                    }

                    Iterator itr = bfqr.getBackupFiles().iterator();
                    while (itr.hasNext())
                    {
                        BackupFile nextBF = (BackupFile)itr.next();
                        // Entries from another in-backup job are ignored unless they are full
                        // files.
                        if(nextBF.isFullBackupFile() || nextBF.getInBackupJob().equals(backupFile.getInBackupJob()))
                        {
                            if(!nextBF.isEncryptedRaf())
                            {
                                // Any qualifying entry not in encrypted-RAF format aborts the
                                // restore before anything is written.
                                throw new BackupFileException(nextBF.getFullPath() + " is not converted.");
                            }
                            else
                            {
                                // Backup jobs are compared as strings, and entries sorting after
                                // the cutoff are left out. For example, with DJOB "B", job "C" is
                                // skipped while "A" and "B" are kept. With DJOB empty, every
                                // non-empty job sorts after it, so all entries are skipped and
                                // merging is dropped below.
                                if( (fileChanges && nextBF.getBackupJob().compareTo(backupFile.getBackupJob()) > 0)
                                 || (!fileChanges && nextBF.getBackupJob().compareTo(deltaJob) > 0) )
                                {
                                    // new backup job than current, not required in merging
                                }
                                else if(nextBF.isFullBackupFile())
                                {
                                    // If several full files qualify, the last one met wins.
                                    fullBackupFile = nextBF;
                                }
                                else if(nextBF.isDeltaFile())
                                {
                                    backupDeltaFiles.add(nextBF);
                                }
                                else if(nextBF.isLink2Full())
                                {
                                    try
                                    {
                                        // A link to a full file is resolved by path; a missing
                                        // target leaves fullBackupFile as it was.
                                        fullBackupFile = bfm.getBackupFileByPath(user.getHomeDir(), backupSetID, nextBF.getTarget());
                                    }
                                    catch(BackupFileNotFoundException e)
                                    {
                                        // ignore if cannot find full file
                                    }
                                }
                                else if(nextBF.isLink2Delta())
                                {
                                    // keeps the link file itself if its target cannot be found
                                    BackupFile targetDeltaFile = nextBF;
                                    try
                                    {
                                        targetDeltaFile = bfm.getBackupFileByPath(user.getHomeDir(), backupSetID, nextBF.getTarget());
                                    }
                                    catch(BackupFileNotFoundException e)
                                    {
                                        // ignore if cannot find delta file
                                    }
                                    if(targetDeltaFile != null)
                                    {
                                        backupDeltaFiles.add(targetDeltaFile);
                                    }
                                }
                            }
                        }
                        // else, belongs to a different backup job
                    }

                    // Merge only with a full file and at least one delta file
                    if(fullBackupFile == null || backupDeltaFiles.size() <= 0)
                    {
                        // Without both parts the resolved file's own stream is read with KEY, and
                        // it is still wrapped below like the pipe.
                        mergeDeltaFiles = false;
                        fileInputStream = backupFile.getInputStream(true, key);
                    }
                    else
                    {
                        // now the list of delta file is completed; time to merge it.
                        Collections.sort(backupDeltaFiles, ComparatorGuard.DELTA_FILE_COMPARATOR);

                        // Create the pipe input stream.
                        fileInputStream = pb.getPipedInputStream();

                        if(DebugConfig.DEBUG_DELTA_MERGE)
                        {
                            ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] " + "Created PipedInputStream for delta file " + backupFile.getFullPath() + ". Number of delta files = " + backupDeltaFiles.size(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                        }
                    }

                    // Wrap the stream so that it is read like an encrypted data file.
                    fileInputStream = new GzipCheckedInputStream(fileInputStream);
                }
                else
                {
                    // Encrypted-RAF files that are not delta files, or requests without merging,
                    // are read directly through getInputStream(true) with no key argument.
                    mergeDeltaFiles = false;
                    fileInputStream = backupFile.getInputStream(true);
                }
            }

            // A full backup file never merges, even when MERGE_DELTA=Y left merging on up to here.
            if(backupFile.isFullBackupFile())
            {
                mergeDeltaFiles = false;
                if(DebugConfig.DEBUG_DELTA_MERGE)
                {
                    ServerContext.getSystemLog().logInfo("[RestoreFile] Writing encrypted data of full file '" + backupFile.getFullPath(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                }
            }

            // Covers files not in encrypted-RAF format and full files, both of which skipped the
            // branch above.
            if(fileInputStream == null)
            {
                mergeDeltaFiles = false;
                fileInputStream = backupFile.getInputStream(true);
            }

            byte[] byteBuffer = null;
            RandomAccessSource fullFileRAF = null;
            ArrayList arrDeltaRAF = null;
            try
            {
                // The copy moves data in 65536-byte chunks, the same size as the response buffer
                // set in execute.
                byteBuffer = new byte[65536];
                int nLength;

                // Merging is still on only if a full file and at least one delta file were found,
                // so fullBackupFile is non-null throughout this block.
                if(mergeDeltaFiles)
                {
                    // nTryKey stays 1 until some file fails every key, then becomes 0. Listed keys
                    // are tried on delta files only while it is 1, and 0 at the end raises a key
                    // exception. bHitWithCorrectKey records that KEY opened a file.
                    int nTryKey = 1;
                    boolean bHitWithCorrectKey = false;
                    ArrayList alBackupDeltaFiles = new ArrayList(backupDeltaFiles.size());
                    arrDeltaRAF = new ArrayList(backupDeltaFiles.size());

                    // Open a random access file for each delta file, trying the keys on the way.
                    Iterator itr = backupDeltaFiles.iterator();
                    BackupFile tmpBF = null;
                    while (itr.hasNext())
                    {
                        tmpBF = (BackupFile)itr.next();
                        // The file goes into this list before its view is known, so the list holds
                        // every delta file, including ones skipped below for having no view.
                        alBackupDeltaFiles.add(tmpBF.getFile());

                        Crypto c = new Crypto();
                        c.setCrypto(tmpBF.getCrypto());

                        long lTryBeginTime = System.currentTimeMillis();
                        boolean bTryWithNewKey = false;
                        RandomAccessSource deltaFileRAF = null;

                        // Plain delta files need no key and count as opened.
                        if(c.isPlain())
                        {
                            bTryWithNewKey = true;
                        }
                        else
                        {
                            // Listed keys are tried in order, and the first whose header reads
                            // without error ends the loop with c keeping that key. If none works,
                            // c keeps the last key tried and bTryWithNewKey ends false.
                            if(nTryKey == 1)
                            {
                                Iterator itrKey = keys.iterator();
                                while (itrKey.hasNext())
                                {
                                    c.setKey(((String)itrKey.next()));
                                    try
                                    {
                                        deltaFileRAF = getBufferedRandomAccessFile(tmpBF, c);
                                        deltaFileRAF.readHeader();
                                        deltaFileRAF.seek(0);
                                        bTryWithNewKey = true;
                                    }
                                    catch(IOException e)
                                    {
                                        // Only the message "NotInGZipFormat" marks a wrong key;
                                        // both kinds of failure go on to the next key.
                                        if( "NotInGZipFormat".equals(e.getMessage()) )
                                        {
                                            bTryWithNewKey = false;
                                        }

                                        continue;
                                    }
                                    finally
                                    {
                                        // Each trial view is closed; only the view opened below is
                                        // kept for merging.
                                        if(deltaFileRAF != null)
                                        {
                                            deltaFileRAF.close();
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                        if(DebugConfig.DEBUG_DELTA_MERGE)
                        {
                            ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile](" + Thread.currentThread().hashCode() + ") Creating Encrypted raf for file " + tmpBF.getFile().getPath(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                        }

                        // The view is opened with c's current key: the matching listed key, the
                        // last one tried, or none for plain files. Null means the file is neither
                        // in encrypted-RAF format nor plain and uncompressed.
                        RandomAccessSource tempRAF = getBufferedRandomAccessFile(tmpBF, c);
                        if(tempRAF == null)
                        {
                            // No random access file for this delta file. Move on to the next file.
                            continue;
                        }
                        else
                        {
                            if(DebugConfig.DEBUG_DELTA_MERGE)
                            {
                                ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] ("+Thread.currentThread().hashCode()+") Created Encrypted raf for delta file " + tmpBF.getFile().getPath() + " in " + (System.currentTimeMillis()-lTryBeginTime) + " ms. " + "Size of file = " + tmpBF.getFile().length(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                            }
                        }

                        arrDeltaRAF.add(tempRAF);

                        if(c.isPlain())
                        {
                            bTryWithNewKey = true;
                        }
                        // If present, try with the old key
                        else if(key != null && !bHitWithCorrectKey)
                        {
                            // KEY is tried on delta files only until it first succeeds. A success
                            // after an earlier file has already failed every key (nTryKey 0) ends
                            // the delta loop at once.
                            try
                            {
                                c.setKey(key);
                                tempRAF = getBufferedRandomAccessFile(tmpBF, c);
                                tempRAF.readHeader();
                                tempRAF.seek(0);

                                // This is the correct key. No more try.
                                bTryWithNewKey = true;
                                bHitWithCorrectKey = true;

                                // a previous file already failed with the keys
                                if(nTryKey == 0)
                                {
                                    break;
                                }
                            }
                            catch(IOException e)
                            {
                                // NotInGZipFormat here marks this file as failing with KEY too.
                                if( "NotInGZipFormat".equals(e.getMessage()) )
                                {
                                    bTryWithNewKey = false;
                                    bHitWithCorrectKey = false;
                                }
                            }
                            finally
                            {
                                if(tempRAF != null)
                                {
                                    tempRAF.close();
                                }
                            }
                        }

                        // A file that no key opened sets nTryKey to 0 and records its backup job
                        // for the error reply. Later files skip the listed keys, and the loop
                        // stops here if KEY had already matched a file.
                        if(!bTryWithNewKey)
                        {
                            nTryKey = 0;

                            deltaBackupJob = tmpBF.getBackupJob();

                            if(bHitWithCorrectKey)
                            {
                                break;
                            }
                        }
                    }

                    File fullDataFile = fullBackupFile.getFile();
                    // The merger's output goes into the pipe whose input side is already wrapped
                    // as fileInputStream.
                    PipeBufferOutputStream realTime = new PipeBufferOutputStream(pb);

                    long lTryBFBeginTime = System.currentTimeMillis();
                    if(DebugConfig.DEBUG_DELTA_MERGE)
                    {
                        ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] " + "Creating Encrypted raf for full file " + fullDataFile.getPath(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                    }

                    // The full file tries KEY first and then the listed keys. A KEY that fails
                    // with "NotInGZipFormat" sets nTryKey to 0, and so do the listed keys when
                    // none opens the file and one failed that way.
                    Crypto fc = new Crypto();
                    fc.setCrypto(fullBackupFile.getCrypto());
                    boolean bFullBFTryWithNewKey = false;
                    if(fc.isPlain()) // no key needed
                    {
                        bFullBFTryWithNewKey = true;
                    }
                    else if(key != null)
                    {
                        fc.setKey(key);
                        try
                        {
                            // readHeader alone tests KEY; success also sets bHitWithCorrectKey,
                            // which decides the exception type below.
                            fullFileRAF = getBufferedRandomAccessFile(fullBackupFile, fc);
                            fullFileRAF.readHeader();
                            bHitWithCorrectKey = true;
                            bFullBFTryWithNewKey = true;
                        }
                        catch(IOException e)
                        {
                            if( "NotInGZipFormat".equals(e.getMessage()) )
                            {
                                bHitWithCorrectKey = false;
                                nTryKey = 0;
                            }
                        }
                        finally
                        {
                            if(fullFileRAF != null)
                            {
                                // The trial view is closed whatever the outcome; the view used for
                                // merging is opened again below.
                                fullFileRAF.close();
                            }
                        }
                    }

                    if(!bFullBFTryWithNewKey)
                    {
                        // Not opened with a key yet, try the other keys.
                        boolean bFullBFKeyWrong = false;
                        Iterator itrKey = keys.iterator();
                        while (itrKey.hasNext())
                        {
                            fc.setKey(((String)itrKey.next()));
                            try
                            {
                                fullFileRAF = getBufferedRandomAccessFile(fullBackupFile, fc);
                                fullFileRAF.readHeader();
                                fullFileRAF.seek(0);
                                bFullBFKeyWrong = false;
                            }
                            catch(IOException e)
                            {
                                if( "NotInGZipFormat".equals(e.getMessage()) )
                                {
                                    bFullBFKeyWrong = true;
                                }

                                continue;
                            }
                            finally
                            {
                                if(fullFileRAF != null)
                                {
                                    fullFileRAF.close();
                                }
                            }
                            break;
                        }
                        if(bFullBFKeyWrong)
                        {
                            nTryKey = 0;
                        }
                    }

                    // A key failure anywhere ends here. Given KEY that never opened any file, the
                    // result is IncorrectNewKeyException, and otherwise IncorrectKeyException.
                    // Trace with KEY given and no numbered keys: delta 1 fails the empty list but
                    // opens with KEY (hit); delta 2 skips KEY since it already hit, so nTryKey
                    // becomes 0 and the loop breaks; the full file opens with KEY, so
                    // IncorrectKeyException is thrown.
                    if(nTryKey == 0)
                    {
                        if(key != null && !bHitWithCorrectKey)
                        {
                            throw new RestoreFile.IncorrectNewKeyException();
                        }
                        throw new RestoreFile.IncorrectKeyException();
                    }

                    // Opened with fc's current key: KEY if it worked, otherwise the matching or
                    // last listed key; a plain full file needs none.
                    fullFileRAF = getBufferedRandomAccessFile(fullBackupFile, fc);

                    if(DebugConfig.DEBUG_DELTA_MERGE)
                    {
                        ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] ("+Thread.currentThread().hashCode()+") Created Encrypted raf for delta file " + fullDataFile.getPath() + " in " + (System.currentTimeMillis()-lTryBFBeginTime) + " ms. " + "Size of file = " + fullDataFile.length(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                    }
                    ErrorNotifier icso = new ErrorNotifier();
                    icso.addErrorListener(errorHandler);

                    // The merger receives the full-file view, the pipe output, the error notifier,
                    // and the delta File list with its view list. All the views are closed in the
                    // finally below.
                    DeltaMerger merger = new DeltaMerger(fullFileRAF, realTime, icso, alBackupDeltaFiles, arrDeltaRAF);

                    Runnable dmos = new DeltaMergerToOS(merger, realTime);
                    // The thread starts only after the key checks, so key errors are thrown before
                    // "00" is written. From here the merger runs alongside the copy loop.
                    new Thread(dmos).start();
                }

                // write the success status code
                os.write("00".getBytes());

                if(DebugConfig.DEBUG_DELTA_MERGE)
                {
                    ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] Reading bytes...", longLoginName, "", SystemLog.Type.V6ServiceInfo);
                }

                if(DebugConfig.DEBUG_START_RESTORE)
                {
                    ServerContext.getSystemLog().logInfo("[Debug:StartRestore] [RestoreFile] Reading file : Filename" + backupFile.getName(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
                }

                // Copies until end of stream or until the merger thread or errorHandler sets
                // errorMessage. During a merge, the bytes read are whatever the merger has written
                // into the pipe.
                while ((nLength = fileInputStream.read(byteBuffer)) != -1 && errorMessage.length() == 0)
                {
                    os.write(byteBuffer, 0, nLength);
                    nTotalLength += nLength;
                }

                if(errorMessage.length() > 0)
                {
                    if(DebugConfig.DEBUG_DELTA_MERGE)
                    {
                        ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] (" + Thread.currentThread().hashCode() + ") Error message = " + errorMessage, longLoginName, "", SystemLog.Type.V6ServiceInfo);
                    }

                    // The failure surfaces as an IOException, so execute appends its "01" reply
                    // after any data already sent.
                    throw new IOException(errorMessage);
                }

                if(DebugConfig.DEBUG_DELTA_MERGE)
                {
                    ServerContext.getSystemLog().logInfo("[Debug:DeltaMerge] [RestoreFile] Finsished writing '" + backupFile.getFullPath() + "', restored size = " + nTotalLength, longLoginName, "", SystemLog.Type.V6ServiceInfo);
                }
            }
            finally
            {
                // Runs on success and on failure once the stream has been chosen, closing the
                // input stream, each delta view and the full-file view.
                if(fileInputStream != null)
                {
                    fileInputStream.close();
                }

                if(arrDeltaRAF != null)
                {
                    Iterator itrRAF = arrDeltaRAF.iterator();
                    while (itrRAF.hasNext())
                    {
                        ((RandomAccessSource)itrRAF.next()).close();
                    }
                }

                if(fullFileRAF != null)
                {
                    fullFileRAF.close();
                }

                // nTotalLength counts only the bytes written after "00", so it is 0 when the
                // failure came before the copy. fileLength is the stored data size taken before
                // link resolution.
                dbsManager.logRestoredFile(user, nStart, System.currentTimeMillis(), fullPath, backupSetID, restoreJob, backupDate, ipAddress, nTotalLength, fileLength, acName);

                dbsManager.updateRestoreJob(loginName, restoreJob, nTotalLength, -1, ipAddress, sessionEntryName, backupSetID, backupSetName, destID, destName, "", false);
            }
        }
    }
}
