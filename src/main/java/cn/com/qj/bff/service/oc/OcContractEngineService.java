/*
 * Forwards contract-engine requests to the backend. Each method builds a PostParamMap keyed by an
 * "oc.contractEngine" route string, fills it with its arguments and passes it to the inherited
 * htmlIBaseService.sendMesReBean, returning that HtmlJsonReBean unchanged. The class has no
 * fields, so calls share no state and can run in any order.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcCflowPprocessDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 合同引擎服务
 *
 */
@Repository
public class OcContractEngineService extends SupperFacade {


    /**
     * 发送合同
     * @param contractBillcode    合同编号
     * @param tenantCode          租户
     * @param map                 参数
     *
     */
    public HtmlJsonReBean sendContractNext(String contractBillcode, String tenantCode, Map<String, Object> map) {
        // The route string alone selects the backend operation, so renaming it sends the call
        // elsewhere.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendContractNext");
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("tenantCode", tenantCode);
        // The two identifiers go in through putParam, while the caller's map goes through
        // putParamToJson under the key "map".
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 发送合同修改参数
     * @param ocContractDomain    合同domain
     * @param nextflag            是否修改子表信息
     *
     */
    public HtmlJsonReBean sendUpdateContract(OcContractDomain ocContractDomain,boolean nextflag) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendUpdateContract");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        // The primitive nextflag is boxed to a Boolean when it is stored, so the flag is always
        // present, never null.
        pmap.putParam("nextflag", nextflag);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 发送抵扣操作
     * @param ocContractSettlDomain 合同抵扣信息
     *
     */
    public HtmlJsonReBean sendSaveOffPayOk(OcContractSettlDomain ocContractSettlDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendSaveOffPayOk");
        pmap.putParamToJson("ocContractSettlDomain", ocContractSettlDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 发送节点流心
     * @param ocCflowPprocessDomain 流程节点信息
     *
     */
    public HtmlJsonReBean sendCflowPprocess(OcCflowPprocessDomain ocCflowPprocessDomain) {
        // The route ends in sendFlowNode rather than the method's own name, so search by this key
        // when tracing the backend handler.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendFlowNode");
        pmap.putParamToJson("ocCflowPprocessDomain", ocCflowPprocessDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 发送金额抵扣批量
     * @param ocContractSettlDomainList
     *
     */
    public HtmlJsonReBean sendSaveOffPayOkBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendSaveOffPayOkBatch");
        pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 发送回款
     * @param dataState
     *
     */
    public HtmlJsonReBean sendSavePayBack(Object dataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendSavePayBack");
        // dataState is stored with the map's own put, not the putParam helper used elsewhere in
        // this class.
        pmap.put("dataState", dataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 全节点查询
     *
     */
    public HtmlJsonReBean queryPprocessLoadDb() {
        // Only the route is sent, with no parameters, so the call has no filters or paging.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.queryPprocessLoadDb");
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 发送合同重新加载
     * @param ocContractDomain
     *
     */
    public HtmlJsonReBean sendsaveContractRe(OcContractDomain ocContractDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendsaveContractRe");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

}
