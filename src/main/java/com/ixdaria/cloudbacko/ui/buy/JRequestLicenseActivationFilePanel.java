package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.CloudConstants; // LicenseFiles: the licence file names (REQUEST = purchase request, ACTIVATION = activation file)
import com.ixdaria.cloudbacko.ui.AppContext; // Branding.getName: the product name (AppContext.getAppName)
import com.ixdaria.obx.ui.BasicConfirmController; // ConfirmState: the confirm panel's answer (OPTION, OK = YES)
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController; // PanelListener: the window a confirm panel opens in
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JLicenseActivationFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JBasicBasePanel; // PanelHost: the hosting wizard panel (getMainController, showMessage)

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JRequestLicenseActivationFilePanel extends JPanel
{
	// -- declaration of the member variables --
	private JBasicBasePanel parent;

	private JRequestLicenseActivationFilePanel.JRequestLicenseActivationFileBasePanel basePanel;

	private JPanel jWidth500ContentPanel;

	private JIxdariaTextParagraph messageText;

	private JLicenseActivationFilePathItem pathItem;

	// -- member variables of this panel --
	private String licensePath = "";

	private String contactInfo;

	public JRequestLicenseActivationFilePanel(JBasicBasePanel parent, String cInfo)
	{
		this.contactInfo = cInfo;
		this.parent = parent;

		try
		{
			// Preferred width is fixed at 500 while height follows the content, so the paragraph
			// wraps at that width inside the centering GridBagLayout.
			jWidth500ContentPanel = new JPanel()
			{
				@Override
				public Dimension getPreferredSize()
				{
					Dimension size = super.getPreferredSize();
					size.width = 500;
					return size;
				}
			};
			messageText = new JIxdariaTextParagraph();
			pathItem = new JLicenseActivationFilePathItem();

			// Content Pane
			setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
			setOpaque(false);
			setLayout(new GridBagLayout());

			jWidth500ContentPanel.setOpaque(false);
			jWidth500ContentPanel.setLayout(new BorderLayout(0, 3));

			// message label
			messageText.setText("Contact us via sales@acme.example to purchase Acme software and attach the \"request.olr\" file in the email. After the transaction completed, we will send you a license activation file named \"activation.olr\" via email.\n\nPlease select the path of the license activation file \"activation.olr\"");
			jWidth500ContentPanel.add(messageText, BorderLayout.CENTER);

			// path item
			pathItem.setMode(0);
			jWidth500ContentPanel.add(pathItem, BorderLayout.SOUTH);

			add(jWidth500ContentPanel, new GridBagConstraints());

			messageText.setForeground(Color.WHITE);

			basePanel = new JRequestLicenseActivationFileBasePanel(this.parent);
			basePanel.setContentPanel(this);

			// Replaces the placeholder text set above with the localized message, which includes
			// the request file path and the contact info.
			updateMessage();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void updateMessage()
	{
		// With an empty licensePath the request file name is combined with an empty path.
		String msg = Messages.bundle.getMessage("CONTACT_US_TO_PURCHASE_SOFTWARE_MSG", contactInfo, AppContext.getAppName(),
				FileUtil.getChildName(licensePath, CloudConstants.PURCHASE_REQUEST_FILE_NAME)); // combinePath: the built parent+child path join
		String msg2 = Messages.bundle.getMessage("AFTER_TRANSACTION_COMPLETED_SAVE_FILE_MSG", CloudConstants.LICENSE_ACTIVATION_FILE_NAME);
		String msg3 = Messages.bundle.getMessage("PLEASE_SELECT_LICENSE_ACTIVATION_FILE_PATH_MSG", CloudConstants.LICENSE_ACTIVATION_FILE_NAME);
		messageText.setText(msg + "\n\n" + msg2 + " " + msg3);
		pathItem.setDefaultText();
	}

	public final void clearPath()
	{
		pathItem.setPath("");
	}

	public final String getPath()
	{
		return pathItem.getPath();
	}

	public final BasicConfirmController.OPTION getProgressPanel()
	{
		return this.basePanel.getOption();
	}

	/**
	 * This method sets the <code>licensePath</code> and refreshes the message.
	 */
	public final void updatePath(String path, boolean processingDone)
	{
		this.licensePath = path;
		updateMessage();

		if(basePanel != null)
		{
			// basePanel stays null if the constructor failed before creating it.
			basePanel.setProcessing(processingDone);
		}
	}

	/**
	 * This method will perform cancel operation for the base panel
	 */
	public final void reset()
	{
		// call cancelOperation method of base panel to perform the operation as the user
		// had clicked on cancel button
		if(basePanel != null)
		{
			basePanel.cancelOperation();
		}
	}

	public class ConfirmCancelProcessPanel extends JBasicConfirmPanel
	{
		public ConfirmCancelProcessPanel(MainController uiContext)
		{
			super(uiContext);
			setSectionColor(BUY_SECTION_COLOR);
		}

		public final void submit() // onOk: the confirm panel's OK handler
		{
			// Cancels the base panel before closing this confirmation.
			JRequestLicenseActivationFilePanel.this.reset();
			super.submit();
		}
	}

	public class JRequestLicenseActivationFileBasePanel extends JBasicConfirmPanel
	{
		// -- Declaration of the member variables --
		private JBasicBasePanel host;

		private ConfirmCancelProcessPanel cancelPanel;

		public JRequestLicenseActivationFileBasePanel(JBasicBasePanel host)
		{
			super(host.getMainController());
			this.host = host;

			try
			{
				setSectionColor(BUY_SECTION_COLOR);
				jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
				jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		public final void submit() // onOk: the confirm panel's OK handler
		{
			JPanel contentPanel = getContentPanel();
			if(contentPanel instanceof JRequestLicenseActivationFilePanel)
			{
				String path = null;
				setButtonsEnabled(false);
				try
				{
					path = ((JRequestLicenseActivationFilePanel) contentPanel).getPath();
					// A null or empty path stops here with a message and skips super.onOk, so the
					// dialog stays open.
					if(path == null || "".equals(path))
					{
						// no license file path has been set
						host.showMessage(0,
								Messages.bundle.getMessage("LICENSE_ACTIVATION_FILE_PATH_CANNOT_BE_LEFT_BLANK"));
						return;
					}
				}
				finally
				{
					// Runs on every exit, including the blank-path early return, so the buttons
					// never stay disabled.
					setButtonsEnabled(true);
				}
			}

			// call the super method as the user has clicked on ok button
			super.submit();
		}

		/**
		 * Only asks for confirmation; the actual cancel happens in cancelOperation once the user
		 * confirms.
		 */
		public final void cancel() // onCancel: the confirm panel's cancel handler
		{
			if(this.cancelPanel == null)
				this.cancelPanel = new ConfirmCancelProcessPanel(mainController);
			cancelPanel.showMessage(3,
					Messages.bundle.getMessage("CONFIRM_CANCEL_IMPORTING_ACTIVATION_FILE_QUESTION"));
		}

		/**
		 * Blocks the caller until notified; see the wait below.
		 */
		public final void setProcessing(final boolean lockOnCancel)
		{
			if(mainController == null)
				return;

			// The mask panel is shown on the event dispatch thread because this method blocks its
			// own caller right after scheduling.
			SwingUtilities.invokeLater(new Runnable()
			{
				public final void run()
				{
					// When lockOnCancel is true the cancel button is hidden, so the user cannot
					// abort while processing runs.
					jCancelButton.setVisible(!lockOnCancel);
					mainController.showPanel(jMaskPanel, 1);
					jMaskPanel.revalidate();
				}
			});

			// block until this panel is notified
			try
			{
				synchronized(this)
				{
					// Parks the calling thread on this panel's monitor until another thread calls
					// notify on it. Must not run on the event dispatch thread, or the invokeLater
					// task above never runs and the UI hangs. An interrupt ends the wait silently.
					this.wait();
				}
			}
			catch(InterruptedException ie)
			{
			}
		}

		/**
		 * This method performs the cancellation operation on basePanel
		 */
		public final void cancelOperation()
		{
			// Invoke the actual cancel method on the base class as we already have the confirmation
			// dialog.
			super.cancel();
		}

		public void setButtonsEnabled(boolean enable)
		{
			jOKButton.setEnabled(enable);
			jCancelButton.setEnabled(enable);
		}

		public final synchronized void setContentPanel(JPanel contentPanel)
		{
			super.setContentPanel(contentPanel);
		}
	}
}
