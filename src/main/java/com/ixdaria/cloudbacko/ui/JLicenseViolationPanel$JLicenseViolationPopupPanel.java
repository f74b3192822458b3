/*
 * Confirm popup for the license violation panel, with Cancel reading Close and OK reading Buy more
 * licenses. doEnter runs the inherited OK handling and then the parent's onDestroy. showMask puts
 * the mask up through the controller when one is set.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.Icon;
import javax.swing.JPanel;

public class JLicenseViolationPanel$JLicenseViolationPopupPanel extends JBasicConfirmPanel
{
	private final JLicenseViolationPanel parentPanel;

	public JLicenseViolationPanel$JLicenseViolationPopupPanel(
			JLicenseViolationPanel a_parentPanel,
			UiContext a_controller)
	{
		super(a_controller);
		parentPanel = a_parentPanel;
		
		try
		{
			setSectionColor(BUY_SECTION_COLOR);			
			jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
			jOKButton.setButtonText(Messages.bundle.getMessage("BUY_MORE_LICENSES"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	

	public final void doEnter()
	{
		super.doEnter();
		parentPanel.onDestroy();
	}
	
	/**
	 * Static access to the inherited warn icon, used by the parent panel for its icon label.
	 */
	protected static Icon getWarnIcon() 
	{
		return warnTypeIcon;
	}

	public final void showMask()
	{
		if (mainController == null)
		{
			return;
		}
		
		mainController.showMaskPanel(jMaskPanel);
		jMaskPanel.revalidate();
	}
	
	public final synchronized void setContentPanel(JPanel a_contentPanel)
	{
		super.setContentPanel(a_contentPanel);
	}
}
