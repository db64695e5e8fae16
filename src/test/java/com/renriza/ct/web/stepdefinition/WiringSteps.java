package com.renriza.ct.web.stepdefinition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.renriza.ct.web.cucumber.glue.InitCucumberClass;
import com.renriza.ct.web.cucumber.glue.InitCucumberClassProcessor;
import com.renriza.ct.web.cucumber.glue.ManageScenario;
import com.renriza.ct.web.cucumber.task.aspect.Task;
import com.renriza.ct.web.lib.DriverManager;

import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * Steps of wiring.feature, run by WiringTest.
 */
public class WiringSteps {

    @Autowired
    private ManageScenario manageScenario;

    @Autowired
    private DriverManager manager;

    @Autowired
    private ApplicationContext context;

    @Autowired
    private SearchTask firstTask;

    @Autowired
    private SearchTask secondTask;

    @Then("the hooks set the scenario {string} and started a driver")
    public void theHooksSetTheScenario(String name) {
        assertEquals(name, manageScenario.getScenario().getName());
        assertNotNull(manager.getDriver());
    }

    @Then("another thread sees no scenario")
    public void anotherThreadSeesNoScenario() throws InterruptedException, ExecutionException {
        assertNull(CompletableFuture.supplyAsync(manageScenario::getScenario).get());
    }

    @Then("two injections of a task are two instances")
    public void twoInjectionsOfATaskAreTwoInstances() {
        assertNotSame(firstTask, secondTask);
    }

    @When("the browser shows a page titled {string}")
    public void theBrowserShowsAPageTitled(String title) {
        manager.navigateTo("data:text/html,<title>" + title + "</title>");
    }

    @Then("the page class named somePage reads the title {string}")
    public void thePageClassReadsTheTitle(String title) {
        assertEquals(title, context.getBean("somePage", SomePage.class).driver.getTitle());
    }

    @Task
    public static class SearchTask {
    }

    @InitCucumberClass("somePage")
    public static class SomePage extends InitCucumberClassProcessor {
    }
}
