/*
 * Supplies a NixUtil that works through java.io.File and FileInputStream alone. Owner, group and
 * mode are reported as -1 and setFileModePermission does nothing, while size, time and directory
 * state come from File. A path counts as a link when its absolute and canonical forms differ.
 * Streams are reachable either through a NixFileHandle that wraps one, or through numeric ids kept
 * in a static map shared by every instance and locked on that map; an id lives from openFileN
 * until closeFile(long). Identity queries return "DEFAULT_UTIL_UNKNOWN", special-file tests return
 * false, and link creation, pipe creation and getFinalTargetType throw RuntimeException.
 */
package com.ixdaria.ani.util.nix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DefaultUtil extends NixUtil
{
    /**
     * Shared by all instances, so ids from one instance can be read or closed through another.
     */
    private static HashMap<Long,InputStream> streams = new HashMap<Long,InputStream>();
    private static long nextStreamId = 0L;

    public DefaultUtil()
    {
        super(false);
    }

    public NixFileList$NixFile getFileStat(String fileName) throws IOException
    {
        File file = new File(fileName);

        // Any difference between the two path forms marks a link, including "." or ".." segments
        // that only the canonical form resolves.
        return new NixFileList$NixFile(
            fileName,
            file.isDirectory(),
            !file.getAbsolutePath().equals(file.getCanonicalPath()),
            file.length(),
            file.lastModified()
        );
    }

    public int getUID(String fileName)
    {
        return -1;
    }

    public int getGUID(String fileName)
    {
        return -1;
    }

    public int getMode(String fileName)
    {
        return -1;
    }

    public void listFiles(NixFileList list, String path)
    {
        java.io.File[] files = new java.io.File(path).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and the loop
        // then adds nothing.
        for (int i = 0; ((files != null) && (i < files.length)); ++i) {
          try {
            // Owner, group and mode are passed as -1, and the link flag comes from the same
            // absolute-versus-canonical test as isLink.
            list.addFile(files[i].getAbsolutePath(), -1, -1, -1, files[i].isDirectory(), !files[i].getAbsolutePath().equals(files[i].getCanonicalPath()), files[i].length(), files[i].lastModified());
          } catch (IOException ioe) {
            // The entry whose canonical path fails is skipped, and the message names the listed
            // directory rather than that entry.
            System.out.println("Cannot get CanonicalPath of file " + path + ". Exception = " + ioe);
          }
        }
    }

    public void setFileModePermission(String fileName, int uid, int guid, int modePerm)
    {
    }

    public NixFileHandle openFile(String fileName) throws FileNotFoundException
    {
        return new NixFileHandle( new FileInputStream(fileName) );
    }

    public boolean isLink(String fileName) throws IOException
    {
        File file = new File(fileName);
        // This compares the absolute path with the canonical path, so a relative name is not
        // reported as a link unless a link is involved.
        return (!file.getAbsolutePath().equals(file.getCanonicalPath()));
    }

    public int read(NixFileHandle handle, byte[] buffer, int offset, int length) throws IOException
    {
        return handle.stream.read(buffer, offset, length);
    }

    public long skip(NixFileHandle handle, long skip) throws IOException
    {
        return handle.stream.skip(skip);
    }

    public void closeFile(NixFileHandle handle) throws IOException
    {
        // A handle without a stream is ignored rather than reported.
        if (handle.stream != null) handle.stream.close();
    }

    public NixFileList listFiles(String directory)
    {
        NixFileList list = new NixFileList();
        listFiles(list, directory);
        return list;
    }

    protected long openFileN(String fileName) throws FileNotFoundException
    {
        synchronized(streams)
        {
            // The stream is opened before an id is taken, so a missing file throws
            // FileNotFoundException and consumes no id.
            FileInputStream stream = new FileInputStream(fileName);
            // Ids start at 0 and only increase, so a closed id is never handed out again.
            long id = nextStreamId++;
            streams.put(id, stream);
            return id;
        }
    }

    public int read(long handle, byte[] buffer, int offset, int length) throws IOException
    {
        // read looks up the handle under the lock on streams, like open and close.
        InputStream stream;
        synchronized(streams)
        {
            stream = streams.get(handle);
        }
        if (stream == null) throw new IOException("[DefaultUtil.read] InputStream not found for "+handle);
        // The read itself runs outside the lock, so reads on different ids do not wait on each
        // other.
        return stream.read(buffer, offset, length);
    }

    public long skip(long handle, long skip) throws IOException
    {
        InputStream stream;
        synchronized(streams)
        {
            stream = streams.get(handle);
        }
        if (stream == null) throw new IOException("[DefaultUtil.skip] InputStream not found for "+handle);
        return stream.skip(skip);
    }

    public void closeFile(long handle) throws IOException
    {
        synchronized(streams)
        {
            // The entry is removed before close, so the id is gone even if close throws; closing
            // an unknown or already closed id throws IOException.
            InputStream stream = streams.remove(handle);
            if (stream == null) throw new IOException("[DefaultUtil.closeFile] InputStream not found for "+handle);
            stream.close();
        }
    }

    public String getSystemModel()
    {
        return "DEFAULT_UTIL_UNKNOWN";
    }

    public boolean createSymbolicLink(String source, String linkPath)
    {
        throw new RuntimeException("[DefaultUtil.createSymbolicLink] Not supported");
    }

    public String getTargetPath(String linkPath)
    {
        try {
            // The canonical path resolves every link in the chain, so this gives the final target
            // rather than one step.
            return (new File(linkPath)).getCanonicalPath();
        } catch (IOException ioe) {
            throw new RuntimeException("[DefaultUtil.getTargetPath] Unable to get target path for "+linkPath);
        }
    }

    public boolean mkdir(String targetPath)
    {
        return (new File(targetPath)).mkdir();
    }

    public String getWorkingDir()
    {
        // The absolute form of "." run in /home/u is "/home/u/.", whose parent "/home/u" is
        // returned.
        return (new File(".")).getAbsoluteFile().getParent();
    }

    public boolean isFileExist(String path)
    {
        return (new File(path)).exists();
    }

    public boolean delete(String path)
    {
        return (new File(path)).delete();
    }

    public String getOSVersion()
    {
        return "DEFAULT_UTIL_UNKNOWN";
    }

    public String getCpuModel()
    {
        return "DEFAULT_UTIL_UNKNOWN";
    }

    // Java stand-ins for the native implementations
    protected boolean isSELinuxEnabledN()
    {
        return false;
    }

    protected String getSecurityContextN(String path)
    {
        return "DEFAULT_UTIL_UNKNOWN";
    }

    protected boolean setSecurityContextN(String path, String permission)
    {
        return false;
    }

    public boolean isFileAFile(String path)
    {
        // Since the special-type checks below always return false, NixFile entries built on this
        // class are only ever told apart as directories or not.
        return getIsPathFile(path);
    }

    public boolean isFileASocket(String path)
    {
        return getIsPathSocket(path);
    }

    public boolean isFileABlockDev(String path)
    {
        return getIsPathBlockDev(path);
    }

    public boolean isFileACharDev(String path)
    {
        return getIsPathCharDev(path);
    }

    public boolean isFileANamedPipe(String path)
    {
        return getIsPathNamedPipe(path);
    }

    public boolean isFileADir(String path)
    {
        return getIsPathDir(path);
    }

    public boolean getIsPathDir(String path)
    {
        return (new File(path)).isDirectory();
    }

    public boolean getIsPathFile(String path)
    {
        return (new File(path)).isFile();
    }

    public boolean getIsPathLink(String path)
    {
        // Always false here; link detection in this class relies on the canonical path comparison
        // in isLink and getFileStat.
        return false;
    }

    public boolean getIsPathNamedPipe(String path)
    {
        return false;
    }

    public boolean getIsPathSocket(String path)
    {
        return false;
    }

    public boolean getIsPathBlockDev(String path)
    {
        return false;
    }

    public boolean getIsPathCharDev(String path)
    {
        return false;
    }

    public byte getFinalTargetType(String path)
    {
        throw new RuntimeException("[DefaultUtil.getFinalTargetType] Not supported");
    }

    public boolean createNamedPipe(String path)
    {
        throw new RuntimeException("[DefaultUtil.createNamedPipe] Not supported"); 
    }
}
