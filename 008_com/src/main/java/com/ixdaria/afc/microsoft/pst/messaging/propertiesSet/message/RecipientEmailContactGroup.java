/*
 * Turns a group of recipients into one display string and emits it as a single string property
 * whose tag each subclass chooses. The name comes from the list constructor, from setDisplayName,
 * or from names gathered by addContactDisplayName. While gathered names exist they take
 * precedence, and setDisplayName discards them. getProperties appends this property to the
 * inherited list.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.pval.PvalString;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.AbstractPropertiesSet;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class RecipientEmailContactGroup extends AbstractPropertiesSet
{
    private String displayName;
    /**
     * Null means no names have been added; once non-null, getDisplayName rebuilds displayName from
     * it.
     */
    private List<String> contactDisplayNames;

    protected RecipientEmailContactGroup()
    {
        // displayName is left null until a name is set or contacts are added.
        this.contactDisplayNames = null;
    }

    public RecipientEmailContactGroup(List<RecipientEmailContact> recipientEmailContacts)
    {
        // Joins the contacts' names with "; ". For example, contacts named A and B give "A; B",
        // and an empty list gives "".
        StringBuilder displayName = new StringBuilder();
        for (RecipientEmailContact recipientEmailContact : recipientEmailContacts)
        {
            if (displayName.length() > 0)
            {
                displayName.append("; ");
            }

            displayName.append(recipientEmailContact.getDisplayName());
        }

        this.displayName = displayName.toString();
    }

    public void addContactDisplayName(String contactDisplayName)
    {
        if (this.contactDisplayNames == null)
        {
            this.contactDisplayNames = new ArrayList<String>();
        }

        this.contactDisplayNames.add(contactDisplayName);
    }

    public String getDisplayName()
    {
        if (this.contactDisplayNames != null)
        {
            // The string is rebuilt on every call and overwrites displayName, so a name from the
            // constructor or setDisplayName is replaced once any contact name is added.
            this.displayName = StringUtil.merge(this.contactDisplayNames.toArray(), "; ");
        }

        return this.displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;

        // The list is dropped so that later getDisplayName calls return the given name instead of
        // rebuilding it.
        if (this.contactDisplayNames != null)
        {
            this.contactDisplayNames.clear();
            this.contactDisplayNames = null;
        }
    }

    protected abstract StandardPropertyTag getPropertyTag();

    public List<Property> getProperties() throws Exception
    {
        List<Property> properties = super.getProperties();

        StandardPropertyTag propertyTag = getPropertyTag();

        // The value goes through getDisplayName, so gathered contact names win over a stored name.
        PvalString propertyValue = new PvalString(c, getDisplayName());

        Property property = new StandardProperty(propertyTag, propertyValue);

        properties.add(property);

        return properties;
    }
}
