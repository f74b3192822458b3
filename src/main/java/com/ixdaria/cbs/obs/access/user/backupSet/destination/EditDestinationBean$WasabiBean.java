/*
 * Keeps form state for a Wasabi destination: a key pair, SSL and proxy flags, and a location with
 * its option list. It also keeps a bucket name with a bucket option list, a show flag and a
 * String-to-String bucketLocation map. The bucket list, its flag and the map are always created
 * empty in the constructor rather than taken as arguments. reset clears all three flags after the
 * parent reset. The clone overloads copy state into a same-class target, merging the location
 * options but handing over the bucket list by reference.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$WasabiBean extends CloudDestinationBean {
  private String accessKey;

  private String secretKey;

  private boolean ssl;

  private boolean proxy;

  private List<SelectOption> locationList;

  private String location;

  private String bucketName;

  private List<SelectOption> bucketList;

  private boolean showBucketList;

  private HashMap<String, String> bucketLocation;

  /**
   * The default bean has empty strings, both flags false and a new empty location list.
   */
  public EditDestinationBean$WasabiBean() {
    this(false, "", "", false, false, new ArrayList<SelectOption>(), "", "");
  }

  public EditDestinationBean$WasabiBean(
      boolean cloudImmutable,
      String accessKey,
      String secretKey,
      boolean ssl,
      boolean proxy,
      List<SelectOption> locationList,
      String location,
      String bucketName) {
    super(cloudImmutable);
    this.accessKey = accessKey;
    this.secretKey = secretKey;
    this.ssl = ssl;
    this.proxy = proxy;
    this.locationList = locationList;
    this.location = location;
    this.bucketName = bucketName;
    // Not constructor parameters, so every new bean begins with no buckets to pick, the list
    // hidden and an empty map.
    this.bucketList = new ArrayList<SelectOption>();
    this.showBucketList = false;
    this.bucketLocation = new HashMap<String, String>();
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

  public boolean isSsl() {
    return ssl;
  }

  public void setSsl(boolean ssl) {
    this.ssl = ssl;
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

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public boolean isShowBucketList() {
    return showBucketList;
  }

  public void setShowBucketList(boolean showBucketList) {
    this.showBucketList = showBucketList;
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

  public HashMap<String, String> getBucketLocation() {
    return bucketLocation;
  }

  public void setBucketLocation(HashMap<String, String> bucketLocation) {
    this.bucketLocation = bucketLocation;
  }

  /**
   * The parent reset runs first. Then ssl, proxy and showBucketList become false, because Struts
   * sets only submitted fields and unticked checkboxes are not submitted.
   */
  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    super.reset(mapping, request);
    setSsl(false);
    setProxy(false);
    setShowBucketList(false);
  }

  @Override
  public EditDestinationBean$WasabiBean clone() {
    return clone(new EditDestinationBean$WasabiBean());
  }

  /**
   * A null target yields a fresh copy; a target of another subclass gets IllegalArgumentException.
   */
  @Override
  public EditDestinationBean$WasabiBean clone(CloudDestinationBean target) {
    if (target == null) {
      return clone();
    } else if (target instanceof EditDestinationBean$WasabiBean) {
      return clone((EditDestinationBean$WasabiBean) target);
    } else {
      throw new IllegalArgumentException(
          "[WasabiBean.clone] Incompatible type, WasabiBean object is required.");
    }
  }

  /**
   * After super.clone, the strings and flags are assigned directly. locationList is rebuilt with
   * CbsWebUtil.mergeSelectOptions from this bean's list and the target's current one.
   */
  public EditDestinationBean$WasabiBean clone(EditDestinationBean$WasabiBean target) {
    if (target == null) {
      return clone();
    }
    super.clone(target);
    target.setAccessKey(getAccessKey());
    target.setSecretKey(getSecretKey());
    target.setSsl(isSsl());
    target.setProxy(isProxy());
    target.setLocationList(CbsWebUtil.mergeSelectOptions(getLocationList(), target.getLocationList()));
    target.setLocation(getLocation());
    target.setShowBucketList(isShowBucketList());
    target.setBucketName(getBucketName());
    // Passes the same list object, so afterwards the target and this bean share one bucket list
    // and a change through either is seen by both.
    target.setBucketList(getBucketList());
    // The map is copied with HashMap.clone, so entries added later on one bean don't reach the
    // other. A null map stays null on the target instead of failing.
    target.setBucketLocation(
        getBucketLocation() != null ? (HashMap<String, String>) getBucketLocation().clone() : null);
    return target;
  }
}
