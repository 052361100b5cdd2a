/*
 * Turns text into a SpannableString in which each bracketed token known to ExpUtils is drawn as
 * its bitmap image.
 */
package com.my.chat.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lidroid.mutils.MUtils;

import java.util.HashMap;
import java.util.Map;

public class GetSpannableString {

	private static GetSpannableString span;

	public static GetSpannableString getSpan() {
		if (span == null) {
			span = new GetSpannableString();
		}
		return span;
	}

	private Map<String, SpannableString> map = new HashMap<String, SpannableString>();

	public SpannableString getSpannable(String txt) {
		// A hit in map is returned as it is; a miss builds new spans from txt.
		SpannableString ss = map.get(txt);
		if (ss == null) {
			ss = new SpannableString(txt);
			String rest = txt;
			int length = 0;
			// Scanning stops once no "]" follows the next "[", for example in "a[b". length holds
			// the offset in txt. For "hi[a]x[b]", the spans cover 2 to 5 and 6 to 9.
			while (rest.indexOf("[") != -1 && rest.indexOf("]", rest.indexOf("[")) != -1) {
				// The index is relative to rest, so adding it turns it into an offset within txt.
				length += rest.indexOf("[");
				String str = rest.substring(rest.indexOf("["), rest.indexOf("]", rest.indexOf("[")) + 1);
				// Tokens missing from the ExpUtils map stay as plain text, but the offset still
				// moves past them.
				if (ExpUtils.getExpUtils().getMap().get(str) != null) {
					ImageSpan is = new ImageSpan(MUtils.getMUtils().getApplication(), ExpUtils.getExpUtils().getMap().get(str).getBitmap());
					ss.setSpan(is, length, length + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				length += str.length();
				// Cutting after the "]" makes the next search start behind this token.
				rest = rest.substring(rest.indexOf("]", rest.indexOf("[")) + 1);
			}
		}
		return ss;
	}
}
