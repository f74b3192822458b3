/*
 * Connects the cached cloud-manager base to an OpenStack object store, using one container (the
 * top directory) for every file and folder operation. The constructor logs in once. login probes
 * the identity service root to pick an API version, builds credentials, a storage service, a
 * caching API client and an attribute service, and caches the account's container names; on
 * authentication failure it retries with fallback credential types. File operations then resolve
 * paths through pathResolver, refuse to run unless the top directory is among the cached container
 * names, call apiClient and update attributeCache to match what they changed. Downloads return
 * wrapped streams directly, while uploads return a pipe whose data a separate daemon thread sends,
 * and mkdirs creates missing parents recursively before uploads and moves that need them. Any
 * constructor failure shuts the manager down before the exception leaves it.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CertificateChainException;
import com.ixdaria.afc.cloud.ContainerNotFoundExpt;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.ThrowableUtil;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.cloud.restclient.entity.openstack.VersionEntity;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.MessageUtil;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpenStackManager extends AbstractCachedCloudManager
{

    /**
     * True when either the general or the OpenStack-specific debug flag is set; isDebug() returns
     * it, so it gates stack traces and login tracing as well as timing.
     */
    public final static boolean DEBUG_TIMING = IConstant.debug || IConstant.openStackDebug;

    private final int uploadChunkSize = 100 * 1024 * 1024; // 100 MB
    
    /**
     * Name of the container every object call uses, read through getTopDir2(). login sets it to
     * null on most failures, and objectResolver is built with whatever value it holds at that
     * moment.
     */
    protected String topDir;
    
    protected boolean loggedIn;

    protected OpenStackAccessInfo accessInfo;

    /**
     * Null until a login attempt builds it. Each attempt and each retry replaces it with a new
     * caching service over the current storage service and attributeCache2.
     */
    protected CachingOpenStackService apiClient = null;
    
    protected OpenStackFileAttributeService objectResolver;
    
    protected OpenStackCredentials credential;

    /**
     * Guarded by its own monitor. addUploadTask blocks while four tasks are listed,
     * removeUploadTask frees a slot, and clearService only reports how many remain.
     */
    ArrayList<Runnable> pendingUploads;
    
    /**
     * Filled only when login gets as far as listing containers. It stays null after a tenant-less
     * login, which makes isContainerAvailable() return false.
     */
    private List<String> containerNames;
    /**
     * Remembers a positive container check so later calls skip the list lookup. A negative result
     * is not stored and is checked again on the next call.
     */
    private boolean containerVerified;
    /**
     * Retry and cache controller created first in the constructor and handed to every
     * CachingOpenStackService that login builds.
     */
    protected CloudCacheRetryController attributeCache2;

    public OpenStackManager(OpenStackAccessInfo accessInfo, File cacheDir, RuntimeContext rs, CloudOptions ce, ThrottleSetting ioContext, boolean isEnabled)
                    throws AuthFailedException, UntrustedCertificateException, CloudStorageException
    {
        // The container name passed on comes from the access settings' top directory.
        this(accessInfo, cacheDir, rs, ce, ioContext, accessInfo.getTopDir(), isEnabled);
    }
    
    @SneakyThrows
    protected OpenStackManager(OpenStackAccessInfo accessInfo, File cacheDir, RuntimeContext rs, CloudOptions ce, ThrottleSetting ioContext, String topDir, boolean isEnabled) 
                    throws AuthFailedException, UntrustedCertificateException, CloudStorageException
    {
        super(cacheDir, rs, ce, ioContext, new AbstractCachedCloudManager.FileNameTranslator(OpenStackManager.class.getSimpleName()));

        try
        {
            // Created before login because login passes attributeCache2 into each caching API
            // client it builds.
            attributeCache2 = createSourceInfo(isEnabled);
            pathResolver.setStore(this);
            this.topDir = topDir;
            this.accessInfo = accessInfo;
            this.loggedIn = false;
            pendingUploads = new ArrayList<Runnable>();
            credential = null;
            apiClient = null;
            containerVerified = false;
            try
            {
              String msg = login();
              if (VERBOSE) System.out.println(msg);
              // login() either returns or throws, and both of its success messages begin with this
              // prefix. So the attribute cache is set up after every returned login, including the
              // one without a tenant id.
              if (msg.startsWith("Login successfully"))
              {
                fileCache = attributeCache = new AbstractCachedCloudManager.FileAttributeCache(this, OpenStackFileAttribute.class, false);
              }
            }
            catch(MalformedURLException e)
            {
              throw new CloudException("[OpenStackManager.<init>] Failed to create credentials: " + e.getMessage(), e);
            }

            if (!loggedIn) throw new AuthFailedException(accessInfo);
        }
        catch (CloudException ex)
        {
            // Any failure shuts the manager down before propagating. CloudException subtypes pass
            // through unchanged, and other throwables are wrapped with a formatted error.
            shutdown();
            throw ex;
        }
        catch (Throwable t)
        {
            shutdown();
            throw new CloudException("Failed to create OpenStackManager. Error=" + MessageUtil.formatError(t, true), t);
        }
    } 
    
    public List<ContainerEntity> getAllContainers()
      throws CloudException
    {
        final String sMethod    = "OpenStackManager.getAllContainers";
        final String sLogPrefix = "[" + sMethod + "] ";
    
        try
        {
          // Before a successful login apiClient is null; the resulting failure is wrapped into the
          // same CloudException as a REST failure.
          return apiClient.listContainers();
        }
        catch(Throwable t)
        {
          throw new CloudException(sLogPrefix + "Failed to get containers", t);
        }
    }
    
    @Override
    public Client getClient()
    {
      return super.getClient(false, false, false);
    }
    
    // Detects the identity API version and logs in
    @SneakyThrows
    public String login() throws AuthFailedException, UntrustedCertificateException, CloudStorageException, MalformedURLException, URISyntaxException
    {
        final String sMethod = "OpenStackManager.login";
        final String sLogPrefix = "[" + sMethod + "]";

        String msg;
        // Reset first so that an attempt ending in an exception leaves the manager marked as
        // logged out.
        loggedIn = false;
        OpenStackStorageService storage = null;
        
        // Allows up to three attempts. Each AuthFailedException that has a fallback credential
        // type swaps the credential and loops; after three such failures control leaves the loop
        // and reaches the final AuthFailedException.
        for(int i = 2; i >= 0; i--)
        {
          try
          {
            // The default identity version is 2.0, kept when the probe response names nothing
            // newer.
            float ver = Float.parseFloat("v2.0".substring(1));
            Client c = getClient();
            int port = accessInfo.getPort();
            // Probes the identity root: the scheme comes from isSecure(), host and port come from
            // the settings, and the path is empty.
            URI uri = new URI(accessInfo.isSecure() ? "https" : "http", null, accessInfo.getHost(), port, "", null, null);
            WebTarget wt = c.target(uri.toURL().toString());
            Invocation.Builder b = wt.request(MediaType.APPLICATION_JSON_TYPE);
            Response r = b.get(Response.class);
            try
            {
            int iStatus = r.getStatus();
            
            // A 401 or 404 from the root is taken as version 3.0. Otherwise the body's version
            // list is parsed; for example, entries v2.0 "stable" and v3.14 "current" give 3.14.
            if (iStatus == 401 || iStatus == 404)
                ver = Float.parseFloat("v3".substring(1));
            else
                ver = parseIdentityApiVersion(r.readEntity(String.class), ver);
            }
            finally
            {
              // The response is closed whether or not its body was read.
              r.close();
            }
  
            // On a retry, reuse the existing credential and storage service
            if (credential != null && storage != null)
            {
              if (isDebug())
                System.out.println("[OpenStackManager.login] Login with credential " + credential.getClass());

              // storage is local and null on the first pass, so this branch runs only after an
              // AuthFailedException handler has set both. The version probed on this pass does not
              // change the credential, which is cleared before user data is fetched again.
              credential.clear();
              
              storage.getUserData();
            }
            else
            {
              // First pass: OpenStackCredentials.create chooses the credential type from the
              // probed version.
              credential = OpenStackCredentials.create(this, ver);
              if (isDebug())
                System.out.println("[OpenStackManager.login] Login with credential " + credential.getClass());

              storage = new OpenStackStorageService(credential);
              storage.getUserData();
            }
            
            // Rebuilt on every pass so the API client and the attribute service always wrap the
            // storage service of the current credential.
            apiClient = new CachingOpenStackService(storage, attributeCache2);
            objectResolver = new OpenStackFileAttributeService(storage, this, topDir);

            // As the tenant accessor below shows, the credential's file name is the tenant id that
            // the login resolved.
            String tenantId = credential.getFileName();
            // No tenant id at all: let the login succeed so that the caller can pick one from getTenants()
            if (tenantId == null && (getAccessInfo().getTenantId() == null || "".equals(getAccessInfo().getTenantId())))
            {
              if (VERBOSE) System.out.println(sLogPrefix + " tenant id is missing. Obtain tenants list for selection.");
              loggedIn = true;
              return "Login successfully without tenant id. Please call \"getTenants()\" to obtain tenant name and id map";
            }
            
            // A tenant id was configured but none was resolved. The AuthFailedException is caught
            // below and may trigger a retry with another credential type.
            if (tenantId == null)
            {
              if (VERBOSE) System.out.println(sLogPrefix + " failed in getting account name for user: " + getAccessInfo().getUsername());
              throw new AuthFailedException(getAccessInfo());
            }
            
            // An explicit location setting is applied to the storage service before containers are
            // listed.
            String location = getAccessInfo().getLocation();
            if (location != null && !"".equals(location))
              storage.setLocation(location);
            
            // Cache the container names for later availability checking
            List<ContainerEntity> listCon = apiClient.listContainers();
            // The list is replaced rather than appended to, so a repeated login reflects the
            // current containers.
            containerNames = new ArrayList<String>();
            for (ContainerEntity con : listCon)
            {
                containerNames.add(con.getName());
            }
            
            loggedIn = true;

            msg = "Login successfully" + ", Username: " + getAccessInfo().getUsername();
            return msg;
          }
          catch (RestClientException e)
          {
            // REST errors are not retried: topDir is cleared and the failure is reported as a
            // CloudStorageException.
            topDir = null;
            msg = "Failed to login OpenStack";
            if (isDebug())
              e.printStackTrace();
            msg = sLogPrefix + msg + " " + e.getMessage();
            throw new CloudStorageException(msg, e);
          }
          catch (AuthFailedException e)
          {
            // Fallback chain on authentication failure: OpenStackV2Credential is replaced by a
            // credential created for version 2.0, and OpenStackCredentialsV2 by
            // TempAuthCredentials. Any other type ends the login by rethrowing.
            if (credential instanceof OpenStackV2Credential)
            {
              if (isDebug())
                System.out.println(sLogPrefix + " Retry login with OpenStackCredentials.V2");
              credential = OpenStackCredentials.create(this, Float.parseFloat("v2.0".substring(1)));
              storage = new OpenStackStorageService(credential);
              apiClient = new CachingOpenStackService(storage, attributeCache2);
            }
            else if(credential instanceof OpenStackCredentialsV2)
            {
              if (isDebug())
                System.out.println(sLogPrefix + " Retry login with TemAuthCredentials");
              credential = new TempAuthCredentials(this);
              storage = new OpenStackStorageService(credential);
              apiClient = new CachingOpenStackService(storage, attributeCache2);
            }
            else
            {
              topDir = null;
              throw e;
            }
          }
          catch (CloudException e)
          {
            // Other CloudException failures end the login at once without a retry.
            topDir = null;
            throw e;
          }
          catch (Throwable t)
          {
            // A certificate problem anywhere in the cause chain becomes an
            // UntrustedCertificateException that carries the chain's first certificate. An empty
            // or null chain is reported as SSL not supported, and topDir is left unchanged in both
            // cases.
            final CertificateChainException ce = (CertificateChainException) ThrowableUtil.findCause(t, CertificateChainException.class);
            if (ce != null)
            {
                final X509Certificate[] chain = ce.getChain();

                if (chain != null && chain.length != 0)
                {
                    throw new UntrustedCertificateException(chain[0], t);
                }
                else
                {
                    throw new CloudStorageException("SSL is not supported.", t);
                }
            }
            
            topDir = null;
            msg = "Failed to login OpenStack, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            if( isDebug() )
            {
                t.printStackTrace();
            }
            msg = sLogPrefix + msg;
            throw new CloudStorageException(msg, t);
          }
        }
              
        // Reached only after three authentication failures that each had a fallback credential.
        msg = sLogPrefix + " login should never reach here!";
        if( isDebug() )
        {
          System.out.println(msg);
        }
        throw new AuthFailedException(getAccessInfo());
    }
    
    private float parseIdentityApiVersion(String JsonResponseData, float iiVer)
      throws IOException
    {
      // Starts from the caller's version and only ever raises it, so the result is the highest
      // "current" or "stable" id above that default.
      float v = iiVer;
      
      // A null or empty body keeps the default.
      if (JsonResponseData != null && !"".equals(JsonResponseData))
      {
        try
        {
          VersionEntity ve = JsonUtils.parseJson(JsonResponseData, VersionEntity.class);
          VersionEntity.Versions versions = ve.getVersions();

          if (versions != null)
          {
            List<VersionEntity.Value> values = versions.getValues();
            for (VersionEntity.Value value : values)
            {
              String s = value.getStatus();
              
              if (StringUtil.isEqualIgnoreCase("current", s) ||
                  StringUtil.isEqualIgnoreCase("stable", s))
              {
                String vs = value.getId();
                
                // version ids start with "v"
                if (vs != null && vs.startsWith("v"))
                {
                  // "v3.14" becomes 3.14f here; an id at or below the current best does not change
                  // the result.
                  float vf = Float.parseFloat(vs.substring(1));
                  if (vf > v)
                    v = vf;
                }
              }
            }
          }
        }
        catch (IOException e)
        {
          // The raw body is kept in the message so that a parse failure can be diagnosed.
          throw new IOException("[OpenStackManager.getIdentityApiVersion] Failed to parse JsonResponseData = \"" + JsonResponseData + "\". Reason = " + e.getMessage(), e);
        }
      }
      return v;
    }
    
    // Get tenants information on the connecting account
    public Map<String, String> getTenants2() throws AuthFailedException, UntrustedCertificateException, CloudStorageException, MalformedURLException, URISyntaxException
    {
      // Logs in only when no API client exists yet. A failed login propagates its own exception,
      // because this call sits outside the try below.
      if (apiClient == null)
        login();
      
      try
      {
        if (isDebug())
          System.out.println("[OpenStackManager.getTenants] Get tenants with " + credential.getClass());
      
        // The tenant query depends on the credential class chosen during login.
        // OpenStackV2Credential passes the user id to getV3Tenants, and OpenStackCredentialsV2
        // uses getTenants. Any other credential reports a single "Default" entry mapped to its
        // resolved tenant id.
        if (credential instanceof OpenStackV2Credential)
        {
          return apiClient.getV3Tenants(credential.getUserId());
        }
        else if(credential instanceof OpenStackCredentialsV2)
        {
          return apiClient.getTenants();
        }
        else
        {
          Map<String, String> tenants = new HashMap<>();
          tenants.put("Default", credential.getFileName());
          return tenants;
        }
      }
      catch(Throwable t)
      {
        if (isDebug()) t.printStackTrace();
        String msg = "[OpenStackManager.getTenants] Failed to obtain tenants: " + t.getMessage();
        throw new CloudStorageException(msg, t);
      }
    }
    
    public Set<String> getRegions() throws AuthFailedException, UntrustedCertificateException, CloudStorageException, MalformedURLException, URISyntaxException
    {
      // The lazy login is keyed on credential rather than apiClient. A credential assigned during
      // an attempt that later failed is therefore used without logging in again.
      if (credential == null)
        login();
      
      return credential.getRegions();
    }
    
    /**
     * The tenant (project) id the login resolved: the last segment of the storage endpoint
     * (credential.getFileName(), what login() treats as the tenant id); logs in lazily. The
     * console's destination test shows it (TestDestination: Rackspace tenant id).
     */
    public String getTenantId() throws AuthFailedException, UntrustedCertificateException, CloudStorageException, MalformedURLException, URISyntaxException
    {
      if (credential == null)
        login();

      return credential.getFileName();
    }

    /**
     * The region in use after login: the one the identity service names the user's default
     * (setDefaultRegion) unless the settings chose another; logs in lazily. The console's
     * destination test preselects it among getRegions().
     */
    public String getDefaultRegion() throws AuthFailedException, UntrustedCertificateException, CloudStorageException, MalformedURLException, URISyntaxException
    {
      if (credential == null)
        login();

      // Returns the same value as getDomain(): both read credential.getPath().
      return credential.getPath();
    }

    public String getDomain() throws AuthFailedException, UntrustedCertificateException, CloudStorageException, MalformedURLException, URISyntaxException
    {
      if (credential == null)
        login();
      
      return credential.getPath();
    }

    @SneakyThrows
    protected OpenStackFolderIterator listFromCloud(String sParent, boolean bRecurseAllSubDir, boolean bIncludeFiles, boolean bIncludeDirs, boolean bIncludeLinks, String sFileNamePattern, boolean bIncludePreviousVersion, String prefix, SyncOptions syncOptions)
    {
      final String sMethod = "OpenStackManager.listDirectFromCloud";
      final String sLogPrefix = "[" + sMethod + "] ";
      
      // The sync options' hidden-item setting becomes the iterator's property flag. Only the
      // parent, the recursion flag, the file flag and this flag reach the iterator.
      boolean includeProperty = SyncOptions.isHiddenItem(syncOptions);
      if (VERBOSE) System.out.println(sLogPrefix + sParent);
      // The container check comes first, so listing fails with ContainerNotFoundExpt before any
      // request when login never cached container names.
      if (!isContainerAvailable())
      {
        String msg = sLogPrefix+"Failed in getting listDirectFromCloud of path: " + sParent + ", container \"" + getAccessInfo().getTopDir() + "\" does not exist";
        throw new ContainerNotFoundExpt(msg);
      }
      FileAttributeIterator iterator = null;
      try
      {
        iterator = new OpenStackFolderIterator(this, sParent, bRecurseAllSubDir, bIncludeFiles, includeProperty);
      }
      catch(Exception e)
      {
        String sMessage = "Failed to list path: " + sParent + ". Reason: " + e.getMessage();
        logMessage(sMethod, sMessage);
        String sErrMsg = sLogPrefix + sMessage;
        throw new CloudException(sErrMsg, e);        
      }
      return (OpenStackFolderIterator)iterator;
    }
    
    public OpenStackAccessInfo getAccessInfo()
    {
        return accessInfo;
    }
    
    public final String getTopDir2()
    {
        return topDir;
    }

    protected CachingOpenStackService getApiClient()
    {
        return apiClient;
    }

    void addUploadTask(Runnable task)
    {
        synchronized (pendingUploads)
        {
            int iNumUpload = 4;
            // At most four uploads are tracked, and a fifth caller waits until one is removed.
            // removeUploadTask does not notify, so the one-second timed wait is what lets a waiter
            // check the size again. Interrupts are swallowed, and the loop keeps waiting for a
            // free slot.
            while (pendingUploads.size() >= iNumUpload)
            {
                try
                {
                    pendingUploads.wait(1000L);
                }
                catch (InterruptedException ignored)
                {
                }
            }
            pendingUploads.add(task);
        }
    }

    void removeUploadTask(Runnable task)
    {
        synchronized (pendingUploads)
        {
            pendingUploads.remove(task);
        }
    }

    @Override
    @SneakyThrows
    public synchronized InputStream getInputStream(String sParent, String sName)
    {
        final String sMethod = "OpenStackManager.getInputStream";
        final String sLogPrefix = "[" + sMethod + "] ";

        long lStart = TIMING ? System.nanoTime() : 0;

        // The file check runs only when sParent is non-null; a null parent goes straight to path
        // validation.
        if (sParent != null && !isFile(sParent, sName))
        {
            String sMessage = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logMessage(sMethod, sMessage);
            String sErrMsg = sLogPrefix + sMessage;
            throw new CloudFileNotFoundException(sErrMsg);
        }

        String container = getTopDir2();
        String path = pathResolver.validate(sParent, sName);
        if (VERBOSE) System.out.println("[" + OpenStackManager.class.getSimpleName() + ".getInputStream] " + path);
        if (!isContainerAvailable())
        {
            String msg = sLogPrefix+"Failed to getInputStream of file: " + path + ", container \"" + accessInfo.getTopDir() + "\" does not exist";
            throw new ContainerNotFoundExpt(msg);
        }
        
        try
        {
            InputStream is = apiClient.getDownloadInputStream(container, path);
            if (isThrottled())
            {
                ThrottledInputStream pis = new ThrottledInputStream(is, storageOptions);
                CloudInputStream cis = new CloudInputStream(pis, transferListener);

                // When throttled the stream is paced, counted and buffered in 256 KB
                // (262144 bytes); otherwise it is only counted.
                return new BufferedInput(cis, 262144);
            }
            else
            {
                return new CloudInputStream(is, transferListener);
            }
        }
        catch (Throwable t)
        {
            String sMessage = "Failed to getInputStream of file: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logException(sMethod, sMessage, t);
            String sErrMsg = sLogPrefix + sMessage;
            // Only a REST 404 maps to CloudFileNotFoundException; every other failure becomes a
            // generic CloudException after logging.
            if (t instanceof RestClientException && 404 == ((RestClientException)t).getStatusCode())
            {
                throw new CloudFileNotFoundException(sErrMsg, t);
            }
            
            throw new CloudException(sErrMsg, t);
        }
        finally
        {
            // Elapsed time is printed in whole milliseconds whether the call returned or threw.
            if(TIMING)
            {
                long lEnd = System.nanoTime();
                long ltime = (lEnd - lStart);
                System.out.println("[" + sMethod + "] takes " + (ltime / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public OutputStream getOutputStream(String sParent, String sName)
    {
        // A plain open passes 0 as the last modified time to the upload task.
        return openOutputStream(sParent, sName, 0);
    }
    
    /**
     * Return an output stream to put data to target file. 
     * @param sParent target parent path
     * @param sName   target file name
     * @param lLastModifiedTime  last modified time passed on to the upload task
     * @return   The output stream.  
     */
    @Override
    @SneakyThrows
    public synchronized OutputStream openOutputStream(String sParent, String sName, long lLastModifiedTime)
    {
        final String sMethod = "OpenStackManager.getOutputStream";
        final String sLogPrefix = "[" + sMethod + "] ";

        long lStart = TIMING ? System.nanoTime() : 0;

        // A null converted parent becomes "". The file then goes at the container root, and no
        // parent folder is created.
        String sPath = pathResolver.convertPath(sParent); // conver to use sub folder
        if(sPath == null)
        {
            sPath = "";
        }
        // Null and empty resolved names are rejected separately, before checkTarget runs and
        // before any request is made.
        String targetPath = pathResolver.validate(sPath, sName);
        if(targetPath == null)
        {
            String sMessage = " null target file name";
            logMessage(sMethod, sMessage);
            String sErrMsg = sLogPrefix + sMessage;
            throw new CloudException(sErrMsg);
        }
        else if("".equals(targetPath))
        {
            String sMessage = " empty target file name";
            logMessage(sMethod, sMessage);
            String sErrMsg = sLogPrefix + sMessage;
            throw new CloudException(sErrMsg);
        }
        checkTarget(sMethod, sParent, sName);
        if (VERBOSE) System.out.println("[" + OpenStackManager.class.getSimpleName() + ".getOutputStream] " + targetPath);
        if (!isContainerAvailable())
        {
            String msg = sLogPrefix+"Failed to getOutputStream of file: " + targetPath + ", container \"" + accessInfo.getTopDir() + "\" does not exist";
            throw new ContainerNotFoundExpt(msg);
        }
        try
        {
            // check if the parent directory is available, if not, create one
            if(!sPath.equals(""))
            {
              // Parent folders are created before the upload starts. mkdirs recurses upward until
              // it meets an existing folder or the root.
              if(!directoryExists(sPath))
              {
                mkdirs(sPath);
              }
            }
            // The pipe is both the stream returned to the caller and the object handed to the
            // upload task. The task runs on its own daemon thread in the caller's thread group,
            // named after the target path.
            PipeFactory pf = new PipeFactory(true);
            Runnable task = new OpenStackUploadTask(this, targetPath, sParent, sName, pf, lLastModifiedTime);
            ThreadGroup tg = Thread.currentThread().getThreadGroup();
            Thread t = new Thread(tg, task, "OpenStackManager.getOutputStream: " + targetPath);
            t.setDaemon(true); // do not keep the JVM alive
            t.start();

            if (!isThrottled())
            {
                return pf;
            }
            else
            {
                // When throttled, writes are buffered in 256 KB (262144 bytes) before pacing, the
                // same wrapping order getInputStream uses for reads.
                ThrottledOutputStream pos = new ThrottledOutputStream(pf, storageOptions);
                return new BufferedOutput(pos, 262144);
            }
        }
        finally
        {
            if(TIMING)
            {
                long lEnd = System.nanoTime();
                long ltime = (lEnd - lStart);
                System.out.println("[" + sMethod + "] takes " + (ltime / 1000000) + "ms to complete.");
            }
        }
    }
    
    
    /**
     * Create a folder.
     * @param sPath folder path
     * @return   true if the folder was created, false if it already exists
     */
    @Override
    @SneakyThrows
    public synchronized boolean mkdirs(String sPath)
    {
        final String sMethod = "OpenStackManager.mkdirs";
        final String sLogPrefix = "[" + sMethod + "] ";
        
        if(VERBOSE)
            System.out.println("[" + OpenStackManager.class.getSimpleName() + ".mkdirs] " + sPath);
        long lStart = TIMING ? System.nanoTime() : 0;
        // The container check comes before the null check, so a null path with no container
        // reports the container error.
        if (!isContainerAvailable())
        {
            String msg = "[" + OpenStackManager.class.getSimpleName() + ".mkdirs] Failed to mkdirs: " + sPath + ", container \"" + accessInfo.getTopDir() + "\" does not exist";
            throw new ContainerNotFoundExpt(msg);
        }
        if(sPath == null)
        {
            String sMessage = "Directory cannot be null.";
            logMessage(sMethod, sMessage);
            throw new CloudException(sLogPrefix + sMessage);
        }
        else if("".equals(sPath))
        {
            // The empty path is the container root and counts as created; this also ends the
            // recursion below.
            return true;
        }
        
        String container = getTopDir2();
        String separator = getSeparator();
        String s = pathResolver.convertPath(sPath);
        // One trailing separator is dropped, so "a/b/" and "a/b" both split into parent "a" and
        // name "b".
        if(s.endsWith(separator))
        {
            s = s.substring(0, s.length() - 1);
        }
        String parent = FileUtil.getParent(s);
        String name = FileUtil.getName(s);
        if(parent == null)
        {
            parent = "";
        }
        try
        {
            // An existing folder stops here with false before any parent is visited.
            if(isSame(parent, name))
            {
                return false;
            }
            // Ancestors are created top-down by recursion. For "a/b/c" with nothing present, the
            // calls reach "" and then create "a", "a/b" and finally "a/b/c". The method is
            // synchronized, and Java monitors are re-entrant, so the recursive calls take the same
            // lock without blocking.
            mkdirs(parent);
            if(transferListener != null)
            {
                transferListener.onFolderCreate(s);
            }
            apiClient.createFolder(container, s);
            
            // The new folder is put into the attribute cache under its parent with zero size and
            // times, so a later lookup can be answered from the cache.
            FileAttribute attr = new FileAttribute<>(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);
            OpenStackFileAttribute cacheAttr = new OpenStackFileAttribute(s, name, attr);
            attributeCache.put(parent, cacheAttr, true);
            
            return true;
        }
        catch(Throwable e)
        {
            // HTTP 413 quota failures are raised as a CodedCloudException tagged with the cloud
            // name and the requested path; anything else is logged and wrapped.
            if( e instanceof RestClientException && isQuotaExceeded((RestClientException)e) )
            {
              String cloudId = accessInfo.getCloudName();
              throw new CodedCloudException(cloudId, sPath, (RestClientException)e);
            }
          
            String sMessage;
            sMessage = "Failed to mkdirs, path: " + sPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
            logException(sMethod, sMessage, e);
            throw new CloudException(sLogPrefix + sMessage, e);
        }
        finally
        {
            if(TIMING)
            {
                long lEnd = System.nanoTime();
                long ltime = (lEnd - lStart);
                System.out.println("[" + sMethod + "] takes " + (ltime / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean copy(String fromParent, String fromName, String toParent, String toName)
    {
      long lStart = TIMING ? System.nanoTime() : 0;

      // Moves the object through moveStorageObject and drops the source entry from the cache, so
      // the source no longer exists afterwards. The log prefix names the operation renameTo.
      final String sMethod = "OpenStackManager.renameTo";
      final String sLogPrefix = "[" + sMethod + "] ";
      
      if (VERBOSE) System.out.println(sLogPrefix + "from " + getPath(fromParent, fromName) + " to " + getPath(toParent, toName));
      if (!isContainerAvailable())
      {
          String msg = sLogPrefix+"Failed to rename file, container \"" + accessInfo.getTopDir() + "\" does not exist";
          throw new ContainerNotFoundExpt(msg);
      }
      
      String container = getTopDir2();
      final String sFromParent = pathResolver.convertPath(fromParent);
      final String sFromPath = pathResolver.validate(fromParent, fromName);
      final String sToParent = pathResolver.convertPath(toParent);
      final String sToPath = pathResolver.validate(toParent, toName);

      // Identical resolved paths count as success without any request.
      if (sToPath.equals(sFromPath))
      {
          logMessage(sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\"");
          return true;
      }
      
      boolean isFolder = false;

      // Only empty directories can be moved; a non-empty one returns false.
      if (isDirectory(sFromPath))
      {
          isFolder = true;
          if(isNonEmptyDirectory(sFromPath))
          {
              logMessage(sMethod, "Source path is a non-empty directory: " + sFromPath);
              return false;
          }
      }

      // get the source attribute from the cache
      OpenStackFileAttribute fromAttr = (OpenStackFileAttribute) attributeCache.get(sFromPath);
      if (fromAttr == null)
      {
          // Source path return null in getFileAttribute() means directory or file not found
          logMessage(sMethod, "Source path return null in getFileAttribute()");
          return false;
      }

      // A missing non-root target parent is created, and the target is not checked further. An
      // existing directory at the target is refused only when the parent exists or is the root.
      // For example, with toParent "x" absent, "x" is created and the move proceeds.
      if (sToParent != null && !sToParent.equals("") && !directoryExists(sToParent))
          mkdirs(sToParent);
      else if (directoryExists(sToPath))
      {
          logMessage(sMethod, "Target already exists, path: " + sToPath);
          return false;
      }
      
      boolean rs = false;
      try
      {
        // The target's cache entry is built locally with zero size and times instead of reading
        // the moved object back.
        rs = apiClient.moveStorageObject(container, sFromPath, sToPath);
        
        if (isFolder)
        {
          FileAttribute attr = new FileAttribute(toName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
          OpenStackFileAttribute cacheAttr = new OpenStackFileAttribute(sToPath, toName, attr);
          attributeCache.put(toParent, cacheAttr, true);
        }
        else
        {
          FileAttribute attr = new FileAttribute(toName, FileSystemObjectType.FILE, 0, 0, 0, false, false);
          OpenStackFileAttribute cacheAttr = new OpenStackFileAttribute(sToPath, toName, attr);
          attributeCache.put(toParent, cacheAttr);
        }
        
        return rs;
      }
      catch (Throwable t)
      {
          // On failure the source parent's cached entries are invalidated before the error is
          // wrapped.
          attributeCache.invalidate(sFromParent);
          String sMessage = "Failed in renaming file, sFromParent: " + fromParent + ", sFromName: " + fromName + ", sToParent: " + toParent + ", sToName: " + toName + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
          logException(sMethod, sMessage, t);
          String sErrMsg = sLogPrefix + sMessage;
          throw new CloudException(sErrMsg, t);
      }
      finally
      {
        // Runs on success and on failure, but not after the early returns above, which happen
        // before this try.
        attributeCache.remove(fromParent, fromAttr);
        
        if (TIMING)
        {
          long lEnd = System.nanoTime();
          long ltime = (lEnd - lStart);
          System.out.println("[" + sMethod + "] takes " + (ltime / 1000000) + "ms to complete.");
        }
      }
    }

    /**
     * Delete a file or folder
     * @param parent parent path
     * @param name name of the file or folder
     * @return   true if deleted or moved to the recycle bin
     */
    @Override
    @SneakyThrows
    public boolean delete(RecycleBin$Option option, String parent, String name, FileSystemObjectType object)
    {
        // When the recycled filter is set, the recycle bin is skipped and items are deleted
        // outright. The flag is also passed to isDirectoryNotEmpty.
        boolean isIncludeRecycledFilter = option.isIncludeRecycled();
      
        long lStart = TIMING ? System.nanoTime() : 0;

        final String sMethod = "OpenStackManager.delete";
        final String sLogPrefix = "[" + sMethod + "] ";
        
        getTopDir2();
        String path = pathResolver.validate(parent, name);
        String separator = getSeparator();
        
        // The container check comes before the path checks, so a missing container is reported
        // even for a null path.
        if (!isContainerAvailable())
        {
            String msg = sLogPrefix+"Failed to delete file: " + path + ", container \"" + accessInfo.getTopDir() + "\" does not exist";
            throw new ContainerNotFoundExpt(msg);
        }
        if(VERBOSE) System.out.println(sLogPrefix + path);

        if(path == null)
        {
            String sMessage = " null file name";
            logMessage(sMethod, sMessage);
            throw new CloudException(sLogPrefix + sMessage);
        }
        else if("".equals(path) || separator.equals(path))
        {
            String sMessage = " empty source file name, " + name;
            logMessage(sMethod, sMessage);
            throw new CloudException(sLogPrefix + sMessage);
        }
        
        try
        {
            OpenStackFileAttribute attribute = (OpenStackFileAttribute)getFileAttribute(parent, name);
            
            // A missing target is not an error: false is returned before the listener is told that
            // a delete started.
            if(attribute == null)
            {
              logMessage(sMethod, "Target path does not exists [" + path + "]");
              return false;
            }

            transferListener.onDeleteStart(path);
            
            boolean isDirectory = (attribute.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
                    
            if(!isDirectory)
            {
                // Move file to recycle bin
                if(!isIncludeRecycledFilter)
                {
                    // A successful recycle-bin move returns before the cache removal below. A
                    // false result falls through to a real delete.
                    if(moveToRecycleBin(option, parent, name, attribute))
                    {
                        return true;
                    }
                }
                
                try
                {
                    return deletePath(path, isDirectory);
                }
                catch(RestClientException e)
                {
                    // A 404 means the object is already gone; it is reported as false with no
                    // failure event.
                    if(e.getStatusCode() == 404)
                    {
                        // It is considered not as a error if the target has already been removed
                        logMessage(sMethod, "target path does not exists [" + path + "]");
                        return false;
                    }
                    else
                    {
                        transferListener.onDeleteFailed(path);
                        String sMessage = "failed in delete file, path: " + path + ", http code: " + e.getStatusCode() + ", " + e.getMessage() + "\n";
                        logMessage(sMethod, sMessage);
                        String sErrMsg = sLogPrefix + sMessage;
                        throw new CloudException(sErrMsg, e);
                    }
                }
                catch(Throwable t)
                {
                    transferListener.onDeleteFailed(path);
                    // In the file branch, only non-REST failures invalidate the parent's cached
                    // entries.
                    attributeCache.invalidate(parent);
                    String sMessage = "failed in delete file, path: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
                    logMessage(sMethod, sMessage);
                    String sErrMsg = sLogPrefix + sMessage;
                    throw new CloudException(sErrMsg, t);
                }
                finally
                {
                    // The file's entry leaves the parent's cached listing whether the delete
                    // returned or threw.
                    attributeCache.remove(parent, attribute);
                }
            }
            else
            {
                // Check if directory still has children
                if(isDirectoryNotEmpty(path, isIncludeRecycledFilter))
                {
                    // A directory with children is refused before any recycle-bin move, and the
                    // listener records it as a failed delete.
                    transferListener.onDeleteFailed(path);
                    logMessage(sMethod, "Target directory is not empty, sPath: " + path);
                    return false;
                }
                
                // Move folder to recycle bin
                if(!isIncludeRecycledFilter)
                {
                    if(moveToRecycleBin(option, parent, name, attribute))
                    {
                        return true;
                    }
                }

                try
                {
                    return deletePath(path, isDirectory);
                }
                catch(RestClientException e)
                {
                    if(e.getStatusCode() == 404)
                    {
                        // It is considered not as a error if the target has already been removed
                        logMessage(sMethod, "target path does not exists [" + path + "]");
                        return false;
                    }
                    else
                    {
                        transferListener.onDeleteFailed(path);
                        // In the directory branch, a non-404 REST failure invalidates the parent's
                        // cached entries.
                        attributeCache.invalidate(parent);
                        String sMessage = "failed in delete file, path: " + path + ", http code: " + e.getStatusCode() + ", " + e.getMessage() + "\n";
                        logMessage(sMethod, sMessage);
                        String sErrMsg = sLogPrefix + sMessage;
                        throw new CloudException(sErrMsg, e);
                    }
                }
                catch(Throwable t)
                {
                    transferListener.onDeleteFailed(path);
                    String sMessage = "failed in delete file, path: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
                    logMessage(sMethod, sMessage);
                    String sErrMsg = sLogPrefix + sMessage;
                    throw new CloudException(sErrMsg, t);
                }
                finally
                {
                    // The directory's entry leaves the parent's cached listing after a real delete
                    // attempt, whatever its outcome.
                    attributeCache.remove(parent, attribute);
                }
            }
        }
        finally
        {
            if (TIMING)
            {
                long lEnd = System.nanoTime();
                long ltime = (lEnd - lStart);
                System.out.println("[" + sMethod + "] takes " + (ltime / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Deletes the object at the given path from the container.
     */
    @Override
    protected boolean deleteStorageObject(Object fileAttrs, String sPath, boolean isDir) throws RestClientException
    {
      String container = getTopDir2();
      // Forwards the current top directory as the container, together with the path and the isDir
      // flag, to the caching service.
      return apiClient.deleteStorageObject(container, sPath, isDir);
    }            
    
    @Override
    public synchronized void shutdown()
    {
        // The base class shuts down first. clearService then only logs uploads that are still
        // registered; it does not cancel them.
        super.shutdown();
        clearService();
    }

    protected void clearService()
    {
        if (pendingUploads != null && pendingUploads.size() > 0)
        {
            final String sMethod = "OpenStackManager.clearService";
            logMessage(sMethod, " Running tasks still exists, upload: " + pendingUploads.size());
        }
    }

    protected boolean isQuotaExceeded(RestClientException e)
    {
      // A quota failure is recognized only from HTTP 413 with one of two exact message bodies; any
      // other 413 is handled as an ordinary failure.
      return 413 == e.getStatusCode() && ("Upload exceeds quota.".equals(e.getMessage()) || "<html><h1>Request Entity Too Large</h1><p>The body of your request was too large for this server.</p></html>".equals(e.getMessage()));
    }
    
    protected boolean isContainerAvailable()
    {
      // No cached names means no full login took place, so every file operation refuses to run.
      if (containerNames == null)
        return false;
      
      // Example: top dir "backup" with cached names ["a", "backup"] sets the flag once, and later
      // calls return true without searching.
      if (!containerVerified)
        containerVerified = containerNames.contains(accessInfo.getTopDir());
      
      return containerVerified;
    }
    
    private File getSpoolDir()
    {
        return new File(getDirectory(), "Spool");
    }

    @Override
    protected boolean isDebug()
    {
        // Debug output follows the static flag rather than any per-instance setting.
        return DEBUG_TIMING;
    }

    @Override
    public boolean isObjectStorage()
    {
      return true;
    }
    
    protected OpenStackFileAttribute getOpenStackFileAttribute(Object parentAttrs, String sPath, boolean isAll) throws CloudException
    {
        // Only the path is used. The parent attributes and the isAll flag are ignored, and the
        // lookup goes to the attribute service built at login.
        OpenStackFileAttribute attr = objectResolver.getFileAttribute(sPath);
        return attr;
    }
    
    @Override
    protected CloudCacheRetryController createSourceInfo(boolean isEnabled)
    {
        // Caching is on only when the manager's cache is not disabled and the caller enabled it.
        return new CloudCacheRetryController(this, transferListener, !isCacheDisabled() && isEnabled);
    }

    @Override
    protected FileAttribute getFileAttributeById(Object parent, String path, boolean isAll) throws CloudException
    {
        // Lookups by id resolve by path through the same attribute service as other attribute
        // lookups.
        return getOpenStackFileAttribute(parent, path, isAll);
    }
    
    @Override
    protected FileAttributeIterator listEntries(String sParent, boolean bRecurseAllSubDir, boolean bIncludeFiles, boolean bIncludeDirs, boolean bIncludeLinks, String sFileNamePattern, boolean bIncludePreviousVersion, String prefix, SyncOptions syncOptions)
    {
        // The base class's listing hook always leads to a live cloud listing through
        // listFromCloud.
        return listFromCloud(sParent, bRecurseAllSubDir, bIncludeFiles, bIncludeDirs, bIncludeLinks, sFileNamePattern, bIncludePreviousVersion, prefix, syncOptions);
    }

    @Override
    public IAccessInfo getAccessInfoInterface()
    {
      return getAccessInfo();
    }
}
