package com.ixdaria.sharepoint;

import java.util.Map;

/**
 * Columns that can be displayed, each tied to a logical table name of "file" or "dir". COUNT has
 * an empty table and column.
 */
public enum FileDisplayField
{
   FILE_NAME                                      ( "file", "name" ),
   FILE_DISPLAY_NAME                              ( "file", "display_name" ),
   FILE_LAST_MODIFIED                             ( "file", "last_modified" ),
   FILE_EXT_TYPE                                  ( "file", "ext_type" ),
   FILE_MAIL_ID                                   ( "file", "mail_id" ),
   FILE_MAIL_SUBJECT                              ( "file", "mail_subject" ),
   FILE_MAIL_FROM                                 ( "file", "mail_from" ),
   FILE_MAIL_TO                                   ( "file", "mail_to" ),
   FILE_MAIL_CCS                                  ( "file", "mail_ccs" ),
   FILE_MAIL_BCCS                                 ( "file", "mail_bccs" ),
   FILE_MAIL_RECEIVED_DATE                        ( "file", "mail_received_date" ),
   FILE_MAIL_SENT_DATE                            ( "file", "mail_sent_date" ),
   FILE_FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH  ( "file", "file_system_object_target_canonical_path" ),

   DIR_NAME                                       ( "dir", "name" ),
   DIR_DISPLAY_NAME                               ( "dir", "display_name" ),
   DIR_LAST_MODIFIED                              ( "dir", "last_modified" ),
   DIR_EXT_TYPE                                   ( "dir", "ext_type" ),

   COUNT                                          ( "", "" ),
   ;

   private final String table;
   private final String column;
   
   private FileDisplayField( String table, String column )
   {
      this.table = table;
      this.column = column;
   }
   
   /**
    * When aoTableAlias is null or has no entry, the logical table name is used as the alias; for
    * example FILE_NAME with {"file"->"f"} gives "f.name", and without a map gives "file.name".
    */
   protected String resolveName( Map aoTableAlias )
   {
      String alias = null;
      if (aoTableAlias != null)
      {
         alias = (String) aoTableAlias.get( table );
      }
      if (alias == null)
      {
         alias =  table;
      }
      return alias + "." + column;
   }
}
