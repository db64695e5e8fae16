package com.renriza.ct.web.evidence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renriza.ct.web.config.AbstractTestDefinition;
import com.renriza.ct.web.lib.DriverManager;
import com.renriza.ct.web.lib.properties.PropertiesVault;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.annotation.DirtiesContext;

class ScreenShotTest extends AbstractTestDefinition {

    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G'};

    @Autowired
    private ScreenShot screenShot;

    @Autowired
    private DriverManager manager;

    @Autowired
    private PropertiesVault vault;

    private static void assertPng(File shot, String folder, String name) throws IOException {
        assertEquals(Paths.get(folder).toAbsolutePath().toFile(), shot.getParentFile());
        assertTrue(shot.getName().matches(name + "_\\d+\\.png"), shot.getName());
        assertArrayEquals(PNG_SIGNATURE, Arrays.copyOf(Files.readAllBytes(shot.toPath()), 4));
    }

    @Test
    @DirtiesContext
    void shotsAreSavedAsPngFilesUnderShotsOrTheConfiguredFolders() throws IOException {
        manager.initDriver();
        try {
            assertPng(screenShot.shotAsFile(), "shots", "evidence");
            assertPng(screenShot.shotElementAsFile(By.id("title"), "title"), "shots", "title");
            final String folder = "evidence" + System.currentTimeMillis();
            vault.screenShotsPath = List.of("target", folder, "shots");
            assertPng(screenShot.shotElementAsFile(manager.getDriver().findElement(By.id("greet"))), "target/" + folder + "/shots", "evidence");
        } finally {
            manager.quitDriver();
        }
    }
}
