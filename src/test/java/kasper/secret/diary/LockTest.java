/*
 * Tests the code lock screens under Robolectric, which starts each test with empty shared
 * preferences, so no code is saved at first. unlock drives EnterCode as a user would and returns
 * the activity, so a test can check the toast, the field, the next started activity and whether
 * the screen finishes. savedCode reads the code straight from the preferences file named by
 * code_file_key. The test presses CodeLockConfirmActiviy's button before it unlocks with the new
 * code.
 */
package kasper.secret.diary;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /**
     * Null, the default, means no code is stored.
     */
    private static String savedCode() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.code_file_key), Context.MODE_PRIVATE)
                .getString(app.getString(R.string.code_value), null);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static Activity unlock(String code) {
        Activity enterCode = Robolectric.setupActivity(EnterCode.class);
        type(enterCode, R.id.etEnterPin, code);
        enterCode.findViewById(R.id.tvUnlock).performClick();
        return enterCode;
    }

    @Test
    public void unlockOpensTheMainScreenOnlyWithTheRightCode() {
        Activity wrong = unlock("1357");
        assertEquals("Please check your code and re-enter the code", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) wrong.findViewById(R.id.etEnterPin)).getText().toString());
        // getNextStartedActivity gives null when nothing was started, so a wrong code leaves the
        // user on this screen.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());

        // with no code set, the empty field is the right code
        Activity right = unlock("");
        assertEquals(MainActivity.class.getName(),
                shadowOf(right).getNextStartedActivity().getComponent().getClassName());
        assertTrue(right.isFinishing());
    }

    @Test
    public void aConfirmedCodeLockUnlocksWithTheNewCode() {
        Activity codeLock = Robolectric.setupActivity(CodeLock.class);
        type(codeLock, R.id.etEnterCode, "2468");
        type(codeLock, R.id.etReEnterCode, "2468");
        codeLock.findViewById(R.id.tvSaveLock).performClick();
        assertEquals(CodeLockConfirmActiviy.class.getName(),
                shadowOf(codeLock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(codeLock.isFinishing());

        // Built without the intent that CodeLock sent, so what it confirms does not come from that
        // intent's extras.
        Activity confirm = Robolectric.setupActivity(CodeLockConfirmActiviy.class);
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertTrue(confirm.isFinishing());

        // Once the new code is confirmed, an empty field no longer unlocks.
        assertNull(shadowOf(unlock("")).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(),
                shadowOf(unlock("2468")).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingOrDifferingCodeIsNotSaved() {
        // Each row holds the first entry, the second entry and the expected toast.
        String[][] cases = {
                {"", "1234", "Please enter a code"},
                {"1234", "", "Please re-enter a code"},
                {"1234", "4321", "Your codes are not matching"}};
        for (String[] entered : cases) {
            Activity codeLock = Robolectric.setupActivity(CodeLock.class);
            type(codeLock, R.id.etEnterCode, entered[0]);
            type(codeLock, R.id.etReEnterCode, entered[1]);
            codeLock.findViewById(R.id.tvSaveLock).performClick();
            assertEquals(entered[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(codeLock).getNextStartedActivity());
        }
        // None of the three rejected attempts left a code in the preferences.
        assertNull(savedCode());
    }
}
