/*
 * Takes page and element screenshots and either saves them as timestamped PNG files or attaches
 * them to the scenario that ManageScenario holds. File methods capture first, then resolve and
 * create the evidence directory through the base class, then copy the capture there. Scenario
 * methods check that a scenario and a driver are present, capture as bytes and attach the bytes as
 * image/png. attachInScenario attaches content the caller supplies, with the caller's own media
 * type. Locator forms look the element up through the driver first, so a missing element throws
 * before anything is captured.
 */
package com.renriza.ct.web.evidence;

import com.renriza.ct.web.cucumber.glue.ManageScenario;
import com.renriza.ct.web.io.ManageFiles;
import com.renriza.ct.web.util.Constants;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScreenShotImp extends ScreenShotConfiguration implements ScreenShot {

    /**
     * Source of the scenario that evidence is attached to; every scenario method reads it again
     * instead of keeping it.
     */
    @Autowired
    private ManageScenario scenario;

    /**
     * Logger.log fills the {0} placeholder with the element's tag name.
     */
    private static final String TAKE_EVIDENCE_MESSAGE = "Take evidence from element >>> {0}";
    private static final String DEFAULT_IMAGE_MEDIA_TYPE = "image/png";

    @Override
    public File shotAsFile() {
        Logger.getLogger(this.getClass().getName()).info("Take full evidence...");
        File evidence = (File) getFullShotBy(OutputType.FILE);
        // Runs after the capture; the directory is recomputed on every call and created if it is
        // missing.
        setEvidencePath();
        return copyEvidenceTo(evidence, this.pathDirectory, Constants.EVIDENCE_DEFAULT_NAME);
    }

    @Override
    public File shotAsFile(String name) {
        Logger.getLogger(this.getClass().getName()).info("Take full evidence...");
        File evidence = (File) getFullShotBy(OutputType.FILE);
        setEvidencePath();
        return copyEvidenceTo(evidence, this.pathDirectory, name);
    }

    @Override
    public File shotElementAsFile(WebElement element) {
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        File evidence = (File) getElementShotBy(element, OutputType.FILE);
        setEvidencePath();
        return copyEvidenceTo(evidence, this.pathDirectory, Constants.EVIDENCE_DEFAULT_NAME);
    }

    @Override
    public File shotElementAsFile(WebElement element, String name) {
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        File evidence = (File) getElementShotBy(element, OutputType.FILE);
        setEvidencePath();
        return copyEvidenceTo(evidence, this.pathDirectory, name);
    }

    @Override
    public File shotElementAsFile(By elementLocator) {
        // findElement throws if nothing matches, before any logging or capture happens.
        WebElement element = this.manager.getDriver().findElement(elementLocator);
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        File evidence = (File) getElementShotBy(element, OutputType.FILE);
        setEvidencePath();
        return copyEvidenceTo(evidence, this.pathDirectory, Constants.EVIDENCE_DEFAULT_NAME);
    }

    @Override
    public File shotElementAsFile(By elementLocator, String name) {
        WebElement element = this.manager.getDriver().findElement(elementLocator);
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        File evidence = (File) getElementShotBy(element, OutputType.FILE);
        setEvidencePath();
        return copyEvidenceTo(evidence, this.pathDirectory, name);
    }

    /**
     * Scenario methods validate before capturing, so a missing scenario fails with a message
     * instead of inside attach.
     */
    @Override
    public void shotInScenario() {
        validateIfScenarioWasSetting();
        byte[] evidenceAsBytes = (byte[]) getFullShotBy(OutputType.BYTES);
        // Attached as image/png under the default evidence name from Constants.
        this.scenario.getScenario().attach(evidenceAsBytes, DEFAULT_IMAGE_MEDIA_TYPE, Constants.EVIDENCE_DEFAULT_NAME);
    }

    @Override
    public void shotInScenario(String name) {
        validateIfScenarioWasSetting();
        byte[] evidenceAsBytes = (byte[]) getFullShotBy(OutputType.BYTES);
        this.scenario.getScenario().attach(evidenceAsBytes, DEFAULT_IMAGE_MEDIA_TYPE, name);
    }

    @Override
    public void shotElementInScenario(WebElement element) {
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        // Without a name, the tag name becomes the attachment name; for example, a button element
        // is attached as button.
        shotElement(element, element.getTagName());
    }

    @Override
    public void shotElementInScenario(WebElement element, String name) {
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        shotElement(element, name);
    }

    @Override
    public void shotElementInScenario(By elementLocator) {
        WebElement element = this.manager.getDriver().findElement(elementLocator);
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        shotElement(element, element.getTagName());
    }

    @Override
    public void shotElementInScenario(By elementLocator, String elementName) {
        WebElement element = this.manager.getDriver().findElement(elementLocator);
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, TAKE_EVIDENCE_MESSAGE, element.getTagName());
        shotElement(element, elementName);
    }

    /**
     * Shared by the four element scenario methods; validation happens here, after the caller has
     * already looked up the element and logged its tag.
     */
    private void shotElement(WebElement element, String name) {
        validateIfScenarioWasSetting();
        byte[] evidence = (byte[]) getElementShotBy(element, OutputType.BYTES);
        this.scenario.getScenario().attach(evidence, DEFAULT_IMAGE_MEDIA_TYPE, name);
    }

    @Override
    public void shotWhenFailed() {
        validateIfScenarioWasSetting();
        // Attaches a screenshot only when Cucumber marks the scenario as failed; a passing
        // scenario gets none.
        if (this.scenario.getScenario().isFailed()) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "The scenario \"{0}\" was failed.", this.scenario.getScenario().getName());
            shotInScenario("evidence_failed");
        }
    }

    @Override
    public void shotWhenFailed(String name) {
        validateIfScenarioWasSetting();
        if (this.scenario.getScenario().isFailed()) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "The scenario \"{0}\" was failed.", this.scenario.getScenario().getName());
            // A name of login gives the attachment name evidence_failed_login.
            shotInScenario("evidence_failed_" + name);
        }
    }

    /**
     * Attaches caller-supplied content as it is, passing the media type straight to Cucumber; the
     * two-argument forms use the default evidence name.
     */
    @Override
    public void attachInScenario(String evidence, String mediaType) {
        validateIfScenarioWasSetting();
        this.scenario.getScenario().attach(evidence, mediaType, Constants.EVIDENCE_DEFAULT_NAME);
    }

    @Override
    public void attachInScenario(byte[] evidence, String mediaType) {
        validateIfScenarioWasSetting();
        this.scenario.getScenario().attach(evidence, mediaType, Constants.EVIDENCE_DEFAULT_NAME);
    }

    /**
     * The three-argument forms use message as the attachment name.
     */
    @Override
    public void attachInScenario(String evidence, String mediaType, String message) {
        validateIfScenarioWasSetting();
        this.scenario.getScenario().attach(evidence, mediaType, message);
    }

    @Override
    public void attachInScenario(byte[] evidence, String mediaType, String message) {
        validateIfScenarioWasSetting();
        this.scenario.getScenario().attach(evidence, mediaType, message);
    }

    /**
     * Throws IllegalArgumentException when ManageScenario holds no scenario, with a message read
     * through ManageFiles from logs/log-no-scenario-declared.txt, or when DriverManager has no
     * driver. The scenario check runs first.
     */
    private void validateIfScenarioWasSetting() {
        if (this.scenario.getScenario() == null) {
            throw new IllegalArgumentException(ManageFiles.readAsString("logs/log-no-scenario-declared.txt"));
        }
        if (this.manager.getDriver() == null) {
            throw new IllegalArgumentException("WebDriver doesn't exist. Please, check the application properties file.");
        }
    }
}
