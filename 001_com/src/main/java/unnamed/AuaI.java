/*
 * Command-line entry point: the first two arguments give a config file path and an application
 * home, and a third argument of "UI" turns on a progress dialog. It loads the configuration,
 * builds an ajd executor, then passes both and a ProgressLogger to an aiB agent and calls d().
 */
package unnamed;

import com.ixdaria.aua.TM;
import com.ixdaria.aua.aiB;
import com.ixdaria.aua.aja;
import com.ixdaria.aua.ajd;
import com.ixdaria.aua.asW;
import com.ixdaria.aua.ask;
import com.ixdaria.aua.aso;

import java.io.File;
import java.io.FileNotFoundException;

public class AuaI {
		
	public static void main(String[] args) {
		String configFile = args[0];
		String appHome = args[1];
		
		boolean logToUI = false;
		if(args.length > 2 && "UI".equals(args[2])) {
			logToUI = true;
		}
		
		// Any error from this call is swallowed so the run continues.
		try {
			asW.a(new File(appHome));
		} catch(Throwable t) {
		}
		
		ProgressPanel progress = null;
		try {
	
			aja config = new aja(new File(appHome));
			config.a(configFile);
			config.h();
			
			// The version string passed to ajd is one of two literals, picked by config.o().
			String version = config.o() ? "5.15.2.40" : "9.15.2.40";
			ajd processExecutor = null;
			
			try {
				processExecutor = new ajd(version, config.c().b().getAbsolutePath());
				processExecutor.b();
			} catch (FileNotFoundException | TM e) {
				ajd.a(version, config.c().b().getAbsolutePath());
				processExecutor.b();
			}
			
			new aso(appHome);
			ask setting = aso.E();
			
			if(logToUI) {
				progress = new ProgressPanel(setting.f(), setting.v());
			}
			ProgressLogger logger = new ProgressLogger(aiB.b(config), progress);
			
			aiB agent = new aiB(config, processExecutor, null, logger);
			agent.d();
			
		} catch(Throwable t) {
			t.printStackTrace();
		} finally {
			// Closing in finally dismisses the dialog even when the run throws.
			if(progress != null)
				progress.close();
		}
	}	
}
