/*
 * Both methods share UTF-8 workbook settings and wrap jxl's WriteException in IOException, so
 * callers handle one failure type. Order matters: writeObjListToExcel reads the file that
 * initExcel created, so calling it before that file exists fails.
 */
package com.melsania.cold.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes a one-sheet .xls workbook (jxl): initExcel makes the file with its title row,
 * writeObjListToExcel adds the data rows under what the file holds.
 */
public class ExcelUtils {
    private static final String ENCODING = "UTF-8";

    /** Creates the file with the sheet named sheetName and the title row. */
    public static void initExcel(String fileName, String[] title, String sheetName) throws IOException {
        File file = new File(fileName);
        // Missing parent folders are created so the workbook can be written to the path.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        WritableWorkbook workbook = Workbook.createWorkbook(file, settings());
        try {
            WritableSheet sheet = workbook.createSheet(sheetName == null || sheetName.isEmpty() ? "Sheet1" : sheetName, 0);
            WritableCellFormat bold = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
            // A null title leaves row 0 empty; each title cell is bold 10pt Arial.
            for (int col = 0; title != null && col < title.length; col++) {
                sheet.addCell(new Label(col, 0, title[col], bold));
            }
            workbook.write();
        } catch (WriteException e) {
            throw new IOException(e);
        } finally {
            // Runs even when writing failed, so the workbook is always closed; a close failure
            // also surfaces as IOException.
            close(workbook);
        }
    }

    /** Adds the rows (each a list of cell texts) under the rows the file holds and writes it. */
    public static <T extends List<String>> void writeObjListToExcel(List<T> objList, String fileName) throws IOException {
        // Null or empty input returns before the file is opened, leaving it unchanged.
        if (objList == null || objList.isEmpty()) {
            return;
        }
        File file = new File(fileName);
        WritableWorkbook workbook;
        try {
            // jxl cannot append in place: the existing file is read, copied into a writable
            // workbook that targets the same file, and the reader is closed once the copy exists.
            Workbook read = Workbook.getWorkbook(file, settings());
            workbook = Workbook.createWorkbook(file, read, settings());
            read.close();
        } catch (BiffException e) {
            throw new IOException(e);
        }
        try {
            WritableSheet sheet = workbook.getSheet(0);
            // getRows is the count of rows in use, so data starts right below them: with only the
            // title row, first is 1 and the list fills rows 1, 2 and on.
            int first = sheet.getRows();
            for (int row = 0; row < objList.size(); row++) {
                List<String> cells = objList.get(row);
                for (int col = 0; col < cells.size(); col++) {
                    // Cells are unformatted labels, and rows may differ in length.
                    sheet.addCell(new Label(col, first + row, cells.get(col)));
                }
            }
            workbook.write();
        } catch (WriteException e) {
            throw new IOException(e);
        } finally {
            close(workbook);
        }
    }

    private static WorkbookSettings settings() {
        WorkbookSettings settings = new WorkbookSettings();
        settings.setEncoding(ENCODING);
        return settings;
    }

    private static void close(WritableWorkbook workbook) throws IOException {
        try {
            workbook.close();
        } catch (WriteException e) {
            throw new IOException(e);
        }
    }
}
