/*
 * Inherits all CdpLogWarnRqt behaviour unchanged, exposing it from the obc55 package.
 */
package com.ixdaria.obs.obc55;

public class CdpLogWarnRqt extends com.ixdaria.obs.obc.CdpLogWarnRqt 
{
}
