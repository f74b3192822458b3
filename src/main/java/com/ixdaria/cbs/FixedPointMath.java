package com.ixdaria.cbs;

import java.math.BigInteger;

/**
 * Fixed-point arithmetic on longs for quota and ratio figures (callers: ShowAccess usage percent,
 * EditBackupReport compression ratio, EditUserSettingsBean$QuotaBean shared quota check; they
 * also name it QuotaMath / DecimalMath). A fixed value is the number times SCALE; a plain long
 * (a size in bytes) times a fixed fraction gives a plain long again. Products and quotients go
 * through BigInteger so large sizes do not overflow.
 */
public final class FixedPointMath
{
	/** Six decimal places. */
	public static final long SCALE = 1000000L;

	private static final BigInteger BIG_SCALE = BigInteger.valueOf(SCALE);

	private FixedPointMath()
	{
	}

	/** The fixed value of a whole number. */
	public static long valueOf(long value)
	{
		return Math.multiplyExact(value, SCALE);
	}

	/** The fixed value of a whole number (the name the quota form uses). */
	public static long toFixed(long value)
	{
		return valueOf(value);
	}

	/** a / b, kept at the scale of a (fixed / fixed gives fixed, plain / fixed gives plain ...). */
	public static long divide(long a, long b)
	{
		return BigInteger.valueOf(a).multiply(BIG_SCALE).divide(BigInteger.valueOf(b)).longValue();
	}

	/** a * b with one factor's scale taken out (fixed * fixed gives fixed, plain * fixed gives plain). */
	public static long multiply(long a, long b)
	{
		return BigInteger.valueOf(a).multiply(BigInteger.valueOf(b)).divide(BIG_SCALE).longValue();
	}

	public static long subtract(long a, long b)
	{
		return Math.subtractExact(a, b);
	}

	/** The number a fixed value stands for. */
	public static double toDouble(long fixed)
	{
		return fixed / (double) SCALE;
	}
}
