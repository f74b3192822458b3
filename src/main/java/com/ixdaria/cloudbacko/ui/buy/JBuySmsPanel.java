/*
 * Page for buying through a generated purchase request file, with a folder chooser and a Generate
 * button. initWizard must run first, because it sets the licence manager and the wizard frame that
 * generation and its error reports use. A click starts a worker thread that enters the
 * synchronized generation, checks that the file exists, reports success and then runs the licence
 * import loop on that same thread. A successful import stores the licence info, closes the wizard
 * and tells the registered listeners. A licence check failure stores the info carried by the
 * exception and closes the wizard without telling them.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.CloudConstants;
import com.ixdaria.cloudbacko.LicenseCheckException2;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.obx.ui.BasicConfirmController; // ConfirmState: the confirm panel's answer (OPTION, OK = YES)
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBuySmsPanel extends JPanel implements RestorePanel
{
	private UiContext uiContext;
	private JPanel jBuySmsPanel;
	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JFilePathItem filePathItem;
	private JIxdariaTextParagraph descriptionText;
	private JIxdariaButton generateButton;
	private LicenseManager licenseManager;
	private JBuySmsPanel$JBuySmsWizardPanel wizardPanel;
	/**
	 * Passed to the activation file prompt on every pass of the import loop; replaced by each
	 * initWizard call.
	 */
	private boolean wizardMode = false;
	private LicenseKeyStore licenseKeyStore = new LicenseKeyStore();
	/**
	 * Built on the first import prompt and reused after that, with its path cleared on each later
	 * pass.
	 */
	private JRequestLicenseActivationFilePanel licenseActivationFilePanel;
	
	public JBuySmsPanel(UiContext uiContext)
	{
		this.uiContext = uiContext;
		try
		{
			this.setupUI();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The lock is held for the whole method, import loop included, so a second click's thread
	 * waits until the first run ends.
	 */
	private synchronized void generatePurchaseRequestFile() throws Exception
	{
		String fileName = CloudConstants.PURCHASE_REQUEST_FILE_NAME;
		
        String path = this.filePathItem.getPath();
        // The file goes into the chosen folder under the fixed request file name. For a folder
        // /data, the full path in every message is /data followed by that name.
        File file = new File(path, fileName);
        String fileFullPath = file.getAbsolutePath();
        
        try 
        {
        	this.licenseManager.generatePurchaseRequest(file);
        	// A file still missing after the manager's call counts as a failure naming the full
        	// path.
        	if (!FileUtil.exists(file))
        		throw new Exception(Messages.catalog.getMessage("PATH_DOES_NOT_EXIST_MSG", fileFullPath));
        	
        	this.wizardPanel.showMessage(1, Messages.catalog.getMessage("SUCCESS_TO_GENERATE_PURCHASE_REQ_FILE_MSG", fileFullPath), true);
        	// The import prompt starts in the same folder the request file was written to.
        	this.importLicenseFile(path);				
		} 
        catch (Exception e) 
        {
        	// Every failure in the try, the missing file check included, is rewrapped here. A
        	// non-empty message becomes the reason in the longer text, while a null or empty one
        	// gives the text without a reason.
        	String strErrMsg = e.getMessage();
        	
        	if (strErrMsg != null && !"".equals(strErrMsg))
        		strErrMsg = Messages.catalog.getMessage("FAIL_TO_GENERATE_PURCHASE_REQ_FILE_WITH_REASON_MSG", fileFullPath, strErrMsg);
        	else
        		strErrMsg = Messages.catalog.getMessage("FAIL_TO_GENERATE_PURCHASE_REQ_FILE_MSG", fileFullPath);
        	
        	throw new Exception(strErrMsg);
		}
	}
	
	/**
	 * Keeps asking for a licence file until the prompt is not confirmed, an import returns licence
	 * info or the licence check refuses it. A null result or any other error shows the invalid
	 * file message and asks again.
	 */
	private void importLicenseFile(String defaultPath)
	{
		while(true)	
		{
			if (this.licenseActivationFilePanel == null)
				this.licenseActivationFilePanel = new JRequestLicenseActivationFilePanel(this.wizardPanel, this.licenseManager.getActivationData());
			else	
				this.licenseActivationFilePanel.clearPath();
			
			this.licenseActivationFilePanel.updatePath(defaultPath, this.wizardMode);
			// Any answer other than YES, such as cancelling, ends the loop with nothing imported.
			if (this.licenseActivationFilePanel.getProgressPanel() != BasicConfirmController.OPTION.YES) {
				return;
			}

			String keyPath = this.licenseActivationFilePanel.getPath();
			String path = defaultPath;
			try {
				LicenseInfo2 licenseInfo2 = this.licenseManager.importLicense(keyPath);
				
				if (licenseInfo2 != null)
		        {
					this.wizardPanel.showMessage(1, Messages.catalog.getMessage("LICENSE_KEY_IMPORTED_SUCCESSFULLY_MSG"), true);
					this.licenseKeyStore.setLicenseInfo(licenseInfo2);
		            this.refreshWizard();
		            // Listeners are told on the worker thread that runs generation, after the
		            // wizard has been closed.
		            fireLicenseChanged();
		            return;
		        }
			}
			catch (LicenseCheckException2 e) {
				// The refused licence still carries info, which is stored before the wizard is
				// closed. The warning appears only when the UI context is the main frame, and
				// listeners are not told.
				LicenseInfo2 activation = e.getLicenseInfo();
				if(uiContext instanceof JMainFrame)
	             {
	                 ((JMainFrame) uiContext).getMainPanel().showWarning(uiContext, BUY_SECTION_COLOR, Messages.catalog.getMessage("THE_MAX_ALLOWED_INSTALLATIONS_FOR_THIS_LICENSE_KEY_REACHED_MSG"));
	             }
				this.licenseKeyStore.setLicenseInfo(activation);
				this.refreshWizard();
				return;
			}
			catch (Throwable e) {}

			this.wizardPanel.showMessage(0, Messages.catalog.getMessage("INVALID_LICENSE_FILE_MSG"), true);
			defaultPath = path;
		}
	}
	
	/**
	 * Must be called before any generation. A failure to read the manager is printed, and if no
	 * manager is held afterwards it ends in the RuntimeException below. The wizard frame is made
	 * once and reused, while the mode is replaced on every call.
	 */
	public final void initWizard(boolean wizardMode)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
        try
        {
            this.licenseManager = (projectInfo != null) ? projectInfo.getLicenseManager() : null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (this.licenseManager == null)
        {
            throw new RuntimeException("[JBuySmsPanel.initManager] Cannot retrieve license manager.");
        }
		
		this.wizardMode = wizardMode;
		if (this.wizardPanel == null)
			this.wizardPanel = new JBuySmsPanel$JBuySmsWizardPanel(this, this.uiContext, this);
		
		this.wizardPanel.showPanel(); // showWizard: the wizard base panel's show member
	}
	
	/**
	 * JMainPanel's SMS purchase entry (force: open even when shown before). Buying is not available in
	 * this build: the request is refused (the caller shows the message as a buy-coloured error);
	 * nothing is bought, no licence is made.
	 */
	public final void showWizard(boolean force)
	{
		throw new UnsupportedOperationException("[JBuySmsPanel.showWizard] SMS purchase is not available: request refused");
	}

	/**
	 * Closes the wizard through its escape path, and does nothing before initWizard has made the
	 * frame.
	 */
	private void refreshWizard()
    {
        if (this.wizardPanel != null)
        {
        	this.wizardPanel.closeWizard();
        }
    }
	
	/** Listeners told the licence after a licence file was imported (JMainPanelClosure8). */
	private final java.util.List<LicenseUpdateListener> licenseListeners = new java.util.concurrent.CopyOnWriteArrayList<LicenseUpdateListener>();

	public final void addListener(LicenseUpdateListener listener)
	{
		// Null is ignored, and the same listener added twice is told twice.
		if (listener != null)
			licenseListeners.add(listener);
	}

	/**
	 * Tells the listeners the licence now held, as the licence manager reads it. While the manager
	 * holds no licence (it refuses the read) there is no licence to tell and none is told.
	 */
	private void fireLicenseChanged()
	{
		com.ixdaria.cloudbacko.util.license.License license;
		try
		{
			license = this.licenseManager.getLicense();
		}
		catch (com.ixdaria.cloudbacko.util.license.LicenseException e)
		{
			return;
		}
		// The copy-on-write list iterates a snapshot, so a listener added while this loop runs is
		// told only from the next change.
		for (LicenseUpdateListener listener : licenseListeners)
			listener.onLicenseChanged(license);
	}

	public final void importLicenseKey(LicenseActivation activation)
    {
        // Only records the activation in the key store; nothing is imported and no listener is
        // told.
        this.licenseKeyStore.addActivation(activation);
    }
	
	/**
	 * Stacks the description, folder chooser and button in rows 1 to 3 of a fixed-width panel
	 * inside a scroll pane with no horizontal bar. The literal texts set along the way are
	 * replaced by catalog messages at the end.
	 */
	private void setupUI()
	{
		this.jBuySmsPanel = new JPanel();
		this.titleLabel = new JSectionTitleLabel();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.descriptionText = new JIxdariaTextParagraph();
		this.filePathItem = new JFilePathItem();
		this.generateButton = new JBuySmsPanel$2(this);
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		this.jBuySmsPanel.setOpaque(false);
		this.jBuySmsPanel.setLayout(new BorderLayout());
		this.titleLabel.setBorder(BorderFactory.createEmptyBorder(34, 0, 41, 0));
		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.titleLabel.setText("Buy through email");
		this.titleLabel.setTitleColor(BUY_SECTION_COLOR);
		this.jBuySmsPanel.add(this.titleLabel, BorderLayout.NORTH);
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.scrollablePanel.setLayout(new GridBagLayout());
        this.fixedWidthPanel.setLayout(new GridBagLayout());
        this.descriptionText.setText("Generate purchase request file \"request.olr\" on this computer.");
        this.descriptionText.setAutoscrolls(false);
        this.descriptionText.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Only the description stretches across the width; the folder chooser and button keep
        // their preferred size at the left.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        this.fixedWidthPanel.add(this.descriptionText, gridBagConstraints);
		this.filePathItem.setBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		this.fixedWidthPanel.add(this.filePathItem, gridBagConstraints);
		this.generateButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.generateButton.setButtonText("Generate file");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.fixedWidthPanel.add(this.generateButton, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.scrollablePanel.add(this.fixedWidthPanel, gridBagConstraints);
        this.scrollPane.setViewportView(this.scrollablePanel);
		this.jBuySmsPanel.add(this.scrollPane, BorderLayout.CENTER);
		this.add(this.jBuySmsPanel, BorderLayout.CENTER);
		
        // The folder starts as the process's current working directory, since an empty relative
        // path resolves against it.
        this.filePathItem.setPath(new File("").getAbsolutePath());
        
        this.titleLabel.setText(Messages.catalog.getMessage("BUY_THROUGH_EMAIL"));
        this.generateButton.setButtonText(Messages.catalog.getMessage("GENERATE_FILE"));
        this.descriptionText.setText(Messages.catalog.getMessage("GENERATE_PURCHASE_REQUEST_FILE_ON_THIS_COMPUTER_MSG", CloudConstants.PURCHASE_REQUEST_FILE_NAME));
        this.filePathItem.setDefaultText();
	}
	
	/**
	 * Bridge that lets the worker thread reach the private synchronized generation; its exceptions
	 * pass through to the thread's handler.
	 */
	static void runGeneration(JBuySmsPanel panel) throws Exception
    {
		panel.generatePurchaseRequestFile();
    }
	
	/**
	 * Returns null until initWizard has made the frame.
	 */
	static JBuySmsPanel$JBuySmsWizardPanel getWizardPanel(JBuySmsPanel panel)
    {
		return panel.wizardPanel;
    }
	
	static void startGeneration(JBuySmsPanel panel)
    {
        // Returns at once, because the generation runs on the new thread.
        new JBuySmsPanel$1(panel).start();
    }
}
