/*
 * Serves WebSocket connections from Proxmox VE assistant VMs (AVMs) and lets the rest of the
 * server drive them. Each connection on version/username/vmhostname is keyed as
 * "username++vmhostname" in the shared PEERS map. createEntity checks the credentials held in the
 * session's user properties against the user store, and handleEntity or handleError answers with
 * LoginSuccess or AccessDenied. handleMessage answers a few commands itself and relays requests
 * and responses that name a receiver between AVMs of the same user. The public do* methods find
 * peers by the same key and wrap a command in a PveWsRequest; they either wait for the reply,
 * turning a PveFault into a thrown PveException, or send without waiting.
 */
package com.ixdaria.obs.avm;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.WebSocketException;
import com.ixdaria.afc.net.ws.Transcoder;
import com.ixdaria.afc.net.ws.PeerInfo;
import com.ixdaria.afc.net.ws.ServiceEndpoint;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FieldGroup;
import com.ixdaria.backup.cmd.GuestVmSettings;
import com.ixdaria.cbs.PveAssistantVmNode;
import com.ixdaria.cbs.PveAvmInfo;
import com.ixdaria.cbs.PveLog;
import com.ixdaria.cbs.PveProcessingJob;
import com.ixdaria.cbs.PveRemoteJobLog;
import com.ixdaria.cbs.PveRestoreStorageNode;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.backup.cmd.VmHostSettings;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.bset.pve.PveException;
import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;
import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.ws.PveWsCommand;
import com.ixdaria.obx.core.bset.pve.ws.PveWsRequest;
import com.ixdaria.obx.core.bset.pve.ws.PveWsResponse;
import com.ixdaria.obx.core.bset.pve.ws.PveWsTranscoder;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl$Action;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFault;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveInteger;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListBackupSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListOption;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListRestoreSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveString;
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
import com.ixdaria.obx.cxp.UserJsonParser;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NoCredentials;

import jakarta.websocket.CloseReason;
import jakarta.websocket.EncodeException;
import jakarta.websocket.EndpointConfig;
import jakarta.websocket.OnClose;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;
import jakarta.websocket.server.PathParam;
import jakarta.websocket.server.ServerEndpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * The three path segments reach onOpen, onClose and onMessage, which fold username and vmhostname
 * into one peer key; PveWsTranscoder converts frames to Message objects in both directions.
 */
@ServerEndpoint(
		value = "/cbsws/proxmoxve/{version}/{username}/{vmhostname}",
		encoders = PveWsTranscoder.class,
		decoders = PveWsTranscoder.class,
		configurator = ProxmoxWebSocketService$Configurator.class
)
public class ProxmoxWebSocketService extends ServiceEndpoint<Message> implements IEntity
{
	/**
	 * Process-wide instance; doGetAssistantVirtualMachines, doGetTempDir and doGetConfig log their
	 * failures through it rather than through this.
	 */
	public static final ProxmoxWebSocketService SINGLETON = new ProxmoxWebSocketService();

	private static final int RETRY_COUNT = 10;

	/**
	 * Five seconds (5000 ms), paused before an old peer is closed and before AccessDenied is sent.
	 */
	private static final long CONNECTION_WAIT_TIME = 5000;

	/**
	 * 30 minutes: 1800000 ms = 30 × 60 × 1000. Only doListRestoreSource passes it; every other
	 * waiting call uses the 60000 ms default.
	 */
	private static final long LONG_SYNC_REQUEST_WAIT_MS = 1800000;

	private static final String DEBUG_PROP = "WebSocket.DebugOn";
	/**
	 * Read once at class load; true only when the system property equals TRUE in any letter case.
	 * isDebugEnabled also turns on when a debug log file name is set.
	 */
	private static final boolean DEBUG = "TRUE".equalsIgnoreCase(System.getProperty(DEBUG_PROP));

	private static final String DEBUG_MAX_CONNECTION_PROP = "WebSocket.MaxConnection";
	/**
	 * Read once at class load; null when the property is not set.
	 */
	private static final String DEBUG_MAX_CONNECTION = System.getProperty(DEBUG_MAX_CONNECTION_PROP);

	private static final String DEBUG_CLASS_NAME = ProxmoxWebSocketService.class.getName();

	/**
	 * The key in the session user properties that holds the user unique id.
	 */
	private static final String UID_HEADER_KEY = "uid";

	/**
	 * The key in the session user properties that holds the user name.
	 */
	private static final String USERNAME_HEADER_KEY = "uname";

	/**
	 * Stamped as sender by doSendWsRequestAndGetReply, doSendWsRequestWithoutReply and
	 * sendWsResponse; relayed copies in handleMessage are not re-stamped.
	 */
	private static final String MESSAGE_SENDER = "CBS";

	/**
	 * Joins user name and VM host name into a peer key, e.g. alice and avm1 give "alice++avm1";
	 * getVmHostName splits at its last occurrence.
	 */
	private static final String SESSION_KEY_SEPARATOR = "++";

	/**
	 * Only its string form for false is used, as the value that a session's auto-create property
	 * must equal in getUserConnectedSkipCreateBSetAVMs.
	 */
	private static final BooleanField DUMMY_FALSE_BOOLEAN_FIELD = new BooleanField("dummy", new FieldFlags(7));

	static
	{
		// Runs at class initialization, so the value is false before any method can compare
		// against it.
		DUMMY_FALSE_BOOLEAN_FIELD.setValue(false);
	}

	/**
	 * Runs the CreateBSetTask jobs queued from createEntity, each under a name built from user and
	 * peer key.
	 */
	private ReplicateScheduler taskExecutor = new ReplicateScheduler(10);

	/**
	 * Tag printed by logWithTag: the fully qualified class name.
	 */
	protected String getLogTag()
	{
		return DEBUG_CLASS_NAME;
	}

	/**
	 *
	 * @param username The CBS user name
	 * @return List of PVE Assistant virtual machines name
	 */
	public List<String> getUserConnectedAVMs(String username)
	{
		// Collects the host part of every PEERS key that begins with "username++", whether or not
		// its session is still open; passing an empty host name makes getSessionKey return exactly
		// that prefix.
		List<String> avmNames = new EntryList<String>(EntryList.DEFAULT_MODE);

		String someAvmHostName = "";
		String keyPrefix = getSessionKey(username, someAvmHostName);
		for (Map.Entry<String, PeerInfo<Message, String>> entry : PEERS.entrySet())
		{
			String peerPrefix = entry.getKey();
			if (!peerPrefix.startsWith(keyPrefix))
			{
				continue;
			}
			avmNames.add(getVmHostName(peerPrefix));
		}
		return avmNames;
	}

	/**
	 * Returns the VM_UID session property, not the host name, of each open peer of the user whose
	 * auto-create property equals the string of a false BooleanField; peers with an empty UID are
	 * skipped. An exception on one entry drops only that entry.
	 */
	public List<String> getUserConnectedSkipCreateBSetAVMs(String username)
	{
		List<String> avmNames = new EntryList<String>(EntryList.DEFAULT_MODE);

		String someAvmHostName = "";
		String keyPrefix = getSessionKey(username, someAvmHostName);

		if (DEBUG)
		{
			logWithTag("[getUserConnectedSkipCreateBSetAVMs][Start] Get AVM list for user " + username);
		}

		for (Map.Entry<String, PeerInfo<Message, String>> entry : PEERS.entrySet())
		{
			String peerPrefix = entry.getKey();
			try
			{
				// A missing peer or closed session skips the entry before its properties are read.
				if (peerPrefix.startsWith(keyPrefix) && entry.getValue() != null
						&& isSessionOpen(entry.getValue().getSession()))
				{
					Map<String, Object> props = entry.getValue().getSession().getUserProperties();
					// Property keys are the lower-cased Tag names; a missing key yields "" rather
					// than null, so String.valueOf never sees a missing value.
					String isAutoCreate = String.valueOf(props.getOrDefault(Tag.OBM_BSET_ATC.name().toLowerCase(), ""));
					String vmName = String.valueOf(props.getOrDefault(Tag.VM_UID.name().toLowerCase(), ""));
					if (DEBUG)
					{
						logWithTag("[getUserConnectedSkipCreateBSetAVMs] user " + username
								+ " key = " + peerPrefix
								+ " auto create = " + isAutoCreate
								+ " name = " + vmName);
					}
					if (DUMMY_FALSE_BOOLEAN_FIELD.getValueString().equals(isAutoCreate) && vmName != null && !vmName.isEmpty())
					{
						avmNames.add(vmName);
					}
				}
			}
			catch (Exception e)
			{
				// So many thing can go wrong, Ignore.
			}
		}

		if (DEBUG)
		{
			logWithTag("[getUserConnectedSkipCreateBSetAVMs][End] Get AVM list for user " + username);
		}

		return avmNames;
	}

	/**
	 *
	 * @param username The CBS user name
	 * @param testAvmNames The AVM names to test
	 * @param testOne
	 *
	 *           <ul>
	 *           <li>true - Only the first AVM in testAvmNames is tested.
	 *           <li>false - Returns true if any AVM in testAvmNames is online.
	 *           </ul>
	 *
	 * @return true if a tested AVM is online
	 */
	public boolean isAVMConnected(String username, List<String> testAvmNames, boolean testOne)
	{
		// An empty list gives false. With testOne true the loop stops at the first name: open
		// returns true, anything else false. With testOne false it returns on the first open
		// session and gives false only after every name failed. Example: [a, b] with only b open
		// gives false for testOne and true otherwise.
		for (String avmId : testAvmNames)
		{
			String currentAvmName = avmId;
			String keyPrefix = getSessionKey(username, currentAvmName);
			PeerInfo<Message, String> peer = PEERS.get(keyPrefix);
			if (peer != null && isSessionOpen(peer.getSession()))
			{
				return true;
			}
			else
			{
				if (testOne)
				{
					return false;
				}
			}
		}

		return false;
	}

	@Override
	protected void handleEntity(String key, PeerInfo<Message, String> peer, com.ixdaria.afc.net.ws.IEntity entity)
	{
		// Log prefix only. The LoginSuccess request carries the entity passed in (createEntity
		// returns either a PveJsonObject with token credentials or null) and is sent without
		// waiting for an answer.
		final String source = "[WsServiceEndpoint.sendLoginSuccess] ";

		if (isDebugEnabled())
			log(source + "Login success. Peer " + peer.peerId);

		PveWsRequest msgReq = new PveWsRequest();
		msgReq.setPveWsCommand(PveWsCommand.LoginSuccess);
		msgReq.setEntity(entity);
		doSendWsRequestWithoutReply(peer, msgReq);
	}

	@Override
	protected void closeOldPeer(PeerInfo<Message, String> peer)
	{
		try
		{
			// The old peer first gets a soft shutdown order naming the reason; any failure to send
			// it is swallowed, so the close below still happens.
			PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteAvmCtrl, new PveAvmCtrl(PveAvmCtrl$Action.SOFT_SHUTDOWN, "User reconnected in another session"));
			doSendWsRequestWithoutReply(peer, request);
		} catch (Throwable ignored) {
		}
		// Pauses CONNECTION_WAIT_TIME (5 s) between sending the order and the base class close.
		new IdleTask().sleep(CONNECTION_WAIT_TIME);
		super.closeOldPeer(peer);
	}

	@Override
	protected void handleError(String key, PeerInfo<Message, String> peer, WebSocketException exp)
	{
		final String source = "[WsServiceEndpoint.sendAccessDenied] ";

		if (isDebugEnabled())
			log(source + "Access is denied. Peer " + peer.peerId);

		// Waits 5 s before replying, so a rejected peer gets its AccessDenied only after this
		// pause.
		new IdleTask().sleep(CONNECTION_WAIT_TIME);

		com.ixdaria.afc.net.ws.IEntity entity = null;
		// Only an AuthRejectException carries a control entity (shutdown or reconnect, plus text);
		// any other error sends AccessDenied with a null entity.
		if (exp instanceof AuthRejectException)
		{
			entity = ((AuthRejectException) exp).getEntity();
		}

		PveWsRequest msgReq = new PveWsRequest();
		msgReq.setPveWsCommand(PveWsCommand.AccessDenied);
		msgReq.setEntity(entity);
		doSendWsRequestWithoutReply(peer, msgReq);
	}

	@Override
	public Transcoder<Message> getTranscoder()
	{
		// The same shared transcoder named in the endpoint annotation.
		return PveWsTranscoder.SINGLETON;
	}

	@Override
	protected com.ixdaria.afc.net.ws.IEntity createEntity(String key, PeerInfo<Message, String> peer)
	{
		try
		{
			// Log prefix for the rejection messages below.
			final String source = "[ProxmoxWebSocketService.authUser] ";

			String peerId = peer.peerId;
			Session session = peer.getSession();

			try
			{
				PveConfig entity = new PveConfig();
				Map<String, Object> props = session.getUserProperties();
				// Credentials, VM host and guest VM settings are all read from the session's user
				// properties, using ConfigFieldEncryptor.INSTANCE.
				entity.loadFromProperties(props, ConfigFieldEncryptor.INSTANCE);

				// Stays null unless a password login is given a new token below; it is what
				// createEntity returns.
				com.ixdaria.afc.net.ws.IEntity credentialsEntity = null;

				String username = entity.backupHostSettings.obmCredentials.getUsername();

				// The credential user must be the one named in the connection path. Example: path
				// alice/avm1 gives peerId "alice++avm1"; credentials for bob rebuild "bob++avm1",
				// which differs, so an AuthRejectException with a SOFT_SHUTDOWN control is thrown.
				if (!peerId.equals(getSessionKey(username, getVmHostName(peerId))))
				{
					String errMsg = source + "User, " + username + ", does not match connection path";
					doLog(peer, 0, errMsg);
					throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.SOFT_SHUTDOWN, "Incorrect username or password"));
				}

				User user = ServerConfig.getUserCacheManager().getUser(username, getVmHostName(peerId)); // host name is not used by the lookup; the connection path names it

				// A disabled user is rejected with RECONNECT rather than SOFT_SHUTDOWN.
				if (!user.isEnabled())
				{
					String errMsg = source + "User, " + username + ", not enabled";

					throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.RECONNECT, "Locked or suspended"));
				}

				boolean plainText = false;
				// Pwd has no break: it sets plainText and falls into Hash_Pwd, so both share one
				// comparison against the stored password.
				switch (entity.backupHostSettings.obmCredentials.getType())
				{
					case Pwd:
						plainText = true;
					case Hash_Pwd:
						// A plain-text secret is hashed with hashPwdSHA2 first; a Hash_Pwd secret
						// is compared as sent.
						String password = plainText ? StringUtil.hashPwdSHA2(entity.backupHostSettings.obmCredentials.getSecret()) : entity.backupHostSettings.obmCredentials.getSecret();

						if (!StringUtil.isEqual(user.getPassword(), password))
						{
							String errMsg = source + "User, " + username + ", Authentication failed";
							doLog(peer, 0, errMsg);
							throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.RECONNECT, "Authentication failed"));
						}
						else
						{
							// Stored here so getUserName can later find the user for routing and
							// listings.
							props.put(USERNAME_HEADER_KEY, username);
							if (plainText)
								doLog(peer, 0, "User validated via plain text password");
							else
								doLog(peer, 0, "User validated via hashed password");

							// The debug session key skips token issuance, so credentialsEntity
							// stays null.
							if (peerId.equals(getDebugSessionKey(username)))
							{
								break;
							}

							JSONObject jsonObj = new JSONObject();
							// Replaces the password in the credentials with the user's access
							// token, stamped with the current time, then serializes it with this
							// user's encryptor so createEntity returns it as a PveJsonObject.
							entity.backupHostSettings.obmCredentials.setCredentials(user.getName(),
									user.getAccessToken(),
									System.currentTimeMillis(),
									CredentialsField.Type.Token);

							entity.backupHostSettings.obmCredentials.toJson(jsonObj, 0x7, new ConfigFieldEncryptor(username));

							credentialsEntity = new PveJsonObject(jsonObj);
						}
						break;

					case Token:
						// Token logins compare the secret with the user's current access token and
						// issue no new credential, so createEntity returns null.
						if (!StringUtil.isEqual(user.getAccessToken(), entity.backupHostSettings.obmCredentials.getSecret()))
						{
							String errMsg = source + "User, " + username + ", Authentication failed";
							doLog(peer, 0, errMsg);
							throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.RECONNECT, "Authentication failed"));
						}
						else
						{
							props.put(USERNAME_HEADER_KEY, username);
							doLog(peer, 0, "User validated via access token");
						}
						break;
				}

				// Backup-set auto-creation runs when the flag is unset or enabled; only an
				// explicitly disabled value skips it. The debug session reaches this step too.
				if (!entity.backupHostSettings.obmBsetAtc.isDefined() || entity.backupHostSettings.obmBsetAtc.isEnabled())
				{
					CreateBSetTask createBSetTask = new CreateBSetTask(
							this,
							username,
							getVmHostName(peerId),
							entity.vmHostSettings.vmId.getValue(),
							entity.guestVmSettings.vmUid.getValue());
					taskExecutor.runTask(createBSetTask, "pve-create-bset-" + username + "+" + peerId, false); // queue form that passes an interrupt while waiting for room on (the InterruptedException catch below)
				}
				return credentialsEntity;
			}
			catch (UserNotFoundException uexp)
			{
				// Each failure below becomes an AuthRejectException: an unknown user gets
				// SOFT_SHUTDOWN, while interruption, store errors and anything else get RECONNECT
				// with the cause's message.
				doLog(peer, 3, uexp);

				final String errMsg = source + "[UserCacheManager.NoSuchUserExpt] " + uexp.getMessage();
				throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.SOFT_SHUTDOWN, "Incorrect username or password"));

			}
			catch (InterruptedException exp)
			{
				doLog(peer, 3, exp);
				final String errMsg = source + "[InterruptedException] " + exp.getMessage();
				throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.RECONNECT, "[InterruptedException] " + exp.getMessage()));
			}
			catch (DbsException exp)
			{
				doLog(peer, 3, exp);
				final String errMsg = source + "[DbsException] " + exp.getMessage();
				throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.RECONNECT, "[DbsException] " + exp.getMessage()));
			}
			catch (Exception exp)
			{
				doLog(peer, 3, exp);

				final String errMsg = source + "[Exception] " + exp.getMessage();
				throw new AuthRejectException(errMsg, new PveAvmCtrl(PveAvmCtrl$Action.RECONNECT, "[Exception] " + exp.getMessage()));
			}
		}
		catch (Throwable t)
		{
			// Rethrows whatever was thrown unchanged, though the method declares no checked
			// exception.
			throw sneakyThrow(t);
		}
	}

	@OnOpen
	public void onOpen(Session session, EndpointConfig config, @PathParam("version") String version, @PathParam("username") String username, @PathParam("vmhostname") String vmHostName)
	{
		// Builds the key used everywhere else, e.g. username alice and vmhostname avm1 give
		// "alice++avm1", and hands it to the base class as the peer id.
		final String peerId = getSessionKey(username, vmHostName);
		doLog(session, peerId, 0, "onOpen");
		super.onOpen(session, config, version, peerId);
	}

	@OnClose
	public void onClose(Session session, CloseReason closeReason, @PathParam("version") String version, @PathParam("username") String username, @PathParam("vmhostname") String vmHostName)
	{
		final String peerId = getSessionKey(username, vmHostName);
		doLog(session, peerId, 0, "onClose : " + closeReason + " (" + version + ")");
		super.onClose(session, closeReason, version, peerId);
	}

	@OnMessage
	public void onMessage(Session session, String message, boolean endOfData, @PathParam("version") String version, @PathParam("username") String username, @PathParam("vmhostname") String vmHostName) throws IOException
	{
		// endOfData marks the last frame of a message sent in parts; the base class receives it
		// with the folded peer key.
		super.onMessage(session, message, endOfData, version, getSessionKey(username, vmHostName));
	}

	@Override
	protected void handleMessage(String key, PeerInfo<Message, String> peer, Message message)
	{
		// Requests naming a receiver are relayed to that AVM of the same user, requests without
		// one are server commands, responses naming a receiver are routed on, and anything else is
		// only logged.
		if (isDebugEnabled())
			logWithTag("doParse (" + peer.peerId + ") " + message.toString());

		if (message instanceof PveWsRequest)
		{
			PveWsRequest req = (PveWsRequest) message;
			String receiver = req.getReceiver();
			// A non-empty receiver means relay. The receiver is looked up under the sender's own
			// user name, so an AVM can reach only AVMs connected for the same user.
			if (receiver != null && !"".equalsIgnoreCase(receiver))
			{
				String username = getUserName(peer);

				PeerInfo<Message, String> audiencePeer = PEERS.get(getSessionKey(username, receiver));

				if (audiencePeer == null || !isSessionOpen(audiencePeer.getSession()))
				{
					//The audience is not found.
					if (req.isRequiredResponse())
					{
						// The fault uses the GeneralFault ordinal as its code.
						sendWsResponse(peer, new PveWsResponse(req, new PveFault(PveWsCommand.ErrCode.GeneralFault.ordinal(), "AudienceNotFound")));
					}
					else
					{
						doLog(peer, 0, "Request audience not found. Message = " + message);
					}
				}
				else
				{
					// The copy keeps the request's content but records its id as redirect id and
					// names the sender's host as receiver, so the other side's answer can be
					// routed back.
					PveWsRequest redirectMsg = new PveWsRequest();
					req.copy(redirectMsg);
					redirectMsg.setRedirectID(req.getID());
					redirectMsg.setReceiver(getVmHostName(peer.peerId));

					try
					{
						// Without a synchronous-response flag the forward is fire-and-forget; any
						// answer comes back later through the PveWsResponse branch.
						if (!req.isRequiredSyncResponse())
						{
							sendWsMessageWithoutReply(audiencePeer, redirectMsg);
							return;
						}

						// Blocks up to 60 s for the other AVM; its response is re-addressed to the
						// original request id before going back to the sender. A null reply or any
						// thrown error becomes a fault response instead.
						PveWsResponse responseMsg = sendWsRequestAndWait(audiencePeer, redirectMsg);
						if (responseMsg != null)
						{
							responseMsg.setReplyToID(req.getID());
							sendWsMessageWithoutReply(peer, responseMsg);
						}
						else
						{
							sendWsResponse(peer, new PveWsResponse(req, new PveFault(PveWsCommand.ErrCode.GeneralFault.ordinal(), "No response")));
						}
					}
					catch (Throwable thr)
					{
						sendWsResponse(peer, new PveWsResponse(req, PveException.toFault(thr, isDebugEnabled())));
					}
				}
				return;
			}
			else
			{
				// This message is sent to server.
				PveWsCommand command = req.getPveWsCommand();
				// Echo returns the request's own entity when a response is wanted.
				if (command == PveWsCommand.Echo)
				{
					if (req.isRequiredResponse())
					{
						sendWsResponse(peer, new PveWsResponse(req, req.getPveWsEntity()));
					}
					return;
				}
				else if (command == PveWsCommand.Logs)
				{
					// The list type picks whether logs, processing jobs or remote job logs are
					// printed, one per line; other entities are ignored but still acknowledged
					// with an empty response when one is wanted.
					com.ixdaria.afc.net.ws.IEntity e = req.getPveWsEntity();
					if (e instanceof PveListItem)
					{
						PveListItem pveList = (PveListItem) e;
						if (pveList.getType() == PveListItem.Type.LOG)
						{
							// Fully qualified because the imported PveLog is the server-side type
							// of the same simple name.
							for (com.ixdaria.backup.cmd.PveLog pveLog : pveList.getLogs())
							{
								doLog(peer, 0, pveLog.toString());
							}
						}
						else if (pveList.getType() == PveListItem.Type.PROCESSING_JOB)
						{
							for (com.ixdaria.backup.cmd.ProcessingJob processingJob : pveList.getProcessingJobs())
							{
								doLog(peer, 0, processingJob.toString());
							}
						}
						else if (pveList.getType() == PveListItem.Type.REMOTE_JOB_LOG)
						{
							for (com.ixdaria.backup.cmd.RemoteJobLog remoteJobLog : pveList.getRemoteJobLogs())
							{
								doLog(peer, 0, remoteJobLog.toString());
							}
						}
					}
					if (req.isRequiredResponse())
					{
						sendWsResponse(peer, new PveWsResponse(req, null));
					}
					return;
				}
				else if (command == PveWsCommand.ListConnectedAvm)
				{
					// Without a wanted response nothing is gathered.
					if (!req.isRequiredResponse()) return;
					// Filled with the host, VM host and VM id of the user's other open AVMs;
					// errors are logged and whatever was gathered so far is still sent.
					List<PveAvmInfo> debugAudienceInfoList = new LinkedList<PveAvmInfo>();
					try
					{
						//I'm the one who requests the audience.
						String username = getUserName(peer);
						List<String> avmNames = getUserConnectedAVMs(username);
						for (String anAvmName : avmNames)
						{
							String anAvmPeerKey = getSessionKey(username, anAvmName);
							// The requesting AVM is left out of its own list.
							if (anAvmPeerKey.equals(peer.peerId)) continue;
							PeerInfo<Message, String> audiencePeer = PEERS.get(anAvmPeerKey);
							if (audiencePeer == null || !isSessionOpen(audiencePeer.getSession()))
							{
								continue;
							}
							try
							{
								Session session = audiencePeer.getSession();
								if (!isSessionOpen(session)) continue;
								Map<String, Object> props = session.getUserProperties();
								PveAvmInfo audienceInfo = new PveAvmInfo(
										anAvmName,
										String.valueOf(props.getOrDefault(Tag.VM_HOST_HOST.name().toLowerCase(), "")),
										String.valueOf(props.getOrDefault(Tag.VM_ID.name().toLowerCase(), "")));
								debugAudienceInfoList.add(audienceInfo);
							}
							catch (Throwable t)
							{
								doLog(peer, 0, new Exception("Fail to list debug audience", t));
							}
						}
					}
					catch (Throwable t)
					{
						doLog(peer, 0, new Exception("Fail to list debug audience", t));
					}
					PveListItem pveList = new PveListItem();
					// The server-side PveAvmInfo views are turned back into wire AvmInfo entities,
					// with the count passed alongside.
					pveList.setAvmInfos(toWireEntities(debugAudienceInfoList, com.ixdaria.backup.cmd.AvmInfo::new), debugAudienceInfoList.size());
					sendWsResponse(peer, new PveWsResponse(req, pveList));
				}
				// Commands other than Echo, Logs and ListConnectedAvm get no answer here.
				return;
			}
		}
		else if (message instanceof PveWsResponse)
		{
			PveWsResponse resp = (PveWsResponse) message;
			String receiver = resp.getReceiver();
			if (receiver != null && !"".equalsIgnoreCase(receiver))
			{
				String username = getUserName(peer);

				PeerInfo<Message, String> audiencePeer = PEERS.get(getSessionKey(username, receiver));

				if (audiencePeer != null && isSessionOpen(audiencePeer.getSession()))
				{
					// A relayed request carried the original id as its redirect id, so copying it
					// into reply-to lets the first sender match this response to its request.
					resp.setReplyToID(resp.getRedirectID());
					sendWsMessageWithoutReply(audiencePeer, message);
				}
				else
				{
					doLog(peer, 0, "Response audience not found. Message = " + message);
				}
			}
			else
			{
				// A response without a receiver is only logged.
				doLog(peer, 0, "Received response but request is not found. Message = " + message);
			}
			return;

		}
		doLog(peer, 0, "Received un-handled message = " + message);
	}

	private boolean isSessionOpen(Session session)
	{
		// A missing session counts as closed.
		return (session != null && session.isOpen());
	}

	private String getUserName(PeerInfo<Message, String> peer)
	{
		// Set by createEntity after a successful login; null for a peer that never got that far.
		Map<String, Object> userProperties = peer.getSession().getUserProperties();
		return (String) userProperties.get(USERNAME_HEADER_KEY);
	}

	public static String getSessionKey(String username, String vmHostName)
	{
		// A null user becomes "", so the key is "++" followed by the host; a null host is appended
		// as the text null by string concatenation.
		username = username != null ? username : "";
		String key = username + SESSION_KEY_SEPARATOR + vmHostName;
		return key;
	}

	private static String getDebugSessionKey(final String user)
	{
		// Fixed host name of the debug session; its key is left out of AVM listings and job
		// queries and gets no token at login.
		final String vmHostName = "DEV#DBG#PAVM#" + "0000";
		String key = getSessionKey(user, vmHostName);
		return key;
	}

	/**
	 *
	 * @param key This is username++vmHostName
	 * @return vmHostName
	 */
	private String getVmHostName(String key)
	{
		// Null or empty keys come back as given.
		if (key == null || key.isEmpty()) return key;

		// Splits at the last separator: "alice++avm1" gives "avm1" and "alice++a++b" gives "b".
		// When the separator is missing or starts the key (idx 0, as with an empty user name), the
		// whole key is returned.
		int idx = key.lastIndexOf(SESSION_KEY_SEPARATOR);

		String username = idx > 0 ? key.substring(idx + SESSION_KEY_SEPARATOR.length()) : key;
		return username;
	}

	///// Logging Part /////

	public boolean isSupportAutoRetry()
	{
		return false;
	}

	public boolean isLogEnabled(long logFlag)
	{
		return true;
	}

	/**
	 * Writes to standard output as "[key-hash] (flag) message", e.g. "[alice++avm1-12345] (0)
	 * onOpen", where hash is the source object's hashCode; a Throwable also prints its stack trace
	 * and contributes only its message.
	 */
	public void doLog(Object source, String aKey, int logFlag, Object msg)
	{
		String message = null;
		if (msg instanceof Throwable)
		{
			Throwable thr = (Throwable) msg;
			thr.printStackTrace();
			message = thr.getMessage();
		}
		else if (msg instanceof String)
		{
			message = (String) msg;
		}
		else
		{
			message = msg.toString();
		}
		System.out.println("[" + aKey + "-" + source.hashCode() + "] (" + logFlag + ") " + message);
	}

	public void doLog(PeerInfo<Message, String> peer, int logFlag, Object msg)
	{
		// Uses the peer's session as source and its key as tag.
		doLog(peer.getSession(), peer.peerId, logFlag, msg);
	}

	///// end Logging Part /////

	public String doGetBSetEncryptionKey(String username, String bsetName, List<String> avmNames)
	{
		// Asks each open AVM in turn; the first reply holding a PveProtectedMap gives the answer,
		// decoded with the same per-user encryptor. Closed AVMs and replies of another type move
		// on, and null means none answered so. A fault reply throws a PveException and ends the
		// search.
		for (String avmHostName : avmNames)
		{
			String peerId = getSessionKey(username, avmHostName);
			PeerInfo<Message, String> peer = PEERS.get(peerId);

			if (peer != null && isSessionOpen(peer.getSession()))
			{
				ConfigFieldEncryptor fieldEncryptor = new ConfigFieldEncryptor(username);
				// The request names the set with an empty value; the reply's map holds the key
				// under the same name.
				PveWsRequest req = new PveWsRequest(PveWsCommand.GetBackupSetKey, new PveProtectedMap(Map.of(bsetName, ""), fieldEncryptor));
				String source = "doGetBSetEncryptionKey";
				PveWsResponse resp = doSendWsRequestAndGetReply(peer, req, source);

				com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();

				if (isDebugEnabled())
					logWithTag("DEBUG: " + source + ": getEntity - " + entity.toString());

				if (entity instanceof PveProtectedMap)
				{
					return ((PveProtectedMap)entity).getKeys(fieldEncryptor).get(bsetName);

				}
			}
			else
			{
				continue;
			}
		}
		return null;
	}

	public List<HashMap<String, String>> doGetAssistantVirtualMachines(String username)
	{

		List<HashMap<String, String>> result = new LinkedList<HashMap<String, String>>();

		// Visits every key with the "username++" prefix except the debug session, open or not; a
		// failed send or reply is logged and that peer skipped.
		String keyPrefix = getSessionKey(username, "");

		String debugKey = getDebugSessionKey(username);

		HashSet<String> dedup = new HashSet<String>();

		for (Map.Entry<String, PeerInfo<Message, String>> entry : PEERS.entrySet())
		{
			String peerid = entry.getKey();
			if (!peerid.startsWith(keyPrefix)) continue;
			if (peerid.equals(debugKey)) continue;
			PeerInfo<Message, String> peer = entry.getValue();
			try
			{
				PveWsRequest req = new PveWsRequest(PveWsCommand.GetConfig, new PveInteger(1));
				String source = "doGetAssistantVirtualMachines";
				PveWsResponse resp = doSendWsRequestAndGetReply(peer, req, source);
				if (resp == null) continue;
				com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
				if (!(entity instanceof PveJsonObject)) throw new IOException("Un-expected response entity '" + entity.toString() + "'");

				ConfigFieldEncryptor pveFieldEncryptor = new ConfigFieldEncryptor(username);
				PveConfig config = new PveConfig();
				config.loadFromJson(((PveJsonObject)entity).getObject(), pveFieldEncryptor);

				RuntimeStatus runtimeStatus = new RuntimeStatus();
				// Runtime status lives in the same JSON as the config but is loaded as its own
				// section group.
				PveConfig.loadSections(((PveJsonObject)entity).getObject(), new FieldGroup[] {runtimeStatus}, pveFieldEncryptor);

				VmHostSettings vmHostSettings = config.vmHostSettings;
				GuestVmSettings guestVmSettings = config.guestVmSettings;
				// Example: hostname pve1 and host h1 give "pve1 (h1)"; a second AVM reporting the
				// same pair is dropped.
				String displayName = vmHostSettings.hostname.getValueString() + " (" + vmHostSettings.host.getValueString() + ")";

				if (!dedup.add(displayName)) continue;

				HashMap<String, String> hashMap = new HashMap<String, String>();
				// Map keys are the plain Tag names, not the lower-cased form used for session
				// properties; VM_HOST_PWD holds the credential secret as loaded.
				hashMap.put(Tag.VM_UID.name(), guestVmSettings.vmUid.getValueString());
				hashMap.put(Tag.VM_ID.name(), vmHostSettings.vmId.getValueString());
				hashMap.put(Tag.VM_HOST_HOST.name(), vmHostSettings.host.getValueString());
				hashMap.put(Tag.VM_HOST_HOSTNAME.name(), vmHostSettings.hostname.getValueString());
				hashMap.put(Tag.VM_HOST_PORT.name(), vmHostSettings.port.getValueString());
				hashMap.put(Tag.VM_HOST_SSH_PORT.name(), vmHostSettings.sshPort.getValueString());
				hashMap.put(Tag.VM_HOST_LOGIN.name(), vmHostSettings.credentials.getUsername());
				hashMap.put(Tag.VM_HOST_PWD.name(), vmHostSettings.credentials.getSecret());
				hashMap.put(Tag.RT_TEMP_DIR.name(), runtimeStatus.rtTempDir.getValue());
				hashMap.put("DISPLAY", displayName);
				result.add(hashMap);
			}
			catch (Exception e)
			{
				SINGLETON.doLog(peer, 3, e);
			}
		}
		return result;
	}

	public String doGetTempDir(String username, List<String> avmNames)
	{
		// Returns the runtime temp directory from the first open AVM that answers; no reply or an
		// error moves on to the next AVM, and "" means none did.
		for (String avmHostName : avmNames)
		{
			String peerId = getSessionKey(username, avmHostName);
			PeerInfo<Message, String> peer = PEERS.get(peerId);

			if (peer != null && isSessionOpen(peer.getSession()))
			{
				try
				{
					PveWsRequest req = new PveWsRequest(PveWsCommand.GetConfig, new PveInteger(1));
					String source = "doGetTempDir";
					PveWsResponse resp = doSendWsRequestAndGetReply(peer, req, source);
					if (resp == null) continue;
					com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
					if (!(entity instanceof PveJsonObject)) throw new IOException("Un-expected response entity '" + entity.toString() + "'");
	
					ConfigFieldEncryptor pveFieldEncryptor = new ConfigFieldEncryptor(username);
	
					RuntimeStatus runtimeStatus = new RuntimeStatus();
					PveConfig.loadSections(((PveJsonObject)entity).getObject(), new FieldGroup[] {runtimeStatus}, pveFieldEncryptor);
					return runtimeStatus.rtTempDir.getValue();
				}
				catch (Exception e)
				{
					SINGLETON.doLog(peer, 3, e);
				}
			}
			else
			{
				continue;
			}
		}
		return "";
	}

	/**
	 * Single AVM: if it is not connected, RuntimeException is thrown; a missing reply, wrong
	 * entity or fault is logged and gives null.
	 */
	public PveConfig doGetConfig(String username, String avmName)
	{
		String peerId = getSessionKey(username, avmName);
		PeerInfo<Message, String> peer = PEERS.get(peerId);

		if (peer != null && isSessionOpen(peer.getSession()))
		{
			PveConfig config = null;
			try
			{
				PveWsRequest req = new PveWsRequest(PveWsCommand.GetConfig, new PveInteger(1));
				String source = "doGetConfig";
				PveWsResponse resp = doSendWsRequestAndGetReply(peer, req, source);
				if (resp == null) throw new Exception("Cannot get an response.");
				com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
				if (!(entity instanceof PveJsonObject)) throw new IOException("Un-expected response entity '" + entity.toString() + "'");

				ConfigFieldEncryptor pveFieldEncryptor = new ConfigFieldEncryptor(username);
				config = new PveConfig();
				config.loadFromJson(((PveJsonObject)entity).getObject(), pveFieldEncryptor);
			}
			catch (Exception e)
			{
				SINGLETON.doLog(peer, 3, e);
				return null;
			}
			return config;
		}
		else
		{
			throw new RuntimeException("AVM is not connected");
		}
	}

	public void doSetBSetEncryptionKey(String username, List<String> avmNames, String bSetName, String encryptionKey)
	{
		// Sends the key to every open AVM in the list; a fault reply from one throws, and the
		// remaining AVMs are not updated.
		for (String avmHostName : avmNames)
		{
			String peerId = getSessionKey(username, avmHostName);
			PeerInfo<Message, String> peer = PEERS.get(peerId);

			if (peer != null && isSessionOpen(peer.getSession()))
			{
				ConfigFieldEncryptor fieldEncryptor = new ConfigFieldEncryptor(username);
				Map<String, String> map = new HashMap<String, String>();
				map.put(bSetName, encryptionKey);
				PveWsRequest req = new PveWsRequest(PveWsCommand.SetBackupSetKey, new PveProtectedMap(map, fieldEncryptor));
				String source = "doSetBSetEncryptionKey";

				doSendWsRequestAndGetReply(peer, req, source);
			}
			else
			{
				continue;
			}
		}
	}

	public void doDeleteBSetKey(String username, List<String> avmNames, String bsetName)
	{
		try
		{
			// A null key stands for removal; any failure goes to the system log as a GUI
			// configuration error instead of reaching the caller.
			doSetBSetEncryptionKey(username, avmNames, bsetName, null);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("Failed to reset encryption key for user " + username + " backup set " + bsetName, e, username, "", SystemLog.Type.GUIConfigError);
		}
	}

	public void doTestBSetGeneral(
			String username,
			String connectedAvmName,
			String pveServerIp,
			int pveServerPort,
			int pveServerSSHPort,
			String pveServerLoginUsername,
			String pveServerLoginPassword)
	{

		// Sends the given host, ports and plain password to the AVM for a connection check; a
		// fault reply is thrown as PveException, and success returns nothing.
		String peerId = getSessionKey(username, connectedAvmName);
		PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
		if (avmPeer == null || !isSessionOpen(avmPeer.getSession()))
		{
			throw new RuntimeException("AVM is not connected");
		}

		JSONObject json = new JSONObject();
		VmHostSettings vmHostSettings = new VmHostSettings();
		vmHostSettings.host.set(pveServerIp);
		vmHostSettings.port.set(pveServerPort);
		vmHostSettings.sshPort.set(pveServerSSHPort);
		vmHostSettings.credentials.setCredentials(pveServerLoginUsername, pveServerLoginPassword, System.currentTimeMillis(), CredentialsField.Type.Pwd);
		// Serialized with flags 7 and this user's encryptor, the same call doSetBSetGeneral makes.
		vmHostSettings.toJson(json, 7, new ConfigFieldEncryptor(username));

		PveWsRequest req = new PveWsRequest(PveWsCommand.VerifyPveHostConnection, new PveJsonObject(json));

		String source = "doTestBSetGeneral";

		doSendWsRequestAndGetReply(avmPeer, req, source);
	}

	public void doSetBSetGeneral(
			String username,
			String connectedAvmName,
			String pveServerIp,
			int pveServerPort,
			int pveServerSSHPort,
			String pveServerLoginUsername,
			String pveServerLoginPassword)
	{

		// Same payload as doTestBSetGeneral, sent under the resync command instead of the verify
		// command.
		String peerId = getSessionKey(username, connectedAvmName);
		PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
		if (avmPeer == null || !isSessionOpen(avmPeer.getSession()))
		{
			throw new RuntimeException("AVM is not connected");
		}

		JSONObject json = new JSONObject();
		VmHostSettings vmHostSettings = new VmHostSettings();
		vmHostSettings.host.set(pveServerIp);
		vmHostSettings.port.set(pveServerPort);
		vmHostSettings.sshPort.set(pveServerSSHPort);
		vmHostSettings.credentials.setCredentials(pveServerLoginUsername, pveServerLoginPassword, System.currentTimeMillis(), CredentialsField.Type.Pwd);
		vmHostSettings.toJson(json, 7, new ConfigFieldEncryptor(username));

		PveWsRequest req = new PveWsRequest(PveWsCommand.ResyncAvmStatueWithVmHost, new PveJsonObject(json));

		String source = "doSetBSetGeneral";

		doSendWsRequestAndGetReply(avmPeer, req, source);
	}

	/**
	 * Sorts the list in place by ascending id, so the caller's list keeps that order afterwards.
	 * Picks the first cluster name found; failing that, the node name of the last node. Example:
	 * ids 5 (node pve1, no cluster) and 7 (cluster lab) give "lab"; with no cluster names, pve1
	 * and pve2 give "pve2". An empty or null list gives "".
	 */
	private static String getServerDisplayName(List<PveAssistantVmNode> avmNodes)
	{
		String displayName = "";

		if (avmNodes != null && !avmNodes.isEmpty())
		{
			Collections.sort(avmNodes, new Comparator<PveAssistantVmNode>()
			{
				public int compare(PveAssistantVmNode o1, PveAssistantVmNode o2)
				{
					return o1.getId() - o2.getId();
				}
			});

			for (PveAssistantVmNode avmNode : avmNodes)
			{
				//First, choose cluster name
				if (avmNode.getClusterName() != null && !"".equals(avmNode.getClusterName()))
				{
					displayName = avmNode.getClusterName();
					break;
				}
				//Use node name if no cluster name
				displayName = avmNode.getNodeName();
			}
		}

		return displayName;
	}

	/**
	 * Asks each of the user's AVMs except the debug session for the nodes it sees and groups them
	 * by display name; when two AVMs yield the same name, only the later answer is kept. The list
	 * order follows HashMap iteration, not connection order.
	 */
	public LinkedList<HashMap<String, String>> doListProxmoxServerInfo(String username)
	{
		HashMap<String, List<PveAssistantVmNode>> serverInfoMap = new HashMap<String, List<PveAssistantVmNode>>();

		String keyPrefix = getSessionKey(username, "");

		String debugKey = getDebugSessionKey(username);

		for (Map.Entry<String, PeerInfo<Message, String>> entry : PEERS.entrySet())
		{
			String peerid = entry.getKey();
			if (!peerid.startsWith(keyPrefix)) continue;
			if (peerid.equals(debugKey)) continue;
			PeerInfo<Message, String> peer = entry.getValue();
			try
			{
				List<PveAssistantVmNode> avmNodes = fetchAssistantVmNodes(peer);
				// getServerDisplayName sorts avmNodes in place, so buildServerInfo later walks the
				// stored list by ascending id.
				String serverDisplayName = getServerDisplayName(avmNodes);
				serverInfoMap.put(serverDisplayName, avmNodes);
			}
			catch (Throwable thr)
			{
				// Only the method name is logged; the failing AVM is left out of the result.
				doLog(peer, 0, "doListProxmoxServerInfo");
			}
		}

		LinkedList<HashMap<String, String>> serverInfoList = new LinkedList<HashMap<String, String>>();

		for (Map.Entry<String, List<PveAssistantVmNode>> entry : serverInfoMap.entrySet())
		{
			String displayName = entry.getKey();
			List<PveAssistantVmNode> avmNodes = entry.getValue();

			HashMap<String, String> serverInfoHashMap = buildServerInfo(displayName, username, avmNodes);

			serverInfoList.add(serverInfoHashMap);
		}
		return serverInfoList;
	}

	/**
	 * Requests one page starting at 1 with up to 100 entries ordered by name, matching the
	 * PveListOption(startPos, size, isOrderByName) use in doListAllVmid, and returns the
	 * server-side views. No reply or a non-list entity throws IOException.
	 */
	final List<PveAssistantVmNode> fetchAssistantVmNodes(PeerInfo<Message, String> peer) throws IOException
	{
		PveWsRequest req = new PveWsRequest(PveWsCommand.ListAllAvmInfoFromVmHost, new PveListOption(1, 100, true));
		String source = "doListProxmoxServerInfo";
		PveWsResponse resp = doSendWsRequestAndGetReply(peer, req, source);
		if (resp == null) throw new IOException("no response");
		com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
		if (!(entity instanceof PveListItem)) throw new IOException("Un-expected response entity '" + entity.toString() + "'");

		List<PveAssistantVmNode> avmNodes = fromWireEntities(((PveListItem)entity).getAssistantVmNodes(), PveAssistantVmNode::new);
		return avmNodes;
	}

	/**
	 * Flattens one server's nodes into one map. Per-node entries carry an index suffix, e.g.
	 * VM_ID-0 and VM_ID-1, and NODE_SIZE counts the indexes handed out. Example: unseen nodes n1
	 * (id 101) and n2 (id 102) get indexes 0 and 1, NODE_SIZE 2 and CONNECTED_NODES "n1,n2".
	 */
	private HashMap<String, String> buildServerInfo(String serverDisplayName, String username, List<PveAssistantVmNode> avmNodes)
	{
		HashMap<String, String> serverInfoHashMap = new HashMap<String, String>();
		serverInfoHashMap.put("ID", serverDisplayName);

		HashMap<String, Integer> nodeNameMap = new HashMap<String, Integer>();

		int nodeSize = 0;
		String displayName = null;
		String nodeIps = "";
		List<String> nodeNames = new ArrayList<String>();
		String connectedNodes = "";
		boolean isCluster = false;

		for (PveAssistantVmNode avmNode : avmNodes)
		{
			// Nodes with an empty node name are left out entirely.
			if (!"".equals(avmNode.getNodeName()))
			{
				String nodeName = avmNode.getNodeName();
				// An index stored earlier under this name is reused; otherwise the next free
				// index, nodeSize, is taken.
				Integer visitCount = nodeNameMap.getOrDefault(nodeName, nodeSize);
				//Filter shutoff / shutdown case:
				boolean isAvmIdMatch = true;
				// When an AVM is open under this node name, its VM_ID property must equal this
				// node's id; with no open AVM, a match is assumed.
				try
				{
					PeerInfo<Message, String> peer = PEERS.get(getSessionKey(username, avmNode.getNodeName()));
					Session session = peer != null ? peer.getSession() : null;
					if (peer != null && isSessionOpen(session))
					{
						Map<String, Object> props = session.getUserProperties();
						String vmId = (String)props.getOrDefault(Tag.VM_ID.name().toLowerCase(), "");
						isAvmIdMatch = String.valueOf(avmNode.getId()).equals(vmId);
					}
				}
				catch (Throwable ignore) {}
				// A reused index whose id does not match is skipped, so the earlier entry under
				// that index stands.
				if (visitCount != nodeSize && !isAvmIdMatch)
				{
					continue;
				}
				// The first kept node sets the display name from its cluster name, or from its
				// node name when that is empty, and starts the IP list.
				if (displayName == null)
				{
					displayName = avmNode.getClusterName();
					if (displayName == null || "".equals(displayName))
					{
						displayName = avmNode.getNodeName();
					}
					nodeIps = avmNode.getNodeIp();
					nodeNames.add(avmNode.getNodeName());
					if (avmNode.getId() > 0)
					{
						connectedNodes += "," + avmNode.getNodeName();
					}
				}
				else if (visitCount == nodeSize)
				{
					// Each further new node replaces the display name with its cluster name and
					// appends its IP after ", ".
					displayName = avmNode.getClusterName();
					nodeIps += ", " + avmNode.getNodeIp();
					nodeNames.add(avmNode.getNodeName());
					if (avmNode.getId() > 0)
					{
						connectedNodes += "," + avmNode.getNodeName();
					}
				}
				// Becomes true once any kept node reports a cluster id above 0.
				isCluster |= avmNode.getClusterId() > 0;
				nodeNameMap.put(avmNode.getNodeHostname(), visitCount);

				// Written for every kept node; a reused index overwrites the earlier node's
				// values.
				serverInfoHashMap.put(Tag.VM_ID.name() + "-" + visitCount, Integer.toString(avmNode.getId()));
				serverInfoHashMap.put(Tag.VM_HOST_HOST.name() + "-" + visitCount, avmNode.getHostname());
				serverInfoHashMap.put(Tag.VM_NET_IP.name() + "-" + visitCount, avmNode.getIp());
				serverInfoHashMap.put("NODE_IP" + "-" + visitCount, avmNode.getNodeIp());
				serverInfoHashMap.put("NODE_HOST" + "-" + visitCount, avmNode.getNodeName());
				serverInfoHashMap.put("NODE_NAME" + "-" + visitCount, avmNode.getName());
				serverInfoHashMap.put("VERSION" + "-" + visitCount, avmNode.getNodeVersion());
				serverInfoHashMap.put("RELEASE_VER" + "-" + visitCount, avmNode.getNodeRoleLabel());

				// Only a newly assigned index grows the count.
				if (visitCount == nodeSize)
				{
					nodeSize++;
				}
			}
		}

		// CLUSTER also requires the debug flag off and PveConstant.isSupported(), while the
		// DISPLAY choice below uses isCluster alone.
		serverInfoHashMap.put("CLUSTER", Boolean.toString(!DebugFlags.disablePveCluster && PveConstant.isSupported() && isCluster));
		serverInfoHashMap.put("NODE_SIZE", Integer.toString(nodeSize));
		// Each name was added with a leading comma; substring(1) drops the first one, e.g.
		// ",n1,n2" becomes "n1,n2".
		serverInfoHashMap.put("CONNECTED_NODES", !connectedNodes.isEmpty() ? connectedNodes.substring(1) : "");

		if (isCluster)
		{
			// For a cluster, the display name is followed by the node names sorted ignoring case;
			// otherwise by the joined IPs.
			Collections.sort(nodeNames, String.CASE_INSENSITIVE_ORDER);
			serverInfoHashMap.put("DISPLAY", displayName + " (" + ListUtil.listToString(nodeNames) + ")");
		}
		else
		{
			serverInfoHashMap.put("DISPLAY", displayName + " (" + nodeIps + ")");
		}
		return serverInfoHashMap;
	}

	/**
	 * Single AVM; if it is not connected, RuntimeException is thrown. Returns the restore storage
	 * list as the PveListItem holds it, with no view conversion.
	 */
	public List<PveRestoreStorageNode> doListRestoreStorage(String username, String connectedAvmName) throws IOException
	{
		String peerId = getSessionKey(username, connectedAvmName);
		PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
		if (avmPeer == null || !isSessionOpen(avmPeer.getSession()))
		{
			throw new RuntimeException("AVM is not connected");
		}
		PveWsRequest req = new PveWsRequest(PveWsCommand.ListVmHostRestoreStorageInfo, new PveListOption(1, 100, true));
		String source = "doListRestoreStorage";
		PveWsResponse resp = doSendWsRequestAndGetReply(avmPeer, req, source);
		com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
		if (!(entity instanceof PveListItem)) throw new IOException("Un-expected response entity '" + entity.toString() + "'");

		List<PveRestoreStorageNode> restoreStorageNodes = ((PveListItem)entity).getRestoreStorageNodes();
		return restoreStorageNodes;
	}

	/**
	 * Keys the result by each open AVM's host name; AVMs with no jobs are absent. A fault reply or
	 * no reply is kept as the last error and thrown only if no AVM produced jobs; any other
	 * exception is rethrown at once.
	 */
	public HashMap<String, List<PveProcessingJob>> doListJobProcess(String username)
	{
		try
		{
			HashMap<String, List<PveProcessingJob>> result = new HashMap<String, List<PveProcessingJob>>();

			// A null or empty user gives an empty map before any peer is asked.
			if (username == null || "".equals(username))
			{
				return result;
			}

			IOException lastExp = null;

			String keyPrefix = getSessionKey(username, "");

			String debugKey = getDebugSessionKey(username);

			for (Map.Entry<String, PeerInfo<Message, String>> entry : PEERS.entrySet())
			{
				String peerId = entry.getKey();
				if (!peerId.startsWith(keyPrefix)) continue;
				if (peerId.equals(debugKey)) continue;

				PeerInfo<Message, String> avmPeer = entry.getValue();

				if (avmPeer == null || !isSessionOpen(avmPeer.getSession())) continue;

				String name = getVmHostName(peerId);
				try
				{
					PveWsRequest req = new PveWsRequest(PveWsCommand.ListProcessingJob, null);
					String source = "doListJobProcess";
					PveWsResponse resp = doSendWsRequestAndGetReply(avmPeer, req, source);

					if (resp == null)
					{
						lastExp = new IOException("[doListJobProcess] No response.");
						continue;
					}
					com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();

					if (!(entity instanceof PveListItem))
					{
						lastExp = new IOException("Un-expected response entity '" + entity.toString() + "'");
						continue;
					}

					List<PveProcessingJob> jobProcess = fromWireEntities(((PveListItem)entity).getProcessingJobs(), PveProcessingJob::new);
					if (jobProcess != null && jobProcess.size() > 0)
					{
						result.put(name, jobProcess);
					}
				}
				catch (Exception exp)
				{
					// the reply call throws PveException without declaring it
					if (!(exp instanceof PveException)) throw exp;
					// PveException fits in an IOException variable, so it is an IOException
					// subtype.
					lastExp = (PveException) exp;
				}
			}

			// Example: AVM a faults and AVM b lists two jobs, so {b: [...]} is returned and a's
			// error dropped; had b listed none, a's fault would be thrown.
			if (result.isEmpty() && lastExp != null)
			{
				throw lastExp;
			}
			else
			{
				return result;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Checks a CIFS share from each open AVM in the list. A login user name selects username and
	 * password credentials; an empty or null one sends none. A fault reply throws PveException at
	 * once and skips the remaining AVMs.
	 */
	public void doVerifyNetShareConnection(String username, List<String> connectedAvmName, String shareHost, String loginUsername, String loginPassword, String options)
	{
		try
		{
			NetShareConstants$Protocol netShareProtocol = NetShareConstants$Protocol.LinuxCIFS;
			NetShareCredentials credentials = null;
			if (loginUsername != null && !loginUsername.isEmpty())
			{
				credentials = new NetShareLoginCredentials(loginUsername, loginPassword);
			}
			else
			{
				credentials = new NoCredentials();
			}
			// Built once with an encryptor for this user and sent unchanged to every AVM.
			PveNetShareConfig netShareConfig = new PveNetShareConfig(netShareProtocol, shareHost, credentials, options, new ConfigFieldEncryptor(username));
			IOException lastExp = null;
			for (String avmName : connectedAvmName)
			{
				String peerId = getSessionKey(username, avmName);
				PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
				if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
				{
					PveWsRequest req = new PveWsRequest(PveWsCommand.VerifyNetShareConnection, netShareConfig);
					PveWsResponse resp = doSendWsRequestAndGetReply(avmPeer, req, "doVerifyNetShareConnection");
					if (resp == null)
					{
						lastExp = new IOException("[doVerifyNetShareConnection] No response.");
					}
					log("doVerifyNetShareConnection response: " + resp.getEntity());
				}
			}
			if (lastExp != null)
			{
				throw lastExp;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * The destination settings travel as their JSON text, produced by UserJsonParser, inside a
	 * PveString; each open AVM in the list gets the same request, and a fault reply throws at
	 * once.
	 */
	public void doVerifyStandardDestConnection(String username, List<String> connectedAvmName, DestinationSettings destinationSettings)
	{
		try
		{
			String jsonStr = new UserJsonParser().obj2Json(destinationSettings).toString();

			PveString pveStr = new PveString(jsonStr);
			IOException lastExp = null;
			for (String avmName : connectedAvmName)
			{
				String peerId = getSessionKey(username, avmName);
				PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
				if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
				{
					PveWsRequest req = new PveWsRequest(PveWsCommand.VerifyDestinationConnection, pveStr);
					PveWsResponse resp = doSendWsRequestAndGetReply(avmPeer, req, "doVerifyStandardDestConnection");
					if (resp == null)
					{
						lastExp = new IOException("[doVerifyStandardDestConnection] No response.");
					}
					log("doVerifyStandardDestConnection response: " + resp.getEntity());
				}
			}
			if (lastExp != null)
			{
				throw lastExp;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Does nothing when the AVM is not connected. Otherwise wraps the one job in a list, converts
	 * it to the wire entity and waits for the reply; a fault throws PveException and no reply
	 * throws IOException.
	 */
	public void doStopJobProcess(String username, String connectedAvmName, PveProcessingJob processingJob) throws IOException
	{
		String peerId = getSessionKey(username, connectedAvmName);
		PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
		if (avmPeer == null || !isSessionOpen(avmPeer.getSession()))
		{
			return;
		}
		PveListItem jobProcessList = new PveListItem();
		List<PveProcessingJob> processingJobs = new LinkedList<>();
		processingJobs.add(processingJob);
		jobProcessList.setProcessingJobs(toWireEntities(processingJobs, com.ixdaria.backup.cmd.ProcessingJob::new), processingJobs.size());

		PveWsRequest req = new PveWsRequest(PveWsCommand.StopProcessingJob, jobProcessList);
		String source = "doStopJobProcess";
		PveWsResponse resp = doSendWsRequestAndGetReply(avmPeer, req, source);
		if (resp == null) throw new IOException("No response");
	}

	/**
	 * Uses only the first open AVM in the list and returns its PveListItem, or null when none is
	 * open. No reply or another entity type throws IOException.
	 */
	public PveListItem doListBackupSource(String username, List<String> connectedAvmName, String path, boolean isObject, int startPos, int size, boolean useCache) throws IOException
	{
		PveListItem pveListItem = null;

		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
			{
				PveWsRequest req = new PveWsRequest(PveWsCommand.ListBackupSetSource, new PveListBackupSource(path, isObject, startPos, size, useCache));
				String source = "doListBackupSource";
				PveWsResponse resp = doSendWsRequestAndGetReply(avmPeer, req, source);
				if (resp == null) throw new IOException("No response");
				com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
				if (!(entity instanceof PveListItem)) throw new IOException("Un-expected response entity '" + entity.toString() + "'");

				pveListItem = (PveListItem) entity;
				break;
			} // end if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
		} // end for (String avmName : connectedAvmName)

		return pveListItem;
	}

	/**
	 * Waits up to LONG_SYNC_REQUEST_WAIT_MS (30 min) per AVM. A fault, no reply or a non-list
	 * entity is kept and the loop moves to the next AVM; the first list returned ends the call. A
	 * name that is not connected throws RuntimeException at that point, even after an earlier AVM
	 * failed. An empty name list gives null.
	 */
	public PveListItem doListRestoreSource(
			String username,
			List<String> connectedAvmName,
			String jobId,
			String taskId,
			String path,
			String resource,
			String filter,
			String logLevel,
			int page,
			int size,
			boolean isOrderByName)
	{
		try
		{
			IOException lastExp = null;
			for (String avmName : connectedAvmName)
			{
				String peerId = getSessionKey(username, avmName);
				PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
				if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
				{
					boolean isObject = true;
					PveWsResponse resp;
					try
					{
						PveWsRequest req = new PveWsRequest(PveWsCommand.ListRestoreSetSource, new PveListRestoreSource(jobId, taskId, path, resource, filter, logLevel, page, size, isOrderByName, isObject));
						String source = "doListRestoreSource";
						resp = doSendWsRequestAndGetReply(avmPeer, req, source, LONG_SYNC_REQUEST_WAIT_MS);
					}
					catch (Exception exp)
					{
						// the reply call throws PveException without declaring it
						if (!(exp instanceof PveException)) throw exp;
						lastExp = (PveException) exp;
						continue;
					}

					if (resp == null)
					{
						lastExp = new IOException("[doListRestoreSource] No response");
						continue;
					}

					com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
					if (!(entity instanceof PveListItem))
					{
						lastExp = new IOException("Un-expected response entity '" + entity.toString() + "'");
						continue;
					}

					return (PveListItem) entity;
				} // end if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
				else
				{
					throw new RuntimeException("AVM is not connected");
				}
			} // end for (String avmName : connectedAvmName)

			// Reached only when every AVM tried failed or the list was empty; the last failure is
			// thrown.
			if (lastExp != null)
			{
				throw lastExp;
			}
			else
			{
				return null;
			}

		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Same failover as doListRestoreSource, but with the default 60 s wait and a page given by
	 * startPos and size, ordered by name.
	 */
	public PveListItem doListAllVmid(String username, List<String> connectedAvmName, int startPos, int size)
	{
		try
		{
			IOException lastExp = null;
			for (String avmName : connectedAvmName)
			{
				String peerId = getSessionKey(username, avmName);
				PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
				if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
				{
					boolean isOrderByName = true;
					PveWsResponse resp;
					try
					{
						PveWsRequest req = new PveWsRequest(PveWsCommand.ListAllVmid, new PveListOption(startPos, size, isOrderByName));
						String source = "doListAllVmid";
						resp = doSendWsRequestAndGetReply(avmPeer, req, source);
					}
					catch (Exception exp)
					{
						// the reply call throws PveException without declaring it
						if (!(exp instanceof PveException)) throw exp;
						lastExp = (PveException) exp;
						continue;
					}

					if (resp == null)
					{
						lastExp = new IOException("[doListAllVmid] No response");
						continue;
					}

					com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
					if (!(entity instanceof PveListItem))
					{
						lastExp = new IOException("Un-expected response entity '" + entity.toString() + "'");
						continue;
					}

					return (PveListItem) entity;
				} // end if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
				else
				{
					throw new RuntimeException("AVM is not connected");
				}
			} // end for (String avmName : connectedAvmName)

			if (lastExp != null)
			{
				throw lastExp;
			}
			else
			{
				return null;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Sends the job to every connected AVM in the list and collects the disconnected ones. If all
	 * were skipped, a PveException says backup cannot proceed; if some were, a PveException names
	 * them after the others were started. Example: [a, b] with b offline starts a, then throws
	 * "Skipped backup on disconnected node: b". An empty list throws nothing.
	 */
	public void doRunBackupJob(
			String username,
			List<String> connectedAvmName,
			String bsetName,
			String[] sources,
			long jobTime,
			String jobLogPath,
			boolean forceNewCycleBackup,
			boolean debugLogging,
			String[] schedules)
			throws PveException
	{
		List<String> failedAvmNames = new ArrayList<String>();

		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer == null || !isSessionOpen(avmPeer.getSession()))
			{
				logWithTag("[doRunBackupJob] " + username + " AVM " + avmName + " is not connected, skip backup.");
				failedAvmNames.add(avmName);
				continue;
			}

			PveRunBackupJob job = new PveRunBackupJob(
					bsetName,
					sources,
					jobTime,
					jobLogPath,
					"F",
					forceNewCycleBackup,
					debugLogging,
					schedules,
					false);

			PveWsRequest req = new PveWsRequest(PveWsCommand.RunBackupJob, job);
			String source = "doRunBackupJob";
			// A fault reply throws here, and the remaining AVMs are not sent the job.
			doSendWsRequestAndGetReply(avmPeer, req, source);
		}

		if (!failedAvmNames.isEmpty())
		{
			if (connectedAvmName.size() == failedAvmNames.size())
			{
				throw new PveException("Backup cannot proceed because backup assistant VM is not connected."
						+ " Please check the status of the Assistant VM in Proxmox Server and try again.");
			}
			else
			{
				throw new PveException("Skipped backup on disconnected node: "
						+ ListUtil.listToString(failedAvmNames));
			}
		}
	}

	/**
	 * Same pattern as doRunBackupJob, sent as a custom job: every connected AVM gets the job and
	 * skipped ones are reported through PveException.
	 */
	public void doRunRestoreJob(
			String username,
			List<String> connectedAvmName,
			String jobId,
			String restoreSource,
			String restoreDestination,
			String destPath,
			long jobTime,
			String[] sources,
			String[] objects,
			RestoreLocation location,
			boolean forceOverwrite,
			boolean debugLogging,
			String[] backupKeys)
			throws PveException
	{
		List<String> failedAvmNames = new ArrayList<String>();

		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer == null || !isSessionOpen(avmPeer.getSession()))
			{
				logWithTag("[doRunRestoreJob] " + username + " AVM " + avmName + " is not connected, skip restore.");
				failedAvmNames.add(avmName);
				continue;
			}

			PveRunRestoreJob job = new PveRunRestoreJob(
					jobId,
					restoreSource,
					restoreDestination,
					destPath,
					jobTime,
					sources,
					objects,
					location,
					forceOverwrite,
					debugLogging,
					backupKeys,
					false);

			PveWsRequest req = new PveWsRequest(PveWsCommand.RunCustomJob, job);
			String source = "doRunRestoreJob";

			doSendWsRequestAndGetReply(avmPeer, req, source);
		}

		if (!failedAvmNames.isEmpty())
		{
			if (connectedAvmName.size() == failedAvmNames.size())
			{
				throw new PveException("Restore cannot proceed because backup assistant VM is not connected."
						+ " Please check the status of the Assistant VM in Proxmox Server and try again.");
			}
			else
			{
				throw new PveException("Skipped restore on disconnected node: "
						+ ListUtil.listToString(failedAvmNames));
			}
		}
	}

	/**
	 * Runs on the first open AVM only and returns after its reply; with none open, or an empty
	 * list, RuntimeException is thrown. doRunDeleteJob and doRunSPFJob follow the same rule.
	 */
	public void doRunDICJob(
			String username,
			List<String> connectedAvmName,
			String bSetName,
			String relativePath,
			String jobLogPath,
			long jobTime,
			boolean isTrimReleaseCache,
			boolean debugLogging,
			boolean doCrossCheck,
			String reportConfig,
			boolean createSummaryReport,
			String[] savedKeys)
	{
		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
			{
				PveRunDataIntegrityCheckJob job = new PveRunDataIntegrityCheckJob(
						bSetName,
						relativePath,
						jobLogPath,
						jobTime,
						isTrimReleaseCache,
						debugLogging,
						doCrossCheck,
						reportConfig,
						createSummaryReport,
						savedKeys,
						false);
				PveWsRequest req = new PveWsRequest(PveWsCommand.RunCustomJob, job);
				String source = "doRunDICJob";

				doSendWsRequestAndGetReply(avmPeer, req, source);
				return;
			}
		}
		throw new RuntimeException("AVM is not connected");
	}

	public void doRunDeleteJob(
			String username,
			List<String> connectedAvmName,
			String bSetName,
			String relativePath,
			long jobTime,
			String jobLogPath,
			boolean isOverwrite,
			String[] savedKeys)
	{
		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
			{
				PveRunDeleteBSetDataJob job = new PveRunDeleteBSetDataJob(
						bSetName,
						relativePath,
						jobTime,
						jobLogPath,
						isOverwrite,
						savedKeys,
						false);
				PveWsRequest req = new PveWsRequest(PveWsCommand.RunCustomJob, job);
				String source = "doRunDeleteJob";

				// A fault reply throws PveException from this single send.
				doSendWsRequestAndGetReply(avmPeer, req, source);
				return;
			}
		}
		throw new RuntimeException("AVM is not connected");
	}

	public void doRunSPFJob(
			String username,
			List<String> connectedAvmName,
			String bSetName,
			String relativePath,
			String jobLogPath,
			long jobTime,
			String reportConfig,
			boolean isObject,
			String[] savedKeys)
	{
		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
			{
				PveRunSpaceFreeUpJob job = new PveRunSpaceFreeUpJob(
						bSetName,
						relativePath,
						jobLogPath,
						jobTime,
						reportConfig,
						isObject,
						savedKeys,
						false);
				PveWsRequest req = new PveWsRequest(PveWsCommand.RunCustomJob, job);
				String source = "doRunSPFJob";

				doSendWsRequestAndGetReply(avmPeer, req, source);
				return;
			}
		}
		throw new RuntimeException("AVM is not connected");
	}

	/**
	 * Lombok rethrows a checked IOException from the body without declaring it. Each open AVM gets
	 * a soft reboot order without a wait and is then removed from PEERS with a normal closure. The
	 * outcome is reported only as the PveException message, which names the AVMs the order went to
	 * or says all were disconnected.
	 */
	@lombok.SneakyThrows(java.io.IOException.class)
	public void doRestartVM(String username, List<String> avmNames) throws PveException
	{
		List<String> restartSuccessList = new ArrayList<>();

		for (String avmHostName : avmNames)
		{
			String peerId = getSessionKey(username, avmHostName);
			PeerInfo<Message, String> peer = PEERS.get(peerId);

			if (peer != null && isSessionOpen(peer.getSession()))
			{
				restartSuccessList.add(avmHostName);
				PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteAvmCtrl, new PveAvmCtrl(PveAvmCtrl$Action.SOFT_REBOOT, "User triggered"));
				doSendWsRequestWithoutReply(peer, request);
				// Removal follows the send at once, without waiting for the AVM to act.
				removePeer(PEERS, peer.peerId, normalClosureReason);
			} // end if
		} // end for

		if (restartSuccessList.isEmpty())
		{
			throw new PveException("All assistant virtual machines are disconnected.");
		}
		else
		{
			throw new PveException("Restart command is issued to " + ListUtil.listToString(restartSuccessList)
			+ ". During the restart, AVM will be disconnected for a few minutes, other operations would not be possible.");
		}
	}

	/**
	 * Same flow as doRestartVM, with a soft shutdown order.
	 */
	@lombok.SneakyThrows(java.io.IOException.class)
	public void doShutdownVM(String username, List<String> avmNames) throws PveException
	{
		List<String> shutdownSuccessList = new ArrayList<>();

		for (String avmHostName : avmNames)
		{
			String peerId = getSessionKey(username, avmHostName);
			PeerInfo<Message, String> peer = PEERS.get(peerId);

			if (peer != null && isSessionOpen(peer.getSession()))
			{
				shutdownSuccessList.add(avmHostName);
				PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteAvmCtrl, new PveAvmCtrl(PveAvmCtrl$Action.SOFT_SHUTDOWN, "User triggered"));
				doSendWsRequestWithoutReply(peer, request);
				removePeer(PEERS, peer.peerId, normalClosureReason);
			} // end if
		} // end for

		if (shutdownSuccessList.isEmpty())
		{
			throw new PveException("All assistant virtual machines are disconnected.");
		}
		else
		{
			throw new PveException("Shutdown command is issued to " + ListUtil.listToString(shutdownSuccessList)
					+ ". After the shutdown, AVM would be disconnected after a few minutes.");
		}
	}

	@lombok.SneakyThrows
	public void doHardShutdownVM(String username, List<String> avmNames)
	{
		for (String avmHostName : avmNames)
		{
			String peerId = getSessionKey(username, avmHostName);
			PeerInfo<Message, String> peer = PEERS.get(peerId);

			if (peer != null && isSessionOpen(peer.getSession()))
			{
				try
				{
					PveWsRequest request = new PveWsRequest(PveWsCommand.ExecuteAvmCtrl, new PveAvmCtrl(PveAvmCtrl$Action.HARD_SHUTDOWN, "User deleted"));
					doSendWsRequestWithoutReply(peer, request);
				}
				catch (Throwable ignore)
				{
				}
				removePeer(PEERS, peer.peerId, normalClosureReason);
			} // end if
		} // end for
	}

	/**
	 * Asks every open AVM in the list to close its index and waits for each reply; a fault reply
	 * throws and stops the loop.
	 */
	public void doCloseIndex(String username, List<String> connectedAvmName)
	{
		for (String avmName : connectedAvmName)
		{
			String peerId = getSessionKey(username, avmName);
			PeerInfo<Message, String> avmPeer = PEERS.get(peerId);
			if (avmPeer != null && isSessionOpen(avmPeer.getSession()))
			{
				PveWsRequest req = new PveWsRequest(PveWsCommand.CloseIndex, null);
				String source = "doCloseIndex";

				doSendWsRequestAndGetReply(avmPeer, req, source);
			} // end if
		} // end for
	}

	/**
	 * Default wait of 60000 ms (60 s).
	 */
	public PveWsResponse doSendWsRequestAndGetReply(PeerInfo<Message, String> avmPeer, PveWsRequest request, String source)
	{
		return doSendWsRequestAndGetReply(avmPeer, request, source, 60000L);
	}

	public PveWsResponse doSendWsRequestAndGetReply(PeerInfo<Message, String> avmPeer, PveWsRequest request, String source, long timeoutMs)
	{
		try
		{
			// Sender and response mode are written onto the caller's request object, so a reused
			// request keeps these values.
			request.setSender(MESSAGE_SENDER);
			request.setResponseMode(1);
			PveWsResponse resp = sendWsRequestAndWaitWithTimeout(avmPeer, request, timeoutMs);
			com.ixdaria.afc.net.ws.IEntity entity = resp.getPveWsEntity();
			// A fault entity is turned into a PveException and thrown, so callers only see replies
			// without a fault; debug mode first logs the fault code and its remote stack trace.
			if (entity instanceof PveFault)
			{
				PveFault pveFault = (PveFault)entity;
				PveException exp = PveException.fromFault((PveFault) entity);
				if (isDebugEnabled())
				{
					logWithTag(source + "@" + request.getPveWsCommand().getName() + " : GetError (" + pveFault.getCode() + ") stackTrace - " + pveFault.getStackTrace());
					exp.printStackTrace();
				}
				throw exp;
			}
			return resp;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void doSendWsRequestWithoutReply(PeerInfo<Message, String> peer, PveWsRequest request)
	{
		request.setSender(MESSAGE_SENDER);
		request.setResponseMode(0);
		// Returns once sent; a send failure is rethrown by sendWsMessageWithoutReply.
		sendWsMessageWithoutReply(peer, request);
	}

	protected void sendWsResponse(PeerInfo<Message, String> peer, PveWsResponse resp)
	{
		// The response keeps the id and entity it was built with; only the sender is stamped.
		resp.setSender(MESSAGE_SENDER);
		sendWsMessageWithoutReply(peer, resp);
	}

	protected PveWsResponse sendWsRequestAndWait(PeerInfo<Message, String> peer, Message message)
	{
		// Used by handleMessage for relayed synchronous requests, with a 60 s wait.
		return sendWsRequestAndWaitWithTimeout(peer, message, 60000L);
	}

	protected PveWsResponse sendWsRequestAndWaitWithTimeout(PeerInfo<Message, String> peer, Message message, long timeoutMs)
	{
		try
		{
			try
			{
				// Waits up to timeoutMs for a PveWsResponse. Any failure is logged;
				// EncodeException, InterruptedException and IOException are rethrown as they are,
				// and anything else is wrapped in IOException.
				PveWsResponse response = sendAndWait(peer, message, PveWsResponse.class, false, false, timeoutMs);
				return response;
			}
			catch (Throwable thr)
			{
				doLog(peer, 0, thr);
				if (thr instanceof EncodeException)
					throw (EncodeException) thr;
				if (thr instanceof InterruptedException)
					throw (InterruptedException) thr;
				if (thr instanceof IOException)
					throw (IOException) thr;
				throw new IOException(thr);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	protected void sendWsMessageWithoutReply(PeerInfo<Message, String> peer, Message message)
	{
		try
		{
			try
			{
				// Failures are logged first. IllegalStateException also closes the peer with
				// NOT_CONSISTENT before it is rethrown; other failures follow the same rethrow
				// rules as sendWsRequestAndWaitWithTimeout.
				sendEvent(peer, message, false, false);
			}
			catch (Throwable thr)
			{
				doLog(peer, 0, thr);
				if (thr instanceof IllegalStateException)
				{
					peer.close(new CloseReason(CloseReason.CloseCodes.NOT_CONSISTENT, thr.getMessage()));
					throw (IllegalStateException) thr;
				}
				if (thr instanceof EncodeException)
					throw (EncodeException) thr;
				if (thr instanceof InterruptedException)
					throw (InterruptedException) thr;
				if (thr instanceof IOException)
					throw (IOException) thr;
				throw new IOException(thr);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Synchronized on this instance, unlike logWithTag, which the methods here call directly.
	 */
	@Override
	public synchronized void log(String aMsg)
	{
		logWithTag(aMsg);
	}

	protected void logWithTag(String aMsg)
	{
		System.out.println("[" + getLogTag() + "] " + aMsg);
	}

	protected boolean isDebugEnabled()
	{
		// Also true when a debug log file name is set, even if the system property is off.
		return DEBUG || com.ixdaria.obs.core.DebugFlags.debugLogFilenameSet;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// At the call site T is inferred as an unchecked type, so the cast is unchecked and the
		// original throwable leaves as it is. The RuntimeException return type only lets callers
		// write "throw sneakyThrow(t)" so the compiler sees the branch end.
		throw (T) thrown;
	}


	/**
	 * PveListItem carries the AVM's wire entities (backup.cmd JsonEntity types); this service reads them
	 * through the server's cbs.Pve* views. Both wrap the same JSON object under the same keys, so a view
	 * is made over the entity's own JSON (and back): no field is copied or dropped.
	 */
	private static <T> List<T> fromWireEntities(List<? extends com.ixdaria.backup.cmd.JsonEntity> entities, java.util.function.Function<org.json.JSONObject, T> view)
	{
		List<T> result = new ArrayList<T>();
		// A null list gives an empty result rather than null.
		if (entities == null) return result;
		for (com.ixdaria.backup.cmd.JsonEntity entity : entities)
		{
			result.add(view.apply(entity.getJson()));
		}
		return result;
	}

	/** The reverse of fromWireEntities: the wire entity over each server view's JSON. */
	private static <T> List<T> toWireEntities(List<? extends com.ixdaria.cbs.PveJsonObject2> views, java.util.function.Function<org.json.JSONObject, T> entity)
	{
		// Expects a non-null list; each view's JSON is wrapped in a new wire entity, in the same
		// order.
		List<T> result = new ArrayList<T>();
		for (com.ixdaria.cbs.PveJsonObject2 view : views)
		{
			result.add(entity.apply(view.getJson()));
		}
		return result;
	}

	/**
	 * Creates a Proxmox VE backup set for an assistant VM that connects with backup set
	 * auto-creation on, unless one of the user's Proxmox VE sets already holds that AVM (by its
	 * UID). The new set has the plain defaults of BackupSet(name, type), named after the VM host,
	 * with one server entry for the AVM (host, AVM id and UID); the users file is then saved.
	 * Failures are logged and never reach the connecting peer.
	 */
	private static class CreateBSetTask implements Runnable
	{
		/**
		 * Captured at login, so the task needs nothing from the session when it runs.
		 */
		private final ProxmoxWebSocketService service;
		private final String username;
		private final String vmHostName;
		private final int vmId;
		private final String vmUid;

		CreateBSetTask(ProxmoxWebSocketService service, String username, String vmHostName, int vmId, String vmUid)
		{
			this.service = service;
			this.username = username;
			this.vmHostName = vmHostName;
			this.vmId = vmId;
			this.vmUid = vmUid;
		}

		@Override
		public void run()
		{
			try
			{
				// Loads the user afresh, passing the host name as the lookup's second argument.
				User user = ServerConfig.getUserCacheManager().getUser(username, vmHostName);
				for (com.ixdaria.obx.cxp.obs.BackupSet bset : user.getBackupSetList())
				{
					// An existing Proxmox VE set whose ID list contains this AVM's UID stops the
					// task, so reconnecting the same AVM adds no second set.
					if (bset.isProxmoxVEType()
							&& ((com.ixdaria.obx.cxp.obs.ProxmoxVESettings) bset.getApplicationSettings()).getIDList().contains(vmUid))
					{
						return;
					}
				}

				com.ixdaria.obx.cxp.obs.BackupSet bset = new com.ixdaria.obx.cxp.obs.BackupSet(vmHostName, "ProxmoxVE");
				List<com.ixdaria.obx.cxp.obs.ProxmoxVEServer> servers = new ArrayList<com.ixdaria.obx.cxp.obs.ProxmoxVEServer>();
				com.ixdaria.obx.cxp.obs.ProxmoxVEServer server = new com.ixdaria.obx.cxp.obs.ProxmoxVEServer();
				server.setNodeHost(vmHostName);
				server.setAvmID(vmId);
				server.setAvmUID(vmUid);
				servers.add(server);
				((com.ixdaria.obx.cxp.obs.ProxmoxVESettings) bset.getApplicationSettings()).setServerList(servers);

				// The set is added to the user object before the users file is saved; if saving
				// fails, the error is only logged by the catch below.
				user.addBackupSet(bset);
				ServerConfig.getUserManager().save();
				service.logWithTag("[CreateBSetTask] Backup set " + bset.getID() + " created for user " + username + ", AVM " + vmUid);
			}
			catch (Exception e)
			{
				service.logWithTag("[CreateBSetTask] Unable to create backup set for user " + username + ", AVM " + vmUid + ": " + e.getMessage());
			}
		}
	}
}
