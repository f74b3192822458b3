/*
 * Button bar for a step wizard, with one OK button that moves between steps and a cancel button
 * that closes the wizard. onOkClicked compares currentStep with firstStep, previousStep and
 * skipStep and chooses the next step on a worker thread while a busy indicator shows. goToStep
 * then relabels the OK button and asks the WizardController to show that step. wizardPanel and
 * wizardController must be set before colour or enable calls, which go straight to them.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.cloudbacko.ui.MainFrameController;
import com.ixdaria.cloudbacko.ui.UiRes;
import com.ixdaria.cloudbacko.uicomponent.AbstractButtonPanel;
import com.ixdaria.cloudbacko.uicomponent.BusyIndicator;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Wizard step button panel
 * 
 */
@SuppressWarnings("serial")
public class WizardButtonPanel extends AbstractButtonPanel
{
	int firstStep;
	int previousStep;
	int skipStep;
	
	BusyIndicator busyIndicator;
	
	int currentStep;
	protected WizardStepPanel wizardPanel;
	WizardController wizardController;
	
    /**
     * A step that matches none of the three values changes neither the label nor the view.
     * Example: moving from firstStep sets previousStep, so the button reads PREVIOUS and the
     * second step shows.
     */
    private void goToStep(int aStep)
    {	
		if(aStep == firstStep)
    	{
            jOKButton.setButtonText(UiRes.INSTANCE.getMessage("NEXT")); 
    		wizardController.showFirstStep();
    	}
    	else if(aStep == previousStep)
    	{
            jOKButton.setButtonText(UiRes.INSTANCE.getMessage("PREVIOUS")); 
			wizardController.showSecondStep();
    	}
    	else if(aStep == skipStep)
    	{
            jOKButton.setButtonText(UiRes.INSTANCE.getMessage("SKIP")); 
			wizardController.showSkipStep();
    	}
    }
    
    @Override
    public void setSectionColor(Color sectionColor)
    {
    	// A null colour is ignored, so neither the wizard panel nor the controller is recoloured.
    	if(sectionColor == null)
    	{
    		return;
    	}
    	
    	super.setSectionColor(sectionColor);
    	wizardPanel.applySectionColor(sectionColor);
    	wizardController.applySectionColor(sectionColor);
    }
    
	@Override
	protected void onOkClicked()
	{
		new Thread()
		{
			public void run()
			{
				busyIndicator.start(UiRes.INSTANCE.getMessage("PLEASE_WAIT_MSG")); 			
				try
				{
					if(currentStep == firstStep)
					{
						// The destination is validated only when a type other than NONE_TYPE is
						// selected. If validation throws, currentStep is not advanced and goToStep
						// is not reached, so the view stays where it is.
						String typeName = wizardController.destinationPanel.getSelectedDestinationType().getTypeName();
						
						if(!DestinationTypeItem.NONE_TYPE.equals(typeName))
						{
							wizardController.destinationPanel.validateDestination();
						}

						currentStep = previousStep;
					}
					else if(currentStep == previousStep)
					{
						currentStep = firstStep;
					}
					else if(currentStep == skipStep)
					{
						// currentStep is reset before the selection is applied. If applying it
						// throws, goToStep is skipped and the view is not refreshed.
						currentStep = firstStep;
						wizardController.selectionHandler.apply(wizardController.restoreSession.getBackupSetId());
					}
		
					goToStep(currentStep);
				}
				catch(Throwable t)
				{
				}
				finally
				{
					busyIndicator.stop(); 
				}
			}
		}.start();
	}
	
	@Override
	protected void onCancelClicked()
	{
        // The wizard is closed only when the main controller is a MainFrameController; otherwise
        // cancel does nothing.
        if (mainController instanceof MainFrameController)
        {
            ((MainFrameController) mainController).closeWizard();
        }
	}
	
	@Override
	protected synchronized void setContentPanel(JPanel mainPanel)
	{
		super.setContentPanel(mainPanel);
	}
	
	@Override
	public void setButtonsEnabled(boolean enabled)
	{
		super.setButtonsEnabled(enabled);
		wizardPanel.setEnabled(enabled);
	}
}
