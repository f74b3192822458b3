/*
 * Builds the backup-options step, which shows the chosen backup set, a backup-type panel, a
 * destination check list and a data-migration check box inside a scrolling area. setBackupSet
 * fills everything in from a BackupSet, and getters such as getBackupType, getDeltaType and
 * getSelectedDestinations read the user's choices back. The destination rows share one listener
 * that re-runs updateItemEnabled, which keeps at least one destination ticked. A viewport listener
 * pads the backup-set header by the width of the vertical scroll bar.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JBackupOptionPanel extends JPanel implements RestorePanel
{
    /**
     * Starts expanded, and the toggle link is hidden in configureComponents, so the advanced
     * section stays shown unless that link is made visible.
     */
    private boolean advancedExpanded = true;
    private MainController mainController;
    private BackupSet backupSet;

    /**
     * Holds the rows in the order they were added to jDestListPanel; populateDestinations rebuilds
     * it.
     */
    private ArrayList<JBackupOptionDestListItem> destListItems = new ArrayList();

    /**
     * A single instance is registered on every destination row, so any user tick or untick
     * re-checks which rows may be changed.
     */
    private DestSelectionListener destChangeListener = new DestSelectionListener() // DestSelectionAdapter = DestSelectionListener (one method)
    {
        @Override
        public void selectionChanged()
        {
            updateItemEnabled();
        }
    };

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:variables
    private ButtonGroup deltaTypeButtonGroup;
    private JPanel jAdvanceOptionPanel;
    private JIxdariaTextLink advancedToggleLink;
    private JIconTwoRowTextItem backupSetItem;
    private JFixedWidthPanel backupSetContainer;
    JPanel jBSetPanel;
    private JPanel jBackupOptionPanel;
    private JSectionTitleLabel titleLabel;
    private JBackupTypePanel backupTypePanel;
    private JIxdariaScrollablePanel scrollContent;
    JIxdariaScrollPane scrollPane;
    private JFixedWidthPanel contentWrapper;
    private JPanel jDestListPanel;
    private JIxdariaTextLabel destinationsLabel;
    private JPanel jDestinationPanel;
    private JIxdariaCheckBox migrateCheckBox;
    private JIxdariaTextLabel migrateLabel;
    private JPanel jMigrateDataPanel;
    private JPanel jNContentPanel;
    //</editor-fold>//GEN-END:variables

    public JBackupOptionPanel(MainController mainController)
    {
        this.mainController = mainController;
        initialize();
    }

    private void initialize()
    {
        // The order matters: configureComponents, updateTexts and addScrollListener all
        // dereference fields that createComponents assigns. Any exception is printed and
        // swallowed, which can leave the panel only partly built.
        try
        {
            // Generated code
            this.createComponents();

            // Config
            this.configureComponents();

            // Text
            this.updateTexts();

            this.addScrollListener();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the hard-coded English texts set in createComponents with bundle messages. The link
     * text follows advancedExpanded, the same way onAdvancedToggle sets it.
     */
    public void updateTexts()
    {
        this.titleLabel.setText(Messages.BUNDLE.getMessage("CHOOSE_YOUR_BACKUP_OPTIONS"));

        this.migrateLabel.setText(CoreMessages.Messages.getMessage("MIGRATE_DATA"));

        this.migrateCheckBox.setText(CoreMessages.Messages.getMessage("MIGRATE_DATA_TO_NEW_VERSION"));

        this.destinationsLabel.setText(Messages.BUNDLE.getMessage("DESTINATIONS"));

        String linkText = (advancedExpanded ? Messages.BUNDLE.getMessage("HIDE_ADVANCED_OPTION") : Messages.BUNDLE.getMessage("SHOW_ADVANCED_OPTION"));
        this.advancedToggleLink.setText2(linkText);
    }

    private void configureComponents()
    {
        this.scrollPane.getViewport().setBackground(Color.WHITE);

        this.jAdvanceOptionPanel.setVisible(advancedExpanded);

        this.advancedToggleLink.setVisible(false);

        // The box is ticked by default until a backup set is applied through updateMigrateOption.
        this.migrateCheckBox.setSelected(true);

        this.backupTypePanel.setSectionColor(BACKUP_SECTION_COLOR);
    }

    private void addScrollListener()
    {
        this.scrollPane.getViewport().addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent ce)
            {
                // Pads the right of the backup-set header by the scroll bar's width, so the header
                // stays centred over the content beside the bar. For example, a 15-pixel bar gives
                // a 15-pixel right border, and the border goes back to 0 when the bar is hidden.
                if (scrollPane.getVerticalScrollBar().isVisible())
                {
                    // Scroll bar is visible
                    int w = scrollPane.getVerticalScrollBar().getWidth();
                    jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, w));
                }
                else
                {
                    // Scroll bar not visible
                    jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                }
                updateUI();
            }
        });
    }

    public void setBackupSet(BackupSet newBackupSet)
    {
        // A null set is ignored. A set equal to the current one is also skipped, so calling this
        // again keeps the user's destination and migrate choices.
        if (newBackupSet == null)
        {
            return;
        }

        if (this.backupSet == null || (!this.backupSet.equals(newBackupSet)))
        {
            this.backupSet = newBackupSet;


            // Icon variant 1 of the backup set's type is shown at the 48-pixel size set in
            // createComponents.
            this.backupSetItem.setIcon(BackupSetIcons.getIcon(this.backupSet.getType(), 1));

            // Name
            String name = this.backupSet.getName();
            this.backupSetItem.setName(name);

            this.updateForBackupSet(newBackupSet);
        }
    }

    private void updateForBackupSet(BackupSet newBackupSet)
    {
        // Backup Panel
        this.backupTypePanel.setBackupSet(newBackupSet);

        // Data Migration
        this.updateMigrateOption(newBackupSet);

        // Destinations
        this.updateDestinations(newBackupSet);

	    // This must follow updateMigrateOption, because updateMigrateOption sets the check box's
	    // enabled state and this call then narrows it by policy and lock. Running them the other
	    // way round would undo the policy restriction.
	    if(AppContext.getInstance().isOBC())
		    updateMigrateCheckBox(newBackupSet);
    }

    private void updateMigrateOption(BackupSet newBackupSet)
    {
        // The migrate section appears only for sets that have deduplication enabled. It is ticked
        // only when the set's delta type is "F"; otherwise it is hidden, disabled and unticked.
        boolean isVisible = (newBackupSet != null) && (newBackupSet.getDeduplicationSettings().isEnabled());
        this.migrateCheckBox.setEnabled(isVisible);
        this.migrateCheckBox.setSelected((isVisible) && ("F".equals(newBackupSet.getDeltaType())));

        this.jMigrateDataPanel.setVisible(isVisible);
    }

    private void updateDestinations(BackupSet newBackupSet)
    {
        ArrayList<DestinationType> destinations = BSetHandler.wrapDestinations(newBackupSet);
        this.populateDestinations(destinations);
    }

    private void populateDestinations(ArrayList<DestinationType> destinations)
    {
        // Clears both the panel and the list first, so rows from a previous backup set never
        // remain.
        this.jDestListPanel.removeAll();
        destListItems.clear();

        if (destinations != null)
        {
            for (int i = 0; i < destinations.size(); i++)
            {
                JBackupOptionDestListItem item = new JBackupOptionDestListItem(destinations.get(i));
                item.addSelectionListener(destChangeListener);

                if (i != 0)
                {
                    // Every row after the first gets a 5-pixel gap above it.
                    item.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
                }

                // setSelected does not notify listeners, so the rows start ticked without calling
                // updateItemEnabled once per row; it is called once after the loop instead.
                item.setSelected(true);

                this.jDestListPanel.add(item);

                destListItems.add(item);
            }

            // With a single destination, its row is disabled at once and can't be unticked. With
            // three, all stay enabled until the user unticks two of them, which disables the last
            // one. A null list leaves the destination panel empty and skips this step and the
            // scroll reset.
            updateItemEnabled();
            scrollPane.scrollToTop();
        }
    }

    public String getBackupType()
    {
        // Returns "" only if backupTypePanel was never created, as when createComponents failed.
        if (this.backupTypePanel != null)
        {
            return this.backupTypePanel.getSelectedType() /* getBackupType = 007 getSelectedType */;
        }
        return "";
    }

    public String getDeltaType()
    {
        // Returns "F" when the check box itself is hidden or is ticked, and "I" otherwise. Only
        // its own visibility flag is checked here, since updateMigrateOption hides the surrounding
        // jMigrateDataPanel.
        return (!this.migrateCheckBox.isVisible() || this.migrateCheckBox.isSelected()) ? "F" : "I";
    }

    public ArrayList<JBackupOptionDestListItem> getSelectedItems()
    {
        // Builds a new list on each call, keeping the order of destListItems.
        ArrayList<JBackupOptionDestListItem> arr = new ArrayList<JBackupOptionDestListItem>();

        for (JBackupOptionDestListItem item : destListItems)
        {
            if (item.isSelected())
            {
                arr.add(item);
            }
        }

        return arr;
    }

    public ArrayList<DestinationType> getSelectedDestinations()
    {
        ArrayList<DestinationType> arr = new ArrayList<DestinationType>();
        ArrayList<JBackupOptionDestListItem> selectedItems = getSelectedItems();

        for (JBackupOptionDestListItem item : selectedItems)
        {
            arr.add(item.getDestination());
        }

        return arr;
    }

    // The last selected destination cannot be deselected
    final void updateItemEnabled()
    {
        // Rows that are not ticked are never touched here; only ticked rows are disabled or
        // enabled again.
        ArrayList<JBackupOptionDestListItem> selectedItems = this.getSelectedItems();
        // Exactly one ticked row is disabled, so the last destination can't be unticked. When a
        // second row is ticked, the count becomes 2 and the next branch re-enables the row that
        // was disabled. When no rows are ticked, neither branch runs.
        if (selectedItems.size() == 1)
        {
            JBackupOptionDestListItem lastItem = selectedItems.get(0);
            lastItem.setEnabled(false);
        }
        else if (selectedItems.size() >= 1)
        {
            for (JBackupOptionDestListItem item : selectedItems)
            {
                if ((!item.isEnabled()))
                {
                    item.setEnabled(true);
                }
            }
        }
    }

    private void onAdvancedToggle(java.awt.event.MouseEvent evt)
    {
        // Flips the flag, sets the link text to the action the next click will perform, and then
        // shows or hides the advanced section to match.
        if (advancedExpanded)
        {
            // Toggle state
            advancedExpanded = false;
            // Set text
            this.advancedToggleLink.setText2(Messages.BUNDLE.getMessage("SHOW_ADVANCED_OPTION"));
        }
        else
        {
            // Toggle state
            advancedExpanded = true;
            // Set text
            this.advancedToggleLink.setText2(Messages.BUNDLE.getMessage("HIDE_ADVANCED_OPTION"));
        }

        this.jAdvanceOptionPanel.setVisible(advancedExpanded);
    }

    protected void updateMigrateCheckBox(BackupSet bset)
	{
		AbstractValueSettings.ValueMode mode = getValueMode(bset);
		// The box is enabled unless the policy mode is OVERRIDE. A null mode counts as not
		// overridden, and a locked backup set disables it as well.
		boolean enabled = !(mode != null && mode == AbstractValueSettings.ValueMode.OVERRIDE);
		PrivilegeChecker.setComponentEnabled(this.migrateCheckBox, !PrivilegeChecker.isLocked(bset) && enabled);
	}

	protected AbstractValueSettings.ValueMode getValueMode(BackupSet bset)
	{
		if (bset == null)
			return null;

		// Looks up the deduplication policy by class name for this set's type and application
		// version.
		IKey fncPrivDS = PrivilegeChecker.getPolicySettings("com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList",
				bset.getType(), bset.getApplicationVersion());

		// instanceof is also false for null, so a missing policy gives a null mode as well.
		if (!(fncPrivDS instanceof DeduplicationSettings))
			return null;

		return AbstractValueSettings.ValueMode.getValueMode(((DeduplicationSettings) fncPrivDS).getAppliedValueSettings().getMode());
	}

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void createComponents()
    {
        deltaTypeButtonGroup = new ButtonGroup();
        titleLabel = new JSectionTitleLabel();
        jBackupOptionPanel = new JPanel();
        jBSetPanel = new JPanel();
        backupSetContainer = new JFixedWidthPanel();
        backupSetItem = new JIconTwoRowTextItem();
        scrollPane = new JIxdariaScrollPane();
        scrollContent = new JIxdariaScrollablePanel();
        contentWrapper = new JFixedWidthPanel();
        jNContentPanel = new JPanel();
        backupTypePanel = new JBackupTypePanel(mainController);
        jAdvanceOptionPanel = new JPanel();
        jDestinationPanel = new JPanel();
        destinationsLabel = new JIxdariaTextLabel();
        jDestListPanel = new JPanel();
        jMigrateDataPanel = new JPanel();
        migrateLabel = new JIxdariaTextLabel();
        migrateCheckBox = new JIxdariaCheckBox();
        advancedToggleLink = new JIxdariaTextLink()
        {
            @Override
            protected void onLinkClicked(java.awt.event.MouseEvent evt)
            {
                onAdvancedToggle(evt);
            }
        };

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(BACKUP_SECTION_COLOR);
        titleLabel.setHorizontalAlignment(0);
        titleLabel.setText("Choose Your Backup Options");
        add(titleLabel, BorderLayout.NORTH);

        jBackupOptionPanel.setOpaque(false);
        jBackupOptionPanel.setLayout(new BorderLayout());

        jBSetPanel.setOpaque(false);
        jBSetPanel.setLayout(new GridBagLayout());

        backupSetContainer.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        backupSetContainer.setLayout(new BorderLayout());

        backupSetItem.setTextFont(bSetListItemTitleFont);
        backupSetItem.setIconSize(48);
        backupSetContainer.add(backupSetItem, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jBSetPanel.add(backupSetContainer, gridBagConstraints);

        jBackupOptionPanel.add(jBSetPanel, BorderLayout.NORTH);

        scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
        // 31 is the Swing value for never showing a horizontal scroll bar, so content can only
        // scroll vertically.
        scrollPane.setHorizontalScrollBarPolicy(31);

        scrollContent.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        scrollContent.setLayout(new GridBagLayout());

        contentWrapper.setLayout(new BorderLayout());

        jNContentPanel.setOpaque(false);
        jNContentPanel.setLayout(new BorderLayout());

        backupTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, -1, 0));
        jNContentPanel.add(backupTypePanel, BorderLayout.NORTH);

        jAdvanceOptionPanel.setOpaque(false);
        jAdvanceOptionPanel.setLayout(new BorderLayout());

        jDestinationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jDestinationPanel.setOpaque(false);
        jDestinationPanel.setLayout(new BorderLayout());

        destinationsLabel.setText("Destinations");
        jDestinationPanel.add(destinationsLabel, BorderLayout.NORTH);

        jDestListPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jDestListPanel.setOpaque(false);
        // Axis 1 stacks the destination rows vertically.
        jDestListPanel.setLayout(new BoxLayout(jDestListPanel, 1));
        jDestinationPanel.add(jDestListPanel, BorderLayout.CENTER);

        jAdvanceOptionPanel.add(jDestinationPanel, BorderLayout.NORTH);

        jMigrateDataPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, -1, 0));
        jMigrateDataPanel.setOpaque(false);
        jMigrateDataPanel.setLayout(new BorderLayout(0, 3));

        migrateLabel.setText("Migrate Data");
        jMigrateDataPanel.add(migrateLabel, BorderLayout.NORTH);

        migrateCheckBox.setText("Migrate existing data to latest version");
        jMigrateDataPanel.add(migrateCheckBox, BorderLayout.CENTER);

        jAdvanceOptionPanel.add(jMigrateDataPanel, BorderLayout.CENTER);

        jNContentPanel.add(jAdvanceOptionPanel, BorderLayout.CENTER);

        advancedToggleLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        advancedToggleLink.setText2("Show advanced option");
        advancedToggleLink.setTextColor(BACKUP_SECTION_COLOR);
        jNContentPanel.add(advancedToggleLink, BorderLayout.SOUTH);

        contentWrapper.add(jNContentPanel, BorderLayout.NORTH);

        gridBagConstraints = new GridBagConstraints();
        // fill 3 stretches contentWrapper vertically only, so the fixed-width content stays
        // centred horizontally in the scroll area.
        gridBagConstraints.fill = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollContent.add(contentWrapper, gridBagConstraints);

        scrollPane.setViewportView(scrollContent);

        jBackupOptionPanel.add(scrollPane, BorderLayout.CENTER);

        add(jBackupOptionPanel, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

}
