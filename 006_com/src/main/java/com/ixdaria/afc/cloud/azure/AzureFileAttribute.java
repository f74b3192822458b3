package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;
import com.microsoft.windowsazure.services.blob.client.CloudBlob;
import com.microsoft.windowsazure.services.blob.client.CloudBlobDirectory;
import com.microsoft.windowsazure.services.blob.client.ListBlobItem;

import java.io.UnsupportedEncodingException;

/**
 * This class represent an AFC file attribute object
 * on an Azure backed cloud storage
 */
public class AzureFileAttribute extends FileAttribute
{
   private String fullPath;


   public AzureFileAttribute() {}


   private AzureFileAttribute(ListBlobItem item, String fullPath, String name, FileSystemObjectType objType, long modDate, long size, int hashRecSize, IBptree$IKey hashKey, RowID rowID, boolean resolveNamePath, boolean bPathIncludeDeleteMaker)
   {
      // The blob item, hash record size, hash key and row ID are accepted but not kept; only the
      // full path is stored here beyond what the base class holds.
      super(name, objType, modDate, size, hashRecSize, resolveNamePath, bPathIncludeDeleteMaker);
      this.fullPath = fullPath;
   } // private AzureFileAttribute()


   /**
    * @param blob CloudBlob Azure blob object
    * @param fullPath  Full path name
    * @param name Zipped display name
    * @param modDate Last modification date
    * @param size Item size in byte. (-1, if size is not available)
    * @param hashRecSize Hash record size
    * @param hashKey File hash
    * @param recID Record ID
    * @param resolveNamePath Indicate if full path name should be derived
    * @param bPathIncludeDeleteMaker Indicate it path may contain deleted marker
    */
   public AzureFileAttribute(CloudBlob blob, String fullPath, String name, long modDate, long size, int hashRecSize, IBptree$IKey hashKey, RowID recID, boolean resolveNamePath, boolean bPathIncludeDeleteMaker)
   {
      this(blob, fullPath, name, FileSystemObjectType.FILE, modDate, size, hashRecSize, hashKey, recID, resolveNamePath, bPathIncludeDeleteMaker);
   } // public AzureFileAttribute()


   /**
    * @param blob CloudBlob Azure blob object
    * @param fullPath  Full path name
    * @param name Zipped display name
    * @param hashRecSize Hash record size
    * @param hashKey File hash
    * @param recID Record ID
    * @param resolveNamePath Indicate if full path name should be derived
    * @param bPathIncludeDeleteMaker Indicate it path may contain deleted marker
    */
   public AzureFileAttribute(CloudBlob blob, String fullPath, String name, int hashRecSize, IBptree$IKey hashKey, RowID recID, boolean resolveNamePath, boolean bPathIncludeDeleteMaker)
   {
      // Modification date and size come from the blob properties, so those properties must already
      // be populated when this constructor is called.
      this(blob, fullPath, name, blob.getProperties().getLastModified().getTime(), blob.getProperties().getLength(), hashRecSize, hashKey, recID, resolveNamePath, bPathIncludeDeleteMaker);
   } // public AzureFileAttribute()


   public AzureFileAttribute(CloudBlob blob, String fullPath, String name, boolean resolveNamePath, boolean bPathIncludeDeleteMaker)
   {
      // A hash record size of -1 with a null key and row ID marks an attribute with no hash
      // record.
      this(blob, fullPath, name, -1, null, null, resolveNamePath, bPathIncludeDeleteMaker);
   } // public AzureFileAttribute()


   public AzureFileAttribute(CloudBlob blob, String fullPath, String name)
   {
      this(blob, fullPath, name, false, false);
   } // public AzureFileAttribute()


   public AzureFileAttribute(AzureFileAttribute item)
   {
      // Copying keeps the full path and takes every other value from the base attribute.
      this(item.fullPath, item);
   } // public AzureFileAttribute()


   public AzureFileAttribute(String fullPath, String name, FileAttribute item)
   {
      super(name, item);

      this.fullPath = fullPath;
   } // public AzureFileAttribute()


   /**
    * @param fullPath  Full path name
    * @param item file attribute object
    */
   public AzureFileAttribute(String fullPath, FileAttribute item)
   {
      this(fullPath, item.getName(), item);
   } // public AzureFileAttribute()


   /**
    * @param blob Azure blob directory object
    * @param fullPath  Full path name
    * @param name Zipped display name
    * @param hashRecSize Hash record size
    * @param hashKey File hash
    * @param recID Record ID
    * @param resolveNamePath Indicate if full path name should be derived
    * @param bPathIncludeDeleteMaker Indicate it path may contain deleted marker
    */
   public AzureFileAttribute(CloudBlobDirectory blob, String fullPath, String name, int hashRecSize, IBptree$IKey hashKey, RowID recID, boolean resolveNamePath, boolean bPathIncludeDeleteMaker)
   {
      // Directories have no modification date or size, so both are passed as -1.
      this(blob, fullPath, name, FileSystemObjectType.DIRECTORY, -1, -1, hashRecSize, hashKey, recID, resolveNamePath, bPathIncludeDeleteMaker);
   } // public AzureFileAttribute()


   public AzureFileAttribute(CloudBlobDirectory blob, String fullPath, String name, boolean resolveNamePath, boolean bPathIncludeDeleteMaker)
   {
      this(blob, fullPath, name, -1, null, null, resolveNamePath, bPathIncludeDeleteMaker);
   } // public AzureFileAttribute()


   public AzureFileAttribute(CloudBlobDirectory blob, String fullPath, String name)
   {
      this(blob, fullPath, name, false, false);
   } // public AzureFileAttribute()


   public String getFullPath()
   {
      return fullPath;
   } // public String getFullPath()


   @Override
   public AzureFileAttribute copy()
   {
      return new AzureFileAttribute(this);
   } // public AzureFileAttribute copy()


   /**
    * The field order must mirror write(): base fields first, then the full path as a UTF-8 string.
    */
   @Override
   public int parseBytes(byte buf[], int index, int maxIndex)
   {
      try
      {
         index = super.parseBytes(buf, index, maxIndex);

         StringBuffer strBuff = new StringBuffer(1024);

         index = StringUtil.readString(buf, index, true, "UTF8", strBuff);

         fullPath = strBuff.toString();

         return index;
      }
      catch (UnsupportedEncodingException e)
      {
         // UTF-8 support is required of every Java platform, so this exception is not expected and
         // is rethrown unchecked.
         throw new RuntimeException("[AzureFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
      }
   } // public int parseBytes()


   /**
    * The full path is written after the base fields so that parseBytes can read them back in the
    * same order.
    */
   @Override
   public int write(BinaryStream fh)
   {
      super.write(fh);

      fh.writeString(fullPath);

      // The return value is the stream's total size, not just the bytes written by this call.
      return fh.getSize();
   } // public int write()

} // public class AzureFileAttribute
