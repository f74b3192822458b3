/*
 * Builds the application's main window: a frame whose content is one JLayeredPane, with a
 * product-specific main panel at the bottom and overlays such as dialogs, popups, drag images,
 * help and splash placed at fixed numeric layers above it. start2 runs startup in order: build the
 * frame, check the platform and user, check the license and updates while the splash screen shows,
 * then show the login and the frame. Closing takes two steps: requestExit and exit each start a
 * background thread that calls the synchronized confirmExit or performClose, and the OK of
 * confirmPanel calls exit. handleException sends license and purchase exceptions either to panels
 * of the main panel or to the exit message panel, whose OK ends the application.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.cloudbacko.CbsPlatformList;
import com.ixdaria.cloudbacko.DetailedBuyManagerException;
import com.ixdaria.cloudbacko.LicenseCheckException;
import com.ixdaria.cloudbacko.LicenseCheckException2;
import com.ixdaria.cloudbacko.LicenseExpiredException;
import com.ixdaria.cloudbacko.LicenseInvalidException;
import com.ixdaria.cloudbacko.LicenseRevokedException;
import com.ixdaria.cloudbacko.OfflineTrialException;
import com.ixdaria.cloudbacko.TimeNotSynchronizedException;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.VmRunDirectHandler;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.PlatformList;
import com.ixdaria.cloudbacko.core.WebLink;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JQuickStartWizard;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import unnamed.ColorUtil;

public class JMainFrame extends JFrame implements UiContext {
   /**
    * Layer depths for the layered pane, where a higher value paints on top: bottom 0, modal 100,
    * top 101, offset base 110, popup 300, popup offset base 310, drag 350, help 400, splash 500.
    */
   private static final Integer BOTTOM_LAYER = new Integer(0);

   private static final Integer MIDDLE_LAYER = new Integer(100);

   private static final Integer TOP_LAYER = new Integer(101);

   private static final Integer TOP_LAYER_BASE = new Integer(110);

   private static final Integer POPUP_LAYER = new Integer(300);

   /**
    * Offset popups start at 310, ten above POPUP_LAYER, so offsets 0 to 39 stay below DRAG_LAYER
    * at 350.
    */
   private static final Integer POPUP_LAYER_BASE = new Integer(POPUP_LAYER.intValue() + 10);

   private static final Integer DRAG_LAYER = new Integer(350);

   private static final Integer HELP_LAYER = new Integer(400);

   private static final Integer SPLASH_LAYER = new Integer(500);

   /**
    * Created on the first showHelpPanel call and reused after that.
    */
   private JHelpPanel helpPanel = null;

   private JLayeredPane layeredPane;

   protected JMainPanel mainPanel;

   /**
    * OK on this panel ends the application, so the error paths that must stop the program
    * (unsupported platform, non-root user, expired, invalid or revoked license) all report through
    * it.
    */
   JExitMessagePanel exitMessagePanel = new JExitMessagePanel(this, this);

   {
      // Message panel whose OK opens the update page for the current language and then exits; its
      // button labels are read from Messages each time a message is shown, not once at
      // construction.
      new JMessagePanel(this) {
         protected void onOk() {
            ColorUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebLink.UPDATE_PAGE, Messages.getLanguage()));
            exit();
            super.onOk();
         }

         public void showMessageDetailed(int iconType, String message, boolean showDetails) {
            okButton.setLabelText(Messages.RES.getMessage("OK"));
            cancelButton.setLabelText(Messages.RES.getMessage("CANCEL"));
            super.showMessageDetailed(iconType, message, showDetails);
         }
      };
   }

   /**
    * Exit confirmation shown by confirmExit, with Yes and No buttons; Yes calls exit(), which
    * closes the application on another thread.
    */
   private JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(this) {
      protected void onOk() {
         exit();
         super.onOk();
      }

      public void showMessageDetailed(int iconType, String message, boolean showDetails) {
         okButton.setLabelText(Messages.RES.getMessage("YES"));
         cancelButton.setLabelText(Messages.RES.getMessage("NO"));

         super.showMessageDetailed(iconType, message, showDetails);
      }

   };

   public JMainFrame() {
      this(null);
   }

   /**
    * The controller is only passed on to createMainPanel. Any exception during setup is printed,
    * and the frame is left partly built rather than failing the caller.
    */
   public JMainFrame(AppletController appletController) {
      try {
         layeredPane = new JLayeredPane();

         // mainPanel
         mainPanel = createMainPanel(appletController);
         getContentPane().add(layeredPane, BorderLayout.CENTER);
         // addToLayer defers the add with invokeLater, so the main panel appears in the pane only
         // once the event thread runs the queued task.
         addToLayer(mainPanel, BOTTOM_LAYER);

         // The close button only triggers the windowClosing listener below, so every close goes
         // through requestExit and its confirmation.
         setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
         setResizable(true);
         
         Image iconImage = ThemeColors.getAppIcon();
         if (iconImage != null) {
            setIconImage(ThemeColors.getAppIcon());
         }

         setTitle(AppContext.getProductName());

         this.addWindowListener(
            new WindowAdapter() {
               public void windowClosing(WindowEvent arg0) {
                  requestExit();
               }
            }
         );

         // Every child of the pane, whatever its layer, is resized to the pane's full bounds on
         // each resize, so overlays always cover the whole window like the main panel does.
         layeredPane.addComponentListener(
            new ComponentAdapter() {
               public void componentResized(ComponentEvent event) {
                  Rectangle bounds = getFrameLayeredPane(JMainFrame.this).getBounds();
                  Component[] layers;

                  if (getFrameLayeredPane(JMainFrame.this).getComponentCount() > 0) {
                     layers = getFrameLayeredPane(JMainFrame.this).getComponents();
                     for (Component layer : layers) {
                        layer.setBounds(bounds);
                     }
                     validate();
                  }
               }
            });
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Picks the main panel by product id: "cbf" gets the applet panel with the controller, "cbh"
    * the home edition panel, and any other id the base JMainPanel. The constructor calls this, so
    * an override runs before its own subclass fields are initialized.
    */
   protected JMainPanel createMainPanel(AppletController appletController) {
      String productID = AppContext.getConstant().getProductId();

      if ("cbf".equals(productID)) {
         return new JAppletMainPanel(this, appletController);

      } else if ("cbh".equals(productID)) {
         return new JHomeEditionMainPanel(this);

      } else {
         return new JMainPanel(this);
      }
   }

   /**
    * Reads the product name again, so a changed name appears in the title bar.
    */
   public final void refreshTitle() {
      setTitle(AppContext.getProductName());
   }

   /**
    * Asks performClose to end the whole process through System.exit.
    */
   public final void exit() {
      closeAsync(WindowConstants.EXIT_ON_CLOSE);
   }

   /**
    * Runs the close on a new thread so the caller, often a button handler on the event thread, is
    * not blocked by the restart question or shutdown work.
    */
   public final void closeAsync(final int value) {
      new Thread() {
         public void run() {
            performCloseFrame(JMainFrame.this, value);
         }

   }.start();
   }

   /**
    * Synchronized on the frame, so close requests from several threads run one after another. The
    * restart question comes first, because declining it returns before any logging or shutdown.
    */
   private synchronized void performClose(int value) {
      if (ThemeColors.restartRequired) {
         String question = Messages.RES.getMessage("LAN_MANAGER_AUTH_LEVEL_CHANGED_MSG");

         JRestartMachineConfirmPanel restartConfirmPanel = new JRestartMachineConfirmPanel(this, this);
         restartConfirmPanel.showMessageDetailed(JOptionPane.QUESTION_MESSAGE, question, true);
         // The check relies on showMessageDetailed having returned with the user's answer.
         if (!restartConfirmPanel.isConfirmed()) {
            return;
         }
      }

      ProjectInfo projectInfo = AppContext.getProjectInfo();
      // The logout is logged only when a project and a signed-in profile exist.
      if (projectInfo != null && projectInfo.getProfile() != null) {
         String message = ObcRes.RES.getMessage("LOGOFF_SUCCESS", projectInfo.getProfile().getName());
         projectInfo.getSystemLogger().log("JMainFrame.close", "Login Logout", message);
      }

      // Resets the main panel, then calls ThemeColors.shutdown, before the restart and the final
      // exit, dispose or hide.
      mainPanel.resetAd();
      mainPanel.refreshRestoreAndUtilities();
      ThemeColors.shutdown();

      // restart the computer so that the changed authentication level takes effect
      if (ThemeColors.restartRequired) {
         // On Windows the machine restarts at once (-r with a 0 second delay). A failure to start
         // the command is swallowed, and the close goes on.
         if (AppConfig.isWindows) {
            try {
               String[] shutdownCmd = {"shutdown.exe", "-r", "-t", "0"};
               Runtime.getRuntime().exec(shutdownCmd);
            } catch (Throwable t) {
            }
         }
      }

      // EXIT_ON_CLOSE ends the JVM with status 0, DISPOSE_ON_CLOSE releases the frame, and any
      // other value such as HIDE_ON_CLOSE only hides it.
      switch (value) {
         case JFrame.EXIT_ON_CLOSE: {
            System.exit(0);
            break;
         }
         case JFrame.DISPOSE_ON_CLOSE:
            dispose();
            break;
         default:
            setVisible(false);
            break;
      }
   }

   /**
    * Runs on a new thread like closeAsync, so the windowClosing callback returns at once.
    */
   public final void requestExit() {
      new Thread() {
         public void run() {
            confirmExitFrame(JMainFrame.this);
         }
      }.start();
   }

   /**
    * Checks every backup and restore wizard in the pane; the first one not ready stops the scan,
    * and then no question is shown and the application stays open. readyToProceed ends true only
    * when every wizard found is ready, or when there are none.
    */
   private synchronized void confirmExit() {
      boolean readyToProceed = true;
      Component[] wizards = layeredPane.getComponents();
      for (Component wizard : wizards) {
         if (wizard instanceof JBackupWizardPanel) {
            JBackupWizardPanel backupWizard = (JBackupWizardPanel) wizard;
            readyToProceed = backupWizard.canFinish();
            if (!readyToProceed)
               break;

         } else if (wizard instanceof JRestoreWizardPanel) {
            JRestoreWizardPanel restoreWizard = (JRestoreWizardPanel) wizard;
            readyToProceed = restoreWizard.isReadyToProceed();
            if (!readyToProceed)
               break;
         }

      }

      // A running run-direct session gets its own question, warning that it ends too. Either way,
      // Yes on confirmPanel calls exit().
      if (readyToProceed) {
         String message;
         if (VmRunDirectHandler.isRunDirectRunning()) {
            message = Messages.RES.getMessage("CONFIRM_END_RUN_DIRECT_AND_EXIT_APPLICATION_QUESTION", AppContext.getProductName());
         } else {
            message = Messages.RES.getMessage("CONFIRM_EXIT_APPLICATION_QUESTION", AppContext.getProductName());
         }
         confirmPanel.showMessage(JOptionPane.QUESTION_MESSAGE, message);
      }
   }

   public final JLayeredPane getMainLayeredPane() {
      return layeredPane;
   }

   /**
    * Called before login screen is shown to check if the current operating system / version is supported.
    */
   public final boolean checkPlatform() {
      ProjectConstant clientConfig = ProjectInfo.getConstant();
      if (!clientConfig.isSupportedPlatform()) {
         String message;
         // On Windows, unless the platform-name message is configured, the message lists the
         // supported platforms, taken from CbsPlatformList when the constant is a CbsInfo and from
         // PlatformList otherwise; elsewhere it names the required platform and the actual OS.
         if (AppConfig.isWindows && !AppConfig.usePlatformNameMessage) {
            message = Messages.RES.getMessage("NOT_SUPPORTED_PLATFORM_MSG", AppContext.getProductName(), clientConfig instanceof CbsInfo ? CbsPlatformList.getSupportedPlatforms(false) : PlatformList.getSupportedPlatforms());
         } else {
            message = ObcRes.RES.getMessage("BS_NOT_ON_PLATFORM", clientConfig.getPlatformName(), AppConfig.osName);
         }
         exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, message);
         return false;
      }
      // For CloudBackupConstant the current user must be named root, with case ignored; if no
      // current user can be found, the check passes.
      if (clientConfig instanceof CloudBackupConstant) {
         if (ThemeColors.getCurrentUser() != null) {
            if (!"root".equalsIgnoreCase(ThemeColors.getCurrentUser().getUsername())) {
               String message = Messages.RES.getMessage("COMPUTER_INFO_ERROR_REQUIRED_ROOT_TO_RUN");
               exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, message);
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Startup sequence: platform check, license check, update check, then login and showing the
    * frame. The finally block dismisses the splash and shows the frame on every path, so an exit
    * message queued by a failed check is still visible.
    */
   public static void start2() {
      JMainFrame mainFrame = new JMainFrame();
      // okay reflects only the platform check: a return after the license check leaves it true, so
      // finally still calls showLogin.
      boolean okay = true;

      try {
         okay = mainFrame.checkPlatform();
         if (!okay) {
            return;
         }
         boolean result;
         ProjectConstant clientConfig = ProjectInfo.getConstant();
         // Check license
         if (clientConfig instanceof CloudBackupConstant) {
            // The license is checked only when the constant asks for it; the trial visibility is
            // updated before the result is tested.
            if (((CloudBackupConstant) clientConfig).isLicenseCheckRequired()) {
               JSplashScreen.setMessage(Messages.RES.getMessage("CHECKING_LICENSE_MSG"));
               LicenseResult licenseResult = mainFrame.mainPanel.getLicenseInfo(true);
               mainFrame.mainPanel.updateTrialVisibility(licenseResult.getTrialStatus());
               result = licenseResult.isValid();

               if (!result) {
                  return;
               }
            }
         }

         // Check for updates
         if (!AppConfig.skipUpdateCheck) {
            ProjectInfo projectInfo = AppContext.getProjectInfo();
            UserProfile userProfile = projectInfo != null ? projectInfo.getProfile() : null;
            if (userProfile != null) {
               if (userProfile.getSoftwareUpdateSettings().isEnabled()) {
                  JSplashScreen.setMessage(Messages.RES.getMessage("CHECKING_FOR_UPDATES_MSG"));
                  try {
                     String userLanguage = userProfile.getLanguage();

                     // Notify new updates
                     ProjectInfo currentInfo = AppContext.getProjectInfo();
                     UpdateInfo updateInfo;
                     // checkForUpdates returns null when there is nothing to announce, and then no
                     // notification is shown.
                     if (currentInfo != null && (updateInfo = currentInfo.getUpdateManager().checkForUpdates(userLanguage)) != null) {
                        mainFrame.mainPanel.showUpdateNotification(mainFrame, updateInfo);
                     }
                  } catch (Exception e) {
                     JMainPanel.showInfoMessage(mainFrame, JOptionPane.ERROR_MESSAGE, e.getMessage());
                  }
               }
            }
         }
      } finally {
         JSplashScreen.dismiss();

         if (okay) {
            try {
               // Any failure while showing the login goes to the exit message panel, so its OK
               // ends the application.
               mainFrame.showLogin();
            } catch (Throwable t) {
               mainFrame.exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
            }
         }
         mainFrame.setVisible(true);
      }
   }

   /**
    * Removal is queued with invokeLater like addToLayer, so a remove requested after an add runs
    * after it on the event thread.
    */
   public final void removeFromLayers(final Component component) {
      if (layeredPane == null || component == null) {
         return;
      }

      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            component.setVisible(false);
            getFrameLayeredPane(JMainFrame.this).remove(component);
         }
      });
   }

   /**
    * Show a component in the given layer of the layered pane.
    */
   private void addToLayer(final Component component, final Integer layer) {
      // A null pane, component or layer is ignored silently.
      if (layeredPane == null || component == null || layer == null) {
         return;
      }

      // The add runs on the event thread, so callers on background threads, such as the close and
      // exit threads, can call this.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            component.setVisible(true);
            // Index 0 puts the component in front of the others already in the same layer; a
            // component already in the pane is first removed and then added back in front.
            getFrameLayeredPane(JMainFrame.this).add(component, layer, 0);
            // New overlays take the pane's current bounds; later resizes are handled by the
            // component listener set up in the constructor.
            component.setBounds(getFrameLayeredPane(JMainFrame.this).getBounds());
            component.validate();
         }
      });
   }

   /**
    * Builds an absolute classpath path, for example lang "de" and "index.html" give
    * "/help/de/index.html"; getResource returns null when no such resource exists.
    */
   private URL helpUrl(String helpFileRelPath, String lang) {
      helpFileRelPath = "/help/" + lang + "/" + helpFileRelPath;
      return getClass().getResource(helpFileRelPath);
   }

   /**
    * Shows the help panel for the given help file.
    */
   public final void showHelpPanel(String helpFileRelPath) {
      // Null or blank paths are ignored, and the path is trimmed before it is used.
      if (helpFileRelPath == null || "".equals(helpFileRelPath = helpFileRelPath.trim()))
         return;
      String lang = Messages.getLanguage();
      URL helpUrl = helpUrl(helpFileRelPath, lang);
      // Falls back to the English file only when the current language is not already English, so
      // "en" is not looked up twice.
      if (helpUrl == null && !"en".equals(lang)) {
         helpUrl = helpUrl(helpFileRelPath, "en"); // fall back to English version
      }

      // A missing help file is logged to standard output and no panel is shown.
      if (helpUrl == null) {
         System.out.println("[JMainFrame][showHelpPanel] Resource not found: " + helpFileRelPath);

         return;
      }

      // A reused panel gets its button labels refreshed before it is shown again.
      if (helpPanel == null) {
         helpPanel = new JHelpPanel(this);
      } else {
         helpPanel.updateButtonLabels();
      }

      // Adding again on each call brings the help panel back to the front of HELP_LAYER.
      addToLayer(helpPanel, HELP_LAYER);

      try {
         helpPanel.setHelpText(helpUrl.toString());
      } catch (Throwable t) {
         t.printStackTrace();
      }
   }

   /**
    * Product "cbh" uses the home edition password check; all other products use the standard login
    * panel.
    */
   protected void showLogin() {
      if ("cbh".equals(AppContext.getConstant().getProductId())) {
         JHomeEditionLoginPanel.checkPassword2(this);
      } else {
         JLoginPanel.checkPassword(this);
      }
   }

   public final void showQuickStartIfNeeded() {
      // A null or empty list of backup sets for the current user profile constructs a
      // JQuickStartWizard and calls cancel() on it.
      ArrayList backupSets = BSetHandler.backupSetsOf(ColorUtil.getUserProfile());
      if (backupSets == null || backupSets.isEmpty()) {
         JQuickStartWizard panel = new JQuickStartWizard(this);
         panel.cancel();
      }
   }

   /**
    * Uses the default message color from ThemeColors.
    */
   public static void handleException(UiContext context, BuyManagerException exception) {
      handleException(context, ThemeColors.getDefaultMessageColor(), exception);
   }

   /**
    * The owner panel exists only when the context is a JMainFrame with a main panel; otherwise
    * every exception becomes a plain colored error message. Branches are tested in order, so an
    * exception that matches several types takes the first.
    */
   public static void handleException(UiContext context, Color color, BuyManagerException exception) {
      JMainPanel owner = null;
      JMainFrame mainFrame = null;
      if (context instanceof JMainFrame) {
         mainFrame = (JMainFrame) context;
         owner = mainFrame.getMainPanel();
      }

      // Because owner is set only from mainFrame, a non-null owner means mainFrame is also
      // non-null, which the exit-panel branches below rely on.
      if (context == null || owner == null) {
         JMainPanel.showColoredMessage(context, color, JOptionPane.ERROR_MESSAGE, exception.getMessage());

      } else if (exception instanceof OfflineTrialException) {
         owner.showOfflineTrialChoice(context, exception.getMessage());
         return;

      } else if (exception instanceof TimeNotSynchronizedException)
         owner.showTimeNotSynchronized(context);

      else if (exception instanceof DetailedBuyManagerException)
         owner.showExceptionDetail(context, exception.getDetail());

      else if (exception instanceof LicenseExpiredException) {
         // Expired, invalid and revoked licenses all go to the exit message panel, so
         // acknowledging them ends the application.
         mainFrame.exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, ((LicenseExpiredException) exception).getMessage());

      } else if (exception instanceof LicenseInvalidException) {
         mainFrame.exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, ((LicenseInvalidException) exception).getMessage());

      } else if (exception instanceof LicenseRevokedException) {
         mainFrame.exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, ((LicenseRevokedException) exception).getMessage());

      } else if (exception instanceof LicenseCheckException2) {
         // A profile is required here because the time of the last notice is stored in it.
         ProjectInfo projectInfo = AppContext.getProjectInfo();
         UserProfile userProfile = projectInfo != null ? projectInfo.getProfile() : null;
         if (userProfile == null) {
            throw new RuntimeException("[JMainFrame.handleLicenseExpt] UserProfile cannot be null.");
         }

         // The notice is shown at most once per 24 hours: 1000*60*60*24 = 86,400,000 ms. For
         // example, a notice shown 10 hours ago gives 36,000,000, which is not greater, so nothing
         // is shown.
         final long now = System.currentTimeMillis();
         // only show exception message if user has not been notified in last 86400 seconds
         if (now - userProfile.getLastShowingLicViolationTime() > 1000 * 60 * 60 * 24) {
            final LicenseCheckException2 violationException = (LicenseCheckException2) exception;
            String message = violationException.getMessage();
            violationException.getDetail();
            owner.showModuleUsage(context, message, violationException.getUsage());
            userProfile.setLastShowingLicViolationTime(now);
            // A failed profile write is ignored; the in-memory time is still set, so the throttle
            // still applies while the profile object lives.
            try {
               userProfile.write();
            } catch (Exception e) {
               // do nothing
            }
         }

      } else if (exception instanceof LicenseCheckException) {
         // A disabled license gets its own panel; otherwise a grace period extension is offered.
         if (((LicenseCheckException) exception).isDisabled()) {
            owner.showLicenseDisabled(context);
         } else {
            owner.showGracePeriodExtension(context);
         }

      } else
         JMainPanel.showColoredMessage(context, color, JOptionPane.ERROR_MESSAGE, exception.getMessage());
   }

   /**
    * Add a component to a layer offset from the base layer.
    */
   public final void addToLayerWithOffset(Component component, int offset) {
      // The layer is 110 plus offset; for example, offset 5 gives layer 115. Offsets of 190 or
      // more reach the popup range at 300.
      addToLayer(component, new Integer(TOP_LAYER_BASE.intValue() + offset));
   }

   /**
    * The layer is 310 plus offset, so offset 0 gives 310 and offset 40 reaches DRAG_LAYER at 350.
    */
   public final void addToPopupLayerWithOffset(Component component, int offset) {
      addToLayer(component, new Integer(POPUP_LAYER_BASE.intValue() + offset));
   }

   /**
    * Size and centering are set only when showing; hiding goes straight to the superclass.
    */
   public void setVisible(boolean bvisible) {
      if (bvisible) {
         // Compact builds size the content pane to 770x700 and pack the frame around it, so the
         // outer frame is larger by the decorations.
         if (BuildFlags.compactWindow) {
            Dimension preferredSize = new Dimension(770, 700);
            JMainFrame jmainframe = this;
            // Set frame content pane preferred size
            jmainframe.getContentPane().setPreferredSize(preferredSize);

            // Pack the frame
            jmainframe.pack();

         } else {
            Window currentWindow = this;
            int PREF_HEIGHT = 768;
            int PREF_WIDTH = 1024;
            // The default window is 1024x768, clamped to the usable screen area; for example,
            // maximum bounds of 1366x728 give 1024x728.
            Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            currentWindow.setSize(Math.min(PREF_WIDTH, bounds.width), Math.min(PREF_HEIGHT, bounds.height));
         }

         ColorUtil.centerOnScreen(this);
      }
      super.setVisible(bvisible);
   }

   public JMainPanel getMainPanel() {
      return mainPanel;
   }

   public final JMessagePanel getExitMessagePanel() {
      return exitMessagePanel;
   }

   /**
    * Package-level static access to the pane and the private close methods, used by the anonymous
    * listener, Runnable and Thread classes above.
    */
   static JLayeredPane getFrameLayeredPane(JMainFrame mainFrame) {
      return (mainFrame.layeredPane);
   }

   static void performCloseFrame(JMainFrame mainFrame, int value) {
      mainFrame.performClose(value);
   }

   static void confirmExitFrame(JMainFrame mainFrame) {
      mainFrame.confirmExit();
   }

   /**
    * Message panel whose OK exits the application through the frame; it uses its own mask panel
    * type, and its buttons are relabelled OK and CANCEL each time a message is shown.
    */
   public static class JExitMessagePanel extends JMessagePanel {

      private final JMainFrame mainFrame;

      public JExitMessagePanel(JMainFrame mainFrame, UiContext context) {
         super(context);
         this.mainFrame = mainFrame;
      }

      @Override
      protected final JMaskPanel createMaskPanel() {
         return new JExitMessageMaskPanel(this);
      }

      @Override
      protected final void onOk() {
         // exit() only starts the close thread, so super.onOk() still runs and lets the panel
         // finish its own OK handling.
         mainFrame.exit();
         super.onOk();
      }

      @Override
      public final void showMessageDetailed(int iconType, String message, boolean showDetails) {
         okButton.setLabelText(Messages.RES.getMessage("OK"));
         cancelButton.setLabelText(Messages.RES.getMessage("CANCEL"));
         super.showMessageDetailed(iconType, message, showDetails);
      }

      public static class JExitMessageMaskPanel extends JMaskPanel {

         protected JExitMessageMaskPanel(JExitMessagePanel messagePanel) {
            super(messagePanel);
         }
      }
   }

   /**
    * Confirm panel for the restart question in performClose; its buttons read Restart now and
    * Restart later, fetched on each show.
    */
   public static class JRestartMachineConfirmPanel extends JBasicConfirmPanel {

      public JRestartMachineConfirmPanel(JMainFrame mainFrame, UiContext context) {
         super(context);
      }

      @Override
      public final void showMessageDetailed(int iconType, String message, boolean showDetails) {
         okButton.setLabelText(Messages.RES.getMessage("RESTART_NOW"));
         cancelButton.setLabelText(Messages.RES.getMessage("RESTART_LATER"));
         super.showMessageDetailed(iconType, message, showDetails);
      }
   }

   /**
    * Add a component to the splash layer (above all other layers).
    */
   public final void addToSplashLayer(Component component) {
      addToLayer(component, SPLASH_LAYER);
   }

   /**
    * Add a component to the modal layer (above the bottom layer).
    */
   public final void addToModalLayer(Component component) {
      addToLayer(component, MIDDLE_LAYER);
   }

   /**
    * Add a component to the base layer of the offset layers.
    */
   public final void addToBottomLayer(Component component) {
      // Places the component at layer 110, the offset base above TOP_LAYER, not at BOTTOM_LAYER 0
      // where the main panel is.
      addToLayerWithOffset(component, 0);
   }

   /**
    * Add a component to the top layer.
    */
   public final void addToTopLayer(Component component) {
      addToLayer(component, TOP_LAYER);
   }

   /**
    * Add a component to the frame popup layer.
    */
   public final void addToPopupLayer(Component component) {
      // Offset 0 puts the component at layer 310.
      addToPopupLayerWithOffset(component, 0);
   }

   /**
    * Add a component to the drag layer (below the help layer).
    */
   public final void addToDragLayer(Component component) {
      // Layer 350 sits above every popup offset below 40 and under the help and splash layers.
      addToLayer(component, DRAG_LAYER);
   }

}
