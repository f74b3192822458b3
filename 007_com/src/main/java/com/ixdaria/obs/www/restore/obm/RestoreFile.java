/*
 * Serves the raw bytes of one backed-up file to a restore client over HTTP. execute wraps the
 * response in a 64 KiB buffered output and passes it to restoreFile. restoreFile checks the
 * request parameters, authenticates the user and the caller's address, writes a restore start log,
 * and then copies the stored file into the response. Its finally block records the HTTP session
 * log and updates the user log with the bytes sent, so both are written whether the copy finishes
 * or fails. Any exception reaches execute, which logs it and answers with an error marker instead.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile extends AbstractRestore {
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws Exception {

        String login = request.getParameter( "LOGIN" );
        String host = ServerConfig.getHostResolver().resolveHost( request.getServerName(), login );
        // A success reply is binary file data and a failure reply is a short text marker, so a
        // generic octet-stream type covers both.
        response.setContentType( "application/octet-stream" );
        OutputStream out = null;

        try {
            out = new BufferedSocketOutput( response.getOutputStream(), 65536 );
            restoreFile( request, out, host );
        }
        catch( Exception e ) {
            // The error is logged under the admin-suffixed key built from this login and the
            // resolved host.
            String userKey = UserKeyBuilder.appendAdminSuffix( login, host );
            ServerConfig.getSystemLogger().logError( e, userKey, "", SystemLog.Type.V6ServiceError );

            // Setup message
            ActionMessages msgs = new ActionMessages();
            // The message is also saved as a Struts error, but the client sees only the bytes
            // written below.
            msgs.add( "org.apache.struts.action.ERROR", new ActionMessage( e.getMessage() ) );
            saveErrors( request, msgs );

            // Set output
            out.write( "01".getBytes() );
            out.write( "<Err>".getBytes() );
            String msg = e.getMessage();
            if( msg == null ) {
                out.write( e.getClass().getName().getBytes() );
            }
            else {
                out.write( msg.getBytes() );
            }
            out.write( "</Err>".getBytes() );
            // Returning null tells Struts the response has been written and no forward is needed.
            return null;
        }
        finally {
            if( out != null ) {
                out.close();
            }
        }

        return null;
    }

    private void restoreFile( HttpServletRequest request, OutputStream out, String host ) throws Exception {

        long start = System.currentTimeMillis();
        String remoteAddr = Util.getRemoteAddr( request );
        String login = request.getParameter( "LOGIN" );
        String pwd = request.getParameter( "PWD" );
        String restoreJob = request.getParameter( "RJOB" );
        String backupSetId = request.getParameter( "BSET" );
        String backupJob = request.getParameter( "BJOB" );
        String path = request.getParameter( "PATH" );
        String enc = request.getCharacterEncoding();
        // The request counts as UTF-8 only when its encoding is named "utf8" or "utf-8", ignoring
        // case.
        boolean isUTF8 = ( enc != null && ( enc.equalsIgnoreCase( "utf8" ) || enc.equalsIgnoreCase( "utf-8" ) ) );
        if( !isUTF8 ) {
            try {
                // Otherwise the container decoded the parameter as ISO-8859-1, so its characters
                // are turned back into bytes and re-read as UTF-8; "Ã©" becomes "é". A null PATH
                // throws here and is swallowed, which leaves the empty check below to report it.
                path = new String( path.getBytes( "ISO8859-1" ), "UTF8" );
            }
            catch( Exception ign ) {
            }
        }
        String type = request.getParameter( "TYPE" );

        // Each required parameter is checked in turn, and the first null or empty one ends the
        // request with its own IOException message, which execute sends to the client.
        if( login == null || login.equals( "" ) ) {
            throw new IOException( "Login name is empty" );
        }
        if( pwd == null || pwd.equals( "" ) ) {
            throw new IOException( "Password is empty" );
        }
        if( restoreJob == null || restoreJob.equals( "" ) ) {
            throw new IOException( "Restore Job is empty" );
        }
        if( backupSetId == null || backupSetId.equals( "" ) ) {
            throw new IOException( "Backup Set ID is empty" );
        }
        if( backupJob == null || backupJob.equals( "" ) ) {
            throw new IOException( "Backup Job ID is empty" );
        }
        if( path == null || path.equals( "" ) ) {
            throw new IOException( "Full path is empty" );
        }
        if( type == null || type.equals( "" ) ) {
            throw new IOException( "File type is empty" );
        }

        DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();
        User user = dbsManager.authenticateForRestore( login, pwd, host );

        // Perform IP restriction filter checking
        checkIPRestriction( user, backupSetId, Util.getRemoteAddr( request ) );

        // An unknown set ID does not fail here; the set and destination names just stay empty in
        // the logs.
        BackupSet bs = user.getBackupSet( backupSetId );
        String backupSetName = "";
        String desId = "";
        String desName = "";
        if( bs != null ) {
            backupSetName = bs.getName();
            AbstractDestination dst = DestinationUtil.getDestination( bs.getDestinationSettings() );
            if( dst != null ) {
                desId = dst.getID();
                desName = dst.getName();
            }
        }

        // The client version joins the servlet path's major version and the "ver" parameter; major
        // 6 with ver "2" gives "6.2".
        String version = getMajorVersion( request.getServletPath() ) + "." + request.getParameter( "ver" );
        dbsManager.addRestoreStartLog( user.getLongLoginName(), restoreJob, remoteAddr, backupSetId, backupSetName, desId, desName,
            version, false, false, "" );

        BackupFile bf = ServerConfig.getBfsManager().getBackupFile( user.getHomeDir(), backupSetId, backupJob, path, type, "" );

        String fileMd5 = bf.getLastModified();
        long fileSize = bf.getDataSize();
        // restoreSize counts only the bytes actually sent, so a broken copy logs the partial
        // amount while fileSize still holds the stored data size.
        long restoreSize = 0;

        InputStream in = null;
        try {
            in = bf.getInputStream();
            int b = 0;
            byte buffer[] = new byte[65536];
            while( ( b = in.read( buffer ) ) != -1 ) {
                out.write( buffer, 0, b );
                // Flushing after every chunk pushes each block of up to 64 KiB to the client as
                // soon as it is read, instead of leaving it in the buffered socket output.
                out.flush();
                restoreSize += b;
            }
        }
        finally {
            // The input is closed first; the two logs below are then written with the start time,
            // the end time and the byte count, even when the copy threw.
            if( in != null ) {
                in.close();
            }

            // Record HTTP Session Log
            dbsManager.addHttpSessionLog( user, start, System.currentTimeMillis(), path, backupSetId, restoreJob, fileMd5, remoteAddr,
                restoreSize, fileSize, "6.0.0.0" );

            // Update User Log
            dbsManager.updateUserLog( user.getLongLoginName(), restoreJob, restoreSize, -1, remoteAddr, backupSetId, backupSetName,
                desId, desName, "", false );
        }
    }
}
