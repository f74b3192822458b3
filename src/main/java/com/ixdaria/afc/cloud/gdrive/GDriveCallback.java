package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.google.GoogleCallback;

/**
 * <b>GDriveCallback.java</b>
 * <p>
 * Callback for Google Drive requests.
 * <p>
 */
public abstract class GDriveCallback<V> extends GoogleCallback<V>
{

}
