/*
 * Base class for screenshot evidence. It captures the whole page or a single element in the
 * requested output form, and saves captured files under a directory worked out from the
 * screenshots path setting. Subclasses must call setEvidencePath before building a saved path,
 * because pathDirectory stays null until then and is rewritten on each call.
 */
package com.renriza.ct.web.evidence;

import com.renriza.ct.web.lib.DriverManager;
import com.renriza.ct.web.lib.properties.PropertiesVault;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;

public class ScreenShotConfiguration {

    @Autowired
    private PropertiesVault vault;

    @Autowired
    protected DriverManager manager;

    protected String pathDirectory;

    /**
     * Returns a File, a Base64 String or a byte array for FILE, BASE64 or BYTES, so callers must
     * cast the result. Any other OutputType throws IllegalArgumentException, and a driver that is
     * not TakesScreenshot fails the cast.
     */
    public <T> Object getFullShotBy(OutputType<T> toOutputType) {
        if (toOutputType.equals(OutputType.FILE)) {
            return ((TakesScreenshot) this.manager.getDriver()).getScreenshotAs(OutputType.FILE);
        } else if (toOutputType.equals(OutputType.BASE64)) {
            return ((TakesScreenshot) this.manager.getDriver()).getScreenshotAs(OutputType.BASE64);
        } else if (toOutputType.equals(OutputType.BYTES)) {
            return ((TakesScreenshot) this.manager.getDriver()).getScreenshotAs(OutputType.BYTES);
        } else
            throw new IllegalArgumentException("OutputType not supported");
    }

    /**
     * Same dispatch as getFullShotBy, but the image covers only the given element.
     */
    public <T> Object getElementShotBy(WebElement element, OutputType<T> toOutputType) {
        if (toOutputType.equals(OutputType.FILE)) {
            return element.getScreenshotAs(OutputType.FILE);
        } else if (toOutputType.equals(OutputType.BASE64)) {
            return element.getScreenshotAs(OutputType.BASE64);
        } else if (toOutputType.equals(OutputType.BYTES)) {
            return element.getScreenshotAs(OutputType.BYTES);
        } else
            throw new IllegalArgumentException("OutputType not supported");
    }

    protected File copyEvidenceTo(File evidence, String pathDirectory, String name) {
        File dest = null;
        try {
            // pathDirectory must end with a separator, as setEvidencePath makes it. For
            // /work/shots/ and name login this gives /work/shots/login_<epoch millis>.png, and the
            // timestamp keeps repeated names apart unless two shots fall in the same millisecond.
            dest = new File(pathDirectory + name + "_" + new Date().getTime() + ".png");
            FileCopyUtils.copy(evidence, dest);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dest;
    }

    protected void setEvidencePath() {

        // An empty setting falls back to a shots folder under the working directory, for example
        // /work/shots/.
        if (this.vault.screenShotsPath.isEmpty()) {
            pathDirectory = System.getProperty("user.dir") + File.separator.concat("shots") + File.separator;
        } else {
            pathDirectory = customEvidencePath();
        }
        File path = new File(this.pathDirectory);
        if (!path.exists()) {
            // mkdirs creates the missing parent folders too. A failure is logged, not thrown.
            if (path.mkdirs()) {
                Logger.getLogger(this.getClass().getName()).info("ScreenShots path created.");
            } else {
                Logger.getLogger(this.getClass().getName()).info("Something happened creating Shots path.");
            }
        } else {
            Logger.getLogger(this.getClass().getName()).info("ScreenShots path already exist.");
        }
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, "ScreenShots path >>> {0}", pathDirectory);
    }

    /**
     * Joins each setting entry under the working directory: with /work and the entries target and
     * shots, the result is /work/target/shots/.
     */
    protected String customEvidencePath() {
        StringBuilder customPath = new StringBuilder(System.getProperty("user.dir"));
        for (String dir : vault.screenShotsPath) {
            customPath.append(File.separator).append(dir);
        }
        return customPath.append(File.separator).toString();
    }
}
