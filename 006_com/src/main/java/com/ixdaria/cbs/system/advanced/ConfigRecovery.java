/*
 * Restores a server's archived configuration from a remote archive service, either sending it to
 * the browser as a download or writing it back over the live configuration. recover sets the
 * recovery folder under the base directory, then recoverConfig clears that folder and runs these
 * steps in order: download and gunzip the archive into the folder, decrypt it in place, then
 * stream it out or unzip, platform-check and copy it. Every helper reads the shared recoveryDir
 * field, so recover must run before any of them. On success the folder is deleted; if a step
 * throws, the folder stays until the next run clears it.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.afc.bfs.rps.FileList;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.EncryptedRandomAccessFile;
import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.afc.net.HttpClient;
import com.ixdaria.afc.util.UnZipUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServletLogger;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerInitializer;
import com.ixdaria.cbs.ServerConfig;
import com.ixdaria.cbs.Constants;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds one mutable recovery folder path, so two recoveries running at once on the same instance
 * would share and overwrite it.
 */
public class ConfigRecovery
{
    private ServletLogger log = CbsServer.getLogger();

    /**
     * Set by recover to "<baseDir>/recovery". The download, decrypt, unzip, copy and check helpers
     * all read this field instead of taking a parameter.
     */
    private File recoveryDir;

    /**
     * Wraps the whole recovery in start and finish log entries; the finally block writes the
     * finish entry even when recoverConfig throws.
     */
    public void recover( EditRestoreSettingBean bean, final HttpServletRequest request, final HttpServletResponse response )
    {
        final String logLabel = "Starting configuration recovery";
        CbsServer.getLogger().logWithType( logLabel, Type.AutoSaveConfigInfo );
        try
        {
            // Must be assigned before recoverConfig, because every helper except deleteRecoveryDir
            // resolves its files against this field.
            this.recoveryDir = new File( ServerContext.getBaseDir(), "recovery" );

            this.recoverConfig( bean, request, response );
        }
        finally
        {
            final String logLabel2 = "Finished configuration recovery";
            CbsServer.getLogger().logWithType( logLabel2, Type.AutoSaveConfigInfo );
        }
    }

    /**
     * Lombok's SneakyThrows lets the checked IOExceptions from the helpers pass up through recover
     * without a throws clause.
     */
    @SneakyThrows
    private void recoverConfig( final EditRestoreSettingBean bean, final HttpServletRequest request,
        final HttpServletResponse response )
    {
        // Delete any existing recovery folder before starting
        deleteRecoveryDir();
        // The result is passed to each later step; every step returns at once when it is false.
        final boolean isRestorable = isRestorable( bean );
        // The download and decryption run for every restore type, including types that match
        // neither branch below.
        final File configZip = downloadConfiguration( bean );
        // Replaces the downloaded encrypted file with its plaintext under the same name, so
        // configFile is still "dr-<date>.zip".
        final File configFile = decryptFile( configZip );
        // Any restore type other than "download" or "overwrite" skips both branches and goes
        // straight to cleanUp.
        if ( "download".equals( bean.getRestoreType() ) )
        {
            // Set output file attributes
            response.setContentType( "application/octet-stream" );
            response.setContentLength( (int)configFile.length() );
            // The browser receives the decrypted archive under the name "dr-<date>.zip".
            response.setHeader( "Content-Disposition", "attachment; filename=\"" + configFile.getName() + "\"" );

            // Transfer file to client
            final OutputStream os = new BufferedOutputStream( response.getOutputStream() );
            try
            {
                final InputStream is = new FileInputStream( configFile.getPath() );
                try
                {
                    final byte[] buf = new byte[ 8192 ];
                    int count = 0;
                    // Copies in 8192-byte chunks and stops at the first read that returns zero or
                    // -1.
                    while ( ( count = is.read( buf, 0, buf.length ) ) > 0 )
                    {
                        os.write( buf, 0, count );
                    }
                }
                finally
                {
                    if ( is != null )
                    {
                        is.close();
                    }
                }
            }
            finally
            {
                if ( os != null )
                {
                    os.close();
                }
            }
        }
        else if ( "overwrite".equals( bean.getRestoreType() ) )
        {
            // Order matters here: checkCrossPlatform inspects the entries that unzipFile extracts,
            // and overwriteFiles copies from them, so the unzip has to come first.
            unzipFile( isRestorable, configFile );
            // If the archive fails the platform check, this call empties the folder and throws, so
            // overwriteFiles never runs.
            checkCrossPlatform( isRestorable, request );
            // Copies the chosen categories from the extracted tree into the live config folder,
            // the policy folder and the user homes.
            overwriteFiles( isRestorable, bean );
        }
        // Reached only when no earlier step threw. It deletes the folder and everything in it.
        cleanUp( isRestorable );
    }

    /**
     * Builds the folder path itself rather than reading the field, so it also works before
     * recoveryDir has been set. A missing folder is a no-op.
     */
    private void deleteRecoveryDir()
    {
        final File recoveryDir = new File( ServerContext.getBaseDir(), "recovery" );
        if ( PlatformFileUtil.exists3( recoveryDir ) )
        {
            PlatformFileUtil.deleteRecursively( recoveryDir );
            if ( DebugFlags2.configurationArchivalDebug )
            {
                final String logLabel = "[cleanUp] Delete directory '" + recoveryDir.getAbsolutePath() + "'";
                CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
            }
        }
    }

    /**
     * Fetches the archive for the bean's recovery date and writes the gunzipped bytes to
     * "<recoveryDir>/dr-<date>.zip". It returns that file, which still holds encrypted content.
     */
    private File downloadConfiguration( final EditRestoreSettingBean bean ) throws IOException
    {
        if ( !PlatformFileUtil.exists3( recoveryDir ) )
            PlatformFileUtil.mkdirs( recoveryDir );
        // The date string goes straight into the file name. For example, date "2x" gives
        // "dr-2x.zip".
        final String zipfileName = "dr-" + bean.getRecoveryDate() + ".zip";
        final File configurationFile = new File( recoveryDir, zipfileName );
        // Appending the separator means a sibling folder such as "recovery2" does not pass the
        // prefix test.
        final String recoveryDirPath = recoveryDir.getCanonicalPath() + File.separator;
        // Rejects any date that resolves outside the recovery folder. For example, "../../x"
        // canonicalises to a path outside it, and the call fails before any network request.
        if ( !configurationFile.getCanonicalPath().startsWith( recoveryDirPath ) )
        {
            throw new IOException( "[RecoverConfiguration.getConfigurationFromLicenseServer] Invalid recovery date '" + bean.getRecoveryDate() + "'" );
        }

        // Uses the server's configured proxy settings and the fixed 300000 value from this call
        // for the HTTPS client.
        HttpClient httpClient = Constants.createHttpClient( "https", CbsServer.getServerConfig().getProxySettings( ServerContext.getServerInfo().getProxyName() ), 300000, true );

        HashMap params = new HashMap( 2 );
        // The server ID sent to the service is the prefix and suffix concatenated with nothing
        // between them.
        params.put( "ID", ServerContext.getServerInfo().getServerIdPrefix() + ServerContext.getServerInfo().getServerIdSuffix() );
        params.put( "Date", bean.getRecoveryDate() );
        // The host comes from ConfigurationArchivalJob.serverHost; the port and path are fixed.
        String url = "https" + "://" + ConfigurationArchivalJob.serverHost + ":" + "443" + "/als/GetDrFile.do";

        InputStream is = null;
        OutputStream os = null;
        MultiMemberGZIPInputStream gzipin = null;
        try
        {
            is = new BufferedInputStream( httpClient.download( url, params ), 8192 );
            // The response is read as a multi-member GZIP stream, so concatenated gzip members
            // decode into one continuous file.
            gzipin = new MultiMemberGZIPInputStream( is );
            os = new FileOutputStream( configurationFile );
            byte[] buf = new byte[ 8192 ];
            int len;
            // Reads until -1. This is the decompressed byte count, not the size of the download.
            while ( ( len = gzipin.read( buf, 0, 8192 ) ) != -1 )
            {
                os.write( buf, 0, len );
            }
        }
        catch ( IOException ioe )
        {
            // A null exception message is turned into "" so the contains checks below cannot
            // throw.
            final String ioeMsg = ioe.getMessage() == null ? "" : ioe.getMessage();
            // When a stream was opened and the message does not match one of these local file
            // errors, the remaining response is read as text so a server error body can be
            // reported instead.
            if ( is != null && !ioeMsg.contains( "(Access is denied)" ) && //
                !ioeMsg.contains( "(The process cannot access the file because it is being used by another process)" ) && //
                !ioeMsg.contains( "(The system cannot find the path specified)" ) )
            {
                BufferedReader br = null;
                try
                {
                    br = new BufferedReader( new InputStreamReader( is ) );
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ( ( line = br.readLine() ) != null )
                    {
                        sb.append( line );
                    }
                    String response = sb.toString();
                    if ( response.contains( "<err>" ) )
                    {
                        // For a body such as "<err>No file</err>", the split gives ["", "No
                        // file</err>"] and replaceFirst leaves "No file" as the message.
                        String[] str1 = response.split( "<err>" );
                        String errorMsg = str1[ 1 ].replaceFirst( "</err>", "" );
                        throw new IOException( "[RecoverConfiguration.getConfigurationFromLicenseServer] " + errorMsg );
                    }
                    else if ( response.length() < 1000 )
                    {
                        // A body with no <err> tag and under 1000 characters is reported as it is;
                        // longer bodies fall back to the original exception message.
                        throw new IOException( "[RecoverConfiguration.getConfigurationFromLicenseServer] " + response );
                    }
                    else
                    {
                        throw new IOException( "[RecoverConfiguration.getConfigurationFromLicenseServer] " + ioe.getMessage() );
                    }
                }
                finally
                {
                    if ( br != null )
                        br.close();
                }
            }
            else
            {
                throw new IOException( "[RecoverConfiguration.getConfigurationFromLicenseServer] " + ioe.getMessage() );
            }
        }
        finally
        {
            // All three streams are closed in this order even when the download failed. The file
            // stream is flushed first.
            if ( is != null )
                is.close();
            if ( os != null )
            {
                os.flush();
                os.close();
            }
            if ( gzipin != null )
                gzipin.close();
        }

        if ( DebugFlags2.configurationArchivalDebug )
        {
            final String logLabel = "[getConfigurationFromLicenseServer] Downloaded encrypted file '" + configurationFile.getAbsolutePath() + "' from ALS";
            CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
        }

        return configurationFile;
    }

    /**
     * Decrypts into "<name>.tmp", deletes the encrypted file, and renames the temp file to the
     * original path. For example, dr-X.zip becomes dr-X.zip.tmp and then dr-X.zip again.
     */
    private File decryptFile( File encryptedFile ) throws IOException
    {
        final File tmpDir = this.recoveryDir;

        // The ".tmp" suffix is the one that overwriteFiles skips when it scans the recovery
        // folder.
        File outputFile = new File( tmpDir, encryptedFile.getName() + ".tmp" );

        final CryptoSettings settings = new CryptoSettings();
        // The flags and password must match the settings used when the archive was encrypted, or
        // the read produces unusable bytes.
        settings.applyFlags( "316738442043664" );
        settings.setPassword( "<PASSWORD>" );

        OutputStream os = null;
        EncryptedRandomAccessFile erf = null;
        try
        {
            os = new FileOutputStream( outputFile );

            // Opens the file from offset 0 and decrypts it as it is read in 8192-byte blocks until
            // readBytes returns -1.
            erf = new EncryptedRandomAccessFile( encryptedFile.getAbsolutePath(), 0, settings );
            int len = 0;
            byte[] buf = new byte[ 8192 ];
            while ( ( len = erf.readBytes( buf ) ) != -1 )
                os.write( buf, 0, len );
        }
        finally
        {
            if ( erf != null )
                erf.close();
            if ( os != null )
                os.close();
        }

        String filepath = encryptedFile.getAbsolutePath();
        // The encrypted original has to be removed before the rename, so the temp file can take
        // over its exact path.
        PlatformFileUtil.delete( encryptedFile );

        File unencryptedFile = new File( filepath );
        PlatformFileUtil.renameFile( outputFile, unencryptedFile );

        if ( DebugFlags2.configurationArchivalDebug )
        {
            final String logLabel = "[decryptFile] Decrypted file '" + unencryptedFile.getAbsolutePath() + "'";
            CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
        }

        return unencryptedFile;
    }

    /**
     * Extracts the decrypted archive's entries directly into the recovery folder, next to the
     * archive file itself.
     */
    private void unzipFile( boolean isRestorable, File unencryptedFile ) throws IOException
    {
        if ( !isRestorable )
        {
            return;
        }

        final File tmpDir = this.recoveryDir;

        InputStream is = null;
        try
        {
            is = new FileInputStream( unencryptedFile );
            UnZipUtil.unzip( is, tmpDir );

            if ( DebugFlags2.configurationArchivalDebug )
            {
                final String logLabel = "[unzipFile] Unzipped file '" + unencryptedFile.getAbsolutePath() + "'";
                CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
            }
        }
        finally
        {
            if ( is != null )
                is.close();
        }
    }

    /**
     * Plain linear membership test using equals. It returns false for an empty array.
     */
    private boolean contains2( String fileName, String[] fileNames )
    {
        for ( String fileName2 : fileNames )
        {
            if ( fileName.equals( fileName2 ) )
                return true;
        }
        return false;
    }

    /**
     * Copies restored content in three stages, each controlled by the bean's flags: files in the
     * config folder, the policy folder, and profile files back into user homes. Any copy failure
     * is rethrown as an IOException tagged with this method's name.
     */
    @SuppressWarnings( "resource" )
    private void overwriteFiles( boolean isRestorable, final EditRestoreSettingBean bean ) throws IOException
    {
        if ( !isRestorable )
        {
            return;
        }

        final File tmpDir = this.recoveryDir;

        // Overwrite files under the config folder
        final File srcConfigDest = ServerContext.confDir;
        // The extracted config folder has the same name as the live ServerContext.confDir under
        // the recovery folder.
        final File srcConfigSource = new File( tmpDir, srcConfigDest.getName() );
        final String[] configList = srcConfigSource.list();
        // A file can match several category lists. It is skipped if any category it matches is
        // disabled, and files that match no list are always copied.
        for ( final String file : configList )
        {
            if ( contains2( file, ConfigurationArchivalJob.configFiles ) )
            {
                if ( !bean.getRestoreServerCfg() )
                {
                    continue;
                }
            }
            // users.xml is excluded from the admin check, so for that file only the RestoreObsUsr
            // flag below decides whether it is copied.
            if ( contains2( file, ConfigurationArchivalJob.adminFiles ) && !"users.xml".equals( file ) )
            {
                if ( !bean.getRestoreObsCfg() )
                {
                    continue;
                }
            }
            if ( contains2( file, ConfigurationArchivalJob.licenseFiles ) )
            {
                if ( !bean.getRestoreRpsCfg() )
                {
                    continue;
                }
            }
            if ( contains2( file, ConfigurationArchivalJob.rdrFiles ) )
            {
                if ( !bean.getRestoreRdrCfg() )
                {
                    continue;
                }
            }
            // users.xml is copied only when user restore is on, whatever the other flags are.
            if ( "users.xml".equals( file ) && !bean.getRestoreObsUsr() )
            {
                continue;
            }

            final File fileSource = new File( srcConfigSource, file );
            final File fileDest = new File( srcConfigDest, file );
            PlatformFileUtil.copy( fileSource, fileDest );
            if ( DebugFlags2.configurationArchivalDebug )
            {
                final String logLabel = "[overwriteFiles] Copied file from '" + fileSource.getAbsolutePath() + "' to '" + fileDest.getAbsolutePath() + "'";
                CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
            }
        }

        // Get policy home path from obs.xml
        final ArrayList<String> userList = ConfigurationArchivalJob.listUserHomes();
        // The policy location is read from the restored obs.xml, not the live one. It is null when
        // the extracted config has no obs.xml.
        final String policyPath = getArchivalPolicyHomePath( srcConfigSource );
        final File policyPathDest;
        // A null or empty policy home falls back to the server's default policy folder.
        if ( ( policyPath == null ) || ( "".equals( policyPath ) ) )
        {
            policyPathDest = ServerContext.getDefaultPolicyDir();
        }
        else
        {
            policyPathDest = new File( policyPath );
        }
        // Only the last path element of the destination is used to find the source. For example,
        // "/data/policy" is looked up as "<recoveryDir>/policy".
        final File policyPathSource = new File( tmpDir, policyPathDest.getName() );

        // Copy policy files for all users
        if ( bean.getRestoreObsCfg() )
        {
            // Create the policy folder if it does not exist
            if ( !PlatformFileUtil.exists3( policyPathDest ) )
            {
                try
                {
                    PlatformFileUtil.mkdirs( policyPathDest );
                }
                catch ( SecurityException se )
                {
                    throw new IOException( "[RecoverConfiguration.overwriteFiles] " + se.getMessage() );
                }
            }

            final String[] policyList = policyPathSource.list();
            // A missing source folder gives a null list, which is replaced by an empty array so
            // the loop simply does nothing.
            for ( String userPath : policyList != null ? policyList : new String[ 0 ] )
            {
                // For names listed by listUserHomes, only "<name>/db/<profile xml>" is restored,
                // creating db if needed. Every other entry is copied whole.
                if ( containsName( userList, userPath ) )
                {
                    final File userPathDest = new File( policyPathDest, userPath );
                    final File dbDest = new File( userPathDest, "db" );

                    if ( !PlatformFileUtil.exists3( dbDest ) )
                        PlatformFileUtil.mkdirs( dbDest );

                    // The source file is optional: if the archive lacks it, the destination db
                    // folder is still created but nothing is copied.
                    final File policyFileDest = new File( dbDest, DbsConstant.UserProfile.PROFILE_XML.getFileName() );
                    final File userPathSource = new File( policyPathSource, userPath );
                    final File dbSource = new File( userPathSource, "db" );
                    final File policyFileSource = new File( dbSource, DbsConstant.UserProfile.PROFILE_XML.getFileName() );
                    if ( PlatformFileUtil.exists3( policyFileSource ) )
                    {
                        try
                        {
                            PlatformFileUtil.copy( policyFileSource, policyFileDest );
                        }
                        catch ( IOException ioe )
                        {
                            throw new IOException( "[RecoverConfiguration.overwriteFiles] " + ioe.getMessage() );
                        }
                        if ( DebugFlags2.configurationArchivalDebug )
                        {
                            final String logLabel = "[overwriteFiles] Copied file from '" + policyFileSource.getAbsolutePath() + "' to '"
                                + policyFileDest.getAbsolutePath() + "'";
                            CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
                        }
                    }
                }
                else
                {
                    // Entries that do not match a listed user name are copied as complete files or
                    // folders to the same name under the destination.
                    final File policyPathSubSource = new File( policyPathSource, userPath );
                    final File policyPathSubDest = new File( policyPathDest, userPath );
                    try
                    {
                        PlatformFileUtil.copy( policyPathSubSource, policyPathSubDest );
                    }
                    catch ( IOException ioe )
                    {
                        throw new IOException( "[RecoverConfiguration.overwriteFiles] " + ioe.getMessage() );
                    }
                    if ( DebugFlags2.configurationArchivalDebug )
                    {
                        final String logLabel = "[overwriteFiles] Copied file from '" + policyPathSubSource.getAbsolutePath() + "' to '"
                            + policyPathSubDest.getAbsolutePath() + "'";
                        CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
                    }
                }
            }
        }

        // Copy the recovered profiles back to the user homes
        if ( bean.getRestoreObsUsr() )
        {
            ArrayList<String> filelist = new ArrayList<String>();
            // Scans the top level of the recovery folder and skips the config folder, the policy
            // folder and the .zip/.tmp files. Each remaining tree is searched for
            // "Profile.recovery" files.
            final String[] fileList2 = tmpDir.list();
            for ( String listString : fileList2 )
            {
                // skip the config and policy folders and zip / tmp files
                if ( !listString.equals( srcConfigSource.getName() ) && !listString.equals( policyPathSource.getName() ) && !listString.endsWith( ".zip" ) && !listString.endsWith( ".tmp" ) )
                    collectProfileFiles( tmpDir, listString, filelist );
            }
            for ( String userHome : filelist )
            {
                // Strips the recovery folder prefix and one separator. For example, with tmpDir
                // "/b/recovery", the path "/b/recovery/home/a/Profile.recovery" becomes
                // "home/a/Profile.recovery".
                String userhomeDirSourcePath = userHome.substring( tmpDir.getAbsolutePath().length() + File.separator.length() );
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + userhomeDirSourcePath, Type.AutoSaveConfigInfo );
                }
                // The relative path is unescaped with FileList's rules before being used as a
                // destination.
                userhomeDirSourcePath = FileList.unescapeFileName( userhomeDirSourcePath );
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + userhomeDirSourcePath, Type.AutoSaveConfigInfo );
                }
                // A path with a forward slash gets a leading separator, so
                // "home/a/Profile.recovery" turns into the absolute "/home/a/Profile.recovery".
                if ( userhomeDirSourcePath.contains( "/" ) )
                    userhomeDirSourcePath = File.separator + userhomeDirSourcePath;
                // The destination is the unescaped original location, so the profile goes back to
                // the path it was archived from.
                File userhomeDirDest = new File( userhomeDirSourcePath );
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + userhomeDirDest.getPath(), Type.AutoSaveConfigInfo );
                }
                final File userhomeDirSource = new File( userHome );
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + userhomeDirSource.getPath(), Type.AutoSaveConfigInfo );
                }
                try
                {
                    PlatformFileUtil.copy( userhomeDirSource, userhomeDirDest );
                }
                catch ( IOException ioe )
                {
                    throw new IOException( "[RecoverConfiguration.overwriteFiles] " + ioe.getMessage() );
                }
                catch ( SecurityException se )
                {
                    throw new IOException( "[RecoverConfiguration.overwriteFiles] " + se.getMessage() );
                }
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    final String logLabel = "[overwriteFiles] Copied file from '" + userhomeDirSource.getAbsolutePath() + "' to '" + userhomeDirDest.getAbsolutePath() + "'";
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
                }
            }
        }
    }

    /**
     * Walks depth-first below root and appends the absolute path of every entry named
     * "Profile.recovery". It recurses into all other entries and does not descend below a match.
     */
    private void collectProfileFiles( File root, String userhomeDirSourcePath, ArrayList<String> filelist )
    {
        File srcUserID = new File( root, userhomeDirSourcePath );
        String[] srcUserIDSub = srcUserID.list();
        // list() is used to tell folders from files, so every entry that is not a match is
        // expected to list as a folder.
        for ( String srcUserIDSubname : srcUserIDSub )
        {
            // Matches by exact name only; a match anywhere in the tree is collected, however deep
            // it is.
            if ( "Profile.recovery".equals( srcUserIDSubname ) )
            {
                filelist.add( new File( srcUserID, srcUserIDSubname ).getAbsolutePath() );
            }
            else
                collectProfileFiles( srcUserID, srcUserIDSubname, filelist );
        }
    }

    /**
     * Skipped when the archive is not restorable; otherwise it removes the whole recovery folder,
     * including the downloaded archive.
     */
    private void cleanUp( boolean isRestorable )
    {
        if ( !isRestorable )
        {
            return;
        }

        deleteRecoveryDir();
    }

    /**
     * Returns true for every bean, so each step gated by this flag runs.
     */
    private boolean isRestorable( final EditRestoreSettingBean bean )
    {
        return true;
    }

    /**
     * Exact, case-sensitive match against the names returned by listUserHomes.
     */
    private boolean containsName( ArrayList<String> nameList, String name )
    {
        return nameList.contains( name );
    }

    /**
     * Returns normally when the extracted archive looks like it came from this platform. Otherwise
     * it deletes every extracted entry except .zip files and throws a localised message.
     */
    private void checkCrossPlatform( boolean isRestorable, HttpServletRequest request ) throws IOException
    {
        if ( !isRestorable )
        {
            return;
        }

        final File tmpDir = this.recoveryDir;

        final String[] fileList = tmpDir.list();
        // A recovery folder with exactly three top-level entries passes without any name checks.
        if ( fileList.length == 3 )
        {
            return;
        }

        // Stops at the first matching entry; if no entry matches, the loop ends and the rejection
        // below runs.
        for ( String filename : fileList )
        {
            // A separator containing "/" identifies a non-Windows host, where a top-level "conf"
            // entry is enough to pass.
            if ( File.separator.contains( "/" ) )
            {
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    final String logLabel = "[checkCrossPlatform] OS: Non-Windows, File: '" + filename + "'";
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
                }
                if ( "conf".equals( filename ) )
                    return;
            }
            else //Windows
            {
                if ( DebugFlags2.configurationArchivalDebug )
                {
                    final String logLabel = "[checkCrossPlatform] OS: Windows, File: '" + filename + "'";
                    CbsServer.getLogger().logWithType( "[Debug:ConfigurationArchival] " + logLabel, Type.AutoSaveConfigInfo );
                }
                // On Windows the archive passes if any top-level name contains "%3A" or any name
                // is exactly "_".
                if ( filename.contains( "%3A" ) )
                    return;
                if ( filename.equals( "_" ) )
                    return;
            }
        }

        // Keeps the .zip archive but removes the extracted folders, so a rejected archive leaves
        // no restorable tree behind.
        for ( String filename : fileList )
        {
            if ( !filename.endsWith( ".zip" ) )
            {
                File file = new File( tmpDir, filename );
                PlatformFileUtil.deleteRecursively( file );
            }
        }
        // The message is looked up in the request's locale, which is why this method needs the
        // request.
        final String errorMsg = MessageBundle.getString( request, "jsp.system.config.configuration.jsp.ConfigurationRecovery.CrossPlatformMsg" );
        throw new IOException( "[RecoverConfiguration.checkCrossPlatform] " + errorMsg );
    }

    /**
     * Reads the policy home value from an extracted obs.xml by loading it into a new ServerConfig.
     * It returns null when the file is absent.
     */
    private String getArchivalPolicyHomePath( final File config ) throws IOException
    {
        // Uses File.exists directly, unlike the PlatformFileUtil checks used elsewhere in this
        // class.
        final File obsCfgFile = new File( config, "obs.xml" );
        if ( !obsCfgFile.exists() )
        {
            return null;
        }
        InputStream is = null;
        ServerConfig serverCfg = new ServerConfig();
        try
        {
            is = new FileInputStream( obsCfgFile );
            Document doc_obsconfig = ServerInitializer.parseXml( is );
            Element root = doc_obsconfig.getDocumentElement();
            root.normalize();
            // loadFromXml receives the second child node of the normalised root element.
            Node appInfo = root.getFirstChild().getNextSibling();
            serverCfg.loadFromXml( appInfo );
            return serverCfg.getPolicyHome();
        }
        catch ( Exception ex )
        {
            // Parse and load failures are all rethrown as IOException carrying the original
            // message; the finally block still closes the stream.
            throw new IOException( "[RecoverConfiguration.getArchivalPolicyHomePath] " + ex.getMessage() );
        }
        finally
        {
            if ( is != null )
                is.close();
        }
    }
}
