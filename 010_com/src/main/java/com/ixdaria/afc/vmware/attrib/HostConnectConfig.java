/*
 * Wraps a vSphere HostConnectSpec so it can be streamed to and from a binary DataOutput/DataInput
 * using the inherited IConfigUtils helpers. write emits a presence marker and then ten spec fields
 * in a fixed order, and read consumes exactly that order to rebuild a new spec. Both field lists
 * must change together, or every later field is read from the wrong bytes.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.HostConnectSpec;
import com.vmware.vim25.ManagedObjectReference;

import java.io.DataInput;
import java.io.DataOutput;

public class HostConnectConfig extends AbstractConfigAttrib implements IConfigUtils
{
  private HostConnectSpec spec;

  public HostConnectConfig(ServiceContext p_context, HostConnectSpec p_spec)
  {
    super(p_context);
    this.spec = p_spec;
  }

  public HostConnectSpec getIo()
  {
    return spec;
  }

  @Override
  public void write(DataOutput p_out)
  {
    writeSpec(p_out, spec);
  }

  public void read(DataInput p_inp)
  {
    spec = readSpec(p_inp, (HostConnectSpec)null);
  }

  private void writeSpec(DataOutput p_out, HostConnectSpec p_spec)
  {
    // When writeIfPresent returns false, no field bytes follow; readSpec's readIfPresent check
    // mirrors this and yields null.
    if (!writeIfPresent(p_out, p_spec))
      return;
    writeString(p_out, p_spec.getSslThumbprint());
    writeReference(p_out, p_spec.getVmFolder());
    writeBoolean(p_out, p_spec.isForce());
    writeString(p_out, p_spec.getVimAccountName());
    writeString(p_out, p_spec.getVimAccountPassword());
    writeString(p_out, p_spec.getManagementIp());
    writeString(p_out, p_spec.getHostName());
    writeIntObject(p_out, p_spec.getPort());
    writeString(p_out, p_spec.getPassword());
    writeString(p_out, p_spec.getUserName());
  }

  private HostConnectSpec readSpec(DataInput p_inp, HostConnectSpec p_default)
  {
    // An absent marker gives a null spec, so read can replace a previously held spec with null.
    if (!readIfPresent(p_inp))
      return null;
    HostConnectSpec spec = new HostConnectSpec();
    // Field order here must match writeSpec line for line, starting with the thumbprint and ending
    // with the user name.
    spec.setSslThumbprint(readString(p_inp, (String)null));
    spec.setVmFolder(readReference(p_inp, (ManagedObjectReference)null));
    // A stored force flag falls back to false, while strings, the folder reference and the port
    // fall back to null.
    spec.setForce(readBoolean(p_inp, false));
    spec.setVimAccountName(readString(p_inp, (String)null));
    spec.setVimAccountPassword(readString(p_inp, (String)null));
    spec.setManagementIp(readString(p_inp, (String)null));
    spec.setHostName(readString(p_inp, (String)null));
    spec.setPort(readIntObject(p_inp, (Integer)null));
    spec.setPassword(readString(p_inp, (String)null));
    spec.setUserName(readString(p_inp, (String)null));
    return spec;
  }
}
