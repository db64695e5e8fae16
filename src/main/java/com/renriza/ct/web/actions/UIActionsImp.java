/*
 * Performs browser actions on the WebDriver that DriverManager returns, asking for it again on
 * every call. Each action has a direct form that acts at once and a timed form that first waits
 * through a fresh WebDriverWait: clicks wait until the element is clickable, while typing and
 * reading text wait until it is visible. Because the class is marked primary, Spring picks it when
 * several UIActions beans exist.
 */
package com.renriza.ct.web.actions;

import com.renriza.ct.web.lib.DriverManager;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Primary
@Component
public class UIActionsImp implements UIActions {

    @Autowired
    private DriverManager manager;

    @Override
    public WebDriver getDriver() {
        return manager.getDriver();
    }

    @Override
    public WebDriverWait waitFor(Duration timeout) {
        return new WebDriverWait(getDriver(), timeout);
    }

    @Override
    public void clickOn(By locator) {
        // There is no wait here: if the element is not yet in the page, findElement throws
        // NoSuchElementException at once.
        manager.getDriver().findElement(locator).click();
    }

    @Override
    public void clickOn(By locator, Duration timeout) {
        // If the element is not visible and enabled within the timeout, until throws
        // TimeoutException and no click happens.
        waitFor(timeout).until(ExpectedConditions.elementToBeClickable(locator)).click();
    }

    @Override
    public void clickOn(WebElement element) {
        element.click();
    }

    @Override
    public void clickOn(WebElement element, Duration timeout) {
        waitFor(timeout).until(ExpectedConditions.elementToBeClickable(element)).click();
    }

    @Override
    public void typeOn(By locator, String keys) {
        manager.getDriver().findElement(locator).sendKeys(keys);
    }

    @Override
    public void typeOn(By locator, String keys, Duration timeout) {
        // Typing waits for visibility only, not for the enabled state that clicks wait for.
        waitFor(timeout).until(ExpectedConditions.visibilityOfElementLocated(locator)).sendKeys(keys);
    }

    @Override
    public void typeOn(WebElement element, String keys) {
        element.sendKeys(keys);
    }

    @Override
    public void typeOn(WebElement element, String keys, Duration timeout) {
        waitFor(timeout).until(ExpectedConditions.visibilityOf(element)).sendKeys(keys);
    }

    @Override
    public String getText(By locator) {
        return manager.getDriver().findElement(locator).getText();
    }

    @Override
    public String getText(By locator, Duration timeout) {
        return waitFor(timeout).until(ExpectedConditions.visibilityOfElementLocated(locator)).getText();
    }

    @Override
    public String getText(WebElement element) {
        return element.getText();
    }

    @Override
    public String getText(WebElement element, Duration timeout) {
        return waitFor(timeout).until(ExpectedConditions.visibilityOf(element)).getText();
    }

    /**
     * The find methods do not wait; each builds the By and either returns the first match or lets
     * findElement throw.
     */
    @Override
    public WebElement findByXPath(String xPath) {
        return getDriver().findElement(By.xpath(xPath));
    }

    @Override
    public WebElement findByCss(String css) {
        return getDriver().findElement(By.cssSelector(css));
    }

    @Override
    public WebElement findById(String id) {
        return getDriver().findElement(By.id(id));
    }
}
