/*
 * Holds static final named-property definitions for calendar and reminder fields, and adds them to
 * the constants inherited from ItemProperties. Each constant pairs an integer property id with a
 * property set and a MAPI value type. Callers pick a field from here instead of building the
 * definition themselves.
 */
package com.renronor.exchange;

public class ExchangeProperties
    extends ItemProperties
{
    /**
     * These five extended definitions share one property-set GUID string. They differ only in the
     * integer id and the value type: three of them are SYSTEM_TIME, one is STRING and one is
     * INTEGER.
     */
    public static final ExtendedPropertyDefinition reminderTime = new ExtendedPropertyDefinition(34566, "0006200a-0000-0000-c000-000000000046", MapiPropertyType.SYSTEM_TIME);
    public static final ExtendedPropertyDefinition reminderDueBy2 = new ExtendedPropertyDefinition(34568, "0006200a-0000-0000-c000-000000000046", MapiPropertyType.SYSTEM_TIME);
    public static final ExtendedPropertyDefinition location = new ExtendedPropertyDefinition(34560, "0006200a-0000-0000-c000-000000000046", MapiPropertyType.STRING);
    public static final ExtendedPropertyDefinition locationUri = new ExtendedPropertyDefinition(34578, "0006200a-0000-0000-c000-000000000046", MapiPropertyType.STRING);
    public static final ExtendedPropertyDefinition appointmentState = new ExtendedPropertyDefinition(34567, "0006200a-0000-0000-c000-000000000046", MapiPropertyType.INTEGER);
    /**
     * These use StandardPropertySet.COMMON instead of a GUID string. The two string-array
     * definitions sit on neighbouring ids 34105 and 34106.
     */
    public static final PropertyDefinition categories2 = new PropertyDefinition(34105, StandardPropertySet.COMMON, MapiPropertyType.STRING_ARRAY);
    public static final PropertyDefinition keywords = new PropertyDefinition(34106, StandardPropertySet.COMMON, MapiPropertyType.STRING_ARRAY);
    public static final PropertyDefinition reminderSet = new PropertyDefinition(34054, StandardPropertySet.COMMON, MapiPropertyType.BOOLEAN);
    public static final PropertyDefinition startTime = new PropertyDefinition(34070, StandardPropertySet.COMMON, MapiPropertyType.SYSTEM_TIME);
    public static final PropertyDefinition endTime = new PropertyDefinition(34071, StandardPropertySet.COMMON, MapiPropertyType.SYSTEM_TIME);
}
