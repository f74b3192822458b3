/*
 * Builds the default set of installer configuration property beans and wraps them in a property
 * container under its own namespace. A static list, built once when the class loads, feeds the
 * no-arg constructor, while the other constructor accepts any list. equals, clone and copy each
 * check that the other object is this type and then hand over to the inherited logic.
 */
package com.ixdaria.afc.acp.brand.cbs.customProperties;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.LongPair;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomProperties extends com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties {
    /**
     * Computed during class initialization, so every no-arg instance is handed this same list
     * object.
     */
    private static final ArrayList<com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean> defaultBeanList = getDefaultBeanList();

    public CustomProperties() {
        this(defaultBeanList);
    }

    public CustomProperties(ArrayList<com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean> beanList) {
        super("com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties", beanList);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof CustomProperties)) return false;
        if (!super.equals(obj)) return false;

        CustomProperties obj2 = (CustomProperties) obj;

        return true;
    }

    public String toString() {
        return "Custom Properties"
               + ": Custom Properties Bean List = [" + ListUtil.listToString(getSubKeys()) + "]";
    }

    public CustomProperties clone() {
        // Passes a freshly built default instance to the inherited clone overload and casts the
        // result back.
        return (CustomProperties) clone(new CustomProperties());
    }

    public CustomProperties copy(IKey source) {
        // A null source yields a clone of this object, and any source that is not a
        // CustomProperties is rejected with IllegalArgumentException.
        if (source == null) return clone();
        if (!(source instanceof CustomProperties)) throw new IllegalArgumentException("[CustomProperties.copy] Incompatible type, CustomProperties object is required.");

        return (CustomProperties) super.copy(source);
    }

    @JsonIgnore
    private static ArrayList<com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean> getDefaultBeanList() {
        // One bean is made per InstallerConf constant, in declaration order; for example, three
        // constants with two pairs each give three beans of two messages each.
        InstallerConf[] installerConf = InstallerConf.values();
        ArrayList<com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean> beanList = new ArrayList(installerConf.length);

        for (InstallerConf key : installerConf) {
            LongPair[] propBeanList = key.getPropBeanList();
            ArrayList<MessageBean> messageList = new ArrayList(propBeanList.length);

            for (LongPair langPair : propBeanList) {
                messageList.add(new MessageBean(langPair.first(), langPair.second()));
            }

            // Every bean goes into the INSTALLER_CONF group and carries the constant's key and its
            // isEnOnly and isBooleanOnly flags.
            beanList.add(new com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean(key.getKey(), CustomPropertiesBean$Group.INSTALLER_CONF.getName(), key.isEnOnly(), key.isBooleanOnly(), messageList));
        }

        return beanList;
    }
}
