/*
 * Collects named properties and writes them as the name-to-id map node of a PST file. nameToId
 * hands out ids from a NameToIdMapDB that lives in the single database this class supplies as its
 * own DatabaseFactory. write() walks those mappings once, building a lower-cased string table, a
 * stream of alternate keys, a stream of padded names and hash buckets, stores each as a binary
 * property through one PropertyNodeWriter, then registers the node and writes the database. All
 * nameToId calls must come before write(), which closes the map.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertySet;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstHash;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;
import com.ixdaria.afc.microsoft.pst.db.NameToIdMapDB;
import com.ixdaria.afc.microsoft.pst.db.NameToIdMapIterator;
import com.ixdaria.afc.microsoft.pst.db.PstDatabase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.BinaryProperty;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.Integer32Property;
import com.ixdaria.cbs.NamedIntItem;
import com.ixdaria.cbs.NamedItem;
import com.ixdaria.cbs.NamedStringItem;
import com.ixdaria.cbs.PropertyNodeWriter;

import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PropertyStoreWriter implements DatabaseFactory
{

    /**
     * Added to every id that nameToId returns; as a Java short, id 0 becomes 0x8000, which reads
     * as -32768.
     */
    private static int nameIdOffset = 0x00008000;

    private final EndianCodec stringCodec = PstUtils.bufferFactory;
    private PSTFileBase pstFile;
    private PstDatabase dbHandle = null;
    private PropertyNodeWriter nodeWriter;
    private NameToIdMapDB nameToIdMap;

    // cached count of items in nameToIdMap
    private int nameCount = 0; // starts at zero, incremented when a new mapping is added

    public PropertyStoreWriter( PSTFileBase pstFile ) throws IOException, SQLException
    {
        this.pstFile = pstFile;
        // The map's database is opened through this object's own openDatabase, so it is the same
        // dbHandle that write() later writes out.
        nameToIdMap = new NameToIdMapDB( openDatabase( null ) );

        nodeWriter = new PropertyNodeWriter( pstFile, this, PstUtils.joinNodeIds( NodeId.NAME_TO_ID_MAP ) );
        // The node's first property is a 32-bit integer 0xfb, the same value write() passes to
        // ObjectKey.bucket.
        addProperty( new ShortPropertyBinding( PropertyConstants.int32Tag1, new Integer32Property( stringCodec, 0xfb ) ) );
    }

    /**
     * Add a property to the Property Store node.
     * @param prop a short property tag and binding.
     */
    private void addProperty( ShortPropertyBinding prop ) throws IOException, SQLException
    {

        PropertyNodeWriter.writeProperty( prop, 0, new PropertyNodeWriter[] { nodeWriter } );

    }

    public short nameToId( NamedItem name ) throws SQLException
    {
        // The current count is offered as the candidate id; a name already in the map returns its
        // existing id instead.
        short id = nameToIdMap.getOrCreateId( new NamedPropertyEntry( name, (short)nameCount ) );
        // A returned id equal to the count is taken to mean a new mapping was added. Example: on
        // an empty map the first name gets 0, nameCount becomes 1, and the caller receives
        // (short)0x8000.
        if ( id == nameCount )
        {
            nameCount++; // increment count if a new mapping was added
        }
        return (short)( id + nameIdOffset );
    }

    /**
     * Bookkeeping method to keep track of all unique strings that we'll need to encode in the Property Store.
     * The value is stored lower-cased; null is stored as an empty string.
     */
    private short indexOfOrAdd( List<String> list, String value )
    {
        value = ( value == null ) ? "" : value.toLowerCase();

        // Linear scan, so the index of the first equal entry is returned and the list never holds
        // duplicates; indices are cast to short.
        for ( int i = 0; i < list.size(); i += 1 )
        {
            if ( value.equals( list.get( i ) ) )
            {
                return (short)i;
            }
        }

        list.add( value );
        return (short)( list.size() - 1 );
    }

    public void write() throws PSTEntryFullException, IOException, SQLException
    {
        List<String> stringTable = new LinkedList<>();
        List<PaddedStringEntry> paddedKeys = new LinkedList<>();

        // TreeMap used for sorting the hash bucket property values
        Map<Integer, List<ObjectKey>> buckets = new TreeMap<>();

        // Add well-known strings
        indexOfOrAdd( stringTable, "" ); // index 0
        // Indices 0 to 2 are reserved for these well-known strings, and the strings property below
        // starts at index 3, so they are never written there.
        indexOfOrAdd( stringTable, PropertySet.Common3.getId() ); // index 1
        indexOfOrAdd( stringTable, PropertySet.Common1.getId() ); // index 2

        PstVariableByteArray keyStream = new PstVariableByteArray();

        ObjectKey entry;
        NameToIdMapIterator iter = nameToIdMap.openCursor();
        try
        {
            while ( iter.hasNext() )
            {
                NamedPropertyEntry namedProp = (NamedPropertyEntry)iter.next();
                if ( namedProp.getPropertyName() instanceof NamedIntItem ) // integer based entry
                {
                    // For integer names, the integer value itself is the key index, paired with
                    // the string-table index of the item's name and the mapping's column index.
                    entry = new IntPropertyEntry( ( (NamedIntItem)namedProp.getPropertyName() ).getValue(), indexOfOrAdd( stringTable, namedProp.getPropertyName().getName() ), namedProp.getColumnIndex() );
                }
                else if ( namedProp.getPropertyName() instanceof NamedStringItem ) // string based entry
                {
                    // stringOffset becomes a byte position in the padded-name stream: the sum of
                    // paddedSize over earlier entries, stopping at the first with the same value.
                    // Example: earlier names of 6 and 8 encoded bytes give 12 + 12 = 24.
                    int stringOffset = 0;
                    String val = ( (NamedStringItem)namedProp.getPropertyName() ).getValue();
                    for ( PaddedStringEntry e : paddedKeys )
                    {
                        if ( e.name.equals( val ) )
                        {
                            break;
                        }

                        stringOffset += e.paddedSize();
                    }
                    PaddedStringEntry asciiPaddedKey = new PaddedStringEntry( val );
                    paddedKeys.add( asciiPaddedKey );
                    // The hash covers only the encoded bytes, not the length prefix or the
                    // padding.
                    long hash = PstHash.compute( asciiPaddedKey.bytes, asciiPaddedKey.bytes.length );

                    entry = new LongPropertyEntry( stringOffset, indexOfOrAdd( stringTable, namedProp.getPropertyName().getName() ), namedProp.getColumnIndex(), hash );
                }
                else
                {
                    continue; // ignore everything else
                }

                // Keys go to keyStream in cursor order, whichever bucket the entry falls into.
                entry.writeAlternateKey( keyStream );
                // Uses the same 0xfb that the constructor writes as the node's first property.
                int b = entry.bucket( 0xfb );

                // append to buckets list
                List<ObjectKey> namedProps = buckets.get( b );
                // A bucket list is created only when its first entry arrives, so buckets with no
                // entries produce no property.
                if ( namedProps == null )
                {
                    buckets.put( b, namedProps = new LinkedList<ObjectKey>() );
                }
                namedProps.add( entry );
            }
        }
        finally
        {
            // Runs even if iteration fails, so the name map is closed either way; nameToId calls
            // belong before write().
            iter.refresh();
            nameToIdMap.close();
        }

        // Binary property containing all the strings from stringTable after the well-known ones
        PstVariableByteArray strings = new PstVariableByteArray();

        // Starts at 3 to skip the reserved well-known strings; each later string is encoded by
        // EncodedStringBlock in table order, matching the indices handed out above.
        for ( int i = 3; i < stringTable.size(); i++ )
        {
            EncodedStringBlock block = new EncodedStringBlock( stringTable.get( i ) );
            block.writeTo( strings );
        }

        addProperty( new ShortPropertyBinding( PropertyConstants.binaryTag2, new BinaryProperty( stringCodec, strings.toByteArray() ) ) );
        // Binary property with the keys of all entries
        addProperty( new ShortPropertyBinding( PropertyConstants.binaryTag3, new BinaryProperty( stringCodec, keyStream.toByteArray() ) ) );
        // Binary property with the padded string names
        PstVariableByteArray padded = new PstVariableByteArray();
        // Written in the same order in which the offsets above were summed, so each string entry's
        // index points at a record for its name.
        for ( PaddedStringEntry entry2 : paddedKeys )
            entry2.writeTo( padded );
        addProperty( new ShortPropertyBinding( PropertyConstants.binaryTag4, new BinaryProperty( stringCodec, padded.toByteArray() ) ) );

        // Write the buckets data if we have at least one named property
        if ( buckets.size() > 0 )
        {
            // TreeMap iteration writes the bucket properties in ascending bucket order, and each
            // bucket's keys keep cursor order.
            for ( Map.Entry<Integer, List<ObjectKey>> bucket : buckets.entrySet() )
            {
                PstVariableByteArray data = new PstVariableByteArray();

                for ( ObjectKey prop : bucket.getValue() )
                {
                    prop.writeKey( data );
                }

                // The tag id is binaryTag4096's id plus the bucket number, so bucket 5 gives that
                // id + 5, typed as binary.
                addProperty( new ShortPropertyBinding( new ShortPropertyTag( (short)( PropertyConstants.binaryTag4096.getId() + bucket.getKey().shortValue() ), PropertyType.PtypBinary ),
                                                       new BinaryProperty( stringCodec, data.toByteArray() ) ) );
            }
        }

        NodeIndexEntry ni = new NodeIndexEntry( NodeId.NAME_TO_ID_MAP, null );
        // Block ids are read after the last addProperty call, so they reflect every property
        // written above.
        ni.setBlockId( nodeWriter.getBlockId() );
        ni.setSubBlockId( nodeWriter.getSubBlockId() );

        pstFile.addNode( ni );

        if ( dbHandle != null )
        {
            pstFile.writeObject( dbHandle );
        }
    }

    @Override
    public PstDatabase openDatabase( String name ) throws IOException
    {
        // The name argument is ignored: every call returns the one database created on the first
        // call.
        if ( dbHandle == null )
        {
            dbHandle = pstFile.createDatabase( null );
        }

        return dbHandle;
    }

    @Override
    public void closeDatabase( PstDatabase db )
    {
        // nothing to do; the database is written out by write()
    }

    @Override
    public boolean hasCapacity()
    {
        return false;
    }

    @Override
    public void reserve( long size )
    {
        // ignore
    }
}
