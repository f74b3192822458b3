/*
 * Builds a popup that shows an instruction message above a single text field and collects an
 * authorization code typed by the user. The constructors chain to the three-argument one, which
 * stores the colour and message and then builds the content panel, wraps it in an inner confirm
 * popup and writes the message into the paragraph. Showing goes through resetAndShow, which clears
 * the field and blocks the caller in the popup's init. Pressing OK runs submit on a new thread,
 * which validates the trimmed code and closes the popup only when the code is non-blank.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JRequestAuthorizationCodePanel extends JPanel
{
	/**
	 * Stays null if initialize throws before createPopupPanel, which is why hidePopup and
	 * resetAndShow check it.
	 */
	protected JPopupPanel popupPanel = null;
	protected Color sectionColor = null;
	/**
	 * Replaces the fixed instruction text set in buildUi once displayMessage runs.
	 */
	protected String message = null;
	
	protected JIxdariaTextField authCodeField;
	protected JIxdariaTextParagraph instructionParagraph;
	protected JPanel jWidth500ContentPanel;

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JRequestAuthorizationCodePanel(com.ixdaria.cloudbacko.ui.UiContext uiContext, Color sectionColor)
	{
		this((MainController) uiContext, sectionColor);
	}

	public JRequestAuthorizationCodePanel(MainController mainController, Color sectionColor)
	{
		this(mainController, sectionColor, Messages.resources.getMessage("DROPBOX_REQ_AUTH_CODE_MSG"));
	}

	public JRequestAuthorizationCodePanel(MainController mainController, Color sectionColor, String message)
	{
		super();
		this.sectionColor = sectionColor;
		this.message = message;
		initialize(mainController);
	}
	
	/**
	 * Order matters: buildUi creates the paragraph and field that createPopupPanel and
	 * displayMessage use, and any exception is only printed, so a partly built panel can remain.
	 */
	private void initialize(MainController mainController)
	{
		try
		{
			buildUi();
			createPopupPanel(mainController);
			displayMessage();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void createPopupPanel(MainController mainController)
	{
		instructionParagraph.setForeground(Color.WHITE);
		popupPanel = new JPopupPanel(mainController);
		popupPanel.setContentPanel(this);
	}
	
	public void displayMessage()
	{
		instructionParagraph.setText(message);
	}
	
	public void clearAuthCode()
	{
		authCodeField.setText("");
	}
	
	protected void validateAuthCode() throws Exception
	{
		String authCode = getAuthCode();
		
		// Because getAuthCode trims, an input of three spaces becomes "" and is rejected here with
		// the blank-code message.
		if (authCode == null || "".equals(authCode))
		{
			throw new Exception(Messages.resources.getMessage("DROPBOX_AUTH_CODE_CANNOT_BE_LEFT_BLANK"));
		}
	}
	
	public String getAuthCode()
	{
		String authCode = authCodeField.getText3(); // getText = JIxdariaTextField.getText3 (the field's text)
		
		if (authCode != null)
		{
			authCode = authCode.trim();
		}
		
		return authCode;
	}
	
	public void setAuthCode(String authCode)
	{
		authCodeField.setText(authCode);
	}

	/**
	 * Reports the popup's option, which init resets to UNKNOWN each time the popup is shown.
	 */
	public OPTION getResult()
	{
		return popupPanel.getOption();
	}

	/**
	 * Goes through the popup's submit, so the same validation runs and a blank code keeps the
	 * popup open.
	 */
	public void hidePopup()
	{
		if (popupPanel != null)
		{
			popupPanel.submit();
		}
	}

	/**
	 * Clearing first means a reopened popup never shows the previous code; init then blocks until
	 * the popup is dismissed.
	 */
	public void resetAndShow()
	{
		clearAuthCode();
		if (popupPanel != null)
		{
			popupPanel.init();
		}
	}

	protected void showMessage(MainController mainController, int messageType, String message)
	{
		JMainPanel.showMessage(mainController, sectionColor, messageType, message, false);
	}
	
	private void buildUi()
	{
		// Width is pinned at 500 while height still comes from the layout, so the paragraph wraps
		// to that width.
		jWidth500ContentPanel = new JPanel() {
			@Override
			public Dimension getPreferredSize()
			{
				Dimension size = super.getPreferredSize();
				size.width = 500;
				return size;
			}
		};
		
		instructionParagraph = new JIxdariaTextParagraph();
		authCodeField = new JIxdariaTextField(true);
		
		setBorder(BorderFactory.createEmptyBorder(40, 0, 0 ,0));
		setOpaque(false);
		setLayout(new GridBagLayout());
		
		jWidth500ContentPanel.setOpaque(false);
		jWidth500ContentPanel.setLayout(new BorderLayout(0, 3));
		instructionParagraph.setText("In the browser, log in (if necessary), and click the \"Allow\" button to authorize this app. You will then be presented with an authorization code. Please copy the authorization code and paste it here to continue.");
		jWidth500ContentPanel.add(instructionParagraph, BorderLayout.CENTER);
		jWidth500ContentPanel.add(authCodeField, BorderLayout.PAGE_END);
		
		// Default constraints center the content panel within this panel, below the 40-pixel top
		// border.
		add(jWidth500ContentPanel, new GridBagConstraints());
	}
	
	public class JPopupPanel extends JBasicConfirmPanel
	{
		public JPopupPanel(MainController mainController)
		{
			super(mainController);
			// The outer sectionColor is already set, because the outer constructor assigns it
			// before initialize creates this popup.
			setSectionColor(sectionColor);
			
			try
			{
				addListeners();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		private void addListeners()
		{
			jOKButton.setButtonText(Messages.resources.getMessage("OK"));
	        jCancelButton.setButtonText(Messages.resources.getMessage("CANCEL"));
		}
		
		@Override
		public void submit()
		{
			// Runs validation and the base submit on a separate thread, so the thread that pressed
			// OK returns at once.
			Thread submitFileChooser = new Thread() {
				@Override
				public void run()
				{
					setButtonsEnabled3(false);
					
					try
					{
						validateAuthCode();
					}
					catch (Throwable e)
					{
						JRequestAuthorizationCodePanel.this.showMessage(getMainController(), 0, e.getMessage()); // the outer panel's showMessage (the popup's own showMessage(int, String) hides it)
						return;
					}
					finally
					{
						// Buttons are re-enabled on both paths: after a failed check the user can
						// retry, and on success before the base submit runs.
						setButtonsEnabled3(true);
					}
					
					// Reached only when validateAuthCode did not throw.
					JPopupPanel.super.submit();
				}
			};
			
			submitFileChooser.start();
		}
		
		public void init()
		{
			if (mainController == null)
			{
				return;
		    }
			option = OPTION.UNKNOWN;
			// showPanel is queued on the event dispatch thread and this thread then waits, so
			// calling init from that same thread would block the queued showPanel.
			SwingUtilities.invokeLater(new Runnable()
		    {
		      @Override
		      public void run()
		      {
		        mainController.showPanel(jMaskPanel, 1);
		        jMaskPanel.revalidate();
		      }
		    });
			
			// block the caller until the popup is dismissed
			try
		    {
		      synchronized (this)
		      {
		        wait();
		      }
		    }
		    catch (InterruptedException ie) {

		    }
		  }
		
		/**
		 * Leaves OK as the only button in the navigation panel.
		 */
		public void buildNavigationPanel()
		{
			jNavigationButtonPanel.remove(jCancelButton);
		}
		
		protected void setButtonsEnabled3(boolean enabled)
		{
			jOKButton.setEnabled(enabled);
			jCancelButton.setEnabled(enabled);
		}
		
		@Override
		public synchronized void setContentPanel(JPanel panel)
		{
			super.setContentPanel(panel);
		}
	
	}
	
}
