package com.renriza.ct.web.stepdefinition;

import static org.junit.Assert.assertEquals;

import com.renriza.ct.web.actions.UIActions;
import com.renriza.ct.web.evidence.ScreenShot;
import com.renriza.ct.web.evidence.aspect.method.ShotAfter;

import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.time.Duration;

import org.openqa.selenium.By;
import org.springframework.beans.factory.annotation.Autowired;

public class GreetingSteps {

    @Autowired
    private UIActions actions;

    @Autowired
    private ScreenShot screenShot;

    @Given("the greeting page is open")
    public void theGreetingPageIsOpen() {
        assertEquals("CT Web Page", actions.getDriver().getTitle());
    }

    @ShotAfter
    @When("I type {string} and greet")
    public void iTypeAndGreet(String name) {
        actions.typeOn(By.id("name"), name);
        actions.clickOn(By.id("greet"));
    }

    @Then("the page says {string}")
    public void thePageSays(String greeting) {
        assertEquals(greeting, actions.getText(By.id("greeting"), Duration.ofSeconds(5)));
        screenShot.shotElementInScenario(By.id("greeting"), "greeting");
    }
}
