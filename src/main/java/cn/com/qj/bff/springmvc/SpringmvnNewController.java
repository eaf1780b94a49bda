/*
 * Adds a tenant-to-member lookup and an Excel export that runs off the request thread.
 * exportExcelAsy captures the session user and tenant, then exportComExcel calls the query API
 * named by apiRouter. It turns the JSON into rows through makeExcelData, or else through the
 * page's own list, and writes them to an .xls sheet headed by the union of the rows' keys. The
 * file is stored through FileService and then listed for the user through FchannelService;
 * failures are only logged and the caller is never told.
 */
package cn.com.qj.bff.springmvc;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.service.fm.FileService;

/**
 * 控制器的基类：租户的会员，异步导出Excel
 */
public abstract class SpringmvnNewController extends SpringmvcController {

	@Autowired
	private FileService fileService;

	@Autowired
	private FchannelService fchannelService;

	/** 租户对应的会员(缓存tmtenant-user-code) */
	protected String getTeananMemberCode(HttpServletRequest request) {
		// Reads the tenant code's entry from the cache map tmtenant-user-code.
		return SupDisUtil.getMap("tmtenant-user-code", getTenantCode(request));
	}

	/**
	 * 导出的数据：把查询结果(json)转为导出模板(excelTemplate)的各行
	 *
	 * @param json 查询接口(apiRouter)返回的分页
	 * @param apiRouter 查询接口
	 * @param excelTemplate 导出模板
	 * @return 每行一个map
	 */
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		// Returning null sends exportComExcel to the query's own list. An override should return
		// one map per row, keyed by column name.
		return null;
	}

	/**
	 * 异步导出：按参数调用查询接口，生成Excel存到文件服务器，并记入用户的导出文件列表
	 * @param param 查询参数(含excelTemplate)
	 * @param fileName 文件名
	 * @param apiRouter 查询接口代码
	 */
	protected void exportExcelAsy(Map<String, Object> param, HttpServletRequest request, String fileName, String apiRouter) {
		// These are read here on the request thread because the task below receives only these
		// values, not the request.
		UserSession userSession = getUserSession(request);
		String tenantCode = getTenantCode(request);
		// Without parameters or a login, nothing is exported and only a log line records it.
		if (null == param || null == userSession) {
			logger.error("SpringmvnNewController.exportExcelAsy", "param is null");
			return;
		}
		// runAsync without an executor uses the common ForkJoinPool, so this method returns at
		// once. exceptionally only logs whatever the task throws.
		CompletableFuture.runAsync(() -> exportComExcel(param, userSession, tenantCode, fileName, apiRouter))
				.exceptionally(e -> {
					logger.error("SpringmvnNewController.exportExcelAsy", e);
					return null;
				});
	}

	private void exportComExcel(Map<String, Object> param, UserSession userSession, String tenantCode, String fileName, String apiRouter) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiRouter);
		pmap.putParamToJson("map", param);
		// excelTemplate goes to makeExcelData, while the whole param, template included, is also
		// sent to the query API under map.
		String excelTemplate = null == param.get("excelTemplate") ? null : param.get("excelTemplate").toString();
		String json = htmlIBaseService.sendMesReJson(pmap);
		List<Map<String, Object>> dataMapList = makeExcelData(json, apiRouter, excelTemplate);
		if (ListUtil.isEmpty(dataMapList)) {
			// 模板没有转出的行：原样导出查询结果的各行
			SupQueryResult<Map<String, Object>> supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
			dataMapList = null == supQueryResult ? null : supQueryResult.getList();
		}
		if (ListUtil.isEmpty(dataMapList)) {
			logger.error("SpringmvnNewController.exportComExcel.dataMapList", "is null " + param);
			return;
		}
		// 标题为各行数据的字段名
		Set<String> headerSet = new LinkedHashSet<String>();
		// A LinkedHashSet keeps first-seen order and drops repeats. Rows {a,b} and {b,c} give
		// headers a, b, c, and the first row's c cell stays null.
		for (Map<String, Object> map : dataMapList) {
			if (null != map) {
				headerSet.addAll(map.keySet());
			}
		}
		String[] headers = headerSet.toArray(new String[0]);
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet(fileName);
		HSSFRow row = sheet.createRow(0);
		for (int i = 0; i < headers.length; i++) {
			row.createCell(i).setCellValue(headers[i]);
		}
		List<Object[]> dataList = new ArrayList<Object[]>();
		for (Map<String, Object> map : dataMapList) {
			// Each row becomes an array aligned with headers, and a missing key or a null row
			// leaves null cells.
			Object[] data = new Object[headers.length];
			for (int i = 0; i < headers.length; i++) {
				data[i] = null == map ? null : map.get(headers[i]);
			}
			dataList.add(data);
		}
		// The name is the current date as yyyyMMdd, a dash, then fileName, so fileName orders
		// gives <yyyyMMdd>-orders.xls.
		String excelName = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + "-" + fileName + ".xls";
		FmFileReDomainBean fmFileReDomainBean;
		// An exception from filling, writing or saving is logged and ends the export before
		// anything is recorded.
		try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
			ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
			workbook.write(outputStream);
			// The file is stored under the file sort FILE_11, the same value the record below
			// receives.
			fmFileReDomainBean = fileService.saveFile(outputStream.toByteArray(), excelName, tenantCode, "FILE_11", null);
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel", e);
			return;
		}
		// When no file was saved, no record is added to the user's list.
		if (null == fmFileReDomainBean) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", excelName);
			return;
		}
		// 记入用户的导出文件列表
		FmFchannelDomainBean fmFchannelDomainBean = new FmFchannelDomainBean();
		fmFchannelDomainBean.setTenantCode(tenantCode);
		fmFchannelDomainBean.setFchannelName(excelName);
		fmFchannelDomainBean.setFileSort("FILE_11");
		fmFchannelDomainBean.setFchannelType(0);
		fmFchannelDomainBean.setFchannelUrl(fmFileReDomainBean.getFileUrl());
		// The owner is the userPcode captured at request time. fchannelPath below simply takes the
		// current time in milliseconds as text.
		fmFchannelDomainBean.setFchannelUser(userSession.getUserPcode());
		fmFchannelDomainBean.setFchannelPath(String.valueOf(System.currentTimeMillis()));
		fchannelService.saveFchannel(fmFchannelDomainBean);
	}
}
