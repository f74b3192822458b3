package com.ixdaria.obx.cxp.obs;

public class User$QuotaUsageDiff
{
	private double usage;
	private double baseline;
	
	public User$QuotaUsageDiff()
	{
		this(0f, 0f);
	}
	
	public User$QuotaUsageDiff(double usage, double baseline)
	{
		this.usage = usage;
		this.baseline = baseline;
	}
	
	public double difference()
	{
		// Negative when usage is below baseline; e.g. 12 GiB minus 1 GiB gives 11 GiB, so the
		// interval is 60.
		return usage - baseline;
	}
	
	public int checkInterval()
	{
		// Longer interval when nothing is recorded yet or the difference exceeds 10 GiB
		if ((usage == 0f && baseline == 0f) || difference() > 1.073741824E10)
		{
			return 60;
		}
		
		return 10;
	}
}
