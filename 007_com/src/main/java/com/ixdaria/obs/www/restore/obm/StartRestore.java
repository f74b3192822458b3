/*
 * Checks a restore selection before the client downloads anything, and answers through a
 * gzip-compressed UTF-8 stream. The client sends numbered include paths (S1, S2, ...) and exclude
 * paths (D1, D2, ...). Each one holds a path, then a job suffix of "Current" or a 19-character
 * timestamp, then one trailing type character. With no backup job ID, listBackupFileAll finds the
 * exact version named by each include path; with one, listBackupFilePIT walks that job's tree and
 * uses isSelected and isPartial to choose which entries to visit. Both throw an IOException when a
 * selected delta file has no matching full backup, and execute turns it into an <Err> reply;
 * otherwise a restore log is added.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartRestore extends AbstractRestore {
    /**
     * Length of the "Current" job suffix, 7, which is stripped from selection strings.
     */
    private static final int currentLength = "Current".length();
    /**
     * Length of a job timestamp suffix in yyyy-MM-dd-HH-mm-ss form, 19 characters.
     */
    private static final int timestampLength = "yyyy-MM-dd-HH-mm-ss".length();

    @SuppressWarnings( "rawtypes" )
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws Exception
    {
        OutputStream out = null;
        Writer writer = null;
        // This call, getPaths and host resolution all run before the try, so an exception from
        // them leaves execute directly instead of becoming an <Err> reply.
        DbsManager dbsMgr = ServerConfig.removeUnsafeUserXmlValues();

        String login = request.getParameter( "LOGIN" );
        String pwd = request.getParameter( "PWD" );
        String backupSetID = request.getParameter( "BSET" );
        String backupJobID = request.getParameter( "BJOB" ); //it can be "" (empty string)
        String restoreJob = request.getParameter( "RJOB" );
        String remoteAddr = Util.getRemoteAddr( request );

        List source = getPaths( request, "S" );
        List dest = getPaths( request, "D" );

        String host = ServerConfig.getHostResolver().resolveHost( request.getServerName(), login );
        response.setContentType( "application/octet-stream" );
        try {
            // Everything written afterwards, including the start tag, any error marker and the end
            // tag, passes through gzip, so the client must decompress the whole body.
            out = new GZIPOutputStream( response.getOutputStream() );
            writer = new OutputStreamWriter( out, "UTF8" );
            // The start tag is written before authentication, so a rejected login still gets a
            // tagged reply.
            writeStartTag( writer );

            User user = dbsMgr.authenticate( login, pwd, host );

            // An absent or empty BJOB selects all-versions mode, where each include path names its
            // own job; otherwise every path is checked within that single job.
            if( backupJobID == null || "".equals( backupJobID ) ) {
                listBackupFileAll( user, backupSetID, source, writer );
            }
            else {
                listBackupFilePIT( user, backupSetID, backupJobID, source, dest, writer );
            }
            // The restore log is added only after the whole selection checks out, because any
            // exception above skips this line.
            dbsMgr.addRestoreLog( user, restoreJob, remoteAddr, backupSetID, "6.0.0.0", false );

        }
        catch( Exception e ) {
            String userKey = UserKeyBuilder.appendAdminSuffix( login, host );
            ServerConfig.getSystemLogger().logError( e, userKey, "", SystemLog.Type.V6ServiceError );
            // The error marker goes straight to the gzip stream, not through the writer.
            out.write( "<Err>".getBytes() );
            String msg = e.getMessage();
            if( msg == null ) {
                out.write( e.getClass().getName().getBytes() );
            }
            else {
                out.write( msg.getBytes() );
            }
            out.write( "</Err>".getBytes() );
            return null;
        }
        finally {
            // The end tag is written and the writer and stream are closed after an error reply
            // too; closing the gzip stream writes its trailer.
            writeEndTag( writer );
            if( writer != null ) {
                writer.close();
            }
            if( out != null ) {
                out.close();
            }
        }
        return null;
    };

    //---- Private Method ----------------------------------------------------------------------------------------

    private void listBackupFilePIT( User user, String backupSetID, String backupJobID, List<String> source, List<String> dest,
        Writer writer )
        throws IOException
    {
        // The walk starts at the set's root, passed as an empty path.
        listBackupFilePIT( user, backupSetID, backupJobID, "", source, dest, writer );
    }

    private void listBackupFilePIT( User user, String backupSetID, String backupJobID, String absBackupPath,
        List<String> source, List<String> dest, Writer writer )
        throws IOException
    {
        String rootDir = user.getHomeDir();
        BackupFileManager bfM = ServerConfig.getBfsManager();
        List li = bfM.listFilesInJob( rootDir, backupSetID, backupJobID, absBackupPath );
        for( Iterator it = li.iterator(); it.hasNext(); ) {
            BackupFile bf = (BackupFile) it.next();
            boolean selected = isSelected( bf, source, dest );
            boolean child = isPartial( bf, source, dest );
            // An entry is visited only if it is selected itself or is a strict ancestor of an
            // include or exclude path; with the stripped include "/a/b/c", directory "/a" is
            // entered only because it lies on the way there.
            if( !selected && !child ) {
                continue;
            }

            String filePath = bf.getFullPath();
            if( bf.isDir() ) {
                // Directories recurse whether they are selected or only partial, so the selection
                // rules are applied again to every child.
                listBackupFilePIT( user, backupSetID, backupJobID, filePath, source, dest, writer );
            }
            else if( selected && bf.isDeltaFile() ) {
                boolean exists = false;
                String fullJobID = bf.getFullBackupJob();

                // A delta file is usable only if its versions include a full backup file, or a
                // link to one, at the same path in the delta's full-backup job.
                for( BackupFile bf2 : bfM.getFileVersions( rootDir, backupSetID, absBackupPath, filePath ).getFiles() ) {

                    if( !( bf2.isFullBackupFile() || bf2.isLink2Full() ) ) {
                        continue;
                    }
                    if( !bf2.getBackupJob().equals( fullJobID ) ) {
                        continue;
                    }
                    if( !bf2.getFullPath().equals( filePath ) ) {
                        continue;
                    }
                    exists = true;
                    break;
                }

                // Throwing ends the whole listing, and execute sends this message inside <Err>
                // tags.
                if( !exists ) {
                    String msg =
                        "[StartRestore.listBackupFilePIT]  Cannot find full backup for delta file. [Delta File] Path ='"
                            + bf.getFullPath() + "' Job='" + bf.getInBackupJob() + "' [Full Backup File] Job ='"
                            + bf.getFullBackupJob() + "'";
                    throw new IOException( msg );
                }
            }
        }
    }

    private void listBackupFileAll( User user, String backupSetID, List<String> source, Writer writer )
        throws Exception
    {
        String rootDir = user.getHomeDir();
        BackupFileManager bfM = ServerConfig.getBfsManager();

        // Each include path is resolved on its own; exclude paths play no part in this mode.
        for( Iterator<String> it = source.iterator(); it.hasNext(); ) {
            String selectPath = it.next();

            // the last character is the file type, before it the path ends with "Current" or a job timestamp
            String fileType = "";
            // The last character is split off as the file type, so "/data/a.txtCurrentF" leaves
            // type "F" and "/data/a.txtCurrent".
            if( selectPath.length() > 0 ) {
                fileType = selectPath.substring( selectPath.length() - 1 );
                selectPath = selectPath.substring( 0, selectPath.length() - 1 );
            }

            String backupPath = "";
            String jobID = "";
            // "/data/a.txtCurrent" splits into backupPath "/data/a.txt" and jobID "Current"; any
            // other string longer than 19 characters loses its last 19 as the job timestamp, and a
            // string matching neither case leaves both empty.
            if( selectPath.endsWith( "Current" ) ) {
                backupPath = selectPath.substring( 0, selectPath.length() - currentLength );
                jobID = selectPath.substring( selectPath.length() - currentLength );
            }
            else if( selectPath.length() > timestampLength ) {
                backupPath = selectPath.substring( 0, selectPath.length() - timestampLength );
                jobID = selectPath.substring( selectPath.length() - timestampLength );
            }

            // Entries are listed from the parent directory, and the loop then picks the one whose
            // full path equals backupPath.
            String absBackupPath = FileUtil.getParent( backupPath );

            List li = bfM.listFiles( user.getHomeDir(), backupSetID, absBackupPath );
            for( Iterator it2 = li.iterator(); it2.hasNext(); ) {
                BackupFile bf = (BackupFile) it2.next();

                // A candidate must match on type, full path and job all three.
                if( !bf.getType().equals( fileType ) ) {
                    continue;
                }

                String filePath = bf.getFullPath();
                if( !filePath.equals( backupPath ) ) {
                    continue;
                }
                if( !bf.getInBackupJob().equals( jobID ) ) {
                    continue;
                }

                // A matching delta file goes through the same full-backup search as in
                // listBackupFilePIT.
                if( bf.isDeltaFile() ) {
                    // check full backup exist?
                    boolean exists = false;
                    String fullJobID = bf.getFullBackupJob();

                    for( BackupFile bf2 : bfM.getFileVersions( rootDir, backupSetID, absBackupPath, filePath ).getFiles() ) {
                        if( !bf2.getFullPath().equals( filePath ) ) {
                            continue;
                        }
                        if( !( bf2.isFullBackupFile() || bf2.isLink2Full() ) ) {
                            continue;
                        }
                        if( !bf2.getBackupJob().equals( fullJobID ) ) {
                            continue;
                        }
                        exists = true;
                        break;
                    }

                    if( !exists ) {
                        String msg =
                            "[StartRestore.listBackupFilePIT]  Cannot find full backup for delta file. [Delta File] Path ='"
                                + bf.getFullPath() + "' Job='" + bf.getInBackupJob() + "' [Full Backup File] Job ='"
                                + bf.getFullBackupJob() + "'";
                        throw new IOException( msg );
                    }
                    // After a valid delta the scan goes on, and the first matching non-delta entry
                    // ends it; when nothing matches, the path is passed over without an error.
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Reads prefix+"1", prefix+"2", and so on, stopping at the first missing index, so S1, S2 and
     * S4 yield only two paths. Values get the same ISO-8859-1 to UTF-8 re-reading when the request
     * encoding is not UTF-8.
     */
    private List<String> getPaths( HttpServletRequest request, String prefix )
    {
        String enc = request.getCharacterEncoding();
        boolean isUTF8 = ( enc != null && ( enc.equalsIgnoreCase( "utf8" ) || enc.equalsIgnoreCase( "utf-8" ) ) );

        List<String> ret = new ArrayList<String>( 32 );
        int i = 1;
        do {
            String path = request.getParameter( prefix + Integer.toString( i++ ) );
            if( path != null ) {
                if( !isUTF8 ) {
                    try {
                        path = new String( path.getBytes( "ISO8859-1" ), "UTF8" );
                    }
                    catch( Exception ign ) {
                    }
                }
                ret.add( path );
            }
            else {
                break;
            }
        }
        while( true );
        return ret;
    }

    /**
     * Each entry has its type character and job suffix stripped before matching, and an include
     * that strips to "" selects every file at once. Otherwise the longest matching entry decides:
     * includes are scanned first, and an exclude overrides only when it is strictly longer than
     * the best match so far. With include "/a" and exclude "/a/b", "/a/b/c" is not selected and
     * "/a/x" is.
     */
    private boolean isSelected( BackupFile bf, List<String> src, List<String> dest )
    {
        boolean selected = false;

        String fdPath = bf.getFullPath();
        String selectedMatch = "";

        for( int i = 0; i < src.size(); i++ ) {
            String s = src.get( i );

            if( s.length() > 0 ) {
                s = s.substring( 0, s.length() - 1 );
            }

            if( s.endsWith( "Current" ) ) {
                s = s.substring( 0, s.length() - currentLength );
            }
            else if( s.length() >= timestampLength ) {
                s = s.substring( 0, s.length() - timestampLength );
            }

            if( "".equals( s ) ) {
                return true;
            }

            // The startsWith test alone would match "/a" against "/ab"; walking fdPath's parents
            // through FileUtil.getParent requires s to be the path itself or one of its ancestors.
            if( fdPath.startsWith( s ) && fdPath.length() >= s.length() ) {
                if( selectedMatch.length() < s.length() ) {
                    // check the parent path
                    String path = fdPath;
                    while( path != null ) {
                        if( path.equals( s ) ) {
                            selectedMatch = s;
                            selected = true;
                            break;
                        }
                        path = FileUtil.getParent( path );
                    }
                }
            }
        }

        for( int i = 0; i < dest.size(); i++ ) {
            String s = dest.get( i );

            if( s.length() > 0 ) {
                s = s.substring( 0, s.length() - 1 );
            }
            if( s.endsWith( "Current" ) ) {
                s = s.substring( 0, s.length() - currentLength );
            }
            else if( s.length() > timestampLength ) {
                s = s.substring( 0, s.length() - timestampLength );
            }

            if( fdPath.startsWith( s ) && fdPath.length() >= s.length() ) {
                // An exclude counts only when it is strictly longer than the match that selected
                // the file, and a match makes the file unselected.
                if( selectedMatch.length() < s.length() ) {
                    // check the parent path
                    String path = fdPath;
                    while( path != null ) {
                        if( path.equals( s ) ) {
                            selectedMatch = s;
                            selected = false;
                            break;
                        }
                        path = FileUtil.getParent( path );
                    }
                }
            }
        }
        return selected;
    }

    /**
     * True when the file's path is a strict ancestor of some stripped include or exclude path,
     * which tells the walk to descend into it; for include "/a/b/c", "/a" is partial but "/a/b/c"
     * is not. An include reduced to "" stops the check with false, since isSelected already takes
     * every file in that case.
     */
    private boolean isPartial( BackupFile bf, List<String> src, List<String> dest )
    {
        String filePath = bf.getFullPath();
        for( int i = 0; i < src.size(); i++ ) {
            String s = src.get( i );

            if( s.length() > 0 ) {
                s = s.substring( 0, s.length() - 1 );
            }

            if( s.endsWith( "Current" ) ) {
                s = s.substring( 0, s.length() - currentLength );
            }
            else if( s.length() >= timestampLength ) {
                s = s.substring( 0, s.length() - timestampLength );
            }

            if( "".equals( s ) ) {
                return false;
            }

            // s must be longer than filePath and start with it, and walking s's parents then
            // confirms that filePath is a real ancestor and not just a string prefix.
            if( s.startsWith( filePath ) && s.length() > filePath.length() ) {
                String path = s;
                while( path != null ) {
                    if( path.equals( filePath ) ) {
                        return true;
                    }
                    path = FileUtil.getParent( path );
                }
            }
        }

        // Excludes count too, so directories that lead to an excluded path are still entered and
        // their other children can be selected.
        for( int i = 0; i < dest.size(); i++ ) {
            String s = dest.get( i );

            if( s.length() > 0 ) {
                s = s.substring( 0, s.length() - 1 );
            }

            if( s.endsWith( "Current" ) ) {
                s = s.substring( 0, s.length() - currentLength );
            }
            else if( s.length() > timestampLength ) {
                s = s.substring( 0, s.length() - timestampLength );
            }

            if( s.startsWith( filePath ) && s.length() > filePath.length() ) {
                String path = s;
                while( path != null ) {
                    if( path.equals( filePath ) ) {
                        return true;
                    }
                    path = FileUtil.getParent( path );
                }
            }
        }
        return false;
    }
}
