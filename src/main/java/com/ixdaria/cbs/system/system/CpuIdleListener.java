/*
 * Parses one line of top's CPU summary and stores the result in the static CpuUsage.cpuIdle, which
 * CpuUsage.getCpuIdle then returns; the CpuUsage given to the constructor is not kept.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;
import com.ixdaria.cbs.PercentUtil;

import java.util.StringTokenizer;

class CpuIdleListener extends ProcessOutputListenerAdapter
{
    CpuIdleListener(CpuUsage cpuUsage)
    {
    }

    @Override
    public void onOutput(EventModel.ModelObject obj)
    {
    	StringTokenizer st = new StringTokenizer(obj.toString());
        // data always holds the token before the current one. For "... 96.4% idle", the match on
        // "idle" sees data "96.4%", drops the trailing percent sign and parses 96.4. If "idle"
        // came first, data would be empty and substring would throw.
        String data = "";
        while (st.hasMoreTokens())
        {
        	String token = st.nextToken();
            if (token.contains("idle"))
            {
            	String cpuIdleString = data.substring(0, data.length() - 1);
            	float cpuIdleFloat = Float.parseFloat(cpuIdleString);
            	// stores 100 minus the idle percentage reported by top
        		CpuUsage.cpuIdle = PercentUtil.percentToDouble(PercentUtil.difference(PercentUtil.toPercent(100L), PercentUtil.toPercent(cpuIdleFloat)));
        		break;
            }
            else
        		data = token;
        }
    }

    @Override
    public void onError(EventModel.ModelObject obj)
    {
        System.out.println(obj.toString());
    }

    @Override
    public void onExit(EventModel.ModelObject obj)
    {
    }
}
