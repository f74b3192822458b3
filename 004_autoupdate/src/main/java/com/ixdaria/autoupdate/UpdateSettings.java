/*
 * Loads an XML settings document into product, update-policy and optional network parts, writes
 * them back as XML, reads a version line, and selects a profile from directories listed in
 * home.txt. load must succeed before loadDefault or saveDefault, since both reuse the stored file.
 * agentDetail must be set, by load or setAgentDetail, before loadVersion or selectLatestProfile,
 * because both resolve files against its home directory. selectLatestProfile replaces
 * networkDetail, so a later save writes the chosen server settings. load, save and loadVersion
 * pass every failure on unchanged through rethrow without declaring checked exceptions.
 */
package com.ixdaria.autoupdate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class UpdateSettings
{

    /**
     * Set by load and reset to null when the named file is missing; loadDefault and saveDefault
     * dereference it, so they throw NullPointerException before any successful load.
     */
    private File file;
    private ProductInfo2 productDetail;
    private UpdatePolicy agentDetail;
    private NetworkSettings networkDetail;
    /**
     * Stays null until loadVersion succeeds; getVersion dereferences it.
     */
    private VersionNumber versionInfo;
    /**
     * username and backupServer are filled only by selectLatestProfile.
     */
    private String username;
    private String backupServer;

    public File getFile()
    {
        return file;
    }

    public ProductInfo2 getProductDetail()
    {
        return productDetail;
    }

    public UpdatePolicy getAgentDetail()
    {
        return agentDetail;
    }

    public NetworkSettings getNetworkDetail()
    {
        return networkDetail;
    }

    public String getVersion()
    {
        return versionInfo.toDottedString();
    }

    public String getUsername()
    {
        return username;
    }

    public void setAgentDetail(UpdatePolicy p)
    {
        agentDetail = p;
    }

    public void loadDefault()
    {
        load(file.getAbsolutePath());
    }

    /**
     * Parses the file with JDOM, requires product and agent children under the root, and treats
     * network as optional. Every failure, including the checked FileNotFoundException, leaves
     * through the outer catch and rethrow unchanged.
     */
    public void load(String file)
    {
        try
        {
            this.file = new File(file);
            if(!this.file.exists())
            {
                // Clearing the field keeps loadDefault and saveDefault from reusing a path that
                // does not exist.
                this.file = null;
                throw new FileNotFoundException((new StringBuilder()).append(file).append(" not found").toString());
            }
            try
            {
                SAXBuilder builder = new SAXBuilder();
                // Do not resolve external entities while reading the settings file
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document doc;
                try(FileInputStream in = new FileInputStream(this.file.getAbsoluteFile()))
                {
                    doc = builder.build(in);
                }
                Element root = doc.getRootElement();
                Element pEle = root.getChild("product");
                Element aEle = root.getChild("agent");
                Element nEle = root.getChild("network");
                if(pEle == null)
                    throw new InvalidMessageException((new StringBuilder()).append("Product Detail not found in ").append(this.file.getAbsolutePath()).toString());
                // productDetail is replaced before the agent check, so a file with a product
                // element but no agent element still overwrites it before the exception is thrown.
                productDetail = new ProductInfo2();
                productDetail.fromElement(pEle);
                if(aEle == null)
                    throw new InvalidMessageException((new StringBuilder()).append("Agent Detail not found in ").append(this.file.getAbsolutePath()).toString());
                agentDetail = new UpdatePolicy();
                agentDetail.fromElement(aEle);
                if(nEle == null)
                {
                    // The explicit null discards network settings left by an earlier load on this
                    // instance.
                    networkDetail = null;
                } else
                {
                    networkDetail = new NetworkSettings();
                    networkDetail.fromElement(nEle);
                }
            }
            catch(JDOMException e)
            {
                String err = "Xml parse error:\n" + e.getLocalizedMessage();
                throw new MessageParseException(err);
            }
            catch(IOException e)
            {
                throw new MessageParseException(e.getMessage());
            }
            catch(IllegalStateException e)
            {
                // The root name in this message is the same literal that save uses for the root
                // element.
                String err = (new StringBuilder()).append("Root element has not been set in ").append(this.file.getAbsolutePath()).append("\n").append("Please check if root-tag is <").append("auotupdate").append(">").toString();
                throw new MessageParseException(err);
            }
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * A null name writes to config.xml in the working directory. A null networkDetail writes no
     * network element, matching what load accepts.
     */
    public void save(String file)
    {
        try
        {
            if(file == null)
                file = "config.xml";
            File outFile = new File(file);
            // Opening the stream creates or truncates the file at once, so a failure while
            // building the elements leaves it empty.
            FileOutputStream fo = new FileOutputStream(outFile);
            try
            {
                if(outFile.createNewFile())
                    fo.flush();
                // The running index places product first, then agent, then network when present.
                int i = 0;
                Element root = new Element("auotupdate");
                root.addContent(i++, productDetail.toElement());
                root.addContent(i++, agentDetail.toElement());
                if(networkDetail != null)
                    root.addContent(i++, networkDetail.toElement());
                Document doc = new Document(root);
                Format format = Format.getPrettyFormat();
                format.setEncoding("ISO-8859-1");
                XMLOutputter serializer = new XMLOutputter(format);
                serializer.output(doc, fo);
            }
            catch(IOException e)
            {
                // The original IOException is replaced by one naming the absolute path; the
                // finally block still closes the stream.
                String err = (new StringBuilder()).append("Unable to open ").append(outFile.getAbsolutePath()).append("\n").append("Please check again the setting file").toString();
                throw new IOException(err);
            }
            finally
            {
                fo.close();
            }
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    public void saveDefault()
    {
        save(file.getAbsolutePath());
    }

    public void loadVersionFile()
    {
        String fn = "version.txt";
        loadVersion(fn);
    }

    /**
     * Resolves fn against the policy's home directory and builds the version from the first line
     * only. An empty file makes readLine return null, and that null is passed to VersionNumber as
     * is.
     */
    public void loadVersion(String fn)
    {
        try
        {
            File verFile = new File(agentDetail.getHomeDir(), fn);
            if(!verFile.exists())
                throw new FileNotFoundException((new StringBuilder()).append(fn).append(" not found in ").append(agentDetail.getHomeDir()).toString());
            FileReader fileReader = new FileReader(verFile);
            BufferedReader reader = new BufferedReader(fileReader);
            try
            {
                String versionStr = reader.readLine();
                versionInfo = new VersionNumber(versionStr);
            }
            finally
            {
                reader.close();
            }
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Chooses, among the entries from findProfiles, the one with the largest getSize, which holds
     * the Profile.sys modification time. For example, entries with times 1000 and 2500 give 2500.
     * The comparison is strict, so on a tie the entry met first in HashMap order wins. An entry
     * with time 0 is never chosen, which ends in the same IOException as an empty map.
     */
    public void selectLatestProfile(Logger log)
        throws IOException
    {
        HashMap profiles = findProfiles(log);
        if(profiles.size() == 0)
            throw new IOException("Username NOT found, please check \"home.txt\"");
        PatchEntry latestP = null;
        long latestT = 0L;
        for(PatchEntry p : (Collection<PatchEntry>) profiles.values())
        {
            if(p.getSize() > latestT)
            {
                logMessage(log, (new StringBuilder()).append("Latest Profile (").append(latestT).append(")").append(" replaced by ").append(p.getName()).append(" (").append(p.getSize()).append(")").toString());
                latestP = p;
                latestT = p.getSize();
            }
        }

        if(latestP == null)
            throw new IOException("Username NOT found, please check \"home.txt\"");
        username = latestP.getName();
        backupServer = latestP.getPath();
        // The network settings are rebuilt from the chosen entry's server configuration and the
        // loaded product detail, replacing any read from the XML.
        networkDetail = NetworkSettings.fromServerConfig(latestP.getServer(), getProductDetail());
    }

    private String profileKey(String login, String server)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(server).append("\\").append(login);
        return sb.toString();
    }

    /**
     * Reads home.txt in the home directory line by line and treats each line as a directory that
     * must contain config/config.sys and config/Profile.sys. Login and backup server come from
     * config.sys and the time comes from Profile.sys. The result maps each server and login key to
     * one entry. Any line that fails a check is logged as SKIP with its reason and left out.
     */
    private HashMap findProfiles(Logger log)
        throws IOException
    {
        HashMap profiles = new HashMap();
        File homeDir = agentDetail.getHomeDir();
        File homeFile = new File(homeDir, "home.txt");
        if(!homeFile.exists())
        {
            throw new FileNotFoundException("home.txt does not exist");
        } else
        {
            BufferedReader bfr = new BufferedReader(new FileReader(homeFile));
            try
            {
                String hd;
                while((hd = bfr.readLine()) != null)
                {
                    File config = new File(hd, "config");
                    File configFile = new File(config, "config.sys");
                    File pfFile = new File(config, "Profile.sys");
                    String skipped = (new StringBuilder()).append("SKIP ").append(hd).toString();
                    if(!config.exists())
                    {
                        logMessage(log, (new StringBuilder()).append(skipped).append(" Reason: ").append(config.getPath()).append(" does not exist").toString());
                        continue;
                    }
                    if(!configFile.exists())
                    {
                        logMessage(log, (new StringBuilder()).append(skipped).append(" Reason: ").append(configFile.getPath()).append(" does not exist").toString());
                        continue;
                    }
                    if(!pfFile.exists())
                    {
                        logMessage(log, (new StringBuilder()).append(skipped).append(" Reason: ").append(pfFile.getPath()).append(" does not exist").toString());
                        continue;
                    }
                    ProfileConfig pc = new ProfileConfig(configFile);
                    String login = "";
                    String server = "";
                    long lastModified = 0L;
                    try
                    {
                        pc.read();
                        login = pc.getLoginName().trim();
                        server = pc.getBackupServer().trim();
                        // Values are trimmed first, so a blank or whitespace-only login or server
                        // skips the line.
                        if("".equals(server) || "".equals(login))
                        {
                            logMessage(log, (new StringBuilder()).append(skipped).append(" Reason: Login Name=\"").append(login).append("\" Backup Server=\"").append(server).append("\"").toString());
                            continue;
                        }
                    }
                    catch(Throwable e)
                    {
                        // Any failure from ProfileConfig, including a null login or server hitting
                        // trim, skips only this line.
                        logMessage(log, (new StringBuilder()).append(skipped).append(" Reason: Error getting Login Name and Backup Server in ").append(configFile.getPath()).toString());
                        continue;
                    }
                    try
                    {
                        // File.lastModified returns 0 rather than throwing when the time cannot be
                        // read, and such an entry can never win in selectLatestProfile.
                        lastModified = pfFile.lastModified();
                    }
                    catch(Throwable e)
                    {
                        logMessage(log, (new StringBuilder()).append(skipped).append(" Reason: Error getting Last Modified Time (").append(pfFile.getPath()).append(")").toString());
                        continue;
                    }
                    PatchEntry pe = (PatchEntry)profiles.get(profileKey(login, server));
                    // For a duplicate key the entry with the newer Profile.sys time is kept; on an
                    // equal time the one read first stays.
                    if(pe != null)
                    {
                        if(lastModified > pe.getSize())
                            profiles.put(profileKey(login, server), new PatchEntry(this, login, hd, pc, lastModified));
                    } else
                    {
                        profiles.put(profileKey(login, server), new PatchEntry(this, login, hd, pc, lastModified));
                    }
                }

            }
            catch(IOException e)
            {
                // A read error ends the scan early and returns the entries gathered so far instead
                // of failing.
                return profiles;
            }
            finally
            {
                // Runs on every exit, including the early return above, so home.txt gets closed.
                if(bfr != null)
                    bfr.close();
            }
        }
        return profiles;
    }

    protected void logMessage(Logger log, String msg)
    {
        // A null logger turns logging off instead of causing a failure.
        if(log != null)
            log.debug(msg);
    }

    // Propagates checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Callers leave T to inference, which picks RuntimeException, so no throws clause is
        // needed. The cast is erased at run time, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}
