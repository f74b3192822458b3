package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo; // GwsServiceAccountAccessInfo = the service-account access info the domain-wide setup yields
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.TermsOfServiceException; // TosNotAcceptedException = built TermsOfServiceException (WorkspaceScopeUtil)
import com.ixdaria.afc.cloud.ServiceAccountCredential;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo; // UserWorkspaceSettings = the user-login (OAuth) access info
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.MfaExpiredException;
import com.ixdaria.afc.cloud.office365.Office365Helper; // Office365Util = built Office365Helper (twin BSetHandler)
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.Callback; // CancelCallback = Callback (twin BSetHandler)
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyMissingException;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyInvalidException;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backupsets.DomainWideDelegationPanel;
import com.ixdaria.cloudbacko.ui.backupsets.DropboxAuthCodePanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetCreateEncryptionPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365MfaPanel;
import com.ixdaria.cloudbacko.ui.backupsets.NewBackupSet;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetShadowProtectEncryptionPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetWindowsUserAuthenticationPanel;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.ui.BasicConfirmController;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;
import lombok.SneakyThrows;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Manager class storing the utility methods for getting access to the backup set and its
 * functionalities.
 *
 */
public class BackupSetHandler {

  public static boolean isNewBackupSet(BackupSet bs) {
    return bs instanceof NewBackupSet;
  }

  /**
   * Returns the list of backup set from the specified <code>UserProfile</code> object.
   * 
   * @param up <code>UserProfile</code> object to get the backup set list
   * @return the backup set list kept in the specified <code>UserProfile</code> object
   *         <code>null</code> if the specified <code>UserProfile</code> is <code>null</code>
   */
  public static List<BackupSet> getBackupSets(UserProfile up) {
    return up != null ? up.getBackupSetList() : null;
  }

  /**
   * Returns the backup set list from the current user profile.
   * 
   * @return the backup set list <code>null</code> if the current user profile is not loaded
   */
  public static List<BackupSet> getCurrentBackupSets() {
    return getBackupSets(UserProfileProvider.getUserProfile());
  }

  /**
   * Sets the specified backup set list to the current user profile.
   * 
   * @param l backup set list for setting to the current user profile
   */
  public static void setCurrentBackupSets(List<BackupSet> l) {
    UserProfile up = UserProfileProvider.getUserProfile();

    if (up == null) {
      return;
    }
    // Do NOT perform set if same instance
    if (up.getBackupSetList() == l) {
      return;
    }

    up.setBackupSetList(l);
  }

  /**
   * Utility method for finding the backup set from the specified backup set list by specifying the
   * backup set's ID.
   * 
   * @param l backup set list to search for the specified backup set ID
   * @param sBSId ID of the backup set to find
   * @return the backup set with the specified ID <code>null</code> if backup set list is
   *         <code>null</code> or backup set with the specified ID is not found
   */
  public static BackupSet findBackupSetById(final List l, final String sBSId) {
    final int idx = indexOfBackupSet(l, sBSId);

    // The cast is safe because indexOfBackupSet only returns an index whose element is a
    // BackupSet.
    return idx == -1 ? null : (BackupSet) l.get(idx);
  }

  /**
   * Utility method for finding the backup set from the current user profile by specifying the backup
   * set's ID.
   * 
   * @param sBSId ID of the backup set to find
   * @return the backup set with the specified ID <code>null</code> if backup set list is
   *         <code>null</code> or backup set with the specified ID is not found
   */
  public static BackupSet getCurrentBackupSetById(final String sBSId) {
    return findBackupSetById(getCurrentBackupSets(), sBSId);
  }

  /**
   * Returns the index of the backup set in the specified backup set list by specifying the backup
   * set's ID.
   * 
   * @param l backup set list to search for the specified backup set ID
   * @param sBSId ID of backup set to find its index
   * @return the index of the backup set with the specified ID. <code>-1</code> if the backup set
   *         list is <code>null</code> or the backup set with the specified ID is not found
   */
  public static int indexOfBackupSet(List l, String sBSId) {
    if (l == null || sBSId == null) {
      return -1;
    }

    for (int i = 0; i < l.size(); i++) {
      Object o = l.get(i);

      // Elements that are not BackupSet instances are skipped instead of failing, so a mixed list
      // is tolerated; the first match wins when IDs repeat.
      if (o instanceof BackupSet && sBSId.equals(((BackupSet) o).getID())) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Returns 0 to 3 as encoded by toSelectionCode; a null or empty path counts as not selected (0),
   * so callers need not guard against it.
   */
  public static int getSelectionState(BackupSet bs, String sPath) {
    if (bs == null || sPath == null || "".equals(sPath)) {
      return 0;
    }

    return toSelectionCode(bs.isPartial(sPath), bs.isSelected(new FilePathWrapper(sPath)));
  }

  // 0: not selected, 1: selected, 2: partial, 3: partial and selected
  private static int toSelectionCode(boolean isPartial, boolean isSelected) {
    if (isPartial) {
      if (isSelected) {
        return 3;
      } else {
        return 2;
      }
    } else {
      if (isSelected) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  /**
   * Checks if the specified backup set needs to run on client side to launch scheduled run.
   * 
   * @param bs backup set to check if needs windows authentication to launch backup schedule
   * @return <code>true</code> if the specified backup set requires windows authentication to launch
   *         the backup run on client side
   */
  public static boolean isRunScheduledOnClient(BackupSet bs) {
    // Sets not marked run-on-client never qualify, so the platform and authentication checks below
    // are skipped.
    if (ObcFlags.disabled || bs == null || !bs.isRunOnClient()) {
      return false;
    }

    String sType = bs.getType();

    // System backup and System State sets with a UNC backup target always run on the client,
    // whatever the platform or schedule settings below.
    if ("Microsoft Windows System Backup".equals(sType) || "System State".equals(sType)) {
      if (bs.isBackupTargetAsUNCPath()) {
        return true;
      }
    }

    // On Windows, a schedule run on this computer goes client-side only when Windows
    // authentication is required globally or is compulsory for this set; a non-Windows platform or
    // a schedule on another computer always yields false.
    return !com.ixdaria.afc.SystemInfo.IS_WINDOWS || !bs.isRunScheduleOnThisComputer() // isWindowsPlatform = running on Windows
         || !FeatureFlags.isWindowsAuthenticationRequired() && !bs.isWinAuthenCompulsory() ? false : true; // WindowsAuthChecker = FeatureFlags (twin BSetHandler)
  }

  /**
   * Checks if the Windows user authentication of the specified backup set is valid and prompts for
   * valid credentials if not.
   * 
   * @param mc reference of parent controller of the authentication dialog
   * @param bs backup set to validate the Windows user authentication
   * @return <code>true</code> if the Windows user authentication is valid
   */
  public static boolean validateWindowsAuth(MainController mc, BackupSet bs) {
    if (mc == null || bs == null) {
      return false;
    }

    // Any failure from the login check, not just bad credentials, sends the user to the credential
    // prompt; the result is true if the prompt is accepted.
    try {
      WaitPanel wait = new WaitPanel(mc);
      wait.showWait(MessageBundle.resources.getMessage("CHECKING_WINDOWS_USER_AUTH"));

      try {
        com.ixdaria.cloudbacko.ThemeColors.getCurrentUser().validateUser( // validateWindowsLogin = the native Windows logon check (WinFileUtil.validateUser: user, password, domain)
            bs.getLanUsername(), bs.getLanPassword(), bs.getLanDomain());
      } finally {
        // The wait panel is hidden before any prompt is shown, even when validation throws.
        wait.hideWait();
      }
    } catch (Throwable t) {
      if (!JBSetWindowsUserAuthenticationPanel.showDialog(mc, bs)) { // WindowsAuthPanel.prompt = twin's credential dialog
        return false;
      }
    }

    return true;
  }

  /**
   * Applies the default Windows authentication to the specified backup set if its schedule runs on
   * this computer and no Windows user name is defined.
   * 
   * @param bs backup set to apply default Windows authentication
   * @return <code>true</code> if the default Windows authentication information was applied
   */
  public static boolean applyDefaultWindowsAuth(BackupSet bs) {
    if (bs == null) {
      return false;
    }

    // Only fills in defaults when the schedule runs here and the user name is null or blank; an
    // existing name is never overwritten.
    if (!bs.isRunScheduleOnThisComputer() || bs.getLanUsername() != null
        && !"".equals(bs.getLanUsername().trim())) {
      return false;
    }

    return BackupSet.setDefaultWindowsAuthentication(bs);
  }

  /**
   * Creates a new backup set instance with the specified backup set type.
   * 
   * @param sBSType backup set type of the new backup set instance
   * @return new backup set instance with the specified type
   */
  public static NewBackupSet createNewBackupSet(String sBSType) {
    ProjectInfo pi = AppSettings.getProjectInfo();

    if (pi == null) {
      return null;
    }

    NewBackupSet nbs = new NewBackupSet(pi);
    // A null type falls back to "FILE"; getInstance populates nbs in place rather than returning
    // the set used here.
    BackupSet.getInstance(pi, sBSType != null ? sBSType : "FILE", nbs);

    return nbs;
  }

  /**
   * Returns array of destination list item kept in the specified backup set.
   * 
   * @param bs backup set to get <code>DestinationListItem</code> objects
   * @return array of <code>DestinationListItem</code> if there is destination defined to the
   *         specified backup set. <code>null</code> if there is no destination defined to the
   *         specified backup set
   * @see DestinationListItem
   */
  public static ArrayList<DestinationListItem> getDestinations(BackupSet bs) {
    final DestinationSettings ds = bs != null ? bs.getDestinationSettings() : null;
    final List l = ds != null ? ds.getDestinationList() : null;

    // An empty destination list returns null rather than an empty list, so callers must check for
    // null.
    if (l == null || l.isEmpty()) {
      return null;
    }

    final ArrayList<DestinationListItem> al = new ArrayList<DestinationListItem>();
    for (Iterator i = l.iterator(); i.hasNext(); ) {
      al.add(new DestinationListItem((AbstractDestination) i.next()));
    }

    return al;
  }

  private static ConfirmDialogPanel createOkDialog(MainController mc, Color c, String sOKKey) {
    ConfirmDialogPanel d = new ConfirmDialogPanel(mc);
    d.setSectionColor(c);
    d.setOKButtonText(ObxResources.resources.getMessage(sOKKey));
    d.setCancelButtonText(MessageBundle.resources.getMessage("CANCEL"));

    return d;
  }

  private static ConfirmDialogPanel createContinueDialog(MainController mc, Color c) {
    ConfirmDialogPanel d = new ConfirmDialogPanel(mc);
    d.setSectionColor(c);
    d.setOKButtonText(MessageBundle.resources.getMessage("CONTINUE"));
    d.setCancelButtonText(MessageBundle.resources.getMessage("CANCEL"));

    return d;
  }

  private static ConfirmDialogPanel createContinueLaterDialog(MainController mc, Color c) {
    ConfirmDialogPanel d = new ConfirmDialogPanel(mc);
    d.setSectionColor(c);
    d.setOKButtonText(MessageBundle.resources.getMessage("CONTINUE"));
    d.setCancelButtonText(ObxResources.resources.getMessage("UPDATE_LATER"));

    return d;
  }

  private static DropboxAuthCodePanel createInstructionDialog(
      MainController mc, Color c, String sInstructionMsgKey) {
    DropboxAuthCodePanel d =
        new DropboxAuthCodePanel(mc, c, ObxResources.resources.getMessage(sInstructionMsgKey));

    return d;
  }

  /**
   * SneakyThrows lets checked exceptions from token requests and the Office365Exception thrown
   * below escape without a throws clause.
   */
  @SneakyThrows
  public static AppCredentials authorizeOffice365(
      MainController mc, Color c, AppCredentials ci, Boolean personal) {
    if (ci == null) {
      return null;
    }

    // Prior to the authorization, ask for confirmation.
    ConfirmDialogPanel instructionDialog = createOkDialog(mc, c, "OFFICE365_AUTHORIZE");
    instructionDialog.showConfirm(
        ObxResources.resources.getMessage("OFFICE365_REQUEST_AUTH_CODE_INSTRUCTION_BEFORE"), true);

    if (!instructionDialog.isYes()) {
      return null;
    }

    ProjectInfo pi = AppSettings.getProjectInfo();
    // The same resolved auth URL is used both to build the browser URL and to store in the new
    // connection, so the stored URL matches the one the code was issued for.
    String sAuthUrl = Office365Helper.getApiUrls(ci.getClientId(), pi.isOBC(), 0).authEndpoint; // resolveAuth(account type) = the client's sign-in pages (twin)

    String sFullRequestAuthCodeUrl = Office365Helper.getAuthUrl(sAuthUrl, ci);
    AuthUrlDialog.openUrl(sFullRequestAuthCodeUrl);

    DropboxAuthCodePanel panel =
        createInstructionDialog(
            mc, c, "OFFICE365_REQUEST_AUTH_CODE_INSTRUCTION_AFTER");
    // reset clears any auth code left from an earlier use before the result is read.
    panel.reset();

    if (panel.getResult() != BasicConfirmController.OPTION.YES) {
      return null;
    }

    // The full request URL is passed with the code so the token exchange uses the same parameters
    // as the authorization request.
    OAuthTokens tr = Office365Helper.requestAccessToken(sFullRequestAuthCodeUrl, panel.getAuthCode());
    String sRefreshToken = tr.getRefreshToken();

    // The 19-value form re-creates ci with the new auth endpoint and token: a copy of ci with those set.
    AppCredentials newInfo = ci.copy();
    newInfo.setAuthEndpoint(sAuthUrl);
    newInfo.setRefreshToken(sRefreshToken);
    newInfo.setAccessToken(tr.getAccessToken());

    // Registering with the new access token also reports whether the signed-in account is
    // personal, which the checks below depend on.
    boolean isPersonal = Office365Helper.isPersonalAccount(newInfo, tr.getIdToken()); // registerConnection = twin's personal-account check of the sign-in

    // Do not allow user to switch between work/school account and personal account
    if (personal != null && isPersonal != personal) {
      String sPersonal =
          ObxResources.resources.getMessage(
              personal ? "OFFICE365_ACCOUNT_TYPE_PERSONAL" : "OFFICE365_ACCOUNT_TYPE_WORK_OR_SCHOOL");
      String sMsg = ObxResources.resources.getMessage("OFFICE365_SCOPE_ACCOUNT_TYPE_MISMATCH", sPersonal);

      throw new Office365Exception(sMsg);
    }

    // Do not allow user to sign in with personal account for list all users.
    if (isPersonal && ci.getListAllUsersStatus() != ListAllUsersStatus.DENY) {
      String sAllusers = ObxResources.resources.getMessage("OFFICE_365_BACKUP_SCOPE_LOGIN_USER");
      String sMsg = ObxResources.resources.getMessage("OFFICE365_SELECT_BACKUP_SCOPE_PERSONAL", sAllusers);

      throw new Office365Exception(sMsg);
    }

    newInfo.setPersonalAccount(isPersonal);

    return newInfo;
  }

  @SneakyThrows
  public static AppCredentials grantOffice365Permission(MainController mc, Color c, AppCredentials ci) {
    if (ci == null) {
      return null;
    }

    try {
      // The URL result is discarded; the call is kept for its effect on ci before the permission
      // check.
      Office365Helper.getAuthUrl(ci.getAuthEndpoint(), ci);

      if (!Office365Helper.isPermissionGranted(ci)) {
        // Guide user to grant permission
        ConfirmDialogPanel instructionDialog = createContinueDialog(mc, c);
        instructionDialog.showConfirm(
            ObxResources.resources.getMessage("OFFICE365_GRANT_PERMISSION_START_PROCESS"), true);

        if (!instructionDialog.isYes()) {
          return null;
        } else {
          AuthUrlDialog.openUrl(Office365Helper.getGrantPermissionUrl());
        }

        // The prompt repeats until permissions are detected or the user cancels; there is no retry
        // limit.
        do {
          instructionDialog.showConfirm(
              ObxResources.resources.getMessage("OFFICE365_GRANT_PERMISSION_CONTINUE"), true);

          if (!instructionDialog.isYes()) {
            return null;
          }
        } while (!Office365Helper.isPermissionGranted(ci));
      }
    } catch (MfaExpiredException _ex) {
      throw new MfaExpiredException(ObxResources.resources.getMessage("OFFICE_365_MFA_EXPIRED"));
    }

    return ci;
  }

  public static AppCredentials requestOffice365Consent(MainController mc, Color c, AppCredentials ci) {
    if (ci == null) {
      return null;
    }

    String sAuthUrl = Office365Helper.getAuthUrl(ci.getAuthEndpoint(), ci);

    if (!Office365Helper.isAccessTokenValid(ci)) { // hasUserConsent = twin's valid consent token
      ConfirmDialogPanel instructionDialog = createContinueDialog(mc, c);
      instructionDialog.showConfirm(
          ObxResources.resources.getMessage("OFFICE365_REQUEST_PERSONAL_USER_CONSENT"), true);

      if (!instructionDialog.isYes()) {
        return null;
      }

      String sUri = Office365Helper.getConsentUrl(GraphAuthHelper.getPersonalClientId(ci.getCloudType())); // twin: the personal client's consent page

      // Each pass reopens the consent page and exchanges a fresh auth code; the refresh token in
      // ci is replaced every time, so a cancelled later pass leaves the last token set on ci even
      // though null is returned.
      do {
        AuthUrlDialog.openUrl(sUri);

        DropboxAuthCodePanel panel =
            createInstructionDialog(
                mc, c, "OFFICE365_REQUEST_AUTH_CODE_INSTRUCTION_AFTER");
        panel.reset();

        if (panel.getResult() != BasicConfirmController.OPTION.YES) {
          return null;
        }

        String sAuthCode = panel.getAuthCode();
        OAuthTokens tr = Office365Helper.requestAccessToken(sAuthUrl, sAuthCode);

        // Update the ci with refresh token
        String sNewRefreshToken = tr.getRefreshToken();
        ci.setRefreshToken(sNewRefreshToken);
        ci.setAccessToken(tr.getAccessToken());
      } while (!Office365Helper.isAccessTokenValid(ci));
    }

    return ci;
  }

  public static BSetResult validateOffice365Access(
      MainController mc, Color c, BackupSet bs, WaitPanel wait, Callback cb) throws Exception {
    // BSetResult is built as (success, accessInfoUpdated, connection); on failure the
    // original copy is returned so callers can restore it.
    Office365ExchangeOnlineDestination dest = bs.getOffice365ExchangeOnlineDestination();

    if (dest == null) {
      return new BSetResult(false, false, null);
    }

    Object accInf =
        bs.getAccessInfo(dest);

    if (!(accInf instanceof AppCredentials)) {
      return new BSetResult(false, false, null);
    }

    AppCredentials origCi = null;

    AppCredentials ci = (AppCredentials) accInf;
    // The copy is taken before any prompt can replace ci, so every failure path below can return
    // the untouched settings.
    origCi = ci.copy();

    boolean isAccessInfoUpdated = false;

    try {
      // App credentials are refreshed only when both user name and password are present; an
      // Office365Exception here is treated as an MFA settings problem.
      if (ci.getUsername() != null && !"".equals(ci.getUsername()) && ci.getPassword() != null && !"".equals(ci.getPassword())) {
        try {
          ProjectInfo pi = bs.getProjectInfo();
          // validate the connection as the built handler does (openExchangeManagerWithOption = BSetHandler.validateOffice365Connection)
          com.ixdaria.obx.core.profile.BackupSetHandler.openExchangeManagerWithOption(ci, pi.getLocale(), pi.getTmpHome(), false);
        }
        catch (Exception _ex) {
          // thrown sneakily by the built handler; only Office365Exception is an MFA settings problem
          if (!(_ex instanceof Office365Exception)) throw _ex;
          // The wait panel is hidden before the MFA dialog so it does not cover it; the finally
          // block hides it again harmlessly.
          if (wait != null)
            wait.hideWait();
          ci = promptMfaSettingsUpdate(mc, c, bs, ci, _ex.getMessage());
          if (ci != null) {
            isAccessInfoUpdated = true;
          } else {
            return new BSetResult(false, false, origCi);
          }
        }
      }
    } finally {
      if (wait != null) {
        wait.hideWait();
      }
    }

    // Re-authorization is needed when either credential is empty or the login no longer validates;
    // note a null user name or password does not take this branch.
    if ("".equals(ci.getUsername()) || "".equals(ci.getPassword())
       || !Office365Helper.isAuthorized(ci.getUsername(), ci.getClientId(), ci.getProxyInfo())) { // isValidLogin = twin isAuthorized
      String sRefreshToken = ci.getRefreshToken();

      // Refresh token is not available, need to re-authorize
      if (sRefreshToken == null || "".equals(sRefreshToken)) {
        // If the MFA dialog just produced new settings, the user already agreed to update, so the
        // modern-auth explanation is skipped.
        if (!isAccessInfoUpdated) {
          ConfirmDialogPanel instructionDialog = createContinueLaterDialog(mc, c);
          instructionDialog.showMessage(
              3,
              ObxResources.resources.getMessage("OFFICE365_MODERN_AUTH_REASON"),
              true);

          if (!instructionDialog.isYes()) {
            // The cancel callback runs on every user cancel in this method, letting the caller
            // undo its own state.
            if (cb != null) {
              cb.call();
            }

            return new BSetResult(false, false, origCi);
          }
        }

        // Null personal flag: any account type is accepted during this re-authorization.
        ci = authorizeOffice365(mc, c, ci, null);

        if (ci == null) {
          if (cb != null) {
            cb.call();
          }

          return new BSetResult(false, false, origCi);
        }

        isAccessInfoUpdated = true;
      }

      if (ci.isPersonalAccount()) {
        // Personal account needs user consent
        ci = requestOffice365Consent(mc, c, ci);
      } else {
        // Bring user to app permission page to grant permission
        ci = grantOffice365Permission(mc, c, ci);
      }

      if (ci == null) {
        if (cb != null) {
          cb.call();
        }

        return new BSetResult(false, false, origCi);
      }
    }

    // The destination is only written when something changed, and the proxy flag is derived from
    // the new connection so both stay consistent.
    if (isAccessInfoUpdated) {
      dest.setAccessInfo(ci);
      dest.setUsingProxy(ci.getProxyInfo() != null);
    }

    return new BSetResult(true, isAccessInfoUpdated, ci);
  }

  public static AppCredentials promptMfaSettingsUpdate(
      MainController mc, Color c, BackupSet bs, AppCredentials ci, String sExceptionMessage) {
    // With no exception message the confirmation step is skipped and the settings panel opens
    // directly.
    if (sExceptionMessage != null && !"".equals(sExceptionMessage)) {
        ConfirmDialogPanel confirmDialog = new ConfirmDialogPanel(mc);
        confirmDialog.setSectionColor(c);
        confirmDialog.setOKButtonText(
            ObxResources.resources.getMessage("UPDATE_SETTINGS"));
        confirmDialog.setCancelButtonText(
            ObxResources.resources.getMessage("UPDATE_LATER"));
        confirmDialog.showMessage(
            3,
            ObxResources.resources.getMessage("NEED_TO_UPDATE_OFFICE_365_MFA_SETTINGS_MSG", bs.getName(), sExceptionMessage),
            true);

        if (!confirmDialog.isYes()) {
          return null;
        }
    }

    JBSetOffice365MfaPanel mfaSettingsPanel = new JBSetOffice365MfaPanel(mc, c, bs, ci);
    mfaSettingsPanel.addListeners(); // show = twin's addListeners (shows the panel)

    if (mfaSettingsPanel.isCancelled()) {
      return null;
    }

    return mfaSettingsPanel.buildNavigationPanel(); // twin's name for the updated access info
  }

  public static BackupSetAuthResult validateEncryptionKey(
      MainController mc, Color c, BackupSet bs, WaitPanel wait) {
    if (mc == null) {
      throw new IllegalArgumentException("[BSetHandler.validateEncryptionKey] mainController cannot be NULL");
    }
    if (bs == null) {
      throw new IllegalArgumentException("[BSetHandler.validateEncryptionKey] bs cannot be NULL");
    }
    // A null colour falls back to the platform default section colour rather than failing.
    if (c == null) {
      c = ProjectInfo.getConstant().getDefaultSectionColor(); // twin: the product constants' default colour
    }

    boolean isValid = true;
    boolean isConfigModified = false;

    try {
      // verify encryption key and load key
      bs.validateEncryptionKey(); // built: the load-and-check form
    } catch (EncryptionKeyMissingException enfe) {
        // With no key defined, a set whose run-direct is enabled or whose open-direct is enabled
        // gets a generated key silently; otherwise the user must set one.
        if (!isRunDirectAvailable(bs)) {
          if (bs.isOpenDirectEnabled()) {
            createEncryptionSettings(bs);
          } else {
            isValid = resetEncryptionSettings(mc, c, bs);
          }
        } else {
          createEncryptionSettings(bs);
        }
        // Only client-run sets are reported as modified, since only their profile copy is saved by
        // this side.
        isConfigModified = bs.isRunOnClient() && isValid;
    } catch (EncryptionKeyInvalidException keye) {
      isValid = confirmEncryptionKeyDialog(mc, c, bs);

      isConfigModified = bs.isRunOnClient() && isValid;
    } catch (Throwable t) {
      // otherwise show an error dialog
      isValid = false;
      JMainPanel.showMessageDialog(mc, c, 0, t.getMessage(), false); // backup.cmd HomePanel = renamed JMainPanel twin (twin BSetHandler calls JMainPanel.showMessageDialog the same way)
    }

    if (isValid) {
      if (wait != null) {
        wait.showDefaultWait();
      }
      try {
        EncryptionSettings es = bs.getEncryptionSettings();

        // Migration failure is logged only in debug mode and does not make the key invalid.
        if (bs.isRunOnClient() && !bs.isSettingsMigrated()) {
          try {
            bs.migrateSettings();
            isConfigModified = true;
          } catch (Throwable tMigrate) {
            if (DebugLog.debugEnabled) {
              System.out.println(
                  "[BSetHandler.validateEncryptionKey] Failed to migrate settings. Reason:"
                      + tMigrate.getMessage());
            }
          }
        }

        // Stored setting passwords are decrypted with the plain key just validated and the set is
        // flagged modified so it gets saved.
        if (bs.isSettingPasswordsEncrypted(es != null ? es.getKeyType() : null)) {
          UserProfile.decryptSettingPasswords(es.getPlainTextKey(), bs);
          isConfigModified = true;
        }
      } finally {
        if (wait != null) {
          wait.hideWait();
        }
      }
    }

    return new BackupSetAuthResult(isValid, isConfigModified);
  }

  private static boolean confirmEncryptionKeyDialog(MainController mc, Color c, BackupSet bs) {
    BSetHandler$JRequestEncryptionKeyPanel ekd = new BSetHandler$JRequestEncryptionKeyPanel(mc, c); // EncryptionKeyDialog = twin's key prompt
    ekd.open(bs);

    return ekd.getResult() == BasicConfirmController.OPTION.YES;
  }

  private static boolean resetEncryptionSettings(MainController mc, Color c, BackupSet bs) {
    JBSetCreateEncryptionPanel panel = null; // encryption panel for setting new encryption key

    // ShadowProtect backup sets with a defined encryption algorithm use their own panel
    boolean isShadowProtect = "ShadowProtect Bare Metal".equals(bs.getType());
    // An algorithm value of 0 on a ShadowProtect set uses the generic encryption panel.
    if (isShadowProtect && bs.getShadowProtectEncryptionAlgorithm() != 0) {
      panel = new JBSetShadowProtectEncryptionPanel(mc, c);
    } else {
      panel = new JBSetCreateEncryptionPanel(mc, c);
    }

    // The dialog edits a clone, and only an accepted dialog copies the clone back into bs, so
    // cancelling leaves bs unchanged.
    BackupSet tmp = bs.clone();
    ProjectInfo pi = AppSettings.getProjectInfo();
    BackupSet bsTmp = pi != null ? pi.getDefaultBackupSet(bs.getType()) : null;
    EncryptionSettings es = bsTmp != null ? bsTmp.getEncryptionSettings() : null;

    // Falls back to the set's own default key type when the project has no default set or
    // encryption settings for this type.
    if (es == null) {
      es = EncryptionSettings.getInstance(tmp.getDefaultEncryptionKeyType());
    }
    tmp.setEncryptionSettings(es);
    panel.open(tmp);

    if (panel.getOption() != BasicConfirmController.OPTION.YES) {
      return false;
    }

    tmp.copy(bs);

    return true;
  }

  public static AppCredentials ensureExchangeOnlineApp(
      MainController mc, Color c, AppCredentials ci, boolean isValidationOnly, boolean forOffice365Backup)
      throws MfaExpiredException, RestClientException {
    // Retrieve the full auth url from account info
    ProjectInfo pi = AppSettings.getProjectInfo();
    String sFullAuthUrl = Office365Helper.getApiUrls(ci.getClientId(), pi.isOBC(), 0).authorityUrl; // twin: the sign-in authority

    // Find or create new app
    String sAppName = com.ixdaria.obx.core.profile.BackupSetHandler.appName;
    ExchangeOnlineManager m =
        new ExchangeOnlineManager(
            ci, pi.getTmpHome(), new RuntimeContext(4), new CloudOptions(), new ThrottleSetting(), false);
    GraphService gs = m.getGraphService();
    Application app = com.ixdaria.obx.core.profile.BackupSetHandler.getOrCreateApplication(gs, ci, sAppName, sFullAuthUrl);
    List pcs = app.getPasswordCredentials();
    // The app's first password credential supplies the secret; with none, the connection's
    // existing secret is kept.
    String sClientSecret = pcs.isEmpty() ? ci.getAppSecret() : ((PasswordCredential) pcs.get(0)).getSecretText();
    // The app's ID is used only when a secret is available, otherwise the old client ID stays,
    // keeping ID and secret paired.
    String sClientId = (sClientSecret == null || "".equals(sClientSecret)) ? ci.getAppId() : app.getAppId(); // the app slot (twin getAppId/getAppSecret)

    // Update ci
    // The 18-value form is ci with the app's id and secret: a copy of ci with those set (twin).
    AppCredentials newCi = ci.copy();
    newCi.setAppId(sClientId);
    newCi.setAppSecret(sClientSecret);
    newCi.setServiceInfo(m.getServiceInfo()); // organization = the tenant service info the login read
    newCi.setEnvironment(gs.getEnvironment());

		// The full auth URL is passed in the tenantId parameter of grantAppPermissions.
		return grantAppPermissions(
				mc, c, newCi, sFullAuthUrl, isValidationOnly, forOffice365Backup);
  }


	@SneakyThrows // isTeamsPermissionGranted's CloudLoginException (twin BSetHandler.grantTeamsPermission)
	public static AppCredentials grantAppPermissions(MainController mc, Color c, AppCredentials ci,
		String tenantId, boolean isValidationOnly, boolean forOffice365Backup)
										throws MfaExpiredException {
	if (ci == null) {
		return null;
	} else {
		try {
			if (!Office365Helper.isTeamsPermissionGranted(ci, isValidationOnly, forOffice365Backup)) { // hasAppPermissions = twin's app (Teams) permission check
				// Guide user to grant app permissions
				ConfirmDialogPanel instructionDialog = createContinueDialog(mc, c);
				instructionDialog.showConfirm(ObxResources.resources.getMessage("MS365_TEAMS_GRANT_PERMISSION_START_PROCESS"), true);

				if (!instructionDialog.isYes()) {
					return null;
				} else {
					String sAppPermissionUrl = Office365Helper.getAdminConsentUrl(ci.getAppId(), tenantId);
					// The permission page is reopened on every pass until permissions are detected
					// or the user cancels.
					do {
						AuthUrlDialog.openUrl(sAppPermissionUrl);
						instructionDialog.showConfirm(
							ObxResources.resources.getMessage("MS365_GRANT_APP_PERMISSION_CONTINUE",
											ObxResources.resources.getMessage("MS365_GRANT_APP_PERMISSION_OPEN_ANOTHER_WINDOW")), true);
						if (!instructionDialog.isYes()) {
							return null;
						}
					} while (!Office365Helper.isTeamsPermissionGranted(ci, isValidationOnly, forOffice365Backup));
				}
			}
		} catch (MfaExpiredException _ex) {
			throw new MfaExpiredException(ObxResources.resources.getMessage("OFFICE_365_MFA_EXPIRED"));
		}
	}
	return ci;
}

  public static BackupSetAuthResult validateOwnership(MainController mc, Color c, BackupSet bs) {
    if (mc == null) {
      throw new IllegalArgumentException("[BSetHandler.validateOwnership] mainController cannot be NULL");
    }
    if (bs == null) {
      throw new IllegalArgumentException("[BSetHandler.validateOwnership] bs cannot be NULL");
    }
    if (c == null) {
      c = ProjectInfo.getConstant().getDefaultSectionColor(); // twin: the product constants' default colour
    }

    // Sets run on the server are reported as invalid and unmodified; ownership applies only to
    // client-side sets.
    if (bs.isRunOnServer()) {
      return new BackupSetAuthResult(false, false);
    }

    // Skip take ownership for multiple host backup set
    if (bs.isMultipleHostBackupSet() || bs.isOwnedByThisComputer()) {
      return new BackupSetAuthResult(true, false);
    }

    // An unowned set is claimed without asking; only a set owned by another computer needs
    // confirmation.
    if (bs.isOwnerNotDefined()) {
      // backup set not owned by computer, set the owner
      bs.takeOwnership();

      return new BackupSetAuthResult(true, true);
    }

    // backup set owned by another computer, prompt for take ownership
    ConfirmDialogPanel confirmDialog = new ConfirmDialogPanel(mc);
    confirmDialog.setSectionColor(c);
    confirmDialog.showMessage(
        3,
        MessageBundle.resources.getMessage(
            "TAKE_BACKUP_SET_OWNERSHIP_QUESTION", bs.getName(), bs.getDisplayOwner()),
        true);

    if (confirmDialog.isYes()) {
      // take ownership
      bs.takeOwnership();

      return new BackupSetAuthResult(true, true);
    }

    return new BackupSetAuthResult(false, false);
  }

  public static boolean isRunDirectAvailable(BackupSet bs) {
    // Assumes destination settings and list are non-null for sets supporting run-direct; true as
    // soon as any destination has run-direct enabled.
    if (bs != null && bs.isApplicationSupportRunDirect()) {
      for (Iterator it = bs.getDestinationSettings().getDestinationList().iterator();
          it.hasNext();
          ) {
        Object o = it.next();
        if (bs.isRunDirectEnabled((AbstractDestination) o)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @SneakyThrows // twin BSetHandler declares encodeEncryptionKey's UnsupportedEncodingException/InvalidAlgorithmParameterException
  public static void createEncryptionSettings(BackupSet bs) {
    if (bs != null) {
      CryptoSettings crypto = CryptoSettings.getInstance();
      String sDefaultEncryptionKeyType = bs.getDefaultEncryptionKeyType();
      String sNewEncryptionKey = crypto.generateKey();
      EncryptionSettings es =
          new EncryptionSettings(
              crypto.getAlgorithm(),
              crypto.getMode(),
              BackupSet.encodeEncryptionKey(sDefaultEncryptionKeyType, sNewEncryptionKey),
              crypto.getKeyLength(),
              sDefaultEncryptionKeyType);
      es.setPlainTextKey(sNewEncryptionKey);
      bs.setEncryptionSettings(es);
    }
  }

  @SneakyThrows // twin BSetHandler declares encodeEncryptionKey's UnsupportedEncodingException/InvalidAlgorithmParameterException
  public static void applyEncryptionSettings(MainController mc, Color c, BackupSet bs) {
    if (bs == null) {
      return;
    }

    EncryptionSettings es = bs.getEncryptionSettings();
    // A missing, keyless or NOENCRYPT setting is replaced with a freshly generated key; the stored
    // key is left null here and set at the end.
    if (es == null
        || es.getPlainTextKey() == null
        || "NOENCRYPT".equals(es.getType())) {
      // create a new encryption key with default policy
      CryptoSettings crypto = CryptoSettings.getInstance();
      es = new EncryptionSettings(crypto.getAlgorithm(), crypto.getMode(), null, crypto.getKeyLength(), bs.getDefaultEncryptionKeyType());
      es.setPlainTextKey(crypto.generateKey());
      bs.setEncryptionSettings(es);
    } else {
      String sDefaultEncryptionKeyType = bs.getDefaultEncryptionKeyType();

      // CUSTOM keys are kept as they are; other types are rebuilt from the profile's default key
      // type policy.
      if (!"CUSTOM".equals(es.getType())) {
        // Update the encryption type based on profile policy
        if ("PASSWORD".equals(es.getType())) {
          es =
              EncryptionSettings.getInstance(
                  sDefaultEncryptionKeyType, UserProfileProvider.getUserProfile().getPassword());
          bs.setEncryptionSettings(es);
        } else {
          es = EncryptionSettings.getInstance(sDefaultEncryptionKeyType);
          bs.setEncryptionSettings(es);
        }
      }

      // show the encryption settings update panel
      new JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel(mc, c, bs).openPopup(true); // UpdateEncryptionPanel = twin's key reminder (008 copy, picked to fit the 008 JBSetCreateEncryptionPanel)
    }

    // recalculate encrypted key
    es.setKey(BackupSet.encodeEncryptionKey(es.getKeyType(), es.getPlainTextKey()));
  }

  public static BackupSetAuthResult validateEncryptionKeyById(
      MainController mc, Color c, WaitPanel wait, String sBSId) {
    return validateEncryptionKeyByIdWithSave(mc, c, wait, sBSId, true);
  }

  public static BackupSetAuthResult validateEncryptionKeyByIdWithSave(
      MainController mc, Color c, WaitPanel wait, String sBSId, boolean save) {
    if (sBSId == null || "".equals(sBSId)) {
      throw new IllegalArgumentException("[BSetHandler.validateEncryptionKey] sBSId cannot be NULL");
    }

    BackupSet bs = getCurrentBackupSetById(sBSId);

    if (bs == null) {
      throw new RuntimeException(
          "[BSetHandler.validateEncryptionKey] Backup set not found. ID: " + sBSId);
    }

    BackupSetAuthResult rt = validateEncryptionKey(mc, c, bs, wait);

    // The profile is saved only for a valid key; a save failure is shown to the user but the
    // validation result is still returned.
    if (rt.isValid() && save) {
      try {
        UserProfileProvider.saveProfile(wait);
      } catch (Throwable t) {
        JMainPanel.showMessageDialog(mc, c, 0, t.getMessage(), false); // backup.cmd HomePanel = renamed JMainPanel twin (twin BSetHandler calls JMainPanel.showMessageDialog the same way)
      }
    }

    return rt;
  }

  public static boolean isLocaleSupported(String sLocale) {
    try {
      // Any exception from validation means unsupported; no exception is propagated.
      com.ixdaria.obx.core.profile.BackupSetHandler.validateTempDir(sLocale, MessageBundle.resources.getLocale()); // ProfileUtil.validateLocale = obx.core.profile.BackupSetHandler.validateTempDir(path, locale)

      return true;
    } catch (Exception _ex) {
      return false;
    }
  }

  public static List<BackupSet> cloneBackupSets(List<BackupSet> bs) {
    if (bs == null) {
      return null;
    }

    LinkedList<BackupSet> l = new LinkedList<BackupSet>();

    for (BackupSet b : bs) {
      // Each set is cloned individually, so edits to the returned list do not touch the originals.
      l.add(b.clone());
    }

    return l;
  }

  @SneakyThrows // exchangeForCredentials' CloudException (the GUI callers declare none)
  public static CloudSettings authorizeGoogleWorkspace(
      MainController mc, Color c, CloudSettings gwsAccInf, boolean isDomainWide) {
    if (gwsAccInf == null) {
      throw new IllegalArgumentException("[BSetHandler.authorizeGoogleWorkspace] gwsAccinf cannot be NULL");
    }

    // Prior to the authorization, ask for confirmation.
    ConfirmDialogPanel instructionDialog = createOkDialog(mc, c, "OFFICE365_AUTHORIZE");

    String sKey =
        isDomainWide
            ? "GWS_ORGANIZATION_REQUEST_AUTH_CODE_INSTRUCTION_BEFORE"
            : "GWS_USER_REQUEST_AUTH_CODE_INSTRUCTION_BEFORE";
    instructionDialog.showConfirm(ObxResources.resources.getMessage(sKey), true);

    if (!instructionDialog.isYes()) {
      return null;
    }

    ProxyConfig pc = gwsAccInf.getProxyConfig();
    GoogleOAuth2Authorization auth =
        WorkspaceScopeUtil.buildAuthorization(AppSettings.getProjectInfo().isOBC(), isDomainWide, pc); // createAuthorization(client info) = the product's (primary brand for OBC) client, service-account helper when domain-wide
    String sFullRequestAuthCodeUrl = auth.getAuthUrl();
    AuthUrlDialog.openUrl(sFullRequestAuthCodeUrl);

    // Use the same panel, even it is for organization backup scenario.
    sKey =
        isDomainWide
            ? "GWS_ORGANIZATION_REQUEST_AUTH_CODE_INSTRUCTION_AFTER"
            : "GWS_USER_REQUEST_AUTH_CODE_INSTRUCTION_AFTER";

    DropboxAuthCodePanel panel = createInstructionDialog(mc, c, sKey);
    panel.reset();

    if (panel.getResult() != BasicConfirmController.OPTION.YES) {
      return null;
    }

    // The same auth URL opened in the browser is passed with the code for the exchange.
    UserCredentials credentials = auth.exchangeForCredentials(sFullRequestAuthCodeUrl, panel.getAuthCode());
    String sClientId = credentials.getClientId();
    String sClientSecret = credentials.getClientSecret();
    String sRefreshToken = credentials.getRefreshToken();

    // User-level backup only needs the login domain; domain-wide backup also needs a delegation
    // and its approval.
    if (!isDomainWide) {
      // Retrieve the login domain
      String sLoginDomain = WorkspaceScopeUtil.getUserEmail(credentials, pc); // getDomain: the signed-in account names the login domain

      return new GwsOAuthAccessInfo(sClientId, sClientSecret, sRefreshToken, sLoginDomain, pc);
    } else {
      GwsServiceAccountAccessInfo ds = ensureGoogleCloudAccess(mc, c, credentials, pc);

      if (ds == null) {
        return null;
      } else {
        return ensureDomainWideDelegation(mc, c, ds);
      }
    }
  }

  @SneakyThrows // setupServiceAccount's CloudException other than the terms of service
  private static GwsServiceAccountAccessInfo ensureGoogleCloudAccess(
      MainController mc, Color c, UserCredentials credentials, ProxyConfig pc) {
    // Loops until the delegation is created or the user cancels either dialog; accepting the terms
    // and confirming retries creation.
    while (true) {
      try {
        // createDelegation = setupServiceAccount (project, service account and key for the admin)
        ServiceAccountCredential sac = WorkspaceScopeUtil.setupServiceAccount(credentials, pc);
        return new GwsServiceAccountAccessInfo(sac.getServiceAccountJson(), sac.getDelegatedUser(), pc);
      } catch (TermsOfServiceException _ex) {
        // Guide user to accept TOS for GCP
        ConfirmDialogPanel instructionDialog = new ConfirmDialogPanel(mc);
        instructionDialog.setSectionColor(c);
        instructionDialog.setOKButtonText(MessageBundle.resources.getMessage("OK"));
        instructionDialog.setCancelButtonText(MessageBundle.resources.getMessage("CANCEL"));
        instructionDialog.showConfirm(
            ObxResources.resources.getMessage("GCP_ACCEPT_TOS_REASON"), true);

        if (!instructionDialog.isYes()) {
          return null;
        }

        AuthUrlDialog.openUrl("https://console.cloud.google.com");

        instructionDialog.showConfirm(
            ObxResources.resources.getMessage("GCP_ACCEPT_TOS_INSTRUCTION"), true);

        if (!instructionDialog.isYes()) {
          return null;
        }
      }
    }
  }

  public static GwsServiceAccountAccessInfo ensureDomainWideDelegation(
      MainController mc, Color c, GwsServiceAccountAccessInfo delegation) {
    if (delegation == null) {
      return null;
    }

    if (!isDomainWideDelegated(delegation)) {
      // Domain wide delegation is missing. Ask if the user would like to add it
      ConfirmDialogPanel instructionDialog = createContinueDialog(mc, c);
      instructionDialog.showConfirm(
          ObxResources.resources.getMessage("GWS_DOMAIN_WIDE_DELEGATION_REASON"), true);

      if (!instructionDialog.isYes()) {
        return null;
      }

      String sMsg = ObxResources.resources.getMessage("GWS_DOMAIN_WIDE_DELEGATION_INSTRUCTION");
      ConfirmDialogPanel delegationDialog =
          createDomainDelegationDialog(mc, c, getServiceAccountClientId(delegation));

      // Repeats until delegation is detected or the user cancels the dialog; there is no retry
      // limit.
      do {
        AuthUrlDialog.openUrl("https://admin.google.com/ac/owl/domainwidedelegation");
        delegationDialog.showConfirm(sMsg, true);

        if (delegationDialog.getOption() != BasicConfirmController.OPTION.YES) {
          return null;
        }
      } while (!isDomainWideDelegated(delegation));
    }

    return delegation;
  }

  /** Whether the service account is set up with domain-wide delegation for the backup scopes (WorkspaceScopeUtil.verifyServiceAccount). */
  private static boolean isDomainWideDelegated(GwsServiceAccountAccessInfo delegation) {
    return WorkspaceScopeUtil.verifyServiceAccount(
        new ServiceAccountCredential(delegation.getServiceAccountJsonKey(), delegation.getPrimaryEmail(), delegation.getProxyConfig()));
  }

  /** The client ID of the service account (its key's client_id), which the admin authorizes for domain-wide delegation. */
  @SneakyThrows
  private static String getServiceAccountClientId(GwsServiceAccountAccessInfo delegation) {
    return ServiceAccountCredentials.fromStream(
        new java.io.ByteArrayInputStream(delegation.getServiceAccountJsonKey().getBytes(java.nio.charset.StandardCharsets.UTF_8))).getClientId();
  }

  private static ConfirmDialogPanel createDomainDelegationDialog(
      MainController mc, Color c, String sClientId) {
    ConfirmDialogPanel d = new DomainWideDelegationPanel(mc, sClientId);

    d.setSectionColor(c);
    d.setOKButtonText(MessageBundle.resources.getMessage("CONTINUE"));
    d.setCancelButtonText(MessageBundle.resources.getMessage("CANCEL"));

    return d;
  }

  public static boolean ensureChatApiConfigured(
      final GoogleCredentials credentials, final MainController mc, final Color color) {
    // Only service account credentials are accepted because the configuration URL is built from
    // them.
    if (!(credentials instanceof ServiceAccountCredentials)) {
      throw new RuntimeException("[BSetHandler.ensureChatApiConfigured] credentials must be an instance of ServiceAccountCredentials");
    }

    final ServiceAccountCredentials sca = (ServiceAccountCredentials) credentials;

    if (WorkspaceScopeUtil.isChatConfigured(credentials)) {
      return true;
    }

    final ConfirmDialogPanel instructionDialog = new ConfirmDialogPanel(mc);
    instructionDialog.setSectionColor(color);
    instructionDialog.setOKButtonText(MessageBundle.resources.getMessage("OK"));
    instructionDialog.setCancelButtonText(MessageBundle.resources.getMessage("CANCEL"));
    instructionDialog.showConfirm(ObxResources.resources.getMessage("GWS_CHAT_API_CONFIGURE_REASON"), true);

    if (!instructionDialog.isYes()) {
      return false;
    }

    final String sChatApiConfigUrl = WorkspaceScopeUtil.getChatConfigUrl(sca);

    // Reopens the configuration page each pass until the Chat API is configured or the user
    // cancels.
    do {
      AuthUrlDialog.openUrl(sChatApiConfigUrl);

      instructionDialog.showConfirm(
          ObxResources.resources.getMessage("GWS_CHAT_API_CONFIGURE_INSTRUCTION", IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)), true);

      if (!instructionDialog.isYes()) {
        return false;
      }
    } while (!WorkspaceScopeUtil.isChatConfigured(credentials));

    return true;
  }

  /**
   * The Office 365 admin consent for an app registration (Exchange impersonation in the restore
   * wizard): latestApp is the app the login holds, if any. The consent is given on Microsoft's
   * side through the admin-consent service, whose stand-in (AdminConsentClient) refuses it, so the
   * caller gets no consented app (null) and stops with its own message.
   */
  public static com.ixdaria.afc.cloud.ConsentedApp requestConsentedApp(
      MainController mc, Color c, com.ixdaria.afc.cloud.ConsentedApp latestApp, boolean forImpersonation, boolean forBackup) {
    return AdminConsentClient.requestAdminConsent(latestApp, forImpersonation, forBackup);
  }

  /**
   * Whether the Google Workspace admin account holds admin access (needed before e-mail shares
   * are restored). The check is made by the outside admin-access service, whose stand-in
   * (AdminConsentClient) confirms none: false, and the user is told so.
   */
  public static boolean checkGwsAdminAccess(String adminAccount, MainController mc, Color c) {
    if (AdminConsentClient.isAdminAccessGranted(adminAccount)) {
      return true;
    }
    MessageDialog.showMessage(mc, c, javax.swing.JOptionPane.ERROR_MESSAGE,
        "Admin access of " + adminAccount + " to Google Workspace cannot be confirmed.");
    return false;
  }
}
