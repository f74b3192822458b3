/*
 * Describes a user account for Jackson. The annotations store the implementing class name in a
 * "class" property so the concrete type can be rebuilt on reading, and put "type" first when
 * writing. The methods expose identity, backup sets, module settings, a host limit, and module
 * enabled flags with quotas.
 */
package com.ixdaria.obx.cxp;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import java.util.List;

@JsonPropertyOrder(value={"type"})
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="class")
public interface IUser {
    public String getClientType();


    public String getID();

    public String getName();

    public String getType();

    public List<? extends IBackupSet> getBackupSetList();

    public ModuleSettings getModuleSettings();

    public boolean isHostLimitEnabled();

    // Counts hosts for one backup set type; the counting rule belongs to each implementer.
    public int getHostCount(String aBackupSetType);

    public int getHostLimitCount();

    public boolean isMSExchangeMailboxBackupEnabled();

    public long getMSExMailboxQuota();

    public boolean isMSHyperVBackupEnabled();

    // Read together with getMSHyperVVMQuota, which gives the quota value of this type.
    public String getMSHyperVVMQuotaType();

    public long getMSHyperVVMQuota();

    public boolean isVMwareBackupEnabled();

    public String getVMwareVMQuotaType();

    public long getVMwareVMQuota();

    public boolean isNasClientEnabled();

    public boolean isQnapEnabled();

    public boolean isMobileEnabled();

    public boolean isMobileV2Enabled();

    public boolean isDeduplicationEnabled();

    public long getMobileQuota();

    public boolean isOffice365MailEnabled();

    public long getOffice365MailQuota();

    public boolean isOffice365SharePointEnabled();

    public long getOffice365SharePointQuota();

    public boolean isGoogleWorkspaceEnabled();

    public long getGoogleWorkspaceQuota();

    public boolean isOpenDirectEnabled();

    public long getOpenDirectQuota();
}
