/*
 * Keeps the form state for a Rackspace destination: credentials, a proxy flag, a region choice
 * with its option list and name, a tenant ID, and a container picker. The picker is made of a
 * name, an option list and a visibility flag. The container list and its flag never come from
 * constructor arguments, so every instance starts with an empty list and the flag off until
 * setters change them. reset clears the two checkbox-style flags. The clone overloads copy all
 * fields into a same-class target after the parent state.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$RackspaceBean extends CloudDestinationBean {
  private String username;

  private String apiKey;

  private boolean proxy;

  private String region;

  private boolean showDetails;

  private List<SelectOption> regionList;

  private String regionName;

  private String tenantId;

  private String containerName;

  private List<SelectOption> containerList;

  private boolean showContainerList;

  /**
   * The default instance has a null region while the other strings are empty, both flags are false
   * and the region option list is new and empty.
   */
  public EditDestinationBean$RackspaceBean() {
    this(false, "", "", false, null, false, new ArrayList<SelectOption>(), "", "", "");
  }

  public EditDestinationBean$RackspaceBean(
      boolean cloudImmutable,
      String username,
      String apiKey,
      boolean proxy,
      String region,
      boolean showDetails,
      List<SelectOption> regionList,
      String regionName,
      String tenantId,
      String containerName) {
    super(cloudImmutable);
    this.username = username;
    this.apiKey = apiKey;
    this.proxy = proxy;
    this.region = region;
    this.showDetails = showDetails;
    this.regionList = regionList;
    this.regionName = regionName;
    this.tenantId = tenantId;
    this.containerName = containerName;

    // Set here rather than from parameters, so even the full constructor yields an empty container
    // list that has to be supplied later through setContainerList.
    containerList = new ArrayList<SelectOption>();
    showContainerList = false;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getApiKey() {
    return apiKey;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public boolean isProxy() {
    return proxy;
  }

  public void setProxy(boolean proxy) {
    this.proxy = proxy;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public boolean isShowDetails() {
    return showDetails;
  }

  public void setShowDetails(boolean showDetails) {
    this.showDetails = showDetails;
  }

  public List<SelectOption> getRegionList() {
    return regionList;
  }

  public void setRegionList(List<SelectOption> regionList) {
    this.regionList = regionList;
  }

  public String getRegionName() {
    return regionName;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  public String getTenantId() {
    return tenantId;
  }

  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  public String getContainerName() {
    return containerName;
  }

  public void setContainerName(String containerName) {
    this.containerName = containerName;
  }

  public List<SelectOption> getContainerList() {
    return containerList;
  }

  public void setContainerList(List<SelectOption> containerList) {
    this.containerList = containerList;
  }

  public boolean isShowContainerList() {
    return showContainerList;
  }

  public void setShowContainerList(boolean showContainerList) {
    this.showContainerList = showContainerList;
  }

  /**
   * Struts populates only submitted fields, and an unticked checkbox submits nothing. proxy and
   * showContainerList are therefore forced to false before the request values land. The rest of
   * the state is kept.
   */
  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    setProxy(false);
    setShowContainerList(false);
  }

  @Override
  public EditDestinationBean$RackspaceBean clone() {
    return clone(new EditDestinationBean$RackspaceBean());
  }

  /**
   * A null target leads to a fresh copy; any other CloudDestinationBean subclass is refused with
   * IllegalArgumentException.
   */
  @Override
  public EditDestinationBean$RackspaceBean clone(CloudDestinationBean target) {
    if (target == null) {
      return clone();
    } else if (target instanceof EditDestinationBean$RackspaceBean) {
      return clone((EditDestinationBean$RackspaceBean) target);
    } else {
      throw new IllegalArgumentException(
          "[RackspaceBean.clone] Incompatible type, RackspaceBean object is required.");
    }
  }

  /**
   * Region options go through CbsWebUtil.mergeSelectOptions with the target's current list. The
   * container list is handed over as the same object, so afterwards the clone and this bean share
   * one container list and a change made through either is seen by both. The other fields are
   * Strings and booleans, so their copies are independent.
   */
  public EditDestinationBean$RackspaceBean clone(EditDestinationBean$RackspaceBean target) {
    if (target == null) {
      return clone();
    }
    super.clone(target);
    target.setUsername(getUsername());
    target.setApiKey(getApiKey());
    target.setProxy(isProxy());
    target.setRegion(getRegion());
    target.setShowDetails(isShowDetails());
    target.setRegionList(CbsWebUtil.mergeSelectOptions(getRegionList(), target.getRegionList()));
    target.setRegionName(getRegionName());
    target.setTenantId(getTenantId());
    target.setContainerName(getContainerName());
    target.setContainerList(getContainerList());
    target.setShowContainerList(isShowContainerList());
    return target;
  }
}
