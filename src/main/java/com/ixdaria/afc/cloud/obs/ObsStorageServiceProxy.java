/*
 * Wraps OBS storage and account calls (uploads, deletes, listings, downloads, multipart uploads,
 * job and event logging, restore drill updates, profiles, policies and sessions) so each can run
 * either directly or through a CloudCacheRetryController. Most public methods follow one pattern.
 * With no executor, they call the target and return its result. Otherwise, they build an anonymous
 * CloudExceptionMapper whose execute() makes the same call, pass it to executor.run under an
 * "ObsStorageService." label, and cast the untyped result back to the declared type. File, log,
 * progress, multipart and restore drill calls go to storage, while policy, profile, backup-set,
 * host, authentication and session calls go to localService. The targets and the cloud name are
 * set only in the constructor, and the only call sequence the code implies is multipart upload:
 * the ID from initiateMultipartUpload feeds multipartUpload and endMultipartUpload.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.io.UploadSource;
import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.ani.event.EventModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

/**
 * Proxy over ObsStorageService and ObsService. When a CloudCacheRetryController is supplied, every call is
 * wrapped in a CloudExceptionMapper tagged with this cloud's name and run under a fixed label.
 * When it is null, the target is called directly and its exceptions reach the caller unchanged.
 */
public class ObsStorageServiceProxy
{
	/**
	 * Target for the file, listing, logging, multipart and restore drill calls; its cloud info
	 * also supplies cloudName in the constructor.
	 */
	final ObsStorageService storage;
	/**
	 * Target only for the account-side calls. The constructor does not check it, so with no
	 * executor a null localService makes those methods throw NullPointerException at the call.
	 */
	final ObsService localService;
	/**
	 * When null, each wrapper takes its direct branch. When set, its run method carries out the
	 * mapper, and uploadFile also reads its logger field for debug output.
	 */
	final CloudCacheRetryController executor;

	/**
	 * Cached at construction and handed to each CloudExceptionMapper, so the mappers carry this
	 * stored value rather than re-reading storage's cloud info on each call.
	 */
	private String cloudName;

	/**
	 * Reads the cloud name once, so storage and its cloud info must be non-null at construction. A
	 * null executor makes every method call its target directly. localService is used only by the
	 * policy, profile, backup-set and session methods.
	 */
	public ObsStorageServiceProxy(ObsStorageService storage, CloudCacheRetryController executor, ObsService localService)
	{
		this.storage = storage;
		this.executor = executor;
		this.cloudName = storage.getCloudInfo().getCloudName();
		this.localService = localService;
	}

	/**
	 * segmentSize is honoured only when there is no executor. The executor path reads the size
	 * from data instead.
	 */
	public String uploadFile(final String path, final UploadSource data, final long length, final String name, final long segmentSize, final Map<String, Object> s3Meta, final boolean bGzip)
	{
		// Worked case: a caller passing segmentSize 8 while data.getSegmentSize() reports 4
		// uploads with 8 on this direct branch but with 4 through the executor branch below.
		if (executor == null)
		{
			return storage.uploadFile(path, data, length, name, segmentSize, s3Meta, bGzip);
		}

		// Each call builds a fresh anonymous mapper. execute() is the overridden entry point, and
		// perform() only gives the call a typed return value.
		Object rv = executor.run("ObsStorageService.uploadFile", new CloudExceptionMapper(cloudName)
		{
			public String perform() throws IOException
			{
				// the segment size is taken from the data source rather than from the argument
				long upgradedSegmentSize = data.getSegmentSize();
				return storage.uploadFile(path, data, length, name, upgradedSegmentSize, s3Meta, bGzip);
			}

			// Logs each exception with the classification the parent gives it, then returns that
			// classification unchanged, so retry handling is the same as for the other operations.
			// Nothing is logged when the executor has no logger.
			@Override
			public Exception classifyRetry(Exception e)
			{
				Exception ret = super.classifyRetry(e);
				if (executor.logger != null)
				{
					// The log tag reads ObsRequestService.uploadFile while the run label reads
					// ObsStorageService.uploadFile, so searches for this debug line need the
					// former text. Both the thrown exception and its classification are formatted
					// next to the path.
					executor.logger.debug("[ObsRequestService.uploadFile] path=" + path + " expt=" + MessageUtil.format(e, true) + " handled=" + MessageUtil.format(ret, false));
				}

				// Returning ret unchanged keeps the parent's classification; returning e or
				// another value here would change what the caller of classifyRetry receives for
				// this failure.
				return ret;
			}

			@Override
			public Object execute() throws IOException
			{
				return perform();
			}
		});

		// The cast holds because execute() returns the String from perform().
		return (String)rv;
	}

	/**
	 * Same flow as uploadFile but for an index object and without the classifyRetry override, so
	 * failures get the parent mapper's classification with no debug line. segmentSize again
	 * applies only on the direct branch.
	 */
	public String uploadIndexFile(final String path, final UploadSource data, final long length, final String name, final long segmentSize, final Map<String, Object> s3Meta, final boolean bGzip)
	{
		if (executor == null)
		{
			return storage.uploadIndexFile(path, data, length, name, segmentSize, s3Meta, bGzip);
		}

		Object rv = executor.run("ObsStorageService.uploadIndexFile", new CloudExceptionMapper(cloudName)
		{
			public String perform() throws IOException
			{
				// As in uploadFile, the size comes from the data source, so the segmentSize
				// argument has no effect on this branch.
				long upgradedSegmentSize = data.getSegmentSize();
				return storage.uploadIndexFile(path, data, length, name, upgradedSegmentSize, s3Meta, bGzip);
			}

			@Override
			public Object execute() throws IOException
			{
				return perform();
			}
		});

		// A null result from executor.run passes the cast and reaches the caller as null.
		return (String)rv;
	}

	/**
	 * Returns storage's success flag for removing the index object at path; headers are forwarded
	 * unchanged.
	 */
	public boolean deleteIndexFile(final String path, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.deleteIndexFile(path, headers);
		}

		// perform's boolean is boxed to Boolean so executor.run can carry it as Object; it is
		// unboxed again on return.
		Object rv = executor.run("ObsStorageService.deleteIndexFile", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform() throws CopyException, RestClientException
			{
				return storage.deleteIndexFile(path, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		// The result is unboxed, so a null from executor.run would raise NullPointerException here
		// instead of returning false.
		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Returns storage's FileAttribute for path. A null result casts to null without error, unlike
	 * the boolean-returning wrappers, which unbox.
	 */
	public FileAttribute getResumableFileAttribute(final String path, final Map<String, Object> headers) throws RestClientException
	{
		if (executor == null)
		{
			return storage.getResumableFileAttribute(path, headers);
		}

		Object rv = executor.run("ObsStorageService.getResumableFileAttribute", new CloudExceptionMapper(cloudName)
		{
			public FileAttribute perform() throws RestClientException
			{
				return storage.getResumableFileAttribute(path, headers);
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});

		return (FileAttribute)rv;
	}

	/**
	 * Returns storage's flag for creating the folder at path; the path is forwarded as given.
	 */
	public boolean createFolder(final String path, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.createFolder(path, headers);
		}

		Object rv = executor.run("ObsStorageService.createFolder", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform() throws CopyException, RestClientException
			{
				return storage.createFolder(path, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		// Auto-unboxing from Boolean: the same null rule as deleteIndexFile applies, as it does to
		// the other boolean methods.
		return (Boolean)rv;
	}

	/**
	 * Moves the object at path to newPath and returns storage's flag; neither path is normalised
	 * or checked here.
	 */
	public boolean moveStorageObject(final String path, final String newPath, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.moveStorageObject(path, newPath, headers);
		}

		Object rv = executor.run("ObsStorageService.moveStorageObject", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform() throws CopyException, RestClientException
			{
				return storage.moveStorageObject(path, newPath, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		// Unboxed on return, under the same null rule as the other boolean wrappers.
		return (Boolean)rv;
	}

	/**
	 * Delegates to storage.deleteFile; the run label uses this proxy's method name.
	 */
	public boolean deleteStorageObject(final String path, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			// The direct branch also calls deleteFile, so both branches remove the same object
			// with the same headers.
			return storage.deleteFile(path, headers);
		}

		Object rv = executor.run("ObsStorageService.deleteStorageObject", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform() throws CopyException, RestClientException
			{
				return storage.deleteFile(path, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		return (Boolean)rv;
	}

	/**
	 * task goes only to the executor.run overload that takes it; the direct path ignores it.
	 * logEndBackup, logStartInfo and logEndInfo follow the same rule.
	 */
	public boolean logStartBackup(String jobId, String userName, String destinationId, String hostName, boolean awsV4, String clientVersion, String osName, String osType, String computerName, String modelName, String opMode, boolean scheduled,
			String encryptionType, boolean isImagebackup, Map<String, Object> headers, AbstractTask task) throws CloudException
	{
		// Reports the start of a backup job with job, host, client, mode and encryption details;
		// every value is forwarded as passed, and none is checked here.
		if (executor == null)
		{
			return storage.logStartBackup(jobId, userName, destinationId, hostName, awsV4, clientVersion, osName, osType, computerName, modelName, opMode, scheduled, encryptionType, isImagebackup, headers);
		}

		// This run overload takes task as a third argument, unlike the two-argument form that most
		// wrappers use.
		Object rv = executor.run("ObsStorageService.logStartBackup",
																new CloudExceptionMapper(cloudName)
																{
																	public Boolean perform()
																	{
																		return storage.logStartBackup(jobId, userName, destinationId, hostName, awsV4, clientVersion, osName, osType, computerName, modelName, opMode, scheduled, encryptionType, isImagebackup, headers);
																	}

																	@Override
																	public Object execute()
																	{
																		return perform();
																	}
																},
																task);

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Reports the end of a backup job with account size, quota and an int success code; isSuccess
	 * is passed as given, so its meaning is set by storage.
	 */
	public boolean logEndBackup(String jobId, String userName, String destinationId, String hostName, boolean awsV4, String clientVersion, String osName, long accountSize, long quota, int isSuccess, boolean scheduled,
			Map<String, Object> headers, AbstractTask task) throws CloudException
	{
		if (executor == null)
		{
			return storage.logEndBackup(jobId, userName, destinationId, hostName, awsV4, clientVersion, osName, accountSize, quota, isSuccess, scheduled, headers);
		}

		Object rv = executor.run("ObsStorageService.logEndBackup",
																new CloudExceptionMapper(cloudName)
																{
																	public Boolean perform()
																	{
																		return storage.logEndBackup(jobId, userName, destinationId, hostName, awsV4, clientVersion, osName, accountSize, quota, isSuccess, scheduled, headers);
																	}

																	@Override
																	public Object execute()
																	{
																		return perform();
																	}
																},
																task);

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Delegates to storage.logErrorBackup; the run label uses this proxy's method name.
	 */
	public boolean logBackupError(final String jobId, final String userName, final String destinationId, final String hostName, final String log, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		// Forwards to the six-argument logErrorBackup; logOperationError uses the seven-argument
		// overload that adds opMode.
		if (executor == null)
		{
			return storage.logErrorBackup(jobId, userName, destinationId, hostName, log, headers);
		}

		// The label names this proxy method, not the storage method it calls.
		Object rv = executor.run("ObsStorageService.logBackupError", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform()
			{
				return storage.logErrorBackup(jobId, userName, destinationId, hostName, log, headers);
			}

			@Override
			public Object execute()
			{
				return (Object)perform();
			}
		});

		return ((Boolean)rv).booleanValue();

	}

	/**
	 * Same as logBackupError but also sends opMode, through the logErrorBackup overload that takes
	 * it.
	 */
	public boolean logOperationError(final String jobID, final String userName, final String destinationId, final String hostName, final String opMode, final String log, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return storage.logErrorBackup(jobID, userName, destinationId, hostName, opMode, log, headers);
		}

		Object rv = executor.run("ObsStorageService.logOperationError", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform()
			{
				return storage.logErrorBackup(jobID, userName, destinationId, hostName, opMode, log, headers);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Reports the start of an operation named by opMode; writeToLogServer is forwarded unchanged
	 * and not read here.
	 */
	public boolean logStartInfo(String jobId, String userName, String destinationId, String hostName, String opMode, String logString, boolean writeToLogServer, Map<String, Object> headers, AbstractTask task) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return storage.logStartInfo(jobId, userName, destinationId, hostName, opMode, logString, writeToLogServer, headers);
		}

		Object rv = executor.run("ObsStorageService.logStartInfo",
																new CloudExceptionMapper(cloudName)
																{
																	public Boolean perform()
																	{
																		return storage.logStartInfo(jobId, userName, destinationId, hostName, opMode, logString, writeToLogServer, headers);
																	}

																	@Override
																	public Object execute()
																	{
																		return perform();
																	}
																},
																task);

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * End counterpart of logStartInfo; quotaString and the numeric quota and accountSize are all
	 * forwarded unchanged, none derived from the others here.
	 */
	public boolean logEndInfo(String jobId, String userName, String destinationId, String hostName, String opMode, String logString, String quotaString, long accountSize, long quota, int isSuccess, Map<String, Object> headers, AbstractTask task) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return storage.logEndInfo(jobId, userName, destinationId, hostName, opMode, logString, quotaString, accountSize, quota, isSuccess, headers);
		}

		Object rv = executor.run("ObsStorageService.logEndInfo",
																new CloudExceptionMapper(cloudName)
																{
																	public Boolean perform()
																	{
																		return storage.logEndInfo(jobId, userName, destinationId, hostName, opMode, logString, quotaString, accountSize, quota, isSuccess, headers);
																	}

																	@Override
																	public Object execute()
																	{
																		return perform();
																	}
																},
																task);

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Warning counterpart of logBackupError, with the same argument list and no task.
	 */
	public boolean logBackupWarn(final String jobId, final String userName, final String destinationId, final String hostName, final String log, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return storage.logBackupWarn(jobId, userName, destinationId, hostName, log, headers);
		}

		Object rv = executor.run("ObsStorageService.logBackupWarn", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform()
			{
				return storage.logBackupWarn(jobId, userName, destinationId, hostName, log, headers);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Sends the ProgressInfo object and returns storage's String reply.
	 */
	public String updateProgress(final ProgressInfo progress, final Map<String, Object> headers) throws RestClientException
	{
		if (executor == null)
		{
			return storage.updateProgress(progress, headers);
		}

		Object rv = executor.run("ObsStorageService.updateProgress", new CloudExceptionMapper(cloudName)
		{
			public String perform() throws RestClientException
			{
				return storage.updateProgress(progress, headers);
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});
		// A null reply passes the cast unchanged.
		return (String)rv;
	}

	/**
	 * argObj is dereferenced without a null check, so a null model object throws
	 * NullPointerException before anything is sent. The same holds for the Warn, Error and
	 * space-free-up variants.
	 */
	public void logIntegrityCheckInfo(EventModel.ModelObject<?> argObj)
	{
		// Each level maps to a fixed path under dataIntegrityCheck, and the model's toString
		// output is the whole body.
		String path = "dataIntegrityCheck/logSystemInfo";
		String body = argObj.toString();
		logIntegrityCheck(path, body);
	}

	public void logIntegrityCheckWarn(EventModel.ModelObject<?> argObj)
	{
		String path = "dataIntegrityCheck/logSystemWarn";
		String body = argObj.toString();
		logIntegrityCheck(path, body);
	}

	public void logIntegrityCheckError(EventModel.ModelObject<?> argObj)
	{
		String path = "dataIntegrityCheck/logSystemError";
		String body = argObj.toString();
		logIntegrityCheck(path, body);
	}

	/**
	 * Shared by the three integrity-check levels; only the path differs. This goes through
	 * logMessage, while the space-free-up path uses logMessage2.
	 */
	private void logIntegrityCheck(final String path, final String body)
	{
		if (executor == null)
		{
			// logMessage yields no value, so the direct branch just returns after the call.
			storage.logMessage(path, body);
			return;
		}

		// execute() returns null because logMessage yields no value, and the result of
		// executor.run is discarded.
		CloudExceptionMapper<Object> callable = new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute()
			{
				storage.logMessage(path, body);
				return null;
			}
		};
		// This label is shared by the three integrity-check levels and by logTransfer, which
		// routes through this method, so runs from all four callers carry one name.
		executor.run("ObsStorageService.logIntegrityCheckSystemLog", callable);
	}

	public void logSpaceFreeUpInfo(EventModel.ModelObject<?> argObj)
	{
		// Same three-level layout as the integrity-check methods, under the space-free-up path
		// prefix.
		String path = "space-free-up/logSystemInfo";
		String body = argObj.toString();
		logSpaceFreeUp(path, body);
	}

	public void logSpaceFreeUpWarn(EventModel.ModelObject<?> argObj)
	{
		String path = "space-free-up/logSystemWarn";
		String body = argObj.toString();
		logSpaceFreeUp(path, body);
	}

	public void logSpaceFreeUpError(EventModel.ModelObject<?> argObj)
	{
		String path = "space-free-up/logSystemError";
		String body = argObj.toString();
		logSpaceFreeUp(path, body);
	}

	/**
	 * Same shape as logIntegrityCheck, but it calls logMessage2.
	 */
	private void logSpaceFreeUp(final String path, final String body)
	{
		if (executor == null)
		{
			storage.logMessage2(path, body);
			return;
		}

		CloudExceptionMapper<Object> callable = new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute()
			{
				storage.logMessage2(path, body);
				return null;
			}
		};
		// One label covers all three space-free-up levels.
		executor.run("ObsStorageService.logSpaceFreeUpSystemLog", callable);
	}

	/**
	 * When argObj is non-null, its toString() replaces the body argument. When argObj is null, the
	 * given body is sent as passed, null included. The Warn and Error variants follow the same
	 * rule.
	 */
	public void logRestoreInfo(EventModel.ModelObject<?> argObj, String body, String oursJobName, String oursName)
	{
		// The restore levels differ only in this path; body selection below is the same in all
		// three.
		String path = "restore/logSystemInfo";

		if (argObj != null)
			body = ((Object)argObj).toString();

		logRestoreLog(path, body, oursJobName, oursName);
	}

	public void logRestoreWarn(EventModel.ModelObject<?> argObj, String body, String oursJobName, String oursName)
	{
		String path = "restore/logSystemWarn";

		if (argObj != null)
			body = ((Object)argObj).toString();

		logRestoreLog(path, body, oursJobName, oursName);
	}

	public void logRestoreError(EventModel.ModelObject<?> argObj, String body, String oursJobName, String oursName)
	{
		String path = "restore/logSystemError";

		if (argObj != null)
			body = ((Object)argObj).toString();

		logRestoreLog(path, body, oursJobName, oursName);
	}

	/**
	 * Public, so callers may post a restore log to any path; the three restore level methods only
	 * choose the path and body before calling it.
	 */
	public void logRestoreLog(String path, String body, String oursJobName, String oursName)
	{
		if (executor == null)
		{
			// Uses the four-argument logMessage, which carries the job name and name beside the
			// body.
			storage.logMessage(path, body, oursJobName, oursName);
			return;
		}

		CloudExceptionMapper<Object> callable = new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute()
			{
				storage.logMessage(path, body, oursJobName, oursName);
				return null;
			}
		};
		// One label covers all three restore levels.
		executor.run("ObsStorageService.logRestoreSystemLog", callable);
	}

	/**
	 * Posts the given body to "restore/complete" through logMessage2. Unlike the other restore log
	 * methods, it has no model object that could replace the body.
	 */
	public void logRestoreComplete(String oursJobName, String oursName, String body) throws CloudException
	{
		String path = "restore/complete";

		if (executor == null)
		{
			// Calls logMessage2, while logRestoreLog calls logMessage, so the two restore paths
			// reach different storage methods.
			storage.logMessage2(path, body, oursJobName, oursName);
			return;
		}

		CloudExceptionMapper<Object> callable = new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				// execute declares CloudException here, matching what logMessage2 may throw,
				// unlike the mapper in logRestoreLog.
				storage.logMessage2(path, body, oursJobName, oursName);
				return null;
			}
		};
		// Uses the same run label as logRestoreLog, so both restore log paths appear under one
		// name.
		executor.run("ObsStorageService.logRestoreSystemLog", callable);
	}

	/**
	 * Routed to localService instead of storage, as are getUserProfile, updateBackupSet and the
	 * session key methods.
	 */
	public InputStream getUserPolicy(final String url, final String sn, final String jobEmail) throws CloudException, RestClientException
	{
		// Forwards url, sn and jobEmail unchanged and returns the stream localService gives back.
		if (executor == null)
		{
			return localService.getUserPolicy(url, sn, jobEmail);
		}

		// The cast is applied straight to the run result; a null comes back as null.
		return (InputStream)executor.run("ObsStorageService.getUserPolicy", new CloudExceptionMapper(cloudName)
		{
			public InputStream perform()
			{
				return localService.getUserPolicy(url, sn, jobEmail);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});
	}

	/**
	 * Convenience overload that sends crc as false.
	 */
	public InputStream getUserProfile(String name, String passwd, String cloudName, String hostName, String clientVersion)
	{
		// Worked case: getUserProfile(n, p, c, h, v) behaves as getUserProfile(n, p, c, h, v,
		// false).
		return getUserProfile(name, passwd, cloudName, hostName, clientVersion, false);
	}

	/**
	 * The parameter cloudName shadows the field. The profile request sends the caller's cloudName,
	 * while the exception mapper below is built with this.cloudName, the name of the cloud this
	 * proxy wraps.
	 */
	public InputStream getUserProfile(final String name, final String passwd, final String cloudName, final String hostName, final String clientVersion, final boolean crc)
	{
		if (executor == null)
		{
			return localService.getUserProfile(name, passwd, cloudName, hostName, clientVersion, crc);
		}

		// This must stay this.cloudName. A bare cloudName here would pick up the parameter instead
		// of the field.
		return (InputStream)executor.run("ObsStorageService.getUserProfile", new CloudExceptionMapper(this.cloudName)
		{
			public InputStream perform()
			{
				return localService.getUserProfile(name, passwd, cloudName, hostName, clientVersion, crc);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});
	}

	/**
	 * Sends the rebuild JSON to localService and returns its reply stream; the proxy passes the
	 * object by reference without copying it.
	 */
	public InputStream updateBackupSet(final JSONObject rebuild) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return localService.updateBackupSet(rebuild);
		}

		// Like the other localService wrappers after getUserProfile, this passes this.cloudName
		// explicitly; it is the same field the storage wrappers use.
		return (InputStream)executor.run("ObsStorageService.updateBackupSet", new CloudExceptionMapper(this.cloudName)
		{
			public InputStream perform()
			{
				return localService.updateBackupSet(rebuild);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});
	}

	/**
	 * Writes the profile stream for the named user. Nothing is returned, so the mapper returns
	 * null and the run result is dropped.
	 */
	public void setUserProfile(final String name, final String passwd, final InputStream profile) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			localService.setUserProfile(name, passwd, profile);
			return;
		}

		executor.run("ObsStorageService.setUserProfile", new CloudExceptionMapper<Object>(this.cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				localService.setUserProfile(name, passwd, profile);
				return null;
			}
		});
	}

	/**
	 * Forwards the settings stream with the token, backup set and owner identifiers unchanged;
	 * nothing is returned.
	 */
	public void setEncryptionSettings(final String name, final String passwd, final String accessToken, final String backupSetId, final String owner, final InputStream settings) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			localService.setEncryptionSettings(name, passwd, accessToken, backupSetId, owner, settings);
			return;
		}

		executor.run("ObsStorageService.setEncryptionSettings", new CloudExceptionMapper<Object>(this.cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				localService.setEncryptionSettings(name, passwd, accessToken, backupSetId, owner, settings);
				return null;
			}
		});
	}

	/** Locates the login's backup server (ObsService.locateServer), through the retry executor as getUserProfile. */
	public InputStream locateServer(final String edition, final String name) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return localService.locateServer(edition, name);
		}

		// This mapper has no perform; execute returns the stream directly, and the declared type
		// is restored only by the cast.
		return (InputStream) executor.run("ObsStorageService.locateServer", new CloudExceptionMapper<Object>(this.cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				return localService.locateServer(edition, name);
			}
		});
	}

	/** Sends the key hashes (ObsService.putKeyHashes), through the retry executor as setEncryptionSettings. */
	public void putKeyHashes(final String name, final String passwd, final String accessToken, final Map<String, String> hashes) throws CloudException, RestClientException
	{
		// The hashes map is forwarded as passed and is not read here.
		if (executor == null)
		{
			localService.putKeyHashes(name, passwd, accessToken, hashes);
			return;
		}

		executor.run("ObsStorageService.putKeyHashes", new CloudExceptionMapper<Object>(this.cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				localService.putKeyHashes(name, passwd, accessToken, hashes);
				return null;
			}
		});
	}

	/**
	 * Sends the host info stream and returns localService's reply stream.
	 */
	public InputStream updateHostInfo(final InputStream hostInfo) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return localService.updateHostInfo(hostInfo);
		}

		return (InputStream)executor.run("ObsStorageService.updateHostInfo", new CloudExceptionMapper(this.cloudName)
		{
			public InputStream perform()
			{
				return localService.updateHostInfo(hostInfo);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});
	}

	/**
	 * Returns localService's String reply; expiryDate is a String forwarded without parsing.
	 */
	public String requestAuthRecoveryEmail(final String name, final String passwd, final String expiryDate) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return localService.requestAuthRecoveryEmail(name, passwd, expiryDate);
		}

		return (String)executor.run("ObsStorageService.requestAuthRecoveryEmail", new CloudExceptionMapper(this.cloudName)
		{
			public String perform()
			{
				return localService.requestAuthRecoveryEmail(name, passwd, expiryDate);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});
	}

	/**
	 * deviceType and lastLoginTime are forwarded unchanged; nothing is returned.
	 */
	public void updateMobileAuthLogin(final String name, final String passwd, final String deviceId, final IConstant.DeviceType deviceType, final long lastLoginTime) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			localService.updateMobileAuthLogin(name, passwd, deviceId, deviceType, lastLoginTime);
			return;
		}

		executor.run("ObsStorageService.updateMobileAuthLogin", new CloudExceptionMapper<Object>(this.cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				localService.updateMobileAuthLogin(name, passwd, deviceId, deviceType, lastLoginTime);
				return null;
			}
		});
	}

	/**
	 * start and awsV4 are forwarded unchanged, and the stream returned is the one storage opened
	 * inside the run.
	 */
	public InputStream getDownloadInputStream(final String path, final long start, final boolean awsV4, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.getDownloadInputStream(path, start, awsV4, headers);
		}

		Object rv = executor.run("ObsStorageService.getDownloadInputStream", new CloudExceptionMapper(cloudName)
		{
			public InputStream perform() throws CopyException, RestClientException
			{
				return storage.getDownloadInputStream(path, start, awsV4, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}

		});

		return (InputStream)rv;
	}

	/**
	 * Returns the listing as a stream; bChkChildren and options are forwarded and not read here.
	 */
	public InputStream listFiles(final String path, final Map<String, Object> headers, final boolean bChkChildren, final SyncOptions options) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.listFiles(path, headers, bChkChildren, options);
		}

		Object rv = executor.run("ObsStorageService.listFiles", new CloudExceptionMapper(cloudName)
		{
			public InputStream perform() throws CopyException, RestClientException
			{
				return storage.listFiles(path, headers, bChkChildren, options);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		return (InputStream)rv;
	}

	/**
	 * Records one change entry for a job, with size, log type, paths, version and status, and
	 * returns storage's flag.
	 */
	public boolean logChanges(final String jobId, final long size, final IConstant$LogType logType, final String path, final String srcPath, final long version, final String status, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.logChanges(jobId, size, logType, path, srcPath, version, status, headers);
		}

		Object rv = executor.run("ObsStorageService.logChanges", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform() throws CopyException, RestClientException
			{
				return storage.logChanges(jobId, size, logType, path, srcPath, version, status, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Uses this.storage and this.executor explicitly; they are the same fields the other wrappers
	 * read without the prefix.
	 */
	public InputStream getConcatenatedSegmentStream(final InputStream is, final String filePath, final int splitSize, final boolean gzip, final boolean excludeId, final Map<String, Object> headers) throws RestClientException
	{
		if (executor == null)
		{
			return this.storage.getConcatenatedSegmentStream(is, filePath, splitSize, gzip, excludeId, headers);
		}

		Object rv = this.executor.run("ObsStorageService.getConcatenatedSegmentStream", new CloudExceptionMapper(cloudName)
		{
			public InputStream perform() throws RestClientException
			{
				return storage.getConcatenatedSegmentStream(is, filePath, splitSize, gzip, excludeId, headers);
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});

		return (InputStream)rv;
	}

	/**
	 * offset and size are ints forwarded unchanged; the returned stream is whatever storage
	 * produces.
	 */
	public InputStream shrinkBlockFile(final String path, final String tempPath, final int offset, final int size, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			return storage.shrinkBlockFile(path, tempPath, offset, size, headers);
		}

		Object rv = executor.run("ObsStorageService.shrinkBlockFile", new CloudExceptionMapper(cloudName)
		{
			public InputStream perform() throws CloudException, RestClientException
			{
				return storage.shrinkBlockFile(path, tempPath, offset, size, headers);
			}

			@Override
			public Object execute() throws CloudException, RestClientException
			{
				return perform();
			}
		});

		return (InputStream)rv;
	}

	/**
	 * Only the upload ID is kept from the initiate response. The caller passes it to
	 * multipartUpload and endMultipartUpload for the same path.
	 */
	public String initiateMultipartUpload(final String path) throws RestClientException
	{
		if (executor == null)
		{
			// The initiate response is dereferenced at once, so a null response throws
			// NullPointerException on this branch and inside the mapper alike.
			return storage.initiateMultipartUpload(path).getUploadId();
		}

		Object rv = executor.run("ObsStorageService.initiateMultipartUpload", new CloudExceptionMapper(cloudName)
		{
			public String perform() throws RestClientException
			{
				// Only the ID leaves the mapper, so the rest of the initiate response never
				// reaches callers.
				return storage.initiateMultipartUpload(path).getUploadId();
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});

		return (String)rv;
	}

	/**
	 * The argument order differs from storage.multipartUpload, which takes length and partNumber
	 * before checksum. Keep both call sites in step when either signature changes.
	 */
	public String multipartUpload(final String path, final String uploadId, final InputStream is, final String checksum, final long length, final int partNumber)
	{
		if (executor == null)
		{
			// Worked case: multipartUpload(p, id, s, "c1", 100, 3) calls
			// storage.multipartUpload(p, id, s, 100, 3, "c1").
			return storage.multipartUpload(path, uploadId, is, length, partNumber, checksum);
		}

		Object rv = executor.run("ObsStorageService.multipartUpload", new CloudExceptionMapper(cloudName)
		{
			public String perform()
			{
				return storage.multipartUpload(path, uploadId, is, length, partNumber, checksum);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});

		// Returns storage's String for the uploaded part; a null passes the cast.
		return (String)rv;
	}

	/**
	 * Returns only the total size from the end response. The Long is unboxed, so a null result
	 * would raise NullPointerException.
	 */
	public long endMultipartUpload(final String path, final String uploadId, final boolean abort, final long length) throws RestClientException
	{
		// abort is forwarded, and the total size is read from the response whether abort is true
		// or false.
		if (executor == null)
		{
			// As with initiate, a null end response throws NullPointerException at getTotalSize on
			// either branch.
			return storage.endMultipartUpload(path, uploadId, abort, length).getTotalSize();
		}

		Object rv = executor.run("ObsStorageService.endMultipartUpload", new CloudExceptionMapper(cloudName)
		{
			public Long perform() throws RestClientException
			{
				return storage.endMultipartUpload(path, uploadId, abort, length).getTotalSize();
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});

		return ((Long)rv).longValue();
	}

	/**
	 * Forwards to storage.updateJobStatus; the run label keeps this proxy's method name. The
	 * counts, size differences and old and new quotas are passed as given, and none is summed or
	 * checked here.
	 */
	public boolean updateStatisticsDifference(final String jobId, final String userName, final String destinationId, final long accountSize, final long newQuota, final long oldQuota, final long addCount, final long addDiffSize, final long updateCount, final long updateDiffSize, final long removeCount, final long removeDiffSize, final long totalDiffSize, final Map<String, Object> headers) throws RestClientException
	{
		if (executor == null)
		{
			return storage.updateJobStatus(jobId, userName, destinationId, accountSize, newQuota, oldQuota, addCount, addDiffSize, updateCount, updateDiffSize, removeCount, removeDiffSize, totalDiffSize, headers);
		}

		Object rv = executor.run("ObsStorageService.updateStatisticsDifference", new CloudExceptionMapper(cloudName)
		{
			public Boolean perform() throws RestClientException
			{
				return storage.updateJobStatus(jobId, userName, destinationId, accountSize, newQuota, oldQuota, addCount, addDiffSize, updateCount, updateDiffSize, removeCount, removeDiffSize, totalDiffSize, headers);
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});

		return ((Boolean)rv).booleanValue();
	}

	/**
	 * Calls the storage service directly unless asyncFlag is set and an executor exists; only then
	 * does the call go through the executor. On the direct path, CloudException and
	 * RestClientException reach the caller as thrown.
	 */
	public void updateRestoreDrillProgress(final String jobId, final String backupSetId, final String restoreSetId, final String multinodeTag, boolean asyncFlag, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		// Worked case: asyncFlag false with an executor present still takes this branch, so the
		// caller waits for storage and sees its exceptions directly.
		if (!asyncFlag || executor == null)
		{
			storage.updateRestoreDrillProgress(jobId, backupSetId, restoreSetId, multinodeTag, headers);
			return;
		}

		// The run result is dropped, since execute always returns null.
		executor.run("ObsStorageService.updateRestoreDrillProgress", new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute() throws CloudException, RestClientException
			{
				storage.updateRestoreDrillProgress(jobId, backupSetId, restoreSetId, multinodeTag, headers);
				return null;
			}
		});
	}

	/**
	 * Returns storage's result object, or null, which passes the cast.
	 */
	public GetActionRequiredRestoreDrillJobResult getActionRequiredRestoreDrillJob(final String jobId, final String userName, final String destinationId, final String folderName, final Map<String, Object> headers) throws CopyException, RestClientException
	{
		if (executor == null)
		{
			return storage.getActionRequiredRestoreDrillJob(jobId, userName, destinationId, folderName, headers);
		}

		Object rv = executor.run("ObsStorageService.getActionRequiredRestoreDrillJob", new CloudExceptionMapper(cloudName)
		{
			public GetActionRequiredRestoreDrillJobResult perform() throws CopyException, RestClientException
			{
				return storage.getActionRequiredRestoreDrillJob(jobId, userName, destinationId, folderName, headers);
			}

			@Override
			public Object execute() throws CopyException, RestClientException
			{
				return perform();
			}
		});

		return (GetActionRequiredRestoreDrillJobResult)rv;
	}

	/**
	 * Returns storage's JSON summary for the job; the JSONObject reaches the caller as returned,
	 * not copied.
	 */
	public JSONObject getRestoreDrillJobSummary(final String serverID, final String userName, final String jobId, final Map<String, Object> headers)
	{
		if (executor == null)
		{
			return storage.getRestoreDrillJobSummary(serverID, userName, jobId, headers);
		}

		Object rv = executor.run("ObsStorageService.getRestoreDrillJobSummary", new CloudExceptionMapper(cloudName)
		{
			public JSONObject perform()
			{
				return storage.getRestoreDrillJobSummary(serverID, userName, jobId, headers);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});

		return (JSONObject)rv;
	}

	/**
	 * Has no result: the mapper returns null. Without an executor, CloudException and
	 * RestClientException come straight from storage.
	 */
	/** As updateRestoreDrillCorruptedDataRemovedJob: no result, run under the executor when there is one. */
	public void syncRestoreDrillClientDatabaseChange(final byte[] content, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		// content is forwarded as the same array, with no copy made here, so changes to it by the
		// caller before the call completes are not guarded against.
		if (executor == null)
		{
			storage.syncRestoreDrillClientDatabaseChange(content, headers);

			return;
		}

		executor.run("ObsStorageService.syncRestoreDrillClientDatabaseChange", new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute() throws CloudException, RestClientException
			{
				storage.syncRestoreDrillClientDatabaseChange(content, headers);
				return null;
			}
		});
	}

	/** As updateRestoreDrillCorruptedDataRemovedJob: no result, run under the executor when there is one. */
	public void sendRestoreDrillDiskSpaceAlert(final String backupSetId, final String destinationId, final String availableSpace, final String requiredSpace, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		// The available and required space values are Strings forwarded without parsing.
		if (executor == null)
		{
			storage.sendRestoreDrillDiskSpaceAlert(backupSetId, destinationId, availableSpace, requiredSpace, headers);

			return;
		}

		executor.run("ObsStorageService.sendRestoreDrillDiskSpaceAlert", new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute() throws CloudException, RestClientException
			{
				storage.sendRestoreDrillDiskSpaceAlert(backupSetId, destinationId, availableSpace, requiredSpace, headers);
				return null;
			}
		});
	}

	/**
	 * Only jobId and headers are sent; nothing is returned.
	 */
	public void updateRestoreDrillCorruptedDataRemovedJob(final String jobId, final Map<String, Object> headers) throws CloudException, RestClientException
	{
		if (executor == null)
		{
			storage.updateRestoreDrillCorruptedDataRemovedJob(jobId, headers);

			return;
		}

		executor.run("ObsStorageService.updateRestoreDrillCorruptedDataRemovedJob", new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute() throws CloudException, RestClientException
			{
				storage.updateRestoreDrillCorruptedDataRemovedJob(jobId, headers);
				return null;
			}
		});
	}

	/**
	 * Calls storage.getSegmentsStream, not getConcatenatedSegmentStream, and runs under its own
	 * label, so the two can be told apart by label.
	 */
	public InputStream getBakSegmentsStream(final InputStream is, final String filePath, final int splitSize, final boolean gzip, final boolean excludeId, final Map<String, Object> headers) throws RestClientException
	{
		// The stream, split size and flags are forwarded unchanged to storage.getSegmentsStream.
		if (executor == null)
		{
			return storage.getSegmentsStream(is, filePath, splitSize, gzip, excludeId, headers);
		}

		Object rv = executor.run("ObsStorageService.getBakSegmentsStream", new CloudExceptionMapper(cloudName)
		{
			public InputStream perform() throws RestClientException
			{
				return storage.getSegmentsStream(is, filePath, splitSize, gzip, excludeId, headers);
			}

			@Override
			public Object execute() throws RestClientException
			{
				return perform();
			}
		});

		return (InputStream)rv;
	}

	/**
	 * Returns the key created by localService.createSession. destroySessionKey takes the same
	 * serverID, userName, ouName and tenantName.
	 */
	public String createSessionKey(final String serverID, final String userName, final String ouName, final String tenantName, final long idleTimeOutInMins)
	{
		// idleTimeOutInMins is forwarded unchanged; the returned key is whatever String
		// localService gives, null included.
		if (executor == null)
		{
			String sessionKey = localService.createSession(serverID, userName, ouName, tenantName, idleTimeOutInMins);
			
			return sessionKey;
		}

		Object rv = executor.run("ObsStorageService.createSessionKey", new CloudExceptionMapper(cloudName)
		{
			public String perform()
			{
				return localService.createSession(serverID, userName, ouName, tenantName, idleTimeOutInMins);
			}

			@Override
			public Object execute()
			{
				return perform();
			}
		});

		// A null key passes the cast.
		return (String)rv;
	}

	/**
	 * Has no result: the mapper returns null, and the value from executor.run is discarded.
	 */
	public void destroySessionKey(final String serverID, final String userName, final String ouName, final String tenantName) throws CloudException
	{
		if (executor == null)
		{
			// Tears down the session identified by the same four values used in createSessionKey.
			localService.destroySession(serverID, userName, ouName, tenantName);
			
			return;
		}
		
		executor.run("ObsStorageService.destroySessionKey", new CloudExceptionMapper<Object>(cloudName)
		{
			@Override
			public Object execute() throws CloudException
			{
				localService.destroySession(serverID, userName, ouName, tenantName);
				return null;
			}
		});
	}

	/** Posts a transfer record (CloudErrorChecker.sendTransferLog) to "backup/logTransfer", as the integrity-check logs are posted. */
	public void logTransfer(String body)
	{
		// Transfer records reuse the integrity-check route, so they go through logMessage under
		// the logIntegrityCheckSystemLog label, and the body is sent as given with no model
		// object.
		logIntegrityCheck("backup/logTransfer", body);
	}
}
