package com.ixdaria.sharepoint;

/**
 * A base class for delta units.
 */
public abstract class AbstractDeltaUnit extends DeltaUnit
{
}
