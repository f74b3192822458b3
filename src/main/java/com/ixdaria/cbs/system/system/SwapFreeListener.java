/*
 * Parses the Swap line of top output for the free amount and stores it in bytes in the static
 * SwapUsage.swapFree, which SwapUsage.getSwapFree returns.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;

import java.util.StringTokenizer;

class SwapFreeListener extends ProcessOutputListenerAdapter
{
    SwapFreeListener(SwapUsage swapUsage)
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
            if (token.contains("Free"))
            {
            	// For "Swap: 2048M Total, 1024M Free", the token "Free" follows "1024M", so
            	// numData is "1024" and unit is "M". A value with a decimal point would make
            	// Long.parseLong throw NumberFormatException.
            	String numData = data.substring(0, data.length() - 1);
            	String unit = data.substring(data.length() - 1, data.length());
        		SwapUsage.swapFree = StorageSizeParser.toBytes(Long.parseLong(numData), unit);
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
