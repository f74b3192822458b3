/*
 * Empty interface extending IConstant; AbstractCopyableValue implements it.
 */
package com.ixdaria.sharepoint;

public interface RowVisitor extends com.ixdaria.afc.cloud.IConstant {

    /* Empty body */
}
