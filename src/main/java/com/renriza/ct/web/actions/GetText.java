/*
 * Declares reading an element's text by locator or element, either at once or after waiting up to
 * a timeout.
 */
package com.renriza.ct.web.actions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public interface GetText {

    String getText(By locator);

    String getText(By locator, Duration timeout);

    String getText(WebElement element);

    String getText(WebElement element, Duration timeout);
}
