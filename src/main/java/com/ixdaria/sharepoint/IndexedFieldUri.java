/*
 * Holds a contact field type and an index string and renders them in toString as a self-closing
 * t:IndexedFieldURI element, with the type formatted through EnumFormatter.
 */
package com.ixdaria.sharepoint;

import java.io.StringWriter;

/**
 * Represents an indexed field URI of a contact field.
 */
public class IndexedFieldUri extends FieldPath
{

    private ContactFieldType fieldType;
    private String fieldIndex;


    /**
     * The default is STREET with a null index.
     */
    public IndexedFieldUri()
    {
        this.fieldType = ContactFieldType.STREET;
    }

    public IndexedFieldUri( ContactFieldType fieldURIType, String fieldIndex )
    {
        this.fieldType = fieldURIType;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public String toString()
    {
        StringWriter sw = new StringWriter();
        sw.write( "<t:IndexedFieldURI " );
        sw.write( "FieldURI=\"" );
        sw.write( String.valueOf( EnumFormatter.format( fieldType ) ) );
        sw.write( "\" " );
        sw.write( "FieldIndex=\"" );
        // A null index is written as the text "null", because String.valueOf on a null object
        // reference returns "null".
        sw.write( String.valueOf( fieldIndex ) );
        sw.write( "\"" );
        sw.write( " />" );
        return sw.toString();
    }

    public ContactFieldType getFieldType()
    {
        return fieldType;
    }

    public String getFieldIndex()
    {
        return fieldIndex;
    }
}
