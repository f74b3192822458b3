/*
 * Form bean for a GCS destination. It holds an access key and secret, and a location type,
 * location and storage class, each with its own option list. It also holds a bucket name with a
 * bucket picker list and visibility flag, and a proxy flag. getStorageClass fills in a default,
 * and since clone reads through it, a copied bean never holds an empty storage class. Cloning
 * combines the three option lists with the target's own lists through
 * CbsWebUtil.mergeSelectOptions, while the bucket list is handed over directly.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.sharepoint.GcsStorageClass;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$GCSBean extends CloudDestinationBean {
	/**
	 * The access key and secret are plain strings; nothing here masks or checks them.
	 */
	private String		accessKey, secret;
	private String		locationType;
	private List<SelectOption> locationTypeList;
	private String		location;
	private List<SelectOption> locationList;
	private String 		storageClass;
	private List<SelectOption> storageClassList;

	private String		bucketName;
	private List<SelectOption> bucketList;
	private boolean		showBucketList;
	private boolean		proxy;

	public EditDestinationBean$GCSBean(){
		// The default constructor gives each option list its own new LinkedList, so default beans
		// share no list.
		this(false, "", "", "", new LinkedList<SelectOption>(), "", new LinkedList<SelectOption>(), "", new LinkedList<SelectOption>(), "", false);
	}

	public EditDestinationBean$GCSBean(boolean cloudImmutable,
									   String accessKey, String secret,
									   String locationType, List<SelectOption> locationTypeList,
									   String location, List<SelectOption> locationList,
									   String storageClass, List<SelectOption> storageClassList,
									   String bucketName,
									   boolean proxy) {
		super(cloudImmutable);
		this.accessKey = accessKey;
		this.secret = secret;
		this.locationType = locationType;
		this.locationTypeList = locationTypeList;
		this.location = location;
		this.locationList = locationList;
		this.storageClass = storageClass;
		this.storageClassList = storageClassList;
		this.bucketName = bucketName;
		// The bucket list is never taken from the constructor; it starts empty and hidden every
		// time.
		this.bucketList = new ArrayList<SelectOption>();
		this.showBucketList = false;
		this.proxy = proxy;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public List<SelectOption> getLocationTypeList() {
		return locationTypeList;
	}

	public void setLocationTypeList(List<SelectOption> locationTypeList) {
		this.locationTypeList = locationTypeList;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public List<SelectOption> getLocationList() {
		return locationList;
	}

	public void setLocationList(List<SelectOption> locationList) {
		this.locationList = locationList;
	}

	public String getStorageClass() {
		// null or "" falls back to the enum constant name, so an unset field reads as "STANDARD";
		// any other text is returned unchanged.
		return storageClass != null && storageClass.length() > 0 ? storageClass : GcsStorageClass.STANDARD.name();
	}

	public void setStorageClass(String storageClass) {
		this.storageClass = storageClass;
	}

	public List<SelectOption> getStorageClassList() {
		return storageClassList;
	}

	public void setStorageClassList(List<SelectOption> storageClassList) {
		this.storageClassList = storageClassList;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName){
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

	public boolean isProxy() {
		return proxy;
	}

	public void setProxy(boolean proxy) {
		this.proxy = proxy;
	}

	/**
	 * Runs the base reset first, then hides the bucket list and clears proxy; the selections and
	 * option lists are not reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// set bucket list to not show
		super.reset(mapping, request);
		this.setShowBucketList(false);
		this.setProxy(false);
	}

	/**
	 * Copies into a new default bean, whose empty option lists are then passed to the merge calls.
	 */
	@Override
	public EditDestinationBean$GCSBean clone() {
		return this.clone(new EditDestinationBean$GCSBean());
	}

	@Override
	public EditDestinationBean$GCSBean clone(CloudDestinationBean o) {
		// A null target yields a fresh copy; another bean type throws IllegalArgumentException.
		if(o == null) {
			return this.clone();
		} else if(!(o instanceof EditDestinationBean$GCSBean)) {
			throw new IllegalArgumentException("[GCSBean.clone] " +
					"Incompatible type, GCSBean object is required.");
		}

		return this.clone((EditDestinationBean$GCSBean) o);
	}

	public EditDestinationBean$GCSBean clone(EditDestinationBean$GCSBean o) {
		if(o == null) {
			return this.clone();
		}

		// Base state goes first, then the GCS fields.
		super.clone(o);
		o.setAccessKey(this.getAccessKey());
		o.setSecret(this.getSecret());
		o.setLocationType(this.getLocationType());
		// The target's list becomes the result of mergeSelectOptions called with this bean's list
		// and the target's current list, rather than a plain assignment.
		o.setLocationTypeList(CbsWebUtil.mergeSelectOptions(this.getLocationTypeList(), o.getLocationTypeList()));
		o.setLocation(this.getLocation());
		o.setLocationList(CbsWebUtil.mergeSelectOptions(this.getLocationList(), o.getLocationList()));
		// Reads through the defaulting getter, so a source with an empty storage class writes
		// "STANDARD" into the target.
		o.setStorageClass(this.getStorageClass());
		o.setStorageClassList(CbsWebUtil.mergeSelectOptions(this.getStorageClassList(), o.getStorageClassList()));
		// clone bucket list, bucket name
		o.setBucketName(this.getBucketName());
		// Unlike the three merged lists, the bucket list reference is assigned directly, so both
		// beans share one list object.
		o.setBucketList(this.getBucketList());
		o.setShowBucketList(this.isShowBucketList());
		o.setProxy(this.isProxy());

		return o;
	}
}
