package com.renriza.ct.web.ddt.csv;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Reads a .csv file into rows of cells; quoted cells may hold commas. A missing file throws
 * NoSuchFileException naming it.
 */
public class CSVReader {

    private CSVReader() {
    }

    public static List<List<String>> read(Path csvFile) throws IOException {
        final List<List<String>> rows = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(csvFile, StandardCharsets.UTF_8);
             CSVParser parser = CSVFormat.DEFAULT.parse(reader)) {
            for (CSVRecord record : parser) {
                rows.add(record.toList());
            }
        }
        return rows;
    }
}
