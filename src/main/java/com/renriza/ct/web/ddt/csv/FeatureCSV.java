package com.renriza.ct.web.ddt.csv;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Writes the rows of the .csv files named on "Examples: path/to/data.csv" lines as Gherkin tables
 * into every feature tagged @CSV under the working directory, and writes those files back as they
 * were. The first CSV row is the header with the outline's placeholders.
 */
public class FeatureCSV {

    private static final String EXAMPLES = "Examples:";
    private static final String CSV_TAG = "@CSV";

    /**
     * Original bytes of every rewritten feature file, kept until resetFeatures runs.
     */
    private static final Map<Path, byte[]> originalFeatures = new LinkedHashMap<>();

    private FeatureCSV() {
    }

    public static void replaceCSVDataOnFeature() throws IOException {
        final Path workingDirectory = Paths.get(System.getProperty("user.dir"));
        final List<Path> features;
        try (Stream<Path> paths = Files.walk(workingDirectory)) {
            features = paths.filter(path -> path.toString().endsWith(".feature")).collect(Collectors.toList());
        }
        for (final Path feature : features) {
            final byte[] original = Files.readAllBytes(feature);
            final List<String> lines = Arrays.asList(new String(original, StandardCharsets.UTF_8).split("\n", -1));
            if (!isCSVFeature(lines)) {
                continue;
            }
            final List<String> rewritten = new ArrayList<>();
            for (final String line : lines) {
                rewritten.add(line);
                final String trimmed = line.trim();
                if (trimmed.startsWith(EXAMPLES) && trimmed.endsWith(".csv")) {
                    final Path csvFile = workingDirectory.resolve(trimmed.substring(EXAMPLES.length()).trim());
                    final String indent = line.substring(0, line.indexOf(EXAMPLES)) + "  ";
                    for (final List<String> row : CSVReader.read(csvFile)) {
                        rewritten.add(indent + "| " + row.stream().map(FeatureCSV::escapeCell)
                                .collect(Collectors.joining(" | ")) + " |");
                    }
                }
            }
            if (rewritten.size() > lines.size()) {
                Logger.getLogger(FeatureCSV.class.getName()).log(Level.INFO, "CSV data written on >>> {0}", feature);
                originalFeatures.putIfAbsent(feature, original);
                Files.write(feature, String.join("\n", rewritten).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public static void resetFeatures() throws IOException {
        for (final Map.Entry<Path, byte[]> feature : originalFeatures.entrySet()) {
            Files.write(feature.getKey(), feature.getValue());
        }
        originalFeatures.clear();
    }

    /**
     * A feature reads CSV data when a tag line above its "Feature:" line holds @CSV.
     */
    private static boolean isCSVFeature(List<String> lines) {
        for (final String line : lines) {
            final String trimmed = line.trim();
            if (trimmed.startsWith("Feature:")) {
                return false;
            }
            if (trimmed.startsWith("@") && Arrays.asList(trimmed.split("\\s+")).contains(CSV_TAG)) {
                return true;
            }
        }
        return false;
    }

    private static String escapeCell(String cell) {
        return cell.replace("\\", "\\\\").replace("|", "\\|").replace("\n", "\\n");
    }
}
