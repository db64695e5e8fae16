package com.renriza.ct.web;

import com.renriza.ct.web.ddt.CucumberCSVSupport;
import com.renriza.ct.web.ddt.aspect.AfterSuite;
import com.renriza.ct.web.ddt.aspect.BeforeSuite;

import io.cucumber.junit.CucumberOptions;

import java.util.logging.Logger;

import org.junit.runner.RunWith;

/**
 * The example suite: each row of names.csv becomes one example of greeting.feature.
 */
@RunWith(CucumberCSVSupport.class)
@CucumberOptions(features = "src/test/resources/example", glue = "com.renriza.ct.web.stepdefinition", plugin = "pretty")
public class ExampleRunner {

    public static boolean beforeSuiteRan;
    public static boolean afterSuiteRan;

    @BeforeSuite
    public static void beforeSuite() {
        Logger.getLogger(ExampleRunner.class.getName()).info("Preparing the CSV features...");
        beforeSuiteRan = true;
    }

    @AfterSuite
    public static void afterSuite() {
        Logger.getLogger(ExampleRunner.class.getName()).info("Features prepared, the scenarios start.");
        afterSuiteRan = true;
    }
}
