/*
 * Builds the column definitions for several spreadsheet exports, one static method per export.
 * Each method returns a new ArrayList of HashMaps. Every map pairs a "showName" header text with a
 * "dataName" key that names the row field to read. The list keeps its entries in the order they
 * are added. The methods share no state, so they can be called in any order, and changing a
 * returned list does not affect later calls.
 */
package cn.com.qj.bff.controller.vd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Excel导出：模板参数
 */
public class ExcelExportTemplate {

	/**
	 * 支付余额明细详情 - 模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> payBalanceDetailsPageExcelParam(){
		//Excel标题参数
		List<Map<String,Object>> excelParamList = new ArrayList<>();
		// This variable is reused for every column, but it is pointed at a new HashMap before each
		// put. Reusing a single map would make every list element the same object, holding only
		// the last column's values.
		Map<String, Object> paramMap;
		//交易单号
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易单号");
		// The dataName value must match the field key in the row data. The keys businessOrderno,
		// gmtCreate, orderAmount and faccountBfamount recur in the credit and deposit exports.
		paramMap.put("dataName", "businessOrderno");
		excelParamList.add(paramMap);
		//交易日期
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易日期");
		paramMap.put("dataName", "gmtCreate");
		excelParamList.add(paramMap);
		//交易金额(元)
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易金额 (元)");
		paramMap.put("dataName", "orderAmount");
		excelParamList.add(paramMap);
		//交易类型
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易类型");
		// paymentOrderMemo fills the type column here and in the deposit export, while the credit
		// export puts rechargeOpno in this position.
		paramMap.put("dataName", "paymentOrderMemo");
		excelParamList.add(paramMap);
		//结余
		paramMap = new HashMap<>();
		paramMap.put("showName", "结余");
		paramMap.put("dataName", "faccountBfamount");
		excelParamList.add(paramMap);
		// Five columns, returned in a fresh list on each call.
		return excelParamList;
	}

	/**
	 * 账户管理 - 模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> AccountManagementPageExcelParam(){
		//Excel标题参数
		List<Map<String,Object>> excelParamList = new ArrayList<>();
		Map<String, Object> paramMap;
		//门店编号
		paramMap = new HashMap<>();
		paramMap.put("showName", "门店编号");
		// Here the store number and name use userinfoOcode and userinfoCorp. The deposit export
		// uses userOcode and userinfoCompname under the same headers, so each list must match the
		// keys of its own row data.
		paramMap.put("dataName", "userinfoOcode");
		excelParamList.add(paramMap);
		//门店名称
		paramMap = new HashMap<>();
		paramMap.put("showName", "门店名称");
		paramMap.put("dataName", "userinfoCorp");
		excelParamList.add(paramMap);
		//所属大区
		paramMap = new HashMap<>();
		paramMap.put("showName", "所属大区");
		paramMap.put("dataName", "userinfoParentName");
		excelParamList.add(paramMap);
		//省市区
		paramMap = new HashMap<>();
		paramMap.put("showName", "省市区");
		paramMap.put("dataName", "provinceCity");
		excelParamList.add(paramMap);
		//应收总额
		paramMap = new HashMap<>();
		paramMap.put("showName", "应收总额");
		paramMap.put("dataName", "receivableAmount");
		excelParamList.add(paramMap);
		//可用总额
		paramMap = new HashMap<>();
		paramMap.put("showName", "可用总额");
		paramMap.put("dataName", "availableAmount");
		excelParamList.add(paramMap);

		//支付余额(含冻结金额)
		paramMap = new HashMap<>();
		// The frozen-amount wording is only header text. The value is read as-is from
		// expAccountBalance and is not summed in this class.
		paramMap.put("showName", "支付余额(含冻结金额)");
		paramMap.put("dataName", "expAccountBalance");
		excelParamList.add(paramMap);
		//授信额度
		paramMap = new HashMap<>();
		paramMap.put("showName", "授信额度");
		paramMap.put("dataName", "creditLimit");
		excelParamList.add(paramMap);
		//授信余额
		paramMap = new HashMap<>();
		paramMap.put("showName", "授信余额");
		paramMap.put("dataName", "creditAccountBlance");
		excelParamList.add(paramMap);
		//预售定金余额
		paramMap = new HashMap<>();
		paramMap.put("showName", "预售定金余额");
		paramMap.put("dataName", "vdSum");
		excelParamList.add(paramMap);
		//订货会定金余额
		paramMap = new HashMap<>();
		paramMap.put("showName", "订货会定金余额");
		paramMap.put("dataName", "vdSumDeposit");
		excelParamList.add(paramMap);
		return excelParamList;
	}


	/**
	 * 授信明细查询 - 模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> creditDetailsPageExcelParam(){
		//Excel标题参数
		List<Map<String,Object>> excelParamList = new ArrayList<>();
		Map<String, Object> paramMap;
		//交易单号
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易单号");
		paramMap.put("dataName", "businessOrderno");
		excelParamList.add(paramMap);
		//交易日期
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易日期");
		paramMap.put("dataName", "gmtCreate");
		excelParamList.add(paramMap);
		//交易金额(元)
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易金额 (元)");
		paramMap.put("dataName", "orderAmount");
		excelParamList.add(paramMap);
		//充值单号
		paramMap = new HashMap<>();
		paramMap.put("showName", "充值单号");
		// rechargeOpno takes the place of the transaction type column, which keeps this list at
		// five columns.
		paramMap.put("dataName", "rechargeOpno");
		excelParamList.add(paramMap);
		//结余
		paramMap = new HashMap<>();
		paramMap.put("showName", "结余");
		paramMap.put("dataName", "faccountBfamount");
		excelParamList.add(paramMap);
		return excelParamList;
	}


	/**
	 * 定金明细查询 - 模板参数
	 * @return 返回模版参数
	 */
	public static List<Map<String,Object>> depositDetailsPageExcelParam(){
		//Excel标题参数
		List<Map<String,Object>> excelParamList = new ArrayList<>();
		Map<String, Object> paramMap;
		//门店编号
		paramMap = new HashMap<>();
		// The deposit export puts two store columns ahead of the same transaction columns used by
		// the payment balance export.
		paramMap.put("showName", "门店编号");
		paramMap.put("dataName", "userOcode");
		excelParamList.add(paramMap);
		//门店名称
		paramMap = new HashMap<>();
		paramMap.put("showName", "门店名称");
		paramMap.put("dataName", "userinfoCompname");
		excelParamList.add(paramMap);
		//交易单号
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易单号");
		paramMap.put("dataName", "businessOrderno");
		excelParamList.add(paramMap);
		//交易日期
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易日期");
		paramMap.put("dataName", "gmtCreate");
		excelParamList.add(paramMap);
		//交易金额(元)
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易金额 (元)");
		paramMap.put("dataName", "orderAmount");
		excelParamList.add(paramMap);
		//交易类型
		paramMap = new HashMap<>();
		paramMap.put("showName", "交易类型");
		paramMap.put("dataName", "paymentOrderMemo");
		excelParamList.add(paramMap);
		//结余
		paramMap = new HashMap<>();
		paramMap.put("showName", "结余");
		paramMap.put("dataName", "faccountBfamount");
		excelParamList.add(paramMap);
		// Seven columns in total: two store columns plus five transaction columns.
		return excelParamList;
	}
}
