/*
 * Creates or edits a delivery address. An address passed in the "data" extra switches the screen
 * to edit mode and prefills the form. The region rows must be picked in order: province, then
 * city, then area. Each row fetches its child regions from ADDRESS_REGION into the PopAddressUtils
 * popup. The popup's item() callback stores the chosen id and label and clears the levels below
 * it. Save checks the fields, sends them to ADDRESS_ADD or ADDRESS_SAVE, and closes the screen
 * when the server accepts.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopAddressUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.bean.CityBean;
import com.elsanix.beauty.ui.mall.bean.ManageAddressBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 管理收货地址—设置
 */
@ContentView(R.layout.vip_maga_address_setting)
public class MagaAddressSetting extends BaseUI implements PopAddressUtils.ItemClick {

    @ViewInject(R.id.back)
    private ImageView back;

    @ViewInject(R.id.et_vip_manage_address_name)
    private EditText et_vip_manage_address_name;
    @ViewInject(R.id.et_vip_manage_address_phone)
    private EditText et_vip_manage_address_phone;
    @ViewInject(R.id.tv_vip_manage_address_provice)
    private TextView tv_vip_manage_address_provice;// 省
    @ViewInject(R.id.tv_vip_manage_address_city)
    private TextView tv_vip_manage_address_city;// 市
    @ViewInject(R.id.tv_vip_manage_address_area)
    private TextView tv_vip_manage_address_area;// 区
    @ViewInject(R.id.et_vip_manage_address_address)
    private EditText et_vip_manage_address_address;
    private PopAddressUtils popAddressUtils;
    /**
     * Ids picked through the popup. When an existing address is edited they start out null, and
     * area_id is still null when it is sent unless a new pick is made.
     */
    private String provice_id, city_id, area_id;
    /**
     * Non-null means edit mode: the fields are prefilled, the region checks run only after a pick,
     * addrid is sent, and ADDRESS_SAVE is used instead of ADDRESS_ADD.
     */
    private ManageAddressBean manageAddressBean;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("管理收获地址");
        rightVisible("保存");
        // A missing extra leaves the bean null, which keeps the screen in add mode.
        manageAddressBean = (ManageAddressBean) getIntent().getSerializableExtra("data");
        if (manageAddressBean != null) {
            et_vip_manage_address_name.setText(manageAddressBean.getConsignee());
            et_vip_manage_address_address.setText(manageAddressBean.getAddress());
            et_vip_manage_address_phone.setText(manageAddressBean.getPhone_mob());
            // The stored region name is split on two spaces, the same separator addAddress writes.
            // For example, "A  B  C" gives province A, city B and area C. Any other number of
            // pieces leaves the labels as the layout set them.
            String[] split = manageAddressBean.getRegion_name().split("  ");
            if (split.length == 3) {
                tv_vip_manage_address_area.setText(split[2]);
                tv_vip_manage_address_city.setText(split[1]);
                tv_vip_manage_address_provice.setText(split[0]);
            }
        }
        popAddressUtils = new PopAddressUtils(tv_vip_manage_address_area, getActivity(), R.layout.pop_address);
        // Each pick made in the popup arrives in item() on this screen.
        popAddressUtils.setItemClick(this);
    }

    @Override
    protected void prepareData() {
    }

    @OnClick(R.id.rl_vip_manage_address_provice)
    private void provice(View v) {
        popAddressUtils.setAddressType(PopAddressUtils.AddressType.PROVICE);
        // The province list is requested with regionid "1". It needs no earlier pick, so this row
        // is always open.
        getArea("1");
    }

    @OnClick(R.id.rl_vip_manage_address_city)
    private void city(View v) {
        // City and area need a parent id picked in this session. In edit mode the prefilled labels
        // do not set these ids, so the user must start again from the province.
        if (TextUtils.isEmpty(provice_id)) {
            makeText("请先选择省份");
        } else {
            popAddressUtils.setAddressType(PopAddressUtils.AddressType.CITY);
            getArea(this.provice_id);
        }
    }

    @OnClick(R.id.rl_vip_manage_address_area)
    private void area(View v) {
        if (TextUtils.isEmpty(city_id)) {
            makeText("请先选择城市");
        } else {
            popAddressUtils.setAddressType(PopAddressUtils.AddressType.AREA);
            getArea(this.city_id);
        }
    }

    /**
     * Fetches the children of regionid and hands them to the popup. The level is set by the
     * setAddressType call that each caller makes just before this.
     */
    private void getArea(String regionid) {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = new RequestParams();
        if (regionid != null) {
            params.addQueryStringParameter("regionid", regionid);
        }
        NetUtils.getNetUtils().send(Url.ADDRESS_REGION, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                Utils.getUtils().dismissDialog();
                List<CityBean> list = JSONArray.parseArray(baseBean.getData(), CityBean.class);
                popAddressUtils.setList(list);
            }

            @Override
            public void onFailure(String msg) {
                makeText(msg);
                Utils.getUtils().dismissDialog();
            }
        });

    }

    @OnClick(R.id.ll_right)
    private void save(View v) {
        addAddress();
    }

    private void addAddress() {
        String name = et_vip_manage_address_name.getText().toString().trim();
        String phone = et_vip_manage_address_phone.getText().toString().trim();
        String address = et_vip_manage_address_address.getText().toString().trim();
        // The text fields are checked in order: name, phone, address. The first empty one stops
        // the save with its own message.
        if (TextUtils.isEmpty(name)) {
            makeText("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            makeText("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            makeText("请填写详细地址");
            return;
        }
        // Region picks are required for a new address, or once an edit starts picking again. An
        // edit with no pick keeps the stored region.
        if (manageAddressBean == null || provice_id != null) {
            // Example: an edit where only a new province was picked has provice_id set and city_id
            // null, so the save stops at the city check.
            if (TextUtils.isEmpty(provice_id)) {
                makeText("请选择省份");
                return;
            }
            if (TextUtils.isEmpty(city_id)) {
                makeText("请选择城市");
                return;
            }
            if (TextUtils.isEmpty(area_id)) {
                makeText("请选择地区");
                return;
            }
        }
        Utils.getUtils().showProgressDialog(getActivity(), null);
        RequestParams params = new RequestParams();
        if (manageAddressBean != null) {
            // addrid is sent only in edit mode, taken from the bean passed in.
            params.addQueryStringParameter("addrid", manageAddressBean.getAddr_id());
        }
        params.addQueryStringParameter("consignee", name);
        params.addQueryStringParameter("phonemob", phone);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("regionid", area_id);
        params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
        // The labels are joined with two spaces to match the split in setControlBasis, so "A",
        // "B", "C" gives "A  B  C". In an edit with no new pick, the labels still hold the
        // prefilled names.
        params.addQueryStringParameter("regionname", tv_vip_manage_address_provice.getText().toString() + "  "
                + tv_vip_manage_address_city.getText().toString().trim() + "  "
                + tv_vip_manage_address_area.getText().toString().trim());
        // The endpoint follows the mode: a null bean adds a new address, otherwise the existing
        // one is saved.
        NetUtils.getNetUtils().send(manageAddressBean == null ? Url.ADDRESS_ADD : Url.ADDRESS_SAVE, params,
                new NetUtils.NetBack() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Utils.getUtils().dismissDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        makeText(msg);
                        Utils.getUtils().dismissDialog();
                    }
                });
    }

    @Override
    public void item(String id, String name, PopAddressUtils.AddressType addressType) {
        popAddressUtils.dismiss();
        // Picking a level resets every level below it: ids go to null and labels go back to their
        // prompts. So a city or area from an earlier province can't be saved. After a new
        // province, the city and area checks in addAddress fail until both are picked again.
        switch (addressType) {
        case PROVICE:
            tv_vip_manage_address_provice.setText(name);
            this.city_id = null;
            this.area_id = null;
            tv_vip_manage_address_city.setText("选择城市");
            tv_vip_manage_address_area.setText("选择地区");
            this.provice_id = id;
            break;
        case CITY:
            tv_vip_manage_address_city.setText(name);
            tv_vip_manage_address_area.setText("选择地区");
            this.area_id = null;
            this.city_id = id;
            break;
        case AREA:
            tv_vip_manage_address_area.setText(name);
            // The area is the last level and the only id sent as regionid.
            this.area_id = id;
            break;
        default:
            break;
        }
    }
}
