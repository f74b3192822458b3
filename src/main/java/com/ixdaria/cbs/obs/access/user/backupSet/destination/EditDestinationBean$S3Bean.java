/*
 * Carries the form state for an S3-style destination. It holds a location, three access and secret
 * key pairs, a proxy flag, a storage class and a bucket name. It also holds option lists for
 * location, storage class and bucket, a flag for showing the bucket list, and a String-to-String
 * map named bucketLocation. The constructors differ only in how many values they accept. The
 * bucket list, its flag and the map are always created empty inside the constructor.
 * getStorageClass supplies a default when none is stored, reset clears checkbox-style flags after
 * the parent reset, and the clone overloads copy everything into a same-class target.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$S3Bean extends CloudDestinationBean {
  private String location;

  private String accessKey;

  private String secretKey;

  private String roAccessKey;

  private String roSecretKey;

  private String masterAccessKey;

  private String masterSecretKey;

  private boolean proxy;

  private String storageClass;

  private String bucketName;

  private List<SelectOption> locationList;

  private List<SelectOption> storageClassList;

  private boolean showBucketList;

  private List<SelectOption> bucketList;

  private HashMap<String, String> bucketLocation;

  /**
   * Same as the two-list constructor with two fresh empty option lists, so a default bean offers
   * no locations or storage classes until they are set.
   */
  public EditDestinationBean$S3Bean() {
    this(new ArrayList<SelectOption>(), new ArrayList<SelectOption>());
  }

  /**
   * Every string starts empty and proxy and cloudImmutable are false. Only the two option lists
   * come from the caller, and they are stored as the given objects.
   */
  public EditDestinationBean$S3Bean(List<SelectOption> locationList, List<SelectOption> storageClassList) {
    this(false, "", "", "", false, locationList, "", "", storageClassList, "", "", "", "");
  }

  /**
   * The parameters are not grouped by topic: storageClass and bucketName sit between the two
   * option lists, and the ro and master key pairs come last. Callers must follow this order
   * exactly, because every one of those values is a String and a swap still compiles.
   */
  public EditDestinationBean$S3Bean(
      boolean cloudImmutable,
      String location,
      String accessKey,
      String secretKey,
      boolean proxy,
      List<SelectOption> locationList,
      String storageClass,
      String bucketName,
      List<SelectOption> storageClassList,
      String roAccessKey,
      String roSecretKey,
      String masterAccessKey,
      String masterSecretKey) {
    super(cloudImmutable);
    this.location = location;
    this.accessKey = accessKey;
    this.secretKey = secretKey;
    this.proxy = proxy;
    this.locationList = locationList;
    this.storageClass = storageClass;
    this.bucketName = bucketName;
    this.storageClassList = storageClassList;
    // These three are not constructor parameters, so every new bean starts with no bucket choices,
    // the bucket list hidden and an empty bucketLocation map.
    this.showBucketList = false;
    this.bucketList = new ArrayList<SelectOption>();
    this.bucketLocation = new HashMap<String, String>();

    this.roAccessKey = roAccessKey;
    this.roSecretKey = roSecretKey;

    this.masterAccessKey = masterAccessKey;
    this.masterSecretKey = masterSecretKey;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getAccessKey() {
    return accessKey;
  }

  public void setAccessKey(String accessKey) {
    this.accessKey = accessKey;
  }

  public String getSecretKey() {
    return secretKey;
  }

  public void setSecretKey(String secretKey) {
    this.secretKey = secretKey;
  }

  public String getROAccessKey() {
    return roAccessKey;
  }

  public void setROAccessKey(String roAccessKey) {
    this.roAccessKey = roAccessKey;
  }

  public String getROSecretKey() {
    return roSecretKey;
  }

  public void setROSecretKey(String roSecretKey) {
    this.roSecretKey = roSecretKey;
  }

  public String getMasterAccessKey() {
    return masterAccessKey;
  }

  public void setMasterAccessKey(String masterAccessKey) {
    this.masterAccessKey = masterAccessKey;
  }

  public String getMasterSecretKey() {
    return masterSecretKey;
  }

  public void setMasterSecretKey(String masterSecretKey) {
    this.masterSecretKey = masterSecretKey;
  }

  public boolean isProxy() {
    return proxy;
  }

  public void setProxy(boolean proxy) {
    this.proxy = proxy;
  }

  public List<SelectOption> getLocationList() {
    return locationList;
  }

  public void setLocationList(List<SelectOption> locationList) {
    this.locationList = locationList;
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

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  /**
   * A null or empty stored value reads as S3StorageClass.STANDARD.name(), so readers of the bean
   * never see a blank class. Example: after setStorageClass("") this returns "STANDARD" while the
   * field itself still holds "".
   */
  public String getStorageClass() {
    if (storageClass == null || storageClass.length() == 0) {
      return S3StorageClass.STANDARD.name();
    } else {
      return storageClass;
    }
  }

  public void setStorageClass(String storageClass) {
    this.storageClass = storageClass;
  }

  public boolean isShowBucketList() {
    return showBucketList;
  }

  public void setShowBucketList(boolean showBucketList) {
    this.showBucketList = showBucketList;
  }

  public List<SelectOption> getBucketList() {
    return bucketList;
  }

  public void setBucketList(List<SelectOption> bucketList) {
    this.bucketList = bucketList;
  }

  public HashMap<String, String> getBucketLocation() {
    return bucketLocation;
  }

  public void setBucketLocation(HashMap<String, String> bucketLocation) {
    this.bucketLocation = bucketLocation;
  }

  /**
   * Runs the parent reset first, then sets proxy and showBucketList to false, since Struts fills
   * only submitted fields and an unticked checkbox submits nothing.
   */
  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    super.reset(mapping, request);
    setProxy(false);
    setShowBucketList(false);
  }

  @Override
  public EditDestinationBean$S3Bean clone() {
    return clone(new EditDestinationBean$S3Bean());
  }

  /**
   * A null target gives a fresh copy; a different CloudDestinationBean subclass is refused with
   * IllegalArgumentException.
   */
  @Override
  public EditDestinationBean$S3Bean clone(CloudDestinationBean target) {
    if (target == null) {
      return clone();
    } else if (target instanceof EditDestinationBean$S3Bean) {
      return clone((EditDestinationBean$S3Bean) target);
    } else {
      throw new IllegalArgumentException(
          "[S3Bean.clone] Incompatible type, S3Bean object is required.");
    }
  }

  /**
   * After the parent state, the strings and the flag are assigned directly. Each of the three
   * option lists is rebuilt with CbsWebUtil.mergeSelectOptions from this bean's list and the
   * target's current one.
   */
  public EditDestinationBean$S3Bean clone(EditDestinationBean$S3Bean target) {
    if (target == null) {
      return clone();
    }
    super.clone(target);
    target.setLocation(getLocation());
    target.setAccessKey(getAccessKey());
    target.setSecretKey(getSecretKey());
    target.setROSecretKey(getROSecretKey());
    target.setROAccessKey(getROAccessKey());
    target.setMasterSecretKey(getMasterSecretKey());
    target.setMasterAccessKey(getMasterAccessKey());
    target.setProxy(isProxy());
    target.setLocationList(CbsWebUtil.mergeSelectOptions(getLocationList(), target.getLocationList()));
    // Goes through the defaulting getter, so a blank class on this bean becomes the explicit value
    // "STANDARD" on the target.
    target.setStorageClass(getStorageClass());
    target.setBucketName(getBucketName());
    target.setStorageClassList(
        CbsWebUtil.mergeSelectOptions(getStorageClassList(), target.getStorageClassList()));
    target.setShowBucketList(isShowBucketList());
    target.setBucketList(CbsWebUtil.mergeSelectOptions(getBucketList(), target.getBucketList()));
    // HashMap.clone makes a new map with the same entries, so later puts on either bean's map
    // don't show in the other. The cast is needed because clone returns Object. This line reads
    // the field directly, so bucketLocation has to be non-null here.
    target.setBucketLocation((HashMap<String, String>) bucketLocation.clone());
    return target;
  }
}
