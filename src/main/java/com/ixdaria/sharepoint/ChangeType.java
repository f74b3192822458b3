/*
 * Maps change kinds to their numeric text codes, which ChangeTypeValue.fromString reads back.
 */
package com.ixdaria.sharepoint;

/**
 * {@code ChangeType} is an enumeration representing types of change.
 */
public enum ChangeType {

    ADD("1"),
    UPDATE("2"),
    DELETE_OBJECT("3"),
    RENAME("4"),
    MOVE_AWAY("5"),
    MOVE_INTO("6"),
    RESTORE("7"),
    ROLE_ADD("8"),
    ROLE_DELETE("9"),
    ROLE_UPDATE("10"),
    ASSIGNMENT_ADD("11"),
    ASSIGNMENT_DELETE("12"),
    MEMBER_ADD("13"),
    MEMBER_DELETE("14"),
    SYSTEM_UPDATE("15"),
    NAVIGATION("16"),
    SCOPE_ADD("17"),
    SCOPE_DELETE("18"),
    /**
     * NONE ("0") is declared after the positive codes, so ordinal order differs from code order;
     * matching goes by the text.
     */
    NONE("0"),
    UNKNOWN("Unknown"),
    ;

    final String value;

    public static ChangeType[] getAll() {
        return ChangeType.values().clone();
    }

    ChangeType(String value) {
        this.value = value;
    }

}
