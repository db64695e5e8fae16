package com.renriza.ct.web.ddt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renriza.ct.web.ExampleRunner;
import com.renriza.ct.web.ddt.aspect.AfterSuite;

import io.cucumber.junit.CucumberOptions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunListener;

class CucumberCSVSupportTest {

    @RunWith(CucumberCSVSupport.class)
    @CucumberOptions(features = "src/test/resources/example", glue = "com.renriza.ct.web.stepdefinition")
    public static class FailingAfterSuiteRunner {
        @AfterSuite
        public static void afterSuite() {
            throw new IllegalStateException("after suite failed");
        }
    }

    @Test
    void runsTheSuiteMethodsAndOneScenarioPerCsvRowThenRestoresTheFeature() throws Exception {
        final Path feature = Paths.get("src/test/resources/example/greeting.feature");
        final byte[] before = Files.readAllBytes(feature);
        final List<String> scenarios = new ArrayList<>();
        final JUnitCore core = new JUnitCore();
        core.addListener(new RunListener() {
            @Override
            public void testFinished(Description description) {
                scenarios.add(description.getMethodName());
            }
        });

        final Result result = core.run(ExampleRunner.class);

        assertTrue(ExampleRunner.beforeSuiteRan && ExampleRunner.afterSuiteRan);
        assertEquals(List.of("Greet Ana", "Greet Luis"), scenarios);
        assertTrue(result.wasSuccessful(), () -> result.getFailures().toString());
        assertArrayEquals(before, Files.readAllBytes(feature));
    }

    @Test
    void aFailingAfterSuiteFailsTheRunAndTheFeatureIsStillRestored() throws Exception {
        final Path feature = Paths.get("src/test/resources/example/greeting.feature");
        final byte[] before = Files.readAllBytes(feature);

        final Result result = new JUnitCore().run(FailingAfterSuiteRunner.class);

        assertEquals(1, result.getFailureCount());
        assertEquals("after suite failed", result.getFailures().get(0).getException().getCause().getMessage());
        assertArrayEquals(before, Files.readAllBytes(feature));
    }
}
