/*
 * Holds the settings of one server job runner as a Struts form: an ID, a name, a container type,
 * memory and CPU sizes, a concurrency limit, a run duration in hours and minutes, and one host or
 * account info object each for on-premises, Azure and GCP. The default constructor fills in a
 * generated ID and starting values. The two clone methods work as a pair: clone() builds a default
 * instance and hands it to clone(target), which copies every field into it and clones the three
 * info objects rather than sharing them.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr$HostType;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$ServerJobRunner extends ActionForm
{
    private String id;

    private String name;

    /**
     * Holds a DockerContainerMgr$HostType constant name as text; the default constructor sets
     * ON_PREM.
     */
    private String containerType;

    private EditConfigBean$OnPremHostInfo onPremHostInfo;

    private EditConfigBean$AzureAccountInfo azureAccInfo;

    private EditConfigBean$GCPAccInfo gcpAccInfo;

    private long memoryGb;

    private long cpu;

    private int maxConcurrentContainers;

    private int durationHour; // default 168 hours (7 days)

    private int durationMinute;

    public EditConfigBean$ServerJobRunner()
    {
        // Gives a generated ID, an empty name, ON_PREM, memoryGb 4, cpu 2, maxConcurrentContainers
        // 0, 168 hours and 0 minutes, and new info objects for all three providers; memory comes
        // before CPU in the argument order.
        this( Key.generateID(), "", DockerContainerMgr$HostType.ON_PREM.name(), 4, 2, 0, 168, 0, new EditConfigBean$OnPremHostInfo(), new EditConfigBean$AzureAccountInfo(), new EditConfigBean$GCPAccInfo() );
    }

    /**
     * Stores each argument as given, including the three info objects, so the caller's objects are
     * shared, not copied.
     */
    public EditConfigBean$ServerJobRunner( String id, String name, String containerType, long memoryGb, long cpu, int maxConcurrentContainers, int durationHour, int durationMinute,
                                     EditConfigBean$OnPremHostInfo onPremHostInfo,
                                     EditConfigBean$AzureAccountInfo azureAccInfo, EditConfigBean$GCPAccInfo gcpAccInfo )
    {
        this.id = id;
        this.name = name;
        this.containerType = containerType;

        this.memoryGb = memoryGb;
        this.cpu = cpu;

        this.maxConcurrentContainers = maxConcurrentContainers;

        this.durationHour = durationHour;
        this.durationMinute = durationMinute;

        this.onPremHostInfo = onPremHostInfo;
        this.azureAccInfo = azureAccInfo;
        this.gcpAccInfo = gcpAccInfo;
    }

    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getContainerType()
    {
        return containerType;
    }

    public void setContainerType( String containerType )
    {
        this.containerType = containerType;
    }

    public long getMemoryGb()
    {
        return memoryGb;
    }

    public void setMemoryGb( long memoryGb )
    {
        this.memoryGb = memoryGb;
    }

    public long getCpu()
    {
        return cpu;
    }

    public void setCpu( long cpu )
    {
        this.cpu = cpu;
    }

    public int getMaxConcurrentContainers()
    {
        return maxConcurrentContainers;
    }

    public void setMaxConcurrentContainers( int maxConcurrentContainers )
    {
        this.maxConcurrentContainers = maxConcurrentContainers;
    }

    public int getDurationHour()
    {
        return durationHour;
    }

    public void setDurationHour( int durationHour )
    {
        this.durationHour = durationHour;
    }

    public int getDurationMinute()
    {
        return durationMinute;
    }

    public void setDurationMinute( int durationMinute )
    {
        this.durationMinute = durationMinute;
    }

    public EditConfigBean$OnPremHostInfo getOnPremHostInfo()
    {
        return onPremHostInfo;
    }

    public void setOnPremHostInfo( EditConfigBean$OnPremHostInfo onPremHostInfo )
    {
        this.onPremHostInfo = onPremHostInfo;
    }

    public EditConfigBean$AzureAccountInfo getAzureAccInfo()
    {
        return azureAccInfo;
    }

    public void setAzureAccInfo( EditConfigBean$AzureAccountInfo unifiedAzureAccountInfo )
    {
        this.azureAccInfo = unifiedAzureAccountInfo;
    }

    public EditConfigBean$GCPAccInfo getGcpAccInfo()
    {
        return gcpAccInfo;
    }

    public void setGcpAccInfo( EditConfigBean$GCPAccInfo gcpAccInfo )
    {
        this.gcpAccInfo = gcpAccInfo;
    }

    /**
     * Clone a new EditConfigBean$ServerJobRunner instance
     *
     * @return a new EditConfigBean$ServerJobRunner instance
     */
    @Override public EditConfigBean$ServerJobRunner clone()
    {
        // The default instance gets its own generated ID and info objects, but clone(target)
        // overwrites them, so the result carries this runner's ID.
        return clone( new EditConfigBean$ServerJobRunner() );
    }

    /**
     * Clone this instance to a specified EditConfigBean$ServerJobRunner instance
     *
     * @return the specified instance, or a new one if it is null
     */
    public EditConfigBean$ServerJobRunner clone( EditConfigBean$ServerJobRunner clone )
    {
        // A null target falls back to clone(), which calls this method again with a new instance,
        // so the fallback ends after one step.
        if ( clone == null ) return clone();

        // The target's ID is overwritten too, so the source and the filled target end up with the
        // same ID.
        clone.setId( getId() );
        clone.setName( getName() );
        clone.setContainerType( getContainerType() );

        clone.setMemoryGb( getMemoryGb() );
        clone.setCpu( getCpu() );

        clone.setMaxConcurrentContainers( getMaxConcurrentContainers() );

        clone.setDurationHour( getDurationHour() );
        clone.setDurationMinute( getDurationMinute() );

        // Each info object is replaced by the result of its own clone(), or by null when this
        // runner has none, so the target does not hold this runner's info objects.
        clone.setOnPremHostInfo( getOnPremHostInfo() == null ? null : getOnPremHostInfo().clone() );
        clone.setAzureAccInfo( getAzureAccInfo() == null ? null : getAzureAccInfo().clone() );
        clone.setGcpAccInfo( getGcpAccInfo() == null ? null : getGcpAccInfo().clone() );

        return clone;
    }
}
