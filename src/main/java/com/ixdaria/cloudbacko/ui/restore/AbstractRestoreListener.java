/*
 * Empty abstract base that implements RestoreListener and adds no members or behavior of its own.
 */
package com.ixdaria.cloudbacko.ui.restore;

public abstract class AbstractRestoreListener implements RestoreListener
{
}
