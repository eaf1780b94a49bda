/*
 * Two constants, each pairing a lowercase code with a display label.
 */
package cn.com.qj.bff.domain.um;

/**
 * 会员资质
 */
public enum MemQua {

    STORE("store", "门店"),
    RETAILER("retailer", "分销商");

    private final String code;

    /**
     * This field is distinct from Enum.name(): getName() returns this label, while name() returns
     * STORE or RETAILER.
     */
    private final String name;

    MemQua(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
