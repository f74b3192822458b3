/*
 * Builds and runs the application's main window: a JFrame whose content is one JLayeredPane, with
 * the edition-specific main panel on the bottom layer and messages, dialogs, menus, panels,
 * wizards, tips, help and floating views stacked on fixed numeric layers above it. Every layer add
 * goes through addToLayerLater, which queues the insertion on the Swing event thread and stretches
 * the component to the pane's bounds, while a resize listener keeps all stacked components
 * matching the pane. startApplication runs the start-up checks (platform, licence, mobile
 * authentication, updates) before login and shows the window in every outcome. Closing runs on
 * background threads: requestExit confirms under exitLock, logoffAndClose unmounts virtual file
 * systems, and performClose, under closeLock, logs off, may restart the machine, then disposes,
 * hides or exits. Static helpers route licence and purchase refusals to the matching main-panel
 * screens.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker; // ObsSessionManager -> built CloudErrorChecker (the server manager that holds the connections)
import com.ixdaria.afc.ui.WindowPlacer;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.backup.cmd.UpdateInfo; // cloudbacko.UpdateInfo -> built backup.cmd.UpdateInfo (the update's version info, beside the built UpdateManager)
import com.ixdaria.backup.cmd.UpdateManager; // cloudbacko.UpdateManager -> built backup.cmd.UpdateManager (what ProjectInfo.getUpdateManager returns)
import com.ixdaria.cloudbacko.VirtualFileSystemManager;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.PlatformSupport;
import com.ixdaria.cloudbacko.core.WebConstant.WebPage;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JQuickStartWizard;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.utilities.JDecryptBackupDataUtilityPanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.util.license.ClockException;
import com.ixdaria.cloudbacko.util.license.ConnectFailedException;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseExpiredException;
import com.ixdaria.cloudbacko.util.license.LicenseRetryException;
import com.ixdaria.cloudbacko.util.license.LicenseVersionException;
import com.ixdaria.cloudbacko.util.license.LicenseViolationException;
import com.ixdaria.cloudbacko.util.license.OfflineTrialException;
import com.ixdaria.cloudbacko.util.license.TimeNotSyncedException;
import com.ixdaria.cloudbacko.util.license.TimeZoneException;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JMainFrame extends JFrame implements MainWindowController
{
    /**
     * JLayeredPane paints higher layer numbers above lower ones, so these values fix the stacking:
     * default 0, alert 10, dialog 100, menu 101, menu offset 110, panel 300, wizard 310, tip 350,
     * help 400, top 500. showHome relies on the span from PANEL_LAYER up to, but not including,
     * TIP_LAYER.
     */
    private static final Integer DEFAULT_LAYER = 0;
    private static final Integer ALERT_LAYER = 10;
    private static final Integer DIALOG_LAYER = 100;
    private static final Integer MENU_LAYER = 101;
    private static final Integer MENU_OFFSET_LAYER = 110;
    private static final Integer PANEL_LAYER = 300;
    private static final Integer WIZARD_LAYER = 310;
    private static final Integer TIP_LAYER = 350;
    private static final Integer HELP_LAYER = 400;
    private static final Integer TOP_LAYER = 500;
    /**
     * Floating components share the top layer; among components on one layer, the most recently
     * added is in front because adds use position 0.
     */
    private static final Integer FLOATING_LAYER = TOP_LAYER;

    /**
     * Created in the constructor after initialize, with reauthenticationAction as the action it
     * runs when the session locks.
     */
    final SessionLockManager lockController;

    /**
     * Created on the first successful help request and reused afterwards, with its text refreshed
     * for later requests.
     */
    private JHelpPanel helpPanel = null;

    /**
     * Message panel for fatal conditions (platform refusal, start-up or login failure, clock and
     * time zone licence errors); its OK button exits the application.
     */
    JExitMessagePanel exitPanel = new JExitMessagePanel(this);

    /**
     * Its OK opens the version download page for the current language and then starts the exit
     * sequence before closing itself.
     */
    private JMessagePanel versionDownloadPanel = new JMessagePanel(this)
    {
        public void submit()
        {
            AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getUrl(WebPage.VERSION_DOWNLOAD, LanguageManager.getLanguage()));
            exitApplication();
            super.submit();
        }

        public void showMessage(int type, String message, boolean needRestart)
        {
            // Button labels are reset from the bundle on every show, so they follow the language
            // in use at that moment.
            jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
            jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
            super.showMessage(type, message, needRestart);
        }
    };

    /**
     * Yes/No question shown by confirmExit; Yes starts exitApplication, while No only closes the
     * panel.
     */
    private JBasicConfirmPanel exitConfirmPanel = new JBasicConfirmPanel(this)
    {
        public void submit()
        {
            exitApplication();
            super.submit();
        }

        public void showMessage(int type, String message, boolean needRestart)
        {
            jOKButton.setButtonText(Messages.bundle.getMessage("YES"));
            jCancelButton.setButtonText(Messages.bundle.getMessage("NO"));
            super.showMessage(type, message, needRestart);
        }
    };

    /**
     * Shown when the session locks; OK first escapes the panel and then reopens login as a pop-up,
     * and a login failure lands in the exit panel, whose OK exits.
     */
    JMessagePanel sessionLockedPanel = new JMessagePanel(this)
    {
        public void submit()
        {
            doEscape();
            try
            {
                JMainFrame.this.showLogin(true);
            }
            catch (Throwable t)
            {
                JMainFrame.this.getExitPanel().showMessage(0, t.getMessage());
            }
        }
    };

    /**
     * For the CBK edition with a null or empty password and no mobile authentication required, the
     * session is logged off instead of locked. Any other case (another edition, no profile, a
     * password set, or mobile authentication required) shows the locked message.
     */
    private final Action reauthenticationAction = new AbstractAction()
    {
        public void actionPerformed(ActionEvent e)
        {
            ProjectInfo projectInfo = AppContext.getProjectInfo();
            if (projectInfo != null && projectInfo.isCBK())
            {
                // CBK logs off instead of locking when the user password is empty
                UserProfile userProfile = projectInfo.getUserProfile();
                if (userProfile != null)
                {
                    MobileAuthenticationSettings mas = userProfile.getMobileAuthenticationSettings();
                    String password = userProfile.getPassword();
                    if (password == null || "".equals(password))
                    {
                        // Check if the user is required to authenticate with mobile devices.
                        boolean isToAuthenticateWithMobileDevices = MobileAuthChecker.isAuthenticationRequired(projectInfo, mas);
                        if (!isToAuthenticateWithMobileDevices)
                        {
                            if (lockController != null)
                            {
                                lockController.logoff();
                            }
                            // Returns even when lockController is null, so in that case neither
                            // logoff nor the lock message happens.
                            return;
                        }
                    }
                }
            }

            // The section colour is read again on each lock so the panel follows the current
            // theme.
            sessionLockedPanel.setSectionColor(ThemeColors.getSectionColor());
            sessionLockedPanel.showMessage(0, Messages.bundle.getMessage("SESSION_LOCKED_MSG"));
        }
    };

    /**
     * Set only by showDecryptUtilityPanel; while it is non-null, performClose writes no logoff
     * entry to the system log.
     */
    private JDecryptBackupDataUtilityPanel decryptUtilityPanel = null;

    /**
     * Separate monitors for close and exit, so two close requests, or two exit requests, run their
     * steps one after the other instead of interleaving on their threads.
     */
    private final Object closeLock = new Object();
    private final Object exitLock = new Object();

    protected JLayeredPane layeredPane;
    protected JMainPanel mainPanel;

    public JMainFrame()
    {
        // No close listener is passed, so the "cbf" edition's main panel receives null.
        this(null);
    }

    public JMainFrame(CloseListener _controller)
    {
        // initialize prints and swallows any exception, so construction still reaches the lock
        // manager with whatever components were built.
        initialize(_controller);
        lockController = new SessionLockManager(this, reauthenticationAction);
    }

    private void initialize(CloseListener _controller)
    {
        try
        {
            // Order matters: registerListeners attaches to layeredPane, which initComponents
            // creates.
            initComponents(_controller);
            updateTitle();
            registerListeners();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void initComponents(CloseListener _controller)
    {
        layeredPane = new JLayeredPane();
        mainPanel = createMainPanel(_controller);

        // The layered pane has no layout manager of its own, so child bounds are set explicitly by
        // addToLayerLater and the resize listener.
        this.getContentPane().add(layeredPane, BorderLayout.CENTER);

        // The close button goes only through the windowClosing listener to requestExit, so Swing
        // never closes the frame on its own.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(true);
        if (ThemeColors.getAppIcon() != null)
        {
            this.setIconImage(ThemeColors.getAppIcon());
        }

        // Queued through invokeLater, so the main panel appears on the event thread after the
        // constructor returns.
        addToDefaultLayer(mainPanel); // add main panel into application layer panel
    }
   
    @Override
    public int getLayer(Component com) {
    	// For a component never added, JLayeredPane reports the default layer 0.
    	return layeredPane.getLayer(com);
    }
    
    @Override
    public SessionLockManager getLockController()
    {
        return lockController;
    }

    protected JMainPanel createMainPanel(CloseListener controller)
    {
    	// "cbf" gets the applet panel wired to the close listener, "cbh" the home-edition panel,
    	// and any other code, including an unknown one, the plain JMainPanel.
    	String edition = ProjectInfo.getEdition().getCode();
        if ("cbf".equals(edition))
        {
            return new JAppletMainPanel(this, controller);
        }
        else if ("cbh".equals(edition))
        {
            return new JHomeEditionMainPanel(this);
        }
        return new JMainPanel(this);
    }

    public void updateTitle()
    {
        setTitle(AppContext.getAppName());
    }

    private void registerListeners()
    {
        this.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // requestExit only starts a thread, so the event thread is not blocked by the
                // confirmation.
                requestExit();
            }
        });

        // Resize all JPanels when layeredPane resize
        layeredPane.addComponentListener(new ComponentAdapter()
        {
            // Every child, on any layer, is given the pane's full bounds so overlays keep covering
            // the whole window; validate runs only when there is at least one child.
            public void componentResized(ComponentEvent e)
            {
                Rectangle parentBounds = layeredPane.getBounds();
                if (layeredPane.getComponentCount() > 0)
                {
                    Component[] panels = layeredPane.getComponents();
                    for (Component panel : panels)
                    {
                        panel.setBounds(parentBounds);
                    }
                    validate();
                }
            }
        });
    }

    public void exitApplication()
    {
        // Takes the EXIT_ON_CLOSE branch, which ends with System.exit(0) after logoff and cleanup.
        logoffAndClose(EXIT_ON_CLOSE);
    }

    /**
     * Logoff and close the application.
     * 
     * @param closeMode one of the DISPOSE_ON_CLOSE, HIDE_ON_CLOSE,
     * EXIT_ON_CLOSE constants, telling what happens when closing.
     */
    public void logoffAndClose(final int closeMode)
    {
        // Runs on a new thread and returns at once, so unmounting and logoff never block the
        // caller or the event thread.
        new Thread()
        {
            public void run()
            {
                // Unmount any mounted virtual file systems before closing
                if (VirtualFileSystemManager.isMounted())
                {
                    // A running mask covers the window while unmounting; the finally block hides
                    // it even if unmountAll throws, in which case the exception ends this thread
                    // before performClose.
                    JRunningPanel mask = new JRunningPanel(JMainFrame.this);
                    mask.showMask(ObcRes.bundle.getMessage("UMOUNTING_VIRTUAL_FILE_SYSTEM"));

                    try
                    {
                        VirtualFileSystemManager.unmountAll(false);
                    }
                    finally
                    {
                        mask.hideMask();
                    }
                }

                performClose(closeMode);
            }
        }.start();
    }

    private void performClose(int closeMode)
    {
        // Steps in order: restart question, logoff log entry, server shutdown, panel resets, theme
        // cleanup, optional restart, then the close mode.
        synchronized (closeLock)
        {
            // The restart question comes first; restart later still closes, without restarting.
            boolean restartNow = false;
            // The question is asked while the session is still open; the restart itself waits
            // until cleanup is done, and answering no still closes normally.
            if (ThemeColors.restartRequired)
            {
                restartNow = confirmRestartMachine(Messages.bundle.getMessage("LAN_MANAGER_AUTH_LEVEL_CHANGED_MSG"));
            }

            // Write the logoff system log message only when the Utility window is not showing.
            if (decryptUtilityPanel == null)
            {
                ProjectInfo projectInfo = AppContext.getProjectInfo();
                if (projectInfo != null)
                {
                    String msg = ObcRes.bundle.getMessage("LOGOFF_SUCCESS", projectInfo.getUserProfile().getName());
                    projectInfo.getSystemLogger().log("JMainFrame.close", "Login Logout", msg);
                }
            }

            // Only an OBS manager that is a CloudErrorChecker is shut down; any other manager type
            // is left as it is, and any Throwable is absorbed so closing continues.
            ProjectInfo projectInfo = AppContext.getProjectInfo();
            if (projectInfo != null)
            {
                try
                {
                    UserProfile userProfile = projectInfo.getUserProfile();
                    ObsApi obsManager = projectInfo.getObsManager();
                    if (obsManager instanceof CloudErrorChecker)
                    {
                        CloudErrorChecker sessionManager = (CloudErrorChecker) obsManager;
                        sessionManager.shutdown(); // logoff -> shutdown: ends the manager's server session/connections (as ProjectInfo.resetObsManager)
                    }
                }
                catch (Throwable t)
                {
                    // Failing to log off from the server does not stop the close
                }
            }

            // Main-panel state is reset before the theme cleanup, while the panel still exists.
            mainPanel.resetAdPanel();
            mainPanel.refreshRestoreUtilities();

            ThemeColors.cleanup();
            if (restartNow)
            {
                // Runs before the close mode, so with EXIT_ON_CLOSE the restart command is started
                // and then the JVM exits.
                restartMachine();
            }

            // DISPOSE_ON_CLOSE releases the frame, EXIT_ON_CLOSE ends the JVM, and any other
            // value, such as HIDE_ON_CLOSE, only hides the window.
            switch (closeMode)
            {
                case DISPOSE_ON_CLOSE:
                    dispose();
                    break;
                case EXIT_ON_CLOSE:
                    System.exit(0);
                    break;
                default:
                    setVisible(false);
                    break;
            }
        }
    }

    protected boolean confirmRestartMachine(String message)
    {
        // The answer is read from isYes right after showMessage returns; protected so a subclass
        // can replace the question.
        JMainFrame$JRestartMachineConfirmPanel panel = new JMainFrame$JRestartMachineConfirmPanel(this, this);
        panel.showMessage(3, message, true);
        return panel.isYes();
    }

    protected void restartMachine()
    {
        // Restart is attempted only on Windows; on other systems the method does nothing.
        if (!SystemInfo.isWindows)
        {
            return;
        }

        try
        {
            // Runs shutdown.exe with a restart and zero delay; any failure to start it is absorbed
            // so the close still completes.
            Runtime.getRuntime().exec(new String[] { "shutdown.exe", "-r", "-t", "0" });
        }
        catch (Throwable t)
        { // Not to halt the process even if the restarting attempt fails
        }
    }

    // -----------------------------------------------------------

    public void requestExit()
    {
        // Confirm in a separate thread.
        new Thread()
        {
            public void run()
            {
                // Runs off the event thread so the wizard confirmations and the exit question can
                // wait for the user.
                confirmExit();
            }
        }.start();
    }

    private void confirmExit()
    {
        synchronized (exitLock)
        {
            // Any open backup or restore wizard that refuses cancels the exit before the question
            // is shown.
            if (!canCloseWizards())
            {
                return;
            }

            String message = Messages.bundle.getMessage("CONFIRM_EXIT_APPLICATION_QUESTION", AppContext.getAppName());

            // Only the Yes path of exitConfirmPanel leads to exitApplication.
            exitConfirmPanel.showMessage(3, message);
        }

    }

    public JLayeredPane getLayerPane()
    {
        return layeredPane;
    }

    private boolean canCloseWizards()
    {
        // Only backup and restore wizards on the pane are asked; other panels never block exit, an
        // empty pane allows it, and the first refusal stops the loop so later wizards are not
        // asked.
        Component[] panels = layeredPane.getComponents();
        for (Component panel : panels)
        {
            if (panel instanceof JBackupWizardPanel)
            {
                if (!((JBackupWizardPanel) panel).confirmProcess())
                {
                    return false;
                }
            }
            else if (panel instanceof JRestoreWizardPanel)
            {
                JRestoreWizardPanel restorePanel = (JRestoreWizardPanel) panel;
                if (!restorePanel.canClose()) // confirmProcess = the restore wizard's canClose (asks while a restore runs)
                {
                    return false;
                }
            }
        }

        return true;
    }

    public boolean checkPlatformSupport()
    {
        ProjectConstant pc = ProjectInfo.getConstant();

        // An unsupported platform is refused first: on Windows with Windows support switched off,
        // the message lists the supported platforms (the CloudBackupConstant edition asks for its
        // list with false); elsewhere the message names the product and the OS.
        if (!pc.isPlatformSupported())
        {
            String msg;
            if (SystemInfo.isWindows && !AppConfig.isWindowsSupported)
            {
                msg = Messages.bundle.getMessage("NOT_SUPPORTED_PLATFORM_MSG", AppContext.getAppName(),
                        pc instanceof CloudBackupConstant ? PlatformSupport.getSupportedPlatforms(false) : PlatformSupport.getSupportedPlatforms()); // EditionConstant -> CloudBackupConstant (the licensed editions), EditionPlatformSupport -> PlatformSupport
            }
            else
            {
                msg = ObcRes.bundle.getMessage("BS_NOT_ON_PLATFORM", pc.getName(), SystemInfo.osName);
            }

            // Both refusals go to the exit panel, whose OK exits the application.
            exitPanel.showMessage(0, msg);
            return false;
        }

        // Check if running os user is root for Cloud Backup
        if (pc instanceof CloudBackupConstant && ThemeColors.getOsUser() != null && !"root".equalsIgnoreCase(ThemeColors.getOsUser()))
        {
            String msg = ObcRes.bundle.getMessage("COMPUTER_INFO_ERROR_REQUIRED_ROOT_TO_RUN");
            exitPanel.showMessage(0, msg);
            return false;
        }

        return true;
    }

    /**
     * Starts the application.
     */
    public static void startApplication()
    {
        // The frame is built first so its exit panel can show any start-up error.
        JMainFrame mainFrame = new JMainFrame();
        // Before the login page start to initialize, check if the os supports the platform.
        boolean isStartingLogin = true;
        try
        {
            isStartingLogin = mainFrame.checkPlatformSupport();
            if (!isStartingLogin)
            {
                return;
            }

            ProjectConstant pc = ProjectInfo.getConstant();
            // The licence check runs only for a CloudBackupConstant that requires one; trial
            // visibility is updated from the result before checking whether the licence loaded.
            if (pc instanceof CloudBackupConstant && ((CloudBackupConstant) pc).isLicenseCheckRequired())
            {
                JSplashScreen.setMessage(Messages.bundle.getMessage("CHECKING_LICENSE_MSG"));
                LicenseInfo result = mainFrame.mainPanel.getLicenseInfo(true);
                mainFrame.mainPanel.updateTrialVisibility(result.getLicense());

                if (!result.isLoaded())
                {
                    return;
                }
            }

            ProjectInfo projInfo = AppContext.getProjectInfo();
            UserProfile userProfile = projInfo != null ? projInfo.getUserProfile() : null;
            if (userProfile != null)
            {
                // A blocked mobile authentication or mobile backup ends the checks before the
                // update check.
                if (MobileAuthChecker.isMobileAuthBlocked(projInfo, userProfile.getMobileAuthenticationSettings())
                        || MobileAuthChecker.isMobileBackupBlocked(projInfo, userProfile.getMobileBackupSettings()))
                {
                    return;
                }
            }

            // The update check is skipped when AppConfig.skipUpdateCheck is set, when there is no
            // profile, or when updates are disabled; its errors become a message and do not stop
            // the start.
            if (!AppConfig.skipUpdateCheck && userProfile != null && userProfile.getSoftwareUpdateSettings().isEnabled())
            {
                JSplashScreen.setMessage(Messages.bundle.getMessage("CHECKING_FOR_UPDATES_MSG"));
                try
                {
                    mainFrame.showUpdatePanel(userProfile.getLanguage());
                }
                catch (Exception ex)
                {
                    JMainPanel.showMessage(mainFrame, ThemeColors.getSectionColor(), 0, ex.getMessage());
                }
            }
        }
        catch (RuntimeException ex)
        {
            // A check that cannot run refuses the start as the platform check does: its message in
            // the exit panel, no login.
            isStartingLogin = false;
            mainFrame.exitPanel.showMessage(0, ex.getMessage());
        }
        finally
        {
            // Runs in every outcome: the splash goes away, login starts unless refused, and the
            // window is shown so any exit message is visible.
            JSplashScreen.hideSplash();
            if (isStartingLogin)
            {
                try
                {
                    mainFrame.startLogin();
                }
                catch (Throwable exc)
                {
                    mainFrame.exitPanel.showMessage(0, exc.getMessage());
                }
            }
            mainFrame.setVisible(true);
        }
    }

    public static void launchDecryptUtility()
    {
        // The frame is built without running the start-up checks or login.
        JMainFrame mainFrame = new JMainFrame();
        mainFrame.showDecryptUtilityPanel();
    }

    public void showDecryptUtilityPanel()
    {
        try
        {
            // Stored before the wizard opens; its non-null value later keeps performClose from
            // writing the logoff log entry.
            this.decryptUtilityPanel = new JDecryptBackupDataUtilityPanel(this);
            this.decryptUtilityPanel.resetPaths();
            decryptUtilityPanel.showWizard();
        }
        catch (Throwable exc)
        {
            getExitPanel().showMessage(0, exc.getMessage());
        }
        finally
        {
            // The splash is hidden and the window shown even when the utility fails to open, so
            // the exit panel with the error is visible.
            JSplashScreen.hideSplash();
            setVisible(true);
        }
    }

    @Override
    public void addToLayer(Component com, int layer)
    {
        // The int layer is boxed to Integer and the add is deferred to the event thread.
        addToLayerLater(com, layer);
    }

    /**
     * Remove com from layered panel later.
     */
    @Override
    public void removeComponentLater(final Component com)
    {
        // A null pane or component is ignored; the component is hidden and removed on the event
        // thread, after adds queued earlier, because invokeLater runs tasks in order.
        if (layeredPane != null && com != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    com.setVisible(false);
                    layeredPane.remove(com);
                }
            });
        }
    }

    /**
     * Add component to layer later.
     */
    public void addToLayerLater(final Component com, final Integer layer)
    {
        // Any null argument makes this a no-op; otherwise the component is made visible, inserted,
        // sized to the whole pane and validated on the event thread.
        if (layeredPane == null || com == null || layer == null)
        {
            return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                com.setVisible(true);
                addComponentToLayer(com, layer);
                com.setBounds(layeredPane.getBounds());
                com.validate();
            }
        });
    }

    protected void addComponentToLayer(final Component com, final Integer layer)
    {
        // The Integer constraint is taken by JLayeredPane as the layer, and position 0 puts the
        // component in front of others on that layer.
        layeredPane.add(com, layer, 0);
    }

    /* --- help ---- */
    public URL getHelpResource(String page, String language)
    {
        // Looks up "/help/<language>/<page>" on the classpath, for example language "fr" and page
        // "backup.html" give "/help/fr/backup.html"; null when there is no such resource.
        String helpPath = "/help/" + language + "/" + page;
        URL helpURL = getClass().getResource(helpPath);
        return helpURL;
    }

    @Override
    public void showHelpPanel(String page, String title)
    {
        // A null or blank page is ignored; the trimmed page is stored back and used for the
        // lookup.
        if (page == null || "".equals(page = page.trim()))
        {
            return;
        }
        String lang = LanguageManager.getLanguage();
        URL url = getHelpResource(page, lang);

        // A missing localized page falls back to English; when the language is already "en" there
        // is no second lookup.
        if (url == null && !"en".equals(lang))
        {
            url = getHelpResource(page, "en");
        }

        if (url == null)
        {
            // When neither page exists, nothing is shown and only a console line is printed.
            System.out.println("[JMainFrame][showHelpPanel] Resource not found: " + page);
            return;
        }
        else
        {
            if (helpPanel == null)
            {
                helpPanel = new JHelpPanel(this);
            }
            else
            {
                helpPanel.updateComponentText();
            }

            // The panel is added later on the event thread while loadURL runs now on the calling
            // thread; load errors are only printed.
            addToLayerLater(helpPanel, HELP_LAYER);
            try
            {
                helpPanel.loadURL(url.toString(), title);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
    }

    // -----------------------------------------------------------------------

    protected void startLogin()
    {
        // Normal start-up uses the non-popup login.
        showLogin(false);
    }

    protected void showLogin(boolean usePopUp)
    {
        // "cbh" uses the home-edition login and every other edition the standard one; usePopUp is
        // true only from the session-locked panel.
        String edition = ProjectInfo.getEdition().getCode();
        if ("cbh".equals(edition))
        {
            JHomeEditionLoginPanel.checkPassword(this, usePopUp);
        }
        else
        {
            JLoginPanel.checkPassword(this, usePopUp);
        }
    }
    
    @Override
    public void showQuickStartIfNoBackupSets() {
        // A null or empty list of backup sets opens the quick-start wizard; otherwise nothing
        // happens.
        List sets = BSetHandler.currentBackupSets();
        if(sets == null || sets.isEmpty()){
            new JQuickStartWizard(this).showPanel(); // showWizard = the wizard panel's showPanel
        }
    }
    
    /**
     * A refusal of the purchase/licence service (BuyManagerException) met by a screen of the window:
     * its message in the caller's section colour (006 twin's plain-message branch). The service
     * only refuses here, so no licence or purchase screen opens from it.
     */
    public static void handleException(UiContext context, Color color, BuyManagerException ex) {
        JMainPanel.showMessage(context, color, JOptionPane.ERROR_MESSAGE, ex.getMessage());
    }

    public static void handleLicenseException(MainController controller, LicenseException ex) {
        // Uses the current theme's section colour for any plain message.
        handleLicenseExceptionInPanel(controller, ThemeColors.getSectionColor(), ex);
    }

    public static void handleLicenseExceptionInPanel(MainController controller, Color color, LicenseException ex) {
    	JMainPanel mainPanel = null;
    	JMainFrame mainFrame = null;
        // Without a JMainFrame controller, or with no main panel yet, every exception becomes a
        // plain coloured message.
        if(controller instanceof JMainFrame){
        	mainFrame = ((JMainFrame)controller); 
            mainPanel = mainFrame.getMainPanel();
        }

        if(mainFrame == null || mainPanel == null){
            JMainPanel.showColoredMessage(controller, color, 0, ex.getMessage());
        }else if (ex instanceof OfflineTrialException) {
            mainPanel.showOfflineTrialChoice(controller, ex.getMessage());
        }else if (ex instanceof TimeNotSyncedException) {
            mainPanel.showTimeNotSynced(controller);
        }else if (ex instanceof LicenseExpiredException) {
        	mainPanel.showLicenseExpired(controller, ex.getLicense());
        }else if(ex instanceof ConnectFailedException){
        	mainPanel.showConnectFailedChoice(controller, ex.getMessage());
        }else if(ex instanceof ClockException){
            // Clock and time zone errors go to the exit panel, so acknowledging them exits the
            // application.
            mainFrame.exitPanel.showMessage(0, ex.getMessage());
        }else if(ex instanceof TimeZoneException){
        	mainFrame.exitPanel.showMessage(0, ex.getMessage());
        }else if (ex instanceof LicenseViolationException) {
        	ProjectInfo projInfo = AppContext.getProjectInfo();
            UserProfile up = projInfo != null ? projInfo.getUserProfile() : null;
        	if (up == null) {
        		// A licence violation needs the user profile to record when it was last shown;
        		// with none, a RuntimeException is thrown to the caller.
        		throw new RuntimeException("[JMainFrame.handleLicenseExpt] UserProfile cannot be null.");
        	}
            long currentTime = System.currentTimeMillis();
            long lastShowingLicViolationTime = up.getLastShowingLicViolationTime();
            // Show the violation at most once a day
            if(currentTime - lastShowingLicViolationTime > 24 * 3600 * 1000){
                LicenseViolationException violation = (LicenseViolationException) ex;
                mainPanel.showModuleUsage(controller, violation.getMessage(), violation.getModules(), violation.getUsage());
                up.setLastShowingLicViolationTime(currentTime);
                try {
                    // A failed write is absorbed, so the in-memory time still suppresses repeats
                    // this session but may not outlast a restart.
                    up.write();
                }catch (Throwable t){}
            }
        }else if(ex instanceof LicenseRetryException){
        	LicenseRetryException re = (LicenseRetryException) ex;
            // A disabled licence gets its own screen; any other retry case offers a grace-period
            // extension.
            if(re.isLicenseDisabled()){
            	mainPanel.showLicenseDisabled(controller);
            }else{
            	mainPanel.showGracePeriodExtension(controller);
            }
        }else if(ex instanceof LicenseVersionException) {
        	mainPanel.showLicVersionChoice(controller, ex.getLicense(), ex.getMessage());
        }else {
            // Any other LicenseException subtype falls back to a plain coloured message.
            JMainPanel.showColoredMessage(controller, color, 0, ex.getMessage());
        }
    }

    private void showUpdatePanel(String presetLang) throws LicenseException, IOException
    {
        ProjectInfo projectInfo = AppContext.getProjectInfo();

        // Without project info, or without an update manager, no check runs and nothing is shown.
        if (projectInfo == null)
        {
            return;
        }

        // Get the update manager and check for updates
        UpdateManager updaterManager = projectInfo.getUpdateManager();

        // Check if new version exists
        if (updaterManager != null)
        {
            // Refreshed before checking so the check uses current data; a notification appears
            // only when checkForUpdate returns an update.
            updaterManager.refresh();

            UpdateInfo updateInfo = updaterManager.checkForUpdate(presetLang);

            if (updateInfo != null)
            {
                mainPanel.showUpdateNotification(this, updateInfo);
            }
        }
    }

    /**
     * The main window's home page (MainWindowController; the restore-only wizard's Escape): the
     * panels and wizards laid over the main panel are taken off, the main panel is shown again.
     */
    @Override
    public void showHome()
    {
        // Components on layers from 300 up to 349 (panels and wizards, including wizard offsets up
        // to 39) are removed; dialogs, menus, tips, help and top-layer views stay.
        for (Component c : layeredPane.getComponents())
        {
            int layer = layeredPane.getLayer(c);
            if (c != mainPanel && layer >= PANEL_LAYER && layer < TIP_LAYER)
            {
                removeComponentLater(c);
            }
        }
        // The main panel is shown at once, while the removals are still queued on the event
        // thread.
        mainPanel.setVisible(true);
        mainPanel.refresh();
    }

    public void addToDefaultLayer(Component com)
    {
        addToLayerLater(com, DEFAULT_LAYER); // Level 0 - Default - start
    }
    
    @Override
    public void addToAlertLayer(Component c)
    {
        addToLayerLater(c, ALERT_LAYER);
    }
    
    @Override
    public void addToFloatingLayer(Component c)
    {
        addToLayerLater(c, FLOATING_LAYER);
    }
    
    @Override
    public void addToDialogLayer(Component c)
    {
        addToLayerLater(c, DIALOG_LAYER); // Dialog
    }
    
    @Override
    public void addToMenuLayer(Component c)
    {
        // Offset 0 places the menu on layer 110, the menu offset layer.
        addToMenuLayerOffset(c, 0);
    }
    
    @Override
    public void addToMenuLayerOffset(Component c, int offset)
    {
        // The offset adds to 110, so offset 5 gives layer 115.
        addToLayerLater(c, MENU_OFFSET_LAYER + offset);
    }
    
    @Override
    public void addToPanelLayer(Component c)
    {
        addToLayerLater(c, PANEL_LAYER);
    }

    @Override
    public void addToWizardLayer(Component c)
    {
        addToWizardLayerOffset(c, 0);
    }
    
    @Override
    public void addToWizardLayerOffset(Component c, int offset)
    {
        // The offset adds to 310; offset 5 gives 315, still cleared by showHome, while offset 40
        // reaches 350, the tip layer, and survives it.
        addToLayerLater(c, WIZARD_LAYER + offset);
    }
    
    @Override
    public void addToTipLayer(Component c)
    {
        addToLayerLater(c, TIP_LAYER);
    }
    
    @Override
    public void addToTipLayerOffset(Component c, int offset)
    {
        // Tip offsets add to 350, so offset 10 gives 360, still below the help layer at 400.
        addToLayerLater(c, TIP_LAYER + offset);
    }
    
    @Override
    public void addToTopLayer(Component c)
    {
        addToLayerLater(c, TOP_LAYER);
    }
    
    @Override
    public void setVisible(boolean visible)
    {
        // Each show re-sizes and re-centres the window: compact mode packs around a 770 by 700
        // content area, otherwise WindowPlacer gives an initial 1024 by 768; hiding skips this.
        if (visible)
        {
            if (AppFlags.compactWindow)
            {
                getContentPane().setPreferredSize(new Dimension(770, 700));
                pack();
            }
            else
            {
                WindowPlacer.setInitialSize(this, 1024, 768);
            }
            WindowPlacer.centerOnScreen(this);
        }
        super.setVisible(visible);
    }

    public JMainPanel getMainPanel()
    {
        return this.mainPanel;
    }

    public JMessagePanel getExitPanel()
    {
        return this.exitPanel;
    }

    /**
     * Message panel whose OK starts exitApplication before closing itself, with OK and Cancel
     * labels reset on every show.
     */
    public class JExitMessagePanel extends JMessagePanel
    {
        public JExitMessagePanel(MainController mainController)
        {
            super(mainController);
        }

        @Override
        protected JMessagePanel.JMaskPanel createMaskPanel()
        {
            // Supplies its own mask panel subclass in place of the default one.
            return new JExitMessageMaskPanel(this);
        }

        public class JExitMessageMaskPanel extends JMessagePanel.JMaskPanel
        {
            protected JExitMessageMaskPanel(JExitMessagePanel _messagePanel)
            {
                super(_messagePanel);
            }
        }

        @Override
        public void submit()
        {
            // The exit sequence runs on its own thread, so the panel's own submit still runs right
            // after.
            JMainFrame.this.exitApplication();
            super.submit();
        }

        @Override
        public void showMessage(int type, String message, boolean needRestart)
        {
            jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
            jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
            super.showMessage(type, message, needRestart);
        }
    }

}
