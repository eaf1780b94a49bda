/*
 * Drives the channel endpoints under /web/dis/channel/ through MockMvc with a logged-in session.
 * Each test seeds what the endpoints read through InternalRouter and the SupDisUtil cache, then
 * checks answers, stored records and recorded router calls. loginAs stores a merchant's user info
 * before logging in, so endpoints that look up the session's merchant find its company name and
 * code. names and channelId turn query answers, whether bare lists or pages, into channel names or
 * one channel's id. The tests cover one channel's life cycle and which queries list which kinds of
 * channel. They also cover dealer channels filled in from the member, and a channel's goods sync,
 * message channels, authorisation link and company tree.
 */
package cn.com.qj.bff.dis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestSupport;

class ChannelJobsTest extends BffTestSupport {

	private static final String URL = "/web/dis/channel/";

	/**
	 * Used both to write back-end records with inInvoke and to read, with getCalls, the calls
	 * recorded under an API code.
	 */
	@Autowired
	private InternalRouter internalRouter;

	/** a session of a user of the merchant (userPcode) whose user info the back end keeps */
	private MockHttpSession loginAs(String userPcode, String compname, String companyCode) throws Exception {
		// The user info must exist before any endpoint reads it; d3 expects its userinfoCompname
		// back as a dealer channel's memberMname.
		internalRouter.inInvoke("um.user.saveUserinfo", Map.of("umUserinfoDomainBean", JSON.writeValueAsString(
				Map.of("userinfoCode", userPcode, "userinfoCompname", compname, "companyCode", companyCode, "tenantCode", TENANT))));
		MockHttpSession session = new MockHttpSession();
		// The response is not checked; what counts is the session, now carrying the tenant, user
		// code and merchant code userPcode.
		mockMvc.perform(post("/stub/login.json").session(session).param("tenantCode", TENANT).param("userCode", "u-dis")
				.param("userName", "dealer").param("userPcode", userPcode));
		return session;
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(Map<String, Object> page) {
		return (List<Map<String, Object>>) page.get("list");
	}

	/** the names of the channels that a query answers */
	@SuppressWarnings("unchecked")
	private List<Object> names(MockHttpSession s, String query, Object... params) throws Exception {
		// Some queries answer a bare list and others a page map holding a list key; both are read
		// here.
		Object answer = callAny(s, URL + query, params);
		List<Map<String, Object>> channels = answer instanceof List ? (List<Map<String, Object>>) answer
				: list((Map<String, Object>) answer);
		List<Object> names = new ArrayList<>();
		channels.forEach(channel -> names.add(channel.get("channelName")));
		return names;
	}

	private String channelId(MockHttpSession s, String channelName) throws Exception {
		// Takes the first row that the name query answers, so it relies on the wanted channel
		// being listed first.
		return list(call(s, URL + "queryChannelBySer.json", "channelName", channelName)).get(0).get("channelId").toString();
	}

	@Test
	void d1Channels() throws Exception {
		MockHttpSession s = login();
		// The channel code in dataObj is kept for saveChannelEx and the sync check; updates and
		// lookups go by id instead.
		Object code = call(s, URL + "saveChannel.json", "channelName", "D1 north", "channelSort", "1").get("dataObj");
		call(s, URL + "saveChannel.json", "channelName", "D1 south", "channelSort", "1");
		String id = channelId(s, "D1 north");
		// After this rename the channel is D1 west, so the duplicate-name check below clashes only
		// with D1 south.
		assertEquals(true, call(s, URL + "updateChannel.json", "channelId", id, "channelName", "D1 west").get("success"));
		// another channel has the name already
		assertEquals("渠道名称已存在， 请重新填写", call(s, URL + "updateChannelSale.json", "channelId", id,
				"channelName", "D1 south").get("msg"));
		// disconChannel stops the channel; the store variant then finds it stopped and fails, and
		// enableChannelFromZx starts it again.
		assertEquals(true, call(s, URL + "disconChannel.json", "channelId", id).get("success"));
		// a channel already stopped is not stopped again
		assertEquals(false, call(s, URL + "disconChannelStore.json", "channelId", id).get("success"));
		assertEquals(true, call(s, URL + "enableChannelFromZx.json", "channelId", id).get("success"));
		// Sent with oldDataState 0 after the channel was enabled again; getChannel then reads back
		// state 2.
		call(s, URL + "updateChannelState.json", "channelId", id, "dataState", "2", "oldDataState", "0");
		assertEquals(2, call(s, URL + "getChannel.json", "channelId", id).get("dataState"));
		assertEquals(true, call(s, URL + "saveChannelEx.json", "channelCode", code).get("success"));
		// anyMatch on the channel code, since other tests may record calls on the same API.
		assertEquals(true, internalRouter.getCalls("dis.channelsendBase.sendSaveDgoodsUpdate").stream()
				.anyMatch(sent -> code.equals(sent.get("channelCode"))));
		call(s, URL + "deleteChannel.json", "channelId", id);
		// Once deleted, getChannel answers no body at all.
		assertNull(callAny(s, URL + "getChannel.json", "channelId", id));
		// An empty channelId answers the literal string null as its message.
		assertEquals("null", call(s, URL + "enableChannelBySer.json", "channelId", "").get("msg"));
	}

	@Test
	void d2ChannelQueries() throws Exception {
		MockHttpSession s = login();
		// Each row is name, channelSort and channelType; for example, D2 sale has sort 0 and type
		// 2 and is the one listed by queryChannelPageSale, queryThirdPpartyChannel and
		// queryChannelPageByMemberMoce.
		String[][] channels = { { "D2 plain", "1", "0" }, { "D2 sale", "0", "2" }, { "D2 direct", "2", "0" },
				{ "D2 country", "8", "0" } };
		for (String[] channel : channels) {
			// The shared memberCode d2m keeps each query to these four channels.
			call(s, URL + "saveChannel.json", "channelName", channel[0], "channelSort", channel[1], "channelType",
					channel[2], "memberCode", "d2m", "memberMcode", "m1");
		}
		assertEquals(List.of("D2 plain"), names(s, "queryChannelPage.json", "memberCode", "d2m"));
		assertEquals(List.of("D2 sale"), names(s, "queryChannelPageSale.json", "memberCode", "d2m"));
		assertEquals(List.of("D2 direct"), names(s, "queryChannelPageFromZx.json", "memberCode", "d2m"));
		assertEquals(List.of("D2 sale"), names(s, "queryThirdPpartyChannel.json", "memberCode", "d2m"));
		// D2 sale and D2 direct share neither sort nor type, yet querySaleChannel lists both, in
		// that order.
		assertEquals(List.of("D2 sale", "D2 direct"), names(s, "querySaleChannel.json", "memberCode", "d2m"));
		assertEquals(List.of("D2 country"), names(s, "querySaleChannelStr.json", "memberCode", "d2m"));
		assertEquals(List.of("D2 sale"), names(s, "queryChannelPageByMemberMoce.json", "memberCode", "d2m"));
		// queryChannelBySer lists all four whatever their sort or type.
		assertEquals(4, names(s, "queryChannelBySer.json", "memberCode", "d2m").size());
	}

	@Test
	void d3DealerChannels() throws Exception {
		MockHttpSession s = loginAs("d3m", "Dealer Co", "c-d3");
		// The dealer channel is sent as one JSON value with no member fields; the member comes
		// from the session's merchant d3m and its user info.
		Object code = call(s, URL + "saveDealerChannel.json", "disChannelDomainJson", Map.of("channelName", "D3 dealer"))
				.get("dataObj");
		Map<String, Object> dealer = list(call(s, URL + "queryDealerChannelPage.json", "channelName", "D3 dealer")).get(0);
		assertEquals("Dealer Co", dealer.get("memberMname"));
		assertEquals("d3m", dealer.get("memberCode"));
		// The update finds the channel by code and renames it; the query by the new name then
		// answers the same code.
		call(s, URL + "updateDealerChannel.json", "disChannelDomainJson", Map.of("channelCode", code, "channelName", "D3 shop"));
		assertEquals(code, list(call(s, URL + "querySaveDealerChannelPage.json", "channelName", "D3 shop")).get(0)
				.get("channelCode"));
		call(s, URL + "deleteDealerChannelByCode.json", "channelCode", code);
		assertEquals(0, list(call(s, URL + "queryDealerChannelPage.json", "channelName", "D3 shop")).size());
		// An empty code answers the literal string null as its message.
		assertEquals("null", call(s, URL + "deleteDealerChannelByCode.json", "channelCode", "").get("msg"));
	}

	@Test
	void d4ChannelGoodsAndLookups() throws Exception {
		MockHttpSession s = loginAs("d4m", "Shop four", "c-d4");
		Object code = call(s, URL + "saveChannel.json", "channelName", "D4 shop", "memberCode", "d4m").get("dataObj");
		// With no cached goods range for the channel, the sync answers this message instead of
		// succeeding.
		assertEquals("dgoodsDomain is null", call(s, URL + "sendSaveDgoodsUpdate.json", "channelCode", code).get("msg"));
		// the channel's goods range as the back end keeps it in the cache, and a sync lock of a minute
		String dgoods = "{\"dgoodsCode\":\"dg4\",\"tenantCode\":\"" + TENANT + "\"}";
		// The cache keys join the channel code and TENANT with a hyphen; the channel points at
		// goods range dg4, whose only scope value is ms1.
		SupDisUtil.setMap("DisDgoods-channelCode", code + "-" + TENANT, dgoods);
		SupDisUtil.setMap("DisDgoodsScopelist-DgoodsCode-dg4-" + TENANT, "ms1", "{\"dgoodsScopelistValue\":\"ms1\"}");
		SupDisUtil.setMap("DisDgoodsScopelist-DgoodsCode", "dg4-" + TENANT, "[{\"dgoodsScopelistValue\":\"ms1\"}]");
		SupDisUtil.setMap("DdFalgSetting-key", TENANT + "-saveDgoodsTime-saveDgoodsTime", "60");
		// The first sync succeeds, so an immediate second one within the cached time is refused.
		assertEquals(true, call(s, URL + "sendSaveDgoodsUpdate.json", "channelCode", code).get("success"));
		assertEquals("商品同步中,请勿重复点击", call(s, URL + "sendSaveDgoodsUpdate.json", "channelCode", code).get("msg"));
		// the message channels of the channel's goods range
		internalRouter.inInvoke("msc.mschannel.saveMschannel", Map.of("mscMschannelDomain", JSON.writeValueAsString(
				List.of(Map.of("mschannelCode", "ms1", "tenantCode", TENANT), Map.of("mschannelCode", "ms2", "tenantCode", TENANT)))));
		// Both message channels exist but only ms1 is in the goods range, so only ms1 comes back.
		assertEquals(List.of("ms1"), ((List<?>) callAny(s, URL + "getMscByDisChaCode.json", "channelCode", code)).stream()
				.map(m -> ((Map<?, ?>) m).get("mschannelCode")).toList());
		// Before any channelsend record is saved, getUrl has no link to answer.
		assertNull(call(s, URL + "getUrl.json", "channelCode", code, "memberCode", "d4m").get("dataObj"));
		// the channel's authorisation page, kept by the back end
		internalRouter.inInvoke("dis.channelsend.saveChannelsend", Map.of("disChannelsendDomain", JSON.writeValueAsString(
				Map.of("channelCode", code, "memberCode", "d4m", "url", "https://auth.example/d4", "tenantCode", TENANT))));
		// The link comes from the channelsend record saved for this channel code and member.
		assertEquals("https://auth.example/d4", call(s, URL + "getUrl.json", "channelCode", code, "memberCode", "d4m").get("dataObj"));
		assertEquals(true, call(s, URL + "queryCompanyLoadCache.json").get("success"));
		// the company of the channel's member, with its departments as a tree
		internalRouter.inInvoke("org.company.saveCompany", Map.of("orgCompanyDomain", JSON.writeValueAsString(
				Map.of("companyCode", "c-d4", "companyName", "Four Ltd", "tenantCode", TENANT))));
		internalRouter.inInvoke("org.depart.saveDepart", Map.of("orgDepartDomain", JSON.writeValueAsString(List.of(
				Map.of("departCode", "dp1", "departPcode", "-1", "companyCode", "c-d4"),
				Map.of("departCode", "dp2", "departPcode", "dp1", "companyCode", "c-d4")))));
		// The channel's member d4m was logged in with company c-d4, so that company is found
		// together with the two departments saved for it.
		Map<?, ?> company = (Map<?, ?>) ((List<?>) callAny(s, URL + "getCompanyByChannelCode.json", "channelCode", code))
				.get(0);
		// dp1 has parent -1 and is the root; dp2 names dp1 as its parent and hangs under it.
		Map<?, ?> root = (Map<?, ?>) ((List<?>) company.get("departList")).get(0);
		assertEquals("dp2", ((Map<?, ?>) ((List<?>) root.get("chileOrgDepartReDomainList")).get(0)).get("departCode"));
	}
}
