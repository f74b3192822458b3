/*
 * Static helpers for a backup tree of Drive items whose paths are made of file ids. A file's
 * metadata entry is named by getMetadataFileName, and its revisions sit under
 * id/revisions/revisionId with a revision.json and a content entry. The path predicates classify a
 * path by its last or parent segment. The id getters first check their predicate, throwing a
 * RuntimeException on the wrong kind of path, then read ids at fixed offsets from the end. Other
 * helpers kind-check File and Revision JSON, choose export links, null out groups of File fields,
 * copy permissions per type and map MIME types to extensions.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.Revision;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * Every method is static and keeps no state between calls.
 */
public class DriveFileUtil implements NonRetryableErrors, WorkspaceResourceTypes
{
    public static String getFileType( File file )
    {
        // A null file is rejected here rather than surfacing later as a NullPointerException on
        // getMimeType.
        if ( file == null )
        {
            throw new RuntimeException( "[Util.getFileType] File is null." );
        }

        return getFileTypeFromMimeType( file.getMimeType() );
    }

    public static String getFileTypeFromMimeType( String sMimeType )
    {
        if ( sMimeType == null )
        {
            throw new RuntimeException( "[Util.getFileType] File mime type is null." );
        }

        // StringUtil.lTrim removes the Google Apps prefix, so "application/vnd.google-apps.folder"
        // becomes "folder"; the folder, shortcut and Google document checks compare against these
        // short names.
        return StringUtil.lTrim( sMimeType, "application/vnd.google-apps." );
    }

    public static String getMetadataFileName( File file )
    {
        String fileType = getFileType( file );
        // Folders and shortcuts get "folder.json" and "shortcut.json"; every other type, Google
        // Docs included, shares "file.json".
        if ( "folder".equals( fileType ) || "shortcut".equals( fileType ) )
        {
            return fileType + ".json";
        }

        return "file.json";
    }

    public static boolean isFolderPath( String sPath )
    {
        // A folder path is whatever none of the other kinds matches. For example "A/B" counts as a
        // folder path, while "A/revisions", "A/revisions/R", "A/revisions/R/content" and any path
        // ending in ".json" do not.
        return !( isJsonPath( sPath ) || isContentPath( sPath ) || isRevisionsFolderPath( sPath ) || isRevisionFolderPath( sPath ) );
    }

    public static boolean isFolder( File file )
    {
        return "folder".equals( getFileType( file ) );
    }

    public static boolean isShortcut( File file )
    {
        return "shortcut".equals( getFileType( file ) );
    }

    public static boolean isRevisionsFolderPath( String sPath )
    {
        return "revisions".equals( getLastPathSegment( sPath ) );
    }

    public static boolean isContentPath( String sPath )
    {
        return "content".equals( getLastPathSegment( sPath ) );
    }

    public static boolean isRevisionFolderPath( String sPath )
    {
        // getParentPathSegment returns "" when there are fewer than two segments, so a
        // single-segment path is never a revision folder.
        return StringUtil.isEqual( getParentPathSegment( sPath ), "revisions" );
    }

    public static boolean isRevisionJsonPath( String sPath )
    {
        return "revision.json".equals( getLastPathSegment( sPath ) );
    }

    public static boolean isFileJsonPath( String sPath )
    {
        return "file.json".equals( getLastPathSegment( sPath ) );
    }

    public static boolean isFolderJsonPath( String sPath )
    {
        return "folder.json".equals( getLastPathSegment( sPath ) );
    }

    public static boolean isJsonPath( String sPath )
    {
        // Any ".json" ending matches, which covers file, folder, shortcut and revision metadata
        // alike.
        return sPath.endsWith( ".json" );
    }

    public static < T > T parseJson( String sJsonContent, Class< T > clazz )
    {
        return GoogleApiUtil.parseJsonObject( sJsonContent, clazz );
    }

    public static < T > T parseJsonStream( InputStream is, Class< T > clazz )
    {
        return GoogleApiUtil.parseJsonStream( is, clazz );
    }

    public static File parseFile( String sJsonContent )
    {
        try
        {
            File file = parseJson( sJsonContent, File.class );
            // The kind check rejects JSON that parses but is not a Drive file. The bare exception
            // thrown here, any parse failure and a null result all end in the catch, which wraps
            // them with the offending content.
            if ( !"drive#file".equals( file.getKind() ) )
            {
                throw new RuntimeException();
            }
            return file;
        }
        catch( Exception e )
        {
            throw new RuntimeException( "[Util.getFile] Invalid JsonContent. sJsonContent =" + sJsonContent, e );
        }
    }

    public static Revision parseRevision( String sJsonContent )
    {
        try
        {
            Revision revision = parseJson( sJsonContent, Revision.class );
            // Same kind check as parseFile; the synthetic revision from createRevisionFromFile
            // also carries "drive#revision", so it passes when read back.
            if ( !"drive#revision".equals( revision.getKind() ) )
            {
                throw new RuntimeException();
            }
            return revision;
        }
        catch( Exception e )
        {
            throw new RuntimeException( "[Util.getRevision] Invalid JsonContent. sJsonContent =" + sJsonContent, e );
        }
    }

    public static String getRevisionsFolderFileId( String sPath )
    {
        if ( !isRevisionsFolderPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getRevisionsFolderFileId] sPath is not revisions folder path. sPath = " + sPath );
        }

        String[] sSegments = PathUtil.splitPath( sPath );
        // For "P/F/revisions" the segment just before "revisions" is F.
        return sSegments[sSegments.length - 2];
    }

    public static String getRevisionsFolderParentFileId( String sPath )
    {
        if ( !isRevisionsFolderPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getRevisionsFolderParentFileId] sPath is not revisions folder path. sPath = " + sPath );
        }

        String[] sSegments = PathUtil.splitPath( sPath );
        int       nIndex   = sSegments.length - 3;
        // With fewer than three segments the revisions folder sits at the top, so null is
        // returned. For "F/revisions" the index is -1.
        return nIndex >= 0 ? sSegments[nIndex] : null;
    }

    public static String getRevisionFolderParentFileId( String sPath )
    {
        if ( !isRevisionFolderPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getRevisionFolderParentFileId] sPath is not revision folder path. sPath = " + sPath );
        }

        String[] sSegments = PathUtil.splitPath( sPath );
        // For "P/F/revisions/R" the entry at length-3 is F. The path needs at least three
        // segments, or the index goes negative.
        return sSegments[sSegments.length - 3];
    }

    public static String getRevisionFolderRevisionId( String sPath )
    {
        if ( !isRevisionFolderPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getRevisionFolderRevisionId] sPath is not revision folder path. sPath = " + sPath );
        }

        return getLastPathSegment( sPath );
    }

    public static String getContentParentFileIdPath( String sPath )
    {
        if ( !isContentPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getContentParentFileIdPath] sPath is not content path. sPath = " + sPath );
        }

        String[] sSegments = PathUtil.splitPath( sPath );
        // For "a/b/F/revisions/R/content" there are 6 segments, so the segments are joined with
        // "/" from index 0 with end bound 3.
        return StringUtil.merge( sSegments, "/", 0, sSegments.length - 3 );
    }

    public static String getContentRevisionId( String sPath )
    {
        if ( !isContentPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getContentRevisionId] sPath is not content path. sPath = " + sPath );
        }

        String[] sSegments = PathUtil.splitPath( sPath );
        // For "P/F/revisions/R/content" the entry at length-2 is R and the entry at length-4 is F.
        return sSegments[sSegments.length - 2];
    }

    public static String getContentParentFileId( String sPath )
    {
        if ( !isContentPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getContentParentFileId] sPath is not content path. sPath = " + sPath );
        }

        String[] sSegments = PathUtil.splitPath( sPath );
        return sSegments[sSegments.length - 4];
    }

    public static String getRevisionJsonParentFileId( String sPath )
    {
        if ( !isRevisionJsonPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getRevisionJsonParentFileId] sPath is not revision json path. sPath = " + sPath );
        }
        String[] sSegments = PathUtil.splitPath( sPath );
        // The layout is F/revisions/R/revision.json, so the file id sits at length-4 and the
        // revision id at length-2.
        return sSegments[sSegments.length - 4];
    }

    public static String getRevisionJsonRevisionId( String sPath )
    {
        if ( !isRevisionJsonPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getRevisionJsonRevisionId] sPath is not revision json path. sPath = " + sPath );
        }
        String[] sSegments = PathUtil.splitPath( sPath );
        return sSegments[sSegments.length - 2];
    }

    public static String getFileJsonFileId( String sPath )
    {
        if ( !isFileJsonPath( sPath ) )
        {
            throw new RuntimeException( "[Util.getFileJsonFileId] sPath is not file json path. sPath = " + sPath );
        }
        if ( sPath == null || sPath.isEmpty() )
        {
            return null;
        }
        String[] sSegments = PathUtil.splitPath( sPath );
        // A bare "file.json" has no id segment before it and yields null; "P/F/file.json" yields
        // F.
        if ( sSegments.length == 1 )
        {
            return null;
        }
        return sSegments[sSegments.length - 2];
    }

    /**
     * The file id a file-id based path ends with; null for the empty path, which DriveManager
     * reads as the root.
     */
    public static String getFileIdFromPath( String sPath )
    {
        if ( sPath == null || sPath.isEmpty() )
        {
            return null;
        }
        return getLastPathSegment( sPath );
    }

    public static String getLastPathSegment( String sPath )
    {
        String[] sSegments = PathUtil.splitPath( sPath );
        // The result is taken after PathUtil.splitPath has split the path, so its separator
        // handling decides what the last segment is.
        return sSegments[sSegments.length - 1];
    }

    public static String getParentPathSegment( String sPath )
    {
        String[] sSegments = PathUtil.splitPath( sPath );

        if ( sSegments.length < 2 )
        {
            return "";
        }

        return sSegments[sSegments.length - 2];
    }

    public static String getParentFileId( File file )
    {
        // The cast requires getParents to hold an ArrayList at runtime.
        ArrayList< String > alParentList = ( ArrayList< String > ) file.getParents();

        if ( ( null == alParentList ) || alParentList.isEmpty() )
        {
            return null;
        }

        // Only a single parent is accepted; callers can rely on a non-null result meaning exactly
        // one parent.
        if ( alParentList.size() > 1 )
        {
            throw new RuntimeException( "[Util.getParentFileId] alParentList is not exact one. alParentList = " + alParentList );
        }

        return alParentList.get( 0 );
    }

    public static long getUtf8Length( String s )
    {
        // The count is in encoded bytes, not characters. For example "a" gives 1 and "é" gives 2.
        return s.getBytes( StandardCharsets.UTF_8 ).length;
    }

    public static byte[] toUtf8Bytes( String s )
    {
        return s.getBytes( StandardCharsets.UTF_8 );
    }

    public static boolean isGoogleDocumentType( String mimeType )
    {
        String type = getFileTypeFromMimeType( mimeType );
        // A null MIME type throws inside getFileTypeFromMimeType. "form" counts here even though
        // findExportLink has no preferred format for it.
        return "document".equals( type ) || "spreadsheet".equals( type ) || "presentation".equals( type ) || "drawing".equals( type ) || "form".equals( type ) || "script".equals( type );
    }

    public static boolean hasMd5Checksum( File file )
    {
        String sMd5Checksum = file != null ? file.getMd5Checksum() : null;
        return sMd5Checksum != null && !sMd5Checksum.isEmpty();
    }

    public static boolean hasRevisionMd5Checksum( Revision revision )
    {
        String sMd5Checksum = revision != null ? revision.getMd5Checksum() : null;
        return sMd5Checksum != null && !sMd5Checksum.isEmpty();
    }

    public static boolean hasExportLinks( File file )
    {
        Map< String, String > mExportLinks = file != null ? file.getExportLinks() : null;
        return mExportLinks != null && !mExportLinks.isEmpty();
    }

    public static boolean hasRevisionExportLinks( Revision revision )
    {
        Map< String, String > mExportLinks = revision != null ? revision.getExportLinks() : null;
        return mExportLinks != null && !mExportLinks.isEmpty();
    }

    public static boolean isRevisionExportable( Revision r )
    {
        return hasRevisionExportLinks( r );
    }

    public static ExportLink getFileExportLink( File file )
    {
        if ( file == null )
        {
            throw new IllegalArgumentException( "[Util.getExportLink] file is null." );
        }

        return findExportLink( file.getMimeType(), file.getExportLinks() );
    }

    public static ExportLink getRevisionExportLink( Revision revision )
    {
        if ( revision == null )
        {
            throw new IllegalArgumentException( "[Util.getExportLink] revision is null." );
        }

        return findExportLink( revision.getMimeType(), revision.getExportLinks() );
    }

    public static ExportLink findExportLink( String mimeType, Map< String, String > mExportLinks )
    {
        // Both inputs are required; a file without export links fails here instead of in the
        // lookup below.
        if ( mimeType == null || mExportLinks == null )
        {
            throw new IllegalArgumentException( "[Util.getExportLink] sMimeType or mExportLinks is null. sMimeType = " + mimeType + ", mExportLinks = " + mExportLinks );
        }

        String type = getFileTypeFromMimeType( mimeType );

        // Preferred export format per Google file type; falls back to the first available link
        String sMimeType;
        if ( "document".equals( type ) )
        {
            sMimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        else if ( "spreadsheet".equals( type ) )
        {
            sMimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
        else if ( "presentation".equals( type ) )
        {
            sMimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        else if ( "drawing".equals( type ) )
        {
            sMimeType = "image/svg+xml";
        }
        else if ( "script".equals( type ) )
        {
            sMimeType = "application/vnd.google-apps.script+json";
        }
        else
        {
            // Forms, and any type not listed above, have no preferred format and go straight to
            // the first available link.
            sMimeType = null;
        }

        if ( sMimeType != null )
        {
            // If the preferred format is listed but missing from the map, the code falls through
            // to the first entry instead of failing.
            String sUrl = mExportLinks.get( sMimeType );
            if ( sUrl != null )
            {
                return new ExportLink( sMimeType, sUrl );
            }
        }

        // "First" is the map's iteration order. For a form whose links hold a PDF and a ZIP URL,
        // whichever entry iterates first is returned; an empty map throws.
        Map.Entry< String, String > entry = mExportLinks.entrySet().stream().findFirst().orElseThrow( () -> new RuntimeException( "[Util.getExportLink] No export link URL can be found. sMimeType = " + mimeType + ", mExportLinks = " + mExportLinks ) );
        return new ExportLink( entry.getKey(), entry.getValue() );
    }

    public static String buildExportUrl( String sFileId, String sMimeType )
    {
        // The result is the Drive v3 files export endpoint for the id, with the target MIME type
        // appended as the mimeType query parameter.
        return "https://content.googleapis.com/drive/v3/files/" + sFileId + "/export?mimeType=" + sMimeType;
    }

    public static long toMillis( DateTime dateTime )
    {
        if ( dateTime == null )
        {
            // -1 marks a missing time, so callers can tell it apart from a real value such as
            // epoch 0.
            return -1;
        }

        return dateTime.getValue();
    }

    public static boolean isEmailAddress( String s )
    {
        // Only the presence of "@" is checked, so "a@" counts as an address.
        return s != null && s.contains( "@" );
    }

    public static boolean isFileAsRevisionId( String s )
    {
        // The match is exact against the id that createRevisionFromFile gives its synthetic
        // revision.
        return "File as revision".equals( s );
    }

    /**
     * Whether a DriveManager root id names a user's own drive rather than a shared drive: the
     * backup managers give a user drive the user's name with the e-mail address, while a shared
     * drive id has no "@" (and GwsDriveManager passes null). DriveService takes the result as its
     * personalDrive flag ("root" as the root, no shared-drive corpus), and the files of such a
     * drive come with their permissions, so no separate permission lookup is made.
     */
    public static boolean isSharedRootId( String rootId )
    {
        return isEmailAddress( rootId );
    }

    /**
     * Whether a revision folder name is the file-as-revision entry (createRevisionFromFile): it is
     * the file itself, no Drive revision, so it is kept as long as the file and cannot be deleted
     * as a revision.
     */
    public static boolean isKeepForever( String revisionName )
    {
        return isFileAsRevisionId( revisionName );
    }

    /**
     * Whether a revision may be deleted: Drive deletes only revisions of files with binary content
     * (those carry an MD5 checksum; Google Docs revisions do not), and a revision marked
     * keepForever, or the file-as-revision entry, is left in place.
     */
    public static boolean isDeletable( Revision revision )
    {
        return revision != null && !Boolean.TRUE.equals( revision.getKeepForever() ) && !isFileAsRevisionId( revision.getId() ) && hasRevisionMd5Checksum( revision );
    }

    /**
     * Whether a listing entry is ignored when a folder is checked for children: the folder's own
     * "folder.json" metadata entry, which its listing carries beside the child files.
     */
    public static boolean isIgnoredName( String name )
    {
        return "folder.json".equals( name );
    }

    protected static Revision createRevisionFromFile( File file, Map< String, String > mExportLinks )
    {
        // The file's own state is turned into a revision with the fixed id "File as revision",
        // copying its modified time, size, MD5 checksum and MIME type. The export links are passed
        // in separately rather than read from the file.
        Revision revision = new Revision().setKind( "drive#revision" ).setId( "File as revision" ).setModifiedTime( file.getModifiedTime() ).setSize( file.getSize() ).setMd5Checksum( file.getMd5Checksum() ).setExportLinks( mExportLinks ).setMimeType( file.getMimeType() );
        // A GenericJson model needs a JSON factory before toString or toPrettyString can render it
        // as JSON.
        revision.setFactory( GoogleApiUtil.createJsonFactory() );
        return revision;
    }

    /**
     * Id, name, mimeType, parents, createdTime, modifiedTime and trashedTime are not touched here.
     * Parents, id, createdTime and trashedTime have their own clear methods below.
     */
    public static void clearAllFileFields( File file )
    {
        if ( file == null )
        {
            return;
        }

        // Write all null, in alphabetical order
        file.setCapabilities( null );
        file.setExplicitlyTrashed( null );
        file.setExportLinks( null );
        file.setFileExtension( null );
        file.setFullFileExtension( null );
        file.setHasAugmentedPermissions( null );
        file.setHasThumbnail( null );
        file.setHeadRevisionId( null );
        file.setIconLink( null );
        file.setImageMediaMetadata( null );
        file.setIsAppAuthorized( null );
        file.setLastModifyingUser( null );
        file.setLinkShareMetadata( null );
        file.setMd5Checksum( null );
        file.setModifiedByMe( null );
        file.setModifiedByMeTime( null );
        file.setOwnedByMe( null );
        file.setOwners( null );
        file.setPermissionIds( null );
        file.setPermissions( null );
        file.setQuotaBytesUsed( null );
        file.setResourceKey( null );
        file.setSha1Checksum( null );
        file.setSha256Checksum( null );
        file.setShared( null );
        file.setSharedWithMeTime( null );
        file.setSharingUser( null );
        file.setShortcutDetails( null );
        file.setSize( null );
        file.setSpaces( null );
        file.setTeamDriveId( null );
        file.setThumbnailLink( null );
        file.setThumbnailVersion( null );
        file.setTrashed( null );
        file.setTrashingUser( null );
        file.setVersion( null );
        file.setVideoMediaMetadata( null );
        file.setViewedByMe( null );
        file.setViewedByMeTime( null );
        file.setWebContentLink( null );
        file.setWebViewLink( null );
    }

    public static void clearPermissionsAndParents( File file )
    {
        if ( file == null )
        {
            return;
        }

        file.setPermissionIds( null );
        file.setPermissions( null );
        file.setParents( null );
    }

    public static void clearTeamDriveFields( File file )
    {
        if ( file == null )
        {
            return;
        }

        // Only team-drive related fields and their capability flags are cleared; the other
        // capabilities stay as they are.
        file.setViewersCanCopyContent( null );
        file.setTeamDriveId( null );

        // A file without a capabilities object skips this step.
        File.Capabilities capabilities = file.getCapabilities();
        if ( capabilities != null )
        {
            capabilities.setCanChangeViewersCanCopyContent( null );
            capabilities.setCanReadTeamDrive( null );
            capabilities.setCanMoveTeamDriveItem( null );
            capabilities.setCanMoveItemIntoTeamDrive( null );
            capabilities.setCanMoveItemWithinTeamDrive( null );
            capabilities.setCanMoveItemOutOfTeamDrive( null );
            capabilities.setCanMoveChildrenOutOfTeamDrive( null );
            capabilities.setCanMoveChildrenWithinTeamDrive( null );
            capabilities.setCanModifyContentRestriction( null );
        }
    }

    public static void clearFileMetadata( File file )
    {
        // Because clearAllFileFields runs first and nulls capabilities, the capability step in
        // clearTeamDriveFields finds null and does nothing here. Permission fields and teamDriveId
        // are simply set to null twice.
        clearAllFileFields( file );
        clearPermissionsAndParents( file );
        clearTeamDriveFields( file );
    }

    public static void clearIdAndCreatedTime( File file )
    {
        if ( file == null )
        {
            return;
        }

        // Id and created time are kept apart from clearFileMetadata, so a caller chooses whether
        // to drop them.
        file.setId( null );
        file.setCreatedTime( null );
    }

    public static void clearTrashedFields( File file )
    {
        if ( file == null )
        {
            return;
        }
        file.setTrashed( null );
        file.setTrashedTime( null );
    }

    public static void checkMd5Checksum( File backupFile, Revision backupRevision, File newFile ) throws IOException
    {
        // If there is a corresponding old revision, check that instead; skip when no checksum is available.
        String sBackUpFileMd5Checksum = backupRevision != null ? backupRevision.getMd5Checksum() : backupFile.getMd5Checksum();
        // When backupRevision is null, backupFile must be non-null. A missing backup checksum, as
        // for items without binary content, means no check is made.
        if ( sBackUpFileMd5Checksum == null )
        {
            return;
        }

        String sNewFileMd5Checksum = newFile.getMd5Checksum();

        // A mismatch is reported as an IOException carrying both checksums, so callers handle it
        // like a transfer failure.
        if ( !StringUtil.isEqual( sBackUpFileMd5Checksum, sNewFileMd5Checksum ) )
        {
            throw new IOException( "[Util.checkMd5Checksum] The backup file's Md5Checksum is not equal to the new file's Md5CheckSum. Backup file's Md5Checksum =" + sBackUpFileMd5Checksum + ", New file's Md5Checksum =" + sNewFileMd5Checksum );
        }
    }

    public static Permission copyPermission( Permission permission )
    {
        Permission copy = new Permission();

        // Copy only the fields that apply to the permission's type
        String type = permission.getType();
        // Ids, display names and any field not named below are not carried over; a type outside
        // these four keeps only role and type.
        if ( "domain".equals( type ) )
        {
            copy.setAllowFileDiscovery( permission.getAllowFileDiscovery() );
            copy.setDomain( permission.getDomain() );
        }
        else if ( "user".equals( type ) )
        {
            copy.setPendingOwner( permission.getPendingOwner() );

            // A past expiration is dropped instead of copied.
            setExpirationTimeIfFuture( copy, permission.getExpirationTime() );

            copy.setEmailAddress( permission.getEmailAddress() );
        }
        else if ( "anyone".equals( type ) )
        {
            copy.setAllowFileDiscovery( permission.getAllowFileDiscovery() );
        }
        else if ( "group".equals( type ) )
        {
            setExpirationTimeIfFuture( copy, permission.getExpirationTime() );

            copy.setEmailAddress( permission.getEmailAddress() );
        }

        copy.setRole( permission.getRole() );
        copy.setType( type );

        return copy;
    }

    public static Permission copyPermissionLite( Permission permission )
    {
        Permission copy = new Permission();

        // Like copyPermission, but without type, domain or email address
        String type = permission.getType();
        // Domain and anyone share the discovery flag. Unlike copyPermission, type, domain and
        // email address are left unset, so the copy carries only the role and the per-type
        // settings.
        if ( "domain".equals( type ) || "anyone".equals( type ) )
        {
            copy.setAllowFileDiscovery( permission.getAllowFileDiscovery() );
        }
        else if ( "user".equals( type ) )
        {
            copy.setPendingOwner( permission.getPendingOwner() );

            setExpirationTimeIfFuture( copy, permission.getExpirationTime() );
        }
        else if ( "group".equals( type ) )
        {
            setExpirationTimeIfFuture( copy, permission.getExpirationTime() );
        }

        copy.setRole( permission.getRole() );

        return copy;
    }

    private static void setExpirationTimeIfFuture( Permission permission, DateTime dateTime )
    {
        // A null permission or time is a no-op. A time at or before now is dropped, so a grant
        // that expired yesterday is copied without any expiration.
        if ( permission != null && dateTime != null && dateTime.getValue() > System.currentTimeMillis() )
        {
            // Only set expirationTime field if it is future time.
            permission.setExpirationTime( dateTime );
        }
    }

    public static String getFileExtensionForMimeType( String sMimeType )
    {
        // Null or empty input returns null rather than throwing.
        if ( sMimeType == null || sMimeType.isEmpty() )
        {
            return null;
        }

        switch ( sMimeType )
        {
            case "text/plain":
                return ".txt";
            case "application/rtf":
                return ".rtf";
            case "application/vnd.oasis.opendocument.text":
                return ".odt";
            case "application/pdf":
                return ".pdf";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return ".docx";
            case "application/epub+zip":
                return ".epub";
            case "application/zip":
                return ".zip";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return ".xlsx";
            case "text/csv":
                return ".csv";
            case "application/x-vnd.oasis.opendocument.spreadsheet":
            // Both spellings of the OpenDocument spreadsheet type map to ".ods"; the two markdown
            // types below likewise share ".md".
            case "application/vnd.oasis.opendocument.spreadsheet":
                return ".ods";
            case "text/tab-separated-values":
                return ".tsv";
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return ".pptx";
            case "application/vnd.oasis.opendocument.presentation":
                return ".odp";
            case "image/jpeg":
                return ".jpg";
            case "image/png":
                return ".png";
            case "image/svg+xml":
                return ".svg";
            case "video/mp4":
                return ".mp4";
            case "text/html":
                return ".html";
            case "application/vnd.google-apps.script+json":
                return ".json";
            case "text/x-markdown":
            case "text/markdown":
                return ".md";
        }

        // Any MIME type not listed, such as "application/msword", gets no extension.
        return null;
    }
}
