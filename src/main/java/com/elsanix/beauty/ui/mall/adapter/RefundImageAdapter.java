package com.elsanix.beauty.ui.mall.adapter;

import com.elsanix.beauty.adapter.HelpPhotoAdapter;

/**
 * 申请退款的图片网格, the same photo grid as the feedback screen's.
 */
public class RefundImageAdapter extends HelpPhotoAdapter<Object> {
}
