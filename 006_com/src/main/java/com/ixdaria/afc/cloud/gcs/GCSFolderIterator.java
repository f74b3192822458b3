/*
 * Lists one GCS bucket prefix page by page into a temporary on-disk store and then iterates that
 * store. The first hasNext does all the listing: each page's objects and common prefixes become
 * attributes stored under rising integer keys, and later pages follow the continuation marker
 * until a page is not truncated. Objects whose names end in "_$folder$" become directories, other
 * objects become files, optionally parsed from gzipped names, and common prefixes become directory
 * entries without repeats. nextAttribute and next read the store in key order, and close flushes
 * it.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IntegerKey;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.zip.CRC32;

class GCSFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
   private File tempDir;
   private String bucket;
   private String path;
   private GcsCloud service;
   private boolean gzipped;
   private boolean keepCache;

   /**
    * Stays null until the first hasNext completes, so nextAttribute returns null before that.
    */
   private Iterator<FileAttribute> listIterator = null;

   /**
    * Keeps rising across all pages, so the store's key order is the order entries were listed.
    */
   private int count = 0;

   /**
    * Null means the listing has not run or failed; it is reset to null on failure so a later
    * hasNext starts again.
    */
   private BlockDb2 cache = null;
   private String tempFileName = null;

   protected GCSFolderIterator(GcsCloud service, File tempDir, String bucket, String path, boolean gzipped, boolean keepCache)
   {
      this.service = service;
      this.tempDir = tempDir;
      this.bucket  = bucket;
      this.path    = path;
      this.gzipped = gzipped;
      this.keepCache = keepCache;
   }

   public void remove()
   {
      throw new UnsupportedOperationException("GCSFolderIterator.remove");
   }

	public boolean hasNext()
	{
      final String LOG = "[GCSFolderIterator.hasNext] ";

      // The whole listing happens on this first call; later calls only consult listIterator.
      if (cache == null)
      {
         // The temp file name comes from the CRC32 of the path bytes, so the same path always maps
         // to the same file name.
         CRC32 crc = new CRC32();
         crc.update(path.getBytes());
         tempFileName = "dest-listcache-" + crc.getValue();

         try
         {
            // Opens a store of IntegerKey to GCSFileAttribute inside tempDir under the derived
            // name.
            cache = BlockDb.openTypedRange(tempDir, tempFileName, IBptree$IntegerKey.class, GCSFileAttribute.class, true, true, 5000, 500);

            String sNextMarker = null;  // continuation token

            do
            {
               ListBucketResult result = service.listBucket(bucket, path, sNextMarker);
               // A null page ends the listing just as a non-truncated page does.
               if (result == null)
                  break;

               // The sorted set drops exact duplicate prefixes before directory entries are
               // emitted.
               TreeSet<String> set = new TreeSet<String>();

               List<ListBucketResult.CommonPrefixes> list = result.getCommonPrefixes();

               if (list != null)
                  for (ListBucketResult.CommonPrefixes entry : list)
                  {
                     String sCommonPrefix = entry.getPrefix();

                     set.add(sCommonPrefix);
                  }

               List<ListBucketResult.Contents> contents = result.getContents();

               if (contents != null)
               {
                  String sListPrefix = result.getPrefix();

                  for (ListBucketResult.Contents content : contents)
                  {
                     String sKey = content.getKey();

                     // The object whose key equals the listing prefix is the listed folder itself
                     // and is skipped.
                     if (sKey.equals(sListPrefix))
                        continue;

                     String sFileName = PlatformFileUtil.getLastPathComponent(sKey);
                     Date fileLastModified = DateUtil.parseDate(content.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, timeZone);

                     FileAttribute fileAttribute = null;

                     // A marker key such as "docs/img_$folder$" becomes directory "img" with the
                     // object's timestamp.
                     if (sFileName.endsWith("_$folder$"))
                     {
                        sFileName = sFileName.substring(0, sFileName.length() - "_$folder$".length());
                        fileAttribute = new FileAttribute(sFileName, FileSystemObjectType.DIRECTORY, fileLastModified.getTime(), 0, 0);

                        // Removes both prefix forms of this directory so that the common-prefix
                        // pass does not add it again.
                        set.remove(service.getObjectPath(path, sFileName) + "/");
                        set.remove(service.getObjectPath(path, sFileName + "_$folder$") + "/");
                     }
                     else
                     {
                        // A name that fails parseZipName is logged and then treated as a plain
                        // file with its listed size.
                        if (gzipped)
                        {
                           try
                           {
                              fileAttribute = service.parseZipName(sFileName);
                           }
                           catch (CloudException ex)
                           {
                              String sWarn = "[GCSFolderIterator$Iterator.next] Failed to parseZipName, " + sFileName + ", in " + path + ". Treating it file as not gzipped ...";
                              service.getLogger().log(sWarn);
                           }
                        }

                        if (fileAttribute == null)
                        {
                           // A size that is not a number throws NumberFormatException, which the
                           // outer catch turns into a RuntimeException.
                           long fileSize = Long.parseLong(content.getSize());
                           fileAttribute = new FileAttribute(sFileName, FileSystemObjectType.FILE, fileLastModified.getTime(), fileSize, 0);
                        }
                     }

                     String sFullPath = service.getObjectPath(path, sFileName);

                     GCSFileAttribute attribute = new GCSFileAttribute(sFullPath, sFileName, fileAttribute);
                     IBptree$IntegerKey key = new IBptree$IntegerKey(count++);
                     cache.put(key, attribute);
                  }
               }

               // Each name is held until a different name follows, so runs of equal names collapse
               // into one entry; emittedDirs also blocks repeats that are not next to each other
               // within this page.
               String sPreviousDirName = null;
               java.util.HashSet<String> emittedDirs = new java.util.HashSet<String>();

               for (String sCommonPrefix : set)
               {
                  // suffix directories with '_$folder$' will be appearing twice in the list
                  // the code below adds each directory name only once

                  String sFileName = PlatformFileUtil.getLastPathComponent(StringUtil.rTrim(sCommonPrefix, "/"));

                  if (sFileName.endsWith("_$folder$"))
                  {
                     sFileName = StringUtil.rTrim(sFileName, "_$folder$");
                  }

                  // Example: names "a", "a", "b" store "a", skip the second "a", emit "a" when "b"
                  // arrives, and emit "b" after the loop.
                  if (sPreviousDirName == null)
                  {
                     sPreviousDirName = sFileName;

                     continue;
                  }
                  else if (sPreviousDirName.equals(sFileName))
                  {
                     // only add entry when current directory name is different from previous directory name

                     continue;
                  }
                  else
                  {
                     // add previous directory entry

                     String sDirectoryName = sPreviousDirName;
                     sPreviousDirName = sFileName;
                     sFileName = sDirectoryName; // now sFileName is holding previous directory names
                  }

                  if (!emittedDirs.add(sFileName))
                     continue;

                  // Directories from common prefixes have no timestamp or size, so both are 0.
                  FileAttribute fileAttribute = new FileAttribute(sFileName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
                  String sFullPath = service.getObjectPath(path, sFileName);

                  GCSFileAttribute attribute = new GCSFileAttribute(sFullPath, sFileName, fileAttribute);
                  IBptree$IntegerKey key = new IBptree$IntegerKey(count++);
                  cache.put(key, attribute);
               }

               // The loop emits a name only when a different one follows, so the last held name is
               // emitted here.
               if (sPreviousDirName != null && emittedDirs.add(sPreviousDirName))
               {
                  String sFileName = sPreviousDirName;

                  FileAttribute fileAttribute = new FileAttribute(sFileName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
                  String sFullPath = service.getObjectPath(path, sFileName);

                  GCSFileAttribute attribute = new GCSFileAttribute(sFullPath, sFileName, fileAttribute);
                  IBptree$IntegerKey key = new IBptree$IntegerKey(count++);
                  cache.put(key, attribute);
               }

               cache.begin();

               sNextMarker = result.getNextMarker();

               // The marker read above is sent with the next request; a page that is not truncated
               // is the last.
               if (!result.isTruncated())
               {
                  break; // truncated is false in the last page of result
               }
            }
            while (true);
         }
         catch (Exception e)
         {
            cache = null;
            // Any failure while listing or storing ends up here, with bucket, path and temp file
            // in the message.
            throw new RuntimeException(MessageFormat.format(LOG + "Failed to list bucket={0} path={1} temp=''{2}''", bucket, path, new File(tempDir, tempFileName).getPath()), e);
         }

         // get the list iterator
         listIterator = cache.iterateAll();
      }

      // Later calls only ask the stored iterator.
      return listIterator.hasNext();
	}

   /**
    * Returns null until hasNext has built the listing.
    */
   public FileAttribute nextAttribute()
   {
      if (listIterator == null)
         return null;

      FileAttribute attribute = listIterator.next();

      return attribute;
   }

	/**
	 * Flushes the store only if a listing ran; BdbException becomes a RuntimeException naming the
	 * temp file.
	 */
	public void close()
	{
      try
      {
         if (cache != null)
            cache.flush();
      }
      catch (BdbException e)
      {
         throw new RuntimeException(MessageFormat.format("[GCSFolderIterator.close] Failed to delete BlockDB temporary files ''{0}''", new File(tempDir, tempFileName).getPath()), e);
      }
	}

	/**
	 * Delegates so that plain Iterator callers get the same attribute.
	 */
	public Object next()
	{
		return nextAttribute();
	}
}
