package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.B;

import java.util.Iterator;
import java.util.Set;

/**
 * to map path between AD identity and object identity
 */
public class ExDomainPathMgr {
    /**
     * Set only by the two-argument constructor; null when the one-argument constructor is used,
     * and getADDomainPath then writes "null" as the head of the path.
     */
    private String adDomain;
    private String validDomain;
    private MSExchangeMessageBackupManager manager=null;

    public ExDomainPathMgr(MSExchangeMessageBackupManager manager){
        this.manager = manager;
    }

    public ExDomainPathMgr(MSExchangeMessageBackupManager manager,String adDomain){
        this.manager = manager;
        this.adDomain = adDomain;
        // Resolved once here, so later changes to the recipient policies are not seen by this
        // object.
        validDomain = findValidDomain(this.adDomain);
    }

    /**
     * Looks for a primary SMTP domain of the recipient policies that has a
     * Public Folders system folder and returns it; otherwise returns any primary
     * SMTP domain of the policies.
     * if no domain has been defined to the Recipient Policies, then return the original domain
     * @param domain Domain found in the AD
     * @return smtp domain that has Public Folders system folder
     */
    private String findValidDomain(String domain){
        ExRecipientPoliciesMgr policyMgr = manager.getRecipientPoliciesMgr(domain);
        Set primarySMTPDomainSet = policyMgr.getPrimarySMTPDomainSet();
        // The set is a HashSet, so when several domains have Public Folders, which one is returned
        // depends on iteration order, not on policy order.
        Iterator itor = primarySMTPDomainSet.iterator();
        while(itor.hasNext()){
            String smtpDomain = (String) itor.next();
            String publicPath = "file://./backofficestorage/"+
                                              smtpDomain+"/"+
                                              "Public Folders";
            // The same path is passed as both arguments of pathExist.
            if (manager.pathExist(publicPath, publicPath))
                return smtpDomain;
        }
        // No domain had Public Folders: fall back to any policy domain, and to the AD domain only
        // when the set is empty.
        itor = primarySMTPDomainSet.iterator();
        if (itor.hasNext())
            return (String) itor.next();
        else
            return domain;
    }


    /**
     * translate a path to the domain path
     * @param darFileNodePath e.g. domain1/user1/00000001
     * @param domain domain string to replace
     * @return e.g. domain/user1/00000001
     */
    private String toDomainPath(String darFileNodePath,String domain){
        String domainPath = "";
        String[] pathArray = B.c(darFileNodePath, String.valueOf('/'));
        // A path without '/' has no domain head to replace and is returned unchanged.
        if (pathArray.length>1){
            //keep the path from the first separator on
            //e.g. domain/user1/00000001 to
            ///user1/00000001
            //then add the domain to the head
            //e.g. domainx/user1/00000001
            domainPath = domain+
                    darFileNodePath.substring(
                            darFileNodePath.indexOf(
                                    "/"),
                            darFileNodePath.length()
                                             );
        } else
            domainPath = darFileNodePath;
        return domainPath;
    }

    // public methods

    /**
     * return the mail node path that use the "validDomain"
     * @param darFileNodePath domainX/user1/00000001
     * @return domain1(validdomain)/user1/00000001
     */
    public String getValidDomainPath(String darFileNodePath){
        String domainPath = "";
        domainPath = darFileNodePath;
        String[] pathArray = B.c(darFileNodePath, String.valueOf('/'));
        if (pathArray.length>1)
            domainPath = toDomainPath(darFileNodePath,validDomain);
        return domainPath;
    }

    /**
     * return the mail node path that use the "adDomain"
     * (complementary to getValidDomainPath(String darFileNodePath))
     * @param darFileNodePath domainX/user1/00000001
     * @return domainX(addomain)/user1/00000001
     */
    public String getADDomainPath(String darFileNodePath){
        String domainPath = "";
        domainPath = darFileNodePath;
        String[] pathArray = B.c(darFileNodePath, String.valueOf('/'));
        if (pathArray.length>1)
            domainPath = toDomainPath(darFileNodePath,adDomain);
        return domainPath;
    }

    /**
     * query the valid domain
     *
     * @return the domain which has Public Folders, if any
     */
    public String getValidDomain(){
        return validDomain;
    }

    /**
     * query the ad domain - the domain this object was created with.
     * @return the AD domain. It may or may not have Public Folders
     */
    public String getADDomain(){
        return adDomain;
    }
}
