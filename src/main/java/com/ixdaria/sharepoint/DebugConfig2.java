/*
 * Reads the CbkGo.WebServiceUrl.debug system property once when the class loads; the value is null
 * if the property is unset.
 */
package com.ixdaria.sharepoint;

public class DebugConfig2
{
    private static final String DEBUG_URL = System.getProperty("CbkGo.WebServiceUrl.debug");
}
