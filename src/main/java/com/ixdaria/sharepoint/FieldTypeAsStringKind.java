/*
 * Lists the TypeAsString names that FieldTypeAsString recognises, each with the SP type name that
 * FieldTypeAsString.getSpTypeName returns.
 */
package com.ixdaria.sharepoint;

/**
 * {@code FieldTypeAsStringKind} is an enumeration representing types of fields
 * as written under {@code TypeAsString}.
 */
public enum FieldTypeAsStringKind {

    /**
     * An explicit type name overrides the default; TAXONOMY and MULIT_TAXONOMY, for example, share
     * SP.Taxonomy.TaxonomyField.
     */
    FACILITIES("Facilities", "SP.FieldLookup"),
    FREEBUSY("FreeBusy", "SP.Taxonomy.FieldText"),
    OVERBOOK("Overbook", "SP.Taxonomy.FieldText"),
    CALLTO("CallTo", null),
    SENDTO("SendTo", null),
    CONTACT_INFORMATION("ContactInfo", null),
    WHERE_ABOUT("Whereabout", null),
    RELATED_ITEMS("RelatedItems", null),
    HTML("HTML", null),
    IMAGE("Image", null),
    LINK("Link", null),
    SUMMARY_LINKS("SummaryLinks", null),
    MEDIA_FIELD_TYPE("MediaFieldType", null),
    TAXONOMY("TaxonomyFieldType", "SP.Taxonomy.TaxonomyField"),
    MULIT_TAXONOMY("TaxonomyFieldTypeMulti", "SP.Taxonomy.TaxonomyField"),
    EXTERNAL_DATA("BusinessData", "SP.FieldText"),
    NONE("none", null),
    UNKNOWN("Unknown", null),
    ;

    final String value;
    final String spTypeName;

    public static FieldTypeAsStringKind[] getAll() {
        return FieldTypeAsStringKind.values().clone();
    }

    FieldTypeAsStringKind(String value, String spTypeName) {
        this.value = value;
        // A null type name becomes "SP.Field", so spTypeName is never null and callers need no
        // null check; CALLTO therefore reports SP.Field.
        this.spTypeName = spTypeName != null ? spTypeName : "SP.Field";
    }

}
