/*
 * Holds a recycle-bin stage as a Defines constant or a custom string. getValue returns the string
 * that equals compares.
 */
package com.renronor.share;

import java.io.Serializable;

public class RecycleBinItemState implements Serializable {

    public static enum Defines {

        FIRST_STAGE_RECYCLE_BIN("1"),
        SECOND_STAGE_RECYCLE_BIN("2"),
        NONE("0"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    public String getValue() {
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecycleBinItemState) {
            // Equality uses the value only, so a custom "2" equals a SECOND_STAGE_RECYCLE_BIN
            // instance.
            return getValue().equals(((RecycleBinItemState) obj).getValue());
        }
        return false;
    }

}
