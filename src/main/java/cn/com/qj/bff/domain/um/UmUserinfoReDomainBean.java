/*
 * Adds a list of qualification entries to the user-info bean, so a query result can carry the
 * record and its qualifications together.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.util.List;

public class UmUserinfoReDomainBean extends UmUserinfoDomainBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 资质信息
     */
    @ColumnName("资质信息")
    private List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList;

    /**
     * Returns the stored list itself, not a copy, or null if none was set.
     */
    public List<UmUserinfoQuaReDomain> getUmUserinfoQuaDomainList() {
        return umUserinfoQuaDomainList;
    }

    public void setUmUserinfoQuaDomainList(List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList) {
        this.umUserinfoQuaDomainList = umUserinfoQuaDomainList;
    }
}
