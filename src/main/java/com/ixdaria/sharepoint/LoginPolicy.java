/*
 * Maps login policy labels to constants; toString gives the label, so NOT_SET prints as an empty
 * string.
 */
package com.ixdaria.sharepoint;

public enum LoginPolicy
{
    NOT_SET(""),
    ALLOW("Allow"),
    DENY("Deny");


    private final String label;


    private LoginPolicy(String label)
    {
        this.label = label;
    }


    public static LoginPolicy[] copyValues()
    {
        return values().clone();
    }


    public String getLabel()
    {
        return label;
    }


    @Override
    public String toString()
    {
        return label;
    }


    public static LoginPolicy fromLabel(String label)
    {
        // Matching is exact and case-sensitive; "allow" or any unlisted text gives NOT_SET, as
        // null does.
        if(label == null) return NOT_SET;

        for(LoginPolicy t: copyValues())
        {
            if(label.equals(t.getLabel()))
            {
                return t;
            }
        }

        return NOT_SET;
    }

}
