/*
 * Marker for CAML elements that can serve as query conditions; it adds nothing to CamlElement.
 */
package com.ixdaria.sharepoint;

public interface CamlCondition extends CamlElement{

}
