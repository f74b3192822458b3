/*
 * Opens a file for sequential reading through the one native helper the static block picks
 * (Windows, then nix, then Mac), or through a FileInputStream. Every method branches on the same
 * helper fields, and a non-null fis sends each call to the Java branch. openWithBuffer wraps the
 * stream in a BufferedInputStream or, for unbuffered Windows handles, an
 * AlignedBufferedInputStream that fills itself through readInto. On Mac the stream yields the data
 * fork, then for each fork its info bytes followed by its contents, with mBytes holding info bytes
 * that did not fit the caller's array.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.WindowsFileOpener;
import com.ixdaria.ani.ApplicationInfo;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.nix.NixFileHandle;
import com.ixdaria.ani.util.nix.NixUtil;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class BackupInputStream extends InputStream{

  public static final String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.io.BackupInputStream.debug");
  public static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);

  public static final String FORCE_JAVA_PROPERTY = System.getProperty("com.ixdaria.afc.io.BackupInputStream.forceJava");
  public static final boolean FORCE_JAVA = "true".equalsIgnoreCase(FORCE_JAVA_PROPERTY);

  public static final String ALLOW_SYSTEM_CACHE_PROPERTY = System.getProperty("com.ixdaria.afc.io.BackupInputStream.allowSystemCache");
  /**
   * Any of these makes every stream buffered, so the aligned path needs the Windows helper and no
   * forced Java IO.
   */
  public static final boolean forceFallback = FORCE_JAVA || "true".equalsIgnoreCase(ALLOW_SYSTEM_CACHE_PROPERTY) || !WindowsFileOpener.IS_SUPPORTED || ApplicationInfo.IS_APPLET;

  private static WindowsFileOpener winUtil = null;

  private static NixUtil nixUtil = null;

  private static MacUtil macUtil = null;

  /**
   * At most one helper is set; with FORCE_JAVA all stay null and the constructor uses
   * FileInputStream.
   */
  static
  {
    if (FORCE_JAVA)
    {
      System.out.println("[BackupInputStream.static] BackupInputStream is disabled. Default to java.io.FileInputStream");
    }
    else if (WindowsFileOpener.IS_SUPPORTED)
    {
      winUtil = new WindowsFileOpener();
    }
    else if (NixUtil.IS_SUPPORTED)
    {
      nixUtil = NixUtil.getInstance();
    }
    else if (MacUtil.IS_SUPPORTED)
    {
      macUtil = new MacUtil();
    }
  }

  public static InputStream open(String path, boolean privileged)
  {
    return openWithBuffer(path, privileged, false, 64*1024);
  }

  public static InputStream openWithBuffer(String path, boolean privileged, boolean useBuffer, int bufferSize)
  {
    // Privilege is requested only on Windows, before the constructor opens the handle.
    if (privileged && winUtil != null) winUtil.enableBackupPrivilege();

    BackupInputStream bis = new BackupInputStream(path, useBuffer);

    if (bis.isBuffered())
    {
      if (DEBUG)
      {
        System.out.println("Using BufferedInputStream");
      }
      return new BufferedInputStream(bis, bufferSize);
    }
    else
    {
      if (DEBUG)
      {
        System.out.println("Using AlignedBufferedInputStream");
      }
      // The sector size doubles as the alignment, matching the sector size readInto passes to the
      // native read.
      return new AlignedBufferedInputStream(bis, bufferSize, bis.sectorSize);
    }
  }

  /**
   * Replaced by the Windows-reported size when that is positive; other platforms keep 512.
   */
  private int sectorSize = 512; //default value
  private boolean closed = false;
  private boolean buffered;

  private FileInputStream fis = null;

  /**
   * Grows by each positive read count and by the requested n in skip; the Mac skip treats it as
   * the stream position.
   */
  private long bytesRead = 0;
  private long winHandle;
  private NixFileHandle nixHandle;

  private long lMacDataFileRef;
  private String mFileName;
  private long mMacDataSize;
  private long lCurrentFileRef;
  private MacFileList mForks;
  private byte[] mBytes = null;
  private MacFileList.MacFork mCurrentFork = null;
  private boolean mIsFirstFork = true;

  /**
   * SneakyThrows lets FileNotFoundException and open failures escape, though no checked exception
   * is declared.
   */
  @SneakyThrows
  private BackupInputStream(String path, boolean useBuffer)
  {
    if (!PlatformFileUtil.exists3(new File(path)))
    {
      throw new FileNotFoundException(path);
    }

    try
    {
      this.mFileName = path;
      if (winUtil != null)
      {
        String canonicalPath = new File(path).getAbsolutePath();
        int sectorSize = winUtil.getSectorSize(canonicalPath);
        if (sectorSize > 0) this.sectorSize = sectorSize;
      }

      buffered = useBuffer || forceFallback;

      if (winUtil != null)
      {
        // Read access, open existing file, backup semantics with sequential scan;
        // bypass the system cache unless buffered.
        int dwDesiredAccess = Integer.MIN_VALUE;
        int dwCreateFlags = 3;
        int dwFlags = 0x0A000000;
        if (!buffered) dwFlags |= 0x20000000;
        winHandle = winUtil.openFile(path, dwDesiredAccess, dwCreateFlags, dwFlags);
      }
      else if(nixUtil != null)
      {
        nixHandle = nixUtil.openFile(path);
      }
      else if (macUtil != null)
      {
        // The data-fork size is kept for skip; the data fork's reference starts as the current
        // one, and getAllForks fills mForks.
        this.mForks = new MacFileList();
        this.mMacDataSize = macUtil.getDataSize(path);
        this.lMacDataFileRef = macUtil.openFile(path);
        this.lCurrentFileRef = this.lMacDataFileRef;
        if(DEBUG) System.out.println(" Open File " + path + " lMacDataFileRef " + this.lMacDataFileRef + ", lCurrentFileRef " + this.lCurrentFileRef);
        // Collect all forks of the file
        if(DEBUG) System.out.println(" get all fork, File "+path);
        this.macUtil.getAllForks(path,this.mForks);
      }
      else
      {
        fis = new FileInputStream(path);
      }
    }
    catch (UnsatisfiedLinkError ex)
    {
      // Native library unavailable, fall back to plain Java IO.
      fis = new FileInputStream(path);

    }
  }

  @Override
  public int read()
  {
    byte[] buffer = new byte[1];
    if (read(buffer, 0, 1) == -1)
      return -1; // EOS
    else
      return buffer[0] & 0xff;
  }

  @Override
  public int read(byte[] b)
  {
    return read(b, 0, b.length);
  }

  /**
   * Called by AlignedBufferedInputStream. The native branch reads directly into the direct buffer
   * with the sector size; otherwise bytes pass through read into a temporary array and are then
   * put into buf.
   */
  public int readInto(ByteBuffer buf, int off, int len)
  {
    if (winUtil != null && fis == null)
    {
      return WindowsFileOpener.read(winHandle, buf, off, len, sectorSize);
    }
    else // fallback for non-Windows readers
    {
      byte[] b = new byte[len];
      int iRead = read(b, 0, len);
      buf.put(b, off, iRead);
      return iRead;
    }
  }

  @Override
  @SneakyThrows
  public int read(byte[] b, int off, int len)
  {
    int iRead;

    // Each branch also requires fis == null, so after a native-library failure the FileInputStream
    // branch is taken.
    if (winUtil != null && fis == null)
    {
      iRead = winUtil.read(winHandle, b, off, len);

      if (iRead == 0)
        throw new IOException("[BackupInputStream.read] File '" + mFileName + "' is locked by another process.");
    }
    else if (nixUtil != null && fis == null)
    {
      iRead = nixUtil.read(nixHandle, b, off, len);
    }
    else if (macUtil != null && fis == null)
    {
        if(DEBUG) System.out.println("read offset "+off+" length "+len);

        // Leftover info bytes are drained before any fork data, keeping info and contents in
        // order.
        if (mBytes != null)
        {
            if(DEBUG) System.out.println(" Copy Info, File "+ mBytes.toString());
            iRead = this.copyWithRemainder(mBytes, b, off, len);
        }
        else
        {
            if(DEBUG) System.out.println("read dataFork mCurrentFork "+lCurrentFileRef);
            iRead= macUtil.read(lCurrentFileRef, b, off,len);
            // When the current reference is exhausted, the next fork's info is returned first and
            // its reference becomes current; with no next fork, -1 passes through as end of
            // stream.
            if(iRead == -1)
            {
                // Get next Fork
                mCurrentFork = nextFork();
                if(DEBUG) System.out.println("NextFork mCurrentFork "+mCurrentFork);
                if(mCurrentFork != null)
                {
                    iRead = copyWithRemainder(mCurrentFork.getInfo(), b, off, len);
                    lCurrentFileRef = mCurrentFork.getRef();
                }
            }
        }
    }
    else
    {
      iRead = fis.read(b, off, len);
    }

    if (iRead > 0) {
      bytesRead += iRead;
    }

    if (DEBUG)
    {
      System.out.println("mCurrentFork "+mCurrentFork + " iRead "+iRead);
    }

    return iRead;
  }

  @Override
  @SneakyThrows
  public long skip(long n)
  {
    long iSkip = 0;
    // The requested n is added, not the count actually skipped.
    bytesRead += n;
    if (winUtil != null && fis == null)
    {
      return winUtil.skip(winHandle, n);
    }
    else if (nixUtil != null && fis == null)
    {
      return nixUtil.skip(nixHandle, n);
    }
    else if (macUtil != null && fis == null)
    {
        // get data fork first, then the forks
        if (bytesRead <= mMacDataSize)
        {
            return macUtil.skip(lMacDataFileRef, n);
        }
        else
        {
            // The skip starts in the data fork but ends among the forks. Example: data size 1000,
            // position 900, n 300 skips 100 of data, then skipToFork(200).
            long iOrigPos = bytesRead - n;

            // DataFork
            if(iOrigPos < mMacDataSize)
            {
                long iAvailableFileSize = mMacDataSize - iOrigPos;
                return macUtil.skip(lMacDataFileRef, iAvailableFileSize) + skipToFork(n - iAvailableFileSize);
            }
            else
            {
                // skipToFork counts from the start of the fork region, so the part passed before
                // this call is subtracted. Example: data size 1000, position 1200, n 300 gives
                // skipToFork(500) minus 200.
                iSkip = skipToFork(bytesRead - mMacDataSize);
                return iSkip - (iOrigPos - mMacDataSize);
            }
        }
    }
    else
    {
      return fis.skip(n);
    }
  }

  @Override
  @SneakyThrows
  public void close()
  {
    if (closed) return;

    if (winUtil != null && fis == null)
    {
      winUtil.closeFile(winHandle);
    }
    else if (nixUtil != null && fis == null)
    {
      nixUtil.closeFile(nixHandle);

    }
    else if (macUtil != null && fis == null)
    {
        // Close the data file and all the forks
        if (DEBUG) System.out.println(" close File "+mFileName+ " lMacDataFileRef " + lMacDataFileRef);
        macUtil.closeFile(lMacDataFileRef);
        closeForks();
        mBytes = null;
        mCurrentFork = null;
        lMacDataFileRef = 0;
    }
    else
    {
      fis.close();
    }
    closed = true;
  }

  /**
   * mForks is created only on the Mac path; on other paths it is null.
   */
  public void closeForks()
    {
        for(int i =0; i < mForks.size();i++)
        {
            MacFileList.MacFork oFork = (MacFileList.MacFork)mForks.get(i);
            if (DEBUG) System.out.println(" close fork "+mFileName + " Ref= " + oFork.getRef());
            macUtil.closeFile(oFork.getRef());
        }
    }

  /**
   * The first call returns fork 0; later calls return the fork after mCurrentFork, or null when it
   * is the last fork, when it is null, or when the list is empty.
   */
  public MacFileList.MacFork nextFork()
    {
        int iIndex;
        if(mForks.isEmpty())
            return null;

        if(mIsFirstFork)
        {
            mIsFirstFork = false;
            return (MacFileList.MacFork)mForks.get(0);
        }
        else
        {
            // check whether the mCurrentFork is null
            if (mCurrentFork == null)
                return null;
            iIndex = mForks.indexOf(mCurrentFork);
            if( iIndex == mForks.size()- 1)
                return null;
            else
                return (MacFileList.MacFork)mForks.get(iIndex + 1);
        }
    }

  /**
   * Forks are taken in order, each spanning its info length plus its fork size; whole forks are
   * passed until lSkip falls inside one, which becomes current, and a value equal to a whole fork
   * moves on to the next. Example: first fork with 32 info and 100 data bytes, lBytes 150, leaves
   * 18 bytes into the second fork's info. Returns the bytes accounted for, or the sum of all forks
   * if lBytes runs past them.
   */
  public long skipToFork(long lBytes)
    {
        long lCopied = 0;
        long lSkip = lBytes;

        for(int i =0; i < mForks.size();i++)
        {
            MacFileList.MacFork oFork = (MacFileList.MacFork)mForks.get(i);
            long lSize = oFork.getForkSize() + oFork.getInfo().length;
            if(lSkip < lSize)
            {
                mCurrentFork = oFork;
                lCurrentFileRef = oFork.getRef();
                if (lSkip <= oFork.getInfo().length)
                {
                    // Only the lSkip-byte prefix is consumed; the rest of the info waits in mBytes
                    // for the next read.
                    byte[] buf = new byte[new Long(lSkip).intValue()];
                    lCopied += this.copyWithRemainder(oFork.getInfo(), buf, new Long(lSkip).intValue());
                }
                else
                {
                    lCopied += oFork.getInfo().length;
                    long iSkip = lSkip - oFork.getInfo().length;

                    lCopied += macUtil.skip(lCurrentFileRef, iSkip);
                }

                return lCopied;
            }
            lSkip = lSkip - lSize;
            lCopied += lSize;
        }
        return lCopied;
    }

  /**
   * Copies source into dest. When iAvailableInTarget is smaller than source, the part past it is
   * kept for the next read. Returns -1 if either array is null.
   */
  public int copyWithRemainder(byte[] source, byte[] dest, int iAvailableInTarget)
  {
        return copyWithRemainder(source, dest, 0, iAvailableInTarget);
  }

  /**
   * If there is room for all of source, it is copied and mBytes is cleared; otherwise the first
   * iAvailableInTarget bytes are copied and the rest replaces mBytes. Example: 10 source bytes
   * with room for 4 returns 4 and keeps 6.
   */
  private int copyWithRemainder(byte[] source, byte[] dest, int iOffset, int iAvailableInTarget)
  {
        if(dest==null || source == null)
            return -1;

        if(iAvailableInTarget >= source.length)
        {
            System.arraycopy(source, 0, dest, iOffset, source.length);
            this.mBytes = null;
            return source.length;
        }
        else
        {
            int iRemainder = source.length - iAvailableInTarget;
            // Reassigning mBytes first is harmless when source is the old mBytes, since source
            // still refers to that array.
            mBytes = new byte[iRemainder];
            System.arraycopy(source, 0, dest, iOffset, iAvailableInTarget);
            System.arraycopy(source, iAvailableInTarget, mBytes, 0, iRemainder);
            return iAvailableInTarget;
        }
  }

  public void enablePrivilege()
  {
    if (winUtil != null)
    {
      winUtil.enableBackupPrivilege();
    }
  }

  public boolean isBuffered()
  {
    return buffered;
  }

  public int getSectorSize()
  {
    return sectorSize;
  }
}
