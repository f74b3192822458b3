/*
 * Describes one email recipient entry for a Struts form: display name, address, an encryption flag
 * with key store and certificate values, a BCC flag and an owner. Instances are built either from
 * separate name and address strings or by parsing a single address string with Jakarta Mail, and
 * copy() produces a new bean with the same values.
 */
package com.ixdaria.cbs.system.config;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditConfigBean$EmailBean extends ActionForm
{
    private String      name                 = "";
    private String      email                = "";
    private boolean     enableEncryption;
    private String      keyStore;
    private String      certificate;
    private boolean     receiveBccEmail;
    /**
     * owner can still become null through a constructor or the setter; getOwner turns that into an
     * empty string.
     */
    private String      owner                = "";

    public EditConfigBean$EmailBean()
    {
        this("", "", false, null, null, "");
    }

    public EditConfigBean$EmailBean(String name, String email, String owner)
    {
        this(name, email, false, null, null, owner);
    }

    public EditConfigBean$EmailBean(String name, String email, boolean enableEncrpytion, String keyStore, String certificate, String owner)
    {
        this(name, email, enableEncrpytion, keyStore, certificate, false, owner);
    }

    public EditConfigBean$EmailBean(String name, String email, boolean enableEncrpytion, String keyStore, String certificate, boolean receiveBccEmail, String owner)
    {
        this.name = name;
        this.email = email;
        this.enableEncryption = enableEncrpytion;
        this.keyStore = keyStore;
        this.certificate = certificate;
        this.receiveBccEmail = receiveBccEmail;
        this.owner = owner;
    }

    /**
     * Parses the whole string, so a value with a display name and an angle-bracketed address is
     * split into name and bare address; getPersonal yields null when no display name is present.
     * Unparsable input throws AddressException. receiveBccEmail is not set here and keeps its
     * default of false.
     */
    public EditConfigBean$EmailBean(String email, boolean enableEncrpytion, String keyStore, String certificate, String owner) throws AddressException
    {
        InternetAddress internetAddress = new InternetAddress(email);
        this.name = internetAddress.getPersonal();
        this.email = internetAddress.getAddress();
        this.enableEncryption = enableEncrpytion;
        this.keyStore = keyStore;
        this.certificate = certificate;
        this.owner = owner;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public boolean isEnableEncryption()
    {
        return this.enableEncryption;
    }

    public void setEnableEncryption(boolean enableEncryption)
    {
        this.enableEncryption = enableEncryption;
    }

    public String getKeyStore()
    {
        return this.keyStore;
    }

    public void setKeyStore(String keyStore)
    {
        this.keyStore = keyStore;
    }

    public String getCertificate()
    {
        return this.certificate;
    }

    public void setCertificate(String certificate)
    {
        this.certificate = certificate;
    }

    public boolean isReceiveBccEmail()
    {
        return receiveBccEmail;
    }

    public void setReceiveBccEmail(boolean receiveBccEmail)
    {
        this.receiveBccEmail = receiveBccEmail;
    }

    public String getOwner()
    {
        return (this.owner == null) ? "" : this.owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public EditConfigBean$EmailBean copy()
    {
        // Goes through getOwner, so a null owner becomes an empty string in the copy.
        return new EditConfigBean$EmailBean(this.getName(), this.getEmail(), this.isEnableEncryption(), this.getKeyStore(), this.getCertificate(), this.isReceiveBccEmail(), this.getOwner());
    }

    /**
     * Struts calls reset before populating the form, and an unticked checkbox sends no parameter,
     * so both flags are cleared here to let an unticked box read as false.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        super.reset(mapping, request);
        setEnableEncryption(false);
        setReceiveBccEmail(false);
    }
}
