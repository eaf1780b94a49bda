/*
 * Groups the inputs for one package of an order request: contract goods, a package mode string,
 * cart-row ids and SKU entries. Each is a nullable value that is stored and read back as is.
 * Unlike the cart beans, it does not extend BaseDomain, and nothing checks that the lists agree
 * with each other or with packageMode.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;
import java.io.Serializable;

/**
 * 下单参数：包裹
 */
public class PackageDomain implements Serializable {

	private static final long serialVersionUID = 5417705830272358810L;
	private List<OcContractGoodsDomain> contractGoodsList;
	private String packageMode;
	/**
	 * Boxed Integer ids, so elements may be null; the list is kept by reference, not copied.
	 */
	private List<Integer> shoppingGoodsIdList;
	private List<SkuDomain> skuIdList;

	public List<OcContractGoodsDomain> getContractGoodsList() {
		return contractGoodsList;
	}

	public void setContractGoodsList(List<OcContractGoodsDomain> contractGoodsList) {
		this.contractGoodsList = contractGoodsList;
	}

	public String getPackageMode() {
		return packageMode;
	}

	public void setPackageMode(String packageMode) {
		this.packageMode = packageMode;
	}

	public List<Integer> getShoppingGoodsIdList() {
		return shoppingGoodsIdList;
	}

	public void setShoppingGoodsIdList(List<Integer> shoppingGoodsIdList) {
		this.shoppingGoodsIdList = shoppingGoodsIdList;
	}

	public List<SkuDomain> getSkuIdList() {
		return skuIdList;
	}

	public void setSkuIdList(List<SkuDomain> skuIdList) {
		this.skuIdList = skuIdList;
	}

}
