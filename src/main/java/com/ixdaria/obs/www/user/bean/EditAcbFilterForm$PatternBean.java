/*
 * Serializable form bean holding one filter pattern string, which starts empty; the one-argument
 * constructor sets it directly.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbFilterForm$PatternBean extends SerializableActionForm
{
    private String pattern = "";

    public EditAcbFilterForm$PatternBean()
    {}

    public EditAcbFilterForm$PatternBean(String pattern)
    {
        this.pattern = pattern;
    }

    public String getPattern()
    {
        return pattern;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }
}
