/*
 * Parses the Swap line of top output for the total amount and stores it in bytes in the static
 * SwapUsage.swapTotal, which SwapUsage.getSwapTotal returns.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;

import java.util.StringTokenizer;

class SwapTotalListener extends ProcessOutputListenerAdapter
{
    SwapTotalListener(SwapUsage swapUsage)
    {
    }

    @Override
    public void onOutput(EventModel.ModelObject obj)
    {
    	StringTokenizer st = new StringTokenizer(obj.toString());
        String data = "";
        while (st.hasMoreTokens())
        {
        	String token = st.nextToken();
            // contains rather than equals is needed because the token after the amount is "Total,"
            // with its trailing comma.
            if (token.contains("Total"))
            {
            	// For "Swap: 2048M Total, ..." data is "2048M", giving numData "2048" and unit "M"
            	// for StorageSizeParser.toBytes.
            	String numData = data.substring(0, data.length() - 1);
            	String unit = data.substring(data.length() - 1, data.length());
        		SwapUsage.swapTotal = StorageSizeParser.toBytes(Long.parseLong(numData), unit);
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
