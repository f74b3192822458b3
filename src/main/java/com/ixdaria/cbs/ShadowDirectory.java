package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

/*******************************************************************************
 *
 * Implements a directory containing server-side shadow files.
 */
public class ShadowDirectory implements LfsDebugFlags
{
    private static final byte[]  ioBuffer        = new byte[1536];
    private static final int     deltaSuffixLength = ".dlt".length();

    private String  directory;

    /***************************************************************************
     *
     * Create a directory for containing server-side shadow files.
     */
    public ShadowDirectory(File rootDirectory)
    {
        this(rootDirectory.getPath());
    }
    
    /***************************************************************************
     *
     * Create a directory for containing server-side shadow files.
     */
    public ShadowDirectory(String path)
    {
        this(path, false);
    }
    
    /***************************************************************************
     *
     * Create a directory for containing server-side shadow files.
     */
    public ShadowDirectory(String path, boolean clearFirst)
    {
        // Normalize the directory name.
        
        directory = path;
        
        // If the path has a parent (is not a root), remove a trailing separator if present.
        if (PlatformFileUtil.getParentPath(path) != null)
        {
        	directory = StringUtil.rTrim(directory, File.separator);
        }
        
        // If specified, clear all existing shadow files from the directory.
        
        if (clearFirst)
        {
            clear();
        }
    }
    
    /***************************************************************************
     *
     * Create a ShadowFileInfo object associated with this ShadowDirectory.
     *
     * @param   file
     *              The file for which a ShadowFileInfo object is to be created.
     */
    public ShadowFileInfo newFileInfo(File file)
    {
        return new ShadowFileInfo(this, file);
    }
    
    /***************************************************************************
     *
     * Clear all shadow files from the directory.
     */
    public void clear()
    {
        if (lfsDebugEnabled)
        {
            System.out.println("[ShadowDirectory.clear] Deleting '" + directory + "'");
        }
        
        PlatformFileUtil.getSize(directory);
    }
    
    /***************************************************************************
     *
     * Convert an absolute path string (within the shadow directory) to the
     * corresponding real (client file system) relative path string.
     * Also, unescapes the path string if it has legacy escape characters.
     */
    private String toRelativePath(String path)
    {
        // Precondition: path starts with this directory's path.
        return unescapePath(path.substring(directory.length()));
    }
    
    /***************************************************************************
     *
     * Un-escape a path in the 'shadow' directory. Paths may contain the
     * following escaped sequences:
     *
     *    '%' <--> '%25'
     *    ':' <--> '%3A'
     *
     * @param   path
     *              The path to be un-escaped.
     *
     * @return  The un-escaped path.
     */
    private static String unescapePath(final String path)
    {
        // Only %25 and %3A are decoded. Any other '%' sequence, or a '%' near the end of the
        // string, is copied as is, e.g. "a%2" stays "a%2".
        StringBuffer unescaped = new StringBuffer(path.length());
        
        for (int i = 0; path != null && i < path.length(); i++)
        {
            char ch = path.charAt(i);
            if (ch == '%')
            {
                try
                {
                    char ch1 = path.charAt(i + 1);
                    char ch2 = path.charAt(i + 2);
                    
                    if (ch1 == '2' && ch2 == '5')
                    {
                        ch = '%';
                        i += 2;
                    }
                    else if (ch1 == '3' && ch2 == 'A')
                    {
                        ch = ':';
                        i += 2;
                    }
                }
                catch (StringIndexOutOfBoundsException exception)
                {
                }
            }
            unescaped.append(ch);
        }
        
        return unescaped.toString();
    }

    /**
     * Gives ShadowFileInfo package access to toRelativePath().
     */
    static String access$6200(ShadowDirectory shadowDirectory, String path)
    {
        return shadowDirectory.toRelativePath(path);
    }
}
