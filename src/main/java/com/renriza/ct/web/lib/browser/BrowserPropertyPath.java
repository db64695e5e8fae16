package com.renriza.ct.web.lib.browser;

/**
 * The Class BrowserPropertyPath has the specific property for Chrome, Firefox and Edge drivers.
 */
public class BrowserPropertyPath {
	/**
	 * System property names the Chrome, Gecko and Edge drivers read to locate their executables.
	 */
	public static final String CHROME_PROPERTY = "webdriver.chrome.driver";
	public static final String GECKO_PROPERTY = "webdriver.gecko.driver";
	public static final String EDGE_PROPERTY= "webdriver.edge.driver";
}
