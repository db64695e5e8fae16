package com.renriza.ct.web.cucumber;

import io.cucumber.junit.Cucumber;
import io.cucumber.junit.CucumberOptions;

import org.junit.runner.RunWith;

@RunWith(Cucumber.class)
@CucumberOptions(features = "src/test/resources/wiring", glue = "com.renriza.ct.web.stepdefinition")
public class WiringTest {
}
