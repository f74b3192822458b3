/*
 * Builds the application's main window as a JLayeredPane where the main panel, wizards, help pages
 * and message panels are stacked at numbered layers and stretched to the pane's size. Startup
 * enters through startApplication, which checks the platform and user, optionally the license and
 * updates, then shows a login panel; startDecryptUtility opens only the decrypt wizard instead.
 * Closing goes through background threads: confirmExit checks open wizards and asks for
 * confirmation, and exitNow then leads to shutdown and closeWithAction, which unmounts the virtual
 * file system, may log the logoff or offer a restart, and finally exits, disposes or hides. Panel
 * adds and removes are queued onto the Swing event thread.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.WindowUtils;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BrandText;
import com.ixdaria.cloudbacko.BrandedConstant;
import com.ixdaria.cloudbacko.UIRunDirectUtils;
import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.UpdateManager;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.PlatformText;
import com.ixdaria.cloudbacko.core.WebConstant.WebPage;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JQuickStartWizard;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.utilities.JDecryptBackupDataUtilityPanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel.JMaskPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.util.license.ConnectFailedException;
import com.ixdaria.cloudbacko.util.license.LicenseBlockedException;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseExpiredException;
import com.ixdaria.cloudbacko.util.license.LicenseGraceException;
import com.ixdaria.cloudbacko.util.license.LicenseMessageException;
import com.ixdaria.cloudbacko.util.license.LicenseNoticeException;
import com.ixdaria.cloudbacko.util.license.LicenseOfflineTrialException;
import com.ixdaria.cloudbacko.util.license.LicenseVersionException;
import com.ixdaria.cloudbacko.util.license.SystemTimeException;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JMainFrame extends JFrame implements RestoreContext
{
	/**
	 * Holds every visible panel; it is created in setupLayeredPane, so it is null until init runs
	 * and addPanel and removePanel return early while it is null.
	 */
	JLayeredPane layeredPane;
	
	protected JMainPanel mainPanel;
	
	public JMainFrame()
	{
		this(null);
	}
	
	/**
	 * Field initializers such as exitMessagePanel run before this body, so those panels receive
	 * this frame before layeredPane exists.
	 */
	public JMainFrame(MainContext context)
	{
		init(context);
	}

	/**
	 * Any exception during setup is printed and swallowed, so the frame is still constructed,
	 * possibly without a layered pane or listeners.
	 */
	private void init(MainContext context)
	{
		try
		{			
			setupLayeredPane(context);
				
			updateTitle();
		
			registerListeners();
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void setupLayeredPane(MainContext context)
	{
		layeredPane = new JLayeredPane();

		mainPanel = createMainPanel(context);

		getContentPane().add(layeredPane, BorderLayout.CENTER);

		// The window's close button does nothing by itself; the closing listener registered later
		// routes it through closeInBackground so open wizards and confirmation are checked first.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setResizable(true);
		
		if (ThemeColors.getIconImage() != null)
			setIconImage(ThemeColors.getIconImage());

		// addPanel queues the add with invokeLater, so the main panel appears in the pane only
		// after the event thread runs it.
		addToDefaultLayer(mainPanel);
	}
	
	/**
	 * Overridable factory keyed on the edition code: "cbf" gets JAppletMainPanel, the only variant
	 * given the MainContext, "cbh" gets the home edition panel, and any other code the plain
	 * JMainPanel.
	 */
	protected JMainPanel createMainPanel(MainContext context)
	{
		String edition = AppContext.getEdition().getCode();
		if ("cbf".equals(edition)) 
			return new JAppletMainPanel(this, context);
		else if("cbh".equals(edition)) 
			return new JHomeEditionMainPanel(this);
		else 
			return new JMainPanel(this);
	}	

	public void updateTitle()
	{
		setTitle(AppContext.getAppName());
	}

	private void registerListeners()
	{
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent event)
			{
				closeInBackground();
			}
		});

		// JLayeredPane has no layout manager by default, so children keep whatever bounds they are
		// given; this listener refits every child to the pane's bounds on each resize.
		layeredPane.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent event)
			{
				Rectangle bounds = layeredPane.getBounds();

				if (layeredPane.getComponentCount() > 0)
				{
					Component[] component = layeredPane.getComponents();

					for (Component c : component)
					{
						c.setBounds(bounds);
					}
					JMainFrame.this.validate();
				}
			}
		});
	}

	/**
	 * Used by the exit message panel, the update message panel and the exit confirmation as the
	 * common way to end the process.
	 */
	public void exitNow()
	{
		shutdown(JFrame.EXIT_ON_CLOSE);
	}
	
	/**
	 * Thread take care of unmount vfs when shutdown.
	 * 
	 * @param action
	 *            acceptable value: DISPOSE_ON_CLOSE, EXIT_ON_CLOSE
	 */
	public void shutdown(final int action)
	{
		// Runs on its own thread so the wait mask can be shown while the virtual file system
		// unmounts without blocking the caller; the finally hides the mask even when
		// OpenDirectUtils.shutdown throws.
		new Thread()
		{
			@Override
			public void run()
			{
				if (OpenDirectUtils.isReady())
				{
					JRunningPanel messagePanel = new JRunningPanel(JMainFrame.this);
					messagePanel.showWaitMask(ObcRes.messages.getMessage("UMOUNTING_VIRTUAL_FILE_SYSTEM"));
					try
					{
						OpenDirectUtils.shutdown(false);
					}
					finally
					{
						messagePanel.hideWaitMask();
					}
				}

				closeWithAction(action);
			}
		}.start();
	}

	/**
	 * Synchronized on the frame, like confirmExit, so two closing threads cannot run this at the
	 * same time.
	 */
	private synchronized void closeWithAction(int action) 
	{
		boolean restartNow = false;
		if (ThemeColors.restartRequired) {
			// If the user declines the restart, the application still closes without restarting.
			restartNow = confirmRestart(Messages.messages.getMessage("LAN_MANAGER_AUTH_LEVEL_CHANGED_MSG"));
		}
		// decryptUtilityPanel is set only by runDecryptUtility, so the logoff entry is written
		// only when the frame was opened through the normal application path.
		if ((decryptUtilityPanel == null)) 
		{
			ProjectInfo projInfo = AppContext.getProjectInfo();
			if (projInfo != null) {
				String msg = ObcRes.messages.getMessage("LOGOFF_SUCCESS", projInfo.getUserProfile().getName());
				projInfo.getSystemLogger().log("JMainFrame.close", "Login Logout", msg);
			}
		}

		// The main panel is reset and the managers stopped before any restart command or exit, so
		// this cleanup happens whichever action follows.
		mainPanel.resetAdPanel(); 
		mainPanel.refreshRestoreAndUtilities();
		
		ThemeColors.stopManagers();

		if (restartNow) {
			restartMachine();
		}		
		
		// DISPOSE_ON_CLOSE and EXIT_ON_CLOSE are the WindowConstants values inherited through
		// JFrame; any other value only hides the frame, through the sizing override of setVisible.
		switch (action) 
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

		return;
	}

	/**
	 * isConfirmed is read right after showConfirm returns; the panel's Yes and No captions become
	 * restart now and restart later.
	 */
	protected boolean confirmRestart(String msg) {
		JRestartMachineConfirmPanel restartConfirm = new JRestartMachineConfirmPanel(this, this);
		restartConfirm.showConfirm(JOptionPane.QUESTION_MESSAGE, msg, true);
		return (restartConfirm.isConfirmed());
	}

	/**
	 * On Windows runs shutdown.exe with -r and -t 0, a restart with zero seconds delay; on other
	 * platforms nothing happens, and any failure to start the command is ignored.
	 */
	protected void restartMachine() {
		if (!AppConfig.isWindows) return;

		try {
			String[] cmd = {"shutdown.exe", "-r", "-t", "0"};
			Runtime.getRuntime().exec(cmd);
		} catch (Throwable e) {
			// ignored
		}
	}

	/**
	 * Runs the exit dialog off the calling thread, which for the window listener is the event
	 * thread.
	 */
	public void closeInBackground() {
		new Thread() {
			@Override
			public void run() {
				confirmExit();
			}
		}.start();
	}

	/**
	 * Returns without any dialog when a backup or restore wizard refuses to finish; otherwise
	 * picks the message that also warns about pending run-direct tasks, and a Yes in
	 * exitConfirmPanel calls exitNow.
	 */
	private synchronized void confirmExit() {
		if (!canClosePanels())
			return;

		String msg;
		if (UIRunDirectUtils.hasPendingTasks()) {
			msg = Messages.messages.getMessage("CONFIRM_END_RUN_DIRECT_AND_EXIT_APPLICATION_QUESTION", AppContext
					.getAppName());
		} else {
			msg = Messages.messages.getMessage("CONFIRM_EXIT_APPLICATION_QUESTION", AppContext.getAppName());
		}

		exitConfirmPanel.showConfirm(JOptionPane.QUESTION_MESSAGE, msg);
	}

	public JLayeredPane getMainLayeredPane()
	{
		return layeredPane;
	}

	/**
	 * Only JBackupWizardPanel and JRestoreWizardPanel children are asked; the first one whose
	 * canFinish is false vetoes the close, and an empty pane allows it.
	 */
	private boolean canClosePanels()
	{
		Component[] components = layeredPane.getComponents();
		for (Component c : components)
		{
			if (c instanceof JBackupWizardPanel)
			{
				if (!((JBackupWizardPanel) c).canFinish())
					return false;
			}
			else if (c instanceof JRestoreWizardPanel)
			{
				if (!((JRestoreWizardPanel) c).canFinish())
					return false;
			}
		}
		return true;
	}

	/**
	 * Error panel whose OK button ends the whole application; checkPlatform, runDecryptUtility,
	 * startApplication and some license errors use it for failures the program cannot continue
	 * past.
	 */
	public static class JExitMessagePanel extends JMessagePanel
	{
		final JMainFrame mainFrame;

		public JExitMessagePanel(JMainFrame mainFrame, RestoreContext context)
		{
			super(context);
			this.mainFrame = mainFrame;
		}

		@Override
		protected JMaskPanel createMaskPanel()
		{
			return new JExitMessageMaskPanel();
		}

		@Override
		protected void onOk()
		{
			// exitNow only starts the shutdown thread, so super.onOk still runs right after it.
			mainFrame.exitNow();
			super.onOk();
		}

		@Override
		public void showMessage(int messageType, String message, boolean toggle)
		{
			// Captions are set on every show, so they follow the language current at that moment.
			okButton.setCaption(Messages.messages.getMessage("OK"));
			cancelButton.setCaption(Messages.messages.getMessage("CANCEL"));

			super.showMessage(messageType, message, toggle);
		}

		public class JExitMessageMaskPanel extends JMaskPanel
		{
		}
	}

	JExitMessagePanel exitMessagePanel = new JExitMessagePanel(this, this);

	/**
	 * On OK opens the version download page for the current language code, then exits the
	 * application.
	 */
	private JMessagePanel updateMessagePanel = new JMessagePanel(this)
	{
		@Override
		protected void onOk()
		{
			BrowserLauncher.openUrl(ProjectInfo.getWebConstant().getPageUrl(WebPage.VERSION_DOWNLOAD,
					LanguageManager.getLanguageCode()));

			exitNow();
			super.onOk();
		}

		@Override
		public void showMessage(int messageType, String message, boolean toggle)
		{
			okButton.setCaption(Messages.messages.getMessage("OK"));
			cancelButton.setCaption(Messages.messages.getMessage("CANCEL"));

			super.showMessage(messageType, message, toggle);
		}
	};

	public static class JRestartMachineConfirmPanel extends JBasicConfirmPanel {
		final JMainFrame mainFrame;

		public JRestartMachineConfirmPanel(JMainFrame mainFrame, RestoreContext context) {
			super(context);
			this.mainFrame = mainFrame;
		}

		@Override
		public void showConfirm(int messageType, String msg, boolean toggle) {
			yesButton.setCaption(Messages.messages.getMessage("RESTART_NOW"));
			noButton.setCaption(Messages.messages.getMessage("RESTART_LATER"));
			super.showConfirm(messageType, msg, toggle);
		}
	}
	
	/**
	 * Shown by confirmExit; Yes starts exitNow and No only closes the confirmation, leaving the
	 * application running.
	 */
	private JBasicConfirmPanel exitConfirmPanel = new JBasicConfirmPanel(this)
	{
		@Override
		protected void onYes()
		{
			exitNow();
			super.onYes();
		}

		@Override
		public void showConfirm(int messageType, String message, boolean toggle)
		{
			yesButton.setCaption(Messages.messages.getMessage("YES"));
			noButton.setCaption(Messages.messages.getMessage("NO"));

			super.showConfirm(messageType, message, toggle);
		}
	};

	public JMessagePanel getExitMessagePanel()
	{
		return exitMessagePanel;
	}

	/**
	 * Returns false after queuing an error in the exit message panel, whose OK ends the program;
	 * returns true only when the platform is supported and, for CloudBackupConstant projects, the
	 * current user is root.
	 */
	public boolean checkPlatform()
	{
		ProjectConstant projectConstant = ProjectInfo.getConstant();

		if (!projectConstant.isSupportedPlatform())
		{
			String msg;
			// On Windows without Windows support the message names the application and the branded
			// or platform text; in every other unsupported case it names the backup set's platform
			// and the running one.
			if (AppConfig.isWindows && !AppConfig.isWindowsSupported)
			{
				msg = Messages.messages.getMessage("NOT_SUPPORTED_PLATFORM_MSG", AppContext.getAppName(),
						projectConstant instanceof BrandedConstant ? BrandText.getText(false) : PlatformText.getText());
			} else
				msg = ObcRes.messages.getMessage("BS_NOT_ON_PLATFORM", projectConstant.getPlatformName(),
						AppConfig.platformName);

			exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, msg);
			return false;
		}

		// The username comparison ignores case, and a null current user skips this check entirely.
		if (projectConstant instanceof CloudBackupConstant && ThemeColors.getCurrentUser() != null && !("root"
				.equalsIgnoreCase(ThemeColors.getCurrentUser().getUsername())))
		{
			String msg = Messages.messages.getMessage("COMPUTER_INFO_ERROR_REQUIRED_ROOT_TO_RUN");
			exitMessagePanel.showMessage(JOptionPane.ERROR_MESSAGE, msg);
			return false;
		}

		return true;
	}

	/**
	 * The splash screen is hidden and the frame made visible in the finally block, whatever path
	 * the checks take.
	 */
	public static void startApplication() {
		JMainFrame mainFrame = new JMainFrame();		

		boolean viewable = true;
		try
		{
			viewable = mainFrame.checkPlatform();
			// With viewable false the finally block skips the login panel but still shows the
			// frame, so the platform error can be seen.
			if (!viewable) return;

			ProjectConstant projectConstant = ProjectInfo.getConstant();
			if (projectConstant instanceof CloudBackupConstant
					&& ((CloudBackupConstant)projectConstant).needsLicenseCheck())
			{
				JSplashScreen.setMessage(Messages.messages.getMessage("CHECKING_LICENSE_MSG"));
				LicenseInfo licenseInfo = mainFrame.getMainPanel().getLicenseInfo(true);
				mainFrame.getMainPanel().updateLicenseVisibility(licenseInfo.getLicense());
				if (!licenseInfo.isUsable())
				{
					// license verification failed, skip the update check
					return;
				}
			}

			if (!AppConfig.skipUpdateCheck)
			{
				ProjectInfo projInfo = AppContext.getProjectInfo();
				UserProfile profile = projInfo != null ? projInfo.getUserProfile() : null;
				if ((profile != null) && (profile.getSoftwareUpdateSettings().isEnabled()))
				{ // check for available updates and display message to users
					JSplashScreen.setMessage(Messages.messages.getMessage("CHECKING_FOR_UPDATES_MSG"));
					try
					{
						mainFrame.checkForUpdates(profile.getLanguage());
					}
					catch (Exception t)
					{
						// An update check failure is reported but does not stop startup; the login
						// panel still follows.
						JMainPanel.showTypedMessage(mainFrame, JOptionPane.ERROR_MESSAGE, t.getMessage());
					}
				} // end check for available updates and display message to users
			}
		}
		finally
		{
			JSplashScreen.hide();

			if (viewable) {
				try
				{
					mainFrame.showLogin();
				}
				catch (Throwable t)
				{
					mainFrame.getExitMessagePanel().showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
				}
			}
			mainFrame.setVisible(true);
		}
	}

	/**
	 * Opens the frame only for the decrypt wizard; setting decryptUtilityPanel here also keeps
	 * closeWithAction from writing the logoff entry.
	 */
	public static void startDecryptUtility() 
	{
		JMainFrame mainFrame = new JMainFrame();
		mainFrame.runDecryptUtility();
	}
	
	private JDecryptBackupDataUtilityPanel decryptUtilityPanel = null;

	/**
	 * Any failure building or showing the wizard is reported in the exit message panel, and the
	 * frame is made visible either way.
	 */
	public void runDecryptUtility() 
	{
		try
		{		
			decryptUtilityPanel = new JDecryptBackupDataUtilityPanel(this);
			decryptUtilityPanel.setDefaultTempDir();
			decryptUtilityPanel.showWizard();
		}
		catch (Throwable t)
		{
			getExitMessagePanel().showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
		finally
		{
			JSplashScreen.hide();
		}
		
		setVisible(true);
	}
	
	 @Override
	 public void removePanel(final Component component)
	 {
		 if (layeredPane == null)
			 return;
		 
		 if (component == null)
			 return;
		 
		 SwingUtilities.invokeLater(new Runnable()
		 {
			 @Override
			 public void run()
			 {			 			 	
				 component.setVisible(false);
				 layeredPane.remove(component);
				 	
			 }
		 });
	 }

	 /**
	  * Component is inserted at position 0 within its layer, which JLayeredPane paints in front of
	  * the others of that layer, and given the pane's full bounds.
	  */
	 public void addPanel(final Component component, final Integer layer)
	 {
		 if (layeredPane == null)
			 return;

		 if (component == null)
			 return;

		 if (layer == null)
			 return;

		 SwingUtilities.invokeLater(new Runnable()
		 {
			 @Override
			 public void run()
			 {
				 component.setVisible(true);
				 layeredPane.add(component, layer, 0);
				 component.setBounds(layeredPane.getBounds());
				 component.validate();					 
			 }
		 });

	 }
	 
	 /**
	  * Resolves an absolute classpath resource; for example filename "backup.html" and language
	  * "de" give "/help/de/backup.html", and a missing resource yields null.
	  */
	 public URL getHelpUrl(String filename, String language) {
		 String dirPath = 
			 "/help/" + language;
		 String resourcePath = dirPath + "/" + filename;
		 return getClass().getResource(resourcePath);
	 }

	private JHelpPanel helpPanel = null;
	/**
	 * Higher layer numbers are painted above lower ones: default 0, modal 100, offset from 110,
	 * topmost 300, offset-above from 310, lowest 350, help 400 and top 500.
	 */
	private static final Integer DEFAULT_LAYER = Integer.valueOf(0);
	private static final Integer MODAL_LAYER = Integer.valueOf(100);
	private static final Integer MODAL_LAYER_TOP = Integer.valueOf(101);
	private static final Integer OFFSET_LAYER = Integer.valueOf(110);
	private static final Integer TOPMOST_LAYER = Integer.valueOf(300);
	private static final Integer OFFSET_LAYER_ABOVE = Integer.valueOf(310);
	private static final Integer LOWEST_LAYER = Integer.valueOf(350);
	private static final Integer HELP_LAYER = Integer.valueOf(400);
	private static final Integer TOP_LAYER = Integer.valueOf(500);

	 @Override
	 public void showHelpPanel(String filename, String title) {
		 // Blank or null filenames are ignored; a page missing in the current language falls back
		 // to "en", and one missing in both only prints a notice.
		 if ((filename == null) || ("".equals(filename.trim())))
			 return;
	
		 filename = filename.trim();
	
		 String language = LanguageManager.getLanguageCode();
	
		 URL helpUrl = getHelpUrl(filename, language);
		 if ((helpUrl == null) && (!"en".equals(language))) {
			helpUrl = getHelpUrl(filename, "en");
		}
	
		 if (helpUrl == null) {
			 System.out.println("[JMainFrame][showHelpPanel] Resource not found: " + filename);
			 return;
		 }
	
		 // One help panel is reused across calls and reset before each reuse.
		 if (helpPanel == null) {
			 helpPanel = new JHelpPanel(this);
		 } else {
			 helpPanel.reset();
		 }
		 // addPanel is queued on the event thread, so load below can start before the panel is
		 // actually in the pane; load errors are only printed.
		 addPanel(helpPanel, HELP_LAYER);
	
		 try {
			 helpPanel.load(helpUrl.toString(), title);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	protected void showLogin()
	{
		// Edition code "cbh" uses the home edition login panel; all others use JLoginPanel.
		if ("cbh".equals(AppContext.getEdition().getCode()))
			JHomeEditionLoginPanel.display(this);
		else
			JLoginPanel.display(this);
	}
	
	@Override
	public void showQuickStart() {
		// The quick start wizard opens only when there is no backup set list or it is empty.
		List bsetList = BSetHandler.getCurrentBackupSetList();
		if (bsetList == null || bsetList.isEmpty()) {
			new JQuickStartWizard(this).showWizard();
		};
	}
	
	public static void handleLicenseException(RestoreContext restoreContext, LicenseException e)
	{
		// Convenience overload using the theme color for the fallback message.
		handleLicenseException(restoreContext, ThemeColors.getColor(), e);
	}
	
	/**
	 * Only a JMainFrame with a main panel gets the specific dialogs; any other context, or a frame
	 * whose main panel is null, gets a plain colored error. Branches are tested in order, so if
	 * one exception type extends another, the earlier branch handles it.
	 */
	public static void handleLicenseException(RestoreContext restoreContext, Color color, LicenseException e)
	{
		// do not proceed if not in Cloud Backup application
		JMainPanel mainPanel = null;
		JMainFrame mainFrame = null;
		if (restoreContext instanceof JMainFrame)
		{
			mainFrame = ((JMainFrame)restoreContext);
			mainPanel = mainFrame.getMainPanel();
		}
		if (mainFrame == null || mainPanel == null)
		{
			JMainPanel.showColoredMessage(restoreContext, color, JOptionPane.ERROR_MESSAGE, e.getMessage());
			return;
		}
		if (e instanceof LicenseOfflineTrialException)
		{
			mainPanel.showOfflineTrialChoice(restoreContext, e.getMessage());
		}
		else if (e instanceof SystemTimeException)
		{
			mainPanel.showSystemTimeWarning(restoreContext);
		}
		else if (e instanceof LicenseExpiredException)
		{
			mainPanel.showLicenseExpired(restoreContext, e.getLicense());
		}
		else if (e instanceof ConnectFailedException)
		{
			mainPanel.showConnectFailedChoice(restoreContext, e.getMessage());
		}
		else if (e instanceof LicenseMessageException)
		{
			// Message and notice exceptions go to the exit message panel, so acknowledging them
			// ends the application.
			mainFrame.getExitMessagePanel().showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
		else if (e instanceof LicenseNoticeException)
		{
			mainFrame.getExitMessagePanel().showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
		else if (e instanceof LicenseBlockedException)
		{
			// A missing user profile raises a RuntimeException, because the last showing time is
			// stored in the profile.
			ProjectInfo projInfo = AppContext.getProjectInfo();
			UserProfile profile = projInfo != null ? projInfo.getUserProfile() : null;
			if (profile == null)
				throw new RuntimeException("[JMainFrame.handleLicenseExpt] UserProfile cannot be null.");
			
			long now = System.currentTimeMillis();
			// show the module usage at most once a day
			if (now - profile.getLastShowingLicViolationTime() > 86400000L)
			{
				LicenseBlockedException ee = (LicenseBlockedException) e;
				mainPanel.showModuleUsage(restoreContext, ee.getMessage(), ee.getLicense(), ee.getModules());
				
				profile.setLastShowingLicViolationTime(now);
				try {
					// A failed write is ignored; the new time stays in the in-memory profile, so
					// later calls in this session are still throttled.
					profile.write();
				} catch (Exception ex) {
					//do nth
				}
			}
		}
		else if (e instanceof LicenseGraceException)
		{
			LicenseGraceException ee = (LicenseGraceException) e;
			if (ee.isDisabled())
				mainPanel.showLicenseDisabled(restoreContext);			
			else
				mainPanel.showGracePeriodExtension(restoreContext);
		}
		else if (e instanceof LicenseVersionException)
		{
			mainPanel.showLicVersionChoice(restoreContext, e.getLicense(), e.getMessage());
		}
		else
		{
			JMainPanel.showColoredMessage(restoreContext, color, JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
	}
	
	/**
	 * Does nothing without project info or an update manager; load and lookup exceptions propagate
	 * to startApplication, which shows them as an error.
	 */
	private void checkForUpdates(String language) throws LicenseException, IOException
	{
		ProjectInfo projInfo = AppContext.getProjectInfo();
		if (projInfo == null)
			return;
		
		UpdateManager updateManager = projInfo.getUpdateManager();
		if (updateManager != null)
		{
			updateManager.load();
			UpdateInfo updateInfo = updateManager.getUpdateInfo(language);
			if (updateInfo != null)
				mainPanel.showUpdateNotification(this, updateInfo);
		}
	}

	public void addToDefaultLayer(Component component) {
		addPanel(component, DEFAULT_LAYER);
	}

	@Override
	public void addToTopLayer(Component component) {
		addPanel(component, TOP_LAYER);
	}

	@Override
	public void addToModalLayer(Component component) {
		addPanel(component, MODAL_LAYER);
	}

	/**
	 * Offset level 0, so the layer is 110.
	 */
	@Override
	public void addToBottomLayer(Component component) {
		addToOffsetLayer(component, 0);
	}

	@Override
	public void addToOffsetLayer(Component component, int level) {
		addPanel(component, Integer.valueOf(OFFSET_LAYER
				.intValue() + level));
	}

	@Override
	public void addToTopmostLayer(Component component) {
		addPanel(component, TOPMOST_LAYER);
	}

	@Override
	public void addToZeroOffsetLayer(Component component) {
		// Offset level 0 above TOPMOST, so the layer is 310.
		addToOffsetAboveLayer(component, Integer.valueOf(0).intValue());
	}

	@Override
	public void addToOffsetAboveLayer(Component component, int level) {
		addPanel(component, Integer.valueOf(OFFSET_LAYER_ABOVE
				.intValue() + level));
	}

	@Override
	public void addToLowestLayer(Component component) {
		addPanel(component, LOWEST_LAYER);
	}

	@Override
	public void addToLayerOffset(Component component, int level) {
		addPanel(component, Integer.valueOf(LOWEST_LAYER
				.intValue() + level));
	}

	@Override
	public void setVisible(boolean isVisible)
	{
		// Each show resizes and recenters the frame: 770 by 700 content packed for the small
		// layout, otherwise 1024 by 768; hiding skips the sizing.
		if (isVisible)
		{			
			if ( AppFlags.smallLayout )
			{
				this.getContentPane().setPreferredSize(new Dimension(770,700));
				pack();				
			}
			else
			{
				WindowUtils.resize(this, 1024, 768);
			}
			
			WindowUtils.center(this);
		}
		super.setVisible(isVisible);
	}
	
	public JMainPanel getMainPanel()
	{
		return mainPanel;
	}
}
