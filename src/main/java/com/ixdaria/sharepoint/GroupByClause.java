/*
 * Renders a CAML GroupBy element with optional Collapse and GroupLimit attributes around the
 * FieldRef output of each field, in list order.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupByClause {

    @SuppressWarnings("rawtypes")
    private List fields = new ArrayList();
    private boolean collapse;
    private int groupLimit;

    public String toCaml() {
       String caml = "";
       String Collapse = "";
       String GroupLimit = "";

       if(collapse)
           Collapse = " Collapse=\"true\"";

       // groupLimit starts at 0, which passes this test, so GroupLimit="0" is written unless the
       // limit is negative.
       if(groupLimit > -1)
           GroupLimit = " GroupLimit=\"" + groupLimit + "\"";

       caml += "<GroupBy" + Collapse + GroupLimit + ">";
      
       // fields must hold only OrderByField items, or the cast throws.
       Iterator it = fields.iterator();
       while(it.hasNext())
       {
           OrderByField f = (OrderByField)it.next();
           caml += f.toCaml();
       }
      
       caml += "</GroupBy>";
     
       return caml;
    }

}
