/*
 * Builds a binary payload from the zone record's value, two fixed constants, the start and end
 * converted to minute counts, and trailing zero fields.
 */
package com.ixdaria.sharepoint;

public class TimeRangeRecord extends BinaryRecord {

    private BinaryDataRecord zone;

    private int startMinutes;

    private int endMinutes;

    public TimeRangeRecord(BinaryDataRecord zone, FtsTimestamp start, FtsTimestamp end) {
        this.zone = zone;

        if (start != null) {
            // Example: get(11) = 9 and get(12) = 30 give (9 - 1) * 60 + 30 + 1 = 511. A null start
            // or end leaves its count at 0.
            startMinutes = (start.get(11) - 1) * 60 + start.get(12) + 1;
        }

        if (end != null) {
            endMinutes = (end.get(11) - 1) * 60 + end.get(12) + 1;
        }
    }

    @Override
    protected byte[] getPayload() {
        VariableByteArray v = new VariableByteArray();
        v.write(zone.getValue());
        v.write(0x3006);
        v.write(0x3009);
        v.write(startMinutes);
        v.write(endMinutes);
        v.write((short)0);
        v.write(0);
        v.write(0);
        return v.toByteArray();
    }

}
