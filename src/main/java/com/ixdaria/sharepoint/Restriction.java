package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Defines filter for EWS operations.
 *
 */
public abstract class Restriction implements Serializable
{
}
