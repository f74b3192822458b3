/*
 * Renders one ordering column as a FieldRef with ID and Name attributes when set. Ascending="true"
 * appears only when ascending is set, so a descending field omits it. GroupByClause renders its
 * fields through this.
 */
package com.ixdaria.sharepoint;

public class OrderByField {

    private String fieldId;
    private String fieldName;   
    private boolean ascending;

    public String toCaml() {
        String caml = "";
        String ID = "";
        String Name = "";
        String Ascending = "";

        if(fieldId != null && fieldId.length() > 0)
            ID = " ID=\"" + XmlEscaper2.escape(fieldId) + "\"";

        if(fieldName != null && fieldName.length() > 0)
            Name = " Name=\"" + XmlEscaper2.escape(fieldName) + "\"";

        if(ascending)
            Ascending = " Ascending=\"true\"";
        caml += "<FieldRef" + ID + Name + Ascending +"/>";

        return caml;
    }
}
