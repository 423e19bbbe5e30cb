/*
 * Checks ebActivity's dialog calls end to end. Each call is followed by one idle to run the posted
 * message, then the latest Robolectric AlertDialog is read for its title, message or EditText. For
 * the text dialog, clicking OK is traced to the last recorded NativeGame call.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.pelmeZa.host.NativeGame;
import org.robolectric.shadows.ShadowAlertDialog;

public class DialogTest extends GameTest {
	@Test
	public void showDialogShowsTitleAndMessage() {
		start().showDialog("Title", "The message");
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("The message", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void typedTextReachesTheGame() {
		// Mode 6, flag 3, return 1 and max 0 give plain text with sentence capitals, the Done
		// action and no length limit.
		EditText field = editTextDialog("Name", "Bob", 6, 3, 1, 0);
		assertEquals("Bob", field.getText().toString());
		field.setText("Alice");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		// Only the last call is checked, because start leaves its own calls in the list.
		assertEquals("setEditTextDialogResult(Alice)", NativeGame.calls.get(NativeGame.calls.size() - 1));
	}

	@Test
	public void lengthLimitPasswordAndReturnTypeTakeEffect() {
		// The mode 2 is lost because flag 0 is the password type, and a maxLength of 4 cuts the
		// six digits to four.
		EditText field = editTextDialog("Pin", "", 2, 0, 4, 4);
		field.setText("123456");
		assertEquals("1234", field.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		assertEquals(EditorInfo.IME_ACTION_GO, field.getImeOptions());
		// Mode 1 with flag 4 adds character capitals to the email type.
		field = editTextDialog("Mail", "", 1, 4, 0, 0);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
				field.getInputType());
	}

	private EditText editTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength) {
		start().showEditTextDialog(title, message, inputMode, inputFlag, returnType, maxLength);
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		// The dialog's view is the EditText itself, so it can be cast directly.
		return (EditText) shadowOf(dialog).getView();
	}
}
