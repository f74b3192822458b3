/*
 * Renders a CAML value as a Value element with an escaped Type attribute and escaped text. An
 * empty type drops the attribute and an empty value leaves the element empty, so ("5", "Number")
 * gives <Value Type="Number">5</Value>.
 */
package com.ixdaria.sharepoint;

public class FieldValue {

    private String value;
    private String type;
    
    public FieldValue(){}
    
    public FieldValue(String value, String type){
        this.value = value;
        this.type = type;
    }

    public String toCaml() {
        String caml = "";
        String Type = "";
        if(type != null && type.length() > 0)
            Type = " Type=\"" + XmlEscaper2.escape(type) + "\"";

        caml += "<Value" + Type + ">";
        if(value != null && value.length() > 0)
            caml += XmlEscaper2.escape(value);

        caml += "</Value>";

        return caml;
    }

}
