package com.ixdaria.sharepoint;

/**
 * Oracle stub class
 */
class OracleStub
{
}
