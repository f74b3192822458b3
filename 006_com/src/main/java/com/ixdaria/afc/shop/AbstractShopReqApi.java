/*
 * Holds the fields of a shop request and maps them onto the named values of a Key, created with
 * the suffix and the flags false and true. The full constructor fills every field, splitting a
 * combined licence id into three ids and Base64 encoding the response key bytes into text.
 * preWrite copies the fields into named values before the Key is written, and postRead copies them
 * back after it is read, so both lists of names must match. Subclasses supply validate and decide
 * which fields are required.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.cbs.Base64Codec;

public abstract class AbstractShopReqApi extends Key
{
    private String actionName;
    protected String product;
    protected String uuid;
    protected String pek;
    protected String resellerId;
    protected String computerId;
    protected String locationId;
    protected String language;
    protected String respEncryptKey;
    protected long fraudproofRandomNumber;
    protected long fraudproofTimestamp;

    /**
     * Leaves every field unset; used when a request is filled by reading, with postRead setting
     * the fields.
     */
    protected AbstractShopReqApi(String suffix)
    {
        super( suffix, false, true );
    }

    /**
     * When licenseIds is not exactly 40 characters, the reseller, computer and location ids stay
     * null, and the other fields are still set.
     */
    public AbstractShopReqApi( String suffix, String actionName, String product, String licenseIds, String uuid,
        String pek, String language, byte[] respEncryptKeyBytes, long fraudproofRandomNumber,
        long fraudproofTimestamp )
    {
        this( suffix );

        this.setActionName( actionName );
        this.setProduct( product );

        // A 40 character licence id holds the reseller id (8), the computer id (24) and the location id (8).
        if ( licenseIds.length() == 40 )
        {
            // For a 40 character id, characters 0 to 7 become the reseller id, 8 to 31 the
            // computer id, and 32 to 39 the location id.
            setResellerId( licenseIds.substring( 0, 8 ) );
            setComputerId( licenseIds.substring( 8, 24 ) + licenseIds.substring( 24, 32 ) );
            setLocationId( licenseIds.substring( 32 ) );
        }

        this.setUUID( uuid );
        this.setPEK( pek );
        this.setLanguage( language );
        // The key bytes are stored as Base64 text, so getRespEncryptKey returns text rather than
        // the original bytes.
        this.setRespEncryptKey( Base64Codec.encode( respEncryptKeyBytes ) );

        this.setFraudproofRandomNumber( fraudproofRandomNumber );
        this.setFraudproofTimestamp( fraudproofTimestamp );

    }

    public String getActionName()
    {
        return actionName;
    }

    public void setActionName( String actionName )
    {
        this.actionName = actionName;
    }

    public String getProduct()
    {
        return product;
    }

    public void setProduct( String product )
    {
        this.product = product;
    }

    public String getUUID()
    {
        return uuid;
    }

    public void setUUID( String uuid )
    {
        this.uuid = uuid;
    }

    public String getPEK()
    {
        return pek;
    }

    public void setPEK( String pek )
    {
        this.pek = pek;
    }

    public String getResellerId()
    {
        return resellerId;
    }

    public void setResellerId( String resellerId )
    {
        this.resellerId = resellerId;
    }

    public String getComputerId()
    {
        return computerId;
    }

    public void setComputerId( String computerId )
    {
        this.computerId = computerId;
    }

    public String getLocationId()
    {
        return locationId;
    }

    public void setLocationId( String locationId )
    {
        this.locationId = locationId;
    }

    public String getLanguage()
    {
        return this.language;
    }

    public void setLanguage( String language )
    {
        this.language = language;
    }

    public String getRespEncryptKey()
    {
        return this.respEncryptKey;
    }

    public void setRespEncryptKey( String respEncryptKey )
    {
        this.respEncryptKey = respEncryptKey;
    }

    public long getFraudproofRandomNumber()
    {
        return this.fraudproofRandomNumber;
    }

    public void setFraudproofRandomNumber( long fraudproofRandomNumber )
    {
        this.fraudproofRandomNumber = fraudproofRandomNumber;
    }

    public long getFraudproofTimestamp()
    {
        return this.fraudproofTimestamp;
    }

    public void setFraudproofTimestamp( long fraudproofTimestamp )
    {
        this.fraudproofTimestamp = fraudproofTimestamp;
    }

    @Override
    public abstract void validate() throws SettingException;

    /**
     * Clears stored values first, then writes each field under its name; null fields are handed to
     * updateValue as they are.
     */
    @Override
    protected void preWrite()
    {
        removeAllValues();
        updateValue( "action-name", actionName );
        updateValue( "product", product );
        updateValue( "uuid", uuid );
        updateValue( "pek", pek );
        updateValue( "reseller-id", resellerId );
        updateValue( "computer-id", computerId );
        updateValue( "location-id", locationId );
        updateValue( "language", language );
        updateValue( "resp-key", respEncryptKey );

        // The two fraud proof numbers are written as long values, which postRead reads back with
        // getLongValue.
        updateValue( "fraudproof-random-number",
            fraudproofRandomNumber );
        updateValue( "fraudproof-timestamp", fraudproofTimestamp );
    }

    /**
     * Reads the same names preWrite writes; a name changed in one method must be changed in the
     * other, or that field will not round trip.
     */
    @Override
    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        actionName = this.getStringValue( "action-name" );
        product = this.getStringValue( "product" );
        uuid = this.getStringValue( "uuid" );
        pek = this.getStringValue( "pek" );
        resellerId = this.getStringValue( "reseller-id" );
        computerId = this.getStringValue( "computer-id" );
        locationId = this.getStringValue( "location-id" );
        language = this.getStringValue( "language" );
        respEncryptKey = this.getStringValue( "resp-key" );

        fraudproofRandomNumber = this
            .getLongValue( "fraudproof-random-number" );
        fraudproofTimestamp = this.getLongValue( "fraudproof-timestamp" );
    }

}
