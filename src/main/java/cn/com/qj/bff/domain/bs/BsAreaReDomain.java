/*
 * Area bean holding a code, a name and a parent area code, each labelled with a ColumnName
 * annotation.
 */
package cn.com.qj.bff.domain.bs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class BsAreaReDomain extends BaseDomain implements Serializable {
    /**
     * Fixed version id for Java serialization of this bean.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 区域代码
     */
    @ColumnName("区域代码")
    private String areaCode;

    /**
     * 区域名称
     */
    @ColumnName("区域名称")
    private String areaName;

    /**
     * 上级区域代码
     */
    @ColumnName("上级区域代码")
    private String areaParentCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Links an area to its parent by code; nothing here checks that the parent exists or that
     * chains of parents end.
     */
    public String getAreaParentCode() {
        return areaParentCode;
    }

    public void setAreaParentCode(String areaParentCode) {
        this.areaParentCode = areaParentCode;
    }
}
