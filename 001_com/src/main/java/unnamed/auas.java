/*
 * Command-line tool that takes a config file path and a command. The application home is the
 * grandparent of the config file's canonical path. "update" and "shutdown" each load the
 * configuration, build an ajd executor and an aiB agent, then call e() or f(). Any other command
 * does nothing, and fewer than two arguments prints the usage.
 */
package unnamed;

import com.ixdaria.aua.TM;
import com.ixdaria.aua.aiB;
import com.ixdaria.aua.aja;
import com.ixdaria.aua.ajd;

import java.io.File;
import java.io.FileNotFoundException;

public class auas {
		
	public static void main(String[] args) {
		if (args.length >= 2) {			
			String configFilePath = args[0];
			File configFile = new File(configFilePath);
			
			try {
				// If canonicalization fails, the path stays as given and is still used below.
				configFile = configFile.getCanonicalFile();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			
			// For example, a config at /opt/app/aua/config.xml gives the home /opt/app.
			File appHome = configFile.getParentFile().getParentFile();
			String command = args[1];
			
			if (command.equals("update")) {			
				try {
					aja config = new aja(appHome);
					// config.a receives the original argument, not the canonical file.
					config.a(configFilePath);
					config.h();
					
					String version = config.o() ? "5.15.2.40" : "9.15.2.40";
					ajd processExecutor = null;
					
					try {
						processExecutor = new ajd(version, config.c().b().getAbsolutePath());
						processExecutor.b();
					} catch (FileNotFoundException | TM e) {
						ajd.a(version, config.c().b().getAbsolutePath());
						processExecutor.b();
					}
					
					aiB agent = new aiB(config, processExecutor, null);
					
					agent.e();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (command.equals("shutdown")) { 
				try {
					aja config = new aja(appHome);
					config.a(configFilePath);
					config.h();
					
					String version = config.o() ? "5.15.2.40" : "9.15.2.40";
					ajd processExecutor = null;
					
					try {
						processExecutor = new ajd(version, config.c().b().getAbsolutePath());
						processExecutor.b();
					} catch (FileNotFoundException | TM e) {
						ajd.a(version, config.c().b().getAbsolutePath());
						processExecutor.b();
					}
					
					aiB agent = new aiB(config, processExecutor, null);
					
					agent.f();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			printUsage();
			System.exit(0);
		}
	}	
	
	
	public static void printUsage() {
		System.out.println("Usage:");
		System.out.println("java -cp $AUA_CLASSPATH auas $APP_HOME\\aua\\config.xml update");		
		System.exit(1);
	}
}
