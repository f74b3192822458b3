/*
 * Builds a CAML Where element by joining the CAML of the added conditions in insertion order; with
 * no conditions it yields "<Where></Where>".
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhereClause
{

    public WhereClause()
    {
        conditions = new ArrayList();
    }

    public String toXml()
    {
        String result = "";
        for (Iterator<?> it = conditions.iterator(); it.hasNext();)
        {
            CamlElement item = (CamlElement)it.next();
            result = result + item.toCaml();
        }

        return "<" + "Where" + '>' + result + "</" + "Where" + '>';
    }

    /**
     * Conditions are appended as given, with no combining or checks.
     */
    public void addCondition(CamlElement condition)
    {
        conditions.add(condition);
    }

    private List conditions;
}
