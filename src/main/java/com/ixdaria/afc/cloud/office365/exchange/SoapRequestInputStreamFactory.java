/*
 * Builds an Exchange UploadItems SOAP request as an InputStream without reading the upload content
 * into memory. The envelope, header and item opening tags are rendered to UTF-8 bytes, followed by
 * the request's own input stream as the Data content, then a second byte array that closes every
 * open element. The three parts are chained in a SequenceInputStream. buildSoapHeader fills the
 * header from the ExchangeService settings. If any step fails, the parts gathered so far are
 * closed and the error is rethrown as ServiceException2.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.TimeUnitType;

import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.EnumFormatter;
import com.ixdaria.sharepoint.XmlEscaper2;
import com.ixdaria.sharepoint.FileOpenRequest;
import com.ixdaria.sharepoint.CreateAction;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ServiceException2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;

public class SoapRequestInputStreamFactory
{
    /**
     * The envelope declares the soap and t prefixes, which the header and item markup below rely
     * on.
     */
    private static String envelopeStart = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                                          + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                                          + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types"
                                          + "\">";

    private static String envelopeEnd = "</soap:Envelope>";

    private static String headerStart = "<soap:Header>";

    private static String headerEnd = "</soap:Header>";

    private static String bodyStart = "<soap:Body>";

    private static String bodyEnd = "</soap:Body>";

    /**
     * Sets the messages namespace as the default for UploadItems and declares t again.
     */
    private static String uploadItemsStart =
            "<UploadItems xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

    private static String uploadItemsEnd = "</UploadItems>";

    private static String itemsStart = "<Items>";

    private static String itemsEnd = "</Items>";


    public static InputStream getSoapRequestInputStream( ExchangeService service,
                                                         FileOpenRequest openRequestEx2007sp1 ) throws ServiceException2
    {
        ArrayList<InputStream> dataList = new ArrayList<InputStream>();

        try
        {
            StringBuilder builder = new StringBuilder();

            builder.append( envelopeStart );
            // header
            builder.append( buildSoapHeader( service ) );

            // body
            builder.append( bodyStart );
            builder.append( uploadItemsStart );
            builder.append( itemsStart );

            String createAction = "";
            CreateAction mode = openRequestEx2007sp1.getCreateMode();

            // CREATE_NEW maps to CreateNew and UPDATE to Update; any other value, including null,
            // becomes UpdateOrCreate.
            if ( mode == CreateAction.CREATE_NEW )
                createAction = "CreateNew";
            else if ( mode == CreateAction.UPDATE )
                createAction = "Update";
            else
                createAction = "UpdateOrCreate";

            builder.append( "<t:Item CreateAction=\"" + createAction + "\"" );
            // Only a true isEnabled() adds IsAssociated="true"; otherwise the attribute is
            // omitted.
            if ( openRequestEx2007sp1.isEnabled() )
            {
                builder.append( " IsAssociated=\"true\"" );
            }

            builder.append( ">" );

            // ParentFolderId
            FolderId folderId = openRequestEx2007sp1.getEncoding();

            // When getEncoding() yields no folder, the ParentFolderId element is left out.
            if ( folderId != null )
            {
                builder.append( folderId.toXml( "t:ParentFolderId" ) );
            }

            FileEntry3 header = openRequestEx2007sp1.getHeader();

            if ( header != null )
            {
                builder.append( header.toXml() );
            }

            // Data is left open here; the upload stream follows it byte for byte, with no
            // escaping.
            builder.append( "<t:Data>" );

            // supply STX
            dataList.add( new ByteArrayInputStream( builder.toString().getBytes( "UTF-8" ) ) );

            // file content to be uploaded
            dataList.add( openRequestEx2007sp1.getInputStream() );

            // supply ETX
            builder = new StringBuilder();
            // Closes the elements opened in the first part, in reverse order.
            builder.append( "</t:Data>" );
            builder.append( "</t:Item>" );
            builder.append( itemsEnd );
            builder.append( uploadItemsEnd );
            
            // end of body
            builder.append( bodyEnd );

            // end of envelope
            builder.append( envelopeEnd );
            dataList.add( new ByteArrayInputStream( builder.toString().getBytes( "UTF-8" ) ) );

            // SequenceInputStream reads the parts in order and closes each one once it is
            // exhausted.
            return new SequenceInputStream( Collections.enumeration( dataList ) );
        }
        catch ( Exception e )
        {
            // Only streams added before the failure are in the list, and errors while closing them
            // are ignored so the original cause is still reported.
            for ( InputStream ins : dataList )
            {
                try
                {
                    ins.close();
                }
                catch ( IOException ee )
                {
                }
            }
            throw new ServiceException2( "[SoapRequestInputStreamFactory.getSoapRequestInputStream] " + e.getMessage(), e, "" );
        }
    }


    private static String buildSoapHeader( ExchangeService service )
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append( headerStart );

        // RequestServerVersion
        builder.append( "<t:RequestServerVersion Version=\"" );
        // The version attribute text comes from EnumFormatter, and the element self-closes below.
        builder.append( EnumFormatter.formatVersion( service.getExchangeVersion() ) );
        builder.append( "\"" + "/>" );

        // MailboxCulture
        if ( service.getMailboxCulture() != null )
        {
            builder.append( "<t:MailboxCulture>" );
            // The culture string is escaped, while the anchor and time zone write their own XML
            // through toXml.
            builder.append( XmlEscaper2.escapeXml( service.getMailboxCulture() ) );
            builder.append( "</t:MailboxCulture>" );
        }

        if ( service.getAnchor() != null )
        {
            builder.append( service.getAnchor().toXml() );
        }

        // TimeZoneContext
        if ( service.getTimeZone() != null )
        {
            builder.append( "<t:TimeZoneContext>" );
            builder.append( service.getTimeZone().toXml( "TimeZoneDefinition" ) );
            builder.append( "</t:TimeZoneContext>" );
        }

        // DateTimePrecision
        if ( service.getDateTimePrecision() != TimeUnitType.NONE )
        {
            // Precision is written only when it is not NONE.
            builder.append( "<t:DateTimePrecision>" );
            builder.append( EnumFormatter.formatPrecision( service.getDateTimePrecision() ) );
            builder.append( "</t:DateTimePrecision>" );
        }

        builder.append( headerEnd );

        return builder.toString();
    }
}
