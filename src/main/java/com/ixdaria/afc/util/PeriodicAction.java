package com.ixdaria.afc.util;

import java.text.MessageFormat;

/**
 * abstract class to facilitate synchronized, timely action. Clients would implements this clss to
 * perform the given specific action in doAction2() method.
 * 
 * The interval is the number of ms before doAction2() is called again. An interval of exactly one
 * minute is aligned to the start of the next minute.
 * 
 */
public abstract class PeriodicAction implements Runnable {
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.PeriodicAction.debug"));
	
	//control the state of this thread
	private Object startLock = new Object();
	private Object stopLock = new Object();
	/**
	 * run() holds runLock for its whole life. stop() takes the same lock only to wait until run()
	 * has finished.
	 */
	private Object runLock = new Object();
	private boolean started = false;
	private volatile boolean ended = false;
	/**
	 * Volatile because stop() sets these from another thread while the loop reads them.
	 */
	protected volatile boolean stopRequested = false;
	protected volatile Sleeper sleeper = new Sleeper();
	
	private long interval; //in ms
	private long stopTimeout; //in ms
	
	private Thread thread;
	
	/**
	 * Method to be overriden.
	 * Note that this method is called in the thread executing run().
	 */
	protected abstract void doAction2();
	
	public PeriodicAction(long interval){
		// The default stop timeout is 10000 ms.
		this(interval, 10000);
	}
	
	public PeriodicAction(long interval, long stopTimeout){
		this.interval = interval;
		this.stopTimeout = stopTimeout;	
		resetState();	
	}
	
	public void run(){
		try{
			synchronized(runLock){
				thread = Thread.currentThread();
				
				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Started";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug
	
				resetState();
				
				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running init() ...";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug
				
				init2();
				
				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running init() ... Completed";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug

				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running preStart() ...";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug
				
				preStart2();
				
				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running preStart() ... Completed";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug
				
				synchronized(startLock){
					started = true;
					//notify all threads waiting for a resource
					startLock.notifyAll(); //will inform whoever is in stop()
				}//synchronized(startLock)
				
				while(true){
					try{
						long lWakeUp = 60 * 1000;
						// Exactly 60000 ms wakes at the next whole minute, padded to a whole
						// second. At 20300 ms past the minute: 60000 - 20300 = 39700, then 39700 +
						// 300 = 40000. An exact whole second, such as 20000 ms past, adds a full
						// 1000 and gives 41000.
						if ( interval == 60 * 1000 ){
							lWakeUp = 60 * 1000 - (System.currentTimeMillis() % (60 * 1000));
							lWakeUp += 1000 - (lWakeUp % 1000); //round to the next secon
							//debug
							if ( debug ){
								String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Sleeping for {2}ms ...";
								sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName(), Long.toString(lWakeUp)});
								System.out.println(sMsg);
							}
							//debug
							
							sleeper.sleep(lWakeUp);
						}
						else {
							//debug
							if ( debug ){
								String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Sleeping for {2}ms ...";
								sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName(), Long.toString(interval)});
								System.out.println(sMsg);
							}//if ( debug )
							//debug
								
							sleeper.sleep(interval);
						}
						
						// Checked after the sleep, so a stop that interrupts the sleep skips the
						// periodic call and goes straight to the final one.
						if (stopRequested){
							break; //break while
						}

						//debug
						if ( debug ){
							String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Calling doAction() from weakup ...";
							sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
							System.out.println(sMsg);
						}
						//debug
						
						doAction2();							
					}//try
					catch ( Throwable e ){
						String sMsg = "{0}[PeriodicAction.run] Unexpected exception within while, Thread=''{1}'' Throwable=''{2}''";
						sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName(), e.toString()});
						System.out.println(sMsg);
						e.printStackTrace(System.out);
					}
				}//while ...
				
				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running the last doAction() ...";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug	
	
				try{
					// This final doAction2() always runs after a stop is requested. postStop2()
					// runs even if it throws.
					doAction2();
					//debug
					if ( debug ){
						String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running the postStop() ...";
						sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
						System.out.println(sMsg);
					}
					//debug
				}
				finally{
					postStop2();	
				}
				
				//debug
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Running postStop() ... Completed";
					sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
					System.out.println(sMsg);
				}
				//debug
				
				ended = true;
			}//synchronized(runLock)
			
			//debug
			if ( debug ){
				String sMsg = "{0}[PeriodicAction.run] Thread=''{1}'' Ended";
				sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName()});
				System.out.println(sMsg);
			}
			//debug
		}
		catch ( Throwable e ){
			String sMsg = "{0}[PeriodicAction.run] Unexpected exception at the end of run(), Thread=''{1}'' Throwable=''{2}''";
			sMsg = MessageFormat.format(sMsg, new Object[]{DateParser.getLogPrefix(), thread.getName(), e.toString()});
			System.out.println(sMsg);
			e.printStackTrace(System.out);
		}
	}
	
	/**
	 * Public method to stop this thread. Returns only when run() has finished.
	 */
	public void stop(){
		//debug
		if ( debug ){
			String sMsg = "{0}[PeriodicAction.stop] Thread=''{1}'' Started";
			sMsg = MessageFormat.format(
				sMsg, new Object[]{DateParser.getLogPrefix(), thread == null ? "Not started" : thread.getName()});
			System.out.println(sMsg);
		}
		//debug
	
		synchronized(stopLock){
			// A second stop() after run() has ended returns at once.
			if ( ended ){
				return;
			}
			
			synchronized(startLock){
				// Waits at most 15 s for run() to finish init2() and preStart2(). If run() never
				// starts, the wait times out and stop continues anyway.
				if (!started) {
					try {
						startLock.wait(15 * 1000);
					}
					catch ( InterruptedException e ){
						e.printStackTrace(); //just print stack trace
					}
				}//if
				started = false;
			}//synchronized(startLock)
			
			//debug
			if ( debug ){
				String sMsg = "{0}[PeriodicAction.stop] Waiting at most {2}ms for thread=''{1}'' to end ...";
				sMsg = MessageFormat.format(
					sMsg, new Object[]{DateParser.getLogPrefix(), thread == null ? "Not started" : thread.getName(), 
						Long.toString(stopTimeout)});
				System.out.println(sMsg);
			}
			//debug
			
			stopRequested = true;
			// Interrupting the sleeper cuts the current interval short, so the loop sees
			// stopRequested without waiting out a full interval.
			sleeper.interrupt();
	
			//sleep 0.5s until the thread ends
			long lStopTimeout = stopTimeout;
			// This polls every 500 ms while the remaining timeout is not negative. With 10000 that
			// is up to 21 sleeps, about 10.5 s.
			while (!ended) {
				if (lStopTimeout < 0) {
					break;
				}
				(new Sleeper()).sleep(500); // sleep 0.5s
				lStopTimeout -= 500;
			}		
	
			//if still not ended, interrupt it
			if (!ended) {
				//debug				
				if ( debug ){
					String sMsg = "{0}[PeriodicAction.stop] Thread=''{1}'' doesn't terminate gracefully. Interrupting this thread by calling Thread.interrupt() ....";
					sMsg = MessageFormat.format(
						sMsg, new Object[]{DateParser.getLogPrefix(), thread == null ? "Not started" : thread.getName(), 
							Long.toString(stopTimeout)});
					System.out.println(sMsg);
				}
				//debug
				
				if (thread != null) {
					thread.interrupt();
				}
				
				//the thread might be waken up and thus leaving runLock
				if ( debug && !ended ){
					String sMsg = "{0}[PeriodicAction.stop] Waiting again for thread=''{1}'' to end ...";
					sMsg = MessageFormat.format(
						sMsg, new Object[]{DateParser.getLogPrefix(), thread == null ? "Not started" : thread.getName()});
					System.out.println(sMsg);
				}
			}
			
			//return only when run() is finished
			synchronized(runLock){
				
			}//synchronized(runLock)
		}//synchronized(stopLock)

		//debug
		if ( debug ){
			String sMsg = "{0}[PeriodicAction.stop] Thread=''{1}'' Ended";
			sMsg = MessageFormat.format(
				sMsg, new Object[]{DateParser.getLogPrefix(), thread == null ? "Not started" : thread.getName()});
			System.out.println(sMsg);
		}
		//debug	
	}
	
	protected void init2(){}
	protected void preStart2(){}
	protected void postStop2(){}
	
	private void resetState(){
		started = false;
		ended = false;
		stopRequested = false;
		sleeper.reset();	
	}
}
