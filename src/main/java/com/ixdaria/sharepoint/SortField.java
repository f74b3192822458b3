/*
 * Renders a sort column as a FieldRef with ID and Name attributes when set, adding
 * Ascending="true" only for ascending order. Name "Title" ascending gives <FieldRef Name="Title"
 * Ascending="true"/>.
 */
package com.ixdaria.sharepoint;

public class SortField {

    private String fieldId;
    private String fieldName;
    private boolean ascending;

    public String toCaml() {
        String caml = "";
        String ID = "";
        String Name = "";
        String Ascending = "";
      
        if(fieldId != null && fieldId.length() > 0)
            ID =" ID=\"" + XmlEscaper2.escape(fieldId) + "\"";

        if(fieldName != null && fieldName.length() > 0)
            Name = " Name=\"" + XmlEscaper2.escape(fieldName) + "\"";

        if(ascending)
            Ascending = " Ascending=\"true\"";

        caml += "<FieldRef" + ID + Name + Ascending + "/>";
       
       
       return caml;
    }
}
