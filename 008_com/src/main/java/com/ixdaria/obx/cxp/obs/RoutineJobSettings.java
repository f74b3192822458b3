/*
 * Keeps a quota reminder percentage and the time an inactive report was last sent, as two keyed
 * values with fallbacks of 0 and -1 when the store raises DefaultSettingException. The constructor
 * writes both through the public setters. equals compares only these two values, and getID and
 * isReadOnly are re-declared to carry @JsonIgnore.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class RoutineJobSettings extends Key {

    public RoutineJobSettings() {
        // Defaults equal the getters' fallbacks, so a fresh instance and a failed read both report
        // 0 and -1.
        this(0, -1L);
    }

    public RoutineJobSettings(int percentage, long time) {
        // Uses the single-argument super form, as RecoverySettings does.
        super(RoutineJobSettings.class.getName());
        setQuotaRemindPercentage(percentage);
        setInactiveReportLastSentTime(time);
    }

    public int getQuotaRemindPercentage() {
        try {
            return getIntegerValue("quota-remind-percentage");
        } catch (DefaultSettingException e) {
            return 0;
        }
    }

    public void setQuotaRemindPercentage(int percentage) {
        updateValue("quota-remind-percentage", percentage);
    }

    public long getInactiveReportLastSentTime() {
        try {
            return getLongValue("inactive-report-last-sent-time");
        } catch (DefaultSettingException e) {
            return -1;
        }
    }

    public void setInactiveReportLastSentTime(long time) {
        updateValue("inactive-report-last-sent-time", time);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoutineJobSettings)) {
            return false;
        }

        RoutineJobSettings other = (RoutineJobSettings) o;
        // Both values are primitives compared with !=; the ID plays no part in equality.
        if (getQuotaRemindPercentage() != other.getQuotaRemindPercentage()) {
            return false;
        } else if (getInactiveReportLastSentTime() != other.getInactiveReportLastSentTime()) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "Routine Job Settings: Quota Remind Percentage = " + getQuotaRemindPercentage() +
                ", Inactive Report Last Sent Time = " + getInactiveReportLastSentTime();
    }

    @Override
    public RoutineJobSettings clone() {
        // A fresh default instance is the target passed to the inherited clone.
        return (RoutineJobSettings) clone(new RoutineJobSettings());
    }

    @Override
    public RoutineJobSettings copy(Key2 other) {
        // Null gives a clone of this object; any other type throws IllegalArgumentException.
        if (other == null) {
            return clone();
        } else if (!(other instanceof RoutineJobSettings)) {
            throw new IllegalArgumentException("[RoutineJobSettings.copy] Incompatible type, RoutineJobSettings object is required.");
        }

        RoutineJobSettings source = (RoutineJobSettings) other;
        return copy(source);
    }

    public RoutineJobSettings copy(RoutineJobSettings other) {
        if (other == null) {
            return clone();
        }

        super.copy(other);
        return other;
    }

    @Override
    @JsonIgnore
    public String getID() {
        return super.getID();
    }

    @Override
    @JsonIgnore
    public boolean isReadOnly() {
        return super.isReadOnly();
    }

    @Override
    public Key2 copy_2(Key2 other) {
        return copy(other);
    }
}
