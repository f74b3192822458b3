/*
 * Form bean for a OneDrive destination, holding user id and display name, access token, proxy flag
 * and top directory. reset clears the proxy checkbox flag before a request fills the bean. The
 * clone overloads copy the five fields into another bean of this type after the base class handles
 * its part.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$OneDriveBean extends CloudDestinationBean
{
	private String userId;
	private String userDisplayName;
	private boolean proxy;
	private String token;
	private String topDir;

	public EditDestinationBean$OneDriveBean()
	{
		// Defaults: not immutable, empty strings and proxy off.
		this(false, "", "", false, "", "");
	}

	public EditDestinationBean$OneDriveBean(boolean cloudImmutable, String userId, String userDisplayName, boolean proxy, String token, String topDir)
	{
		super(cloudImmutable);
		this.userId = userId;
		this.userDisplayName = userDisplayName;
		this.proxy = proxy;
		this.token = token;
		this.topDir = topDir;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserDisplayName()
	{
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName)
	{
		this.userDisplayName = userDisplayName;
	}

	public boolean isProxy()
	{
		return proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getTopDir()
	{
		return topDir;
	}

	public void setTopDir(String topDir)
	{
		this.topDir = topDir;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before populating the bean; an unticked proxy checkbox sends nothing,
		// so it must start false.
		setProxy(false);
	}

	@Override
	public EditDestinationBean$OneDriveBean clone()
	{
		return clone(new EditDestinationBean$OneDriveBean());
	}

	@Override
	public EditDestinationBean$OneDriveBean clone(CloudDestinationBean action)
	{
		// A null target yields a copy into a fresh default bean.
		if (action == null)
		{
			return clone();
		}
		
		// Only another OneDrive bean is accepted; other subtypes raise IllegalArgumentException.
		if (!(action instanceof EditDestinationBean$OneDriveBean))
		{
			throw new IllegalArgumentException("[OneDriveBean.clone] Incompatible type, OneDriveBean object is required.");
		}

		return clone((EditDestinationBean$OneDriveBean) action);
		
	}
	
	public EditDestinationBean$OneDriveBean clone(EditDestinationBean$OneDriveBean action)
	{
		if (action == null)
		{
			return clone();
		}

		// The base class's clone gets the target before the fields below are written.
		super.clone(action);

		action.setUserId(this.getUserId());
		action.setUserDisplayName(this.getUserDisplayName());
		action.setProxy(this.isProxy());
		action.setToken(this.getToken());
		action.setTopDir(this.getTopDir());

		return action;
	}
}
