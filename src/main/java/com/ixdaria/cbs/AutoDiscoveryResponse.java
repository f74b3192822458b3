/*
 * Decodes and re-encodes a discovery reply carried as key-value bytes. The constructor parses the
 * bytes and keeps the request id, version, HTTP address and port, and product only when VENDOR
 * equals the fixed vendor string. Otherwise, or on any exception, isValid() returns false and
 * those fields stay null.
 */
package com.ixdaria.cbs;

public
class AutoDiscoveryResponse
    extends KeyValueMessage
    implements DiscoveryConstants
{
    boolean valid = true;
    private String requestId;
    private String version;
    private String httpAddress;
    private String httpPort;
    private String product;

    public AutoDiscoveryResponse( byte[] bytes )
    {
        try
        {
            parse( bytes );
            String vendor = getString( "VENDOR" );
            if( vendor != null && vendor.equals( "ExampleVendor" ) )
            {
                requestId = getString( "REQ_ID" );
                version = getString( "VERSION" );
                httpAddress = getString( "HTTP_ADDRESS" );
                httpPort = getString( "HTTP_PORT" );
                product = getString( "PRODUCT" );
                valid = true;
            }
            else
            {
                valid = false;
            }
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
            valid = false;
        }
    }

    public byte[] getBytes()
    {
        // Clears the inherited entries first, so the output holds only these six keys, built from
        // the fields rather than from whatever was parsed.
        clear();
        add( "VENDOR", "ExampleVendor" );
        add( "REQ_ID", requestId );
        add( "VERSION", version );
        add( "HTTP_ADDRESS", httpAddress );
        add( "HTTP_PORT", httpPort );
        add( "PRODUCT", product );

        return super.getBytes();
    }

    public boolean isValid()
    {
        return valid;
    }

    public String getHttpPort()
    {
        return httpPort;
    }

    public String getRequestId()
    {
        return requestId;
    }
}
