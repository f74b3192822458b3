/*
 * Holds the form values for an Amazon Cloud Drive destination: a user id, a display name, a proxy
 * flag and a token, on top of the shared cloud destination base. Reset sets only the proxy flag to
 * false. The clone overloads copy the base fields and then all four of this class's fields into a
 * target bean, and create one when none is given.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$AmazonCloudDriveBean
	extends CloudDestinationBean
{
	private String userId;

	private String userDisplayName;

	private boolean proxy;

	private String token;

	public EditDestinationBean$AmazonCloudDriveBean()
	{
		// Defaults to a mutable destination with empty strings and the proxy off.
		this(false, "", "", false, "");
	}

	public EditDestinationBean$AmazonCloudDriveBean(boolean cloudImmutable, String userId, String userDisplayName, boolean proxy, String token)
	{
		super(cloudImmutable);

		this.userId = userId;
		this.userDisplayName = userDisplayName;
		this.proxy = proxy;
		this.token = token;
	}

	public String getUserId()
	{
		return this.userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserDisplayName()
	{
		return this.userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName)
	{
		this.userDisplayName = userDisplayName;
	}

	public boolean isProxy()
	{
		return this.proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}

	public String getToken()
	{
		return this.token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.setProxy(false);
	}

	@Override
	public EditDestinationBean$AmazonCloudDriveBean clone()
	{
		return this.clone(new EditDestinationBean$AmazonCloudDriveBean());
	}

	@Override
	public EditDestinationBean$AmazonCloudDriveBean clone(CloudDestinationBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		// A target of any other subclass raises IllegalArgumentException. A null target has
		// already been turned into a fresh copy above.
		if(!(bean instanceof EditDestinationBean$AmazonCloudDriveBean))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveBean.clone] Incompatible type, AmazonCloudDriveBean object is required.");
		}

		return this.clone((EditDestinationBean$AmazonCloudDriveBean)bean);
	}

	public EditDestinationBean$AmazonCloudDriveBean clone(EditDestinationBean$AmazonCloudDriveBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		// Base fields are copied before the four own fields, and the target is filled in place and
		// returned.
		super.clone(bean);
		
		bean.setUserId(this.getUserId());
		bean.setUserDisplayName(this.getUserDisplayName());
		bean.setProxy(this.isProxy());
		bean.setToken(this.getToken());

		return bean;
	}
}
