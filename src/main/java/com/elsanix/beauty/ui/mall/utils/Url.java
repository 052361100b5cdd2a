/*
 * Lists the mall API endpoints as static strings. Each endpoint is the base host address joined to
 * a "Controller/action" path, and the join happens once when the class is first loaded. Only the
 * base address is final; the endpoints are public and mutable, so reassigning one changes it
 * everywhere, while changing the base afterwards would not update them. Callers pass these strings
 * to NetUtils.send along with their query parameters, as the cart screen does with CART_CART,
 * CART_SAVE and CART_DELETE. Several names do not match their path segment, so the string itself
 * decides which server action is called.
 */
package com.elsanix.beauty.ui.mall.utils;

/**
 * 地址
 */
public class Url {
	// 服务器地址
	public static final String SERVICE_HOST_ADDRESS = "http://mall-api.example:8080/tpp/Home/";

	// 登录
	public static String LOGIN_LOGIN = SERVICE_HOST_ADDRESS + "Login/login";
	// 首页banner
	public static String INDEX_BANNER = SERVICE_HOST_ADDRESS + "Index/banner";
	// 首页推荐的List列表
	public static String INDEX_RECOMMEND = SERVICE_HOST_ADDRESS + "Index/recommend";

	// 商城分类分类
	public static String GCATEGORY_GCATEGORY = SERVICE_HOST_ADDRESS + "Gcategory/gcategory";
	/**
	 * Same controller as GCATEGORY_GCATEGORY but with the "gcategory3" action, a separate server
	 * endpoint.
	 */
	public static String GCATEGORY_GCATEGORY3 = SERVICE_HOST_ADDRESS + "Gcategory/gcategory3";
	/**
	 * Despite its name this calls the "Gcategory/goods" action; callers searching goods within a
	 * category use this constant.
	 */
	public static String GCATEGORY_SEARCH = SERVICE_HOST_ADDRESS + "Gcategory/goods";
	/**
	 * Brand listing under the category controller, built from the same base address as every other
	 * endpoint here.
	 */
	public static String GCATEGORY_BRAND = SERVICE_HOST_ADDRESS + "Gcategory/brand";

	// 首页热门
	public static String INDEX_SELLING = SERVICE_HOST_ADDRESS + "Index/selling";
	// 首页的search
	public static String INDEX_SEARCH = SERVICE_HOST_ADDRESS + "Index/search";

	// 商品信息
	public static String GOODS_GOODS = SERVICE_HOST_ADDRESS + "Goods/goods";
	// 商品的规格
	public static String GOODS_SPEC = SERVICE_HOST_ADDRESS + "Goods/spec";
	// 对应商品的的评价
	public static String GOODS_EVALUATE = SERVICE_HOST_ADDRESS + "Goods/evaluate";

	// 商品的店铺信息
	public static String STORE_INDEX = SERVICE_HOST_ADDRESS + "Store/index";
	// 收藏店铺
	public static String STORE_COLLECT = SERVICE_HOST_ADDRESS + "Collection/add";
	// 热门商品
	public static String INDEX_HOT = SERVICE_HOST_ADDRESS + "Index/hot";
	// 商品页面外面的search
	public static String STORE_GOODS = SERVICE_HOST_ADDRESS + "Store/goods";
	// 商品里面的search
	public static String STORE_SEARCH = SERVICE_HOST_ADDRESS + "Store/search";

	// 加入购物车
	public static String CART_ADD = SERVICE_HOST_ADDRESS + "Cart/add";
	// 获得购物车列表
	public static String CART_CART = SERVICE_HOST_ADDRESS + "Cart/cart";
	// 删除对应购物车商品
	public static String CART_DELETE = SERVICE_HOST_ADDRESS + "Cart/delete";
	// 更新购物车商品数量
	public static String CART_SAVE = SERVICE_HOST_ADDRESS + "Cart/save";

	// 地址列表
	public static String ADDRESS_ADDRESS = SERVICE_HOST_ADDRESS + "Address/address";
	// 新增或修改地址的时候用到的地址列表
	public static String ADDRESS_REGION = SERVICE_HOST_ADDRESS + "Address/region";
	// 添加新的地址
	public static String ADDRESS_ADD = SERVICE_HOST_ADDRESS + "Address/add";
	// 保存地址信息
	public static String ADDRESS_SAVE = SERVICE_HOST_ADDRESS + "Address/save";
	// 设置默认地址
	public static String ADDRESS_MOREN = SERVICE_HOST_ADDRESS + "Address/moren";
	// 删除地址信息
	public static String ADDRESS_DELETE = SERVICE_HOST_ADDRESS + "Address/delete";

	// 提交订单
	public static String CART_SUBMIT = SERVICE_HOST_ADDRESS + "Cart/submit";
	// 个人中心
	public static String MY_PERSONAL = SERVICE_HOST_ADDRESS + "my/personal";

	// 我的所有订单
	public static String MY_BOUGHT = SERVICE_HOST_ADDRESS + "my/bought";
	// 订单列表
	public static String ORDER_ORDER = SERVICE_HOST_ADDRESS + "Order/order";
	// 删除商家订单
	public static String ORDER_DELETE = SERVICE_HOST_ADDRESS + "Order/delete";
	// 申请退款接口
	public static String ORDER_NOREFUND = SERVICE_HOST_ADDRESS + "Order/norefund";
	// 确认收货接口

	public static String ORDER_CONFIRM = SERVICE_HOST_ADDRESS + "Order/confirm";
	// 取消订单接口
	public static String ORDER_QUXIAO = SERVICE_HOST_ADDRESS + "Order/quxiao";
	// 订单详情接口
	public static String ORDER_DETAILS = SERVICE_HOST_ADDRESS + "Order/details";
	// 延长收货日期

	public static String ORDER_EXPAND = SERVICE_HOST_ADDRESS + "Order/extend";

	// 查询收藏
	public static String COLLECTION_SELECT = SERVICE_HOST_ADDRESS + "Collection/select";
	// 取消收藏
	public static String COLLECTION_DELETE = SERVICE_HOST_ADDRESS + "Collection/delete";

	// 商家中心
	public static String BUSINESS_BUSINESS = SERVICE_HOST_ADDRESS + "Business/business";
	// 申请业务入口
	public static String MY_APPLY = SERVICE_HOST_ADDRESS + "My/apply";

	// 代发货操作
	public static String BUSINESS_STATUS = SERVICE_HOST_ADDRESS + "Business/status";
	// 删除代发货接口
	public static String BUSINESS_DELETE = SERVICE_HOST_ADDRESS + "Business/delete";
	// 买家留言接口
	public static String BUSINESS_BUYER = SERVICE_HOST_ADDRESS + "Business/buyer";
	// 上传图片
	public static String UPLOAD_IMGUPFILE = SERVICE_HOST_ADDRESS + "Upload/imgupfile";
	// 调用图片upload接口
	public static String UPLOAD_UPLOAD = SERVICE_HOST_ADDRESS + "Upload/upload";
}
