/*
 * Holds a recycle-bin item kind as a Defines constant or a custom string. equals compares only the
 * string from getValue.
 */
package com.renronor.share;

import java.io.Serializable;

public class RecycleBinItemType implements Serializable {

    public static enum Defines {

        /**
         * The values run "1" to "9" across the item kinds, with NONE as "0". All are compared as
         * text, not as numbers.
         */
        FILE("1"),
        FILE_VERSION("2"),
        LIST_ITEM("3"),
        LIST("4"),
        FOLDER("5"),
        FOLDER_WITH_LISTS("6"),
        ATTACHMENT("7"),
        LIST_ITEM_VERSION("8"),
        CASCADE_PARENT("9"),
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
        if (obj instanceof RecycleBinItemType) {
            return getValue().equals(((RecycleBinItemType) obj).getValue());
        }
        return false;
    }

}
