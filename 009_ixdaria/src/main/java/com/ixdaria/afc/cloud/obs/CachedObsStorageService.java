/*
 * Routes each remote call for an ObsRequestService and an ObsSessionHelper either straight to them
 * or, when a StorageCache is given, through that cache as an operation object. Most public methods
 * share one shape. When cache is null they call service or sessionHelper directly with their
 * arguments. Otherwise they build the matching operation holding this wrapper, the cloud name and
 * the arguments, and hand it to cache.invoke under a fixed "ObsStorageService.<method>" key. The
 * four start/end log calls use invokeWithCallback instead. Each operation later reaches back
 * through this object's package-private fields to make the same call, and Boolean or Long results
 * are unboxed here.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.InvalidParameterException2;
import com.ixdaria.afc.cloud.FileListFilter;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.cache.StorageCache;
import com.ixdaria.afc.cloud.local.IConstant;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.io.ContentSource;
import com.ixdaria.ani.event.EventModel;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import com.ixdaria.afc.cloud.local.IConstant$LogType;

public class CachedObsStorageService
{
	/**
	 * Used for direct calls and read by the operation classes as outer.service; the constructor
	 * also reads the cloud name through it, so it must be non-null even when no cache is supplied.
	 */
	final ObsRequestService service;
	/**
	 * Backs the policy, profile, stream wrapping and session key calls; operations reach it as
	 * outer.sessionHelper.
	 */
	final ObsSessionHelper sessionHelper;
	/**
	 * Null means every routed call goes direct; operations also read its logger field, as
	 * UploadFileOperation.handleException does.
	 */
	final StorageCache cache;
	/**
	 * Read once from the service's cloud config and passed to every operation, so later changes to
	 * that config are not picked up by this wrapper.
	 */
	private String cloudName;
	
	public CachedObsStorageService(ObsRequestService service, StorageCache cache, ObsSessionHelper sessionHelper)
	{
		this.service = service;
		this.cache = cache;
		this.cloudName = service.getCloudConfig().getCloudName();
		this.sessionHelper = sessionHelper;
	}

	/*==========================================================
	 * Cached ObsRequestService methods
	 *==========================================================*/	
	
	public String uploadFile(String filePath, ContentSource content, long partSize, String partAttr, long cloudObjectSize, Map<String, Object> attr, boolean overwriteOption)
	{
		// The direct path passes cloudObjectSize through. The cached path drops it, and
		// UploadFileOperation takes the size from content.length() when it runs, so the two paths
		// send different sizes if those values disagree.
		if (cache == null) return service.uploadFile(filePath, content, partSize, partAttr, cloudObjectSize, attr, overwriteOption);
		
		// partSize and partAttr travel in the operation's position and checksum fields and come
		// back out in the same argument slots.
		return cache.invoke("ObsStorageService.uploadFile", new UploadFileOperation(this, cloudName, content, filePath, partSize, partAttr, attr, overwriteOption));
	}
	
	public String uploadIndexFile(String filePath, ContentSource content, long offset, String attr, long fileLength, Map<String, Object> requestHeaders, boolean overwriteFile)
	{
		// As with uploadFile, fileLength is used only on the direct path; the cached operation
		// recomputes the length from content.length() at execution time.
		if (cache == null) return service.uploadIndexFile(filePath, content, offset, attr, fileLength, requestHeaders, overwriteFile);
		
		return cache.invoke("ObsStorageService.uploadIndexFile", new UploadIndexFileOperation(this, cloudName, content, filePath, offset, attr, requestHeaders, overwriteFile));
	}

	public boolean deleteIndexFile(String filePath, Map<String, Object> requestHeaders) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.deleteIndexFile(filePath, requestHeaders);
		
		// The cache hands back a Boolean that is unboxed here, so a null result from invoke would
		// surface as a NullPointerException at booleanValue().
		return cache.invoke("ObsStorageService.deleteIndexFile", new DeleteIndexFileOperation(this, cloudName, filePath, requestHeaders)).booleanValue();
	}
	
	public FileAttribute getResumableFileAttribute(String filePath, Map<String, Object> requestHeaders) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.getResumableFileAttribute(filePath, requestHeaders);
		
		// Both paths return the service's FileAttribute unchanged; the operation carries only the
		// path and headers.
		return cache.invoke("ObsStorageService.getResumableFileAttribute", new GetResumableFileAttributeOperation(this, cloudName, filePath, requestHeaders));
	}	
	
	public boolean createFolder(String path, Map<String, Object> requestHeaders) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.createFolder(path, requestHeaders);
		
		// createFolder, moveStorageObject and deleteStorageObject all unbox the cached Boolean the
		// same way as deleteIndexFile.
		return cache.invoke("ObsStorageService.createFolder", new CreateFolderOperation(this, cloudName, path, requestHeaders)).booleanValue();
	}	
	
	public boolean moveStorageObject(String oldPath, String newPath, Map<String, Object> moveOption) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.moveStorageObject(oldPath, newPath, moveOption);
		
		// moveOption travels as the operation's options map and reaches the service in the third
		// position on both paths.
		return cache.invoke("ObsStorageService.moveStorageObject", new MoveStorageObjectOperation(this, cloudName, oldPath, newPath, moveOption)).booleanValue();
	}	
	
	public boolean deleteStorageObject(String cloudObjectPath, Map<String, Object> requestHeaders) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.deleteStorageObject(cloudObjectPath, requestHeaders);
		
		return cache.invoke("ObsStorageService.deleteStorageObject", new DeleteStorageObjectOperation(this, cloudName, cloudObjectPath, requestHeaders)).booleanValue();
	}	
	
	public boolean logStartBackup(String loginName, String deviceID, String logDate, String backupSetID, boolean resumed, String backupSentType, String backupSetName, String backupSetType, String dest, String nodeName, String backupCharset, boolean backupAttr, String clientAgentType, boolean isResumeDone, Map<String,Object> postHeaders, Callable recontructLogCallback)
	{
		// recontructLogCallback matters only on the cached path, where invokeWithCallback receives
		// it next to the operation; a direct call never uses it.
		if (cache == null) return service.logStartBackup(loginName, deviceID, logDate, backupSetID, resumed, backupSentType, backupSetName, backupSetType, dest, nodeName, backupCharset, backupAttr, clientAgentType, isResumeDone, postHeaders);
		
		return cache.invokeWithCallback("ObsStorageService.logStartBackup", new LogStartBackupOperation(this, cloudName, loginName, deviceID, logDate, backupSetID, resumed, backupSentType, backupSetName, backupSetType, dest, nodeName, backupCharset, backupAttr, clientAgentType, isResumeDone, postHeaders), recontructLogCallback).booleanValue();
	}

	public boolean logEndBackup(String loginName, String deviceID, String logDate, String backupSetID, boolean resumed, String backupSetName, String backupSetType, long numFile, long totalSize, int completedStatus, boolean isResumeDone, Map<String,Object> postHeaders, Callable recontructLogCallback)
	{
		// Same split as logStartBackup: numFile, totalSize and completedStatus go to the service
		// in the same order on both paths, and only the cached path sees the callback.
		if (cache == null) return service.logEndBackup(loginName, deviceID, logDate, backupSetID, resumed, backupSetName, backupSetType, numFile, totalSize, completedStatus, isResumeDone, postHeaders);
		
		return cache.invokeWithCallback("ObsStorageService.logEndBackup", new LogEndBackupOperation(this, cloudName, loginName, deviceID, logDate, backupSetID, resumed, backupSetName, backupSetType, numFile, totalSize, completedStatus, isResumeDone, postHeaders), recontructLogCallback).booleanValue();
	}

	public boolean logBackupError(String loginName, String deviceID, String logDate, String backupSetID, String fileData, Map<String,Object> postHeaders)
	{
		if (cache == null) return service.logBackupError(loginName, deviceID, logDate, backupSetID, fileData, postHeaders);
		
		// Unlike the start and end log calls, the error and warning logs take no callback and go
		// through plain invoke.
		return cache.invoke("ObsStorageService.logBackupError", new LogBackupErrorOperation(this, cloudName, loginName, deviceID, logDate, backupSetID, fileData, postHeaders)).booleanValue();
	}

	public boolean logOperationError(String loginName, String deviceID, String logDate, String backupSetName, String backupSetType, String errorMsg, Map<String,Object> postHeaders)
	{
		if (cache == null) return service.logOperationError(loginName, deviceID, logDate, backupSetName, backupSetType, errorMsg, postHeaders);
		
		return cache.invoke("ObsStorageService.logOperationError", new LogOperationErrorOperation(this, cloudName, loginName, deviceID, logDate, backupSetName, backupSetType, errorMsg, postHeaders)).booleanValue();
	}	

	public boolean logStartInfo(String loginName, String deviceID, String logDate, String backupSetID, String backupSetName, String backupSetType, boolean isFull, Map<String,Object> postHeaders, Callable recontructLogCallback)
	{
		// The callback is passed only to invokeWithCallback; isFull reaches the service unchanged
		// on either path.
		if (cache == null) return service.logStartInfo(loginName, deviceID, logDate, backupSetID, backupSetName, backupSetType, isFull, postHeaders);
		
		return cache.invokeWithCallback("ObsStorageService.logStartInfo", new LogStartInfoOperation(this, cloudName, loginName, deviceID, logDate, backupSetID, backupSetName, backupSetType, isFull, postHeaders),recontructLogCallback).booleanValue();
	}
	
	public boolean logEndInfo(String loginName, String deviceID, String logDate, String backupSetID, String backupSetName, String backupSetType, String backupSetDest, long numFile, long totalSize, int completedStatus, Map<String,Object> postHeaders, Callable recontructLogCallback)
	{
		// Same routing as logStartInfo, with backupSetDest, numFile, totalSize and completedStatus
		// added to the call.
		if (cache == null) return service.logEndInfo(loginName, deviceID, logDate, backupSetID, backupSetName, backupSetType, backupSetDest, numFile, totalSize, completedStatus, postHeaders);
		
		return cache.invokeWithCallback("ObsStorageService.logEndInfo", new LogEndInfoOperation(this, cloudName, loginName, deviceID, logDate, backupSetID, backupSetName, backupSetType, backupSetDest, numFile, totalSize, completedStatus, postHeaders), recontructLogCallback).booleanValue();
	}	

	public boolean logBackupWarn(String loginName, String deviceID, String logDate, String backupSetID, String errorMsg, Map<String,Object> postHeaders)
	{
		if (cache == null) return service.logBackupWarn(loginName, deviceID, logDate, backupSetID, errorMsg, postHeaders);
		
		// Plain invoke with no callback, like logBackupError.
		return cache.invoke("ObsStorageService.logBackupWarn", new LogBackupWarnOperation(this, cloudName, loginName, deviceID, logDate, backupSetID, errorMsg, postHeaders)).booleanValue();
	}	
	
	public String updateProgress(ProgressInfo progressInfo, Map<String,Object> postHeaders) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// The service's String response is returned unchanged on either path.
		if (cache == null) return service.updateProgress(progressInfo, postHeaders);
		
		return cache.invoke("ObsStorageService.updateProgress", new UpdateProgressOperation(this, cloudName, progressInfo, postHeaders));		
	}
	
	public void logIntegrityCheckSystemInfo(EventModel.ModelObject<?> modelObject)
	{
		// The info, warn and error variants differ only in the log path they pass down; each sends
		// modelObject.toString() as the jsonStr text.
		logIntegrityCheckSystemLog("dataIntegrityCheck/logSystemInfo", modelObject.toString());
	}

	public void logIntegrityCheckSystemWarn(EventModel.ModelObject<?> modelObject)
	{
		logIntegrityCheckSystemLog("dataIntegrityCheck/logSystemWarn", modelObject.toString());
	}

	public void logIntegrityCheckSystemError(EventModel.ModelObject<?> modelObject)
	{
		logIntegrityCheckSystemLog("dataIntegrityCheck/logSystemError", modelObject.toString());
	}
	
	/**
	 * Shared by the three integrity-check variants; the value from invoke is dropped because these
	 * calls return nothing.
	 */
	private void logIntegrityCheckSystemLog(String logPath, String jsonStr)
	{
		if (cache == null)
		{
			service.logIntegrityCheckSystemLog(logPath, jsonStr);
		}
		else
		{
			LogIntegrityCheckSystemLogOperation operation = new LogIntegrityCheckSystemLogOperation(this, cloudName, logPath, jsonStr);
			cache.invoke("ObsStorageService.logIntegrityCheckSystemLog", operation);
		}
	}
	
	public void logSpaceFreeUpSystemInfo(EventModel.ModelObject<?> modelObject)
	{
		// The space-free-up variants follow the same pattern as the integrity-check ones, with
		// their own path prefix and service method.
		logSpaceFreeUpSystemLog("space-free-up/logSystemInfo", modelObject.toString());
	}

	public void logSpaceFreeUpSystemWarn(EventModel.ModelObject<?> modelObject)
	{
		logSpaceFreeUpSystemLog("space-free-up/logSystemWarn", modelObject.toString());
	}

	public void logSpaceFreeUpSystemError(EventModel.ModelObject<?> modelObject)
	{
		logSpaceFreeUpSystemLog("space-free-up/logSystemError", modelObject.toString());
	}

	/**
	 * Shared by the three space-free-up variants; as in logIntegrityCheckSystemLog, the value from
	 * invoke is dropped.
	 */
	private void logSpaceFreeUpSystemLog(String logPath, String jsonStr)
	{
		if (cache == null)
		{
			service.logSpaceFreeUpSystemLog(logPath, jsonStr);
		}
		else
		{
			LogSpaceFreeUpSystemLogOperation operation = new LogSpaceFreeUpSystemLogOperation(this, cloudName, logPath, jsonStr);
			cache.invoke("ObsStorageService.logSpaceFreeUpSystemLog", operation);
		}
	}
	
	/*==========================================================
	 * Cached ObsSessionHelper methods
	 *==========================================================*/
	
	public InputStream getUserPolicy(String accessToken, String accessKey, String token)
	{
		// The key is still prefixed "ObsStorageService." even though this call goes to the session
		// helper, so the key prefix does not show which backend runs.
		if (cache == null) return sessionHelper.getUserPolicy(accessToken, accessKey, token);
		
		return cache.invoke("ObsStorageService.getUserPolicy", new GetUserPolicyOperation(this, cloudName, accessToken, accessKey, token));
	}
	
	public InputStream getUserProfile(String accessToken, String accessKey, String token, String scope, String profileDir)
	{
		// Defaults pll to false and goes through the six-argument overload, so both overloads make
		// the same cache-or-direct choice.
		return getUserProfile(accessToken, accessKey, token, scope, profileDir, false);
	}
	
	public InputStream getUserProfile(String accessToken, String accessKey, String token, String scope, String profileDir, boolean pll)
	{
		if (cache == null) return sessionHelper.getUserProfile(accessToken, accessKey, token, scope, profileDir, pll);
		
		return cache.invoke("ObsStorageService.getUserProfile", new GetUserProfileOperation(this, cloudName, accessToken, accessKey, token, scope, profileDir, pll));
	}	

	/**
	 * Never routed through the cache: the stream is always wrapped by sessionHelper directly, even
	 * when a cache exists.
	 */
	public InputStream wrapStream(InputStream in)
	{
		return sessionHelper.wrapStream(in);
	}
	
	public InputStream getDownloadInputStream(String cloudObjectPath, long processedBytes, boolean isFirstPass, Map<String, Object> getOption) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// processedBytes and isFirstPass are stored as the operation's offset and flag and passed
		// back in the same order, so a resumed download keeps its byte position through the cache.
		if (cache == null) return service.getDownloadInputStream(cloudObjectPath, processedBytes, isFirstPass, getOption);
		
		return cache.invoke("ObsStorageService.getDownloadInputStream", new GetDownloadInputStreamOperation(this, cloudName, cloudObjectPath, processedBytes, isFirstPass, getOption));
	}
	
	public InputStream listFiles(String path, Map<String, Object> requestHeaders, boolean isRecursive, FileListFilter filter) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// isRecursive and filter reach the service unchanged; the listing comes back as a raw
		// InputStream on both paths.
		if (cache == null) return service.listFiles(path, requestHeaders, isRecursive, filter);
		
		return cache.invoke("ObsStorageService.listFiles", new ListFilesOperation(this, cloudName, path, requestHeaders, isRecursive, filter));
	}	
	
	public boolean logChanges(String meta, long dateForLog, IConstant$LogType logType, String agentType, String backupSetName, long numFile, String folderName, Map<String, Object> postHeaders) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// A log call that still uses plain invoke and accepts no reconstruction callback.
		if (cache == null) return service.logChanges(meta, dateForLog, logType, agentType, backupSetName, numFile, folderName, postHeaders);
		
		return cache.invoke("ObsStorageService.logChanges", new LogChangesOperation(this, cloudName, meta, dateForLog, logType, agentType, backupSetName, numFile, folderName, postHeaders)).booleanValue();
	}
	
	public InputStream getConcatenatedSegmentStream(InputStream in, String path, int additionBufferSize, boolean keepDataSourceClosed, boolean reverseOrder, Map<String,Object> getOption) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// The incoming stream is held by the operation and is given to the service only when the
		// operation executes.
		if (cache == null) return service.getConcatenatedSegmentStream(in, path, additionBufferSize, keepDataSourceClosed, reverseOrder, getOption);
		
		return cache.invoke("ObsStorageService.getConcatenatedSegmentStream", new GetConcatenatedSegmentStreamOperation(this, cloudName, in, path, additionBufferSize, keepDataSourceClosed, reverseOrder, getOption));
	}	

	public InputStream shrinkBlockFile(String blockCloudPath, String blockCloudName, int maxNumEntry, int currentBlockSize, Map<String, Object> getOption) throws CloudServiceException, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.shrinkBlockFile(blockCloudPath, blockCloudName, maxNumEntry, currentBlockSize, getOption);
		
		// maxNumEntry and currentBlockSize travel as the operation's int fields and return in the
		// same positions.
		return cache.invoke("ObsStorageService.shrinkBlockFile", new ShrinkBlockFileOperation(this, cloudName, blockCloudPath, blockCloudName, maxNumEntry, currentBlockSize, getOption));
	}
	
	/*==========================================================
	 * Cached ObsRequestService multipart and statistics methods
	 *==========================================================*/
	
	public String initiateMultipartUpload(String path) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// Both paths keep only getUploadId() from the service result, so callers never see the
		// rest of the initiation response.
		if (cache == null) return service.initiateMultipartUpload(path).getUploadId();
		
		return cache.invoke("ObsStorageService.initiateMultipartUpload", new InitiateMultipartUploadOperation(this, cloudName, path));
	}
	
	public String multipartUpload(String path, String uploadId, InputStream content, String sha1, long size, int partNumber)
	{
		// The public order (content, sha1, size, partNumber) differs from the service order
		// (content, size, partNumber, sha1). Both paths reorder the same way, so sha1 always
		// arrives last.
		if (cache == null) return service.multipartUpload(path, uploadId, content, size, partNumber, sha1);
		
		// Through the cache the operation calls reset() on content after each attempt, which under
		// the InputStream contract needs a mark set beforehand.
		return cache.invoke("ObsStorageService.multipartUpload", new MultipartUploadOperation(this, cloudName, path, uploadId, content, size, partNumber, sha1));
	}

	public long endMultipartUpload(String path, String uploadId, boolean keepOpen, long bytesToDeduct) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// Only getTotalSize() of the service result is returned; keepOpen and bytesToDeduct pass
		// through unchanged on both paths.
		if (cache == null) return service.endMultipartUpload(path, uploadId, keepOpen, bytesToDeduct).getTotalSize();
		
		return cache.invoke("ObsStorageService.endMultipartUpload", new EndMultipartUploadOperation(this, cloudName, path, uploadId, keepOpen, bytesToDeduct)).longValue();
	}

	public boolean updateStatisticsDifference(String loginName, String backupSetID, String sessionID, long sourceFileSizeInc, long sourceFileSizeDec, long sourceFileCountInc, long sourceFileCountDec, long indexFileSizeInc, long indexFileSizeDec, long indexFileCountInc, long indexFileCountDec, long indexVersionSizeInc, long indexVersionSizeDec, Map<String, Object> requestHeaders) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.updateStatisticsDifference(loginName, backupSetID, sessionID, sourceFileSizeInc, sourceFileSizeDec, sourceFileCountInc, sourceFileCountDec, indexFileSizeInc, indexFileSizeDec, indexFileCountInc, indexFileCountDec, indexVersionSizeInc, indexVersionSizeDec, requestHeaders);
		
		// The ten increment and decrement counters are passed in the same order on both paths, so
		// swapping any pair here would also swap it in the operation.
		return cache.invoke("ObsStorageService.updateStatisticsDifference", new UpdateStatisticsDifferenceOperation(this, cloudName, loginName, backupSetID, sessionID, sourceFileSizeInc, sourceFileSizeDec, sourceFileCountInc, sourceFileCountDec, indexFileSizeInc, indexFileSizeDec, indexFileCountInc, indexFileCountDec, indexVersionSizeInc, indexVersionSizeDec, requestHeaders)).booleanValue();
	}
	
	public void applyStatisticsDifference(String loginName, String backupSetID, String sessionID, String nodeID, boolean flag, Map<String, Object> requestHeaders) throws CloudServiceException, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// flag picks the route: false always calls the service directly even when a cache exists,
		// and true uses the cache only when one is present. The flag itself is never passed to the
		// service.
		if (!flag || cache == null)
		{
			service.applyStatisticsDifference(loginName, backupSetID, sessionID, nodeID, requestHeaders);
			return;
		}
		
		// The operation gets no flag either; it is built only when flag was true and a cache
		// exists.
		cache.invoke("ObsStorageService.applyStatisticsDifference", new ApplyStatisticsDifferenceOperation(this, cloudName, loginName, backupSetID, sessionID, nodeID, requestHeaders));
	}
	
	/*==========================================================
	 * Cached ObsRequestService methods for restore drill
	 *==========================================================*/
	
	public GetActionRequiredRestoreDrillJobResult getActionRequiredRestoreDrillJob(String email, String os, String clientAgentType, String machineName, Map<String, Object> requestHeaders) throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.getActionRequiredRestoreDrillJob(email, os, clientAgentType, machineName, requestHeaders);
		
		// The typed restore drill result is returned as the cache gives it, with no unboxing.
		return cache.invoke("ObsStorageService.getActionRequiredRestoreDrillJob", new GetActionRequiredRestoreDrillJobOperation(this, cloudName, email, os, clientAgentType, machineName, requestHeaders));
	}
	
	public JSONObject getRestoreDrillJobSummary(String loginName, String deviceID, String jobID, Map<String, Object> requestHeaders)
	{
		if (cache == null) return service.getRestoreDrillJobSummary(loginName, deviceID, jobID, requestHeaders);
		
		// The summary comes back as a JSONObject on both paths.
		return cache.invoke("ObsStorageService.getRestoreDrillJobSummary", new GetRestoreDrillJobSummaryOperation(this, cloudName, loginName, deviceID, jobID, requestHeaders));
	}
	
	public void updateRestoreDrillCorruptedDataRemovedJob(String jobID, Map<String, Object> requestHeaders) throws CloudServiceException, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null)
		{
			service.updateRestoreDrillCorruptedDataRemovedJob(jobID, requestHeaders);
		}
		else
		{
			// The method returns nothing, so the value from invoke is dropped.
			cache.invoke("ObsStorageService.updateRestoreDrillCorruptedDataRemovedJob", new UpdateRestoreDrillCorruptedDataRemovedJobOperation(this, cloudName, jobID, requestHeaders));
		}
	}
	
	public InputStream getConcatenatedSegmentStreamAlt(InputStream in, String path, int additionBufferSize, boolean keepDataSourceClosed, boolean reverseOrder, Map<String,Object> getOption) throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		if (cache == null) return service.getConcatenatedSegmentStreamAlt(in, path, additionBufferSize, keepDataSourceClosed, reverseOrder, getOption);
		
		// Takes the same arguments as getConcatenatedSegmentStream but calls the Alt service
		// method under its own cache key.
		return cache.invoke("ObsStorageService.getConcatenatedSegmentStreamAlt", new GetConcatenatedSegmentStreamAltOperation(this, cloudName, in, path, additionBufferSize, keepDataSourceClosed, reverseOrder, getOption));
	}

	/*==========================================================
	 * Cached ObsSessionHelper methods
	 *==========================================================*/

	public String createSessionKey(String accessToken, String accessKey, String token, String scope, long timeoutInMins)
	{
		// The session key string comes from sessionHelper on both paths; timeoutInMins reaches it
		// unchanged.
		if (cache == null) return sessionHelper.createSessionKey(accessToken, accessKey, token, scope, timeoutInMins);
		
		return cache.invoke("ObsStorageService.createSessionKey", new CreateSessionKeyOperation(this, cloudName, accessToken, accessKey, token, scope, timeoutInMins));
	}

	public void destroySessionKey(String accessToken, String accessKey, String token, String scope) throws CloudServiceException
	{
		// The explicit return keeps the direct path from also invoking the cache.
		if (cache == null)
		{
			sessionHelper.destroySessionKey(accessToken, accessKey, token, scope);
			return;
		}
		
		cache.invoke("ObsStorageService.destroySessionKey", new DestroySessionKeyOperation(this, cloudName, accessToken, accessKey, token, scope));		
	}
}
