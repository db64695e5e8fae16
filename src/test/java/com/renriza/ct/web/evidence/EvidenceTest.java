package com.renriza.ct.web.evidence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.cucumber.core.cli.Main;
import io.cucumber.plugin.ConcurrentEventListener;
import io.cucumber.plugin.event.EmbedEvent;
import io.cucumber.plugin.event.EventPublisher;
import io.cucumber.plugin.event.TestCaseFinished;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Runs evidence.feature and checks, scenario by scenario, the attachments and how it ended.
 */
class EvidenceTest {

    private static final Map<String, List<String>> attachments = new LinkedHashMap<>();

    public static class Recorder implements ConcurrentEventListener {

        @Override
        public void setEventPublisher(EventPublisher publisher) {
            publisher.registerHandlerFor(EmbedEvent.class, event ->
                    attachments.computeIfAbsent(event.getTestCase().getName(), name -> new ArrayList<>()).add(event.getName()));
            publisher.registerHandlerFor(TestCaseFinished.class, event ->
                    attachments.computeIfAbsent(event.getTestCase().getName(), name -> new ArrayList<>())
                            .add(event.getResult().getStatus() + " " + event.getResult().getError()));
        }
    }

    @Test
    void shotsAreAttachedToTheRunningScenario() {
        Main.run(new String[] {"--glue", "com.renriza.ct.web.stepdefinition", "--plugin", Recorder.class.getName(),
                "src/test/resources/evidence"}, Thread.currentThread().getContextClassLoader());

        assertEquals(List.of("evidence", "h1", "button", "note", "PASSED null"),
                attachments.get("Shots and attachments"));
        assertEquals(List.of("PASSED null"), attachments.get("Shots on a thread without a scenario or a driver"));
        final List<String> methods = attachments.get("Shots around annotated methods");
        assertEquals(List.of("evidence_before", "step", "after_the_step", "evidence_failed_iRunAStepThatThrows", "evidence_failed"),
                methods.subList(0, 5));
        assertTrue(methods.get(5).startsWith("FAILED org.openqa.selenium.NoSuchElementException"), methods.get(5));
        assertEquals(List.of("evidence_before", "visit", "evidence_before", "visit", "visit", "evidence_after", "PASSED null"),
                attachments.get("Shots around annotated classes"));
    }
}
