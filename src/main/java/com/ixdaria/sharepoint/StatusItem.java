package com.ixdaria.sharepoint;

/**
 * An item with a name, description, status and validity
 */
public abstract class StatusItem
{
    protected String name;

    protected String description;

    protected String status;

    protected boolean valid = false;

    /**
     * Construct a new instance with the name set
     *
     * @param name  The item name
     */
    public StatusItem(String name)
    {
        this.name = name;
    }

    /**
     * @return the type name of the item
     */
    protected abstract String getType();

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getStatus()
    {
        return status;
    }

    public boolean isValid()
    {
        return valid;
    }

    /**
     * Null description or status is shown as "null".
     */
    public String getSummary(boolean withStatus)
    {
        return getName() + " - " + getDescription() + (withStatus ? " (" + getStatus() + ")" : "");
    }

    @Override
    public String toString()
    {
        // Includes getType(), so subclasses must return a non-throwing value for logging.
        return "[" + getType() + "] name=" + name + ", desc=" + description + ", status=" + status + ", valid=" + valid;
    }
}
