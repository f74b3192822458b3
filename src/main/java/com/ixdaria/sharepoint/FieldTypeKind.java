/*
 * Lists field type codes as numeric text, each with the SP type name that FieldType.getSpTypeName
 * returns. FieldType.fromString looks constants up by that text.
 */
package com.ixdaria.sharepoint;

/**
 * {@code FieldTypeKind} is an enumeration representing types of fields.
 * It is used in schema.xml file.
 */
public enum FieldTypeKind {

    /**
     * Entries given null, such as INTEGER and BOOLEAN, fall back to SP.Field in the constructor.
     */
    INTEGER("1", null),
    TEXT("2", "SP.FieldText"),
    NOTE("3", "SP.FieldMultiLineText"),
    DATE_TIME("4", "SP.FieldDateTime"),
    COUNTER("5", null),
    CHOICE("6", "SP.FieldChoice"),
    LOOKUP("7", "SP.FieldLookup"),
    BOOLEAN("8", null),
    NUMBER("9", "SP.FieldNumber"),
    CURRENCY("10", "SP.FieldCurrency"),
    URL("11", "SP.FieldUrl"),
    COMPUTED("12", "SP.FieldComputed"),
    THREADING("13", null),
    GUID("14", "SP.FieldGuid"),
    MULTI_CHOICE("15", "SP.FieldMultiChoice"),
    GRID_CHOICE("16", "SP.FieldRatingScale"),
    CALCULATED("17", "SP.FieldCalculated"),
    FILE("18", null),
    ATTACHMENTS("19", null),
    USER("20", "SP.FieldUser"),
    RECURRENCE("21", null),
    CROSS_PROJECT_LINK("22", null),
    MOD_STAT("23", null),
    ERROR("24", null),
    CONTENT_TYPE_ID("25", null),
    PAGE_SEPARATOR("26", null),
    THREAD_INDEX("27", null),
    WORKFLOW_STATUS("28", null),
    ALL_DAY_EVENT("29", null),
    WORKFLOW_EVENT_TYPE("30", null),
    GEOLOCATION("31", "SP.FieldGeolocation"),
    /**
     * OUTCOME_CHOICE reuses SP.FieldChoice, so two codes share one SP type.
     */
    OUTCOME_CHOICE("32", "SP.FieldChoice"),
    MAX_ITEMS("33", null),
    /**
     * NONE ("0") comes after "33" in declaration order, so ordinals do not follow the codes;
     * lookups match on the text.
     */
    NONE("0", null),
    UNKNOWN("Unknown", null),
    ;

    final String value;
    final String spTypeName;

    public static FieldTypeKind[] getAll() {
        return FieldTypeKind.values().clone();
    }

    FieldTypeKind(String value, String spTypeName) {
        this.value = value;
        this.spTypeName = spTypeName != null ? spTypeName : "SP.Field";
    }

}
