/*
 * A base panel for picking a restore path. The constructor builds a titled, bordered content area,
 * asks the subclass for a tree chooser suited to the restore set, gives the chooser the set and
 * the starting path, and places it in the content area. openPopup shows this panel inside a wizard
 * popup and blocks until the popup closes. Afterwards, getPopupOption tells whether the user
 * submitted and getChooserResult gives the chosen path.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet; // the restore set JRestorePathItem/JRestoreSearchChooserPanel pass and JTreeChooser.setRestoreSet takes
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestoreTreeChooser;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class JRestoreChooserPanel extends JPanel implements RestorePanel
{
    protected MainController mainController;

    /**
     * Package-private so the inner popup can reuse it as its section colour.
     */
    Color sectionColor;

    protected CloudRestoreSet restoreSet;

    private JFileRestoreTreeChooser treeChooser;

    private JRestoreChooserPopupPanel popupPanel;

    private JFixedWidthPanel wrapperPanel;
    private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel titleLabel;
    private javax.swing.JPanel jContentPanel;

    public JRestoreChooserPanel(MainController mainController, Color sectionColor, CloudRestoreSet restoreSet, String title, String path)
    {
        this.mainController = mainController;
        this.sectionColor = sectionColor;

        this.restoreSet = restoreSet;

        // Checked before any component is built, because setupChooser reads the set's type,
        // version and backup set.
        if (restoreSet == null)
            throw new RuntimeException("[JRestoreChooserPanel] Restore set cannot be null.");

        // Order matters: initComponents creates the title label and the content panel that
        // setupChooser fills in.
        initialize();

        setupChooser(title, path);
    }

    private void initialize()
    {

        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupChooser(String title, String path)
    {
        setTitle(title);
        // createChooser runs during construction, before any subclass constructor assigns its own
        // fields. The mail mode is null when the set has no backup set.
        treeChooser = createChooser(restoreSet.getBackupSetType(), restoreSet.getApplicationVersion(), restoreSet.getBackupSet() != null ? restoreSet.getBackupSet().getExchangeServerMailMode() : null); // type as the 006 twin (getBackupSetType), version = the source application version, mail mode from the backup set
        treeChooser.setRestoreSet(restoreSet);
        treeChooser.selectPath(path);

        jContentPanel.add(treeChooser, BorderLayout.CENTER);
    }

    protected abstract JFileRestoreTreeChooser createChooser(String rsType, String rsVersion, String exchangeServerMailMode);

    private void setTitle(String title)
    {
        titleLabel.setText(title);
    }

    /**
     * Null until a popup exists. After that, it is the path saved by the last successful submit,
     * or null if no submit has succeeded yet.
     */
    public com.ixdaria.afc.BackupSetTypeOption getChooserResult()
    {
        return popupPanel != null ? popupPanel.chooserResult : null;
    }

    /**
     * The popup is built once and reused, with this panel as its content. open does not return
     * until the popup closes.
     */
    public void openPopup()
    {
        if (popupPanel == null)
            popupPanel = new JRestoreChooserPopupPanel(mainController, treeChooser, this);
        popupPanel.open();
    }

    /**
     * Null before the first openPopup, UNKNOWN while the popup is open, YES after a submit and NO
     * after a cancel.
     */
    public BasicConfirmController.OPTION getPopupOption()
    {
        return popupPanel != null ? popupPanel.option : null;
    }

    private void initComponents()
    {
        wrapperPanel = new JFixedWidthPanel();
        titleLabel = new JSubTitleLabel();
        jContentPanel = new JPanel();
        setOpaque(false);
        setLayout(new java.awt.GridBagLayout());
        wrapperPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 50, 0));
        wrapperPanel.setLayout(new java.awt.BorderLayout(0, 20));
        titleLabel.setForeground(sectionColor);
        titleLabel.setText("Change Path");
        wrapperPanel.add(titleLabel, java.awt.BorderLayout.NORTH);
        jContentPanel.setBorder(BorderFactory.createLineBorder(borderColor));
        jContentPanel.setOpaque(false);
        jContentPanel.setLayout(new java.awt.BorderLayout());
        wrapperPanel.add(jContentPanel, java.awt.BorderLayout.CENTER);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The wrapper fills the height but keeps its own width, centred horizontally.
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(wrapperPanel, gridBagConstraints);
    }

    /**
     * A popup whose open blocks the caller on the popup's own monitor until closePanel sets closed
     * and notifies.
     */
    public class JRestoreChooserPopupPanel extends JWizardPopupBasePanel
    {
        protected com.ixdaria.obx.ui.BasicConfirmController.OPTION option = com.ixdaria.obx.ui.BasicConfirmController.OPTION.UNKNOWN;

        private JFileRestoreTreeChooser treeChooser;

        BackupSetTypeOption chooserResult;

        private boolean closed;

        public JRestoreChooserPopupPanel(MainController parent, JFileRestoreTreeChooser treeChooser, JPanel contentPanel)
        {
            super(parent);

            this.treeChooser = treeChooser;

            initialize();

            setContentPanel(contentPanel);
        }

        private void initialize()
        {
            try
            {
                initComponents();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        private void initComponents()
        {
            setSectionColor(JRestoreChooserPanel.this.sectionColor);
            jHelpButton.setVisible(false);
            jDeleteItemTextLink.setVisible(false);
        }

        @Override
        public void cancel() // public in JBasicBasePanel
        {
            option = com.ixdaria.obx.ui.BasicConfirmController.OPTION.NO;
            super.cancel();
        }

        @Override
        public void submit() // public in JBasicBasePanel
        {
            try
            {
                // Read first: if getSelectedPath throws, option is not set to YES, the popup stays
                // open and the error appears in a coloured message.
                chooserResult = treeChooser.getSelectedPath();
                option = com.ixdaria.obx.ui.BasicConfirmController.OPTION.YES;
                super.submit();
            }
            catch (Throwable t)
            {
                JMainPanel.showColoredMessage(mainController, JRestoreChooserPanel.this.sectionColor, 0, t.getMessage());
            }
        }

        /**
         * The finally marks the popup closed and wakes open even when closePopup throws, so open
         * does not keep waiting on a closed popup. notify needs the lock that this synchronized
         * method holds.
         */
        @Override
        protected synchronized void closePanel()
        {
            try
            {
                if (mainController != null)
                {
                    mainController.closePopup(this);
                }
            }
            finally
            {
                closed = true;
                super.notify();
            }
        }

        @Override
        public void open()
        {
            // Reset before showing, so a reused popup does not report the previous outcome.
            option = com.ixdaria.obx.ui.BasicConfirmController.OPTION.UNKNOWN;
            synchronized (this)
            {
                closed = false;
            }

            super.open();

            // An interrupt ends the wait, and open returns with option as it stands, possibly
            // still UNKNOWN.
            try
            {
                synchronized (this)
                {
                    // The loop re-checks closed, so a wakeup that does not come from closePanel
                    // keeps waiting.
                    while (!closed)
                    {
                        super.wait();
                    }
                }
            }
            catch (InterruptedException e)
            {}
        }
    }
}
