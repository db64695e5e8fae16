/*
 * Extends AbstractTestDefinition and has Spring autowire a ManageScenario and a DriverManager into
 * public fields, so code holding this object reaches both.
 */
package com.renriza.ct.web.util;

import com.renriza.ct.web.config.AbstractTestDefinition;
import com.renriza.ct.web.cucumber.glue.ManageScenario;
import com.renriza.ct.web.lib.DriverManager;

import org.springframework.beans.factory.annotation.Autowired;

public class CucumberHook extends AbstractTestDefinition {
	
	@Autowired
	public ManageScenario manageScenario;

	@Autowired
	public DriverManager manager;
}
