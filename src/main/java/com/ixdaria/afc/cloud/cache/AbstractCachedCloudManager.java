package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudNotFoundException;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudStorageApi;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileIdentifiable;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.PinnedCertificateTrustManager;
import com.ixdaria.sharepoint.ProxyConnectionFactory;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.ConcatenatedStream;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentUploadResult;
import com.ixdaria.afc.cloud.SegmentUploadContext;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.DateUtil;

import jakarta.ws.rs.client.Client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.HttpUrlConnectorProvider;
import org.glassfish.jersey.client.JerseyClient;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.RequestEntityProcessing;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.message.filtering.EntityFilteringFeature;

public abstract class AbstractCachedCloudManager<F extends FileAttribute, I extends FileAttributeIterator> extends CloudStorage<F, I> implements CloudStorageApi<F, I>
{
   public static final String READ_TIMEOUT_SETTING = System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.readTimeout");
   public static final String CONNECT_TIMEOUT_SETTING = System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.connectTimeout");
   public static final boolean ENABLE_HTTP_COMPLIANCE_VALIDATION = Boolean.valueOf(System.getProperty("com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager.enableHttpComplianceValidation"));

   public final static int READ_TIMEOUT;
   public final static int CONNECT_TIMEOUT;

   static
   {
      System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
      System.setProperty("http.maxConnections", "150");
      System.setProperty("sun.net.http.errorstream.enableBuffering", "true");
      System.setProperty("sun.net.http.errorstream.bufferSize", "8192");

      int iReadTimeout = 0;
      if (READ_TIMEOUT_SETTING != null)
      {
         try
         {
            iReadTimeout = Integer.parseInt(READ_TIMEOUT_SETTING);
         }
         catch (NumberFormatException nfe)
         {
            if (debug)
               nfe.printStackTrace();
         }
      }
      READ_TIMEOUT = (iReadTimeout > 0 ? iReadTimeout : 300) * 1000;

      int iConnectTimeout = 0;
      if (CONNECT_TIMEOUT_SETTING != null)
      {
         try
         {
            iConnectTimeout = Integer.parseInt(CONNECT_TIMEOUT_SETTING);
         }
         catch (NumberFormatException nfe)
         {
            if (debug)
               nfe.printStackTrace();
         }
      }
      CONNECT_TIMEOUT = (iConnectTimeout > 0 ? iConnectTimeout : 10) * 1000; // default network timeout is 10 seconds

      if (debug)
         System.out.println("[AbstractCachedCloudManager] READ_TIMEOUT: " + READ_TIMEOUT + ", CONNECT_TIMEOUT: " + CONNECT_TIMEOUT);

      // make sure BouncyCastle is the first security provider
      try
      {
         boolean insertBC = true;
         String sBCProviderName = "BC";
         if (Security.getProvider(sBCProviderName) != null)
         {
            insertBC = false;
            Provider[] providers = Security.getProviders();
            if (!sBCProviderName.equals(providers[0].getName()))
            {
               Security.removeProvider(sBCProviderName);
               insertBC = true;
            }
         }

         if (insertBC)
         {
            Object provider = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").getDeclaredConstructor().newInstance();
            java.security.Security.class.getDeclaredMethod("insertProviderAt", new Class<?>[]{ Provider.class, int.class }).invoke(null, new Object[]{ provider, 1 });
         }
      }
      catch (Throwable t)
      {
         System.out.println("[GCSManager.init] Failed to find BouncyCastle library file. Please add this to your classpath");
      }
   }

   public volatile CloudCache<F, I> fileCache;

   public final FilePathValidator pathResolver;

   // The managers' names for the base's own objects: the attribute cache they set is fileCache
   // (a manager sets both on the line where it sets its cache); the event names are eventDispatcher, set once below
   // (a manager that sets its dispatcher later sets both on that line).
   protected volatile CloudCache<F, I> attributeCache, cache, listingFactory;
   protected CloudOptions event, log, transferListener, logger, cloudCache, cloudOptions, eventHandler;
   // and for the engine's storageOptions throttle (Ftp/CloudDrive: throttle, Aliyun: ioManager)
   protected ThrottleSetting throttle, ioManager;

   // The managers' names for IConstant's timing (performDebug) and verbose (infoDebug) flags.
   protected static final boolean timing = performDebug, timingEnabled = performDebug, TIMING = performDebug, perform = performDebug, PROFILE = performDebug;
   protected static final boolean verbose = infoDebug, VERBOSE = infoDebug, debugInfo = infoDebug, TRACE = infoDebug;
   private volatile boolean shutDown = false;

   private volatile boolean started = false;

   private volatile ConcurrentSkipListMap<String, Client> clientMap = new ConcurrentSkipListMap<String, Client>();

   // clients shared by all managers, keyed by client settings
   private static final ConcurrentSkipListMap<String, SharedClient> sharedClientHolders = new ConcurrentSkipListMap<String, SharedClient>();
   private static final Object sharedClientLock = new Object();

   public AbstractCachedCloudManager()
   {
      this(null, null, null, null, null);
   }

   /**
    * Creates the manager.
    *
    * @param root the root folder
    * @param ctxInfo the runtime context
    * @param cloudOptions cloud options where setting up
    * @param throttleSetting throttle setting for the service where setting up
    * @param pathResolver the path resolver
    */
   public AbstractCachedCloudManager(File root, RuntimeContext ctxInfo, CloudOptions cloudOptions, ThrottleSetting throttleSetting, FilePathValidator pathResolver)
   {
      super(root, ctxInfo, cloudOptions, throttleSetting);
      this.pathResolver = pathResolver;
      this.event = this.log = this.transferListener = this.logger = this.cloudCache = this.cloudOptions = this.eventHandler = eventDispatcher;
      this.throttle = this.ioManager = storageOptions;
   }

   /**
    * Return an iterator used to traverse this service file systems without using the cache.
    * 
    * @param sPath It is the path under which a list is want to be retrieved
    * @return FileAttributeIterator The iterator for traversing the given path
    */
   protected FileAttributeIterator<F, I> newIterator(String sPath, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, FileListOption option)
   {
      return listFiles(sPath, forward, recursion, sortByPath, incFolder, folderId, includeFiles, match, (SyncOptions)null);
   }

   // The 007 managers' names of this listing hook, taking the 007 SyncOptions in the FileListOption's place (none is
   // given here): listFiles (Ftp/ObsManager), listFileIterator (Dropbox), listEntries (OpenStack), listFileAttributes
   // (S3Compatible); each hands on to the next, a manager overrides its own. Ews's createFileList is newIterator's.
   protected FileAttributeIterator listFiles(String sPath, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, SyncOptions options)
   {
      return listFileIterator(sPath, forward, recursion, sortByPath, incFolder, folderId, includeFiles, match, options);
   }

   protected FileAttributeIterator listFileIterator(String sPath, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, SyncOptions options)
   {
      return listEntries(sPath, forward, recursion, sortByPath, incFolder, folderId, includeFiles, match, options);
   }

   protected FileAttributeIterator listEntries(String sPath, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, SyncOptions options)
   {
      return listFileAttributes(sPath, forward, recursion, sortByPath, incFolder, folderId, includeFiles, match, options);
   }

   protected FileAttributeIterator listFileAttributes(String sPath, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, SyncOptions options)
   {
      throw new UnsupportedOperationException("newIterator");
   }

   protected FileAttributeIterator<F, I> createFileList(String sPath, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, FileListOption option)
   {
      return newIterator(sPath, forward, recursion, sortByPath, incFolder, folderId, includeFiles, match, option);
   }

   @Override
   public CloudCache<F, I> getFileCache()
   {
      return getVersionInfo();
   }

   // CloudDrive's name of getFileCache
   public CloudCache<F, I> getVersionInfo()
   {
      return fileCache;
   }

   /**
    * Get root folder Id. Override this if and only if the root folder Id is not null.
    * 
    * @return the root folder Id.
    */
   protected String getRootFileId()
   {
      return getDefaultCacheKey();
   }

   // Ews's name of getRootFileId (its root folder id)
   protected String getDefaultCacheKey()
   {
      return null;
   }

   /**
    * Get the path Resolver
    * 
    * @return the path resolver
    */
   public FilePathValidator getPathResolver()
   {
      return pathResolver;
   }

   /** The path resolver's prefix members under the manager's own names (DropboxManager calls them on itself). */
   public boolean usesPathPrefix()
   {
      return pathResolver.usesPathPrefix();
   }

   public String getPathPrefix()
   {
      return pathResolver.getPathPrefix();
   }

   // iType: 0 = any, 1 = file, 2 = folder
   @SneakyThrows
   protected boolean existsByType(final String parentPath, final String name, final int iType)
   {
      String fullName = null;

      if (iType != 0 && iType != 2 && iType != 1)
      {
         String msg = " Unknown file type checking of " + iType;
         this.logInfo("AbstractCachedCloudManager.exists", msg);
         throw new CloudException("AbstractCachedCloudManager.exists" + msg);
      }

      fullName = pathResolver.validate(parentPath, name);
      if (infoDebug)
      {
         switch (iType)
         {
            case 0:
               System.out.println("[AbstractCachedCloudManager.exists] " + fullName);
               break;
            case 2:
               System.out.println("[AbstractCachedCloudManager.isDir] " + fullName);
               break;
            case 1:
               System.out.println("[AbstractCachedCloudManager.isFile] " + fullName);
               break;
            default:
               break;
         }
      }

      if (fullName != null)
      {
         if (!"".equals(fullName))
         {
            return checkFileType(fullName, iType);
         }
         else
         {
            if (iType == 0)
            {
               return true;
            }
            else if (iType == 2)
            {
               return true;
            }
            else
            {
               return false;
            }
         }
      }
      else
      {
         String msg = " null file name.";
         this.logInfo("AbstractCachedCloudManager.exists", msg);
         throw new CloudException("AbstractCachedCloudManager.exists" + msg);
      }

   }

   /**
    * Checks whether the given file object exists or not
    * 
    * @param parentPath The parent path of the file object in question
    * @param name The name of the file object in question
    * @return boolean boolean value
    * @throws CloudException
    */
   @Override
   public boolean exists(String parentPath, String name)
   {
      return existsByType(parentPath, name, 0);
   }

   public boolean checkFileType(final String fullPath, int iType) throws CloudException
   {
      long start = 0;
      if (performDebug && iType == 0)
      {
         start = System.nanoTime();
      }

      final String debMsg = "Failed to check exists for: " + fullPath + ", iType: " + iType;

      try
      {
         if (false)
         {
            // lets the undeclared CloudException be caught below
            throw (CloudException)null;
         }
         boolean exists = false;
         boolean isDir = false;
         FileAttribute entry = this.getAttribute(fullPath);

         if (entry != null)
         {
            exists = true;
            isDir = entry.getFileSystemObjectType().equals(FileSystemObjectType.DIRECTORY);
         }

         switch (iType)
         {
            case 1:
               return (exists && !isDir);
            case 2:
               return isDir;
            default:
               return exists;
         }
      }
      catch (CloudException ce)
      {
         if (debug)
         {
            String msg = "[CachedCloudService.exists] " + debMsg;
            System.out.println(msg + ce.getMessage());
            ce.printStackTrace();
         }
         throw ce;
      }
      catch (Exception be)
      {
         String msg = "[CachedCloudService.exists] " + debMsg + ", caused by: " + be.toString();
         if (debug)
         {
            System.out.println(msg);
            be.printStackTrace();
         }
         throw new CloudException(msg, be);
      }
      finally
      {
         if (performDebug && iType == 0)
         {
            long end = System.nanoTime();
            long duration = end - start;
            System.out.println("[CachedCloudService.exists] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Checks whether the given path represents a directory or not
    * 
    * @param parentPath The parent path of the object in question
    * @param name The name of the object in question
    * @return boolean boolean value
    * @throws CloudException
    */
   @Override
   public boolean isDirectory(String parentPath, String name) throws CloudException
   {
      return existsByType(parentPath, name, 2);
   }

   /**
    * Checks whether the given path represents a file or not
    * 
    * @param parentPath The parent path of the object in question
    * @param name The name of the object in question
    * @return boolean boolean value
    */
   @Override
   public boolean isFile2(String parentPath, String name) throws CloudException
   {
      return existsByType(parentPath, name, 1);
   }

   /**
    * Set the last modified date for the specified cloud file. Not supported.
    * 
    * @param parentPath - the parent path
    * @param name - the file name
    * @param time - the last modification date in eopch format
    */
   @Override
   public void setLastModified(String parentPath, String name, long time) throws CloudException
   {
      setLastModifiedTime(parentPath, name, time);
   }

   // ExchangeOnline's name of setLastModified
   public void setLastModifiedTime(String parentPath, String name, long time) throws CloudException
   {
      throw new CloudException("AbstractCachedCloudManager.setLastModified(): function not support!");
   }

   /**
    *
    * @param parentPath
    * @param name
    * @return lastModified date
    * @throws CloudException
    */
   @Override
   public long getLastModified(String parentPath, String name) throws CloudException
   {
      if (infoDebug)
      {
         System.out.println("[AbstractCachedCloudManager.lastModified] " + joinFileName(parentPath, name));
      }

      long start = 0;
      if (performDebug)
      {
         start = System.nanoTime();
      }

      try
      {
         FileAttribute fileobj = getAttribute(parentPath, name);

         if (fileobj == null)
         {
            return 0;
         }

         return fileobj.getLastModified();
      }
      finally
      {
         if (performDebug)
         {
            long end = System.nanoTime();
            long duration = end - start;
            System.out.println("[AbstractCachedCloudManager.lastModified] takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Retrieve the remote file properties of the given file
    *
    * @param parentPath - Path to file / directory
    * @param name - name of the file / directory
    * @param sharedFolderType - target file object type
    * @param doesVersionCheck
    * @param multiThreadedProcess
    * @return FileAttribute - the remote file attribute
    *
    */
   /** The engine's attribute lookup: the cached managers answer it with getFileAttribute2. */
   @Override
   public F createAttribute(String sParentPath, String sName, FileSystemObjectType fsoType, boolean bGzip, boolean bEncrypt)
   {
      return getFileAttribute2(sParentPath, sName, fsoType, bGzip, bEncrypt);
   }

   @SneakyThrows
   public F getFileAttribute2(String parentPath, String name, FileSystemObjectType sharedFolderType, boolean doesVersionCheck, boolean multiThreadedProcess)
   {
      String fullPath = null;

      fullPath = pathResolver.validate(parentPath, name);
      if (infoDebug)
      {
         System.out.println("[AbstractCachedCloudManager.getFileAttribute] " + fullPath);
      }

      if (fullPath != null)
      {
         return getAttribute(fullPath);
      }
      else
      {
         String msg = " full file name";
         this.logInfo("AbstractCachedCloudManager.getFileAttribute", msg);
         throw new CloudException("AbstractCachedCloudManager.getFileAttribute" + msg);
      }
   }

   /**
    * Retrieve meta data of the given file.
    * 
    * @param fullPath Absolute path the file or folder whose meta data is needed
    * @return F an object containing the meta data of the requested file. The implementation is cloud specific
    */
   @Override
   public F getAttribute(final String fullPath)
   {
      return this.findFileAttribute(fullPath, true); // show be true
   }

   /**
    * Retrieve meta data of the given file.
    * 
    * If bRawOnly is true, the cached FileAttribute object is returned. If bRawOnly is false, the FileAttribute object is fetched by its Id, and null is returned if it is not found.
    * 
    * @return FileAttribute an object containing the meta data of the requested file. The implementation of FileAttribute is cloud specific
    * @throws CloudException this exception wraps the cloud service provider specific exceptions occurred when retrieving file's meta data
    */
   @SneakyThrows
   public F findFileAttribute(final String fullPath, final boolean bRawOnly)
   {
      final String sIdent = Thread.currentThread().getName() + " [CachedCloudService.getFileAttribute]";
      long start = 0;
      if (performDebug) { start = System.nanoTime(); }
      final String debMsg = "Failed to get FileAttribute: " + fullPath;

      FileAttribute entry = null;
      try
      {
         entry = fileCache.getFile(fullPath);
      }
      catch (CloudException ce)
      {
         if (debug)
         {
            String msg = sIdent + " " + debMsg + " from cache";
            System.out.println(msg + ", " + ce.getMessage());
            ce.printStackTrace();
         }
         throw ce;
      }
      catch (Exception be)
      {
         String msg = "[CachedCloudService.getFileAttribute] " + debMsg + " from cache, caused by: " + be.toString();
         if (debug)
         {
            System.out.println(sIdent + DateUtil.formatNow(Locale.US) + " " + msg);
            be.printStackTrace();
         }
         throw new CloudException(msg, be);
      }

      try
      {
         if (entry != null)
         {
            if (bRawOnly)
            {
               return (F)entry;
            }
            else
            {
               String sId = null;
               if (entry instanceof FileIdentifiable)
               {
                  FileIdentifiable idEntry = (FileIdentifiable)entry;
                  sId = idEntry.getFileId();
               }
               boolean isDir = entry.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
               try
               {
                  return this.getFileAttributeById(sId, fullPath, isDir);
               }
               catch (CloudNotFoundException cnfe)
               { // ignore
               }
               return null;
            }
         }
         else
         {
            return null;
         }
      }
      catch (CloudException ce)
      {
         if (debug)
         {
            String msg = debMsg + " from cachedOperations";
            System.out.println(sIdent + DateUtil.formatNow(Locale.US) + " " + msg + ", " + ce.getMessage());
            ce.printStackTrace();
         }
         throw ce;
      }
      catch (Throwable be)
      {
         String msg = "[CachedCloudService.getFileAttribute] " + debMsg + " from cachedOperations, caused by: " + be.toString();
         if (debug)
         {
            System.out.println(sIdent + DateUtil.formatNow(Locale.US) + " " + msg);
            be.printStackTrace();
         }
         throw new CloudException(msg, be);
      }
      finally
      {
         if (performDebug)
         {
            long end = System.nanoTime();
            long duration = end - start;
            System.out.println(sIdent + DateUtil.formatNow(Locale.US) + " takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Function to retrieve the meta info of the object associated with the passed in ID
    * 
    * @param idObject the identifier of the file whose meta data is needed
    * @param fullPath the full path of the file
    * @param isDir whether the file is a directory
    * @return F the object associated holding the meta info of the file
    * @throws CloudException throws exception that supposed to wrap the underlying cloud specific exception associated with the cloud in question
    * @throws RestClientException
    */
   protected abstract F getFileAttributeById(Object idObject, String fullPath, boolean isDir) throws CloudException, RestClientException;

   /**
    * Return an iterator used to traverse this service file systems.
    * 
    * @param path It is the path under which a list is want to be retrieved
    * @return RowIterator The iterator for traversing the given path
    */
   @Override
   public synchronized RowIterator<F> listFiles(String path, boolean reverse, boolean includFolders, boolean includeFiles, String pattern, FileListOption attrFilter)
   {
      return listWithOptions(path, reverse, includFolders, true,  includeFiles, pattern, attrFilter);
   }

   public synchronized RowIterator<F> listWithOptions(String path, boolean reverse, boolean sortByPath, boolean cacheEnabled, boolean includFolders, String pattern, FileListOption attrFilter)
   {
      return list(path, reverse, sortByPath, cacheEnabled, true, true, null, includFolders, pattern, attrFilter);
   }

   /**
    * Implementation for listing sub directories under a given folder
    * 
    * @param sPath path of the folder whose sub directories are to be retrieved
    * @param folderId the Id of the folder, or null to look it up
    * @return <b>RowIterator</b> Object representing the retrieved sub directories
    * @throws CloudException throws exception that supposed to wrap the underlying cloud specific exception associated with the cloud in question
    */
   public synchronized RowIterator<F> list(String sPath, boolean reverse, boolean sortByPath, boolean cachedEnabled, boolean bCloudInFullScan, boolean fetchChanges, String folderId,
                        boolean includFolders, String pattern, FileListOption attrFilter)
   {
      final String sIdent = "AbstractCachedCloudManager.list";
      final String sLogHead = "[" + sIdent + "] ";
      if (infoDebug)
      {
         System.out.println(sLogHead + sPath);
      }

      long start = 0;
      if (performDebug)
      {
         start = System.nanoTime();
      }

      try
      {
         RowIterator<F> it = null;
         String folderDelimeter = this.getSeparator();
         String sNewPath = pathResolver.validatePath(sPath);
         if (sNewPath.length() > 1)
         {
            if (sNewPath.endsWith(folderDelimeter))
            {
               sNewPath = sNewPath.substring(0, sNewPath.length() - 1);
            }
         }

         if (cachedEnabled && !FileListOption.bypassesCache(attrFilter))
         {
            it = fileCache.listFiles(sNewPath, reverse, sortByPath, includFolders, pattern, attrFilter);
         }
         else
         {
            String relativeRoot = this.getAccessInfo().getTopDir();
            String id = folderId;
            if (id == null)
            {
               if (sNewPath.equals("") || sNewPath.equals("/") || (relativeRoot != null && !"".equals(relativeRoot) && (sNewPath.equals(relativeRoot))))
               {
                  id = this.getRootFileId();
               }
               else
               {
                  FileAttribute attr = this.getFileAttribute2(FileUtil.getParent(sNewPath), FileUtil.getName(sNewPath), FileSystemObjectType.UNKNOWN, false, false);
                  if (attr == null || attr.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
                  {
                     logInfo("AbstractCachedCloudManager.getFileAttribute", "Path to be listed does not exists, or is not a directory: " + sNewPath);
                     it = fileCache.emptyIterator;
                  }
                  if (attr instanceof FileIdentifiable)
                  {
                     FileIdentifiable idAttr = (FileIdentifiable)attr;
                     id = idAttr.getFileId();
                  }
               }
            }

            if (it == null)
            {
               it = newIterator(sPath, reverse, sortByPath, bCloudInFullScan, fetchChanges, id, includFolders, pattern, attrFilter);
            }
         }
         return it;
      }
      finally
      {
         if (performDebug)
         {
            long end = System.nanoTime();
            long duration = end - start;
            System.out.println(sLogHead + "takes " + duration / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Load the segment pointed by the passed in parameters from BAK file and store in the given byte buffer.
    * 
    * @param iSegIndex The index of the segment needs to be loaded
    * @param iSegOffset The position from which the segment is to be loaded
    * @param iSegLength The length of the segment to be loaded
    * @param buffer The container in which the loaded segment is stored
    * @param bufferStartOffset The position in the buffer at which the segment is stored
    * @return SegmentLoadResult Object containing the number of loaded bytes
    */
   @Override
   public SegmentUploadResult uploadSegment(final SegmentInfo segInfo, final int iSegIndex, final int iSegOffset, final int iSegLength, final boolean checkCache, final byte[] buffer, final int bufferStartOffset,
                           SegmentUploadContext segSource, SegmentCache segCache) throws IOException
   {
      if (segInfo == null)
      {
         return new SegmentUploadResult();
      }

      if (eventDispatcher.isInterrupted())
      {
         throw new JobInterruptedException("[AbstractCachedCloudManager.loadSegmentData] has been interrupted");
      }
      CloudSourceInfoCache cache = null;
      if (segCache instanceof CloudSourceInfoCache)
      {
         cache = (CloudSourceInfoCache)segCache;
      }

      verifySegment(segInfo);

      try
      {
         // get the remote path
         final String baseRelativePath = segSource.getBasePath();
         final String sRelativePath = baseRelativePath + "/" + segInfo.getFilePath(iSegIndex);
         final String sCachedKey = segInfo.getBlockKey(iSegIndex);

         if (cache != null)
         {
            int iLoaded = cache.readData(buffer, bufferStartOffset, sCachedKey, iSegOffset, iSegLength);
            if (iLoaded > 0)
            {
               return new SegmentUploadResult(segInfo, iLoaded);
            }
         }

         int iTotalReadSize = 0;

         // full download
         byte[] data = new byte[67108864];

         int maxByteReadable = data.length;
         if (ConcatenatedStream.debugEnabled)
         {
            System.out.println("[AbstractCachedCloudManager.loadSegmentData] getInputStream = " + sRelativePath + "...");
         }

         InputStream is = this.openStream(sRelativePath);
         try
         {
            if (ConcatenatedStream.debugEnabled)
            {
               System.out.println("[AbstractCachedCloudManager.loadSegmentData] getInputStream = " + sRelativePath + "... finished");
            }

            int iRemainSpace = maxByteReadable;
            int iAvailableSize;

            while (true)
            {
               if (iRemainSpace > 0)
               {
                  if (eventDispatcher.isInterrupted())
                  {
                     throw new JobInterruptedException("[AbstractCachedCloudManager.loadSegmentData] has been interrupted");
                  }

                  iAvailableSize = is.read(data, iTotalReadSize, data.length - iTotalReadSize);

                  if (ConcatenatedStream.debugEnabled)
                  {
                     System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath);
                  }

                  if (iAvailableSize < 0)
                  {
                     break;
                  }
                  iTotalReadSize += iAvailableSize;
               }
               else
               {
                  break;
               }

               iRemainSpace = data.length - iTotalReadSize;
            }

            if (ConcatenatedStream.debugEnabled)
            {
               System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", download completed...");
            }
         }
         finally
         {
            is.close();
         }

         if (iTotalReadSize < (iSegOffset + iSegLength))
         {
            throw new IOException("BAK file is too small. BAK file size = " + iTotalReadSize + ", segment start offset = " + iSegOffset + ", segment end offset = " + (iSegOffset + iSegLength));
         }

         System.arraycopy(data, iSegOffset, buffer, bufferStartOffset, iSegLength);

         if (cache != null)
         {
            try
            {
               if (segSource.isRefreshRequired())
               {
                  cache.removeChunksWithPrefix(sCachedKey);
               }
               // add the 1M chunks to cache.
               if (ConcatenatedStream.debugEnabled)
               {
                  System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", save 1MB chunk to cache...");
               }

               int iOffset = 0;
               int chunkSize = 1048576;
               int iChunkNum = 0;
               while (iTotalReadSize > iOffset)
               {
                  byte[] temp = new byte[chunkSize];
                  int length = Math.min(iTotalReadSize - iOffset, chunkSize);
                  System.arraycopy(data, iOffset, temp, 0, length);
                  cache.addChunk(new CloudSourceInfoCache.CloudCachedSourceInfo(sCachedKey, iChunkNum, temp, length));
                  iChunkNum++;
                  iOffset += chunkSize;
               }
               if (ConcatenatedStream.debugEnabled)
               {
                  System.out.println("[AbstractCachedCloudManager.loadSegmentData] iTotalReadSize = " + iTotalReadSize + ", Relative Path = " + sRelativePath + ", save 1MB chunk to cache... finished");
               }
            }
            catch (IOException e)
            {
               final String msg = "Failed to insert 1M chunks to cache, sCachedKey: " + sCachedKey + ", iSegOffset: " + iSegOffset + ", iSegLength: " + iSegLength + ", sRelativePath: " + sRelativePath + ", iTotalReadSize: " + iTotalReadSize;
               throw new CloudException(msg, e);
            }
         }

         return new SegmentUploadResult(segInfo, iSegLength);
      }
      catch (Exception e)
      {
         throw new IOException("Failed to load segment data. Error=" + e.getMessage(), e);
      }
   }

   /**
    * The path an item has after a move of {@code from} to {@code to}, for the backup managers'
    * moveObject, which then check that path (nothing is moved here: the cache follows the source).
    * As M365OneDrivePersonalManager.rename (003 twin resolveTargetPath): a bare name renames the
    * item in its own folder, e.g. "/R/a/x" and "y" give "/R/a/y"; a path is the target as given.
    * The 007 GWS backup managers call it by this name.
    */
   public String resolveTarget(String from, String to)
   {
      if (to.indexOf('/') >= 0)
      {
         return to;
      }
      String parent = FileUtil.getParent(from);
      return parent == null || parent.isEmpty() ? to : parent + "/" + to;
   }

   public final boolean isShutdown()
   {
      return shutDown;
   }

   /**
    * Shutdown the cloud service and release all used resources
    */
   protected void closeAll()
   {
      shutdownInternal();
   }

   // Ews/ExchangeOnline's name of closeAll (each calls super's, then closes its own services)
   protected void shutdownInternal()
   {
      closeClients();
      super.shutdown();
   }

   // Ews's name of releaseClients
   public void closeClients()
   {
      releaseClients();
   }

   public void releaseClients()
   {
      if (clientMap != null)
      {
         for (String key : clientMap.keySet())
         {
            Client holder = clientMap.remove(key);
            synchronized (sharedClientLock)
            {
               SharedClient h = sharedClientHolders.get(key);
               h.refCount--;
               if (h.refCount == 0)
               {
                  sharedClientHolders.remove(key);
                  h.client.close();
               }
            }
         }
      }
   }

   @Override
   public synchronized void shutdown()
   {
      if (shutDown)
      {
         return;
      }
      try
      {
         if (false)
         {
            // lets the undeclared CloudException be caught below
            throw (CloudException)null;
         }
         closeCache();
         closeAll();
      }
      catch (CloudException e)
      {
         eventDispatcher.fireWarnEvent(e.getMessage());
      }
      finally
      {
         shutDown = true;
      }
   }

   public void closeCache()
   {
      clearCache();
   }

   // ExchangeOnline's name of closeCache
   public void clearCache()
   {
      if (fileCache != null)
      {
         fileCache.purge();
      }
   }

   private final Object clientLock = new Object();

   public Client getDefaultClient()
   {
      return getClient(false, true, false);
   }

   // Rps/S3Compatible/OneDrive's name of getClient(chunked, followRedirect, sslVerifyDisabled) (their getDefaultClient).
   protected Client createClient(boolean isChunkTransfer, boolean isFollowRedirect, boolean isSslVerifyDisabled)
   {
      return getClient(isChunkTransfer, isFollowRedirect, isSslVerifyDisabled);
   }

   @SneakyThrows
   public Client getClient(boolean isChunkTransfer, boolean isFollowRedirect, boolean isSslVerifyDisabled)
   {
      final String sIdent = "[AbstractCachedCloudManager.getClient] ";

      IAccessInfo accessInfo = getAccessInfo();
      if (accessInfo == null)
      {
         throw new CloudException(sIdent + "IAccessInfo cannot be null");
      }

      String clientKey = getClientKey(isChunkTransfer, isFollowRedirect, isSslVerifyDisabled, accessInfo);

      synchronized (clientLock)
      {
         Client client = clientMap.get(clientKey);
         if (client != null)
         {
            return client;

         }
         else
         {
            synchronized (sharedClientLock)
            {
               SharedClient holder = sharedClientHolders.get(clientKey);
               if (holder != null)
               {
                  holder.refCount++;
                  client = holder.client;
                  clientMap.put(clientKey, client); // just to save the client clientKey when closing
                  return client;

               }
               else
               {
                  client = createClient(isChunkTransfer, isFollowRedirect, isSslVerifyDisabled, accessInfo);
                  sharedClientHolders.put(clientKey, new SharedClient(client));
                  clientMap.put(clientKey, client); // just to save the client clientKey when closing
                  return client;

               }
            }
         }
      }
   }

   private String getClientKey(boolean isChunkTransfer, boolean isFollowRedirect, boolean isSslVerifyDisabled, IAccessInfo accessInfo)
   {
      String customMark = null;
      if (accessInfo instanceof CloudAccessInfo)
      {
         List<X509Certificate> certs = ((CloudAccessInfo)accessInfo).getCertificates();
         if (certs != null && !certs.isEmpty())
         {
            StringBuilder sb = new StringBuilder();
            for (X509Certificate cert : certs)
            {
               if (sb.length() > 0)
                  sb.append(",");
               sb.append(cert.hashCode());
            }
            customMark = sb.toString();
         }
      }
      if (customMark == null && accessInfo instanceof IAccessInfo.S3CompatibleCloud && ((IAccessInfo.S3CompatibleCloud)accessInfo).isTrustAll())
      {
         customMark = "TrustAll";
      }
      else if (accessInfo instanceof GcsAccessInfo)
      {
         customMark = "GCS";
      }

      return isChunkTransfer + "+" + isFollowRedirect + "+" + isSslVerifyDisabled + "+" + customMark + "+" + accessInfo.getProxyInfo();
   }

   @SneakyThrows
   private Client createClient(boolean isChunkTransfer, boolean isFollowRedirect, boolean isSslVerifyDisabled, IAccessInfo accessInfo)
   {
      final String sIdent = "[AbstractCachedCloudManager.getHttpClient] ";
      if (debug)
      {
         final String logPattern = "{0}" + sIdent + " Creating Jersey Client ...";
         final String log = MessageFormat.format("{0}" + sIdent + " Creating Jersey Client ...", DateUtil.currentTimestamp());
         System.out.println(log);
      }
      if (shutDown)
      {
         throw new CloudException(sIdent + " CloudManager has been shut down");
      }
      try
      {
         org.glassfish.jersey.client.JerseyClientBuilder jerseyClientBuilder = new org.glassfish.jersey.client.JerseyClientBuilder();
         jerseyClientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS).connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                           .register(MultiPartFeature.class).register(JacksonFeature.class);

         jerseyClientBuilder.register(EntityFilteringFeature.class);
         ClientConfig config = jerseyClientBuilder.getConfiguration();
         ProxyConfig cnf = accessInfo.getProxyInfo();
         if (cnf != null)
         {
            String proxyHost = cnf.getHost();
            String sProxyPort = cnf.getPort();
            int proxyPort;
            try
            {
               proxyPort = Integer.parseInt(sProxyPort);
            }
            catch (NumberFormatException ex)
            {
               throw new CloudException(sIdent + "Invalid sProxyPort='" + sProxyPort + "'", ex);
            }
            String proxyUser = cnf.getUsername();
            String proxyPass = cnf.getPassword();

            ProxyConnectionFactory factory = new ProxyConnectionFactory(proxyHost, proxyPort, proxyUser, proxyPass);
            HttpUrlConnectorProvider provider = new HttpUrlConnectorProvider();
            provider.connectionFactory(factory);
            config.connectorProvider(provider);
            System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
         }

         SSLContext sslContext = SSLContext.getInstance("TLS");
         List<X509Certificate> certs;
         if (accessInfo instanceof CloudAccessInfo)
         {
            certs = ((CloudAccessInfo)accessInfo).getCertificates();
         }
         else
         {
            certs = new ArrayList<X509Certificate>(1);
         }
         X509TrustManager trustManager = createTrustManager(certs);
         config.property("com.ixdaria.afc.cloud.RelaxedTrustManager", trustManager);
         sslContext.init(null, new X509TrustManager[] { trustManager }, secureRandom);
         jerseyClientBuilder.sslContext(sslContext);
         jerseyClientBuilder.hostnameVerifier(createHostnameVerifier(certs, isSslVerifyDisabled));
         if (isChunkTransfer)
         {
            config.property("jersey.config.client.request.entity.processing", RequestEntityProcessing.CHUNKED);
         }
         else
         {
            config.property("jersey.config.client.httpUrlConnector.useFixedLengthStreaming", Boolean.TRUE);
         }
         if (!isFollowRedirect)
         {
            config.property("jersey.config.client.followRedirects", Boolean.FALSE);
         }
         config.property("jersey.config.client.contentLength.buffer", 65536);
         config.property("jersey.config.client.request.expect.100.continue.processing", false);

         if (!ENABLE_HTTP_COMPLIANCE_VALIDATION)
         {
            config.property("jersey.config.client.suppressHttpComplianceValidation", true);
         }

         JerseyClient client = jerseyClientBuilder.build();
         client.property("jersey.config.client.httpUrlConnection.setMethodWorkaround", true);

         return client;
      }
      catch (NoSuchAlgorithmException e)
      {
         throw new CloudException(sIdent + "Unexpected NoSuchAlgorithmException", e);
      }
      catch (KeyManagementException e)
      {
         throw new CloudException(sIdent + "Unexpected KeyManagementException", e);
      }
   }

   protected X509TrustManager createTrustManager(List<X509Certificate> certs)
   {
      return new PinnedCertificateTrustManager(certs);
   }

   protected HostnameVerifier createHostnameVerifier(List<X509Certificate> certs, boolean bDisableSslVerifyDisabled) throws CloudException
   {
      try
      {
         if (false)
         {
            // lets the undeclared CertificateException be caught below
            throw (CertificateException)null;
         }
         HostnameVerifier hostnameVerifier = bDisableSslVerifyDisabled ? new CertificateHostnameVerifier(bDisableSslVerifyDisabled) : new CertificateHostnameVerifier(certs);
         return hostnameVerifier;
      }
      catch (CertificateException ex)
      {
         throw new CloudException(ex);
      }
   }

   @Override
   protected boolean recycleEntry(RecycleBin$Option option, String parentFolder, String filename, FileAttribute recycleBinAttr) throws CloudException
   {
      if (retentionControl == null)
      {
         return false;
      }

      FilePathValidator pathResolver = getPathResolver();

      if (pathResolver == null)
      {
         return super.recycleEntry(option, parentFolder, filename, recycleBinAttr);
      }
      String sRecyclePath = pathResolver.validate(parentFolder, filename);
      String sParentPath = FileUtil.getParent(sRecyclePath);
      if (sParentPath == null)
      {
         sParentPath = pathResolver.validatePath((String)null);
      }

      return super.recycleEntry(option, sParentPath, FileUtil.getName(sRecyclePath), recycleBinAttr);
   }

   @Override
   public boolean isRecycled(String parentFolder, String filename, FileAttribute oToDelete) throws CloudException
   {
      if (retentionControl == null)
      {
         return false;
      }

      FilePathValidator pathResolver = getPathResolver();

      if (pathResolver == null)
      {
         return super.isRecycled(parentFolder, filename, oToDelete);
      }

      String sDelPath = pathResolver.validate(parentFolder, filename);
      String sParentPath = FileUtil.getParent(sDelPath);
      if (sParentPath == null)
      {
         sParentPath = pathResolver.validatePath((String)null);
      }

      return super.isRecycled(sParentPath, FileUtil.getName(sDelPath), oToDelete);
   }

   protected CloudCacheRetryController createSegmentCache(boolean forced)
   {
      return null;
   }

   // The managers' names for the base's hooks (an @Override that matches nothing is the base's method under
   // another name -> alias here; each manager overrides the one name it uses, the base's own member reaches it).
   protected CloudCacheRetryController createSourceInfo(boolean forced)
   {
      return createSegmentCache(forced);
   }

   protected CloudCacheRetryController createRetryController(boolean forced)
   {
      return createSegmentCache(forced);
   }

   protected CloudCacheRetryController getCloudFileOperations(boolean forced)
   {
      return createSegmentCache(forced);
   }

   // ContactsManager's (GWS)
   protected CloudCacheRetryController createCacheController(boolean forced)
   {
      return createSegmentCache(forced);
   }

   // The managers' names for isReadOnly() where they build their segment cache (!name() && their own switch): GCS asks
   // isReadOnly; the others ask these (CloudErrorChecker adds its RETRY_DISABLED to isCacheDisabled).
   protected boolean isCacheDisabled()
   {
      return isReadOnly();
   }

   protected boolean isCacheBypassed()
   {
      return isReadOnly();
   }

   protected boolean isSilent()
   {
      return isReadOnly();
   }

   protected boolean isOffline()
   {
      return isReadOnly();
   }

   protected boolean isCaseIgnored()
   {
      return isReadOnly();
   }

   protected boolean isLocal()
   {
      return isReadOnly();
   }

   // Gws (its own createSegmentCache asks isOffline) and Rps (asks isCacheBypassed) name two more of the switch
   protected boolean isCacheEnabled()
   {
      return isReadOnly();
   }

   public boolean isOnline()
   {
      return isReadOnly();
   }

   public Client getClient()
   {
      return getDefaultClient();
   }

   protected boolean isDebugMode()
   {
      return false;
   }

   protected boolean isDebugEnabled()
   {
      return false;
   }

   protected boolean isTraceEnabled()
   {
      return false;
   }

   protected boolean isVerbose()
   {
      return false;
   }

   @Override
   protected boolean isDebug()
   {
      return isDebugMode() || isDebugEnabled() || isTraceEnabled() || isVerbose();
   }

   // The engine's isIgnorableError (the refused delete of the immutability check's test file) under the managers' names:
   // S3Compatible/GCS isAccessDenied (403 AccessDenied), Azure isPermissionMismatch (403), Backblaze isUnauthorized.
   protected boolean isAccessDenied(Throwable t)
   {
      return false;
   }

   protected boolean isPermissionMismatch(Throwable t)
   {
      return false;
   }

   protected boolean isUnauthorized(Throwable t)
   {
      return false;
   }

   @Override
   protected boolean isIgnorableError(Throwable t)
   {
      return isAccessDenied(t) || isPermissionMismatch(t) || isUnauthorized(t);
   }

   @Override
   protected boolean deleteDirectFromCloud(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      return deleteFromCloud(context, sName, nonBlocking);
   }

   protected boolean deleteFromCloud(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      return deleteEntry(context, sName, nonBlocking);
   }

   protected boolean deleteEntry(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      return deleteRemote(context, sName, nonBlocking);
   }

   protected boolean deleteRemote(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      return deleteStorageObject(context, sName, nonBlocking);
   }

   @SneakyThrows
   protected boolean deleteStorageObject(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      return deleteItem(context, sName, nonBlocking);
   }

   // Ews's name
   protected boolean deleteItem(Object context, String sName, boolean nonBlocking) throws Exception
   {
      return removeFromCloud(context, sName, nonBlocking);
   }

   // end of the chain: every cached manager overrides deleteDirectFromCloud or one of the names above (Ftp: removeFromCloud)
   protected boolean removeFromCloud(Object context, String sName, boolean nonBlocking) throws CloudException, RestClientException, com.ixdaria.afc.util.UtilException, com.renronor.exchange.ExchangeException, com.renronor.share.ServiceException
   {
      throw new UnsupportedOperationException("deleteDirectFromCloud");
   }

   // No cached manager resumes a partly written upload unless it says so (RpsManager answers true; Local, Exchange
   // and SharePoint answer false; the others never declare it).
   @Override
   public boolean isResumable()
   {
      return false;
   }

   /** The 007 managers' (OpenStack) path validator: the names are used as they are, with no path prefix. */
   public static class FileNameTranslator extends FilePathValidator
   {
      public FileNameTranslator(String name)
      {
         super(name);
      }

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
   }

   /**
    * The 007 managers' (OpenStack) attribute cache: a folder is listed through the manager's newIterator, the
    * arguments in the order the other engine caches hand them on (the two fixed flags true).
    */
   public static class FileAttributeCache<F extends FileAttribute, I extends FileAttributeIterator> extends CloudCache<F, I>
   {
      private final AbstractCachedCloudManager<F, I> manager;

      public FileAttributeCache(AbstractCachedCloudManager<F, I> manager, Class<F> attributeClass, boolean loadParentFolders)
      {
         super(manager, attributeClass, loadParentFolders);
         this.manager = manager;
      }

      @Override
      protected FileAttributeIterator<F, I> createIterator(String sPath, String sParentId, boolean bRecursive, boolean bIncludeFiles, boolean bIncludeFolders, String sFilter, FileListOption option)
      {
         return manager.newIterator(sParentId, bRecursive, bIncludeFiles, true, true, sPath, bIncludeFolders, sFilter, option);
      }
   }
}
