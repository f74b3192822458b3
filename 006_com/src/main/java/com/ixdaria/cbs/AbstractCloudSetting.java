/*
 * Base type for cloud event managers whose subclasses take named setting values through setValue.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventManager;

public abstract class AbstractCloudSetting extends CloudEventManager {

    public abstract void setValue(String name, Object aValue);

}
