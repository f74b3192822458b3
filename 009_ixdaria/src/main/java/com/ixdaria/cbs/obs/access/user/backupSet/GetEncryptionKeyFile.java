/*
 * Finds the newest encryption key file of one backup set under a user's home directory and returns
 * it, Base64-encoded, in a JSON payload for a recovery-key request. execute checks that an admin
 * or user session exists and pulls the edit beans from the session and the form. It then fills the
 * recovery bean in order: key file, backup set id and name, file content, then sender name and
 * email from an SMTP setting. The file is chosen by a date taken from the highest indexed job id
 * across the set's destinations; if that fails, the most recently modified key file is used.
 * getResponse turns the filled bean into the JSON answer.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.FileBytes;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$RecoveryBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$RecoveryBean$FileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$RecoveryBean$SmsBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.EditConfigBean$SMTP;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetEncryptionKeyFile extends StrutsAction
{
	/**
	 * Matches the first NNNN-NN-NN run of digits in a job id; that substring names the preferred
	 * key file.
	 */
	private final static Pattern DATE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			HttpSession session = request.getSession();
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			User user = (User)session.getAttribute("user");
			// Either an admin session or a user session is enough to continue.
			if (systemSession == null && user == null)
				return getActionForward(actionMapping, "system-logon", request, response);

			EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean)form;
			EditGeneralBean general = editBackupSetBean.getGeneral();
			EditOthersBean$EncryptionBean encryptionBean = editBackupSetBean.getOthers().getEncryption();

			// Missing edit state returns null, with no JSON answer and no error.
			if (editUserBean == null || general == null || encryptionBean == null)
				return null;

			EditOthersBean$EncryptionBean$RecoveryBean recoveryBean = encryptionBean.getRecovery();
			// A missing recovery bean is created and attached, so the steps below always have one
			// to fill.
			if (recoveryBean == null)
			{
				recoveryBean = new EditOthersBean$EncryptionBean$RecoveryBean();
				encryptionBean.setRecovery(recoveryBean);
			}

			File encryptionKeyFile = getEncryptionKeyFile(editBackupSetBean.getKey(request, editUserBean, general.getId()), editUserBean.getUserProfile().getHomeDirectory(), general.getId());

			// When no key file is found, the bean is reset and given the no-key message. The throw
			// then passes that message to the catch, which logs it and returns it as an error
			// forward.
			if (encryptionKeyFile == null)
			{
				recoveryBean.reset(actionMapping, request);
				recoveryBean.setError(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.recoverEncryptionKey.error.NoEncKey"));
				throw new Exception(recoveryBean.getError());
			}

			recoveryBean.setError("");
			recoveryBean.setBsetID(general.getId());
			recoveryBean.setBsetName(general.getName());

			recoveryBean.setFile(new EditOthersBean$EncryptionBean$RecoveryBean$FileBean(encryptionKeyFile, Base64Codec.encode(FileBytes.read(encryptionKeyFile))));
			// systemSession is cast to Admin. In a user-only session it is null, so the sender
			// fields keep their current values.
			setRecoverySenderNameNEmail(editUserBean, (Admin)systemSession, recoveryBean);

			JSONObject res = getResponse(recoveryBean);

			return ErrorForwards.jsonForward(res.toString());
		}
		catch (Exception e)
		{
			DestinationManager.getErrorLogger().logError("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
	}

	/**
	 * Builds {"body": {...}, "url": ...}, where the url points at the RecoveryKey.do path on the
	 * protocol and host held by SmsBean. The set name and sender values are HTML-escaped, but the
	 * Base64 content is not, and the mail subject and content are sent empty.
	 */
	private JSONObject getResponse(EditOthersBean$EncryptionBean$RecoveryBean sRecoveryBean)
	{
		String url = EditOthersBean$EncryptionBean$RecoveryBean$SmsBean.getProtocol() + "://" + EditOthersBean$EncryptionBean$RecoveryBean$SmsBean.getHostname()
				+ "/sms/catalogue/RecoveryKey.do?isInvoiceList=true";

		String selectedBackupSet = StringEscapeUtils.escapeHtml4(sRecoveryBean.getBsetName());
		String senderEmail = StringEscapeUtils.escapeHtml4(sRecoveryBean.getSenderEmail());
		String senderName = StringEscapeUtils.escapeHtml4(sRecoveryBean.getSenderName());

		JSONObject res = new JSONObject();
		JSONObject body = new JSONObject();
		body.put("selectedBackupSet", selectedBackupSet);
		body.put("base64File", sRecoveryBean.getFile().getBase64EncodedSrc());
		body.put("senderEmail", senderEmail);
		body.put("senderName", senderName);
		body.put("mailSubject", "");
		body.put("mailContent", "");
		res.put("body", body);
		res.put("url", url);

		return res;
	}

	/**
	 * Looks in <homeDir>/<iID>/settings. The first choice is EncryptionKeys-<date>.json.rgz for
	 * the date from getLatestJobID. If there is no date or no such file, the folder is scanned for
	 * the newest matching file. Returns null when the home directory is null or empty, the
	 * settings folder is absent, or nothing matches.
	 */
	private File getEncryptionKeyFile(BackupSet set, String homeDir, String iID)
	{
		if (homeDir == null || "".equals(homeDir))
		{
			return null;
		}

		File homeDirFile = new File(homeDir, iID);
		File userSettingsDirFile = new File(homeDirFile, "settings");
		if (!FileUtil.exists(userSettingsDirFile))
		{
			return null;
		}

		String sLatestJobID = getLatestJobID(set);
		if (sLatestJobID != null && !sLatestJobID.isEmpty())
		{
			File finalKeyFile = new File(userSettingsDirFile, "EncryptionKeys-" + sLatestJobID + ".json.rgz");
			if (FileUtil.exists(finalKeyFile))
			{
				return finalKeyFile;
			}
		}

		// Starting at -1 lets even a file with last-modified 0 be picked. Because the test is >=,
		// a tie goes to the file seen later in iteration.
		long maxTimeStamp = -1;
		String finalKeyFileName = null;

		FolderIterator iter = FolderIterator.getInstance(userSettingsDirFile.getPath());
		try
		{
			while (iter.hasNext())
			{
				ChildFile cf = (ChildFile)iter.next();
				String name = cf.getName();
				if (name != null
						&& name.startsWith("EncryptionKeys-")
						&& name.endsWith(".json.rgz")
						&& !cf.isDirectory())
				{
					long lastModified = cf.getLastModified();

					if (lastModified >= maxTimeStamp)
					{
						maxTimeStamp = lastModified;
						finalKeyFileName = name;
					}
				}
			}
		}
		finally
		{
			// Closed in finally so the folder handle is released even if iteration throws.
			iter.close();
		}

		return finalKeyFileName != null ? new File(userSettingsDirFile, finalKeyFileName) : null;
	}

	/**
	 * Takes the highest job id over all destinations, in String order, and returns only its date
	 * part. Returns "" when there are no destination settings and null when no date is found; the
	 * caller treats both as having no preferred file.
	 */
	private String getLatestJobID(BackupSet set)
	{
		String sLatest = "";

		DestinationSettings destinationSettings = set.getDestinationSettings();
		if (destinationSettings == null)
		{
			return sLatest;
		}

		for (AbstractDestination dest : destinationSettings.getDestinationList())
		{
			String sStats = dest.getStatistics().getLastIndexUploadedBackupJobID();
			String sGot = getLastIndexUploadedBackupJobID(sStats);
			if (sGot.compareTo(sLatest) > 0)
			{
				sLatest = sGot;
			}
		}

		String sDate = null;
		Matcher m = DATE_PATTERN.matcher(sLatest);
		if (m.find())
		{
			sDate = m.group(0);
		}
		return sDate;
	}

	/**
	 * Parses the statistics JSON and returns the greatest JOB value, in String order, from
	 * BackupSetIndexUploadedJob. Non-object entries and "DELETED" are skipped, and a missing JOB
	 * reads as "", which never beats the starting "". For JOB values "B", "DELETED" and "A" the
	 * result is "B"; with no such array it is "".
	 */
	public static String getLastIndexUploadedBackupJobID(String str)
	{
		String sLatest = "";
		JSONObject result = new JSONObject(str);
		if (!result.has("BackupSetIndexUploadedJob"))
		{
			return sLatest;
		}
		JSONArray jsonArray = result.getJSONArray("BackupSetIndexUploadedJob");
		if (jsonArray == null)
		{
			return sLatest;
		}
		for (Object obj : jsonArray)
		{
			if (!(obj instanceof JSONObject))
				continue;

			String sGot = ((JSONObject)obj).optString("JOB");
			if ("DELETED".equals(sGot))
			{
				continue;
			}
			if (sGot.compareTo(sLatest) > 0)
			{
				sLatest = sGot;
			}
		}

		return sLatest;
	}

	/**
	 * Uses the SMTP setting owned by the edited user's owner, falling back to the admin's owner.
	 * Name and email are set together or both blanked, so a setting with only one of them filled
	 * gives two empty values.
	 */
	private void setRecoverySenderNameNEmail(EditUserBean sEditUserBean, Admin sAdmin, EditOthersBean$EncryptionBean$RecoveryBean sRecoveryBean)
	{
		if (sEditUserBean == null || sAdmin == null || sRecoveryBean == null)
		{
			return;
		}

		EditConfigBean$SMTP smtp = getOwnerSmtp(sEditUserBean.getUserProfile().getNameNOwner().getOwner());

		if (smtp == null)
		{
			smtp = getOwnerSmtp(sAdmin.getOwner());
		}
		if (smtp == null)
		{
			sRecoveryBean.setSenderName("");
			sRecoveryBean.setSenderEmail("");
		}
		else
		{
			String sSenderName = smtp.getReportSender().getName();
			String sSenderEmail = smtp.getReportSender().getEmail();

			if (sSenderName == null || "".equals(sSenderName)
					|| sSenderEmail == null || "".equals(sSenderEmail))
			{
				sRecoveryBean.setSenderName("");
				sRecoveryBean.setSenderEmail("");
			}
			else
			{
				sRecoveryBean.setSenderName(sSenderName);
				sRecoveryBean.setSenderEmail(sSenderEmail);
			}
		}
	}

	/**
	 * Returns the first configured SMTP server whose owner equals sOwner, or null for a null owner
	 * or no match.
	 */
	private EditConfigBean$SMTP getOwnerSmtp(String sOwner)
	{
		if (sOwner == null)
		{
			return null;
		}
		for (EditConfigBean$SMTP smtp : DestinationManager.getSmtpConfig().getSmtpServersCol())
		{
			if (sOwner.equals(smtp.getOwner()))
			{
				return smtp;
			}
		}
		return null;
	}
}
