/*
 * Holds a reordering-rule match type as a Defines constant or a custom string. getValue returns
 * the string that equals compares.
 */
package com.renronor.share;

import java.io.Serializable;

public class ReorderingRuleMatchType implements Serializable {

    public static enum Defines {

        /**
         * The values start at "0" here, and there is no NONE constant, so "0" means
         * RESULT_CONTAINS_KEYWORD.
         */
        RESULT_CONTAINS_KEYWORD("0"),
        TITLE_CONTAINS_KEYWORD("1"),
        TITLE_MATCHES_KEYWORD("2"),
        URL_STARTS_WITH("3"),
        URL_EXACTLY_MATCHES("4"),
        CONTENT_TYPE_IS("5"),
        FILE_EXTENSION_MATCHES("6"),
        RESULT_HAS_TAG("7"),
        MANUAL_CONDITION("8"),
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
        if (obj instanceof ReorderingRuleMatchType) {
            // Two instances are equal when their values match, for example a custom "8" and
            // MANUAL_CONDITION.
            return getValue().equals(((ReorderingRuleMatchType) obj).getValue());
        }
        return false;
    }

}
