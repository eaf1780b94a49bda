/*
 * Province bean holding a code and a name, each labelled with a ColumnName annotation, with plain
 * getters and setters.
 */
package cn.com.qj.bff.domain.bs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class BsProvinceReDomain extends BaseDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 省代码
     */
    @ColumnName("省代码")
    private String provinceCode;

    /**
     * 省名称
     */
    @ColumnName("省名称")
    private String provinceName;

    /**
     * Returns the stored code as set; it is null until setProvinceCode is called.
     */
    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
