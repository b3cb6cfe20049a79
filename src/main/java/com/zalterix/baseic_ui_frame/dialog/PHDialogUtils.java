/*
 * Static helpers that build one-, two- and three-button dialogs and a text-input dialog with
 * MaterialDialog.Builder, and send button presses to a PHDialogBackLinstener. Each family of
 * overloads fills in defaults and forwards to one full method that configures the builder. The
 * defaults include the ok and cancel strings from resources, an empty title, CENTER gravity and a
 * back-key flag of true. The full methods show the dialog before returning it, and with a null
 * listener a press reaches no callback. The class keeps no fields, so each call builds an
 * independent dialog.
 */
package com.zalterix.baseic_ui_frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.zalterix.baseic_ui_frame.R;

public class PHDialogUtils {

	/**
	 * With an empty title the content fills the dialog's title slot (see the full showOne), and no
	 * listener is attached.
	 */
	public static Dialog showOne(Context context, String content) {
		return showOne(context, content, "", context.getString(R.string.common_btn_ok), null);
	}

	public static Dialog showOne(Context context, String content, String title) {
		return showOne(context, content, title, context.getString(R.string.common_btn_ok), null);
	}

	/**
	 * 指定content的对齐方向
	 * @param context
	 * @param content
	 * @param title
	 * @param gravityEnum
	 * @return
	 */
	public static Dialog showOne(Context context, String content, String title,GravityEnum gravityEnum) {
		// Reorders the arguments for the full showOne, which takes gravity last.
		return showOne(context, content, title,gravityEnum, context.getString(R.string.common_btn_ok), null);
	}

	/**
	 * This overload and the two listener-only ones below return void, so their callers cannot keep
	 * the dialog to dismiss it later.
	 */
	public static void showOne(Context context, String content, String title,
			String buttonText) {
		showOne(context, content, title,buttonText,null);
	}

	public static void showOne(Context context, String content, PHDialogBackLinstener backLinstener){
		showOne(context, content, "", context.getString(R.string.common_btn_ok), backLinstener);
	}

	public static void showOne(Context context, String content, String title,PHDialogBackLinstener backLinstener){

		showOne(context, content, title, context.getString(R.string.common_btn_ok), backLinstener);
	}


	/**
	 * Fills in CENTER as the content gravity.
	 */
	public static  Dialog showOne(Context context, String content, String title,
			String buttonText,PHDialogBackLinstener backLinstener){
		return showOne(context, content, title, buttonText, backLinstener,GravityEnum.CENTER);
	}

	/**
	 * 指定content的对齐方向
	 * @param context
	 * @param content
	 * @param title
	 * @param gravityEnum
	 * @param buttonText
	 * @param backLinstener
	 * @return
	 */
	public static  Dialog showOne(Context context, String content, String title,GravityEnum gravityEnum,
									 String buttonText,PHDialogBackLinstener backLinstener){
		return showOne(context, content, title, buttonText, backLinstener,gravityEnum);
	}


	public static  Dialog showOne(Context context, String content, String title,
			String buttonText,final PHDialogBackLinstener backLinstener,GravityEnum gravityEnum){
		/** 换行支持：将\r\n转为<br>**/
		String showContent = content.replace("\r\n", "<br>");
		// A null content throws NullPointerException at the replace above; an empty one is allowed
		// and falls to the title-only case below.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		// With cancelable and canceledOnTouchOutside both false, neither the back key nor an
		// outside tap closes the dialog, so the user leaves it through the button, which is where
		// oneBtn fires.
		builder.positiveText(buttonText)
				.contentGravity(gravityEnum)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						if (backLinstener != null) {
							backLinstener.oneBtn();
						}
					}
				}).positiveColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
				.cancelable(false)
		.canceledOnTouchOutside(false);
		// When both texts are present, the title goes on top and the HTML-parsed content goes in
		// the body. When only one is present it alone fills the title slot: content "Saved" with
		// title "" shows "Saved" as the title and no body. When neither is present the dialog
		// shows just its button.
		if (!TextUtils.isEmpty(showContent) && !TextUtils.isEmpty(title)) {
			builder.content(Html.fromHtml(showContent));
			builder.title(title);
		} else {
			if (!TextUtils.isEmpty(showContent)) {
				builder.title(Html.fromHtml(showContent));
			} else if (!TextUtils.isEmpty(title)) {
				builder.title(title);
			}
		}
		// show() displays the dialog and also returns it, so callers can dismiss it later.
		return builder.show();
	}

	/**
	 * Default two-button dialog: ok on the left, cancel on the right, back key allowed and no
	 * title unless one is given.
	 */
	public static Dialog showTwo(Context context, String content){
		return showTwo(context,content,"",context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),true,null);
	}

	public static Dialog showTwo(Context context, String content, String title){
		return showTwo(context,content,title,context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),true,null);
	}

	public static Dialog showTwo(Context context, String content, PHDialogBackLinstener backLinstener){
		return showTwo(context,content,"",context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),true,backLinstener);
	}

	/**
	 * isCanKeyBack becomes the dialog's cancelable flag.
	 */
	public static Dialog showTwo(Context context, String content,boolean isCanKeyBack, PHDialogBackLinstener backLinstener){
		return showTwo(context,content,"",context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),isCanKeyBack,backLinstener);
	}

	public static Dialog showTwo(Context context, String content, String title,PHDialogBackLinstener backLinstener){
		return showTwo(context,content,title,context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),true,backLinstener);
	}


	/**
	 *自定义两个按钮text
	 * @param context
	 * @param content
	 * @param leftBtnName
	 * @param rightBtnName
	 * @param backLinstener
	 * @return
	 */
	public static Dialog showTwo(Context context, String content,String leftBtnName,String rightBtnName,
								 PHDialogBackLinstener backLinstener){
		return showTwo(context,content,"",leftBtnName,rightBtnName,true,backLinstener);
	}

	/**
	 * 自定义 title,两个按钮text
	 * @param context
	 * @param content
	 * @param title
	 * @param leftBtnName
	 * @param rightBtnName
	 * @param backLinstener
	 * @return
	 */
	public static Dialog showTwo(Context context, String content,String title,String leftBtnName,String rightBtnName,
								 PHDialogBackLinstener backLinstener){
		return showTwo(context,content,title,leftBtnName,rightBtnName,true,backLinstener);
	}


	/**
	 * backFlag sets cancelable, so true lets the back key close the dialog without calling either
	 * listener method; outside taps never close it.
	 */
	public static Dialog showTwo(Context context, final String content, String title, String leftBtnName, String rightBtnName, boolean backFlag, final PHDialogBackLinstener backLinstener){

		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		// The left name goes on the positive button and the right name on the neutral one, and
		// their handlers call leftBtn() and rightBtn(); only the neutral button gets the custom
		// text color.
		builder.canceledOnTouchOutside(false)
				.cancelable(backFlag)
				.positiveText(leftBtnName)
				.neutralText(rightBtnName)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						if (backLinstener != null) {
							backLinstener.leftBtn();
						}
					}
				}).neutralColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						if (backLinstener != null) {
							backLinstener.rightBtn();
						}
					}
				});
		// This picks title and content the same way as showOne, but only the two-text case parses
		// HTML, and no \r\n conversion is done. A lone content string goes raw into the title, so
		// tags in it show as text.
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
			builder.content(Html.fromHtml(content));
			builder.title(title);
		} else {
			if (!TextUtils.isEmpty(content)) {
				builder.title(content);
			} else if (!TextUtils.isEmpty(title)) {
				builder.title(title);
			}
		}
		return builder.show();


	}

	/**
	 * Three buttons: the left name goes on the positive button, which calls leftBtn(); the middle
	 * name on the negative one, which calls middleBtn(); and the right name on the neutral one,
	 * which calls rightBtn(). Content is passed as given, without HTML parsing, and no title is
	 * set.
	 */
	public static Dialog showThree(Context context, String content,String leftBtnName,String rightBtnName,String middleBtnName,PHDialogBackLinstener backLinstener){
		return new MaterialDialog.Builder(context)
				.canceledOnTouchOutside(false)
				.content(content)
				.positiveText(leftBtnName)
				.negativeText(middleBtnName)
				.neutralText(rightBtnName)
				.positiveColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						if (backLinstener != null) {
							backLinstener.leftBtn();
						}
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
				if (backLinstener != null) {
					backLinstener.middleBtn();
				}
			}
		})
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						if (backLinstener != null) {
							backLinstener.rightBtn();
						}
					}
				})
				.show();
	}

	/**
	 * Same as the showThree above, plus a title. Here title comes before content, the reverse of
	 * the other helpers, and both are Strings, so swapped arguments still compile.
	 */
	public static Dialog showThree(Context context,String title, String content,String leftBtnName,String rightBtnName,String middleBtnName,PHDialogBackLinstener backLinstener){
		return new MaterialDialog.Builder(context)
				.canceledOnTouchOutside(false)
				.title(title)
				.content(content)
				.positiveText(leftBtnName)
				.negativeText(middleBtnName)
				.neutralText(rightBtnName)
				.positiveColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						if (backLinstener != null) {
							backLinstener.leftBtn();
						}
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
				if (backLinstener != null) {
					backLinstener.middleBtn();
				}
			}
		})
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						if (backLinstener != null) {
							backLinstener.rightBtn();
						}
					}
				})
				.show();
	}

	/**
	 * all parameter have default value
	 * @param context
	 * @param editBackLinstener
	 * @return
	 */
	public static Dialog showEdit(Context context, String content, PHDialogBackLinstener editBackLinstener){
		// Defaults: ok as the left name, cancel as the right, maxLength -1 (which becomes 200),
		// isInt false and empty default text.
		return showEdit(context,content,"",context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),editBackLinstener,-1,false,"");
	}

	/**
	 * have default ok button, cancel button
	 * @param context
	 * @param content
	 * @param title
	 * @param editBackLinstener
	 * @return
	 */
	public static Dialog showEdit(Context context, String content, String title, PHDialogBackLinstener editBackLinstener){
		return showEdit(context,content,title,context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),editBackLinstener,-1,false,"");
	}

	public static Dialog showEdit(Context context, String content, String title, PHDialogBackLinstener editBackLinstener,boolean isInt){
		return showEdit(context,content,title,context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),editBackLinstener,-1,isInt,"");
	}

	/**
	 * have default ok button, cancel button
	 * @param context
	 * @param content
	 * @param title
	 * @param editBackLinstener
	 * @return
	 */
	public static Dialog showEdit(Context context, String content, String title, PHDialogBackLinstener editBackLinstener,int maxLength,boolean isInt, String defaultText){
		return showEdit(context,content,title,context.getString(R.string.common_btn_ok),context.getString(R.string.common_btn_cancel),editBackLinstener,maxLength,isInt,defaultText);
	}
	/**
	 * 输入框，自定义两个按钮的text
	 * @param context
	 * @param content
	 * @param title
	 * @param leftBtnName
	 * @param rightBtnName
	 * @param editBackLinstener
	 * @return
	 */
	public static Dialog showEdit(Context context, final String content, String title, String leftBtnName, String rightBtnName, final PHDialogBackLinstener editBackLinstener, int maxLength, final boolean isInt, String defaultText){

		// The left name (ok in the default overloads) goes on the negative button and the right
		// name (cancel) on the positive one, the reverse of showTwo.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		// The input type combines the text class with word capitalization and the person-name
		// variation, so the keyboard capitalizes each word.
		builder.inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS
				|InputType.TYPE_TEXT_VARIATION_PERSON_NAME|InputType.TYPE_CLASS_TEXT)
				.widgetColor(context.getResources().getColor(R.color.color_cacaca))
				.canceledOnTouchOutside(false)
				.positiveText(rightBtnName)
				.negativeText(leftBtnName)
				.negativeColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
				.alwaysCallInputCallback()
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					// The positive button only dismisses and passes nothing to the listener.
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						materialDialog.dismiss();
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						// The negative button hands the current input text to leftBtn(String);
						// this is the only place the typed text leaves the dialog.
						if (editBackLinstener != null) {
							editBackLinstener.leftBtn(materialDialog.getInputEditText().getText().toString());
						}
					}
				})
			.input(defaultText, "", true, new MaterialDialog.InputCallback() {
				@Override
				public void onInput(MaterialDialog dialog, CharSequence input) {
					// Hides the md_minMax view again each time the input callback runs, matching
					// the hide done after build below.
					dialog.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
				}
			});


		// Same title and content choice as showTwo: HTML is parsed only when both are present;
		// otherwise the lone text goes raw into the title.
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
			builder.content(Html.fromHtml(content));
			builder.title(title);
		} else if (!TextUtils.isEmpty(content)) {
			builder.title(content);
		} else if (!TextUtils.isEmpty(title)) {
			builder.title(title);
		}
		// build() is used instead of show() so the views can be adjusted on the built dialog
		// before it appears.
		MaterialDialog mg = builder.build();
		mg.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
		// The length filter replaces the field's filters. -1 maps to 200, so showEdit(..., -1,
		// ...) allows 200 characters and maxLength 8 allows 8. Any other value, 0 included, goes
		// straight to LengthFilter.
		mg.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength == -1 ? 200 : maxLength)});
		mg.show();
		return mg;
	}

}
