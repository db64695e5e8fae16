/*
 * Builds an EdgeDriver from PropertiesVault in the same way the Chrome configuration builds
 * ChromeDriver, but with the Edge-specific arguments, preferences and extension. edgeDriver sets
 * the JVM-wide Edge driver property when a path is configured. edgeOptions then creates a new
 * EdgeOptions and fills it with headless mode, certificate handling, extra arguments, preferences
 * and an extension, in that order.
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

import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.edge.EdgeOptions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds EdgeDriver from PropertiesVault settings. The options field is replaced on every
 * edgeOptions() call, one thread at a time, so each driver gets its own freshly built options.
 */
@Component
public class EdgeDriverConfiguration {

	@Autowired
	private PropertiesVault propertiesVault;
	/**
	 * Written by edgeOptions and read by the private helpers, which are meaningful only while it
	 * runs.
	 */
	private EdgeOptions options;
	
	
	public EdgeDriver edgeDriver() {
		// The same driverPath property serves every browser, so it must point at the Edge driver
		// when EDGE is chosen.
		final String driverPath = propertiesVault.driverPath;
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "EdgeDriver path >>> {0}", driverPath);
		
		if (!driverPath.toUpperCase(Locale.ROOT).equals(Constants.NOT_DEFINED)) {
			System.setProperty(BrowserPropertyPath.EDGE_PROPERTY, driverPath);
		}
		
		return new EdgeDriver(this.edgeOptions());
	}
	
	/**
	 * synchronized on this bean, so two threads creating Edge drivers at once cannot interleave
	 * writes to the shared options field.
	 */
	private synchronized EdgeOptions edgeOptions() {
		this.options = new EdgeOptions();
		
		this.setHeadless();
		this.setAcceptInsecureCerts();
		this.setExtrasArgumentsOptions();
		this.setExperimentalOptions();
		
		addExtension();
		
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "EdgeOptions: {0}", this.options);
		return this.options;
	}
	

	private void setHeadless() {
		this.options.setHeadless(propertiesVault.headless);
	}
	
	
	private void setAcceptInsecureCerts() {
		this.options.setAcceptInsecureCerts(propertiesVault.acceptInsecureCerts);
	}

	private void setExtrasArgumentsOptions() {
		final List<String> edgeExtraArgsOptions =  propertiesVault.edgeExtraArgsOptions;
		
		// An empty list only logs; otherwise each entry is passed as one command-line argument,
		// e.g. "--inprivate".
		if (edgeExtraArgsOptions.isEmpty()) {
			Logger.getLogger(this.getClass().getName()).info("Extra EdgeOptions are empty.");
		} else {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "EdgeOptions extra arguments >>>");
			for (final String  args : edgeExtraArgsOptions) {
				Logger.getLogger(this.getClass().getName()).log(Level.INFO, "(+) Argument-EdgeOptions {0}", args);
				this.options.addArguments(args);
			}
		}
	}

	private void setExperimentalOptions() {
		final List<String> experimentalOptions =  propertiesVault.edgeExperimentalOptions;
		if (experimentalOptions.isEmpty()) {
			Logger.getLogger(this.getClass().getName()).info("Experimental EdgeOptions are empty.");
		} else {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Experimental EdgeOptions >>>");
			Map<String, Object> experimentalPref = new HashMap<>();
			for (final String option : experimentalOptions) {
				
				// Same key=value format as the Chrome preferences: "a=b" stores key a with the
				// String value b, and a missing "=" throws ArrayIndexOutOfBoundsException.
				final String [] experimentalOption = option.split("=");
				final String key= experimentalOption[0];
				final String value= experimentalOption[1];
				
				Logger.getLogger(this.getClass().getName()).log(Level.INFO, "(+) Experimental Option, key: {0} - value: {1}", 
						new Object[] {key, value});
				
				experimentalPref.put(key, value);
			}
			// Set only when at least one preference exists, so an empty list adds no "prefs" entry
			// at all.
			this.options.setExperimentalOption("prefs", experimentalPref);
		}
	}

	private void addExtension() {
		final String edgeExtension =  propertiesVault.edgeExtension;
		
		// Any defined value is used as a file path; nothing here checks that the file exists.
		if (!edgeExtension.equals(Constants.NOT_DEFINED)) {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Adding extension >>> {0}", edgeExtension);
			this.options.addExtensions(new File[] {new File(edgeExtension)});
		}
	}
	
	
}
