/*
 * Form bean for a cloud destination that holds an access key pair, a proxy flag, a bucket name
 * with an optional bucket picker list and its visibility flag, and a location, on top of the base
 * cloud-immutable flag. Fields change only through the setters. reset clears the two boolean flags
 * so that a boolean whose parameter is missing stays false. The clone overloads copy every field
 * into a target: the CloudDestinationBean overload checks the type and then hands off to the typed
 * overload, which copies the base state first.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$CTYunBean extends CloudDestinationBean {
	private String		accessKey, accessSecretKey;
	private boolean		proxy;
	private String		bucketName;
	private List<SelectOption> bucketList;
	private boolean		showBucketList;
	private String 		location;

	public EditDestinationBean$CTYunBean(){
		// Defaults are not cloud-immutable, empty strings and proxy off; the bucket list is set up
		// by the main constructor.
		this(false, "", "", false, "", "");
	}

	public EditDestinationBean$CTYunBean(boolean cloudImmutable,
									  String accessKey,
									  String accessSecretKey,
									  boolean proxy,
									  String bucketName,
									  String location) {
		super(cloudImmutable);
		this.accessKey = accessKey;
		this.accessSecretKey = accessSecretKey;
		this.proxy = proxy;
		this.bucketName = bucketName;
		// The bucket list is never a constructor argument, so every new bean starts with an empty,
		// hidden list; callers fill it through setBucketList and setShowBucketList.
		this.bucketList = new ArrayList<SelectOption>();
		this.showBucketList = false;
		this.location = location;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getAccessSecretKey() {
		return accessSecretKey;
	}

	public void setAccessSecretKey(String accessSecretKey) {
		this.accessSecretKey = accessSecretKey;
	}

	public boolean isProxy() {
		return proxy;
	}

	public void setProxy(boolean proxy) {
		this.proxy = proxy;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public List<SelectOption> getBucketList() {
		return bucketList;
	}

	public void setBucketList(List<SelectOption> bucketList) {
		this.bucketList = bucketList;
	}

	public boolean isShowBucketList() {
		return showBucketList;
	}

	public void setShowBucketList(boolean showBucketList) {
		this.showBucketList = showBucketList;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Clears only proxy and showBucketList; the keys, bucket name and location keep their values
	 * across a reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.setProxy(false);
		this.setShowBucketList(false);
	}

	/**
	 * Copies into a new default-constructed bean, so the result is a separate object with the same
	 * field values.
	 */
	@Override
	public EditDestinationBean$CTYunBean clone() {
		return this.clone(new EditDestinationBean$CTYunBean());
	}

	@Override
	public EditDestinationBean$CTYunBean clone(CloudDestinationBean o) {
		// A null target falls back to a fresh copy. A target of another CloudDestinationBean
		// subtype gets IllegalArgumentException, so it is never partly overwritten.
		if(o == null) {
			return this.clone();
		} else if(!(o instanceof EditDestinationBean$CTYunBean)) {
			throw new IllegalArgumentException("[CTYunBean.clone] " +
					"Incompatible type, CTYunBean object is required.");
		}

		return this.clone((EditDestinationBean$CTYunBean) o);
	}

	public EditDestinationBean$CTYunBean clone(EditDestinationBean$CTYunBean o) {
		if(o == null) {
			return this.clone();
		}

		// Base-class state is copied before the fields declared here.
		super.clone(o);
		o.setAccessKey(this.getAccessKey());
		o.setAccessSecretKey(this.getAccessSecretKey());
		o.setProxy(this.isProxy());
		o.setBucketName(this.getBucketName());
		// Only the list reference is handed over, so afterwards both beans hold the same list
		// object and a change to it shows in both.
		o.setBucketList(this.getBucketList());
		o.setShowBucketList(this.isShowBucketList());
		o.setLocation(this.getLocation());

		return o;
	}
}
