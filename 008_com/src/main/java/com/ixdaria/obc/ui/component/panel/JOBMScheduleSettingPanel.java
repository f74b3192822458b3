/*
 * Swing panel that shows and edits the backup schedules of the BackupSet held in the inherited
 * profile field. setProfile stores the set and calls reload, which applies editability and fills
 * the list model from the set's daily, weekly, monthly and custom schedule lists. Add and
 * Properties open a JOBMScheduleDialog wired to the static scheduleEvent, Remove asks for
 * confirmation, and each change updates both the set's lists and the list model. saveSettings runs
 * an optional prompt and a quota check, then rebuilds the four lists from the list model's order
 * and writes them back to the set.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaList;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.CustomSchedule;
import com.ixdaria.obc.DailySchedule;
import com.ixdaria.obc.QuotaUtil;
import com.ixdaria.obc.BackupSchedule;
import com.ixdaria.obc.ScheduleRule;
import com.ixdaria.obc.MonthlySchedule;
import com.ixdaria.obc.ScheduleEvent;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.QuotaInfo;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JMessageDialog;
import com.ixdaria.obc.ui.window.JOBMScheduleDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import lombok.SneakyThrows;

/**
 * This class is a panel which shows a list of backup schedule and for the user
 * to add, remove and modify the schedule individually.
 */
public class JOBMScheduleSettingPanel extends JOBMSettingPanel
{
	/**
	 * These icons are declared above the button fields, so they are already built when the button
	 * initializers below read them; moving the buttons above them would pass null icons.
	 */
	protected Icon addButtonIcon =  new ImageIcon(JOBMScheduleSettingPanel.class.getResource("/images/ico-b_add.png"));
	protected Icon removeButtonIcon =  new ImageIcon( JOBMScheduleSettingPanel.class.getResource("/images/ico-b_remove.png"));
	protected Icon propertiesButtonIcon =  new ImageIcon( JOBMScheduleSettingPanel.class.getResource("/images/ico-b_properties.png"));

	DefaultListModel scheduleListModel = new DefaultListModel();
	/**
	 * Static, so every panel instance and every schedule dialog it opens share this one event
	 * object.
	 */
	static ScheduleEvent scheduleEvent = new ScheduleEvent();
	protected boolean enabled = true;
	
	/**
	 * Kept only to be passed to QuotaUtil.getUsedStorage in checkQuota; a null value turns the
	 * quota check off.
	 */
	protected ArrayList schedules = null;
	

	public JOBMScheduleSettingPanel(ArrayList schedules)
	{
		this.schedules = schedules;
		// Exceptions from building the layout or listeners are printed and swallowed, so the panel
		// can be returned only partly set up.
		try
		{
			initLayout();
			initListeners();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	BorderLayout thisBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jRunScheduleCheckBox = 
		new JIxdariaCheckBoxPanel(Messages.messages.getMessage("RUN_SCHEDULED_BACKUP_ON_THIS_COMPUTER"));
	JIxdariaScrollPane jScheduleListScrollPane = new JIxdariaScrollPane();
	JIxdariaList jScheduleList = new JIxdariaList();
	JPanel jScheduleCtrlPanel = new JPanel();
	FlowLayout jScheduleCtrlPanelFlowLayout = new FlowLayout();	
	JTextIconButton jScheduleAddButton =
		new JTextIconButton(Messages.messages.getMessage("ADD"), addButtonIcon)
		{
			// Passing null opens the schedule dialog for a new schedule rather than for an
			// existing one.
			public void onClick(MouseEvent e)
			{
				showScheduleDialog(null);
			}
		};
	JTextIconButton jScheduleRemoveButton =
		new JTextIconButton(Messages.messages.getMessage("REMOVE"), removeButtonIcon)
		{
			public void onClick(MouseEvent e)
			{
				removeSelected();
			}
		};
	JTextIconButton jSchedulePropertiesButton =
		new JTextIconButton(Messages.messages.getMessage("PROPERTIES"), propertiesButtonIcon)
		{
			public void onClick(MouseEvent e)
			{
				Object item = jScheduleList.getSelectedValue();
				// Also covers no selection, where getSelectedValue gives null and the instanceof
				// test fails.
				if(!(item instanceof ScheduleListItem))
				{
					return;			
				}
				BackupSchedule schedule = ((ScheduleListItem)item).getSchedule();
				showScheduleDialog(schedule);
			}
		};
		

	private void initLayout()
	{
		jScheduleCtrlPanel.setLayout(jScheduleCtrlPanelFlowLayout);
		jScheduleCtrlPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
		jScheduleCtrlPanelFlowLayout.setHgap(4);
		jScheduleCtrlPanelFlowLayout.setVgap(0);
		
		// The -4 left and right insets cancel the 4-pixel hgap that FlowLayout also puts at its
		// outer edges, so the buttons line up with the list's edges.
		jScheduleCtrlPanel.setBorder(BorderFactory.createEmptyBorder(2, -4, 0, -4));
		jScheduleCtrlPanel.setOpaque(false);
		jScheduleCtrlPanel.add(jScheduleAddButton);
		jScheduleCtrlPanel.add(jScheduleRemoveButton);
		jScheduleCtrlPanel.add(jSchedulePropertiesButton);

		jScheduleList.setModel(scheduleListModel);
		jScheduleListScrollPane.getViewport().add(jScheduleList);
		
		thisBorderLayout.setVgap(2);
		this.setLayout(thisBorderLayout);
		this.setOpaque(false);
		
		// Add panel to the panel
		this.add(jRunScheduleCheckBox, BorderLayout.NORTH);
		this.add(jScheduleListScrollPane, BorderLayout.CENTER);
		this.add(jScheduleCtrlPanel, BorderLayout.SOUTH);
	}
	
	private void initListeners()
	{
		jRunScheduleCheckBox.addItemListener
			(
				new RunScheduleCheckBoxListener(this)
			);
		// The static event's listeners are cleared before this panel registers its own, so after
		// several panels are built only the last one's ScheduleEventListener is added.
		scheduleEvent.removeAllListeners();		
		scheduleEvent.addListener
			(
				new ScheduleEventListener(this)
			);	
	}
	
	private void showMessage(String message)
	{
		Container ancestor = getTopLevelAncestor();
		if(ancestor instanceof Dialog)
		{
			new JMessageDialog((Dialog)ancestor, message, 0).setVisible(true);
		}
		else if(ancestor instanceof Frame)
		{
			new JMessageDialog((Frame)ancestor, message, 0).setVisible(true);
		}
	}
	
	/**
	 * A read-only profile always gives false; otherwise DialogUtil.isAllowed decides, with the
	 * permission code chosen by whether BackupSetUtil treats the set as a special type.
	 */
	protected boolean isEditable()
	{
		if(profile != null && profile.isReadOnly()) 
		{
			return false;
		}
		else
		{
			return
				DialogUtil.isAllowed(BackupSetUtil.isSpecialType(profile) ? "OBM-NBSW-10002" : "OBM-BSD-10005");
		}
	}
	
	/**
	 * load backup schedule setting from backup set to UI
	 */
	protected void loadSettings()
	{
		if(profile == null)
		{
			return;
		}
		
		jRunScheduleCheckBox.setChecked(profile.isRunScheduledBackup());
		
		// Cleared first so a repeated reload does not add the schedules twice; the list shows
		// daily, weekly, monthly, then custom, the same order findSchedule searches.
		scheduleListModel.clear();
		addListItems(profile.getDailySchedules());
		addListItems(profile.getWeeklySchedules());
		addListItems(profile.getMonthlySchedules());
		addListItems(profile.getCustomSchedules());
		if(scheduleListModel.getSize() > 0)
		{
			jScheduleList.setSelectedIndex(0);
		}
		
		updateButtons();
	}
	
	protected void updateButtons()
	{
		// Properties stays enabled on a non-editable set whenever the list has items, so schedules
		// can still be opened; Add and Remove need editing rights, and Remove also needs an item.
		boolean isEmpty = (scheduleListModel.getSize() == 0);
		boolean isEditable = isEditable();
		jScheduleAddButton.setEnabled(isEditable);
		jScheduleRemoveButton.setEnabled(!isEmpty & isEditable);
		jSchedulePropertiesButton.setEnabled(!isEmpty);
	}
	
	protected void addListItems(ArrayList schedules)
	{
		// Each element is cast to BackupSchedule, so a list holding any other type throws
		// ClassCastException here.
		if(schedules == null || schedules.size() == 0)
		{
			return;
		}

		for(int i = 0; i < schedules.size(); i++)
		{
			ScheduleListItem item = 
				new ScheduleListItem(this, (BackupSchedule)schedules.get(i));
			scheduleListModel.addElement(item);
		}
	}

	/**
	 * Add a new schedule entry to an appropriate schedule list of the backup
	 * set based on the type of the schedule.
	 * 
	 * @param schedule the backup schedule to be added to the backup set
	 * @return <code>true</code> if the schedule is added successfully;
	 * otherwise, <code>false</code> if failed to add the schedule, such
	 * as when the <code>schedule</code> is <code>null</code>.
	 */
	protected boolean addSchedule(BackupSchedule schedule)
	{
		if(schedule == null)
		{
			return false;
		}
		
		// The type-to-list mapping here (ScheduleRule goes to the weekly list) has to match
		// removeSchedule and saveSettings, or schedules would be filed in one list and looked up
		// in another.
		if(schedule instanceof DailySchedule)
		{
			return profile.getDailySchedules().add(schedule);
		}
		else if(schedule instanceof ScheduleRule)
		{
			return profile.getWeeklySchedules().add(schedule);
		}
		else if(schedule instanceof MonthlySchedule)
		{
			return profile.getMonthlySchedules().add(schedule);
		}
		else if(schedule instanceof CustomSchedule)
		{
			return profile.getCustomSchedules().add(schedule);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Remove a schedule entry from an appropriate schedule list of the backup
	 * set based on the type of the schedule.
	 * 
	 * @param schedule the backup schedule to be removed from the backup set
	 * @return <code>true</code> if the schedule is found and removed
	 * successfully; otherwise, <code>false</code> if the schedule cannot be
	 * found from the backup set
	 */
	protected boolean removeSchedule(BackupSchedule schedule)
	{
		if(schedule == null)
		{
			return false;
		}
		
		ArrayList schedules = null;
		if(schedule instanceof DailySchedule)
		{
			schedules = profile.getDailySchedules();
		}
		else if(schedule instanceof ScheduleRule)
		{
			schedules = profile.getWeeklySchedules();
		}
		else if(schedule instanceof MonthlySchedule)
		{
			schedules = profile.getMonthlySchedules();
		}
		else if(schedule instanceof CustomSchedule)
		{
			schedules = profile.getCustomSchedules();
		}

		if(schedules == null)
		{
			return false;
		}
		// indexOf compares with equals and only that first match is removed.
		int index = 
			schedules.indexOf(schedule);
		if(index < 0)
		{
			return false;
		}
		schedules.remove(index);
		return true;
	}

	public static BackupSchedule findSchedule(BackupSet set, String scheduleName)
	{
		if(set == null || scheduleName == null || "".equals(scheduleName))
		{
			return 
				null;
		}

		// Lists are searched in the order daily, weekly, monthly, custom, and the first exact,
		// case-sensitive name match wins.
		BackupSchedule schedule = findScheduleInList(set.getDailySchedules(), scheduleName);
		if(schedule != null)
		{
			return schedule;
		}
		schedule = findScheduleInList(set.getWeeklySchedules(), scheduleName);
		if(schedule != null)
		{
			return schedule;
		}
		schedule = findScheduleInList(set.getMonthlySchedules(), scheduleName);
		if(schedule != null)
		{
			return schedule;
		}
		return findScheduleInList(set.getCustomSchedules(), scheduleName);
	}

	/**
	 * Find the schedule which name is the same as <code>scheduleName</code>
	 * in the schedule list.
	 * 
	 * @param list the <code>ArrayList</code> of <code>BackupSchedule</code>
	 * @param scheduleName the schedule name to be looked for
	 * @return the schedule entry if it is found in the list;
	 * otherwise, <code>null</code> if the schedule is not found in the list.
	 */
	public static BackupSchedule findScheduleInList(ArrayList list, String scheduleName)
	{
		if(list == null || scheduleName == null || "".equals(scheduleName))
		{
			return null;
		}

		int size = list.size();
		for(int i = 0; i < size; i++)
		{
			Object obj = list.get(i);
			if(obj instanceof BackupSchedule)
			{
				if(scheduleName.equals(((BackupSchedule)obj).getName()))
				{
					return (BackupSchedule)obj;
				}
			}
		}
		
		return null;
	}
	
	protected void addAndSelect(BackupSchedule schedule)
	{
		if(schedule == null)
		{
			return;
		}
		
		// The list item is added only after the set accepts the schedule, so the view never shows
		// a schedule the set does not hold.
		if(!addSchedule(schedule))
		{
			return;
		}

		ScheduleListItem item = 
			new ScheduleListItem(this, schedule);
		scheduleListModel.addElement(item);
		// The item was just appended, so lastIndexOf finds it at the model's last position.
		jScheduleList.setSelectedIndex(scheduleListModel.lastIndexOf(item));
		updateButtons();
	}
	
	protected void removeSelected()
	{
		int index = jScheduleList.getSelectedIndex();
		if(index == -1)
		{
			return;
		}
		ScheduleListItem item = (ScheduleListItem)scheduleListModel.get(index);
		BackupSchedule schedule = item.getSchedule();

		String removeScheduleMessage = Messages.messages.getMessage("ARE_YOU_SURE_YOU_WANT_TO_REMOVE", schedule.getName());
		String confirmRemoveScheduleWindowTitle = Messages.messages.getMessage("CONFIRM_BACKUP_DELETION"); 
		
		Container ancestor = getTopLevelAncestor();
		if(ancestor instanceof Dialog)
		{
			// Removal goes ahead only when confirm returns 2; when the ancestor is neither a
			// Dialog nor a Frame, no prompt is shown and removal proceeds.
			if(JBasicConfirmDialog.confirm((Dialog)ancestor, confirmRemoveScheduleWindowTitle, removeScheduleMessage) != 2)
			{
				return;
			}
		}
		else if(ancestor instanceof Frame)
		{
			if(JBasicConfirmDialog.confirm((Frame)ancestor, confirmRemoveScheduleWindowTitle, removeScheduleMessage) != 2)
			{
				return;
			}
		}

		// If the schedule is not found in the set, the list item stays, though the selection below
		// still moves.
		if(removeSchedule(schedule))
		{
			scheduleListModel.remove(index);
		}
		
		if(scheduleListModel.size() > 0)
		{
			// Selects the item before the removed one; e.g. removing index 3 selects 2, while
			// removing index 0 selects the item that moved up into slot 0.
			index = (index > 0 ? index - 1 : index);
			jScheduleList.setSelectedIndex(index);
		}
		updateButtons();
	}
	
	protected void replaceSchedule(BackupSchedule newSchedule)
	{
		if(newSchedule == null)
		{
			return;
		}

		int index = jScheduleList.getSelectedIndex();
		if(index == -1)
		{
			return;
		}

		ScheduleListItem item = (ScheduleListItem)scheduleListModel.get(index);
		BackupSchedule oldSchedule = item.getSchedule();

		// Results of both calls are ignored; the new schedule goes into the list for its own type,
		// which may differ from the old one's.
		removeSchedule(oldSchedule);
		addSchedule(newSchedule);
		
		item = new ScheduleListItem(this, newSchedule);
		// The item keeps its position in the list even if its type changed; saveSettings regroups
		// by type later.
		scheduleListModel.set(index, item);
		jScheduleList.setSelectedIndex(index);

	}
	
	/**
	 * Maps the fixed English occurrence words to localized messages; any other string is returned
	 * unchanged, and null becomes an empty string.
	 */
	public static String localizeOccurrence(String event)
	{
		if(event == null)
		{
			return 
				"";
		}

		if(event.equals("First"))
		{
			event = Messages.messages.getMessage("FIRST");
		}
		else if(event.equals("Second"))
		{
			event = Messages.messages.getMessage("SECOND2");
		}
		else if(event.equals("Third"))
		{
			event = Messages.messages.getMessage("THIRD");
		}
		else if(event.equals("Fourth"))
		{
			event = Messages.messages.getMessage("FOURTH");
		}
		else if(event.equals("Last"))
		{
			event = Messages.messages.getMessage("LAST");
		}

		return event;
	}

	/**
	 * Same pattern as localizeOccurrence, covering the words Day, Weekday, Weekend and the seven
	 * weekday names.
	 */
	public static String localizeDay(String day)
	{
		if(day == null)
		{
			return 
				"";
		}

		if(day.equals("Day"))
		{
			day = Messages.messages.getMessage("DAY");
		}
		else if(day.equals("Weekday"))
		{
			day = Messages.messages.getMessage("WEEKDAY");
		}		
		else if(day.equals("Weekend"))
		{
			day = Messages.messages.getMessage("WEEKEND");
		}
		else if(day.equals("Sunday"))
		{
			day = Messages.messages.getMessage("SUNDAY");
		}
		else if(day.equals("Monday"))
		{
			day = Messages.messages.getMessage("MONDAY");
		}
		else if(day.equals("Tuesday"))
		{
			day = Messages.messages.getMessage("TUESDAY");
		}
		else if(day.equals("Wednesday"))
		{
			day = Messages.messages.getMessage("WEDNESDAY");
		}
		else if(day.equals("Thursday"))
		{
			day = Messages.messages.getMessage("THURSDAY");
		}
		else if(day.equals("Friday"))
		{
			day = Messages.messages.getMessage("FRIDAY");
		}
		else if(day.equals("Saturday"))
		{
			day = Messages.messages.getMessage("SATURDAY");
		}
		
		return day;
	}
	
	public static JOBMSettingPanel create(ArrayList schedules)
	{
		return new JOBMScheduleSettingPanel(schedules);
	}

	/**
	 * Save the backup schedule setting to backup set.
	 */
	public void saveSettings()
	{	
		if(profile == null)
		{
			return;
		}
		
		// The settings prompt runs only for sets BackupSetUtil does not treat as a special type
		// and only while scheduling is ticked; the parent is null when the ancestor is not a
		// Window.
		if(!BackupSetUtil.isSpecialType(profile) && jRunScheduleCheckBox.isChecked())
		{
			Container ancestor = getTopLevelAncestor();
			Window wndParent = ancestor instanceof Window ? (Window)ancestor : null;
			BackupSetUtil.promptSettings(wndParent, profile, false);
		}

		// Must run before setRunScheduledBackup: checkQuota acts only when the box is ticked while
		// the set still has scheduling off, and an exception from it stops the save before
		// anything below is written.
		checkQuota();
		
		// Save schedule run option
		profile.setRunScheduledBackup(jRunScheduleCheckBox.isChecked()); 
		
		BackupSetUtil.updateSchedules(profile);
		
		ArrayList dailySchedules = new ArrayList();
		ArrayList weeklySchedules = new ArrayList();
		ArrayList monthlySchedules = new ArrayList();
		ArrayList customSchedules = new ArrayList();
		// New lists are built from the model in display order and replace the set's lists, so list
		// items of any other schedule type are dropped.
		for(int i = 0; i < scheduleListModel.getSize(); i++)
		{
			Object item = scheduleListModel.get(i);
			if(item instanceof ScheduleListItem)
			{
				BackupSchedule bs = ((ScheduleListItem)item).getSchedule();
				if(bs instanceof DailySchedule)
				{
					dailySchedules.add(bs);		
				}
				else if(bs instanceof ScheduleRule)
				{
					weeklySchedules.add(bs);	
				}
				else if(bs instanceof MonthlySchedule)
				{
					monthlySchedules.add(bs);
				}
				else if(bs instanceof CustomSchedule)
				{
					customSchedules.add(bs);		
				}
			}
		}
		profile.setDailySchedules(dailySchedules);
		profile.setWeeklySchedules(weeklySchedules);
		profile.setMonthlySchedules(monthlySchedules);
		profile.setCustomSchedules(customSchedules);
	}

	protected void reload()
	{
		if(profile == null)
		{
			return;
		}
		// Editability is applied before the list is refilled, and loadSettings then sets the
		// buttons from the same isEditable result.
		updateEditable();
		loadSettings();
	}
	
	/**
	 * Refuse to turn on scheduled backup of a DAG Exchange backup set when
	 * no quota is left.
	 */
	@SneakyThrows
	public void checkQuota()
	{
		// Without the schedules list or a profile there is nothing to measure, so the check is
		// skipped.
		if(this.schedules == null || this.profile == null)
		{
			return;
		}
		
		// Only the step from off to on is checked: the box must be ticked while the set still has
		// scheduled backup off.
		if(!jRunScheduleCheckBox.isChecked() || profile.isRunScheduledBackup())
		{
			return;
		}

		String destType = profile.getType();
		if("Microsoft Exchange Server".equals(destType) &&
				MSExchangeBackupManager.isDAGVersion(profile.getApplicationVersion()))
		{
			// Remaining storage is the quota minus the storage already used; e.g. quota 500 and
			// used 500 give 0, which counts as exhausted and throws.
			long minimumStorage = QuotaInfo.getQuota() - QuotaUtil.getUsedStorage(this.schedules, null);
			if(minimumStorage <= 0)
			{
				// @SneakyThrows lets this checked Exception leave the method without a throws
				// clause, so callers such as saveSettings see it unannounced.
				throw new Exception(Messages.messages.getMessage("QUOTA_EXCEEDED_MSG") + " " + Messages.messages.getMessage("SCHEDULED_BACKUP_NOT_ALLOWED_MSG"));
			}
		}
	}

	private void showScheduleDialog(BackupSchedule schedule)
	{
		Container ancestor = getTopLevelAncestor();
		// A null schedule makes the dialog create a new one; otherwise it edits the given
		// schedule. Nothing opens when the ancestor is neither a Dialog nor a Frame.
		if(ancestor instanceof Dialog)
		{
			new JOBMScheduleDialog((Dialog)ancestor, profile, scheduleEvent, schedule).setVisible(true);
		}
		else if(ancestor instanceof Frame)
		{
			new JOBMScheduleDialog((Frame)ancestor, profile, scheduleEvent, schedule).setVisible(true);
		}
	}
}
