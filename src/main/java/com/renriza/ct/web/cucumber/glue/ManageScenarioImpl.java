/*
 * Keeps the scenario in a static ThreadLocal, so all instances share one store but each thread
 * reads only what it set. getScenario returns null on a thread that never called setScenario.
 */
package com.renriza.ct.web.cucumber.glue;

import io.cucumber.java.Scenario;

import org.springframework.stereotype.Component;

@Component
public class ManageScenarioImpl implements ManageScenario {

    private static final ThreadLocal<Scenario> threadLocal = new ThreadLocal<>();

    private void removeThread() {
        threadLocal.remove();
    }

    @Override
    public void setScenario(Scenario scenario) {
        System.out.println("scenario111: " + scenario.getName());
        threadLocal.set(scenario);
    }

    @Override
    public Scenario getScenario() {
        return threadLocal.get();
    }
}
