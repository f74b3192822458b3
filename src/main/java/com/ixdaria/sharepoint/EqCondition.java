/*
 * Renders an equality test as an Eq element holding the field reference and then the value. A null
 * part is left out, so an empty instance gives <Eq></Eq>.
 */
package com.ixdaria.sharepoint;

public class EqCondition extends BinaryCondition{

    public EqCondition(){}
    
    public EqCondition(FieldRef2 fieldRef, FieldValue value){
        this.fieldRef = fieldRef;
        this.value = value;
    }

    public String toCaml() {
        String caml = "<Eq>";
       
      if(fieldRef != null) caml += fieldRef.toCaml();
      if(value  != null) caml += value.toCaml();
       
      caml += "</Eq>";
       
       
       return caml;
    }

}
