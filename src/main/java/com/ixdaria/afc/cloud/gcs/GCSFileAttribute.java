/*
 * Extends FileAttribute with the object's full GCS path and a count, both serialised after the
 * base fields. Every constructor ends in one of two that set base fields, path and count, and
 * forms without a count use 0. parseBytes reads what write appends, in the same order: path
 * string, then a 4-byte count. The event-based-hold flag is kept only in memory and starts false
 * in every new instance.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.adt.ByteStream;

import java.io.UnsupportedEncodingException;

/**
 * GCSFileAttribute - java class to store the attributes in the destination cache
 * database on a file object, including the full
 * path of the file object on GCS
 */
public class GCSFileAttribute extends FileAttribute
{
	// attributes of a file
	private String sFullPath;  // full path to the file object on GCS
	/**
	 * Changed through synchronized setters; decrementCount keeps it from going below zero.
	 */
	private int iCount;        // count of objects found with the name

   public GCSFileAttribute()
   {
      super();
   }

	public GCSFileAttribute(String sFullPath, String sName,
                           FileSystemObjectType objectType,
                           long lLastModified, long iSize, int iCrc)
	{
      // Count defaults to 0.
      this(sFullPath, 0, sName, objectType, lLastModified, iSize, iCrc);
	}

   public GCSFileAttribute(String sFullPath, int iCount, String sName,
                           FileSystemObjectType objectType,
                           long lLastModified, long iSize, int iCrc)
   {
      super(sName, objectType, lLastModified, iSize, iCrc);
      this.sFullPath = sFullPath;
      this.iCount    = iCount;
   }

   public GCSFileAttribute(String sFullPath, String sName,
                            FileSystemObjectType objectType,
                            long lLastModified, long iSize, int iCrc,
                            IBptree$IKey key, RowID rowId,
                            boolean bIsGzip, boolean bIsEncrypt)
   {
      this(sFullPath, 0, sName, objectType, lLastModified, iSize, iCrc, key, rowId, bIsGzip, bIsEncrypt);
   }

   public GCSFileAttribute(String sFullPath, int iCount, String sName,
                            FileSystemObjectType objectType,
                            long lLastModified, long iSize, int iCrc,
                            IBptree$IKey key, RowID rowId,
                            boolean bIsGzip, boolean bIsEncrypt)
   {
      super(sName, objectType, lLastModified, iSize, iCrc, key, rowId, bIsGzip, bIsEncrypt);
      this.sFullPath = sFullPath;
      this.iCount    = iCount;
   }

   public GCSFileAttribute(GCSFileAttribute attribute)
   {
      // Copies name, full path, count and base fields; the event-based-hold flag is not carried
      // over and starts false.
      this(attribute.getName(), attribute);
   }

   public GCSFileAttribute(String sName, GCSFileAttribute attribute)
   {
      this(attribute.getFullPath(), attribute.getCount(), sName, attribute);
   }

   public GCSFileAttribute(String sFullPath, String sName, FileAttribute attribute)
   {
      this(sFullPath, 0, sName, attribute);
   }

   /**
    * Takes key, row ID and the gzip and encrypt flags from the source, as well as type, time, size
    * and CRC.
    */
   public GCSFileAttribute(String sFullPath, int iCount, String sName, FileAttribute attribute)
   {
      this(sFullPath, iCount, sName,
           attribute.getFileSystemObjectType(),
           attribute.getLastModified(),
           attribute.getSize(),
           attribute.getCrc(),
           attribute.getKey(),
           attribute.getRowID(),
           attribute.isGzip(),
           attribute.isEncrypt());
   }

	public String getFullPath()
	{
		return sFullPath;
	}

	// Whether GCS reports an event-based hold on the object (set from the listing; not stored in the cache).
	private boolean bUnderEventBasedHold = false;

	public boolean isUnderEventBasedHold()
	{
		return bUnderEventBasedHold;
	}

	public void setUnderEventBasedHold(boolean bUnderEventBasedHold)
	{
		this.bUnderEventBasedHold = bUnderEventBasedHold;
	}

	public int getCount()
	{
		return this.iCount;
	}

   public synchronized void setCount(int iCount)
   {
      this.iCount = iCount;
   }

   public synchronized void incrementCount()
   {
      this.iCount++;
   }

   public synchronized void decrementCount()
   {
      // Never goes below zero: a count of 0 stays 0.
      if (iCount > 0)
         iCount--;
   }

   /**
    * Reads the base fields first, then the path string and a 4-byte count, and returns the
    * position after them. E.g. if the string ends at 30, the count is read from bytes 30 to 33 and
    * 34 is returned.
    */
   public int parseBytes(byte[] ab, int iOffset, int iLength)
   {
      int iPos = super.parseBytes(ab, iOffset, iLength);

      try
      {
         StringBuffer sb = new StringBuffer(1024);
         // Returns the position just after the string, where the count starts.
         iPos = StringUtil.readString(ab, iPos, true, "UTF8", sb);
         this.sFullPath = sb.toString();
         this.iCount = NumberUtil.readInt(ab, iPos, true);
         iPos += 4;
         return iPos;
      }
      catch (UnsupportedEncodingException e)
      {
         throw new RuntimeException("[GCSFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
      }
   }

   /**
    * Appends the path and count after the base fields, matching parseBytes; the result is the
    * stream's total length, not just this record's bytes.
    */
   public int write(ByteStream in)
   {
      super.write(in);
      in.writeString(sFullPath);
      in.writeInt(iCount);
      return in.getLength();
   }

   /**
    * Goes through the copy constructor, so the copy's event-based-hold flag is false.
    */
   public GCSFileAttribute copy()
   {
      return new GCSFileAttribute(this);
   }
}
