/*
 * EditText that caps the length of input and warns when the user keeps typing at the cap.
 * setMaxLength installs a LengthFilter and resets a counter. A watcher added in the constructor
 * measures each change and shows a toast through the Activity given to setContext. Until
 * setMaxLength is called, the limit is -1 and the watcher does nothing.
 */
package com.calralix.zgyzl.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class LimitEditText extends EditText {

	/**
	 * -1 means no limit has been set, which turns off the check in the watcher.
	 */
	private int mMaxLength = -1;
	/**
	 * Counts hits at the limit and decays below it, as the watcher describes.
	 */
	private int tryOnMaxLenCnt;
	private Activity mContext;

	public LimitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTextChangedListener();
		this.tryOnMaxLenCnt = 0;
	}

	public void setMaxLength(int maxlen) {
		this.mMaxLength = maxlen;
		this.tryOnMaxLenCnt = 0;
		// The filter caps the number of chars, while the watcher measures SMS code units, so the
		// two counts can differ.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				this.mMaxLength) });
	}

	public void setContext(Activity context) {
		this.mContext = context;
	}

	void initTextChangedListener() {
		TextWatcher inner = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Index 1 of calculateLength's result is the number of code units the text uses in
				// SMS encoding. In 7-bit encoding, escaped characters such as '^' count twice, so
				// use can reach the limit before the filter's char count does.
				int[] params = SmsMessage.calculateLength(s, false);
				int use = params[1];
				if (mMaxLength >= 0) {
					// The counter rises at the limit and falls below it, never under zero. The
					// toast appears from the second hit on, and mContext must have been set by then.
					if (use >= LimitEditText.this.mMaxLength) {
						LimitEditText.this.tryOnMaxLenCnt++;
						if (LimitEditText.this.tryOnMaxLenCnt > 1)
							LimitEditText.this.mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mContext, "最大只能输入"
											+ mMaxLength + "个字符", Toast.LENGTH_SHORT).show();
								}
							});
					} else if (LimitEditText.this.tryOnMaxLenCnt > 0)
						LimitEditText.this.tryOnMaxLenCnt--;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		addTextChangedListener(inner);
	}
}
