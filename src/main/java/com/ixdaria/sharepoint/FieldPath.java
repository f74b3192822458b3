package com.ixdaria.sharepoint;

import java.io.Serializable;

/** Represents a generic path to a field. */
public abstract class FieldPath
    implements Serializable
{}
