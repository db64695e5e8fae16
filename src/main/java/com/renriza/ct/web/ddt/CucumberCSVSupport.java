package com.renriza.ct.web.ddt;

import com.renriza.ct.web.ddt.aspect.AfterSuite;
import com.renriza.ct.web.ddt.aspect.BeforeSuite;
import com.renriza.ct.web.ddt.csv.CSVReader;
import com.renriza.ct.web.ddt.csv.FeatureCSV;

import io.cucumber.junit.Cucumber;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;

/**
 * ATTENTION >>> This class acts as a new Runner for the features that need use data to be tested declared on .csv files. This class works as a helper to have that data stored per scenario if is necessary.
 * If you need to pass .csv data to the features, you need to call this class on the @RunWith.
 * If the features files need to read the .csv files will need to have the following declaration:
 * <p>
 * @CSV
 * Feature: ...
 * <p>
 * Please, check the documentation to know more about how to create the files to read and what tags need to take into account to read those files.
 * </p>
 */
public class CucumberCSVSupport extends Runner {

    private final Class<?> classValue;
    private Cucumber cucumber;

    /**
     * The wrapped runner is built here so getDescription works before run is called.
     */
    public CucumberCSVSupport(Class<?> testClass) throws Exception {
        this.classValue = testClass;
        this.cucumber = new Cucumber(this.classValue);
    }

    @Override
    public Description getDescription() {
        return cucumber.getDescription();
    }

    /**
     * Runs every public method of the runner class that carries the given annotation. Other
     * classes are ignored. The methods must be static and take no arguments, as they are invoked
     * with no target.
     */
    private void runAnnotatedMethods(Class<?> annotation) throws Exception {

        if (!annotation.isAnnotation()) {
            return;
        }
        // public methods of the runner class, inherited ones included
        Method[] methods = classValue.getMethods();
        for (Method method : methods) {
            // check if we have annotations on the given method
            Annotation[] annotations = method.getAnnotations();
            for (Annotation item : annotations) {
                // check if this method is annotated with the given annotation
                if (item.annotationType().equals(annotation)) {
                    // invoke the method
                    method.invoke(null);
                    // A method runs at most once per call, even when it matches.
                    break;
                }
            }
        }
    }

    @Override
    public void run(RunNotifier notifier) {
        Logger.getLogger(CSVReader.class.getName()).info("" +
                "If you are using the CucumberCSVSupport engine. The features files that need to read data from .csv files, must have the annotation @CSV on top. For example >>> \n" +
                " On feature file ...\n" +
                "\n @CSV \n" +
                "Feature: Feature demo\n" +
                "\n Scenario: test1 - scenario\n" +
                "..." +
                "\n");
        // Failures here are printed and reported as a failure of the suite; the run still goes on
        // with the runner built in the constructor.
        try {
            runAnnotatedMethods(BeforeSuite.class);
            // Feature files are rewritten with CSV data before the runner is rebuilt, because
            // Cucumber reads features when it is constructed.
            FeatureCSV.replaceCSVDataOnFeature();
            cucumber = new Cucumber(this.classValue);
        } catch (Exception e) {
            e.printStackTrace();
            notifier.fireTestFailure(new Failure(getDescription(), e));
        }

        try {
            // AfterSuite methods and the feature reset run before the scenarios execute, matching
            // the AfterSuite contract. The rebuilt runner already holds the rewritten features.
            // The features are reset even when an AfterSuite method throws; a failure here is
            // reported and the scenarios are not run.
            try {
                runAnnotatedMethods(AfterSuite.class);
            } finally {
                FeatureCSV.resetFeatures();
            }
            cucumber.run(notifier);
        } catch (Exception e) {
            e.printStackTrace();
            notifier.fireTestFailure(new Failure(getDescription(), e));
        }
    }
}
