/*
 * Holds a WebDriver that Spring injects into the public driver field when Spring manages the
 * instance.
 */
package com.renriza.ct.web.cucumber.glue;

import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;

public class InitCucumberClassProcessor {

    @Autowired
    public WebDriver driver;
}
