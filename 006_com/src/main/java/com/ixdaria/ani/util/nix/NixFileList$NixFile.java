/*
 * Describes one Unix filesystem entry for listings, adding owner uid, group id and mode to the
 * base entry and classifying it by a numeric type: 0 directory, 2 regular file, 33 link, 34 named
 * pipe, and 1 for a broken link target. The short constructor calls the uid/mode one, which calls
 * the full one. The full one asks the shared NixFileList.nixUtil whether the path is a named pipe
 * or a directory, and the middle one then overrides that with link data when isLink is set. The
 * isDir/isFile/isLink/isNamedPipe predicates read type, and the isLinkTarget ones read
 * linkTargetType with the same codes.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileLinkChecker;
import com.ixdaria.ani.util.FileEntry2;

import java.io.File;

public class NixFileList$NixFile extends FileEntry2
{
    private int uid;

    private int guid;

    private int mode;

    public NixFileList$NixFile( String absolutePath, boolean isDir, boolean isLink, long fileSize, long lastModified )
    {
        // Owner, group and mode are unknown here, so each is -1.
        this( absolutePath, -1, -1, -1, isDir, isLink, fileSize, lastModified );
    }

    public NixFileList$NixFile( String absolutePath, int uid, int guid, int mode, boolean isDir, boolean isLink, long fileSize, long lastModified )
    {
        // Starts as linkType 2 with an empty full path; the called constructor may reclassify the
        // entry before the link check below runs.
        this( absolutePath, uid, guid, mode, isDir, (byte) 2, fileSize, lastModified, "" );

        if ( isLink )
        {
            String targetPath = "";
            try
            {
                targetPath = FileLinkChecker.getLinkTarget( absolutePath );
            }
            catch ( Exception e )
            {
                // If the target cannot be resolved, the entry keeps whatever type the full
                // constructor gave it and is not marked as a link.
                return;
            }
            // a link is neither a directory nor a regular file
            type = 33;
            this.targetPath = targetPath;
            directory = false;
            regularFile = false;
        }
    }

    public NixFileList$NixFile( String absolutePath, int uid, int guid, int mode, boolean isDir, byte linkType, long fileSize, long lastModified, String fullPath )
    {
        super( absolutePath, isDir, !isDir, fileSize, lastModified, linkType, fileSize, fullPath );
        this.uid = uid;
        this.guid = guid;
        this.mode = mode;

        //
        // Named pipes and directories get their own type
        //
        if ( NixFileList.nixUtil.isFileANamedPipe( absolutePath ) )
        {
            // The pipe check wins over the directory check; an entry that is neither keeps
            // whatever type the superclass set.
            type = 34;
            directory = false;
            regularFile = !directory;
        }
        else if ( NixFileList.nixUtil.isFileADir( absolutePath ) )
        {
            type = 0;
            directory = true;
            regularFile = !directory;
        }
    }

    public String getPath()
    {
        return path;
    }

    public void setPath( String path )
    {
        this.path = path;
    }

    public int getUID()
    {
        return this.uid;
    }

    public void setUID( int uid )
    {
        this.uid = uid;
    }

    public int getGUID()
    {
        return this.guid;
    }

    public void setGUID( int guid )
    {
        this.guid = guid;
    }

    public int getMode()
    {
        return this.mode;
    }

    public void setMode( int mode )
    {
        this.mode = mode;
    }

    public boolean isDir()
    {
        if ( type == 0 )
            return true;
        else
            return false;
    }

    public boolean isFile()
    {
        if ( type == 2 )
            return true;
        else
            return false;
    }

    public void setDir( boolean isDir )
    {
        directory = isDir;
        // Passing true gives 0. Passing false turns a directory (0) into a regular file (2) but
        // keeps any other type, so a link stays 33.
        type = (byte) ( isDir ? 0 : ( type == 0 ? 2 : type ) );
    }

    public boolean isLink()
    {
        if ( type == 33 )
            return true;
        else
            return false;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize( long size )
    {
        this.size = size;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public long getActualFileSize()
    {
        return size;
    }

    public boolean setLastModified( long l )
    {
        lastModified = l;
        return true;
    }

    public byte getLinkType()
    {
        return type;
    }

    public void setType( byte i )
    {
        type = i;
    }

    public String getCanonicalPath()
    {
        // FileSystemObjectTargetPath turns a null target into "", so an entry without a target
        // returns its own path.
        if ( "".equals( FileSystemObjectTargetPath() ) )
        {
            return path;
        }
        else
            return targetPath;
    }

    public String FileSystemObjectTargetPath()
    {
        if ( targetPath == null )
            targetPath = "";
        return targetPath;
    }

    public String getFilePermission()
    {
        String securityContext = "";
        try
        {
            securityContext = NixUtil.getInstance().getSecurityContext( path );
        }
        catch ( Throwable t )
        {}
        // Fields are joined without separators: guid 100, uid 1000 and mode 420 give
        // "OS=LINGID=100UID=1000SD=420". "SC=" and the context are appended only when a context
        // was found; any failure while fetching it leaves that part out.
        String filePermission = "OS=LIN" + "GID=" + guid + "UID=" + uid + "SD=" + mode;
        if ( !"".equals( securityContext ) )
            filePermission += "SC=" + securityContext;

        return filePermission;
    }

    public int compareTo( NixFileList$NixFile file )
    {
        // A null argument compares as equal; otherwise entries are ordered by the path string
        // alone.
        if ( file == null )
            return 0;
        else
            return path.compareTo( file.path );
    }

    public String getSecurityContext()
    {
        return "";
    }

    public void setSecurityContext( String s )
    {
        return;
    }

    public int compareTo( File anotherFile )
    {
        if ( anotherFile == null )
            return 0;
        else
            return path.compareTo( anotherFile.getPath() );
    }

    public boolean isNamedPipe()
    {
        if ( type == 34 )
            return true;
        else
            return false;
    }

    public boolean isLinkTargetDirType()
    {
        if ( linkTargetType == 0 )
            return true;
        else
            return false;
    }

    public boolean isLinkTargetFileType()
    {
        if ( linkTargetType == 2 )
            return true;
        else
            return false;
    }

    public boolean isLinkTargetLinkType()
    {
        if ( linkTargetType == 33 )
            return true;
        else
            return false;
    }

    public boolean isLinkTargetNamedPipeType()
    {
        if ( linkTargetType == 34 )
            return true;
        else
            return false;
    }

    public boolean isLinkTargetBrokenType() 
    {
        if ( linkTargetType == 1 ) //BrokenType
            return true;
        else
            return false;
    }
}
