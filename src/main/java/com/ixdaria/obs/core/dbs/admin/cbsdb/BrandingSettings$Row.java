/*
 * Holds one row of the branding_settings table as plain fields. Each field is bound to a column by
 * its Column2 annotation and has a getter and a setter that returns this. BrandingSettings builds
 * these objects as lookup keys with only the branding ID set, reads stored rows into them, and
 * saves them back. Its update methods copy one chosen group of fields from a caller's row into the
 * stored row before writing it.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;

/**
 * Every setter returns this, so a lookup key can be built in a single expression, as
 * BrandingSettings does with new BrandingSettings$Row().setBrandingId(id).
 */
public class BrandingSettings$Row extends Row2
{
    /**
     * This is the only NOT_NULL column, and BrandingSettings names it as the table's unique key
     * and indexes it. Every lookup, update and delete in that class finds its row through this
     * value alone.
     */
    @Column2(name = "branding_id", constraint = IConstraint$Column.NOT_NULL)
    private String sBrandingID;

    public String getBrandingId()
    {
        return sBrandingID;
    }

    /**
     * Passing null here gives a key row whose lookup has no usable branding ID, because the column
     * is declared NOT_NULL.
     */
    public BrandingSettings$Row setBrandingId(String brandingId)
    {
        this.sBrandingID = brandingId;
        return this;
    }

    /**
     * Primitive flags start as false on a new row. Neither updateSettings nor
     * updateColorAndCustomSettings copies master_server or rebuild_qnap_only, so these two flags
     * change only through addSettings or replaceSettings, which write the whole row.
     */
    @Column2(name = "master_server")
    private boolean bMasterServer;

    public boolean isMasterServer()
    {
        return bMasterServer;
    }

    public BrandingSettings$Row setMasterServer(boolean masterServer)
    {
        this.bMasterServer = masterServer;
        return this;
    }

    /**
     * Like master_server, this flag is written only by the whole-row paths. A row passed to
     * replaceSettings without calling this setter stores false.
     */
    @Column2(name = "rebuild_qnap_only")
    private boolean bRebuildQnapOnly;

    public boolean isRebuildQnapOnly()
    {
        return bRebuildQnapOnly;
    }

    public BrandingSettings$Row setRebuildQnapOnly(boolean rebuildQnapOnly)
    {
        this.bRebuildQnapOnly = rebuildQnapOnly;
        return this;
    }

    /**
     * The server title, product name, mobile links, ports, SSL certificate list, application name,
     * cloud destinations, server build options and server version form the group that
     * updateSettings copies into the stored row.
     */
    @Column2(name = "server_title")
    private String sServerTitle;

    public String getServerTitle()
    {
        return sServerTitle;
    }

    public BrandingSettings$Row setServerTitle(String serverTitle)
    {
        this.sServerTitle = serverTitle;
        return this;
    }

    @Column2(name = "server_product_name")
    private String sServerProductName;

    public String getServerProductName()
    {
        return sServerProductName;
    }

    public BrandingSettings$Row setServerProductName(String serverProductName)
    {
        this.sServerProductName = serverProductName;
        return this;
    }

    @Column2(name = "server_ios_link")
    private String sServerIosLink;

    public String getServerIosLink()
    {
        return sServerIosLink;
    }

    public BrandingSettings$Row setServerIosLink(String serverIosLink)
    {
        this.sServerIosLink = serverIosLink;
        return this;
    }

    @Column2(name = "server_android_link")
    private String sServerAndroidLink;

    public String getServerAndroidLink()
    {
        return sServerAndroidLink;
    }

    public BrandingSettings$Row setServerAndroidLink(String serverAndroidLink)
    {
        this.sServerAndroidLink = serverAndroidLink;
        return this;
    }

    /**
     * Both web server ports are held and stored as strings exactly as given. Nothing here parses
     * them or checks their range.
     */
    @Column2(name = "webserver_http_port")
    private String sWebServerHttpPort;

    public String getWebServerHttpPort()
    {
        return sWebServerHttpPort;
    }

    public BrandingSettings$Row setWebServerHttpPort(String webServerHttpPort)
    {
        this.sWebServerHttpPort = webServerHttpPort;
        return this;
    }

    @Column2(name = "webserver_https_port")
    private String sWebServerHttpsPort;

    public String getWebServerHttpsPort()
    {
        return sWebServerHttpsPort;
    }

    public BrandingSettings$Row setWebServerHttpsPort(String webServerHttpsPort)
    {
        this.sWebServerHttpsPort = webServerHttpsPort;
        return this;
    }

    /**
     * The certificate list is a single string column. Any structure inside it is left to the code
     * that reads and writes it.
     */
    @Column2(name = "ssl_certificate_list")
    private String sSSLCertificateList;

    public String getSslCertificateList()
    {
        return sSSLCertificateList;
    }

    public BrandingSettings$Row setSslCertificateList(String sslCertificateList)
    {
        this.sSSLCertificateList = sslCertificateList;
        return this;
    }

    /**
     * updateColorAndCustomSettings writes client_version. updateVersions also writes it, together
     * with server_version.
     */
    @Column2(name = "client_version")
    private String sClientVersion;

    public String getClientVersion()
    {
        return sClientVersion;
    }

    public BrandingSettings$Row setClientVersion(String clientVersion)
    {
        this.sClientVersion = clientVersion;
        return this;
    }

    /**
     * updateSettings copies the application name along with the server fields, not with the client
     * group.
     */
    @Column2(name = "application_name")
    private String sApplicationName;

    public String getApplicationName()
    {
        return sApplicationName;
    }

    public BrandingSettings$Row setApplicationName(String applicationName)
    {
        this.sApplicationName = applicationName;
        return this;
    }

    /**
     * The OneDrive, OneDrive 4Biz, Google Drive, Dropbox and Amazon Cloud Drive destinations are
     * each copied one-for-one by updateSettings. Google Cloud Storage, declared at the end of the
     * class, belongs to the same group.
     */
    @Column2(name = "onedrive_destination")
    private String sOneDriveDestination;

    public String getOneDriveDestination()
    {
        return sOneDriveDestination;
    }

    public BrandingSettings$Row setOneDriveDestination(String oneDriveDestination)
    {
        this.sOneDriveDestination = oneDriveDestination;
        return this;
    }

    @Column2(name = "onedrive_4biz_destination")
    private String sOneDrive4BizDestination;

    public String getOneDrive4BizDestination()
    {
        return sOneDrive4BizDestination;
    }

    public BrandingSettings$Row setOneDrive4BizDestination(String oneDrive4BizDestination)
    {
        this.sOneDrive4BizDestination = oneDrive4BizDestination;
        return this;
    }

    @Column2(name = "google_drive_destination")
    private String sGoogleDriveDestination;

    public String getGoogleDriveDestination()
    {
        return sGoogleDriveDestination;
    }

    public BrandingSettings$Row setGoogleDriveDestination(String googleDriveDestination)
    {
        this.sGoogleDriveDestination = googleDriveDestination;
        return this;
    }

    @Column2(name = "dropbox_destination")
    private String sDropboxDestination;

    public String getDropboxDestination()
    {
        return sDropboxDestination;
    }

    public BrandingSettings$Row setDropboxDestination(String dropboxDestination)
    {
        this.sDropboxDestination = dropboxDestination;
        return this;
    }

    @Column2(name = "amazon_cloud_drive_destination")
    private String sAmazonCloudDriveDestination;

    public String getAmazonCloudDriveDestination()
    {
        return sAmazonCloudDriveDestination;
    }

    public BrandingSettings$Row setAmazonCloudDriveDestination(String amazonCloudDriveDestination)
    {
        this.sAmazonCloudDriveDestination = amazonCloudDriveDestination;
        return this;
    }

    @Column2(name = "server_build_options")
    private String sServerBuildOptions;

    public String getServerBuildOptions()
    {
        return sServerBuildOptions;
    }

    public BrandingSettings$Row setServerBuildOptions(String serverBuildOptions)
    {
        this.sServerBuildOptions = serverBuildOptions;
        return this;
    }

    /**
     * Two methods can write the server version: updateSettings as part of its group, and
     * updateVersions alongside the client version.
     */
    @Column2(name = "server_version")
    private String sServerVersion;

    public String getServerVersion()
    {
        return sServerVersion;
    }

    public BrandingSettings$Row setServerVersion(String serverVersion)
    {
        this.sServerVersion = serverVersion;
        return this;
    }

    /**
     * The column is named omb_custom_settings while the accessors say Obm, so raw SQL must use the
     * column name as written here. It is written by updateColorAndCustomSettings and
     * updateObmAcbCustomSettings.
     */
    @Column2(name = "omb_custom_settings")
    private String sObmCustomSettings;

    public String getObmCustomSettings()
    {
        return sObmCustomSettings;
    }

    public BrandingSettings$Row setObmCustomSettings(String sObmCustomSettings)
    {
        this.sObmCustomSettings = sObmCustomSettings;
        return this;
    }

    /**
     * The ACB custom settings are set by the same two methods as the OBM custom settings.
     */
    @Column2(name = "acb_custom_settings")
    private String sAcbCustomSettings;

    public String getAcbCustomSettings()
    {
        return sAcbCustomSettings;
    }

    public BrandingSettings$Row setAcbCustomSettings(String sAcbCustomSettings)
    {
        this.sAcbCustomSettings = sAcbCustomSettings;
        return this;
    }

    /**
     * The color scheme strings, digital signature, client build options, client build versions and
     * client mobile settings form the group that updateColorAndCustomSettings copies.
     */
    @Column2(name = "obm_color_scheme_settings")
    private String sObmColorSchemeSettings;

    public String getObmColorSchemeSettings()
    {
        return sObmColorSchemeSettings;
    }

    public BrandingSettings$Row setObmColorSchemeSettings(String sObmColorSchemeSettings)
    {
        this.sObmColorSchemeSettings = sObmColorSchemeSettings;
        return this;
    }

    @Column2(name = "acb_color_scheme_settings")
    private String sAcbColorSchemeSettings;

    public String getAcbColorSchemeSettings()
    {
        return sAcbColorSchemeSettings;
    }

    public BrandingSettings$Row setAcbColorSchemeSettings(String sAcbColorSchemeSettings)
    {
        this.sAcbColorSchemeSettings = sAcbColorSchemeSettings;
        return this;
    }

    /**
     * The signature is kept as an opaque string. It is never checked or derived from other fields
     * in this code.
     */
    @Column2(name = "digital_signature")
    private String sDigitalSignature;

    public String getDigitalSignature()
    {
        return sDigitalSignature;
    }

    public BrandingSettings$Row setDigitalSignature(String sDigitalSignature)
    {
        this.sDigitalSignature = sDigitalSignature;
        return this;
    }

    /**
     * BrandingSettings.renameColumn also overwrites this column with its sColumnName argument,
     * keeping every other field of the stored row.
     */
    @Column2(name = "client_build_options")
    private String sClientBuildOptions;

    public String getClientBuildOptions()
    {
        return sClientBuildOptions;
    }

    public BrandingSettings$Row setClientBuildOptions(String clientBuildOptions)
    {
        this.sClientBuildOptions = clientBuildOptions;
        return this;
    }

    /**
     * This column is annotated addedLater = true, as is google_cloud_storage_destination. It is
     * copied only by updateColorAndCustomSettings or by whole-row writes.
     */
    @Column2(name = "client_build_versions", addedLater = true)
    private String sClientBuildVersions;

    public String getClientBuildVersions()
    {
        return sClientBuildVersions;
    }

    public BrandingSettings$Row setClientBuildVersions(String clientBuildVersions)
    {
        this.sClientBuildVersions = clientBuildVersions;
        return this;
    }

    @Column2(name = "client_mobile_settings")
    private String sClientMobileSettings;

    public String getClientMobileSettings()
    {
        return sClientMobileSettings;
    }

    public BrandingSettings$Row setClientMobileSettings(String clientMobileSettings)
    {
        this.sClientMobileSettings = clientMobileSettings;
        return this;
    }

    /**
     * Although declared last, this field is part of the group updateSettings copies, not the
     * client group.
     */
    @Column2(name = "google_cloud_storage_destination", addedLater = true)
    private String sGoogleCloudStorageDestination;

    public String getGoogleCloudStorageDestination()
    {
        return sGoogleCloudStorageDestination;
    }

    public BrandingSettings$Row setGoogleCloudStorageDestination(String googleCloudStorageDestination)
    {
        this.sGoogleCloudStorageDestination = googleCloudStorageDestination;
        return this;
    }
}
