/*
 * ReminderItem that reports its int value field as the reminder type.
 */
package com.ixdaria.sharepoint;

public class IntValueRecord extends ReminderItem {

    private int value;

    @Override
    protected int getReminderType() {
        return value;
    }

}
