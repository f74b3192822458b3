/*
 * Holds the form state for a network-share or local destination: share type name, top directory,
 * instant-restore flag, optional credentials, CIFS version, and the type and version option lists
 * the page offers. loadOptionList fills those lists either from the share types DbsManager allows
 * for a user and backup set or from a given list. getProtocol maps the stored type name back to
 * its enum. clone copies the state into another bean and merges the option lists, and reset clears
 * the credential checkbox before form binding.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareConstants$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$LocalBean extends CloudDestinationBean {
   private String type;
   private String topDir;
   private boolean requireCredential;
   private String username;
   private String password;
   private String version;
   private List<SelectOption> typeList;
   private List<SelectOption> versionList;
   private boolean instantRestoreEnabled;

   public EditDestinationBean$LocalBean() {
      // Defaults: mutable, type Local, empty directory, instant restore and credentials off, empty
      // username, password and version, and empty option lists until loadOptionList runs. The long
      // constructor takes instantRestoreEnabled before requireCredential.
      this(false, NetShareConstants$Type.Local.name(), "", false, false, "", "", "", new ArrayList(), new ArrayList());
   }

   public EditDestinationBean$LocalBean(boolean immutable, String type, String topDir, boolean instantRestoreEnabled, boolean requireCredential, String username, String password, String version, List<SelectOption> typeList, List<SelectOption> versionList) {
      super(immutable);
      this.type = type;
      this.topDir = topDir;
      this.instantRestoreEnabled = instantRestoreEnabled;
      this.requireCredential = requireCredential;
      this.username = username;
      this.password = password;
      this.version = version;
      this.typeList = typeList;
      this.versionList = versionList;
   }

   /**
    * Excluded from Jackson serialization. Any failure in the lookup, such as a null type or a name
    * matching no NetShareConstants$Type constant, yields null instead of an exception, so callers
    * must handle null.
    */
   @JsonIgnore
   public NetShareConstants$Protocol getProtocol() {
      try {
         return NetShareConstants$Type.valueOf(this.type).getProtocol();
      } catch (Throwable ex) {
         return null;
      }
   }

   public void loadOptionList(Locale locale, String userName, String backupSetId, NetShareConstants$BSetSettings settings) {
      this.loadOptionList(locale, DbsManager.getNetShareTypes(userName, backupSetId, settings));
   }

   /**
    * Both lists are rebuilt as new lists that replace the old ones; each entry shows the locale's
    * display name and uses the enum constant name as its value. A null types list lists every
    * type, while an empty one gives an empty type list. The CIFS version list always holds every
    * LinuxCIFSVersion constant, whatever types are passed.
    */
   public void loadOptionList(Locale locale, List<NetShareConstants$Type> types) {
      ArrayList typeOptions = new ArrayList();
      ArrayList versionOptions = new ArrayList();
      if (types == null) {
         // No restriction given: offer every type
         types = Arrays.stream(NetShareConstants$Type.values()).toList();
      }

      Iterator iterator = types.iterator();

      while(iterator.hasNext()) {
         NetShareConstants$Type netShareType = (NetShareConstants$Type)iterator.next();
         typeOptions.add(new SelectOption(netShareType.getDisplayName(locale), netShareType.name()));
      }

      iterator = Arrays.stream(NetShareConstants$LinuxCIFSVersion.values()).iterator();

      while(iterator.hasNext()) {
         NetShareConstants$LinuxCIFSVersion cifsVersion = (NetShareConstants$LinuxCIFSVersion)iterator.next();
         versionOptions.add(new SelectOption(cifsVersion.getDisplayName(locale), cifsVersion.name()));
      }

      this.typeList = typeOptions;
      this.versionList = versionOptions;
   }

   public List<SelectOption> getTypeList() {
      return this.typeList;
   }

   /**
    * Private, so outside code replaces the type list only through loadOptionList; clone can still
    * call it on the target because both are the same class.
    */
   private void setTypeList(List<SelectOption> typeList) {
      this.typeList = typeList;
   }

   public String getType() {
      return this.type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getTopDir() {
      return this.topDir;
   }

   public void setTopDir(String topDir) {
      this.topDir = topDir;
   }

   public boolean isInstantRestoreEnabled() {
      return this.instantRestoreEnabled;
   }

   public void setInstantRestoreEnabled(boolean instantRestoreEnabled) {
      this.instantRestoreEnabled = instantRestoreEnabled;
   }

   public boolean isRequireCredential() {
      return this.requireCredential;
   }

   public void setRequireCredential(boolean requireCredential) {
      this.requireCredential = requireCredential;
   }

   public String getUsername() {
      return this.username;
   }

   public void setUsername(String username) {
      this.username = username;
   }

   public String getPassword() {
      return this.password;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public List<SelectOption> getVersionList() {
      return this.versionList;
   }

   public void setVersionList(List<SelectOption> versionList) {
      this.versionList = versionList;
   }

   public String getVersion() {
      return this.version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   @Override
   public EditDestinationBean$LocalBean clone() {
      return this.clone(new EditDestinationBean$LocalBean());
   }

   /**
    * Overrides the base signature: null gets a fresh copy, a bean of another destination type
    * raises IllegalArgumentException, and a LocalBean goes to the typed overload.
    */
   @Override
   public EditDestinationBean$LocalBean clone(CloudDestinationBean bean) {
      if (bean == null) {
         return this.clone();
      } else if (!(bean instanceof EditDestinationBean$LocalBean)) {
         throw new IllegalArgumentException("[LocalBean.clone] Incompatible type, LocalBean object is required.");
      } else {
         return this.clone((EditDestinationBean$LocalBean)bean);
      }
   }

   /**
    * Scalar fields, the password included, overwrite the target's values. Each option list is
    * instead combined from this bean's list and the target's existing one through
    * CbsWebUtil.mergeSelectOptions. A null target falls back to a new default bean.
    */
   public EditDestinationBean$LocalBean clone(EditDestinationBean$LocalBean bean) {
      if (bean == null) {
         return this.clone();
      } else {
         super.clone(bean);
         bean.setType(this.getType());
         bean.setTopDir(this.getTopDir());
         bean.setInstantRestoreEnabled(this.isInstantRestoreEnabled());
         bean.setRequireCredential(this.isRequireCredential());
         bean.setUsername(this.getUsername());
         bean.setPassword(this.getPassword());
         bean.setVersion(this.getVersion());
         bean.setTypeList(CbsWebUtil.mergeSelectOptions(this.getTypeList(), bean.getTypeList()));
         bean.setVersionList(CbsWebUtil.mergeSelectOptions(this.getVersionList(), bean.getVersionList()));
         return bean;
      }
   }

   @Override
   public void reset(ActionMapping mapping, HttpServletRequest request) {
      // Clears requireCredential before Struts binds request parameters, so an unticked credential
      // checkbox reads false.
      this.setRequireCredential(false);
   }
}
