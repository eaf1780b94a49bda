package cn.com.qj.bff.springmvc;

import java.util.List;
import java.util.Map;

/**
 * 带导出的控制器基类
 */
public abstract class SpringmvnNewController extends SpringmvcController {

	/**
	 * 导出的数据：把查询结果(json)转为导出模板(excelTemplate)的各行
	 *
	 * @param json 查询接口(apiRouter)返回的分页
	 * @param apiRouter 查询接口
	 * @param excelTemplate 导出模板
	 * @return 每行一个map
	 */
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		return null;
	}
}
