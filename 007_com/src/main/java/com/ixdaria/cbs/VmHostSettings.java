package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.ConfigField;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.FieldOption;
import com.ixdaria.obx.core.bset.pve.config.field.IntegerField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

/**
 * Configuration section for a VM host. The six fields are registered in the fields array in the
 * order they are created.
 */
public class VmHostSettings extends ConfigSection
{
    public final StringField host;

    public final IntegerField port;

    public final IntegerField sshPort;

    public final CredentialsField credentials;

    public final StringField hostname;

    public final IntegerField vmId;

    public VmHostSettings()
    {
        // Same as new VmHostSettings( true ).
        this( true );
    }

    public VmHostSettings( boolean bCreateIfNotExists )
    {
        super( bCreateIfNotExists );

        host = new StringField( Tag.VM_HOST_HOST.name(), new FieldOption( 1 ) );
        port = new IntegerField( Tag.VM_HOST_PORT.name(), new FieldOption( 1 ) );
        sshPort = new IntegerField( Tag.VM_HOST_SSH_PORT.name(), new FieldOption( 1 ) );
        // Login and password have their own tags but are held together in one credentials field.
        credentials = new CredentialsField( Tag.VM_HOST_CREDENTIALS.name(), Tag.VM_HOST_LOGIN.name(), Tag.VM_HOST_PWD.name(), new FieldOption( 1 ) );
        hostname = new StringField( Tag.VM_HOST_HOSTNAME.name(), new FieldOption( 1 ) );
        vmId = new IntegerField( Tag.VM_ID.name(), new FieldOption( 1 ) );

        fields = new ConfigField[]{host, port, sshPort, credentials, hostname, vmId};
    }

    @Override
    protected String getSettingsName()
    {
        return "VmHostSettings";
    }

    @Override
    public boolean equals( Object obj )
    {
        // Only another VmHostSettings can be equal. The field-by-field comparison is left to
        // ConfigSection.
        if( !( obj instanceof VmHostSettings ) )
            return false;

        return super.equals( obj );
    }
}
