/*
 * Shows and edits a boss's company profile: each onResume asks VipBoosInfoP for the data, and the
 * presenter fills the screen back through the VipBoosInfoView setters. Name, company name and
 * website are edited in VipInfoSetUI and come back through onActivityResult, keyed by the NAME,
 * COMPANY and NET request codes, then go to the matching presenter modify call. The avatar popups
 * call back into onClick, which either opens the image selector or picks one of eight system
 * images. The product and service radio buttons load a type list into a popup, and closing that
 * popup reloads the profile.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BossCompanyTypeProBean;
import com.elsanix.beauty.beans.BossCompanyTypeSerBean;
import com.elsanix.beauty.beans.TypeBean;
import com.elsanix.beauty.pop.PopCompanyProduct;
import com.elsanix.beauty.pop.PopCompanyService;
import com.elsanix.beauty.pop.PopIco;
import com.elsanix.beauty.pop.PopIcoDef;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.vip.expect.VipBoosPositionUI;

import java.util.List;

import me.nereo.multi_image_selector.ImageSelectUtils;

/**
 * 老板---公司信息
 * 
 */
@ContentView(R.layout.vip_boos_info)
public class VipBoosInfoUI extends BaseUI implements VipBoosInfoP.VipBoosInfoView,
		CameraCallBack, View.OnClickListener {

	@ViewInject(R.id.iv_vip_boos_info_ico)
	private ImageView iv_vip_boos_info_ico;

	@ViewInject(R.id.tv_vip_boos_info_name)
	private TextView tv_vip_boos_info_name;

	@ViewInject(R.id.tv_vip_boos_info_company)
	private TextView tv_vip_boos_info_company;

	@ViewInject(R.id.tv_vip_boos_info_position)
	private TextView tv_vip_boos_info_position;

	@ViewInject(R.id.tv_vip_boos_info_contact)
	private TextView tv_vip_boos_info_contact;

	@ViewInject(R.id.tv_vip_boos_info_spot)
	private TextView tv_vip_boos_info_spot;

	@ViewInject(R.id.tv_vip_boos_info_address)
	private TextView tv_vip_boos_info_address;

	@ViewInject(R.id.tv_vip_boos_info_web)
	private TextView tv_vip_boos_info_web;

	@ViewInject(R.id.iv_vip_boos_info_contact)
	private ImageView iv_vip_boos_info_contact;

	@ViewInject(R.id.iv_vip_boos_info_spot)
	private ImageView iv_vip_boos_info_spot;

	@ViewInject(R.id.iv_vip_boos_info_web)
	private ImageView iv_vip_boos_info_web;

	@ViewInject(R.id.rb_vip_boos_info_product)
	private RadioButton rb_vip_boos_info_product;

	@ViewInject(R.id.rb_vip_boos_info_service)
	private RadioButton rb_vip_boos_info_service;

	@ViewInject(R.id.tv_vip_boos_info_company_type)
	private TextView tv_vip_boos_info_company_type;

	@ViewInject(R.id.rl_vip_boos_info_shabi)
	private RelativeLayout rl_vip_boos_info_shabi;

	private PopCompanyProduct popCompanyProduct;

	private PopCompanyService popCompanyService;

	private VipBoosInfoP presenter;
	private BitmapUtils bitmapUtils;

	private ImageSelectUtils imageSelectUtils;
	private PopIcoDef popIcoDef;
	private PopIco popIco;

	/**
	 * Filled by setPhone and forwarded unchanged to VipInfoContactUI; until setPhone runs, phone
	 * is "" and wechat is null.
	 */
	private String phone = "";
	private String wechat;

	/**
	 * Request codes for the VipInfoSetUI launches, so onActivityResult can tell which field a
	 * returned "content" belongs to.
	 */
	private static int NAME = 17;
	private static int COMPANY = 18;
	private static int NET = 19;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("公司信息");
		// Both company popups are built here because prepareData attaches their dismiss listeners,
		// so this method has to run before prepareData or that would hit a null field.
		popCompanyProduct = new PopCompanyProduct(iv_vip_boos_info_contact,
				this, R.layout.pop_product_company);
		popCompanyService = new PopCompanyService(iv_vip_boos_info_contact,
				this, R.layout.pop_service_company);
	}

	@Override
	protected void prepareData() {
		presenter = new VipBoosInfoP(this, getActivity());
		bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_user);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_user);
		// When either company-type popup closes, the whole profile is fetched again so the radio
		// buttons and type label match what was saved.
		popCompanyProduct.setOnDismiss(new PopCompanyProduct.OnDismiss() {
			@Override
			public void dismis() {
				presenter.bossInfo();
			}
		});
		popCompanyService.setOnDismiss(new PopCompanyService.OnDismiss() {

			@Override
			public void dismis() {
				presenter.bossInfo();
			}
		});
		// Crop settings for the image selector: a 1:1 aspect ratio with a 300x300 output, the same
		// values that VipDarenInfoP.getIntent builds.
		Intent intent = new Intent();
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		imageSelectUtils = new ImageSelectUtils(getActivity(), true, intent);
		imageSelectUtils.setCameraCallBack(this);

		popIcoDef = new PopIcoDef(iv_vip_boos_info_ico, getActivity());
		popIcoDef.setOnClickListener(this);
		popIco = new PopIco(iv_vip_boos_info_ico, getActivity());
		popIco.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the image selector first, whatever its request code; the field
		// branches below run only when resultCode is not 0 (RESULT_CANCELED), so a cancelled edit
		// changes nothing.
		imageSelectUtils.onActivityResult(requestCode, resultCode, data);
		if (resultCode != 0) {
			if (requestCode == NAME) {
				// For example, a return for request code 18 with content "X" leads to
				// modifyBossCompanyName("X").
				presenter.modifyBossName(data.getStringExtra("content"));
			} else if (requestCode == COMPANY) {
				presenter.modifyBossCompanyName(data.getStringExtra("content"));
			} else if (requestCode == NET) {
				presenter.modifyBossCompanyNet(data.getStringExtra("content"));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing in onResume also picks up changes made in screens started with plain
		// startActivity (contact, position, highlights, address), since none of them report a
		// result here.
		presenter.bossInfo();
	}

	@OnClick(R.id.iv_vip_boos_info_ico)
	private void icoOnClick(View v) {
		popIco.showAsDropDown();
	}

	@OnClick(R.id.rl_vip_boos_info_name)
	private void nameOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		intent.putExtra("title", "姓名");
		// The current name is passed as "context" so the editor starts prefilled, and "max" caps
		// the input at 8 characters.
		intent.putExtra("context", tv_vip_boos_info_name.getText().toString()
				.trim());
		intent.putExtra("max", 8);
		startActivityForResult(intent, NAME);
	}

	@OnClick(R.id.rl_vip_boos_info_contact)
	private void contactOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoContactUI.class);
		intent.putExtra("phone", phone);
		intent.putExtra("wechat", wechat);
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_boos_info_company)
	private void companyOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		intent.putExtra("title", "公司名称");
		intent.putExtra("context",
				tv_vip_boos_info_company.getText().toString().trim());
		intent.putExtra("max", 20);
		startActivityForResult(intent, COMPANY);
	}

	@OnClick(R.id.rl_vip_boos_info_position)
	private void positionOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoPositionUI.class);
		String str = tv_vip_boos_info_position.getText().toString().trim();
		// Turns the displayed position text into an index from 0 to 3 for the picker; if the text
		// matches none of the four, no "context" extra is sent.
		if ("老板".equals(str)) {
			intent.putExtra("context", 0);
		} else if ("高管".equals(str)) {
			intent.putExtra("context", 1);
		} else if ("招聘专员".equals(str)) {
			intent.putExtra("context", 2);
		} else if ("老板助理".equals(str)) {
			intent.putExtra("context", 3);
		}
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_boos_info_spot)
	private void spotOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoBrightUI.class);
		intent.putExtra("title", "公司亮点");
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_boos_info_address)
	private void addressOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipBoosCityUI.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_boos_info_web)
	private void webOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		intent.putExtra("title", "公司官网(选填)");
		intent.putExtra("max", 35);
		// Unlike name and company, the website text is passed untrimmed; setNet keeps the text in
		// the hidden TextView so this prefill still works after the icon replaces it.
		intent.putExtra("context", tv_vip_boos_info_web.getText().toString());
		startActivityForResult(intent, NET);
	}

	@OnClick(R.id.rb_vip_boos_info_product)
	private void productOnClick(View v) {
		// "32" and "33" are sent as given; the presenter's answer comes back through showProduct
		// or showService.
		presenter.getList("32");
	}

	@OnClick(R.id.rb_vip_boos_info_service)
	private void serviceOnClick(View v) {
		presenter.getList("33");
	}

	@OnClick(R.id.tv_vip_boos_info_shabi)
	private void shabiOnClick(View v) {
		// Opens VipBoosPositionUI and finishes this screen through back().
		Intent intent = new Intent(getActivity(), VipBoosPositionUI.class);
		startActivity(intent);
		back();
	}

	@Override
	public void onCameraCallBack(String path) {
		bitmapUtils.display(iv_vip_boos_info_ico, "file:///" + path);
		presenter.modifyBossImg(path);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pop_ico_open:
			imageSelectUtils.openImageSelect();
			break;
		case R.id.tv_pop_ico_def:
			popIcoDef.showAsDropDown();
			break;
		case R.id.iv_pop_ico_def1:
			presenter.modifySystemImg("1");
			break;
		case R.id.iv_pop_ico_def2:
			presenter.modifySystemImg("2");
			break;
		case R.id.iv_pop_ico_def3:
			presenter.modifySystemImg("3");
			break;
		case R.id.iv_pop_ico_def4:
			presenter.modifySystemImg("4");
			break;
		case R.id.iv_pop_ico_def5:
			presenter.modifySystemImg("5");
			break;
		case R.id.iv_pop_ico_def6:
			presenter.modifySystemImg("6");
			break;
		case R.id.iv_pop_ico_def7:
			presenter.modifySystemImg("7");
			break;
		case R.id.iv_pop_ico_def8:
			presenter.modifySystemImg("8");
			break;

		default:
			break;
		}
	}

	@Override
	public void setIco(String url) {
		bitmapUtils.display(iv_vip_boos_info_ico, url);
	}

	@Override
	public void setName(String name) {
		tv_vip_boos_info_name.setText(name);
		// 0xff999999 is an opaque gray in ARGB, applied whenever a field has a value;
		// setAddressCount and the other text setters use it too.
		tv_vip_boos_info_name.setTextColor(0xff999999);
	}

	@Override
	public void setCompany(String text) {
		tv_vip_boos_info_company.setText(text);
		tv_vip_boos_info_company.setTextColor(0xff999999);
	}

	@Override
	public void setPosition(String text) {
		tv_vip_boos_info_position.setText(text);
		tv_vip_boos_info_position.setTextColor(0xff999999);
	}

	@Override
	public void setNet(String companyNet) {
		tv_vip_boos_info_web.setText(companyNet);
		// A filled website is shown as an icon rather than text, the same swap that setBright and
		// setPhone do.
		tv_vip_boos_info_web.setVisibility(View.GONE);
		iv_vip_boos_info_web.setVisibility(View.VISIBLE);
	}

	@Override
	public void setAddressCount(String addressCount) {
		// The count is shown with the "个" suffix; for example "3" becomes "3个".
		tv_vip_boos_info_address.setText(addressCount + "个");
		tv_vip_boos_info_address.setTextColor(0xff999999);
	}

	@Override
	public void setBright() {
		tv_vip_boos_info_spot.setVisibility(View.GONE);
		iv_vip_boos_info_spot.setVisibility(View.VISIBLE);
	}

	@Override
	public void setCompanyProduct() {
		// Checking the matching radio button and hiding the type label marks the company type as
		// already chosen.
		rb_vip_boos_info_product.setChecked(true);
		tv_vip_boos_info_company_type.setVisibility(View.GONE);
	}

	@Override
	public void setCompanyService() {
		rb_vip_boos_info_service.setChecked(true);
		tv_vip_boos_info_company_type.setVisibility(View.GONE);
	}

	@Override
	public void showProduct(List<TypeBean> list, BossCompanyTypeProBean type) {
		// The selection state is set and the popup shown before setData fills it with the list and
		// the current choice.
		popCompanyProduct.seSelect();
		popCompanyProduct.showAtLocation();
		popCompanyProduct.setData(list, type);
	}

	@Override
	public void showService(List<TypeBean> list, BossCompanyTypeSerBean type) {
		popCompanyService.setSelect();
		popCompanyService.showAtLocation();
		popCompanyService.setData(list, type);
	}

	@Override
	public void setPhone(String phone, String wechat) {
		tv_vip_boos_info_contact.setVisibility(View.GONE);
		iv_vip_boos_info_contact.setVisibility(View.VISIBLE);
		// Stored so contactOnClick can pass the current phone and WeChat values to the contact
		// editor.
		this.phone = phone;
		this.wechat = wechat;
	}

	@Override
	public void showShaBi() {
		// rl_vip_boos_info_shabi starts hidden and is shown only when the presenter calls
		// showShaBi; its text view opens VipBoosPositionUI.
		rl_vip_boos_info_shabi.setVisibility(View.VISIBLE);
	}
}
