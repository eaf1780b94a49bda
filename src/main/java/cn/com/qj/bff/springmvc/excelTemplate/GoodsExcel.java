/*
 * Builds header definitions for exporting the rows that failed an import. Each public method
 * passes alternating column titles and field names to excelParam, which pairs them in column order
 * into maps keyed showName and dataName. Every template ends with an error-reason column mapped to
 * memo.
 */
package cn.com.qj.bff.springmvc.excelTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Excel导出：导入出错时错误数据的模板参数
 */
public class GoodsExcel {

	/**
	 * 新店仓、分货仓导入 - 错误数据模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> covertCreateOpstoreExcelParam(){
		return excelParam("商品编号", "skuNo", "数量", "skuNum", "操作类型", "handleType",
				"仓库编号", "warehouseCode", "错误原因", "memo");
	}

	/**
	 * 普通订单导入 - 错误数据模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> coverteQrdinaryContractExcelParam(){
		return excelParam("门店编号", "userinfoOcode", "条码", "skuBarcode", "订单类型", "contractType",
				"选购数量", "goodsCamount", "仓库编号", "warehouseCode", "错误原因", "memo");
	}

	/**
	 * 员工导入 - 错误数据模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> covertEmployeeNotPositionDepartExcelParam(){
		return excelParam("手机号", "employeePhone", "姓名", "employeeName", "所属大区", "companyShortname",
				"所属客服组", "departName", "所属职位", "positionName", "错误原因", "memo");
	}

	/**
	 * Excel标题参数
	 * @param showAndData 依次为标题名(showName)、数据字段名(dataName)
	 */
	private static List<Map<String,Object>> excelParam(String... showAndData){
		List<Map<String,Object>> excelParamList = new ArrayList<>();
		// Steps two at a time and stops when no partner is left, so an odd trailing title is
		// dropped; for example, five arguments give two maps.
		for (int i = 0; i + 1 < showAndData.length; i += 2) {
			Map<String, Object> paramMap = new HashMap<>();
			paramMap.put("showName", showAndData[i]);
			paramMap.put("dataName", showAndData[i + 1]);
			excelParamList.add(paramMap);
		}
		return excelParamList;
	}
}
