/*
 * Connects to an Azure Blob Storage account and presents its blobs as files and as folders, where
 * each folder is an empty marker blob named "_$folder$" placed under the folder path. The
 * constructor configures an optional HTTP proxy on the shared OperationContext, then logs in,
 * which builds the blob client and a BlobStorage helper and connects it to the root path. Public
 * operations validate paths through pathResolver, call BlobStorage, and then add, update, remove
 * or invalidate entries in fileCache so that later lookups see the change. Failed constructions
 * and shutdown both release the BlobStorage and clear only the proxy authenticator that this
 * manager installed.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.AzureException;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.SystemInfo;
import com.microsoft.azure.storage.AccessCondition;
import com.microsoft.azure.storage.AccountInformation;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.OperationContext;
import com.microsoft.azure.storage.RetryExponentialRetry;
import com.microsoft.azure.storage.RetryNoRetry;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.BlobInputStream;
import com.microsoft.azure.storage.blob.BlobListingDetails;
import com.microsoft.azure.storage.blob.BlobOutputStream;
import com.microsoft.azure.storage.blob.BlobRequestOptions;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ContainerListingDetails;
import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;
import com.microsoft.azure.storage.blob.SharedAccessBlobPermissions;
import com.microsoft.azure.storage.blob.SharedAccessBlobPolicy;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class AzureManager extends AbstractCachedCloudManager implements AzureConstants
{
   /**
    * Enables the extra login message; it is true when either the general debug flag or the Azure
    * debug flag is set.
    */
   public static final boolean verbose = IConstant.debug || azureDebug;
   /**
    * Holds the raw system property text so that the static block can parse it once at class load.
    */
   private static final String retryMaxAttemptsProperty;
   private static final int retryMaxAttempts;

   private String rootPath;

   private CloudBlobClient blobClient;
   private final AzureAccessInfo accessInfo;
   private String accountName;
   private BlobStorage blobStorage;
   private final OperationContext operationContext = new OperationContext();
   private boolean skipSync;
   private AccessCondition accessCondition = AccessCondition.generateEmptyCondition();
   // The default authenticator this manager installed, if any.
   private Authenticator proxyAuthenticator;
   
   /**
    * Parses the retry limit. A missing, unparsable, zero or negative value all fall back to 10;
    * for example "abc" gives 10 and "5" gives 5.
    */
   static
   {
      retryMaxAttemptsProperty = System.getProperty("afc.cloud.azure.AzureManager.retryMaxAttempts");      
      int retries = 0;      
      if (retryMaxAttemptsProperty != null)
      {
         try
         {
            retries = Integer.parseInt(retryMaxAttemptsProperty);            
         }
         catch (NumberFormatException nfe) {} // swallow exception
      }
      retryMaxAttempts = retries > 0 ? retries : 10;            
   }
   
   private static final BlobRequestOptions defaultOptions;
   private static final BlobRequestOptions noTimeoutOptions;
   private static final BlobRequestOptions noRetryOptions;
   private static final BlobRequestOptions noRetryNoTimeoutOptions;
   
   static
   {
      // Base options that the other three option sets copy. Because each copy is made after these
      // settings, every set inherits the concurrency, MD5 and timeout values unless it overrides
      // them.
      defaultOptions = new BlobRequestOptions();
      // Uses half the processors, with a floor of one: 8 processors gives 4 concurrent requests,
      // and 1 processor gives 1 >> 1 = 0, which is raised to 1.
      defaultOptions.setConcurrentRequestCount(Math.max(1, SystemInfo.getNumberOfProcessors() >> 1));
      defaultOptions.setTimeoutIntervalInMs(180 * 1000); // 180 sec = 3 minutes
      // MD5 hashes are stored on upload, while the next line turns off MD5 checking of downloaded
      // content.
      defaultOptions.setStoreBlobContentMD5(true);

      defaultOptions.setDisableContentMD5Validation(true);  

      // Exponential back-off built from a 30-second delta, allowed up to retryMaxAttempts retries.
      final RetryExponentialRetry retry = new RetryExponentialRetry(30 * 1000, retryMaxAttempts); // 30 seconds

      defaultOptions.setRetryPolicyFactory(retry);

      noTimeoutOptions = new BlobRequestOptions(defaultOptions);
      noTimeoutOptions.setTimeoutIntervalInMs(null);

      // Same as the defaults but with retries replaced by RetryNoRetry; it serves listings and
      // listContainers.
      noRetryOptions = new BlobRequestOptions(defaultOptions);
      noRetryOptions.setRetryPolicyFactory(RetryNoRetry.getInstance());

      // Built from noRetryOptions, so it has no retries, and it also drops the time-out; delete
      // operations use it.
      noRetryNoTimeoutOptions = new BlobRequestOptions(noRetryOptions);
      noRetryNoTimeoutOptions.setTimeoutIntervalInMs(null);
   }
   
   private final BlobRequestOptions listOptions;
   private final BlobRequestOptions deleteOptions;   
   private final CloudCacheRetryController listingCache;
      
   @SneakyThrows
   public AzureManager(
                       AzureAccessInfo accessInfo,
                       File bufFile,
                       RuntimeContext context,
                       CloudOptions cloudOptions,
                       ThrottleSetting throttleSetting,
                       boolean skipSync,
                       boolean segmentCacheEnabled
                      )
   {
      // The validator passed to the superclass uses no path prefix, so validated paths are used as
      // given relative to the storage.
      super(bufFile, context, cloudOptions, throttleSetting,
            new FilePathValidator(AzureManager.class.getSimpleName())
            {

               @Override
               public boolean usesPathPrefix()
               {
                  return false;
               }

               @Override
               public String getPathPrefix()
               {
                  return null;
               }
            });

      try
      {
         // These final fields are assigned inside the try block, so any failure here reaches the
         // shutdown handlers below.
         listOptions  = AzureManager.noRetryOptions;
         deleteOptions = AzureManager.noRetryNoTimeoutOptions;
         

         // createSegmentCache reads eventDispatcher and the cache flag, so it must run after
         // super() and before login hands listingCache to BlobStorage.
         listingCache = createSegmentCache(segmentCacheEnabled);
         
         pathResolver.setStore(this);

         blobClient = null;
         this.accessInfo = accessInfo;
         this.skipSync = skipSync;

         this.rootPath = accessInfo.getRootPath();

         accountName = null;

         operationContext.initialize();

         // The proxy has to be set on operationContext before login(), because login passes that
         // same context to BlobStorage and to connect.
         ProxyConfig proxyConfig = accessInfo.getProxyConfig();
         if (proxyConfig != null) // use custom proxy
         {
            final String host = proxyConfig.getHost();
            final String port = proxyConfig.getPort();
            final String user = proxyConfig.getUser();
            final String pass = proxyConfig.getPassword();
            // A port that is not numeric throws NumberFormatException here, which the Throwable
            // handler below wraps in a CloudException after shutdown.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, Integer.parseInt(port)));
            operationContext.setProxy(proxy);

            // Any user value other than the empty string installs a process-wide authenticator.
            // The value is kept in proxyAuthenticator so that shutdown can tell whether the
            // current default is still this one.
            if (!"".equals(user)) // proxy requires authentication, set it as the "default authenticator"
            {
               try
               {
                  proxyAuthenticator = new ProxyAuthenticator(this, host, user, pass);
                  Authenticator.setDefault(proxyAuthenticator);
               }
               catch (Throwable t)
               {
                  throw new CloudException("Failed to set default authenticator. Reason = \"" + t.getMessage() + "\"", t);
               }
            }
         }

         // login() has to finish before fileCache is built and before any file operation, since
         // those all go through blobStorage.
         login();
         fileCache = new AzureFileAttributeCacheIterator(this, this, AzureFileAttribute.class, false);
      }
      catch (CloudException ce)
      {
         shutdown();
         throw ce;
      }
      catch (Throwable t) // this is to wrap all exceptions into a CloudException
      {
         shutdown();
         throw new CloudException("Failed to create AzureManager. Error=" + ExceptionFormatter.format(t, true), t);
      }
   }

   private String buildConnectionString()
   {      
      AzureConstants.Region region = AzureConstants.Region.parse(accessInfo.getRegion());
      
      if (accessInfo.useSharedAccessSignature()) // use SAS            
      {
         if (accessInfo.hasSasAccountKey())
            return "DefaultEndpointsProtocol=https;" + 
                    "AccountName=" + accessInfo.getAccountName() + ";" + 
                    "AccountKey=" + accessInfo.getSasAccountKey() +                               
                    (region == AzureConstants.Region.GLOBAL ? "" : ";EndpointSuffix=" + region.getStorageEndpointSuffix()); // connection string using combo credentials
         else
         {         
             String sas = (accessInfo.getSasToken()); // get token
             return "BlobEndpoint=https://" + accessInfo.getAccountName() + ".blob." + region.getStorageEndpointSuffix() + ";" +
                    "SharedAccessSignature=" + sas;         
         }
      }
      else
         return "DefaultEndpointsProtocol=https;" + 
                "AccountName=" + accessInfo.getAccountName() + ";" + 
                "AccountKey=" + accessInfo.getAccountKey() +                               
                (region == AzureConstants.Region.GLOBAL ? "" : ";EndpointSuffix=" + region.getStorageEndpointSuffix());                               
   }

  
   @SneakyThrows
   private void login()
   {
      try
      {
         // The connection string is parsed locally, so a malformed value fails here, before any
         // network call.
         CloudStorageAccount storageAccount = CloudStorageAccount.parse(buildConnectionString());
         blobClient = storageAccount.createCloudBlobClient();

         blobStorage = new BlobStorage(blobClient, listOptions, operationContext, listingCache);            
         // The returned AccountInformation is discarded. The call makes a request with the new
         // client, and any failure of that request is reported by the handler below as an
         // AzureException.
         getAccountInfo();
         
         String login = storageAccount.getCredentials().getAccountName();
         accountName = login;
         if (isVerbose() || infoDebug)
            System.out.println("Login successfully, Account ID: \n" + login);
      }

      catch (Throwable t)
      {
         // A StorageException caused by UnknownHostException means the host built from the account
         // name did not resolve, so the message blames the account name.
         if (t instanceof StorageException && t.getCause() instanceof UnknownHostException)
         {
            throw new AzureException(accessInfo, "Incorrect Storage Account Name \"" + accessInfo.getAccountName() + "\".", t);
         }
         
         throw new AzureException (accessInfo, t.getMessage(), t);
      }

      // connect runs outside the try block, so its exceptions are not turned into AzureException;
      // they reach the constructor's handlers instead.
      blobStorage.connect(this, rootPath, listOptions, deleteOptions, accessCondition, operationContext, skipSync);         
   }
   
   /**
    * Releases the resources held by this manager and clears the default authenticator
    */
   @Override
   public synchronized void shutdown()
   {
      super.shutdown();
      releaseResources();
      // Clears the process-wide authenticator only while it is the one this manager set.
      synchronized (Authenticator.class)
      {
         // The check and the reset happen under the Authenticator class lock. An authenticator
         // that another component installed later is left in place.
         if (proxyAuthenticator != null && Authenticator.getDefault() == proxyAuthenticator)
            Authenticator.setDefault(null);
      }
   }

   /**
    * Release all acquired resources
    */
   private void releaseResources()
   {
      if (blobStorage != null)
         blobStorage.close();
      // After the client is cleared, listContainers returns null.
      blobClient = null;
   }

   @SneakyThrows
   protected AzureCachedAttribute listDirectFromCloud(final String sPath, final boolean recursive, final boolean includeFiles,
            final boolean includeFolders, final boolean includeDeleted, final String sCaselessPath,
            final boolean includeFolder, final String folderSuffix, final FileListOption fileListOpt)
   {
      final String methodName = "AzureManager.listDirectFromCloud";
      final String prefix = "[" + methodName + "] ";
      final boolean bFlatListing = FileListOption.isFlatListing(fileListOpt);

      String path = sPath;
      final String sep = getSeparator();

      // Listing paths always end in the separator. With "/" as separator, "docs" becomes "docs/",
      // and "/" itself matches the root test below.
      if (!path.endsWith(sep))
         path += sep;
            
      
      Iterable subItems = null;
      try
      {
         // The root is listed with listRoot and any other folder with listDirectory; neither
         // listing requests extra blob details.
         if (path.equals(sep)) //root path VS other path
            subItems = blobStorage.listRoot(null, bFlatListing, EnumSet.noneOf(BlobListingDetails.class));
         else
            subItems = blobStorage.listDirectory(path, null, bFlatListing, EnumSet.noneOf(BlobListingDetails.class));
                  
         // Flat listing, taken from fileListOpt, is passed both to the listing call and to
         // AzureCachedAttribute so that the two treat the items the same way.
         return AzureCachedAttribute.create(this, path, recursive, includeFiles, subItems, bFlatListing);
      }
      catch (Throwable t)
      {
         String errMsg = "Failed to list path: " + path + ". Reason: " + t.getMessage();
         logException(methodName, errMsg, t);
         throw new CloudException(prefix + errMsg, t);
      }
   }   

   public AzureAccessInfo getCloudAccess() { return accessInfo; }   
  
   @Override
   public synchronized InputStream getInputStream(String sParent, String sName) throws CloudException
   {
      long timer = performDebug ? System.nanoTime() : 0;
      String methodName = "AzureManager.getInputStream";
      String prefix = "[" + methodName + "] ";

      // Only existing files can be opened; a folder or a missing path throws NotAFileException
      // before any blob request is made.
      if (!isFile2(sParent, sName))
      {
         String errMsg = " Target is not a file, sParent=" + sParent + ", sName=" + sName;
         logError(methodName, errMsg);
         throw new NotAFileException(prefix + errMsg);
      }

      String sPath = pathResolver.validate(sParent, sName);

      if (infoDebug)
         System.out.println(prefix + sPath);

      InputStream is;
      BlobInputStream bis;
      try
      {
         bis = blobStorage.openInputStream(sPath);
      }
      catch (Throwable t)
      {
         String errMsg = "failed to open an InputStream, sPath=" + sPath;
         logException(methodName, errMsg, t);
         throw new CloudException(prefix + errMsg, t);
      }
      finally
      {
         // The timing covers only opening the blob stream, not the later reads.
         if (performDebug)
         {
            timer = System.nanoTime() - timer;
            System.out.println("[" + methodName + "] takes " + timer / 1000000 + "ms to complete.");
         }
      }

      // When throttled, the layers are the blob stream, then the throttle, then the event wrapper,
      // then a 262144-byte (256 KiB) buffer. When not throttled, only the event wrapper is added.
      if (isThrottled())
      {
         ThrottledInputStream throttledInput1 = new ThrottledInputStream(bis, storageOptions);
         CloudInputStream throttledInput2 = new CloudInputStream(throttledInput1, eventDispatcher);
         is = new BufferedInput(throttledInput2, 262144);
      }
      else
      {
         is = new CloudInputStream(bis, eventDispatcher);
      }

      return is;
   }   

   @Override
   public synchronized OutputStream getOutputStream(String sParent, String sName) throws CloudException
   {
      long timer = performDebug ? System.nanoTime() : 0;
      String methodName = "AzureManager.getOutputStream";
      String prefix = "[" + methodName + "] ";

      String sPath = pathResolver.validate(sParent, sName);
      // Null and empty paths are rejected before prepareWrite, so neither reaches the blob
      // service.
      if (sPath == null)
      {
         String errMsg = " null target file name";
         logError(methodName, errMsg);
         throw new CloudException(prefix + errMsg);
      }
      else if ("".equals(sPath))
      {
         String errMsg = " empty target file name";
         logError(methodName, errMsg);
         throw new CloudException(prefix + errMsg);
      }

      // prepareWrite runs before the blob stream is opened, so a failed check leaves no stream
      // open.
      prepareWrite(methodName, sParent, sName);

      if (infoDebug)
         System.out.println(prefix + sPath);

      OutputStream out = null;
      BlobOutputStream os;
      try
      {
         os = blobStorage.openOutputStream(sPath);
      }
      catch (Throwable t)
      {
         String errMsg = "failed to open an OutputStream, sPath=" + sPath;
         logException(methodName, errMsg, t);
         throw new CloudException(prefix + errMsg, t);
      }
      finally
      {
         if (performDebug)
         {
            timer = System.nanoTime() - timer;
            System.out.println("[" + methodName + "] takes " + timer / 1000000 + "ms to complete.");
         }
      }

      if (isThrottled())
      {
         ThrottledOutputStream throttledOutput1 = new ThrottledOutputStream(os, storageOptions);
         // The CloudOutputStream receives this manager, the attribute class and the path,
         // alongside the event dispatcher.
         CloudOutputStream throttledOutput2 = new CloudOutputStream(throttledOutput1, eventDispatcher, this, AzureFileAttribute.class, sPath);
         out = new BufferedOutput(throttledOutput2, 262144);
      }
      else
      {
         out = new CloudOutputStream(os, eventDispatcher, this, AzureFileAttribute.class, sPath);
      }

      return out;
   }

   @Override
   public synchronized boolean mkdirs(String sDir) throws CloudException
   {
      final String methodName = "AzureManager.mkdirs";
      final String prefix = "[" + methodName + "] ";

      if (infoDebug)
         System.out.println(prefix + sDir);

      long timer = performDebug ? System.nanoTime() : 0;

      if (sDir == null)
      {
         String sErr = "Directory cannot be null.";
         logError(methodName, sErr);
         throw new CloudException(prefix + sErr);
      }
      else if ("".equals(sDir)) //root directory
         return true;

      final String sep = getSeparator();      
      String sFolder = pathResolver.validatePath(sDir);
      
      // One trailing separator is stripped. For example "a/b/" becomes "a/b", with parent "a",
      // name "b" and marker blob "a/b/_$folder$".
      if (sFolder.endsWith(sep))
         sFolder = sFolder.substring(0, sFolder.length() - 1);

      String sParent = FileUtil.getParent(sFolder);
      String sDirName = FileUtil.getName(sFolder);
      boolean success = false;
      if (sParent == null)
         sParent = "";

      try
      {
         // When the folder already exists, nothing is uploaded and the method returns false;
         // callers cannot use the result to tell "already there" from other outcomes.
         if (!exists(sParent, sDirName))
         {
            // Recursion creates the ancestors first, from the top down, and stops at the root,
            // where the parent is "". The result of this call is not checked.
            mkdirs(sParent); // parent folders must be created
            InputStream dummy = new ByteArrayInputStream(new byte[0]);
            try
            {
               CloudBlockBlob blob = blobStorage.uploadEmptyBlob(sFolder + sep + "_$folder$");               
               AzureFileAttribute fa = new AzureFileAttribute(blob.getParent(), sFolder, sDirName);               
               // The new folder is added under its parent's cached listing, so the next exists()
               // call sees it without asking the cloud.
               fileCache.add(sParent, fa, true); 
               success = true;
            }
            catch (Throwable t)
            {
               // After a failed upload the parent's cached listing may be wrong, so it is
               // invalidated and will be reloaded.
               fileCache.invalidate(sParent);               
               String errMsg = "Failed in CloudBlockBlob.upload(), " + t.getMessage();
               logException(methodName, errMsg, t);
               throw new CloudException(prefix + errMsg, t);
            }
         }
      }
      finally
      {
         if (performDebug)
         {
            timer = System.nanoTime() - timer;
            System.out.println(prefix + "takes " + timer / 1000000 + "ms to complete.");
         }
      }

      return success;
   }   
   
   @Override
   public boolean renameTo(
                            String sSrcParent,
                            String sSrcName,
                            String sDestParent,
                            String sDestName)
      throws CloudException
   {
      long timer = performDebug ? System.nanoTime() : 0;
      final String methodName = "AzureManager.renameTo";
      final String prefix = "[" + methodName + "] ";

      if (infoDebug)
         System.out.println(prefix + "from " + toPath(sSrcParent, sSrcName) + " to " + toPath(sDestParent, sDestName));

      boolean success = false; //for general error clause
      final String sep = getSeparator();

      String sSrcPath;
      String sDestPath;
      String sPath;

      sSrcPath = pathResolver.validate(sSrcParent, sSrcName);
      sDestPath = pathResolver.validate(sDestParent, sDestName);

      // The existence check runs against the parent and name taken from the validated destination
      // path.
      String sParent = FileUtil.getParent(sDestPath);
      String sName = FileUtil.getName(sDestPath);

      try
      {
         // check if the destination file already exists
         if (exists(sParent, sName))
         {
            String errMsg = "Target already exists, path: " + sDestPath;
            logError(methodName, errMsg);
            return false;
         }

         // check if the source path exists
         FileAttribute srcFa = getFileAttribute(sSrcParent, sSrcName);
         if (srcFa == null)
         {
            String errMsg = "Source path return null in getFileAttribute(): " + sSrcPath;
            logError(methodName, errMsg);
            return success;
         }
         
         // Any object that is not a file is handled as a folder, and only an empty folder can be
         // renamed. The rename deletes the old marker blob and uploads a new one; child blobs are
         // never moved.
         if (srcFa.getFileSystemObjectType() != FileSystemObjectType.FILE)
         {
            // check if the source is a non-empty directory
            if(hasChildren(sSrcPath))
            {
               String errMsg = "Source path is a non-empty directory: " + sSrcPath;
               logError(methodName, errMsg);
               return false;
            }

            String errMsg = null;
            try
            {                 
               sPath = sSrcPath + sep + "_$folder$";               
               blobStorage.delete(DeleteSnapshotsOption.NONE, sPath);               
            }
            catch (Throwable t)
            {
               fileCache.invalidate(sSrcPath);
               errMsg = "Failed in deleting original directory, sPath: " + sSrcPath + sep + "_$folder$";
               logException(methodName, errMsg, t);
               return false;
            }
            finally
            {
               fileCache.remove(sSrcParent, sSrcName);
            }

            try
            {
               // Unlike mkdirs, this branch does not create the destination's parent folders.
               InputStream dummy = new ByteArrayInputStream(new byte[0]);
               sPath = sDestPath + sep + "_$folder$";
               
               CloudBlockBlob blob = blobStorage.upload(sPath, dummy, 0L);
               
               AzureFileAttribute fa1 = new AzureFileAttribute(blob.getParent(), sDestPath, sName);               
               fileCache.add(sParent, fa1, true);               
               success = true;
            }
            catch (Throwable t)
            {
               fileCache.invalidate(sSrcParent);
               // Re-uploading the source marker is best effort; if it also fails, that error is
               // only logged and the call still returns false.
               try
               {
                  // put back the original marker so the source folder is kept
                  blobStorage.upload(sSrcPath + sep + "_$folder$", new ByteArrayInputStream(new byte[0]), 0L);
               }
               catch (Throwable t2)
               {
                  logException(methodName, "Failed in restoring original directory, sPath: " + sSrcPath + sep + "_$folder$", t2);
               }
               errMsg = "Failed in creating new directory, sPath: " + sDestPath + sep + "_$folder$";
               logException(methodName, errMsg, t);
               // When the delete succeeded but the new marker failed, the source marker is put back
               // and the call returns false.
               return false;
            }

            return success;
         }
                  
         
         String step = null;
         try
         {                        
            step = "getBlockBlobReference(), sPath: " + sDestPath;
                  
            // The destination's parent folders are created before the copy, so that the new file
            // sits under existing folder markers.
            mkdirs(sParent); // parent folders must be created

            step = "copyFromBlob()";
            // A file rename is a copy to the new path followed by a delete of the source. If the
            // delete fails, the copy stays in place and both paths are invalidated in the cache.
            CloudBlockBlob blob = blobStorage.copy(sSrcPath, sDestPath);            
            AzureFileAttribute fa = new AzureFileAttribute(blob, sDestPath, sName);
            fileCache.update(sDestParent, fa);

            step = "delete(), deleting: " + FileUtil.getName(sSrcPath);
            blobStorage.delete(DeleteSnapshotsOption.NONE, sSrcPath);
            success = true;
         }
         catch (CloudException ce)
         {
            fileCache.invalidate(sSrcPath);            
            fileCache.invalidate(sDestPath);            
            throw ce;
         }
         catch (Throwable t)
         {            
            fileCache.invalidate(sSrcPath);            
            fileCache.invalidate(sDestPath);           
            
            logException(methodName, step + " " + t.getMessage(), t);
            throw new CloudException(prefix + (step == null ? "" : step), t);

         }
         finally
         {
            // The source entry is dropped from the cache whatever the outcome, and the
            // invalidations above force a reload of both paths.
            fileCache.remove(sSrcParent, sSrcName);            
         }
        
         return success;
      }
      finally
      {
         if (performDebug)
         {
            timer = System.nanoTime() - timer;
            System.out.println(prefix + "takes " + timer / 1000000 + "ms to complete.");
         }
      }
   }

   @Override
   @SneakyThrows
   public boolean delete(RecycleBin$Option recyclebinOption, String parent, String name, FileSystemObjectType fsot)
   {
      boolean success = false;
      // isPermanentDelete() is stored in recyle; when it is true, the recycle bin is skipped.
      boolean recyle = recyclebinOption.isPermanentDelete();
      long timer = performDebug ? System.nanoTime() : 0;
      String methodName = "AzureManager.delete";
      String prefix = "[" + methodName + "] ";
      String sep = getSeparator();
      String sPath = pathResolver.validate(parent, name);

      if (infoDebug)
         System.out.println(prefix + sPath);

      if (sPath == null)
      {
         String errMsg = " null file name.";
         logError(methodName, errMsg);
         throw new CloudException(prefix + errMsg);
      }
      else if ("".equals(sPath) || sep.equals(sPath)) // empty or root directory is not allowed
      {
         String errMsg = " empty source file name, " + name;
         logError(methodName, errMsg);
         throw new CloudException(prefix + errMsg);
      }

      try
      {
         AzureFileAttribute fa = (AzureFileAttribute) getFileAttribute(parent, name);
         if (fa == null) // target file does not exists
         {
            String errMsg = "Target path does not exists [" + sPath + "]";
            logError(methodName, errMsg);
            return false;
         }

         // The path is marked deleted before any blob request. Every failure path below unmarks
         // it, except the BlobNotFound case and a successful move to the recycle bin.
         eventDispatcher.markDeleted(sPath);

         if (fa.getFileSystemObjectType().isFile())
         {
            // When moveToRecycleBin returns false, the code falls through to a direct delete, so a
            // file is removed either way.
            if ((!recyle) && moveToRecycleBin(recyclebinOption, parent, name, fa)) // move the file to recycle bin unless recyle is set
            {
               success = true;
            }
            else
            {
               // file
               try
               {
                  success = deleteObject(sPath, false);
               }
               catch (StorageException se)
               {
                  // A 404 with error code "BlobNotFound" means the blob is already gone; the
                  // method returns false without throwing and without unmarking the path.
                  if (se.getHttpStatusCode() == 404 && se.getErrorCode().equals("BlobNotFound")) // file doesn't exist, return false
                  {
                     String errMsg = "To delete a non-exist file object: " + sPath + ", return false";
                     logException(methodName, errMsg, se);
                     return false;
                  }
                  else
                  {
                     eventDispatcher.unmarkDeleted(sPath);                             
                     fileCache.invalidate(parent);                     
                     String errMsg = "delete file object error, path: " + sPath + ", HTTP code: " + se.getHttpStatusCode() + ", Error code: " + se.getErrorCode();
                     logException(methodName, errMsg, se);
                     throw new CloudException(prefix + errMsg, se);
                  }
               }
               catch (Throwable t)
               {
                  eventDispatcher.unmarkDeleted(sPath);                                            
                  fileCache.invalidate(parent);                  
                  String errMsg = "delete file object error, path: " + sPath + ", error message: " + t.getMessage();
                  logException(methodName, errMsg, t);
                  throw new CloudException(prefix + errMsg, t);
               }
               finally
               {
                  fileCache.remove(parent, name);
               }
            }
         }
         else
         {
            // A non-empty folder is never deleted: the mark is undone and false is returned before
            // any recycle-bin move or blob request.
            if (isNonEmptyDirectory(sPath, recyle))
            {
               eventDispatcher.unmarkDeleted(sPath);
               String errMsg = "Target path is a non-empty directory: [" + sPath + "]";
               logError(methodName, errMsg);
               return false;
            } 
            else if ((!recyle) && moveToRecycleBin(recyclebinOption, parent, name, fa)) // move the folder to recycle bin unless recyle is set
            {
                success = true;
            }
            else
            {
               try
               {
                  // Passing true deletes the folder's marker blob rather than a blob at the folder
                  // path itself.
                  success = deleteObject(sPath, true);
               }
               catch (StorageException se)
               {
                  if (se.getHttpStatusCode() == 404 && se.getErrorCode().equals("BlobNotFound")) // folder doesn't exist, return false
                  {
                     String errMsg = "To delete a non-exist empty directory: " + sPath + ", return false";
                     logException(methodName, errMsg, se);
                     return false;
                  }
                  else
                  {
                     eventDispatcher.unmarkDeleted(sPath);                                            
                     fileCache.invalidate(parent);                     
                     String errMsg = "failed in deleting empty directory, sPath: " + sPath +
                                               ", HTTP code: " + se.getHttpStatusCode() + ", Error code: " + se.getErrorCode();
                     logException(methodName, errMsg, se);
                     throw new CloudException(prefix + errMsg, se);
                  }
               }
               catch (Throwable t)
               {
                  eventDispatcher.unmarkDeleted(sPath);                                            
                  fileCache.invalidate(parent);                  
                  String errMsg = "failed in deleting empty directory, sPath: " + sPath;
                  logException(methodName, errMsg, t);
                  throw new CloudException(prefix + errMsg, t);
               }
               finally
               {
                  fileCache.remove(parent, name);
               }
            }
         }

         return success;
      }
      finally
      {
         if (performDebug)
         {
            timer = System.nanoTime() - timer;
            System.out.println("[AzureManager.delete] takes " + timer / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Deletes the blob of a file (false) or the marker blob of a folder (true), as
    * deleteDirectFromCloud does; a failure of the storage client passes on as its StorageException.
    */
   private boolean deleteObject(String sPath, boolean bFolder) throws StorageException
   {
      return deleteDirectFromCloud(null, sPath, bFolder);
   }

   @Override
   protected boolean deleteDirectFromCloud(Object parentDirId, String sFolder, boolean bRecursive)
   {
      String sPath = bRecursive ? sFolder + getSeparator() + "_$folder$" : sFolder;      
      return blobStorage.delete(DeleteSnapshotsOption.NONE, sPath);
   }

   @Override
   protected boolean isPermissionMismatch(Throwable t)
   {
      // The StorageException is looked up anywhere in the cause chain. Only HTTP 403 with error
      // code "AuthorizationPermissionMismatch" counts as a mismatch; other 403 codes do not.
      StorageException se = (StorageException) CloudStorage.findCause(t, StorageException.class);
      if (se != null && se.getHttpStatusCode() == 403)
         return "AuthorizationPermissionMismatch".equals(se.getErrorCode());
      else
         return false;
   }
   
   /**
    * Lists the all the containers in the account.
    * @return a List of Containers
    */
   public List<CloudBlobContainer> listContainers()
   {
      // blobClient is null before login and after releaseResources; the method then returns null
      // rather than an empty list.
      if (blobClient != null)
      {
         // Iterate through the collection of Containers. 
         // The containers are retrieved lazily, as the iterator moves from one to the next.
         Iterable<CloudBlobContainer> containers = blobClient.listContainers(null, ContainerListingDetails.NONE, noRetryOptions, operationContext);
         List<CloudBlobContainer> containerList = new LinkedList<CloudBlobContainer>();
         // Walking the lazy iterable fetches every page now, with no retries, so one failed page
         // request aborts the whole call.
         for(CloudBlobContainer cbc : containers)
            containerList.add(cbc);
         return containerList;
      }
      else
      {
         return null;
      }
   }
 
   /**
    * Generates a read and list access link for the container
    * @param days # of days during which the link remains valid, after which time the link expire (no longer valid)
    * @return the access link
    */
   @SneakyThrows
   public String generateAccessLink(int days)
   {
      if (infoDebug)
         System.out.println("[AzureManager.generateAccessLink]");
      
      String errMsg = "[AzureManager.generateAccessLink] Failed to generate access link";

      try
      {
         // The expiry is counted in UTC from now; for example, days = 7 gives an expiry exactly
         // seven calendar days ahead.
         Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
         calendar.setTime (new Date());
         calendar.add(Calendar.DATE, days);

         SharedAccessBlobPolicy policy = new SharedAccessBlobPolicy();
         EnumSet<SharedAccessBlobPermissions> permissions = EnumSet.of(SharedAccessBlobPermissions.READ, SharedAccessBlobPermissions.LIST);            

         policy.setPermissions(permissions);
         policy.setSharedAccessExpiryTime(calendar.getTime());            

         String sig = blobStorage.generateSharedAccessSignature(policy, null);

         // The query string "restype=container&comp=list" makes the link list the container's
         // blobs; the signature grants read and list only.
         return blobStorage.getContainerUri() + "?restype=container&comp=list&" + sig;
      }
      catch (StorageException se)
      {
         errMsg += " (problem with getting container reference)";
         throw new CloudException (errMsg, se);
      }
      catch (InvalidKeyException ike)
      {
         errMsg += " (key is invalid)";
         throw new CloudException (errMsg, ike);
      }         
   }   

   @Override
   protected boolean isVerbose()
   {
      return verbose;
   }

   @Override
   public boolean supportsSharedAccess()
   {
      return true;
   }
   
   public AccountInformation getAccountInfo()
   {
      if (infoDebug)
         System.out.println("[AzureManager.getAccountInfo]");
      
      // Each call is a request to the service; login calls it once to test the new connection.
      return blobStorage.getAccountInformation();
   }

   /**
    * OSKey and isFile are not used; the attribute is looked up by path alone.
    */
   protected AzureFileAttribute getFileAttribute3(Object OSKey, String sPath, boolean isFile) {
      return blobStorage.getFileAttribute(sPath);
   }
 
  @Override
  protected CloudCacheRetryController createSegmentCache(boolean segmentCacheEnabled)
   {
      // Segment caching is on only when the cache is not disabled and the caller asked for it.
      return new CloudCacheRetryController(this, eventDispatcher, !isCacheDisabled() && segmentCacheEnabled, 60 * 1000, 1000);      
   }

  @Override
  protected FileAttribute getFileAttributeById(Object OSKey, String sPath, boolean isFile)
  {
    return getFileAttribute3(OSKey, sPath, isFile);
  }

  @Override
  protected FileAttributeIterator newIterator(String sPath, final boolean recursive, final boolean includeFiles,
      final boolean includeFolders, final boolean includeDeleted, final String sCaselessPath, final boolean includeFolder,
      final String folderSuffix, final FileListOption fileListOpt)
   {
      // The AzureCachedAttribute built by listDirectFromCloud serves as the iterator;
      // includeFolders, includeDeleted, the caseless path, includeFolder and folderSuffix are
      // passed along but not used in that method.
      return listDirectFromCloud(sPath, recursive, includeFiles, includeFolders, includeDeleted, sCaselessPath, includeFolder, folderSuffix, fileListOpt);
   }

   @Override
   public IAccessInfo getAccessInfo()
   {
      return getCloudAccess();
   }
     
}
