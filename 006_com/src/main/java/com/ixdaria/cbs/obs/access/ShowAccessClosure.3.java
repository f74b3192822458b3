package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

final class ShowAccessClosure implements ITrigger<ShowAccess> {
   private void updatePolicy(Policy policy, HttpServletRequest request, EditPolicyBean bean) {
      // Any null argument makes the whole update do nothing, leaving the policy unchanged.
      if (policy != null && request != null && bean != null) {
         policy.setName(bean.getGeneral().getName());
         this.updateUserSettings(policy.getUserSettings(), request, bean.getUserSettings());
         this.applyGuiSettings(policy.getGuiSettings(), bean.getGuiSettings());
         // Defaults, preempted values and preempted backup sets all resolve against the same
         // submitted destination lists, so those lists must be ready before these calls.
         this.applyDestinationDefaults(policy.getDefaultValues(), request, bean.getDefaultValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
         this.applyPreemptedValues(policy.getPreemptedValues(), request, bean.getPreemptedValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
         this.mergeBackupSets(policy.getPreemptedBackupSetSettings(), request, bean.getPreemptedBSets().getEditBackupSetBeanList(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
         // This writes the destination options into the user settings as well as the backup set
         // settings, so it runs after updateUserSettings.
         this.applyBackupSetSettings(policy.getUserSettings(), policy.getBackupSetSettings(), request, bean.getBsetSettings());
         MobileBackupSettings mobileSettings = policy.getMobileSettings();
         this.applyMobileSettings(mobileSettings, request, bean.getMobileSettings());
         // Stores the mobile settings back after they are edited.
         policy.setMobileSettings(mobileSettings);
      }

   }

   /**
    * Always returns a new settings object; it is left at its defaults when the request or bean is
    * null.
    */
   private BackupSetSettings createBackupSetSettings(UserSettings userSettings, HttpServletRequest request, EditBSetSettingsBean bean) {
      BackupSetSettings settings = new BackupSetSettings();
      if (request != null && bean != null) {
         this.applyBackupSetSettings(userSettings, settings, request, bean);
      }

      return settings;
   }

   private void updateUserSettings(UserSettings settings, HttpServletRequest request, EditUserSettingsBean bean) {
      if (settings != null && request != null && bean != null) {
         this.applyQuotaSettings(settings.getQuotaSettings(), bean.getQuota());
         this.applyInvalidLoginSettings(settings.getLogonSettings(), bean.getInvalidLogin());
         this.applyPasswordSettings(settings.getPasswordSettings(), bean.getPassword());
         this.applyMaxBackupSetsSettings(settings.getMaximumBackupSetsSettings(), bean.getMaxBSet());
         this.applyEmailReportSettings(settings.getEmailReportSettings(), bean.getEmailRpt());
         this.applyEncryptionKeySettings(settings.getEncryptionKeySettings(), bean.getEncryptionKey());
         this.applyHostLimitSettings(settings.getHostLimitSettings(), bean.getHostLimit());
         this.applyAdvertisementSettings(settings.getAdvertisementSettings(), bean.getAdvertisement());
      }

   }

   private void applyQuotaSettings(QuotaSettings settings, EditUserSettingsBean.QuotaBean bean) {
      if (settings != null && bean != null) {
         // Quota is always switched on when a quota bean is submitted; the bean carries no enable
         // flag here.
         settings.setEnable(true);
         settings.setCompress(bean.isCompress());
         settings.setSharedQuotaEnable(bean.isSharedQuotaEnable());
         // the bean holds the quota in GB
         settings.setSharedQuota(bean.getQuota() * 1024L * 1024L * 1024L);
         settings.setMaxPercentage(bean.getPercentage());
      }

   }

   private void applyInvalidLoginSettings(LogonSettings settings, EditUserSettingsBean.InvalidLoginBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setNumOfInvalidLogin(bean.getLimit());
         settings.setInvalidLoginAttemptPeriod(bean.getPeriod());
         settings.setBlockType(LogonSettings.Type.getType(bean.getType()));
         settings.setBlockMinute(bean.getMin());
         settings.setBlockHour(bean.getHour());
      }

   }

   private void applyPasswordSettings(PasswordSettings settings, EditUserSettingsBean.PasswordBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         // -1 marks a password that never expires; any other option stores the submitted age.
         settings.setPasswordAge("NEVER_EXPIRE".equals(bean.getAgeOption()) ? -1 : bean.getAge());
         settings.setEnforcePasswordHistory(bean.isHistory());
         settings.setType(PasswordSettings.Type.getType(bean.getType()));
         settings.setRegex(bean.getRegex());
         settings.setNumber(bean.isIncludeNumbers());
         settings.setUppercase(bean.isIncludeUppercase());
         settings.setLowercase(bean.isIncludeLowercase());
         settings.setMinimumLengthEnabled(bean.isIncludeMinLength());
         settings.setMinimumLength(bean.getMinLength());
         settings.setSpecialCharacters(bean.isIncludeSpecChars());
      }

   }

   private void applyMaxBackupSetsSettings(MaximumBackupSetsSettings settings, EditUserSettingsBean.MaxBSetBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setMaximumBackupSetsPerUser(bean.getMaxNo());
      }

   }

   private void applyBackupDestinationSettings(BackupDestinationSettings settings, EditBSetSettingsBean.DestOptBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         // Both destination lists are rebuilt from the beans and replace the stored ones; neither
         // bean list may be null.
         settings.setSystemDestinationList(this.convertSystemDestinations(bean.getSystemDestinationList()));
         settings.setCustomDestinationList(this.convertCustomDestinations(bean.getEditCustomDestinationList()));
         settings.setApplicationName(bean.getApplicationName());
      }

   }

   private ArrayList<SystemDestination> convertSystemDestinations(ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> beans) {
      ArrayList destinations = new ArrayList();
      Iterator iterator = beans.iterator();

      while(iterator.hasNext()) {
         EditBSetSettingsBean.DestOptBean.SystemDestinationBean bean = (EditBSetSettingsBean.DestOptBean.SystemDestinationBean)iterator.next();
         destinations.add(this.toSystemDestination(bean));
      }

      return destinations;
   }

   private SystemDestination toSystemDestination(EditBSetSettingsBean.DestOptBean.SystemDestinationBean bean) {
      return new SystemDestination(bean.getDestinationId(), bean.isEnable(), bean.getQuota(), bean.isInstantRestoreEnabled());
   }

   private ArrayList<AbstractCustomDestination> convertCustomDestinations(ArrayList<EditCustomDestinationBean> beans) {
      ArrayList destinations = new ArrayList();
      Iterator iterator = beans.iterator();

      // beans with an unknown destination type are skipped
      while(iterator.hasNext()) {
         EditCustomDestinationBean bean = (EditCustomDestinationBean)iterator.next();
         AbstractCustomDestination destination = this.toCustomDestination(bean);
         if (destination != null) {
            destinations.add(destination);
         }
      }

      return destinations;
   }

   /**
    * Returns null for an unknown destination name, and callers must check for it. Types that need
    * credentials read a sub-bean that must be present for that type.
    */
   private AbstractCustomDestination toCustomDestination(EditCustomDestinationBean bean) {
      if (IConstant$Cloud.Local.name().equals(bean.getDestination())) {
         return new LocalDestination();
      } else if (IConstant$Cloud.S3.name().equals(bean.getDestination())) {
         return new AmazonS3Destination();
      } else if (IConstant$Cloud.Aliyun.name().equals(bean.getDestination())) {
         return new AliyunDestination();
      } else if (IConstant$Cloud.AWSCompatible.name().equals(bean.getDestination())) {
         return new AWSCompatibleDestination();
      } else if (IConstant$Cloud.GCS.name().equals(bean.getDestination())) {
         return new GoogleCloudStorageDestination();
      } else if (IConstant$Cloud.GDrive.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.GDriveBean gd = bean.getGd();
         return new GoogleDriveDestination(gd.getClientID(), gd.getClientSecret());
      } else if (IConstant$Cloud.CloudDrive.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.AmazonCloudDriveBean amazonCloudDrive = bean.getAmazonCloudDrive();
         return new AmazonCloudDriveDestination(amazonCloudDrive.getClientID(), amazonCloudDrive.getClientSecret(), amazonCloudDrive.getRedirectURI());
      } else if (IConstant$Cloud.Pooled.name().equals(bean.getDestination())) {
         return new PooledDestination();
      } else if (IConstant$Cloud.Azure.name().equals(bean.getDestination())) {
         return new WindowsAzureDestination();
      } else if (IConstant$Cloud.OneDrive.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.OneDriveBean oneDrive = bean.getOneDrive();
         return new OneDriveDestination(oneDrive.getClientID(), oneDrive.getClientSecret(), oneDrive.getRedirectURI());
      } else if (IConstant$Cloud.OneDrive4Biz.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.OneDrive4BizBean oneDrive4Biz = bean.getOneDrive4Biz();
         // Unlike the personal OneDrive type, this one takes no client secret.
         return new OneDrive4BizDestination(oneDrive4Biz.getClientID(), oneDrive4Biz.getRedirectURI());
      } else if (IConstant$Cloud.Rackspace.name().equals(bean.getDestination())) {
         return new RackspaceDestination();
      } else if (IConstant$Cloud.OpenStack.name().equals(bean.getDestination())) {
         return new OpenStackDestination();
      } else if (IConstant$Cloud.Dropbox.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.DropboxBean dropbox = bean.getDropbox();
         return new DropboxDestination(dropbox.getApplicationKey(), dropbox.getApplicationSecret());
      } else if (IConstant$Cloud.FTP.name().equals(bean.getDestination())) {
         return new FtpDestination();
      } else if (IConstant$Cloud.SFTP.name().equals(bean.getDestination())) {
         return new SftpDestination();
      } else if (IConstant$Cloud.OBS.name().equals(bean.getDestination())) {
         return new ObsDestination();
      } else if (IConstant$Cloud.CTYun.name().equals(bean.getDestination())) {
         return new CTYunDestination();
      } else {
         return null;
      }
   }

   private void applyEmailReportSettings(EmailReportSettings settings, EditUserSettingsBean.EmailRptBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setSendConsolidatedReport(bean.isSendConsolidatedReport());
         settings.setConsolidatedReportSendHour(bean.getConsolidatedReportSendHour());
         settings.setConsolidatedReportSendMin(bean.getConsolidatedReportSendMin());
         settings.setSendIndividualReport(bean.isSendIndividualReport());
         this.applyEmailContacts(bean.getEditContactBeanList(), settings);
         settings.setSendInactiveBSetReport(bean.isSendInactiveBSetReport());
         settings.setInactiveBSetReportSendDay(bean.getInactiveBSetReportSendDay());
      }

   }

   // Updates known contacts, adds new ones and removes those no longer in the submitted list.
   private void applyEmailContacts(ArrayList<EditContactBean> beans, EmailReportSettings settings) {
      // A null list leaves the stored contacts unchanged, which differs from an empty list.
      if (beans != null && settings != null) {
         // The old contact list is rebuilt from the stored settings before any change, so matching
         // runs against the state as it was on entry.
         ArrayList existingBeans = ShowAccess.getEditContactBeanList(settings.getContactList());
         Iterator iterator = beans.iterator();

         Contact contact;
         while(iterator.hasNext()) {
            EditContactBean bean = (EditContactBean)iterator.next();
            contact = new Contact(bean.getContactId(), bean.getName(), bean.getEmailBean().getEmail(), bean.getEmailBean().isEncrypt(), bean.getEmailBean().getCertificate(), bean.getAddress(), bean.getCompany(), bean.getWebsite(), bean.getPhone1(), bean.getPhone2());
            boolean found = false;
            Iterator existingIterator = existingBeans.iterator();

            while(existingIterator.hasNext()) {
               EditContactBean existing = (EditContactBean)existingIterator.next();
               // Contacts are matched by ID alone; a submitted bean with a null ID throws here
               // when compared against an old contact.
               if (existing.getContactId().equals(bean.getContactId())) {
                  found = true;
                  // Matched contacts are removed from the old-list copy, so whatever is left after
                  // the loop was dropped from the submission.
                  existingIterator.remove();
                  break;
               }
            }

            if (found) {
               Contact storedContact = null;

               // A submitted contact that matches the old list but is no longer stored is dropped
               // instead of re-added.
               try {
                  storedContact = settings.getContact(contact.getID());
               } catch (SettingRuntimeException.ElementNotFoundExpt e) {
               }

               if (storedContact == null) {
                  continue;
               }

               // Copies the submitted values onto the stored contact so it is updated in place
               // rather than replaced.
               contact.clone(storedContact);
            } else {
               // A submitted contact whose ID is not among the old contacts is added as new.
               settings.addContact(contact);
            }
         }

         // Every old contact not matched by a submitted ID is removed; an empty submitted list
         // therefore clears all stored contacts.
         iterator = existingBeans.iterator();

         while(iterator.hasNext()) {
            EditContactBean leftover = (EditContactBean)iterator.next();
            contact = null;

            try {
               contact = settings.getContact(leftover.getContactId());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }

            if (contact != null) {
               settings.removeContact(contact);
            }
         }

      }
   }

   private void applyEncryptionKeySettings(EncryptionKeySettings settings, EditUserSettingsBean.EncryptionKeyBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setUpload(bean.isUpload());
      }

   }

   private void applyMobileDefaultValueSettings(MobileDefaultValueSettings settings, EditMobileSettingsBean.DefaultValueBean bean) {
      if (settings != null && bean != null) {
         this.applyMobileDefaultSrcSettings(settings.getMobileDefaultSrcSettings(), bean.getSrc());
         this.applyMobileDefaultSchSettings(settings.getMobileDefaultSchSettings(), bean.getSch());
      }

   }

   private void applyMobileDefaultSrcSettings(MobileDefaultSrcSettings settings, EditMobileSettingsBean.DefaultSrcBean bean) {
      if (settings != null && bean != null) {
         settings.setEnabled(bean.isEnable());
         settings.setPreempted(bean.isReadOnly());
         settings.setBackupAudios(bean.isBackupAudio());
         settings.setBackupBookmarks(bean.isBackupBookmark());
         settings.setBackupContacts(bean.isBackupContact());
         settings.setBackupPhotos(bean.isBackupPhoto());
         settings.setBackupSms(bean.isBackupSms());
         settings.setBackupVideos(bean.isBackupVideo());
         settings.setBackupWhatsapp(bean.isBackupWhatsapp());
      }

   }

   private void applyMobileDefaultSchSettings(MobileDefaultSchSettings settings, EditMobileSettingsBean.DefaultScheduleBean bean) {
      if (settings != null && bean != null) {
         settings.setEnabled(bean.isEnable());
         settings.setPreempted(bean.isReadOnly());
         // Day indexes run from 0 for Sunday to 6 for Saturday.
         settings.setDay(0, bean.isSun());
         settings.setDay(1, bean.isMon());
         settings.setDay(2, bean.isTue());
         settings.setDay(3, bean.isWed());
         settings.setDay(4, bean.isThu());
         settings.setDay(5, bean.isFri());
         settings.setDay(6, bean.isSat());
         settings.setHour(bean.getHour());
         settings.setMinute(bean.getMinute());
      }

   }

   private void applyHostLimitSettings(HostLimitSettings settings, EditUserSettingsBean.HostLimitBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setMaxHost(bean.getMaxHost());
      }

   }

   private void applyAdvertisementSettings(AdvertisementSettings settings, EditUserSettingsBean.AdvertisementBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         ArrayList advertisements = new ArrayList();
         Iterator iterator = bean.getEditAdvertisementBeanList().iterator();

         while(iterator.hasNext()) {
            EditAdvertisementBean adBean = (EditAdvertisementBean)iterator.next();
            advertisements.add(new Advertisement(adBean.getAdID(), adBean.getName(), Integer.parseInt(adBean.getTime()), Advertisement.Type.getValue(adBean.getType()), adBean.getUrlProtocol() + "://" + adBean.getUrl(), adBean.getLanguage(), adBean.getPlatform(), adBean.getLastUploaded(), adBean.getSubstance()));
         }

         // The submitted list replaces the stored advertisements entirely.
         settings.setAdvertisementList(advertisements);
      }

   }

   /**
    * Every argument must be non-null; otherwise nothing is changed.
    */
   private void applyBackupSetSettings(UserSettings userSettings, BackupSetSettings settings, HttpServletRequest request, EditBSetSettingsBean bean) {
      if (userSettings != null && settings != null && request != null && bean != null) {
         this.applyBackupDestinationSettings(userSettings.getBackupDestinationSettings(), bean.getDestOpt());
         this.applyExcludeFileSettings(settings.getExcludeFileSettings(), bean.getExcludeFile());
         this.applyBackupSetTypeSettings(settings.getBackupSetTypeSettings(), bean.getBsetType());
      }

   }
}
