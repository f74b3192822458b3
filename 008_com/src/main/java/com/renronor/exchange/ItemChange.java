package com.renronor.exchange;

import com.ixdaria.afc.cloud.FileAttribute$ChangeType;

import java.io.Serializable;

public interface ItemChange extends Serializable
{
    ItemRef getItemRef();
    /**
     * The change type says how the referenced item changed.
     */
    FileAttribute$ChangeType getChangeType();
}
