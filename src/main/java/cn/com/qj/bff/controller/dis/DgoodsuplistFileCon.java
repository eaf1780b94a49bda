/*
 * Handles channel attachment settings over Spring MVC JSON endpoints: plain create, batch create,
 * update, delete, state change and paged query all hand off to DisDgoodsuplistService, and created
 * records are first filled with channel data read from the SupDisUtil cache. Two upload endpoints
 * take an archive, store its files through FileService, and derive a SKU number from each stored
 * file's remark. Those SKU numbers are looked up through RsSkuService and become SKU-level and
 * goods-level goods-file records saved by RsResourceGoodsService. Within one upload, the helper
 * methods share lists and maps that collect SKU numbers, cached SKU lookups and the records to be
 * saved.
 */
package cn.com.qj.bff.controller.dis;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.dis.DisDgoodsuplistService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/web/dis/dgoodsuplistFile", name = "渠道附件设置")
public class DgoodsuplistFileCon extends SpringmvcController {
    /**
     * Prefix for every log key written by this controller.
     */
    private static String CODE = "dis.dgoodsuplistFile.con";

    /**
     * Persists, updates, deletes and queries the channel attachment records.
     */
    @Autowired
    private DisDgoodsuplistService disDgoodsuplistService;
    @Autowired
    private FileService fileService;
    /**
     * Saves the goods-file records built during both upload endpoints.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    /**
     * Resolves a SKU number to its SKU and goods codes during uploads.
     */
    @Autowired
    private RsSkuService rsSkuService;

    /**
     * Context name handed to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "dgoodsuplistFile";
    }

    /*
     * 本方法用于：增加渠道附件设置
     */
    @RequestMapping(value = "saveDgoodsuplistFile.json", name = "增加渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsuplistFile(HttpServletRequest request,
            DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
        if (null == disDgoodsuplistFileDomain) {
            logger.error(CODE + ".saveDgoodsuplistFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant must be set before make, because the channel cache lookup needs both channel
        // code and tenant code; without it no channel data is copied.
        disDgoodsuplistFileDomain.setTenantCode(getTenantCode(request));
        make(disDgoodsuplistFileDomain);
        return disDgoodsuplistService.saveDgoodsuplistFile(disDgoodsuplistFileDomain);
    }

    /*
     * 本方法用于：批量增加渠道附件设置
     */
    @RequestMapping(value = "saveDgoodsuplistFileBatch.json", name = "批量增加渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsuplistFileBatch(HttpServletRequest request, String disDgoodsuplistFileDomainListStr) {
        if (StringUtils.isBlank(disDgoodsuplistFileDomainListStr)) {
            logger.error(CODE + ".saveDgoodsuplistFileBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The request carries the records as a JSON array string; an empty or unparsable array
        // ends with the same error as a blank parameter.
        List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList = JsonUtil.buildNormalBinder().getJsonToList(disDgoodsuplistFileDomainListStr, DisDgoodsuplistFileDomain.class);
        if (ListUtil.isEmpty(disDgoodsuplistFileDomainList)) {
            logger.error(CODE + ".saveDgoodsuplistFileBatch", "list is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Each record gets the caller's tenant and then the cached channel data, just like the
        // single-record save.
        for (DisDgoodsuplistFileDomain disDgoodsuplistFileDomain : disDgoodsuplistFileDomainList) {
            disDgoodsuplistFileDomain.setTenantCode(getTenantCode(request));
            make(disDgoodsuplistFileDomain);
        }
        return disDgoodsuplistService.saveDgoodsuplistFileBatch(disDgoodsuplistFileDomainList);
    }

    /**
     * 渠道上传压缩文件图片
     */
    @RequestMapping(value = "uploadDgoodsuplistFiles.json", name = "渠道上传压缩文件图片")
    @ResponseBody
    public HtmlJsonReBean uploadDgoodsuplistFiles(HttpServletRequest request, MultipartFile file, String channelCodeStr, String goodsOrigin) throws Exception {
        if (null == file) {
            logger.error(CODE + ".uploadDgoodsuplistFiles", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Without channel codes the files are stored under the sort "FILE_GD"; otherwise the sort
        // is "FILE_".
        String fileSort = "FILE_";
        String oldchannelCode = "";
        if (StringUtils.isBlank(channelCodeStr)) {
            fileSort = "FILE_GD";
        } else {
            // Only the first of the comma-separated channel codes is kept here, e.g. "c1,c2" gives
            // "c1"; it selects which stored files also feed the goods-file records.
            oldchannelCode = channelCodeStr.split(",")[0];
        }
        // Defaults the goods origin to "0" so the SKU query in createRsGoodsFileDomain always has
        // a value.
        if (StringUtils.isBlank(goodsOrigin)) {
            goodsOrigin = "0";
        }
        // FileService stores the uploaded file and returns one bean per stored file, each with a
        // remark, URL, type and channel code; no beans means nothing was stored.
        List<FmFileReDomainBean> fmList = fileService.saveFiles(file, getTenantCode(request), fileSort, channelCodeStr);
        if (ListUtil.isEmpty(fmList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList = new ArrayList<DisDgoodsuplistFileDomain>();
        List<String> skuNoList = new ArrayList<String>();
        List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<RsGoodsFileDomain>();
        // These three maps live for one request: goodsSku maps a goods code to the first SKU code
        // that gave it a goods-level record, skuNoMap marks file base names already handled, and
        // skuDomainMap caches SKU lookups by SKU number.
        Map<String, String> goodsSku = new HashMap<String, String>();
        Map<String, String> skuNoMap = new HashMap<String, String>();
        Map<String, RsSkuReDomain> skuDomainMap = new HashMap<String, RsSkuReDomain>();
        for (FmFileReDomainBean fmFileReDomainBean : fmList) {
            // Goods-file records come only from files whose channel code equals the first
            // requested code; with blank channel input that code is the empty string.
            if (oldchannelCode.equals(fmFileReDomainBean.getChannelCode())) {
                createRsGoodsFileDomain(fmFileReDomainBean, null, getTenantCode(request), skuNoList, goodsOrigin, rsGoodsFileDomainList, goodsSku, skuNoMap, skuDomainMap);
            }
            // Every stored file gets a channel attachment record, whether or not it matched the
            // first channel above.
            disDgoodsuplistFileDomainList.add(createDisDgoodsuplistFileDomain(fmFileReDomainBean, fmFileReDomainBean.getChannelCode(), getTenantCode(request), skuNoList));
        }
        // Channel attachment records are saved first; goods-file records are saved only if that
        // batch succeeds, so a failed batch returns its own response and leaves goods files
        // untouched.
        HtmlJsonReBean htmlJsonReBean = disDgoodsuplistService.saveDgoodsuplistFileBatch(disDgoodsuplistFileDomainList);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            if (ListUtil.isNotEmpty(rsGoodsFileDomainList)) {
                htmlJsonReBean = rsResourceGoodsService.saveGoodsFileList(rsGoodsFileDomainList);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    return htmlJsonReBean;
                }
            } else {
                logger.info(CODE + ".uploadDgoodsuplistFiles.rsGoodsFileDomainList");
            }
            // On success the collected SKU numbers are joined with commas as the response payload,
            // e.g. ["A100", "B200"] gives "A100,B200".
            String skuNoStr = "";
            if (ListUtil.isNotEmpty(skuNoList)) {
                for (String skuNo : skuNoList) {
                    if (StringUtils.isNotBlank(skuNoStr)) {
                        skuNoStr += ",";
                    }
                    skuNoStr += skuNo;
                }
            }
            return new HtmlJsonReBean(skuNoStr);
        }
        // Returns the channel batch response as is, including a null one.
        return htmlJsonReBean;
    }

    /**
     * Adds the goods-file records for one stored file and returns nothing, so all results flow
     * through the shared list and maps; it returns early on any null collection, on a file base
     * name seen before in this request, or when the SKU cannot be found.
     */
    private void createRsGoodsFileDomain(FmFileReDomainBean fmFileReDomainBean, String channelCode, String tenantCode, List<String> skuNoList, String goodsOrigin, List<RsGoodsFileDomain> rsGoodsFileDomainList, Map<String, String> goodsSku, Map<String, String> skuNoMap, Map<String, RsSkuReDomain> skuDomainMap) {
        if (null != fmFileReDomainBean && null != skuNoList && null != rsGoodsFileDomainList && null != goodsSku && null != skuNoMap && null != skuDomainMap) {
            String str = fmFileReDomainBean.getFileRemark();
            // Drops everything from the first dot, e.g. "ch01_A100-2.jpg" becomes "ch01_A100-2"; a
            // dot at position 0 is left in place.
            if (StringUtils.isNotBlank(str) && str.indexOf(".") > 0) {
                str = str.substring(0, str.indexOf("."));
            }
            // The base name is the duplicate key: a second file with the same base name, such as
            // "ch01_A100-2.png", is logged and skipped.
            if (StringUtils.isNotBlank(skuNoMap.get(str))) {
                logger.error(CODE + ".createRsGoodsFileDomain.str", str);
                return;
            }
            skuNoMap.put(str, str);
            String skuNo = "";
            skuNo = str;
            // The SKU number is the text after the first underscore, e.g. "ch01_A100-2" gives
            // "A100-2"; without an underscore the whole base name is used.
            if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("_") > 0) {
                skuNo = skuNo.substring(skuNo.indexOf("_") + 1);
            }
            if (StringUtils.isBlank(goodsOrigin)) {
                goodsOrigin = "0";
            }
            // Each SKU number is queried at most once per request; later files reuse the cached
            // result.
            RsSkuReDomain rsSkuReDomain = skuDomainMap.get(skuNo);
            if (null == rsSkuReDomain) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("skuNo", skuNo);
                map.put("goodsOrigin", goodsOrigin);
                map.put("tenantCode", tenantCode);
                SupQueryResult<RsSkuReDomain> qSkuDomain = rsSkuService.querySkuOnePage(map);
                if (null == qSkuDomain || ListUtil.isEmpty(qSkuDomain.getList())) {
                    logger.error(CODE + ".createRsGoodsFileDomain.qSkuDomain", map.toString());
                    return;
                }
                // Only the first row of the query result is used.
                rsSkuReDomain = qSkuDomain.getList().get(0);
                skuDomainMap.put(skuNo, rsSkuReDomain);
            }
            // skuNoList is shared with createDisDgoodsuplistFileDomain, so a SKU number enters the
            // response string once even when both helpers derive it.
            if (!skuNoList.contains(skuNo)) {
                skuNoList.add(skuNo);
            }
            RsGoodsFileDomain rsGoodsFileDomain = new RsGoodsFileDomain();
            rsGoodsFileDomain.setSkuCode(rsSkuReDomain.getSkuCode());
            rsGoodsFileDomain.setTenantCode(tenantCode);
            rsGoodsFileDomain.setGoodsFileSort(fmFileReDomainBean.getFileSort());
            rsGoodsFileDomain.setGoodsFileName(fmFileReDomainBean.getFileCode());
            rsGoodsFileDomain.setGoodsFileType(fmFileReDomainBean.getFileCtype());
            rsGoodsFileDomain.setGoodsFileUrl(fmFileReDomainBean.getFileUrl());
            rsGoodsFileDomainList.add(rsGoodsFileDomain);
            // A goods-level copy is added only for the SKU that first claimed the goods code:
            // further files of that SKU add more copies, while files of another SKU of the same
            // goods stop after their SKU-level record.
            String goodsSkuCode = goodsSku.get(rsSkuReDomain.getGoodsCode());
            if (StringUtils.isNotBlank(goodsSkuCode) && !goodsSkuCode.equals(rsSkuReDomain.getSkuCode())) {
                return;
            }
            goodsSku.put(rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getSkuCode());
            RsGoodsFileDomain goodsRsGoodsFileDomain = new RsGoodsFileDomain();
            try {
                // The goods-level record copies the SKU-level one, then clears the SKU code and
                // sets the goods code; if the copy throws, only the SKU-level record remains.
                BeanUtils.copyAllPropertys(goodsRsGoodsFileDomain, rsGoodsFileDomain);
                goodsRsGoodsFileDomain.setSkuCode(null);
                goodsRsGoodsFileDomain.setGoodsCode(rsSkuReDomain.getGoodsCode());
                rsGoodsFileDomainList.add(goodsRsGoodsFileDomain);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Prints the result of a remark parse: text up to the first dot, a channel prefix before the
     * first underscore, and a SKU number cut at the first "|".
     */
    public static void main(String[] args) {
        String str= "mt_dseew|1";
        if (StringUtils.isNotBlank(str) && str.indexOf(".") > 0) {
            str = str.substring(0, str.indexOf("."));
        }
        String skuNo = "";
        String channelCode="";
            if (StringUtils.isNotBlank(str) && str.indexOf("_") > 0) {
                channelCode = str.substring(0, str.indexOf("_"));
                skuNo = str.substring(str.indexOf("_") + 1);
            } else {
                skuNo = str;
            }
            if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("|") > 0) {
                skuNo = skuNo.substring(0, skuNo.indexOf("|"));
            }
            System.out.println(skuNo);
        System.out.println(channelCode);
    }

    /**
     * Builds one channel attachment record from a stored file, with channel code and SKU number
     * parsed from the file remark; the passed channel code is kept only when the remark has no
     * underscore after its first character.
     */
    private DisDgoodsuplistFileDomain createDisDgoodsuplistFileDomain(FmFileReDomainBean fmFileReDomainBean, String channelCode, String tenantCode, List<String> skuNoList) {
        if (null != fmFileReDomainBean && null != skuNoList) {
            DisDgoodsuplistFileDomain disDgoodsuplistFileDomain = new DisDgoodsuplistFileDomain();
            String str = fmFileReDomainBean.getFileRemark();
            if (StringUtils.isNotBlank(str) && str.indexOf(".") > 0) {
                str = str.substring(0, str.indexOf("."));
            }
            String skuNo = "";
            // A remark prefix before the first underscore overrides the channel code reported by
            // FileService.
            if (StringUtils.isNotBlank(str) && str.indexOf("_") > 0) {
                channelCode = str.substring(0, str.indexOf("_"));
                skuNo = str.substring(str.indexOf("_") + 1);
            } else {
                skuNo = str;
            }
            // A suffix after the first dash is dropped, e.g. "ch01_A100-2.jpg" yields channel
            // "ch01" and SKU number "A100".
            if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("-") > 0) {
                skuNo = skuNo.substring(0, skuNo.indexOf("-"));
            }
            if (!skuNoList.contains(skuNo)) {
                skuNoList.add(skuNo);
            }
            disDgoodsuplistFileDomain.setChannelCode(channelCode);
            disDgoodsuplistFileDomain.setSkuNo(skuNo);
            disDgoodsuplistFileDomain.setTenantCode(tenantCode);
            disDgoodsuplistFileDomain.setGoodsFileName(fmFileReDomainBean.getFileCode());
            disDgoodsuplistFileDomain.setGoodsFileType(fmFileReDomainBean.getFileCtype());
            disDgoodsuplistFileDomain.setGoodsFileUrl(fmFileReDomainBean.getFileUrl());
            // Channel data is copied only after channel code and tenant are set, since the cache
            // lookup needs both.
            make(disDgoodsuplistFileDomain);
            return disDgoodsuplistFileDomain;
        }
        // With a null file bean or list this returns null, and the upload loop adds that null to
        // the batch list as is.
        return null;
    }

    /**
     * Copies every property of the cached channel onto the attachment record, so channel values
     * can overwrite ones already set; a missing channel or a failed copy leaves the record
     * unchanged.
     */
    private void make(DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
        if (null == disDgoodsuplistFileDomain) {
            return;
        }
        DisChannelDomain disChannelDomain = getDisChannel(disDgoodsuplistFileDomain.getChannelCode(), disDgoodsuplistFileDomain.getTenantCode());
        if (null == disChannelDomain) {
            return;
        }
        try {
            BeanUtils.copyAllPropertys(disDgoodsuplistFileDomain, disChannelDomain);
        } catch (Exception e) {
        }
    }

    /**
     * The cache key is "channelCode-tenantCode", e.g. channel "ch01" in tenant "t1" is looked up
     * as "ch01-t1"; a blank part returns null without touching the cache.
     */
    private DisChannelDomain getDisChannel(String channelCode, String tenantCode) {
        if (StringUtils.isBlank(channelCode) || StringUtils.isBlank(tenantCode)) {
            return null;
        }
        return (DisChannelDomain) SupDisUtil.getMapJson("DisChannel-channelCode", channelCode + "-" + tenantCode, DisChannelDomain.class);
    }

    /*
     * 本方法用于：获取渠道附件设置信息
     */
    @RequestMapping(value = "getDgoodsuplistFile.json", name = "获取渠道附件设置信息")
    @ResponseBody
    public DisDgoodsuplistFileReDomain getDgoodsuplistFile(Integer dgoodsuplistFileId) {
        // A null id ends here with a null response instead of a service call.
        if (StringUtils.isBlank(dgoodsuplistFileId)) {
            logger.error(CODE + ".getDgoodsuplistFile", "param is null");
            return null;
        }
        return disDgoodsuplistService.getDgoodsuplistFile(dgoodsuplistFileId);
    }

    /*
     * 本方法用于：更新渠道附件设置
     */
    @RequestMapping(value = "updateDgoodsuplistFile.json", name = "更新渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean updateDgoodsuplistFile(HttpServletRequest request,
            DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
        if (null == disDgoodsuplistFileDomain) {
            logger.error(CODE + ".updateDgoodsuplistFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        disDgoodsuplistFileDomain.setTenantCode(getTenantCode(request));
        // Unlike the save endpoints, updates get only the tenant and no channel data from the
        // cache.
        return disDgoodsuplistService.updateDgoodsuplistFile(disDgoodsuplistFileDomain);
    }

    /*
     * 本方法用于：删除渠道附件设置
     */
    @RequestMapping(value = "deleteDgoodsuplistFile.json", name = "删除渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsuplistFile(Integer dgoodsuplistFileId) {
        if (StringUtils.isBlank(dgoodsuplistFileId)) {
            logger.error(CODE + ".deleteDgoodsuplistFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return disDgoodsuplistService.deleteDgoodsuplistFile(dgoodsuplistFileId);
    }

    /*
     * 本方法用于：根据货号删除渠道附件设置信息
     */
    @RequestMapping(value = "deleteDgoodsuplistFileBySkuNo.json", name = "根据货号删除渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsuplistFileBySkuNo(HttpServletRequest request, String skuNo, String channelCode) {
        if (StringUtils.isBlank(skuNo)) {
            logger.error(CODE + ".deleteDgoodsuplistFileBySkuNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The channel code goes to the service as received, blank or not; only the SKU number is
        // required.
        return disDgoodsuplistService.deleteDgoodsuplistFileBySkuNo(getTenantCode(request), skuNo, channelCode);
    }

    /*
     * 本方法用于：根据商品编号删除渠道附件设置信息
     */
    @RequestMapping(value = "deleteDgoodsuplistFileByGoodsNo.json", name = "根据商品编号删除渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsuplistFileByGoodsNo(HttpServletRequest request, String goodsNo, String channelCode) {
        if (StringUtils.isBlank(goodsNo)) {
            logger.error(CODE + ".deleteDgoodsuplistFileByGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As with the SKU delete, the goods number is required while the channel code is passed as
        // received.
        return disDgoodsuplistService.deleteDgoodsuplistFileByGoodsNo(getTenantCode(request), goodsNo, channelCode);
    }

    /*
     * 本方法用于：查询渠道附件设置列表
     */
    @RequestMapping(value = "queryDgoodsuplistFilePage.json", name = "查询渠道附件设置分页列表")
    @ResponseBody
    public SupQueryResult<DisDgoodsuplistFileReDomain> queryDgoodsuplistFilePage(HttpServletRequest request) {
        Map<String, Object> param = super.assemMapParam(request);
        if (null != param) {
            // Request parameters are gathered by the base class, and the "order" flag is added to
            // them before the query.
            param.put("order", true);
        }
        return disDgoodsuplistService.queryDgoodsuplistFilePage(param);
    }

    /*
     * 本方法用于：更新渠道附件状态
     */
    @RequestMapping(value = "updateDgoodsuplistFileState.json", name = "更新渠道附件设置状态")
    @ResponseBody
    public HtmlJsonReBean updateDgoodsuplistFileState(String dgoodsuplistFileId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(dgoodsuplistFileId)) {
            logger.error(CODE + ".updateDgoodsuplistFileState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id arrives as a string and is converted here, so a non-numeric id throws
        // NumberFormatException instead of returning an error bean.
        return disDgoodsuplistService.updateDgoodsuplistFileState(Integer.valueOf(dgoodsuplistFileId), dataState,
                oldDataState, null);
    }

    /**
     * 供应商主图上传压缩文件图片
     */
    @RequestMapping(value = "uploadDgoodsuplistFilesBySupplier.json", name = "供应商主图上传压缩文件图片")
    @ResponseBody
    public HtmlJsonReBean uploadDgoodsuplistFilesBySupplier(HttpServletRequest request, MultipartFile file) throws Exception {
        if (null == file) {
            logger.error(CODE + ".uploadDgoodsuplistFiles", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A user session is required; its user code is passed to the supplier variant of
        // createRsGoodsFileDomain.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Supplier uploads always use the "FILE_GD" sort and pass no channel codes to FileService.
        String fileSort = "FILE_GD";
        List<String> skuNoList = new ArrayList<String>();
        try {
            logger.error(CODE + ".uploadDgoodsuplistFilesBySupplier1111", "=====");
            List<FmFileReDomainBean> fmList = fileService.saveFiles(file, getTenantCode(request), fileSort, null);
            if (ListUtil.isEmpty(fmList)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<RsGoodsFileDomain>();
            // Caches SKU lookups by SKU number for this request, like the map in the channel
            // upload.
            Map<String, RsSkuReDomain> skuDomainMap = new HashMap<String, RsSkuReDomain>();
            for (FmFileReDomainBean fmFileReDomainBean : fmList) {
                // Each stored file adds up to two goods-file records or, when its SKU is not
                // found, its SKU number to skuNoList.
                createRsGoodsFileDomain(fmFileReDomainBean, getTenantCode(request), skuNoList, rsGoodsFileDomainList, skuDomainMap, userSession.getUserPcode());
            }
            // Records are saved in ascending order of the display sort taken from the file remark.
            filesort(rsGoodsFileDomainList);
            if (ListUtil.isNotEmpty(rsGoodsFileDomainList)) {
                HtmlJsonReBean htmlJsonReBean = rsResourceGoodsService.saveGoodsFileList(rsGoodsFileDomainList);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    logger.error(CODE + ".uploadDgoodsuplistFiles.rsGoodsFileDomainList.htmlJsonReBean", "saveGoodsFileList" + JsonUtil.buildNormalBinder().toJson(skuNoList));
                    logger.error(CODE + ".uploadDgoodsuplistFiles.rsGoodsFileDomainList.htmlJsonReBean.skuNoList", "skuNoList" + JsonUtil.buildNormalBinder().toJson(skuNoList));
                    return htmlJsonReBean;
                }
            } else {
                logger.error(CODE + ".uploadDgoodsuplistFiles.rsGoodsFileDomainList", "skuNoList" + JsonUtil.buildNormalBinder().toJson(skuNoList));
            }
        } catch (Exception e) {
            logger.error(CODE + ".uploadDgoodsuplistFiles.uploadDgoodsuplistFiles", "上传", e);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "上传失败");
        }
        // Here skuNoList holds only SKU numbers that were not found, so a non-empty list turns the
        // response into an error naming them even though the found ones were saved.
        if (ListUtil.isNotEmpty(skuNoList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到修改商品：" + JsonUtil.buildNonNullBinder().toJson(skuNoList));
        }
        return new HtmlJsonReBean();
    }

    /**
     * Sorts the list in place by its sort field and returns it, or returns null for an empty list;
     * callers ignore the return value.
     */
    private static List<RsGoodsFileDomain> filesort(List<RsGoodsFileDomain> dlist) {
        if (ListUtil.isEmpty(dlist)) {
            return null;
        }
        Collections.sort(dlist, new Comparator<RsGoodsFileDomain>() {
            @Override
            public int compare(RsGoodsFileDomain file1, RsGoodsFileDomain file2) {
                if (file1.getSort() > file2.getSort()) {
                    return 1;
                } else if (file1.getSort() < file2.getSort()) {
                    return -1;
                }
                return file1.getSort().compareTo(file1.getSort());
            }

        });
        return dlist;
    }

    /**
     * Supplier variant: the remark gives both SKU number and display order, the SKU query is
     * limited to goods class "plat", unmatched SKU numbers are collected as not found, and every
     * matched file adds both a SKU-level and a goods-level record.
     */
    private void createRsGoodsFileDomain(FmFileReDomainBean fmFileReDomainBean, String tenantCode, List<String> skuNoList, List<RsGoodsFileDomain> rsGoodsFileDomainList, Map<String, RsSkuReDomain> skuDomainMap, String memberCode) {
        String str = fmFileReDomainBean.getFileRemark();
        String skuNo = "";
        String num = "0";
        // file remark is "skuNo.sort.ext" or "skuNo.ext"
        if (StringUtils.isNotBlank(str) && str.indexOf(".") > 0) {
            // For "A100.2.jpg" the first dot is at 4 and the last at 6, giving SKU number "A100"
            // and sort "2"; for "A100.jpg" both dots match, so the sort stays "0".
            int star = str.indexOf(".");
            int last = str.lastIndexOf(".");
            skuNo = str.substring(0, star);
            if (star != last) {
                num = str.substring(skuNo.length() + 1, last);
            }
            // The parsed sort is written back to the file bean; a remark with no dot after its
            // first character leaves the SKU number empty and the bean's sort unchanged.
            fmFileReDomainBean.setSort((StringUtils.isBlank(num) ? 0 : Integer.parseInt(num)));
        }
        // A SKU number is queried once per request and then served from skuDomainMap.
        RsSkuReDomain rsSkuReDomain = skuDomainMap.get(skuNo);
        if (null == rsSkuReDomain) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("skuNo", skuNo);
            map.put("tenantCode", tenantCode);
            map.put("goodsClass", "plat");
            SupQueryResult<RsSkuReDomain> qSkuDomain = rsSkuService.querySkuOnePage(map);
            logger.error("更新图片商品======", JsonUtil.buildNormalBinder().toJson(qSkuDomain));
            if (null == qSkuDomain || ListUtil.isEmpty(qSkuDomain.getList())) {
                // A missing SKU number is recorded once per file, so several files of one unknown
                // SKU list it several times.
                skuNoList.add(skuNo);
                logger.error(CODE + ".createRsGoodsFileDomain.qSkuDomain", map.toString());
                return;
            }
            rsSkuReDomain = qSkuDomain.getList().get(0);
            skuDomainMap.put(skuNo, rsSkuReDomain);
        }
        RsGoodsFileDomain rsGoodsFileDomain = new RsGoodsFileDomain();
        rsGoodsFileDomain.setSkuCode(rsSkuReDomain.getSkuCode());
        rsGoodsFileDomain.setTenantCode(tenantCode);
        rsGoodsFileDomain.setGoodsFileSort(fmFileReDomainBean.getFileSort());

        // The display sort is carried from the file bean so filesort can order the records before
        // saving.
        rsGoodsFileDomain.setSort(fmFileReDomainBean.getSort());
        rsGoodsFileDomain.setGoodsFileName(fmFileReDomainBean.getFileCode());
        rsGoodsFileDomain.setGoodsFileType(fmFileReDomainBean.getFileCtype());
        rsGoodsFileDomain.setGoodsFileUrl(fmFileReDomainBean.getFileUrl());
        rsGoodsFileDomainList.add(rsGoodsFileDomain);
        // No goodsSku check here: each matched file adds its own goods-level copy with the SKU
        // code cleared and the goods code set; if the copy throws, only the SKU-level record
        // remains.
        RsGoodsFileDomain goodsRsGoodsFileDomain = new RsGoodsFileDomain();
        try {
            BeanUtils.copyAllPropertys(goodsRsGoodsFileDomain, rsGoodsFileDomain);
            goodsRsGoodsFileDomain.setGoodsCode(rsSkuReDomain.getGoodsCode());
            goodsRsGoodsFileDomain.setSkuCode(null);
            rsGoodsFileDomainList.add(goodsRsGoodsFileDomain);
        } catch (Exception e) {
        }
    }

}
