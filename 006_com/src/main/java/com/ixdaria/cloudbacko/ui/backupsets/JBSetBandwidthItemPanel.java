/*
 * Builds and drives a Swing form for creating or editing one bandwidth control: a name, an
 * always-or-period type, a weekly from/to day and time window, and a maximum rate given as a
 * number plus a unit. The constructor lays out the widgets through jbInit and fills the combo
 * models. It then either proposes an unused name for a new control or copies an existing control's
 * values into the widgets. save reads the widgets back, checks the name against the shared
 * controlList and the time window, writes the values into the existing control or a new one, and
 * notifies the listener. The AM/PM boxes are visible only outside 24-hour format, and that
 * visibility decides how hours are converted on load and on save.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.BackupSetNamer;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JHourComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMinuteSecondComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWeekComboBox;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obc.ui.PrivilegeChecker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetBandwidthItemPanel extends JPanel implements RestorePanel
{
	/**
	 * Null means the form creates a new control. This one test picks the title text, where the
	 * initial name comes from, and whether save reports onAdded or onUpdated.
	 */
	protected BandwidthControl bandwidthControl = null;
	/**
	 * May be null, in which case save and onCancel send no notifications.
	 */
	private BandwidthListener listener;
	/**
	 * Only read, and only for name uniqueness. A null list means no name is ever reported as
	 * taken.
	 */
	private ArrayList<BandwidthControl> controlList = null;
	private UiContext parentDialog;
	/**
	 * Created in the constructor after jbInit. Its confirm action is the part gated by the
	 * privilege check.
	 */
	private JBSetBandwidthItemPopupPanel popupPanel = null;

	/**
	 * Values are Calendar day constants in Sunday-first order, so index 0 (Sunday) is the fallback
	 * used when a stored day is not found.
	 */
	private IntOption[] dayItems = new IntOption[] {
		new IntOption(Calendar.SUNDAY, Messages.bundle.getMessage("SUNDAY")),
		new IntOption(Calendar.MONDAY, Messages.bundle.getMessage("MONDAY")),
		new IntOption(Calendar.TUESDAY, Messages.bundle.getMessage("TUESDAY")),
		new IntOption(Calendar.WEDNESDAY, Messages.bundle.getMessage("WEDNESDAY")),
		new IntOption(Calendar.THURSDAY, Messages.bundle.getMessage("THURSDAY")),
		new IntOption(Calendar.FRIDAY, Messages.bundle.getMessage("FRIDAY")),
		new IntOption(Calendar.SATURDAY, Messages.bundle.getMessage("SATURDAY"))
	};

	/**
	 * Preset choices only. rateField is editable, so getMaxTransferPerSec parses whatever text the
	 * user leaves there.
	 */
	private String[] rateValues = new String[] {"100", "200", "400", "800"};
	
	/**
	 * These must be declared above ampmItems, because instance field initializers run in textual
	 * order and ampmItems reads them.
	 */
	private int amIndex = 0;
	private int pmIndex = 1;
	private IntOption[] ampmItems = new IntOption[] {
		new IntOption(amIndex, Messages.bundle.getMessage("AM")),
		new IntOption(pmIndex, Messages.bundle.getMessage("PM"))
	};

	/**
	 * Static, so every instance of this panel shares the same array. updateTexts sets display
	 * names on these shared objects, and setTransferRate relies on the rateUnitBox entries having
	 * the same indexes as this array.
	 */
	private static RateUnit[] rateUnits = RateUnit.getUnits();

	public JBSetBandwidthItemPanel(UiContext parentDialog, BackupSet backupSet, BandwidthListener listener, ArrayList<BandwidthControl> controlList)
	{
		// Delegates with a null control, which puts the form in create mode.
		this(parentDialog, backupSet, listener, controlList, null);
	}

	public JBSetBandwidthItemPanel(UiContext parentDialog, BackupSet backupSet, BandwidthListener listener,
								   ArrayList<BandwidthControl> controlList, BandwidthControl bandwidthControl)
	{
		this.parentDialog = parentDialog;
		this.listener = listener;

		this.bandwidthControl = bandwidthControl;

		this.controlList = controlList;

		// If building the widgets fails, the stack trace is printed and construction continues;
		// widgets that were not created stay null.
		try
		{
			jbInit();

			popupPanel = new JBSetBandwidthItemPopupPanel(this, this.parentDialog, this);
			// Visibility is set before any values are loaded, because both the load code below and
			// save test isVisible to decide whether to apply 12-hour conversion.
			startAmPmBox.setVisible(!ThemeColors.is24HourFormat());
			endAmPmBox.setVisible(!ThemeColors.is24HourFormat());
			startDayBox.setModel(new DefaultComboBoxModel<IntOption>(dayItems));
			endDayBox.setModel(new DefaultComboBoxModel<IntOption>(dayItems));
			startAmPmBox.setModel(new DefaultComboBoxModel<IntOption>(ampmItems));
			endAmPmBox.setModel(new DefaultComboBoxModel<IntOption>(ampmItems));

			// The defaults (100 with KILOBIT) stay in place when editing if setTransferRate finds
			// no unit that divides the stored rate exactly.
			rateField.setModel(new DefaultComboBoxModel<String>(rateValues));
			rateField.setSelectedItem("100");

			rateUnitBox.setModel(new DefaultComboBoxModel<RateUnit>(rateUnits));
			// KILOBIT's ordinal is used as a list index, so this selects KILOBIT only while
			// getUnits lists the units in declaration order.
			rateUnitBox.setSelectedIndex(RateUnit.KILOBIT.ordinal());

			// jbInit has already selected alwaysRadio, so this hides the period panel for a new
			// control.
			updatePeriodVisibility();
			updateTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (bandwidthControl == null)
		{
			nameField.setFieldText(generateUniqueName());
		}
		else
		{
			nameField.setFieldText(bandwidthControl.getName());
			// Converts the stored bits-per-second value into a number/unit pair shown in rateField
			// and rateUnitBox.
			setTransferRate(bandwidthControl.getMaxTransferRateInBitsPerSec());

			if (bandwidthControl.isAlwaysType())
			{
				alwaysRadio.setSelected(true);
			}
			else
			{
				// period
				periodRadio.setSelected(true);

				// start day
				int startDay = bandwidthControl.getStartDay();
				// A stored day that does not match any entry gives -1, which falls back to index
				// 0, Sunday.
				int index = IntOption.indexOf(dayItems, startDay);
				if (index == -1) index = 0;
				startDayBox.setSelectedIndex(index);

				// end day
				int endDay = bandwidthControl.getEndDay();
				index = IntOption.indexOf(dayItems, endDay);
				if (index == -1) index = 0;
				endDayBox.setSelectedIndex(index);
				
				// start hour
				int startHour = bandwidthControl.getStartHour();
				if (startAmPmBox.isVisible())
				{
					// Example: a start hour of 15 selects PM, and 9 selects the entry whose value
					// is 0, i.e. AM. The hour box itself still receives the unconverted 0–23
					// value.
					index = IntOption.indexOf(ampmItems, (startHour >= 12) ? pmIndex : 0);
					startAmPmBox.setSelectedIndex(index);
				}
				startHourBox.setHour(startHour);
				
				// end hour
				int endHour = bandwidthControl.getEndHour();
				if (endAmPmBox.isVisible())
				{
					index = IntOption.indexOf(ampmItems, (endHour >= 12) ? pmIndex : 0);
					endAmPmBox.setSelectedIndex(index);
				}
				endHourBox.setHour(endHour);

				// start minute
				int startMinute = bandwidthControl.getStartMinute();
				// The minute is passed as a value, not as an index into the box.
				index = startMinute;
				startMinuteBox.setSelectedValue(index);

				// end minute
				int endMinute = bandwidthControl.getEndMinute();
				index = endMinute;
				endMinuteBox.setSelectedValue(index);
			} // end period

			// Runs again now that the stored type has selected a radio, so the period panel
			// matches it.
			updatePeriodVisibility();
		}

		if(AppContext.getInstance().isOBC())
		{
			// Checked only when AppContext reports OBC. An unauthorized user gets a disabled popup
			// confirm and disabled colon labels; the other widgets are left as they are.
			boolean bAuthorized = PrivilegeChecker.isAllowed(this, PrivilegeConstant$Privilege.BandwidthControlSettings.getID(), backupSet, bandwidthControl);
			popupPanel.setConfirmEnabled(bAuthorized);
			startColonLabel.setEnabled(bAuthorized);
			endColonLabel.setEnabled(bAuthorized);
		}
	}

	private void updateTexts()
	{
		// Replaces the placeholder English texts set in jbInit with bundle messages. The title
		// depends on whether the form is creating or editing a control.
		String title = (bandwidthControl == null) ? Messages.bundle.getMessage("NEW_BANDWIDTH_CONTROL") : Messages.bundle.getMessage("BANDWIDTH_CONTROL");
		titleLabel.setText(title);
		nameLabel.setText(Messages.bundle.getMessage("NAME"));
		typeLabel.setText(Messages.bundle.getMessage("TYPE"));
		alwaysRadio.setText(Messages.bundle.getMessage("ALWAYS"));
		periodRadio.setText(Messages.bundle.getMessage("ONLY_WITHIN_THIS_PERIOD"));
		fromLabel.setText(Messages.bundle.getMessage("FROM"));
		toLabel.setText(Messages.bundle.getMessage("TO"));
		maxRateLabel.setText(Messages.bundle.getMessage("MAXIMUM_TRANSFER_RATE"));

		for (RateUnit rateUnit : rateUnits)
		{
			String title2;
			if(RateUnit.KILOBIT.equals(rateUnit))
			{
				title2 = Messages.bundle.getMessage("KILOBIT_PER_SEC");
			}
			else if(RateUnit.MEGABIT.equals(rateUnit))
			{
				title2 = Messages.bundle.getMessage("MEGABIT_PER_SEC");
			}
			else if(RateUnit.GIGABIT.equals(rateUnit))
			{
				title2 = Messages.bundle.getMessage("GIGABIT_PER_SEC");
			}
			else
			{
				// Units other than these three keep whatever display name they already have.
				continue;
			}

			rateUnit.setDisplayName(title2);
		}
	}

	protected void hook()
	{
	}

	private void updatePeriodVisibility()
	{
		// This is the single place where the period panel's visibility is set. It is called at
		// construction, after loading a control, and from both radio handlers.
		boolean selected = periodRadio.isSelected();
		jBandwidthPeriodPanel.setVisible(selected);
	}

	private String generateUniqueName()
	{
		int startIndex = 1;
		String name;
		// Tries indexed names from 1 upward and returns the first one not taken. The null ID
		// passed to isNameTaken means any control with that name counts as a conflict.
		for (name = BackupSetNamer.getIndexedName("Bandwidth Control", startIndex++); isNameTaken(null, name);)
		{
			name = BackupSetNamer.getIndexedName("Bandwidth Control", startIndex++);
		}

		return name;
	}

	/**
	 * Check whether the new name, "newName", is taken by 
	 * other BandwidthControl (except myself).
	 * 
	 * @param myBandwidthControlID BandwidthControl ID
	 * @param newName  Name of BandwidthControl
	 * @return  true if the new name taken;
	 *          false otherwise.
	 */
	private boolean isNameTaken(String myBandwidthControlID, String newName)
	{
		// Only the first control with an exactly equal name is considered; the comparison is
		// case-sensitive and done on the untrimmed name. A null or blank name returns false, so
		// save rejects blank names separately.
		BandwidthControl foundBandwidthControl = null;
		if (controlList != null)
		{
			if (newName != null && !"".equals(newName.trim()))
			{
				for (Iterator iterator = controlList.iterator(); iterator.hasNext();)
				{
					BandwidthControl control = (BandwidthControl) iterator.next();
					if (newName.equals(control.getName()))
					{
						foundBandwidthControl = control;
						break;
					}
				}
			}
		}

		if (foundBandwidthControl != null)
		{
			// A match is a conflict unless it carries the caller's own ID. For example, saving a
			// control under its current name finds itself, the IDs are equal, and the result is
			// false.
			if (myBandwidthControlID == null || (!myBandwidthControlID.equals(foundBandwidthControl.getID())))
			{
				return true;
			}
		}

		return false;
	}

	// picks the largest unit that divides the rate exactly
	private void setTransferRate(long bitsPerSec)
	{
		// Tries units from the last array entry to the first and stops at the first one that
		// divides exactly. For example, if an entry's getBits is u and the rate is 5u, that entry
		// is selected and "5" is shown. If no entry divides exactly, both boxes keep their
		// previous selection.
		for (int i = rateUnits.length - 1; i >= 0; i--)
		{
			long unitBits = rateUnits[i].getBits();
			long remainder = bitsPerSec % unitBits;
			if (remainder == 0)
			{
				rateUnitBox.setSelectedIndex(i);
				long rate = bitsPerSec / unitBits;
				rateField.setSelectedItem(Long.toString(rate));
				break;
			}
		}
	}

	public final void hidePopup()
	{
		// Delegates to the popup panel that the constructor created.
		popupPanel.close();
	}

	/**
	 * All widget fields below are created in jbInit and stay null until it runs.
	 */
	private ButtonGroup bandwidthControlTypeButtonGroup;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jBandwidthControlPanel;
	private JSubTitleLabel titleLabel;
	private JPanel jBandwidthSettingPanel;
	private JPanel jBandwithNamePanel;
	private JIxdariaTextParagraph nameLabel;
	private JIxdariaTextField nameField;
	private JPanel jBandwidthControlTypePanel;
	private JIxdariaTextParagraph typeLabel;
	private JPanel jBandwidthControlTypeOptionPanel;
	private JIxdariaRadioButton alwaysRadio;
	private JIxdariaRadioButton periodRadio;
	private JPanel jBandwidthPeriodPanel;
	private JPanel jBandwidthPeriodFromPanel;
	private JIxdariaTextParagraph fromLabel;
	private JWeekComboBox startDayBox;
	private JIxdariaComboBox startAmPmBox;
	private JIxdariaTextLabel startColonLabel;
	private JHourComboBox startHourBox;
	private JMinuteSecondComboBox startMinuteBox;
	private JPanel jBandwidthPeriodToPanel;
	private JIxdariaTextParagraph toLabel;
	private JWeekComboBox endDayBox;
	private JIxdariaComboBox endAmPmBox;
	private JIxdariaTextLabel endColonLabel;
	private JHourComboBox endHourBox;
	private JMinuteSecondComboBox endMinuteBox;
	private JPanel jBandwidthMaxTransferRatePanel;
	private JIxdariaTextParagraph maxRateLabel;
	private JPanel jBandwidthMaxTransferRateInputPanel;
	private JIxdariaComboBox rateField;
	private JIxdariaComboBox rateUnitBox;

	private void jbInit() throws Exception
	{
		// Builds the component tree: this panel holds scrollPane, then scrollablePanel, then
		// fixedWidthPanel, then jBandwidthControlPanel. That panel holds the title at the top and
		// the settings below, and the settings hold name, type and rate from top to bottom. The
		// literal texts are placeholders that updateTexts later replaces.
		bandwidthControlTypeButtonGroup = new ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jBandwidthControlPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jBandwidthSettingPanel = new JPanel();
		jBandwithNamePanel = new JPanel();
		nameLabel = new JIxdariaTextParagraph();
		nameField = new JIxdariaTextField();
		jBandwidthControlTypePanel = new JPanel();
		typeLabel = new JIxdariaTextParagraph();
		jBandwidthControlTypeOptionPanel = new JPanel();
		alwaysRadio = new JIxdariaRadioButton();
		periodRadio = new JIxdariaRadioButton();
		jBandwidthPeriodPanel = new JPanel();
		jBandwidthPeriodFromPanel = new JPanel();
		fromLabel = new JIxdariaTextParagraph();
		startDayBox = new JWeekComboBox();
		startColonLabel = new JIxdariaTextLabel();
		startHourBox = new JHourComboBox(ThemeColors.is24HourFormat());
		startMinuteBox = new JMinuteSecondComboBox();
		startAmPmBox = new JIxdariaComboBox();
		jBandwidthPeriodToPanel = new JPanel();
		toLabel = new JIxdariaTextParagraph();
		endColonLabel = new JIxdariaTextLabel();
		endHourBox = new JHourComboBox(ThemeColors.is24HourFormat());
		endMinuteBox = new JMinuteSecondComboBox();
		endDayBox = new JWeekComboBox();
		endAmPmBox = new JIxdariaComboBox();
		jBandwidthMaxTransferRatePanel = new JPanel();
		maxRateLabel = new JIxdariaTextParagraph();
		jBandwidthMaxTransferRateInputPanel = new JPanel();
		rateField = new JIxdariaComboBox();
		rateUnitBox = new JIxdariaComboBox();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		// Horizontal scrolling is turned off, and the GridBag in scrollablePanel gives
		// fixedWidthPanel all spare space while filling only vertically.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
		fixedWidthPanel.setLayout(new BorderLayout());
		jBandwidthControlPanel.setOpaque(false);
		jBandwidthControlPanel.setLayout(new BorderLayout(0, 14));
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Bandwidth Control");
		jBandwidthControlPanel.add(titleLabel, BorderLayout.NORTH);

		jBandwidthSettingPanel.setOpaque(false);
		jBandwidthSettingPanel.setLayout(new BorderLayout(0, 15));

		jBandwithNamePanel.setOpaque(false);
		jBandwithNamePanel.setLayout(new BorderLayout(0, 3));
		nameLabel.setText("Name");
		jBandwithNamePanel.add(nameLabel, BorderLayout.NORTH);
		jBandwithNamePanel.add(nameField, BorderLayout.CENTER);
		jBandwidthSettingPanel.add(jBandwithNamePanel, BorderLayout.NORTH);

		jBandwidthControlTypePanel.setOpaque(false);
		jBandwidthControlTypePanel.setLayout(new BorderLayout(0, 3));
		typeLabel.setText("Type");
		jBandwidthControlTypePanel.add(typeLabel, BorderLayout.NORTH);
		jBandwidthControlTypeOptionPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jBandwidthControlTypeOptionPanel.setOpaque(false);
		jBandwidthControlTypeOptionPanel.setLayout(new BorderLayout(0, 3));

		bandwidthControlTypeButtonGroup.add(alwaysRadio);
		// Always is the default type. The ButtonGroup keeps exactly one of the two radios
		// selected.
		alwaysRadio.setSelected(true);
		alwaysRadio.setText("Always");
		// Each radio gets its own listener object, built with this panel.
		alwaysRadio.addActionListener(new JBSetBandwidthItemPanelClosure(this));
		jBandwidthControlTypeOptionPanel.add(alwaysRadio, BorderLayout.NORTH);

		bandwidthControlTypeButtonGroup.add(periodRadio);
		periodRadio.setText("Only within this period");
		periodRadio.addActionListener(new JBSetBandwidthItemPanelClosure2(this));
		jBandwidthControlTypeOptionPanel.add(periodRadio, BorderLayout.CENTER);
		jBandwidthControlTypePanel.add(jBandwidthControlTypeOptionPanel, BorderLayout.CENTER);

		jBandwidthPeriodPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jBandwidthPeriodPanel.setOpaque(false);
		jBandwidthPeriodPanel.setLayout(new BorderLayout(0, 15));
		jBandwidthPeriodFromPanel.setOpaque(false);
		GridBagLayout gridBag = new GridBagLayout();
		// Eleven zero-width columns: the widgets sit in the even columns 0, 2, 4, 6 and 8. Row 1
		// is a 3-pixel spacer between the label row 0 and the widget row 2, and the label spans
		// all 11 columns.
		gridBag.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gridBag.rowHeights = new int[] {0, 3, 0};
		jBandwidthPeriodFromPanel.setLayout(gridBag);
		fromLabel.setText("From");
		GridBagConstraints gridBagFrom = new GridBagConstraints();
		gridBagFrom.gridx = 0;
		gridBagFrom.gridy = 0;
		gridBagFrom.gridwidth = 11;
		gridBagFrom.fill = GridBagConstraints.BOTH;
		gridBagFrom.anchor = GridBagConstraints.LINE_START;
		gridBagFrom.weightx = 1.0;
		jBandwidthPeriodFromPanel.add(fromLabel, gridBagFrom);
		
		GridBagConstraints gridBagDay = new GridBagConstraints();
		gridBagDay.gridx = 0;
		gridBagDay.gridy = 2;
		gridBagDay.anchor = GridBagConstraints.LINE_START;
		jBandwidthPeriodFromPanel.add(startDayBox, gridBagDay);
		
		startColonLabel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
		startColonLabel.setText(":");
		GridBagConstraints gridBagStartColon = new GridBagConstraints();
		// The colon goes in column 4, between hour (2) and minute (6). Grid positions, not the
		// order of the add calls, set where each widget appears.
		gridBagStartColon.gridx = 4;
		gridBagStartColon.gridy = 2;
		jBandwidthPeriodFromPanel.add(startColonLabel, gridBagStartColon);
		
		GridBagConstraints gridBagStartHour = new GridBagConstraints();
		gridBagStartHour.gridx = 2;
		gridBagStartHour.gridy = 2;
		gridBagStartHour.ipadx = 1;
		gridBagStartHour.anchor = GridBagConstraints.LINE_START;
		gridBagStartHour.insets = new Insets(0, 5, 0, 0);
		jBandwidthPeriodFromPanel.add(startHourBox, gridBagStartHour);

		GridBagConstraints gridBagStartMinute = new GridBagConstraints();
		gridBagStartMinute.gridx = 6;
		gridBagStartMinute.gridy = 2;
		gridBagStartMinute.anchor = GridBagConstraints.LINE_START;
		jBandwidthPeriodFromPanel.add(startMinuteBox, gridBagStartMinute);
		
		GridBagConstraints gridBagStartAmPm = new GridBagConstraints();
		gridBagStartAmPm.gridx = 8;
		gridBagStartAmPm.gridy = 2;
		gridBagStartAmPm.anchor = GridBagConstraints.LINE_START;
		gridBagStartAmPm.insets = new Insets(0, 5, 0, 0);
		jBandwidthPeriodFromPanel.add(startAmPmBox, gridBagStartAmPm);

		jBandwidthPeriodPanel.add(jBandwidthPeriodFromPanel, BorderLayout.NORTH);
		jBandwidthPeriodToPanel.setOpaque(false);
		GridBagLayout gridBag2 = new GridBagLayout();
		// Uses the same grid as the From panel so that the two rows line up column by column.
		gridBag2.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gridBag2.rowHeights = new int[] {0, 3, 0};
		jBandwidthPeriodToPanel.setLayout(gridBag2);
		toLabel.setText("To");
		GridBagConstraints gridBagTo = new GridBagConstraints();
		gridBagTo.gridx = 0;
		gridBagTo.gridy = 0;
		gridBagTo.gridwidth = 11;
		gridBagTo.fill = GridBagConstraints.BOTH;
		gridBagTo.anchor = GridBagConstraints.LINE_START;
		gridBagTo.weightx = 1.0;
		jBandwidthPeriodToPanel.add(toLabel, gridBagTo);

		endColonLabel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
		endColonLabel.setText(":");
		GridBagConstraints gridBagEndColon = new GridBagConstraints();
		gridBagEndColon.gridx = 4;
		gridBagEndColon.gridy = 2;
		jBandwidthPeriodToPanel.add(endColonLabel, gridBagEndColon);
		
		GridBagConstraints gridBagEndHour = new GridBagConstraints();
		gridBagEndHour.gridx = 2;
		gridBagEndHour.gridy = 2;
		gridBagEndHour.insets = new Insets(0, 5, 0, 0);
		jBandwidthPeriodToPanel.add(endHourBox, gridBagEndHour);
		
		GridBagConstraints gridBagEndMinute = new GridBagConstraints();
		gridBagEndMinute.gridx = 6;
		gridBagEndMinute.gridy = 2;
		jBandwidthPeriodToPanel.add(endMinuteBox, gridBagEndMinute);

		GridBagConstraints gridBagEndDay = new GridBagConstraints();
		gridBagEndDay.gridx = 0;
		// Added last, but column 0 still places the day box first in the row.
		gridBagEndDay.gridy = 2;
		jBandwidthPeriodToPanel.add(endDayBox, gridBagEndDay);
		
		GridBagConstraints gridBagEndAmPm = new GridBagConstraints();
		gridBagEndAmPm.gridx = 8;
		gridBagEndAmPm.gridy = 2;
		gridBagEndAmPm.anchor = GridBagConstraints.LINE_START;
		gridBagEndAmPm.insets = new Insets(0, 5, 0, 0);
		jBandwidthPeriodToPanel.add(endAmPmBox, gridBagEndAmPm);
		
		jBandwidthPeriodPanel.add(jBandwidthPeriodToPanel, BorderLayout.CENTER);
		jBandwidthControlTypePanel.add(jBandwidthPeriodPanel, BorderLayout.SOUTH);

		jBandwidthSettingPanel.add(jBandwidthControlTypePanel, BorderLayout.CENTER);
		jBandwidthMaxTransferRatePanel.setOpaque(false);
		jBandwidthMaxTransferRatePanel.setLayout(new BorderLayout(0, 3));
		maxRateLabel.setText("Maximum transfer rate");
		jBandwidthMaxTransferRatePanel.add(maxRateLabel, BorderLayout.NORTH);
		jBandwidthMaxTransferRateInputPanel.setOpaque(false);
		GridBagLayout gridBag3 = new GridBagLayout();
		// Columns 1, 3, 5 and 7 are fixed 5-pixel gaps. The rate field is in column 0 and the unit
		// box in column 2, whose weightx pushes any extra width to the right of the unit.
		gridBag3.columnWidths = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0};
		gridBag3.rowHeights = new int[] {0};
		jBandwidthMaxTransferRateInputPanel.setLayout(gridBag3);

		// Editable so that values outside rateValues can be typed in.
		rateField.setEditable(true);

		GridBagConstraints gridBagRate = new GridBagConstraints();
		gridBagRate.gridx = 0;
		gridBagRate.gridy = 0;

		jBandwidthMaxTransferRateInputPanel.add(rateField, gridBagRate);

		GridBagConstraints gridBagRateUnit = new GridBagConstraints();
		gridBagRateUnit.gridx = 2;
		gridBagRateUnit.gridy = 0;
		gridBagRateUnit.anchor = GridBagConstraints.LINE_START;
		gridBagRateUnit.weightx = 1.0;
		jBandwidthMaxTransferRateInputPanel.add(rateUnitBox, gridBagRateUnit);

		jBandwidthMaxTransferRatePanel.add(jBandwidthMaxTransferRateInputPanel, BorderLayout.CENTER);
		jBandwidthSettingPanel.add(jBandwidthMaxTransferRatePanel, BorderLayout.SOUTH);
		jBandwidthControlPanel.add(jBandwidthSettingPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jBandwidthControlPanel, BorderLayout.NORTH);
		GridBagConstraints gridBagScrollablePanel = new GridBagConstraints();
		// Lets fixedWidthPanel stretch vertically while staying centred horizontally in the scroll
		// view.
		gridBagScrollablePanel.fill = GridBagConstraints.VERTICAL;
		gridBagScrollablePanel.weightx = 1.0;
		gridBagScrollablePanel.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagScrollablePanel);
		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Both radio handlers do the same work. updatePeriodVisibility reads periodRadio, so the
	 * result is correct whichever radio fired.
	 */
	static void alwaysSelected_actionPerformed(JBSetBandwidthItemPanel panel, ActionEvent e)
	{
		panel.updatePeriodVisibility();
	}

	static void periodSelected_actionPerformed(JBSetBandwidthItemPanel panel, ActionEvent e)
	{
		panel.updatePeriodVisibility();
	}

	void save() throws Exception
	{
		// The name checks, the uniqueness check and the rate parsing all run before any setter is
		// called on bwControl, so a failure there leaves an edited control unchanged. The period
		// fields, however, are written before the From/To equality check.
		BandwidthControl bwControl = bandwidthControl;

		// if it is a new bandwidth control, create it
		if (bandwidthControl == null)
		{
			bwControl = new BandwidthControl();
		}

		// name
		String name = nameField.getFieldText().trim();
		if (name == null || "".equals(name))
		{
			throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}

		// name in use
		boolean nameInUsed = isNameTaken(bwControl.getID(), name);
		if (nameInUsed)
		{
			throw new Exception(Messages.bundle.getMessage("THE_NAME_ALREADY_IN_USE") + " - \"" + name + "\"");
		}

		// bandwidth
		long transferUnitBits = getMaxTransferPerSec();

		if (alwaysRadio.isSelected())
		{
			// In the always case none of the day, hour or minute widgets are read.
			bwControl.setTypeToAlways();
		}
		else
		{
			// start day
			{
				// Falls back to Sunday if the selected item is not an IntOption.
				int dayOfWeek = Calendar.SUNDAY;
				Object object = startDayBox.getSelectedItem();
				if (object instanceof IntOption)
				{
					IntOption intOption = (IntOption) object;
					dayOfWeek = intOption.getValue();
				}
				bwControl.setStartDay(dayOfWeek);
			}
			// end day
			{
				int dayOfWeek = Calendar.SUNDAY;
				Object object = endDayBox.getSelectedItem();
				if (object instanceof IntOption)
				{
					IntOption intOption = (IntOption) object;
					dayOfWeek = intOption.getValue();
				}
				bwControl.setEndDay(dayOfWeek);
			}
			
			// start hour
			{
				int hour = startHourBox.getHour();
				if (startAmPmBox.isVisible())
				{
					// 12-hour conversion: 12 first becomes 0, and PM then adds 12. So 12 AM gives
					// 0, 12 PM gives 12, and 3 PM gives 15. In 24-hour mode the box's hour is
					// stored as it is.
					if (hour == 12)
					{
						hour = 0;
					}
					Object object = startAmPmBox.getSelectedItem();
					if (object instanceof IntOption)
					{
						IntOption intOption = (IntOption) object;
						if (intOption.getValue() == pmIndex)
						{
							hour += 12;
						}
					}
				}
				bwControl.setStartHour(hour);
			}

			// end hour
			{
				int hour = endHourBox.getHour();
				if (endAmPmBox.isVisible())
				{
					if (hour == 12)
					{
						hour = 0;
					}
					Object object = endAmPmBox.getSelectedItem();
					if (object instanceof IntOption)
					{
						IntOption intOption = (IntOption) object;
						if (intOption.getValue() == pmIndex)
						{
							hour += 12;
						}
					}
				}
				bwControl.setEndHour(hour);
			}
			
			// start minute
			int startMinute = startMinuteBox.getSelectedValue();
			bwControl.setStartMinute(startMinute);
			// end minute
			int endMinute = endMinuteBox.getSelectedValue();
			bwControl.setEndMinute(endMinute);

			// Rejects a zero-length window, such as Monday 09:00 to Monday 09:00. By this point
			// the start and end values are already set on bwControl.
			if(bwControl.isFromEqualToTo())
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_TIME_PERIOD") + " (" + Messages.bundle.getMessage("FROM") + " = " + Messages.bundle.getMessage("TO") + ")");
			}
		}
		// The rate and the name are written last, after every check has passed.
		bwControl.setMaxTransferRateInBitsPerSec(transferUnitBits);
		bwControl.setName(name);

		if (listener != null)
		{
			// A new control is reported through onAdded; this panel does not add it to controlList
			// itself.
			if (bandwidthControl == null)
			{
				// a new item is added
				listener.onAdded(bwControl);
			}
			else
			{
				// something is updated
				listener.onUpdated();
			}
		}
	}

	void onCancel()
	{
		// Only when an existing control was being edited is onUpdated sent. Cancelling a new
		// control sends nothing.
		if (listener != null && bandwidthControl != null)
		{
			// the current item is edited
			listener.onUpdated();
		}
	}

	private long getMaxTransferPerSec()
	{
		// The typed number is multiplied by the unit's getBits; for example, "100" with a unit of
		// u bits gives 100u. This is ordinary long arithmetic, so a product above Long.MAX_VALUE
		// wraps without raising an error.
		long limit = Long.parseLong(rateField.getText4());

		Object object = rateUnitBox.getSelectedItem();
		if (object instanceof RateUnit)
		{
			RateUnit rate = (RateUnit) object;
			limit = limit * rate.getBits();
		}
		else
		{
			throw new RuntimeException("[JBSetBandwidthItemPanel.getMaxTransferPerSec] Invalid transfer rate unit: " + object);
		}
		return limit;
	}
}
