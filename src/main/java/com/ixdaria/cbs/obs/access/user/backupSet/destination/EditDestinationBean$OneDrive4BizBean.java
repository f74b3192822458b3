/*
 * Form bean for a OneDrive for Business destination, holding user id and display name, access
 * token, proxy flag, region and the region options. reset clears the proxy checkbox flag before a
 * request fills the bean. The clone overloads copy each field into another bean of this type and
 * merge the region options instead of replacing them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.OptionUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$OneDrive4BizBean extends CloudDestinationBean
{
	private String userId;
	private String userDisplayName;
	private boolean proxy;
	private String token;
	private String region;
	private List<SelectOption> regionList;

	public EditDestinationBean$OneDrive4BizBean()
	{
		// Defaults: not immutable, empty strings throughout and proxy off.
		this(false, "", "", false, "", "");
	}

	public EditDestinationBean$OneDrive4BizBean(boolean cloudImmutable, String userId, String userDisplayName, boolean proxy, String token, String region)
	{
		super(cloudImmutable);
		this.userId = userId;
		this.userDisplayName = userDisplayName;
		this.proxy = proxy;
		this.token = token;
		this.region = region;
		// The region options are not a constructor argument; each instance starts with its own
		// empty list.
		regionList = new ArrayList<SelectOption>();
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

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public List<SelectOption> getRegionList()
	{
		return regionList;
	}

	public void setRegionList(List<SelectOption> regionList)
	{
		this.regionList = regionList;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before populating the bean; an unticked proxy checkbox sends nothing,
		// so the flag must start false.
		setProxy(false);
	}

	@Override
	public EditDestinationBean$OneDrive4BizBean clone()
	{
		return clone(new EditDestinationBean$OneDrive4BizBean());
	}

	@Override
	public EditDestinationBean$OneDrive4BizBean clone(CloudDestinationBean action)
	{
		// A null target yields a copy into a fresh default bean.
		if (action == null)
		{
			return clone();
		}
		
		// Only another OneDrive for Business bean is accepted; other subtypes raise
		// IllegalArgumentException.
		if (!(action instanceof EditDestinationBean$OneDrive4BizBean))
		{
			throw new IllegalArgumentException("[OneDrive4BizBean.clone] Incompatible type, OneDrive4BizBean object is required.");
		}

		return clone((EditDestinationBean$OneDrive4BizBean) action);
		
	}
	
	public EditDestinationBean$OneDrive4BizBean clone(EditDestinationBean$OneDrive4BizBean action)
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
		action.setRegion(this.getRegion());
		// Region options are combined through OptionUtil with the target's existing list instead
		// of overwriting it.
		action.setRegionList(OptionUtil.mergeSelectOptions(getRegionList(), action.getRegionList()));

		return action;
	}
}
