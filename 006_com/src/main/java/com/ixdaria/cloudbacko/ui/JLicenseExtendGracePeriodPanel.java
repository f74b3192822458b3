/*
 * Runs the grace-period extension flow. The constructor calls startExtension, which shows a
 * progress message, disables Close, opens the extension page in a browser and starts a polling
 * thread. The thread calls isExtended once a minute until the license passes, then shows success.
 * Other failures show an error or go to the main frame handler, and onOk interrupts the thread.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.LicenseCheckException;
import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.cloudbacko.core.WebConstant;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectInfo;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JLicenseExtendGracePeriodPanel extends JMessagePanel
{	
	protected static final Icon progressTypeIcon = new ImageIcon(JLicenseExtendGracePeriodPanel.class.getResource("/images/bullet_running_48_white.gif"));
	
	private LicenseManager licenseManager;
	private Thread progressThread = null;
	
	public JLicenseExtendGracePeriodPanel(UiContext controller, LicenseManager licenseManager)
	{
		super(controller);
		this.licenseManager = licenseManager;
		if (licenseManager == null)
		{
			throw new RuntimeException("[JLicenseExtendGracePeriodProgressPanel] LicenseManager cannot be null.");
		}
		
		try
		{
			setSectionColor(BUY_SECTION_COLOR);
			okButton.setVisible(true);
			okButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
			startExtension();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showError(final String a_errorMesageString)
	{
		jMsgIconLabel.setIcon(erroTypeIcon);
		messageParagraph.setText(a_errorMesageString);
		okButton.setEnabled(true);
	}
	
	private void startExtension()
	{
		final JLicenseExtendGracePeriodPanel self = this;
		try
		{
			final String message = Messages.bundle.getMessage("EXTEND_GRACE_PERIOD_IN_PROGRESS_MSG") + "...";
			jMsgIconLabel.setIcon(progressTypeIcon);
			messageParagraph.setText(message);
			okButton.setEnabled(false);
			
			StringBuffer url = new StringBuffer();
			WebConstant webConstant = ProjectInfo.getWebConstant();			
			url.append(new StringBuffer("https://").append(webConstant.getWebHost()).toString()).append(licenseManager.getExtendGracePeriodPath());
			ColorUtil.openUrl(url.toString());
			// poll the license once a minute until the grace period has been extended
			progressThread = new Thread()
			{
				public final void run()
				{					
					try
					{
						while (true)
						{
							// The first check runs only after a full minute has passed.
							Thread.sleep(60000);
							if(self.isExtended())
							{
								break;
							}
						}						
						showSuccess(Messages.bundle.getMessage("EXTEND_GRACE_PERIOD_SUCCESSFULLY"));
					}
					catch (BuyManagerException bme)
					{
						// A BuyManagerException from the check calls submit before the exception
						// is passed to the main frame handler.
						submit();
						JMainFrame.handleException(listener, bme);
					}
					catch (Throwable e)
					{
						showError(e.getMessage());
					}
				}
			};
			progressThread.start();
		}
		catch (Exception e)
		{
			showError(e.getMessage());
		}
	}
	
	/**
	 * Returns true once a reload followed by a check passes. A non-fatal LicenseCheckException
	 * returns false to keep polling, while a fatal one is rethrown and ends the loop with an
	 * error.
	 */
	private boolean isExtended() throws BuyManagerException, LicenseCheckException
	{
		try
		{		
			licenseManager.reloadLicense();
			licenseManager.checkLicense();
			return true;
		}
		catch (LicenseCheckException e)
		{
			if (e.isFatal())
			{
				throw e;
			}
			else
			{
				return false;
			}
			
		}			
	}
	
	private void showSuccess(final String a_successMessageString)
	{
		jMsgIconLabel.setIcon(infoTypeIcon);
		messageParagraph.setText(a_successMessageString);
		okButton.setEnabled(true);
	}	
	
	public final void hideMask()
	{
		if (listener == null)
		{
			return;
		}

		listener.showMaskPanel(jMaskPanel);
		jMaskPanel.revalidate();
	}
	
	/**
	 * The interrupt wakes the sleeping thread with an InterruptedException, which its Throwable
	 * handler catches, so polling stops before the normal OK handling runs.
	 */
	protected final void onOk()
	{
		if(progressThread != null)
		{
			progressThread.interrupt();
		}
		super.onOk();
	}	
}
