/*
 * Combines the click, text, typing and lookup actions with access to the driver and timed waits.
 */
package com.renriza.ct.web.actions;

import java.time.Duration;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public interface UIActions extends Click, GetText, Type, Find {

    WebDriver getDriver();

    WebDriverWait waitFor(Duration timeout);
}
