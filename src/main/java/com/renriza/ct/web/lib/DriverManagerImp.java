/*
 * Creates, configures and hands out a Selenium WebDriver for each thread. initDriver reads the
 * browser name from PropertiesVault and asks the matching configuration bean inherited from
 * BrowsersConfiguration to build the driver. It stores the driver in a static ThreadLocal, then
 * applies the implicit wait, the window size and the start URL, in that order. Every other method
 * works on the driver getDriver returns for the calling thread, so initDriver must run first on
 * that thread or they meet a null driver.
 */
package com.renriza.ct.web.lib;

import com.renriza.ct.web.lib.browser.BrowsersConfiguration;
import com.renriza.ct.web.lib.properties.PropertiesVault;
import com.renriza.ct.web.util.Constants;

import java.time.Duration;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WindowType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DriverManagerImp extends BrowsersConfiguration implements DriverManager {
	
	@Autowired
	private PropertiesVault property;
	
	/**
	 * Static, so every instance shares it, but each thread sees only the driver it set itself,
	 * which lets parallel scenarios drive separate browsers.
	 */
	private static final ThreadLocal<WebDriver> driverThreadLocal = new ThreadLocal<>();
	
	
	@Override
	public WebDriver getDriver() {
		return DriverManagerImp.driverThreadLocal.get();
	}
	
	
	/**
	 * Sets the driver.
	 *
	 * @param driver the new driver
	 */
	private void setDriver(final WebDriver driver) {
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Setting WebDriver >>> {0}", driver);
		DriverManagerImp.driverThreadLocal.set(driver);
	}

 	
	@Override
	public void initDriver() {
		final String browserName = property.browser;
		
		// This check compares the raw name, while the switch below compares the upper-cased name,
		// so "firefox" and "Firefox" both select Firefox.
		final String browserLog = browserName.equals(Constants.NOT_DEFINED) ? 
									"Browser name was not defined >>> {0}. Default value is >>> CHROME" : "Browser name: {0}";
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, browserLog, browserName);
		WebDriver webDriver;
		switch (browserName.toUpperCase(Locale.ROOT)) {
			case Constants.NOT_DEFINED:
			case "CHROME":
				webDriver = this.chromeDriverConfiguration.chromeDriver();
				break;
			case "EDGE":
				webDriver = this.edgeDriverConfiguration.edgeDriver();
				break;
			case "FIREFOX":
				webDriver = this.firefoxDriverConfiguration.firefoxDriver();
				break;
			case "SAFARI":
				webDriver = this.safariDriverConfiguration.safariDriver();
				break;
			case "OPERA":
				webDriver = this.operaDriverConfiguration.operaDriver();
				break;
			default:
				// Any other name, e.g. "IE", ends initialisation here, before setDriver runs.
				throw new IllegalArgumentException( "Browser name: '" + browserName.toUpperCase(Locale.ROOT)
										+ "' not supported.");
		}
		// The driver must be stored first, because the three settings steps below fetch it through
		// getDriver and not from the local variable.
		this.setDriver(webDriver);
		this.settingImplicitWait(property.implicitWait);
		this.settingWindowsSize();
		this.settingUrl(property.url);
	}
	
	@Override
	public void quitDriver() {
		// Skips the quit when this thread never stored a driver.
		if (null != this.getDriver()) {
			this.getDriver().quit();
		}
	}
	
	/**
	 * Sets a wait time to wait for an element on the page.
	 *
	 * @param seconds the new implicit wait
	 */
	private void settingImplicitWait(final int seconds) {
		this.getDriver().manage().timeouts().implicitlyWait(Duration.ofSeconds(seconds));
	}
	
	/**
	 * Maximizes the window when the size is "MAXIMIZE", otherwise sets the given width and height.
	 */
	private void settingWindowsSize() {
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Windows size >>> {0}", property.windowSize);
		// Only the exact upper-case word MAXIMIZE in the first entry maximises the window;
		// anything else must be two integers.
		if ( property.windowSize.get(0).equals("MAXIMIZE")) {
			this.getDriver().manage().window().maximize();
		} else {
			// For windowSize ["1366", "768"] the window becomes 1366 x 768; a non-numeric entry
			// throws NumberFormatException and a one-entry list throws IndexOutOfBoundsException.
			final int width = Integer.parseInt( property.windowSize.get(0));
			final int height = Integer.parseInt( property.windowSize.get(1));
			this.getDriver().manage().window().setSize(new Dimension(width, height));
		}
	}
	
	/**
	 * Setting url.
	 *
	 * @param url the new url
	 */
	private void settingUrl(final String url) {
		// With no URL configured the browser stays where it opened and only a warning is logged.
		if (url.equals(Constants.NOT_DEFINED)) {
			Logger.getLogger(this.getClass().getName()).warning("Url from page is not defined in \"webdriver.url\" property.");
		} else {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Navigate to: {0}", url);
			this.navigateTo(url);
		}
	}

	
	@Override
	public void navigateTo(final String url) {
		this.getDriver().get(url);
	}



	@Override
	public void newTab() {
		this.getDriver().switchTo().newWindow(WindowType.TAB);
	}

	@Override
	public void newTab(final String url) {
		// switchTo().newWindow moves the driver's focus to the new tab, so get loads the URL there
		// and the previous tab stays open.
		this.getDriver().switchTo().newWindow(WindowType.TAB).get(url);
	}
	
	

	@Override
	public void newWindow() {
		this.getDriver().switchTo().newWindow(WindowType.WINDOW);
	}

	@Override
	public void newWindow(final String url) {
		this.getDriver().switchTo().newWindow(WindowType.WINDOW).get(url);
	}
	
	
	@Override
	public String getCurrentTitle() {
		// Reads the title of the tab or window that has focus, which after newTab or newWindow is
		// the new one.
		return this.getDriver().getTitle();
	}

}
