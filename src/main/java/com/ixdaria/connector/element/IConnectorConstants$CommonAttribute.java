package com.ixdaria.connector.element;


//<Connector ... allowTrace="true" .../>
//<Connector ... asyncTimeout="2000" />
//<Connector ... enableLookups="true" />
//<Connector ... maxHeaderCount="" />
//<Connector ... maxParameterCount="" />
//<Connector ... maxPostSize="" />
//<Connector ... maxSavePostSize="" />
//<Connector ... parseBodyMethods="POST" />
//<Connector ... port="8080" />
//<Connector proxyName="proxy.mydomain.com" />
//<Connector proxyPort="50" />
//<Connector ... redirectPort="8443" connectionTimeout="20000" />
//<Connector ... scheme="" />
//<Connector ... secure="" />
//<Connector ... sendReasonPhrase="" />
//<Connector ... URIEncoding="" />
//<Connector ... useBodyEncodingForURI="" />
//<Connector ... useIPVHosts="" />
//<Connector ... xpoweredBy="" />

// See IConnectorConstants$StandardAttribute for missing ones

public enum IConnectorConstants$CommonAttribute implements AttributeDefinition
{
    ALLOW_TRACE( "allowTrace", "false" ),
    ASYNC_TIMEOUT( "asyncTimeout", "30000" ),
    ENABLE_LOOKUPS( "enableLookups", "false" ),

    MAX_HEADER_COUNT( "maxHeaderCount", "100" ),
    MAX_PARAMETER_COUNT( "maxParameterCount", "10000" ),
    MAX_POST_SIZE( "maxPostSize", "2097152" ),
    MAX_PART_COUNT( "maxPartCount", "10" ),
    MAX_SAVE_POST_SIZE( "maxSavePostSize", "4096" ),
    PARSE_BODY_METHODS( "parseBodyMethods", "POST" ),
    PORT( "port", "80" ),
    PROTOCOL( "protocol", "" ),
    PROXY_NAME( "proxyName", "" ),
    PROXY_PORT( "proxyPort", "" ),
    REDIRECT_PORT( "redirectPort", "443" ),
    SCHEME( "scheme", Connector$Scheme.HTTP.name().toLowerCase() ),
    SECURE( "secure", "false" ),
    SEND_REASON_PHRASE( "sendReasonPhrase", "false" ),
    URI_ENCODING( "URIEncoding", "UTF-8" ),
    USE_BODY_ENCODING_FOR_URI( "useBodyEncodingForURI", "false" ),
    USE_IPV_HOSTS( "useIPVHosts", "false" ),
    XPOWERED_BY( "xpoweredBy", "false" ) ;
    
    private String sName ;
    private String sDefaultValue ;
    
    IConnectorConstants$CommonAttribute( String sName, String sDefaultValue )
    {
        this.sName = sName ;
        this.sDefaultValue = sDefaultValue ;
    }
    
    public String getName()
    {
        return sName ;
    }
    
    public String getDefaultValue()
    {
        return sDefaultValue ;
    }
}
