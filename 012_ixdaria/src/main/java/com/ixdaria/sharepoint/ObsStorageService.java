/*
 * Fronts two back ends: a segment writer for uploads, logging, streams and multipart work, and a
 * data reader for policies, profiles, encryption settings, keys and sessions. Each routed method
 * first checks remoteCaller. When it is null, the call runs directly on storage or policyService.
 * Otherwise the arguments are packed into a request object holding a back reference to this
 * service and its serviceName, and remoteCaller.execute or executeWithCallback receives it under a
 * fixed "ObsStorageService.<method>" label. The upload and log requests reach the same storage
 * member through that back reference, so both paths end at the same writer.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import com.ixdaria.obx.core.backup.file.BackupException;

public class ObsStorageService
{
	/**
	 * Called directly on the local path. Request objects read it through their owner reference on
	 * the remote path. Its settings name becomes serviceName.
	 */
	final ObsSegmentWriter storage;
	/**
	 * Back end for the user policy, profile, encryption settings, locate, stream cipher, key
	 * upload and session key methods.
	 */
	final ObsDataReader policyService;
	/**
	 * Null selects in-process execution for every method that checks it. Being final, the choice
	 * is fixed for the lifetime of the service.
	 */
	final AliyunStore remoteCaller;
	/**
	 * Set once in the constructor and passed to the base constructor of each request object built
	 * below.
	 */
	private String serviceName;
	
	
	/**
	 * serviceName is read from the writer's settings, so a null writer or null settings fails here
	 * with NullPointerException. A null aliyunstore is accepted and means local execution, while a
	 * null obsdatareader only fails once a policy method runs locally.
	 */
	public ObsStorageService(ObsSegmentWriter a_obssegmentwriter, AliyunStore aliyunstore, ObsDataReader obsdatareader)
	{
		this.storage = a_obssegmentwriter;
		this.remoteCaller = aliyunstore;
		this.serviceName = a_obssegmentwriter.getSettings().getName();
		this.policyService = obsdatareader;
	}
	
	
	/**
	 * The two paths size segments differently. The local call passes segmentSize through, but
	 * UploadFileRequest is not given it and computes it from file.length() when run. For example,
	 * with a 10485760-byte file and segmentSize 1048576, the remote path uploads with 10485760.
	 */
	public String uploadFile(String objectPath, com.ixdaria.afc.io.FileSource file, long timestamp, String storageClass, long segmentSize, Map encryptionContext, boolean isGlacierStorage)
	{
		
		if ( this.remoteCaller == null )
			return this.storage.uploadFile(objectPath, file, timestamp, storageClass, segmentSize, encryptionContext, isGlacierStorage);
		return (String)this.remoteCaller.execute("ObsStorageService.uploadFile",  new UploadFileRequest(this, this.serviceName, file, objectPath, timestamp, storageClass, encryptionContext, isGlacierStorage) );
	}
	
	/**
	 * Remotely this builds a ComputeChecksumTask under the uploadIndexFile label, with file placed
	 * before indexDestPath. indexSize is not among its arguments, so only the local call receives
	 * it.
	 */
	public String uploadIndexFile(String indexDestPath, com.ixdaria.afc.io.FileSource file, long timestamp, String modifiedTime, long indexSize, Map encryptionContext, boolean isGlacierStorage)
	{
		
		if ( this.remoteCaller == null )
			return this.storage.uploadIndexFile(indexDestPath, file, timestamp, modifiedTime, indexSize, encryptionContext, isGlacierStorage);
		return (String)this.remoteCaller.execute("ObsStorageService.uploadIndexFile", new ComputeChecksumTask(this, this.serviceName, file, indexDestPath, timestamp, modifiedTime, encryptionContext, isGlacierStorage) );
	}
	
	/**
	 * Boolean results from remoteCaller are unboxed with booleanValue(). Here and in every other
	 * boolean method, a null result therefore throws NullPointerException instead of returning
	 * false.
	 */
	public boolean deleteIndexFile(String objectPath, Map folderShareOption) throws ServiceException, InvalidParameterException2
	{
		
		if ( this.remoteCaller == null )
			return this.storage.deleteIndexFile(objectPath, folderShareOption);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.deleteIndexFile", new DeleteEntryTask(this, this.serviceName, objectPath, folderShareOption)))
				.booleanValue();
	}
	
	/**
	 * The remote result is cast to RemoteFile, so a result of another type fails with
	 * ClassCastException at this line rather than in the caller.
	 */
	public RemoteFile getResumableFileAttribute(String indexRef, Map folderShareOption) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.getResumableFileAttribute(indexRef, folderShareOption);
		return 	(RemoteFile)this.remoteCaller.execute("ObsStorageService.getResumableFileAttribute", new GetRecordTask(this, this.serviceName, indexRef, folderShareOption) );
	}
	
	/**
	 * Remote work goes through CreateFolderRequest with the same folder name and share-option map.
	 */
	public boolean createFolder(String folderName, Map folderShareOption) throws ServiceException, InvalidParameterException2
	{
		
		if ( this.remoteCaller == null )
			return this.storage.createFolder(folderName, folderShareOption);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.createFolder", new CreateFolderRequest(this, this.serviceName, folderName, folderShareOption)))
				.booleanValue();
	}
	
	/**
	 * storageObject and index are forwarded in the same order on both paths;
	 * MoveStorageObjectRequest receives them after the owner and service name.
	 */
	public boolean moveStorageObject(String storageObject, String index, Map folderShareOption) throws ServiceException, InvalidParameterException2
	{
		
		if ( this.remoteCaller == null )
			return this.storage.moveStorageObject(storageObject, index, folderShareOption);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.moveStorageObject", new MoveStorageObjectRequest(this, this.serviceName, storageObject, index, folderShareOption)))
				.booleanValue();
	}
	
	public boolean deleteStorageObject(String objectPath, Map folderShareOption) throws ServiceException, InvalidParameterException2
	{
		
		if ( this.remoteCaller == null )
			return this.storage.deleteStorageObject(objectPath, folderShareOption);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.deleteStorageObject", new DeleteStorageObjectRequest(this, this.serviceName, objectPath, folderShareOption)))
				.booleanValue();
	}
	
	/**
	 * postLogCallback is used only on the remote path, where executeWithCallback receives it
	 * alongside the request. storage.logStartBackup takes no callback, so this method never
	 * invokes it when remoteCaller is null. All fourteen other arguments pass by position,
	 * unchanged, on both paths.
	 */
	public boolean logStartBackup(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, boolean isRelative, String sourceRoot, String snapshotValue, String busSummary, String busLogTempFilePath, String busLogType, boolean windowsOS, String softwareVersionSmall, boolean busLogWithAttributes, Map busLogLogID, Callable postLogCallback) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logStartBackup(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary, busLogTempFilePath, busLogType, windowsOS, softwareVersionSmall, busLogWithAttributes, busLogLogID);
		return ((Boolean)this.remoteCaller.executeWithCallback("ObsStorageService.logStartBackup", new LogStartBackupRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary, busLogTempFilePath, busLogType, windowsOS, softwareVersionSmall, busLogWithAttributes, busLogLogID), postLogCallback))
				.booleanValue();
	}
	
	/**
	 * Despite their names, busLogType and windowsOS are longs and busLogTempFilePath is an int.
	 * They are forwarded by position, so their order must match storage.logEndBackup and
	 * LogEndBackupRequest exactly. As in logStartBackup, the callback only reaches
	 * executeWithCallback.
	 */
	public boolean logEndBackup(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, boolean isRelative, String sourceRoot, String snapshotValue, long busLogType, long windowsOS, int busLogTempFilePath, boolean busLogWithAttributes, Map busLogLogID, Callable postLogCallback) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logEndBackup(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busLogType, windowsOS, busLogTempFilePath, busLogWithAttributes, busLogLogID);
		return ((Boolean)this.remoteCaller.executeWithCallback("ObsStorageService.logEndBackup", new LogEndBackupRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busLogType, windowsOS, busLogTempFilePath, busLogWithAttributes, busLogLogID), postLogCallback))
				.booleanValue();
	}
	
	/**
	 * Arguments map onto LogBackupErrorRequest by position. a_sessionID fills jobId,
	 * replicationDestID fills sessionId, userNameFromData fills hostName, indexFilePath fills
	 * userName, isRelative fills errorMessage and sourceRoot fills attributes.
	 */
	public boolean logBackupError(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, String isRelative, Map sourceRoot) throws ServiceException, BackupException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logBackupError(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.logBackupError", new LogBackupErrorRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot)) )
				.booleanValue();
	}
	
	/**
	 * Uses the same positional mapping as logBackupError, with isRelative becoming the request's
	 * operation, sourceRoot its errorMessage and snapshotValue its attribute map.
	 */
	public boolean logOperationError(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, String isRelative, String sourceRoot, Map snapshotValue) throws ServiceException, BackupException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logOperationError(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.logOperationError", new LogOperationErrorRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue)))
				.booleanValue();
	}
	
	/**
	 * Into LogStartInfoRequest, isRelative lands in operation, sourceRoot in info, the boolean
	 * snapshotValue in success and busSummary in attributes. postLogCallback again reaches only
	 * the remote path.
	 */
	public boolean logStartInfo(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, String isRelative, String sourceRoot, boolean snapshotValue, Map busSummary, Callable postLogCallback) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logStartInfo(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary);
		return ((Boolean)this.remoteCaller.executeWithCallback("ObsStorageService.logStartInfo", new LogStartInfoRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary), postLogCallback))
				.booleanValue();
	}
	
	/**
	 * The remote path builds a ValidateSessionTask but labels the execution
	 * ObsStorageService.logEndInfo. The two longs and the int keep their positions on both paths,
	 * and the callback is dropped locally.
	 */
	public boolean logEndInfo(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, String isRelative, String sourceRoot, String snapshotValue, long busSummary, long busLogTempFilePath, int busLogType, Map windowsOS, Callable postLogCallback) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logEndInfo(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary, busLogTempFilePath, busLogType, windowsOS);
		return ((Boolean)this.remoteCaller.executeWithCallback("ObsStorageService.logEndInfo", new ValidateSessionTask(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary, busLogTempFilePath, busLogType, windowsOS), postLogCallback))
				.booleanValue();
	}
	
	/**
	 * The result is unboxed implicitly by the return statement rather than with booleanValue();
	 * the effect, including NullPointerException on a null result, is the same. The request type
	 * is ValidateUserTask.
	 */
	public boolean logBackupWarn(String a_sessionID, String replicationDestID, String endTime, String isRelative, String sourceRoot, Map snapshotValue) throws ServiceException, BackupException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.logBackupWarn(a_sessionID, replicationDestID, endTime, isRelative, sourceRoot, snapshotValue);
		return (Boolean)this.remoteCaller.execute("ObsStorageService.logBackupWarn", new ValidateUserTask(this, this.serviceName, a_sessionID, replicationDestID, endTime, isRelative, sourceRoot, snapshotValue) );
	}
	
	/**
	 * The remote path builds a ReadConfigTask carrying the same ProgressInfo and session map and
	 * casts its result to String.
	 */
	public String updateProgress(ProgressInfo progressInfo, Map jobSessionInfo) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.updateProgress(progressInfo, jobSessionInfo);
		return (String)this.remoteCaller.execute("ObsStorageService.updateProgress", new ReadConfigTask(this, this.serviceName, progressInfo, jobSessionInfo) );
	}
	
	/**
	 * The remote path uses CheckPermissionTask with the five arguments in the same order.
	 */
	public boolean updateJobStatus(String a_sessionID, String userName, String endTime, String isRelative, Map sourceRoot) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.updateJobStatus(a_sessionID, userName, endTime, isRelative, sourceRoot);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.updateJobStatus", new CheckPermissionTask(this, this.serviceName, a_sessionID, userName, endTime, isRelative, sourceRoot)))
				.booleanValue();
	}
	
	
	
	// ObsDataReader
	
	public InputStream getUserPolicy(String backupTempFilePath, String listSize, String privateKey) throws ServiceException, InvalidParameterException2
	{
		
		// Together with the methods below it up to encryptStream, plus
		// uploadEncryptedEncryptionKeys and createSessionKey, this runs on policyService rather
		// than storage when local.
		if ( this.remoteCaller == null )
			return this.policyService.getUserPolicy(backupTempFilePath, listSize, privateKey);
		return (InputStream)this.remoteCaller.execute("ObsStorageService.getUserPolicy", new OpenStreamTask(this, this.serviceName, backupTempFilePath, listSize, privateKey) );
	}
	
	public InputStream getUserProfile(String addressedUserProfile, String paddingLength, String backupDestID, String OSDelimiter, String userNameFromData, boolean lastIndexNotInTimestampFolder) throws ServiceException, InvalidParameterException2
	{
		
		// The remote request is OpenStreamFlagTask, which takes all six arguments, including the
		// trailing boolean, in the same order.
		if ( this.remoteCaller == null )
			return this.policyService.getUserProfile(addressedUserProfile, paddingLength, backupDestID, OSDelimiter, userNameFromData, lastIndexNotInTimestampFolder);
		return (InputStream)this.remoteCaller.execute("ObsStorageService.getUserProfile", new OpenStreamFlagTask(this, this.serviceName, addressedUserProfile, paddingLength, backupDestID, OSDelimiter, userNameFromData, lastIndexNotInTimestampFolder) );
	}
	
	/**
	 * For void methods the value returned by remoteCaller.execute is ignored. Only a thrown
	 * exception tells the caller that the write failed.
	 */
	public void setUserProfile(String backupTempFilePath, String listSize, InputStream privateKey) throws ServiceException, BackupException
	{
		
		if ( this.remoteCaller == null )
			this.policyService.setUserProfile(backupTempFilePath, listSize, privateKey);
		else
			this.remoteCaller.execute("ObsStorageService.setUserProfile", new WriteStreamTask(this, this.serviceName, backupTempFilePath, listSize, privateKey) );
	}
	
	
	
	/**
	 * Mirrors setUserProfile with three more leading strings. WriteStreamFlagTask receives the
	 * InputStream last, as policyService does.
	 */
	public void setEncryptionSettings(String paddingLength, String a_fileSize, String backupDestID, String OSDelimiter, String userNameFromData, InputStream lastIndexNotInTimestampFolder) throws ServiceException, BackupException
	{
		
		if ( this.remoteCaller == null )
			this.policyService.setEncryptionSettings(paddingLength, a_fileSize, backupDestID, OSDelimiter, userNameFromData, lastIndexNotInTimestampFolder);
		else
			this.remoteCaller.execute("ObsStorageService.setEncryptionSettings", new WriteStreamFlagTask(this, this.serviceName, paddingLength, a_fileSize, backupDestID, OSDelimiter, userNameFromData, lastIndexNotInTimestampFolder) );
	}
	
	public InputStream locateObs(String paddingLength, String a_fileSize, String backupDestID) throws ServiceException, InvalidParameterException2
	{
		
		// The remote request is OpenFileTask, with the three strings in the same order.
		if ( this.remoteCaller == null )
			return this.policyService.locateObs(paddingLength, a_fileSize, backupDestID);
		return (InputStream)this.remoteCaller.execute("ObsStorageService.locateObs", new OpenFileTask(this, this.serviceName, paddingLength, a_fileSize, backupDestID) );
	}
	
	/**
	 * Not routed: decryptStream and encryptStream always run on policyService in this process,
	 * even when remoteCaller is set.
	 */
	public InputStream decryptStream(InputStream paddingLength) throws ServiceException, InvalidParameterException2
	{
		return this.policyService.decryptStream(paddingLength);
	}
	public InputStream encryptStream(InputStream paddingLength) throws ServiceException, InvalidParameterException2
	{
		return this.policyService.encryptStream(paddingLength);
	}
	
	
	public InputStream getDownloadInputStream(String downloadFilePath, long downloadFileSize, boolean replicationNotFromCloud, Map asyncUpdateAllow) throws ServiceException, InvalidParameterException2
	{
		
		// From here on, the methods use storage on the local path, except
		// uploadEncryptedEncryptionKeys and createSessionKey. The remote request is ReadFileTask.
		if ( this.remoteCaller == null )
			return this.storage.getDownloadInputStream(downloadFilePath, downloadFileSize, replicationNotFromCloud, asyncUpdateAllow);
		return (InputStream)this.remoteCaller.execute("ObsStorageService.getDownloadInputStream", new ReadFileTask(this, this.serviceName, downloadFilePath, downloadFileSize, replicationNotFromCloud, asyncUpdateAllow) );
	}
	
	public InputStream listFiles(String a_username, Map skipUserNameCheck, boolean cleanupOrphanShareName, FileListOption a_filter) throws ServiceException, InvalidParameterException2
	{
		
		// ReadFileFilterTask receives the FileListOption filter last, matching storage.listFiles.
		if ( this.remoteCaller == null )
			return this.storage.listFiles(a_username, skipUserNameCheck, cleanupOrphanShareName, a_filter);
		return	(InputStream)this.remoteCaller.execute("ObsStorageService.listFiles", new ReadFileFilterTask(this, this.serviceName, a_username, skipUserNameCheck, cleanupOrphanShareName, a_filter));
	}

	public boolean logChanges(String name, long timeCreation, FileChange fileChange, String a_backupDestID, String inode, long permissionSetting, String fileOwnership, Map indexLastIndexNotInTimestampFolderName) throws ServiceException, InvalidParameterException2
	{
		
		// UpdateRecordTask carries all eight arguments in the same order as storage.logChanges.
		if ( this.remoteCaller == null )
			return this.storage.logChanges(name, timeCreation, fileChange, a_backupDestID, inode, permissionSetting, fileOwnership, indexLastIndexNotInTimestampFolderName);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.logChanges", new UpdateRecordTask(this, this.serviceName, name, timeCreation, fileChange, a_backupDestID, inode, permissionSetting, fileOwnership, indexLastIndexNotInTimestampFolderName) )).booleanValue();
	}
	
	
	public InputStream getConcatenatedSegmentStream(InputStream segmentInputStream, String compress, int skipSegmentCount, boolean path, boolean hasData, Map chunkEntryOrig) throws ServiceException
	{
		
		// ReadStreamTask receives the caller's InputStream object among the same six arguments, in
		// the order the local call uses.
		if ( this.remoteCaller == null )
			return this.storage.getConcatenatedSegmentStream(segmentInputStream, compress, skipSegmentCount, path, hasData, chunkEntryOrig);
		return (InputStream)this.remoteCaller.execute("ObsStorageService.getConcatenatedSegmentStream", new ReadStreamTask(this, this.serviceName, segmentInputStream, compress, skipSegmentCount, path, hasData, chunkEntryOrig) );
	}
	
	public InputStream shrinkBlockFile(String a_blockBasePath, String a_blockDestPath, int a_startOffset, int a_stopOffset, Map encryptionContext) throws ServiceException, BackupException
	{
		
		// Offsets are ints and are passed unchecked, in the same order, to both the writer and
		// ReadBlockTask.
		if ( this.remoteCaller == null )
			return this.storage.shrinkBlockFile(a_blockBasePath, a_blockDestPath, a_startOffset, a_stopOffset, encryptionContext);
		return (InputStream)this.remoteCaller.execute("ObsStorageService.shrinkBlockFile",new ReadBlockTask(this, this.serviceName, a_blockBasePath, a_blockDestPath, a_startOffset, a_stopOffset, encryptionContext) );
	}
	
	public String initiateMultipartUpload(String a_objectPath) throws ServiceException
	{
		
		// Locally the writer's result is unwrapped with getUploadId(). Remotely the GetSizeTask
		// result is cast straight to String, so both paths return only the upload ID string.
		if ( this.remoteCaller == null )
			return this.storage.initiateMultipartUpload(a_objectPath).getUploadId();
		return (String)this.remoteCaller.execute("ObsStorageService.initiateMultipartUpload", new GetSizeTask(this, this.serviceName, a_objectPath) );
	}
	
	/**
	 * Argument order changes here. a_dataKey is fourth in this signature but last in both
	 * storage.multipartUpload and ComputeHashTask, after ONE_MB and partNumber.
	 */
	public String multipartUpload(String a_key, String a_uploadID, InputStream a_data, String a_dataKey, long ONE_MB, int partNumber)
	{
		
		if ( this.remoteCaller == null )
			return this.storage.multipartUpload(a_key, a_uploadID, a_data, ONE_MB, partNumber, a_dataKey);
		return (String)this.remoteCaller.execute("ObsStorageService.multipartUpload", new ComputeHashTask(this, this.serviceName, a_key, a_uploadID, a_data, ONE_MB, partNumber, a_dataKey) );
	}
	
	public long endMultipartUpload(String string1, String string2, boolean flag, long timeout) throws ServiceException
	{
		
		// Locally the size comes from getTotalSize() on the writer's result. Remotely the
		// GetLengthTask result is cast to Long and unboxed.
		if ( this.remoteCaller == null )
			return this.storage.endMultipartUpload(string1, string2, flag, timeout).getTotalSize();
		return ((Long)this.remoteCaller.execute("ObsStorageService.endMultipartUpload", new GetLengthTask(this, this.serviceName, string1, string2, flag, timeout))).longValue();
	}
	
	
	public boolean updateStatisticsDifference(String a_sessionID, String replicationDestID, String userNameFromData, long indexFilePath, long isRelative, long sourceRoot, long snapshotValue, long busSummary, long busLogTempFilePath, long busLogType, long windowsOS, long softwareVersionSmall, long busLogLogID, Map busLogWithAttributes) throws ServiceException
	{
		
		// All ten long counters, indexFilePath through busLogLogID, pass by position.
		// busLogWithAttributes is the trailing Map on both paths.
		if ( this.remoteCaller == null )
			return this.storage.updateStatisticsDifference(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary, busLogTempFilePath, busLogType, windowsOS, softwareVersionSmall, busLogLogID, busLogWithAttributes);
		return ((Boolean)this.remoteCaller.execute("ObsStorageService.updateStatisticsDifference",new UpdateStatisticsDifferenceRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative, sourceRoot, snapshotValue, busSummary, busLogTempFilePath, busLogType, windowsOS, softwareVersionSmall, busLogLogID, busLogWithAttributes) ))
				.booleanValue();
	}
	
	
	/**
	 * Declares no checked exceptions. Locally it runs on policyService, and remotely it uses
	 * UploadEncryptedEncryptionKeysRequest.
	 */
	public void uploadEncryptedEncryptionKeys(String paramString1, String paramString2, Map shareFolderSet)
	{
		
		if ( this.remoteCaller == null )
			this.policyService.uploadEncryptedEncryptionKeys(paramString1, paramString2, shareFolderSet);
		else
			this.remoteCaller.execute("ObsStorageService.uploadEncryptedEncryptionKeys", new UploadEncryptedEncryptionKeysRequest(this, this.serviceName, paramString1, paramString2, shareFolderSet) );
	}
	
	
	public ObsRestoreDrillJob getActionRequiredRestoreDrillJob(String a_sessionID, String replicationDestID, String userNameFromData, String indexFilePath, Map isRelative) throws ServiceException, InvalidParameterException2
	{
		
		// isRelative is the Map argument here. The remote result is cast to ObsRestoreDrillJob.
		if ( this.remoteCaller == null )
			return this.storage.getActionRequiredRestoreDrillJob(a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative);
		return (ObsRestoreDrillJob)this.remoteCaller.execute("ObsStorageService.getActionRequiredRestoreDrillJob", new GetActionRequiredRestoreDrillJobRequest(this, this.serviceName, a_sessionID, replicationDestID, userNameFromData, indexFilePath, isRelative) );
	}
	
	
	public void updateRestoreDrillCorruptedDataRemovedJob(String userOneOptionPath, Map tempLocation) throws ServiceException, BackupException
	{
		
		// Void like the setters, so any remote return value is discarded.
		if ( this.remoteCaller == null )
			this.storage.updateRestoreDrillCorruptedDataRemovedJob(userOneOptionPath, tempLocation);
		else
			this.remoteCaller.execute("ObsStorageService.updateRestoreDrillCorruptedDataRemovedJob", new UpdateRestoreDrillCorruptedDataRemovedJobRequest(this, this.serviceName, userOneOptionPath, tempLocation) );
	}
	
	
	/**
	 * Takes the same arguments as getConcatenatedSegmentStream, but locally it calls the writer's
	 * Alt method and remotely a dedicated request class.
	 */
	public InputStream getConcatenatedSegmentStreamAlt(InputStream segmentInputStream, String compress, int skipSegmentCount, boolean path, boolean hasData, Map chunkEntryOrig) throws ServiceException
	{
		
		if ( this.remoteCaller == null )
			return this.storage.getConcatenatedSegmentStreamAlt(segmentInputStream, compress, skipSegmentCount, path, hasData, chunkEntryOrig);
		// It uses its own operation label, so it can be told apart from
		// getConcatenatedSegmentStream by label.
		return (InputStream)this.remoteCaller.execute("ObsStorageService.getConcatenatedSegmentStreamAlt", new GetConcatenatedSegmentStreamAltRequest(this, this.serviceName, segmentInputStream, compress, skipSegmentCount, path, hasData, chunkEntryOrig) );
	}
	
	
	/**
	 * userId, password, serverID, screenID and the long productID go unchanged to policyService
	 * locally, or into CreateSessionKeyRequest remotely.
	 */
	public String createSessionKey(String userId, String password, String serverID, String screenID, long productID) throws ServiceException, InvalidParameterException2
	{
		
		if ( this.remoteCaller == null )
			return this.policyService.createSessionKey(userId, password, serverID, screenID, productID);
		return (String)this.remoteCaller.execute("ObsStorageService.createSessionKey", new CreateSessionKeyRequest(this, this.serviceName, userId, password, serverID, screenID, productID) );
	}
	
}
