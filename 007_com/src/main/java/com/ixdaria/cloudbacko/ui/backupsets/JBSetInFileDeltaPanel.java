/*
 * Lets a user view and change the in-file delta settings of the backup set in the inherited
 * backupSetHolder, on a scrolling Swing panel. The constructor builds every control, attaches the
 * combo models from the option arrays, and then applies localized text. loadFromBackupSet copies
 * an InFileDeltaSettings object into the controls. saveSettings first validates the two editable
 * combos and then writes each value back into that same object. The option arrays map combo
 * entries to the stored numbers or letter codes, so loading and saving must use the same arrays.
 * Weekday and month combos are enabled only while their checkbox is ticked, and the yearly day and
 * week controls only while at least one month is ticked.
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
import com.ixdaria.cloudbacko.FileSizeOption;
import com.ixdaria.cloudbacko.ComboOption;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.MessageResources;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JDateComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class JBSetInFileDeltaPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Block sizes in bytes for blockSizeComboBox. The first entry, -1, is the automatic choice
	 * that loadDeltaBlockSize falls back to when a stored size is not in this list. The other
	 * values double from 1024 up to 1048576, so a stored size of 3000 would be shown as automatic.
	 */
	protected ComboOption[] blockSizeOptions =
	  { new ComboOption( -1, Messages.messages.getMessage( "AUTO" ) ), // automatic
		new ComboOption( 1 * 1024, Messages.messages.getMessage( "UNIT_KILO", "1" ) ), // 1KB
		new ComboOption( 2 * 1024, Messages.messages.getMessage( "UNIT_KILO", "2" ) ), // 2KB
		new ComboOption( 4 * 1024, Messages.messages.getMessage( "UNIT_KILO", "4" ) ), // 4KB
		new ComboOption( 8 * 1024, Messages.messages.getMessage( "UNIT_KILO", "8" ) ), // 8KB
		new ComboOption( 16 * 1024, Messages.messages.getMessage( "UNIT_KILO", "16" ) ), // 16KB
		new ComboOption( 32 * 1024, Messages.messages.getMessage( "UNIT_KILO", "32" ) ), // 32KB
		new ComboOption( 64 * 1024, Messages.messages.getMessage( "UNIT_KILO", "64" ) ), // 64KB
		new ComboOption( 128 * 1024, Messages.messages.getMessage( "UNIT_KILO", "128" ) ), // 128KB
		new ComboOption( 256 * 1024, Messages.messages.getMessage( "UNIT_KILO", "256" ) ), // 256KB
		new ComboOption( 512 * 1024, Messages.messages.getMessage( "UNIT_KILO", "512" ) ), // 512KB
		new ComboOption( 1 * 1024 * 1024, Messages.messages.getMessage( "UNIT_MEGA", "1" ) ), // 1MB
	  };
	
	/**
	 * Minimum file sizes in bytes, shown as bare megabyte numbers beside the MB label. The first
	 * value is 50 shifted left by 19, which is 26214400 bytes, the same as the 25 * 1024 * 1024
	 * default used by loadMinDeltaFileSize and saveSettings. The others shift by 20, so 100L << 20
	 * is 104857600 bytes.
	 */
	protected FileSizeOption[] fileSizeOptions =
	  { new FileSizeOption( 50L << 19, "25" ), // 25MB
		new FileSizeOption( 50L << 20, "50" ), // 50MB
		new FileSizeOption( 100L << 20, "100" ), // 100MB
		new FileSizeOption( 500L << 20, "500" ), // 500MB
		new FileSizeOption( 1000L << 20, "1000" ) // 1000MB
	  };
	
	/**
	 * Codes offered for the default type, built by createDefaultDeltaTypes: only "D" and "I", with
	 * no full type. loadDefaultDeltaType falls back to "I" when a stored code is not among them.
	 */
	protected FilterOption[] deltaTypeOptions = createDefaultDeltaTypes();
	
	/**
	 * Codes for the weekly and monthly overrides, which put "F" at index 0 ahead of "D" and "I".
	 * Each override combo gets its own model over this array, and loadMonthlyType selects index 0
	 * when a day or month has no stored code.
	 */
	protected FilterOption[] fullDeltaTypeOptions = createFullDeltaTypes();
	
	/**
	 * Counts offered for the "number of deltas" limit. The last one, 100, is what
	 * loadMaxNumOfDelta selects when the limit is off. Because numOfDeltaComboBox is editable, a
	 * count outside this list can still be typed and is then parsed by getDeltaCountValue.
	 */
	protected ComboOption[] deltaCountOptions =
	  { new ComboOption( 10 ), new ComboOption( 20 ), new ComboOption( 30 ), new ComboOption( 50 ), new ComboOption( 100 )
	  };
	
	/**
	 * Ratio percentages from 5 to 100 in steps of 5. The field is null at construction and is
	 * filled only by initComboModels, which is why loadMaxDeltaRatio checks it for null before
	 * searching it.
	 */
	protected ComboOption[] deltaRatioOptions;
	
	/**
	 * Day-of-month choices 1 to 31, plus 32, which is shown with the LAST message.
	 * saveMonthlySchedule stores the chosen number as the date, and loadMonthlySchedule treats any
	 * date above zero as day mode.
	 */
	protected ComboOption[] dayOfMonthOptions =
	  { new ComboOption( 1 ), new ComboOption( 2 ), new ComboOption( 3 ), new ComboOption( 4 ), new ComboOption( 5 ), new ComboOption( 6 ),
		new ComboOption( 7 ), new ComboOption( 8 ), new ComboOption( 9 ), new ComboOption( 10 ), new ComboOption( 11 ), new ComboOption( 12 ),
		new ComboOption( 13 ), new ComboOption( 14 ), new ComboOption( 15 ), new ComboOption( 16 ), new ComboOption( 17 ),
		new ComboOption( 18 ), new ComboOption( 19 ), new ComboOption( 20 ), new ComboOption( 21 ), new ComboOption( 22 ),
		new ComboOption( 23 ), new ComboOption( 24 ), new ComboOption( 25 ), new ComboOption( 26 ), new ComboOption( 27 ),
		new ComboOption( 28 ), new ComboOption( 29 ), new ComboOption( 30 ), new ComboOption( 31 ),
		new ComboOption( 32, Messages.messages.getMessage( "LAST" ) ) };
	
	/**
	 * Occurrence codes are stored as the English words "First" to "Last" while the combo shows the
	 * localized text. loadMonthlySchedule falls back to index 0 when a stored code is not found.
	 */
	protected FilterOption[] occurrenceOptions =
	  { new FilterOption( "First", Messages.messages.getMessage( "FIRST" ) ), new FilterOption( "Second", Messages.messages.getMessage( "SECOND2" ) ), new FilterOption( "Third", Messages.messages.getMessage( "THIRD" ) ),
		new FilterOption( "Fourth", Messages.messages.getMessage( "FOURTH" ) ), new FilterOption( "Last", Messages.messages.getMessage( "LAST" ) ) };
	
	/**
	 * Criteria codes for the yearly week mode: the seven day names plus "Weekday" and "Weekend",
	 * stored as English words and shown localized.
	 */
	protected FilterOption[] criteriaOptions =
	  { new FilterOption( "Sunday", Messages.messages.getMessage( "SUNDAY" ) ), new FilterOption( "Monday", Messages.messages.getMessage( "MONDAY" ) ), new FilterOption( "Tuesday", Messages.messages.getMessage( "TUESDAY" ) ),
		new FilterOption( "Wednesday", Messages.messages.getMessage( "WEDNESDAY" ) ), new FilterOption( "Thursday", Messages.messages.getMessage( "THURSDAY" ) ), new FilterOption( "Friday", Messages.messages.getMessage( "FRIDAY" ) ),
		new FilterOption( "Saturday", Messages.messages.getMessage( "SATURDAY" ) ), new FilterOption( "Weekday", Messages.messages.getMessage( "WEEKDAY" ) ), new FilterOption( "Weekend", Messages.messages.getMessage( "WEEKEND" ) ) };
	
	/**
	 * Whether the advanced content panel is expanded. toggleAdvancedSettings flips it, each
	 * loadSettings resets it to false, and updateTexts reads it to choose the link wording.
	 */
	private boolean advancedSettingsShown = false;

    /**
     * Holds the criteria panel and the variation panel. It is the part that
     * setAdvancedSettingsVisible hides or shows, while the link beside it in jAdvancedSettingPanel
     * stays visible.
     */
    private JPanel jAdvancedSettingContentPanel;
	private JPanel jAdvancedSettingPanel;
	private Box.Filler filler2;
	private Box.Filler filler3;
	private Box.Filler filler4;
	private Box.Filler filler5;
	private Box.Filler filler6;
	/**
	 * Made editable in initComponents. getMinFileSizeValue reads the editor's item, so a typed
	 * megabyte number is accepted as well as a list entry.
	 */
	private JIxdariaComboBox fileSizeComboBox;
	private JIxdariaTextLabel fileSizeLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaTextLabel bytesLabel;
	private JIxdariaCheckBox deltaRatioCheckBox;
	private JIxdariaComboBox deltaRatioComboBox;
	private JIxdariaTextLabel enableLabel;
	private JIxdariaComboBox blockSizeComboBox;
	private JIxdariaTextLabel blockSizeLabel;
	private JIxdariaCheckBox numOfDeltaCheckBox;
	/**
	 * Made editable, unlike deltaRatioComboBox, so getDeltaCountValue may receive either a
	 * ComboOption or typed text.
	 */
	private JIxdariaComboBox numOfDeltaComboBox;
	private JIxdariaTextLabel uploadConditionLabel;
	private JIxdariaCheckBox genDeltaFailedCheckBox;
	private JIxdariaTextLabel megabyteLabel;
	private JIxdariaCheckBox fridayCheckBox;
	private JIxdariaComboBox fridayComboBox;
	private JIxdariaCheckBox mondayCheckBox;
	private JIxdariaComboBox mondayComboBox;
	private JIxdariaCheckBox saturdayCheckBox;
	private JIxdariaComboBox saturdayComboBox;
	private JIxdariaCheckBox sundayCheckBox;
	private JIxdariaComboBox sundayComboBox;
	private JIxdariaCheckBox thursdayCheckBox;
	private JIxdariaComboBox thursdayComboBox;
	private JIxdariaCheckBox tuesdayCheckBox;
	private JIxdariaComboBox tuesdayComboBox;
	private JIxdariaTextLabel weeklyVariationsLabel;
	private JIxdariaCheckBox wednesdayCheckBox;
	private JIxdariaComboBox wednesdayComboBox;
	private JIxdariaCheckBox aprilCheckBox;
	private JIxdariaComboBox aprilComboBox;
	private JIxdariaCheckBox augustCheckBox;
	private JIxdariaComboBox augustComboBox;
	private JIxdariaCheckBox decemberCheckBox;
	private JIxdariaComboBox decemberComboBox;
	private JIxdariaCheckBox februaryCheckBox;
	private JIxdariaComboBox februaryComboBox;
	private JIxdariaCheckBox januaryCheckBox;
	private JIxdariaComboBox januaryComboBox;
	private JIxdariaCheckBox julyCheckBox;
	private JIxdariaComboBox julyComboBox;
	private JIxdariaCheckBox juneCheckBox;
	private JIxdariaComboBox juneComboBox;
	private JIxdariaCheckBox marchCheckBox;
	private JIxdariaComboBox marchComboBox;
	private JIxdariaCheckBox mayCheckBox;
	private JIxdariaComboBox mayComboBox;
	private JIxdariaCheckBox novemberCheckBox;
	private JIxdariaComboBox novemberComboBox;
	private JIxdariaCheckBox octoberCheckBox;
	private JIxdariaComboBox octoberComboBox;
	private JIxdariaCheckBox septemberCheckBox;
	private JIxdariaComboBox septemberComboBox;
	/**
	 * Date combo whose model is dayOfMonthOptions. It is enabled only in day mode and only while
	 * some month is ticked.
	 */
	private JDateComboBox dayOfMonthComboBox;
	private JIxdariaComboBox yearlyCriteriaComboBox;
	private JIxdariaRadioButton dayRadioButton;
	private JIxdariaTextLabel yearlyVariationsLabel;
	private JIxdariaComboBox occurrenceComboBox;
	private JIxdariaRadioButton weekRadioButton;
	private JIxdariaTextLabel dayOfMonthsLabel;
	private JIxdariaComboBox defaultTypeComboBox;
	private JIxdariaTextLabel defaultTypeLabel;
	private JPanel jDefaultTypePanel;
	private JPanel jDeltaFileLargerThanPanel;
	private JPanel jDeltaFileLargerThanSettingPanel;
	private JPanel jDeltaRatioPanel;
	private JPanel jGenDeltaFailedPanel;
	private JPanel jInFileDeltaBlockSizePanel;
	private JPanel jInFileDeltaBlockSizeSettingPanel;
	private JPanel jInFileDeltaCriteriaPanel;
	/**
	 * Anonymous subclass created in initComponents whose setOn also refreshes the visibility of
	 * jInFileDeltaSettingPanel.
	 */
	private JIxdariaSwitch onOffSwitch;
	private JPanel jInFileDeltaOnOffPanel;
	private JPanel jInFileDeltaPanel;
	/**
	 * Holds every setting below the switch. Its visibility follows onOffSwitch.isOn() through
	 * updateSettingPanelVisibility.
	 */
	private JPanel jInFileDeltaSettingPanel;
	private JSubTitleLabel titleLabel;
	private JPanel jNumOfDeltaPanel;
	private JIxdariaTextLink advancedSettingsLink;
	private JPanel jUploadConditionPanel;
	private JPanel jUploadFullFileConditionPanel;
	private JPanel jVariationPanel;
	private JPanel jVariationWeeklyYearlyPanel;
	private JPanel jYearlyVariationDayPanel;
	private JPanel jYearlyVariationSettingPanel;
	private JPanel jYearlyVariationWeekPanel;
	/**
	 * Groups dayRadioButton and weekRadioButton so that only one of them is selected. The selected
	 * one decides whether saveMonthlySchedule stores a date.
	 */
	private ButtonGroup yearlyVariationButtonGroup;
	
	/**
	 * Builds the whole control tree at once. No settings are read here, so the controls keep their
	 * initial values until loadFromBackupSet or loadSettings runs.
	 */
	public JBSetInFileDeltaPanel()
	{
		super();
		initPanel();
	}
	
	/**
	 * Runs the three setup steps in a fixed order, because the models and texts are applied to
	 * components that initComponents must create first. An exception is printed and not rethrown,
	 * so the constructor still returns, and the steps after the one that failed are skipped.
	 */
	private void initPanel()
	{
		try
		{
			initComponents();
			initComboModels();
			updateTexts();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the English texts set in initComponents with localized messages, and can be called
	 * again later to refresh them. The failed-delta checkbox takes its text from MessageResources,
	 * while all other controls use Messages.
	 */
	public void updateTexts()
	{
		titleLabel.setText( Messages.messages.getMessage( "INFILE_DELTA" ) );
		enableLabel.setText( Messages.messages.getMessage( "ENABLE_INFILE_DELTA" ) );
		defaultTypeLabel.setText( Messages.messages.getMessage( "DEFAULT_TYPE" ) );
		weeklyVariationsLabel.setText( Messages.messages.getMessage( "WEEKLY_VARIATIONS_FOR_OVERRIDING_DEFAULT_TYPE" ) );
		yearlyVariationsLabel.setText( Messages.messages.getMessage( "YEARLY_VARIATIONS_FOR_OVERRIDING_DEFAULT_TYPE" ) );
		sundayCheckBox.setText( Messages.messages.getMessage( "SUNDAY" ) );
		mondayCheckBox.setText( Messages.messages.getMessage( "MONDAY" ) );
		tuesdayCheckBox.setText( Messages.messages.getMessage( "TUESDAY" ) );
		wednesdayCheckBox.setText( Messages.messages.getMessage( "WEDNESDAY" ) );
		thursdayCheckBox.setText( Messages.messages.getMessage( "THURSDAY" ) );
		fridayCheckBox.setText( Messages.messages.getMessage( "FRIDAY" ) );
		saturdayCheckBox.setText( Messages.messages.getMessage( "SATURDAY" ) );
		januaryCheckBox.setText( Messages.messages.getMessage( "JANUARY" ) );
		februaryCheckBox.setText( Messages.messages.getMessage( "FEBRUARY" ) );
		marchCheckBox.setText( Messages.messages.getMessage( "MARCH" ) );
		aprilCheckBox.setText( Messages.messages.getMessage( "APRIL" ) );
		mayCheckBox.setText( Messages.messages.getMessage( "MAY" ) );
		juneCheckBox.setText( Messages.messages.getMessage( "JUNE" ) );
		julyCheckBox.setText( Messages.messages.getMessage( "JULY" ) );
		augustCheckBox.setText( Messages.messages.getMessage( "AUGUST" ) );
		septemberCheckBox.setText( Messages.messages.getMessage( "SEPTEMBER" ) );
		octoberCheckBox.setText( Messages.messages.getMessage( "OCTOBER" ) );
		novemberCheckBox.setText( Messages.messages.getMessage( "NOVEMBER" ) );
		decemberCheckBox.setText( Messages.messages.getMessage( "DECEMBER" ) );
		dayOfMonthsLabel.setText( Messages.messages.getMessage( "DAY_OF_SELECTED_MONTHS_IN_YEARLY_VARIATIONS" ) );
		dayRadioButton.setText( Messages.messages.getMessage( "DAY" ) );
		blockSizeLabel.setText( Messages.messages.getMessage( "INFILE_DELTA_BLOCK_SIZE" ) );
		bytesLabel.setText( Messages.messages.getMessage( "BYTES" ) );
		fileSizeLabel.setText( Messages.messages.getMessage( "ONLY_APPLY_INFILE_DELTA_TO_FILES_LARGER_THAN" ) );
		megabyteLabel.setText(
			Messages.messages.getMessage( "UNIT_MEGABYTE_SHORT_FORM" ) );
		uploadConditionLabel.setText( Messages.messages.getMessage( "UPLOAD_FULL_FILE_WHEN_CONDITION_MET" ) );
		numOfDeltaCheckBox.setText( Messages.messages.getMessage( "NO_OF_DELTAS_IS_OVER" ) );
		deltaRatioCheckBox.setText( Messages.messages.getMessage( "DELTA_RATIO_IS_OVER" ) );
		genDeltaFailedCheckBox.setText( MessageResources.resources.getMessage( "FAILED_TO_GENERATE_DELTA_FILE" ) );
		// The link wording follows advancedSettingsShown: HIDE_ADVANCED_SETTINGS while the section
		// is expanded, SHOW_ADVANCED_SETTINGS while it is collapsed.
		String label = advancedSettingsShown ? Messages.messages.getMessage( "HIDE_ADVANCED_SETTINGS" ) :
											 Messages.messages.getMessage( "SHOW_ADVANCED_SETTINGS" );
		advancedSettingsLink.setLinkText(label );
		// The switch's own label text is refreshed through its refreshLabel method, since it is
		// not set here.
		onOffSwitch.refreshLabel();
	}
	
	/**
	 * Builds a new array on each call, so each caller gets its own FilterOption objects. The field
	 * deltaTypeOptions is filled from it.
	 */
	public static FilterOption[] createDefaultDeltaTypes()
	{
		return new FilterOption[] { new FilterOption( "D", Messages.messages.getMessage( "DELTATYPE_DIFFERENTIAL" ) ), new FilterOption( "I", Messages.messages.getMessage( "DELTATYPE_INCREMENTAL" ) ) };
	}
	
	/**
	 * Same entries as createDefaultDeltaTypes, with "F" placed first so that index 0 is the full
	 * type that loadMonthlyType relies on.
	 */
	public static FilterOption[] createFullDeltaTypes()
	{
		return new FilterOption[] { new FilterOption( "F", Messages.messages.getMessage( "DELTATYPE_FULL" ) ), new FilterOption( "D", Messages.messages.getMessage( "DELTATYPE_DIFFERENTIAL" ) ),
			new FilterOption( "I", Messages.messages.getMessage( "DELTATYPE_INCREMENTAL" ) ) };
	}
	
	/**
	 * Builds a fresh model on each call over the shared fullDeltaTypeOptions array, so every
	 * override combo keeps its own selection. A DefaultComboBoxModel built from an array starts
	 * with its first element, "F", selected.
	 */
	private ComboBoxModel createFullDeltaTypeModel()
	{
		return new DefaultComboBoxModel( fullDeltaTypeOptions );
	}
    
    /**
     * Called from the switch's setOn override and from loadSettings. jInFileDeltaSettingPanel must
     * already exist before the switch's first setOn call, and initComponents creates it before
     * that call.
     */
    final void updateSettingPanelVisibility()
    {
        jInFileDeltaSettingPanel.setVisible( onOffSwitch.isOn() );
    }
    
    /**
     * Changes only the content panel's visibility and the link text. It does not touch
     * advancedSettingsShown, so callers must keep that flag in step.
     */
    private void setAdvancedSettingsVisible(boolean show)
    {
        jAdvancedSettingContentPanel.setVisible(show);
        
        if(show)
        {
        	advancedSettingsLink.setLinkText(Messages.messages.getMessage( "HIDE_ADVANCED_SETTINGS" ) );
        }
        else
        {
        	advancedSettingsLink.setLinkText(Messages.messages.getMessage( "SHOW_ADVANCED_SETTINGS" ) );
        }
    }
    
    /**
     * Invoked from the link's onLinkClicked override. It flips the flag and applies it, so two
     * clicks bring the section back to where it started.
     */
    final void toggleAdvancedSettings()
    {
    	advancedSettingsShown = !advancedSettingsShown;
    	setAdvancedSettingsVisible(advancedSettingsShown);
    }

    /**
     * Runs every toggle handler with a null event, so each combo's enabled state matches its
     * checkbox even when a later setSelected call leaves the state unchanged and fires no
     * ItemEvent. None of the handlers reads its event argument. Each month handler also
     * re-evaluates the yearly controls.
     */
    private void applyAllItemStates()
    {
        onSundayToggled(null);
        onMondayToggled(null);
        onTuesdayToggled(null);
        onWednesdayToggled(null);
        onThursdayToggled(null);
        onFridayToggled(null);
        onSaturdayToggled(null);
        onJanuaryToggled(null);
        onFebruaryToggled(null);
        onMarchToggled(null);
        onAprilToggled(null);
        onMayToggled(null);
        onJuneToggled(null);
        onJulyToggled(null);
        onAugustToggled(null);
        onSeptemberToggled(null);
        onOctoberToggled(null);
        onNovemberToggled(null);
        onDecemberToggled(null);
    }
    
    /**
     * True when any of the twelve month checkboxes is ticked. setYearlyControlsEnabled uses it so
     * that the day and week controls can be used only while at least one month override exists.
     */
    private boolean isAnyMonthSelected()
    {
        return januaryCheckBox.isSelected()
    		|| februaryCheckBox.isSelected()
    		|| marchCheckBox.isSelected()
    		|| aprilCheckBox.isSelected()
    		|| mayCheckBox.isSelected()
    		|| juneCheckBox.isSelected()
    		|| julyCheckBox.isSelected()
    		|| augustCheckBox.isSelected()
    		|| septemberCheckBox.isSelected()
    		|| octoberCheckBox.isSelected()
    		|| novemberCheckBox.isSelected()
    		|| decemberCheckBox.isSelected();
    }

    /**
     * Gives all nineteen override combos fresh models, which resets each to "F". The schedule
     * loaders then set the stored selections; when a schedule is absent, its combos stay on "F".
     */
    private void refreshComboModels()
    {
        sundayComboBox.setModel(this.createFullDeltaTypeModel());
        mondayComboBox.setModel(this.createFullDeltaTypeModel());
        tuesdayComboBox.setModel(this.createFullDeltaTypeModel());
        wednesdayComboBox.setModel(this.createFullDeltaTypeModel());
        thursdayComboBox.setModel(this.createFullDeltaTypeModel());
        fridayComboBox.setModel(this.createFullDeltaTypeModel());
        saturdayComboBox.setModel(this.createFullDeltaTypeModel());
        januaryComboBox.setModel(this.createFullDeltaTypeModel());
        februaryComboBox.setModel(this.createFullDeltaTypeModel());
        marchComboBox.setModel(this.createFullDeltaTypeModel());
        aprilComboBox.setModel(this.createFullDeltaTypeModel());
        mayComboBox.setModel(this.createFullDeltaTypeModel());
        juneComboBox.setModel(this.createFullDeltaTypeModel());
        julyComboBox.setModel(this.createFullDeltaTypeModel());
        augustComboBox.setModel(this.createFullDeltaTypeModel());
        septemberComboBox.setModel(this.createFullDeltaTypeModel());
        octoberComboBox.setModel(this.createFullDeltaTypeModel());
        novemberComboBox.setModel(this.createFullDeltaTypeModel());
        decemberComboBox.setModel(this.createFullDeltaTypeModel());
    }
    
    /**
     * Enables the combo only while its checkbox is ticked, treating the panel as enabled. The
     * weekday handlers use it.
     */
    private void setComboEnabledByCheckBox(JCheckBox cb, JComboBox comboBox)
    {
        this.setComboEnabledIfChecked(cb, comboBox, true);
    }
    
    /**
     * Applies the same rule to a month combo and then refreshes the yearly day and week controls,
     * because the set of ticked months may have changed.
     */
    private void setComboEnabledAndRefreshYearly(JCheckBox cb, JComboBox comboBox)
    {
        this.setComboEnabledIfCheckedAndRefresh(cb, comboBox, true);
    }
    
    /**
     * Re-evaluates the yearly controls as if the panel were enabled. It is called after a radio
     * button click and at the end of loadMonthlySchedule.
     */
    private void refreshYearlyControls()
    {
    	this.setYearlyControlsEnabled(true);
    }
    
	/**
	 * Sets the section color and attaches the option arrays to the combos. It has to run after
	 * initComponents, because every combo must already exist.
	 */
	private void initComboModels()
	{
		this.setSectionColor( BACKUP_SETS_SECTION_COLOR );
		
		blockSizeComboBox.setModel( new DefaultComboBoxModel( blockSizeOptions ) );
		fileSizeComboBox.setModel( new DefaultComboBoxModel( fileSizeOptions ) );
		defaultTypeComboBox.setModel( new DefaultComboBoxModel( deltaTypeOptions ) );
		numOfDeltaComboBox.setModel( new DefaultComboBoxModel(deltaCountOptions ) );
		
		// Twenty ratio entries: the loop gives index i the value 5 * (i + 1), so index 0 holds 5
		// and index 19 holds 100.
		int deltaRatioSize = 20;
		deltaRatioOptions = new ComboOption[deltaRatioSize];
		
		// ratios 5, 10, ..., 100
		int pos = 5;
		for(int i = 0; i < deltaRatioOptions.length; i++) {
			deltaRatioOptions[i] = new ComboOption(pos);
			pos += 5;
		}
		
		deltaRatioComboBox.setModel( new DefaultComboBoxModel(deltaRatioOptions ) );
		// 20 / 2 - 1 = 9, which selects 5 * 10 = 50, the same entry that loadMaxDeltaRatio selects
		// when the ratio limit is off.
		deltaRatioComboBox.setSelectedIndex(deltaRatioSize / 2 - 1);
		dayOfMonthComboBox.setModel( new DefaultComboBoxModel( dayOfMonthOptions ) );
		occurrenceComboBox.setModel( new DefaultComboBoxModel( occurrenceOptions ) );
		yearlyCriteriaComboBox.setModel( new DefaultComboBoxModel( criteriaOptions ) );
	}
	
	/**
	 * Page name this panel hands out through HelpProvider.
	 */
	@Override
	public String getHelpPage()
	{
		return "BS_In-FileDelta.html";
	}
	
	/**
	 * Returns the number-of-deltas limit, or throws an Exception with a localized
	 * INVALID_DELTA_NUMBER message built around UPLOAD_FULL_FILE_WHEN and the offending text.
	 */
	protected int getDeltaCountValue() throws Exception
	{
		// An editable combo holds typed text in its editor, which need not be the selected item
		// yet, so the editor is read in that case and the selection otherwise.
		Object item = this.numOfDeltaComboBox.isEditable() ? this.numOfDeltaComboBox.getEditor().getItem() : this.numOfDeltaComboBox.getSelectedItem();
		if ( item instanceof ComboOption )
		{
			final ComboOption deltaCountOption = (ComboOption)item;
			return deltaCountOption.getValue();
		}
		
		// Typed text is trimmed before parsing, so " 35 " gives 35. Text that is not an int,
		// including a number too large for one, ends in the catch below.
		final String val = item.toString().trim();
		int intVal;
		try
		{
			intVal = Integer.parseInt( val );
		}
		catch ( Exception e )
		{
			throw new Exception( Messages.messages.getMessage( "INVALID_DELTA_NUMBER", Messages.messages.getMessage( "UPLOAD_FULL_FILE_WHEN" ),  val ) );
		}
		// Rejects negatives other than -1: -5 throws, while -1 and 0 pass. -1 is also the value
		// saveMaxNumOfDelta stores when the limit is off.
		if ( intVal < 0 && intVal != -1 )
		{
			throw new Exception( Messages.messages.getMessage( "INVALID_DELTA_NUMBER", Messages.messages.getMessage( "UPLOAD_FULL_FILE_WHEN" ),  val ) );
		}
		return intVal;
	}
	
	/**
	 * Returns the minimum file size in bytes, or throws an Exception with the localized
	 * INVALID_FILE_SIZE message. The editor item is always read here, because initComponents makes
	 * this combo editable.
	 */
	protected long getMinFileSizeValue() throws Exception
	{
		Object item = this.fileSizeComboBox.getEditor().getItem();
		if ( item instanceof FileSizeOption )
		{
			FileSizeOption fileSizeOption = (FileSizeOption)item;
			return fileSizeOption.getValue();
		}
		String val = item.toString().trim();
		long longVal;
		try
		{
			// Typed text counts as megabytes: "75" gives 75 * 1024 * 1024 = 78643200 bytes. Text
			// that is not a long, including a number too large for one, is caught below.
			longVal = Long.parseLong( val ) * 1024 * 1024;
		}
		catch ( Exception e )
		{
			throw new Exception( Messages.messages.getMessage( "INVALID_FILE_SIZE", Messages.messages.getMessage( "APPLY_TO_FILES" ), val ) );
		}
		// A negative result throws, while zero is accepted as it is.
		if ( longVal < 0 )
		{
			throw new Exception( Messages.messages.getMessage( "INVALID_FILE_SIZE", Messages.messages.getMessage( "APPLY_TO_FILES" ), val ) );
		}
		return longVal;
	}
	
	/**
	 * Overridable hook that writes an already checked byte count. saveSettings calls it only when
	 * getMinFileSizeValue has succeeded.
	 */
	protected void applyMinDeltaFileSize( InFileDeltaSettings inFileDeltaSettings, long minFileSizeVal )
	{
		inFileDeltaSettings.setMinDeltaFileSize( minFileSizeVal );
	}
	
	/**
	 * Accepts null settings, in which case it uses 25 MB (26214400 bytes), the same value as the
	 * first fileSizeOptions entry. A stored size that matches an entry selects that entry by
	 * index.
	 */
	protected void loadMinDeltaFileSize( InFileDeltaSettings inFileDeltaSettings )
	{
		long deltaFileSizeVal = inFileDeltaSettings != null ? inFileDeltaSettings.getMinDeltaFileSize() : 25 * 1024 * 1024;
		if ( this.fileSizeOptions != null )
		{
			int index = FileSizeOption.indexOf( fileSizeOptions, deltaFileSizeVal );
			if ( index != -1 )
			{
				this.fileSizeComboBox.setSelectedIndex( index );
				return;
			}
		}
		// A size with no entry is shown as whole megabytes, and integer division drops the
		// remainder: 80000000 bytes becomes "76".
		long item = deltaFileSizeVal / 1024 / 1024;
		// Setting a String that is not in the model puts that text into the editable combo.
		this.fileSizeComboBox.setSelectedItem(Long.toString( item ) );
	}
	
	/**
	 * Writes the selected block size, including -1 for automatic, when the selection is a
	 * ComboOption. Otherwise the stored block size is left as it is.
	 */
	protected void saveDeltaBlockSize( InFileDeltaSettings inFileDeltaSettings )
	{
		final Object obj = this.blockSizeComboBox.getSelectedItem();
		if ( obj instanceof ComboOption )
		{
			ComboOption deltaBlockOption = (ComboOption)obj;
			int deltaBlockSizeVal = deltaBlockOption.getValue();
			inFileDeltaSettings.setDeltaBlockSize( deltaBlockSizeVal );
		}
	}
	
	/**
	 * Accepts null settings, in which case it selects the automatic entry.
	 */
	protected void loadDeltaBlockSize( InFileDeltaSettings inFileDeltaSettings )
	{
		int blockSizeVal = inFileDeltaSettings != null ? inFileDeltaSettings.getDeltaBlockSize() : -1;
		if ( this.blockSizeOptions != null )
		{
			int index = ComboOption.indexOf( blockSizeOptions, blockSizeVal );
			// A stored size not in blockSizeOptions also falls back to -1, so 3000 selects index
			// 0.
			if ( index == -1 )
			{
				// use the default one, default value is -1
				index = ComboOption.indexOf( blockSizeOptions, -1 );
			}
			this.blockSizeComboBox.setSelectedIndex( index );
		}
	}
	
	/**
	 * Stores the parsed count only while the checkbox is ticked. With the box unticked and 50
	 * selected, -1 is saved and the 50 is dropped.
	 */
	protected void saveMaxNumOfDelta( InFileDeltaSettings inFileDeltaSettings, int maxNumOfDeltaVal )
	{
		// -1 when the numOfDeltaCheckBox is unchecked
		inFileDeltaSettings.setMaxNumOfDelta( numOfDeltaCheckBox.isSelected() ? maxNumOfDeltaVal : -1 );
	}
	
	/**
	 * Expects non-null settings; loadSettings always receives them from
	 * getOrCreateInFileDeltaSettings.
	 */
	protected void loadMaxNumOfDelta( InFileDeltaSettings inFileDeltaSettings )
	{
		int maxNumOfDeltaVal = inFileDeltaSettings.getMaxNumOfDelta();
		// Any negative stored count, not only -1, unticks the checkbox.
		if ( maxNumOfDeltaVal < 0 )
		{
			this.numOfDeltaCheckBox.setSelected( false );
			// select the last entry
			this.numOfDeltaComboBox.setSelectedIndex( numOfDeltaComboBox.getItemCount() - 1 );
			return;
		}
		// A zero or positive count ticks the checkbox before the value is matched against the
		// list.
		this.numOfDeltaCheckBox.setSelected( true );
		if ( this.deltaCountOptions != null )
		{
			int index = ComboOption.indexOf( deltaCountOptions, maxNumOfDeltaVal );
			if ( index != -1 )
			{
				this.numOfDeltaComboBox.setSelectedIndex( index );
				return;
			}
		}
		// A count with no list entry, such as 35, is shown as the text "35" in the editable combo.
		this.numOfDeltaComboBox.setSelectedItem( Integer.toString( maxNumOfDeltaVal ) );
	}
	
	/**
	 * Works like saveMaxNumOfDelta, storing -1 for an unticked box. When the box is ticked it
	 * writes the selected percentage, or leaves the stored ratio as it is if the selection is not
	 * a ComboOption.
	 */
	protected void saveMaxDeltaRatio( InFileDeltaSettings inFileDeltaSettings )
	{
		// -1 when the deltaRatioCheckBox is unchecked
		if ( !deltaRatioCheckBox.isSelected() )
		{
			inFileDeltaSettings.setMaxDeltaRatio( -1 );
			return;
		}
		final Object obj = this.deltaRatioComboBox.getSelectedItem();
		if ( obj instanceof ComboOption )
		{
			ComboOption deltaRatioOption = (ComboOption)obj;
			int deltaRatioVal = deltaRatioOption.getValue();
			inFileDeltaSettings.setMaxDeltaRatio( deltaRatioVal );
		}
	}
	
	/**
	 * Expects non-null settings. A negative ratio unticks the checkbox and selects index 9, the
	 * entry for 50.
	 */
	protected void loadMaxDeltaRatio( InFileDeltaSettings inFileDeltaSettings )
	{
		int deltaRatioVal = inFileDeltaSettings.getMaxDeltaRatio();
		if ( deltaRatioVal < 0 )
		{
			deltaRatioVal = -1;
			this.deltaRatioCheckBox.setSelected( false );
			// select the middle entry
			this.deltaRatioComboBox.setSelectedIndex( this.deltaRatioOptions.length / 2 - 1 );
			return;
		}
		// Clamps the ratio into 5..100 so that it lands on an entry: 3 becomes 5 and 120 becomes
		// 100.
		if ( deltaRatioVal < 5 )
		{
			deltaRatioVal = 5;
		}
		else if ( deltaRatioVal > 100 )
		{
			deltaRatioVal = 100;
		}
		else
		{
			// Rounds down to a multiple of 5: 37 % 5 = 2, so 37 becomes 35, which is at index 6.
			deltaRatioVal = deltaRatioVal - deltaRatioVal % 5;
		}
		if ( this.deltaRatioOptions != null )
		{
			// After clamping and rounding, any value matches an entry. The fallback to 50 covers
			// the case where indexOf still reports -1. The checkbox is ticked only inside this
			// null check.
			int index = ComboOption.indexOf( deltaRatioOptions, deltaRatioVal );
			if ( index == -1 )
			{
				// use the default one, default value is 50
				index = ComboOption.indexOf( deltaRatioOptions, 50 );
			}
			this.deltaRatioComboBox.setSelectedIndex( index );
			this.deltaRatioCheckBox.setSelected( true );
		}
	}
	
	/**
	 * Stores the checkbox state as it is, whatever the state of the switch.
	 */
	protected void saveUploadFullIfGenDeltaFailed( InFileDeltaSettings inFileDeltaSettings )
	{
		inFileDeltaSettings.setUploadFullIfGenDeltaFailed( genDeltaFailedCheckBox.isSelected() );
	}
	
	/**
	 * Expects non-null settings, like the other loaders that loadDeltaCountAndRatio calls.
	 */
	protected void loadUploadFullIfGenDeltaFailed( InFileDeltaSettings inFileDeltaSettings )
	{
		this.genDeltaFailedCheckBox.setSelected( inFileDeltaSettings.isUploadFullIfGenDeltaFailed() );
	}
	
	/**
	 * Writes the selected code, "D" or "I". A selection that is not a FilterOption leaves the
	 * stored type as it is.
	 */
	protected void saveDefaultDeltaType( InFileDeltaSettings inFileDeltaSettings )
	{
		final Object obj = this.defaultTypeComboBox.getSelectedItem();
		if ( obj instanceof FilterOption )
		{
			final FilterOption deltaTypeOption = (FilterOption)obj;
			inFileDeltaSettings.setDefaultDeltaType( deltaTypeOption.getValue() );
		}
	}
	
	/**
	 * Expects non-null settings. When indexOf reports -1, the "I" entry at index 1 is selected
	 * instead; "F" is not among these options.
	 */
	protected void loadDefaultDeltaType( InFileDeltaSettings inFileDeltaSettings )
	{
		String deltaTypeCode = inFileDeltaSettings.getDefaultDeltaType();
		
		if ( this.deltaTypeOptions != null )
		{
			int index = FilterOption.indexOf( deltaTypeOptions, deltaTypeCode );
			if ( index == -1 )
			{
				// if not found, use the incremental type as default value
				index = FilterOption.indexOf( deltaTypeOptions, "I" );
			}
			this.defaultTypeComboBox.setSelectedIndex( index );
		}
	}
	
	/**
	 * Saves the three full-upload conditions together. saveSettings calls it only after
	 * getDeltaCountValue has succeeded.
	 */
	protected void saveDeltaCountAndRatio( InFileDeltaSettings inFileDeltaSettings, int deltaCount )
	{
		saveMaxNumOfDelta( inFileDeltaSettings, deltaCount );
		saveMaxDeltaRatio( inFileDeltaSettings );
		saveUploadFullIfGenDeltaFailed( inFileDeltaSettings );
	}
	
	/**
	 * Loads the same three conditions in the same order that saveDeltaCountAndRatio saves them.
	 */
	protected void loadDeltaCountAndRatio( InFileDeltaSettings inFileDeltaSettings )
	{
		this.loadMaxNumOfDelta( inFileDeltaSettings );
		this.loadMaxDeltaRatio( inFileDeltaSettings );
		this.loadUploadFullIfGenDeltaFailed(inFileDeltaSettings);
	}
	
	/**
	 * Builds a new schedule on every save and passes only ticked months to setMonth, using indexes
	 * 0 for January to 11 for December. The new schedule replaces the previous one on the settings
	 * object.
	 */
	private void saveMonthlySchedule( InFileDeltaSettings inFileDeltaSettings )
	{
		final MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule = new MonthlyInFileDeltaSchedule();
		if ( januaryCheckBox.isSelected() )
		{
			// Each month combo has a model over fullDeltaTypeOptions, so its selected item is
			// taken to be a FilterOption.
			monthlyInFileDeltaSchedule.setMonth(0, ((FilterOption)januaryComboBox.getSelectedItem()).getValue() );
		}
		if ( februaryCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(1, ((FilterOption)februaryComboBox.getSelectedItem()).getValue() );
		}
		if ( marchCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(2, ((FilterOption)marchComboBox.getSelectedItem()).getValue() );
		}
		if ( aprilCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(3, ((FilterOption)aprilComboBox.getSelectedItem()).getValue() );
		}
		if ( mayCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(4, ((FilterOption)mayComboBox.getSelectedItem()).getValue() );
		}
		if ( juneCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(5, ((FilterOption)juneComboBox.getSelectedItem()).getValue() );
		}
		if ( julyCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(6, ((FilterOption)julyComboBox.getSelectedItem()).getValue() );
		}
		if ( augustCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(7, ((FilterOption)augustComboBox.getSelectedItem()).getValue() );
		}
		if ( septemberCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(8, ((FilterOption)septemberComboBox.getSelectedItem()).getValue() );
		}
		if ( octoberCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(9, ((FilterOption)octoberComboBox.getSelectedItem()).getValue() );
		}
		if ( novemberCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(10, ((FilterOption)novemberComboBox.getSelectedItem()).getValue() );
		}
		if ( decemberCheckBox.isSelected() )
		{
			monthlyInFileDeltaSchedule.setMonth(11, ((FilterOption)decemberComboBox.getSelectedItem()).getValue() );
		}
		// The date is written only in day mode, as the dayOfMonthOptions value, so the LAST entry
		// stores 32.
		if ( dayRadioButton.isSelected() )
		{
			final Object date = this.dayOfMonthComboBox.getSelectedItem();
			// A selection that is not a ComboOption stores 0, which loadMonthlySchedule reads back
			// as week mode.
			monthlyInFileDeltaSchedule.setDate( date instanceof ComboOption ? ((ComboOption)date).getValue() : 0 );
		}
		// Occurrence and criteria are written in both modes, with "" when the selection is not a
		// FilterOption.
		final Object occurrenceOption = this.occurrenceComboBox.getSelectedItem();
		monthlyInFileDeltaSchedule.setOccurrence(occurrenceOption instanceof FilterOption ? ((FilterOption)occurrenceOption).getValue() : "" );
		final Object criteria = yearlyCriteriaComboBox.getSelectedItem();
		monthlyInFileDeltaSchedule.setCriteria(criteria instanceof FilterOption ? ((FilterOption)criteria).getValue() : "" );
		inFileDeltaSettings.setMonthlyInFileDeltaSchedule( monthlyInFileDeltaSchedule );
	}
	
	/**
	 * Shared by the weekly and monthly loaders. Changing the checkbox fires its ItemListener when
	 * the state actually changes, and that updates the combo's enabled state.
	 */
	private void loadMonthlyType(String type, JIxdariaCheckBox checkBox, JIxdariaComboBox comboBox)
	{
		int pos = 0;
		boolean selected = false;
		// A null or empty code means no override: the box is unticked and index 0, "F", is
		// selected. Any other code ticks the box and selects the code's index, so "I" selects
		// index 2.
		if ( type != null && !"".equals( type ) )
		{
			selected = true;
			pos = FilterOption.indexOf( fullDeltaTypeOptions, type );
		}
		checkBox.setSelected( selected );
		comboBox.setSelectedIndex( pos );
	}
	
	/**
	 * Leaves the month and yearly controls as they are when no monthly schedule is stored.
	 */
	private void loadMonthlySchedule( InFileDeltaSettings inFileDeltaSettings )
	{
		final MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule = inFileDeltaSettings.getMonthlyInFileDeltaSchedule();
		if ( monthlyInFileDeltaSchedule == null )
		{
			return;
		}
		
		// The month indexes 0 to 11 match those used by saveMonthlySchedule, January to December.
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 0 ), januaryCheckBox, januaryComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 1 ), februaryCheckBox, februaryComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 2 ), marchCheckBox, marchComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 3 ), aprilCheckBox, aprilComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 4 ), mayCheckBox, mayComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 5 ), juneCheckBox, juneComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 6 ), julyCheckBox, julyComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 7 ), augustCheckBox, augustComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 8 ), septemberCheckBox, septemberComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 9 ), octoberCheckBox, octoberComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 10 ), novemberCheckBox, novemberComboBox );
		loadMonthlyType( monthlyInFileDeltaSchedule.getMonthlyType( 11 ), decemberCheckBox, decemberComboBox );
		// A date above zero means day mode. If the stored date has no entry, the combo falls back
		// to index 0, which is day 1.
		if ( monthlyInFileDeltaSchedule.getDate() > 0 )
		{
			dayRadioButton.setSelected( true );
			int index = ComboOption.indexOf( dayOfMonthOptions, monthlyInFileDeltaSchedule.getDate() );
			this.dayOfMonthComboBox.setSelectedIndex( index < 0 ? 0 : index );
		}
		else
		{
			// A date of zero or less selects week mode. The date combo keeps its previous
			// selection.
			weekRadioButton.setSelected( true );
		}
		// Occurrence and criteria are restored in both modes, with index 0 for codes that are not
		// found, so the week controls are already filled if the user switches to week mode.
		int index = FilterOption.indexOf( occurrenceOptions, monthlyInFileDeltaSchedule.getOccurrence() );
		occurrenceComboBox.setSelectedIndex( index < 0 ? 0 : index );
		index = FilterOption.indexOf( criteriaOptions, monthlyInFileDeltaSchedule.getCriteria() );
		yearlyCriteriaComboBox.setSelectedIndex( index < 0 ? 0 : index );
		// Setting a radio button with setSelected fires no ActionListener, so the yearly controls
		// are refreshed here explicitly.
		this.refreshYearlyControls();
	}
	
	/**
	 * Works like saveMonthlySchedule, for days: index 0 is Sunday and 6 is Saturday, and only
	 * ticked days are passed to setDay.
	 */
	private void saveWeeklySchedule( InFileDeltaSettings inFileDeltaSettings )
	{
		final WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule = new WeeklyInFileDeltaSchedule();
		if ( sundayCheckBox.isSelected() )
		{
			// Each weekday combo's model is over fullDeltaTypeOptions, so the cast expects a
			// FilterOption there.
			weeklyInFileDeltaSchedule.setDay(0, ((FilterOption)sundayComboBox.getSelectedItem()).getValue() );
		}
		if ( mondayCheckBox.isSelected() )
		{
			weeklyInFileDeltaSchedule.setDay(1, ((FilterOption)mondayComboBox.getSelectedItem()).getValue() );
		}
		if ( tuesdayCheckBox.isSelected() )
		{
			weeklyInFileDeltaSchedule.setDay(2, ((FilterOption)tuesdayComboBox.getSelectedItem()).getValue() );
		}
		if ( wednesdayCheckBox.isSelected() )
		{
			weeklyInFileDeltaSchedule.setDay(3, ((FilterOption)wednesdayComboBox.getSelectedItem()).getValue() );
		}
		if ( thursdayCheckBox.isSelected() )
		{
			weeklyInFileDeltaSchedule.setDay(4, ((FilterOption)thursdayComboBox.getSelectedItem()).getValue() );
		}
		if ( fridayCheckBox.isSelected() )
		{
			weeklyInFileDeltaSchedule.setDay(5, ((FilterOption)fridayComboBox.getSelectedItem()).getValue() );
		}
		if ( saturdayCheckBox.isSelected() )
		{
			weeklyInFileDeltaSchedule.setDay(6, ((FilterOption)saturdayComboBox.getSelectedItem()).getValue() );
		}
		inFileDeltaSettings.setWeeklyInFileDeltaSchedule( weeklyInFileDeltaSchedule );
	}
	
	/**
	 * Restores the seven day checkboxes and combos through loadMonthlyType. Nothing changes when
	 * no weekly schedule is stored.
	 */
	private void loadWeeklySchedule( InFileDeltaSettings inFileDeltaSettings )
	{
		final WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule = inFileDeltaSettings.getWeeklyInFileDeltaSchedule();
		if ( weeklyInFileDeltaSchedule == null )
		{
			return;
		}
		
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 0 ), sundayCheckBox, sundayComboBox );
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 1 ), mondayCheckBox, mondayComboBox );
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 2 ), tuesdayCheckBox, tuesdayComboBox );
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 3 ), wednesdayCheckBox, wednesdayComboBox );
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 4 ), thursdayCheckBox, thursdayComboBox );
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 5 ), fridayCheckBox, fridayComboBox );
		loadMonthlyType( weeklyInFileDeltaSchedule.getDeltaType( 6 ), saturdayCheckBox, saturdayComboBox );
	}
	
	/**
	 * Returns false without changing anything when no backup set is held. Both editable combos are
	 * parsed before the settings object is fetched or created, so a thrown parse error leaves the
	 * backup set untouched.
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		if ( this.backupSetHolder == null )
		{
			return false;
		}

		// The switch state decides whether a bad minimum file size counts as an error.
		boolean isEnabled = this.onOffSwitch.isOn();
		long minDeltaFileSize = 25 * 1024 * 1024;
		boolean isMinDeltaFileSizeOK = false;
		try
		{
			minDeltaFileSize = getMinFileSizeValue();
			isMinDeltaFileSizeOK = true;
		}
		catch ( Exception e )
		{
			// While the switch is off, a bad size is ignored and the stored size is kept, because
			// applyMinDeltaFileSize is then skipped.
			if ( isEnabled )
			{
				throw e;
			}
		}
		int deltaCount = 100;
		boolean isDeltaCountOK = false;
		try
		{
			// An invalid delta count throws whatever the state of the switch.
			deltaCount = getDeltaCountValue();
			isDeltaCountOK = true;
		}
		catch ( Exception e )
		{
			throw e;
		}

		// From here on every value is written into the settings object attached to the holder,
		// creating it first if it is missing.
		InFileDeltaSettings inFileDeltaSettings = getOrCreateInFileDeltaSettings();
		inFileDeltaSettings.setEnabled(isEnabled);
		saveDeltaBlockSize( inFileDeltaSettings );

		if(isMinDeltaFileSizeOK)
		{
			applyMinDeltaFileSize( inFileDeltaSettings, minDeltaFileSize );
		}

		saveDefaultDeltaType(inFileDeltaSettings);

		if(isDeltaCountOK)
		{
			saveDeltaCountAndRatio( inFileDeltaSettings, deltaCount );
		}

		// Both schedules are rebuilt from the checkboxes on every save.
		saveMonthlySchedule( inFileDeltaSettings );
		saveWeeklySchedule( inFileDeltaSettings );
		return true;
	}

	/**
	 * Returns the holder's settings, creating and attaching a default InFileDeltaSettings if there
	 * is none, so later reads from the holder see the same object. It requires backupSetHolder to
	 * be non-null.
	 */
	protected InFileDeltaSettings getOrCreateInFileDeltaSettings()
	{
		InFileDeltaSettings inFileDeltaSettings = this.backupSetHolder.getInFileDeltaSettings();
		if ( inFileDeltaSettings == null )
		{
			inFileDeltaSettings = new InFileDeltaSettings();
			this.backupSetHolder.setInFileDeltaSettings( inFileDeltaSettings );
		}
		return inFileDeltaSettings;
	}

	/**
	 * Collapses the advanced section, resets every override combo and syncs the enabled states
	 * before the stored values are applied. The order matters: refreshComboModels resets the
	 * selections that the schedule loaders then set.
	 */
	protected void loadSettings(InFileDeltaSettings inFileDeltaSettings)
	{
		advancedSettingsShown = false;
		this.setAdvancedSettingsVisible(advancedSettingsShown);

		this.refreshComboModels();

		applyAllItemStates();

		// setOn already runs the override that updates visibility, so the explicit call below
		// repeats the same result.
		this.onOffSwitch.setOn(inFileDeltaSettings.isEnabled());
		// update the input panel visibility based on current switch status
		this.updateSettingPanelVisibility();
		this.loadDeltaBlockSize( inFileDeltaSettings );
		this.loadMinDeltaFileSize( inFileDeltaSettings );
		this.loadDefaultDeltaType( inFileDeltaSettings );
		this.loadDeltaCountAndRatio( inFileDeltaSettings );
		// Weekly values load before monthly ones, and loadMonthlySchedule ends by refreshing the
		// yearly controls.
		this.loadWeeklySchedule( inFileDeltaSettings );
		this.loadMonthlySchedule( inFileDeltaSettings );
	}

	/**
	 * Does nothing when no backup set is held. Otherwise it may attach new default settings to the
	 * holder before loading them.
	 */
	@Override
	protected void loadFromBackupSet()
	{
		if ( this.backupSetHolder == null )
		{
			return;
		}

		loadSettings(getOrCreateInFileDeltaSettings());
	}
	
	/**
	 * Returns the ID of the InFileDeltaSettings entry in PrivilegeConstant$Privilege.
	 */
	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.InFileDeltaSettings.getID();
	}
	
	/**
	 * After the base rules run, the two unit labels follow hasAccessRight().
	 */
	@Override
	protected void applyAccessRights()
	{
		super.applyAccessRights();

		boolean enabled = hasAccessRight();
		bytesLabel.setEnabled( enabled );
		megabyteLabel.setEnabled( enabled );
		// The advanced settings link is made clickable whatever the access right, so the section
		// can still be expanded or collapsed.
		advancedSettingsLink.setClickable( true );
	}

	/**
	 * The combo needs both the enabled flag and a tick. With the flag true and the box unticked,
	 * the combo stays disabled.
	 */
	private void setComboEnabledIfChecked(JCheckBox cb, JComboBox comboBox, boolean enabled)
	{
		comboBox.setEnabled(enabled && cb.isSelected());
	}
	
	/**
	 * Applies the same combo rule and then re-evaluates the yearly controls with the same enabled
	 * flag.
	 */
	private void setComboEnabledIfCheckedAndRefresh(JCheckBox cb, JComboBox comboBox, boolean enabled)
	{
		comboBox.setEnabled(enabled && cb.isSelected());
		this.setYearlyControlsEnabled(enabled);
	}

	/**
	 * Uses the non-short-circuit & on two booleans, which gives the same result as && here.
	 * Example: enabled, March ticked, week mode gives both radio buttons enabled, the date combo
	 * disabled, and the occurrence and criteria combos enabled. With no month ticked, all five
	 * controls are disabled.
	 */
	private void setYearlyControlsEnabled(boolean enabled)
	{
		boolean enableYearly = enabled & isAnyMonthSelected();
		dayRadioButton.setEnabled(enableYearly );
		dayOfMonthComboBox.setEnabled(enableYearly && dayRadioButton.isSelected());
		weekRadioButton.setEnabled(enableYearly );
		occurrenceComboBox.setEnabled(enableYearly && weekRadioButton.isSelected());
		yearlyCriteriaComboBox.setEnabled(enableYearly && weekRadioButton.isSelected());
	}
	
	/**
	 * The checkbox follows the flag, while its combo also needs the tick.
	 */
	private void setCheckBoxAndComboEnabled(JCheckBox cb, JComboBox comboBox, boolean enabled)
	{
		cb.setEnabled(enabled);
		setComboEnabledIfChecked(cb, comboBox, enabled);
	}
	
	/**
	 * Month variant of setCheckBoxAndComboEnabled, which also re-evaluates the yearly controls.
	 */
	private void setCheckBoxAndComboEnabledWithYearly(JCheckBox cb, JComboBox comboBox, boolean enabled)
	{
		cb.setEnabled(enabled );
		setComboEnabledIfCheckedAndRefresh(cb, comboBox, enabled);
	}

	/**
	 * Applies one flag to every input. numOfDeltaComboBox and deltaRatioComboBox follow b
	 * directly, not their checkboxes.
	 */
	@Override
	protected void setComponentsEnabled( boolean b )
	{
		onOffSwitch.setEnabled(b );
		defaultTypeComboBox.setEnabled( b );
		fileSizeComboBox.setEnabled( b );
		deltaRatioCheckBox.setEnabled( b );
		deltaRatioComboBox.setEnabled( b );
		blockSizeComboBox.setEnabled( b );
		numOfDeltaCheckBox.setEnabled( b );
		numOfDeltaComboBox.setEnabled( b );
		genDeltaFailedCheckBox.setEnabled( b );
		
		// Weekday pairs use the plain rule, so each combo stays disabled while its day is unticked
		// even when b is true.
		setCheckBoxAndComboEnabled(mondayCheckBox, mondayComboBox, b);
		setCheckBoxAndComboEnabled(tuesdayCheckBox, tuesdayComboBox, b);
		setCheckBoxAndComboEnabled(wednesdayCheckBox, wednesdayComboBox, b);
		setCheckBoxAndComboEnabled(thursdayCheckBox, thursdayComboBox, b);
		setCheckBoxAndComboEnabled(fridayCheckBox, fridayComboBox, b);
		setCheckBoxAndComboEnabled(saturdayCheckBox, saturdayComboBox, b);
		setCheckBoxAndComboEnabled(sundayCheckBox, sundayComboBox, b);
		
		// Each month call re-evaluates the yearly controls with b, so after the last one they
		// reflect every month's tick.
		setCheckBoxAndComboEnabledWithYearly(januaryCheckBox, januaryComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(februaryCheckBox, februaryComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(marchCheckBox, marchComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(aprilCheckBox, aprilComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(mayCheckBox, mayComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(juneCheckBox, juneComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(julyCheckBox, julyComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(augustCheckBox, augustComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(septemberCheckBox, septemberComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(octoberCheckBox, octoberComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(novemberCheckBox, novemberComboBox, b);
		setCheckBoxAndComboEnabledWithYearly(decemberCheckBox, decemberComboBox, b);
		
		advancedSettingsLink.setEnabled(b);
	}

	/**
	 * Colors the title, the switch and the link. initComboModels calls it with
	 * BACKUP_SETS_SECTION_COLOR, and as a protected method a subclass may override it.
	 */
	protected void setSectionColor( Color c )
	{
		titleLabel.setTitleColor( c );
		onOffSwitch.setSwitchColor( c );
		advancedSettingsLink.setLinkColor( c );
	}

	/**
	 * Returns the settings object as the key, creating and attaching it first if it is missing.
	 */
	@Override
	protected Key getSettingsKey()
	{
		return getOrCreateInFileDeltaSettings();
	}

	/**
	 * Builds the tree scrollPane, then scrollablePanel, then jInFileDeltaPanel, which holds the
	 * switch area above jInFileDeltaSettingPanel. That panel holds the default type on top and
	 * jAdvancedSettingPanel below it. The advanced content panel holds the criteria panel above
	 * the weekly and yearly variation panel. The texts set here are English placeholders that
	 * updateTexts replaces.
	 */
	private void initComponents()
	{
		yearlyVariationButtonGroup = new ButtonGroup();
		GridBagConstraints gridBagConstraints;

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jInFileDeltaPanel = new JPanel();
		jInFileDeltaOnOffPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		enableLabel = new JIxdariaTextLabel();
		// Overrides setOn so that every call also updates the setting panel's visibility.
		// jInFileDeltaSettingPanel is created on the next statement, before the switch's first
		// setOn call further down.
		onOffSwitch = new JIxdariaSwitch()
		{
			public void setOn( boolean on )
			{
				super.setOn( on );
				updateSettingPanelVisibility();
			}
		};
		jInFileDeltaSettingPanel = new JPanel();
		jDefaultTypePanel = new JPanel();
		defaultTypeLabel = new JIxdariaTextLabel();
		defaultTypeComboBox = new JIxdariaComboBox();
		jAdvancedSettingPanel = new JPanel();
		jAdvancedSettingContentPanel = new JPanel();
		jInFileDeltaCriteriaPanel = new JPanel();
		jInFileDeltaBlockSizePanel = new JPanel();
		blockSizeLabel = new JIxdariaTextLabel();
		jInFileDeltaBlockSizeSettingPanel = new JPanel();
		blockSizeComboBox = new JIxdariaComboBox();
		bytesLabel = new JIxdariaTextLabel();
		// Each filler has zero minimum and preferred size and may grow to 32767 pixels wide.
		// Placed in a column with weightx 1, it takes up the extra width so the controls stay
		// packed to the left.
		filler6 = new Box.Filler( new Dimension( 0, 0 ), new Dimension( 0, 0 ), new Dimension( 32767, 0 ) );
		jDeltaFileLargerThanPanel = new JPanel();
		fileSizeLabel = new JIxdariaTextLabel();
		jDeltaFileLargerThanSettingPanel = new JPanel();
		megabyteLabel = new JIxdariaTextLabel();
		fileSizeComboBox = new JIxdariaComboBox();
		jUploadConditionPanel = new JPanel();
		uploadConditionLabel = new JIxdariaTextLabel();
		jUploadFullFileConditionPanel = new JPanel();
		jNumOfDeltaPanel = new JPanel();
		numOfDeltaCheckBox = new JIxdariaCheckBox();
		numOfDeltaComboBox = new JIxdariaComboBox();
		jDeltaRatioPanel = new JPanel();
		deltaRatioCheckBox = new JIxdariaCheckBox();
		deltaRatioComboBox = new JIxdariaComboBox();
		jGenDeltaFailedPanel = new JPanel();
		genDeltaFailedCheckBox = new JIxdariaCheckBox();
		jVariationPanel = new JPanel();
		jVariationWeeklyYearlyPanel = new JPanel();
		weeklyVariationsLabel = new JIxdariaTextLabel();
		yearlyVariationsLabel = new JIxdariaTextLabel();
		filler2 = new Box.Filler( new Dimension( 0, 0 ), new Dimension( 0, 0 ), new Dimension( 32767, 0 ) );
		sundayCheckBox = new JIxdariaCheckBox();
		sundayComboBox = new JIxdariaComboBox();
		thursdayCheckBox = new JIxdariaCheckBox();
		thursdayComboBox = new JIxdariaComboBox();
		mondayCheckBox = new JIxdariaCheckBox();
		mondayComboBox = new JIxdariaComboBox();
		fridayComboBox = new JIxdariaComboBox();
		fridayCheckBox = new JIxdariaCheckBox();
		tuesdayComboBox = new JIxdariaComboBox();
		tuesdayCheckBox = new JIxdariaCheckBox();
		saturdayCheckBox = new JIxdariaCheckBox();
		saturdayComboBox = new JIxdariaComboBox();
		wednesdayCheckBox = new JIxdariaCheckBox();
		wednesdayComboBox = new JIxdariaComboBox();
		januaryCheckBox = new JIxdariaCheckBox();
		januaryComboBox = new JIxdariaComboBox();
		julyCheckBox = new JIxdariaCheckBox();
		julyComboBox = new JIxdariaComboBox();
		februaryCheckBox = new JIxdariaCheckBox();
		februaryComboBox = new JIxdariaComboBox();
		augustCheckBox = new JIxdariaCheckBox();
		augustComboBox = new JIxdariaComboBox();
		marchCheckBox = new JIxdariaCheckBox();
		marchComboBox = new JIxdariaComboBox();
		septemberCheckBox = new JIxdariaCheckBox();
		septemberComboBox = new JIxdariaComboBox();
		aprilCheckBox = new JIxdariaCheckBox();
		aprilComboBox = new JIxdariaComboBox();
		octoberCheckBox = new JIxdariaCheckBox();
		octoberComboBox = new JIxdariaComboBox();
		mayCheckBox = new JIxdariaCheckBox();
		mayComboBox = new JIxdariaComboBox();
		novemberCheckBox = new JIxdariaCheckBox();
		novemberComboBox = new JIxdariaComboBox();
		juneCheckBox = new JIxdariaCheckBox();
		juneComboBox = new JIxdariaComboBox();
		decemberComboBox = new JIxdariaComboBox();
		decemberCheckBox = new JIxdariaCheckBox();
		filler3 = new Box.Filler( new Dimension( 0, 0 ), new Dimension( 0, 0 ), new Dimension( 32767, 0 ) );
		jYearlyVariationSettingPanel = new JPanel();
		dayOfMonthsLabel = new JIxdariaTextLabel();
		jYearlyVariationDayPanel = new JPanel();
		dayRadioButton = new JIxdariaRadioButton();
		dayOfMonthComboBox = new JDateComboBox();
		filler4 = new Box.Filler( new Dimension( 0, 0 ), new Dimension( 0, 0 ), new Dimension( 32767, 0 ) );
		jYearlyVariationWeekPanel = new JPanel();
		weekRadioButton = new JIxdariaRadioButton();
		occurrenceComboBox = new JIxdariaComboBox();
		yearlyCriteriaComboBox = new JIxdariaComboBox();
		filler5 = new Box.Filler( new Dimension( 0, 0 ), new Dimension( 0, 0 ), new Dimension( 32767, 0 ) );
		// Anonymous link whose click first runs the base handling and then toggles the advanced
		// section.
		advancedSettingsLink = new JIxdariaTextLink()
		{
			public void onLinkClicked()
			{
				super.onLinkClicked();
				toggleAdvancedSettings();
			}
		};

		setOpaque( false );
		setLayout( new BorderLayout() );

		// With no horizontal scroll bar, only vertical scrolling is available.
		scrollPane.setHorizontalScrollBarPolicy( javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );

		// Empty border of 32 pixels at the top, 40 at the bottom and 50 on each side.
		scrollablePanel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 32, 50, 40, 50 ) );
		scrollablePanel.setLayout( new BorderLayout() );

		jInFileDeltaPanel.setOpaque( false );
		jInFileDeltaPanel.setLayout( new BorderLayout( 0, 15 ) );

		jInFileDeltaOnOffPanel.setOpaque( false );
		jInFileDeltaOnOffPanel.setLayout( new BorderLayout() );

		titleLabel.setForeground( BACKUP_SETS_SECTION_COLOR );
		titleLabel.setText( "In-File Delta" );
		jInFileDeltaOnOffPanel.add( titleLabel, BorderLayout.NORTH );

		enableLabel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 14, 0, 0, 0 ) );
		enableLabel.setText( "Enable In-File Delta incremental / differential backup" );
		jInFileDeltaOnOffPanel.add( enableLabel, BorderLayout.CENTER );

		onOffSwitch.setBorder( javax.swing.BorderFactory.createEmptyBorder( 3, 0, 0, 0 ) );
		onOffSwitch.setSwitchColor( BACKUP_SETS_SECTION_COLOR );
		// Starting the switch off runs the setOn override, which hides jInFileDeltaSettingPanel
		// until settings are loaded.
		onOffSwitch.setOn( false );
		jInFileDeltaOnOffPanel.add( onOffSwitch, BorderLayout.PAGE_END );

		jInFileDeltaPanel.add( jInFileDeltaOnOffPanel, BorderLayout.NORTH );

		jInFileDeltaSettingPanel.setOpaque( false );
		jInFileDeltaSettingPanel.setLayout( new BorderLayout( 0, 15 ) );

		jDefaultTypePanel.setOpaque( false );

		GridBagLayout jDefaultTypePanelLayout = new GridBagLayout();
		// In these GridBag layouts the odd entries of columnWidths and rowHeights are fixed gaps.
		// Here row 1 is a 4-pixel gap between the label at row 0 and the combo at row 2.
		jDefaultTypePanelLayout.columnWidths = new int[] { 0 };
		jDefaultTypePanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jDefaultTypePanel.setLayout( jDefaultTypePanelLayout );

		defaultTypeLabel.setText( "Default type" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDefaultTypePanel.add( defaultTypeLabel, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jDefaultTypePanel.add( defaultTypeComboBox, gridBagConstraints );

		jInFileDeltaSettingPanel.add( jDefaultTypePanel, BorderLayout.NORTH );

		jAdvancedSettingPanel.setOpaque( false );
		jAdvancedSettingPanel.setLayout( new BorderLayout( 0, 9 ) );
		
		jAdvancedSettingContentPanel.setOpaque( false );
		jAdvancedSettingContentPanel.setLayout( new BorderLayout(0, 19 ) );
		
		jInFileDeltaCriteriaPanel.setOpaque( false );
		jInFileDeltaCriteriaPanel.setLayout( new BorderLayout( 0, 15 ) );

		jInFileDeltaBlockSizePanel.setOpaque( false );
		jInFileDeltaBlockSizePanel.setLayout( new BorderLayout( 0, 3 ) );

		blockSizeLabel.setText( "In-File Delta block size" );
		jInFileDeltaBlockSizePanel.add( blockSizeLabel, BorderLayout.NORTH );

		jInFileDeltaBlockSizeSettingPanel.setOpaque( false );

		GridBagLayout jInFileDeltaBlockSizeSettingPanelLayout = new GridBagLayout();
		// Five columns: the combo at 0, a 5-pixel gap, the Bytes label at 2, another gap, and the
		// filler at 4.
		jInFileDeltaBlockSizeSettingPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		jInFileDeltaBlockSizeSettingPanelLayout.rowHeights = new int[] { 0 };
		jInFileDeltaBlockSizeSettingPanel.setLayout( jInFileDeltaBlockSizeSettingPanelLayout );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jInFileDeltaBlockSizeSettingPanel.add( blockSizeComboBox, gridBagConstraints );

		bytesLabel.setText( "Bytes" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jInFileDeltaBlockSizeSettingPanel.add( bytesLabel, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jInFileDeltaBlockSizeSettingPanel.add( filler6, gridBagConstraints );

		jInFileDeltaBlockSizePanel.add( jInFileDeltaBlockSizeSettingPanel, BorderLayout.CENTER );

		jInFileDeltaCriteriaPanel.add( jInFileDeltaBlockSizePanel, BorderLayout.NORTH );

		jDeltaFileLargerThanPanel.setOpaque( false );
		jDeltaFileLargerThanPanel.setLayout( new BorderLayout( 0, 3 ) );

		fileSizeLabel.setText( "Only apply In-File Delta to files larger than" );
		jDeltaFileLargerThanPanel.add( fileSizeLabel, BorderLayout.NORTH );

		jDeltaFileLargerThanSettingPanel.setOpaque( false );

		GridBagLayout jDeltaFileLargerThanSettingPanelLayout = new GridBagLayout();
		jDeltaFileLargerThanSettingPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		jDeltaFileLargerThanSettingPanelLayout.rowHeights = new int[] { 0 };
		jDeltaFileLargerThanSettingPanel.setLayout( jDeltaFileLargerThanSettingPanelLayout );

		megabyteLabel.setText( "MB" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jDeltaFileLargerThanSettingPanel.add( megabyteLabel, gridBagConstraints );

		// Editable so that a size outside fileSizeOptions can be typed in megabytes.
		fileSizeComboBox.setEditable( true );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jDeltaFileLargerThanSettingPanel.add( fileSizeComboBox, gridBagConstraints );

		jDeltaFileLargerThanPanel.add( jDeltaFileLargerThanSettingPanel, BorderLayout.PAGE_END );

		jInFileDeltaCriteriaPanel.add( jDeltaFileLargerThanPanel, BorderLayout.CENTER );

		jUploadConditionPanel.setOpaque( false );
		jUploadConditionPanel.setLayout( new BorderLayout() );

		uploadConditionLabel.setText( "Upload full file when either of these conditions is met" );
		jUploadConditionPanel.add( uploadConditionLabel, BorderLayout.NORTH );

		jUploadFullFileConditionPanel.setOpaque( false );
		jUploadFullFileConditionPanel.setLayout( new BorderLayout() );

		jNumOfDeltaPanel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 3, 0, 0, 0 ) );
		jNumOfDeltaPanel.setOpaque( false );

		GridBagLayout jNumOfDeltaPanelLayout = new GridBagLayout();
		// Three columns: the checkbox at 0, a 5-pixel gap, and the combo at 2, which takes the
		// extra width.
		jNumOfDeltaPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jNumOfDeltaPanelLayout.rowHeights = new int[] { 0 };
		jNumOfDeltaPanel.setLayout( jNumOfDeltaPanelLayout );

		numOfDeltaCheckBox.setText( "Number of deltas is over" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		jNumOfDeltaPanel.add( numOfDeltaCheckBox, gridBagConstraints );

		// Editable so that a count outside deltaCountOptions can be typed.
		numOfDeltaComboBox.setEditable( true );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jNumOfDeltaPanel.add( numOfDeltaComboBox, gridBagConstraints );

		jUploadFullFileConditionPanel.add( jNumOfDeltaPanel, BorderLayout.NORTH );

		jDeltaRatioPanel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 5, 0, 0, 0 ) );
		jDeltaRatioPanel.setOpaque( false );

		GridBagLayout jDeltaRatioPanelLayout = new GridBagLayout();
		jDeltaRatioPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jDeltaRatioPanelLayout.rowHeights = new int[] { 0 };
		jDeltaRatioPanel.setLayout( jDeltaRatioPanelLayout );

		deltaRatioCheckBox.setText( "Delta ratio (delta file size / full file size) is over" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jDeltaRatioPanel.add( deltaRatioCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jDeltaRatioPanel.add( deltaRatioComboBox, gridBagConstraints );

		jUploadFullFileConditionPanel.add( jDeltaRatioPanel, BorderLayout.CENTER );

		jGenDeltaFailedPanel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 5, 0, 0, 0 ) );
		jGenDeltaFailedPanel.setOpaque( false );

		GridBagLayout jGenDeltaFailedPanelLayout = new GridBagLayout();
		jGenDeltaFailedPanelLayout.columnWidths = new int[] { 0 };
		jGenDeltaFailedPanelLayout.rowHeights = new int[] { 0 };
		jGenDeltaFailedPanel.setLayout( jGenDeltaFailedPanelLayout );

		genDeltaFailedCheckBox.setText( "Failed to generate delta file" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jGenDeltaFailedPanel.add( genDeltaFailedCheckBox, gridBagConstraints );

		jUploadFullFileConditionPanel.add( jGenDeltaFailedPanel, BorderLayout.SOUTH );

		jUploadConditionPanel.add( jUploadFullFileConditionPanel, BorderLayout.CENTER );

		jInFileDeltaCriteriaPanel.add( jUploadConditionPanel, BorderLayout.SOUTH );

		jAdvancedSettingContentPanel.add( jInFileDeltaCriteriaPanel, BorderLayout.NORTH );

		jVariationPanel.setOpaque( false );
		jVariationPanel.setLayout( new BorderLayout( 0, 15 ) );

		jVariationWeeklyYearlyPanel.setOpaque( false );

		GridBagLayout jVariationWeeklyYearlyPanelLayout = new GridBagLayout();
		// Eleven columns and twenty-three rows, with every odd column and row a 5-pixel gap.
		// Weekly rows 2 to 8 put Sunday to Wednesday in columns 0 and 2 and Thursday to Saturday
		// in columns 6 and 8. The yearly label sits at row 10, and the months fill rows 12 to 22,
		// January to June on the left and July to December on the right.
		jVariationWeeklyYearlyPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0 };
		jVariationWeeklyYearlyPanelLayout.rowHeights = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0 };
		jVariationWeeklyYearlyPanel.setLayout( jVariationWeeklyYearlyPanelLayout );

		weeklyVariationsLabel.setText( "Weekly variations for overriding default type" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// A gridwidth of 9 spans columns 0 through 8, across both halves of the grid.
		gridBagConstraints.gridwidth = 9;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jVariationWeeklyYearlyPanel.add( weeklyVariationsLabel, gridBagConstraints );

		yearlyVariationsLabel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 15, 0, 0, 0 ) );
		yearlyVariationsLabel.setText( "Yearly variations for overriding default type and weekly variations" );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 9;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jVariationWeeklyYearlyPanel.add( yearlyVariationsLabel, gridBagConstraints );

		// filler2 in column 10 has weightx 1, so it takes the extra width to the right of the
		// grid.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jVariationWeeklyYearlyPanel.add( filler2, gridBagConstraints );

		sundayCheckBox.setText( "Sunday" );
		// An ItemListener fires on every change of the selected state, including setSelected calls
		// during loading, so the combo's enabled state follows the checkbox.
		sundayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onSundayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( sundayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( sundayComboBox, gridBagConstraints );

		thursdayCheckBox.setBorder( null );
		thursdayCheckBox.setText( "Thursday" );
		thursdayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onThursdayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( thursdayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( thursdayComboBox, gridBagConstraints );

		mondayCheckBox.setText( "Monday" );
		mondayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onMondayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( mondayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( mondayComboBox, gridBagConstraints );

		// Friday's combo is added before its checkbox. The grid positions, not the order of the
		// add calls, fix where each control appears.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( fridayComboBox, gridBagConstraints );

		fridayCheckBox.setText( "Friday" );
		fridayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onFridayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( fridayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( tuesdayComboBox, gridBagConstraints );

		tuesdayCheckBox.setText( "Tuesday" );
		tuesdayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onTuesdayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( tuesdayCheckBox, gridBagConstraints );

		saturdayCheckBox.setText( "Saturday" );
		saturdayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onSaturdayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( saturdayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( saturdayComboBox, gridBagConstraints );

		wednesdayCheckBox.setText( "Wednesday" );
		wednesdayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onWednesdayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( wednesdayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( wednesdayComboBox, gridBagConstraints );

		januaryCheckBox.setText( "January" );
		januaryCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onJanuaryToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( januaryCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( januaryComboBox, gridBagConstraints );

		julyCheckBox.setText( "July" );
		julyCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onJulyToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( julyCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( julyComboBox, gridBagConstraints );

		februaryCheckBox.setText( "February" );
		februaryCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onFebruaryToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( februaryCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( februaryComboBox, gridBagConstraints );

		augustCheckBox.setText( "August" );
		augustCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onAugustToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( augustCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( augustComboBox, gridBagConstraints );

		marchCheckBox.setText( "March" );
		marchCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onMarchToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( marchCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( marchComboBox, gridBagConstraints );

		septemberCheckBox.setText( "September" );
		septemberCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onSeptemberToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( septemberCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( septemberComboBox, gridBagConstraints );

		aprilCheckBox.setText( "April" );
		aprilCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onAprilToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( aprilCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( aprilComboBox, gridBagConstraints );

		octoberCheckBox.setText( "October" );
		octoberCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onOctoberToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( octoberCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( octoberComboBox, gridBagConstraints );

		mayCheckBox.setText( "May" );
		mayCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onMayToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( mayCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( mayComboBox, gridBagConstraints );

		novemberCheckBox.setText( "November" );
		novemberCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onNovemberToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( novemberCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( novemberComboBox, gridBagConstraints );

		juneCheckBox.setText( "June" );
		juneCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onJuneToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( juneCheckBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( juneComboBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( decemberComboBox, gridBagConstraints );

		decemberCheckBox.setText( "December" );
		decemberCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				onDecemberToggled( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jVariationWeeklyYearlyPanel.add( decemberCheckBox, gridBagConstraints );

		// filler3 in column 4, with 55 pixels of internal padding, keeps a fixed space between the
		// left and right halves of the grid.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 55;
		jVariationWeeklyYearlyPanel.add( filler3, gridBagConstraints );

		jVariationPanel.add( jVariationWeeklyYearlyPanel, BorderLayout.NORTH );

		jYearlyVariationSettingPanel.setOpaque( false );
		jYearlyVariationSettingPanel.setLayout( new BorderLayout() );

		dayOfMonthsLabel.setText( "Day of the selected months in yearly variations" );
		jYearlyVariationSettingPanel.add( dayOfMonthsLabel, BorderLayout.NORTH );

		jYearlyVariationDayPanel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 3, 0, 0, 0 ) );
		jYearlyVariationDayPanel.setOpaque( false );

		GridBagLayout jYearlyVariationDayPanelLayout = new GridBagLayout();
		// Seven columns: the radio button at 0, the date combo at 2, and the filler at 6, with
		// 5-pixel gaps between them.
		jYearlyVariationDayPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0, 5, 0 };
		jYearlyVariationDayPanelLayout.rowHeights = new int[] { 0 };
		jYearlyVariationDayPanel.setLayout( jYearlyVariationDayPanelLayout );

		yearlyVariationButtonGroup.add( dayRadioButton );
		// Day mode is the initial selection, until loadMonthlySchedule finds a stored date of zero
		// or less.
		dayRadioButton.setSelected( true );
		dayRadioButton.setText( "Day" );
		// An ActionListener runs on user clicks but not on setSelected, so loadMonthlySchedule
		// refreshes the yearly controls itself.
		dayRadioButton.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt )
			{
				onYearlyDayAction( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		jYearlyVariationDayPanel.add( dayRadioButton, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		jYearlyVariationDayPanel.add( dayOfMonthComboBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jYearlyVariationDayPanel.add( filler4, gridBagConstraints );

		jYearlyVariationSettingPanel.add( jYearlyVariationDayPanel, BorderLayout.CENTER );

		jYearlyVariationWeekPanel.setBorder( javax.swing.BorderFactory.createEmptyBorder( 5, 0, 0, 0 ) );
		jYearlyVariationWeekPanel.setOpaque( false );

		GridBagLayout jYearlyVariationWeekPanelLayout = new GridBagLayout();
		jYearlyVariationWeekPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0, 5, 0 };
		jYearlyVariationWeekPanelLayout.rowHeights = new int[] { 0 };
		jYearlyVariationWeekPanel.setLayout( jYearlyVariationWeekPanelLayout );

		// Week mode holds both the occurrence and the criteria combos, and both are enabled only
		// while this button is selected.
		yearlyVariationButtonGroup.add( weekRadioButton );
		weekRadioButton.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt )
			{
				onYearlyWeekAction( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		jYearlyVariationWeekPanel.add( weekRadioButton, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		jYearlyVariationWeekPanel.add( occurrenceComboBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weighty = 1.0;
		jYearlyVariationWeekPanel.add( yearlyCriteriaComboBox, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jYearlyVariationWeekPanel.add( filler5, gridBagConstraints );

		jYearlyVariationSettingPanel.add( jYearlyVariationWeekPanel, BorderLayout.SOUTH );

		jVariationPanel.add( jYearlyVariationSettingPanel, BorderLayout.CENTER );

		jAdvancedSettingContentPanel.add( jVariationPanel, BorderLayout.CENTER );
		
		jAdvancedSettingPanel.add( jAdvancedSettingContentPanel, BorderLayout.NORTH );
		
		// Initial text, which updateTexts replaces with the wording that matches
		// advancedSettingsShown.
		advancedSettingsLink.setLinkText( "Hide advanced settings" );
		advancedSettingsLink.setLinkColor( BACKUP_SETS_SECTION_COLOR );
		jAdvancedSettingPanel.add( advancedSettingsLink, BorderLayout.CENTER );

		jInFileDeltaSettingPanel.add( jAdvancedSettingPanel, BorderLayout.CENTER );

		jInFileDeltaPanel.add( jInFileDeltaSettingPanel, BorderLayout.CENTER );

		scrollablePanel.add( jInFileDeltaPanel, BorderLayout.NORTH );

		scrollPane.setViewportView( scrollablePanel );

		add( scrollPane, BorderLayout.CENTER );
	}

	/**
	 * Both radio handlers only re-evaluate the yearly controls, so the date combo or the
	 * occurrence and criteria combos follow the chosen mode.
	 */
	private void onYearlyDayAction( java.awt.event.ActionEvent evt )
	{
		this.refreshYearlyControls();
	}

	private void onYearlyWeekAction( java.awt.event.ActionEvent evt )
	{
		this.refreshYearlyControls();
	}

	/**
	 * Each month handler updates its own combo and the yearly controls, because unticking the last
	 * ticked month disables the day and week controls.
	 */
	private void onJanuaryToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(januaryCheckBox, januaryComboBox);
	}

	private void onFebruaryToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(februaryCheckBox, februaryComboBox);
	}

	private void onMarchToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(marchCheckBox, marchComboBox);
	}

	private void onAprilToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(aprilCheckBox, aprilComboBox);
	}

	private void onMayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(mayCheckBox, mayComboBox);
	}

	private void onJuneToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(juneCheckBox, juneComboBox);
	}

	private void onJulyToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(julyCheckBox, julyComboBox);
	}

	private void onSeptemberToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(septemberCheckBox, septemberComboBox);
	}

	private void onNovemberToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(novemberCheckBox, novemberComboBox);
	}

	private void onOctoberToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(octoberCheckBox, octoberComboBox);
	}

	private void onDecemberToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(decemberCheckBox, decemberComboBox);
	}

	/**
	 * Weekday handlers change only their own combo, since the weekdays have no effect on the
	 * yearly controls.
	 */
	private void onSundayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(sundayCheckBox, sundayComboBox);
	}

	private void onMondayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(mondayCheckBox, mondayComboBox);
	}

	private void onTuesdayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(tuesdayCheckBox, tuesdayComboBox);
	}

	private void onWednesdayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(wednesdayCheckBox, wednesdayComboBox);
	}

	private void onThursdayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(thursdayCheckBox, thursdayComboBox);
	}

	/**
	 * Package-private and final, unlike the other weekday handlers, but with the same behavior.
	 */
	final void onFridayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(fridayCheckBox, fridayComboBox);
	}

	final void onSaturdayToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledByCheckBox(saturdayCheckBox, saturdayComboBox);
	}

	/**
	 * Same month behavior as the other month handlers, refreshing the yearly controls after its
	 * combo.
	 */
	final void onAugustToggled( java.awt.event.ItemEvent evt )
	{
		setComboEnabledAndRefreshYearly(augustCheckBox, augustComboBox);
	}
}
