package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A Graph resource read from a delta query: isDeleted is true for an entry the delta reports as
 * removed. Written from its callers (OutlookAttribute.getChangeType, OutlookAttributeIterator.ChangeAnalyser).
 */
public interface IDeltaResource
{
	boolean isDeleted();
}
