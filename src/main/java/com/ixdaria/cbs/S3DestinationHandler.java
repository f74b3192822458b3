/*
 * Sets up an S3-compatible destination from the bean's master keys and its bucket and location.
 * createCredentials validates the destination and then stores a read-write and a read-only key
 * pair in the bean. cleanup removes the bucket's objects, the bucket and both credential sets, and
 * it collects the errors so that one failing step does not stop the later ones. release shuts the
 * service down.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleFileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;

public class S3DestinationHandler extends
		CloudDestinationHandler<EditDestinationBean$S3Bean>
{
	private S3CompatibleService s3Manager = null;
	/**
	 * Appended to the "ReadWrite" and "ReadOnly" names used both when credentials are created and
	 * when they are removed, so both paths must see the same value.
	 */
	private String suffix;
	private String bucketName;

	public S3DestinationHandler(HttpServletRequest request,
			EditDestinationBean bean, EditDestinationBean$S3Bean cloudBean,
			String suffix)
	{
		super(request, bean, cloudBean);

		S3AccessInfo accessInfo = new S3AccessInfo(cloudBean.getMasterAccessKey(),
				cloudBean.getMasterSecretKey(),
				null,
				null,
				cloudBean.getBucketName(),
				cloudBean.getLocation(),
				null,
				false);

		s3Manager = new S3CompatibleService(accessInfo,
				ServerConfig.getTempDir(),
				CloudStorage.newTaskPool(),
				new CloudEvent(),
				null,
				false,
				false,
				false);
		
		this.suffix = suffix;
		this.bucketName = cloudBean.getBucketName();
	}

	/**
	 * Validate destination and create the read-write and read-only credentials
	 */
	public EditDestinationBean$S3Bean createCredentials() throws CloudException
	{
		// Validation runs before any key is created, so a failed check leaves nothing to roll
		// back.
		validateDestination();

		IamAccessKey iamAccessKey;

		String readWriteName = "ReadWrite" + suffix;
		try
		{
			// Passes the read-write name as groupId and bucketName as policyName with createAcl
			// false, which takes the setTagging path.
			iamAccessKey = createAccessKey(readWriteName, bucketName, false);
			cloudBean.setAccessKey(iamAccessKey.getAccessKeyId());
			cloudBean.setSecretKey(iamAccessKey.getSecretAccessKey());
		}
		catch (Throwable t)
		{
			// The access key passed is null, so removeCredentials skips its key step. A
			// CloudException from it would replace t.
			removeCredentials(readWriteName, readWriteName, null);
			throw t;
		}

		String readOnlyName = "ReadOnly" + suffix;
		try
		{
			iamAccessKey = createAccessKey(readOnlyName, bucketName, true);
			cloudBean.setROAccessKey(iamAccessKey.getAccessKeyId());
			cloudBean.setROSecretKey(iamAccessKey.getSecretAccessKey());
		}
		catch (Throwable t)
		{
			// Only the read-only name is rolled back; the read-write keys already stored in the
			// bean stay there.
			removeCredentials(readOnlyName, readOnlyName, null);
			throw t;
		}

		return cloudBean;
	}

	private IamAccessKey createAccessKey(String groupId, String policyName,
			boolean createAcl)
	{
		// The user name resolved from groupId's bucket info is used as both the first and third
		// argument. createAcl chooses setAcl for the read-only set and setTagging for the
		// read-write set.
		String userName = s3Manager.getBucketInfo(groupId).getUserName();
		if (createAcl)
		{
			s3Manager.setAcl(userName, policyName, userName);
		}
		else
		{
			s3Manager.setTagging(userName, policyName, userName);
		}

		return s3Manager.getObjectInfo(userName);
	}

	@Override
	public void cleanup() throws CloudException
	{
		if (s3Manager == null) return;

		String errMsg = "";
		try
		{
			// Errors while listing or deleting objects are only printed and never reach errMsg, so
			// cleanup always goes on to the bucket. Each object is deleted in PERMANENT
			// recycle-bin mode, and the iterator is refreshed even if a delete throws.
			RowIterator iterator = s3Manager.listChildren("/");
			if (iterator != null)
			{
				try
				{
					while (iterator.hasNext())
					{
						S3CompatibleFileAttribute fileAttr = (S3CompatibleFileAttribute) iterator.next();
						s3Manager.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), fileAttr.getFullPath());
					}
				}
				finally
				{
					iterator.refresh();
				}
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}

		try
		{
			// Attempted even when emptying the bucket failed; its error is appended to errMsg.
			s3Manager.deleteBucket(bucketName);
		}
		catch (Throwable t)
		{
			errMsg += MessageUtil.getMessage(t, false);
		}

		try
		{
			// Read-only is removed before read-write. Each uses the key stored in the bean, so a
			// key that was never set skips its key step.
			String readOnlyName = "ReadOnly" + suffix;
			removeCredentials(readOnlyName, readOnlyName,
					cloudBean.getROAccessKey());
		}
		catch (CloudException e)
		{
			errMsg += e.getMessage();
		}

		try
		{
			String readWriteName = "ReadWrite" + suffix;
			removeCredentials(readWriteName, readWriteName,
					cloudBean.getAccessKey());
		}
		catch (CloudException e)
		{
			errMsg += e.getMessage();
		}

		// Runs only after every step has been tried, and joins all the collected messages into one
		// exception.
		if (!"".equals(errMsg))
			throw new CloudException("[S3AWS4Manager.removeStorageCredentials]"
					+ errMsg);
	}

	// Remove credentials
	private void removeCredentials(String name, String bucketName,
			String accessKey) throws CloudException
	{
		// Three independent steps, each guarded so the later ones still run. Their messages are
		// joined in order and thrown as one CloudException. A null or empty accessKey skips the
		// first step.
		String errMsg = "";

		try
		{
			// try to delete it if exists
			if (accessKey != null && !"".equals(accessKey))
				s3Manager.createBucket(name, accessKey);
		}
		catch (Throwable t)
		{
			errMsg += MessageUtil.getMessage(t, false);
		}

		try
		{
			s3Manager.setLifecycle(name, bucketName);
		}
		catch (Throwable t)
		{
			errMsg += MessageUtil.getMessage(t, false);
		}

		try
		{
			s3Manager.deleteLifecycle(name);
		}
		catch (Throwable t)
		{
			errMsg += MessageUtil.getMessage(t, false);
		}

		if (!"".equals(errMsg))
			throw new CloudException("[S3AWS4Manager.removeStorageCredentials]"
					+ errMsg);
	}
	
	@Override
	public void release()
	{
		// Does nothing when the service is null; s3Manager is not cleared afterwards.
		if (s3Manager != null)
			s3Manager.shutdown();
	}
}
