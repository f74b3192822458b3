package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.microsoft.windowsazure.services.blob.client.CloudBlob;
import com.microsoft.windowsazure.services.blob.client.CloudBlobContainer;
import com.microsoft.windowsazure.services.blob.client.CloudBlobDirectory;
import com.microsoft.windowsazure.services.blob.client.ListBlobItem;

import java.util.Iterator;

/**
 * Provides file attribute lookup on an Azure blob container
 */
public class AzureCloudService implements IConstant, FileAccessor
{
   private CloudBlobContainer container = null;
   private AzureCloudStorage cloudManager = null;

   private String rootPath = null,
                  containerName = null;


	public AzureCloudService(CloudBlobContainer container, AzureCloudStorage cloudManager, String rootPath)
   {
      this.container = container;
		this.cloudManager = cloudManager;
      this.rootPath = rootPath;
	}

   /**
    * @return Root backup destination
    */
	@Override
	public String getWorkingDir()
	{
      // The container name is looked up lazily on the first call and then cached.
      if (containerName == null) containerName = cloudManager.getAccessInfo().getCloudName();
      return containerName;
	}

   /**
    * @param path Full path name
    * @return File attribute with size and last modified date filled but nothing else.
    * @throws CloudException
    */
   @Override
   public synchronized FileAttribute getFileAttribute(String path) throws CloudException
   {
      AzureFileAttribute fileAttrb = null;

      // The path is split into parent and name, because listing happens under the parent using the
      // name as a prefix. A path with no parent lists from the container root.
      String folderName = PlatformFileUtil.getParentPath(path);
      String fileName = PlatformFileUtil.getFileName(path);
      if (folderName == null)
         folderName = "";

      String msgPrefix = "[" + "AzureCloudService.getFileAttribute" + "] ";

      String separator = cloudManager.getSeparator();
      try
      {
         int dirCount = 0;
         Iterable<ListBlobItem> iterable = null;
         ListBlobItem cloudBlob = null;
         if (folderName.equals(""))
         {
            // listBlobs treats fileName as a prefix, so siblings whose names start with it can
            // also come back.
            iterable = container.listBlobs(fileName);
         }
         else
         {
            // The separator is appended so the directory reference names the folder itself, not a
            // prefix of other folders.
            CloudBlobDirectory blobDir = container.getDirectoryReference(folderName + separator);
            iterable = blobDir.listBlobs(fileName);
         }

         // detect directory which name is identical to the file
         Iterator<ListBlobItem> it = iterable.iterator();
         while (it.hasNext())
         {
            ListBlobItem obj = (ListBlobItem)it.next();
            if (obj instanceof CloudBlob)
            {
               CloudBlob blobObject = (CloudBlob)obj;
               // The endsWith check drops prefix matches such as "a.txt.bak" when looking for
               // "a.txt".
               if (blobObject.getName().endsWith(fileName))
               {
                  // A second matching blob makes the lookup ambiguous, so the method fails rather
                  // than picking one.
                  if (cloudBlob != null)
                  {
                     String msg = "More than 1 item is located, last item: " +
                           cloudBlob.getUri().getPath() + ", this item: " + obj.getUri().getPath();
                     System.out.println(msgPrefix + msg);
                     throw new CloudException(msg);
                  }
                  cloudBlob = obj;
               }
            }
            else if (obj instanceof CloudBlobDirectory)
            {
               // Only the directory of exactly that name counts, not one whose name merely starts
               // with it.
               if (!((CloudBlobDirectory)obj).getPrefix().equals((folderName.equals("") ? "" : folderName + separator) + fileName + separator))
                  continue;
               // A directory whose name matches takes priority over any blob and stops the scan.
               dirCount++;
               cloudBlob = obj;
               break;
            }
         }

         // Null is returned when nothing matches.
         if (cloudBlob == null)
            return null;

         if (dirCount > 0 || !(cloudBlob instanceof CloudBlob))
         {
            if (cloudBlob instanceof CloudBlobDirectory)
            {
               CloudBlobDirectory cloudDir = (CloudBlobDirectory)cloudBlob;
               fileAttrb = new AzureFileAttribute(cloudDir, path, fileName);
            }
         }
         else
         {
            CloudBlob blob = (CloudBlob)cloudBlob;
            fileAttrb = new AzureFileAttribute(blob, path, fileName);
         }
      }
      catch (Exception e)
      {
         // Every failure, including the ambiguity above, is rewrapped with the method prefix.
         throw new CloudException(msgPrefix + e.getMessage(), e);
      }
      return fileAttrb;
   } // public FileAttribute getFileAttribute()


   /**
    * This overriding method returns the file attribute of a cloud object by cloud
    * object file ID. If the cloud platform does not support the cloud object file ID
    * semantics, then method will throw a {@link CloudException}.
    * 
    * @param parentPath Parent path of the cloud object to get file attribute
    * @param fileID Cloud object file ID
    * @return File attribute object
    * @throws CloudException Cloud storage exception
    */
   @Override
   public FileAttribute getFileAttribute(String parentPath, String fileID) throws CloudException
   {
      throw new CloudException("[AzureCloudService.getFileAttribute] File ID is not supported for Azure service!");
   } // public FileAttribute getFileAttribute(String parentPath, String fileID) throws CloudException

} // public class AzureCloudService
