/*
 * Builds a ChromeDriver from PropertiesVault. chromeDriver points the JVM-wide Chrome driver
 * system property at the configured path when one is given, then builds the options. chromeOptions
 * applies, in order, headless mode, certificate handling, extra command-line arguments, a w3c flag
 * for Opera only, browser preferences and an extension. It is protected so
 * OperaDriverConfiguration, which extends this class, reuses the same option building.
 */
package com.renriza.ct.web.lib.browser;

import com.renriza.ct.web.lib.properties.PropertiesVault;
import com.renriza.ct.web.util.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds ChromeDriver from PropertiesVault settings. The options field is replaced on every
 * chromeOptions() call, one thread at a time, so each driver gets its own freshly built options.
 */
@Component
public class ChromeDriverConfiguration {
	
	@Autowired
	protected PropertiesVault propertiesVault;
	/**
	 * Holds the options under construction; the private helpers below write into it, so they are
	 * meaningful only while chromeOptions runs.
	 */
	private ChromeOptions options;
	
	public ChromeDriver chromeDriver() {
		final String driverPath = this.propertiesVault.driverPath;
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "ChromeDriver path >>> {0}", driverPath);
		
		// System.setProperty affects every driver later created in this JVM; an undefined path
		// leaves whatever value the property already had.
		if (!driverPath.toUpperCase(Locale.ROOT).equals(Constants.NOT_DEFINED)) {
			System.setProperty(BrowserPropertyPath.CHROME_PROPERTY, driverPath);
		}
		return new ChromeDriver( this.chromeOptions());
	}
	
	/**
	 * synchronized locks this bean instance only; OperaDriverConfiguration is a separate bean with
	 * its own lock and its own options field.
	 */
	protected synchronized ChromeOptions chromeOptions() {
		this.options = new ChromeOptions();
		this.setHeadless();
		this.setAcceptInsecureCerts();
		this.setExtrasArgumentsOptions();
		
		// The flag follows the configured browser name, not which bean called this method.
		if (propertiesVault.browser.equalsIgnoreCase("OPERA")) {
			this.options.setExperimentalOption("w3c", true);
		}
		
		this.setExperimentalOptions();
		
		addExtension();
		 
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "ChromeOptions: {0}", this.options);
		return this.options;
	}
	
	
	private void setHeadless() {
		this.options.setHeadless(propertiesVault.headless);
	}
	
	private void setAcceptInsecureCerts() {
		this.options.setAcceptInsecureCerts(propertiesVault.acceptInsecureCerts);
	}
	
	
	private void setExtrasArgumentsOptions() {
		final List<String> chromeExtraArgsOptions = propertiesVault.chromeExtraArgsOptions;
		
		if (chromeExtraArgsOptions.isEmpty()) {
			Logger.getLogger(this.getClass().getName()).info("Extra ChromeOptions are empty.");
		} else {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "ChromeOptions extra arguments >>>");
			for (final String  args : chromeExtraArgsOptions) {
				Logger.getLogger(this.getClass().getName()).log(Level.INFO, "(+) Argument-ChromeOptions {0}", args);
				this.options.addArguments(args);
			}
		}
	}
	
	private void setExperimentalOptions() {
		final List<String> experimentalOptions = propertiesVault.chomeExperimentalOptions;
		if (experimentalOptions.isEmpty()) {
			Logger.getLogger(this.getClass().getName()).info("Experimental ChromeOptions are empty.");
		} else {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Experimental ChromeOptions >>>");
			Map<String, Object> experimentalPref = new HashMap<>();
			for (final String option : experimentalOptions) {
				
				// Each entry is read as key=value, e.g. "download.prompt_for_download=false" gives
				// key download.prompt_for_download and the String value "false"; an entry without
				// "=" throws ArrayIndexOutOfBoundsException.
				final String [] experimentalOption = option.split("=");
				final String key= experimentalOption[0];
				final String value= experimentalOption[1];
				
				Logger.getLogger(this.getClass().getName()).log(Level.INFO, "(+) Experimental Option, key: {0} - value: {1}", 
						new Object[] {key, value});
				
				experimentalPref.put(key, value);
			}
			// All entries go into one map under the single "prefs" option, apart from the w3c
			// option set earlier, and only when at least one entry exists.
			this.options.setExperimentalOption("prefs", experimentalPref);
		}
	}

	
	private void addExtension() {
		final String chromeExtension =  this.propertiesVault.chromeExtension;
		// Compared without upper-casing, unlike driverPath; any defined value is used as a file
		// path with no check here that the file exists.
		if (!chromeExtension.equals(Constants.NOT_DEFINED)) {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Adding extension >>> {0}", chromeExtension);
			this.options.addExtensions(new File[] {new File(chromeExtension)});
		}
	}

}
