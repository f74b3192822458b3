/*
 * Builds the listing for one Gmail path, choosing from the shape of rootPath which labels and
 * messages to add as entries. At the root it adds two made-up folders, All Mail and Categories,
 * plus the non-category labels. Categories lists only category labels, a system label lists its
 * messages, and a user label lists its child labels and then its messages. All Mail is loaded
 * through a MessageIterator that feeds a GmailMessageBatch. Each entry this class adds directly is
 * also passed to cacheConfig, and Gmail API failures reach callers as CloudException.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.ixdaria.afc.cloud.CloudException;

public class GmailFileSystem extends FileListing implements FileSystemLoader, CloudEntityType
{
	public GmailFileSystem(String sBackupDir, GmailManager manager)
	{
		super(sBackupDir, manager, false, false, GmailMessageEntry.class, 64);
	}

	private GmailFileSystem(GmailManager manager, String destPath, String rootPath, String label, Class fileEntryClass, boolean hasDirEntry, boolean sort, CacheConfig cacheConfig, FileSystemConfig fileSystemConfig, boolean fastScanModeSupported) {
		super(destPath, rootPath, label, manager, fileEntryClass, hasDirEntry, sort, cacheConfig, fileSystemConfig, fastScanModeSupported);
	}

	public GmailManager getGmail()
	{
		return (GmailManager) storage;
	}

	/**
	 * Builds a new listing with the same manager, paths, label, entry class and flags but the
	 * given config; copyWithConfig delegates here.
	 */
	protected GmailFileSystem withConfig(FileSystemConfig fileSystemConfig) {
		return new GmailFileSystem(this.getGmail(), destPath, rootPath, labelName, this.fileEntryClass, this.hasDirEntry, this.sort, this.cacheConfig, fileSystemConfig, this.fastScanModeSupported);
	}

	public GmailMessageEntry copyEntry(GmailMessageEntry entry)
	{
		return entry.cloneEntry();
	}

	@Override
	protected void load()
			throws CloudException, SQLException
	{
		// The last segment of rootPath is passed as the label to addLabels and addMessages in the
		// label branches below.
		String bucketName = com.ixdaria.afc.util.PathHelper.getPathName(rootPath);
		try
		{
			// An empty rootPath means the account root.
			if (rootPath.isEmpty())
			{
				// add root level All Mail
				GmailMessageEntry allMailFolder = new GmailMessageEntry("All Mail", EntryKind.DIRECTORY, "All Mail", "GMAIL_ALL_MAIL");
				addEntry(allMailFolder);
				cacheConfig.add(allMailFolder);

				// add root level Categories
				GmailMessageEntry categoriesFolder = new GmailMessageEntry("Categories", EntryKind.DIRECTORY, "Categories", "GMAIL_CATEGORIES");
				addEntry(categoriesFolder);
				cacheConfig.add(categoriesFolder);

				// The empty argument lists top-level labels with category labels filtered out,
				// because those are listed under the Categories folder instead.
				addLabels("");
			}
			else if (GmailPaths.isAllMail(rootPath))
			{
				loadAllMessages();
			}
			else if (GmailPaths.isCategories(rootPath))
			{
				addLabels(bucketName);
			}
			else if (GmailPaths.isSystemLabel(rootPath))
			{
				addMessages(bucketName);
			}
			else if (GmailPaths.isUserLabel(rootPath))
			{
				// A user label can hold both nested labels and messages, so both are added, labels
				// first.
				addLabels(bucketName);
				addMessages(bucketName);
			}
		}
		catch (GmailApiException e)
		{
			throw new CloudException(e.getMessage(), e);
		}
	}


	private void addMessages(String sLabelId)
	{
		GmailService gmailService = getGmail().getGmailService();

		String pageToken = null;
		// Follows next-page tokens until a response has none; a page whose message list is null
		// adds nothing, but its token is still followed.
		do {
			ListMessagesResponse response = gmailService.listMessagesByLabel(sLabelId, pageToken);
			List<Message> messages = response.getMessages();
			if (messages != null)
			{
				for (Message message : messages)
				{
					// GMAIL_MESSAGE_LINK makes the entry a link that keeps the message ID (see the
					// GmailMessageEntry constructor).
					GmailMessageEntry entry = new GmailMessageEntry(message, "GMAIL_MESSAGE_LINK");
					addEntry(entry);
					cacheConfig.add(entry);
				}
			}
			pageToken = response.getNextPageToken();
		} while (pageToken != null);
	}


	private void loadAllMessages()
		throws GmailApiException, CloudException, SQLException
	{
		GmailService gmailService = getGmail().getGmailService();

		try
		{
			MessageIterator messageIterator = new MessageIterator(this, gmailService);
			// The iterator yields prepared get requests for the mailbox's messages, and the batch
			// runs them on the service's executor.
			GmailMessageBatch gmailMessageBatch = new GmailMessageBatch(this, messageIterator, 100, gmailService.getExecutor(), NullOperation.NULL_INSTANCE, gmailService);

			gmailMessageBatch.execute();
		}
		catch(IOException e)
		{
			throw new CloudException(e);
		}
		catch (RuntimeException e)
		{
			// MessageIterator wraps checked failures in RuntimeException, so the cause is
			// unwrapped and rethrown as its checked type when it is one of the three this method
			// declares; any other exception propagates unchanged.
			Throwable oThrowable = e.getCause();
			
			if (oThrowable instanceof SQLException)
			{
				throw (SQLException)oThrowable;
			}
			else if (oThrowable instanceof CloudException)
			{
				throw (CloudException)oThrowable;
			}
			else if (oThrowable instanceof GmailApiException)
			{
				throw (GmailApiException)oThrowable;
			}
			
			throw e;
		}
	}

	/**
	 * Adds label entries. If sLabel is "Categories", only the category labels (IDs starting
	 * with "CATEGORY_") are listed. If sLabel is empty (root level), the category labels are
	 * left out. Otherwise the labels under sLabel are listed.
	 *
	 * @param sLabel The full path to the label you want the list for.
	 */
	private void addLabels(String sLabel)
	{
		boolean fHandleCategories = "Categories".equals(sLabel);
		// Categories has no label of its own, so its children are taken from the top-level list
		// and filtered below.
		Collection<Label> labelList = fHandleCategories ? getGmail().getLabels("") : getGmail().getLabels(sLabel);
		// Copied so that removeIf does not change the collection returned by getLabels.
		Collection<Label> finalLabelList = new ArrayList<>(labelList);
		if (fHandleCategories || sLabel.isEmpty())
		{
			// The XOR keeps only labels whose category status matches the mode. For example,
			// CATEGORY_SOCIAL is removed at the root (false ^ true = true) and kept under
			// Categories (true ^ true = false).
			finalLabelList.removeIf(label -> (fHandleCategories ^ label.getId().startsWith("CATEGORY_")));
		}
		for (Label label : finalLabelList) {
			// Strips the parent name and the slash from the full label name, so a nested label
			// Work/Reports is shown as Reports.
			String sRelativeName = StringUtil.removePrefix(label.getName(), getGmail().getParentName(label.getName()) + "/");
			GmailMessageEntry gmailMessageEntry = new GmailMessageEntry(label, sRelativeName);
			addEntry(gmailMessageEntry);
			cacheConfig.add(gmailMessageEntry);
		}
	}

	@Override
	public FileAttributes copyItem(FileAttributes oItem) {
		return this.copyEntry((GmailMessageEntry) oItem);
	}

	@Override
	public CloudStorage getCloudStorage() {
		return this.getGmail();
	}

	@Override
	protected FileListing copyWithConfig(FileSystemConfig config) {
		return this.withConfig(config);
	}

}
