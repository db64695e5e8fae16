package com.renriza.ct.web.lib;

import org.openqa.selenium.WebDriver;
import org.springframework.context.annotation.Primary;

/**
 * The Interface DriverManager manages the operation to call the driver in a single instance.
 */
@Primary
public interface DriverManager {

	/**
	 * Gets the driver.
	 *
	 * @return the driver
	 */
	public WebDriver getDriver();
	
	
	/**
	 * Inits the driver.
	 */
	public void initDriver();
	
	
	/**
	 * Close the driver instance.
	 */
	public void quitDriver();

	
	/**
	 * Navigate to the given url parameter. 
	 *
	 * @param url the url to navigate.
	 */
	public void navigateTo(String url);
	
	/**
	 * Create and switch to a new tab.
	 */
	public void newTab();

	/**
	 * Switch or create the new TAB and navigate to the given url by parameter.
	 *
	 * @param url the url
	 */
	public void newTab(String url);
	
	
	/**
	 * Switch or create the new window.
	 */
	public void newWindow();
	
	
	/**
	 * Switch or create the new window and navigate to the given url by parameter.
	 *
	 * @param url the url
	 */
	public void newWindow(String url);
	
	
	/**
	 * Gets the current title.
	 *
	 * @return the current title
	 */
	public String getCurrentTitle();
}
