/*
 * Holds the state of a Google Workspace backup destination form: backup scope, app settings, auth
 * code, token, account email, proxy flag, verification status, two display flags and Google user
 * credentials. Getters and setters let the form framework fill and read it. getAppSettings
 * substitutes a scope-based default from TestGWS whenever nothing is stored. clone copies the
 * editable state into another instance, and reset clears the proxy checkbox before a submission is
 * bound.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestGWS;
import com.google.auth.oauth2.UserCredentials;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$GWSBean extends CloudDestinationBean {
   private AppSettings appSettings;
   private EditDestinationBean$GWSBean$BackupScope backupScope;
   private String authCode;
   private String token;
   private String email;
   private boolean proxy;
   private EditDestinationBean$GWSBean$VerifyStatus verifyStatus;
   private boolean hideBackupScope;
   private boolean adminOperationAllowed;
   private UserCredentials userCredentials;

   /**
    * Defaults: mutable, LOGIN_USER scope, no stored app settings so getAppSettings falls back,
    * empty auth code, token and email, no proxy, NOT_VERIFIED, backup scope shown and admin
    * operations allowed.
    */
   public EditDestinationBean$GWSBean() {
      this(false, EditDestinationBean$GWSBean$BackupScope.LOGIN_USER, null, "", "", "", false, EditDestinationBean$GWSBean$VerifyStatus.NOT_VERIFIED, false, true);
   }

   public EditDestinationBean$GWSBean(boolean immutable, EditDestinationBean$GWSBean$BackupScope backupScope, AppSettings appSettings, String authCode, String token, String email, boolean proxy, EditDestinationBean$GWSBean$VerifyStatus verifyStatus, boolean hideBackupScope, boolean adminOperationAllowed) {
      super(immutable);
      this.backupScope = backupScope;
      this.appSettings = appSettings;
      this.authCode = authCode;
      this.token = token;
      this.email = email;
      this.proxy = proxy;
      this.verifyStatus = verifyStatus;
      this.hideBackupScope = hideBackupScope;
      this.adminOperationAllowed = adminOperationAllowed;
   }

   // When storedOnly is set, the stored value is returned without falling back to the default settings.
   public AppSettings getAppSettings(boolean storedOnly) {
      return storedOnly ? this.appSettings : this.getAppSettings();
   }

   /**
    * The fallback is computed from the current backup scope on every call and never stored. So
    * appSettings stays null, and getAppSettings(true) keeps returning null, until setAppSettings
    * is called; changing the scope changes the default returned.
    */
   public AppSettings getAppSettings() {
      return this.appSettings == null ? TestGWS.getGWSAppValue(null, this.getBackupScope()) : this.appSettings;
   }

   public void setAppSettings(AppSettings appSettings) {
      this.appSettings = appSettings;
   }

   public EditDestinationBean$GWSBean$BackupScope getBackupScope() {
      return this.backupScope;
   }

   public void setBackupScope(EditDestinationBean$GWSBean$BackupScope backupScope) {
      this.backupScope = backupScope;
   }

   public String getAuthCode() {
      return this.authCode;
   }

   public void setAuthCode(String authCode) {
      this.authCode = authCode;
   }

   public String getToken() {
      return this.token;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public String getEmail() {
      return this.email;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public boolean isProxy() {
      return this.proxy;
   }

   public void setProxy(boolean proxy) {
      this.proxy = proxy;
   }

   public EditDestinationBean$GWSBean$VerifyStatus getVerifyStatus() {
      return this.verifyStatus;
   }

   public void setVerifyStatus(EditDestinationBean$GWSBean$VerifyStatus verifyStatus) {
      this.verifyStatus = verifyStatus;
   }

   public boolean isHideBackupScope() {
      return this.hideBackupScope;
   }

   public void setHideBackupScope(boolean hideBackupScope) {
      this.hideBackupScope = hideBackupScope;
   }

   public boolean isAdminOperationAllowed() {
      return this.adminOperationAllowed;
   }

   public void setAdminOperationAllowed(boolean adminOperationAllowed) {
      this.adminOperationAllowed = adminOperationAllowed;
   }

   public String getDomainScope() {
      // Joins every entry of WorkspaceScopeUtil.ALL_SCOPES with commas and no spaces, so two
      // scopes A and B yield "A,B".
      return StringUtils.join(WorkspaceScopeUtil.ALL_SCOPES, ","); // the domain-wide delegation scopes, as DomainWideDelegationPanel lists them
   }

   public UserCredentials getUserCredentials() {
      return this.userCredentials;
   }

   public void setUserCredentials(UserCredentials userCredentials) {
      this.userCredentials = userCredentials;
   }

   @Override
   public void reset(ActionMapping mapping, HttpServletRequest request) {
      // Struts calls reset before copying request parameters into the bean. An unticked checkbox
      // sends no parameter, so clearing proxy here makes it read false instead of keeping its
      // previous value.
      this.setProxy(false);
   }

   @Override
   public EditDestinationBean$GWSBean clone() {
      return this.clone(new EditDestinationBean$GWSBean());
   }

   /**
    * Copies this bean's state into the given bean and returns it. A null target makes the
    * no-argument clone build a new default bean and fill that; this cannot recurse further because
    * the new bean is non-null. App settings are copied through getAppSettings, so a bean with
    * nothing stored gives the copy the computed default as a stored value.
    */
   public EditDestinationBean$GWSBean clone(EditDestinationBean$GWSBean bean) {
      if (bean == null) {
         return this.clone();
      } else {
         super.clone(bean);
         bean.setAppSettings(this.getAppSettings());
         bean.setBackupScope(this.getBackupScope());
         bean.setToken(this.getToken());
         bean.setEmail(this.getEmail());
         bean.setProxy(this.isProxy());
         bean.setVerifyStatus(this.getVerifyStatus());
         bean.setHideBackupScope(this.isHideBackupScope());
         bean.setAdminOperationAllowed(this.isAdminOperationAllowed());
         return bean;
      }
   }
}
