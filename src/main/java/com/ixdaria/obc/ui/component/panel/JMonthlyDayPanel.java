/*
 * Lets the user give a monthly day either as a numbered day of the month or as a week-of-month
 * plus day-of-week pair, chosen with two grouped radio buttons. Day of month 0 stands for the
 * week-based choice in `getDayOfMonth` and `setDayOfMonth`. Combo selections are exchanged as
 * `BackupSetComboItem` keys, and unknown keys fall back to the first option. Whether a control is
 * enabled depends on three things: the panel's own enabled state, which radio button is selected,
 * and the `controlsEnabled` flag. Both `setEnabled` and the radio listener recompute this.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JDayOfMonthComboBox;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * This is a UI panel for monthly day selection
 */
public class JMonthlyDayPanel extends JPanel
{
	public JMonthlyDayPanel()
	{
		init();
	}
	
	/**
	 * The field initializers have already built the default arrays; these replace them before
	 * `init`, so the models and the later `indexOf` lookups use the supplied options.
	 */
	public JMonthlyDayPanel(BackupSetComboItem[] weekOfMonthOptions, BackupSetComboItem[] dayOfWeekOptions)
	{
		this.weekOfMonthOptions = weekOfMonthOptions;
		this.dayOfWeekOptions = dayOfWeekOptions;
		init();
	}
	
	private void init()
	{
		try
		{
			initLayout();
			initModels();
			initListeners();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void initLayout()
	{
		this.setLayout(thisGridLayout);
		jDOMPanel.setLayout(jDOMPanelFlowLayout);
		jDOWPanel.setLayout(jDOWPanelFlowLayout);
		
		// The negative left and right insets offset the 4-pixel horizontal gap that `FlowLayout`
		// adds at the row edges.
		jDOMPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jDOMPanel.setOpaque(false);
		jDOWPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jDOWPanel.setOpaque(false);
		
		// The initial state is day-of-month mode, so both week-based combos start disabled.
		jDOMRadioButton.setSelected(true);
		jWeekOfMonthComboBox.setEnabled(false);
		jDayOfWeekComboBox.setEnabled(false);
		
		this.setOpaque(false);
		
		add(jDOMPanel);
		jDOMPanel.add(jDOMRadioButton);
		jDOMPanel.add(jDayLabel);
		jDOMPanel.add(jDayOfMonthComboBox);
		
		add(jDOWPanel);
		jDOWPanel.add(jDOWRadioButton);
		jDOWPanel.add(jWeekOfMonthComboBox);
		jDOWPanel.add(jDayOfWeekComboBox);
		
		// Grouping the inner radio buttons makes them exclusive; a deselected day-of-month button
		// therefore means the week-based button was chosen.
		dayTypeButtonGroup.add(jDOMRadioButton.getRadioButton());
		dayTypeButtonGroup.add(jDOWRadioButton.getRadioButton());
	}
	
	private void initModels()
	{
		jWeekOfMonthComboBox.setModel(new DefaultComboBoxModel(weekOfMonthOptions));
		jDayOfWeekComboBox.setModel(new DefaultComboBoxModel(dayOfWeekOptions));
	}
	
	private void initListeners()
	{
		// One listener is enough: with the button group, every switch between modes fires a select
		// or deselect on the day-of-month button.
		jDOMRadioButton.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent itemEvent)
			{
				onDayTypeChanged(itemEvent);
			}
		});
	}
	
	private void onDayTypeChanged(ItemEvent event)
	{
		if(event == null) return;
		// Selecting the day-of-month button enables its controls only while the panel itself is
		// enabled. Deselecting it hands enablement to the week controls.
		if(event.getStateChange() == ItemEvent.SELECTED)
		{
			setDayControlsEnabled(isEnabled());
			setWeekControlsEnabled(false);
		}
		else
		{
			setDayControlsEnabled(false);
			setWeekControlsEnabled(isEnabled());
		}
	}
	
	public int getDayOfMonth()
	{
		// Returns 0 to signal week-based mode; any other value is the day picked in day-of-month
		// mode.
		if(jDOWRadioButton.isSelected())
			return 0;
		return jDayOfMonthComboBox.getSelectedDay();
	}
	
	public void setDayOfMonth(int day)
	{
		// 0 switches to week-based mode; any other value, e.g. 15, selects day-of-month mode with
		// day 15.
		if(day == 0)
			jDOWRadioButton.setSelected(true);
		else
		{
			jDOMRadioButton.setSelected(true);
			jDayOfMonthComboBox.setSelectedDay(day);
		}
	}
	
	public String getDayOfWeek()
	{
		Object item = jDayOfWeekComboBox.getSelectedItem();
		// Returns an empty string when nothing, or a non-item, is selected.
		if((item == null) || !(item instanceof BackupSetComboItem)) return "";
		return ((BackupSetComboItem)item).getKey();
	}
	
	public void setDayOfWeek(String source)
	{
		// A null or unknown key selects index 0, e.g. a key not in `dayOfWeekOptions` selects
		// `Sunday`.
		int index = 0;
		if(source != null)
		{
			index = BackupSetComboItem.indexOf(dayOfWeekOptions, source);
			if(index == -1) index = 0;
		}
		jDayOfWeekComboBox.setSelectedIndex(index);
	}
	
	public String getWeekOfMonth()
	{
		Object item = jWeekOfMonthComboBox.getSelectedItem();
		if((item == null) || !(item instanceof BackupSetComboItem)) return "";
		return ((BackupSetComboItem)item).getKey();
	}
	
	public void setWeekOfMonth(String source)
	{
		// As with the day of week, a null or unknown key selects the first option, `First` by
		// default.
		int index = 0;
		if(source != null)
		{
			index = BackupSetComboItem.indexOf(weekOfMonthOptions, source);
			if(index == -1) index = 0;
		}
		jWeekOfMonthComboBox.setSelectedIndex(index);
	}
	
	public void setEnabled(boolean enabled)
	{
        super.setEnabled(enabled);
		// When enabled, both radio panels are enabled, but their buttons stay clickable only if
		// `controlsEnabled` is set. Each combo group follows its own radio. When disabled,
		// everything is turned off regardless of selection.
		if(enabled)
        {
    		jDOMRadioButton.setEnabled(true);
            jDOMRadioButton.setButtonEnabled(controlsEnabled);
            setDayControlsEnabled(jDOMRadioButton.isSelected());
    
    		jDOWRadioButton.setEnabled(true);
            jDOWRadioButton.setButtonEnabled(controlsEnabled);
            setWeekControlsEnabled(jDOWRadioButton.isSelected());
        }
        else
        {
            jDOMRadioButton.setEnabled(false);
            setDayControlsEnabled(false);
    
            jDOWRadioButton.setEnabled(false);
            setWeekControlsEnabled(false);
        }
	}
    
    /**
     * Sets whether the day and week selection controls may be enabled.
     * 
     * @param controlsEnabled true if the selection controls may be enabled.
     */
    public void setControlsEnabled(boolean controlsEnabled)
    {
        this.controlsEnabled = controlsEnabled;
        // Reapplies the current enabled state so that the new flag reaches every control straight
        // away.
        setEnabled(isEnabled());
    }
	
	private void setDayControlsEnabled(boolean enabled)
	{
		jDayLabel.setEnabled(enabled);
		// The label follows `enabled` alone, while the combo box also needs `controlsEnabled`; `&`
		// on two booleans yields true only when both are true.
		jDayOfMonthComboBox.setEnabled(enabled & controlsEnabled);
	}
	
	private void setWeekControlsEnabled(boolean enabled)
	{
		jWeekOfMonthComboBox.setEnabled(enabled & controlsEnabled);
		jDayOfWeekComboBox.setEnabled(enabled & controlsEnabled);
	}
	
	// options for week of month combo box
	protected BackupSetComboItem[] weekOfMonthOptions = new BackupSetComboItem[]
	{
		new BackupSetComboItem("First", Messages.messages.getMessage("FIRST")),
		new BackupSetComboItem("Second", Messages.messages.getMessage("SECOND2")),
		new BackupSetComboItem("Third", Messages.messages.getMessage("THIRD")),
		new BackupSetComboItem("Fourth", Messages.messages.getMessage("FOURTH")),
		new BackupSetComboItem("Last", Messages.messages.getMessage("LAST"))};
	// options for day of week items
	protected BackupSetComboItem[] dayOfWeekOptions = new BackupSetComboItem[]
	{
		new BackupSetComboItem("Sunday", Messages.messages.getMessage("SUNDAY")),
		new BackupSetComboItem("Monday", Messages.messages.getMessage("MONDAY")),
		new BackupSetComboItem("Tuesday", Messages.messages.getMessage("TUESDAY")),
		new BackupSetComboItem("Wednesday", Messages.messages.getMessage("WEDNESDAY")),
		new BackupSetComboItem("Thursday", Messages.messages.getMessage("THURSDAY")),
		new BackupSetComboItem("Friday", Messages.messages.getMessage("FRIDAY")),
		new BackupSetComboItem("Saturday", Messages.messages.getMessage("SATURDAY")),
		new BackupSetComboItem("Weekday", Messages.messages.getMessage("WEEKDAY")),
		new BackupSetComboItem("Weekend", Messages.messages.getMessage("WEEKEND"))};
        
    // component states
    protected boolean defaultEnabled = true;
    /**
     * Acts as the extra gate on the combo boxes and radio buttons; it is read by `setEnabled` and
     * both control helpers.
     */
    protected boolean controlsEnabled = true;
	
	/**
	 * One column with any number of rows and a 2-pixel vertical gap stacks the two mode rows.
	 */
	GridLayout thisGridLayout = new GridLayout(0, 1, 0, 2);
	ButtonGroup dayTypeButtonGroup = new ButtonGroup();
	
	protected JPanel jDOMPanel = new JPanel();
	FlowLayout jDOMPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaRadioButtonPanel jDOMRadioButton = new JIxdariaRadioButtonPanel();
	JIxdariaLabel jDayLabel = new JIxdariaLabel(Messages.messages.getMessage("MONTHLY_DAY") + " :");
	JDayOfMonthComboBox jDayOfMonthComboBox = new JDayOfMonthComboBox();
	
	JPanel jDOWPanel = new JPanel();
	FlowLayout jDOWPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	protected JIxdariaRadioButtonPanel jDOWRadioButton = new JIxdariaRadioButtonPanel();
	JIxdariaComboBox jWeekOfMonthComboBox = new JIxdariaComboBox();
	JIxdariaComboBox jDayOfWeekComboBox = new JIxdariaComboBox();
}
