/*
 * Creates or edits a replication receiver in response to the UpdateReceivers JSON API call.
 * doAction passes the request to updateReceivers. For an edit that names recvBeanId, it first
 * checks that bean exists and hands it to Util.setDefaultJSONParam with the request JSON.
 * updateReceiver then validates paths, home mappings, traffic limits and logins, builds a new
 * EditReceiverBean, and appends it to the shared ReplicationManager receiver list or swaps it in
 * for the stored one; only after that is the manager saved. PRE_V7 and V7 receivers also get their
 * ReplicationSettings rewritten through updateV6Recv and setV6Recv. Edits are diffed by
 * checkRecvChange into the system log, and receiverId tags every log entry this action writes.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.obs7.FileService;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.rps.config.receiver.EditIPRestrictionBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.EditTrafficLimitBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateReceivers extends JSONApi {
	/**
	 * Receiver the current request works on, used by logError, logAuthError and logInfo. It stays
	 * -1 if the request fails before updateReceiver assigns it, for example when mandatory
	 * parameters are missing.
	 */
	private long receiverId = -1L;

	/**
	 * The base class requires only Id; the fuller list below is checked by updateReceiver only
	 * when Id is 0, meaning a new receiver.
	 */
	private static final String[] mandatoryParams = {"Id"};
	private static final String[] newReceiverMandatoryParams = {"ReplicationEnabled", "LoginName", "Password", "Alias", "SystemHome",
			"ObsVersion", "RestorePointInterval", "RetentionCustomizationPolicy",
			"CrcEnabled", "CrcHour", "CrcMinute"};

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params) {
		// The result of the call is the side effect on the receiver list; the returned JSON is
		// null.
		updateReceivers(params);

		return null;
	}

	private void updateReceivers(JSONApiCommon.CommonParams params) {
		JSONObject json = params.getParamJSONObject();
		long id = json.optLong("Id");
		long recvBeanId;

		// A non-zero Id is an edit. If recvBeanId is also given, that stored bean must exist and
		// is passed to Util.setDefaultJSONParam with the request JSON before the update runs.
		if (id != 0) {
			boolean isExist = false;
			recvBeanId = json.optLong("recvBeanId", -1);
			if (recvBeanId > -1) {
				for (EditReceiverBean existReceiver : ReplicationManager.getReceiverList().getReceivers()) {
					if (existReceiver.getId() == recvBeanId) {
						isExist = true;
						Util.setDefaultJSONParam(json, EditReceiverBean.class, existReceiver);
						break;
					}
				}
				// Stops before any change is made when recvBeanId names no stored receiver.
				if (!isExist) {
					throw new JSONException("Receiver " + recvBeanId + " does not exist");
				}
			}
		}

		updateReceiver(params);
		// Persists the list only after updateReceiver returns; any exception thrown during
		// validation skips the save.
		ReplicationManager.getInstance().save();
	}

	@SneakyThrows
	private void updateReceiver(JSONApiCommon.CommonParams params) {
		JSONObject json = params.getParamJSONObject();

		long id = json.optLong("Id");
		long recvBeanId = json.optLong("recvBeanId", -1);
		boolean isNew = false;
		// Id 0 means create. The new receiver takes the next free id, for example 8 when the
		// largest stored id is 7.
		if (id == 0L) {
			try {
				validateMandatoryParameter(newReceiverMandatoryParams, json);
			} catch (Exception ex) {
				throw new JSONException(ex);
			}

			id = getMaxId();
			isNew = true;
		}

		receiverId = id;

		boolean replicationEnabled = json.getBoolean("ReplicationEnabled");
		// When ensureRestoreDrillPath() is true, replication is stored as off no matter what the
		// request asked for. V6 replication is treated the same way further down.
		if (CbsConfig.ensureRestoreDrillPath()) {
			replicationEnabled = false;
		}

		String loginName = json.optString("LoginName");
		String password = json.optString("Password");
		String alias = json.optString("Alias");

		String obsProtocol = json.optString("ObsProtocol", "http");
		String obsHost = json.optString("ObsHost");
		long obsPort = json.optLong("ObsPort", 80);
		String obsSysUser = json.optString("ObsSysUser");
		String obsSysPwd = json.optString("ObsSysPwd");

		String systemHome = json.optString("SystemHome");
		// Accepts only absolute paths: a leading slash or backslash, or a drive letter followed by
		// a colon. For example, "C:\rps" and "/rps" pass, while "rps/home" and "" are rejected.
		if (systemHome.length() == 0 || !(systemHome.startsWith("/") || systemHome.startsWith("\\") || (systemHome.length() >= 2 && systemHome.charAt(1) == ':'))) {
			throw new JSONException("System home '" + systemHome + "' is not a full path");
		}

		int obsVersion = json.getInt("ObsVersion");

		// On an edit the duplicate check excludes the receiver being edited, found by recvBeanId
		// when given and by Id otherwise.
		checkDuplicatedSysHome(systemHome, isNew, (recvBeanId >= 0L) ? recvBeanId : id, params.getRequest());

		Object[] homeMappingBeans = Util.getBeanArray(json, null, "UserHomeMappings");
		List<EditReceiverBean.HomeMappingBean> userHomeMappings = new ArrayList<>();
		if (homeMappingBeans != null) {
			for (int ii = 0; ii < homeMappingBeans.length; ii++) {
				EditReceiverBean.HomeMappingBean homeMappingBean = (EditReceiverBean.HomeMappingBean) homeMappingBeans[ii];
				// A mapping with an empty replication directory gets one derived from its OBS home
				// under the system home. A non-empty directory must be absolute by the same rule
				// used for the system home.
				if (homeMappingBean.getRPSDir().length() == 0 && systemHome.length() > 0) {
					homeMappingBean.setRPSDir(FileService.getReplicatedPath(homeMappingBean.getOBSHome(), systemHome));
				} else {
					String rpsDir = homeMappingBean.getRPSDir();
					if (rpsDir.length() > 0 && !rpsDir.startsWith("/") && !rpsDir.startsWith("\\") && !(rpsDir.length() >= 2 && rpsDir.charAt(1) == ':')) {
						throw new JSONException("Replication home '" + rpsDir + "' is not a full path");
					}
				}
				// Stays empty unless another mapping in this same request resolves to the same
				// canonical directory. In that case it is set to this receiver's login, which
				// makes checkDuplicatedHome reject the request without looking at stored
				// receivers.
				String loginNameToCheckForDuplicate = "";
				for (int jj = 0; jj < homeMappingBeans.length; jj++) {
					if (ii == jj) {
						continue;
					}

					EditReceiverBean.HomeMappingBean homeMappingBean2 = (EditReceiverBean.HomeMappingBean) homeMappingBeans[jj];
					if ((new File(homeMappingBean.getRPSDir()).getCanonicalPath()).equals(new File(homeMappingBean2.getRPSDir()).getCanonicalPath())) {
						loginNameToCheckForDuplicate = loginName;
						break;
					}
				}

				checkDuplicatedHome(homeMappingBean, isNew, (recvBeanId >= 0L) ? recvBeanId : id, params.getRequest(), loginNameToCheckForDuplicate);
				userHomeMappings.add(homeMappingBean);
			}
		}

		int restorePointInterval = json.getInt("RestorePointInterval");
		int retentionCustomizationPolicy = json.getInt("RetentionCustomizationPolicy");

		Object[] ipRestrictionBeans = Util.getBeanArray(json, null, "IPRestrictions");
		List<EditIPRestrictionBean> ipRestrictions = new ArrayList<>();
		if (ipRestrictionBeans != null) {
			for (int ii = 0; ii < ipRestrictionBeans.length; ii++) {
				ipRestrictions.add((EditIPRestrictionBean) ipRestrictionBeans[ii]);
			}
		}

		Object[] trafficLimitBeans = Util.getBeanArray(json, null, "TrafficLimits");
		List<EditTrafficLimitBean> trafficLimits = new ArrayList<>();
		if (trafficLimitBeans != null) {
			for (int ii = 0; ii < trafficLimitBeans.length; ii++) {
				EditTrafficLimitBean tlb = (EditTrafficLimitBean) trafficLimitBeans[ii];
				// Rates below 4096 are refused. For example, 2048 throws, while 4096 is accepted
				// and added.
				if (tlb.getMaxTransferRate() < 4096L) {
					throw new JSONException("Traffic limit must be at least 4kb/s");
				}
				trafficLimits.add(tlb);
			}
		}

		boolean crcEnabled = json.getBoolean("CrcEnabled");
		int crcHour = json.getInt("CrcHour");
		int crcMinute = json.getInt("CrcMinute");

		String listenHost = json.optString("ListenHost");
		int listenPort = json.optInt("ListenPort");

		// Only MigrateFromV6 is optional; V6ReplicationEnabled is read with getBoolean, so a
		// request without it fails with a JSONException.
		boolean migrateFromV6 = json.optBoolean("MigrateFromV6");
		boolean v6ReplicationEnabled = json.getBoolean("V6ReplicationEnabled");
		if (CbsConfig.ensureRestoreDrillPath()) {
			v6ReplicationEnabled = false;
		}

		// On an edit, V6 replication may not be on while main replication is off. New receivers
		// skip this check.
		if (!isNew && !replicationEnabled && v6ReplicationEnabled) {
			throw new JSONException("V6 backup sets replication cannot be enabled without enabling replication.");
		}

		// A PRE_V7 receiver drives its settings record from the main replication flag, and a V7
		// receiver from the V6 flag. Other versions update no settings record.
		if (obsVersion == EditReceiver.OBSVERSION.PRE_V7.getValue()) {
			updateV6Recv(id, isNew, replicationEnabled, loginName, password, alias, systemHome, restorePointInterval, retentionCustomizationPolicy, crcEnabled, crcHour, crcMinute, listenHost, listenPort, migrateFromV6, userHomeMappings, trafficLimits);
		} else if (obsVersion == EditReceiver.OBSVERSION.V7.getValue()) {
			updateV6Recv(id, isNew, v6ReplicationEnabled, loginName, password, alias, systemHome, restorePointInterval, retentionCustomizationPolicy, crcEnabled, crcHour, crcMinute, listenHost, listenPort, migrateFromV6, userHomeMappings, trafficLimits);
		}
		EditReceiverBean receiver = new EditReceiverBean(
				id,
				replicationEnabled,
				loginName,
				password,
				alias,
				obsProtocol,
				obsHost,
				obsPort,
				obsSysUser,
				obsSysPwd,
				systemHome,
				userHomeMappings,
				restorePointInterval,
				retentionCustomizationPolicy,
				ipRestrictions,
				trafficLimits,
				crcEnabled,
				crcHour,
				crcMinute,
				null,
				"",
				listenHost,
				listenPort,
				obsVersion,
				0,
				false,
				v6ReplicationEnabled);

		// A new non-PRE_V7 receiver may not reuse the login of any stored receiver unless it is
		// migrating from V6. The system home directory is created if it is absent, and the bean is
		// appended to the list.
		if (isNew) {
			List<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
			if (receiver.getObsVersion() != EditReceiver.OBSVERSION.PRE_V7.getValue()) {
				for (EditReceiverBean existReceiver : receivers) {
					if (!migrateFromV6 && existReceiver.getLoginName().equals(loginName)) {
						throw new JSONException("Receiver '" + loginName + "' exists already");
					}
				}
			}

			File f = new File(receiver.getSystemHome());
			if (!FileUtil.exists(f)) {
				FileUtil.mkdirs(f);
			}
			receivers.add(receiver);
		} else {
			// A V7 edit allows at most one other stored receiver with the same login, and that one
			// must be PRE_V7. For example, one PRE_V7 twin passes, but two PRE_V7 twins or any V7
			// twin throw.
			if (receiver.getObsVersion() == EditReceiver.OBSVERSION.V7.getValue()) {
				boolean oldReplicationEnable = false;
				int countPreV7 = 0;
				int countV7 = 0;
				for (EditReceiverBean existReceiver : ReplicationManager.getReceiverList().getReceivers()) {
					if (existReceiver.getId() == id) {
						oldReplicationEnable = existReceiver.isReplicationEnabled();
					} else if (existReceiver.getLoginName().equals(loginName)) {
						if (existReceiver.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue()) {
							countPreV7++;
						} else {
							countV7++;
						}
					}
				}

				if (countPreV7 > 1 || countV7 > 0) {
					throw new JSONException("Receiver '" + loginName + "' exists already");
				}

				// replication was switched off for this receiver
				if (oldReplicationEnable && !receiver.isReplicationEnabled()) {
					ReplicationManager.getSystemLog().getReceiverTracker().removeReceiver("" + receiver.getId());
				}
			}

			EditReceiverBean oldReceiver = null;
			// Takes out every stored entry that matches, by Id for V7 or by recvBeanId for PRE_V7.
			// Restore job, restoring path and progress come from the matched entry, which keeps a
			// copy as the "before" state for the change log.
			Iterator<EditReceiverBean> iter = ReplicationManager.getReceiverList().getReceivers().iterator();
			while (iter.hasNext()) {
				EditReceiverBean existReceiver = iter.next();
				if ((existReceiver.getId() == id && receiver.getObsVersion() == EditReceiver.OBSVERSION.V7.getValue()) || (existReceiver.getId() == recvBeanId && receiver.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())) {
					oldReceiver = (EditReceiverBean) Util.copy(existReceiver);
					receiver.setRestoreJob(existReceiver.getRestoreJob());
					receiver.setRestoringPath(existReceiver.getRestoringPath());
					receiver.setProgressInfo(existReceiver.getProgressInfo());

					existReceiver.setTrafficLimit(receiver.getTrafficLimit());
					iter.remove();
				}
			}

			File f = new File(receiver.getSystemHome());
			if (!FileUtil.exists(f)) {
				FileUtil.mkdirs(f);
			}
			// The rebuilt bean is appended at the end. If nothing matched, the edit is logged as a
			// new receiver rather than as a diff.
			ReplicationManager.getReceiverList().getReceivers().add(receiver);

			if (oldReceiver != null) {
				logChanges(oldReceiver, receiver);
			} else {
				ReplicationManager.getSystemLog().log("Created new receiver '" + receiver.getLoginName() + "'", SystemLog.Type.SystemChangeLog, receiver.getId());
			}
		}
	}

	/**
	 * Writes the ReplicationSettings record for a receiver. retryCount and timeout receive the
	 * restore point interval and retention policy values passed in by updateReceiver.
	 */
	private void updateV6Recv(long id, boolean isNew, boolean replicationEnabled, String loginName, String password, String alias, String systemHome, int retryCount, int timeout, boolean hourlyCrc, int crcHour, int crcMinute, String listenHost, int listenPort, boolean isUpgrade,
								   List<EditReceiverBean.HomeMappingBean> homeMappings, List<EditTrafficLimitBean> trafficLimits) {
		ReplicationManager rep = ReplicationManager.getInstance();
		ReplicationSettings receiver;
		receiver = rep.getReceiver(loginName);
		// A new receiver whose login already has a settings record is refused unless it is an
		// upgrade (isUpgrade).
		if (isNew && !isUpgrade && receiver != null) {
			throw new JSONException("Receiver '" + loginName + "' exists already");
		}

		// On an edit, the record is found by comparing its hashCode with id. When one is found, id
		// is replaced by the id of the PRE_V7 bean with the same login, so setV6Recv names the
		// target after that bean. Otherwise the record looked up by login is used, and it may be
		// null.
		if (!isNew) {
			ReplicationSettings found = null;
			for (ReplicationSettings r : rep.getReceiverList2()) {
				if (r.hashCode() == id) {
					found = r;
					break;
				}
			}
			if (found != null) {
				receiver = found;
				for (EditReceiverBean r : ReplicationManager.getReceiverList().getReceivers()) {
					if (r.getLoginName().equals(receiver.getLoginName()) && r.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue()) {
						id = r.getId();
						break;
					}
				}
			}
		} else {
			// A new record is registered and then fetched again by login. The request's traffic
			// limits are copied into it with their rates as given, and the configuration is saved.
			rep.addReceiver(loginName, password, listenHost, listenPort, 8444);
			receiver = rep.getReceiver(loginName);

			if (trafficLimits != null) {
				for (EditTrafficLimitBean tlb : trafficLimits) {
					TrafficLimit tl = new TrafficLimit((byte) 0, (byte) tlb.getFromDayOfWeek(),
							(byte) tlb.getFromHour(), (byte) tlb.getFromMin(), (byte) tlb.getToDayOfWeek(),
							(byte) tlb.getToHour(), (byte) tlb.getToMin(),
							tlb.getMaxTransferRate());
					receiver.getTrafficLimits().add(tl);
				}
				rep.saveConfig();
			}

			ReplicationManager.getSystemLog().log("Created new receiver '" + loginName + "'", SystemLog.Type.SystemChangeLog, -1L);
		}

		// Nothing below runs when no record was found, so start, stop and shutdown are skipped for
		// a missing receiver.
		if (receiver != null) {
			receiver.setLoginName(loginName);
			receiver.setPassword(password);
			receiver.setTargetName(ReplicationManager.defaultTarget); // setDefaultTarget -> the built ReplicationSettings.setTargetName (the receiver's target, which setV6Recv names by id below)
			receiver.setReplicationEnabled(false);
			receiver.setServerHost(alias);
			receiver.setListenHost(listenHost);
			receiver.setListenPort(listenPort);
			setV6Recv(receiver, id, systemHome, retryCount, timeout, hourlyCrc, crcHour, crcMinute,
					homeMappings, trafficLimits);

			try {
				// Replication is started or stopped according to the flag passed in, and
				// rep.shutdown() runs in the finally block whether that call succeeds or throws.
				if (replicationEnabled) {
					rep.startReplication(receiver);
				} else {
					rep.stopReplication(receiver);
				}
			} finally {
				rep.shutdown();
			}
		}
	}

	/**
	 * Copies the edited values into a settings record. A null record is ignored. The CRC flag,
	 * hour and minute go into setEnabled, setMaxCount and setState.
	 */
	public static void setV6Recv(ReplicationSettings receiver,
										  long id,
										  String systemHome, int retryCount, int timeout, boolean hourlyCrc, int crcHour, int crcMinute,
										  List<EditReceiverBean.HomeMappingBean> homeMappings, List<EditTrafficLimitBean> trafficLimits) {
		if (receiver == null) {
			return;
		}

		receiver.setName(systemHome);
		receiver.setRetryCount(retryCount);
		receiver.setTimeout(timeout);
		receiver.setEnabled(hourlyCrc);
		receiver.setMaxCount(crcHour);
		receiver.setState(crcMinute);

		// The home mappings replace the record's existing list entirely; an empty input list
		// leaves the record with no mappings.
		List<ReplicationSystem$HomeMappingBean> hms = new ArrayList<>();
		for (EditReceiverBean.HomeMappingBean hm : homeMappings) {
			hms.add(new ReplicationSystem$HomeMappingBean(hm.getOBSHome(), hm.getRPSDir()));
		}
		receiver.setHomeMappings(hms);

		// When traffic limits are given, the stored ones are cleared and rebuilt with each rate
		// multiplied by 1024. For example, 4096 becomes 4194304. A null list leaves the existing
		// limits untouched.
		if (trafficLimits != null) {
			receiver.getTrafficLimits().removeAll();
			for (EditTrafficLimitBean tlb : trafficLimits) {
				TrafficLimit tl = new TrafficLimit((byte) 0, (byte) tlb.getFromDayOfWeek(),
						(byte) tlb.getFromHour(), (byte) tlb.getFromMin(), (byte) tlb.getToDayOfWeek(),
						(byte) tlb.getToHour(), (byte) tlb.getToMin(),
						(long) (tlb.getMaxTransferRate()*1024.0F));
				receiver.getTrafficLimits().add(tl);
			}
		}

		receiver.setTargetName(Long.toString(id));
	}

	/**
	 * Converts settings-record home mappings into EditReceiverBean mappings, keeping their order,
	 * OBS home and replication directory.
	 */
	public static List<EditReceiverBean.HomeMappingBean> convertHomeMapping2V7(List<ReplicationSystem$HomeMappingBean> mappings) {
		List<EditReceiverBean.HomeMappingBean> hmb = new ArrayList<>();

		for (ReplicationSystem$HomeMappingBean hm : mappings) {
			hmb.add(new EditReceiverBean.HomeMappingBean(hm.getOBSHome(), hm.getRPSDir()));
		}

		return hmb;
	}

	/**
	 * Throws a localised "home used" message naming the receiver that already uses this system
	 * home. An edited receiver marked as migrated from V6 is exempt, and so is a new one only if
	 * no such bean is found.
	 */
	private void checkDuplicatedSysHome(String systemHome, boolean isNew, long id, HttpServletRequest request) {
		String duplicate = "";
		EditReceiverBean receiverBean = null;
		if (!isNew) {
			for (EditReceiverBean r : ReplicationManager.getReceiverList().getReceivers()) {
				if (r.getId() == id) {
					receiverBean = r;
				}
			}
		}
		if (receiverBean != null && receiverBean.isMigrateFromV6()) {
			return;
		}
		duplicate = getDuplicatedSysHome(systemHome, receiverBean);
		if (duplicate.length() > 0) {
			throw new JSONException(WebResources.getRequestMessage(request, "jsp.system.recv.editRecv.jsp.HomeUsed", duplicate));
		}
	}


	/**
	 * A non-empty duplicate means a clash inside the request was already found; otherwise the
	 * stored receivers are searched, with the same V6-migration exemption as for the system home.
	 */
	private void checkDuplicatedHome(EditReceiverBean.HomeMappingBean homeMappingBean, boolean isNew, long id, HttpServletRequest request, String duplicate) {
		if (duplicate.length() == 0) {
			EditReceiverBean receiverBean = null;
			if (!isNew) {
				for (EditReceiverBean r : ReplicationManager.getReceiverList().getReceivers()) {
					if (r.getId() == id) {
						receiverBean = r;
					}
				}
			}
			if (receiverBean != null && receiverBean.isMigrateFromV6()) {
				return;
			}
			duplicate = getDuplicatedHome(homeMappingBean, null, receiverBean);
		}
		if (duplicate.length() > 0) {
			throw new JSONException(WebResources.getRequestMessage(request, "jsp.cbs.rps.recv.editRecv.jsp.MappedDirUsed", homeMappingBean.getRPSDir(), duplicate));
		}
	}

	@SneakyThrows
	private String getDuplicatedSysHome(String systemHome, EditReceiverBean receiverBean) {
		for (EditReceiverBean receiver : ReplicationManager.getReceiverList().getReceivers()) {
			if (receiver.isMigrateFromV6()) {
				continue;
			}

			if (receiverBean != null) {
				if (receiverBean.getId() == receiver.getId() || (receiver.getLoginName().equals(receiverBean.getLoginName()) && receiver.getPassword().equals(receiverBean.getPassword()) && receiver.getObsVersion() != receiverBean.getObsVersion())) {
					continue;
				}
			}

			if ((new File(receiver.getSystemHome()).getCanonicalPath()).equals(new File(systemHome).getCanonicalPath())) {
				return receiver.getLoginName();
			}
		}

		return "";
	}

	@SneakyThrows
	private String getDuplicatedHome(EditReceiverBean.HomeMappingBean homeMappingBean, ReplicationSettings recvBean, EditReceiverBean receiverBean) {
		for (EditReceiverBean receiver : ReplicationManager.getReceiverList().getReceivers()) {
			if (receiver.isMigrateFromV6()) {
				continue;
			}

			if (receiverBean != null) {
				if (receiverBean.getId() == receiver.getId() || (receiver.getLoginName().equals(receiverBean.getLoginName()) && receiver.getPassword().equals(receiverBean.getPassword()) && receiver.getObsVersion() != receiverBean.getObsVersion())) {
					continue;
				}
			}

			for (EditReceiverBean.HomeMappingBean homeMapping : receiver.getUserHomeMappings()) {
				if ((new File(homeMapping.getRPSDir()).getCanonicalPath()).equals(
						(new File(homeMappingBean.getRPSDir()).getCanonicalPath()))) {
					return receiver.getLoginName();
				}
			}
		}
		return "";
	}

	/**
	 * Returns one more than the largest stored id, so an empty list yields 1. Gaps left by deleted
	 * receivers are not reused.
	 */
	private long getMaxId() {
		ReceiverList receiverList = ReplicationManager.getReceiverList();
		long maxId = 0L;
		for (EditReceiverBean receiver : receiverList.getReceivers()) {
			if (maxId < receiver.getId()) {
				maxId = receiver.getId();
			}
		}
		return maxId + 1;
	}

	/**
	 * Writes a change log entry only when at least one tracked field differs, using the old login
	 * name as the label.
	 */
	private void logChanges(EditReceiverBean oldRecv, EditReceiverBean editRecv) {
		ArrayList<ChangeRecord> cr = checkRecvChange(oldRecv, editRecv);
		if (cr.size() > 0) {
			String changeLog = AdminLog.formatChanges("Receiver: '" + oldRecv.getLoginName() + "'", cr);
			ReplicationManager.getSystemLog().log(changeLog, SystemLog.Type.SystemChangeLog, editRecv.getId());
		}
	}

	/**
	 * Each list is flattened into one bracketed string per side, so any change in a home mapping,
	 * IP range or traffic limit shows up as a single string change. Password and OBS connection
	 * fields are not compared.
	 */
	public static ArrayList<ChangeRecord> checkRecvChange(EditReceiverBean oldRecv, EditReceiverBean editRecv) {
		ArrayList<ChangeRecord> changes = new ArrayList<>();

		AdminLog.addBooleanChange(changes, "Enabled Replication", oldRecv.isReplicationEnabled(), editRecv.isReplicationEnabled());
		AdminLog.addStringChange(changes, "Login Name", oldRecv.getLoginName(), editRecv.getLoginName());
		AdminLog.addStringChange(changes, "Alias", oldRecv.getAlias(), editRecv.getAlias());
		AdminLog.addStringChange(changes, "System Home", oldRecv.getSystemHome(), editRecv.getSystemHome());

		String oldUserHomeMapping = "";
		for (EditReceiverBean.HomeMappingBean h : oldRecv.getUserHomeMappings()) {
			oldUserHomeMapping += "[OBS User Home: " + h.getOBSHome() + ", Replication Home: " + h.getRPSDir() + "]";
		}
		String newUserHomeMapping = "";
		for (EditReceiverBean.HomeMappingBean h : editRecv.getUserHomeMappings()) {
			newUserHomeMapping += "[OBS User Home: " + h.getOBSHome() + ", Replication Home: " + h.getRPSDir() + "]";
		}
		AdminLog.addStringChange(changes, "User Home Mappings", oldUserHomeMapping, newUserHomeMapping);

		AdminLog.addLongChange(changes, "Restore Point Interval", oldRecv.getRestorePointInterval(), editRecv.getRestorePointInterval());
		AdminLog.addLongChange(changes, "Retention Customization Policy", oldRecv.getRetentionCustomizationPolicy(), editRecv.getRetentionCustomizationPolicy());

		String oldIPRestrictions = "";
		for (EditIPRestrictionBean i : oldRecv.getIPRestrictions()) {
			oldIPRestrictions += "[From: " + i.getFrom() + ", To: " + i.getTo() + "]";
		}
		String newIPRestrictions = "";
		for (EditIPRestrictionBean i : editRecv.getIPRestrictions()) {
			newIPRestrictions += "[From: " + i.getFrom() + ", To: " + i.getTo() + "]";
		}
		AdminLog.addStringChange(changes, "IP Restriction", oldIPRestrictions, newIPRestrictions);

		String oldTrafficLimits = "";
		for (EditTrafficLimitBean tl : oldRecv.getTrafficLimits()) {
			oldTrafficLimits += "[";
			oldTrafficLimits += "Name:" + tl.getName();
			oldTrafficLimits += ", Always On:" + (tl.isAlways() ? "Y" : "N");
			oldTrafficLimits += ", Start Day:" + tl.getFromDayOfWeek();
			oldTrafficLimits += ", Start Hour:" + tl.getFromHour();
			oldTrafficLimits += ", Start Minute:" + tl.getFromMin();
			oldTrafficLimits += ", End Day:" + tl.getToDayOfWeek();
			oldTrafficLimits += ", End Hour:" + tl.getToHour();
			oldTrafficLimits += ", End Minute:" + tl.getToMin();
			oldTrafficLimits += ", Maximum transfer:" + tl.getMaxTransferRate();
			oldTrafficLimits += "]";
		}
		String newTrafficLimits = "";
		for (EditTrafficLimitBean tl : editRecv.getTrafficLimits()) {
			newTrafficLimits += "[";
			newTrafficLimits += "Name:" + tl.getName();
			newTrafficLimits += ", Always On:" + (tl.isAlways() ? "Y" : "N");
			newTrafficLimits += ", Start Day:" + tl.getFromDayOfWeek();
			newTrafficLimits += ", Start Hour:" + tl.getFromHour();
			newTrafficLimits += ", Start Minute:" + tl.getFromMin();
			newTrafficLimits += ", End Day:" + tl.getToDayOfWeek();
			newTrafficLimits += ", End Hour:" + tl.getToHour();
			newTrafficLimits += ", End Minute:" + tl.getToMin();
			newTrafficLimits += ", Maximum transfer:" + tl.getMaxTransferRate();
			newTrafficLimits += "]";
		}
		AdminLog.addStringChange(changes, "Traffic Limit", oldTrafficLimits, newTrafficLimits);

		AdminLog.addBooleanChange(changes, "Enabled V6 Replication", oldRecv.isV6ReplicationEnabled(), editRecv.isV6ReplicationEnabled());

		return changes;
	}

	@Override
	protected String getActionName() {
		return "UpdateReceivers";
	}

	@Override
	protected void logError(Throwable t) {
		// Errors are tagged with receiverId, which is -1 when the failure happened before an id
		// was chosen.
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, receiverId);
	}

	@Override
	protected void logAuthError(Throwable t) {
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, receiverId);
	}

	@Override
	protected void logInfo(String msg) {
		ReplicationManager.getSystemLog().log(msg, SystemLog.Type.ApiInfo, receiverId);
	}

	@Override
	protected String[] getMandatoryParam() {
		return mandatoryParams;
	}

}
