/*
 * Collects a PKCS#12 certificate file path and its password inside a section popup, and turns them
 * into an encoded certificate string. The constructor builds the layout, then creates the inner
 * popup with this panel as its content. Every edit to the path or the password goes through
 * onInputChanged to updateState, which enables OK only while both are non-empty. Pressing OK, or
 * leaving a filled password field, loads the file through CertificateFile and stores its encoded
 * form, which getCertificate returns. reset clears everything and closes the popup, blocking until
 * notifyListener wakes it.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.mail.CertificateFile;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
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

public class JRequestCertificateFilePanel
    extends JPanel
{
	// Field
	private UiContext uiParent;
	private Color sectionColor;

	// Popup panel
	private JRequestCertificateFilePopupPanel requestCertificateFilePopupPanel;
	
	// Result certificate file credential
	private String certificate = "";
	
	// Component
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JIxdariaTextParagraph descriptionParagraph;
	private JSubTitleLabel subTitleLabel;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaTextLabel certificateFileLabel;
	private JPanel jRequestCertificateFilePanel;
	private JCertificateFilePathItem certificateFilePathItem;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JPanel jRequestCertificatePasswordPanel;
	private JPanel jSubTitlePanel;
	
	/**
	 * Builds the whole component tree once; the popup is created after the layout so that it can
	 * take this panel as its content.
	 */
	public JRequestCertificateFilePanel(UiContext uiContext, Color sectionColor)
	{
		this.uiParent = uiContext;
		this.sectionColor = sectionColor;
		
		// Any exception while building is only printed, so the panel keeps whatever components
		// were added before the failure.
		try
		{
			// Initialize components
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			fixedWidthPanel = new JFixedWidthPanel();
			jContentPanel = new JPanel();
			jSubTitlePanel = new JPanel();
			subTitleLabel = new JSubTitleLabel();
			descriptionParagraph = new JIxdariaTextParagraph();
			jRequestCertificateFilePanel = new JPanel();
			certificateFileLabel = new JIxdariaTextLabel();
			certificateFilePathItem = new JCertificateFilePathItem();
			jRequestCertificatePasswordPanel = new JPanel();
			passwordLabel = new JIxdariaTextLabel();
			// The anonymous subclass ties the password field to the popup: typing refreshes the OK
			// state, and losing focus submits.
			passwordField = new JIxdariaPasswordField()
			{	
				/* (non-Javadoc)
				 * @see com.ixdaria.afc.uicomponent.JIxdariaPasswordField#onFocusLost()
				 */
				protected final void onFocusLost()
				{
					// Check is OK button is enabled 
					if (!JRequestCertificateFilePanel.this.requestCertificateFilePopupPanel.isOkEnabled())
					{
						return;
					}
					else
					{
						// Leaving the password field acts like pressing OK, but only once
						// updateState has enabled OK because both inputs are non-empty.
						JRequestCertificateFilePanel.this.requestCertificateFilePopupPanel.onOk();
					}
				}
				
				/**
				 * @see com.ixdaria.afc.uicomponent.JIxdariaPasswordField#onTextChanged()
				 */
				protected final void onTextChanged()
				{
					JRequestCertificateFilePanel.onInputChanged(JRequestCertificateFilePanel.this);
				}
			};

			this.setOpaque(false);
			this.setLayout(new BorderLayout());
			// Horizontal scrolling is turned off, so the content has to fit the width of the
			// fixed-width panel.
			scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollablePanel.setLayout(new GridBagLayout());
			fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
			fixedWidthPanel.setLayout(new BorderLayout());
			jContentPanel.setOpaque(false);
			jContentPanel.setLayout(new BorderLayout());

			jSubTitlePanel.setOpaque(false);
			jSubTitlePanel.setLayout(new BorderLayout());
			subTitleLabel.setText("Send me encrypted email (S/MIME)");
			subTitleLabel.setSectionColor(sectionColor);
			jSubTitlePanel.add(subTitleLabel, BorderLayout.NORTH);
			descriptionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			descriptionParagraph.setText("Please provide a certificate for encrypting your email.");
			jSubTitlePanel.add(descriptionParagraph, BorderLayout.CENTER);
			jContentPanel.add(jSubTitlePanel, BorderLayout.NORTH);
						
			jRequestCertificateFilePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jRequestCertificateFilePanel.setOpaque(false);
			GridBagLayout gbl_jPasswordPanel = new GridBagLayout();
			gbl_jPasswordPanel.columnWidths = new int[]{0};
			// The middle row of 3 pixels is a spacer, which is why the label goes in row 0 and the
			// path item in row 2.
			gbl_jPasswordPanel.rowHeights = new int[]{0, 3, 0};
			jRequestCertificateFilePanel.setLayout(gbl_jPasswordPanel);
			certificateFileLabel.setText("Certificate file (*.p12)");
			GridBagConstraints gbc_passwordLabel = new GridBagConstraints();
			gbc_passwordLabel.gridx = 0;
			gbc_passwordLabel.gridy = 0;
			gbc_passwordLabel.anchor = GridBagConstraints.LINE_START;
			jRequestCertificateFilePanel.add(certificateFileLabel, gbc_passwordLabel);
			certificateFilePathItem.setPathColumns(400);
			GridBagConstraints gbc_passwordField = new GridBagConstraints();
			gbc_passwordField.gridx = 0;
			gbc_passwordField.gridy = 2;
			gbc_passwordField.anchor = GridBagConstraints.LINE_START;
			gbc_passwordField.weightx = 1.0D;
			jRequestCertificateFilePanel.add(certificateFilePathItem, gbc_passwordField);
			jContentPanel.add(jRequestCertificateFilePanel, BorderLayout.CENTER);
			jRequestCertificatePasswordPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jRequestCertificatePasswordPanel.setOpaque(false);
			jRequestCertificatePasswordPanel.setLayout(new BorderLayout(0, 3));
			passwordLabel.setText("Certificate password");
			jRequestCertificatePasswordPanel.add(passwordLabel, BorderLayout.NORTH);
			jRequestCertificatePasswordPanel.add(passwordField, BorderLayout.CENTER);
			jContentPanel.add(jRequestCertificatePasswordPanel, BorderLayout.SOUTH);
			
			fixedWidthPanel.add(jContentPanel, BorderLayout.NORTH);
			GridBagConstraints gbc_mainPanel = new GridBagConstraints();
			// With fill VERTICAL and weightx 1 under the default CENTER anchor, the fixed-width
			// panel stretches to full height and stays centred horizontally.
			gbc_mainPanel.fill = GridBagConstraints.VERTICAL;
			gbc_mainPanel.weightx = 1.0D;
			gbc_mainPanel.weighty = 1.0D;
			scrollablePanel.add(fixedWidthPanel, gbc_mainPanel);
			scrollPane.setViewportView(scrollablePanel);
			this.add(scrollPane, BorderLayout.CENTER);		
			// The path listener is only registered after this point, because updateState
			// dereferences the popup field and would fail if the popup did not exist yet.
			requestCertificateFilePopupPanel = new JRequestCertificateFilePopupPanel(uiParent, this.sectionColor, this);
			// The localized messages replace the literal texts set earlier during layout.
			subTitleLabel.setText(Messages.appMessages.getMessage("SEND_ME_ENCRYPTED_EMAIL"));
			descriptionParagraph.setText(Messages.appMessages.getMessage("REQUEST_CERTIFICATE_FILE_MSG"));
			certificateFileLabel.setText(Messages.appMessages.getMessage("CERTIFICATE_FILE") + " (*.p12" + ")");
			certificateFilePathItem.setDefaultText();
			passwordLabel.setText(Messages.appMessages.getMessage("CERTIFICATE_PASSWORD"));
			certificateFilePathItem.addPathListener(new DocumentListener()
			{
				public final void insertUpdate(DocumentEvent e)
				{
					JRequestCertificateFilePanel.onInputChanged(JRequestCertificateFilePanel.this);
				}
				
				public final void removeUpdate(DocumentEvent e)
				{
					JRequestCertificateFilePanel.onInputChanged(JRequestCertificateFilePanel.this);
				}
				
				public final void changedUpdate(DocumentEvent e)
				{
					JRequestCertificateFilePanel.onInputChanged(JRequestCertificateFilePanel.this);
				}				
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized so that updates from the document listener and from the password field do not
	 * interleave. For example, a path "a.p12" with an empty password gives false, and OK stays
	 * disabled.
	 */
	private synchronized void updateState()
	{
		String path = certificateFilePathItem.getPath();
		String password = passwordField.getPassword();
		this.requestCertificateFilePopupPanel.setOkEnabled(!("".equals(path)) && !("".equals(password)));
	}

	/**
	 * Getter for the certificate file credential.
	 * @return the certificate file credential.
	 */
	public final String getCertificate() { return certificate; }
	
	/**
	 * Clears the stored result and both inputs, then recomputes the OK state explicitly. The call
	 * to close comes last because it can block until the popup's listener has been notified.
	 */
	public final void reset()
	{
		this.certificate = "";
		this.certificateFilePathItem.setPath("");
		this.passwordField.setPassword("");
		updateState();
		this.requestCertificateFilePopupPanel.close();
	}
	
	/**
	 * Called to enable or disable this component to allow or ignore user mouse 
	 * or key input.
	 * @param enabled The new state.
	 */
	public void setEnabled(boolean enabled)
	{
		// Propagates the state to both inputs and to both popup buttons, so that onOk can lock all
		// user input while loading.
		super.setEnabled(enabled);

		this.certificateFilePathItem.setEnabled(enabled);
		this.passwordField.setEnabled(enabled);
		this.requestCertificateFilePopupPanel.setButtonsEnabled(enabled);
	}
	
	/**
	 * Static hooks that take the panel as an argument; the anonymous listeners and the inner popup
	 * use them to reach private state.
	 */
	static void onInputChanged(JRequestCertificateFilePanel certificatePanel)
	{
		certificatePanel.updateState();
	}
	
	static JRequestCertificateFilePopupPanel getPopupPanel(JRequestCertificateFilePanel certificatePanel)
	{
		return certificatePanel.requestCertificateFilePopupPanel;
	}
	
	static JIxdariaPasswordField getPasswordField(JRequestCertificateFilePanel certificatePanel)
	{
		return certificatePanel.passwordField;
	}
	
	static JCertificateFilePathItem getCertificateFilePathItem(JRequestCertificateFilePanel certificatePanel)
	{
		return certificatePanel.certificateFilePathItem;
	}
	
	/**
	 * Returns the value it assigned, which the caller in onOk ignores.
	 */
	static String setCertificate(JRequestCertificateFilePanel certificatePanel, String certificate)
	{
		return certificatePanel.certificate = certificate;
	}

	/**
	 * A section popup with its delete link and help button hidden; its OK action performs the
	 * certificate load for the outer panel.
	 */
	public class JRequestCertificateFilePopupPanel
		extends JSectionPopupBasePanel
	{
		public JRequestCertificateFilePopupPanel(UiContext uiParent, 
							  					 Color color,
							  					 JPanel contentPanel)
		{
			super(uiParent);

			this.setSectionColor(color);

			try
			{
				// A failure while hiding these is printed, and the content panel is still
				// installed afterwards.
				this.deleteLink.setVisible(false);
				this.helpButton.setVisible(false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			this.setContentPanel(contentPanel);
		}
		
		/* (non-Javadoc)
		 * @see com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel#onOk()
		 */
		protected final void onOk()
		{
			// Disable input while the certificate is loaded
			JRequestCertificateFilePanel.this.setEnabled(false);
			
			try
			{
				// Get the password and certificate file path
				String password = JRequestCertificateFilePanel.getPasswordField(JRequestCertificateFilePanel.this).getPassword();
				CertificateFile certificate;
				// The password is handed over before load, so the same CertificateFile instance
				// both reads and encodes with it.
				certificate = new CertificateFile(password);
				File certFile = new File(JRequestCertificateFilePanel.getCertificateFilePathItem(JRequestCertificateFilePanel.this).getPath());
				FileInputStream fis = null;
			
				// Prepare the certificate file input stream
				try
				{
					// The inner finally closes the stream on success and on failure, and any error
					// still reaches the outer catch.
					fis = new FileInputStream(certFile);
					certificate.load(fis);
					// The encoded certificate is stored before super.onOk, so code reacting to OK
					// can already read it through getCertificate.
					JRequestCertificateFilePanel.setCertificate(JRequestCertificateFilePanel.this, certificate.getEncoded());
					
					super.onOk();
				}
				finally
				{
					if (fis != null)
					{
						fis.close();
					}
				}
			}
			catch (Throwable t)
			{
				// Any failure in opening, loading, encoding or super.onOk is shown to the user as
				// a coloured message with the throwable's text. A failure before setCertificate
				// leaves the earlier certificate in place.
				JMainPanel.showColoredMessage(listener, this.getSectionColor(), 0, t.getMessage());
			}
			finally
			{
				// Re-enable the panel
				JRequestCertificateFilePanel.this.setEnabled(true);
			}
		}
		
		/**
		 * @see com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel#notifyListener()
		 */
		protected final synchronized void notifyListener()
		{
			// notify runs in finally, so a thread blocked in close wakes up even if the listener
			// throws.
			try
			{
				super.notifyListener();
			}
			finally
			{
				this.notify();
			}
		}
		
		/**
		 * Closes the popup and waits until the listener has been notified.
		 */
		public final void close()
		{
			// Without a listener nothing can call notifyListener, so the method returns instead of
			// waiting forever.
			if (this.listener == null)
			{
				// Do nothing
				return;
			}
			
			// Passes this popup to its listener with action code 1, then waits on the popup's own
			// monitor, the same one that notifyListener uses for notify.
			this.listener.onPopupAction(this, 1);
			
			try
			{
				synchronized (this)
				{
					// An interrupt ends the wait silently, and close returns as if notified.
					this.wait();
				}
			}
			catch (InterruptedException e)
			{
				// Ignore
			}
		}
		
		/**
		 * isOkEnabled lets the focus-lost handler submit only when updateState has allowed it.
		 */
		protected final boolean isOkEnabled()
		{
			return this.okButton.isEnabled();
		}
		
		protected final void setOkEnabled(boolean enabled)
		{
			this.okButton.setEnabled(enabled);
		}
		
		protected final void setButtonsEnabled(boolean enabled)
		{
			// Enables or disables OK and Cancel together, without regard to whether the inputs are
			// filled.
			setOkEnabled(enabled);
			this.cancelButton.setEnabled(enabled);
		}		
	}
}
