/*
 * Fixed-point helpers where a scaled long holds a value times 100, that is, two decimal places,
 * plus percent arithmetic on those values.
 */
package com.ixdaria.cbs;

public class ScaledValueUtil
{
    public static long addValues(long a, long b)
    {
        return(a + b);
    }
    
    public static long subtractValues(long a, long b)
    {
        return(a - b);
    }
    
    public static long percentOf(long percent, long vscaled)
    {
        // Integer division truncates: 25 percent of 1050 is 26250 / 100, which gives 262.
        return((vscaled * percent) / 100L);
    }
    
    public static long toPercent(long dividend, long divisor)
    {
        // A zero divisor gives infinity or NaN as a double. The cast turns these into
        // Long.MAX_VALUE, Long.MIN_VALUE or 0.
        return((long) ((((double) dividend) / ((double) divisor)) * 100D));
    }
    
    public static long parseScaled(String starUnscaled)
    {
        return(scaleUp(Long.parseLong(starUnscaled)));
    }
    
    public static long scaleUp(long vunscaled)
    {
        return(vunscaled * 100L);
    }
    
    public static long scaleFloatUp(float vunscaled)
    {
        // The cast truncates toward zero instead of rounding, so float imprecision can drop the
        // last unit.
        return((long) (vunscaled * 100.0F));
    }
    
    public static float unscaleToFloat(long vscaled)
    {
        return(((float) vscaled) / 100.0F);
    }
    
    public static double unscaleToDouble(long vscaled)
    {
        return(((double) vscaled) / 100.0D);
    }
    
}
