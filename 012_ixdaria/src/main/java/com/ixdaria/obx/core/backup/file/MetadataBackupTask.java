/*
 * Backs up only the metadata of one item. run publishes progress, gives the item an encoded path,
 * then calls updateRecord. updateRecord writes the item's attributes into the "Current" file
 * record, either adding a new record or updating a copy of the existing one and noting the
 * parent-path change in the inherited pathDelta. run then queues a MetadataRequest, which carries
 * that path change when before and after differ, adds a fixed processed size and marks the item
 * done. Errors are logged rather than thrown. The status label and error message key depend on the
 * backup set type and the platform.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.BfsSettingArray;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProgressStatus;
import com.ixdaria.sharepoint.RequestEntry;
import com.ixdaria.sharepoint.SizeInfo;
import com.ixdaria.sharepoint.SystemInfo;

public class MetadataBackupTask extends AbstractFileTask
{
	/**
	 * Default base index and label, which the constructor may replace. The error message key is
	 * getMessageKey(messageKeyIndex + 1), for example 15 by default.
	 */
	protected int messageKeyIndex = 14;
	protected String typeLabel = "ATTRIBUTE";

	public MetadataBackupTask(BackupManager backupMgr, BackupFileLocal dbItem, BackupFileReader fileReader, com.ixdaria.sharepoint.BlockScanner blockScanner, DatabaseLister lister)
	{
		super(backupMgr, dbItem, fileReader, blockScanner, lister);
		
		// The MAPI set type is checked first, so it wins even on platforms with resource forks.
		// MAPI gives 30 and MAIL_PROPERTY, resource-fork platforms give 16 and RESOURCE, and all
		// others keep 14 and ATTRIBUTE.
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
		{
			messageKeyIndex = 30;
			typeLabel = "MAIL_PROPERTY";
		}
		else if (SystemInfo.supportsResourceFork)
		{
			messageKeyIndex = 16;
			typeLabel = "RESOURCE";
		}
	}
	
	protected void updateRecord() throws BackupFileException
	{
		// Get old attribute information
		String path = dbItem.getPath();
		String localPath = dbItem.getLocalPath();
		// The directory flag, as the string "T" or "F", both selects the settings for the lookup
		// and is stored in a new record.
		String isAttributeDir = dbItem.isDir() ? "T" : "F";
		String parentPath = dbItem.getParentPath();
		String attributeExt = dbItem.getExtType();
		String attributeHash = dbItem.getAttributeHash();
		String fileAttribute = dbItem.getFileAttribute();
		String fileOwner = dbItem.getFileOwner();
		String filePerm = dbItem.getFilePermission();
		String accessDate = dbItem.getAccessDate();
		String modifiedDate = dbItem.getModifiedDate();
		String attrDate = dbItem.getAttributeDate();
		String group = dbItem.getGroup();
		String groupId = dbItem.getGroupId();
		String attrUrn = dbItem.getAttributeUrn();
		String infoName = dbItem.getInfoName();
		String infoAddress = dbItem.getInfoAddress();
		String creationDate = dbItem.getCreationDate();
		byte accountType = dbItem.getAccountType();
		byte acl = dbItem.getAcl();
		String aces = dbItem.getAces();
		String oldAces = dbItem.getOldAces();
		String targetUrn = dbItem.getTargetUrn();
		String modifiedBy = dbItem.getModifiedBy();
		String labelid = dbItem.getLabelId();
		String version = dbItem.getVersion();
		long isTotalBytesScanned = dbItem.getTotalBytesScanned();
		String isReparsePoint = dbItem.getReparsePoint();

		BfsSettingArray currentDB = BfsSettingArray.fromDirFlag(isAttributeDir);

		// A missing, inactive or attribute-less record is treated as new: a fresh record is added
		// and pathDelta is left untouched here.
		BackupFile oldAD = fileDb.getFile("Current", path, currentDB);
		if (oldAD == null || !oldAD.isActive() || !oldAD.hasAttributes())
		{
			fileDb.addFile("Current", path, isAttributeDir, localPath, parentPath, attributeExt, attributeHash, fileAttribute, fileOwner, filePerm, accessDate, modifiedDate, attrDate, group, groupId, attrUrn, infoName, jobId, infoAddress, creationDate, accountType, acl, aces, oldAces, targetUrn, modifiedBy, labelid, version, pathDelta, "hdt", false, isTotalBytesScanned, dbItem.getEncodedPath(), isReparsePoint);
		}
		else
		{
			// Otherwise a copy of the old record is modified, so updateFile receives both the old
			// and the new state.
			BackupFile currentAD = new BackupFile(oldAD);

			currentAD.setEncodedPath(dbItem.getEncodedPath());
			currentAD.setLocalPath(localPath);
			currentAD.setParentPath(parentPath);
			currentAD.setExtType(attributeExt);
			currentAD.setAttributeHash(attributeHash);
			currentAD.setFileAttribute(fileAttribute);
			currentAD.setFileOwner(fileOwner);
			currentAD.setFilePermission(filePerm);
			currentAD.setAccessDate(accessDate);
			currentAD.setModifiedDate(modifiedDate);
			currentAD.setAttributeDate(attrDate);
			currentAD.setGroup(group);
			currentAD.setGroupId(groupId);
			currentAD.setAttributeUrn(attrUrn);
			currentAD.setInfoName(infoName);
			currentAD.setJobId(jobId);
			currentAD.setInfoAddress(infoAddress);
			currentAD.setCreationDate(creationDate);
			currentAD.setAccountType(accountType);
			currentAD.setAcl(acl);
			currentAD.setAces(aces);
			currentAD.setOldAces(oldAces);
			currentAD.setTargetUrn(targetUrn);
			currentAD.setReparsePoint(isReparsePoint);
			currentAD.setModifiedBy(modifiedBy);
			currentAD.setLabelId(labelid);
			currentAD.setVersion(version);
			currentAD.setTotalBytesScanned(isTotalBytesScanned);

			// The job is stored both as the job id and as the modifying job.
			currentAD.setModifyJobId(jobId);

			fileDb.updateFile(oldAD, currentAD, jobId, pathDelta);

			fileDb.writeFile("hdt", currentAD, 0L);

			// Records the old and new parent paths; run later reads pathDelta's before and after
			// values when building the request.
			pathDelta.setOrigin(oldAD.getParentPath());
			pathDelta.setDestination(parentPath);
		}
	}

	@Override
	public void run()
	{
		String itemHint = getItemName(dbItem);
		String attrType = Messages2.instance.getMessage("UPDATE", session.getLocale()) + " " + Messages2.instance.getMessage(typeLabel, session.getLocale());
		ProgressStatus progressStatus = new ProgressStatus("hdt", attrType, itemHint, "", 100);

		progressHandler.setCurrentFile(dbItem);
		progressHandler.updateStatus(progressStatus);

		try
		{
			// Must come before updateRecord, which reads getEncodedPath from the item.
			dbItem.setEncodedPath(fileDb.createEncodedPath(dbItem));

			updateRecord();

			MetadataRequest fmti = new MetadataRequest("pmt", dbItem, backupSet, backupSetting, session.getLocale());
			// The path change is attached only when before and after differ; equal values leave
			// the request without one.
			if (!pathDelta.getBefore().equals(pathDelta.getAfter()))
			{
				fmti.setPathChange(pathDelta.getBefore(), pathDelta.getAfter());
			}
			
			RequestEntry atbi = new RequestEntry(fmti, false, true);
			progressHandler.addRequest(atbi);
			
			SizeInfo cfsi = new SizeInfo();
			// Each item adds the fixed size 1536, whatever the item's own size.
			cfsi.size = 1536L;
			progressHandler.addProcessedSize(cfsi);
			
			// Reached only when every earlier step succeeded, so a failed item is not marked done.
			fileTracker.markDone(dbItem);
		}
		catch (com.ixdaria.sharepoint.NotEnoughDiskSpaceException e)
		{
			// Lack of temp-directory space is only a warning: the item stays unmarked and run
			// returns normally.
			String errMsg = Messages2.instance.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", session.getLocale(), new Object[] { FileUtil.getDisplayPath(e.getPath()), com.ixdaria.afc.util.UnitFormatter.format(e.getSize(), 0) + "B" });
			progressHandler.logWarning(errMsg);
		}
		catch (Throwable t)
		{
			// Any other failure is logged as an error with the full stack trace; nothing is
			// rethrown to the caller of run.
			String trace = ExceptionUtil.getStackTraceString(t);
			String errMsg = Messages2.instance.getMessage(getMessageKey(messageKeyIndex + 1), session.getLocale(), new Object[] { itemHint, trace });
			progressHandler.logError(errMsg);
		}
	}
}
