/*
 * Declares the configuration section for a VM host. The constructor builds six typed fields, each
 * keyed by the name() of a Tag constant, and collects them into the inherited fields array.
 * Equality first requires the other object to be a VmHostSettings and then defers to
 * ConfigSection's comparison.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.PveConfigField;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.IntField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

public class VmHostSettings extends ConfigSection
{
    public final StringField host;

    public final IntField port;

    public final IntField sshPort;

    public final CredentialsField credentials;

    public final StringField hostname;

    public final IntField vmId;

    public VmHostSettings()
    {
        // The no-argument form always passes true for bCreateIfNotExists.
        this( true );
    }

    public VmHostSettings( boolean bCreateIfNotExists )
    {
        super( bCreateIfNotExists );

        // Every field gets FieldFlags(1), and its key is the Tag constant's name() string.
        host = new StringField( Tag.VM_HOST_HOST.name(), new FieldFlags( 1 ) );
        port = new IntField( Tag.VM_HOST_PORT.name(), new FieldFlags( 1 ) );
        sshPort = new IntField( Tag.VM_HOST_SSH_PORT.name(), new FieldFlags( 1 ) );
        // The credentials field takes three tag names: its own, plus separate tags for the login
        // and the password.
        credentials = new CredentialsField( Tag.VM_HOST_CREDENTIALS.name(), Tag.VM_HOST_LOGIN.name(), Tag.VM_HOST_PWD.name(), new FieldFlags( 1 ) );
        hostname = new StringField( Tag.VM_HOST_HOSTNAME.name(), new FieldFlags( 1 ) );
        vmId = new IntField( Tag.VM_ID.name(), new FieldFlags( 1 ) );

        // The fields are assigned to the inherited array only after super(...) has returned, so
        // the superclass constructor cannot see them.
        fields = new PveConfigField[]{host, port, sshPort, credentials, hostname, vmId};
    }

    @Override
    protected String getSettingsName()
    {
        return "VmHostSettings";
    }

    @Override
    public boolean equals( Object obj )
    {
        // The type check stops an object of another ConfigSection subclass from comparing equal
        // before super.equals compares the rest.
        if( !( obj instanceof VmHostSettings ) )
            return false;

        return super.equals( obj );
    }
}
