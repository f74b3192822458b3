/*
 * Marks a failure whose error reply was already written to the client.
 */
package com.ixdaria.obs.obc;

class GetCurrentXmlIndexRqt$LocalExpt extends Exception 
{
    public GetCurrentXmlIndexRqt$LocalExpt()
    {}
}
