/*
 * Gathers the backup host connection settings into one config section: the server scheme, host,
 * port and login, an optional proxy with its own login, a websocket endpoint, an app endpoint with
 * a path, and one more switch. Each field is built from tag names and a flag value, then placed in
 * the fields array. The base class walks that array to match keys, load JSON, compare and print.
 * Order in the array matters, since equality compares fields pair-wise by index.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.PortField;
import com.ixdaria.obx.core.bset.pve.config.field.PveConfigField;
import com.ixdaria.obx.core.bset.pve.config.field.SchemeField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

/**
 * Config section for the backup host settings.
 */
public class BackupHostSettings extends ConfigSection {
    /**
     * A scheme field takes its tag plus the secure and plain scheme strings, here https and http.
     */
    public final SchemeField cbsHttps =
        new SchemeField(
            Tag.CBS_HTTPS.name(),
            "https",
            "http",
            new FieldFlags(2));

    public final StringField cbsHost =
        new StringField(
            Tag.CBS_HOST.name(),
            new FieldFlags(2));

    public final PortField cbsPort =
        new PortField(
            Tag.CBS_PORT.name(),
            new FieldFlags(2));

    /**
     * A credentials field takes a tag for the pair plus separate tags for the login and the
     * password.
     */
    public final CredentialsField obmCredentials =
        new CredentialsField(
            Tag.OBM_CREDENTIALS.name(),
            Tag.OBM_LOGIN.name(),
            Tag.OBM_PWD.name(),
            new FieldFlags(2));

    public final BooleanField proxyEnable =
        new BooleanField(
            Tag.PROXY_ENABLE.name(),
            new FieldFlags(2));

    public final StringField proxyHost =
        new StringField(
            Tag.PROXY_IP.name(),
            new FieldFlags(2));

    public final PortField proxyPort =
        new PortField(
            Tag.PROXY_PORT.name(),
            new FieldFlags(2));

    public final BooleanField proxyCredentialEnable =
        new BooleanField(
            Tag.PROXY_CREDENTIAL_ENABLE.name(),
            new FieldFlags(2));

    public final CredentialsField proxyCredentials =
        new CredentialsField(
            Tag.PROXY_CREDENTIALS.name(),
            Tag.PROXY_LOGIN.name(),
            Tag.PROXY_PWD.name(),
            new FieldFlags(2));

    /**
     * The websocket and app fields from here on use flag value 4, except obmBsetAtc, which uses 2
     * like the server and proxy fields.
     */
    public final BooleanField wsDisable =
        new BooleanField(
            Tag.WS_DISABLE.name(),
            new FieldFlags(4));

    public final BooleanField wsSet =
        new BooleanField(
            Tag.WS_SET.name(),
            new FieldFlags(4));

    /**
     * Uses wss and ws as the secure and plain schemes, where the server and app fields use https
     * and http.
     */
    public final SchemeField wsHttps =
        new SchemeField(
            Tag.WS_HTTPS.name(),
            "wss",
            "ws",
            new FieldFlags(4));

    public final StringField wsHost =
        new StringField(
            Tag.WS_HOST.name(),
            new FieldFlags(4));

    public final PortField wsPort =
        new PortField(
            Tag.WS_PORT.name(),
            new FieldFlags(4));

    public final BooleanField obmAppSet =
        new BooleanField(
            Tag.OBM_APP_SET.name(),
            new FieldFlags(4));

    public final SchemeField obmAppHttps =
        new SchemeField(
            Tag.OBM_APP_HTTPS.name(),
            "https",
            "http",
            new FieldFlags(4));

    public final StringField obmAppHost =
        new StringField(
            Tag.OBM_APP_HOST.name(),
            new FieldFlags(4));

    public final PortField obmAppPort =
        new PortField(
            Tag.OBM_APP_PORT.name(),
            new FieldFlags(4));

    public final StringField obmAppPath =
        new StringField(
            Tag.OBM_APP_PATH.name(),
            new FieldFlags(4));

    public final BooleanField obmBsetAtc =
        new BooleanField(
            Tag.OBM_BSET_ATC.name(),
            new FieldFlags(2));

    /**
     * The no-argument form makes an enabled section; the base class stores the flag and reports it
     * through isEnabled.
     */
    public BackupHostSettings() {
        this(true);
    }

    public BackupHostSettings(boolean enabled) {
        super(enabled);
        // The field initializers have already run when this body executes, so the array holds
        // built fields. A new field must also be added here, or matching, loading, comparing and
        // printing will skip it.
        fields =
            new PveConfigField[] {
                cbsHttps,
                cbsHost,
                cbsPort,
                obmCredentials,
                proxyEnable,
                proxyHost,
                proxyPort,
                proxyCredentialEnable,
                proxyCredentials,
                wsDisable,
                wsSet,
                wsHttps,
                wsHost,
                wsPort,
                obmAppSet,
                obmAppHttps,
                obmAppHost,
                obmAppPort,
                obmAppPath,
                obmBsetAtc
            };
    }

    @Override
    protected String getSettingsName() {
        return "BackupHostSettings";
    }

    @Override
    public boolean equals(Object o) {
        // Rejects other section types before the pair-wise field comparison in the base class.
        if (!(o instanceof BackupHostSettings))
            return false;

        return super.equals(o);
    }
}
