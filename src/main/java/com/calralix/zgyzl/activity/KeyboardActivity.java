package com.calralix.zgyzl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calralix.zgyzl.jni.JNIKeyboardNotify;
import com.calralix.zgyzl.m4399.R;
import com.calralix.zgyzl.util.LimitEditText;

/**
 * Text input for the game. It reads "originContent" and "maxlen" from the extras and, on
 * confirm, returns the text as "newContent". Native code hears that the keyboard hides whenever
 * the screen closes.
 */
public class KeyboardActivity extends Activity {
	private LimitEditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboard);

		Bundle bundle = getIntent().getExtras();
		editText = (LimitEditText) findViewById(R.id.keyboard_text);
		editText.setContext(this);
		editText.setMaxLength(bundle.getInt("maxlen"));
		editText.setText(bundle.getString("originContent"));

		findViewById(R.id.keyboard_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = editText.getText().toString();
				PuppyActivity.instance.commitKeyboardText(text);
				Intent data = new Intent();
				data.putExtra("newContent", text);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	public void finish() {
		JNIKeyboardNotify.notifyKeyboardWillHide();
		super.finish();
	}
}
