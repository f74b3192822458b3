/*
 * Renders a CAML field reference as a self-closing FieldRef whose ID, Name and LookupId attributes
 * appear only when set, with values XML-escaped. For example, new FieldRef2("Title") gives
 * <FieldRef Name="Title"/>.
 */
package com.ixdaria.sharepoint;

public class FieldRef2{
    private String fieldId;
    private String fieldName;
    private boolean lookupId;

    public FieldRef2(){}

    public FieldRef2(String fieldName){
        this.fieldName = fieldName;
    }

    public String toCaml(){
        String caml = "";
        String ID = "";
        String Name = "";
        String LookupId = "";

        if(fieldId != null && fieldId.length() > 0)
            ID =" ID=\"" + XmlEscaper2.escape(fieldId) + "\"";

        if(fieldName != null && fieldName.length() > 0)
            Name = " Name=\"" + XmlEscaper2.escape(fieldName) + "\"";

        if(lookupId)
            LookupId = " LookupId=\"true\"";

        caml += "<FieldRef" + ID + Name + LookupId + "/>";

        return caml;
    }
}
