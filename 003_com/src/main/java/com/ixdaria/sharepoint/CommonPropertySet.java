/*
 * Holds shared property definitions as public constants, so callers refer to them instead of
 * building new ones; nothing here runs beyond static initialization. The five integer definitions
 * share one set identifier string and differ only by numeric id, while categories and body use
 * other descriptor types.
 */
package com.ixdaria.sharepoint;

public class CommonPropertySet extends ItemPropertyNames
{
    public final static PropertyDefinition REMINDER_DELAY = new PropertyDefinition(0x8B02, "0006200e-0000-0000-c000-000000000046", PropertyType2.INTEGER);

    public final static PropertyDefinition REMINDER_DUE_BY = new PropertyDefinition(0x8B03, "0006200e-0000-0000-c000-000000000046", PropertyType2.INTEGER);

    public final static PropertyDefinition SHARING_FLAG = new PropertyDefinition(0x8B04, "0006200e-0000-0000-c000-000000000046", PropertyType2.INTEGER);

    public final static PropertyDefinition PRIVATE_FLAG = new PropertyDefinition(0x8B05, "0006200e-0000-0000-c000-000000000046", PropertyType2.INTEGER);

    public final static PropertyDefinition REMINDER_SET = new PropertyDefinition(0x8B00, "0006200e-0000-0000-c000-000000000046", PropertyType2.INTEGER);

    /**
     * Unlike the integer entries above, this one is keyed by item kind instead of a set identifier
     * string, and is typed as a string array.
     */
    public final static ExtendedPropertyDefinition CATEGORIES = new ExtendedPropertyDefinition(0x853A, ItemKind.COMMON,
                                                                                               PropertyType2.STRING_ARRAY);

    public final static PropertyPath BODY = ConstantTable.BODY;

}
