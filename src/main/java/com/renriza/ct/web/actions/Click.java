/*
 * Declares clicks by locator or element, either at once or after waiting up to a timeout.
 */
package com.renriza.ct.web.actions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public interface Click {

    void clickOn(By locator);

    void clickOn(By locator, Duration timeout);

    void clickOn(WebElement element);

    void clickOn(WebElement element, Duration timeout);
}
