/*
 * Runs on the main looper and turns engine messages into Android dialogs. A message with what 1
 * carries a title and text for a plain alert. A message with what 2 carries edit-box settings that
 * pick the EditText's input type, length limit and IME action. Only the OK button sends the typed
 * text back through Cocos2dxHelper.setEditTextDialogResult, so closing the dialog any other way
 * reports nothing. Messages with any other what are dropped.
 */
package org.pelmeZa.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Shows ebActivity's dialogs on the UI thread: what 1 is a message alert, what 2 a text input whose
 * text goes back to the game.
 */
public class ebHandler extends Handler
{
	// Indexed by the engine's edit box numbers: input modes, input flags and return types.
	private static final int[] INPUT_MODES = {
		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
		InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
		InputType.TYPE_CLASS_PHONE,
		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
		InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
		InputType.TYPE_CLASS_TEXT };
	/**
	 * Index 0 is a whole input type, not a flag: showEditBoxDialog puts it in place of the mode
	 * instead of OR-ing it in.
	 */
	private static final int[] INPUT_FLAGS = {
		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
		InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
		InputType.TYPE_TEXT_FLAG_CAP_WORDS,
		InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
		InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS };
	/**
	 * Index 0 is never applied, because the guard on returnType starts at 1; 0 leaves the
	 * EditText's default IME options.
	 */
	private static final int[] RETURN_TYPES = {
		EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND,
		EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO };

	private ebActivity mActivity;

	public ebHandler(ebActivity activity)
	{
		// Bound to the main looper, so a message sent from any thread is handled where dialogs and
		// views may be built.
		super(Looper.getMainLooper());
		mActivity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what) {
		case 1:
			showDialog((Cocos2dxHandler.DialogMessage) msg.obj);
			break;
		case 2:
			showEditBoxDialog((Cocos2dxHandler.EditBoxMessage) msg.obj);
			break;
		default:
			break;
		}
	}

	/**
	 * The Ok button has no listener, so dismissing this alert sends nothing back to the engine.
	 */
	private void showDialog(Cocos2dxHandler.DialogMessage dialogMessage)
	{
		new AlertDialog.Builder(mActivity)
			.setTitle(dialogMessage.title)
			.setMessage(dialogMessage.message)
			.setPositiveButton("Ok", null)
			.show();
	}

	private void showEditBoxDialog(Cocos2dxHandler.EditBoxMessage editBoxMessage)
	{
		final EditText input = new EditText(mActivity);
		input.setText(editBoxMessage.content);
		// A maxLength of 0 or below means no limit. The filter caps typed and set text alike, so 4
		// turns "123456" into "1234".
		if (editBoxMessage.maxLength > 0) {
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(editBoxMessage.maxLength) });
		}
		// A password replaces the mode; the other flags are added to it. Unknown numbers keep the defaults.
		int inputType = INPUT_MODES[0];
		if (editBoxMessage.inputMode > 0 && editBoxMessage.inputMode < INPUT_MODES.length)
			inputType = INPUT_MODES[editBoxMessage.inputMode];
		// For example, mode 2 (signed number) with flag 0 ends as TEXT|VARIATION_PASSWORD and the
		// number class is gone. Mode 1 with flag 4 ends as TEXT|EMAIL_ADDRESS|CAP_CHARACTERS. A
		// negative flag leaves the mode untouched.
		if (editBoxMessage.inputFlag == 0)
			inputType = INPUT_FLAGS[0];
		else if (editBoxMessage.inputFlag > 0 && editBoxMessage.inputFlag < INPUT_FLAGS.length)
			inputType |= INPUT_FLAGS[editBoxMessage.inputFlag];
		input.setInputType(inputType);
		// Only 1 to 4 set an action; 4, for example, gives IME_ACTION_GO.
		if (editBoxMessage.returnType > 0 && editBoxMessage.returnType < RETURN_TYPES.length)
			input.setImeOptions(RETURN_TYPES[editBoxMessage.returnType]);

		new AlertDialog.Builder(mActivity)
			.setTitle(editBoxMessage.title)
			.setView(input)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The field's text is read when OK is clicked, so the game gets what the user
					// left there, not the starting content.
					Cocos2dxHelper.setEditTextDialogResult(input.getText().toString());
				}
			})
			.show();
	}
}
