/*
 * Serializable type whose toSerializable returns the form to store.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public interface SerializableItem extends Serializable {

    SerializableItem toSerializable();
}
