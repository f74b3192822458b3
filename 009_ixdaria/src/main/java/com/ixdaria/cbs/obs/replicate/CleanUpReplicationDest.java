/*
 * Starts a background clean-up of a replication directory on a configured cloud destination.
 * doAction requires four non-empty parameters and finds the destination by DestId. It builds a
 * predefined bean from that destination, places the supplied key pair into the fields of the
 * matching cloud type, validates the bean, and opens a cloud session. It then calls
 * startCleanUpTask, which starts a CleanUpTask on its own thread with a ReplicationEventListener
 * attached. At most one task with status ONGOING is allowed; the current task is kept in
 * ServerContext, and checking and replacing it happens under a lock on this class.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.local.CleanUpTask;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import lombok.SneakyThrows;

import org.json.JSONObject;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$BackblazeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean;

/**
 * Implement the <code>CleanUpReplicationDest</code> action.
 */
public class CleanUpReplicationDest extends JSONApi
{
	/**
	 * Process the specified action and return the corresponding JSON object response
	 */
	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		// Without a parameter object the request fails before any lookup.
		JSONObject paramJSONObject = params.getParamJSONObject();
		if (paramJSONObject == null)
		{
			throw new Exception("No parameters.");
		}

		// Check parameters
		String destId = paramJSONObject.optString("DestId", null);
		String keyId = paramJSONObject.optString("KeyId", null);
		String keySecret = paramJSONObject.optString("KeySecret", null);
		String replicateDir = paramJSONObject.optString("ReplicateDir", null);

		// Checks the parameters in the order DestId, KeyId, KeySecret, ReplicateDir and reports
		// the first one that is null or empty; for example, a request with DestId set and an empty
		// KeyId fails with "KeyId param is required."
		String checkResult = checkParameters(destId, keyId, keySecret, replicateDir);
		if (checkResult != null)
		{
			throw new Exception(checkResult);
		}

		// Prepare response object
		JSONObject jsonResponse = new JSONObject();

		// Check if dest exists
		EditDestinationBean editDestinationBean = DestinationManager.getInstance().getDestinationById(destId);
		// An unknown destination id fails before any bean is built.
		if (editDestinationBean == null)
		{
			throw new Exception("Could not find dest with id: " + destId);
		}

		try
		{
			// Populate Dest Bean
			EditDestinationBean destBean = EditDestinationBean.newPredefinedDestinationBean();
			// The stored destination bean's clone is called with a new predefined bean, and all of
			// the changes below are made on that new bean.
			editDestinationBean.clone(destBean);

			String destType = destBean.getDestination();
			// For each of the six listed cloud types, the immutable flag is cleared and KeyId and
			// KeySecret go into that provider's own fields; for Azure, KeyId becomes the storage
			// account name. Any other type keeps its stored settings.
			if (IConstant$Cloud.AWSCompatible.name().equals(destType))
			{
				EditDestinationBean.AWSCompatibleBean awsCompatibleURL = destBean.getAwsCompatible();
				awsCompatibleURL.setImmutable(false);
				awsCompatibleURL.setAccessKey(keyId);
				awsCompatibleURL.setSecretKey(keySecret);
			}
			else if (IConstant$Cloud.Wasabi.name().equals(destType))
			{
				EditDestinationBean.WasabiBean wasabiURL = destBean.getWasabi();
				wasabiURL.setImmutable(false);
				wasabiURL.setAccessKey(keyId);
				wasabiURL.setSecretKey(keySecret);
			}
			else if (IConstant$Cloud.S3.name().equals(destType))
			{
				EditDestinationBean.S3Bean s3URL = destBean.getS3();
				s3URL.setImmutable(false);
				s3URL.setAccessKey(keyId);
				s3URL.setSecretKey(keySecret);
			}
			else if (IConstant$Cloud.Backblaze.name().equals(destType))
			{
				EditDestinationBean$BackblazeBean backblazeURL = destBean.getBackblaze();
				backblazeURL.setImmutable(false);
				backblazeURL.setKeyId(keyId);
				backblazeURL.setApplicationKey(keySecret);
			}
			else if (IConstant$Cloud.GCS.name().equals(destType))
			{
				EditDestinationBean$GCSBean gcsURL = destBean.getGcs();
				gcsURL.setImmutable(false);
				gcsURL.setAccessKey(keyId);
				gcsURL.setSecret(keySecret);
			}
			else if (IConstant$Cloud.Azure.name().equals(destType))
			{
				EditDestinationBean$AzureBean azureURL = destBean.getAzure();
				azureURL.setImmutable(false);
				azureURL.setStorageAccountName(keyId);
				azureURL.setAccessKey(keySecret);
			}
			destBean.setParentBeanName("EditImmutableBean");

			// Validate the destination settings
			TestDestination.validateDestination(params.getRequest() != null ? params.getRequest().getSession() : null, params.getRequest(), destBean, "");

			// Generate Predefined Dest
			AbstractDestination destination = ShowAccess.getDestination(destBean, false, false);
			
			// Initialize cloud session
			CloudSession<? extends FileAttribute, ?> cloudStorage = SessionManager.getCloudStorageForRequest(destination, params.getRequest(), false, destBean, true, null, null);
			// A null cloud session stops the request before any task is started.
			if (cloudStorage == null)
			{
				throw new Exception("Could not initialize CloudManager.");
			}

			CloudEvent cloudEvent = new CloudEvent();
			// The listener is given the destination ID and two empty strings, and the event object
			// is handed to the clean-up task.
			cloudEvent.addListener(new com.ixdaria.obs.core.ReplicationEventListener(destination.getID(), "", ""));
			startCleanUpTask(cloudStorage, replicateDir, cloudEvent);
		}
		catch (Throwable t)
		{
			// Any Throwable from the steps above is thrown again as a plain Exception carrying
			// only its message.
			throw new Exception(t.getMessage());
		}

		// Nothing is added to the response, so success returns an empty JSON object while the
		// clean-up goes on in its own thread.
		return jsonResponse;
	}

	/**
	 * The lock on this class makes the ONGOING check, the thread start and the ServerContext
	 * update a single step for every caller of this method, so two requests cannot both pass the
	 * check.
	 */
	private void startCleanUpTask(CloudSession<? extends FileAttribute, ?> cloudStorage, String replicateDir, CloudEvent cloudEvent) throws Exception
	{
		synchronized (CleanUpReplicationDest.class)
		{
		CleanUpTask cleanUpTask = com.ixdaria.obs.core.ServerContext.getCleanUpTask();
		// A stored task whose progress is missing, or whose status is anything other than ONGOING,
		// does not block a new clean-up.
		if (cleanUpTask != null && cleanUpTask.getProgress() != null && cleanUpTask.getProgress().getStatus() == CleanUpTask.Status.ONGOING)
		{
			throw new Exception("There is already an ongoing clean up.");
		}

		cleanUpTask = new CleanUpTask(cloudStorage, replicateDir, cloudEvent);
		new Thread(cleanUpTask, "[CleanUpReplicationDest.startCleanUpTask.CleanUpTask]").start();
		// The new task is stored only after its thread has started, and this still happens inside
		// the lock.
		com.ixdaria.obs.core.ServerContext.setCleanUpTask(cleanUpTask);
		}
	}

	/**
	 * Returns the message for the first missing or empty parameter, or null when all four are
	 * present.
	 */
	private String checkParameters(String destId, String keyId, String keySecret, String replicateDir)
	{
		if (destId == null || destId.isEmpty())
		{
			return "DestId param is required.";
		}

		if (keyId == null || keyId.isEmpty())
		{
			return "KeyId param is required.";
		}

		if (keySecret == null || keySecret.isEmpty())
		{
			return "KeySecret param is required.";
		}

		if (replicateDir == null || replicateDir.isEmpty())
		{
			return "ReplicateDir param is required.";
		}

		return null;
	}

	/**
	 * Returns the action name
	 *
	 * @return action name
	 */
	@Override
	protected String getActionName()
	{
		// This is the action name reported to the JSONApi base class.
		return "CleanUpReplicationDest";
	}
}
