/*
 * Form bean for a user's authentication settings: flags, a list of mobile authentication devices,
 * a ListMobileBean whose type decides isSystemUser, and an applied-scope bean. requiredForLogon
 * overrides enabled in both its getter and its setter, so enabled can never read false while
 * requiredForLogon is set. clone builds a fresh bean and copies the settings into it, cloning the
 * devices and the scope but sharing the ListMobileBean. reset clears the form-posted flags before
 * Struts fills them again.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AuthenticationSettingsBean extends ActionForm {
  private boolean enabled;
  
  private boolean requiredForLogon;
  
  private boolean deviceImpEnabled;
  
  private List<MobileAuthenticationDevice> mobileAuthenticationDeviceList;
  
  private boolean userView;
  
  private String userType;
  
  private ListMobileBean listMobileBean;
  
  private boolean update;
  
  private String repairedDeviceName;
  
  private String repairedDeviceId;
  
  private String repairedCustomerId;
  
  private AuthenticationSettingsBean$AppliedScopeBean appliedScope;
  
  private boolean enableRead;
  
  private boolean readOnly;
  
  public AuthenticationSettingsBean() {
    // The no-argument form uses the USER type.
    this(ListMobileBean.Type.USER);
  }
  
  public AuthenticationSettingsBean(ListMobileBean.Type type) {
    // Defaults: all flags off except enableRead, an empty device list, and a new scope bean.
    this(false, false, false, true, false, new ArrayList<MobileAuthenticationDevice>(), new ListMobileBean(type), new AuthenticationSettingsBean$AppliedScopeBean());
  }
  
  /**
   * Stores the arguments as given; userView, userType, update and the repaired-device fields keep
   * their defaults.
   */
  public AuthenticationSettingsBean(boolean enabled, boolean requiredForLogon, boolean deviceImpEnabled, boolean enableRead, boolean readOnly, List<MobileAuthenticationDevice> mobileAuthenticationDeviceList, ListMobileBean listMobileBean, AuthenticationSettingsBean$AppliedScopeBean appliedScopeBean) {
    this.enabled = enabled;
    this.requiredForLogon = requiredForLogon;
    this.deviceImpEnabled = deviceImpEnabled;
    this.mobileAuthenticationDeviceList = mobileAuthenticationDeviceList;
    this.listMobileBean = listMobileBean;
    this.appliedScope = appliedScopeBean;
    this.enableRead = enableRead;
    this.readOnly = readOnly;
  }
  
  public boolean isEnabled() {
    // True when either flag is set; for example, requiredForLogon true and enabled false still
    // reads true.
    return (isRequiredForLogon() || this.enabled);
  }
  
  public void setEnabled(boolean enabled) {
    // While requiredForLogon is set, false is ignored and true is stored, so clearing
    // requiredForLogon later leaves enabled true.
    if (isRequiredForLogon()) {
      this.enabled = true;
    } else {
      this.enabled = enabled;
    } 
  }
  
  public boolean isRequiredForLogon() {
    return this.requiredForLogon;
  }
  
  public void setRequiredForLogon(boolean requiredForLogon) {
    this.requiredForLogon = requiredForLogon;
  }
  
  public boolean isDeviceImpEnabled() {
    return this.deviceImpEnabled;
  }
  
  public void setDeviceImpEnabled(boolean deviceImpEnabled) {
    this.deviceImpEnabled = deviceImpEnabled;
  }
  
  public boolean isSystemUser() {
    return (this.listMobileBean != null && ListMobileBean.Type.SYS_USER == this.listMobileBean.getType());
  }
  
  public List<MobileAuthenticationDevice> getMobileAuthenticationDeviceList() {
    // Replaces a null list with an empty one, so callers never get null here.
    if (this.mobileAuthenticationDeviceList == null)
      setMobileAuthenticationDeviceList(new ArrayList<MobileAuthenticationDevice>()); 
    return this.mobileAuthenticationDeviceList;
  }
  
  public void setMobileAuthenticationDeviceList(List<MobileAuthenticationDevice> mobileAuthenticationDeviceList) {
    this.mobileAuthenticationDeviceList = mobileAuthenticationDeviceList;
  }
  
  public boolean isUserView() {
    return this.userView;
  }
  
  public void setUserView(boolean userView) {
    this.userView = userView;
  }
  
  public String getUserType() {
    return this.userType;
  }
  
  public void setUserType(String userType) {
    this.userType = userType;
  }
  
  public ListMobileBean getListMobileBean() {
    return this.listMobileBean;
  }
  
  public void setListMobileBean(ListMobileBean listMobileBean) {
    this.listMobileBean = listMobileBean;
  }
  
  public boolean isUpdate() {
    return this.update;
  }
  
  public void setUpdate(boolean update) {
    this.update = update;
  }
  
  public String getRepairedDeviceName() {
    return this.repairedDeviceName;
  }
  
  public void setRepairedDeviceName(String repairedDeviceName) {
    this.repairedDeviceName = repairedDeviceName;
  }
  
  public String getRepairedDeviceId() {
    return this.repairedDeviceId;
  }
  
  public void setRepairedDeviceId(String repairedDeviceId) {
    this.repairedDeviceId = repairedDeviceId;
  }
  
  public String getRepairedCustomerId() {
    return this.repairedCustomerId;
  }
  
  public void setRepairedCustomerId(String repairedCustomerId) {
    this.repairedCustomerId = repairedCustomerId;
  }
  
  public AuthenticationSettingsBean$AppliedScopeBean getAppliedScope() {
    return this.appliedScope;
  }
  
  public void setAppliedScope(AuthenticationSettingsBean$AppliedScopeBean appliedScope) {
    this.appliedScope = appliedScope;
  }
  
  public boolean isEnableRead() {
    return this.enableRead;
  }
  
  public void setEnableRead(boolean enableRead) {
    this.enableRead = enableRead;
  }
  
  public boolean isReadOnly() {
    return this.readOnly;
  }
  
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }
  
  @Override
  protected AuthenticationSettingsBean clone() {
    // Not Object.clone: a new USER-type bean is built and then filled from this one.
    return clone(new AuthenticationSettingsBean());
  }
  
  private AuthenticationSettingsBean clone(AuthenticationSettingsBean dest) {
    // dest's requiredForLogon is still false at this point, so dest takes the effective enabled
    // value, which is true whenever this bean is required.
    dest.setEnabled(isEnabled());
    // Fills dest's own list in place; that list is new and empty, so every device is copied with
    // device.clone().
    cloneMobileList(dest.getMobileAuthenticationDeviceList());
    dest.setRequiredForLogon(isRequiredForLogon());
    // The ListMobileBean is shared with the copy, while the scope is cloned and a null scope stays
    // null; userView, update and the repaired-device fields are not copied.
    dest.setListMobileBean(this.listMobileBean);
    dest.setUserType(getUserType());
    dest.setDeviceImpEnabled(isDeviceImpEnabled());
    dest.setAppliedScope((this.appliedScope != null) ? this.appliedScope.clone() : null);
    dest.setEnableRead(isEnableRead());
    dest.setReadOnly(isReadOnly());
    return dest;
  }
  
  private List<MobileAuthenticationDevice> cloneMobileList(List<MobileAuthenticationDevice> dest) {
    // A null source returns null and leaves dest as it was.
    if (this.mobileAuthenticationDeviceList == null)
      return null; 
    if (dest == null)
      dest = new ArrayList<MobileAuthenticationDevice>(this.mobileAuthenticationDeviceList.size()); 
    // Matches devices by ID so that an existing dest entry is reused as the target of clone. For
    // source [A, B] and dest [B', C'], B' is taken out and filled from B, A is cloned fresh, and
    // dest becomes [A copy, B'] while C' is dropped by clear.
    List<MobileAuthenticationDevice> tmpList = new ArrayList<MobileAuthenticationDevice>(this.mobileAuthenticationDeviceList.size());
    for (Iterator<MobileAuthenticationDevice> itr = this.mobileAuthenticationDeviceList.iterator(); itr.hasNext(); ) {
      MobileAuthenticationDevice device = itr.next();
      int idx = -1;
      for (int j = 0; j < dest.size(); j++) {
        if (device.getID().equals(dest.get(j).getID())) {
          idx = j;
          break;
        } 
      } 
      MobileAuthenticationDevice tmpDevice;
      if (idx == -1) {
        tmpDevice = device.clone();
      } else {
        tmpDevice = device.clone(dest.remove(idx));
      } 
      tmpList.add(tmpDevice);
    } 
    // The list is emptied and refilled rather than replaced, so the caller's list object stays the
    // same one; the order follows the source.
    dest.clear();
    dest.addAll(tmpList);
    return dest;
  }
  
  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    // Struts calls reset before filling the form from a request, so unticked checkboxes, which
    // send nothing, read false. setEnabled(false) still keeps true while requiredForLogon is set,
    // and requiredForLogon, enableRead and readOnly are not cleared.
    setEnabled(false);
    setUpdate(false);
    setDeviceImpEnabled(false);
    if (this.appliedScope != null)
      this.appliedScope.reset(mapping, request); 
  }
}
