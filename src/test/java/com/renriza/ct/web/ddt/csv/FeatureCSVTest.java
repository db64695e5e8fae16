package com.renriza.ct.web.ddt.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeatureCSVTest {

    private static final String OUTLINE = "Feature: F\n  Scenario Outline: S\n    Given <name>\n    Examples: %s\n";

    @TempDir
    Path workingDirectory;

    private String userDir;

    @BeforeEach
    void pointTheWorkingDirectoryAtATemporaryFolder() {
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", workingDirectory.toString());
    }

    @AfterEach
    void restore() throws IOException {
        FeatureCSV.resetFeatures();
        System.setProperty("user.dir", userDir);
    }

    @Test
    void onlyCsvFeaturesGetTheRowsAndAQuotedCommaStaysInOneCell() throws IOException {
        Files.writeString(workingDirectory.resolve("data.csv"), "name,note\n\"Smith, J\",ok\n");
        final Path tagged = Files.writeString(workingDirectory.resolve("tagged.feature"), "@CSV\n" + String.format(OUTLINE, "data.csv"));
        final String plain = String.format(OUTLINE, "data.csv");
        final Path untagged = Files.writeString(workingDirectory.resolve("plain.feature"), plain);

        FeatureCSV.replaceCSVDataOnFeature();

        assertTrue(Files.readString(tagged).contains("    Examples: data.csv\n      | name | note |\n      | Smith, J | ok |\n"));
        assertEquals(plain, Files.readString(untagged));
        FeatureCSV.resetFeatures();
        assertEquals("@CSV\n" + plain, Files.readString(tagged));
    }

    @Test
    void aMissingCsvFailsNamingIt() throws IOException {
        Files.writeString(workingDirectory.resolve("tagged.feature"), "@smoke @CSV\n" + String.format(OUTLINE, "missing.csv"));

        final IOException error = assertThrows(IOException.class, FeatureCSV::replaceCSVDataOnFeature);

        assertTrue(error.getMessage().contains("missing.csv"), error.getMessage());
    }
}
