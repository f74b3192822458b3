/*
 * Edits the retention policy of the current backup set in one of two modes chosen by a pair of
 * radio buttons: a simple period plus unit held by JBSetRetentionPolicyPeriodPanel, or a list of
 * advanced policies. The constructor builds the component tree in jbInit and then, in loc,
 * replaces texts with bundle messages and wires the list controller and listener, which need the
 * components jbInit created. loadSettings copies the backup set's RetentionPolicySettings into the
 * controls, and validateSettings writes the simple fields back. Advanced policies are changed in
 * place, with each add or remove updating the on-screen list and the settings object together.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.AdvancedPolicyItem;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lombok.SneakyThrows;

public class JBSetRetentionPolicyPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Shared between this panel and every item popup opened from onAdd or onEdit; the handler
	 * registered in loc turns each AdvancedRetentionPolicy result into a new list entry and a new
	 * settings entry.
	 */
	private BandwidthListener bandwidthListener = new BandwidthListener();
	
	private UiContext uiContext;
	
    public JBSetRetentionPolicyPanel(UiContext uiContext)
    {
    	this.uiContext = uiContext;
        // If jbInit throws, loc is skipped and the exception is only printed, leaving the panel
        // with partly built, unlabelled controls and no list controller.
        try {
            jbInit();
            loc();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String getHelpFile()
    {
    	return "BS_RetentionPolicy.html";
    }
      
    protected final RetentionPolicySettings getRetentionPolicySettings()
    {
		// Null when no backup set is loaded; getKey passes that null on unchanged, while the other
		// callers check for it.
		if (currentBackupSet != null)
		{
			return currentBackupSet.getRetentionPolicySettings();
		}
		else
		{
			return null;
		}
    }

    private void updateTypePanels()
    {
        // The ButtonGroup keeps the radios exclusive, so after this runs exactly one of the two
        // subpanels is visible.
        boolean isSimpleType = simpleRadio.isSelected();
        jSimpleRetentionPanel.setVisible(isSimpleType);
        jAdvRetentionPanel.setVisible(!isSimpleType);
    }

    
    @SneakyThrows
    public final boolean validateSettings()
    {
    	// Returns false without touching anything when there is no backup set or settings;
    	// otherwise it either returns true or throws. @SneakyThrows lets the checked exceptions
    	// here and from getPeriod escape without a throws clause, so callers see a failure as an
    	// exception, not as false.
    	boolean isValid = false;
    	
    	RetentionPolicySettings settings = getRetentionPolicySettings();
    	if (currentBackupSet != null && settings != null)
    	{
    		if (simpleRadio.isSelected())
    		{
    			// Type and period are written before the unit is checked, so an empty unit still
    			// leaves SIMPLE and the new period in the settings when the exception is thrown; a
    			// non-numeric period throws from getPeriod after the type is already set.
    			settings.setType("SIMPLE");
    			settings.setPeriod(periodPanel.getPeriod());
    			String unit = periodPanel.getUnit();
    			// getUnit gives an empty string when no unit item is selected.
    			if ("".equals(unit))
    			{
                	throw new Exception(Messages.bundle.getMessage("INVALID_RETENTION_POLICY_UNIT"));
    			}
    			settings.setUnit(unit);
    		}
    		else
    		{
    			// Nothing else is written in advanced mode because addAdvancedPolicy and
    			// removeAdvancedPolicy already edited the list in place; only non-emptiness is
    			// checked here. Simple mode likewise leaves the advanced list as it is.
    			settings.setType("ADVANCED");
    			ArrayList<AdvancedRetentionPolicy> list = settings.getAdvancedRetentionPolicyList();
    			if (list == null || list.size() <= 0)
    			{
                	throw new Exception(Messages.bundle.getMessage("NO_ADVANCED_RETENTION_POLICY_MSG"));
    			}
    		}
    		isValid = true;
    	}
    	return isValid;
    }
    
    protected final void loadSettings()
    {
    	if (currentBackupSet == null)
    	{
    		return;
    	}
    	
    	RetentionPolicySettings settings = getRetentionPolicySettings();
    	if (settings == null)
    	{
    		return;
    	}
    	// Any type other than SIMPLE, including null, selects advanced mode, and then the period
    	// controls keep whatever values they held before.
    	if ("SIMPLE".equals(settings.getType()))
    	{
    		int period = settings.getPeriod();
    		String unit = settings.getUnit();
    		simpleRadio.setSelected(true);
    		periodPanel.setPeriod(period);
    		periodPanel.setUnit(unit);
    	}
    	else
    	{
    		advancedRadio.setSelected(true);
    	}
    	// Clear advanced retention policy list
    	policyList.clear();
    	// Load advanced retention policy list
    	ArrayList<AdvancedRetentionPolicy> list = settings.getAdvancedRetentionPolicyList();
    	// The list is rebuilt in both modes, so policies stored while SIMPLE is chosen show up
    	// when the user switches to Advanced; the clear above stops entries from a previously
    	// loaded backup set from piling up.
    	if (list != null && !list.isEmpty())
    	{
    		for (Iterator<AdvancedRetentionPolicy> it = list.iterator(); it.hasNext(); )
    		{
    			AdvancedRetentionPolicy servicePolicy = it.next();
    			policyList.addItem(new AdvancedPolicyItem(servicePolicy));
    		}
    	}
    	// Brings subpanel visibility in line with the radio just selected; jbInit never calls
    	// this, so both subpanels are shown until the first load or radio click.
    	updateTypePanels();
    }
    

	protected final String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.RetentionPolicySettings.getID();
	}
	
	protected final void setControlsEnabled(boolean isEnabled)
	{
		// Only the interactive controls are toggled; the labels and description keep their state.
		simpleRadio.setEnabled(isEnabled);
		advancedRadio.setEnabled(isEnabled);
		policyList.setEnabled(isEnabled);
		periodPanel.setEnabled(isEnabled);
	}

    protected final Key getKey()
    {
    	// Null when no backup set is loaded.
    	return getRetentionPolicySettings(); 
    }
    
    //
    // The following functions are to handle advanced retention policy list
    // 
    protected final void removeAdvancedPolicy(RetentionPolicySettings settings, AdvancedPolicyItem policyItem)
    {
    	// Removes the item from the visible list and its wrapped policy from the settings, keeping
    	// the two in step; a null settings or item makes the call a no-op.
    	if (settings == null || policyItem == null)
    	{
    		return;
    	}
    	policyList.removeItem(policyItem);
    	settings.removeAdvancedRetentionPolicy(policyItem.getPolicy());
    }

    private void addAdvancedPolicy(RetentionPolicySettings settings, AdvancedRetentionPolicy policy)
    {
    	// Counterpart of removeAdvancedPolicy: wraps the policy in a new AdvancedPolicyItem for
    	// the list and appends the same object to the settings. It is reached only from the
    	// bandwidthListener result handler set up in loc.
    	if (settings == null || policy == null)
    	{
    		return;
    	}
    	policyList.addItem(new AdvancedPolicyItem(policy));
    	settings.addAdvancedRetentionPolicy(policy);
    }
    
    //
    // GUI components and resources binding
    //
    private ButtonGroup buttonGroup1;

    private JPanel jRetentionPanel;
    private JPanel jRetentionTypePanel;
    private JIxdariaTextParagraph descriptionParagraph;
    private JIxdariaRadioButton simpleRadio;
    private JIxdariaRadioButton advancedRadio;
    private JPanel jRetentionContentPanel;
    private JPanel jSimpleRetentionPanel;
    private JIxdariaTextLabel keepDeletedLabel;
    /**
     * Holds the simple-mode period and unit in its own combos between loadSettings and
     * validateSettings.
     */
    private JBSetRetentionPolicyPeriodPanel periodPanel;
    private JPanel jAdvRetentionPanel;

    private JIxdariaTextLabel existingPoliciesLabel;
    /**
     * Mirrors settings.getAdvancedRetentionPolicyList(), with each entry an AdvancedPolicyItem
     * wrapping one policy.
     */
    private JAddNewList policyList;

    private void jbInit()
        throws Exception {
        // Builds the nesting: a title above the scrollable content, then the type chooser, then a
        // content panel holding the simple subpanel in CENTER and the advanced subpanel in SOUTH.
        // The English texts set here are replaced by bundle messages in loc.
        this.buttonGroup1 = new ButtonGroup();
        this.scrollPane = new JIxdariaScrollPane();
        this.scrollablePanel = new JIxdariaScrollablePanel();
        this.titleLabel = new JSubTitleLabel();
        this.jRetentionPanel = new JPanel();
        this.jRetentionTypePanel = new JPanel();
        this.descriptionParagraph = new JIxdariaTextParagraph();
        this.simpleRadio = new JIxdariaRadioButton();
        this.advancedRadio = new JIxdariaRadioButton();
        this.jRetentionContentPanel = new JPanel();
        this.jSimpleRetentionPanel = new JPanel();
        this.keepDeletedLabel = new JIxdariaTextLabel();
        this.periodPanel = new JBSetRetentionPolicyPeriodPanel();
        this.jAdvRetentionPanel = new JPanel();
        this.existingPoliciesLabel = new JIxdariaTextLabel();
        this.policyList = new JAddNewList();
        this.setOpaque(false);
        this.setLayout(new BorderLayout());
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
        scrollablePanel.setLayout(new BorderLayout());
        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        titleLabel.setText("Retention Policy");
        scrollablePanel.add(titleLabel, java.awt.BorderLayout.NORTH);
        jRetentionPanel.setOpaque(false);
        jRetentionPanel.setLayout(new BorderLayout());
        jRetentionTypePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jRetentionTypePanel.setOpaque(false);
        GridBagLayout gridBagLayout5 = new GridBagLayout();
        // Columns 1 and 3 are 5px gaps and rows 1 and 3 are 4px gaps, so the description and the
        // Simple and Advanced radios sit at gridy 0, 2 and 4 with 4px between them.
        gridBagLayout5.columnWidths = new int[]{0,5, 0, 5, 0};
        gridBagLayout5.rowHeights = new int[] {0,4, 0, 4, 0};
        jRetentionTypePanel.setLayout(gridBagLayout5);
        descriptionParagraph.setText("How to retain the files in the backup set, which have been deleted in the backup source");
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 0; 
        gridBagConstraints0.fill = GridBagConstraints.BOTH;
        gridBagConstraints0.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints0.weightx = 1;
        jRetentionTypePanel.add(descriptionParagraph, gridBagConstraints0);
        buttonGroup1.add(simpleRadio);
        // Simple is the default until loadSettings chooses a mode.
        simpleRadio.setSelected(true);
        simpleRadio.setText("Simple");
        // Both radios call updateTypePanels, which reads the current selection rather than which
        // radio fired.
        simpleRadio.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent e)
                {
                    updateTypePanels();
                }
            });
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        jRetentionTypePanel.add(simpleRadio, gridBagConstraints1);
        buttonGroup1.add(advancedRadio);
        advancedRadio.setText("Advanced");
        advancedRadio.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent e)
                {
                    updateTypePanels();
                }
            });
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
        jRetentionTypePanel.add(advancedRadio, gridBagConstraints2);
        jRetentionPanel.add(jRetentionTypePanel, java.awt.BorderLayout.NORTH);
        jRetentionContentPanel.setOpaque(false);
        jRetentionContentPanel.setLayout(new BorderLayout());
        jSimpleRetentionPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        jSimpleRetentionPanel.setOpaque(false);
        jSimpleRetentionPanel.setLayout(new BorderLayout());
        keepDeletedLabel.setText("Keep the deleted files for");
        jSimpleRetentionPanel.add(keepDeletedLabel, java.awt.BorderLayout.NORTH);
        periodPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jSimpleRetentionPanel.add(periodPanel, java.awt.BorderLayout.CENTER);
        jRetentionContentPanel.add(jSimpleRetentionPanel, java.awt.BorderLayout.CENTER);
        jAdvRetentionPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        jAdvRetentionPanel.setOpaque(false);
        jAdvRetentionPanel.setLayout(new BorderLayout());
        existingPoliciesLabel.setText("Existing advanced retention policies");
        jAdvRetentionPanel.add(existingPoliciesLabel, java.awt.BorderLayout.NORTH);
        policyList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        policyList.setTitle("Add new advanced retention policy");
        jAdvRetentionPanel.add(policyList, java.awt.BorderLayout.CENTER);
        jRetentionContentPanel.add(jAdvRetentionPanel, java.awt.BorderLayout.SOUTH);
        jRetentionPanel.add(jRetentionContentPanel, java.awt.BorderLayout.CENTER);
        scrollablePanel.add(jRetentionPanel, java.awt.BorderLayout.CENTER);
        scrollPane.setViewportView(scrollablePanel);
        this.add(scrollPane, java.awt.BorderLayout.CENTER);
    }

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JSubTitleLabel titleLabel;

    /**
     * Must run after jbInit, since it relabels and wires the components created there.
     */
    private void loc()
    {
        titleLabel.setText(Messages.bundle.getMessage("RETENTION_POLICY"));
        descriptionParagraph.setText(Messages.bundle.getMessage("HOW_TO_RETAIN_FILES_IN_BACKUP_SET"));
        simpleRadio.setText(Messages.bundle.getMessage("SIMPLE"));
        advancedRadio.setText(Messages.bundle.getMessage("ADVANCED"));
        keepDeletedLabel.setText(Messages.bundle.getMessage("KEEP_THE_DELETED_FILES_FOR"));
        existingPoliciesLabel.setText(Messages.bundle.getMessage("EXISTING_ADVANCED_RETENTION_POLICIES"));
        policyList.setTitle(Messages.bundle.getMessage("ADD_NEW_ADVANCED_RETENTION_POLICY"));
        policyList.updateAddButtonText();
        // Relabels the unit options in the period panel from the same bundle.
        periodPanel.updateLabels();

        // onAdd and onEdit only open an item popup and never add to the list or settings directly;
        // additions come back through bandwidthListener.
        policyList.setController(new ActionAdapter()
        {
            public final void onAdd()
            {
            	RetentionPolicySettings settings = getRetentionPolicySettings();
            	if (settings == null)
            	{
            		return;
            	}
            	// The popup receives the current advanced list and the backup set ID along with
            	// the shared listener.
            	JBSetRetentionPolicyItemPanel itemPanel = new JBSetRetentionPolicyItemPanel(
   				uiContext,
   				bandwidthListener, settings.getAdvancedRetentionPolicyList(), currentBackupSet.getID());
                itemPanel.refreshPopupPanel();
            }

            public final void onEdit()
            {
            	final RetentionPolicySettings settings = getRetentionPolicySettings();
            	if (settings == null)
            	{
            		return;
            	}
            	ListItem item = policyList.getSelectedItem();
            	// A null selection or a non-policy item fails the instanceof test, so no popup
            	// opens.
            	if (!(item instanceof AdvancedPolicyItem))
            	{
            		return;
            	}
            	final AdvancedPolicyItem policyItem = (AdvancedPolicyItem)item;
            	JBSetRetentionPolicyItemPanel itemPanel = new JBSetRetentionPolicyItemPanel(
   				uiContext,
   				bandwidthListener, settings.getAdvancedRetentionPolicyList(), currentBackupSet.getID(), policyItem.getPolicy())
            	{
            		// When the popup reports a selection change, the policy being edited is
            		// removed from the list and from the settings captured when onEdit ran; any
            		// AdvancedRetentionPolicy the popup then sends through bandwidthListener is
            		// added as a new entry, so an edit ends up as a remove plus an add.
            		public final void onSelectionChanged()
            		{
            			removeAdvancedPolicy(settings, policyItem);
            		}
            	};
                itemPanel.refreshPopupPanel();
            }
        });
        bandwidthListener.reset();
        bandwidthListener.addListener(new AbstractEventListener()
        {
            public final void onResult(ActionEventArgs e)
            {
            	// Only AdvancedRetentionPolicy payloads are used. Settings are looked up again at
            	// call time, so a result goes to whatever backup set is current then and is
            	// dropped when there is none.
            	Object data = e.getData();
            	if (data instanceof AdvancedRetentionPolicy)
            	{
            		addAdvancedPolicy(getRetentionPolicySettings(), (AdvancedRetentionPolicy)data);
            	}
            }
            
            public final void onClear()
            {
            	// A cleared popup only clears the list selection.
            	policyList.clearSelection();
            }
        });
    }
}
