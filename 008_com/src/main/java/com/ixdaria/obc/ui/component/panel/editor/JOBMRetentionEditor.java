/*
 * Builds a Swing editor for one retention policy, loading a RetentionItem into controls and
 * writing the controls back into the same item. The type combo (daily, weekly, monthly, quarterly,
 * yearly, custom) picks which sub-panel fills the center area, and some sub-panels are moved
 * between parents so monthly and quarterly share one day picker while yearly and custom share one
 * date selection grid. The public constructor builds the UI with defaults, then reads the backup
 * set's creation time and existing policy names, then loads the given item. collectPolicy is the
 * exit point: it validates the name and any yearly or custom date, shows a message dialog on
 * failure and returns null, otherwise it returns the updated item. Every method works on the
 * shared fields policy, nowCalendar and retentionNames rather than passing values between them.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.CalendarUtil;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.RetentionEventSource;
import com.ixdaria.obc.RetentionItem;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JMonthlyDayPanel;
import com.ixdaria.obc.ui.window.JMessageDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Holds the policy being edited, the reference calendar used for date checks and the existing
 * names used for uniqueness, alongside the Swing controls and layouts for each retention type.
 */
public class JOBMRetentionEditor extends JEditor
{
   protected static final Icon typeTitleIcon = new ImageIcon(JOBMRetentionEditor.class.getResource("/images/subtitle_scheduletype.png"));

   /**
    * The keys here are the exact strings tested in loadPolicy, showTypePanel and collectPolicy, so
    * a key changed here must change there too.
    */
   BackupSetComboItem[] typeItems =
   {
      new BackupSetComboItem( "DAILY", Messages.messages.getMessage( "DAILY")),
      new BackupSetComboItem( "WEEKLY", Messages.messages.getMessage( "WEEKLY")),
      new BackupSetComboItem( "MONTHLY", Messages.messages.getMessage( "MONTHLY")),
      new BackupSetComboItem( "QUARTERLY", Messages.messages.getMessage( "QUARTERLY")),
      new BackupSetComboItem( "YEARLY", Messages.messages.getMessage( "YEARLY")),
      new BackupSetComboItem( "CUSTOM", Messages.messages.getMessage( "CUSTOM"))
   };

   /**
    * String-keyed ordinals for JMonthlyDayPanel, whose week setter takes a string; loadMonthlyDays
    * clamps the stored week to 1..6 to stay inside these keys.
    */
   BackupSetComboItem[] ordinalItems =
   {
      new BackupSetComboItem( Integer.toString( 1), Messages.messages.getMessage( "FIRST")),
      new BackupSetComboItem( Integer.toString( 2), Messages.messages.getMessage( "SECOND2")),
      new BackupSetComboItem( Integer.toString( 3), Messages.messages.getMessage( "THIRD")),
      new BackupSetComboItem( Integer.toString( 4), Messages.messages.getMessage( "FOURTH")),
      new BackupSetComboItem( Integer.toString( 5), Messages.messages.getMessage( "FIFTH")),
      new BackupSetComboItem( Integer.toString( 6), Messages.messages.getMessage( "LAST"))
   };

   /**
    * Values 1 to 7 are single days and 8 and 9 are day groups, which is why the monthly and yearly
    * loaders cap a week-of-month day at 9.
    */
   BackupSetComboItem[] weekdayItems =
   {
      new BackupSetComboItem( Integer.toString( 1), Messages.messages.getMessage( "SUNDAY")),
      new BackupSetComboItem( Integer.toString( 2), Messages.messages.getMessage( "MONDAY")),
      new BackupSetComboItem( Integer.toString( 3), Messages.messages.getMessage( "TUESDAY")),
      new BackupSetComboItem( Integer.toString( 4), Messages.messages.getMessage( "WEDNESDAY")),
      new BackupSetComboItem( Integer.toString( 5), Messages.messages.getMessage( "THURSDAY")),
      new BackupSetComboItem( Integer.toString( 6), Messages.messages.getMessage( "FRIDAY")),
      new BackupSetComboItem( Integer.toString( 7), Messages.messages.getMessage( "SATURDAY")),
      new BackupSetComboItem( Integer.toString( 8), Messages.messages.getMessage( "WEEKDAY")),
      new BackupSetComboItem( Integer.toString( 9), Messages.messages.getMessage( "WEEKEND"))
   };

   /**
    * Filled in initBindings with the values 1 to 12 for the exact yearly date.
    */
   IntOption[] monthDayItems;
   /**
    * Filled in initBindings with the values 1 to 31; loadYearlyDays uses its length as the cap for
    * a stored exact day.
    */
   IntOption[] dayOfMonthItems;
   /**
    * Filled in initBindings with the values 1 to 54; the entry at index 53 gets the LAST label.
    */
   IntOption[] weekOfYearItems;
   /**
    * Month names for the week-of-month yearly row; loadYearlyDays selects index month - 1, so the
    * order must stay January first.
    */
   IntOption[] monthItems =
   {
      new IntOption( 1, Messages.messages.getMessage("JANUARY")),
         new IntOption( 2, Messages.messages.getMessage("FEBRUARY")),
         new IntOption( 3, Messages.messages.getMessage("MARCH")),
         new IntOption( 4, Messages.messages.getMessage("APRIL")),
         new IntOption( 5, Messages.messages.getMessage("MAY")),
         new IntOption( 6, Messages.messages.getMessage("JUNE")),
         new IntOption( 7, Messages.messages.getMessage("JULY")),
         new IntOption( 8, Messages.messages.getMessage("AUGUST")),
         new IntOption( 9, Messages.messages.getMessage("SEPEMBER")),
         new IntOption( 10, Messages.messages.getMessage("OCTOBER")),
         new IntOption( 11, Messages.messages.getMessage("NOVEMBER")),
         new IntOption( 12, Messages.messages.getMessage("DECEMBER")),
   };
   /**
    * Integer version of ordinalItems for the yearly week-of-month row; index week - 1 selects the
    * entry, so week 6 maps to LAST at index 5.
    */
   IntOption[] ordinalWeekItems =
   {
      new IntOption( 1, Messages.messages.getMessage( "FIRST")),
      new IntOption( 2, Messages.messages.getMessage( "SECOND2")),
      new IntOption( 3, Messages.messages.getMessage( "THIRD")),
      new IntOption( 4, Messages.messages.getMessage( "FOURTH")),
      new IntOption( 5, Messages.messages.getMessage( "FIFTH")),
      new IntOption( 6, Messages.messages.getMessage( "LAST"))
   };

   /**
    * Same nine choices as weekdayItems, as integers for the yearly week-of-month row, where
    * loadYearlyDays caps the day at 9.
    */
   IntOption[] weekdayNameItems  =
   {
      new IntOption( 1, Messages.messages.getMessage( "SUNDAY")),
      new IntOption( 2, Messages.messages.getMessage( "MONDAY")),
      new IntOption( 3, Messages.messages.getMessage( "TUESDAY")),
      new IntOption( 4, Messages.messages.getMessage( "WEDNESDAY")),
      new IntOption( 5, Messages.messages.getMessage( "THURSDAY")),
      new IntOption( 6, Messages.messages.getMessage( "FRIDAY")),
      new IntOption( 7, Messages.messages.getMessage( "SATURDAY")),
      new IntOption( 8, Messages.messages.getMessage( "WEEKDAY")),
      new IntOption( 9, Messages.messages.getMessage( "WEEKEND"))
   };

   /**
    * Only the seven single days, used for the week-of-year row, where loadYearlyDays caps the day
    * at 7.
    */
   IntOption[] dayOfWeekItems  =
   {
      new IntOption( 1, Messages.messages.getMessage( "SUNDAY")),
      new IntOption( 2, Messages.messages.getMessage( "MONDAY")),
      new IntOption( 3, Messages.messages.getMessage( "TUESDAY")),
      new IntOption( 4, Messages.messages.getMessage( "WEDNESDAY")),
      new IntOption( 5, Messages.messages.getMessage( "THURSDAY")),
      new IntOption( 6, Messages.messages.getMessage( "FRIDAY")),
      new IntOption( 7, Messages.messages.getMessage( "SATURDAY"))
   };

   /**
    * Starts at the current time and is reset by initBackupSet to the backup set creation time when
    * that parses; validateDate later clears its time fields for day comparisons.
    */
   Calendar nowCalendar = Calendar.getInstance();

   protected Color separatorColor = ColorUtil.fromHex( "CECECE");

   /**
    * The single item this editor edits in place; collectPolicy returns this same instance, not a
    * copy.
    */
   private RetentionItem policy = new RetentionItem();
   private RetentionEventSource retentionEvent = null;
   private BackupSet backupSet = null;
   /**
    * Names of existing policies, filled by initBackupSet; used to propose a default name and to
    * reject a duplicate name for a new policy.
    */
   protected ArrayList retentionNames = new ArrayList();

   // ////////////////////////////////////////////////////
   // Header panel
   // ////////////////////////////////////////////////////
   JIxdariaLabel jNameLabel = new JIxdariaLabel( Messages.messages.getMessage( "NAME") + " :");

   JIxdariaTextField jNameTextField = new JIxdariaTextField();
   JPanel jNamePanel = new JPanel();

   JIxdariaLabel jKeepCopyLabel = new JIxdariaLabel( Messages.messages.getMessage( "NUMBER_OF_COPIES_TO_KEEP") + " :");
   /**
    * Made editable in initLayout, so collectPolicy reads the typed text from the editor rather
    * than the selected list item.
    */
   JIxdariaNumericalComboBox jKeepCopyComboBox = new JIxdariaNumericalComboBox();
   JPanel jRetentionKeepCopyPanel = new JPanel();

   // ////////////////////////////////////////////////////
   // Center panel
   // ////////////////////////////////////////////////////
   JDefaultTitledLineBorderPanel jRetentionTypeTitledPanel = new JDefaultTitledLineBorderPanel( Messages.messages.getMessage( "TYPE"), typeTitleIcon);

   JIxdariaComboBox jTypeOptionComboBox = new JIxdariaComboBox();

   JPanel jRetentionTypeComboBoxPanel = new JPanel();
   JPanel jRetentionTypeCenterPanel = new JPanel();
   JPanel jRetentionTypePanel = new JPanel();
   SeparatorBorder separatorBorder = new SeparatorBorder( this);

   JIxdariaLabel jDailyLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_RETENTION_FILES_FOR_THE_LATEST_DAYS"));

   JIxdariaLabel jWeeklyLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_RETENTION_FILES_FOR_THE_FOLLOWING_DAYS") + " :");

   JIxdariaCheckBoxPanel jSunCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "SUNDAY"));
   JIxdariaCheckBoxPanel jMonCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "MONDAY"));
   JIxdariaCheckBoxPanel jTueCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "TUESDAY"));
   JIxdariaCheckBoxPanel jWedCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "WEDNESDAY"));
   JIxdariaCheckBoxPanel jThuCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "THURSDAY"));
   JIxdariaCheckBoxPanel jFriCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "FRIDAY"));
   JIxdariaCheckBoxPanel jSatCheckBox = new JIxdariaCheckBoxPanel( Messages.messages.getMessage( "SATURDAY"));
   JPanel jWeeklyCheckBoxPanel = new JPanel();
   JPanel jWeeklyPanel = new JPanel();

   JIxdariaLabel jMonthlyLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_RETENTION_FILES_FOR_THE_FOLLOWING_DAYS") + " :");
   JPanel jMonthlyPanel = new JPanel();
   /**
    * One picker instance shared by the monthly and quarterly panels; showTypePanel moves it into
    * whichever panel is shown.
    */
   JMonthlyDayPanel jMonthlyDayPanel = new JMonthlyDayPanel( ordinalItems, weekdayItems);

   JIxdariaLabel jQuarterlyLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_RETENTION_FILES_FOR_THE_FOLLOWING_DAYS") + " :");
   JIxdariaRadioButtonPanel jQuarterlyRadioButton1 = new JIxdariaRadioButtonPanel( Messages.messages.getMessage( "JAN_APR_JUL_OCT"));
   JIxdariaRadioButtonPanel jQuarterlyRadioButton2 = new JIxdariaRadioButtonPanel( Messages.messages.getMessage( "FEB_MAY_AUG_NOV"));
   JIxdariaRadioButtonPanel jQuarterlyRadioButton3 = new JIxdariaRadioButtonPanel( Messages.messages.getMessage( "MAR_JUN_SEP_DEC"));
   /**
    * Groups the three quarterly radios so exactly one month set is selected; saveQuarterlyDays
    * stores 1, 2 or 3 from it.
    */
   ButtonGroup quarterlyButtonGroup = new ButtonGroup();
   JPanel jQuarterlyRadioButtonPanel = new JPanel();
   JDefaultTitledLineBorderPanel jQuarterlyTitledBorderPanel = new JDefaultTitledLineBorderPanel( Messages.messages.getMessage( "MONTH"));
   JPanel jQuarterlyPanel = new JPanel();

   JIxdariaLabel jYearlyLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_RETENTION_FILES_FOR_THE_FOLLOWING_DAYS") + " :");

   // Yearly selection panel
   ButtonGroup yearlyButtonGroup = new ButtonGroup();

   JPanel jYearlyPanel = new JPanel();

   // Yearly date panel
   JIxdariaRadioButtonPanel jYearlyDateRadioButton = new JIxdariaRadioButtonPanel();
   JIxdariaLabel jYearlyDate_DateLabel = new JIxdariaLabel( Messages.messages.getMessage( "DATE_MMDD", Messages.messages.getMessage( "DATE_SEPARATOR")) + " :");
   JIxdariaComboBox jYearlyDate_MonthComboBox = new JIxdariaComboBox();
   JIxdariaLabel jYearlyDate_MDDashLabel = new JIxdariaLabel( Messages.messages.getMessage( "DATE_SEPARATOR"));
   JIxdariaComboBox jYearlyDate_DayComboBox = new JIxdariaComboBox();
   JPanel jYearlyDatePanel = new JPanel();

   // Yearly month panel
   JIxdariaRadioButtonPanel jYearlyMonthRadioButton = new JIxdariaRadioButtonPanel();
   JIxdariaLabel jYearlyMonth_MonthLabel = new JIxdariaLabel( Messages.messages.getMessage( "MONTH") + " :");
   JIxdariaComboBox jYearlyMonth_MonthComboBox = new JIxdariaComboBox();
   JPanel jYearlyMonth_MonthPanel = new JPanel();
   JIxdariaComboBox jYearlyMonth_OrdinalComboBox = new JIxdariaComboBox();
   JIxdariaComboBox jYearlyMonth_DayComboBox = new JIxdariaComboBox();
   JPanel jYearlyMonth_DayPanel = new JPanel();

   // Yearly week panel
   JIxdariaRadioButtonPanel jYearlyWeekRadioButton = new JIxdariaRadioButtonPanel();
   JIxdariaLabel jYearlyWeek_WeekOfYearLabel = new JIxdariaLabel( Messages.messages.getMessage( "WEEK_OF_YEAR") + " :");
   JIxdariaComboBox jYearlyWeek_WeekOfYearComboBox = new JIxdariaComboBox();
   JPanel jYearlyWeek_WeekPanel = new JPanel();
   JIxdariaLabel jYearlyWeek_DayOfWeekLabel = new JIxdariaLabel( Messages.messages.getMessage( "DAY_OF_WEEK") + " :");
   JIxdariaComboBox jYearlyWeek_DayOfWeekComboBox = new JIxdariaComboBox();
   JPanel jYearlyWeek_DayPanel = new JPanel();

   /**
    * One grid shared by the yearly and custom panels; showTypePanel moves it into whichever panel
    * is shown.
    */
   JPanel jYearlySelectionPanel = new JPanel();

   JIxdariaLabel jCustomLabel = new JIxdariaLabel( Messages.messages.getMessage( "KEEP_RETENTION_FILES_FOR_THE_FOLLOWING_DAY_ONLY") + " :");

   // Custom year panel
   JIxdariaLabel jCustomDate_YearLabel = new JIxdariaLabel( Messages.messages.getMessage( "YEAR") + " :");
   JIxdariaTextField jCustomDate_YearTextField = new JIxdariaTextField();
   JPanel jCustomYearPanel = new JPanel();
   JPanel jCustomNorthPanel = new JPanel();
   Component customYearStrut = Box.createHorizontalStrut( 8);
   JPanel jCustomPanel = new JPanel();

   // Layout
   BorderLayout mainLayout = new BorderLayout();
   BorderLayout namePanelLayout = new BorderLayout();
   BorderLayout retentionTypeTitledLayout = new BorderLayout();
   BorderLayout keepCopyPanelLayout = new BorderLayout();
   BorderLayout retentionTypePanelLayout = new BorderLayout();
   BorderLayout typeComboBoxPanelLayout = new BorderLayout();
   BorderLayout weeklyPanelLayout = new BorderLayout();
   BorderLayout monthlyPanelLayout = new BorderLayout();
   BorderLayout customPanelLayout = new BorderLayout();
   BorderLayout yearlyPanelLayout = new BorderLayout();
   BorderLayout typeCenterPanelLayout = new BorderLayout();
   BorderLayout quarterlyPanelLayout = new BorderLayout();
   BorderLayout quarterlyTitledLayout = new BorderLayout();

   FlowLayout yearlyDatePanelLayout = new FlowLayout();
   FlowLayout yearlyMonthMonthLayout = new FlowLayout();
   FlowLayout yearlyMonthDayLayout = new FlowLayout();
   FlowLayout yearlyWeekWeekLayout = new FlowLayout();
   FlowLayout yearlyWeekDayLayout = new FlowLayout();
   FlowLayout customYearLayout = new FlowLayout();
   GridLayout weeklyCheckBoxLayout = new GridLayout();
   GridLayout customNorthLayout = new GridLayout();
   GridLayout quarterlyRadioLayout = new GridLayout();
   GridBagLayout yearlySelectionLayout = new GridBagLayout();

   /**
    * Builds the controls and fills them with defaults; any exception is only printed, so a partly
    * built editor is still returned.
    */
   private JOBMRetentionEditor()
   {
      try
      {
         initLayout();
         initBindings();
         // At this point backupSet is still null, so only the feature check in initialize can
         // disable the controls.
         initOpaque();
      }
      catch ( Exception e )
      {
         e.printStackTrace();
      }
   }

   /**
    * Order matters: the event source must be set before loadPolicy fires it, and initBackupSet
    * must run before loadPolicy so a loaded name replaces the proposed default name.
    */
   public JOBMRetentionEditor( RetentionItem item, RetentionEventSource retentionEvent, BackupSet backupSet, ArrayList retentionNames)
   {
      this();
      this.retentionEvent = retentionEvent;
      initBackupSet( backupSet, retentionNames);
      if ( item != null )
      {
         policy = item;
         loadPolicy( policy);
      }
      else
         policy.setId( 0L);

      // Repeats the enable check now that backupSet is known, so a locked backup set also disables
      // the controls filled by loadPolicy.
      initOpaque();
   }

   /**
    * Returns false for a locked backup set without consulting the feature check; with no backup
    * set or an unlocked one, the feature check decides.
    */
   protected boolean initialize()
   {
      return ( backupSet != null && backupSet.isLocked() ? false : DialogUtil.isFeatureEnabled( "OBM-BSD-10009"));
   }

   /**
    * Disables every component of the editor when initialize returns false; it never re-enables
    * anything.
    */
   protected void initOpaque()
   {
      if ( !initialize())
         DialogUtil.setComponentsEnabled( this, false);
   }

   /**
    * Wires every sub-panel to its layout and parent; the type-specific panels are built here but
    * only attached to the center area by showTypePanel.
    */
   private void initLayout()
   {

      namePanelLayout.setHgap( 8);
      jNamePanel.setLayout( namePanelLayout);
      jNamePanel.setOpaque( false);
      jNamePanel.add( jNameLabel, BorderLayout.WEST);
      jNamePanel.add( jNameTextField, BorderLayout.CENTER);

      // Three rows of three cells hold the seven day check boxes, filling row by row from Sunday.
      weeklyCheckBoxLayout.setColumns( 3);
      weeklyCheckBoxLayout.setHgap( 8);
      weeklyCheckBoxLayout.setRows( 3);
      weeklyCheckBoxLayout.setVgap( 2);
      jWeeklyCheckBoxPanel.setLayout( weeklyCheckBoxLayout);
      jWeeklyCheckBoxPanel.setOpaque( false);
      jWeeklyCheckBoxPanel.add( jSunCheckBox);
      jWeeklyCheckBoxPanel.add( jMonCheckBox);
      jWeeklyCheckBoxPanel.add( jTueCheckBox);
      jWeeklyCheckBoxPanel.add( jWedCheckBox);
      jWeeklyCheckBoxPanel.add( jThuCheckBox);
      jWeeklyCheckBoxPanel.add( jFriCheckBox);
      jWeeklyCheckBoxPanel.add( jSatCheckBox);

      jWeeklyPanel.setLayout( weeklyPanelLayout);
      jWeeklyPanel.setOpaque( false);
      jWeeklyPanel.add( jWeeklyLabel, BorderLayout.NORTH);
      jWeeklyPanel.add( jWeeklyCheckBoxPanel, BorderLayout.CENTER);

      jMonthlyPanel.setLayout( monthlyPanelLayout);
      jMonthlyPanel.setOpaque( false);
      jMonthlyPanel.add( jMonthlyLabel, BorderLayout.NORTH);
      jMonthlyPanel.add( jMonthlyDayPanel, BorderLayout.CENTER);

      // Zero rows with one column lets the grid grow one row per radio button.
      quarterlyRadioLayout.setColumns( 1);
      quarterlyRadioLayout.setRows( 0);
      jQuarterlyRadioButtonPanel.setLayout( quarterlyRadioLayout);
      jQuarterlyRadioButtonPanel.setBorder( new EmptyBorder( 2, 20, 10, 20));
      jQuarterlyRadioButtonPanel.setOpaque( false);
      jQuarterlyRadioButtonPanel.add( jQuarterlyRadioButton1);
      jQuarterlyRadioButtonPanel.add( jQuarterlyRadioButton2);
      jQuarterlyRadioButtonPanel.add( jQuarterlyRadioButton3);

      // The group holds the inner radio buttons, not the wrapper panels, so selecting one clears
      // the other two.
      quarterlyButtonGroup.add( jQuarterlyRadioButton1.getRadioButton());
      quarterlyButtonGroup.add( jQuarterlyRadioButton2.getRadioButton());
      quarterlyButtonGroup.add( jQuarterlyRadioButton3.getRadioButton());

      jQuarterlyTitledBorderPanel.setLayout( quarterlyTitledLayout);
      jQuarterlyTitledBorderPanel.add( jQuarterlyRadioButtonPanel, BorderLayout.NORTH);

      quarterlyPanelLayout.setVgap( 2);
      jQuarterlyPanel.setLayout( quarterlyPanelLayout);
      jQuarterlyPanel.setOpaque( false);
      jQuarterlyPanel.add( jQuarterlyLabel, BorderLayout.NORTH);
      jQuarterlyPanel.add( jQuarterlyTitledBorderPanel, BorderLayout.CENTER);

      // Four columns size the custom year field for a four-digit year.
      jCustomDate_YearTextField.setColumns( 4);
      yearlyDatePanelLayout.setAlignment( FlowLayout.LEFT);
      yearlyDatePanelLayout.setHgap( 4);
      yearlyDatePanelLayout.setVgap( 0);
      jYearlyDatePanel.setLayout( yearlyDatePanelLayout);
      jYearlyDatePanel.setOpaque( false);
      jYearlyDatePanel.add( jYearlyDate_DateLabel);
      jYearlyDatePanel.add( jYearlyDate_MonthComboBox);
      jYearlyDatePanel.add( jYearlyDate_MDDashLabel);
      jYearlyDatePanel.add( jYearlyDate_DayComboBox);

      yearlyMonthMonthLayout.setAlignment( FlowLayout.LEFT);
      yearlyMonthMonthLayout.setHgap( 4);
      yearlyMonthMonthLayout.setVgap( 0);
      jYearlyMonth_MonthPanel.setLayout( yearlyMonthMonthLayout);
      jYearlyMonth_MonthPanel.setOpaque( false);
      jYearlyMonth_MonthPanel.add( jYearlyMonth_MonthLabel);
      jYearlyMonth_MonthPanel.add( jYearlyMonth_MonthComboBox);

      yearlyMonthDayLayout.setAlignment( FlowLayout.LEFT);
      yearlyMonthDayLayout.setHgap( 4);
      yearlyMonthDayLayout.setVgap( 0);
      jYearlyMonth_DayPanel.setLayout( yearlyMonthDayLayout);
      jYearlyMonth_DayPanel.setOpaque( false);
      jYearlyMonth_DayPanel.add( jYearlyMonth_OrdinalComboBox);
      jYearlyMonth_DayPanel.add( jYearlyMonth_DayComboBox);

      yearlyWeekWeekLayout.setAlignment( FlowLayout.LEFT);
      yearlyWeekWeekLayout.setHgap( 4);
      yearlyWeekWeekLayout.setVgap( 0);
      jYearlyWeek_WeekPanel.setLayout( yearlyWeekWeekLayout);
      jYearlyWeek_WeekPanel.setOpaque( false);
      jYearlyWeek_WeekPanel.add( jYearlyWeek_WeekOfYearLabel);
      jYearlyWeek_WeekPanel.add( jYearlyWeek_WeekOfYearComboBox);

      yearlyWeekDayLayout.setAlignment( FlowLayout.LEFT);
      yearlyWeekDayLayout.setHgap( 4);
      yearlyWeekDayLayout.setVgap( 0);
      jYearlyWeek_DayPanel.setLayout( yearlyWeekDayLayout);
      jYearlyWeek_DayPanel.setOpaque( false);
      jYearlyWeek_DayPanel.add( jYearlyWeek_DayOfWeekLabel);
      jYearlyWeek_DayPanel.add( jYearlyWeek_DayOfWeekComboBox);

      yearlyButtonGroup.add( jYearlyDateRadioButton.getRadioButton());
      yearlyButtonGroup.add( jYearlyMonthRadioButton.getRadioButton());
      yearlyButtonGroup.add( jYearlyWeekRadioButton.getRadioButton());

      jYearlySelectionPanel.setLayout( yearlySelectionLayout);
      jYearlySelectionPanel.setOpaque( false);

      // Column 0 holds the radio for each choice and column 1 its controls; the week-of-month
      // choice uses rows 1 and 2 with its radio only beside row 1.
      jYearlySelectionPanel.add( jYearlyDateRadioButton, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE, new Insets( 0, 0, 2, 0), 0, 0));

      jYearlySelectionPanel.add( jYearlyDatePanel, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 0),
                                   0, 0));

      jYearlySelectionPanel.add( jYearlyMonthRadioButton, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE, new Insets( 0, 0, 2, 0), 0, 0));

      jYearlySelectionPanel.add( jYearlyMonth_MonthPanel, new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 0),
                                   0, 0));

      jYearlySelectionPanel.add( jYearlyMonth_DayPanel, new GridBagConstraints( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 0),
                                   0, 0));

      jYearlySelectionPanel.add( jYearlyWeekRadioButton, new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE, new Insets( 0, 0, 2, 0), 0, 0));

      jYearlySelectionPanel.add( jYearlyWeek_WeekPanel, new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 0),
                                   0, 0));

      // The last row alone has weight and BOTH fill, so it absorbs spare space and the rows above
      // stay packed at the top left.
      jYearlySelectionPanel.add( jYearlyWeek_DayPanel, new GridBagConstraints( 1, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0),
                                   0, 0));

      yearlyPanelLayout.setVgap( 2);
      jYearlyPanel.setLayout( yearlyPanelLayout);
      jYearlyPanel.setOpaque( false);
      jYearlyPanel.add( jYearlyLabel, BorderLayout.NORTH);
      jYearlyPanel.add( jYearlySelectionPanel, BorderLayout.CENTER);

      customYearLayout.setAlignment( FlowLayout.LEFT);
      customYearLayout.setHgap( 0);
      customYearLayout.setVgap( 0);
      jCustomYearPanel.setLayout( customYearLayout);
      jCustomYearPanel.setOpaque( false);
      jCustomYearPanel.add( jCustomDate_YearLabel);
      jCustomYearPanel.add( customYearStrut);
      jCustomYearPanel.add( jCustomDate_YearTextField);

      // Zero rows with one column stacks the custom label above the year row.
      customNorthLayout.setColumns( 1);
      customNorthLayout.setRows( 0);
      jCustomNorthPanel.setLayout( customNorthLayout);
      jCustomNorthPanel.setOpaque( false);
      jCustomNorthPanel.add( jCustomLabel);
      jCustomNorthPanel.add( jCustomYearPanel);

      customPanelLayout.setVgap( 2);
      jCustomPanel.setLayout( customPanelLayout);
      jCustomPanel.setOpaque( false);
      jCustomPanel.add( jCustomNorthPanel, BorderLayout.NORTH);

      jRetentionTypeComboBoxPanel.setLayout( typeComboBoxPanelLayout);

      // The separator border is drawn around the combo row that sits above the type-specific area.
      jRetentionTypeComboBoxPanel.setBorder( separatorBorder);
      jRetentionTypeComboBoxPanel.setOpaque( false);
      jRetentionTypeComboBoxPanel.add( jTypeOptionComboBox, BorderLayout.EAST);

      jRetentionTypeCenterPanel.setLayout( typeCenterPanelLayout);
      jRetentionTypeCenterPanel.setOpaque( false);

      jRetentionTypePanel.setLayout( retentionTypePanelLayout);
      jRetentionTypePanel.setBorder( new EmptyBorder( 2, 20, 10, 20));
      jRetentionTypePanel.setOpaque( false);
      jRetentionTypePanel.add( jRetentionTypeComboBoxPanel, BorderLayout.NORTH);
      jRetentionTypePanel.add( jRetentionTypeCenterPanel, BorderLayout.CENTER);

      jRetentionTypeTitledPanel.setLayout( retentionTypeTitledLayout);
      jRetentionTypeTitledPanel.add( jRetentionTypePanel, BorderLayout.NORTH);

      // Editable so a keep count outside the preset list can be typed or loaded.
      jKeepCopyComboBox.setEditable( true);

      keepCopyPanelLayout.setHgap( 8);
      jRetentionKeepCopyPanel.setLayout( keepCopyPanelLayout);
      jRetentionKeepCopyPanel.setOpaque( false);
      jRetentionKeepCopyPanel.add( jKeepCopyLabel, BorderLayout.WEST);
      jRetentionKeepCopyPanel.add( jKeepCopyComboBox, BorderLayout.CENTER);

      mainLayout.setVgap( 2);
      this.setLayout( mainLayout);
      // Name on top, type area in the center, keep count at the bottom; showTypePanel hides the
      // bottom panel for the custom type.
      this.add( jNamePanel, BorderLayout.NORTH);
      this.add( jRetentionTypeTitledPanel, BorderLayout.CENTER);
      this.add( jRetentionKeepCopyPanel, BorderLayout.SOUTH);
   }

   /**
    * Runs inside the no-arg constructor, before initBackupSet and loadPolicy, so everything set
    * here is a default that loading may overwrite.
    */
   private void initBindings()
   {
      jTypeOptionComboBox.setModel( new DefaultComboBoxModel( typeItems));
      jTypeOptionComboBox.addItemListener( new TypeComboListener( this));
      // A DefaultComboBoxModel built from an array already selects its first item, so this raises
      // no change and the panel is built by the direct call below.
      jTypeOptionComboBox.setSelectedIndex( 0);
      showTypePanel( "DAILY");

      jKeepCopyComboBox.addItem( "1");
      jKeepCopyComboBox.addItem( "2");
      jKeepCopyComboBox.addItem( "3");
      jKeepCopyComboBox.addItem( "4");
      jKeepCopyComboBox.addItem( "5");
      jKeepCopyComboBox.addItem( "6");
      jKeepCopyComboBox.addItem( "7");
      jKeepCopyComboBox.addItem( "8");
      jKeepCopyComboBox.addItem( "9");
      jKeepCopyComboBox.addItem( "10");
      jKeepCopyComboBox.addItem( "14");
      jKeepCopyComboBox.addItem( "21");
      jKeepCopyComboBox.addItem( "28");
      jKeepCopyComboBox.addItem( "100");
      jKeepCopyComboBox.addItem( "365");
      // The editable combo compares by value, so selecting the string "7" matches the added entry.
      jKeepCopyComboBox.setSelectedItem( "7");

      // Default weekly and quarterly choices for a new policy: Saturday checked and the January,
      // April, July, October set.
      jSatCheckBox.setChecked( true);
      jQuarterlyRadioButton1.setSelected( true);

      monthDayItems = IntOption.createRange( 1, 12);
      jYearlyDate_MonthComboBox.setModel( new DefaultComboBoxModel( monthDayItems));
      dayOfMonthItems = IntOption.createRange( 1, 31);
      jYearlyDate_DayComboBox.setModel( new DefaultComboBoxModel( dayOfMonthItems));

      jYearlyMonth_MonthComboBox.setModel( new DefaultComboBoxModel( monthItems));
      jYearlyMonth_OrdinalComboBox.setModel( new DefaultComboBoxModel( ordinalWeekItems));
      jYearlyMonth_DayComboBox.setModel( new DefaultComboBoxModel( weekdayNameItems));

      weekOfYearItems = IntOption.createNumberRange( 1, 54, false);
      // Relabels the entry at index 53, which loadYearlyDays selects for a stored week of 54 or
      // more.
      weekOfYearItems[53].setLabel( Messages.messages.getMessage( "LAST"));
      jYearlyWeek_WeekOfYearComboBox.setModel( new DefaultComboBoxModel( weekOfYearItems));
      jYearlyWeek_DayOfWeekComboBox.setModel( new DefaultComboBoxModel( dayOfWeekItems));

      jYearlyDateRadioButton.addActionListener( new DateRadioListener( this));
      jYearlyMonthRadioButton.addActionListener( new MonthRadioListener( this));
      jYearlyWeekRadioButton.addActionListener( new WeekRadioListener( this));
      // Exact date is the default yearly mode, matching the EXACT branch in validateDate.
      jYearlyDateRadioButton.setSelected( true);

      // The custom document is installed before the text is set so the default year goes through
      // it.
      jCustomDate_YearTextField.setDocument( new YearTextDocument( this));
      // nowCalendar has not been reset by initBackupSet yet, so this default year comes from the
      // current clock.
      jCustomDate_YearTextField.setText( Integer.toString( nowCalendar.get( Calendar.YEAR)));
   }

   /**
    * Accepts everything; the real checks run in collectPolicy.
    */
   protected boolean isValidInput()
   {
      return true;
   }

   /**
    * Sets the reference date, copies existing names and proposes the first unused default name.
    */
   private void initBackupSet( BackupSet backup, ArrayList retentionNames)
   {
      backupSet = backup;
      // The creation time is read as milliseconds; if it is missing, not numeric or the set is
      // null, the exception is swallowed and nowCalendar keeps the current time.
      try
      {
         long time = Long.parseLong( backup.getCreationTime());
         nowCalendar.setTime( new Date( time));
      }
      catch ( Exception e )
      {

      }

      // With no name list the method stops here, so no default name is proposed and the text field
      // stays empty.
      if ( retentionNames == null ) { return; }
      for ( int count = 0; count < retentionNames.size(); count++ )
      {
         RetentionItem item = (RetentionItem) retentionNames.get( count);
         this.retentionNames.add( item.getName());
      }

      // Get default name
      int i = 0;
      String proposal = "";
      // Counts up from 1 until the name is free; with "<prefix>-1" and "<prefix>-2" already used
      // the loop ends at "<prefix>-3".
      do
      {
         proposal = new StringBuffer().append( Messages.messages.getMessage( "RETENTION_POLICY")).append( "-").append( Integer.toString( ++i)).toString();

      } while ( this.retentionNames.contains( proposal));
      jNameTextField.setText( proposal);
   }

   /**
    * Fills the controls from the item and makes it the edited policy; the type-specific loaders
    * then read from policy, so the assignment must come first.
    */
   protected void loadPolicy( RetentionItem item)
   {
      if ( item == null ) { return; }
      policy = item;
      jNameTextField.setText( item.getName());
      // An unknown or null type matches no branch and leaves the type combo and sub-panels as they
      // were.
      String type = item.getType();
      if ( "DAILY".equals( type))
      {
         int index = BackupSetComboItem.indexOf( typeItems, type);
         // Changing the selection goes through the type combo's listener; the loader call that
         // follows then sets the controls inside the chosen sub-panel.
         jTypeOptionComboBox.setSelectedIndex( index);
      }
      else if ( "WEEKLY".equals( type))
      {
         int index = BackupSetComboItem.indexOf( typeItems, type);
         jTypeOptionComboBox.setSelectedIndex( index);
         loadWeeklyDays();
      }
      else if ( "MONTHLY".equals( type))
      {
         int index = BackupSetComboItem.indexOf( typeItems, type);
         jTypeOptionComboBox.setSelectedIndex( index);
         loadMonthlyDays();
      }
      else if ( "QUARTERLY".equals( type))
      {
         int index = BackupSetComboItem.indexOf( typeItems, type);
         jTypeOptionComboBox.setSelectedIndex( index);
         loadQuarterlyDays();
      }
      else if ( "YEARLY".equals( type))
      {
         int index = BackupSetComboItem.indexOf( typeItems, type);
         jTypeOptionComboBox.setSelectedIndex( index);
         loadYearlyDays();
      }
      else if ( "CUSTOM".equals( type))
      {
         int index = BackupSetComboItem.indexOf( typeItems, type);
         jTypeOptionComboBox.setSelectedIndex( index);
         loadCustomDate();
      }
      // Because the combo is editable, a stored count such as 50 that is not in the preset list
      // still appears as the selected text.
      jKeepCopyComboBox.setSelectedItem( Integer.toString( item.getKeepCount()));
      // Notifies the event source once all fields are filled.
      retentionEvent.fireEvent( null);
   }

   /**
    * Copies the seven day flags directly; no clamping is needed because they are booleans.
    */
   protected void loadWeeklyDays()
   {
      jSunCheckBox.setChecked( policy.isSunday());
      jMonCheckBox.setChecked( policy.isMonday());
      jTueCheckBox.setChecked( policy.isTuesday());
      jWedCheckBox.setChecked( policy.isWednesday());
      jThuCheckBox.setChecked( policy.isThursday());
      jFriCheckBox.setChecked( policy.isFriday());
      jSatCheckBox.setChecked( policy.isSaturday());
   }

   /**
    * Clamps stored values into the ranges the day picker offers, so an out-of-range item still
    * loads without selecting a missing entry.
    */
   protected void loadMonthlyDays()
   {
      int day = policy.getDay();
      if ( day < 1 )
      {
         day = 1;
      }
      // EXACT mode keeps a day of month capped at 32; every other mode is treated as week of
      // month.
      if ( "EXACT".equals( policy.getDateMode()))
      {
         if ( day > 32 )
         {
            day = 32;
         }
         jMonthlyDayPanel.setDayOfMonth( day);
      }
      else
      { // week of month
         // A day of month of 0 signals week-of-month mode, the same value saveMonthlyDays checks
         // to choose WEEK_OF_MONTH.
         jMonthlyDayPanel.setDayOfMonth( 0);
         int week = policy.getWeek();
         if ( week < 1 )
         {
            week = 1;
         }

         if ( week > 6 )
         {
            week = 6;
         }

         jMonthlyDayPanel.setWeekOfMonth( Integer.toString( week));

         // In week-of-month mode the day field holds a weekday choice from 1 to 9, so a stored 12
         // loads as 9.
         if ( day > 9 )
         {
            day = 9;
         }

         jMonthlyDayPanel.setDayOfWeek( Integer.toString( day));
      }
   }

   /**
    * Month 3 and month 2 select the matching radio; any other value, including 0 or 4, falls back
    * to the first set. The monthly day fields are then loaded too, because the quarterly panel
    * reuses the monthly picker.
    */
   protected void loadQuarterlyDays()
   {
      int quarter = policy.getMonth();
      if ( quarter == 3 )
      {
         jQuarterlyRadioButton3.setSelected( true);
      }
      else if ( quarter == 2 )
      {
         jQuarterlyRadioButton2.setSelected( true);
      }
      else
      {
         jQuarterlyRadioButton1.setSelected( true);
      }
      loadMonthlyDays();
   }

   /**
    * Clamps each stored value first, then turns it into a zero-based combo index for the selected
    * mode. For example EXACT with month 2 and day 30 selects month index 1 and day index 29.
    */
   protected void loadYearlyDays()
   {
      int day = policy.getDay();
      if ( day < 1 )
      {
         day = 1;
      }
      int week = policy.getWeek();
      if ( week < 1 )
      {
         week = 1;
      }
      int month = policy.getMonth();
      if ( month < 1 )
      {
         month = 1;
      }

      if ( month > 12 )
      {
         month = 12;
      }

      // EXACT and WEEK_OF_MONTH have their own branches; any other mode, including null, loads as
      // week of year.
      String type = policy.getDateMode();
      if ( "EXACT".equals( type))
      {
         jYearlyDateRadioButton.setSelected( true);
         jYearlyDate_MonthComboBox.setSelectedIndex( month - 1);
         if ( day > dayOfMonthItems.length )
         {
            day = dayOfMonthItems.length;
         }

         jYearlyDate_DayComboBox.setSelectedIndex( day - 1);
      }
      else if ( "WEEK_OF_MONTH".equals( type))
      {
         jYearlyMonthRadioButton.setSelected( true);
         jYearlyMonth_MonthComboBox.setSelectedIndex( month - 1);

         if ( week > 6 )
         {
            week = 6;
         }

         jYearlyMonth_OrdinalComboBox.setSelectedIndex( week - 1);

         if ( day > 9 )
         {
            day = 9;
         }

         jYearlyMonth_DayComboBox.setSelectedIndex( day - 1);
      }
      else
      {
         jYearlyWeekRadioButton.setSelected( true);

         if ( week > 54 )
         {
            week = 54;
         }

         // A stored week of 54 or more selects index 53, the entry labelled LAST.
         jYearlyWeek_WeekOfYearComboBox.setSelectedIndex( week - 1);

         if ( day > 7 )
         {
            day = 7;
         }

         jYearlyWeek_DayOfWeekComboBox.setSelectedIndex( day - 1);
      }
   }

   /**
    * The custom type reuses the yearly grid, so after the year is set the month, week and day are
    * loaded exactly as for a yearly policy.
    */
   protected void loadCustomDate()
   {
      jCustomDate_YearTextField.setText( Integer.toString( policy.getYear()));
      loadYearlyDays();
   }

   /**
    * Clears the center area and attaches the panel for the given key; an unknown key leaves the
    * area empty and the keep-count panel unchanged.
    */
   protected void showTypePanel( String type)
   {
      JComponent panel = null;
      jRetentionTypeCenterPanel.removeAll();

      if ( "DAILY".equals( type))
      {
         panel = jDailyLabel;
         jRetentionKeepCopyPanel.setVisible( true);
      }
      else if ( "WEEKLY".equals( type))
      {
         panel = jWeeklyPanel;
         jRetentionKeepCopyPanel.setVisible( true);
      }
      else if ( "MONTHLY".equals( type))
      {
         // The shared picker sits in the center of the monthly panel but in the south of the
         // quarterly panel, below the month-set radios.
         jQuarterlyPanel.remove( jMonthlyDayPanel);
         jMonthlyPanel.add( jMonthlyDayPanel, BorderLayout.CENTER);
         panel = jMonthlyPanel;
         jRetentionKeepCopyPanel.setVisible( true);
      }
      else if ( "QUARTERLY".equals( type))
      {
         jMonthlyPanel.remove( jMonthlyDayPanel);
         jQuarterlyPanel.add( jMonthlyDayPanel, BorderLayout.SOUTH);
         panel = jQuarterlyPanel;
         jRetentionKeepCopyPanel.setVisible( true);
      }
      else if ( "YEARLY".equals( type))
      {
         // The shared yearly grid is moved here from the custom panel, where it may have been
         // placed last time.
         jCustomPanel.remove( jYearlySelectionPanel);
         jYearlyPanel.add( jYearlySelectionPanel, BorderLayout.CENTER);
         panel = jYearlyPanel;
         jRetentionKeepCopyPanel.setVisible( true);
      }
      else if ( "CUSTOM".equals( type))
      {
         jYearlyPanel.remove( jYearlySelectionPanel);
         jCustomPanel.add( jYearlySelectionPanel, BorderLayout.CENTER);
         panel = jCustomPanel;
         // Custom policies hide the keep count, although collectPolicy still reads and stores
         // whatever the combo holds.
         jRetentionKeepCopyPanel.setVisible( false);
      }

      if ( panel != null )
      {
         jRetentionTypeCenterPanel.add( panel, BorderLayout.NORTH);
      }
   }

   /**
    * Enables only the controls in the row group of the selected yearly radio and disables the
    * other two groups.
    */
   protected void updateYearlyEnabled()
   {
      boolean selected = jYearlyDateRadioButton.isSelected();
      jYearlyDate_DateLabel.setEnabled( selected);
      jYearlyDate_MonthComboBox.setEnabled( selected);
      jYearlyDate_MDDashLabel.setEnabled( selected);
      jYearlyDate_DayComboBox.setEnabled( selected);

      selected = jYearlyMonthRadioButton.isSelected();
      jYearlyMonth_MonthLabel.setEnabled( selected);
      jYearlyMonth_MonthComboBox.setEnabled( selected);
      jYearlyMonth_OrdinalComboBox.setEnabled( selected);
      jYearlyMonth_DayComboBox.setEnabled( selected);

      selected = jYearlyWeekRadioButton.isSelected();
      jYearlyWeek_WeekOfYearLabel.setEnabled( selected);
      jYearlyWeek_WeekOfYearComboBox.setEnabled( selected);
      jYearlyWeek_DayOfWeekLabel.setEnabled( selected);
      jYearlyWeek_DayOfWeekComboBox.setEnabled( selected);
   }

   /**
    * Shows a modal message over the editor's window; if the top-level ancestor is neither a Dialog
    * nor a Frame, nothing is shown and the caller still reports failure.
    */
   private void showMessage( String message)
   {
      Container parent = this.getTopLevelAncestor();
      if ( parent instanceof Dialog )
      {
         new JMessageDialog(( Dialog) parent, message, 0).setVisible( true);
      }
      else if ( parent instanceof Frame )
      {
         new JMessageDialog(( Frame) parent, message, 0).setVisible( true);
      }
   }

   /**
    * Writes the controls into the policy and returns it, or returns null after showing a message
    * when validation fails. Values written before a failure, such as the name and type, remain in
    * the policy.
    */
   public RetentionItem collectPolicy()
   {
      String name = jNameTextField.getText();
      // Only a new policy is checked for an empty or duplicate name; an existing policy may keep
      // or take any name.
      if ( policy.getId() == 0 )
      {
         // new item
         // Validate name
         if ( "".equals( name))
         {
            showMessage( Messages.messages.getMessage( "INVALID_NAME"));
            return null;
         }
         else if ( retentionNames.contains( name))
         {
            showMessage( Messages.messages.getMessage( "NAME_ALREADY_EXISTS"));
            return null;
         }
      }
      policy.setName( name);
      Object item = jTypeOptionComboBox.getSelectedItem();
      if ( item instanceof BackupSetComboItem )
      {
         String type = (( BackupSetComboItem) item).getKey();
         policy.setType( type);
         // DAILY needs no extra fields, so it matches no branch and only the type is stored.
         if ( "WEEKLY".equals( type))
         {
            saveWeeklyDays();
         }
         else if ( "MONTHLY".equals( type))
         {
            saveMonthlyDays();
         }
         else if ( "QUARTERLY".equals( type))
         {
            saveQuarterlyDays();
         }
         else if ( "YEARLY".equals( type))
         {
            // Passing -1 stores the yearly selection and checks its shape without comparing it to
            // the backup set creation date.
            if ( !validateDate( -1))
            {
               return null;
            }
         }
         else if ( "CUSTOM".equals( type))
         {
            if ( !validateCustomDate()) { return null; }
         }
      }

      // If the typed keep count is not an integer, the exception is ignored and the policy keeps
      // its previous keep count.
      try
      {
         String str = jKeepCopyComboBox.getEditor().getItem().toString().trim();
         int keepCount = Integer.parseInt( str);
         policy.setKeepCount( keepCount);
      }
      catch ( Exception e )
      {
      }
      return policy;
   }

   protected void saveWeeklyDays()
   {
      policy.setSunday( jSunCheckBox.isChecked());
      policy.setMonday( jMonCheckBox.isChecked());
      policy.setTuesday( jTueCheckBox.isChecked());
      policy.setWednesday( jWedCheckBox.isChecked());
      policy.setThursday( jThuCheckBox.isChecked());
      policy.setFriday( jFriCheckBox.isChecked());
      policy.setSaturday( jSatCheckBox.isChecked());
   }

   /**
    * A day of month of 0 from the picker means week-of-month mode; any other value is stored as an
    * exact day.
    */
   protected void saveMonthlyDays()
   {
      int day = jMonthlyDayPanel.getDayOfMonth();
      if ( day == 0 )
      {
         policy.setDateMode( "WEEK_OF_MONTH");
         String week = jMonthlyDayPanel.getWeekOfMonth();
         if ( week != null && !"".equals( week))
         {
            // An unparsable week or weekday string is skipped, leaving the previous value in the
            // policy.
            try
            {
               policy.setWeek( Integer.parseInt( week));
            }
            catch ( NumberFormatException e )
            {
            }
         }

         String dayOfWeek = jMonthlyDayPanel.getDayOfWeek();
         if ( dayOfWeek != null && !"".equals( dayOfWeek))
         {
            try
            {
               policy.setDay( Integer.parseInt( dayOfWeek));
            }
            catch ( NumberFormatException e )
            {
            }
         }
      }
      else
      {
         policy.setDateMode( "EXACT");
         policy.setDay( day);
      }
   }

   /**
    * Stores which of the three month sets is selected as 1, 2 or 3, then the day fields from the
    * shared monthly picker.
    */
   protected void saveQuarterlyDays()
   {
      if ( jQuarterlyRadioButton3.isSelected())
      {
         policy.setMonth( 3);
      }
      else if ( jQuarterlyRadioButton2.isSelected())
      {
         policy.setMonth( 2);
      }
      else
      {
         policy.setMonth( 1);
      }
      saveMonthlyDays();
   }

   /**
    * Stores the selected yearly date in the policy and validates it. If year is -1, only the selection is stored and
    * checked; otherwise the resulting date in that year must also not be before the backup set creation date.
    * 
    * @param year the year to validate against, or -1
    * @return true if the selection is valid
    */
   protected boolean validateDate( int year)
   {
      // Stays null only if a CalendarUtil call returns null, which is reported as an invalid date.
      java.util.Calendar date = null;
      if ( jYearlyDateRadioButton.isSelected())
      {
         policy.setDateMode( "EXACT");

         // Day 32 is the fallback when the day combo has no IntOption selected.
         int month = 1, day = 32;

         Object item = jYearlyDate_MonthComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            month = (( IntOption) item).getValue();
            policy.setMonth( month);
         }

         item = jYearlyDate_DayComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            day = (( IntOption) item).getValue();
            policy.setDay( day);
         }

         // In February only days 1 to 29, or 32, are accepted
         if ( year == -1 && month == 2 )
         {
            if ( day < 1 || (day != 32 && day > 29))
            {
               showMessage( Messages.messages.getMessage( "INVALID_DATE"));
               return false;
            }
            return true;
         }

         // With year -1 and a month other than February, a non-null result from getDate is all
         // that is checked before returning true below.
         date = CalendarUtil.getDate( year, month, day);

      }
      else if ( jYearlyMonthRadioButton.isSelected())
      {
         policy.setDateMode( "WEEK_OF_MONTH");

         int month = 1;
         Object item = jYearlyMonth_MonthComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            month = (( IntOption) item).getValue();
            policy.setMonth( month);
         }

         // Fallback week 6 and day 9 apply only when the combos hold no IntOption, the same upper
         // limits loadYearlyDays clamps to.
         int week = 6;
         item = jYearlyMonth_OrdinalComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            week = (( IntOption) item).getValue();
            policy.setWeek( week);
         }

         int day = 9;
         item = jYearlyMonth_DayComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            day = (( IntOption) item).getValue();
            policy.setDay( day);
         }

         // Without a year there is no concrete date to compute, so the stored selection is
         // accepted as it is.
         if ( year == -1 ) { return true; }

         date = CalendarUtil.getDateOfWeekOfMonth( year, month, week, day);
      }
      else
      {
         policy.setDateMode( "WEEK_OF_YEAR");

         // Fallback week 2 and day 1 apply only when the combos hold no IntOption.
         int week = 2;
         Object item = jYearlyWeek_WeekOfYearComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            week = (( IntOption) item).getValue();
            policy.setWeek( week);
         }

         int day = 1;
         item = jYearlyWeek_DayOfWeekComboBox.getSelectedItem();
         if ( item instanceof IntOption )
         {
            day = (( IntOption) item).getValue();
            policy.setDay( day);
         }

         if ( year == -1 ) { return true; }

         date = CalendarUtil.getDateOfWeekOfYear( year, week, day);
      }
      // A null result means the combination has no date in that year, for example a week number
      // past the end of the year.
      if ( date == null )
      {
         showMessage( Messages.messages.getMessage( "INVALID_DATE"));
         return false;
      }
      else if ( year == -1 )
      {
         return true;
      }

      // Calendar.HOUR_OF_DAY is the 24-hour field, so clearing it removes the whole time of day
      // and the comparison below is a pure day-by-day check.
      date.set( Calendar.HOUR_OF_DAY, 0);
      date.set( Calendar.MINUTE, 0);
      date.set( Calendar.SECOND, 0);
      date.set( Calendar.MILLISECOND, 0);
      // nowCalendar is changed in place; the time fields are zeroed on every call, so repeated
      // calls compare the same day.
      nowCalendar.set( Calendar.HOUR_OF_DAY, 0);
      nowCalendar.set( Calendar.MINUTE, 0);
      nowCalendar.set( Calendar.SECOND, 0);
      nowCalendar.set( Calendar.MILLISECOND, 0);
      // A date equal to the creation day passes because only a strictly earlier time is rejected.
      if ( date.getTime().getTime() < nowCalendar.getTime().getTime())
      {
         showMessage( Messages.messages.getMessage( "DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
         return false;
      }
      return true;
   }

   /**
    * Parses the custom year, rejects a year before the creation year, stores the year and then
    * checks the full date in that year.
    */
   protected boolean validateCustomDate()
   {
      int year = 0;
      try
      {
         year = Integer.parseInt( jCustomDate_YearTextField.getText().trim());
      }
      catch ( Exception e )
      {
         showMessage( Messages.messages.getMessage( "INVALID_YEAR"));
         return false;
      }

      // A first, coarse check: if the backup set was created in year Y, Y - 1 fails here, while Y
      // goes on to validateDate, which compares the exact day.
      if ( year < nowCalendar.get( Calendar.YEAR))
      {
         showMessage( Messages.messages.getMessage( "DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
         return false;
      }

      // The year is stored before validateDate runs, so it stays in the policy even if the day
      // check then fails.
      policy.setYear( year);

      return validateDate( year);
   }
}// JOBMRetentionEditor Class
