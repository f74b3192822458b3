package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Format a one-off recipient is sent in, the M field of a one-off entry id (MS-OXCDATA); the values
 * are those of the flattened sharepoint.EncapsulationFormat.
 */
public enum SentFormat
{
	TransportNeutralEncapsulationFormat(0), MultipurposeInternetMailExtensions(1);

	private int value;

	SentFormat(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
