package com.ixdaria.obx.cxp;

public interface IConstant extends com.ixdaria.afc.cloud.IConstant
{
	// Migration lock state the server answers a v6 data/index migration request with (by name);
	// clients compare the names Wait and Migrated.
	public enum ClusterLock
	{
		Grant, Wait, Migrated
	}
}
