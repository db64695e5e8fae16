/*
 * Declares storing and reading the Cucumber scenario that evidence is attached to.
 */
package com.renriza.ct.web.cucumber.glue;

import io.cucumber.java.Scenario;

public interface ManageScenario {

    void setScenario(Scenario scenario);

    Scenario getScenario();
}
