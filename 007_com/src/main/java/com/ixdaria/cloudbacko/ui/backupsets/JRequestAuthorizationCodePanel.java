/*
 * Shows a prompt asking the user to paste an authorization code, inside a confirm popup. The
 * constructor builds the components, then builds the popup with this panel as its content, then
 * sets the localized message. cancel() clears the field and then shows the popup through
 * waitForResult, which blocks its caller until the popup monitor is notified. Pressing OK runs
 * onConfirm on a new thread: it validates the trimmed code and either shows an error or passes on
 * to the base confirm handling. Afterwards getResult and getAuthCode give the outcome.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.ui.BasicConfirmController$OPTION;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JRequestAuthorizationCodePanel extends JPanel
{
	/**
	 * Stays null if setup failed before createPopupPanel ran, which is why confirm and cancel
	 * check it.
	 */
	protected JRequestAuthorizationCodePanel.JPopupPanel popupPanel = null;

	protected Color sectionColor = null;

	//==========================================================
	// Detail Page Components
	//==========================================================
 
	protected JIxdariaTextField authCodeField = null;
	protected JIxdariaTextParagraph messageParagraph = null;
	/**
	 * Holds the message above the field and keeps a fixed preferred width of 500.
	 */
	protected JPanel jWidth500ContentPanel = null;

	//==========================================================
	// Instance Methods
	//==========================================================

	public JRequestAuthorizationCodePanel(MainController controller, Color sectionColor)
	{
		super();
		// Must be set before setup, because the JPopupPanel constructor reads this outer field.
		this.sectionColor = sectionColor;

		setup(controller);
	}

	private void setup(MainController controller)
	{
		try
		{
			// Components must exist first, because createPopupPanel and setMessage both use
			// messageParagraph.
			createComponents();
			createPopupPanel(controller);
			setMessage();
		}
		catch (Exception e)
		{
			// Failures are only printed, so the panel can be left partly built.
			e.printStackTrace();
		}
	}
	
	private void createPopupPanel(MainController controller)
	{
		messageParagraph.setForeground(Color.WHITE);
		popupPanel = new JPopupPanel(controller);
		popupPanel.setContentPanel(this);
	}
	
	public void setMessage()
 	{
		// Replaces the text set in createComponents with the bundle's localized text.
		messageParagraph.setText(Messages.bundle.getMessage("DROPBOX_REQ_AUTH_CODE_MSG"));
	}
	
	public void clearAuthCode()
	{
		authCodeField.setValue("");
	}

	protected void checkAuthCode() throws Exception
 	{
		String authCode = getAuthCode();
		// getAuthCode trims, so an entry of "   " becomes "" and is rejected here.
		if (authCode == null || "".equals(authCode))
 		{
			// onConfirm shows this exception's message to the user.
			throw new Exception(Messages.bundle.getMessage("DROPBOX_AUTH_CODE_CANNOT_BE_LEFT_BLANK"));
		}
	}

	public String getAuthCode()
	{
		String authCode = authCodeField.getValue();
		if (authCode != null)
    		{
			authCode = authCode.trim();
		}
		return authCode;
	}
	
	public void setAuthCode(String authCode)
	{
		authCodeField.setValue(authCode);
	}

	public BasicConfirmController$OPTION getResult()
	{
		return popupPanel.getSelectedOption();
	}

	public void confirm()
	{
		if (popupPanel != null)
		{
			popupPanel.onConfirm();
		}
	}
	
	public void cancel()
	{
		// set authCode to blank before cancel
		clearAuthCode();
		
		if (popupPanel != null)
		{
			// Returns only after the popup's monitor is notified.
			popupPanel.waitForResult();
		}
	}

	/**
	 * Show message with icon base on the message type.
	 * 
	 * @param type
	 *          part of messages category
	 * @param message
	 *          message text
	 */
	protected void showMessage(MainController controller, int type, String message)
	{
		// Called from the confirm worker thread when validation fails.
		JMainPanel.showColoredMessageWithOption(controller, sectionColor, type, message, false);
	}

	// ==========================================================
	// Detail Page Layout
	// ==========================================================

	private void createComponents()
	{
		jWidth500ContentPanel = new JPanel()
		{
			public java.awt.Dimension getPreferredSize()
			{
				// Width is pinned to 500 while the height still follows the content's layout.
				return new java.awt.Dimension(500, super.getPreferredSize().height);
			}
		};
		messageParagraph = new JIxdariaTextParagraph();
		authCodeField = new JIxdariaTextField(true);

		this.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		this.setOpaque(false);
		// With the default constraints used when the content panel is added, GridBagLayout centers
		// it.
		this.setLayout(new java.awt.GridBagLayout());

		jWidth500ContentPanel.setOpaque(false);
		jWidth500ContentPanel.setLayout(new java.awt.BorderLayout(0, 3));
		messageParagraph.setText("In the browser, log in (if necessary), and click the \"Allow\" button to authorize this app. You will then be presented with an authorization code. Please copy the authorization code and paste it here to continue.");
		jWidth500ContentPanel.add(messageParagraph, java.awt.BorderLayout.CENTER);
		// The field sits below the paragraph, with the 3 pixel vertical gap from the BorderLayout.
		jWidth500ContentPanel.add(authCodeField, java.awt.BorderLayout.PAGE_END);

		this.add(jWidth500ContentPanel, new java.awt.GridBagConstraints());
	}

	public class JPopupPanel extends JBasicConfirmPanel
	{
		public JPopupPanel(MainController controller)
		{
			super(controller);
			// This reads the outer panel's sectionColor, which is already set by the time the
			// popup is built.
			setSectionColor(sectionColor);

			try
			{
				initButtons();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		private void initButtons()
		{
			okButton.setCaption(Messages.bundle.getMessage("OK"));
			cancelButton.setCaption(Messages.bundle.getMessage("CANCEL"));
		}

		@Override
		protected void onConfirm()
		{
			Thread confirmThread = new Thread()
			{
				public void run()
				{
					// Buttons stay disabled while the code is checked, so repeated clicks have no
					// effect.
					setButtonsEnabled(false);

					try
					{
						checkAuthCode();
					}
					catch (Throwable t)
					{
						showMessage(getController(), JOptionPane.ERROR_MESSAGE, t.getMessage());
						// On failure the confirmation is not passed on to the base class.
						return;
					}
					finally
					{
						// Runs on both paths, so on success the buttons are enabled again before
						// the base onConfirm runs.
						setButtonsEnabled(true);
					}

					// The base confirm handling runs on this worker thread, not on the event
					// thread.
					JPopupPanel.super.onConfirm();
				};

			};
			confirmThread.start();
		}
		
		public void waitForResult()
		{
			if (popupHost == null)
			{
				return;
			}

			// Reset so a result left from an earlier showing is not read as the new one.
			selectedOption = BasicConfirmController$OPTION.UNKNOWN;

			// display the panel
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// Showing is queued on the event thread, because this method then blocks its
					// own caller.
					popupHost.showPanel(jMaskPanel, 1);
					jMaskPanel.revalidate();
				}
			});

			try
			{
				synchronized (this)
				{
					// Blocks until another thread notifies this popup; an interrupt ends the wait
					// silently and leaves selectedOption as it is.
					wait();
				}
			}
			catch (InterruptedException e)
			{
			}
		}

		public void removeCancelButton()
		{
			jNavigationButtonPanel.remove(cancelButton);
		}

		protected void setButtonsEnabled(boolean enable)
		{
			okButton.setEnabled(enable);
			cancelButton.setEnabled(enable);
		}

		@Override
		synchronized protected void setContentPanel(JPanel content)
		{
			super.setContentPanel(content);
		}

	}

}
