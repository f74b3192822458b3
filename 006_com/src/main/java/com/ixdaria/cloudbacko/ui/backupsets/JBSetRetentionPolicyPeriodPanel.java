/*
 * Lets the user choose a retention period and a unit, days or jobs, through two combo boxes side
 * by side. The period box is editable and preset with common values, so other non-negative
 * integers can be typed; the unit box offers two fixed options. The setters map a stored value
 * onto a preset when one matches, and the getters turn the current state back into an int and a
 * unit code.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetRetentionPolicyPeriodPanel extends JPanel
{
	/**
	 * DAYS must stay first and JOBS second, since updateLabels relabels by position.
	 */
	private ComboItem[] unitOptions = 
	{
		new ComboItem("DAYS", "Day(s)"),
		new ComboItem("JOBS", "Job(s)")
	};
    private IntOption[] periodOptions = 
    {
		new IntOption(1),
		new IntOption(2),
		new IntOption(3),
		new IntOption(4),
		new IntOption(5),
		new IntOption(6),
		new IntOption(7),
		new IntOption(8),
		new IntOption(9),
		new IntOption(10),
		new IntOption(14),
		new IntOption(21),
		new IntOption(28),
		new IntOption(100),
		new IntOption(365)    	
    };

    public JBSetRetentionPolicyPeriodPanel()
    {
        // Catches Throwable, so a failure is only printed and leaves whatever was built; setModel
        // needs the combos that jbInit creates.
        try {
            jbInit();

            // The models hold these same option objects, so updateLabels can relabel them in
            // place.
            unitCombo.setModel(new DefaultComboBoxModel(unitOptions));
            periodCombo.setModel(new DefaultComboBoxModel(periodOptions));
            updateLabels();
        }
        catch(Throwable ex) {
            ex.printStackTrace();
        }
    }
    
    public final void updateLabels()
    {
    	if (unitOptions == null || unitOptions.length < 2)
    	{
    		return;
    	}
    	unitOptions[0].setLabel(Messages.bundle.getMessage("RETENTION_DAY_S"));
    	unitOptions[1].setLabel(Messages.bundle.getMessage("RETENTION_JOB_S"));
    }
    
    public final int getPeriod()
    	throws Exception
    {
		// Reads the editor so typed text counts as well as a chosen preset, which is still an
		// IntOption and returns its value directly.
		Object selected = periodCombo.getEditor().getItem();
		if (selected instanceof IntOption)
		{
			return ((IntOption)selected).getValue();
		}
		else
		{
			// Typed text is trimmed and parsed: " 30 " gives 30 and 0 is accepted, while "-5" or
			// "abc" throw with the text quoted in the message.
			String numStr = selected.toString().trim();
			int value = 0;
			try
			{
				value = Integer.parseInt(numStr);
			}
			catch(Exception e)
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_NUMBER") + " - \"" + numStr + "\"");
			}

			if(value < 0)
				throw new Exception(Messages.bundle.getMessage("INVALID_NUMBER") + " - \"" + numStr + "\"");			

			return value;
		}
    }
    
    public final String getUnit()
    {
    	// Stays empty when nothing is selected, which validateSettings rejects.
    	String unit = "";
		Object selected = unitCombo.getSelectedItem();
		if (selected instanceof ComboItem)
		{
			unit = ((ComboItem)selected).getValue();
		}
		return unit;
    }
    
    public final void setPeriod(int period)
    {
    	// A preset value selects its entry, so 14 picks index 10; any other value, such as 30, is
    	// placed in the box as the text "30", which getPeriod later parses.
    	int index = IntOption.indexOf(periodOptions, period);
    	if (index == -1)
    	{
    		periodCombo.setSelectedItem(Integer.toString(period));
    	}
    	else
    	{
    		periodCombo.setSelectedIndex(index);
    	}

    }
    
    public final void setUnit(String value)
    {
    	// An unknown unit code leaves the current selection unchanged.
    	int index = ComboItem.indexOfValue(unitOptions, value);
    	if (index != -1)
    	{
    		unitCombo.setSelectedIndex(index);
    	}
    }
    
    public void setEnabled(boolean isEnabled)
    {
    	super.setEnabled(isEnabled);
    	periodCombo.setEnabled(isEnabled);
    	unitCombo.setEnabled(isEnabled);
    }
    
    private JIxdariaComboBox periodCombo;
    private JIxdariaComboBox unitCombo;

    private void jbInit()
        throws Exception
    {
        periodCombo = new JIxdariaComboBox();
        unitCombo = new JIxdariaComboBox();
        this.setOpaque(false);
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        // Column 1 is a 5px gap between the boxes; weightx gives the unit box's cell all spare
        // width, so both boxes stay at the left.
        gridBagLayout1.columnWidths = new int[]{0, 5, 0};
        gridBagLayout1.rowHeights = new int[] {0};
        this.setLayout(gridBagLayout1);
        periodCombo.setEditable(true);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        this.add(periodCombo, gridBagConstraints1);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints2.weightx = 1;
        this.add(unitCombo, gridBagConstraints2);
    }    
}
