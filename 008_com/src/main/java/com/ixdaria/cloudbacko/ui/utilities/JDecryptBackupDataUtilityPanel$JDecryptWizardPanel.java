/*
 * Drives a wizard around the decrypt utility panel. Step 1 shows the destination panel with a Next
 * button, step 2 shows the files panel with a Previous button, and in profile mode a skip step
 * shows the profile panel first. submit works on a new thread behind a wait mask and then calls
 * updateStep to swap panels and relabel the OK button. From step 1 it validates a verified
 * destination before moving to step 2, and from step 2 it goes back to step 1. Leaving the skip
 * step copies the profile temp directory into the files temp directory. The Help button opens help
 * for the current content panel, and enabling the buttons also covers it.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class JDecryptBackupDataUtilityPanel$JDecryptWizardPanel extends JBasicBasePanel {
   final JDecryptBackupDataUtilityPanel outerPanel;

   protected JIxdariaBorderButton helpButton;

   /**
    * Step codes: currentStep only ever holds one of these three values.
    */
   int firstStep = 1;
   int secondStep = 2;
   int skipStep = 99;
   JRunningPanel runningPanel;
   int currentStep = firstStep;

   public JDecryptBackupDataUtilityPanel$JDecryptWizardPanel(JDecryptBackupDataUtilityPanel panel, MainController mainController) {
      super(mainController);
      
      this.outerPanel = panel;

      this.runningPanel = new JRunningPanel(mainController);
      
      try {
         this.addListeners();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   private void addListeners() {
      // The help button must exist before setSectionColor runs, because that method colours
      // helpButton directly.
      this.helpButton = new JIxdariaBorderButton() {
         @Override
         protected void onClick(MouseEvent e) {
			 JDecryptBackupDataUtilityPanel$JDecryptWizardPanel.this.buildNavigationPanel();
         }
      };
      this.setSectionColor(UTILITIES_SECTION_COLOR);
      
      // Profile mode starts at the skip step instead of the destination step.
      if(JDecryptBackupDataUtilityPanel.profileMode) {
    	  currentStep = skipStep; 
      }
      
      updateStep(currentStep);
      
      this.jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
      // Help is added only outside OBC or when PrivilegeChecker.allowed is set, and only where
      // JavaFX is supported.
      if (!AppContext.getInstance().isOBC() || PrivilegeChecker.allowed) {
          if (ProjectInfo.isJavaFXSupported()) {
              this.helpButton.setButtonText(Messages.bundle.getMessage("HELP"));
              this.jNavigationButtonPanel.add(helpButton);
          }
      }
   }
   
   /**
    * Any other value leaves the button text and the shown panel unchanged.
    */
   private void updateStep(int curStep) {
	   if(curStep == firstStep) {
			jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
	   		outerPanel.showDestinationPanel();
	   } else if(curStep == secondStep) {
        	jOKButton.setButtonText(Messages.bundle.getMessage("PREVIOUS"));
        	outerPanel.showFilesPanel();
	   } else if(curStep == skipStep) {
		   jOKButton.setButtonText(Messages.bundle.getMessage("SKIP"));
		   outerPanel.showProfilePanel();
	   }
   }

   public void init() {
      if(this.mainController == null) {
         return;
      }

      this.mainController.showPanel(this);
   }

   @Override
   public void setSectionColor(Color color) {
      if(color == null) {
         return;
      }

      super.setSectionColor(color);
      this.helpButton.setColor(color);
      this.outerPanel.applySectionColor(color);
   }

   @Override
   protected void submit() {
	   new Thread() {
	         @Override
	         public void run() {
	        	runningPanel.showMask(Messages.bundle.getMessage("PLEASE_WAIT_MSG"));
	        	try {
		            if(currentStep == firstStep) {
		            	// Validation is skipped for the unverified type. If validateDestination
		            	// throws, the catch leaves currentStep at step 1 and updateStep is not
		            	// called.
		            	String type = outerPanel.cloudDestinationItemPanel.getStorageDestination().getType();
		            	if (!DestinationType.UNVERIFIED_TYPE.equals(type)) {
		    		  	   	outerPanel.cloudDestinationItemPanel.validateDestination();
		            	}	

		    	  	   	currentStep = secondStep;
		            } else if(currentStep == secondStep) {
		        		currentStep = firstStep;
		            } else if(currentStep == skipStep) {
		        		currentStep = firstStep;
		        		outerPanel.filesTempDirItem.setPath(outerPanel.profileTempDirItem.getPath());
		            }
		            updateStep(currentStep);
		            
	        	} catch (Throwable t) {
	        		
	        	} finally {
	        		// The mask is hidden whether the step change completed or threw.
	        		runningPanel.hideMask();
	        	}
	         }
	   }.start();
	   	  
   }

   @Override
   protected void cancel() {
      if(this.mainController instanceof JMainFrame) {
         ((JMainFrame)this.mainController).requestExit();
      }

   }

   protected void buildNavigationPanel() {
      if(this.mainController == null) {
         return;
      }
      
      JPanel panel = this.getContentPanel();
      // Help opens only when the current content panel implements HelpProvider, using its help
      // topic and the section colour in hex.
      if(!(panel instanceof HelpProvider)) {
         return;
      }

      String helpTitle = ((HelpProvider)panel).getHelpTopic();
      this.mainController.showHelp(helpTitle, this.getHexSectionColor());
   }
   
   @Override
   protected synchronized void setContentPanel(JPanel panel) {
	      super.setContentPanel(panel);
   }
   
   @Override
   public void setButtonsEnabled(boolean enabled) {
      super.setButtonsEnabled(enabled);
      this.helpButton.setEnabled(enabled);
   }
   
}
