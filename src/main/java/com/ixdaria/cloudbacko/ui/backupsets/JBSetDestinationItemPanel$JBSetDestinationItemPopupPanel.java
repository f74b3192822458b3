/*
 * Wraps a storage-destination editing panel in a wizard popup and handles its OK, Cancel and
 * delete actions. OK saves the owner panel's settings on a background thread and closes the popup
 * only if the save succeeds. Cancel notifies the owner and then closes the popup. The delete
 * action in addListeners also runs on a background thread. It acquires a BackupSetDeleter for the
 * backup set and stops if that is blocked; otherwise it confirms the delete directly, or first
 * shows mobile authentication, whose success triggers confirmAndDelete(true). Section color,
 * destination and backup set are all read from the owner panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JMobileAuthenticationVerifyPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel extends JWizardPopupBasePanel
{
	/**
	 * Supplies the section color, destination, backup set, help page and save logic; it must be
	 * assigned before buildNavigationPanel, because buildUi reads it.
	 */
	final JBSetDestinationItemPanel ownerPanel;
	
	public JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel(JBSetDestinationItemPanel pOwnerPanel,
										  MainController pMainController,
										  JPanel pContentPanel)
	{
		
		super(pMainController);
		
		ownerPanel = pOwnerPanel;
		
		buildNavigationPanel();
		
		setContentPanel(pContentPanel);
	}
	
	private void buildNavigationPanel()
	{
		// Any failure while building is only printed, so construction still goes on to set the
		// content panel.
		try
		{
			buildUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void buildUi()
	{
		setSectionColor(ownerPanel.sectionColor);
		
		jDeleteItemTextLink.setText2(Messages.messages.getMessage("DELETE_THIS_STORAGE_DESTINATION"));
		// The delete link is hidden when the owner has no destination, since the delete flow
		// dereferences ownerPanel.destination.
		jDeleteItemTextLink.setVisible(ownerPanel.destination != null);
	}
	
	protected void setDeleteLinkEnabled(boolean pEnabled)
	{
		jDeleteItemTextLink.setStrikethrough(pEnabled);
	}
	
	protected void setDeleteLinkVisible(boolean pVisible)
	{
		jDeleteItemTextLink.setVisible(pVisible);
	}
	
	protected void setDeleteLinkText(String pText)
	{
		jDeleteItemTextLink.setText2(pText);
	}
	
	@Override
	protected void init()
	{
		// Without a main controller there is nowhere to show help, so init does nothing.
		if (mainController == null)
		{
			return;
		}
		
		String sHtmlHelp = ownerPanel.getHelpPage();
		
		mainController.showHelp(sHtmlHelp, getHexSectionColor());
	}
	
	@Override
	public void submit()
	{
		// The save runs off the event thread. The owner is disabled for its duration and
		// re-enabled in finally, even when saveSettings throws.
		new Thread() {
			public void run()
			{
				ownerPanel.setEnabled(false);
				try
				{
					// The popup closes through the base submit only when saveSettings returns
					// true; false leaves it open, and any throwable is shown as an error message.
					if (ownerPanel.saveSettings())
					{
						JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel.super.submit();
					}
				}
				catch (Throwable t)
				{
					JMainPanel.showColoredMessage(mainController, ownerPanel.sectionColor, JOptionPane.ERROR_MESSAGE, ErrorUtil.toMessage(t), true);
				}
				finally
				{
					ownerPanel.setEnabled(true);
				}
			}
		}.start();
	}
	
	@Override
	public void cancel()
	{
		ownerPanel.notifyUpdated();
		super.cancel();
	}
	
	@Override
	protected void addListeners()
	{
		new Thread() {
			public void run()
			{
				// The IPC title combines the backup-set type and name with "DELETE_DEST", so the
				// deleter is specific to this backup set and this action.
				String sIpcName = BackupSetDeleter.buildTitle(ownerPanel.backupSet.getType(), ownerPanel.backupSet.getName(), "DELETE_DEST");
				BackupSetDeleter ipc = null;

				ProjectInfo pi = ownerPanel.backupSet.getProjectInfo();
				
				try
				{
					// If construction fails, the error is shown and the thread returns before the
					// try below, so no release is attempted on the null ipc.
					ipc = new BackupSetDeleter(pi.getBackupSetIpcHome(ownerPanel.backupSet.getID()), sIpcName, pi.getLocale(), null);
				}
				catch (Throwable t)
				{
					JMainPanel.showColoredMessage(mainController, ownerPanel.sectionColor, JOptionPane.ERROR_MESSAGE, t.getMessage());
					return;
				}
				
				// A blocked deleter reports the blocking holder's name, which goes into
				// CANNOT_DELETE_DEST_MSG; returning here skips start and release.
				if (ipc.isBlocked())
				{
				    String sInUseExMsg = ipc.getBlockingName();
				    String sMessage = Messages.messages.getMessage("CANNOT_DELETE_DEST_MSG", sInUseExMsg);
				    
					JMainPanel.showColoredMessage(mainController, ownerPanel.sectionColor, JOptionPane.ERROR_MESSAGE, sMessage);
					return;
				}
				
				try
				{
					// Start ipc
					ipc.start();
					
					MobileAuthenticationSettings mobileAuthenticationSettings = pi.getUserProfile().getMobileAuthenticationSettings();
					// Mobile authentication counts as unavailable when the settings are null,
					// disabled, or have no devices. An immutable destination then cannot be
					// deleted: the throw lands in the catch below, which shows where to set
					// authentication up.
					if (mobileAuthenticationSettings == null || !mobileAuthenticationSettings.isEnable() || mobileAuthenticationSettings.getDeviceList().isEmpty())
					{
						if (ownerPanel.destination.isImmutable())
						{
							throw new Throwable(CoreMessages.messages.getMessage("MOBILE_AUTH_NOT_SETUP", Messages.messages.getMessage("PROFILE") + " > " + Messages.messages.getMessage("SETTINGS_TAB_AUTHENTICATION")));
						}
						
						confirmAndDelete(false);
					}
					else
					{
						// The popup content is swapped for a verification panel with only Cancel
						// visible. On success, the popup is closed via cancel(), which also
						// notifies the owner, and then the confirm-and-delete step runs.
						JMobileAuthenticationVerifyPanel jMobileAuthenticationVerityPanel = new JMobileAuthenticationVerifyPanel(mainController, ownerPanel.sectionColor, mobileAuthenticationSettings.getDeviceList(), ThemeColors.getRuntimeStatus())
						{
							@Override
							public void onAuthenticated()
							{
								JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel.this.cancel();
								
								try
								{
									confirmAndDelete(true);
								}
								catch (Throwable t)
								{
									JMainPanel.showColoredMessage(mainController, ownerPanel.sectionColor, JOptionPane.ERROR_MESSAGE, t.getMessage());
								}
							}
						};
						
						jDeleteItemTextLink.setVisible(false);
						jOKButton.setVisible(false);
						jCancelButton.setVisible(true);
						
						setContentPanel(jMobileAuthenticationVerityPanel);
						
						jMobileAuthenticationVerityPanel.requestFocus();
					}
				}
				catch (Throwable t)
				{
					JMainPanel.showColoredMessage(mainController, ownerPanel.sectionColor, JOptionPane.ERROR_MESSAGE, t.getMessage());
				}
				finally
				{
					// Runs after either branch, including a thrown error.
					ipc.release();
				}
			}
		}.start();
	}
	
	/**
	 * Asks for confirmation and returns on anything but yes. With mobile authentication, the
	 * progress panel's messages are posted to the event thread onto the main controller's mask
	 * panel. Either way, confirmDestinations then performs the deletion.
	 */
	final void confirmAndDelete(boolean pWithMobileAuthentication)
	{
		JBasicConfirmPanel jBasicConfirmPanel = new JBasicConfirmPanel(mainController);
		jBasicConfirmPanel.setSectionColor(ownerPanel.sectionColor);
		jBasicConfirmPanel.showMessage(3, Messages.messages.getMessage("CONFIRM_DELETE_DESTINATION_QUESTION", ownerPanel.destination.getName()), true);
		
		if (!jBasicConfirmPanel.isYes())
		{
			return;
		}
		
		if (pWithMobileAuthentication)
		{
			JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel jBSetDeleteDestinationProgressPanel = new JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel(ownerPanel, mainController, ownerPanel.backupSet) {
				@Override
				public void showMessage(final int pProgress, final String pMessage, boolean pWaitUntilShown)
				{
					if (mainController == null)
					{
						return;
					}
					
					SwingUtilities.invokeLater(new Runnable() {
						
						public void run()
						{
							setMessageType(pProgress); // setProgress -> setMessageType: the overridden showMessage's first argument is the message type (as JBackupSetsSectionPanel$6$1)
							messageParagraph.setText(pMessage); // messageLabel = JMessagePanel's message text
							mainController.showPanel(jMaskPanel, -1);
							jMaskPanel.revalidate();
						}
					});
					
					// Blocks this caller on the progress panel's own monitor until something
					// notifies that object; an interrupt simply ends the wait.
					if (pWaitUntilShown)
					{
						try
						{
							synchronized (this)
							{
								wait();
							}
						}
						catch (InterruptedException ie)
						{
						}
					}
				}
			};
			
			jBSetDeleteDestinationProgressPanel.confirmDestinations();
		}
		else
		{
			JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel jBSetDeleteDestinationProgressPanel = new JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel(ownerPanel, mainController, ownerPanel.backupSet);
			jBSetDeleteDestinationProgressPanel.confirmDestinations();
		}
	}
	
	/**
	 * OK, Cancel and Help follow the flag directly; the delete link is enabled only if the flag is
	 * set and the backup set runs on the client.
	 */
	final void setButtonsEnabled4(boolean pEnabled)
	{
		jOKButton.setEnabled(pEnabled);
		jCancelButton.setEnabled(pEnabled);
		jHelpButton.setEnabled(pEnabled);
		jDeleteItemTextLink.setEnabled(pEnabled && ownerPanel.backupSet.isRunOnClient());
	}
}
