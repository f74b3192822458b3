/*
 * Wraps a vSphere managed entity, given directly or as a reference resolved through the server
 * connection, and writes a description of it: its path, whether it is a folder, and extra data for
 * datastores and virtual machines. setEntity computes every flag and path up front, so writeTo
 * only reads fields and the context.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.StoragePod;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.DataOutput;

public class MorSpecConfig extends AbstractConfig
{

  public MorSpecConfig(VCenterContext context, ManagedEntity entity)
  {
    super(context);
    setEntity(entity);
  }

  public MorSpecConfig(VCenterContext context, ManagedObjectReference ref)
  {
    super(context);
    setReference(ref);
  }

  @Override
  protected String getTypeName()
  {
    return "MorSpecConfig";
  }

  public void setEntity(ManagedEntity entity)
  {
	this.entity = entity;
    // Storage pods are Folders in the API but are not flagged as folders.
    this.isFolder = (entity instanceof Folder && !(entity instanceof StoragePod));
    if (entity != null)
    {
      // A null entity leaves any earlier path in place.
      this.path = this.context.getEntityPath(entity, false);
    }
    this.isVm = false;
    this.isDatastore = false;
    if(entity instanceof VirtualMachine)
    {
      VirtualMachine vm = (VirtualMachine)entity;
	  ManagedEntity p = VCenterContext.getDatacenter(entity);
      String dc = (p != null) ? p.getMOR().getVal() : null;
      // The datacenter's MOR value keys the context's translation of the VM file path;
      // vm.getConfig() is dereferenced, so the VM's config info must be present.
      this.vmPath = this.context.translate(dc, vm.getConfig().getFiles().getVmPathName());
      this.vmName = this.context.getEntityPath(vm, false);
      this.isVm = true;
    }
    else if (entity instanceof Datastore)
    {
     this.isDatastore = true;
    }
  }

  public void setReference(ManagedObjectReference ref)
  {
    if (ref != null)
    {
      // A null reference is ignored and leaves the entity unset.
      setEntity(MorUtil.createExactManagedEntity(this.context.getServiceInstance().getServerConnection(), ref));
    }
  }

  public ManagedEntity getWriter()
  {
    return this.entity;
  }

  private ManagedObjectReference fetchReference()
  {
    return (this.entity != null) ? this.entity.getMOR() : null;
  }

  public ManagedObjectReference getReference()
  {
    // Falls back to the entity's own MOR when no reference is stored.
    return this.reference == null ? fetchReference() : this.reference;
  }

  public void writeTo(DataOutput writer)
  {
    if (writeIfPresent(writer, this.entity)) {
    	writeBoolean(writer,this.isDatastore);
    	if(this.isDatastore){
    		// Datastores write their full path with a trailing slash and a reverse-translated name
    		// instead of the stored path.
    		writeString(writer,this.context.getEntityPath(this.entity,true)+"/");
    		ManagedEntity p = VCenterContext.getDatacenter(this.entity);
   		    String dc = (p != null) ? p.getMOR().getVal() : null;
    		writeString(writer,this.context.reverseTranslate(dc, VCenterContext.getEntityName(this.entity)));
    	}	else {
    		writeString(writer, this.path);
    	  }
        writeBoolean(writer, this.isFolder);
        writeBoolean(writer, this.isVm);
        // Only VMs add file path and name, so the layout depends on the flags written before it.
        if (this.isVm)
        {
          writeString(writer, this.vmPath);
          writeString(writer, this.vmName);
        }

    }
  }

  private ManagedEntity entity;
  private ManagedObjectReference reference;
  private boolean isFolder = false;
  private String path;
  private boolean isVm = false;
  private String vmPath;
  private String vmName;
  private boolean isDatastore = false;
  private boolean isResolved =false;
}
