package com.renriza.ct.web.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renriza.ct.web.config.AbstractTestDefinition;
import com.renriza.ct.web.lib.browser.ChromeDriverConfiguration;
import com.renriza.ct.web.lib.browser.EdgeDriverConfiguration;
import com.renriza.ct.web.lib.browser.FirefoxDriverConfiguration;
import com.renriza.ct.web.lib.browser.SafariDriverConfiguration;
import com.renriza.ct.web.lib.properties.PropertiesVault;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Each test changes the settings it needs on the context's PropertiesVault, so the context is
 * built anew for the next one.
 */
@DirtiesContext(classMode = DirtiesContext.ClassMode.AFTER_EACH_TEST_METHOD)
class DriverManagerTest extends AbstractTestDefinition {

    private static final String STAND_IN = Paths.get("stubs/driver-stand-in.py").toAbsolutePath().toString();
    private static final String PAGE_TITLE = "CT Web Page";

    @Autowired
    private DriverManager manager;

    @Autowired
    private PropertiesVault vault;

    @Autowired
    private ChromeDriverConfiguration chromeDriverConfiguration;

    @Autowired
    private EdgeDriverConfiguration edgeDriverConfiguration;

    @Autowired
    private FirefoxDriverConfiguration firefoxDriverConfiguration;

    @Autowired
    private SafariDriverConfiguration safariDriverConfiguration;

    @AfterEach
    void quit() {
        manager.quitDriver();
    }

    private void start(String browser) {
        vault.browser = browser;
        manager.initDriver();
    }

    @Test
    void chromeByDefaultAndOperaOpenTheUrlInTheWindowSizeSet() {
        for (String browser : List.of("NOT_DEFINED", "OPERA")) {
            start(browser);
            assertEquals(PAGE_TITLE, manager.getCurrentTitle());
            assertEquals(new Dimension(1280, 800), manager.getDriver().manage().window().getSize());
            manager.quitDriver();
        }
    }

    @Test
    void edgeFirefoxAndSafariStartThroughTheStandIn() {
        vault.driverPath = STAND_IN;
        System.setProperty("webdriver.safari.driver", STAND_IN);
        for (String browser : List.of("EDGE", "FIREFOX", "SAFARI")) {
            start(browser);
            assertEquals(PAGE_TITLE, manager.getCurrentTitle(), browser);
            manager.quitDriver();
        }
    }

    @Test
    void anUnknownBrowserIsRejectedByName() {
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> start("netscape"));
        assertTrue(error.getMessage().contains("NETSCAPE"), error.getMessage());
    }

    @Test
    void experimentalPreferencesAndExtraArgumentsReachTheBrowser() {
        vault.chomeExperimentalOptions = List.of("intl.accept_languages=fr");
        vault.chromeExtraArgsOptions.add("--user-agent=ct-web-agent");
        start("CHROME");
        JavascriptExecutor page = (JavascriptExecutor) manager.getDriver();
        assertEquals("fr", page.executeScript("return navigator.languages[0]"));
        assertEquals("ct-web-agent", page.executeScript("return navigator.userAgent"));
    }

    @Test
    void tabsAndWindowsOpenTheirPagesAndNavigateToMovesTheCurrentOne() {
        start("CHROME");
        manager.newTab("data:text/html,<title>Tab</title>");
        assertEquals("Tab", manager.getCurrentTitle());
        manager.newWindow("data:text/html,<title>Window</title>");
        assertEquals("Window", manager.getCurrentTitle());
        manager.navigateTo("data:text/html,<title>Moved</title>");
        assertEquals("Moved", manager.getCurrentTitle());
        assertEquals(3, manager.getDriver().getWindowHandles().size());
        manager.newTab();
        manager.newWindow();
        assertEquals(5, manager.getDriver().getWindowHandles().size());
    }

    @Test
    void threadsStartingAtOnceEachGetTheirOwnOptions() throws Exception {
        final ExecutorService threads = Executors.newFixedThreadPool(8);
        for (Map.Entry<Object, String> configuration : Map.of(chromeDriverConfiguration, "chromeOptions", edgeDriverConfiguration, "edgeOptions",
                firefoxDriverConfiguration, "firefoxOptions", safariDriverConfiguration, "safariOptions").entrySet()) {
            final List<Future<Object>> built = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                built.add(threads.submit(() -> ReflectionTestUtils.invokeMethod(configuration.getKey(), configuration.getValue())));
            }
            final Set<Object> options = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Future<Object> future : built) {
                options.add(future.get());
            }
            assertEquals(built.size(), options.size(), configuration.getValue());
        }
        threads.shutdown();
    }
}
