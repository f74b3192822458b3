/*
 * Lays out the fields of a destination page in a fixed order: an ID item, the name field, then the
 * fields from the subclass's addSpecificSettings. Every resulting field is then disabled except
 * id, name and is-using-proxy, and, for FTP and OpenStack, password. resetName is the helper that
 * subclasses call when a new destination key is created.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.Iterator;
import java.util.Map;

abstract class CommonDestinationSettings extends PrivilegedDestinationSettings {
    protected CommonDestinationSettings(IConstant$Cloud n) {
        super(n);
    }
    
    protected abstract void addSpecificSettings(KeyTemplate g1);

    @Override
    protected void addFields(KeyTemplate g1)
    {
        g1.addField(createIdItem("ID"));
        g1.addField(DestinationSettingsPage.createNameField(defaultMode || isVisible(), !isReadOnly()));

        addSpecificSettings(g1);

        // Entries are removed from this map only so that the loop below skips them; whatever is
        // left in it gets disabled.
        Map fie = g1.getFields(true);
        fie.remove("id");
        fie.remove("name");
        fie.remove("is-using-proxy");

        // Only these two cloud types define a "password" field here, so that field stays enabled
        // for them.
        if (cloud == IConstant$Cloud.FTP || cloud == IConstant$Cloud.OpenStack)
        {
            fie.remove("password");
        }

        Iterator iter = fie.values().iterator();
        while (iter.hasNext())
        {
            ConsoleField field = (ConsoleField) iter.next();
            field.setEnabled(false);
        }
    }

    /**
     * Clears the name to an empty string; the subclass templates call this from onKeyCreated for
     * every new destination.
     */
    protected void resetName(AbstractDestination ob1)
    {
        ob1.setName("");
    }
}
