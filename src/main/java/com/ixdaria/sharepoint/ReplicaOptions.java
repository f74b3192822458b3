package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Serializable options type that declares no members.
 */
public class ReplicaOptions implements Serializable
{
}
