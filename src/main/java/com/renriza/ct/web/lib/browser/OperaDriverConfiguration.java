/*
 * Starts Opera through a ChromeDriver, reusing the inherited chromeOptions, which add the w3c flag
 * only when the configured browser is OPERA. It sets the Chrome driver property from the shared
 * driverPath, so that path must point at the driver Opera needs.
 */
package com.renriza.ct.web.lib.browser;

import com.renriza.ct.web.util.Constants;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.chrome.ChromeDriver;
import org.springframework.stereotype.Component;

@Component
public class OperaDriverConfiguration  extends ChromeDriverConfiguration {

	public ChromeDriver operaDriver() {
		
		final String driverPath = propertiesVault.driverPath;
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "OperaDriver path >>> {0}", driverPath);
		
		if (!driverPath.toUpperCase(Locale.ROOT).equals(Constants.NOT_DEFINED)) {
			System.setProperty(BrowserPropertyPath.CHROME_PROPERTY, driverPath);
		}
		
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "OperaDriver inherits chrome-options...");
		return new ChromeDriver(this.chromeOptions());
	}
}
