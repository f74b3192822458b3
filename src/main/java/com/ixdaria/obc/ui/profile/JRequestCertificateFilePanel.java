/*
 * Popup form that asks for a .p12 certificate file and its password, then reads the certificate
 * out of that file. openPopup clears the fields and shows the inner popup panel, whose open blocks
 * the caller until closePanel notifies it. After that, getCertificate returns the text stored by
 * submit, or an empty string if nothing was loaded. Document listeners on the path and the
 * password call updateOkButtonState, which enables OK only when neither field is empty.
 * setEnabled(false) freezes the inputs and both buttons while submit reads the file.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.mail.SMimeCertManager; // MailCertificate = built SMimeCertManager (password-opened .p12 key store: loadCert, getEncodedCert)
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.uicomponent.JCertificateFilePathItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JRequestCertificateFilePanel extends JPanel
{
	private MainController mainController;
	private Color sectionColor;
	JRequestCertificateFilePopupPanel requestCertificateFilePopupPanel;
	/**
	 * Encoded certificate text from the last successful load; clear resets it to empty, so an
	 * empty value after openPopup means nothing was loaded.
	 */
	String certificate = "";
	
	public JRequestCertificateFilePanel(MainController mainController, Color sectionColor)
	{
		this.mainController = mainController;
		this.sectionColor = sectionColor;
		init();
	}
	
	private void init()
	{
		try
		{
			// The components must exist before refreshText writes into them. The popup panel must
			// exist before addPathListener, because every listener event calls
			// updateOkButtonState, which uses that panel.
			initComponents();
			createPopupPanel();
			this.refreshText();
			addPathListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void createPopupPanel()
	{
		this.requestCertificateFilePopupPanel = new JRequestCertificateFilePopupPanel(this.mainController, this.sectionColor, this);
	}

	public void refreshText()
	{
		// Replaces the English text set in initComponents with localized messages; the file label
		// gets the same " (*.p12)" suffix the chooser title uses.
		this.subTitleLabel.setText(Messages.bundle.getMessage("SEND_ME_ENCRYPTED_EMAIL"));
        this.descriptionParagraph.setText(Messages.bundle.getMessage("REQUEST_CERTIFICATE_FILE_MSG"));
        this.certificateFileLabel.setText(Messages.bundle.getMessage("CERTIFICATE_FILE") + " (*" + ".p12"+ ")");
	    this.certificateFilePathItem.setDefaultLabels();
        this.passwordLabel.setText(Messages.bundle.getMessage("CERTIFICATE_PASSWORD"));
	}
	
	private void addPathListener()
	{
		this.certificateFilePathItem.addPathListener(new DocumentListener() 
		{
			@Override
			public void insertUpdate(DocumentEvent event)
			{
				updateOkButtonState();
			}
			
			@Override
			public void removeUpdate(DocumentEvent event) 
			{
				updateOkButtonState();
			}
			
			@Override
			public void changedUpdate(DocumentEvent event) 
			{
				updateOkButtonState();
			}
		});
	}
	
	synchronized final void updateOkButtonState()
	{
		String path = this.certificateFilePathItem.getPath();
		String password = this.passwordField.getPassword();
		// Example: a path with an empty password leaves OK disabled, and typing one character into
		// the password enables it. The path is only compared with empty, so a nonexistent file is
		// caught later, in submit.
		this.requestCertificateFilePopupPanel.setOkEnabled((!"".equals(path)) && (!"".equals(password)));
	}
	
	public void clear()
	{
		// Resets the result along with both inputs, then recomputes the OK state, which turns OK
		// off because both fields are now empty.
		this.certificate = "";
		this.certificateFilePathItem.setPath("");
		this.passwordField.setPassword("");
		updateOkButtonState();
	}
	
	public String getCertificate()
	{
		return this.certificate;
	}
	
	public void openPopup()
	{
		// Clearing first means a cancelled popup leaves getCertificate empty rather than holding a
		// certificate from an earlier run.
		clear();
		// Returns only after the popup's closePanel runs, because open waits on the popup's
		// monitor.
		this.requestCertificateFilePopupPanel.open();
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Also switches the popup's OK and Cancel buttons, so while submit runs neither button can
		// be pressed.
		setComponentsEnabled(enabled);
	}
	
	private void setComponentsEnabled(boolean enabled)
	{
		this.certificateFilePathItem.setEnabled(enabled);
		this.passwordField.setEnabled(enabled);
		this.requestCertificateFilePopupPanel.setButtonsEnabled12(enabled);
	}

	private void initComponents()
	{
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.jContentPanel = new JPanel();
		this.jSubTitlePanel = new JPanel();
		this.subTitleLabel = new JSubTitleLabel();
		this.descriptionParagraph = new JIxdariaTextParagraph();
		this.jRequestCertificateFilePanel = new JPanel();
		this.certificateFileLabel = new JIxdariaTextLabel();
		this.certificateFilePathItem = new JCertificateFilePathItem();
		this.jRequestCertificatePasswordPanel = new JPanel();
		this.passwordLabel = new JIxdariaTextLabel();
		this.passwordField = new JIxdariaPasswordField()
		{
			@Override
			public void onEnterPressed()
			{
				// Enter submits only when OK is enabled, so it follows the same rule as clicking
				// OK.
				if (JRequestCertificateFilePanel.this.requestCertificateFilePopupPanel.buildNavigationPanel())
				{
					JRequestCertificateFilePanel.this.requestCertificateFilePopupPanel.submit();
				}
			}
			
			@Override
			public void onDocumentChanged(DocumentEvent e)
			{
				JRequestCertificateFilePanel.this.updateOkButtonState();
			}
		};
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		// 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so the content never scrolls
		// sideways.
		this.scrollPane.setHorizontalScrollBarPolicy(31);
		
		this.scrollablePanel.setLayout(new GridBagLayout());
		
		this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
		this.fixedWidthPanel.setLayout(new BorderLayout());
		
		this.jContentPanel.setOpaque(false);
		this.jContentPanel.setLayout(new BorderLayout());
		
		this.jSubTitlePanel.setOpaque(false);
		this.jSubTitlePanel.setLayout(new BorderLayout());
		
		this.subTitleLabel.setText("Send me encrypted email (S/MIME)");
		this.subTitleLabel.setTitleColor(this.sectionColor);
		this.jSubTitlePanel.add(this.subTitleLabel, "North");
		
		this.descriptionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.descriptionParagraph.setText("Please provide a certificate for encrypting your email.");
		this.jSubTitlePanel.add(this.descriptionParagraph, "Center");
		
		this.jContentPanel.add(this.jSubTitlePanel, "North");
		
		this.jRequestCertificateFilePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jRequestCertificateFilePanel.setOpaque(false);
		GridBagLayout jUsageInfoPanelLayout = new GridBagLayout();
		jUsageInfoPanelLayout.columnWidths = new int[] { 0 };
		// Row 1 is an empty 3-pixel gap between the label in row 0 and the path item in row 2.
		jUsageInfoPanelLayout.rowHeights = new int[] { 0, 3, 0 };
		this.jRequestCertificateFilePanel.setLayout(jUsageInfoPanelLayout);
		
		this.certificateFileLabel.setText("Certificate file (*.p12)");
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		// 21 is GridBagConstraints.LINE_START, which keeps the label at the leading edge.
		gridBagConstraints10.anchor = 21;
		this.jRequestCertificateFilePanel.add(this.certificateFileLabel, gridBagConstraints10);
		
		this.certificateFilePathItem.setPathColumns(400);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 2;
		gridBagConstraints12.anchor = 21;
		gridBagConstraints12.weightx = 1.0D;
		this.jRequestCertificateFilePanel.add(this.certificateFilePathItem, gridBagConstraints12);
		
		this.jContentPanel.add(this.jRequestCertificateFilePanel, "Center");
		
		this.jRequestCertificatePasswordPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jRequestCertificatePasswordPanel.setOpaque(false);
		this.jRequestCertificatePasswordPanel.setLayout(new BorderLayout(0, 3));
		
		this.passwordLabel.setText("Certificate password");
		this.jRequestCertificatePasswordPanel.add(this.passwordLabel, "North");
		this.jRequestCertificatePasswordPanel.add(this.passwordField, "Center");
		
		this.jContentPanel.add(this.jRequestCertificatePasswordPanel, "South");
		
		this.fixedWidthPanel.add(this.jContentPanel, "North");
		GridBagConstraints fixedWidthPanelgridBagConstraints = new GridBagConstraints();
		// 3 is GridBagConstraints.VERTICAL; with both weights at 1, the fixed-width panel
		// stretches to the full height of the scrollable panel.
		fixedWidthPanelgridBagConstraints.fill = 3;
		fixedWidthPanelgridBagConstraints.weightx = 1.0D;
		fixedWidthPanelgridBagConstraints.weighty = 1.0D;
		this.scrollablePanel.add(this.fixedWidthPanel, fixedWidthPanelgridBagConstraints);
		
		this.scrollPane.setViewportView(this.scrollablePanel);
		
		add(this.scrollPane, "Center");
	}

	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JIxdariaTextParagraph descriptionParagraph;
	private JSubTitleLabel subTitleLabel;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaTextLabel certificateFileLabel;
	private JPanel jRequestCertificateFilePanel;
	JCertificateFilePathItem certificateFilePathItem;
	JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JPanel jRequestCertificatePasswordPanel;
	private JPanel jSubTitlePanel;

	public class JRequestCertificateFilePopupPanel extends JSectionPopupBasePanel
	{
		public JRequestCertificateFilePopupPanel(MainController mc, Color sectionColor, JPanel panel)
		{
			super(mc);

			setSectionColor(sectionColor);
			initButtons(); // renamed: the private init clashed with the base init
			// The outer panel becomes the popup's content, so the form fields appear inside the
			// popup.
			setContentPanel(panel);
		}
		
		private void initButtons()
		{
			try
			{
				hideUnusedButtons();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		private void hideUnusedButtons()
		{
			this.jDeleteItemTextLink.setVisible(false);
			this.jHelpButton.setVisible(false);
		}
		
		@Override
		public void submit()
		{
			// Disabling the form and buttons first stops a second submit or a cancel while the
			// file is read; the outer finally turns them back on whether loading worked or not.
			JRequestCertificateFilePanel.this.setEnabled(false);
			try
			{
				String fileName = null;
				String pwd = JRequestCertificateFilePanel.this.passwordField.getPassword();
				
				// The password goes into the manager before the key store is read from the file.
				SMimeCertManager mail = new SMimeCertManager(pwd);
				
				File file = new File(JRequestCertificateFilePanel.this.certificateFilePathItem.getPath());
				
				FileInputStream fis = null;
				
				try
				{
					fis = new FileInputStream(file);
					mail.loadCert(fis); // load -> loadCert (reads the key store from the stream)
					
					fileName = mail.getEncodedCert(); // getCertificate -> getEncodedCert (the contact's certificate as stored text)
					
					// Stored before super.submit runs, so the value is already set if that call
					// closes the popup and wakes the caller in openPopup.
					JRequestCertificateFilePanel.this.certificate = fileName;
					
					super.submit();
				}
				finally
				{
					// The stream is null when the FileInputStream constructor itself threw, for
					// example for a missing file.
					if (fis != null)
					{
						fis.close();
					}
				}
			}
			catch (Throwable t)
			{
				// A Throwable from opening, loading or encoding shows its message in the section
				// colour; returning before super.submit leaves the popup open for another try.
				JMainPanel.showColoredMessage(this.mainController, getSectionColor(), 0, t.getMessage());
				return;
			}
			finally
			{
				JRequestCertificateFilePanel.this.setEnabled(true);
			}
		}
		
		@Override
		protected synchronized void closePanel()
		{
			try
			{
				super.closePanel();
			}
			finally
			{
				// notify sits in finally so the thread waiting in open wakes even if the base
				// close throws; the synchronized method holds the monitor that notify requires.
				notify();
			}
		}

		// Shows the popup and blocks until it is closed
		@Override
		public void open()
		{
			// Without a controller nothing is shown and the method returns at once instead of
			// waiting with no popup to close.
			if (this.mainController == null)
			{
				return;
			}
			
			this.mainController.showPopup(this, 1);
			try
			{
				synchronized (this)
				{
					// Waits on the same monitor that closePanel notifies; an interrupt also ends
					// the wait and the method returns.
					wait();
				}
			}
			catch(InterruptedException e) { // ignore
			}
		}
		
		protected boolean buildNavigationPanel()
		{
			// Reports whether OK is enabled; the password field's Enter handler uses this to
			// decide whether to submit.
			return this.jOKButton.isEnabled();
		}
		
		protected void setOkEnabled(boolean enabled)
		{
			this.jOKButton.setEnabled(enabled);
		}
		
		protected void setButtonsEnabled12(boolean enabled)
		{
			// Used by the outer setEnabled to switch OK and Cancel together.
			setOkEnabled(enabled);
			this.jCancelButton.setEnabled(enabled);
		}
	}
}
