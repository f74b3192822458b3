/*
 * Forwards pending-report requests to the backup-job, SMS, quota-exceeded and low-disk-space
 * stores, and sends admin broadcast emails. Most public methods pass straight through to a store.
 * The two removal helpers list entries and delete each one whose user name matches. Broadcasting
 * runs loadDraft to fill the form, then sendBroadcastMessage, which checks the fields, parks the
 * input as a draft in the shared map, builds recipients from the ccTo selector and mails them one
 * at a time. The draft is dropped only after every send returns, so a failed send leaves it for
 * the next loadDraft.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.www.system.user.BroadCastMessageForm;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.struts.upload.FormFile;

/**
 * Holds only static members; the draft map is the one piece of state shared between calls.
 */
public class BroadcastMessageService
{
	/**
	 * Keyed by login name. Concurrent admin sessions share it, so every access synchronizes on
	 * this map.
	 */
	private static HashMap<String, BroadcastMessageDraft> reportDrafts = new HashMap();

	public static Collection<PendingEmailEntry> getPendingEmails()
	{
		return PendingEmailStore.listPendingEmails();
	}

	public static void removePendingEmail(String name, String path)
	{
		PendingEmailStore.removePendingEmail(name, path);
	}

	public static void deletePendingEmail(String path)
	{
		PendingEmailStore.deletePendingEmail(path);
	}

	public static Collection getPendingBackupJobs()
	{
		return PendingBackupReport.listPendingBackupJobs();
	}

	public static void addPendingSms(String userName, String machineName, String planName, String beId, String storageRoot)
	{
		addPendingSmsWithFlag(userName, machineName, planName, beId, storageRoot, false);
	}

	public static void addPendingSmsWithFlag(String userName, String machineName, String planName, String beId, String storageRoot, boolean shiftReport)
	{
		PendingBackupReport.savePendingBackupJob(userName, machineName, planName, beId, storageRoot, shiftReport);
	}

	/**
	 * Matching is exact and case-sensitive, and null entries are skipped. Each match is deleted by
	 * path through the file cache.
	 */
	public static void removePendingBackupJobs(String userName)
	{
		Collection<PendingBackupJob> e = getPendingBackupJobs();

		for (Iterator i = e.iterator(); i.hasNext(); )
		{
			PendingBackupJob job = (PendingBackupJob)i.next();
			if ((job != null) && (job.getUserName().equals(userName))) {
				PendingBackupReport.removeBackupJob(job.getPath());
			}
		}
	}

	public static Collection getPendingSms()
	{
		return PendingSmsStore.listPendingSms();
	}

	public static void addPendingSmsEntry(String name, String bsetId, String jobId, String planName, String rootPath)
	{
		PendingSmsStore.addPendingSms(name, bsetId, jobId, planName, rootPath);
	}

	/**
	 * Same matching as removePendingBackupJobs, applied to the SMS store; each matching entry
	 * object is handed back to the store for removal.
	 */
	public static void removePendingSms(String userName)
	{
		Collection<PendingSmsEntry> reportsEntries = getPendingSms();

		for (Iterator i = reportsEntries.iterator(); i.hasNext(); )
		{
			PendingSmsEntry reportsEntry = (PendingSmsEntry)i.next();
			if ((reportsEntry != null) && (reportsEntry.getUserName().equals(userName))) {
				PendingSmsStore.removePendingSms(reportsEntry);
			}
		}
	}

	/**
	 * The "system" login takes the server-wide report sender; any other login takes its per-user
	 * sender. From and To fall back to a default built from that sender when the draft value is
	 * empty. For example, name N and address A give "N"<A>. If either part is empty, the default
	 * is the empty string.
	 */
	public static void loadDraft(BroadCastMessageForm f, LoginContext e) {
		MailRecipient sender = null;

		if ("system".equals(e.getUserName()))
			sender = ServerContext.getServerConfig().getReportSender();
		else {
			sender = ServerContext.getUserAccessManager().getReportSender2(e.getUserName(), "");
		}

		String senderName = sender.getName();
		String senderAddress = sender.getAddress();
		String defaultAddress = "";
		if (("".equals(senderName)) || ("".equals(senderAddress)))
			defaultAddress = "";
		else {
			defaultAddress = "\"" + senderName + "\"<" + senderAddress + ">";
		}
		BroadcastMessageDraft recipientFailedSubject;
		// Only the lookup is locked. A missing key yields a fresh draft, whose getters supply the
		// empty values that the fallbacks below test for.
		synchronized (reportDrafts) {
			if (reportDrafts.containsKey(e.getUserName()))
				recipientFailedSubject = (BroadcastMessageDraft)reportDrafts.get(e.getUserName());
			else {
				recipientFailedSubject = new BroadcastMessageDraft();
			}
		}
		String from = recipientFailedSubject.getFrom();
		f.setFrom("".equals(from) ? defaultAddress : from);

		String to = recipientFailedSubject.getTo();
		f.setTo("".equals(to) ? defaultAddress : to);

		f.setCcTo(recipientFailedSubject.getCcTo());
		f.setSubject(recipientFailedSubject.getSubject());
		f.setMessage(recipientFailedSubject.getMessage());
		// The attachment is never restored from the draft, so the form always starts without one.
		f.setFileAttach(null);
	}

	/**
	 * Checks from, ccTo, subject and message in that order and throws on the first one that is
	 * null or empty, before any draft is stored or mail is sent.
	 */
	public static void sendBroadcastMessage(BroadCastMessageForm f, LoginContext e)
			throws Exception
			{
		String from = f.getFrom();
		String to = f.getTo();
		String ccTo = f.getCcTo();
		String subject = f.getSubject();
		String message = f.getMessage();
		String fType = f.getMsgFormat();

		if ((from != null) && (!"".equals(from))) {
			if ((ccTo != null) && (!"".equals(ccTo))) {
				if ((subject != null) && (!"".equals(subject))) {
					if ((message != null) && (!"".equals(message))) {
						FormFile file = f.getFileAttach();
						String fileName = f.getFileName();
						BroadcastMessageDraft recipientFailedSubject = new BroadcastMessageDraft(from, to, ccTo, subject, message, file);
						// The draft is stored before sending. If sendMessage throws, the removal
						// below is skipped and loadDraft can bring the input back.
						synchronized (reportDrafts) {
							reportDrafts.put(e.getUserName(), recipientFailedSubject);
						}

						sendMessage(from, to, ccTo, subject, message, fType, file, fileName, e);

						// Reached only when every per-recipient send has returned without
						// throwing.
						f.setErrMsg("");
						synchronized (reportDrafts) {
							reportDrafts.remove(e.getUserName());
						}
					} else {
						throw new Exception(" MESSAGE is null/empty.");
					}
				} else {
					throw new Exception(" SUBJECT is null/empty.");
				}
			}
			else
				throw new Exception(" CCTO is null/empty.");
		}
		else
			throw new Exception(" FROM is null/empty.");
			}

	/**
	 * The selector "ADMIN" takes the admin contacts alone and passes an empty contact list on. Any
	 * other selector goes through collectRecipients and leaves contactList null. The name list
	 * starts empty and is replaced by the user's excluded aliases when getBackupUser returns a
	 * user.
	 */
	private static void sendMessage(String from, String to, String ccTo, String subject, String message, String mimeType, FormFile file, String fileName, LoginContext e)
			throws Exception
			{
		DbsManager ae = ServerContext.getDbsManager();

		ArrayList excludedList = null;
		excludedList = new ArrayList();
		BackupUser user = ServerContext.getUserAccessManager().getBackupUser(e.getUserName(), true);
		if (user != null) {
			excludedList = new ArrayList(user.getExcludedAliases());
		}

		ArrayList recipient = null;
		recipient = new ArrayList(50);
		ArrayList contactList = null;

		if (ccTo.equals("ADMIN"))
		{
			Iterator i = ServerContext.getServerConfig().getAdminContactsCol().iterator();
			while (i.hasNext()) {
				recipient.add((MailRecipient)i.next());
			}

			contactList = new ArrayList();
		}
		else
		{
			collectRecipients(ccTo, ae, excludedList, recipient);
		}

		sendToRecipients(from, to, ccTo, subject, message, recipient, mimeType, file, fileName, contactList, e);
			}

	/**
	 * Names that ae cannot resolve to a user are skipped. For PAID, TRIAL, OBM and ACB, a user's
	 * contacts are added only if the user's type matches. Any other selector adds every contact of
	 * every resolved user. "ALL" also appends the admin contacts after the user loop. SneakyThrows
	 * lets checked exceptions from these calls propagate without being declared.
	 */
	@lombok.SneakyThrows
	private static void collectRecipients(String ccTo, DbsManager ae, Collection excludedList, ArrayList recipient)
	{
		for (Iterator k = excludedList.iterator(); 
				k.hasNext(); )
		{
			String userName = (String)k.next();

			User u = ae.getUser(userName, "");
			if (u == null) {
				continue;
			}

			if ((ccTo.equals("PAID")) || (ccTo.equals("TRIAL")) || (ccTo.equals("OBM")) || (ccTo.equals("ACB")))
			{
				addRecipientsByType(ccTo, recipient, u);
			}
			else
				addUserContacts(recipient, u);
		}

		if (ccTo.equals("ALL"))
			addAllAdminContacts(recipient);
	}

	private static void addAllAdminContacts(ArrayList recipient)
	{
		Iterator i = ServerContext.getServerConfig().getAdminContactsCol().iterator();
		while (i.hasNext()) {
			recipient.add((MailRecipient)i.next());
		}

		Collection addCol = new ArrayList();
		Iterator j = addCol.iterator();
		while (j.hasNext())
			recipient.add((MailRecipient)j.next());
	}

	/**
	 * The two checks are independent and ignore case. A user whose type and client type both equal
	 * the selector has its contacts added twice.
	 */
	private static void addRecipientsByType(String ccTo, ArrayList recipient, User u)
	{
		if (ccTo.equalsIgnoreCase(u.getType()))
			addUserContacts(recipient, u);
		if (ccTo.equalsIgnoreCase(u.getClientType()))
			addUserContacts(recipient, u);
	}

	/**
	 * A null or empty certificate string gives a recipient with no certificate. Otherwise the
	 * string is decoded by SMimeCertManager, and a decoding failure propagates to the caller.
	 */
	private static void addUserContacts(ArrayList recipient, User u)
	{
		for (Iterator itContact = u.getContactList().iterator(); itContact.hasNext(); )
		{
			Contact c = (Contact)itContact.next();
			recipient.add(new MailRecipient(c.getName(), c.getEmail(), null, (c.getEmailCertificate() == null) || ("".equals(c.getEmailCertificate())) ? null : SMimeCertManager.decodeCertificate(c.getEmailCertificate())));
		}
	}

	/**
	 * Does nothing for a null or empty list. The attachment is saved once and shared by all sends.
	 * The method throws before any send if the user has no SMTP servers. Each recipient gets its
	 * own message: HTML goes through sendHtml and every other format through sendTextToAll. An
	 * exception from one send stops the remaining recipients, but the finally block still runs.
	 */
	private static void sendToRecipients(String from, String to, String ccTo, String subject, String message, ArrayList recipient, String mimeType, FormFile file, String fileName, Collection contactList, LoginContext e)
			throws Exception
			{
		ArrayList recipientFailed = new ArrayList(1);
		if ((recipient != null) && (recipient.size() > 0))
		{
			File bAttachmentFile = null;
			File[] bAttachmentList = null;
			String[] bAttachmentFileName = null;
			if ((fileName != null) && (fileName.length() > 0)) {
				bAttachmentList = new File[1];
				bAttachmentFileName = new String[1];
				// getLastPathComponent keeps only the last segment of the uploaded name, so the
				// saved file lands directly in the pending directory.
				bAttachmentFile = saveAttachment(file, PlatformFileUtil.getLastPathComponent(fileName));
				bAttachmentList[0] = bAttachmentFile;
				bAttachmentFileName[0] = bAttachmentFile.getName();
			}

			try
			{
				if (ServerContext.getUserAccessManager().getSmtpServers(e.getUserName()).size() == 0) {
					throw new Exception("No SMTP servers.");
				}

				for (Iterator i = recipient.iterator(); i.hasNext(); )
				{
					MailRecipient recipient1 = (MailRecipient)i.next();
					ServerContext.getSystemLog().log("[BroadcastMessage] Sending broadcast message to " + recipient1.getName(), "", "", SystemLog.Type.EmailReportInfo);

					// The list holds only the current recipient and is cleared after each send, so
					// every message goes to exactly one address.
					recipientFailed.add(recipient1);

					if (mimeType.equals("HTML"))
						SMTPMailer.sendHtml(ServerContext.getUserAccessManager().getSmtpServers(e.getUserName()), recipientFailed, null, contactList, subject, message, 
								"utf-8", bAttachmentList, bAttachmentFileName, null, null);
					else {
						SMTPMailer.sendTextToAll(ServerContext.getUserAccessManager().getSmtpServers(e.getUserName()), recipientFailed, null, contactList, subject, message, bAttachmentList, bAttachmentFileName, "utf-8");
					}

					recipientFailed.clear();
				}
			}
			finally
			{
				// Runs even if a send throws, so the saved attachment does not stay in the
				// pending directory.
				deleteTempFile(bAttachmentFile);
			}
		}
			}

	public static Collection<PendingQuotaExceededEntry> getPendingQuotaExceeded()
	{
		return PendingQuotaExceededStore.listPendingQuotaExceeded();
	}

	public static void addPendingQuotaExceeded(String userName)
	{
		PendingQuotaExceededStore.savePendingQuotaExceeded(userName, "");
	}

	public static void savePendingQuotaExceeded(String user, String type)
	{
		PendingQuotaExceededStore.savePendingQuotaExceeded(user, type);
	}

	public static void removePendingQuotaExceeded(String userName)
	{
		PendingQuotaExceededStore.removePendingQuotaExceeded(userName);
	}

	public static Collection<PendingEmail> getPendingLowDiskSpace()
	{
		return PendingLowDiskSpaceStore.listPendingLowDiskSpace();
	}

	public static void savePendingLowDiskSpace(String userName, int pct)
	{
		PendingLowDiskSpaceStore.savePendingLowDiskSpace(userName, pct);
	}

	/**
	 * Returns null when there is no upload, or when the trimmed name is "temp.txt" or empty.
	 * Otherwise it creates the pending directory if needed and writes the upload's bytes under
	 * that name, overwriting any file already there. The stream is closed in finally even when the
	 * write throws.
	 */
	private static File saveAttachment(FormFile formAttachment, String fileName) throws IOException
	{
		File bAttachmentFile = null;

		FileOutputStream bAttachment = null;

		if ((formAttachment != null) && 
				(formAttachment.getFileName() != null))
		{
			fileName = fileName.trim();

			if (("temp.txt".equals(fileName)) || ("".equals(fileName)))
			{
				return null;
			}
			File pendingDir = getPendingDir();
			pendingDir.mkdirs();

			bAttachmentFile = new File(pendingDir, fileName);
			try
			{
				bAttachment = new FileOutputStream(bAttachmentFile);
				bAttachment.write(formAttachment.getFileData());
			}
			finally {
				if (bAttachment != null) {
					bAttachment.close();
				}
			}

		}

		return bAttachmentFile;
	}

	/**
	 * A null or missing file is ignored, and the result of delete is not checked.
	 */
	private static void deleteTempFile(File tempAttachment)
	{
		if (tempAttachment == null) {
			return;
		}

		if (tempAttachment.exists())
			tempAttachment.delete();
	}

	private static File getPendingDir()
	{
		String path = com.ixdaria.obs.core.ServerContext.getSystemDir().getAbsolutePath() + File.separator + DbsConstant.BROADCAST_ATTACHMENT_DIR;
		return new File(path);
	}

	/**
	 * Any path that contains bsRoot returns null. Otherwise the segment five places from the end
	 * is taken. A path with fewer than five segments gives a negative index and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static String extractUserName(String path, String bsRoot)
	{
		if (path.contains(bsRoot)) {
			return null;
		}

		int userNameIndex = 5;
		String[] i = PlatformFileUtil.split(path, File.separator);
		return i[(i.length - userNameIndex)];
	}
}
