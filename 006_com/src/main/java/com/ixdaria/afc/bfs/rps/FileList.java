/*
 * Builds an on-disk cache of a remote file listing, one BlockDb per directory level, by receiving
 * SAX callbacks from an XML parse. startElement turns each D element into a directory entry and
 * each F element into a file entry, keys it with FileInfoKey and stores it in the cache for its
 * level. A stack of enclosing directories tells which directory the following entries belong to,
 * and endElement pops it when a D closes. Closing the Files element resets the progress counter
 * and stops the parse by throwing a SAXException. The static helpers escape and unescape file
 * names and derive the key used by FileInfoKey for one option format.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServiceException;

import java.io.File;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FileList extends DefaultHandler implements BackupFileSetOwner, RpsConfig
{
    // Attributes --------------------------------------------------------------------------------------------------------------------------------

    /**
     * One cache per directory level
     */
    private BlockDb[] alCaches;
    /**
     * Enclosing directory entries: startElement pushes the current directory on each D and
     * endElement pops it when that D closes, so for well nested input currentInfo names the
     * directory whose children are being read.
     */
    private Stack stackDirs;
    /**
     * Must be set before parsing starts; its dirLevel plus one gives the level of each new entry,
     * and its path is the prefix of file paths.
     */
    private FileList$FileInfo currentInfo;
    /**
     * Counts start elements since the last end of Files and drives the periodic keep-alive block.
     */
    private int added_entry;
    private SendHandler sender;
    /**
     * Handed to every FileInfoKey; it decides how the key path is truncated.
     */
    private TaggedBytes option;

    // Constants -----------------------------------------------------------------------------------------------------------------------------------

    public static final String FILES_DIR_SEPARATOR = File.separator + "files" + File.separator;

    // DefaultHandler Implementation ---------------------------------------------------------------------------------------------------------------

    @Override
    public void startElement(String sNamespaceURI, String sLocalName, String sName, Attributes attrs)
    {
        try
        {
            long lElapsedTime = 0;
            String s = sLocalName;
            if ("".equals(s))
                s = sName;
            // Entries sit one level below the current directory: with currentInfo at level 2, a
            // child gets level 3 and goes into alCaches[3].
            int iLevel = currentInfo.getDirLevel() + 1;        
    
            if ("D".equals(s))
            { // directory
                String path = "";
                boolean isLink = false;                  
                
                // Only N (the path) and L (the link flag, where Y means true) are read, and other
                // attributes are ignored; unlike file names, the directory path is taken as given
                // and not joined to the parent.
                for (int i = 0; attrs != null && i < attrs.getLength(); i++)
                {
                    String attr = attrs.getQName(i);
                    
                    if ("N".equals(attr))
                        path = attrs.getValue(i);
                    else if ("L".equals(attr))
                        isLink = "Y".equals(attrs.getValue(i));                    
                }

                // creates and adds the entry to the list
                FileList$FileInfo info = new FileList$FileInfo(path, false, 0, 0, 0, isLink, iLevel);
                
                if (debug)
                    lElapsedTime = System.currentTimeMillis();
                
                // Caches are created lazily the first time a level is seen, and alCaches must be
                // long enough for the deepest level or this indexing throws.
                if (alCaches[iLevel] == null)
                    alCaches[iLevel] = createLevelCache("rps-remote-file-list-level" + iLevel);
                alCaches[iLevel].put(new FileList$FileInfoKey(info, option), info);
                if (debug)
                {
                    long lTimeElapsed = System.currentTimeMillis() - lElapsedTime;
                    if (lTimeElapsed > 30)
                        System.out.println("Time used to add file " + info.path + " = " + lTimeElapsed);
                }
                
                // Pushing before switching lets the matching end of D restore the parent
                // directory.
                stackDirs.push(currentInfo);
                currentInfo = info;
            } // end if.
            else if ("F".equals(s))
            { // files
                String path = "";
                String sIsFile = "";
                String modifyTime = "";
                String createTime = "";
                String fileSize = "";

                // N holds a name that is joined to the current directory path; M is later parsed
                // as decimal, and T and S as hexadecimal, so S="400" gives 1024 bytes. isFile is
                // true only when Y is "F", and file entries are always stored as linked. A missing
                // M, T or S stays empty, and Long.parseLong then throws NumberFormatException out
                // of the handler.
                for (int i = 0; attrs != null && i < attrs.getLength(); i++)
                {
                    String attr = attrs.getQName(i);
                    if ("N".equals(attr))
                        path = currentInfo.path + File.separator + attrs.getValue(i);
                    else if ("Y".equals(attr))
                        sIsFile = attrs.getValue(i);
                    else if ("M".equals(attr))
                        modifyTime = attrs.getValue(i);
                    else if ("T".equals(attr))
                        createTime = attrs.getValue(i);
                    else if ("S".equals(attr))
                        fileSize = attrs.getValue(i);
                }

                // creates and adds the entry to the list
                FileList$FileInfo info = new FileList$FileInfo(path, "F".equals(sIsFile), Long.parseLong(modifyTime), Long.parseLong(createTime, 16), Long.parseLong(fileSize, 16), true, iLevel);
                
                if (debug)
                    lElapsedTime = System.currentTimeMillis();
                
                if (alCaches[iLevel] == null)
                    alCaches[iLevel] = createLevelCache("rps-remote-file-list-level" + iLevel);
                alCaches[iLevel].put(new FileList$FileInfoKey(info, option), info);

                if (debug)
                {
                    long lTimeElapsed = System.currentTimeMillis() - lElapsedTime;
                    if (lTimeElapsed > 30)
                        System.out.println("Time used to add file " + info.path + " = " + lTimeElapsed);
                }                
            } // end else if.

            // signal 'work done' event
            if ((++added_entry & 0xFFF) == 0)
            {
                // This block runs when the counter's low 12 bits wrap to zero, once every 4096
                // start elements, whatever their name. It keeps the connection alive, calls begin
                // on the cache of the current level only, reports progress and, if sleepEnabled,
                // pauses for one second.
                sender.keepAlive();

                if (alCaches[iLevel] != null)
                    alCaches[iLevel].begin();
                sender.getEventSource().fireEvent2("Added " + added_entry + " files to remote file list");

                if (sleepEnabled)
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        // do nothing
                    }
                }
            } // end if.
        }
        catch (ServiceException ex)
        {
            // DefaultHandler.startElement allows only SAXException in its signature, so the
            // ServiceException is wrapped in an unchecked exception.
            throw new RuntimeException("[FileList.startElement]", ex);
        }
    } // end startElement method.

    @Override
    public void endElement(String namespaceURI, String localName, String name) throws SAXException
    {
        // Computed before any pop below, so at the end of Files it is one level below the
        // directory that is current at that point.
        int iLevel = currentInfo.getDirLevel() + 1;
        
        try
        {
            String s = localName;
            if ("".equals(s))
                s = name;
    
            // F elements push nothing, so only the end of a D pops the stack.
            if ("D".equals(s))
                currentInfo = (FileList$FileInfo) stackDirs.pop();
    
            if ("Files".equals(s))
             { // reset the counter once the file list ends
                // Reset so that a later list counts its progress from zero.
                added_entry = 0;

                if (alCaches[iLevel] != null)
                    alCaches[iLevel].begin();

                // special SAXException to signal the end of all data we are searching for
                throw new SAXException("XML_END");
            }
        }
        catch (ServiceException ex)
        {
            throw new RuntimeException("[FileList.endElement]", ex);
        }
    } // end endElement method.

    // Public Interface ----------------------------------------------------------------------------------------------------------------------------

    public static String escapeFileName(String sName)
    {
        // A name that starts with two backslashes, such as \\host\share, becomes _\host\share.
        // Percent and colon are then encoded, so C:\a%b becomes C%3A\a%25b; each input character
        // is handled once, so a % produced by encoding is never encoded again.
        if (sName.startsWith("\\\\"))
            sName = "_\\" + sName.substring(2);
        StringBuffer sb = new StringBuffer(sName.length() + 10);

        for (int iLen = 0; sName != null && iLen < sName.length(); iLen++)
        {
            char ch = sName.charAt(iLen);

            if (ch == '%')
                sb.append("%25");
            else if (ch == ':')
                sb.append("%3A");
            else
                sb.append(ch);
        } // end for int i.

        return sb.toString();
    } // end escapeFileName method.
    
    public static String unescapeFileName(String sName)
    {
        // Any leading underscore is replaced by one backslash, which turns _\host back into
        // \\host.
        if (sName.startsWith("_"))
            sName = "\\" + sName.substring(1);
        StringBuffer sb = new StringBuffer(sName.length());

        for (int iLen = 0; sName != null && iLen < sName.length(); iLen++)
        {
            char ch = sName.charAt(iLen);
            if (ch != '%')
            {
                sb.append(ch);
                continue;
            }

            try
            {
                // A % with fewer than two characters after it makes charAt throw, and that % is
                // kept literally; for an unknown pair such as %41 the % is kept and the two
                // characters are copied on later passes.
                char ch1 = sName.charAt(iLen + 1);
                char ch2 = sName.charAt(iLen + 2);

                if (ch1 == '2' && ch2 == '5')
                {
                    sb.append('%');
                    iLen += 2;
                }
                else if (ch1 == '3' && ch2 == 'A')
                {
                    sb.append(':');
                    iLen += 2;
                }
                else
                    sb.append(ch);
            }
            catch (StringIndexOutOfBoundsException e)
            {
                sb.append(ch);
            }
        } // end for int i.

        return sb.toString();
    } // end unescapeFileName method.

    // Utility Methods -----------------------------------------------------------------------------------------------------------------------------

    private BlockDb createLevelCache(String sDbName)
    {
        // Each level gets its own BlockDb in the sender's cache directory, keyed by FileInfoKey
        // and holding FileInfo values.
        return new BlockDb(null, sender.getCacheDir(), sDbName, FileList$FileInfoKey.class, FileList$FileInfo.class, true, true, "rw", 128, 128, (short) 64, 20, (byte) 8, 8, 2, 20000, 5000);
    } // end createLevelCache method.

    public static String getRemoteFileListKey(String sPath)
    {
        if (listRemoteFilesDebug)
            System.out.println("[FileList.getRemoteFileListKey] Path = '" + sPath + "'");

        // Without a files directory in the path, the key is just the last path component, or empty
        // when there is none.
        int iIdx = sPath.lastIndexOf(FILES_DIR_SEPARATOR);
        if (iIdx < 0)
        {
            String sName = PlatformFileUtil.getLastPathComponent(sPath);

            if (sName == null)
                return "";
            return sName;
        } // end if.

        // Keeps what follows the last files directory; when that splits into more than two
        // components the first is dropped, then every slash, backslash, hyphen and 0x sequence is
        // removed. For example abc/12/x.txt becomes /12/x.txt and then 12x.txt.
        String sFullPath = sPath.substring(iIdx + FILES_DIR_SEPARATOR.length());

        String sSeparator = PlatformFileUtil.getSeparatorString(sFullPath);

        String aTmp[] = PlatformFileUtil.split(sFullPath, sSeparator);
        if (aTmp.length > 2)
            sFullPath = sFullPath.substring(sFullPath.indexOf(sSeparator));

        sFullPath = StringUtil.StringReplace(sFullPath, "\\", "");
        sFullPath = StringUtil.StringReplace(sFullPath, "/", "");
        sFullPath = StringUtil.StringReplace(sFullPath, "-", "");
        sFullPath = StringUtil.StringReplace(sFullPath, "0x", "");

        return sFullPath;
    } // end getRemoteFileListKey method.
} // end FileList class.
//////////////////////////////////////////////////////// end of FileList.java
