/*
 * Shows a VMware storage tree inside a scrollable wizard section and writes the chosen storage
 * into a caller-supplied SourceExplorer. The constructor rejects a null VmInfo or SourceExplorer,
 * builds the layout, sets the title, then places a JVMwareTreeAlternateExplorer.Storage in the
 * content panel, seeded with the location's current selection. showPopup wraps this panel's
 * scrollable content in an inner popup whose confirm step saves the explorer's selection back into
 * the location and closes the popup. If a running panel is set, it does this on a new thread
 * behind a wait mask.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.vmware.VmInfo;
import com.ixdaria.afc.vmware.VmLocationItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.SourceExplorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JRunDirectVMwareVMMigrateLocationSourcePanel
    extends JPanel
    implements RestorePanel {
    private MessageDialog wizardPanel;

    JRunningPanel runningPanel;

    /**
     * Checked for null in the constructor and passed unchanged to the storage explorer.
     */
    private VmInfo restoreTargetUtil = null;

    /**
     * Both the source of the explorer's initial selection and the target that commit writes the
     * confirmed selection into.
     */
    SourceExplorer selectedLocation = null;

    /**
     * Set by createExplorer; the popup's confirm and commit read it, so the popup depends on the
     * constructor having finished.
     */
    JVMwareTreeAlternateExplorer explorer = null;

    /**
     * Unlike the other constructor arguments, this one is not checked for null before it reaches
     * the explorer.
     */
    private VmLocationItem vmwareConnection = null;

    /**
     * The popup reads this in setupControls when it is built, so a colour change only affects
     * popups opened afterwards.
     */
    Color sectionColor = RESTORE_SECTION_COLOR;

    /**
     * Constructor with given properties
     *
     * @param pnl              the wizard container
     * @param runningPanel     the panel for running process
     * @param restoreTargetUtil utilities for restore utils
     * @param selectedLocation the selected location that receives the chosen storage
     * @param vmwareConnection the VMware connection
     * @throws Exception if the restore target utility or the selected location is undefined,
     *                   or the explorer cannot be created
     */
    public JRunDirectVMwareVMMigrateLocationSourcePanel(MessageDialog pnl,
                                                        JRunningPanel runningPanel,
                                                        VmInfo restoreTargetUtil,
                                                        SourceExplorer selectedLocation,
                                                        VmLocationItem vmwareConnection)
        throws
        Exception {
        super();
        if (restoreTargetUtil == null) {
            throw new Exception("Undefined VmRestoreTargetUtil");
        }

        if (selectedLocation == null) {
            throw new Exception("Undefined VSphereSelectedLocation");
        }
        this.selectedLocation = selectedLocation;
        wizardPanel = pnl;
        this.runningPanel = runningPanel;
        this.restoreTargetUtil = restoreTargetUtil;
        this.vmwareConnection = vmwareConnection;
        // This must run before createExplorer, because buildLayout creates the jContentPanel that
        // the explorer is added to.
        initComponents();
        createExplorer();
    }

    /**
     * Method to initialize components and refresh title.
     */
    private void initComponents() {
        try {
            buildLayout();
            // This replaces the placeholder "Inventory" text that buildLayout puts on the title.
            refreshTitle(); // populate UI controls with text
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the title text.
     */
    public void refreshTitle() {
        titleLabel.setText(Messages.bundle.getMessage("STORAGE"));
    }

    private void createExplorer()
        throws
        Exception {
        // Clearing first means the content panel only ever holds one explorer.
        jContentPanel.removeAll();
        explorer = new JVMwareTreeAlternateExplorer.Storage(wizardPanel.getMainFrame(), restoreTargetUtil,
            this.vmwareConnection,
            selectedLocation.getSelection());
        jContentPanel.add(explorer, BorderLayout.CENTER);
    }

    public void showPopup() {
        // The popup takes scrollablePanel as its content, so the layout built here is what the
        // user sees inside the popup.
        new JRestoreVMwareMigrateSourcePopupPanel(wizardPanel, this.scrollablePanel).open();
    }

    /**
     * Method to set section color of this panel
     *
     * @param newColor Color
     */
    public void setSectionColor(Color newColor) {
        // A null colour is ignored, so both the stored colour and the title keep their previous
        // value.
        if (newColor == null) {
            return;
        }

        sectionColor = newColor;
        titleLabel.setForeground(newColor);
    }

    private JIxdariaScrollPane scrollPane;

    private JIxdariaScrollablePanel scrollablePanel;

    private JPanel jContentPanel;

    private JFixedWidthPanel fixedWidthPanel;

    private JSubTitleLabel titleLabel;

    final void buildLayout() {
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        titleLabel = new JSubTitleLabel();
        jContentPanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollablePanel.setLayout(new GridBagLayout());

        // A 32-pixel top margin and a 20-pixel vertical gap separate the title from the explorer.
        fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        fixedWidthPanel.setLayout(new BorderLayout(0, 20));

        titleLabel.setForeground(RESTORE_SECTION_COLOR);
        titleLabel.setText("Inventory");
        fixedWidthPanel.add(titleLabel, BorderLayout.NORTH);

        jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
        jContentPanel.setOpaque(false);
        jContentPanel.setLayout(new BorderLayout());
        fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // With vertical fill and full horizontal weight, the fixed-width panel keeps its preferred
        // width and is centred in any extra width. It stretches to the full height, and the
        // horizontal scrollbar stays off.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);
        add(scrollPane, BorderLayout.CENTER);
    }

    public class JRestoreVMwareMigrateSourcePopupPanel
        extends JWizardPopupBasePanel {
        protected MessageDialog wizard;

        public JRestoreVMwareMigrateSourcePopupPanel(MessageDialog wizard,
                                                     JPanel contentPanel) {
            super(wizard.getMainFrame());
            this.wizard = wizard;
            initialize();
            setContentPanel(contentPanel);
        }

        private void initialize() {
            try {
                buildLayout();
                setupControls();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Method to perform control initialization at ONE PLACE
         */
        private void setupControls() {
            // Gives the popup header the colour of the owning panel's section.
            setHeaderColor(sectionColor);

            // Back and next are hidden, so confirming is the only way forward from this popup.
            backButton.setVisible(false);
            nextButton.setVisible(false);
        }

        /**
         * The selection is saved into the shared location before the base confirm, so the location
         * already holds the new storage when the popup completes.
         */
        final void commit() {
            explorer.saveSelection(selectedLocation);
            super.confirm();
        }

        /**
         * Confirmation action
         */
        @Override
        protected void confirm() {
            // A confirm with no chosen storage shows a message and leaves the popup open, without
            // saving anything.
            if (explorer.hasSelection()) {
                if (runningPanel != null) {
                    // With a running panel, commit runs on a new thread while the wait mask is
                    // shown. Without one, it runs directly on the calling thread.
                    new Thread() {
                        @Override
                        public void run() {
                            runningPanel.showDefaultWaitMask();
                            try {
                                commit();
                            }
                            finally {
                                runningPanel.hideWaitMask();
                            }
                        }
                    }.start();
                }
                else {
                    commit();
                }
            }
            else {
                wizard.showMessage(0, Messages.bundle.getMessage("NO_DESTINATION_SELECTED_MSG"));
            }
        }
    }
}
