/*
 * Edits the weekly and yearly variation rules of a backup set. There are seven day items and
 * twelve month items, each a checkbox with a type choice, plus a monthly-day panel that picks
 * which day of a chosen month applies. setSettings stores the BackupSet, disables controls when
 * editing isn't permitted, then copies the stored WeeklyDeltaSetting and YearlyDeltaSetting into
 * the items. saveDeltaTypes builds fresh setting objects from the checked items and writes them
 * back into the same BackupSet. The month items share one listener, and the static
 * setPanelMonthlyEnabled is the package-level route into updateMonthlyDayEnabled, which enables or
 * disables the monthly-day panel.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.MonthlyDayBorder;
import com.ixdaria.obc.WeeklyDeltaSetting;
import com.ixdaria.obc.YearlyDeltaSetting;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.DeltaItemListener;
import com.ixdaria.obc.ui.component.JDeltaTypeItem;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JAdvancedDeltaTypePanel extends JPanel {
    /**
     * Loaded from the classpath once when the class loads and shared by every instance as the
     * weekly section's title icon.
     */
    private static final Icon weeklyVarTitleIcon = new ImageIcon(
            JAdvancedDeltaTypePanel.class.getResource("/images/subtitle_weeklyvar.png"));

    private static final Icon yearlyVarTitleIcon = new ImageIcon(
            JAdvancedDeltaTypePanel.class.getResource("/images/subtitle_yearlyvar.png"));

    //ordinal string array for yearly variation
    private BackupSetComboItem[] ordinalOptions = new BackupSetComboItem[] {
            new BackupSetComboItem("First",
                                   Messages.messages.getMessage("FIRST")),
            new BackupSetComboItem("Second",
                                   Messages.messages.getMessage("SECOND2")),
            new BackupSetComboItem("Third",
                                   Messages.messages.getMessage("THIRD")),
            new BackupSetComboItem("Fourth",
                                   Messages.messages.getMessage("FOURTH")),
            new BackupSetComboItem("Last",
                                   Messages.messages.getMessage("LAST")), };

    //weekday string array for yearly variation
    private BackupSetComboItem[] weekdayOptions = new BackupSetComboItem[] {
            new BackupSetComboItem("Sunday",
                                   Messages.messages.getMessage("SUNDAY")),
            new BackupSetComboItem("Monday",
                                   Messages.messages.getMessage("MONDAY")),
            new BackupSetComboItem("Tuesday",
                                   Messages.messages.getMessage("TUESDAY")),
            new BackupSetComboItem("Wednesday",
                                   Messages.messages.getMessage("WEDNESDAY")),
            new BackupSetComboItem("Thursday",
                                   Messages.messages.getMessage("THURSDAY")),
            new BackupSetComboItem("Friday",
                                   Messages.messages.getMessage("FRIDAY")),
            new BackupSetComboItem("Saturday",
                                   Messages.messages.getMessage("SATURDAY")),
            new BackupSetComboItem("Weekday",
                                   Messages.messages.getMessage("WEEKDAY")),
            new BackupSetComboItem("Weekend",
                                   Messages.messages.getMessage("WEEKEND")), };

    /**
     * One listener instance, registered on all twelve month items in initListeners; it receives
     * this panel during field initialization, before initLayout and initListeners have run.
     */
    protected DeltaItemListener yearlyStateListener = new YearlyStateListener(this);

    /**
     * Null until setSettings is called; while it is null every load and save method returns early,
     * and hasEditPermission falls through to the permission check alone.
     */
    protected BackupSet settings;

    BorderLayout thisBorderLayout = new BorderLayout(0,2);
    JDefaultTitledLineBorderPanel jWeeklyVarPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("WEEKLY_VARIATION"),weeklyVarTitleIcon);
    BorderLayout jWeeklyVarPanelBorderLayout = new BorderLayout();
    JPanel jWeeklyVarCPanel = new JPanel();
    /**
     * Zero rows and two columns: GridLayout fills row by row, so the add order in initLayout
     * decides which item lands in which column.
     */
    GridLayout jWeeklyVarCPanelGridLayout = new GridLayout(0,2,6,2);
    JDeltaTypeItem jSunItem = new JDeltaTypeItem(Messages.messages.getMessage("SUNDAY"));
    JDeltaTypeItem jMonItem = new JDeltaTypeItem(Messages.messages.getMessage("MONDAY"));
    JDeltaTypeItem jTueItem = new JDeltaTypeItem(Messages.messages.getMessage("TUESDAY"));
    JDeltaTypeItem jWedItem = new JDeltaTypeItem(Messages.messages.getMessage("WEDNESDAY"));
    JDeltaTypeItem jThuItem = new JDeltaTypeItem(Messages.messages.getMessage("THURSDAY"));
    JDeltaTypeItem jFriItem = new JDeltaTypeItem(Messages.messages.getMessage("FRIDAY"));
    JDeltaTypeItem jSatItem = new JDeltaTypeItem(Messages.messages.getMessage("SATURDAY"));

    JDefaultTitledLineBorderPanel jYearlyVarPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("YEARLY_VARIATION"),yearlyVarTitleIcon);
    BorderLayout jYearlyVarPanelBorderLayout = new BorderLayout();
    JPanel jYearlyVarCPanel = new JPanel();
    BorderLayout jYearlyVarCPanelBorderLayout = new BorderLayout();
    JPanel jMonthPanel = new JPanel();
    GridLayout jMonthPanelGridLayout = new GridLayout(0,2,6,2);
    JDeltaTypeItem jJanItem = new JDeltaTypeItem(Messages.messages.getMessage("JANUARY"));
    JDeltaTypeItem jFebItem = new JDeltaTypeItem(Messages.messages.getMessage("FEBRUARY"));
    JDeltaTypeItem jMarItem = new JDeltaTypeItem(Messages.messages.getMessage("MARCH"));
    JDeltaTypeItem jAprItem = new JDeltaTypeItem(Messages.messages.getMessage("APRIL"));
    JDeltaTypeItem jMayItem = new JDeltaTypeItem(Messages.messages.getMessage("MAY"));
    JDeltaTypeItem jJunItem = new JDeltaTypeItem(Messages.messages.getMessage("JUNE"));
    JDeltaTypeItem jJulItem = new JDeltaTypeItem(Messages.messages.getMessage("JULY"));
    JDeltaTypeItem jAugItem = new JDeltaTypeItem(Messages.messages.getMessage("AUGUST"));
    JDeltaTypeItem jSepItem = new JDeltaTypeItem(Messages.messages.getMessage("SEPEMBER"));
    JDeltaTypeItem jOctItem = new JDeltaTypeItem(Messages.messages.getMessage("OCTOBER"));
    JDeltaTypeItem jNovItem = new JDeltaTypeItem(Messages.messages.getMessage("NOVEMBER"));
    JDeltaTypeItem jDecItem = new JDeltaTypeItem(Messages.messages.getMessage("DECEMBER"));
    /**
     * Built from ordinalOptions and weekdayOptions, which are declared above it; Java runs field
     * initializers in textual order, so moving this line above those arrays would pass nulls. The
     * choices are five ordinals and nine days (seven days plus Weekday and Weekend), each pairing
     * a fixed key with localized text.
     */
    JMonthlyDayPanel jMonthlyDayPanel = new JMonthlyDayPanel(ordinalOptions, weekdayOptions);

    MonthlyDayBorder monthlyDayBorder = new MonthlyDayBorder();

    /**
     * Any exception from layout or listener setup is printed and swallowed, so construction always
     * returns, even if the panel is left partly built or without month listeners.
     */
    public JAdvancedDeltaTypePanel()
    {
        try
        {
            initLayout();
            initListeners();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void initLayout()
    {
        // The weekly box goes NORTH at its preferred height and the yearly box takes CENTER, the
        // remaining space, with a 2-pixel vertical gap between them.
        setLayout(thisBorderLayout);
        jYearlyVarPanel.setLayout(jYearlyVarPanelBorderLayout);
        jYearlyVarCPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
        jYearlyVarCPanel.setOpaque(false);
        jYearlyVarCPanel.setLayout(jYearlyVarCPanelBorderLayout);
        jMonthPanel.setLayout(jMonthPanelGridLayout);
        jMonthPanel.setOpaque(false);

        jMonthlyDayPanel.setBorder(monthlyDayBorder);
        // Starts disabled because no month is checked yet; only updateMonthlyDayEnabled turns it
        // on, and loadYearlyDeltas checks this state to decide whether to restore the day fields.
        jMonthlyDayPanel.setEnabled(false);

        jWeeklyVarPanel.setLayout(jWeeklyVarPanelBorderLayout);
        jWeeklyVarCPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
        jWeeklyVarCPanel.setOpaque(false);
        jWeeklyVarCPanel.setLayout(jWeeklyVarCPanelGridLayout);
        setOpaque(false);
        add(jYearlyVarPanel, BorderLayout.CENTER);
        jYearlyVarPanel.add(jYearlyVarCPanel, BorderLayout.NORTH);
        jYearlyVarCPanel.add(jMonthlyDayPanel, BorderLayout.CENTER);
        jYearlyVarCPanel.add(jMonthPanel, BorderLayout.NORTH);
        // Months are added alternately from each half of the year because the two-column grid
        // fills row by row: Jan/Jul, Feb/Aug, and so on to Jun/Dec. This puts January to June down
        // the left column and July to December down the right.
        jMonthPanel.add(jJanItem,null);
        jMonthPanel.add(jJulItem,null);
        jMonthPanel.add(jFebItem,null);
        jMonthPanel.add(jAugItem,null);
        jMonthPanel.add(jMarItem,null);
        jMonthPanel.add(jSepItem,null);
        jMonthPanel.add(jAprItem,null);
        jMonthPanel.add(jOctItem,null);
        jMonthPanel.add(jMayItem,null);
        jMonthPanel.add(jNovItem,null);
        jMonthPanel.add(jJunItem,null);
        jMonthPanel.add(jDecItem,null);

        add(jWeeklyVarPanel, BorderLayout.NORTH);
        jWeeklyVarPanel.add(jWeeklyVarCPanel, BorderLayout.NORTH);
        // Same row-by-row order for seven days: Sun/Thu, Mon/Fri, Tue/Sat, then Wed alone. Sunday
        // to Wednesday run down the left column, Thursday to Saturday down the right, and the last
        // right cell stays empty.
        jWeeklyVarCPanel.add(jSunItem, null);
        jWeeklyVarCPanel.add(jThuItem, null);
        jWeeklyVarCPanel.add(jMonItem, null);
        jWeeklyVarCPanel.add(jFriItem, null);
        jWeeklyVarCPanel.add(jTueItem, null);
        jWeeklyVarCPanel.add(jSatItem, null);
        jWeeklyVarCPanel.add(jWedItem, null);
    }

    private void initListeners()
    {
        // Only the month items get this listener; the day items have none, so checking a day
        // affects nothing else on the panel.
        jJanItem.addListener(yearlyStateListener);
        jFebItem.addListener(yearlyStateListener);
        jMarItem.addListener(yearlyStateListener);
        jAprItem.addListener(yearlyStateListener);
        jMayItem.addListener(yearlyStateListener);
        jJunItem.addListener(yearlyStateListener);
        jJulItem.addListener(yearlyStateListener);
        jAugItem.addListener(yearlyStateListener);
        jSepItem.addListener(yearlyStateListener);
        jOctItem.addListener(yearlyStateListener);
        jNovItem.addListener(yearlyStateListener);
        jDecItem.addListener(yearlyStateListener);
    }

    /**
     * Weekly is saved before yearly; each replaces the matching setting on the BackupSet with a
     * newly built object, so unchecked items are dropped rather than merged with what was stored.
     */
    public void saveDeltaTypes()
    {
        saveWeeklyDeltas();
        saveYearlyDeltas();
    }
    
    /**
     * Asymmetric: a true request enables the monthly-day panel at once, while a false request
     * disables it only when all twelve months are unchecked. Example: with March and July checked,
     * unchecking July passes false, March is still checked, so the panel stays enabled.
     */
    private void updateMonthlyDayEnabled(boolean iRequestEnabled)
    {
        if (iRequestEnabled)
        {
            jMonthlyDayPanel.setEnabled(true);
        }
        else
        {
            if (!jJanItem.isChecked() &&
                !jFebItem.isChecked() &&
                !jMarItem.isChecked() &&
                !jAprItem.isChecked() &&
                !jMayItem.isChecked() &&
                !jJunItem.isChecked() &&
                !jJulItem.isChecked() &&
                !jAugItem.isChecked() &&
                !jSepItem.isChecked() &&
                !jOctItem.isChecked() &&
                !jNovItem.isChecked() &&
                !jDecItem.isChecked())
            {
                jMonthlyDayPanel.setEnabled(false);
            }
        }
    }
    
    /**
     * applyReadOnly runs before loading, and the loaders only set checks and types, never uncheck.
     * Items whose stored type is null or empty keep whatever state they already had.
     */
    public void setSettings(BackupSet iSettings)
    {
        settings = iSettings;
        applyReadOnly();
        loadWeeklyDeltas();
        loadYearlyDeltas();
    }

    /**
     * Returns false for a read-only set; otherwise DialogUtil.hasPermission with a fixed
     * permission key decides, which is also the path when settings is null.
     */
    protected boolean hasEditPermission()
    {
        if (settings != null && settings.isReadOnly())
            return false;

        return DialogUtil.hasPermission("OBM-BSD-10008");
    }

    /**
     * Only disables: when editing is allowed nothing here re-enables controls. Beyond the generic
     * DialogUtil pass, the monthly-day controls and each item's type combo are disabled
     * explicitly.
     */
    protected void applyReadOnly()
    {
        if (!hasEditPermission())
        {
            DialogUtil.setComponentsEnabled(this, false);
            
            jMonthlyDayPanel.setControlsEnabled(false);
            
            jJanItem.setComboEnabled(false);
            jFebItem.setComboEnabled(false);
            jMarItem.setComboEnabled(false);
            jAprItem.setComboEnabled(false);
            jMayItem.setComboEnabled(false);
            jJunItem.setComboEnabled(false);
            jJulItem.setComboEnabled(false);
            jAugItem.setComboEnabled(false);
            jSepItem.setComboEnabled(false);
            jOctItem.setComboEnabled(false);
            jNovItem.setComboEnabled(false);
            jDecItem.setComboEnabled(false);
            
            jSunItem.setComboEnabled(false);
            jMonItem.setComboEnabled(false);
            jTueItem.setComboEnabled(false);
            jWedItem.setComboEnabled(false);
            jThuItem.setComboEnabled(false);
            jFriItem.setComboEnabled(false);
            jSatItem.setComboEnabled(false);
        }
    }

    /**
     * Months are keyed by the java.util.Calendar constants, which are zero-based (JANUARY is 0,
     * DECEMBER is 11), and only checked months get an entry.
     */
    private void saveYearlyDeltas()
    {
        if (settings == null)
            return;

        YearlyDeltaSetting yd = new YearlyDeltaSetting();

        if (jJanItem.isChecked())
        {
            yd.setMonthType(Calendar.JANUARY, jJanItem.getSelectedType());
        }

        if (jFebItem.isChecked())
        {
            yd.setMonthType(Calendar.FEBRUARY, jFebItem.getSelectedType());
        }

        if (jMarItem.isChecked())
        {
            yd.setMonthType(Calendar.MARCH, jMarItem.getSelectedType());
        }

        if (jAprItem.isChecked())
        {
            yd.setMonthType(Calendar.APRIL, jAprItem.getSelectedType());
        }

        if (jMayItem.isChecked())
        {
            yd.setMonthType(Calendar.MAY, jMayItem.getSelectedType());
        }

        if (jJunItem.isChecked())
        {
            yd.setMonthType(Calendar.JUNE, jJunItem.getSelectedType());
        }

        if (jJulItem.isChecked())
        {
            yd.setMonthType(Calendar.JULY, jJulItem.getSelectedType());
        }

        if (jAugItem.isChecked())
        {
            yd.setMonthType(Calendar.AUGUST, jAugItem.getSelectedType());
        }

        if (jSepItem.isChecked())
        {
            yd.setMonthType(Calendar.SEPTEMBER, jSepItem.getSelectedType());
        }

        if (jOctItem.isChecked())
        {
            yd.setMonthType(Calendar.OCTOBER, jOctItem.getSelectedType());
        }

        if (jNovItem.isChecked())
        {
            yd.setMonthType(Calendar.NOVEMBER, jNovItem.getSelectedType());
        }

        if (jDecItem.isChecked())
        {
            yd.setMonthType(Calendar.DECEMBER, jDecItem.getSelectedType());
        }

        
        // Day-of-month, week-of-month and day-of-week are copied from the monthly-day panel
        // whether or not it is enabled and whether or not any month is checked.
        yd.setDayOfMonth(jMonthlyDayPanel.getDayOfMonth());
        yd.setWeekOfMonth(jMonthlyDayPanel.getWeekOfMonth());
        yd.setDayOfWeek(jMonthlyDayPanel.getDayOfWeek());
        
        settings.setYearlyDeltaSetting(yd);
    }


    private void loadYearlyDeltas()
    {
        if (settings == null)
            return;

        // A set with no yearly setting leaves all month items and the monthly-day panel untouched.
        YearlyDeltaSetting yd = settings.getYearlyDeltaSetting();
        if (yd == null)
            return;

        // A month counts as selected when its stored type is non-null and non-empty; the item is
        // checked first, then its type is applied.
        String type=yd.getMonthType(Calendar.JANUARY);
        if (type!=null && !"".equals(type))
        {
            jJanItem.setChecked(true);
            jJanItem.setSelectedType(type);
        }

        type=yd.getMonthType(Calendar.FEBRUARY);
        if (type!=null && !"".equals(type))
        {
            jFebItem.setChecked(true);
            jFebItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.MARCH);
        if (type!=null && !"".equals(type))
        {
            jMarItem.setChecked(true);
            jMarItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.APRIL);
        if (type!=null && !"".equals(type))
        {
            jAprItem.setChecked(true);
            jAprItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.MAY);
        if (type!=null && !"".equals(type))
        {
            jMayItem.setChecked(true);
            jMayItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.JUNE);
        if (type!=null && !"".equals(type))
        {
            jJunItem.setChecked(true);
            jJunItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.JULY);
        if (type!=null && !"".equals(type))
        {
            jJulItem.setChecked(true);
            jJulItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.AUGUST);
        if (type!=null && !"".equals(type))
        {
            jAugItem.setChecked(true);
            jAugItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.SEPTEMBER);
        if (type!=null && !"".equals(type))
        {
            jSepItem.setChecked(true);
            jSepItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.OCTOBER);
        if (type!=null && !"".equals(type))
        {
            jOctItem.setChecked(true);
            jOctItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.NOVEMBER);
        if (type!=null && !"".equals(type))
        {
            jNovItem.setChecked(true);
            jNovItem.setSelectedType(type);
        }
        
        type=yd.getMonthType(Calendar.DECEMBER);
        if (type!=null && !"".equals(type))
        {
            jDecItem.setChecked(true);
            jDecItem.setSelectedType(type);
        }
        
        // The day fields are restored only if the monthly-day panel is enabled by this point; it
        // starts disabled in initLayout, so if nothing has enabled it, the stored day values are
        // not shown.
        if (!jMonthlyDayPanel.isEnabled())
            return;
        
        jMonthlyDayPanel.setDayOfMonth(yd.getDayOfMonth());
        jMonthlyDayPanel.setWeekOfMonth(yd.getWeekOfMonth());
        jMonthlyDayPanel.setDayOfWeek(yd.getDayOfWeek());
    }



    /**
     * Day indices are plain 0 to 6, not Calendar.SUNDAY to SATURDAY, which run from 1 to 7;
     * loadWeeklyDeltas reads the same indices.
     */
    private void saveWeeklyDeltas()
    {
        if (settings == null)
            return;

        WeeklyDeltaSetting wd = new WeeklyDeltaSetting();

        // days are indexed from 0 (Sunday) to 6 (Saturday)
        if (jSunItem.isChecked())
        {
            wd.setDayType(0, jSunItem.getSelectedType());
        }

        if (jMonItem.isChecked())
        {
            wd.setDayType(1, jMonItem.getSelectedType());
        }

        if (jTueItem.isChecked())
        {
            wd.setDayType(2, jTueItem.getSelectedType());
        }

        if (jWedItem.isChecked())
        {
            wd.setDayType(3, jWedItem.getSelectedType());
        }

        if (jThuItem.isChecked())
        {
            wd.setDayType(4, jThuItem.getSelectedType());
        }

        if (jFriItem.isChecked())
        {
            wd.setDayType(5, jFriItem.getSelectedType());
        }

        if (jSatItem.isChecked())
        {
            wd.setDayType(6, jSatItem.getSelectedType());
        }

        settings.setWeeklyDeltaSetting(wd);
    }


    private void loadWeeklyDeltas()
    {
        if (settings == null)
            return;

        // A set with no weekly setting leaves all day items as they were.
        WeeklyDeltaSetting wd = settings.getWeeklyDeltaSetting();
        if (wd == null)
            return;

        // Same null-or-empty test as the yearly load; index 0 maps to Sunday and 6 to Saturday,
        // mirroring saveWeeklyDeltas.
        String type=wd.getDayType(0);
        if (type!=null && !"".equals(type))
        {
            jSunItem.setChecked(true);
            jSunItem.setSelectedType(type);
        }

        type=wd.getDayType(1);
        if (type!=null && !"".equals(type))
        {
            jMonItem.setChecked(true);
            jMonItem.setSelectedType(type);
        }
        
        type=wd.getDayType(2);
        if (type!=null && !"".equals(type))
        {
            jTueItem.setChecked(true);
            jTueItem.setSelectedType(type);
        }
        
        type=wd.getDayType(3);
        if (type!=null && !"".equals(type))
        {
            jWedItem.setChecked(true);
            jWedItem.setSelectedType(type);
        }
        
        type=wd.getDayType(4);
        if (type!=null && !"".equals(type))
        {
            jThuItem.setChecked(true);
            jThuItem.setSelectedType(type);
        }
        
        type=wd.getDayType(5);
        if (type!=null && !"".equals(type))
        {
            jFriItem.setChecked(true);
            jFriItem.setSelectedType(type);
        }
        
        type=wd.getDayType(6);
        if (type!=null && !"".equals(type))
        {
            jSatItem.setChecked(true);
            jSatItem.setSelectedType(type);
        }
    }

    // Used by the yearly state listener to update the monthly day panel
    static void setPanelMonthlyEnabled(JAdvancedDeltaTypePanel panel, boolean enabled)
    {
        // Static so code holding only a panel reference can reach the private
        // updateMonthlyDayEnabled.
        panel.updateMonthlyDayEnabled(enabled);
    }
}
