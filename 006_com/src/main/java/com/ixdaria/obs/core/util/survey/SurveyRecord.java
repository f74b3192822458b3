/*
 * Pairs the request and licence fields passed to RequestInfo with the server information taken
 * from the ServerContext singleton, and carries the SurveyData that SurveyXmlReport serialises.
 * The data has to be set before the report is written, because the report reads it without a null
 * check.
 */
package com.ixdaria.obs.core.util.survey;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.core.lic.SystemInfo2;

import java.util.ArrayList;
import java.util.LinkedList;

public class SurveyRecord extends RequestInfo
{
    private SurveyData data;

    /**
     * Every argument except the server information goes straight to the superclass. The server
     * information is fetched at construction time, so it reflects the server state when the record
     * is built.
     */
    public SurveyRecord(String name, String expiry, String product, String version, String hostId, String registered,
        ArrayList featureList, LinkedList moduleList, String releaseVersion, SystemInfo2 terms)
    {
        super(name, expiry, product, version, hostId, registered, featureList, moduleList, releaseVersion, ServerContext.getInstance().getServerInfo(),
        		terms);
    }
    
    public void setData(SurveyData data)
    {
        this.data = data;
    }
    
    public SurveyData getData()
    {
        return data;
    }
}
