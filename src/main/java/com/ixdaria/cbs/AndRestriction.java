/*
 * Combines two restrictions into one filter expression, with each operand wrapped in parentheses
 * and the operands joined with "and".
 */
package com.ixdaria.cbs;

import java.util.LinkedList;
import java.util.List;

public class AndRestriction implements Restriction
{
    private List<Restriction> restrictions = new LinkedList<Restriction>();

    /**
     * Both operands are required and are kept in the order given.
     */
    public AndRestriction(Restriction restriction1, Restriction restriction2)
    {
        if (restriction1 == null)
        {
            throw new IllegalArgumentException("restriction1");
        }
        if (restriction2 == null)
        {
            throw new IllegalArgumentException("restriction2");
        }

        restrictions.add(restriction1);
        restrictions.add(restriction2);
    }

    public String toString()
    {
        // With operands A and B this yields "(A) and (B)". The separator is added after every
        // operand except the last.
        if (restrictions.size() > 1)
        {
            String result = "";

            for (int i = 0; i < restrictions.size(); i++)
            {
                result += "(" + restrictions.get(i).toString() + ")";
                if (i < restrictions.size() - 1)
                {
                    result += " and ";
                }
            }
            return result;
        }
        else
        {
            return "";
        }
    }

}
