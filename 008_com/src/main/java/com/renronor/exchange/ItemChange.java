/*
 * A serializable change record that pairs an item reference with its change type.
 */
package com.renronor.exchange;

import com.ixdaria.sharepoint.ChangeType2;

import java.io.Serializable;

public interface ItemChange extends Serializable
{
    ItemRef getItemRef();
    ChangeType2 getChangeType();
}
