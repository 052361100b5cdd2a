/*
 * Shows one store's page and starts searches within that store. setControlBasis builds the menu,
 * dial and share popups, hooks the search box, then calls getMall. On success getMall stores a
 * MallBean, fills the name, fans, collect and certification views, and builds one pager tab per
 * category. DragTopLayout fades the title through changeAla. Boolean EventBus events, received
 * only between onResume and onPause, switch its touch mode. Clicks from both popups meet in
 * onClick, and the keyboard search action opens SearchMallGoodUI once the store has loaded.
 */
package com.elsanix.beauty.ui.mall.home.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.fragpage.BasePageUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MallPagerBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopPhoneUtils;
import com.elsanix.beauty.pop.PopShareUtils;
import com.elsanix.beauty.pop.SearchMallUpPopUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.bean.MallBean;
import com.elsanix.beauty.ui.mall.enums.EnumTAB;
import com.elsanix.beauty.ui.mall.home.search.fragment.MallFragment;
import com.elsanix.beauty.ui.mall.utils.Url;
import com.elsanix.beauty.ui.mall.web.WebUI;
import com.elsanix.beauty.views.DragTopLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements ChangeTabColor so the drag layout can set the title alpha, OnClickListener for both
 * popups' items, and OnEditorActionListener for the search box's IME action.
 */
@ContentView(R.layout.mall)
public class MallUI extends BaseUI implements DragTopLayout.ChangeTabColor, View.OnClickListener, TextView.OnEditorActionListener {
	@ViewInject(R.id.et_mall_top)
	private EditText et_mall_top;
	@ViewInject(R.id.drag_layout)
	private DragTopLayout drag_layout;
	@ViewInject(R.id.tv_mall_top)
	private TextView tv_mall_top;
	@ViewInject(R.id.menu)
	private ImageView menu;
	@ViewInject(R.id.tv_mall_name)
	private TextView tv_mall_name;//商铺名称
	@ViewInject(R.id.tv_mall_fans)
	private TextView tv_mall_fans;//粉丝数量
	@ViewInject(R.id.tv_mall_certification)
	private TextView tv_mall_certification;//是否认证
	/**
	 * The two collect labels are shown one at a time: getMall and collect always make one VISIBLE
	 * and the other GONE.
	 */
	@ViewInject(R.id.tv_mall_collect)
	private TextView tv_mall_collect;//未收藏
	@ViewInject(R.id.tv_mall_collect_has)
	private TextView tv_mall_collect_has;//已收藏
	@ViewInject(R.id.hsv_page_fragment)
	private HorizontalScrollView hsv_page_fragment;
	@ViewInject(R.id.rg_page_fragment)
	private RadioGroup rg_page_fragment;
	@ViewInject(R.id.v_page_fragment)
	private View v_page_fragment;
	@ViewInject(R.id.vp_page_fragment)
	private ViewPager vp_page_fragment;
	
	//自定义的弹出框类
	private SearchMallUpPopUtils searchMallUpPopUtils;
	//打电话的弹出框类
	private PopPhoneUtils popPhoneUtils;
	//分享的弹出框类
	private PopShareUtils popShareUtils;

	/**
	 * Null until getMall succeeds; onEditorAction checks it, so a search typed before the store
	 * loads is ignored.
	 */
	private MallBean mallBean;
	@Override
	protected void back() {
		finish();
		
	}
	@Override
	protected void setControlBasis() {
		//初始化顶部菜单
		searchMallUpPopUtils=new SearchMallUpPopUtils(getActivity());
		//设置弹出框菜单点击监听
		searchMallUpPopUtils.setClickListener(this);
		//初始化打电话弹出窗口
		popPhoneUtils=new PopPhoneUtils(tv_mall_top, getActivity(), R.layout.pop__phone);
		popPhoneUtils.setOnClickListener(this);
		//初始化分享弹出窗口
		popShareUtils=new PopShareUtils(tv_mall_top, getActivity(), R.layout.pop_share_3);
		//设置搜索的点击监听
		et_mall_top.setOnEditorActionListener(this);
		// Requested last, after every popup and listener exists; labels and tabs are filled only
		// when the response arrives.
		getMall();
	}
	
	/***
	 * 初始化Fragment
	 */
	private void initFragment(List<MallPagerBean> list) {
		// The title starts fully transparent; changeAla raises it as the layout is dragged.
		tv_mall_top.setAlpha(0);
		// Each category gets a MallFragment built from its bean and its index, e.g. three
		// categories give fragments 0, 1 and 2.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setFragment(new MallFragment(list.get(i),i));
		}
		// BasePageUtils ties the scroll strip, radio group, cursor view and pager to the list;
		// info() runs after every setter so it sees the full setup.
		BasePageUtils<MallPagerBean> utils = new BasePageUtils<MallPagerBean>();
		utils.setActivity(getActivity());
		utils.setHorizontalScrollView(hsv_page_fragment);
		utils.setRadioGroup(rg_page_fragment);
		utils.setCursor(v_page_fragment);
		utils.setViewPager(vp_page_fragment);
		utils.setList(list);
		utils.setRadioButton00(R.id.radio_button00);
		utils.setRadioLayoutID(R.layout.rb_page_fragment);
		utils.info();
	}
	
	@Override
	protected void prepareData() {
		// Registers this activity so the drag layout's changes reach changeAla.
		drag_layout.setChangeTabColor(this);
	}

	/**
	 * EventBus subscriber picked by the onEvent name; any Boolean posted on the default bus while
	 * resumed sets the layout's touch mode.
	 */
	public void onEvent(Boolean touchMode) {
		drag_layout.setTouchMode(touchMode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so the activity receives events only while
		// visible and is never registered twice.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void changeAla(float ala) {
		tv_mall_top.setAlpha(ala);
	}
	/***
	 * 顶部菜单的显示
	 */
	@OnClick(R.id.menu)
	private void showMenu(View v){
		// The menu popup drops down below the menu icon.
		searchMallUpPopUtils.showAsDropDown(menu);
	}
	@Override
	public void onClick(View v) {
		// The ids come from the popup layouts, not from this activity's own layout.
		switch (v.getId()) {
		case R.id.tv_pop_phone_confirm://拨打电话
			// ACTION_DIAL opens the dialer with the number filled in and places no call by itself.
			Intent intent=new Intent(Intent.ACTION_DIAL);
			Uri data=Uri.parse("tel:10000000000");
			intent.setData(data);
			startActivity(intent);
			break;
		case R.id.ll_pop_search_mall_tab_1://返回主页
			Intent intent1=new Intent(getActivity(), MallTabUI.class);
			startActivity(intent1);
			// startActivity only queues the launch, so this tab switch runs on whatever instance
			// getTabUI already returns.
			MallTabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
			break;
		case R.id.ll_pop_search_mall_tab_2:
			Intent intent2=new Intent(getActivity(), WebUI.class);
			// The two store pages open in WebUI, which receives its address under the "url" extra.
			intent2.putExtra("url", "http://mall.example:8080/themes/H5/%E5%BA%97%E9%93%BA%E7%AE%80%E4%BB%8B%E6%98%BE%E7%A4%BA.html");
			startActivity(intent2);
			break;
		case R.id.ll_pop_search_mall_tab_3:
			Intent intent3=new Intent(getActivity(), WebUI.class);
			intent3.putExtra("url", "http://mall.example:8080/themes/H5/店铺公告.html");
			startActivity(intent3);
			break;
		case R.id.ll_pop_search_mall_tab_4:
			popShareUtils.showAtLocation();
			break;
		case R.id.ll_pop_search_mall_tab_5:
			popPhoneUtils.showAtLocation();
			break;
		default:
			break;
		}
	}
	
	/***
	 * 获取商铺信息
	 */
	private void getMall(){
		// Every callback below dismisses this dialog, on success and on failure alike.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params =new RequestParams();
		// storeid comes from the intent that launched this screen; userid comes from the
		// application's mall user.
		params.addQueryStringParameter("storeid", getIntent().getStringExtra("storeid"));
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.STORE_INDEX, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				MallBean bean=JSONObject.parseObject(baseBean.getData(), MallBean.class);
				// Stored before the views are filled, so onEditorAction can use the store id once
				// this callback has run.
				setMallBean(bean);
				tv_mall_name.setText(bean.getStore_name());
				tv_mall_fans.setText("粉丝"+bean.getFans());
				// Only an item_id equal to "1" shows the collected label; any other value, null
				// included, shows the collect button.
				if("1".equals(bean.getItem_id())){
					tv_mall_collect_has.setVisibility(View.VISIBLE);
					tv_mall_collect.setVisibility(View.GONE);
				}else{
					tv_mall_collect.setVisibility(View.VISIBLE);
					tv_mall_collect_has.setVisibility(View.GONE);
				}
				// Tabs are built from the bean's cate list, one per entry.
				initFragment(bean.getCate());
				// A certification of "0" hides the badge with INVISIBLE, so it keeps its space;
				// any other value, null included, shows it.
				if("0".equals(bean.getCertification())){
					tv_mall_certification.setVisibility(View.INVISIBLE);
				}else{
					tv_mall_certification.setVisibility(View.VISIBLE);
				}
				System.out.println("-----------> "+baseBean.getData());
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	/***
	 * 商铺收藏
	 */
	@OnClick(value={R.id.tv_mall_collect})
	private void collect(View v){
		// Bound only to the uncollected label, so no handler here undoes a collect; on success the
		// labels swap as in getMall.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("storeid", getIntent().getStringExtra("storeid"));
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		params.addQueryStringParameter("type", "商铺");
		NetUtils.getNetUtils().send(Url.STORE_COLLECT, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				makeText("收藏成功");
				tv_mall_collect_has.setVisibility(View.VISIBLE);
				tv_mall_collect.setVisibility(View.GONE);
				System.out.println("-----------> "+baseBean.getData());
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	public MallBean getMallBean() {
		return mallBean;
	}

	public void setMallBean(MallBean mallBean) {
		this.mallBean = mallBean;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean bool=false;
		// Acts only on the IME search action with a loaded store; otherwise it returns false and
		// the editor handles the action.
		if(actionId==EditorInfo.IME_ACTION_SEARCH && getMallBean()!=null){
			InputMethodManager imm=(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			Intent intent =new Intent();
			intent.setClass(getActivity(), SearchMallGoodUI.class);
			// The store id goes under "soried", the key SearchMallGoodUI reads back; the query is
			// trimmed and may be empty.
			intent.putExtra("soried", getMallBean().getStore_id());
			intent.putExtra("goodsname", v.getText().toString().trim());
			startActivity(intent);
			bool=true;
		}
		return bool;
	}
	
}
