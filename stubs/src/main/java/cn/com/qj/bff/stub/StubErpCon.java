/*
 * Stand-in for the ERP's on-hand inventory service that StoreGoodsCon.webUtilRequest posts to (setting
 * wh.inventory.url): POST /stub/erp/onhandinventory2 with {inventory_num_list, item_num_list} answers
 * {returncode:"0", data:[{SINGLE_BARCODE, AVAILABLE_QUANTITYE}]}, one entry per item number, its barcode and
 * quantity read from the stock (wh StoreSku) kept by the back-end stand-in: the stock of the warehouses whose ERP
 * code (warehouseOcode) inventory_num_list names, or of all where it names none.
 */
package cn.com.qj.bff.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

@Controller
public class StubErpCon {

	private final ObjectMapper mapper = new ObjectMapper();

	@Autowired
	private InternalRouter internalRouter;

	@PostMapping("/stub/erp/onhandinventory2")
	@ResponseBody
	@SuppressWarnings("unchecked")
	public Map<String, Object> onhandinventory(@RequestBody Map<String, Object> body) throws Exception {
		List<Object> warehouses = null;
		if (body.get("inventory_num_list") instanceof List) {
			String ocodes = ((List<Map<String, Object>>) body.get("inventory_num_list")).stream()
					.map(inventory -> String.valueOf(inventory.get("inventory_num"))).collect(Collectors.joining(","));
			warehouses = new ArrayList<>();
			for (Map<String, Object> warehouse : list("wh.warehouse.queryWarehousePage", Map.of("warehouseOcode", ocodes))) {
				warehouses.add(warehouse.get("warehouseCode"));
			}
		}
		List<Map<String, Object>> data = new ArrayList<>();
		for (Object item : (List<Object>) body.getOrDefault("item_num_list", List.of())) {
			Object itemNum = ((Map<String, Object>) item).get("item_num");
			Map<String, Object> stockMap = new LinkedHashMap<>();
			stockMap.put("skuNo", itemNum);
			Object barcode = itemNum;
			int quantity = 0;
			for (Map<String, Object> sku : list("wh.whStoreGoods.queryStoreSkuPage", stockMap)) {
				barcode = null == sku.get("skuBarcode") ? barcode : sku.get("skuBarcode");
				if (null != warehouses && !warehouses.contains(sku.get("warehouseCode"))) {
					continue;
				}
				quantity += null == sku.get("goodsNum") ? 0 : ((Number) sku.get("goodsNum")).intValue();
			}
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("SINGLE_BARCODE", barcode);
			entry.put("AVAILABLE_QUANTITYE", quantity);
			data.add(entry);
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("returncode", "0");
		answer.put("data", data);
		return answer;
	}

	/** the records of the back end's page that match the map */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String apiCode, Map<String, Object> map) throws Exception {
		Object json = internalRouter.inInvoke(apiCode, Map.of("map", mapper.writeValueAsString(map)));
		return null == json ? List.of() : (List<Map<String, Object>>) mapper.readValue(json.toString(), Map.class).get("list");
	}
}
