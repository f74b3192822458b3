/*
 * Server endpoint configurator. When IWebSocket.DEBUG is set, it prints the installed and
 * requested extensions with their parameters to standard output before default negotiation. During
 * the handshake it copies every request header into the endpoint configuration's user properties.
 */
package com.ixdaria.afc.net.ws;

import jakarta.websocket.Extension;
import jakarta.websocket.HandshakeResponse;
import jakarta.websocket.server.HandshakeRequest;
import jakarta.websocket.server.ServerEndpointConfig;

import java.util.List;
import java.util.Map;

public class HeaderConfigurator extends ServerEndpointConfig.Configurator
{
	@Override
	public List<Extension> getNegotiatedExtensions( List<Extension> installed, List<Extension> requested )
	{
		if( IWebSocket.DEBUG )
		{
			StringBuffer log = new StringBuffer( 256 );

			log.append( "InsExtension {" );
			for( Extension ex : installed )
			{
				log.append( ex.getName() ).append( "(" ).append( ex.getClass() ).append( ") {" );

				for( Extension.Parameter para : ex.getParameters() )
				{
					// Parameters print as name,value with nothing between pairs, for example
					// a,1b,2.
					log.append( para.getName() ).append( "," ).append( para.getValue() );
				}

				log.append( "}" );
			}
			log.append( "}" );

			log.append( ", ReqExtension {" );
			for( Extension ex : requested )
			{
				log.append( ex.getName() ).append( "(" ).append( ex.getClass() ).append( ") {" );

				for( Extension.Parameter para : ex.getParameters() )
				{
					log.append( para.getName() ).append( "," ).append( para.getValue() );
				}

				log.append( "}" );
			}
			log.append( "}" );

			System.out.println( log );
		}

		return super.getNegotiatedExtensions( installed, requested );
	}
	
	@Override
	public void modifyHandshake( ServerEndpointConfig sec, HandshakeRequest request, HandshakeResponse response
	)
    {
        super.modifyHandshake(sec, request, response);

        Map<String,List<String>> mLstHeaders = request.getHeaders();
        
        Map<String,Object> mUProperties = sec.getUserProperties();
        
        if( mLstHeaders != null && mUProperties != null )
        {
        	String key;
        	List<String> value;
        	for( Map.Entry<String, List<String>> me : mLstHeaders.entrySet() )
        	{
        		key = me.getKey();
        		value = me.getValue();
        		// Only the first value of each header is kept, and a null or empty list stores an
        		// empty string: values [a, b] store a, [] stores the empty string.
        		Object user = value == null || value.isEmpty() ? "" : value.get( 0 ); 
        		// A user property whose name matches a header is overwritten.
        		mUProperties.put(key, user);
        	}
        }
    }
}
