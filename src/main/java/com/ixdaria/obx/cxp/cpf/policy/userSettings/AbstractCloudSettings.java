/*
 * The root of all cloud settings keys. It builds on Key, requires a provider name, equality and a
 * no-argument clone from each subclass, and gives a clone into a target object.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public abstract class AbstractCloudSettings extends Key {
    protected AbstractCloudSettings(String keyName) {
        super(keyName, false, false);
    }

    public abstract String getName();

    abstract public boolean equals(Object o);

    public abstract AbstractCloudSettings clone();

    public AbstractCloudSettings clone(AbstractCloudSettings o) {
        // A null target falls back to the subclass clone; otherwise Key.clone works on the given
        // target, and that same object is returned.
        if (o == null) return clone();
        super.clone(o);

        return o;
    }
}
