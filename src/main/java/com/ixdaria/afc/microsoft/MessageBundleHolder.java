/*
 * Subclass of ExchangeException with one static ClusterMessageBundle, created when the class
 * initialises.
 */
package com.ixdaria.afc.microsoft;

public class MessageBundleHolder extends ExchangeException
{
   private static final ClusterMessageBundle bundle = new ClusterMessageBundle();
}
