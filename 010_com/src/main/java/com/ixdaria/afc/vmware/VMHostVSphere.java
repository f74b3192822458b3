/*
 * Gives the backup engine file and VM operations on a VMware ESX or ESXi host through the vSphere
 * API, and falls back to shell commands over an SSH/SFTP session when an API call fails or is
 * refused. Calls that touch files first turn a path into datastore form and go through the
 * Datastore browser or FileManager; if that fails, they turn the path into host form and run ls,
 * stat, mkdir, rm or cp through execSshCommand. VM operations such as snapshots, power changes and
 * registration go through vSphere tasks, polled by waitForTaskComplete. When the server reports
 * RestrictedVersion, they go to the Vmsh recoveryHelper instead. connect() must run first, because
 * it opens the SFTP session and builds the recoveryHelper that every fallback uses. An optional
 * directory cache, shared with the caller, lets exists() answer without a remote call.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.cloud.CloudContext;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.HostKeyNotTrustedException;
import com.ixdaria.afc.cloud.SftpConfig;
import com.ixdaria.afc.cloud.sftp.SftpSession;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.FilePathUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.BackupSetEventFirer;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.FileFault;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FileQueryFlags;
import com.vmware.vim25.FolderFileQuery;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.InsufficientResourcesFault;
import com.vmware.vim25.InvalidName;
import com.vmware.vim25.InvalidPowerState;
import com.vmware.vim25.InvalidState;
import com.vmware.vim25.LicenseManagerLicenseInfo;
import com.vmware.vim25.NotSupported;
import com.vmware.vim25.RestrictedVersion;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.SnapshotFault;
import com.vmware.vim25.TaskInProgress;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.ToolsUnavailable;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineQuestionInfo;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.VmConfigFault;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.FileManager;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostDatastoreBrowser;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VirtualMachineSnapshot;
import com.vmware.vim25.mo.util.MorUtil;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds one SFTP session and one Vmsh helper per connection, both built in initSftpManager and
 * released in closeSftpManager.
 */
public class VMHostVSphere extends VMHostBase {
	/**
	 * One Sleeper serves the retry waits and the task polling in this class.
	 */
	private Sleeper sleeper = new Sleeper();

	/**
	 * Null until initSftpManager succeeds and again after closeSftpManager; every SSH command and
	 * SFTP upload goes through it.
	 */
	private SftpSession sftpManager;

	/**
	 * Picks vim-cmd or vimsh style commands by host type; every RestrictedVersion fallback below
	 * calls it, so it must be set before any VM operation.
	 */
	private Vmsh recoveryHelper;

	/**
	 * Built once in the constructor and used only by getLastModified, which needs the modification
	 * time in each FileInfo.
	 */
	private HostDatastoreBrowserSearchSpec searchSpec;

	/**
	 * 10,800,000 ms is three hours, the deadline for retrying a busy VM in the snapshot and power
	 * loops.
	 */
	private final long snapshotTimeoutMs = 10800000L;

	/**
	 * 30,000 ms, so a busy VM is asked again every 30 seconds until the deadline.
	 */
	private final long retryDelayMs = 30000L;
	// directory cache
	private LinkedHashMap<String, ArrayList<String>> dirCache = null;

	/**
	 * Runs the base setup, then fills the reusable search spec so later datastore searches return
	 * file details.
	 */
	VMHostVSphere(String sHostName, String sUserName, String sPassword, String sPrivateKey, String sPassphrase, BackupSetEventFirer eventFirer, VMHost.Type vmType) {
		super(sHostName, sUserName, sPassword, sPrivateKey, sPassphrase, eventFirer, vmType);
		// search spec that also returns file details
		searchSpec = new HostDatastoreBrowserSearchSpec();
		// Asks the browser to fill in size, modification time, owner and type for each FileInfo
		// returned.
		FileQueryFlags flags = new FileQueryFlags();
		flags.setFileSize(true);
		flags.setModification(true);
		flags.setFileOwner(true);
		flags.setFileType(true);
		searchSpec.setDetails(flags);
		// Both a folder query and a plain file query, so subfolders come back next to files.
		searchSpec.setQuery(new FileQuery[]{ new FolderFileQuery(),
				new FileQuery()});
		searchSpec.setSearchCaseInsensitive(true);
		searchSpec.setSortFoldersFirst(true);
		// match all files
		searchSpec.setMatchPattern( new String[]{ "*.*"});
	}

	/**
	 * Opening a connection here means starting the SSH side; the vSphere session itself comes from
	 * the base class.
	 */
	@Override
	protected void connect() {
		initSftpManager();
	}

	@Override
	protected void disconnect() {
		closeSftpManager();
	}

	protected boolean isVmEsx() {
		return hostType == VMHost.Type.VM_ESX;
	}

	protected boolean isVmEsxi() {
		return hostType == VMHost.Type.VM_ESXI;
	}

	//////////////////////////////////////////
	// Methods for SFTP SESSION Manager
	//////////////////////////////////////////

	protected boolean isSftpSupported() {
		// Reads a per-type flag table from the base class, indexed by the enum ordinal, so the
		// table order must match the VMHost.Type constants.
		return sftpSupportedByType[hostType.ordinal()];
	}

	/**
	 * Refuses to go on if any HostSystem in the inventory is in maintenance mode, then opens the
	 * SFTP session and picks the command client from the host type. A RemoteException during the
	 * inventory check becomes a LoginException with "Login failed." plus the server message, and a
	 * CloudException from the session becomes a LoginException with that exception as its cause;
	 * both close any half-built session first.
	 */
	@SneakyThrows
	protected void initSftpManager() {
		if (!isSftpSupported()) {
			return;
		}

		// Adds the SSH port to the display name that the Vmsh helper puts in its messages; the
		// suffix is appended again on each call.
		hostDisplayName += "(SSH:" + sshPort + ")";
		try {
			ManagedEntity[] aEntity = navigator.searchManagedEntities("HostSystem");
			if (aEntity != null) {
				for (ManagedEntity v : aEntity) {
					HostSystem cr = (HostSystem) v;
					if (cr.getRuntime().isInMaintenanceMode()) {
						String s = "VmWare host \"" + hostName + "\" is running in Maintenance mode.";
						throw new MaintenanceModeException(s);
					}
				}
			}

			try {
				SftpConfig config = new SftpConfig(hostName, sshPort, userName, password);
				sftpManager = new SftpSession<>(config, null, null, new CloudContext(), null);
			} catch (HostKeyNotTrustedException thex) {
				if (debug)
					System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.initSFtpManagerInstance]" + " HostKeyNotTrustedExpt: key=" + thex.getHostKey());

				SftpConfig config = new SftpConfig(hostName, sshPort, userName, password, thex.getHostKey(), null, null);
				sftpManager = new SftpSession<>(config, null, null, new CloudContext(), null);
			} catch (HostKeyChangedException thex) {
				if (debug)
					System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.initSFtpManagerInstance]" + " HostKeyChangedExpt: old_key=" + thex.getOldKey() + ", new_key=" + thex.getNewKey());

				SftpConfig config = new SftpConfig(hostName, sshPort, userName, password, thex.getNewKey(), null, null);
				sftpManager = new SftpSession<>(config, null, null, new CloudContext(), null);
			}

			// ESX uses the vimsh client and ESXi the vim-cmd client; any other type throws, so
			// recoveryHelper is never left null after a normal return.
			if (isVmEsx()) {
				recoveryHelper = Vmsh.createVimshClient(sftpManager, sleeper, hostDisplayName, hostDescription, eventFirer);
			} else if (isVmEsxi()) {
				recoveryHelper = Vmsh.createVimCmdClient(sftpManager, sleeper, hostDisplayName, hostDescription, eventFirer);
			} else {
				String s = "Wrong VMHost type '" + hostType.toString() + "'";
				throw new VMException(s);
			}
		} catch (RemoteException ex) {
			closeSftpManager();

			String err = ex.getMessage();
			// A message of "timeout" gives "Login failed. Error=timeout", while a null or empty
			// message gives plain "Login failed.".
			if (err != null && !"".equals(err)) {
				err = " Error=" + err;
			} else {
				err = "";
			}
			String msg = "Login failed." + err;
			throw new LoginException(msg);
		} catch (CloudException ex) {
			closeSftpManager();

			String msg = ex.getMessage();
			LoginException le_ = new LoginException(msg);
			le_.initCause(ex);
			throw le_;
		}
	}

	/**
	 * Can be called any number of times; it nulls the field so that the next initSftpManager
	 * starts fresh.
	 */
	protected void closeSftpManager() {
		if (sftpManager != null) {
			sftpManager.close();
			sftpManager = null;
		}
	}

	//////////////////////////////////////////
	// Basic operations
	//////////////////////////////////////////

	@Override
	public List<String> listFiles(String sDir) {
		// First asks the datastore browser for the entries of sDir and prefixes each name with
		// sDir plus "/". For example, "x/vm" and an entry "a.vmx" give "x/vm/a.vmx". If the search
		// fails or returns no result object, it lists the directory with ls over SSH instead.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.listFiles]" + " sDir=" + sDir);

		List<String> aResult = new ArrayList<String>();
		String sPath = toDatastorePath(sDir);
		Datastore ds = findDatastore(sPath);
		if (ds != null) {
			HostDatastoreBrowser hdb = ds.getBrowser();
			try {
				// A null spec returns names only, which is all a listing needs; searchSpec is not
				// used here.
				Task task = hdb.searchDatastore_Task(sPath, null);
				waitForTask(task);
				Object arResult = task.getTaskInfo().getResult();
				if (arResult instanceof HostDatastoreBrowserSearchResults) {
					HostDatastoreBrowserSearchResults result_ = (HostDatastoreBrowserSearchResults) arResult;
					if (!sDir.endsWith("/")) {
						sDir += "/";
					}
					// A null file array throws inside this try, so that case also falls through to
					// the SSH listing.
					for (FileInfo info_ : result_.file) {
						aResult.add(sDir + info_.getPath());
					}
					return aResult;
				}
			} catch (Exception e) {
				if (debug)
					System.out.println(e.getMessage());
			}
		}

		// Drops any entries added before an exception stopped the loop, so the SSH result does not
		// mix with a partial API result.
		aResult.clear();
		if (!isSshAvailable()) {
			return aResult;
		}

		// SSH path solution
		String shPath = toHostPath(sDir);
		// The -1 flag gives one name per line and --color=never keeps terminal escape codes out of
		// the names.
		String cmd = "ls --color=never " + shellQuote(shPath) + " -1";
		String response = execSshCommand(cmd);
		// A missing directory shows up only in the command output, so that text is what marks an
		// empty result.
		if (response.indexOf("No such file or directory") < 0) {
			// StringTokenizer skips empty tokens, so blank lines and CRLF endings add no entries.
			StringTokenizer st = new StringTokenizer(response, "\r\n");
			int TokenCount = st.countTokens();
			if (!sDir.endsWith("/")) {
				sDir += "/";
			}
			for (int i = 0; i < TokenCount; i++) {
				String sToken = st.nextToken();
				StringBuffer sb = new StringBuffer(128);
				for (char ch : sToken.toCharArray()) {
					// Control characters below code 32 are dropped, so stray terminal bytes never
					// become part of a name.
					if (ch >= 32) {
						sb.append(ch);
					}
				}
				aResult.add(sDir + sb.toString());
			}
		}
		return aResult;
	}

	/**
	 * Returns milliseconds since the epoch, or 0 when neither path can tell, and callers treat 0
	 * as unknown. The datastore route searches the parent directory with searchSpec and matches
	 * the entry by file name.
	 */
	@Override
	public long getLastModified(String sPath) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.getLastModified]" + " sPath=" + sPath);

		String sDsPath = toDatastorePath(sPath);
		Datastore ds = findDatastore(sDsPath);
		if (ds != null) {
			HostDatastoreBrowser hdb = ds.getBrowser();
			try {
				String sFileName = getFileName(sDsPath);
				Task task = hdb.searchDatastore_Task(getParentDatastorePath(sDsPath), searchSpec);
				waitForTask(task);
				Object arResult = task.getTaskInfo().getResult();
				if (arResult instanceof HostDatastoreBrowserSearchResults) {
					HostDatastoreBrowserSearchResults result_ = (HostDatastoreBrowserSearchResults) arResult;
					for (FileInfo info_ : result_.file) {
						if (info_.getPath().equals(sFileName)) {
							return info_.getModification().getTimeInMillis();
						}
					}
				}
			} catch (Exception e) {
				if (debug)
					System.out.println(e.getMessage());
			}
		}

		if (!isSshAvailable()) {
			return 0;
		}

		String sFilePath = toHostPath(sPath);
		try {
			// stat -c %Y prints seconds since the epoch, so an output of "42" gives 42000 ms.
			String sCmd = "stat -c %Y " + shellQuote(sFilePath);
			String sTime = execSshCommand(sCmd);
			if (sTime != null) {
				sTime = sTime.trim();
				if (!"".equals(sTime)) {
					return Long.parseLong(sTime) * 1000;
				}
			}
		} catch (VMException ex) {
			// ignore exception
		} catch (NumberFormatException ex1) {
			// ignore exception
		}
		return 0;
	}

	//////////////////////////////////////////////////////////////////
	// Shared utility methods
	//////////////////////////////////////////////////////////////////

	public String getFileName(String sDsPath) {
		// Both helpers work on the host form of a path and use FilePathUtil to split it.
		return FilePathUtil.getName(toHostPath(sDsPath));
	}

	public String getParentPath(String sVmPath) {
		return FilePathUtil.getParent(toHostPath(sVmPath));
	}

	/**
	 * Goes through host form and back, so the parent is returned in datastore form for
	 * searchDatastore_Task.
	 */
	public String getParentDatastorePath(String sVmPath) {
		return toDatastorePath(getParentPath(sVmPath));
	}

	protected String getDatacenterName(Datacenter datacenter) {
		return datacenter.getName();
	}

	/**
	 * Two URLEncoder passes: "my dc" becomes "my+dc" and then "my%2Bdc".
	 */
	protected String encodeTwice(String s, String encoding) throws UnsupportedEncodingException {
		String firstEncoded = URLEncoder.encode(s, encoding);
		return URLEncoder.encode(firstEncoded, encoding);
	}

	/**
	 * Builds the host's /folder download URL: it encodes each path element after the "[datastore]
	 * " prefix once, and encodes the datacenter and datastore names twice for the query. Any
	 * failure, such as a path with no datastore, returns an empty string rather than throwing.
	 */
	protected String getUrl(String sVmPath) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.getURL]" + " sPath=" + sVmPath);

		String sURL = "";
		try {
			// Get remote object
			String sPath = toDatastorePath(sVmPath);
			Datastore ds = findDatastore(sPath);
			Datacenter dc = getDatacenter(ds);

			// Get common values
			String sDataStore = ds.getInfo().name;
			String sDataCenter = getDatacenterName(dc);

			// encode each path element
			String[] arElement = StringUtil.split(sPath.substring(sPath.indexOf("]") + 2), "/");
			for (int i = 0; i < arElement.length; i++) {
				arElement[i] = java.net.URLEncoder.encode(arElement[i], "UTF-8");
			}

			String sFullPath = StringUtil.join(arElement, "/");

			sURL = "https://" + hostName + ":" + httpsPort + "/folder/" + sFullPath + "?dcPath=" + encodeTwice(sDataCenter, "UTF-8") + "&dsName=" + encodeTwice(sDataStore, "UTF-8");
		} catch (Exception ex) {
			// ignore exception
		}

		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.getURL]" + " sURL=" + sURL);

		return sURL;
	}

	//////////////////////////////////////////
	// Methods for file operation
	//////////////////////////////////////////

	@Override
	@SneakyThrows
	protected InputStream openInputStream(String sVmPath) {
		// Streams a datastore file over HTTPS, and the transfer monitor is wrapped into the
		// stream. A FileNotFoundException from the connection is rethrown naming the VM path, and
		// any other IOException is wrapped with that path as its cause.
		try {
			String sUrl = getUrl(sVmPath);
			HttpURLConnection httpConn = openHttpConnection(sUrl);
			return new HttpInputStream(httpConn, httpConn.getInputStream(), transferMonitor);
		} catch (FileNotFoundException e) {
			throw new FileNotFoundException("File \"" + sVmPath + "\" does not exist");
		} catch (IOException e) {
			IOException ioe = new IOException("Cannot remotely copy file from hypervisor (code 9205). File: " + sVmPath);
			ioe.initCause(e);
			throw ioe;
		}
	}

	/**
	 * Copies the remote file to a local path in 64 KiB blocks, closing the output before the
	 * input. It then copies the remote modification time onto the local file, but only when
	 * getLastModified found one.
	 */
	@Override
	public void downloadFile(String sRemotePath, String sLocalPath) throws IOException {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.downloadFile] " + "sRemotePath=" + sRemotePath + " sLocalPath=" + sLocalPath);

		InputStream in = getInputStream(toHostPath(sRemotePath));
		try {
			OutputStream out = LocalFileUtil.openOutputStream(sLocalPath);
			try {
				byte[] arBuffer = new byte[65536];
				int lLen;
				while ((lLen = in.read(arBuffer)) != -1) {
					out.write(arBuffer, 0, lLen);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}

		long lastModified = getLastModified(sRemotePath);
		if (lastModified != 0) {
			FilePathUtil.setLastModified(new File(sLocalPath), lastModified);
		}
	}

	/**
	 * Creates the remote parent directory when it is missing, then copies the local file in 4 KiB
	 * blocks through openOutputStream. The local file length is passed so the stream knows the
	 * size up front, and a null stream becomes an IOException.
	 */
	public void uploadFile(String sRemotePath, String sLocalPath) throws IOException {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.uploadFile] " + "sRemotePath=" + sRemotePath + " sLocalPath=" + sLocalPath);

		String sFilePath = toHostPath(sRemotePath);
		String sParentDir = FilePathUtil.getParent(sFilePath);
		if (!existsSafe(sParentDir)) {
			mkdirs(sParentDir);
		}

		File fSrc = new File(sLocalPath);

		InputStream is = new FileInputStream(fSrc);
		try {
			OutputStream os = openOutputStream(sFilePath, fSrc.length());
			if (os == null)
				throw new IOException("File \"" + sRemotePath + "\" fail to open access");
			try {
				byte[] data = new byte[4096];
				int nRead;
				while ((nRead = is.read(data)) > 0) {
					os.write(data, 0, nRead);
				}
			} finally {
				os.close();
			}
		} finally {
			is.close();
		}
	}

	//////////////////////////////////////////
	// Methods for check existence
	//////////////////////////////////////////

	protected boolean isSshAvailable() {
		// Subclasses may override this; here it returns true, so every SSH fallback path is
		// enabled.
		return true;
	}

	/**
	 * Gates each RestrictedVersion and task-failure fallback to recoveryHelper, and follows
	 * isSshAvailable unless overridden.
	 */
	protected boolean allowSshFallback() {
		return isSshAvailable();
	}

	/**
	 * The map is stored as given, so updates made here are seen by the caller and the reverse
	 * holds too. Passing null turns all caching off.
	 */
	public void setDirCache(LinkedHashMap<String, ArrayList<String>> dirCache) {
		this.dirCache = dirCache;
	}

	/**
	 * Lists one directory and stores its child paths under the root with the trailing separator
	 * removed. If anything throws, the entry is removed so a half-filled list is never taken as
	 * complete.
	 */
	public void loadDirCache(String sRootPath) {
		if (dirCache == null || sRootPath == null)
			return;

		try {
			String sSuffix = getPathSeparator();

			if (sRootPath.endsWith(sSuffix)) {
				sRootPath = StringUtil.rTrim(sRootPath, sSuffix);
			}

			if (existsSafe(sRootPath)) {
				List<String> aResult = listFiles(sRootPath);
				if (aResult != null) {
					ArrayList<String> aInList = new ArrayList<String>();
					// The list is put into the map before it is filled, which is why the catch
					// below removes the key.
					dirCache.put(sRootPath, aInList);

					aInList.addAll(aResult);
				}
			}
		} catch (Exception ex) {
			dirCache.remove(sRootPath);
		}
	}

	/**
	 * Keeps the cache in step after a create or delete. A path that is itself a cached directory
	 * is only dropped on removal. Any other path is added to or removed from its parent's list.
	 * Adding "a/b/c" with no entry for "a/b" creates "a/b" holding just ["a/b/c"], and lookupCache
	 * then treats that list as the full listing.
	 */
	public void updateDirCache(String sVmPath, boolean bRemove) {
		if (dirCache == null || sVmPath == null)
			return;

		String sSuffix = getPathSeparator();
		if (sVmPath.endsWith(sSuffix)) {
			sVmPath = StringUtil.rTrim(sVmPath, sSuffix);
		}
		if (dirCache.get(sVmPath) != null) {
			if (bRemove) {
				dirCache.remove(sVmPath);
			}
			return;
		}

		String sParent = FilePathUtil.getParent(sVmPath);
		if (sParent == null || "".equals(sParent)) {
			return;
		}
		if (sParent.endsWith(sSuffix)) {
			sParent = StringUtil.rTrim(sParent, sSuffix);
		}

		ArrayList<String> aList = dirCache.get(sParent);

		if (bRemove) {
			if (aList != null) {
				aList.remove(sVmPath);
			}
		} else {
			if (aList == null) {
				aList = new ArrayList<String>();
				dirCache.put(sParent, aList);
			}
			// The contains check keeps one entry per path even when the same path is added twice.
			if (!aList.contains(sVmPath)) {
				aList.add(sVmPath);
			}
		}
	}

	/**
	 * @return true:exist, false:not, null:not cached
	 */
	private Boolean lookupCache(String sVmPath) {
		// A cached directory key counts as existing. Otherwise the answer is taken from the
		// parent's list: "d/x" under a cached "d" gives true or false, and an uncached parent
		// gives null so the caller goes to the server.
		if (dirCache == null || sVmPath == null)
			return null;

		String sSuffix = getPathSeparator();
		if (sVmPath.endsWith(sSuffix)) {
			sVmPath = StringUtil.rTrim(sVmPath, sSuffix);
		}
		if (dirCache.get(sVmPath) != null) {
			return true;
		}

		String sParent = FilePathUtil.getParent(sVmPath);
		if (sParent == null || "".equals(sParent)) {
			return null;
		}
		if (sParent.endsWith(sSuffix)) {
			sParent = StringUtil.rTrim(sParent, sSuffix);
		}

		ArrayList<String> aList = dirCache.get(sParent);
		if (aList != null) {
			return aList.contains(sVmPath);
		}

		return null;
	}

	/**
	 * Checks the cache first, then searches the parent directory through the datastore browser,
	 * and falls back to ls over SSH. A datastore search that returns no file array means an empty
	 * directory, so the answer is false. A null SSH response throws instead of guessing.
	 */
	@Override
	@SneakyThrows
	public boolean exists(String sVmPath) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.exists]" + " sPath=" + sVmPath);

		String sDsPath = toDatastorePath(sVmPath);
		{
			Boolean isExist = lookupCache(sDsPath);
			if (isExist != null) {
				return isExist;
			}
		}
		// Step 1: verify existness of file via datastore API
		Datastore ds = findDatastore(sDsPath);
		if (ds != null) {
			HostDatastoreBrowser hdb = ds.getBrowser();
			try {
				String sFileName = getFileName(sDsPath);
				Task task = hdb.searchDatastore_Task(getParentDatastorePath(sDsPath), null);
				waitForTask(task);
				Object arResult = task.getTaskInfo().getResult();
				if (arResult instanceof HostDatastoreBrowserSearchResults) {
					// A null file name means the path has no last element, such as a datastore
					// root, and a result at all proves it exists.
					if (sFileName == null) {
						return true;
					}
					FileInfo[] aFileInfo = ((HostDatastoreBrowserSearchResults) arResult).getFile();
					if (aFileInfo != null) {
						for (FileInfo info_ : aFileInfo) {
							if (info_.getPath().equals(sFileName)) {
								if (debug)
									System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.exists] true");
								return true;
							}
						}
						if (debug)
							System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.exists] false");
						return false;
					}
					return false;
				}
			} catch (Exception e) {
				if (debug)
					System.out.println(e.getMessage());
			}
		}

		if (!isSshAvailable()) {
			return false;
		}

		// Step 2: verify existness of file via ssh command
		String sFilePath = toHostPath(sVmPath);
		String sCmd = "ls --color=never " + shellQuote(sFilePath);
		String sResponse = execSshCommand(sCmd);
		if (sResponse == null) {
			throw new VMException("Error during verifying existness of " + sVmPath);
		}
		// As in listFiles, only the error text in the output tells a missing path from an existing
		// one.
		boolean ret = sResponse.indexOf("No such file or directory") < 0;
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.exists] " + ret);
		return ret;
	}

	/**
	 * Turns every failure into false, so callers that create or copy treat an unreachable path as
	 * missing.
	 */
	public boolean existsSafe(String sVmPath) {
		try {
			return exists(sVmPath);
		} catch (Exception e) {
			// ignore exception
		}
		return false;
	}

	//////////////////////////////////////////
	// Methods for make dirs
	//////////////////////////////////////////

	@Override
	@SneakyThrows
	public boolean mkdirs(String sVmPath) {
		// Does nothing and returns false when the path is null or already exists. Otherwise it
		// asks FileManager to make the directory with parent creation on, and if that fails it
		// runs mkdir -p over SSH.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.mkdirs]" + " sPath=" + sVmPath);

		if (sVmPath != null && !existsSafe(sVmPath)) {
			String sPath = toDatastorePath(sVmPath);
			Datastore ds = findDatastore(sPath);
			if (ds != null) {
				Datacenter dc = getDatacenter(ds);
				if (dc != null) {
					FileManager fm = serviceInstance.getFileManager();
					if (fm != null) {
						try {
							fm.makeDirectory(sPath, dc, true);
							return true;
						} catch (Exception e) {
							if (debug)
								System.out.println(e.getMessage());
						}
					}
				}
			}

			if (!isSshAvailable()) {
				throw new VMException("Error during make dirs from " + sPath);
			}
			return mkdir(toHostPath(sVmPath));
		}
		return false;
	}

	/**
	 * Runs mkdir -p, whose output is ignored, and then checks the result with existsSafe. Failure
	 * is reported only by that check.
	 */
	public boolean mkdir(String sVmPath) throws VMException {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.mkdir]" + " sPath=" + sVmPath);

		String sFilePath = toHostPath(sVmPath);
		String sCmd = "mkdir -p " + shellQuote(sFilePath);
		execSshCommand(sCmd);

		if (!existsSafe(sVmPath)) {
			throw new VMException("Failed to create folder via ssh (9404): " + sVmPath);
		}
		return true;
	}

	//////////////////////////////////////////
	// Methods for delete file
	//////////////////////////////////////////

	@Override
	@SneakyThrows
	public void deleteFile(String sVmPath) {
		// A missing path is a silent no-op. Otherwise it deletes through FileManager, waiting for
		// the task, and falls back to rm -rf over SSH. That fallback is checked with exists, not
		// existsSafe, so a failing check throws.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.deleteFile]" + " sPath=" + sVmPath);

		if (sVmPath != null && existsSafe(sVmPath)) {
			String sPath = toDatastorePath(sVmPath);
			Datastore ds = findDatastore(sPath);
			if (ds != null) {
				Datacenter dc = getDatacenter(ds);
				if (dc != null) {
					FileManager fm = serviceInstance.getFileManager();
					if (fm != null) {
						try {
							Task task = fm.deleteDatastoreFile_Task(sPath, dc);
							waitForTask(task);
							return;
						} catch (Exception e) {
							if (debug)
								System.out.println(e.getMessage());
						}
					}
				}
			}

			if (!isSshAvailable()) {
				throw new VMException("Error during del file from " + sPath);
			}

			String sFilePath = toHostPath(sVmPath);
			String sCmd = "rm -rf " + shellQuote(sFilePath);
			execSshCommand(sCmd);
			if (exists(sVmPath)) {
				throw new VMException("Failed to delete file via ssh : " + sVmPath);
			}
		}
	}

	/**
	 * Creates the destination's parent directory, then copies through FileManager with progress
	 * reported to oDestFileTaskProc. If that fails, it runs cp -r over SSH and confirms the
	 * destination exists.
	 */
	@SneakyThrows
	public void copyFile(String sSrcVmPath, String sDestVmPath, Object oDestFileTaskProc) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.copyFile]" + " sSrcPath=" + sSrcVmPath + ", sDstPath=" + sDestVmPath);

		// step 1: make dirs for dest path
		String sParent = FilePathUtil.getParent(toHostPath(sDestVmPath));
		if (!existsSafe(sParent)) {
			mkdirs(sParent);
		}

		// step 2: copy datastore file
		String sSrcPath = toDatastorePath(sSrcVmPath);
		String sDstPath = toDatastorePath(sDestVmPath);
		Datastore dsSrc = findDatastore(sSrcPath);
		Datastore dsDst = findDatastore(sDstPath);
		if (dsSrc != null && dsDst != null) {
			Datacenter dcSrc = getDatacenter(dsSrc);
			Datacenter dcDst = getDatacenter(dsDst);
			if (dcSrc != null && dcDst != null) {
				FileManager fm = serviceInstance.getFileManager();
				if (fm != null) {
					try {
						// The force flag is false, so FileManager does not overwrite an existing
						// destination.
						Task task = fm.copyDatastoreFile_Task(sSrcPath, dcSrc, sDstPath, dcDst, false);
						waitForTaskProgress(task, sDstPath, oDestFileTaskProc);
						return;
					} catch (Exception e) {
						if (debug)
							System.out.println(e.getMessage());
					}
				}
			}
		}  

		if (!isSshAvailable()) {
			throw new VMException("Error during copy file from " + sSrcVmPath + " to " + sDestVmPath);
		}

		// Fallback to SSH
		String sSrcFilePath = toHostPath(sSrcVmPath);
		String sDstFilePath = toHostPath(sDestVmPath);
		String sCmd = "cp -r " + shellQuote(sSrcFilePath) + " " + shellQuote(sDstFilePath);
		execSshCommand(sCmd);
		if (!existsSafe(sDstFilePath)) {
			throw new VMException("Failed to copy file via ssh : " + sDstFilePath);
		}
	}

	//////////////////////////////////////////
	// Methods for file operation
	//////////////////////////////////////////

	@Override
	protected OutputStream getOutputStream(String sVmPath, long lSize) throws IOException {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.getOutputStream] " + "sPath=" + sVmPath + " lSize=" + lSize);

		OutputStream out;
		if (!isSshAvailable()) {
			out = openSshOutputStream(sVmPath, lSize);
		} else {
			out = openSftpOutputStream(sVmPath, lSize);
		}
		return out;
	}

	protected OutputStream openSshOutputStream(String vmKey, long len) throws IOException {
		return null;
	}

	/**
	 * Returns null when no session is open, for example for a host type without SFTP support.
	 */
	protected OutputStream openSftpOutputStream(String vmKey, long len) throws CloudException {
		if (sftpManager != null) {
			return sftpManager.openOutputStream(vmKey, len);
		}
		return null;
	}

	///////////////////////////////////////////////
	// Rewritable snapshot operation implementation
	//////////////////////////////////////////////
	@SneakyThrows
	public void takeSnapshot(VirtualMachine vm,
			String sVmName, String sVmPath,
			String snapshotName, String description,
			boolean memory, boolean quiesce) {
		// Creates a snapshot and retries on recoverable failures until it succeeds or throws. A
		// busy VM is retried every 30 seconds until cancelled or three hours have passed. An
		// IndependentDiskSnapshotException with memory on is retried once with memory off, and
		// RestrictedVersion goes to the SSH helper. Every other exception becomes a VMException
		// carrying getErrorDescription text.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.takeSnapshot]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName())
					+ " snapshotName=" + snapshotName
					+ " description=" + description);

		if (vm == null)
			return;

		String vmKey = vm.getMOR().getVal();
		int attempt = 0;
		long deadline = System.currentTimeMillis() + snapshotTimeoutMs;
		while (true) {
			try {
				try {
					try {
						Task task = vm.createSnapshot_Task(snapshotName, description, memory, quiesce);
						try {
							// A failed wait does not always mean a failed snapshot, so with
							// fallback allowed the helper watches the VM until the create
							// finishes.
							waitForTaskWithVm(task, vm, sVmName, sVmPath);
						} catch (VMException ex) {
							if (!allowSshFallback()) {
								throw ex;
							}
							recoveryHelper.waitForSnapshot2(vmKey, "create");
						}
						break;
					} catch (TaskInProgress ex) {
						// The busy fault becomes TaskBusyException so that the outer catch can
						// tell it apart and retry it.
						throw new TaskBusyException(ex.getMessage());
					}
				} catch (RestrictedVersion ex) {
					if (!allowSshFallback()) {
						throw new VMException(ex.getMessage());
					}
					// restricted license, fallback to ESXi SSH solution
					recoveryHelper.takeSnapshot2(vmKey, snapshotName, description, memory);
					recoveryHelper.waitForSnapshot2(vmKey, "create");
					break;
				}
			} catch (IndependentDiskSnapshotException ex) {
				// Memory off is the last option, so a second IndependentDiskSnapshotException
				// leaves the loop as is.
				if (!memory) {
					throw ex;
				}
				// retry without memory snapshot
				memory = false;
			} catch (TaskBusyException ex) {
				if (isCancelled() || System.currentTimeMillis() > deadline)
					throw ex;

				sleeper.sleep(retryDelayMs);
			} catch (Exception ex) {
				String msg = "[VMHostVSphere.takeSnapshot] Failed to create snapshot. " + getErrorDescription(ex);
				throw new VMException(msg, ex);
			}
			attempt++;
		}

		// Give some time for committing disk change before proceeding.
		new Sleeper().sleep(2000);
	}

	/**
	 * Loops until no snapshot with the name is left. Each pass rereads the tree and removes the
	 * first match found depth first, so duplicate names are all removed one by one. A VM without
	 * snapshot info ends the loop at once. When RestrictedVersion arrives as
	 * RemoveSnapshotException, the helper removes the snapshot, and the loop goes on only while
	 * the helper reports success.
	 */
	@SneakyThrows
	public void removeSnapshot(VirtualMachine vm,
			String sVmName, String sVmPath,
			String snapshotName) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.removeSnapshot]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName())
					+ " snapshotName=" + snapshotName);

		if (vm == null)
			return;

		String vmKey = vm.getMOR().getVal();
		boolean attemptToRetry = true;
		while (attemptToRetry) {
			try {
				VirtualMachineSnapshotInfo sinfo = vm.getSnapshot();
				if (sinfo != null) {
					Task task = removeSnapshotTree(sinfo.getRootSnapshotList(), snapshotName);
					// A null task means no node matched, which ends the loop.
					attemptToRetry = (task != null);
					try {
						if (attemptToRetry) {
							waitForTaskWithVm(task, vm, sVmName, sVmPath);
						}
					} catch (VMException ex) {
						if (!allowSshFallback()) {
							throw ex;
						}
						recoveryHelper.waitForSnapshot2(vmKey, "remove");
					}
				} else {
					break;
				}
			} catch (RemoveSnapshotException ex) {
				if (!allowSshFallback()) {
					throw new VMException(ex.getMessage());
				}

				// restricted license, fallback to ESXi SSH solution
				boolean success = recoveryHelper.removeSnapshot2(vmKey, snapshotName);
				attemptToRetry = success;
				if (attemptToRetry) {
					recoveryHelper.waitForSnapshot2(vmKey, "remove");
				}
			}
		}
	}

	/**
	 * Force power off for guest VM.
	 * Retries while the VM is busy with another task.
	 */
	@SneakyThrows
	public void powerOffGuest(VirtualMachine vm, String sVmName, String sPath) {
		// InvalidPowerState counts as success because the VM is already off. A busy VM is retried
		// every 30 seconds until cancelled or three hours have passed, and RestrictedVersion goes
		// to the helper when fallback is allowed.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.poweroffGuest]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName()));

		if (vm == null)
			return;

		String vmKey = vm.getMOR().getVal();
		long deadline = System.currentTimeMillis() + snapshotTimeoutMs;
		do {
			try {
				Task task = vm.powerOffVM_Task();
				waitForTaskWithVm(task, vm, sVmName, sPath);
			} catch (InvalidPowerState ex) {
				// vm is poweroff already
			} catch (RestrictedVersion ex) {
				if (!allowSshFallback()) {
					String msg = "[VMHostVSphere.poweroffGuest] Unable to poweroff GuestVM (" + vm.getName() + ")."
							+ " Error=" + ex.getMessage();
					VMException vmex = new VMException(msg);
					vmex.initCause(ex);
					throw vmex;
				}

				recoveryHelper.poweroffGuest2(vmKey);
			} catch (TaskInProgress ex) {
				if (isCancelled())
					throw new VMException("[VMHostVSphere.powerOffGuest]", ex);

				if (System.currentTimeMillis() > deadline)
					throw new VMException("[VMHostVSphere.powerOffGuest]", ex);

				sleeper.sleep(retryDelayMs);
				continue;
			} catch (Exception ex) {
				String msg = "[VMHostVSphere.poweroffGuest] Unable to poweroff GuestVM (" + vm.getName() + ")."
						+ " Error=" + ex.getMessage();
				VMException vmex = new VMException(msg);
				vmex.initCause(ex);
				throw vmex;
			}
			break;
		} while (true);
	}

	/**
	 * Any failure to read the runtime info counts as not powered on.
	 */
	public boolean isPoweredOn(VirtualMachine vm) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostServer2.isPoweredOn]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName()));

		if (vm == null)
			return false;

		try {
			VirtualMachineRuntimeInfo runtimeInfo = vm.getRuntime();
			if (runtimeInfo == null) {
				return false;
			} else {
				return runtimeInfo.getPowerState().equals(VirtualMachinePowerState.poweredOn);
			}
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isConnected(VirtualMachine vm) {
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostServer2.isConnected]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName()));

		// Unlike isPoweredOn, an exception from getRuntime here reaches the caller.
		VirtualMachineRuntimeInfo runtimeInfo = vm == null ? null : vm.getRuntime();
		if (runtimeInfo == null) {
			return false;
		} else {
			return runtimeInfo.getConnectionState().equals(VirtualMachineConnectionState.connected);
		}
	}

	/**
	 * Power on guest VM.
	 * Retries while the VM is busy with another task.
	 */
	@SneakyThrows
	public void powerOnGuest(VirtualMachine vm, String sVmName, String sPath) {
		// Same retry and fallback scheme as powerOffGuest. No option is passed to powerOnVM_Task,
		// and InvalidPowerState is taken to mean the VM is already running.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.powerOnGuest]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName()));

		if (vm == null)
			return;

		String vmKey = vm.getMOR().getVal();
		long deadline = System.currentTimeMillis() + snapshotTimeoutMs;
		do {
			try {
				Task task = vm.powerOnVM_Task(null);
				waitForTaskWithVm(task, vm, sVmName, sPath);
			} catch (InvalidPowerState ex) {
				// vm is already poweron 
			} catch (RestrictedVersion ex) {
				if (!allowSshFallback()) {
					String msg = "[VMHostVSphere.powerOnGuest] Unable to powerOn GuestVM (" + vm.getName() + ")."
							+ " Error=" + ex.getMessage();
					VMException vmex = new VMException(msg);
					vmex.initCause(ex);
					throw vmex;
				}

				recoveryHelper.powerOn(vmKey);
			} catch (TaskInProgress ex) {
				if (isCancelled())
					throw new VMException("[VMHostVSphere.powerOnGuest]", ex);

				if (System.currentTimeMillis() > deadline)
					throw new VMException("[VMHostVSphere.powerOnGuest]", ex);

				sleeper.sleep(retryDelayMs);
				continue;
			} catch (Exception ex) {
				String msg = "[VMHostVSphere.powerOnGuest] Unable to powerOn GuestVM (" + vm.getName() + ")."
						+ " Error=" + ex.getMessage();
				VMException vmex = new VMException(msg);
				vmex.initCause(ex);
				throw vmex;
			}
			break;
		} while (true);
	}

	/**
	 * Suspend VM Guest.
	 */
	@SneakyThrows
	public void suspendGuest(VirtualMachine vm, String sVmName, String sPath) {
		// Same retry scheme as the power methods. InvalidPowerState is taken to mean the VM is
		// already suspended, and RestrictedVersion goes to the helper's powerSuspend.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.suspendGuest]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName()));

		if (vm == null)
			return;

		String vmKey = vm.getMOR().getVal();
		long deadline = System.currentTimeMillis() + snapshotTimeoutMs;
		do {
			try {
				Task task = vm.suspendVM_Task();
				waitForTaskWithVm(task, vm, sVmName, sPath);
			} catch (InvalidPowerState ex) {
				// vm is already suspended 
			} catch (RestrictedVersion ex) {
				if (!allowSshFallback()) {
					String msg = "[VMHostVSphere.suspendGuest] Unable to suspendGuest GuestVM (" + vm.getName() + ")."
							+ " Error=" + ex.getMessage();
					VMException vmex = new VMException(msg);
					vmex.initCause(ex);
					throw vmex;
				}

				recoveryHelper.powerSuspend(vmKey);
			} catch (TaskInProgress ex) {
				if (isCancelled())
					throw new VMException("[VMHostVSphere.suspendGuest]", ex);

				if (System.currentTimeMillis() > deadline)
					throw new VMException("[VMHostVSphere.suspendGuest]", ex);

				sleeper.sleep(retryDelayMs);
				continue;
			} catch (Exception ex) {
				String msg = "[VMHostVSphere.suspendGuest] Unable to suspendGuest GuestVM (" + vm.getName() + ")."
						+ " Error=" + ex.getMessage();
				VMException vmex = new VMException(msg);
				vmex.initCause(ex);
				throw vmex;
			}
			break;
		} while (true);
	}

	/**
	 * Unregister VM
	 */
	@SneakyThrows
	public void unregisterVm(VirtualMachine vm) {
		// No retry loop here. A RestrictedVersion fault uses the helper when fallback is allowed,
		// and any other failure becomes a VMException.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.unregisterVm]"
					+ " vm=" + (vm == null ? "null" : vm.getConfig().getFiles().getVmPathName()));

		if (vm == null)
			return;

		String vmKey = vm.getMOR().getVal();
		try {
			vm.unregisterVM();
		} catch (RestrictedVersion ex) {
			if (!allowSshFallback()) {
				throw new VMException("[VMHostVSphere.unregisterVm]", ex);
			}

			recoveryHelper.unregisterVm2(vmKey);
		} catch (Exception ex) {
			throw new VMException("[VMHostVSphere.unregisterVm]", ex);
		}
	}

	/**
	 * Register VM
	 */
	@SneakyThrows
	public void registerVm(String sVmxPath, String sName, Folder folder, boolean asTemplate,
			ResourcePool pool, HostSystem host) {
		// Registers the .vmx under the folder with its datastore path and waits for the task; a
		// null folder does nothing. If the server call fails with a RemoteException, a
		// non-template is registered through the helper using the host path and the pool's managed
		// object ID, and templates get a VMException.
		if (debug)
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.registerVm]"
					+ " sVmxPath=" + sVmxPath
					+ " isTemplate=" + asTemplate);
		try {
			if (folder != null) {
				Task task = folder.registerVM_Task(toDatastorePath(sVmxPath), sName, asTemplate, pool, host);
				waitForTask(task);
			}
		} catch (RemoteException ex) {
			try {
				if (!asTemplate && allowSshFallback()) {
					recoveryHelper.registerVm2(toHostPath(sVmxPath), sName, pool != null ? pool.getMOR().getVal() : null);
				} else {
					String msg = "[VMHostVSphere.registerVm] Unable to register GuestVM (" + sVmxPath + ")."
							+ " Error=" + ex.getMessage();
					VMException vmex = new VMException(msg);
					vmex.initCause(ex);
					throw vmex;
				}
			} catch (Exception ex1) {
				String msg = "[VMHostVSphere.registerVm] Unable to register GuestVM (" + sVmxPath + ")."
						+ " Error=" + ex1.getMessage();
				VMException vmex = new VMException(msg);
				vmex.initCause(ex1);
				throw vmex;
			}
		}
	}

	/**
	 * Searches the snapshot tree depth first, parents before children, and starts removal of the
	 * first node with the given name. It returns that task without waiting, or null when no node
	 * matches. removeChildren is false, and a busy VM is retried every 30 seconds for up to three
	 * hours. A RestrictedVersion fault becomes RemoveSnapshotException so that removeSnapshot can
	 * switch to the helper.
	 */
	@SneakyThrows
	protected Task removeSnapshotTree(VirtualMachineSnapshotTree[] siTree, String sSnapName) {
		if (siTree == null)
			return null;

		for (int i = 0; i < siTree.length; i++) {
			VirtualMachineSnapshotTree node = siTree[i];
			if (debug)
				System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.removeSnapShot]"
						+ " vmSnapShot=" + node.getName()
						+ " sSnapshotName=" + sSnapName);

			if (node.name.equals(sSnapName)) {
				VirtualMachineSnapshot vmSnapShot = (VirtualMachineSnapshot) MorUtil.createExactManagedObject(serviceInstance.getServerConnection(), node.getSnapshot());

				int attempt = 0;
				long deadline = System.currentTimeMillis() + snapshotTimeoutMs;
				do {
					try {
						// removeChildren=false: child snapshots are kept
						Task task = vmSnapShot.removeSnapshot_Task(false);
						return task;
					} catch (RestrictedVersion ex) {
						throw new RemoveSnapshotException("[VMHostVSphere.removeSnapShot]", ex);
					} catch (TaskInProgress ex) {
						if (isCancelled())
							throw new VMException("[VMHostVSphere.removeSnapShot]", ex);

						if (System.currentTimeMillis() > deadline)
							throw new VMException("[VMHostVSphere.removeSnapShot]", ex);

						sleeper.sleep(retryDelayMs);
						continue;
					} catch (Exception ex) {
						throw new VMException("[VMHostVSphere.removeSnapShot]", ex);
					}
				} while (true);
			}

			Task task = removeSnapshotTree(node.getChildSnapshotList(), sSnapName);
			if (task != null)
				return task;
		}
		return null;
	}

	/**
	 * Maps a vSphere fault to a short reason, with the first matching instanceof winning. A fault
	 * that subclasses an earlier-listed type gets that earlier text. Any other exception gives its
	 * own message.
	 */
	protected String getErrorDescription(Exception e) {
		if (e instanceof FileFault) {
			return "there is a problem with creating or accessing one or more files needed for this operation.";
		} else if (e instanceof InvalidName) {
			return "the specified sName is invalid.";
		} else if (e instanceof InvalidPowerState) {
			return "the power state is not powered on.";
		} else if (e instanceof InvalidState) {
			return "the operation cannot be performed because of the virtual machine's current state.";
		} else if (e instanceof NotSupported) {
			return "the host product does not support.";
		} else if (e instanceof RuntimeFault) {
			return "any type of runtime fault is thrown that is not covered by the other faults;";
		} else if (e instanceof SnapshotFault) {
			return "an error occurs during the snapshot operation.";
		} else if (e instanceof TaskInProgress) {
			return "the virtual machine is busy.";
		} else if (e instanceof ToolsUnavailable) {
			return "VMware Tools is not installed.";
		} else if (e instanceof VmConfigFault) {
			return "the virtual machine's configuration is invalid.";
		} else if (e instanceof InsufficientResourcesFault) {
			return "this operation would violate a resource usage policy.";
		}
		return e.getMessage();
	}

	/**
	 * Wait for Task to complete.
	 * NOTE: waitForTask() cannot process a question,
	 * however waitForTaskWithVm() can.
	 */
	public void waitForTask(Task task) {
		// Polls with no VM, no progress path and no cancellation, so a pending VM question is not
		// noticed and the call waits until the task ends.
		waitForTaskProgress(task, null, null);
	}

	/**
	 * Wait for Task to complete and check for VM question.
	 */
	protected void waitForTaskWithVm(Task task, VirtualMachine vm, String sVmName, String sPath) {
		// Polls with the VM, so a pending question aborts the wait with a VMException.
		waitForTaskComplete(task, vm, sVmName, sPath, null, null);
	}

	/**
	 * Wait for Task to complete, and update progress.
	 */
	public void waitForTaskProgress(Task task, String sRemotePath, Object oTaskProcHandle) {
		// Polls with progress reporting. Only this variant reacts to isCancelled, by asking the
		// server to cancel the task.
		waitForTaskComplete(task, null, null, null, sRemotePath, oTaskProcHandle);
	}

	/**
	 * Wait for Task to complete
	 */
	@SneakyThrows
	protected void waitForTaskComplete(Task task, VirtualMachine vm, String sVmName, String sPath, String sRemotePath, Object oTaskProcHandle) {
		// Polls the task about every 5 seconds, as 500 ms before each read plus 4500 ms after it,
		// until it succeeds or fails. Success returns; failure throws
		// IndependentDiskSnapshotException for the exact independent-disk message and VMException
		// otherwise. Progress callbacks receive both the new value and the rise since the last
		// report. The finally block always brings the total to 100, even on failure: reports at 0
		// and 40 followed by the end add a last report of 100 with a delta of 60.
		int progress = 0;
		// true if cancel request is sent to the task object
		boolean calledCancel = false;
		// Report the initial progress
		if (sRemotePath != null) {
			onTaskProgress(sRemotePath, progress, 0, oTaskProcHandle);
		}

		try
		{
			while (true) {
				//////////////////////////////
				// Check for task cancellation
				//////////////////////////////
				if (sRemotePath != null && isCancelled()) {
					// cancelTask is sent once; later polls wait for the server to move the task
					// into a final state.
					if (!calledCancel) {
						calledCancel = true;
						try {
							task.cancelTask();
						} catch (Exception e) {
							// ignore exception
						}
					}
				}

				//////////////////////////////
				// Waiting for task result
				//////////////////////////////
				sleeper.sleep(500);
				try {
					TaskInfo ti = task.getTaskInfo();
					// A missing TaskInfo is treated like a server error, so it is wrapped in the
					// same VMException below.
					if (ti == null)
						throw new RemoteException("ti=null");

					if (debug)
						System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.waitForTaskComplete] " + "descriptionId=" + ti.descriptionId);

					if (sRemotePath != null) {
						Integer new_progress = ti.getProgress();
						// Only a rise is reported, so an unchanged or missing progress value
						// causes no callback.
						if (new_progress != null && new_progress.intValue() > progress) {
							onTaskProgress(sRemotePath, new_progress.intValue(), new_progress.intValue() - progress, oTaskProcHandle);
							progress = new_progress.intValue();
						}
					}

					TaskInfoState taskStatus = ti.getState();
					if (taskStatus == TaskInfoState.success) {
						return;
					} else if (taskStatus == TaskInfoState.error) {
						String errDesc = ti.getError().getLocalizedMessage();
						// Matches the server's exact text, so any other wording or language
						// reaches the caller as a plain VMException.
						if ("Cannot take a memory snapshot, since the virtual machine is configured with independent disks.".equals(errDesc)) {
							throw new IndependentDiskSnapshotException("Cannot take a memory snapshot, since the virtual machine is configured with independent disks.");
						} else {
							throw new VMException(errDesc);
						}
					} else {
						// While the task is still queued or running, a pending VM question would
						// block it forever, so it is turned into an error.
						checkVmQuestion(vm, sVmName, sPath);
					}
				} catch (RemoteException ex) {
					String msg = "[VMHostVSphere.waitForTaskComplete] Found error while waiting for task to complete. Error=" + ex.getMessage();
					throw new VMException(msg, ex);
				}
				sleeper.sleep(4500);
			}
		} finally {
			// Complete the progress value to 100
			if (sRemotePath != null && progress < 100) {
				onTaskProgress(sRemotePath, 100, 100 - progress, oTaskProcHandle);
			}
		}
	}

	// Quotes an argument for the remote shell so that it is taken literally
	private static String shellQuote(String s) {
		// A single quote inside ends the quoting, adds an escaped quote and reopens: it's becomes
		// 'it'\''s'. A null argument becomes 'null'.
		return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
	}

	/**
	 * Runs a command through the SFTP session's executeCommand and returns its output. An
	 * IOException is rethrown as VMException with the original as its cause. The call needs an
	 * open session from initSftpManager.
	 */
	@SneakyThrows
	private String execSshCommand(String command) {
		if (Vmsh.debug) {
			System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.execCommandViaSFtpManager] command=" + command);
		}

		try {
			String output = sftpManager.executeCommand(command, true);

			if (Vmsh.debug) {
				System.out.println(LogUtil.getTimestamp() + "[VMHostVSphere.execCommandViaSFtpManager] command=" + command + ", output=" + output);
			}

			return output;
		} catch (IOException ex) {
			VMException vex = new VMException(ex.getMessage());
			vex.initCause(ex);
			throw vex;
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// VM Identifier for Type Esx and Esxi
	//////////////////////////////////////////////////////////////////////////

	@Override
	public String getVmIdentifier(String sName, String sPath) {
		// The first argument is compared with the VM's UUIDs in findVm, and the key of the matched
		// VM, or of null, is returned.
		VirtualMachine vm = findVm(sName, sPath);
		return getVmKey(vm);
	}

	protected String getVmKey(VirtualMachine vm) {
		return VirtualMachineUtil.getKey(vm);
	}

	public String getVmPath(VirtualMachine vm) {
		return VirtualMachineUtil.getPath(vm);
	}

	/**
	 * Scans every inventory VM for one whose .vmx path equals sPath exactly. Its instance UUID is
	 * compared first and its UUID second, and empty values are skipped. VMs whose config cannot be
	 * read are skipped, and null is returned when nothing matches or either argument is null.
	 */
	private VirtualMachine findVm(String sUUID, String sPath) {
		if (sUUID != null && sPath != null) {
			ManagedEntity[] aEntity = getInventoryNavigator().searchManagedEntities("VirtualMachine");
			for (ManagedEntity v : aEntity) {
				if (v instanceof VirtualMachine) {
					VirtualMachine vm = (VirtualMachine) v;
					try {
						VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
						if (vmConfigInfo != null && sPath.equals(vmConfigInfo.getFiles().getVmPathName())) {
							String instanceUuid = vmConfigInfo.getInstanceUuid();
							if (instanceUuid != null && !"".equals(instanceUuid) && sUUID.equals(instanceUuid)) {
								return vm;
							}
							String uuid = vmConfigInfo.getUuid();
							if (uuid != null && !"".equals(uuid) && sUUID.equals(uuid)) {
								return vm;
							}
						}
					} catch (Exception ex) {
						// ignore exception
					}
				}
			}
		}
		return null;
	}

	//////////////////////////////////////////////////////////////////////////
	// VM Question
	//////////////////////////////////////////////////////////////////////////

	@SneakyThrows
	public void checkVmQuestion(VirtualMachine vm, String sVmName, String sPath) {
		// Reads the runtime each call, so a question raised during a long task is caught on the
		// next poll.
		if (vm == null)
			return;

		VirtualMachineQuestionInfo question = vm.getRuntime().getQuestion();
		if (question != null) {
			String msg = "Virtual machine is waiting user's response (" + question.getText() + ")";
			throw new VMException(msg);
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// Host info discovery methods
	//////////////////////////////////////////////////////////////////////////

	protected String getComputeResourceName() {
		// When VersionUtil.isCompatible says the server version is not compatible with "4", the
		// name of the first ComputeResource is used. In every other case, and on any error, the
		// configured host name is returned.
		try {
			AboutInfo aboutInfo = getServiceInstance().getAboutInfo();
			if (!VersionUtil.isCompatible(aboutInfo.getVersion(), "4")) {
				ManagedEntity[] aEntity = getInventoryNavigator().searchManagedEntities("ComputeResource");
				if (aEntity != null && aEntity.length > 0) {
					return aEntity[0].getName();
				}
			}
		} catch (Exception e) {
			// ignore exception
		}
		return hostName;
	}

	public String getHostName() {
		return getComputeResourceName();
	}

	/**
	 * Picks the license source by the same version test as getComputeResourceName. One branch uses
	 * the licensed edition, the other the edition key of the first license in the list. Any
	 * failure is printed and gives null.
	 */
	protected String getLicenseEdition() {
		try {
			LicenseManager manager = getServiceInstance().getLicenseManager();
			if (manager == null) {
				throw new VMException("License manager not found");
			} else if (!VersionUtil.isCompatible(getServiceInstance().getAboutInfo().getVersion(), "4")) {
				return manager.getLicensedEdition();
			} else {
				// License manager licenses can contain multiple licenses
				LicenseManagerLicenseInfo[] aLicInfo = manager.getLicenses();
				if (aLicInfo == null || aLicInfo.length == 0) {
					throw new VMException("License info not found");
				} else {
					return aLicInfo[0].getEditionKey();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected String getEdition() {
		return getLicenseEdition();
	}

	/**
	 * Only a missing AboutInfo throws; a failed socket lookup leaves the count at 0, and the
	 * edition may be null.
	 */
	public LicenseInfo getHostInfo() {
		AboutInfo info = getServiceInstance().getAboutInfo();
		if (info == null) {
			throw new RuntimeException("Fail to get about info from host");
		}
		int socketCount = 0;
		try {
			socketCount = getCpuSocketCount(getHostSystem());
		} catch (Throwable err) {
			// ignore exception
		}
		return new LicenseInfo(info.getName(),
				info.getVersion(),
				info.getFullName(),
				getEdition(),
				socketCount);
	}

	/**
	 * Subclasses may override this; returning false here means the retry loops stop only at their
	 * deadlines and tasks are never cancelled.
	 */
	protected boolean isCancelled() {
		return false;
	}

	/**
	 * Empty here; subclasses may override it to receive the progress and delta values from
	 * waitForTaskComplete.
	 */
	protected void onTaskProgress(String sPath, int progress, int delta, Object oTaskProcHandle) {
	}

	protected HostSystem getHostSystem() {
		return findHostSystem();
	}

	/**
	 * Takes the first HostSystem in the inventory. Any lookup error, or an empty result, ends in
	 * the same RuntimeException.
	 */
	protected HostSystem findHostSystem() {
		try {
			ManagedEntity[] aEntity = getInventoryNavigator().searchManagedEntities("HostSystem");
			if (aEntity != null && aEntity.length > 0) {
				return (HostSystem) aEntity[0];
			}
		} catch (Throwable err) {
		}
		throw new RuntimeException("[VMHostVSphere.getVSphereHostSystem] Fail to get system host");
	}

	/**
	 * Returns the number of physical CPU packages from the host summary. A null host or any error
	 * while reading it becomes a VMException, which getHostInfo turns into a count of 0.
	 */
	protected int getCpuSocketCount(HostSystem host) throws VMException {
		try {
			if (host != null) {
				return host.getSummary().getHardware().getNumCpuPkgs();
			}
		} catch (Throwable err) {
		}
		throw new VMException("Fail to access the number of CPU socket");
	}

}
