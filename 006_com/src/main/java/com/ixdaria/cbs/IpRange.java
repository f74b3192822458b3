package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.UserManager;

public class IpRange
{
    private String name;
    private String startIp;
    private String endIp;


    public IpRange()
    {
        this(UserManager.generateName(), "0.0.0.0", "255.255.255.255");
    }

    public IpRange(String name, String startIp, String endIp)
    {
        this.name = name;
        this.startIp = startIp;
        this.endIp = endIp;
    }

    public String getName()
    {
        return name;
    }

    public String getStartIp()
    {
        return startIp;
    }

    public String getEndIp()
    {
        return endIp;
    }

    /**
     * Two ranges are equal when their start and end strings match; the name is ignored, so ranges
     * with different names but the same bounds are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof IpRange))
            return false;

        IpRange base = (IpRange) o;

        return (startIp.equals(base.getStartIp()) &&
                endIp.equals(base.getEndIp()));
    }

    /**
     * Hashes the same two fields as equals, as 31 times the start hash plus the end hash, so equal
     * ranges hash alike.
     */
    @Override
    public int hashCode()
    {
        return 31 * (startIp == null ? 0 : startIp.hashCode()) + (endIp == null ? 0 : endIp.hashCode());
    }
    
    @Override
    public String toString()
    {
        return "START_IP=\"" + startIp + "\" " +
               "END_IP" + "=\"" + endIp + "\"";
    }
}
