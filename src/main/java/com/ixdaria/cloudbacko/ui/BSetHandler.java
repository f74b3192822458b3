/*
 * Static helpers the UI uses to look up backup sets in the current user profile, inspect them, and
 * walk the user through the dialogs each check needs. Lookups get the profile from
 * UserProfileProvider and scan its backup-set list by ID. The encryption, ownership and
 * Windows-authentication checks may show confirmation panels and change the backup set in place;
 * they return a result whose second flag tells callers to save or refresh. checkOffice365Access
 * chains the other Office 365 methods: a connection test, an MFA settings update if that test
 * fails, then an authorization, consent or permission round trip, and a cancel at any step stops
 * the chain. A copy of the credentials taken before the flow starts is what a cancelled step hands
 * back.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.MfaExpiredException;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.Callback;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.ani.util.FilePathWrapper; // SelectionPath = FilePathWrapper (twin BackupSetHandler)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyInvalidException;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyMissingException;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetCreateEncryptionPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365MfaPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetShadowProtectEncryptionPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetWindowsUserAuthenticationPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JRequestAuthorizationCodePanel;
import com.ixdaria.cloudbacko.ui.backupsets.NewBackupSet;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;

import lombok.SneakyThrows;

import java.awt.Color;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds no state: every member is static and works on the arguments passed in or on the profile
 * that UserProfileProvider currently returns.
 */
public class BSetHandler
{
    /**
     * True only for instances of NewBackupSet, which is the type createNewBackupSet returns.
     */
    public static boolean isNewBackupSet(BackupSet bs)
    {
        return bs instanceof NewBackupSet;
    }

    /**
     * A null profile yields null rather than an empty list, so every caller of this and the
     * methods built on it must check for null.
     */
    public static List<BackupSet> backupSetsOf(UserProfile up)
    {
        return up != null ? up.getBackupSetList() : null;
    }

    /** The backup sets of the given user (the buy page's look-up by user): backupSetsOf. */
    public static List<BackupSet> findBackupSet(UserProfile up)
    {
        return backupSetsOf(up);
    }

    /**
     * Resolves the profile on each call, so the result follows whatever profile
     * UserProfileProvider holds at that moment; null when none is loaded.
     */
    public static List<BackupSet> currentBackupSets()
    {
        return backupSetsOf(UserProfileProvider.getUserProfile());
    }

    /**
     * Replaces the backup-set list of the current profile; does nothing when no profile is loaded.
     */
    public static void setCurrentBackupSets(List<BackupSet> bsl)
    {
        UserProfile up = UserProfileProvider.getUserProfile();

        if (up == null)
        {
            return;
        }
        // Identity check, not equals: passing back the very same list instance skips the setter,
        // while an equal but distinct list still replaces the stored one.
        if (up.getBackupSetList() == bsl)
        {
            return;
        }
        up.setBackupSetList(bsl);
    }

    /**
     * Takes a raw List; indexOfBackupSet only matches BackupSet elements, so the cast below cannot
     * fail for an index it returns.
     */
    public static BackupSet findBackupSet(List bsl, String sBSId)
    {
        int i = indexOfBackupSet(bsl, sBSId);
        if (i == -1)
        {
            return null;
        }
        return (BackupSet) bsl.get(i);
    }

    /**
     * Searches the current profile; returns null when no profile is loaded, the ID is null, or no
     * set has that ID.
     */
    public static BackupSet findBackupSetById(String sBSId)
    {
        return findBackupSet(currentBackupSets(), sBSId);
    }

    /**
     * Linear scan that returns the first matching position, so with duplicate IDs the earlier set
     * wins; returns -1 for a null list, a null ID or no match.
     */
    public static int indexOfBackupSet(List bsl, String sBSId)
    {
        if ((bsl == null) || (sBSId == null))
        {
            return -1;
        }
        for (int i = 0; i < bsl.size(); i++)
        {
            Object o = bsl.get(i);
            // Elements that are not BackupSet instances, including nulls, are skipped instead of
            // causing a cast failure.
            if ((o instanceof BackupSet) && (sBSId.equals(((BackupSet) o).getID())))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Combines the partial and selected flags for one source path into a code from 0 to 3 (see
     * selectionState); a null set, null path or empty path gives 0 without consulting the set.
     */
    public static int getPartialSelectionState(BackupSet bs, String sSourcePath)
    {
        if ((bs == null) || (sSourcePath == null) || ("".equals(sSourcePath)))
        {
            return 0;
        }
        boolean isPartial = bs.isPartial(sSourcePath);
        // isSelected takes the path wrapped in FilePathWrapper, while isPartial above takes the
        // raw string.
        FilePathWrapper sp = new FilePathWrapper(sSourcePath);
        boolean isSelected = bs.isSelected(sp);
        return selectionState(isPartial, isSelected);
    }

    /**
     * Encoding: partial adds 2 and selected adds 1. For example, partial and selected gives 2 + 1
     * = 3, partial only gives 2, selected only gives 1, and neither gives 0.
     */
    private static int selectionState(boolean isPartial, boolean isSelected)
    {
        if (isPartial)
        {
            if (isSelected)
            {
                return 3;
            }
            return 2;
        }
        if (isSelected)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Only client-run sets can need a local Windows logon, and only while AppFlags.enabled is
     * false; every other case returns false.
     */
    public static boolean isLocalAuthRequired(BackupSet bs)
    {
        if ((!AppFlags.enabled) && (bs != null) && (bs.isRunOnClient()))
        {
            String backupSetType = bs.getType();

            // System backup and system state sets whose target is a UNC path need credentials
            // whatever the platform or schedule.
            if ((("Microsoft Windows System Backup".equals(backupSetType)) || ("System State".equals(backupSetType))) && (bs.isBackupTargetAsUNCPath()))
            {
                return true;
            }

            // Otherwise credentials are needed only on Windows for a set scheduled on this
            // computer, when either the global feature flag or the set itself makes authentication
            // compulsory.
            if ((com.ixdaria.afc.SystemInfo.IS_WINDOWS) && (bs.isRunScheduleOnThisComputer()) // isWindows = running on Windows
                 && ((FeatureFlags.isWindowsAuthenticationRequired()) || (bs.isWinAuthenCompulsory())))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the stored LAN credentials pass the check or the user supplies credentials
     * in the dialog; returns false for null arguments or a dismissed dialog.
     */
    public static boolean verifyWindowsUserAuthentication(MainController mc, BackupSet bs)
    {
        if ((mc == null) || (bs == null))
        {
            return false;
        }

        try
        {
            // The running mask covers only the credential check; the inner finally hides it before
            // the dialog in the catch can open.
            JRunningPanel rp = new JRunningPanel(mc);

            rp.showMask(Messages.messages.getMessage("CHECKING_WINDOWS_USER_AUTH"));
            try
            {
                // Domain, username and password are read from the set as stored; no defaults are
                // applied here (see applyDefaultWindowsAuthentication).
                String sLanDomain = bs.getLanDomain();
                String sLanUsername = bs.getLanUsername();
                String sLanPassword = bs.getLanPassword();

                com.ixdaria.cloudbacko.ThemeColors.getCurrentUser().validateUser(sLanUsername, sLanPassword, sLanDomain); // checkWindowsLogin = the native Windows logon check (WinFileUtil.validateUser); off Windows there is no checker and the catch below prompts
            }
            finally
            {
                rp.hideMask();
            }
        }
        catch (Throwable e)
        {
            // Any Throwable, not only a rejected logon, opens the credentials dialog; a true
            // result from it falls through to the final return true.
            if (!JBSetWindowsUserAuthenticationPanel.showDialog(mc, bs))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills in default Windows credentials only for a set scheduled on this computer whose
     * username is null or blank after trimming. The return value is whatever
     * BackupSet.setDefaultWindowsAuthentication reports, or false when nothing was attempted.
     */
    public static boolean applyDefaultWindowsAuthentication(BackupSet bs)
    {
        if ((bs != null) && (bs.isRunScheduleOnThisComputer()) && (((bs.getLanUsername() == null) || ("".equals(bs.getLanUsername().trim())))))
        {
            return BackupSet.setDefaultWindowsAuthentication(bs);
        }
        return false;
    }

    /**
     * Returns null when no ProjectInfo is available; a null plug-in type falls back to "FILE".
     */
    public static NewBackupSet createNewBackupSet(String sPlugInType)
    {
        ProjectInfo pi = AppContext.getProjectInfo();

        if (pi == null)
        {
            return null;
        }

        NewBackupSet bs = new NewBackupSet(pi);

        // The result of getInstance is ignored; bs is passed in as the target, and bs is what this
        // method returns.
        BackupSet.getInstance(pi, sPlugInType != null ? sPlugInType : "FILE", bs);
        return bs;
    }

    /**
     * Wraps each configured destination in a DestinationType, in list order; returns null, not an
     * empty list, when the set, its settings or its destination list is missing or empty.
     */
    public static ArrayList<DestinationType> wrapDestinations(BackupSet bs)
    {
        DestinationSettings ds = bs != null ? bs.getDestinationSettings() : null;
        List<AbstractDestination> dl = ds != null ? ds.getDestinationList() : null;

        if ((dl == null) || (dl.isEmpty()))
        {
            return null;
        }

        ArrayList<DestinationType> al = new ArrayList();
        Iterator itr = dl.iterator();

        while (itr.hasNext())
        {
            AbstractDestination ad = (AbstractDestination) itr.next();

            al.add(new DestinationType(ad));
        }
        return al;
    }

    // Confirmation panels for the Office 365 authorization steps

    private static JBasicConfirmPanel createAuthorizePanel(MainController mc, Color brandingForeground)
    {
        // The three confirm-panel factories differ only in their button labels: authorize/cancel,
        // continue/cancel and continue/update-later. Each call builds a new panel.
        JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mc);
        confirmPanel.setSectionColor(brandingForeground);
        confirmPanel.setOKButtonText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_AUTHORIZE"));
        confirmPanel.setCancelButtonText(com.ixdaria.cloudbacko.ui.Messages.messages.getMessage("CANCEL"));
        return confirmPanel;
    }

    private static JBasicConfirmPanel createContinuePanel(MainController mc, Color brandingForeground)
    {
        JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mc);
        confirmPanel.setSectionColor(brandingForeground);
        confirmPanel.setOKButtonText(Messages.messages.getMessage("CONTINUE"));
        confirmPanel.setCancelButtonText(Messages.messages.getMessage("CANCEL"));
        return confirmPanel;
    }

    private static JBasicConfirmPanel createContinueLaterPanel(MainController mc, Color brandingForeground)
    {
        JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mc);
        confirmPanel.setSectionColor(brandingForeground);
        confirmPanel.setOKButtonText(Messages.messages.getMessage("CONTINUE"));
        confirmPanel.setCancelButtonText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("UPDATE_LATER"));
        return confirmPanel;
    }

    /**
     * The instruction text is the one meant to be shown after the browser step, which matches each
     * use of this panel after AuthUrlDialog.openUrl.
     */
    private static JRequestAuthorizationCodePanel createAuthCodePanel(MainController mc, Color brandingForeground)
    {
        return new JRequestAuthorizationCodePanel(mc, brandingForeground, com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_REQUEST_AUTH_CODE_INSTRUCTION_AFTER"));
    }

    @SneakyThrows
    public static AppCredentials requestOffice365Authorization(MainController mc, Color brandingForeground, AppCredentials o365Info, Boolean bSelectCloud)
    {
        // Null input returns null without showing anything, and every cancel below also returns
        // null, so null always means no new credentials.
        if (o365Info == null)
        {
            return null;
        }
        else
        {
            // Prompt the first message before opening browser for authorization code

            JBasicConfirmPanel firstConfirmPanel = createAuthorizePanel(mc, brandingForeground);
            firstConfirmPanel.showConfirmMessage(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_REQUEST_AUTH_CODE_INSTRUCTION_BEFORE"), true);

            // A declined first prompt returns null before any browser window opens or any network
            // call is made.
            if (firstConfirmPanel.isYes())
            {
                // Request authorization code from browser

                ProjectInfo pi = AppContext.getProjectInfo();
                String sClientId = o365Info.getClientId();
                // The endpoint set depends on the client ID and on whether the project is OBC; the
                // same authEndpoint goes into the returned copy, so later token requests use this
                // endpoint.
                Office365Helper.ApiUrls aus = Office365Helper.getApiUrls(sClientId, pi.isOBC(), 0);
                String sAuthEndpoint = aus.authEndpoint;
                String sAuthCodeURL = Office365Helper.getAuthUrl(sAuthEndpoint, o365Info);
                // The browser opens before the code panel, so the user can get the code that the
                // panel then asks for.
                AuthUrlDialog.openUrl(sAuthCodeURL);

                JRequestAuthorizationCodePanel oarcPanel = createAuthCodePanel(mc, brandingForeground);
                oarcPanel.resetAndShow();

                if (oarcPanel.getResult() == OPTION.YES)
                {
                    // The authorization URL itself is sent along with the pasted code in the token
                    // request.
                    OAuthTokens ars = Office365Helper.requestAccessToken(sAuthCodeURL, oarcPanel.getAuthCode());
                    String sAccessToken = ars.getAccessToken();

                    // Re-create the access info with the new access token

                    // Office365AuthInfo (19 values) = a copy of the access info with the new endpoint, token and client
                    AppCredentials oai = o365Info.copy();
                    // Only the copy gets the new endpoint and tokens, so if a mismatch exception
                    // is thrown below, the caller's o365Info is left as it was.
                    oai.setAuthEndpoint(sAuthEndpoint);
                    oai.setAccessToken(sAccessToken);
                    oai.setRefreshToken(ars.getRefreshToken());
                    oai.setClientId(sClientId);
                    // The account type is derived from the ID token returned with the access
                    // tokens, not taken from the stored credentials.
                    boolean bPersonalAccount = Office365Helper.isPersonalAccount(oai, ars.getIdToken());

                    // A non-null bSelectCloud is the account type the caller expects (true means
                    // personal). For example, bSelectCloud true with a work account gives
                    // bPersonalAccount false, so the error names the personal type that was
                    // expected.
                    if ((bSelectCloud != null) && (bPersonalAccount != bSelectCloud))
                    {
                        String sMsgType = com.ixdaria.obx.core.CoreMessages.messages.getMessage((bSelectCloud ? "OFFICE365_ACCOUNT_TYPE_PERSONAL" : "OFFICE365_ACCOUNT_TYPE_WORK_OR_SCHOOL"));

                        throw new Office365Exception(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_SCOPE_ACCOUNT_TYPE_MISMATCH", sMsgType));
                    }
                    // A personal account is rejected unless the list-all-users status is DENY, so
                    // personal accounts only continue when that status is DENY.
                    if ((bPersonalAccount) && (o365Info.getListAllUsersStatus() != Constant.ListAllUsersStatus.DENY))
                    {
                        String sMessage = com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_SELECT_BACKUP_SCOPE_PERSONAL", com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE_365_BACKUP_SCOPE_LOGIN_USER"));

                        throw new Office365Exception(sMessage);
                    }

                    // Set flag for future checks

                    oai.setPersonalAccount(bPersonalAccount);

                    return oai;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Returns the same instance unchanged when permission is already granted. Otherwise it opens
     * the grant page once and repeats the continue prompt until isPermissionGranted turns true, or
     * returns null when the user cancels.
     */
    @SneakyThrows
    public static AppCredentials grantOffice365Permission(MainController mc, Color brandingForeground, AppCredentials o365Info)
    {
        if (o365Info == null)
        {
            return null;
        }
        else
        {
            try
            {
                // The returned URL is discarded; the call runs inside the try, so an
                // MfaExpiredException from it also gets the localized message below.
                Office365Helper.getAuthUrl(o365Info.getAuthEndpoint(), o365Info);

                if (!Office365Helper.isPermissionGranted(o365Info))
                {
                    // Prompt the first message before opening browser for granting permission

                    JBasicConfirmPanel firstConfirmPanel = createContinuePanel(mc, brandingForeground);
                    firstConfirmPanel.showConfirmMessage(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_GRANT_PERMISSION_START_PROCESS"), true);

                    if (!firstConfirmPanel.isYes())
                    {
                        return null;
                    }

                    // Open the permission grant page in browser

                    String sGrantPermissionUrl = Office365Helper.getGrantPermissionUrl();
                    AuthUrlDialog.openUrl(sGrantPermissionUrl);

                    // Prompt for confirmation until the permission is granted

                    do
                    {
                        // The same panel is reused with a continue message, and there is no retry
                        // limit: the loop ends only on cancel or on a granted permission.
                        firstConfirmPanel.showConfirmMessage(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_GRANT_PERMISSION_CONTINUE"), true);

                        if (!firstConfirmPanel.isYes())
                        {
                            return null;
                        }
                    }
                    while (!Office365Helper.isPermissionGranted(o365Info));
                }
                return o365Info;
            }
            catch (MfaExpiredException e)
            {
                // Rethrown with a localized message; the original exception and its message are
                // not attached.
                throw new MfaExpiredException(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE_365_MFA_EXPIRED"));
            }
        }
    }

    /**
     * Returns o365Info itself once its token validates. Unlike requestOffice365Authorization, it
     * sets the access token on the caller's object, not on a copy. Null input and every cancel
     * return null.
     */
    public static AppCredentials requestOffice365Consent(MainController mc, Color brandingForeground, AppCredentials o365Info)
    {
        if (o365Info == null)
        {
            return null;
        }
        else
        {
            // Authorization Token URL
            String sAuthTokenUrl = Office365Helper.getAuthUrl(o365Info.getAuthEndpoint(), o365Info);

            // No prompt is shown when the current access token is already valid; the object is
            // returned untouched.
            if (!Office365Helper.isAccessTokenValid(o365Info))
            {
                // Prompt the first message before opening browser for authorization code
                JBasicConfirmPanel firstConfirmPanel = createContinuePanel(mc, brandingForeground);
                firstConfirmPanel.showConfirmMessage(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_REQUEST_PERSONAL_USER_CONSENT"), true);

                if (firstConfirmPanel.isYes())
                {
                    // Generate and open the Consent URL in a browser

                    String sPersonaClientId = GraphAuthHelper.getPersonalClientId(o365Info.getCloudType());
                    // The consent URL uses the personal client ID for the account's cloud type,
                    // while the token exchange below uses the URL built from o365Info's own
                    // settings.
                    String sConsentUrl = Office365Helper.getConsentUrl(sPersonaClientId);

                    boolean isValid = false;

                    // Each failed validation reopens the browser and asks for a new code; there is
                    // no limit on rounds.
                    do
                    {
                        // Request authorization code

                        AuthUrlDialog.openUrl(sConsentUrl);

                        // Input Authorization Code from the User

                        JRequestAuthorizationCodePanel oarcPanel = createAuthCodePanel(mc, brandingForeground);
                        oarcPanel.resetAndShow();

                        if (oarcPanel.getResult() == OPTION.YES)
                        {
                            // Request Access Token

                            OAuthTokens ars = Office365Helper.requestAccessToken(sAuthTokenUrl, oarcPanel.getAuthCode());
                            // Only the access token is replaced on each round; the refresh token
                            // stays as it was.
                            o365Info.setAccessToken(ars.getAccessToken());
                        }
                        else
                        {
                            return null;
                        }

                        // Lastly validate the Access Token that has been generated

                        isValid = Office365Helper.isAccessTokenValid(o365Info);
                    }
                    while (!isValid);
                }
                else
                {
                    return null;
                }
            }
            return o365Info;
        }
    }

    /**
     * Returns BSetResult(success, shouldSave, credentials). The first flag is true only on the
     * final return. The credentials are the pre-flow copy when a step is cancelled, and null when
     * the set has no Office 365 destination or its access info is not AppCredentials. Failures of
     * the connection test other than Office365Exception propagate to the caller.
     */
    public static BSetResult checkOffice365Access(MainController mc, Color brandingForeground, BackupSet bs, JRunningPanel rp, Callback cancelCallback) throws Exception
    {
        // Get Office 365 destination
        Office365ExchangeOnlineDestination o365Dest = bs.getOffice365ExchangeOnlineDestination();

        if (o365Dest == null)
        {
            return new BSetResult(false, false, null);
        }

        // Collect Office 365 Credentials
        IAccessInfo ai = bs.getAccessInfo(o365Dest);
        AppCredentials o365Info = null;

        if (ai instanceof AppCredentials)
        {
            o365Info = (AppCredentials) ai;
        }
        else
        {
            return new BSetResult(false, false, null);
        }

        // Snapshot taken before any dialog, so that cancel paths can return the credentials as
        // they were even though requestOffice365Consent changes its argument in place.
        AppCredentials o365PreviousInfo = o365Info.copy();
        boolean bShouldSaveBackupSet = false;

        try
        {
            // The connection test runs only when both the username and the password are non-null
            // and non-empty; otherwise the flow goes straight to the authorization check below.
            if (!((o365Info.getUsername() == null) || ("".equals(o365Info.getUsername())) || (o365Info.getPassword() == null) || ("".equals(o365Info.getPassword()))))
            {
                ProjectInfo pi = bs.getProjectInfo();
                com.ixdaria.obx.core.profile.BackupSetHandler.openExchangeManagerWithOption(o365Info, pi.getLocale(), pi.getTmpHome(), false);
            }
        }
        catch (Exception e)
        {
            // thrown sneakily by the built handler; only Office365Exception is an MFA settings problem
            if (!(e instanceof Office365Exception)) throw e;
            // The mask is hidden before the MFA panel opens so it does not cover it; the finally
            // hides it again on every path, including the rethrow.
            if (rp != null)
            {
                rp.hideMask();
            }

            // A non-null result means the user entered new settings, so the set must be saved even
            // if no later step changes anything.
            o365Info = updateOffice365Mfa(mc, brandingForeground, bs, o365Info, e.getMessage());
            if (o365Info != null)
            {
                bShouldSaveBackupSet = true;
            }
            else
            {
                // A declined or cancelled MFA update returns the original credentials without
                // calling cancelCallback, unlike the cancel paths below.
                return new BSetResult(false, false, o365PreviousInfo);
            }
        }
        finally
        {
            if (rp != null)
            {
                rp.hideMask();
            }
        }

        // An empty username or password, or no authorization for this username and client ID
        // through the stored proxy, starts the token flow; otherwise the current credentials are
        // kept.
        if (("".equals(o365Info.getUsername())) || ("".equals(o365Info.getPassword())) || (!Office365Helper.isAuthorized(o365Info.getUsername(), o365Info.getClientId(), o365Info.getProxyInfo())))
        {
            String refreshToken = o365Info.getRefreshToken();
            if ((refreshToken == null) || ("".equals(refreshToken))) // refresh token set is empty
            {
                // The explanation prompt is skipped when the MFA update has already produced new
                // credentials, so the user goes straight to authorization.
                if (!bShouldSaveBackupSet)
                {
                    JBasicConfirmPanel cp = createContinueLaterPanel(mc, brandingForeground);
                    cp.showMessage(3, com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE365_MODERN_AUTH_REASON"), true);
                    if (!cp.isYes())
                    {
                        if (cancelCallback != null)
                        {
                            // cancelCallback, when given, runs on each of the three cancel paths
                            // in this block before the previous credentials are returned.
                            cancelCallback.call();
                        }
                        return new BSetResult(false, false, o365PreviousInfo);
                    }
                }

                // Passing null skips the account-type mismatch check; an Office365Exception for a
                // rejected personal account escapes to the caller.
                o365Info = requestOffice365Authorization(mc, brandingForeground, o365Info, null);
                if (o365Info == null)
                {
                    if (cancelCallback != null)
                    {
                        cancelCallback.call();
                    }
                    return new BSetResult(false, false, o365PreviousInfo);
                }

                // New tokens were obtained, so the set must be saved whatever the consent or
                // permission step does next.
                bShouldSaveBackupSet = true;
            }

            // The flag is either the one stored with the credentials or the one just set by
            // requestOffice365Authorization.
            if (o365Info.isPersonalAccount())
            {
                // Request access to personal account
                o365Info = requestOffice365Consent(mc, brandingForeground, o365Info);
            }
            else
            {
                // Request Admin Permission to Grant Tenant-Wide Permissions
                o365Info = grantOffice365Permission(mc, brandingForeground, o365Info);
            }

            if (o365Info == null)
            {
                if (cancelCallback != null)
                {
                    cancelCallback.call();
                }
                return new BSetResult(false, false, o365PreviousInfo);
            }
        }

        // Credentials are written back to the destination only when the MFA or authorization step
        // produced new ones; the consent or permission step alone does not set this flag.
        if (bShouldSaveBackupSet)
        {
            o365Dest.setAccessInfo(o365Info);
            o365Dest.setUsingProxy((o365Info.getProxyInfo() != null)); // Set whether to use proxy
        }

        return new BSetResult(true, bShouldSaveBackupSet, o365Info);
    }

    /**
     * Returns the credentials built by the MFA panel, or null when the user declines the prompt or
     * cancels the panel. With a null or empty message, no prompt is shown and the panel opens
     * directly.
     */
    public static AppCredentials updateOffice365Mfa(MainController mc, Color brandingForeground, BackupSet bs, AppCredentials o365Info, String sMfaMessage)
    {
        boolean bContinue = false;

        // Ask the user to update the settings first when there is a message to show
        if ((sMfaMessage != null) && !"".equals(sMfaMessage))
        {
            JBasicConfirmPanel cp = new JBasicConfirmPanel(mc);
            cp.setSectionColor(brandingForeground);
            cp.setOKButtonText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("UPDATE_SETTINGS"));
            cp.setCancelButtonText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("UPDATE_LATER"));
            cp.showMessage(3, com.ixdaria.obx.core.CoreMessages.messages.getMessage("NEED_TO_UPDATE_OFFICE_365_MFA_SETTINGS_MSG", bs.getName(), sMfaMessage), true);
            bContinue = cp.isYes();
        }

        // Same condition as the prompt above, so only a shown and declined prompt returns here; a
        // skipped prompt goes on to the panel.
        if (!bContinue && (sMfaMessage != null) && !"".equals(sMfaMessage))
            return null;

        JBSetOffice365MfaPanel mfaPanel = new JBSetOffice365MfaPanel(mc, brandingForeground, bs, o365Info);
        // addListeners runs before isCancelled is read; buildNavigationPanel supplies the result
        // only when the panel was not cancelled.
        mfaPanel.addListeners();

        if (!mfaPanel.isCancelled())
        {
            o365Info = mfaPanel.buildNavigationPanel();
        }
        else
        {
            o365Info = null;
        }

        return o365Info;
    }

    /**
     * Same as the WithRefresh form with refreshing on, so the profile is reloaded whenever
     * validation changes the set.
     */
    public static BackupSetAuthResult validateEncryptionKeyById(MainController mc, Color brandingForeground, JRunningPanel rp, String sBSId) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
    {
        return validateEncryptionKeyByIdWithRefresh(mc, brandingForeground, rp, sBSId, true);
    }

    /**
     * Looks the set up in the current profile. A null or empty ID throws IllegalArgumentException,
     * and an unknown ID throws RuntimeException, rather than returning a failed result.
     */
    public static BackupSetAuthResult validateEncryptionKeyByIdWithRefresh(MainController mc, Color brandingForeground, JRunningPanel rp, String sBSId, boolean bShouldRefreshProfile) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
    {
        if ((sBSId == null) || ("".equals(sBSId)))
        {
            throw new IllegalArgumentException("[BSetHandler.validateEncryptionKey] sBSId cannot be NULL");
        }

        BackupSet bs = findBackupSetById(sBSId);
        if (bs == null)
        {
            throw new RuntimeException("[BSetHandler.validateEncryptionKey] Backup set not found. ID: " + sBSId);
        }

        BackupSetAuthResult result = validateEncryptionKeyForSet(mc, brandingForeground, bs, rp);

        // The refresh runs only when validation reported a change and the caller asked for it; a
        // refresh failure is shown to the user, and the result is still returned.
        if (result.isBackupSetChanged() && bShouldRefreshProfile)
        {
            try
            {
                UserProfileProvider.refreshProfile(rp);
            }
            catch (Throwable e)
            {
                JMainPanel.showMessageDialog(mc, brandingForeground, 0, e.getMessage(), false);
            }
        }

        return result;
    }

    /**
     * Returns (valid, changed); callers read the second flag as isBackupSetChanged. It becomes
     * true when a key is created or entered for a client-run set, or when settings are migrated or
     * passwords decrypted.
     */
    public static BackupSetAuthResult validateEncryptionKeyForSet(MainController mc, Color brandingForeground, BackupSet bs, JRunningPanel rp) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
    {
        if (mc == null)
        {
            throw new IllegalArgumentException("[BSetHandler.validateEncryptionKey] mainController cannot be NULL");
        }
        if (bs == null)
        {
            throw new IllegalArgumentException("[BSetHandler.validateEncryptionKey] bs cannot be NULL");
        }
        if (brandingForeground == null)
        {
            // A null colour falls back to the project's branding colour, so later dialogs always
            // get one.
            brandingForeground = ProjectInfo.getConstant().getBrandingColor();
        }

        boolean isValid = false;
        boolean hasEncKey = false;

        try
        {
            bs.validateEncryptionKey(); // built: the load-and-check form
            isValid = true;
        }
        catch (EncryptionKeyMissingException e)
        {
            // The user is asked to create a key only when the set neither runs direct to a
            // destination nor has open-direct enabled; otherwise a random key is generated without
            // a dialog.
            if ((!isRunDirectDestination(bs)) && (!bs.isOpenDirectEnabled()))
            {
                isValid = promptCreateEncryption(mc, brandingForeground, bs);
            }
            else
            {
                createDefaultEncryption(bs);
                isValid = true;
            }

            // Only client-run sets count as changed when a new key is created or entered.
            hasEncKey = (bs.isRunOnClient()) && (isValid);
        }
        catch (EncryptionKeyInvalidException e)
        {
            // For an invalid key, the user is asked for the correct one; cancelling leaves isValid
            // false and hasEncKey false.
            isValid = promptEncryptionKey(mc, brandingForeground, bs);
            hasEncKey = (bs.isRunOnClient()) && (isValid);
        }
        catch (Throwable e)
        {
            // Any other failure shows its message and reports invalid, so the migration and
            // decryption steps below are skipped.
            isValid = false;
            JMainPanel.showMessageDialog(mc, brandingForeground, 0, e.getMessage(), false);
        }

        if (isValid)
        {
            if (rp != null)
            {
                rp.showWithDefaultMessage();
            }

            try
            {
                EncryptionSettings encSettings = bs.getEncryptionSettings();

                // Migrate Backup Set If Required
                if (bs.isRunOnClient() && !bs.isSettingsMigrated())
                {
                    try
                    {
                        bs.migrateSettings();
                        hasEncKey = true;
                    }
                    catch (Throwable e)
                    {
                        if (com.ixdaria.cloudbacko.DebugFlags.debug) // ErrorUtil.debug -> DebugFlags.debug
                        {
                            System.out.println("[BSetHandler.validateEncryptionKey] Failed to migrate settings. Reason:" + e.getMessage());
                        }
                    }
                }

                // Decrypt Backup Set Configurations If Required

                String sEncKeyType = encSettings != null ? encSettings.getKeyType() : null;
                // sEncKeyType is null when the set has no encryption settings;
                // isSettingPasswordsEncrypted decides from it alone.
                boolean isDecrypt = bs.isSettingPasswordsEncrypted(sEncKeyType);

                if (isDecrypt)
                {
                    // The plain-text key from the settings read above decrypts the set's stored
                    // passwords in place, which is why the set then counts as changed.
                    String sKey = encSettings.getPlainTextKey();

                    UserProfile.decryptSettingPasswords(sKey, bs);
                    hasEncKey = true;
                }
            }
            finally
            {
                // The running panel shown above is hidden even when migration lookup or decryption
                // throws.
                if (rp != null)
                {
                    rp.hideMask();
                }
            }
        }

        return new BackupSetAuthResult(isValid, hasEncKey);
    }

    /**
     * True only when the dialog closes with YES; any other outcome counts as an invalid key.
     */
    private static boolean promptEncryptionKey(MainController mc, Color brandingForeground, BackupSet bs)
    {
        BSetHandler$JRequestEncryptionKeyPanel dlg = new BSetHandler$JRequestEncryptionKeyPanel(mc, brandingForeground);
        dlg.open(bs);
        return dlg.getResult() == OPTION.YES;
    }

    /**
     * The dialog edits a clone, so cancelling leaves bs untouched; bs is touched only after YES.
     */
    private static boolean promptCreateEncryption(MainController mc, Color brandingForeground, BackupSet bs)
    {
        // Edit Encryption Settings
        String sBSType = bs.getType();
        // ShadowProtect bare-metal sets with a non-zero encryption algorithm get their own panel;
        // all other sets use the standard one.
        boolean isShadowProtectBMRWithEncryption = ("ShadowProtect Bare Metal".equals(sBSType)) && (bs.getShadowProtectEncryptionAlgorithm() != 0);
        JBSetCreateEncryptionPanel dlg = (isShadowProtectBMRWithEncryption) ? new JBSetShadowProtectEncryptionPanel(mc, brandingForeground) : new JBSetCreateEncryptionPanel(mc, brandingForeground);

        BackupSet tempBS = bs.clone();
        ProjectInfo pi = AppContext.getProjectInfo();
        // The dialog starts from the encryption settings of the project's default set of the same
        // type, and falls back to a fresh instance for the set's default key type when there is
        // none.
        BackupSet defaultBS = pi != null ? pi.getDefaultBackupSet(sBSType) : null;
        EncryptionSettings encSettings = defaultBS != null ? defaultBS.getEncryptionSettings() : null;

        if (encSettings == null)
        {
            encSettings = EncryptionSettings.getInstance(tempBS.getDefaultEncryptionKeyType());
        }

        tempBS.setEncryptionSettings(encSettings);
        dlg.open(tempBS);

        if (dlg.getOption() != OPTION.YES)
        {
            return false;
        }

        tempBS.copy(bs);
        return true;
    }

    /**
     * Needs a non-null o365Info and ProjectInfo. It finds or creates the registered app through
     * the Graph service, builds a copy of the credentials with that app's ID and secret plus the
     * manager's service info and Graph environment, and passes the copy to grantTeamsPermission.
     */
    public static AppCredentials registerOffice365Application(MainController mc, Color brandingForeground, AppCredentials o365Info, boolean isRetry, boolean isAll) throws MfaExpiredException, RestClientException // twin BackupSetHandler.ensureExchangeOnlineApp
    {
        String sClientId = o365Info.getClientId();
        ProjectInfo pi = AppContext.getProjectInfo();
        Office365Helper.ApiUrls aus = Office365Helper.getApiUrls(sClientId, pi.isOBC(), 0);
        final String sAuthorityUrl = aus.authorityUrl;
        String G365_CLIENT_SECRET = com.ixdaria.obx.core.profile.BackupSetHandler.appName;

        ExchangeOnlineManager eom = new ExchangeOnlineManager(o365Info, pi.getTmpHome(), new RuntimeContext(4), new CloudOptions(), new ThrottleSetting(), false); // twin BackupSetHandler's form
        GraphService gs = eom.getGraphService();

        // Create the application
        Application createdApp = com.ixdaria.obx.core.profile.BackupSetHandler.getOrCreateApplication(gs, o365Info, G365_CLIENT_SECRET, sAuthorityUrl);

        // Use the new application's credentials when it has a secret
        String updatedClientSecret = !createdApp.getPasswordCredentials().isEmpty() ? createdApp.getPasswordCredentials().get(0).getSecretText() : o365Info.getAppSecret();
        // The app ID switches to the new app only when a non-empty secret is at hand, whether from
        // the app's first password credential or from the stored secret. For example, an app with
        // no password credentials and a null stored secret keeps o365Info's app ID.
        String updatedClientId = updatedClientSecret != null && !"".equals(updatedClientSecret) ? createdApp.getAppId() : o365Info.getAppId();

        // This constructor takes its arguments in a different order from Office365AuthInfo above.
        // The refresh token, app ID and secret must go in these exact positions.
        // the 18-value form = a copy of the access info with the app's id and secret
        AppCredentials o365RetryInfo = o365Info.copy();
        o365RetryInfo.setAppId(updatedClientId);
        o365RetryInfo.setAppSecret(updatedClientSecret);
        o365RetryInfo.setServiceInfo(eom.getServiceInfo()); // authentication result -> the tenant service info the login read (as twin BackupSetHandler)

        o365RetryInfo.setEnvironment(gs.getEnvironment()); // Graph endpoint -> the Graph service's environment (as twin BackupSetHandler)

        // sAuthorityUrl comes from the same ApiUrls lookup, so the admin consent URL built later
        // matches this client's authority.
        return grantTeamsPermission(mc, brandingForeground, o365RetryInfo, sAuthorityUrl, isRetry, isAll);
    }

    @SneakyThrows // isTeamsPermissionGranted's CloudLoginException (the twin's helper is undeclared)
    public static AppCredentials grantTeamsPermission(MainController mc, Color brandingForeground, AppCredentials o365Info, String sAuthorityUrl, boolean isRetry, boolean isAll) throws MfaExpiredException
    {
        // Null input returns null; when permission is already granted, the same instance is
        // returned without any prompt.
        if (o365Info == null)
        {
            return null;
        }

        try
        {
            // isRetry and isAll are passed unchanged to every permission check, including the one
            // that ends the loop.
            if (!Office365Helper.isTeamsPermissionGranted(o365Info, isRetry, isAll))
            {
                JBasicConfirmPanel firstConfirmPanel = createContinuePanel(mc, brandingForeground);
                firstConfirmPanel.showConfirmMessage(com.ixdaria.obx.core.CoreMessages.messages.getMessage("MS365_TEAMS_GRANT_PERMISSION_START_PROCESS"), true);

                if (!firstConfirmPanel.isYes())
                {
                    return null;
                }

                // Consent is requested for the app ID of the credentials passed in, which
                // registerOffice365Application sets to the registered app's ID when a secret is
                // available.
                String sConsentUrl = Office365Helper.getAdminConsentUrl(o365Info.getAppId(), sAuthorityUrl);

                // Open the consent page until the permission is granted
                do
                {
                    // Unlike grantOffice365Permission, the consent page is reopened on every round
                    // until the check passes or the user cancels.
                    AuthUrlDialog.openUrl(sConsentUrl);

                    firstConfirmPanel.showConfirmMessage(com.ixdaria.obx.core.CoreMessages.messages.getMessage("MS365_GRANT_APP_PERMISSION_CONTINUE", com.ixdaria.obx.core.CoreMessages.messages.getMessage("MS365_GRANT_APP_PERMISSION_OPEN_ANOTHER_WINDOW")), true);

                    if (!firstConfirmPanel.isYes())
                    {
                        return null;
                    }
                }
                while (!Office365Helper.isTeamsPermissionGranted(o365Info, isRetry, isAll));
            }
            return o365Info;
        }
        catch (MfaExpiredException e)
        {
            // Same mapping as in grantOffice365Permission: a localized MFA-expired message
            // replaces the original one.
            throw new MfaExpiredException(com.ixdaria.obx.core.CoreMessages.messages.getMessage("OFFICE_365_MFA_EXPIRED"));
        }
    }

    /**
     * Returns (allowed, changed). Server-run sets are refused, multi-host or already-owned sets
     * pass unchanged, a set with no defined owner is claimed silently, and any other set is
     * claimed only if the user confirms.
     */
    public static BackupSetAuthResult validateOwnership(MainController mc, Color brandingForeground, BackupSet bs)
    {
        if (mc == null)
        {
            throw new IllegalArgumentException("[BSetHandler.validateOwnership] mainController cannot be NULL");
        }
        if (bs == null)
        {
            throw new IllegalArgumentException("[BSetHandler.validateOwnership] bs cannot be NULL");
        }
        if (brandingForeground == null)
        {
            brandingForeground = ProjectInfo.getConstant().getBrandingColor();
        }

        // A server-run set is refused outright, before any owner check or prompt.
        if (bs.isRunOnServer())
        {
            return new BackupSetAuthResult(false, false);
        }

        if ((bs.isMultipleHostBackupSet()) || (bs.isOwnedByThisComputer()))
        {
            return new BackupSetAuthResult(true, false);
        }

        // An undefined owner is claimed without asking and reported as changed, so the caller
        // knows the set needs saving.
        if (bs.isOwnerNotDefined())
        {
            bs.takeOwnership();
            return new BackupSetAuthResult(true, true);
        }

        JBasicConfirmPanel dlg = new JBasicConfirmPanel(mc);
        dlg.setSectionColor(brandingForeground);
        dlg.showMessage(3, Messages.messages.getMessage("TAKE_BACKUP_SET_OWNERSHIP_QUESTION", bs.getName(), bs.getDisplayOwner()), true);

        if (dlg.isYes())
        {
            bs.takeOwnership();
            return new BackupSetAuthResult(true, true);
        }

        return new BackupSetAuthResult(false, false);
    }

    /**
     * True when the application supports run-direct and at least one destination has it enabled.
     * The destination list is read without a null check, so getDestinationSettings must not be
     * null here.
     */
    public static boolean isRunDirectDestination(BackupSet bs)
    {
        if ((bs != null) && (bs.isApplicationSupportRunDirect()))
        {
            List<AbstractDestination> destList = bs.getDestinationSettings().getDestinationList();

            for (AbstractDestination dest : destList)
            {
                if (bs.isRunDirectEnabled(dest))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Generates a new key with the current CryptoSettings and stores both its encoded and
     * plain-text forms, replacing any existing settings; the encoding depends on the set's default
     * key type. A null set is ignored.
     */
    public static void createDefaultEncryption(BackupSet bs) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
    {
        if (bs == null)
            return;

        CryptoSettings crypto = CryptoSettings.getInstance();
        String sKeyType = bs.getDefaultEncryptionKeyType();
        String sKey = crypto.generateKey();
        EncryptionSettings encSettings = new EncryptionSettings(crypto.getAlgorithm(), crypto.getMode(), BackupSet.encodeEncryptionKey(sKeyType, sKey), crypto.getKeyLength(), sKeyType);
        encSettings.setPlainTextKey(sKey);

        bs.setEncryptionSettings(encSettings);
    }

    /**
     * Ensures the settings end with both a plain-text key and a matching encoded key. When a
     * plain-text key exists and the type is not NOENCRYPT, the reminder dialog is shown; otherwise
     * a new random key is generated without a dialog.
     */
    public static void repairEncryptionSettings(MainController mc, Color brandingForeground, BackupSet bs) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
    {
        if (bs == null)
            return;

        EncryptionSettings encSettings = bs.getEncryptionSettings();

        if (encSettings != null && encSettings.getPlainTextKey() != null && !"NOENCRYPT".equals(encSettings.getType()))
        {
            String sKeyType = bs.getDefaultEncryptionKeyType();
            String sKeyTypeBackup = encSettings.getType();

            // CUSTOM settings keep their existing key and only get the reminder and re-encoding;
            // other types are rebuilt for the set's default key type.
            if (!"CUSTOM".equals(sKeyTypeBackup))
            {
                if ("PASSWORD".equals(sKeyTypeBackup))
                {
                    // Requires a loaded profile; the profile's password becomes the key phrase for
                    // PASSWORD settings.
                    String sKeyPhrase = UserProfileProvider.getUserProfile().getPassword();

                    encSettings = EncryptionSettings.getInstance(sKeyType, sKeyPhrase);
                    bs.setEncryptionSettings(encSettings);
                }
                else
                {
                    encSettings = EncryptionSettings.getInstance(sKeyType);
                    bs.setEncryptionSettings(encSettings);
                }
            }

            JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel dlg = new JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel(mc, brandingForeground, bs);
            dlg.openPopup(true); // 008 JEncryptionKeyReminderPanel (pick 008: fits the 008 JBSetCreateEncryptionPanel)
        }
        else
        {
            CryptoSettings crypto = CryptoSettings.getInstance();
            encSettings = new EncryptionSettings(crypto.getAlgorithm(), crypto.getMode(), null, crypto.getKeyLength(), bs.getDefaultEncryptionKeyType());
            encSettings.setPlainTextKey(crypto.generateKey());

            bs.setEncryptionSettings(encSettings);
        }

        // Final step on every non-null path: the stored key is re-encoded from the plain-text key,
        // so settings from the else branch, created with a null key, end up with one.
        encSettings.setKey(BackupSet.encodeEncryptionKey(encSettings.getKeyType(), encSettings.getPlainTextKey()));
    }

    /**
     * Returns true when validateTempDir does not throw for the given value with the messages'
     * locale; any Exception counts as invalid.
     */
    public static boolean isValidLocale(String sLocale)
    {
        try
        {
            com.ixdaria.obx.core.profile.BackupSetHandler.validateTempDir(sLocale, Messages.messages.getLocale()); // Office365ProfileUtil.validateLocale = obx.core.profile.BackupSetHandler.validateTempDir(path, locale): the (working) directory exists and is writable

            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Clones each set into a new LinkedList in the same order, so changes to the list do not touch
     * the caller's list. A null list gives null, and a null element would throw.
     */
    public static List<BackupSet> cloneBackupSets(List<BackupSet> bsl)
    {
        if (bsl == null)
        {
            return null;
        }

        List<BackupSet> newList = new LinkedList();

        for (BackupSet bs : bsl)
        {
            newList.add(bs.clone());
        }

        return newList;
    }
}
