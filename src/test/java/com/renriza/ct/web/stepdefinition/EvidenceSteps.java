package com.renriza.ct.web.stepdefinition;

import static org.junit.Assert.assertEquals;

import com.renriza.ct.web.actions.UIActions;
import com.renriza.ct.web.cucumber.glue.ManageScenario;
import com.renriza.ct.web.evidence.ScreenShot;
import com.renriza.ct.web.evidence.aspect.method.ShotAfter;
import com.renriza.ct.web.evidence.aspect.method.ShotBefore;
import com.renriza.ct.web.evidence.aspect.type.ShotAfterAll;
import com.renriza.ct.web.evidence.aspect.type.ShotAll;
import com.renriza.ct.web.evidence.aspect.type.ShotBeforeAll;
import com.renriza.ct.web.io.ManageFiles;

import io.cucumber.java.After;
import io.cucumber.java.Scenario;
import io.cucumber.java.en.When;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Steps of evidence.feature; EvidenceTest checks what they attach.
 */
public class EvidenceSteps {

    @Autowired
    private ScreenShot screenShot;

    @Autowired
    private UIActions actions;

    @Autowired
    private ManageScenario manageScenario;

    @Autowired
    private EveryMethodPage everyMethodPage;

    @Autowired
    private BeforeAllPage beforeAllPage;

    @Autowired
    private AfterAllPage afterAllPage;

    @When("I shoot the page, an element and a note into the scenario")
    public void iShootIntoTheScenario() {
        screenShot.shotInScenario();
        screenShot.shotElementInScenario(By.id("title"));
        screenShot.shotElementInScenario(actions.findById("greet"), "button");
        screenShot.attachInScenario("a note", "text/plain", "note");
        screenShot.shotWhenFailed("passing");
    }

    @When("another thread shoots without a scenario, then with this scenario and no driver")
    public void anotherThreadShoots() throws InterruptedException {
        final Scenario scenario = manageScenario.getScenario();
        final List<String> messages = new ArrayList<>();
        final Thread thread = new Thread(() -> {
            messages.add(failureOf(screenShot::shotInScenario));
            manageScenario.setScenario(scenario);
            messages.add(failureOf(screenShot::shotInScenario));
        });
        thread.start();
        thread.join();
        assertEquals(List.of(ManageFiles.readAsString("logs/log-no-scenario-declared.txt"),
                "WebDriver doesn't exist. Please, check the application properties file."), messages);
    }

    private static String failureOf(Runnable shot) {
        try {
            shot.run();
            return "no failure";
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @ShotBefore
    @ShotAfter(evidenceName = "after_the_step")
    @When("I run a step that shoots before and after")
    public void iRunAStepThatShootsBeforeAndAfter() {
        screenShot.attachInScenario("step", "text/plain", "step");
    }

    @When("I run a step that throws")
    public void iRunAStepThatThrows() {
        actions.findById("missing");
    }

    @When("I call a method of each class annotated to shoot")
    public void iCallEachAnnotatedClass() {
        everyMethodPage.visit(screenShot);
        beforeAllPage.visit(screenShot);
        afterAllPage.visit(screenShot);
    }

    /**
     * Runs before the hooks quit the driver, and attaches only in a failed scenario.
     */
    @After(value = "@evidence", order = 20000)
    public void shootWhenFailed() {
        screenShot.shotWhenFailed();
    }

    @ShotAll
    @Component
    public static class EveryMethodPage {
        public void visit(ScreenShot screenShot) {
            screenShot.attachInScenario("every method", "text/plain", "visit");
        }
    }

    @ShotBeforeAll
    @Component
    public static class BeforeAllPage {
        public void visit(ScreenShot screenShot) {
            screenShot.attachInScenario("before all", "text/plain", "visit");
        }
    }

    @ShotAfterAll
    @Component
    public static class AfterAllPage {
        public void visit(ScreenShot screenShot) {
            screenShot.attachInScenario("after all", "text/plain", "visit");
        }
    }
}
