/*
 * Static helpers for cloud backup sets. They reconcile Microsoft 365 shortcut and service
 * selections with the source tree. They open and check Exchange and SharePoint Online connections.
 * They find, reuse or create a Graph application registration, together with its client secret and
 * a self-signed certificate. They decide when the delta snapshot time must be reset, and keep the
 * Google Workspace document copy destination in step with the source credentials. The only shared
 * state is the RSA key generator built once at class load and used by patchCertificate. A failed
 * connection passes from openExchangeManagerChecked through handleConnectionError into the
 * credential and login handlers, which rethrow it as a localized exception. getOrCreateApplication
 * calls findOrReuseApplication first and creates an application only when that returns null.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.KeyCredential;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.office365.AuthenticationException;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.GroupNoImpersonationUserException;
import com.ixdaria.afc.cloud.office365.InvalidCredentialsException;
import com.ixdaria.afc.cloud.office365.LoginFailedException;
import com.ixdaria.afc.cloud.office365.MfaAppPasswordMissingException;
import com.ixdaria.afc.cloud.office365.MfaEnabledException;
import com.ixdaria.afc.cloud.office365.MfaExpiredException;
import com.ixdaria.afc.cloud.office365.MfaNotSetupException;
import com.ixdaria.afc.cloud.office365.MfaPasswordUpdatedException;
import com.ixdaria.afc.cloud.office365.Office365ConnectionException;
import com.ixdaria.afc.cloud.office365.Office365User;
import com.ixdaria.afc.cloud.office365.SharePointException;
import com.ixdaria.afc.cloud.office365.ValidationSkippedException;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.exchange.LoginResult;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.cbs.GmailLabelLocalizer;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.LogEventObject;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.M365Filter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.User;
import com.google.common.collect.Sets;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so callers use the methods directly on the
 * class.
 */
public class BackupSetHandler {

  /**
   * Read once when the class loads, so setting the property later has no effect. Only the value
   * "true", in any case, turns the flag on; a missing property gives false because
   * equalsIgnoreCase(null) returns false.
   */
  public static final boolean skipPersonalSiteCheck =
      "true".equalsIgnoreCase(
          System.getProperty("obx.core.profile.BSetHandler.skipTestPersonalSiteAvailability"));

  /**
   * The property is read twice and falls back to a fixed default name when unset.
   * refreshClientSecret looks up applications by this name.
   */
  public static final String appName =
      System.getProperty("obx.core.profile.BSetHandler.appName") != null
          ? System.getProperty("obx.core.profile.BSetHandler.appName")
          : "My Teams App";

  /**
   * Shared by every call to patchCertificate, so each certificate gets a new key pair from this
   * one generator.
   */
  private static final KeyPairGenerator keyPairGenerator;

  static {
    try {
      // Requires a JCA provider registered under the name "BC" before this class is first used. If
      // it is missing, the wrapped exception below makes class initialization fail.
      keyPairGenerator = KeyPairGenerator.getInstance("RSA", "BC");
      // 4096-bit RSA keys, so each generateKeyPair call in patchCertificate can take noticeable
      // time.
      keyPairGenerator.initialize(4096, SecureRandom.getInstance("SHA1PRNG"));
    } catch (NoSuchAlgorithmException e) {
      // A runtime exception thrown from a static initializer surfaces as
      // ExceptionInInitializerError, and later uses of the class then fail with
      // NoClassDefFoundError.
      throw new RuntimeException(e);
    } catch (NoSuchProviderException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Brings Microsoft 365 shortcut paths in line with the selection. With shortcuts included, a
   * selected shortcut replaces any selected source at or above it; for example, selected "Office
   * 365/Users" and shortcut "Office 365/Users/a/Outlook" leave the shortcut selected and the Users
   * entry removed. Without shortcuts, a shortcut is added as a selected source when it is
   * unselected, has no selected source at or below it and no deselected entry matches it. If the
   * shortcut is instead an exact deselected entry, that entry is removed.
   */
  public static void syncShortcuts(
      BackupSet bset, Office365BackupMgr o365bmgr, Locale messageLocale) {
    if (bset.hasIncludeShortcuts()) {
      // Runs before the selected source list and the shortcut paths are read, so the comparisons
      // below see the revised paths.
      bset.reviseSelectedUserGroupsPath(o365bmgr);
      bset.reviseSelectedGroupsPath(o365bmgr);

      // Step 1: Get all selected sources
      List<String> ssList = bset.getSelectedSourceList();
      // A set, so an ancestor shared by several shortcuts is queued for removal only once.
      Set<String> removeSsList = new HashSet<String>();

      // The clone keeps the selection as it was before this loop. Each shortcut's isSelected check
      // therefore is not affected by shortcuts added in earlier iterations.
      BackupSet cbset = bset.clone();

      // Step 2: Using shortcuts list to find out the selected source that is affected by shortcuts
      ArrayList<String> shortcuts = bset.getOffice365BackupSrcShortCutPath(o365bmgr);
      for (String shortcut : shortcuts) {
        // The false argument means a case-sensitive match, as in applySourceSelection.
        if (cbset.isSelected(new Filterable$BasicDirectory(shortcut), false)) {
          List<String> affectedSources = findAncestorSources(ssList, shortcut);

          if (!affectedSources.isEmpty()) {
            removeSsList.addAll(affectedSources);

            // add shortcut as selected source
            if (checkGroupMailAccess(o365bmgr, shortcut, messageLocale)) {
              bset.addSelectedSource(shortcut);
            }
          }
        }
      }

      // Step 3: deselect affected sources
      for (String removeSsPath : removeSsList) {
        bset.removeSelectedSource(removeSsPath);
      }

      // after selection/deselection, we try to see we still have users item selected
      // or we should deselect the whole 'Users' source.
      if (!bset.isUserDataIncluded()) {
        // Once shortcuts have replaced their ancestors, the Users node may have nothing left
        // beneath it. In that case every selected entry under it is dropped.
        bset.removeChildSelectedSource("Office 365/Users", false);
      }

      // same for group
      if (!bset.isGroupDataIncluded()) {
        bset.removeChildSelectedSource("Office 365/Groups", false);
      }
    } else {
      // if not backup shortcut
      List<String> ssList = bset.getSelectedSourceList();
      List<DeselectedSource> dssList = bset.getDeselectedSourceKeyList();
      final ArrayList<String> shortcutPathList = bset.getOffice365BackupSrcShortCutPath(o365bmgr);
      for (String shortcutPath : shortcutPathList) {
        // The shortcut is added only when all three tests fail. These are: it is already selected,
        // a selected source lies at or below it, or some deselected entry covers it by longest
        // match.
        if (!(bset.isSelected(new Filterable$BasicDirectory(shortcutPath), false)
            || hasDescendantSource(ssList, shortcutPath)
            || bset.findLongestMatchedInSrcList(shortcutPath, dssList, false) != null)) {
          bset.addSelectedSource(shortcutPath);
        } else if (dssList.contains(new DeselectedSource(shortcutPath))) {
          bset.removeDeselectedSource(shortcutPath);
        }
      }
    }
  }

  /**
   * Returns false only for a group Outlook shortcut of a non-public group whose impersonation
   * lookup throws GroupNoImpersonationUserException, and it logs an info event first. Every other
   * shortcut returns true. The group name is the third path segment; for example, "Office
   * 365/Groups/Sales/Outlook" gives "Sales".
   */
  private static boolean checkGroupMailAccess(
      Office365BackupMgr o365bmgr, String shortcut, Locale messageLocale) {

    ExchangeOnlineManager exchangeOnlineManager =
        o365bmgr.getExchangeMgr().getExchangeManager();
    // Despite its name, this holds the manager's options, which are used to fire the skip message
    // as an info event.
    CloudOptions cloudEvent = exchangeOnlineManager.getOptions();
    if (Office365BackupMgr.isGroupOutlookPath(shortcut)) {
      final String[] name = StringUtil.split(shortcut, "/");
      if (exchangeOnlineManager.findGroup(name[2]).isPublic()) {
        // public group always access without impersonation
        return true;
      } else {
        try {
          // The returned user is not used; the call only matters for whether it throws.
          exchangeOnlineManager.getImpersonationUser(name[2]);

        } catch (GroupNoImpersonationUserException e) {
          String logMessage =
              MessageBundle.instance.getMessage(
                  "MSG_WITH_REASON",
                  messageLocale,
                  new Object[] {
                    MessageBundle.instance.getMessage(
                        "SKIP_BACKUP",
                        messageLocale,
                        new Object[] {"MS365_GROUP_MAIL", shortcut}),
                    "Private group has no user available for impersonation"
                  });
          cloudEvent.fireInfoEvent(logMessage);
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Example: with selected sources "Office 365/Users" and "Office 365/UsersX", the shortcut
   * "Office 365/Users/a" matches only the first. Appending "/" keeps a common name prefix from
   * counting as a parent.
   */
  private static List<String> findAncestorSources(List<String> ssList, String shortcut) {
    List<String> ancestorList = new LinkedList<String>();

    for (String ss : ssList) {
      // An exact match or any source that is a parent folder of the shortcut (on the "/"
      // boundary) counts as an ancestor.
      if (ss.equals(shortcut) || shortcut.startsWith(ss + "/")) {
        ancestorList.add(ss);
      }
    }

    return ancestorList;
  }

  /**
   * The reverse of findAncestorSources: it is true when a selected source equals the path or lies
   * under it on a "/" boundary.
   */
  private static boolean hasDescendantSource(List<String> ssList, String shortcutPath) {
    for (String ss : ssList) {
      if (ss.equals(shortcutPath) || ss.startsWith(shortcutPath + "/")) {
        return true;
      }
    }

    return false;
  }

  /**
   * Derives the service flags from the tree selection. A fully selected Users node turns Outlook,
   * OneDrive and Personal Site on. A Users node that is neither selected nor partial turns them
   * off. A partial Users node leaves them unchanged. Public Folders and Site Collections are each
   * set to true only when fully selected, and to false otherwise. Any settings type other than
   * Office365ExchangeOnlineSettings throws.
   */
  public static void syncOffice365Selection(BackupSet bset) {
    if (!(bset.getApplicationSettings() instanceof Office365ExchangeOnlineSettings o365Settings)) {
      throw new RuntimeException(
          "[BSetHandler.doHandleAdvancedSource] Wrong type of application settings for office365 type backup set.");
    }

    final String userGroupStorePath = "Office 365/Users";
    final String publicFolderStorePath = "Office 365/Public Folders";
    final String siteCollectionsPath = "Office 365/Site Collections";

    // The current flag only spares a redundant call; skipping the call when it is already off
    // gives the same result.
    if (o365Settings.isOutlook()
        && !bset.isSelected(
            new Filterable$BasicDirectory(userGroupStorePath, Office365DummyFolder.USERS.name()), false)
        && !bset.isPartial(userGroupStorePath)) {
      setServiceEnabled(o365Settings, "Outlook", false);
    }

    if (o365Settings.isOneDrive()
        && !bset.isSelected(
            new Filterable$BasicDirectory(userGroupStorePath, Office365DummyFolder.USERS.name()), false)
        && !bset.isPartial(userGroupStorePath)) {
      setServiceEnabled(o365Settings, "OneDrive", false);
    }

    if (o365Settings.isPersonalSite()
        && !bset.isSelected(
            new Filterable$BasicDirectory(userGroupStorePath, Office365DummyFolder.USERS.name()), false)
        && !bset.isPartial(userGroupStorePath)) {
      setServiceEnabled(o365Settings, "Personal Site", false);
    }

    // Cannot overlap the three blocks above, which require the Users node to be unselected, so
    // their order does not matter.
    if (bset.isSelected(
            new Filterable$BasicDirectory(userGroupStorePath, Office365DummyFolder.USERS.name()), false)
        && !bset.isPartial(userGroupStorePath)) {
      setServiceEnabled(o365Settings, "Outlook", true);
      setServiceEnabled(o365Settings, "OneDrive", true);
      setServiceEnabled(o365Settings, "Personal Site", true);
    }

    setServiceEnabled(
        o365Settings,
        "Public Folders",
        bset.isSelected(
                new Filterable$BasicDirectory(
                    publicFolderStorePath, Office365DummyFolder.PUBLIC_FOLDER_STORE.name()),
                false)
            && !bset.isPartial(publicFolderStorePath));

    setServiceEnabled(
        o365Settings,
        "Site Collections",
        bset.isSelected(
                new Filterable$BasicDirectory(
                    siteCollectionsPath, Office365DummyFolder.SITE_COLLECTIONS.name()),
                false)
            && !bset.isPartial(siteCollectionsPath));
  }

  /**
   * Names must match the literals used in syncOffice365Selection. Any other name is silently
   * ignored.
   */
  private static void setServiceEnabled(
      Office365ExchangeOnlineSettings o365ExchangeOnlineSettings,
      String serviceName,
      boolean enabled) {

    if (StringUtil.isEqual("Outlook", serviceName)) {
      o365ExchangeOnlineSettings.setOutlook(enabled);
    } else if (StringUtil.isEqual("OneDrive", serviceName)) {
      o365ExchangeOnlineSettings.setOneDrive(enabled);
    } else if (StringUtil.isEqual("Personal Site", serviceName)) {
      o365ExchangeOnlineSettings.setPersonalSite(enabled);
    } else if (StringUtil.isEqual("Public Folders", serviceName)) {
      o365ExchangeOnlineSettings.setPublicFolders(enabled);
    } else if (StringUtil.isEqual("Site Collections", serviceName)) {
      o365ExchangeOnlineSettings.setSiteCollections(enabled);
    }
  }

  /**
   * Uses no path resolver, and matches case-insensitively only when running on Windows.
   */
  public static void selectSource(BackupSet bset, IFilterable source) {
    applySourceSelection(bset, source, null, SystemInfo.IS_WINDOWS);
  }

  private static void applySourceSelection(
      BackupSet bset, IFilterable source, BackupPathResolver resolver, boolean checkCaseInsensitive) {
    if (source == null) {
      return;
    }

    String sourcePath = source.getPath();
    if (sourcePath == null) {
      return;
    }

    // Despite its name, this holds whether the source is already selected, read before any change
    // is made.
    boolean isPartialSelected = bset.isSelected(source, checkCaseInsensitive);

    // A partial item takes this branch whether or not it counts as selected. Other items are
    // changed only when unselected.
    if (bset.isPartial(sourcePath)) {
      // It is required to call selectAll 2 times to make a partial item fully selected.
      // The first call is to make it fully deselected.
      // The second call is to make it fully selected.
      bset.selectAll(source, resolver, checkCaseInsensitive);

      // Checked again because the first selectAll may already have left the item fully selected. A
      // second call then would turn it off again.
      if (!bset.isSelected(source, checkCaseInsensitive)) {
        // we have to make a second call to select the item
        bset.selectAll(source, resolver, checkCaseInsensitive);
      }

    } else if (!isPartialSelected) {
      bset.doUserSelect(source, resolver, false, checkCaseInsensitive);
    }
  }

  /**
   * Open an Exchange online manager object
   *
   * @param accInf
   * @return the Exchange online manager
   * @throws RuntimeException
   */
  public static ExchangeOnlineManager openExchangeManager(
      AppCredentials accInf, Locale messageLocale, File backupSetDir) {
    // Validates the subscription by default.
    return openExchangeManagerWithOption(accInf, messageLocale, backupSetDir, true);
  }

  public static ExchangeOnlineManager openExchangeManagerWithOption(
      AppCredentials accInf,
      Locale messageLocale,
      File backupSetDir,
      boolean isValidateSubscription) {
    // Skips the entire-organization permission checks.
    return openExchangeManagerChecked(
        accInf, messageLocale, backupSetDir, isValidateSubscription, false);
  }

  /**
   * Open an Exchange online manager object and verify the connection
   *
   * @param accInf
   * @param messageLocale
   * @param backupSetDir
   * @param isValidateSubscription boolean
   * @param isEntireOrganization Whether the entire organization option has been selected.
   * @return an Exchange online manager
   * @throws RuntimeException
   */
  @SneakyThrows
  public static ExchangeOnlineManager openExchangeManagerChecked(
      AppCredentials accInf,
      Locale messageLocale,
      File backupSetDir,
      boolean isValidateSubscription,
      boolean isEntireOrganization) {
    // The backup set directory must exist and be writable before either manager is built, because
    // both receive it.
    if (accInf == null) {
      throw new IllegalArgumentException(
          "[BSetHandler.validateOffice365Connection] accinf cannot be null");
    }

    // Before verifying the account, make sure the workspace exists and is writable
    FileUtil.ensureDirExistence(backupSetDir);
    // Failures here are thrown before any connection is attempted.
    FileUtil.checkDirectoryWritable(backupSetDir);

    // Check exchange connection
    String rootURL = "";
    // Kept outside the try so the finally block can shut it down after any failure.
    ExchangeOnlineManager exchangeOnlineManager = null;
    try {
      exchangeOnlineManager =
          new ExchangeOnlineManager(
              accInf, backupSetDir, null, CloudStorage.toCloudOptions(new CloudEvent()), null, isValidateSubscription);

      if (isEntireOrganization) {
        // Fails only when the credentials say listing all users is allowed but the live connection
        // reports otherwise. If listing was not allowed in the credentials, the check passes.
        if (accInf.getListAllUsersStatus() == ListAllUsersStatus.ALLOW
            && exchangeOnlineManager.getListAllUsersStatus() != ListAllUsersStatus.ALLOW) {
          throw new RuntimeException(
              "For backup of entire organization, global admin should be used for Microsoft login");
        }
      }

      // A failed login with no attached exception falls through and returns normally with an empty
      // root URL.
      LoginResult status = exchangeOnlineManager.getLoginResult();
      if (status.isSuccess()) {
        // successfully connected to Exchange online
        Office365User p = exchangeOnlineManager.getRootUser();
        // Stored even when it is null.
        accInf.setRootUser(p);

        // SharePoint is checked only for a root user that is an Exchange user; otherwise rootURL
        // stays empty.
        if (p != null && p.isExchangeUser()) { // root is an exchange user
          rootURL = exchangeOnlineManager.getRootURL();

          SharePointOnlineManager sharePointOnlineManager = null;
          try {
            sharePointOnlineManager =
                new SharePointOnlineManager(
                    accInf, backupSetDir, null, CloudStorage.toCloudOptions(new CloudEvent()), null, isValidateSubscription);

            if (isEntireOrganization) {
              if (accInf.getListAllSitesStatus() == ListAllSitesStatus.ALLOW
                  && sharePointOnlineManager.getListAllSitesStatus() != ListAllSitesStatus.ALLOW) {
                throw new RuntimeException(
                    "For backup of entire organization, global admin should be used for Microsoft login");
              }
            }

            // Skipped when the system property read into skipPersonalSiteCheck is "true".
            if (!skipPersonalSiteCheck) {
              // looking for personal site to go through the complete check
              sharePointOnlineManager.testPersonalSiteAvailability();
            }

          } catch (SharePointException sharePointException) {
            // Every SharePointException becomes an incorrect-credentials error with a localized
            // message; the original exception is not attached.
            throw new InvalidCredentialsException(
                MessageBundle.instance.getMessage(
                    "OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", messageLocale));
          } finally {
            if (sharePointOnlineManager != null) {
              // Closed in finally, so it runs even when the entire-organization check or the
              // personal site test throws.
              sharePointOnlineManager.close();
            }
          }
        }
      } else {
        // Connection failed
        Exception e = status.getException();
        // @SneakyThrows lets this checked exception leave the method without a throws clause.
        if (e != null) throw e;
      }
    } catch (ValidationSkippedException runtimeException) {
      // ignored
    } catch (Office365ConnectionException hiccuploudConnectionException) {
      // handleConnectionError always throws, so setting rootURL below is skipped on this path. A
      // ValidationSkippedException, by contrast, is swallowed and the method returns normally.
      handleConnectionError(accInf, messageLocale, hiccuploudConnectionException);
    } finally {
      if (exchangeOnlineManager != null) {
        // Runs on success too, so the manager returned to the caller has already been shut down.
        exchangeOnlineManager.shutdown();
      }
    }

    // Also reached after a ValidationSkippedException, and then stores an empty root URL.
    accInf.setRootURL(rootURL);
    return exchangeOnlineManager;
  }

  @SneakyThrows
  public static void handleConnectionError(
      AppCredentials accInf,
      Locale messageLocale,
      Office365ConnectionException hiccuploudConnectionException) {

    // handleInvalidCredentials and handleLoginResultError always throw, so later steps run only
    // for other connection exception types.
    if (hiccuploudConnectionException instanceof AuthenticationException) {
      handleInvalidCredentials(
          accInf, messageLocale, (AuthenticationException) hiccuploudConnectionException);
    }

    if (hiccuploudConnectionException instanceof LoginFailedException) {
      handleLoginResultError(
          accInf, messageLocale, (LoginFailedException) hiccuploudConnectionException);
    }

    // For other types this maps known MFA and credential exceptions to localized ones. Anything it
    // does not map is rethrown unchanged on the next line.
    rethrowAuthException(accInf, messageLocale, hiccuploudConnectionException);

    throw hiccuploudConnectionException;
  }

  @SneakyThrows
  public static Application findOrReuseApplication(
      GraphService graphSrv, AppCredentials accInf, String bsetName, String desc) {
    // When the credentials carry an application ID, only the application with that exact ID is
    // considered.
    boolean isRestrictedApp =
        accInf.getApplicationId() != null && !accInf.getApplicationId().isEmpty();
    // Candidates are applications matched against the backup set name with the "eq" operator; the
    // first one that passes every check below is returned.
    List<Application> appList = graphSrv.getApplications("eq", bsetName);

    if (appList != null && !appList.isEmpty()) {
      for (Application app : appList) {
        if (isRestrictedApp && !StringUtil.isEqual(accInf.getApplicationId(), app.getAppId())) {
          continue;
        }

        String existAppDesc = app.getDescription();

        // The description must convert back through User.convert (with false, the reverse of
        // storeEncryptedSecret's true) to a JSON object with an "sSecret" member. Applications
        // whose description fails this are skipped.
        try {
          // Check if the description can be decrypted
          String decryptedDesc =
              User.convert(
                  ProductInfo.platform, false, User.defaultPasswordKey, existAppDesc);

          if (decryptedDesc == null) {
            continue;
          }

          // verify app description format
          JSONObject descJSON = new JSONObject(decryptedDesc);
          String encryptSecret = descJSON.optString("sSecret", null);

          if (encryptSecret == null) {
            continue;
          }

          // add encrypted secret text as password credential
          PasswordCredential pc = new PasswordCredential();
          pc.setSecretText(encryptSecret);
          List<PasswordCredential> pcList = new ArrayList<>();
          pcList.add(pc);
          app.setPasswordCredentials(pcList);

        } catch (JSONException e) {
          // ignore apps whose description cannot be parsed
          continue;
        }

        // for existing application, update permission and cert
        if (!app.hasDefaultSetup(desc)) {
          continue;

        } else if (!app.hasStandardPermissions()) {
          if (app.hasOutdatedPermissions()) {
            // patch permission
            graphSrv.patchPermissions(
                app.getId(), app.getPermissionsForPatch(Application.STANDARD_PERMISSIONS));

          } else {
            // skip: existing permissions cannot be patched
            continue;
          }
        }

        // check for sign in audience
        String existSignInAudience = app.getSignInAudience();
        // Any sign-in audience other than "AzureADMyOrg" is patched to it on the server before the
        // certificate check.
        if (!"AzureADMyOrg".equals(existSignInAudience)) {
          String objectId = app.getId();

          // patch app registration
          graphSrv.patchSignInAudience(objectId, "AzureADMyOrg");
        }

        boolean needUpdateCert = true;
        // Despite the variable name, this is the stored certificate thumbprint. A key credential
        // whose custom key identifier equals it, ignoring case, means no new certificate is
        // needed. Any error while reading the key credentials leaves needUpdateCert true.
        String existingAppID = accInf.getCertificateThumbprint();

        if (existingAppID != null && !existingAppID.isEmpty()) {
          try {
            List<KeyCredential> existKeyCredList = app.getKeyCredentials();

            if (existKeyCredList != null) {
              for (KeyCredential existKeyCred : existKeyCredList) {
                if (StringUtil.isEqualIgnoreCase(
                    existingAppID, existKeyCred.getCustomKeyIdentifier())) {
                  needUpdateCert = false;
                  break;
                }
              }
            }

          } catch (Exception e) {
            // ignore if parsing returns error
          }
        }

        if (needUpdateCert) {
          // skip the app if it already reached 400 maximum certs
          List<KeyCredential> keyCredList = app.getKeyCredentials();
          // An application that already holds 400 or more key credentials is skipped rather than
          // given another certificate.
          if (keyCredList != null && keyCredList.size() >= 400) {
            continue;
          }
          try {
            // patch cert, and replace the selected app key credential
            patchCertificate(graphSrv, accInf, app);

          } catch (CloudException ce) {
            // Looks through the cause chain for a RestClientException.
            if (ErrorUtil.findCause(ce, RestClientException.class)
                instanceof RestClientException rce) {
              // check if it's Max cert reached, currently 400 only.
              // This shouldn't happen in previous checking, just to be safe...
              int status = rce.getStatusCode();
              String code = rce.getErrorCode();

              // A 403 with code Directory_ResourceSizeExceeded skips just this application. Any
              // other CloudException is rethrown and ends the search.
              if (status == 403 && "Directory_ResourceSizeExceeded".equals(code)) {
                continue; // skip this app
              }
            }

            throw ce;
          }
        }

        // Permission, audience and certificate changes made above have already been applied on the
        // server when the application is returned.
        return app;
      } // end for loop
    }

    // Null tells getOrCreateApplication to create a new application.
    return null;
  }

  /**
   * Adds a new self-signed certificate to the application's key credentials. It keeps the existing
   * credentials, sends the whole list back, and stores the private key and thumbprint in accInf.
   * When listing all sites is denied, it returns early without changing anything.
   */
  private static void patchCertificate(
      GraphService graphSrv, AppCredentials accInf, Application app) throws CloudException {

    // skip certificate patch when listing all sites is denied
    if (ListAllSitesStatus.DENY == accInf.getListAllSitesStatus()) {
      return;
    }

    // generate new key set
    KeyPair keyPair;
    try {
      keyPair = keyPairGenerator.generateKeyPair();

      // Certificate data
      long currentMilli = System.currentTimeMillis();
      // 1000*60*60*24L is 86,400,000 ms, one day. notAfter adds 86,400,000 * 365 * 100 =
      // 3,153,600,000,000 ms, about 100 years, which exceeds int range; the L suffix keeps the
      // arithmetic in long.
      Date notBefore = new Date(currentMilli - 1000 * 60 * 60 * 24L);
      Date notAfter = new Date(currentMilli + 1000 * 60 * 60 * 24L * 365L * 100L);

      // The same name is passed as both subject and issuer below, so the certificate is
      // self-signed.
      X500Name subject =
          new X500NameBuilder(X500Name.getDefaultStyle()).addRDN(BCStyle.CN, "Dummy").build();

      // Taken from the current time in milliseconds.
      BigInteger serialNumber = BigInteger.valueOf(currentMilli);

      // Make any old certificate, and encode it (it can't be empty)
      X509v3CertificateBuilder certBuilder =
          new X509v3CertificateBuilder(
              subject,
              serialNumber,
              notBefore,
              notAfter,
              subject,
              SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded()));

      ContentSigner signer =
          new JcaContentSignerBuilder("SHA256WithRSA")
              .setProvider(new BouncyCastleProvider())
              .build(keyPair.getPrivate());
      // The signer is built with SHA256WithRSA and the new private key, and it signs the
      // certificate.
      X509CertificateHolder certHolder = certBuilder.build(signer);

      JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
      converter.setProvider(new BouncyCastleProvider());
      Certificate cert = converter.getCertificate(certHolder);

      // Patching the cert
      List<KeyCredential> keyCredentials = graphSrv.getKeyCredentials(app.getId());
      // The fresh key list is read from the server, not from the app object, so it is appended to
      // the list as stored at this point.
      KeyCredential keyCredential = KeyCredential.parse(cert);

      // append key credential
      keyCredentials.add(keyCredential);

      // patch certificate
      graphSrv.patchKeyCredentials(app.getId(), keyCredentials);

      // set value back in credentials
      accInf.setPrivateKey(Base64.encodeBase64String(keyPair.getPrivate().getEncoded()));
      // The private key is stored as Base64 of its JCA encoding. The thumbprint is the SHA-1 hex
      // of the certificate's DER encoding, which findOrReuseApplication later compares against
      // CustomKeyIdentifier.
      accInf.setCertificateThumbprint(DigestUtils.sha1Hex(cert.getEncoded()));

    } catch (Exception e) {
      // Wraps every failure, from key generation to the Graph calls, in one CloudException with
      // the original as cause.
      throw new CloudException("Failed to generate and patch cert. Reason=" + e, e);
    }
  }

  @SneakyThrows
  public static Application getOrCreateApplication(
      GraphService graphSrv, AppCredentials accInf, String bsetName, String desc) {
    Application app = null;

    boolean isNewApp = false;

    // Reuse is tried first; a reused application keeps the password credentials set by
    // findOrReuseApplication.
    app = findOrReuseApplication(graphSrv, accInf, bsetName, desc);

    List<PasswordCredential> pcList = null;
    if (app == null) {
      // create new application
      isNewApp = true;
      app = graphSrv.createApplication(bsetName, desc);

      pcList = new ArrayList<>();
    } else {
      pcList = app.getPasswordCredentials();
    }

    // A new application gets a secret stored in its description and a first certificate.
    if (isNewApp) {
      // generate encrypted password here and stored in description
      PasswordCredential pc = storeEncryptedSecret(graphSrv, app.getId());

      // add password credential
      pcList.add(pc);
      app.setPasswordCredentials(pcList);

      // create certificate as default one for new application
      patchCertificate(graphSrv, accInf, app);

      // Blocks the calling thread for 30,000 ms, but only for a new application; a reused one
      // returns at once.
      new Idle().sleep(30 * 1000L);
    }

    return app;
  }

  /**
   * Despite the variable name, the offset is two days, 172,800,000 ms. The method is true once now
   * is past expiry minus two days. For example, an expiry at noon on day 10 counts as near from
   * just after noon on day 8. A null expiry throws.
   */
  private static boolean isNearExpiry(Date expiry) {
    long yesterday = 1000 * 60 * 60 * 24L * 2L;
    Date yesterdayDate = new Date(expiry.getTime() - yesterday);
    Date today = new Date();
    if (yesterdayDate.before(today)) {
      return true;
    }
    return false;
  }

  /**
   * @param accInf
   * @return the updated credentials; or null if no need to refresh
   */
  public static AppCredentials refreshClientSecret(AppCredentials accInf, GraphService graphSrv)
      throws ParseException {

    // Returns null when not using app authentication, when no GraphService is given, when no
    // application has the stored application ID, or when the matching secret is not near expiry.
    // accInf must carry a non-null application ID and client secret.
    if (!accInf.isAppAuthentication() || graphSrv == null) {
      return null;
    }

    // look for App object
    List<Application> appList = graphSrv.getApplications("eq", BackupSetHandler.appName);

    Application curApp = null;

    if (appList != null && !appList.isEmpty()) {
      for (Application app : appList) {
        if (accInf.getApplicationId().equals(app.getAppId())) {
          curApp = app;
          break;
        }
      }
    }

    if (curApp == null) {
      return null;
    }

    // Each password's hint is compared as a prefix of the stored client secret, and only the first
    // match is examined.
    List<PasswordCredential> pcList = curApp.getPasswordCredentials();

    for (PasswordCredential pc : pcList) {

      // look for password matching hint
      if (accInf.getClientSecret().startsWith(pc.getHint())) {
        Date endDate = PasswordCredential.getDateTime(pc.getEndDateTime());

        if (isNearExpiry(endDate)) {
          // update new password into existing backup set
          String newSecret = storeEncryptedSecret(graphSrv, curApp.getId()).getSecretText();

          accInf.setClientSecret(newSecret);

        } else {
          return null;
        }
        break;
      }
    }

    // Also reached when no hint matched, in which case accInf is returned unchanged.
    return accInf;
  }

  private static PasswordCredential storeEncryptedSecret(
      GraphService graphSrv, String appObjectId) {
    // The new secret text is read from the returned credential.
    PasswordCredential pc = graphSrv.addPassword(appObjectId, "sSecret");

    String sSecret = pc.getSecretText();

    // prepare description JSON
    JSONObject descJSON = new JSONObject();
    // The secret goes under "sSecret", the key that findOrReuseApplication reads back from the
    // converted description.
    descJSON.put("sSecret", sSecret);

    // encrypt the description
    String desc =
        User.convert(
            ProductInfo.platform, true, User.defaultPasswordKey, descJSON.toString());

    // store back to application
    graphSrv.patchDescription(appObjectId, desc);

    // The caller gets the plain secret text through pc, alongside the converted copy stored in the
    // description.
    return pc;
  }

  public static void rethrowAuthException(
      AppCredentials accInf, Locale messageLocale, Exception hiccuploudConnectionException)
      throws MfaNotSetupException,
          MfaPasswordUpdatedException,
          InvalidCredentialsException,
          MfaEnabledException,
          MfaExpiredException {

    // Null and any type not listed below return normally, so callers must decide what to throw
    // next.
    if (hiccuploudConnectionException == null) {
      return;
    }

    // Checked in this order and the first matching type wins. Each match becomes a new exception
    // of the same type with a localized message; the original is not attached.
    if (hiccuploudConnectionException instanceof MfaNotSetupException) {
      throw new MfaNotSetupException(
          MessageBundle.instance.getMessage("OFFICE_365_MFA_NOT_SETUP", messageLocale));
    } else if (hiccuploudConnectionException instanceof InvalidCredentialsException) {
      throw new InvalidCredentialsException(
          MessageBundle.instance.getMessage(
              "OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", messageLocale));
    } else if (hiccuploudConnectionException instanceof MfaEnabledException) {
      throw new MfaEnabledException(
          MessageBundle.instance.getMessage("OFFICE_365_MFA_ENABLED_UPDATE_BSET", messageLocale));
    } else if (hiccuploudConnectionException instanceof MfaPasswordUpdatedException) {
      throw new MfaPasswordUpdatedException(
          MessageBundle.instance.getMessage("OFFICE_365_MFA_PASSWORD_UPDATED", messageLocale));
    } else if (hiccuploudConnectionException instanceof MfaExpiredException) {
      throw new MfaExpiredException(
          MessageBundle.instance.getMessage("OFFICE_365_MFA_EXPIRED", messageLocale));
    }
  }

  private static void handleInvalidCredentials(
      AppCredentials accInf,
      Locale messageLocale,
      AuthenticationException hiccuploudConnectionException)
      throws MfaNotSetupException, AuthenticationException, MfaAppPasswordMissingException {
    // Always throws. An unhandled exception with a login result is checked first. MfaNotSetup
    // becomes MfaNotSetupException. MfaEnabled with an empty or null app password becomes
    // MfaAppPasswordMissingException. Every other case ends in an incorrect-credentials
    // AuthenticationException carrying the same login result.
    if (!hiccuploudConnectionException.isHandled()
        && hiccuploudConnectionException.getLoginResult() != null) {
      Exception e = hiccuploudConnectionException.getLoginResult().getException();

      if (e instanceof MfaNotSetupException) {
        throw new MfaNotSetupException(
            MessageBundle.instance.getMessage("OFFICE_365_MFA_NOT_SETUP", messageLocale));

      } else if (e instanceof MfaEnabledException) {
        String password = accInf.getAppPassword();
        if (password == null || "".equals(password)) {
          throw new MfaAppPasswordMissingException(
              MessageBundle.instance.getMessage(
                  "OFFICE_365_MFA_APP_PASSWORD_MISSING", messageLocale));
        }
      }
    }
    throw new AuthenticationException(
        MessageBundle.instance.getMessage(
            "OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", messageLocale),
        hiccuploudConnectionException.getLoginResult());
  }

  private static void handleLoginResultError(
      AppCredentials accInf,
      Locale messageLocale,
      LoginFailedException hiccuploudConnectionException)
      throws MfaNotSetupException,
          MfaPasswordUpdatedException,
          InvalidCredentialsException,
          LoginFailedException,
          MfaEnabledException,
          MfaExpiredException {
    LoginResult status = hiccuploudConnectionException.getLoginResult();
    // Always throws. A failed login result is first passed to rethrowAuthException; if that maps
    // nothing, the original LoginFailedException is rethrown.
    if (status != null && !status.isSuccess()) {
      rethrowAuthException(accInf, messageLocale, status.getException());
    }

    throw hiccuploudConnectionException;
  }

  public static void migrateCloudFileSourceIfNeeded(BackupSet bset) {
    // Only backup sets of type "Cloud File" are migrated; others are left untouched.
    if ("Cloud File".equals(bset.getType())) {
      bset.migrateCloudFileSource();
    }
  }

  @SneakyThrows
  public static void validateTempDir(String tempPath, Locale locale) {
    // Null or empty paths, missing directories and unwritable directories each throw a checked
    // Exception. @SneakyThrows lets it escape without a throws clause.
    if (tempPath == null || "".equals(tempPath)) {
      throw new Exception(
          MessageBundle.instance.getMessage(
              "BS_BSET_DEST_INVALID", locale, new Object[] {tempPath}));
    } else {
      File tmpRoot = new File(tempPath);
      if (!BackupSet.isDirExist(tmpRoot)) {
        throw new Exception(
            MessageBundle.instance.getMessage("TEMP_DIR_NOT_EXIST", locale)
                + " "
                + MessageBundle.instance.getMessage("TEMP_DIR", locale)
                + " = \""
                + tempPath
                + "\"");
      }

      if (!BackupSet.checkWritable(tmpRoot)) {
        throw new Exception(
            MessageBundle.instance.getMessage("TEMP_DIR_ACCESS_DENIED", locale)
                + " "
                + MessageBundle.instance.getMessage("TEMP_DIR", locale)
                + " = \""
                + tempPath
                + "\"");
      }
    }
  }

  public static void resetDscIfChanged(BackupSet newbset, BackupSet bset) {
    if (newbset == null || bset == null) {
      return;
    }

    final String type = newbset.getType();

    // Backup sets of other types, or two sets with different IDs, never reset the time.
    if (!"Office 365 Exchange Online".equals(type) && !"Google Workspace".equals(type)) {
      // Only Office 365 Exchange Online and Google Workspace backup set need to handle this
      return;
    }

    if (!StringUtil.isEqual(newbset.getID(), bset.getID())) {
      return;
    }

    // Any filter change resets the time on bset, the second argument, and skips the path
    // comparison.
    if (!newbset.getFilterSettings().equals(bset.getFilterSettings())) {
      // If the filter setting has changed, reset the delta file.
      bset.resetLastOffice365DSCTime();
      return;
    }

    // Hash sets ignore order and duplicates. The symmetric difference keeps the paths present in
    // only one of the two sets.
    final Set<String> oldSelectedSet = new HashSet<String>(newbset.getSelectedSourceList());
    final Set<String> newSelectedSet = new HashSet<String>(bset.getSelectedSourceList());
    final Sets.SetView<String> symmetricDiffSelected =
        Sets.symmetricDifference(oldSelectedSet, newSelectedSet);

    final Set<String> oldDeselectedSet = new HashSet<String>(newbset.getDeselectedSourceList());
    final Set<String> newDeselectedSet = new HashSet<String>(bset.getDeselectedSourceList());
    final Sets.SetView<String> symmetricDiffDeselected =
        Sets.symmetricDifference(oldDeselectedSet, newDeselectedSet);

    // A path that differs in both the selected and the deselected lists appears twice, which
    // anyMatch tolerates.
    Collection<String> diff = new LinkedList<String>(symmetricDiffSelected);
    diff.addAll(symmetricDiffDeselected);

    boolean reset =
        diff.stream()
            .anyMatch(
                src -> {
                  if ("Office 365 Exchange Online".equals(type)) {
                    // Exchange paths with fewer than 4 segments never reset, and paths with more
                    // than 4 always do. At exactly 4, only the Site Collections, Public Folders
                    // and Chats branches reset. For example, "Office 365/Users/a/Outlook" does not
                    // reset, while "Office 365/Chats/a/b" does.
                    final String[] levelExs = StringUtil.split(src, "/");
                    if (levelExs.length < 4) {
                      return false;
                    }

                    return levelExs.length > 4
                        || "Site Collections".equals(levelExs[1])
                        || "Public Folders".equals(levelExs[1])
                        || "Chats".equals(levelExs[1]);

                  } else if ("Google Workspace".equals(type)) {
                    // Google Workspace paths reset when PathUtil classes them as item paths.
                    return PathUtil.isItemPath(src);
                  }

                  return false;
                });

    if (reset) {
      // reset delta file
      bset.resetLastOffice365DSCTime();
    }
  }

  /**
   * False for null or non-Google Workspace sets. True when drive shortcuts are enabled, or
   * otherwise when the Shared Drives node is related to the selection.
   */
  public static boolean hasDriveShortcut(BackupSet bset) {
    if (bset == null || !"Google Workspace".equals(bset.getType())) {
      return false;
    }

    final BackupSet$GwsShortcutSettings gwsShortcutSettings = bset.getGwsShortcutSettings();
    if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE)) {
      // Always check the shared drive shortcuts for any path changes
      return true;
    }

    // Check if the "Shared Drives" node has been selected indirectly
    return bset.isRelated(
        new Filterable$BasicDirectory("Google Workspace/Shared Drives", "Shared Drives"));
  }

  /**
   * Ensure the GWS Doc Copy Destination is available and correct.
   *
   * @param bset The current backup set
   * @param cmdinf Command info used to create the destination manager.
   * @throws Exception
   */
  public static void ensureGwsDocCopyDestination(BackupSet bset, AbstractCommandInfo cmdinf)
      throws Exception {

    if (bset == null || !"Google Workspace".equals(bset.getType())) return;

    // Returns without change for non-Google Workspace sets or missing settings.
    GoogleWorkspaceSettings gwsSettings = bset.getGoogleWorkspaceSettings();
    DestinationSettings destSettings = bset.getDestinationSettings();
    if (gwsSettings == null || destSettings == null) return;

    GoogleWorkspaceSource googleWorkspaceSource = gwsSettings.getSource();

    // get access token back from source credentials
    final boolean isServiceAccount = googleWorkspaceSource.isServiceAccount();
    // For a service account, the token slot holds the JSON key; otherwise it holds the refresh
    // token.
    String accessToken =
        isServiceAccount
            ? googleWorkspaceSource.getServiceAccountJsonKey()
            : googleWorkspaceSource.getRefreshToken();

    // Clean up document copy destination
    List<AbstractDestination> destList = destSettings.getDestinationList();
    Iterator<AbstractDestination> iter = destList.iterator();
    while (iter.hasNext()) {
      AbstractDestination accIfDest = iter.next();

      // The first document copy destination whose token equals the current one ends the method
      // with no new destination added. Mismatched ones are removed only when their client ID is
      // one of the three listed; others stay.
      if (accIfDest instanceof GwsDocCopyDestination) {
        GwsDocCopyDestination bsetDest = (GwsDocCopyDestination) accIfDest;
        String destToken = bsetDest.getToken();

        if (StringUtil.isEqual(destToken, accessToken)) {
          // all correct, no need to remove GwsDoc copy destination
          return;
        } else {
          // remove the destination if its client id is one of the known client ids
          String clientID = bsetDest.getClientId();

          if ("SERVICE_ACCOUNT_CLIENT_ID".equals(clientID)
              || IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID
                  .getValue(0)
                  .equals(clientID)
              || IConstant$Customizable.GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_ID
                  .getValue(0)
                  .equals(clientID)) {

            iter.remove();
          }
        }
      }
    }

    // re-provision the GWS Doc Copy Destination in destination
    String docCopyClientid =
        isServiceAccount ? "SERVICE_ACCOUNT_CLIENT_ID" : googleWorkspaceSource.getClientId();
    // For a service account, the client secret slot holds the primary email.
    String docCopyClientSecret =
        isServiceAccount ? googleWorkspaceSource.getPrimaryEmail() : googleWorkspaceSource.getClientSecret();
    // The Drive root is the app name for the client ID followed by "/Google Workspace Document
    // Copy".
    String docCopyGdriveRoot =
        GDriveManager.getAppName(docCopyClientid) + "/Google Workspace Document Copy";
    ProxyInfo proxyInf = null;
    // A proxy is set only when the source itself uses one.
    if (googleWorkspaceSource.isUsingProxy()) {
      proxyInf = OffsiteDestination.getProxyInfo(bset.getProxySettings());
    }

    GDriveAccessInfo docCopyAccInf =
        new GDriveAccessInfo(
            docCopyClientid,
            docCopyClientSecret,
            accessToken,
            docCopyGdriveRoot,
            null,
            proxyInf);

    GwsDocCopyDestination gwsDocCopyDest = new GwsDocCopyDestination();
    gwsDocCopyDest.setName("Source Google Drive");
    gwsDocCopyDest.setAccessInfo(docCopyAccInf);

    CloudStorage docCopyDestGDriveMgr =
        cmdinf.getCloudManager(
            bset, docCopyAccInf, gwsDocCopyDest, new CloudEvent(), false);

    try {
      // The user ID and display name come from the manager, so any other manager type aborts the
      // method before the destination is added.
      if (docCopyDestGDriveMgr instanceof GwsDocCopyDestGDriveManager) {
        GwsDocCopyDestGDriveManager gwsDocCopyDestGDriveMgr =
            (GwsDocCopyDestGDriveManager) docCopyDestGDriveMgr;

        gwsDocCopyDest.setUserID(gwsDocCopyDestGDriveMgr.getPermissionId());
        gwsDocCopyDest.setUserDisplayName(gwsDocCopyDestGDriveMgr.getDisplayName());
      } else {
        throw new Exception("Failed to get GwsDocCopyDestGDriveManager for default dest");
      }

    } finally {
      // Runs even when the type check throws; cmdinf must return a non-null manager.
      docCopyDestGDriveMgr.shutdown();
    }

    // Appended last, after a successful manager lookup, then written back to the settings.
    destList.add(gwsDocCopyDest);
    destSettings.setDestinationList(destList);
  }

  public static String describeFilter(AbstractFilter filter, Locale messageLocale) {
    // Mailbox standard folder filters list folder display names, for example "[A], [B]", with an
    // empty pattern type.
    if (filter instanceof M365Filter$MailboxStandardFolder) {
      M365Filter$MailboxStandardFolder mailboxStandardFolderFilter =
          (M365Filter$MailboxStandardFolder) filter;
      StringBuilder pb = new StringBuilder();
      for (ExchangeStandardFolder filteredFolder :
          mailboxStandardFolderFilter.getSelectedFolders()) {
        // StringBuilder.isEmpty needs Java 15 or later; it keeps the separator off the first item.
        if (!pb.isEmpty()) {
          pb.append(", ");
        }
        pb.append("[").append(filteredFolder.getDisplayName()).append("]");
      }
      return MessageBundle.instance.getMessage(
          "MATCH_NAMES_PATTERN", messageLocale, new Object[] {"", pb.toString()});
    }

    StringBuilder pb = new StringBuilder();

    // Gmail system label patterns are localized before display; every other filter shows its raw
    // patterns.
    if (filter instanceof GwsFilter && "GMAIL_SYSTEM_LABEL".equals(filter.getType())) {

      for (Pattern p : filter.getPatternList()) {
        if (!pb.isEmpty()) {
          pb.append(", ");
        }

        String labelNameDesc =
            GmailLabelLocalizer.localizeLabelIn(p.getPattern(), p.getPattern(), messageLocale);
        pb.append("[").append(labelNameDesc).append("]");
      }
    } else {

      for (Pattern p : filter.getPatternList()) {
        if (!pb.isEmpty()) {
          pb.append(", ");
        }

        pb.append("[").append(p.getPattern()).append("]");
      }
    }

    String patterns = pb.toString();

    String patternTypeEn = getPatternTypeLabel(filter.getType(), messageLocale);

    // A non-empty type label is given a leading space; an empty one is passed as an empty string.
    return MessageBundle.instance.getMessage(
        "MATCH_NAMES_PATTERN",
        messageLocale,
        new Object[] {patternTypeEn.isEmpty() ? "" : " " + patternTypeEn, patterns});
  }

  /**
   * Maps START_WITH, CONTAIN and END_WITH to localized labels; any other type, including null,
   * gives an empty string.
   */
  public static String getPatternTypeLabel(String type, Locale messageLocale) {
    String label = "";

    if ("START_WITH".equals(type)) {
      label = MessageBundle.instance.getMessage("STARTS_WITH", messageLocale);

    } else if ("CONTAIN".equals(type)) {
      label = MessageBundle.instance.getMessage("CONTAINS", messageLocale);

    } else if ("END_WITH".equals(type)) {
      label = MessageBundle.instance.getMessage("ENDS_WITH", messageLocale);
    }

    return label;
  }
}
