/*
 * A panel of three combo boxes that converts between a Calendar and a "year-month-day" string.
 * setDate maps each Calendar field to an index in its combo and falls back to the first entry when
 * the value is missing or the lookup throws. getDate reads each selected value back as an int,
 * checks the combination with DateUtil.isValidDate, and either returns the joined string or
 * throws. The month labels are localized through Messages.bundle, and the year range is rebuilt
 * from the current year on each construction.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JDatePanel extends JPanel {

    /**
     * Index i holds the key i+1 as a string and the localized short month name; getSelectedValue
     * parses the key back to a number from 1 to 12.
     */
    protected BackupSetTypeOption[] monthNames = new BackupSetTypeOption[12];

    {
        // Instance initializers run before the constructor body, so the array is full by the time
        // fillModels puts it into monthCombo.
        monthNames[0] = new BackupSetTypeOption("1", Messages.bundle.getMessage("JANUARY_SHORT_FORM"));

        monthNames[1] = new BackupSetTypeOption("2", Messages.bundle.getMessage("FEBRUARY_SHORT_FORM"));

        monthNames[2] = new BackupSetTypeOption("3", Messages.bundle.getMessage("MARCH_SHORT_FORM"));

        monthNames[3] = new BackupSetTypeOption("4", Messages.bundle.getMessage("APRIL_SHORT_FORM"));

        monthNames[4] = new BackupSetTypeOption("5", Messages.bundle.getMessage("MAY_SHORT_FORM"));

        monthNames[5] = new BackupSetTypeOption("6", Messages.bundle.getMessage("JUNE_SHORT_FORM"));

        monthNames[6] = new BackupSetTypeOption("7", Messages.bundle.getMessage("JULY_SHORT_FORM"));

        monthNames[7] = new BackupSetTypeOption("8", Messages.bundle.getMessage("AUGUST_SHORT_FORM"));

        monthNames[8] = new BackupSetTypeOption("9", Messages.bundle.getMessage("SEPTEMBER_SHORT_FORM"));

        monthNames[9] = new BackupSetTypeOption("10", Messages.bundle.getMessage("OCTOBER_SHORT_FORM"));

        monthNames[10] = new BackupSetTypeOption("11", Messages.bundle.getMessage("NOVEMBER_SHORT_FORM"));

        monthNames[11] = new BackupSetTypeOption("12", Messages.bundle.getMessage("DECEMBER_SHORT_FORM"));
    }

    /**
     * Starts as the shared JYearComboBox list, but fillModels replaces it, and setDate searches
     * the replacement.
     */
    protected ComboItem[] years = JYearComboBox.years;

    private JDateComboBox dayCombo;

    private JMonthComboBox monthCombo;

    private JYearComboBox yearCombo;

    public JDatePanel() {
        super();
        init();
    }

    private void init() {
        try {
            buildUi();
            fillModels();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void fillModels() {
        Calendar c = DateUtil.getCalendar();
        // For a current year Y, this gives the years Y-10 through Y; the same array goes into
        // yearCombo, so indexes found in years match the combo's entries.
        years = ComboItem.createRange((c.get(Calendar.YEAR) - 10), c.get(Calendar.YEAR));
        monthCombo.setModel(new DefaultComboBoxModel(monthNames));
        yearCombo.setModel(new DefaultComboBoxModel(years));
    }

    public void setDate(Calendar cal) {
        int day = cal.get(Calendar.DATE);
        // Calendar months count from 0, so adding 1 gives 1 to 12, matching the month keys.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        int yrIndex = -1;
        try {
            yrIndex = ComboItem.indexOf(years, year);
        } catch (Exception e) {
            yrIndex = 0;
        }
        // A year outside the ten-year range, or a failed lookup, selects the first entry.
        if (yrIndex == -1)
            yrIndex = 0;
        yearCombo.setSelectedIndex(yrIndex);

        int monthIndex = -1;
        try {
            // Looks up the month in JMonthComboBox.months, not in monthNames, and uses that index on
            // this combo; both must list months in the same order.
            monthIndex = com.ixdaria.cloudbacko.ComboItem.indexOf(JMonthComboBox.months, month + "");
        } catch (Exception e) {
            monthIndex = 0;
        }
        if (monthIndex == -1)
            monthIndex = 0;
        monthCombo.setSelectedIndex(monthIndex);

        int dayIndex = -1;
        try {
            // dayCombo's model is built from this same days array, so the index found here is also
            // its index in the combo.
            dayIndex = ComboItem.indexOf(JDateComboBox.days, day);
        } catch (Exception e) {
            dayIndex = 0;
        }
        if (dayIndex == -1)
            dayIndex = 0;
        dayCombo.setSelectedIndex(dayIndex);
    }

    public String getDate() throws Exception {
        int year = getSelectedValue(yearCombo);
        int month = getSelectedValue(monthCombo);
        int day = getSelectedValue(dayCombo);

        // When DateUtil.isValidDate rejects the combination, an exception with the localized
        // INVALID_DATE message is thrown instead.
        if (DateUtil.isValidDate(year, month, day)) {
            // Values are not zero-padded: month 3 and day 5 give the year followed by "-3-5".
            return year + "-" + month + "-" + day;
        } else {
            throw new Exception(Messages.bundle.getMessage("INVALID_DATE"));
        }
    }

    private int getSelectedValue(JIxdariaComboBox combo) {
        // Month entries are BackupSetTypeOption with numeric keys, while day and year entries are
        // ComboItem; any other selection, including none, gives 0.
        int returnValue = 0;
        Object item = combo.getSelectedItem();
        if (item instanceof BackupSetTypeOption) {
            returnValue = Integer.parseInt(((BackupSetTypeOption) item).getKey());
        } else if (item instanceof ComboItem) {
            returnValue = ((ComboItem) item).getValue();
        }

        return returnValue;
    }

    private void buildUi() {
        dayCombo = new JDateComboBox();
        monthCombo = new JMonthComboBox();
        yearCombo = new JYearComboBox();

        /* this */
        setOpaque(false);
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Columns 1 and 3 are 5-pixel spacers between the combos placed in columns 0, 2 and 4.
        gridBagLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
        gridBagLayout.rowHeights = new int[] {0};
        setLayout(gridBagLayout);
        /* End this */

        /* dayCombo */
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            // Each combo has the same weight, so extra width is shared evenly among the three.
            gridBagConstraints.weightx = 0.5D;
            add(dayCombo, gridBagConstraints);
        }
        /* End dayCombo */

        /* monthCombo */
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 0.5D;
            add(monthCombo, gridBagConstraints);
        }
        /* End monthCombo */

        /* yearCombo */
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 4;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 0.5D;
            add(yearCombo, gridBagConstraints);
        }
        /* End yearCombo */
    }

}
