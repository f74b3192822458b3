/*
 * Builds and drives a scrollable Swing form for editing one bandwidth-control entry of a backup
 * set: its name, an "always" or day-and-time period type, and a maximum transfer rate given as a
 * number and a unit. The constructor builds the widgets, installs the combo models and localized
 * texts, loads the given control into the widgets (or only a free default name when there is
 * none), and then applies edit privileges. save() reads the widgets back, validates the name and
 * period, writes the values into the given control or a new one, and reports it to the
 * BackupSetWrapper as added or changed. Hours are converted between 12-hour and 24-hour form
 * depending on whether the AM/PM boxes are visible. The popup panel made in initModels is shared
 * by showDialog, refreshPopup and applyPrivileges.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JHourComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMinuteSecondComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWeekComboBox;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Editor panel for a single BandwidthControl; the same instance serves both creating and editing,
 * chosen by whether a control was passed in.
 */
public class JBSetBandwidthItemPanel extends JPanel implements RestorePanel {

	/**
	 * The control being edited, or null for a new one; this choice picks the title in
	 * refreshTexts, whether save edits in place or creates, and whether notifyChanged reports
	 * anything.
	 */
	protected BandwidthControl bandwidthControl = null;

	/**
	 * All controls of the backup set, used only to check name uniqueness; may be null, in which
	 * case no name is ever reported as in use.
	 */
	protected List<BandwidthControl> bandwidthControls = null;

	/**
	 * Receives added/changed notifications from save and notifyChanged; may be null, and both
	 * methods check for that.
	 */
	private BackupSetWrapper listener;
	
	private MainController owner;
	
	/**
	 * Created in initModels with this panel passed twice; applyPrivileges, showDialog and
	 * refreshPopup all use this same instance, so it must exist before any of them run.
	 */
	private JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel popupPanel = null;

	/**
	 * Values are Calendar day constants, so setStartDay/setEndDay find an entry by the stored day
	 * number and getStartDay/getEndDay return that number unchanged; index 0 is Sunday, the
	 * fallback used when a day is not found.
	 */
	protected ComboItem[] weekDays = new ComboItem[] { 
		new ComboItem(Calendar.SUNDAY, Messages.INSTANCE.getMessage("SUNDAY")), 
		new ComboItem(Calendar.MONDAY, Messages.INSTANCE.getMessage("MONDAY")), 
		new ComboItem(Calendar.TUESDAY, Messages.INSTANCE.getMessage("TUESDAY")), 
		new ComboItem(Calendar.WEDNESDAY, Messages.INSTANCE.getMessage("WEDNESDAY")), 
		new ComboItem(Calendar.THURSDAY, Messages.INSTANCE.getMessage("THURSDAY")), 
		new ComboItem(Calendar.FRIDAY, Messages.INSTANCE.getMessage("FRIDAY")), 
		new ComboItem(Calendar.SATURDAY, Messages.INSTANCE.getMessage("SATURDAY")) 
	};
	
	/**
	 * Preset rates offered by the editable rate box; setMaxTransferRate selects by Long.toString,
	 * so entries must stay plain decimal strings with no leading zeros to match.
	 */
	protected String[] transferRates = new String[] { "100", "200", "400", "800" };
	
	/**
	 * These two values are both the ComboItem values of the AM/PM boxes and the numbers
	 * getStartHour/getEndHour compare against, so they must stay in step with amPmItems.
	 */
	private int amIndex = 0;
	private int pmIndex = 1;
	protected ComboItem[] amPmItems = new ComboItem[] { new ComboItem(amIndex, Messages.INSTANCE.getMessage("AM")), new ComboItem(pmIndex, Messages.INSTANCE.getMessage("PM")) };
	
	protected static JBSetBandwidthItemPanel$TransferRateUnit[] transferRateUnits = JBSetBandwidthItemPanel$TransferRateUnit.values();
	
    /**
     * Convenience constructor for a new control: passes null as the control, which makes the panel
     * start in "new" mode.
     */
    public JBSetBandwidthItemPanel(MainController owner, BackupSet bs, BackupSetWrapper listener, List<BandwidthControl> bandwidthControls) {
		this(owner, bs, listener, bandwidthControls, null);
	}

    public JBSetBandwidthItemPanel(MainController owner, BackupSet bs, BackupSetWrapper listener, List<BandwidthControl> bandwidthControls, BandwidthControl bandwidthControl) {
    	this.owner = owner;
    	this.listener = listener;
    	
    	this.bandwidthControl = bandwidthControl;
    	this.bandwidthControls = bandwidthControls;

    	// Must run first: loadControl and applyPrivileges use the widgets and the popup panel that
    	// initialize creates.
    	initialize();
    	// Runs after initModels has set the AM/PM visibility, because setStartHour/setEndHour
    	// decide whether to pick AM or PM from that visibility.
    	loadControl(bandwidthControl);
    	// Last, so the privilege state is applied on top of the loaded values and the popup
    	// already exists.
    	applyPrivileges(bs, bandwidthControl);
	}

	
    protected void onRefresh() {
	}
    
    /**
     * Any exception while building is printed and swallowed, so the constructor still continues
     * into loadControl even if the widgets were not all created.
     */
    private void initialize() {
		try
		{
			buildLayout();
			initModels();
			refreshTexts();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
    
	/**
	 * Installs the combo models and defaults (rate 100, unit Kbps) that a new control keeps, since
	 * loadControl only sets the name when no control is given.
	 */
	private void initModels() {
		popupPanel = new JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel(this, owner, this);
		
		// Hide am/pm combo box if 24 hour clock is set
		startAmPmComboBox.setVisible(!ThemeColors.is24HourClock());
		// Both AM/PM boxes share the same visibility flag, and every hour getter and setter checks
		// isVisible() to choose between 12-hour and 24-hour handling.
		endAmPmComboBox.setVisible(!ThemeColors.is24HourClock());

		// Each box gets its own model built from the shared array, so the start and end selections
		// stay independent.
		startDayComboBox.setModel(new DefaultComboBoxModel<ComboItem>(weekDays));
		endDayComboBox.setModel(new DefaultComboBoxModel<ComboItem>(weekDays));

		startAmPmComboBox.setModel(new DefaultComboBoxModel<ComboItem>(amPmItems));
		endAmPmComboBox.setModel(new DefaultComboBoxModel<ComboItem>(amPmItems));

		transferRateComboBox.setModel(new DefaultComboBoxModel<String>(transferRates));
		// The matching string "100" exists in transferRates, so this selects a list entry rather
		// than typed text.
		transferRateComboBox.setSelectedItem("100");
        
        rateUnitComboBox.setModel(new DefaultComboBoxModel<JBSetBandwidthItemPanel$TransferRateUnit>(transferRateUnits));
        rateUnitComboBox.setSelectedIndex(JBSetBandwidthItemPanel$TransferRateUnit.Kbps.ordinal());
        
        // Hides the period panel at start because buildLayout preselects the "always" radio
        // button.
        updatePeriodVisibility();
	}

	/**
	 * Overwrites the English placeholder texts set in buildLayout with localized ones; the title
	 * switches between "new" and "existing" wording according to bandwidthControl.
	 */
	public void refreshTexts() {
		setTitle(bandwidthControl == null ? Messages.INSTANCE.getMessage("NEW_BANDWIDTH_CONTROL") : Messages.INSTANCE.getMessage("BANDWIDTH_CONTROL"));
		nameParagraph.setText(Messages.INSTANCE.getMessage("NAME"));
		typeParagraph.setText(Messages.INSTANCE.getMessage("TYPE"));
		alwaysRadioButton.setText(Messages.INSTANCE.getMessage("ALWAYS"));
		periodRadioButton.setText(Messages.INSTANCE.getMessage("ONLY_WITHIN_THIS_PERIOD"));
		fromParagraph.setText(Messages.INSTANCE.getMessage("FROM"));
		toParagraph.setText(Messages.INSTANCE.getMessage("TO"));
		maxRateParagraph.setText(Messages.INSTANCE.getMessage("MAXIMUM_TRANSFER_RATE"));
		
		// The unit objects are shared constants, so renaming them here changes the text shown by
		// every rate-unit box that lists them.
		for (JBSetBandwidthItemPanel$TransferRateUnit u: transferRateUnits) {
			setUnitDisplayName(u);
		}
	}

	/**
	 * Gives each of the three known units its localized name; any other unit returns early and
	 * keeps its current display name.
	 */
	public void setUnitDisplayName(JBSetBandwidthItemPanel$TransferRateUnit u) {
		String s = null;
		if (JBSetBandwidthItemPanel$TransferRateUnit.Kbps.equals(u)) {
			s = Messages.INSTANCE.getMessage("KILOBIT_PER_SEC");
		}
		else if (JBSetBandwidthItemPanel$TransferRateUnit.Mbps.equals(u)) {
			s = Messages.INSTANCE.getMessage("MEGABIT_PER_SEC");
		}
		else if (JBSetBandwidthItemPanel$TransferRateUnit.Gbps.equals(u)) {
			s = Messages.INSTANCE.getMessage("GIGABIT_PER_SEC");
		}
		else
			return;
		
		u.setDisplayName(s);
	}


	/**
	 * Shows the from/to panel only while the period radio button is selected.
	 */
	protected void updatePeriodVisibility()
	{
		jBandwidthPeriodPanel.setVisible(periodRadioButton.isSelected());
	}
	    
    protected void setTitle(String title)
    {
		sectionTitleLabel.setText(title);
    }
    
    /**
     * Validates first and writes later, so a blank or duplicate name throws before the control is
     * changed; errors are Exceptions carrying localized messages meant for display by the caller.
     */
    final void save() throws Exception
    {
    	// Edits the existing control in place, or builds a new one that the listener receives
    	// through bandwidthControlAdded.
    	BandwidthControl control = (bandwidthControl == null? new BandwidthControl() : bandwidthControl);
		
    	// trim() means a name of only spaces counts as blank, and surrounding spaces are never
    	// stored.
    	String name = nameField.getInputText().trim();
    	if (name == null || "".equals(name))
    	{
			throw new Exception(Messages.INSTANCE.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
    	}
		
		// Passing the control's own ID lets an edited control keep its current name; a match with
		// a different ID, or any match when the ID is null, counts as a duplicate.
		if (isNameInUse(control.getID(), name))
    	{
    		throw new Exception(Messages.INSTANCE.getMessage("THE_NAME_ALREADY_IN_USE") + " - \"" + name + "\"");
    	}
		
		// Parsed before any setter runs, so non-numeric rate text throws NumberFormatException
		// before the control is touched.
		long maxTransferRate =  getMaxTransferRate();
		
		// The "always" choice stores no day or time fields; otherwise all six period fields are
		// copied from the widgets in 24-hour form.
		if (alwaysRadioButton.isSelected())
		{
			control.setTypeToAlways();
		}
		else
		{
			control.setStartDay(getStartDay());
			control.setEndDay(getEndDay());
			control.setStartHour(getStartHour());
			control.setEndHour(getEndHour());
			control.setStartMinute(getStartMinute());
			control.setEndMinute(getEndMinute());
			
			// Rejects a period whose start equals its end, for example Monday 09:00 to Monday
			// 09:00.
			if (control.isFromEqualToTo())
			{
				throw new Exception(Messages.INSTANCE.getMessage("INVALID_TIME_PERIOD") + " (" + Messages.INSTANCE.getMessage("FROM") + " = " + Messages.INSTANCE.getMessage("TO") + ")");
			}
		}
		
		// Rate and name are written last, after every validation has passed.
		control.setMaxTransferRateInBitsPerSec(maxTransferRate);
		control.setName(name);
		if (listener != null)
		{
			// Uses the same null test as the title: a panel opened without a control reports an
			// add, one opened with a control reports a change.
			if (bandwidthControl == null)
			{	
				listener.bandwidthControlAdded(control);
			}
			else
			{
				listener.bandwidthControlChanged();
			}
		}
    }
    
    
    /**
     * Reports a change only for an existing control; a new control is not announced until save
     * adds it.
     */
    final void notifyChanged()
    {
		if (listener != null && bandwidthControl != null)
		{
			listener.bandwidthControlChanged();
		}
    }
    
    
    /**
     * A null control means "new": only a free default name is filled in and every other widget
     * keeps the defaults from buildLayout and initModels.
     */
    private void loadControl(BandwidthControl control)
    {
    	if (control == null)
    	{	
    		nameField.setInputText(generateNewName());
    	}
    	else
    	{
	    	nameField.setInputText(control.getName());
    		
	    	// The rate is split into a preset number and a unit before the type is set; see
	    	// setMaxTransferRate for how the unit is chosen.
	    	setMaxTransferRate(control.getMaxTransferRateInBitsPerSec());
	    	if (control.isAlwaysType())
			{
		    	alwaysRadioButton.setSelected(true);
			}
			else
			{
		    	periodRadioButton.setSelected(true);
		    	
				setStartDay(control.getStartDay());
				setEndDay(control.getEndDay());
				setStartHour(control.getStartHour());
				setEndHour(control.getEndHour());
				setStartMinute(control.getStartMinute());
				setEndMinute(control.getEndMinute());
			}
	    	
			// setSelected on a radio button does not fire an ActionEvent, so the listeners that
			// normally show or hide the period panel do not run and the panel must be updated
			// here.
			updatePeriodVisibility();
    	}
    }
    
    
    private void applyPrivileges(BackupSet bs, BandwidthControl control)
    {
    	// Privileges are only checked when running as OBC
    	if (!AppContext.getInstance().isOBC())
    		return;
    	
		// The check is made against this panel, the backup set and the control; the result
		// switches the popup's confirm action and the two colon labels.
		boolean b = PrivilegeChecker.hasPrivilege(this, PrivilegeConstant$Privilege.BandwidthControlSettings.getID(), bs, control);
		
		popupPanel.setConfirmEnabled(b); // setEditable = the 006 popup's setConfirmEnabled (switches its delete link; as the filter panel's privilege check switches its popup's delete link)
		
		// The start/end time colon labels follow the privilege state
		startColonLabel.setEnabled(b);
		endColonLabel.setEnabled(b);
    }
    
    
    /**
     * Tries numbered default names from 1 upward and returns the first that no listed control
     * uses; for example if names 1 and 2 are taken, name 3 is returned.
     */
    private String generateNewName()
    {
		int i = 1;
		String name = DefaultBackupSets.getBandwidthControlName(i++);
		// A null ID makes any existing control with that name count as a clash.
		while (isNameInUse((String)null, name))
		{
			name = DefaultBackupSets.getBandwidthControlName(i++);	
		}
		return name;
    }
    
    
    /**
     * A name is in use when some control carries it and that control is not the one identified by
     * bwControlId.
     */
    private boolean isNameInUse(String bwControlId, String name)
    {
    	BandwidthControl control = findControlByName(bandwidthControls, name);
    	if (control == null)
    		return false;
    	
    	// If id is specified in parameter bwControlId, check if control has the same id
    	return bwControlId == null || !bwControlId.equals(control.getID());
    }
    
    
    /**
     * Returns the first control whose name equals controlName exactly, case included; a null list
     * or a null or blank name returns null without scanning.
     */
    private BandwidthControl findControlByName(List<BandwidthControl> controls, String controlName)
    {
    	if (controls != null && controlName != null && !"".equals(controlName.trim())) 
    	{
    		for (BandwidthControl control : controls)
    		{
    			if (controlName.equals(control.getName()))
    			{
    				return control;
    			}
    		}
    	}
    	return null;    	
    }
    
    private int getStartDay()
    {
    	// Falls back to Sunday when nothing, or something other than a ComboItem, is selected.
    	int day = Calendar.SUNDAY;
    	
		// The selected item is a ComboItem from weekDays, whose value is the Calendar day
		// constant.
		Object selectedItem = startDayComboBox.getSelectedItem();
		if (selectedItem instanceof ComboItem)
		{
			day = ((ComboItem)selectedItem).getValue();
		}
	
		return day;
    }
    
    
    /**
     * Same Sunday fallback as getStartDay, for the end of the period.
     */
    private int getEndDay()
    {
    	int day = Calendar.SUNDAY;
    	
		Object selectedItem = endDayComboBox.getSelectedItem();
		if (selectedItem instanceof ComboItem)
		{
			day = ((ComboItem)selectedItem).getValue();
		}
	
		return day;
    }
    
    
    /**
     * Returns a 24-hour value: with AM/PM shown, 12 AM gives 0, 12 PM gives 0 + 12 = 12, 7 AM
     * stays 7 and 7 PM gives 19; without AM/PM the box value is used as is.
     */
    private int getStartHour()
    {
		int hour = startHourComboBox.getHour();
		
		// isVisible reflects the flag set in initModels from the clock setting, not whether the
		// panel is currently on screen.
		if (startAmPmComboBox.isVisible())
		{
			// Only convert hour from 12 hour format to 24 hour format if am/pm combo box is shown
			if (hour == 12)
				hour = 0;
			
			// Adjust hour according to am/pm selection
			Object selectedItem = startAmPmComboBox.getSelectedItem();
			if (selectedItem instanceof ComboItem)
			{
				if (((ComboItem)selectedItem).getValue() == pmIndex) // PM
					hour += 12;
			}
		}
		
		return hour;
    }

    
    private int getStartMinute()
    {
    	return startMinuteComboBox.getSelectedValue();
    }
    
    
    /**
     * Same 12-to-24-hour conversion as getStartHour, using the end boxes; for example 11 PM gives
     * 23.
     */
    private int getEndHour()
    {
		int hour = endHourComboBox.getHour();
		
		if (endAmPmComboBox.isVisible())
		{
			// Only convert hour from 12 hour format to 24 hour format if am/pm combo box is shown
			if (hour == 12)
				hour = 0;
			
			// Adjust hour according to am/pm selection
			Object selectedItem = endAmPmComboBox.getSelectedItem();
			if (selectedItem instanceof ComboItem)
			{
				if (((ComboItem)selectedItem).getValue() == pmIndex) // PM
					hour += 12;
			}
		}
		
		return hour;
    }
    
    
    private int getEndMinute()
    {
    	return endMinuteComboBox.getSelectedValue();
    }


    /**
     * Returns the rate in bits per second as the typed number times the selected unit's
     * multiplier; with a multiplier M, text "400" gives 400 × M.
     */
    private long getMaxTransferRate()
    {
    	// The box is editable, so this reads whatever the user typed; text such as "1.5", "" or "
    	// 100" throws NumberFormatException out through save.
    	long rate = Long.parseLong(transferRateComboBox.getDisplayText());
        
    	Object selectedItem = rateUnitComboBox.getSelectedItem();
    	if (selectedItem instanceof JBSetBandwidthItemPanel$TransferRateUnit)
    	{
    		return rate * ((JBSetBandwidthItemPanel$TransferRateUnit)selectedItem).getMultiplier();
    	}
    	else
    	{
    		// Raised when the unit box has no unit selected; unlike the validation errors in save,
    		// this message is not localized.
    		throw new RuntimeException("[JBSetBandwidthItemPanel.getMaxTransferPerSec] Invalid transfer rate unit: " + selectedItem);
    	}
    }

    /**
     * Unknown day numbers fall back to index 0, which is Sunday in weekDays.
     */
    private void setStartDay(int day)
    {
		int index = ComboItem.indexOf(weekDays, day);
		if (index == -1) index = 0; // select Sunday if nothing is found
		
    	startDayComboBox.setSelectedIndex(index);
    }
    
    
    private void setEndDay(int day)
    {
		int index = ComboItem.indexOf(weekDays, day);
		if (index == -1) index = 0; // select Sunday if nothing is found
		
    	endDayComboBox.setSelectedIndex(index);
    }
    

    /**
     * Takes a 24-hour value: 0 to 11 selects AM and 12 to 23 selects PM, then the same 24-hour
     * value goes to the hour box.
     */
    private void setStartHour(int hour)
    {
    	// Select the am/pm item before setting the hour
		if (startAmPmComboBox.isVisible())
		{
	    	// indexOf looks the item up by value, so with amPmItems in AM, PM order this gives
	    	// index 0 or 1.
	    	int index = ComboItem.indexOf(amPmItems, hour >= 12 ? pmIndex : amIndex);
	    	startAmPmComboBox.setSelectedIndex(index);
		}
    	
    	startHourComboBox.setHour(hour);
    }
    
    
    /**
     * Same AM/PM choice as setStartHour for the end boxes; for example 23 selects PM.
     */
    private void setEndHour(int hour)
    {
    	// Select the am/pm item before setting the hour
		if (endAmPmComboBox.isVisible())
		{
	    	int index = ComboItem.indexOf(amPmItems, hour >= 12 ? pmIndex : amIndex);
	    	endAmPmComboBox.setSelectedIndex(index);
		}
    	
    	endHourComboBox.setHour(hour);
    }
    
    
    private void setStartMinute(int minute)
    {
    	startMinuteComboBox.setSelectedValue(minute);
    }
    
    
    private void setEndMinute(int minute)
    {
    	endMinuteComboBox.setSelectedValue(minute);
    }
    
    
    /**
     * Inverse of getMaxTransferRate: with multiplier M, a stored rate of 200 × M shows as 200 with
     * that unit.
     */
    private void setMaxTransferRate(long maxTransferRate)
    {
    	// Pick the largest unit that divides the rate exactly
    	for (int i=transferRateUnits.length-1; i>=0; i--)
    	{
    		// Units are tried from the last declared back to the first, so the first one whose
    		// multiplier divides the rate exactly wins.
    		long multiplier = transferRateUnits[i].getMultiplier();
    		if (maxTransferRate % multiplier == 0L)
    		{
    			rateUnitComboBox.setSelectedIndex(i);
    			long transferRate = maxTransferRate / multiplier;
    			// Selecting a number that is not in transferRates still works, because the rate
    			// box is editable and shows it as typed text.
    			transferRateComboBox.setSelectedItem(Long.toString(transferRate));
    			return;
    		}
    	}
    }
    
        
    /**
     * Closes the panel's popup through the popup class's static closePanel.
     */
    public void refreshPopup()
    {
    	JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel.closePanel(popupPanel); // twin JBSetCommandLineToolItemPanel.refreshPopup: closes the current popup
    }

    /**
     * Opens the editor popup (JBSetBandwidthPanel opens one per new or chosen control). Written
     * for this build from that caller: the popup is the one initModels made.
     */
    public void showDialog()
    {
    	popupPanel.open();
    }

    /**
     * The user confirmed deleting this control in the popup (its ConfirmDeleteControlPanel). The
     * panel holds only the control, not the list it is in, so the owner that made the panel
     * overrides this to take the control out of its list (JBSetBandwidthPanel), as the 006 twin's
     * hook().
     */
    protected void onRemove()
    {
    }

    /**
     * Creates every widget first, then wires the nested layouts; the English texts set here are
     * placeholders that refreshTexts replaces.
     */
    private void buildLayout() {
        bandwidthControlTypeButtonGroup = new ButtonGroup();
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        contentPanel = new JFixedWidthPanel();
        jBandwidthControlPanel = new JPanel();
        sectionTitleLabel = new JSubTitleLabel();
        jBandwidthSettingPanel = new JPanel();
        jBandwithNamePanel = new JPanel();
        nameParagraph = new JIxdariaTextParagraph();
        nameField = new JIxdariaTextField();
        jBandwidthControlTypePanel = new JPanel();
        typeParagraph = new JIxdariaTextParagraph();
        jBandwidthControlTypeOptionPanel = new JPanel();
        alwaysRadioButton = new JIxdariaRadioButton();
        periodRadioButton = new JIxdariaRadioButton();
        jBandwidthPeriodPanel = new JPanel();
        jBandwidthPeriodFromPanel = new JPanel();
        fromParagraph = new JIxdariaTextParagraph();
        startDayComboBox = new JWeekComboBox();
        startColonLabel = new JIxdariaTextLabel();
        // The hour boxes get the same clock setting that initModels later uses to hide or show the
        // AM/PM boxes, so the two stay consistent.
        startHourComboBox = new JHourComboBox(ThemeColors.is24HourClock());
        startMinuteComboBox = new JMinuteSecondComboBox();
        startAmPmComboBox = new JIxdariaComboBox();
        jBandwidthPeriodToPanel = new JPanel();
        toParagraph = new JIxdariaTextParagraph();
        endColonLabel = new JIxdariaTextLabel();
        endHourComboBox = new JHourComboBox(ThemeColors.is24HourClock());
        endMinuteComboBox = new JMinuteSecondComboBox();
        endDayComboBox = new JWeekComboBox();
        endAmPmComboBox = new JIxdariaComboBox();
        jBandwidthMaxTransferRatePanel = new JPanel();
        maxRateParagraph = new JIxdariaTextParagraph();
        jBandwidthMaxTransferRateInputPanel = new JPanel();
        transferRateComboBox = new JIxdariaComboBox();
        rateUnitComboBox = new JIxdariaComboBox();

        setOpaque(false);
        setLayout(new BorderLayout());

        // Only vertical scrolling; the fixed-width content panel is centered horizontally by its
        // grid constraints below.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new GridBagLayout());

        contentPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
        contentPanel.setLayout(new BorderLayout());

        jBandwidthControlPanel.setOpaque(false);
        jBandwidthControlPanel.setLayout(new BorderLayout(0, 14));

        sectionTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        sectionTitleLabel.setText("Bandwidth Control");
        jBandwidthControlPanel.add(sectionTitleLabel, BorderLayout.NORTH);

        jBandwidthSettingPanel.setOpaque(false);
        jBandwidthSettingPanel.setLayout(new BorderLayout(0, 15));

        jBandwithNamePanel.setOpaque(false);
        jBandwithNamePanel.setLayout(new BorderLayout(0, 3));

        nameParagraph.setText("Name");
        jBandwithNamePanel.add(nameParagraph, BorderLayout.NORTH);
        jBandwithNamePanel.add(nameField, BorderLayout.CENTER);

        jBandwidthSettingPanel.add(jBandwithNamePanel, BorderLayout.NORTH);

        jBandwidthControlTypePanel.setOpaque(false);
        jBandwidthControlTypePanel.setLayout(new BorderLayout(0, 3));

        typeParagraph.setText("Type");
        jBandwidthControlTypePanel.add(typeParagraph, BorderLayout.NORTH);

        jBandwidthControlTypeOptionPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jBandwidthControlTypeOptionPanel.setOpaque(false);
        jBandwidthControlTypeOptionPanel.setLayout(new BorderLayout(0, 3));

        bandwidthControlTypeButtonGroup.add(alwaysRadioButton);
        // Starting on "always" keeps the period panel hidden until the user picks the period
        // option.
        alwaysRadioButton.setSelected(true);
        alwaysRadioButton.setText("Always");
        alwaysRadioButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		onAlwaysSelected(evt);
        	}
        });
        jBandwidthControlTypeOptionPanel.add(alwaysRadioButton, BorderLayout.NORTH);

        bandwidthControlTypeButtonGroup.add(periodRadioButton);
        periodRadioButton.setText("Only within this period");
        periodRadioButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		onPeriodSelected(evt);
        	}
        });
        jBandwidthControlTypeOptionPanel.add(periodRadioButton, BorderLayout.CENTER);

        jBandwidthControlTypePanel.add(jBandwidthControlTypeOptionPanel, BorderLayout.CENTER);

        jBandwidthPeriodPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jBandwidthPeriodPanel.setOpaque(false);
        jBandwidthPeriodPanel.setLayout(new BorderLayout(0, 15));

        jBandwidthPeriodFromPanel.setOpaque(false);

        GridBagLayout jBandwidthPeriodFromPanelLayout = new GridBagLayout();
        // The eleven columns hold day at 0, hour at 2, colon at 4, minute at 6 and AM/PM at 8; row
        // 1 is a 3-pixel gap between the label row and the control row.
        jBandwidthPeriodFromPanelLayout.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        jBandwidthPeriodFromPanelLayout.rowHeights = new int[] {0, 3, 0};
        jBandwidthPeriodFromPanel.setLayout(jBandwidthPeriodFromPanelLayout);

        fromParagraph.setText("From");
        GridBagConstraints gbc_fromParagraph = new GridBagConstraints();
        gbc_fromParagraph.gridx = 0;
        gbc_fromParagraph.gridy = 0;
        // The label spans all eleven columns so the controls below start at its left edge.
        gbc_fromParagraph.gridwidth = 11;
        gbc_fromParagraph.fill = GridBagConstraints.BOTH;
        gbc_fromParagraph.anchor = GridBagConstraints.LINE_START;
        gbc_fromParagraph.weightx = 1.0;
        jBandwidthPeriodFromPanel.add(fromParagraph, gbc_fromParagraph);

        GridBagConstraints gbc_startDayComboBox = new GridBagConstraints();
        gbc_startDayComboBox.gridx = 0;
        gbc_startDayComboBox.gridy = 2;
        gbc_startDayComboBox.anchor = GridBagConstraints.LINE_START;
        jBandwidthPeriodFromPanel.add(startDayComboBox, gbc_startDayComboBox);

        startColonLabel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        startColonLabel.setText(":");
        GridBagConstraints gbc_startColonLabel = new GridBagConstraints();
        gbc_startColonLabel.gridx = 4;
        gbc_startColonLabel.gridy = 2;
        jBandwidthPeriodFromPanel.add(startColonLabel, gbc_startColonLabel);

        GridBagConstraints gbc_startHourComboBox = new GridBagConstraints();
        // The hour box sits left of the colon at column 4 and the minute box right of it, giving
        // the "hour : minute" order.
        gbc_startHourComboBox.gridx = 2;
        gbc_startHourComboBox.gridy = 2;
        gbc_startHourComboBox.ipadx = 1;
        gbc_startHourComboBox.anchor = GridBagConstraints.LINE_START;
        gbc_startHourComboBox.insets = new Insets(0, 5, 0, 0);
        jBandwidthPeriodFromPanel.add(startHourComboBox, gbc_startHourComboBox);

        GridBagConstraints gbc_startMinuteComboBox = new GridBagConstraints();
        gbc_startMinuteComboBox.gridx = 6;
        gbc_startMinuteComboBox.gridy = 2;
        gbc_startMinuteComboBox.anchor = GridBagConstraints.LINE_START;
        jBandwidthPeriodFromPanel.add(startMinuteComboBox, gbc_startMinuteComboBox);

        GridBagConstraints gbc_startAmPmComboBox = new GridBagConstraints();
        gbc_startAmPmComboBox.gridx = 8;
        gbc_startAmPmComboBox.gridy = 2;
        gbc_startAmPmComboBox.anchor = GridBagConstraints.LINE_START;
        gbc_startAmPmComboBox.insets = new Insets(0, 5, 0, 0);
        jBandwidthPeriodFromPanel.add(startAmPmComboBox, gbc_startAmPmComboBox);

        jBandwidthPeriodPanel.add(jBandwidthPeriodFromPanel, BorderLayout.NORTH);

        jBandwidthPeriodToPanel.setOpaque(false);

        GridBagLayout jBandwidthPeriodToPanelLayout = new GridBagLayout();
        jBandwidthPeriodToPanelLayout.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        jBandwidthPeriodToPanelLayout.rowHeights = new int[] {0, 3, 0};
        jBandwidthPeriodToPanel.setLayout(jBandwidthPeriodToPanelLayout);

        toParagraph.setText("To");
        GridBagConstraints gbc_toParagraph = new GridBagConstraints();
        gbc_toParagraph.gridx = 0;
        gbc_toParagraph.gridy = 0;
        gbc_toParagraph.gridwidth = 11;
        gbc_toParagraph.fill = GridBagConstraints.BOTH;
        gbc_toParagraph.anchor = GridBagConstraints.LINE_START;
        gbc_toParagraph.weightx = 1.0;
        jBandwidthPeriodToPanel.add(toParagraph, gbc_toParagraph);

        endColonLabel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        endColonLabel.setText(":");
        GridBagConstraints gbc_endColonLabel = new GridBagConstraints();
        gbc_endColonLabel.gridx = 4;
        gbc_endColonLabel.gridy = 2;
        jBandwidthPeriodToPanel.add(endColonLabel, gbc_endColonLabel);

        GridBagConstraints gbc_endHourComboBox = new GridBagConstraints();
        gbc_endHourComboBox.gridx = 2;
        gbc_endHourComboBox.gridy = 2;
        gbc_endHourComboBox.insets = new Insets(0, 5, 0, 0);
        jBandwidthPeriodToPanel.add(endHourComboBox, gbc_endHourComboBox);

        GridBagConstraints gbc_endMinuteComboBox = new GridBagConstraints();
        gbc_endMinuteComboBox.gridx = 6;
        gbc_endMinuteComboBox.gridy = 2;
        jBandwidthPeriodToPanel.add(endMinuteComboBox, gbc_endMinuteComboBox);

        GridBagConstraints gbc_endDayComboBox = new GridBagConstraints();
        gbc_endDayComboBox.gridx = 0;
        gbc_endDayComboBox.gridy = 2;
        jBandwidthPeriodToPanel.add(endDayComboBox, gbc_endDayComboBox);

        GridBagConstraints gbc_endAmPmComboBox = new GridBagConstraints();
        gbc_endAmPmComboBox.gridx = 8;
        gbc_endAmPmComboBox.gridy = 2;
        gbc_endAmPmComboBox.anchor = GridBagConstraints.LINE_START;
        gbc_endAmPmComboBox.insets = new Insets(0, 5, 0, 0);
        jBandwidthPeriodToPanel.add(endAmPmComboBox, gbc_endAmPmComboBox);

        jBandwidthPeriodPanel.add(jBandwidthPeriodToPanel, BorderLayout.CENTER);

        jBandwidthControlTypePanel.add(jBandwidthPeriodPanel, BorderLayout.SOUTH);

        jBandwidthSettingPanel.add(jBandwidthControlTypePanel, BorderLayout.CENTER);

        jBandwidthMaxTransferRatePanel.setOpaque(false);
        jBandwidthMaxTransferRatePanel.setLayout(new BorderLayout(0, 3));

        maxRateParagraph.setText("Maximum transfer rate");
        jBandwidthMaxTransferRatePanel.add(maxRateParagraph, BorderLayout.NORTH);

        jBandwidthMaxTransferRateInputPanel.setOpaque(false);

        GridBagLayout jBandwidthMaxTransferRateInputPanelLayout = new GridBagLayout();
        jBandwidthMaxTransferRateInputPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0};
        jBandwidthMaxTransferRateInputPanelLayout.rowHeights = new int[] {0};
        jBandwidthMaxTransferRateInputPanel.setLayout(jBandwidthMaxTransferRateInputPanelLayout);

        // Editable so the user may enter a rate other than the presets; getMaxTransferRate parses
        // the typed text.
        transferRateComboBox.setEditable(true);
        GridBagConstraints gbc_transferRateComboBox = new GridBagConstraints();
        gbc_transferRateComboBox.gridx = 0;
        gbc_transferRateComboBox.gridy = 0;
        jBandwidthMaxTransferRateInputPanel.add(transferRateComboBox, gbc_transferRateComboBox);

        GridBagConstraints gbc_rateUnitComboBox = new GridBagConstraints();
        gbc_rateUnitComboBox.gridx = 2;
        gbc_rateUnitComboBox.gridy = 0;
        gbc_rateUnitComboBox.anchor = GridBagConstraints.LINE_START;
        gbc_rateUnitComboBox.weightx = 1.0;
        jBandwidthMaxTransferRateInputPanel.add(rateUnitComboBox, gbc_rateUnitComboBox);

        jBandwidthMaxTransferRatePanel.add(jBandwidthMaxTransferRateInputPanel, BorderLayout.CENTER);

        jBandwidthSettingPanel.add(jBandwidthMaxTransferRatePanel, BorderLayout.SOUTH);

        jBandwidthControlPanel.add(jBandwidthSettingPanel, BorderLayout.CENTER);

        contentPanel.add(jBandwidthControlPanel, BorderLayout.NORTH);

        GridBagConstraints gbc_contentPanel = new GridBagConstraints();
        // VERTICAL fill with weightx 1.0 and the default CENTER anchor keeps the fixed-width panel
        // at its own width and centered in the scroll view.
        gbc_contentPanel.fill = GridBagConstraints.VERTICAL;
        gbc_contentPanel.weightx = 1.0;
        gbc_contentPanel.weighty = 1.0;
        scrollablePanel.add(contentPanel, gbc_contentPanel);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Both radio handlers only refresh the period panel; the ButtonGroup already keeps just one of
     * the two selected.
     */
    private void onAlwaysSelected(ActionEvent evt) {
    	updatePeriodVisibility();
    }

    private void onPeriodSelected(ActionEvent evt) {
    	updatePeriodVisibility();
    }

    private ButtonGroup bandwidthControlTypeButtonGroup;
    private JIxdariaRadioButton alwaysRadioButton;
    private JWeekComboBox endDayComboBox;
    private JIxdariaComboBox endAmPmComboBox;
    private JPanel jBandwidthControlPanel;
    private JPanel jBandwidthControlTypeOptionPanel;
    private JPanel jBandwidthControlTypePanel;
    private JPanel jBandwidthMaxTransferRateInputPanel;
    private JPanel jBandwidthMaxTransferRatePanel;
    private JPanel jBandwidthPeriodFromPanel;
    private JPanel jBandwidthPeriodPanel;
    private JPanel jBandwidthPeriodToPanel;
    private JPanel jBandwidthSettingPanel;
    private JPanel jBandwithNamePanel;
    private JIxdariaTextParagraph maxRateParagraph;
    private JIxdariaTextParagraph nameParagraph;
    private JIxdariaTextField nameField;
    private JIxdariaRadioButton periodRadioButton;
    private JSubTitleLabel sectionTitleLabel;
    /**
     * Holds TransferRateUnit items; getMaxTransferRate requires the selected item to be one of
     * them.
     */
    private JIxdariaComboBox rateUnitComboBox;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaTextParagraph fromParagraph;
    private JWeekComboBox startDayComboBox;
    private JIxdariaTextLabel startColonLabel;
    private JHourComboBox startHourComboBox;
    private JMinuteSecondComboBox startMinuteComboBox;
    private JIxdariaComboBox startAmPmComboBox;
    private JIxdariaTextParagraph toParagraph;
    private JIxdariaTextLabel endColonLabel;
    private JHourComboBox endHourComboBox;
    private JMinuteSecondComboBox endMinuteComboBox;
    /**
     * Holds the rate as strings, either a preset from transferRates or text typed by the user.
     */
    private JIxdariaComboBox transferRateComboBox;
    private JIxdariaTextParagraph typeParagraph;
    private JFixedWidthPanel contentPanel;

}
