package com.renriza.ct.web.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renriza.ct.web.config.AbstractTestDefinition;
import com.renriza.ct.web.lib.DriverManager;

import java.time.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.springframework.beans.factory.annotation.Autowired;

class UIActionsTest extends AbstractTestDefinition {

    private static final Duration TIMEOUT = Duration.ofSeconds(5);

    @Autowired
    private UIActions actions;

    @Autowired
    private DriverManager manager;

    @BeforeEach
    void openThePage() {
        manager.initDriver();
    }

    @AfterEach
    void quit() {
        manager.quitDriver();
    }

    @Test
    void typesClicksAndReadsWhatEachLookupFinds() {
        actions.typeOn(By.id("name"), "Ana");
        actions.typeOn(actions.findByCss("input#name"), " Lopez");
        actions.clickOn(actions.findById("greet"));
        assertEquals("Hello, Ana Lopez", actions.getText(By.id("greeting")));
        assertEquals("Welcome", actions.getText(actions.findByXPath("//h1")));
    }

    @Test
    void waitedActionsWaitForAnElementThatAppearsLate() {
        actions.clickOn(By.id("later"), TIMEOUT);
        assertEquals("", actions.getText(By.id("late")));
        assertEquals("Arrived", actions.getText(By.id("late"), TIMEOUT));
    }

    @Test
    void aLookupThatMatchesNothingThrowsNoSuchElement() {
        assertThrows(NoSuchElementException.class, () -> actions.findById("missing"));
    }
}
