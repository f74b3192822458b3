/*
 * Joins two filter expressions with a logical and. Each operand's own text is wrapped in
 * parentheses in the order passed, for example (Title eq 'x') and (Id eq 3). A null operand throws
 * IllegalArgumentException.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class AndExpression implements FilterExpression {
    private List restrictions = new LinkedList();

    public AndExpression(FilterExpression restriction1, FilterExpression restriction2) {
        if (restriction1 == null) {
            throw new IllegalArgumentException("restriction1");
        }

        if (restriction2 == null) {
            throw new IllegalArgumentException("restriction2");
        }
        restrictions.add(restriction1);
        restrictions.add(restriction2);
    }

    public String toString() {
        if (restrictions.size() > 1) {
            String epxression = "";
            for (int i = 0; i < restrictions.size(); i++) {
                epxression += "(" + ((FilterExpression) restrictions.get(i)).toString() + ")";
                if (i < (restrictions.size() - 1)) {
                    epxression += " and ";
                }
            }
            return epxression;
        }
        return "";
    }
}
