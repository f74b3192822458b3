package com.ixdaria.obs.www;

import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

/**
 * The IPFilter class provides IP dependent access control.
 * Access to a protected servlet or file is specified inside a
 * web application deployment descriptor (web.xml) by defining
 * one or more filter elements that indicate the IP ranges
 * that are allowed access to the protected server resource.
 * Each filter element must include one or more init-paramater
 * subelement driven from the same basic name of "Range". The
 * init parameter for this filter is drive by these name
 * parameters. <p>
 *
 * Each "Range"
 * parameter value should be defined in a single IP address,
 * localhost, or as a range of
 * IP addresses.  For example: <p>
 *
 *    <b>&lt;init-param&gt;
 *        &lt;param-name&gt;Range1&lt;/param-name&gt;
 *        &lt;param-value&gt;xxx.xxx.xxx.xxx&lt;/param-value&gt;
 *     &lt;/init-param&gt;
 *      <br><br>
 *     &lt;init-param&gt;
 *        &lt;param-name&gt;Range1&lt;/param-name&gt;
 *        &lt;param-value&gt;localhost&lt;/param-value&gt;
 *     &lt;/init-param&gt;
 *      <br><br>
 *     &lt;init-param&gt;
 *        &lt;param-name&gt;Range1&lt;/param-name&gt;
 *        &lt;param-value&gt;xxx.xxx.xxx.xxx-xxx.xxx.xxx.xxx&lt;/param-value&gt;
 *     &lt;/init-param&gt;</b>.
 */
public class IPFilter implements Filter
{
    /**
     * Constant IP range.
     */
    public static final String IP_RANGE = "Range";
    /**
     * Filter configuration.
     */
    private FilterConfig filterConfig;
    /**
     * Contains IP ranges.
     */
    private Collection ipRanges = new Vector(5,5);

    /**
     * Return the filter configuration object for this filter.
     * @return the filter configuration.
     */
    public FilterConfig getFilterConfig()
    {
        return this.filterConfig;
    }

    /**
     * Set the filter configuration object for this filter.
     * @param filterConfig the filter configuration.
     */
    public void setFilterConfig(FilterConfig filterConfig)
    {
        this.filterConfig = filterConfig;
    }

    /**
     * Initialize called when filter is constructed before first
     * doFilter request.
     * @param filterConfig the filter configuration.
     */
    public void init(FilterConfig filterConfig)
    {
        setFilterConfig(filterConfig);
        // Names are read as Range1, Range2 and so on; the first missing number ends the scan, so a
        // gap such as Range1, Range3 loses Range3.
        int i = 1;
        String range;
        while (true)
        {
            range = filterConfig.getInitParameter(IP_RANGE + i);
            if (range == null)
            {
                return;
            }
            else
            {
                try
                {
                    initRange(range);
                }
                catch(Throwable ex)
                {
                    // A bad range is logged and skipped, and the next number is still read.
                    filterConfig.getServletContext().log("[IPFilter.init] Error=" + ex.getMessage(),ex);
                }
            }
            i++;
        }
    }

    /**
     * Destroy the instance of the filter.
     */
    public void destroy()
    {
        setFilterConfig(null);
    }

    /**
     * Enforces IP access control with the specified range.
     * @param request the servlet request.
     * @param response the servlet response.
     * @param chain filter chain.
     * @exception IOException thrown if IP not in range.
     * @exception ServletException.
     */
    public void doFilter(ServletRequest request,
                         ServletResponse response,
                         FilterChain chain) throws IOException, ServletException
    {
        // A null address, or one that is not dotted IPv4, is never let through.
        String remoteAddr = Util.getRemoteAddr(request);
        if (remoteAddr != null)
        {
            // An address that is not four dotted parts gives -1, which matches no range built from
            // valid addresses.
            long ipAddr = IPtoLong(remoteAddr);
            for(Iterator it = ipRanges.iterator(); it.hasNext();)
            {
                long[] range = (long[]) it.next();
                // Both ends are inclusive; a range whose start is above its end matches nothing.
                if (ipAddr >= 0 && range[0] <= ipAddr && ipAddr <= range[1])
                {
                    // IP address is within range.  Let the chain continue.
                    chain.doFilter(request, response);
                    return;
                }
            }
        }
        // Denial is signalled by throwing, not by a status code, and the message holds the
        // rejected address.
        throw new IOException("IP address '" + remoteAddr + "' not permitted!");
    }

    /**
     * Initialize a IP address range for allowable IP
     * addresses.  A valid IP range string is a combination of
     * an starting address and an optional ending address
     * separated by a hyphen (-).  Following
     * are valid IP range examples: <br><br>
     *
     * <center><b>
     * xxx.xxx.xxx.xxx <br>
     * xxx.xxx.xxx.xxx-xxx.xxx.xxx.xxx <br>
     * </b></center>
     *
     * <br>In addition, the literal pattern "localhost" may be used
     * to enforce access from the local server.  The "localhost"
     * entry may not be used with a starting/ending IP address pair.
     * @param range is the IP address range.
     */
    private void initRange(String range)
    {
        if (range == null)
        {
            return;
        }

        if (range.equalsIgnoreCase("localhost"))
        {
            // Add the loopback address
            long ip = IPtoLong("127.0.0.1");
            long[] ipRange = new long[] { ip, ip };
            ipRanges.add(ipRange);
            // Add all IP addresses for this machine
            try
            {
                InetAddress[] localIps = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                for(int i = 0; i < localIps.length; i++)
                {
                    ip = IPtoLong(localIps[i].getHostAddress());
                    ipRange = new long[] { ip, ip };
                    ipRanges.add(ipRange);
                }
                // Only a full lookup returns here; if it throws, the loopback entry stays and
                // "localhost" is also parsed as a range below, adding a -1 entry.
                return; // Jump out.
            }
            catch(Throwable ex)
            {
            }
        }

        // Parse range

        String[] rangeStart_End = StringUtil.split(range, "-");

        long subStart = 0;
        long subEnd = 0;

        if(rangeStart_End.length > 0)
        {
            // An unparseable start gives -1, so the stored range may then begin at -1.
            subStart = IPtoLong(rangeStart_End[0]);
        }
        if(rangeStart_End.length > 1)
        {
            subEnd = IPtoLong(rangeStart_End[1]);
        }
        else
        {
            // With no hyphen the range is one address, start equal to end.
            subEnd = subStart;
        }
        ipRanges.add(new long[]{subStart, subEnd});
    }

    /**
     * Convert IP address into raw numeric value.
     * 
     * @param ipAddress the IP address.
     * @return long representation of IP address.
     */
    public static long IPtoLong(String ipAddress)
    {
        String subIP[] = StringUtil.split(ipAddress, ".");
        if (subIP != null && subIP.length == 4)
        {
            return Integer.parseInt(subIP[0]) * 16777216L
                   + Integer.parseInt(subIP[1]) * 65536L
                   + Integer.parseInt(subIP[2]) * 256L
                   + Integer.parseInt(subIP[3]);
        }
        // Any input without exactly four dot parts gives -1; a non-numeric part throws
        // NumberFormatException instead.
        return -1;
    }
}
