/*
 * Declares evidence capture: page or element screenshots saved as files or attached to the current
 * Cucumber scenario, screenshots taken only on failure, and attachment of caller-supplied text or
 * bytes with a media type. Element forms accept a WebElement or a By locator, and name arguments
 * label the file or the attachment.
 */
package com.renriza.ct.web.evidence;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public interface ScreenShot {
    File shotAsFile();

    File shotAsFile(String name);

    File shotElementAsFile(WebElement element);

    File shotElementAsFile(WebElement element, String name);

    File shotElementAsFile(By locator);

    File shotElementAsFile(By locator, String name);

    void shotInScenario();

    void shotInScenario(String name);

    void shotElementInScenario(WebElement element);

    void shotElementInScenario(WebElement element, String name);

    void shotElementInScenario(By locator);

    void shotElementInScenario(By locator, String elementName);

    void shotWhenFailed();

    void shotWhenFailed(String name);

    void attachInScenario(String evidence, String mediaType);

    void attachInScenario(byte[] evidence, String mediaType);

    void attachInScenario(byte[] evidence, String mediaType, String message);

    void attachInScenario(String evidence, String mediaType, String message);
}
