/*
 * Drives a remote agent over the Pve websocket channel for debugging and testing. Most public
 * methods reject a null AvmInfo, wrap their arguments in an entity inside a PveWsRequest addressed
 * to that agent's uid, and pass it to the inherited sendRequest. Replies are unwrapped the same
 * way throughout: a PveFault entity is rethrown as PveException, an entity of another type becomes
 * an IOException, and the expected entity is cast and returned. Three methods can stream results
 * to a PveWsHandler instead; they register it as an asynchronous receiver before sending and
 * remove it in a finally block, so the handler is attached only for the duration of that call.
 * Requests arriving from the far side are never carried out; handleRequest only logs them and,
 * when a reply is expected, answers with a fault.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.afc.net.JwtToken;
import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.backup.cmd.AvmInfo;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.ProcessingJob;
import com.ixdaria.backup.cmd.VmHostSettings;
import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;
import com.ixdaria.obx.core.bset.pve.PveException;
import com.ixdaria.obx.core.bset.pve.ws.PveWsCommand;
import com.ixdaria.obx.core.bset.pve.ws.PveWsRequest;
import com.ixdaria.obx.core.bset.pve.ws.PveWsResponse;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFault;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFileRead;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveInteger;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListBackupSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListOption;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListRestoreSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveString;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveBinary;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveJsonObject;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveNetShareConfig;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveProtectedMap;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDataIntegrityCheckJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDeleteBSetDataJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunRestoreJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunSpaceFreeUpJob;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields of its own; the connection, utils, sendRequest and the asynchronous receiver
 * registry all come from PveWebsocketClient.
 */
public class PveWebsocketDebugClient extends PveWebsocketClient {

	/**
	 * Passes every argument through unchanged; the declared checked exceptions are the ones the
	 * base constructor can throw.
	 */
	public PveWebsocketDebugClient(ControlManagerBase controlManagerBase, File confFile, PveUserUtils utils, boolean secureWebsocketSupport, String userName, int userId, JwtToken userJwtRToken, String userToken, String dataOwner, long idleTimeOut) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException {
		super(controlManagerBase, confFile, utils, secureWebsocketSupport, userName, userId, userJwtRToken, userToken, dataOwner, idleTimeOut);
	}

	@Override
	protected String getClientName() {
		return PveWebsocketDebugClient.class.getSimpleName();
	}

	@Override
	protected void handleRequest(PveWsRequest pveWsRequestFromAvmInfo) {
		if (pveWsRequestFromAvmInfo.getPveWsCommand() == PveWsCommand.AccessDenied ||
				pveWsRequestFromAvmInfo.getPveWsCommand() == PveWsCommand.LoginSuccess) {
			this.doLog(0, "Request received!!!! (" + pveWsRequestFromAvmInfo.toString() + ")");
		} else {
			this.doLog(0, "Invalid request received!!!! (" + pveWsRequestFromAvmInfo.toString() + ")");
		}

		// Only requests that wait for a reply get one, and it is the same fault whatever the
		// command was.
		if (pveWsRequestFromAvmInfo.isRequiredResponse()) {
			// The code sent is the enum position of GeneralFault, so reordering ErrCode changes
			// the number the receiver sees.
			int errCode = PveWsCommand.ErrCode.GeneralFault.ordinal();
			final String errMsg = "DevNotSupport";
			this.sendResponse(new PveWsResponse(pveWsRequestFromAvmInfo, new PveFault(errCode, errMsg)));
		}
	}

	/**
	 * This is the same encryptor that protects the backup set key maps and fills the host settings
	 * JSON below.
	 */
	public ConfigFieldEncryptor getUserPveEncryptUtil() {
		return this.utils.getEncryptor();
	}

	/**
	 * Unlike the other calls, this request sets no receiver and needs no AvmInfo, and it carries a
	 * null payload.
	 */
	public PveListItem doListConnectedAvm() throws IOException, InterruptedException {
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListConnectedAvm, null, 1);
		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		// Any reply that is neither a fault nor a list, including a null entity, ends up here as
		// an IOException.
		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (PveListItem)entity;
	}

	/**
	 * Sends the given value and expects a PveString back. The echoed text is returned rather than
	 * the value that was sent.
	 */
	public String doDebugEcho(AvmInfo avmInfo, String value) throws IOException, InterruptedException {
		// The check comes before the request is built, so nothing is sent for a null AvmInfo.
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.Echo, new PveString(value) , 1);
		// Addressing by uid is what routes the request to one agent rather than to the hub.
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveString)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return ((PveString)entity).getValue();
	}

	/**
	 * Sends a fixed marker string through echo. The echoed value is discarded, but a fault reply
	 * still throws.
	 */
	public void doDebugEnableTestMode(AvmInfo avmInfo) throws IOException, InterruptedException {
		this.doDebugEcho(avmInfo, "Internal@Test@Mode@Enable");
	}

	/**
	 * Same as the enable call, with the matching disable marker.
	 */
	public void doDebugDisableTestMode(AvmInfo avmInfo) throws IOException, InterruptedException {
		this.doDebugEcho(avmInfo, "Internal@Test@Mode@Disable");
	}

	/**
	 * Has two modes. With no handler the request uses mode 1, and the status comes back as a
	 * PveListItem. With a handler it uses mode 2, the status goes to the handler, and the method
	 * returns null.
	 */
	public PveListItem doDebugDumpSystemStatus(AvmInfo avmInfo, int verbose, PveWsHandler sysStatusHandler) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.DumpAvmSysStatus, new PveInteger(verbose), sysStatusHandler == null ? 1 : 2);
		request.setReceiver(avmInfo.getUid());
		// The handler is primed with the request and registered before sendRequest, so it is
		// already in place for the whole exchange. Both steps are skipped if the request does not
		// report an asynchronous response.
		if (sysStatusHandler != null && request.isRequiredASyncResponse()) {
			sysStatusHandler.handleRequest(request);
			this.addASyncResponseReceiver(sysStatusHandler);
		}
		try {
			PveWsResponse response = this.sendRequest(request);
			if (sysStatusHandler == null) {
				IEntity entity =  response.getPveWsEntity();
				if (entity instanceof PveFault) {
					throw PveException.fromFault((PveFault)entity);
				}

				if (!(entity instanceof PveListItem)) {
					throw new IOException("Un-expected response entity '" + entity + "'");
				}

				return (PveListItem)entity;
			} else {
				// onClose runs only when sendRequest returns normally; if it throws, onClose is
				// skipped but the finally block still unregisters the handler.
				sysStatusHandler.onClose();
				return null;
			}
		} finally {
			// Repeats the registration test exactly, so only a handler that was actually added
			// gets removed.
			if (sysStatusHandler != null && request.isRequiredASyncResponse()) {
				this.removeASyncResponseReceiver(sysStatusHandler);
			}
		}
	}

	/**
	 * Lombok's SneakyThrows lets the checked IOException and the exceptions from sendRequest leave
	 * this method without a throws clause.
	 */
	@SneakyThrows
	public void doDebugTestPveConn(AvmInfo avmInfo, VmHostSettings config) {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		JSONObject json = new JSONObject();
		// The host settings are written into a fresh JSONObject using the user's encryptor and
		// sent wrapped in a PveJsonObject.
		config.fillJson(json, 7, utils.getEncryptor());
		PveWsRequest request = new PveWsRequest(PveWsCommand.VerifyPveHostConnection, new PveJsonObject(json), 1);
		request.setReceiver(avmInfo.getUid());
		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		// Only a fault is checked. Any other reply entity counts as success, so a normal return
		// means the agent reported no error.
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	/**
	 * The flag is forwarded unchanged as a PveInteger, and the JSONObject carried by the
	 * PveJsonObject reply is returned.
	 */
	public JSONObject doDebugGetConfig(AvmInfo avmInfo, int flag) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.GetConfig, new PveInteger(flag), 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveJsonObject)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (( PveJsonObject)entity).getObject();
	}

	/**
	 * The reply is inspected, so a fault returned by the receiver is reported to the caller as a
	 * PveException.
	 */
	public void doDebugSetConfig(AvmInfo avmInfo, JSONObject config) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// Mode 1 makes the call wait for the reply; its content is then ignored unless it is a
		// fault.
		PveWsRequest request = new PveWsRequest(PveWsCommand.SetConfig, new PveJsonObject(config), 1);
		request.setReceiver(avmInfo.getUid());
		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	/**
	 * Copies each command string, in order, into a JSONArray (for example ls and -l become
	 * ["ls","-l"]). The array is wrapped in a CUSTOM PveExecuteSysCmd with the work directory and
	 * passed to the overload below, which also does the AvmInfo check.
	 */
	public CommandOutput doDebugRunCmd(AvmInfo avmInfo, String[] _commands, String workDir, int responseMode, PveWsHandler cmdOutputHandler) {
		JSONArray commands = new JSONArray();
		for (String command : _commands) {
			commands.put(command);
		}
		return doDebugRunCmd(avmInfo, new PveExecuteSysCmd(PveExecuteSysCmd.Type.CUSTOM, commands, workDir), responseMode, cmdOutputHandler);
	}

	/**
	 * The caller picks responseMode. If the request needs no response, the result is null. If a
	 * handler was given, the output goes to the handler and the result is also null. Otherwise the
	 * CommandOutput comes from a PveExecuteSysCmdOutput reply.
	 */
	@SneakyThrows
	public CommandOutput doDebugRunCmd(AvmInfo avmInfo, PveExecuteSysCmd config, int responseMode, PveWsHandler cmdOutputHandler) {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteAvmSysCommand, config, responseMode);
		request.setReceiver(avmInfo.getUid());
		// The handler is only attached when the chosen mode reports an asynchronous response, so
		// passing a handler with another mode leaves it unused.
		if (cmdOutputHandler != null && request.isRequiredASyncResponse()) {
			cmdOutputHandler.handleRequest(request);
			this.addASyncResponseReceiver(cmdOutputHandler);
		}
		try {
			PveWsResponse response = this.sendRequest(request);
			// This check comes before the handler branch, so in the no-response case onClose is
			// never called; the finally block still removes a registered handler.
			if (!request.isRequiredResponse()) {
				return null;
			}
			if (cmdOutputHandler == null) {
				IEntity entity = response.getPveWsEntity();
				if (entity instanceof PveFault) {
					throw PveException.fromFault((PveFault)entity);
				}

				if (!(entity instanceof PveExecuteSysCmdOutput)) {
					throw new IOException("Un-expected response entity '" + entity + "'");
				}

				return ((PveExecuteSysCmdOutput) entity).getOutput();
			} else {
				cmdOutputHandler.onClose();
				return null;
			}
		} finally {
			if (cmdOutputHandler != null && request.isRequiredASyncResponse()) {
				this.removeASyncResponseReceiver(cmdOutputHandler);
			}
		}
	}

	@SneakyThrows
	public CommandOutput doDebugListPveHostProcess(AvmInfo avmInfo, List<String> pveHostAddrArgs, String workDir, int responseMode) {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		JSONArray _pveHostAddrArgs = new JSONArray();
		for (String pveHostAddrArg : pveHostAddrArgs) {
			_pveHostAddrArgs.put(pveHostAddrArg);
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteVmHostSysCommand, new PveExecuteSshSysCmd(PveExecuteSshSysCmd.Type.LIST_PROC, _pveHostAddrArgs, workDir), responseMode);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		// When the chosen mode needs no response, the reply is not inspected and null is returned.
		if (!request.isRequiredResponse()) {
			return null;
		}
		IEntity entity = response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveExecuteSysCmdOutput)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return ((PveExecuteSysCmdOutput) entity).getOutput();
	}

	@SneakyThrows
	public CommandOutput doDebugKillPveHostProcess(AvmInfo avmInfo, String pid, List<String> pveHostAddrArgs, String workDir, int responseMode) {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		JSONArray _pveHostAddrArgs = new JSONArray();
		_pveHostAddrArgs.put(pid);
		if (pveHostAddrArgs != null) {
			for (String pveHostAddrArg : pveHostAddrArgs) {
				_pveHostAddrArgs.put(pveHostAddrArg);
			}
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteVmHostSysCommand, new PveExecuteSshSysCmd(PveExecuteSshSysCmd.Type.KILL_PROC, _pveHostAddrArgs, workDir), responseMode);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		if (!request.isRequiredResponse()) {
			return null;
		}
		IEntity entity = response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveExecuteSysCmdOutput)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return ((PveExecuteSysCmdOutput) entity).getOutput();
	}

	/**
	 * Wraps the map in a PveProtectedMap using the user's encryptor and reads the reply's keys
	 * back with the same encryptor instance, fetched once into a local variable.
	 */
	public Map<String, String> doDebugGetBSetKey(AvmInfo avmInfo, Map<String, String> config) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		ConfigFieldEncryptor encryptor = utils.getEncryptor();
		PveWsRequest request = new PveWsRequest(PveWsCommand.GetBackupSetKey, new PveProtectedMap(config, encryptor), 1);
		request.setReceiver(avmInfo.getUid());
		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveProtectedMap)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (( PveProtectedMap)entity).getKeys(encryptor);
	}

	/**
	 * Mode 0, and the value returned by sendRequest is discarded, so no reply entity is examined
	 * and a remote fault does not surface here.
	 */
	public void doDebugSetBSetKey(AvmInfo avmInfo, Map<String, String> config) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		ConfigFieldEncryptor encryptor = utils.getEncryptor();
		PveWsRequest request = new PveWsRequest(PveWsCommand.SetBackupSetKey, new PveProtectedMap(config, encryptor), 0);
		request.setReceiver(avmInfo.getUid());
		this.sendRequest(request);
	}

	/**
	 * The list option is forwarded as given, and a PveListItem reply is required.
	 */
	public PveListItem doDebugListAVMs(AvmInfo avmInfo, PveListOption listOption) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListAllAvmInfoFromVmHost, listOption, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return ( PveListItem)entity;
	}

	/**
	 * Same shape as listing the AVMs, but with the restore storage command and the options passed
	 * as given.
	 */
	public PveListItem doDebugListRestoreStorages(AvmInfo avmInfo, PveListOption _options) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListVmHostRestoreStorageInfo, _options, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (PveListItem)entity;
	}

	/**
	 * The request carries no payload; the agent's running jobs come back as a PveListItem.
	 */
	public PveListItem doDebugListJobProcess(AvmInfo avmInfo) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListProcessingJob, null, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (PveListItem)entity;
	}

	/**
	 * The single job is wrapped in a one-element list with a count of 1, the form
	 * setProcessingJobs takes. The request is sent in mode 0 and its reply is not read.
	 */
	public void doDebugStopJobProcess(AvmInfo avmInfo, ProcessingJob processingJob) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveListItem pveListItem = new PveListItem();
		List<ProcessingJob> arrayList = new LinkedList();
		arrayList.add(processingJob);
		pveListItem.setProcessingJobs(arrayList, arrayList.size());
		PveWsRequest request = new PveWsRequest(PveWsCommand.StopProcessingJob, pveListItem, 0);
		request.setReceiver(avmInfo.getUid());
		this.sendRequest(request);
	}

	/**
	 * Built exactly like the stop request but with DumpProcessingJobStatus; the reply is likewise
	 * not read.
	 */
	public void doDebugDumpJobProcess(AvmInfo avmInfo, ProcessingJob processingJob) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveListItem pveListItem = new PveListItem();
		List<ProcessingJob> arrayList = new LinkedList();
		arrayList.add(processingJob);
		pveListItem.setProcessingJobs(arrayList, arrayList.size());
		PveWsRequest request = new PveWsRequest(PveWsCommand.DumpProcessingJobStatus, pveListItem, 0);
		request.setReceiver(avmInfo.getUid());
		this.sendRequest(request);
	}

	public PveListItem doDebugListAllVmid(AvmInfo avmInfo, int startId, int vmidCount, boolean orderDesc) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// The start id, count and sort order are packed into a PveListOption, which decides the
		// window of vmids returned.
		PveListOption options = new PveListOption(startId, vmidCount, orderDesc);
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListAllVmid, options, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (PveListItem)entity;
	}

	public PveListItem doDebugListBackupSource(AvmInfo avmInfo, String path, boolean orderDesc, int recurseDepth, int index, boolean ignoreExcludeRules) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// All the listing parameters travel in one PveListBackupSource entity, and the reply must
		// be a PveListItem.
		PveListBackupSource options = new PveListBackupSource(path, orderDesc, recurseDepth, index, ignoreExcludeRules);
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListBackupSetSource, options, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (PveListItem)entity;
	}

	public PveListItem doDebugListRestoreSource(AvmInfo avmInfo, String backupId, String storageIdName, String destination, String orderBy, String userName, String userPwd, int offset, int maxDepth, boolean orderDesc, boolean ignoreExcludeRules) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// The user name and password travel inside the PveListRestoreSource entity along with the
		// paging and ordering settings.
		PveListRestoreSource options = new PveListRestoreSource(backupId, storageIdName, destination, orderBy, userName, userPwd, offset, maxDepth, orderDesc, ignoreExcludeRules);
		PveWsRequest request = new PveWsRequest(PveWsCommand.ListRestoreSetSource, options, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}

		if (!(entity instanceof PveListItem)) {
			throw new IOException("Un-expected response entity '" + entity + "'");
		}

		return (PveListItem)entity;
	}

	public void doDebugRunBackupJob(AvmInfo avmInfo, String backupId, String[] pathArray, long time, String desc, String afileDest, boolean allowNonExist, boolean overwrite, String[] loadedExcludeRules, boolean debug) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// Every job setting is packed into one PveRunBackupJob. The call waits for the reply but
		// checks it only for a fault.
		PveRunBackupJob pveRunBackupJob = new PveRunBackupJob(backupId, pathArray, time, desc, afileDest, allowNonExist, overwrite, loadedExcludeRules, debug);
		PveWsRequest request = new PveWsRequest(PveWsCommand.RunBackupJob, pveRunBackupJob, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	public void doDebugRunRestoreJob(AvmInfo avmInfo, String backupId, String backupSetId, String privateKeyPassword, String location, long timestamp, String[] pathList, String[] loadedRuleItem, RestoreLocation restoreLocation, boolean overwriteAll, boolean overwriteLatest, String[] argUserTzInfo, boolean debugLog) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// Uses the same RunCustomJob command as the integrity check, space free-up and delete
		// jobs, so only the entity class tells these jobs apart in the request.
		PveRunRestoreJob pveRunRestoreJob = new PveRunRestoreJob(backupId, backupSetId, privateKeyPassword, location, timestamp, pathList, loadedRuleItem, restoreLocation, overwriteAll, overwriteLatest, argUserTzInfo, debugLog);
		PveWsRequest request = new PveWsRequest(PveWsCommand.RunCustomJob, pveRunRestoreJob, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	public void doDebugRunDataIntChkJob(AvmInfo avmInfo, String backupId, String backupSetId, String privateKeyPassword, long timestamp, boolean checkMissingBlock, boolean checkMetadataOnly, boolean abortOnError, String location, boolean overwrite, String[] pathList, boolean debugLog) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// Sent as RunCustomJob with a PveRunDataIntegrityCheckJob entity; only a fault reply is
		// acted on.
		PveRunDataIntegrityCheckJob pveRunDataIntegrityCheckJob = new PveRunDataIntegrityCheckJob(backupId, backupSetId, privateKeyPassword, timestamp, checkMissingBlock, checkMetadataOnly, abortOnError, location, overwrite, pathList, debugLog);
		PveWsRequest request = new PveWsRequest(PveWsCommand.RunCustomJob, pveRunDataIntegrityCheckJob, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	public void doDebugRunSpaceFreeUpJob(AvmInfo avmInfo, String backupId, String backupSetId, String privateKeyPassword, long timestamp, String location, boolean overwrite, String[] pathList, boolean debugLog) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// Sent as RunCustomJob with a PveRunSpaceFreeUpJob entity; this job also takes the private
		// key password.
		PveRunSpaceFreeUpJob pveRunSpaceFreeUpJob = new PveRunSpaceFreeUpJob(backupId, backupSetId, privateKeyPassword, timestamp, location, overwrite, pathList, debugLog);
		PveWsRequest request = new PveWsRequest(PveWsCommand.RunCustomJob, pveRunSpaceFreeUpJob, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	public void doDebugRunDelBSetDataJob(AvmInfo avmInfo, String backupId, String backupSetId, long timestamp, String location, boolean overwrite, String[] pathList, boolean debugLog) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// Unlike the other custom jobs, this one takes no private key password; only a fault reply
		// is acted on.
		PveRunDeleteBSetDataJob pveRunDeleteBSetDataJob = new PveRunDeleteBSetDataJob(backupId, backupSetId, timestamp, location, overwrite, pathList, debugLog);
		PveWsRequest request = new PveWsRequest(PveWsCommand.RunCustomJob, pveRunDeleteBSetDataJob, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}

	public void doDebugCloseIndex(AvmInfo avmInfo) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		// No payload, mode 0, and the reply is not read.
		PveWsRequest request = new PveWsRequest(PveWsCommand.CloseIndex, null, 0);
		request.setReceiver(avmInfo.getUid());
		this.sendRequest(request);
	}

	/**
	 * Follows the same two modes as the status dump. Without a handler, the file content is
	 * returned as a PveBinary. With a handler, the content goes to the handler, onClose runs after
	 * a normal send, and null is returned.
	 */
	public PveBinary doDebugFileRead(AvmInfo avmInfo, String path, boolean forReport, PveWsHandler fileContentHandler) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.ReadFile, new PveFileRead(path, forReport), fileContentHandler == null ? 1 : 2);
		request.setReceiver(avmInfo.getUid());
		// As in the other streaming calls, the handler is registered only when the request reports
		// an asynchronous response, and removed under the same condition in finally.
		if (fileContentHandler != null && request.isRequiredASyncResponse()) {
			fileContentHandler.handleRequest(request);
			this.addASyncResponseReceiver(fileContentHandler);
		}
		try {
			PveWsResponse response = this.sendRequest(request);
			if (fileContentHandler == null) {
				IEntity entity =  response.getPveWsEntity();
				if (entity instanceof PveFault) {
					throw PveException.fromFault((PveFault)entity);
				}

				if (!(entity instanceof PveBinary)) {
					throw new IOException("Un-expected response entity '" + entity + "'");
				}

				return (PveBinary)entity;
			} else {
				fileContentHandler.onClose();
				return null;
			}
		} finally {
			if (fileContentHandler != null && request.isRequiredASyncResponse()) {
				this.removeASyncResponseReceiver(fileContentHandler);
			}
		}
	}

	/**
	 * Sends the share configuration as is. The call waits for the reply, and only a fault is
	 * turned into an exception.
	 */
	public void doDebugTestNetShareConn(AvmInfo avmInfo, PveNetShareConfig config) throws IOException, InterruptedException {
		if (avmInfo == null) {
			throw new IOException("Invalid avm info");
		}
		PveWsRequest request = new PveWsRequest(PveWsCommand.VerifyNetShareConnection, config, 1);
		request.setReceiver(avmInfo.getUid());

		PveWsResponse response = this.sendRequest(request);
		IEntity entity =  response.getPveWsEntity();
		if (entity instanceof PveFault) {
			throw PveException.fromFault((PveFault)entity);
		}
	}
}
