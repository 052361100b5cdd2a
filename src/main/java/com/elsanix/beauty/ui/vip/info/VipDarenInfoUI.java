/*
 * Shows a member's profile and sends each edit to a VipDarenInfoP presenter, which loads the data
 * and pushes it back through the view callbacks (setIco, setName, setSex and the rest). A picture
 * picked through ImageSelectUtils comes back in onCameraCallBack, where it is shown locally and
 * then uploaded, while the default-icon popups route their taps to the shared onClick. The name is
 * edited on a separate screen whose result arrives in onActivityResult. The isFresh flag lets that
 * result suppress the full reload in the onResume that follows. The phone and wechat values saved
 * by setContact are later handed to the contact screen.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.pop.PopIco;
import com.elsanix.beauty.pop.PopIcoDef;
import com.elsanix.beauty.pop.PopYear;
import com.elsanix.beauty.ui.BaseUI;

import me.nereo.multi_image_selector.ImageSelectUtils;

/**
 * 个人信息-----达人
 */
@ContentView(R.layout.vip_daren_info)
public class VipDarenInfoUI extends BaseUI implements VipDarenInfoP.VipDarenInfoView, CameraCallBack, View.OnClickListener {

	@ViewInject(R.id.iv_vip_daren_info_ico)
	private ImageView iv_vip_daren_info_ico;

	@ViewInject(R.id.tv_vip_daren_info_name)
	private TextView tv_vip_daren_info_name;

	@ViewInject(R.id.rb_vip_daren_info_sex1)
	private RadioButton rb_vip_daren_info_sex1;
	@ViewInject(R.id.rb_vip_daren_info_sex2)
	private RadioButton rb_vip_daren_info_sex2;

	@ViewInject(R.id.tv_vip_daren_info_birth)
	private TextView tv_vip_daren_info_birth;

	@ViewInject(R.id.iv_vip_daren_info_contact)
	private ImageView iv_vip_daren_info_contact;
	@ViewInject(R.id.tv_vip_daren_info_contact)
	private TextView tv_vip_daren_info_contact;

	@ViewInject(R.id.tv_vip_daren_info_year)
	private TextView tv_vip_daren_info_year;

	@ViewInject(R.id.iv_vip_daren_info_bright)
	private ImageView iv_vip_daren_info_bright;
	@ViewInject(R.id.tv_vip_daren_info_bright)
	private TextView tv_vip_daren_info_bright;

	@ViewInject(R.id.iv_vip_daren_info_works)
	private ImageView iv_vip_daren_info_works;
	@ViewInject(R.id.tv_vip_daren_info_works)
	private TextView tv_vip_daren_info_works;

	/**
	 * Taken from the presenter so the avatar is loaded the same way whether it comes from a server
	 * URL or a local file.
	 */
	private BitmapUtils bitmapUtils;
	private ImageSelectUtils imageSelectUtils;

	/**
	 * Both icon popups and both year popups are anchored on the avatar view and created once in
	 * prepareData.
	 */
	private PopIco popIco;
	private PopIcoDef popIcoDef;
	private PopYear popYear;
	private PopYear popBirthYear;

	private VipDarenInfoP presenter;

	/**
	 * Request code for the name-edit screen; onActivityResult compares against it to pick out that
	 * screen's result.
	 */
	private static int NAME = 17;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("个人信息");
	}

	@Override
	protected void prepareData() {
		// The presenter must exist before anything below, because bitmapUtils and the image
		// selector's intent are both read from it.
		presenter = new VipDarenInfoP(this, getActivity());

		bitmapUtils = presenter.getBitmapUtils();

		presenter.MemberInfo();

		// Registering this class as the camera callback is what routes a picked or captured
		// picture into onCameraCallBack.
		imageSelectUtils = new ImageSelectUtils(getActivity(), true, presenter.getIntent());
		imageSelectUtils.setCameraCallBack(this);

		popIcoDef = new PopIcoDef(iv_vip_daren_info_ico, getActivity());
		popIcoDef.setOnClickListener(this);
		popIco = new PopIco(iv_vip_daren_info_ico, getActivity());
		popIco.setOnClickListener(this);

		popBirthYear = new PopYear(iv_vip_daren_info_ico, getActivity(),"出生年份");
		popYear = new PopYear(iv_vip_daren_info_ico, getActivity(),"参加美业工作年份");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on first, so the image selector can handle its own request codes
		// whatever else matches here.
		imageSelectUtils.onActivityResult(requestCode, resultCode, data);
		if (resultCode!=BaseUI.RESULT_CANCELED && requestCode==NAME) {
			// The edited text is read from the "content" extra; a cancelled result is skipped
			// before data is touched.
			presenter.modifyName(data.getStringExtra("content"));
			// Android delivers onActivityResult before onResume, so clearing the flag here makes
			// the next onResume skip the reload that would overwrite the name just sent.
			isFresh = false;
		}
	}

	private boolean isFresh = true;
	@Override
	protected void onResume() {
		super.onResume();
		if (isFresh) {
			presenter.MemberInfo();
		}
		// The flag is reset after each resume, so only the single resume right after a name edit
		// skips the reload.
		isFresh = true;
	}

	@OnClick(R.id.tv_vip_daren_info_ico)
	private void icoOnClick(View v) {
		popIco.showAsDropDown();
	}

	@OnClick(R.id.tv_vip_daren_info_name)
	private void nameOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		intent.putExtra("title", "姓名");
		intent.putExtra("context", tv_vip_daren_info_name.getText().toString().trim());
		// Limits the name to 8 characters on the edit screen, which returns its text under request
		// code NAME.
		intent.putExtra("max", 8);
		startActivityForResult(intent, NAME);
	}
	
	@OnClick(R.id.rb_vip_daren_info_sex1)
	private void sex1OnClick(View v) {
		presenter.modifySex("1");
	}
	@OnClick(R.id.rb_vip_daren_info_sex2)
	private void sex2OnClick(View v) {
		presenter.modifySex("2");
	}
	
	@OnClick(R.id.tv_vip_daren_info_birth)
	private void birthOnClick(View v) {
		popBirthYear.setValue(35);
		popBirthYear.showAsDropDown();
		// The listener is set again on every tap and replaces the previous one; it reads getValue
		// only when the popup reports a click.
		popBirthYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.modifybirthyear(popBirthYear.getValue());
			}
		});
	}

	
	@OnClick(R.id.ll_vip_daren_info_contact)
	private void contactOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoContactUI.class);
		// phone is never null here because setContact stores "" for an empty value; wechat is
		// passed exactly as last stored and may be null.
		intent.putExtra("phone", phone);
		intent.putExtra("wechat", wechat);
		startActivity(intent);
	}

	@OnClick(R.id.tv_vip_daren_info_year)
	private void yearOnClick(View v) {
		popYear.setValue(60);
		popYear.showAsDropDown();
		popYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.modifyworkyear(popYear.getValue());
			}
		});
	}

	@OnClick(R.id.ll_vip_daren_info_bright)
	private void brightOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoBrightUI.class);
		intent.putExtra("title", "我的亮点");
		startActivity(intent);
	}

	@OnClick(R.id.ll_vip_daren_info_works)
	private void worksOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoWorksUI.class);
		startActivity(intent);
	}

	@Override
	public void onCameraCallBack(String path) {
		// The file scheme prefix turns the local path into a URI that bitmapUtils can load, so the
		// new avatar appears before the upload finishes.
		bitmapUtils.display(iv_vip_daren_info_ico, "file:///" + path);
		presenter.modifyImg(path);
	}

	/**
	 * One listener serves both icon popups: "open" starts image selection, "def" opens the second
	 * popup, and each of the eight default icons sends its index "1" to "8" as a string.
	 */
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
		}
	}

	@Override
	public void setIco(String url) {
		bitmapUtils.display(iv_vip_daren_info_ico, url);
	}

	@Override
	public void setName(String name) {
		tv_vip_daren_info_name.setText(name);
		// Opaque gray in ARGB form, applied once a value has been loaded.
		tv_vip_daren_info_name.setTextColor(0xff999999);
	}

	@Override
	public void setSex(String sex) {
		// Any other value, including null, leaves both radio buttons as they were.
		if ("1".equals(sex)){
			rb_vip_daren_info_sex1.setChecked(true);
		}else if("2".equals(sex)){
			rb_vip_daren_info_sex2.setChecked(true);
		}
	}

	@Override
	public void setBirth(String birth) {
		tv_vip_daren_info_birth.setText(birth);
		tv_vip_daren_info_birth.setTextColor(0xff999999);
	}
	
	@Override
	public void setYear(String year) {
		tv_vip_daren_info_year.setText(year);
		tv_vip_daren_info_year.setTextColor(0xff999999);
	}

	@Override
	public void setBright() {
		tv_vip_daren_info_bright.setVisibility(View.GONE);
		iv_vip_daren_info_bright.setVisibility(View.VISIBLE);
	}

	@Override
	public void setWorks(String works) {
		tv_vip_daren_info_works.setVisibility(View.GONE);
		iv_vip_daren_info_works.setVisibility(View.VISIBLE);
	}

	private String phone = "";
	private String wechat;
	@Override
	public void setContact(String phone, String wechat) {
		tv_vip_daren_info_contact.setVisibility(View.GONE);
		iv_vip_daren_info_contact.setVisibility(View.VISIBLE);

		// An empty or null phone is stored as "", so the contact screen never gets a null phone
		// extra.
		if(!TextUtils.isEmpty(phone)){
			this.phone = phone;
		}else{
			this.phone = "";
		}
		this.wechat = wechat;
	}

}
