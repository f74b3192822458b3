/*
 * Holds only a package-private enum that lists two parser actions, one for a local device and one
 * for a local file.
 */
package com.ixdaria.afc.ntfsmft;

public class UnitTest
{
    enum ACTION
    {
        localDeviceParser, localFileParser
    }
}
