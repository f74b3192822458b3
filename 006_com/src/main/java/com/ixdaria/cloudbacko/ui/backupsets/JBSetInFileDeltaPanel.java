/*
 * Swing panel that edits a backup set's in-file delta settings: an on/off switch, the default
 * delta type, block size, minimum file size, two full-upload thresholds, and weekly and monthly
 * overrides of the delta type. The constructor builds the widget tree through initComponents and
 * then installs combo models and localized texts. loadSettings copies an InFileDeltaSettings
 * object, created on demand on currentBackupSet, into the controls; saveSettings parses the two
 * editable combos and then writes every value back into that same object. Each weekday and month
 * pairs a checkbox with a type combo that is enabled only while its box is checked, and the yearly
 * day/week choice is enabled only while at least one month is checked. loadSettings must run
 * before saveSettings, because it is what gives the nineteen day and month combos their models.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.LongOption;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JDateComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Builds on JBSetBasicPanel, whose currentBackupSet, BACKUP_SETS_SECTION_COLOR, isReadOnlyAccess
 * and updateAccessState are used below; the HelpProvider side is met by getHelpFile returning a
 * fixed page name.
 */
public class JBSetInFileDeltaPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Block size choices in bytes. -1 is the AUTO entry, followed by powers of two from 1024 (1
	 * KB) up to 1048576 (1 MB), which is why the unit label beside the combo reads bytes.
	 * loadSettings falls back to the -1 entry when a stored size is not in this list, so a stored
	 * 3000 selects AUTO.
	 */
	private IntOption[] deltaBlockSizeOptions = new IntOption[]
	{
		new IntOption(-1, Messages.messages.getMessage("AUTO")),
		new IntOption(1024, Messages.messages.getMessage("UNIT_KILO", "1")),
		new IntOption(1024 * 2, Messages.messages.getMessage("UNIT_KILO", "2")),
		new IntOption(1024 * 4, Messages.messages.getMessage("UNIT_KILO", "4")),
		new IntOption(1024 * 8, Messages.messages.getMessage("UNIT_KILO", "8")),
		new IntOption(1024 * 16, Messages.messages.getMessage("UNIT_KILO", "16")),
		new IntOption(1024 * 32, Messages.messages.getMessage("UNIT_KILO", "32")),
		new IntOption(1024 * 64, Messages.messages.getMessage("UNIT_KILO", "64")),
		new IntOption(1024 * 128, Messages.messages.getMessage("UNIT_KILO", "128")),
		new IntOption(1024 * 256, Messages.messages.getMessage("UNIT_KILO", "256")),
		new IntOption(1024 * 512, Messages.messages.getMessage("UNIT_KILO", "512")),
		new IntOption(1024 * 1024, Messages.messages.getMessage("UNIT_MEGA", "1")),
	};
	
	/**
	 * Minimum file size presets held in bytes but labelled in megabytes, e.g. 25L * 1048576 =
	 * 26214400 shown as "25". The long multiplier keeps every product in long arithmetic, so 1000
	 * MB gives 1048576000 exactly. The same 26214400 is the placeholder default in saveSettings
	 * and loadSettings.
	 */
	private LongOption[] minFileSizeOptions = new LongOption[]
	{
		new LongOption(25L * (1024 * 1024), "25"),
		new LongOption(50L * (1024 * 1024), "50"),
		new LongOption(100L * (1024 * 1024), "100"),
		new LongOption(500L * (1024 * 1024), "500"),
		new LongOption(1000L * (1024 * 1024), "1000"),
	};
	
	/**
	 * Choices for the default type combo. Built by createDefaultDeltaTypes, so only differential
	 * and incremental are offered, and a stored "F" has no match and falls back to incremental in
	 * loadSettings.
	 */
	private ComboItem[] defaultDeltaTypeOptions = createDefaultDeltaTypes();
	
	/**
	 * Type choices shared by all seven weekday and twelve month combos. Each combo gets its own
	 * DefaultComboBoxModel over this array through createDeltaTypeModel, so the selections stay
	 * independent. setDeltaTypeSelection resolves stored codes against this array, and index 0,
	 * "F", is where an unset day or month is parked.
	 */
	private ComboItem[] deltaTypeOptions = new ComboItem[]
	{
		new ComboItem("F",
					  Messages.messages.getMessage("DELTATYPE_FULL")),
		
		new ComboItem("D",
					  Messages.messages.getMessage("DELTATYPE_DIFFERENTIAL")),
		
		new ComboItem("I",
					  Messages.messages.getMessage("DELTATYPE_INCREMENTAL")),
	};
	
	/**
	 * Presets for the full-upload delta count. numOfDeltaCombo is editable, so getDeltaCount also
	 * accepts typed integers outside this list, and loadSettings shows the last entry, 100, when
	 * the count condition is off.
	 */
	private IntOption[] deltaCountOptions = new IntOption[]
	{
		new IntOption(10),
		new IntOption(20),
		new IntOption(30),
		new IntOption(50),
		new IntOption(100),
	};
	
	/**
	 * Filled in the constructor with 20 entries, 5 to 100 in steps of 5; it stays null until then,
	 * so nothing may read it before construction finishes.
	 */
	private IntOption[] deltaRatioOptions;
	
	/**
	 * Day-of-month choices 1 to 31 plus a value of 32 labelled with the LAST message. loadSettings
	 * looks up the stored date here and uses index 0, day 1, when no entry matches.
	 */
	private IntOption[] dayOfMonthOptions = new IntOption[]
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
		new IntOption(11),
		new IntOption(12),
		new IntOption(13),
		new IntOption(14),
		new IntOption(15),
		new IntOption(16),
		new IntOption(17),
		new IntOption(18),
		new IntOption(19),
		new IntOption(20),
		new IntOption(21),
		new IntOption(22),
		new IntOption(23),
		new IntOption(24),
		new IntOption(25),
		new IntOption(26),
		new IntOption(27),
		new IntOption(28),
		new IntOption(29),
		new IntOption(30),
		new IntOption(31),
		new IntOption(32, Messages.messages.getMessage("LAST")),
	};
	
	/**
	 * The first string of each item is what gets stored in MonthlyInFileDeltaSchedule, e.g.
	 * "Second", while only the label is localized. A stored value that matches none of these loads
	 * as index 0, "First".
	 */
	private ComboItem[] occurrenceOptions = new ComboItem[]
	{
		new ComboItem("First", Messages.messages.getMessage("FIRST")),
		new ComboItem("Second", Messages.messages.getMessage("SECOND2")),
		new ComboItem("Third", Messages.messages.getMessage("THIRD")),
		new ComboItem("Fourth", Messages.messages.getMessage("FOURTH")),
		new ComboItem("Last", Messages.messages.getMessage("LAST")),
	};
	
	/**
	 * Criteria for the week option: the seven day names plus the Weekday and Weekend groups,
	 * stored as the untranslated first strings. An unknown stored value loads as index 0,
	 * "Sunday".
	 */
	private ComboItem[] criteriaOptions = new ComboItem[]
	{
		new ComboItem("Sunday", Messages.messages.getMessage("SUNDAY")),
		new ComboItem("Monday", Messages.messages.getMessage("MONDAY")),
		new ComboItem("Tuesday", Messages.messages.getMessage("TUESDAY")),
		new ComboItem("Wednesday", Messages.messages.getMessage("WEDNESDAY")),
		new ComboItem("Thursday", Messages.messages.getMessage("THURSDAY")),
		new ComboItem("Friday", Messages.messages.getMessage("FRIDAY")),
		new ComboItem("Saturday", Messages.messages.getMessage("SATURDAY")),
		
		new ComboItem("Weekday", Messages.messages.getMessage("WEEKDAY")),
		new ComboItem("Weekend", Messages.messages.getMessage("WEEKEND")),
	};
	
	/**
	 * Whether the advanced section is shown. toggleAdvancedSettings flips it and loadSettings
	 * resets it to false, and the link text is derived from it through updateAdvancedSettings.
	 */
	private boolean advancedSettingsExpanded = false;
	
	/** Creates new form JBSetInFileDeltaPanel */
	public JBSetInFileDeltaPanel()
	{
		// The base panel is set up before any child widget exists; none of the widget fields below
		// are usable until initComponents assigns them.
		super();
		
		// Any exception during setup is printed and swallowed, so construction always returns;
		// steps after the failing one are then skipped and their widgets keep whatever
		// initComponents gave them.
		try
		{
			// Must run first, since every widget field used below is null until this call creates
			// it.
			initComponents();
			
			// Applies the section colour through each widget's own setter, after initComponents
			// has set the title's foreground and the switch and link colours once already.
			titleLabel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
			enableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
			advancedSettingsLink.setTextColor(BACKUP_SETS_SECTION_COLOR);
			
			// Only the presets are installed here; which entry is selected is decided later by
			// loadSettings from the stored block size.
			blockSizeCombo.setModel(new DefaultComboBoxModel(deltaBlockSizeOptions));
			
			// fileSizeCombo is editable, so the presets are suggestions: getMinFileSize reads the
			// editor and also accepts a typed megabyte count.
			fileSizeCombo.setModel(new DefaultComboBoxModel(minFileSizeOptions));
			
			// Default type choices come from defaultDeltaTypeOptions, so full ("F") is never
			// offered here even though the per-day combos offer it.
			defaultTypeCombo.setModel(new DefaultComboBoxModel(defaultDeltaTypeOptions));
			
			// Count presets 10 to 100; the editor text still wins over the list whenever the user
			// types a number.
			numOfDeltaCombo.setModel(new DefaultComboBoxModel(deltaCountOptions));
			
			// ratios 5, 10, ..., 100
			deltaRatioOptions = new IntOption[20];
			// value runs 5, 10, ..., 100 as i goes 0 to 19, so entry i holds 5 * (i + 1), e.g.
			// index 9 holds 50.
			int value = 5;
			for (int i = 0; i < deltaRatioOptions.length; ++i)
			{
				deltaRatioOptions[i] = new IntOption(value);
				value += 5;
			}
			deltaRatioCombo.setModel(new DefaultComboBoxModel(deltaRatioOptions));
			// Index 9 holds 5 * 10 = 50, the same middle entry loadSettings picks through (20 / 2)
			// - 1 when the ratio condition is off.
			deltaRatioCombo.setSelectedIndex(9);
			
			// The yearly override combos get fixed models here, unlike the weekday and month type
			// combos, whose models are rebuilt on every loadSettings.
			dayOfMonthCombo.setModel(new DefaultComboBoxModel(dayOfMonthOptions));
			occurrenceCombo.setModel(new DefaultComboBoxModel(occurrenceOptions));
			criteriaCombo.setModel(new DefaultComboBoxModel(criteriaOptions));
			
			// From here on, the English defaults written by initComponents are replaced with
			// localized messages.
			titleLabel.setText(Messages.messages.getMessage("INFILE_DELTA"));
			enableLabel.setText(Messages.messages.getMessage("ENABLE_INFILE_DELTA"));
			
			defaultTypeLabel.setText(Messages.messages.getMessage("DEFAULT_TYPE"));
			
			// Two headings: one above the weekday rows and one above the month rows of the shared
			// grid built in initComponents.
			weeklyVariationLabel.setText(Messages.messages.getMessage("WEEKLY_VARIATIONS_FOR_OVERRIDING_DEFAULT_TYPE"));
			yearlyVariationLabel.setText(Messages.messages.getMessage("YEARLY_VARIATIONS_FOR_OVERRIDING_DEFAULT_TYPE"));
			
			sundayCheckBox.setText(Messages.messages.getMessage("SUNDAY"));
			mondayCheckBox.setText(Messages.messages.getMessage("MONDAY"));
			tuesdayCheckBox.setText(Messages.messages.getMessage("TUESDAY"));
			wednesdayCheckBox.setText(Messages.messages.getMessage("WEDNESDAY"));
			thursdayCheckBox.setText(Messages.messages.getMessage("THURSDAY"));
			fridayCheckBox.setText(Messages.messages.getMessage("FRIDAY"));
			saturdayCheckBox.setText(Messages.messages.getMessage("SATURDAY"));
			
			januaryCheckBox.setText(Messages.messages.getMessage("JANUARY"));
			februaryCheckBox.setText(Messages.messages.getMessage("FEBRUARY"));
			marchCheckBox.setText(Messages.messages.getMessage("MARCH"));
			aprilCheckBox.setText(Messages.messages.getMessage("APRIL"));
			mayCheckBox.setText(Messages.messages.getMessage("MAY"));
			juneCheckBox.setText(Messages.messages.getMessage("JUNE"));
			julyCheckBox.setText(Messages.messages.getMessage("JULY"));
			augustCheckBox.setText(Messages.messages.getMessage("AUGUST"));
			septemberCheckBox.setText(Messages.messages.getMessage("SEPTEMBER"));
			octoberCheckBox.setText(Messages.messages.getMessage("OCTOBER"));
			novemberCheckBox.setText(Messages.messages.getMessage("NOVEMBER"));
			decemberCheckBox.setText(Messages.messages.getMessage("DECEMBER"));
			
			// Heading for the day/week radio pair that decides how the checked months are
			// interpreted.
			dayOfMonthLabel.setText(Messages.messages.getMessage("DAY_OF_SELECTED_MONTHS_IN_YEARLY_VARIATIONS"));
			dayOfMonthRadio.setText(Messages.messages.getMessage("DAY"));
			
			// The unit label reads bytes because the block size values in deltaBlockSizeOptions
			// are byte counts.
			blockSizeLabel.setText(Messages.messages.getMessage("INFILE_DELTA_BLOCK_SIZE"));
			blockSizeUnitLabel.setText(Messages.messages.getMessage("BYTES"));
			
			// The unit label reads megabytes because the presets are labelled in megabytes and
			// typed values are parsed as megabytes.
			fileSizeLabel.setText(Messages.messages.getMessage("ONLY_APPLY_INFILE_DELTA_TO_FILES_LARGER_THAN"));
			fileSizeUnitLabel.setText(Messages.messages.getMessage("UNIT_MEGABYTE_SHORT_FORM"));
			
			// Texts of the two full-upload conditions; their checkboxes decide whether
			// saveSettings stores a limit or -1.
			uploadConditionLabel.setText(Messages.messages.getMessage("UPLOAD_FULL_FILE_WHEN_CONDITION_MET"));
			numOfDeltaCheckBox.setText(Messages.messages.getMessage("NO_OF_DELTAS_IS_OVER"));
			deltaRatioCheckBox.setText(Messages.messages.getMessage("DELTA_RATIO_IS_OVER"));
			
			// advancedSettingsExpanded is still false at this point, so the link starts with the
			// show text; afterwards updateAdvancedSettings keeps the text and the content panel's
			// visibility in step.
			String label =
				advancedSettingsExpanded ? Messages.messages.getMessage("HIDE_ADVANCED_SETTINGS")
					: Messages.messages.getMessage("SHOW_ADVANCED_SETTINGS");
			advancedSettingsLink.setText2(label);
			
			enableSwitch.reloadText();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Public and static so the same differential/incremental list can be built without a panel
	 * instance; each call returns a new array with freshly looked-up labels.
	 */
	public static ComboItem[] createDefaultDeltaTypes()
	{
		return new ComboItem[]
		{
			new ComboItem("D",
						  Messages.messages.getMessage("DELTATYPE_DIFFERENTIAL")),
	
			new ComboItem("I",
						  Messages.messages.getMessage("DELTATYPE_INCREMENTAL")),
		};
	}
	
	/**
	 * A new model per call is required: a DefaultComboBoxModel holds the selected item, so sharing
	 * one model would make every weekday and month combo show the same selection.
	 */
	private ComboBoxModel createDeltaTypeModel()
	{
		return new DefaultComboBoxModel(deltaTypeOptions);
	}
	
	
	/**
	 * Shows the detailed settings only while the switch is on; called by loadSettings right after
	 * the switch is set, and through refreshSettingPanel.
	 */
	private void updateSettingPanelVisibility()
	{
		jInFileDeltaSettingPanel.setVisible(enableSwitch.isSelected());
	}
	
	/**
	 * Shows or hides the advanced content and sets the link to the action a click would take next:
	 * when expanded the link offers to hide, when collapsed it offers to show.
	 */
	private void updateAdvancedSettings(boolean expandFlag)
	{
		jAdvancedSettingContentPanel.setVisible(expandFlag);
		
		if (expandFlag)
		{
			advancedSettingsLink.setText2(Messages.messages.getMessage("HIDE_ADVANCED_SETTINGS"));
		}
		else
		{
			advancedSettingsLink.setText2(Messages.messages.getMessage("SHOW_ADVANCED_SETTINGS"));
		}
	}
	
	/**
	 * Names the help page for this panel; the value does not depend on any state.
	 */
	public final String getHelpFile()
	{
		return "BS_In-FileDelta.html";
	}
	
	/**
	 * Returns the full-upload delta count. An IntOption preset gives its value directly; typed
	 * text is trimmed and parsed. Zero, positive values and -1 are accepted, anything else, or
	 * text that is not an integer, raises an Exception carrying the localized INVALID_DELTA_NUMBER
	 * message with the field name and the offending text. Examples: " 20 " gives 20, "-1" gives
	 * -1, "-3" and "abc" both throw.
	 */
	private int getDeltaCount() throws Exception
	{
		// While the combo is editable the editor holds the typed or chosen value, which may be a
		// String rather than an IntOption; getSelectedItem is used only for a non-editable combo.
		Object item = numOfDeltaCombo.isEditable() ? numOfDeltaCombo.getEditor().getItem() : numOfDeltaCombo.getSelectedItem();
		
		if (item instanceof IntOption)
		{
			return ((IntOption)item).getValue();
		}
		else
		{
			// Text beyond the int range also fails parseInt and ends in the same exception as
			// non-numeric text.
			String text = item.toString().trim();
			
			int value = 0;
			
			try
			{
				value = Integer.parseInt(text);
			}
			catch (Exception e)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_DELTA_NUMBER", Messages.messages.getMessage("UPLOAD_FULL_FILE_WHEN"), text));
			}
			
			// -1 passes through because -1 is how the settings record that the count condition is
			// off, the value saveSettings writes when the box is unchecked.
			if (value < 0 && value != -1)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_DELTA_NUMBER", Messages.messages.getMessage("UPLOAD_FULL_FILE_WHEN"), text));
			}
			
			return value;
		}
	}
	
	/**
	 * Returns the minimum file size in bytes. A LongOption preset already holds bytes; typed text
	 * is read as whole megabytes, so "75" gives 75 * 1048576 = 78643200. Non-numeric text,
	 * fractions such as "1.5" and negative numbers raise an Exception with the localized
	 * INVALID_FILE_SIZE message naming the field and the text.
	 */
	private long getMinFileSize() throws Exception
	{
		// Always reads the editor, because initComponents makes fileSizeCombo editable; the item
		// can therefore be a LongOption or a plain String.
		Object item = fileSizeCombo.getEditor().getItem();
		
		if (item instanceof LongOption)
		{
			return ((LongOption)item).getValue();
		}
		else
		{
			// Trimming lets input such as " 100 " parse as 100.
			String text = item.toString().trim();
			
			long value = 0;
			
			try
			{
				// The two shifts by 10 multiply by 1024 twice, turning megabytes into bytes, e.g.
				// 100 becomes 104857600.
				value = Long.parseLong(text) << 10 << 10; // convert to bytes
			}
			catch (Exception e)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_FILE_SIZE", Messages.messages.getMessage("APPLY_TO_FILES"), text));
			}
			
			// Catches negative input: "-5" shifts to -5242880 and is rejected here.
			if (value < 0)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_FILE_SIZE", Messages.messages.getMessage("APPLY_TO_FILES"), text));
			}
			
			return value;
		}
	}
	
	/**
	 * Loads one weekday or month override into its checkbox and combo. A null or empty type means
	 * no override, so the box is cleared and the combo parked on index 0; otherwise the box is
	 * checked and the combo moved to the type's position in deltaTypeOptions, e.g. "D" selects
	 * index 1 and "I" index 2.
	 */
	private void setDeltaTypeSelection(String deltaType, JIxdariaCheckBox cb, JIxdariaComboBox combo)
	{
		boolean checked = true;
		int index = 0;
		
		// Null and the empty string are both read as no override for this day or month.
		if (deltaType == null || "".equals(deltaType))
		{
			checked = false;
			index = 0;
		}
		else
		{
			checked = true;
			// The lookup uses deltaTypeOptions, the same array each per-day model wraps, so its
			// index matches the combo's item order.
			index = ComboItem.indexOf(deltaTypeOptions, deltaType);
		}
		// Only the selections are set here; the enabled state of the combo is handled by the
		// ...Changed methods and updateYearlyControls.
		cb.setSelected(checked);
		combo.setSelectedIndex(index);
	}
	
	/**
	 * Writes the controls into the backup set's InFileDeltaSettings and returns true, or returns
	 * false without doing anything when no backup set is loaded. Both editable combos are parsed
	 * before the settings object is touched, so an exception from either leaves the stored
	 * settings unchanged. The weekly and monthly schedules are rebuilt from scratch on every save,
	 * so an unchecked day or month has no entry in the new schedule.
	 */
	public final boolean saveSettings() throws Exception
	{
		// Nothing to save into; the caller gets false instead of an exception.
		if (currentBackupSet == null)
		{
			return false;
		}
		
		// The switch state decides below whether a bad file size is an error.
		boolean enabled = enableSwitch.isSelected();
		
		// Lets a bad file size be tolerated while the feature is off: the stored value is then
		// left as it was instead of failing the save.
		boolean validMinFileSize = true;
		
		// 26214400 is 25 * 1048576, the first minFileSizeOptions entry. It is only a placeholder,
		// since the value is written only when validMinFileSize stays true.
		long minFileSize = 26214400L;
		int deltaCount = 0;
		
		try
		{
			// Parsed before any change to the settings object, so a failure here cannot leave a
			// half-written save.
			minFileSize = getMinFileSize();
		}
		catch (Exception e)
		{
			// With the feature on, invalid input aborts the save so the message reaches the
			// caller; with it off, the save continues without the size.
			if (enabled)
			{
				throw e;
			}
			else
			{
				validMinFileSize = false;
			}
		}
		
		// Unlike the file size, an invalid delta count aborts the save whether or not the feature
		// is enabled, and it does so before any field of the settings object has been changed.
		deltaCount = getDeltaCount();
		
		// Attaches a new settings object to the backup set if it has none, so after a successful
		// save the set always carries settings.
		InFileDeltaSettings deltaSettings = getOrCreateSettings();
		deltaSettings.setEnabled(enabled);
		
		// The block size combo is not editable, so only IntOption presets arrive here; -1 for AUTO
		// is stored as it is.
		Object item = blockSizeCombo.getSelectedItem();
		if (item instanceof IntOption)
		{
			deltaSettings.setDeltaBlockSize(((IntOption)item).getValue());
		}
		
		if (validMinFileSize)
		{
			deltaSettings.setMinDeltaFileSize(minFileSize);
		}
		
		// Stores the code string of the chosen item, "D" or "I", not its label.
		item = defaultTypeCombo.getSelectedItem();
		if (item instanceof ComboItem)
		{
			deltaSettings.setDefaultDeltaType(((ComboItem)item).getValue());
		}
		
		// -1 records that the count condition is off; the parsed count is dropped in that case but
		// still had to be valid.
		deltaSettings.setMaxNumOfDelta(numOfDeltaCheckBox.isSelected() ? deltaCount : -1);
		
		// With the ratio box unchecked -1 is stored; otherwise the chosen percentage from 5 to
		// 100.
		if (!deltaRatioCheckBox.isSelected())
		{
			deltaSettings.setMaxDeltaRatio(-1);
		}
		else
		{
			item = deltaRatioCombo.getSelectedItem();
			if (item instanceof IntOption)
			{
				deltaSettings.setMaxDeltaRatio(((IntOption)item).getValue());
			}
		}
		
		// Month slots are 0-based, 0 for January through 11 for December. Each checked month
		// stores the code of its type combo, "F", "D" or "I"; unchecked months are simply left
		// unset in this fresh schedule.
		MonthlyInFileDeltaSchedule monthSchedule = new MonthlyInFileDeltaSchedule();
		
		if (januaryCheckBox.isSelected())
		{
			item = januaryCombo.getSelectedItem();
			// The cast relies on loadSettings having installed a deltaTypeOptions model in this
			// combo, so its items are ComboItem objects.
			monthSchedule.setMonth(0, ((ComboItem)item).getValue());
		}
		
		if (februaryCheckBox.isSelected())
		{
			item = februaryCombo.getSelectedItem();
			monthSchedule.setMonth(1, ((ComboItem)item).getValue());
		}
		
		if (marchCheckBox.isSelected())
		{
			item = marchCombo.getSelectedItem();
			monthSchedule.setMonth(2, ((ComboItem)item).getValue());
		}
		
		if (aprilCheckBox.isSelected())
		{
			item = aprilCombo.getSelectedItem();
			monthSchedule.setMonth(3, ((ComboItem)item).getValue());
		}
		
		if (mayCheckBox.isSelected())
		{
			item = mayCombo.getSelectedItem();
			monthSchedule.setMonth(4, ((ComboItem)item).getValue());
		}
		
		if (juneCheckBox.isSelected())
		{
			item = juneCombo.getSelectedItem();
			monthSchedule.setMonth(5, ((ComboItem)item).getValue());
		}
		
		if (julyCheckBox.isSelected())
		{
			item = julyCombo.getSelectedItem();
			monthSchedule.setMonth(6, ((ComboItem)item).getValue());
		}
		
		if (augustCheckBox.isSelected())
		{
			item = augustCombo.getSelectedItem();
			monthSchedule.setMonth(7, ((ComboItem)item).getValue());
		}
		
		if (septemberCheckBox.isSelected())
		{
			item = septemberCombo.getSelectedItem();
			monthSchedule.setMonth(8, ((ComboItem)item).getValue());
		}
		
		if (octoberCheckBox.isSelected())
		{
			item = octoberCombo.getSelectedItem();
			monthSchedule.setMonth(9, ((ComboItem)item).getValue());
		}
		
		if (novemberCheckBox.isSelected())
		{
			item = novemberCombo.getSelectedItem();
			monthSchedule.setMonth(10, ((ComboItem)item).getValue());
		}
		
		if (decemberCheckBox.isSelected())
		{
			item = decemberCombo.getSelectedItem();
			monthSchedule.setMonth(11, ((ComboItem)item).getValue());
		}
		
		// The date is written only for the day option; loadSettings reads a date that is not above
		// zero as the week option.
		if (dayOfMonthRadio.isSelected())
		{
			item = dayOfMonthCombo.getSelectedItem();
			// The LAST entry stores 32; a missing selection stores 0.
			monthSchedule.setDate((item instanceof IntOption) ? ((IntOption)item).getValue() : 0);
		}
		
		// Occurrence and criteria are saved whichever radio is chosen; an empty string is stored
		// when nothing is selected.
		item = occurrenceCombo.getSelectedItem();
		monthSchedule.setOccurrence((item instanceof ComboItem) ? ((ComboItem)item).getValue() : "");
		
		item = criteriaCombo.getSelectedItem();
		monthSchedule.setCriteria((item instanceof ComboItem) ? ((ComboItem)item).getValue() : "");
		
		// Replaces any monthly schedule the settings held before with the one just built.
		deltaSettings.setMonthlyInFileDeltaSchedule(monthSchedule);
		
		// Weekday slots are 0-based from Sunday, 0 for Sunday through 6 for Saturday, matching the
		// getDeltaType indices read back in loadSettings.
		WeeklyInFileDeltaSchedule weekSchedule = new WeeklyInFileDeltaSchedule();
		
		if (sundayCheckBox.isSelected())
		{
			item = sundayCombo.getSelectedItem();
			weekSchedule.setDay(0, ((ComboItem)item).getValue());
		}
		
		if (mondayCheckBox.isSelected())
		{
			item = mondayCombo.getSelectedItem();
			weekSchedule.setDay(1, ((ComboItem)item).getValue());
		}
		
		if (tuesdayCheckBox.isSelected())
		{
			item = tuesdayCombo.getSelectedItem();
			weekSchedule.setDay(2, ((ComboItem)item).getValue());
		}
		
		if (wednesdayCheckBox.isSelected())
		{
			item = wednesdayCombo.getSelectedItem();
			weekSchedule.setDay(3, ((ComboItem)item).getValue());
		}
		
		if (thursdayCheckBox.isSelected())
		{
			item = thursdayCombo.getSelectedItem();
			weekSchedule.setDay(4, ((ComboItem)item).getValue());
		}
		
		if (fridayCheckBox.isSelected())
		{
			item = fridayCombo.getSelectedItem();
			weekSchedule.setDay(5, ((ComboItem)item).getValue());
		}
		
		if (saturdayCheckBox.isSelected())
		{
			item = saturdayCombo.getSelectedItem();
			weekSchedule.setDay(6, ((ComboItem)item).getValue());
		}
		
		// Replaces the earlier weekly schedule, so days unchecked since the last save lose their
		// override.
		deltaSettings.setWeeklyInFileDeltaSchedule(weekSchedule);
		
		return true;
	}
	
	/**
	 * Returns the backup set's settings, creating and attaching an empty InFileDeltaSettings on
	 * first use; currentBackupSet must be non-null. Because of this, loadSettings and getKey
	 * attach settings to a set that had none even if nothing is saved afterwards.
	 */
	private InFileDeltaSettings getOrCreateSettings()
	{
		InFileDeltaSettings deltaSettings = currentBackupSet.getInFileDeltaSettings();
		
		// Attached to the backup set right away, so later calls return this same object rather
		// than a new one.
		if (deltaSettings == null)
		{
			deltaSettings = new InFileDeltaSettings();
			currentBackupSet.setInFileDeltaSettings(deltaSettings);
		}
		
		return deltaSettings;
	}
	
	/**
	 * Copies the backup set's settings into every control, and does nothing when no backup set is
	 * loaded. It collapses the advanced section, gives each day and month combo a fresh type
	 * model, then sets the switch and the general options, and finally applies the weekly and
	 * monthly overrides. Stored values that match no preset are either shown as typed text (file
	 * size, delta count) or mapped to a fallback entry (block size, default type, ratio, day,
	 * occurrence, criteria).
	 */
	protected final void loadSettings()
	{
		if (currentBackupSet == null)
		{
			return;
		}
		
		// Settings are created on the spot if the backup set has none, so every read below works
		// on a non-null object.
		InFileDeltaSettings deltaSettings = getOrCreateSettings();
		
		// Every load starts collapsed, whatever the previous backup set left behind.
		advancedSettingsExpanded = false;
		updateAdvancedSettings(advancedSettingsExpanded);
		
		// The models must exist before setDeltaTypeSelection can select indices, and before
		// saveSettings casts the selected items to ComboItem.
		sundayCombo.setModel(createDeltaTypeModel());
		mondayCombo.setModel(createDeltaTypeModel());
		tuesdayCombo.setModel(createDeltaTypeModel());
		wednesdayCombo.setModel(createDeltaTypeModel());
		thursdayCombo.setModel(createDeltaTypeModel());
		fridayCombo.setModel(createDeltaTypeModel());
		saturdayCombo.setModel(createDeltaTypeModel());
		
		januaryCombo.setModel(createDeltaTypeModel());
		februaryCombo.setModel(createDeltaTypeModel());
		marchCombo.setModel(createDeltaTypeModel());
		aprilCombo.setModel(createDeltaTypeModel());
		mayCombo.setModel(createDeltaTypeModel());
		juneCombo.setModel(createDeltaTypeModel());
		julyCombo.setModel(createDeltaTypeModel());
		augustCombo.setModel(createDeltaTypeModel());
		septemberCombo.setModel(createDeltaTypeModel());
		octoberCombo.setModel(createDeltaTypeModel());
		novemberCombo.setModel(createDeltaTypeModel());
		decemberCombo.setModel(createDeltaTypeModel());
		
		// Syncs each combo's enabled state with its checkbox; the month versions also refresh the
		// yearly day/week controls.
		sundayChanged();
		mondayChanged();
		tuesdayChanged();
		wednesdayChanged();
		thursdayChanged();
		fridayChanged();
		saturdayChanged();
		
		januaryChanged();
		februaryChanged();
		marchChanged();
		aprilChanged();
		mayChanged();
		juneChanged();
		julyChanged();
		augustChanged();
		septemberChanged();
		octoberChanged();
		novemberChanged();
		decemberChanged();
		
		// Sets the switch from the stored flag and then shows or hides the detail panel to match.
		enableSwitch.setSelected(deltaSettings.isEnabled());
		updateSettingPanelVisibility();
		
		// A stored size absent from the list, e.g. 3000, maps to the AUTO (-1) entry at index 0.
		int blockSize = (deltaSettings != null) ? deltaSettings.getDeltaBlockSize() : -1;
		if (deltaBlockSizeOptions != null)
		{
			int index = IntOption.indexOf(deltaBlockSizeOptions, blockSize);
			if (index == -1)
			{
				index = IntOption.indexOf(deltaBlockSizeOptions, -1);
			}
			
			blockSizeCombo.setSelectedIndex(index);
		}
		
		// Stored bytes that match a preset select it. Other values are shown in megabytes as text,
		// truncated by integer division, e.g. 78643200 bytes shows "75" and 1572864 bytes (1.5 MB)
		// shows "1".
		long fileSize = (deltaSettings != null) ? deltaSettings.getMinDeltaFileSize() : 26214400L;
		int fileSizeIndex;
		if (minFileSizeOptions != null && (fileSizeIndex = LongOption.indexOf(minFileSizeOptions, fileSize)) != -1)
		{
			fileSizeCombo.setSelectedIndex(fileSizeIndex);
		}
		else
		{
			fileSize = fileSize / 1024 / 1024;
			// On an editable combo a String that is not in the model becomes the displayed value,
			// which getMinFileSize later parses again.
			fileSizeCombo.setSelectedItem(Long.toString(fileSize));
		}
		
		// An unknown type, including "F", which defaultDeltaTypeOptions does not contain, selects
		// incremental.
		String type = deltaSettings.getDefaultDeltaType();
		if (defaultDeltaTypeOptions != null)
		{
			int index = ComboItem.indexOf(defaultDeltaTypeOptions, type);
			if (index == -1)
			{
				index = ComboItem.indexOf(defaultDeltaTypeOptions, "I");
			}
			
			defaultTypeCombo.setSelectedIndex(index);
		}
		
		// A negative limit means the condition is off: the box is cleared and the combo shows its
		// last preset, 100, so turning the condition back on starts from there.
		int deltaNum = deltaSettings.getMaxNumOfDelta();
		if (deltaNum < 0)
		{
			numOfDeltaCheckBox.setSelected(false);
			numOfDeltaCombo.setSelectedIndex(numOfDeltaCombo.getItemCount() - 1);
		}
		else
		{
			numOfDeltaCheckBox.setSelected(true);
			
			int index;
			// A limit outside the presets, e.g. 15, goes to the else branch and is shown as the
			// typed text "15".
			if (deltaCountOptions != null && (index = IntOption.indexOf(deltaCountOptions, deltaNum)) != -1)
			{
				numOfDeltaCombo.setSelectedIndex(index);
			}
			else
			{
				// As text, the value goes through getDeltaCount's parsing on the next save.
				numOfDeltaCombo.setSelectedItem(Integer.toString(deltaNum));
			}
		}
		
		// A negative ratio means the condition is off; the combo still shows index (20 / 2) - 1 =
		// 9, i.e. 50.
		int deltaRatio = deltaSettings.getMaxDeltaRatio();
		if (deltaRatio < 0)
		{
			deltaRatioCheckBox.setSelected(false);
			deltaRatioCombo.setSelectedIndex((deltaRatioOptions.length / 2) - 1); // medium
		}
		else
		{
			// Out-of-range ratios are clamped to 5..100 and in-range ones rounded down to a
			// multiple of 5, e.g. 3 becomes 5, 250 becomes 100 and 37 becomes 35, so the value
			// always lands on a preset.
			if (deltaRatio < 5)
			{
				deltaRatio = 5;
			}
			else if (deltaRatio > 100)
			{
				deltaRatio = 100;
			}
			else
			{
				// 37 % 5 is 2, so 37 - 2 = 35; exact multiples such as 40 are unchanged.
				deltaRatio = deltaRatio - (deltaRatio % 5);
			}
			
			if (deltaRatioOptions != null)
			{
				int index;
				if ((index = IntOption.indexOf(deltaRatioOptions, deltaRatio)) == -1)
				{
					// Falls back to the 50 entry if the snapped value still has no match.
					index = IntOption.indexOf(deltaRatioOptions, 50);
				}
				
				deltaRatioCombo.setSelectedIndex(index);
				deltaRatioCheckBox.setSelected(true);
			}
		}
		
		// Each weekday override is restored by index, 0 for Sunday to 6 for Saturday, the same
		// order saveSettings writes.
		WeeklyInFileDeltaSchedule weekSchedule = deltaSettings.getWeeklyInFileDeltaSchedule();
		if (weekSchedule != null)
		{
			setDeltaTypeSelection(weekSchedule.getDeltaType(0), sundayCheckBox, sundayCombo);
			
			setDeltaTypeSelection(weekSchedule.getDeltaType(1), mondayCheckBox, mondayCombo);
			
			setDeltaTypeSelection(weekSchedule.getDeltaType(2), tuesdayCheckBox, tuesdayCombo);
			
			setDeltaTypeSelection(weekSchedule.getDeltaType(3), wednesdayCheckBox, wednesdayCombo);
			
			setDeltaTypeSelection(weekSchedule.getDeltaType(4), thursdayCheckBox, thursdayCombo);
			
			setDeltaTypeSelection(weekSchedule.getDeltaType(5), fridayCheckBox, fridayCombo);
			
			setDeltaTypeSelection(weekSchedule.getDeltaType(6), saturdayCheckBox, saturdayCombo);
		}
		
		// Month overrides use index 0 for January to 11 for December, matching saveSettings.
		MonthlyInFileDeltaSchedule monthSchedule = deltaSettings.getMonthlyInFileDeltaSchedule();
		if (monthSchedule != null)
		{
			setDeltaTypeSelection(monthSchedule.getMonthlyType(0), januaryCheckBox, januaryCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(1), februaryCheckBox, februaryCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(2), marchCheckBox, marchCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(3), aprilCheckBox, aprilCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(4), mayCheckBox, mayCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(5), juneCheckBox, juneCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(6), julyCheckBox, julyCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(7), augustCheckBox, augustCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(8), septemberCheckBox, septemberCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(9), octoberCheckBox, octoberCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(10), novemberCheckBox, novemberCombo);
			
			setDeltaTypeSelection(monthSchedule.getMonthlyType(11), decemberCheckBox, decemberCombo);
			
			// A positive date selects the day option, e.g. 32 selects the LAST entry at index 31;
			// a date of 0 or less selects the week option.
			if (monthSchedule.getDate() > 0)
			{
				dayOfMonthRadio.setSelected(true);
				int index = IntOption.indexOf(dayOfMonthOptions, monthSchedule.getDate());
				if (index < 0)
				{
					index = 0;
				}
				dayOfMonthCombo.setSelectedIndex(index);
			}
			else
			{
				weekRadio.setSelected(true);
			}
			
			// Occurrence and criteria are restored whichever option is selected, each falling back
			// to its first entry when the stored value is unknown.
			int index = ComboItem.indexOf(occurrenceOptions, monthSchedule.getOccurrence());
			if (index < 0)
			{
				index = 0;
			}
			occurrenceCombo.setSelectedIndex(index);
			
			index = ComboItem.indexOf(criteriaOptions, monthSchedule.getCriteria());
			if (index < 0)
			{
				index = 0;
			}
			criteriaCombo.setSelectedIndex(index);
			// Recomputes enabling of the yearly controls after the radios and month boxes have
			// been set; true means the panel itself counts as enabled.
			updateYearlyControls(true);
		}
	}
	
	/**
	 * Identifies the privilege that governs this panel, taken from the InFileDeltaSettings
	 * constant of PrivilegeConstant$Privilege.
	 */
	protected final String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.InFileDeltaSettings.getID();
	}
	
	/**
	 * Extends the base access update: the inherited update runs first, then this panel adjusts its
	 * two unit labels and the advanced link.
	 */
	protected final void updateAccessState()
	{
		super.updateAccessState();
		
		boolean enabled = isReadOnlyAccess();
		
		blockSizeUnitLabel.setEnabled(enabled);
		fileSizeUnitLabel.setEnabled(enabled);
		
		advancedSettingsLink.setEnabledFlag(true);
	}
	
	/**
	 * A paired combo is usable only when the panel is enabled and its checkbox is checked; with
	 * enabled true and the box cleared, the combo is still disabled.
	 */
	private static void setComboEnabled(JCheckBox cb, JComboBox combo, boolean enabled)
	{
		combo.setEnabled(enabled && cb.isSelected());
	}
	
	/**
	 * Month version of setComboEnabled: after the combo it re-evaluates the yearly controls, since
	 * checking or clearing a month can change whether any month is selected.
	 */
	private void setComboEnabledAndUpdateYearly(JCheckBox cb, JComboBox combo, boolean enabled)
	{
		combo.setEnabled(enabled && cb.isSelected());
		updateYearlyControls(enabled);
	}
	
	// the yearly day / week controls are only usable while at least one month is checked
	private void updateYearlyControls(boolean enabled)
	{
		// The non-short-circuit | evaluates all twelve boxes; the result is true as soon as any
		// one month is checked.
		boolean monthSelected = januaryCheckBox.isSelected() | februaryCheckBox.isSelected() | marchCheckBox.isSelected() | aprilCheckBox.isSelected() | mayCheckBox.isSelected() | juneCheckBox.isSelected() | julyCheckBox.isSelected() | augustCheckBox.isSelected() | septemberCheckBox.isSelected() | octoberCheckBox.isSelected() | novemberCheckBox.isSelected() | decemberCheckBox.isSelected();
		
		// The radios follow enabledAll; each combo also needs its own radio selected, so with the
		// day option chosen the occurrence and criteria combos stay disabled.
		boolean enabledAll = enabled & monthSelected;
		
		dayOfMonthRadio.setEnabled(enabledAll);
		dayOfMonthCombo.setEnabled(enabledAll && dayOfMonthRadio.isSelected());
		weekRadio.setEnabled(enabledAll);
		occurrenceCombo.setEnabled(enabledAll && weekRadio.isSelected());
		criteriaCombo.setEnabled(enabledAll && weekRadio.isSelected());
		
	}
	
	/**
	 * Enables or disables a weekday checkbox, and its combo only when that box is also checked.
	 */
	private void setCheckBoxEnabled(JCheckBox cb, JComboBox combo, boolean enabled)
	{
		cb.setEnabled(enabled);
		setComboEnabled(cb, combo, enabled);
	}
	
	/**
	 * Month counterpart of setCheckBoxEnabled that also refreshes the yearly controls; the last of
	 * the twelve calls in setControlsEnabled decides their final state.
	 */
	private void setMonthCheckBoxEnabled(JCheckBox cb, JComboBox combo, boolean enabled)
	{
		cb.setEnabled(enabled);
		setComboEnabledAndUpdateYearly(cb, combo, enabled);
	}
	
	/**
	 * Enables or disables every editable control of the panel. General controls follow the flag
	 * directly, each day and month combo additionally needs its checkbox checked, and the yearly
	 * day/week controls additionally need a checked month.
	 */
	protected final void setControlsEnabled(boolean enabled)
	{
		enableSwitch.setEnabled(enabled);
		
		// General options follow the flag as they are, without any checkbox condition.
		defaultTypeCombo.setEnabled(enabled);
		
		fileSizeCombo.setEnabled(enabled);
		
		deltaRatioCheckBox.setEnabled(enabled);
		deltaRatioCombo.setEnabled(enabled);
		
		blockSizeCombo.setEnabled(enabled);
		
		numOfDeltaCheckBox.setEnabled(enabled);
		numOfDeltaCombo.setEnabled(enabled);
		
		// Weekdays go through setCheckBoxEnabled so a cleared day keeps its combo disabled even
		// when the panel is enabled.
		setCheckBoxEnabled(mondayCheckBox, mondayCombo, enabled);
		setCheckBoxEnabled(tuesdayCheckBox, tuesdayCombo, enabled);
		setCheckBoxEnabled(wednesdayCheckBox, wednesdayCombo, enabled);
		setCheckBoxEnabled(thursdayCheckBox, thursdayCombo, enabled);
		setCheckBoxEnabled(fridayCheckBox, fridayCombo, enabled);
		setCheckBoxEnabled(saturdayCheckBox, saturdayCombo, enabled);
		setCheckBoxEnabled(sundayCheckBox, sundayCombo, enabled);
		
		// Months go through the variant that also refreshes the yearly radios and combos.
		setMonthCheckBoxEnabled(januaryCheckBox, januaryCombo, enabled);
		setMonthCheckBoxEnabled(februaryCheckBox, februaryCombo, enabled);
		setMonthCheckBoxEnabled(marchCheckBox, marchCombo, enabled);
		setMonthCheckBoxEnabled(aprilCheckBox, aprilCombo, enabled);
		setMonthCheckBoxEnabled(mayCheckBox, mayCombo, enabled);
		setMonthCheckBoxEnabled(juneCheckBox, juneCombo, enabled);
		setMonthCheckBoxEnabled(julyCheckBox, julyCombo, enabled);
		setMonthCheckBoxEnabled(augustCheckBox, augustCombo, enabled);
		setMonthCheckBoxEnabled(septemberCheckBox, septemberCombo, enabled);
		setMonthCheckBoxEnabled(octoberCheckBox, octoberCombo, enabled);
		setMonthCheckBoxEnabled(novemberCheckBox, novemberCombo, enabled);
		setMonthCheckBoxEnabled(decemberCheckBox, decemberCombo, enabled);
		
		advancedSettingsLink.setEnabled(enabled);
	}
	
	/**
	 * Called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		// Creates every widget first and then configures and nests them; the constructor relies on
		// all fields being assigned here before it installs models and texts.
		yearlyVariationButtonGroup = new ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jInFileDeltaPanel = new JPanel();
		jInFileDeltaOnOffPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		enableLabel = new JIxdariaTextLabel();
		// The switch and, further down, the advanced link are created through helper classes
		// constructed with this panel.
		enableSwitch = new JBSetInFileDeltaPanelClosure2(this);
		jInFileDeltaSettingPanel = new JPanel();
		jDefaultTypePanel = new JPanel();
		defaultTypeLabel = new JIxdariaTextLabel();
		defaultTypeCombo = new JIxdariaComboBox();
		jAdvancedSettingPanel = new JPanel();
		jAdvancedSettingContentPanel = new JPanel();
		jInFileDeltaCriteriaPanel = new JPanel();
		jInFileDeltaBlockSizePanel = new JPanel();
		blockSizeLabel = new JIxdariaTextLabel();
		jInFileDeltaBlockSizeSettingPanel = new JPanel();
		blockSizeCombo = new JIxdariaComboBox();
		blockSizeUnitLabel = new JIxdariaTextLabel();
		// Box.Filler with zero minimum and preferred size but a maximum width of 32767 acts as
		// stretchable empty space in a grid row.
		filler6 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jDeltaFileLargerThanPanel = new JPanel();
		fileSizeLabel = new JIxdariaTextLabel();
		jDeltaFileLargerThanSettingPanel = new JPanel();
		fileSizeUnitLabel = new JIxdariaTextLabel();
		fileSizeCombo = new JIxdariaComboBox();
		jUploadConditionPanel = new JPanel();
		uploadConditionLabel = new JIxdariaTextLabel();
		jNumOfDeltaPanel = new JPanel();
		numOfDeltaCheckBox = new JIxdariaCheckBox();
		numOfDeltaCombo = new JIxdariaComboBox();
		jDeltaRatioPanel = new JPanel();
		deltaRatioCheckBox = new JIxdariaCheckBox();
		deltaRatioCombo = new JIxdariaComboBox();
		jVariationPanel = new JPanel();
		jVariationWeeklyYearlyPanel = new JPanel();
		weeklyVariationLabel = new JIxdariaTextLabel();
		yearlyVariationLabel = new JIxdariaTextLabel();
		filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		sundayCheckBox = new JIxdariaCheckBox();
		sundayCombo = new JIxdariaComboBox();
		thursdayCheckBox = new JIxdariaCheckBox();
		thursdayCombo = new JIxdariaComboBox();
		mondayCheckBox = new JIxdariaCheckBox();
		mondayCombo = new JIxdariaComboBox();
		fridayCombo = new JIxdariaComboBox();
		fridayCheckBox = new JIxdariaCheckBox();
		tuesdayCombo = new JIxdariaComboBox();
		tuesdayCheckBox = new JIxdariaCheckBox();
		saturdayCheckBox = new JIxdariaCheckBox();
		saturdayCombo = new JIxdariaComboBox();
		wednesdayCheckBox = new JIxdariaCheckBox();
		wednesdayCombo = new JIxdariaComboBox();
		januaryCheckBox = new JIxdariaCheckBox();
		januaryCombo = new JIxdariaComboBox();
		julyCheckBox = new JIxdariaCheckBox();
		julyCombo = new JIxdariaComboBox();
		februaryCheckBox = new JIxdariaCheckBox();
		februaryCombo = new JIxdariaComboBox();
		augustCheckBox = new JIxdariaCheckBox();
		augustCombo = new JIxdariaComboBox();
		marchCheckBox = new JIxdariaCheckBox();
		marchCombo = new JIxdariaComboBox();
		septemberCheckBox = new JIxdariaCheckBox();
		septemberCombo = new JIxdariaComboBox();
		aprilCheckBox = new JIxdariaCheckBox();
		aprilCombo = new JIxdariaComboBox();
		octoberCheckBox = new JIxdariaCheckBox();
		octoberCombo = new JIxdariaComboBox();
		mayCheckBox = new JIxdariaCheckBox();
		mayCombo = new JIxdariaComboBox();
		novemberCheckBox = new JIxdariaCheckBox();
		novemberCombo = new JIxdariaComboBox();
		juneCheckBox = new JIxdariaCheckBox();
		juneCombo = new JIxdariaComboBox();
		decemberCombo = new JIxdariaComboBox();
		decemberCheckBox = new JIxdariaCheckBox();
		filler3 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jYearlyVariationSettingPanel = new JPanel();
		dayOfMonthLabel = new JIxdariaTextLabel();
		jYearlyVariationDayPanel = new JPanel();
		dayOfMonthRadio = new JIxdariaRadioButton();
		dayOfMonthCombo = new JDateComboBox();
		filler4 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jYearlyVariationWeekPanel = new JPanel();
		weekRadio = new JIxdariaRadioButton();
		occurrenceCombo = new JIxdariaComboBox();
		criteriaCombo = new JIxdariaComboBox();
		filler5 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		advancedSettingsLink = new JBSetInFileDeltaPanelClosure3(this);
		
		//Form
		setOpaque(false);
		// The panel is a BorderLayout whose centre holds the scroll pane assembled at the end of
		// this method.
		setLayout(new java.awt.BorderLayout());
		
		//scrollPane
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		//scrollablePanel
		scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 50, 40, 50));
		// Content goes in the north of this BorderLayout, so it keeps its preferred height at the
		// top instead of stretching when the viewport is taller.
		scrollablePanel.setLayout(new java.awt.BorderLayout());
		
		//jInFileDeltaPanel
		jInFileDeltaPanel.setOpaque(false);
		// A 15 px vertical gap separates the on/off block in the north from the settings block in
		// the centre.
		jInFileDeltaPanel.setLayout(new java.awt.BorderLayout(0, 15));
		
		//jInFileDeltaOnOffPanel
		jInFileDeltaOnOffPanel.setOpaque(false);
		jInFileDeltaOnOffPanel.setLayout(new java.awt.BorderLayout());
		
		//titleLabel
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("In-File Delta");
		// Title north, enable text centre, switch at the page end: the three stack vertically in
		// that order.
		jInFileDeltaOnOffPanel.add(titleLabel, java.awt.BorderLayout.NORTH);
		
		//enableLabel
		enableLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		enableLabel.setText("Enable In-File Delta incremental / differential backup");
		jInFileDeltaOnOffPanel.add(enableLabel, java.awt.BorderLayout.CENTER);
		
		//enableSwitch
		enableSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		enableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		enableSwitch.setSelected(false);
		jInFileDeltaOnOffPanel.add(enableSwitch, java.awt.BorderLayout.PAGE_END);
		jInFileDeltaPanel.add(jInFileDeltaOnOffPanel, java.awt.BorderLayout.NORTH);
		
		//jInFileDeltaSettingPanel
		jInFileDeltaSettingPanel.setOpaque(false);
		// This is the panel hidden by updateSettingPanelVisibility while the switch is off; the
		// default type goes north and the advanced block in the centre.
		jInFileDeltaSettingPanel.setLayout(new java.awt.BorderLayout(0, 15));
		
		//jDefaultTypePanel
		jDefaultTypePanel.setOpaque(false);
		// One column; rows 0 and 2 hold the label and the combo, with a 4 px spacer row between
		// them.
		final java.awt.GridBagLayout gridBagLayout1 = new java.awt.GridBagLayout();
		gridBagLayout1.columnWidths = new int[]
		{
			0
		};
		gridBagLayout1.rowHeights = new int[]
		{
			0,
			4,
			0
		};
		jDefaultTypePanel.setLayout(gridBagLayout1);
		
		//defaultTypeLabel
		defaultTypeLabel.setText("Default type");
		final java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_1.weightx = 1.0;
		jDefaultTypePanel.add(defaultTypeLabel, gridBagConstraints_1);
		
		//defaultTypeCombo
		final java.awt.GridBagConstraints gridBagConstraints_7 = new java.awt.GridBagConstraints();
		gridBagConstraints_7.gridx = 0;
		gridBagConstraints_7.gridy = 2;
		gridBagConstraints_7.anchor = java.awt.GridBagConstraints.LINE_START;
		jDefaultTypePanel.add(defaultTypeCombo, gridBagConstraints_7);
		// The default type stays outside the advanced block, so it is visible whenever the switch
		// is on.
		jInFileDeltaSettingPanel.add(jDefaultTypePanel, java.awt.BorderLayout.NORTH);
		
		//jAdvancedSettingPanel
		jAdvancedSettingPanel.setOpaque(false);
		// The advanced content panel in the north is what updateAdvancedSettings hides; the link
		// sits below it in the centre, so it stays visible when the content is collapsed.
		jAdvancedSettingPanel.setLayout(new java.awt.BorderLayout(0, 9));
		
		//jAdvancedSettingContentPanel
		jAdvancedSettingContentPanel.setOpaque(false);
		// Criteria (block size, file size, upload conditions) go north and the weekly/yearly
		// variations in the centre, 19 px apart.
		jAdvancedSettingContentPanel.setLayout(new java.awt.BorderLayout(0, 19));
		
		//jInFileDeltaCriteriaPanel
		jInFileDeltaCriteriaPanel.setOpaque(false);
		// Block size north, file size centre, upload conditions south.
		jInFileDeltaCriteriaPanel.setLayout(new java.awt.BorderLayout(0, 15));
		
		//jInFileDeltaBlockSizePanel
		jInFileDeltaBlockSizePanel.setOpaque(false);
		jInFileDeltaBlockSizePanel.setLayout(new java.awt.BorderLayout(0, 3));
		
		//blockSizeLabel
		blockSizeLabel.setText("In-File Delta block size");
		jInFileDeltaBlockSizePanel.add(blockSizeLabel, java.awt.BorderLayout.NORTH);
		
		//jInFileDeltaBlockSizeSettingPanel
		jInFileDeltaBlockSizeSettingPanel.setOpaque(false);
		// Columns alternate between components and 5 px spacers: combo in column 0, unit label in
		// 2, filler in 4.
		final java.awt.GridBagLayout gridBagLayout11 = new java.awt.GridBagLayout();
		gridBagLayout11.columnWidths = new int[]
		{
			0,
			5,
			0,
			5,
			0
		};
		gridBagLayout11.rowHeights = new int[]
		{
			0
		};
		jInFileDeltaBlockSizeSettingPanel.setLayout(gridBagLayout11);
		
		//blockSizeCombo
		final java.awt.GridBagConstraints gridBagConstraints_17 = new java.awt.GridBagConstraints();
		gridBagConstraints_17.gridx = 0;
		gridBagConstraints_17.gridy = 0;
		gridBagConstraints_17.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints_17.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_17.weighty = 1.0;
		jInFileDeltaBlockSizeSettingPanel.add(blockSizeCombo, gridBagConstraints_17);
		
		//blockSizeUnitLabel
		blockSizeUnitLabel.setText("Bytes");
		final java.awt.GridBagConstraints gridBagConstraints_27 = new java.awt.GridBagConstraints();
		gridBagConstraints_27.gridx = 2;
		gridBagConstraints_27.gridy = 0;
		gridBagConstraints_27.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_27.anchor = java.awt.GridBagConstraints.LINE_START;
		// The unit label and the filler both take weightx 1, so spare width is shared between them
		// rather than stretching the combo.
		gridBagConstraints_27.weightx = 1.0;
		gridBagConstraints_27.weighty = 1.0;
		jInFileDeltaBlockSizeSettingPanel.add(blockSizeUnitLabel, gridBagConstraints_27);
		
		//filler6
		final java.awt.GridBagConstraints gridBagConstraints_14 = new java.awt.GridBagConstraints();
		gridBagConstraints_14.gridx = 4;
		gridBagConstraints_14.gridy = 0;
		gridBagConstraints_14.weightx = 1.0;
		// The filler in column 4 takes its share of extra width, keeping the combo and unit label
		// at their preferred widths at the left.
		jInFileDeltaBlockSizeSettingPanel.add(filler6, gridBagConstraints_14);
		jInFileDeltaBlockSizePanel.add(jInFileDeltaBlockSizeSettingPanel, java.awt.BorderLayout.CENTER);
		jInFileDeltaCriteriaPanel.add(jInFileDeltaBlockSizePanel, java.awt.BorderLayout.NORTH);
		
		//jDeltaFileLargerThanPanel
		jDeltaFileLargerThanPanel.setOpaque(false);
		jDeltaFileLargerThanPanel.setLayout(new java.awt.BorderLayout(0, 3));
		
		//fileSizeLabel
		fileSizeLabel.setText("Only apply In-File Delta to files larger than");
		jDeltaFileLargerThanPanel.add(fileSizeLabel, java.awt.BorderLayout.NORTH);
		
		//jDeltaFileLargerThanSettingPanel
		jDeltaFileLargerThanSettingPanel.setOpaque(false);
		// Same column scheme as the block size row: combo in column 0, unit label in column 2.
		final java.awt.GridBagLayout gridBagLayout111 = new java.awt.GridBagLayout();
		gridBagLayout111.columnWidths = new int[]
		{
			0,
			5,
			0,
			5,
			0
		};
		gridBagLayout111.rowHeights = new int[]
		{
			0
		};
		jDeltaFileLargerThanSettingPanel.setLayout(gridBagLayout111);
		
		//fileSizeUnitLabel
		fileSizeUnitLabel.setText("MB");
		final java.awt.GridBagConstraints gridBagConstraints_21 = new java.awt.GridBagConstraints();
		gridBagConstraints_21.gridx = 2;
		gridBagConstraints_21.gridy = 0;
		gridBagConstraints_21.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_21.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_21.weightx = 1.0;
		gridBagConstraints_21.weighty = 1.0;
		jDeltaFileLargerThanSettingPanel.add(fileSizeUnitLabel, gridBagConstraints_21);
		
		//fileSizeCombo
		fileSizeCombo.setEditable(true);
		// The combo was made editable just above so a megabyte count outside the presets can be
		// typed; getMinFileSize depends on this when it reads the editor.
		final java.awt.GridBagConstraints gridBagConstraints_6 = new java.awt.GridBagConstraints();
		gridBagConstraints_6.gridx = 0;
		gridBagConstraints_6.gridy = 0;
		gridBagConstraints_6.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_6.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_6.weighty = 1.0;
		jDeltaFileLargerThanSettingPanel.add(fileSizeCombo, gridBagConstraints_6);
		jDeltaFileLargerThanPanel.add(jDeltaFileLargerThanSettingPanel, java.awt.BorderLayout.PAGE_END);
		jInFileDeltaCriteriaPanel.add(jDeltaFileLargerThanPanel, java.awt.BorderLayout.CENTER);
		
		//jUploadConditionPanel
		jUploadConditionPanel.setOpaque(false);
		// Heading north, count condition centre, ratio condition at the page end.
		jUploadConditionPanel.setLayout(new java.awt.BorderLayout());
		
		//uploadConditionLabel
		uploadConditionLabel.setText("Upload full file when either of these conditions is met");
		jUploadConditionPanel.add(uploadConditionLabel, java.awt.BorderLayout.NORTH);
		
		//jNumOfDeltaPanel
		jNumOfDeltaPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jNumOfDeltaPanel.setOpaque(false);
		// Checkbox in column 0, a 5 px spacer, combo in column 2.
		final java.awt.GridBagLayout gridBagLayout2 = new java.awt.GridBagLayout();
		gridBagLayout2.columnWidths = new int[]
		{
			0,
			5,
			0
		};
		gridBagLayout2.rowHeights = new int[]
		{
			0
		};
		jNumOfDeltaPanel.setLayout(gridBagLayout2);
		
		//numOfDeltaCheckBox
		numOfDeltaCheckBox.setText("Number of deltas is over");
		final java.awt.GridBagConstraints gridBagConstraints_9 = new java.awt.GridBagConstraints();
		gridBagConstraints_9.gridx = 0;
		gridBagConstraints_9.gridy = 0;
		gridBagConstraints_9.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_9.weighty = 1.0;
		jNumOfDeltaPanel.add(numOfDeltaCheckBox, gridBagConstraints_9);
		
		//numOfDeltaCombo
		numOfDeltaCombo.setEditable(true);
		// Editable like fileSizeCombo; getDeltaCount reads the editor whenever isEditable is true.
		final java.awt.GridBagConstraints gridBagConstraints_4 = new java.awt.GridBagConstraints();
		gridBagConstraints_4.gridx = 2;
		gridBagConstraints_4.gridy = 0;
		gridBagConstraints_4.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints_4.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_4.weightx = 1.0;
		gridBagConstraints_4.weighty = 1.0;
		jNumOfDeltaPanel.add(numOfDeltaCombo, gridBagConstraints_4);
		jUploadConditionPanel.add(jNumOfDeltaPanel, java.awt.BorderLayout.CENTER);
		
		//jDeltaRatioPanel
		jDeltaRatioPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jDeltaRatioPanel.setOpaque(false);
		final java.awt.GridBagLayout gridBagLayout21 = new java.awt.GridBagLayout();
		gridBagLayout21.columnWidths = new int[]
		{
			0,
			5,
			0
		};
		gridBagLayout21.rowHeights = new int[]
		{
			0
		};
		jDeltaRatioPanel.setLayout(gridBagLayout21);
		
		//deltaRatioCheckBox
		deltaRatioCheckBox.setText("Delta ratio (delta file size / full file size) is over");
		final java.awt.GridBagConstraints gridBagConstraints_8 = new java.awt.GridBagConstraints();
		gridBagConstraints_8.gridx = 0;
		gridBagConstraints_8.gridy = 0;
		gridBagConstraints_8.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_8.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_8.weighty = 1.0;
		jDeltaRatioPanel.add(deltaRatioCheckBox, gridBagConstraints_8);
		
		//deltaRatioCombo
		final java.awt.GridBagConstraints gridBagConstraints_5 = new java.awt.GridBagConstraints();
		gridBagConstraints_5.gridx = 2;
		gridBagConstraints_5.gridy = 0;
		gridBagConstraints_5.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints_5.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_5.weightx = 1.0;
		gridBagConstraints_5.weighty = 1.0;
		jDeltaRatioPanel.add(deltaRatioCombo, gridBagConstraints_5);
		// The ratio combo is not editable, so only the 5..100 presets can reach saveSettings.
		jUploadConditionPanel.add(jDeltaRatioPanel, java.awt.BorderLayout.PAGE_END);
		jInFileDeltaCriteriaPanel.add(jUploadConditionPanel, java.awt.BorderLayout.SOUTH);
		jAdvancedSettingContentPanel.add(jInFileDeltaCriteriaPanel, java.awt.BorderLayout.NORTH);
		
		//jVariationPanel
		jVariationPanel.setOpaque(false);
		jVariationPanel.setLayout(new java.awt.BorderLayout(0, 15));
		
		//jVariationWeeklyYearlyPanel
		jVariationWeeklyYearlyPanel.setOpaque(false);
		// Weekly/yearly grid: even columns hold controls (checkbox 0, combo 2, checkbox 6, combo
		// 8) with filler3 in column 4 and filler2 in column 10, and odd columns are 5 px spacers.
		// Rows 2 to 8 hold the weekdays, row 10 the yearly heading and rows 12 to 22 the months,
		// two per row.
		final java.awt.GridBagLayout gridBagLayout_12 = new java.awt.GridBagLayout();
		gridBagLayout_12.columnWidths = new int[]
		{
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0
		};
		// 23 rows, 0 to 22: even rows hold content and odd rows are 5 px gaps.
		gridBagLayout_12.rowHeights = new int[]
		{
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0,
			5,
			0
		};
		jVariationWeeklyYearlyPanel.setLayout(gridBagLayout_12);
		
		//weeklyVariationLabel
		weeklyVariationLabel.setText("Weekly variations for overriding default type");
		final java.awt.GridBagConstraints gridBagConstraints_24 = new java.awt.GridBagConstraints();
		gridBagConstraints_24.gridx = 0;
		gridBagConstraints_24.gridy = 0;
		// gridwidth 9 spans columns 0 to 8, covering both checkbox/combo pairs.
		gridBagConstraints_24.gridwidth = 9;
		gridBagConstraints_24.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_24.anchor = java.awt.GridBagConstraints.LINE_START;
		jVariationWeeklyYearlyPanel.add(weeklyVariationLabel, gridBagConstraints_24);
		
		//yearlyVariationLabel
		yearlyVariationLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		yearlyVariationLabel.setText("Yearly variations for overriding default type and weekly variations");
		final java.awt.GridBagConstraints gridBagConstraints_25 = new java.awt.GridBagConstraints();
		gridBagConstraints_25.gridx = 0;
		// Row 10 sits between the last weekday row (8) and the first month row (12); the 15 px top
		// border adds extra space above it.
		gridBagConstraints_25.gridy = 10;
		gridBagConstraints_25.gridwidth = 9;
		gridBagConstraints_25.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_25.anchor = java.awt.GridBagConstraints.LINE_START;
		jVariationWeeklyYearlyPanel.add(yearlyVariationLabel, gridBagConstraints_25);
		
		//filler2
		final java.awt.GridBagConstraints gridBagConstraints_83 = new java.awt.GridBagConstraints();
		// filler2 in column 10 takes all extra width with weightx 1, keeping both pairs packed to
		// the left.
		gridBagConstraints_83.gridx = 10;
		gridBagConstraints_83.gridy = 2;
		gridBagConstraints_83.weightx = 1.0;
		jVariationWeeklyYearlyPanel.add(filler2, gridBagConstraints_83);
		
		//sundayCheckBox
		sundayCheckBox.setText("Sunday");
		// Each weekday and month checkbox gets an item listener object constructed with this
		// panel.
		sundayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure18(this));
		final java.awt.GridBagConstraints gridBagConstraints_65 = new java.awt.GridBagConstraints();
		gridBagConstraints_65.gridx = 0;
		gridBagConstraints_65.gridy = 2;
		gridBagConstraints_65.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_65.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_65.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(sundayCheckBox, gridBagConstraints_65);
		
		//sundayCombo
		final java.awt.GridBagConstraints gridBagConstraints_50 = new java.awt.GridBagConstraints();
		gridBagConstraints_50.gridx = 2;
		gridBagConstraints_50.gridy = 2;
		gridBagConstraints_50.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_50.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_50.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(sundayCombo, gridBagConstraints_50);
		
		//thursdayCheckBox
		thursdayCheckBox.setBorder(null);
		thursdayCheckBox.setText("Thursday");
		thursdayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure19(this));
		final java.awt.GridBagConstraints gridBagConstraints_66 = new java.awt.GridBagConstraints();
		// Thursday shares row 2 with Sunday in the right-hand pair; Friday and Saturday follow in
		// rows 4 and 6 beside Monday and Tuesday, while Wednesday in row 8 has no partner.
		gridBagConstraints_66.gridx = 6;
		gridBagConstraints_66.gridy = 2;
		gridBagConstraints_66.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_66.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_66.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(thursdayCheckBox, gridBagConstraints_66);
		
		//thursdayCombo
		final java.awt.GridBagConstraints gridBagConstraints_54 = new java.awt.GridBagConstraints();
		gridBagConstraints_54.gridx = 8;
		gridBagConstraints_54.gridy = 2;
		gridBagConstraints_54.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_54.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_54.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(thursdayCombo, gridBagConstraints_54);
		
		//mondayCheckBox
		mondayCheckBox.setText("Monday");
		mondayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure20(this));
		final java.awt.GridBagConstraints gridBagConstraints_74 = new java.awt.GridBagConstraints();
		gridBagConstraints_74.gridx = 0;
		gridBagConstraints_74.gridy = 4;
		gridBagConstraints_74.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_74.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_74.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(mondayCheckBox, gridBagConstraints_74);
		
		//mondayCombo
		final java.awt.GridBagConstraints gridBagConstraints_422 = new java.awt.GridBagConstraints();
		gridBagConstraints_422.gridx = 2;
		gridBagConstraints_422.gridy = 4;
		gridBagConstraints_422.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_422.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_422.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(mondayCombo, gridBagConstraints_422);
		
		//fridayCombo
		final java.awt.GridBagConstraints gridBagConstraints_31 = new java.awt.GridBagConstraints();
		gridBagConstraints_31.gridx = 8;
		gridBagConstraints_31.gridy = 4;
		gridBagConstraints_31.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_31.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_31.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(fridayCombo, gridBagConstraints_31);
		
		//fridayCheckBox
		fridayCheckBox.setText("Friday");
		fridayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure21(this));
		final java.awt.GridBagConstraints gridBagConstraints_71 = new java.awt.GridBagConstraints();
		gridBagConstraints_71.gridx = 6;
		gridBagConstraints_71.gridy = 4;
		gridBagConstraints_71.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_71.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_71.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(fridayCheckBox, gridBagConstraints_71);
		
		//tuesdayCombo
		final java.awt.GridBagConstraints gridBagConstraints_52 = new java.awt.GridBagConstraints();
		gridBagConstraints_52.gridx = 2;
		gridBagConstraints_52.gridy = 6;
		gridBagConstraints_52.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_52.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_52.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(tuesdayCombo, gridBagConstraints_52);
		
		//tuesdayCheckBox
		tuesdayCheckBox.setText("Tuesday");
		tuesdayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure22(this));
		final java.awt.GridBagConstraints gridBagConstraints_75 = new java.awt.GridBagConstraints();
		gridBagConstraints_75.gridx = 0;
		gridBagConstraints_75.gridy = 6;
		gridBagConstraints_75.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_75.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_75.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(tuesdayCheckBox, gridBagConstraints_75);
		
		//saturdayCheckBox
		saturdayCheckBox.setText("Saturday");
		saturdayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure23(this));
		final java.awt.GridBagConstraints gridBagConstraints_72 = new java.awt.GridBagConstraints();
		gridBagConstraints_72.gridx = 6;
		gridBagConstraints_72.gridy = 6;
		gridBagConstraints_72.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_72.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_72.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(saturdayCheckBox, gridBagConstraints_72);
		
		//saturdayCombo
		final java.awt.GridBagConstraints gridBagConstraints_62 = new java.awt.GridBagConstraints();
		gridBagConstraints_62.gridx = 8;
		gridBagConstraints_62.gridy = 6;
		gridBagConstraints_62.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_62.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_62.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(saturdayCombo, gridBagConstraints_62);
		
		//wednesdayCheckBox
		wednesdayCheckBox.setText("Wednesday");
		wednesdayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure(this));
		final java.awt.GridBagConstraints gridBagConstraints_52_1 = new java.awt.GridBagConstraints();
		gridBagConstraints_52_1.gridx = 0;
		gridBagConstraints_52_1.gridy = 8;
		gridBagConstraints_52_1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_52_1.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_52_1.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(wednesdayCheckBox, gridBagConstraints_52_1);
		
		//wednesdayCombo
		final java.awt.GridBagConstraints gridBagConstraints_01 = new java.awt.GridBagConstraints();
		gridBagConstraints_01.gridx = 2;
		gridBagConstraints_01.gridy = 8;
		gridBagConstraints_01.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_01.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_01.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(wednesdayCombo, gridBagConstraints_01);
		
		//januaryCheckBox
		januaryCheckBox.setText("January");
		januaryCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure4(this));
		final java.awt.GridBagConstraints gridBagConstraints_90 = new java.awt.GridBagConstraints();
		// Months are laid out January to June on the left, rows 12 to 22, and July to December on
		// the right, so each row pairs months six apart.
		gridBagConstraints_90.gridx = 0;
		gridBagConstraints_90.gridy = 12;
		gridBagConstraints_90.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_90.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_90.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(januaryCheckBox, gridBagConstraints_90);
		
		//januaryCombo
		final java.awt.GridBagConstraints gridBagConstraints_84 = new java.awt.GridBagConstraints();
		gridBagConstraints_84.gridx = 2;
		gridBagConstraints_84.gridy = 12;
		gridBagConstraints_84.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_84.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_84.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(januaryCombo, gridBagConstraints_84);
		
		//julyCheckBox
		julyCheckBox.setText("July");
		julyCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure5(this));
		final java.awt.GridBagConstraints gridBagConstraints_81 = new java.awt.GridBagConstraints();
		gridBagConstraints_81.gridx = 6;
		gridBagConstraints_81.gridy = 12;
		gridBagConstraints_81.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_81.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_81.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(julyCheckBox, gridBagConstraints_81);
		
		//julyCombo
		final java.awt.GridBagConstraints gridBagConstraints_82 = new java.awt.GridBagConstraints();
		gridBagConstraints_82.gridx = 8;
		gridBagConstraints_82.gridy = 12;
		gridBagConstraints_82.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_82.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_82.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(julyCombo, gridBagConstraints_82);
		
		//februaryCheckBox
		februaryCheckBox.setText("February");
		februaryCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure6(this));
		final java.awt.GridBagConstraints gridBagConstraints_91 = new java.awt.GridBagConstraints();
		gridBagConstraints_91.gridx = 0;
		gridBagConstraints_91.gridy = 14;
		gridBagConstraints_91.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_91.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_91.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(februaryCheckBox, gridBagConstraints_91);
		
		//februaryCombo
		final java.awt.GridBagConstraints gridBagConstraints_93 = new java.awt.GridBagConstraints();
		gridBagConstraints_93.gridx = 2;
		gridBagConstraints_93.gridy = 14;
		gridBagConstraints_93.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_93.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_93.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(februaryCombo, gridBagConstraints_93);
		
		//augustCheckBox
		augustCheckBox.setText("August");
		augustCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure7(this));
		final java.awt.GridBagConstraints gridBagConstraints_86 = new java.awt.GridBagConstraints();
		gridBagConstraints_86.gridx = 6;
		gridBagConstraints_86.gridy = 14;
		gridBagConstraints_86.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_86.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_86.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(augustCheckBox, gridBagConstraints_86);
		
		//augustCombo
		final java.awt.GridBagConstraints gridBagConstraints_87 = new java.awt.GridBagConstraints();
		gridBagConstraints_87.gridx = 8;
		gridBagConstraints_87.gridy = 14;
		gridBagConstraints_87.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_87.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_87.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(augustCombo, gridBagConstraints_87);
		
		//marchCheckBox
		marchCheckBox.setText("March");
		marchCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure8(this));
		final java.awt.GridBagConstraints gridBagConstraints_96 = new java.awt.GridBagConstraints();
		gridBagConstraints_96.gridx = 0;
		gridBagConstraints_96.gridy = 16;
		gridBagConstraints_96.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_96.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_96.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(marchCheckBox, gridBagConstraints_96);
		
		//marchCombo
		final java.awt.GridBagConstraints gridBagConstraints_98 = new java.awt.GridBagConstraints();
		gridBagConstraints_98.gridx = 2;
		gridBagConstraints_98.gridy = 16;
		gridBagConstraints_98.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_98.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_98.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(marchCombo, gridBagConstraints_98);
		
		//septemberCheckBox
		septemberCheckBox.setText("September");
		septemberCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure9(this));
		final java.awt.GridBagConstraints gridBagConstraints_115 = new java.awt.GridBagConstraints();
		gridBagConstraints_115.gridx = 6;
		gridBagConstraints_115.gridy = 16;
		gridBagConstraints_115.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_115.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_115.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(septemberCheckBox, gridBagConstraints_115);
		
		//septemberCombo
		final java.awt.GridBagConstraints gridBagConstraints_101 = new java.awt.GridBagConstraints();
		gridBagConstraints_101.gridx = 8;
		gridBagConstraints_101.gridy = 16;
		gridBagConstraints_101.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_101.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_101.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(septemberCombo, gridBagConstraints_101);
		
		//aprilCheckBox
		aprilCheckBox.setText("April");
		aprilCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure10(this));
		final java.awt.GridBagConstraints gridBagConstraints_102 = new java.awt.GridBagConstraints();
		gridBagConstraints_102.gridx = 0;
		gridBagConstraints_102.gridy = 18;
		gridBagConstraints_102.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_102.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_102.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(aprilCheckBox, gridBagConstraints_102);
		
		//aprilCombo
		final java.awt.GridBagConstraints gridBagConstraints_104 = new java.awt.GridBagConstraints();
		gridBagConstraints_104.gridx = 2;
		gridBagConstraints_104.gridy = 18;
		gridBagConstraints_104.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_104.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_104.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(aprilCombo, gridBagConstraints_104);
		
		//octoberCheckBox
		octoberCheckBox.setText("October");
		octoberCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure11(this));
		final java.awt.GridBagConstraints gridBagConstraints_1042 = new java.awt.GridBagConstraints();
		gridBagConstraints_1042.gridx = 6;
		gridBagConstraints_1042.gridy = 18;
		gridBagConstraints_1042.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_1042.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_1042.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(octoberCheckBox, gridBagConstraints_1042);
		
		//octoberCombo
		final java.awt.GridBagConstraints gridBagConstraints_105 = new java.awt.GridBagConstraints();
		gridBagConstraints_105.gridx = 8;
		gridBagConstraints_105.gridy = 18;
		gridBagConstraints_105.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_105.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_105.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(octoberCombo, gridBagConstraints_105);
		
		//mayCheckBox
		mayCheckBox.setText("May");
		mayCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure12(this));
		final java.awt.GridBagConstraints gridBagConstraints_109 = new java.awt.GridBagConstraints();
		gridBagConstraints_109.gridx = 0;
		gridBagConstraints_109.gridy = 20;
		gridBagConstraints_109.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_109.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_109.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(mayCheckBox, gridBagConstraints_109);
		
		//mayCombo
		final java.awt.GridBagConstraints gridBagConstraints_107 = new java.awt.GridBagConstraints();
		gridBagConstraints_107.gridx = 2;
		gridBagConstraints_107.gridy = 20;
		gridBagConstraints_107.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_107.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_107.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(mayCombo, gridBagConstraints_107);
		
		//novemberCheckBox
		novemberCheckBox.setText("November");
		novemberCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure13(this));
		final java.awt.GridBagConstraints gridBagConstraints_121 = new java.awt.GridBagConstraints();
		gridBagConstraints_121.gridx = 6;
		gridBagConstraints_121.gridy = 20;
		gridBagConstraints_121.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_121.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_121.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(novemberCheckBox, gridBagConstraints_121);
		
		//novemberCombo
		final java.awt.GridBagConstraints gridBagConstraints_106 = new java.awt.GridBagConstraints();
		gridBagConstraints_106.gridx = 8;
		gridBagConstraints_106.gridy = 20;
		gridBagConstraints_106.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_106.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_106.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(novemberCombo, gridBagConstraints_106);
		
		//juneCheckBox
		juneCheckBox.setText("June");
		juneCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure14(this));
		final java.awt.GridBagConstraints gridBagConstraints_118 = new java.awt.GridBagConstraints();
		gridBagConstraints_118.gridx = 0;
		gridBagConstraints_118.gridy = 22;
		gridBagConstraints_118.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_118.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_118.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(juneCheckBox, gridBagConstraints_118);
		
		//juneCombo
		final java.awt.GridBagConstraints gridBagConstraints_122 = new java.awt.GridBagConstraints();
		gridBagConstraints_122.gridx = 2;
		gridBagConstraints_122.gridy = 22;
		gridBagConstraints_122.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_122.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_122.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(juneCombo, gridBagConstraints_122);
		
		//decemberCombo
		final java.awt.GridBagConstraints gridBagConstraints_110 = new java.awt.GridBagConstraints();
		gridBagConstraints_110.gridx = 8;
		gridBagConstraints_110.gridy = 22;
		gridBagConstraints_110.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_110.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_110.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(decemberCombo, gridBagConstraints_110);
		
		//decemberCheckBox
		decemberCheckBox.setText("December");
		decemberCheckBox.addItemListener(new JBSetInFileDeltaPanelClosure15(this));
		final java.awt.GridBagConstraints gridBagConstraints_112 = new java.awt.GridBagConstraints();
		gridBagConstraints_112.gridx = 6;
		gridBagConstraints_112.gridy = 22;
		gridBagConstraints_112.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_112.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints_112.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add(decemberCheckBox, gridBagConstraints_112);
		
		//filler3
		final java.awt.GridBagConstraints gridBagConstraints_130 = new java.awt.GridBagConstraints();
		gridBagConstraints_130.gridx = 4;
		gridBagConstraints_130.gridy = 2;
		// ipadx 55 widens the otherwise empty column 4, giving a fixed gap between the left and
		// right pairs.
		gridBagConstraints_130.ipadx = 55;
		jVariationWeeklyYearlyPanel.add(filler3, gridBagConstraints_130);
		jVariationPanel.add(jVariationWeeklyYearlyPanel, java.awt.BorderLayout.NORTH);
		
		//jYearlyVariationSettingPanel
		jYearlyVariationSettingPanel.setOpaque(false);
		// Heading north, day row centre, week row south.
		jYearlyVariationSettingPanel.setLayout(new java.awt.BorderLayout());
		
		//dayOfMonthLabel
		dayOfMonthLabel.setText("Day of the selected months in yearly variations");
		jYearlyVariationSettingPanel.add(dayOfMonthLabel, java.awt.BorderLayout.NORTH);
		
		//jYearlyVariationDayPanel
		jYearlyVariationDayPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jYearlyVariationDayPanel.setOpaque(false);
		// Columns: radio 0, combo 2, filler 6; column 4 stays empty in the day row.
		final java.awt.GridBagLayout gridBagLayout5 = new java.awt.GridBagLayout();
		gridBagLayout5.columnWidths = new int[]
		{
			0,
			5,
			0,
			5,
			0,
			5,
			0
		};
		gridBagLayout5.rowHeights = new int[]
		{
			0
		};
		jYearlyVariationDayPanel.setLayout(gridBagLayout5);
		
		//dayOfMonthRadio
		yearlyVariationButtonGroup.add(dayOfMonthRadio);
		// Both radios belong to yearlyVariationButtonGroup, so selecting one clears the other; the
		// day option starts selected until loadSettings reads a stored date.
		dayOfMonthRadio.setSelected(true);
		dayOfMonthRadio.setText("Day");
		// Each radio gets an action listener object constructed with this panel.
		dayOfMonthRadio.addActionListener(new JBSetInFileDeltaPanelClosure16(this));
		final java.awt.GridBagConstraints gridBagConstraints_127 = new java.awt.GridBagConstraints();
		gridBagConstraints_127.gridx = 0;
		gridBagConstraints_127.gridy = 0;
		gridBagConstraints_127.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_127.weighty = 1.0;
		jYearlyVariationDayPanel.add(dayOfMonthRadio, gridBagConstraints_127);
		
		//dayOfMonthCombo
		final java.awt.GridBagConstraints gridBagConstraints_128 = new java.awt.GridBagConstraints();
		gridBagConstraints_128.gridx = 2;
		gridBagConstraints_128.gridy = 0;
		gridBagConstraints_128.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_128.weighty = 1.0;
		jYearlyVariationDayPanel.add(dayOfMonthCombo, gridBagConstraints_128);
		
		//filler4
		final java.awt.GridBagConstraints gridBagConstraints_140 = new java.awt.GridBagConstraints();
		gridBagConstraints_140.gridx = 6;
		gridBagConstraints_140.gridy = 0;
		gridBagConstraints_140.weightx = 1.0;
		jYearlyVariationDayPanel.add(filler4, gridBagConstraints_140);
		jYearlyVariationSettingPanel.add(jYearlyVariationDayPanel, java.awt.BorderLayout.CENTER);
		
		//jYearlyVariationWeekPanel
		jYearlyVariationWeekPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jYearlyVariationWeekPanel.setOpaque(false);
		// Week row: radio in column 0, occurrence in 2, criteria in 4, filler in 6.
		final java.awt.GridBagLayout gridBagLayout7 = new java.awt.GridBagLayout();
		gridBagLayout7.columnWidths = new int[]
		{
			0,
			5,
			0,
			5,
			0,
			5,
			0
		};
		gridBagLayout7.rowHeights = new int[]
		{
			0
		};
		jYearlyVariationWeekPanel.setLayout(gridBagLayout7);
		
		//weekRadio
		yearlyVariationButtonGroup.add(weekRadio);
		weekRadio.addActionListener(new JBSetInFileDeltaPanelClosure17(this));
		final java.awt.GridBagConstraints gridBagConstraints_133 = new java.awt.GridBagConstraints();
		gridBagConstraints_133.gridx = 0;
		gridBagConstraints_133.gridy = 0;
		gridBagConstraints_133.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_133.weighty = 1.0;
		jYearlyVariationWeekPanel.add(weekRadio, gridBagConstraints_133);
		
		//occurrenceCombo
		final java.awt.GridBagConstraints gridBagConstraints_347 = new java.awt.GridBagConstraints();
		gridBagConstraints_347.gridx = 2;
		gridBagConstraints_347.gridy = 0;
		gridBagConstraints_347.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_347.weighty = 1.0;
		jYearlyVariationWeekPanel.add(occurrenceCombo, gridBagConstraints_347);
		
		//criteriaCombo
		final java.awt.GridBagConstraints gridBagConstraints_334 = new java.awt.GridBagConstraints();
		gridBagConstraints_334.gridx = 4;
		gridBagConstraints_334.gridy = 0;
		gridBagConstraints_334.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_334.weighty = 1.0;
		jYearlyVariationWeekPanel.add(criteriaCombo, gridBagConstraints_334);
		
		//filler5
		final java.awt.GridBagConstraints gridBagConstraints_341 = new java.awt.GridBagConstraints();
		gridBagConstraints_341.gridx = 6;
		gridBagConstraints_341.gridy = 0;
		gridBagConstraints_341.weightx = 1.0;
		jYearlyVariationWeekPanel.add(filler5, gridBagConstraints_341);
		
		// Nesting from here: the yearly settings join the variation panel, which sits under the
		// criteria block in the advanced content; that content goes into the advanced panel, which
		// sits in the settings panel below the on/off block.
		jYearlyVariationSettingPanel.add(jYearlyVariationWeekPanel, java.awt.BorderLayout.SOUTH);
		jVariationPanel.add(jYearlyVariationSettingPanel, java.awt.BorderLayout.CENTER);
		jAdvancedSettingContentPanel.add(jVariationPanel, java.awt.BorderLayout.CENTER);
		jAdvancedSettingPanel.add(jAdvancedSettingContentPanel, java.awt.BorderLayout.NORTH);
		
		//advancedSettingsLink
		advancedSettingsLink.setText2("Hide advanced settings");
		// The link text set just above is replaced in the constructor according to
		// advancedSettingsExpanded.
		advancedSettingsLink.setTextColor(BACKUP_SETS_SECTION_COLOR);
		jAdvancedSettingPanel.add(advancedSettingsLink, java.awt.BorderLayout.CENTER);
		jInFileDeltaSettingPanel.add(jAdvancedSettingPanel, java.awt.BorderLayout.CENTER);
		jInFileDeltaPanel.add(jInFileDeltaSettingPanel, java.awt.BorderLayout.CENTER);
		scrollablePanel.add(jInFileDeltaPanel, java.awt.BorderLayout.NORTH);
		// The scrollable panel becomes the viewport's view; with the horizontal bar set to never,
		// only vertical scrolling is offered.
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
	
	/**
	 * Re-syncs January's combo with its checkbox, passing true for the panel state, then refreshes
	 * the yearly controls; the other month handlers below do the same for their own month.
	 */
	private void januaryChanged()
	{
		setComboEnabledAndUpdateYearly(januaryCheckBox, januaryCombo, true);
	}
	
	private void februaryChanged()
	{
		setComboEnabledAndUpdateYearly(februaryCheckBox, februaryCombo, true);
	}
	
	private void marchChanged()
	{
		setComboEnabledAndUpdateYearly(marchCheckBox, marchCombo, true);
	}
	
	private void aprilChanged()
	{
		setComboEnabledAndUpdateYearly(aprilCheckBox, aprilCombo, true);
	}
	
	private void mayChanged()
	{
		setComboEnabledAndUpdateYearly(mayCheckBox, mayCombo, true);
	}
	
	private void juneChanged()
	{
		setComboEnabledAndUpdateYearly(juneCheckBox, juneCombo, true);
	}
	
	private void julyChanged()
	{
		setComboEnabledAndUpdateYearly(julyCheckBox, julyCombo, true);
	}
	
	private void septemberChanged()
	{
		setComboEnabledAndUpdateYearly(septemberCheckBox, septemberCombo, true);
	}
	
	private void novemberChanged()
	{
		setComboEnabledAndUpdateYearly(novemberCheckBox, novemberCombo, true);
	}
	
	private void octoberChanged()
	{
		setComboEnabledAndUpdateYearly(octoberCheckBox, octoberCombo, true);
	}
	
	private void decemberChanged()
	{
		setComboEnabledAndUpdateYearly(decemberCheckBox, decemberCombo, true);
	}
	
	/**
	 * Weekday handlers only re-sync the combo with its checkbox; weekdays have no effect on the
	 * yearly controls.
	 */
	private void sundayChanged()
	{
		setComboEnabled(sundayCheckBox, sundayCombo, true);
		
	}
	
	private void mondayChanged()
	{
		setComboEnabled(mondayCheckBox, mondayCombo, true);
	}
	
	private void tuesdayChanged()
	{
		setComboEnabled(tuesdayCheckBox, tuesdayCombo, true);
		
	}
	
	private void wednesdayChanged()
	{
		setComboEnabled(wednesdayCheckBox, wednesdayCombo, true);
		
	}
	
	private void thursdayChanged()
	{
		setComboEnabled(thursdayCheckBox, thursdayCombo, true);
		
	}
	
	private void fridayChanged()
	{
		setComboEnabled(fridayCheckBox, fridayCombo, true);
		
	}
	
	private void saturdayChanged()
	{
		setComboEnabled(saturdayCheckBox, saturdayCombo, true);
		
	}
	
	
	
	/**
	 * Same as the other month handlers, for August.
	 */
	private void augustChanged()
	{
		setComboEnabledAndUpdateYearly(augustCheckBox, augustCombo, true);
		
	}
	
	/**
	 * Supplies the settings object as this panel's Key, creating it if absent, so currentBackupSet
	 * must already be set.
	 */
	protected final Key getKey()
	{
		return getOrCreateSettings();
	}
	
	private JIxdariaCheckBox aprilCheckBox;
	private JIxdariaComboBox aprilCombo;
	private JIxdariaCheckBox augustCheckBox;
	private JIxdariaComboBox augustCombo;
	/**
	 * Toggles the advanced section; its text is kept in step by updateAdvancedSettings.
	 */
	private JIxdariaTextLink advancedSettingsLink;
	private JIxdariaComboBox blockSizeCombo;
	private JIxdariaTextLabel blockSizeLabel;
	private JIxdariaTextLabel blockSizeUnitLabel;
	private JIxdariaComboBox criteriaCombo;
	private JIxdariaCheckBox decemberCheckBox;
	private JIxdariaComboBox decemberCombo;
	private JIxdariaCheckBox deltaRatioCheckBox;
	private JIxdariaComboBox deltaRatioCombo;
	/**
	 * Day-of-month selector backed by dayOfMonthOptions; a selected 32 is stored for the LAST
	 * entry.
	 */
	private JDateComboBox dayOfMonthCombo;
	private JIxdariaTextLabel dayOfMonthLabel;
	private JIxdariaRadioButton dayOfMonthRadio;
	private JIxdariaComboBox defaultTypeCombo;
	private JIxdariaTextLabel defaultTypeLabel;
	/**
	 * Its state is the enabled flag written by saveSettings and drives the visibility of
	 * jInFileDeltaSettingPanel.
	 */
	private JIxdariaSwitch enableSwitch;
	private JIxdariaTextLabel enableLabel;
	private JIxdariaCheckBox februaryCheckBox;
	private JIxdariaComboBox februaryCombo;
	private JIxdariaComboBox fileSizeCombo;
	private JIxdariaTextLabel fileSizeLabel;
	private JIxdariaTextLabel fileSizeUnitLabel;
	private JIxdariaCheckBox fridayCheckBox;
	private JIxdariaComboBox fridayCombo;
	private Box.Filler filler2;
	private Box.Filler filler3;
	private Box.Filler filler4;
	private Box.Filler filler5;
	private Box.Filler filler6;
	private JIxdariaScrollablePanel scrollablePanel;
	/**
	 * The part hidden or shown by updateAdvancedSettings; the link itself lives outside it.
	 */
	private JPanel jAdvancedSettingContentPanel;
	private JPanel jAdvancedSettingPanel;
	private JIxdariaScrollPane scrollPane;
	private JPanel jDefaultTypePanel;
	private JPanel jNumOfDeltaPanel;
	private JPanel jDeltaFileLargerThanPanel;
	private JPanel jDeltaFileLargerThanSettingPanel;
	private JPanel jDeltaRatioPanel;
	private JPanel jInFileDeltaBlockSizePanel;
	private JPanel jInFileDeltaBlockSizeSettingPanel;
	private JPanel jInFileDeltaCriteriaPanel;
	private JPanel jInFileDeltaOnOffPanel;
	private JPanel jInFileDeltaPanel;
	/**
	 * Holds every setting below the switch and is hidden while the switch is off.
	 */
	private JPanel jInFileDeltaSettingPanel;
	private JPanel jUploadConditionPanel;
	private JPanel jVariationPanel;
	private JPanel jVariationWeeklyYearlyPanel;
	private JPanel jYearlyVariationDayPanel;
	private JPanel jYearlyVariationSettingPanel;
	private JPanel jYearlyVariationWeekPanel;
	private JIxdariaCheckBox januaryCheckBox;
	private JIxdariaComboBox januaryCombo;
	private JIxdariaCheckBox juneCheckBox;
	private JIxdariaComboBox juneCombo;
	private JIxdariaCheckBox julyCheckBox;
	private JIxdariaComboBox julyCombo;
	private JIxdariaCheckBox marchCheckBox;
	private JIxdariaComboBox marchCombo;
	private JIxdariaCheckBox mayCheckBox;
	private JIxdariaComboBox mayCombo;
	private JIxdariaCheckBox mondayCheckBox;
	private JIxdariaComboBox mondayCombo;
	private JIxdariaCheckBox novemberCheckBox;
	private JIxdariaComboBox novemberCombo;
	private JIxdariaComboBox numOfDeltaCombo;
	private JIxdariaCheckBox numOfDeltaCheckBox;
	private JIxdariaComboBox occurrenceCombo;
	private JIxdariaCheckBox octoberCheckBox;
	private JIxdariaComboBox octoberCombo;
	private JIxdariaCheckBox saturdayCheckBox;
	private JIxdariaComboBox saturdayCombo;
	private JIxdariaComboBox septemberCombo;
	private JIxdariaCheckBox septemberCheckBox;
	private JIxdariaCheckBox sundayCheckBox;
	private JIxdariaComboBox sundayCombo;
	private JIxdariaCheckBox thursdayCheckBox;
	private JIxdariaComboBox thursdayCombo;
	private JSubTitleLabel titleLabel;
	private JIxdariaCheckBox tuesdayCheckBox;
	private JIxdariaComboBox tuesdayCombo;
	private JIxdariaTextLabel uploadConditionLabel;
	/**
	 * Groups dayOfMonthRadio and weekRadio so exactly one yearly option is selected.
	 */
	private ButtonGroup yearlyVariationButtonGroup;
	private JIxdariaTextLabel yearlyVariationLabel;
	private JIxdariaRadioButton weekRadio;
	private JIxdariaTextLabel weeklyVariationLabel;
	private JIxdariaCheckBox wednesdayCheckBox;
	private JIxdariaComboBox wednesdayCombo;
	
	/**
	 * Static, package-visible entry points that take the panel explicitly and forward to its
	 * private methods; this one re-applies the switch-based visibility of the settings panel.
	 */
	static void refreshSettingPanel(JBSetInFileDeltaPanel panel)
	{
		panel.updateSettingPanelVisibility();
	}
	
	/**
	 * Flips the expanded flag and applies it; starting from the false set by loadSettings, one
	 * call shows the advanced section and switches the link to the hide text.
	 */
	static void toggleAdvancedSettings(JBSetInFileDeltaPanel panel)
	{
		panel.advancedSettingsExpanded = !panel.advancedSettingsExpanded;
		panel.updateAdvancedSettings(panel.advancedSettingsExpanded);
	}
	
	/**
	 * Weekday forwarders ignore the ItemEvent and re-sync the day's combo from the checkbox's
	 * current state, so selecting and clearing a box are handled the same way.
	 */
	static void onSundayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.sundayChanged();
	}
	
	static void onThursdayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.thursdayChanged();
	}
	
	static void onMondayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.mondayChanged();
	}
	
	static void onFridayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.fridayChanged();
	}
	
	static void onTuesdayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.tuesdayChanged();
	}
	
	static void onSaturdayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.saturdayChanged();
	}
	
	static void onWednesdayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.wednesdayChanged();
	}
	
	/**
	 * Month forwarders also ignore the event; through the ...Changed methods they re-sync the
	 * month's combo and refresh the yearly controls.
	 */
	static void onJanuaryToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.januaryChanged();
	}
	
	static void onJulyToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.julyChanged();
	}
	
	static void onFebruaryToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.februaryChanged();
	}
	
	static void onAugustToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.augustChanged();
	}
	
	static void onMarchToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.marchChanged();
	}
	
	static void onSeptemberToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.septemberChanged();
	}
	
	static void onAprilToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.aprilChanged();
	}
	
	static void onOctoberToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.octoberChanged();
	}
	
	static void onMayToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.mayChanged();
	}
	
	static void onNovemberToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.novemberChanged();
	}
	
	static void onJuneToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.juneChanged();
	}
	
	static void onDecemberToggled(JBSetInFileDeltaPanel panel, java.awt.event.ItemEvent evt)
	{
		panel.decemberChanged();
	}
	
	/**
	 * Re-runs updateYearlyControls so only the combos that belong to the selected yearly option
	 * are enabled.
	 */
	static void onYearlyDaySelected(JBSetInFileDeltaPanel panel, java.awt.event.ActionEvent evt)
	{
		panel.updateYearlyControls(true);
	}
	
	/**
	 * Same refresh as onYearlyDaySelected, for the week option.
	 */
	static void onYearlyWeekSelected(JBSetInFileDeltaPanel panel, java.awt.event.ActionEvent evt)
	{
		panel.updateYearlyControls(true);
	}
	
}
