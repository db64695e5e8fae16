/*
 * Builds a FirefoxDriver from PropertiesVault. firefoxDriver sets the JVM-wide geckodriver
 * property when a driver path is configured. firefoxOptions then fills a new FirefoxOptions with
 * headless mode, certificate handling and extra arguments. Unlike the Chrome and Edge
 * configurations it applies no preferences and no extension.
 */
package com.renriza.ct.web.lib.browser;

import com.renriza.ct.web.lib.properties.PropertiesVault;
import com.renriza.ct.web.util.Constants;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds FirefoxDriver from PropertiesVault settings; the options field is replaced on every
 * firefoxOptions() call, one thread at a time.
 */
@Component
public class FirefoxDriverConfiguration {

	@Autowired
	private PropertiesVault propertiesVault;
	
	private FirefoxOptions options;
	
	public FirefoxDriver firefoxDriver() {
		final String driverPath = this.propertiesVault.driverPath;
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "FirefoxDriver path >>> {0}", driverPath);
		
		if (!driverPath.toUpperCase(Locale.ROOT).equals(Constants.NOT_DEFINED)) {
			// Uses the gecko property key, so the shared driverPath must point at geckodriver when
			// FIREFOX is selected.
			System.setProperty(BrowserPropertyPath.GECKO_PROPERTY, driverPath);
		}
		
		return new FirefoxDriver(this.firefoxOptions());
	}
	
	
	/**
	 * synchronized guards the shared options field while it is rebuilt and filled.
	 */
	private synchronized FirefoxOptions firefoxOptions() {
		this.options = new FirefoxOptions();
		
		this.setHeadless();
		this.setAcceptInsecureCerts();
		this.setExtrasArgumentsOptions();
		
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "FirefoxOptions: {0}", this.options);
		return this.options;
	}
	
	private void setHeadless() {
		this.options.setHeadless(propertiesVault.headless);
	}
	
	private void setAcceptInsecureCerts() {
		this.options.setAcceptInsecureCerts(propertiesVault.acceptInsecureCerts);
	}

	private void setExtrasArgumentsOptions() {
		
		// An empty list only logs; otherwise each entry is added as one argument, e.g. "-private".
		if (this.propertiesVault.firefoxExtraArgsOptions.isEmpty()) {
			Logger.getLogger(this.getClass().getName()).info("Extra firefox arguments are empty.");
		} else {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "FirefoxOptions extra arguments >>>");
			for (final String  args : this.propertiesVault.firefoxExtraArgsOptions) {
				Logger.getLogger(this.getClass().getName()).log(Level.INFO, "(+) Argument-FirefoxOptions {0}", args);
				this.options.addArguments(args);
			}
		}
	}
}
