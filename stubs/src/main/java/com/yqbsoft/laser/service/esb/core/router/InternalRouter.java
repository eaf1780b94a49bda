/*
 * Stand-in for the platform's back-end services behind the ESB (com.yqbsoft.laser): a generic in-memory
 * store, one table per module and entity, that computes each answer from what was sent and stored.
 * The API code's last part names the verb and the entity: save…, get…, query…, update…State, update…,
 * delete…; fm.file.* keeps files; a send… whose name is the record it carries (e.g. oc.shopping.sendContractByDel
 * with ocContractDomain) stores it as a save does, and is recorded; any other call is recorded under its API code
 * and answered as done. The rules that serve every caller:
 * - a method may name its resource's words in reverse order (faccountOuter.queryOuterFaccountDtAll: FaccountOuterDt);
 * - save… stores the nested lists of a record as its lines, each line once even where two lists hold it; a nested
 *   record whose code the parent has a field for (an employee's departCode and its orgdepartList) is one the parent
 *   refers to and is left as it is; a record saved on its own with no code, whose values a line holds, is that line;
 * - get<Field> answers that field of the record it finds (dis.channelsend.getUrl: its url);
 * - query…: <field>Str lists the field's values, <field>NumStr is the highest <field>Num, <field>IsNull=true an
 *   empty field; query<Kind>By… answers the records that hold the kind as a value (queryStoreBy…: userinfoQuality
 *   store); the total counts what matches;
 * - update… finds its record by the id sent, else by the code sent.
 * The platform's own rules (see rules): a store given to an owner (its application and the store take the new
 * parent), store channel opening times, stopping a provider's users (dataState -1), a batch of orders under one
 * batch code, an order's next state (created 0, waiting 1, paid 2, shipped 3, received 4), a price change (subMoney
 * off contractMoney), a promotion check (held and active), a member's coupons for the goods sent, and the freight of
 * a template (quantity × quantityFare + weight × weightFare of the template of the freightExpCode and areaCode).
 */
package com.yqbsoft.laser.service.esb.core.router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

@Component
public class InternalRouter {

	private static final Set<String> PAGING_KEYS = Set.of("page", "rows", "start", "limit", "order", "fuzzy",
			"startRow", "endRow", "pageSize", "pageNum", "orderStr", "sortField", "sortOrder");

	private static final String[] NAME_SUFFIXES = { "Json", "Str", "List", "ReDomain", "Domain", "Bean" };

	private final ObjectMapper mapper = new ObjectMapper();

	/** module -> entity -> records */
	private final Map<String, Map<String, List<Map<String, Object>>>> tables = new LinkedHashMap<>();

	/** the other calls, by API code */
	private final Map<String, List<Map<String, Object>>> calls = new LinkedHashMap<>();

	/** the records stored as the lines of a parent */
	private final Set<Map<String, Object>> lines = Collections.newSetFromMap(new IdentityHashMap<>());

	/** the nested objects stored by the save in progress, as they were sent */
	private final List<Map<String, Object>> sent = new ArrayList<>();

	/** stored files by fileCode */
	private final Map<String, Map<String, Object>> files = new LinkedHashMap<>();

	private long sequence = 10000;

	/** the platform's own rules for calls that the generic verbs do not serve */
	private final Map<String, Function<Map<String, Object>, Object>> rules = Map.of(
			"um.userinfo.updateUserinfoapplyParentCode", this::assignStore,
			"um.userinfoChannel.sendChannelTimeBatch", this::setChannelSettings,
			"um.user.updateUserByUserPcode", this::stopUsers,
			"oc.shopping.sendBatchContractByDel", this::saveContractBatch,
			"oc.contractEngine.sendContractNext", this::moveContract,
			"oc.contract.updateContractSubMoney", this::subContractMoney,
			"pm.promotion.checkBasePm", this::checkPromotion,
			"pm.pmPromotionEngine.queryUserCon", this::userCoupons,
			"wl.freightTem.calculateFreightFare", this::freightFare);

	/** answers the JSON text of the result, or null */
	public synchronized Object inInvoke(String apiCode, Map<String, Object> params) {
		String[] parts = apiCode.split("\\.");
		String module = parts[0];
		String method = parts[parts.length - 1];
		String named = parts.length > 2 ? parts[1] + "." + method : method;
		Object answer;
		if (apiCode.startsWith("fm.file.")) {
			answer = file(params);
		} else if (rules.containsKey(apiCode)) {
			calls.computeIfAbsent(apiCode, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
			answer = rules.get(apiCode).apply(params);
		} else if (method.startsWith("save") || method.startsWith("add")) {
			answer = save(module, method, params);
		} else if (sendsRecord(module, method, params)) {
			calls.computeIfAbsent(apiCode, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
			answer = save(module, method, params);
		} else if (method.startsWith("get")) {
			Map<String, Object> filter = scalars(params);
			List<Map<String, Object>> found = find(table(module, named), filter);
			found.removeIf(record -> filter.keySet().stream()
					.anyMatch(k -> (k.endsWith("Id") || k.endsWith("Code")) && !record.containsKey(k)));
			// get<Field> answers that field of the record it finds (dis.channelsend.getUrl: its url)
			String field = method.length() > 3 ? Character.toLowerCase(method.charAt(3)) + method.substring(4) : method;
			answer = found.isEmpty() ? null : found.get(0).getOrDefault(field, found.get(0));
		} else if (method.startsWith("query")) {
			answer = query(module, named, params);
		} else if (method.startsWith("update") && method.contains("State")) {
			answer = updateState(module, named, params);
		} else if (method.startsWith("update")) {
			answer = update(module, named, params);
		} else if (method.startsWith("delete")) {
			List<Map<String, Object>> table = table(module, named);
			Map<String, Object> filter = scalars(params);
			List<Map<String, Object>> found = filter.isEmpty() ? List.of() : find(table, filter);
			table.removeAll(found);
			answer = found.size();
		} else {
			calls.computeIfAbsent(apiCode, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
			answer = null;
		}
		try {
			return null == answer ? null : mapper.writeValueAsString(answer);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(apiCode, e);
		}
	}

	/** the params recorded for an API code that no table serves */
	public synchronized List<Map<String, Object>> getCalls(String apiCode) {
		return new ArrayList<>(calls.getOrDefault(apiCode, List.of()));
	}

	/** the records of the stored files, without their bytes, in the order they came */
	public synchronized List<Map<String, Object>> getFiles() {
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> file : files.values()) {
			Map<String, Object> record = new LinkedHashMap<>(file);
			record.remove("bytes");
			records.add(record);
		}
		return records;
	}

	/** a stored file, or null */
	public synchronized Map<String, Object> getFile(String fileCode) {
		return files.get(fileCode);
	}

	/** stores the objects of every param; answers the code of the first single object, else the list of codes */
	private Object save(String module, String method, Map<String, Object> params) {
		sent.clear();
		List<Object> codes = new ArrayList<>();
		Object single = null;
		for (Map.Entry<String, Object> param : params.entrySet()) {
			List<Map<String, Object>> objects = objects(param.getValue());
			if (objects.isEmpty() || "map".equals(param.getKey())) {
				continue;
			}
			String entity = entityOf(module, param.getKey());
			for (Map<String, Object> object : objects) {
				codes.add(store(module, entity, object));
			}
			if (null == single && param.getValue().toString().trim().startsWith("{")) {
				single = codes.get(codes.size() - 1);
			}
		}
		return null != single ? single : codes.isEmpty() ? null : codes;
	}

	/** a send… whose name is the record it carries, alone or in a batch, e.g. sendContractByDel with ocContractDomain */
	private boolean sendsRecord(String module, String method, Map<String, Object> params) {
		if (!method.startsWith("send")) {
			return false;
		}
		String rest = method.substring(4);
		if (rest.startsWith("Batch")) {
			rest = rest.substring(5);
		}
		for (Map.Entry<String, Object> param : params.entrySet()) {
			String entity = entityOf(module, param.getKey());
			if (!"map".equals(param.getKey()) && !objects(param.getValue()).isEmpty()
					&& (rest.equals(entity) || rest.startsWith(entity + "By"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * stores the object, or merges it into the record with its code; a record saved on its own with no code is the
	 * line of a parent that holds all its values, if one does; a nested list of objects goes to its own table
	 */
	@SuppressWarnings("unchecked")
	private Object store(String module, String entity, Map<String, Object> object) {
		List<Map<String, Object>> table = tables.computeIfAbsent(module, k -> new LinkedHashMap<>())
				.computeIfAbsent(entity, k -> new ArrayList<>());
		String idKey = keyOf(module + entity, object, "Id");
		String codeKey = keyOf(module + entity, object, "Code");
		Object code = object.get(codeKey);
		List<Map<String, Object>> stored = null != code ? find(table, Map.of(codeKey, code)) : new ArrayList<>();
		if (null == code && !lines.contains(object)) {
			table.stream().filter(record -> lines.contains(record) && object.entrySet().stream()
					.allMatch(e -> null == e.getValue() || same(e.getValue(), record.get(e.getKey())))).forEach(stored::add);
		}
		if (!stored.isEmpty()) {
			object.values().removeIf(Objects::isNull);
			stored.forEach(record -> record.putAll(object));
			return stored.get(0).get(codeKey);
		}
		if (null == object.get(idKey)) {
			object.put(idKey, ++sequence);
		}
		if (null == code) {
			object.put(codeKey, String.valueOf(++sequence));
		}
		if (object.containsKey("dataState") && null == object.get("dataState")) {
			object.put("dataState", 0);
		}
		table.add(object);
		for (Map.Entry<String, Object> entry : object.entrySet()) {
			if (entry.getKey().endsWith("List") && entry.getValue() instanceof List) {
				String childEntity = entityOf(module, entry.getKey());
				List<Map<String, Object>> earlier = new ArrayList<>(sent);
				for (Object child : (List<Object>) entry.getValue()) {
					if (!(child instanceof Map) || earlier.contains(child)) {
						continue; // a line that another list of this save holds too is stored once
					}
					Map<String, Object> childObject = new LinkedHashMap<>((Map<String, Object>) child);
					// a record whose code this one has a field for is one it refers to (an employee's departCode and
					// its orgdepartList): it is left as it is
					if (!object.containsKey(keyOf(module + childEntity, childObject, "Code"))) {
						sent.add((Map<String, Object>) child);
						childObject.put(codeKey, object.get(codeKey));
						// the child carries the codes of its parent that it does not set itself (tenantCode, opstoreCode, …)
						object.forEach((k, v) -> {
							if (k.endsWith("Code") && null != v && null == childObject.get(k)) {
								childObject.put(k, v);
							}
						});
						lines.add(childObject);
						store(module, childEntity, childObject);
					}
				}
			}
		}
		return object.get(codeKey);
	}

	private Map<String, Object> query(String module, String named, Map<String, Object> params) {
		Map<String, Object> filter = scalars(params);
		Object mapJson = params.get("map");
		Map<String, Object> map = mapJson instanceof String ? object((String) mapJson) : null;
		if (null != map) {
			filter.putAll(map);
		}
		filter.keySet().removeAll(PAGING_KEYS);
		filter.values().removeIf(v -> null == v || v instanceof Map || v instanceof Collection || "".equals(v.toString().trim()));
		// a comma-separated list of values (codes) matches each of them
		filter.replaceAll((k, v) -> v.toString().contains(",") ? List.of(v.toString().split(",")) : v);
		// <field>Str lists the field's values, <field>NumStr is the highest <field>Num, <field>IsNull=true an empty field
		for (String key : new ArrayList<>(filter.keySet())) {
			if (key.endsWith("NumStr")) {
				BigDecimal highest = new BigDecimal(filter.remove(key).toString());
				filter.put(key.substring(0, key.length() - 3),
						(Predicate<Object>) n -> null != n && new BigDecimal(n.toString()).compareTo(highest) <= 0);
			} else if (key.endsWith("Str")) {
				filter.put(key.substring(0, key.length() - 3), filter.remove(key));
			} else if (key.endsWith("IsNull") && "true".equals(filter.get(key).toString())) {
				filter.remove(key);
				filter.put(key.substring(0, key.length() - 6), (Predicate<Object>) v -> null == v || "".equals(v.toString()));
			}
		}
		List<Map<String, Object>> found = find(table(module, named), filter);
		// query<Kind>By… answers the records that hold the kind as a value (queryStoreBy…: userinfoQuality store)
		Matcher kind = Pattern.compile("\\.query([A-Z][a-z]+)By").matcher(named);
		String entity = entityOfMethod(module, named);
		if (kind.find() && null != entity && !entity.toLowerCase().contains(kind.group(1).toLowerCase())) {
			found.removeIf(record -> record.values().stream().noneMatch(v -> kind.group(1).equalsIgnoreCase(String.valueOf(v))));
		}
		int total = found.size();
		if (null != map) {
			found = page(found, map.get("page"), map.get("rows"));
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("list", found);
		result.put("total", total);
		return result;
	}

	private List<Map<String, Object>> page(List<Map<String, Object>> list, Object page, Object rows) {
		try {
			int p = Integer.parseInt(page.toString());
			int r = Integer.parseInt(rows.toString());
			int from = Math.min(list.size(), Math.max(0, (p - 1) * r));
			return list.subList(from, Math.min(list.size(), from + r));
		} catch (RuntimeException e) {
			return list;
		}
	}

	/** sets dataState, or the state field that comes with its old… twin (userinfoFeestatus, oldUserinfoFeestatus) */
	private Object updateState(String module, String named, Map<String, Object> params) {
		Map<String, Object> filter = scalars(params);
		String stateKey = "dataState";
		for (String key : filter.keySet()) {
			if (filter.containsKey(oldKey(key))) {
				stateKey = key;
			}
		}
		String state = stateKey;
		Object dataState = filter.remove(state);
		Object oldDataState = filter.remove(oldKey(state));
		List<Map<String, Object>> found = find(table(module, named), filter);
		if (found.isEmpty()) {
			throw new IllegalArgumentException(named + ": no record matches " + filter);
		}
		for (Map<String, Object> record : found) {
			if (null != oldDataState && !same(oldDataState, record.get(state))) {
				throw new IllegalStateException(named + ": " + state + " is " + record.get(state));
			}
		}
		found.forEach(record -> record.put(state, dataState));
		return null;
	}

	private String oldKey(String key) {
		return "old" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
	}

	private Object update(String module, String named, Map<String, Object> params) {
		String entity = entityOfMethod(module, named);
		List<Map<String, Object>> table = table(module, named);
		int merged = 0;
		for (Object value : params.values()) {
			for (Map<String, Object> object : objects(value)) {
				Map<String, Object> key = new LinkedHashMap<>();
				// the record with the id sent, else with the code sent: the other values are its new values
				for (String kind : new String[] { "Id", "Code" }) {
					String k = keyOf(module + entity, object, kind);
					if (null != object.get(k) && key.isEmpty()) {
						key.put(k, object.get(k));
					}
				}
				List<Map<String, Object>> found = key.isEmpty() ? List.of() : find(table, key);
				if (found.isEmpty()) {
					throw new IllegalArgumentException(named + ": no record matches " + key);
				}
				object.values().removeIf(Objects::isNull);
				found.forEach(record -> record.putAll(object));
				merged += found.size();
			}
		}
		return merged;
	}

	/** the application, and the store (userinfo) whose code it holds, take the new parent */
	private Object assignStore(Map<String, Object> params) {
		int changed = 0;
		for (Map<String, Object> apply : objects(params.get("umUserinfoapplyDomain"))) {
			apply.values().removeIf(Objects::isNull);
			List<Map<String, Object>> applications = find(table("um", "userinfoapply.update"),
					Map.of("userinfoapplyCode", apply.getOrDefault("userinfoapplyCode", "")));
			applications.forEach(application -> application.putAll(apply));
			Object store = applications.isEmpty() ? apply.get("userinfoCode") : applications.get(0).get("userinfoCode");
			for (Map<String, Object> userinfo : find(table("um", "userinfo.update"), Collections.singletonMap("userinfoCode", store))) {
				userinfo.put("userinfoParentCode", apply.get("userinfoParentCode"));
				userinfo.put("userinfoParentName", apply.get("userinfoParentName"));
				changed++;
			}
		}
		if (0 == changed) {
			throw new IllegalArgumentException("updateUserinfoapplyParentCode: no store matches " + params);
		}
		return changed;
	}

	/** the store channel settings of the map's channel, store and tenant take the map's value of their key */
	private Object setChannelSettings(Map<String, Object> params) {
		Map<String, Object> map = object(String.valueOf(params.get("map")));
		Map<String, Object> filter = new LinkedHashMap<>(map);
		filter.keySet().retainAll(List.of("channelCode", "userinfoCode", "tenantCode"));
		List<Map<String, Object>> settings = find(table("um", "userinfoChannel.update"), filter);
		settings.removeIf(setting -> null == map.get(setting.get("userinfoChannelKey")));
		settings.forEach(setting -> setting.put("userinfoChannelVaule", map.get(setting.get("userinfoChannelKey"))));
		return settings.size();
	}

	/** stops (dataState -1) the users of the userPcode and tenant */
	private Object stopUsers(Map<String, Object> params) {
		List<Map<String, Object>> users = find(table("um", "user.update"), scalars(params));
		users.forEach(user -> user.put("dataState", -1));
		return users.size();
	}

	/** stores each order with one new batch code (contractBbillcode) and answers it */
	private Object saveContractBatch(Map<String, Object> params) {
		String batch = String.valueOf(++sequence);
		sent.clear();
		for (Map<String, Object> contract : objects(params.get("ocContractDomainList"))) {
			contract.put("contractBbillcode", batch);
			store("oc", "Contract", contract);
		}
		return batch;
	}

	/** moves the order of the bill code and tenant to its next state: created 0, waiting 1, paid 2, shipped 3, received 4 */
	private Object moveContract(Map<String, Object> params) {
		Map<String, Object> contract = one(table("oc", "contract.get"), scalars(params));
		int state = Integer.parseInt(String.valueOf(contract.get("dataState")));
		if (state < 0 || state > 3) {
			throw new IllegalStateException("sendContractNext: dataState is " + state);
		}
		contract.put("dataState", state + 1);
		return state + 1;
	}

	/** takes subMoney off the order's contractMoney and answers what is left */
	private Object subContractMoney(Map<String, Object> params) {
		Map<String, Object> contract = one(table("oc", "contract.get"), Collections.singletonMap("contractId", params.get("contractId")));
		BigDecimal money = number(contract.get("contractMoney")).subtract(number(params.get("subMoney")));
		contract.put("contractMoney", money);
		return money;
	}

	/** true where the promotion asked about (promotionCode, tenantCode) is held and active (dataState 1), else an error */
	private Object checkPromotion(Map<String, Object> params) {
		Map<String, Object> asked = objects(params.get("pmPromotionInDomain")).get(0);
		Map<String, Object> promotion = one(table("pm", "promotion.get"),
				Map.of("promotionCode", String.valueOf(asked.get("promotionCode")), "tenantCode", String.valueOf(asked.get("tenantCode"))));
		if (!same(1, promotion.get("dataState"))) {
			throw new IllegalStateException("checkBasePm: promotion " + asked.get("promotionCode") + " is not active");
		}
		return true;
	}

	/** the coupons that the member of the check (userBean.memberCode) holds for the SKUs of the goods sent */
	@SuppressWarnings("unchecked")
	private Object userCoupons(Map<String, Object> params) {
		Map<String, Object> check = objects(params.get("pmCheckBean")).get(0);
		List<Object> skuCodes = objects(params.get("pmContractGoodsDomainList")).stream().map(goods -> goods.get("skuCode"))
				.collect(Collectors.toList());
		Map<String, Object> filter = new LinkedHashMap<>();
		filter.put("memberCode", ((Map<String, Object>) check.get("userBean")).get("memberCode"));
		filter.put("tenantCode", check.get("tenantCode"));
		filter.put("skuCode", skuCodes);
		return find(table("pm", "userCoupon.query"), filter);
	}

	/** quantity × quantityFare + weight × weightFare of the freight template of the freightExpCode and areaCode, else null */
	private Object freightFare(Map<String, Object> params) {
		Map<String, Object> asked = object(String.valueOf(params.get("map")));
		Map<String, Object> filter = new LinkedHashMap<>(asked);
		filter.keySet().retainAll(List.of("freightExpCode", "areaCode"));
		List<Map<String, Object>> templates = find(table("wl", "freightTem.get"), filter);
		if (templates.isEmpty()) {
			return null;
		}
		Map<String, Object> template = templates.get(0);
		return number(asked.get("quantity")).multiply(number(template.get("quantityFare")))
				.add(number(asked.get("weight")).multiply(number(template.get("weightFare"))));
	}

	/** the one record that matches, else an error */
	private Map<String, Object> one(List<Map<String, Object>> table, Map<String, Object> filter) {
		List<Map<String, Object>> found = find(table, filter);
		if (found.isEmpty()) {
			throw new IllegalArgumentException("no record matches " + filter);
		}
		return found.get(0);
	}

	private BigDecimal number(Object value) {
		return null == value || "".equals(value.toString()) ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}

	private Object file(Map<String, Object> params) {
		for (Object value : params.values()) {
			for (Map<String, Object> object : objects(value)) {
				if (null != object.get("bytes")) {
					String fileCode = String.valueOf(++sequence);
					Map<String, Object> record = new LinkedHashMap<>();
					record.put("fileCode", fileCode);
					record.put("fileName", object.get("originalFilename"));
					record.put("fileType", object.get("fileType"));
					record.put("fileSize", object.get("size"));
					record.put("fileUrl", "/stub/file/" + fileCode);
					record.put("bytes", object.get("bytes"));
					files.put(fileCode, record);
					Map<String, Object> answer = new LinkedHashMap<>(record);
					answer.remove("bytes");
					return answer;
				}
			}
		}
		return null;
	}

	/** the table in the module whose entity name the resource or the method names (resource.method), the longest one that fits */
	private List<Map<String, Object>> table(String module, String named) {
		String entity = entityOfMethod(module, named);
		return null == entity ? new ArrayList<>() : tables.get(module).get(entity);
	}

	/**
	 * the longest table that the resource names or the method holds (MpMpriceMem in mpMprice.queryMpMpriceMemPage);
	 * the method may name the resource's words in reverse order (faccountOuter.queryOuterFaccountDtAll: FaccountOuterDt)
	 */
	private String entityOfMethod(String module, String named) {
		String resource = named.contains(".") ? named.substring(0, named.indexOf('.')) : "";
		List<String> words = new ArrayList<>(List.of(resource.split("(?=[A-Z])")));
		Collections.reverse(words);
		String reversed = words.stream().map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1))
				.collect(Collectors.joining());
		String method = named.substring(named.indexOf('.') + 1)
				.replace(reversed, resource.isEmpty() ? "" : Character.toUpperCase(resource.charAt(0)) + resource.substring(1));
		String best = null;
		for (String entity : tables.getOrDefault(module, Map.of()).keySet()) {
			if ((entity.equalsIgnoreCase(resource) || holds(method, entity)) && (null == best || entity.length() > best.length())) {
				best = entity;
			}
		}
		return best;
	}

	/** the method names the entity as a whole word: SkuOne in getSkuOneByCode, not in querySkuOnelistPage */
	private boolean holds(String method, String entity) {
		String lower = method.toLowerCase();
		for (int i = lower.indexOf(entity.toLowerCase()); i >= 0; i = lower.indexOf(entity.toLowerCase(), i + 1)) {
			int end = i + entity.length();
			if (end == method.length() || !Character.isLowerCase(method.charAt(end))) {
				return true;
			}
		}
		return false;
	}

	/** rsSkuOneDomain in module rs names entity SkuOne */
	private String entityOf(String module, String paramName) {
		String name = paramName;
		boolean stripped = true;
		while (stripped) {
			stripped = false;
			for (String suffix : NAME_SUFFIXES) {
				if (name.endsWith(suffix) && name.length() > suffix.length()) {
					name = name.substring(0, name.length() - suffix.length());
					stripped = true;
				}
			}
		}
		if (name.toLowerCase().startsWith(module.toLowerCase()) && name.length() > module.length()) {
			name = name.substring(module.length());
		}
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** the object's xxxId or xxxCode key whose xxx ends the entity's name, the longest one */
	private String keyOf(String entity, Map<String, Object> object, String kind) {
		String lowerEntity = entity.toLowerCase();
		String best = null;
		for (String key : object.keySet()) {
			if (key.endsWith(kind) && key.length() > kind.length()) {
				String stem = key.substring(0, key.length() - kind.length()).toLowerCase();
				if (lowerEntity.endsWith(stem) && (null == best || key.length() > best.length())) {
					best = key;
				}
			}
		}
		if (null != best) {
			return best;
		}
		String simple = entity.replaceFirst("^[a-z]+(?=[A-Z])", "");
		String name = Character.toLowerCase(simple.charAt(0)) + simple.substring(1);
		if ("Code".equals(kind) && object.containsKey(name + "Billcode")) {
			return name + "Billcode";
		}
		return name + kind;
	}

	/** the records that hold every filter key that they have with an equal value, and at least one of them */
	private List<Map<String, Object>> find(List<Map<String, Object>> table, Map<String, Object> filter) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : table) {
			boolean any = false;
			boolean all = true;
			for (Map.Entry<String, Object> entry : filter.entrySet()) {
				if (record.containsKey(entry.getKey()) || entry.getValue() instanceof Predicate) {
					any = true;
					all &= same(entry.getValue(), record.get(entry.getKey()));
				}
			}
			if (all && (any || filter.isEmpty())) {
				found.add(record);
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private boolean same(Object a, Object b) {
		if (a instanceof Predicate) {
			return ((Predicate<Object>) a).test(b);
		}
		if (a instanceof Collection) {
			return ((Collection<?>) a).stream().anyMatch(part -> same(part, b));
		}
		// a null asked for matches only a null: an update or delete of a null id touches nothing
		return null == a ? null == b : null != b && a.toString().equals(b.toString());
	}

	/** the params that are plain values, not JSON */
	private Map<String, Object> scalars(Map<String, Object> params) {
		Map<String, Object> scalars = new LinkedHashMap<>();
		params.forEach((k, v) -> {
			if (objects(v).isEmpty() && !"map".equals(k)) {
				scalars.put(k, v);
			}
		});
		return scalars;
	}

	/** the JSON objects that a param holds, alone or in a list */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> objects(Object value) {
		List<Map<String, Object>> list = new ArrayList<>();
		if (!(value instanceof String)) {
			return list;
		}
		String text = ((String) value).trim();
		try {
			if (text.startsWith("{")) {
				list.add(mapper.readValue(text, LinkedHashMap.class));
			} else if (text.startsWith("[")) {
				for (Object o : mapper.readValue(text, List.class)) {
					if (o instanceof Map) {
						list.add((Map<String, Object>) o);
					}
				}
			}
		} catch (JsonProcessingException e) {
			return list;
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> object(String json) {
		try {
			return mapper.readValue(json, LinkedHashMap.class);
		} catch (JsonProcessingException e) {
			return null;
		}
	}
}
