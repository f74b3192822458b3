/*
 * Exposes one Exchange Web Services mailbox, or its archive, as a path-based tree of folders and
 * items that can be listed, read, written, moved and deleted. The constructor rejects an empty
 * host, creates a session, then calls connect, which builds the client and service and binds a
 * well-known folder to learn the root folder id. Only after that does it create the shared
 * fileCache and the path converter. Paths are resolved through pathMapper and fileCache into
 * ExchangeAttribute entries, reads export items by id, and writes stream through a PipeBuffer into
 * UploadTask3 jobs on uploadExecutor or go out as one batch upload. Moves, creates and deletes
 * adjust the cached parent's child counts, or invalidate the parent listing when the cache cannot
 * be updated in place, and release stops the upload pool.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;

import com.ixdaria.ani.util.UtilException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import lombok.SneakyThrows;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Instances of this class manage an Exchange Web Services account
 */
public class EwsManager extends ResumableTarget implements ExchangeConstants2, Entity2
{

   // character replacements used in Exchange folder names
   public static final LinkedHashMap charReplacements = new LinkedHashMap(1 + failedVms.size());

   /**
    * Host name of the Exchange server, stored exactly as passed; the constructor places it in the
    * service URL.
    */
   private final String host;
   private final AccountInfo account;
   /**
    * Starts as the account's user name; getUsers may replace it with the mailbox address resolved
    * from the directory, so it cannot be final.
    */
   private String userName;
   /**
    * When non-null and non-empty, connect sets impersonation on the client and getUserName reports
    * this user instead of userName.
    */
   private final String impersonatedUser;
   /**
    * When non-null, the folder that connect binds is looked up in this mailbox rather than the
    * account's own one.
    */
   private final String sharedMailbox;
   /**
    * Selects the archive root, both for the folder bound in connect and for getRootFolder.
    */
   private final boolean archive;

   /**
    * Set by connect from the folder it binds; stays null when that lookup failed with a tolerated
    * error code, and getUsers treats null as missing permission to list mailboxes.
    */
   private String rootId = null;
   /**
    * Null until getUsers runs; true after a successful listing, false for delegated accounts and
    * for most failures.
    */
   private Boolean usersListed = null;
   /**
    * Server information from the lookup in connect, taken from the result on success or from the
    * ServiceResponseException on failure.
    */
   private ServerInfo rootInfo = null;

   /**
    * Assigned in connect; package-visible, so other classes in this package can use it directly.
    */
   EwsService service;

   ArchiveWriter listener;

   /**
    * Read once from configuration under the key BfsConstants.maxChunkSize and passed to EwsClient
    * as its timeout argument.
    */
   private final int timeout;
   /**
    * singleUser makes getUsers list with an empty name instead of the current user name; debugMode
    * is returned by isDebugMode and enables the extra checks and messages in delete, mkdirs and
    * fillInputStreams.
    */
   private final boolean singleUser, debugMode;
   private ExchangePathConverter pathConverter;
   /**
    * Shared, stateless sort order that listSorted applies to the user list.
    */
   private static final Comparator itemComparator = new NameComparator2();
   static final ThreadGroup threadGroup = new ThreadGroup("[EwsManager]");
   /**
    * Cached pool whose threads come from UploadThreadFactory given this manager; each
    * createOutputStream call adds one UploadTask3, so the pool grows with the number of concurrent
    * uploads until release shuts it down.
    */
   private final ExecutorService uploadExecutor = Executors
      .newCachedThreadPool(new UploadThreadFactory(this));

   /**
    * Runs once per class load: the entries of failedVms are copied first and the '/' mapping is
    * added after them, so in the LinkedHashMap iteration order '/' comes last unless failedVms
    * already held that key, in which case put replaces the value but keeps the old position.
    */
   static
   {
      charReplacements.putAll(failedVms);
      // Maps a slash, which would otherwise split a folder name into two path segments, to the
      // four characters pilcrow, 'f', 's', ';'.
      charReplacements.put('/', new String(new char[] {'\u00b6', 'f', 's', ';' }));
   }

   /**
    * Creates a new instance
    */
   public EwsManager(final String host, SslProvider sslProvider, final AccountInfo account,
      String impersonatedUser, String sharedMailbox, final boolean archive, final File home,
      final com.ixdaria.afc.util.ConcurrencyManager con, final ProgressListener2 log,
      final com.ixdaria.afc.io.BufferManager buffer, final boolean useSession, final boolean singleUserOnly,
      final ExchangeOAuthCredentials oaCredentials, final boolean debugMode)
      throws BackupException
   {
      // The base class is built first with an EmptyTarget named by the simple class name,
      // "EwsManager".
      super(home, con, log, buffer, new EmptyTarget(EwsManager.class.getSimpleName()));

      // Everything after super sits in one try, so any failure reaches the handlers below, which
      // call dispose before the exception leaves the constructor.
      try
      {
         // Both null and "" are rejected before any network access is attempted.
         if(host == null || "".equals(host))
            throw new BackupException("[EwsManager.<init>] sHost cannot be null.");

         // pathMapper is initialised with this manager before any path is normalised or joined by
         // the later steps.
         pathMapper
            .init(this);

         try
         {
            this.timeout =
               com.ixdaria.afc.util.ConfigUtils
                  .getInt(BfsConstants.maxChunkSize, false);
         }
         catch(UtilException e)
         {
            // ConfigUtils failures are wrapped, so the constructor only ever throws
            // BackupException.
            throw new BackupException(e);
         }
         this.host = host;
         this.account = account;
         this.userName = account.getUserName();

         this.impersonatedUser = impersonatedUser;
         this.sharedMailbox = sharedMailbox;

         this.archive = archive;
         this.singleUser = singleUserOnly;
         this.debugMode = debugMode;

         // The session object must exist before connect, because connect passes it to the
         // EwsService it creates.
         AliyunStore nodes = createSession(useSession);

         // MessageFormat puts the host in place of {0}, giving the HTTPS address of the
         // Exchange.asmx endpoint under /ews on that host.
         final String sServer = MessageFormat.format("https://{0}/ews/Exchange.asmx", host);
         connect(sServer, sslProvider, home, oaCredentials, nodes);
         if(debugInfo)
            System.out.println("Login successfully, Account ID: " + getUserName());

         // The cache is created only after connect has set rootId and service; this manager is
         // passed in both of its first two roles, with ExchangeAttribute as the entry type.
         this.fileCache = new CloudDirectCache(this, this, ExchangeAttribute.class);

         // Needs both the connected service and the root folder selected by the archive flag, so
         // it comes last.
         pathConverter = new ExchangePathConverter(service, getRootFolder());
      }
      catch(BackupException e)
      {
         // BackupException subclasses raised by connect, such as login or impersonation failures,
         // keep their own type after resources are released.
         dispose();

         throw e;
      }
      catch(Throwable e)
      {
         dispose();

         // The message names the impersonated user when one is set, otherwise the account user;
         // when that name is null the mailbox part is left out of the message.
         String user =
            (impersonatedUser == null || "".equals(impersonatedUser))? account.getUserName() : impersonatedUser;
         throw new BackupException("Failed to create EwsManager" + ((user != null)? " for mailbox \"" + user + "\"" : "") + ". Error=" + DebugMessages.getStackMessages(e, true), e);
      }
   }

   /**
    * Gets the name of the target host
    */
   public String getHost()
   {
      return host;
   }

   /**
    * Tries the StandardFolder constants first, matching on enum name; the POST category name
    * triggers a folder search under the root, and any other name gives null.
    */
   public Folder2 getFolderByName(String name) throws BackupException
   {
      for(StandardFolder next : StandardFolder.all())
         if(next.name().equals(name))
            return getStandardFolder(next);

      if(FolderCategory.POST.name().equals(name))
         try
         {
            // findFolders fills this list with the folders found under the root; only the first
            // entry is returned, or null when none were found.
            FolderList itemList = new HomepageFilterList(this);
            service.findFolders(itemList, getRootFolder(), defaultPropertySet);
            return (!itemList.isEmpty())? (Folder2) itemList.get(0) : null;
         }
         catch(BackupException e)
         {
            throw e;
         }
         catch(Throwable e)
         {
            throw new BackupException(e.getMessage(), e);
         }

      return null;
   }

   public Folder2 getStandardFolder(StandardFolder sFolder) throws BackupException
   {
      // When perform is set, the elapsed time is printed in milliseconds from the finally block,
      // whether the bind succeeded or threw.
      long start = perform ? System.nanoTime() : 0;
      try
      {
         return service.bindFolder(sFolder, defaultPropertySet);
      }
      catch(Throwable e)
      {
         throw new BackupException("[EwsManager.getStandardFolder] " + e.getMessage(), e);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   boolean isSingleUser()
   {
      return singleUser;
   }

   /**
    * Lombok's SneakyThrows lets the checked exceptions thrown below leave the method without a
    * throws clause.
    */
   @SneakyThrows
   private void connect(final String sURL, SslProvider sslProvider, final File home,
      final ExchangeOAuthCredentials oAuth2Credentials, final AliyunStore nodes)
   {
      try
      {
         String userName = getAccount().getUserName();
         HttpHost proxy = null;
         UsernamePasswordCredentials proxyCreds = null;

         ProxyConfig proxySet = getAccount().getProxySettings();
         if(proxySet != null)
         {
            // The proxy port is stored as a string and parsed here; a non-numeric value throws
            // NumberFormatException, which the last catch turns into MailboxConnectException.
            proxy =
               new HttpHost(proxySet.getHost(),
                  Integer.parseInt(proxySet.getPort()));
            // Proxy credentials are created only when a proxy user name is set; the password may
            // then be null.
            if(proxySet.getUsername() != null)
               proxyCreds = new UsernamePasswordCredentials(proxySet.getUsername(), proxySet.getPassword());
         }

         // OAuth accounts pass an empty password and authenticate through oAuth2Credentials
         // instead.
         EwsClient ewsClient =
            new EwsClient(sURL, userName, !getAccount().isOAuth() ? getAccount()
               .getPassword() : "", clientConfig, this.timeout, oAuth2Credentials, proxy, proxyCreds,
               clientMonitor);

         // The service is built around the client before setHome and setSslProvider are called on
         // that same client.
         this.service = new EwsService(ewsClient, nodes);

         ewsClient.setHome(home);
         ewsClient.setSslProvider(sslProvider);

         // Impersonation is set only for a non-empty user, matching the test used in getUserName.
         if(impersonatedUser != null && !"".equals(impersonatedUser))
            ewsClient
               .setImpersonation(new ImpersonatedUserId(impersonatedUser));

         try
         {
            // Binds the Inbox, or the archive root when archive is set, to learn the mailbox's
            // root folder id and server information.
            DistinguishedFolderId bind =
               new DistinguishedFolderId(StandardFolder.INBOX);

            if(archive)
               bind =
                  new DistinguishedFolderId(StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT);

            if(sharedMailbox != null)
               bind
                  .setMailbox(new Mailbox(sharedMailbox));
            FindResults findFolderResults = service.findFolder(bind, defaultPropertySet);

            // Only the first folder of the result is used.
            Folder2 mailbox = (Folder2) findFolderResults.getItems().get(0);

            // For an archive the bound folder is itself the root; for a normal mailbox the root is
            // the parent of the Inbox.
            this.rootId = (archive)? mailbox.getId().getUniqueId() : mailbox.getParentFolderId().getUniqueId();

            rootInfo = findFolderResults
               .getServerInfo();
         }
         catch(ServiceResponseException e)
         {
            // Server information is captured even when the lookup fails, so getRootInfo still has
            // a value.
            rootInfo = e.getServerInfo();

            String code = e.getErrorCode();
            // A denied impersonation always becomes ImpersonationDeniedException, whether or not
            // other error codes would apply.
            if("ErrorImpersonateUserDenied".equals(code))
            {
               throw new ImpersonationDeniedException(getAccount().getUserName(), impersonatedUser, e);
            }
            // With impersonation, any other error code is rethrown as is, to be wrapped by the
            // outer catch clauses below.
            if(impersonatedUser != null && !"".equals(impersonatedUser))
               throw e;

            // Error codes 401, 403 and 404 count as failed logins.
            if("401".equals(code) || "403".equals(code) || "404".equals(code))
               throw new LoginFailedException2(getAccount(), e);
            // These two codes are tolerated: connect returns normally and rootId stays null; every
            // other code becomes Office365CauseException.
            if("ErrorNonExistentMailbox".equals(code) || "ErrorInternalServerError".equals(code))
               ;
            else
               throw new Office365CauseException(e);
         }
      }
      catch(ImpersonationDeniedException e)
      {
         throw e;
      }
      catch(LoginFailedException2 e)
      {
         throw e;
      }
      catch(Office365CauseException e)
      {
         throw e;
      }
      catch(BackupException e)
      {
         // Any other BackupException is replaced by MailboxConnectException; only the original
         // cause, if there is one, is attached, not the BackupException itself.
         MailboxConnectException nume = new MailboxConnectException(getAccount(), impersonatedUser);
         Throwable t = e.getCause();
         if(t != null)
            nume.initCause(t);

         throw nume;
      }
      catch(Throwable e)
      {
         throw new MailboxConnectException(getAccount(), impersonatedUser, e);
      }
   }

   final String getUserName()
   {
      // An impersonated user takes precedence; otherwise userName, which getUsers may already have
      // replaced with a resolved address.
      return impersonatedUser == null || "".equals(impersonatedUser)? userName : impersonatedUser;
   }

   /**
    * Get this file system's listener
    */
   public ArchiveWriter getListener()
   {
      return listener;
   }

   /**
    * Sets this file system's listener to a new one
    */
   public void setListener(final ArchiveWriter listener)
   {
      this.listener = listener;
   }

   // lists the users matching the given name, sorted
   private List listSorted(String path) throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      // A null name is sent as ""; the returned list is sorted in place and handed back.
      List items = service.listUsers((path != null)? path : "").getItems();
      Collections.sort(items, itemComparator);
      return items;
   }

   /**
    * Returns the EWS service of this manager
    */
   public EwsService getService()
   {
      return service;
   }

   @Override
   protected String getRootFolderId()
   {
      return this.rootId;
   }

   protected ServerInfo getRootInfo()
   {
      return this.rootInfo;
   }

   @Override
   public boolean exists(final String sParent, final String sName) throws BackupException
   {
      // An empty parent with an empty name is the root and counts as existing without any server
      // lookup; null and "" are treated alike.
      if(sParent == null || sParent.equals(""))
         if(sName == null || sName.equals("")) // root folder
            return true;
      return super.exists(sParent, sName);
   }

   /**
    * SneakyThrows lets the BackupException thrown below leave this method, which declares no
    * checked exceptions.
    */
   @SneakyThrows
   protected ExchangeFolderIterator createFolderIterator(final String path,
      final boolean recursive, final boolean showTemporary, final boolean acceptDir,
      final boolean acceptMetaFile, final String regex, final boolean trackFileStatus,
      final String metafilePath, final FileListOption fileFilter)
   {
      if(debugInfo)
         System.out
            .println(DebugMessages.prefixWithCaller(path + " (" + regex + ")"));
      long start = perform ? System.nanoTime() : 0;
      try
      {
         Folder2 folder = null;
         // For the empty path the folder is bound from a ContentSource built from regex; every
         // other path must already have an entry in fileCache.
         if("".equals(path))
         {
            folder = service.bindFolder(new ContentSource(regex));
         }
         else
         {
            ExchangeAttribute file = (ExchangeAttribute) fileCache
               .get(path);
            if(file != null)
            {
               folder = file.getFolder();
            }
         }

         // A path missing from the cache gives a null folder and fails here; this exception is
         // then wrapped again by the catch below.
         if(folder == null)
         {
            String sError = "Failed to get Folder obj for creating itr, sPath:" + path;
            throw new BackupException(DebugMessages.prefixWithCaller(sError));
         }

         return new ExchangeFolderIterator(this, folder, path, acceptDir, acceptMetaFile,
            trackFileStatus, metafilePath);
      }
      catch(final Throwable e)
      {
         // Every failure, including the one above, is reported as a BackupException whose message
         // carries the path.
         final String sErrMsg = "Failed to list path: " + path + ". Error: " + e.toString();
         throw new BackupException(DebugMessages.prefixWithCaller(sErrMsg), e);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   public AccountInfo getAccount()
   {
      return account;
   }

   /**
    * Same as getInputStream, except that the caller supplies the cache and the attribute, so no
    * lookup or file check takes place.
    */
   public java.io.InputStream getInputStream2(CloudCache tracer,
      String directory, ExchangeAttribute file) throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;
      try
      {
         ExchangeEntry item = new ExchangeEntry(directory);
         item.setFileAttribute(file);

         List itemList = new ArrayList();
         itemList.add(item);
         // fillInputStreams sets the stream on the entry object inside the list; the entry is read
         // back from index 0 afterwards.
         fillInputStreams(tracer, itemList);

         item = (ExchangeEntry) itemList.get(0);
         return item.getInputStream(streamBuffer, tracker);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   // Return an input stream with which data bytes can be read from this
   // file.
   @Override
   public java.io.InputStream getInputStream(final String sParent, final String sName) throws BackupException
   {
      // Throws NonFatalCauseException when the path is not a file or has no valid attribute,
      // before any export is attempted.
      final ExchangeAttribute file = getFileAttribute8(sParent, sName);

      final String TargetFile = pathMapper.join(sParent, sName);
      if(debugInfo)
         System.out.println(DebugMessages.prefixWithCaller(TargetFile));

      ExchangeEntry item = new ExchangeEntry(TargetFile);
      item.setFileAttribute(file);

      final List itemList = new ArrayList();
      itemList.add(item);
      fillInputStreams(fileCache, itemList);

      item = (ExchangeEntry) itemList.get(0);
      return item.getInputStream(streamBuffer, tracker);
   }

   /**
    * Resolves a file's attribute in a fixed order: the file check, then fileCache, then
    * fetchFileAttribute as a fallback; the result must be valid and have an item id, since a null
    * item id marks a folder.
    */
   private ExchangeAttribute getFileAttribute8(String sParent, String sName)
      throws BackupException
   {

      // checkIsFile only runs the test when sParent is non-null, so a null parent skips this
      // check.
      checkIsFile(sParent, sName);

      final String sSource = pathMapper.join(sParent, sName);
      ExchangeAttribute file = (ExchangeAttribute) fileCache
         .get(sSource);

      if(file == null)
         file = (ExchangeAttribute) fetchFileAttribute(sParent, sSource);

      // Missing and invalid attributes are reported the same way, with a non-fatal exception that
      // callers can treat as a skip.
      if(file == null || !file.isValid())
      {
         String sError = "Failed to obtain FileAttribute, sPath: " + sSource + ". getInputStream() failed.";
         logWarning(DebugMessages.callerName(), sError);
         throw new NonFatalCauseException(DebugMessages.prefixWithCaller(sError));
      }

      // Folder attributes carry no item id, so a folder path is rejected here even when it is
      // valid.
      if(file.getItemId() == null)
      {
         String sError = "Target is not a file, path:" + sSource;
         logWarning(DebugMessages.callerName(), sError);
         throw new NonFatalCauseException(DebugMessages.prefixWithCaller(sError));
      }

      return file;

   }

   private void checkIsFile(String sParent, String sName) throws BackupException
   {
      // check if it is a file from directory cache
      if(sParent != null && !isFile(sParent, sName))
      {
         final String sError = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
         logWarning(DebugMessages.callerName(), sError);
         throw new NonFatalCauseException(DebugMessages.prefixWithCaller(sError));
      }
   }

   /**
    * Exports the items of the given entries and attaches the resulting input streams to them.
    */
   public void fillInputStreams(final CloudCache manager, final List metas)
      throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;
      final List wantedIds = new ArrayList(metas.size());
      final List wantedMetas = new ArrayList(metas.size());
      try
      {
         // With useOriginalIds, resolveItemIds first fills in missing attributes and may replace
         // them with refreshed ones, skipping or failing entries along the way.
         if(useOriginalIds)
            resolveItemIds(manager, metas);
         // wantedMetas and wantedIds are filled in step, so position i in each refers to the same
         // entry, for example metas A (skipped), B, C give ids [idB, idC] and entries [B, C].
         for(Iterator i = metas.iterator(); i.hasNext();)
         {
            final ExchangeEntry meta = (ExchangeEntry) i.next();
            if(meta.isSkipped() || meta.isFailed())
               continue;
            wantedMetas.add(meta);
            wantedIds.add(meta.getFileAttribute().getItemId());
         }
         // When nothing is left to export the method returns without calling the service.
         if(wantedIds.size() == 0)
            return;

         List list;
         try
         {
            list = service.exportItems(wantedIds);
         }
         catch(ServiceResponseException e)
         {
            // When the whole export call fails with ErrorItemNotFound, only the first wanted entry
            // is marked skipped and the method returns; the other entries keep their state and get
            // no stream.
            if("ErrorItemNotFound".equals(e.getErrorCode()))
            {
               final ExchangeEntry em = (ExchangeEntry) wantedMetas.get(0);

               em
                  .skip("Skipping item '" + em
                     .getFileAttribute().getDisplayName() + "' (" + em.getPath() + ") , because it was not found in the store" , isDebugMode());
               return;
            }

            throw e;
         }

         int idx = 0;
         // Responses are matched to entries by position, relying on exportItems returning one
         // response per id in request order.
         for(Iterator i = list.iterator(); i.hasNext(); idx++)
         {
            final ExportResponse response =
               (ExportResponse) i.next();
            final ExchangeEntry meta = (ExchangeEntry) wantedMetas.get(idx);
            final ResponseClass responseClass = response.getResult();
            if(responseClass == ResponseClass.ERROR)
            {
               final String code = response.getErrorCode().toString();
               final String msg =
                  "Cannot export item '" + meta.getFileAttribute().getDisplayName() + "(" + meta.getPath()
                     + ") ' , caused by : " + response.getMessage() + " ; Error code = " + code;

               // Errors that EwsErrors classifies as non-fatal, by code or by details, either skip
               // the entry (item not found) or fail it without debug detail; other errors fail it
               // with the debug flag.
               if(EwsErrors
                  .isNonFatal(code) || EwsErrors.isNonFatalDetail(response.getErrorDetails()))
               {
                  if("ERROR_ITEM_NOT_FOUND".equals(code))
                     meta
                        .skip("Skipping item '" + meta
                           .getFileAttribute().getDisplayName() + "' (" + meta.getPath() + ") , because it was not found in the store" , isDebugMode());
                  else
                     meta
                        .fail(msg);
               }
               else
                  meta
                     .fail(msg, isDebugMode());
            }
            else
            {
               try
               {
                  // A FileNotFoundException from getStream marks only this entry failed; the loop
                  // goes on with the next response.
                  meta.setInputStream(response.getStream());
               }
               catch(FileNotFoundException e)
               {
                  meta
                     .fail("Failed to getInputStream of file: " + meta
                        .getPath() + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")");
               }
            }
         }
      }
      catch(final Throwable e)
      {
         throw new BackupException("[EwsManager.mapInputStreamToMappers] " + e.getMessage(), e);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }
   
   /**
    * Uses the manager's own fileCache for the lookup.
    */
   public ExportExchangeItemsReader createBatch(List sources) throws BackupException
   {
      return createBatchFor(fileCache, sources);
   }

   /**
    * Unlike fillInputStreams, every entry is included whatever its state, using its export id; an
    * empty source list returns null, so callers must check for null before using the reader.
    */
   public ExportExchangeItemsReader createBatchFor(CloudCache cache, List sources)
      throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;
      final List wantedIds = new ArrayList(sources.size());
      try
      {
         if(useOriginalIds)
            resolveItemIds(cache, sources);
         
         // collect the export IDs of the entries
         for(Iterator i = sources.iterator(); i.hasNext();)
         {
            ExchangeEntry item = (ExchangeEntry) i.next();
            wantedIds.add(item.getExportId());
         }
         if(wantedIds.size() == 0)
            return null;
         
         return new ExportExchangeItemsReader(service, wantedIds);
      }
      catch(final Throwable e)
      {
         throw new BackupException("[EwsManager.mapInputStreamToMappers] " + e.getMessage(), e);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   /**
    * Resolves each entry's attribute, writes the original-id property on the items through
    * updateOriginalIds, fetches the updated items and replaces each matching entry's attribute in
    * the entry and in the cache.
    */
   private void resolveItemIds(CloudCache cache, final List metas)
      throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2,
      UnsupportedEncodingException
   {
      final HashMap idList = new HashMap();

      final List itemIds = new ArrayList();
      for(Iterator i = metas.iterator(); i.hasNext();)
      {
         final ExchangeEntry meta = (ExchangeEntry) i.next();

         // Entries without an attribute get one through getFileAttribute8; a non-fatal failure
         // skips the entry and any other BackupException fails it.
         if(meta.getFileAttribute() == null)
         {
            final ObsPath path = meta.getObsPath();
            final String sParent = path.getParent();
            final String sName = path.getName();
            try
            {
               final ExchangeAttribute file = getFileAttribute8(sParent, sName);
               meta.setFileAttribute(file); // cache in meta
            }
            catch(NonFatalCauseException e)
            {
               meta.skip("An item is skipped, reason = " + e.getMessage() , isDebugMode());
               continue;
            }
            catch(BackupException e)
            {
               meta
                  .fail(e.getMessage());
               continue;
            }
         }

         // Checked after the lookup, so entries skipped or failed just now or earlier are left out
         // of the update.
         if(meta.isDone())
            continue;
         final ItemEntryId itemId = meta.getEntryId();
         itemIds.add(itemId);
         // The map is keyed by entry id, so a duplicate id keeps only the later entry in idList
         // while itemIds lists the id twice.
         idList.put(itemId, meta);
      }

      if(itemIds.size() == 0)
         return;

      // Stores the item returned by each successful update on its entry through setItem.
      updateOriginalIds(idList, itemIds);

      final List responseMetas = new ArrayList();
      // Only entries whose update succeeded have an item, and only those with a non-null item id
      // are fetched again.
      for(Iterator i = idList.values().iterator(); i.hasNext();)
      {
         final ExchangeEntry meta = (ExchangeEntry) i.next();
         if(meta.getItem() != null)
         {
            ExportMetadata id =
               meta.getItem().getItemId();
            if(id != null)
               responseMetas.add(id);
         }
      }

      if(responseMetas.size() == 0)
         return;

      // Items already removed are dropped by fetchItems, so fewer items than ids may come back.
      final List items = fetchItems(responseMetas);
      for(Iterator i = items.iterator(); i.hasNext();)
      {
         final ExchangeItem item =
            (ExchangeItem) i.next();
         final String origId = getOriginalId(item);
         // Each fetched item is compared with every entry, matching its original-id value against
         // the unique id of the entry's current attribute; more than one entry can match the same
         // item.
         for(Iterator j = idList.values().iterator(); j.hasNext();)
         {
            final ExchangeEntry meta = (ExchangeEntry) j.next();
            if(origId.equals(meta.getFileAttribute().getItemId().getUniqueId()))
            {
               // The new attribute is built from the item stored on the entry by
               // updateOriginalIds; a separate copy goes into the cache under the entry's parent
               // path.
               ExchangeAttribute file = new ExchangeAttribute(meta.getItem());
               cache
                  .putChild(meta.getObsPath().getParent(), new ExchangeAttribute(file));
               meta.setFileAttribute(file);
            }
         }
      }

   }

   /**
    * Sets the original-id property on the given items and stores each returned item on its entry;
    * entries whose batch was stopped are retried by calling this method again with only their ids,
    * so [a, b, c] with b and c stopped leads to a second call with [b, c].
    */
   private void updateOriginalIds(HashMap idList, List entryIds)
      throws com.ixdaria.afc.util.ServiceLocalException, ServiceException2
   {
      // A null or empty list ends the call, including the recursion.
      if(entryIds == null || entryIds.size() == 0)
         return;

      final List responses;
      try
      {
         responses = service.setOriginalIds(entryIds);
      }
      catch(ServiceResponseException e)
      {
         // When the whole request fails, only the entry of the first id gets a warning and none of
         // the items are updated.
         final ExchangeEntry meta = (ExchangeEntry) idList.get(entryIds.get(0));
         meta
            .warn("Failed to updated original ID property for item '" + meta
               .getFileAttribute().getDisplayName() + "' at '" + meta.getPath() + "' , caused by " + e.getMessage());
         return;
      }

      final List failedUpdates = new ArrayList();
      // Responses and entryIds are matched by position.
      for(int i = 0; i < responses.size(); i++)
      {
         final ItemResponse response =
            (ItemResponse) responses.get(i);
         final ItemEntryId entryId = (ItemEntryId) entryIds.get(i);
         final ExchangeEntry meta = (ExchangeEntry) idList.get(entryId);
         final ResponseClass responseClass = response.getResult();
         // An ERROR result only adds a warning to the entry; the entry keeps its previous item,
         // which is null for entries collected in resolveItemIds, so they drop out of the later
         // fetch.
         if(responseClass == ResponseClass.ERROR)
         {
            meta
               .warn("Failed to updated original ID property for item '" + meta
                  .getFileAttribute().getDisplayName() + "' Caused by " + response.getMessage());
         }
         else
         {
            ResponseCode code = response.getErrorCode();
            if(ResponseCode.ERROR_BATCH_PROCESSING_STOPPED == code)
               failedUpdates.add(entryId);
            else
            {
               final List items = response.getItems();
               // Only the first item of a successful response is kept.
               final ExchangeItem item = (ExchangeItem) items.get(0);
               meta.setItem(item);
            }
         }
      }

      if(failedUpdates.size() > 0)
         updateOriginalIds(idList, failedUpdates);
      return;
   }

   /**
    * Reads every property of the given items; response i belongs to id i, and a not-found response
    * is logged through tracker and left out instead of failing the call.
    */
   private List fetchItems(List responseMetas)
      throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      List responses = service.getItems(responseMetas, allPropertiesFilter);
      final List itemList = new ArrayList();
      for(int i = 0; i < responses.size(); i++)
      {
         final ItemResponse response =
            (ItemResponse) responses.get(i);

         if(ResponseCode.ERROR_ITEM_NOT_FOUND == response.getErrorCode())
         {
            String id = ((ExportMetadata) responseMetas.get(i)).getUniqueId();
            tracker.warn("Cannot get item as it is removed already. ID=" + id);
         }
         else
         {
            // Any other response adds all the items it carries, so the result can be shorter or
            // longer than the id list.
            List<ExchangeItem> items = response.getItems();
            for(ExchangeItem item : items)
            {
               itemList.add(item);
            }
         }
      }
      return itemList;
   }

   /**
    * Uploads the pending items of the given list
    */

   public void uploadPendingItems(CloudCache cache, final List itemList, final Map hRootFolder)
      throws BackupException
   {
      final String Function = "EwsManager.uploadItems";

      // A null list is a no-op, but an empty list still reaches the service with no items.
      if(itemList == null)
         return;

      if(hRootFolder == null || hRootFolder.isEmpty())
         throw new IllegalArgumentException("EwsManager.uploadItemsmParentAttributes");

      long start = perform ? System.nanoTime() : 0;
      try
      {
         final List pendingList = new LinkedList();
         final Iterator k = itemList.iterator();
         while(k.hasNext())
         {
            final CachedUploadItem cachedItem = (CachedUploadItem) k.next();
            // The original list is left untouched; only pending items go into a separate list, in
            // their original order.
            if(cachedItem.getStatus() != UploadStatus.PENDING)
               continue;
            else
               pendingList.add(cachedItem);
         }
         List responses;
         try
         {
            responses =
               service
                  .uploadItems(pendingList, getHome(), getConcurrencyManager(), getBuffer());

            // if Pending list not the same size as the responses list
            if(pendingList.size() != responses.size())
            {
               throw new BackupException(
                  "EwsManager.uploadItemsPending upload items and response list sizes mismatch");
            }

            // returned items in same sequence as those sent in
            for(int i = 0; i < responses.size(); i++)
            {
               final CachedUploadItem cachedItem = (CachedUploadItem) pendingList.get(i);
               final UploadResponse response =
                  (UploadResponse) responses.get(i);
               final ResponseClass responseClass = response.getResult();
               final ResponseCode code = response.getErrorCode();
               // Success needs both a SUCCESS result and a NO_ERROR code; the parent listing is
               // then invalidated so the next listing shows the new item.
               if(responseClass == ResponseClass.SUCCESS && code == ResponseCode.NO_ERROR)
               {
                  cachedItem
                     .setUploaded();
                  cache
                     .invalidate(cachedItem.getParent());
               }
               else
               {
                  String msg = "Failed to upload item. " + code + ": " + response.getMessage();
                  // Non-fatal codes set the item to failed; all others set it to error.
                  if(EwsErrors
                     .isNonFatal(code.name()))
                     cachedItem
                        .setFailed(msg);
                  else
                     cachedItem
                        .setError(msg);
               }
            }
         }
         catch(final BackupException e)
         {
            throw e;
         }
         catch(final Throwable e)
         {
            throw new BackupException(e.getMessage(), e);
         }
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   /**
    * Get an output stream with which data bytes can be written into this file.
    * 
    * @param cache cache to update once the item is uploaded
    * @param sTargetDir parent directory of this file
    * @param file attribute of the parent folder
    * @param sName name of the file to create an OutputStream for
    * @param hierarchy folder hierarchy of the Exchange item
    */
   public synchronized OutputStream createOutputStream(CloudCache cache,
      final String sTargetDir, ExchangeAttribute file, final String sName,
      Hierarchy hierarchy) throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;
      try
      {
         // The parent attribute must be a valid folder; unlike getFileAttribute8, these failures
         // are fatal BackupExceptions.
         if(file == null || !file.isValid())
         {
            final String sError = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
            logWarning(DebugMessages.callerName(), sError);
            throw new BackupException(DebugMessages.prefixWithCaller(sError));
         }
         else if(file.getFileType() != FileType2.DIRECTORY)
         {
            final String sError = "Parent path is not a folder, display name: " + file.getDisplayName() + ", name: " + file.getName();
            throw new BackupException(DebugMessages.prefixWithCaller(sError));
         }

         // The caller writes into this pipe while UploadTask3 reads the other end on an executor
         // thread, so the caller gets the stream back before any data is sent.
         com.ixdaria.afc.io.PipeBuffer pbuf = new com.ixdaria.afc.io.PipeBuffer(true);
         uploadExecutor.execute(new UploadTask3(this, pbuf, file, sTargetDir, sName, cache, hierarchy));

         return pbuf;
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }

   }

   // Return an output stream with which data bytes can be set to this
   // file
   @Override
   public OutputStream getOutputStream(final String sParent, final String sName) throws BackupException
   {
      // Without a hierarchy, the new parent folders take default folder classes from mkdirs.
      return getOutputStream(sParent, sName, (Hierarchy) null);
   }

   /**
    * Get an output stream with which data bytes can be set to this file.
    * 
    * @param sParent parent directory of this file
    * @param sName name of the file to create an OutputStream for
    * @param hierarchy folder hierarchy of the Exchange item
    */
   public OutputStream getOutputStream(String sParent, final String sName, Hierarchy hierarchy)
      throws BackupException
   {
      if(debugInfo)
         System.out.println("EwsManger:" + hashCode() + "(" + this.getUserName() + ").getOutputStream"
            + sParent + "/" + sName);

      // Items cannot be created directly in the user root, so a null or empty parent is rejected
      // before any folder is created.
      if(sParent == null || sParent.equals(""))
      {
         String sError = "Fail to create Exchange items to user root folder, item name: " + sName;
         logWarning(DebugMessages.callerName(), sError);
         throw new BackupException(DebugMessages.prefixWithCaller(sError));
      }

      // Normalised first so the mkdirs call and the cache lookup below use the same key.
      sParent = pathMapper.normalize(sParent);

      final String TargetFile = pathMapper.join(sParent, sName);
      if(TargetFile == null || "".equals(TargetFile))
      {
         String sError = (TargetFile == null ? "null" : "empty") + " target file name";
         logWarning(DebugMessages.callerName(), sError);
         throw new BackupException(DebugMessages.prefixWithCaller(sError));
      }
      if(debugInfo)
         System.out.println(DebugMessages.prefixWithCaller(TargetFile));

      // create parent folders
      mkdirs(sParent, (hierarchy != null? hierarchy.getParent() : null));

      final ExchangeAttribute parent = (ExchangeAttribute) fileCache.get(sParent);

      // createOutputStream does the null, validity and folder checks on this cached parent.
      return createOutputStream(fileCache, sParent, parent, sName, hierarchy);
   }

   /**
    * Uploads a <code>List<CachedUploadItem></code>
    */
   public void uploadItems(final List itemList) throws BackupException
   {
      if(debugInfo)
         System.out.println("EwsManger:" + hashCode() + "(" + getUserName() + ").uploadItems");

      final Map hRootFolder = new HashMap();
      final Iterator i = itemList.iterator();
      while(i.hasNext())
      {
         final CachedUploadItem cachedItem = (CachedUploadItem) i.next();
         if(cachedItem.getStatus() != UploadStatus.PENDING)
            continue;

         final String sParent = cachedItem.getParent();
         final String sName = cachedItem.getName();
         Hierarchy hierarchy = cachedItem.getHierarchy();

         if(sParent == null || sParent.equals(""))
         {
            String sError = "Fail to create Exchange items to user root folder, item name: " + sName;
            logWarning(DebugMessages.callerName(), sError);
            cachedItem
               .setFailed(sError);
            continue;
         }

         String targetParentFolder = pathMapper.normalize(sParent);
         final String TargetFile = pathMapper.join(targetParentFolder, sName);

         if(TargetFile == null || "".equals(TargetFile))
         {
            String sError = (TargetFile == null ? "null" : "empty") + " target file name";
            logWarning(DebugMessages.callerName(), sError);
            cachedItem
               .setFailed(sError);
            continue;
         }

         if(debugInfo)
            System.out.println(DebugMessages.prefixWithCaller(TargetFile));

         // hRootFolder records parents that passed the check, so mkdirs runs once per distinct
         // normalised parent; three items under one folder cost one mkdirs call.
         if(hRootFolder.containsKey(targetParentFolder)) // already checked
            continue;

         // create folder
         try
         {
            mkdirs(targetParentFolder, (hierarchy != null? hierarchy.getParent() : null));
         }
         catch(BackupException e)
         {
            // A folder creation failure affects only this item; the others are still processed.
            cachedItem
               .setFailed("Failed to mkdirs. Reason=" + e.getMessage());

            continue;
         }

         final ExchangeAttribute parent = (ExchangeAttribute) fileCache
            .get(targetParentFolder);
         if(parent == null || !parent.isValid())
         {
            cachedItem
               .setFailed("Failed to get the File object from cache, sTargetDir=" + targetParentFolder);
            continue;
         }
         else if(parent.getFileType() != FileType2.DIRECTORY)
         {
            cachedItem
               .setFailed("Parent path is not a folder, display name: " + parent.getDisplayName() + ", name: " + parent.getName());
            continue;
         }
         else
            hRootFolder.put(targetParentFolder, parent);
      }

      // If no parent passed, nothing is uploaded and the failed items keep their status.
      if(!hRootFolder.isEmpty())
         uploadPendingItems(fileCache, itemList, hRootFolder);
   }

   @Override
   public boolean mkdirs(final String folder) throws BackupException
   {
      // No hierarchy, so new folders get the default classes chosen in mkdirs.
      return mkdirs(folder, (Hierarchy) null);
   }

   // Make folder structure if necessary.
   public boolean mkdirs(String sDir, Hierarchy hierarchy) throws BackupException
   {
      final String Function = "EwsManager.mkdirs";
      final String Prefix = "[" + Function + "] ";
      if(debugInfo)
         System.out.println(Prefix + sDir);
      long start = perform ? System.nanoTime() : 0;

      boolean bCached = false;
      boolean bNewDir = false;

      if(sDir == null)
      {
         String errMsg = "Directory cannot be null.";
         logWarning(Function, errMsg);
         throw new BackupException(Prefix + errMsg);
      }

      // The empty path is the mailbox root, which always exists.
      if("".equals(sDir))
         return true;// exist
      final String sRoot = getSeparator();

      String sFolder = pathMapper.normalize(sDir);

      if(sFolder == null)
         sFolder = "";

      // Removes a single trailing separator; the substring assumes the separator is one character
      // long.
      if(sFolder.endsWith(sRoot))
         sFolder = sFolder.substring(0, sFolder.length() - 1);

      String sParent = com.ixdaria.afc.util.PathUtils.getParent(sFolder);
      final String sName = com.ixdaria.afc.util.PathUtils.getName(sFolder);
      // A top-level folder has no parent, so "" is used and the folder is created under the root.
      if(sParent == null)
         sParent = "";
      try
      {
         // An existing folder stops the recursion at once, so ancestors are only created when
         // needed.
         if(exists(sParent, sName))
            return false;

         // Each level passes the hierarchy's parent node, so every ancestor takes its own folder
         // class.
         mkdirs(sParent, (hierarchy != null? hierarchy.getParent() : null));

         ExchangeAttribute parent = null;
         ContentSource root = null;
         if(!sParent.equals(""))
         {
            // get folder object
            parent = (ExchangeAttribute) fileCache
               .get(sParent);

            // After the recursive call the parent should be cached; a missing, invalid or
            // non-folder parent aborts.
            if(parent != null && parent.isValid())
            {
               if(parent.getFileType() != FileType2.DIRECTORY)
               {
                  throw new BackupException(Prefix + "Parent path is not directory, path: "
                     + sParent);
               }
               else
                  root = parent.getFolderId();
            }
            else
            {
               throw new BackupException(Prefix + "Abnormal parent path not exists: " + sParent);
            }
         }

         // Names reach this method encoded with charReplacements; decodeName with the same table
         // gives the display name used in Exchange.
         final String decodedName = decodeFolderName(sName);
         if(isDebugMode())
            if(decodedName != null && !decodedName.equals(sName))
            {
               String msg = "Folder name: \"" + sName + "\" has been decoded to \""
                  + decodedName + "\"";
               System.out.println(Prefix + msg);
            }
         String className = (hierarchy != null? hierarchy.getFolderClass() : null);
         // An empty folder class is treated as absent.
         if("".equals(className))
            className = null;

         final boolean isNote = hierarchy != null && hierarchy.hasFolderClass();

         if(tracker != null)
            tracker.creatingFolder(sFolder);

         ContentSource folder;
         // Top-level folders use the hierarchy's class or "IPF.Note"; nested folders use the
         // hierarchy's class or inherit the parent's class.
         if(root == null)
            folder = service.createFolder(new Folder2(decodedName, (isNote? className : "IPF.Note" )), getRootFolder());
         else
         {
            folder = service.createFolder(new Folder2(decodedName, (isNote? className : parent.getFolderClass())), root);

            // Keeps the cached parent's child count correct without reloading it from the server.
            parent.incrementFolderCount();
         }

         // Set as soon as the server has created the folder, so the finally block can invalidate
         // the parent when caching fails.
         bNewDir = true;

         // The create call returns only an id; binding loads the properties needed for the cache
         // entry.
         Folder2 folderObj = service.bindFolder(folder, defaultPropertySet);
         parent = new ExchangeAttribute(folderObj);
         bCached = fileCache
            .cacheChild(sParent, parent, true);
         return true;
      }
      catch(ServiceResponseException e)
      {
         // A folder that already exists on the server returns false, and since nothing was cached
         // the finally block invalidates the parent so the next listing picks the folder up.
         if("ErrorFolderExists".equals(e.getErrorCode()))
         {
            bNewDir = true;
            logError(Function, "Folder exists :" + sDir, e);
            return false;
         }
         String errMsg = "Failed to mkdirs: " + sDir + ", response code: " + e.getErrorCode();
         logError(Function, errMsg, e);
         throw new BackupException(Prefix + errMsg, e);
      }
      catch(final Throwable e)
      {
         String errMsg =
            "Failed to mkdirs, path: " + sDir + ", (" + e.getClass().getSimpleName() + ": "
               + e.getMessage() + ")";
         logError(Function, errMsg, e);
         throw new BackupException(Prefix + errMsg, e);
      }
      finally
      {
         // A folder created but not cached leaves the parent listing stale, so it is invalidated.
         if(!bCached && bNewDir)
            fileCache
               .invalidate(sParent);

         if(perform)
         {
            long end = System.nanoTime();
            long diff = end - start;
            System.out.println(Prefix + "takes " + diff / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Updates a folder's properties
    * 
    * @param folder
    * @param properties
    */
   public void updateFolderProperties(ContentSource folder, String properties)
      throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2, UnsupportedEncodingException,
      XMLStreamException
   {
      if(folder == null || properties == null || "".equals(properties))
         return;

      XmlPropertyValue folderProperties = null;

      ByteArrayInputStream byteIn = null;
      XMLStreamReader reader = null;
      try
      {
         byteIn = new ByteArrayInputStream(properties.getBytes("UTF-8"));
         XMLInputFactory inFact = XMLInputFactory.newInstance();
         // DOCTYPE declarations and external entity references in the supplied text are not
         // processed.
         inFact.setProperty(XMLInputFactory.SUPPORT_DTD, false);
         inFact.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
         reader = inFact.createXMLStreamReader(byteIn);
         // XmlPropertyValue reads from the reader here, before the finally block closes the reader
         // and the byte stream.
         folderProperties = new XmlPropertyValue(reader);
      }
      finally
      {
         if(reader != null)
            try
            {
               reader.close();
            }
            catch(XMLStreamException xe)
            {}

         if(byteIn != null)
            try
            {
               byteIn.close();
            }
            catch(IOException ie)
            {}

      }

      PropertyValue property =
         new PropertyValue(FolderSchema.FOLDER_PROPERTIES, folderProperties);

      service.updateFolder(folder, Collections.singletonList(property));
   }

   // Moves a file or folder to a new parent folder.
   @Override
   public boolean renameTo(final String sFromParent, final String sFromName, final String sToParent,
      final String sToName) throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;

      final String Function = "EwsManager.renameTo";
      final String Prefix = "[" + Function + "] ";
      if(debugInfo)
         System.out.println(Prefix + "from " + getPath(sFromParent, sFromName) + " to " + getPath(sToParent, sToName));

      boolean bNeedFlush = false;
      boolean bDiskSpaceCountAdjusted = false;

      String sFromPath = pathMapper.normalize(sFromParent);
      String sFromFile = pathMapper.join(sFromParent, sFromName);
      String sToPath = pathMapper.normalize(sToParent);
      String sToFile = pathMapper.join(sToParent, sToName);

      if(sFromPath == null)
         sFromPath = "";
      if(sToPath == null)
         sToPath = "";
      // same file, no need to move
      if(sToFile.equals(sFromFile))
      {
         final String errMsg = "No need to move as \"ToPath\" is the same as \"FromPath\"";
         logWarning(Function, errMsg);
         return true;
      }

      try
      {

         RemoteFile fileFrom =
            getFileAttribute(sFromFile);

         if(fileFrom == null)
         {
            String errMsg = "Source path return null in getFileAttribute()";
            logWarning(Function, errMsg);
            return false;
         }
         // Folders with children are refused; this returns false, not an exception.
         if(fileFrom.getFileType() != FileType2.FILE && hasChildren(sFromFile))
         {
            String errMsg = "Source path is a non-empty directory: " + sFromFile;
            logWarning(Function, errMsg);
            return false;
         }

         // create the to-parent folder if it does not exist
         if(sToPath != null && !sToPath.equals("") && !pathExists(sToPath))
         {
            mkdirs(sToPath);
         }
         else if(pathExists(sToFile))
         {
            // target item exists
            String errMsg = "Target already exists, path: " + sToFile;
            logWarning(Function, errMsg);
            return false;
         }

         // From here on any failure must invalidate both parents, because the source entry is
         // removed from the cache next.
         bNeedFlush = true;
         ExchangeAttribute parent = null;
         fileCache.remove(sFromParent, sFromName);

         parent = (ExchangeAttribute) fileCache
            .get(sToPath);

         if(parent == null || !parent.isValid())
         {
            String errMsg = "fail to obtain instance of ExchangeAttribute, path: " + sToPath;
            logWarning(Function, errMsg);
            String Message = Prefix + errMsg;
            throw new BackupException(Message);
         }

         parent.getFileId();

         ContentSource root = parent.getFolderId();

         if(!(fileFrom instanceof ExchangeAttribute))
            throw new BackupException("No instanceof ExchangeAttribute");

         ExchangeAttribute source = (ExchangeAttribute) fileFrom;
         ExchangeAttribute child = null;

         ExchangeAttribute fileFromParent =
            (ExchangeAttribute) fileCache
               .get(sFromPath);

         // Folders and items use different move calls and different child counters on the source
         // and target parents.
         if(source.getFileType() == FileType2.DIRECTORY)
         {
            ContentSource oldFolder = source.getFolderId();

            // move
            final ContentSource newFolderId = service.moveFolder(oldFolder, root);

            parent.incrementFolderCount();

            // The moved folder is only re-bound and cached when the source parent is in the cache;
            // otherwise child stays null and the method returns false.
            if(fileFromParent != null)
            {
               fileFromParent.decrementFolderCount();
               Folder2 folder = service.bindFolder(newFolderId, defaultPropertySet);
               child = new ExchangeAttribute(folder);
            }
         }
         else
         {
            final ExportMetadata oldItem = source.getItemId();
            final ItemResponse newItem =
               service.moveItem(oldItem, root);

            parent.incrementItemCount();

            if(fileFromParent != null)
            {
               fileFromParent.decrementItemCount();
               final List items = newItem.getItems();
               // A move must return exactly one item; any other count aborts with a
               // BackupException.
               if(items.size() != 1)
                  throw new BackupException("[EwsManager.renameTo]");

               ExchangeItem item = (ExchangeItem) items.get(0);
               child = new ExchangeAttribute(item);
            }
         }

         if(child != null)
         {
            // With the moved entry cached under the target parent, no invalidation is needed.
            fileCache.putChild(sToParent, child);
            bNeedFlush = false;
         }
         else
         {
            String errMsg = "This request has not been renamed, sFromPath: " + sFromFile + ", sToPath: " + sToFile;
            logWarning(Function, errMsg);
         }

         return (child != null);
      }
      catch(final ServiceResponseException e)
      {
         String errMsg =
            "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
         logError(Function, errMsg, e);
         String Message = Prefix + errMsg + ", error message: " + e.getMessage() + ", response code: " + e.getErrorCode();
         throw new BackupException(Message, e);
      }
      catch(final Throwable e)
      {
         String errMsg =
            "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
         logError(Function, errMsg, e);
         String Message = Prefix + errMsg;
         throw new BackupException(Message, e);
      }
      finally
      {
         // Runs after any failure following the cache removal, and after a move that produced no
         // entry; the target parent is invalidated only when it differs from the source parent.
         if(bNeedFlush)
         {
            fileCache
               .invalidate(sFromPath);
            if(!sToPath.equals(sFromPath))
               fileCache
                  .invalidate(sToPath);
         }
         if(perform)
         {
            long end = System.nanoTime();
            long diff = end - start;
            System.out.println("[" + Function + "] takes " + diff / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * SneakyThrows lets the BackupExceptions thrown below leave this method even though it declares
    * none.
    */
   @Override
   @SneakyThrows
   public boolean delete(ErrorInfo errorCode, final String sParent, final String sName, FileType2 fileType)
   {
      long start = perform ? System.nanoTime() : 0;

      final String Function = "EwsManager.delete";
      final String Prefix = "[" + Function + "] ";
      final String sRoot = getSeparator();

      String sPath = pathMapper.normalize(sParent);
      final String sFile = pathMapper.join(sPath, sName);

      if(sPath == null)
         sPath = "";
      if(debugInfo)
         System.out.println(Prefix + sFile);

      // A null joined path, an empty one or the bare separator would target the root, so each
      // throws.
      if(sFile == null)
      {
         String sError = " null file name.";
         logWarning(Function, sError);

         throw new BackupException(Prefix + sError);
      }
      else if("".equals(sFile) || sRoot.equals(sFile))
      {
         String sError = " empty source file name, " + sName;
         logWarning(Function, sError);
         throw new BackupException(Prefix + sError);
      }

      try
      {

         // A missing target returns false instead of throwing.
         if(!exists(sParent, sName))
         {
            logWarning(Function, "Target path does not exists [" + sFile + "]");
            return false;
         }

         tracker
            .deleting(sFile);

         // check if delete folder already exist in cache
         ExchangeAttribute file = (ExchangeAttribute) fileCache
            .get(sFile);

         ExchangeAttribute parent = null;

         // The target must have a valid cache entry; otherwise the deletion is reported to tracker
         // as failed and a BackupException is thrown.
         if(file != null && file.isValid())
         {
            parent =
               (ExchangeAttribute) fileCache
                  .get(sPath);
         }
         else
         {
            tracker
               .deleteFailed(sFile);
            String sError = "Abnormal failure in getting record from cache, path: " + sFile;
            logWarning(Function, sError);
            String Message = Prefix + sError;
            throw new BackupException(Message);
         }

         if(file.getFileType() != FileType2.DIRECTORY)
         {
            file.getFileId();
            // Debug-only check that the cached parent id of the file matches the parent folder's
            // id, or rootId at the top level; a mismatch is printed, not thrown.
            if(isDebugMode())
            {
               Object parentId = null;
               if(!sPath.equals(""))
               {
                  final ExchangeAttribute parentFolder = (ExchangeAttribute) fileCache
                     .get(sPath);
                  parentId = parentFolder.getFileId();
               }
               else
                  parentId = rootId;

               if(!file.getParentId().equals(parentId))
               {
                  String msg =
                     "Mismatch parent ID, File ID of cache of parent " + sPath + ": " + parentId + ", parent file ID record in cache of path " + sFile
                        + ": " + file
                           .getParentId();
                  System.out.println(Prefix + msg);
               }
            }

            boolean bCached = false;
            boolean rtn =false;
            try
            {

               final ExportMetadata id = file.getItemId();

               // The boolean from deleteEntry decides in the finally block whether the file is
               // removed from the cached parent or the parent listing is invalidated.
               bCached = deleteEntry(id, sFile, false);
               if(parent != null)
                  parent
                     .decrementItemCount();
               else
                  logWarning(Function, "Failed to get parent's FileAttribute from cache for path: " + sPath + ". Skipped decrementCount()");
               rtn = true;
            }
            catch(ServiceResponseException e)
            {
               tracker
                  .deleteFailed(sFile);
               String sMsg =
                  "failed in delete file, path: " + sFile + ", error message: " + e.getMessage() + ", response code: " + e.getErrorCode();
               logError(Function, sMsg, e);
               String Message = Prefix + sMsg;
               throw new BackupException(Message, e);
            }
            catch(final Throwable e)
            {
               tracker
                  .deleteFailed(sFile);
               String sMsg =
                  "failed in delete file, path: " + sFile + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
               logError(Function, sMsg, e);
               String Message = Prefix + sMsg;
               throw new BackupException(Message, e);
            }
            finally
            {
               // Runs on success and failure alike, so the cache never keeps a stale entry for
               // this path.
               if(bCached)
                  fileCache.removeFile(sPath, file);
               else
                  fileCache
                     .invalidate(sPath);
            }
            return rtn;
         }
         else
         {
            file.getFileId();

            if(isDebugMode())
            {
               Object parentId = null;
               if(!sPath.equals(""))
               {
                  final ExchangeAttribute parentFolder = (ExchangeAttribute) fileCache
                     .get(sPath);
                  parentId = parentFolder.getFileId();
               }
               else
                  parentId = rootId;

               if(!file.getParentId().equals(parentId))
               {
                  String msg =
                     "Mismatch parent ID, File ID of cache of parent " + sPath + ": " + parentId + ", parent file ID record in cache of path " + sFile
                        + ": " + file
                           .getParentId();
                  System.out.println(Prefix + msg);
               }
            }

            boolean bCached = false;
            boolean rtn =false;
            try
            {
               // only empty folders are deleted
               if(file.getChildCount() <= 0)
               {

                  final ContentSource folder = file.getFolderId();
                  bCached = deleteEntry(folder, sFile, true);
                  if(parent != null)
                     parent
                        .decrementSubfolderCount();
                  else
                     logWarning(Function, "Failed to get parent's FileAttribute from cache for path: " + sPath + ". Skipped decrementCount()");
                  rtn= true;
               }
            }
            catch(ServiceResponseException e)
            {
               tracker
                  .deleteFailed(sFile);
               String sMsg =
                  "failed in delete directory, path: " + sFile + ", error message: " + e.getMessage() + ", response code: " + e.getErrorCode();
               logError(Function, sMsg, e);
               String Message = Prefix + sMsg;
               throw new BackupException(Message, e);
            }
            catch(final Throwable e)
            {
               tracker
                  .deleteFailed(sFile);
               String sMsg = "Failed to delete directory, sPath: " + sFile + ", sFileId: " + file.getFileId();
               logError(Function, sMsg, e);
               String Message =
                  Prefix + sMsg + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
               throw new BackupException(Message, e);
            }
            finally
            {
               if(bCached)
                  fileCache.removeFile(sPath, file);
               else
                  fileCache
                     .invalidate(sPath);
            }
            return rtn;

         }

      }
      finally
      {
         if(perform)
         {
            long end = System.nanoTime();
            long diff = end - start;
            System.out.println("[" + Function + "] takes " + diff / 1000000 + "ms to complete.");
         }
      }
   }

   /**
    * Looks only in fileCache; an uncached path returns false without contacting the server.
    */
   @Override
   public boolean deleteByPath(String path, boolean removeDir) throws com.ixdaria.afc.util.ServiceLocalException, ServiceRequestException, ServiceResponseException, ServiceException2, BackupException
   {
      ExchangeAttribute file = fileCache != null? (ExchangeAttribute) fileCache
         .get(path) : null;
      if(file == null)
         return false;

      boolean isDir = file.getFileType().isDirectory();
      // A folder is deleted by folder id, an item by item id.
      return deleteEntry(isDir? file.getFolderId() : file.getItemId(), path, isDir);
   }

   @Override
   protected boolean deleteById(Object id, String sPath, boolean isDir) throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      // Hard delete removes the object permanently instead of moving it to Deleted Items; an id of
      // any other type returns false.
      if(id instanceof ContentSource)
      {
         service.deleteFolder((ContentSource) id, DeleteMode.HARD_DELETE);
         return true;
      }
      if(id instanceof ExportMetadata)
      {
         service.deleteItem((ExportMetadata) id, DeleteMode.HARD_DELETE);
         return true;
      }
      return false;
   }

   /**
    * Not supported; only logs the path in debug mode.
    * 
    * @param time UTC time
    */
   @Override
   public synchronized void setLastModified(final String sParent, final String sName, final long time)
   {
      final String Function = "EwsManager.setLastModified";
      final String Prefix = "[" + Function + "] ";

      if(isDebugMode())
         logWarning(Function, "Do nothing, path: " + getPath(sParent, sName));
   }

   /**
    * Returns the mailboxes this account may back up and records the outcome in usersListed;
    * delegated accounts and accounts that may not list users get a single entry for their own
    * name.
    */
   public java.util.List getUsers() throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;
      // Delegated accounts are not listed at all; the list holds only userName.
      if(isDelegated())
      {
         usersListed = false;
         return Arrays.asList(new NamedItem2[] {new NamedItem2(userName) });
      }

      LoginPolicy policy = account
         .getListUsersPolicy();
      try
      {
         // In single-user mode, or when the account's listing policy is DENY, the name sent is "";
         // otherwise the current user name, the impersonated one when set, is used.
         List list = listSorted((singleUser || (policy == LoginPolicy.DENY))? "" : getUserName());

         usersListed = true;

         return list;
      }
      catch(ServiceResponseException e)
      {

         usersListed = false;

         // Only ErrorAccessDenied has a fallback; every other service error becomes
         // BackupException.
         if(!"ErrorAccessDenied".equals(e.getErrorCode()))
         {
            throw new BackupException(DebugMessages.prefixWithCaller("Failed to getUsers: " + e
               .getMessage()), e);
         }
         else
         {
            // rootId is null when connect tolerated a mailbox error, so the account has no usable
            // mailbox and the message asks for the Mailbox Search role.
            if(rootId == null)
            {
               throw new BackupException(DebugMessages.prefixWithCaller("User \"" + userName + "\" does not have permissions to list mailbox. Please assign \"Mailbox Search\" role to this user. Message from Microsoft 365: " + e
                  .getMessage()), e);
            }

            // Under an ALLOW policy a denied listing is an error, since listing was required.
            if(policy == LoginPolicy.ALLOW)
            {
               throw new ListUsersException("ListAllUsersStatus=ALLOW but fail to list users", e);
            }

            // Otherwise the user name is resolved in Active Directory, and when the first match
            // has a non-empty mailbox address that address replaces userName for this manager.
            List list = resolveNames(userName, false, SearchScope.ACTIVE_DIRECTORY);
            if(list.isEmpty() == false)
            {
               ResolvedName aBook =
                  (ResolvedName) list.get(0);
               String sam = aBook.getMailbox().getAddress();

               if(sam != null && !"".equals(sam))
               {
                  userName = sam;
               }
            }

            String displayName = userName;
            return Arrays.asList(new NamedItem2[] {new NamedItem2(displayName) });
         }
      }
      catch(final Throwable e)
      {
         // A failure caused by cancellation leaves usersListed as it was; every other failure sets
         // it to false.
         if(!CloudManager
            .isCausedBy(e, new Class[] {com.ixdaria.afc.util.CancelException.class }))
            usersListed = false;

         throw new BackupException(DebugMessages.prefixWithCaller("Failed to getUsers: " + e
            .getMessage()), e);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   /**
    * Local accounts are never delegated; other accounts are delegated when a user name is set and
    * Office365Manager reports a personal account for it, given the domain and proxy settings.
    */
   public boolean isDelegated() throws ConnectionException
   {
      if(this
         .account instanceof LocalAccountInfo)
      {
         return false;
      }
      else
         return (userName != null)
            && Office365Manager.isPersonalAccount(userName, account.getDomain(), account.getProxySettings());
   }

   public Folder2 getPublicFolderRoot() throws BackupException
   {
      long start = perform ? System.nanoTime() : 0;
      try
      {
         final Folder2 root =
            service.bindFolder(StandardFolder.PUBLIC_FOLDERS_ROOT, this.defaultPropertySet);
         return root;
      }
      catch(ServiceResponseException e)
      {
         final String msg = "Failed to getPublicFolderRoot: " + e.getMessage();
         // Three codes that indicate no reachable public folders are raised as
         // Office365WrappedException with the code in the message; any other service error becomes
         // a plain BackupException.
         if(!"ErrorItemNotFound".equals(e.getErrorCode()) &&
            !"ErrorNoPublicFolderReplicaAvailable".equals(e.getErrorCode()) &&
            !"ErrorConnectionFailed".equals(e.getErrorCode()))
            throw new BackupException(DebugMessages.prefixWithCaller(msg), e);
         else
         {
            throw new Office365WrappedException(DebugMessages.prefixWithCaller(msg + "; response code: " + e.getErrorCode()), e);
         }
      }
      catch(final Throwable e)
      {
         throw new BackupException(DebugMessages.prefixWithCaller("Failed to getPublicFolderRoot: " + e.getMessage()), e);
      }
      finally
      {
         if(perform)
            System.out.println("[" + DebugMessages.callerName() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
   }

   public ExchangeItem getItem(ExportMetadata id) throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      return getItemWithPolicy(id, (PropertySet) null);
   }

   public ExchangeItem getItemWithPolicy(ExportMetadata id, PropertySet propSet) throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      // A null id, or one with a null or empty unique id, gives null without a server call.
      if(id == null || id.getUniqueId() == null || "".equals(id.getUniqueId()))
         return null;

      // Without an explicit property set, all properties are loaded when useOriginalIds is set,
      // otherwise the extended set.
      if(propSet == null)
      {
         if(useOriginalIds)
            propSet = allPropertiesFilter;
         else
            propSet = extendedPropertiesFilter;
      }

      return service.getItem(id, propSet);
   }

   /**
    * Reads the original-id extended property; null when the item or the property is missing.
    */
   public static String getOriginalId(ExchangeItem item)
   {
      if(item != null)
      {
         ExtendedProperty prop = item.getExtendedProperties()
            .get(originalIdProperty);
         return prop != null? prop.getValue() : null;
      }
      return null;
   }

   /**
    * Writes propValue into the original-id property, then reloads the item through the id returned
    * by setProperty; both a unique id and a change key are required.
    */
   ExchangeItem getItemByProperty(ExportMetadata id, String propValue) throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      if(id == null || id.getUniqueId() == null || "".equals(id.getUniqueId()) || id.getChangeKey() == null || "".equals(id
         .getChangeKey()))
         return null;

      return getItem(service.setProperty(id, new PropertyValue(originalIdProperty, propValue)));
   }

   /**
    * Searches the folder for an item whose original-id equals the given value; true when at least
    * one is found.
    */
   public boolean hasItem(ContentSource folderId, String originalId) throws com.ixdaria.afc.util.ServiceLocalException, ServiceResponseException, ServiceException2
   {
      SearchFilter filter = new SearchFilter(ItemSchema.ORIGINAL_ID, originalId);
      FindItemsResults fileList = service
         .findItems(folderId, extendedPropertiesFilter, filter);
      List items = (fileList != null)? fileList.getItems() : null;
      ExchangeItem item = (items == null || items.isEmpty())? null : (ExchangeItem) items.get(0);
      return (item != null);
   }

   @Override
   protected boolean isDebugMode()
   {
      return debugMode;
   }

   @Override
   public boolean supportsDirectAccess()
   {
      return false;
   }

   public Boolean getUsersListed()
   {
      return usersListed;
   }

   public List resolveNames(String nameToResolve, boolean returnFullContactData,
      SearchScope searchScope) throws BackupException
   {
      try
      {
         return service
            .resolveNames(nameToResolve, returnFullContactData, searchScope).getItems();
      }
      catch(ServiceResponseException e)
      {
         // No resolution results give an empty list; every other failure becomes BackupException.
         if("ErrorNameResolutionNoResults".equals(e.getErrorCode()))
         {
            return new ArrayList();
         }
         else
            throw new BackupException(e.getMessage(), e);
      }
      catch(BackupException e)
      {
         throw e;
      }
      catch(Throwable e)
      {
         throw new BackupException(e.getMessage(), e);
      }
   }

   /**
    * Should be called when no more operations will be performed using this instance
    */
   @Override
   public void close()
   {
      // Base class cleanup runs first, then the service is closed.
      super.close();
      service.close();
   }

   @Override
   protected void release() throws CloseException
   {
      // Shuts the pool down after the base release: running uploads get 60 seconds to finish, are
      // then interrupted, and get another 60 seconds, so this can block for about two minutes.
      super.release();
      uploadExecutor.shutdown();
      try
      {
         // Wait a while for existing tasks to terminate
         if(!uploadExecutor.awaitTermination(60, TimeUnit.SECONDS))
         {
            uploadExecutor.shutdownNow(); // Cancel currently executing tasks
            // Wait a while for tasks to respond to being cancelled
            if(!uploadExecutor.awaitTermination(60, TimeUnit.SECONDS))
               System.err.println("uploadExecutor did not terminate");
         }
      }
      catch(InterruptedException ie)
      {
         // If interrupted while waiting, pending uploads are cancelled and the thread's interrupt
         // flag is set again for the caller.
         uploadExecutor.shutdownNow();
         Thread.currentThread().interrupt();
      }
   }

   public boolean isArchive()
   {
      return archive;
   }

   public StandardFolder getRootFolder()
   {
      // The archive root for archive managers, otherwise the mailbox root.
      return archive?
         StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT : StandardFolder.MAILBOX_ROOT;
   }

   /**
    * Both directions use the same charReplacements table, so a name produced by encodeFolderName
    * can be read back by decodeFolderName.
    */
   public static String encodeFolderName(String folderName)
   {
      return encodeName(charReplacements, folderName);
   }

   public static String decodeFolderName(String folderName)
   {
      return decodeName(charReplacements, folderName);
   }

   protected ExchangeAttribute getFileAttributeDirect(Object path, String childName, boolean select)
      throws CloudMessageException
   {
      // Direct lookups are not offered for this service; the call always throws.
      throw new CloudMessageException("[EwsManager._getFileAttributeDirectFromCloud] Not supported for Ews service!");
   }

   @Override
   protected AliyunStore createSession(boolean useSession)
   {
      // A sessionless target always gets a session factory with sessions turned off, whatever the
      // caller asked for.
      return new CloudNodeFactory(this, tracker, isSessionless() ? false : useSession);
   }

   @Override
   protected RemoteFile getFileStatusDirect(Object parentPath, String path, boolean includeDummy)
      throws CloudMessageException
   {
      // Delegates to getFileAttributeDirect, so this also always throws, with includeDummy passed
      // as its select flag.
      return getFileAttributeDirect(parentPath, path, includeDummy);
   }

   @Override
   protected FileAttributeIterator createIterator(String path, boolean recursive,
      boolean showTemporary, boolean acceptDir, boolean acceptFile, String regex,
      boolean trackFileStatus, String fileCachePath, FileListOption fileFilter)
   {
      // Passes every argument through to createFolderIterator.
      return createFolderIterator(path, recursive, showTemporary, acceptDir, acceptFile, regex, trackFileStatus, fileCachePath, fileFilter);
   }

   @Override
   public IAccessInfo getAccountInfo()
   {
      return getAccount();
   }

}
