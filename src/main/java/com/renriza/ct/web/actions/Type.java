/*
 * Declares sending keys to an element by locator or element, either at once or after waiting up to
 * a timeout.
 */
package com.renriza.ct.web.actions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public interface Type {

    void typeOn(By locator, String keys);

    void typeOn(By locator, String keys, Duration timeout);

    void typeOn(WebElement element, String keys);

    void typeOn(WebElement element, String keys, Duration timeout);
}
