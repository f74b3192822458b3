/*
 * Runs a step-by-step dialog that builds a new backup set: step 1 edits its name (OBM mode only),
 * step 2 its sources, step 3 its schedule and step 4 its encryption. Showing the dialog creates a
 * fresh backup set, and each show*Panel method swaps the content panel, sets step and picks which
 * of Previous, Next and OK are visible, skipping steps whose feature check failed. Next runs
 * applyTheme, which saves the current step through layoutComponents before moving forward;
 * Previous runs registerListener, which moves back without saving. OK runs confirm, which saves
 * the last step and hands the backup set to the registered listeners.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetFilter;
import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.component.panel.JBuSrcPanel;
import com.ixdaria.obc.ui.component.panel.JOBMBackupSetSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMScheduleSettingPanel;
import com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel;
import com.ixdaria.obc.ui.component.panel.editor.JACBEncryptionEditor;
import com.ixdaria.obc.ui.component.panel.editor.JACBScheduleEditor;
import com.ixdaria.obc.ui.component.panel.editor.JEncryptionEditor;
import com.ixdaria.obc.ui.component.panel.editor.JOBMEncryptionEditor;
import com.ixdaria.obc.ui.window.JBasicCtrlDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JNewBackupSetWizardDialog extends JBasicCtrlDialog implements NewBackupSetWizardController
{
	/**
	 * Debug output from logStep is on only when the system property named by this class's name
	 * plus ".debug" equals "true", ignoring case; it is read once when the class loads.
	 */
	private final static boolean debug = "true".equalsIgnoreCase(System.getProperty(JNewBackupSetWizardDialog.class.getName() + ".debug"));

	private final static Icon previousButtonIcon = new ImageIcon(JNewBackupSetWizardDialog.class.getResource("/images/ico-b_leftarrow.png"));

	private final static Icon nextButtonIcon = new ImageIcon(JNewBackupSetWizardDialog.class.getResource("/images/ico-b_rightarrow.png"));

	protected JOBMBackupSetSettingPanel jBackupSetPanel = null;

	protected JBuSrcPanel jBackupSourcePanel = null;

	protected JACBScheduleEditor jACBBackupSchedulePanel = null;

	protected JOBMScheduleSettingPanel jOBMBackupSchedulePanel = null;

	protected JEncryptionEditor jEncryptionPanel = null;

	protected BackupSet backupSet = null;

	/**
	 * Type the current source panel was built for; applyTheme compares it with the backup set's
	 * type and drops the source and OBM schedule panels when they differ, so both are rebuilt for
	 * the new type.
	 */
	protected String backupSourceType = "";

	/**
	 * Current step, 1 to 4; only the show*Panel methods set it, and layoutComponents, confirm and
	 * the navigation methods branch on it.
	 */
	protected int step = 1;

	protected BackupSetEvent backupSetEvent = new BackupSetEvent();

	/**
	 * Names already taken; makeUniqueName and validateBackupSetName check against them, and they
	 * are passed on to the source and OBM schedule panels.
	 */
	protected ArrayList existingNames = null;

	/**
	 * When true, Cancel is hidden, closing the dialog still delivers a default backup set to
	 * listeners, and confirm skips the success message.
	 */
	protected boolean cancelHidden = false;

	protected boolean obmMode = true;

	protected boolean sourceAllowed = true;

	protected boolean scheduleAllowed = true;

	protected boolean encryptionAllowed = true;

	// controls
	protected JTextIconButton jPreviousButton = new JTextIconButton(previousButtonIcon, Messages.bundle.getMessage("PREVIOUS"))
	{
		// Moves back to the previous allowed step.
		public void handleMouse(MouseEvent e)
		{
			registerListener();
		}
	};

	protected JTextIconButton jNextButton = new JTextIconButton(Messages.bundle.getMessage("NEXT"), nextButtonIcon)
	{
		// Saves the current step and moves forward to the next allowed step.
		public void handleMouse(MouseEvent e)
		{
			applyTheme();
		}
	};

	JPanel jBackupSourceBorderPanel = new JPanel();

	JPanel jBackupScheduleBorderPanel = new JPanel();

	JPanel jCompletionPanel = new JPanel();

	BorderLayout completionBorderLayout = new BorderLayout();

	JLabel jCompletionLabel = new JLabel(Messages.bundle.getMessage("BSET_CREATE_SUCCESS"));

	BorderLayout backupSourceBorderLayout = new BorderLayout();

	BorderLayout backupScheduleBorderLayout = new BorderLayout();

	protected JNewBackupSetWizardDialog()
	{
		init();
	}

	public JNewBackupSetWizardDialog(Frame parent, ArrayList existingNames)
	{
		super(parent);
		this.existingNames = existingNames;
		init();
	}

	/**
	 * Runs after the two-argument constructor has finished, so the Cancel button already exists
	 * when its visibility is set.
	 */
	public JNewBackupSetWizardDialog(Frame parent, ArrayList existingNames, boolean cancelHidden)
	{
		this(parent, existingNames);
		setCancelHidden(cancelHidden);
	}

	public JNewBackupSetWizardDialog(Dialog parent, ArrayList existingNames)
	{
		super(parent);
		this.existingNames = existingNames;
		init();
	}

	/**
	 * Any exception during layout or state setup is only printed, so the dialog is still
	 * constructed.
	 */
	private void init()
	{
		try
		{
			layoutPanels();
			initState();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutPanels()
	{
		setTitle(Messages.bundle.getMessage("NEW_BSET_WIZARD"));
		jCompletionPanel.setLayout(completionBorderLayout);
		jCompletionPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jCompletionPanel.setOpaque(false);

		jBackupSourceBorderPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jBackupSourceBorderPanel.setOpaque(false);
		jBackupSourceBorderPanel.setLayout(backupSourceBorderLayout);

		jBackupScheduleBorderPanel.setLayout(backupScheduleBorderLayout);
		jBackupScheduleBorderPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jBackupScheduleBorderPanel.setOpaque(false);

		jCompletionPanel.add(jCompletionLabel, BorderLayout.NORTH);

	}

	private void initState()
	{
		int MINIMUM_WIDTH_OBM = 500;
		int MINIMUM_HEIGHT_OBM = 360;
		int MINIMUM_WIDTH_ACB = 400;
		int MINIMUM_HEIGHT_ACB = 300;
		int MINIMUM_WIDTH, MINIMUM_HEIGHT;
		if (AppContext.isObm())
		{
			MINIMUM_WIDTH = MINIMUM_WIDTH_OBM;
			MINIMUM_HEIGHT = MINIMUM_HEIGHT_OBM;
		}
		else
		{
			MINIMUM_WIDTH = MINIMUM_WIDTH_ACB;
			MINIMUM_HEIGHT = MINIMUM_HEIGHT_ACB;
		}
		minimumSize = new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT);

		JPanel buttonPanel = getButtonPanel();
		// Both go in at index 0, so Previous ends up first, then Next, then the buttons already in
		// the panel.
		buttonPanel.add(jNextButton, 0);
		buttonPanel.add(jPreviousButton, 0);

		// check level of rights
		this.obmMode = this.isObmMode();
		this.sourceAllowed = this.checkSourcePermission();
		this.scheduleAllowed = this.checkSchedulePermission();
		this.encryptionAllowed = this.checkEncryptionPermission();
	}

	public void addBackupSetListener(BackupSetListener listener)
	{
		this.backupSetEvent.addListener(listener);
	}

	/**
	 * If saving the current step throws, the error is shown, the buttons are re-enabled and the
	 * dialog stays open on that step.
	 */
	protected void confirm()
	{
		try
		{
			layoutComponents();
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(this, e.getMessage());
			setButtonsEnabled(true);
			return;
		}

		// syn up multi reference bSet before return 
		this.backupSet = this.backupSet.syncWith(new BackupSet(null));

		// On any step but encryption the editor's values were never applied, so the set gets its
		// default encryption; a failure here is only shown as a message and the set is still
		// delivered.
		if (step != 4)
		{
			try
			{
				backupSet.setEncryption(backupSet.getDefaultEncryption()); // initialize encryption key
			}
			catch (Throwable e)
			{
				ErrorDialogs.showMessage(this, e.getMessage());
			}
		}
		this.setVisible(false);
		logStep("doEnter");
		this.backupSetEvent.notifyListeners(backupSet);
		if (!cancelHidden)
			ErrorDialogs.showMessage(this, Messages.bundle.getMessage("BSET_CREATE_SUCCESS"));
		super.confirm();
	}

	/**
	 * With Cancel hidden, closing yields a brand-new default set with default encryption rather
	 * than the one being edited, and listeners are notified before the dialog closes.
	 */
	protected void onClose()
	{
		if (cancelHidden)
		{
			backupSet = createBackupSet(existingNames);
			// apply the default configuration otherwise it is empty
			try
			{
				backupSet.setEncryption(backupSet.getDefaultEncryption());
			}
			catch (Throwable e)
			{
				ErrorDialogs.showMessage(this, e.getMessage());
			}
			this.backupSetEvent.notifyListeners(backupSet);
		}
		super.onClose();
	}

	/**
	 * A VMware source panel is deactivated along with the dialog.
	 */
	protected void onDeactivate()
	{
		if (jBackupSourcePanel instanceof JVMwareBuSrcPanel)
			((JVMwareBuSrcPanel) jBackupSourcePanel).deactivate();

		super.onDeactivate();
	}

	/**
	 * Suffixes start at 2: with "Backup" and "Backup (2)" taken, the name "Backup" gives "Backup
	 * (2)", then "Backup (3)", which is returned; a name not taken comes back unchanged.
	 */
	public static String makeUniqueName(ArrayList existingNames, String name)
	{
		String bSetName = name;
		int n = 1;
		while (BackupSetUtil.containsName(existingNames, bSetName))
		{
			n++;
			bSetName = name + " (" + n + ")";
		}
		return bSetName;
	}

	/**
	 * Returns null when there is no agent context; otherwise a "FILE" set whose id is the current
	 * time in milliseconds as a decimal string and whose default name is made unique.
	 */
	protected static BackupSet createBackupSet(ArrayList existingNames)
	{
		AgentContext app = AppContext.getAgentContext();
		if (app == null)
		{
			return null;
		}
		BackupSet bSet = app.newBackupSet("FILE");
		long time = System.currentTimeMillis();
		bSet.setId(Long.toString(time));
		bSet.setName(makeUniqueName(existingNames, bSet.getName()));
		BackupSetUtil.initDefaults(bSet);

		return bSet;
	}

	/**
	 * Chooses the first step: the name panel in OBM mode, otherwise the first allowed of source,
	 * schedule and encryption; with none allowed, Previous and Next are both hidden.
	 */
	protected void initialize()
	{
		if (AppContext.isObm() && obmMode)
		{
			showBackupSetPanel();
		}
		else if (this.sourceAllowed)
			showSourcePanel();
		else if (this.scheduleAllowed)
			showSchedulePanel();
		else if (this.encryptionAllowed)
			showEncryptionPanel();
		else
		{
			jPreviousButton.setVisible(false);
			jNextButton.setVisible(false);
		}
	}

	/**
	 * Saves whatever the current step edits; an exception thrown here makes applyTheme and confirm
	 * show an error and stay on the step.
	 */
	protected void layoutComponents() throws Exception
	{
		switch (step)
		{
		case 1:
			validateBackupSetName();
			break;

		case 2:
			saveSource();
			break;

		case 3:
			saveSchedule();
			break;

		case 4:
			saveEncryption();
			break;
		}
	}

	private boolean isObmMode()
	{
		if (AppContext.isObm())
			return true;

		return false;
	}

	private boolean checkSourcePermission()
	{
		if (AppContext.isObm())
			return DialogUtil.isFeatureEnabled("OBM-NBSW-10001");
		else
			return DialogUtil.isFeatureEnabled("ACB-NBSW-10001");
	}

	private boolean checkSchedulePermission()
	{
		if (AppContext.isObm())
			return DialogUtil.isFeatureEnabled("OBM-NBSW-10002");
		else
			return DialogUtil.isFeatureEnabled("ACB-NBSW-10002");
	}

	private boolean checkEncryptionPermission()
	{
		if (AppContext.isObm())
			return DialogUtil.isFeatureEnabled("OBM-NBSW-10003");
		else
			return DialogUtil.isFeatureEnabled("ACB-NBSW-10003");
	}

	/**
	 * Buttons stay disabled until a show*Panel method re-enables them, or until a save error
	 * re-enables them here.
	 */
	protected synchronized void applyTheme()
	{
		setButtonsEnabled(false);

		// Connection settings before saving step 1, so changes made on the name panel can be
		// detected afterwards.
		String os = "", dn = "", st = "", du = "", dp = "", ds = "", sn = "", bs = "";
		if (backupSet != null && step == 1)
		{
			os = backupSet.getInstallPath();
			dn = backupSet.getLoginUser();
			st = backupSet.getLoginPassword();
			du = backupSet.getHost();
			dp = backupSet.getServiceName();
			ds = backupSet.getPort();
			sn = backupSet.getInstanceName();
			bs = backupSet.getVMwareVersion();
		}

		try
		{
			layoutComponents();
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(this, e.getMessage());
			setButtonsEnabled(true);
			return;
		}

		switch (step)
		{
		case 1:
			if (backupSet != null)
			{
				// A new or changed type drops the source panel and the OBM schedule panel so they
				// are rebuilt for that type.
				if (backupSourceType == null || "".equals(backupSourceType) || !backupSourceType.equals(backupSet.getType()))
				{
					if (jBackupSourcePanel != null)
					{
						jBackupSourceBorderPanel.remove(jBackupSourcePanel);
					}
					jOBMBackupSchedulePanel = null;
					jBackupSourcePanel = null;
					backupSourceType = backupSet.getType();
				}
			}

			// Only these five types compare settings; for example a MySQL set whose port goes from
			// "3306" to "3307" marks modified, and its sources are cleared with the panel.
			if (jBackupSourcePanel != null)
			{
				// recreate the source panel when the connection settings of the backup set have changed
				boolean modified = false;
				if ("Lotus Domino".equals(backupSourceType) || "Lotus Notes".equals(backupSourceType))
				{
					if (!os.equals(backupSet.getInstallPath()))
						modified = true;
				}
				if ("Microsoft SQL Server".equals(backupSourceType))
					if (!sn.equals(backupSet.getInstanceName()) || !dn.equals(backupSet.getLoginUser()) || !st.equals(backupSet.getLoginPassword()))
						modified = true;
				if ("MySQL".equals(backupSourceType))
					if (!os.equals(backupSet.getInstallPath()) || !dn.equals(backupSet.getLoginUser()) || !st.equals(backupSet.getLoginPassword()) || !du.equals(backupSet.getHost()) || !ds.equals(backupSet.getPort()))
						modified = true;
				if ("Oracle Database Server".equals(backupSourceType))
					if (!dn.equals(backupSet.getLoginUser()) || !st.equals(backupSet.getLoginPassword()) || !du.equals(backupSet.getHost()) || !dp.equals(backupSet.getServiceName()) || !ds.equals(backupSet.getPort()))
						modified = true;
				// For VMware, the credentials, host, port and version are compared.
				if ("VMware Virtualization".equals(backupSourceType) && (!dn.equals(backupSet.getLoginUser()) || !st.equals(backupSet.getLoginPassword()) || !du.equals(backupSet.getHost()) || !ds.equals(backupSet.getPort()) || !bs.equals(backupSet.getVMwareVersion())))
					modified = true;
				if (modified)
				{
					jBackupSourceBorderPanel.remove(jBackupSourcePanel);
					jBackupSourcePanel = null;
					backupSet.clearSources();
				}
			}
			// When the source step is skipped or shown, the missing break lets control fall into
			// case 2 and then case 3, so the next allowed step is shown.
			if ((backupSet == null || !"System State".equals(backupSet.getType())) && this.sourceAllowed)
			{
				showSourcePanel();
				break;
			}
		case 2:
			if (this.scheduleAllowed)
			{
				showSchedulePanel();
				break;
			}
		case 3:
			if (this.encryptionAllowed)
				showEncryptionPanel();
			break;
		}
	}

	/**
	 * Goes back without saving: from 4 to schedule if allowed, else on to source, else to the name
	 * panel; each case falls through when its step is not allowed.
	 */
	protected synchronized void registerListener()
	{
		setButtonsEnabled(false);
		switch (step)
		{
		case 4:
			if (this.scheduleAllowed)
			{
				showSchedulePanel();
				break;
			}
		case 3:
			if ((backupSet == null || !"System State".equals(backupSet.getType())) && this.sourceAllowed)
			{
				showSourcePanel();
				break;
			}
		case 2:
			if (obmMode)
				showBackupSetPanel();
			break;
		}
	}

	protected void setButtonsEnabled(boolean enabled)
	{
		jPreviousButton.setEnabled(enabled);
		jNextButton.setEnabled(enabled);
		// A hidden Cancel button is left as it is.
		if (jCancelButton.isVisible())
			jCancelButton.setEnabled(enabled);
	}

	protected void setCancelHidden(boolean cancelHidden)
	{
		this.cancelHidden = cancelHidden;
		jCancelButton.setVisible(!cancelHidden);
	}

	/**
	 * Each showing starts from a freshly created set, so a dialog reopened after use does not keep
	 * the previous set.
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			backupSet = createBackupSet(existingNames);

			// The filtered set returned here replaces the one just created and is the one every
			// panel edits.
			backupSet = backupSet.applyFilter(new BackupSetFilter((AgentContext) null));

			initialize();
		}
		super.setVisible(visible);
	}

	/**
	 * Does nothing when there is no name panel, as in non-OBM mode; the name is read from the set
	 * only after saveSettings has run.
	 */
	protected void validateBackupSetName() throws Exception
	{
		if (jBackupSetPanel == null)
			return;

		if (backupSet == null)
			throw new Exception("bSet == null");

		jBackupSetPanel.saveSettings();

		if (BackupSetUtil.containsName(this.existingNames, backupSet.getName()))
			throw new Exception(Messages.bundle.getMessage("BSET_NAME_INUSE"));
	}

	protected void showBackupSetPanel()
	{
		if (jBackupSetPanel == null)
		{
			jBackupSetPanel = new JOBMBackupSetSettingPanel(this);
			jBackupSetPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			jBackupSetPanel.setAuthVisible(false, false);
		}
		showPanel(jBackupSetPanel, BorderLayout.NORTH);
		jPreviousButton.setVisible(false);
		// When no later step is allowed, OK replaces Next so the wizard can finish on the name
		// step.
		boolean nextAllowed = this.sourceAllowed || this.scheduleAllowed || this.encryptionAllowed;
		jNextButton.setVisible(nextAllowed);
		jOKButton.setVisible(!nextAllowed);
		step = 1;
		setButtonsEnabled(true);
	}

	protected void saveSchedule()
	{
		if (AppContext.isObm())
			saveObmSchedule();
		else
			saveAcbSchedule();

	}

	protected void saveAcbSchedule()
	{
		if (jACBBackupSchedulePanel == null)
			return;

		// The ACB schedule editor is saved through initModels.
		this.jACBBackupSchedulePanel.initModels();
	}

	protected void saveObmSchedule()
	{
		if (jOBMBackupSchedulePanel == null)
			return;

		this.jOBMBackupSchedulePanel.saveSettings();
	}

	protected void showSchedulePanel()
	{
		JPanel panel = null;
		logStep("showBackupSchedulePanel");

		if (AppContext.isObm())
			panel = getObmSchedulePanel();
		else
			panel = getAcbSchedulePanel();

		showCenterPanel(panel);
		// Previous is shown only if there is an earlier step to go back to.
		jPreviousButton.setVisible(obmMode || this.sourceAllowed);

		jNextButton.setVisible(this.encryptionAllowed);
		jOKButton.setVisible(!this.encryptionAllowed ? true : false);
		step = 3;
		setButtonsEnabled(true);
	}

	/**
	 * Built once and bound to the backup set current at that moment; later calls reuse the same
	 * editor.
	 */
	protected JPanel getAcbSchedulePanel()
	{
		if (jACBBackupSchedulePanel == null)
		{
			jACBBackupSchedulePanel = new JACBScheduleEditor();
			jACBBackupSchedulePanel.setJobSettings(this.backupSet);
			jACBBackupSchedulePanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		}
		return jACBBackupSchedulePanel;
	}

	protected JPanel getObmSchedulePanel()
	{
		if (jOBMBackupSchedulePanel == null)
		{
			// Rebuilt after applyTheme clears it on a type change, so it picks up the current set.
			jOBMBackupSchedulePanel = new JOBMScheduleSettingPanel(this.existingNames);
			jOBMBackupSchedulePanel.setJobSettings(this.backupSet);
			jOBMBackupSchedulePanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		}
		return jOBMBackupSchedulePanel;
	}

	/**
	 * Returns quietly when no source panel was created; an exception from validateSources reaches
	 * the caller of layoutComponents, which shows it and stays on this step.
	 */
	protected void saveSource()
	{
		if (jBackupSourcePanel == null)
			return;

		jBackupSourcePanel.validateSources();
	}

	protected void logStep(String method)
	{
		if (debug)
		{
			// Prints the set's Windows domain and user name, or empty strings when there is no
			// set.
			String serialId = backupSet != null ? backupSet.getWindowsDomain() : "";
			String serialKey = backupSet != null ? backupSet.getWindowsUserName() : "";
			String prefix = "[JNewBackupSetWizardDialog][" + method + "]";
			System.out.println(prefix + "User Authentication for Windows");
			System.out.println(prefix + " Domain = \"" + serialId + "\"");
			System.out.println(prefix + " User Name = \"" + serialKey + "\"");
		}
	}

	protected void showSourcePanel()
	{
		disableActions();
		logStep("showBackupSourcePanel");

		// A VMware panel whose isValid reports false is rebuilt too, with the set's current
		// settings.
		if (jBackupSourcePanel == null || (jBackupSourcePanel instanceof JVMwareBuSrcPanel && !((JVMwareBuSrcPanel) jBackupSourcePanel).isValid()))
		{
			jBackupSourcePanel = JBuSrcPanel.createPanel(this, backupSet, this.existingNames);
			jBackupSourceBorderPanel.removeAll();
			// Non-FILE panels sit at CENTER and fill the area; FILE panels sit at NORTH at their
			// preferred height.
			if (backupSet != null && !"FILE".equals(backupSet.getType()))
				jBackupSourceBorderPanel.add(jBackupSourcePanel, BorderLayout.CENTER);
			else
				jBackupSourceBorderPanel.add(jBackupSourcePanel, BorderLayout.NORTH);
		}
		else if (backupSet != null)
		{
			// A reused panel is refreshed only when the set has no sources, for example after
			// applyTheme cleared them.
			ArrayList sources = backupSet.getSources();
			if (sources == null || sources.size() <= 0)
				jBackupSourcePanel.refresh();
		}

		showCenterPanel(jBackupSourceBorderPanel);
		jPreviousButton.setVisible(obmMode);

		boolean nextAllowed = this.scheduleAllowed || this.encryptionAllowed;
		jNextButton.setVisible(nextAllowed);
		jOKButton.setVisible(!nextAllowed);
		step = 2;
		setButtonsEnabled(true);
		enableActions();
	}

	protected void saveEncryption()
	{
		if (jEncryptionPanel == null)
			return;

		// Builds the cipher parameters from the editor. A failure setting them keeps the wizard
		// on the encryption step.
		CipherParameters encryption = this.jEncryptionPanel.initialize();
		try
		{
			backupSet.setEncryption(encryption); // initialize encryption key
		}
		catch (Throwable e)
		{
			// The failure is wrapped as an unchecked exception so it passes through
			// layoutComponents to the catch in applyTheme or confirm.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	protected void showEncryptionPanel()
	{
		if (jEncryptionPanel == null)
		{
			if (AppContext.isObm())
			{
				jEncryptionPanel = new JOBMEncryptionEditor();
			}
			else
			{
				jEncryptionPanel = new JACBEncryptionEditor();
			}
			// The editor starts from the encryption already on the set, such as the defaults from
			// createBackupSet.
			jEncryptionPanel.setEncryption(backupSet.getEncryption());
			jEncryptionPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		}
		// Encryption is the last step, so Next is hidden and OK always shown.
		showPanel(jEncryptionPanel, BorderLayout.NORTH);
		jPreviousButton.setVisible(obmMode || this.sourceAllowed || this.scheduleAllowed);
		jNextButton.setVisible(false);
		jOKButton.setVisible(true);
		step = 4;
		setButtonsEnabled(true);
	}

	/**
	 * A null layout means CENTER; the content panel is cleared first so only one step is shown,
	 * and nothing happens when there is no content panel.
	 */
	protected void showPanel(JPanel panel, Object layout)
	{
		JPanel contentPanel = getContentPanel();
		if (contentPanel == null)
			return;

		if (layout == null)
			layout = BorderLayout.CENTER;
		contentPanel.removeAll();
		contentPanel.add(panel, layout);
		contentPanel.updateUI();
	}

	protected void showCenterPanel(JPanel panel)
	{
		showPanel(panel, BorderLayout.CENTER);
	}

	public BackupSet getBackupSet()
	{
		return this.backupSet;
	}

	public void setBackupSet(BackupSet bSet)
	{
		this.backupSet = bSet;
	}

	public ArrayList getExistingNames()
	{
		return this.existingNames;
	}

	/**
	 * Sizes the dialog to its current content.
	 */
	public void packDialog()
	{
		this.pack();
	}
}
