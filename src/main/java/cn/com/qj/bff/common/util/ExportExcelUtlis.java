/*
 * Holds static POI helpers for exports. exportExcel appends typed cells to an HSSF sheet below a
 * header row, continuing after rows already written. InputStreamByteArray reads a whole file into
 * memory.
 */
package cn.com.qj.bff.common.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Excel导出工具：把数据写入表格，读取导出的文件
 */
public class ExportExcelUtlis {

	/**
	 * 把数据逐行写在标题行之下
	 * @param sheet 工作表
	 * @param row 标题行
	 * @param headers 标题，决定列数
	 * @param dataList 每行的数据
	 * @param pattern 日期格式
	 * @param index 已写入的数据行数，本次从其后开始
	 */
	public static void exportExcel(HSSFSheet sheet, HSSFRow row, String[] headers, List<Object[]> dataList,
			String pattern, int index) throws Exception {
		if (null == sheet || null == headers || null == dataList) {
			return;
		}
		// A single formatter serves every Date cell, so all dates in the sheet share one pattern.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// The first data row goes one below header row plus index, because rowNum is incremented
		// before createRow. With the header at row 0 and index 20, the first new row is 21.
		int rowNum = (null == row ? 0 : row.getRowNum()) + index;
		for (Object[] data : dataList) {
			rowNum++;
			HSSFRow dataRow = sheet.createRow(rowNum);
			// Columns stop at the shorter of headers and data. A null data array still creates an
			// empty row.
			for (int i = 0; i < headers.length && null != data && i < data.length; i++) {
				HSSFCell cell = dataRow.createCell(i);
				Object value = data[i];
				if (null == value) {
					cell.setCellValue(new HSSFRichTextString(""));
				} else if (value instanceof Date) {
					cell.setCellValue(new HSSFRichTextString(sdf.format((Date) value)));
				} else if (value instanceof Number) {
					// Numeric values become real numeric cells stored as doubles. Any other value
					// is written as text.
					cell.setCellValue(((Number) value).doubleValue());
				} else {
					cell.setCellValue(new HSSFRichTextString(value.toString()));
				}
			}
		}
	}

	/**
	 * 读取文件的全部字节
	 * @param filePath 文件路径
	 */
	public static byte[] InputStreamByteArray(String filePath) throws IOException {
		return Files.readAllBytes(Paths.get(filePath));
	}
}
