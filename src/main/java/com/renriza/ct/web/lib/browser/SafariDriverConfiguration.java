/*
 * Builds a SafariDriver whose options carry only the certificate setting from PropertiesVault. No
 * driver-path property is set, and headless mode, arguments, preferences and extensions are not
 * applied. safariOptions is synchronized because each call rebuilds the shared options field.
 */
package com.renriza.ct.web.lib.browser;

import com.renriza.ct.web.lib.properties.PropertiesVault;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.safari.SafariDriver;
import org.openqa.selenium.safari.SafariOptions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SafariDriverConfiguration {
	
	@Autowired
	private PropertiesVault propertiesVault;
	private SafariOptions options;
	
	public SafariDriver safariDriver() {
		return new SafariDriver(this.safariOptions());
	}
	
	
	private synchronized SafariOptions safariOptions() {
		this.options =  new SafariOptions();
		this.setAcceptInsecureCerts();
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "SafariOptions: {0}", this.options);
		return options;
	}
	
	private void setAcceptInsecureCerts() {
		this.options.setAcceptInsecureCerts(propertiesVault.acceptInsecureCerts);
	}

}
