package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;

import java.io.File;

import javax.swing.JPanel;

/**
 * UI Panel that allows the user to view MS365 preview items.
 */
public class JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel extends JWizardPopupBasePanel {

    private JRunningPanel runningPanel;

    final JRestoreOffice365EmailPreviewPanel parentPanel;

    /**
     * Constructor of JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel.
     * @param parent {@link JRestoreOffice365EmailPreviewPanel}
     * @param mainController {@link MainController}
     * @param contentPanel An instance of {@link JPanel}.
     */
    public JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel(JRestoreOffice365EmailPreviewPanel parent, MainController mainController, final JPanel contentPanel) {
        super(mainController);
        parentPanel = parent;
        this.buildUi();
        // The content panel is set after buildUi, so setupControls runs before any content is
        // attached.
        setContentPanel(contentPanel);
    }

    /**
     * Method used to build UI.
     */
    private void buildUi() {
        try {
            setupControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Setup all UI controls.
     */
    private void setupControls() {
        // parentPanel must already be assigned here, which is why the constructor sets it before
        // calling buildUi.
        setSectionColor(parentPanel.sectionColor);
        jHelpButton.setVisible(true);
        jOKButton.setButtonText(CoreMessages.bundle.getMessage("MS365_QUICK_DOWNLOAD"));
        jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
        jDeleteItemTextLink.setVisible(false);
        runningPanel = new JRunningPanel(mainController);
    }
    
    /**
     * Enable/Disable UI control depending on the given value.
     * @param enabled boolean value indicating if UI controls should be enabled/disabled.
     */
    protected void setControlsEnabled(boolean enabled) {
        jOKButton.setEnabled(enabled);
        jCancelButton.setEnabled(enabled);
        jHelpButton.setEnabled(enabled);
    }

    @Override
    protected void submit() {
        // The download runs on a plain background thread, so the Swing controls touched here are
        // changed off the event dispatch thread.
        new Thread() {
            @Override
            public void run() {
                //Get selected node info
                int selectedNodeIndex = parentPanel.jTree.getSelectRowIndex();
                WDRestoreDBTree RestoreDBTree = (WDRestoreDBTree)parentPanel.jTree.getV2UIModel();
                AbstractFileSystemNode selectedNode = (AbstractFileSystemNode)RestoreDBTree.getNode(selectedNodeIndex);
                String selectedNodePath = RestoreDBTree.getPath(selectedNode);
                // Controls are disabled only after the node lookup, so a failure in the lookup
                // leaves them enabled; the finally block re-enables them on every path once the
                // try is entered.
                setControlsEnabled(false);
                
                //Quick download logic
                Office365ExchangeOnlineV2RestoreItemRetriever retriever = null;
                // The zip is written under a relative ./tmp folder, so its location depends on the
                // process working directory; mkdir creates only the last level and its result is
                // not checked.
                File tmpDir = new File("./tmp");
                if (!tmpDir.exists()) {
                    tmpDir.mkdir();
                }
                // The name joins the backup set name with the current time in milliseconds, so two
                // downloads of the same set get different files unless started in the same
                // millisecond.
                File zipFile = new File("./tmp/" + BackupSetContext.getCurrentBackupSet().getBName() + "-" + System.currentTimeMillis() + ".zip");
                try {
                    //create zip stream
                    JOutputStream zipOut = new JOutputStream(zipFile, new ZipStreamProvider());
                    retriever = new Office365ExchangeOnlineV2RestoreItemRetriever(
                            parentPanel.getSelectedBackupSet(), 
                            parentPanel.getSelectBVersion().getDisplayVersion(), 
                            selectedNodePath, 
                            "downloaded from CBC GO UI for testing only, please remove this tmp folder", 
                            zipOut, 
                            null);
                    //download zip
                    int nObjCount = retriever.downloadZip();
                    // The stream is flushed and closed before the success panel is shown, so the
                    // zip on disk is complete when it is offered; on an exception the stream is
                    // not closed.
                    zipOut.flush();
                    zipOut.close();
                    
                    //Download successfully prompt
                    if (nObjCount > 0) {
                         new ZipSuccessPanel(mainController , parentPanel.jTree , zipFile , CoreMessages.bundle.getMessage("MS365_QUICK_DOWNLOAD_TO_ZIP")).setVisible(true);
                         
                    //There's no items to download
                    //QUESTION: how user knows that there's no items to download if this is called when user clicks on the email subject?
                    } else {
                        cancelPopup();
                    }
                    
                    //Provide system with a hint that it should run the garbage collection.
                    System.gc();
                    
                    //Donot leave the zip file in tmp folder forever, delete it here
                    if (zipFile.exists()) {
                        // The zip is deleted right after the success panel is opened, so that
                        // panel must be done with the file by then; on an exception the file is
                        // kept.
                        zipFile.delete();
                    }
                } catch(Exception e) {
                    //QUESTION: same as above
                    e.printStackTrace();
                    // Only on failure is the divider reset.
                    adjustablep.setContentPanelDefaultDivider();
                } finally {
                    setControlsEnabled(true);
                }
            }
        }.start();
    }

    @Override
    protected void cancel() {
        super.cancel();
    }

    @Override
    protected void init() {
        // With no controller there is no help to show, so initialisation stops quietly.
        if (mainController == null) {
            return;
        }
        
        mainController.showHelp(buildNavigationPanel(), getHexSectionColor());
    }
    
    /**
    * Returns the help page of this panel.
    */
    public String buildNavigationPanel() {
        return "Restore_Office365ExOnline.html";
    }
}
