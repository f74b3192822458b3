/*
 * Holds the form values for an Aliyun destination: a key pair, a proxy flag, location choices and
 * the chosen location, a bucket name and bucket choices, and a string map named bucketLocation.
 * Reset sets the proxy and show-bucket-list flags to false. Copying uses the same three clone
 * overloads as the sibling destination beans. The difference is that the location list is merged
 * with the target's own list, and the map is copied instead of shared.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$AliyunBean
	extends CloudDestinationBean
{
	private String accessKey;

	private String secretKey;

	private boolean proxy;

	private List<SelectOption> locationList;

	private String location;

	private String bucketName;

	private List<SelectOption> bucketList;

	private boolean showBucketList;
	
	private HashMap<String,String> bucketLocation;

	public EditDestinationBean$AliyunBean()
	{
		// A fresh bean gets its own empty location list, so a copy made through clone() merges the
		// source list with an empty one.
		this(false, "", "", false, new ArrayList<SelectOption>(), "", "");
	}

	public EditDestinationBean$AliyunBean(boolean cloudImmutable, String accessKey, String secretKey, boolean proxy, List<SelectOption> locationList, String location, String bucketName)
	{
		super(cloudImmutable);

		this.accessKey = accessKey;
		this.secretKey = secretKey;
		this.proxy = proxy;
		this.locationList = locationList;
		this.location = location;
		this.bucketName = bucketName;

		this.bucketList = new ArrayList<SelectOption>();
		this.showBucketList = false;
		// The bucket list and the bucketLocation map start empty here, and only the setters can
		// make them null.
		this.bucketLocation = new HashMap<>();
	}

	public String getAccessKey()
	{
		return this.accessKey;
	}

	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getSecretKey()
	{
		return this.secretKey;
	}

	public void setSecretKey(String secretKey)
	{
		this.secretKey = secretKey;
	}

	public boolean isProxy()
	{
		return this.proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}

	public List<SelectOption> getLocationList()
	{
		return this.locationList;
	}

	public void setLocationList(List<SelectOption> locationList)
	{
		this.locationList = locationList;
	}

	public String getLocation()
	{
		return this.location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public boolean isShowBucketList()
	{
		return this.showBucketList;
	}

	public void setShowBucketList(boolean showBucketList)
	{
		this.showBucketList = showBucketList;
	}

	public String getBucketName()
	{
		return this.bucketName;
	}

	public void setBucketName(String bucketName)
	{
		this.bucketName = bucketName;
	}

	public List<SelectOption> getBucketList()
	{
		return this.bucketList;
	}

	public void setBucketList(List<SelectOption> bucketList)
	{
		this.bucketList = bucketList;
	}
	
	public HashMap<String, String> getBucketLocation()
	{
		return this.bucketLocation;
	}

	public void setBucketLocation(HashMap<String, String> bucketLocation)
	{
		this.bucketLocation = bucketLocation;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only these two flags change, and the key, location and bucket fields keep their values.
		this.setProxy(false);
		this.setShowBucketList(false);
	}

	@Override
	public EditDestinationBean$AliyunBean clone()
	{
		return this.clone(new EditDestinationBean$AliyunBean());
	}

	@Override
	public EditDestinationBean$AliyunBean clone(CloudDestinationBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}
		
		// Any other subclass, even a sibling destination bean, is refused with
		// IllegalArgumentException.
		if(!(bean instanceof EditDestinationBean$AliyunBean))
		{
			throw new IllegalArgumentException("[AliyunBean.clone] Incompatible type, AliyunBean object is required.");
		}

		return this.clone((EditDestinationBean$AliyunBean)bean);
	}

	public EditDestinationBean$AliyunBean clone(EditDestinationBean$AliyunBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		super.clone(bean);
		
		bean.setAccessKey(this.getAccessKey());
		bean.setSecretKey(this.getSecretKey());
		bean.setProxy(this.isProxy());
		// Unlike the other fields, the target's current location list takes part here. The result
		// of CbsWebUtil.mergeSelectOptions on both lists replaces it.
		bean.setLocationList(CbsWebUtil.mergeSelectOptions(this.getLocationList(), bean.getLocationList()));
		bean.setLocation(this.getLocation());
		bean.setShowBucketList(this.isShowBucketList());
		bean.setBucketName(this.getBucketName());
		// The bucket list reference is shared with the source, not copied.
		bean.setBucketList(this.getBucketList());
		// HashMap.clone gives the target its own shallow copy, so later puts on one bean do not
		// show in the other. A null map stays null.
		bean.setBucketLocation(this.getBucketLocation() != null ? (HashMap<String,String>)this.getBucketLocation().clone() : null);
		
		return bean;
	}
}
