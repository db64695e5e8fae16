package com.renriza.ct.web.stepdefinition;

import com.renriza.ct.web.util.CucumberHook;

import io.cucumber.java.After;
import io.cucumber.java.Before;
import io.cucumber.java.Scenario;
import io.cucumber.spring.CucumberContextConfiguration;

/**
 * Every scenario gets its own browser, and its evidence goes to that scenario.
 */
@CucumberContextConfiguration
public class Hooks extends CucumberHook {

    @Before
    public void setUp(Scenario scenario) {
        manageScenario.setScenario(scenario);
        manager.initDriver();
    }

    @After
    public void tearDown() {
        manager.quitDriver();
    }
}
