/*
 * Holds WebDriver and per-browser settings for Chrome, Edge and Firefox, which Spring injects from
 * configuration properties into public fields; a missing key falls back to the default after the
 * colon.
 */
package com.renriza.ct.web.lib.properties;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class PropertiesVault {
	
	/**
	 * String settings default to NOT_DEFINED, the same text as Constants.NOT_DEFINED, so an absent
	 * value can be detected by comparing against it.
	 */
	@Value("${webdriver.browser:NOT_DEFINED}")
	public String browser;
	
	@Value("${webdriver.implicitWait:15}")
	public int implicitWait;
	
	@Value("${webdriver.url:NOT_DEFINED}")
	public String url;
	
	@Value("${webdriver.path:NOT_DEFINED}")
	public String driverPath;
	
	/**
	 * List fields take a comma-separated property split into elements; without the key this holds
	 * the single entry MAXIMIZE.
	 */
	@Value("${webdriver.windowSize:MAXIMIZE}")
	public List<String> windowSize;
	
	@Value("${webdriver.headless:false}")
	public boolean headless;
	
	@Value("${webdriver.acceptInsecureCerts:false}")
	public boolean acceptInsecureCerts;
	
	@Value("${webdriver.screenShotsPath:}") 
	public List<String> screenShotsPath;
	
	@Value("${chrome-options.extraArgs:}")
	public List<String> chromeExtraArgsOptions;
	
	@Value("${chrome-options.experimental:}")
	public List<String> chomeExperimentalOptions;

	@Value("${chrome-options.extension:NOT_DEFINED}")
	public String chromeExtension;
	
	@Value("${edge-options.extraArgs:}")
	public List<String> edgeExtraArgsOptions;
	
	@Value("${edge-options.experimental:}")
	public List<String> edgeExperimentalOptions;
	
	@Value("${edge-options.extension:NOT_DEFINED}")
	public String edgeExtension;
	
	@Value("${firefox-options.extraArgs:}")
	public List<String> firefoxExtraArgsOptions;
}
