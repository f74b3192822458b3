/*
 * Streams a user's current backup-set index back to the client over HTTP, either raw through a
 * flushing buffer or gzip-compressed. doPost parses the request block from the body, resolves the
 * sub-admin, and hands off to getCurrentIndex, which authenticates, checks the operation lock and
 * index settings, and copies the index stream to the response. A RebuildIndexException from those
 * checks travels up to doPost and becomes an error reply, while an unreadable request body gets a
 * retry reply instead. When the returnBdb debug flag is set and an index.bb2 file exists, the
 * index is first copied into a temporary block database from the Current file listing, and that
 * file is streamed and then deleted.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RebuildIndexException;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.FrozenInputStream;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetCurrentIndexRqt extends ObcRequest
{
    /**
     * GET and POST share one handler, so a GET must also carry the request block in its body.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
    {
        doPost(req, resp);
    }
    
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
    {
        resp.setContentType("application/image");
        ObcRequest.Result result = new ObcRequest.Result();
        Param param = null;
        String sAdmin = "";
        
        try
        {
            // Tell client what we are sent back.
            resp.setContentType("text/html");
            
            if (DebugFlags2.coreLbDebug)
            {
                ServerContext.getSystemLog().log("[Debug:UserLock] GetCurrentIndexRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }
            try
            {
                // Every failure while reading the request block is rethrown as SocketException so
                // the single catch below logs it and answers with a retry reply; a negative length
                // in the stream surfaces as NegativeArraySizeException and gets its own message.
                InputStream is = null;
                try
                {
                    is = new BufferedInputStream(req.getInputStream());
                    param = new RequestBlock().get(is);
                }
                catch (IOException e)
                {
                    throw new SocketException(e.getMessage());
                }
                catch (NegativeArraySizeException e)
                {
                    throw new SocketException("Negative value in inputstream");
                }
                catch (Exception e)
                {
                    throw new SocketException("Error in parsing inputstream: " + e.getMessage());
                }
                finally
                {
                    // The body stream is closed on every path, including when parsing threw.
                    if (is != null)
                    {
                        is.close();
                    }
                }
            }
            catch (SocketException e)
            {
                String msg = "[GetCurrentIndexRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
                // param is still null when parsing failed, so the log entry falls back to an empty
                // login name.
                ServerContext.getSystemLog().log(msg, param != null ? param.getLoginName() : "", "", SystemLog.Type.V6ServiceInfo);
                writeRetry(resp);
                return;
            }
            catch (HeaderParseException e)
            {
                ServerContext.getSystemLog().logError("[GetCurrentIndexRqt] File block corrupted. Backup client will retry shortly.", e, param != null ? param.getLoginName() : "", "", SystemLog.Type.V6ServiceError);
                writeRetry(resp);
                return;
            }
            
            // sAdmin is resolved here as well as inside getCurrentIndex so the generic catch below
            // can tag the login name with the owner suffix in its log entry.
            String accountId = getSubAdminHostname(req, param);
            sAdmin = ServerContext.getSubAdminResolver().resolveSubAdmin(accountId, param.getLoginName());
            
            getCurrentIndex(param, req, resp);
        }
        catch(RebuildIndexException r)
        {
            // Rebuild signals from getCurrentIndex end here; the error reply is written with the
            // same compressed flag the client asked for.
            replyError(resp, r, param.getCompressedIndex());
            return;
        }
        catch (Exception e)
        {
            String sMsg = "[getGurrentIndexRqt]";
            ServerContext.getSubAdminResolver();
            String sLoginName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), sAdmin);
            
            ServerContext.getSystemLog().logError(sMsg, e, sLoginName, "", SystemLog.Type.V6ServiceError);
            replyError(resp, e, param.getCompressedIndex());
            
            if(DebugFlags2.lbAppendErrorDebug)
            {
                ServerContext.getSystemLog().log("Exception: " + e.getMessage(), sLoginName, "", SystemLog.Type.V6ServiceInfo);
                
                if(param != null)
                {
                    ServerContext.getSystemLog().log("username = "+param.getLoginName(), sLoginName, "", SystemLog.Type.V6ServiceInfo);
                }
            }
        }
        finally
        {
            // File blocks held by the parsed request are released whether the index was sent,
            // rejected or failed.
            if(param != null)
            {
                param.clearFileBlocks();
            }
        }
    }
    
    /**
     * Subclasses can override this to change where the index bytes come from; here it asks the
     * backup file manager for the stream of the given job's index, and a null result makes
     * getCurrentIndex write nothing.
     */
    protected InputStream getIndexInputStream(String userHomeDir, String backupSetId, String backupJobName) 
    {
        return ServerContext.getBackupFileManager().openIndexStream(userHomeDir, backupSetId, backupJobName);
    }

    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * Retrieve the current version of a user's index file.
     */
    private void getCurrentIndex(Param param, HttpServletRequest req, HttpServletResponse resp)throws RebuildIndexException
    {
        // Exceptions other than RebuildIndexException are logged and answered with an error reply.
        try
        {
            String userName    = param.getLoginName();
            String backupSetId = param.getBackupSet();
            String backupJobName = param.getJobName();
            boolean compressedIndex = param.getCompressedIndex();
            
            String accountId = getSubAdminHostname(req, param);
            String sAdmin = ServerContext.getSubAdminResolver().resolveSubAdmin(accountId, userName);
            
            User user = null;
            try
            {
                user = ServerContext.getDbsManager().authenticate(userName, param.getPassword(), sAdmin);
                
                // A rebuild is demanded in three cases: the operation lock blocks this set for
                // "Rebuild Operation", the index settings do not say containAll, or the file
                // manager reports no index available. GetCurrentXmlIndexRqt sets containAll after
                // a full export, which lets later requests pass the second check.
                if(ServerContext.getOperationLock().isOperationBlocked(user.getLongLoginName(), backupSetId, "Rebuild Operation"))
                {
                    throw new RebuildIndexException("REBUILD_INDEX");
                }
                
                boolean bIsContainsAll = user.getBackupSet(backupSetId).getIndexSettings().isContainAll();
                if(!bIsContainsAll || !ServerContext.getBackupFileManager().isIndexAvailable(user.getHomeDir(), backupSetId))
                {
                    throw new RebuildIndexException("REBUILD_INDEX");
                }
            }
            catch(RebuildIndexException r)
            {
                throw r;
            }
            catch(Exception e)
            {
                // A failed authentication or lookup is passed to the handler below, which logs it
                // and sends an error reply.
                throw e;
            }           

            if (user != null)
            {
                InputStream indexIS = null;
                OutputStream os = null;
                File tmpIndex = null;
                
                // Only when returnBdbDebug is on and files/<backupSetId>/index.bb2 exists under
                // the home directory is a temporary database produced; every other case uses
                // getIndexInputStream.
                if (DebugFlags2.returnBdbDebug)
                {
                    File uFile = new File(user.getHomeDir(), "files");
                    File bFile = new File(uFile, backupSetId);
                    File indexBb2File = new File(bFile, "index.bb2");
                    
                    if (indexBb2File.exists())
                    {
                        // The temporary name is "index" followed by the millisecond clock value,
                        // with ".bdb" appended for the file opened after the copy.
                        String tmpIndexName = "index" + System.currentTimeMillis();
                        tmpIndex = new File(ServerContext.tmpDir, tmpIndexName + ".bdb");
                        
                        final short PAGE_SIZE = 64;
                        final int NODE_MIN = 18;
                        final int NODE_MAX = 64;
                        // VALUE_MAX works out to 64 >> 2 = 16.
                        final int VALUE_MAX = PAGE_SIZE >> 2;
                        final byte FILL_FACTOR = 9;
                        final int NODE_CACHE = 128;
                        final int CONCURRENCY = 1;
                        
                        // Copy the current index into a temporary block database that is sent instead.
                        BlockDb db = new BlockDb(ServerContext.getFileCache(), ServerContext.tmpDir, tmpIndexName,
                            BackupFileKey.class, BackupFile.class, true, true, "rw", 
                            NODE_CACHE, NODE_MAX, PAGE_SIZE, NODE_MIN, FILL_FACTOR, VALUE_MAX, CONCURRENCY);
                        
                        try
                        {
                            convertToTmpIndex(db, user, backupSetId);
                        }
                        finally
                        {
                            // rollback runs whether or not the copy threw; the file streamed next
                            // is tmpIndex, in the same directory and under the same base name
                            // given to the database.
                            db.rollback();
                        }
                        
                        indexIS = new FileInputStream(tmpIndex);
                    }
                    else
                    {
                        indexIS = getIndexInputStream(user.getHomeDir(), backupSetId, backupJobName);
                    }
                }
                else
                {
                    indexIS = getIndexInputStream(user.getHomeDir(), backupSetId, backupJobName);
                }

                if (indexIS != null)
                {
                    os = resp.getOutputStream();

                    try
                    {
                        // Index bytes are copied in reads of up to 8192 bytes.
                        byte[] buf = new byte[8192];
                        int rc = 1;
                        
                        if (compressedIndex)
                        {
                            // The content type switches to octet-stream only for the gzip case,
                            // before any byte is written; uncompressed replies keep the text/html
                            // set in doPost. The gzip stream is built with syncFlush true so the
                            // periodic flush below pushes compressed data out instead of leaving
                            // it in the deflater.
                            resp.setContentType("application/octet-stream");
                            os = new GZIPOutputStream(os, 8192, true);
                        }
                        else
                        {
                            os = new FlushOnCloseOutputStream(os, 8192);
                        }
                        
                        // Clients whose version string sorts after "7" get one leading byte: 1 if
                        // the index stream is a FrozenInputStream, otherwise 0. The comparison is
                        // by string order, so "8" qualifies while the empty string returned by
                        // getVersion in this class does not, leaving the byte out unless a
                        // subclass overrides it.
                        final boolean shouldInsertFrozenFlag = getVersion().compareTo("7") > 0;
                        
                        if(shouldInsertFrozenFlag)
                        {
                            int iFrozenFlag = 0;
                            if(indexIS instanceof FrozenInputStream)
                            {
                                iFrozenFlag = 1;
                            }
                            os.write(iFrozenFlag);
                        }
                        int iCounter = 0;
                        
                        while ((rc = indexIS.read(buf)) != -1)
                        {
                            os.write(buf, 0, rc);
                            
                            // Flushing on every 16th read bounds the data written between flushes
                            // to 16 × 8192 = 131072 bytes.
                            if((++iCounter) % 16 == 0)
                            {
                                os.flush();
                            }
                        }
                    }
                    finally
                    {
                        // Closing the output also writes the gzip trailer when compression is on;
                        // the temporary database file is removed only after both streams are
                        // closed.
                        indexIS.close();
                        
                        if (os != null) 
                        {
                            os.close();
                        }
                        
                        if(tmpIndex != null)
                        {
                            tmpIndex.delete();
                        }
                    }
                }
            }
            // The backup operation lock is released only after the index has been written; any
            // exception above bypasses this call and goes to the handlers below.
            ServerContext.getOperationLock().endOperation(user.getLongLoginName(), backupSetId, "Backup Operation");
        }
        catch(RebuildIndexException r)
        {
            throw r;
        }
        catch(Exception e)
        {
            // Failures other than a rebuild signal, including authentication errors, are logged
            // and answered here rather than propagating to doPost.
            ServerContext.getSystemLog().logException("[GetCurrentIndexRqt]", e);
            replyError(resp, e, param.getCompressedIndex());
        } 
    }
    
    /**
     * Walks the top-level Current listing of the set; addFileToTmpBdb recurses into each
     * directory, so the database ends up holding every entry reachable from that listing.
     */
    private void convertToTmpIndex(BlockDb db, User user, String backupSetId)
    {
        Iterator it = ServerContext.getBackupFileManager().listFiles(user.getHomeDir(), backupSetId, "Current");
        while(it.hasNext())
        {
            BackupFile file = (BackupFile)it.next();
            addFileToTmpBdb(db, file, user, backupSetId);
        }
    }
    
    /**
     * Each entry is put under a BackupFileKey for the Current version before its children, giving
     * a depth-first, parent-first order: for a directory a holding b.txt, a is put, then
     * listSubFiles with a's full path yields b.txt, which is put next.
     */
    private void addFileToTmpBdb(BlockDb db, BackupFile file, User user, String backupSetId)
    {
        db.put(new BackupFileKey("Current", file), file);
        
        if(file.isDir())
        {
            Iterator it2 = ServerContext.getBackupFileManager().listSubFiles(user.getHomeDir(), backupSetId, "Current", file.getFullPath());
            while(it2.hasNext())
            {
                BackupFile bf2 = (BackupFile)it2.next();
                addFileToTmpBdb(db, bf2, user, backupSetId);
            }
        }
    }
    
    /**
     * Hook for subclasses to report the client version used by the frozen-flag check; the empty
     * string returned here keeps that byte out.
     */
    protected String getVersion()
    {
        return "";
    }
    
}
