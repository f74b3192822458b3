/*
 * Wraps file-system work so that each operation prefers a native helper and otherwise falls back
 * to java.io.File, or to java.nio.file reached through reflection. The operations cover existence
 * and type checks, creating, copying, renaming and deleting files and trees, timestamps,
 * permissions, owners, links and named pipes. The static initializer loads at most one helper:
 * RegistryAccess on Windows, NixUtil on Linux or BSD, or MacFileUtil when its native library is
 * loaded. Most methods branch on which of those fields is non-null. Recursive operations walk
 * directories with ChildFileIterator, close it in a finally block, and send each entry back
 * through helpers such as deleteFile, mkdirs and isRealDirectory. Path-string helpers parse drive,
 * UNC and Unix forms without touching the disk, and the only other shared mutable state is a
 * mount-path cache guarded by the class lock.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.io.FileInputFactory;
import com.ixdaria.afc.io.FileOutputFactory;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import com.ixdaria.ani.util.BaseUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.FileStatEntry;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.nix.NixFileList;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.sharepoint.FileLogger;
import com.ixdaria.sharepoint.Logger3;
import com.ixdaria.sharepoint.ProcessResult;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.SystemInfo;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Holds only static members and keeps no instance state; it uses the debug, traceNative and
 * nativeDisabled flags and getParentPath inherited through the BaseUtil hierarchy.
 */
public class FileUtil extends BaseUtil
{
    /**
     * Set by the static block only on Linux or BSD, and null elsewhere or when NixUtil.getInstance
     * fails; every user checks it for null before calling.
     */
    private static NixUtil nixUtil = null;

    /**
     * Set only on Windows when native use is not disabled and the constructor succeeds; a non-null
     * value is what routes most methods to the Windows native calls.
     */
    private static RegistryAccess windowsUtil = null;

    /**
     * Set only when MacFileUtil reports its native library as loaded and neither earlier branch
     * applied; copyFile and createFile take Mac-specific routes whenever it is non-null.
     */
    private static MacFileUtil macUtil = null;

    /**
     * Mount paths last returned by getMountList; they are read and replaced only inside
     * isInMountList under the class lock. The list starts empty, so nothing can match before the
     * first load.
     */
    private static List mountCache = new ArrayList( 0 );
    /**
     * Time in milliseconds of the last mount-list load. Starting at -1 makes "now minus this"
     * exceed the 30-minute limit, so the first isInMountList call always loads the list.
     */
    private static long mountCacheTime = -1L;

    /**
     * The three branches form an else-if chain, so at most one of windowsUtil, nixUtil and macUtil
     * is ever non-null. Each catch takes Throwable, so a missing native library
     * (UnsatisfiedLinkError) only leaves the field null. The class still initializes and methods
     * fall back to java.io.File.
     */
    static
    {
        // When native use is disabled on Windows, this branch is skipped and the Linux/BSD and Mac
        // tests are tried in turn.
        if( RegistryAccess.isWindows && !nativeDisabled )
        {
            try
            {
                windowsUtil = new RegistryAccess();
            }
            catch( Throwable e )
            {
                if( debug )
                {
                    System.out.println( "[info][FileUtil.init] Unable to load WindowsUtil.dll" );
                    e.printStackTrace();
                }
            }
        }
        else if( SystemInfo.isLinux || SystemInfo.isBsd )
        {
            try
            {
                nixUtil = NixUtil.getInstance();
            }
            catch( Throwable e )
            {
                if( debug )
                {
                    System.out.println( "[info][FileUtil.init] NixUtil.getInstance() failed" );
                    e.printStackTrace();
                }
            }
        }
        else if( MacFileUtil.nativeLoaded )
        {
            try
            {
                macUtil = new MacFileUtil();
            }
            catch( Throwable e )
            {
                if( debug )
                {
                    System.out.println( "[info][FileUtil.init] Unable to load MacUtil" );
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * These convenience overloads all end in deleteTree(File, ArrayList); passing a null exclusion
     * list means no directory is spared.
     */
    public static long deleteTree( String strFile )
    {
        return deleteTree( strFile, (ArrayList)null );
    }

    public static long deleteTree( String strFile, ArrayList vExclude )
    {
        return deleteTree( new File( strFile ), vExclude );
    }

    public static long deleteTree( File fFile )
    {
        return deleteTree( fFile, (ArrayList)null );
    }

    /**
     * Removes a file or a whole tree depth-first and returns the total length of regular files
     * whose delete succeeded. Example: a directory holding a.txt (100 bytes) and sub/b.txt (50
     * bytes) returns 150; if b.txt cannot be deleted, it returns 100. Directories themselves add
     * nothing.
     */
    public static long deleteTree( File fFile, ArrayList vExclude )
    {
        long totalSize = 0;

        // A null or non-existent path is a no-op that returns 0; this test uses File.exists rather
        // than the native helpers.
        if( fFile != null && fFile.exists() )
        {
            if( !fFile.isDirectory() )
            {
                // The length is read before deleting, because after a successful delete
                // File.length reports 0.
                long temp = fFile.length();
                totalSize += deleteFile( fFile ) ? temp : 0;
                return totalSize;
            }
            else
            {
                String strSubDir = fFile.getName();

                // Exclusion compares the directory's own name, case-sensitively, to each list
                // entry, and a match returns 0 and keeps the whole subtree. This applies to the
                // starting directory too. Because the excluded subtree stays, the enclosing
                // directories are not empty, and their deleteFile calls leave them in place.
                if( strSubDir != null )
                {
                    // exclude the directory if it is in the list
                    if( vExclude != null )
                    {
                        Iterator it = vExclude.iterator();

                        while( it.hasNext() )
                        {
                            // Entries are cast to String, so a list holding any other type throws
                            // ClassCastException.
                            String strDir = (String)it.next();

                            if( strSubDir.equals( strDir ) )
                            {
                                return 0;
                            }
                        }
                    }
                }

                // Each child is handled by a recursive call, so nested directories are emptied
                // before their parent. The finally block closes the iterator even when a recursive
                // call throws.
                ChildFileIterator it = ChildFileIterator.open( fFile.getAbsolutePath() );

                try
                {
                    while( it.hasNext() )
                    {
                        ChildFile child = (ChildFile)it.next();
                        String strChildFile = child.getName();
                        File fChildFile = new File( fFile, strChildFile );
                        totalSize += deleteTree( fChildFile, vExclude );
                    }
                }
                finally
                {
                    it.close();
                }

                // The directory is removed only after its children, and the result is ignored. A
                // directory that is still non-empty or cannot be deleted stays silently, and it
                // contributes no bytes either way.
                deleteFile( fFile );
                return totalSize;
            }
        }
        else
        {
            return 0;
        }
    }

    /**
     * Copy the content from source to target. A shortcut of calling copyFile( fSrc, fDst, false, false ).
     * 
     * @param fSrc - the source
     * @param fDst - the target
     * @throws IOException
     */
    public static void copyFile( File fSrc, File fDst )
        throws IOException
    {
        copyFile( fSrc, fDst, false, false );
    }

    /**
     * Copy the content from source to target.
     * 
     * <p>
     * 
     * 1. When the source is a sub-directory, it will be copied recursively. <br>
     * 2. When the source is a file, the target is assumed to be a file as well. <br>
     * 3. When the source is a file, we make sure the target is a real file by deleting a <br>
     * A_Folder_With_This_Same_Path. <br>
     * 4. If some directories are missing in the path of the target file, they will be created <br>
     * automatically. <br>
     * 
     * <p>
     * 
     * @param fSrc - the source
     * @param fDst - the target
     * @param bCopyPermission - if permission shall be copied
     * @param useSpecialOpen - true to open file using
     *            {@link FileInputFactory#open(String, boolean)} on Windows; otherwise, use a new
     *            FileInputStream.
     * @throws IOException
     */
    public static void copyFile( File fSrc, File fDst, boolean bCopyPermission,
                                 boolean useSpecialOpen )
        throws IOException
    {
        // A null source or target returns without error, so callers get no signal that nothing was
        // copied.
        if( fSrc == null || fDst == null )
        {
            return; // nothing to do
        }

        // Set only when the channel-based copy throws; it affects nothing but the debug message
        // after the stream-based retry succeeds.
        boolean isRetried = false; // to flag if retry is needed

        // assume that target path must be a file structure, while source can be both file or
        // directory.

        if( isRealDirectory( fSrc ) )
        {
            // When the source is a directory, a regular file sitting at the target path is removed
            // first so mkdirs can create a directory there.
            if( isRealFile( fDst ) )
            {
                deleteFile( fDst );
            }

            // The result is ignored because mkdirs also returns false when the directory already
            // exists. A target that truly cannot be created surfaces as an IOException from the
            // first child file copy, which tries to create its parent again.
            mkdirs( fDst ); // make sure directory exists

            ChildFileIterator it = ChildFileIterator.open( fSrc.getAbsolutePath() );

            try
            {
                while( it.hasNext() )
                {
                    ChildFile child = (ChildFile)it.next();
                    String strFile = child.getName();
                    // Each child is copied with the same flags, so the permission and special-open
                    // choices apply to the whole tree; file children land in the second branch
                    // below.
                    copyFile( new File( fSrc, strFile ), new File( fDst, strFile ), bCopyPermission,
                              useSpecialOpen );
                }
            }
            finally
            {
                it.close();
            }

            // copy permission from the source if requested
            if( bCopyPermission )
            {
                // Directory permissions are copied only after every child has been written, so the
                // target directory keeps its current permissions while its contents are being
                // created.
                copyFilePermission( fSrc.getAbsolutePath(), fDst.getAbsolutePath() );
            }
        }
        else // source is a file
        {
            // target MUST be a file, deleting a directory with the same path
            if( isRealDirectory( fDst ) )
            {
                // A directory at the target path is removed with everything under it before the
                // file is written, since an output stream cannot be opened on a directory.
                deleteTree( fDst );
            }

            // prepare the directory structure for the new file
            if( fDst != null )
            {
                String strDstParent = fDst.getParent();
                File fDstParent = strDstParent != null ? new File( strDstParent ) : null;

                if( fDstParent != null )
                {
                    // mkdirs returns false both on failure and when the directory already exists,
                    // for example if another thread created it in between. The second exists2
                    // check separates the two cases, so only a parent that is still absent raises
                    // the IOException.
                    if( !exists2( fDstParent ) && !mkdirs( fDstParent ) && !exists2( fDstParent ) )
                    {
                        throw new IOException( "Fail to create directory "
                            + fDstParent.getAbsolutePath() );
                    }
                }
            }

            // On macOS with the native helper loaded, copyFileTo does the copy and the method
            // returns at once. On that route this method applies neither the last-modified time
            // nor bCopyPermission.
            if( macUtil != null )
            {
                macUtil.copyFileTo( fSrc.getAbsolutePath(), fDst.getAbsolutePath() );
                return;
            }

            // useStream is true only on Windows when the caller asked for the special open. It
            // skips the channel attempt entirely and goes straight to the stream copy through
            // FileInputFactory.open.
            boolean useStream = useSpecialOpen && SystemInfo.isWindows;
            if( !useStream )
            {
                long lCopied;
                long lTotal;

                lCopied = 0;
                // The source length is taken once, so bytes appended to the source during the copy
                // are not copied.
                lTotal = fSrc.length();

                // try to use channel to copy
                FileInputStream fis = new FileInputStream( fSrc );

                // The source is opened before this try, so a FileNotFoundException for the source
                // propagates instead of triggering the stream retry. Any Exception from here on,
                // including one from opening the target, falls back to the stream copy.
                try
                {
                    FileOutputStream fos = new FileOutputStream( fDst );

                    try
                    {
                        FileChannel fcIn = fis.getChannel();
                        FileChannel fcOut = fos.getChannel();

                        // transferTo may move fewer bytes than asked, so the loop resumes at
                        // lCopied. Example: for a 10,000,000-byte file, if the first call moves
                        // 8,388,608 bytes, the next call asks for the remaining 1,611,392 starting
                        // at offset 8,388,608. A return of 0 or less ends the loop, so a stalled
                        // channel cannot spin forever.
                        while( lTotal - lCopied > 0 )
                        {
                            long lCount = fcIn.transferTo( lCopied, lTotal - lCopied, fcOut );
                            if( lCount <= 0 )
                            {
                                break;
                            }
                            lCopied += lCount;
                        }
                    }
                    finally
                    {
                        // The target stream is closed before setLastModified so that the time is
                        // applied to the finished file.
                        fos.close();
                    }

                    // copy last modified time from the original file
                    setLastModified( fDst, fSrc.lastModified() );

                    // copy permission from the source if requested
                    if( bCopyPermission )
                    {
                        copyFilePermission( fSrc.getAbsolutePath(), fDst.getAbsolutePath() );
                    }
                    // Returning here skips the stream copy, which therefore runs only after the
                    // channel attempt threw or when useStream was chosen.
                    return;
                }
                catch( Exception e )
                {
                    isRetried = true;
                    if( debug )
                    {
                        e.printStackTrace( System.err );
                        System.err.println( "[FileUtil.copy] Failed copying '" + fSrc.getPath()
                            + "' to '" + fDst.getPath()
                            + "' using java.nio.channels. Will try again using InputStream/OutputStream instead." );
                    }
                }
                finally
                {
                    // The source stream is closed on every exit from the channel attempt. An
                    // IOException from this close propagates rather than triggering the retry.
                    fis.close();
                }
            }

            // The buffer size is FileInputFactory.BUFFER_SIZE, the same value passed to
            // FileOutputFactory.create below.
            byte[] aBytes = new byte[FileInputFactory.BUFFER_SIZE];
            int iBytesRead;

            InputStream in = null;
            try
            {
                in = useStream ? FileInputFactory.open( fSrc.getAbsolutePath(), true )
                    : new FileInputStream( fSrc );
                // The target is opened through FileOutputFactory with the destination path, the
                // buffer size and the source length. The remaining arguments are fixed values
                // whose meaning is defined by FileOutputFactory.
                OutputStream out = FileOutputFactory.create( fDst.getAbsolutePath(),
                                                             167772160,
                                                             false,
                                                             FileInputFactory.BUFFER_SIZE,
                                                             fSrc.length(),
                                                             false,
                                                             false,
                                                             false,
                                                             false );

                try
                {
                    // Each pass writes only the iBytesRead bytes that the read filled, so a short
                    // final read does not copy stale buffer contents.
                    while( ( iBytesRead = in.read( aBytes ) ) != -1 )
                    {
                        out.write( aBytes, 0, iBytesRead );
                    }
                }
                finally
                {
                    // Output is closed in the inner finally before input is closed in the outer
                    // one, and both are closed even when a read or write throws.
                    out.close();
                }
            }
            finally
            {
                if( in != null )
                {
                    in.close();
                }
            }

            // copy last modified time from the original file
            setLastModified( fDst, fSrc.lastModified() );

            // copy permission from the source if requested
            if( bCopyPermission )
            {
                copyFilePermission( fSrc.getAbsolutePath(), fDst.getAbsolutePath() );
            }

            if( debug && isRetried )
            {
                System.err.println( "[FileUtil.copy] Successful copied '" + fSrc.getPath()
                    + "' to '" + fDst.getPath() + "' using InputStream/OutputStream in retry." );
            }
        }
    }

    /**
     * Copies access settings from strSrc to strDst, writing only when they differ. On Windows it
     * compares the permission string and attribute value from the native helper; on Linux it
     * compares owner id, group id and mode from a native stat. On other systems, or when the
     * needed helper is null, it does nothing.
     */
    public static void copyFilePermission( String strSrc, String strDst )
        throws IOException
    {
        String strMethod = "[FileUtil.copyFilePermission] ";

        if( SystemInfo.isWindows )
        {
            String[] aIgnorePaths = PathUtil.getIgnoredPaths();
            // The destination is skipped only if it matches an ignored path exactly, using
            // case-sensitive String.equals; any other spelling of the same path is still
            // processed.
            for( String strIgnorePath : aIgnorePaths )
            {
                // not applicable and cannot inherit permission
                if( strDst.equals( strIgnorePath ) )
                {
                    return;
                }
            }

            if( windowsUtil == null )
            {
                return;
            }

            UtilEventDispatcher ed = new UtilEventDispatcher();

            String strPermSrc = windowsUtil.getPermission( strSrc, ed );
            int iAttrSrc = windowsUtil.getFileAttr( strSrc );

            String strPermDst = windowsUtil.getPermission( strDst, ed );
            int iAttrDst = windowsUtil.getFileAttr( strDst );

            // strPermSrc must be non-null here, since equals is called on it. Both the permission
            // string and the attribute must match for the write to be skipped.
            if( strPermSrc.equals( strPermDst ) && iAttrSrc == iAttrDst )
            {
                if( debug )
                {
                    System.out.println( strMethod + "Same permission" );
                }
            }
            else
            {
                // The permission string and attributes are written together, so a difference in
                // either one replaces both on the target.
                windowsUtil.setPermission( strDst, strPermSrc, iAttrSrc );

                if( debug )
                {
                    System.out.println( strMethod + "Copied permission from \"" + strSrc
                        + "\" to \"" + strDst + "\"" );
                }
            }
        }
        else if( SystemInfo.isLinux )
        {
            if( nixUtil == null )
            {
                return;
            }

            NixFileList.NixFile fSrc = nixUtil.getFileStat( strSrc );
            NixFileList.NixFile fDst = nixUtil.getFileStat( strDst );

            // All three values (owner, group and mode) must match for the write to be skipped;
            // otherwise all three are written from the source in one call.
            if( fSrc.getUID() == fDst.getUID() && fSrc.getGUID() == fDst.getGUID()
                && fSrc.getMode() == fDst.getMode() )
            {
                if( debug )
                {
                    System.out.println( strMethod + "Same permission" );
                }
            }
            else
            {
                nixUtil.setFileModePermission( strDst,
                                           fSrc.getUID(),
                                           fSrc.getGUID(),
                                           fSrc.getMode() );

                if( debug )
                {
                    System.out.println( strMethod + "Copied permission from \"" + strSrc
                        + "\" to \"" + strDst + "\"" );
                }
            }
        }
    }

    @SneakyThrows
    public static void createDirectoryOrThrow( File dir )
    {
        if( dir == null )
            return;

        if( exists2( dir ) )
            return;

        // The mkdirs result is not used; success is judged by exists2 afterwards, because mkdirs
        // also returns false when the directory appeared in the meantime. Permissions and owner
        // are inherited at each level.
        mkdirs( dir, true );

        if( !exists2( dir ) )
        {
            throw new IOException( "Cannot create directory: " + dir.getPath() );
        }
    }

    public static void createParentDirectories( File fFile )
        throws IOException
    {
        if( fFile == null )
            return;

        // Using the absolute path means a relative name is resolved against the working directory
        // before its parent is taken.
        String strFile = fFile.getAbsolutePath();
        String strParent = getParentPath( strFile );

        // When getParentPath yields null, the path is reported as invalid through an IOException
        // rather than ignored.
        if( strParent == null )
            throw new IOException( "Invalid path: " + strFile );

        File fParent = new File( strParent );

        createDirectoryOrThrow( fParent );
    }

    /**
     * Tries the Windows helper, then the Unix helper, then File.setLastModified through
     * reflection; since at most one helper is set, exactly one route runs. Every exception is
     * swallowed, including a negative time rejected by File.setLastModified. The caller therefore
     * cannot tell whether the time changed.
     */
    public static void setLastModified( File f, long lModifiedTime )
    {
        try
        {
            if( windowsUtil != null )
            {
                windowsUtil.setLastModified( f.getAbsolutePath(), lModifiedTime );
            }
            else if( nixUtil != null )
            {
                nixUtil.setLastModified( f.getAbsolutePath(), lModifiedTime );
            }
            else
            {
                // Reflection reaches the public File.setLastModified(long). Its boolean result is
                // discarded, so a refused change is also silent.
                Method m = f.getClass().getMethod( "setLastModified", new Class[] { Long.TYPE } );
                m.invoke( f, new Object[] { Long.valueOf( lModifiedTime ) } );
            }
        }
        catch( Exception e )
        {

        }
    }

    /**
     * Native helpers answer first. An UnsatisfiedLinkError from the Unix helper, or the absence of
     * any helper, falls through to comparing the absolute path with the canonical one. An
     * IOException from canonicalization returns false.
     */
    public static boolean isLink( File fTest )
    {
        try
        {
            if( windowsUtil != null )
            {
                return windowsUtil.isLink( fTest.getAbsolutePath() );
            }
            else if( nixUtil != null )
            {
                try
                {
                    return nixUtil.isLink( fTest.getAbsolutePath() );
                }
                catch( UnsatisfiedLinkError e )
                {

                }
            }

            boolean score1 = false;
            String strPath = fTest.getAbsolutePath();
            String strCanPath = fTest.getCanonicalPath();
            // On DOS-like systems the comparison ignores case and a trailing backslash on either
            // side. For example, "C:\Data" whose canonical form is "C:\data" is not a link, while
            // "C:\lnk" whose canonical form is "D:\target" is.
            if( SystemInfo.isDosLikeOs )
            {
                score1 = !strPath.equalsIgnoreCase( strCanPath );

                return score1 && !strCanPath.equalsIgnoreCase( strPath + "\\" )
                    && !strPath.equalsIgnoreCase( strCanPath + "\\" );
            }
            else
            {
                // File.getCanonicalPath resolves links, so a link is any file whose canonical
                // path is not the same as its absolute path
                return !strPath.equals( strCanPath );
            }
        }
        catch( IOException e )
        {

        }

        return false;
    }

    /**
     * Get the file name from a given path.
     * 
     * @param strPath - the given path
     * @return the file name
     */
    public static String getFileName( String strPath )
    {
        // 92 and 47 are the character values of '\' and '/', passed to String.lastIndexOf(int).
        int iBackSlash = 92;
        int iForwardSlash = 47;

        // Null or empty input returns null, unlike getBaseName, which returns its input unchanged.
        if( strPath == null || strPath.length() == 0 )
            return null;

        String strFileName = "";

        int iPos = 0;

        // Only the first character decides the separator: a leading '/' splits on '/', and
        // anything else splits on '\'. Example: "/usr/lib/x.so" gives "x.so" and "C:\dir\a.txt"
        // gives "a.txt". "dir/a.txt" has no backslash, so lastIndexOf returns -1 and the whole
        // string is returned.
        if( strPath.charAt( 0 ) == '/' ) // strPath is Unix path
        {
            iPos = strPath.lastIndexOf( iForwardSlash );
            strFileName = strPath.substring( iPos + 1 );
        }
        else
        {
            iPos = strPath.lastIndexOf( iBackSlash );
            strFileName = strPath.substring( iPos + 1 );
        }

        return strFileName;
    }

    /**
     * Append a child to a path using default separator backward slash. It returns a new String
     * instead of changing the original one.
     * 
     * @param strPath - the full path
     * @param strChild - the child path name
     * @return the new path combining the original and the child path
     */
    public static String joinPath( String strPath, String strChild )
    {
        return joinPath( strPath, strChild, '\\' );
    }

    /**
     * The separator is the one getSeparator infers from strPath, falling back to cDefaultSeparator
     * only when strPath gives no hint. Example: ("C:\dir", "a") gives "C:\dir\a" and ("/usr",
     * "lib") gives "/usr/lib". ("C:\dir\", "a") adds no separator because the path already ends
     * with one. A null argument throws NullPointerException when the buffer is sized.
     */
    public static String joinPath( String strPath, String strChild, char cDefaultSeparator )
    {
        StringBuffer sb = new StringBuffer( strPath.length() + 1 + strChild.length() );
        sb.append( strPath );

        char cSeparator = getSeparator( strPath, cDefaultSeparator );
        // An empty base gets no separator, so ("", "x") returns "x". strChild is appended as is,
        // so any leading separator in it is kept.
        if( !"".equals( strPath ) && strPath.charAt( strPath.length() - 1 ) != cSeparator )
        {
            sb.append( cSeparator );
        }

        sb.append( strChild );
        return sb.toString();
    }

    /**
     * Returns the file base name portion of the path, or the input if there is no ":\\" or '\' or
     * '/' in the input path, regardless what kind of System we are using.
     * 
     * @param strFullPath the path
     * @return the base name
     */
    public static String getBaseName( String strFullPath )
    {
        int iPos;
        // Null and empty input are returned unchanged.
        if( strFullPath == null || strFullPath.length() == 0 )
        {
            return strFullPath;
        }
        else if( ( strFullPath.length() > 2 && strFullPath.charAt( 1 ) == ':'
            && strFullPath.charAt( 2 ) == '\\' ) || strFullPath.startsWith( "\\\\" ) )
        {
            // Windows drive or UNC path
            iPos = strFullPath.lastIndexOf( '\\' );
            // Example: "C:\a\b.txt" gives "b.txt", "\\srv\share" gives "share", and "C:\dir\"
            // gives the empty string because the last backslash is the final character.
            return strFullPath.substring( iPos + 1 );
        }
        else if( strFullPath.charAt( 0 ) == '/' )
        {
            // is Unix path
            iPos = strFullPath.lastIndexOf( '/' );
            // Example: "/x/y" gives "y", while a trailing slash as in "/x/" yields the empty
            // string.
            return strFullPath.substring( iPos + 1 );
        }
        else
        {
            // unknown kind of path, try backslash first, then forward slash
            iPos = strFullPath.lastIndexOf( '\\' );
            // Other paths try backslash first, so "a\b/c" splits at the backslash and returns
            // "b/c". "a/b" falls through to the slash test and returns "b".
            if( iPos != -1 )
            {
                return strFullPath.substring( iPos + 1 );
            }
            else
            {
                iPos = strFullPath.lastIndexOf( '/' );
                if( iPos != -1 )
                {
                    return strFullPath.substring( iPos + 1 );
                }
            }

            // nothing to trim, return original path
            return strFullPath;
        }
    }

    /**
     * Uses '\' as the default when the path carries no separator hint, including null and empty
     * input.
     */
    public static char getSeparator( String path )
    {
        return getSeparator( path, '\\' );
    }

    /**
     * Rules are checked in order. A drive root or UNC prefix gives '\', and a leading '/' gives
     * '/'. Next, any ":\" or a trailing ':' gives '\'. Otherwise the first separator kind found
     * anywhere decides. Example: "D:" gives '\', "a/b" gives '/', "a\b/c" gives '\' because
     * backslash is tested first, and "abc" gives the default.
     */
    public static char getSeparator( String path, char cDefaultSeparator )
    {
        if( path == null || "".equals( path ) )
        {
            return cDefaultSeparator;
        }
        if( ( path.length() > 2 && path.charAt( 1 ) == ':' && path.charAt( 2 ) == '\\' )
            || path.startsWith( "\\\\" ) )
        {
            return '\\';
        }
        if( path.charAt( 0 ) == '/' )
        {
            return '/';
        }
        if( path.indexOf( ":\\" ) != -1 || path.endsWith( ":" ) )
        {
            return '\\';
        }
        else if( path.indexOf( '\\' ) != -1 )
        {
            return '\\';
        }
        else if( path.indexOf( '/' ) != -1 )
        {
            return '/';
        }
        else
        {
            return cDefaultSeparator;
        }
    }

    /**
     * Returns the inferred separator as a one-character string, with '\' as the default.
     */
    public static String toSeparatorString( String filename )
    {
        char cSeparator = getSeparator( filename );
        StringBuffer sb = new StringBuffer( 2 );
        sb.append( cSeparator );
        return sb.toString();
    }

    /**
     * Assumes that overflow file has an integer at the end, that associates versions with files.
     * Works given files of type:
     * <p>
     * myFile.txt
     * <p>
     * or
     * <p>
     * overflowData.3
     * <p>
     * or
     * <p>
     * myFile.txt.whatever.whatever.whatever.2
     */
    public static void rotateFiles( File overflow, int numVersions )
    {
        // Shifts numbered copies up by one, starting from the highest, so no copy is overwritten
        // before it has moved. Example with numVersions 3 and "app.log": app.log.2 replaces
        // app.log.3, app.log.1 becomes app.log.2, then app.log becomes app.log.1. The suffix is
        // always appended to the full path, so "data.3" rotates to "data.3.1".
        String overflowFileName = overflow.getPath();

        // With numVersions of 1 or less the loop does nothing and only the base file is renamed to
        // ".1". The results of delete and renameTo are not checked, so a failed step leaves the
        // files where they were.
        for( int i = numVersions - 1; i >= 1; i-- )
        {
            File newNumber = new File( overflowFileName + "." + Integer.toString( i ) );
            File largerNumber = new File( overflowFileName + "." + Integer.toString( i + 1 ) );

            if( newNumber.exists() )
            {
                if( largerNumber.exists() )
                {
                    // The highest copy is deleted first because File.renameTo may refuse to
                    // replace an existing file on some platforms; this lets the next copy move
                    // into its name.
                    largerNumber.delete();
                }

                newNumber.renameTo( largerNumber );
            }
        }

        File newestFile = new File( overflowFileName + ".1" );
        overflow.renameTo( newestFile );
    }

    /**
     * Asks the native helper in effect whether the path exists, otherwise falls back to
     * File.exists; null returns false. On Windows the native call is made only when native use is
     * forced and the path has no trailing backslash, or when the path is a volume shadow copy.
     * Forced means useNativeWinApi is set, or traceNative is set on Windows. Other Windows paths
     * use File.exists, while the Unix and Mac helpers always decide on their own.
     */
    public static boolean exists2( File f )
    {
        if( f == null )
        {
            return false;
        }
        if( debug )
        {
            System.out.println( "[exists] \"" + f.getPath() + "\"" );
        }
        String strPath = f.getAbsolutePath();

        if( windowsUtil != null )
        {
            if( ( SystemInfo.useNativeWinApi || ( traceNative && SystemInfo.isWindows ) )
                && strPath.endsWith( "\\" ) == false )
            {
                if( traceNative )
                {
                    System.out.println( new Date() + " Enforce calling native library" );
                }
                return windowsUtil.exists( strPath );
            }

            // A shadow-copy device path is tested with a backslash appended. isVolumeShadowCopy
            // matches only paths without one, so the suffix is never doubled.
            if( isVolumeShadowCopy( strPath ) )
            {
                // check the shadow copy path with a trailing "\\"
                return windowsUtil.exists( strPath + "\\" );
            }
        }
        else if( nixUtil != null )
        {
            return nixUtil.isFileExist( strPath );
        }
        else if( macUtil != null )
        {
            return macUtil.doesExistAtPath( strPath );
        }

        // Reached on Windows when the native call was not forced, and on any system with no helper
        // loaded.
        boolean bExists = f.exists();
        if( debug )
        {
            System.out.println( "[exists] \"" + f.getPath() + "\" "
                + ( bExists ? "exists" : "does not exist" ) );
            System.out.println( "[exists] \"" + strPath + "\" "
                + ( f.getAbsoluteFile().exists() ? "exists" : "does not exist" ) );
        }

        return bExists;
    }

    /**
     * Uses the Windows native rename only when useNativeWinApi is set, the helper is loaded and
     * the source has no trailing backslash; otherwise it uses File.renameTo. isFileLocked relies
     * on this method by renaming a file onto itself.
     */
    public static boolean renameFile( File fSrc, File fDst )
    {
        if( SystemInfo.useNativeWinApi && !fSrc.getAbsolutePath().endsWith( "\\" ) && windowsUtil != null )
        {
            return windowsUtil.renameTo( fSrc.getAbsolutePath(), fDst.getAbsolutePath() );
        }
        else
        {
            return fSrc.renameTo( fDst );
        }
    }

    /**
     * Returns false for null or missing paths. Otherwise the answer comes from isDirectoryNoLink,
     * whose precondition of an existing path this check satisfies.
     */
    public static boolean isRealDirectory( File f )
    {
        if( !exists2( f ) )
        {
            return false;
        }

        return isDirectoryNoLink( f );
    }

    /**
     * Check if a given path is a directory without resolving links. The caller needs to make sure
     * that the path exists before calling this method.
     * 
     * @param f - the File object
     * @return true if the path is a directory, false otherwise.
     */
    private static boolean isDirectoryNoLink( File f )
    {
        String strPath = f.getAbsolutePath();
        // With the Unix helper, a link counts as a directory only when its final target type is 0,
        // the same code getFileType returns for directories. An IOException makes the path count
        // as not a directory, so isRealFile then reports it as a file.
        if( nixUtil != null )
        {
            try
            {
                if( nixUtil.isLink( strPath ) )
                {
                    return 0 == nixUtil.getFinalTargetType( strPath );
                }
                else
                {
                    return nixUtil.isFileADir( strPath );
                }
            }
            catch( IOException e )
            {
                return false;
            }
        }

        // Drive roots ending in ":\" skip the native checks and are decided by File.isDirectory.
        if( SystemInfo.useNativeWinApi && !strPath.endsWith( ":\\" ) )
        {
            // UNC paths that StringUtil.split breaks into at most four parts by File.separator are
            // reported as directories without asking the file system.
            if( strPath.startsWith( "\\\\" )
                && StringUtil.split( strPath, File.separator ).length <= 4 )
            {
                // short UNC paths (server or share roots) are treated as directories
                return true;
            }
            else if( windowsUtil != null )
            {
                // Other paths go to the native isDir when the helper is loaded. With native use
                // off, or with no helper, File.isDirectory decides.
                return windowsUtil.isDir( strPath );
            }
        }

        return f.isDirectory();
    }

    /**
     * Any existing path that isDirectoryNoLink does not report as a directory counts as a file,
     * including named pipes and other non-directory entries.
     */
    public static boolean isRealFile( File f )
    {
        if( !exists2( f ) )
        {
            return false;
        }

        return !isDirectoryNoLink( f );
    }

    /**
     * File.delete is tried first, and the native helpers are used only when it fails. Each native
     * route re-checks existence, so a path that vanished meanwhile is not passed to a native
     * delete. On Windows the native delete is limited to real files without a trailing backslash,
     * so a directory that File.delete could not remove stays. Null returns false.
     */
    public static boolean deleteFile( File f )
    {
        if( f == null )
        {
            return false;
        }

        boolean bDeleted = f.delete();

        if( !bDeleted )
        {
            // try alternative methods
            if( SystemInfo.useNativeWinApi )
            {
                if( windowsUtil != null && !f.getAbsolutePath().endsWith( "\\" ) )
                {
                    if( exists2( f ) && isRealFile( f ) )
                    {
                        bDeleted = windowsUtil.delete( f.getAbsolutePath() );
                    }
                }
            }

            // Only one helper is ever non-null, so at most one of these blocks runs.
            if( macUtil != null )
            {
                if( exists2( f ) )
                {
                    bDeleted = MacFileUtil.delete( f.getAbsolutePath() );
                }
            }

            if( nixUtil != null )
            {
                if( exists2( f ) )
                {
                    bDeleted = nixUtil.delete( f.getAbsolutePath() );
                }
            }
        }

        return bDeleted;
    }

    /**
     * Get the last modified time, falling back to native methods when java returns no time.
     */
    public static long getLastModified( File f )
    {
        // File.lastModified returns 0 both for a missing file and on error, so any value above 0
        // is trusted, and 0 triggers the fallbacks.
        long lLastModified = f.lastModified();

        if( lLastModified > 0 )
        {
            return lLastModified;
        }

        // java method failed, try alternative methods
        if( windowsUtil != null )
        {
            // With the Windows helper its value is returned as is, even when that value is 0;
            // getFileStat is not tried.
            return windowsUtil.lastModified( f.getAbsolutePath() );
        }

        // getFileStat is called with bIsInputTypeLink false. A null result, possible only when the
        // Unix or Mac helper returns null, ends in a RuntimeException.
        FileEntry2 fe = getFileStat( f.getAbsolutePath(), false );

        if( fe != null )
        {
            return fe.getLastModified();
        }

        throw new RuntimeException( "[FileUtil.lastModified] "
            + "Unable to obtain last modified time for '" + f + "'" );
    }

    /**
     * Create the file. It returns false if the file already exists or fail to create. It always returns false if
     * a directory with the same name exists. The created file inherits the permission and owner of its parent.
     * 
     * @param fFile the file to be created.
     * @return true if the file was created.
     * @throws IOException
     */
    public static boolean createNewFile( File fFile )
        throws IOException
    {
        return createFile( fFile, true, true );
    }

    /**
     * Create the file. It returns false if the file already exists or fail to create. It always returns false if
     * a directory with the same name exists.
     * 
     * @param fFile the file to be created.
     * @param bInheritPermission to inherite the permission of its parent.
     * @param bInheritOwner to inherite the owner of its parent.
     * @return true if the file was created.
     * @throws IOException
     */
    public static boolean createFile( File fFile, boolean bInheritPermission, boolean bInheritOwner )
        throws IOException
    {
        // bCreated stays false on every early return, so the debug message in finally also reports
        // failure for null or existing paths.
        boolean bCreated = false;
        try
        {
            if( fFile == null )
            {
                return false; // nothing to do
            }

            // An existing path of any kind, file or directory, returns false without being
            // touched.
            if( exists2( fFile ) )
            {
                return false;
            }

            if( macUtil != null )
            {
                // On macOS the native helper creates the file, receiving bInheritPermission and a
                // fixed false. When it succeeds, the permission and owner steps below still run
                // afterwards.
                bCreated = macUtil.createFileInDirectory( fFile, bInheritPermission, false );
            }
            else
            {
                // File.createNewFile is atomic and returns false if the file appeared after the
                // exists2 check. A file created by someone else in between is therefore reported
                // as not created.
                bCreated = fFile.createNewFile();
            }

            // Parent permission is applied before parent owner. Both helpers swallow their own
            // errors, so a created file is reported as true even if inheritance failed.
            if( bCreated )
            {
                if( bInheritPermission )
                {
                    FileUtil.inheritParentPermission( fFile );
                }

                if( bInheritOwner )
                {
                    FileUtil.inheritParentOwner( fFile );
                }
            }
        }
        catch( Throwable t )
        {
            throw new IOException( "[FileUtil.createFile] Failed to create \"" + fFile + "\". Error="
                + t.getMessage(), t );
        }
        finally
        {
            if( debug )
            {
                if( bCreated )
                {
                    System.out.println( "[FileUtil.createFile] \"" + fFile + "\" was created successfully." );
                }
                else
                {
                    System.out.println( "[FileUtil.createFile] Failed to create \"" + fFile + "\"." );
                }
            }
        }

        return bCreated;
    }

    public static boolean mkdir( File fDir, boolean bInheritPermission )
    {
        // Defaults bInheritOwner to true.
        return mkdir( fDir, bInheritPermission, true );
    }

    /**
     * Creates a single directory level whose parent must already exist; mkdirs arranges that. It
     * returns false for null, for an existing path on non-Windows systems, and when the native or
     * java.io call refuses.
     */
    public static boolean mkdir( File fDir, boolean bInheritPermission, boolean bInheritOwner )
    {
        boolean bCreated = false;

        try
        {
            if( fDir == null )
            {
                return false; // nothing to do
            }

            String strDir = fDir.getAbsolutePath();

            if( windowsUtil != null )
            {
                // UNC paths are created only at share level or below. "\\srv" has no share part,
                // so getUncSharePath returns null and nothing is attempted, while
                // "\\srv\share\new" proceeds.
                if( strDir.startsWith( "\\\\" ) && getUncSharePath( strDir ) == null )
                {
                    return false;
                }

                // paths ending with '.' are not created
                if( !strDir.endsWith( "." ) )
                {

                    // A trailing backslash is cut before the native call, so "C:\new\" is created
                    // as "C:\new".
                    if( strDir.endsWith( "\\" ) )
                    {
                        strDir = strDir.substring( 0, strDir.length() - 1 );
                    }

                    // On Windows no exists2 check precedes this call, so rejecting an existing
                    // directory is left to the native mkdir.
                    bCreated = windowsUtil.mkdir( strDir );

                    if( bCreated )
                    {
                        if( bInheritPermission )
                        {
                            FileUtil.inheritParentPermission( fDir );
                        }

                        if( bInheritOwner )
                        {
                            FileUtil.inheritParentOwner( fDir );
                        }
                    }
                }
            }
            else
            {
                // On other systems an existing path, file or directory, returns false before any
                // creation is attempted.
                if( exists2( fDir ) )
                {
                    return false;
                }

                if( nixUtil != null )
                {
                    bCreated = nixUtil.mkdir( strDir, false );
                }
                else if( macUtil != null )
                {
                    bCreated = macUtil.makeDirectory( strDir, false, false );
                }
                else
                {
                    bCreated = fDir.mkdir();
                }

                if( bCreated )
                {
                    if( bInheritPermission )
                    {
                        FileUtil.inheritParentPermission( fDir );
                    }

                    if( bInheritOwner )
                    {
                        FileUtil.inheritParentOwner( fDir );
                    }
                }
            }
        }
        finally
        {
            if( debug )
            {
                if( bCreated )
                {
                    System.out.println( "[mkdir] \"" + fDir + "\" was created successfully." );
                }
                else
                {
                    System.out.println( "[mkdir] Failed to create \"" + fDir + "\"." );
                }
            }
        }

        return bCreated;
    }

    public static boolean mkdirs( File fDir )
    {
        // Defaults: inherit both permission and owner, and use no logger.
        return mkdirs( fDir, true );
    }

    public static boolean mkdirs( File fDir, boolean bInheritPermission )
    {
        return mkdirs( fDir, bInheritPermission, true );
    }

    public static boolean mkdirs( File fDir, boolean bInheritPermission, boolean bInheritOwner )
    {
        return mkdirs( fDir, bInheritPermission, bInheritOwner, null );
    }

    /**
     * Creates missing ancestors first, then the directory itself. It returns false when fDir is
     * null or already exists, so false does not always mean failure. Example: with /a present,
     * mkdirs(/a/b/c) recurses to /a/b, finds /a, then logs and creates /a/b, then logs and creates
     * /a/b/c. The logger therefore sees ancestors before descendants.
     */
    public static boolean mkdirs( File fDir, boolean bInheritPermission, boolean bInheritOwner,
                                  Logger3 logger )
    {
        if( fDir == null || exists2( fDir ) )
        {
            return false;
        }

        String strDir = fDir.getAbsolutePath();

        if( debug )
        {
            System.out.println( "[mkdirs] \"" + strDir + "\"" );
        }

        // When no parent path can be derived, recursion stops and false is returned without
        // creating anything.
        String strParent = getParentPath( strDir );

        if( strParent == null )
        {
            if( debug )
            {
                System.out.println( "[mkdirs] Parent path of \"" + strDir + "\" is null." );
            }

            return false; // unable to create directory without a parent path
        }

        File fParent = new File( strParent );

        if( exists2( fParent ) )
        {
            if( debug )
            {
                System.out.println( "[mkdirs] Parent path \"" + strParent + "\" exists." );
            }
        }
        else
        {
            // The parent's result is ignored; if the parent could not be created, the mkdir below
            // fails and returns false.
            mkdirs( fParent, bInheritPermission, bInheritOwner, logger );
        }

        if( logger != null )
        {
            // The path is logged before mkdir runs, so it is recorded even when creation then
            // fails.
            logger.logCreated( fDir.getAbsolutePath() );
        }

        return mkdir( fDir, bInheritPermission, bInheritOwner );
    }

    /**
     * Returns true only for a path that starts with two backslashes, is not the "\\?\" form, and
     * has no further backslash from index 2 after StringUtil.removeTrailing. Example: "\\srv"
     * gives true, "\\" alone gives false, and "\\srv\share" gives false because of the backslash
     * at index 5.
     */
    public static boolean isUncShareRoot( String strPath )
    {
        if( strPath == null )
        {
            return false;
        }

        if( strPath.equals( "\\\\" ) )
        {
            return false;
        }

        if( !strPath.startsWith( "\\\\" ) )
        {
            return false;
        }

        if( strPath.startsWith( "\\\\?\\" ) )
        {
            return false;
        }

        strPath = StringUtil.removeTrailing( strPath, "\\" );

        if( strPath.indexOf( "\\", 2 ) != -1 )
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the "\\server" portion: "\\srv\share\x" gives "\\srv", and "\\srv" is returned
     * whole. Non-UNC paths, a bare "\\" and "\\?\" paths give null.
     */
    public static String getUncServerPath( String strPath )
    {
        if( strPath == null )
        {
            return null;
        }

        if( strPath.equals( "\\\\" ) )
        {
            return null;
        }

        if( !strPath.startsWith( "\\\\" ) )
        {
            return null;
        }

        if( strPath.startsWith( "\\\\?\\" ) )
        {
            return null;
        }

        int iPos = strPath.indexOf( "\\", 2 );

        if( iPos == -1 )
        {
            return strPath;
        }

        return strPath.substring( 0, iPos );
    }

    /**
     * Returns the "\\server\share" portion. "\\srv\share\x" gives "\\srv\share", "\\srv\share"
     * comes back whole, and "\\srv" gives null because it has no share part. mkdir, isNetworkPath
     * and isMacVolumeRoot all rely on this result.
     */
    public static String getUncSharePath( String strPath )
    {
        if( strPath == null )
        {
            return null;
        }

        if( !strPath.startsWith( "\\\\" ) )
        {
            return null;
        }

        if( strPath.startsWith( "\\\\?\\" ) )
        {
            return null;
        }

        int iPos = strPath.indexOf( "\\", 2 );

        if( iPos == -1 )
        {
            return null;
        }

        iPos = strPath.indexOf( "\\", iPos + 1 );

        if( iPos == -1 )
        {
            return strPath;
        }

        return strPath.substring( 0, iPos );
    }

    /**
     * With the Unix helper, the helper decides. Otherwise the path is converted by
     * PathUtil.toUncPath and counts as a network path when that form has a share part.
     */
    public static boolean isNetworkPath( String strPath )
    {
        if( strPath == null )
        {
            return false;
        }

        if( nixUtil != null )
        {
            return nixUtil.isNetworkPath( strPath );
        }
        else
        {
            return getUncSharePath( PathUtil.toUncPath( strPath ) ) != null;
        }
    }

    /**
     * On macOS, "/", "/Volumes/" and an existing directory directly under /Volumes, with or
     * without a trailing slash, count as roots; deeper paths do not. On Windows the test is
     * instead whether the path equals its own UNC share part, so "\\srv\share" gives true and
     * "\\srv\share\x" gives false. Other systems, and Mac paths not matched above, return false.
     */
    public static boolean isMacVolumeRoot( String strPath )
    {
        if( strPath == null )
        {
            return false;
        }

        if( SystemInfo.isMac )
        {
            final String STR_VOLUMES_PATH = "/Volumes/";

            if( "/".equals( strPath ) || STR_VOLUMES_PATH.equals( strPath ) )
            {
                return true;
            }

            strPath = StringUtil.removeTrailing( strPath, "/" );

            // Example: after removeTrailing, "/Volumes/Disk/" becomes "/Volumes/Disk", which has
            // characters after the prefix and no further '/', so it counts if it is a directory.
            // "/Volumes/Disk/sub" fails the indexOf test.
            if( strPath.startsWith( STR_VOLUMES_PATH )
                && strPath.length() > STR_VOLUMES_PATH.length()
                && strPath.indexOf( "/", STR_VOLUMES_PATH.length() + 1 ) == -1 )
            {
                File f = new File( strPath );

                if( f.isDirectory() )
                {
                    return true;
                }
            }
        }

        if( SystemInfo.isWindows )
        {
            return strPath.equals( getUncSharePath( strPath ) );
        }
        else if( SystemInfo.isDosLikeOs )
        {

        }
        else if( SystemInfo.isLinux )
        {

        }

        return false;
    }

    /**
     * Get the file information of the given path, using native support where available.
     * 
     * @param strPath
     * @param bIsInputTypeLink
     * @return FileEntry
     */
    public static FileEntry2 getFileStat( String strPath, boolean bIsInputTypeLink )
    {
        // Uses the native helper in effect. With none loaded, it builds a FileStatEntry from
        // java.io.File: type 33 with the canonical path as target for a link, otherwise 0 for a
        // directory or 2 for anything else, matching codes that getFileType returns.
        // bIsInputTypeLink is used only by the Windows helper.
        FileEntry2 fe = null;
        File f = new File( strPath );
        try
        {
            if( windowsUtil != null )
            {
                // Shadow-copy device paths get a backslash appended, as exists2 does.
                if( isVolumeShadowCopy( strPath ) )
                {
                    // append a backslash to the shadow copy path
                    fe = windowsUtil.getFileInfo( strPath + "\\", bIsInputTypeLink );
                }
                else
                {
                    fe = windowsUtil.getFileInfo( strPath, bIsInputTypeLink );
                }
            }
            else if( nixUtil != null )
            {
                fe = nixUtil.getFileStat( strPath );
            }
            else if( macUtil != null )
            {
                fe = macUtil.getMacFile( strPath );
            }
            else if( FileUtil.isLink( f ) ) // no native support, need to check if it is link
            {
                fe = new FileStatEntry( f.getAbsolutePath(), f.isDirectory(), f.length(), f
                    .lastModified(), (byte)33, f.getCanonicalPath() );
            }
            else
            // non - link file
            {
                fe = new FileStatEntry( f.getAbsolutePath(), f.isDirectory(), f.length(), f
                    .lastModified(), f.isDirectory() ? (byte)0 : (byte)2, "" );
            }
        }
        catch( Exception e )
        {
            // Any exception, including one from a native helper, is replaced by a plain entry
            // built from java.io.File with an empty link target. "\\", a path accepted by
            // isUncShareRoot and a Mac volume root are forced to count as directories even when
            // File.isDirectory says no.
            if( debug )
            {
                e.printStackTrace();
            }
            boolean isDirectory = f.isDirectory() || strPath.equals( "\\\\" )
                || isUncShareRoot( strPath ) || isMacVolumeRoot( strPath );

            fe = new FileStatEntry( f.getAbsolutePath(), isDirectory, f.length(), f.lastModified(),
                                    isDirectory ? (byte)0 : (byte)2, "" );
        }

        return fe;
    }

    /**
     * @param fileType - the type of the link file to be created.
     * @param strPathAt - the path of the new link.
     * @param strTargetPath - the path of the target file.
     */
    @SneakyThrows
    public static void setLink( byte fileType, String strPathAt, String strTargetPath )
    {
        // Which link kinds are accepted depends on the helper. Windows takes 17, 18 or 16, calling
        // the file-symlink, directory-symlink or junction creator respectively. Unix takes only
        // 33, with both paths non-null. Mac takes 50 for a symlink, and 49, which creates a named
        // pipe at strPathAt and ignores the target. Unsupported types and a missing helper throw
        // checked exceptions, which @SneakyThrows lets escape undeclared.
        if( windowsUtil != null )
        {
            if( 17 == fileType )
            {
                windowsUtil.createFileSymbolicLink( strPathAt, strTargetPath );
            }
            else if( 18 == fileType )
            {
                windowsUtil.createDirectorySymbolicLink( strPathAt, strTargetPath );
            }
            else if( 16 == fileType )
            {
                windowsUtil.createJunctionPoint( strPathAt, strTargetPath );
            }
            else
            {
                throw new Exception( "Wrong link type" );
            }
        }
        else if( nixUtil != null )
        {
            if( fileType == 33
                && strPathAt != null && strTargetPath != null )
            {
                // A false result from the helper is turned into an exception, so a failed symlink
                // creation here is never silent.
                boolean bResult = nixUtil.createSymbolicLink( strPathAt, strTargetPath );
                if( !bResult )
                {
                    throw new Exception( "[FileUtil] [setLink] Symlink in Path \"" + strPathAt
                        + "\" cannot be created." );
                }
            }
            else
            {
                throw new Exception( "[FileUtil] [setLink] Wrong File Type." );
            }
        }
        else if( FileUtil.macUtil != null )
        {
            if( fileType == 50 )
            {
                boolean isSymlinkSuccessfullyCreated = MacFileUtil
                    .createSymbolicLink( strPathAt, strTargetPath );
                if( FileUtil.debug )
                {
                    System.out.println( "FileUtil: setlink(): isSymlinkSuccessfullyCreated:"
                        + isSymlinkSuccessfullyCreated );
                }
                if( !isSymlinkSuccessfullyCreated )
                {
                    throw new Exception( "[FileUtil] [setLink] Symlink in Path \"" + strPathAt
                        + "\" cannot be created." );
                }
            }
            else if( fileType == 49 )
            {
                boolean isNamepipeSuccessfullyCreated = MacFileUtil.createNamepipe( strPathAt );
                if( FileUtil.debug )
                {
                    System.out.println( "FileUtil: setlink(): isNamepipeSuccessfullyCreated:"
                        + isNamepipeSuccessfullyCreated );
                }
                if( !isNamepipeSuccessfullyCreated )
                {
                    throw new Exception( "[FileUtil] [setLink] Symlink in Path \"" + strPathAt
                        + "\" cannot be created." );
                }
            }
            else
            {
                throw new Exception( "[FileUtil] [setLink] Wrong File Type." );
            }
        }
        else
        {
            // no native support
            throw new Exception( "[FileUtil] [setLink] Failed to create link " + strPathAt
                + " -> " + strTargetPath );
        }
    }

    @SneakyThrows
    public static void setNamedPipe( byte fileType, String strPathAt )
    {
        if( nixUtil != null )
        {
            if( fileType == 34 && strPathAt != null )
            {
                boolean bResult = nixUtil.createNamedPipe( strPathAt );
                if( !bResult )
                {
                    throw new Exception( "[FileUtil] [setNamedPipe] Named pipe in Path \""
                        + strPathAt + "\" cannot be created." );
                }
            }
            else
            {
                throw new Exception( "[FileUtil] [setNamedPipe] Wrong File Type." );
            }
        }
        if( FileUtil.macUtil != null )
        {
            if( fileType == 49 )
            {
                boolean isNamepipeSuccessfullyCreated = MacFileUtil.createNamepipe( strPathAt );
                if( FileUtil.debug )
                {
                    System.out.println( "FileUtil: setlink(): isNamepipeSuccessfullyCreated:"
                        + isNamepipeSuccessfullyCreated );
                }
                if( !isNamepipeSuccessfullyCreated )
                {
                    throw new Exception( "[FileUtil] [setLink] Symlink in Path \"" + strPathAt
                        + "\" cannot be created." );
                }
            }

        }
    }

    /**
     * Which cast applies depends on the loaded helper. Windows needs a WinFileList.WinFile, and
     * with the Unix helper any non-NixFile returns 1. When neither instanceof test matched and no
     * Mac helper is loaded, f must be a FileStatEntry, or the cast throws ClassCastException.
     */
    public static byte getFileType( File f )
    {
        if( windowsUtil != null && f instanceof WinFileList.WinFile )
        {
            WinFileList.WinFile finalTarget = (WinFileList.WinFile)f;
            return finalTarget.getFinalTargetType();
        }
        else if( nixUtil != null )
        {
            if( f instanceof NixFileList.NixFile )
            {
                NixFileList.NixFile nf = (NixFileList.NixFile)f;
                // The path comes from getLinkAbsolutePath and is normalized, and the existence,
                // link and type checks below all use that normalized path.
                String path = FileUtil.normalizePath( nixUtil.getLinkAbsolutePath( nf ) );
                try
                {
                    // For an existing non-link the checks run in order: directory gives 0, regular
                    // file 2, named pipe 34, and anything else 1. A missing path or an IOException
                    // also gives 1.
                    if( nixUtil.isFileExist( path ) )
                    {
                        if( nixUtil.getIsPathLink( path ) )
                        {
                            return nixUtil.getFinalTargetType( path );
                        }
                        else
                        {
                            // is not a link
                            if( nixUtil.getIsPathDir( path ) )
                                return 0;
                            if( nixUtil.getIsPathFile( path ) )
                                return 2;
                            if( nixUtil.getIsPathNamedPipe( path ) )
                                return 34;
                            // special files
                            return 1;
                        }
                    }
                    else
                    {
                        return 1;
                    }
                }
                catch( IOException e )
                {
                    return 1;
                }
            }
        }
        else if( macUtil == null )
        {
            return ( (FileStatEntry)f ).getFileType();
        }
        else if( f instanceof MacFileList.MacFile )
        {
            MacFileList.MacFile f_MF = (MacFileList.MacFile)f;
            // if a symbolic Link,
            String strCanonicalPath_destination = f_MF.getCanonicalPath();
            String linkLocation = f_MF.getPath();
            return macUtil.getTypeAtTargetPath_ofSymlinkFilePath_( strCanonicalPath_destination,
                                                                   linkLocation );
        }
        return 1;
    }

    /**
     * Normalize the path. Removing duplicate separators, processing '..' and '.', etc.
     * 
     * @param strPath
     * @return the normalized path.
     */
    public static String normalizePath( String strPath )
    {
        // Splits the path on File.separatorChar into elements that each keep their trailing
        // separator, drops "." and applies ".." along the way. It then writes the elements back
        // over the same char array. Example on Unix: "/a/./b/../c/" collects "/", "a/" and "c/",
        // and returns "/a/c" after the final separator is trimmed. A null path throws
        // NullPointerException.
        char[] ca = strPath.toCharArray();
        // iRead starts at -1 because it is incremented before each character is read.
        int iRead = -1;
        int iWrite = 0;

        List vPaths = new ArrayList( 100 );
        StringBuffer sbPath = new StringBuffer( 50 );

        while( iRead < ca.length - 1 )
        {
            iRead++;
            char c = ca[iRead];

            if( c == File.separatorChar ) // check for preceding '/', need to care about tailing '/'
            {
                String strSeparatedPath = sbPath.toString();
                sbPath.setLength( 0 );

                // ".." removes the last element only when more than one remains, so the root
                // element at index 0 (such as "/" or "c:\") is never removed; "/.." stays "/".
                if( strSeparatedPath.equals( ".." ) ) // goes up one level
                {
                    // do not remove the root path, such as: "C:", "", "\", "\\"
                    if( vPaths.size() > 1 )
                    {
                        vPaths.remove( vPaths.size() - 1 ); // remove the last sub-path
                    }
                    continue; // skipping the directory separator
                }
                else if( strSeparatedPath.equals( "." ) ) // stay on the same level
                {
                    continue; // skipping the directory separator
                }
                else if( strSeparatedPath.equals( "" ) ) // keep the starting '/'
                {
                    // An empty element comes from a leading or doubled separator. The first
                    // leading separator is stored as the root element, and on Windows a second one
                    // turns it into "\\" to start a UNC path. Any other empty element is dropped,
                    // so "a//b" becomes "a/b".
                    if( vPaths.size() == 1 && c == '\\' ) // for Windows
                    {
                        if( ( (String)vPaths.get( 0 ) ).equals( "\\" ) )
                        {
                            // Windows UNC path
                            vPaths.set( 0, "\\\\" );
                        }
                        else if( vPaths.size() == 0 )
                        {
                            vPaths.add( (String)strSeparatedPath + c );
                        }
                    }
                    else if( vPaths.size() == 0 ) // for UNIX
                    {
                        vPaths.add( (String)strSeparatedPath + c );
                    }
                }
                else if( vPaths.size() == 1 )
                {
                    // When the first element is "\\", the server name is merged into it. For
                    // example, "\\srv\share\f" yields "\\srv\", "share\" and "f", and returns
                    // "\\srv\share\f".
                    if( ( (String)vPaths.get( 0 ) ).equals( "\\\\" ) ) // for UNC path
                    {
                        vPaths.set( 0, "\\\\" + (String)strSeparatedPath + c );
                    }
                    else
                    {
                        vPaths.add( (String)strSeparatedPath + c );
                    }
                }
                else
                {
                    vPaths.add( (String)strSeparatedPath + c );
                }
            }
            else
            {
                sbPath.append( c );
            }
        }

        // Text after the last separator becomes a final element with no separator.
        if( sbPath.length() > 0 )
        {
            String strSeparatedPath = sbPath.toString();
            sbPath.setLength( 0 );

            // A final ".." with no separator after it removes an element only when more than one
            // remains, the same limit as the one used inside the loop.
            if( strSeparatedPath.equals( ".." ) ) // goes up one level
            {
                // keep the root portions of the path
                if( vPaths.size() > 1 )
                {
                    vPaths.remove( vPaths.size() - 1 ); // remove the last sub-path
                }
            }
            else if( strSeparatedPath.equals( "." ) ) // stay on the same level
            {
                // do nothing
            }
            else
            {
                vPaths.add( (String)strSeparatedPath );
            }
        }

        // concatenate the directory names to the new path
        for( int j = 0; j < vPaths.size(); j++ )
        {
            // The rebuilt path is copied from the start of the same array ca, overwriting the
            // input, and iWrite ends as its length.
            char[] ca_Path = ( (String)vPaths.get( j ) ).toCharArray();
            System.arraycopy( ca_Path, 0, ca, iWrite, ca_Path.length );
            iWrite += ca_Path.length;
        }

        // One trailing separator is dropped unless the whole result is a single character, so "/"
        // stays "/" while "/a/" becomes "/a"; on Windows "c:\" becomes "c:" here.
        if( iWrite > 1 && ca[iWrite - 1] == File.separatorChar )
        {
            --iWrite;
        }

        // A leading drive letter is upper-cased, so "c:\x\..\y" becomes "C:\y".
        if( iWrite >= 2 && ca[1] == ':' && Character.isLetter( ca[0] ) )
        {
            ca[0] = Character.toUpperCase( ca[0] );
        }
        return new String( ca, 0, iWrite );
    }

    /**
     * Returns the true path of given path from Windows, return local path on other OS, even network path on other OS
     * is also returned as it is. No FileNotFoundException is thrown if the path is a network path on other OS.<br>
     * The true path has the following properties:
     * <ul>
     * <li>Case is the same with what stored in the file system, but it shall have no impact for filename comparison of
     * this kind of true path among all Windows system. Which means, it is safe to use it as the key of hash maps.
     * </li>
     * <li>It can be used to create identical file in another Windows system, Windows System would not complain again to
     * have its name be in different case.</li>
     * </ul>
     * 
     * @param strSourcePath - the given path like C:\WINDOWS.
     * @return the true path like C:\Windows.
     * @throws FileNotFoundException
     */
    public static String toRealPath( String strSourcePath )
        throws FileNotFoundException
    {
        if( !SystemInfo.isWindows )
        {
            // Path is returned as it is on non Windows system.
            return strSourcePath;
        }

        // Forward slashes become backslashes before resolving, so "c:/windows" is handled like
        // "c:\windows".
        String strPath = StringUtil.replace( strSourcePath, "/", "\\" );

        // A trailing backslash is removed unless it belongs to a drive root or ends a double
        // backslash, so "C:\Windows\" resolves like "C:\Windows" while "C:\" is kept.
        if( strPath.endsWith( "\\" ) && !strPath.endsWith( ":\\" ) && !strPath.endsWith( "\\\\" ) )
        {
            strPath = StringUtil.removeTrailing( strPath, "\\" );
        }

        String strRealPath = resolvePath( strPath, false );

        return strRealPath;
    }

    /**
     * Rebuilds the path one level at a time. Each level resolves its parent first, then lists that
     * parent and takes the first entry whose name matches case-insensitively, keeping the on-disk
     * spelling. bKeepTraillingSlash is true for every parent, so the resolved parent already ends
     * with a separator and the entry name can be appended directly.
     */
    private static String resolvePath( String strPath, boolean bKeepTraillingSlash )
        throws FileNotFoundException
    {
        String strParent = getParentPath( strPath );

        // With no parent the path is treated as a root: "c:" becomes "C:\", and other roots are
        // upper-cased, since a directory listing cannot supply their case.
        if( strParent == null )
        {
            // Upper case for root folder. Case for root folder cannot be determined.
            if( !strPath.endsWith( "\\" ) && strPath.endsWith( ":" ) )
            {
                strPath += "\\";
            }
            return strPath.toUpperCase( Locale.US );
        }

        // When the parent is a bare "\\server", the share name is returned as given, with a
        // backslash added when the caller needs one; shares are not listed.
        if( strParent.startsWith( "\\\\" ) && strParent.indexOf( "\\", 2 ) == -1 )
        {
            if( bKeepTraillingSlash )
            {
                return strPath + "\\";
            }

            return strPath;
        }

        String strName = getBaseName( strPath ).toLowerCase( Locale.US );

        // The parent is resolved before this level is listed, so a missing ancestor throws
        // FileNotFoundException from the deeper call first.
        String strRealParent = resolvePath( strParent, true );

        // Iteration for realpath of one level
        ChildFileIterator it = ChildFileIterator.open( strParent );
        try
        {
            while( it.hasNext() )
            {
                ChildFile child = (ChildFile)it.next();

                String strTmpName = child.getName();

                // Only path compare to the same folder can be considered.
                if( !strTmpName.toLowerCase( Locale.US ).equals( strName ) )
                {
                    continue;
                }

                // Construct and return result
                String strResultPath = strRealParent + strTmpName;
                if( bKeepTraillingSlash )
                {
                    strResultPath += File.separator;
                }

                return strResultPath;
            }
        }
        catch( Throwable e )
        {
            // a failure while listing is reported as not found
        }
        finally
        {
            it.close();
        }

        // Reached when no entry matches or listing failed. The message names the path at this
        // level, which may be an ancestor of the path the caller passed.
        throw new FileNotFoundException( "Path '" + strPath + "' not found" );
    }

    /**
     * Reads an entry string in which the three characters after "OS=" must be "WIN", and tests the
     * number between "ATTR=" and "SD=" for bit 0x4000. Example: ATTR=16448 has that bit set (16448
     * & 0x4000 = 16384) and returns true, while ATTR=16 gives 0 and returns false. An empty
     * attribute counts as 0, and a parse error or bad substring range returns false.
     */
    public static boolean isWindowsDirectoryEntry( String strPathEntry )
    {
        int iPos = strPathEntry.indexOf( "OS=" ) + "OS=".length();
        // A string too short to hold three characters after the marker returns false before any
        // substring is taken.
        if( strPathEntry.length() < iPos + 3 )
        {
            return false;
        }

        String strEntryOS = strPathEntry.substring( iPos, iPos + 3 );

        if( "WIN".equals( strEntryOS ) )
        {
            // Windows entry examples :
            // strEntry = "$ISNEW1TIME=...~$ISPARENT=true~$ISLINK=false~$ISDIR=true~OS=WIN~ATTR=16~SD=...~M=...~A=...~C=...~"
            // ATTR == 16
            //
            // strEntry = "$ISNEW1TIME=...~$ISPARENT=true~$ISLINK=false~$ISDIR=true~OS=WIN~ATTR=16448~SD=...~SYSTEM_MOUNT=VOL_ROOT~M=...~A=...~C=...~"
            // ATTR == 16448
            //

            try
            {
                int iDirPos = strPathEntry.indexOf( "ATTR=" ) + "ATTR=".length();
                int iEndPos = strPathEntry.indexOf( "SD=" );
                if( iDirPos < 0 || iEndPos < 0 )
                {
                    return false;
                }

                String strAttribute = strPathEntry.substring( iDirPos, iEndPos );
                int i = 0;
                if( strAttribute != null && !"".equals( strAttribute ) )
                {
                    i = Integer.parseInt( strAttribute );
                }
                int iDirBit = 0x4000;
                int iDirResult = i & iDirBit;
                return iDirResult != 0 ? true : false;
            }
            catch( Exception e )
            {
                // return false if no dir or error encountered
                return false;
            }
        }

        return false;
    }

    /**
     * Returns false when the path matches the platform's absolute or rooted forms, and true
     * otherwise; null returns false. On Windows those forms are a drive-letter path, a "\\?\" path
     * or a UNC share root such as "\\srv\share". On other DOS-like systems it is anything
     * containing ":\", and elsewhere a path starting with '/'. Example: on Linux "data/x" gives
     * true and "/data" false; on Windows "\\srv\share\x" gives true.
     */
    public static boolean isLocalPath( String strPath )
    {
        if( strPath == null )
        {
            return false;
        }

        if( SystemInfo.isWindows )
        {
            if( strPath.length() > 1 && strPath.charAt( 1 ) == ':' )
            {
                return false;
            }

            if( strPath.startsWith( "\\\\?\\" ) )
            {
                return false;
            }

            if( isMacVolumeRoot( strPath ) )
            {
                return false;
            }
        }
        else if( SystemInfo.isDosLikeOs )
        {
            if( strPath.indexOf( ":\\" ) != -1 )
            {
                return false;
            }
        }
        else
        {
            if( strPath.startsWith( "/" ) )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * List of characters that cause invalid file/directory names.
     */
    private static char[] invalidFileNameChars = { '<', '>', ':', '"', '/', '\\', '|', '?', '*' };

    /**
     * This method take a file name and encode characters in it which are invalid for
     * files create on windows. Returning the escaped file name.
     * 
     * @param strFileName
     * @return the escaped file name
     */
    public static String escapeFileName( String strFileName )
    {
        // On non-Windows systems the name is returned unchanged, and null passes through. On
        // Windows a null name throws NullPointerException at the first replace.
        if( !SystemInfo.isWindows )
        {
            // no need to escape
            return strFileName;
        }

        // Each invalid character is replaced by "%" and its decimal character code, in array
        // order. Example: "a?b<c" first becomes "a?b%60c", then "a%63b%60c". The replacements
        // contain only '%' and digits, none of which is in the list, so later passes never
        // re-escape them.
        for( char ch : invalidFileNameChars )
        {
            String strReplace = "";
            if( ch < 10 ) // small number digit
            {
                strReplace += "%0";
            }
            else
            {
                strReplace += "%";
            }
            strReplace += Integer.valueOf( ch );

            strFileName = strFileName.replace( String.valueOf( ch ), strReplace );
        }

        return strFileName;
    }

    /**
     * <pre>
     * Equivalent to :
     * @code chmod -R 755 test
     * Default values ref FileUtil.chmodRecursive(test, "755");
     * </pre>
     * <p>
     * Modify the given file and directory permission recursively using /bin/chmod.
     * <p>
     * <span style="font-size:10pt;">For Example :</span>
     * <p>
     * <span style="font-size:10pt;"> <code><i>strTarget</i> is the directory name.
     * <b>chmod -R 644 <i>strTarget</i></b></code> </span>
     * <p>
     * 
     * @param fTarget (mandatory) The target directory or file, directory is taken into account
     *            recursively.
     * @param strPerm (mandatory) The permission on the form of 3 integer digit between 0-7.
     * @throws IOException when starting a new process for chmod failed.
     * @throws InterruptedException if the current thread is interrupted by an another thread while
     *             it is waiting.
     */
    public static void chmodRecursive( File fTarget, String strPerm )
        throws IOException, InterruptedException
    {
        // strPerm is trimmed inside the guard, so " 755 " is passed as "755". Windows, null or
        // missing targets, and blank permissions return without running anything.
        if( SystemInfo.isWindows || fTarget == null || !fTarget.exists() || strPerm == null
            || "".equals( strPerm = strPerm.trim() ) )
        {
            return;
        }

        // The command runs as an argument array, not through a shell, so spaces in the path need
        // no quoting.
        String[] aCommand = { "/bin/chmod", "-R", strPerm, fTarget.getAbsolutePath() };

        // execute command and wait for completion
        Process p = Runtime.getRuntime().exec( aCommand );
        // The exit status is not checked; the method only waits for chmod to end and then pauses
        // for three seconds.
        p.waitFor();

        // allow file system to sync from change
        Thread.sleep( 3000 );
    }

    /**
     * Check if the given directory is writable.
     * 
     * @param fDir
     */
    @SneakyThrows
    public static void checkDirectoryWritable( File fDir )
    {
        // A null or non-directory argument throws RuntimeException before any file is created.
        if( fDir == null || !fDir.isDirectory() )
        {
            throw new RuntimeException( "[FileUtil.checkDirectoryWritable] fDir is not a directory: "
                + fDir );
        }

        // createTempFile picks a unique name in fDir, so concurrent checks on one directory do not
        // collide. Its IOException escapes through @SneakyThrows.
        File fTest = File.createTempFile( "CheckWritable", "tmp", fDir );
        try
        {
            // Ten random bytes make it unlikely that leftover data could match the read-back by
            // chance.
            byte[] aSrc = new byte[10];
            Random random = new Random();
            random.nextBytes( aSrc );

            byte[] aDestin = null;
            OutputStream os = null;
            try
            {
                // The file is opened through FileOutputFactory with BLOCK_SIZE and an expected
                // length of 0. The other arguments are fixed values whose meaning is defined by
                // FileOutputFactory.
                os = FileOutputFactory.create( fTest.getAbsolutePath(),
                                               167772160,
                                               false,
                                               FileOutputFactory.BLOCK_SIZE,
                                               0,
                                               false,
                                               false,
                                               true,
                                               true );
                os.write( aSrc );
            }
            finally
            {
                if( os != null )
                {
                    os.close();
                }
            }

            Idle idle = new Idle();
            idle.pause( 1000L );

            byte[] aBuf = new byte[10];
            int iRead = 0;
            InputStream is = null;
            try
            {
                is = new FileInputStream( fTest );
                // Each read's bytes are passed to tokenEncryptionKey.append together with the
                // bytes gathered so far and their length, and the result becomes aDestin. If the
                // file reads back empty, aDestin stays null and the comparison below fails.
                while( ( iRead = is.read( aBuf ) ) != -1 )
                {
                    aDestin = tokenEncryptionKey.append( aDestin,
                                                         ( aDestin != null ? aDestin.length : 0 ),
                                                         aBuf,
                                                         iRead );
                }
            }
            finally
            {
                if( is != null )
                {
                    is.close();
                }
            }

            if( !Arrays.equals( aSrc, aDestin ) )
            {
                throw new RuntimeException( "[FileUtil.checkDirectoryWritable] "
                                                + "data write and read are not match: " + fDir );
            }
        }
        finally
        {
            // The temp file is removed on every path. A failed delete throws IOException, which
            // replaces any exception already leaving the try block.
            if( !deleteFile( fTest ) )
            {
                throw new IOException( "[FileUtil.checkDirectoryWritable] "
                    + "Fail to delete file in: " + fDir );
            }
        }
    }

    /**
     * Get the size of a given directory.
     * 
     * @param strDir
     * @return the size in bytes.
     */
    public static long sizeOfDirectory( String strDir )
    {
        // A null path throws RuntimeException.
        if( strDir == null )
        {
            throw new RuntimeException( "[FileUtil.sizeOfDirectory] Path cannot be null" );
        }

        long size = 0;
        ChildFileIterator it = ChildFileIterator.open( strDir );
        try
        {
            while( it.hasNext() )
            {
                ChildFile child = (ChildFile)it.next();
                String strFile = child.getName();

                // Directories are summed recursively and other entries add child.getSize. An empty
                // directory therefore adds 0, and directory entries themselves add nothing.
                if( child.isDirectory() )
                {
                    size += FileUtil.sizeOfDirectory( new File( strDir, strFile ).getPath() );
                }
                else
                {
                    size += child.getSize();
                }
            }
        }
        finally
        {
            it.close();
        }

        return size;
    }

    /**
     * Copies the parent directory's permissions onto fTargetPath. On Windows the native helper
     * does it; on Linux and macOS the parent's POSIX permission set is copied if available,
     * otherwise its ACL. On other systems, with a null parent (as for a bare relative name) or
     * after any error, the target is left unchanged without notice.
     */
    public static void inheritParentPermission( File fTargetPath )
    {
        if( SystemInfo.isWindows )
        {
            if( windowsUtil != null )
            {
                windowsUtil.inheritPermission( fTargetPath );
            }
        }
        else if( SystemInfo.isLinux || SystemInfo.isMac )
        {
            // Inherit parent permission
            File fSourcePath = fTargetPath.getParentFile();
            if( fSourcePath == null )
            {
                return;
            }

            boolean isSuccess = false;

            try
            {
                // the java.nio.file APIs are called through reflection

                Class filesClazz = Class.forName( "java.nio.file.Files" );

                Class pathClazz = Class.forName( "java.nio.file.Path" );

                // java.nio.file is used only through reflection. The array class
                // "[Ljava.nio.file.LinkOption;" is looked up to match the varargs parameter of
                // getPosixFilePermissions and getFileAttributeView. An empty LinkOption array is
                // passed, so links are followed.
                Class linkOptionArrays = Class.forName( "[Ljava.nio.file.LinkOption;" );

                Class linkOptionClazz = Class.forName( "java.nio.file.LinkOption" );

                Object objParentPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fSourcePath, new Object[] {} );

                Object objPermissions = filesClazz.getMethod( "getPosixFilePermissions", new Class[] { pathClazz, linkOptionArrays } ).invoke( null, new Object[] { objParentPath, java.lang.reflect.Array.newInstance( linkOptionClazz, 0 ) } );

                if ( objPermissions != null )
                {
                    if ( debug )
                    {
                        System.out.println( "Inherit parent POSIX file permission to \"" + fTargetPath.getPath() + "\". Permission: " + objPermissions );
                    }

                    Class setClazz = Class.forName( "java.util.Set" );

                    Method setPosixFilePermissions = filesClazz.getMethod( "setPosixFilePermissions", new Class[] { pathClazz, setClazz } );

                    // objParentPath is reused here to hold the target's Path, which receives the
                    // parent's permission set unchanged.
                    objParentPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fTargetPath, new Object[] {} );

                    // Set the permission to our target path.
                    setPosixFilePermissions.invoke( null, new Object[] { objParentPath, objPermissions } );

                    isSuccess = true;
                }
                else
                {
                    if ( debug )
                    {
                        System.out.println( "POSIX file permission of the parent \"" + fSourcePath.getPath() + "\" is not supported." );
                    }

                    Class fileAttributeViewClazz = Class.forName( "java.nio.file.attribute.AclFileAttributeView" );

                    Method getFileAttributeView = filesClazz.getMethod( "getFileAttributeView", new Class[] { pathClazz, Class.class, linkOptionArrays } );

                    // The ACL route needs a view on both the parent and the target. If either view
                    // is null, nothing is copied and isSuccess stays false.
                    Object objAclView = getFileAttributeView.invoke( null, new Object[] { objParentPath, fileAttributeViewClazz, java.lang.reflect.Array.newInstance( linkOptionClazz, 0 ) } );

                    if( objAclView != null )
                    {
                        Object objAcl = fileAttributeViewClazz.getMethod( "getAcl", new Class[] {} ).invoke( objAclView, new Object[] {} );

                        // objParentPath now holds the target's Path, and the next call fetches the
                        // target's ACL view.
                        objParentPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fTargetPath, new Object[] {} );

                        objAclView = getFileAttributeView.invoke( null, new Object[] { objParentPath, fileAttributeViewClazz, java.lang.reflect.Array.newInstance( linkOptionClazz, 0 ) } );

                        if( objAclView != null )
                        {
                            if ( debug )
                            {
                                System.out.println( "Inherit parent ACL file permission to \"" + fTargetPath.getPath() + "\"." );
                            }

                            Method setAcl = fileAttributeViewClazz.getMethod( "setAcl", new Class[] { List.class } );

                            setAcl.invoke( objAclView, new Object[] { objAcl } );

                            isSuccess = true;
                        }
                        else
                        {
                            if ( debug )
                            {
                                System.out.println( "ACL file attribute view of \"" + fTargetPath.getPath() + "\" is not supported." );
                            }
                        }
                    }
                    else
                    {
                        if ( debug )
                        {
                            System.out.println( "ACL file attribute view of the parent \"" + fSourcePath.getPath() + "\" is not supported." );
                        }
                    }
                }
            }
            catch( Throwable e )
            {
                if( debug )
                {
                    e.printStackTrace();
                }
            }

            // restore the security context once the permission was inherited
            if( isSuccess && nixUtil != null )
            {
                try
                {
                    // This runs only after a successful copy and only with the Unix helper, so
                    // never on macOS. The parent's security context is read and written to the
                    // target, and an empty context is skipped.
                    String strBuffer = nixUtil.getSecurityContext( fSourcePath.getAbsolutePath() );
                    if ( !"".equals( strBuffer ) )
                    {
                        if ( debug )
                        {
                            System.out.println( "Restore Security Context to \"" + fTargetPath.getPath() + "\". Security Context: " + strBuffer );
                        }
                        nixUtil.setSecurityContext( fTargetPath.getAbsolutePath(), strBuffer );
                    }
                }
                catch( Throwable e )
                {
                    if( debug )
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the parent's owner to fTargetPath, and on Linux and macOS also its group, through
     * reflective java.nio.file calls. A null parent returns at once, and on other systems nothing
     * happens. Every error, such as lacking the right to change ownership, is swallowed and shown
     * only in debug mode.
     */
    public static void inheritParentOwner( File fTargetPath )
    {
        File fSourcePath = fTargetPath.getParentFile();

        if( fSourcePath == null )
        {
            return;
        }

        try
        {
            Class filesClazz = Class.forName( "java.nio.file.Files" );

            Class pathClazz = Class.forName( "java.nio.file.Path" );

            Class linkOptionArrays = Class.forName( "[Ljava.nio.file.LinkOption;" );

            Class linkOptionClazz = Class.forName( "java.nio.file.LinkOption" );

            if( SystemInfo.isWindows )
            {
                // On Windows only the owner is copied, using Files.getOwner and Files.setOwner.
                Method getOwner = filesClazz.getMethod( "getOwner", new Class[] { pathClazz, linkOptionArrays } );

                Object objParentPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fSourcePath, new Object[] {} );

                Object objOwner = getOwner.invoke( null, new Object[] { objParentPath, java.lang.reflect.Array.newInstance( linkOptionClazz, 0 ) } );

                if( debug )
                {
                    System.out.println( "Inherit parent file owner \"" + objOwner + "\" to \"" + fTargetPath.getPath() + "\"" );
                }

                Object objPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fTargetPath, new Object[] {} );

                Class userPrincipalClazz = Class.forName( "java.nio.file.attribute.UserPrincipal" );

                Method setOwner = filesClazz.getMethod( "setOwner", new Class[] { pathClazz, userPrincipalClazz } );

                setOwner.invoke( null, new Object[] { objPath, objOwner } );
            }
            else if( SystemInfo.isLinux || SystemInfo.isMac )
            {
                Class posixFileAttributeViewClazz = Class.forName( "java.nio.file.attribute.PosixFileAttributeView" );

                Method getFileAttributeView = filesClazz.getMethod( "getFileAttributeView", new Class[] { pathClazz, Class.class, linkOptionArrays } );

                Object parentPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fSourcePath, new Object[] {} );

                Object posixView = getFileAttributeView.invoke( null, new Object[] { parentPath, posixFileAttributeViewClazz, java.lang.reflect.Array.newInstance( linkOptionClazz, 0 ) } );

                // Both the parent's and the target's PosixFileAttributeView must exist. The
                // parent's attributes supply owner and group, and the target's view receives them.
                if( posixView != null )
                {
                    Object objTargetPath = File.class.getMethod( "toPath", new Class[] {} ).invoke( fTargetPath, new Object[] {} );

                    Object targetPosixView = getFileAttributeView.invoke( null, new Object[] { objTargetPath, posixFileAttributeViewClazz, java.lang.reflect.Array.newInstance( linkOptionClazz, 0 ) } );

                    if( targetPosixView != null )
                    {
                        // get posix view and posix attributes of the source file.

                        Method readAttributes = posixFileAttributeViewClazz.getMethod( "readAttributes", new Class[] { } );

                        Object posixAttributes = readAttributes.invoke( posixView, new Object[] { } );

                        Class posixAttributeClazz = Class.forName( "java.nio.file.attribute.PosixFileAttributes" );

                        Object owner = posixAttributeClazz.getMethod( "owner", new Class[] {} ).invoke( posixAttributes, new Object[] {} );

                        Object group = posixAttributeClazz.getMethod( "group", new Class[] {} ).invoke( posixAttributes, new Object[] {} );

                        // set posix view of the target file.
                        if ( debug )
                        {
                            System.out.println( "Inherit parent POSIX file owner \"" + owner + "\" to \"" + fTargetPath.getPath() + "\"" );
                        }

                        Class userPrincipalClazz = Class.forName( "java.nio.file.attribute.UserPrincipal" );

                        Method setOwner = posixFileAttributeViewClazz.getMethod( "setOwner", new Class[] { userPrincipalClazz } );

                        // Owner is set before group, so if setOwner throws, the group is not
                        // changed either.
                        setOwner.invoke( targetPosixView, new Object[] { owner } );

                        if ( debug )
                        {
                            System.out.println( "Inherit parent POSIX file group \"" + group + "\" to \"" + fTargetPath.getPath() + "\"" );
                        }

                        Class groupPrincipalClazz = Class.forName( "java.nio.file.attribute.GroupPrincipal" );

                        Method setGroup = posixFileAttributeViewClazz.getMethod( "setGroup", new Class[] { groupPrincipalClazz } );

                        setGroup.invoke( targetPosixView, new Object[] { group } );
                    }
                    else
                    {
                        if ( debug )
                        {
                            System.out.println( "POSIX file attribute view of \"" + fTargetPath.getPath() + "\" is not supported." );
                        }
                    }
                }
                else
                {
                    if ( debug )
                    {
                        System.out.println( "POSIX file attribute view of the parent \"" + fSourcePath.getPath() + "\" is not supported." );
                    }
                }
            }
        }
        catch( Throwable e )
        {
            if( debug )
            {
                e.printStackTrace();
            }
        }
    }

    public static boolean isFileLocked( File cur_file )
    {
        // Checks without a logger.
        return isFileLocked( cur_file , (FileLogger)null);

    }
    /**
     * Missing files are reported as not locked. Windows tests by renaming the file onto itself,
     * where a failed rename counts as locked, and macOS Big Sur always answers false. Other
     * systems ask fuser through getLockingProcesses, and any error there also answers false.
     */
    public static boolean isFileLocked( File cur_file , FileLogger fileLogger)
    {
        if (!exists2( cur_file ))
        {
            return false;
        }

        if( SystemInfo.isWindows )
        {
            return !renameFile( cur_file, cur_file ); // use failed rename method to check
        }
        else if (SystemInfo.isMacBigSur)
        {
            return false;
        }
        else
        {
            File fDirPath = new File( "" ); // working directory for the command
            try
            {
                List vLockingProcesses = getLockingProcesses( cur_file, fDirPath, fileLogger );
                boolean isLocked = !vLockingProcesses.isEmpty();
                return isLocked;
            }
            catch( Throwable e )
            {
                return false;
            }
        }
    }

    /**
     * Runs "fuser" on the absolute path and collects process ids from each non-blank output line.
     * The header warning is logged once, before the first such line, and every line is then logged
     * as is. Example: the line "  1234  5678" trims to "1234  5678", contains no file name, and
     * adds "1234" and "5678"; the empty piece between the two spaces is skipped.
     */
    public static List getLockingProcesses( File cur_file, File fDirPath, FileLogger fileLogger )
    throws IOException, InterruptedException
    {
        String[] aCommand = { "fuser", cur_file.getAbsolutePath() };

        ProcessResult result = ProcessRunner.run( aCommand, null, fDirPath, fileLogger, false );

        // each non-empty output line lists the process ids using the file
        List vLockingProcesses = new LinkedList();
        boolean isLocked = false;
        String strFilename = cur_file.getName();
        for( String strLine : (Collection<String>)result.getOutputLines() )
        {
            String strProcessId = strLine.trim(); // in ProcessID
            if( "".equals( strProcessId ) )
            {
                continue;
            }
            String strWarn;
            if( !isLocked && fileLogger != null )
            {
                strWarn = "File " + cur_file.getAbsolutePath()
                    + " is locked by these processes (in ProcessID): ";
                fileLogger.warn( strWarn );
            }
            if( fileLogger != null )
            {
                fileLogger.warn( " " + strProcessId );
            }
            isLocked = true;

            // If the line contains the file name, only the text after its last occurrence is
            // split, so the name itself does not become an id.
            int iPos = strProcessId.lastIndexOf( strFilename );
            iPos = ( iPos < 0? 0 : iPos + strFilename.length() );
            strProcessId = strProcessId.substring( iPos );
            for( String strProcess : strProcessId.split( " " ) )
            {
                if( strProcess == null || "".equals( strProcess ) )
                {
                    continue;
                }
                vLockingProcesses.add( strProcess );
            }
        }
        // When non-blank lines were seen but none yielded a token, a single message carrying the
        // error text is added, so the list is never empty after a non-blank line. Example: a line
        // holding only the file name leaves nothing after it and triggers this message.
        if( isLocked && vLockingProcesses.size() <= 0 )
        {
            vLockingProcesses.add( "Failed to parse these messages: " + result.getErrorText() );
        }

        return vLockingProcesses;
    }

    /**
     * Only the Windows helper supplies mount paths, so without it, or for a null path, the answer
     * is false. The check and any refresh run under the FileUtil class lock, so concurrent callers
     * share one cached list.
     */
    public static boolean isInMountList( String strPath )
    {
        if( strPath == null || windowsUtil == null )
        {
            return false;
        }

        synchronized( FileUtil.class )
        {
            long lNowTime = System.currentTimeMillis();
            // 30 * 60 * 1000 = 1,800,000 ms, so the list is reloaded when it is older than 30
            // minutes. It is always loaded on the first call because mountCacheTime starts at -1.
            if( lNowTime - mountCacheTime > 30 * 60 * 1000 ) // => 30 minutes
            {
                mountCache = windowsUtil.getMountList();
                mountCacheTime = lNowTime;
            }

            for( Iterator it = mountCache.iterator(); it.hasNext(); )
            {
                String strMountPath = (String)it.next();
                // A match is either the exact mount path or a path under it followed by the
                // separator. A mount "D:\mnt" matches "D:\mnt\x" but not "D:\mnt2", and the
                // comparison is case-sensitive.
                if( strPath.equals( strMountPath )
                    || strPath.startsWith( strMountPath + File.separator ) )
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Matches paths starting with "\\?\GLOBALROOT" whose last name starts with
     * "HarddiskVolumeShadowCopy" and that do not end with a backslash, such as
     * "\\?\GLOBALROOT\Device\HarddiskVolumeShadowCopy3". exists2 and getFileStat append the
     * backslash afterwards, which is why the trailing-backslash form is excluded.
     */
    public static boolean isVolumeShadowCopy( String strPath )
    {
        // The version is compared with String.compareTo, which orders character by character
        // rather than numerically.
        if( SystemInfo.osVersion.compareTo( "21" ) >= 0 )
        {
            if( strPath.startsWith( "\\\\?\\GLOBALROOT" )
                && getBaseName( strPath ).startsWith( "HarddiskVolumeShadowCopy" )
                && !strPath.endsWith( "\\" ) )
            {
                return true;
            }
        }
        return false;
    }
}
