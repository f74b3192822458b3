/*
 * Wraps the first root key of a settings XML file, an Rdr element, and exposes its fields, mostly
 * by direct delegation. The constructor turns the stored system home into an absolute, normalized
 * path and writes it back, then builds the list of UI languages to show. Domain name and user, the
 * two quotas and the parsed license live only in this object, not in the Rdr element.
 * getLicenseInstance, setLicense(License) and setEvalLicense copy the parsed license's user and
 * instance quotas here, while setParsedLicense replaces the cached license without touching the
 * quotas.
 */
package com.ixdaria.rdr.core;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.rdr.core.init.JobBean;
import com.ixdaria.rdr.core.init.LanguageBean;
import com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob;
import com.ixdaria.rdr.core.key.rdr.AdminContact;
import com.ixdaria.rdr.core.key.rdr.Host;
import com.ixdaria.rdr.core.key.rdr.Language;
import com.ixdaria.rdr.core.key.rdr.Rdr;
import com.ixdaria.rdr.core.key.rdr.ReportSender;
import com.ixdaria.rdr.core.key.rdr.SmtpServer;
import com.ixdaria.rdr.core.lic.License;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InitFile$SystemParam extends Setting {
    private Rdr rdr;

    private Collection<String> shownLanguages;

    private String domainName;

    private String domainUser;

    private long userQuota=0;

    private long instanceQuota=0;
    
    public InitFile$SystemParam(File xmlFile) {

        super(xmlFile);
        // The loop stops after its first pass, so only the first root key is taken as the Rdr
        // element, and the cast fails if that key is of another type.
        ArrayList al = new ArrayList(getKeys());
        for(int i = 0; i<al.size(); i++){
            rdr =(Rdr)al.get(i);
            break;
        }
        String secondHomeDir = getSystemHome();

        // An empty or missing value, or the word "system" in any case, maps to a system folder
        // beside confDir; for example, confDir /opt/app/conf gives /opt/app/system.
        if(secondHomeDir==null||"".equals(secondHomeDir)){
            secondHomeDir = new File(com.ixdaria.rdr.core.InitFile.confDir.getParentFile(), "system").getAbsolutePath();
        }else{
            if("system".equalsIgnoreCase(secondHomeDir)){
                secondHomeDir=new File(com.ixdaria.rdr.core.InitFile.confDir.getParentFile(), "system").getAbsolutePath();
            }else{
                if (com.ixdaria.ani.SystemInfo.IS_WINDOWS)
                {
                    // On Windows a path counts as absolute if it starts with a UNC prefix or has a
                    // drive colon at index 1, such as D:\data. Anything else, such as data, is
                    // resolved against confDir's parent.
                    if (!secondHomeDir.startsWith("\\\\") && secondHomeDir.charAt(1)!=':') {
                        secondHomeDir = new File(com.ixdaria.rdr.core.InitFile.confDir.getParentFile(), secondHomeDir).getAbsolutePath();
                    }
                } else if (!secondHomeDir.startsWith("/")) {
                    secondHomeDir = new File(com.ixdaria.rdr.core.InitFile.confDir.getParentFile(), secondHomeDir).getAbsolutePath();
                }
            }
        }

        secondHomeDir = PlatformFileUtil.normalizePath(secondHomeDir);

        // Canonical resolution is skipped for UNC paths. If it fails, the stack trace is printed
        // and the normalized path is kept.
        if (com.ixdaria.rdr.core.Constant.RESOLVE_CANONICAL_PATH && !secondHomeDir.startsWith("\\\\")) {
            try {
                secondHomeDir = new File(secondHomeDir).getCanonicalPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stores the resolved form in the Rdr element, so every later getSystemHome call returns
        // the absolute path, not the value read from XML.
        setSystemHome(secondHomeDir);

        Language lang = rdr.getLanguage();
        ArrayList showlangs = new ArrayList(lang.getLanguages());
        shownLanguages = new ArrayList<String>();
        String[] languages = com.ixdaria.rdr.www.Resource.getSupportLanguages();
        // Order follows Resource's supported languages, not the XML. A language is added once,
        // when a bean with the same value is marked shown, and XML entries that are not supported
        // are dropped. For example, supported en and fr with only fr shown gives [fr].
        for(int i = 0; i<languages.length; i++){
            for(int j = 0; j<showlangs.size(); j++){
                LanguageBean ll = (LanguageBean)showlangs.get(j);
                if(languages[i].equals(ll.getValue())&&ll.getShown()){
                    shownLanguages.add(languages[i]);
                    break;
                }
            }
        }
    }
    
    public String getLoginName() {
        return rdr.getLoginName();
    }

    public void setLoginName(String username) {

        rdr.setLoginName(username);
    }

    public String getPassword() {
        return rdr.getPassword();
    }

    public void setPassword(String password) {

        rdr.setPassword(password);
    }

    public boolean getHashedPassword() {
        return rdr.getHasedPassword();
    }

    public void setHashedPassword(boolean password) {

        rdr.setHasedPassword(password);
    }
    public String getSystemHome() {
        return rdr.getSystemHome();
    }
    public void setSystemHome(String systemHome) {
        rdr.setSystemHome(systemHome);
    }
    
    public String getHostName() {
        return rdr.getHostName();
    }
    public void setHostName(String host) {
        rdr.setHostName(host);
    }

     /**
      * Domain name and user are not read from XML; they stay null until set.
      */
     public String getDomainName() {
         return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainUser() {
        return domainUser;
    }

    public void setDomainUser(String domainUser) {
        this.domainUser = domainUser;
    }

     /**
      * A missing SMTP element yields a new empty list on each call, so adding to that list stores
      * nothing in the Rdr element.
      */
     public Collection<SmtpServer> getSmtpServers() {
         try
        {
            return rdr.getSmtpServerList();
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public ReportSender getReportSender() {
            return rdr.getReportSender();
    }

    public Collection<AdminContact> getAdminContacts() {
         try
        {
            return rdr.getAdminContactList();
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public List<Host> getHosts() {
         try
        {
            return rdr.getHostList();
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

     public void removeHost(String id) {
        // Only the first host whose ID equals id is removed, through the Rdr element; with no
        // match nothing changes. A null id throws NullPointerException on the first host.
        java.util.ArrayList hosts = (java.util.ArrayList)getHosts();
        for (int i = 0 ; i < hosts.size(); i++) {
            Host host = (Host)hosts.get(i);
            if (id.equals(host.getID())) {
                rdr.removeSubKey(host);
                break;
            }
        }
    }

    public boolean isLicUnitSync() {

        return rdr.isLicUnitSync();
    }

    public void setLicUnitSync(boolean licUnitSync) {

        rdr.setLicUnitSync(licUnitSync);
    }

     public long getLicUnitSyncTime() {

        return rdr.getLicUnitSyncTime();
    }

    public void setLicUnitSyncTime(long licUnitSyncTime) {

        rdr.setLicUnitSyncTime(licUnitSyncTime);
    }

    /**
     * True when at least one supported language is marked shown.
     */
    public boolean isShowLanguage() {
        return shownLanguages.size()>0;
    }

    public final Collection<String> getShownLanguages(){
        return shownLanguages;
    }

    /**
     * Returns the raw license element stored in the Rdr element, not the parsed License object
     * cached below.
     */
    public com.ixdaria.rdr.core.key.rdr.License getLicense() {
        return rdr.getLicense();
    }
    private License parsedLicense;
    public License getParsedLicense() {
        return parsedLicense;
    }

    public void setParsedLicense(License l) {
        parsedLicense=l;
    }

    public void setUsedModuleQuota(long uq,long iq){
        userQuota = uq;
        instanceQuota = iq;
    }

    public License getLicenseInstance() 
    {
        // Parses once from the stored licensee name and key, then returns the cached object on
        // every later call until one of the setters replaces it.
        if(parsedLicense==null){
            parsedLicense=License.getInstance(getLicense().getLicenseeName(), getLicense().getLicenseKey());
            setUsedModuleQuota(parsedLicense.getUserQuota(),parsedLicense.getInstanceQuota());
        }
        return parsedLicense;
    }

    public void setLicense(License lic)
    {
        parsedLicense=lic;
        setUsedModuleQuota(parsedLicense.getUserQuota(),parsedLicense.getInstanceQuota());
    }

    /**
     * Updates only the stored name and key. The cached parsed license and the quotas keep their
     * old values, so getLicenseInstance does not pick up this change.
     */
    public void setLicense(String name,String num)
    {
        getLicense().setLicenseeName(name);
        getLicense().setLicenseKey(num);
    }

    public void setEvalLicense(String eval_name,String eval_num)
    {
        // Parses first and then stores the same name and key, so the cached license, the stored
        // element and the quotas agree.
        parsedLicense=License.getInstance(eval_name, eval_num);
        getLicense().setLicenseeName(eval_name);
        getLicense().setLicenseKey(eval_num);
        setUsedModuleQuota(parsedLicense.getUserQuota(),parsedLicense.getInstanceQuota());
    }

    public long getUserQuota(){
        return userQuota;
    }

    public void setUserQuota(long uq){
        userQuota = uq;
    }

    public long getInstanceQuota(){
        return instanceQuota;
    }

    public void setInstanceQuota(long iq){
        this.instanceQuota = iq;
    }

    public CheckDuplicatedUsersJob getCheckDuplicatedUsersJob(){
        try
        {
            return rdr.getCheckDuplicatedUserJob();
        }catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            // When the element is missing, a default job is created and attached to the Rdr
            // element, so the next call finds it instead of creating another.
            CheckDuplicatedUsersJob duj=new CheckDuplicatedUsersJob();
            rdr.addSubKey(duj);
            return duj;
        }
    }
    
    public void setCheckDuplicatedUsersJob(JobBean j){
        // Every job set here gets the fixed ID Job-1000000 and replaces the previous one. Hour and
        // minute are parsed as longs, so non-numeric text throws NumberFormatException.
        long t = 1000000;
        CheckDuplicatedUsersJob job = new CheckDuplicatedUsersJob("Job-"+Long.toString(t), j.getStatus(), java.lang.Long.parseLong(j.getHour()), java.lang.Long.parseLong(j.getMinute()));
        rdr.setCheckDuplicatedUserJob(job);
    }

}
