/*
 * Base for provider handlers that holds the request, the destination bean and the typed cloud
 * bean. The create factory picks the Azure or S3 subclass from the cloud bean's runtime type.
 * Subclasses call validateDestination after provisioning and implement cleanup and release.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;

import jakarta.servlet.http.HttpServletRequest;

public abstract class CloudDestinationHandler<T extends CloudDestinationBean>
{
	protected HttpServletRequest request;
	protected EditDestinationBean bean;
	protected T cloudBean;
	
	public CloudDestinationHandler(HttpServletRequest request,
			EditDestinationBean bean, T cloudBean)
	{
		this.request = request;
		this.bean = bean;
		this.cloudBean = cloudBean;
	}

	/**
	 * Returns null for any other bean type or for null. S3 handlers get an empty suffix, so their
	 * credential names are exactly "ReadWrite" and "ReadOnly".
	 */
	public static CloudDestinationHandler<?> create(
			HttpServletRequest request, EditDestinationBean bean,
			CloudDestinationBean cloudBean, boolean useRetryPolicy)
	{
		if (cloudBean instanceof EditDestinationBean$AzureBean)
		{
			return new AzureDestinationHandler(request, bean,
					(EditDestinationBean$AzureBean) cloudBean, useRetryPolicy);
		}
		else if (cloudBean instanceof EditDestinationBean$S3Bean)
		{
			return new S3DestinationHandler(request, bean,
					(EditDestinationBean$S3Bean) cloudBean, "");
		}

		return null;
	}
	
	public abstract void cleanup() throws CloudException;
	public abstract void release();

	protected final boolean validateDestination()
	{
		// Without a request, null is passed as the session. The method returns true unless
		// validation throws.
		TestDestination.validateDestination(request != null ? request.getSession() : null, request, bean, "");
		
		return true;
	}
}
