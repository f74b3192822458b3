/*
 * Shows one VMware inventory explorer in a scrollable, fixed-width layout under a subtitle. A
 * location type string (INVENTORY_LOCATION, HOST_CLUSTER, RESOURCE_POOL or STORAGE) picks both the
 * explorer and the subtitle. The constructor checks its inputs, builds the layout, sets the title
 * and then places the explorer in the content panel. openPopup wraps the scrollable panel in the
 * inner popup class. On OK, the popup checks explorer.hasTarget() and writes the explorer's choice
 * into the shared SelectionHandler, on a new thread when a running panel exists.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.vmware.VmInventoryItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.SelectionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JRestoreVMwareAlternateLocationSourcePanel extends JPanel implements RestorePanel {

    private MessageDisplay basePanel;

    private JRunningPanel runningPanel;

    private String locationType;

    private VmInventoryItem restoreTargetUtil = null;

    /**
     * Shared with the caller: it seeds each explorer with earlier choices and receives the
     * explorer's selection on OK.
     */
    private SelectionHandler selectedLocation = null;

    private JVMwareTreeAlternateExplorer explorer = null;

    private JIxdariaScrollPane scrollPane;

    private JIxdariaScrollablePanel scrollablePanel;

    private JPanel jContentPanel;

    private JFixedWidthPanel fixedWidthPanel;

    private JSubTitleLabel subTitleLabel;

    /**
     * Kept so the popup can reapply the last color passed to setSectionColor.
     */
    private Color sectionColor = RESTORE_SECTION_COLOR;

    /**
     * A null restoreTargetUtil or selectedLocation throws before any field is set; locationType is
     * not checked until the explorer is chosen.
     */
    public JRestoreVMwareAlternateLocationSourcePanel(MessageDisplay basePanel, JRunningPanel runningPanel, String locationType, VmInventoryItem restoreTargetUtil, SelectionHandler selectedLocation) throws Exception {
        if(restoreTargetUtil == null)
        {
            throw new Exception("Undefined VmRestoreTargetUtil");
        }

        if(selectedLocation == null)
        {
            throw new Exception("Undefined VSphereSelectedLocation");
        }

        this.basePanel = basePanel;
        this.runningPanel = runningPanel;
        this.locationType = locationType;
        this.restoreTargetUtil = restoreTargetUtil;
        this.selectedLocation = selectedLocation;

        // Layout and title errors are only printed, so construction still goes on to the explorer
        // step.
        try
        {
            initLayout();

            // The raw type string is the fallback title, but an unrecognised type still ends in
            // the exception below.
            String title = locationType;

            if("INVENTORY_LOCATION".equals(locationType))
            {
                title = JRestoreVMwareAlternateLocationPanel.getInventoryLocationTitle();
            }
            else if("HOST_CLUSTER".equals(locationType))
            {
                title = JRestoreVMwareAlternateLocationPanel.getHostClusterTitle();
            }
            else if("RESOURCE_POOL".equals(locationType))
            {
                title = JRestoreVMwareAlternateLocationPanel.getResourcePoolTitle();
            }
            else if("STORAGE".equals(locationType))
            {
                title = JRestoreVMwareAlternateLocationPanel.getStorageTitle();
            }
            subTitleLabel.setText(title);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        jContentPanel.removeAll();
        if("INVENTORY_LOCATION".equals(locationType))
        {
            // The inventory explorer gets null as its scope argument. Each later explorer is
            // scoped by an earlier choice: host/cluster by the inventory location, and resource
            // pool and storage by the host/cluster.
            explorer = new JVMwareTreeAlternateExplorer.InventoryLocation(this.basePanel.getUiContext(), restoreTargetUtil, null, selectedLocation.getInventoryLocation());
        }
        else if("HOST_CLUSTER".equals(locationType))
        {
            explorer = new JVMwareTreeAlternateExplorer.HostCluster(this.basePanel.getUiContext(), restoreTargetUtil, selectedLocation.getInventoryLocation(), selectedLocation.getHostCluster());
        }
        else if("RESOURCE_POOL".equals(locationType))
        {
            explorer = new JVMwareTreeAlternateExplorer.ResourcePool(this.basePanel.getUiContext(), restoreTargetUtil, selectedLocation.getHostCluster(), selectedLocation.getResourcePool());
        }
        else if("STORAGE".equals(locationType))
        {
            explorer = new JVMwareTreeAlternateExplorer.Storage(this.basePanel.getUiContext(), restoreTargetUtil, selectedLocation.getHostCluster(), selectedLocation.getStorage());
        }
        else
        {
            explorer = null;
        }


        // Reached only for a type that matches none of the four strings, null included.
        if(explorer == null){
            throw new Exception("Fail to create explorer");
        }

        jContentPanel.add(explorer, BorderLayout.CENTER);
    }

    /**
     * The scrollable panel holding the explorer is read as an argument before the popup
     * constructor runs initLayout again, which replaces this panel's layout fields with new
     * components.
     */
    public final void openPopup() {
        new JRestoreVMwareAlternateLocationSourcePopupPanel(this.basePanel, scrollablePanel).showPopup();
    }

    public final void setSectionColor(Color color)
    {
        // A null color leaves the current color unchanged.
        if (color == null) return;

        sectionColor = color;
        subTitleLabel.setForeground(sectionColor);
    }

    /**
     * Builds new components on every call and adds a new scroll pane to this panel.
     */
    private void initLayout() {
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        subTitleLabel = new JSubTitleLabel();
        jContentPanel = new JPanel();

        this.setOpaque(false);
        this.setLayout(new BorderLayout());

        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        // The 20-pixel vertical gap separates the subtitle from the explorer content.
        fixedWidthPanel.setLayout(new BorderLayout(0, 20));

        subTitleLabel.setForeground(RESTORE_SECTION_COLOR);
        // Placeholder text; the constructor replaces it with the title for the type.
        subTitleLabel.setText("Inventory");
        fixedWidthPanel.add(subTitleLabel, BorderLayout.NORTH);

        jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
        jContentPanel.setOpaque(false);
        jContentPanel.setLayout(new BorderLayout());
        fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

        // With fill VERTICAL and both weights at 1, the fixed-width panel stretches to the full
        // height but keeps its own width, centred by the default anchor.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Inner class, so OK handling can reach the outer explorer, selectedLocation and runningPanel.
     */
    public class JRestoreVMwareAlternateLocationSourcePopupPanel extends JWizardPopupBasePanel
    {
        private MessageDisplay wizardContext;

        public JRestoreVMwareAlternateLocationSourcePopupPanel(MessageDisplay wizardContext, JPanel contentPanel)
        {
            super(wizardContext.getUiContext());

            this.wizardContext = wizardContext;

            try
            {
                JRestoreVMwareAlternateLocationSourcePanel.this.initLayout();
                setSectionColor(JRestoreVMwareAlternateLocationSourcePanel.this.sectionColor);
                // Hide unsed buttons
                this.helpButton.setVisible(false);
                this.deleteLink.setVisible(false);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }

            // Set after the try block, so the content is installed even when the layout step
            // throws.
            setContentPanel(contentPanel);
        }

        /**
         * Writes the explorer's choice into the shared handler before the base OK handling runs.
         */
        private void finishSelection()
        {
            explorer.applySelection(selectedLocation);
            super.onOk();
        }

        @Override
        protected final void onOk()
        {
            // Without a target, an error is shown and super.onOk is never reached.
            if(explorer.hasTarget())
            {
                if(runningPanel != null){
                    // With a running panel, the selection runs on a new thread under a wait mask,
                    // and finally removes the mask even when applySelection throws.
                    Thread locationSelectionThread = new Thread(){
                        public void run(){
                            runningPanel.showWaitMessage();
                            try
                            {
                                finishSelection();
                            }
                            finally
                            {
                                runningPanel.removeMask();
                            }
                        }
                    };
                    locationSelectionThread.start();
                }
                else
                {
                    // Without a running panel, the selection is applied on the calling thread with
                    // no mask.
                    finishSelection();
                }
            }
            else
            {
                wizardContext.showMessage(JOptionPane.ERROR_MESSAGE, Messages.resources.getMessage("NO_DESTINATION_SELECTED_MSG"));
            }

        }
    }
}
