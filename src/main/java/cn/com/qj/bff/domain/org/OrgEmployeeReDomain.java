/*
 * Extends the employee bean with result-side data: department and group lists typed as the result
 * variants, a UmUserReDomainBean, a list of warehouse user records and two status strings. These
 * fields sit alongside the inherited ones rather than replacing them, so departList and the
 * inherited orgdepartList are independent, and a caller must fill whichever one its reader uses.
 */
package cn.com.qj.bff.domain.org;

import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;

import java.io.Serializable;
import java.util.List;

/**
 * 员工(查询结果)
 */
public class OrgEmployeeReDomain extends OrgEmployeeDomain implements Serializable {
    private static final long serialVersionUID = 152513725539804L;

    /**
     * Separate from the inherited orgdepartList and null until set.
     */
    private List<OrgDepartReDomain> departList;

    private List<OrgGroupReDomain> groupList;

    private UmUserReDomainBean umUserReDomainBean;

    private List<WhUserwhReDomain> whUserWhList;

    /**
     * Declared here and not on the parent, so only result objects carry it.
     */
    private String phoneStatus;

    private String stateStr;

    public List<OrgDepartReDomain> getDepartList() {
        return departList;
    }

    public void setDepartList(List<OrgDepartReDomain> departList) {
        this.departList = departList;
    }

    public List<OrgGroupReDomain> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<OrgGroupReDomain> groupList) {
        this.groupList = groupList;
    }

    public UmUserReDomainBean getUmUserReDomainBean() {
        return umUserReDomainBean;
    }

    public void setUmUserReDomainBean(UmUserReDomainBean umUserReDomainBean) {
        this.umUserReDomainBean = umUserReDomainBean;
    }

    public List<WhUserwhReDomain> getWhUserWhList() {
        return whUserWhList;
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public void setWhUserWhList(List<WhUserwhReDomain> whUserWhList) {
        this.whUserWhList = whUserWhList;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
}
