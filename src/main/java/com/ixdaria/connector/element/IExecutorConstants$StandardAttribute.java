/*
 * Names and default string values for the attributes of a Tomcat Executor element, read through
 * getName and getDefaultValue. Connector takes MAX_THREADS ("200") and MIN_SPARE_THREADS ("1")
 * from here when it builds its own pool.
 */
package com.ixdaria.connector.element;


public enum IExecutorConstants$StandardAttribute implements AttributeDefinition
{
    THREAD_PRIORITY( "threadPriority", "5" ),
    DAEMON( "daemon", "true" ),
    NAME_PREFIX( "namePrefix", "tcexec-public-https-" ),
    MAX_THREADS( "maxThreads", "200" ),
    MIN_SPARE_THREADS( "minSpareThreads", "1" ),
    MAX_IDLE_TIME( "maxIdleTime", "60000" ),
    /**
     * String.valueOf(Integer.MAX_VALUE) yields "2147483647", the largest int.
     */
    MAX_QUEUE_SIZE( "maxQueueSize", String.valueOf( Integer.MAX_VALUE ) ),
    PRESTART_MIN_SPARETHREADS( "prestartminSpareThreads", "false" ),
    THREAD_RENEWAL_DELAY( "threadRenewalDelay", "1000" ) ;
    
    private String sName ;
    private String sDefaultValue ;
    
    IExecutorConstants$StandardAttribute( String sName, String sDefaultValue )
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
