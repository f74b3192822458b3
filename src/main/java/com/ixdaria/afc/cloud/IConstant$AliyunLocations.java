/*
 * Maps Aliyun OSS location ids such as "oss-cn-hangzhou" to constants, and each constant also
 * carries the resource key of its label. The parse method turns a stored id back into its constant
 * by scanning values() in declaration order, and throws for an id that is not listed.
 */
package com.ixdaria.afc.cloud;

public enum IConstant$AliyunLocations
{
	HANGZHOU("oss-cn-hangzhou", "ALIYUN_LOCATION_HANGZHOU"),
	SHANGHAI("oss-cn-shanghai", "ALIYUN_LOCATION_SHANGHAI"),
	NANJING("oss-cn-nanjing", "ALIYUN_LOCATION_NANJING"),
	FUZHOU("oss-cn-fuzhou", "ALIYUN_LOCATION_FUZHOU"),
	WUHAN_LR("oss-cn-wuhan-lr", "ALIYUN_LOCATION_WUHAN_LR"),
	QINGDAO("oss-cn-qingdao", "ALIYUN_LOCATION_QINGDAO"),
	BEIJING("oss-cn-beijing", "ALIYUN_LOCATION_BEIJING"),
	ZHANGJIAKOU("oss-cn-zhangjiakou", "ALIYUN_LOCATION_ZHANGJIAKOU"),
	HUHEHAOTE("oss-cn-huhehaote", "ALIYUN_LOCATION_HUHEHAOTE"),
	WULANCHABU("oss-cn-wulanchabu", "ALIYUN_LOCATION_WULANCHABU"),
	SHENZHEN("oss-cn-shenzhen", "ALIYUN_LOCATION_SHENZHEN"),
	HEYUAN("oss-cn-heyuan", "ALIYUN_LOCATION_HEYUAN"),
	GUANGZHOU("oss-cn-guangzhou", "ALIYUN_LOCATION_GUANGZHOU"),
	CHENGDU("oss-cn-chengdu", "ALIYUN_LOCATION_CHENGDU"),
	HONG_KONG("oss-cn-hongkong", "ALIYUN_LOCATION_HONGKONG"),
	AP_SOUTH_EAST_1("oss-ap-southeast-1", "ALIYUN_LOCATION_AP_SOUTH_EAST_1"),
	AP_SOUTH_EAST_2("oss-ap-southeast-2", "ALIYUN_LOCATION_AP_SOUTH_EAST_2"),
	AP_SOUTH_EAST_3("oss-ap-southeast-3", "ALIYUN_LOCATION_AP_SOUTH_EAST_3"),
	AP_SOUTH_EAST_5("oss-ap-southeast-5", "ALIYUN_LOCATION_AP_SOUTH_EAST_5"),
	AP_SOUTH_EAST_6("oss-ap-southeast-6", "ALIYUN_LOCATION_AP_SOUTH_EAST_6"),
	AP_SOUTH_EAST_7("oss-ap-southeast-7", "ALIYUN_LOCATION_AP_SOUTH_EAST_7"),
	AP_NORTH_EAST_1("oss-ap-northeast-1", "ALIYUN_LOCATION_AP_NORTH_EAST_1"),
	AP_NORTH_EAST_2("oss-ap-northeast-2", "ALIYUN_LOCATION_AP_NORTH_EAST_2"),
	AP_SOUTH_1("oss-ap-south-1", "ALIYUN_LOCATION_AP_SOUTH_1"),
	EU_CENTRAL_1("oss-eu-central-1", "ALIYUN_LOCATION_EU_CENTRAL_1"),
	EU_WEST_1("oss-eu-west-1", "ALIYUN_LOCATION_EU_WEST_1"),
	US_WEST_1("oss-us-west-1", "ALIYUN_LOCATION_US_WEST_1"),
	US_EAST_1("oss-us-east-1", "ALIYUN_LOCATION_US_EAST_1"),
	US_SOUTH_EAST_1("oss-us-southeast-1", "ALIYUN_LOCATION_US_SOUTH_EAST_1"),
	NA_SOUTH_1("oss-na-south-1", "ALIYUN_LOCATION_NA_SOUTH_1"),
	ME_EAST_1("oss-me-east-1", "ALIYUN_LOCATION_ME_EAST_1"),
	ME_CENTRAL_1("oss-me-central-1", "ALIYUN_LOCATION_ME_CENTRAL_1")
	;

	/**
	 * The id that parse compares against, matched whole and case-sensitively, so "OSS-CN-BEIJING"
	 * does not match BEIJING.
	 */
	private String sLocation;

	/**
	 * A key built from "ALIYUN_LOCATION_" and the region part, used to look up the location's
	 * display label.
	 */
	private String sResourceName;

	private IConstant$AliyunLocations(String sLocation, String sResourceName)
	{
		this.sLocation = sLocation;
		this.sResourceName = sResourceName;
	}

	public String getLocation()
	{
		return sLocation;
	}

	public String getResourceName()
	{
		return sResourceName;
	}

	/**
	 * Returns the first constant whose id equals the argument exactly. For example,
	 * "oss-cn-beijing" gives BEIJING, but "oss-cn-wuhan" throws because only "oss-cn-wuhan-lr" is
	 * listed.
	 */
	public static IConstant$AliyunLocations parse(String sLocation)
	{
		for (IConstant$AliyunLocations instance: values())
		{
			if (instance.sLocation.equals(sLocation))
			{
				return instance;
			}
		}

		// A null argument also ends here, since equals(null) is false for every stored id.
		throw new RuntimeException("[AliyunLocations.parse] sLocation " + sLocation + " does not exist");
	}
}
