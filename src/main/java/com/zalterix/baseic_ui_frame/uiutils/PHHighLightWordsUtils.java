/*
 * Builds SpannableString copies of a text in which the matched parts are colored with a
 * ForegroundColorSpan, for display in a TextView. Each method wraps the text, runs a regex Matcher
 * over it for every pattern taken from its key-word argument, and adds one span per match.
 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges uncolored. No state is shared
 * between calls, and empty or null key words return the text with no spans.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PHHighLightWordsUtils {

	/**
	 * 设置textview文本中的关键字高亮(整个关键字用以正则表达式)
	 * @param keyWords 关键字的正则表达式
	 * @param highLightColor 关键字高亮的颜色值
	 */
	public static SpannableString getHighLightWord(String originString, String keyWords, int highLightColor) {
		SpannableString originSpannableString = new SpannableString(originString);
		if (!TextUtils.isEmpty(keyWords)) {
			// keyWords is used as a raw regex, so "a.c" also colors "abc", and a malformed pattern
			// makes compile throw PatternSyntaxException.
			Pattern p = Pattern.compile(keyWords);// 正则表达式
			Matcher m = p.matcher(originSpannableString);
			// Matches never overlap because find resumes at the previous match's end, so pattern
			// "aa" in "aaa" colors only the first two characters.
			while (m.find()) { // 循环查找
				int start = m.start();
				int end = m.end();
				originSpannableString.setSpan(new ForegroundColorSpan(highLightColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return originSpannableString;
	}

	/**
	 * 设置textview文本中多个关键字高亮(需要多次关键字用以单字检索)
	 * @param keyWords 关键字
	 * @param highLightColor 关键字高亮的颜色值
	 */
	public static SpannableString getHighLightWords(String originString, String keyWords, int highLightColor) {
		SpannableString originSpannableString = new SpannableString(originString);
		if (!TextUtils.isEmpty(keyWords)) {
			for (int i = 0; i < keyWords.length(); i++) {
				// Each character is its own literal pattern, so "ab" colors every 'a' and every 'b'
				// anywhere rather than the pair, and "." or "+" match only themselves.
				Pattern p = Pattern.compile(Pattern.quote(keyWords.charAt(i) + ""));// 正则表达式
				Matcher m = p.matcher(originSpannableString);
				while (m.find()) { // 循环查找
					int start = m.start();
					int end = m.end();
					originSpannableString.setSpan(new ForegroundColorSpan(highLightColor), start, end,
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return originSpannableString;
	}

	/**
	 * 设置textview文本中多个关键字高亮(每个关键字用以正则表达式)
	 * @param keyWords 关键字数组
	 * @param highLightColor 关键字高亮的颜色值
	 */
	public static SpannableString getHighLightWordsArray(String originString, String[] keyWords, int highLightColor) {
		SpannableString originSpannableString = new SpannableString(originString);
		if (keyWords != null && keyWords.length > 0) {
			for (int i = 0; i < keyWords.length; i++) {
				// Each array element is compiled as its own regex, and matches from different
				// elements each get their own span even where they overlap; since all spans share
				// one color, the overlap looks the same.
				Pattern p = Pattern.compile(keyWords[i]);// 正则表达式
				Matcher m = p.matcher(originSpannableString);
				while (m.find()) { // 循环查找
					int start = m.start();
					int end = m.end();
					originSpannableString.setSpan(new ForegroundColorSpan(highLightColor), start, end,
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return originSpannableString;
	}

	/**
	 * 设置textview文本中多个关键字高亮(每个关键字用以正则表达式)
	 * @param keyWords 关键字集合
	 * @param highLightColor 关键字高亮的颜色值
	 */
	public static SpannableString getHighLightWordsCollection(String originString, List<String> keyWords,
			int highLightColor) {
		SpannableString originSpannableString = new SpannableString(originString);
		if (keyWords != null && keyWords.size() > 0) {
			for (int i = 0; i < keyWords.size(); i++) {
				// This is the same per-pattern loop as the array variant, walked by list index;
				// list order only decides the order in which spans are added.
				Pattern p = Pattern.compile(keyWords.get(i));// 正则表达式
				Matcher m = p.matcher(originSpannableString);
				while (m.find()) { // 循环查找
					int start = m.start();
					int end = m.end();
					originSpannableString.setSpan(new ForegroundColorSpan(highLightColor), start, end,
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return originSpannableString;
	}
}
