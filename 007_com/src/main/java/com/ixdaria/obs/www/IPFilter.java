/*
 * Lets a request through only when its remote IPv4 address falls inside one of the address ranges
 * read from the filter's init parameters. init reads parameters Range1, Range2 and so on, turning
 * each into an inclusive pair of numbers with IPtoLong, and doFilter converts the caller's address
 * the same way and passes the request on at the first pair that contains it. Every other request,
 * including one whose address is null or not in four dotted parts, ends with an IOException
 * rethrown unchecked through sneakyThrow.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.util.StringUtil;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Vector;

public class IPFilter implements Filter
{
	public static final String IP_RANGE = "Range";

	private FilterConfig filterConfig;

	/** Each element in the array is [a,b] which a and b is IP range of hex DCBA, e.g. 
	  * 172.16.1.36-172.16.1.46 is a=0xAC100124;b=0xAC10012E
	  */
	private Collection<long[]> ranges = new Vector<long[]>(5, 5);

	public FilterConfig getFilterConfig()
	{
		return this.filterConfig;
	}

	public void setFilterConfig(FilterConfig filterConfig)
	{
		this.filterConfig = filterConfig;
	}

	public void init(FilterConfig filterConfig)
	{
		this.filterConfig = filterConfig;

		// Stops at the first missing index, so with Range1 and Range3 set but no Range2, Range3 is
		// never read.
		for (int i = 1; true; i++)
		{		
			String rangeStr			= filterConfig.getInitParameter(IP_RANGE + i);
			
			if (rangeStr == null) break;
			try
			{
				initRange(rangeStr);
			}
			catch (Throwable t)
			{
				// A range that fails to parse is logged and skipped; the remaining ranges still
				// load.
				filterConfig.getServletContext().log("[IPFilter.init] Error=" + t.getMessage(), t);
			}
		}
	}

	public void destroy()
	{
		setFilterConfig(null);
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
	{
		try
		{
			String ipaddress = Util.getRemoteAddr(request);
			long ip = 0;

			if (ipaddress != null)
			{
				ip = IPtoLong(ipaddress);
				
				for (long[] range : ranges) 
				{
					// IPtoLong gives -1 for an address that is not in four dotted parts, and a
					// negative value never matches any range.
					if (ip < 0 || ip < range[0])
						continue;
					if (ip > range[1]) 
						continue;
					
					chain.doFilter(request, response);
					return ;
				}
			}
			throw new IOException("IP address '" + ipaddress + "' not permitted!");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private void initRange(String range)
	{
		if (range == null) return;

		if (range.equalsIgnoreCase("localhost"))
		{
			final long localHost = IPtoLong("127.0.0.1");
			ranges.add(new long[] { localHost, localHost });
			
			try
			{
				InetAddress[] allAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
				
				for (int i = 0; i < allAddresses.length; i++)
				{
					final long aIPAddress= IPtoLong(allAddresses[i].getHostAddress());
					ranges.add(new long[] { aIPAddress, aIPAddress });
				}
				return;
			}
			catch (Throwable t)
			{
				// falls through and parses the value as a range
			}
		}
		
		String[] ipAddresses = StringUtil.split(range, "-");
		long a = 0;
		long b = 0;
		
		if (ipAddresses.length > 0) a = IPtoLong(ipAddresses[0]);

		if (ipAddresses.length > 1)
		{
			b = IPtoLong(ipAddresses[1]);
		}
		else
		{
			b = a;
		}

		ranges.add(new long[] { a, b });
	}

	public static long IPtoLong(String ipaddress)
	{
		String[] ipBytes = StringUtil.split(ipaddress, ".");
		
		if (ipBytes != null && ipBytes.length == 4) 
		{
			return 16777216L * Integer.parseInt(ipBytes[0])+ 65536L * Integer.parseInt(ipBytes[1]) + 256L * Integer.parseInt(ipBytes[2])+ Integer.parseInt(ipBytes[3]);
		}
		
		return -1;
	}

	// rethrows the original throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast is unchecked, so the throwable leaves unwrapped even though doFilter declares
		// no checked exceptions.
		throw (T) t;
	}
}
