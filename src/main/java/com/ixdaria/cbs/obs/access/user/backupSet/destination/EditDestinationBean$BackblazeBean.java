/*
 * Holds the form values for a Backblaze destination: a key id, an application key, a proxy flag, a
 * bucket name, bucket choices and whether to show them. Reset calls the base reset, then sets the
 * proxy and show flags to false. Copying runs through three clone overloads. The no-argument one
 * builds an empty bean, and the base-typed one checks that the target is of this class. The typed
 * one copies the base fields and then its own fields into the target and returns it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$BackblazeBean
	extends CloudDestinationBean
{
	private String keyId;

	private String applicationKey;

	private boolean proxy;

	private String bucketName;

	private List<SelectOption> bucketList;

	private boolean showBucketList;

	public EditDestinationBean$BackblazeBean()
	{
		this(false, "", "", false, "");
	}

	public EditDestinationBean$BackblazeBean(boolean cloudImmutable, String keyId, String applicationKey, boolean proxy, String bucketName)
	{
		super(cloudImmutable);

		this.keyId = keyId;
		this.applicationKey = applicationKey;
		this.proxy = proxy;
		this.bucketName = bucketName;

		// Bucket choices are not a constructor parameter, so each bean starts with an empty list
		// and the show flag false.
		this.bucketList = new ArrayList<SelectOption>();
		this.showBucketList = false;
	}

	public String getKeyId()
	{
		return this.keyId;
	}

	public void setKeyId(String keyId)
	{
		this.keyId = keyId;
	}

	public String getApplicationKey()
	{
		return this.applicationKey;
	}

	public void setApplicationKey(String applicationKey)
	{
		this.applicationKey = applicationKey;
	}

	public boolean isProxy()
	{
		return this.proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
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

	public boolean isShowBucketList()
	{
		return this.showBucketList;
	}

	public void setShowBucketList(boolean showBucketList)
	{
		this.showBucketList = showBucketList;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);

		this.setProxy(false);
		this.setShowBucketList(false);
	}

	@Override
	public EditDestinationBean$BackblazeBean clone()
	{
		// Resolves to the typed overload, because the new bean's static type is this class.
		return this.clone(new EditDestinationBean$BackblazeBean());
	}

	@Override
	public EditDestinationBean$BackblazeBean clone(CloudDestinationBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		// Refuses any other subclass with IllegalArgumentException, so a bean of another class is
		// never partly filled.
		if(!(bean instanceof EditDestinationBean$BackblazeBean))
		{
			throw new IllegalArgumentException("[BackblazeBean.clone] Incompatible type, BackblazeBean object is required.");
		}

		return this.clone((EditDestinationBean$BackblazeBean)bean);
	}

	public EditDestinationBean$BackblazeBean clone(EditDestinationBean$BackblazeBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		super.clone(bean);
		
		bean.setKeyId(this.getKeyId());
		bean.setApplicationKey(this.getApplicationKey());
		bean.setProxy(this.isProxy());
		bean.setBucketName(this.getBucketName());

		// The list reference is handed over, so both beans share the same bucket list.
		bean.setBucketList(this.getBucketList());
		bean.setShowBucketList(this.isShowBucketList());

		return bean;
	}
}
