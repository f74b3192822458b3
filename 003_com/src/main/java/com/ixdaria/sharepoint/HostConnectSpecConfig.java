/*
 * Serializes a vSphere HostConnectSpec as a presence marker followed, when present, by a fixed
 * sequence of its fields, including account names and passwords.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.HostConnectSpec;

import java.io.DataOutput;

public class HostConnectSpecConfig extends AbstractConfig
{

  public HostConnectSpecConfig(VCenterContext context, HostConnectSpec spec)
  {
    super(context);
    this.spec = spec;
  }

  @Override
  protected String getTypeName()
  {
    return "HostConnectSpecConfig";
  }

  public void writeTo(DataOutput writer)
  {
    writeSpec(writer,this.spec);
  }

  private void writeSpec(DataOutput writer,HostConnectSpec spec)
  {
    // Field order sets the written layout; port goes as an int and the force flag as a boolean
    // among the strings.
    if (writeIfPresent(writer, spec))
    {
      // The SHA-1 hash of the remote host's SSL certificate.
      writeString(writer, spec.getSslThumbprint());
      writeString(writer, spec.getVmFolder());
      writeBoolean(writer, spec.isForce());
      writeString(writer, spec.getVimAccountName());
      writeString(writer, spec.getVimAccountPassword());
      writeString(writer, spec.getManagementIp());
      writeString(writer, spec.getHostName());
      writeInt(writer, spec.getPort());
      writeString(writer, spec.getPassword());
      writeString(writer, spec.getUserName());
    }
  }

  private HostConnectSpec spec;
}
