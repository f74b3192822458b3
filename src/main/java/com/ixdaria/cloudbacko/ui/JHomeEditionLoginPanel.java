/*
 * Runs the Home edition logon. checkPassword looks at the stored user profile and takes one of
 * three paths: it starts the login at once, it asks for the privacy password, or it asks the user
 * to sign in on a web page and paste back a key. The panel either compares the typed password with
 * the profile or uses it as the key to read the profile. It then calls startLoginThread, which
 * saves settings, aligns the UI language and delegates to the base login. On the sign-in path, a
 * clipboard listener and a background thread share the static clipboard and the static
 * code-request panel, and the thread loops until a key is accepted.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.IncorrectPasswordException;
import com.ixdaria.cloudbacko.MaxFailedLogonException;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backupsets.JRequestAuthorizationCodePanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.datatransfer.StringSelection;

public class JHomeEditionLoginPanel extends JLoginPanel
{
    /**
     * System clipboard, or null when the toolkit could not supply it; every use below checks for
     * null first.
     */
    protected static Clipboard CLIPBOARD = null;

    /**
     * Catches Throwable so that a failure to reach the clipboard never stops the class from
     * loading.
     */
    static
    {
        try
        {
            CLIPBOARD = Toolkit.getDefaultToolkit().getSystemClipboard();
        }
        catch (Throwable t)
        {}
    }

    protected HomeUserProfile homeUserProfile = null;

    /**
     * Passes null as the base class's second argument and keeps the profile here instead. A null
     * profile is rejected because every password and login step dereferences it.
     */
    protected JHomeEditionLoginPanel(MainController mainController, HomeUserProfile homeUserProfile, boolean isAutoLogin)
    {
        super(mainController, null, isAutoLogin);

        if (homeUserProfile == null)
        {
            throw new IllegalArgumentException("[" + JHomeEditionLoginPanel.class.getSimpleName() + "] homeUserProfile cannot be null.");
        }

        this.homeUserProfile = homeUserProfile;
    }

    @Override
    public void updateTexts()
    {
        super.updateTexts();

        // Please enter privacy password
        this.messageLabel.setText(Messages.bundle.getMessage("PLEASE_ENTER_PRIVACY_PASSWORD"));
        return;
    }

    @Override
    protected void verifyPassword()
    {
        try
        {
            // Two cases. If the profile is already loaded, the trimmed input must equal the stored
            // password. Otherwise the trimmed input becomes the encryption key and the profile is
            // read with it, so any exception from read() lands in the catches below. For example,
            // " secret " is compared or used as "secret".
            String privacyPassword = passwordField.getPassword().trim();
            if (homeUserProfile.isLoadedSuccessfully())
            {
                if (!homeUserProfile.getPassword().equals(privacyPassword))
                {
                    throw new IncorrectPasswordException("The password is incorrect.");
                }
            }
            else
            {
                homeUserProfile.setCbfEncryptKey(passwordField.getPassword().trim());
                homeUserProfile.read();
            }

            // Reached only when neither the comparison nor the read threw.
            promptLogin();
        }
        catch (MaxFailedLogonException e)
        {
            showErrorMessage(Messages.bundle.getMessage("EXCEEDED_MAX_FAILED_LOGON_MSG"));
        }
        catch (IncorrectPasswordException e)
        {
            showIncorrectPassword();
        }
        catch (Throwable t)
        {
            // Any other failure is shown as an alert with the exception's message. The specific
            // catches above must stay ahead of this one.
            showErrorMessage(t.getMessage());
        }

        return;
    }

    @Override
    protected void showIncorrectPassword()
    {
        // An incorrect password is shown in the status line rather than an alert, so the user can
        // retry in the same panel.
        statusLabel.setText(CoreMessages.bundle.getMessage("PASSWORD_INCORRECT"));
        showStatus();
        return;
    }

    protected void showErrorMessage(String message)
    {
        // Hides the status line first, so an earlier incorrect-password text is not left showing
        // beside the alert.
        hideStatus();
        // Alert
        JHomeEditionMainPanel.showMessage3(controller, 0, message); // showMessage(owner,type,msg) -> JMainPanel.showMessage3 (same 3-argument message)
        return;
    }

    /**
     * Overridden with an empty body, so this panel records nothing for failed logons.
     */
    @Override
    protected void logLoginFailed(String message)
    {}

    @Override
    protected void startLoginThread()
    {
        try
        {
            // Settings are written before logging in, and a write failure is ignored so the login
            // still proceeds.
            homeUserProfile.writeSettingFiles();
        }
        catch (Throwable t)
        {
            // Do nothing
        }

        // Switches the language only when the profile's language differs, then refreshes the main
        // panel so its texts match before the login starts.
        if (!StringUtil.isEqual(homeUserProfile.getLanguage(), LanguageManager.getLanguage()))
        {
            LanguageManager.setLanguage(homeUserProfile.getLanguage());
        }

        if (controller instanceof JMainFrame)
        {
            ((JMainFrame) controller).getMainPanel().refreshLanguage();
        }

        super.startLoginThread();

        // Only a manual logon refreshes the main frame after the base login has been started.
        if (!isAutoLogin)
        {
            controller.refreshMainFrame();
        }
        return;
    }

    public static void checkPassword(final MainController mainController, final boolean isAutoLogin)
    {
        // The profile must exist and must be a HomeUserProfile; anything else is a
        // RuntimeException, not a prompt.
        UserProfile userProfile = UserProfileProvider.getUserProfile();
        if (userProfile == null)
        {
            throw new RuntimeException("[" + JHomeEditionLoginPanel.class.getSimpleName() + ".checkPassword] User profile not found.");
        }
        else if (!(userProfile instanceof HomeUserProfile))
        {
            throw new RuntimeException("[" + JHomeEditionLoginPanel.class.getSimpleName() + ".checkPassword] Incorrect user profile type: " + userProfile.getClass().getName());
        }

        final HomeUserProfile hUserProfile = (HomeUserProfile) userProfile;

        // A null or empty user id sends the user to the social media sign-in instead of the
        // password check.
        String authorizationCode = hUserProfile.getCbfUserId();
        if (authorizationCode != null && !"".equals(authorizationCode))
        {
            final JHomeEditionLoginPanel loginPanel = new JHomeEditionLoginPanel(mainController, hUserProfile, isAutoLogin);
            // Tries to read an unloaded profile without a password. IncorrectPasswordException
            // means a password is needed, so the prompt is shown. Other failures are reported
            // through exitPanel, but only for a JMainFrame controller; otherwise the method
            // returns silently.
            if (!hUserProfile.isLoadedSuccessfully())
            {
                try
                {
                    hUserProfile.read();
                }
                catch (IncorrectPasswordException ipe)
                {
                    loginPanel.showPopup();
                    return;
                }
                catch (Throwable t)
                {
                    if (mainController instanceof JMainFrame)
                    {
                        ((JMainFrame) mainController).exitPanel.showMessage(0, t.getMessage());
                    }
                    return;
                }
            }

            // Prompts only when the profile is loaded and has a non-empty password. A loaded
            // profile whose password is "" logs in straight away.
            if (!hUserProfile.isLoadedSuccessfully() || hUserProfile.getPassword() == null || "".equals(hUserProfile.getPassword()))
            {
                loginPanel.startLoginThread();
            }
            else
            {
                loginPanel.showPopup();
            }
        }
        else
        {
            showSocialMediaLogonRequest(mainController, hUserProfile, isAutoLogin);
        }
        return;
    }

    /**
     * Shared by the clipboard listener and the request thread. The thread creates it on first use
     * and reuses it on later rounds; the listener ignores events while it is null.
     */
    protected static JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel socialMediaAuthPanel = null;

    /**
     * The message panel's submit starts the authorization request before letting the base submit
     * close the panel.
     */
    protected static void showSocialMediaLogonRequest(final MainController mainController, final HomeUserProfile hUserProfile, final boolean isAutoLogin)
    {
        JMessagePanel msgPanel = new JMessagePanel(mainController)
        {
            @Override
            public void submit()
            {
                requestSocialMediaAuthorization(mainController, hUserProfile, isAutoLogin);
                super.submit();
                return;
            }
        };
        msgPanel.setOKButtonText(Messages.bundle.getMessage("CONTINUE"));

        msgPanel.setSectionColor(ThemeColors.getSectionColor());
        msgPanel.showMessage(1, Messages.bundle.getMessage("SOCIAL_MEDIA_LOGON_REQUEST_MSG", AppContext.getProductName()));
        return;
    }

    /**
     * Clears and watches the clipboard, opens the sign-in page, and starts a thread that keeps
     * asking for the key. Either the user types the key or the clipboard listener fills it in.
     */
    protected static void requestSocialMediaAuthorization(final MainController mainController, final HomeUserProfile hUserProfile, final boolean isAutoLogin)
    {
        final Clipboard clipboard = CLIPBOARD;
        final FlavorListener clipboardListener = new FlavorListener()
        {
            @Override
            public void flavorsChanged(FlavorEvent e)
            {
                if (socialMediaAuthPanel == null)
                {
                    return;
                }
                Object source = e.getSource();

                Object cData = null;
                try
                {
                    // Only string contents are considered. A clipboard that cannot yield text
                    // makes the event be ignored.
                    cData = (source instanceof Clipboard) ? ((Clipboard) source).getData(DataFlavor.stringFlavor) : null;
                }
                catch (Throwable t)
                {
                    // e.g. UnsupportedFlavorException
                    return;
                }

                if (cData == null)
                {
                    return;
                }

                String text = cData.toString(), pValue = null;
                if (text != null && !"".equals(pValue = text.trim()))
                {
                    // Accepts only trimmed text wrapped in both tags. For example,
                    // "<CBH-Key>abc</CBH-Key>" is stored whole, and getAuthCode strips the tags
                    // later. Hiding the popup ends the blocking resetAndShow in the request
                    // thread.
                    if (pValue.startsWith("<CBH-Key>") && pValue.endsWith("</CBH-Key>"))
                    {
                        socialMediaAuthPanel.setAuthCode(pValue);

                        socialMediaAuthPanel.hidePopup();

                        // Activate window
                        if (mainController instanceof JMainFrame)
                        {
                            try
                            {
                                // Setting always-on-top to true and then back to its previous
                                // value brings the window forward without leaving it pinned.
                                // toFront and repaint are the fallback if that throws.
                                boolean flag = ((JMainFrame) mainController).isAlwaysOnTop();
                                ((JMainFrame) mainController).setAlwaysOnTop(true);
                                ((JMainFrame) mainController).setAlwaysOnTop(flag);
                            }
                            catch (Throwable t)
                            {
                                ((JMainFrame) mainController).toFront();
                                ((JMainFrame) mainController).repaint();
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        };

        if (clipboard != null)
        {
            // Clear the clipboard before listening for the key
            clipboard.setContents(new StringSelection(null), null);

            // Because the clipboard was just cleared, only text copied after this point can fill
            // the key field.
            clipboard.addFlavorListener(clipboardListener);
        }

        // The current UI language is passed to the sign-in page as its locale parameter.
        AuthUrlDialog.openUrl("https://free.backup.example/signin.jsp?install=Y&locale=" + LanguageManager.getLanguage());

        // Runs on its own thread because resetAndShow blocks until the popup closes.
        new Thread("Thread-[CloudBacko][Request CBH Authorization Code]")
        {
            @Override
            public void run()
            {
                String pValue = null;
                for (;;)
                {
                    // Ask for the CBH key (<CBH-Key>...</CBH-Key>)
                    if (socialMediaAuthPanel == null)
                    {
                        socialMediaAuthPanel = new JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel(mainController);
                    }
                    else
                    {
                        // A reused panel has its previous code cleared before it is shown again.
                        socialMediaAuthPanel.clearAuthCode();
                    }

                    socialMediaAuthPanel.resetAndShow(); // showPopup -> the base JRequestAuthorizationCodePanel.resetAndShow (clears the code, shows the popup and blocks until it closes)
                    pValue = socialMediaAuthPanel.getAuthCode();
                    // Blank or whitespace-only input reopens the popup. The loop ends only on an
                    // accepted code or one of the returns below.
                    if (pValue == null || "".equals(pValue = pValue.trim()))
                    {
                        continue; // No key supplied, ask again
                    }

                    try
                    {
                        // If the profile rejects the code, its message is shown and the user is
                        // asked again.
                        hUserProfile.setCbfAuthorizationCode(pValue);
                    }
                    catch (Throwable t)
                    {
                        JHomeEditionMainPanel.showMessage3(mainController, 0, t.getMessage()); // showMessage(owner,type,msg) -> JMainPanel.showMessage3 (same 3-argument message)
                        continue;
                    }

                    // Remove clipboardListener
                    if (clipboard != null)
                    {
                        // The listener is removed once a code is accepted, so later clipboard
                        // changes no longer touch the panel.
                        clipboard.removeFlavorListener(clipboardListener);
                    }

                    // Follows the same read-then-login order as checkPassword.
                    // IncorrectPasswordException leads to the password prompt, any other failure
                    // goes to the exit message, and success starts the login.
                    JHomeEditionLoginPanel loginPanel = new JHomeEditionLoginPanel(mainController, hUserProfile, isAutoLogin);
                    try
                    {
                        hUserProfile.read();
                    }
                    catch (IncorrectPasswordException ipe)
                    {
                        loginPanel.showPopup();
                        return;
                    }
                    catch (Throwable t)
                    {
                        if (mainController instanceof JMainFrame)
                        {
                            ((JMainFrame) mainController).exitPanel.showMessage(0, t.getMessage());
                        }
                        return;
                    }

                    loginPanel.startLoginThread();
                    break;
                }
                return;
            }
        }.start();

        return;
    }

    static class JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel extends JRequestAuthorizationCodePanel
    {
        public JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel(MainController mainController)
        {
            super(mainController, ThemeColors.getSectionColor());
            popupPanel.buildNavigationPanel(); // initialize -> JPopupPanel.buildNavigationPanel (the popup's OK-only set-up; its init() shows and blocks)
        }

        @Override
        public void displayMessage()
        {
            instructionParagraph.setText(Messages.bundle.getMessage("AUTHORIZATION_CODE_REQUEST_MSG"));
            return;
        }

        @Override
        public String getAuthCode()
        {
            // Strips the surrounding tags when both are present, so "<CBH-Key>abc</CBH-Key>"
            // becomes "abc". Text missing either tag is returned unchanged.
            String pValue = super.getAuthCode();
            if (pValue.startsWith("<CBH-Key>") && pValue.endsWith("</CBH-Key>"))
            {
                pValue = pValue.substring("<CBH-Key>".length(), pValue.length() - "</CBH-Key>".length());
            }
            return pValue;
        }

        @Override
        public void showMessage(MainController mainController, int type, String message)
        {
            JMainPanel.showColoredMessage(mainController, ThemeColors.getSectionColor(), type, message, false); // showSectionMessage -> showColoredMessage (same owner, color, type, message, fallback)
        }
    }
}
