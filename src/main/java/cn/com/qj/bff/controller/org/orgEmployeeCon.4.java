package cn.com.qj.bff.controller.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/org/employee", name = "员工服务")
public class orgEmployeeCon extends SpringmvcController {

    private static String CODE = "org.employee.con";

    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private OrgPositionService orgPositionService;
    @Autowired
    private UserBaseService userBaseService;

    /**
     * 往excel中写入数据
     * @param request
     * @param paramMap
     * @param infoMap
     * @param fromDataList
     * @return
     */
    public FmFileReDomainBean exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, List<Map<String, Object>> fromDataList) {
        logger.error("paramMap-_=+is", paramMap);
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return null;
        }
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return null;
        }
        String userCode = (String) infoMap.get("userCode");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);
        String fileName = (null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName"));
        fileName = formatData+"-"+fileName;
        ArrayList<String> excelHeader = new ArrayList<String>();
        Object headMap = infoMap.get("headMap");
        if (null == headMap) {
            logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
            return null;
        }
        List<Map<String, Object>> headMapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(headMap), Map.class);
        if (ListUtil.isEmpty(headMapList)) {
            logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return null;
        }
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = (String[]) excelHeader.toArray(new String[excelHeader.size()]);
        //产出excel表格
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow(0);
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");//设置字体
            font.setFontHeightInPoints((short) 10);//设置字体大小
            font.setBold(true);//设置字体粗体

            setBorder.setFont(font);
            cell.setCellStyle(setBorder);//样式
        }
        int index = 0;
        int page = (null == paramMap.get("page") ? 1 : Integer.valueOf(paramMap.get("page").toString()));
        List<Object[]> dataList = new ArrayList<Object[]>();
        ArrayList<String> data = null;
        for (Map<String, Object> map : fromDataList) {
            data = new ArrayList<String>();
            for (Map<String, Object> map1 : headMapList) {
                String beanName = map1.get("dataName").toString();
                String value = "";
                if (StringUtils.isNotBlank(beanName)) {
                    value = (null == map.get(beanName) ? "" : String.valueOf(map.get(beanName)));
                    if ("null".equals(value)) {
                        value = "";
                    }
                }
                data.add(value);
            }
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
        }
        try {
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", index);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return null;
        }

        index += dataList.size();
        page++;
        logger.error("====SpringmvnNewController。time=====.t2", System.currentTimeMillis());
        String fileType = "xls";
        String tempPath = "/tmp/" + fileName + "."+fileType;
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return null;
        }
        logger.error(CODE + "..exportComExcel.tempPath", tempPath);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close", e);
            return null;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
        byte[] bytes = null;
        try {
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", e);
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = saveExcel(bytes, fileName, userCode, fileType, tenantCode);
        return fmFileReDomainBean;
    }

    /**
     * 保存excel文件
     * @param bytes
     * @param fileName
     * @param userCode
     * @param fileType
     * @param tenantCode
     * @return
     */
    public FmFileReDomainBean saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        if(bytes == null||bytes.length <= 0|| StringUtils.isBlank(fileName)||StringUtils.isBlank(tenantCode)){
            logger.error("SpringmvnNewController.exportComExcel.saveExcel", (null == bytes ? "null" : String.valueOf(bytes.length))+"-"+fileName+"-"+userCode+"--"+fileType+"-"+tenantCode);
            return null;
        }

        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);

        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        fileBean.setSize(1L);
        //保存文件到服务器中
        FmFileReDomainBean savedFile = saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);

        return savedFile;

    }

    /**
     * 保存文件
     * @param fileBean
     * @param tenantCode
     * @param fileSort
     * @param FmFileDomainBeanBean
     * @return
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
        if (null == FmFileDomainBeanBean||null == fileBean) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap<>("fm.file.saveFile");
            FmFileDomainBeanBean.setFileType("0");
            FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
            FmFileDomainBeanBean.setTenantCode(tenantCode);
            FmFileDomainBeanBean.setRootPath(tenantCode+"/");
            List<FileBean> fileBeanList = new ArrayList<FileBean>();
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);
            String key = "filePath";
            String settingType ="0";
            fmFileReDomainBean = (FmFileReDomainBean) htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            String httpPath =SupDisUtil.getMap("DdFalgSetting-key", tenantCode +"-"+settingType+"-"+key);
            if(StringUtils.isBlank(httpPath)){
                httpPath =SupDisUtil.getMap("DdFalgSetting-key", "00000000-"+settingType+"-"+key);
            }
            String fileUrl =  fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)){
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/")||fileUrl.startsWith("\\")){
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            fmFileReDomainBean.setRootPath(fileUrl);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception" ,e);
            return null;
        }
        return fmFileReDomainBean;
    }

    /**
     * 编辑人员 职位 角色信息
     * 其它的 编辑不这里做
     * @param request
     * @param orgEmployeeDomain
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "updatePositionDepartPlusEmployee.json",name = "更新员工服务")
    public HtmlJsonReBean updatePositionDepartPlusEmployee(HttpServletRequest request ,OrgEmployeeDomain orgEmployeeDomain) {
        if(null == orgEmployeeDomain ){
            logger.error(CODE+".updateEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        String tenantCode =this.getTenantCode(request);
        if(StringUtils.isBlank(orgEmployeeDomain.getEmployeeCode())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数有误");
        }
        SupQueryResult<OrgDepartempReDomain> orgDepartem =orgDepartService.queryDepartempPage(getQueryMapParam("employeeCode,tenantCode",  orgEmployeeDomain.getEmployeeCode(),orgEmployeeDomain.getTenantCode()));
        List<OrgDepartempReDomain> orgDepartems =orgDepartem.getList();
        if(ListUtil.isNotEmpty(orgDepartems)){
            OrgDepartempReDomain orgDepartempDomain =new OrgDepartempReDomain();
            for (OrgDepartempReDomain orgDepartemp:orgDepartems) {
                orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                orgDepartempDomain.setDepartName(orgEmployeeDomain.getDepartName());
                orgDepartempDomain.setPositionName(orgEmployeeDomain.getPositionName());
                orgDepartempDomain.setPositionCode(orgEmployeeDomain.getPositionCode());
                orgDepartempDomain.setTenantCode(this.getTenantCode(request));
                orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                orgDepartempDomain.setDepartempCode(orgDepartemp.getDepartempCode());
                orgDepartempDomain.setDepartempId(orgDepartemp.getDepartempId());
                orgDepartempDomain.setDepartCode(orgEmployeeDomain.getDepartCode());
                orgDepartService.updateDepartemp(orgDepartempDomain);
            }
        }
        //查找员工信息
        OrgEmployeeReDomain employeeReDomain =orgEmployeeService.getEmployeeByCode(this.getTenantCode(request),orgEmployeeDomain.getEmployeeCode());
        if(null ==employeeReDomain ){
            logger.error(CODE+".updatePositionDepartPlusEmployee.", "employeeReDomain is null");
            return new HtmlJsonReBean("未找到员工信息");
        }
        //更新用户信息
        OrgPositionReDomain positionByCode =orgPositionService.getPositionByCode(tenantCode,orgEmployeeDomain.getPositionCode());
        if (null == positionByCode){
            logger.error(CODE+".saveEmployeeNotPositionDepartPlus.positionByCode"+ orgEmployeeDomain.getPositionCode());
            return new HtmlJsonReBean("请检查该公司职位是否存在");
        }
        if (StringUtils.isBlank(positionByCode.getRoleCode())){
            return new HtmlJsonReBean("请检查初始化职位是否关联权限");
        }

        UmUserReDomainBean userByUserCode = userService.getUserByUserCode(employeeReDomain.getUserCode(),this.getTenantCode(request));
        if(null ==userByUserCode ){
            logger.error(CODE+".updatePositionDepartPlusEmployee.userByUserCode", "employeeReDomain is null");
            return new HtmlJsonReBean("未找到当前用户");
        }
        UmUserReDomainBean umUserReDomainBean = new UmUserReDomainBean();
        try {
            BeanUtils.copyAllPropertys(umUserReDomainBean,userByUserCode);
        }catch (Exception e){}
        umUserReDomainBean.setUserName(orgEmployeeDomain.getEmployeePhone());
        umUserReDomainBean.setUserPhone(orgEmployeeDomain.getEmployeePhone());

        umUserReDomainBean.setRoleCode(positionByCode.getRoleCode());
        HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserReDomainBean);
        if(null !=htmlJsonReBean && htmlJsonReBean.isSuccess()){
            orgEmployeeDomain.setEmployeeId(employeeReDomain.getEmployeeId());
            orgEmployeeDomain.setTenantCode(this.getTenantCode(request));
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        }
        logger.error(CODE+".updatePositionDepartPlusEmployee.htmlJsonReBean"+ JsonUtil.buildNonDefaultBinder().toJson(umUserReDomainBean));
        return new HtmlJsonReBean ("用户修改失败");
    }

    /**
     * 保存用户
     * @param userName
     * @param userPhone
     * @param userPwsswd
     * @param userinfoType
     * @param userOpenid
     * @return
     */
    public HtmlJsonReBean saveUmuser(String userName, String userPhone, String userPwsswd, Integer userinfoType, String tenantCode, String userOpenid, String roleCode) {
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userName);
        umUserDomainBean.setUserinfoType(userinfoType);
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }
        umUserDomainBean.setUserType(1);
        if (StringUtils.isNotBlank(userPhone)) {
            umUserDomainBean.setUserPhone(userPhone);
        }
        umUserDomainBean.setUserPwsswd(userPwsswd);
        umUserDomainBean.setUserinfoCompname(userPhone);
        umUserDomainBean.setUserinfoQuality("buy");
        umUserDomainBean.setUserOpenid(userOpenid);
        umUserDomainBean.setRoleCode(roleCode);
        HtmlJsonReBean htmlJsonReBean = userService.sendOpenUserinfo(umUserDomainBean);
        userBaseService.sendUserBigData(umUserDomainBean);
        return htmlJsonReBean;
    }


    /**
     * 保存平台用户
     * @param userName
     * @param userPhone
     * @param userPwsswd
     * @param userinfoType
     * @param tenantCode
     * @param userOpenid
     * @param roleCode
     * @param userPcode
     * @return
     */
    public HtmlJsonReBean saveUmuserPlat(String userName, String userPhone, String userPwsswd, Integer userinfoType, String tenantCode, String userOpenid, String roleCode, String userPcode) {
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userName);
        umUserDomainBean.setUserinfoType(userinfoType);
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }

        String flagStr =SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + "price_check-price_check");
        if (StringUtils.isNotBlank(flagStr)){
            umUserDomainBean.setUserType(1);
        } else {
            umUserDomainBean.setUserType(0);
        }
        if (StringUtils.isNotBlank(userPhone)) {
            umUserDomainBean.setUserPhone(userPhone);
        }
        umUserDomainBean.setUserPcode(userPcode);
        umUserDomainBean.setUserPwsswd(userPwsswd);
        umUserDomainBean.setUserinfoCompname(userPhone);
        umUserDomainBean.setUserOpenid(userOpenid);
        umUserDomainBean.setRoleCode(roleCode);
        HtmlJsonReBean htmlJsonReBean = userService.saveUser(umUserDomainBean);
        return htmlJsonReBean;
    }
}
