/*
 * Deletes the Azure container group of a server-run job. doUserAction first requires
 * ServerConfig.resetRetentionPolicy() to be true, then reads four mandatory parameters and passes
 * them to stopAndDeleteAzureContainer. That method builds the container group name, finds the
 * predefined Azure destination for its region, and tries the configured Azure accounts in list
 * order until one delete attempt ends without an exception.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.cbs.PredefinedDestinationManager;
import com.ixdaria.cbs.AzureDestinationHandler;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.job.AzureRestoreDrillJob;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.ServerJob;
import com.azure.core.management.exception.ManagementException;
import com.azure.resourcemanager.AzureResourceManager;

import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class StopJob extends JSONUserApi {
    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONApiCommon.CommonParams inputParams, JSONApiCommon.UserParams userParams) {
        if (!ServerConfig.resetRetentionPolicy()) {
            throw new Exception("This API can only be executed for CBKGo or AMBaaS.");
        }

        JSONObject jsonParam = inputParams.getParamJSONObject();

        User user = userParams.getUser();
        String backupSetID = jsonParam.optString("BackupSetID", null);
        validateMandatoryParameter("BackupSetID", backupSetID);

        String destinationID = jsonParam.optString("DestinationID", null);
        validateMandatoryParameter("DestinationID", destinationID);

        String jobID = jsonParam.optString("JobID", null);
        validateMandatoryParameter("JobID", jobID);

        String jobType = jsonParam.optString("JobType", null);
        validateMandatoryParameter("JobType", jobType);

        stopAndDeleteAzureContainer(jobType, backupSetID, destinationID, jobID);

        return new JSONObject();
    }

    @SneakyThrows
    public static void stopAndDeleteAzureContainer(String jobTypeName, String backupSetID, String destinationID, String jobID) {
        String containerGroupPrefix = "job-";
        // Restore drill jobs (type name compared ignoring case) get "rdrill" and every other type
        // gets "bckup"; for example, a backup job with set "123", destination "D1" and job "J9"
        // gives "job-bckup-123-d1-j9-grp" once lowercased below.
        String containerGroupName = containerGroupPrefix +
                (ServerJob.RESTORE_DRILL.getName().equalsIgnoreCase(jobTypeName)?"rdrill":"bckup") +
                "-" + backupSetID + "-" + destinationID + "-" + jobID + "-grp";
        containerGroupName = containerGroupName.toLowerCase();

        // The destination is needed only for its location, which decides whether the China or
        // global accounts are eligible.
        EditDestinationBean$AzureBean azureRestoreDrill = AzureRestoreDrillJob.findAzureDestination(destinationID);

        if (azureRestoreDrill == null) {
            throw new Exception("Could not find predefined azure destination with id: " + destinationID);
        }

        List<Map<String, String>> azureCredentialsList = PredefinedDestinationManager.getAzureAccounts();

        boolean bIsChinaRegion = AzureDestinationHandler.isChinaRegion(azureRestoreDrill.getLocation());

        boolean bContainerGroupFound = false;

        // Try each configured Azure account
        for (Map azureCredentialsMap : azureCredentialsList) {
            // Any throwable raised while handling one account is printed and swallowed, so the
            // loop moves on to the next account.
            try {
                // Extract Azure credentials
                String appId = (String) azureCredentialsMap.get("AppId");
                String clientSecret = (String) azureCredentialsMap.get("ClientSecret");
                String tenantId = (String) azureCredentialsMap.get("TenantId");
                String subscriptionId = (String) azureCredentialsMap.get("SubscriptionId");
                String resourceGrpNameFromConfig = (String) azureCredentialsMap.get("ResourceGrpName");
                String region = (String) azureCredentialsMap.get("Region");

                // Accounts whose region is neither CHINA nor GLOBAL are tried in both cases.
                if (!bIsChinaRegion && AzureConstants.Region.CHINA.name().equals(region)) {
                    // skip chinese region if the job is not in china region
                    continue;
                }

                if (bIsChinaRegion && AzureConstants.Region.GLOBAL.name().equals(region)) {
                    // skip global region if the job is in china region
                    continue;
                }

                AzureResourceManager azureResourceManager = AzureDestinationHandler.getResourceManager(appId, clientSecret, tenantId, subscriptionId, region, null);

                try {
                    // Delete the container group
                    azureResourceManager.containerGroups().deleteByResourceGroup(resourceGrpNameFromConfig, containerGroupName);
                    bContainerGroupFound = true;
                    // break leaves the loop and skips the return below, so bContainerGroupFound is
                    // true and the final check does not throw.
                    break;
                } catch (ManagementException e) {
                    // Any status other than 404 becomes an Exception, which the outer catch
                    // prints; the next account is then tried.
                    if (e.getResponse().getStatusCode() != 404) {
                        throw new Exception("Failed to delete container group: " + e.getMessage());
                    }

                    System.out.println("Container group " + containerGroupName + "not found — already deleted.");
                }
                // Reached only after a 404, which is treated as already deleted; the method ends
                // without trying further accounts or reaching the final check.
                return;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // Reached when the account list is empty, every account was skipped for its region, or
        // every attempt threw. The message is the same in each of these cases.
        if (!bContainerGroupFound) {
            throw new Exception("No Azure account found.");
        }
    }

    @Override
    protected String getActionName()
    {
        return "StopJob";
    }

    @Override
    protected boolean isAllowObc()
    {
        return true;
    }
}
