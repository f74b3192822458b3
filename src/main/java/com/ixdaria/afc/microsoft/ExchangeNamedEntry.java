package com.ixdaria.afc.microsoft;

/**
 * Entry with an extra label and directory name. The directory name forms the last piece of a
 * database upload path.
 */
public class ExchangeNamedEntry
    extends ExchangeEntry
{

    // additional attribute to save the label information and directory name
    private String label;

    private String directoryName;

    public String getLabel()
    {
        return getDatabaseName();
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Needs an exact case-insensitive match of the label with the current server, unlike the
     * substring test in ExchangeEntry.
     */
    @Override
    public String getStatus()
    {
        String label = getLabel();
        if (label == null || "".equals(label))
        {
            return "UNKNOWN";
        }
        else
        {
            return label.equalsIgnoreCase(currentServer) ? "ACTIVE" : "PASSIVE";
        }
    }

    public String getDirectoryName()
    {
        return directoryName;
    }
}
