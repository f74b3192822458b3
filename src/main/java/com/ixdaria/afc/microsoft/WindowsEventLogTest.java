/*
 * Manual driver for WindowsEventLogManager: it writes standard and license messages at each of the
 * three levels to the "cbp" log, then writes a long run of numbered info messages while echoing a
 * counter to the console.
 */
package com.ixdaria.afc.microsoft;

public class WindowsEventLogTest {

	public static void main(String[] args) {
		WindowsEventLogManager eventLog = new WindowsEventLogManager("cbp", true);
		WindowsEventLogManager eventLog_ = eventLog;
		
		try{
			try {
				eventLog_.logInfo2EventLog("This is a standard info message", false);
				eventLog_.logWarn2EventLog("This is a standard warn message", false);
				eventLog_.logError2EventLog("This is a standard error message", false);
				eventLog_.logInfo2EventLog("This is a license info message", true);
				eventLog_.logWarn2EventLog("This is a license warn message", true);
				eventLog_.logError2EventLog("This is a license error message", true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// 10*15000 is 150,000 messages; an exception ends the loop at that point and is
				// printed by the catch below.
				for(int i = 0; i < 10*15000; i++){
					eventLog_.logInfo2EventLog(i + " .This is a standard info message", false);
					System.out.println("i = " + i);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

}
