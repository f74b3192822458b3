/*
 * Holds the fields of a shop response, a status, a message and two fraud proof numbers, and maps
 * them onto the named values of a Key created with the suffix and the flags false and true.
 * preWrite clears the stored values and writes the fields under fixed names before writing, and
 * postRead reads them back under the same names, so the two lists must stay in step. Subclasses
 * supply validate.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public abstract class AbstractShopRespApi extends Key
{
    private String status;
    private String message;
    protected long fraudproofRandomNumber;
    protected long fraudproofTimestamp;

    /**
     * Leaves every field unset, for responses that are filled by postRead after reading.
     */
    protected
    AbstractShopRespApi ( String suffix )
    {
        super( suffix, false, true );
    }

    public AbstractShopRespApi ( String suffix,
                                 String status,
                                 String message,
                                 long fraudproofRandomNumber,
                                 long fraudproofTimestamp )
    {
        this( suffix );

        this.setStatus( status );
        this.setMessage( message );

        this.setFraudproofRandomNumber( fraudproofRandomNumber );
        this.setFraudproofTimestamp( fraudproofTimestamp );
    }

    public String
    getStatus ()
    {
        return status;
    }

    public void
    setStatus ( String status )
    {
        this.status = status;
    }

    public String
    getMessage ()
    {
        return message;
    }

    public void
    setMessage ( String m )
    {
        this.message = m;
    }

    public long
    getFraudproofRandomNumber ()
    {
        return this.fraudproofRandomNumber;
    }

    public void
    setFraudproofRandomNumber ( long fraudproofRandomNumber )
    {
        this.fraudproofRandomNumber = fraudproofRandomNumber;
    }

    public long
    getFraudproofTimestamp ()
    {
        return this.fraudproofTimestamp;
    }

    public void
    setFraudproofTimestamp ( long fraudproofTimestamp )
    {
        this.fraudproofTimestamp = fraudproofTimestamp;
    }

    @Override
    public abstract void validate () throws SettingException;

    @Override
    protected void
    preWrite ()
    {
        // Clearing first means only these four names are written from this class, whatever was
        // stored before.
        removeAllValues();

        updateValue( "status", status );
        updateValue( "message", message );

        updateValue( "fraudproof-random-number", fraudproofRandomNumber );
        updateValue( "fraudproof-timestamp", fraudproofTimestamp );
    }

    @Override
    protected void
    postRead ()
    throws SettingException$InvalidValueTypeExpt
    {
        // An InvalidValueTypeExpt from the long reads below can stop the method after status and
        // message have already been set.
        status = this.getStringValue( "status" );
        message = this.getStringValue( "message" );

        fraudproofRandomNumber = this.getLongValue( "fraudproof-random-number" );
        fraudproofTimestamp = this.getLongValue( "fraudproof-timestamp" );
    }

}
