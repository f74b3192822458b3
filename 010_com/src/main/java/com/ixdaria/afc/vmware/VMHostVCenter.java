/*
 * Connects to a vCenter server and layers vCenter-specific behavior over VMHostVSphere. At connect
 * it builds a ServiceContext, fetches the SHA-1 thumbprint of the server certificate, and records
 * version, support and license flags that isReady combines. Datastore uploads opened through
 * openSshOutputStream are collected in a list; awaitUploads throttles that list, and
 * awaitAllUploads drains it while storing percentage progress as int attributes. Path-keyed cached
 * stream factories shadow the parent's stream methods, and close releases every tracked stream and
 * the session handle. Many methods delegate to the ServiceContext created in connect2, so connect2
 * must run before them.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.vmware.IConstants.CheckVmRestoreTargetStatus;
import com.ixdaria.afc.vmware.attrib.AttributeWriter;
import com.ixdaria.afc.vmware.attrib.BoolAttribute;
import com.ixdaria.afc.vmware.attrib.ChangeEvent;
import com.ixdaria.afc.vmware.attrib.ChoiceOption;
import com.ixdaria.afc.vmware.attrib.ConfigHandler;
import com.ixdaria.afc.vmware.attrib.ConfigKey;
import com.ixdaria.afc.vmware.attrib.ExtraData;
import com.ixdaria.afc.vmware.attrib.AttribOptions;
import com.ixdaria.afc.vmware.attrib.IntAttribute;
import com.ixdaria.afc.vmware.attrib.MessageKey;
import com.ixdaria.afc.vmware.attrib.QuestionPrompt;
import com.ixdaria.afc.vmware.attrib.ServiceContext;
import com.ixdaria.afc.vmware.attrib.VddkVirtualMachine;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.afc.vmware.attrib.VirtualDiskAttrib;
import com.ixdaria.cbs.BackupSetEventFirer;
import com.ixdaria.cbs.CachedInputStream;
import com.ixdaria.cbs.CachedOutputStream;
import com.ixdaria.cbs.EventSource;
import com.ixdaria.cbs.InputStreamFactory;
import com.ixdaria.cbs.OutputStreamFactory;
import com.ixdaria.cbs.SessionException;
import com.ixdaria.cbs.SessionHandle;
import com.ixdaria.cbs.SessionState;
import com.ixdaria.cbs.SessionUtil;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.ElementDescription;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostMountMode;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.VirtualMachineConfigOption;
import com.vmware.vim25.VirtualMachineQuestionInfo;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.EnvironmentBrowser;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostDatastoreBrowser;
import com.vmware.vim25.mo.HostDatastoreSystem;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import lombok.SneakyThrows;

/**
 * Provide vCenter specific implementation
 *
 */

public class VMHostVCenter extends VMHostVSphere
{
	/**
	 * Characters that make checkVmRestoreTarget reject a VM name with InValidNameChar; the check
	 * runs on the raw name, before sanitizeName is applied.
	 */
	public static final String[] invalidNameChars = {":", "#", "*", "=", "|", "?",
                                                    "{", "}", "\\", "/", "\""};

  /**
   * Upload tasks opened by openSshOutputStream, kept in creation order so indexOfPendingUpload
   * finds the earliest unfinished one; emptied by clearUploads once waitForCompletion finds
   * nothing pending.
   */
  private ArrayList<UploadTask> uploads = new ArrayList<UploadTask>();
  /**
   * Created lazily by getFileHelper on the first request and reused afterwards.
   */
  private FileHelper fileHelper = null;

	/**
	 * Event source stored by initialize and handed to the ServiceContext in connect2, so
	 * initialize has to run before connect2 for it to be set.
	 */
	private EventSource sessionContext;

	protected ServiceContext serviceContext;

  /**
   * Replaced by markSnapshot with the handle SessionUtil returns, and released and nulled by
   * releaseResources.
   */
  private SessionHandle session = null;

	private boolean initialized = false;

	/**
	 * All three flags are set in connect2, and isReady requires every one of them to be true.
	 */
	protected boolean versionCheckPassed = false;
	protected boolean vcenterVersionOk = false;
	protected boolean licenseValid = false;

	/**
	 * Path-keyed factories consulted by openInputStream; each stream they create is added to
	 * openInputs so releaseResources can close it before disposing the factory.
	 */
	private Map<String, InputStreamFactory> cachedInputs = new HashMap<String, InputStreamFactory>();
	private ArrayList<CachedInputStream> openInputs = new ArrayList<CachedInputStream>();
	/**
	 * Path-keyed output factories consulted by getOutputStream; created streams go into
	 * openOutputs, which waitForCompletion(true) polls and releaseResources closes.
	 */
	private Map<String, OutputStreamFactory> outputFactories = new HashMap<String, OutputStreamFactory>();
	private ArrayList<CachedOutputStream> openOutputs = new ArrayList<CachedOutputStream>();

	//  SHA1
	protected String serverThumbprint = null;

  private PrintWriter outWriter = null;
	private PrintWriter errWriter = null;

	public VMHostVCenter(String url, String userName, String password, String hostName,
                        String edition, BackupSetEventFirer context, VMHost.Type vcenterOrEsxi)
	{
		super(url, userName, password, hostName, edition, context, vcenterOrEsxi);
	}

	@Override
	@SneakyThrows
	protected void connect2() {
		// The base connection is made first; the context is then created from this host and
		// initialised with the event source that initialize stored.
		super.connect2();

		serviceContext = ServiceContext.create(this);
		serviceContext.init(sessionContext);

		// Check version and thumb print right away
		if (isDebug()) {
			logInfo("Connecting to " + getServerName());
		}

		// The thumbprint comes from a TLS handshake against the service URL, retried by
		// fetchThumbprint; a null or empty result stops the connection with a VMException before
		// any version or license check runs.
		serverThumbprint = fetchThumbprint(getServiceUrl());
		if (serverThumbprint == null || serverThumbprint.equals(""))
			throw new VMException("SHA1 Fingerprint is empty. ");

		if (isDebug()) {
			logInfo("Server thumbprint : " + serverThumbprint);
		}

		// Each check is stored separately, and isReady later reports true only when the version
		// check, isSupported and the license all pass.
		versionCheckPassed = checkVersion();
		vcenterVersionOk = isSupported();

		LicenseInfo licenseInfo = getLicenseInfo();
		if (isDebug()) {
			logInfo("License info : " + licenseInfo.toString());
		}

		// The license counts as valid whenever LicenseInfo does not report the server as
		// unlicensed.
		licenseValid = !licenseInfo.isUnlicensed();
	}

  @Override
  public void close() {
		// Each upload is closed on its own, so a failure on one does not stop the others from
		// being closed.
		for (UploadTask t : uploads) {
			try {
        t.close();
      }
      catch (Exception _t) {
        // Ignore if task cannot be closed
      }
		}

		// The finally block closes the parent connection even if releasing the cached streams or
		// the session throws.
		try {
			releaseResources();
		}
		finally {
			super.close();
		}
	}

	@Override
	protected void initialize(String url, String password, EventSource context) {
		// Only the event source is kept; the url and password arguments are not used here.
		this.sessionContext = context;
	}

	/**
	 * Returns the edition key of the first license assigned to the given id. It returns null,
	 * after printing the stack trace, when the license manager or any assignment is missing or any
	 * call fails.
	 */
	private String lookupEditionKey(String hostGuid)
  {
		try {
			LicenseManager lm = getServiceInstance().getLicenseManager();
			if (lm == null)
				throw new VMException("License manager not found");

			LicenseAssignmentManagerLicenseAssignment[] asn = lm.getLicenseAssignmentManager()
                                                          .queryAssignedLicenses(hostGuid);
			if (asn == null || asn.length == 0)
				throw new VMException("License info not found");

			return asn[0].getAssignedLicense().getEditionKey();
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected String getEdition() {
		// For vCenter the edition is looked up with the server's instance UUID taken from its
		// about info.
		return lookupEditionKey(getServiceInstance().getAboutInfo().getInstanceUuid());
	}

	/**
	 * Builds LicenseInfo from the host's product info; returns null when the host has no config or
	 * its config has no product block.
	 */
	public LicenseInfo getHostInfo(HostSystem host)
  {
		HostConfigInfo hostConfig = host.getConfig();
		AboutInfo config = hostConfig != null ? hostConfig.getProduct() : null;

		if (config == null) {
			return null;
		}

    ManagedObjectReference ref = host.getMOR();
		int cpuSocketCount = 0;

		// Ignore failures to read the socket count
		try {
			// The socket count stays 0 if reading it fails, so a LicenseInfo is still produced.
			cpuSocketCount = getCpuSocketCount((HostSystem) getManagedEntity(ref));
		}
		catch (Throwable t) {
			// ignore
		}

		// The edition key is looked up by the value of the host's managed object reference and can
		// be null.
		return new LicenseInfo(config.getName(), config.getVersion(), config.getFullName(),
                           lookupEditionKey(ref.getVal()), cpuSocketCount);
	}


	/**
	 * Throttles new uploads by polling once a second and returning as soon as fewer than three
	 * uploads are incomplete; with four open tasks of which two are done, for example, it returns
	 * at once. If the context reports an abort first, it throws InterruptedException, which
	 * SneakyThrows lets escape unchecked.
	 */
	@SneakyThrows
	public void awaitUploads()
	{
		final int RUNNING_LIMIT = 3;

		while (!serviceContext.isAborted()) {

			final int runningCount = countPendingUploads();

      if (runningCount < RUNNING_LIMIT)
        return;
			else
				(new Sleeper()).sleep(1 * 1000);
		}

		throw new InterruptedException();
	}

	/**
	 * Blocks until every upload is complete, then clears the list and throws the first upload
	 * error found, if any.
	 */
	public void awaitAllUploads()
	{
		waitForCompletion(false);
	}

  //  Upload support
  protected int countPendingUploads()
  {
    // Counts the tasks whose isComplete is false; awaitUploads compares this count with its limit
    // of three.
    int runningCount = 0;
    for (UploadTask task : uploads) {
      if (!task.isComplete())
        runningCount++;
    }

    return runningCount;
  }

  /**
   * Returns the index of the first unfinished upload in list order, or -1 when all are complete or
   * the list is empty, which waitForCompletion treats as finished.
   */
  protected int indexOfPendingUpload()
  {
    for (int i = 0; i < uploads.size(); i++) {
      UploadTask task = uploads.get(i);
      if (!task.isComplete())
        return i;
    }

    return -1;
  }

  /**
   * Stores the upload's progress as a percentage under the task's name. Multiplying by 100L before
   * dividing keeps the product in long range and avoids truncating early: 512 of 2048 bytes gives
   * 51200 / 2048 = 25. Any exception, such as a bad index or a zero total, is swallowed, and
   * nothing is stored for that round.
   */
  protected void reportUploadProgress(int index)
  {
	  try {
	    UploadTask task = uploads.get(index);
		  storeIntAttribute(task.getName(), task.isComplete() ? 100 :
																		   (int) (task.getCount() * 100L / task.getTotal()));
    }
    catch (Exception e) {
      // ignore
    }
  }

  protected void clearUploads()
  {
    // Drops the task references without closing them; it is called only after every task is
    // complete.
    uploads.clear();
  }

	/**
	 * True when any upload reports an error; getUploadError then returns the first non-null
	 * message in list order.
	 */
	protected boolean hasUploadError()
	{
    for (UploadTask task : uploads) {
      if (task.hasError())
        return true;
    }

		return false;
	}

	protected String getUploadError()
	{
		for (UploadTask task : uploads) {
			final String error = task.getError();
			if (error != null)
				return error;
		}

		return null;
	}

	/**
	 * On vCenter the upload goes over HTTP: the URL for the path is opened with the stored
	 * credentials, and the connection's output stream is wrapped in an UploadTask. The task is
	 * registered in uploads so the await methods can track it, and a FileNotFoundException is
	 * thrown again with the path in its message.
	 */
	@Override
  protected OutputStream openSshOutputStream(String path, long fileSize) throws IOException
	{
		try {
			HttpURLConnection connection = openConnection(getUrl(path), userName, password);
			UploadTask task = new UploadTask(connection, connection.getOutputStream(), uploadContext, fileSize, toDatastorePath(path));
			uploads.add(task);
			return task;
		}
		catch (FileNotFoundException e) {
			throw new FileNotFoundException("File \"" + path + "\" does not exist");
		}
	}

	@Override
	protected boolean isSshAvailable()
	{
		return false;
	}

	/**
	 * Returns true if the datastore folder does not exist or contains no files.
	 *
	 * @param sDir - Datastore folder to check.
	 * @return true, if the folder is empty else false.
	 */
	@SneakyThrows
	protected boolean isEmptyDatastoreFolder(String sDir) {
		// The debug trace is printed only when the inherited verbose flag is set.
		if (verbose)
			System.out.println(com.ixdaria.afc.util.DateParser.getTimestamp()+"[VMHostVCenter.isEmptyDatastoreFolder] sDir="+sDir);

		// A folder that does not exist counts as empty, so it can serve as a free location.
		if (existsSafe(sDir) == false) {
			return true;
		}
		else {
			String fileName = toDatastorePath(sDir);
			// The datastore is found from the datastore-form path; if none matches, the method
			// falls through to the VMException below.
			Datastore ds = findDatastore(fileName);

			if (ds != null) {
				HostDatastoreBrowser b = ds.getBrowser();

				try {
					// The browser search runs as a server task; waitForTask blocks until it
					// finishes, and the task result is then read back.
					Task dSearchTask = b.searchDatastore_Task(toDatastorePath(sDir), null);
					waitForTask(dSearchTask);

					Object obj = dSearchTask.getTaskInfo().getResult();
					if (obj instanceof HostDatastoreBrowserSearchResults) {
						FileInfo[] files = ((HostDatastoreBrowserSearchResults) obj).getFile();
						// Empty means the search returned no FileInfo entries; a null array also
						// counts as empty.
						return (files == null || files.length == 0);
					}
				}
				catch (Exception e) {
					// Invalid sDir. Fall through
				}
			}

			// Reached when no datastore matched, the search failed, or the result had another
			// type, so an error is never reported as an empty folder.
			throw new VMException("Error during folder exist check from " + fileName);
		}
	}

	@Override
	public String toDatastoreUrl(String localPath)
	{
		//  Local path value /vmfs/volumes/...
		return localPath.startsWith("/vmfs") ? "ds://" + localPath : localPath;
	}

	public String toLocalPath(String localPath)
	{
		//  Local path value /vmfs/volumes/...
		return localPath.startsWith("ds:///vmfs") ? localPath.substring("ds://".length()) : localPath;
	}

	@Override
	protected String getDatacenterName(Datacenter dc)
	{
    return serviceContext.pathOf(dc, false);
	}

	public void refreshInventory()
	{
		reloadInventory();
	}

	@Override
	protected String getVmKey(VirtualMachine vm)
	{
		// The VM key is the entity path from the service context; a null VM gives null.
		return vm != null ? getEntityPath(vm) : null;
	}

	/**
	 * Returns the VM's instance UUID rather than an inventory path.
	 */
	@Override
	public String getVmPath(VirtualMachine vm) {

    if (vm == null) {
      return null;
    }

    // InstanceUuid may not be loaded yet; reload once and retry.
    try {
    	String uuid = null;
			// At most two reads are made. If the first gives null or empty, the VM is reloaded and
			// one second passes, and the second read is returned whatever it holds, so the result
			// can still be null or empty. An exception outside the reload yields null.
			for (int tries = 2; tries > 0; tries--) {
				uuid = readInstanceUuid(vm, false);
				if (uuid != null && !"".equals(uuid) || tries <= 1) break;
				try {
					vm.reload();
					(new Sleeper()).sleep(1000);
				}
				catch(Exception e) {
					;
				}
			}
			return uuid;
    }
    catch(Exception e) {
    	return null;
    }
	}

	/**
	 * The timeSensitive flag is ignored in this implementation.
	 */
	protected String readInstanceUuid(VirtualMachine vm, boolean timeSensitive)
	{
		return vm.getConfig().getInstanceUuid();
	}

	public String getVmUuid(VirtualMachine vm) {

    if (vm == null) {
      return null;
    }

    // InstanceUuid may not be loaded yet; reload once and retry, then fall back to the BIOS uuid.
    try {
	    String uuid = null;
	    // Uses the same two-read retry as getVmPath, but when the instance UUID is still null or
	    // empty, the BIOS UUID from getUuid is returned instead.
	    for (int tries = 2; tries > 0; tries--) {
		    uuid = vm.getConfig().getInstanceUuid();
		    if (uuid != null && !"".equals(uuid) || tries <= 1) break;
		    try {
			    vm.reload();
			    (new Sleeper()).sleep(1000);
		    }
		    catch(Exception e) {
			    ;
		    }
	    }
	    return uuid != null && !"".equals(uuid) ? uuid : vm.getConfig().getUuid();
    }
    catch(Exception e) {
	    return null;
    }
	}

	/**
	 * Returns null both for no match and for any lookup failure.
	 */
	public VirtualMachine findVmByDatastorePath(Datacenter dc, String sPath)
	{
		try {
			return getServiceInstance().getSearchIndex().findByDatastorePath(dc, sPath);
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * A null or empty guest OS id counts as supported. Otherwise the compute resource's
	 * environment browser must return a config option for that id on the given host, and a null
	 * result or any exception means unsupported.
	 */
	public boolean isConfigOptionSupported(String sGuestOsVersion, ComputeResource cr, HostSystem environment)
	{
		boolean supported = true;

		if (sGuestOsVersion == null || "".equals(sGuestOsVersion)) {
			// ok
		}
		else {
			try {
				EnvironmentBrowser eb = cr.getEnvironmentBrowser();
				VirtualMachineConfigOption configOption = eb.queryConfigOption(sGuestOsVersion, environment);
				if (configOption == null) {
					supported = false;
				}
			}
			catch (Exception e) {
				supported = false;
			}
		}
		return supported;
	}

	/**
	 * Returns the vCenter instance name from the VirtualCenter.InstanceName setting. When the
	 * option manager, the settings or that key are missing, or reading them fails, the stored
	 * hostName is returned.
	 */
	@Override
	public String getHostName(){

		try {
			OptionManager opm = getServiceInstance().getOptionManager();
			if (opm != null) {

				OptionValue[] settings = opm.getSetting();
				if (settings != null) {
					for (OptionValue opv : settings) {
						if (opv.getKey().equals("VirtualCenter.InstanceName")) {
							return opv.getValue().toString();
						}
					}
				}
			}
		}
		catch (Exception e) {
			// ignore
		}
		return hostName;
	}

	public String getRootFolderName() {
		return IConstants.Type.RootFolder.toString();
	}

	/**
	 * True only when the config's resource name equals the root resource pool type name.
	 */
	public boolean isRootResourcePool(ManagedEntityConfig me) {
		String rootResourcePoolName = IConstants.Type.RootResourcePool.toString();

		String[] ky = {rootResourcePoolName};
		for (String k : ky) {
			if (k.equals(me.getResourceName()))
				return true;
		}
		return false;
	}

	/**
	 * Restoring to a managed entity config is refused for every input on this host.
	 */
	public boolean canRestoreTo(ManagedEntityConfig me) {
		return false;
	}

	/**
	 * Prepends paths to lp and le in matching pairs, so index i of both lists refers to the same
	 * entry. A compute resource adds its resource pool path paired with its own path, and a
	 * datacenter adds each of its four folders paired with the datacenter path. Every pair goes in
	 * at index 0, so the datastore folder ends up first and the host folder fourth. Other entity
	 * types add nothing.
	 */
	public void addParentPaths(ManagedEntity me, ArrayList<String> lp, ArrayList<String> le)
	{
		if (me instanceof ComputeResource) {
			ComputeResource cr = (ComputeResource) me;

			lp.add(0, serviceContext.pathOf(cr.getResourcePool(), false));
			le.add(0, serviceContext.pathOf(me, false));
		}
		else if (me instanceof Datacenter) {

			Datacenter dc = (Datacenter) me;

			String dcPath = serviceContext.pathOf(dc, false);

			// Each folder has its own try, so a failing lookup skips only that folder's pair; lp
			// is added to only after pathOf succeeds, which keeps the two lists aligned.
			try {
				lp.add(0, serviceContext.pathOf(dc.getHostFolder(), false));
				le.add(0, dcPath);
			}
			catch (Exception e) {
				// ignore
			}

			try {
				lp.add(0, serviceContext.pathOf(dc.getVmFolder(), false));
				le.add(0, dcPath);
			}
			catch (Exception e) {
				// ignore
			}

			try {
				lp.add(0, serviceContext.pathOf(dc.getNetworkFolder(), false));
				le.add(0, dcPath);
			}
			catch (Exception e) {
				// ignore
			}

			try {
				lp.add(0, serviceContext.pathOf(dc.getDatastoreFolder(), false));
				le.add(0, dcPath);
			}
			catch (Exception e) {
				// ignore
			}

		}
	}

	/**
	 * Adds the entity's own pairs first and then its parent's; since both insert at the front, the
	 * parent's pairs come before the entity's.
	 */
	public void addEntityPaths(ManagedEntity me, ArrayList<String> lp, ArrayList<String> le)
	{
		addParentPaths(serviceContext.entityOf(me), lp, le);
		addParentPaths(serviceContext.parentOf(me), lp, le);
	}

  public FileHelper getFileHelper()
  {
    if (fileHelper == null) {
      fileHelper = new FileHelper(serviceContext);
    }
    return fileHelper;
  }

  /**
   * The datastore prefix built from the datastore's name is followed by the given relative path,
   * such as the sanitized VM name used as a folder.
   */
  public String buildDatastorePath(String path, Datastore d)
	{
		return new StringBuilder().append(toDatastorePrefix(serviceContext.nameOf(d))).append(path).toString();
	}

	/**
	 * The folder id is the value of its resolved entity's managed object reference;
	 * checkVmRestoreTarget compares other targets' ids with it.
	 */
	protected String getFolderId(Folder f)
	{
		return serviceContext.entityOf(f).getMOR().getVal();
	}

	/**
	 * Validates a restore target and returns the first failing status, checking in this order:
	 * location, host or cluster type, resource pool, datastore, name length and characters, an
	 * existing datastore folder, NFS with vmxnet3, then an existing entity under the vApp or
	 * folder. Any exception yields UnClassifiedError.
	 */
	public CheckVmRestoreTargetStatus checkVmRestoreTarget(String vmName, ManagedEntity loc, ManagedEntity hc, ManagedEntity rp, ManagedEntity ds, boolean skipRp)
	{
		try {
			Folder vmf;
      // A datacenter location stands for its VM folder, a folder is used as is, and anything else
      // is an invalid location.
      if(loc instanceof Datacenter) {
	      vmf = ((Datacenter) loc).getVmFolder();
      } else if(loc instanceof Folder) {
	      vmf = (Folder) loc;
      } else {
        return CheckVmRestoreTargetStatus.InValidLocation;
      }

			if (!(hc instanceof HostSystem || hc instanceof ComputeResource)) {
				return CheckVmRestoreTargetStatus.InValidHostCluster;
			}

			String vmFolderId = getFolderId(vmf);

			ResourcePool rpHost = null;

			// When skipRp is set, rpHost stays null, so the vApp branch below is skipped and the
			// existence check uses the VM folder path.
			if (!skipRp) {
				if (!(rp instanceof ResourcePool))
					return CheckVmRestoreTargetStatus.InValidResPool;

				rpHost = (ResourcePool) rp;

				// The resolved pool's id must equal the folder id; otherwise InValidTargets is
				// returned.
				if (vmFolderId != null && !serviceContext.entityOf(rpHost).getMOR().getVal().equals(vmFolderId)) {
					return CheckVmRestoreTargetStatus.InValidTargets;
				}
			}

			Datastore dsHost;
			if (ds instanceof Datastore) {
				dsHost = (Datastore) ds;
			}
			else {
				return CheckVmRestoreTargetStatus.InValidDatastore;
			}

			// The same id comparison is applied to the datastore.
			if (vmFolderId != null && !serviceContext.entityOf(dsHost).getMOR().getVal().equals(vmFolderId)) {
				return CheckVmRestoreTargetStatus.InValidTargets;
			}

			// Names must be 1 to 80 characters long; an 81-character name returns InValidNameLen
			// even if every character is allowed.
			if (vmName == null || vmName.length() == 0 || vmName.length() > 80) {
				return CheckVmRestoreTargetStatus.InValidNameLen;
			}

			for (String invalidNameChar : invalidNameChars) {
				if (vmName.contains(invalidNameChar))
					return CheckVmRestoreTargetStatus.InValidNameChar;
			}

			// Only the sanitized name is used in paths. Its datastore folder must be missing or
			// empty, and a VMException from isEmptyDatastoreFolder ends in UnClassifiedError.
			vmName = sanitizeName(vmName);

			if (!isEmptyDatastoreFolder(buildDatastorePath(vmName, dsHost)))
				return CheckVmRestoreTargetStatus.VmExistsInDatastore;

			HostSystem hcHost;

			// For a cluster, its first host is used for the NFS check; a cluster with no hosts is
			// an invalid host cluster.
			if (hc instanceof HostSystem) {
				hcHost = (HostSystem) hc;
			}
			else {
				HostSystem[] hosts = ((ComputeResource) hc).getHosts();
				if (hosts.length <= 0)
					return CheckVmRestoreTargetStatus.InValidHostCluster;
				hcHost = hosts[0];
			}

			if (usesVmxnet3Nfs(hcHost, dsHost)) {
				return CheckVmRestoreTargetStatus.InValidNfsDatastore;
			}

			// The trailing separator makes the lookups below target a child named after the VM;
			// "web" becomes "web/" appended to the parent path.
			String name = vmName + getPathSeparator();

			VirtualApp vAppHost = null;
			String sRestorePath = null;

			String vmoEntryName = null;

			if (vmf != null)
				vmoEntryName = serviceContext.pathOf(vmf, false) + name;

			if (rpHost != null && !skipRp) {

				vAppHost = serviceContext.appOf(rpHost);
				sRestorePath = serviceContext.pathOf(rpHost, false) + name;

			}

			// With a vApp the VM would sit under the resource pool path, so existence is checked
			// there; otherwise it is checked under the VM folder path.
			if (vAppHost != null) {

				ManagedEntity me = serviceContext.findByPath(sRestorePath);
				if (me != null)
					return CheckVmRestoreTargetStatus.VmExistsInResPool;
			}
			else {

				ManagedEntity me = serviceContext.findByPath(vmoEntryName);
				if (me != null)
					return CheckVmRestoreTargetStatus.VmExistsInLocation;
			}

			return CheckVmRestoreTargetStatus.NoError;

		}
		catch (Exception e) {
			return CheckVmRestoreTargetStatus.UnClassifiedError;
		}

	}

	public String appendSuffix(String vmName)
	{
		return vmName + ManagedEntityConfig.getRestoredSuffix();
	}

	public String getEntityPath(ManagedEntity me)
	{
		return serviceContext.entityPath(me);
	}

	public String getChildPath(String name, ManagedEntity me)
	{
		return serviceContext.childPath(name, me);
	}

	public String getEntityName(ManagedEntity me)
	{
		// The context name is converted with toKey; a null entity gives null.
		return me != null ? serviceContext.toKey(serviceContext.nameOf(me)) : null;
	}

	public static String sanitizeName(String name) {
    return ServiceContext.sanitize(name);
	}

	public static String getPathSeparator() {
		return "/";
	}

	/**
	 * Decodes a target with the host's context, or with the default context when host is null, so
	 * decoding works without a connected host.
	 */
	public static ManagedEntityConfig newVmTarget(VMHostVCenter host, String value) {
		return ManagedEntityConfig.fromEncodedString(host != null ?
                                                 host.serviceContext :
                                                 ServiceContext.defaultContext(), value);
	}

	public boolean isEntityTracked(ManagedEntity me) {
		return serviceContext.isTracked(me);
	}

	public String getAttributeValue(ConfigKey key) {
		return serviceContext.getValue(key);
	}

	public void removeAttribute(ConfigKey key) {
		serviceContext.removeValue(key);
	}

	public boolean hasAttribute(BoolAttribute attr) {
		return serviceContext.hasValue(attr);
	}


	public void storeAttribute(AttributeWriter w) {
		serviceContext.storeValue(w);
	}

	/**
	 * Wraps the value in an IntAttribute under the source name; the progress reporters store
	 * percentages from 0 to 100 this way.
	 */
	public void storeIntAttribute(String source, int value) {
		storeAttribute(new IntAttribute(source, value));
	}

	public boolean isCancelled2() {
		return serviceContext.isAborted();
	}

	public void setFlag(ConfigHandler handler)
	{
		serviceContext.setHandler(handler);
	}

	public ConfigHandler getFlag()
	{
		return serviceContext.getHandler();
	}

	/**
	 * The quiesce and memory flags start from the inherited defaults. VDDK VMs never quiesce, and
	 * they also skip memory unless the SkipQuiesce system property is set to any value. A
	 * powered-on VM with an independent disk never quiesces either. After the snapshot is created,
	 * a VDDK VM must find it by description and filler and store its reference, or a
	 * RuntimeException ends the call.
	 */
	public void takeSnapshot(VmConfig vc, String desc, String filler)
	{
		boolean quiesce = defaultQuiesce;
		boolean withMemory = defaultWithMemory;

    // for VDDK VM disable quiesce
    if (vc instanceof VddkVirtualMachine) {
      quiesce = false;

      if (System.getProperty("com.ixdaria.afc.vmware.VMHost.SkipQuiesce") == null) {
        withMemory = false;
      }
    }

    // disable quiesce if Independent Disk exists and VM is Powered On
    if (vc.hasIndependentDisk() && vc.isPoweredOn()) {
      quiesce = false;
    }

    createSnapshot(vc.getMachine(), vc.getVmName(), vc.getMoRefValue(), desc, filler,
                 quiesce, withMemory);

    if (vc instanceof VddkVirtualMachine) {
	    ManagedObjectReference snapRef =
			    ((VddkVirtualMachine) vc).findSnapshot(desc, filler);

	    if (snapRef == null)
		    throw new RuntimeException("[VMHostVCenter.takeSnapshot] ManagedObjectReference is NULL");
	    ((VddkVirtualMachine) vc).setSnapshotRef(snapRef);
    }
	}

	/**
	 * Does nothing when snapshotRemovalDisabled is set. Otherwise it calls deleteSnapshot with the
	 * backup set id and, for a VDDK VM, clears the stored snapshot reference.
	 */
	public void takeQuickSnapshot(VmConfig vc, String backupSetId)
	{
		if (snapshotRemovalDisabled)
			return;

		deleteSnapshot(vc.getMachine(), vc.getVmName(), vc.getMoRefValue(), backupSetId);

    if (vc instanceof VddkVirtualMachine) {
	    ((VddkVirtualMachine) vc).setSnapshotRef((ManagedObjectReference)null);
    }
	}

	/**
	 * Calls powerOffGuest with the VM's inventory path and its context name.
	 */
	public void snapshotVm(VirtualMachine vm) {
		powerOffGuest(vm, serviceContext.pathOf(vm, false), serviceContext.nameOf(vm));
	}

	public void removeSnapshot(VmConfig vc) {
		powerOnGuest(vc.getMachine(), vc.getVmName(), vc.getMoRefValue());
	}


	// Query/answer VM's question support
	@Override
	@SneakyThrows
	public void checkVmQuestion(VirtualMachine vm, String pathName, String guestOs)
	{
		if (vm == null) {
			return;
		}

		// Only a pending question is handled; with none, the method returns. The prompt title is
		// the text after the first colon, so "id:Continue?" becomes "Continue?", and the default
		// answer is the key of the choice at the default index.
		VirtualMachineQuestionInfo runningQuestion = vm.getRuntime().getQuestion();
		if (runningQuestion == null)
			return;

		String title = runningQuestion.getText();
		String errMsg = "Virtual machine is waiting user's response ("+title+")";

		try {
			int idx = title.indexOf(":");
			if (idx > 0) {
				title = title.substring(idx+1);
			}

			int defaultChoice = runningQuestion.getChoice().getDefaultIndex();
			ElementDescription[] choices = runningQuestion.getChoice().getChoiceInfo();

			ArrayList<ChoiceOption> choiceList = new ArrayList<ChoiceOption>();
			for (int i=0; choices != null && i < choices.length; i++) {
				ChoiceOption opt = new ChoiceOption(choices[i].getSummary(), choices[i].getKey());
				choiceList.add(opt);
			}

			String resource = getAttributeValue(new MessageKey("Virtual Machine Message"));
			QuestionPrompt bp = new QuestionPrompt(resource, serviceContext.toKey(pathName), serviceContext.toKey(guestOs), title, choiceList, ((ChoiceOption) choiceList.get(defaultChoice)).getKey());

	    // If the context's ask accepts the prompt, its answer is sent to the VM and the method
	    // returns. A refused prompt falls through to a VMException, and any failure during the
	    // exchange is wrapped with its cause.
	    if (serviceContext.ask(bp)) {
		    vm.answerVM(runningQuestion.getId(), bp.getAnswer());
		    return;
	    }
		}
		catch (Throwable t) {
			throw new VMException(serviceContext.withCause(errMsg, t));
		}
		throw new VMException(errMsg);

	}

	/**
	 * Check cancellation request
	 *
	 */
	@Override
	protected boolean isCancelled() {
		return serviceContext.isAborted();
	}

	/**
	 * Handle onTaskProgress event
	 *
	 */
	@Override
	protected void onTaskProgress(String sName, int maxSize, int currentSize, Object extraInfo) {
		// Each progress callback is stored as an ADD change event; the extra info is passed on
		// only when it is ExtraData, and null is passed otherwise.
		storeAttribute(new ChangeEvent("ADD", sName, maxSize, currentSize, extraInfo instanceof ExtraData ? (ExtraData) extraInfo : null));
	}

	/**
	 * Wraps the referenced VM in a read-only VmConfig; returns null when the reference does not
	 * resolve to a virtual machine.
	 */
	public VmConfig openVmSnapshot(ManagedObjectReference vmRef) {

		AttribOptions options = AttribOptions.create();
		options.setReadOnly(true);

		ManagedEntity vm = getManagedEntity(vmRef);
		if (vm instanceof VirtualMachine) {
			return VmConfig.create(serviceContext, (VirtualMachine)vm, options, false);
		}

		return null;
	}

	/*
	 * VM folder names for vCenter.
	 */
	public static String getVmFolderName() {
		return "VMs";
	}

	public static String getVmHiddenFolderName() {
		return IConstants.Type.VmHiddenFolder.toString();
	}

	/**
	 * Joins the hidden folder name with "VMs" through ServiceContext.join.
	 */
	public static String getVmFolderPath() {
		return ServiceContext.join(getVmHiddenFolderName(), getVmFolderName());
	}

	// Forward some serviceContext method calls
	public boolean isDebug() {
		return serviceContext.isDebugOn();
	}

	public boolean isTracing() {
		return serviceContext.isTraceOn();
	}

	public void resetLogging()
  {
		serviceContext.resetLog();
	}

	public void logDetailed(String msg, boolean includeStackTrace, boolean fineTrace) {
		serviceContext.log(this.getClass(), msg, includeStackTrace, fineTrace);
	}

	public void logInfo(String msg) {
		serviceContext.log(this.getClass(), msg);
	}


	public boolean isInitialized()
  {
		return initialized;
	}

	public boolean isVcenterVersionOk() {
		return vcenterVersionOk;
	}

	/**
	 * False before connect2 has run, and afterwards true only when the version, support and
	 * license checks all passed.
	 */
	@Override
	public boolean isReady() {
		return versionCheckPassed && vcenterVersionOk && licenseValid;
	}

	protected boolean isSupported() {
		return true;
	}

	public boolean isHostLicensed(HostSystem host)
  {
		return !getHostInfo(host).isUnlicensed();
	}


  // Methods related to session
  public SessionHandle getSession()
  {
    return session;
  }

	private void setSession(SessionHandle session)
	{
		this.session = session;
	}

	public boolean isSessionActive()
	{
		return SessionUtil.isOpen(getSession());
	}

	public void logSessionMessage(String message)
	{
		SessionUtil.logMessage(getSession(), "[VMHostVCenter]" + message);
	}

  /**
   * Method releaseResources.
   * Clean up cached streams and the session
   */
  private void releaseResources()
  {
    // Ensure any consumer is cleaned up first to free all open caches
    for (CachedInputStream i : openInputs) {
      // Each close is attempted even if an earlier one throws; the error is printed only in debug
      // mode.
      try {
        i.close();
      }
      catch (Throwable t) {
        if (isDebug())
          t.printStackTrace();
      }
    }
    openInputs.clear();

    // Clean up all caches
    for (InputStreamFactory f : cachedInputs.values()) {
      // Factories are disposed only after every stream they created has been closed above.
      f.dispose();
    }
    cachedInputs.clear();

    // Ensure any consumer is cleaned up first to free all open caches
    for (CachedOutputStream o : openOutputs) {
      try {
        o.close();
      }
      catch (Throwable t) {
        if (isDebug())
          t.printStackTrace();
      }
    }
    openOutputs.clear();
    // Output factories are removed from the map without a dispose call, unlike the input
    // factories.
    outputFactories.clear();

    SessionHandle session = getSession();
    // The session is released once and set to null, so a second call skips this step.
    if (session != null) {

      SessionUtil.release(session);
      setSession(null);
    }
  }

  /**
   * Create input stream from a cached data if exists
   *
   */
  @Override
  protected InputStream openInputStream(String sPath) {

    // A cached factory for the exact path takes precedence over the parent's stream, and each
    // stream it creates is tracked in openInputs so it is closed at release.
    InputStreamFactory factory = cachedInputs.get(sPath);
    if (factory != null) {
      CachedInputStream stream = factory.create();
      openInputs.add(stream);
      return stream;
    }

    return super.openInputStream(sPath);
  }

  // Output cache support
  @Override
  protected OutputStream getOutputStream(String sPath, long fileSize) throws IOException
  {
    // Outputs follow the same pattern; the factory receives this host, and the tracked stream in
    // openOutputs is what waitForCompletion(true) polls.
    OutputStreamFactory factory = outputFactories.get(sPath);
    if (factory != null) {
      CachedOutputStream stream = factory.create(this);
      openOutputs.add(stream);

      return stream;
    }

    return super.getOutputStream(sPath, fileSize);
  }

	/**
	 * Polls once per second until no item in the selected list is pending, storing the progress of
	 * the first pending item each round. When all items are done, it throws the first recorded
	 * error as an Exception and clears the list in a finally block, so the list is emptied whether
	 * or not an error is thrown. An abort throws InterruptedException.
	 */
	@SneakyThrows
	private void waitForCompletion(boolean forOutputs)
	{
		while (!serviceContext.isAborted()) {

			int runningIndex = forOutputs ? indexOfPendingOutput() : indexOfPendingUpload();
			if (runningIndex < 0) {

				if (forOutputs) {
					try {
						if (hasOutputError()) {
							throw new Exception(getOutputError());
						}
					}
					finally {
						clearOutputs();
					}
				}
				else {
					try {
					  if (hasUploadError()) {
						  throw new Exception(getUploadError());
					  }
					}
					finally {
					  clearUploads();
					}
				}

				return;
			}
			else {

			  if(forOutputs)
					reportOutputProgress(runningIndex);
				else
					reportUploadProgress(runningIndex);

				(new Sleeper()).sleep(1 * 1000);
			}
		}

		throw new InterruptedException();
	}

	/**
	 * Applies the same rule as indexOfPendingUpload to openOutputs.
	 */
	private int indexOfPendingOutput()
	{
		for (int i = 0; i < openOutputs.size(); i++) {
      CachedOutputStream output = openOutputs.get(i);
      if (!output.isComplete())
        return i;
		}

		return -1;
	}

	private void reportOutputProgress(int index)
	{
		try {
			CachedOutputStream output = openOutputs.get(index);
			// Uses the same percentage arithmetic as reportUploadProgress; 300 of 1200 bytes
			// stores 25.
			storeIntAttribute(output.getName(), output.isComplete() ? 100 : (int) (output.getCount() * 100L / output.getTotal()));
		}
		catch(Exception e) {
			// Ignore. Progress is reported again in the next round
		}
	}

	/**
	 * Only the list is cleared; the streams are not closed here.
	 */
	private void clearOutputs()
	{
		openOutputs.clear();
	}

	protected boolean hasOutputError()
	{
		for (CachedOutputStream stream : openOutputs) {
			if (stream.hasError())
				return true;
		}

		return false;
	}

	protected String getOutputError()
	{
		for (CachedOutputStream stream : openOutputs) {
			String output = stream.getError();
			if (output != null)
				return output;
		}

		return null;
	}

	/** SHA-1 Fingerprint support **/

	/**
	 * Fetch server thumb print, retrying on failure
	 *
	 * @param vcenterURL
	 * @return String the thumb print string
	 */
	@SneakyThrows
	private String fetchThumbprint(String vcenterURL)
  {
	  // Only a VMException triggers a retry, and fetchThumbprintFromUrl wraps every failure in
	  // one. The final failure is thrown once numRetry exceeds maxRetries, which gives maxRetries
	  // + 2 attempts. With maxRetries 2, the waits are 1, 2 and 3 times retryInterval, and the
	  // fourth failure is thrown.
	  int numRetry = 0;

		while (true) {
			try {
				return fetchThumbprintFromUrl(vcenterURL);
			}
			catch (VMException _e) {
				if (isDebug()) {
					_e.printStackTrace();
				}

				if (numRetry > maxRetries)
					throw _e;
			}

			numRetry++;
			(new Sleeper()).sleep(numRetry * retryInterval);
		}
	}

	/**
	 * Obtain a HTTPS connection to fetch certificate information
	 * Get the first SSL certificate
	 * Convert it to a SHA-1 fingerprint
	 */
	@SneakyThrows
	private String fetchThumbprintFromUrl(String urlX)
  {
		HttpsURLConnection con = null;
		try {
			if (isDebug()) {
				logInfo("getThumbPrintFromURL='" + urlX + "'");
			}

			URL url = new URL(urlX);
			// The cast requires an https URL; any other scheme fails here, and that failure is
			// wrapped as a VMException below.
			con = (HttpsURLConnection) (url.openConnection());

			// The inherited verifier and socket factory are set before connect so that the
			// handshake uses them; only the first certificate in the returned chain is
			// fingerprinted.
			con.setHostnameVerifier(hostnameVerifier);
			con.setSSLSocketFactory(sslSocketFactory);
			con.connect();

			Certificate[] certificates = con.getServerCertificates();

			if (certificates == null || certificates.length == 0 | certificates[0] == null) {
				throw new Exception("Failed to retrieve certificate from server. ");
			}

			String shaFingerprint = null;

			try {
				shaFingerprint = toSha1Fingerprint(certificates[0].getEncoded());
			}
			catch (Exception _e) {
				throw new VMException("Failed to convert certificate into SHA1 fingerprint. ");
			}

			return shaFingerprint;
		}
		catch (Exception e) {
			// Any failure, including the inner conversion error, is wrapped in a single
			// VMException that names the URL, and the connection is disconnected in finally either
			// way.
			throw new VMException(serviceContext.withCause("Cannot retrieve thumb print from \"" + urlX + "\"", e));
		}
		finally {
			if (con != null) {
				con.disconnect();
			}
		}

	}

	/**
	 * Compute the SHA-1 digest of the certificate bytes as colon-separated hexadecimal pairs.
	 *
	 * @param certificates encoded certificate
	 */
	private String toSha1Fingerprint(byte[] certificates)
          throws NoSuchAlgorithmException
  {
		// SHA-1 yields 20 bytes, each written as two upper-case hex digits from the table, high
		// nibble first, for 40 characters in all. Masking with 0xF0 before the unsigned shift
		// keeps the index between 0 and 15 for negative bytes; 0xAB gives 'A' then 'B'.
		MessageDigest msgSHA1 = MessageDigest.getInstance("SHA1");
		byte[] bytes = msgSHA1.digest(certificates);

		final int len = bytes.length;
		char[] chars = new char[len << 1];
		char[] digits = new char[] {'0', '1', '2', '3', '4', '5',
		                            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		for (int i = 0, j = 0; i < len; i++) {
			chars[j++] = digits[(0xF0 & bytes[i]) >>> 4];
			chars[j++] = digits[0x0F & bytes[i]];
		}

		// separate into pairs separated by ':'
		String[] parts = new String(chars).toUpperCase().split("(?<=\\G.{2})");

		// The split cuts after every second character, and the pairs are joined with colons, so
		// "3A0F" becomes "3A:0F"; the full result has 20 pairs and 59 characters.
		String fingerPrint = parts[0];
		for (int i = 1; i < parts.length; i++) {
			fingerPrint = fingerPrint + ":" + parts[i];
		}

		return fingerPrint;
	}

  private String getSessionId()
  {
    return getConnectionId();
  }

  /**
   * Records the VM's key value against this connection's id in the session; any failure is
   * ignored.
   */
  public void saveSnapshotRecord(VmConfig vc) {
    try {
      ManagedObjectReference reference = vc.computeKey();
      SessionUtil.saveRecord(getSession(), reference.getVal(), getSessionId());
    }
    catch(Exception e) {
      ;
    }
  }

  public void removeSnapshotRecord(VmConfig vc) {
    try {
      ManagedObjectReference reference = vc.computeKey();
      SessionUtil.removeRecord(getSession(), reference.getVal(), getSessionId());
    }
    catch(Exception e) {
      ;
    }
  }

	/**
	 * The prerequisites are checked first, so if that check throws, no record is marked; the
	 * handle returned by markRecord replaces the current session.
	 */
	public void markSnapshot(VddkVirtualMachine vc)
	{
		// Ensure we are good to process backup
		vc.checkBackupPrerequisites();

		// Remember its key
		String option = vc.computeKey().getVal();
		setSession(SessionUtil.markRecord(getSession(), option));
	}

	public void closeSession()
          throws SessionException
	{
		// Nothing happens when there is no session or no state; otherwise the state is saved and
		// then cleared, so a second call saves nothing.
		SessionState state = getSessionState();
		if (state != null) {
	    SessionUtil.saveState(getSession(), state);

	    // Clear up state
	    setSessionState(null);
    }
  }

  public SessionState getSessionState()
  {
    return getSession() != null ? getSession().getState() : null;
  }

  private void setSessionState(SessionState state)
  {
    if (getSession() != null) {
      getSession().setState(state);
    }
  }

	/**
	 * Only NFS datastores are checked; for them the result is whether the host has a vmxnet3
	 * uplink.
	 */
	public static boolean usesVmxnet3Nfs(HostSystem host, Datastore dsHost) {
		if (!VirtualDiskAttrib.isNfsDatastore(dsHost))
			return false;

		return hasVmxnet3Uplink(host);
	}

	/**
	 * Returns true if the host runs version 5.1.x and one of its virtual switches
	 * uses a vmxnet3 physical NIC.
	 */
	public static boolean hasVmxnet3Uplink(HostSystem host) {

		try {
			AboutInfo info = host.getConfig().getProduct();
			String fullVersion = info.getVersion();

			// Hosts whose version does not start with "5.1." return false at once; "5.1.0"
			// matches, while "5.5.0" does not. Missing network data or any other exception also
			// yields false.
			if (!fullVersion.startsWith("5.1.")) {
				return false;
			}

			ArrayList<String> physicalNics = new ArrayList<String>();

			PhysicalNic[] pNic = host.getConfig().getNetwork().getPnic();
			for (PhysicalNic nic : pNic) {
				String driver = nic.getDriver();

				// Driver names are compared case-insensitively and the matching NIC keys are
				// collected; any virtual switch that lists one of those keys as its uplink gives
				// true.
				if ("vmxnet3".equals(driver.toLowerCase())) {
					physicalNics.add(nic.getKey());
				}
			}

			HostVirtualSwitch[] vSwitch = host.getConfig().getNetwork().getVswitch();

			for (HostVirtualSwitch sw : vSwitch) {
				String[] physicalNic = sw.getPnic();
				for (String nic : physicalNic) {

					if (physicalNics.contains(nic)) {
						return true;
					}
				}
			}

			return false;

		}
		catch (Exception e) {
			return false;
		}

	}

  /**
   * Picks a VM name that is neither used in the inventory nor present as a non-empty folder on any
   * accessible datastore.
   */
  public String getDefaultVmName(String vmName) {

    if(isDebug())
      logInfo("getDefaultVmName from : " + vmName);

    ArrayList<Datastore> datastores = new ArrayList<Datastore>();
    ArrayList<String> vms = new ArrayList<String>();

    InventoryNavigator inventoryNavigator = getInventoryNavigator();

    try {

      // Inventory failures are only printed in debug mode; the lists can then be partial or empty,
      // and fewer names are avoided.
      ManagedEntity[] entities = inventoryNavigator.searchManagedEntities("VirtualMachine");
      for (ManagedEntity entity : entities) {
        vms.add(entity.getName());
      }
    } catch(Throwable t) {
			if(isDebug())
	      t.printStackTrace();
    }

    try {

      ManagedEntity[] entities = inventoryNavigator.searchManagedEntities("Datastore");
      for (ManagedEntity entity : entities) {
        if(entity instanceof Datastore) {
          try {
            DatastoreSummary summary = ((Datastore)entity).getSummary();
            // Only accessible datastores are checked, and a datastore whose summary cannot be read
            // is skipped.
            if(summary.isAccessible())
              datastores.add((Datastore)entity);
          } catch(Throwable t) {
						if(isDebug())
	            t.printStackTrace();
          }
        }
      }
    } catch(Throwable t) {
			if(isDebug())
	      t.printStackTrace();
    }

    // Traced example: for vmName "web" with "web" in the inventory, the candidate becomes "web 1"
    // and n becomes 2. If a datastore holds a non-empty "web 1" folder, the next candidate is "web
    // 2", and the inventory test repeats. A folder check that throws counts as occupied. The
    // sanitized form is checked on the datastores, and the unsanitized form is returned.
    boolean modified = false;
    int n = 1;
    String vmPath = vmName;
    while (true) {

      while(vms.contains(vmPath)) {
        vmPath = vmName + " " + (n++);
      }

      String dsPath = sanitizeName(vmPath);
      modified = false;
      for (Datastore datastore : datastores) {
        try {
          String canonicalPath = buildDatastorePath(dsPath, datastore);
          if(isEmptyDatastoreFolder(canonicalPath)) {
            continue;
          }
        } catch(Throwable t) {
					if(isDebug())
						t.printStackTrace();
        }
        modified = true;
        break;
      }

      if(!modified)
        return vmPath;
      else {
        vmPath = vmName + " " + (n++);
      }
    }
  }

	/**
	 * Create NAS datastore from the given host. Add NAS connection details of a NAS mount to a host
	 * @param host
	 * @return the Datastore that was mounted, or null if fail to mount a remote disk
	 */
	public Datastore createNasDatastore(ManagedEntity host, String remoteHostStr,
                                      String remotePathStr, String localPathStr,
                                      boolean accessModeBool)
  {
		// Only a HostSystem can mount; other entities give null. A true accessModeBool mounts
		// read-only and false mounts read-write, and the inventory is refreshed after a successful
		// mount so later lookups see the new datastore.
		if (!(host instanceof HostSystem)) {
			return null;
		}

		HostSystem hostSystem = (HostSystem) host;
		HostDatastoreSystem hdss = hostSystem.getHostDatastoreSystem();
		HostNasVolumeSpec spec = new HostNasVolumeSpec();
		spec.setLocalPath(localPathStr);
		spec.setRemoteHost(remoteHostStr);
		spec.setRemotePath(remotePathStr);
		spec.setAccessMode(accessModeBool ? HostMountMode.readOnly.name() : HostMountMode.readWrite.name());

		Datastore datastore = hdss.createNasDatastore(spec); // returns the Datastore that was mounted

		if (datastore != null) {
			refreshInventory();
			return datastore;
		}

		return null;
	}

	public void removeDatastore2(ManagedEntity host, ManagedEntity datastore)
  {
		// Returns without action unless host and datastore have the expected types; otherwise it
		// removes the datastore and refreshes the inventory.
		if (!(host instanceof HostSystem && datastore instanceof Datastore))
      return;

		HostSystem hostSystem = (HostSystem) host;
		Datastore datastoreHost = (Datastore) datastore;
		HostDatastoreSystem hdss = hostSystem.getHostDatastoreSystem();

		hdss.removeDatastore(datastoreHost);

		refreshInventory();
	}

	/**
	 * Obtain a VMware ManagedEntity with the passed entityName
	 * Assumption:	The entity is of type entityType
	 * 				The entityName is UNIQUE i.e. Only one instance of this entity exists.
	 *
	 * @param entityType    - e.g. HostSystem
	 * @param entityName    - e.g. Host Name or IP Address
	 */
	public ManagedEntity findVm(String entityType, String entityName)
  {
		// Any entity type can be searched; the first entity whose context name equals entityName
		// is returned. A missing navigator, no match or a search failure gives null.
		ManagedEntity[] entities = null;
		InventoryNavigator inventoryNavigator = getInventoryNavigator();

		if (inventoryNavigator != null) {
			try {
				entities = inventoryNavigator.searchManagedEntities(entityType);
				if (entities != null) {
					for (ManagedEntity entity : entities) {
						if (entityName.equals(serviceContext.nameOf(entity))) {
							return entity;
						}
					}
				}
			}
			catch (Throwable t) {
				if (isDebug())
					t.printStackTrace();
			}
		}

		return null;
	}

	public ManagedEntity getManagedEntity(ManagedObjectReference mor)
	{
		if (mor != null) {
			try {
				// The exact subtype is built from the reference, and nameOf is called so that any
				// failure reading the entity's name is caught here and yields null.
				ManagedEntity me = MorUtil.createExactManagedEntity(getServiceInstance().getServerConnection(), mor);
				serviceContext.nameOf(me);
				return me;
			}
			catch (Throwable t) {
				if (isDebug())
					t.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Delete all files associated with the passed virtual disk file
	 *
	 * @param sPath Virtual disk file (.vmdk file) to delete
	 * @throws VMException
	 */
	public void deleteVirtualDisk(String sPath) throws VMException
  {
		// Files are deleted in list order, referenced files first and each descriptor last. A
		// failure stops the loop, leaves the earlier files deleted, and is wrapped with the disk
		// path.
		try {
			ArrayList<String> list = listVmDiskFiles(sPath);
			for(String l : list) {
				deleteFile(l);
			}
		}
		catch (Exception e) {
			throw new VMException(serviceContext.withCause("Fail to delete virtual disk \"" + sPath + "\"", e));
		}
	}

	/**
	 * Return a list of files used by the virtual disk
	 *
	 * @param sPath Virtual disk file (.vmdk file ) path
	 */
	public ArrayList<String> listVmDiskFiles(String sPath)
  {
		ArrayList<String> capture = new ArrayList<String>();

		collectVmDiskFiles(sPath, capture);

		return capture;
	}

	/*
	 *	List all related files for the passed disk file
	 */
	private void collectVmDiskFiles(String sPath, ArrayList<String> target)
  {
		// Files referenced by a base disk are collected recursively; relative names are resolved
		// against the descriptor's directory and absolute ones through toFullPath. The descriptor
		// is added after its references even when reading them fails, but nothing is added when
		// its directory does not exist.
		String fullPath = toFullPath(sPath);
		String dir = getParentPath(sPath);

		if (!existsSafe(dir)) {
			if (isDebug())
        logInfo("File \"" + sPath + "\" not exist to list vm disk file");
			return ;
		}

		try {
			String[] referenceFiles = GuestVM.getReferencedFiles(this, fullPath, "UTF-8", true);

			for(String f : referenceFiles) {
				String ff;
				if(GuestVM.isAbsolutePath(f))
					ff = toFullPath(f);
				else
					ff = dir + getFileSeparator() + f;

				if(GuestVM.isBaseDisk(ff)) {
					collectVmDiskFiles(ff, target);
				}
				else {
					target.add(ff);
				}
			}
		}
		catch(Throwable t) {
			if(isDebug())
        logInfo("Cannot to list from file \"" + sPath + "\". Reason=" + t.getMessage());
		}

		target.add(fullPath);
	}

	@Override
	protected HostSystem getHostSystem() {
		// This class ties no host system to the connection and returns null.
		return null;
	}

	public void flushInventory()
	{
		serviceContext.flush();
	}

}
