/*
 * Abstract base for wizard steps. It relabels the OK button as Next, puts a Previous button first
 * in the navigation row and adds Help when JavaFX is supported. Pressing Enter runs the subclass's
 * doWork, and any failure is shown as a message rather than propagated.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;

public abstract class JWizardBasePanel extends JBasicBasePanel {
	protected JIxdariaBorderButton previousButton;
	protected JIxdariaBorderButton helpButton;
  
	public JWizardBasePanel(UiContext uiContext) {
		super(uiContext);
		try {
			previousButton = new JWizardBasePanelPreviousButton(this);
			helpButton = new JWizardBasePanelHelpButton(this);
			
			previousButton.setButtonText(Messages.bundle.getMessage("PREVIOUS"));
            // Index 0 places Previous before the buttons the base panel already added.
            jNavigationButtonPanel.add(previousButton, 0);
			jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
			if (ProjectInfo.isJavaFXSupported()) {
                helpButton.setButtonText(Messages.bundle.getMessage("HELP"));
                jNavigationButtonPanel.add(helpButton);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void refreshNextButton() {
		jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
	}
	
	protected void onPrevious() {
	}

	protected abstract void doWork() throws Exception;
	
	protected void onHelp() {	
	}

	/**
	 * Catches Throwable, so even errors from doWork end up in the message area; the text may be
	 * null if the throwable carries none.
	 */
	public final void doEnter() {
		try {
			doWork();
		} catch (Throwable t) {
			showMessage(0, t.getMessage());
		}
	}

	public void cancel() {
		if (mainController == null) {
			return;	
		}
		mainController.onWizardCancelled(this);
	}

	// The cancel button reads "Close" or "Cancel" depending on the command it was given
	protected final void setCancelButtonCommand(String s) {
		jCancelButton.setCommand(s);
		jCancelButton.setButtonText("Close".equals(jCancelButton.getCommand()) ? Messages.bundle.getMessage("CLOSE") : Messages.bundle.getMessage("CANCEL"));
	}	

	public final void setSectionColor(Color c) {
		if (c==null) {	
			return;	
		}
		super.setSectionColor(c);
		previousButton.setColor(c);
		helpButton.setColor(c);
	}

	public void setVisible(boolean isVisible) {
		// Button states are reset each time visibility changes, including the help button when it
		// was never added.
		previousButton.resetState();
		helpButton.resetState();
		super.setVisible(isVisible);
	}
}
