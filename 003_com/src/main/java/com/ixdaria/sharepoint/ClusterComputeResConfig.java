/*
 * Wraps a vSphere cluster as a config entry. create builds the entry from placeholder header
 * values plus the cluster, then runs initialize with the given details. listChildren adds one
 * child entry per host and one for the cluster's root resource pool. loadDetails reads the
 * cluster's extended configuration into a ClusterSpecConfigWriter, and writeTo appends that after
 * the base entry's output, so loadDetails has to run before writeTo. Two entries compare equal
 * when their checksums match.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ClusterConfigInfoEx;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;

import java.io.DataOutput;
import java.util.ArrayList;

public class ClusterComputeResConfig extends ConfigEntry
{
  private static final ConfigType TYPE = ConfigType.ClusterComputeRes;
  
  /**
   * Stays null until loadDetails succeeds, and writeTo relies on it being set.
   */
  private ClusterSpecConfigWriter configInfo = null;
  
  private ClusterComputeResource clusterResource = null;

  private ClusterComputeResConfig(VCenterContext context,
                                  ClusterComputeResource clusterResource,
                                  ParallelLists details)
  {
    // Starts from placeholder status, checksum, length, name and data. The cluster is set before
    // initialize(details) runs, so it is available during that call.
    this(context, (short)0, 0, 0, "<INIT>", EMPTY);
    this.clusterResource = clusterResource;
    initialize(details);
  }
  
  protected ClusterComputeResConfig(VCenterContext context,
                                    short orinalStatus2, int cheksum2,
                                    int dataLeng2, String name, byte[] data)
  {
    super(context, orinalStatus2, cheksum2, dataLeng2, name, data);
  }
  
  public static ClusterComputeResConfig create(VCenterContext context,
      ClusterComputeResource clusterResource, ParallelLists details)
  {
    // Returns null rather than an entry when the context or the cluster is null, and details may
    // be null.
    if (context == null || clusterResource == null) return null;
    return new ClusterComputeResConfig(context, clusterResource, details);
  }
  
  @Override
  protected String getTypeName() { return "ClusterComputeResConfig"; }
  
  @Override
  public ConfigType getType2() { return TYPE; }
    
  @Override
  public String getTitle()
  {
    return VmObjectType.Cluster.toString();
  }
  
  public ClusterComputeResource getKey3() { return clusterResource; }
  
  public ClusterComputeResource getManagedCluster() { return getKey3(); }
  
  @Override
  protected void listChildren(ArrayList list)
  {
    if (clusterResource == null) return;

    // Builds fresh details from the cluster and shares them across all children listed here,
    // instead of using the details given at creation.
    ParallelLists details = createDetails(clusterResource);
    HostSystem[] hosts = clusterResource.getHosts();
    for (int i = 0; hosts != null && i < hosts.length; i++)
    {
      addEntity(list, HostSystemConfig.create(context, hosts[i], details));
    }
    
    ResourcePool pool = clusterResource.getResourcePool();
    if (pool != null)
      addEntity(list, ResPoolConfig.create(context, pool, details));
  }
  
  @Override
  protected void loadDetails()
    throws VmException
  {
    super.loadDetails();
    try
    {
      // The cast expects extended configuration, and any failure, including a failed cast, is
      // wrapped in a VmException that carries the type name.
      ClusterConfigInfoEx config = 
        (ClusterConfigInfoEx)clusterResource.getConfigurationEx();
      configInfo = new ClusterSpecConfigWriter(context, config);
    }
    catch (Throwable ex)
    {
      throw new VmException("[" + getTypeName() + ".loadDetails]" +
                            " Fail to get cluster config", ex);
    }
  }
  
  @Override
  public void writeTo(DataOutput out)
  {
    super.writeTo(out);
    // The base entry is written first and the cluster configuration after it, so a reader must
    // follow the same order.
    configInfo.write(out);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) return false;
    if (!(obj instanceof ClusterComputeResConfig)) return false;
    ClusterComputeResConfig c = (ClusterComputeResConfig)obj;
    // Equality uses only the checksum, so two entries for different clusters compare equal when
    // their checksums match.
    return getChecksum() == c.getChecksum();
  }
  
  @Override
  public ManagedEntity getEntity() { return getManagedCluster(); }
  @Override
  public ExtensibleManagedObject getManagedObject() { return getKey3(); }
}
