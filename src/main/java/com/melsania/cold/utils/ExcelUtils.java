package com.melsania.cold.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a one-sheet workbook as an Excel XML spreadsheet (SpreadsheetML 2003, which Excel, WPS and
 * LibreOffice open as .xls): initExcel makes the file with its title row, writeObjListToExcel adds
 * the data rows.
 */
public class ExcelUtils {
    private static final Map<String, Sheet> sheets = new HashMap<>();

    private static class Sheet {
        final String name;
        final String[] title;
        final List<List<String>> rows = new ArrayList<>();

        Sheet(String name, String[] title) {
            this.name = name;
            this.title = title;
        }
    }

    /** Creates the file with the sheet named sheetName and the title row. */
    public static void initExcel(String fileName, String[] title, String sheetName) throws IOException {
        Sheet sheet = new Sheet(sheetName, title == null ? new String[0] : title);
        sheets.put(fileName, sheet);
        write(fileName, sheet);
    }

    /** Adds the rows (each a list of cell texts) under the title row and writes the file. */
    public static <T extends List<String>> void writeObjListToExcel(List<T> objList, String fileName) throws IOException {
        Sheet sheet = sheets.get(fileName);
        if (sheet == null) {
            sheet = new Sheet("Sheet1", new String[0]);
            sheets.put(fileName, sheet);
        }
        if (objList != null) {
            for (List<String> row : objList) {
                sheet.rows.add(new ArrayList<>(row));
            }
        }
        write(fileName, sheet);
    }

    private static void write(String fileName, Sheet sheet) throws IOException {
        File file = new File(fileName);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            w.write("<?mso-application progid=\"Excel.Sheet\"?>\n");
            w.write("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
                    + " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n");
            w.write(" <Styles><Style ss:ID=\"title\"><Font ss:Bold=\"1\"/></Style></Styles>\n");
            w.write(" <Worksheet ss:Name=\"" + escape(sheetName(sheet.name)) + "\">\n  <Table>\n");
            if (sheet.title.length > 0) {
                w.write("   <Row>");
                for (String cell : sheet.title) {
                    w.write("<Cell ss:StyleID=\"title\"><Data ss:Type=\"String\">" + escape(cell) + "</Data></Cell>");
                }
                w.write("</Row>\n");
            }
            for (List<String> row : sheet.rows) {
                w.write("   <Row>");
                for (String cell : row) {
                    w.write("<Cell><Data ss:Type=\"String\">" + escape(cell) + "</Data></Cell>");
                }
                w.write("</Row>\n");
            }
            w.write("  </Table>\n </Worksheet>\n</Workbook>\n");
        }
    }

    /** Excel sheet names: at most 31 characters, none of : \ / ? * [ ]. */
    private static String sheetName(String name) {
        String s = name == null || name.isEmpty() ? "Sheet1" : name.replaceAll("[:\\\\/?*\\[\\]]", "-");
        return s.length() > 31 ? s.substring(0, 31) : s;
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
