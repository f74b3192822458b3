package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ByteUtil;
import com.ixdaria.ani.util.StringUtil2;
import com.ixdaria.sharepoint.BufferPool;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Iterates the entries of a folder on the Windows platform.
 */
class FolderIteratorWin extends FolderIterator {
  /**
   * 64 KB batch buffer taken from the shared pool; the native calls fill it with its full length,
   * and close() returns it to the pool.
   */
  private byte[] buffer = BufferPool.DEFAULT.getArray(64 * 1024);

  /**
   * Read offset into buffer. -1 means the current batch is used up, and readEntry returns false
   * until a new batch resets it to 0.
   */
  private int position = -1;

  /**
   * Reused for every entry name and cleared before each decode, so no builder is allocated per
   * file.
   */
  private StringBuffer nameBuffer = new StringBuffer(1024);

  /**
   * Creates a FolderIteratorWin for the specified path.
   * 
   * @param path path of the folder to be iterated
   * @param fileClass the class of file that is to be created e.g.
   *          ChildFile.class
   */
  public FolderIteratorWin(String path, Class fileClass) {
    super(normalizePath(path), fileClass);
  }

  private static String normalizePath(String path) {
    final String unc = "\\\\";
    // The length check guards charAt(1). Paths with neither a drive letter nor a UNC prefix are
    // made absolute first.
    if (path.length() < 2 || (path.charAt(1) != ':' && !path.startsWith(unc))) {
      path = new File(path).getAbsolutePath();
    }
    // forward slash will be converted to backslash
    String s = StringUtil2.replaceAll(path, "/", File.separator);

    // Examples: "C:" becomes "C:\", "C:\" stays as is, and "C:/data/" becomes "C:\data". Only
    // drive roots keep a trailing separator.
    if ((s.length() == 3) && s.endsWith(":" + File.separator)) {
      // drive root such as C:\ is returned as is
      return s;
    } else if (s.length() == 2 && s.endsWith(":")) {
      // drive letter with colon only, append the separator
      return s + File.separator;
    } else {
      // for other targets the trailing separator is removed
      s = StringUtil2.removeTrailing(
          StringUtil2.replace(s, "\\\\", File.separator, Integer.MAX_VALUE, 1), File.separator);
      return s;
    }
  }

  // ========================== //
  // Override methods from      //
  // FolderIterator             //
  // ========================== //

  /**
   * Returns the file system type of the iterator.
   */
  @Override
  protected FileSystemType getFileSystemType() {
    return FileSystemType.WIN;
  }

  // ========================== //
  // native methods             //
  // ========================== //
  /**
   * Retrieves the first object whose name match the specified path
   * 
   * @param sPath the path of an existing directory with or without
   *          trailing backslash
   * @param lBufferSize the size of native buffer to be allocated
   * @param buffer the target byte buffer to store fetched records
   * @return a long handle to the native search, or -1 if none
   */
  private native long getFirstFileN(String sPath, int lBufferSize, byte[] buffer);

  /**
   * Fetch the next records from native file handle
   * 
   * @param handle the handle to native file object
   * @param lBufferSize the size of native buffer to be allocated
   * @param buffer the target byte buffer to store fetched records
   * @return true if there are more files, false if directory has no
   *         more files
   */
  private native boolean getNextFileN(long handle, int lBufferSize, byte[] buffer);

  /**
   * Closes the search handle represented by handle
   * 
   * @param handle must be a long return by getFirstFileN call
   */
  private native void closeSearchHandleN(long handle);

  /**
   * Returns the value of reparse tag if path is a reparse point.
   * 
   * @param path a path to a folder or a file
   * @return reparse tag value
   */
  private native int getReparseTag(String path);

  // ========================== //
  // Override methods from      //
  // abstract methods           //
  // ========================== //
  /**
   * Returns the handle to the first file or folder in this
   * directory or -1 if there is no files/folders found.
   * 
   * @param sPath the path of the directory.
   * @param file ChildFile object that is to be filled with the
   *          file/folder info.
   * @return the handle to the first file or folder in this
   *         directory
   */
  @Override
  protected long getFirstFile(String sPath, ChildFile file) {
    if (debug) {
      System.out.println("[FolderIteratorWin.getFirstFile]" + " sPath=" + sPath + ", cf="
          + file.toString());
    }
    // The native call fills buffer with a batch of records and returns -1 when nothing matches.
    long lHandle = getFirstFileN(sPath, buffer.length, buffer);
    if (lHandle != -1) {
      if (debug) {
        System.out.println("[FolderIteratorWin.getFirstFile] lHandle=" + lHandle);
      }
      position = 0; // reset position
      // A batch may hold only "." and "..". The caller then gets -1 and never sees the handle, so
      // it must be closed here.
      if (!readEntry(file, buffer)) {
        // native call reports there are items but none could be read
        if (debug) {
          System.out.println("[FolderIteratorWin.getFirstFile] No items found");
        }
        closeSearchHandle(lHandle);
        return -1;
      }
    }

    return lHandle;
  }

  /**
   * Fills the next file or folder in this directory.
   * 
   * @return true if another file or folder was found.
   */
  @Override
  protected boolean getNextFile(long handle, ChildFile file) {
    // Drain the current batch before asking the native side for the next one.
    if (readEntry(file, buffer)) {
      if (debug) {
        System.out.println("[FolderIteratorWin.getNextFile] Found items" + " cf="
            + file.toString());
      }
      return true;
    }

    // no more entries in buffer, call native method to get new batch
    if (getNextFileN(handle, buffer.length, buffer)) {
      position = 0; // reset position
      return readEntry(file, buffer);
    }

    return false;
  }

  /**
   * Closes the handle represented by handle.
   * 
   * @param handle the handle to be closed.
   */
  @Override
  protected void closeSearchHandle(long handle) {
    closeSearchHandleN(handle);
  }

  /**
   * Closes the handle to this file iterator.
   */
  @Override
  public synchronized void close() {
    // The buffer goes back to the pool even if super.close() throws. It is nulled so the recycled
    // array is not written to again.
    try {
      super.close();
    } finally {
      BufferPool.DEFAULT.recycle(buffer);
      buffer = null;
    }
  }

  // ========================== //
  // Internal methods           //
  // ========================== //
  private boolean readEntry(ChildFile cf, byte[] buffer) {
    // Record layout, little-endian: next offset (4), attributes (4), four dates (8 each), size
    // (8), allocation size (8), extended attributes (4) and name length (4). That is 64 bytes,
    // followed by the UTF-16LE name.
    if (position < 0) {
      return false;
    }

    // ignore all padding over byte array between entries
    while (buffer[position] == -1) {
      position++;
    }

    // nextEntryOffset is counted from this record start, after any padding.
    int pos = position; // save current position for next entry calculation

    int nextEntryOffset = ByteUtil.readInt(buffer, position, false);
    position += 4;

    int fileAttr = ByteUtil.readInt(buffer, position, false);
    position += 4;

    long creationDate = ByteUtil.readLong(buffer, position, false);
    position += 8;

    long lastAccessDate = ByteUtil.readLong(buffer, position, false);
    position += 8;

    long lastWriteDate = ByteUtil.readLong(buffer, position, false);
    position += 8;

    long lastStatusChangedDate = ByteUtil.readLong(buffer, position, false);
    position += 8;

    long fileSize = ByteUtil.readLong(buffer, position, false);
    position += 8;

    long allocationSize = ByteUtil.readLong(buffer, position, false);
    position += 8;

    int extendedAttr = ByteUtil.readInt(buffer, position, false);
    position += 4;

    int fileNameLength = ByteUtil.readInt(buffer, position, false);
    position += 4;

    String fileName;
    try {
      nameBuffer.setLength(0);
      // decode returns the offset just past the name.
      position = StringUtil2.decode(buffer, position, fileNameLength, "UTF-16LE",
          nameBuffer);
    } catch (UnsupportedEncodingException ex) {
      // This should never happen
      throw new RuntimeException(ex);
    }
    fileName = nameBuffer.toString();

    // An offset of 0 marks the last record in the batch.
    if (nextEntryOffset == 0) {
      position = -1; // set position to -1 to indicate buffer is exhausted
    } else {
      position = pos + nextEntryOffset;
    }

    // position is already advanced, so the recursion reads the following record. It returns false
    // if "." or ".." was the last one.
    if (".".equals(fileName) || "..".equals(fileName)) {
      // ignore "." and ".." file
      return readEntry(cf, buffer); // call this method again until exhausted
    }

    cf.setBasic(fileName, fileAttr, creationDate, lastAccessDate, lastWriteDate,
        lastStatusChangedDate, fileSize, allocationSize, extendedAttr);

    // Use reparse point as equivalence to determine if it is a symbolic link
    // or not
    if ((fileAttr & 0x400) == 0x400) {
      // file has reparse point flag check if reparse point is a symbolic link

      String path;

      // The normalized path ends in a separator only for drive roots such as C:\. This avoids
      // doubling it.
      if (this.path.endsWith(File.separator)) {
        path = this.path + fileName;
      } else {
        path = this.path + File.separator + fileName;
      }

      // If the tag lookup fails, the link flag stays unchanged and the entry is still returned.
      try {
        int tag = this.getReparseTag(path);
        // mount point (0xA0000003) or symbolic link (0xA000000C)
        if ((tag == 0xA0000003)
            || (tag == 0xA000000C)) {
          cf.setLink(true);
        }
      } catch (Exception e) {
        // error retrieving reparse tag value, just leave it as is
      }
    }

    return true;
  }
}
