/*
 * Renders a CAML In condition: the field reference, then the values wrapped in Values in the order
 * added, with duplicates kept. With no values the Values wrapper is omitted, so field "Status"
 * alone gives <In><FieldRef Name="Status"/></In>.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InCondition implements CamlCondition {

    private FieldRef2 fieldRef;
    
    @SuppressWarnings("rawtypes")
    private List values = new ArrayList();
    
    public String toCaml() {
        String caml = "<In>";
        
        if(fieldRef != null) caml += fieldRef.toCaml();
        if(values != null && values.size() > 0){
            caml += "<Values>";
            Iterator it = values.iterator();
            while(it.hasNext()){
                FieldValue val = (FieldValue) it.next();
                caml += val.toCaml();
            }
            caml += "</Values>";
        }
        caml += "</In>";
        
        return caml;
    }

    public void setFieldRef(FieldRef2 fieldRef){
        this.fieldRef = fieldRef;
    }
    
    public void addValue(FieldValue value){
        this.values.add(value);
    }
}
