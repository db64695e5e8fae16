/*
 * Declares lookups of a single element by XPath, CSS selector or id.
 */
package com.renriza.ct.web.actions;

import org.openqa.selenium.WebElement;

public interface Find {
    WebElement findByXPath(String xPath);

    WebElement findByCss(String css);

    WebElement findById(String id);
}
