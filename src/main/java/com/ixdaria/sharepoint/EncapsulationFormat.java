/*
 * Two encapsulation formats coded 0 and 1, read back through getValue.
 */
package com.ixdaria.sharepoint;

public enum EncapsulationFormat
{
    TransportNeutralEncapsulationFormat(0), MultipurposeInternetMailExtensions(1);

    EncapsulationFormat(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    private int value;
}
