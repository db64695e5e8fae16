/*
 * Base class holding the five browser-specific driver factories as injected protected fields, so a
 * subclass such as DriverManagerImp can pick one by browser name.
 */
package com.renriza.ct.web.lib.browser;

import org.springframework.beans.factory.annotation.Autowired;

public class BrowsersConfiguration {

	@Autowired
	protected ChromeDriverConfiguration chromeDriverConfiguration;
	
	@Autowired
	protected FirefoxDriverConfiguration firefoxDriverConfiguration;
	
	@Autowired
	protected EdgeDriverConfiguration edgeDriverConfiguration;
	
	@Autowired
	protected SafariDriverConfiguration safariDriverConfiguration;
	
	@Autowired
	protected OperaDriverConfiguration operaDriverConfiguration;

}
