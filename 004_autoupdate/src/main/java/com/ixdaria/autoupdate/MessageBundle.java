/*
 * Loads one message string once, at class initialisation, through loadMessage.
 */
package com.ixdaria.autoupdate;

class MessageBundle extends MessageBundle2
{
   public static final String message = loadMessage();

   public MessageBundle()
   {
   }
}
