/*
 * Carries a DeltaUnit, such as the start or end unit, through the hand-off queue.
 */
package com.ixdaria.backup.cmd;

class HeaderUnit extends QueuedUnit
{
	com.ixdaria.afc.delta.DeltaUnit unit;
	
	HeaderUnit(com.ixdaria.afc.delta.DeltaUnit unit)
	{
		this.unit = unit;
	}
}
