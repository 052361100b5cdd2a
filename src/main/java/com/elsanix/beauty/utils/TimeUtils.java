/*
 * Formats times for display. timeDifference turns an epoch-millisecond timestamp into a label
 * relative to now. toFormat and toTimeFormat turn a duration in seconds into text. The millisecond
 * constants set the bucket edges used by timeDifference.
 */
package com.elsanix.beauty.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	/**
	 * Millisecond units. The largest, tenDay, is 864,000,000, which still fits in int.
	 */
	public static final int minute = 60 * 1000;
	public static final int hour = 60 * minute;
	public static final int day = 24 * hour;
	public static final int week = 7 * day;
	public static final int tenDay = 10 * day;

	public static String timeDifference(long time) {
		long nowTime = System.currentTimeMillis();
		long differenceTime = nowTime - time;
		String switchTime = "";
		// Buckets by elapsed time. For example, 90 minutes is 5,400,000 / 3,600,000 = 1, giving
		// "1小时前". From 24 to 48 hours the label is "昨天", and from ten days on it is the date. A
		// future timestamp gives a negative difference and lands in this first branch.
		if (differenceTime < minute) {
			switchTime = "刚刚";
		} else if (differenceTime >= minute && differenceTime < hour) {
			switchTime = differenceTime / minute + "分钟前";
		} else if (differenceTime >= hour && differenceTime < day) {
			switchTime = differenceTime / hour + "小时前";
		} else if (differenceTime >= day && differenceTime < 2 * day) {
			switchTime = "昨天";
		} else if (differenceTime >= 2 * day && differenceTime < tenDay) {
			switchTime = differenceTime / day + "天前";
		} else if (differenceTime >= tenDay) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			switchTime = sdf.format(new Date(time));
		}
		return switchTime;
	}

	public static String toFormat(long time) {
		StringBuffer sb = new StringBuffer();
		// Input is seconds. For 3725, hour 1, minute 2 and second 5 print as 1°2'5''. The hour
		// part is left out when it is zero.
		int second = (int) (time % 60);
		int minute = (int) (time / 60 % 60);
		int hour = (int) (time / 3600);
		if (hour != 0) {
			sb.append(hour);
			sb.append("°");
		}
		sb.append(minute);
		sb.append("'");
		sb.append(second);
		sb.append("''");
		return sb.toString();
	}

	/**
	 * 转换为时分秒格式
	 */
	public static String toTimeFormat(long time) {
		// Always hh:mm:ss with zero padding: 3725 gives "01:02:05" and 65 gives "00:01:05". Hours
		// of 100 or more print all their digits.
		StringBuffer sb = new StringBuffer();
		int second = (int) (time % 60);
		int minute = (int) (time / 60 % 60);
		int hour = (int) (time / 3600);
		if (hour != 0) {
			if (hour < 10) {
				sb.append("0");
			}
			sb.append(hour);
			sb.append(":");
		} else {
			sb.append("00:");
		}

		if (minute < 10) {
			sb.append("0");
		}
		sb.append(minute);
		sb.append(":");

		if (second < 10) {
			sb.append("0");
		}
		sb.append(second);
		return sb.toString();
	}
}
