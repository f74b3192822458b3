package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.IntField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

/**
 * Settings that describe how to reach the PVE host: host, port, SSH port,
 * credentials, hostname and a VM id.
 */
public class VmHostSettings extends FieldGroup
{
   /** Hostname or IP address of the PVE host. */
   public final StringField host = new StringField(Tag.VM_HOST_HOST.name(), new FieldFlags(1));

   /** Port of the PVE host. */
   public final IntField port = new IntField(Tag.VM_HOST_PORT.name(), new FieldFlags(1));

   /** SSH port of the PVE host. */
   public final IntField sshPort = new IntField(Tag.VM_HOST_SSH_PORT.name(), new FieldFlags(1));

   /** Login credentials for the PVE host. */
   public final CredentialsField credentials = new CredentialsField(Tag.VM_HOST_CREDENTIALS.name(),
         Tag.VM_HOST_LOGIN.name(), Tag.VM_HOST_PWD.name(), new FieldFlags(1));

   /** The host's hostname. */
   public final StringField hostname = new StringField(Tag.VM_HOST_HOSTNAME.name(), new FieldFlags(1));

   /**
    * VM id of the PVE host settings, read and written like the other fields of this group.
    */
   public final IntField vmId = new IntField(Tag.VM_ID.name(), new FieldFlags(1));

   /** Create an enabled VM Host settings group. */
   public VmHostSettings()
   {
      // The no-argument form always builds an enabled group.
      this(true);
   }

   /** @param pEnabled group enable switch; controls whether these fields are written into the config map. */
   public VmHostSettings(boolean pEnabled)
   {
      super(pEnabled);

      // This order is both the write order and the match order used by the base class.
      fields = new Field2[] { host, port, sshPort, credentials, hostname, vmId };
   }

   @Override
   protected String typeName()
   {
      return "VmHostSettings";
   }

   @Override
   public boolean equals(Object pObj)
   {
      // Stricter than the base check, so a VmHostSettings never equals another FieldGroup type
      // with the same fields.
      if (!(pObj instanceof VmHostSettings))
         return false;

      return super.equals(pObj);
   }
}
