/*
 * Validates and saves one system user from the configuration screens, working on the user list
 * that the session's IndexBean holds under "ShowConfigurationIndexBean". execute lowercases the
 * hostname, runs the reseller hostname and certificate checks and the signing-password check, and
 * rejects duplicate names or unmatched passwords before it writes anything. It then updates the
 * entry with the same id, or adds a copy of the form when no entry has that id. For an update,
 * uploaded branding files pass down a chain of copy methods that ends in copyCustomFile, which
 * checks each file against its FileType and stores it Base64 encoded. Any exception is logged,
 * shown as the IndexBean's error message and sent to the triggerCancel forward, while success goes
 * to triggerOK.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificate;
import com.ixdaria.cbs.system.config.EditConfigBean$WebServerBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean$CustomFileBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Stateless trigger for EditSysUser: it has no fields, so each call works only on the form, the
 * request and the IndexBean found in the session.
 */
final class EditSysUserClosure3 implements ITrigger<EditSysUser>
{
   /**
    * Casts the form to EditSysUserBean and treats the EditConfigBean's user collection as both the
    * lookup for duplicate checks and the target of the update or insert. Every check throws an
    * Exception whose message comes from MessageBundle, so the single catch below decides between
    * the triggerOK and triggerCancel forwards.
    */
   @Override
   public ActionForward execute(StrutsAction src, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      EditSysUserBean content = (EditSysUserBean) form;
      IndexBean iBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
      
      try
      {
         // Set only when an entry with the same id as the form is found; if it stays false the
         // form is treated as a new user.
         boolean bFound = false;
         
         // The hostname is replaced before the reseller checks run, so the duplicate and
         // certificate comparisons and the value kept on the user all see the same lowercased
         // result of beforeColon.
         content.getGeneral().setHostname(CbsFileUtil.beforeColon(content.getGeneral().getHostname()).toLowerCase());
         
         // All of these checks run before the loop that changes the list, so a failure here leaves
         // every stored entry as it was.
         checkResellerRules(request, content.getGeneral(), iBean);
         
         checkCertPasswordDefined(content.getBrandingObc().getDigitalSignature(), request);
         
         // Any entry with a different id but the same name rejects the form; String.equals makes
         // this case sensitive, so "Admin" and "admin" both pass.
         for(EditSysUserBean other : (Collection<EditSysUserBean>) iBean.getEditConfigBean().getSysUsersCol())
         {
            if (other.getGeneral().getId() != content.getGeneral().getId() && other.getGeneral().getName().equals(content.getGeneral().getName()))
            {
               throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.DuplicatedName"));
            }
         }
         
         // Walks the list until it reaches the entry with the form's id, which it updates before
         // leaving the loop; entries with other ids are only checked and skipped.
         for(EditSysUserBean bean : (Collection<EditSysUserBean>) iBean.getEditConfigBean().getSysUsersCol())
         {
            if (bean.getGeneral().getId() != content.getGeneral().getId())
            {
               if (bean.getGeneral().getName().equals(content.getGeneral().getName()))
               {
                  throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.DuplicatedName"));
               }
               else if (!"".equals(content.getGeneral().getRetypePassword()) && !content.getGeneral().getPassword().equals(content.getGeneral().getRetypePassword()))
               {
                  throw new Exception(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch"));
               }
               
               continue;
            }
            
            bFound = true;
            
            // The password goes through encodePassword only when a retype was given or the value
            // differs from the stored one. With an empty retype and an unchanged password, the
            // stored value is kept without being encoded a second time.
            if (!"".equals(content.getGeneral().getRetypePassword()) || !bean.getGeneral().getPassword().equals(content.getGeneral().getPassword()))
            {
               // A changed password with an empty retype also reaches this check and fails unless
               // the new password is itself empty, so a new non-empty password needs a matching
               // retype.
               if (!content.getGeneral().getPassword().equals(content.getGeneral().getRetypePassword()))
               {
                  throw new Exception(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch"));
               }
               
               content.getGeneral().setPassword(StringUtil.encodePassword(content.getGeneral().getPassword()));
            }
            
            content.clone(bean);
            
            // Marks the stored entry as changed for whatever later reads the list.
            bean.setUpdate(true);
            
            // Runs after clone(bean) and setUpdate(true), so a rejected upload from the file
            // checks reaches the catch below after those calls have already been made on the
            // entry.
            copySysUserBranding(request, content, bean);
            
            break;
         }
         
         // No entry had the form's id, so the form becomes a new entry; its uploaded branding
         // files are not passed through copySysUserBranding on this path.
         if (!bFound)
         {
            addNewUser(content, iBean);
         }

         // Cleared only after a successful save; the catch path returns before reaching this line.
         iBean.setLoadValues(false);
      }
      catch(Exception e)
      {
         // Logged with type SystemConfigError, together with the exception, before the user sees
         // the message.
         CbsServer.removeBuiltinLanguages().log("[EditSysUser.TRIGGER_OK.execute] ", e, SystemLog.Type.SystemConfigError);
         
         iBean.setResetErrorMessage(false);
         // The exception message, already localised by MessageBundle for the checks in this class,
         // becomes the text shown on the configuration screen.
         iBean.setErrorMessage(e.getMessage());
         
         return EditSysUser.instance.getActionForward(mapping, "triggerCancel", request, response);
      }
      
      return EditSysUser.instance.getActionForward(mapping, "triggerOK", request, response);
   }

   /**
    * Encodes the password unconditionally, since a new user has no stored value to compare with,
    * and sets mode "edit" before clone() so the copy added to the list is made after that change.
    * The form bean itself is not added, only the result of its clone().
    */
   private void addNewUser(EditSysUserBean content, IndexBean iBean)
   {
      content.getGeneral().setPassword(StringUtil.encodePassword(content.getGeneral().getPassword()));
      content.setMode("edit");
      
      iBean.getEditConfigBean().getSysUsersCol().add(content.clone());
   }

   /**
    * Only users whose type equals the name of Admin$Type.RESELLER are checked; the duplicate
    * hostname check runs before the certificate check, so a duplicate is reported first.
    */
   private void checkResellerRules(HttpServletRequest request, EditGeneralBean general, IndexBean iBean) throws Exception
   {
      if (!Admin$Type.RESELLER.name().equals(general.getType()))
      {
         return;
      }
      
      checkDuplicateHostname(request, general, iBean);
      
      checkHostnameMatchesCertificate(request, general, iBean);
   }

   /**
    * Compares the hostname with every other reseller, ignoring case, and throws DupHostname on a
    * match. It skips the user itself, non-resellers, and resellers that have a non-empty owner
    * equal either to this user's owner or to this user's owner value read as an id. For example, a
    * reseller with id 42 and a non-empty owner is skipped when this user's owner is "42".
    */
   private void checkDuplicateHostname(HttpServletRequest request, EditGeneralBean general, IndexBean iBean) throws Exception
   {
      String hostname = general.getHostname();
      
      for(EditSysUserBean bean : (ArrayList<EditSysUserBean>) iBean.getEditConfigBean().getSysUsersCol())
      {
         if (bean.getGeneral().getId() == general.getId() || !Admin$Type.RESELLER.name().equals(bean.getGeneral().getType()))
         {
            continue;
         }
         // resellers that share the same owner may share a hostname
         else if (
            bean.getGeneral().getOwner().length() != 0
            &&
            (
               bean.getGeneral().getOwner().equals(general.getOwner())
               ||
               Long.toString(bean.getGeneral().getId()).equals(general.getOwner())
            )
         )
         {
            // A reseller with an empty owner never takes this branch, so its hostname is always
            // compared.
            continue;
         }
         else if (bean.getGeneral().getHostname().equalsIgnoreCase(hostname))
         {
            throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.DupHostname"));
         }
      }
   }

   /**
    * Applies only to resellers whose owner is the empty string. It exits quietly when the
    * connector has no web server bean, the web server has no certificate id, the id names no
    * certificate, or the common name is "Not Secure"; otherwise the hostname must fit the
    * certificate's common name.
    */
   private void checkHostnameMatchesCertificate(HttpServletRequest request, EditGeneralBean general, IndexBean iBean) throws Exception
   {
      if (general == null || !"".equals(general.getOwner()))
      {
         return;
      }
      
      String                        connector     = general.getConnector();
      EditConfigBean                config        = iBean.getEditConfigBean();
      EditConfigBean$WebServerBean  webServerBean = config.getWebServerBean(connector);
      
      if (webServerBean == null)
      {
         return;
      }
      
      String      certId = webServerBean.getSslCertificateId();
      
      if (certId == null || "".equals(certId))
      {
         return;
      }
      
      EditConfigBean$SslCertificate    sslCert = config.getSslCertificate(certId);
      
      if (sslCert == null)
      {
         return;
      }
      
      String      commonName = sslCert.getCommonName();
      
      if ("Not Secure".equals(commonName))
      {
         return;
      }
      
      String      hostname = general.getHostname();
      
      // A wildcard name is matched by comparing everything from the hostname's first dot with
      // everything after the star. For "*.example.com", "backup.example.com" gives ".example.com"
      // on both sides and passes, while "a.b.example.com" gives ".b.example.com" and fails, so the
      // star covers one label only.
      if (commonName.startsWith("*"))
      {
         // A hostname with no dot (index -1) or one that starts with a dot (index 0) can never fit
         // a wildcard name and is rejected.
         if (hostname.indexOf(".") <= 0)
         {
            throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.MismatchHostname"));
         }
         else if (!hostname.substring(hostname.indexOf(".")).equalsIgnoreCase(commonName.substring(commonName.indexOf("*") + 1)))
         {
            throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.MismatchHostname"));
         }
      }
      else
      {
         // A name without a wildcard has to match the hostname exactly, ignoring case.
         if (!hostname.equalsIgnoreCase(commonName))
         {
            throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.MismatchHostname"));
         }
      }
   }

   /**
    * Unless the signing password option is "new", a password must already be present on the
    * digital signature bean; a missing bean or request skips the check.
    */
   private void checkCertPasswordDefined(EditDigitalSignatureBean aDigitalSignatureBean, HttpServletRequest request) throws Exception
   {
      if (aDigitalSignatureBean == null || request == null || "new".equals(aDigitalSignatureBean.getPasswordOption()))
      {
         return;
      }
      
      if (aDigitalSignatureBean.getPassword() == null || "".equals(aDigitalSignatureBean.getPassword()))
      {
         throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.NoCertPwdDefinedBefore"));
      }
   }

   /**
    * The form bean is src and the stored entry is aSrcReferrer; uploads are read from the form and
    * written into the stored entry. Any null argument skips the copy silently.
    */
   private void copySysUserBranding(HttpServletRequest aRequest, EditSysUserBean src, EditSysUserBean aSrcReferrer)
   {
      if (aRequest == null || src == null || aSrcReferrer == null)
      {
         return;
      }
      
      copyBrandingCbs(aRequest, src.getBrandingCbs(), aSrcReferrer.getBrandingCbs());
      
      copyBrandingObc(aRequest, src.getBrandingObc(), aSrcReferrer.getBrandingObc());
   }

   /**
    * Walks the server-side branding groups in turn; an exception from one group stops the groups
    * after it.
    */
   private void copyBrandingCbs(HttpServletRequest aRequest, EditBrandingCBSBean aSrc, EditBrandingCBSBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      copyUserInterface(aRequest, aSrc.getUserInterface(), aSrcReferrer.getUserInterface());
      
      copyReportSettings(aRequest, aSrc.getReportSettings(), aSrcReferrer.getReportSettings());
      
      copyHelpSettings(aRequest, aSrc.getHelpSettings(), aSrcReferrer.getHelpSettings());
      
      copyCustomFiles(aRequest, aSrc.getCustomFiles(), aSrcReferrer.getCustomFiles());
   }

   /**
    * Copies the six server UI uploads, four logos of the product variants, the report logo and the
    * CSS. Each FileType constant decides which extension and dimension checks apply.
    */
   private void copyUserInterface(HttpServletRequest aRequest, EditUserInterfaceBean aSrc, EditUserInterfaceBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      EditAbstractCustomFilesBean$CustomFileBean      customFileBean = null;
      
      customFileBean = aSrc.getUiLogo();
      copyCustomFile(FileType.CBS_UI_LOGO, aRequest, customFileBean, aSrcReferrer.getUiLogo());
      
      customFileBean = aSrc.getReportLogo();
      copyCustomFile(FileType.CBS_REPORT_LOGO, aRequest, customFileBean, aSrcReferrer.getReportLogo());
      
      customFileBean = aSrc.getCbsLogo();
      copyCustomFile(FileType.CBS_CBS_LOGO, aRequest, customFileBean, aSrcReferrer.getCbsLogo());
      
      customFileBean = aSrc.getObmLogo();
      copyCustomFile(FileType.CBS_OBM_LOGO, aRequest, customFileBean, aSrcReferrer.getObmLogo());
      
      customFileBean = aSrc.getAcbLogo();
      copyCustomFile(FileType.CBS_ACB_LOGO, aRequest, customFileBean, aSrcReferrer.getAcbLogo());
      
      customFileBean = aSrc.getCbsCss();
      copyCustomFile(FileType.CBS_CSS, aRequest, customFileBean, aSrcReferrer.getCbsCss());
   }

   /**
    * Copies the sixteen HTML templates for alerts, reminders and reports; these go through the
    * same checks as the images, with the FileType deciding whether any apply.
    */
   private void copyReportSettings(HttpServletRequest aRequest, EditReportSettingsBean aSrc, EditReportSettingsBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      EditAbstractCustomFilesBean$CustomFileBean      customFileBean = null;
      
      customFileBean = aSrc.getAdAuthFailureHtml();
      copyCustomFile(FileType.AD_AUTHENTICATION_FAILURE_HTML, aRequest, customFileBean, aSrcReferrer.getAdAuthFailureHtml());
      
      customFileBean = aSrc.getBackupQuotaAlertHtml();
      copyCustomFile(FileType.BACKUP_QUOTA_ALERT_HTML, aRequest, customFileBean, aSrcReferrer.getBackupQuotaAlertHtml());
      
      customFileBean = aSrc.getBackupQuotaReminderHtml();
      copyCustomFile(FileType.BACKUP_QUOTA_REMINDER_HTML, aRequest, customFileBean, aSrcReferrer.getBackupQuotaReminderHtml());
      
      customFileBean = aSrc.getBackupReportHtml();
      copyCustomFile(FileType.BACKUP_REPORT_HTML, aRequest, customFileBean, aSrcReferrer.getBackupReportHtml());
      
      customFileBean = aSrc.getConEmailContentHtml();
      copyCustomFile(FileType.CONSOLIDATED_EMAIL_CONTENT_HTML, aRequest, customFileBean, aSrcReferrer.getConEmailContentHtml());
      
      customFileBean = aSrc.getConReportHtml();
      copyCustomFile(FileType.CONSOLIDATED_REPORT_HTML, aRequest, customFileBean, aSrcReferrer.getConReportHtml());
      
      customFileBean = aSrc.getForgotPwdEmailHtml();
      copyCustomFile(FileType.FORGOT_PASSWORD_EMAIL_HTML, aRequest, customFileBean, aSrcReferrer.getForgotPwdEmailHtml());
      
      customFileBean = aSrc.getInactiveBSetReminderHtml();
      copyCustomFile(FileType.INACTIVE_BACKUP_SET_REMINDER_HTML, aRequest, customFileBean, aSrcReferrer.getInactiveBSetReminderHtml());
      
      customFileBean = aSrc.getLowDestSpaceReminderHtml();
      copyCustomFile(FileType.LOW_DESTINATION_SPACE_REMINDER_HTML, aRequest, customFileBean, aSrcReferrer.getLowDestSpaceReminderHtml());
      
      customFileBean = aSrc.getLowDiskSpaceAlertHtml();
      copyCustomFile(FileType.LOW_DISK_SPACE_ALERT_HTML, aRequest, customFileBean, aSrcReferrer.getLowDiskSpaceAlertHtml());
      
      customFileBean = aSrc.getMissedSchBackupReminderHtml();
      copyCustomFile(FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML, aRequest, customFileBean, aSrcReferrer.getMissedSchBackupReminderHtml());
      
      customFileBean = aSrc.getRestoreReportHtml();
      copyCustomFile(FileType.RESTORE_REPORT_HTML, aRequest, customFileBean, aSrcReferrer.getRestoreReportHtml());
      
      customFileBean = aSrc.getTrialUserAlertHtml();
      copyCustomFile(FileType.TRIAL_USER_ALERT_HTML, aRequest, customFileBean, aSrcReferrer.getTrialUserAlertHtml());
      
      customFileBean = aSrc.getTrialUserReminderHtml();
      copyCustomFile(FileType.TRIAL_USER_REMINDER_HTML, aRequest, customFileBean, aSrcReferrer.getTrialUserReminderHtml());
      
      customFileBean = aSrc.getUserSettingsChangedAlertHtml();
      copyCustomFile(FileType.USER_SETTINGS_CHANGED_ALERT_HTML, aRequest, customFileBean, aSrcReferrer.getUserSettingsChangedAlertHtml());
      
      customFileBean = aSrc.getWelcomeHtml();
      copyCustomFile(FileType.WELCOME_HTML, aRequest, customFileBean, aSrcReferrer.getWelcomeHtml());
   }

   private void copyHelpSettings(HttpServletRequest aRequest, EditHelpSettingsBean aSrc, EditHelpSettingsBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
   }

   /**
    * Copies the server's icon, bitmap and PNG uploads. ABOUT_BG_BMP, DESKTOP_ICO, INSTALLER_ICO,
    * SMALL_BMP and UNINSTALL_ICO are also used by copyAbstractCustomFiles, so those types get the
    * same checks wherever they appear.
    */
   private void copyCustomFiles(HttpServletRequest aRequest, EditCustomFilesBean aSrc, EditCustomFilesBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      EditAbstractCustomFilesBean$CustomFileBean      customFileBean = null;
      
      customFileBean = aSrc.getAboutBgBmp();
      copyCustomFile(FileType.ABOUT_BG_BMP, aRequest, customFileBean, aSrcReferrer.getAboutBgBmp());
      
      customFileBean = aSrc.getDesktopIco();
      copyCustomFile(FileType.DESKTOP_ICO, aRequest, customFileBean, aSrcReferrer.getDesktopIco());
      
      customFileBean = aSrc.getInstallerIco();
      copyCustomFile(FileType.INSTALLER_ICO, aRequest, customFileBean, aSrcReferrer.getInstallerIco());
      
      customFileBean = aSrc.getCbsSplashBmp();
      copyCustomFile(FileType.CBS_SPLASH_BMP, aRequest, customFileBean, aSrcReferrer.getCbsSplashBmp());
      
      customFileBean = aSrc.getRestartIco();
      copyCustomFile(FileType.RESTART_ICO, aRequest, customFileBean, aSrcReferrer.getRestartIco());
      
      customFileBean = aSrc.getSmallBmp();
      copyCustomFile(FileType.SMALL_BMP, aRequest, customFileBean, aSrcReferrer.getSmallBmp());
      
      customFileBean = aSrc.getStartIco();
      copyCustomFile(FileType.START_ICO, aRequest, customFileBean, aSrcReferrer.getStartIco());
      
      customFileBean = aSrc.getStopIco();
      copyCustomFile(FileType.STOP_ICO, aRequest, customFileBean, aSrcReferrer.getStopIco());
      
      customFileBean = aSrc.getUninstallIco();
      copyCustomFile(FileType.UNINSTALL_ICO, aRequest, customFileBean, aSrcReferrer.getUninstallIco());
      
      customFileBean = aSrc.getWebAdminIco();
      copyCustomFile(FileType.WEB_ADMIN_ICO, aRequest, customFileBean, aSrcReferrer.getWebAdminIco());
      
      customFileBean = aSrc.getFaviconIco();
      copyCustomFile(FileType.FAVICON_ICO, aRequest, customFileBean, aSrcReferrer.getFaviconIco());
      
      customFileBean = aSrc.getFooterPng();
      copyCustomFile(FileType.FOOTER_PNG, aRequest, customFileBean, aSrcReferrer.getFooterPng());
      
      customFileBean = aSrc.getHeaderBgPng();
      copyCustomFile(FileType.HEADER_BG_PNG, aRequest, customFileBean, aSrcReferrer.getHeaderBgPng());
      
      customFileBean = aSrc.getHeaderLogoPng();
      copyCustomFile(FileType.HEADER_LOGO_PNG, aRequest, customFileBean, aSrcReferrer.getHeaderLogoPng());
      
      customFileBean = aSrc.getLoginBgPng();
      copyCustomFile(FileType.UBS_LOGIN_BG_PNG, aRequest, customFileBean, aSrcReferrer.getLoginBgPng());
      
      customFileBean = aSrc.getLoginLogoPng();
      copyCustomFile(FileType.UBS_LOGIN_LOGO_PNG, aRequest, customFileBean, aSrcReferrer.getLoginLogoPng());
      
      customFileBean = aSrc.getSplash320x200Bmp();
      copyCustomFile(FileType.SPLASH_320X200_BMP, aRequest, customFileBean, aSrcReferrer.getSplash320x200Bmp());
      
      customFileBean = aSrc.getSplash1024x768Bmp();
      copyCustomFile(FileType.SPLASH_1024X768_BMP, aRequest, customFileBean, aSrcReferrer.getSplash1024x768Bmp());
   }

   /**
    * The OBM and ACB groups share copyAbstractCustomFiles, which branches on the bean's subclass;
    * the OBC files and the digital signature files follow.
    */
   private void copyBrandingObc(HttpServletRequest aRequest, EditBrandingOBCBean aSrc, EditBrandingOBCBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      copyAbstractCustomFiles(aRequest, aSrc.getObmCustomFiles(), aSrcReferrer.getObmCustomFiles());
      
      copyAbstractCustomFiles(aRequest, aSrc.getAcbCustomFiles(), aSrcReferrer.getAcbCustomFiles());
      
      copyObcCustomFiles(aRequest, aSrc.getObcCustomFiles(), aSrcReferrer.getObcCustomFiles());
      
      copyDigitalSignature(aRequest, aSrc.getDigitalSignature(), aSrcReferrer.getDigitalSignature());
   }

   /**
    * Callers pass the same getter of the form and of the stored entry, so aSrcReferrer is expected
    * to be the same subclass as aSrc. The casts further down rely on this.
    */
   private void copyAbstractCustomFiles(HttpServletRequest aRequest, EditAbstractCustomFilesBean aSrc, EditAbstractCustomFilesBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      EditAbstractCustomFilesBean$CustomFileBean      customFileBean = null;

      customFileBean = aSrc.getAboutLogoPng();
      copyCustomFile(FileType.ABOUT_LOGO_PNG, aRequest, customFileBean, aSrcReferrer.getAboutLogoPng());
      
      customFileBean = aSrc.getLoginBgPng();
      copyCustomFile(FileType.LOGIN_BG_PNG, aRequest, customFileBean, aSrcReferrer.getLoginBgPng());
      
      customFileBean = aSrc.getLoginLogoPng();
      copyCustomFile(FileType.LOGIN_LOGO_PNG, aRequest, customFileBean, aSrcReferrer.getLoginLogoPng());
      
      customFileBean = aSrc.getLogoPng();
      copyCustomFile(FileType.LOGO_PNG, aRequest, customFileBean, aSrcReferrer.getLogoPng());
      
      customFileBean = aSrc.getMainLogoPng();
      copyCustomFile(FileType.MAIN_LOGO_PNG, aRequest, customFileBean, aSrcReferrer.getMainLogoPng());
      
      customFileBean = aSrc.getSplashPng();
      copyCustomFile(FileType.SPLASH_PNG, aRequest, customFileBean, aSrcReferrer.getSplashPng());

      customFileBean = aSrc.getDesktopPng();
      copyCustomFile(FileType.DESKTOP_PNG, aRequest, customFileBean, aSrcReferrer.getDesktopPng());
      
      // These three PNG sizes are copied only for the OBM group.
      if (aSrc instanceof EditObmCustomFilesBean)
      {
         customFileBean = aSrc.getLogo16Png();
         copyCustomFile(FileType.LOGO_16_PNG, aRequest, customFileBean, aSrcReferrer.getLogo16Png());
         
         customFileBean = aSrc.getLogo32Png();
         copyCustomFile(FileType.LOGO_32_PNG, aRequest, customFileBean, aSrcReferrer.getLogo32Png());
         
         customFileBean = aSrc.getLogo72Png();
         copyCustomFile(FileType.LOGO_72_PNG, aRequest, customFileBean, aSrcReferrer.getLogo72Png());
      }

      customFileBean = aSrc.getIco1Ico();
      copyCustomFile(FileType.ICON_1_ICO, aRequest, customFileBean, aSrcReferrer.getIco1Ico());
      
      customFileBean = aSrc.getIco2Ico();
      copyCustomFile(FileType.ICON_2_ICO, aRequest, customFileBean, aSrcReferrer.getIco2Ico());
      
      customFileBean = aSrc.getIco3Ico();
      copyCustomFile(FileType.ICON_3_ICO, aRequest, customFileBean, aSrcReferrer.getIco3Ico());
      
      customFileBean = aSrc.getIco4Ico();
      copyCustomFile(FileType.ICON_4_ICO, aRequest, customFileBean, aSrcReferrer.getIco4Ico());
      
      customFileBean = aSrc.getDesktopIcns();
      copyCustomFile(FileType.DESKTOP_ICNS, aRequest, customFileBean, aSrcReferrer.getDesktopIcns());
      
      customFileBean = aSrc.getGenericJavaAppIcns();
      copyCustomFile(FileType.GENERIC_JAVA_APP_ICNS, aRequest, customFileBean, aSrcReferrer.getGenericJavaAppIcns());
      
      customFileBean = aSrc.getInstallerIcns();
      copyCustomFile(FileType.INSTALLER_ICNS, aRequest, customFileBean, aSrcReferrer.getInstallerIcns());
      
      customFileBean = aSrc.getLogoIcns();
      copyCustomFile(FileType.LOGO_ICNS, aRequest, customFileBean, aSrcReferrer.getLogoIcns());
      
      customFileBean = aSrc.getUninstallIcns();
      copyCustomFile(FileType.UNINSTALL_ICNS, aRequest, customFileBean, aSrcReferrer.getUninstallIcns());
      
      // Each subclass has its own logo icns file; a bean that is neither subclass copies no such
      // file.
      if (aSrc instanceof EditObmCustomFilesBean)
      {
         customFileBean = ((EditObmCustomFilesBean) aSrc).getObmLogoIcns();
         copyCustomFile(FileType.OBM_LOGO_ICNS, aRequest, customFileBean, ((EditObmCustomFilesBean) aSrcReferrer).getObmLogoIcns());
      }
      else if (aSrc instanceof EditAcbCustomFilesBean)
      {
         customFileBean = ((EditAcbCustomFilesBean) aSrc).getAcbLogoIcns();
         copyCustomFile(FileType.ACB_LOGO_ICNS, aRequest, customFileBean, ((EditAcbCustomFilesBean) aSrcReferrer).getAcbLogoIcns());
      }
      
      customFileBean = aSrc.getBackgroundJpg();
      copyCustomFile(FileType.BACKGROUND_JPG, aRequest, customFileBean, aSrcReferrer.getBackgroundJpg());
      
      // The package icons are OBM only as well, in three sizes.
      if (aSrc instanceof EditObmCustomFilesBean)
      {
         customFileBean = aSrc.getPackageIconPng();
         copyCustomFile(FileType.PACKAGE_ICON_PNG, aRequest, customFileBean, aSrcReferrer.getPackageIconPng());
         
         customFileBean = aSrc.getPackageIcon120Png();
         copyCustomFile(FileType.PACKAGE_ICON_120_PNG, aRequest, customFileBean, aSrcReferrer.getPackageIcon120Png());
         
         customFileBean = aSrc.getPackageIcon256Png();
         copyCustomFile(FileType.PACKAGE_ICON_256_PNG, aRequest, customFileBean, aSrcReferrer.getPackageIcon256Png());
      }

      customFileBean = aSrc.getAboutBgBmp();
      copyCustomFile(FileType.ABOUT_BG_BMP, aRequest, customFileBean, aSrcReferrer.getAboutBgBmp());
      
      customFileBean = aSrc.getDesktopIco();
      copyCustomFile(FileType.DESKTOP_ICO, aRequest, customFileBean, aSrcReferrer.getDesktopIco());
      
      customFileBean = aSrc.getInstallerIco();
      copyCustomFile(FileType.INSTALLER_ICO, aRequest, customFileBean, aSrcReferrer.getInstallerIco());
      
      customFileBean = aSrc.getSmallBmp();
      copyCustomFile(FileType.SMALL_BMP, aRequest, customFileBean, aSrcReferrer.getSmallBmp());

      customFileBean = aSrc.getUninstallIco();
      copyCustomFile(FileType.UNINSTALL_ICO, aRequest, customFileBean, aSrcReferrer.getUninstallIco());
   }

   /**
    * The OBC group holds its own INSTALLER_ICO alongside the splash and background bitmaps; it is
    * a separate bean from the server's own copy.
    */
   private void copyObcCustomFiles(HttpServletRequest aRequest, EditObcCustomFilesBean aSrc, EditObcCustomFilesBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      EditAbstractCustomFilesBean$CustomFileBean      customFileBean = null;
      
      customFileBean = aSrc.getAcbSplashBmp();
      copyCustomFile(FileType.ACB_SPLASH_BMP, aRequest, customFileBean, aSrcReferrer.getAcbSplashBmp());
      
      customFileBean = aSrc.getInstallerIco();
      copyCustomFile(FileType.INSTALLER_ICO, aRequest, customFileBean, aSrcReferrer.getInstallerIco());
      
      customFileBean = aSrc.getObcBackgroundBmp();
      copyCustomFile(FileType.OBC_BACKGROUND_BMP, aRequest, customFileBean, aSrcReferrer.getObcBackgroundBmp());
      
      customFileBean = aSrc.getObcSplashBmp();
      copyCustomFile(FileType.OBC_SPLASH_BMP, aRequest, customFileBean, aSrcReferrer.getObcSplashBmp());
      
      customFileBean = aSrc.getObmSplashBmp();
      copyCustomFile(FileType.OBM_SPLASH_BMP, aRequest, customFileBean, aSrcReferrer.getObmSplashBmp());
   }

   /**
    * The three signing credential files are copied like any other upload, with no extra handling
    * beyond their FileType.
    */
   private void copyDigitalSignature(HttpServletRequest aRequest, EditDigitalSignatureBean aSrc, EditDigitalSignatureBean aSrcReferrer)
   {
      if (aRequest == null || aSrc == null || aSrcReferrer == null)
      {
         return;
      }
      
      EditAbstractCustomFilesBean$CustomFileBean      customFileBean = null;

      customFileBean = aSrc.getMyCredentialsSpc();
      copyCustomFile(FileType.MYCREDENTIALS_SPC, aRequest, customFileBean, aSrcReferrer.getMyCredentialsSpc());
      
      customFileBean = aSrc.getMyPrivateKeyPvk();
      copyCustomFile(FileType.MYPRIVATEKEY_PVK, aRequest, customFileBean, aSrcReferrer.getMyPrivateKeyPvk());
      
      customFileBean = aSrc.getMyCertPfx();
      copyCustomFile(FileType.MYCERT_PFX, aRequest, customFileBean, aSrcReferrer.getMyCertPfx());
   }

   /**
    * Copies one upload into the stored file bean after checking it. Nothing is written to aDest
    * when a check throws, so a rejected file leaves the stored file as it was.
    */
   private void copyCustomFile(FileType aType, HttpServletRequest aRequest, EditAbstractCustomFilesBean$CustomFileBean aSrc, EditAbstractCustomFilesBean$CustomFileBean aDest)
   {
      // A field with no file chosen arrives with no content or with size 0, and the stored file is
      // left untouched.
      if (aType == null || aSrc == null || aSrc.getFileContent() == null || aSrc.getFileContent().getFileSize() == 0)
      {
         return;
      }
      
      FormFile    formFile = aSrc.getFileContent();

      checkFileExtension(aType, formFile, aRequest);
      
      checkFileDimension(aType, formFile, aRequest);
      
      // Type and name come from the FileType rather than from the uploaded file, so the stored
      // name does not follow what the user called the file.
      aDest.setType(aType.getType());
      aDest.setName(aType.getName());
      aDest.setSize(formFile.getFileSize());
      // The upload time is kept in milliseconds since the epoch.
      aDest.setLastUploaded(System.currentTimeMillis());

      // The raw bytes are stored Base64 encoded as new data on the stored file bean.
      aDest.setNewData(Base64.encode(formFile.getFileData()));
   }
   
   /**
    * Lombok's SneakyThrows lets the checked Exception leave without a throws clause, so it reaches
    * the catch in execute like the other validation errors.
    */
   @SneakyThrows
   private void checkFileExtension(FileType aFileType, FormFile aFormFile, HttpServletRequest aRequest)
   {
      // The extension is checked only for types that have a positive width and a non-empty
      // extension; types without a width, such as any whose width is zero, skip this check.
      if (aFileType.getWidth() <= 0 || "".equals(aFileType.getExt()))
      {
         return;
      }
      
      String      ext = aFileType.getExt();
      String      fileName = aFormFile.getFileName();
      // lastIndexOf uses the last dot, so "logo.old.png" gives ".png".
      int         indexDot = fileName.lastIndexOf(".");
      
      if (indexDot == -1)
      {
         throw new Exception(MessageBundle.getMessage(aRequest, "jsp.system.config.sysUser.error.MismatchFileExt", ext));
      }
      
      // The suffix keeps its dot and is compared ignoring case, so "logo.PNG" matches ".png" only
      // if getExt includes the dot.
      if (!fileName.substring(indexDot).equalsIgnoreCase(ext))
      {
         throw new Exception(MessageBundle.getMessage(aRequest, "jsp.system.config.sysUser.error.MismatchFileExt", ext));
      }
   }
   
   /**
    * Accepts the upload when any frame read by any available ImageIO reader has exactly the
    * FileType's width and height. Types without a positive width and height skip the check.
    */
   @SneakyThrows
   private void checkFileDimension(FileType aFileType, FormFile aFormFile, HttpServletRequest aRequest)
   {
      if (aFileType.getWidth() <= 0 || aFileType.getHeight() <= 0)
      {
         return;
      }
      
      InputStream                   istream = null;
      ImageInputStream              iis = null;
      
      try
      {
         istream = aFormFile.getInputStream();
         // Both streams are opened here and closed in the finally block, whichever way the method
         // ends.
         iis = ImageIO.createImageInputStream(istream);
         
         Iterator<?>   readers = ImageIO.getImageReaders(iis);
         
         // An empty iterator does not take this branch; it falls through to the loop, which does
         // not run, and is reported as an invalid image below.
         if (readers == null)
         {
            CbsServer.removeBuiltinLanguages().log("[EditSysUser.checkFileDimension] Unable to check the dimension of upload image file '" + aFileType.getName() + "', Error: readers = null", SystemLog.Type.SystemConfigInfo);
            throw new Exception(MessageBundle.getMessage(aRequest, "jsp.system.config.sysUser.error.InvalidImageFile", aFileType.getName()));
         }
         
         // bInvalidImageFile stays true until some reader decodes at least one frame; bMatch
         // becomes true on the first frame with the right size and stops both loops.
         boolean     bInvalidImageFile = true;
         boolean     bMatch = false;
         
         while (readers.hasNext() && !bMatch)
         {
            ImageReader    reader = (ImageReader) readers.next();
            
            if (reader == null)
            {
               continue;
            }
            
            // Each reader is pointed at the same stream, so a later reader may start where an
            // earlier one stopped. Once a frame matches, no later reader runs.
            reader.setInput(iis);
            
            // Passing true lets the reader scan the stream to count frames, which multi-image
            // formats such as ICO need before frames can be read by index.
            int      numOfImages = reader.getNumImages(true);

            for(int i = 0; i < numOfImages; i++)
            {
               // A frame that cannot be decoded throws out of the method, past the checks below,
               // with the streams still closed by the finally block.
               BufferedImage     bImage = reader.read(i);
               
               bInvalidImageFile = false;
               
               // For a 16x16 type and an ICO holding 32x32 and 16x16 frames, the first frame fails
               // this test and the second one matches.
               if (bImage.getWidth() == aFileType.getWidth() && bImage.getHeight() == aFileType.getHeight())
               {
                  bMatch = true;
                  
                  break;
               }
            }
         }
         
         // No reader produced a single frame, so the file is logged as unreadable and reported as
         // invalid rather than as the wrong size.
         if (bInvalidImageFile)
         {
            CbsServer.removeBuiltinLanguages().log("[EditSysUser.checkFileDimension] Unable to check the dimension of upload image file '" + aFileType.getName() + "'", SystemLog.Type.SystemConfigInfo);
            throw new Exception(MessageBundle.getMessage(aRequest, "jsp.system.config.sysUser.error.InvalidImageFile", aFileType.getName()));
         }
         else if (!bMatch)
         {
            // Frames were decoded but none had the required size; the message carries the expected
            // width and height.
            throw new Exception(MessageBundle.getMessage(aRequest, "jsp.system.config.sysUser.error.MismatchFileDimension", Integer.toString(aFileType.getWidth()), Integer.toString(aFileType.getHeight())));
         }
      }
      finally
      {
         // The image stream is closed before the form file's stream it was created from.
         if (iis != null)
         {
            iis.close();
         }
         
         if (istream != null)
         {
            istream.close();
         }
      }
   }
}
