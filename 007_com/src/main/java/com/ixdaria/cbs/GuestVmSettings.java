/*
 * Describes the guest VM settings as a config section. It covers an ID, a host list with add and
 * remove tags, and a network interface with disable, auto and manual modes plus address fields. It
 * also has SSH and resize switches, root password and credentials, a debug enum and two
 * config-format switches. The fields go into the array that the base class walks for matching,
 * JSON loading, pair-wise equality and printing, so their order counts.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.EnumField;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.NetInterfaceField;
import com.ixdaria.obx.core.bset.pve.config.field.PveConfigField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;
import com.ixdaria.obx.core.bset.pve.config.field.StringListField;

/**
 * Config section for the guest VM settings.
 */
public class GuestVmSettings extends ConfigSection {
    /**
     * This is the only field in this section built with flag value 1.
     */
    public final StringField vmUid =
        new StringField(
            Tag.VM_UID.name(),
            new FieldFlags(1));

    public final StringListField vmCshostsList =
        new StringListField(
            Tag.VM_CSHOSTS_LIST.name(),
            Tag.VM_CSHOSTS_LIST_ADD.name(),
            Tag.VM_CSHOSTS_LIST_REMOVE.name(),
            new FieldFlags(4));

    /**
     * Takes one tag for the interface, tags for its three modes, and tags for the IP, subnet mask,
     * gateway and DNS values.
     */
    public final NetInterfaceField vmNet =
        new NetInterfaceField(
            Tag.VM_NET.name(),
            Tag.VM_NET_DISABLE.name(),
            Tag.VM_NET_AUTO.name(),
            Tag.VM_NET_MANUAL.name(),
            Tag.VM_NET_IP.name(),
            Tag.VM_NET_SUBMASK.name(),
            Tag.VM_NET_GATEWAY.name(),
            Tag.VM_NET_DNS.name(),
            new FieldFlags(2));

    public final BooleanField vmSshEnable =
        new BooleanField(
            Tag.VM_SSH_ENABLE.name(),
            new FieldFlags(2));

    public final BooleanField vmResize =
        new BooleanField(
            Tag.VM_RESIZE.name(),
            new FieldFlags(4));

    public final StringField vmRootPwd =
        new StringField(
            Tag.VM_ROOT_PWD.name(),
            new FieldFlags(4));

    /**
     * Unlike the other credentials fields, passes null for the login and password tags, so only
     * the overall tag names it.
     */
    public final CredentialsField vmRootCredentials =
        new CredentialsField(
            Tag.VM_ROOT_CREDENTIALS.name(),
            null,
            null,
            new FieldFlags(4));

    public final EnumField vmDebugMode =
        new EnumField(
            Tag.VM_DEBUG_MODE.name(),
            new FieldFlags(2));

    public final BooleanField vmCfgPlainFmt =
        new BooleanField(
            Tag.VM_CFG_PLAIN_FMT.name(),
            new FieldFlags(4));

    public final BooleanField vmCfgRefresh =
        new BooleanField(
            Tag.VM_CFG_REFRESH.name(),
            new FieldFlags(4));

    public GuestVmSettings() {
        this(true);
    }

    public GuestVmSettings(boolean enabled) {
        super(enabled);
        // The listing order sets the order for the index-by-index equality check and for the
        // toString output.
        fields =
            new PveConfigField[] {
                vmUid,
                vmCshostsList,
                vmNet,
                vmSshEnable,
                vmResize,
                vmRootPwd,
                vmRootCredentials,
                vmDebugMode,
                vmCfgPlainFmt,
                vmCfgRefresh
            };
    }

    @Override
    protected String getSettingsName() {
        return "GuestVmSettings";
    }

    @Override
    public boolean equals(Object o) {
        // Rejects other section types before the base comparison.
        if (!(o instanceof GuestVmSettings))
            return false;

        return super.equals(o);
    }
}
