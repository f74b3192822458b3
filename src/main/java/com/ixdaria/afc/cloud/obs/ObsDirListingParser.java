/*
 * Reads a JSON directory listing and reports each entry together with the path of the folder that
 * holds it. The input is a root object whose first field holds an array of entry objects. Each
 * entry must list name, fsoType, lastModified, size, crc, gzip and encrypt in exactly that order,
 * optionally followed by one more field whose array holds the entry's children. parse walks the
 * whole tree recursively in one call. parseNext delivers one entry per call, keeping its parser,
 * currentPath and pathStack in fields between calls; close ends only that parseNext parser.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileEntryHandler;
import com.ixdaria.afc.cloud.FileEntryListener;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class ObsDirListingParser implements com.ixdaria.afc.cloud.IConstant
{
    private InputStream input;
    private CloudErrorChecker handler;
    private String rootPath;
    private boolean includeSubdirs;
    private boolean includeFiles;
    
    /**
     * Created on the first parseNext call; null means no parseNext sequence has started yet.
     */
    private JsonParser parser = null;
    
    /**
     * The folder path of the entries parseNext is reading. pathStack holds the enclosing paths, so
     * leaving a children array restores the parent.
     */
    private String currentPath = null;
    private List<String> pathStack = new ArrayList<String>(2);
    
    
    public ObsDirListingParser(InputStream dirInfoStream, CloudErrorChecker tagHandler, String path, boolean subdirs, boolean getFiles )
    {
        input = dirInfoStream;
        handler = tagHandler;
        rootPath = path;
        includeSubdirs = subdirs;
        includeFiles = getFiles;
    }
    
    
    @SneakyThrows
    public void parse(FileEntryListener listener)
    {

        // Uses a local parser, separate from the field parseNext uses, and closes it in the
        // finally block whether parsing succeeds or fails.
        JsonParser parser = JSON_FACTORY.createParser( new InputStreamReader( input, "UTF8" ) );
        try
        {
            JsonToken token = parser.nextToken();
            if ( token != JsonToken.START_OBJECT )
            {
                throw new IOException("Error: root should be object: quiting.");
            }
            
            // Only the presence of the root's first field is checked, not its name.
            token = parser.nextToken();
            if ( token != JsonToken.FIELD_NAME )
            {
                throw new IOException("Error: expecting children field name");
            }        
            
            // parseDirectory consumes the array and everything inside it; tokens after the root
            // array's end are never read.
            parseDirectory( parser, rootPath, listener);
  

        }       
        finally
        {
            parser.close();
        }
    }

    /**
     * Expects the parser to sit just before a children array and reads through to its END_ARRAY,
     * calling the listener for each entry in document order. An entry either ends right after
     * encrypt or has one more field, which is taken as its children array whatever its name. The
     * recursion into that array uses parentPath joined with the entry name.
     */
    @SneakyThrows
    private void parseDirectory( JsonParser jp, String parentPath, FileEntryListener listener)
    {
        final String errorPrefix = "[DirListingParser.parse] ";
        if ( jp.nextToken() != JsonToken.START_ARRAY )
        {
            throw new IOException(errorPrefix + "Error: expecting array start");
        }
        
        JsonToken token;
        // At the top of the loop, token always holds the next unread token. Any token other than
        // START_OBJECT or END_ARRAY ends in the IOException, including end of input (null) and an
        // entry that carries an extra field that is not a children array.
        for ( token = jp.nextToken() ; token != JsonToken.END_ARRAY; )
        {
            if ( token != JsonToken.START_OBJECT )
            {
                throw new IOException(errorPrefix + "Error: expecting start object");
            }
            
            jp.nextToken();
            String name = expectName(jp,"name");
            jp.nextToken();
            FileSystemObjectType fsoType = FileSystemObjectType.parse( expectName(jp,"fsoType") );
            jp.nextToken();
            long lastModified =  expectLong(jp,"lastModified");
            jp.nextToken();
            long size = expectLong(jp,"size");
            jp.nextToken();
            int crc =  expectInt(jp,"crc");
            jp.nextToken();
            boolean isZipped =  expectBoolean(jp,"gzip");
            jp.nextToken();
            boolean isEncrypted =  expectBoolean(jp,"encrypt");
   
            // The listener sees an entry before its children are read, so a folder is reported
            // before anything inside it.
            listener.onEntry(parentPath, name, fsoType, lastModified, size, crc, isZipped, isEncrypted);                
           
            token =  jp.nextToken();
            if ( token == JsonToken.END_OBJECT )
            {               
                token = jp.nextToken();
                continue;
            }
            
            
            if ( token == JsonToken.FIELD_NAME )
            {
                // Have children.
                
                String childPath;
                // Avoids a doubled separator: parent "/" with name "logs" gives "/logs", and
                // parent "/data" gives "/data/logs".
                if (parentPath.endsWith("/"))
                {
                    childPath = parentPath + name;
                }
                else
                {
                    childPath = parentPath + "/"+name;
                }
                
                parseDirectory( jp, childPath, listener);
                
                // The recursive call stops on the child array's END_ARRAY, so the next token must
                // close the parent entry object.
                if ( jp.nextToken() != JsonToken.END_OBJECT )
                {
                    throw new IOException(errorPrefix + "Error: expecting end object");
                }
                token = jp.nextToken(); // read next record or END_ARRAY
            
            }

        }
 
    }


    /**
     * Checks that the current token is the expected field name, then advances to its value and
     * returns that value's text, so any scalar value is accepted.
     */
    @SneakyThrows
    private String expectName(JsonParser jp, String expectedName)
    {
        String name = jp.currentName();
        if ( !expectedName.equals(name) )
        {
            throw new CloudException("Expecting field name '"+expectedName+"' but found "+name);
        }
        jp.nextToken();
        return jp.getText();
    }

    @SneakyThrows
    private long expectLong(JsonParser jp, String expectedName)
    {
        String name = jp.currentName();
        if ( !expectedName.equals(name) )
        {
            throw new CloudException("Expecting field name '"+expectedName+"' but found "+name);
        }
        jp.nextToken();
        // Reading through BigInteger accepts integers of any size. longValue keeps only the low 64
        // bits, so a value outside the long range wraps instead of failing.
        long result = jp.getBigIntegerValue().longValue();
        return result;
    }
    
    @SneakyThrows
    private int expectInt(JsonParser jp, String expectedName)
    {
        String name = jp.currentName();
        if ( !expectedName.equals(name) )
        {
            throw new CloudException("Expecting field name '"+expectedName+"' but found "+name);
        }
        jp.nextToken();
        return jp.getIntValue();
    }
    
    @SneakyThrows
    private boolean expectBoolean(JsonParser jp, String expectedName)
    {
        String name = jp.currentName();
        if ( !expectedName.equals(name) )
        {
            throw new CloudException("Expecting field name '"+expectedName+"' but found "+name);
        }
        jp.nextToken();
        // getValueAsBoolean coerces instead of failing: a non-zero integer or the string "true"
        // gives true, while null, other strings and other non-boolean values give false.
        return jp.getValueAsBoolean();
    }
    
    /**
     * Each call delivers at most one entry. The first call opens the parser, checks the root
     * object, its first field and the array start, then reads the first token; later calls
     * continue where the previous call stopped. When the input runs out, the parser is closed and
     * the call returns without calling the listener.
     */
    @SneakyThrows
    public void parseNext(FileEntryHandler<ObsFileAttribute> listener)
    {
 
        final String errorPrefix = "[DirListingParser.parse] ";
        boolean started = (parser == null)? true:false;
        if ( parser == null )
        {
            parser = JSON_FACTORY.createParser( new InputStreamReader( input, "UTF8" ) );
            currentPath = rootPath;
        }
        
        
        JsonToken token = parser.nextToken();
        
        if ( started )
        {              
            if ( token != JsonToken.START_OBJECT )
            {
                close();
                throw new IOException("Error: root should be object: quiting.");
            }
            
            token = parser.nextToken();
            if ( token != JsonToken.FIELD_NAME )
            {
                close();
                throw new IOException("Error: expecting children field name");
            } 
            
            token = parser.nextToken();
            if (token !=  JsonToken.START_ARRAY )
            {
                close();
                throw new IOException(errorPrefix + "Error: expecting array start");
            } 
            
            token = parser.nextToken();
           
        }
        
        // Skips the structural tokens between entries. Leaving a children array pops the enclosing
        // folder path. The root array's own end finds the stack empty, so currentPath stays
        // rootPath. A START_ARRAY here opens a children array whose path the previous call already
        // pushed.
        while( true )
        {
                
            if ( token == null )
            {
                close();
                return;
            }
            else if ( token == JsonToken.END_ARRAY )
            {
                if ( pathStack.size() > 0) 
                { 
                    // "remove" the last "part" of the path
                    currentPath = pathStack.remove(pathStack.size()-1);
                }                
                token = parser.nextToken();
            }
            else if (token == JsonToken.END_OBJECT )
            {
                token = parser.nextToken();
            }
            else if ( token == JsonToken.START_ARRAY )
            {               
                token = parser.nextToken();
            }
            else
            {
                break; // break out of the while loop
            }
           
        }


        // Any other token, such as a stray field, closes the parser and fails.
        if ( token != JsonToken.START_OBJECT )
        {
            close();
            throw new IOException(errorPrefix + "Error: expecting start object");
        }
 
        token = parser.nextToken();
        String name = expectName(parser, "name");
        token = parser.nextToken();
        FileSystemObjectType fsoType = FileSystemObjectType.parse( expectName(parser,"fsoType") );
        token = parser.nextToken();
        long lastModified =  expectLong(parser, "lastModified");
        token = parser.nextToken();
        long size = expectLong(parser, "size");
        token = parser.nextToken();
        int crc =  expectInt(parser, "crc");
        token = parser.nextToken();
        boolean isZipped =  expectBoolean(parser, "gzip");
        token = parser.nextToken();
        boolean isEncrypted =  expectBoolean(parser, "encrypt");
                       

        listener.onEntry(currentPath, name, fsoType, lastModified, size, crc, isZipped, isEncrypted);                

       
        token = parser.nextToken();

        // A trailing field means children follow. The current folder is pushed and currentPath
        // moves into the entry, so the next call, after skipping the array start, reports the
        // first child under that path. Example: at "/data", an entry "logs" with children makes
        // the next entries report "/data/logs". An END_OBJECT read here is consumed, and the next
        // call starts after it.
        if ( token != JsonToken.END_OBJECT && token == JsonToken.FIELD_NAME ) 
        {
            // has children
            pathStack.add(currentPath);
            if (currentPath.endsWith("/"))
            {
                currentPath += name;
            }
            else
            {
                currentPath+="/"+name;
            }
        }
        
        

    }

    /**
     * Does nothing if parseNext has never opened a parser.
     */
    @SneakyThrows
    public void close()
    {
        if (parser != null)
        {
            parser.close();
        }
    }
}
