/*
 * Builds a combo box whose model holds the seven weekdays from Sunday to Saturday. Each option
 * uses the English day name for both constructor arguments.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;

import javax.swing.DefaultComboBoxModel;

public class JWeekComboBox extends JIxdariaComboBox
{
    
    /**
     * A public static array that every instance shares; each new box builds its model from it.
     */
    public static BackupSetTypeOption[] weekDays = 
        new BackupSetTypeOption[] {new BackupSetTypeOption("Sunday","Sunday"),
                                   new BackupSetTypeOption("Monday","Monday"),
                                   new BackupSetTypeOption("Tuesday","Tuesday"),
                                   new BackupSetTypeOption("Wednesday","Wednesday"),
                                   new BackupSetTypeOption("Thursday","Thursday"),
                                   new BackupSetTypeOption("Friday","Friday"),
                                   new BackupSetTypeOption("Saturday","Saturday")};
    
    public JWeekComboBox()
    {
        init();
    }
    
    /**
     * Any exception is only printed, which leaves the box without the weekday model.
     */
    private void init()
    {
        try
        {
            setupComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupComponents()
    {
        // DefaultComboBoxModel selects its first element when given a non-empty array, so Sunday
        // starts out selected.
        DefaultComboBoxModel<BackupSetTypeOption> defaultWeekDaysModel = new DefaultComboBoxModel<BackupSetTypeOption>(weekDays);
        setModel(defaultWeekDaysModel);
    }
}
