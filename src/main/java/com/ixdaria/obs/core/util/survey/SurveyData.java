/*
 * Holds the data that SurveyXmlReport writes under the server and clients elements: the category
 * counts, the bset map, this machine's ComputerInfo, and the period string for the root element.
 * It stores the constructor arguments as given and exposes them through getters.
 */
package com.ixdaria.obs.core.util.survey;

import com.ixdaria.afc.util.ComputerInfo;

import java.util.HashMap;

public class SurveyData
{
    private SurveyCounter counts;
    private HashMap bset;
    private ComputerInfo computerInfo;
    private String period;
    
    /**
     * cinfo may be null; SurveyXmlReport then writes empty server attributes. counts and bset are
     * read without null checks.
     */
    public SurveyData(SurveyCounter counts, HashMap bset, ComputerInfo cinfo, String period)
    {
        this.counts = counts;
        this.bset = bset;
        this.computerInfo = cinfo;
        this.period = period;
    }
    
    public ComputerInfo getComputerInfo()
    {
        return this.computerInfo;
    }
    public HashMap getBset()
    {
        return this.bset;
    }
    public SurveyCounter getCounts()
    {
        return this.counts;
    }

    public String getPeriod()
    {
        return period;
    }
}
