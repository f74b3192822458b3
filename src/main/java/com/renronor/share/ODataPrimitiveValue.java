/*
 * A single OData scalar, made of an Edm type name and a raw string. The typed constructors fix the
 * type and skip checks, while the (type, rawValue) constructor checks that rawValue parses as the
 * named type. describe() writes the value escaped and quoted, or as null.
 */
package com.renronor.share;

public class ODataPrimitiveValue extends NamedItem {

    private String rawValue;

    public ODataPrimitiveValue() {
    }

    public ODataPrimitiveValue(boolean value) {
        this("Edm.Boolean", (value ? "true" : "false"), false);
    }

    public ODataPrimitiveValue(int value) {
        this("Edm.Int32", String.valueOf(value), false);
    }

    public ODataPrimitiveValue(double value) {
        this("Edm.Double", String.valueOf(value), false);
    }

    public ODataPrimitiveValue(long value) {
        this("Edm.Int64", String.valueOf(value), false);
    }

    public ODataPrimitiveValue(String value) {
        this("Edm.String", value, false);
    }

    public ODataPrimitiveValue(String type, String rawValue) {
        this(type, rawValue, true);
    }

    private ODataPrimitiveValue(String type, String rawValue, boolean validate) {
        // A null or empty type becomes Edm.String. The checks below still test the original
        // argument, so a null type skips them all.
        super((type != null) && !"".equals(type) ? type : "Edm.String");
        this.rawValue = rawValue;
        // Parsing only checks that the raw value fits the declared type; a mismatch throws.
        if (validate) {
            // The type names match regardless of case, so "edm.int32" is checked but stored as
            // given. Boolean.parseBoolean never throws and simply returns false for anything other
            // than "true" in any case.
            if ("Edm.Boolean".equalsIgnoreCase(type)) {
                boolean value = Boolean.parseBoolean(rawValue);
            }
            else if ("Edm.Int32".equalsIgnoreCase(type)) {
                // Integer.parseInt throws NumberFormatException on null or on text such as "12.5".
                // The Double and Long parsers below reject malformed text in the same way.
                int value = Integer.parseInt(rawValue);
            }
            else if ("Edm.Double".equalsIgnoreCase(type)) {
                double value = Double.parseDouble(rawValue);
            }
            else if ("Edm.Int64".equalsIgnoreCase(type)) {
                long value = Long.parseLong(rawValue);
            }
        }
    }

    public String getRawValue() {
        return rawValue;
    }

    @Override
    public boolean isValid() {
        return (rawValue == null);
    }

    @Override
    protected String describe() {
        // Every non-null value is quoted, numbers included: new ODataPrimitiveValue(5) describes
        // as '5'. A null raw value gives an unquoted null.
        return (rawValue != null) ? "'" + OdataEncoder.escape(rawValue) + "'" : "null";
    }

}
