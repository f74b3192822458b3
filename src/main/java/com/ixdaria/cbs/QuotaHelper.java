/*
 * Reads quota policy from a PolicyList and computes usage and limit checks for users.
 * getQuotaSettings resolves the effective enabled QuotaSettings, and the public checks call it and
 * fall back to fixed defaults when it is missing or disabled. getUserQuotaUsage sums
 * standard-quota usage over all login names that share the user's first group ID, choosing
 * compressed or uncompressed totals by the compress flag. isUserQuotaExceeded compares one user's
 * own usage with a percentage share of the shared quota.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;

import java.util.HashSet;
import java.util.Iterator;

public class QuotaHelper {
	
    public static QuotaSettings getQuotaSettings(PolicyList plst)
    {
        if(plst == null)
        {
            return null;
        }

        QuotaSettings quotaSettings = null;

        Key key = null;
        key = plst.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
        quotaSettings = key instanceof QuotaSettings?(QuotaSettings)key:null;

        return quotaSettings;
    }
    
    public static boolean isCompressEnabled(PolicyList plst)
    {
        QuotaSettings qSettings = getQuotaSettings(plst);

        // Without an enabled quota policy, compression counts as on.
        return qSettings == null || !qSettings.isEnable()? true: qSettings.isCompress();
    }
    
    public static boolean isSharedQuotaEnabled(PolicyList plst)
    {
        QuotaSettings qSettings = getQuotaSettings(plst);

        // The shared-quota flag is returned even when the settings themselves are disabled.
        return qSettings == null ? false: qSettings.isSharedQuotaEnable();
    }
    
    public static long getUserQuota(User user, PolicyList plst)
    {
        QuotaSettings qSettings = getQuotaSettings(plst);

        // Returns group usage from getUserQuotaUsage, not a limit, or -1 when no enabled policy
        // exists.
        return qSettings == null || !qSettings.isEnable() ? -1: getUserQuotaUsage(user, qSettings);
    }
    
    public static long getSharedQuota(PolicyList plst)
    {
        QuotaSettings qSettings = getQuotaSettings(plst);

        return qSettings == null || !qSettings.isEnable() ? -1: getConfiguredSharedQuota(qSettings);
    }
    
    public static boolean isQuotaExceeded(User user, PolicyList plst)
    {
        QuotaSettings qSettings = getQuotaSettings(plst);

        // Exceeded means the user's own usage is over its percentage share, or the group total is
        // over the shared quota. For example, a shared quota of 100 with a group total of 120
        // returns true.
        return qSettings == null || !qSettings.isEnable() ? false: isUserQuotaExceeded(user, qSettings) || getUserQuotaUsage(user, qSettings) > getConfiguredSharedQuota(qSettings);
    }
    
    public static long getConfiguredSharedQuota(QuotaSettings qSettings)
    {
        return qSettings == null || !qSettings.isEnable() ? -1 : qSettings.getSharedQuota();
    }
    
    public static long getUserQuotaUsage(User user, QuotaSettings qSettings)
    {
        if(user == null || qSettings == null)
        {
            return -1;
        }

        HashSet<String> loginName_set;
        long usedQuota = -1;
        try
        {
            // Any failure here, including a result that is not a HashSet, returns -1.
            loginName_set = (HashSet<String>)ServerContext.getDbsManager().getLoginNames(false);
        }
        catch(Exception e)
        {
            return usedQuota;
        }

        // A user with no group IDs skips the loop, so -1 is returned.
        Iterator<String> iter = user.getGroupPolicySettings().getUserGroupIDList().iterator();
        String userGid = null;
        while(iter.hasNext())
        {
            userGid = (String)iter.next();

            usedQuota = 0;
            long unCompressedSize = 0;

            // The outer iterator variable is reassigned to the login names, and the break below
            // ends the outer loop, so only the first group ID is ever used.
            iter = loginName_set.iterator();
            User tmpUser;
            while(iter.hasNext())
            {
                boolean hasUserGid = false;
                try
                {
                    // Login names whose user cannot be loaded are skipped.
                    tmpUser = ServerContext.getDbsManager().getUser((String)iter.next(), true, "");
                }
                catch(Exception e2)
                {
                    continue;
                }

                Iterator<String> iter2 = tmpUser.getGroupPolicySettings().getUserGroupIDList().iterator();
                while(iter2.hasNext())
                {
                    if(userGid.equals((String)iter2.next()))
                    {
                        hasUserGid = true;
                        break;
                    }
                }

                if(hasUserGid)
                {
                    StatisticsBean tmpStatBean = tmpUser.getStandardQuota(false);
                    if(tmpStatBean != null)
                    {
                        usedQuota = usedQuota + tmpStatBean.getCompressedSize();
                        unCompressedSize = unCompressedSize + tmpStatBean.getUncompressedSize();
                    }
                }
            }


            // For example, compressed totals of 40 and uncompressed totals of 70 give 40 when
            // compression is on and 70 when it is off.
            usedQuota = qSettings.isCompress()? usedQuota: unCompressedSize;
            break;
        }


        return usedQuota;
    }
    
    public static boolean isUserQuotaExceeded(User user, QuotaSettings qSettings)
    {
        if(user == null || qSettings == null || !qSettings.isEnable())
        {
            return false;
        }

        StatisticsBean standardQuotaUsage = user.getStandardQuota(false);

        if(standardQuotaUsage == null)
        {
            return false;
        }
        else
        {
            // The per-user limit is derived from the shared quota and maxPercentage against 100
            // through ScaledValueUtil. It is then unscaled to a double for each comparison.
            long quota = ScaledValueUtil.percentOf(ScaledValueUtil.scaleUp(qSettings.getSharedQuota()), ScaledValueUtil.toPercent(ScaledValueUtil.scaleUp(qSettings.getMaxPercentage()), ScaledValueUtil.scaleUp(100L)));
            if(qSettings.isCompress())
            {
                if(standardQuotaUsage.getCompressedSize() > ScaledValueUtil.unscaleToDouble(quota))
                {
                    return true;
                }
            }
            else if(standardQuotaUsage.getUncompressedSize() > ScaledValueUtil.unscaleToDouble(quota))
            {
                return true;
            }

            return false;
        }
    }
}
