/*
 * Static helpers for backup destinations. They decide whether files may be deleted from a
 * destination, list the S3 regions that can be offered, and describe a destination and its backup
 * set home to the user. getDetail builds a localized one-line summary for each destination type,
 * masking access keys and appending an immutability flag. getBackupPath starts from that summary
 * and, for local, Dropbox and OneDrive types, appends the backup set's home path.
 * checkDeleteAllowed reports a refusal by throwing, and getDeleteNotAllowedDestCount counts those
 * refusals across a list; the class holds no state.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.dropbox.DropboxPathUtil;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.CloudLocationDisplayNames;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.sharepoint.RackspaceLocation;
import com.ixdaria.sharepoint.S3Location;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DestinationHandler
{

    /**
     * Builds the refusal message in the JVM's default locale, so the text follows the machine's
     * settings rather than a command's locale.
     */
    public static void checkDeleteAllowed( AbstractCommandInfo cmdInfo, AbstractDestination dest ) throws CloudException
    {
        checkDeleteAllowed( cmdInfo, dest, Locale.getDefault() );
    }

    /**
     * Returns quietly unless deletion is blocked, and reports a block only by throwing
     * CloudException with a message naming the destination; getDeleteNotAllowedDestCount relies on
     * this throw, not on a return value.
     */
    public static void checkDeleteAllowed( AbstractCommandInfo cmdInfo, AbstractDestination dest, Locale locale ) throws CloudException
    {
        if( cmdInfo == null )
        {
            throw new IllegalArgumentException( "[DestinationHandler.checkDeleteAllowed] cmdInfo == null!" );
        }

        if( dest == null )
        {
            throw new IllegalArgumentException( "[DestinationHandler.checkDeleteAllowed] dest == null!" );
        }

        // Deletion is blocked only when the destination is both immutable and has delete disabled;
        // an immutable destination that still allows deletion passes.
        if( !dest.isImmutable() || !dest.isDeleteDisabled() )
        {
            return;
        }

        // Deletion blocked due to immutability is enabled, can't delete the file
        String msg = ObxResources.Messages.getMessage( "IMMUTABLE_UNABLE_TO_DELETE_FILE_FROM_DESTINATION", locale );

        // Add additional contact administrator message if the destination is a system destination or a OBS destination
        if( AbstractDestination.isSystemDestinationID( dest.getID() ) || dest instanceof ObsDestination )
        {
            msg += " " + ObxResources.Messages.getMessage( "MOBILE_AUTH_RECOVER_ALL_CONTACT_ADMIN", locale );
        }
        // The final text is the immutability message, then the optional contact-administrator
        // message, then the localized destination label and the destination's name, joined by a
        // space or ': '.
        throw new CloudException( msg + " " + ObxResources.Messages.getMessage( "DESTINATION", locale ) + ": " + dest.getName() );
    }

    /**
     * Sets a job up to work on a destination resolved for it (CloudDestinationSupport: a system destination rebuilt
     * from the server's settings and the user's policy): the resolved destination takes the place of the backup
     * set's entry of the same ID in the job's backup set (the job then reaches its storage through it), or is added
     * when the set has none. A job with no backup set has nothing to set up: refused (CloudException).
     */
    public static void setupDestination( com.ixdaria.obs.core.serverRun.AbstractCommandJob job, AbstractDestination dest, Locale locale ) throws CloudException
    {
        if( job == null )
        {
            throw new IllegalArgumentException( "[DestinationHandler.setupDestination] job == null!" );
        }

        if( dest == null )
        {
            throw new IllegalArgumentException( "[DestinationHandler.setupDestination] dest == null!" );
        }

        // Both the backup set and its destination settings are checked before anything changes, so
        // a refused call leaves the job's settings as they were; the exception text holds only the
        // destination label and name.
        if( job.getBackupSet() == null || job.getBackupSet().getDestinationSettings() == null )
        {
            throw new CloudException( ObxResources.Messages.getMessage( "DESTINATION", locale ) + ": " + dest.getName() );
        }

        com.ixdaria.obx.cxp.cloud.DestinationSettings settings = job.getBackupSet().getDestinationSettings();
        // Removing before adding keeps the settings from holding both the old and the new entry
        // for this ID.
        settings.removeDestination( settings.getDestination( dest.getID() ) );
        settings.addDestination( dest );
    }

    /**
     * Get the number of destinations with deletion blocked.
     *
     * @return number of destinations with deletion blocked
     */
    public static int getDeleteNotAllowedDestCount( AbstractCommandInfo cmdInfo, List<AbstractDestination> liDests )
    {
        if( cmdInfo == null )
        {
            throw new IllegalArgumentException( "[DestinationHandler.getDeleteNotAllowedDestCount] cmdInfo == null!" );
        }

        if( liDests == null )
        {
            throw new IllegalArgumentException( "[DestinationHandler.getDeleteNotAllowedDestCount] liDests == null!" );
        }

        int noOfDestNotAllowedDeletion = 0;

        // Count the immutable destinations with deletion blocked
        for( AbstractDestination dest : liDests )
        {
            // Destinations that are not immutable are skipped without calling the check, since it
            // would return for them anyway.
            if( dest.isImmutable() )
            {
                try
                {
                    // Any Throwable from the check counts, including a failure while building the
                    // message, not only the CloudException for a block.
                    checkDeleteAllowed( cmdInfo, dest );
                }
                catch( Throwable t )
                {
                    // Deletion blocked due to immutability is enabled
                    noOfDestNotAllowedDeletion++;
                }
            }
        }
        return noOfDestNotAllowedDeletion;
    }
    /**
     * Get the Amazon S3 location list as point and label for selection.
     *
     * @return OptionItem[] list of Amazon S3 location pair of point and label
     */
    public static OptionItem[] getLocationOptions( Locale locale )
    {
        List<OptionItem> list = new ArrayList<OptionItem>();

        for( S3Location location : S3Location.values() )
        {
            // Skip the GovCloud and China regions
            if( S3Location.LOCATION_GOVCLOUD_US_EAST.equals( location ) ||
                S3Location.LOCATION_GOVCLOUD_US_WEST.equals( location ) ||
                S3Location.LOCATION_CHINA_BEIJING.equals( location ) ||
                S3Location.LOCATION_CHINA_NINGXIA.equals( location ) )
            {
                continue;
            }

            String point = location.getLocation();
            // Human readable Amazon S3 bucket region name
            String label = CloudLocationDisplayNames.getAmazonS3BucketRegionDisplayName( location, locale );
            list.add( new OptionItem( point, label ) );
        }

        // Passing a zero-length array lets toArray allocate a result of the right size; if every
        // location is skipped, the result is an empty array.
        return list.toArray( new OptionItem[0] );
    }

    /**
     * Returns whether the input string is representing a supported S3 location
     *
     * @return boolean true if the input string is a supported S3 location, false otherwise
     */
    public static boolean isSupportedS3Location( String point )
    {

        try
        {
            // Null, empty or whitespace-only input returns false without a lookup; any Throwable
            // raised during the lookup is swallowed below and also yields false.
            if( point != null && !point.trim().isEmpty() )
            {
                S3Location location = S3Location.fromCode( point );

                // The GovCloud and China regions are not supported
                if( S3Location.LOCATION_GOVCLOUD_US_EAST.equals( location ) ||
                    S3Location.LOCATION_GOVCLOUD_US_WEST.equals( location ) ||
                    S3Location.LOCATION_CHINA_BEIJING.equals( location ) ||
                    S3Location.LOCATION_CHINA_NINGXIA.equals( location ) )
                {
                    return false;
                }
                return true;
            }
        }
        catch( Throwable t )
        {}

        return false;

    }

    /**
     * True for system destinations of every type except Local; dest must be non-null because
     * getType is called first.
     */
    public static boolean isNonLocalSystemDestination( AbstractDestination dest )
    {
        String type = dest.getType();
        return dest.isSystemDestination() && !IConstant$Cloud.Local.name().equals( type );
    }

    /**
     * Returns an empty string when getDetail gives null, or for a local destination whose joined
     * path does not exist on disk. backupSet must be non-null because its ID is read first.
     * isLocalRoot is passed as true, so a local system destination yields its top directory as the
     * detail.
     */
    public static String getBackupPath( AbstractCommandInfo cmdInfo, AbstractDestination dest, BackupSet backupSet, String separator, boolean showDetail )
    {
        String path = "";

        String detail = getDetail( cmdInfo, dest, showDetail, true );

        String backupAccountID = backupSet.getID();
        String type = dest.getType();

        if( detail != null )
        {
            // For Local the detail is the top directory, so the path is that directory plus the
            // backup set home. The existence check means only a path present on this machine is
            // shown.
            if( IConstant$Cloud.Local.name().equals( type ) )
            {
                path = detail.trim();
                path = joinPath( path, backupAccountID, separator );
                path = FileUtil.exists( new File( path ) ) ? path : "";
            }
            else if( IConstant$Cloud.Dropbox.name().equals( type ) )
            {
                String appRootPath = ( ( DropboxDestination ) dest ).getAppFolderName();
                // Dropbox paths are rooted at the app root that DropboxPathUtil derives from the
                // destination's app folder name, not at the destination's top directory.
                appRootPath = DropboxPathUtil.getAppRootPath( appRootPath );
                path = describePath( detail.trim(), appRootPath, backupAccountID, separator );
            }
            else if( IConstant$Cloud.OneDrive.name().equals( type ) || IConstant$Cloud.OneDrive4Biz.name().equals( type ) )
            {
                try
                {
                    IAccessInfo accessInfo = backupSet.getAccessInfo( dest.getID() );
                    // '$AppRoot' marks a destination rooted at the app folder. Its real ID is
                    // fetched from the drive by asking for the details of the empty path, which
                    // opens a storage connection through getBackupFileSystem. Any other top
                    // directory is used directly.
                    String root = "$AppRoot".equals( accessInfo.getTopDir() ) ? ( ( OneDriveManager ) getBackupFileSystem( cmdInfo, accessInfo, backupSet, dest ) ).getDriveService().getObjectDetails( "" ).getId() : accessInfo.getTopDir();
                    path = describePath( detail.trim(), root, backupAccountID, separator );
                }
                catch( Throwable e )
                {
                    // Lookup or connection failures are printed, and the path falls back to the
                    // trimmed detail alone, without the Path part.
                    e.printStackTrace();
                    path = detail.trim();
                }
            }
            else
            {
                // All other types show only the trimmed detail, with no backup set home appended.
                path = detail.trim();
            }
        }
        return path;
    }

    protected static CloudStorage getBackupFileSystem( AbstractCommandInfo cmdInfo, IAccessInfo accessInfo, BackupSet backupSet, AbstractDestination dest ) throws IOException
    {
        // Opens storage for the destination through the command info with a new CloudEvent and
        // both trailing flags false. getBackupPath calls it only for OneDrive and casts the result
        // to OneDriveManager.
        return cmdInfo.getCloudManager( backupSet, accessInfo, dest, new CloudEvent(), false, false );
    }

    private static String joinPath( String root, 
                                    String backupAccountID, 
                                    String separator )
    {
        // The character joining root and home depends only on root: '/' when root starts with '/',
        // otherwise a backslash. The separator argument only shapes the home built by
        // BackupSetIndex, and the flag is true only for the ID "0". Example: root "/mnt/bk" gives
        // "/mnt/bk/" followed by the home, while root "D:\bk" gives "D:\bk\" followed by it.
        return root + ( root.startsWith( "/" ) ? "/" : "\\" ) + BackupSetIndex.buildBackupSetHome( separator, backupAccountID, "0".equals( backupAccountID ) );
    }

    private static String describePath( String detail, 
                                        String root, 
                                        String backupAccountID, 
                                        String separator )
    {
        // Example: detail "Account: a" becomes "Account: a, Path: " followed by the joined root
        // and home; the word Path is not localized.
        return detail + ", Path: " + joinPath( root, backupAccountID, separator );
    }

    /**
     * Returns null when dest is null, for OneDrive without a display name, for OBS when showDetail
     * is false or its access info can't be read, and for unlisted types, unless the type supports
     * immutability. In those cases only the immutability text is returned. cmdInfo must be
     * non-null to supply the locale, and type must name an IConstant$Cloud constant because
     * valueOf runs before any branch.
     */
    public static String getDetail( AbstractCommandInfo cmdInfo, AbstractDestination dest, boolean showDetail, boolean isLocalRoot )
    {

        if( dest == null )
        {
            return null;
        }

        Locale locale = cmdInfo.getLocale();
        
        String detail = null;
        String type = dest.getType();
        String immutabilityDetail = null;
        
        // The immutability text is the localized Immutable label followed by the localized yes or
        // no. It is built for every type that supports immutability, system destinations included.
        if( IConstant$Cloud.valueOf( type ).isImmutabilitySupported() )
        {
            immutabilityDetail = ObxResources.Messages.getMessage( "IMMUTABLE", locale ) + ": " + 
                                 ObxResources.Messages.getMessage( dest.isImmutable() ? "YES" : "NO", locale ); 
        }

        // System destinations show no account details: a local one returns its top directory when
        // isLocalRoot is set, and any other returns only the immutability text, which is null when
        // the type does not support immutability.
        if( dest.isSystemDestination() )
        {
            if( isLocalRoot && IConstant$Cloud.Local.name().equals( type ) )
            {
                // Local system destination
                return dest.getTopDir();
            }
            else
            {
                return immutabilityDetail;
            }
        }

        // Local
        if( IConstant$Cloud.Local.name().equals( type ) )
        {
            // Local destination
            detail = dest.getTopDir();
        }
        // Aliyun
        else if( IConstant$Cloud.Aliyun.name().equals( type ) )
        {
            AliyunDestination aliyunDest = ( AliyunDestination ) dest;
            // Access keys go through StringUtil.maskLongKeyPartially so only part of the key
            // appears in the summary; the other key-based branches below do the same.
            detail = ObxResources.Messages.getMessage( "ALIYUN_ACCESS_KEY_ID", locale ) + ": " + StringUtil.maskLongKeyPartially( aliyunDest.getAccessKey() ) + ", " + 
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": "+ dest.getTopDir();
        }
        // CTYun Cloud Object Storage
        else if( IConstant$Cloud.CTYun.name().equals( type ) )
        {
            CTYunDestination ctYunDest = ( CTYunDestination ) dest;
            detail = ObxResources.Messages.getMessage( "CTYUN_ACCESS_KEY_ID", locale ) + ": " + StringUtil.maskLongKeyPartially( ctYunDest.getAccessKey() ) + ", " +
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": " + ctYunDest.getTopDir();
        }
        // Backblaze 
        else if( IConstant$Cloud.Backblaze.name().equals( type ) )
        {
            BackblazeDestination backblazeDest = ( BackblazeDestination ) dest;
            detail = ObxResources.Messages.getMessage( "BACKBLAZE_KEY_ID", locale ) + ": " + StringUtil.maskLongKeyPartially( backblazeDest.getKeyId() ) + ", " +
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": " + backblazeDest.getTopDir();
        }
        // Wasabi
        else if( IConstant$Cloud.Wasabi.name().equals( type ) )
        {
            WasabiDestination wasabiDest = ( WasabiDestination ) dest;
            detail = ObxResources.Messages.getMessage( "WASABI_ACCESS_KEY", locale ) + ": " + StringUtil.maskLongKeyPartially( wasabiDest.getAccessKey() ) + ", " + 
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": " + wasabiDest.getTopDir();
        }
        // Amazon CloudDrive
        else if( IConstant$Cloud.CloudDrive.name().equals( type ) )
        {
            AmazonCloudDriveDestination amazonCloudDriveDest = ( AmazonCloudDriveDestination ) dest;
            detail = "Amazon " + ObxResources.Messages.getMessage( "ACCOUNT", locale ) + ": " + amazonCloudDriveDest.getUserDisplayName();
        }
        // Amazon S3
        else if( IConstant$Cloud.S3.name().equals( type ) )
        {
            AmazonS3Destination amazonS3Dest = ( AmazonS3Destination ) dest;
            detail = ObxResources.Messages.getMessage( "S3_ACCESS_KEY_ID", locale ) + ": " + StringUtil.maskLongKeyPartially( amazonS3Dest.getAccessKey() ) + ", " +
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": " + dest.getTopDir();
        }
        // Amazon S3 compatible destination
        else if( IConstant$Cloud.AWSCompatible.name().equals( type ) )
        {
            AWSCompatibleDestination awsCompatibleDest = ( AWSCompatibleDestination ) dest;
            // Host and port are joined with ':', as in the OpenStack, FTP, SFTP and SCP branches;
            // for example, host h with port 9000 shows as h:9000.
            detail = ObxResources.Messages.getMessage( "HOST", locale ) + ": " + awsCompatibleDest.getHostName() + ":" + awsCompatibleDest.getPort() + ", " + 
                     ObxResources.Messages.getMessage( "S3_ACCESS_KEY_ID", locale ) + ": " + StringUtil.maskLongKeyPartially( awsCompatibleDest.getAccessKey() ) + ", " +
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": " + awsCompatibleDest.getTopDir();
        }
        // GCS
        else if( IConstant$Cloud.GCS.name().equals( type ) )
        {
            GoogleCloudStorageDestination googleCloudStorage = ( GoogleCloudStorageDestination ) dest;
            detail = ObxResources.Messages.getMessage( "GCS_ACCESS_KEY", locale ) + ": " + StringUtil.maskLongKeyPartially( googleCloudStorage.getAccessKey() ) + ", " + 
                     ObxResources.Messages.getMessage( "BUCKET", locale ) + ": " + googleCloudStorage.getTopDir();
        }
        // Google Drive
        else if( IConstant$Cloud.GDrive.name().equals( type ) )
        {
            GoogleDriveDestination googleDriveDest = ( GoogleDriveDestination ) dest;
            detail = "Google " + ObxResources.Messages.getMessage( "ACCOUNT", locale ) + ": " + googleDriveDest.getUserDisplayName();
        }
        // Windows Azure Blob Storage
        else if( IConstant$Cloud.Azure.name().equals( type ) )
        {
            WindowsAzureDestination azureDest = ( WindowsAzureDestination ) dest;
            detail = ObxResources.Messages.getMessage( "WINDOWSAZURE_STORAGE_ACCOUNT_NAME", locale ) + ": " + azureDest.getAccountName() + ", " + 
                     ObxResources.Messages.getMessage( "CONTAINER", locale ) + ": " + azureDest.getTopDir();
        }
        // Microsoft OneDrive
        else if( IConstant$Cloud.OneDrive.name().equals( type ) || IConstant$Cloud.OneDrive4Biz.name().equals( type ) )
        {
            OneDriveDestination oneDriveDest = ( OneDriveDestination ) dest;
            String userDisplayName = oneDriveDest.getUserDisplayName();
            // A missing display name leaves detail null, so only the immutability text, if any, is
            // returned.
            if( userDisplayName != null )
            {
                detail = ObxResources.Messages.getMessage( "ACCOUNT", locale ) + ": " + userDisplayName;
            }
        }
        // Rackspace Cloud Storage
        else if( IConstant$Cloud.Rackspace.name().equals( type ) )
        {
            RackspaceDestination rackspaceDest = ( RackspaceDestination ) dest;
            // The storage part reads top directory@region, where the region code is turned into a
            // localized display name through RackspaceLocation.
            detail = ObxResources.Messages.getMessage( "USERNAME", locale ) + ": " + rackspaceDest.getUserName() + ", " + 
                     ObxResources.Messages.getMessage( "STORAGE", locale ) + ": " + rackspaceDest.getTopDir() + "@" + 
                     CloudLocationDisplayNames.getRackspaceContainerRegionDisplayName( RackspaceLocation.fromCode( rackspaceDest.getRegion() ), locale );
        }
        // Open Stack Cloud Storage
        else if( IConstant$Cloud.OpenStack.name().equals( type ) )
        {
            OpenStackDestination openStackDest = ( OpenStackDestination ) dest;
            // OpenStack storage reads tenant/top directory@region and uses the raw region string,
            // which is not localized.
            detail = ObxResources.Messages.getMessage( "HOST", locale ) + ": " + openStackDest.getHostName() + ":" + openStackDest.getPort() + ", " + 
                     ObxResources.Messages.getMessage( "STORAGE", locale ) + ": " + openStackDest.getTenantName() + "/" + openStackDest.getTopDir() + "@" + openStackDest.getRegion();
        }
        // Dropbox
        else if( IConstant$Cloud.Dropbox.name().equals( type ) )
        {
            DropboxDestination dropboxDest = ( DropboxDestination ) dest;
            detail = "Dropbox " + ObxResources.Messages.getMessage( "ACCOUNT", locale ) + ": " + dropboxDest.getUserDisplayName();
        }
        // FTP
        else if( IConstant$Cloud.FTP.name().equals( type ) )
        {
            FtpDestination ftpDest = ( FtpDestination ) dest;
            detail = ObxResources.Messages.getMessage( "HOST", locale ) + ": " + ftpDest.getHostName() + ":" + ftpDest.getPort() + ", " + 
                     ObxResources.Messages.getMessage( "USER", locale ) + ": " + ftpDest.getUserName();
        }
        // SFTP
        else if( IConstant$Cloud.SFTP.name().equals( type ) )
        {
            SftpDestination sftpDest = ( SftpDestination ) dest;
            detail = ObxResources.Messages.getMessage( "HOST", locale ) + ": " + sftpDest.getHostName() + ":" + sftpDest.getPort() + ", " + 
                     ObxResources.Messages.getMessage( "USER", locale ) + ": " + sftpDest.getUserName();
        }
        // SCP
        else if( IConstant$Cloud.SCP.name().equals( type ) )
        {
            ScpDestination scpDest = ( ScpDestination ) dest;
            detail = ObxResources.Messages.getMessage( "HOST", locale ) + ": " + scpDest.getHostName() + ":" + scpDest.getPort() + ", " + 
                     ObxResources.Messages.getMessage( "USER", locale ) + ": " + scpDest.getUserName();
        }
        // OBS
        else if( IConstant$Cloud.OBS.name().equals( type ) && showDetail )
        {
            try
            {
                // OBS details come from the command's OBS storage rather than from the destination
                // itself; a manager of any other type is turned into a failure and handled by the
                // catch.
                Object obsManager = cmdInfo.getObsStorage();
                if( obsManager instanceof ObsManagerImpl )
                {
                    ObsAccessInfo accessInfo = ( ObsAccessInfo ) ( ( ObsManagerImpl ) obsManager ).getAccessInfo();
                    detail = ObxResources.Messages.getMessage( "HOST", locale ) + ": " + accessInfo.getHostName() + ":" + accessInfo.getPort();
                }
                else
                {
                    throw new RuntimeException( "[DestListItem.getDetail] ObsManager is in incorrect type." );
                }
            }
            catch( Throwable t )
            {
                // A failure only prints its message and leaves detail null, so the caller gets the
                // immutability text or null.
                System.out.println( t.getMessage() );
            }
        }
        if( immutabilityDetail != null )
        {
            // Example: detail "Host: h:21, User: u" with immutability text "I" becomes "Host:
            // h:21, User: u, I"; with no detail, the result is just "I".
            detail = ( detail == null ? "" : detail + ", " ) + immutabilityDetail;
        }
        
        return detail;
    }
}
