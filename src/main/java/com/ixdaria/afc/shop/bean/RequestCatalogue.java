/*
 * Builds a catalogue request that adds currency, version and coupon strings to the base request
 * and can carry RequestModule sub-keys. Constructors pass the key name and common request data to
 * AbstractShopReqApi. The three strings travel through preWrite and postRead under fixed value
 * names, while modules are attached and fetched as sub-keys rather than values.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.lic.bean.RequestModule;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.ArrayList;
import java.util.Collection;

public class RequestCatalogue
        extends AbstractShopReqApi
{
    // for request
    private String currencyCode;
    private String version;
    private String couponCode;

    public RequestCatalogue()
    {
        super("com.ixdaria.afc.shop.bean.RequestCatalogue" );
    }

    public RequestCatalogue( String product, String reqId, String pek, String toResellerId,
                             String mask, byte[] respEncryptKey, long timeStamp1, long timeStamp2,
                             String currencyCode, String version, String couponCode )
    {
        super( "com.ixdaria.afc.shop.bean.RequestCatalogue", "GetCatalogue", product, reqId, pek,
               toResellerId, mask, respEncryptKey, timeStamp1, timeStamp2 );

        setCurrencyCode(currencyCode);

        setVersion(version);

        setCouponCode(couponCode);
    }

    /**
     * Modules are attached as sub-keys rather than values, and getRequestModules finds them again
     * by the RequestModule key name.
     */
    public void addRequestModule( RequestModule rmod )
    {
        addSubKey( rmod );
    }

    public Collection getRequestModules()
    {
        try
        {
            // Looks up sub-keys by the fully qualified RequestModule name; if ElementNotFoundExpt
            // is thrown, an empty list is returned, so callers can iterate with no null or
            // exception check.
            return getSubKeys( "com.ixdaria.afc.lic.bean.RequestModule" );
        }
        catch ( SettingRuntimeException.ElementNotFoundExpt e )
        {
            return new ArrayList<RequestModule>();
        }
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getCouponCode()
    {
        return couponCode;
    }

    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    protected void preWrite()
    {
        // Base values come first, then the three catalogue values; these names must match those
        // read in postRead.
        super.preWrite();
        updateValue("currency-code", currencyCode);
        updateValue("version", version );
        updateValue("coupon-code", couponCode);
    }

    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();
        currencyCode = getStringValue( "currency-code" );
        version = getStringValue( "version" );
        couponCode = getStringValue( "coupon-code" );
    }

    public void validate() throws SettingException
    {
        // Compares against the same literal given to super, so any rename must change both places.
        if (!(getKeyName().equals("com.ixdaria.afc.shop.bean.RequestCatalogue")))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestCatalogue");
        }
    }
}
