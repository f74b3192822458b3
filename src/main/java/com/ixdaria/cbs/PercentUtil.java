package com.ixdaria.cbs;

public class PercentUtil
{
	/**
	 * <p><b>Description:</b><br> Method to calculate the difference between the value of two long types.
	 * @param a the first long type.
	 * @param b The second long type.
	 * @return the difference, if a >b, it will be positive value.
	 * Note: 100% - 80% = 20%. 
	 */
	public static long difference(long a, long b)
	{
		return a - b;
	}

	/**
	 * <p><b>Description:</b><br> Method to calculate the value of the second value of the number on percentage.
	 * @param a the base value.
	 * @param b the number of percentage on the base value.
	 * @return the value of the number on percentage of the base value.
	 * Note: 80% of 100 = 80
	 */
	public static long percentOf(long a, long b)
	{
		return a * b / 100;
	}
	
	/**
	 * <p><b>Description:</b><br> Method to transform two value of ratio to percentage.
	 * @param a the first long type.
	 * @param b The second long type.
	 * @return the exact percentage. 
	 * Note: 80 out of 100 = 80%. 
	 */
	public static long ratioToPercent(long a, long b)
	{		
		return (long)((double)a/b*100);
	}
	
	/**
	 * <p><b>Description:</b><br> This method just shift decimal point to right by 2 place.
	 * @param a long
	 * @return percent integer.
	 */
	public static long toPercent(long a)
	{
		return a*100;
	}
	
	/**
	 * <p><b>Description:</b><br> This method just shift decimal point to right by 2 place float convert to integer.
	 * @param a float
	 * @return percent integer.
	 * Note: 0.80 = 80.        
	 */
	public static long toPercent(float a)
	{
		return (long) (a*100);
	}
	
	/**
	 * <p><b>Description:</b><br> This method just shift decimal point to left by 2 place.
	 * @param a long
	 * @return float.
	 * Note: 80 = 0.80.        
	 */
	public static float percentToFloat(long a)
	{
		return (float)a/100;
	}
	
	/**
	 * <p><b>Description:</b><br> This method just shift decimal point to left by 2 place.
	 * @param a long
	 * @return double.
	 * Note: 80 = 0.80.        
	 */
	public static double percentToDouble(long a)
	{
		return (double)a/100;
	}


	/*
	 * Exact decimal arithmetic for quota shares (core.pol.QuotaUtil.getUsagePercentage:
	 * value * (percentage / 100)): the values become decimals, the quotient keeps 16 places
	 * (half-up), and the result is read back as a double.
	 */
	public static java.math.BigDecimal toDecimal(long a)
	{
		return java.math.BigDecimal.valueOf(a);
	}

	public static java.math.BigDecimal multiply(java.math.BigDecimal a, java.math.BigDecimal b)
	{
		return a.multiply(b);
	}

	public static java.math.BigDecimal divide(java.math.BigDecimal a, java.math.BigDecimal b)
	{
		return a.divide(b, 16, java.math.RoundingMode.HALF_UP);
	}

	public static double toDouble(java.math.BigDecimal a)
	{
		return a.doubleValue();
	}
}
